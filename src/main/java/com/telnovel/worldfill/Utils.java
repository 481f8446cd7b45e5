package com.telnovel.worldfill;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Helpers for the filler's server tick: finding what to place, and telling the player who started
 * it.
 */
public class Utils {
    /**
     * The first slot whose stack is not empty and holds a BlockItem, or -1 where no slot does.
     */
    public static int getContainerBlockItemSlot(IItemHandler itemHandler) {
        for (int slot = 0; slot < itemHandler.getSlots(); slot++) {
            ItemStack stack = itemHandler.getStackInSlot(slot);
            if (!stack.m_41619_() && stack.m_41720_() instanceof BlockItem) {
                return slot;
            }
        }
        return -1;
    }

    /**
     * Sends the message to the player of that UUID when the level holds one, and does nothing
     * otherwise.
     */
    public static void sendMessageToPlayer(Component message, Level level, @Nullable UUID playerUUID) {
        Player player = playerUUID == null ? null : level.m_46003_(playerUUID);
        if (player != null) {
            player.m_213846_(message);
        }
    }
}
