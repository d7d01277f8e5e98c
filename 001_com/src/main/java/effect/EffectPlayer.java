/*
 * play sets the playing flag, raises EVENT_START on the caller's thread and, on the main thread,
 * resets the frame counters and posts the choreographer callback. That callback reposts itself
 * each frame while the flag stays set. stop clears the flag, posts the callback's removal, reports
 * 0 fps and raises EVENT_END. The static GROUPS map ties players to group ids, so a group can be
 * started or stopped through any member.
 */
package effect;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one light effect: while playing it calls the frame callback on every display frame (on the
 * main thread), tells its state listener the frame rate it reaches each second, and raises the
 * start and end events to its listeners. Players can be started and stopped together by group id.
 */
public class EffectPlayer {
    public static final int EVENT_START = 0;
    public static final int EVENT_END = 1;

    public interface FrameCallback {
        void onFrame(long frameTimeNanos);
    }

    // Group id -> players of that group; weak, so a group does not keep a dropped effect alive
    public static final Map<Integer, Set<EffectPlayer>> GROUPS = new HashMap<>();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final List<EffectListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Maps each listener to its single event key; adding the same listener again replaces its key.
     */
    public final Map<EffectListener, Integer> eventListeners = Collections.synchronizedMap(new HashMap<>());
    public EffectState stateListener;
    public FrameCallback frameCallback;
    /**
     * Read by doFrame on the main thread and written by play and stop on whatever thread calls
     * them.
     */
    public volatile boolean playing = false;
    public long secondStartNanos = 0;
    public int framesInSecond = 0;

    public final Choreographer.FrameCallback choreographerCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            // A frame that arrives after stop but before the posted removal runs ends here and is
            // not reposted.
            if (!playing) {
                return;
            }
            FrameCallback callback = frameCallback;
            if (callback != null) {
                callback.onFrame(frameTimeNanos);
            }
            countFrame(frameTimeNanos);
            Choreographer.getInstance().postFrameCallback(this);
        }
    };

    /**
     * Counts frames in windows of at least one second and reports the count on the frame that
     * closes a window. At 60 Hz with the first frame at T, frame 61 arrives at T+1 s and reports
     * 61; the count restarts at 0 from that frame, so later windows report 60.
     */
    public final void countFrame(long frameTimeNanos) {
        if (secondStartNanos == 0) {
            secondStartNanos = frameTimeNanos;
        }
        framesInSecond++;
        if (frameTimeNanos - secondStartNanos >= 1_000_000_000L) {
            EffectState state = stateListener;
            if (state != null) {
                state.setFps(framesInSecond);
            }
            framesInSecond = 0;
            secondStartNanos = frameTimeNanos;
        }
    }

    public void play() {
        // A second play while already playing raises no second EVENT_START.
        if (playing) {
            return;
        }
        playing = true;
        dispatch(EVENT_START);
        // The counters are reset on the main thread, where countFrame runs, so only one thread
        // touches them.
        mainHandler.post(() -> {
            secondStartNanos = 0;
            framesInSecond = 0;
            Choreographer.getInstance().postFrameCallback(choreographerCallback);
        });
    }

    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        mainHandler.post(() -> Choreographer.getInstance().removeFrameCallback(choreographerCallback));
        EffectState state = stateListener;
        if (state != null) {
            state.setFps(0);
        }
        dispatch(EVENT_END);
    }

    public void playGroup(int group) {
        joinGroup(group);
        play();
    }

    /**
     * Joins the group and starts every player of it at once.
     */
    public void playTogether(int group) {
        // Members that are already playing return early in play, so only stopped members start.
        // groupMembers returns a copy, so the GROUPS lock is not held while they play.
        joinGroup(group);
        for (EffectPlayer player : groupMembers(group)) {
            player.play();
        }
    }

    /**
     * Stops every member that joined this group, including this player only if it joined before.
     */
    public void stopGroup(int group) {
        for (EffectPlayer player : groupMembers(group)) {
            player.stop();
        }
    }

    public final void joinGroup(int group) {
        synchronized (GROUPS) {
            Set<EffectPlayer> members = GROUPS.get(group);
            if (members == null) {
                members = Collections.newSetFromMap(new WeakHashMap<>());
                GROUPS.put(group, members);
            }
            members.add(this);
        }
    }

    public static List<EffectPlayer> groupMembers(int group) {
        synchronized (GROUPS) {
            Set<EffectPlayer> members = GROUPS.get(group);
            return members == null ? new ArrayList<>() : new ArrayList<>(members);
        }
    }

    /**
     * The listener hears only the given event.
     */
    public void addEventListener(int eventKey, EffectListener listener) {
        eventListeners.put(listener, eventKey);
    }

    /**
     * The listener hears every event.
     */
    public void addListener(EffectListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void bindListener(int eventKey, EffectListener listener) {
        addEventListener(eventKey, listener);
    }

    public void unbindListener(EffectListener listener) {
        eventListeners.remove(listener);
        listeners.remove(listener);
    }

    public final void dispatch(int eventKey) {
        for (EffectListener listener : listeners) {
            listener.onEvent(eventKey);
        }
        List<Map.Entry<EffectListener, Integer>> entries;
        // The entries are copied under the map's lock, so a listener may unbind during its
        // callback without breaking this loop; listeners, a copy-on-write list, can change the
        // same way.
        synchronized (eventListeners) {
            entries = new ArrayList<>(eventListeners.entrySet());
        }
        for (Map.Entry<EffectListener, Integer> entry : entries) {
            if (entry.getValue() == eventKey) {
                entry.getKey().onEvent(eventKey);
            }
        }
    }

    public void setStateListener(EffectState listener) {
        this.stateListener = listener;
    }

    public EffectState getState() {
        return stateListener;
    }

    public void setFrameCallback(FrameCallback callback) {
        this.frameCallback = callback;
    }
}
