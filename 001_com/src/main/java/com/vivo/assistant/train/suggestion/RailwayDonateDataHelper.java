/*
 * Serialises a list of RailwayBean into a DonateData JSON object. The object holds status,
 * bizType, a fixed cardId and the list as an extras string. donateData builds it on an IO thread
 * and hands it to WdBusinessService, but only when TrainRecvService has a business wrapper. The
 * outcome is only logged. buildDonateData returns null when serialisation throws.
 */
package com.vivo.assistant.train.suggestion;

import android.content.Context;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper;
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper;
import com.vivo.assistant.datachannel.donate.DonateData;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.vbs.beans.scene.train.protocol.RailwayBean;

import app.service2.SdkServiceRegistry;

import java.util.List;

import task.SafeRunnable;

import app.log3.JoviLog;

import org.json.JSONObject;

/**
 * Builds and donates railway ticket data.
 */
public class RailwayDonateDataHelper {
    private static final String TAG = "RailwayDonateDataHelper";

    public static final String AIE_DONATE_KEY = "aiengine.order.donate.version";
    public static final int CRGT_DATA = 100;
    public static final String DONATE_DATA_TYPE = "CRGT_V2";

    /**
     * The raw List is passed unchecked to buildDonateData, which treats its items as RailwayBean.
     */
    public static JSONObject getDonateData(int status, String bizType, List lists) {
        return buildDonateData(status, bizType, lists);
    }

    private static JSONObject buildDonateData(int status, String bizType, List<RailwayBean> list) {
        DonateData donateData = new DonateData();
        donateData.setStatus(status);
        donateData.setBizType(bizType);
        // Every payload uses cardId "-1".
        donateData.setCardId("-1");
        try {
            // A null or empty list yields a payload without extras rather than an empty array.
            if (list == null || list.size() == 0)
                return new JSONObject(GsonTool.toJson(donateData));
            donateData.setExtras(GsonTool.toJson(list));
            return new JSONObject(GsonTool.toJson(donateData));
        } catch (Exception e) {
            JoviLog.error(TAG, "buildDonateData e:" + e.getMessage());
        }
        return null;
    }

    public static void donateData(Context context, int status, String bizType, List<RailwayBean> list) {
        // The JSON is built when the IO task runs, so the list is read then, not at call time.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                JSONObject jsonObject = RailwayDonateDataHelper.getDonateData(status, bizType, list);
                JoviLog.debug(TAG, "donateData jsonObject = " + jsonObject);
                // The JSON is already built at this point; without a wrapper the task ends here
                // and nothing is donated.
                if (TrainRecvService.getInstance().getWdBusinessWrapper() == null) {
                    JoviLog.debug(TAG, "donateData wdBusinessWrapper is null");
                    return;
                }
                // Failure and success are only logged; there is no retry.
                WdBusinessService.donateData(context, jsonObject, new IntentionKitHelper.IntentionCallback() {
                    @Override
                    public void onFailure(String s) {
                        JoviLog.debug(TAG, "donateData onFailure:" + s);
                    }

                    @Override
                    public void onSuccess(RecResponseWrapper simpleIntentionResp) {
                        JoviLog.debug(TAG, "donateData onSuccess resp:"
                                + simpleIntentionResp.getCode()
                                + ",msg:" + simpleIntentionResp.getMsg()
                                + ",businesId:" + simpleIntentionResp.getBusinessId()
                                + " data:" + simpleIntentionResp.getData());
                    }
                });
            }
        });
    }
}
