// Stand-in for Minecraft's PlayerListEntry: one player's latency in milliseconds.
package net.minecraft.client.network;

public class PlayerListEntry {

    private int latency = 0;

    public int getLatency() { return latency; }

    public void setLatency(int latency) { this.latency = latency; }
}
