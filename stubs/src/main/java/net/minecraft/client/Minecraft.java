// Stand-in for the host's client: in the same process as the server, its local player joined there; it holds the game mode, level, player, item renderer and open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static Minecraft instance;
    public final ServerPlayer local;
    public final MultiPlayerGameMode f_91072_;
    public final ClientLevel f_91073_ = new ClientLevel();
    public final Player f_91074_;
    public final Font font = new Font();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    /** The window's size in GUI pixels: 854 by 480 at GUI scale 2. */
    public int width = 427, height = 240;
    public Screen screen;

    public Minecraft(ServerPlayer local) {
        instance = this;
        this.local = local;
        f_91072_ = new MultiPlayerGameMode(local);
        f_91074_ = new Player(f_91073_, local.m_7755_().getString());
    }
    public static Minecraft getInstance() { return instance; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public void setScreen(Screen s) { screen = s; if (s != null) s.init(this, width, height); }
    public void tick() { if (screen != null) screen.tick(); }
}
