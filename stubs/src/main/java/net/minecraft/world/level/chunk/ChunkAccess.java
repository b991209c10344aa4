// Stand-in for the host's ChunkAccess: a loaded chunk.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public class ChunkAccess {
    public final ChunkPos pos;
    public ChunkAccess(ChunkPos pos) { this.pos = pos; }
}
