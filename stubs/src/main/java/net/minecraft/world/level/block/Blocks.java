// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

public class Blocks {
    /**
     * Air is a plain block here, so its render shape is MODEL, unlike Minecraft's air, which is
     * INVISIBLE.
     */
    public static final Block f_50016_ = new Block(Properties.m_284310_().replaceable().noOcclusion().shape(new VoxelShape()));
    public static final Block f_50069_ = new Block(Properties.m_284310_());
    public static final Block f_50493_ = new Block(Properties.m_284310_());
    public static final Block f_50093_ = new Block(Properties.m_284310_());
    public static final Block f_50599_ = new Block(Properties.m_284310_());
    public static final Block f_50195_ = new Block(Properties.m_284310_());
    public static final Block f_152481_ = new Block(Properties.m_284310_());
    /**
     * Water is a plain block with no level property here, unlike Minecraft's liquid block.
     */
    public static final Block WATER = new Block(Properties.m_284310_().replaceable().noOcclusion().liquid().shape(new VoxelShape()));
    public static final Block GRASS = new Block(Properties.m_284310_().replaceable().noOcclusion().shape(new VoxelShape()));
    public static final Block GLASS = new Block(Properties.m_284310_().noOcclusion());
    public static final Block TORCH = new Block(Properties.m_284310_().noOcclusion().shape(new VoxelShape()));
    public static final Block STONE_SLAB = new Block(Properties.m_284310_().shape(new VoxelShape())) {
        @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(BlockStateProperties.f_61362_); }
    };
    /**
     * The chest's block entity has a null type here, unlike Minecraft's chest entity.
     */
    public static final Block CHEST = new BaseEntityBlock(Properties.m_284310_().noOcclusion().shape(new VoxelShape())) {
        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            ItemStackHandler items = new ItemStackHandler(27);
            return new BlockEntity(null, pos, state) {
                @Override
                @SuppressWarnings("unchecked")
                public <T> LazyOptional<T> getCapability(Capability<T> capability) { return capability == ForgeCapabilities.ITEM_HANDLER ? (LazyOptional<T>) LazyOptional.of(() -> items) : super.getCapability(capability); }
            };
        }
    };
}
