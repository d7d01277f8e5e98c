/*
 * Delays initialising SuggestionConfigCache module state until credential storage is available on
 * devices with file-based encryption. initMigration stores the context, reads ro.crypto.type
 * through reflection, and then either initialises at once when the type is not "file" or registers
 * a receiver for ACTION_USER_UNLOCKED. On unlock the receiver posts the work to the IO thread.
 * There runMigration initialises the cache if the user is unlocked, and the receiver then
 * unregisters itself.
 */
package app.suggestion.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.UserManager;

import com.vivo.assistant.baseapp.sdk.IThread;

import app.calendar2.ComponentUtils;

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import com.vivo.assistant.datachannel.suggestion.SuggestionConfigCache;

import java.lang.reflect.Method;

public class SuggestionFbeHelper {

    private static final String TAG = "SuggestionFbeHelper";

    /**
     * Set by initMigration and read later by the unlock receiver, so initMigration must run before
     * the broadcast arrives.
     */
    private static Context context;

    private static BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            JoviLog.info(TAG, "onReceive ACTION_USER_UNLOCKED " + this);
            try {
                if (getContext() != null) {
                    // The receiver is unregistered after runMigration returns, including when
                    // runMigration returned early because the user was still locked.
                    SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                        @Override
                        public void run() {
                            migrateWhenUnlocked(getContext());
                            getContext().unregisterReceiver(getUnlockReceiver());
                        }
                    });
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable(TAG, "onReceive ACTION_USER_UNLOCKED exception :" + e.getMessage(), e);
            }
        }
    };

    private static Context getContext() {
        return context;
    }

    private static BroadcastReceiver getUnlockReceiver() {
        return unlockReceiver;
    }

    private static void migrateWhenUnlocked(Context context) {
        runMigration(context);
    }

    /**
     * Calls the hidden SystemProperties.get(key, def) through reflection, passing the literal
     * "unknown" as its fallback; defaultValue is returned only when the reflection itself throws.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value;
        try {
            final Class<?> clazz = Class.forName("android.os.SystemProperties");
            final Method getterWithDefault = clazz.getMethod("get", String.class, String.class);
            value = (String) getterWithDefault.invoke(clazz, key, "unknown");
        } catch (Exception e) {
            JoviLog.info(TAG, "getProperty exception: " + e.getMessage());
            value = defaultValue;
        }
        return value;
    }

    public static void initMigration(Context context) {
        SuggestionFbeHelper.context = context;
        String cryptoType = getSystemProperty("ro.crypto.type", "unknow");
        // File-based encryption is reported as ro.crypto.type equal to "file"; any other value,
        // including a reflection fallback, takes the immediate-init path.
        boolean isFbeSupport = "file".equals(cryptoType);
        JoviLog.info(TAG, "startMigration ");
        if (!isFbeSupport) {
            SuggestionConfigCache.getInstance().initModuleState(context);
            JoviLog.info(TAG, "startMigration don't support fbe");
        } else {
            registerUnlockReceiver(context);
        }
    }


    /**
     * UserManager.isUserUnlocked returns false while credential-encrypted storage is not yet
     * available, and in that case this returns without initialising.
     */
    private static void runMigration(Context context) {
        UserManager um = context.getSystemService(UserManager.class);
        if (um != null && !um.isUserUnlocked()) {
            JoviLog.info(TAG, "isUserUnlocked wait unlock!!");
            return;
        }
        JoviLog.info(TAG, "startRealMigration " + context.isDeviceProtectedStorage());
        SuggestionConfigCache.getInstance().initModuleState(context);

    }

    private static void registerUnlockReceiver(Context context) {
        JoviLog.info(TAG, "unLockedBackup");
        IntentFilter iF = new IntentFilter();
        iF.addAction(Intent.ACTION_USER_UNLOCKED);
        // Android 13 and above require an explicit export flag for runtime-registered receivers,
        // so RECEIVER_EXPORTED is passed there.
        if (ComponentUtils.isAboveAndroid13()) {
            context.registerReceiver(unlockReceiver, iF, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(unlockReceiver, iF);
        }
    }

}
