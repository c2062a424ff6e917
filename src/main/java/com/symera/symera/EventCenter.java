/*
 * Keeps a process-wide list of tick and idle listeners; register appends under the instance's lock
 * and keeps duplicates.
 */
package com.symera.symera;

import java.util.ArrayList;
import java.util.List;

public class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();
    private final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onTick();

        void onIdle();
    }

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Listener listener) {
        listeners.add(listener);
    }
}
