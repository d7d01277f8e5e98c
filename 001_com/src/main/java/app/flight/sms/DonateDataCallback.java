/*
 * Receives the outcome of a donate request sent by DonateDataTask and reports it through
 * DataReporter.reportWidgetFailure with the tag "rec-order-eventNotify", the task's card ids as
 * JSON, its biz type and its source. A failure, a null response and any non-null response all use
 * the same report call, and differ only in the code and message passed.
 */
package app.flight.sms;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper;
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper;

import app.agreement.DataReporter;
import log.AppLog;

public class DonateDataCallback implements IntentionKitHelper.IntentionCallback {
    public final DonateDataTask task;

    public DonateDataCallback(DonateDataTask donateDataTask) {
        task = donateDataTask;
    }


    @Override
    public void onFailure(String message) {
        AppLog.debug("DonateDataHelper", "donateData onFailure:" + message);
        // Null card ids are reported as an empty string instead of JSON.
        String extras = task.cardIds == null ? "" : GsonTool.toJson(task.cardIds);
        // Failures are reported with code 404 and the failure message.
        DataReporter.reportWidgetFailure(task.context, 9, 0, 404, message, "rec-order-eventNotify", extras, task.bizType, task.source, 0L, 0);
    }

    @Override
    public void onSuccess(final RecResponseWrapper response) {
        String extras = task.cardIds == null ? "" : GsonTool.toJson(task.cardIds);

        if (null == response) {
            AppLog.warn("DonateDataHelper", "donateData onSuccess resp is null");
            // A null response is reported with code 0 and a fixed message.
            DataReporter.reportWidgetFailure(task.context, 9, 0, 0, "resp ==null", "rec-order-eventNotify", extras, task.bizType, task.source, 0L, 0);
        } else {
            AppLog.debug("DonateDataHelper", "donateData onSuccess resp:" + response.getCode() + ",msg:" + response.getMsg() + ",businesId:" + response.getBusinessId() + " data:" + response.getData());
            // Any non-null response, whatever its code, is reported with that code and message.
            DataReporter.reportWidgetFailure(task.context, 9, 0, response.getCode(), response.getMsg(), "rec-order-eventNotify", extras, task.bizType, task.source, 0L, 0);
        }

    }
}
