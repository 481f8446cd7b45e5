// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    /**
     * A true waterlogged property gives water here for any block, unlike Minecraft, whose base
     * gives empty fluid and leaves waterlogging to subclasses.
     */
    public FluidState getFluidState(BlockState state) {
        boolean waterlogged = state.m_61138_(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_);
        return waterlogged ? FluidState.WATER : properties.fluid;
    }

    public static class Properties {
        ToIntFunction<BlockState> lightEmission = state -> 0;
        /**
         * The default spawn check here is a full-block shape, unlike Minecraft's sturdy top face
         * and light test.
         */
        StateArgumentPredicate<EntityType<?>> isValidSpawn = (state, level, pos, type) -> state.m_60808_(level, pos) == Shapes.m_83144_();
        boolean canOcclude = true;
        boolean replaceable;
        VoxelShape shape = Shapes.m_83144_();
        FluidState fluid = FluidState.EMPTY;

        public static Properties m_284310_() { return new Properties(); }

        /**
         * Strength, tool need, sound and instrument are ignored here, unlike Minecraft, which
         * stores them.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) { return this; }

        public Properties m_60999_() { return this; }

        public Properties m_60918_(SoundType sound) { return this; }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }

        public Properties m_280658_(NoteBlockInstrument instrument) { return this; }

        public Properties m_60922_(StateArgumentPredicate<EntityType<?>> isValidSpawn) { this.isValidSpawn = isValidSpawn; return this; }

        public Properties noOcclusion() { this.canOcclude = false; return this; }

        public Properties replaceable() { this.replaceable = true; return this; }

        public Properties shape(VoxelShape shape) { this.shape = shape; return this; }

        public Properties liquid() { this.fluid = FluidState.WATER; return this; }
    }

    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, Level level, BlockPos pos, A argument);
    }
}
