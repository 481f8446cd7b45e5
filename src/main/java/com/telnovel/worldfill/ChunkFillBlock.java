/*
 * Defines a block with a block entity that, while its LIT property is true, visits one position of
 * its own chunk per tick, from pLevel.m_141937_() up to the layer just below itself, and fills it
 * with a block taken from the item handler of the block entity directly above. Right-clicking with
 * an empty main hand flips LIT. Because that state change can leave a different block entity in
 * place, the scan position, the count and the clicking player's UUID are copied across. serverTick
 * re-checks the container on every tick, calls placeNextBlock, and turns LIT off when the
 * container is gone, no slot is found, or the scan ends. The per-block isForced flag picks the
 * block entity type, the replacement rule, the tooltip and the item's m_5812_ result.
 */
package com.telnovel.worldfill;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.UUID;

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
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class ChunkFillBlock extends BaseEntityBlock {

    /**
     * Reuses the redstone torch's boolean property. It drives the light level (14 or 0) and
     * decides whether serverTick does any work.
     */
    public static final BooleanProperty LIT = RedstoneTorchBlock.f_55674_;
    /**
     * Fixed for each registered block. It is pushed into the block entity by toggle and m_6807_,
     * and it selects the block entity type in the entity constructor.
     */
    private final boolean isForced;
    
    @SuppressWarnings("deprecation")
    public ChunkFillBlock(boolean isForced) {
        // Both variants share these properties. The light lambda gives 14 only while LIT is true,
        // and the m_60922_ lambda returns false for every entity type.
        super(BlockBehaviour.Properties.m_284310_().m_60913_(3.0F, 3600000.0F)
                .m_60999_().m_60918_(SoundType.f_56743_)
                .m_60953_((state) -> {
                    return state.m_61143_(LIT) ? 14 : 0;
                }).m_280658_(NoteBlockInstrument.BASEDRUM)
                .m_60922_((state, level, pos, entityType) -> false));
        this.isForced = isForced;
        // Placed blocks start with LIT false, so nothing is filled until a player clicks the
        // block.
        this.m_49959_(this.m_49966_().m_61124_(LIT, false));
    }

    @Nullable
    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // BLOCK keeps pistons from moving the block, which also keeps fixed the position that the
        // block entity's chunk and maxY come from.
        return PushReaction.BLOCK;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new ChunkFillBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // No ticker is returned when f_46443_ is set, so serverTick runs only where it is false.
        // The cast holds because m_142194_ always creates a ChunkFillBlockEntity.
        return pLevel.f_46443_ ? null: (level, pos, state, blockEntity) -> ChunkFillBlockEntity.serverTick(level, pos, state, (ChunkFillBlockEntity) blockEntity);
    }

    /**
     * Sets the new state and then writes this block's isForced into whatever block entity is found
     * afterward. That object may differ from the one before the change and would otherwise keep
     * its default false.
     */
    private void toggle(BlockState state, Level level, BlockPos pos) {
        level.m_46597_(pos, state);
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity != null) {
            ((ChunkFillBlockEntity) blockEntity).isForced = this.isForced;
        }
    }
    
    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // A held item or m_6144_ hands the click to the default behaviour, so only an empty main
        // hand toggles the block.
        if (!pPlayer.m_21205_().m_41619_() || pPlayer.m_6144_()) {return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);}

        BlockEntity aboveEntity = pLevel.m_7702_(pPos.m_7494_());
        // This check runs on both sides so the player sees the message. Without a block entity
        // above that exposes ITEM_HANDLER, the state is left unchanged.
        if (aboveEntity == null || !aboveEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).isPresent()) {
            pPlayer.m_5661_(Component.m_237115_("info.worldfill.no_container"), true);
            return InteractionResult.SUCCESS;
        }

        // Only the side where f_46443_ is false changes state; the other side just reports
        // success.
        if (pLevel.f_46443_) {return InteractionResult.SUCCESS;}
        boolean lit = pState.m_61143_(LIT);
        // The old entity is read before toggle and its fields are copied onto the entity present
        // afterward; when both are the same object the copies change nothing. playerUUID is
        // overwritten, so later messages go to whoever clicked last.
        ChunkFillBlockEntity oldBlockEntity = (ChunkFillBlockEntity)pLevel.m_7702_(pPos);
        this.toggle(pState.m_61124_(LIT, !lit), pLevel, pPos);
        ChunkFillBlockEntity newBlockEntity = (ChunkFillBlockEntity)pLevel.m_7702_(pPos);
        newBlockEntity.currentX = oldBlockEntity.currentX;
        newBlockEntity.currentY = oldBlockEntity.currentY;
        newBlockEntity.currentZ = oldBlockEntity.currentZ;
        newBlockEntity.fillBlocks = oldBlockEntity.fillBlocks;
        newBlockEntity.playerUUID = pPlayer.m_20148_();
        // lit holds the value before the toggle, so a block that was lit is now paused.
        if (lit) {
            pPlayer.m_5661_(Component.m_237115_("info.worldfill.pause_fill"), true);
        } else {
            pPlayer.m_5661_(Component.m_237115_("info.worldfill.start_fill"), true);
        }
        return InteractionResult.SUCCESS;
    }
    
    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pMovedByPiston) {
        super.m_6807_(pState, pLevel, pPos, pOldState, pMovedByPiston);
        // Runs when the state is placed. isForced is always reapplied, but currentY is set only
        // while it is still null, which means the entity has neither loaded a tag nor received a
        // copied position.
        if (pLevel.m_7702_(pPos) instanceof ChunkFillBlockEntity fillBlockEntity) {
            fillBlockEntity.isForced = this.isForced;
            if (fillBlockEntity.currentY == null) {
                fillBlockEntity.currentY = pLevel.m_141937_();
            }
        }
    }
    
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(LIT);
    }

    /**
     * Registers the block and a matching WorldFillBlockItem under the same name. The item supplier
     * calls block.get() lazily, so it depends on the block being registered first.
     */
    public static RegistryObject<Block> registry(String name, boolean isForced) {
        RegistryObject<Block> block = Register.blocks.register(
            name, () -> new ChunkFillBlock(isForced)
        );
        Register.items.register(name, () -> new WorldFillBlockItem(block.get(), isForced));
        return block;
    }


    /**
     * Holds the scan cursor: currentX and currentZ run 0 to 15 inside the chunk, and currentY is
     * an absolute height. It also holds the number of blocks placed, the UUID that messages are
     * sent to, and isForced.
     */
    public static class ChunkFillBlockEntity extends BlockEntity {

        // 自定义的时钟初始值
        private int currentX = 0;
        protected Integer currentY = null;   // 放置方块时设为 minBuildHeight
        private int currentZ = 0;
        /**
         * Taken from the entity's own y. The scan ends after layer maxY - 1, so the block's own
         * layer and anything above it are never filled.
         */
        private final int maxY;  // 该值在方块初始化时就赋值
        private int fillBlocks = 0;
        private UUID playerUUID = null;
        private boolean isForced = false;

        public ChunkFillBlockEntity(BlockPos pPos, BlockState pBlockState) {
            // Chooses between the two registered types using the isForced flag of the state's
            // block, so the state's block must be a ChunkFillBlock.
            super(((ChunkFillBlock)pBlockState.m_60734_()).isForced ? Register.worldFillBlockEntityForcedType.get() : Register.worldFillBlockEntityType.get(), pPos, pBlockState);
            this.maxY = pPos.m_123342_();
        }
        
        @Override
        public void m_142466_(CompoundTag pTag){
            super.m_142466_(pTag);
            this.currentX = pTag.m_128451_("currentX");
            // currentY is read unconditionally here, so after a load it is never null and m_6807_
            // leaves it alone.
            this.currentY = pTag.m_128451_("currentY");
            this.currentZ = pTag.m_128451_("currentZ");
            this.fillBlocks = pTag.m_128451_("fillBlocks");
            // playerUUID and isForced are read only when their keys are present; otherwise they
            // keep their defaults of null and false.
            if (pTag.m_128441_("playerUUID")) {
                this.playerUUID = pTag.m_128342_("playerUUID");
            }
            if (pTag.m_128441_("isForced")) {
                this.isForced = pTag.m_128471_("isForced");
            }
        }

        @Override
        protected void m_183515_(CompoundTag pTag) {
            super.m_183515_(pTag);
            pTag.m_128405_("currentX", this.currentX);
            // This write relies on currentY having been set by m_6807_, by a copy in m_6227_, or
            // by loading before the entity is saved.
            pTag.m_128405_("currentY", this.currentY);  // Int 会自动拆箱
            pTag.m_128405_("currentZ", this.currentZ);
            pTag.m_128405_("fillBlocks", this.fillBlocks);
            if (this.playerUUID != null) {
                pTag.m_128362_("playerUUID", this.playerUUID);
            }
            pTag.m_128379_("isForced", this.isForced);
        }

        public static void serverTick(Level pLevel, BlockPos pPos, BlockState pBlockState, ChunkFillBlockEntity pCFBEntity) {

            // Does nothing while LIT is false, which is also the paused state.
            if (!pBlockState.m_61143_(ChunkFillBlock.LIT)) {return;}

            BlockEntity aboveEntity = pLevel.m_7702_(pPos.m_7494_());
            // Each of the three stop cases below goes through toggle with LIT false, so the player
            // has to click again to resume.
            if (aboveEntity == null) {
                // Shut down the chunk filler
                ((ChunkFillBlock)pBlockState.m_60734_()).toggle(pBlockState.m_61124_(ChunkFillBlock.LIT, false), pLevel, pPos);
                return;
            }
            LazyOptional<IItemHandler> capability = aboveEntity.getCapability(ForgeCapabilities.ITEM_HANDLER);
            if (!capability.isPresent()) {
                // Shut down the chunk filler
                ((ChunkFillBlock)pBlockState.m_60734_()).toggle(pBlockState.m_61124_(ChunkFillBlock.LIT, false), pLevel, pPos);
                return;
            }
            IItemHandler iItemHandler = capability.orElse(null);
            // A result of -1 means Utils found no slot to use. The message names the chunk and
            // goes to the stored playerUUID.
            int slot = Utils.getContainerBlockItemSlot(iItemHandler);
            if (slot == -1) {
                Utils.sendMessageToPlayer(
                    Component
                        .m_237113_("Chunk" + pLevel.m_46865_(pPos).m_7697_())
                        .m_7220_(Component.m_237115_("info.worldfill.container_empty")),
                    pLevel, pCFBEntity.playerUUID
                );
                ((ChunkFillBlock)pBlockState.m_60734_()).toggle(pBlockState.m_61124_(ChunkFillBlock.LIT, false), pLevel, pPos);
                return;
            }
            // A false result means the scan has ended (or f_46443_ is set). The filler switches
            // off and every player in sLevel is told the height range and the fillBlocks count.
            if (!pCFBEntity.placeNextBlock(pLevel, iItemHandler, slot)) {
                // Shut down the chunk filler
                ((ChunkFillBlock)pBlockState.m_60734_()).toggle(pBlockState.m_61124_(ChunkFillBlock.LIT, false), pLevel, pPos);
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
                        + ", fill " + pCFBEntity.fillBlocks + " blocks"
                    ).m_7220_(Component.m_237115_("info.worldfill.fill_finished"));
                    for (Player player : sLevel.m_6907_()) {
                        player.m_213846_(message);
                    }
                }
            }
        }

        /* Place a block and move to the next position. */
        private boolean placeNextBlock(Level pLevel, IItemHandler pIItemHandler, int slot) {

            // Returns true after handling one position and false once the scan is finished. The
            // item handler and slot come from serverTick.
            ChunkAccess chunk = pLevel.m_46865_(this.m_58899_());

            if (pLevel.f_46443_) {return false;}

            // currentX 为 -1 表示已填充完毕
            if (this.currentX < 0) {return false;}

            // Turns chunk-local coordinates into world coordinates. For chunk x 3 and currentX 5
            // this gives 3*16+5 = 53; for chunk x -2 and currentX 0 it gives -32.
            BlockPos pos = new BlockPos(
                this.currentX + chunk.m_7697_().f_45578_ * 16, // 将坐标的范围从 0~15 变为 区块坐标*16~区块坐标*16+15
                this.currentY,
                this.currentZ + chunk.m_7697_().f_45579_ * 16
            );
            
            BlockState oldBlockState = pLevel.m_8055_(pos);
            boolean replace = false;
            // In forced mode a block is replaced unless both m_60815_ is true and its shape equals
            // Shapes.m_83144_(). Otherwise a block is replaced only when m_247087_ is true.
            if (this.isForced) {
                if (!oldBlockState.m_60815_() || !oldBlockState.m_60808_(pLevel, pos).equals(Shapes.m_83144_())) {
                    replace = true;
                }
            } else {
                if (oldBlockState.m_247087_()) {
                    replace = true;
                }
            }
            if (replace) {
                // Takes one item from the slot for real (simulate false). The cast requires the
                // slot that Utils picked to hold a BlockItem, whose default state is placed.
                ItemStack blockItemStack = pIItemHandler.extractItem(slot, 1, false);
                BlockState blockToPlace = ((BlockItem)blockItemStack.m_41720_()).m_40614_().m_49966_();
                pLevel.m_46597_(pos, blockToPlace);
                this.fillBlocks++;
            }

            // The cursor advances even when nothing was replaced, so exactly one position is
            // visited per tick.
            this.moveToNextPosition();

            return true;
        }

        /* Move to the next block every tick. */
        private void moveToNextPosition() {

            // 自定义的时钟，每 tick 记录当前坐标的变化
            this.currentX++;
            // X moves fastest, then Z, then Y, giving 256 positions per layer. With maxY 64,
            // stepping from x15 z15 y63 yields x0 z0 y64; since 64 > 63, currentX becomes -1 and
            // the scan ends.
            if (this.currentX > 15) {  // 当前行已遍历完
                this.currentX = 0;
                this.currentZ++;
                if (this.currentZ > 15) {  // 当前层已遍历完
                    this.currentZ = 0;
                    this.currentY++;
                    if (this.currentY > this.maxY - 1) {
                        // 已到达 maxY，标记填充完毕
                        this.currentX = -1;
                    }
                }
            }
        }
    }

    /**
     * The block item. It adds a tooltip line chosen by isForced and returns isForced from m_5812_.
     */
    public static class WorldFillBlockItem extends BlockItem {

        private final boolean isForced;

        public WorldFillBlockItem(Block block, boolean isForced) {
            super(block, new Item.Properties());
            this.isForced = isForced;
        }

        @Override
        public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> componentList, TooltipFlag tooltipFlag) {
            if (this.isForced) {
                // The variant's tooltip key is added before the lines that the parent class
                // appends.
                componentList.add(Component.m_237115_("block.worldfill.world_fill_block_forced.tooltip"));
            } else {
                componentList.add(Component.m_237115_("block.worldfill.world_fill_block.tooltip"));
            }
            super.m_7373_(itemStack, level, componentList, tooltipFlag);
        }

        @Override
        public boolean m_5812_(ItemStack pStack) {
            return this.isForced;
        }
    }
}
