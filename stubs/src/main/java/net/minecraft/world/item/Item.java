// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * Properties are ignored here, so a stack size from m_41487_ is lost, and m_5812_ is fixed false,
 * unlike Minecraft, which keeps the size and glints enchanted stacks.
 */
public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    public Item(Item.Properties properties) { }

    @Override
    public Item m_5456_() { return this; }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }

    public boolean m_5812_(ItemStack stack) { return false; }

    public ItemStack m_7968_() { return new ItemStack(this, 1); }

    public static class Properties {
        public Properties m_41487_(int maxStackSize) { return this; }
    }
}
