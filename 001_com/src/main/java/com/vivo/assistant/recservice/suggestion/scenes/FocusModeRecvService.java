/*
 * Supplies focus-mode card content to widget slots and keeps it in step with the system focus-mode
 * settings. Requests for the 2x1 and 2x2 sizes parse the incoming skill parameters and merge them
 * into the shared static sSkillParam, using a switch status read from Settings.Global. The merged
 * state is persisted as JSON under SETTING_PARAMS, the requesting bean is remembered per scene
 * type, and a built bundle is reported back through the callback. enable restores the persisted
 * parameters and registers mContentOb on the zen_mode and current_focus_mode URIs. disable clears
 * the persisted parameters and the bean map and unregisters the observer. When either setting
 * changes, the observer rebuilds the bundle and pushes it to every remembered bean through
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
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.FocusModeTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.calendar2.PrefsUtils;

import java.util.HashMap;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

public class FocusModeRecvService extends AbstractTemplate {

    private static final String TAG = "FocusModeRecvService";
    /**
     * Fallback for getSettingValude when a Global key is missing, so an absent setting reads the
     * same as the switch status 0 that initSkillParams writes on a mode mismatch.
     */
    public static final int DEFAULT_ID=0;
    /**
     * Preference key holding sSkillParam as JSON: written by initSkillParams, read back in enable
     * and blanked in disable.
     */
    private static final String SETTING_PARAMS = "settings_params";
    private Context mContext;
    private FocusModeTemplate mFocusModeTemplate;
    /**
     * Compared against the current_focus_mode setting: initSkillParams derives the card's mode
     * from its aieId, and onChange checks the setting against these values.
     */
    private static final int ID_FOCUS_MODE_WORK = 1;
    private static final int ID_FOCUS_MODE_SLEEP = 2;
    /**
     * Static, so shared by all instances: it holds the last bean received per sceneType, a new
     * request of the same type replaces the earlier bean, and disable clears it. These are the
     * beans onChange refreshes; while the map is empty, a setting change updates nothing.
     */
    private static final HashMap<Integer, CombWdBean> dataBeanMap = new HashMap<>();
    /**
     * Static skill and UI state shared by the request paths and the observer; it stays null until
     * a request carries UI params or enable restores it from preferences.
     */
    private static FocusModeTemplate.SkillAndUIParams sSkillParam;
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        // Runs after super.enable() in enable and registers only if isEnabled then reports true;
        // descendant URIs are observed as well.
        private void registerSettingChange(){
            if(isEnabled()){
                JoviLog.debug(TAG,"registerSettingChange");
                mContext.getContentResolver().registerContentObserver(Settings.Global.getUriFor("zen_mode"),
                        true, mContentOb);
                mContext.getContentResolver().registerContentObserver(Settings.Global.getUriFor("current_focus_mode"),
                        true, mContentOb);
            }
        }
        // Runs after super.disable() and unregisters only if isEnabled then reports false; one
        // call removes both registrations because they share mContentOb.
        private void unRegisterSettingChange(){
            if(!isEnabled()) {
                JoviLog.debug(TAG, "unregisterSettingChange");
                mContext.getContentResolver().unregisterContentObserver(mContentOb);
            }
        }

        @Override
        public void disable(int scenceId, CombWdBean data) {
            super.disable(scenceId,data);
            // Blanking the stored JSON makes the next enable read an empty string and restore
            // nothing.
            if(getSkillParams()!=null){
                PrefsUtils.putValue(SETTING_PARAMS, "");
                setSkillParams(null);
            }
            dataBeanMap.clear();
            unRegisterSettingChange();
        }

        @Override
        public void enable() {
            super.enable();
            // A non-empty stored value is parsed back into sSkillParam, so the observer has state
            // to work on before any new request arrives.
            String settingValue = (String) PrefsUtils.getValue(SETTING_PARAMS, "");
            if(!TextUtils.isEmpty(settingValue))
                setSkillParams(GsonTool.fromJson(settingValue, FocusModeTemplate.SkillAndUIParams.class));
            registerSettingChange();
        }

        @Override
        public void getBusiness2X1TempData(String carId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X1TempData " + data);
            // When parsing yields no UI params, sSkillParam is left as it was and the reply reuses
            // whatever it already holds, which may be null.
            FocusModeTemplate.SkillAndUIParams tParams = GsonTool.fromJson(skillParams, FocusModeTemplate.SkillAndUIParams.class);
            String aieId = getAieId(data.getUniqueId());
            if(tParams!=null && tParams.getUiParams()!=null){
                initSkillParams(tParams, aieId);
            }
            // Remembered so later setting changes can refresh this bean.
            dataBeanMap.put(data.sceneType,data);
            // The reply is built from the merged sSkillParam, not from the raw skillParams string.
            setDataAndCallback(aieId, data, GsonTool.toJson(getSkillParams()),callback);
        }

        // Same flow as the 2x1 request; only the log line differs.
        @Override
        public void getBusiness2X2TempData(String carId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X2TempData " + data +", skillparam:" + skillParams);
            String aieId = getAieId(data.getUniqueId());
            FocusModeTemplate.SkillAndUIParams tParams = GsonTool.fromJson(skillParams, FocusModeTemplate.SkillAndUIParams.class);
            if(tParams!=null && tParams.getUiParams()!=null){
                initSkillParams(tParams, aieId);
            }
            dataBeanMap.put(data.sceneType,data);
            setDataAndCallback(aieId, data, GsonTool.toJson(getSkillParams()),callback);
        }

        @Override
        public void getBusiness4X2TempData(String carId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness4X2TempData cardId:" + carId + " data:" + data + " skillParam:" + skillParams);
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean androidStudioDesignAgeData) {
            return true;
        }

        @Override
        public String getServiceId() {
            return "coldFocusMode";
        }
    });

    /**
     * Reads an integer from Settings.Global, returning DEFAULT_ID (0) when the key is absent.
     */
    private int getSettingValude(String key){
        JoviLog.debug(TAG, "getSettingValude is:" + Settings.Global.getInt(mContext.getContentResolver(), key, DEFAULT_ID));
        return Settings.Global.getInt(mContext.getContentResolver(),key, DEFAULT_ID);
    }

    public FocusModeRecvService(Context context) {
        mContext = context;
    }

    /**
     * Callers pass only params whose UiParams is non-null. textState is reset to -1 when there is
     * no previous state, the serviceState changed, or the previous textState was already -1;
     * otherwise the incoming textState is kept. Example: aieId "100174" gives aieType 2. With
     * current_focus_mode 1 and zen_mode 1 the switch status becomes 0; with current_focus_mode 2
     * it becomes 1.
     */
    private void initSkillParams(FocusModeTemplate.SkillAndUIParams temParams,String aieId){
        if(sSkillParam == null || sSkillParam.getUiParams() == null || sSkillParam.getUiParams().getServiceState()
                !=temParams.getUiParams().getServiceState() || sSkillParam.getUiParams().getTextState() == -1){
            JoviLog.debug(TAG, "need init textState");
            temParams.getUiParams().setTextState(-1);
        }

        // temParams itself becomes the shared object, so the writes below and those in onChange
        // mutate it in place.
        sSkillParam = temParams;
        int aieType = (TextUtils.equals(aieId, "100175") || TextUtils.equals(aieId, "100174")) ? ID_FOCUS_MODE_SLEEP : ID_FOCUS_MODE_WORK;
        int anyAieMode = getSettingValude("current_focus_mode");
        int settingMode = getSettingValude("zen_mode");
        if (anyAieMode != aieType) {
            settingMode = 0;
        }
        sSkillParam.getUiParams().setSwitchStatus(settingMode);
        JoviLog.debug(TAG, "temParams:"+GsonTool.toJson(temParams)+", sSkillParams:" + GsonTool.toJson(sSkillParam));
        // Persisted so that a later enable can restore the same state.
        PrefsUtils.putValue(SETTING_PARAMS,GsonTool.toJson(sSkillParam));
    }

    public static FocusModeTemplate.SkillAndUIParams getSkillParams(){
        return sSkillParam;
    }

    public static void setSkillParams(FocusModeTemplate.SkillAndUIParams skillParams){
        sSkillParam = skillParams;
    }

    /**
     * Answers 600 for an empty aieId, 502 when the template gives a null or empty bundle, and 200
     * after attaching the bundle. The bundle key depends on whether the "lv" channel supports the
     * new UI.
     */
    private void setDataAndCallback(String aieId,CombWdBean combWdBean, String skillParams, final IBusinessCallback callback) {
        JoviLog.debug(TAG, "setDataAndCallback " + combWdBean + " aieId:" + aieId);
        if(TextUtils.isEmpty(aieId)){
            ResultDispatcher.INSTANCE.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        Bundle bundle = wrapperSuggestionData(aieId, skillParams);
        if (bundle != null && !bundle.isEmpty()) {
            if (VersionSupportUtils.isSupportNewUi(mContext, "lv")) {
                combWdBean.setBundle("TEMP_FIXED", bundle);
            } else {
                combWdBean.setBundle("TEMP_NORMAL", bundle);
            }
            // wrapperSuggestionData has already created mFocusModeTemplate above, so it is
            // non-null here; the four listed aieIds get the fast-switch extra only when the
            // template supports them.
            if (mFocusModeTemplate.isSupport(mContext,aieId) && (TextUtils.equals(aieId, "100175")||TextUtils.equals(aieId, "100174") || TextUtils.equals(aieId, "100173")|| TextUtils.equals(aieId, "100172"))){
                combWdBean.getExtra().putString("switch_key", "fast_switch_select");
            }
            ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS",aieId);
        } else {
            JoviLog.warn(TAG, "setDataAndCallback bundle is null");
            ResultDispatcher.INSTANCE.invokeCallback(callback, 502, "bundle is empty", aieId);
        }
    }

    /**
     * Creates the template on first use; request handling and the observer then share this one
     * instance.
     */
    private Bundle wrapperSuggestionData(String aieId, String skillParams) {
        if (mFocusModeTemplate == null) {
            mFocusModeTemplate = new FocusModeTemplate();
        }
        return mFocusModeTemplate.wrapperSuggestionTemp(mContext, aieId, skillParams);
    }

    /**
     * onChange runs on the looper of the shared global handler thread. The Handler is built during
     * construction, so the IHandlerThread service has to be obtainable from the registry by then.
     */
    private final ContentObserver mContentOb = new ContentObserver(new Handler(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            JoviLog.debug(TAG, "onChange uri:" + uri + ",selfChange:" + selfChange);
            int anyAieMode = getSettingValude("current_focus_mode");
            // There is nothing to refresh until a request or enable has set UI params.
            if (getSkillParams() == null || getSkillParams().getUiParams() == null){
                return;
            }
            // The card's aieId comes from the uniqueId kept in the shared params, not from the
            // changed URI.
            String curAdayAie =  WdBusinessService.getAieId(getSkillParams().getUniqueId());
            JoviLog.debug(TAG, "current mode:"+anyAieMode +", current aieId:"+curAdayAie);
            // The card follows the active focus mode only when the mode matches the card's aieId
            boolean couldUpdate = ((anyAieMode == ID_FOCUS_MODE_WORK && (TextUtils.equals(curAdayAie,"100172") || TextUtils.equals(curAdayAie,"100173"))) ||
                    (anyAieMode == ID_FOCUS_MODE_SLEEP && (TextUtils.equals(curAdayAie,"100174") || TextUtils.equals(curAdayAie,"100175"))));
            JoviLog.debug(TAG, "could update:"+couldUpdate);
            // On a mismatch the update goes ahead only when zen_mode is 1 and the card's switch
            // already shows 1, so that the switch can be turned off below; every other mismatch is
            // ignored.
            if(!couldUpdate){
                int settingMode = getSettingValude("zen_mode");
                int switchStatus = getSkillParams().getUiParams()==null?0:getSkillParams().getUiParams().getSwitchStatus();
                boolean isSpecialState = (settingMode == 1 && switchStatus == 1);

                if(!isSpecialState){
                    return;
                }
            }
            // Acts only on changes to the two observed keys, matched as substrings of the URI, and
            // only when at least one bean is remembered.
            if (uri != null && (uri.toString().contains("zen_mode") || uri.toString().contains("current_focus_mode")) &&!dataBeanMap.isEmpty()) {
                FocusModeTemplate.SkillAndUIParams.UiParams uiParams = getSkillParams().getUiParams();
                // Example: current_focus_mode 1 with aieId "100172" gives couldUpdate true, so
                // zen_mode 1 sets switch and text state to 1. With aieId "100174" and a switch at
                // 1, status is forced to 0.
                int status = getSettingValude("zen_mode");
                if(!couldUpdate && status ==1){
                    status =0;
                }
                uiParams.setSwitchStatus(status);
                uiParams.setTextState(status);
                JoviLog.debug(TAG, "onchange skillparams: " + GsonTool.toJson(getSkillParams())+", mode status: "+status);
                // One bundle is built for the card's aieId and set on every remembered bean,
                // whatever its sceneType.
                Bundle bundle = wrapperSuggestionData(curAdayAie, GsonTool.toJson(getSkillParams()));
                dataBeanMap.forEach((k,v)->{
                    if (VersionSupportUtils.isSupportNewUi(mContext, "lv")) {
                        v.setBundle("TEMP_FIXED", bundle);
                    } else {
                        v.setBundle("TEMP_NORMAL", bundle);
                    }
                    JoviLog.debug(TAG, "sceneType: "+v.sceneType);
                    // Hands the updated bean for this scene type back to the data channel.
                    LV_BUSINESS_TEMP_SERVICE.onBusinessUpdate(v.sceneType, v);
                });
            }
        }
    };
}
