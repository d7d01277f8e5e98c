/*
 * Static helpers for the car-mode app that read package metadata, settings and system services,
 * open outside settings screens, style windows and views, and decide when to show guide dialogs
 * and failure tips. Most reads go through the application context from CarModeApplication and
 * catch exceptions, so they return a default such as false or null instead of throwing. Several
 * checks choose between a primary agent package and a base agent package, and prefer the primary
 * one when it is installed. The two guide-dialog methods run on a worker thread, keep
 * per-Bluetooth-address counters through MapTypeSpUtils and post their dialogs to the main looper.
 * lastClickTime is mutable static state shared by every caller of isDoubleClick.
 */
package carmode.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.core.utils.VResUtils;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.carmode.CarModeApplication;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.R;
import com.vivo.carmode.compat.VivoInternalResCompat;
import com.vivo.carmode.helper.BluetoothDeviceUtil;
import com.vivo.carmode.helper.CarBluetoothDbUtil;
import com.vivo.carmode.helper.JoviWeiXinBroadcastHelper;
import com.vivo.carmode.helper.MapTypeSpUtils;
import app.auth.UiAuthUtils;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.util4.DeviceTypeUtil;
import appusage.CarModeDataReportUtils;

import java.lang.reflect.Method;
import java.util.List;

public class ExtendUtils {
    /**
     * Prefixed log tag used by every log call here; getTag hands it out to the keyguard callbacks.
     */
    public static final String logTag = CarModeTags.prefixTag("ExtendUtils");
    public static boolean enabled = false;

    /**
     * Reads a boolean manifest metadata flag from whichever agent package is present, checking the
     * primary one first. A lookup failure is logged and leaves false, for example when the base
     * package is also absent.
     */
    public static boolean isSupportWakeUpCopilot() {
        boolean isSupportWakeUpCopilot = false;
        try {
            Context context = CarModeApplication.getAppContext();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info;
            if (PackageRecord.isPackageInstalled(context, "com.vivo.agent")) {
                info = packageManager.getApplicationInfo("com.vivo.agent", PackageManager.GET_META_DATA);
            } else {
                info = packageManager.getApplicationInfo("com.vivo.base.agent", PackageManager.GET_META_DATA);
            }
            // Bundle.getBoolean returns false for a missing key, so only an explicit true enables
            // support.
            if (info.metaData != null) {
                JoviLog.debug(logTag, "info.metaData != null");
                isSupportWakeUpCopilot = info.metaData.getBoolean("supportWakeUpCopilot");
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(logTag, "isSupportWakeUpCopilot error", e);
        }
        JoviLog.debug(logTag, "isSupportWakeUpCopilot = " + isSupportWakeUpCopilot);
        return isSupportWakeUpCopilot;
    }

    public static String getTag() {
        return logTag;
    }

    /**
     * Reads one boolean from an installed package's manifest metadata. A missing package throws
     * NameNotFoundException, and a package with no metadata bundle fails on the chained getBoolean
     * call. Both are caught and logged, so the result is false.
     */
    public static boolean getBooleanMetaData(String pkg, String key) {
        boolean enable = false;
        try {
            enable = CarModeApplication.getAppContext().getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA)
                    .metaData.getBoolean(key);
        } catch (Exception e) {
            JoviLog.error(logTag, "getBooleanMetaData" + e.getMessage());
        }
        JoviLog.debug(logTag, "getMetaData:pkg:" + pkg + ";key:" + key + ";value:" + enable);
        return enable;
    }

    public static String UNINSTALL_SWITCH_KEY = "jovi_voice_uninstall_switch";

