/*
 * Builds the JSON payload for a donate request and queues the request for IO work. donateData
 * wraps its arguments in a DonateDataTask and posts it through the IThread service. When it runs,
 * the task calls createDonateJson, which serializes a DonateData bean with Gson and parses the
 * result into a JSONObject.
 */
package app.flight.sms;

import android.content.Context;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.DonateData;

import log.AppLog;
import app.service2.SdkServiceRegistry;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class DonateDataHelper {


    /**
     * Raw-List entry point that DonateDataTask calls with its untyped cardIds; it forwards
     * unchanged.
     */
    public static JSONObject createDonateJson(int donateType, List cardIdList, String bizType, String extra) {
        return buildDonateJson(donateType, cardIdList, bizType, extra);
    }


    public static JSONObject buildDonateJson(int donateType, List<String> cardIdList, String bizType, String extra) {
        DonateData donateData = new DonateData();
        donateData.setStatus(donateType);
        donateData.setBizType(bizType);
        // The single card id is fixed at "-1"; the real ids travel in cardIdList.
        donateData.setCardId("-1");
        donateData.setCardIdList(cardIdList);
        donateData.setExtras(extra);
        // Stays null if the Gson output cannot be parsed, and callers receive that null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonTool.toJson(donateData));
        } catch (JSONException e) {
            AppLog.error("DonateDataHelper", "buildDonateData e:" + e.getMessage());
        }
        return jsonObject;
    }

    public static void donateData(Context context, int donateType, List<String> cardIdList, String bizType, @NotNull String h5FilterWeb, String extra) {
        // h5FilterWeb becomes the task's source, which appears in every report the task and its
        // callback make.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new DonateDataTask(donateType, cardIdList, bizType, extra, context, h5FilterWeb));
    }


}
