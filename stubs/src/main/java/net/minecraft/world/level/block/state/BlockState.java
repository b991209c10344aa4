// Stand-in for the host's BlockState: a block with a value for each of its properties; equal when both match.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values = new LinkedHashMap<>();

    public BlockState(Block block, List<Property<?>> properties) { this.block = block; properties.forEach(p -> values.put(p, p.values.get(0))); }
    private BlockState(Block block, Map<Property<?>, Object> values) { this.block = block; this.values.putAll(values); }

    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot get property " + p.name + " of " + block);
        return (T) values.get(p);
    }
    /**
     * Returns a new state each time, so two equal states may be different objects; compare them
     * with equals, since the host reuses one instance per set of values.
     */
    public <T> BlockState m_61124_(Property<T> p, T value) {
        if (!values.containsKey(p) || !p.values.contains(value)) throw new IllegalArgumentException("Cannot set property " + p.name + " to " + value + " on " + block);
        BlockState s = new BlockState(block, values);
        s.values.put(p, value);
        return s;
    }
    public Block m_60734_() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.values().contains(block); }
    public boolean m_60795_() { return block.properties.air; }
    public boolean m_247087_() { return block.properties.replaceable; }
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.properties.destroyTime; }
    public boolean m_155947_() { return block instanceof EntityBlock; }
    public BlockState m_60717_(Rotation r) { return block.m_6843_(this, r); }
    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return System.identityHashCode(block) * 31 + values.hashCode(); }
}
