/*
 * Shows a recommended service as a single notification and turns taps and dismissals of that
 * notification back into calls on IslandRecviceManager. sendService converts a service bean to
 * NotificationInfo, posts it with fixed id 100 and reports the result. cancelService removes it
 * again by tag and id. The click and delete PendingIntents point at this app's package and carry
 * CARD_KEY plus the service's unique id. The receiver registered when the singleton is built
 * accepts only broadcasts carrying CARD_KEY and forwards that unique id to handleClick or
 * handleDelete.
 */
package com.vivo.assistant.recservice.island.distribute;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.manager.IslandRecviceManager;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;

import app.log3.JoviLog;

import app.notification5.NotificationUtils;

public class IslandRecviceNtManager {
    private static final String ACTION_ISLAND_CLICK = "action_island_click";
    private static final String ACTION_ISLAND_DELETE = "action_island_delete";
    public static final String BUSINESS_TAG_ISLAND = "RECV_ISLAND";
    /**
     * Tag used together with NT_ID when cancelling the posted notification.
     */
    public static final String CANCEL_ISLAND_TAG = "VIVO_OBRIVIK_TAG";
    public static final String CARD_KEY = "RECV_ISLAND_100";
    private static final String KEY_ISLAND_BUSINESS = "key_island_business";
    private static final String KEY_ISLAND_UNIQUE = "key_island_unique";
    public static final int NT_ID = 100;
    private static final String TAG = "IslandRecviceNtManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile IslandRecviceNtManager sInstance;
    private BroadcastReceiver mBroadcastReceiver = null;
    private Context mContext;
    private NotificationUtils mNotificationUtils;

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored. The
     * inner null check stops two threads that both passed the outer check from building two
     * instances, which would register two receivers.
     */
    public static IslandRecviceNtManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (IslandRecviceNtManager.class) {
                if (sInstance == null) {
                    sInstance = new IslandRecviceNtManager(context);
                }
            }
        }
        return sInstance;
    }

    private IslandRecviceNtManager(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        this.mNotificationUtils = new NotificationUtils(this.mContext);
        initBroadcastReceiver();
    }

    /**
     * The null check makes registration happen once per instance, and since the class is a
     * singleton this means once per process.
     */
    private void initBroadcastReceiver() {
        if (this.mBroadcastReceiver == null) {
            this.mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    // Broadcasts whose key_island_unique extra is missing or not CARD_KEY are
                    // dropped, so only intents built by makeClickPendingIntent or
                    // makeDeletePendingIntent get through.
                    if (!TextUtils.equals(IslandRecviceNtManager.CARD_KEY, intent.getStringExtra("key_island_unique"))) {
                        return;
                    }
                    String action = intent.getAction();
                    // This extra is the uniqueId given to the make methods; IslandRecviceManager
                    // compares it with its showing service and ignores the call if they differ.
                    String stringExtra = intent.getStringExtra(IslandRecviceNtManager.KEY_ISLAND_BUSINESS);
                    if (TextUtils.equals("action_island_click", action)) {
                        IslandRecviceManager.getInstance(context).handleClick(stringExtra);
                    } else if (TextUtils.equals("action_island_delete", action)) {
                        IslandRecviceManager.getInstance(context).handleDelete(stringExtra);
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_island_click");
            intentFilter.addAction("action_island_delete");
            // API 34 and above use the registerReceiver overload that takes a receiver flag; older
            // releases use the two-argument form.
            if (Build.VERSION.SDK_INT >= 34) {
                this.mContext.registerReceiver(this.mBroadcastReceiver, intentFilter, 4);
            } else {
                this.mContext.registerReceiver(this.mBroadcastReceiver, intentFilter);
            }
        }
    }

    /**
     * Passes a null bean and empty content and status to the report, because no service is known
     * here.
     */
    public void cancelService() {
        this.mNotificationUtils.cancelNotification(CANCEL_ISLAND_TAG, NT_ID);
        SuggestIslandReport.reportIslandOp(null, "", "", this.mContext.getString(R.string.trigger_suggestion_island), this.mContext.getString(R.string.suggestion_island_clear));
    }

    public PendingIntent makeClickPendingIntent(String uniqueId) {
        Intent intent = new Intent();
        intent.setAction("action_island_click");
        intent.setPackage(this.mContext.getPackageName());
        // The receiver matches this extra against CARD_KEY, so changing either side alone silently
        // drops every tap.
        intent.putExtra("key_island_unique", CARD_KEY);
        intent.putExtra(KEY_ISLAND_BUSINESS, uniqueId);
        // update current, immutable, allow unsafe implicit intent
        return this.mNotificationUtils.getPendingIntent(2, 0, intent, 218103808);
    }

    /**
     * This differs from the click intent only in its action. Both use request code 0, but Intent
     * equality includes the action, so the two PendingIntents stay separate instead of overwriting
     * each other.
     */
    public PendingIntent makeDeletePendingIntent(String uniqueId) {
        Intent intent = new Intent();
        intent.setAction("action_island_delete");
        intent.setPackage(this.mContext.getPackageName());
        intent.putExtra("key_island_unique", CARD_KEY);
        intent.putExtra(KEY_ISLAND_BUSINESS, uniqueId);
        return this.mNotificationUtils.getPendingIntent(2, 0, intent, 218103808);
    }

    /**
     * Returns false without posting when convert yields null. IslandRecviceManager then moves on
     * to its next queued service. On success, the report uses element 0 of
     * getIslandContentAndStatus as content and element 1 as status.
     */
    public boolean sendService(IslandServiceBean islandServiceBean, int isLoading, int landOperation, Object extra) {
        JoviLog.debug(TAG, "isLoading : " + isLoading + "landOperation : " + landOperation);
        NotificationInfo convert = islandServiceBean.convert(isLoading, landOperation, extra);
        if (convert == null) {
            return false;
        }
        // The fixed id equals NT_ID, so each new service replaces the previous notification and
        // cancelService removes whichever one is current.
        convert.mNotificationId = 100;
        convert.mBusinessType = "RECV_ISLAND";
        convert.mSceneType = 1;
        this.mNotificationUtils.sendNotification(convert);
        JoviLog.debug(TAG, "sendService service=" + islandServiceBean);
        String[] islandContentAndStatus = IslandUtils.getIslandContentAndStatus(islandServiceBean);
        SuggestIslandReport.reportIslandOp(islandServiceBean, islandContentAndStatus[0], islandContentAndStatus[1], this.mContext.getString(R.string.trigger_suggestion_island), this.mContext.getString(R.string.suggestion_island_send_succ));
        return true;
    }
}
