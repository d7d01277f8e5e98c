/*
 * Keeps one process-wide broadcast receiver for weather updates and passes each received broadcast
 * to observers registered by business key. Callers add observers with addObserver and call
 * registReceiver to start listening; unRegistReceiver stops it, and an atomic flag turns repeated
 * register or unregister calls into no-ops. The observer map is shared between caller threads and
 * the receiver callback, so it is a ConcurrentHashMap. Data-change broadcasts reach every
 * observer, while rainfall updates reach only PredictWeatherPresenter observers.
 */
package com.vivo.assistant.recservice.suggestion.scenes.weather;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.UserManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.component.utils.sec.CatchBroadcastReceiver;
import com.vivo.assistant.recservice.suggestion.scenes.weather.predict.PredictWeatherPresenter;

import app.calendar2.ComponentUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log3.JoviLog;

public class WeatherReceiver {
    private static final String TAG = "WeatherReceiver";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile WeatherReceiver sInstance;
    private Context mContext;

    /**
     * True while weatherReceiver is registered with mContext; it stops a second registration and
     * stops unregistering a receiver that is not registered.
     */
    private AtomicBoolean mIsRegisted = new AtomicBoolean(false);
    /**
     * Observers keyed by business key; adding under an existing key replaces the earlier observer.
     */
    private Map<String, IWeatherChange> mWeatherObservers = new ConcurrentHashMap<>();

    private WeatherReceiver(Context context) {
        mContext = context;
    }

    /**
     * The context from the first call is kept for the life of the singleton; contexts passed on
     * later calls are ignored.
     */
    public static WeatherReceiver getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WeatherReceiver.class) {
                if (sInstance == null) {
                    sInstance = new WeatherReceiver(context);
                }
            }
        }
        return sInstance;
    }

    public void addObserver(String businessKey, IWeatherChange observer) {
        // Null or empty keys are logged and dropped. A null observer would make
        // ConcurrentHashMap.put throw NullPointerException.
        if (TextUtils.isEmpty(businessKey)) {
            JoviLog.debug(TAG, "addObserver businessKey is empty");
            return;
        }
        mWeatherObservers.put(businessKey, observer);
    }

    public void registReceiver() {
        JoviLog.debug(TAG, "startService $state");
        if (mIsRegisted.get()) {
            JoviLog.debug(TAG, "already registered");
            return;
        }
        mIsRegisted.set(true);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.weather.data.change");
        intentFilter.addAction("com.vivo.weather.ACTION_RAINFALL_UPDATE");

        UserManager userManager = mContext.getSystemService(UserManager.class);
        // If the user is still locked at registration time, ACTION_USER_UNLOCKED is also added;
        // the dispatch switch has no case for it, so that action reaches no observer.
        if (userManager != null && !userManager.isUserUnlocked()) {
            JoviLog.debug(TAG, "startService listen ACTION_USER_UNLOCKED");
            intentFilter.addAction(Intent.ACTION_USER_UNLOCKED);
        }

        // On Android 13 and above the flag form of registerReceiver is used, and RECEIVER_EXPORTED
        // lets broadcasts sent by other apps arrive.
        if (ComponentUtils.isAboveAndroid13()) {
            mContext.registerReceiver(weatherReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(weatherReceiver, intentFilter);
        }

    }

    public void removeObserver(String businessKey) {
        JoviLog.debug(TAG, "removeObserver businessKey:" + businessKey);
        // Returning null from computeIfPresent deletes the entry; an absent key leaves the map
        // unchanged.
        mWeatherObservers.computeIfPresent(businessKey, (key, value) -> null);
    }

    public void unRegistReceiver() {
        // Returning early when not registered keeps unregisterReceiver from throwing
        // IllegalArgumentException for a receiver that was never registered or was already
        // removed.
        if (!mIsRegisted.get()) {
            JoviLog.debug(TAG, "unregistReceiver");
            return;
        }
        mIsRegisted.set(false);
        mContext.unregisterReceiver(weatherReceiver);
    }

    private CatchBroadcastReceiver weatherReceiver = new CatchBroadcastReceiver() {
        @Override
        public void catchOnReceive(Context topContext, @NonNull Intent intent, @NonNull String action) {
            // Example: with observers A and B where only B is a PredictWeatherPresenter, a
            // data-change broadcast calls A and B, a rainfall update calls only B, and any other
            // action calls neither.
            for (Map.Entry<String, IWeatherChange> entry : mWeatherObservers.entrySet()) {
                JoviLog.debug(TAG, "catchOnReceive:" + entry.getKey());
                switch (action) {
                    case "com.vivo.weather.data.change":
                        entry.getValue().onWeatherDataChange(action, intent);
                        break;
                    case "com.vivo.weather.ACTION_RAINFALL_UPDATE":
                        IWeatherChange changeEvent = entry.getValue();
                        if (changeEvent instanceof PredictWeatherPresenter) {
                            changeEvent.onWeatherDataChange(action, intent);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    };
}
