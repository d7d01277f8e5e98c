/*
 * Base for syncing health records with a separate health service app through HealthServiceKit. The
 * constructor marks the manager enabled only when that app's package is installed, and binds a
 * Handler to a dedicated business thread whose messages go to the subclass's handleSyncMessage.
 * startSync, when enabled, runs the subclass's realStartSync and registers a permission-guarded
 * receiver for query broadcasts. Each query's token is handed to syncToMelriLix on the handler
 * thread, and responseMelriLix broadcasts a token back. updateEnable switches between these
 * states, while insert and delete are dropped whenever interceptUpload finds an unmet condition.
 */
package melrilix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.ScreenManager;
import com.vivo.assistant.melrilix.ISyncManager;
import com.vivo.healthservice.kit.bean.data.DeviceInfo;
import com.vivo.healthservice.kit.bean.dbOperation.Delete;
import com.vivo.healthservice.kit.bean.dbOperation.Insert;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import app.log3.SystemUtil2;
import app.util3.Logger;

import app.altatia.HealthServiceKit;
import app.altatia.ResultCallback;

import health.controller.InsertController;

import account.AccountManager2;

import app.sysprop.SystemPropertyUtils;

public abstract class BaseSyncManager<T> implements ISyncManager<T> {
    private static final String TAG = "BaseSyncManager";

    public static final String KEY_HEALTH_PRIVACY = "com_vivo_health_privacy";

    // 当前时间与开机时间之间的时间差
    private static final int TIME_10_MIN = 10 * 60 * 1000;
    public static final int CODE_MESSAGE_UPLOAD_STEP = 1;
    public static final int CODE_MESSAGE_UPLOAD_HEIGHT = 2;

    public static final int CODE_NO_DATA = -809;

    private static final String MELRILIX_SYNC_PKGNAME = "com.vivo.assistant.melrilix";

    private static final String MELRILIX_SYNC_THREAD = "melrilix_sync_thread";
    private static final String ACTION_HEALTH_KIT_QUERY = "action.vivo.intent.HEALTH_KIT_QUERY";

    private static final String ACTION_HEALTH_KIT_RESPONSE = "action.vivo.intent.HEALTH_KIT_QUERY_ECHO";

    private static final String PERMISSION_HEALTH_KIT_QUERY = "vivo.permission.HEALTH_KIT_ASSISTANT_QUERY";

    private static final String PERMISSION_HEALTH_KIT_RESPONSE = "vivo.permission.HEALTH_KIT_ASSISTANT_QUERY_SENDER";

    private static final String PKG_NAME_HEALTH_KIT = "com.vivo.healthservice";

    /**
     * Built lazily by getDeviceInfo and reused afterwards.
     */
    private DeviceInfo mDeviceInfo;

    private final SharedPreferences mSharedPreferences;

    private HealthServiceKit mManager;

    private Context mContext;

    private Handler mHandler;

    /**
     * Starts as whether the health service package is installed; afterwards it changes only
     * through updateEnable.
     */
    private boolean isEnable;

    /**
     * 忽略健康数据上传
     *
     * @return boolean
     */
    private boolean interceptUpload() {
        // Checks run in order and the first failing one returns true: no logged-in account, screen
        // off, under ten minutes since boot, or a privacy setting that is zero, negative or
        // unreadable. An upload proceeds only when all four pass.
        if (!AccountManager2.getInstance().isLoggedIn()) {
            Logger.debug(TAG, "interceptUpload: not login");
            return true;
        }
        if (ScreenManager.getInstance().isScreenOff()) {
            Logger.debug(TAG, "interceptUpload: screen off");
            return true;
        }
        if (SystemClock.elapsedRealtime() < TIME_10_MIN) {
            Logger.debug(TAG, "interceptUpload: boot time < 10min");
            return true;
        }
        if (getHealthPrivacy() <= 0) {
            Logger.debug(TAG, "interceptUpload: health not privacy");

            return true;
        }

        return false;
    }

    private boolean isInstallHealthService() {
        return PackageRecord.isPackageInstalled(mContext, PKG_NAME_HEALTH_KIT);
    }

    // 注册广播接收者
    private void registerMelriLixBroadcast() {

        // Only ACTION_HEALTH_KIT_QUERY is listened for, and the permission argument means only
        // senders holding PERMISSION_HEALTH_KIT_QUERY can deliver it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_HEALTH_KIT_QUERY);
        // On Android 13 and later the receiver is registered with RECEIVER_EXPORTED so broadcasts
        // from another app can reach it; older versions use the overload without flags.
        if (ComponentUtils.isAboveAndroid13()) {
            mContext.registerReceiver(mMelriLixReceiver, filter, PERMISSION_HEALTH_KIT_QUERY, null, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mMelriLixReceiver, filter, PERMISSION_HEALTH_KIT_QUERY, null);
        }
    }

    private void unregisterMelriLixBroadcast() {
        // Throws IllegalArgumentException if the receiver is not registered, which stopSync
        // catches.
        mContext.unregisterReceiver(mMelriLixReceiver);
    }

    public void delete(Delete delete, ResultCallback<Void> callback) {
        // When interceptUpload returns true, the request is dropped without reaching the
        // controller.
        if(interceptUpload()){
            return;
        }
        recordController().deleteData(delete, callback);
    }

    public abstract String getLastReportKey();

    public Context getContext() {
        return mContext;
    }

