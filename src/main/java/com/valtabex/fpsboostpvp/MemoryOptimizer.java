/*
 * Counts server and client ticks separately and requests a garbage collection each time a counter
 * reaches memoryCleanupIntervalTicks. The client side only requests one when the heap is nearly
 * full.
 */
package com.valtabex.fpsboostpvp;

import com.valtabex.fpsboostpvp.config.FPSConfig;

public class MemoryOptimizer {

    private static int serverTick = 0;
    private static int clientTick = 0;

    public static void tick() {
        FPSConfig cfg = FPSBoostPVP.CONFIG;
        if (!cfg.memoryCleanup) return;
        serverTick++;
        // An interval of zero or less makes this fire on every call.
        if (serverTick >= cfg.memoryCleanupIntervalTicks) {
            serverTick = 0;
            System.gc();
        }
    }

    public static void clientTick() {
        FPSConfig cfg = FPSBoostPVP.CONFIG;
        if (!cfg.memoryCleanup) return;
        clientTick++;
        if (clientTick >= cfg.memoryCleanupIntervalTicks) {
            // The counter is reset even when no collection follows, so the next heap check comes a
            // full interval later. For example, 100 MB free of 800 MB reserved gives 0.125, which
            // is below 0.15, so a collection is requested.
            clientTick = 0;
            Runtime rt = Runtime.getRuntime();
            long free  = rt.freeMemory();
            long total = rt.totalMemory();
            // Only collect when less than 15% of the heap is free
            if ((double) free / total < 0.15) System.gc();
        }
    }
}
