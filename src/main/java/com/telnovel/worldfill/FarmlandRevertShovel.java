/*
 * An item that, when used on one of four listed blocks, replaces every listed block in a square
 * around the clicked one with a single other block. This happens only when world.f_46443_ is
 * false. When that flag is true, the item only plays a sound for the player. Use on any other
 * block is passed to the base Item behaviour. A tooltip line and a static helper that registers
 * the item make up the rest.
 */
package com.telnovel.worldfill;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class FarmlandRevertShovel extends Item {
    public FarmlandRevertShovel() {
        super(new Item.Properties().m_41487_(1));
    }

    /**
     * Target set, checked once for the clicked block and again for each position in the square;
     * List.of makes it unmodifiable.
     */
    private final List<Block> revertBlocks = List.of(Blocks.f_50093_, Blocks.f_50599_, Blocks.f_50195_, Blocks.f_152481_);



    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        var world = pContext.m_43725_();
        var pos = pContext.m_8083_();
        var player = pContext.m_43723_();

        if (revertBlocks.contains(world.m_8055_(pos).m_60734_())) {
            // When world.f_46443_ is true, no block is changed and only the sound below plays.
            if(world.f_46443_) {
                // The context may carry no player, and then the sound is skipped.
                if (player != null) {
                    player.m_216990_(SoundEvents.f_12406_);
                }
            }
            else{
                // Turn every matching block in an 11x11 area on the clicked layer back into dirt
                for (int x = -5; x < 6; x++) {
                    for (int z = -5; z < 6; z++) {
                        // Offsets of -5 through 5 inclusive put the clicked position at the
                        // centre, e.g. x=-5 is five blocks to one side, and y never changes.
                        var offsetPos = pos.m_7918_(x, 0, z);
                        // Each position is tested on its own, so unlisted blocks inside the square
                        // stay as they are.
                        if (revertBlocks.contains(world.m_8055_(offsetPos).m_60734_())) {
                            world.m_46597_(offsetPos, Blocks.f_50493_.m_49966_());
                        }
                    }
                }

            }
            // SUCCESS is returned whichever branch ran, so the two sides report the same outcome.
            return InteractionResult.SUCCESS;
        } else {
            return super.m_6225_(pContext);
        }
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The translated line is added before super, so it comes ahead of anything the base class
        // appends.
        pTooltipComponents.add(Component.m_237115_("item.world_fill.farmland_revert_shovel.tooltip"));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    public static RegistryObject<Item> registry(String name){
        // Only the constructor reference is passed, so the shovel is built when Register.items
        // supplies its entries, and the returned RegistryObject resolves to it after that.
        return Register.items.register(name, FarmlandRevertShovel::new);
    }
}
