/*
 * Keeps the on/off state of a set of notification-card switches, each stored as a boolean in the
 * app's default SharedPreferences, and tells listeners registered per switch name when one
 * changes. dispatch is the single write path: it stores the new value, notifies listeners, and for
 * the main selector switch also mirrors the state into Settings.System and re-notifies the
 * dependent sub-switches. The constructor wires everything up in a fixed order: it assigns the
 * shared static preferences, primes three switch strategies, schedules a weekly randomized scan
 * alarm and registers a desktop-widget receiver. buildScanParams is static and reads the same
 * static preferences, so it works only after at least one instance has been constructed. The
 * preferences and alarm manager are static and shared by every instance, while the listener map
 * belongs to each instance.
 */
package com.vivo.assistant.datachannel.obrivik;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.FtBuild;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.analysis.tools.SystemProperties;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sec.CatchBroadcastReceiver;
import com.vivo.assistant.datachannel.switchstate.SwitchKeys;

import app.service2.SdkServiceRegistry;

import app.calendar2.CalendarUtil;
import app.calendar2.ComponentUtils;

import app.sysprop.SystemPropertyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.log3.JoviLog;
import app.log3.ObriVikSwitchSupportUtils;

import app.agreement.RegeoEventReporter;

import app.focus.FocusModeUtils;

import drateren.SwitchStrategyRegistry;

public class ObriVikSwitchControl implements IObriVikSwitchControl {

    /**
     * Read once when the class loads and defaults to true when the property is absent. It only
     * affects isEnabled.
     */
    public static final boolean obrivikEnabled = SystemProperties.getBoolean("persist.vivo.obrivik_enabled", true);
    /**
     * Null until the first constructor call, and reassigned by each later one. isSwitchOn,
     * updateSystemSetting, buildScanParams and the main-switch branch of dispatch dereference it
     * without a null check.
     */
    public static SharedPreferences preferences;
    /**
     * Fetched lazily on the first scheduleScanAlarm call and reused afterwards.
     */
    public static AlarmManager alarmManager;
    /**
     * Captured when the class loads. isEnabled compares it against 12.
     */
    public static float romVersion = FtBuild.getRomVersion();
    /**
     * listeners map, mapper<SwitchName, Set<Listener>>
     */
    public Map<String, HashSet<IObriVikSwitchStatusChanged>> switchListeners = new HashMap<>(8);
    /**
     * Guards only the two preference reads in isSwitchOn. Writes in dispatch take listenerLock
     * instead.
     */
    public final ReentrantReadWriteLock stateLock = new ReentrantReadWriteLock();
    /**
     * Guards switchListeners and the sets inside it. dispatch also holds its write lock around
     * each preference write.
     */
    public final ReentrantReadWriteLock listenerLock = new ReentrantReadWriteLock();
    public Context context;
    /**
     * Sub-switches whose listeners are re-notified when the main selector changes. For each one,
     * the value sent is its own stored value ANDed with the main switch.
     */
    public List<String> subSwitchNames = new ArrayList<>(
            Arrays.asList("obrivik_train_notification",
                    "obrivik_flight_notification",
                    "obrivik_film_notification",
                    "obrivik_express_notification",
                    "obrivik_didicar_notification"));
    /**
     * Runs as a field initializer, so it is filled before the constructor body starts. dispatch
     * writes each of these names into Settings.System when the main switch changes.
     */
    public List<String> extraSwitchNames = getSwitchNames();

    /**
     * Order matters here: preferences must be assigned first, because initSwitchCaches, the
     * receiver and every later dispatch or isSwitchOn call read the static field.
     */
    public ObriVikSwitchControl(Context context) {
        this.context = context;
        ObriVikSwitchControl.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        initSwitchCaches();
        scheduleScanAlarm(context);
        registerDesktopWidgetReceiver();
    }

