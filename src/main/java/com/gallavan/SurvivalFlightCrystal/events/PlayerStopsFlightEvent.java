/*
 * Event fired by FlyManager.stop before a flight is switched off, carrying that player's manager;
 * it exposes the static handler list Bukkit requires for listeners to register for this event
 * type.
 */
package com.gallavan.SurvivalFlightCrystal.events;

import com.gallavan.SurvivalFlightCrystal.data.FlyManager;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerStopsFlightEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private final FlyManager flyManager;

    public PlayerStopsFlightEvent(final FlyManager manager) {
        this.flyManager = manager;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public FlyManager getFlyManager() {
        return flyManager;
    }
}
