// Stand-in for Minecraft's ClientPlayNetworkHandler: the player list of the connection.
package net.minecraft.client.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPlayNetworkHandler {

    private final Map<UUID, PlayerListEntry> playerList = new HashMap<>();

    public ClientPlayNetworkHandler(UUID player) { playerList.put(player, new PlayerListEntry()); }

    public PlayerListEntry getPlayerListEntry(UUID uuid) { return playerList.get(uuid); }
}
