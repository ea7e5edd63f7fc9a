package org.bukkit.event;

/**
 * Stand-in for Bukkit's Event: each event type names its handler list.
 */
public abstract class Event {

    public abstract HandlerList getHandlers();
}
