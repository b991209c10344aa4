/*
 * Runs every WorldShaper mode to its end and checks sample blocks, spawned entities and the
 * completion message. It also covers the job limit, progress reports, saving and loading with an
 * unknown mode, turning world powers off, the world border, and a job that fails on a block read.
 * Each mode in the first test sits 100 blocks apart along x, so the areas, at most radius 23,
 * never overlap.
 */
package alya.hephaestus;

import static alya.hephaestus.WorldShaper.Mode.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.junit.jupiter.api.Test;

class WorldShaperTest extends Host {
    /**
     * Enqueues at (x, 63, 0) and ticks until the queue empties, at most 2000 ticks, so a stuck job
     * fails the test instead of hanging.
     */
    void run(ServerLevel level, int x, int radius, WorldShaper.Mode mode) {
        assertTrue(WorldShaper.get(level).enqueue(level, new BlockPos(x, 63, 0), radius, mode, player.m_20148_()));
        for (int i = 0; i < 2000 && WorldShaper.get(level).size() > 0; i++) tick(1);
        assertEquals(0, WorldShaper.get(level).size());
        // The message starts with the mode name in lower case with a capital first letter, for
        // example "Crater complete: 57 blocks changed.". The count must be positive with no
        // leading zero.
        assertTrue(lastMessage().matches(mode.name().charAt(0) + mode.name().substring(1).toLowerCase() + " complete: [1-9]\\d* blocks changed\\."), lastMessage());
    }
    BlockState at(int x, int y, int z) { return level.m_8055_(new BlockPos(x, y, z)); }

    @Test void eachModeRunsToItsEnd() {
        // Dead soil inside the Eden area must become f_50493_.
        level.m_46597_(new BlockPos(2, 62, 0), Hephaestus.DEAD_SOIL.get().m_49966_());
        run(level, 0, 9, EDEN);
        assertTrue(at(2, 62, 0).m_60713_(Blocks.f_50493_));
        assertTrue(at(6, 68, 6).m_60713_(Blocks.f_49999_) && at(5, 67, 6).m_61143_(LeavesBlock.f_54419_));
        // Only one entity whose class is exactly Mob is allowed; Host's Monster is a subclass, so
        // it is not counted.
        assertEquals(1, level.entities.stream().filter(e -> e.getClass() == Mob.class).count(), "one animal");

        run(level, 100, 10, MOUNTAIN);
        assertTrue(at(100, 67, 0).m_60713_(Blocks.f_50440_) && at(100, 65, 0).m_60713_(Blocks.f_50493_) && at(100, 63, 0).m_60713_(Blocks.f_50069_));

        run(level, 200, 9, TEMPLE);
        assertTrue(at(200, 63, 0).m_60713_(Hephaestus.MARBLE.get()) && at(200, 70, 0).m_60713_(Hephaestus.MARBLE.get()));
        assertTrue(at(206, 64, -6).m_60713_(Blocks.f_50283_) && at(200, 66, 0).m_60713_(Blocks.f_50386_) && at(200, 72, 6).m_60713_(Blocks.f_50333_));

        run(level, 300, 23, VILLAGE);
        assertEquals(7, at(309, 63, 7).m_61143_(FarmBlock.f_53243_));
        assertTrue(at(311, 63, 7).m_60713_(Blocks.f_49990_) && at(300, 63, 5).m_60713_(Blocks.f_152481_) && at(300, 64, 0).m_60713_(Blocks.f_50680_));
        assertEquals(7, at(309, 64, 7).m_61143_(CropBlock.f_52244_));
        assertEquals(DoubleBlockHalf.UPPER, at(300, 66, 13).m_61143_(DoorBlock.f_52730_));
        assertTrue(at(290, 65, -11).m_60713_(Blocks.f_50018_));
        // A radius-23 village must leave exactly three persistent villagers of profession
        // f_35590_.
        assertEquals(3, level.entities.stream().filter(e -> e instanceof Villager v && v.persistent && v.m_7141_().profession() == VillagerProfession.f_35590_).count());

        run(level, 400, 8, CRATER);
        // At the centre the crater empties y 59 to 63 and lines y 58 with dead soil.
        assertTrue(at(400, 58, 0).m_60713_(Hephaestus.DEAD_SOIL.get()) && at(400, 59, 0).m_60795_() && at(400, 63, 0).m_60795_());

        // The player is moved to the wither centre as the job's owner. The monster two blocks away
        // must die, but the owner must live.
        player.m_7678_(500.5, 64, .5, 0, 0);
        Monster monster = monster(502, 64, 0);
        run(level, 500, 6, WITHER);
        // Dead soil reaches down to y 61 at the centre, and y 60 is left as it was.
        assertTrue(at(500, 63, 0).m_60713_(Hephaestus.DEAD_SOIL.get()) && at(500, 61, 0).m_60713_(Hephaestus.DEAD_SOIL.get()) && at(500, 60, 0).m_60713_(Blocks.f_50069_));
        assertFalse(monster.m_6084_());
        assertTrue(player.m_6084_(), "the owner is spared");

        player.m_7678_(600.5, 64, .5, 0, 0);
        run(level, 600, 3, ERASE);
        // Erase clears down to y 0 and leaves dead soil at y -60.
        assertTrue(at(600, 0, 0).m_60795_() && at(600, -60, 0).m_60713_(Hephaestus.DEAD_SOIL.get()));
        assertTrue(player.m_6084_());
    }

