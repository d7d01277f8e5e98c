/*
 * Builds and runs a notification settings screen. It holds a fixed set of display-location check
 * boxes loaded from an XML resource, plus one check box per dynamic scene config, split into two
 * categories by config type 1 or 2. onCreatePreferences wires the fixed boxes and builds the scene
 * boxes through initPreferences and addSwitchPreference. onResume flushes queued icons, runs a
 * one-time highlight from the launching intent and re-syncs box states from shared preferences and
 * Settings.System. Toggles pass through the two change listeners into notifySwitchChanged,
 * saveSystemSwitch and reportSwitch, while static config lists and the settings manager are shared
 * with SEARCH_INDEX_DATA_PROVIDER.
 */
package com.vivo.assistant.settings;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.UserManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceScreen;
import androidx.preference.VPreference;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.component.search.BaseSearchIndexProvider;
import com.vivo.assistant.component.search.Indexable;
import com.vivo.assistant.component.search.ResultPayload;
import com.vivo.assistant.component.search.SearchRawData;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.config.GalteRixCache;
import com.vivo.assistant.datachannel.obrivik.config.ObrivikSettingConfig;
import com.vivo.assistant.datachannel.obrivik.config.ObrivikSettingUtils;
import com.vivo.assistant.datachannel.switchstate.NotificationLabels;
import com.vivo.assistant.module.ExpressModuleConfig;
import com.vivo.assistant.settings.preferences.VRecommendViewPreference;
import com.vivo.assistant.ui.BaseBlurPreferenceActivity;
import com.vivo.assistant.ui.BaseBlurPreferenceFragment;
import com.vivo.assistant.ui.UiUtils;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import app.service2.SdkServiceRegistry;

import ui.StatisticsReporter;

import melrafen.ObrivikSettingsManager;
import melrafen.ObrivikWidgetDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.log3.JoviLog;
import app.log3.ObriVikSwitchSupportUtils;

import app.util4.DeviceTypeUtil;

import app.deeplink.base.BaseDeepLink;

import app.resource.ResourceUtils;

/**
 * The class also registers itself with ExpressModuleConfig at the end of onCreatePreferences, so
 * setExpressSelectorvalue can push the express box state from outside the screen.
 */
public class AtomicNotificationSettingsFragment extends BaseBlurPreferenceFragment implements Preference.OnPreferenceChangeListener, ExpressModuleConfig.ObriVikEpAuthority {
    /**
     * This is the boxed master selector value. syncSelectorState sets it from shared preferences
     * (default true) and onPreferenceChange updates it. updatePreferenceVisibility unboxes it, so
     * it must be non-null before that method runs; syncSelectorState assigns it just before
     * calling.
     */
    public Boolean selectorEnabled;
    public CheckBoxPreference desktopPreference;
    public CheckBoxPreference gameBoxPreference;
    public CheckBoxPreference lockScreenPreference;
    public CheckBoxPreference nightPearlPreference;
    public CheckBoxPreference selectorPreference;
    public CheckBoxPreference statusBarPreference;

    public PreferenceCategory displayPositionCategory;
    public PreferenceCategory locationCategory;
    public SharedPreferences sharedPreferences;
    public PreferenceScreen screen;
    /**
     * Guards the intent-driven highlight in onResume so it runs only on the first resume of this
     * fragment instance.
     */
    public boolean firstResume = true;
    /**
     * Cached Secure setting read in syncSelectorState; the value 1 removes the desktop box from
     * the screen, and any other value leaves it in place.
     */
    public int systemSimpleStyle;

    /**
     * Looked up in onCreatePreferences before initPreferences runs. addSwitchPreference and
     * syncSelectorState call it to check whether the express scene is bound.
     */
    public IExpressModuleService expressModuleService = null;

    /**
     * Holds the scene box whose key is obrivik_express_notification. It stays null until
     * addSwitchPreference creates that box, which is why syncSelectorState and
     * setExpressSelectorvalue check it for null.
     */
    public CheckBoxPreference expressPreference;

    /**
     * Assigned in onResume before highlightPreference can run, because highlightPreference scrolls
     * through this reference.
     */
    public VRecyclerView listView;
    /**
     * Re-read from BaseDeepLink in onCreatePreferences, before initPreferences, and again in
     * onResume. While it is false, remote scene icons are queued instead of loaded.
     */
    public boolean hasPermission;
    /**
     * Maps an icon URL to the box waiting for it. Because the URL is the key, two configs with the
     * same URL keep only the later box. Entries are never removed, so every onResume with
     * permission requests them again.
     */
    public HashMap<String, CheckBoxPreference> pendingIconPreferences = new HashMap<>();

    /**
     * Name of the intent extra whose label onResume maps to a preference key for highlighting.
     */
    public static String sceneKey = "scene";
    /**
     * Recreated by every initStaticState call. Scene change listeners and setExpressSelectorvalue
     * read and write scene switch states through it.
     */
    public static ObrivikSettingsManager settingsManager;

    /**
     * Type-1 dynamic configs from GalteRixCache. They are refreshed by initStaticState and read
     * both when building boxes and when building search entries.
     */
    public static List<ObrivikSettingConfig> travelLifeConfigs;

    /**
     * Type-2 dynamic configs from GalteRixCache, refreshed and shared in the same way as
     * travelLifeConfigs.
     */
    public static List<ObrivikSettingConfig> appServiceConfigs;

    public AtomicNotificationSettingsActivity settingsActivity;
    /**
     * Cached by initStaticState. shouldHideConfig reads it for one scene key. It is false until
     * the first initStaticState call.
     */
    public static boolean isSystemUser;

