// Stand-in for the host's MultiPlayerGameMode: a button click reaches the server player's open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class MultiPlayerGameMode {
    private final ServerPlayer player;
    public MultiPlayerGameMode(ServerPlayer player) { this.player = player; }
    public void m_105208_(int containerId, int buttonId) { if (player.containerMenu.f_38840_ == containerId) player.containerMenu.m_6366_(player, buttonId); }
}
