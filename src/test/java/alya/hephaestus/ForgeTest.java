/*
 * Drives the forge block, its block entity and its menu inside a fresh server from Host. The tests
 * check what loading registers, how the catalog is validated, placement and blood corruption,
 * banking, crafting with chance and cooldown, syncing to a client copy, saving and loading, and
 * the hephaestus command. Most tests place a forge at pos and open its menu with a right-click.
 * They then press menu buttons by id and advance the server by ticks. seed fixes the level's
 * random source before a craft, so a roll of success or failure can be asserted.
 */
package alya.hephaestus;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class ForgeTest extends Host {
    /**
     * Every test that calls open expects a forge at this position.
     */
    final BlockPos pos = new BlockPos(2, 64, 0);

    /**
     * Right-clicking the forge is expected to open its menu as the player's container menu. If the
     * block at pos opens anything else, the cast throws ClassCastException.
     */
    ForgeMenu open() {
        rightClick(pos);
        return (ForgeMenu) player.containerMenu;
    }
    /** A seed whose first draw is (or is not) a success at this tier. */
    void seed(int denominator, boolean success) {
        // Tries seeds 0, 1, 2 and so on until a fresh java.util.Random gives 0 on its first
        // nextInt(denominator) exactly when success is asked for. It then seeds the level's random
        // source with that seed. Here a draw of 0 counts as success. The loop has no upper bound
        // and ends at the first matching seed.
        for (long s = 0; ; s++) if ((new java.util.Random(s).nextInt(denominator) == 0) == success) { level.f_46441_.setSeed(s); return; }
    }
    /**
     * Adds every cost line of the recipe to the forge's bank. This puts one craft's worth of each
     * material on hand on top of whatever is already stored.
     */
    void fund(ForgeEntity forge, Catalog.Weapon w) { for (var c : w.recipe()) forge.store(Catalog.materialIndex(c.material()), c.count()); }

    /**
     * Checks that mod loading filled the block and item registries and the creative tab, in a
     * fixed order.
     */
    @Test void loadingFillsRegistriesAndTab() {
        assertEquals(3, ForgeRegistries.BLOCKS.entries.size());
        // There is one ledger, three block items, 36 materials and 39 relics, so 79 items in all.
        assertEquals(1 + 3 + 36 + 39, ForgeRegistries.ITEMS.entries.size());
        assertEquals(39, ForgeRegistries.ITEMS.entries.values().stream().filter(i -> i instanceof RelicItem).count());
        // The tab lists the forge, ledger, marble and dead soil first, then every material and
        // every weapon in catalog order.
        List<Item> expected = new ArrayList<>(List.of(Hephaestus.FORGE.get().m_5456_(), Hephaestus.LEDGER.get(), Hephaestus.MARBLE.get().m_5456_(), Hephaestus.DEAD_SOIL.get().m_5456_()));
        Catalog.MATERIALS.forEach(m -> expected.add(item(m.id())));
        Catalog.WEAPONS.forEach(w -> expected.add(item(w.id())));
        assertEquals(expected, Hephaestus.TAB.get().getDisplayItems().stream().map(ItemStack::m_41720_).toList());
        assertEquals("Forge of Hephaestus", Hephaestus.TAB.get().title.getString());
    }

    /** Catalog initialised afresh from the given text, as the host would load it from the jar. */
    static void loadCatalog(String json) throws Exception {
        // Catalog and its nested classes are defined afresh from the parent's class bytes, so
        // their static initialiser runs again on the given text. Every other class comes from the
        // host's loader.
        ClassLoader parent = Host.class.getClassLoader();
        ClassLoader loader = new ClassLoader(parent) {
            @Override protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // This matches any name that starts with Catalog's name, which includes nested
                // types such as Catalog$Weapon.
                if (!name.startsWith(Catalog.class.getName())) return super.loadClass(name, resolve);
                Class<?> c = findLoadedClass(name);
                // Returning an already defined class avoids defining the same name twice in this
                // loader.
                if (c != null) return c;
                try { byte[] b = parent.getResourceAsStream(name.replace('.', '/') + ".class").readAllBytes(); return defineClass(name, b, 0, b.length); }
                catch (java.io.IOException e) { throw new ClassNotFoundException(name, e); }
            }
            // Every resource name gets the same JSON, so whatever path Catalog reads, it receives
            // this text.
            @Override public java.io.InputStream getResourceAsStream(String name) { return new java.io.ByteArrayInputStream(json.getBytes(java.nio.charset.StandardCharsets.UTF_8)); }
        };
        // Passing true runs Catalog's static initialiser now. A refusal there surfaces as
        // ExceptionInInitializerError.
        Class.forName(Catalog.class.getName(), true, loader);
    }

    /**
     * The shipped catalog must load. Four one-edit variants must each fail: the bronze material
     * entry removed, a tier 0 raised to 3, a bronze cost renamed to tin, and a count of 32 set to
     * 0.
     */
    @Test void catalogRefusesAnIncompleteOrInvalidFile() throws Exception {
        String good = new String(Host.class.getResourceAsStream("/hephaestus_catalog.json").readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        loadCatalog(good);
        // replaceFirst edits only the first match. The first pattern runs from the bronze entry's
        // opening brace to its closing brace plus the following comma and newline, so the whole
        // entry and its separator go.
        for (String bad : List.of(good.replaceFirst("\\{\"id\":\"bronze\"[^}]*},\n", ""), good.replaceFirst("\"tier\":0", "\"tier\":3"),
                good.replaceFirst("\"material\":\"bronze\"", "\"material\":\"tin\""), good.replaceFirst("\"count\":32", "\"count\":0")))
            assertThrows(ExceptionInInitializerError.class, () -> loadCatalog(bad));
    }

    /**
     * With yRot 90 the placement context yields a forge facing EAST. Bronze and blood are then
     * dropped onto it.
     */
    @Test void forgeIsPlacedFacingThePlayerAndBloodCorruptsIt() {
        player.yRot = 90;
        level.m_46597_(pos, Hephaestus.FORGE.get().m_5573_(new BlockPlaceContext(player)));
        assertEquals(Direction.EAST, level.m_8055_(pos).m_61143_(HephaestusForgeBlock.FACING));
        ForgeEntity forge = (ForgeEntity) level.m_7702_(pos);
        ItemEntity other = new ItemEntity(level, 2.5, 65, .5, new ItemStack(item("bronze"), 3)), blood = new ItemEntity(level, 2.5, 65, .5, new ItemStack(item("blood"), 2));
        level.m_7967_(other);
        level.m_7967_(blood);
        // After 10 ticks the forge has taken one of the two blood items and none of the three
        // bronze items. This sets BLOOD on the block state and marks the entity corrupted.
        tick(10);
        assertTrue(level.m_8055_(pos).m_61143_(HephaestusForgeBlock.BLOOD));
        assertTrue(forge.corrupted && forge.isBlood());
        // Changing the BLOOD property must keep the same block entity, not replace it.
        assertSame(forge, level.m_7702_(pos));
        assertEquals(1, blood.m_32055_().m_41613_());
        assertEquals(3, other.m_32055_().m_41613_());
        tick(20);
        assertEquals(1, blood.m_32055_().m_41613_(), "a blood forge drinks no more");
    }

    /**
     * Button 1 deposits every material in the inventory and button 2 withdraws them. The message
     * counts all materials: 100 bronze plus 4 blood gives 104.
     */
    @Test void depositAndWithdrawThroughTheMenu() {
        ForgeEntity forge = placeForge(pos);
        give("bronze", 100);
        give("blood", 4);
        ForgeMenu menu = open();
        assertTrue(menu.m_6366_(player, 1));
        assertEquals("Deposited 104 materials.", lastMessage());
        assertEquals(100, forge.stored(Catalog.materialIndex("bronze")));
        assertEquals(0, count("bronze"));
        assertTrue(menu.m_6366_(player, 2));
        assertEquals("Withdrew 104 materials.", lastMessage());
        assertEquals(100, count("bronze"));
        assertEquals(0, forge.stored(Catalog.materialIndex("bronze")));

        // With the bronze entry 30 short of CAPACITY, a deposit of 100 takes only 30 and leaves 70
        // in the inventory.
        forge.store(Catalog.materialIndex("bronze"), ForgeEntity.CAPACITY - 30);
        menu.m_6366_(player, 1);
        assertEquals(ForgeEntity.CAPACITY, forge.stored(Catalog.materialIndex("bronze")));
        assertEquals(70, count("bronze"), "a full bank entry leaves the rest");

        // Filling all 36 inventory slots with ledgers leaves no room, so the withdrawal moves
        // nothing and the bank stays full.
        for (int i = 0; i < 36; i++) player.m_150109_().items.set(i, new ItemStack(Hephaestus.LEDGER.get()));
        menu.m_6366_(player, 2);
        assertEquals("Withdrew 0 materials.", lastMessage());
        assertEquals(ForgeEntity.CAPACITY, forge.stored(Catalog.materialIndex("bronze")));
    }

    /**
     * Craft buttons are CRAFT_BASE plus the weapon's catalog index. The outcome codes read here
     * are 3 for a shortage, 2 for a success and 1 for a failure.
     */
    @Test void forging() {
        ForgeEntity forge = placeForge(pos);
        ForgeMenu menu = open();
        Catalog.Weapon xiphos = weapon("hero_xiphos");
        int button = ForgeMenu.CRAFT_BASE + Catalog.WEAPONS.indexOf(xiphos);
        assertFalse(menu.m_6366_(player, button));
        assertEquals(3, forge.outcome, "a shortage");
        fund(forge, xiphos);
        // Seeds a success for a 1-in-1000 draw before the funded craft.
        seed(1000, true);
        assertTrue(menu.m_6366_(player, button), "a shortage starts no cooldown");
        assertEquals(2, forge.outcome);
        assertFalse(forge.canAfford(xiphos));
        ItemStack relic = player.m_150109_().items.stream().filter(s -> s.m_150930_(item("hero_xiphos"))).findFirst().orElseThrow();
        // A successful craft gives the relic to the player, tagged ForgedBy with the crafting
        // player's name.
        assertEquals("Alice", relic.m_41783_().m_128461_("ForgedBy"));
        assertEquals("The forge yields Hero's Xiphos!", lastMessage());

        // The immediate second attempt is refused during the cooldown and keeps the materials.
        // After 60 ticks a seeded failure is still accepted but consumes the recipe.
        fund(forge, xiphos);
        assertFalse(menu.m_6366_(player, button), "cooling down");
        assertTrue(forge.canAfford(xiphos));
        tick(60);
        seed(1000, false);
        assertTrue(menu.m_6366_(player, button));
        assertEquals(1, forge.outcome);
        assertFalse(forge.canAfford(xiphos), "a failure spends the recipe");
        // Only the two accepted crafts count as attempts. The shortage and the cooldown refusal do
        // not.
        assertEquals(2, forge.attempts);

        tick(60);
        Catalog.Weapon scythe = weapon("chronos_scythe");
        fund(forge, scythe);
        // chronos_scythe is only allowed at a corrupted forge, and hero_xiphos only at a plain
        // one.
        assertFalse(menu.m_6366_(player, ForgeMenu.CRAFT_BASE + Catalog.WEAPONS.indexOf(scythe)), "no corrupted relic at a plain forge");
        forge.corrupted = true;
        fund(forge, xiphos);
        assertFalse(menu.m_6366_(player, button), "no plain relic at a blood forge");
        assertTrue(menu.m_6366_(player, ForgeMenu.CRAFT_BASE + Catalog.WEAPONS.indexOf(scythe)));
        // With 39 weapons the valid indices are 0 to 38, so index 39 and CRAFT_BASE minus 1 both
        // fall outside the craft range.
        assertFalse(menu.m_6366_(player, ForgeMenu.CRAFT_BASE + 39));
        assertFalse(menu.m_6366_(player, ForgeMenu.CRAFT_BASE - 1));
        // A spectator cannot press any button, even deposit.
        player.spectator = true;
        assertFalse(menu.m_6366_(player, 1));
    }

    /**
     * The client copy is built through the menu type's factory from the server menu's container id
     * and a buffer holding the forge position. m_38946_ then pushes the data across.
     */
    @Test void menuDataReachesTheClientCopyAndValidity() {
        ForgeEntity forge = placeForge(pos);
        ForgeMenu menu = open();
        ForgeMenu copy = Hephaestus.FORGE_MENU.get().factory.create(menu.f_38840_, player.m_150109_(), new FriendlyByteBuf().writeBlockPos(pos));
        menu.clientCopy = copy;
        // 70,000 and 123,456 are both above 65,535, so these values check that data wider than 16
        // bits survives the sync.
        forge.store(Catalog.materialIndex("adamant"), 70_000);
        forge.attempts = 123_456;
        forge.outcome = 2;
        forge.corrupted = true;
        menu.m_38946_();
        assertEquals(70_000, copy.amount("adamant"));
        assertEquals(123_456, copy.attempts());
        assertEquals(2, copy.outcome());
        assertTrue(copy.blood());
        // A made-up weapon costing exactly 70,000 adamant shows that afford reads the synced
        // amounts.
        assertTrue(copy.afford(new Catalog.Weapon("x", "x", true, 0, "", "", "", "", 1, List.of(new Catalog.Cost("adamant", 70_000)))));
        assertFalse(copy.m_6366_(player, 1), "the client copy has no forge");

        assertTrue(menu.m_6875_(player));
        // At z 9 the player is 8.5 blocks along z from the centre of the forge block at z 0.5.
        player.m_7678_(2.5, 64, 9, 0, 0);
        assertFalse(menu.m_6875_(player), "more than 8 blocks away");
        player.m_7678_(2.5, 64, 2, 0, 0);
        // Replacing the forge with another block state must invalidate the menu and refuse its
        // buttons.
        level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        assertFalse(menu.m_6875_(player), "a removed forge");
        assertFalse(menu.m_6366_(player, 1));
    }

    /**
     * Checks what a forge saves to its tag and how a second forge restores from it.
     */
    @Test void saveAndLoad() {
        ForgeEntity forge = placeForge(pos);
        forge.store(Catalog.materialIndex("blood"), 5);
        forge.attempts = 7;
        // Only the block state's BLOOD is set here, not the entity's corrupted flag, yet the save
        // still records Corrupted.
        level.m_46597_(pos, level.m_8055_(pos).m_61124_(HephaestusForgeBlock.BLOOD, true));
        CompoundTag tag = new CompoundTag();
        forge.m_183515_(tag);
        assertEquals(5, tag.m_128469_("Bank").m_128451_("blood"));
        assertTrue(tag.m_128471_("Corrupted"), "blood by its state alone saves as corrupted");

        // The saved tag is loaded into a second forge at -3,64,0, after being edited with a
        // negative bronze amount and an unknown material name.
        BlockPos other = new BlockPos(-3, 64, 0);
        ForgeEntity loaded = placeForge(other);
        tag.m_128469_("Bank").m_128405_("bronze", -4);
        tag.m_128469_("Bank").m_128405_("unknown", 9);
        loaded.m_142466_(tag);
        loaded.onLoad();
        // The negative amount loads as 0. The unknown name is not stored under any material.
        assertEquals(5, loaded.stored(Catalog.materialIndex("blood")));
        assertEquals(0, loaded.stored(Catalog.materialIndex("bronze")));
        assertEquals(7, loaded.attempts);
        assertTrue(level.m_8055_(other).m_61143_(HephaestusForgeBlock.BLOOD), "onLoad restores BLOOD");
    }

    /**
     * The console runs at permission level 4 with no entity. The guest runs at level 0 as the
     * player. status works for the guest with or without a leading slash.
     */
    @Test void commands() throws Exception {
        CommandSourceStack console = new CommandSourceStack(level, 4, null), guest = new CommandSourceStack(level, 0, player);
        server.run(guest, "hephaestus status");
        assertEquals("No world shaping is under way.", lastMessage());
        WorldShaper.get(level).enqueue(level, new BlockPos(0, 63, 0), 40, WorldShaper.Mode.CRATER, player.m_20148_());
        server.run(guest, "/hephaestus status");
        assertEquals("Shaping jobs queued: 1; the first, Crater, is 0% done.", lastMessage());
        // cancel and kit are refused to the guest. kit is also refused to the console, which has
        // no player to give items to.
        assertThrows(CommandSyntaxException.class, () -> server.run(guest, "hephaestus cancel"));
        assertThrows(CommandSyntaxException.class, () -> server.run(guest, "hephaestus kit"));
        assertThrows(CommandSyntaxException.class, () -> server.run(console, "hephaestus kit"));
        server.run(console, "hephaestus cancel");
        assertEquals(0, WorldShaper.get(level).size());
        // The player's own command source, from a player joined at level 4, may run kit.
        server.run(player.createCommandSourceStack(), "hephaestus kit");
        // FORGE is a block and LEDGER an item. Both are cast to ItemLike and compared by the item
        // they give.
        for (RegistryObject<?> o : List.of(Hephaestus.FORGE, Hephaestus.LEDGER)) assertTrue(player.m_150109_().items.stream().anyMatch(s -> s.m_41720_() == ((net.minecraft.world.level.ItemLike) o.get()).m_5456_()));
        assertEquals(4, count("blood"));
        for (String id : List.of("hero_xiphos", "hephaestus_hammer", "apollo_harp", "chronos_scythe")) assertEquals(1, count(id));
    }
}