    public PreferenceCategory travelTitleCategory;
    public PreferenceCategory appServiceTitleCategory;

    public PreferenceCategory travelServicesCategory;
    public PreferenceCategory systemAppServiceCategory;
    public VRecommendViewPreference recommendPreference;
    public AtomNotificationRemindPreference remindPreference;

    // Static bridges used by the search provider and the anonymous listeners.
    public static boolean isConfigHidden(ObrivikSettingConfig obrivikSettingConfig) {
        return shouldHideConfig(obrivikSettingConfig);
    }

    public static Context getFragmentContext(AtomicNotificationSettingsFragment fragment) {
        return fragment.context;
    }

    public static BaseBlurPreferenceActivity getFragmentActivity(AtomicNotificationSettingsFragment fragment) {
        return fragment.activity;
    }

    public static IExpressModuleService getExpressModuleService(AtomicNotificationSettingsFragment fragment) {
        return fragment.expressModuleService;
    }

    /**
     * Anonymous listeners reach notifySwitchChanged through this static bridge.
     */
    public static void dispatchSwitchState(AtomicNotificationSettingsFragment fragment, String key, boolean isOpen) {
        fragment.notifySwitchChanged(key, isOpen);
    }

    /**
     * Despite the name, this only forwards to reportSwitch, which sends a statistics event;
     * nothing is persisted here.
     */
    public static void saveSwitchToStore(AtomicNotificationSettingsFragment fragment, String key, boolean isChecked) {
        fragment.reportSwitch(key, isChecked);
    }

    /**
     * The search provider calls this so the static lists reflect the cache at indexing time. Doing
     * so also replaces settingsManager and isSystemUser for any open fragment.
     */
    public static void reloadStaticState() {
        initStaticState();
    }

    /**
     * Sends a broadcast naming a clock widget provider to be added. onPreferenceChange calls it
     * only when the desktop box turns on and isClockWidgetOnDesktop finds neither clock widget.
     */
    public void addDoubleClockWidget(Context context) {
        Intent intent = new Intent();
        intent.setAction("vivo.intent.action.WIDGET_ADD");
        intent.putExtra("packageName", "com.vivo.browser");
        intent.putExtra("className", "com.vivo.browser.BrowserActivity");
        intent.putExtra("widgetPackageName", "com.vivo.doubletimezoneclock");
        intent.putExtra("widgetClassName", "com.vivo.doubletimezoneclock.DoubleTimezoneClockWidgetProviderObriVikWidget");
        context.sendBroadcast(intent);
    }

    /**
     * Adds or removes, as one group, the two scene categories, the location and display
     * categories, both section titles and the recommend view, following selectorEnabled.
     * recommendPreference is assigned in initPreferences, so this must not run before
     * onCreatePreferences finishes.
     */
    private void updatePreferenceVisibility() {
        if (selectorEnabled) {
            screen.addPreference(travelServicesCategory);
            screen.addPreference(systemAppServiceCategory);
            screen.addPreference(locationCategory);
            screen.addPreference(displayPositionCategory);
            screen.addPreference(travelTitleCategory);
            screen.addPreference(appServiceTitleCategory);
            screen.addPreference(recommendPreference);
        } else {
            screen.removePreference(travelServicesCategory);
            screen.removePreference(systemAppServiceCategory);
            screen.removePreference(locationCategory);
            screen.removePreference(displayPositionCategory);
            screen.removePreference(travelTitleCategory);
            screen.removePreference(appServiceTitleCategory);
            screen.removePreference(recommendPreference);
        }
    }

