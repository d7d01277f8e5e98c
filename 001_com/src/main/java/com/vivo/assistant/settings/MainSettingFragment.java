/*
 * Builds the settings page for suggestion services: a master AI switch, a spinner that picks a
 * delivery scene, keyed categories of service entries, a data sync switch and an add-widget flow,
 * plus a search index provider that describes the same entries to settings search. On creation the
 * host intent becomes an entry code, syncSpinnerWithEnterFrom turns that code into a scene key and
 * a spinner index, and refreshServiceList shows only the entries whose switch config lists that
 * scene, minus the keys in hiddenKeyMap. Spinner selections, AI switch changes and BooleanHolder
 * events from EventCenter all lead back to refreshServiceList or setServiceVisibility. A tap on
 * the AI switch in wait mode opens a confirm dialog whose confirm button calls closeAiSwitch,
 * which writes the off state to system settings and to StatusBarAICardManager. The static report
 * and scratch fields are shared by every instance of the class.
 */
package com.vivo.assistant.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.UserManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.widget.components.switches.VMoveBoolButton;
import com.torviria.widget.dialog.d_2;
import com.torviria.widget.dialog.e_2;
import com.torviria.widget.spinner.VSpinner;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.park.IParkModuleService;
import com.vivo.assistant.component.search.BaseSearchIndexProvider;
import com.vivo.assistant.component.search.Indexable;
import com.vivo.assistant.component.search.ResultPayload;
import com.vivo.assistant.component.search.SearchRawData;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.aie.AIEHelper;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.component.utils.sec.CatchBroadcastReceiver;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.datachannel.suggestion.SuggestionConfigCache;
import com.vivo.assistant.datachannel.switchstate.BooleanHolder;
import com.vivo.assistant.datachannel.switchstate.ServiceTextInfo;
import com.vivo.assistant.datachannel.switchstate.SuggestionSwitchInfo;
import com.vivo.assistant.securitypermiss.AuthorizationManagementActivity;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.settings.appsuggest.AppSuggestSettingsActivity;
import com.vivo.assistant.settings.moniter.LvSwitchMoniterHelper;
import com.vivo.assistant.ui.BaseBlurPreferenceFragment;
import com.vivo.assistant.ui.EnvelopeActivity;
import com.vivo.assistant.ui.MainSettingImagePreference;
import com.vivo.assistant.ui.MoreSettingsActivity;
import com.vivo.assistant.ui.VspinnerPreference;

import account.AccountManager2;

import app.auth.UiAuthUtils;

import click.ClickUtils;

import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.log3.NetUtils;
import app.log3.ObriVikSwitchSupportUtils;
import app.log3.SystemUtil2;

import app.datasync.config.DdsConfig;

import event.EventCenter;

import app.pageclick.PageClickHelper;

import widget.RadiusUtils;

import report.JumpSource;

import app.resource.ResourceUtils;

import app.service2.SdkServiceRegistry;

import spinner.popup.OnSpinnerItemSelectedListener;

import app.sysutil.DeviceStateUtils;

import task.SafeRunnable;

import app.transit.AieDialogHelper;
import app.transit.AppUtils;
import app.train.card.CardStringHelper;

import ui.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment registers itself as the listener for each interface it implements: preference
 * change for the AI and data sync switches, preference click for the sub-screens inside keyed
 * categories, spinner item selection for the scene spinner, and View click for the add-widget
 * action. Most state lives in instance fields set up in onCreatePreferences. Those fields are read
 * again from dialog callbacks and from the EventCenter subscriber, so the methods here assume
 * initPreferences has already filled them.
 */
public class MainSettingFragment extends BaseBlurPreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, View.OnClickListener, OnSpinnerItemSelectedListener {
    private static final String TAG = "MainSettingFragment";
    /**
     * Set from ObriVikSwitchSupportUtils.isIslandSupported in onCreatePreferences. Its only use is
     * in showAiSwitchConfirmDialog: when true the positive button text is the confirm string,
     * otherwise a different string is used.
     */
    public boolean showConfirmTip;
    /**
     * Header image preference keyed main_setting_top_img, looked up in initPreferences. It gets
     * the current scene key through setCardType whenever the scene changes, shows help in
     * onResume, and is set to null in onDestroy. In simple mode it is removed from the screen, but
     * this field still holds it, so later setCardType calls reach a detached preference.
     */
    public MainSettingImagePreference topImagePreference;
    /**
     * Set from requireActivity at the start of onCreatePreferences, so it is non-null for
     * everything that runs after that point. Settings writes, dialogs, toasts and the isFinishing
     * checks all go through it.
     */
    public Activity hostActivity;
    public PreferenceScreen preferenceScreen;
    /**
     * Scene spinner keyed main_setting_spinner. Its selected index maps to a scene key through
     * getPointTypeForIndex, with 0 and any unknown index meaning the overall scene "_cp_".
     * setServiceVisibility hides it together with the categories, so it is not shown while the AI
     * switch is off.
     */
    public VspinnerPreference spinnerPreference;
    /**
     * True on low-memory phones as reported by SystemUtil2. It picks the built-in switch defaults
     * that have mostly "0" values, removes the top image and spinner in initPreferences, and
     * forces removal of the app suggestion entry.
     */
    public boolean isSimpleMode;
    /**
     * A new instance is created on every registerWidgetReceiver call. unregisterWidgetReceiver
     * does not clear it, so after an unregister this field still points at the last receiver.
     */
    public WidgetResultReceiver resultReceiver;
    /**
     * Guards both directions of receiver registration. It becomes true only after registerReceiver
     * returns without throwing and false only after unregisterReceiver succeeds, so onResume
     * re-registers exactly when the last unregister succeeded or the last register failed.
     */
    public final AtomicBoolean receiverRegistered = new AtomicBoolean(false);
    /**
     * Switch keyed phone_data_sync_total_switch. Its checked state is set by code in
     * onPreferenceChange rather than by the preference framework, because that branch returns
     * false.
     */
    public SwitchPreference dataSyncSwitchPreference;
    /** Raw entry code of the page (the intent's enter_from, or the search/settings source). */
    public String enterFrom;
    /**
     * Holds a resource string chosen by setEnterFrom, not the raw entry code. It is written on the
     * IO thread inside reportJumpInfo and read through getEnterFrom, and volatile makes the write
     * visible to that read. Being static, the value carries over between fragment instances.
     */
    public static volatile String entrySource;
    /**
     * Derived from enterFrom by PageClickHelper.getAliveSourceName in initFromIntent and passed as
     * the source of every dialog report on this page. It is static, so the most recently parsed
     * intent from any instance sets it.
     */
    public static String reportSource;
    /**
     * Companion to reportSource, derived by PageClickHelper.getOs5AliveSource from the same
     * enterFrom and passed as the last argument of reportDialogClickInfo.
     */
    public static String reportSubSource;
    /**
     * Top spacing, 8 dp converted to pixels once at class load, given to visible categories that
     * have a title.
     */
    public static final int smallCardSpacing = VPixelUtils.dp2Px(8.0F);
    /**
     * Top spacing, 16 dp converted to pixels, given to visible categories whose title is empty.
     */
    public static final int largeCardSpacing = VPixelUtils.dp2Px(16.0F);
    /**
     * Scratch flag reused by the visibility loops: it is reset to false at the start of each
     * category and set to true once a child stays visible. Being static, it is shared across
     * instances, so the loops depend on running one at a time on the main thread.
     */
    public static final AtomicBoolean hasVisibleItems = new AtomicBoolean(false);
    /**
     * Scratch flag for refreshServiceList: true until the first category with a visible child has
     * been given zero spacing, then false for the rest of that pass. It is reset to true at the
     * start of every pass.
     */
    public static final AtomicBoolean isFirstCategory = new AtomicBoolean(true);
    /**
     * Keys that must stay hidden whatever the scene or switch state. It is built by
     * SuggestionConfigCache.buildNewServiceMap in refreshAiSwitchState, and only key presence is
     * checked, so the Integer values play no part here. A null map hides nothing.
     */
    public Map<String, Integer> hiddenKeyMap;
    /**
     * Per-service switch config: each entry has a key and a list of point types naming the scenes
     * it belongs to. It is loaded in onCreatePreferences and, if empty, reloaded or filled from
     * built-in JSON inside refreshServiceList.
     */
    public List<SuggestionSwitchInfo> switchInfoList;
    /**
     * The dialog currently shown by this page, kept so dismissConfirmDialog can close it before a
     * new one is built. Both the add-widget dialog and the AI switch dialog are stored here, so
     * showing one replaces the other.
     */
    public d_2 confirmDialog;
    /**
     * Looked up from the app service manager on every parking_select click rather than at
     * creation. A null result means the click does nothing.
     */
    public IParkModuleService parkService;
    /**
     * Entry keyed application_suggestion_module. It is kept as a field so initPreferences can
     * remove it from the other_components category.
     */
    public PreferenceScreen suggestionPreference;
    /**
     * Master switch keyed ai_switch. Its checked state mirrors StatusBarAICardManager.isEnabled
     * after refreshAiSwitchState, and it decides whether syncSpinnerWithEnterFrom refreshes the
     * service list at all.
     */
    public SwitchPreference aiSwitchPreference;
    /**
     * Returns the resource label last stored by setEnterFrom, which can be null if no report has
     * run yet; it is not the raw code in the enterFrom field.
     */
    public static String getEnterFrom() {
        return entrySource;
    }
    /**
     * Returns the static source last derived in initFromIntent, used as the first argument of
     * dialog button reports.
     */
    public static String getReportSource() {
        return reportSource;
    }

