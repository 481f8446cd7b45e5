// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    /**
     * Each call makes a new state object, unlike Minecraft, which returns one shared state, so
     * equal states need not be ==.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        m_61143_(property);
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    public Block m_60734_() { return block; }

    public boolean m_60815_() { return block.properties.canOcclude; }

    public VoxelShape m_60808_(Level level, BlockPos pos) { return block.properties.shape; }

    public boolean m_247087_() { return block.properties.replaceable; }

    public FluidState getFluidState() { return block.getFluidState(this); }

    public int getLightEmission() { return block.properties.lightEmission.applyAsInt(this); }

    public boolean isValidSpawn(Level level, BlockPos pos, EntityType<?> entityType) { return block.properties.isValidSpawn.test(this, level, pos, entityType); }
}
