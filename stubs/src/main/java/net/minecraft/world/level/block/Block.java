// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.PushReaction;

public class Block extends BlockBehaviour implements ItemLike {
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        m_7926_(builder);
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        builder.properties.forEach(property -> values.put(property, property.getPossibleValues().iterator().next()));
        this.defaultBlockState = new BlockState(this, values);
    }

    protected final void m_49959_(BlockState state) { this.defaultBlockState = state; }

    public final BlockState m_49966_() { return defaultBlockState; }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { }

    /**
     * A block with no item gives null here, unlike Minecraft, which gives air.
     */
    @Override
    public Item m_5456_() { return Item.BY_BLOCK.get(this); }

    public PushReaction getPistonPushReaction(BlockState state) { return null; }
}
