// Server stand-in: a player's packets.
package net.minecraft.server.v1_12_R1;

import org.bukkit.entity.Player;

public class PlayerConnection {
	private final Player player;

	PlayerConnection(Player player) {
		this.player = player;
	}

	public void a(PacketPlayInClientCommand packet) {
		if (packet.command == PacketPlayInClientCommand.EnumClientCommand.PERFORM_RESPAWN) {
			// Only prints a line, where the server's handler respawns the player.
			System.out.println(player.getName() + " respawned");
		}
	}
}
