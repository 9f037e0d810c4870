// Stand-in for Minecraft's MinecraftServer: the stand-in client's integrated server, and the dedicated
// server that the launcher starts on the server side, where main reads commands from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.locks.LockSupport;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.item.Items;

public class MinecraftServer {

    private static final long TICK_NANOS = 50_000_000L; // 20 ticks a second

    public void tick() {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer();
        Items.SHIELD.getClass(); // the item registry loads at start, as on a real server
        System.out.println("Dedicated server ready; commands: run SECONDS, stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+");
            if (words.length != 2 || !words[0].equals("run")) {
                System.out.println("unknown command: " + line);
                continue;
            }
            long next = System.nanoTime();
            long end  = next + (long) (Double.parseDouble(words[1]) * 1e9);
            int ticks = 0;
            for (; next < end; next += TICK_NANOS, ticks++) {
                LockSupport.parkNanos(next - System.nanoTime());
                server.tick();
            }
            System.out.println("ran " + ticks + " ticks");
        }
        System.out.println("server stopped");
    }
}
