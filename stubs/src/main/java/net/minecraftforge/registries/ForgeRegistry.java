// Stand-in for Forge's registry: entries by id, in registration order.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> {
    public final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
}
