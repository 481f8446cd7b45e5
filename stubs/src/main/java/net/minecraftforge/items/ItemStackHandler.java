// Stand-in for Forge 47.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    private final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }

    @Override
    public int getSlots() { return stacks.length; }

    @Override
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack stack = stacks[slot];
        // Takes up to the full count, unlike Forge, which caps at the stack's max size.
        int taken = Math.min(amount, stack.m_41619_() ? 0 : stack.getCount());
        if (taken == 0) {
            return ItemStack.EMPTY;
        }
        if (!simulate) {
            stack.shrink(taken);
        }
        return new ItemStack(stack.m_41720_(), taken);
    }
}
