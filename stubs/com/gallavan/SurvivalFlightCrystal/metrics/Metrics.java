package com.gallavan.SurvivalFlightCrystal.metrics;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the bStats statistics client, whose service cannot be reached here: it sends
 * nothing.
 */
public class Metrics {

    public Metrics(final JavaPlugin plugin) {
    }
}
