// Stand-in for the host's ServerChunkCache: every chunk of the flat world is loaded at once; tickets are ignored.
package net.minecraft.server.level;

import com.mojang.datafixers.util.Either;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.*;

public class ServerChunkCache {
    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) {}
    public <T> void m_8438_(TicketType<T> type, ChunkPos pos, int distance, T value) {}
    public CompletableFuture<Either<ChunkAccess, ChunkHolder.ChunkLoadingFailure>> m_8431_(int x, int z, ChunkStatus status, boolean load) {
        return CompletableFuture.completedFuture(Either.left(new ChunkAccess(new ChunkPos(x, z))));
    }
}