    public DeviceInfo getDeviceInfo() {
        // Cached after the first build, so later calls return the same object.
        if (mDeviceInfo != null) {
            return mDeviceInfo;
        } else {
            // The device is identified by the VAID from system properties, with the brand and the
            // phone model filled in.
            mDeviceInfo = new DeviceInfo.Builder(SystemPropertyUtils.getVaid(mContext))
                    .setDeviceManufacturer(Build.BRAND)
                    .setDeviceModel(SystemUtil2.getPhoneModel())
                    .setDeviceName(SystemUtil2.getPhoneModel())
                    .setDeviceType(1)
                    .build();
            return mDeviceInfo;
        }
    }

    public Handler getHandler() {
        return mHandler;
    }



    /**
     * 获取隐私开关
     *
     * @return >0代表用户同意了隐私协议，否则说明未同意
     */
    public int getHealthPrivacy() {
        int healthPrivacy = -1;
        try {
            // Settings.Global.getInt without a default throws when the key is missing. That
            // exception is caught and -1 is returned, which interceptUpload treats as not agreed.
            healthPrivacy = Settings.Global.getInt(mContext.getContentResolver(), KEY_HEALTH_PRIVACY);
        } catch (Exception e) {
            Logger.error(TAG, "getPrivacySetting error:" + e.getMessage());
        }
        Logger.debug(TAG, "getPrivacySetting:" + healthPrivacy);
        return healthPrivacy;
    }

    public long getLastReportTime() {
        // Returns 0 when nothing has been saved under the subclass's key.
        return mSharedPreferences.getLong(getLastReportKey(), 0);
    }

    public abstract void handleSyncMessage(Message message);
    public void insert(Insert insert, ResultCallback<Void> callback) {
        // Gated the same way as delete: refused uploads never reach the controller.
        if(interceptUpload()){
            return;
        }
        recordController().insertData(insert, callback);
    }

    public boolean isEnable() {
        return isEnable;
    }

    public abstract void realStartSync();

    public void realStopSync() {

    }
    public InsertController recordController() {
        // Both insert and delete go through this controller, taken from the kit instance obtained
        // in the constructor.
        return mManager.getHealthManager();
    }
    public void saveReportTime() {
        // Stores wall-clock milliseconds, not elapsed time, under the subclass's key; apply writes
        // asynchronously.
        mSharedPreferences.edit().putLong(getLastReportKey(), System.currentTimeMillis()).apply();
    }
    @Override
    public void startSync() {
        // Does nothing while disabled. realStartSync runs before the receiver is registered, and
        // an exception from either is logged rather than thrown.
        Logger.debug(TAG, "startSync: " + isEnable);
        try {
            if (!isEnable) {
                return;
            }
            realStartSync();
            registerMelriLixBroadcast();
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "startSync: ", e);
        }

    }
    @Override
    public void stopSync() {
        Logger.debug(TAG, "startSync: " + isEnable);
        try {
            // Runs whether or not the manager is enabled; unregistering a receiver that was never
            // registered throws, and the catch absorbs it.
            realStopSync();
            unregisterMelriLixBroadcast();

        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "stopSync: ", e);
        }
    }
    public abstract void syncToMelriLix(String token);
    @Override
    public void updateEnable(boolean enable) {
        Logger.debug(TAG, "setEnable: isEnable=" + isEnable + ",enable=" + enable);
        // A call with the current value returns early, so this path never registers the receiver
        // twice.
        if (isEnable == enable) {
            return;
        }
        if (!isEnable && enable) {
            isEnable = true;
            // isEnable is set before startSync because startSync returns at once while it is
            // false; resetStatus runs in between.
            resetStatus();
            startSync();
        } else if (isEnable && !enable) {
            // isEnable is cleared first, so a later startSync does nothing until the manager is
            // enabled again.
            isEnable = false;
            stopSync();
        }
    }


    public BaseSyncManager(Context context) {

        mContext = context;

        mManager = HealthServiceKit.getInstance(context);
        isEnable = isInstallHealthService();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The handler's looper comes from a business thread obtained from the registry under this
        // package and thread name, so sync messages and token requests run there rather than on
        // the caller's thread.
        HandlerThread handlerThread = SdkServiceRegistry.getService(IHandlerThread.class)
                .generateBusinessHandlerThread(MELRILIX_SYNC_PKGNAME, MELRILIX_SYNC_THREAD);

        mHandler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                BaseSyncManager.this.handleSyncMessage(msg);
                // Returning true marks each message as consumed, so the Handler's own
                // handleMessage is not called.
                return true;
            }
        });


    }

    /**
     * Instance field initializers run before the constructor body, so the receiver already exists
     * when startSync registers it.
     */
    private BroadcastReceiver mMelriLixReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Intents without a token extra, or with an empty one, are ignored.
            if (!intent.hasExtra("token")) {
                return;
            }
            final String token = intent.getStringExtra("token");
            Logger.debug(TAG, "onReceive: token=" + token);
            if (TextUtils.isEmpty(token)) {
                return;
            }
            // Posting moves the sync work off the main thread, where this receiver's onReceive
            // runs, and onto the sync thread.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    syncToMelriLix(token);
                }
            });
        }
    };

    public void responseMelriLix(String token) {
        // The reply is addressed only to the health service package and reaches only receivers
        // holding PERMISSION_HEALTH_KIT_RESPONSE; it carries back the token from the query.
        Intent intent = new Intent(ACTION_HEALTH_KIT_RESPONSE);
        intent.setPackage("com.vivo.healthservice");
        intent.putExtra("token", token);
        mContext.sendBroadcast(intent, PERMISSION_HEALTH_KIT_RESPONSE);
    }
}
