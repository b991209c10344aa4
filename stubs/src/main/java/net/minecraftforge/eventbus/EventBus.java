// Stand-in for Forge's EventBus: delivers each posted event to the listeners whose parameter type it is an instance of.
package net.minecraftforge.eventbus;

import java.lang.invoke.SerializedLambda;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    /**
     * Unlike Forge's bus, this bus has no priorities or cancellation: listeners run in the order
     * they were added, and post returns nothing.
     */
    private final List<Map.Entry<Class<?>, Consumer<Object>>> listeners = new CopyOnWriteArrayList<>();

    @Override @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Listener<T> listener) {
        try {
            Method replace = listener.getClass().getDeclaredMethod("writeReplace");
            replace.setAccessible(true);
            String signature = ((SerializedLambda) replace.invoke(listener)).getInstantiatedMethodType();
            String type = signature.substring(2, signature.indexOf(';')).replace('/', '.');
            addListener((Class<T>) Class.forName(type, false, listener.getClass().getClassLoader()), listener);
        } catch (ReflectiveOperationException e) { throw new IllegalArgumentException("Cannot read the event type of " + listener, e); }
    }
    @Override
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) { listeners.add(Map.entry(type, e -> listener.accept(type.cast(e)))); }
    @Override @SuppressWarnings("unchecked")
    public void register(Object target) {
        // Only a Class is accepted, whereas Forge's bus also takes an instance and registers its
        // non-static methods.
        for (Method m : ((Class<?>) target).getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(m.getModifiers())) continue;
            addListener((Class<Event>) m.getParameterTypes()[0], e -> {
                try { m.invoke(null, e); }
                catch (InvocationTargetException x) { throw x.getCause() instanceof RuntimeException r ? r : new IllegalStateException(x.getCause()); }
                catch (IllegalAccessException x) { throw new IllegalStateException(x); }
            });
        }
    }
    @Override public void post(Event event) { for (var l : listeners) if (l.getKey().isInstance(event)) l.getValue().accept(event); }
}
