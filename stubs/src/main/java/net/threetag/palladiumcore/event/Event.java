// Stand-in for PalladiumCore's Event: a list of listeners of one callback type and an invoker that calls them all.
package net.threetag.palladiumcore.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class Event<T> {

    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /** The factory builds the one invoker; it is handed the live listener list, so later listeners are reached too. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(Collections.unmodifiableList(this.listeners));
    }

    public void register(T listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
        this.listeners.add(listener);
    }

    /** Calls every registered listener in registration order. */
    public T invoker() {
        return this.invoker;
    }

    public List<T> getListeners() {
        return Collections.unmodifiableList(this.listeners);
    }
}
