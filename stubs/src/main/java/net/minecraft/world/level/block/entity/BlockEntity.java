// Stand-in for Minecraft 1.20.1 and Forge 47.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;

    /**
     * The state argument is dropped here, unlike Minecraft, which keeps it as the block entity's
     * state.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
    }

    public void m_142466_(CompoundTag tag) { }

    protected void m_183515_(CompoundTag tag) { }

    public BlockPos m_58899_() { return worldPosition; }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) { return LazyOptional.empty(); }

    public BlockEntityType<?> getType() { return type; }

    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
}
