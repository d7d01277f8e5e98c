/*
 * Runnable holding the arguments of one donate request. When run, it builds the payload, reports a
 * start event, and then sends the payload through WdBusinessService with a DonateDataCallback
 * bound to this task. The callback reads the same fields for its own reports.
 */
package app.flight.sms;

import android.content.Context;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.WdBusinessService;

import app.agreement.DataReporter;
import log.AppLog;
import task.SafeRunnable;

import java.util.List;

import org.json.JSONObject;

public class DonateDataTask extends SafeRunnable {


    public final int status;
    public final List cardIds;
    public final String bizType;
    public final String extras;
    public final Context context;
    public final String source;


    public DonateDataTask(int status, List cardIds, String bizType, String extras, Context context, String source) {
        this.status = status;
        this.cardIds = cardIds;
        this.bizType = bizType;
        this.extras = extras;
        this.context = context;
        this.source = source;
    }

    @Override
    public void catchRun() {
        JSONObject jsonObject = DonateDataHelper.createDonateJson(status, cardIds, bizType, extras);
        AppLog.debug("DonateDataHelper", "donateData jsonObject : " + jsonObject);

        // This local hides the extras field: it holds the card ids as JSON for reporting, while
        // the field's value goes into the payload.
        String extras = cardIds == null ? "" : GsonTool.toJson(cardIds);
        // Recorded with code 0 before the send, so every attempt leaves a report ahead of the
        // callback's.
        DataReporter.reportWidgetFailure(context, 9, 0, 0, "donateNorsabex"
                , "rec-order-eventNotify"
                , extras, bizType, source, 0L, 0);
        // jsonObject is passed on as-is, even when building it produced null.
        WdBusinessService.donateData(context, jsonObject, new DonateDataCallback(this));

    }
}
