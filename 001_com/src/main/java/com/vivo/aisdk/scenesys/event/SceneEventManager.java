/*
 * One process-wide instance links the scene broadcast receiver to the observers. init registers
 * the receiver once, registerEvent and unregisterEvent edit the observer lists, and notifyEvent,
 * reached from the receiver or from pullUpEvent, records the params and calls the observers. Every
 * map is touched under the instance lock, but observers are called after it is let go. release
 * undoes init and empties every map, after which init can register again.
 */
package com.vivo.aisdk.scenesys.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.aisdk.scenesys.base.SceneEventObserver;
import com.vivo.aisdk.scenesys.base.SceneSysConstant;
import com.vivo.aisdk.scenesys.receiver.StaticSceneReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps which observers registered for which scene event, receives the scene broadcasts
 * (package + StaticSceneReceiver.BROADCAST_ACTION_SUFFIX) while initialised and hands each event to
 * its observers. The last data of each event is kept so a pull-up can deliver it again.
 */
public class SceneEventManager {
    private static final String TAG = "SceneEventManager";

    public static final int RESULT_INVALID = 300;
    public static final int RESULT_NO_DATA = 404;

    private static volatile SceneEventManager sInstance;

    private final Map<Integer, List<SceneEventObserver>> mObservers = new HashMap<>();
    private final Map<Integer, String> mEventData = new HashMap<>();
    /**
     * Last params seen per event, kept even for events with no observer yet; a value is null when
     * the broadcast carried no data.
     */
    private final Map<Integer, JSONObject> mLastParams = new HashMap<>();
    private Context mContext;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, which is never a registrable id, so such broadcasts are
            // ignored.
            int event = intent.getIntExtra("event", 0);
            if (event == 0) {
                return;
            }
            String data = intent.getStringExtra("data");
            JSONObject params = null;
            // Empty or missing data is passed on as null params; malformed JSON drops the
            // broadcast before anything is recorded.
            if (!TextUtils.isEmpty(data)) {
                try {
                    params = new JSONObject(data);
                } catch (JSONException e) {
                    Log.e(TAG, "parse event data error " + e.getMessage());
                    return;
                }
            }
            notifyEvent(event, params);
        }
    };

    public static SceneEventManager getInstance() {
        if (sInstance == null) {
            synchronized (SceneEventManager.class) {
                if (sInstance == null) {
                    sInstance = new SceneEventManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void init(Context context) {
        // A second init is ignored until release clears the context, so the receiver is not
        // registered twice.
        if (mContext != null || context == null) {
            return;
        }
        mContext = context;
        IntentFilter filter = new IntentFilter(context.getPackageName() + StaticSceneReceiver.BROADCAST_ACTION_SUFFIX);
        // The scene events come from the engine's process, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, filter);
        }
    }

    public synchronized void release() {
        if (mContext != null) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "release " + e.getMessage());
            }
            mContext = null;
        }
        mObservers.clear();
        mEventData.clear();
        mLastParams.clear();
    }

    public synchronized int registerEvent(int eventId, String dataJson, SceneEventObserver observer) {
        if (eventId <= 0 || observer == null) {
            return RESULT_INVALID;
        }
        List<SceneEventObserver> list = mObservers.get(eventId);
        if (list == null) {
            list = new ArrayList<>();
            mObservers.put(eventId, list);
        }
        // An observer already in the list is not added again, so it is notified once per event.
        if (!list.contains(observer)) {
            list.add(observer);
        }
        if (dataJson != null) {
            mEventData.put(eventId, dataJson);
        }
        return SceneSysConstant.RESULT_OK;
    }

    /** Delivers the last known data of the event to its observers again. */
    public int pullUpEvent(int eventId) {
        JSONObject params;
        synchronized (this) {
            // containsKey, not a null check, because a stored null params still counts as known
            // data and is delivered again.
            if (!mLastParams.containsKey(eventId)) {
                return RESULT_NO_DATA;
            }
            params = mLastParams.get(eventId);
        }
        notifyEvent(eventId, params);
        return SceneSysConstant.RESULT_OK;
    }

    public synchronized void unregisterEvent(int eventId, SceneEventObserver observer) {
        List<SceneEventObserver> list = mObservers.get(eventId);
        if (list != null) {
            list.remove(observer);
            // When the last observer leaves, the event's data goes too, while its last params stay
            // for a later pull-up.
            if (list.isEmpty()) {
                mObservers.remove(eventId);
                mEventData.remove(eventId);
            }
        }
    }

    public synchronized void unregisterAllEvents(SceneEventObserver observer) {
        // Walks a copy of the keys because unregisterEvent may remove entries from mObservers; the
        // lock is reentrant, so the nested call does not block.
        for (Integer eventId : new ArrayList<>(mObservers.keySet())) {
            unregisterEvent(eventId, observer);
        }
    }

    /** Hands an event to every observer registered for it. */
    public void notifyEvent(int eventId, JSONObject params) {
        List<SceneEventObserver> targets;
        synchronized (this) {
            // Stored before the observer check, so an event with no observers yet can still be
            // pulled up later.
            mLastParams.put(eventId, params);
            List<SceneEventObserver> list = mObservers.get(eventId);
            if (list == null) {
                return;
            }
            // The copy lets observers register or unregister from inside onNotify without changing
            // the list being walked.
            targets = new ArrayList<>(list);
        }
        for (SceneEventObserver observer : targets) {
            observer.onNotify(eventId, params);
        }
    }
}
