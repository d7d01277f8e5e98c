/*
 * Routes marked notifications to per-package callbacks from one shared listener instance.
 * Notifications passed to onObriVikNotiInfo that carry extras with a non-empty scene string, from
 * a package with a registered callback, are recorded in sbnMap before onNewObriVik is called. When
 * the system reports a removal whose key contains the marker substring, the record is dropped and
 * onNewObriVikRemove is called. The cancel methods work from the recorded keys, and startService
 * and stopService register and unregister the listener with the system.
 */
package com.vivo.assistant.datachannel.notification.newsuperx.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.log3.JoviLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新超级卡片通知接收者
 */
@Keep
public class NewObriVikReceiver extends NotificationListenerService {
    private static final String TAG = "NewObriVikReceiver";
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the finished
     * object visible to other threads before the null check passes.
     */
    private static volatile NewObriVikReceiver sInstance;

    private NewObriVikReceiver() {
    }

    /**
     * Holds one callback per package name, so registering the same package again replaces the
     * earlier callback. Both dispatch paths look callbacks up by the notification's package.
     */
    private HashMap<String, INewObriVikCallback> mCallbacks = new HashMap<>();
    /**
     * Per package, the notifications seen by onObriVikNotiInfo, with at most one entry per
     * notification key. Package entries are never removed from this map, only emptied.
     */
    private HashMap<String, List<StatusBarNotification>> sbnMap = new HashMap<>();

    public static NewObriVikReceiver getInstance() {
        if (sInstance == null) {
            synchronized (NewObriVikReceiver.class) {
                if (sInstance == null) {
                    sInstance = new NewObriVikReceiver();
                }
            }
        }
        return sInstance;
    }

    /**
     * 取消当前对应包名的状态通知
     */
    public void cancelNotificationByCallPkg(String callPkg) {
        // Cancels every recorded key for the package but leaves the list as it is. Entries leave
        // sbnMap only through onNotificationRemoved or a re-post with the same key. A failure on
        // one key is logged and the loop goes on.
        List<StatusBarNotification> sbns = sbnMap.get(callPkg);
        if (sbns != null && !sbns.isEmpty()) {
            sbns.forEach(statusBarNotification -> {
                try {
                    cancelNotification(statusBarNotification.getKey());
                } catch (Throwable t) {
                    JoviLog.error(TAG, "cancelNotificationByCallPkg key:" + statusBarNotification.getKey() + "t:" + t.getMessage());
                }
            });
        }
    }

    /**
     * 取消指定的状态通知
     */
    public void cancelNotificationByNotification(StatusBarNotification sbn) {
        if (sbn == null) {
            return;
        }
        try {
            cancelNotification(sbn.getKey());
        } catch (Throwable t) {
            JoviLog.error(TAG, "cancelNotificationByNotification key:" + sbn.getKey() + "t:" + t.getMessage());
        }
    }

    /**
     * 获取对应包名已记录的超级卡片通知
     */
    public List<StatusBarNotification> getNotificationByCallPkg(String callPkg) {
        // Returns the live list held in sbnMap, so caller changes alter the record. The result is
        // null if nothing was ever recorded for the package, and may be empty later because
        // package entries stay in the map.
        return sbnMap.get(callPkg);
    }