    /**
     * Builds a fresh settings manager and reloads both config lists from GalteRixCache, by type 1
     * and type 2. It also caches whether the current user is the system user. initPreferences and
     * the search provider both call it.
     */
    private static void initStaticState() {
        settingsManager = new ObrivikSettingsManager(VivoAssistantApplication.getInstance().getApplicationContext());
        travelLifeConfigs = GalteRixCache.getInstance().getDynamicConfigsByType(1);
        appServiceConfigs = GalteRixCache.getInstance().getDynamicConfigsByType(2);
        isSystemUser = VivoAssistantApplication.getInstance().getSystemService(UserManager.class).isSystemUser();
        JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "isSystemUser() is:" + isSystemUser);
    }

    /**
     * Creates one box per config in list order: type 1 goes into the travel category and type 2
     * into the system-app category. It must run after onCreatePreferences has found those
     * categories and set hasPermission, because addSwitchPreference relies on both.
     */
    private void initPreferences() {
        initStaticState();
        JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "initPreference mTravelLifeSetting=" + GsonTool.toJson(travelLifeConfigs));
        for (int i = 0; i < travelLifeConfigs.size(); i++) {
            addSwitchPreference(travelLifeConfigs.get(i), 1);
        }
        for (int i = 0; i < appServiceConfigs.size(); i++) {
            addSwitchPreference(appServiceConfigs.get(i), 2);
        }
        recommendPreference = (VRecommendViewPreference) findPreference("VRecommendViewPreference");
        // On flip devices the status bar box gets a device-specific subtitle; on other devices
        // this step only logs.
        if (!DeviceTypeUtil.INSTANCE.isFlipDevice()) {
            JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "is not xFlip");
        } else {
            statusBarPreference.setSubtitle(getResources().getString(R.string.notificaion_settings_status_bar_style_xflip));
        }
    }


    /**
     * Returns true for four scene keys without condition. Two more keys are hidden only when their
     * own condition holds, because && binds tighter than ||: one when VersionSupportUtils reports
     * no support, the other when isSystemUser is false. For example, a config with the last key is
     * hidden before initStaticState has run, since isSystemUser starts false.
     */
    public static boolean shouldHideConfig(ObrivikSettingConfig obrivikSettingConfig) {
        return TextUtils.equals(obrivikSettingConfig.getSceneSwitchKey(), "obrivik_notification_com_vivo_smartanswer")
                || TextUtils.equals(obrivikSettingConfig.getSceneSwitchKey(), "obrivik_notification_com_android_incallui")
                || TextUtils.equals(obrivikSettingConfig.getSceneSwitchKey(), "obrivik_notification_com_android_contacts")
                || TextUtils.equals(obrivikSettingConfig.getSceneSwitchKey(), "obrivik_notification_com_android_voipcall")
                || TextUtils.equals(obrivikSettingConfig.getSceneSwitchKey(), "obrivik_notification_cn.ticktick.task") && !VersionSupportUtils.isTickTickSupported(AppFrameApplication.getInstance())
                || TextUtils.equals(obrivikSettingConfig.getSceneSwitchKey(), "obrivik_notification_com_vivo_walkietalkie") && !isSystemUser;
    }

    /**
     * Supplies the settings search index for this page.
     */
    @Keep
    public static final Indexable.SearchIndexProvider SEARCH_INDEX_DATA_PROVIDER = new BaseSearchIndexProvider() {
        // Lists keys the settings search must skip. When the AI card and the app feature are both
        // enabled, only unsupported display boxes are excluded. Otherwise all six display keys are
        // excluded, and then the scene page and selector keys too, giving eight keys in that case.
        @Override
        public List<String> getNonIndexableKeys(Context context) {
            List<String> keys = new ArrayList<>();
            if (StatusBarAICardManager.getInstance().isEnabled() && BaseDeepLink.isAppFeatureEnabled()) {
                JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "getNonIndexableKeys permission:" + (BaseDeepLink.isAppFeatureEnabled()) + " StatusBar:" + StatusBarAICardManager.getInstance().isEnabled());
                // A missing Secure setting reads as 0, so the lock-screen entry is excluded unless
                // the setting is exactly 1.
                int supportOnGoing = Settings.Secure.getInt(SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver(), "support_ongoing_notification_on_keyguard", 0);

                if (supportOnGoing != 1) {
                    keys.add("obrivik_lockscreen_notification");
                }
                int gameBoxVersionCode = UiUtils.getGameCubeVersionCode(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
                JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "supportOnGoing:" + supportOnGoing + " gameBoxVersionCode:" + gameBoxVersionCode);
                // A version code of 9999 excludes the game box entry, while 10000 or higher keeps
                // it searchable.
                if (gameBoxVersionCode < 10000) {
                    keys.add("obrivik_gamebox_notification");
                }
                // Mirrors onCreatePreferences, which hides the night pearl box when offscreen
                // display is supported.
                if (ObriVikSwitchSupportUtils.getInstance().isOffscreenSupported()) {
                    keys.add("obrivik_nightpearl_notification");
                }
            } else {
                keys.add("obrivik_display_settings_page");
                keys.add("obrivik_lockscreen_notification");
                keys.add("obrivik_nightpearl_notification");
                keys.add("obrivik_desktopscreen_notification");
                keys.add("obrivik_statusbar_notification");
                keys.add("obrivik_gamebox_notification");
            }
            // Re-evaluates the same two conditions. Only when both hold are the scene page and
            // selector keys left indexable.
            if (StatusBarAICardManager.getInstance().isEnabled() && BaseDeepLink.isAppFeatureEnabled()) {
                JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "getNonIndexableKeys permission:" + BaseDeepLink.isAppFeatureEnabled());
                return keys;
            }
            keys.add("obrivik_scene_settings_page");
            keys.add("obrivik_notification_selector");
            JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "keys:" + keys.toString());
            return keys;
        }

        @Override
        public List<SearchRawData> getRawDataToIndex(Context context, boolean z) {
            GalteRixCache.getInstance().saveSearchInitVersion();
            List<SearchRawData> rawData = new ArrayList<>();
            String fragmentClassName = context.getResources().getString(R.string.notificaion_settings_platform_title);
            HashMap<String, String> extras = new HashMap<>();
            // A single extras map is built once and passed into every payload below.
            extras.put("com.vivo.systemui.statusbar.notification.settings.StatusbarSettingActivityatom_notification",
                    "com.vivo.assistant.settings.AtomicNotificationSettingsFragment");

            SearchRawData data1 = new SearchRawData(context);
            data1.rank = -2100;
            data1.title = context.getResources().getString(R.string.notificaion_settings_platform_title);
            // Despite its name, fragmentClassName holds the localized platform title and is used
            // as the screen title of each entry.
            data1.screenTitle = fragmentClassName;
            data1.className = "com.vivo.assistant.settings.AtomicNotificationSettingsActivity";
            data1.intentAction = "com.vivo.assistant.atomicnotification.settings";
            data1.intentTargetPackage = "com.vivo.assistant";
            data1.key = "obrivik_notification_selector";
            data1.payload = new ResultPayload(null, extras);
            rawData.add(data1);
            JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "result:" + rawData);

            SearchRawData data2 = new SearchRawData(context);
            data2.rank = -2100;
            data2.title = context.getResources().getString(R.string.notificaion_settings_display_position);
            data2.screenTitle = fragmentClassName;
            data2.className = "com.vivo.assistant.settings.AtomicNotificationSettingsActivity";
            data2.intentAction = "com.vivo.assistant.atomicnotification.settings";
            data2.intentTargetPackage = "com.vivo.assistant";
            data2.key = "obrivik_display_settings_page";
            data2.payload = new ResultPayload(null, extras);
            rawData.add(data2);

            SearchRawData data3 = new SearchRawData(context);
            data3.rank = -2100;
            data3.title = context.getResources().getString(R.string.notificaion_setting_switch_lockscreen_title);
            data3.screenTitle = fragmentClassName;
            data3.className = "com.vivo.assistant.settings.AtomicNotificationSettingsActivity";
            data3.intentAction = "com.vivo.assistant.atomicnotification.settings";
            data3.intentTargetPackage = "com.vivo.assistant";
            data3.key = "obrivik_lockscreen_notification";
            data3.payload = new ResultPayload(null, extras);
            rawData.add(data3);

            SearchRawData data4 = new SearchRawData(context);
            data4.rank = -2100;
            data4.title = context.getResources().getString(R.string.notificaion_setting_switch_aod_title);
            data4.screenTitle = fragmentClassName;
            data4.className = "com.vivo.assistant.settings.AtomicNotificationSettingsActivity";
            data4.intentAction = "com.vivo.assistant.atomicnotification.settings";
            data4.intentTargetPackage = "com.vivo.assistant";
            data4.key = "obrivik_nightpearl_notification";
            data4.payload = new ResultPayload(null, extras);
            rawData.add(data4);

            SearchRawData data5 = new SearchRawData(context);
            data5.rank = -2100;
            data5.title = context.getResources().getString(R.string.notificaion_setting_switch_clock_title);
            data5.screenTitle = fragmentClassName;
            data5.className = "com.vivo.assistant.settings.AtomicNotificationSettingsActivity";
            data5.intentAction = "com.vivo.assistant.atomicnotification.settings";
            data5.intentTargetPackage = "com.vivo.assistant";
            data5.key = "obrivik_desktopscreen_notification";
            data5.payload = new ResultPayload(null, extras);
            rawData.add(data5);

            SearchRawData data6 = new SearchRawData(context);
            data6.rank = -2100;
            // The title choice follows the same island-support test that onCreatePreferences uses
            // for the status bar box title, so search shows what the screen shows.
            if (ObriVikSwitchSupportUtils.getInstance().isIslandSupported()) {
                data6.title = context.getResources().getString(R.string.notificaion_setting_switch_status_title);
            } else {
                data6.title = context.getResources().getString(R.string.notificaion_setting_switch_status_title_new);;
            }

            data6.screenTitle = fragmentClassName;
            data6.className = "com.vivo.assistant.settings.AtomicNotificationSettingsActivity";
            data6.intentAction = "com.vivo.assistant.atomicnotification.settings";
            data6.intentTargetPackage = "com.vivo.assistant";
            data6.key = "obrivik_statusbar_notification";
            data6.payload = new ResultPayload(null, extras);
            rawData.add(data6);

            SearchRawData data7 = new SearchRawData(context);
            data7.rank = -2100;
            data7.title = context.getResources().getString(R.string.notificaion_setting_game_mode_more);
            data7.screenTitle = fragmentClassName;
            data7.className = "com.vivo.assistant.settings.AtomicNotificationSettingsActivity";
            data7.intentAction = "com.vivo.assistant.atomicnotification.settings";
            data7.intentTargetPackage = "com.vivo.assistant";
            data7.key = "obrivik_gamebox_notification";
            data7.payload = new ResultPayload(null, extras);
            rawData.add(data7);

            SearchRawData data8 = new SearchRawData(context);
            data8.rank = -2100;
            data8.title = context.getResources().getString(R.string.notificaion_settings_scene_title);
            data8.screenTitle = fragmentClassName;
            data8.className = "com.vivo.assistant.settings.AtomicNotificationSettingsActivity";
            data8.intentAction = "com.vivo.assistant.atomicnotification.settings";
            data8.intentTargetPackage = "com.vivo.assistant";
            data8.key = "obrivik_scene_settings_page";
            data8.payload = new ResultPayload(null, extras);
            rawData.add(data8);

            // Without scene search support, only the eight fixed entries are returned.
            if (!VersionSupportUtils.isSceneSearchSupported()) {
                return rawData;
            }
            List<ObrivikSettingConfig> obrivikSettingConfigs = new ArrayList<>();
            // Reloads the static lists from the cache so the entries match the current configs
            // even when no fragment has been created.
            AtomicNotificationSettingsFragment.reloadStaticState();
            obrivikSettingConfigs.addAll(travelLifeConfigs);
            obrivikSettingConfigs.addAll(appServiceConfigs);
            if (obrivikSettingConfigs.isEmpty()) {
                return rawData;
            }
            for (ObrivikSettingConfig obrivikSettingConfig : obrivikSettingConfigs) {
                // Applies the same hiding rule as addSwitchPreference, so invisible boxes do not
                // appear in search.
                if (!isConfigHidden(obrivikSettingConfig)) {
                    SearchRawData sceneRawData = new SearchRawData(context);
                    sceneRawData.rank = -2100;
                    sceneRawData.title = ObrivikSettingUtils.getSceneTitle(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), obrivikSettingConfig);
                    sceneRawData.screenTitle = context.getResources().getString(R.string.notificaion_settings_platform_title);;
                    sceneRawData.className = "com.vivo.assistant.settings.AtomicNotificationSettingsActivity";
                    sceneRawData.intentAction = "com.vivo.assistant.atomicnotification.settings";
                    sceneRawData.intentTargetPackage = "com.vivo.assistant";
                    sceneRawData.key = obrivikSettingConfig.getSceneSwitchKey();
                    sceneRawData.payload = new ResultPayload(null, extras);
                    rawData.add(sceneRawData);
                }
            }
            return rawData;
        }
    };

    /**
     * Creates a box keyed by the config's scene switch key, with title and subtitle from
     * ObrivikSettingUtils. The type argument picks the category: 1 goes to travel, anything else
     * to system apps. Hidden configs are still added but made invisible, so their keys stay
     * present in the list.
     */
    public final void addSwitchPreference(final ObrivikSettingConfig obrivikSettingConfig, int type) {
        final CheckBoxPreference switchPreference = new CheckBoxPreference(context);
        switchPreference.setKey(obrivikSettingConfig.getSceneSwitchKey());
        switchPreference.setSubtitle(ObrivikSettingUtils.getSceneDesc(getContext(), obrivikSettingConfig));
        switchPreference.setTitle(ObrivikSettingUtils.getSceneTitle(getContext(), obrivikSettingConfig));
        Drawable drawable = ObrivikSettingUtils.getSceneIcon(context, obrivikSettingConfig);
        // A locally resolved drawable is used directly. Without one, the remote icon URL loads
        // through Glide at once when permission is held, or is queued for onResume otherwise.
        if (drawable == null) {
            if (hasPermission) {
                loadPreferenceIcon(obrivikSettingConfig.getIcon(), switchPreference);
            } else {
                pendingIconPreferences.put(obrivikSettingConfig.getIcon(), switchPreference);
            }
        } else {
            switchPreference.setIcon(drawable);
        }

        // The icon size is applied when the item view is initialized, because getListContent is
        // only usable once the view exists.
        switchPreference.setViewListener(new VPreference.ViewListener() {
            @Override
            public void viewInit(View view) {
                switchPreference.getListContent().setIconSize(24);
            }
        });
        // Keeps a reference to the express box so syncSelectorState and setExpressSelectorvalue
        // can reset its checked state later.
        if ("obrivik_express_notification".equals(obrivikSettingConfig.getSceneSwitchKey())) {
            JoviLog.info("ThuFar_AtomicNotificationSettingsFragment", "mExpressModuleService.isBindPhoneForExpress()=" + expressModuleService.isBindPhoneForExpress());
            expressPreference = switchPreference;
        }
        // Routes a toggle by the config's own getType, not by the type argument. It first stores
        // the new value as the config default in GalteRixCache, which a later rebuild reads back
        // through isDefValue. It then reports statistics under the icon key from settingsManager
        // when that key is non-empty.
        switchPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(@NonNull Preference preference, Object obj) {
                boolean booleanValue = (Boolean) obj;
                JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "onPreferenceChange key:" + preference.getKey() + ", value=" + switchPreference.isChecked() + ",isChecked=" + booleanValue);
                GalteRixCache.getInstance().setConfigDefValue(obrivikSettingConfig, booleanValue);
                String switchKey = settingsManager.getSwitchIcon(obrivikSettingConfig.getSceneSwitchKey());
                if (!TextUtils.isEmpty(switchKey)) {
                    saveSwitchToStore(AtomicNotificationSettingsFragment.this, switchKey, booleanValue);
                }
                // For a type-1 express config that is not bound, turning it on shows the bind
                // guide (code 4) and dispatches nothing. Turning it off while unbound also
                // dispatches nothing. Once bound, the change dispatches like any other type-1
                // config.
                if (obrivikSettingConfig.getType() == 1) {
                    if ("obrivik_express_notification".equals(obrivikSettingConfig.getSceneSwitchKey())) {
                        if (!getExpressModuleService(AtomicNotificationSettingsFragment.this).isBindPhoneForExpress()) {
                            if (booleanValue) {
                                getExpressModuleService(AtomicNotificationSettingsFragment.this).showBoundGuidePopWindow(4, getFragmentActivity(AtomicNotificationSettingsFragment.this));
                            }
                        } else {
                            dispatchSwitchState(AtomicNotificationSettingsFragment.this, obrivikSettingConfig.getSceneSwitchKey(), booleanValue);
                        }
                    } else {
                        dispatchSwitchState(AtomicNotificationSettingsFragment.this, obrivikSettingConfig.getSceneSwitchKey(), booleanValue);
                    }
                } else {
                    // For these five keys the value is also persisted through settingsManager
                    // before dispatching; other type-2 keys are only dispatched.
                    if (TextUtils.equals(obrivikSettingConfig.getSceneSwitchKey(), "obrivik_notification_com_vivo_gamecube") ||
                            TextUtils.equals(obrivikSettingConfig.getSceneSwitchKey(), "obrivik_notification_com_vivo_easyshare") ||
                            TextUtils.equals(obrivikSettingConfig.getSceneSwitchKey(), "obrivik_notification_com_evmerel_appstore") ||
                            TextUtils.equals(obrivikSettingConfig.getSceneSwitchKey(), "obrivik_notification_com_android_bbksoundrecorder") ||
                            TextUtils.equals(obrivikSettingConfig.getSceneSwitchKey(), "obrivik_notification_com_vivo_assistant_focusmode")) {
                        settingsManager.setSwitchState(obrivikSettingConfig.getSceneSwitchKey(), (Boolean) obj);
                    }
                    dispatchSwitchState(AtomicNotificationSettingsFragment.this, obrivikSettingConfig.getSceneSwitchKey(), booleanValue);
                }
                // Returning true in every branch lets the box take the new checked value.
                return true;
            }
        });
        if (type == 1) {
            travelServicesCategory.addPreference(switchPreference);
        } else {
            systemAppServiceCategory.addPreference(switchPreference);
        }
        // setChecked is called after the box is in its category. Because it does not call the
        // change listener, the initial state dispatches and reports nothing. An unbound express
        // box always starts unchecked, whatever its stored default.
        if ("obrivik_express_notification".equals(obrivikSettingConfig.getSceneSwitchKey()) && !expressModuleService.isBindPhoneForExpress()) {
            switchPreference.setChecked(false);
        } else {
            boolean switchStatus = obrivikSettingConfig.isDefValue();
            switchPreference.setChecked(switchStatus);
        }
        if (shouldHideConfig(obrivikSettingConfig)) {
            switchPreference.setVisible(false);
        }
    }


    /**
     * Informs both services in a fixed order: switch control first, then the control center.
     */
    public final void notifySwitchChanged(String key, boolean isOpen) {
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).dispatch(key, isOpen);
        SdkServiceRegistry.getService(IObriVikControlCenter.class).notifySwitchState(key, isOpen);
    }

    @SuppressLint("RestrictedApi")
    public void highlightPreference(String key) {
        PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) getListView().getAdapter();
        JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", listView + "hightLight  key=" + key);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (TextUtils.equals(adapter.getItem(i).getKey(), key)) {
                listView.p(i, 250L);
                JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "hightLight mListView:" + i);
                break;
            }
        }
    }


    /**
     * The desktop box depends on the clock widget. When no widget is found, the box is forced off
     * and false is written to both shared preferences and Settings.System. Otherwise it comes from
     * shared preferences. The other fixed boxes read shared preferences (default true), except the
     * status bar box, which reads Settings.System (default 1).
     */
    public final void refreshSwitchStates() {
        if (!isClockWidgetOnDesktop()) {
            desktopPreference.setChecked(false);
            sharedPreferences.edit().putBoolean("obrivik_desktopscreen_notification", false).apply();
            // saveSystemSwitch also notifies the control center, so turning the box off here
            // reaches the service as well.
            saveSystemSwitch("obrivik_desktopscreen_notification", false);
        } else {
            desktopPreference.setChecked(getStoredSwitch("obrivik_desktopscreen_notification"));
        }

        selectorPreference.setChecked(getStoredSwitch("obrivik_notification_selector"));
        lockScreenPreference.setChecked(getStoredSwitch("obrivik_lockscreen_notification"));
        nightPearlPreference.setChecked(getStoredSwitch("obrivik_nightpearl_notification"));
        statusBarPreference.setChecked(getSystemSwitch("obrivik_statusbar_notification"));
        gameBoxPreference.setChecked(getStoredSwitch("obrivik_gamebox_notification"));
    }

    /**
     * Checks two clock widget provider components and returns true if either one is on the
     * desktop.
     */
    public final boolean isClockWidgetOnDesktop() {
        boolean widgetObriVikWidget = ObrivikWidgetDao.isWidgetOnDesktop("com.vivo.doubletimezoneclock/com.vivo.doubletimezoneclock.DoubleTimezoneClockWidgetProviderObriVikWidget");
        boolean desktopObriVikWidget = ObrivikWidgetDao.isWidgetOnDesktop("com.vivo.doubletimezoneclock/com.vivo.doubletimezoneclock.DoubleTimezoneClockWidgetProviderNOBackplaneObriVikWidget");
        JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "isObriVikWidgetOnDesktop isOnDesktop = " + widgetObriVikWidget + " isNoBlakOnDesktop=" + desktopObriVikWidget);
        return widgetObriVikWidget || desktopObriVikWidget;
    }

    /**
     * A key missing from shared preferences reads as true, so boxes start checked until a value is
     * stored.
     */
    public final boolean getStoredSwitch(String key) {
        return sharedPreferences.getBoolean(key, true);
    }

    /**
     * A missing setting reads as 1, meaning on. Any other value, such as 0 or 2, counts as off.
     */
    public final boolean getSystemSwitch(String key) {
        int value = Settings.System.getInt(context.getContentResolver(), key, 1);
        JoviLog.info("ThuFar_AtomicNotificationSettingsFragment", key + ":" + value);
        return value == 1;
    }

    /**
     * Wrapper used by the onResume lambda to retry queued icons.
     */
    public final void setIconForPreference(String iconUrl, CheckBoxPreference preference) {
        loadPreferenceIcon(iconUrl, preference);
    }

    /**
     * Runs on every resume. It re-reads the simple-style setting and shared preferences, sets
     * selectorEnabled, clears an unbound express box and applies visibility. If switch control
     * reports the selector off, it returns before touching the fixed boxes. Otherwise it sets lock
     * screen and night pearl from Settings.System, and then refreshSwitchStates sets them again
     * from shared preferences, so the stored value is the one that stays.
     */
    public final void syncSelectorState() {
        systemSimpleStyle = Settings.Secure.getInt(activity.getContentResolver(), "system_simple_style", 0);
        if (systemSimpleStyle == 1) {
            screen.removePreference(desktopPreference);
        }
        // The preferences are re-fetched here, so reads below and in saveSystemSwitch use the
        // activity's default preferences.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        selectorEnabled = sharedPreferences.getBoolean("obrivik_notification_selector", true);

        if (!expressModuleService.isBindPhoneForExpress() && expressPreference != null) {
            expressPreference.setChecked(false);
        }
        updatePreferenceVisibility();

        boolean selectorSwitch = SdkServiceRegistry.getService(IObriVikSwitchControl.class).isSwitchOn("obrivik_notification_selector");
        JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "isSwitchOn=" + selectorSwitch);
        if (!selectorSwitch) {
            return;
        }
        boolean lockScreenChecked = Settings.System.getInt(activity.getContentResolver(), "obrivik_lockscreen_notification", 1) == 1;
        boolean offScreenChecked = Settings.System.getInt(activity.getContentResolver(), "obrivik_nightpearl_notification", 1) == 1;
        JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "lockScreenChecked=" + lockScreenChecked + ",offScreenChecked=" + offScreenChecked);
        lockScreenPreference.setChecked(lockScreenChecked);
        nightPearlPreference.setChecked(offScreenChecked);

        refreshSwitchStates();
    }

    /**
     * Sends "1" for on and "0" for off under category core_nt. The str argument is a localized
     * label from onPreferenceChange or an icon key from the scene listener.
     */
    public final void reportSwitch(String str, boolean isChecked) {
        StatisticsReporter.reportSwitchChange("core_nt", str, isChecked ? "1" : "0");
    }

    /**
     * Starts a Glide load only while a context exists and the hosting activity is present and
     * neither finishing nor destroyed; otherwise it logs and returns. A successful load sets the
     * box icon, and a failed load sets a fallback drawable chosen by night mode.
     */
    public final void loadPreferenceIcon(String str, final CheckBoxPreference preference) {
        JoviLog.info("ThuFar_AtomicNotificationSettingsFragment", "setIcon = " + str);
        if (context == null) {
            JoviLog.error("ThuFar_AtomicNotificationSettingsFragment", "mContext is null");
            return;
        }

        if (getActivity() == null) {
            JoviLog.error("ThuFar_AtomicNotificationSettingsFragment", "getActivity is null");
            return;
        }
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            JoviLog.error("ThuFar_AtomicNotificationSettingsFragment", "activity is finishing");
            return;
        }

        // DiskCacheStrategy.ALL caches both the source data and the decoded result, so loads
        // repeated on each resume can be served from disk.
        Glide.with(context)
            .load(str)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    JoviLog.info("ThuFar_AtomicNotificationSettingsFragment", "setIcon resource= " + drawable);
                    preference.setIcon(drawable);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable drawable) {
                    JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "onLoadFailed " + drawable);
                    preference.setIcon(NightModeSettings.isNightModeUsed(AtomicNotificationSettingsFragment.getFragmentContext(AtomicNotificationSettingsFragment.this)) ? R.drawable.notification_sliding_down_dark : R.drawable.notification_sliding_down);
                }
            });
    }

    @SuppressLint({"SecDev_Storage_06"})
    public final void saveSystemSwitch(final String str, final Boolean switchOn) {
        boolean selectorOn = sharedPreferences.getBoolean("obrivik_notification_selector", true);
        int value = 1;
        // The & operator unboxes both Booleans and evaluates both sides, so a null switchOn would
        // throw here.
        if (!(Settings.System.getInt(activity.getContentResolver(), str, 1) == ((switchOn & selectorOn) ? 1 : 0))) {
            ContentResolver contentResolver = activity.getContentResolver();
            if (!switchOn || !selectorOn) {
                value = 0;
            }
            Settings.System.putInt(contentResolver, str, value);
        }
        SdkServiceRegistry.getService(IObriVikControlCenter.class).notifySwitchState(str, switchOn);
        JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "Settings.System :SwitchName: " + str + " switchStatus: " + Settings.System.getInt(activity.getContentResolver(), str, 1));
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "onCreatePreferences");
        setCardStyle(true);
        addPreferencesFromResource(R.xml.atomic_notification_settings_fragment);
        expressModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
        // The cast throws ClassCastException if this fragment is hosted by any other activity
        // type.
        settingsActivity = ((AtomicNotificationSettingsActivity) requireActivity());
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        screen = getPreferenceScreen();
        locationCategory = (PreferenceCategory) findPreference("pcLocation");
        remindPreference = (AtomNotificationRemindPreference) findPreference("atomic_preference");

        displayPositionCategory = (PreferenceCategory) findPreference("atomic_notification_display_position");
        travelTitleCategory = (PreferenceCategory) findPreference("travel_lifestyle_services_title");
        appServiceTitleCategory = (PreferenceCategory) findPreference("system_application_service_title");
        travelServicesCategory = (PreferenceCategory) findPreference("travel_lifestyle_services");
        systemAppServiceCategory = (PreferenceCategory) findPreference("system_application_service");
        nightPearlPreference = (CheckBoxPreference) findPreference("obrivik_nightpearl_notification");
        nightPearlPreference.setCardType(2);
        desktopPreference = (CheckBoxPreference) findPreference("obrivik_desktopscreen_notification");
        desktopPreference.setCardType(4);
        lockScreenPreference = (CheckBoxPreference) findPreference("obrivik_lockscreen_notification");
        lockScreenPreference.setCardType(4);
        statusBarPreference = (CheckBoxPreference) findPreference("obrivik_statusbar_notification");
        // Without island support the status bar box uses the alternate title, matching the search
        // entry title.
        if (!ObriVikSwitchSupportUtils.getInstance().isIslandSupported()) {
            statusBarPreference.setTitle(R.string.notificaion_setting_switch_status_title_new);
        }
        statusBarPreference.setCardType(4);
        statusBarPreference.setOnPreferenceChangeListener(this);
        gameBoxPreference = (CheckBoxPreference) findPreference("obrivik_gamebox_notification");
        gameBoxPreference.setCardType(3);
        selectorPreference = (CheckBoxPreference) findPreference("obrivik_notification_selector");
        selectorPreference.setSubtitle(getString(R.string.notificaion_settings_middle_title_tip));
        selectorPreference.setOnPreferenceChangeListener(this);
        desktopPreference.setOnPreferenceChangeListener(this);
        if (ObriVikSwitchSupportUtils.getInstance().isOffscreenSupported()) {
            nightPearlPreference.setVisible(false);
        } else {
            nightPearlPreference.setOnPreferenceChangeListener(this);
        }

        if (!ObriVikSwitchSupportUtils.getInstance().isLockScreenNotificationSupported(activity)) {
            locationCategory.removePreference(lockScreenPreference);
        } else {
            lockScreenPreference.setOnPreferenceChangeListener(this);
        }
        if (!ObriVikSwitchSupportUtils.getInstance().isGameBoxVersionSupported(activity)) {
            locationCategory.removePreference(gameBoxPreference);
        } else {
            gameBoxPreference.setOnPreferenceChangeListener(this);
        }
        hasPermission = BaseDeepLink.isAppFeatureEnabled();
        initPreferences();
        // Registered last, after the express box may exist, so setExpressSelectorvalue can update
        // it.
        ExpressModuleConfig.setObriVikEpAuthorityListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (remindPreference != null) {
            remindPreference.releasePresentation();
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        boolean isChecked = (Boolean) obj;
        JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "preference.getKey(): " + preference.getKey() + ", isChecked: " + isChecked);
        String key = preference.getKey();
        switch (key) {
            case "obrivik_statusbar_notification":
                notifySwitchChanged("obrivik_statusbar_notification", isChecked);
                saveSystemSwitch("obrivik_statusbar_notification", (Boolean) obj);
                reportSwitch(ResourceUtils.getString(R.string.notificaion_setting_switch_status_more), isChecked);
                break;
            case "obrivik_notification_selector":
                notifySwitchChanged("obrivik_notification_selector", isChecked);
                // Only this field changes here. saveSystemSwitch for other boxes reads the
                // selector from shared preferences, not from this field.
                selectorEnabled = (Boolean) obj;
                reportSwitch(ResourceUtils.getString(R.string.settings_syncsettings_xiaoice_title), isChecked);
                updatePreferenceVisibility();
                break;
            case "obrivik_desktopscreen_notification":
                notifySwitchChanged("obrivik_desktopscreen_notification", isChecked);
                saveSystemSwitch("obrivik_desktopscreen_notification", (Boolean) obj);
                reportSwitch(ResourceUtils.getString(R.string.notificaion_setting_switch_clock_more), isChecked);
                // Turning the desktop box on when neither clock widget is present also requests
                // that the widget be added.
                if (isChecked && !isClockWidgetOnDesktop()) {
                    addDoubleClockWidget(activity);
                }
                break;
            case "obrivik_gamebox_notification":
                notifySwitchChanged("obrivik_gamebox_notification", isChecked);
                saveSystemSwitch("obrivik_gamebox_notification", (Boolean) obj);
                reportSwitch(ResourceUtils.getString(R.string.notificaion_setting_game_mode_switch_more), isChecked);
                break;
            case "obrivik_nightpearl_notification":
                notifySwitchChanged("obrivik_nightpearl_notification", isChecked);
                saveSystemSwitch("obrivik_nightpearl_notification", (Boolean) obj);
                reportSwitch(ResourceUtils.getString(R.string.notificaion_setting_switch_aod_more), isChecked);
                break;
            case "obrivik_lockscreen_notification":
                notifySwitchChanged("obrivik_lockscreen_notification", isChecked);
                saveSystemSwitch("obrivik_lockscreen_notification", (Boolean) obj);
                reportSwitch(ResourceUtils.getString(R.string.notificaion_setting_switch_lockscreen_more), isChecked);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        hasPermission = BaseDeepLink.isAppFeatureEnabled();
        if (hasPermission && !pendingIconPreferences.isEmpty()) {// pendingIconPreferences本身为空无需遍历
            // Each queued URL is loaded into its box. Entries remain in the map after this call.
            pendingIconPreferences.forEach((key, preference) -> setIconForPreference(key, preference));
        }

        listView = (VRecyclerView) getListView();
        if (firstResume) {
            firstResume = false;
            try {
                Intent intent = settingsActivity.getIntent();
                String settingSearchIndex = intent.getStringExtra(":settings:fragment_args_key");
                JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "onResume settingSearchIndex:" + settingSearchIndex);
                // The scene highlight runs only when no search fragment-args key was passed. The
                // scene label is mapped to a preference key through NotificationLabels.
                if (TextUtils.isEmpty(settingSearchIndex)) {
                    String scene = intent.getStringExtra(sceneKey);
                    JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "onResume scene=" + scene);
                    if (!TextUtils.isEmpty(scene)) {
                        highlightPreference(NotificationLabels.getKeyByLabel(scene));
                    }
                }
            } catch (Exception e) {
                JoviLog.debugWithThrowable("ThuFar_AtomicNotificationSettingsFragment", "onResume Exception", e);
            }
        }
        syncSelectorState();
        // Night pearl is also hidden when smart AOD is unsupported, in addition to the offscreen
        // check in onCreatePreferences.
        if (!ObriVikSwitchSupportUtils.getInstance().isSmartAodSupported() && getPreferenceScreen() != null) {
            nightPearlPreference.setVisible(false);
        }
        JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "onResume");
    }

    @Override
    public void setExpressSelectorvalue(boolean isChecked) {
        boolean switchOn = settingsManager.getSwitchState("obrivik_express_notification");
        JoviLog.debug("ThuFar_AtomicNotificationSettingsFragment", "setExpressSelectorvalue: "
            + " switchOn:" + switchOn + "  isChecked:" + isChecked);
        notifySwitchChanged("obrivik_express_notification", isChecked);
        if (expressPreference != null) {
            expressPreference.setChecked(isChecked);
        }
        reportSwitch(ResourceUtils.getString(R.string.notificaion_setting_switch_express), isChecked);
    }
}
