/*
 * A single process-wide registry of live data consumers, kept in a copy-on-write list so add,
 * remove and reads from different threads don't interfere.
 */
package com.vivo.vipc.consumer.api;

import com.vivo.vipc.livedata.LiveDataConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live data consumers of this process that are not disposed.
 */
public class ConsumerManager {
    private static final ConsumerManager INSTANCE = new ConsumerManager();
    private final List<LiveDataConsumer> consumers = new CopyOnWriteArrayList<>();

    private ConsumerManager() {
    }

    public static ConsumerManager getInstance() {
        return INSTANCE;
    }

    public void add(LiveDataConsumer consumer) {
        consumers.add(consumer);
    }

    public void remove(LiveDataConsumer consumer) {
        consumers.remove(consumer);
    }

    public List<LiveDataConsumer> getConsumers() {
        // Returns a separate snapshot, so callers can change or loop over it while consumers are
        // added or removed.
        return new ArrayList<>(consumers);
    }
}
