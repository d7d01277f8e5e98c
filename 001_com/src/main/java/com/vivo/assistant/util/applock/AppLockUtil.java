/*
 * Process-wide singleton that watches the app-lock content URI for one package and tells listeners
 * whether it is locked. The first addListener registers a ContentObserver on the global handler
 * thread. Each change is debounced by 800 ms, then the status of packageName is queried once and
 * every listener receives status == 1. isAppLocked runs the same query directly, without any
 * listener.
 */
package com.vivo.assistant.util.applock;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;

import app.service2.SdkServiceRegistry;

import applock.dao.AppLockDao;

import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;

public class AppLockUtil {
    //AppStatus 监听
    @SuppressLint("StaticFieldLeak")
    public static volatile AppLockUtil instance = null;
    private String TAG = "AppLockUtil";
    /**
     * Only one package is tracked; each bindListener overwrites it, so all listeners receive the
     * status of the package bound last.
     */
    public String packageName;
    public List<AppLockStatusListener> listeners = new ArrayList<AppLockStatusListener>();
    /**
     * Set only after a successful registration, so a failed attempt is retried on the next
     * addListener.
     */
    public boolean observerRegistered = false;
    public Handler handler;
    public Context context = VivoAssistantApplication.appContext;
    /**
     * A single instance, so removeCallbacks can cancel a dispatch that is still pending.
     */
    public Runnable statusRunnable = new Runnable() {
        @Override
        public void run() {
            dispatchStatusChanged();
        }
    };

    public static AppLockUtil getInstance() {
        if (instance == null) {
            synchronized (AppLockUtil.class) {
                if (instance == null) {
                    instance = new AppLockUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronous database query; a status of 1 means locked and any other value returns false.
     */
    @WorkerThread
    public boolean isAppLocked(String packageName) {
        JoviLog.d(TAG, "getAppLockStatus");
        int status = AppLockDao.queryAppLockStatus(packageName);
        return status == 1;
    }

    /**
     * Runs on the observer's handler thread. It is synchronized with the add methods, so other
     * threads can't change the list while it is being walked.
     */
    public final synchronized void dispatchStatusChanged() {
        JoviLog.d(TAG, "getAppLockStatusChanged");
        // With no package set or no listeners, nothing is queried; otherwise one query result is
        // shared by all listeners.
        if (!TextUtils.isEmpty(packageName) && !listeners.isEmpty()) {
            int status = AppLockDao.queryAppLockStatus(packageName);
            for (AppLockStatusListener listener : listeners) {
                if (listener != null) {
                    listener.onAppStatusChanged(status == 1);
                }
            }
        }
    }

    /**
     * Duplicates, judged by equals, are ignored, while a null listener can be stored and is
     * skipped when dispatching.
     */
    public synchronized void addListener(AppLockStatusListener listener) {
        if (listeners.isEmpty()) {
            listeners.add(listener);
        } else {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        // Called on every add, but it registers only once.
        registerObserver();
    }

    public synchronized void bindListener(String packageName, AppLockStatusListener listener) {
        setPackageName(packageName);
        addListener(listener);
    }

    public final synchronized void registerObserver() {
        JoviLog.d(TAG, "registerAppLockObserver");
        if (!observerRegistered) {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                // Observer callbacks and the debounced dispatch all run on the global handler
                // thread's looper.
                handler = new Handler(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper());
                AppLockObserver appLockObserver = new AppLockObserver(handler);
                // With notifyForDescendants false, only changes to this exact URI are reported.
                contentResolver.registerContentObserver(AppLockDao.APP_LOCK_URI, false, appLockObserver);
                observerRegistered = true;
            } catch (Exception e) {
                // observerRegistered stays false here, so the next addListener tries again.
                JoviLog.w(TAG, "registerAppLockObserver error:", e);
            }
        }
    }

    public synchronized void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public interface AppLockStatusListener {
        void onAppStatusChanged(boolean isLocked);
    }

    /**
     * Inner class, so it shares the outer handler and statusRunnable.
     */
    public class AppLockObserver extends ContentObserver {

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on.
         */
        public AppLockObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Debounce bursts of changes before re-reading the lock status
            handler.removeCallbacks(statusRunnable);
            // For changes at 0, 300 and 500 ms, each one cancels the pending run, and a single
            // dispatch happens at 1300 ms.
            handler.postDelayed(statusRunnable, 800);
        }
    }
}
