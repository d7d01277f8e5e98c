package event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide event bus: posts go to the subscribers (methods marked with EventBus's
 * {@code @Subscribe}) of every registered object.
 */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final EventBus bus = EventBus.getDefault();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public static EventDispatcher getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        if (event != null) {
            bus.post(event);
        }
    }

    /** Registering an object twice is ignored. */
    public synchronized void register(Object subscriber) {
        if (subscriber != null && !bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        if (subscriber != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }
}
