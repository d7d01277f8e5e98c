/*
 * Receives broadcasts saying an SMS was analysed by one of two engines, reads the parsed data and
 * the message text from content providers, converts them to a SceneInfoEntity and republishes it
 * as a local "com.vivo.assistant.SMS_PARSER_OUT" broadcast. onReceive does the gating and
 * reporting on the calling thread, then hands queryNlpData, getSmsBody and the conversion to a CPU
 * task. queryNlpData writes businessName, which the conversion reads, so the query must run before
 * conversion within the same task.
 */
package com.vivo.assistant.services.info.daltetra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.auth.UiAuthUtils;

import com.calrorix.android.data.SmsEntity;
import com.calrorix.android.smscard.CardBase;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpBaseBean;
import com.vivo.assistant.services.info.InfoManagerService;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

import app.smsreport.SmsEngineReport;

import app.sms2.AiSmsUtil;
import app.sms2.SmsEntityConverter;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsAiCardReceiver extends BroadcastReceiver {
    /**
     * Set as a side effect of queryNlpData from the provider's "name" column and passed to both
     * converters; stays null when no NLP row is read. As an instance field it is shared by every
     * task this receiver object posts.
     */
    public String businessName = null;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!UiAuthUtils.isAiCardEnabled(context)) {
            JoviLog.debug("SmsAiCardReceiver", "!ModuleAuthUtils.isPermissionAndOpenSwitch,return");
            return;
        }
        int value = AiSmsUtil.getSupportValue(context);
        JoviLog.debug("SmsAiCardReceiver", "SmsAiCardReceiver value : " + value);
        // Support levels below 3 stop here, e.g. a value of 2 returns before the service is
        // registered or anything is reported.
        if (value < 3) {
            JoviLog.debug("SmsAiCardReceiver", "SmsAiCardReceiver not support smsAiCard,return");
            return;
        }
        final Bundle bundle = intent.getExtras();
        if (bundle == null) {
            JoviLog.debug("SmsAiCardReceiver", "SmsAiCardReceiver bundle is null");
            return;
        }
        // The intent data URI selects the engine branch; without it the receiver returns before
        // registering the service or reporting.
        final Uri engineUriType = intent.getData();
        final String uuid = intent.getStringExtra("v_uuid");
        JoviLog.debug("SmsAiCardReceiver", "SmsAiCardReceiver engineUriType : " + engineUriType + "---uuid : " + uuid);
        if (engineUriType == null) {
            return;
        }
        // Registration and the engine report happen for every type, but only "normal" broadcasts
        // go on to parsing.
        InfoManagerService.getInstance(context, 3).registerService(2);
        String type = bundle.getString("b_type");
        JoviLog.debug("SmsAiCardReceiver", "type : " + type);
        SmsEngineReport.reportSmsEngine(engineUriType.toString(), value + "", type, uuid);
        if ("normal".equals(type)) {
            // Provider queries and JSON parsing run off the receiver's thread in the CPU task
            // pool; bundle, context and the URI are captured as finals for that task.
            SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                @Override
                public void run() {
                    String smsUri = bundle.getString("sms_uri");
                    String nlpUri = bundle.getString("nlp_uri");
                    JoviLog.debug("SmsAiCardReceiver", "onReceive smsUri : " + smsUri + "---nlpUri : " + nlpUri);
                    String nlpData = "";
                    if (!TextUtils.isEmpty(nlpUri)) {
                        nlpData = queryNlpData(context, nlpUri);
                    }
                    String smsBody = "";
                    if (!TextUtils.isEmpty(smsUri)) {
                        smsBody = getSmsBody(context, smsUri);
                    }
                    // Engine "01" data is parsed as a JSON SmsEntity whose card is converted
                    // together with the SMS body; any exception in this branch is logged and no
                    // broadcast is sent.
                    if (engineUriType.toString().contains("v_message_scene://01")) {
                        try {
                            SmsEntity smsEntity = SmsEntity.fromJSON(nlpData);
                            if (smsEntity == null) {
                                JoviLog.debug("SmsAiCardReceiver", "smsEntity == null");
                                return;
                            }
                            JoviLog.debug("SmsAiCardReceiver", "smsEntity : " + smsEntity);
                            CardBase cardBase = smsEntity.getCardBase();
                            cardBase.setParent(smsEntity);
                            SceneInfoEntity sinfo = SmsEntityConverter.getInstance().convertTedCardToSmsEntity(context, cardBase, businessName, smsBody, uuid);
                            JoviLog.debug("SmsAiCardReceiver", "sceneInfoEntity : " + sinfo);
                            Intent intent = new Intent("com.vivo.assistant.SMS_PARSER_OUT");
                            intent.putExtra("SceneInfoEntity", sinfo);
                            LocalBroadcastManager.getInstance(VivoAssistantApplication.getAppFrameApplication().getApplicationContext()).sendBroadcast(intent);
                        } catch (Exception e) {
                            JoviLog.error("SmsAiCardReceiver", "onReceive TED_ENGINE JSONException:" + e.getMessage());
                        }
                    } else if (engineUriType.toString().contains("v_message_scene://02")) {
                        try {
                            // A null or empty nlpData becomes "", which JSONObject rejects with
                            // JSONException, so no broadcast is sent.
                            JSONObject dataJson = new JSONObject(nlpData == null ? "" : nlpData);
                            JoviLog.debug("SmsAiCardReceiver", "BJ_AI_ENGINE dataJson : " + dataJson);
                            // The top-level "scene" (0 when absent) is passed to fromJSON, which
                            // hands it to the bean factory along with the "nlp" field.
                            AiNlpBaseBean aiNlpBaseBean = AiNlpBaseBean.fromJSON(dataJson.toString(), dataJson.optInt("scene"));
                            if (aiNlpBaseBean == null) {
                                JoviLog.debug("SmsAiCardReceiver", "aiNlpBaseBean is null , return");
                                return;
                            }
                            // The message text read from the SMS provider rides on the bean into
                            // the converter.
                            aiNlpBaseBean.setSmsBody(smsBody);
                            SceneInfoEntity sinfo = SmsEntityConverter.getInstance().convertAiNlpToSmsEntity(context, aiNlpBaseBean, businessName, uuid);
                            JoviLog.debug("SmsAiCardReceiver", "sceneInfoEntity : " + sinfo);
                            Intent intent = new Intent("com.vivo.assistant.SMS_PARSER_OUT");
                            intent.putExtra("SceneInfoEntity", sinfo);
                            LocalBroadcastManager.getInstance(VivoAssistantApplication.getAppFrameApplication().getApplicationContext()).sendBroadcast(intent);
                        } catch (JSONException e2) {
                            JoviLog.error("SmsAiCardReceiver", "onReceive BJ_AI_ENGINE JSONException:" + e2.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the first row of the NLP URI, taking column 0 ("sms_nlp") as the result and column 1
     * ("name") into businessName. Returns "" for an empty URI but null when the query throws or
     * finds no row, so callers must handle both.
     */
    public final String queryNlpData(Context context, String nlpUri) {
        if (TextUtils.isEmpty(nlpUri)) {
            return "";
        }
        String str = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(nlpUri), new String[]{"sms_nlp", "name"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                str = cursor.getString(0);
                businessName = cursor.getString(1);
            }
            JoviLog.debug("SmsAiCardReceiver", "queryNlpProvider mBusinessName : " + businessName + "---mNlpData : " + str);
        } catch (Exception e) {
            JoviLog.error("SmsAiCardReceiver", "queryNlpProvider:" + e.getMessage());
        } finally {
            // Closing in finally releases the cursor even after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return str;
    }

    /**
     * Returns the first row's "content" value (index 5 in this projection), or "" when the query
     * finds no row or throws.
     */
    public final String getSmsBody(Context context, String smsUri) {
        String content = "";
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(smsUri), new String[]{"thread_id", "date", "sub_id", "number", "name", "content"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                content = cursor.getString(5);
                JoviLog.debug("SmsAiCardReceiver", "getSmsBody content = " + content);
            }
        } catch (Exception e) {
            JoviLog.error("SmsAiCardReceiver", "getSmsBody exception:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return content;
    }
}
