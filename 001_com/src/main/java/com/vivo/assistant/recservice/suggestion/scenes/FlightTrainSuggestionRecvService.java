/*
 * Supplies flight and train suggestion card data to combo widgets and handles taps that open a
 * travel app. Widget 2x1 and 2x2 calls and the copilot wrapper parse the skill-params JSON and let
 * a lazily created template build the bundle. They then attach the bundle to the bean under a key
 * chosen by scene type and platform version, and report a status through the callback. The
 * template instance is shared state: a later jump reads the UI params left by the last bundle
 * build, and does nothing if no build has happened yet.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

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
import com.vivo.assistant.recservice.suggestion.template.FlightTrainSuggestionBlueVTemplate;
import com.vivo.assistant.recservice.suggestion.template.FlightTrainSuggestionParams;
import com.vivo.assistant.recservice.suggestion.template.FlightTrainSuggestionUiParams;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.log3.JoviLog;
import app.log3.QuickAppsHelper;

public class FlightTrainSuggestionRecvService {
    private static final String TAG = "FlightTrainSuggestionRecvService";
    private Context mContext;
    /**
     * Created on the first data request and then reused; dynamincJump needs it to exist and reads
     * its UI params.
     */
    private FlightTrainSuggestionBlueVTemplate mSuggestionLvTemplate;

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public String getServiceId() {
            return "flightTrainSuggestion";
        }

        @Override
        public void enable() {
            super.enable();
            JoviLog.debug(TAG, "enable ");
        }

        @Override
        public void disable(int sceneType, CombWdBean bean) {
            super.disable(sceneType, bean);
            JoviLog.debug(TAG, "disable ");
        }

        @Override
        public void getBusiness2X1TempData(String serviceTitle, CombWdBean bean, String currentSkillParams, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X1TempData " + bean.toString());
            String aieId = WdBusinessService.getAieId(bean.getUniqueId());
            setDataAndCallback(aieId, bean, currentSkillParams, callback, serviceTitle);
        }

        @Override
        public void getBusiness2X2TempData(String serviceTitle, CombWdBean bean, String currentSkillParams, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X2TempData " + bean.toString());
            String aieId = WdBusinessService.getAieId(bean.getUniqueId());
            setDataAndCallback(aieId, bean, currentSkillParams, callback, serviceTitle);
        }

        @Override
        public void getBusiness4X2TempData(String serviceTitle, CombWdBean combWdBean, String currentSkillParams, IBusinessCallback callback) {

        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean bean) {
            return true;
        }

        @Override
        public void onDynamicJump(int sceneType, String skillParams) {
            // Widget jumps and copilot jumps share dynamincJump.
            dynamincJump(sceneType, skillParams);
        }

        @Override
        public void onCombWidgetCreate(int cardSize, CombWdBean bean) {
            super.onCombWidgetCreate(cardSize, bean);
        }

        @Override
        public void onCombWidgetResume(int cardSize, CombWdBean bean) {
            super.onCombWidgetResume(cardSize, bean);
        }

        @Override
        public void onCombWidgetDestroy(int cardSize, CombWdBean bean) {
            super.onCombWidgetDestroy(cardSize, bean);
        }


        @Override
        public boolean isEnabled() {
            return super.isEnabled();
        }

        @Override
        public boolean isLazyLoading() {
            return true;
        }
    });

    private ICopilotWrapper copilotWrapper = new ICopilotWrapper() {
        @Override
        public void getBusinessTempData(@Nullable String s, @Nullable CombWdBean combWdBean, @Nullable String currentSkillParams, @Nullable IBusinessCallback iBusinessCallback) {
            // Uses this class's own getAieId, which splits on '|', instead of the
            // WdBusinessService helper the widget path calls.
            String aieId = getAieId(combWdBean.getUniqueId());
            setDataAndCallback(aieId, combWdBean, currentSkillParams, iBusinessCallback, s);
        }

        @Override
        public void onDynamicJump(int sceneType, @Nullable String skillParams) {
            JoviLog.debug(TAG, "onDynamicJump " + skillParams);
            dynamincJump(sceneType, skillParams);
        }
    };

    /**
     * Builds a search for the route last shown on the card, taking the cities, date and type from
     * the template's current UI params. It then tries the app link and, if startApp reports
     * failure, opens the quick-app link instead.
     */
    private void dynamincJump(int sceneType, String skillParams) {
        if (mSuggestionLvTemplate == null) {
            JoviLog.error(TAG, "onDynamicJump mSuggestionLvTemplate is null");
            return;
        }
        FlightTrainSuggestionUiParams uiParams = mSuggestionLvTemplate.getUiParams();
        JoviLog.debug(TAG, "onDynamicJump " + skillParams + " uiParams " + uiParams);

        String startCity = uiParams.getStartCity();
        String endCity = uiParams.getEndCity();
        // The check-in time is formatted as year-month-day digits.
        String checkInTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(uiParams.getCheckInTime());

        // Scene type 3 always searches from today instead of the stored check-in date.
        if (sceneType == 3) {
            checkInTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(Calendar.getInstance().getTimeInMillis());
        }
        int type = uiParams.getType();
        String searchType = mSuggestionLvTemplate.changeAieTypeToSearchType(type);

        // The app and quick-app URLs are read from getUiParams() only after getDpUrl has run.
        mSuggestionLvTemplate.getDpUrl(startCity, endCity, checkInTime, searchType);

        if (!startApp(mContext, mSuggestionLvTemplate.getUiParams().getAppUrl())) {
            JoviLog.debug(TAG, "startApp fail");
            QuickAppsHelper.startQuickAppByUrl(mContext, mSuggestionLvTemplate.getUiParams().getQuickUrl());
        } else {
            JoviLog.error(TAG, "startApp fail");
        }
    }

    public FlightTrainSuggestionRecvService(Context context) {
        this.mContext = context;
        JoviLog.debug(TAG, "FlightTrainSuggestionRecvService init");
    }

    /**
     * Returns the part before the first '|', so "A|B" gives "A", and null or empty input gives "".
     * For the input "|", split drops the trailing empty strings and returns an empty array, so the
     * whole string "|" is returned.
     */
    private String getAieId(String uniqueId) {
        if (TextUtils.isEmpty(uniqueId)) {
            return "";
        }

        String[] split = uniqueId.split("\\|");
        String id = null;
        if (split.length > 0) {
            id = split[0];
        } else {
            id = uniqueId;
        }

        return id;
    }

    /**
     * An empty aieId calls the callback directly with 600. Every other outcome goes through
     * ResultDispatcher with the LvExecuteResult the template may have filled, and a null parse
     * result or one without uiParams ends with 601.
     */
    private void setDataAndCallback(String aieId, CombWdBean bean, String currentSkillParams, IBusinessCallback callback, String serviceTitle) {
        if (TextUtils.isEmpty(aieId)) {
            callback.businessCallback(600, "aieId is empty", aieId);
            return;
        }

        JoviLog.debug(TAG, "skillParmas:" + currentSkillParams + " " + this);
        LvExecuteResult result = new LvExecuteResult();

        FlightTrainSuggestionParams data = GsonTool.fromJson(currentSkillParams, FlightTrainSuggestionParams.class);

        if(data == null || data.getUiParams() == null){
            JoviLog.debug(TAG, "skillParmas fromJson is null");
            result.update(601,"skillParmas fromJson is null,card scene type is "+ bean.sceneType);
            ResultDispatcher.INSTANCE.dispatchResultWithDefault(result, callback, aieId, 601,"skillParmas fromJson is null,card scene type is "+ bean.sceneType);
            return;
        }

        Bundle bundle = wrapperSuggestionData(aieId, data, serviceTitle, bean, result);
        if (bundle != null) {

            // The key follows the same split as wrapperSuggestionData. Scene type 3 gets TEMP_JSON
            // from the older builder. Other scenes get TEMP_FIXED from the V2 builder when lv is
            // supported, and TEMP_NORMAL otherwise.
            if(bean.sceneType==3){
                bean.setBundle("TEMP_JSON", bundle);
            } else {
                if(!VersionSupportUtils.isVersionSupported(mContext,"lv")){
                    bean.setBundle("TEMP_NORMAL", bundle);
                }else{
                    bean.setBundle("TEMP_FIXED",bundle);
                }
            }
            ResultDispatcher.INSTANCE.dispatchResultWithDefault(result, callback, aieId, 200, "SUCCESS");
            return;
        }

        // A null bundle is never reported as success: a result the template left at 200 becomes
        // 502, while an error code it set is kept.
        if(result.getCode() == 200){
            result.update(502,"bundle is null,card scene type is "+ bean.sceneType);
        }
        ResultDispatcher.INSTANCE.dispatchResultWithDefault(result, callback, aieId, 502,"bundle is null,card scene type is "+ bean.sceneType);

    }

    /**
     * Returns false for an empty URL or when no activity resolves the VIEW intent, so the caller
     * can fall back instead of getting ActivityNotFoundException.
     */
    private static boolean startApp(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK allows starting from a non-activity context, and together with CLEAR_TASK it
        // clears any existing task of the target first.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    private Bundle wrapperSuggestionData(String aieId, FlightTrainSuggestionParams currentSkillParams, String serviceTitle, CombWdBean combWdBean, LvExecuteResult result) {
        // The template is assigned only here and is created on the first request.
        if (mSuggestionLvTemplate == null) {
            mSuggestionLvTemplate = new FlightTrainSuggestionBlueVTemplate();
        }
        // The V2 builder is used only on supported lv platforms outside scene type 3.
        if (VersionSupportUtils.isVersionSupported(mContext, "lv") && combWdBean.sceneType != 3) {
            return mSuggestionLvTemplate.wrapperSuggestionTempV2(mContext, aieId, currentSkillParams, serviceTitle, combWdBean, result);
        } else {
            return mSuggestionLvTemplate.wrapperSuggestionTemp(mContext, aieId, currentSkillParams, serviceTitle, combWdBean, result);
        }
    }
}
