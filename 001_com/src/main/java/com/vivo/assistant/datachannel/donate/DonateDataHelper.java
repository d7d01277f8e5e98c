/*
 * Builds a donation payload from a status, card id, business id and source package, and sends it
 * off the calling thread. buildDonateData fills a DonateData object, serializes it with GsonTool
 * and parses that text back into a JSONObject; buildDonateJson simply forwards to it.
 * sendDonateData posts an IO task that builds the payload and hands it to
 * WdBusinessService.donateData, whose callback only logs the outcome.
 */
package com.vivo.assistant.datachannel.donate;

import android.content.Context;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper;
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper;

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import task.SafeRunnable;

import org.json.JSONException;
import org.json.JSONObject;

public class DonateDataHelper {

    /**
     * Returns exactly what buildDonateData returns, including null when building the JSON fails.
     */
    public static JSONObject buildDonateJson(int status, String cardId, String businessId, String srcPkg) {
        return buildDonateData(status, cardId, businessId, srcPkg);
    }

    public static JSONObject buildDonateData(int status, String cardId, String businessId, String srcPkg) {
        DonateData donateData = new DonateData();
        donateData.setStatus(status);
        donateData.setBizType(businessId);
        donateData.setCardId(cardId);

        try {
            JSONObject extrasJo = new JSONObject();
            extrasJo.put("srcPkg", srcPkg);
            // Extras is passed as the text of a JSON object, for example {"srcPkg":"a.b"}, so the
            // source package travels inside one string field rather than as a nested object.
            donateData.setExtras(extrasJo.toString());

            String donateDataJsonString = GsonTool.toJson(donateData);
            // The Gson text is parsed again so callers get an org.json object whose keys follow
            // how Gson serializes DonateData.
            return new JSONObject(donateDataJsonString);
        } catch (JSONException e) {
            JoviLog.error("DonateDataHelper", "buildDonateData e:" + e.getMessage());
        }
        // Reached only after a JSONException was caught, so callers can receive null.
        return null;
    }

    public static void sendDonateData(Context context, int status, String cardId, String businessId, String srcPkg) {

        // The work runs as an IO task from the registered IThread service, so this method returns
        // before the payload is built or sent.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {

                JoviLog.debug("DonateDataHelper", "donateData status:" + status
                        + ",cardId:" + cardId
                        + ",zizType:" + businessId
                        + ",surPkg:" + srcPkg);

                JSONObject donateData = buildDonateJson(status, cardId, businessId, srcPkg);

                // The outcome arrives later through the callback, and both branches only log, so
                // nothing reaches the caller of sendDonateData.
                WdBusinessService.donateData(context, donateData, new IntentionKitHelper.IntentionCallback() {
                    @Override
                    public void onSuccess(RecResponseWrapper responseWrapper) {
                        JoviLog.debug("DonateDataHelper", "donateData onSuccess"
                                + " resp:" + responseWrapper.getCode()
                                + ",msg:" + responseWrapper.getMsg()
                                + ",businesId:" + responseWrapper.getBusinessId()
                                + " data:" + responseWrapper.getData());
                    }

                    @Override
                    public void onFailure(String errorReason) {
                        JoviLog.debug("DonateDataHelper", "donateData onFailure:" + errorReason);
                    }
                });
            }
        });
    }
}
