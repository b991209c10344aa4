// Stand-in for the host's ServerLevel: the server's level, its saved data, chunks and tick.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage storage = new DimensionDataStorage();
    private final ServerChunkCache chunks = new ServerChunkCache();

    public ServerLevel(MinecraftServer server) { super(false); this.server = server; }
    public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return storage; }
    public ServerChunkCache m_7726_() { return chunks; }
    public void m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

    /** Advances game time and runs the block ticks that are due, if their block is still there. */
    public void tick() {
        gameTime++;
        List<List<Object>> due = new ArrayList<>();
        ticks.forEach((key, time) -> { if (time <= gameTime) due.add(key); });
        for (List<Object> key : due) {
            ticks.remove(key);
            BlockPos pos = (BlockPos) key.get(0);
            BlockState state = m_8055_(pos);
            if (state.m_60734_() == key.get(1)) state.m_60734_().m_213897_(state, this, pos, f_46441_);
        }
    }
}
