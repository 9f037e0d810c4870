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

    /** Ticks in real time for the given time; returns the ticks run. */
    private int run(double seconds) {
        long next = System.nanoTime(), end = next + (long) (seconds * 1e9);
        int ticks = 0;
        for (; next < end; next += TICK_NANOS, ticks++) {
            LockSupport.parkNanos(next - System.nanoTime());
            tick();
        }
        return ticks;
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer();
        Items.SHIELD.getClass(); // the item registry loads at start, as on a real server
        System.out.println("Dedicated server ready; commands: run SECONDS, stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+");
            try {
                System.out.println(words[0].equals("run") ? "ran " + server.run(Double.parseDouble(words[1])) + " ticks" : "unknown command: " + line);
            } catch (RuntimeException e) {
                System.out.println("could not run '" + line + "': " + e);
            }
        }
        System.out.println("server stopped");
    }
}
