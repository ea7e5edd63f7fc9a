package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Stand-in for Bukkit's PluginManager: calls each registered @EventHandler method whose parameter
 * takes the event, in the order the listeners were registered.
 */
public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(final Listener listener, final Plugin plugin) {
        listeners.add(listener);
    }

    public void callEvent(final Event event) {
        for (final Listener listener : listeners) {
            // Priority and ignoreCancelled are ignored; Bukkit orders handlers by EventPriority.
            for (final Method method : listener.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(listener, event);
                    } catch (final ReflectiveOperationException e) {
                        // As on a server, a failing handler is logged and the others still run.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
