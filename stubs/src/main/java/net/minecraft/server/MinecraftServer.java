// Stand-in for the host's MinecraftServer: one flat level, its players, the commands and the tick.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;

public class MinecraftServer {
    public final List<ServerLevel> levels = new ArrayList<>();
    public final ServerLevel overworld = new ServerLevel(this);
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public boolean pvp = true;
    private final PlayerList players = new PlayerList();

    public MinecraftServer() {
        levels.add(overworld);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }
    public boolean m_129799_() { return pvp; }
    public PlayerList m_6846_() { return players; }

    /** A player joins, standing on the ground at the world's centre. */
    public ServerPlayer join(String name, int permission) {
        ServerPlayer p = new ServerPlayer(this, overworld, name);
        p.permission = permission;
        p.m_7678_(.5, overworld.m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0), .5, 0, 0);
        overworld.m_7967_(p);
        players.players.add(p);
        return p;
    }
    /**
     * A parse or command failure reaches the caller as an exception here, while the host reports
     * it to the command source as a failure message.
     */
    public int run(CommandSourceStack source, String line) throws CommandSyntaxException { return commands.execute(line.startsWith("/") ? line.substring(1) : line, source); }
    public void tick() {
        for (ServerLevel level : levels) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        for (ServerPlayer p : players.players) p.containerMenu.m_38946_();
    }
}
