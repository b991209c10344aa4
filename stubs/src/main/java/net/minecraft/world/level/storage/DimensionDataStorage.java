// Stand-in for the host's DimensionDataStorage: one SavedData per name.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> data = new HashMap<>();
    /**
     * The load function is ignored, whereas Minecraft first reads saved data from disk.
     */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) { return (T) data.computeIfAbsent(name, n -> create.get()); }
}
