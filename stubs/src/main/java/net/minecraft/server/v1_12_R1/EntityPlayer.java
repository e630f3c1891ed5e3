// Server stand-in.
package net.minecraft.server.v1_12_R1;

import org.bukkit.entity.Player;

public class EntityPlayer {
	public final PlayerConnection playerConnection;

	/**
	 * Unlike the server's class, this is built straight from a Bukkit player.
	 */
	public EntityPlayer(Player player) {
		playerConnection = new PlayerConnection(player);
	}
}