    /**
     * Returns whatever the last constructor stored, or null if no instance has been built yet.
     */
    public static SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * 拼接各开关状态并上报
     */
    public static void buildScanParams(Context context) {
        // Builds one report string of "tag#value|" segments in a fixed order, each ending with "|"
        // (including the last). The value is 1 or 0 for on or off, and -1 when the feature is
        // unavailable on this device. Example start: "core#1|tr#1|fl#0|...".
        JoviLog.debug("ObriVikSwitchControl", "buildScanParams");
        StringBuilder params = new StringBuilder();
        SharedPreferences preferences = getPreferences();
        // core总开关
        boolean coreValue = preferences.getBoolean("obrivik_notification_selector", true);
        params.append("core");
        params.append("#");
        params.append(coreValue ? 1 : 0);
        params.append("|");

        boolean trainValue = preferences.getBoolean("obrivik_train_notification", true);
        params.append("tr");
        params.append("#");
        params.append(trainValue ? 1 : 0);
        params.append("|");

        boolean flightValue = preferences.getBoolean("obrivik_flight_notification", true);
        params.append("fl");
        params.append("#");
        params.append(flightValue ? 1 : 0);
        params.append("|");

        boolean filmValue = preferences.getBoolean("obrivik_film_notification", true);
        params.append("fm");
        params.append("#");
        params.append(filmValue ? 1 : 0);
        params.append("|");

        // Express counts as on only if the phone is bound for express and the preference is on.
        // For example, bound=false with the preference true gives "exp#0".
        boolean bindQueryValue = ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).isBindPhoneForExpress();
        boolean expValue = preferences.getBoolean("obrivik_express_notification", true);
        params.append("exp");
        params.append("#");
        params.append((bindQueryValue && expValue) ? 1 : 0);
        params.append("|");

        // Note the negation: -1 is written when the component is not supported.
        if (!ComponentUtils.isGalraDexSupported(context)) {
            params.append("taxi");
            params.append("#");
            params.append(-1);
            params.append("|");
        } else {
            boolean taxiValue = preferences.getBoolean("obrivik_didicar_notification", true);
            params.append("taxi");
            params.append("#");
            params.append(taxiValue ? 1 : 0);
            params.append("|");
        }

        // The same support check also decides, further down, whether any dynamic scene segments
        // are written at all.
        if (VersionSupportUtils.isObriVikVersionSupported()) {
            boolean cycwalkValue = preferences.getBoolean("obrivik_bdwc_notification", true);
            params.append("cycwalk");
            params.append("#");
            params.append(cycwalkValue ? 1 : 0);
            params.append("|");
        } else {
            params.append("cycwalk");
            params.append("#");
            params.append(-1);
            params.append("|");
        }

        boolean courseValue = preferences.getBoolean("obrivik_superclass_notification", true);
        params.append("course");
        params.append("#");
        params.append(courseValue ? 1 : 0);
        params.append("|");

        // Support is decided by meta-data declared in the named package. When the check fails, the
        // user's stored value is not reported.
        if (ComponentUtils.isObriVikSupportedByMetaData(context, "com.vivo.easyshare", "syletia.support")) {
            boolean mutualValue = preferences.getBoolean("obrivik_notification_com_vivo_easyshare", true);
            params.append("mut");
            params.append("#");
            params.append(mutualValue ? 1 : 0);
            params.append("|");
        } else {
            params.append("mut");
            params.append("#");
            params.append(-1);
            params.append("|");
        }

        // Needs both a ROM version of at least 13 and the meta-data flag; failing either one
        // yields "mes#-1".
        if (FtBuild.getRomVersion() >= 13.0f && ComponentUtils.isObriVikSupportedByMetaData(context, "com.android.mms", "vivo_mms_syletia_support")) {
            boolean messageValue = preferences.getBoolean("obrivik_notification_com_android_mms", true);
            params.append("mes");
            params.append("#");
            params.append(messageValue ? 1 : 0);
            params.append("|");
        } else {
            params.append("mes");
            params.append("#");
            params.append(-1);
            params.append("|");
        }

        if (ComponentUtils.isObriVikSupportedByMetaData(context, "com.vivo.weather", "android.vivo_atomic_notification_support")) {
            // Defaults to false when never set, unlike most switches here, so an untouched device
            // reports "wth#0".
            boolean weatherValue = preferences.getBoolean("obrivik_notification_com_vivo_weather", false);
            params.append("wth");
            params.append("#");
            params.append(weatherValue ? 1 : 0);
            params.append("|");
        } else {
            params.append("wth");
            params.append("#");
            params.append(-1);
            params.append("|");
        }

