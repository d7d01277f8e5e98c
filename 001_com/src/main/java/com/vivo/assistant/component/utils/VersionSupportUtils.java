/*
 * Answers feature-availability questions by reading the ROM and OS version from FtBuild, other
 * packages' version codes and manifest meta-data, settings-provider calls, a system feature flag,
 * and a NotificationManager method found by reflection. A small set of readers
 * (isMetaDataVersionAtLeast, isMetaDataFlagSupported, isVersionSupport, getAppVersionCode, the
 * isRomNNVersion checks) are joined with && into composite checks such as isSupportNewUi and
 * isSupportHeadsetBroadcast. A long tail of alias methods forwards to those checks unchanged.
 * Failures are logged and turned into false, -1 or a fixed fallback instead of being thrown.
 * Static fields cache two reflective Method lookups, the first OS version and the ObriVik version,
 * so later calls can skip the system query; no call order is required.
 */
package com.vivo.assistant.component.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.FtBuild;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.FtFeature;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.aie.AIEHelper;

import app.service2.SdkServiceRegistry;

import app.calendar2.ApkInstallCompat;
import app.calendar2.ComponentUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;

import app.util3.Logger;

import org.jetbrains.annotations.NotNull;

import veldevia.MirafenUtils;

import app.pkg.PackageUtils2;
import app.device.util.DeviceUtils2;

import sysprop.SystemPropManager;

public class VersionSupportUtils {
    /**
     * "-1" means not read yet. getFirstOsVersion replaces it with the read value, or "0" when that
     * value is null or empty; setting it back to "-1" forces a new read.
     */
    public static String firstOsVersion = "-1";
    /**
     * Filled on first need by getFirstOsVersion and reused afterwards, so the reflective lookup on
     * FtBuild runs once per process unless it fails.
     */
    public static Method firstOsVersionMethod;
    /**
     * Cached the same way, by isVersionStillUnKnown, for FtBuild.getOsVersion.
     */
    public static Method osVersionMethod;
    /**
     * -1 means unread or failed. getSupportObriVikVersion queries again on every call while this
     * stays negative, and stops once a value of 0 or more is stored.
     */
    public static int obriVikVersion = -1;

