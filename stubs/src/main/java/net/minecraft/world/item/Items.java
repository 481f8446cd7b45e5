// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item STONE = new BlockItem(Blocks.f_50069_, new Item.Properties());
    public static final Item DIRT = new BlockItem(Blocks.f_50493_, new Item.Properties());
    public static final Item STICK = new Item(new Item.Properties());
}
