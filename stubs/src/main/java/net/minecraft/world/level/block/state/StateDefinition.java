// Stand-in for the host's StateDefinition: the properties a block declares and its first state.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final S any;
    public StateDefinition(S any) { this.any = any; }
    public S m_61090_() { return any; }

    public static class Builder<O, S> {
        public final List<Property<?>> properties = new ArrayList<>();
        public Builder<O, S> m_61104_(Property<?>... added) { properties.addAll(List.of(added)); return this; }
    }
}
