/*
 * Checks the relic items and Powers. It covers the ledger book and its one-time rewrite of an old
 * codex, tooltips, attribute modifiers, use animations, ultimate-mode cycling, charging and
 * release, and each power's effect on mobs, players and blocks. Most tests cast straight through
 * Powers.cast with the player looking down at the grass below. They then read health, effects, the
 * cooldown left and the WorldShaper's saved job list. jobs turns the saved list into strings such
 * as MOUNTAIN15, mode followed by radius.
 */
package alya.hephaestus;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RelicTest extends Host {
    /** Looking straight down from the ground at 0,64,0, the target is the grass at 0,63,0. */
    final BlockPos target = new BlockPos(0, 63, 0);

    @BeforeEach void lookDown() { player.xRot = 90; }
    /**
     * Casts with a new stack and returns it, so its cooldown can be read afterwards.
     */
    ItemStack cast(String id) { ItemStack s = new ItemStack(item(id)); Powers.cast(player, weapon(id), s, false); return s; }
    /**
     * The end tick of the item's cooldown minus the current game time. For example, a 100-tick
     * cooldown set at the current time reads 100. An item with no cooldown gives zero minus the
     * time.
     */
    long cooldown(ItemStack s) { return player.m_36335_().ends.getOrDefault(s.m_41720_(), 0L) - level.m_46467_(); }
    /**
     * Removes every Monster, then spawns one at 2.5,64,0.5, east of the target, so each cast meets
     * exactly one.
     */
    Monster fresh() { level.entities.removeIf(e -> e instanceof Monster); return monster(2.5, 64, .5); }
    List<String> jobs() {
        // Saves the shaper into a new tag and reads back its Jobs list of compound tags, type 10.
        ListTag l = WorldShaper.get(level).m_7176_(new CompoundTag()).m_128437_("Jobs", 10);
        return IntStream.range(0, l.size()).mapToObj(i -> l.m_128728_(i).m_128461_("Mode") + l.m_128728_(i).m_128451_("Radius")).toList();
    }

    /**
     * Using the ledger must turn the held stack into an Items.f_42615_ stack. It has ten
     * translated pages, none left as a raw "book." key, and is named Forge Ledger.
     */
    @Test void ledgerGivesTheBookAndRewritesOnlyAnOldCodex() throws Exception {
        player.m_21008_(MAIN_HAND, new ItemStack(Hephaestus.LEDGER.get()));
        Hephaestus.LEDGER.get().m_7203_(level, player, MAIN_HAND);
        ItemStack book = player.m_21120_(MAIN_HAND);
        assertTrue(book.m_150930_(Items.f_42615_));
        ListTag pages = book.m_41783_().m_128437_("pages", 8);
        assertEquals(10, pages.size());
        for (int i = 0; i < 10; i++) assertFalse(Component.Serializer.m_130701_(pages.m_128778_(i)).getString().startsWith("book."), "page " + i);
        assertEquals("Forge Ledger", Component.Serializer.m_130701_(book.m_41783_().m_128469_("display").m_128461_("Name")).getString());

        // The old codex's first page is read from LedgerItem's private constant through
        // reflection.
        var field = LedgerItem.class.getDeclaredField("LEGACY_FIRST_PAGE");
        field.setAccessible(true);
        String first = Component.Serializer.m_130703_(Component.m_237113_((String) field.get(null)));
        // Case 0 leaves the old codex as built and must be rewritten. Each of cases 1 to 7 changes
        // one detail, and that alone must stop the rewrite. The details are a version tag of 0,
        // another author, another title, nine pages, an unparseable first page, different first
        // page text, and compound pages where strings are expected.
        List<Consumer<CompoundTag>> flaws = List.of(t -> {}, t -> t.m_128405_("HephaestusCodexVersion", 0), t -> t.m_128359_("author", "Someone"),
                t -> t.m_128359_("title", "Codex of Hephaestus"), t -> t.m_128437_("pages", 8).remove(9), t -> t.m_128437_("pages", 8).set(0, StringTag.m_129297_("{broken")),
                t -> t.m_128437_("pages", 8).set(0, StringTag.m_129297_("\"Another first page\"")),
                t -> { ListTag l = new ListTag(); for (int i = 0; i < 10; i++) l.add(new CompoundTag()); t.m_128365_("pages", l); });
        for (int k = 0; k < flaws.size(); k++) {
            ItemStack old = new ItemStack(Items.f_42615_);
            CompoundTag tag = old.m_41784_();
            tag.m_128359_("author", "Nora");
            tag.m_128359_("title", "Codex d’Héphaïstos");
            ListTag list = new ListTag();
            list.add(StringTag.m_129297_(first));
            for (int i = 1; i < 10; i++) list.add(StringTag.m_129297_("\"\""));
            tag.m_128365_("pages", list);
            flaws.get(k).accept(tag);
            // A rewrite is detected by identity: the pages tag must be a new object afterwards.
            Object before = tag.get("pages");
            player.m_21008_(MAIN_HAND, old);
            // Posts the right-click item event on the Forge bus, as the host does when the player
            // uses an item.
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, MAIN_HAND));
            assertEquals(k == 0, tag.get("pages") != before, "case " + k);
            if (k == 0) assertEquals(1, tag.m_128451_("HephaestusCodexVersion"));
        }
    }

    /**
     * Checks tooltips, attribute modifiers, use animations and what using a relic does.
     */
    @Test void relicTooltipAttributesAndUse() {
        RelicItem hammer = (RelicItem) item("hephaestus_hammer");
        ItemStack s = new ItemStack(hammer);
        s.m_41784_().m_128359_("ForgedBy", "Alice");
        List<Component> lines = new ArrayList<>();
        hammer.m_7373_(s, level, lines, null);
        // The hephaestus_hammer's tooltip shows rarity, description, three usage hints, the
        // current ultimate (Eden when none is stored) and the ForgedBy name.
        assertEquals(List.of("Demigod, 1 in 100,000", "Hammers the land into a mountain.", "Hold use and release to cast its power", "Charge for five seconds to cast its ultimate",
                "Sneak and use to change the ultimate", "Ultimate: Eden", "Forged by Alice"), lines.stream().map(Component::getString).toList());
        assertEquals(ChatFormatting.GOLD, ((MutableComponent) lines.get(0)).getStyle().color());
        lines.clear();
        item("ares_blade").m_7373_(new ItemStack(item("ares_blade")), level, lines, null);
        // ares_blade without a ForgedBy tag shows only three lines, with a red first line.
        assertEquals(3, lines.size());
        assertEquals(ChatFormatting.RED, ((MutableComponent) lines.get(0)).getStyle().color());

        // The main hand gets two modifiers, one of them worth 20 for attribute f_22281_. The off
        // hand gets none.
        assertEquals(20, hammer.m_7167_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_).iterator().next().amount());
        assertEquals(2, hammer.m_7167_(EquipmentSlot.MAINHAND).size());
        assertTrue(hammer.m_7167_(EquipmentSlot.OFFHAND).isEmpty());
        assertEquals(UseAnim.BOW, item("apollo_harp").m_6164_(s));
        assertEquals(UseAnim.SPEAR, hammer.m_6164_(s));

        player.m_21008_(MAIN_HAND, s);
        // Sneak-use on the hammer cycles the ultimate. Starting after Eden it goes Mountain,
        // Village, Temple, Crater and wraps back to Eden.
        player.sneaking = true;
        List<String> modes = new ArrayList<>();
        for (int i = 0; i < 5; i++) { hammer.m_7203_(level, player, MAIN_HAND); modes.add(lastMessage()); }
        assertEquals(List.of("Ultimate: Mountain", "Ultimate: Village", "Ultimate: Temple", "Ultimate: Crater", "Ultimate: Eden"), modes);
        ItemStack scythe = new ItemStack(item("chronos_scythe"));
        // A stored WorldMode of 4 on the scythe moves on to Erase, unlike the hammer's cycle.
        scythe.m_41784_().m_128405_("WorldMode", 4);
        player.m_21008_(MAIN_HAND, scythe);
        item("chronos_scythe").m_7203_(level, player, MAIN_HAND);
        assertEquals("Ultimate: Erase", lastMessage());
        player.m_21008_(MAIN_HAND, new ItemStack(item("hero_xiphos")));
        assertEquals(InteractionResult.CONSUME, item("hero_xiphos").m_7203_(level, player, MAIN_HAND).result(), "a lower tier charges even when sneaking");
        assertSame(player.m_21120_(MAIN_HAND), player.useItem);
        // Putting the item on a 10-tick cooldown makes use fail.
        player.m_36335_().m_41524_(item("hero_xiphos"), 10);
        assertEquals(InteractionResult.FAIL, item("hero_xiphos").m_7203_(level, player, MAIN_HAND).result());
    }

    /**
     * The remaining-use argument is 72000 minus the ticks held.
     */
    @Test void chargeAndRelease() {
        RelicItem hammer = (RelicItem) item("hephaestus_hammer");
        ItemStack s = new ItemStack(hammer);
        // Of elapsed 19, 20, 30, 80, 100 and 120 ticks, 19 and 30 report nothing, 20 and 80 report
        // 20% and 80%, and both 100 and 120 report ready.
        for (int elapsed : new int[]{19, 20, 30, 80, 100, 120}) hammer.m_5929_(level, player, s, 72000 - elapsed);
        assertEquals(List.of("Charging the ultimate: 20%", "Charging the ultimate: 80%", "Ultimate ready: release to reshape 15 chunks across.",
                "Ultimate ready: release to reshape 15 chunks across."), player.messages.stream().map(Component::getString).toList());
        // hero_xiphos reports no charging, so the message count stays at four.
        item("hero_xiphos").m_5929_(level, player, new ItemStack(item("hero_xiphos")), 72000 - 40);
        assertEquals(4, player.messages.size());

        // Released after 99 ticks the hammer casts its ordinary power, a MOUNTAIN job of radius
        // 15.
        hammer.m_5551_(s, level, player, 72000 - 99);
        assertEquals(List.of("MOUNTAIN15"), jobs());
        // The first release set a cooldown, which is cleared so the second release is not refused.
        player.m_36335_().ends.clear();
        // At 100 ticks the ultimate queues EDEN with radius 120: 15 chunks is 240 blocks across,
        // and half of that is 120.
        hammer.m_5551_(s, level, player, 72000 - 100);
        assertEquals(List.of("MOUNTAIN15", "EDEN120"), jobs());
        assertEquals(1200, cooldown(s));
        assertEquals("Eden begins, 15 chunks across.", lastMessage());
        player.m_36335_().ends.clear();
        // A spectator's release queues nothing.
        player.spectator = true;
        hammer.m_5551_(s, level, player, 0);
        assertEquals(2, jobs().size());
    }

    /**
     * Each cast meets a new monster from fresh. Health values are what is left after the hit.
     */
    @Test void powersOnLivingThings() {
        cast("hermes_caduceus");
        assertEquals(2, player.effects.get(MobEffects.f_19596_).amplifier());
        Monster m = fresh();
        assertEquals(100, cooldown(cast("perseus_harpe")));
        assertEquals(6, m.effects.get(MobEffects.f_19597_).amplifier());
        assertEquals(12, m.health);
        m = fresh();
        cast("boreas_javelin");
        assertEquals(300, m.frozenTicks);
        m = fresh();
        cast("achilles_spear");
        assertEquals(1, player.effects.get(MobEffects.f_19600_).amplifier());
        assertEquals(12, m.health);
        assertTrue(m.motion.f_82479_ > 0 && m.motion.y == .4, "pushed away from the target");
        m = fresh();
        assertEquals(240, cooldown(cast("zeus_keraunos")));
        assertFalse(m.m_6084_());
        assertEquals(1, level.entities.stream().filter(e -> e instanceof LightningBolt b && b.visualOnly).count());
        m = fresh();
        // apollo_harp raises the player's health from 5 to 17 and leaves an arrow with 12 base
        // damage and crit set that cannot be picked up.
        player.health = 5;
        cast("apollo_harp");
        assertEquals(17, player.health);
        assertEquals(14, m.health);
        Arrow arrow = (Arrow) level.entities.stream().filter(e -> e instanceof Arrow).findFirst().orElseThrow();
        assertTrue(arrow.baseDamage == 12 && arrow.crit && arrow.f_36705_ == AbstractArrow.Pickup.DISALLOWED);
        m = fresh();
        // A second monster at x 25, far from the target, must still get odysseus_bow's effect.
        Monster far = monster(25, 64, 0);
        cast("odysseus_bow");
        assertNotNull(far.effects.get(MobEffects.f_19619_));
        m = fresh();
        Villager villager = net.minecraft.world.entity.EntityType.f_20492_.m_20615_(level);
        villager.m_7678_(1.5, 64, .5, 0, 0);
        level.m_7967_(villager);
        cast("hero_xiphos");
        assertEquals(13, m.health);
        assertEquals(20, villager.health, "plain relics spare what is no monster");
        m = fresh();
        // keres_claws hits both the monster and the villager. Two hits at 4 each take the player
        // from 10 to 18.
        player.health = 10;
        cast("keres_claws");
        assertEquals(12, m.health);
        assertTrue(villager.health < 20);
        assertEquals(18, player.health, "SOUL heals 4 for each hit");
        assertNotNull(m.effects.get(MobEffects.f_19615_));
        m = fresh();
        cast("eris_bow");
        assertNotNull(m.effects.get(MobEffects.f_19614_));
    }

    /**
     * A second player at level 0 stands 2.5 blocks east. ares_blade only hurts them when
     * HURT_PLAYERS is on, the server allows pvp and they are not creative. In that case their
     * health drops from 20 to 11.
     */
    @Test void otherPlayersAreSparedUnlessAllowed() {
        ServerPlayer bob = server.join("Bob", 0);
        bob.m_7678_(2.5, 64, .5, 0, 0);
        cast("ares_blade");
        assertEquals(20, bob.health);
        ForgeConfig.HURT_PLAYERS.set(true);
        // Each repeat cast first clears the cooldown map so it is not refused.
        player.m_36335_().ends.clear();
        server.pvp = false;
        cast("ares_blade");
        assertEquals(20, bob.health);
        player.m_36335_().ends.clear();
        server.pvp = true;
        bob.creative = true;
        cast("ares_blade");
        assertEquals(20, bob.health);
        player.m_36335_().ends.clear();
        bob.creative = false;
        cast("ares_blade");
        assertEquals(11, bob.health);
        player.m_36335_().ends.clear();
        cast("hero_xiphos");
        assertEquals(11, bob.health, "plain relics never hurt players");
    }

    /**
     * Checks the block and job effects of the world-shaping powers.
     */
    @Test void powersOnTheWorld() {
        cast("athena_spear");
        // athena_spear raises a marble wall 7 wide, x -3 to 3, and 3 high, y 64 to 66, along z 0.
        for (int dx = -3; dx <= 3; dx++) for (int y = 64; y <= 66; y++) assertTrue(level.m_8055_(new BlockPos(dx, y, 0)).m_60713_(Hephaestus.MARBLE.get()));
        assertEquals(160, cooldown(new ItemStack(item("athena_spear"))));
        player.m_7678_(.5, 64, 3.5, 0, 90);
        // A block already at 1,64,3 must survive the trident, which places water only where it
        // replaces something.
        level.m_46597_(new BlockPos(1, 64, 3), Blocks.f_50069_.m_49966_());
        cast("poseidon_trident");
        assertTrue(level.m_8055_(new BlockPos(0, 64, 3)).m_60713_(Blocks.f_49990_));
        assertTrue(level.m_8055_(new BlockPos(1, 64, 3)).m_60713_(Blocks.f_50069_), "water only replaces");
        level.m_46597_(new BlockPos(2, 64, 5), Blocks.f_50092_.m_49966_());
        level.m_46597_(new BlockPos(-2, 63, 5), Hephaestus.DEAD_SOIL.get().m_49966_());
        cast("demeter_sickle");
        assertEquals(7, level.m_8055_(new BlockPos(2, 64, 5)).m_61143_(CropBlock.f_52244_));
        assertTrue(level.m_8055_(new BlockPos(-2, 63, 5)).m_60713_(Blocks.f_50440_));
        // The limit is raised to nine so all nine casts below queue, in the order cast.
        ForgeConfig.JOB_LIMIT.set(9);
        for (String id : List.of("hestia_brand", "hera_sceptre", "asclepius_rod", "dionysus_thyrsus", "gaia_staff", "hephaestus_hammer", "medusa_glaive", "thanatos_scythe", "nyx_dagger"))
            cast(id);
        assertEquals(List.of("TEMPLE9", "VILLAGE23", "EDEN6", "EDEN9", "EDEN15", "MOUNTAIN15", "WITHER5", "WITHER9", "CRATER9"), jobs());

        // With nine jobs already queued, ares_blade's cast is refused with this message but still
        // gets a 60-tick cooldown.
        ItemStack refused = cast("ares_blade");
        assertEquals(60, cooldown(refused));
        assertEquals("World shaping is unavailable here.", lastMessage());

        ServerPlayer bob = server.join("Bob", 0);
        bob.xRot = 90;
        bob.m_7678_(5.5, 64, 5.5, 0, 0);
        // The new DimensionType is ultraWarm, and the trident then places no water.
        level.dimensionType = new DimensionType(true);
        Powers.cast(bob, weapon("poseidon_trident"), new ItemStack(item("poseidon_trident")), false);
        assertTrue(level.m_8055_(new BlockPos(5, 64, 5)).m_60795_(), "no water where it is ultraWarm");
        // Shrinking the border to 4 puts the target at 5,65,5 outside it. athena_spear then places
        // nothing and sets no cooldown.
        level.m_6857_().size = 4;
        ItemStack outside = new ItemStack(item("athena_spear"));
        Powers.cast(bob, weapon("athena_spear"), outside, false);
        assertFalse(bob.m_36335_().ends.containsKey(item("athena_spear")), "a target outside the border casts nothing");
        assertTrue(level.m_8055_(new BlockPos(5, 65, 5)).m_60795_());
    }
}
