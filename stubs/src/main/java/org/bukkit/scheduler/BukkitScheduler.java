// Stand-in for the game server's API (org.bukkit), not the server: only the members the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Keeps the repeating tasks and runs each one when it is due, as the server ticks. */
public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;

	/** Runs task delay ticks from now, then every period ticks; returns the task's id. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, currentTick + delay, period));
		return tasks.size();
	}

	/** Stops the task of that id from running again. */
	public void cancelTask(int taskId) {
		tasks.set(taskId - 1, null);
	}

	/** One server tick: runs the tasks that are due. */
	public void tick() {
		currentTick++;
		for (int i = 0; i < tasks.size(); i++) {
			Task task = tasks.get(i);
			if (task != null && task.due <= currentTick) {
				task.due += Math.max(1, task.period);
				task.runnable.run();
			}
		}
	}

	/** A repeating task with the tick it is next due at. */
	private static final class Task {
		final Runnable runnable;
		long due;
		final long period;

		Task(Runnable runnable, long due, long period) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}
}
