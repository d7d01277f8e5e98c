/*
 * Builds hotel suggestion widget content from JSON skill parameters and opens the chosen hotel
 * when a widget is tapped. Data requests, from the wrapped business service or the copilot
 * wrapper, go to setDataAndCallback. It parses the parameters, has the scene-specific template
 * chosen by wrapperSuggestionData build a bundle, and reports the outcome through
 * ResultDispatcher. Each scene type keeps its own template, and dynamicJump later reads that
 * template's UI parameters to pick a hotel or city link. A jump therefore relies on an earlier
 * data request for the same scene having created the template.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ICopilotWrapper;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.HotelSuggestionBlueVTemplate;
import com.vivo.assistant.recservice.suggestion.template.HotelSuggestionParams;
import com.vivo.assistant.recservice.suggestion.template.HotelSuggestionResult;
import com.vivo.assistant.recservice.suggestion.template.HotelSuggestionTemplate;
import com.vivo.assistant.recservice.suggestion.template.HotelSuggestionUiParams;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.ArrayList;
import java.util.HashMap;

import app.log3.JoviLog;
import app.log3.QuickAppsHelper;

/**
 * <p>
 * 酒店推荐卡片
 *
 */
@Keep
public class HotelSuggestionRecvService {

    private static final String TAG = "HotelSuggestionRecvService";
    private Context mContext;
    /**
     * Scenes 1 and 2 use separate HotelSuggestionTemplate instances, so each keeps its own UI
     * parameters for later jumps; scene 3 uses mBlueVTemplate. All three stay null until a data
     * request for their scene arrives.
     */
    private HotelSuggestionTemplate mMirafenTemplate;
    private HotelSuggestionTemplate mDesktopTemplate;
    private HotelSuggestionBlueVTemplate mBlueVTemplate;

    private ICopilotWrapper copilotWrapper = new ICopilotWrapper() {
        @Override
        public void getBusinessTempData(@Nullable String uniqueId, @Nullable CombWdBean constantWidgetType, @Nullable String skillParmas, @Nullable IBusinessCallback callback) {
            String aieId = WdBusinessService.getAieId(constantWidgetType.getUniqueId());
            // The switcher key is not used; the scene type comes from the bean itself.
            setDataAndCallback(aieId, constantWidgetType, skillParmas, callback, constantWidgetType.sceneType);
        }

        @Override
        public void onDynamicJump(int scene, @Nullable String extra) {
            dynamicJump(scene, extra);
        }
    };

    public HotelSuggestionRecvService(Context context) {
        mContext = context;
    }

    /**
     * Registers as service "hotelSuggestion" without lazy loading. 2x1 and 2x2 requests build
     * data, while 4x2 requests do nothing and never answer the callback.
     */
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public String getServiceId() {
            return "hotelSuggestion";
        }

        @Override
        public boolean isLazyLoading() {
            return false;
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean editCombWdBean) {
            return true;
        }

        @Override
        public void getBusiness2X1TempData(String switcherKey, CombWdBean combWdBean, String skillParmas, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X1TempData " + combWdBean.toString());
            String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
            setDataAndCallback(aieId, combWdBean, skillParmas, callback, combWdBean.sceneType);
        }

        @Override
        public void getBusiness2X2TempData(String switcherKey, CombWdBean combWdBean, String skillParmas, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X2TempData " + combWdBean.toString());
            String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
            setDataAndCallback(aieId, combWdBean, skillParmas, callback, combWdBean.sceneType);
        }

        @Override
        public void getBusiness4X2TempData(String switcherKey, CombWdBean combWdBean, String skillParmas, IBusinessCallback callback) {

        }

        @Override
        public void onDynamicJump(int scene, @Nullable String extra) {
            dynamicJump(scene, extra);
        }

        @Override
        public boolean isEnabled() {
            return super.isEnabled();
        }

        @Override
        public void enable() {
            super.enable();
            JoviLog.debug(TAG, "enable ");
        }

        @Override
        public void disable(int scene, CombWdBean bean) {
            super.disable(scene, bean);
            JoviLog.debug(TAG, "disable ");
        }

