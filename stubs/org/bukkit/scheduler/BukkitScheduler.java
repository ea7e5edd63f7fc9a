package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's scheduler: runs each timer task after its delay and then every period, as
 * the server's ticks pass.
 */
public class BukkitScheduler {

    private record Task(Runnable runnable, long first, long period) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    public void runTaskTimer(final Plugin plugin, final Runnable task, final long delay, final long period) {
        // A negative period repeats here; Bukkit then runs once.
        tasks.add(new Task(task, tick + Math.max(1, delay), Math.max(1, period)));
    }

    /**
     * One tick passes: the tasks that fall due in it run.
     */
    public void tick() {
        tick++;
        for (final Task task : new ArrayList<>(tasks)) {
            if (tick >= task.first() && (tick - task.first()) % task.period() == 0) {
                task.runnable().run();
            }
        }
    }
}
