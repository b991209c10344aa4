// Stand-in for Forge's IEventBus. A listener is serializable so that the bus can read its event type.
package net.minecraftforge.eventbus.api;

import java.io.Serializable;
import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Listener<T> listener);
    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);
    /** A class: its static methods marked @SubscribeEvent. */
    void register(Object target);
    void post(Event event);

    interface Listener<T> extends Consumer<T>, Serializable {}
}
