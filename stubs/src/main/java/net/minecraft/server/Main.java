// Stand-in for the host's dedicated server: loads the mod, starts a world with one player at permission level 4, ticks it 20 times a second and runs each typed line as that player's command.
package net.minecraft.server;

import java.io.*;
import java.util.Optional;
import java.util.concurrent.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    public static void main(String[] args) throws Exception {
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.join("Player", 4);
        BlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<>();
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(Optional.of(line));
            } catch (IOException ignored) {}
            lines.add(Optional.empty());
        });
        console.setDaemon(true);
        console.start();
        System.out.println("Server started. Type a command, such as: hephaestus status");
        for (long next = System.nanoTime(); ; next += 50_000_000L) {
            for (Optional<String> line; (line = lines.poll()) != null; ) {
                if (line.isEmpty()) { System.out.println("Server stopped."); return; }
                if (line.get().isBlank()) continue;
                try { server.run(player.createCommandSourceStack(), line.get().trim()); } catch (Exception e) { System.out.println("Error: " + e.getMessage()); }
            }
            server.tick();
            Thread.sleep(Math.max(0, (next + 50_000_000L - System.nanoTime()) / 1_000_000L));
        }
    }
}