    /**
     * 通知移除
     *
     * @param sbn        回调携带的通知包含的key值
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn, RankingMap rankingMap, int reason) {
        try {
            super.onNotificationRemoved(sbn, rankingMap, reason);
            JoviLog.debug(TAG, "onNotificationRemoved pkg:" + sbn.getPackageName() + ",key:" + sbn.getKey());
            final String key = sbn.getKey();
            if (TextUtils.isEmpty(key)) {
                JoviLog.warn(TAG, "onNewObriVikRemove key is null");
                return;
            }
            // Only keys containing this marker substring are handled; every other removal is
            // logged and ignored.
            if (!key.contains("VIVO_OBRIVIK_TAG")) {
                JoviLog.warn(TAG, "onNotificationRemoved key:" + key);
                return;
            }
            //获取Scene
            String scene = "";
            // scene stays empty when the notification or its extras are absent, and becomes null
            // when the extras lack the scene key. bundle can reach the callback as null.
            Bundle bundle = null;
            if (sbn.getNotification() != null) {
                bundle = sbn.getNotification().extras;
                if (bundle != null) {
                    scene = bundle.getString("notification.obrivik.scene");
                }
            }
            // Only the entry whose key equals the removed notification's package fires, so at most
            // one callback runs. The record is pruned by key before the callback is called.
            for (Map.Entry<String, INewObriVikCallback> entry : mCallbacks.entrySet()) {
                INewObriVikCallback callback = entry.getValue();
                if (callback != null && TextUtils.equals(entry.getKey(), sbn.getPackageName())) {
                    // The inner catch stops a failing callback from escaping. The outer catch
                    // handles anything else thrown here, such as a null sbn.
                    try {
                        List<StatusBarNotification> sbns = sbnMap.get(entry.getKey());
                        if (sbns != null && !sbns.isEmpty()) {
                            sbns.removeIf(statusBarNotification -> TextUtils.equals(statusBarNotification.getKey(), sbn.getKey()));
                        }
                        callback.onNewObriVikRemove(entry.getKey(), bundle, sbn.getId(), scene);
                    } catch (Exception e) {
                        JoviLog.error(TAG, "onNotificationRemoved e:" + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "onNotificationRemoved exception:" + e.getMessage());
        }
    }

    /**
     * 通知展示
     */
    @Keep
    public void onObriVikNotiInfo(StatusBarNotification sbn) {
        if (sbn == null) {
            JoviLog.debug(TAG, "onObriVikNotiInfo sbn is null");
            return;
        }
        //获取callPkg
        String callPkg = sbn.getPackageName();
        JoviLog.debug(TAG, "onObriVikNotiInfo pkg:" + callPkg);
        //获取data
        Bundle data = sbn.getNotification().extras;
        if (data == null || TextUtils.isEmpty(callPkg)) {
            JoviLog.debug(TAG, "onObriVikNotiInfo extras is null");
            return;
        }
        //data包含场景信息
        String scene = data.getString("notification.obrivik.scene");
        if (TextUtils.isEmpty(scene)) {
            JoviLog.debug(TAG, "onObriVikNotiInfo scene is null");
            return;
        }
        //进行回调
        INewObriVikCallback iNewObriVikCallback = mCallbacks.get(callPkg);
        // Notifications are recorded only when the package has a callback, so packages without one
        // never appear in sbnMap.
        if (iNewObriVikCallback != null) {
            try {
                List<StatusBarNotification> sbns = sbnMap.get(callPkg);
                if (sbns == null) {
                    sbns = new ArrayList<>();
                }
                if (!sbns.isEmpty()) {
                    // Dropping any entry with the same key before adding keeps one entry per key.
                    // A re-posted notification replaces its older copy and moves to the end of the
                    // list.
                    sbns.removeIf(statusBarNotification -> TextUtils.equals(statusBarNotification.getKey(), sbn.getKey()));
                }
                sbns.add(sbn);
                // The put is needed for a newly created list, which is not yet in the map.
                sbnMap.put(callPkg, sbns);
                JoviLog.debug(TAG, "onObriVikNotiInfo callback=" + iNewObriVikCallback);
                iNewObriVikCallback.onNewObriVik(callPkg, data, sbn.getId(), scene);
            } catch (Exception e) {
                JoviLog.error(TAG, "onObriVikNotiInfo e:" + e.getMessage());
            }
        } else {
            JoviLog.debug(TAG, "onObriVikNotiInfo callback is null");
        }
    }

    public void registerAsSystemService(Context context) {
        try {
            // Calls the three-argument registerAsSystemService through reflection, naming the
            // component after the given context's package and runtime class. Any failure,
            // including the method not being found, is only logged.
            NotificationListenerService.class
                    .getMethod("registerAsSystemService", Context.class, ComponentName.class, int.class)
                    .invoke(this,
                    context,
                    new ComponentName(context.getPackageName(), context.getClass().getCanonicalName()),
                    -1);
            JoviLog.debug(TAG, "registerAsSystemService successful.");
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "registerAsSystemService FAILED!!!", e);
        }
    }

    /**
     * 注册回调
     *
     * @param callback 回调信息
     */
    public void registerCallback(String callPkg, INewObriVikCallback callback) {
        if (callPkg == null || callback == null) {
            return;
        }
        JoviLog.debug(TAG, "registerCallback packageName:" + callPkg);
        mCallbacks.put(callPkg, callback);
    }

    public void startService(Context context) {
        registerAsSystemService(context);
    }

    public void stopService(Context context) {
        unregisterAsSystemService();
    }

    @Override
    public void unregisterAsSystemService() {
        try {
            // Framework exceptions are logged instead of propagated, so stopService does not throw
            // from here.
            super.unregisterAsSystemService();
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "unregisterAsSystemService FAILED!!!", e);
        }
    }

    /**
     * 去注册回调
     */
    public void unregisterCallback(String callPkg) {
        // Removing the callback keeps that package's records in sbnMap. After this, new posts are
        // not recorded and removals are not dispatched.
        if (callPkg == null) {
            return;
        }
        JoviLog.debug(TAG, "unregisterCallback packageName:" + callPkg);
        mCallbacks.remove(callPkg);
    }
}
