// Stand-in for the host's RandomSource, over a seedable java.util.Random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public boolean m_188499_() { return nextBoolean(); }
    public double m_188500_() { return nextDouble(); }
    public int m_188503_(int bound) { return nextInt(bound); }
}
