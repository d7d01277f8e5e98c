package event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: screens register to receive the events other parts post, through their
 * {@code @Subscribe} methods.
 */
public final class EventCenter {
    private static volatile EventCenter instance;
    private final EventBus bus = EventBus.getDefault();

    private EventCenter() {
    }

    public static EventCenter getInstance() {
        if (instance == null) {
            synchronized (EventCenter.class) {
                if (instance == null) {
                    instance = new EventCenter();
                }
            }
        }
        return instance;
    }

    /** A subscriber registered twice is kept once. */
    public void register(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public void post(Object event) {
        bus.post(event);
    }
}
