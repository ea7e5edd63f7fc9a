/*
 * Repeating main-thread task that asks every FlyManager to display its particles. Unlike
 * FlyThread, it reads its rate inside start() rather than at construction.
 */
package com.gallavan.SurvivalFlightCrystal.threads;

import com.gallavan.SurvivalFlightCrystal.Core;
import com.gallavan.SurvivalFlightCrystal.data.FlyManager;
import com.gallavan.SurvivalFlightCrystal.fileIO.FileManager;

import org.bukkit.Bukkit;

public class ParticleThread implements Runnable {

  public void start() {
    // Delay is one tick; the period comes from ParticleSamplingRate, in server ticks.
    Bukkit.getScheduler().runTaskTimer(Core.getPlugin(), this, 1,
        FileManager.get().getConfig().getLong("ParticleSamplingRate"));
  }

  @Override
  public void run() {
    FlyManager.getAllFlyManager().forEach(manager -> manager.displayParticle());

  }
}
