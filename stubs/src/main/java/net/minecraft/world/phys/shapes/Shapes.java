// Stand-in for the host's Shapes.
package net.minecraft.world.phys.shapes;

import java.util.*;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    /**
     * The boxes are only concatenated, not merged as in Minecraft.
     */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) { List<AABB> all = new ArrayList<>(a.boxes()); all.addAll(b.boxes()); return new VoxelShape(all); }
}
