// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    protected BooleanProperty(String name) { super(name); }

    public static BooleanProperty create(String name) { return new BooleanProperty(name); }

    /**
     * False first; Minecraft's set lists true first.
     */
    @Override
    public Collection<Boolean> getPossibleValues() { return List.of(false, true); }
}
