// Stand-in for the host's Level: a flat world (stone to 60, dirt 61-62, grass at 63) under a map of changed blocks, with block entities, entities and block ticks.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.*;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    public final List<Entity> entities = new ArrayList<>();
    public DimensionType dimensionType = new DimensionType(false);
    protected long gameTime;
    /** Scheduled block ticks, keyed by position and block, with their due time. */
    protected final Map<List<Object>, Long> ticks = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final WorldBorder border = new WorldBorder();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean client) { f_46443_ = client; }
    public long m_46467_() { return gameTime; }
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public boolean m_151570_(BlockPos p) { return p.y() < m_141937_() || p.y() >= m_151558_(); }
    public WorldBorder m_6857_() { return border; }
    public DimensionType m_6042_() { return dimensionType; }
    public DamageSources m_269111_() { return damageSources; }

    @Override public BlockState m_8055_(BlockPos p) {
        BlockState s = blocks.get(p);
        if (s != null) return s;
        int y = p.y();
        // Outside the height range this gives plain air, where the host gives void air.
        return (m_151570_(p) || y > 63 ? Blocks.f_50016_ : y == 63 ? Blocks.f_50440_ : y > 60 ? Blocks.f_50493_ : Blocks.f_50069_).m_49966_();
    }
    public boolean m_46597_(BlockPos p, BlockState s) { return m_7731_(p, s, 3); }
    /**
     * The flags are ignored here: no neighbour updates or client sync happen, unlike the host.
     */
    public boolean m_7731_(BlockPos p, BlockState s, int flags) {
        BlockState old = m_8055_(p);
        if (m_151570_(p) || old.equals(s)) return false;
        blocks.put(p, s);
        BlockEntity be = blockEntities.get(p);
        if (be != null && old.m_60734_() != s.m_60734_()) { be.setRemoved(); blockEntities.remove(p); be = null; }
        if (be != null) be.setBlockState(s);
        else if (s.m_60734_() instanceof EntityBlock eb) {
            be = eb.m_142194_(p, s);
            be.setLevel(this);
            blockEntities.put(p, be);
            be.onLoad();
        }
        s.m_60734_().m_6807_(s, this, p, old, false);
        return true;
    }
    public BlockEntity m_7702_(BlockPos p) { return blockEntities.get(p); }
    /** A tick already waiting for the same block at the same place is kept. */
    public void m_186460_(BlockPos p, Block block, int delay) { ticks.putIfAbsent(List.of(p, block), gameTime + delay); }
    /**
     * Ignores the heightmap type and counts any non-air block, while host types such as
     * motion-blocking skip some blocks.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return y + 1;
        return m_141937_();
    }
    /**
     * Samples the ray every 0.05 blocks and treats any non-air block as solid, ignoring both
     * modes; the host tests the shape of each crossed block, so edges can differ.
     */
    public BlockHitResult m_45547_(ClipContext c) {
        Vec3 d = c.to.m_82546_(c.from);
        for (double t = 0, len = d.length(); t <= len; t += .05) {
            Vec3 at = c.from.m_82549_(d.m_82490_(t / len));
            BlockPos p = BlockPos.containing(at.f_82479_, at.y, at.f_82481_);
            if (!m_8055_(p).m_60795_()) return new BlockHitResult(HitResult.Type.BLOCK, p);
        }
        return new BlockHitResult(HitResult.Type.MISS, BlockPos.containing(c.to.f_82479_, c.to.y, c.to.f_82481_));
    }

    public boolean m_7967_(Entity e) { entities.add(e); return true; }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> test) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && e.m_20191_().intersects(box) && test.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    /** Sounds and particles are neither played nor drawn here. */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {}
}
