/*
 * Builds a recommendation card described in JSON and returns it in a Bundle. wrapperSuggestionTemp
 * parses the skill JSON into RecommendationSkillParams and validates it. It then starts an object
 * with the card id, protocol version 1 and a layout parsed from a layout resource. Three helpers
 * each attach one array: dataProtocol with logo, text and button entries, clickProtocol with a
 * deeplink, and functionProtocol with font settings. The helpers share mContext, so
 * wrapperSuggestionTemp must set it before any of them run.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.recservice.inflater.VCardInflater;

import app.service2.SdkServiceRegistry;

import app.log3.ButtonUtils;
import app.log3.JoviLog;
import app.log3.MixTextViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendationJsonTemplate extends AbstractTemplate {

    private static final String TAG = "RecommendationJsonTemplate";
    /**
     * Read by the helpers for string resources and assigned only in wrapperSuggestionTemp, so that
     * method has to run first.
     */
    private Context mContext;

    /**
     * Entries are keyed by the view ids "iv_logo", "tv_content" and "bottom_query", and the same
     * ids are reused in the click and function arrays, so a rename must be made in every one of
     * them. A JSON error is logged and leaves cardData without a dataProtocol key.
     */
    private void assembleCard22ContentData(String title, JSONObject cardData){
        try {
            JSONArray protocols = new JSONArray();
            JSONObject logoData = new JSONObject();
            logoData.put("id", "iv_logo");
            logoData.put("type", "local_icon");
            logoData.put("pkgname", "com.vivo.assistant");
            logoData.put("resPath", "copilot_floatball_new");
            logoData.put("minResPath", "copilot_floatball_min");
            JSONObject contentData = new JSONObject();
            contentData.put("id", "tv_content");
            contentData.put("type", "text");
            contentData.put("textValue", title);
            JSONObject buttonData = new JSONObject();
            buttonData.put("id", "bottom_query");
            buttonData.put("type", "text");
            buttonData.put("textValue", mContext.getString(R.string.query_copilot));
            protocols.put(logoData);
            protocols.put(contentData);
            protocols.put(buttonData);
            cardData.put("dataProtocol", protocols);
        } catch (Exception e) {
            JoviLog.error(TAG, "assemble card content data error", e);
        }
    }

    /**
     * The array gets one entry, for "rootview", and its target is the dp deeplink that
     * wrapperSuggestionTemp passes in.
     */
    private void assembleClickData(JSONObject cardData, String deeplink){
        try {
            JSONArray protocols = new JSONArray();
            JSONObject buttonClick = new JSONObject();
            buttonClick.put("id", "bottom_query");
            buttonClick.put("jumpType", "deeplink");
            buttonClick.put("pkgName", "com.vivo.ai.copilot");
            buttonClick.put("url", deeplink);
            JSONObject allClick = new JSONObject();
            allClick.put("id", "rootview");
            allClick.put("jumpType", "deeplink");
            allClick.put("pkgName", "com.vivo.ai.copilot");
            allClick.put("url", deeplink);
            protocols.put(allClick);
            cardData.put("clickProtocol", protocols);
        } catch (Exception e) {
            JoviLog.error(TAG, "assemble clickData error", e);
        }
    }

    /**
     * Entries address "tv_content" and "bottom_query", the same ids used in dataProtocol.
     */
    private void assembleFunctionData(JSONObject cardData) {
        try {
            JSONArray protocols = new JSONArray();
            // 内容区使用中粗体
            MixTextViewUtils.addTypefaceOp(protocols, "tv_content", "sans-serif-semibold");
            // 按钮设置字重
            ButtonUtils.addFontWeightArg(protocols, "bottom_query", 70);
            cardData.put("functionProtocol", protocols);
        } catch (Exception e) {
            JoviLog.error(TAG, "assemble function data error", e);
        }
    }

    /**
     * The first missing piece is logged and ends the check: the object, its skill and UI parts,
     * both deeplinks and the title. TextUtils.isEmpty treats null and "" alike.
     */
    private boolean isSkillParamsValid(RecommendationSkillParams serviceInfoV5) {
        if(serviceInfoV5 == null) {
            JoviLog.d(TAG, "isSkillParamsValid serviceInfoV5 is null");
            return false;
        }
        if (serviceInfoV5.getSkillParams() == null) {
            JoviLog.d(TAG, "isSkillParamsValid getSkillParams is null");
            return false;
        }
        if (serviceInfoV5.getUiParams() == null) {
            JoviLog.d(TAG, "isSkillParamsValid getUiParams is null");
            return false;
        }
        RecommendationSkillParams.SkillParams skillParams = serviceInfoV5.getSkillParams();
        if (TextUtils.isEmpty(skillParams.getDp())) {
            JoviLog.d(TAG, "isSkillParamsValid dp invalid");
            return false;
        }
        if(TextUtils.isEmpty(skillParams.getButtonDeeplink())) {
            JoviLog.d(TAG, "isSkillParamsValid Button dp invalid");
            return false;
        }
        if(TextUtils.isEmpty(serviceInfoV5.getUiParams().getTitle())) {
            JoviLog.d(TAG, "isSkillParamsValid title is null");
            return false;
        }
        return true;
    }

    /**
     * templateId carries the skill params as JSON text. When validation fails, the method reports
     * code 607 to result and returns null. Otherwise it returns a Bundle holding cardId and, under
     * "cardData", the serialized JSON.
     */
    public Bundle wrapperSuggestionTemp(Context context, String cardId, String appName, String templateId,
                                               LvExecuteResult result) {
        this.mContext = context;
        // A null context falls back to the application context taken from the SDK registry.
        if (context == null) {
            this.mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        }
        RecommendationSkillParams tipInfoData = GsonTool.fromJson(templateId, RecommendationSkillParams.class);
        if(!isSkillParamsValid(tipInfoData)) {
            JoviLog.d(TAG, "wrapperSuggestionTemp tipInfoData is null");
            result.update(607, "skill params is invalid");
            return null;
        }
        JSONObject cardTemplate = VCardInflater.parseLayout(mContext, R.layout.json_recommendation);
        Bundle cardData = new Bundle();
        try {
            JSONObject jData = new JSONObject();
            jData.put("cardId", cardId);
            jData.put("protocolVersion", 1);
            jData.put("layoutProtocol", cardTemplate);
            assembleCard22ContentData(tipInfoData.getUiParams().getTitle(), jData);
            JoviLog.d(TAG, "url = "+tipInfoData.getSkillParams().getDp());
            assembleClickData(jData, tipInfoData.getSkillParams().getDp());
            assembleFunctionData(jData);
            cardData.putString("cardId", cardId);
            cardData.putString("cardData", jData.toString());
            JoviLog.verbose(TAG, "whole card data: " + jData);
        } catch (Exception e) {
            JoviLog.error(TAG, "assemble recommend card data fail", e);
        }
        return cardData;
    }

}
