/*
 * Serializable base for NLP results tied to an SMS. fromJSON builds a subtype through
 * ExpressData.createNlpBean from the "nlp" field, then copies the common top-level fields onto it.
 */
package com.vivo.assistant.services.info.daltetra.bean;

import android.text.TextUtils;

import java.io.Serializable;

import app.log3.JoviLog;

import org.json.JSONException;
import org.json.JSONObject;

import nlp.ExpressData;

public class AiNlpBaseBean implements Serializable{

    private static final String TAG = "AiNlpBaseBean";
    /**
     * Not read by fromJSON; set separately through setSmsBody.
     */
    private String smsBody;
    private int code;
    private String engineName;
    private int scene;
    private int subScene;
    private String engineBack;
    private String msgId;

    /**
     * Returns null for empty input or malformed JSON. Each common field is set only when its key
     * is present, so absent keys keep the defaults (0 for ints, null for strings). The scene
     * argument goes to the factory, and a "scene" key in the JSON is then also written onto the
     * bean through setScene.
     */
    public static AiNlpBaseBean fromJSON(String json,int scene) {
        JoviLog.debug(TAG, "AiNlpBaseBean fromJSON : " + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject dataJson = new JSONObject(json);
                // optString yields "" when "nlp" is missing, so the factory receives an empty
                // string rather than null.
                AiNlpBaseBean aiNlpBaseBean = ExpressData.createNlpBean(dataJson.optString("nlp"), scene);

                if (dataJson.has("msgId")) {
                    aiNlpBaseBean.setMsgId(dataJson.optString("msgId"));
                }
                if (dataJson.has("code")) {
                    aiNlpBaseBean.setCode(dataJson.optInt("code"));
                }
                if(dataJson.has("subScene")){
                    aiNlpBaseBean.setSubScene(dataJson.optInt("subScene"));
                }
                if(dataJson.has("scene")){
                    aiNlpBaseBean.setScene(dataJson.optInt("scene"));
                }
                if(dataJson.has("engine_name")){
                    aiNlpBaseBean.setEngineName(dataJson.optString("engine_name"));
                }
                if(dataJson.has("engine_back")){
                    aiNlpBaseBean.setEngineBack(dataJson.optString("engine_back"));
                }   
                return aiNlpBaseBean;

            } catch (JSONException e) {
                JoviLog.error(TAG, "AiNlpBaseBean fromJSON Exception:" + e.getMessage());
                return null;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getEngineBack() {
        return engineBack;
    }

    public String getEngineName() {
        return engineName;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getScene() {
        return scene;
    }

    public String getSmsBody() {
        return smsBody;
    }

    public int getSubScene() {
        return subScene;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEngineBack(String engineBack) {
        this.engineBack = engineBack;
    }

    public void setEngineName(String engineName) {
        this.engineName = engineName;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSmsBody(String smsBody) {
        this.smsBody = smsBody;
    }

    public void setSubScene(int subScene) {
        this.subScene = subScene;
    }
}
