// Stand-in for Bukkit's PluginManager, not the real one: the listeners, and the events handed to
// their @EventHandler methods of the event's exact class, in the order they were registered; a
// cancelled chat event skips the handlers with ignoreCancelled.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Server server;
    private final List<Object[]> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    /** An exception in a handler is reported, and the other handlers still run. */
    public void callEvent(Object event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            boolean skipped = method.getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof AsyncPlayerChatEvent && ((AsyncPlayerChatEvent) event).isCancelled();
            if (method.getParameterTypes()[0] == event.getClass() && !skipped) {
                try {
                    method.invoke(handler[0], event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    server.report("Could not pass event " + event.getClass().getSimpleName() + " to " + handler[0].getClass().getName(), e);
                }
            }
        }
    }
}
