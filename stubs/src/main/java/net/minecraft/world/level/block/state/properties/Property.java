// Stand-in for the host's Property: a named block state property and its allowed values, the first being the default.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class Property<T> {
    public final String name;
    public final List<T> values;
    public Property(String name, List<T> values) { this.name = name; this.values = values; }
}
