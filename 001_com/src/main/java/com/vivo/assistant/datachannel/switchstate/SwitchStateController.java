/*
 * Answers switch-state queries and pushes change notifications for the assistant's settings. Most
 * methods take a Context, a protocol version and an extras Bundle, and return a Bundle whose
 * "switchState" entry usually holds a JSON string. Values are read from default SharedPreferences,
 * PrefsUtils, GenericPrefs, UiAuthUtils and the suggestion and scene caches. Writes go to the same
 * stores and are followed by content URI notifications under the switchstateprovider authority. A
 * static preference listener, attached by registerPreferenceListener, turns later preference edits
 * into those same notifications inside a posted task. Most query methods return null for missing
 * extras or caught exceptions, while a few return an empty bundle instead.
 */
package com.vivo.assistant.datachannel.switchstate;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.frame.ShellService;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.busapi.headset.IHeadSetContextInterface;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.datachannel.suggestion.LauncherAppsManager;
import com.vivo.assistant.datachannel.suggestion.SuggestionConfigCache;
import com.vivo.assistant.datachannel.obrivik.config.GalteRixCache;

import app.calendar2.PrefsUtils;
import app.auth.UiAuthUtils;
import app.train.card.CardStringHelper;
import event.EventDispatcher;
import app.log3.JoviLog;
import app.prefs.GenericPrefs;
import app.service2.SdkServiceRegistry;
import task.SafeRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

