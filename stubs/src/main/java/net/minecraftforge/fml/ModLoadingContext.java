// Stand-in for Forge's ModLoadingContext: the mod being constructed, its bus and its configs.
package net.minecraftforge.fml;

import java.util.*;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    static ModLoadingContext current;
    public final IEventBus modBus;
    public final Map<ModConfig.Type, ForgeConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
    ModLoadingContext(IEventBus modBus) { this.modBus = modBus; }
    public static ModLoadingContext get() { return current; }
    /**
     * This only stores the spec, whereas Forge also loads its file into it.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.put(type, spec); }
}
