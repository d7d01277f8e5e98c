/*
 * Decides once whether the app store's notification switch is on and writes that choice into the
 * system settings table, then reports the switch state from that setting and a shared preference.
 * apply() calls updateAppStoreSetting(); if no value can be chosen, it registers packageReceiver.
 * Each later add, remove, replace or data-clear of the app store package reruns the same decision,
 * and once a stored value is found the receiver is unregistered. packageListener offers the same
 * trigger through PackageRecord callbacks, and receiverRegistered is the state that keeps register
 * and unregister paired.
 */
package drateren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.datachannel.obrivik.api.ISwitchStrategy;

import app.util3.Logger;
import app.log3.SystemUtil2;
import app.service2.SdkServiceRegistry;
import app.sysprop.SystemPropertyUtils;

/**
 * Settles the "obrivik_notification_com_evmerel_appstore" system setting for the app store. If no value
 * can be decided yet, it waits for package changes and tries again.
 */
public class AppStoreStrategy implements ISwitchStrategy {
    /**
     * Filled lazily by isSwitchOpen() with the default shared preferences of the app context.
     */
    public SharedPreferences prefs;
    /**
     * True only between a successful registerPackageReceiver() and the next
     * unregisterPackageReceiver(); it stops the receiver being registered twice or unregistered
     * while not registered, which Android rejects with an exception.
     */
    public boolean receiverRegistered = false;
    public String key = null;
    public AppStoreStrategy(String key) {
        this.key = key;
    }
    @Override
    public void apply() {
        // A false result means no value was stored, so the strategy waits for the app store
        // package to change.
        if (!updateAppStoreSetting()) {
            registerPackageReceiver();
        }
    }

    /**
     * Maps the app store's metadata default to a switch state; for example 2 yields true, while 0,
     * the fallback when the metadata key is missing, yields false.
     */
    public static boolean isEnabledValue(int atomNotifyVal) {
        // 2 表示开启
        return atomNotifyVal == 2;
    }

    /**
     * Checks whether a system property listing supported projects contains the current device name
     * as a substring, e.g. property "A1,B2" with name "B2" gives true; an empty or missing value
     * on either side gives false.
     */
    public final boolean isProjectSupported() {
        String supportProjects = SystemPropertyUtils.getSystemPropertyOrDefault("ro.sys.vivo.appstore.atom_notify_open", null);
        String currentProject = SystemUtil2.getRawInternetName();
        Logger.debug("AppStoreStrategy", "isProjectSupport supportProjects=" + supportProjects + ", currentProject=" + currentProject);
        if (!TextUtils.isEmpty(supportProjects) && !TextUtils.isEmpty(currentProject)) {
            return supportProjects.contains(currentProject);
        }
        return false;
    }

    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Package broadcasts carry the package name in the data URI as package:<name>, so
                // the scheme-specific part is the bare name.
                String packageName = intent.getData().getSchemeSpecificPart();
                String action = intent.getAction();
                if (!TextUtils.equals(packageName, "com.evmerel.appstore")) {
                    return;
                }
                if (action == null) {
                    return;
                }
                switch (action) {
                    case Intent.ACTION_PACKAGE_ADDED:
                    case Intent.ACTION_PACKAGE_REMOVED:
                    case Intent.ACTION_PACKAGE_DATA_CLEARED:
                    case Intent.ACTION_PACKAGE_REPLACED:
                        Logger.debug("AppStoreStrategy", "appstore version change: " + action);
                        // The result is ignored here; when a stored value is found,
                        // updateAppStoreSetting() unregisters this receiver itself.
                        updateAppStoreSetting();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public final void registerPackageReceiver() {
        if (receiverRegistered) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED);
        // Package broadcasts reach only filters that declare the package data scheme.
        intentFilter.addDataScheme("package");
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(packageReceiver, intentFilter);
        receiverRegistered = true;
    }
    public final void unregisterPackageReceiver() {
        if (!receiverRegistered) {
            return;
        }
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(packageReceiver);
        receiverRegistered = false;
    }