    /**
     * Starts at true and reads the secure setting only when the primary agent package is absent
     * and the base package declares uninstall support. In that case a stored 0, or no stored
     * value, gives true and any other value gives false. An exception keeps the value reached so
     * far, which is normally true.
     */
    public static boolean getJoviUninstallSwitch() {
        boolean isUninstallSwitch = true;
        try {
            if (!PackageRecord.isPackageInstalled(CarModeApplication.getAppContext(), "com.vivo.agent") && isJoviBaseAppUninstallSupported()) {
                isUninstallSwitch = Settings.Secure.getInt(CarModeApplication.getAppContext().getContentResolver(), UNINSTALL_SWITCH_KEY, 0) == 0;
            }
            JoviLog.debug(logTag, "getJoviUninstallSwitch:" + isUninstallSwitch);
        } catch (Exception e) {
            JoviLog.debug(logTag, "getJoviUninstallSwitch e:" + e.getMessage());
        }
        return isUninstallSwitch;
    }

    /**
     * Asks ActivityManager for at most one running task, returns its top activity and logs how
     * long the query took. A null or empty list gives null, and any exception is logged and also
     * gives null.
     */
    public static ComponentName getTopActivity() {
        try {
            long startTime = System.currentTimeMillis();
            ComponentName componentName = null;
            ActivityManager manager = (ActivityManager) CarModeApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            java.util.List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
            if (runningTaskInfo != null && !runningTaskInfo.isEmpty()) {
                componentName = runningTaskInfo.get(0).topActivity;
            }
            JoviLog.debug(logTag, "topActivity = " + componentName + " useTime = " + (System.currentTimeMillis() - startTime));
            return componentName;
        } catch (Exception e) {
            JoviLog.error(logTag, "getTopActivityName exception :" + e.getMessage());
        }
        return null;
    }

