/*
 * Static helpers for a car-mode feature. They keep its state in system settings and a private
 * SharedPreferences file, cache the screen size, wrap a few reflective platform calls, and start
 * or stop the car mode service. Most start and stop requests arrive in processCarModeAction. It
 * either hands them to the ICarModeContextInterface bus API or passes them through privacy consent
 * (canUseCarMode, jumpPrivacyActivity) to startCarModeService or stopCarModeService. Two static
 * fields tie that flow together. sIsCarModeServiceStart is set on the first start and cleared on
 * stop, and while it is false, starts wait for a cast-screen check. sCarModeServiceStartTime is
 * stamped on the first start and reported and zeroed about one second after a stop.
 */
package com.vivo.carmode;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.FtBuild;
import android.os.Handler;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torviria.core.utils.VRomVersionUtils;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.carmode.activity.CarModeMainActivity;
import com.vivo.carmode.activity.CarModePrivacyActivity;
import com.vivo.carmode.helper.CastScreenHelper;
import com.vivo.carmode.helper.CarBluetoothDbUtil;
import com.vivo.carmode.helper.BluetoothDeviceUtil;
import com.vivo.content.ImageUtil;

import app.calendar2.ReflectUtils2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.log3.JoviLog;

import carmode.CarModeActivityTracker;

import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;

import app.carcard.CarModeMapManager;
import appusage.CarModeDataReportUtils;
import app.service2.SdkServiceRegistry;

public class CarModeUtils {
    public static final String ACTION_CAR_MODE_STATE_CHANGED = "vivo.intent.action.CAR_MODE_STATE_CHANGED";
    public static final int ALLOW_ALL_CALLS = 2;
    public static final int ALLOW_PART_CALLS = 3;
    public static final String ALLOW_PART_CALLS_GROUP = "vehicle_whitelist_mode_selected_policy";
    public static final String ALREADY_USED_WAKE_UP = "drive_mode_already_used_wake_up";
    public static final String AUTO_REJECT_CALL_GROUP = "auto_reject_call_group";
    public static final int AUTO_REJECT_CALL_GROUP_DEFAULT_VALUE = 2;
    public static final int CALL_VOICE_BROADCAST_CLOSE = 0;
    public static final String CALL_VOICE_BROADCAST_ENABLED = "call_voice_broadcast_enabled";
    public static final int CALL_VOICE_BROADCAST_ENABLED_DEFAULT_VALUE = 1;
    public static final int CALL_VOICE_BROADCAST_OPEN = 1;
    public static final String CAR_MODE_HAS_AUTHORIZE = "vivo.jovi.carmode.authorize";
    public static final String DRIVE_MODE_DESKTOP_USED = "drive_mode_desktop_used";
    public static final int DRIVE_MODE_DISABLED = 0;
    public static final int DRIVE_MODE_ENABLED = 1;
    private static final int DRIVE_MODE_INTERCEPT_RINGING_DISABLED = 0;
    private static final int DRIVE_MODE_INTERCEPT_RINGING_ENABLED = 1;
    public static final String DRIVE_REJECT_MESSAGE = "drive_reject_message";
    public static final String DRIVE_START_MODE = "drive_start_mode";
    public static final int DRIVE_START_MODE_AUTO = 1;
    public static final int DRIVE_START_MODE_DEFAULT_VALUE = 0;
    public static final int DRIVE_START_MODE_MANUAL = 0;
    public static final String DRIVE_SUPPORT_HOOD = "carmode_support_hood";
    public static final String EXTRA_CAR_MODE = "iscarmode";
    public static final String EXTRA_CAR_MODE_CHANGE_TYPE = "carmode_change_type";
    public static final String EXTRA_CAR_MODE_START_MODE = "mode";
    public static final String EXTRA_CAR_MODE_STATE = "state";
    public static final String IS_JOVI_CARMODE = "persist.vivo.jovicarmode.support";
    public static final String PARAM_DRIVE_DEFAULT_MAP_MODE = "drive_default_map";
    public static final String PARAM_DRIVE_MODE = "drive_mode_enabled";
    private static final String PARAM_DRIVE_MODE_INTERCEPT_RINGING = "drive_mode_ringing_intercepted";
    public static final String PREFS_NAME = "CarModePrefs";
    public static final int REJECT_ALL_CALLS = 1;
    public static final int REJECT_HARASSMENT_CALLS = 4;
    public static final String REPLY_BY_SMS_ENABLED = "reply_by_sms_enabled";
    public static final int REPLY_BY_SMS_ENABLED_DEFAULT_VALUE = 0;
    public static final String SHIELD_NOTIFICATION_REMINDER_ENABLED = "shield_notification_reminder_enabled";
    public static final int SHIELD_NOTIFICATION_REMINDER_ENABLED_DEFAULT_VALUE = 0;
    public static final String SP_KEY_ASSISTANT_GRANTED_STATE = "assistant_granted_state";
    public static final String SP_KEY_COMMAND_COUNT = "car_mode_command_count";
    public static final String SP_KEY_IS_ALLOW_CALL_VERSION = "car_mode_is_allow_call_version";
    public static final int START_MODE_BLUETOOTH = 1;
    public static final int START_MODE_MANUAL = 0;
    public static final String SUPPORT_CAR_MODE_NEW_STYLE = "support_car_mode_new_style";
    public static final int SUPPORT_CAR_MODE_VALUE = 1;
    public static final String VEHICLE_WHITELIST_MODE_GROUP_NAME = "vehicle_whitelist_mode_group_name";
    /**
     * Stamped by startCarMode only on the first start (while sIsCarModeServiceStart is false).
     * stopCarModeService reads it and resets it to 0 after 1000 ms. While it is 0, the stop report
     * uses an open duration of 0 instead of subtracting from the clock.
     */
    private static long sCarModeServiceStartTime = 0;
    private static final String TAG = CarModeTags.prefixTag("CarModeUtils");
    /**
     * Screen size cache, where 0 means not measured yet. getScreenProperty fills all four values
     * together, so the first getter to find its own value at 0 also fills the other three. Nothing
     * in this class clears them, so later display changes are not picked up.
     */
    private static int screenWidthOfpx = 0;
    private static int screenHeightOfpx = 0;
    private static int screenWidthOfdp = 0;
    private static int screenHeightOfdp = 0;
    /**
     * True from the first startCarMode until stopCarModeService. While it is false, every start
     * path runs a cast-screen check first, and startCarMode sends the telecom broadcast and stamps
     * the start time.
     */
    private static boolean sIsCarModeServiceStart = false;

