package com.gallavan.SurvivalFlightCrystal.events;

import com.gallavan.SurvivalFlightCrystal.data.FlyManager;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired before a flight is extended; cancelling it keeps the crystal unused, and a listener may change
 * the time added with getFlyManager().setConcatTime.
 */
public class PlayerConcatsFlightEvent extends Event implements Cancellable {

    /**
     * Bukkit needs each event class to hand out one static handler list, both through getHandlers
     * and through the static getHandlerList.
     */
    private static final HandlerList handlers = new HandlerList();

    private final FlyManager flyManager;
    private boolean cancelled;

    public PlayerConcatsFlightEvent(final FlyManager manager) {
        this.flyManager = manager;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(final boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    /**
     * The manager itself is returned, not a copy, so a change a listener makes here reaches the
     * flight.
     */
    public FlyManager getFlyManager() {
        return flyManager;
    }
}
