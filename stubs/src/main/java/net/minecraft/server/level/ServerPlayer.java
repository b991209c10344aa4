// Stand-in for the host's ServerPlayer: its server, level, permission level and open menus.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public int permission, containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) { super(level, name); f_8924_ = server; }
    public ServerLevel m_284548_() { return (ServerLevel) level; }
    public void m_213846_(Component message) { m_5661_(message, false); }
    /** Would show the book screen on the player's client; no book screen is drawn here. */
    public void m_6986_(ItemStack book, InteractionHand hand) {}
    public boolean m_7099_(Player other) { return f_8924_.m_129799_(); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(m_284548_(), permission, this); }
}
