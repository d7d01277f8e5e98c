/*
 * Builds the assistant settings screen from an XML resource and removes the AI-key entry when the
 * device doesn't support it. It hides or sets up the favorites entry, then on the first resume
 * adds entries discovered from components that answer a settings action. Clicks are mapped to a
 * statistics name and launched through an intent map that is rebuilt on every resume. A static
 * search index provider turns the same discovered activities into search records and marks some of
 * their keys as non-indexable. Both provider methods write the shared static resolveInfos list.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import com.vivo.assistant.R;
import com.vivo.assistant.component.search.BaseSearchIndexProvider;
import com.vivo.assistant.component.search.Indexable;
import com.vivo.assistant.component.search.ResultPayload;
import com.vivo.assistant.component.search.SearchRawData;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.scene.favorite.FavoriteUtils;
import com.vivo.assistant.settings.MainSettingActivity;
import com.vivo.speakengine.utils.CommonUtils;

import app.auth.UiAuthUtils;
import app.util3.Logger;
import app.resource.ResourceUtils;
import app.sysprop.SystemPropertyUtils;
import transit.AppConstants;
import app.transit.VersionInfoUtils;

import ui.SettingsItemsLoader;
import ui.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsFragment extends BaseBlurPreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Receives discovered entries whose order is 80 or lower. It must be looked up in
     * onCreatePreferences before onResume adds to it.
     */
    public PreferenceCategory contentCategory;
    /**
     * Receives discovered entries whose order is above 80.
     */
    public PreferenceCategory secondCategory;
    /**
     * Created on the first onResume only. Once it is non-null, later resumes skip adding
     * preferences, so entries are not added twice.
     */
    public SettingsItemsLoader joviHelper;
    /**
     * Maps a preference key to the Intent that onPreferenceTreeClick launches. It is replaced on
     * every onResume.
     */
    public Map<String, Intent> intentMap;
    /**
     * Static and shared by all instances. Each call to either search provider method overwrites it
     * with its latest activity query.
     */
    public static List<ResolveInfo> resolveInfos;

    /**
     * Queries services first, requesting meta-data and the resolved filter. Activities are added
     * only if that list has no entries, and receivers only if it is still empty, so the first kind
     * with matches wins. Example: no services and two activities gives those two activities, and
     * receivers are never queried.
     */
    public static List<ResolveInfo> queryJoviResolveInfos(Context ctx, String actionKey) {
        PackageManager pkgManager = ctx.getPackageManager();
        Intent intent = new Intent(actionKey);
        List<ResolveInfo> resolveInfosAll = pkgManager.queryIntentServices(intent, PackageManager.GET_META_DATA | PackageManager.GET_RESOLVED_FILTER);
        if (resolveInfosAll == null || resolveInfosAll.size() == 0) {
            resolveInfosAll.addAll(pkgManager.queryIntentActivities(intent, PackageManager.GET_META_DATA | PackageManager.GET_RESOLVED_FILTER));
        }
        if (resolveInfosAll == null || resolveInfosAll.size() == 0) {
            resolveInfosAll.addAll(pkgManager.queryBroadcastReceivers(intent, PackageManager.GET_META_DATA | PackageManager.GET_RESOLVED_FILTER));
        }
        return resolveInfosAll;
    }

    /**
     * Only "ai_key" is gated; any other key returns true. For "ai_key" the result is false on
     * dual-screen devices. Otherwise it is true only when at least one component answers the
     * key-settings action and the system property allows the AI key.
     */
    public static boolean isKeySupported(Context ctx, String key) {
        boolean isKeySupported = false;
        if ("ai_key".equals(key)) {
            if (SettingsItemsLoader.isSupportDualScreen(ctx)) {
                return false;
            }
            List<ResolveInfo> list = queryJoviResolveInfos(ctx, "vivo.settings.JOVI_KEY_SETTINGS_ACTION");
            Logger.debug("VivoAssistant.SettingsFragment", "isSupportAIKey()" + isAIKeySupported());
            if (list != null && list.size() != 0 && isAIKeySupported()) {
                isKeySupported = true;
            }
            return isKeySupported;
        }
        return true;
    }

    /**
     * Only the exact value "1" counts, and a missing property defaults to "0". Example: "true" or
     * "0" both give false.
     */
    public static boolean isAIKeySupported() {
        if ("1".equals(SystemPropertyUtils.getSystemPropertyOrDefault("persist.vivo.support.aikey", "0"))) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        Logger.debug("VivoAssistant.SettingsFragment", "onCreatePreferences ");
        super.onCreatePreferences(savedInstanceState, rootKey);
        // Card style is set before the XML is inflated into the screen.
        setCardStyle(true);
        setPreferencesFromResource(R.xml.jovi_settings, rootKey);

        contentCategory = (PreferenceCategory) findPreference("content");
        secondCategory = (PreferenceCategory) findPreference("second_content");

        // 处理AI键设置
        PreferenceScreen aiPreference = (PreferenceScreen) findPreference("ai_key");
        // The AI-key entry is removed only when it exists in the XML and the key is unsupported.
        if (!isKeySupported(activity, "ai_key") && aiPreference != null) {
            contentCategory.removePreference(aiPreference);
        }

        // 处理收藏
        PreferenceScreen collectPreference = (PreferenceScreen) findPreference("collect_key");
        // When favorites are unavailable, the entry is dropped. Otherwise its title becomes the
        // installed favorites app's name, and it launches that app's settings action with source
        // "m_p".
        if (!FavoriteUtils.isFavoriteAvailable(getContext()) && contentCategory != null) {
            contentCategory.removePreference(collectPreference);
        } else {
            String favoriteAppName = VersionInfoUtils.getAppName(activity, "com.vivo.favorite");
            collectPreference.setTitle(favoriteAppName);
            Intent collectIntent = new Intent("com.vivo.favorite.ui.SettingActivity");
            collectIntent.putExtra("source", "m_p");
            collectPreference.setIntent(collectIntent);
        }

        PreferenceScreen mTopEnterPref = findPreference("v_suggestion_key");
        // This fragment's click listener only logs and returns false, so the click still reaches
        // onPreferenceTreeClick.
        mTopEnterPref.setOnPreferenceClickListener(this);

        // A visit is reported only when the user is past the first-run not-agreed state and the
        // status-bar card manager is enabled. Click reports use the same gate.
        if (!UiAuthUtils.isFirstInNotAgreed(activity) && StatusBarAICardManager.getInstance().isEnabled()) {
            StatisticsReporter.reportVisit("jovi_cpt_st");
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Logger.debug("VivoAssistant.SettingsFragment", "preference Title:" + preference.getTitle().toString());
        return false;
    }

    /**
     * The preference order selects a name for statistics, and order 80 also opens the main
     * settings page. The intent stored under the key is then launched, and the click is passed to
     * the superclass. An exception from the superclass is logged and the click counts as handled.
     */
    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        int preferenceOrder = preference.getOrder();
        Logger.debug("VivoAssistant.SettingsFragment", "preference.getOrder = " + preference.getOrder());
        String settingName = null;
        // An order not listed here leaves settingName null, so nothing is reported. Example: order
        // 500 sends no report, but its intent is still launched.
        switch (preferenceOrder) {
            case 1300:
                settingName = ResourceUtils.getString(R.string.settings_product_feature);
                break;
            case 600:
                settingName = ResourceUtils.getString(R.string.vivo_favorite);
                break;
            case 415:
                settingName = ResourceUtils.getString(R.string.onelayerview);
                break;
            case 200:
                settingName = ResourceUtils.getString(R.string.settings_title_ai);
                break;
            case 90:
                settingName = CommonUtils.appName;
                break;
            case 80:
                settingName = ResourceUtils.getString(R.string.safe_security);
                // Order 80 launches MainSettingActivity in addition to the map intent launched
                // below.
                openMainSettingActivity();
                break;
            case -425:
                settingName = ResourceUtils.getString(R.string.vivo_scan);
                break;
        }
        if (!TextUtils.isEmpty(settingName) && !UiAuthUtils.isFirstInNotAgreed(activity) && StatusBarAICardManager.getInstance().isEnabled()) {
            StatisticsReporter.reportBtnClick(settingName);
        }
        Logger.debug("VivoAssistant.SettingsFragment", " preference.getKey():" + preference.getKey());
        // This goes through the overridden startActivity, so a failed launch is logged rather than
        // thrown.
        startActivity(intentMap.get(preference.getKey()));
        try {
            return super.onPreferenceTreeClick(preference);
        } catch (Exception err) {
            Logger.error("VivoAssistant.SettingsFragment", "err:" + err);
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("VivoAssistant.SettingsFragment", "onResume");
        // Discovered preferences are built and sorted into categories only on the first resume.
        if (joviHelper == null) {
            joviHelper = SettingsItemsLoader.getInstance(activity);
            List<Preference> allPreferences = joviHelper.buildPreferences(contentCategory, "vivo.settings.JOVI_SETTINGS_ACTION");
            addPreferencesToCategories(allPreferences);
        }

        // Rebuilt on every resume, unlike the preference list, which is built once.
        intentMap = joviHelper.buildIntentMap("vivo.settings.JOVI_SETTINGS_ACTION");
    }

    /**
     * Any exception from the launch is caught and logged. The page style is applied only after a
     * launch that doesn't throw.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
            applyPageStyle(activity);
        } catch (Exception err) {
            Logger.error("VivoAssistant.SettingsFragment", "startActivity : " + err.getMessage());
        }
    }

    /**
     * Splits by order: 80 or lower goes to the first category, anything higher to the second.
     * Example: order 80 goes to content and 81 to second_content. Null entries are skipped. A
     * missing category or a null or empty list logs a warning and adds nothing.
     */
    public final void addPreferencesToCategories(List<Preference> preferences) {
        if (contentCategory == null || secondCategory == null || preferences == null || preferences.isEmpty()) {
            Logger.warn("VivoAssistant.SettingsFragment", "please check input!");
            return;
        }
        for (int i = 0; i < preferences.size(); i++) {
            if (preferences.get(i) != null) {
                if (preferences.get(i).getOrder() <= 80) {
                    contentCategory.addPreference(preferences.get(i));
                } else {
                    secondCategory.addPreference(preferences.get(i));
                }
            }
        }
    }

    @Keep
    public static final Indexable.SearchIndexProvider SEARCH_INDEX_DATA_PROVIDER = new BaseSearchIndexProvider() {
        @Override
        public List<String> getNonIndexableKeys(Context context) {
            List<String> keys = super.getNonIndexableKeys(context);
            if (!isKeySupported(context, "ai_key")) {
                keys.add("ai_key");
            }
            resolveInfos = SettingsItemsLoader.getInstance(context.getApplicationContext())
                    .queryActivities("vivo.settings.JOVI_SETTINGS_ACTION");
            if (resolveInfos == null || resolveInfos.size() <= 0) {
                return keys;
            }
            for (ResolveInfo info : resolveInfos) {
                if (info == null) {
                    continue;
                }
                ActivityInfo activityInfo = info.activityInfo;
                if (activityInfo == null) {
                    continue;
                }
                boolean isShowInSearchResult = true;
                try {
                    // A missing flag defaults to true. If the lookup throws NotFoundException, it
                    // is logged and the entry stays indexable.
                    isShowInSearchResult = activityInfo.metaData.getBoolean("vivo.assistant.setting.search", true);
                } catch (Resources.NotFoundException e) {
                    Logger.errorWithThrowable("VivoAssistant.SettingsFragment", "getRawDataToIndex: " + activityInfo.packageName, e);
                }
                // Example: vhomeguide version 12101 stays indexable, while 12102 or higher is
                // hidden.
                if ("com.vivo.vhomeguide.VHomeGuideActivity".equals(activityInfo.name) && AppConstants.getVersionCode("com.vivo.vhomeguide") >= 12102) {
                    isShowInSearchResult = false;
                }
                Logger.debug("VivoAssistant.SettingsFragment", "activityInfo.name:" + activityInfo.name);
                if (!isShowInSearchResult) {
                    keys.add("jovi_key_" + activityInfo.name);
                }
            }
            return keys;
        }

        @Override
        public List<SearchRawData> getRawDataToIndex(Context context, boolean enabled) {
            String screenTitle;
            final List<SearchRawData> result = new ArrayList<SearchRawData>();
            Resources res = context.getResources();
            // The H-screen check runs first, so it wins if both screen checks were true.
            if (VersionSupportUtils.isHScreenVersion()) {
                screenTitle = context.getResources().getString(R.string.vivo_settings_h_screen);
            } else if (VersionSupportUtils.isTScreenVersion()) {
                screenTitle = context.getResources().getString(R.string.vivo_settings_t_screen);
            } else {
                screenTitle = context.getResources().getString(R.string.vivo_settings_screen_title);
            }

            List<ResolveInfo> resolveInfos = SettingsItemsLoader.getInstance(context.getApplicationContext())
                    .queryActivities("vivo.settings.JOVI_SETTINGS_ACTION");
            // The local list is also published to the static field for other users.
            SettingsFragment.resolveInfos = resolveInfos;
            if (resolveInfos == null || resolveInfos.isEmpty()) {
                return result;
            }
            for (ResolveInfo info : resolveInfos) {
                if (info == null) {
                    continue;
                }
                ActivityInfo activityInfo = info.activityInfo;
                if (activityInfo == null) {
                    continue;
                }
                Resources resource = null;
                String title = "";
                // An app whose resources can't be loaded is skipped, and no record is made for it.
                try {
                    resource = context.getApplicationContext().getPackageManager().
                            getResourcesForApplication(activityInfo.packageName);
                } catch (PackageManager.NameNotFoundException notFound) {
                    Logger.error("VivoAssistant.SettingsFragment", "name not found exception.");
                    continue;
                }
                boolean isShowInSearchResult = true;
                try {
                    // The title resource id comes from the newer assistant key or the older
                    // settings key, defaulting to 0. On NotFoundException the title stays "", but
                    // the record is still added.
                    if (SettingsItemsLoader.isSupportNewSettings(resource, activityInfo.metaData)) {
                        title = resource.getString(activityInfo.metaData.getInt("vivo.settings.assistant.title", 0));
                    } else {
                        title = resource.getString(activityInfo.metaData.getInt("vivo.settings.title", 0));
                    }
                    isShowInSearchResult = activityInfo.metaData.getBoolean("vivo.assistant.setting.search", true);
                } catch (Resources.NotFoundException e) {
                    Logger.errorWithThrowable("VivoAssistant.SettingsFragment", "getRawDataToIndex: " + activityInfo.packageName, e);
                }
                SearchRawData raw = new SearchRawData(context);
                raw.title = title;
                raw.screenTitle = screenTitle;
                raw.className = "com.vivo.assistant.ui.SettingsActivity";
                raw.hostClassName = activityInfo.name;
                // Uses the same "jovi_key_" plus class-name form that getNonIndexableKeys adds, so
                // a hidden entry's record matches its key.
                raw.key = "jovi_key_" + activityInfo.name;

                Intent settingsIntent = new Intent();
                Logger.debug("VivoAssistant.SettingsFragment", "activityInfo.name:" + activityInfo.name);
                settingsIntent.setClassName(activityInfo.packageName, activityInfo.name);
                // With a host class name, the payload maps className plus key to the host class
                // and a code. The code is 1 for a hidden entry (vhomeguide at 12102 or later, or
                // search flag false) and 3 otherwise.
                if (!TextUtils.isEmpty(raw.hostClassName)) {
                    Map<String, String> activityClasses = new HashMap<>();
                    activityClasses.put(raw.className + raw.key, raw.hostClassName);
                    Map<String, Integer> activityCodes = new HashMap<>();
                    if (("com.vivo.vhomeguide.VHomeGuideActivity".equals(activityInfo.name) && AppConstants.getVersionCode("com.vivo.vhomeguide") >= 12102) ||
                            !isShowInSearchResult) {
                        activityCodes.put(raw.className + raw.key, 1);
                    } else {
                        activityCodes.put(raw.className + raw.key, 3);
                    }
                    ResultPayload resultPayload = new ResultPayload(settingsIntent, activityClasses, null, activityCodes);
                    raw.resultPayload = resultPayload;
                    Logger.debug("VivoAssistant.SettingsFragment", "resultPayload : " + resultPayload);
                } else {
                    // An empty host class name gives a payload that carries only the explicit
                    // component intent.
                    raw.resultPayload = new ResultPayload(settingsIntent);
                }
                Logger.debug("VivoAssistant.SettingsFragment", "title : " + title + "screenTitle : " + screenTitle + "activityInfo.name :" + activityInfo.name);
                result.add(raw);
            }

            // This record launches by the JOVI_KEY action through an intent map keyed by className
            // plus "ai_key".
            if (isKeySupported(context, "ai_key")) {
                SearchRawData gameRaw = new SearchRawData(context);
                gameRaw.title = context.getResources().getString(R.string.ai_identification);
                gameRaw.screenTitle = screenTitle;
                gameRaw.className = "com.vivo.assistant.ui.SettingsActivity";
                gameRaw.key = "ai_key";
                Map<String, String> activityClasses = new HashMap<>();
                activityClasses.put(gameRaw.className + "game_mode", "com.vivo.settings.game.GameModeSettingsFragment");

                Intent settingsIntent = new Intent("com.vivo.settings.acticon.JOVI_KEY");

                Map<String, Intent> activityIntents = new HashMap<>();
                activityIntents.put(gameRaw.className + "ai_key", settingsIntent);

                ResultPayload resultPayload = new ResultPayload(settingsIntent, activityClasses, activityIntents, null);
                gameRaw.resultPayload = resultPayload;
                result.add(gameRaw);
            }

            // Always added. It carries no intent in its payload; instead it points at
            // MainSettingActivity through the class map, with action and package set on the record
            // itself.
            SearchRawData vivoMotionRaw = new SearchRawData(context);
            vivoMotionRaw.title = context.getResources().getString(R.string.ai_switch);
            vivoMotionRaw.screenTitle = screenTitle;
            vivoMotionRaw.className = "com.vivo.assistant.ui.SettingsActivity";
            vivoMotionRaw.intentTargetPackage = "com.vivo.assistant";
            vivoMotionRaw.intentAction = "com.vivo.motionrecognition.aiscence";
            vivoMotionRaw.key = "ai_switch";
            Map<String, String> activityClasses = new HashMap<>();
            activityClasses.put(vivoMotionRaw.className + "ai_switch", "com.vivo.assistant.settings.MainSettingActivity");
            ResultPayload resultPayload = new ResultPayload((Intent) null, activityClasses);
            vivoMotionRaw.resultPayload = resultPayload;
            result.add(vivoMotionRaw);

            // Added whether or not favorites are available, always with code 1.
            SearchRawData collectRaw = new SearchRawData(context);
            collectRaw.title = ResourceUtils.getString(R.string.vivo_favorite);
            collectRaw.screenTitle = screenTitle;
            collectRaw.className = "com.vivo.assistant.ui.SettingsActivity";
            collectRaw.hostClassName = "com.vivo.favorite.ui.SettingActivity";
            collectRaw.key = "collect_key";
            Map<String, String> activityClassesCollect = new HashMap<>();
            activityClassesCollect.put(collectRaw.className + collectRaw.key, collectRaw.hostClassName);
            Map<String, Integer> activityCodes = new HashMap<>();
            activityCodes.put(collectRaw.className + collectRaw.key, 1);
            ResultPayload resultPayloadCollect = new ResultPayload(null, activityClassesCollect, null, activityCodes);
            collectRaw.resultPayload = resultPayloadCollect;
            result.add(collectRaw);

            // The title and screen title are both the settings screen title. This record is added
            // only when the assistant action is supported.
            if (VersionInfoUtils.isAssistantActionSupported(context)) {
                SearchRawData joviRaw = new SearchRawData(context);
                joviRaw.title = screenTitle;
                joviRaw.screenTitle = screenTitle;
                joviRaw.intentAction = "com.vivo.motionrecognition.aiscence.jovisettings";
                joviRaw.intentTargetPackage = "com.vivo.assistant";
                joviRaw.key = "jovi_key";
                result.add(joviRaw);
            }
            return result;
        }
    };

    /**
     * Adds enter_from "st" and launches through the overridden startActivity, which already logs
     * launch failures. The outer catch also covers building the intent.
     */
    public final void openMainSettingActivity() {
        Logger.debug("VivoAssistant.SettingsFragment", "jumpToJoviOS5.0SettingActivity");
        try {
            Intent safe = new Intent(activity, MainSettingActivity.class);
            safe.putExtra("enter_from", "st");
            startActivity(safe);
        } catch (Exception e) {
            Logger.error("VivoAssistant.SettingsFragment", "0SettingActivity error:" + e);
        }
    }
}