        if (FtBuild.getRomVersion() >=  13.0f) {
            // Gated only by ROM version, with no package check.
            boolean audp = preferences.getBoolean("obrivik_notification_com_android_bbksoundrecorder", true);
            params.append("rec");
            params.append("#");
            params.append(audp ? 1 : 0);
            params.append("|");
        } else {
            params.append("rec");
            params.append("#");
            params.append(-1);
            params.append("|");
        }

        // 定时吃药
        if (PackageRecord.isPackageInstalled(context, "com.vivo.healthwidget")) {
            // Gated by whether the package is installed, not by meta-data.
            boolean overdueOn = preferences.getBoolean("obrivik_notification_com_vivo_healthwidget", true);
            params.append("med");
            params.append("#");
            params.append(overdueOn ? 1 : 0);
            params.append("|");
        } else {
            params.append("med");
            params.append("#");
            params.append(-1);
            params.append("|");
        }

        // 儿童守护模式
        if (ComponentUtils.isObriVikSupportedByMetaData(context, "com.vivo.familycare.local", "com.vivo.familycare.local.syletia.support")) {
            // Defaults to false when never set.
            boolean childrenOn = preferences.getBoolean("obrivik_notification_com_vivo_familycare_local", false);
            params.append("child");
            params.append("#");
            params.append(childrenOn ? 1 : 0);
            params.append("|");
        } else {
            params.append("child");
            params.append("#");
            params.append(-1);
            params.append("|");
        }

        // Gated by the installed package's version code. For example, 109999 yields "game#-1" and
        // 110000 reads the preference.
        if (ComponentUtils.getVersionCode(context, "com.vivo.gamecube") >= 110000) {
            boolean gameOn = preferences.getBoolean("obrivik_notification_com_vivo_gamecube", true);
            params.append("game");
            params.append("#");
            params.append(gameOn ? 1 : 0);
            params.append("|");
        } else {
            params.append("game");
            params.append("#");
            params.append(-1);
            params.append("|");
        }

        // 应用商店
        if (SwitchStrategyRegistry.getStrategy("com.evmerel.appstore").isSwitchShow()) {
            // Both the visibility and the on state come from the strategy registry rather than
            // from preferences.
            boolean showStoreOn = SwitchStrategyRegistry.getStrategy("com.evmerel.appstore").isSwitchOpen();
            params.append("store");
            params.append("#");
            params.append(showStoreOn ? 1 : 0);
            params.append("|");
        } else {
            params.append("store");
            params.append("#");
            params.append(-1);
            params.append("|");
        }

        if (ComponentUtils.isObriVikSupportedByMetaData(context, "com.android.bluetooth", "com.android.bluetooth.support.vipc")) {
            // The gate is meta-data, but the reported value comes from the strategy registry, not
            // from preferences.
            boolean blueOpen = SwitchStrategyRegistry.getStrategy("com.android.bluetooth").isSwitchOpen();
            params.append("blue");
            params.append("#");
            params.append(blueOpen ? 1 : 0);
            params.append("|");
        } else {
            params.append("blue");
            params.append("#");
            params.append(-1);
            params.append("|");
        }

        if (ComponentUtils.isObriVikSupportedByMetaData(context, "com.android.printspooler", "com.android.printspooler.vipc")) {
            boolean printOpen = preferences.getBoolean("obrivik_notification_com_android_printspooler", true);
            params.append("print");
            params.append("#");
            params.append(printOpen ? 1 : 0);
            params.append("|");
        } else {
            params.append("print");
            params.append("#");
            params.append(-1);
            params.append("|");
        }

        if (FocusModeUtils.isSupportFocusModeV2()) {
            // Its key also appears in getSwitchNames, so it is mirrored into Settings.System on
            // main-switch changes.
            boolean focusOpen = preferences.getBoolean("obrivik_notification_com_vivo_assistant_focusmode", true);
            params.append("focus");
            params.append("#");
            params.append(focusOpen ? 1 : 0);
            params.append("|");
        } else {
            params.append("focus");
            params.append("#");
            params.append(-1);
            params.append("|");
        }

