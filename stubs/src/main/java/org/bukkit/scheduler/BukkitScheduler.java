// Stand-in for the game server's API (org.bukkit), not the server: only the members the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Keeps the repeating tasks and runs each one when it is due, as the server ticks. */
public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private final List<long[]> dueAndPeriod = new ArrayList<long[]>();
	private long currentTick;

	/** Runs task delay ticks from now, then every period ticks; returns the task's id. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		dueAndPeriod.add(new long[] {currentTick + delay, period});
		return tasks.size();
	}

	/** One server tick: runs the tasks that are due. */
	public void tick() {
		currentTick++;
		for (int i = 0; i < tasks.size(); i++) {
			long[] timing = dueAndPeriod.get(i);
			if (timing[0] <= currentTick) {
				timing[0] += Math.max(1, timing[1]);
				tasks.get(i).run();
			}
		}
	}
}
