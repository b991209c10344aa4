/*
 * Queues area-shaping jobs for one server level and carries them out a little at a time across
 * ticks, storing the queue as saved level data. Callers add jobs through enqueue, and tick
 * advances only the head of the deque. It walks that job's columns chunk by chunk, requesting each
 * chunk under a TICKET ticket and waiting for its future before touching blocks. Each column is
 * processed from a mode-specific start height down to a floor, with blocks chosen by desired,
 * village and temple. Finished jobs notify their owner and leave the queue, and save/load keep
 * each job's place in the walk.
 */
package alya.hephaestus;

import com.mojang.datafixers.util.Either;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Deque;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ChunkHolder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;

import org.slf4j.LoggerFactory;

/**
 * Every change to the queue or to a job's progress is followed by m_77762_, so m_7176_ writes the
 * current state.
 */
public final class WorldShaper extends SavedData {
    /**
     * The mode decides each column's start height and floor in step and the replacement block in
     * desired; displayName builds its key from the lower-cased constant, e.g. TEMPLE gives
     * "mode.hephaestus.temple".
     */
    public enum Mode {
        EDEN, MOUNTAIN, VILLAGE, TEMPLE, CRATER, WITHER, ERASE;
        public Component displayName() {
            return Component.m_237115_("mode.hephaestus." + name().toLowerCase(Locale.ROOT));
        }
    }

    private static final TicketType<ChunkPos> TICKET = TicketType.m_9465_("hephaestus_sculpt",
            Comparator.comparingLong(ChunkPos::m_45588_), 80);
    /**
     * FIFO queue in which only the head job is advanced, so jobs run one after another in enqueue
     * order.
     */
    private final Deque<Job> jobs = new ArrayDeque<>();

    /**
     * Returns the level's stored instance under "hephaestus_world_shaping", built by load when
     * data exists and by the no-argument constructor otherwise.
     */
    public static WorldShaper get(ServerLevel level) {
        return level.m_8895_().m_164861_(WorldShaper::load, WorldShaper::new, "hephaestus_world_shaping");
    }

    public int size() { return jobs.size(); }

    /**
     * Returns false without queuing when world powers are off, the queue already holds JOB_LIMIT
     * jobs, or the centre fails the world-border check. The radius is clamped to 1..240, so 0
     * becomes 1 and 500 becomes 240.
     */
    public boolean enqueue(ServerLevel level, BlockPos centre, int radius, Mode mode, UUID owner) {
        if (!ForgeConfig.ALLOW_WORLD_POWERS.get() || jobs.size() >= ForgeConfig.JOB_LIMIT.get()
                || !level.m_6857_().m_61937_(centre)) return false;
        jobs.add(new Job(centre, Math.max(1, Math.min(240, radius)), mode, owner));
        m_77762_();
        return true;
    }

    /**
     * Each job releases its chunk ticket before the queue is cleared; otherwise the last chunk a
     * job requested would stay ticketed.
     */
    public void cancel(ServerLevel level) {
        for (Job job : jobs) job.release(level);
        jobs.clear();
        m_77762_();
    }

    public Component status() {
        if (jobs.isEmpty()) return Component.m_237115_("message.hephaestus.world_idle");
        return Component.m_237110_("message.hephaestus.world_status", jobs.size(),
                jobs.peek().mode.displayName(), jobs.peek().progress());
    }

