// Stand-in for the host's BlockBehaviour: the block properties (strength, light, air, replaceable).
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        float destroyTime, explosionResistance;
        ToIntFunction<BlockState> light = s -> 0;
        boolean occludes = true, air, replaceable;
        public static Properties of() { return new Properties(); }
        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = block.properties, c = new Properties();
            c.destroyTime = p.destroyTime; c.explosionResistance = p.explosionResistance; c.light = p.light; c.occludes = p.occludes; c.air = p.air; c.replaceable = p.replaceable;
            return c;
        }
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        /**
         * Stores the resistance as given; the host clamps a negative one to zero.
         */
        public Properties m_60913_(float destroy, float explosion) { destroyTime = destroy; explosionResistance = explosion; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { this.light = light; return this; }
        public Properties m_60955_() { occludes = false; return this; }
        /**
         * Also marks the block replaceable, which the host's air setting does not.
         */
        public Properties air() { air = true; return replaceable(); }
        public Properties replaceable() { replaceable = true; return this; }
    }
}
