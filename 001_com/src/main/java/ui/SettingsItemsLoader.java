/*
 * Finds activities that answer a settings action through PackageManager and turns them into
 * Preference rows or a map from title to Intent. Each query runs only when
 * UiAuthUtils.isGuideAgreed holds, and its result replaces the shared resolveInfos field that
 * buildPreferences and buildIntentMap read through getResolveInfos; a skipped query leaves the
 * previous list in place. Each matched activity must pass isTrustedApp, and its title comes from
 * resource ids in its meta-data, with the activity label as fallback. One instance is shared
 * through getInstance, and initData also resets titleCache when the system language changes.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.FtBuild;
import android.text.TextUtils;
import android.view.Display;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import app.auth.UiAuthUtils;
import app.log3.JoviLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SettingsItemsLoader {

    /**
     * Cached after the first non-null lookup; while getDisplay returns null, each
     * isSupportDualScreen call asks DisplayManager again.
     */
    public static volatile Display sDualScreenDisplay = null;
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile SettingsItemsLoader sInstance;
    public Context appContext;
    public Intent searchIntent;
    public Intent settingsIntent;
    public PackageManager packageManager;
    public List<ResolveInfo> resolveInfos;
    /**
     * Orders of the preferences built by the last buildPreferences call, kept in the same order as
     * the returned list.
     */
    public List<Integer> orders = new ArrayList<Integer>();
    public final Object lock = new Object();
    public final HashMap<String, CharSequence> titleCache = new HashMap<String, CharSequence>();
    public String storedLanguage;

    /**
     * Keeps only the application context and runs initData right away, so creating the instance
     * already queries the EXTRA_SETTINGS action when the guide is agreed.
     */
    public SettingsItemsLoader(Context context) {
        this.appContext = context.getApplicationContext();
        this.packageManager = this.appContext.getPackageManager();
        this.settingsIntent = new Intent("com.android.settings.action.EXTRA_SETTINGS");
        initData();
    }
    /**
     * A context passed after the first creation is ignored; the second null check inside the class
     * lock stops two threads from each building an instance.
     */
    public static SettingsItemsLoader getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SettingsItemsLoader.class) {
                if (sInstance == null) {
                    sInstance = new SettingsItemsLoader(context);
                }
            }
        }
        return sInstance;
    }

    public static boolean isSupportDualScreen(Context context) {
        if (sDualScreenDisplay == null) {
            sDualScreenDisplay = ((DisplayManager) context.getApplicationContext().getSystemService("display")).getDisplay(4096);
        }
        boolean isSupport = sDualScreenDisplay != null;
        JoviLog.debug("SettingsItemsUtils", "isSupportDualScreen: isSupport " + isSupport);
        return isSupport;
    }

    /**
     * True only when bundle is non-null and the vivo.settings.assistant.title resource resolves to
     * a non-empty string. A missing key yields id 0, for which getString throws
     * Resources.NotFoundException, so that case and any other exception return false after
     * logging.
     */
    public static boolean isSupportNewSettings(Resources resources, Bundle bundle) {
        if (bundle != null) {

            boolean infoEmpty;
            try {
                infoEmpty = TextUtils.isEmpty(resources.getString(bundle.getInt("vivo.settings.assistant.title", 0)));
                return !infoEmpty;
            } catch (Exception exception) {
                JoviLog.error("SettingsItemsUtils", " isSupportNewSettings  error: " + exception);
                return false;
            }

        }
        return false;
    }

    /**
     * 获取当前系统语言
     */
    public String getCurrentLanguage(Context context) {
        //获取配置资源文件
        Resources resources = context.getResources();
        //获取系统当前语言
        Locale locale = resources.getConfiguration().locale;
        //获取资源中定义的语言种类
        String[] languageIdentifies = resources.getStringArray(2131296338);
        // 拿到字符数组
        String[] languageValues = resources.getStringArray(2131296339);
        //当前系统language-currentLanguage
        return matchLocaleTitle(locale, languageIdentifies, languageValues);
    }

    /**
     * Searches linearly for an exact match of Locale.toString(), such as zh_CN, and returns the
     * value at the same index, so languageValues must have an entry there. With no match it
     * returns the locale's name in its own language, for example Deutsch (Deutschland) for
     * Locale.GERMANY.
     */
    public final String matchLocaleTitle(Locale locale, String[] languageIdentifies, String[] languageValues) {
        String localeStr = locale.toString();
        int count = languageIdentifies.length;
        for (int i = 0; i < count; i++) {
            if (languageIdentifies[i].equals(localeStr)) {
                return languageValues[i];
            }
        }
        return locale.getDisplayName(locale);
    }

    /**
     * Never returns null. When isGuideAgreed is false the query is skipped and the list from the
     * last query, possibly for another action, is returned.
     */
    public List<ResolveInfo> getResolveInfos(String action) {
        initPrefsData(action);
        if (this.resolveInfos == null) {
            this.resolveInfos = new ArrayList<>();
        }
        return resolveInfos;
    }

    /**
     * Runs a fresh query with GET_META_DATA (128) and leaves resolveInfos unchanged.
     */
    public List<ResolveInfo> queryActivities(String action) {
        Intent intent = new Intent(action);
        return this.packageManager.queryIntentActivities(intent, 128);
    }

    public void initData() {
        // The cache is cleared only when the language differs from the one stored by the previous
        // call; the first call always clears it because storedLanguage starts null.
        synchronized (this.titleCache) {
            String currentLanguage = getCurrentLanguage(this.appContext);
            if (!currentLanguage.equals(storedLanguage)) {
                this.titleCache.clear();
                JoviLog.debug("SettingsItemsUtils", "mTitleCache.clear, currentLanguage = " + currentLanguage + "  mStoredLanguage = " + this.storedLanguage);
                this.storedLanguage = currentLanguage;
            }
        }
        synchronized (this.lock) {
            if (UiAuthUtils.isGuideAgreed(this.appContext)) {
                // Meta-data is requested because buildPreferences and buildIntentMap read
                // activityInfo.metaData for titles and order.
                this.resolveInfos = this.packageManager.queryIntentActivities(this.settingsIntent, 128);
            } else {
                JoviLog.debug("SettingsItemsUtils", "initData, isAgreePermissionOrShowGuide = false");
            }
        }
    }

    public final void initPrefsData(String action) {
        if (UiAuthUtils.isGuideAgreed(this.appContext)) {
            JoviLog.debug("SettingsItemsUtils", "initPrefsData, get real apps");
            this.searchIntent = new Intent(action);
            this.resolveInfos = this.packageManager.queryIntentActivities(this.searchIntent, 128);
        } else {
            JoviLog.debug("SettingsItemsUtils", "initPrefsData, isAgreePermissionOrShowGuide = false");
        }
    }

    public List<Preference> buildPreferences(PreferenceCategory preferenceCategory, String action) {
        List<Preference> arrayList = new ArrayList<>();
        // Cleared first so that orders matches only the preferences this call returns.
        this.orders.clear();
        for (ResolveInfo next : getResolveInfos(action)) {
            if (next == null) {
                continue;
            }
            ActivityInfo activityInfo = next.activityInfo;
            // Skips entries with no activity, entries failing isTrustedApp, and
            // com.vivo.globalsearch when the ROM version is below 16.0.
            if (activityInfo == null || !isTrustedApp(this.packageManager, activityInfo.applicationInfo)
                    || "com.vivo.globalsearch".equals(activityInfo.packageName) && FtBuild.getRomVersion() < 16.0f) {
                continue;
            }
            Preference createPreferenceScreen = preferenceCategory.getPreferenceManager().createPreferenceScreen(preferenceCategory.getContext());
            try {
                Bundle bundle = activityInfo.metaData;
                // Missing meta-data or a missing key gives the order -1000.
                int order = bundle != null ? bundle.getInt("vivo.settings.order", -1000) : -1000;
                JoviLog.debug("SettingsItemsUtils", "activityInfo.packageName = " + activityInfo.packageName + ";order = " + order);

                // A declared order of 425 becomes -425; any other value is kept.
                if (order == Math.abs(-425)) {
                    order = -425;
                }

                Resources resourcesForApplication = this.appContext.getApplicationContext().getPackageManager().getResourcesForApplication(activityInfo.packageName);
                String title;
                // Picks the title key: the doublescreen title for com.vivo.nightpearl under the
                // theme-settings action when the dual-screen display exists, otherwise the
                // assistant title when isSupportNewSettings holds, otherwise the plain settings
                // title.
                if ("vivo.settings.OTHER_ITEMS_THEME_SETTINGS_ACTION".equals(action) && isSupportDualScreen(this.appContext) && "com.vivo.nightpearl".equals(activityInfo.packageName)) {
                    title = resourcesForApplication.getString(bundle.getInt("vivo.settings.doublescreen.title", 0));
                } else if (isSupportNewSettings(resourcesForApplication, bundle)) {
                    title = resourcesForApplication.getString(bundle.getInt("vivo.settings.assistant.title", 0));
                } else {
                    title = resourcesForApplication.getString(bundle.getInt("vivo.settings.title", 0));
                }
                JoviLog.debug("SettingsItemsUtils", "activityInfo.packageName:" + activityInfo.packageName + ";title:" + title);
                if (TextUtils.isEmpty(title)) {
                    title = resourcesForApplication.getString(activityInfo.labelRes);
                }
                // These overrides run after the 425 mapping: com.vivo.vhomeguide always gets 79,
                // and com.vivo.agent or com.vivo.globalsearch get 100 added, so a declared 5
                // becomes 105 and the default -1000 becomes -900.
                if ("com.vivo.vhomeguide".equals(activityInfo.packageName)) {
                    order = 79;
                }
                if ("com.vivo.agent".equals(activityInfo.packageName) || "com.vivo.globalsearch".equals(activityInfo.packageName)) {
                    order += 100;
                }
                JoviLog.debug("SettingsItemsUtils", "isSupportNewSettings:" + isSupportNewSettings(resourcesForApplication, bundle) + ";title:" + title + " ;order:" + order);
                if (!TextUtils.isEmpty(title)) {
                    createPreferenceScreen.setTitle(title);
                    // The title doubles as the key, so two apps with the same title get the same
                    // preference key.
                    createPreferenceScreen.setKey(title);
                    createPreferenceScreen.setOrder(order);
                    arrayList.add(createPreferenceScreen);
                    this.orders.add(order);
                    continue;
                }
                // Reached only when both title lookups give an empty string; the entry is dropped.
                JoviLog.error("SettingsItemsUtils", "title is null pkg = " + activityInfo.packageName);
            } catch (Exception e) {
                // Failures such as an unknown package or a missing string resource drop only this
                // entry, and the loop continues.
                JoviLog.error("SettingsItemsUtils", "err:" + e);
            }
        }
        return arrayList;
    }

    /**
     * Builds explicit intents for the same filtered activities, keyed by a title chosen as in
     * buildPreferences but with no ROM-version filter and no order handling. Activities without
     * meta-data are keyed by the empty string, and a repeated title overwrites the earlier intent,
     * so the last one in query order wins.
     */
    public Map<String, Intent> buildIntentMap(String action) {
        Map<String, Intent> map = new HashMap<>();
        for (ResolveInfo next : getResolveInfos(action)) {
            if (next == null) {
                continue;
            }
            ActivityInfo activityInfo = next.activityInfo;
            if (activityInfo != null && isTrustedApp(this.packageManager, activityInfo.applicationInfo)) {
                try {
                    String title = "";
                    Bundle bundle = activityInfo.metaData;
                    if (bundle != null) {
                        Resources resourcesForApplication = this.appContext.getApplicationContext().getPackageManager().getResourcesForApplication(activityInfo.packageName);
                        if ("vivo.settings.OTHER_ITEMS_THEME_SETTINGS_ACTION".equals(action) && isSupportDualScreen(this.appContext) && "com.vivo.nightpearl".equals(activityInfo.packageName)) {
                            title = resourcesForApplication.getString(bundle.getInt("vivo.settings.doublescreen.title", 0));
                        } else if (isSupportNewSettings(resourcesForApplication, bundle)) {
                            title = resourcesForApplication.getString(bundle.getInt("vivo.settings.assistant.title", 0));
                        } else {
                            title = resourcesForApplication.getString(bundle.getInt("vivo.settings.title", 0));
                        }
                        if (TextUtils.isEmpty(title)) {
                            title = resourcesForApplication.getString(activityInfo.labelRes);
                        }
                    }
                    Intent intent = new Intent();
                    intent.setClassName(activityInfo.packageName, activityInfo.name);
                    // Each intent targets the activity's own class and carries
                    // vivo.settings.JOVI_SETTINGS_ACTION instead of the queried action.
                    intent.setAction("vivo.settings.JOVI_SETTINGS_ACTION");
                    JoviLog.debug("VivoAssistant.SettingsFragment", "packageName:" + activityInfo.packageName + ";name:" + activityInfo.name);
                    map.put(title, intent);
                } catch (Exception e) {
                    JoviLog.error("SettingsItemsUtils", "err:" + e);
                }
            }
        }
        return map;
    }

    /**
     * Returns false for a null manager or a null application info. checkSignatures returning 0 is
     * PackageManager.SIGNATURE_MATCH against any of three platform packages, and flag bits 1 and
     * 128 are ApplicationInfo.FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP; any one condition is
     * enough.
     */
    public static boolean isTrustedApp(PackageManager packageManager, ApplicationInfo applicationInfo) {
        if (packageManager != null && applicationInfo != null) {
            // 系统签名或系统应用视为可信
            if (packageManager.checkSignatures("android", applicationInfo.packageName) == 0
                    || packageManager.checkSignatures("com.android.providers.contacts", applicationInfo.packageName) == 0
                    || packageManager.checkSignatures("com.android.providers.media", applicationInfo.packageName) == 0
                    || (applicationInfo.flags & 1) != 0 || (applicationInfo.flags & 128) != 0) {
                return true;
            }
        }
        return false;
    }


}
