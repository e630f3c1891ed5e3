// Server API stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Rescheduling is allowed here; Bukkit throws.
	 */
	public void runTaskLater(JavaPlugin plugin, long delay) {
		Bukkit.getScheduler().schedule(this, delay, 0);
	}

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		Bukkit.getScheduler().schedule(this, delay, period);
	}

	public void cancel() {
		Bukkit.getScheduler().cancel(this);
	}
}
