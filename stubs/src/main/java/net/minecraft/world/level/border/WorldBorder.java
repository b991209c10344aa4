// Stand-in for the host's WorldBorder: a square round 0,0, wide open unless its size is set.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    public double size = 5.9999968E7;
    public boolean m_61937_(BlockPos p) { return Math.abs(p.x() + .5) < size / 2 && Math.abs(p.z() + .5) < size / 2; }
}
