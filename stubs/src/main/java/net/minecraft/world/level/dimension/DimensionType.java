// Stand-in for the host's DimensionType: only ultraWarm.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean f_63857_) {}
