// Stand-in for the host's FriendlyByteBuf: the block position sent with an opened menu.
package net.minecraft.network;

import java.util.*;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final Deque<Long> longs = new ArrayDeque<>();
    public FriendlyByteBuf writeBlockPos(BlockPos pos) { longs.add(pos.m_121878_()); return this; }
    public BlockPos m_130135_() { return BlockPos.m_122022_(longs.remove()); }
}
