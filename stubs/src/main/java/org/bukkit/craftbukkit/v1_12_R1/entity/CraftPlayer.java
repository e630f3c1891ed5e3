// Stand-in of the server's player: prints what it sees and hears; not op, with no permission.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.UUID;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.*;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	private final String name;

	public CraftPlayer(String name) {
		this.name = name;
	}

	public EntityPlayer getHandle() {
		return new EntityPlayer(this);
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}

	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message);
	}

	public boolean hasPermission(String permission) {
		// Always false, even for op; Bukkit grants ops the permissions whose default is op.
		return false;
	}

	public boolean isOp() {
		return false;
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound);
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().players.remove(name);
		System.out.println(name + " was kicked: " + message);
	}
}
