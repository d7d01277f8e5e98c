/*
 * Decides at startup whether app data must be moved with DirectBootCompat and starts the move once
 * the user is unlocked. startMigration stores the context in appContext and stops unless the
 * ro.crypto.type property reads "file". On a device-protected context it then stops, restores
 * staged files, stops after too many failures, or registers unlockReceiver and calls
 * startRealMigration. If the user is still locked, the ACTION_USER_UNLOCKED broadcast later calls
 * startRealMigration with appContext and unregisters the receiver. A successful copy kills the
 * process, so the next start takes the restore path.
 */
package app.fbe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.UserManager;

import androidx.core.content.ContextCompat;

import com.vivo.assistant.component.utils.fbe.JoviContextCompat;

import java.lang.reflect.Method;

import app.calendar2.ComponentUtils;

import app.log3.JoviLog;

public class JoviFbeHelper {


    /**
     * Shared with unlockReceiver. While it is null, the receiver does nothing and stays
     * registered.
     */
    public static Context appContext;


    public static BroadcastReceiver unlockReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            JoviLog.info("JoviFbeHelper", "onReceive ACTION_USER_UNLOCKED " + this);
            try{
               if(getAppContext() != null){
                   onUserUnlocked(getAppContext());
                   // The receiver is unregistered only after onUserUnlocked returns normally; an
                   // exception leaves it registered.
                   getAppContext().unregisterReceiver(getUnlockReceiver());
               }
            }catch(Exception e){
                JoviLog.errorWithThrowable("JoviFbeHelper","onReceive ACTION_USER_UNLOCKED exception :"+e.getMessage(),e);
            }
        }
    };

    public static Context getAppContext() {
        return appContext;
    }

    public static BroadcastReceiver getUnlockReceiver() {
        return unlockReceiver;
    }

    public static void onUserUnlocked(Context context) {
        startRealMigration(context);
    }

    public static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // The result comes from SystemProperties.get; defaultValue is returned only when the
            // reflective call throws.
            value = (String) (get.invoke(c, key, "unknown"));

        } catch (Exception e) {
            value = defaultValue;
            JoviLog.info("JoviFbeHelper", "getProperty exception: "+e.getMessage());
        }
        return value;
    }

    public static void startMigration(Context context) {

        appContext=context;

        if (!"file".equals(getSystemProperty("ro.crypto.type", "unknow"))) {
            JoviLog.info("JoviFbeHelper","startMigration don't support fbe");
            return;
        }
        // Contexts that are not device-protected skip every step below.
        if(ContextCompat.isDeviceProtectedStorage(context)){
            if(DirectBootCompat.isMigrated(context)&&
                    DirectBootCompat.isRestored(context)){
                JoviLog.info("JoviFbeHelper","startMigration has migrated && restored, return!!");
                return;
            }
            // Migrated but not yet restored: the staged copies are renamed into place instead of
            // being copied again.
            if(DirectBootCompat.isMigrated(context)){
                DirectBootCompat.restoreData(context);
                JoviLog.info("JoviFbeHelper","startMigration has migrated ,restore end!!");
                return;
            }
            if(DirectBootCompat.hasExceededMigrationCount(context)){
                JoviLog.info("JoviFbeHelper","startMigration has migrated beyond max count!!");
                return;
            }
            // 注册解锁广播接收器进行unLockBackup
            registerUnlockReceiver(context);
            startRealMigration(context);
        }
    }

    public static void startRealMigration(Context context){
        if(DirectBootCompat.isMigrated(context)){
            return;
        }

        UserManager mUserManager =context.getSystemService(UserManager.class);

        // A missing UserManager is treated as unlocked.
        boolean userUnlocked =mUserManager==null||mUserManager.isUserUnlocked();
        if(!userUnlocked){
            JoviLog.info("JoviFbeHelper","isUserUnlocked wait unlock!!");
            return;
        }
        JoviLog.info("JoviFbeHelper","startRealMigration "+context.isDeviceProtectedStorage());

        // The copy runs on a new thread, so the caller does not wait for it. Success ends the
        // process. Any Throwable raises the failure count, and after three failures startMigration
        // stops trying.
        final Context feContext= JoviContextCompat.getFbeContext(context);
        // 异步执行迁移操作
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DirectBootCompat.migrateData(context, feContext);
                    JoviLog.info("JoviFbeHelper","startMigration end, trigger killProcess reboot!!!");
                    // 迁移完成后结束当前进程
                    android.os.Process.killProcess(android.os.Process.myPid());
                }catch(Throwable throwable){
                    // 迁移失败，累加失败次数
                    DirectBootCompat.increaseMigrationCount(context);
                    JoviLog.info("JoviFbeHelper","startMigration exception: "+throwable.getMessage());

                }
            }
        }).start();

    }

    public static void registerUnlockReceiver(Context context) {
        // 注册解锁广播接收器进行unLockBackup
        JoviLog.info("JoviFbeHelper","unLockedBackup");
        IntentFilter unlockFilter = new IntentFilter();
        unlockFilter.addAction(Intent.ACTION_USER_UNLOCKED);
        // The RECEIVER_EXPORTED flag is passed only when ComponentUtils.isAboveAndroid13 returns
        // true.
        if (ComponentUtils.isAboveAndroid13()) {
            context.registerReceiver(unlockReceiver, unlockFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(unlockReceiver, unlockFilter);
        }
    }





}
