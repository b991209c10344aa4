/*
 * Mod entry point. Deferred registers are declared for the blocks, items, block entity, menu and
 * creative tab. A forge item, a ledger and two plain blocks are registered alongside one item for
 * every catalogue material and weapon, in catalogue order. The constructor attaches the registers
 * to the mod event bus and registers the server config. It also hooks level ticks to WorldShaper
 * and command registration to ForgeCommands.
 */
package alya.hephaestus;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(Hephaestus.ID)
public final class Hephaestus {
    public static final String ID = "hephaestus";
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    public static final DeferredRegister<BlockEntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, ID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, ID);
    /**
     * Creative tabs are registered through a deferred register on the game's registry key rather
     * than a Forge registry constant.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, ID);

    public static final RegistryObject<Block> FORGE = BLOCKS.register("hephaestus_forge", HephaestusForgeBlock::new);
    public static final RegistryObject<Block> DEAD_SOIL = BLOCKS.register("dead_soil", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50493_).m_60978_(1.5f)));
    public static final RegistryObject<Block> MARBLE = BLOCKS.register("sacred_marble_block", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50333_).m_60913_(4f, 30f)));
    public static final RegistryObject<BlockEntityType<ForgeEntity>> FORGE_ENTITY = ENTITIES.register("hephaestus_forge",
            () -> BlockEntityType.Builder.m_155273_(ForgeEntity::new, FORGE.get()).m_58966_(null));
    public static final RegistryObject<MenuType<ForgeMenu>> FORGE_MENU = MENUS.register("hephaestus_forge",
            () -> IForgeMenuType.create(ForgeMenu::new));
    /**
     * Insertion order is kept, so iterating these maps lists items in catalogue order; the static
     * block fills them.
     */
    public static final Map<String, RegistryObject<Item>> MATERIAL_ITEMS = new LinkedHashMap<>();
    public static final Map<String, RegistryObject<Item>> WEAPON_ITEMS = new LinkedHashMap<>();
    public static final RegistryObject<Item> LEDGER = ITEMS.register("forge_ledger", LedgerItem::new);
    public static final RegistryObject<CreativeModeTab> TAB;

    static {
        ITEMS.register("hephaestus_forge", () -> new BlockItem(FORGE.get(), new Item.Properties().m_41486_()));
        ITEMS.register("dead_soil", () -> new BlockItem(DEAD_SOIL.get(), new Item.Properties()));
        ITEMS.register("sacred_marble_block", () -> new BlockItem(MARBLE.get(), new Item.Properties()));
        // This first use of Catalog triggers its loading, so a bad catalogue stops this class from
        // initialising.
        for (var material : Catalog.MATERIALS) MATERIAL_ITEMS.put(material.id(),
                ITEMS.register(material.id(), () -> new Item(new Item.Properties().m_41486_())));
        for (var weapon : Catalog.WEAPONS) WEAPON_ITEMS.put(weapon.id(),
                ITEMS.register(weapon.id(), () -> new RelicItem(weapon)));
        TAB = TABS.register("hephaestus", () -> CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup." + ID))
                .m_257737_(() -> new ItemStack(FORGE.get()))
                .m_257501_((parameters, out) -> {
                    out.m_246326_(FORGE.get());
                    out.m_246326_(LEDGER.get());
                    out.m_246326_(MARBLE.get());
                    out.m_246326_(DEAD_SOIL.get());
                    MATERIAL_ITEMS.values().forEach(i -> out.m_246326_(i.get()));
                    WEAPON_ITEMS.values().forEach(i -> out.m_246326_(i.get()));
                }).m_257652_());
    }

    public Hephaestus() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(bus);
        ITEMS.register(bus);
        ENTITIES.register(bus);
        MENUS.register(bus);
        TABS.register(bus);
        // Registered as a SERVER config, so its values come from the server side config.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ForgeConfig.SPEC);
        MinecraftForge.EVENT_BUS.addListener(this::tick);
        MinecraftForge.EVENT_BUS.addListener(this::commands);
    }
    private void tick(TickEvent.LevelTickEvent e) {
        // Only the END phase of server levels is handled, and each level gets its own shaper from
        // WorldShaper.get.
        if (e.phase == TickEvent.Phase.END && e.level instanceof ServerLevel level) WorldShaper.get(level).tick(level);
    }
    private void commands(RegisterCommandsEvent e) { ForgeCommands.register(e.getDispatcher()); }
}