        // Requires the health package's declared support code to be at least 1.
        if (ComponentUtils.isObriVikVersionAtLeast(context, "com.vivo.health", "com.vivo.health.support.syletia.code", 1)) {
            boolean sportOpen = preferences.getBoolean("obrivik_notification_com_vivo_health", true);
            params.append("sport");
            params.append("#");
            params.append(sportOpen ? 1 : 0);
            params.append("|");
        } else {
            params.append("sport");
            params.append("#");
            params.append(-1);
            params.append("|");
        }


        // 长截屏
        if (FtBuild.getRomVersion() >= 15.0f
                && VersionSupportUtils.isMetaDataSupported(context, "com.vivo.smartshot", "vivo_smartshot_syletia_support")) {
            // Requires ROM 15 or later plus meta-data support, and defaults to false.
            boolean shotOpen = preferences.getBoolean("obrivik_notification_com_vivo_smartshot", false);
            params.append("screencap");
            params.append("#");
            params.append(shotOpen ? 1 : 0);
            params.append("|");
        } else {
            params.append("screencap");
            params.append("#");
            params.append(-1);
            params.append("|");
        }

        // 动态场景开关
        if (VersionSupportUtils.isObriVikVersionSupported()){
            // Each dynamic key is written as its own tag, with a value defaulting to true. If the
            // version check fails, or the list is null or empty, no segment is written at all, so
            // the string's length and segment count vary only here.
            List<String> dynamicSceneKeys = SwitchKeys.getDynamicSceneKeys();
            if (dynamicSceneKeys!=null
                    &&dynamicSceneKeys.size()>0){
                for (String key :dynamicSceneKeys){
                    boolean open = preferences.getBoolean(key, true);
                    params.append(key);
                    params.append("#");
                    params.append(open ? 1 : 0);
                    params.append("|");
                }
            }
        }

        // 夜明珠/贴边小助手控制开关
        if (ObriVikSwitchSupportUtils.getInstance().isOffscreenSupported()) {
            // This check is inverted compared with its neighbours: -1 is written when offscreen is
            // supported.
            params.append("rst");
            params.append("#");
            params.append(-1);
            params.append("|");
        }else{
            params.append("rst");
            params.append("#");
            // Taken from Settings.System rather than preferences, so any stored integer is passed
            // through as is, with 1 when the setting is absent.
            params.append(Settings.System.getInt(context.getContentResolver(), "obrivik_nightpearl_notification", 1));
            params.append("|");
        }

        // 息屏显示控制开关
        if (!ObriVikSwitchSupportUtils.getInstance().isLockScreenNotificationSupported(context)) {
            // -1 is written when lock-screen notification is not supported; otherwise the raw
            // Settings.System value is used.
            params.append("lk");
            params.append("#");
            params.append(-1);
            params.append("|");
        } else {
            params.append("lk");
            params.append("#");
            params.append(Settings.System.getInt(context.getContentResolver(), "obrivik_lockscreen_notification", 1));
            params.append("|");
        }

        // 桌面超级卡控制开关
        params.append("desk");
        params.append("#");
        params.append(Settings.System.getInt(context.getContentResolver(), "obrivik_desktopscreen_notification", 1));
        params.append("|");

        // 状态栏
        params.append("sts");
        params.append("#");
        params.append(Settings.System.getInt(context.getContentResolver(), "obrivik_statusbar_notification", 1));
        params.append("|");

        // 游戏总控开关-->游戏体验中心
        if (!ObriVikSwitchSupportUtils.getInstance().isGameBoxVersionSupported(context)) {
            // -1 is written when the game box version is not supported.
            params.append("gmshow");
            params.append("#");
            params.append(-1);
            params.append("|");
        } else {
            params.append("gmshow");
            params.append("#");
            params.append(Settings.System.getInt(context.getContentResolver(), "obrivik_gamebox_notification", 1));
            params.append("|");
        }

        // Requires ROM 16 or later and an agent version of at least 50700 in the app's meta-data.
        if (FtBuild.getRomVersion() >=  16.0f && VersionSupportUtils.isAppMetaDataSupport("com.vivo.ai.gptagent", "com.vivo.ai.gptagent.agent.version", 50700)) {
            boolean audp = preferences.getBoolean("obrivik_notification_com_android_gptagent", true);
            params.append("gptagent");
            params.append("#");
            params.append(audp ? 1 : 0);
            params.append("|");
        } else {
            params.append("gptagent");
            params.append("#");
            params.append(-1);
            params.append("|");
        }

