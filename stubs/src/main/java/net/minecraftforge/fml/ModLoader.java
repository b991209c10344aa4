// Stand-in for Forge's mod loading: finds the mod beside META-INF/mods.toml, constructs it, registers its subscribers and fills the registries.
package net.minecraftforge.fml;

import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.*;

public final class ModLoader {
    private static boolean loaded;

    /** Loads the mod once per process; later calls do nothing. */
    public static synchronized void loadMods() throws Exception {
        if (loaded) return;
        loaded = true;
        ClassLoader loader = ModLoader.class.getClassLoader();
        URI toml = loader.getResource("META-INF/mods.toml").toURI();
        if (toml.getScheme().equals("jar")) FileSystems.newFileSystem(toml, Map.of());
        Path root = Path.of(toml).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        IEventBus modBus = new EventBus();
        for (Class<?> c : classes) {
            if (!c.isAnnotationPresent(Mod.class)) continue;
            ModLoadingContext.current = new ModLoadingContext(modBus);
            c.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            // The subscriber's sides and modid are ignored, whereas Forge skips a class whose
            // sides exclude the running one.
            if (s != null) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // Only these five registries get a RegisterEvent, and only client setup follows.
        for (ForgeRegistry<?> r : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES, Registries.f_279569_))
            modBus.post(new RegisterEvent(r));
        modBus.post(new FMLClientSetupEvent());
    }
}
