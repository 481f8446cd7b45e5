// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Not a block here, only a holder of its lit property.
 */
public class RedstoneTorchBlock {
    public static final BooleanProperty f_55674_ = BlockStateProperties.f_61443_;
}
