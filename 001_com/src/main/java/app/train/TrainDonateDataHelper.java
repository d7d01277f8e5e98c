/*
 * Sends a train business status to the donation service. sendDonateData posts a task to the IO
 * thread from IThread. The task builds a JSON object from a DonateData that holds the status, the
 * business type, a card id of "-1" and the card id list. It then hands that object to
 * WdBusinessService.donateData, but only when TrainRecvService has a business wrapper. The outcome
 * comes back through an IntentionCallback and is only logged.
 */
package app.train;

import android.content.Context;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper;
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper;
import com.vivo.assistant.datachannel.donate.DonateData;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.train.suggestion.TrainRecvService;

import java.util.List;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import task.SafeRunnable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 火车业务数据捐献类
 */

public class TrainDonateDataHelper {

    public static void sendDonateData(final Context context,final int status,final List<String> cardIdList,final String bizType) {
        // Runs off the caller's thread, so the call returns before the data is built or sent.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                JSONObject data = buildDonateData(status,cardIdList,bizType);

                // With no wrapper the donation is dropped and only logged; nothing retries it.
                if (TrainRecvService.getInstance().getWdBusinessWrapper() == null) {
                    JoviLog.debug("TrainDonateDataHelper", "donateData wdBusinessWrapper is null");
                } else {
                    IntentionKitHelper.IntentionCallback callback1 = new IntentionKitHelper.IntentionCallback() {
                        @Override
                        public void onFailure(String errMsg) {
                            JoviLog.debug("TrainDonateDataHelper", "donateData onFailure:" + errMsg);
                        }

                        @Override
                        public void onSuccess(RecResponseWrapper recResponseWrapper) {
                            JoviLog.debug("TrainDonateDataHelper", "donateData onSuccess resp:" + recResponseWrapper.getCode() + ",msg:" +
                                    recResponseWrapper.getMsg() + ",businesId:" + recResponseWrapper.getBusinessId() + " data:" + recResponseWrapper.getData());
                        }
                    };
                    WdBusinessService.donateData(context, data, callback1);
                }
            }
        });
    }

    // the train module's name for sendDonateData
    public static void donateData(Context context, int status, List<String> cardIdList, String bizType) {
        sendDonateData(context, status, cardIdList, bizType);
    }

    /**
     * Takes a raw List and forwards it unchecked to buildDonateJson, so elements that are not
     * Strings are not rejected here.
     */
    public static JSONObject buildDonateData(int status, List cardIdList, String bizType) {
        return buildDonateJson(status,cardIdList,bizType);
    }

    public static JSONObject buildDonateJson(int status, List<String> cardIdList, String bizType) {
        JSONObject data = null;
        DonateData donateERPData = new DonateData();
        donateERPData.setStatus(status);
        donateERPData.setBizType(bizType);
        // The single card id is fixed at "-1"; the real card ids travel in the list instead.
        donateERPData.setCardId("-1");
        donateERPData.setCardIdList(cardIdList);

        try {
            // The object is serialized with Gson and reparsed into a JSONObject; if that parse
            // fails, the error is logged and null is returned.
            data = new JSONObject(GsonTool.toJson(donateERPData));
        } catch (JSONException e) {
            JoviLog.error("TrainDonateDataHelper", "buildDonateData e:" + e.getMessage());
        }
        return data;
    }

}