    @Test void refusalsProgressSaveAndFailure() {
        WorldShaper shaper = WorldShaper.get(level);
        BlockPos centre = new BlockPos(0, 63, 0);
        // The block budget is kept small at 128, and the limit of one job makes the second enqueue
        // fail.
        ForgeConfig.BLOCK_BUDGET.set(128);
        ForgeConfig.JOB_LIMIT.set(1);
        assertTrue(shaper.enqueue(level, centre, 40, CRATER, player.m_20148_()));
        assertFalse(shaper.enqueue(level, centre, 8, CRATER, player.m_20148_()), "the job limit");
        tick(100);
        assertTrue(lastMessage().matches("Crater: \\d+% done"), lastMessage());

        CompoundTag saved = shaper.m_7176_(new CompoundTag());
        // bogus comes from a second save, so giving it an unknown mode does not change the first
        // job in saved.
        CompoundTag bogus = shaper.m_7176_(new CompoundTag()).m_128437_("Jobs", 10).m_128728_(0);
        bogus.m_128359_("Mode", "BOGUS");
        saved.m_128437_("Jobs", 10).add(bogus);
        WorldShaper loaded = WorldShaper.load(saved);
        assertEquals(1, loaded.size(), "an unknown mode is dropped");
        // The loaded shaper is ticked directly against level; the server does not tick it. A
        // radius-40 crater ends with dead soil at y 35 and air at y 36.
        for (int i = 0; i < 5000 && loaded.size() > 0; i++) loaded.tick(level);
        assertTrue(at(0, 35, 0).m_60713_(Hephaestus.DEAD_SOIL.get()) && at(0, 36, 0).m_60795_(), "the loaded job resumes to the end");

        ForgeConfig.ALLOW_WORLD_POWERS.set(false);
        tick(1);
        // With world powers off, one tick empties the queue and enqueue refuses new jobs.
        assertEquals(0, shaper.size(), "turning powers off cancels");
        assertFalse(shaper.enqueue(level, centre, 8, CRATER, player.m_20148_()));
        ForgeConfig.ALLOW_WORLD_POWERS.set(true);
        // With the border at size 10, a centre at x 20 lies outside it.
        level.m_6857_().size = 10;
        assertFalse(shaper.enqueue(level, new BlockPos(20, 63, 0), 8, CRATER, player.m_20148_()), "outside the border");

        ServerLevel broken = new ServerLevel(server) {
            // This level's game time is pinned at 100, and any block read at y 62 throws.
            @Override public long m_46467_() { return 100; }
            @Override public BlockState m_8055_(BlockPos p) { if (p.y() == 62) throw new IllegalStateException("unreadable"); return super.m_8055_(p); }
        };
        server.levels.add(broken);
        ForgeConfig.JOB_LIMIT.set(2);
        // A limit of 2 lets both jobs queue. The loop stops once the failed job has been dropped
        // and one remains.
        for (int i = 0; i < 2; i++) assertTrue(WorldShaper.get(broken).enqueue(broken, centre, 4, CRATER, player.m_20148_()));
        for (int i = 0; i < 100 && WorldShaper.get(broken).size() > 1; i++) tick(1);
        assertEquals(1, WorldShaper.get(broken).size());
        assertEquals("World shaping was interrupted.", lastMessage(), "no progress is reported, on a report tick, for the failed job");
    }
}