    /**
     * Keep stops code shrinking from removing this static field, which the search component
     * reaches by name. The provider works only from the Context it is given and static caches, so
     * it can run with no fragment instance.
     */
    @Keep
    public static final Indexable.SearchIndexProvider SEARCH_INDEX_DATA_PROVIDER = new BaseSearchIndexProvider() {
        // While StatusBarAICardManager reports the AI cards as disabled, six fixed keys are
        // excluded from search; when enabled the list comes back empty and every key stays
        // indexable.
        @Override
        public List<String> getNonIndexableKeys(Context context) {
            List<String> nonIndexableKeys = new ArrayList<>();
            if (!StatusBarAICardManager.getInstance().isEnabled()) {
                nonIndexableKeys.add("flight_select");
                nonIndexableKeys.add("train_select");
                nonIndexableKeys.add("hotel_select");
                nonIndexableKeys.add("film_select");
                nonIndexableKeys.add("schedule_select");
                nonIndexableKeys.add("more_settings");
            }
            return nonIndexableKeys;
        }

        @Override
        public List<SearchRawData> getRawDataToIndex(Context context, boolean slice) {
            SearchRawData searchRawData;
            List<SearchRawData> rawData = new ArrayList<>();
            List<String> keys = SuggestionConfigCache.getInstance().getCachedKeys();
            // The same title string becomes the summary of every row, including the more_settings
            // row at the end.
            String mainTitle = context.getResources().getString(2131230877);
            // Same source as hiddenKeyMap in the fragment, so search hides exactly the keys the
            // page hides.
            Map<String, Integer> newServiceMap = SuggestionConfigCache.getInstance().buildNewServiceMap(context);
            for (String key : keys) {
                // Each cached entry is a JSON object string, parsed here into ServiceTextInfo to
                // get its key and title; the loop value is not itself a preference key.
                ServiceTextInfo serviceTextInfo = GsonTool.fromJson(key, ServiceTextInfo.class);
                // The raw Map overload is used here; a null map hides nothing and every parsed key
                // gets a row.
                if (!isHiddenKey(newServiceMap, serviceTextInfo.getKey())) {
                    searchRawData = new SearchRawData(context);
                    searchRawData.summary = mainTitle;
                    searchRawData.intentAction = "com.vivo.motionrecognition.service.settings";
                    searchRawData.intentTargetPackage = "com.vivo.assistant";
                    searchRawData.className = "com.vivo.assistant.settings.MainSettingActivity";
                    searchRawData.title = serviceTextInfo.getTitle();
                    searchRawData.key = serviceTextInfo.getKey();
                    HashMap<String, String> map = new HashMap<>();
                    // The payload map key is the class name joined directly to the preference key
                    // with no separator. For envelope_main that is the MainSettingActivity class
                    // name followed by "envelope_main", pointing at EnvelopeActivity with level 1
                    // in the second map under the same key.
                    if ("envelope_main".equals(serviceTextInfo.getKey())) {
                        map.put(searchRawData.className + searchRawData.key, "com.vivo.assistant.ui.EnvelopeActivity");
                        HashMap<String, Integer> reqLevelMap = new HashMap<>();
                        reqLevelMap.put(searchRawData.className + searchRawData.key, Integer.valueOf(1));
                        searchRawData.resultPayload = new ResultPayload(null, map, null, reqLevelMap);
                    } else {
                        // Same payload shape as the envelope case, with the app suggestion
                        // settings page as the target.
                        if ("application_suggestion_module".equals(serviceTextInfo.getKey())) {
                            map.put(searchRawData.className + searchRawData.key, "com.vivo.assistant.settings.appsuggest.AppSuggestSettingsActivity");
                            HashMap<String, Integer> reqLevelMap = new HashMap<>();
                            reqLevelMap.put(searchRawData.className + searchRawData.key, Integer.valueOf(1));
                            searchRawData.resultPayload = new ResultPayload(null, map, null, reqLevelMap);
                        } else {
                            // Same payload shape again, targeting the authorization management
                            // page.
                            if ("application_authorization".equals(serviceTextInfo.getKey())) {
                                map.put(searchRawData.className + searchRawData.key, "com.vivo.assistant.securitypermiss.AuthorizationManagementActivity");
                                HashMap<String, Integer> reqLevelMap = new HashMap<>();
                                reqLevelMap.put(searchRawData.className + searchRawData.key, Integer.valueOf(1));
                                searchRawData.resultPayload = new ResultPayload(null, map, null, reqLevelMap);
                            } else {
                                if ("parking_assistant_widget".equals(serviceTextInfo.getKey())) {
                                    map.put(searchRawData.className + searchRawData.key, "com.vivo.assistant.securitypermiss.AuthorizationManagementActivity");
                                    HashMap<String, Integer> reqLevelMap = new HashMap<>();
                                    reqLevelMap.put(searchRawData.className + searchRawData.key, Integer.valueOf(1));
                                    searchRawData.resultPayload = new ResultPayload(null, map, null, reqLevelMap);
                                } else if ("phone_data_sync_total_switch".equals(serviceTextInfo.getKey())) {
                                    searchRawData.className = "com.vivo.assistant.ui.MainSettingsActivity";
                                    searchRawData.intentAction = "com.vivo.motionrecognition.aiscence";
                                    searchRawData.intentTargetPackage = "com.vivo.assistant";
                                }
                            }
                        }
                    }
                    // Added whichever branch ran; keys outside the special cases keep the default
                    // action and class and have no payload.
                    rawData.add(searchRawData);
                }
            }
            // Appended after the loop whether or not any service key was indexed, so an empty
            // cache still yields this single row.
            searchRawData = new SearchRawData(context);
            // Unlike the service rows, this title comes from a resource rather than from cached
            // config.
            searchRawData.title = context.getResources().getString(2131233409);
            searchRawData.summary = mainTitle;
            searchRawData.className = "com.vivo.assistant.ui.MainSettingsActivity";
            searchRawData.intentAction = "com.vivo.motionrecognition.more.settings";
            searchRawData.intentTargetPackage = "com.vivo.assistant";
            searchRawData.key = "more_settings";
            HashMap<String, String> map = new HashMap<>();
            // The literal key is the class name below followed by "more_settings", the same
            // concatenation the loop builds, here pointing at MoreSettingsActivity.
            map.put("com.vivo.assistant.ui.MainSettingsActivitymore_settings", "com.vivo.assistant.ui.MoreSettingsActivity");
            // The two-argument payload carries only the class map, with no level map.
            searchRawData.resultPayload = new ResultPayload(null, map);
            rawData.add(searchRawData);
            return rawData;
        }
    };

