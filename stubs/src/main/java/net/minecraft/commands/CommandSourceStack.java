// Stand-in for the host's CommandSourceStack: a level, a permission level and a player or none (the console).
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;

public class CommandSourceStack {
    private final ServerLevel level;
    private final int permission;
    private final ServerPlayer player;

    public CommandSourceStack(ServerLevel level, int permission, ServerPlayer player) { this.level = level; this.permission = permission; this.player = player; }
    public ServerLevel m_81372_() { return level; }
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
    public boolean m_6761_(int level) { return permission >= level; }
    /**
     * The broadcast flag is ignored here; the host's also tells operators when it is set.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        if (player != null) player.m_213846_(message.get());
        else System.out.println(message.get().getString());
    }
}
