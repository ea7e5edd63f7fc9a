/*
 * Tracks one player's timed flight, reading limits, permissions and particle settings from the
 * config once at construction. A static map keyed by player lets other code find a player's
 * manager. start either begins a flight, setting the stop time to now plus the fly time, or, while
 * the player is already flying and concatenation is allowed, pushes that stop time further out.
 * runOut ends the flight once the stop time has passed, and displayParticle draws clouds under a
 * flying player. Starting and concatenating each fire an event and give up if a listener cancels
 * it.
 */
package com.gallavan.SurvivalFlightCrystal.data;

import com.gallavan.SurvivalFlightCrystal.events.PlayerConcatsFlightEvent;
import com.gallavan.SurvivalFlightCrystal.events.PlayerStartsFlightEvent;
import com.gallavan.SurvivalFlightCrystal.events.PlayerStopsFlightEvent;
import com.gallavan.SurvivalFlightCrystal.fileIO.FileManager;
import com.gallavan.SurvivalFlightCrystal.messages.MessageManager;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class FlyManager {

    /**
     * Every constructed manager registers itself here under its player, so building a second
     * manager for the same player replaces the entry; of returns null for a player without one.
     */
    private static Map<Player, FlyManager> playerMap = Maps.newHashMap();

    public static FlyManager of(Player player) {
        return playerMap.get(player);
    }

    /**
     * Sets.newHashSet copies the values, so callers iterate a snapshot that later map changes do
     * not affect.
     */
    public static Set<FlyManager> getAllFlyManager() {
        return Sets.newHashSet(playerMap.values());
    }

    private int timesConcated;
    private final int maxConcatAllowed;
    private final MessageManager messages;
    private final FileConfiguration config = FileManager.get().getConfig();
    private final Player player;
    /**
     * Epoch milliseconds at which the flight ends; it only has meaning while doesFly is true.
     */
    private long stopTimestamp;
    private boolean doesFly;
    private final int flyTime;
    private final boolean allowConcat;
    private int concatTime;
    private final String startPerm;
    private final String concatPerm;

    private final int particleAmount;
    private final boolean useParticles;
    private final String particlePerm;

    public FlyManager(Player player) {
        this.messages = MessageManager.get();
        this.player = player;
        this.doesFly = false;
        this.maxConcatAllowed = this.config.getInt("ConcatMaxCount");
        this.timesConcated = 0;
        this.flyTime = this.config.getInt("FlyTime");
        this.allowConcat = this.config.getBoolean("AllowConcat");
        // For example, FlyTime 60000 and ConcatMultiplyer 0.5 give 30000 ms; the int cast drops
        // any fraction.
        this.concatTime = (int) (flyTime * this.config.getDouble("ConcatMultiplyer"));
        this.startPerm = this.config.getString("Permissions.StartFlight");
        this.concatPerm = this.config.getString("Permissions.ConcatFlightTime");
        this.particleAmount = this.config.getInt("ParticlesPerSpawn");
        this.useParticles = this.config.getBoolean("ShowParticles");
        this.particlePerm = this.config.getString("Permissions.FlyParticle");
        playerMap.put(player, this);
    }

    public boolean start() {
        // Concatenation needs both conditions, so a player who is already flying while AllowConcat
        // is false falls into the start branch, and the stop time is reset to now plus flyTime.
        if (doesFly && allowConcat) {
            if (!player.hasPermission(concatPerm)) {
                messages.noPermission(player);
                return false;
            }
            // a negative maximum means concatenation is unlimited
            if (maxConcatAllowed < 0) {
                PlayerConcatsFlightEvent event = new PlayerConcatsFlightEvent(this);
                Bukkit.getPluginManager().callEvent(event);
                if (event.isCancelled()) {
                    return false;
                }
                // The time is added to the existing stop time, not to now, and it is read from the
                // event's manager, so a listener that called setConcatTime changes the amount.
                stopTimestamp = stopTimestamp + event.getFlyManager().getConcatTime();
                player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.8f, 1.5f);
                messages.concatMessage(this);
                timesConcated++;
                return true;
            } else {
                // For example, with a maximum of 3, concatenation succeeds while timesConcated is
                // 0, 1 or 2, and the fourth attempt only gets the max message.
                if (maxConcatAllowed > timesConcated) {
                    PlayerConcatsFlightEvent event = new PlayerConcatsFlightEvent(this);
                    Bukkit.getPluginManager().callEvent(event);
                    if (event.isCancelled()) {
                        return false;
                    }
                    stopTimestamp = stopTimestamp + event.getFlyManager().getConcatTime();
                    player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.8f, 1.5f);
                    messages.concatMessage(this);
                    timesConcated++;
                    return true;
                } else {
                    messages.concatMaxMessage(this);
                    return false;
                }
            }
        } else {
            if (!player.hasPermission(startPerm)) {
                messages.noPermission(player);
                return false;
            }
            PlayerStartsFlightEvent event = new PlayerStartsFlightEvent(this);
            Bukkit.getPluginManager().callEvent(event);
            if (event.isCancelled()) {
                return false;
            }
            // Bukkit rejects setFlying(true) while allowFlight is false, so flight is allowed
            // first.
            player.setAllowFlight(true);
            this.stopTimestamp = System.currentTimeMillis() + event.getFlyManager().getFlyTime();
            player.setFlying(true);
            player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.8f, 1.5f);
            messages.startMessage(this);
            this.doesFly = true;
            this.timesConcated = 0;
            return true;
        }
    }

    /**
     * The stop event is only a notification here: the flight ends whatever listeners do, and
     * timesConcated is reset for the next flight.
     */
    public void stop() {
        PlayerStopsFlightEvent event = new PlayerStopsFlightEvent(this);
        Bukkit.getPluginManager().callEvent(event);
        player.setFlying(false);
        messages.stopMessage(this);
        this.doesFly = false;
        player.setAllowFlight(false);
        this.timesConcated = 0;
    }

    /**
     * This returns early unless the player is flying; once the stop time is reached, stop clears
     * doesFly, so later calls do nothing until a new start.
     */
    public void runOut() {
        if (!doesFly) {
            return;
        }
        if (stopTimestamp <= System.currentTimeMillis()) {
            stop();
        }
    }

    public void displayParticle() {
        if (!doesFly) {
            return;
        }
        if (!player.hasPermission(particlePerm)) {
            return;
        }
        if (!useParticles) {
            return;
        }
        // Spawns particleAmount cloud particles one block below the player, spread half a block on
        // X and Z and none on Y, with extra value 0.05, visible only to this player.
        player.spawnParticle(Particle.CLOUD, player.getLocation().clone().add(0.0, -1.0, 0.0), particleAmount, 0.5, 0.0, 0.5, 0.05);
    }

    public int getTimesConcated() {
        return timesConcated;
    }

    public int getMaxConcatAllowed() {
        return maxConcatAllowed;
    }

    public Player getPlayer() {
        return player;
    }

    public long getStopTimestamp() {
        return stopTimestamp;
    }

    public boolean isDoesFly() {
        return doesFly;
    }

    public int getFlyTime() {
        return flyTime;
    }

    public boolean isAllowConcat() {
        return allowConcat;
    }

    public int getConcatTime() {
        return concatTime;
    }

    /**
     * A change made here, for instance by a concat event listener, stays for every later
     * concatenation of this manager.
     */
    public void setConcatTime(int concatTime) {
        this.concatTime = concatTime;
    }
}