    /**
     * Shows a success toast when the launcher or the mirafen reports that a widget was added. Only
     * resultCode 0 counts; a missing extra reads as -1 and shows nothing. Mirafen and launcher
     * results use different messages.
     */
    public static class WidgetResultReceiver extends CatchBroadcastReceiver {
        /**
         * Compares the action argument rather than re-reading it from the intent. The two branches
         * differ only in the toast message: one action for the mirafen, two launcher actions
         * sharing one message. Any other action is ignored.
         */
        @Override
        public void catchOnReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            // Guards the receive path even though the parameter is annotated NonNull; a null
            // intent logs and returns before any extra is read.
            if (intent == null) {
                JoviLog.debug(TAG, "intent is null");
                return;
            }
            JoviLog.debug(TAG, "intent . action  : " + intent.getAction());
            if (TextUtils.equals(action, "com.vivo.mirafen.intent.action.ADD_WIDGET_RESULT")) {
                try {
                    // getIntExtra is wrapped in try because reading extras can throw; any throw
                    // logs and returns without a toast.
                    if (intent.getIntExtra("resultCode", -1) != 0) {
                        return;
                    }
                } catch (Exception e) {
                    JoviLog.error(TAG, "resultCode:" + e.getMessage());
                    return;
                }
                Toast.makeText(context, context.getString(2131230826), 0).show();
            } else if (TextUtils.equals(action, "com.evmerel.launcher2.intent.action.ADD_WIDGET_RESULT") || TextUtils.equals(action, "com.evmerel.launcher2.intent.action.LAUNCHER_ADD_WIDGET_RESULT")) {
                try {
                    if (intent.getIntExtra("resultCode", -1) != 0) {
                        return;
                    }
                } catch (Exception e2) {
                    JoviLog.error(TAG, "resultCode2:" + e2.getMessage());
                    return;
                }
                Toast.makeText(context, context.getString(2131230824), 0).show();
            }
        }
    }
    /**
     * Untyped overload used by the search provider; it defers to isKeyInMap with the same map.
     */
    public static boolean isHiddenKey(Map map, String key) {
        return isKeyInMap(map, key);
    }
    /**
     * Returns false for a null map, so callers need no null check. Only key presence counts; a key
     * mapped to any value, including null, counts as hidden.
     */
    public static boolean isKeyInMap(Map<String, Integer> hiddenKeyMap, String key) {
        return hiddenKeyMap != null && hiddenKeyMap.containsKey(key);
    }
    /**
     * launchWay 1 builds the mirafen request, and every other value builds the launcher request.
     * The mirafen intent is addressed by package and action and carries the literal uuid "uuid".
     * The launcher intent names its activity explicitly and gets a fresh uuid on every call.
     */
    @NonNull
    public static Intent buildAddWidgetIntent(int launchWay) {
        Intent sintent;
        if (launchWay == 1) {
            Intent jintent = new Intent();
            jintent.setPackage("com.vivo.mirafen");
            jintent.setAction("com.vivo.mirafen.EXTERNAL_ADD_WIDGET");
            jintent.putExtra("packageName", "com.vivo.assistant");
            jintent.putExtra("widgetPackageName", "com.vivo.suggestion");
            jintent.putExtra("widgetClassName", "com.vivo.suggestion.component.SuggestionCompWidget");
            jintent.putExtra("uuid", "uuid");
            return jintent;
        }
        // The prefix is joined directly to a random UUID string, so two calls never share an id,
        // unlike the fixed "uuid" used in the mirafen request.
        String uuid = "com.vivo.assistant" + UUID.randomUUID();
        sintent = new Intent("com.evmerel.launcher.addwidget");
        // The component is named explicitly, so the intent reaches that one activity and no other
        // app can resolve it.
        sintent.setClassName("com.evmerel.launcher2", "com.evmerel.launcher2.ui.widget.VivoAddWidgetActivity");
        sintent.putExtra("packageName", "com.vivo.assistant");
        // className tells the launcher which activity of this app the request comes from; the
        // mirafen request sends no such extra.
        sintent.putExtra("className", "com.vivo.assistant.settings.MainSettingActivity");
        sintent.putExtra("widgetPackageName", "com.vivo.suggestion");
        sintent.putExtra("widgetClassName", "com.vivo.suggestion.component.SuggestionCompWidget");
        sintent.putExtra("uuid", uuid);
        return sintent;
    }

    /**
     * Resolves the entry code in this order, each step overriding the one before: the "enter_from"
     * extra, then the action ("aiscence" gives "st_srch", the JOVI settings action gives "st"),
     * then a come_from of "globalsearch", which gives "glb_srch". For example, enter_from
     * "mirafen" together with come_from "globalsearch" ends as "glb_srch". The highlight index
     * defaults to -1.
     */
    private void initFromIntent(Intent intent) {
        try {
            // Null when the extra is missing; later steps can overwrite it, and
            // syncSpinnerWithEnterFrom turns a still-empty value into "scene_serve".
            enterFrom = intent.getStringExtra("enter_from");
            // -1 is the value kept when the intent has no high_light extra.
            highLightIndex = intent.getIntExtra("high_light", -1);
            String action = intent.getAction();
            // isEmpty is checked first so a null action never reaches equals. An action that is
            // neither of the two keeps whatever enter_from supplied.
            if (!TextUtils.isEmpty(action) && action.equals("com.vivo.motionrecognition.aiscence")) {
                enterFrom = "st_srch";
            } else if (!TextUtils.isEmpty(action) && action.equals("vivo.settings.JOVI_SETTINGS_ACTION")) {
                enterFrom = "st";
            }
            // getExtras can return null, so come_from is read only when a bundle exists.
            if (intent.getExtras() != null) {
                String sourcePkg = intent.getExtras().getString("come_from");
                if ("globalsearch".equals(sourcePkg)) {
                    enterFrom = "glb_srch";
                }
            }
            // Both report sources are recomputed on every parse, including calls from
            // handleNewIntent, so they follow the latest intent.
            reportSource = PageClickHelper.getAliveSourceName(enterFrom);
            reportSubSource = PageClickHelper.getOs5AliveSource(enterFrom);
        } catch (Exception e) {
            JoviLog.warn(TAG, "initIntent error:" + e);
        }
        JoviLog.debug(TAG, "initData mEnterFrom:" + enterFrom);
    }

    /**
     * Used when the host receives a new intent: the entry code is re-parsed, copied into
     * JumpSource, and the spinner and service list are brought in line with it.
     */
    public void handleNewIntent(Intent intent) {
        initFromIntent(intent);
        JumpSource.enterFrom = this.enterFrom;
        syncSpinnerWithEnterFrom();
    }

    /**
     * The receiver is registered before any preference exists, since it only needs the activity.
     * The EventCenter registration routes BooleanHolder events to onDataChanged until onDestroy
     * unregisters it.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        registerWidgetReceiver();
        EventCenter.getInstance().register(this);
    }

    /**
     * Needs initPreferences to have run, since every switch field is dereferenced without a null
     * check. The AI switch is put in wait mode so a tap first reaches the wait callback; the
     * change listener handles both switches, and click listeners go only to sub-screens.
     */
    private void initListeners() {
        this.aiSwitchPreference.setWaitType(0);
        this.aiSwitchPreference.setOnWaitListener(new VMoveBoolButton.o_2() {
            @Override
            public void a(VMoveBoolButton button) {
                // A second tap within the fast-click window is ignored, so repeated taps open one
                // dialog rather than several.
                if (!ClickUtils.isFastClick()) {
                    MainSettingFragment.this.showAiSwitchConfirmDialog(MainSettingFragment.this.aiSwitchPreference, button);
                }
            }
        });
        // Both switches share onPreferenceChange, which tells them apart by reference.
        this.aiSwitchPreference.setOnPreferenceChangeListener(this);
        this.dataSyncSwitchPreference.setOnPreferenceChangeListener(this);
        JoviLog.info(TAG, " mPreferenceScreen.getPreferenceCount()=" + this.preferenceScreen.getPreferenceCount());
        // Only direct categories with a non-empty key are walked, and within them only
        // PreferenceScreen children get the click listener; other child types are left alone.
        for (int m = 0; m < this.preferenceScreen.getPreferenceCount(); m++) {
            Preference firstPreference = this.preferenceScreen.getPreference(m);
            if ((firstPreference instanceof PreferenceCategory) && !TextUtils.isEmpty(firstPreference.getKey())) {
                for (int i = 0; i < ((PreferenceCategory) firstPreference).getPreferenceCount(); i++) {
                    if (((PreferenceCategory) firstPreference).getPreference(i) instanceof PreferenceScreen) {
                        ((PreferenceCategory) firstPreference).getPreference(i).setOnPreferenceClickListener(this);
                    }
                }
            }
        }
        // The fragment's onItemSelected runs for each spinner choice made here;
        // syncSpinnerWithEnterFrom passes the same listener when it sets the index from code.
        this.spinnerPreference.setItemSelectedListener(this);
    }

    /**
     * Order matters. hostActivity must be set before anything reads it. The intent must be parsed
     * before refreshAiSwitchState maps enterFrom to a scene. The switch config must be loaded
     * before refreshServiceList reads it. The XML must be inflated before initPreferences looks up
     * keys.
     */
    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String rootKey) {
        super.onCreatePreferences(bundle, rootKey);
        this.hostActivity = requireActivity();
        // Read once per creation; it selects the simple-mode default config and the preference
        // removals in initPreferences.
        this.isSimpleMode = SystemUtil2.isLowMemPhone(this.hostActivity);
        // Decides the positive button text of the AI switch confirm dialog.
        this.showConfirmTip = ObriVikSwitchSupportUtils.getInstance().isIslandSupported();
        initFromIntent(this.hostActivity.getIntent());
        // Loaded before the XML so refreshServiceList, reached through refreshAiSwitchState,
        // already has config to filter by.
        this.switchInfoList = SuggestionConfigCache.getInstance().loadSwitchInfos();
        // Inflates the page's preference hierarchy; every findPreference in initPreferences
        // depends on this.
        addPreferencesFromResource(2131099666);
        initPreferences();
        initListeners();
        // Runs before the first list refresh, so a weather title from CardStringHelper is in place
        // when that entry becomes visible.
        updateWeatherAlertTitle();
        refreshAiSwitchState();
    }
    /**
     * First aligns the switch with StatusBarAICardManager, then builds the hidden-key map, then
     * lets syncSpinnerWithEnterFrom set the scene. When the switch is off the whole list is hidden
     * and, for some entry codes, a dialog offers to turn it on.
     */
    private void refreshAiSwitchState() {
        // setChecked is skipped when the state already matches, so no redundant change is applied.
        if (StatusBarAICardManager.getInstance().isEnabled() != this.aiSwitchPreference.isChecked()) {
            this.aiSwitchPreference.setChecked(StatusBarAICardManager.getInstance().isEnabled());
        }
        // Built before syncSpinnerWithEnterFrom because refreshServiceList, which that call may
        // reach, removes these keys from the visible set.
        this.hiddenKeyMap = SuggestionConfigCache.getInstance().buildNewServiceMap(this.hostActivity);
        syncSpinnerWithEnterFrom();
        if (!this.aiSwitchPreference.isChecked()) {
            setServiceVisibility(false);
            // AppUtils decides from the entry code whether the open guide dialog appears; with
            // other codes the page just stays hidden.
            if (AppUtils.needShowOpenGuide(this.enterFrom)) {
                showDialog(this.hostActivity, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only which == -1 turns the switch on and reports the button; any other
                        // button leaves the switch off with no report.
                        if (which == -1) {
                            MainSettingFragment.this.aiSwitchPreference.setChecked(true);
                            // The switch is checked and then performSwitchCheck(true) is called on
                            // it before the report, so the on state is applied through the switch
                            // itself.
                            MainSettingFragment.this.aiSwitchPreference.performSwitchCheck(true);
                            PageClickHelper.reportDialogButtonClick(MainSettingFragment.getReportSource(), ResourceUtils.getString(2131234164), ResourceUtils.getString(2131234161));
                        }
                    }
                }), String.format(ResourceUtils.getString(2131234520), new Object[]{ResourceUtils.getString(2131230877)}), String.format(ResourceUtils.getString(2131231846), new Object[]{ResourceUtils.getString(2131230877)}));
            }
        }
    }

    /**
     * Shows or hides the spinner and every keyed category together. Inside each category, children
     * whose keys are in hiddenKeyMap stay hidden even when visible is true, while the rest follow
     * visible. For example, a category with three children, one of them hidden, shows two when
     * visible is true and none when it is false. Spacing is only recomputed when showing.
     */
    public final void setServiceVisibility(boolean visible) {
        // The spinner follows the same flag, which is why onItemSelected needs no switch check of
        // its own.
        this.spinnerPreference.setVisible(visible);
        for (int i = 0; i < this.preferenceScreen.getPreferenceCount(); i++) {
            Preference preference = this.preferenceScreen.getPreference(i);
            if ((preference instanceof PreferenceCategory) && !TextUtils.isEmpty(preference.getKey())) {
                preference.setVisible(visible);
                if (visible) {
                    // travel_service always sits with no top spacing when shown; other categories
                    // get the large gap when untitled and the small one when titled.
                    if (TextUtils.equals(preference.getKey(), "travel_service")) {
                        preference.setCardSpacing(0);
                    } else {
                        preference.setCardSpacing(TextUtils.isEmpty(preference.getTitle()) ? largeCardSpacing : smallCardSpacing);
                    }
                }
                // Reset per category so one category's visible child does not count for the next.
                hasVisibleItems.set(false);
                for (int j = 0; j < ((PreferenceCategory) preference).getPreferenceCount(); j++) {
                    String key = ((PreferenceCategory) preference).getPreference(j).getKey();
                    // Hidden keys are switched off in both directions, so showing the list never
                    // brings them back.
                    if (isKeyInMap(this.hiddenKeyMap, key)) {
                        ((PreferenceCategory) preference).getPreference(j).setVisible(false);
                    } else {
                        if (visible) {
                            hasVisibleItems.set(true);
                        }
                        ((PreferenceCategory) preference).getPreference(j).setVisible(visible);
                    }
                }
            }
            if (!(TextUtils.isEmpty(preference.getKey()) || TextUtils.equals(preference.getKey(), "main_setting_top_img") || TextUtils.equals(preference.getKey(), "main_setting_spinner"))) {
                preference.setVisible(hasVisibleItems.get());
            }

        }
    }

    @SuppressLint({"RestrictedApi"})
    public final void updateWeatherAlertTitle() {
        PreferenceScreen weatherAlertPreference = (PreferenceScreen) findPreference("weather_alert_select");
        if (weatherAlertPreference != null) {
            String title = CardStringHelper.getSwitchTitle("weather_alert_select");
            if (!TextUtils.isEmpty(title)) {
                if (!TextUtils.equals(weatherAlertPreference.getTitle(), title)) {
                    weatherAlertPreference.setTitle(title);
                }
            }
        }
    }
    /**
     * For "_cp_" every non-hidden entry is shown through setServiceVisibility(true). Any other
     * scene key is filtered: a service key is listed when one of its point types equals sceneKey,
     * the scene keys from SuggestionConfigCache are added, hidden keys are removed, and each
     * category shows only children in that list. For example, "_cp_general_notice" with either
     * built-in default lists express_select, charge_pal_select and weather_alert_select, so only
     * the categories holding those three stay visible.
     */
    public final void refreshServiceList(String sceneKey){

        // Filled fresh on every call, so entries from a previous scene never leak into the next
        // one.
        List<String> visibleKeys = new ArrayList<>();
        // "_cp_" is the key for spinner index 0 and for any unknown entry code or index.
        if (TextUtils.equals("_cp_",sceneKey)){
            setServiceVisibility(true);
        }else {
            // Set here because the filtered branch does not go through setServiceVisibility, which
            // would otherwise set the spinner.
            this.spinnerPreference.setVisible(true);
            List<SuggestionSwitchInfo> suggestionSwitchList;
            // The cache is read again only when the in-memory list is null or empty; the built-in
            // JSON is used only when the cache is empty as well.
            if (this.switchInfoList == null || this.switchInfoList.isEmpty()) {
                suggestionSwitchList = SuggestionConfigCache.getInstance().loadSwitchInfos();
                this.switchInfoList = suggestionSwitchList;
                if (suggestionSwitchList == null || suggestionSwitchList.isEmpty()) {
                    // Built-in default switch configuration, used when nothing is cached
                    try {
                        String entries;
                        // The simple-mode list sets most service values and point values to "0"
                        // and marks many services notSupport. Since refreshServiceList matches on
                        // point type alone, those "0" values do not hide an entry.
                        if (isSimpleMode) {
                            entries = "[\n" +
                                            "  {\n" +
                                            "    \"key\": \"flight_select\",\n" +
                                            "    \"value\": \"1\",\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"flight_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"flight_select_cp_smart_desktop_card\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"flight_select_cp_vehicle_mounted\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"flight_select_cp_watch\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_watch\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"flight_select_cp_earphone\",\n" +
                                            "        \"pointValue\": \"1\",\n" +
                                            "        \"pointType\": \"_cp_earphone\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"train_select\",\n" +
                                            "    \"value\": \"1\",\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"train_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"train_select_cp_smart_desktop_card\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"train_select_cp_vehicle_mounted\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"train_select_cp_watch\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_watch\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"train_select_cp_earphone\",\n" +
                                            "        \"pointValue\": \"1\",\n" +
                                            "        \"pointType\": \"_cp_earphone\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"hotel_select\",\n" +
                                            "    \"value\": \"1\",\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"hotel_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"hotel_select_cp_smart_desktop_card\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"hotel_select_cp_vehicle_mounted\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"hotel_select_cp_watch\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_watch\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"didicar_select\",\n" +
                                            "    \"value\": \"1\",\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"didicar_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"didicar_select_cp_watch\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_watch\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"performance_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"performance_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"performance_select_cp_smart_desktop_card\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"self_driving_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"self_driving_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"self_driving_select_cp_atomic_island\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_atomic_island\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"self_driving_select_cp_vehicle_mounted\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"bus_subway_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"bus_subway_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"jovi_advice_city_switch_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"jovi_advice_city_switch_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"jovi_advice_city_switch_select_cp_smart_desktop_card\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"express_select\",\n" +
                                            "    \"value\": \"1\",\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"express_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"express_select_cp_smart_desktop_card\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"express_select_cp_atomic_island\",\n" +
                                            "        \"pointValue\": \"1\",\n" +
                                            "        \"pointType\": \"_cp_atomic_island\"\n" +
                                            "      }, \n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"express_select_cp_general_notice\",\n" +
                                            "        \"pointValue\": \"1\",\n" +
                                            "        \"pointType\": \"_cp_general_notice\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"express_select_cp_vehicle_mounted\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"express_select_cp_watch\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_watch\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"express_select_cp_earphone\",\n" +
                                            "        \"pointValue\": \"1\",\n" +
                                            "        \"pointType\": \"_cp_earphone\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"film_select\",\n" +
                                            "    \"value\": \"1\",\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"film_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"film_select_cp_smart_desktop_card\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"film_select_cp_vehicle_mounted\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"film_select_cp_watch\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_watch\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"schedule_select\",\n" +
                                            "    \"value\": \"1\",\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"schedule_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"schedule_select_cp_smart_desktop_card\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"schedule_select_cp_atomic_island\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_atomic_island\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"schedule_select_cp_vehicle_mounted\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"schedule_select_cp_watch\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_watch\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"attendance_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"attendance_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"course_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"course_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"translation_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"supportAieVersion\": 25,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"translation_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"calculation_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"supportAieVersion\": 25,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"calculation_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"alipay_charity_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"alipay_charity_select_cp_smart_desktop_card\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"charge_pal_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"charge_pal_select_cp_general_notice\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_general_notice\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"convenient_payment_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"convenient_payment_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"envelope_main\",\n" +
                                            "    \"value\": \"1\",\n" +
                                            "    \"pointSwitchList\": []\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"flow_service_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"supportAieVersion\": 25,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"flow_service_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"sports_health_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"sports_health_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"sports_health_select_cp_watch\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_watch\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"weather_alert_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"weather_alert_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"weather_alert_select_cp_general_notice\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_general_notice\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"weather_alert_select_cp_watch\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_watch\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"vhome_switch_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"vhome_switch_select_cp_smart_desktop_card\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"app_recommend_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"supportAieVersion\": 23,\n" +
                                            "    \"supportSuggestionVersion\": 5,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"app_recommend_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"fast_switch_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"supportAieVersion\": 9,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"fast_switch_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"space_cleaning_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"space_cleaning_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"work_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": []\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"use_skill_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"use_skill_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"copy_direct_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"copy_direct_select_cp_atomic_island\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_atomic_island\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"intelligent_dialogue_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": [\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"intelligent_dialogue_select_cp_component_suggestion\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                            "      },\n" +
                                            "      {\n" +
                                            "        \"pointKey\": \"intelligent_dialogue_select_cp_atomic_island\",\n" +
                                            "        \"pointValue\": \"0\",\n" +
                                            "        \"pointType\": \"_cp_atomic_island\"\n" +
                                            "      }\n" +
                                            "    ]\n" +
                                            "  },\n" +
                                            "  {\n" +
                                            "    \"key\": \"personalized_recommendation_select\",\n" +
                                            "    \"value\": \"0\",\n" +
                                            "    \"notSupport\": true,\n" +
                                            "    \"pointSwitchList\": []\n" +
                                            "  }\n" +
                                            "]\n";
                        } else {
                            // The standard list sets every value to "1", adds video_select, a
                            // service item list under attendance_select and a sub-switch under
                            // app_recommend_select.
                            entries = "[\n" +
                                    "  {\n" +
                                    "    \"key\": \"flight_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"flight_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"flight_select_cp_smart_desktop_card\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"flight_select_cp_vehicle_mounted\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"flight_select_cp_watch\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_watch\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"flight_select_cp_earphone\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_earphone\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"train_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"train_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"train_select_cp_smart_desktop_card\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"train_select_cp_vehicle_mounted\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"train_select_cp_watch\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_watch\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"train_select_cp_earphone\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_earphone\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"hotel_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"hotel_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"hotel_select_cp_smart_desktop_card\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"hotel_select_cp_vehicle_mounted\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"hotel_select_cp_watch\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_watch\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"didicar_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"didicar_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"didicar_select_cp_watch\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_watch\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"performance_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"performance_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"performance_select_cp_smart_desktop_card\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"self_driving_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"self_driving_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"self_driving_select_cp_atomic_island\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_atomic_island\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"self_driving_select_cp_vehicle_mounted\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"bus_subway_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"bus_subway_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"jovi_advice_city_switch_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"jovi_advice_city_switch_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"jovi_advice_city_switch_select_cp_smart_desktop_card\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"express_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"express_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"express_select_cp_smart_desktop_card\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"express_select_cp_atomic_island\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_atomic_island\"\n" +
                                    "      }, \n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"express_select_cp_general_notice\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_general_notice\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"express_select_cp_vehicle_mounted\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"express_select_cp_watch\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_watch\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"express_select_cp_earphone\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_earphone\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"film_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"film_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"film_select_cp_smart_desktop_card\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"film_select_cp_vehicle_mounted\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"film_select_cp_watch\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_watch\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"video_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"video_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"schedule_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"schedule_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"schedule_select_cp_smart_desktop_card\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"schedule_select_cp_atomic_island\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_atomic_island\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"schedule_select_cp_vehicle_mounted\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"schedule_select_cp_watch\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_watch\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"attendance_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"attendance_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"attendance_select_cp_atomic_island\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_atomic_island\"\n" +
                                    "      }\n" +
                                    "    ],\n" +
                                    "   \"serviceItemList\": [\n" +
                                    "      {\n" +
                                    "        \"serviceKey\": \"dingding_service\",\n" +
                                    "        \"serviceValue\": \"\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"serviceKey\": \"v_msg_service\",\n" +
                                    "        \"serviceValue\": \"\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"serviceKey\": \"wework_service\",\n" +
                                    "        \"serviceValue\": \"\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"course_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"supportAieVersion\": 38,\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"course_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"translation_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"supportAieVersion\": 25,\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"translation_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"calculation_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"supportAieVersion\": 25,\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"calculation_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"alipay_charity_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"alipay_charity_select_cp_smart_desktop_card\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"charge_pal_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"charge_pal_select_cp_general_notice\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_general_notice\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"convenient_payment_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"convenient_payment_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"envelope_main\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": []\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"flow_service_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"supportAieVersion\": 25,\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"flow_service_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"sports_health_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"sports_health_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"sports_health_select_cp_watch\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_watch\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"weather_alert_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"weather_alert_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"weather_alert_select_cp_general_notice\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_general_notice\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"weather_alert_select_cp_watch\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_watch\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"vhome_switch_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"vhome_switch_select_cp_smart_desktop_card\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"app_recommend_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"supportAieVersion\": 23,\n" +
                                    "    \"supportSuggestionVersion\": 5,\n" +
                                    "    \"subSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"key\": \"app_recommend_select_sub_switch_last_page_status\",\n" +
                                    "        \"value\": \"1\"\n" +
                                    "      }\n" +
                                    "    ],\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"app_recommend_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"fast_switch_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"supportAieVersion\": 9,\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"fast_switch_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"space_cleaning_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"space_cleaning_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"work_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": []\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"use_skill_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"use_skill_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"copy_direct_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"copy_direct_select_cp_atomic_island\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_atomic_island\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"intelligent_dialogue_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": [\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"intelligent_dialogue_select_cp_component_suggestion\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_component_suggestion\"\n" +
                                    "      },\n" +
                                    "      {\n" +
                                    "        \"pointKey\": \"intelligent_dialogue_select_cp_atomic_island\",\n" +
                                    "        \"pointValue\": \"1\",\n" +
                                    "        \"pointType\": \"_cp_atomic_island\"\n" +
                                    "      }\n" +
                                    "    ]\n" +
                                    "  },\n" +
                                    "  {\n" +
                                    "    \"key\": \"personalized_recommendation_select\",\n" +
                                    "    \"value\": \"1\",\n" +
                                    "    \"pointSwitchList\": []\n" +
                                    "  }\n" +
                                    "]\n";
                        }

                        // Gson needs the TypeToken subclass to keep the generic element type; a
                        // parse failure is logged and switchInfoList keeps its previous null or
                        // empty value, so the scene filter then relies only on
                        // getSwitchKeysForScene.
                        this.switchInfoList = (List) new Gson().fromJson(entries, new TypeToken<ArrayList<SuggestionSwitchInfo>>() {
                        }.getType());
                    } catch (Exception e) {
                        JoviLog.error(TAG, "refreshServiceList error,suggestionSwitchList parse error!");
                    }
                }
            }

            // With no config, the point-type pass adds nothing, but the cache scene keys below are
            // still applied.
            if (this.switchInfoList == null || this.switchInfoList.isEmpty()) {
                JoviLog.warn(TAG, "SuggestionConfigCache.getInstance().getSuggestionSwitchInfo()  ,size is 0");
            } else {
                for (int j = 0; j < this.switchInfoList.size(); j++) {
                    // Entries with a null or empty point list, such as envelope_main, work_select
                    // and personalized_recommendation, are skipped here and can only become
                    // visible through getSwitchKeysForScene.
                    if (!(this.switchInfoList.get(j).getPointSwitchList() == null || this.switchInfoList.get(j).getPointSwitchList().isEmpty())) {
                        for (int k = 0; k < this.switchInfoList.get(j).getPointSwitchList().size(); k++) {
                            // Only the point type is compared; pointValue is ignored, so a point
                            // set to "0" still lists its service for that scene.
                            if (TextUtils.equals(sceneKey, ((SuggestionSwitchInfo.SuggestionPointSwitchInfo) this.switchInfoList.get(j).getPointSwitchList().get(k)).getPointType())) {
                                // The contains check keeps one copy per key even when a service
                                // lists the same point type more than once.
                                if (!visibleKeys.contains(this.switchInfoList.get(j).getKey())) {
                                    visibleKeys.add(this.switchInfoList.get(j).getKey());
                                }
                            }
                        }
                    }
                }
            }

            // Duplicates added here do no harm, since the list is only used for contains and
            // removal below.
            visibleKeys.addAll(SuggestionConfigCache.getInstance().getSwitchKeysForScene(sceneKey));
            // Iterator.remove deletes every hidden copy without skipping elements, which a removal
            // by index inside a for loop over the list could do.
            Iterator<String> iterator = visibleKeys.iterator();
            while (iterator.hasNext()) {
                if (isKeyInMap(this.hiddenKeyMap, iterator.next())) {
                    iterator.remove();
                }
            }
            // Reset per pass so the first visible category of this scene, not of an earlier one,
            // loses its top spacing.
            isFirstCategory.set(true);
            for (int k = 0; k < this.preferenceScreen.getPreferenceCount(); k++) {
                Preference firstPreference = this.preferenceScreen.getPreference(k);
                // Unkeyed categories and non-category preferences such as the switches and spinner
                // are left untouched by the filter.
                if ((firstPreference instanceof PreferenceCategory) && !TextUtils.isEmpty(firstPreference.getKey())) {
                    hasVisibleItems.set(false);
                    for (int m = 0; m < ((PreferenceCategory) firstPreference).getPreferenceCount(); m++) {
                        // Visibility is set for every child in both directions, so entries shown
                        // for the previous scene are hidden if this scene lacks them.
                        if (visibleKeys.contains(((PreferenceCategory) firstPreference).getPreference(m).getKey())) {
                            hasVisibleItems.set(true);
                            ((PreferenceCategory) firstPreference).getPreference(m).setVisible(true);
                        } else {
                            ((PreferenceCategory) firstPreference).getPreference(m).setVisible(false);
                        }
                    }
                    // Spacing is only assigned to categories that stay visible, so the
                    // zero-spacing slot goes to the first category actually shown.
                    if (hasVisibleItems.get()) {
                        JoviLog.debug(TAG, "firstitem is:" + firstPreference.getKey());
                        // The first visible category gets no top spacing
                        if (isFirstCategory.get()) {
                            firstPreference.setCardSpacing(0);
                            isFirstCategory.set(false);
                        } else {
                            firstPreference.setCardSpacing(TextUtils.isEmpty(firstPreference.getTitle()) ? largeCardSpacing : smallCardSpacing);
                        }
                    }
                    // A category with no visible child is hidden as a whole, so no empty card
                    // remains.
                    firstPreference.setVisible(hasVisibleItems.get());

                }
            }
        }
    }

    /**
     * An empty entry code is replaced by "scene_serve", and that value is written back into
     * enterFrom. Each code maps to a scene key and to the spinner index that getPointTypeForIndex
     * turns back into the same key. For example, "mirafen" gives index 2 and
     * "_cp_smart_desktop_card". Keep both tables in step when adding a scene.
     */
    public final void syncSpinnerWithEnterFrom() {
        if (TextUtils.isEmpty(this.enterFrom)){
            this.enterFrom = "scene_serve";
        }

        String sceneKey;
        int index;
        String str = this.enterFrom;
        // The list is refreshed only while the AI switch is on; when it is off, the hidden state
        // set by setServiceVisibility(false) stays.
        boolean enabled = true;
        switch (str) {
            case "v_widgets":
                sceneKey = "_cp_component_suggestion";
                index = 1;
                break;
            case "mirafen":
                sceneKey = "_cp_smart_desktop_card";
                index = 2;
                break;
            case "nt":
                sceneKey = "_cp_general_notice";
                index = 3;
                break;
            case "island":
                sceneKey = "_cp_atomic_island";
                index = 4;
                break;
            case "mounted":
                sceneKey = "_cp_vehicle_mounted";
                index = 5;
                break;
            case "watch":
                sceneKey = "_cp_watch";
                index = 6;
                break;
            // These entry points all open the overall scene at index 0.
            case "ic":
            case "st":
            case "st_srch":
            case "scene_serve":
            case "glb_srch":
                sceneKey = "_cp_";
                index = 0;
                break;
            // An unknown code is logged and treated like the overall scene, so the page still
            // opens with every non-hidden entry.
            default:
                JoviLog.warn(TAG, "not support this type to jump main_setting!" + this.enterFrom);
                sceneKey = "_cp_";
                index = 0;
                break;
        }
        // The header gets the scene key before the list refresh, so the image and list change
        // together.
        this.topImagePreference.setCardType(sceneKey);
        // Setting the index with the fragment as listener keeps later user choices flowing to
        // onItemSelected.
        this.spinnerPreference.setSelectedIndexAndListener(index, this);
        if (!this.aiSwitchPreference.isChecked()){
            enabled = false;
        }
        if (enabled){
            refreshServiceList(sceneKey);
        }
    }

    /**
     * Turns the spinner position into a scene key and reapplies it. Position 7 gives
     * "_cp_earphone", which no entry code maps to, so that scene is reachable only from the
     * spinner. There is no AI switch check here; while the switch is off the spinner itself is
     * hidden by setServiceVisibility(false).
     */
    @Override
    public void onItemSelected(VSpinner parent, View view, int position, long id) {
        String sceneKey = getPointTypeForIndex(position);
        this.topImagePreference.setCardType(sceneKey);
        refreshServiceList(sceneKey);
    }

    /**
     * Writes the on state to three places in order: the status_bar_ai_enable system setting, the
     * in-memory StatusBarAICardManager flag and a secure setting. The try block logs any failure,
     * and writes that ran before it are not undone.
     */
    public final void openAiSwitch() {
        try {
            JoviLog.debug(TAG, "handleAiSwitchOpen");
            StatusBarAICardManager.putIntSystemSetting(this.hostActivity, "status_bar_ai_enable", 1);
            StatusBarAICardManager.getInstance().setEnabled(true);
            Settings.Secure.putInt(this.hostActivity.getContentResolver(), "vivo.assistant.jovi.switch", 1);
        } catch (Exception e) {
            JoviLog.error(TAG, "handleAiSwitchOpen error:" + e);
        }
    }

    /**
     * Mirrors openAiSwitch with 0 values and also tells SportSceneService the key was closed.
     * There is no try block here, so an exception from any of these calls propagates to the
     * caller.
     */
    public final void closeAiSwitch() {
        JoviLog.debug(TAG, "handleAiSwitchClose");
        StatusBarAICardManager.putIntSystemSetting(this.hostActivity, "status_bar_ai_enable", 0);
        StatusBarAICardManager.getInstance().setEnabled(false);
        SportSceneService.getInstance(this.hostActivity).onKeyClosed();
        Settings.Secure.putInt(this.hostActivity.getContentResolver(), "vivo.assistant.jovi.switch", 0);

    }



    /**
     * Creates a new receiver and registers it for the three add-result actions. API level 33 and
     * above use the registerReceiver overload that takes a flags value. receiverRegistered turns
     * true only after registration returns, so a failed attempt is retried on the next onResume.
     */
    public final void registerWidgetReceiver() {
        try {
            this.resultReceiver = new WidgetResultReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.vivo.mirafen.intent.action.ADD_WIDGET_RESULT");
            filter.addAction("com.evmerel.launcher2.intent.action.ADD_WIDGET_RESULT");
            filter.addAction("com.evmerel.launcher2.intent.action.LAUNCHER_ADD_WIDGET_RESULT");
            if (Build.VERSION.SDK_INT >= 33) {
                this.activity.registerReceiver(this.resultReceiver, filter, 2);
            } else {
                this.activity.registerReceiver(this.resultReceiver, filter);
            }
            this.receiverRegistered.set(true);
            JoviLog.debug(TAG, "register success");
        } catch (Exception e) {
            JoviLog.warn(TAG, "register error:" + e);
        }
    }

    /**
     * Both the label lookup and the report run on the IO thread. setEnterFrom leaves entrySource
     * unchanged for an empty code, so the report then carries whatever label an earlier call
     * stored, which is null if none ran yet.
     */
    public final void reportJumpInfo(final String from) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                setEnterFrom(from);
                HashMap<String, String> arrivalSrc = new HashMap<>();
                arrivalSrc.put("source", getEnterFrom());
                SdkServiceRegistry.getService(IBuryingPoint.class).reportJump("053|10050", arrivalSrc);
            }
        });
    }

    /**
     * Maps each entry code to a resource label stored in the static entrySource. "ic" and
     * "scene_serve" share one label, and any unknown code gets the same label as "st".
     * synchronized serializes calls on the same instance when several IO tasks run.
     */
    public final synchronized void setEnterFrom(final String from) {
        if (from == null || TextUtils.isEmpty(from)){
            JoviLog.debug(TAG, "use default value report");
            return;
        }
        switch (from) {
            case "mounted":
                entrySource = ResourceUtils.getString(2131234130);
                break;
            case "mirafen":
                entrySource = ResourceUtils.getString(2131234062);
                break;
            case "nt":
                entrySource = ResourceUtils.getString(2131235349);
                break;
            case "island":
                entrySource = ResourceUtils.getString(2131235347);
                break;
            case "watch":
                entrySource = ResourceUtils.getString(2131234433);
                break;
            case "v_widgets":
                entrySource = ResourceUtils.getString(2131235344);
                break;
            case "st_srch":
                entrySource = ResourceUtils.getString(2131234249);
                break;
            case "glb_srch":
                entrySource  = ResourceUtils.getString(2131233710);
                break;
            case "ic":
            case "scene_serve":
                entrySource = ResourceUtils.getString(2131234468);
                break;
            case "st":
                entrySource = ResourceUtils.getString(2131234248);
                break;
            default:
                JoviLog.debug(TAG, "use default value report");
                entrySource = ResourceUtils.getString(2131234248);
                break;
        }
    }

    /**
     * Any value other than 1 builds the launcher intent, so 2 here selects that branch. A launcher
     * without the suggest widget feature and a failed start both end in the same toast.
     */
    public void addWidgetToLauncher(Context context) {
        JoviLog.debug(TAG, "addWidgetToLauncher add widget");
        boolean isSupport = VersionSupportUtils.isFeatureSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.evmerel.launcher2", "launcher_support_suggest_widget");
        JoviLog.debug(TAG, "isLauncherSupportWd : " + isSupport);
        if (isSupport) {
            try {
                context.startActivity(buildAddWidgetIntent(2));
            } catch (Exception e) {
                JoviLog.errorWithThrowable(TAG, "add widget exception", e);
                Toast.makeText(context, context.getString(2131231878), 0).show();
            }
        } else {
            JoviLog.debug(TAG, "launcher is not support widget");
            Toast.makeText(context, context.getString(2131231878), 0).show();
        }
    }

    /**
     * If the mirafen already holds a suggestion widget, the flow ends with a toast and a page
     * report, and no second add request is sent. Otherwise the mirafen must support the
     * apprecommend widget version before the request goes out.
     */
    public void addWidgetToMirafen(Context context) {
        JoviLog.debug(TAG, "addWidgetToMirafen add widget");
        if (hasWidgetOnMirafen(context)) {
            Toast.makeText(context, context.getString(2131232702), 0).show();
            reportAddWidgetPage();
            return;
        }
        boolean isSupportWidget = VersionSupportUtils.isFeatureSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.vivo.mirafen", "mirafen.apprecommend.widget.version");
        JoviLog.debug(TAG, "isMirafenSupportWd : " + isSupportWidget);
        if (isSupportWidget) {
            try {
                // 1 is the only value that builds the mirafen request.
                context.startActivity(buildAddWidgetIntent(1));
                return;
            } catch (Exception e) {
                JoviLog.error(TAG, "add widget exception: " + e);
                // A failed start shows the same message as an unsupported mirafen, so the user
                // sees one outcome for both.
                Toast.makeText(context, context.getString(2131232778), 0).show();
                return;
            }
        }
        JoviLog.debug(TAG, "mirafen is not support widget");
        Toast.makeText(context, context.getString(2131232778), 0).show();
    }

    /**
     * Only unregisters when a receiver was ever created; an exception, such as a receiver not
     * currently registered, is logged and leaves receiverRegistered as it was.
     */
    public final void unregisterWidgetReceiver() {
        try {
            if (this.resultReceiver != null) {
                this.activity.unregisterReceiver(this.resultReceiver);
                this.receiverRegistered.set(false);
                JoviLog.debug(TAG, "unRegisterReceiver success");
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "unRegisterReceiver error:" + e);
        }
    }

    /**
     * Returns true only when the mirafen supports the widget query and at least one row for the
     * suggestion package has a non-empty widgetComp. A null cursor or a missing column throws
     * inside the try and counts as no widget. The cursor is closed in every case.
     */
    public final boolean hasWidgetOnMirafen(Context context) {
        boolean isSupport = VersionSupportUtils.isFeatureSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.vivo.mirafen", "mirafen.widget.ability.version");
        JoviLog.info(TAG, "mirafenWidgetInfo query supoort:" + isSupport);
        if (isSupport) {
            Cursor cursor = null;
            try {
                // The query asks only for widgets of the suggestion package through the widgetPkg
                // parameter.
                cursor = this.activity.getContentResolver().query(Uri.parse("content://com.vivo.mirafen.widgetcard.query?widgetPkg=com.vivo.suggestion"), null, null, null, null);
                // Results are discarded; a null cursor throws here and the catch returns false.
                cursor.getCount();
                cursor.getColumnCount();
                List<String> list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    // widgetId and widgetPos are read and discarded, but getColumnIndexOrThrow
                    // still makes a missing column fail the check as false.
                    cursor.getInt(cursor.getColumnIndexOrThrow("widgetId"));
                    String widgetComp = cursor.getString(cursor.getColumnIndexOrThrow("widgetComp"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("widgetPos"));
                    if (!TextUtils.isEmpty(widgetComp)) {
                        list.add(widgetComp);
                    }
                }
                boolean isEmpty = list.isEmpty();
                return !isEmpty;
            } catch (Exception e) {
                JoviLog.warn(TAG, "checkHasAddWidgetToMiraFen error:" + e);
                return false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            return false;
        }
    }

    /**
     * The click is reported first, and the dialog opens only when the suggestion package is
     * installed; otherwise a toast explains.
     */
    @Override
    public void onClick(View arg0) {
        PageClickHelper.reportClickInfo(getString(2131233287), getString(2131233727), null);

        if (PackageRecord.isPackageInstalled(getContext(),"com.vivo.suggestion")){
            showAddWidgetDialog();
        }else {
            JoviLog.debug(TAG, "suggestion widget is not install");
            Toast.makeText(getContext(), getContext().getString(2131236743), 0).show();
        }
    }
    /**
     * Any dialog already open is dismissed first. The builder gets the application context rather
     * than the activity. Three buttons report separately: one adds the widget to the launcher, one
     * to the mirafen, and one only reports. The dialog and its report run only while the host
     * activity is not finishing.
     */
    public final void showAddWidgetDialog(){
        dismissConfirmDialog();
        String title = getString(2131233276);
        e_2 builder = new e_2(VivoAssistantApplication.getAppFrameApplication().getApplicationContext(), -1);
        builder.M(title);
        DetachableClickListener listener1 = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // activity is the fragment's own field, used as the context for starting the add
                // request.
                addWidgetToLauncher(activity);
                PageClickHelper.reportDialogButtonClick(getReportSource(), ResourceUtils.getString(2131233728), ResourceUtils.getString(2131233730));
            }
        });
        DetachableClickListener listener2 = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addWidgetToMirafen(activity);
                PageClickHelper.reportDialogButtonClick(getReportSource(), ResourceUtils.getString(2131233728), ResourceUtils.getString(2131233729));
            }
        });
        DetachableClickListener listener3 = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PageClickHelper.reportDialogButtonClick(getReportSource(), ResourceUtils.getString(2131233728), ResourceUtils.getString(2131233815));
            }
        });
        // The button setters chain on the builder, and c builds the dialog object kept in
        // confirmDialog.
        builder.H(2131230823, listener1).B(2131230825, listener2).A(getString(2131231887), listener3);
        this.confirmDialog = builder.c();
        this.confirmDialog.y(false);
        this.confirmDialog.setCanceledOnTouchOutside(true);
        // Only the launcher and mirafen listeners are tied to the dialog through clearOnDetach.
        listener1.clearOnDetach(this.confirmDialog);
        listener2.clearOnDetach(this.confirmDialog);
        // Show as a system-level window
        this.confirmDialog.getWindow().getAttributes().type = 2038;
        // A finishing activity gets no dialog and no dialog report.
        if (!this.hostActivity.isFinishing()) {
            this.confirmDialog.show();
            PageClickHelper.reportDialogClickInfo(reportSource, ResourceUtils.getString(2131233728), reportSubSource);
        }
    }

    /**
     * Inverse of the index table in syncSpinnerWithEnterFrom, with 7 added for "_cp_earphone".
     * Index 0 and any value outside 1 to 7, including -1, give "_cp_".
     */
    public final String getPointTypeForIndex(int index) {
        switch (index) {
            case 1:
                return "_cp_component_suggestion";
            case 2:
                return "_cp_smart_desktop_card";
            case 3:
                return "_cp_general_notice";
            case 4:
                return "_cp_atomic_island";
            case 5:
                return "_cp_vehicle_mounted";
            case 6:
                return "_cp_watch";
            case 7:
                return "_cp_earphone";
            default:
                return "_cp_";
        }
    }

    /**
     * Reported on the IO thread with page "0" when the mirafen already holds the widget.
     */
    public final void reportAddWidgetPage() {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                HashMap<String, String> pageSource = new HashMap<>();
                pageSource.put("page", "0");
                SdkServiceRegistry.getService(IBuryingPoint.class).reportJump("053|10043", pageSource);
            }
        });
    }

    /**
     * Opens the app suggestion page with entry code "scene_serve" and applies the open animation
     * to the fragment's activity.
     */
    public final void openAppSuggestSettings() {
        Intent intent = new Intent(this.activity, AppSuggestSettingsActivity.class);
        intent.putExtra("enter_from", "scene_serve");
        startActivity(intent);
        ActivityTransitions.overrideOpenAnimation(this.activity);
    }

    /**
     * Shown from the switch's wait callback. Confirm re-enables the preference, calls stopWaiting
     * with the inverse of its checked state, turns the AI cards off, reports the off state and
     * logs the button. Cancel only dismisses and reports. The dismiss listener re-enables the
     * preference if it is still disabled, so it is usable again whichever way the dialog closes.
     */
    public final void showAiSwitchConfirmDialog(final SwitchPreference preference, VMoveBoolButton button) {
        dismissConfirmDialog();
        PageClickHelper.reportDialogClickInfo(reportSource, ResourceUtils.getString(2131233871), reportSubSource);
        // The title fills the format string's placeholder with the page title resource.
        String title = String.format(this.getString(2131231582), new Object[]{this.getString(2131230877)});
        String confirmText = getString(2131233277);
        // showConfirmTip true gives the confirm string; false gives a different resource.
        String positiveButtonText = !this.showConfirmTip ? this.getString(2131233278) : confirmText;
        JoviLog.info(TAG, "mContext =" + this.hostActivity);
        // Unlike the add-widget dialog, this one is built on the host activity.
        e_2 builder = new e_2(this.hostActivity, -3);
        builder.M(title).x(positiveButtonText);
        DetachableClickListener confirmListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                preference.setEnabled(true);
                preference.stopWaiting(!preference.isChecked(), 0);
                closeAiSwitch();
                JoviLog.debug(TAG, "showConfirmDialog AiSwitch confirm");
                LvSwitchMoniterHelper.reportSwitchState(MainSettingFragment.this.getContext(), false);
                PageClickHelper.reportDialogButtonClick(getReportSource(), ResourceUtils.getString(2131233871), ResourceUtils.getString(2131233867));
            }
        });
        DetachableClickListener cancelListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
                PageClickHelper.reportDialogButtonClick(getReportSource(), ResourceUtils.getString(2131233871), ResourceUtils.getString(2131233507));
            }
        });
        DetachableClickListener dismissListener = DetachableClickListener.wrap(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                JoviLog.debug(TAG, "showConfirmDialog AiSwitch onDismiss isEnabled: " + preference.isEnabled());
                if (!preference.isEnabled()) {
                    preference.setEnabled(true);
                }
            }
        });
        builder.H(2131231888, confirmListener).z(2131231887, cancelListener).F(dismissListener);
        this.confirmDialog = builder.c();
        this.confirmDialog.y(false);
        this.confirmDialog.setCanceledOnTouchOutside(true);
        // All three listeners are tied to the dialog, the dismiss one through its own dismiss
        // variant.
        cancelListener.clearOnDetach(this.confirmDialog);
        confirmListener.clearOnDetach(this.confirmDialog);
        dismissListener.clearOnDismissDetach(this.confirmDialog);
        this.confirmDialog.getWindow().getAttributes().type = 2038;
        // Skipped when the activity is finishing; the preference then stays as the wait callback
        // left it.
        if (!this.hostActivity.isFinishing()) {
            this.confirmDialog.show();
        }
    }

    /**
     * Clearing the field after dismiss means a second call does nothing.
     */
    public void dismissConfirmDialog() {
        if (this.confirmDialog != null) {
            this.confirmDialog.dismiss();
            this.confirmDialog = null;
        }
    }

    /**
     * Must run after the XML is inflated and before initListeners, since every field it sets is
     * dereferenced there without checks. It also sets the data sync switch from DeviceStateUtils
     * and removes entries for simple mode and non-system users.
     */
    private void initPreferences() {
        RadiusUtils.setRadiusEnabled(true);
        this.preferenceScreen = getPreferenceScreen();
        this.topImagePreference = (MainSettingImagePreference) findPreference("main_setting_top_img");

        this.aiSwitchPreference = (SwitchPreference) findPreference("ai_switch");
        SwitchPreference switchPreference = (SwitchPreference) findPreference("phone_data_sync_total_switch");
        this.dataSyncSwitchPreference = switchPreference;
        if (switchPreference != null) {
            // The sync switch reflects DeviceStateUtils, not the stored preference value.
            switchPreference.setChecked(DeviceStateUtils.isPadSyncEnabled());
        }
        this.spinnerPreference = (VspinnerPreference) findPreference("main_setting_spinner");
        this.suggestionPreference = (PreferenceScreen) findPreference("application_suggestion_module");
        PreferenceGroup otherComponents = (PreferenceCategory) findPreference("other_components");
        JoviLog.info(TAG, " VivoAssistantApplication.getInstance().getSystemService(UserManager.class).isSystemUser()=" + VivoAssistantApplication.getAppFrameApplication().getSystemService(UserManager.class).isSystemUser());
        // The app suggestion entry is removed for a non-system user when the category exists, or
        // in simple mode.
        if (!VivoAssistantApplication.getAppFrameApplication().getSystemService(UserManager.class).isSystemUser() && otherComponents != null || this.isSimpleMode) {
            otherComponents.removePreference(this.suggestionPreference);
        }
        if (this.isSimpleMode) {
            // Removing them from the screen leaves the fields set, so later code still calls them.
            this.preferenceScreen.removePreference(this.topImagePreference);
            this.preferenceScreen.removePreference(this.spinnerPreference);
        }

    }

    /**
     * Re-registers the receiver if a navigation in handlePreferenceClick unregistered it, then
     * reports the jump with the current entry code on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!this.receiverRegistered.get()) {
            registerWidgetReceiver();
        }
        reportJumpInfo(this.enterFrom);
        JoviLog.debug(TAG, "onResume reportAliveInfo");
        if (this.topImagePreference != null) {
            this.topImagePreference.showHelp();
        }
    }

    /**
     * Unregisters the receiver only if it is registered and drops the EventCenter subscription so
     * no event reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.receiverRegistered.get()) {
            unregisterWidgetReceiver();
        }
        if (this.topImagePreference != null) {
            JoviLog.debug(TAG, "topImgPreferenceCategory isnull");
            this.topImagePreference = null;
        }
        if (this.spinnerPreference != null) {
            this.spinnerPreference = null;
        }
        EventCenter.getInstance().unregister(this);
    }

    @Override
    public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
        // newValue is dereferenced first, so a null value would throw before either branch runs.
        JoviLog.debug(TAG, "newValue is:" + newValue.toString());
        String tipString;
        // Returning true for the AI switch lets the preference take the new value; the data sync
        // branch returns false and sets the switch itself.
        if (preference == this.aiSwitchPreference) {
            tipString = ResourceUtils.getString(2131230882);
            boolean onOff = ((Boolean) newValue).booleanValue();
            if (onOff) {
                openAiSwitch();
                // The list is refreshed for whatever scene the spinner currently shows, not for
                // the entry code.
                String sceneKey = getPointTypeForIndex(this.spinnerPreference.getSelectedIndex());
                refreshServiceList(sceneKey);
            } else {
                closeAiSwitch();
                setServiceVisibility(false);
            }
            PageClickHelper.reportClickInfo(ResourceUtils.getString(2131233287), tipString, onOff ? ResourceUtils.getString(2131234529) : ResourceUtils.getString(2131233867));
        } else if (preference == this.dataSyncSwitchPreference) {
            JoviLog.debug(TAG, "onCheckedChanged: " + newValue);
            // The current state comes from DeviceStateUtils, not newValue. For example, with sync
            // off, network up and no login, the switch stays off, a login is started and false is
            // returned.
            boolean oldValue = DeviceStateUtils.isPadSyncEnabled();
            tipString = ResourceUtils.getString(2131231009);
            if (!NetUtils.isNetworkAvailable(this.hostActivity)) {
                JoviLog.debug(TAG, "onClick network exception");
                Toast.makeText(this.hostActivity, this.hostActivity.getString(2131233555), 1).show();
                this.dataSyncSwitchPreference.setChecked(oldValue);
            } else {
                boolean isLogin = AccountManager2.getInstance().isLoggedIn();
                JoviLog.debug(TAG, "onClick oldChecked=" + oldValue + ",isVivoLogin=" + isLogin);
                // Turning sync off needs no login; turning it on needs one.
                if (oldValue || isLogin) {
                    this.dataSyncSwitchPreference.setChecked(!oldValue);
                    preference.getSharedPreferences().edit().putBoolean("phone_data_sync_total_switch", !oldValue).apply();
                    if (oldValue) {
                        DdsConfig.unRegisterDevice();
                    } else {
                        DdsConfig.registerDevice();
                    }
                    // "0" is reported when sync goes off, "1" when it comes on.
                    StatisticsReporter.reportSwitchStatus(oldValue ? "0" : "1");
                } else {
                    // Syncing needs a logged-in account: keep the switch off and ask for login
                    this.dataSyncSwitchPreference.setChecked(oldValue);
                    StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(2131234246), ResourceUtils.getString(2131233929), null);
                    AccountManager2.getInstance().loginVivoAccount();
                }
            }
            // The click report uses the requested newValue, even when the switch was put back to
            // its old state.
            PageClickHelper.reportClickInfo(ResourceUtils.getString(2131233287), tipString, ((Boolean) newValue).booleanValue() ? ResourceUtils.getString(2131234529) : ResourceUtils.getString(2131233867));
            // false keeps the preference framework from applying newValue, since setChecked above
            // already set the final state.
            return false;
        }
        return true;
    }

    /**
     * Only keyed PreferenceScreen entries are reported and opened; returning false leaves any
     * further click handling to the preference.
     */
    @Override
    public boolean onPreferenceClick(@NonNull Preference preference) {
        JoviLog.info(TAG, "preference=" + preference.getKey());
        if (!TextUtils.isEmpty(preference.getKey()) && (preference instanceof PreferenceScreen)) {
            String title = PageClickHelper.getSettingTitle(preference.getKey());
            PageClickHelper.reportClickInfo(ResourceUtils.getString(2131233287), title, null);
            handlePreferenceClick(preference);
        }
        return false;
    }

    /**
     * Picks a target page by key. Some keys first require the AIE privacy switch and otherwise
     * show the AIE dialog. Keys that leave for certain pages also unregister the widget receiver,
     * which onResume registers again. Any key not listed opens the generic business page with the
     * entry's title and key.
     */
    public final void handlePreferenceClick(Preference preference) {
        Intent intent = null;
        if (preference == null || TextUtils.isEmpty(preference.getKey())) {
            JoviLog.warn(TAG, "click preference key is null");
            return;
        }
        String key = preference.getKey();
        switch (key) {
            case "copy_direct_select":
                // Without the privacy switch no intent is built, so nothing is started below.
                if (AIEHelper.isAIEPrivacySwitchEnabled(this.hostActivity)) {
                    intent = new Intent(this.activity, BaseBizSettingActivity.class);
                    intent.putExtra("title", preference.getTitle());
                    intent.putExtra("key", preference.getKey());
                    // The receiver is dropped before leaving, and onResume registers it again on
                    // return.
                    if (this.receiverRegistered.get()) {
                        unregisterWidgetReceiver();
                    }
                    break;
                }
                PageClickHelper.reportDialogClickInfo(reportSource, ResourceUtils.getString(2131234162), reportSubSource);
                AieDialogHelper.showAieDialog(this.hostActivity);
                break;
            case "envelope_main":
                intent = new Intent(this.activity, EnvelopeActivity.class);
                intent.putExtra("enter_from", "scene_serve");
                break;
            case "more_settings":
                // This page is built on hostActivity rather than the activity field.
                intent = new Intent(this.hostActivity, MoreSettingsActivity.class);
                intent.putExtra("enter_from", "scene_serve");
                // The button report happens only once the first-launch agreement is past and the
                // AI cards are enabled.
                if (!UiAuthUtils.isFirstInNotAgreed(this.hostActivity) && StatusBarAICardManager.getInstance().isEnabled()) {
                    StatisticsReporter.reportBtnClick(ResourceUtils.getString(2131234128));
                }
                break;
            case "parking_select":
                this.parkService = (AppFrameApplication.getInstance().getServiceManager()).findService(IParkModuleService.class);
                if (this.parkService != null) {
                    // The park module starts its own page, so no intent is set and the start block
                    // below is skipped.
                    this.parkService.jumpToParkingAssistantSetting(getActivity(), "scene_serve", null);
                    if (this.receiverRegistered.get()) {
                        JoviLog.debug(TAG, "has unregister by PARK_SETTING");
                        unregisterWidgetReceiver();
                    }
                }
                break;
            case "application_authorization":
                intent = new Intent(this.activity, AuthorizationManagementActivity.class);
                intent.putExtra("from_page_key", preference.getKey());
                intent.putExtra("extra_intent_from", "Jovi");
                intent.putExtra("enter_from", "scene_serve");
                break;
            case "application_suggestion_module":
                JoviLog.info(TAG, "isPrivacySwitchEnableInSettings:" + AIEHelper.isAIEPrivacySwitchEnabled(this.hostActivity));
                if (AIEHelper.isAIEPrivacySwitchEnabled(this.hostActivity)) {
                    openAppSuggestSettings();
                    JoviLog.debug(TAG, "has unregister by APPLICATION_SUGGESTION");
                    if (this.receiverRegistered.get()) {
                        unregisterWidgetReceiver();
                    }
                } else {
                    PageClickHelper.reportDialogClickInfo(reportSource, ResourceUtils.getString(2131234162), reportSubSource);
                    AieDialogHelper.showAieDialog(this.hostActivity);
                }
                // Returns directly because openAppSuggestSettings already started the page;
                // falling through would start nothing more anyway, as intent is null.
                return;
            default:
                // Default route: the generic business page, given the entry's title and key.
                intent = new Intent(this.activity, BaseBizSettingActivity.class);
                intent.putExtra("title", preference.getTitle());
                intent.putExtra("key", preference.getKey());
                break;
        }
        // intent stays null when the privacy check failed or the park service handled the click,
        // and then nothing starts here.
        if (intent != null) {
            JoviLog.debug(TAG, "intent is not null");
            startActivity(intent);
            ActivityTransitions.overrideOpenAnimation(this.activity);
        }
    }

    /**
     * Runs on the main thread so the preferences can be touched directly. The switch takes the
     * event's value and the list is shown or hidden in full; no scene filter runs here, so showing
     * uses setServiceVisibility(true) regardless of the spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(BooleanHolder bean) {
        JoviLog.debug(TAG, "onDataChanged\uff1a" + bean.getValue());
        this.aiSwitchPreference.setChecked(bean.getValue());
        setServiceVisibility(bean.getValue());
    }

}
