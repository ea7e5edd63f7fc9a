/*
 * Repeating main-thread task that calls runOut on every FlyManager returned by getAllFlyManager.
 * Each start() call schedules one more task of its own.
 */
package com.gallavan.SurvivalFlightCrystal.threads;

import com.gallavan.SurvivalFlightCrystal.Core;
import com.gallavan.SurvivalFlightCrystal.data.FlyManager;
import com.gallavan.SurvivalFlightCrystal.fileIO.FileManager;

import org.bukkit.Bukkit;

public class FlyThread implements Runnable {

  private final int timer = FileManager.get().getConfig().getInt("ThreadSamplingRate");

  public void start() {

    // The first run comes one tick after scheduling, then one run every ThreadSamplingRate ticks,
    // a value read when this object was constructed.
    Bukkit.getScheduler().runTaskTimer(Core.getPlugin(), this, 1, this.timer);

  }

  @Override
  public void run() {
    FlyManager.getAllFlyManager().forEach(FlyManager::runOut);
  }
}
