// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.material.FluidState;

public class Level {
    public final boolean f_46443_;
    private final int minBuildHeight;
    private final Map<BlockPos, BlockState> blockStates = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Player> players = new ArrayList<>();

    public Level(boolean isClientSide, int minBuildHeight) {
        this.f_46443_ = isClientSide;
        this.minBuildHeight = minBuildHeight;
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /**
     * Flags are ignored and the result is always true here, unlike Minecraft, which returns false
     * for an unchanged state or a position outside the build height.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        blockStates.put(pos, state);
        // The same block keeps its block entity; another one gets its own, if it has one.
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            BlockEntity blockEntity = state.m_60734_() instanceof EntityBlock entityBlock ? entityBlock.m_142194_(pos, state) : null;
            if (blockEntity != null) {
                blockEntities.put(pos, blockEntity);
            }
        }
        if (!f_46443_) {
            state.m_60734_().m_6807_(state, this, pos, old, false);
        }
        return true;
    }

    public int m_141937_() { return minBuildHeight; }

    /**
     * Each call builds a new ChunkAccess holding only the position, unlike Minecraft, which
     * returns the loaded chunk.
     */
    public ChunkAccess m_46865_(BlockPos pos) { return new ChunkAccess(new ChunkPos(pos)); }

    public BlockState m_8055_(BlockPos pos) { return blockStates.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).getFluidState(); }

    public Player m_46003_(UUID uuid) { return players.stream().filter(player -> player.m_20148_().equals(uuid)).findFirst().orElse(null); }

    public void tickBlockEntities() { List.copyOf(blockEntities.values()).forEach(this::tick); }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(T blockEntity) {
        BlockPos pos = blockEntity.m_58899_();
        BlockState state = m_8055_(pos);
        if (blockEntities.get(pos) == blockEntity && state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<T> ticker = entityBlock.m_142354_(this, state, (BlockEntityType<T>) blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, pos, state, blockEntity);
            }
        }
    }
}
