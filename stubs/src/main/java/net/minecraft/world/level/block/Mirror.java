// Stand-in for the host's Mirror: a mirror turns the facings across its plane half round.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;
    public Rotation m_54846_(Direction d) {
        return this == LEFT_RIGHT && d.m_122434_() == Direction.Axis.Z || this == FRONT_BACK && d.m_122434_() == Direction.Axis.X ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