public class SwitchStateController {
    /**
     * Kept in a public static field because SharedPreferences holds registered listeners only
     * through weak references, so this strong reference keeps callbacks arriving after
     * registerPreferenceListener attaches it.
     */
    public static SharedPreferences.OnSharedPreferenceChangeListener sharedPreferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String str) {
            JoviLog.debug("SwitchStateController", "onSharedPreferenceChanged key=" + str);
            // A null or empty key, which a preferences clear can report, produces no work at all.
            if (TextUtils.isEmpty(str)) {
                return;
            }
            ((IThread) SdkServiceRegistry.getService(IThread.class)).postSingleTask(new SafeRunnable() {
                @Override
                public void catchRun() {
                    // Checks run in a fixed order and the first match wins: core notification keys
                    // for the current protocol version, then scene-prefixed keys, then
                    // third-party-prefixed keys, all three going to notifyCoreNtSwitch. Only keys
                    // that match none of these reach the suggestion checks below.
                    if (SwitchKeys.getNtKeys(SwitchStateProvider.getProtocolVersion(), 0, "sp change").contains(str)) {
                        SwitchStateController.notifyCoreNtSwitch(((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext(), str);
                        return;
                    }
                    if (!TextUtils.isEmpty(str) && str.startsWith("obrivik_scene_")) {
                        SwitchStateController.notifyCoreNtSwitch(((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext(), str);
                        return;
                    }
                    if (!TextUtils.isEmpty(str) && str.startsWith("obrivik_thirdapp_")) {
                        SwitchStateController.notifyCoreNtSwitch(((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext(), str);
                        return;
                    }
                    if (SuggestionConfigCache.getInstance().getSupportedSwitchKeys().contains(str)) {
                        // getBoolean throws ClassCastException when the stored value is not a
                        // boolean, which this catch logs; a removed key reads with default true.
                        try {
                            String str2 = str;
                            SwitchStateController.notifySuggestionChange(((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext(), str2, sharedPreferences.getBoolean(str2, true));
                            return;
                        } catch (Exception e) {
                            JoviLog.errorWithThrowable("SwitchStateController", "onSharedPreferenceChanged", e);
                            return;
                        }
                    }
                    // Keys that are neither suggestion switches nor supported services are
                    // ignored.
                    if (!SuggestionConfigCache.getInstance().getSupportedServices().contains(str)) {
                        return;
                    }
                    try {
                        // The stored config is fetched through queryServiceConfig with version 1
                        // and the key under "keyNames", the same request shape an outside caller
                        // uses; since the key is already known to be supported, the reply carries
                        // it and null only comes from a caught exception.
                        Bundle bundle = new Bundle();
                        bundle.putString("keyNames", str);
                        Bundle queryServiceConfig = SwitchStateController.queryServiceConfig(((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext(), 1, bundle);
                        if (queryServiceConfig == null) {
                            return;
                        }
                        // The notified value is the stored JSON string for the service, or "" if
                        // the reply lacks the key.
                        SwitchStateController.notifyServiceConfigChange(((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext(), str, queryServiceConfig.getString(str, ""));
                    } catch (Exception e2) {
                        JoviLog.errorWithThrowable("SwitchStateController", "onSharedPreferenceChanged", e2);
                    }
                }
            });
        }
    };

    /**
     * Reports every category-0 key for version i as JSON through buildSwitchStateJson; the extras
     * are not read.
     */
    public static Bundle queryAllCoreNt(Context context, int i, Bundle meth) {
        String switchStateJson = buildSwitchStateJson(context, i, SwitchKeys.getNtKeys(i, 0, "queryAllCoreNt"));
        JoviLog.debug("SwitchStateController", "queryAllCoreNt allCoreNt:" + switchStateJson);
        Bundle bundle = new Bundle();
        bundle.putString("switchState", switchStateJson);
        return bundle;
    }

    /**
     * Reports the whole suggestion switch tree. Each top-level and sub switch has its value
     * rewritten from preferences through SuggestionConfigCache.getSwitchState, using its
     * configured value as default ("1" counts as on), while point switches use a plain getBoolean
     * with their configured pointValue as default. The same JSON goes under both "switchState" and
     * "suggestionSwitchState". A null or empty list, or any exception, yields an empty bundle
     * rather than null.
     */
    public static Bundle queryAllSuggestion(Context context, int i, Bundle meth) {
        Bundle bundle = new Bundle();
        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            List<SuggestionSwitchInfo> loadSuggestionSwitches = SuggestionConfigCache.getInstance().loadSuggestionSwitches(context);
            if (loadSuggestionSwitches != null && !loadSuggestionSwitches.isEmpty()) {
                JoviLog.debug("SwitchStateController", "supportServiceList size:" + loadSuggestionSwitches.size());
                for (SuggestionSwitchInfo suggestionSwitchInfo : loadSuggestionSwitches) {
                    if (suggestionSwitchInfo != null) {
                        // Example: a switch configured as "1" with no stored preference reads as
                        // on; once false is stored under its key it reads as off.
                        suggestionSwitchInfo.value = CardStringHelper.booleanToString(SuggestionConfigCache.getInstance().getSwitchState(defaultSharedPreferences, suggestionSwitchInfo.key, TextUtils.equals(suggestionSwitchInfo.getValue(), "1")));
                        List<SuggestionSwitchInfo> list = suggestionSwitchInfo.subSwitchList;
                        if (list != null && !list.isEmpty()) {
                            for (SuggestionSwitchInfo suggestionSwitchInfo2 : suggestionSwitchInfo.subSwitchList) {
                                if (suggestionSwitchInfo2 != null) {
                                    suggestionSwitchInfo2.value = CardStringHelper.booleanToString(SuggestionConfigCache.getInstance().getSwitchState(defaultSharedPreferences, suggestionSwitchInfo2.key, TextUtils.equals(suggestionSwitchInfo2.getValue(), "1")));
                                    JoviLog.debug("SwitchStateController", "queryAllSuggesstion set subItem key：" + suggestionSwitchInfo2.key + ",value is:" + suggestionSwitchInfo2.value);
                                }
                            }
                        }
                        List<SuggestionSwitchInfo.SuggestionPointSwitchInfo> list2 = suggestionSwitchInfo.pointSwitchList;
                        if (list2 != null) {
                            for (SuggestionSwitchInfo.SuggestionPointSwitchInfo suggestionPointSwitchInfo : list2) {
                                if (suggestionPointSwitchInfo != null) {
                                    suggestionPointSwitchInfo.pointValue = CardStringHelper.booleanToString(defaultSharedPreferences.getBoolean(suggestionPointSwitchInfo.pointKey, TextUtils.equals(suggestionPointSwitchInfo.getPointValue(), "1")));
                                }
                            }
                        }
                    }
                }
                // Serialised after the loop so the JSON carries the rewritten values, not the
                // configured ones.
                String Gson2 = GsonTool.toJson(loadSuggestionSwitches);
                bundle.putString("switchState", Gson2);
                bundle.putString("suggestionSwitchState", Gson2);
                JoviLog.debug("SwitchStateController", " queryAllSuggesstion:" + Gson2);
                return bundle;
            }
            JoviLog.debug("SwitchStateController", " queryAllSuggesstion suggestionSwitchInfos null");
            return bundle;
        } catch (Exception e) {
            JoviLog.error("SwitchStateController", "queryAllSuggesstion excp:" + e);
            return bundle;
        }
    }

    /**
     * Looks up one integer state for extras "keyNames" in PrefsUtils with default 0 and wraps it
     * as an AppSuggesstionSwitchState.
     */
    public static Bundle queryAppSuggestionItems(Context context, int i, Bundle meth) {
        if (meth == null) {
            JoviLog.debug("SwitchStateController", "queryAppSuggesstionItems extras is null");
            return null;
        }
        Bundle bundle = new Bundle();
        try {
            String string = meth.getString("keyNames");
            String Gson2 = GsonTool.toJson(new AppSuggesstionSwitchState(string, ((Integer) PrefsUtils.getValue(string, 0)).intValue()));
            JoviLog.debug("SwitchStateController", "queryAppSuggesstionItems :" + Gson2);
            bundle.putString("switchState", Gson2);
            return bundle;
        } catch (Exception e) {
            JoviLog.error("SwitchStateController", "queryAppSuggesstionItems excp:" + e.getMessage());
            return null;
        }
    }

    /**
     * Lists every launcher app except one excluded package, each with its PrefsUtils integer state
     * defaulting to 1, so an app never written shows 1 here while queryAppSuggestionItems would
     * show 0 for it.
     */
    public static Bundle queryAppSuggestionAll(Context context, int i, Bundle meth) {
        List<String> allAppsInLauncher = LauncherAppsManager.getInstance().getAllAppsInLauncher();
        ArrayList arrayList = new ArrayList();
        for (String str : allAppsInLauncher) {
            if (!TextUtils.equals("com.vivo.upslide", str)) {
                arrayList.add(new AppSuggesstionSwitchState(str, ((Integer) PrefsUtils.getValue(str, 1)).intValue()));
            }
        }
        Bundle bundle = new Bundle();
        try {
            String Gson2 = GsonTool.toJson(arrayList);
            bundle.putString("switchState", Gson2);
            JoviLog.debug("SwitchStateController", " queryAppSuggestionAll:" + Gson2);
            return bundle;
        } catch (Exception e) {
            JoviLog.error("SwitchStateController", "queryAppSuggestionAll excp:" + e.getMessage());
            return bundle;
        }
    }

    /**
     * Puts a single boolean, not JSON, under "switchState". Scene "SHOW" maps to the
     * "performance_select" preference and "MOVIE" to "film_select", compared ignoring case; an
     * empty or any other scene yields false.
     */
    public static Bundle queryAppSuggestionsWithAuth(Context context, int i, Bundle meth) {
        if (meth == null) {
            JoviLog.debug("SwitchStateController", "queryAppSuggesstionItems extras is null");
            return null;
        }
        Bundle bundle = new Bundle();
        String string = meth.getString("packageName", "");
        JoviLog.debug("SwitchStateController", "queryAppSuggestionsWithAuth packageName is:" + string);
        try {
            String string2 = meth.getString("keyNames");
            if (TextUtils.isEmpty(string2)) {
                JoviLog.debug("SwitchStateController", " queryAppSuggestionsWithAuth input sceneName null");
                bundle.putBoolean("switchState", false);
                return bundle;
            }
            String string3;
            if (string2.equalsIgnoreCase("SHOW")) {
                string3 = "performance_select";
            } else if (string2.equalsIgnoreCase("MOVIE")) {
                string3 = "film_select";
            } else {
                JoviLog.debug("SwitchStateController", "not support this scene");
                bundle.putBoolean("switchState", false);
                return bundle;
            }
            // string3 is always set by this point, since unsupported scenes returned above.
            if (TextUtils.isEmpty(string3)) {
                JoviLog.debug("SwitchStateController", "not contains this scene,queryAppSuggestionsWithAuth :false");
                bundle.putBoolean("switchState", false);
                return bundle;
            }
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean isGuideAgreed = UiAuthUtils.isGuideAgreed(context);
            boolean z = defaultSharedPreferences.getBoolean("ai_switch", true);
            boolean z2 = defaultSharedPreferences.getBoolean(string3, true);
            // The logged value leaves out the package check, so the log can read true while the
            // returned value is false.
            JoviLog.debug("SwitchStateController", "queryAppSuggestionsWithAuth :" + (isGuideAgreed && z && z2));
            // Only the known ticketing apps for each scene are allowed
            boolean z3 = (string2.equalsIgnoreCase("SHOW") && (TextUtils.equals("cn.damai", string) || TextUtils.equals("com.showstartfans.activity", string))) || (string2.equalsIgnoreCase("MOVIE") && TextUtils.equals("com.taobao.movie.android", string));
            // Example: scene "movie" from the package listed for MOVIE, with the guide agreed and
            // both preferences unset, gives true; the same request from a SHOW package gives
            // false.
            bundle.putBoolean("switchState", isGuideAgreed && z && z2 && z3);
            return bundle;
        } catch (Exception e) {
            JoviLog.error("SwitchStateController", "queryAppSuggestionsWithAuth e:" + e.getMessage());
            return null;
        }
    }

    /**
     * Takes no version. Outside the no-key case only two keys are answered.
     */
    public static Bundle queryAuth(Context context, Bundle meth) {
        Bundle bundle = new Bundle();
        if (meth == null || TextUtils.isEmpty(meth.getString("keyNames"))) {
            // Without a key the combined auth and status bar state is reported
            JoviLog.debug("SwitchStateController", "queryAuth2:");
            boolean isGuideAgreed = UiAuthUtils.isGuideAgreed(context);
            boolean isStatusBarAiEnabled = UiAuthUtils.isStatusBarAiEnabled(context);
            String json2 = GsonTool.toJson(new SwitchState("assistant", isGuideAgreed && isStatusBarAiEnabled));
            bundle.putString("switchState", json2);
            JoviLog.debug("SwitchStateController", "queryAuth bundle:" + bundle.getString("switchState"));
            return bundle;
        }
        // "status_bar_ai_enable" reports the status bar state and the auth key reports guide
        // agreement; any other key returns a bundle with no "switchState" entry.
        String string = meth.getString("keyNames");
        JoviLog.debug("SwitchStateController", "queryAuth requestParam:" + string);
        if (string.equals("status_bar_ai_enable")) {
            bundle.putString("switchState", GsonTool.toJson(new SwitchState(string, UiAuthUtils.isStatusBarAiEnabled(context))));
        } else if (string.equals("vivo.assistant.jovi.auth")) {
            bundle.putString("switchState", GsonTool.toJson(new SwitchState(string, UiAuthUtils.isGuideAgreed(context))));
        }
        return bundle;
    }

    /**
     * Needs non-empty extras, an AIE version check at 57 and a non-empty "coreName"; failing any
     * of them returns null. For every loaded suggestion switch, buildPointStates yields one state
     * per point switch whose pointType equals coreName, so matches can come from several switches.
     * No match returns null rather than an empty JSON array.
     */
    public static Bundle queryCoreNt(Context context, int i, Bundle meth) {
        if (meth == null || meth.isEmpty()) {
            JoviLog.debug("SwitchStateController", "params extras is null");
            return null;
        }
        if (!VersionSupportUtils.isAieVersionSupported(context, 57)) {
            JoviLog.debug("SwitchStateController", "version not match for aie");
            return null;
        }
        try {
            String string = meth.getString("coreName");
            JoviLog.debug("SwitchStateController", "queryCoreNt: coreName=" + string);
            final List<SuggesstionSwitchState> arrayList = new ArrayList<>();
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            // Guide agreement and the main switch are read once and passed down, so all point
            // states share them; each point still reads its own parent and point preferences.
            final boolean isGuideAgreed = UiAuthUtils.isGuideAgreed(context);
            final boolean z = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ai_switch", true);
            SuggestionConfigCache.getInstance().loadSuggestionSwitches(context).stream()
                    .flatMap(info -> buildPointStates(string, context, isGuideAgreed, z, info))
                    .forEach(arrayList::add);
            if (arrayList.isEmpty()) {
                return null;
            }
            Bundle bundle = new Bundle();
            bundle.putString("switchState", GsonTool.toJson(arrayList));
            return bundle;
        } catch (Exception e) {
            JoviLog.errorWithThrowable("SwitchStateController", "queryCoreNt error", e);
            return null;
        }
    }

    /**
     * Here "keyNames" is a string array, not a single string; a missing array makes Arrays.asList
     * throw, which is caught and returns null.
     */
    public static Bundle queryCoreNtItem(Context context, int i, Bundle meth) {
        if (meth == null) {
            JoviLog.debug("SwitchStateController", "queryCoreNtItem extras is null");
            return null;
        }
        Bundle bundle = new Bundle();
        try {
            String buildSwitchStateJson = buildSwitchStateJson(context, i, Arrays.asList(meth.getStringArray("keyNames")));
            JoviLog.debug("SwitchStateController", "queryCoreNtItem coreNtS:" + buildSwitchStateJson);
            bundle.putString("switchState", buildSwitchStateJson);
            return bundle;
        } catch (Exception e) {
            JoviLog.error("SwitchStateController", "keyNames excp:" + e.getMessage());
            return null;
        }
    }

    /**
     * Serialises buildSwitchStates; the version i decides how each entry is labelled.
     */
    public static String buildSwitchStateJson(Context context, int i, List<String> list) {
        return GsonTool.toJson(buildSwitchStates(context, i, list));
    }

    public static Bundle queryCoreNtScene(Context context, int i, Bundle meth) {
        if (meth == null) {
            JoviLog.debug("SwitchStateController", "queryCoreNtScene extras is null");
            return null;
        }
        // getInt returns 0 for a missing "scene", which, like any value other than 1 or 2, returns
        // null.
        int i2 = meth.getInt("scene");
        Bundle bundle = new Bundle();
        JoviLog.debug("SwitchStateController", "queryCoreNtScene scene:" + i2);
        if (i2 != 1) {
            if (i2 != 2) {
                return null;
            }
            // Scene 2 uses the category-2 key list and scene 1 below uses category 1.
            bundle.putString("switchState", buildSwitchStateJson(context, i, SwitchKeys.getNtKeys(i, 2, "queryCoreNtScene scene")));
            return bundle;
        }
        bundle.putString("switchState", buildSwitchStateJson(context, i, SwitchKeys.getNtKeys(i, 1, "queryCoreNtScene display")));
        return bundle;
    }

    /**
     * Builds a fixed four-entry list in order: auth, "jovi_enable" as auth AND main switch,
     * "ai_switch" with default true, and the bind-result flag from GenericPrefs with default
     * false, each converted by booleanToInt.
     */
    public static Bundle queryFunctionAll(Context context, int i, Bundle meth) {
        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            Bundle bundle = new Bundle();
            ArrayList arrayList = new ArrayList();
            boolean isGuideAgreed = UiAuthUtils.isGuideAgreed(context);
            boolean z = defaultSharedPreferences.getBoolean("ai_switch", true);
            arrayList.add(new AppSuggesstionSwitchState("vivo.assistant.jovi.auth", CardStringHelper.booleanToInt(isGuideAgreed)));
            arrayList.add(new AppSuggesstionSwitchState("jovi_enable", CardStringHelper.booleanToInt(isGuideAgreed && z)));
            arrayList.add(new AppSuggesstionSwitchState("ai_switch", CardStringHelper.booleanToInt(z)));
            Boolean bool = (Boolean) GenericPrefs.getDefaultPref(context, "account_alipay_bind_result", false);
            arrayList.add(new AppSuggesstionSwitchState("account_alipay_bind_result", CardStringHelper.booleanToInt(bool.booleanValue())));
            String Gson2 = GsonTool.toJson(arrayList);
            JoviLog.debug("SwitchStateController", "queryFuncationAll :" + Gson2);
            bundle.putString("switchState", Gson2);
            return bundle;
        } catch (Exception e) {
            JoviLog.error("SwitchStateController", "queryFuncationAll excp:" + e.getMessage());
            return null;
        }
    }

    /**
     * First stores a PrefsUtils-based state with default 0 under "switchState", then replaces it
     * for the five known keys; an unknown key keeps that first value. A null key makes the string
     * switch throw, which is caught and returns null.
     */
    public static Bundle queryFunctionItems(Context context, int i, Bundle meth) {
        if (meth == null) {
            JoviLog.debug("SwitchStateController", "queryFuncationItems extras is null");
            return null;
        }
        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            Bundle bundle = new Bundle();
            boolean z = false;
            String string = meth.getString("keyNames");
            String Gson2 = GsonTool.toJson(new AppSuggesstionSwitchState(string, ((Integer) PrefsUtils.getValue(string, 0)).intValue()));
            JoviLog.debug("SwitchStateController", "queryFuncationItems :" + Gson2);
            bundle.putString("switchState", Gson2);
            boolean isGuideAgreed = UiAuthUtils.isGuideAgreed(context);
            boolean z2 = defaultSharedPreferences.getBoolean("ai_switch", true);
            int c;
            // The key maps to a case number tested by the branches below; -1 covers unknown keys
            // and skips every branch.
            switch (string) {
                case "express_binding":
                    c = 3;
                    break;
                case "jovi_enable":
                    c = 1;
                    break;
                case "vivo.assistant.jovi.auth":
                    c = 0;
                    break;
                case "account_alipay_bind_result":
                    c = 4;
                    break;
                case "ai_switch":
                    c = 2;
                    break;
                default:
                    c = -1;
                    break;
            }
            if (c == 0) {
                bundle.putString("switchState", GsonTool.toJson(new AppSuggesstionSwitchState(string, CardStringHelper.booleanToInt(isGuideAgreed))));
            } else if (c == 1) {
                // z starts false, so "jovi_enable" reports on only when both the main switch and
                // guide agreement are on.
                if (z2 && isGuideAgreed) {
                    z = true;
                }
                bundle.putString("switchState", GsonTool.toJson(new AppSuggesstionSwitchState(string, CardStringHelper.booleanToInt(z))));
            } else if (c == 2) {
                bundle.putString("switchState", GsonTool.toJson(new AppSuggesstionSwitchState("ai_switch", CardStringHelper.booleanToInt(z2))));
            } else if (c != 3) {
                if (c == 4) {
                    Boolean bool = (Boolean) GenericPrefs.getDefaultPref(context, "account_alipay_bind_result", false);
                    bundle.putString("switchState", GsonTool.toJson(new AppSuggesstionSwitchState("account_alipay_bind_result", CardStringHelper.booleanToInt(bool.booleanValue()))));
                }
            } else {
                // Binding is asked of the express module service resolved by class name through
                // ShellService; if that service is null, z stays false and the key reports off.
                IExpressModuleService iExpressModuleService2 = (IExpressModuleService) new ShellService<>(context, "com.vivo.assistant.express.service.ExpressService").getService();
                JoviLog.debug("SwitchStateController", "queryFuncationItems expressModuleService =" + iExpressModuleService2);
                if (iExpressModuleService2 != null) {
                    z = iExpressModuleService2.hasBindPhoneForExpress();
                    JoviLog.debug("SwitchStateController", "queryFuncationItems expressModuleService isbinding=" + z);
                }
                bundle.putString("switchState", GsonTool.toJson(new AppSuggesstionSwitchState(string, CardStringHelper.booleanToInt(z))));
            }
            return bundle;
        } catch (Exception e) {
            JoviLog.error("SwitchStateController", "queryFuncationItems excp:" + e.getMessage());
            return null;
        }
    }

    /**
     * Always returns an empty bundle; whatever the headset query gives back is not put into it.
     */
    public static Bundle querySupportEarphoneBrand(Context context, int i, Bundle meth) {
        Bundle bundle = new Bundle();
        ContextInterfaceManager.getInstance().getContextInterface(IHeadSetContextInterface.class).querySupportEarphonebrand();
        return bundle;
    }

    /**
     * Maps each key to a SwitchState read from default preferences. Version 1 and unknown versions
     * report the raw key and value; version 2 reports a display label plus third-party package
     * infos from GalteRixCache. The appstore notification key is special: its value comes from
     * isAppstoreSwitchOpen and its name always goes through NotificationLabels, whatever the
     * version.
     */
    public static List<SwitchState> buildSwitchStates(Context context, int i, List<String> list) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        List<SwitchState> arrayList = new ArrayList<>();
        for (String str : list) {
            if (TextUtils.equals(str, "obrivik_notification_com_evmerel_appstore")) {
                boolean isAppstoreSwitchOpen = isAppstoreSwitchOpen(defaultSharedPreferences, context);
                String label = NotificationLabels.getLabel(str);
                if (i == 1) {
                    arrayList.add(new SwitchState(label, isAppstoreSwitchOpen));
                } else if (i == 2) {
                    arrayList.add(new SwitchState(label, isAppstoreSwitchOpen, GalteRixCache.getInstance().getThirdPkgInfosByKey(str)));
                } else {
                    arrayList.add(new SwitchState(label, isAppstoreSwitchOpen));
                }
            } else {
                // With getDefaultValue as default, a key with nothing stored is on only if it is
                // in the version's category-0 list.
                boolean z2 = defaultSharedPreferences.getBoolean(str, getDefaultValue(i, str));
                if (i == 1) {
                    arrayList.add(new SwitchState(str, z2));
                } else if (i == 2) {
                    // Third-party app keys are reported through their scene switch
                    if (str.startsWith("obrivik_thirdapp_")) {
                        // The key is swapped for its scene switch key and the value re-read under
                        // it, so label, value and package infos all belong to the scene switch.
                        str = GalteRixCache.getInstance().getSceneSwitchKeyByPkgSwitchKey(str);
                        z2 = defaultSharedPreferences.getBoolean(str, getDefaultValue(i, str));
                    }
                    List<SwitchState.ThirdPkgInfo> thirdPkgInfosByKey = GalteRixCache.getInstance().getThirdPkgInfosByKey(str);
                    // Scene keys lose their prefix for the label, e.g. "obrivik_scene_abc" becomes
                    // "abc"; other keys are labelled by NotificationLabels.
                    String replace = str.startsWith("obrivik_scene_") ? str.replace("obrivik_scene_", "") : NotificationLabels.getLabel(str);
                    arrayList.add(new SwitchState(replace, z2, thirdPkgInfosByKey));
                } else {
                    arrayList.add(new SwitchState(str, z2));
                }
            }
        }
        return arrayList;
    }

    /**
     * Two notification keys default to off for every version; every other key defaults on exactly
     * when it appears in the category-0 list for version i.
     */
    public static boolean getDefaultValue(int i, @NotNull String str) {
        if (!str.equals("obrivik_notification_com_vivo_familycare_local") && !str.equals("obrivik_notification_com_vivo_weather")) {
            return SwitchKeys.getNtKeys(i, 0, "getDefaultValue-->" + str).contains(str);
        }
        return false;
    }

    /**
     * Returns the stored JSON string for a supported service key under the key itself rather than
     * "switchState"; with nothing stored the default is the JSON of a fresh settings data object.
     * An unsupported or missing key returns an empty bundle, while an exception returns null.
     */
    public static Bundle queryServiceConfig(Context context, int i, Bundle meth) {
        if (meth == null) {
            JoviLog.debug("SwitchStateController", "queryServiceConfig extras is null");
            return null;
        }
        try {
            JoviLog.debug("SwitchStateController", "queryServiceConfig version:" + i + "extra:" + meth);
            Bundle bundle = new Bundle();
            String string = meth.getString("keyNames");
            List<String> supportedServices = SuggestionConfigCache.getInstance().getSupportedServices();
            if (supportedServices != null && !supportedServices.isEmpty() && supportedServices.contains(string)) {
                bundle.putString(string, PreferenceManager.getDefaultSharedPreferences(context).getString(string, GsonTool.toJson(new DingtalkSettingInfoData())));
                return bundle;
            }
            JoviLog.warn("SwitchStateController", "queryServiceConfig configs is null or empty or not contains keyName");
            return bundle;
        } catch (Exception e) {
            JoviLog.error("SwitchStateController", "queryServiceConfig excp:" + e.getMessage());
            return null;
        }
    }

    /**
     * Every key defaults on except the bind-result key, matching the false default
     * queryFunctionAll uses for it.
     */
    public static boolean getDefaultEnabled(String str) {
        return !str.equals("account_alipay_bind_result");
    }

    /**
     * Reports "1" or "0" for one suggestion key through SuggestionConfigCache.getSwitchState, with
     * getDefaultEnabled as the default.
     */
    public static Bundle querySuggestionItem(Context context, int i, Bundle meth) {
        if (meth == null) {
            JoviLog.debug("SwitchStateController", "querySugesstionItem extras is null");
            return null;
        }
        Bundle bundle = new Bundle();
        try {
            String string = meth.getString("keyNames");
            String str = SuggestionConfigCache.getInstance().getSwitchState(PreferenceManager.getDefaultSharedPreferences(context), string, getDefaultEnabled(string)) ? "1" : "0";
            String Gson2 = GsonTool.toJson(new SuggesstionSwitchState(string, str));
            JoviLog.debug("SwitchStateController", "querySugesstionItem :" + Gson2);
            bundle.putString("switchState", Gson2);
            return bundle;
        } catch (Exception e) {
            JoviLog.error("SwitchStateController", "querySugesstionItem excp:" + e.getMessage());
            return null;
        }
    }

    /**
     * Until this runs, preference edits cause no notifications from the static listener.
     */
    public static void registerPreferenceListener(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(sharedPreferenceListener);
    }

    public static void notifyServiceConfigChange(Context context, String str, String str2) {
        // Key and value are appended to the service config URI as they are, with no encoding.
        Uri parse = Uri.parse(SwitchStateProvider.SERVICE_CONFIG_URI + "/?key=" + str + "&value=" + str2);
        JoviLog.debug("SwitchStateController", "notifyServiceConfigChange suggestionUri:" + parse.toString());
        notifyUri(parse, context);
    }

    /**
     * The auth key is turned on through UiAuthUtils, which also clears the first-in flag, and the
     * reply reads back isGuideAgreed. Any other key is stored as true in default preferences.
     * Missing extras throw and the method returns null.
     */
    public static Bundle turnOnFunctionSwitch(Context context, int i, Bundle meth) {
        try {
            Bundle bundle = new Bundle();
            String string = meth.getString("keyNames");
            JoviLog.debug("SwitchStateController", "turnOnFunctionSwitch requestParam:" + string);
            if (string.equals("vivo.assistant.jovi.auth")) {
                UiAuthUtils.setAgreePermission(context, true);
                UiAuthUtils.setFirstIn(context, false);
                bundle.putString("switchState", GsonTool.toJson(new SuggesstionSwitchState(string, CardStringHelper.booleanToString(Boolean.valueOf(UiAuthUtils.isGuideAgreed(context))))));
                JoviLog.debug("SwitchStateController", "turnOnFunctionSwitch SUCCESS:");
            } else {
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                // apply updates the in-memory map before returning, so the read on the next line
                // already sees true; the write also reaches the static listener, which may send
                // its own notification for this key.
                defaultSharedPreferences.edit().putBoolean(string, true).apply();
                String booleanToString = CardStringHelper.booleanToString(defaultSharedPreferences.getBoolean(string, true));
                bundle.putString("switchState", GsonTool.toJson(new SuggesstionSwitchState(string, booleanToString)));
                JoviLog.debug("SwitchStateController", "turnOnFunctionSwitch requestParamSwitch:" + booleanToString);
            }
            return bundle;
        } catch (Exception e) {
            JoviLog.error("SwitchStateController", "turnOnFunctionSwitch excp:" + e.getMessage());
            return null;
        }
    }

    /**
     * Turns the main switch on in four stores in this order: the ai_switch preference, the status
     * bar system setting, the status bar manager and the secure setting, then posts a
     * BooleanHolder(true) event. The reply is a fixed "1" rather than a read-back. If a step
     * throws, earlier writes stay and null is returned.
     */
    public static Bundle turnOnMainSwitch(Context context, int i, Bundle meth) {
        try {
            Bundle bundle = new Bundle();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ai_switch", true).apply();
            StatusBarAICardManager.putIntSystemSetting(context, "status_bar_ai_enable", 1);
            StatusBarAICardManager.getInstance().setEnabled(true);
            Settings.Secure.putInt(context.getContentResolver(), "vivo.assistant.jovi.switch", 1);
            SuggesstionSwitchState suggesstionSwitchState = new SuggesstionSwitchState("ai_switch", "1");
            EventDispatcher.getInstance().post(new BooleanHolder(true));
            String Gson2 = GsonTool.toJson(suggesstionSwitchState);
            JoviLog.debug("SwitchStateController", "turnOnMainSwitch :" + Gson2);
            bundle.putString("switchState", Gson2);
            return bundle;
        } catch (Exception e) {
            JoviLog.error("SwitchStateController", "turnOnMainSwitch excp:" + e.getMessage());
            return null;
        }
    }

    public static void notifyUiVersionChange(Context context) {
        // Only when the engine app passes this version check with the given key and threshold is
        // the UI version URI sent; otherwise the method just logs.
        boolean v = VersionSupportUtils.isAppVersionSupported("com.vivo.aiengine", "jovi_suggestion_support_version", 67);
        if (!v) {
            JoviLog.debug("SwitchStateController", "uiVersionChange isAieSupport:" + v);
            return;
        }
        Uri parse = Uri.parse("content://com.vivo.assistant.switchstateprovider/versionChange/ui");
        JoviLog.debug("SwitchStateController", "notifyServiceConfigChange uiVersionChange:" + parse.toString());
        notifyUri(parse, context);
    }

    /**
     * Stores the integer "status" for "keyNames" in PrefsUtils, reads it back with default 0 for
     * the reply, and announces it through notifyAppSuggestionChange with type 2 and flags 8. A
     * missing "status" reads as 0.
     */
    public static Bundle updateAppSuggestionSwitch(Context context, int i, Bundle meth) {
        if (meth == null) {
            JoviLog.debug("SwitchStateController", "updateAppSuggestionSwitch extras is null");
            return null;
        }
        Bundle bundle = new Bundle();
        try {
            String string = meth.getString("keyNames");
            int i2 = meth.getInt("status");
            JoviLog.debug("SwitchStateController", "app switch status: " + i2);
            PrefsUtils.putValue(string, i2);
            String Gson2 = GsonTool.toJson(new AppSuggesstionSwitchState(string, ((Integer) PrefsUtils.getValue(string, 0)).intValue()));
            JoviLog.debug("SwitchStateController", "updateAppSuggestionSwitch :" + Gson2);
            notifyAppSuggestionChange(context, string, i2, 2, 8);
            bundle.putString("switchState", Gson2);
            return bundle;
        } catch (Exception e) {
            JoviLog.error("SwitchStateController", "updateAppSuggestionSwitch excp:" + e.getMessage());
            return null;
        }
    }

    /**
     * Only a status of exactly 1 stores true; 0, 2 or a missing status store false, while the
     * reply echoes the raw integer, so status 2 stores false but replies 2. Because the write
     * lands in default preferences, the static listener also sees it and, for supported switch
     * keys, posts its own suggestion notification after this one.
     */
    public static Bundle updateSuggestionSwitch(Context context, int i, Bundle meth) {
        if (meth == null) {
            JoviLog.debug("SwitchStateController", "updateSuggestionSwitch extras is null");
            return null;
        }
        Bundle bundle = new Bundle();
        try {
            String string = meth.getString("keyNames");
            int i2 = meth.getInt("status");
            JoviLog.debug("SwitchStateController", "app switch status: " + i2);
            boolean z = i2 == 1;
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(string, z).apply();
            String Gson2 = GsonTool.toJson(new AppSuggesstionSwitchState(string, i2));
            JoviLog.debug("SwitchStateController", "updateSuggestionSwitch :" + Gson2);
            notifySuggestionChange(context, string, z);
            bundle.putString("switchState", Gson2);
            return bundle;
        } catch (Exception e) {
            JoviLog.error("SwitchStateController", "updateSuggestionSwitch excp:" + e.getMessage());
            return null;
        }
    }

    /**
     * Forwards to notifyCoreNtChange; the preference listener calls this entry point.
     */
    public static void notifyCoreNtSwitch(Context context, String str) {
        notifyCoreNtChange(context, str);
    }

    /**
     * On only when both its own key and the selector key are on, each defaulting to true, so with
     * nothing stored it reports on.
     */
    public static boolean isAppstoreSwitchOpen(@NotNull SharedPreferences sharedPreferences, @NotNull Context context) {
        boolean z = sharedPreferences.getBoolean("obrivik_notification_com_evmerel_appstore", true);
        try {
            boolean z2 = sharedPreferences.getBoolean("obrivik_notification_selector", true);
            JoviLog.debug("SwitchStateController", "spValue:" + z + ",isMainSwitchChecked:" + z2);
            return z & z2;
        } catch (Exception e) {
            JoviLog.error("SwitchStateController", "isSwitchOpen exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * Accepts only the four listed business names; anything else, or empty extras, returns null,
     * and accepted ones get a "uiSupport" boolean from VersionSupportUtils.
     */
    public static Bundle queryUiSupport(Context context, int i, Bundle meth) {
        if (meth == null || meth.isEmpty()) {
            JoviLog.debug("SwitchStateController", "params extras is null");
            return null;
        }
        String string = meth.getString("business");
        if (!TextUtils.equals(string, "lv") && !TextUtils.equals(string, "obrivik") && !TextUtils.equals(string, "card") && !TextUtils.equals(string, "copilot")) {
            JoviLog.debug("SwitchStateController", "business isn't support");
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("uiSupport", VersionSupportUtils.isBusinessUiSupported(context, string));
        return bundle;
    }

    /**
     * Used by notifySubSwitchChange to select switches by top-level key.
     */
    public static boolean matchesKey(String str, SuggestionSwitchInfo suggestionSwitchInfo) {
        return TextUtils.equals(suggestionSwitchInfo.getKey(), str);
    }

    public static boolean matchesPointType(String str, SuggestionSwitchInfo.SuggestionPointSwitchInfo suggestionPointSwitchInfo) {
        return TextUtils.equals(str, suggestionPointSwitchInfo.getPointType());
    }

    /**
     * A switch without a point list contributes an empty stream instead of throwing.
     */
    public static Stream<SuggestionSwitchInfo.SuggestionPointSwitchInfo> pointSwitchesOfType(final String str, SuggestionSwitchInfo suggestionSwitchInfo) {
        if (suggestionSwitchInfo.getPointSwitchList() == null) {
            return Stream.empty();
        }
        return suggestionSwitchInfo.getPointSwitchList().stream().filter(point -> matchesPointType(str, point));
    }

    public static boolean isSamePointType(String str, SuggestionSwitchInfo.SuggestionPointSwitchInfo suggestionPointSwitchInfo) {
        return TextUtils.equals(str, suggestionPointSwitchInfo.getPointType());
    }

    /**
     * A point reports on only when the guide is agreed, the main switch is on, and both the parent
     * switch and point preferences are on, the last two defaulting to true. Title and link are
     * both derived from the parent key, not the point key.
     */
    public static SuggesstionSwitchState buildPointState(SuggestionSwitchInfo suggestionSwitchInfo, Context context, boolean z, boolean z2, SuggestionSwitchInfo.SuggestionPointSwitchInfo suggestionPointSwitchInfo) {
        JoviLog.debug("SwitchStateController", "queryCoreNt: info.key=" + suggestionSwitchInfo.getKey() + ", point.key=" + suggestionPointSwitchInfo.getPointKey());
        boolean z3 = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(suggestionSwitchInfo.getKey(), true);
        boolean z4 = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(suggestionPointSwitchInfo.getPointKey(), true);
        String switchTitle = CardStringHelper.getSwitchTitle(suggestionSwitchInfo.getKey());
        boolean z5 = z && z2 && z3 && z4;
        return new SuggesstionSwitchState(suggestionPointSwitchInfo.getPointKey(), CardStringHelper.booleanToString(Boolean.valueOf(z5)), switchTitle, "assistant://vivo.com/guide?to=basebizsettingactivity&parm=" + suggestionSwitchInfo.getKey());
    }

    /**
     * Keeps points whose pointType equals str, which is queryCoreNt's coreName, and turns each
     * into a state; a null point list gives an empty stream.
     */
    public static Stream<SuggesstionSwitchState> buildPointStates(final String str, final Context context, final boolean z, final boolean z2, SuggestionSwitchInfo suggestionSwitchInfo) {
        if (suggestionSwitchInfo.getPointSwitchList() == null) {
            return Stream.empty();
        }
        return suggestionSwitchInfo.getPointSwitchList().stream()
                .filter(point -> isSamePointType(str, point))
                .map(point -> buildPointState(suggestionSwitchInfo, context, z, z2, point));
    }

    public static void notifyUri(Uri uri, Context context) {
        // On SDK 30 and above the overload taking flags is used with a fixed flag value; older
        // versions use the two-argument notifyChange with no flags.
        if (Build.VERSION.SDK_INT >= 30) {
            context.getContentResolver().notifyChange(uri, null, 32768);
        } else {
            context.getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * Same version split as notifyUri but with caller-supplied flags, which are dropped below SDK
     * 30.
     */
    public static void notifyUriWithFlags(Uri uri, Context context, int i) {
        if (Build.VERSION.SDK_INT >= 30) {
            JoviLog.debug("SwitchStateController", "notifyChange uri: " + uri);
            context.getContentResolver().notifyChange(uri, null, i);
            return;
        }
        context.getContentResolver().notifyChange(uri, null);
    }

    public static void notifyAppSuggestionChange(Context context, String str, int i, int i2, int i3) {
        // Key, integer value and type travel as query parameters of the app_suggestion URI, sent
        // with the caller's flags.
        Uri parse = Uri.parse("content://com.vivo.assistant.switchstateprovider/switchstate/app_suggestion/?key=" + str + "&value=" + i + "&type=" + i2);
        JoviLog.debug("SwitchStateController", "notifySuggestionChange suggestionUri:" + parse.toString());
        notifyUriWithFlags(parse, context, i3);
    }

    public static void notifySubSwitchChange(Context context, final String str, final String str2, boolean z) {
        // Fires only if some loaded switch has key str and at least one point switch whose
        // pointType is str2.
        if (SuggestionConfigCache.getInstance().loadSuggestionSwitches(context).stream()
                .filter(info -> matchesKey(str, info))
                .flatMap(info -> pointSwitchesOfType(str2, info)).count() > 0) {
            // The notified key is the concatenation, e.g. "abc" with "_cp_earphone" gives
            // "abc_cp_earphone", and its value is z AND that key's stored preference, default
            // true, so a parent turned off always reports the sub switch off.
            Uri parse = Uri.parse("content://com.vivo.assistant.switchstateprovider/switchstate/suggestion/?key=" + str + str2 + "&value=" + CardStringHelper.booleanToString(z & PreferenceManager.getDefaultSharedPreferences(context).getBoolean(str + str2, true)));
            JoviLog.debug("SwitchStateController", "notifySuggestionChange suggestionUri:" + parse.toString());
            notifyUri(parse, context);
        }
    }

    public static void notifySuggestionChange(Context context, String str, boolean z) {
        // The parent URI goes out before the earphone sub-switch check, so observers see the
        // parent change first.
        Uri parse = Uri.parse("content://com.vivo.assistant.switchstateprovider/switchstate/suggestion/?key=" + str + "&value=" + CardStringHelper.booleanToString(z));
        JoviLog.debug("SwitchStateController", "notifySuggestionChange suggestionUri:" + parse.toString());
        notifyUri(parse, context);
        notifySubSwitchChange(context, str, "_cp_earphone", z);
    }

    public static void notifyHasSwitch(Context context) {
        // Fixed URI with no query; observers learn only that something changed.
        Uri parse = Uri.parse("content://com.vivo.assistant.switchstateprovider/switchstate/hasswitch");
        JoviLog.debug("SwitchStateController", "notifyHasSwitch suggestionUri:" + parse.toString());
        notifyUri(parse, context);
    }

    public static void notifyProviderStart(Context context) {
        // Uses the two-argument notifyChange directly, without notifyUri's SDK check, then pushes
        // every category-0 key for the current protocol version through ObrivikSwitchSender.
        context.getContentResolver().notifyChange(SwitchStateProvider.SWITCH_STATE_URI, null);
        ObrivikSwitchSender.sendAllObrivikSwitches(context, SwitchKeys.getNtKeys(SwitchStateProvider.getProtocolVersion(), 0, "notifyProviderStart"));
    }

    public static void notifyCoreNtChange(Context context, final String str) {
        if (context == null || str == null) {
            JoviLog.debug("SwitchStateController", "Context or keyName is null");
            return;
        }
        // Every non-null key is sent through ObrivikSwitchSender before any URI notification,
        // including keys that match none of the cases below.
        ObrivikSwitchSender.sendSingleObrivikSwitch(context, str);
        Uri parse = Uri.parse("content://com.vivo.assistant.switchstateprovider/switchstate/coreNt");
        // Display and scene URIs append the key as a path segment, e.g. key "k" gives
        // ".../coreNt/display/k".
        Uri parse2 = Uri.parse("content://com.vivo.assistant.switchstateprovider/switchstate/coreNt/display/" + str);
        Uri parse3 = Uri.parse("content://com.vivo.assistant.switchstateprovider/switchstate/coreNt/scene/" + str);
        // The selector key notifies the base, display and scene URIs together, since it gates the
        // whole notification set.
        if (TextUtils.equals(str, "obrivik_notification_selector")) {
            JoviLog.debug("SwitchStateController", "notifyCoreNtChange notifyAll");
            notifyUri(parse, context);
            notifyUri(parse2, context);
            notifyUri(parse3, context);
            return;
        }
        // Checks are ordered: a category-1 key gets base and display, a category-2 key base and
        // scene, a third-party key base and scene; a key in both lists takes only the display
        // path, and an unmatched key gets no URI notification.
        if (SwitchKeys.getNtKeys(SwitchStateProvider.getProtocolVersion(), 1, "notifyCoreNtChange1").contains(str)) {
            JoviLog.debug("SwitchStateController", "notifyCoreNtChange display");
            notifyUri(parse, context);
            notifyUri(parse2, context);
        } else if (SwitchKeys.getNtKeys(SwitchStateProvider.getProtocolVersion(), 2, "notifyCoreNtChange2").contains(str)) {
            JoviLog.debug("SwitchStateController", "notifyCoreNtChange scene: " + str);
            notifyUri(parse, context);
            notifyUri(parse3, context);
        } else if (!TextUtils.isEmpty(str) && str.startsWith("obrivik_thirdapp_")) {
            JoviLog.debug("SwitchStateController", "notifyCoreNtChange scene-thirdapp: " + str);
            notifyUri(parse, context);
            notifyUri(parse3, context);
        }
    }
}
