// Stand-in for the host's Direction: the six faces, their axes and steps.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
    public final int stepX, stepY, stepZ;
    Direction(int x, int y, int z) { stepX = x; stepY = y; stepZ = z; }
    public Direction m_122424_() { return values()[ordinal() ^ 1]; }
    public Axis m_122434_() { return stepX != 0 ? Axis.X : stepY != 0 ? Axis.Y : Axis.Z; }
    public Direction clockWise() { return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> this; }; }
    /** Yaw 0 looks south, 90 west, 180 north, 270 east. */
    public static Direction fromYRot(double yRot) { return new Direction[]{SOUTH, WEST, NORTH, EAST}[(int) Math.floor(yRot / 90 + .5) & 3]; }
    public enum Axis { X, Y, Z }
}
