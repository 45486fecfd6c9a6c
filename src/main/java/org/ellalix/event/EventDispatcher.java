package org.ellalix.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide event bus between modules that don't know each other. Modules register an
 * EventListener; dispatch hands an event to every listener on the caller's thread, request returns
 * the first non-null answer.
 */
public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(int id, Object... args) {
        for (EventListener listener : listeners) {
            listener.handle(id, args);
        }
    }

    public Object request(int id, Object... args) {
        for (EventListener listener : listeners) {
            Object answer = listener.handleResponseMessage(id, args);
            if (answer != null) {
                return answer;
            }
        }
        return null;
    }
}