    /**
     * Spends at most BLOCK_BUDGET steps and about 4 ms (4,000,000 ns) on the head job, whichever
     * runs out first. A false step means it is waiting for a chunk, so work resumes next tick.
     * Turning world powers off cancels every queued job here.
     */
    public void tick(ServerLevel level) {
        if (jobs.isEmpty()) return;
        if (!ForgeConfig.ALLOW_WORLD_POWERS.get()) { cancel(level); return; }
        Job job = jobs.peek();
        int budget = ForgeConfig.BLOCK_BUDGET.get();
        long deadline = System.nanoTime() + 4_000_000L;
        try {
            while (budget-- > 0 && System.nanoTime() < deadline) {
                // Completion is checked before stepping, so the step that finishes the last column
                // is followed by finish and removal on the next iteration or tick.
                if (job.done()) {
                    job.finish(level); job.release(level); jobs.remove(); m_77762_(); break;
                }
                if (!job.step(level)) break;
                m_77762_();
            }
        } catch (RuntimeException ex) {
            // A runtime failure, including an unavailable chunk, drops only the head job; its
            // owner is told if online, and later jobs continue on following ticks.
            job.release(level); jobs.remove(); m_77762_();
            ServerPlayer player = level.m_7654_().m_6846_().m_11259_(job.owner);
            if (player != null) player.m_213846_(Component.m_237115_("message.hephaestus.world_interrupted"));
            LoggerFactory.getLogger("hephaestus").error("World shaping failed", ex);
        }
        // Every 100 game ticks, report progress on the job handled this tick, if it is still queued.
        if (level.m_46467_() % 100 == 0 && jobs.peek() == job) {
            ServerPlayer player = level.m_7654_().m_6846_().m_11259_(job.owner);
            if (player != null) player.m_5661_(Component.m_237110_("message.hephaestus.world_progress",
                    job.mode.displayName(), job.progress()), true);
        }
    }

    /**
     * Reads at most the first 32 entries of "Jobs". An entry whose mode is not a Mode constant
     * makes valueOf throw IllegalArgumentException, and that entry alone is skipped.
     */
    public static WorldShaper load(CompoundTag tag) {
        WorldShaper data = new WorldShaper();
        ListTag list = tag.m_128437_("Jobs", 10);
        for (int i = 0; i < Math.min(list.size(), 32); i++) {
            try { data.jobs.add(Job.load(list.m_128728_(i))); } catch (IllegalArgumentException ignored) {}
        }
        return data;
    }

