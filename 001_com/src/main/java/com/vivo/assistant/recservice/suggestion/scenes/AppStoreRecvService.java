/*
 * Supplies app-store card templates from two entry points. The WdBusinessWrapper service handles
 * 2x1 and 2x2 requests with source "lv", and a copilot lambda uses source "copilot"; both go into
 * setDataAndCallback. For aieIds other than two exempt ones, that method parses the JSON skill
 * param into AppStoreParams and requires an area name. It then builds a Bundle with
 * AppStoreTemplate, choosing the fixed or normal variant from version support for the source,
 * attaches it and reports a status code via ResultDispatcher. The template is created lazily and
 * shared by both entry points.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ICopilotWrapper;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.data.scene.AppStoreParams;
import com.vivo.assistant.recservice.suggestion.template.AppStoreTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.log3.JoviLog;

/**
 * 应用商店.
 */
@Keep
public class AppStoreRecvService {

    private static final String TAG = "AppStoreRecvService";
    /**
     * Created in the constructor; it tags requests with source "copilot", so isFixedTempSupported
     * is checked against that key rather than "lv".
     */
    private ICopilotWrapper copilotWrapper;
    private Context mContext;
    private AppStoreTemplate mSuggestionLvTemplate;

    public AppStoreRecvService(Context context) {
        this.mContext = context;
        copilotWrapper = (cardType, cardData, skillParam, callback) -> {
            JoviLog.debug(TAG, "getCopilotTempData " + cardData.toString() + ", skillParam:" + skillParam);
            String aieId = WdBusinessService.getAieId(cardData.getUniqueId());
            setDataAndCallback(aieId, cardData, skillParam, callback, "copilot");
        };
    }

    /**
     * Service id "app_store"; every card is accepted, and both overridden sizes take the same path
     * with source "lv".
     */
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE =
            new WdBusinessWrapper(new WdBusinessService() {

                @Override
                public String getServiceId() {
                    return "app_store";
                }

                @Override
                public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
                    return true;
                }

                @Override
                public void getBusiness2X1TempData(String cardId, CombWdBean cardData,
                                                   String paramsForNLU,
                                                   IBusinessCallback callback) {
                    JoviLog.debug(TAG, "getBusiness2X1TempData " + cardData.toString()
                            + ", skillParam:" + paramsForNLU);
                    String aieId = WdBusinessService.getAieId(cardData.getUniqueId());
                    // Card size has no effect here: 2x1 and 2x2 produce identical calls.
                    setDataAndCallback(aieId, cardData, paramsForNLU, callback, "lv");
                }

                @Override
                public void getBusiness2X2TempData(String cardId, CombWdBean cardData,
                                                   String paramsForNLU,
                                                   IBusinessCallback callback) {
                    JoviLog.debug(TAG, "getBusiness2X2TempData " + cardData.toString() + ", skillParam:"
                            + paramsForNLU);
                    String aieId = WdBusinessService.getAieId(cardData.getUniqueId());
                    setDataAndCallback(aieId, cardData, paramsForNLU, callback, "lv");
                }

            });

    /**
     * 新模块不需要查询地区
     *
     * @param aieId aieId
     * @return true/false
     */
    private boolean isNewPhoneAppRecommended(String aieId) {
        // Only these two exact aieId values skip skill-param parsing and the area check; every
        // other id goes through them.
        return TextUtils.equals(aieId, "100390")
                || TextUtils.equals(aieId, "100391");
    }

    /**
     * 设置模版数据,并回调.
     */
    private void setDataAndCallback(String aieId, CombWdBean cardData,
                                    String skillParam, IBusinessCallback callback, String from) {
        JoviLog.debug(TAG, "setDataAndCallback data:" + cardData + " aieId:" + aieId + " skillParam:" + skillParam);
        // Code 600 ends the call before any parsing, leaving the card untouched.
        if (TextUtils.isEmpty(aieId)) {
            JoviLog.debug(TAG, "aieId is empty");
            ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        // Stays null for the two exempt aieIds, so the template receives null params on that path.
        AppStoreParams params = null;
        // 新模块不需要查询地区
        if (!isNewPhoneAppRecommended(aieId)) {
            // Non-exempt ids need a skill param; a missing one returns 601.
            if (TextUtils.isEmpty(skillParam)) {
                JoviLog.debug(TAG, "skillParma is empty");
                ResultDispatcher.instance.invokeCallback(callback, 601,
                        "skill params is empty", aieId);
                return;
            }
            // A null parse result, a missing skillParams object, or an empty area name all end
            // with 603.
            params = GsonTool.fromJson(skillParam, AppStoreParams.class);
            if (params == null || params.getSkillParams() == null
                    || TextUtils.isEmpty(params.getSkillParams().getAreaName())) {
                JoviLog.debug(TAG, "change to data failed");
                ResultDispatcher.instance.invokeCallback(callback, 603,
                        "chang to data failed", aieId);
                return;
            }
            // aieId 100282 is rejected with 621 only when fixed templates are supported for the
            // source; older hosts still build the normal template for it.
            if (VersionSupportUtils.isFixedTempSupported(mContext, from) && TextUtils.equals(aieId, "100282")) {
                JoviLog.debug(TAG, "service taken down");
                ResultDispatcher.instance.invokeCallback(callback, 621,
                        "service taken down", aieId);
                return;
            }
        }

        // A null Bundle from the template gives 502 and leaves the card's bundles and switch key
        // unchanged.
        Bundle extras = wrapperSuggestionData(aieId, params, cardData, from);
        if (extras != null) {
            // Repeats the check used in wrapperSuggestionData, so the bundle key matches the
            // template variant that produced it.
            if (VersionSupportUtils.isFixedTempSupported(mContext, from)) {
                cardData.setBundle("TEMP_FIXED", extras);
            } else {
                cardData.setBundle("TEMP_NORMAL", extras);
            }
            // The two exempt ids get a different switch key from all other app-store cards.
            if (isNewPhoneAppRecommended(aieId)) {
                cardData.getExtra().putString("switch_key", "use_skill_select");
            } else {
                cardData.getExtra().putString("switch_key", "personalized_recommendation_select");
            }
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
            return;
        }
        ResultDispatcher.instance.invokeCallback(callback, 502, "bundle is empty", aieId);
    }


    /**
     * The fixed variant also receives cardData; the normal variant builds from aieId and params
     * alone.
     */
    private Bundle wrapperSuggestionData(String aieId, AppStoreParams skillParam, CombWdBean cardData, String from) {
        if (mSuggestionLvTemplate == null) {
            mSuggestionLvTemplate = new AppStoreTemplate();
        }
        if (VersionSupportUtils.isFixedTempSupported(mContext, from)) {
            return mSuggestionLvTemplate.wrapperFixedButlerTemp(mContext, aieId, skillParam, cardData);
        }
        return mSuggestionLvTemplate.wrapperSuggestionTemp(mContext, aieId, skillParam);
    }


}
