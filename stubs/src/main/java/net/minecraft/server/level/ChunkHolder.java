// Stand-in for the host's ChunkHolder: only its load failure type.
package net.minecraft.server.level;

public class ChunkHolder {
    public interface ChunkLoadingFailure {}
}