    /**
     * Jobs are written in queue order, so load restores the same order and head job.
     */
    @Override public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Job job : jobs) list.add(job.save());
        tag.m_128365_("Jobs", list);
        return tag;
    }

    /**
     * A job covers the square of whole chunks around its circle. column indexes every x,z column
     * in that grid, 256 per chunk. y is the next height to handle, with Integer.MIN_VALUE meaning
     * the current column is not yet set up.
     */
    private static final class Job {
        final BlockPos centre;
        final int radius, minCX, minCZ, spanX, spanZ, total;
        final Mode mode;
        final UUID owner;
        int column, y = Integer.MIN_VALUE, floor, top;
        long changed;
        /**
         * requested, future and lifeProcessed describe only the chunk now in use, and release
         * resets all three.
         */
        ChunkPos requested;
        CompletableFuture<Either<ChunkAccess, ChunkHolder.ChunkLoadingFailure>> future;
        boolean lifeProcessed;

        /**
         * Chunk bounds use an arithmetic shift by 4, which floors negatives too. For example,
         * centre x -5 and radius 20 give minCX = -25>>4 = -2 and a last chunk of 15>>4 = 0, so
         * spanX = 3. With the same on z, total = 3*3*256 = 2304.
         */
        Job(BlockPos c, int radius, Mode mode, UUID owner) {
            centre = c.m_7949_(); this.radius = radius; this.mode = mode; this.owner = owner;
            minCX = (c.m_123341_() - radius) >> 4; minCZ = (c.m_123343_() - radius) >> 4;
            spanX = ((c.m_123341_() + radius) >> 4) - minCX + 1; spanZ = ((c.m_123343_() + radius) >> 4) - minCZ + 1;
            total = spanX * spanZ * 256;
        }

        boolean done() { return column >= total; }
        /**
         * The long cast keeps column*100 from overflowing int; for example, 1152 of 2304 gives 50.
         */
        int progress() { return Math.min(100, (int) ((long) column * 100 / total)); }

        void release(ServerLevel level) {
            // The ticket is removed with the same type, chunk, level 2 and value used when it was
            // added.
            if (requested != null) level.m_7726_().m_8438_(TICKET, requested, 2, requested);
            requested = null; future = null; lifeProcessed = false;
        }

        /**
         * Returns true after progress (a skipped column, a reached floor, or one height handled)
         * and false while waiting for a chunk. ci walks chunks row by row across spanX; local's
         * low 4 bits give x and its high bits give z. Example: spanX 3 and column 1000 give ci 3
         * and local 232, so cx = minCX, cz = minCZ+1, x offset 8 and z offset 14.
         */
        boolean step(ServerLevel level) {
            int ci = column / 256, local = column % 256;
            int cx = minCX + ci % spanX, cz = minCZ + ci / spanX;
            int x = (cx << 4) + (local & 15), z = (cz << 4) + (local >> 4);
            int dx = x - centre.m_123341_(), dz = z - centre.m_123343_();
            // Columns outside the circle are skipped without loading their chunk, which covers the
            // square grid's corners.
            if (dx * dx + dz * dz > radius * radius) { column++; y = Integer.MIN_VALUE; return true; }
            // Moving to another chunk releases the old ticket first, then requests the new chunk
            // and returns false, so the load is awaited across ticks.
            if (requested == null || requested.f_45578_ != cx || requested.f_45579_ != cz) {
                release(level);
                requested = new ChunkPos(cx, cz);
                level.m_7726_().m_8387_(TICKET, requested, 2, requested);
                future = level.m_7726_().m_8431_(cx, cz, ChunkStatus.f_62326_, true);
                return false;
            }
            // The ticket is added again on every step that uses this chunk.
            level.m_7726_().m_8387_(TICKET, requested, 2, requested);
            if (!future.isDone()) return false;
            if (future.join().left().isEmpty()) throw new IllegalStateException("Chunk indisponible " + requested);
            // The entity pass runs once per chunk, before any block in it changes.
            if (!lifeProcessed) {
                lifeProcessed = true;
                if (mode == Mode.WITHER || mode == Mode.ERASE) {
                    AABB area = new AABB(cx * 16, level.m_141937_(), cz * 16, cx * 16 + 16, level.m_151558_(), cz * 16 + 16);
                    ServerPlayer caster = level.m_7654_().m_6846_().m_11259_(owner);
                    for (LivingEntity entity : level.m_45976_(LivingEntity.class, area)) {
                        double ex = entity.m_20185_() - centre.m_123341_(), ez = entity.m_20189_() - centre.m_123343_();
                        // The owner and entities beyond the radius, measured horizontally, are
                        // spared.
                        if (entity.m_20148_().equals(owner) || ex * ex + ez * ez > radius * radius) continue;
                        if (entity instanceof Player player) {
                            // Players are hit only when HURT_PLAYERS allows it, the caster is
                            // online and passes m_7099_ against them, m_129799_ holds, and both
                            // m_7500_ and m_5833_ are false.
                            if (!ForgeConfig.HURT_PLAYERS.get() || caster == null || !caster.m_7099_(player)
                                    || !level.m_7654_().m_129799_() || player.m_7500_() || player.m_5833_()) continue;
                        }
                        entity.m_6469_(level.m_269111_().m_269425_(), 10000F);
                    }
                }
            }
            // top is one below the MOTION_BLOCKING height. For CRATER, a centre column with radius
            // 20 and centre y 70 gets floor 70 - (int)(20*0.72) = 56, but never less than 4 above
            // the minimum height. The square root cannot be negative because outside columns were
            // skipped earlier.
            if (y == Integer.MIN_VALUE) {
                top = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z) - 1;
                switch (mode) {
                    case CRATER -> { floor = Math.max(level.m_141937_() + 4, centre.m_123342_() - (int) (Math.sqrt(radius * radius - dx * dx - dz * dz) * 0.72)); y = top; }
                    case ERASE -> { floor = level.m_141937_() + 4; y = top; }
                    case WITHER -> { floor = Math.max(level.m_141937_(), top - 24); y = top + 1; }
                    // Scans from at least centre y+11 down to centre y-3, reaching above the
                    // temple roof (dy 10) and into the ground layers below.
                    case VILLAGE, TEMPLE -> { floor = Math.max(level.m_141937_() + 1, centre.m_123342_() - 3); y = Math.min(level.m_151558_() - 1, Math.max(top + 1, centre.m_123342_() + 11)); }
                    // Starts at a summit that rises with distance from the edge (0.40 of the
                    // spherical height), never below top and at least 4 below the height limit,
                    // and stops 2 below the old surface.
                    case MOUNTAIN -> { floor = Math.max(level.m_141937_() + 1, top - 2); int summit = Math.min(level.m_151558_() - 4, Math.max(top, centre.m_123342_() + (int) (Math.sqrt(radius * radius - dx * dx - dz * dz) * 0.40))); y = summit; }
                    // EDEN scans from 8 above the surface to 3 below it, which leaves room for
                    // trees reaching top+6.
                    default -> { floor = Math.max(level.m_141937_(), top - 3); y = top + 8; }
                }
            }
            // Once the floor is passed, finishColumn runs for the column and the walk moves to the
            // next one.
            if (y < floor) { finishColumn(level, x, z, dx, dz); column++; y = Integer.MIN_VALUE; return true; }
            // y is lowered before the checks below, so a skipped position still counts as handled.
            BlockPos position = new BlockPos(x, y, z); y--;
            if (!level.m_6857_().m_61937_(position) || level.m_151570_(position)) return true;
            BlockState old = level.m_8055_(position);
            // Blocks with a negative m_60800_ value, blocks where m_155947_ holds, and the FORGE
            // block are never replaced.
            if (old.m_60800_(level, position) < 0 || old.m_155947_() || old.m_60713_(Hephaestus.FORGE.get())) return true;
            BlockState next = desired(level, position, old, dx, dz);
            // A null from desired keeps the block, and identical states are not rewritten, so
            // changed counts only real replacements.
            if (next != null && !old.equals(next)) {
                level.m_7731_(position, next, mode == Mode.VILLAGE || mode == Mode.TEMPLE ? 18 : 3);
                changed++;
            }
            return true;
        }

        void finishColumn(ServerLevel level, int x, int z, int dx, int dz) {
            if (mode == Mode.VILLAGE) {
                // Spawns one villager above the centre column of each of the three house slots in
                // every 48-block cell, at centre y+2.
                int u = Math.floorMod(dx + 24, 48) - 24, v = Math.floorMod(dz + 24, 48) - 24;
                if (u == -10 && v == -10 || u == 10 && v == -10 || u == 0 && v == 10) {
                    Villager villager = EntityType.f_20492_.m_20615_(level);
                    if (villager != null) { villager.m_7678_(x + 0.5, centre.m_123342_() + 2, z + 0.5, 0, 0); villager.m_34375_(villager.m_7141_().m_35565_(VillagerProfession.f_35590_)); villager.m_21530_(); level.m_7967_(villager); }
                }
            }
            // Spawns one animal wherever dx and dz are both multiples of 47, including the centre,
            // one block above this column's measured top.
            if (mode == Mode.EDEN && Math.floorMod(dx, 47) == 0 && Math.floorMod(dz, 47) == 0) {
                Entity animal = EntityType.f_20520_.m_20615_(level);
                if (animal != null) { animal.m_7678_(x + 0.5, top + 1, z + 0.5, 0, 0); level.m_7967_(animal); }
            }
        }

        /**
         * dy is the height relative to the centre; a null result keeps the existing block.
         */
        BlockState desired(ServerLevel level, BlockPos pos, BlockState old, int dx, int dz) {
            int yy = pos.m_123342_(), dy = yy - centre.m_123342_();
            return switch (mode) {
                // Clears everything down to the floor and puts DEAD_SOIL exactly on it.
                case CRATER, ERASE -> yy == floor ? Hephaestus.DEAD_SOIL.get().m_49966_() : Blocks.f_50016_.m_49966_();
                // Three outcomes: some tags and blocks become air, one tag becomes f_50009_, and
                // soil-like blocks become DEAD_SOIL; everything else is kept.
                case WITHER -> old.m_204336_(BlockTags.f_13035_) || old.m_204336_(BlockTags.f_13041_) || old.m_204336_(BlockTags.f_13073_)
                        || old.m_60713_(Blocks.f_50034_) || old.m_60713_(Blocks.f_50359_) || old.m_60713_(Blocks.f_50191_)
                        || old.m_204336_(BlockTags.f_13104_) ? Blocks.f_50016_.m_49966_()
                        : old.m_204336_(BlockTags.f_13106_) ? Blocks.f_50009_.m_49966_()
                        : old.m_204336_(BlockTags.f_144274_) || old.m_60713_(Blocks.f_50093_) || old.m_60713_(Blocks.f_152544_)
                        ? Hephaestus.DEAD_SOIL.get().m_49966_() : null;
                case VILLAGE -> village(dx, dy, dz);
                case TEMPLE -> temple(dx, dy, dz);
                case MOUNTAIN -> {
                    // Uses the same summit formula as the setup, so the summit gets f_50440_, the
                    // two blocks below it f_50493_, and the rest f_50069_.
                    int peak = Math.min(level.m_151558_() - 4, Math.max(top, centre.m_123342_() + (int) (Math.sqrt(Math.max(0, radius * radius - dx * dx - dz * dz)) * 0.40)));
                    yield yy == peak ? Blocks.f_50440_.m_49966_() : yy >= peak - 2 ? Blocks.f_50493_.m_49966_() : Blocks.f_50069_.m_49966_();
                }
                case EDEN -> {
                    if (yy == top && !old.m_60795_()) yield Blocks.f_50440_.m_49966_();
                    if (yy < top && (old.m_60713_(Hephaestus.DEAD_SOIL.get()) || old.m_60713_(Blocks.f_50546_))) yield Blocks.f_50493_.m_49966_();
                    // tx and tz are offsets (-6..6) from the nearest point of a 13-block grid. The
                    // trunk check comes first, so the trunk wins over leaves at top+4 and top+5.
                    int tx = Math.floorMod(dx, 13) - 6, tz = Math.floorMod(dz, 13) - 6;
                    if (old.m_247087_() && yy > top) {
                        if (tx == 0 && tz == 0 && yy <= top + 5) yield Blocks.f_49999_.m_49966_();
                        if (Math.abs(tx) <= 2 && Math.abs(tz) <= 2 && yy >= top + 4 && yy <= top + 6)
                            yield Blocks.f_50050_.m_49966_().m_61124_(LeavesBlock.f_54419_, true);
                        // Two modular hashes of dx and dz scatter single blocks one above the
                        // surface.
                        if (yy == top + 1 && Math.floorMod(dx * 31 + dz * 17, 7) == 0) yield Blocks.f_50112_.m_49966_();
                        if (yy == top + 1 && Math.floorMod(dx * 17 + dz * 13, 5) == 0) yield Blocks.f_50034_.m_49966_();
                    }
                    yield null;
                }
            };
        }

        /**
         * Offsets are relative to the centre. Everything at or below centre height becomes MARBLE
         * across the whole circle. Within |x|,|z| ≤ 8 there is a marble layer at y 7, and a roof
         * at y 8..10 narrowing to |x| ≤ 7, 6, 5. Pillars stand where |x| or |z| is 6 at every
         * fourth block up to y 6, with a 3x3 block up to y 2 and one block on top at y 3.
         */
        BlockState temple(int x, int y, int z) {
            if (y <= 0) return Hephaestus.MARBLE.get().m_49966_();
            if (Math.abs(x) <= 8 && Math.abs(z) <= 8) {
                if (y == 7) return Hephaestus.MARBLE.get().m_49966_();
                if (y >= 8 && y <= 10 && Math.abs(x) <= 15 - y && Math.abs(z) <= 7) return Blocks.f_50333_.m_49966_();
                if ((Math.abs(x) == 6 && Math.floorMod(z + 6, 4) == 0 || Math.abs(z) == 6 && Math.floorMod(x + 6, 4) == 0) && y <= 6)
                    return Blocks.f_50283_.m_49966_();
                if (Math.abs(x) <= 1 && Math.abs(z) <= 1 && y <= 2) return Blocks.f_50282_.m_49966_();
                if (x == 0 && z == 0 && y == 3) return Blocks.f_50386_.m_49966_();
            }
            return Blocks.f_50016_.m_49966_();
        }

        BlockState village(int x, int y, int z) {
            // u and v fold offsets into a 48-block cell spanning -24..23, so the layout repeats;
            // for example, x 30 gives floorMod(54,48)-24 = -18.
            int u = Math.floorMod(x + 24, 48) - 24, v = Math.floorMod(z + 24, 48) - 24;
            if (y < 0) return Blocks.f_50493_.m_49966_();
            // Farm plot: farmland with a water line at u 11 and grown crops one block above.
            if (u >= 8 && u <= 14 && v >= 6 && v <= 12) {
                if (y == 0) return u == 11 ? Blocks.f_49990_.m_49966_() : Blocks.f_50093_.m_49966_().m_61124_(FarmBlock.f_53243_, 7);
                if (y == 1 && u != 11) return Blocks.f_50092_.m_49966_().m_61124_(CropBlock.f_52244_, 7);
            }
            if (y == 0) return Math.abs(u) <= 1 || Math.abs(v) <= 1 ? Blocks.f_152481_.m_49966_() : Blocks.f_50440_.m_49966_();
            int[][] houses = {{-10, -10}, {10, -10}, {0, 10}};
            // Each house is 7x7: floor at y 1, walls at y 2..4 with a two-high door on the +z side
            // and windows at y 3 mid-wall, and a roof at y 5..7 narrowing to |relX| ≤ 3, 2, 1.
            // Checks run in order, so earlier ones win where they overlap.
            for (int[] house : houses) {
                int relX = u - house[0], relZ = v - house[1];
                if (Math.abs(relX) > 3 || Math.abs(relZ) > 3) continue;
                if (y == 1) return Blocks.f_50705_.m_49966_();
                if (y >= 5 && y <= 7 && Math.abs(relX) <= 8 - y) return Blocks.f_50745_.m_49966_();
                if (y >= 2 && y <= 4) {
                    if (relX == 0 && relZ == 3 && y <= 3)
                        return Blocks.f_50154_.m_49966_().m_61124_(DoorBlock.f_52726_, Direction.SOUTH).m_61124_(DoorBlock.f_52730_, y == 2 ? DoubleBlockHalf.LOWER : DoubleBlockHalf.UPPER);
                    if (Math.abs(relX) == 3 || Math.abs(relZ) == 3)
                        return y == 3 && (relX == 0 || relZ == 0) ? Blocks.f_50185_.m_49966_() : Hephaestus.MARBLE.get().m_49966_();
                    if (y == 2 && relZ == -1 && (relX == -1 || relX == 0))
                        return Blocks.f_50018_.m_49966_().m_61124_(BedBlock.f_54117_, Direction.EAST).m_61124_(BedBlock.f_49440_, relX == 0 ? BedPart.HEAD : BedPart.FOOT);
                    if (y == 2 && relX == 1 && relZ == 1) return Blocks.f_50715_.m_49966_();
                    if (y == 4 && relX == 0 && relZ == 0) return Blocks.f_50681_.m_49966_().m_61124_(LanternBlock.f_153459_, true);
                }
            }
            return u == 0 && v == 0 && y == 1 ? Blocks.f_50680_.m_49966_() : Blocks.f_50016_.m_49966_();
        }

        void finish(ServerLevel level) {
            ServerPlayer player = level.m_7654_().m_6846_().m_11259_(owner);
            if (player != null) player.m_213846_(Component.m_237110_("message.hephaestus.world_complete", mode.displayName(), changed));
        }
        CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            // The centre is stored as a packed long, and the progress fields are saved so a
            // reloaded job resumes mid-column.
            tag.m_128356_("Centre", centre.m_121878_()); tag.m_128405_("Radius", radius); tag.m_128359_("Mode", mode.name()); tag.m_128362_("Owner", owner);
            tag.m_128405_("Column", column); tag.m_128405_("Y", y); tag.m_128405_("Floor", floor); tag.m_128405_("Top", top); tag.m_128356_("Changed", changed); return tag;
        }
        /**
         * The constructor rebuilds the chunk grid, the radius is clamped as in enqueue, and column
         * is clamped to 0..total. requested and lifeProcessed start empty, so after a reload the
         * current chunk is requested again and its entity pass runs again.
         */
        static Job load(CompoundTag tag) {
            Job job = new Job(BlockPos.m_122022_(tag.m_128454_("Centre")), Math.max(1, Math.min(240, tag.m_128451_("Radius"))), Mode.valueOf(tag.m_128461_("Mode")), tag.m_128342_("Owner"));
            job.column = Math.max(0, Math.min(job.total, tag.m_128451_("Column"))); job.y = tag.m_128451_("Y"); job.floor = tag.m_128451_("Floor"); job.top = tag.m_128451_("Top"); job.changed = tag.m_128454_("Changed"); return job;
        }
    }
}
