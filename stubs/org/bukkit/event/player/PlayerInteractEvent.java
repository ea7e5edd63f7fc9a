package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;

/**
 * Stand-in for Bukkit's PlayerInteractEvent: a player clicks; the example sends right-clicks in the air.
 */
public class PlayerInteractEvent extends PlayerEvent {

    private static final HandlerList handlers = new HandlerList();

    private final Action action;

    public PlayerInteractEvent(final Player player, final Action action) {
        super(player);
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
