// Stand-in for Forge's RegistryObject: empty until its registry's event has run.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    public final ResourceLocation id;
    T value;
    RegistryObject(ResourceLocation id) { this.id = id; }
    @Override public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + id); }
}