    /**
     * Returns true when the setting is settled and false when nothing can be decided yet. The
     * order matters: an existing value always wins and is never overwritten, then the project
     * property, then the app store's metadata, with the newer key checked before the older one.
     */
    public final boolean updateAppStoreSetting() {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();

        boolean appstoreSettingExists = false;
        int appstoreSetting = 0;
        try {
            // getInt without a default throws SettingNotFoundException when the setting is absent,
            // which is how presence is detected here.
            appstoreSetting = Settings.System.getInt(context.getContentResolver(), "obrivik_notification_com_evmerel_appstore");
            appstoreSettingExists = true;
        } catch (Settings.SettingNotFoundException e) {
            Logger.error("AppStoreStrategy", "updateAppStoreSettingVal appstoreSetting not found " + e.getMessage());
        }
        if (appstoreSettingExists) {
            Logger.debug("AppStoreStrategy", "updateAppStoreSettingVal appstoreSetting already exists " + appstoreSetting);
            // No later step can change an existing value, so package events are no longer needed.
            unregisterPackageReceiver();
            return true;
        }

        if (isProjectSupported()) {
            Logger.debug("AppStoreStrategy", "updateAppStoreSettingVal currentDev support!");
            Settings.System.putInt(context.getContentResolver(), "obrivik_notification_com_evmerel_appstore", 1);
            return true;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // Throws NameNotFoundException when the app store is not installed; the catch below
            // turns that into a false result, so the caller keeps waiting for an install.
            ApplicationInfo ai = pm.getApplicationInfo("com.evmerel.appstore", PackageManager.GET_META_DATA);
            // ui 2.0判断方式
            boolean supportSyletiaV2 = ai.metaData.getBoolean("com_evmerel_appstore_support_syletia", false);
            Logger.debug("AppStoreStrategy", "updateAppStoreSettingVal supportSyletiaV2=" + supportSyletiaV2);
            if (supportSyletiaV2) {
                int atomNotifyDefVal = ai.metaData.getInt("com_evmerel_appstore_switch_default_value", 0);
                // This branch writes 0 as well as 1, so an app store that declares the newer key
                // always settles the setting.
                int defValue = isEnabledValue(atomNotifyDefVal) ? 1 : 0;
                Logger.debug("AppStoreStrategy", "updateAppStoreSettingVal appstore v2 switch defaultVal=" + defValue);
                Settings.System.putInt(context.getContentResolver(), "obrivik_notification_com_evmerel_appstore", defValue);
                return true;
            }
            // ui 1.0判断方式
            boolean supportSyletiaV1 = ai.metaData.getBoolean("VIVO_APPSTORE_SUPPORT_ATOMNOTIFY");
            Logger.debug("AppStoreStrategy", "updateAppStoreSettingVal supportSyletiaV1=" + supportSyletiaV1);
            // The older key is read with no explicit default; only true settles the setting, while
            // false or a missing key falls through to the false result.
            if (supportSyletiaV1) {
                Settings.System.putInt(context.getContentResolver(), "obrivik_notification_com_evmerel_appstore", 1);
                return true;
            }
        } catch (Exception e) {
            Logger.error("AppStoreStrategy", "updateAppStoreSettingVal exception: " +  e.getMessage());
        }
        return false;
    }

    @Override
    public boolean isSwitchOpen() {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        // The switch counts as open only if the preference, true when never written, is true and
        // the system setting is exactly 1; e.g. an unwritten preference with setting 0 gives
        // false.
        boolean spValue = prefs.getBoolean("obrivik_notification_com_evmerel_appstore", true);
        try {
            // An absent setting throws, and the method then returns false.
            int settingValue = Settings.System.getInt(context.getContentResolver(), "obrivik_notification_com_evmerel_appstore");
            Logger.debug("AppStoreStrategy", "spValue:" + spValue + ",settingValue:" + settingValue);
            boolean retValue = spValue && (settingValue == 1);
            return retValue;
        } catch (Exception e) {
            Logger.error("AppStoreStrategy", "isSwitchOpen exception: " + e.getMessage());
        }
        return false;
    }

    @Override
    public boolean isSwitchShow() {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo("com.evmerel.appstore",
                    PackageManager.GET_META_DATA);
            // Either metadata key being present shows the switch, whatever its value; a missing
            // package or missing metadata ends in the catch and hides it.
            boolean isContainMeta1 = ai.metaData.containsKey("VIVO_APPSTORE_SUPPORT_ATOMNOTIFY");
            boolean isContainMeta2 = ai.metaData.containsKey("com_evmerel_appstore_support_syletia");
            return isContainMeta1 || isContainMeta2;
        } catch (Exception e) {
            Logger.error("AppStoreStrategy", "isSwitchShow exception: " + e.getMessage());
        }

        return false;
    }

    /**
     * Uses the same package filter and action switch as packageReceiver, for events delivered
     * through PackageRecord instead of a registered broadcast receiver.
     */
    public PackageRecord.PackageListener packageListener = new PackageRecord.PackageListener() {
        @Override
        public void onPackageBroadcastReceived(String action, String pkg) {
            Logger.debug("AppStoreStrategy", "onPackageBroadcastReceived action=" + action + ", packageName=" + pkg);
            if (!TextUtils.equals(pkg, "com.evmerel.appstore")) {
                return;
            }
            if (action == null) {
                return;
            }
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_REMOVED:
                case Intent.ACTION_PACKAGE_DATA_CLEARED:
                case Intent.ACTION_PACKAGE_REPLACED:
                    Logger.debug("AppStoreStrategy", "appstore version change: " + action);
                    updateAppStoreSetting();
                    break;
                default:
                    break;
            }
        }
    };
}
