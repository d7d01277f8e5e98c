/*
 * Keeps dark-mode suggestion cards in step with the vivo_nightmode_used system setting. The 2X1
 * and 2X2 handlers parse the skill parameters into the static sSkillParam, cache each card bean by
 * scene type in the static dataBean map and build its bundle through a lazily created
 * DarkModeTemplate. enable registers a ContentObserver on the setting, and disable clears both
 * static caches and unregisters it. When the setting changes, the observer rewrites the stored
 * text state, rebuilds one bundle and pushes it to every cached bean through onBusinessUpdate.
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
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.DarkModeTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.HashMap;

import app.util3.Logger;

import app.service2.SdkServiceRegistry;

public class DarkModeRecvService {

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public void enable() {
            super.enable();
            registerSettingChange();
        }

        @Override
        public void disable(int sceneType, CombWdBean data) {
            // With the map and static parameters cleared, a later setting change finds no beans
            // and does nothing until a handler runs again.
            super.disable(sceneType, data);
            dataBean.clear();
            sSkillParam = null;
            unRegisterSettingChange();
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean data) {
            return true;
        }


        @Override
        public String getServiceId() {
            return "darkMode";
        }

        @Override
        public void getBusiness4X2TempData(String cardId, CombWdBean data, String skillParam, IBusinessCallback callback) {
            Logger.debug(TAG, "getBusiness4X2TempData cardId:" + cardId + " data:" + data + " skillParam:" + skillParam);
        }

        @Override
        public void getBusiness2X1TempData(String cardId, CombWdBean data, String skillParam, IBusinessCallback callback) {
            Logger.debug(TAG, "getBusiness2X1TempData " + data + ", skillParam:" + skillParam);
            final String aieId = WdBusinessService.getAieId(data.getUniqueId());
            initSkillParam(skillParam, aieId, data, callback);
        }

        @Override
        public void getBusiness2X2TempData(String cardId, CombWdBean data, String skillParam, IBusinessCallback callback) {
            Logger.debug(TAG, "getBusiness2X2TempData " + data + ", skillParam:" + skillParam);
            final String aieId = WdBusinessService.getAieId(data.getUniqueId());
            initSkillParam(skillParam, aieId, data, callback);
        }


        // Registers only while mIsEnable is true, with notifyForDescendants set, so changes under
        // the setting's URI also reach the observer.
        private void registerSettingChange() {
            if (mIsEnable.get()) {
                Logger.debug(TAG, "registerSettingChange");
                mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor(DARK_MODE_VALUE), true, mContentOb);
            }
        }

        // Unregisters only when mIsEnable is false; the check runs after super.disable, so it sees
        // whatever state that call left.
        private void unRegisterSettingChange() {
            if (!mIsEnable.get()) {
                Logger.debug(TAG, "unRegisterSettingChange");
                mContext.getContentResolver().unregisterContentObserver(mContentOb);
            }
        }
    });
    public static final int defaultSceneType = 0;
    private static final String DARK_MODE_VALUE = "vivo_nightmode_used";
    private static final String TAG = "DarkModeRecvService";
    /**
     * Shared by all instances: initSkillParam replaces it, and the observer changes its text state
     * in place.
     */
    private static DarkModeTemplate.SkillAndUIParams sSkillParam;
    private DarkModeTemplate mDarkModeTemplate;
    private Context mContext;
    /**
     * Holds the latest bean per scene type, filled by initSkillParam; a second card with the same
     * sceneType replaces the first.
     */
    private static final HashMap<Integer, CombWdBean> dataBean = new HashMap<>();
    /**
     * The handler is bound to the global handler thread's looper, so onChange runs on that thread.
     */
    private ContentObserver mContentOb = new ContentObserver(new Handler(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            Logger.debug(TAG, "onChange uri:" + uri + ",selfChange:" + selfChange);
            // Ignores other URIs and returns early when no bean is cached or no parameters with
            // uiParams are stored.
            if (uri == null || !uri.toString().contains(DARK_MODE_VALUE) || getDataBeans().isEmpty()) {
                return;
            }
            if (getSkillParam() == null || getSkillParam().getUiParams() == null) {
                return;
            }
            DarkModeTemplate.SkillAndUIParams.UiParams uiParams = getSkillParam().getUiParams();
            final String aieId = WdBusinessService.getAieId(getSkillParam().getUniqueId());

            int darkMode = getSettingValude(DARK_MODE_VALUE);
            Logger.debug(TAG, "dark mode:" + darkMode);

            // The setting reads -1 when absent, so only an explicit 1 gives text state 1; 0, -1 or
            // any other value gives 0.
            uiParams.setTextState(darkMode == 1 ? 1 : 0);
            // One bundle is built from the updated parameters and shared by every cached bean; a
            // null LvExecuteResult is passed because this path has no callback.
            Bundle bundle = wrapperSuggestionData(aieId, GsonTool.toJson(getSkillParam()), null);
            if (bundle == null || bundle.isEmpty()) {
                Logger.debug(TAG, "invalid bundle result");
            } else {
                dataBean.forEach((key, value) -> {
                    Logger.debug(TAG, "sceneType:" + value.sceneType);
                    if (VersionSupportUtils.isModuleSupported(mContext, "lv")) {
                        value.setBundle("TEMP_FIXED", bundle);
                    } else {
                        value.setBundle("TEMP_NORMAL", bundle);
                    }

                    // Component versions without the refresh-optimize metadata get
                    // changeTimeOnBusinessUpdate set to false on each push.
                    if (!VersionSupportUtils.isAppMetaDataSupported(mContext, "com.vivo.suggestion", "vivo.suggestion.support_refresh_optimize")) {
                        Logger.debug(TAG, "component is not support refresh version");
                        value.getExtra().putBoolean("changeTimeOnBusinessUpdate", false);
                    }
                    LV_BUSINESS_TEMP_SERVICE.onBusinessUpdate(value.sceneType, value);
                });
            }
        }
    };

    public DarkModeRecvService(Context context) {
        this.mContext = context;
    }

    /**
     * Carries the text state over from the previous parameters, so new skill parameters do not
     * reset what the observer last set; before any parameters exist it starts at -1. For example,
     * a stored state of 1 and an incoming state of 0 yield 1. Unparsable JSON or missing uiParams
     * leaves sSkillParam unchanged, yet the bean is still cached and setDataAndCallback still
     * runs.
     */
    private void initSkillParam(String skillParam, String aieId, CombWdBean data, IBusinessCallback callback) {
        DarkModeTemplate.SkillAndUIParams newSkillParam = GsonTool.fromJson(skillParam, DarkModeTemplate.SkillAndUIParams.class);
        if (newSkillParam != null && newSkillParam.getUiParams() != null) {
            if (sSkillParam != null && sSkillParam.getUiParams() != null) {
                newSkillParam.getUiParams().setTextState(sSkillParam.getUiParams().getTextState());
            } else {
                newSkillParam.getUiParams().setTextState(-1);
            }
            sSkillParam = newSkillParam;
        }
        dataBean.put(data.sceneType, data);
        setDataAndCallback(aieId, data, GsonTool.toJson(newSkillParam), callback);
    }

    /**
     * Reads the integer setting twice, once for the log and once for the return, with -1 when
     * unset.
     */
    private int getSettingValude(String keyName) {
        Logger.debug(TAG, "getSettingValude is:" +
                Settings.System.getInt(mContext.getContentResolver(), keyName, -1));
        return Settings.System.getInt(mContext.getContentResolver(), keyName, -1);
    }

    /**
     * An empty aie id ends with code 600. When the template yields no bundle, the LvExecuteResult
     * it was given is dispatched instead of a fixed code. Otherwise the bundle goes under
     * TEMP_FIXED when the lv module is supported, else under TEMP_NORMAL, and 200 is reported.
     */
    private void setDataAndCallback(String aieId, CombWdBean data, String skillParam, IBusinessCallback callback) {
        Logger.debug(TAG, "setDataAndCallback " + data + " aieId:" + aieId);
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        LvExecuteResult lvExecuteResult = new LvExecuteResult();
        Bundle bundle = wrapperSuggestionData(aieId, skillParam, lvExecuteResult);
        if (bundle == null || bundle.isEmpty()) {
            Logger.warn(TAG, "setDataAndCallback bundle is null");
            ResultDispatcher.instance.dispatchResult(lvExecuteResult, callback, aieId);
        } else {
            if (VersionSupportUtils.isModuleSupported(mContext, "lv")) {
                data.setBundle("TEMP_FIXED", bundle);
            } else {
                data.setBundle("TEMP_NORMAL", bundle);
            }

            // 切换卡片样式
            if (mDarkModeTemplate.isSupport(mContext)
                    && (TextUtils.equals(aieId, "100176") || TextUtils.equals(aieId, "100177"))) {
                data.getExtra().putString("switch_key", "fast_switch_select");
            }
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
        }
    }

    private Bundle wrapperSuggestionData(String aieId, String skillParam, LvExecuteResult lvExecuteResult) {
        if (mDarkModeTemplate == null) {
            mDarkModeTemplate = new DarkModeTemplate();
        }
        return mDarkModeTemplate.wrapperSuggestionTemp(mContext, aieId, skillParam, lvExecuteResult);
    }

    public static DarkModeTemplate.SkillAndUIParams getSkillParam() {
        return sSkillParam;
    }

    public static void setSkillParam(DarkModeTemplate.SkillAndUIParams sSkillParam) {
        DarkModeRecvService.sSkillParam = sSkillParam;
    }


    /**
     * Returns the live static map, not a copy, so callers see and can change the same cache.
     */
    public static HashMap getDataBeans() {
        return dataBean;
    }
}