    public static void applyImmersiveUi(Activity activity) {

        if (activity == null) {
            return;
        }

        Configuration configuration = activity.getResources().getConfiguration();
        // Portrait, or any layout that is not large-screen, only lays content out behind the
        // navigation bar. Landscape on a large-screen layout hides the bar in sticky immersive
        // mode, so a swipe shows it briefly before it hides again.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT || !DeviceTypeUtil.INSTANCE.isLargeScreenLayout(activity)) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Compares the system's current foreground user with the user this process runs as, and
     * fetches both by reflection. Both methods are static, so the Class object passed as receiver
     * is ignored. Any reflection or cast failure returns false.
     */
    public static boolean isCurrentUser() {
        boolean isCurrentUser = false;
        try {
            Class<?> activityManagerClazz = Class.forName("android.app.ActivityManager");
            Method getCurrentUserMethod = activityManagerClazz.getMethod("getCurrentUser");
            Object currentUser = getCurrentUserMethod.invoke(activityManagerClazz);

            Class<?> userHandlerClazz = Class.forName("android.os.UserHandle");
            Method myUserIdMethod = userHandlerClazz.getMethod("myUserId");
            Object myUserId = myUserIdMethod.invoke(userHandlerClazz);

            JoviLog.debug(logTag, "handleUserSwitched currentUser:" + currentUser + " myUserId:" + myUserId);
            // Both results are boxed Integers, so the casts unbox them; for example current user
            // 10 and own user 0 give false.
            isCurrentUser = ((int) currentUser) == ((int) myUserId);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(logTag, "handleUserSwitched Exception:", e);
        }
        return isCurrentUser;
    }

    /**
     * Shared by every caller in the process, so taps on different views count against each other.
     */
    public static long lastClickTime;
    /**
     * Returns true when called within 500 ms of the previous call. Both branches store the new
     * time, so a steady run of taps keeps returning true: calls at 1000, 1300 and 1700 ms give
     * false (first call, against 0), true (300 ms) and true (400 ms). Because of Math.abs, a clock
     * that moved back by less than 500 ms also counts as a double click.
     */
    public static boolean isDoubleClick() {
        boolean isDoubleClick = false;

        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
            isDoubleClick = true;
            lastClickTime = System.currentTimeMillis();
            JoviLog.debug(logTag, "isDoubleClick ====> return");
            return isDoubleClick;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        return isDoubleClick;
    }

    /**
     * True for a null or empty list and for any index outside 0 to size-1; with size 3, indexes -1
     * and 3 are invalid and 0 to 2 are valid.
     */
    public static boolean isInvalidIndex(@NonNull List list, int index) {
        if (list == null || list.isEmpty() || index < 0 || index >= list.size()) {
            return true;
        }
        return false;
    }

    /**
     * Reads the uninstall-switch flag from the base agent package's metadata with a default of
     * false. A missing package or absent metadata bundle ends in the catch and returns false.
     */
    public static boolean isJoviBaseAppUninstallSupported() {
        try {
            PackageManager packageManager = CarModeApplication.getAppContext().getPackageManager();
            boolean isSupport = packageManager.getApplicationInfo("com.vivo.base.agent", PackageManager.GET_META_DATA)
                    .metaData.getBoolean("com.vivo.base.agent.uninstall_switch", false);
            JoviLog.debug(logTag, "isJoviVoiceBaseAppSupportClose isSupport = " + isSupport);
            return isSupport;
        } catch (Exception e) {
            JoviLog.error(logTag, "isJoviVoiceBaseAppSupportClose e：" + e.getMessage());
        }
        return false;
    }

    /**
     * A null activity or missing KeyguardManager counts as unlocked.
     */
    public static boolean isKeyguardLocked(Activity activity) {
        if (activity == null) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    /**
     * Reports whether music playback is active anywhere on the device through AudioManager. A null
     * context or missing service is caught and gives false.
     */
    public static boolean isMusicPlaying(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            return audioManager.isMusicActive();
        } catch (Exception e) {
            JoviLog.error(logTag, "isPlay: " + e.getMessage());
        }
        return false;
    }

    /**
     * True when the system setting stores 1 or the broadcast helper reports the feature enabled;
     * an absent setting reads as 0. Nothing is caught here, so a null context throws to the
     * caller.
     */
    public static boolean isWeiXinVoiceStateOn(Context context) {
        int rememberState = Settings.System.getInt(context.getContentResolver(),
                "weixin_voice_state", 0);
        JoviLog.debug(logTag, "startWeiXinBroadcastWhenServiceStart rememberState = " + rememberState);
        return rememberState == 1 ||
                JoviWeiXinBroadcastHelper.isWeiXinBroadcastEnabled(context);

    }

    /**
     * Sends the broadcast with the enabled flag only when either source above reports the state
     * on; otherwise it does nothing.
     */
    public static void restoreWeiXinBroadcast(Context context) {
        if (isWeiXinVoiceStateOn(context)) {
            JoviWeiXinBroadcastHelper.sendWeiXinBroadcastWhenReady(context, true, null);
        }
    }

    /**
     * Jovi 支持Copilot
     */
    public static boolean isSupportCopilot() {

        boolean isCopilotInstall = PackageRecord.isPackageInstalled(
                CarModeApplication.getAppContext(), "com.vivo.ai.copilot");

        boolean isBaseCopilotIsInstall = PackageRecord.isPackageInstalled(
                CarModeApplication.getAppContext(), "com.vivo.ai.base.copilot");

        boolean isSupportJoviAction = getBooleanMetaData("com.vivo.ai.base.copilot",
                "copilot_support_jovi_action");

        // An unset property reads as 0, which counts as off.
        int isAosVersion = VivoInternalResCompat.getIntSystemProperties("persist.vivo.jovi_in_copilot", 0);

        // Three conditions must all hold: the OS5 check, at least one of the two AI packages
        // installed, and either the base package's action metadata flag or a property above 0. The
        // metadata is always read from the base package, so when only the other package is
        // installed the property decides alone: 1 gives true and 0 gives false.
        boolean isSupport = CarModeUtils.isOS5(CarModeApplication.getAppContext()) &&
                (isCopilotInstall || isBaseCopilotIsInstall)
                && (isSupportJoviAction || isAosVersion > 0);

        JoviLog.debug(logTag, "isSupportCopilot:" + isSupport);
        return isSupport;
    }

    /**
     * Shows feedback for a failed voice start and returns true when it handled the error code, or
     * false for any other code so the caller can handle it. Code -2 opens the network dialog; -1
     * and -3 show a failure message; 101 shows the service_is_getting message. An unlocked device
     * gets a toast and a locked one gets a tip dialog. Every handled path ends with
     * callback.onResult(false) and skips a null callback.
     */
    @UiThread
    public static boolean showJoviVoiceFailTips(Context context, int errorCode, JoviWeiXinBroadcastHelper.WeiXinBroadcastCallback callback) {
        boolean isDeviceUnLock = UiAuthUtils.isDeviceUnlocked(context);
        JoviLog.debug(logTag, "joviVoiceFailTips failType = " + errorCode + " isDeviceUnLock = " + isDeviceUnLock);

        if (errorCode == -2) {
            Dialog dialog = DialogUtils.showNetworkDialog(context);
            // The result is delivered on dismissal rather than at once, so the caller learns of it
            // only after the user closes the network dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            });
            dialog.show();
            CarModeDataReportUtils.reportWindowShow("未连接网络");
            return true;
        }

        if (errorCode == -3 || errorCode == -1) {
            int resId;
            // The message wording depends on isSupportCopilot, which reads package state, metadata
            // and a system property during this UI-thread call.
            if (ExtendUtils.isSupportCopilot()) {
                resId = R.string.copilot_acquisition_failed_please_try_again_later;
            } else {
                resId = R.string.jovi_acquisition_failed_please_try_again_later;
            }
            // The toast uses the application context; a locked device gets a tip dialog instead,
            // and only that dialog's button click is reported.
            if (isDeviceUnLock) {
                Toast.makeText(CarModeApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
            } else {
                DialogUtils.showTipDialog(context.getString(resId), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CarModeDataReportUtils.reportWindowClick("Jovi鉴权失败", "知道了", "");
                    }
                });
            }
            CarModeDataReportUtils.reportWindowShow("Jovi鉴权失败");
            if (callback != null) {
                callback.onResult(false);
            }
            return true;
        }

        if (errorCode == 101) {

            if (isDeviceUnLock) {
                Toast.makeText(CarModeApplication.getAppContext(), R.string.jovi_service_is_getting, Toast.LENGTH_SHORT).show();
            } else {
                DialogUtils.showTipDialog(context.getString(R.string.jovi_service_is_getting), null);
            }
            if (callback != null) {
                callback.onResult(false);
            }
            return true;
        }

        return false;
    }