    public static String getTag() {
        return TAG;
    }

    public static long getCarModeServiceStartTime() {
        return sCarModeServiceStartTime;
    }

    public static void setCarModeServiceStartTime(long time) {
        sCarModeServiceStartTime = time;
    }

    /**
     * Consent exists only when the authorize setting equals 1. Without it, the method opens the
     * privacy screen as a side effect and returns false. A null intent gives an empty enter_from.
     */
    public static boolean canUseCarMode(Context context, Intent intent) {
        if (hasAgreePermission(context)) {
            JoviLog.debug(TAG, "canUseCarMode true");
            return true;
        }
        // Skips the launch when the privacy activity is already on screen, so repeated calls do
        // not stack a second copy.
        if (!CarModeActivityTracker.isCarModePrivacyActivityShown()) {
            if (intent == null) {
                jumpPrivacyActivity(context, "");
            } else {
                jumpPrivacyActivity(context, intent.getStringExtra("enter_from"));
            }
        }
        JoviLog.debug(TAG, "canUseCarMode false");
        return false;
    }

    /**
     * Walks the currently connected Bluetooth devices and skips null entries. Car mode is checked
     * before each device, so the loop stops once it is already on. The first device whose MAC the
     * car Bluetooth table marks for auto start is turned into a state 1 intent, routed through
     * processCarModeAction, and ends the method. Later devices are not looked at.
     */
    public static void checkStartCarModeFromConnectedDevices(Context context, String enterFrom) {
        List<BluetoothDevice> connectedList = BluetoothDeviceUtil.getConnectedDevices();
        if (connectedList.isEmpty()) {
            return;
        }
        Iterator<BluetoothDevice> it = connectedList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            BluetoothDevice device = it.next();
            if (device != null) {
                if (isCarModeEnabled()) {
                    break;
                }
                boolean needStartCarMode = CarBluetoothDbUtil.checkIsAutoStartWithMac(context, device.getAddress());
                if (needStartCarMode) {
                    Intent carModeIntent = new Intent();
                    carModeIntent.putExtra("state", 1);
                    carModeIntent.putExtra("enter_from", enterFrom);
                    processCarModeAction(context, carModeIntent);
                    return;
                }
            }
        }
    }

    public static void jumpPrivacyAcEntry(Context context, String enterFrom) {
        jumpPrivacyAc(context, enterFrom);
    }

    /**
     * Rounds to the nearest pixel for positive values by adding 0.5 before truncating. For
     * example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((dpValue * scale) + 0.5f);
    }

    public static void startCarModeNow(Context context, boolean signOut, String enterFrom) {
        startCarMode(context, signOut, enterFrom);
    }

    public static void jumpMainActivitySync(Context context, String enterFrom, boolean isEnterFromPrivacy) {
        syncJumpMainActivity(context, enterFrom, isEnterFromPrivacy);
    }

    /**
     * The runtime type of defaultObject picks the typed getter, so get("k", 0) yields an Integer.
     * A null or other-typed default falls through to getString with a null default. When the app
     * context is missing, the default comes back unread. Reading a key that was stored with a
     * different type makes SharedPreferences throw ClassCastException. Mode 0 is MODE_PRIVATE, the
     * same file that put and remove use.
     */
    public static Object get(String key, Object defaultObject) {
        if (CarModeApplication.getAppContext() == null) {
            return defaultObject;
        }
        SharedPreferences sp = CarModeApplication.getAppContext().getSharedPreferences("CarModePrefs", 0);
        if (sp == null) {
            return defaultObject;
        }
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        }
        if (defaultObject instanceof Integer) {
            return Integer.valueOf(sp.getInt(key, ((Integer) defaultObject).intValue()));
        }
        if (defaultObject instanceof Boolean) {
            return Boolean.valueOf(sp.getBoolean(key, ((Boolean) defaultObject).booleanValue()));
        }
        if (defaultObject instanceof Float) {
            return Float.valueOf(sp.getFloat(key, ((Float) defaultObject).floatValue()));
        }
        if (defaultObject instanceof Long) {
            return Long.valueOf(sp.getLong(key, ((Long) defaultObject).longValue()));
        }
        return sp.getString(key, null);
    }

    public static int getAlreadyUserdWakeUp(Context context) {
        // Reads 0 until setAlreadyUsedWakeUp has written 1.
        int mode = Settings.System.getInt(context.getContentResolver(), "drive_mode_already_used_wake_up", 0);
        return mode;
    }

    public static int getCarDefaultMap(Context context) {
        // Builds a new CarModeMapManager on every call and returns its choice. This does not read
        // the drive_default_map value that setCarDefaultMap writes.
        return new CarModeMapManager(context).chooseDefaultMap();
    }

    /**
     * Integer defaults are read with getInt and fall back to the default. String defaults ignore
     * the default and can return null for an absent key. Any other type is returned unchanged
     * without touching settings.
     */
    public static Object getCarModeSetting(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return Integer.valueOf(Settings.System.getInt(context.getContentResolver(), key, ((Integer) defaultValue).intValue()));
        }
        if (defaultValue instanceof String) {
            return Settings.System.getString(context.getContentResolver(), key);
        }
        return defaultValue;
    }

    public static int getCarModeState() {
        // Returns 1 (DRIVE_MODE_ENABLED) or 0, with 0 when the key is absent. It needs the
        // application context to be set.
        return Settings.System.getInt(CarModeApplication.getAppContext().getContentResolver(), "drive_mode_enabled", 0);
    }

    public static Method getObjectMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        // getDeclaredMethod finds only methods declared on clazz itself, not inherited ones.
        // setAccessible lets non-public methods be invoked.
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    public static int getRejectGroup(Context context) {
        // Defaults to 2 when unset, the same value as ALLOW_ALL_CALLS. The stored value is meant
        // to be one of REJECT_ALL_CALLS, ALLOW_ALL_CALLS, ALLOW_PART_CALLS or
        // REJECT_HARASSMENT_CALLS.
        int reject = Settings.System.getInt(context.getContentResolver(), AUTO_REJECT_CALL_GROUP, 2);
        return reject;
    }

    public static float getRomVersion() {
        return FtBuild.getRomVersion();
    }

    public static int getScreenHeightOfDp(Context context) {
        // Measures lazily on first use. The same pattern repeats in the other three screen
        // getters.
        if (screenHeightOfdp == 0) {
            getScreenProperty(context);
        }
        return screenHeightOfdp;
    }

    public static int getScreenHeightOfPx(Context context) {
        if (screenHeightOfpx == 0) {
            getScreenProperty(context);
        }
        return screenHeightOfpx;
    }

    /**
     * Uses getRealSize, which includes the system bars, for pixels, and takes only the density
     * from DisplayMetrics. Dp values are truncated. For example, 1080x2400 px at density 2.75
     * gives 392x872 dp (392.7 and 872.7 cut down).
     */
    private static void getScreenProperty(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        float density = dm.density;
        int densityDPI = dm.densityDpi;
        int screenWidthOfdp2 = (int) (screenWidth / density);
        int screenHeightOfdp2 = (int) (screenHeight / density);
        screenWidthOfpx = screenWidth;
        screenHeightOfpx = screenHeight;
        screenWidthOfdp = screenWidthOfdp2;
        screenHeightOfdp = screenHeightOfdp2;
        JoviLog.debug(TAG, "width = " + screenWidth + "height=" + screenHeight + "density=" + density + "densityDpi=" + densityDPI + "screenWidth=" + screenWidthOfdp2 + "screenHeight=" + screenHeightOfdp2);
    }

    public static int getScreenWidthOfDp(Context context) {
        if (screenWidthOfdp == 0) {
            getScreenProperty(context);
        }
        return screenWidthOfdp;
    }

    public static int getScreenWidthOfPx(Context context) {
        if (screenWidthOfpx == 0) {
            getScreenProperty(context);
        }
        return screenWidthOfpx;
    }

    /**
     * Registers a car Bluetooth device by hand, set to start car mode when it connects: isFirst
     * inserts a new row, otherwise the existing (deleted) row is restored.
     */
    public static void addIntoBluetoothList(Context context, String name, String mac, boolean isFirst) {
        CarBluetoothDbUtil.addIntoBluetoothList(context, name, mac, isFirst, 1, "hand", "");
    }

    public static ArrayList<CarBluetooth> getBluetoothList(Context context) {
        return CarBluetoothDbUtil.getBluetoothList(context);
    }

    public static CarBluetooth queryBluetoothWithMac(Context context, String mac) {
        return CarBluetoothDbUtil.queryBluetoothWithMac(context, mac);
    }

    public static int getStartMode(Context context) {
        // 0 (DRIVE_START_MODE_MANUAL) when unset, 1 for automatic start.
        return Settings.System.getInt(context.getContentResolver(), DRIVE_START_MODE, 0);
    }

    /**
     * Reads the internal status_bar_height resource id by reflection, turns it into an int through
     * its string form, then resolves it to pixels for this context. Any failure along the way
     * returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            Object obj2 = field.get(obj);
            Objects.requireNonNull(obj2);
            int x = Integer.parseInt(obj2.toString());
            return context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            JoviLog.getStackTraceString(e);
            return 0;
        }
    }

    /**
     * Calls the one-argument SystemProperties.get reflectively; it is static, so the class object
     * passed as receiver is ignored. defaultValue is used only when the reflective call throws.
     * Otherwise the property's value is returned as is.
     */
    public static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clsExtStorageManager = Class.forName("android.os.SystemProperties");
            Method method = clsExtStorageManager.getDeclaredMethod("get", new Class[]{String.class});
            Object objectResult = method.invoke(clsExtStorageManager, new Object[]{propName});
            String value2 = (String) objectResult;
            value = value2;
        } catch (Exception e) {
            JoviLog.debug(TAG, "getSystemProperties e = " + e);
        }
        return value;
    }

    public static boolean hasAgreePermission(Context context) {
        boolean agreePermission = false;
        try {
            // Only the value 1 counts as consent. An absent key reads as 0, and an exception
            // leaves false.
            if (Settings.System.getInt(context.getContentResolver(), "vivo.jovi.carmode.authorize", 0) == 1) {
                agreePermission = true;
            } else {
                agreePermission = false;
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "hasAgreePermission Exception:", e);
        }
        JoviLog.debug(TAG, "isAgreePermission " + agreePermission);
        return agreePermission;
    }

    @SuppressLint({"ObsoleteSdkInt"})
    public static boolean isAndroidN() {
        // Returns true whatever the device's SDK level.
        return true;
    }

    public static boolean isCallVoiceEnabled(Context context) {
        // Defaults to 1, so the broadcast counts as enabled until it is turned off.
        return Settings.System.getInt(context.getContentResolver(), CALL_VOICE_BROADCAST_ENABLED, 1) == 1;
    }

    public static boolean isCarModeEnabled() {
        boolean enable = false;
        // Compares against the drive_mode_enabled value from getCarModeState. Any value other than
        // 1 counts as disabled.
        if (1 == getCarModeState()) {
            enable = true;
        }
        JoviLog.debug(TAG, "isCarModeEnabled =" + enable);
        return enable;
    }

    public static boolean isJoviCarMode() {
        // Only the exact string "1" counts. An unset property or a failed read yields false.
        return "1".equals(getSystemProperty(IS_JOVI_CARMODE, "0"));
    }

    public static boolean isJoviVoiceNotificationEnable(Context context) {
        String listenners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // Matches either package name as a substring anywhere in the listener list. A null setting
        // means disabled.
        boolean isEnable = listenners != null && (listenners.contains("com.vivo.agent") || listenners.contains("com.vivo.base.agent"));
        JoviLog.debug(TAG, "isNotificationListenerEnable: " + isEnable);
        return isEnable;
    }

    /**
     * Reads the package's manifest meta-data (flag 128 is GET_META_DATA). It needs
     * car_mode_version to be at least 1 and the device OS version to be at least car_mode_os. For
     * example, car_mode_os 12.0 with OS version "13.0" passes. Missing keys read as 0, so a
     * missing version fails. A missing package, missing meta-data or non-numeric OS version throws
     * and returns false.
     */
    public static boolean isNewCarModeVersionSupport() {
        try {
            PackageManager pm = CarModeApplication.getAppContext().getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo("com.vivo.garvemex", 128);
            int carModeVersionCode = ai.metaData.getInt("car_mode_version");
            float carModeOSVersion = ai.metaData.getFloat("car_mode_os");
            float romVersion = Float.valueOf(FtBuild.getOsVersion()).floatValue();
            JoviLog.debug(TAG, "isOsVersionSupport carModeVersion:" + carModeVersionCode + ",minOsVersion:" + carModeOSVersion + ",romVersion:" + romVersion);
            if (carModeVersionCode < 1 || romVersion < carModeOSVersion) {
                return false;
            }
            return true;
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "isOsVersionSupport exception", e);
            return false;
        }
    }

    public static boolean isNewDesktop() {
        boolean result = true;
        try {
            // Only a stored 1 means the new desktop. An absent key or an exception gives false.
            if (Settings.System.getInt(CarModeApplication.getAppContext().getContentResolver(), DRIVE_MODE_DESKTOP_USED, 0) != 1) {
                result = false;
            }
            return result;
        } catch (Exception e) {
            JoviLog.warnWithThrowable(TAG, "setNewDesktop error", e);
            return false;
        }
    }

    public static boolean isOS5(Context context) {
        // True once the merged ROM version reaches 15.0.
        return VRomVersionUtils.getMergedRomVersion(context) >= 15.0f;
    }

    public static boolean isSMSEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), REPLY_BY_SMS_ENABLED, 0) == 1;
    }

    public static boolean isShieldNofiticationReminder(Context context) {
        return Settings.System.getInt(context.getContentResolver(), SHIELD_NOTIFICATION_REMINDER_ENABLED, 0) == 1;
    }

    /**
     * Both conditions must hold: the per-user secure setting support_car_mode_new_style must equal
     * 1, reached through the hidden getIntForUser by reflection, and the device must run API 28 or
     * later. A null context or any reflective failure returns false.
     */
    public static boolean isSupportCarmodeLockScreenCard(Context context) {
        boolean isSupport = false;
        boolean isDevicesSupport = false;
        if (context == null) {
            return false;
        }
        try {
            Class<?> clsExtStorageManager = Class.forName("android.provider.Settings$Secure");
            Method method = clsExtStorageManager.getMethod("getIntForUser", new Class[]{ContentResolver.class, String.class, Integer.TYPE});
            Object objectResult = method.invoke(clsExtStorageManager, new Object[]{context.getContentResolver(), SUPPORT_CAR_MODE_NEW_STYLE, 0});
            int newStyleCarModeState = ((Integer) objectResult).intValue();
            if (newStyleCarModeState == 1) {
                isSupport = true;
            } else {
                isSupport = false;
            }
            if (Build.VERSION.SDK_INT >= 28) {
                isDevicesSupport = true;
            } else {
                isDevicesSupport = false;
            }
            JoviLog.debug(TAG, "isSupportCarmodeLockScreenCard isSupport && isDevicesSupport = " + (isSupport && isDevicesSupport));
            if (!isSupport || !isDevicesSupport) {
                return false;
            }
            return true;
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "isSupportCarmode Exception:", e);
            return false;
        }
    }

    public static boolean isSupportSmartUnLock() {
        return PackageRecord.isPackageInstalledWithVersion(CarModeApplication.getAppContext(), "com.vivo.smartunlock", 2);
    }

    /**
     * Below API 31, it asks the activity manager obtained from ActivityManagerNative.getDefault.
     * From API 31 on, it builds a VivoCastManager with the application context and asks that
     * instead. Either way, failures are logged and leave the result false.
     */
    public static boolean isSystemSupportFeature(String featureName) {
        boolean isSupport = false;
        if (Build.VERSION.SDK_INT < 31) {
            try {
                Class<?> activityManagerNativeClass = Class.forName("android.app.ActivityManagerNative");
                Object iAmNative = ReflectUtils2.invokeStaticMethodWithArgs(activityManagerNativeClass, "getDefault", new Class[0]);
                isSupport = ((Boolean) ReflectUtils2.invokeDeclaredMethod(iAmNative, "supportFeature", new Class[]{String.class}, featureName)).booleanValue();
                JoviLog.debug(TAG, featureName + " isSupport : " + isSupport);
            } catch (Exception e) {
                JoviLog.error(TAG, "EXCEPTION < 31 : " + e);
            }
        } else {
            try {
                Class<?> classVivoCastMgr = Class.forName("vivo.app.vivocast.VivoCastManager");
                Method supportFeature = classVivoCastMgr.getDeclaredMethod("supportFeature", new Class[]{String.class});
                Object vivoCastManager = classVivoCastMgr.getConstructor(new Class[]{Context.class}).newInstance(new Object[]{CarModeApplication.getAppContext()});
                if (!(supportFeature == null || vivoCastManager == null)) {
                    isSupport = ((Boolean) supportFeature.invoke(vivoCastManager, new Object[]{featureName})).booleanValue();
                }
                JoviLog.debug(TAG, featureName + " isSupport : " + isSupport);
            } catch (Exception e2) {
                JoviLog.error(TAG, "EXCEPTION : " + e2);
            }
        }
        return isSupport;
    }

    public static void jumpMainActivity(Context context, String enterFrom, boolean isEnterFromPrivacy) {
        // Hands the launch to an IO task from the IThread service and returns before the activity
        // starts. This keeps the dialog check and activity start off the caller's thread.
        IThread ithreadHandler = SdkServiceRegistry.getService(IThread.class);
        ithreadHandler.postIoTask(new Runnable() {
            @Override
            public void run() {
                CarModeUtils.jumpMainActivitySync(context, enterFrom, isEnterFromPrivacy);
            }
        });
    }

    /**
     * Writes the new-desktop setting as 0 before branching. As a result, a later
     * processCarModeAction with consent given and new car mode skips the bus API path. With
     * consent it goes straight to the main activity; otherwise it opens the privacy screen.
     */
    private static void jumpPrivacyAc(Context context, String enterFrom) {
        setNewDesktop(false);
        if (hasAgreePermission(context)) {
            jumpMainActivity(context, enterFrom, false);
            return;
        }
        Intent intentLauch = new Intent(context, CarModePrivacyActivity.class);
        intentLauch.putExtra("enter_from", enterFrom);
        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK (0x10000000 | 0x8000).
        // The new-task flag is needed because the context may not be an activity.
        intentLauch.addFlags(268468224);
        context.startActivity(intentLauch);
    }

    public static void jumpPrivacyActivity(Context context, String enterFrom) {
        JoviLog.debug(TAG, "jumpPrivacyActivity enterFrom = " + enterFrom);
        // Returns without doing anything when ExtendUtils.isDoubleClick reports a repeated tap.
        if (ExtendUtils.isDoubleClick()) {
            return;
        }
        // Before the service is running, the cast-screen check runs asynchronously: screen casting
        // shows a toast instead of opening anything. Once the service is running, the check is
        // skipped.
        if (!sIsCarModeServiceStart) {
            CastScreenHelper.Companion.checkCastScreen(new CastScreenHelper.CastScreenCallback() {
                @Override
                public void onCastScreenChecked(boolean isAfterCastScreen) {
                    if (!isAfterCastScreen) {
                        String tag = CarModeUtils.getTag();
                        JoviLog.info(tag, "is not castScreen, jumpPrivacyAc enterFrom = " + enterFrom);
                        CarModeUtils.jumpPrivacyAcEntry(context, enterFrom);
                        return;
                    }
                    CarModeUtils.toastTipNotStartCarMode(context);
                }
            });
        } else {
            jumpPrivacyAc(context, enterFrom);
        }
    }

    /**
     * Returns null when the icon is null or the redraw yields no bitmap. The drawable uses the
     * application context's resources.
     */
    public static Drawable loadRedrawIcon(Context context, Drawable icon) {
        Drawable d = null;
        if (icon != null) {
            Bitmap iconBitmap = ImageUtil.getInstance(context.getApplicationContext()).createRedrawIconBitmap(icon);
            if (iconBitmap != null) {
                d = new BitmapDrawable(context.getApplicationContext().getResources(), iconBitmap);
            }
        }
        return d;
    }

    @WorkerThread
    public static void processCarModeAction(Context context, Intent intent) {
        ICarModeContextInterface carModeBusApi = ContextInterfaceManager.getInstance().getContextInterface(ICarModeContextInterface.class);
        // Nothing happens when the bus interface is unavailable or reports the old car mode.
        if (carModeBusApi == null) {
            JoviLog.warn(TAG, "processCarModeAction return, ICarModeContextInterface is null!");
            return;
        } else if (carModeBusApi.isOldCarMode()) {
            JoviLog.warn(TAG, "processCarModeAction return, isOldCarMode!");
            return;
        }
        String enterFrom = null;
        boolean isCarModeChangeType = false;
        boolean isCarMode = false;
        int state = 0;
        // A failure while reading extras, including a null intent, leaves the defaults: state 0,
        // both flags false and enterFrom null. These then act as a stop request.
        try {
            state = intent.getIntExtra("state", 0);
            isCarMode = intent.getBooleanExtra(EXTRA_CAR_MODE, false);
            isCarModeChangeType = intent.getBooleanExtra(EXTRA_CAR_MODE_CHANGE_TYPE, false);
            enterFrom = intent.getStringExtra("enter_from");
        } catch (Exception e) {
            String tag = TAG;
            JoviLog.error(tag, "processCarModeAction:" + e);
        }
        // Every start request is reported to CastScreenHelper, but a stop request only when it
        // came from Bluetooth.
        if (state == 1) {
            CastScreenHelper.Companion.onCarModeStartRequested();
        } else if (TextUtils.equals(enterFrom, "blue_tooth")) {
            CastScreenHelper.Companion.onBluetoothCarModeStopRequested();
        }
        boolean isNewCarMode = carModeBusApi.isNewCarMode();
        boolean isJoviCarMode = carModeBusApi.isJoviCarMode();
        boolean isNewDesk = isNewDesktop();
        boolean isPrivacyAgree = hasAgreePermission(context);
        boolean isCastScreen = TextUtils.equals(enterFrom, "car_networking_cast_screen");
        JoviLog.debug(TAG, "processCarModeAction isNewCarMode:" + isNewCarMode + ",isJoviCarMode:" + isJoviCarMode + ",isNewDesk:" + isNewDesk + ",isPrivacyAgree:" + isPrivacyAgree + ",state:" + state + ",enterFrom:" + enterFrom + ",isCarMode:" + isCarMode + ",isCarModeChangeType:" + isCarModeChangeType + ",isCastScreen:" + isCastScreen);
        // Without consent, new car mode forces the new desktop on. Without new car mode, the
        // desktop is forced off. With consent and new car mode, the stored value is kept.
        if (!isPrivacyAgree && isNewCarMode) {
            setNewDesktop(true);
            isNewDesk = true;
        } else if (!isNewCarMode) {
            setNewDesktop(false);
            isNewDesk = false;
        }
        // The new desktop takes start (state 1) and any other state as close through the bus API,
        // unless the intent sets the iscarmode extra. Otherwise the request proceeds only when
        // Jovi car mode is on and consent exists; canUseCarMode may open the privacy screen while
        // refusing.
        if (!isCarMode && isNewCarMode && isNewDesk) {
            if (state == 1) {
                carModeBusApi.startCarMode(true, enterFrom);
            } else {
                carModeBusApi.closeCarMode(enterFrom);
            }
        } else if (!isJoviCarMode || !canUseCarMode(context, intent)) {
        } else {
            // Starts from cast screen or Bluetooth skip the privacy screen and start the service
            // with needTip false, so casting does not block them. Other sources go through
            // jumpPrivacyActivity. For example, state 1 with enter_from "blue_tooth", consent
            // given and new car mode off calls startCarModeService directly. State values other
            // than 0 and 1 are ignored here.
            if (state == 1) {
                if (isCastScreen || TextUtils.equals(enterFrom, "blue_tooth")) {
                    startCarModeService(context, false, enterFrom, false);
                } else {
                    jumpPrivacyActivity(context, enterFrom);
                }
            } else if (state == 0) {
                stopCarModeService(context, enterFrom, isCarModeChangeType);
            }
        }
    }

    public static void put(String key, Object object) {
        // A null value is logged and dropped rather than removing the key. A missing app context
        // also makes this a no-op.
        if (object == null) {
            JoviLog.debug(TAG, "put key = " + key + " object = null, return");
        } else if (CarModeApplication.getAppContext() != null) {
            SharedPreferences.Editor editor = CarModeApplication.getAppContext().getSharedPreferences("CarModePrefs", 0).edit();
            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, ((Integer) object).intValue());
            } else if (object instanceof Boolean) {
                editor.putBoolean(key, ((Boolean) object).booleanValue());
            } else if (object instanceof Float) {
                editor.putFloat(key, ((Float) object).floatValue());
            } else if (object instanceof Long) {
                editor.putLong(key, ((Long) object).longValue());
            } else {
                // Types without a typed setter are stored as their toString form, so get will read
                // them back only as a String.
                editor.putString(key, object.toString());
            }
            // apply writes asynchronously. The in-memory SharedPreferences see the value at once,
            // but the disk write may land later.
            editor.apply();
        }
    }

    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp, for example 28 px at density 2.75 gives 10.18 + 0.5, truncated
        // to 10.
        return (int) ((pxValue / scale) + 0.5f);
    }

    public static void remove(String... keys) {
        String tag = TAG;
        JoviLog.debug(tag, "remove keys:" + Arrays.toString(keys));
        SharedPreferences sp = CarModeApplication.getAppContext().getSharedPreferences("CarModePrefs", 0);
        // A null or empty key list removes nothing. All the given keys go in one editor and are
        // committed with a single apply.
        if (sp != null && keys != null && keys.length != 0) {
            SharedPreferences.Editor editor = sp.edit();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.apply();
        }
    }

    public static void setAgreePermission(Context context) {
        JoviLog.debug(TAG, "setAgreePermission");
        // hasAgreePermission treats this 1 as consent; setNoAgreePermission writes 0 to withdraw
        // it.
        Settings.System.putInt(context.getContentResolver(), "vivo.jovi.carmode.authorize", 1);
    }

    public static void setAlreadyUsedWakeUp(Context context) {
        Settings.System.putInt(context.getContentResolver(), "drive_mode_already_used_wake_up", 1);
    }

    public static void setCallVoiceEnabled(Context context, boolean enabled) {
        try {
            Settings.System.putInt(context.getContentResolver(), CALL_VOICE_BROADCAST_ENABLED, enabled ? 1 : 0);
        } catch (Exception e) {
            JoviLog.warnWithThrowable(TAG, "setCallVoiceEnabled error", e);
        }
    }

    public static void setCarDefaultMap(Context context, int data) {
        Settings.System.putInt(context.getContentResolver(), PARAM_DRIVE_DEFAULT_MAP_MODE, data);
    }

    public static void setCarModeInterceptRingingState(Context context, boolean isOpen) {
        // Stored as 1 for open and 0 for closed.
        Settings.System.putInt(context.getContentResolver(), PARAM_DRIVE_MODE_INTERCEPT_RINGING, isOpen ? 1 : 0);
    }

    /**
     * Only Integer and String values are written. Anything else, including null, is ignored
     * without a log.
     */
    public static void setCarModeSetting(Context context, String key, Object object) {
        if (object instanceof Integer) {
            Settings.System.putInt(context.getContentResolver(), key, ((Integer) object).intValue());
        } else if (object instanceof String) {
            Settings.System.putString(context.getContentResolver(), key, (String) object);
        }
    }

    public static void setCarModeState(boolean enable) {
        JoviLog.debug(TAG, "setCarModeState enable=" + enable);
        // The same drive_mode_enabled key that getCarModeState and isCarModeEnabled read, as 1 or
        // 0.
        Settings.System.putInt(CarModeApplication.getAppContext().getContentResolver(), "drive_mode_enabled", enable ? 1 : 0);
    }

    @SuppressLint({"SecDev_Storage_06"})
    public static boolean setNewDesktop(boolean enable) {
        try {
            Settings.System.putInt(CarModeApplication.getAppContext().getContentResolver(), DRIVE_MODE_DESKTOP_USED, enable ? 1 : 0);
            return true;
        } catch (Exception e) {
            JoviLog.warnWithThrowable(TAG, "setNewDesktop error", e);
            return false;
        }
    }

    public static void setNoAgreePermission(Context context) {
        JoviLog.debug(TAG, "setNoAgreePermission");
        Settings.System.putInt(context.getContentResolver(), "vivo.jovi.carmode.authorize", 0);
    }

    /**
     * A null or empty array is a no-op. Otherwise the same listener is set on each preference in
     * order.
     */
    public static void setOnPreferenceChangeListener(Preference.OnPreferenceChangeListener listener, Preference... prefs) {
        if (prefs != null && prefs.length != 0) {
            for (Preference pre : prefs) {
                pre.setOnPreferenceChangeListener(listener);
            }
        }
    }

    public static void setOnPreferenceClickListener(Preference.OnPreferenceClickListener listener, Preference... prefs) {
        if (prefs != null && prefs.length != 0) {
            for (Preference pre : prefs) {
                pre.setOnPreferenceClickListener(listener);
            }
        }
    }

    public static void setRejectGroup(Context context, int group) {
        try {
            Settings.System.putInt(context.getContentResolver(), AUTO_REJECT_CALL_GROUP, group);
        } catch (Exception e) {
            JoviLog.warnWithThrowable(TAG, "setRejectGroup error", e);
        }
    }

    public static void setStartMode(Context context, int reappearMode) {
        Settings.System.putInt(context.getContentResolver(), DRIVE_START_MODE, reappearMode);
    }

    /**
     * Looks for setSummaryEx declared directly on android.preference.Preference. If the platform
     * class lacks it, the exception is only logged and the summary stays unchanged.
     */
    public static void setSummaryEx(CheckBoxPreference preference, CharSequence summary) {
        try {
            Class<?> preferencePackage = Class.forName("android.preference.Preference");
            Method setSourceMethod = getObjectMethod(preferencePackage, "setSummaryEx", new Class[]{CharSequence.class});
            setSourceMethod.invoke(preference, summary);
        } catch (ClassNotFoundException cnfe) {
            JoviLog.errorWithThrowable(TAG, "setSummaryEx ClassNotFoundException:", cnfe);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "setSummaryEx Exception:", e);
        }
    }

    private static void startCarMode(Context context, boolean signOut, String enterFrom) {
        // The first call since the last stop sets the flag, sends state 1 to the telecom package,
        // and stamps the start time. Later calls skip all three so the recorded start time keeps
        // the first start.
        if (!sIsCarModeServiceStart) {
            sIsCarModeServiceStart = true;
            Intent telecomIntent = new Intent(ACTION_CAR_MODE_STATE_CHANGED);
            telecomIntent.putExtra("state", 1);
            telecomIntent.setPackage("com.android.server.telecom");
            context.sendBroadcast(telecomIntent);
            sCarModeServiceStartTime = System.currentTimeMillis();
            String tag = TAG;
            JoviLog.debug(tag, "startCarModeService startTime : " + sCarModeServiceStartTime);
        }
        // Runs on every call: marks car mode enabled in settings, then starts CarModeService with
        // the sign_out and enter_from extras. If the service is already running, it receives the
        // new intent.
        setCarModeState(true);
        Intent intent = new Intent(context, CarModeService.class);
        intent.putExtra("sign_out", signOut);
        intent.putExtra("enter_from", enterFrom);
        context.startService(intent);
    }

    /**
     * Tells telecom, on the same car mode state broadcast startCarMode sends, whether car mode now
     * starts by itself when a registered car device connects ("mode" 1) or only by hand (0).
     */
    public static void sendStartModeBroadcast(Context context, boolean isAuto) {
        Intent intent = new Intent(ACTION_CAR_MODE_STATE_CHANGED);
        // The state extra carries the current drive_mode_enabled value, 0 when unset, not a fixed
        // 1 as in startCarMode.
        intent.putExtra(EXTRA_CAR_MODE_STATE, Settings.System.getInt(context.getContentResolver(), PARAM_DRIVE_MODE, DRIVE_MODE_DISABLED));
        intent.putExtra(EXTRA_CAR_MODE_START_MODE, isAuto ? START_MODE_BLUETOOTH : START_MODE_MANUAL);
        intent.setPackage("com.android.server.telecom");
        context.sendBroadcast(intent);
    }

    public static void startCarModeService(Context context) {
        // Defaults to signOut false, an empty enterFrom, and needTip true through the overload
        // chain.
        startCarModeService(context, false);
    }

    @WorkerThread
    public static void startCarModeServiceSync(Context context, boolean signOut, String enterFrom, boolean needTip) {
        String tag = TAG;
        JoviLog.debug(tag, "startCarModeServiceSync isSignOut = " + signOut + " enterFrom = " + enterFrom);
        if (!sIsCarModeServiceStart) {
            boolean isCastScreen = CastScreenHelper.Companion.isCastScreen();
            if (needTip && isCastScreen) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        CarModeUtils.toastTipNotStartCarMode(context);
                    }
                });
                return;
            }
            JoviLog.debug(TAG, "is not castScreen, start carModeService");
            startCarMode(context, signOut, enterFrom);
            return;
        }
        startCarMode(context, signOut, enterFrom);
    }

    public static void stopCarModeService(Context context, String enterFrom, boolean isCarModeChange) {
        // Clears the flag first, so the next start again runs the cast-screen check, sends the
        // telecom broadcast, and stamps a new start time.
        sIsCarModeServiceStart = false;
        // A mode-change stop leaves drive_mode_enabled as it is; any other stop writes 0.
        if (!isCarModeChange) {
            setCarModeState(false);
        }
        context.stopService(new Intent(context, CarModeService.class));
        Intent intentStop = new Intent("action_exit_car_mode");
        // A local broadcast, so it reaches only receivers registered through LocalBroadcastManager
        // in this process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentStop);
        IThread ithreadHandler = SdkServiceRegistry.getService(IThread.class);
        // The auto-stop dialog runs as an IO task and reads the start time when it runs. It also
        // passes whether the stop came from Bluetooth.
        ithreadHandler.postIoTask(new Runnable() {
            @Override
            public void run() {
                ExtendUtils.showAutoStopCarModeDialog(context, CarModeUtils.getCarModeServiceStartTime(), "blue_tooth".equals(enterFrom));
            }
        });
        // The report and the start-time reset happen 1000 ms later on the main thread, so the
        // measured duration includes that delay. For example, a start 90 s before the stop reports
        // about 91000 ms. With no recorded start, it reports 0.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                long openDuration;
                if (CarModeUtils.getCarModeServiceStartTime() == 0) {
                    openDuration = 0;
                } else {
                    openDuration = System.currentTimeMillis() - CarModeUtils.getCarModeServiceStartTime();
                }
                CarModeDataReportUtils.reportCarModeOpen(0, enterFrom, openDuration);
                CarModeDataReportUtils.reportCarModeTimeAppUsed(context, CarModeUtils.getCarModeServiceStartTime());
                CarModeUtils.setCarModeServiceStartTime(0);
            }
        }, 1000);
    }

    /**
     * Shows the manual-start dialog, opens the main activity in a new task, marks car mode
     * enabled, and asks the system to collapse the up-slide panel. It neither starts
     * CarModeService nor sets sIsCarModeServiceStart.
     */
    private static void syncJumpMainActivity(Context context, String enterFrom, boolean isEnterFromPrivacy) {
        ExtendUtils.showManualStartCarModeDialog(context);
        Intent intentLauch = new Intent(context, CarModeMainActivity.class);
        intentLauch.putExtra("enter_from", enterFrom);
        intentLauch.putExtra("is_enter_from_privacy", isEnterFromPrivacy);
        intentLauch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentLauch);
        setCarModeState(true);
        context.sendBroadcast(new Intent("vivo.intent.action.COLLAPSE_UPSLIDE_PANEL"));
    }

    /**
     * Needs the main thread. The toast uses the application context, and the passed context only
     * supplies the string. Duration 0 is Toast.LENGTH_SHORT.
     */
    @UiThread
    public static void toastTipNotStartCarMode(Context context) {
        JoviLog.info(TAG, "is castScreen, can not start carModeService");
        Toast.makeText(CarModeApplication.getAppContext(), context.getString(R.string.carmode_is_castScreen_not_start), 0).show();
    }

    public static boolean isSupportSmartUnLock(Context context) {
        // Falls back to the application context when the caller passes null.
        Context smartUnlockContext = context;
        if (smartUnlockContext == null) {
            smartUnlockContext = CarModeApplication.getAppContext();
        }
        return PackageRecord.isPackageInstalledWithVersion(smartUnlockContext, "com.vivo.smartunlock", 2);
    }

    public static void startCarModeService(Context context, boolean signOut) {
        // Empty enterFrom, and needTip stays true.
        startCarModeService(context, signOut, "");
    }

    public static void startCarModeService(Context context, boolean signOut, String enterFrom) {
        startCarModeService(context, signOut, enterFrom, true);
    }

    /**
     * Before the service is running, the start waits for the asynchronous cast-screen check. The
     * start goes ahead when needTip is false or nothing is casting; otherwise only a toast is
     * shown. When it is already running, startCarMode is called directly.
     */
    public static void startCarModeService(Context context, boolean signOut, String enterFrom, boolean needTip) {
        JoviLog.debug(TAG, "startCarModeService isSignOut = " + signOut + " enterFrom = " + enterFrom);
        if (!sIsCarModeServiceStart) {
            CastScreenHelper.Companion.checkCastScreen(new CastScreenHelper.CastScreenCallback() {
                @Override
                public void onCastScreenChecked(boolean isAfterCastScreen) {
                    if (!needTip || !isAfterCastScreen) {
                        JoviLog.debug(CarModeUtils.getTag(), "is not castScreen, start carModeService");
                        CarModeUtils.startCarModeNow(context, signOut, enterFrom);
                        return;
                    }
                    CarModeUtils.toastTipNotStartCarMode(context);
                }
            });
        } else {
            startCarMode(context, signOut, enterFrom);
        }
    }

    public static void stopCarModeService(Context context, String enterFrom) {
        JoviLog.info(TAG, "stopCarModeService enterFrom:" + enterFrom);
        // Passes isCarModeChange false, so drive_mode_enabled is written as 0.
        stopCarModeService(context, enterFrom, false);
    }

    /**
     * The user's alias for the paired device with this MAC, or null when it has none (callers
     * then show the device name).
     */
    public static String getBluetoothNameWithMac(String mac) {
        try {
            String alias = BluetoothDeviceUtil.getDeviceAliasByAddress(mac);
            // An empty alias is treated like none. Any exception from the lookup is logged at
            // debug level and also yields null.
            return TextUtils.isEmpty(alias) ? null : alias;
        } catch (Exception e) {
            JoviLog.debug(TAG, "getBluetoothNameWithMac: " + e.getMessage());
            return null;
        }
    }
}
