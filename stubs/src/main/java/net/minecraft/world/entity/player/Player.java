// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * Shows and plays nothing: messages and sounds only land in public lists, with overlay messages in
 * actionBar and the rest in chat.
 */
public class Player {
    public final List<Component> actionBar = new ArrayList<>();
    public final List<Component> chat = new ArrayList<>();
    public final List<SoundEvent> heard = new ArrayList<>();
    private final UUID uuid = UUID.randomUUID();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private boolean shiftKeyDown;

    public ItemStack m_21205_() { return hands[0]; }

    public boolean m_6144_() { return shiftKeyDown; }

    public void m_5661_(Component message, boolean overlay) { (overlay ? actionBar : chat).add(message); }

    public UUID m_20148_() { return uuid; }

    public void m_213846_(Component message) { chat.add(message); }

    public void m_216990_(SoundEvent sound) { heard.add(sound); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
}
