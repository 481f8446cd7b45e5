// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.phys.shapes;

public class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape();

    public static VoxelShape m_83144_() { return BLOCK; }
}
