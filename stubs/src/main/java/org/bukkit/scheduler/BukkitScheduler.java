// Server API stand-in: runs the tasks that are due at each tick().
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	/** Each task's next tick and period; a task with no period runs once. */
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long now;

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		schedule(task, delay, 0);
	}

	void schedule(Runnable task, long delay, long period) {
		tasks.put(task, new long[] { now + delay, period });
	}

	void cancel(Runnable task) {
		tasks.remove(task);
	}

	public void tick() {
		now++;
		for (Runnable task : new ArrayList<>(tasks.keySet())) {
			long[] next = tasks.get(task);
			if (next != null && next[0] <= now) {
				task.run();
				next[0] = now + next[1];
				if (next[1] == 0) {
					tasks.remove(task);
				}
			}
		}
	}
}