    /**
     * The annotation is source-only, so it never reaches the class file, but its fields are
     * ordinary compile-time constants that other code can read.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MetaDataSupportValue {
        public static final int AIE_ISLAND_CODE_2 = 2;
        public static final int AIE_ISLAND_CODE_3 = 3;
        public static final int AIE_ISLAND_CODE_4 = 4;
        /**
         * 54 is the AI engine level that isSuggestionSupported passes as a literal.
         */
        public static final int AIE_VERSION_CODE_FOR_FIFTY = 54;
        public static final int AIE_VERSION_CODE_FOR_FORTY_SEVEN = 47;
        /**
         * 57 is the AI engine level that isBlueVBroadcastSupported passes as a literal.
         */
        public static final int AIE_VERSION_CODE_FOR_HEADSET = 57;
        /**
         * Same value, 40, as NEW_UI_SUGGESTION_SUPPORT_VERSION; isSupportSug22Widget passes 40 to
         * isAieSupport.
         */
        public static final int AIE_VERSION_CODE_FOR_MAY = 40;
        public static final int AIE_VERSION_CODE_FOR_ONE = 1;
        public static final int AIE_VERSION_CODE_FOR_STACKING = 53;
        public static final int AIE_VERSION_CODE_FOR_THIRTY_EIGHT = 38;
        public static final int AIE_VERSION_CODE_FOR_THIRTY_NINE = 39;
        public static final int AIE_VERSION_CODE_FOR_THIRTY_SEVEN = 37;
        public static final int AIE_VERSION_CODE_FOR_TWELVE = 12;
        public static final int AIE_VERSION_CODE_FOR_TWENTY_SEVEN = 27;
        public static final int AIE_VERSION_CODE_FOR_ZERO = 0;
        /**
         * Same string as MetaDataKey.BLUE_V_META_KEY, the key isVersionSupport reads for the
         * copilot package.
         */
        public static final String BLUE_V_META_KEY = "headset_setting_support_assistant_broadcast";
        /**
         * The authority that getTwsBroadcastTotalSwitch and hasPrivacyPermission call, written
         * there as a literal.
         */
        public static final String BLUE_V_SETTING_URI = "content://com.vivo.ai.copilot.settings.operator";
        public static final int BLUE_V_VERSION_CODE_FOR_SPEAK = 1;
        /**
         * 7670 is the version code threshold isTickTickSupported compares against.
         */
        public static final int DD_VERSION_CODE = 7670;
        public static final int FRAME_BLUR_SUPPORT_AIE_VERSION = 71;
        /**
         * Same string as MetaDataKey.VIVO_GPTAGENT_META_KEY.
         */
        public static final String GPTAGENT_META_KEY = "com.vivo.ai.gptagent.agent.version";
        public static final int GPT_VERSION_CODE_50130 = 50130;
        public static final int GPT_VERSION_CODE_50150 = 50150;
        public static final int GPT_VERSION_CODE_50151 = 50151;
        /**
         * isCopilotSupported is the only method here that reads one of these constants by name;
         * the others appear below as equal literals.
         */
        public static final int META_DATA_COPILOT_SUPPORT = 2;
        public static final int META_DATA_GPTAGENT_VERSION_SUPPORT = 50700;
        /**
         * 4 is the launcher meta-data level isSupportSug22Widget requires.
         */
        public static final int META_DATA_SUGGESTION_22_LAUNCHER_SUPPORT = 4;
        /**
         * 35 is the suggestion meta-data level isSuggestionSupported requires.
         */
        public static final int META_DATA_SUGGESTION_DD_SUPPORT = 35;
        public static final int META_DATA_VERSION_SUPPORT = 1;
        /**
         * isSupportNewUi asks the suggestion package for this level, 40, under
         * SUGGESTION_META_KEY.
         */
        public static final int NEW_UI_SUGGESTION_SUPPORT_VERSION = 40;
        /**
         * isSupportNewUi asks the AI engine for this level, 67, under AIE_SUGGESTION_SUPPORT_KEY.
         */
        public static final int NEW_UI_SUPPORT_AIE_VERSION = 67;
        public static final int SERVICE_WIDGET_VERSION_CODE_FOR_STACKING = 30;
        public static final int SUPPORT_FRAME_BLUR_VERSION = 41;
        public static final int SUPPORT_VERSION_CODE_FOR_TEM = 10;
        public static final int SUPPORT_VERSION_CODE_FOR_VIDEO_SERVICE = 15;
    }

    /**
     * Manifest meta-data names read from other packages through getApplicationInfo with the
     * meta-data flag. Most hold an int level, compared as "at least N"; BUTLER_SUPOORT_KEY is read
     * as a boolean.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MetaDataKey {
        public static final String AIE_DONATE_KEY = "aiengine.order.donate.version";
        /**
         * Read by isAieIslandSupported, which needs 1 or more, and by isNewNaming, which needs 2
         * or more.
         */
        public static final String AIE_ISLAND_SUPPORT_KEY = "aie_island_support_version";
        public static final String AIE_META_KEY = "aiengine.appwidget.support.version";
        /**
         * The key behind isAieSupport, isVersionSupported(Context, int), isRom15AndAieSupport and
         * the AI engine branch of isVersionSupport.
         */
        public static final String AIE_SUGGESTION_SUPPORT_KEY = "jovi_suggestion_support_version";
        public static final String BLUE_V_META_KEY = "headset_setting_support_assistant_broadcast";
        /**
         * Read with getBoolean by isSoftCacheChangeSupported, so a missing key reads as false.
         */
        public static final String BUTLER_SUPOORT_KEY = "imanager.soft_cache_change.support";
        public static final String CALENDAR_SUPPOR_DEEPLINK = "vivo.calendar.support.assistant.deeplink";
        public static final String MIRAFEN_META_KEY = "mirafen.apprecommend.widget.version";
        public static final String MIRAFEN_QUERY_META_KEY = "mirafen.widget.ability.version";
        /**
         * isSupportNewUi needs 6 or more under this key.
         */
        public static final String MIRAFEN_SUPOORT_UI = "vivo.assistant.support.data.version";
        public static final String MIRAFEN_SUPPORT_WIDGET = "mirafen_support_widget";
        public static final String LAUNCHER_META_KEY = "launcher_support_suggest_widget";
        public static final String LV_CLOUD_VERSION_KEY = "vivo.assistant.cloud.version";
        public static final String POWERSAVE_META_KEY = "powersave.support.suggest.version";
        public static final String SUGGESTION_META_KEY = "vivo.suggestion.support.lv.code";
        public static final String SUGGESTION_SUPPORT_NEW_REFRESH_KEY = "vivo.suggestion.support_refresh_optimize";
        public static final String SUGGESTION_WEATHER_META_KEY = "app_support_weather_data";
        public static final String SUGGESTION_WEATHER_NEW_META_KEY = "com.vivo.weather.provider.atom.data.consis";
        /**
         * isSupportNewUi reads this key from three packages (system UI, the double time zone clock
         * and the nightpearl app); each needs 1 or more.
         */
        public static final String OBRIVIK_SUPPORT_UI = "obrivik.vivo.assistant.elevate";
        public static final String SYSTEMUI_CORENT_UP_META_KEY = "obrivik_notification_version";
        public static final String VIVO_COPILOT_META_KEY = "vivo_copilot_syletia_support";
        public static final String VIVO_EASYSHARE_META_KEY = "com.vivo.easyshare.transfer.version";
        /**
         * Same string as MetaDataSupportValue.GPTAGENT_META_KEY.
         */
        public static final String VIVO_GPTAGENT_META_KEY = "com.vivo.ai.gptagent.agent.version";
        public static final String VIVO_SHARE_META_KEY = "vivo_share_syletia_support";
        public static final String VIVO_SMARTSHOT_META_KEY = "vivo_smartshot_syletia_support";
    }

    /**
     * Any failure, including a missing package, ends in the catch and gives false.
     */
    public static boolean isSoftCacheChangeSupported() {
        try {
            // 128 is PackageManager.GET_META_DATA; without it metaData would be null. A missing
            // package throws NameNotFoundException, and a missing key makes getBoolean return
            // false.
            boolean isSupported = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getPackageManager().getApplicationInfo("com.iqoo.secure", 128).metaData.getBoolean(MetaDataKey.BUTLER_SUPOORT_KEY);
            Logger.debug("VersionSupportUtils", "queryVersionSupport value=" + isSupported);
            return isSupported;
        } catch (Exception e) {
            Logger.error("VersionSupportUtils", "queryVersionSupport exception=" + e.getMessage());
            return false;
        }
    }

    /**
     * All three must pass, in this order, and && stops at the first failure. Example: the copilot
     * package declares 1 under its broadcast key, but the AI engine declares 56 under its
     * suggestion key; the check stops at 56 < 57 and the headset package's version code is never
     * read.
     */
    public static boolean isBlueVBroadcastSupported(Context context) {
        return isVersionSupport(context, "com.vivo.ai.copilot", 1) && isAieSupport(context, 57) && isPkgSupport(context, "com.android.vivo.tws.vivotws", 9022400);
    }

    public static boolean isObriVikVersionSupported() {
        // Needs ObriVik version 5 or higher. The -1 "unknown" value always fails.
        return getSupportObriVikVersion() >= 5;
    }

    public static boolean isObriVikAndTpp() {
        // Needs the system side (ObriVik version 5 or more) and the Mirafen meta-data flag read by
        // isHbSupportTpp.
        return isObriVikVersionSupported() && isHbSupportTpp();
    }

    public static boolean isSuggestionSupported() {
        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        // The thresholds are 54 for the AI engine and 35 for the suggestion package, plus the
        // version code from isTickTickSupported. The first two go through the registry's app
        // context.
        return isAieSupport(appContext, 54) && isAppMetaDataSupport("com.vivo.suggestion", MetaDataKey.SUGGESTION_META_KEY, 35) && isTickTickSupported(appContext);
    }

    /**
     * Asks the copilot settings provider for the headset broadcast master switch. A null result or
     * any exception leaves the empty Bundle in place, so the default false comes back.
     */
    public static boolean getTwsBroadcastTotalSwitch(Context context) {
        Bundle bundle = new Bundle();
        try {
            Bundle result = context.getContentResolver().call(Uri.parse("content://com.vivo.ai.copilot.settings.operator"), "get_tws_broadcast_total_switch", "", null);
            Logger.debug("VersionSupportUtils", "getTwsBroadCastTotalSwitch " + result);
            if (result != null) {
                bundle = result;
            }
        } catch (Exception unused) {
        }
        // getBoolean with a default of false also covers a returned Bundle that lacks this key.
        boolean isOpen = bundle.getBoolean("twsBroadcastTotalSwitch", false);
        Logger.debug("VersionSupportUtils", "getTwsBroadCastTotalSwitch " + isOpen);
        return isOpen;
    }

    public static boolean isTickTickSupported(Context context) {
        // Compared against 7670, the value of MetaDataSupportValue.DD_VERSION_CODE.
        return ComponentUtils.getVersionCode(context, "cn.ticktick.task") >= 7670;
    }

    /**
     * True when the current OS version cannot be read or differs from the first OS version.
     * Example: current "5.0" and first "5.0" give false; current "5.0" with the first stored as
     * "0" gives true.
     */
    public static boolean isVersionStillUnKnown() {
        String osVersion = null;
        try {
            if (osVersionMethod == null) {
                osVersionMethod = FtBuild.class.getMethod("getOsVersion", new Class[0]);
            }
            // A static method, so invoke gets null as its target. A failed lookup or call leaves
            // osVersion null, which the empty test below turns into true.
            osVersion = (String) osVersionMethod.invoke(null, new Object[0]);
            Logger.debug("VersionSupportUtils", "getOsVersion is:" + osVersion);
        } catch (Exception e) {
            Logger.warnThrowable("getOsVersion error:", e);
        }
        return TextUtils.isEmpty(osVersion) || !TextUtils.equals(osVersion, getFirstOsVersion());
    }

    /**
     * Same pattern as getTwsBroadcastTotalSwitch: the provider's answer under
     * "hasPrivacyPermission", and false when there is no answer or the call throws.
     */
    public static boolean hasPrivacyPermission(Context context) {
        Bundle bundle = new Bundle();
        try {
            Bundle result = context.getContentResolver().call(Uri.parse("content://com.vivo.ai.copilot.settings.operator"), "get_hasPrivacyPermission", "", null);
            Logger.debug("VersionSupportUtils", "getHasPrivacyPermission " + result);
            if (result != null) {
                bundle = result;
            }
        } catch (Exception unused) {
        }
        boolean hasPermission = bundle.getBoolean("hasPrivacyPermission", false);
        Logger.debug("VersionSupportUtils", "getHasPrivacyPermission " + hasPermission);
        return hasPermission;
    }

    /**
     * Asks the system only while the cached value is negative. A successful read of 0 or more is
     * stored and returned on every later call without another query.
     */
    public static int getSupportObriVikVersion() {
        if (obriVikVersion < 0) {
            try {
                NotificationManager notificationManager = (NotificationManager) SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getSystemService("notification");
                // A null manager leaves the cache at -1, so the next call tries again.
                if (notificationManager != null) {
                    // The Method is looked up by reflection on every attempt, unlike
                    // osVersionMethod. A missing method throws NoSuchMethodException, which the
                    // catch logs, leaving -1.
                    obriVikVersion = ((Integer) notificationManager.getClass().getMethod("getObriVikVersion", new Class[0]).invoke(notificationManager, new Object[0])).intValue();
                }
                Logger.debug("VersionSupportUtils", "getSupportObriVikVersion" + obriVikVersion);
            } catch (Exception e) {
                Logger.error("VersionSupportUtils", "getSupportObriVikVersion error" + e);
            }
        }
        return obriVikVersion;
    }

    /**
     * A null context, a null Bundle or an exception all leave the answer false. Otherwise the
     * answer is the provider's "result" boolean.
     */
    public static boolean checkClickIsland(Context context) {
        boolean isSupported = false;
        if (context == null) {
            Logger.debug("VersionSupportUtils", "Context is null!");
        } else {
            try {
                // This overload takes the authority string directly instead of a Uri.
                Bundle call = context.getContentResolver().call("com.vivo.dragdrop.clickisland", "isSupport", (String) null, (Bundle) null);
                if (call != null) {
                    // A Bundle that lacks "result" also reads as false.
                    isSupported = call.getBoolean("result");
                    Logger.debug("VersionSupportUtils", "result：" + isSupported);
                } else {
                    Logger.debug("VersionSupportUtils", "Bundle is null!");
                }
            } catch (Exception e) {
                Logger.errorWithThrowable("VersionSupportUtils", "Check ClickIsland failed", e);
            }
        }
        return isSupported;
    }

    public static boolean isGptAgentSupported(Context context) {
        // 31700 is compared with the package's version code, not with its meta-data.
        return ComponentUtils.getVersionCode(context, "com.vivo.ai.gptagent") >= 31700;
    }

    /**
     * Both values are computed before the &&, so isRom15Version always runs and logs, and the AI
     * engine meta-data is always read. The AI engine must declare 5 or more under its suggestion
     * key.
     */
    public static boolean isRom15AndAieSupport() {
        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        boolean isRom15 = isRom15Version();
        boolean isAieSupport = isMetaDataVersionAtLeast(appContext, "com.vivo.aiengine", MetaDataKey.AIE_SUGGESTION_SUPPORT_KEY, 5);
        return isRom15 && isAieSupport;
    }

    /**
     * && runs these left to right: three package checks first, then two provider calls, then the
     * AIEHelper availability test. A provider call happens only when every check before it has
     * passed.
     */
    public static boolean isSupportHeadsetBroadcast(Context context) {
        return isBlueVBroadcastSupported(context) && getTwsBroadcastTotalSwitch(context) && hasPrivacyPermission(context) && AIEHelper.isAieAvailable(context);
    }

    public static boolean isRom14Version() {
        // Compares the ROM version as a float: 14.0 and 14.5 pass, 13.5 fails.
        return FtBuild.getRomVersion() >= 14.0f;
    }

    public static boolean isRom15Version() {
        boolean isRom15 = FtBuild.getRomVersion() >= 15.0f;
        Logger.debug("VersionSupportUtils", "isRom15Version rom version:" + isRom15);
        return isRom15;
    }

    public static boolean isRom16Version() {
        boolean isRom16 = FtBuild.getRomVersion() >= 16.0f;
        Logger.debug("VersionSupportUtils", "isRom16Version rom version:" + isRom16);
        return isRom16;
    }

    /**
     * Whether the launcher runs the widget views' remote methods (textViewRemoteMethod), which
     * recolour shapes and set font weights; it does from ROM 14 on.
     */
    public static boolean isSupportRemoteMethod() {
        // Same answer as isRom14Version.
        return isRom14Version();
    }

    public static boolean isBetweenRom14And15() {
        boolean isBetween = false;
        // Half-open range: 14.0 and 14.9 give true, while 13.9 and 15.0 give false.
        if (FtBuild.getRomVersion() >= 14.0f && FtBuild.getRomVersion() < 15.0f) {
            isBetween = true;
        }
        Logger.debug("VersionSupportUtils", "isBetweenRom14And15:" + isBetween);
        return isBetween;
    }

    /**
     * version starts at 0, so a missing package, missing meta-data or missing key all give false.
     * Any value of 1 or more passes.
     */
    public static boolean checkMirafenSupportSchedule() {
        int version = 0;
        try {
            version = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getApplicationContext().getPackageManager().getApplicationInfo("com.vivo.mirafen", 128).metaData.getInt("mirafen.calendar.support.cross.timezone.version");
            Logger.debug("VersionSupportUtils", "isHbSupportSchedule = " + version);
        } catch (Exception e) {
            Logger.error("VersionSupportUtils", "isHbSupportSchedule Exception :" + e.getMessage());
        }
        return version >= 1;
    }

    public static boolean isHbSupportTpp() {
        int version = 0;
        try {
            // Same rules as checkMirafenSupportSchedule, but for a different key of the same
            // package.
            version = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getApplicationContext().getPackageManager().getApplicationInfo("com.vivo.mirafen", 128).metaData.getInt("mirafen.film.support.taopiaopiao.source");
            Logger.debug("VersionSupportUtils", "isHbSupportTPP = " + version);
        } catch (Exception e) {
            Logger.error("VersionSupportUtils", "isHbSupportTPP Exception :" + e.getMessage());
        }
        return version >= 1;
    }

    /**
     * True when the ROM is older than 9.2, or when the version cannot be parsed.
     */
    public static boolean isAheadOfRomNinePointTwo() {
        boolean isAhead;
        String romVersion = SystemPropManager.ROM_VERSION;
        String message = "isAheadOfRomNinePointTwo:\nSystemPropManager.ROM_VERSION =" + romVersion + "\n";
        try {
            // An absent or blank system property falls back to the OS version, and then the
            // threshold is 11.0 instead of 9.2.
            if (romVersion == null || romVersion.trim().length() <= 0) {
                message = message + "osVersion=" + FtBuild.getOsVersion() + "\n";
                isAhead = !(Float.valueOf(FtBuild.getOsVersion()).floatValue() >= 11.0f);
            } else {
                // The "rom_" prefix is stripped before parsing. "rom_9.0" becomes 9.0, which is
                // below 9.2, so the result is true; "rom_9.2" parses to the same float as 9.2f, so
                // the result is false.
                isAhead = !(Float.valueOf(romVersion.trim().replace("rom_", "")).floatValue() >= 9.2f);
            }
        } catch (NumberFormatException e) {
            isAhead = true;
            message = message + "NumberFormatException\n";
            Logger.errorWithThrowable("VersionSupportUtils", "isAheadOfRomNinePointTwo NumberFormatException:", e);
        } catch (Exception e2) {
            isAhead = true;
            message = message + "Exception\n";
            Logger.errorWithThrowable("VersionSupportUtils", "isAheadOfRomNinePointTwo Exception:", e2);
        }
        // The message holds every step taken, so one log line shows which source was used and how
        // it ended.
        Logger.debug("VersionSupportUtils", message);
        return isAhead;
    }

    /**
     * A null context gives false before any query. All five checks are then evaluated, with no
     * short-circuit, so each value appears in the log even when an early one fails.
     */
    public static boolean isSupportSug22Widget(Context context) {
        if (context == null) {
            Logger.warn("VersionSupportUtils", "isSupport22SugWidget input context is null!");
            return false;
        }
        boolean isRomSupport = isRom15Version();
        boolean isApprecommendWidgetSupported = MirafenUtils.isApprecommendWidgetSupported(context);
        // The launcher's meta-data is read through the registry's app context, not the context
        // passed in, and needs 4 or more.
        boolean isLauncherSupport = isAppMetaDataSupport("com.evmerel.launcher2", MetaDataKey.LAUNCHER_META_KEY, 4);
        boolean isAieSupport = isAieSupport(context, 40);
        boolean isAppInstalled = ApkInstallCompat.isAppInstalled(context, "com.vivo.appsuggestion");
        Logger.debug("VersionSupportUtils", "isRomSupport :" + isRomSupport + ",isMiraFenSupport:" + isApprecommendWidgetSupported + ",isLauncherSupport:" + isLauncherSupport + ",isAieSupport:" + isAieSupport + ",isSug22Installed:" + isAppInstalled);
        return isRomSupport && isApprecommendWidgetSupported && isLauncherSupport && isAieSupport && isAppInstalled;
    }

    public static boolean isLauncher2LvWidgetExist(Context context) {
        if (context == null) {
            Logger.warn("VersionSupportUtils", "isLauncher2LvWidgetExist,context is null");
            return false;
        }
        // A missing setting reads as the default 0, which means the widget does not exist. Any
        // non-zero value means it exists.
        return Settings.Secure.getInt(context.getContentResolver(), "launcher_app_v_suggest", 0) != 0;
    }

    /**
     * Reads through the app context from SdkServiceRegistry. An empty or null metaKey gives false
     * before any package lookup; an empty packageName is not checked here and goes on to the
     * lookup.
     */
    public static boolean isAppMetaDataSupport(String packageName, String metaKey, int supportVersion) {
        if (TextUtils.isEmpty(metaKey)) {
            return false;
        }
        if (TextUtils.isEmpty(metaKey)) {
            return false;
        }
        return isMetaDataVersionAtLeast(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), packageName, metaKey, supportVersion);
    }

    /**
     * Unlike isMetaDataVersionAtLeast, the threshold here is fixed at 1. Any failure, including a
     * missing package or meta-data, gives false.
     */
    public static boolean isMetaDataFlagSupported(Context context, String packageName, String metaKey) {
        boolean isSupported = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            // A declared key with value 0, and a missing key (which getInt reads as 0), both fail
            // the test below.
            int value = packageManager.getApplicationInfo(packageName, 128).metaData.getInt(metaKey);
            Logger.debug("VersionSupportUtils", "queryVersionSupport metaKey=" + metaKey + ",pkg is:" + packageName + ",value=" + value);
            if (value >= 1) {
                isSupported = true;
            }
            return isSupported;
        } catch (Exception e) {
            Logger.error("VersionSupportUtils", "queryVersionSupport exception=" + e.getMessage());
            return false;
        }
    }

    public static boolean isSupportWatchXiaoV(Context context) {
        return isMetaDataFlagSupported(context, "com.vivo.health", "support_watch_xiaov");
    }

    /**
     * True only when the package declares metaKey at supportVersion or more. Example: a declared
     * 53 against a threshold of 54 logs both numbers and returns false.
     */
    public static boolean isMetaDataVersionAtLeast(Context context, String packageName, String metaKey, int supportVersion) {
        int value;
        try {
            PackageManager packageManager = context.getPackageManager();
            // A missing key returns 0 instead of throwing, so it passes only when supportVersion
            // is 0 or less. A missing package or absent metaData throws and gives false.
            value = packageManager.getApplicationInfo(packageName, 128).metaData.getInt(metaKey);
            if (value < supportVersion) {
                Logger.debug("VersionSupportUtils", "queryVersionSupport value=" + value + ",supportVersion=" + supportVersion);
            }
        } catch (Exception e) {
            Logger.error("VersionSupportUtils", "queryVersionSupport exception=" + e.getMessage());
            return false;
        }
        return value >= supportVersion;
    }

    /**
     * getAppVersionCode returns -1 for a missing package, so any positive target gives false.
     * Example: version code 9022399 against 9022400 gives false.
     */
    public static boolean isPkgSupport(Context context, String packageName, int targetVersion) {
        int appVersionCode = getAppVersionCode(context, packageName);
        boolean isSupported = appVersionCode >= targetVersion;
        Logger.debug("VersionSupportUtils", "isPkgSupport pkg=" + packageName + ",version=" + appVersionCode + ",targetVersion=" + targetVersion + ",isPkgSupport=" + isSupported);
        return isSupported;
    }

    /**
     * A failed read returns 1, not 0 or -1, so callers cannot tell a failure from a package that
     * truly declares 1.
     */
    public static int getMetaDataVersion(Context context, String packageName, String metaKey) {
        try {
            PackageManager packageManager = context.getPackageManager();
            int value = packageManager.getApplicationInfo(packageName, 128).metaData.getInt(metaKey);
            Logger.debug("VersionSupportUtils", "queryVersionSupport value=" + value);
            return value;
        } catch (Exception e) {
            Logger.error("VersionSupportUtils", "queryVersionSupport exception=" + e.getMessage());
            return 1;
        }
    }

    /**
     * Picks the meta-data key from the package name and compares the value declared under it with
     * supportVersion. Any exception, including a missing package, gives false.
     */
    public static boolean isVersionSupport(Context context, String packageName, int supportVersion) {
        boolean isSupported = false;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 128);
            // the meta-data key to read depends on the package
            String metaKey = "";
            int keyIndex;
            // A string switch written as a hash switch: each case re-checks with equals, so
            // another name with the same hash still falls through to -1.
            switch (packageName.hashCode()) {
                case -480311873:
                    if (packageName.equals("com.vivo.aiengine")) {
                        keyIndex = 1;
                        break;
                    }
                    keyIndex = -1;
                    break;
                case -25776613:
                    if (packageName.equals("com.vivo.ai.copilot")) {
                        keyIndex = 0;
                        break;
                    }
                    keyIndex = -1;
                    break;
                default:
                    keyIndex = -1;
                    break;
            }
            // keyIndex 0 (the copilot package) reads the headset broadcast key, and 1 (the AI
            // engine) reads the suggestion key. Any other package keeps metaKey empty.
            if (keyIndex != 0) {
                if (keyIndex == 1) {
                    metaKey = MetaDataKey.AIE_SUGGESTION_SUPPORT_KEY;
                }
            } else {
                metaKey = MetaDataKey.BLUE_V_META_KEY;
            }
            // Absent metaData throws a NullPointerException here, which the catch turns into
            // false.
            if (applicationInfo.metaData.getInt(metaKey) >= supportVersion) {
                isSupported = true;
            }
            return isSupported;
        } catch (Exception e) {
            Logger.error("VersionSupportUtils", "isVersionSupport exception=" + e.getMessage());
            return false;
        }
    }

    public static boolean isAieAppWidgetSupported(Context context) {
        try {
            // Needs 2 or more under the app widget key; a missing key reads as 0 and fails.
            int value = context.getPackageManager().getApplicationInfo("com.vivo.aiengine", 128).metaData.getInt(MetaDataKey.AIE_META_KEY);
            Logger.debug("VersionSupportUtils", "queryVersionSupport value=" + value);
            return value >= 2;
        } catch (Exception e) {
            Logger.error("VersionSupportUtils", "queryVersionSupport exception=" + e.getMessage());
            return false;
        }
    }

    /**
     * Returns -1 for a null or empty name, or when the package cannot be found, and the installed
     * version code otherwise. Both paths log the name and the result.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        int versionCode;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                // Flags 0 are enough because only versionCode is read. The int field is used, not
                // the long version code.
                versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (Exception e) {
                Logger.error("VersionSupportUtils", "getAppVersionCode error," + e.getMessage());
                versionCode = -1;
            }
            Logger.debug("VersionSupportUtils", "getAppVersionCode packagename:" + packageName + ", versionCode = " + versionCode);
            return versionCode;
        }
        versionCode = -1;
        Logger.debug("VersionSupportUtils", "getAppVersionCode packagename:" + packageName + ", versionCode = " + versionCode);
        return versionCode;
    }

    /**
     * Reads FtBuild.getFirstOsVersion once through the cached Method while the field still holds
     * "-1". If the call throws, the field stays "-1" and the next call retries. A null or empty
     * answer is stored as "0", which is never read again.
     */
    public static String getFirstOsVersion() {
        if (TextUtils.equals("-1", firstOsVersion)) {
            try {
                if (firstOsVersionMethod == null) {
                    firstOsVersionMethod = FtBuild.class.getMethod("getFirstOsVersion", new Class[0]);
                }
                firstOsVersion = (String) firstOsVersionMethod.invoke(null, new Object[0]);
            } catch (Exception e) {
                Logger.warnThrowable("getFirstOsVersion error:", e);
            }
            // Turns a null or empty result into "0", so isVersionStillUnKnown compares against a
            // fixed value and the read is not repeated.
            if (TextUtils.isEmpty(firstOsVersion)) {
                firstOsVersion = "0";
            }
        }
        Logger.debug("VersionSupportUtils", "getFirstOsVersion :" + firstOsVersion);
        return firstOsVersion;
    }

    /**
     * Whether the named surface can show the new UI. "copilot" is always refused. Every other name
     * needs seven conditions, and only the suggestion-app condition depends on the name.
     */
    public static boolean isSupportNewUi(Context context, @NotNull String business) {
        Logger.debug("VersionSupportUtils", "isSupportNewUi business:" + business);
        // Returns before any package is read, so the copilot case never touches PackageManager.
        if (TextUtils.equals(business, "copilot")) {
            return false;
        }
        // These four thresholds come from the system UI, AI engine, hybrid and Mirafen packages:
        // 1, 67, 12030201 for the hybrid version code, and 6. All of them are computed even when
        // an earlier one fails.
        boolean isSystemUISupport = isAppMetaDataSupport("com.android.systemui", MetaDataKey.OBRIVIK_SUPPORT_UI, 1);
        boolean isAieSupport = isAppMetaDataSupport("com.vivo.aiengine", MetaDataKey.AIE_SUGGESTION_SUPPORT_KEY, 67);
        boolean isHybridSupport = ComponentUtils.getVersionCode(context, "com.vivo.hybrid") >= 12030201;
        boolean isMirafenSupport = isAppMetaDataSupport("com.vivo.mirafen", MetaDataKey.MIRAFEN_SUPOORT_UI, 6);
        boolean isObriVikWidgetInstall = PackageUtils2.isAppInstalled(context, "com.vivo.doubletimezoneclock");
        // An optional app that is not installed does not block the new UI. Only an installed copy
        // must declare the ObriVik key at 1 or more.
        boolean isObriVikWidgetSupport = isObriVikWidgetInstall ? isAppMetaDataSupport("com.vivo.doubletimezoneclock", MetaDataKey.OBRIVIK_SUPPORT_UI, 1) : true;
        boolean isNightpearlSupport = isNightpearlSupport();
        // The nightpearl package's meta-data matters only on devices whose feature flag is set;
        // elsewhere this condition is true.
        boolean isNightSupport = isNightpearlSupport ? isAppMetaDataSupport("com.vivo.nightpearl", MetaDataKey.OBRIVIK_SUPPORT_UI, 1) : true;
        boolean isLv = TextUtils.equals(business, "lv");
        boolean isLvSupport = true;
        // "lv" needs the suggestion package installed and declaring 40 or more, so a missing
        // package gives false.
        if (isLv) {
            isLvSupport = PackageUtils2.isAppInstalled(context, "com.vivo.suggestion") && isAppMetaDataSupport("com.vivo.suggestion", MetaDataKey.SUGGESTION_META_KEY, 40);
            Logger.debug("VersionSupportUtils", "lv not install:" + isLvSupport);
        } else if (TextUtils.equals(business, "card") || TextUtils.equals(business, "obrivik")) {
            boolean isLvInstall = PackageUtils2.isAppInstalled(context, "com.vivo.suggestion");
            Logger.debug("VersionSupportUtils", "isSupportNewUi lv isLvInstall:" + isLvInstall);
            if (isLvInstall) {
                isLvSupport = isAppMetaDataSupport("com.vivo.suggestion", MetaDataKey.SUGGESTION_META_KEY, 40);
            }
        }
        Logger.debug("VersionSupportUtils", "isNightpearlSupport:" + isNightpearlSupport + ",isObriVikWidgetInstall:" + isObriVikWidgetInstall + ",isLvSupport:" + isLvSupport + ",isObriVikWidgetSupport:" + isObriVikWidgetSupport + ",isNightSupport:" + isNightSupport + ",isSystemUISupport:" + isSystemUISupport + ",isAieSupport:" + isAieSupport + ",isHybridSupport:" + isHybridSupport + ",isMirafenSupport:" + isMirafenSupport);
        // Example for "card" with no suggestion package installed: isLvSupport stays true, and the
        // answer rests on the other six conditions.
        return isLvSupport && isObriVikWidgetSupport && isNightSupport && isSystemUISupport && isAieSupport && isHybridSupport && isMirafenSupport;
    }

    @Deprecated
    public static boolean isAieSupport(Context context, int supportVersion) {
        // Same as isVersionSupported(Context, int): the AI engine's suggestion key must be at
        // least supportVersion.
        return isMetaDataVersionAtLeast(context, "com.vivo.aiengine", MetaDataKey.AIE_SUGGESTION_SUPPORT_KEY, supportVersion);
    }

    public static boolean isNightpearlSupport() {
        try {
            // Asks for the named system feature. An exception counts as unsupported.
            return FtFeature.isFeatureSupport("vivo.software.nightpearl");
        } catch (Exception e) {
            Logger.error("VersionSupportUtils", "isNightpearlSupport exception: " + e.getMessage());
            return false;
        }
    }

    // ---- Names the callers use for the checks above ----
    //
    // Business checks: the second argument names the surface ("lv", "card", "obrivik", ...), and
    // the answer is whether that surface can show the new UI (isSupportNewUi).

    public static boolean isSupported(Context context, String business) {
        // Every alias in this group passes its arguments straight to isSupportNewUi, so "copilot"
        // gives false through each of them as well.
        return isSupportNewUi(context, business);
    }

    public static boolean isSupport(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean isFeatureEnabled(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean isFeatureSupported(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean isFeatureSupport(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean isFixedTempSupported(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean isSupportFixedTemp(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean isVersionSupported(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean isNewUiSupported(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean supportsNewUi(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean isBusinessUiSupported(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean isCustomWidgetSupport(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean isModuleSupported(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean isPlatform(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean supportsCardStyle(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean isAppSupported(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean hasFeature(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean isCustomDir(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean isDeviceType(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    public static boolean isProductVariant(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    // AI engine checks: the int is the lowest jovi_suggestion_support_version the AI engine must
    // declare (see MetaDataVersion, e.g. 54, 53, 37).

    public static boolean isVersionSupported(Context context, int aieVersion) {
        // Reads through the context passed in; the String-only groups below use the registry's app
        // context instead.
        return isMetaDataVersionAtLeast(context, "com.vivo.aiengine", MetaDataKey.AIE_SUGGESTION_SUPPORT_KEY, aieVersion);
    }

    public static boolean isFeatureSupported(Context context, int aieVersion) {
        return isVersionSupported(context, aieVersion);
    }

    public static boolean isSupported(Context context, int aieVersion) {
        return isVersionSupported(context, aieVersion);
    }

    public static boolean isVersionAtLeast(Context context, int aieVersion) {
        return isVersionSupported(context, aieVersion);
    }

    public static boolean isSupportVersion(Context context, int aieVersion) {
        return isVersionSupported(context, aieVersion);
    }

    public static boolean isAieVersionSupported(Context context, int aieVersion) {
        return isVersionSupported(context, aieVersion);
    }

    // Meta-data version checks on another package: true when the package declares metaKey with a
    // value of at least version. Same failure rules as isMetaDataVersionAtLeast.

    public static boolean isMetaVersionSupported(String packageName, String metaKey, int version) {
        // Reads through the registry's app context, and an empty metaKey gives false before any
        // lookup.
        return isAppMetaDataSupport(packageName, metaKey, version);
    }

    public static boolean isMetaVersionSupport(String packageName, String metaKey, int version) {
        return isAppMetaDataSupport(packageName, metaKey, version);
    }

    public static boolean isMetaVersionAtLeast(String packageName, String metaKey, int version) {
        return isAppMetaDataSupport(packageName, metaKey, version);
    }

    public static boolean isMetaValueSupported(String packageName, String metaKey, int version) {
        return isAppMetaDataSupport(packageName, metaKey, version);
    }

    public static boolean isAppMetaVersionSupported(String packageName, String metaKey, int version) {
        return isAppMetaDataSupport(packageName, metaKey, version);
    }

    public static boolean isAppVersionSupported(String packageName, String metaKey, int version) {
        return isAppMetaDataSupport(packageName, metaKey, version);
    }

    public static boolean isSupportVersion(String packageName, String metaKey, int version) {
        return isAppMetaDataSupport(packageName, metaKey, version);
    }

    public static boolean isVersionSupported(String packageName, String metaKey, int version) {
        return isAppMetaDataSupport(packageName, metaKey, version);
    }

    public static boolean isVersionCodeSupported(String packageName, String metaKey, int version) {
        return isAppMetaDataSupport(packageName, metaKey, version);
    }

    public static boolean isMetaVersionAtLeast(Context context, String packageName, String metaKey, int version) {
        // These context-taking forms skip the empty-key test and go straight to the meta-data
        // read.
        return isMetaDataVersionAtLeast(context, packageName, metaKey, version);
    }

    public static boolean isMetaDataVersionSupported(Context context, String packageName, String metaKey, int version) {
        return isMetaDataVersionAtLeast(context, packageName, metaKey, version);
    }

    public static boolean isDataVersionSupported(Context context, String packageName, String metaKey, int version) {
        return isMetaDataVersionAtLeast(context, packageName, metaKey, version);
    }

    public static boolean isVersionSupported(Context context, String packageName, String metaKey, int version) {
        return isMetaDataVersionAtLeast(context, packageName, metaKey, version);
    }

    // Meta-data flags: true when the package declares metaKey with a value of 1 or more.

    public static boolean isMetaDataSupported(Context context, String packageName, String metaKey) {
        // The fixed threshold of 1 comes from isMetaDataFlagSupported; a missing package or key
        // gives false.
        return isMetaDataFlagSupported(context, packageName, metaKey);
    }

    public static boolean isAppMetaDataSupported(Context context, String packageName, String metaKey) {
        return isMetaDataFlagSupported(context, packageName, metaKey);
    }

    public static boolean isFeatureSupported(Context context, String packageName, String metaKey) {
        return isMetaDataFlagSupported(context, packageName, metaKey);
    }

    public static boolean isVersionSupported(Context context, String packageName, String metaKey) {
        return isMetaDataFlagSupported(context, packageName, metaKey);
    }

    /** The declared meta-data value; 1 when it cannot be read, as getMetaDataVersion. */
    public static int getMetaVersion(Context context, String packageName, String metaKey) {
        return getMetaDataVersion(context, packageName, metaKey);
    }

    /** Whether the phone manager declares the soft-cache change broadcast (Butler). */
    public static boolean queryButlerVersionSupport() {
        return isSoftCacheChangeSupported();
    }

    public static boolean isRom14OrAbove() {
        return isRom14Version();
    }

    public static boolean isPackageVersionSupported(Context context, String packageName, int versionCode) {
        return isPkgSupport(context, packageName, versionCode);
    }

    /** The scene services (parking, railway, request filters) run from ROM 14 on. */
    public static boolean isRomVersionSupported() {
        return isRom14Version();
    }

    /** Car screen casting is there when the car networking provider is installed. */
    public static boolean isCarCastSupported() {
        // Present only when some installed package publishes a provider under this authority.
        return isProviderExist(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.vivo.car.networking.screen");
    }

    /** The short (province/city/township) parking address is built from ROM 14 on. */
    public static boolean isShortAddressSupported() {
        return isRom14Version();
    }

    /** The parking address is cut after the district marker from ROM 14 on. */
    public static boolean isTrimParkAddressSupported() {
        return isRom14Version();
    }

    /** The core (AI engine) widget needs the AI engine app widget support. */
    public static boolean isCoreWidgetSupported() {
        // The app widget key of the AI engine must be 2 or more, read through the registry's app
        // context.
        return isAieAppWidgetSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
    }

    /** The app suggestion widget needs the same support as the 2x2 suggestion widget. */
    public static boolean isSuggestionWidgetSupported() {
        return isSupportSug22Widget(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
    }

    /** The settings logo takes the new icon from ROM 15 on. */
    public static boolean isVivoIconStyle() {
        return isRom15Version();
    }

    /** Requests go through the new (OS 5) channel on ROM 15 with a supporting AI engine. */
    public static boolean isSupportNewChannel() {
        return isRom15AndAieSupport();
    }

    /** An AI engine without app widget support counts as a low version. */
    public static boolean isLowVersion(Context context) {
        // The negation also makes any read failure, such as a missing AI engine, count as a low
        // version.
        return !isAieAppWidgetSupported(context);
    }

    /** The performance services need ObriVik version 5 or higher. */
    public static boolean isSuperXV5Supported() {
        return isObriVikVersionSupported();
    }

    /** Watch suggestions need the health app to declare watch support. */
    public static boolean isDeviceSupported(Context context) {
        return isSupportWatchXiaoV(context);
    }

    /** The skill change callbacks need the gpt agent's skill manager provider. */
    public static boolean isSupportSkill(Context context) {
        // Resolves the provider authority without reading any version.
        return isProviderExist(context, "com.vivo.ai.gptagent.skillmanager");
    }

    /** Android R (API 30) or later; the car scene reads its newer switches from R on. */
    public static boolean isAndroidROrLater() {
        // Compares against the platform API level, not the ROM version that the isRomNN checks
        // read.
        return android.os.Build.VERSION.SDK_INT >= 30;
    }

    /** Copilot cards need the copilot app to declare its copilot support at version 2 or more. */
    public static boolean isCopilotSupported(Context context) {
        return isMetaDataVersionAtLeast(context, "com.vivo.ai.copilot", MetaDataKey.VIVO_COPILOT_META_KEY, MetaDataSupportValue.META_DATA_COPILOT_SUPPORT);
    }

    public static boolean isCopSupported(Context context) {
        return isCopilotSupported(context);
    }

    /** The railway SDK runs from ROM 14 on, as the other scene services. */
    public static boolean isSdkSupported() {
        return isRomVersionSupported();
    }

    /** The railway connect broadcasts go out from ROM 14 on, when the railway SDK runs. */
    public static boolean isVersionSupported() {
        // Chain: isVersionSupported, then isSdkSupported, then isRomVersionSupported, then
        // isRom14Version. It comes down to ROM 14.0 or later.
        return isSdkSupported();
    }

    /** The parking module runs from ROM 14 on. */
    public static boolean isRomSupported() {
        return isRomVersionSupported();
    }

    /** The flight (Norsabex) SDK runs from ROM 14 on, as the other scene services. */
    public static boolean isNorsabexSupported() {
        return isRomVersionSupported();
    }

    /** The parking module path (instead of the in-app parking page) is taken from ROM 14 on. */
    public static boolean isParkModuleSupported() {
        return isRomVersionSupported();
    }

    /** The OS 4 fonts and sizes come with ROM 14. */
    public static boolean isOs4Supported() {
        return isRom14Version();
    }

    /** The new OS (OS 4) type sizes of the cards come with ROM 14, as isOs4Supported. */
    public static boolean isNewOsVersion() {
        return isOs4Supported();
    }

    public static boolean isOs4() {
        return isRom14Version();
    }

    /** OS 5 comes with ROM 15. */
    public static boolean isOs5() {
        return isRom15Version();
    }

    /** Business check (e.g. "obrivik"): whether that surface can show the new UI. */
    public static boolean isPackageSupported(Context context, String business) {
        return isSupportNewUi(context, business);
    }

    /** The film island notifications go through the copilot, so they need its support. */
    public static boolean isIslandSupported(Context context) {
        return isCopilotSupported(context);
    }

    /** Meeting copilot cards need the same copilot support as the other copilot cards. */
    public static boolean isMeetingCopilotSupported(Context context) {
        return isCopilotSupported(context);
    }

    /** Watch entries need the health app to declare watch support. */
    public static boolean isWatchSupported(Context context) {
        return isSupportWatchXiaoV(context);
    }

    /** Earphone entries need the headset broadcast support of the copilot, AI engine and TWS apps. */
    public static boolean isEarphoneSupported(Context context) {
        return isBlueVBroadcastSupported(context);
    }

    /** The performance (film) services need ObriVik version 5 or higher. */
    public static boolean isPerformanceSupported() {
        // Chain down to getSupportObriVikVersion, whose cached value must be 5 or more. A failed
        // read (-1) gives false and is retried on the next call.
        return isSuperXV5Supported();
    }

    /** The new train card number style (extrabold, DIP sizes) is the OS 4 style, as BaseBrasaVikView. */
    public static boolean isNewCardStyleSupported() {
        return isOs4Supported();
    }

    public static boolean isNewCardStyle() {
        return isOs4Supported();
    }

    /** The flight card number style and time typefaces come with OS 4, as the flight adapter's isOs4. */
    public static boolean isNewStyleSupported() {
        return isOs4Supported();
    }

    /** Same OS 4 flight card fonts and sizes as isNewStyleSupported, under the older card's name. */
    public static boolean isLegacyVersion() {
        return isOs4Supported();
    }

    /** The variable system typeface (weight 70) on the cards comes with OS 4. */
    public static boolean isVariableFontSupported() {
        return isOs4Supported();
    }

    /** The meeting card times take the OS 4 variable typeface. */
    public static boolean isNewTimeStyleSupported() {
        return isOs4Supported();
    }

    /** The show (performance) notifications need ObriVik version 5 or higher. */
    public static boolean isSupportShowNotification() {
        // The same chain as isPerformanceSupported, so it needs ObriVik version 5 or more.
        return isPerformanceSupported();
    }

    /** The timebox notifications come from TickTick, so they need its supported version. */
    public static boolean isSupportTimeboxNotification() {
        // Uses the registry's app context; the threshold is 7670.
        return isTickTickSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
    }

    /** The system island switch needs the AI engine's island support (version 1 or more). */
    public static boolean isAieIslandSupported() {
        // Needs 1 or more under the island key, read through the registry's app context.
        return isAppMetaDataSupport("com.vivo.aiengine", MetaDataKey.AIE_ISLAND_SUPPORT_KEY, 1);
    }

    public static boolean supportsNewCardStyle() {
        // Chain down to isRom14Version through isNewCardStyleSupported and isOs4Supported.
        return isNewCardStyleSupported();
    }

    /** The core switch report marks the new (ObriVik version 5 or higher) notification switches. */
    public static boolean isNewVersion() {
        return isObriVikVersionSupported();
    }

    /** The ObriVik scene settings go into the settings search with ObriVik version 5 or higher. */
    public static boolean isSceneSearchSupported() {
        return isObriVikVersionSupported();
    }

    /** The enhanced assistant comes with the gpt agent. */
    public static boolean isEnhancedVersion(Context context) {
        return isGptAgentSupported(context);
    }

    /** The AI engine supports the app widgets (suggestion widgets, island custom entries). */
    public static boolean isVersionSupported(Context context) {
        return isAieAppWidgetSupported(context);
    }

    /** The settings entry is titled by ROM: translate from ROM 15 on, settings on ROM 14. */
    public static boolean supportsTranslateEntry() {
        return isRom15Version();
    }

    public static boolean supportsSettingsEntry() {
        return isRom14Version();
    }

    /** The settings search title of a foldable (H) or a tablet (T) screen. */
    public static boolean isHScreenVersion() {
        // The literal comes first in equals, so a null device type gives false instead of
        // throwing.
        return "foldable".equals(DeviceUtils2.getDeviceType());
    }

    public static boolean isTScreenVersion() {
        // Same form as isHScreenVersion, matched against "tablet".
        return "tablet".equals(DeviceUtils2.getDeviceType());
    }

    /** Service cards open the partner app (type 1 entries) from ROM 14 on. */
    public static boolean isAppJumpSupported() {
        return isRom14Version();
    }

    /** The copy service takes its new names with the AI engine's island version 2. */
    public static boolean isNewNaming(Context context) {
        // Needs the island key at 2 or more, while isAieIslandSupported needs only 1. Example: a
        // declared 1 makes the island supported but gives false here.
        return isMetaDataVersionAtLeast(context, "com.vivo.aiengine", MetaDataKey.AIE_ISLAND_SUPPORT_KEY, MetaDataSupportValue.AIE_ISLAND_CODE_2);
    }

    /** The system side of the Taopiaopiao film cards (ObriVik version 5 or higher). */
    public static boolean isSysSupportTpp() {
        return isPerformanceSupported();
    }

    /** The film card time takes the OS 4 variable typeface, as isNewTimeStyleSupported. */
    public static boolean isNewRomVersion() {
        return isOs4Supported();
    }

    /**
     * resolveContentProvider returns null when no installed provider has the authority; both that
     * case and any exception give false.
     */
    private static boolean isProviderExist(Context context, String authority) {
        try {
            return context.getPackageManager().resolveContentProvider(authority, 0) != null;
        } catch (Exception e) {
            Logger.error("VersionSupportUtils", "isProviderExist exception=" + e.getMessage());
            return false;
        }
    }
}