        // The whole string is handed to the reporter in a single call.
        RegeoEventReporter.reportCoreSwitch(params.toString());
    }

    public static boolean isEnabled() {
        // Both conditions must hold. For example, a ROM version of 11.5 gives false whatever the
        // property says.
        return romVersion >= 12 && obrivikEnabled;
    }

    @Override
    public void ObrivikSwitchChangedListener(String switchName, IObriVikSwitchStatusChanged listener) {
        // Each switch name maps to a lazily created HashSet. Adding a listener that is already
        // equal to one in the set changes nothing, so duplicates collapse.
        JoviLog.debug("ObriVikSwitchControl", "Listen: SwitchName=" + switchName);
        listenerLock.writeLock().lock();

        HashSet<IObriVikSwitchStatusChanged> currentSwitchAllListener = switchListeners.get(switchName);
        if (currentSwitchAllListener == null) {
            currentSwitchAllListener = new HashSet<>();
            switchListeners.put(switchName, currentSwitchAllListener);
        }
        currentSwitchAllListener.add(listener);

        listenerLock.writeLock().unlock();
        // Reads the set size after the lock is released; this value is used only for the log.
        JoviLog.debug("ObriVikSwitchControl", "currentSwitchAllListener :" + currentSwitchAllListener.size());
    }

    @Override
    public void ObrivikSwitchChangedUnListen(String switchName) {
        // Drops every listener registered under this name; listeners under other names stay.
        JoviLog.debug("ObriVikSwitchControl", "UnListen: All Listener");
        listenerLock.writeLock().lock();
        switchListeners.remove(switchName);
        listenerLock.writeLock().unlock();
    }

    @Override
    public void ObrivikSwitchChangedUnListen(IObriVikSwitchStatusChanged listener) {
        // Scans every switch's set and removes the listener wherever it is found. The break after
        // a removal is required: continuing a for-each over a HashSet after removing from it would
        // throw ConcurrentModificationException. Since a set holds at most one equal element,
        // stopping early loses nothing. Sets left empty stay in the map.
        JoviLog.debug("ObriVikSwitchControl", "UnListen: Single Listener");
        listenerLock.writeLock().lock();

        for (Map.Entry<String, HashSet<IObriVikSwitchStatusChanged>> entry : switchListeners.entrySet()) {
            HashSet<IObriVikSwitchStatusChanged> allListener = entry.getValue();
            if (!ComponentUtils.isEmptyCollection(allListener)) {
                for (IObriVikSwitchStatusChanged subListener : allListener) {
                    if (Objects.equals(listener, subListener)) {
                        allListener.remove(subListener);
                        break;
                    }
                }
            }

        }

        listenerLock.writeLock().unlock();
    }

    public final void notifySwitchChanged(String switchName, boolean switchStatus) {
        JoviLog.debug("ObriVikSwitchControl", "switchName :" + switchName + ", Status :" + switchStatus);
        // The callbacks below run while the read lock is held. A ReentrantReadWriteLock cannot
        // upgrade a read lock to a write lock, so onChanged must not register or unregister
        // listeners on the same thread.
        listenerLock.readLock().lock();

        HashSet<IObriVikSwitchStatusChanged> currentSwitchAllListener = switchListeners.get(switchName);
        // A missing (null) or empty set means no callbacks.
        if (!ComponentUtils.isEmptyCollection(currentSwitchAllListener)) {
            for (IObriVikSwitchStatusChanged listener : currentSwitchAllListener) {
                listener.onChanged(switchStatus);
            }
        }

        listenerLock.readLock().unlock();
    }

    @Override
    public boolean dispatch(String switchName, boolean switchStatus) {
        // Routes by switch name. Every branch first stores the value in preferences, under the
        // listener write lock, with any exception logged. The branches differ in who is told
        // afterwards.
        JoviLog.debug("ObriVikSwitchControl", "Switch Name :" + switchName + "------Switch Status :" + switchStatus);
        switch (switchName) {
            case "obrivik_notification_selector":
                // Main switch: store it, notify its own listeners, mirror it to Settings.System,
                // push derived values to the sub-switches, and rewrite each mirrored extra
                // setting.
                listenerLock.writeLock().lock();
                try {
                    if (ObriVikSwitchControl.preferences != null) {
                        ObriVikSwitchControl.preferences.edit().putBoolean("obrivik_notification_selector", switchStatus).apply();
                    }
                } catch (Exception e) {
                    JoviLog.error("ObriVikSwitchControl", "dispatch error:" + e.getMessage());
                } finally {
                    listenerLock.writeLock().unlock();
                }
                notifySwitchChanged("obrivik_notification_selector", switchStatus);
                // 同步settings
                syncSelectorSetting(switchStatus);
                // SubSwitch 本身是text_view,需要与总开关状态联动
                JoviLog.debug("ObriVikSwitchControl", "ObriVik main switch change,dispatch all subSwitch status: " + switchStatus);
                for (String subSwitchName : subSwitchNames) {
                    // Turning the main switch off sends false to every sub-switch. Turning it on
                    // sends each sub-switch its own stored value, which is true when unset.
                    boolean storeValue = preferences.getBoolean(subSwitchName, true) && switchStatus;
                    notifySwitchChanged(subSwitchName, storeValue);
                }

                for (String switchSettingName : extraSwitchNames) {
                    // Each extra setting gets its stored value ANDed with the new main state. For
                    // example, main on with lock-screen stored false writes 0.
                    updateSystemSetting(switchSettingName, switchStatus);
                }
                break;
            // These three switches are stored but notify no listeners. They are also in
            // getSwitchNames, so they are mirrored only when the main switch changes.
            case "obrivik_notification_com_vivo_easyshare":
            case "obrivik_notification_com_vivo_gamecube":
            case "obrivik_notification_com_android_bbksoundrecorder":
                JoviLog.debug("ObriVikSwitchControl", switchName + ": " + switchStatus);
                listenerLock.writeLock().lock();
                try {
                    if (ObriVikSwitchControl.preferences != null) {
                        ObriVikSwitchControl.preferences.edit().putBoolean(switchName, switchStatus).apply();
                    }
                } catch (Exception e) {
                    JoviLog.error("ObriVikSwitchControl", "dispatch error:" + e.getMessage());
                } finally {
                    listenerLock.writeLock().unlock();
                }

                // 清理卡片
                if (switchStatus == false) {
                    // Turns the switch key back into a package name. For example,
                    // "obrivik_notification_com_vivo_easyshare" becomes "com.vivo.easyshare". The
                    // replacement "\\." is a literal dot, so every underscore left after the
                    // prefix is removed becomes a dot.
                    String packageName = switchName.replace("obrivik_notification_", "").replaceAll("_", "\\.");
                    JoviLog.debug("ObriVikSwitchControl", "dispatch packageName :" + packageName);
                    SdkServiceRegistry.getService(IObriVikControlCenter.class).deleteAll(packageName);
                }
                break;
            default:
                // Any other name is stored and its listeners are notified, with no Settings.System
                // mirroring.
                JoviLog.debug("ObriVikSwitchControl", switchName + ": " + switchStatus);
                listenerLock.writeLock().lock();
                try {
                    if (ObriVikSwitchControl.preferences != null) {
                        ObriVikSwitchControl.preferences.edit().putBoolean(switchName, switchStatus).apply();
                    }
                } catch (Exception e) {
                    JoviLog.error("ObriVikSwitchControl", "dispatch error:" + e.getMessage());
                } finally {
                    listenerLock.writeLock().unlock();
                }
                notifySwitchChanged(switchName, switchStatus);
                break;
        }
        // Returns true even if the preference write threw.
        return true;
    }

    /**
     * 需要作为键值对写入系统表的开关名，模拟存储多进程
     */
    public final List<String> getSwitchNames() {
        // Builds a new list on each call. Each name is also used as a Settings.System key by
        // updateSystemSetting.
        List<String> screenSwitchNames = new ArrayList<>(Arrays.asList(
                "obrivik_desktopscreen_notification",
                "obrivik_lockscreen_notification",
                "obrivik_nightpearl_notification",
                "obrivik_statusbar_notification",
                //新版游戏开关   -->游戏体验中心
                "obrivik_gamebox_notification",
                //超级互传
                "obrivik_notification_com_vivo_easyshare",
                //新版游戏开关   -->游戏厅
                "obrivik_notification_com_vivo_gamecube",
                //录音开关
                "obrivik_notification_com_android_bbksoundrecorder",
                //专注模式开关
                "obrivik_notification_com_vivo_assistant_focusmode",

                // 超级课表卡片开关
                "obrivik_superclass_notification"

        ));

        return screenSwitchNames;
    }

    public final void registerDesktopWidgetReceiver() {
        // Registers nothing when the version is unsupported or the context is null. Senders must
        // hold the permission named in the call. Each constructed instance registers its own
        // receiver.
        if (VersionSupportUtils.isObriVikVersionSupported()
                && context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.vivo.doubletimezoneclock.obrivik.widget.first.added");
            // On Android 13 and above the overload with an export flag is used, marking the
            // receiver as exported.
            if (ComponentUtils.isAboveAndroid13()){
              context.registerReceiver(new DesktopWidgetBroadCast(), filter,"com.vivo.assistant.SET_ALARM",null,Context.RECEIVER_EXPORTED);
            }else{
                context.registerReceiver(new DesktopWidgetBroadCast(), filter,"com.vivo.assistant.SET_ALARM",null);
            }
        }
    }

    public final void scheduleScanAlarm(Context context) {
        // Any failure, such as a missing alarm service, is logged and the alarm is simply left
        // unset.
        try {
            if (alarmManager == null) {
                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            }
            Intent intent = new Intent("com.vivo.assistant.obrivik.switch.scan");
            // Setting the package limits delivery of the broadcast to this app.
            intent.setPackage(context.getPackageName());
            // With request code 0 and FLAG_UPDATE_CURRENT, every call gets the same PendingIntent.
            // AlarmManager therefore replaces any earlier alarm for it instead of adding another.
            int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flag);
            Random random = new Random();
            // 随机小时
            int h = 20 + random.nextInt(4);
            // 随机分钟
            int m = random.nextInt(60);
            // 随机秒
            int s = random.nextInt(60);
            // 随机毫秒
            int ms = random.nextInt(1000);
            Calendar nextWeekCalendar = getThisWeekMondayCalendar(h, m, s, ms);
            long triggerTime = nextWeekCalendar.getTimeInMillis();
            // If Monday's chosen time has already passed this week, the trigger is pushed one week
            // ahead. For example, run on a Wednesday, this week's Monday 21:30 becomes next Monday
            // 21:30. Run on a Monday at 18:00 with a drawn hour of 21, it stays today.
            if (triggerTime <= System.currentTimeMillis()) {
                JoviLog.debug("ObriVikSwitchControl", "origin triggerTime:" + CalendarUtil.formatDateTime(triggerTime));
                triggerTime = triggerTime + AlarmManager.INTERVAL_DAY * 7;
            }
            JoviLog.debug("ObriVikSwitchControl", "H=" + h + " ,M=" + m + " ,S=" + s + " ,triggerTime:" + CalendarUtil.formatDateTime(triggerTime));
            // RTC does not wake the device, so delivery may wait until the device is next awake.
            // The repeat interval is daily when the test-server flag is on and weekly otherwise.
            alarmManager.setRepeating(AlarmManager.RTC,
                    triggerTime,
                    SystemPropertyUtils.isTestServerEnabled() ? AlarmManager.INTERVAL_DAY : AlarmManager.INTERVAL_DAY * 7,
                    pendingIntent);

        } catch (Exception e) {
            JoviLog.error("ObriVikSwitchControl", "set alarm failed! err=" + e.getMessage());
        }
    }

    public final void syncSelectorSetting(Boolean switchStatus) {
        // Writes only when the stored value differs. An absent setting reads as 1, so switching on
        // leaves it absent.
        int switchValue = switchStatus ? 1 : 0;
        if (Settings.System.getInt(context.getContentResolver(), "obrivik_notification_selector", 1) != switchValue) {
            Settings.System.putInt(context.getContentResolver(), "obrivik_notification_selector", switchValue);
        }

        JoviLog.debug("ObriVikSwitchControl", "Settings.System :" + Settings.System.getInt(context.getContentResolver(), "obrivik_notification_selector", 1));
    }

    @Override
    public boolean isSwitchOn(String switchName) {
        // A switch counts as on only when it and the main selector are both on. Unset keys read as
        // true, so an unknown name reports true while the main switch is on.
        boolean result = false;

        stateLock.readLock().lock();
        // 总开关是否打开
        boolean selectorStatus = preferences.getBoolean("obrivik_notification_selector", true);
        // 当前开关是否打开
        boolean currentSwitchStatus = preferences.getBoolean(switchName, true);
        stateLock.readLock().unlock();

        result = currentSwitchStatus && selectorStatus;
        JoviLog.debug("ObriVikSwitchControl", "isSwitchOn :" + switchName + ", Selector Status :" + result);
        return result;
    }

    /**
     * 将开关作为键值对写入系统表，模拟存储多进程
     */
    public final void updateSystemSetting(String switchName, boolean switchStatus) {
        // The non-short-circuit & evaluates both operands. For example, the main switch turned on
        // with the stored value false writes 0, and the main switch turned off always writes 0.
        int settingValue = (switchStatus & preferences.getBoolean(switchName, true)) ? 1 : 0;
        Settings.System.putInt(context.getContentResolver(), switchName, settingValue);
        // Read back only for the log line.
        int switchValueResult = Settings.System.getInt(context.getContentResolver(), switchName, 1);
        JoviLog.debug("ObriVikSwitchControl", "Settings.System :SwitchName: " + switchName + ", value: " + settingValue + ", switchStatus: " + switchValueResult);
    }

    /**
     * Returns the Monday of the current week as Calendar defines it for the
     * default locale, at the given time. The result can be earlier than now, and the caller checks
     * for that.
     */
    public final Calendar getThisWeekMondayCalendar(int h, int m, int s, int ms) {
        // 获取当前时间
        Date now = new Date();

        // 解析当前时间
        Calendar calendar = Calendar.getInstance();
        // Where the week starts on Sunday, running on a Sunday yields the following day, because
        // setting DAY_OF_WEEK stays inside the current week.
        calendar.setTime(now);

        // 设置为周一
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        // 设置随机小时、分钟、秒、毫秒
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        calendar.set(Calendar.SECOND, s);
        calendar.set(Calendar.MILLISECOND, ms);
        return calendar;
    }

    /**
     * 开关策略缓存初始化
     */
    public final void initSwitchCaches() {

        // 儿童守护
        SwitchStrategyRegistry.getStrategy("com.vivo.familycare.local").apply();

        // 天气
        SwitchStrategyRegistry.getStrategy("com.vivo.weather").apply();

        // 应用商店
        SwitchStrategyRegistry.getStrategy("com.evmerel.appstore").apply();

    }

    /**
     * vivo桌面BroadCast
     */
    public class DesktopWidgetBroadCast extends CatchBroadcastReceiver {
        @Override
        public void catchOnReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            // The first widget-added broadcast turns the desktop switch on through dispatch's
            // default branch. The Settings.System copy, however, follows the main selector, since
            // 1 & x equals x. With the main switch off, the stored preference is true while the
            // setting becomes 0.
            if (TextUtils.equals("com.vivo.doubletimezoneclock.obrivik.widget.first.added", action)) {
                JoviLog.debug("ObriVikSwitchControl", "catchOnReceive action:" + action);
                dispatch("obrivik_desktopscreen_notification", true);
                int switchPreferenceValue = ObriVikSwitchControl.getPreferences().getBoolean("obrivik_notification_selector", true) ? 1 : 0;
                int settingValue = 1 & switchPreferenceValue;
                // Writes only when the current setting differs; an absent setting reads as 1.
                if (Settings.System.getInt(context.getContentResolver(), "obrivik_desktopscreen_notification", 1) != settingValue) {
                    Settings.System.putInt(context.getContentResolver(), "obrivik_desktopscreen_notification", settingValue);
                }
            }
        }
    }
}
