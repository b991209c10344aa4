/*
 * Base class for the test classes: loads the mods once per test class and gives each test a new
 * server with one joined player. Before each test it also puts four config values back to known
 * defaults, since tests change them. The helpers tick the server, look up items and catalog
 * weapons by id, fill and count the player's inventory, place a forge, right-click a block, read
 * the last chat line and spawn a hostile mob.
 */
package alya.hephaestus;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** The mod loaded as the host loads it, and a fresh server with one player for each test. */
public abstract class Host {
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeAll static void load() throws Exception { ModLoader.loadMods(); }
    @BeforeEach void start() {
        // Tests change these values, so they are reset before each test. A DIAMETER of 15 is what
        // RelicTest's "15 chunks across" messages show.
        ForgeConfig.ALLOW_WORLD_POWERS.set(true);
        ForgeConfig.HURT_PLAYERS.set(false);
        ForgeConfig.JOB_LIMIT.set(8);
        ForgeConfig.DIAMETER.set(15);
        server = new MinecraftServer();
        level = server.overworld;
        // The player joins at permission level 4, which ForgeTest relies on to run the kit command
        // from the player's own source.
        player = server.join("Alice", 4);
    }
    protected void tick(int n) { for (int i = 0; i < n; i++) server.tick(); }
    /**
     * Looks in the material items first, then the weapon items. getOrDefault evaluates the weapon
     * lookup even when the material is found. An id in neither map gives null and throws on get.
     */
    protected static Item item(String id) { return Hephaestus.MATERIAL_ITEMS.getOrDefault(id, Hephaestus.WEAPON_ITEMS.get(id)).get(); }
    /**
     * Throws NoSuchElementException for an id that is not in the catalog.
     */
    protected static Catalog.Weapon weapon(String id) { return Catalog.WEAPONS.stream().filter(w -> w.id().equals(id)).findFirst().orElseThrow(); }
    protected void give(String id, int n) { player.m_150109_().m_36054_(new ItemStack(item(id), n)); }
    /**
     * Sums the stack sizes of every inventory stack holding that item.
     */
    protected int count(String id) { return player.m_150109_().items.stream().filter(s -> s.m_150930_(item(id))).mapToInt(ItemStack::m_41613_).sum(); }
    /**
     * Sets the forge's default state at pos and returns the block entity placed there.
     */
    protected ForgeEntity placeForge(BlockPos pos) { level.m_46597_(pos, Hephaestus.FORGE.get().m_49966_()); return (ForgeEntity) level.m_7702_(pos); }
    /** The player right-clicks the block at pos, as the host calls its use. */
    protected void rightClick(BlockPos pos) { level.m_8055_(pos).m_60734_().m_6227_(level.m_8055_(pos), level, pos, player, net.minecraft.world.InteractionHand.MAIN_HAND, null); }
    /**
     * Throws if the player has received no message yet.
     */
    protected String lastMessage() { return player.messages.get(player.messages.size() - 1).getString(); }
    protected Monster monster(double x, double y, double z) { Monster m = new Monster(level); m.m_7678_(x, y, z, 0, 0); level.m_7967_(m); return m; }

    /**
     * A Mob that also implements Enemy. RelicTest contrasts it with a villager to tell
     * monster-only powers from others. Its entity type has no factory and a 0.6 by 1.95 size.
     */
    public static class Monster extends Mob implements Enemy {
        public Monster(Level level) { super(new EntityType<>(null, .6f, 1.95f), level); }
    }
}
