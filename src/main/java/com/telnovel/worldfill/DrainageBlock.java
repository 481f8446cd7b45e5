/*
 * Defines a block with a block entity that, while LIT is true, works down through its own chunk
 * one 16×16 layer at a time, starting just below itself and stopping after pLevel.m_141937_(). On
 * each layer it sets f_61362_ to false where a block has that property set, and elsewhere replaces
 * positions whose fluid state fails m_76178_ with Blocks.f_50016_. It then places Blocks.f_50069_
 * at the four corners where m_247087_ holds. An empty-hand click flips LIT and carries currentY
 * over; serverTick turns LIT off and broadcasts a message when no layers remain.
 */
package com.telnovel.worldfill;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class DrainageBlock extends BaseEntityBlock {

    /**
     * The same torch property as in ChunkFillBlock. It gives light 14 while lit and gates
     * serverTick.
     */
    public static final BooleanProperty LIT = RedstoneTorchBlock.f_55674_;

    @SuppressWarnings("deprecation")
    protected DrainageBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(3.0F, 3600000.0F)
                .m_60999_().m_60918_(SoundType.f_56743_)
                .m_60953_((state) -> {
                    return state.m_61143_(LIT) ? 14 : 0;
                }).m_280658_(NoteBlockInstrument.BASEDRUM)
                .m_60922_((state, level, pos, entityType) -> false));
        // New blocks start unlit, so draining begins only after a click.
        this.m_49959_(this.m_49966_().m_61124_(LIT, false));
    }

    @Nullable
    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // Pistons cannot move the block, so the chunk and the starting height it works from stay
        // put.
        return PushReaction.BLOCK;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(LIT);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new DrainageBlockEntity(pPos, pState);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // Only an empty main hand without m_6144_ toggles the block. Unlike ChunkFillBlock, no
        // container is checked.
        if (!pPlayer.m_21205_().m_41619_() || pPlayer.m_6144_()) {return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);}
        if (pLevel.f_46443_) {return InteractionResult.SUCCESS;}
        boolean lit = pState.m_61143_(LIT);
        // The old entity is read before the state is set with flag 3, and its currentY is copied
        // to the entity present afterward. fillInterval is not copied, so a new entity restarts
        // its count at 0.
        DrainageBlockEntity oldBlockEntity = (DrainageBlockEntity)pLevel.m_7702_(pPos);
        pLevel.m_7731_(pPos, pState.m_61124_(LIT, !lit), 3);
        DrainageBlockEntity newBlockEntity = (DrainageBlockEntity)pLevel.m_7702_(pPos);
        newBlockEntity.currentY = oldBlockEntity.currentY;
        if (lit) {
            pPlayer.m_5661_(Component.m_237115_("info.worldfill.pause_fill"), true);
        } else {
            pPlayer.m_5661_(Component.m_237115_("info.worldfill.start_fill"), true);
        }
        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // Ticks only where f_46443_ is false. The cast holds because m_142194_ always creates a
        // DrainageBlockEntity.
        return pLevel.f_46443_ ? null : (level, pos, state, blockEntity) -> DrainageBlockEntity.serverTick(level, pos, state, (DrainageBlockEntity)blockEntity);
    }

    /**
     * Registers the block and its DrainageBlockItem under one name. The item supplier resolves the
     * block lazily.
     */
    public static RegistryObject<Block> registry(String name) {
        RegistryObject<Block> block = Register.blocks.register(
            name, DrainageBlock::new
        );
        Register.items.register(name, () -> new DrainageBlockItem(block.get()));

        return block;
    }

    public static class DrainageBlockEntity extends BlockEntity {

        // 自定义的时钟初始值
        private int currentY;
        /**
         * Counts idle ticks between layers. It is not written to the tag, so after a reload it
         * starts again from 0.
         */
        private int fillInterval = 0;

        public DrainageBlockEntity(BlockPos pPos, BlockState pBlockState) {
            super(Register.drainageBlockEntityType.get(), pPos, pBlockState);
            this.currentY = pPos.m_123342_() - 1;
        }

        @Override
        public void m_142466_(CompoundTag pTag) {
            super.m_142466_(pTag);
            // Only currentY is persisted, so reloading resumes from the saved layer.
            this.currentY = pTag.m_128451_("currentY");
        }

        @Override
        protected void m_183515_(CompoundTag pTag) {
            super.m_183515_(pTag);
            pTag.m_128405_("currentY", this.currentY);
        }

        public static void serverTick(Level pLevel, BlockPos pPos, BlockState pBlockState, DrainageBlockEntity pDBEntity) {
            if (!pBlockState.m_61143_(DrainageBlock.LIT)) {return;}
            // Counts from 0 up to 20 and drains on the tick where the value is 20, so one layer is
            // done every 21 ticks while lit.
            if (pDBEntity.fillInterval == 20) {  // 约每秒一层
                pDBEntity.fillInterval = 0;
                // True means a layer was handled and more may follow. False means the range is
                // used up, so LIT is cleared with flag 3 and every player in sLevel is told the
                // range.
                if (pDBEntity.drainNextLayer(pLevel)) {return;}
                pLevel.m_7731_(pPos, pBlockState.m_61124_(DrainageBlock.LIT, false), 3);
                if (pLevel instanceof ServerLevel sLevel) {
                    MutableComponent message = Component.m_237113_(
                        "["
                        + LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"))
                        + "] Chunk"
                        + pLevel.m_46865_(pPos).m_7697_()
                        + " filled from y"
                        + pLevel.m_141937_()
                        + " to y"
                        + pPos.m_123342_()
                    ).m_7220_(Component.m_237115_("info.worldfill.drainage_finished"));
                    for (Player player : sLevel.m_6907_()) {
                        player.m_213846_(message);
                    }
                }
            } else {
                pDBEntity.fillInterval++;
            }
        }

        /* Drainage a layer and move to the next layer. */
        private boolean drainNextLayer(Level pLevel) {
            // Handles the whole layer at currentY in one call and then moves down one. It returns
            // false without changing anything when f_46443_ is set or the bottom has been passed.
            ChunkAccess chunk = pLevel.m_46865_(this.m_58899_());

            if (pLevel.f_46443_) {return false;}
            
            // For a block at y 10 with m_141937_ at -64, layers 9 down to -64 are drained (74
            // calls); the next call returns false.
            if (this.currentY < pLevel.m_141937_()) {return false;}

            for (int currentX = 0; currentX < 16; currentX++) {
                for (int currentZ = 0; currentZ < 16; currentZ++) {
                    BlockPos pos = new BlockPos(
                        currentX + chunk.m_7697_().f_45578_ * 16, // 将坐标的范围从 0~15 变为 区块坐标*16~区块坐标*16+15
                        this.currentY,
                        currentZ + chunk.m_7697_().f_45579_ * 16
                    );
                    FluidState fluidState = pLevel.m_6425_(pos);
                    BlockState blockState = pLevel.m_8055_(pos);
                    // The property check comes first, so a block that has f_61362_ set gets that
                    // property cleared and keeps its block. Only other positions with a fluid are
                    // replaced by Blocks.f_50016_.
                    if (blockState.m_61138_(BlockStateProperties.f_61362_)
                        && blockState.m_61143_(BlockStateProperties.f_61362_)) {
                        BlockState newState = blockState.m_61124_(BlockStateProperties.f_61362_, false);
                        pLevel.m_7731_(pos, newState, 3);
                    } else if (!fluidState.m_76178_()) {
                        pLevel.m_46597_(pos, Blocks.f_50016_.m_49966_());
                    }
                }
            }
            // Corner offsets are chunk-local; the loop below shifts them into the chunk's world
            // coordinates in the same way as the layer loop.
            List<BlockPos> cornerPoses = List.of(
                new BlockPos(0, this.currentY, 0),
                new BlockPos(15, this.currentY, 0),
                new BlockPos(0, this.currentY, 15),
                new BlockPos(15, this.currentY, 15)
            );
            for (BlockPos cornerPos : cornerPoses) {
                BlockPos pos = new BlockPos(
                    cornerPos.m_123341_() + chunk.m_7697_().f_45578_ * 16,
                    this.currentY,
                    cornerPos.m_123343_() + chunk.m_7697_().f_45579_ * 16
                );
                BlockState oldBlockState = pLevel.m_8055_(pos);
                // A corner gets Blocks.f_50069_ only where m_247087_ holds, so corners that hold
                // other blocks are left as they are.
                if (oldBlockState.m_247087_()) {
                    pLevel.m_46597_(pos, Blocks.f_50069_.m_49966_());
                }
            }
            // Moves down only after the whole layer and its corners are done, so a reload never
            // skips part of a layer.
            this.currentY--;

            return true;
        }
    }

    /**
     * The block item, whose only addition is its fixed tooltip line.
     */
    public static class DrainageBlockItem extends BlockItem {

        public DrainageBlockItem(Block block) {
            super(block, new Item.Properties());
        }

        @Override
        public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> componentList, TooltipFlag tooltipFlag) {
            // Adds the tooltip line ahead of any lines that the parent class appends.
            componentList.add(Component.m_237115_("block.worldfill.drainage_block.tooltip"));
            super.m_7373_(itemStack, level, componentList, tooltipFlag);
        }
    }
}
