/*
 * Serves a flight-mode switch card to the widget framework through the wrapped business service
 * registered as "settingSwitch". A 2x2 data request parses the skill JSON into SkillAndUIParams,
 * updates the shared SettingData, persists it to default prefs and builds a card Bundle. On the
 * "lv" platform that bundle is a fixed card; elsewhere it is a layout card with a live switch.
 * enable() restores SettingData from prefs and registers a content observer on the
 * airplane_mode_on global setting, and disable() unregisters it and clears both copies. When that
 * setting changes and SettingData exists, the observer copies the new value into it, rebuilds the
 * bundle for each cached non-null bean whose sceneType is not 0, and pushes it through
 * onBusinessUpdate.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.cardtemp.helper.SwitchBtnWidgetHelper;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.data.scene.SettingData;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.log3.JoviLog;

import app.prefs.GenericPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import app.service2.SdkServiceRegistry;

import card.bundle.ClickDataBuilder;
import card.bundle.FuncAreaBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

@Keep
public class SettingsRecvService extends AbstractTemplate {
    private static final String TAG = "SettingsRecvService";

    /**
     * Default-prefs key holding SettingData as JSON. Each 2x2 request writes it, enable() reads
     * it, and disable() sets it to an empty string.
     */
    private static final String SETTING_STATUS = "setting_status";

    /**
     * Last CombWdBean seen per sceneType, filled by getBusiness2X2TempData and walked by the
     * airplane-mode observer to push updates; a later request with the same sceneType replaces the
     * earlier bean.
     */
    private HashMap<Integer, CombWdBean> mData = new HashMap<>();

    /**
     * Shared card state: serviceState picks takeoff or landing text, and textState stays -1 until
     * the observer records the airplane setting (0 or 1). It is null until the first request or a
     * restore from prefs, and disable() sets it back to null.
     */
    private SettingData mSettingData;



    /**
     * Wrapper registered with the framework. Its service answers 2x2 requests and toggles the
     * observer, and the observer calls onBusinessUpdate on it to push refreshed bundles.
     */
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(
            new WdBusinessService() {
                // Registration happens only while mIsEnable is set, and uses
                // notifyForDescendants=true on the airplane_mode_on global URI.
                private void registerSettingChange() {
                    if (mIsEnable.get()) {
                        JoviLog.d(TAG, "registerSettingChange");
                        mContext.getContentResolver().registerContentObserver(Settings.Global.getUriFor("airplane_mode_on"), true, mContentOb);
                    }
                }

                // Unregisters only while mIsEnable is clear; disable() calls it after
                // super.disable().
                private void unRegisterSettingChange() {
                    if (!mIsEnable.get()) {
                        JoviLog.d(TAG, "unRegisterSettingChange");
                        mContext.getContentResolver().unregisterContentObserver(mContentOb);
                    }
                }

                @Override
                public String getServiceId() {
                    return "settingSwitch";
                }

                @Override
                public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
                    return true;
                }

                @Override
                public void getBusiness2X2TempData(String s, CombWdBean combWdBean, String skillParam, IBusinessCallback callback) {
                    // The aie id is derived from the bean's unique id. isAllowService accepts only
                    // "100216", and any other id ends the request with code 600.
                    String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
                    if (!isAllowService(aieId)) {
                        JoviLog.d(TAG, "getBusiness2X2TempData serviceId isn't  allowed");
                        ResultDispatcher.instance.invokeCallback(callback, 600,
                                "aieId is empty", combWdBean.getUniqueId());
                        return;
                    }

                    // A null parse result or a missing uiParams object returns code 601 before any
                    // state is touched, which also keeps getServiceState2 from receiving null.
                    SettingsRecvService.SkillAndUIParams skillAndUIParams = GsonTool.fromJson(skillParam, SettingsRecvService.SkillAndUIParams.class);
                    if (skillAndUIParams == null || skillAndUIParams.getUiParams() == null) {
                        JoviLog.d(TAG, "getBusiness2X2TempData skillAndUIParams is null");
                        ResultDispatcher.instance.invokeCallback(callback, 601,
                                "skill params is empty", combWdBean.getUniqueId());
                        return;
                    }
                    // textState goes back to -1 whenever a SettingData is created or serviceState
                    // changes, so getSecTextBySize shows the takeoff or landing prompt again
                    // instead of the last on/off text. Example: stored serviceState 0, the request
                    // brings 1, so textState becomes -1 and the landing prompt shows.
                    if (mSettingData == null) {
                        JoviLog.d(TAG, "getBusiness2X2TempData  mSettingData is null");
                        mSettingData = new SettingData();
                        mSettingData.setServiceState(SkillAndUIParams.UiParams.getServiceState2(skillAndUIParams.getUiParams()));
                        mSettingData.setTextState(-1);
                    } else {
                        if (mSettingData.getServiceState() != SkillAndUIParams.UiParams.getServiceState2(skillAndUIParams.getUiParams())) {
                            JoviLog.d(TAG, "getBusiness2X2TempData  serviceState change");
                            mSettingData.setServiceState(SkillAndUIParams.UiParams.getServiceState2(skillAndUIParams.getUiParams()));
                            mSettingData.setTextState(-1);
                        }
                    }
                    // The bean is cached before the bundle is built so the observer can refresh it
                    // later. SettingData is persisted so enable() can restore it.
                    mData.put(combWdBean.sceneType, combWdBean);
                    GenericPrefs.putDefaultPref(mContext , SETTING_STATUS , GsonTool.toJson(mSettingData));
                    JoviLog.d(TAG,"getBusiness2X2TempData skillParam = " + skillParam + ",mSettingData:" + mSettingData);
                    Bundle uiProtocol = buildUiProtocols(mContext, aieId, mSettingData,"getBusiness2X2TempData");
                    // An empty bundle returns code 502 and leaves the bean's bundle unchanged,
                    // although the bean is already cached and SettingData already persisted.
                    if (uiProtocol == null || uiProtocol.isEmpty()) {
                        JoviLog.d(TAG,"getBusiness2X2TempData fail");
                        ResultDispatcher.instance.invokeCallback(callback, 502, "bundle is empty", combWdBean.getUniqueId());
                        return;
                    }

                    // The bundle key must match the card kind buildUiProtocols produced:
                    // TEMP_FIXED for the lv fixed card, TEMP_NORMAL for the layout card.
                    if (VersionSupportUtils.isPlatform(mContext, "lv")) {
                        combWdBean.setBundle("TEMP_FIXED", uiProtocol);
                    } else {
                        combWdBean.setBundle("TEMP_NORMAL", uiProtocol);
                    }
                    // Because only "100216" passes isAllowService, this branch runs on every
                    // successful request and tags the bean's extras with the switch key.
                    if (TextUtils.equals(aieId, "100216")) {
                        Bundle extras = combWdBean.getExtra();
                        extras.putString("switch_key", "fast_switch_select");
                    }
                    ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", combWdBean.getUniqueId());

                }

                @Override
                public void disable(int sceneType, CombWdBean combWdBean) {
                    // Stops observing airplane mode and drops both the persisted and in-memory
                    // SettingData, so the next request starts over with textState -1.
                    super.disable(sceneType, combWdBean);
                    unRegisterSettingChange();
                    GenericPrefs.putDefaultPref(mContext,SETTING_STATUS,"");
                    mSettingData = null;
                }

                @Override
                public void enable() {
                    super.enable();
                    // Restores the SettingData saved by the last request. An empty string, as
                    // written by disable(), leaves mSettingData unchanged.
                    String settingStatus = (String) GenericPrefs.getDefaultPref(mContext, SETTING_STATUS, "");
                    if (!TextUtils.isEmpty(settingStatus)) {
                        mSettingData = GsonTool.fromJson(settingStatus, SettingData.class);
                    }
                    // registerSettingChange reads mIsEnable, so it runs only after super.enable()
                    // has completed.
                    registerSettingChange();
                }
            }
    );

    /**
     * Builds the lv fixed-card data from SettingData: the title, the default button state (true
     * only when textState is 1) and two state labels. A switch with textState 1 uses the
     * takeoff_switch pair, as does no switch at all. A switch with any other textState uses the
     * takeoff_landing pair. A null SettingData counts as no switch and not open.
     */
    private Bundle getFixedDataBundle(Context context, SettingData settingData) {
        Bundle commonBundle = new Bundle();
        String title = context.getString(R.string.flight_mode_main);
        commonBundle.putCharSequence("lv.service.card.title", title);
        boolean hasSwitch = settingData != null && settingData.isHasSwitch();
        boolean hasOpen = settingData != null && settingData.getTextState() == 1;
        String openState = "";
        String closeState = "";
        if (hasSwitch && hasOpen) {
            openState = context.getString(R.string.flight_mode_takeoff_switch_open);
            closeState = context.getString(R.string.flight_mode_takeoff_switch_close);
        } else {
            if (hasSwitch) {
                openState = context.getString(R.string.flight_mode_takeoff_landing_open);
                closeState = context.getString(R.string.flight_mode_takeoff_landing_close);
            } else {
                openState = context.getString(R.string.flight_mode_takeoff_switch_open);
                closeState = context.getString(R.string.flight_mode_takeoff_switch_close);
            }
        }

        commonBundle.putBoolean("lv.service.card.btn.click.default.state",hasOpen);
        commonBundle.putCharSequence("lv.service.card.btn.content.state.true",openState);
        commonBundle.putCharSequence("lv.service.card.btn.content.state.false",closeState);
        // Operate labels are reversed relative to the state: in the false state the button offers
        // the open action, and in the true state the close action.
        commonBundle.putCharSequence("lv.service.card.btn.operate.false",context.getString(R.string.switch_state_operate_open));
        commonBundle.putCharSequence("lv.service.card.btn.operate.true",context.getString(R.string.switch_state_operate_close));

        Bundle iconBundle = ImageDataBuilder.createDrawableDataWithRadius("com.vivo.assistant",
                "suggestion_flightmode_normal","suggestion_flightmode_normal",
                "suggestion_flightmode_min_new",null,true);
        commonBundle.putBundle("lv.service.card.icon", iconBundle);

        return commonBundle;
    }

    /**
     * Open and close skills share this operate id; only the JSON params from getParams differ.
     */
    private String getOperateIdBySize() {
        return "on_off_offline_mode";
    }
    /**
     * Fixed lv card with ui code 113, combining data from getFixedDataBundle with the open/close
     * click events from wrapperFixedClickBundle.
     */
    public Bundle buildFixUiProtocols(Context context, SettingData skillParams) {
        JoviLog.d(TAG,"buildFixUiProtocols settingData:" + skillParams);
        Bundle uiBuilder = ObrivikCardBundle.buildCardWithData(113, 1,
                getFixedDataBundle( context, skillParams),
                wrapperFixedClickBundle());
        return uiBuilder;
    }


    /**
     * Builds two setting skill bundles that differ only in operation (open or close) and passes
     * them to buildClickEventsBundle as the two events. The empty Bundle created first is replaced
     * by that result.
     */
    public Bundle wrapperFixedClickBundle() {
        Bundle multiEventBundle = new Bundle();
        String onParams = getParams(true);
        Bundle onSkillBundle = ClickDataBuilder.createSkillBundleWithParams("skillType", "setting", getOperateIdBySize(), "", onParams);
        String offParams = getParams(false);
        Bundle offSkillBundle = ClickDataBuilder.createSkillBundleWithParams("skillType", "setting", getOperateIdBySize(), "", offParams);
        multiEventBundle = ObrivikCardBundle.buildClickEventsBundle(onSkillBundle, offSkillBundle, null);
        return multiEventBundle;
    }


    /**
     * The context supplies resources, global settings and prefs to both the wrapped service and
     * the observer.
     */
    public SettingsRecvService(Context context) {
        this.mContext = context;
    }

    private Context mContext;


    /**
     * Expected skill JSON shape: an object whose uiParams holds switchState and serviceState
     * integers. Only serviceState is read on the request path.
     */
    @Keep
    public static class SkillAndUIParams {
        private UiParams uiParams;

        private SkillAndUIParams() {}

        public UiParams getUiParams() {
            return uiParams;
        }

        public void setUiParams(UiParams uiParams) {
            this.uiParams = uiParams;
        }

        @Keep
        public static class UiParams {
            private int switchState;

            private UiParams() {}

            /**
             * These static accessors read the field directly and throw NullPointerException on a
             * null uiParams, so callers check getUiParams() first.
             */
            public static int getServiceState2(SkillAndUIParams.UiParams uiParams) {
                return uiParams.serviceState;
            }

            public static int getSwitchState2(SkillAndUIParams.UiParams uiParams) {
                return uiParams.switchState;
            }
            private int serviceState;

            public int getSwitchState() {
                return switchState;
            }

            public void setSwitchState(int switchState) {
                this.switchState = switchState;
            }

            public int getServiceState() {
                return serviceState;
            }

            public void setServiceState(int serviceState) {
                this.serviceState = serviceState;
            }
        }
    }

    private boolean getSwitchStatus(SkillAndUIParams skillAndUIParams) {
        return SkillAndUIParams.UiParams.getSwitchState2(skillAndUIParams.getUiParams()) == 1? true : false ;
    }
    /**
     * Reads an integer global setting, returning 0 when the key is absent. For airplane_mode_on, 1
     * means on.
     */
    private int getSettingValude(String key) {
        return Settings.Global.getInt(mContext.getContentResolver(), key, 0);
    }

    /**
     * Produces the skill payload; for example, true gives
     * {"operation":"open","controller":"offline_mode"}. On JSONException it logs and returns
     * whatever was put so far.
     */
    private String getParams(boolean openOrClose) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("operation", openOrClose ? "open" : "close");
            object.putOpt("controller", "offline_mode");
        } catch (JSONException e) {
            JoviLog.error(TAG, "getSkill e:" + e.getMessage());
        }
        JoviLog.d(TAG, "getParams:" + object.toString());
        return object.toString();
    }


    /**
     * The size argument is ignored, so every card gets the same title.
     */
    private String getTitleTextBySize(Context context, String size) {
        return context.getString(R.string.setting_switch_title);
    }
    private String getMainTextBySize(Context context) {
        return context.getString(R.string.flight_mode_main);
    }

    /**
     * Picks the secondary line for the 2x2 card from serviceState, then textState. serviceState 0
     * gives the takeoff prompt and 1 the landing prompt when textState is -1. For both, textState
     * 0 gives the off text and any other value the on text, while other serviceStates give an
     * empty string. Example: serviceState 1 with textState 1 returns the on text.
     */
    private String getSecTextBySize(Context context, SettingData skillParams) {
        if (skillParams.getServiceState() == 0) {
            if (skillParams.getTextState() == -1) {
                return context.getString(R.string.flight_mode_takeoff_init);
            }
            if (skillParams.getTextState() == 0) {
                return context.getString(R.string.flight_mode_off);
            }
            return context.getString(R.string.flight_mode_on);
        } else if (skillParams.getServiceState() == 1) {
            if (skillParams.getTextState() == -1) {
                return context.getString(R.string.flight_mode_landing_init);
            }
            if (skillParams.getTextState() == 0) {
                return context.getString(R.string.flight_mode_off);
            }
            return context.getString(R.string.flight_mode_on);
        } else {
            return "";
        }
    }

    /**
     * Callbacks run on the looper of the shared global handler thread, not on the thread that
     * registered the observer.
     */
    private ContentObserver mContentOb = new ContentObserver(new Handler(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            JoviLog.d(TAG, "onChange uri:" + uri + ",selfChange:" + selfChange);
            // Only airplane-mode URIs trigger a refresh. sceneType 0 entries are only logged, and
            // nothing is rebuilt while mSettingData is null.
            if (uri != null && uri.toString().contains("airplane_mode_on")) {
                for (Map.Entry<Integer, CombWdBean> entry : mData.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    CombWdBean combWdBean = entry.getValue();
                    if (combWdBean == null) {
                        continue;
                    }
                    int sceneType = ((Integer) entry.getKey()).intValue();
                    if (sceneType == 0) {
                        JoviLog.d(TAG, "onChange key:" + entry.getKey());
                    } else {
                        JoviLog.d(TAG, "onChange key:" + entry.getKey());
                        if (mSettingData != null) {
                            // The observed value (0 or 1) replaces the -1 prompt state, so
                            // getSecTextBySize switches to on/off text. This update stays in
                            // memory; prefs keep the older textState until the next request
                            // persists it.
                            int state = getSettingValude("airplane_mode_on");
                            mSettingData.setTextState(state);
                            Bundle uiProtocol = buildUiProtocols(mContext, WdBusinessService.getAieId(combWdBean.getUniqueId()) , mSettingData,"onChange");
                            if (VersionSupportUtils.isPlatform(mContext, "lv")) {
                                combWdBean.setBundle("TEMP_FIXED", uiProtocol);
                            } else {
                                combWdBean.setBundle("TEMP_NORMAL", uiProtocol);
                            }
                            JoviLog.d(TAG, "onChange sceneType:" + entry.getKey() + "combWdBean:" + combWdBean);
                            // Pushes the rebuilt bean back to the framework through the same
                            // wrapper that answered the request.
                            LV_BUSINESS_TEMP_SERVICE.onBusinessUpdate((Integer) entry.getKey(), combWdBean);
                        }
                    }
                }
            }
        }
    };



    /**
     * Accepts a non-empty id that matches one of the template checks. With isTemp21 and isTemp42
     * returning false, only "100216" passes.
     */
    private boolean isAllowService(String serviceId) {
        boolean empty = TextUtils.isEmpty(serviceId);
        boolean allowed = false;
        if (empty) {
            return false;
        }
        return isTemp42(serviceId) || isTemp22(serviceId) || isTemp21(serviceId) ? true : allowed;
    }

    private boolean isTemp21(String serviceId) {
        return false;
    }

    // aie id of the 2x2 switch card
    private boolean isTemp22(String serviceId) {
        // Besides gating requests, this id selects the two-line info area, the secondary text and
        // ui code 2 in buildUiProtocols.
        return TextUtils.equals(serviceId, "100216");
    }

    private boolean isTemp42(String serviceId) {
        return false;
    }

    /**
     * On lv this returns the fixed card and serviceId is unused. Otherwise it builds a layout card
     * with a title and icon, an info area, and a function area holding the switch. The info area
     * has two lines with the getSecTextBySize text for the 2x2 id, and one line otherwise; ui code
     * is 2 for that id, else 3.
     */
    private Bundle buildUiProtocols(Context context, String serviceId, SettingData skillParams , String form) {
        if (VersionSupportUtils.isPlatform(mContext, "lv")) {
            return buildFixUiProtocols( context, skillParams);
        }
        JoviLog.d(TAG,"buildUiProtocols skillParams:" + skillParams + ",form:" + form);
        // Each text is passed in a black and a white variant, at size 14 for the main line and 10
        // for the secondary line.
        Bundle commonBundle = getTextWidgetLayoutData(setSpecialFont(getMainTextBySize(context), context.getColor(R.color.black), 14), setSpecialFont(getMainTextBySize(context), context.getColor(R.color.white), 14), -1, null, null, null, "sans-serif-semibold");
        Bundle secBundle = null;
        if (isTemp22(serviceId)) {
            secBundle = getTextWidgetLayoutData(setSpecialFont(getSecTextBySize(context, skillParams), context.getColor(R.color.black_45_color), 10), setSpecialFont(getSecTextBySize(context, skillParams), context.getColor(R.color.white_a6), 10), -1, null, null, null, "sans-serif");
        }
        ArrayList<Bundle> btnList = new ArrayList<>();
        // The switch state is read live from the airplane setting, independent of
        // SettingData.textState. So right after a request the switch can show on while the
        // secondary line still shows the prompt.
        btnList.add(SwitchBtnWidgetHelper.createDebounceBundle(getSettingValude("airplane_mode_on") == 1 ? SwitchBtnWidgetHelper.SwitchStatus.SWITCH_STATUS_ON : SwitchBtnWidgetHelper.SwitchStatus.SWITCH_STATUS_OFF, 0L));

        Bundle infoAreaBundle = InfoAreaBuilder.createInfoAreaLayout(isTemp22(serviceId) ? 2 : 1, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.textLayoutByWidth(2), null);

        Bundle funcAreaBundle = FuncAreaBuilder.createFuncAreaLayout(3, btnList);
        ArrayList<Bundle> list3 = new ArrayList<>();

        ArrayList<Bundle> onList = new ArrayList<>();
        Bundle onFir = SwitchBtnWidgetHelper.createTextBundle(setSpecialFont(context.getString(R.string.flight_mode_main), context.getColor(R.color.black), 14), setSpecialFont(context.getString(R.string.flight_mode_main), context.getColor(R.color.white), 14), "sans-serif-semibold");
        Bundle onSec = SwitchBtnWidgetHelper.createTextBundle(setSpecialFont(context.getString(R.string.flight_mode_on), context.getColor(R.color.black_45_color), 10), setSpecialFont(context.getString(R.string.flight_mode_on), context.getColor(R.color.white_a6), 10), "sans-serif");
        onList.add(onFir);
        onList.add(onSec);
        ArrayList<Bundle> offList = new ArrayList<>();
        Bundle offFir = SwitchBtnWidgetHelper.createTextBundle(setSpecialFont(context.getString(R.string.flight_mode_main), context.getColor(R.color.black), 14), setSpecialFont(context.getString(R.string.flight_mode_main), context.getColor(R.color.white), 14), "sans-serif-semibold");
        Bundle offSec = SwitchBtnWidgetHelper.createTextBundle(setSpecialFont(context.getString(R.string.flight_mode_off), context.getColor(R.color.black_45_color), 10), setSpecialFont(context.getString(R.string.flight_mode_off), context.getColor(R.color.white_a6), 10), "sans-serif");
        offList.add(offFir);
        offList.add(offSec);
        Bundle onSkillBundle = ClickDataBuilder.createSkillBundleWithParams("skillType",
                "setting", getOperateIdBySize(), "", getParams(true));
        Bundle offSkillBundel = ClickDataBuilder.createSkillBundleWithParams("skillType",
                "setting", getOperateIdBySize(), "", getParams(false));
        // Uses the same live setting state, paired with the open and close skills and the on/off
        // text lists built above.
        Bundle switchBtnBundle = SwitchBtnWidgetHelper.createSwitchBundle(getSettingValude("airplane_mode_on") == 1 ? SwitchBtnWidgetHelper.SwitchStatus.SWITCH_STATUS_ON : SwitchBtnWidgetHelper.SwitchStatus.SWITCH_STATUS_OFF, onSkillBundle, offSkillBundel, onList, offList);
        list3.add(switchBtnBundle);
        Bundle switchLayout = FuncAreaBuilder.createFuncAreaData(list3);
        int uiCode = isTemp22(serviceId) ? 2 : 3;
        return ObrivikCardBundle.buildCardWithLayout(uiCode, 1, AbstractTemplate.getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(), null, infoAreaBundle, null, funcAreaBundle), AbstractTemplate.getTotalTempData(AbstractTemplate.getTextWidgetLayoutData(setSpecialFont(getTitleTextBySize(context, serviceId), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale()), setSpecialFont(getTitleTextBySize(context, serviceId), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale()), 1, ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "suggestion_flightmode_normal", "suggestion_flightmode_normal", "suggestion_flightmode_min", null), null, null, "sans-serif-medium"), null, InfoAreaBuilder.createInfoAreaData(commonBundle, secBundle, null), null, switchLayout), null, null);
    }

}