    /**
     * Opens the main settings screen by action, bound to the primary agent package if it is
     * installed and otherwise to the base package. A non-activity context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity, and a failed start is caught and logged.
     */
    public static void jumpJoviMainSetting(Context context) {
        Intent intent = new Intent("vivo.intent.action.JOVI_SETTINGS");
        if (PackageRecord.isPackageInstalled(context, "com.vivo.agent")) {
            intent.setPackage("com.vivo.agent");
        } else {
            intent.setPackage("com.vivo.base.agent");
        }
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            JoviLog.error(logTag, "jumpJoviMainSetting:" + e.getMessage());
        }
    }

    /**
     * Dismisses and shows a visible dialog again through the same Dialog object. A null or hidden
     * dialog is left untouched, so this never reopens a dialog that was closed.
     */
    @UiThread
    public static void refreshDialog(Dialog dialog) {
        if (dialog == null) {
            JoviLog.debug(logTag, "refreshDialog dialog == null  >>   return");
            return;
        }

        if (dialog.isShowing()) {
            JoviLog.debug(logTag, "refreshDialog when showing");
            dialog.dismiss();
            dialog.show();
        }
    }

    /**
     * Requests keyguard dismissal while the keyguard is locked.
     *
     * @param activity Activity
     */
    public static void requestKeyguardDismiss(Activity activity) {
        if (activity == null) {
            return;
        }
        // Dismissal is requested only while the keyguard is locked, and the callbacks only log the
        // outcome, so the caller gets no result back.
        KeyguardManager manager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        if (manager != null && manager.isKeyguardLocked()) {
            manager.requestDismissKeyguard(activity, new KeyguardManager.KeyguardDismissCallback() {
                @Override
                public void onDismissCancelled() {
                    super.onDismissCancelled();
                    JoviLog.debug(ExtendUtils.getTag(), "requestKeyguardDismissLocked onDismissCancelled: ");
                }

                @Override
                public void onDismissError() {
                    super.onDismissError();
                    JoviLog.debug(ExtendUtils.getTag(), "requestKeyguardDismissLocked onDismissError: ");
                }

                @Override
                public void onDismissSucceeded() {
                    super.onDismissSucceeded();
                    JoviLog.debug(ExtendUtils.getTag(), "requestKeyguardDismissLocked onDismissSucceeded: ");
                }
            });
        }
    }

    /**
     * Converts cornerSize from dp to pixels first, while setViewOutlineRoundRect passes its value
     * through unchanged.
     */
    public static void setViewRoundCorner(@NonNull View view, int cornerSize) {
        setViewOutlineRoundRect(view, VResUtils.dp2Px(cornerSize));
    }

    public static void setViewOutlineRoundRect(@NonNull View view, float corner) {
        G2CornerUtil.setViewOutLineG2RoundRect(view, corner);
    }

    /**
     * Only overrides the task-close transition animation for the context; hideVoiceGuide does the
     * same with the task-open override.
     */
    public static void showVoiceGuide(Context context) {
        ActivityTransitions.overrideTaskCloseAnimation(context);
    }

    public static void hideVoiceGuide(Context context) {
        ActivityTransitions.overrideTaskOpenAnimation(context);
    }

    /**
     * Counts quick manual stops of car mode per car Bluetooth address and may show the auto-stop
     * guide dialog. It returns early when notClosedByUser is true, when no Bluetooth address is
     * current, when the address is not an active known device, or when auto-start is off for it.
     */
    @WorkerThread
    public static void showAutoStopCarModeDialog(Context context, long startCarModeTime, boolean notClosedByUser) {
        if (notClosedByUser) {
            JoviLog.debug(logTag, "showAutoStopCarModeDialog not manually closed by user  ===> return");
            return;
        }

        String currentBluetoothAddress = BluetoothDeviceUtil.getCurrentBtAddress(context);
        if (TextUtils.isEmpty(currentBluetoothAddress)) {
            JoviLog.debug(logTag, "showAutoStopCarModeDialog currentBluetoothAddress is empty  ===> return");
            return;
        }
        //未知蓝牙设备不展示弹窗
        if (!CarBluetoothDbUtil.isBluetoothMacActive(context, currentBluetoothAddress)) {
            JoviLog.debug(logTag, "showAutoStopCarModeDialog currentBluetoothAddress is not in bluetoothList  ===> return");
            return;
        }

        //自启动关时不展示弹窗
        if (!CarBluetoothDbUtil.checkIsAutoStartWithMac(context, currentBluetoothAddress)) {
            JoviLog.debug(logTag, "showAutoStopCarModeDialog currentBluetoothAddress autoStart is closed  ===> return");
            return;
        }

        // A stop more than 60 seconds after start resets this address's counter to 0 and shows
        // nothing, so only quick stops build up the count. For example, start at 0 and stop at
        // 61000 ms gives diff 61000 and a reset.
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - startCarModeTime;
        if (diff > 60 * 1000) {
            JoviLog.debug(logTag, "use time exceeds one minutes  currentTime : " + currentTime + " startCarModeTime : " + startCarModeTime + " diff : " + diff);
            MapTypeSpUtils.setCount("sp_manual_stop_car_mode_guide_count", currentBluetoothAddress, 0);
            return;
        }

        int count = MapTypeSpUtils.getCount("sp_manual_stop_car_mode_guide_count", currentBluetoothAddress);
        JoviLog.debug(logTag, "auto stop carMode count = " + count);

        // Only a read of exactly 1 posts the dialog, so with a read of 0 the call just increments
        // the counter. The dialog is posted to the main looper because this method runs on a
        // worker thread.
        if (count == 1) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showAutoStopDialog(CarModeApplication.getAppContext());
                }
            });
        }
        // The counter is incremented on every call that passes the checks, including the one that
        // shows the dialog.
        MapTypeSpUtils.incrementCount("sp_manual_stop_car_mode_guide_count", currentBluetoothAddress);
    }

    /**
     * Counterpart of the auto-stop guide: offers manual start for an active known Bluetooth device
     * whose auto-start is off, and only while car mode is not running.
     */
    @WorkerThread
    public static void showManualStartCarModeDialog(Context context) {
        if (CarModeUtils.isCarModeEnabled()) {
            JoviLog.debug(logTag, "showManualStartCarModeDialog carMode is start  ===> return");
            return;
        }
        String currentBluetoothAddress = BluetoothDeviceUtil.getCurrentBtAddress(context);
        if (TextUtils.isEmpty(currentBluetoothAddress)) {
            JoviLog.debug(logTag, "showManualStartCarModeDialog currentBluetoothAddress is empty  ===> return");
            return;
        }

        //已知蓝牙设备才展示弹窗
        if (!CarBluetoothDbUtil.isBluetoothMacActive(context, currentBluetoothAddress)) {
            JoviLog.debug(logTag, "showManualStartCarModeDialog currentBluetoothAddress is not in bluetoothList  ===> return");
            return;
        }

        //自启动开时不展示弹窗
        if (CarBluetoothDbUtil.checkIsAutoStartWithMac(context, currentBluetoothAddress)) {
            JoviLog.debug(logTag, "showManualStartCarModeDialog currentBluetoothAddress autoStart is open  ===> return");
            return;
        }

        // This method never resets the counter, so only a read of exactly 1 leads to the dialog,
        // and a read of 0 only increments it.
        int count = MapTypeSpUtils.getCount("sp_manual_start_car_mode_guide_count", currentBluetoothAddress);
        JoviLog.debug(logTag, "manual start carMode count = " + count);

        //最多只展示一次
        if (count == 1) {

            // Posted to the main looper with a 4000 ms delay; the runnable uses the context
            // captured by this call.
            new StaticHandler<Context>(context, Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showManualStartDialog(context);
                }
            }, 4000);
        }
        MapTypeSpUtils.incrementCount("sp_manual_start_car_mode_guide_count", currentBluetoothAddress);
    }

    /**
     * Starts a nested activity class in this app's own package by explicit component. Unlike
     * jumpJoviMainSetting, an exception from startActivity is not caught here and reaches the
     * caller.
     */
    public static void jumpCarBluetoothAuthority(Context context) {
        ComponentName componentName = new ComponentName(context.getPackageName(), "com.vivo.carmode.DriveSettings$CarBluetoothAuthorityActivity");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The new car mode path starts through the shared context interface with the fixed source
     * "blue_tooth", so enterFrom is used only on the legacy path. There it goes into the intent
     * checked by canUseCarMode and is passed to the service start.
     */
    public static void startCarModeByBluetooth(Context context, String enterFrom) {
        // The interface is used without a null check, so it must be registered before this is
        // called.
        ICarModeContextInterface contextInterface = ContextInterfaceManager.getInstance().getContextInterface(ICarModeContextInterface.class);
        boolean isNewCarMode = contextInterface.isNewCarMode();
        JoviLog.debug(logTag, "isNewCarMode:" + isNewCarMode);
        if (isNewCarMode) {
            contextInterface.startCarMode(true, "blue_tooth");
        } else {
            Intent carModeIntent = new Intent();
            carModeIntent.putExtra("enter_from", enterFrom);
            if(CarModeUtils.canUseCarMode(context, carModeIntent)) {
                CarModeUtils.startCarModeService(context, false, enterFrom);
            }
        }
    }
}
