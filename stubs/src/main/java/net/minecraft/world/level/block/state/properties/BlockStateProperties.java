// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final BooleanProperty f_61443_ = BooleanProperty.create("lit");
    public static final BooleanProperty f_61362_ = BooleanProperty.create("waterlogged");
}