        @Override
        public void onCombWidgetDestroy(int sceneType, CombWdBean widgetType) {
            super.onCombWidgetDestroy(sceneType, widgetType);
        }
    });

    private void dynamicJump(int scene, String extra) {
        // getTemplateParam dereferences the template for scenes 1 to 3, so that template must
        // already exist from an earlier data request for this scene. Any other scene returns null
        // and ends the jump here.
        HotelSuggestionUiParams uiParams = getTemplateParam(scene);
        JoviLog.debug(TAG, "onDynamicJump sceneType = " + scene + ", extra = " + extra + ", uiParams = " + uiParams);

        if (uiParams == null) return;
        HashMap<String, HotelSuggestionResult> realHotelList = uiParams.realHotelList;
        if (realHotelList == null || realHotelList.isEmpty()) {
            return;
        }
        // The hotel list is copied out of a HashMap, whose iteration order is not defined, so
        // positions in this list follow that iteration rather than insertion order.
        ArrayList<HotelSuggestionResult> hotelArrayList = new ArrayList<>(uiParams.realHotelList.values());
        String hotelAppUrl;
        String hotelQuickUrl;
        // realType "1" opens the city list link stored under the "CITY" key; "2" opens the first
        // hotel in the list; "3" opens the hotel at the position given by extra.
        if (TextUtils.equals(uiParams.realType, "1")) {
            HotelSuggestionResult cityModel = (HotelSuggestionResult) realHotelList.get("CITY");
            if (cityModel == null) {
                return;
            }
            String appUrl = cityModel.getListAppUrl();
            String quickUrl = cityModel.getListQuickUrl();
            // The app link is tried first; the quick app link is opened only when no activity
            // resolves it.
            if (!startApp(mContext, appUrl)) {
                QuickAppsHelper.startQuickAppByUrl(mContext, quickUrl);
            } else {
                JoviLog.error(TAG, "startApp fail");
            }
        } else if (TextUtils.equals(uiParams.realType, "2")) {
            HotelSuggestionResult hotelModel = hotelArrayList.get(0);
            if (hotelModel == null) {
                return;
            }
            hotelAppUrl = hotelModel.getHotelAppUrl();
            hotelQuickUrl = hotelModel.getHotelQuickUrl();
            if (!startApp(mContext, hotelAppUrl)) {
                QuickAppsHelper.startQuickAppByUrl(mContext, hotelQuickUrl);
            } else {
                JoviLog.error(TAG, "startApp fail");
            }
        } else if (TextUtils.equals(uiParams.realType, "3")) {
            try {
                // extra is the list position, e.g. "1" selects the second hotel. A non-numeric or
                // out-of-range value throws and is caught below, so no jump happens.
                int index = Integer.parseInt(extra);
                HotelSuggestionResult hotelModel = hotelArrayList.get(index);
                if (hotelModel == null) {
                    return;
                }
                hotelAppUrl = hotelModel.getHotelAppUrl();
                hotelQuickUrl = hotelModel.getHotelQuickUrl();
                if (!startApp(mContext, hotelAppUrl)) {
                    QuickAppsHelper.startQuickAppByUrl(mContext, hotelQuickUrl);
                } else {
                    JoviLog.error(TAG, "startApp fail");
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "onDynamicJump = " + e);
            }
        } else {
            JoviLog.error(TAG, "onDynamicJump = " + uiParams);
        }
    }

    /**
     * An empty aieId sends status 600 straight to the callback. The result is 601 when the JSON
     * cannot be parsed or has no UI parameters, 502 when no bundle is built, and 200 after the
     * bundle is stored.
     */
    private void setDataAndCallback(String aieId, CombWdBean combWdBean, String skillParmas, IBusinessCallback callback, int sceneType) {
        if (TextUtils.isEmpty(aieId)) {
            callback.businessCallback(600, "aieId is empty", aieId);
            return;
        }

        JoviLog.debug(TAG, "skillParmas:" + skillParmas + " " + this + " sceneType " + sceneType);
        // executeResult goes to the template along with the parameters; the failure branch below
        // overwrites its code only while that code is 200.
        LvExecuteResult executeResult = new LvExecuteResult();
        HotelSuggestionParams hotelSuggestionParams = GsonTool.fromJson(skillParmas, HotelSuggestionParams.class);
        if (hotelSuggestionParams == null || hotelSuggestionParams.getUiParams() == null) {
            JoviLog.debug(TAG, "skillParmas fromJson is null");
            executeResult.update(601, "skillParmas fromJson is null,card scene type is " + combWdBean.sceneType);
            ResultDispatcher.instance.dispatchResultWithDefault(executeResult, callback, aieId, 601, "skillParmas fromJson is null,card scene type is " + combWdBean.sceneType);
            return;
        }
        Bundle bundle = wrapperSuggestionData(aieId, hotelSuggestionParams, combWdBean.sceneType, executeResult);
        if (bundle != null) {
            // Scene 3, or a device without the "lv" version, gets the bundle under "TEMP_NORMAL";
            // every other scene uses "TEMP_FIXED". The switch_key extra is set in both cases.
            if (VersionSupportUtils.isVersionSupported(mContext, "lv") && sceneType != 3) {
                combWdBean.setBundle("TEMP_FIXED", bundle);
            } else {
                combWdBean.setBundle("TEMP_NORMAL", bundle);
            }
            combWdBean.getExtra().putString("switch_key", "hotel_select");
            ResultDispatcher.instance.dispatchResultWithDefault(executeResult, callback, aieId, 200, "SUCCESS");
        } else {
            // A code already set to anything other than 200 is kept rather than replaced by the
            // generic 502.
            if (executeResult.getCode() == 200) {
                executeResult.update(502, "bundle is null,card scene type is " + combWdBean.sceneType);
            }
            ResultDispatcher.instance.dispatchResultWithDefault(executeResult, callback, aieId, 502, "bundle is null,card scene type is " + combWdBean.sceneType);
        }
    }

    /**
     * Returns true only if an activity resolves the URL and is started. FLAG_ACTIVITY_CLEAR_TASK
     * takes effect only together with FLAG_ACTIVITY_NEW_TASK, which also allows starting from a
     * non-activity context.
     */
    private static boolean startApp(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    private Bundle wrapperSuggestionData(String aieId, HotelSuggestionParams hotelSuggestionParams, int sceneType, LvExecuteResult executeResult) {
        // Scenes 1 and 2 use the V2 builder when the "lv" version is supported and the older one
        // otherwise; scene 3 ignores that check. Any other scene returns an empty but non-null
        // Bundle, which setDataAndCallback stores and reports as success; scene 0, for example,
        // ends with status 200.
        if (sceneType == 1) {
            if (mMirafenTemplate == null) {
                mMirafenTemplate = new HotelSuggestionTemplate();
            }
            if (VersionSupportUtils.isVersionSupported(mContext, "lv")) {
                return mMirafenTemplate.wrapperSuggestionTempV2(mContext, aieId, hotelSuggestionParams, sceneType, executeResult);
            } else {
                return mMirafenTemplate.wrapperSuggestionTemp(mContext, aieId, hotelSuggestionParams, sceneType, executeResult);
            }
        } else if (sceneType == 2) {
            if (mDesktopTemplate == null) {
                mDesktopTemplate = new HotelSuggestionTemplate();
            }
            if (VersionSupportUtils.isVersionSupported(mContext, "lv")) {
                return mDesktopTemplate.wrapperSuggestionTempV2(mContext, aieId, hotelSuggestionParams, sceneType, executeResult);
            } else {
                return mDesktopTemplate.wrapperSuggestionTemp(mContext, aieId, hotelSuggestionParams, sceneType, executeResult);
            }
        } else if (sceneType == 3) {
            if (mBlueVTemplate == null) {
                mBlueVTemplate = new HotelSuggestionBlueVTemplate();
            }
            return mBlueVTemplate.wrapperSuggestionTemp(mContext, aieId, hotelSuggestionParams, sceneType, executeResult);
        } else {
            return new Bundle();
        }
    }

    /**
     * Only scenes 1 to 3 are mapped. The matching template field must not be null at call time,
     * since nothing here creates it.
     */
    public HotelSuggestionUiParams getTemplateParam(int scene) {
        if (scene == 1) {
            return mMirafenTemplate.getUiParams();
        } else if (scene == 2) {
            return mDesktopTemplate.getUiParams();
        } else if (scene == 3) {
            return mBlueVTemplate.getUiParams();
        }
        return null;
    }
}
