/*
 * Two shared, stateless ICallBack instances handle the server's replies to device bind and unbind
 * requests. For a successful transport, parsing of the JSON body into DeviceReportResponse is
 * deferred to a task posted to TaskRunner. The parsed code then picks a success or a failure
 * branch. Each branch notifies MessageDispatch receivers with an event number and, if a reporter
 * is registered, tells the reporter. A transport failure skips parsing and reports straight from
 * onFailed. Bind uses events 9 and 10, and unbind uses 11 and 12.
 */
package datasync2;

import android.content.ContentValues;

import com.vivo.assistant.datasync.network.ICallBack;
import com.vivo.assistant.datasync.receive.MessageDispatch;
import com.vivo.assistant.datasync.response.DeviceReportResponse;

import executor.TaskRunner;
import app.json.GsonTool2;
import app.log.Logger;

public class DevBindCallbacks {
    /**
     * Response codes 0, 7100, 7400 and 7500 count as a bind success, which sends event 9 with a
     * phoneStatus value and calls bindSuccess. Any other code, an unparsable body or a transport
     * failure sends event 10.
     */
    public static final ICallBack bindCallback = new ICallBack() {
        @Override
        public void onSuccess(int code, String content) {
            Logger.debug("DevBindCallback", "bindDev onSuccess response content=" + content + ", code=" + code);
            // The content parameter is captured by the posted task, so parsing and dispatch run
            // inside that task rather than inside onSuccess itself.
            TaskRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    DeviceReportResponse response = (DeviceReportResponse) GsonTool2.fromJson(content, DeviceReportResponse.class);
                    // A null result from GsonTool2 is treated as a malformed body. Receivers get
                    // the same event 10 as any other failure, but the reporter gets
                    // parseDataException instead of bindFailure.
                    if (response == null) {
                        Logger.error("DevBindCallback", "bindDev data transform exception.");
                        MessageDispatch.notifyReceivers(10, null);
                        MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                        if (reporter != null) {
                            reporter.parseDataException("bindDev data transform exception");
                            return;
                        }
                        return;
                    }
                    int respCode = response.getCode();
                    Logger.info("DevBindCallback", "bindDev respCode=" + respCode);
                    // 7100 is handled exactly like 0. 7400 and 7500 also succeed but then override
                    // phoneStatus below.
                    if (respCode == 0 || respCode == 7100 || respCode == 7400 || respCode == 7500) {
                        boolean phoneStatus;
                        ContentValues values = new ContentValues();
                        DeviceReportResponse.ReportData reportData = response.getData();
                        // phoneStatus comes from the response data when present and defaults to
                        // false when the data block is missing. Example: code 0 with data
                        // phoneStatus=true gives true, while code 7500 with the same data gives
                        // false.
                        if (reportData != null) {
                            reportData.getReportStatus();
                            phoneStatus = reportData.isPhoneStatus();
                        } else {
                            phoneStatus = false;
                        }
                        // 7400 forces the phone status on, 7500 forces it off
                        if (respCode == 7400) {
                            phoneStatus = true;
                        } else if (respCode == 7500) {
                            phoneStatus = false;
                        }
                        // Stored as a Boolean under the key "phoneStatus". This is the only event
                        // in this file sent with values; every other notify passes null.
                        values.put("phoneStatus", Boolean.valueOf(phoneStatus));
                        MessageDispatch.notifyReceivers(9, values);
                        MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                        if (reporter != null) {
                            reporter.bindSuccess();
                            return;
                        }
                        return;
                    }
                    // The server's message and response code go to bindFailure, so the reporter
                    // sees the server's code rather than the transport code.
                    String msg = response.getMsg();
                    Logger.info("DevBindCallback", "bindDev errMsg=" + msg);
                    MessageDispatch.notifyReceivers(10, null);
                    MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                    if (reporter != null) {
                        reporter.bindFailure(respCode, msg);
                    }
                }
            }, 2);
        }

        @Override
        public void onFailed(int code, String content) {
            // Here code and content come from the transport layer, not from a parsed response, and
            // are handed to bindFailure unchanged without posting a task.
            Logger.error("DevBindCallback", "bindDev onFailed response content=" + content + ", code=" + code);
            MessageDispatch.notifyReceivers(10, null);
            MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
            if (reporter != null) {
                reporter.bindFailure(code, content);
            }
        }
    };
    /**
     * The unbind success set is narrower: only 0 and 7100. Success sends event 11 and failure
     * sends event 12, both with null values.
     */
    public static final ICallBack unBindCallback = new ICallBack() {
        @Override
        public void onSuccess(int code, String content) {
            Logger.debug("DevBindCallback", "unBindDev onSuccess response content=" + content + ", code=" + code);
            TaskRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    DeviceReportResponse response = (DeviceReportResponse) GsonTool2.fromJson(content, DeviceReportResponse.class);
                    if (response == null) {
                        Logger.error("DevBindCallback", "unBindDev data transform exception.");
                        MessageDispatch.notifyReceivers(12, null);
                        MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                        if (reporter != null) {
                            reporter.parseDataException("unBindDev data transform exception");
                            return;
                        }
                        return;
                    }
                    int respCode = response.getCode();
                    Logger.info("DevBindCallback", "unBindDev respCode=" + respCode);
                    // Example: respCode 7400 succeeds for bind, but here it falls through to event
                    // 12 and unBindFailure(7400, msg).
                    if (respCode == 0 || respCode == 7100) {
                        DeviceReportResponse.ReportData reportData = response.getData();
                        if (reportData != null) {
                            reportData.getReportStatus();
                        }
                        MessageDispatch.notifyReceivers(11, null);
                        MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                        if (reporter != null) {
                            reporter.unBindSuccess();
                        }
                        return;
                    }
                    String msg = response.getMsg();
                    Logger.info("DevBindCallback", "unBindDev errMsg=" + msg);
                    MessageDispatch.notifyReceivers(12, null);
                    MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                    if (reporter != null) {
                        reporter.unBindFailure(respCode, msg);
                    }
                }
            }, 2);
        }

        @Override
        public void onFailed(int code, String content) {
            // Mirrors bind's onFailed, but with event 12 and unBindFailure.
            Logger.error("DevBindCallback", "unBindDev onFailed response content=" + content + ", code=" + code);
            MessageDispatch.notifyReceivers(12, null);
            MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
            if (reporter != null) {
                reporter.unBindFailure(code, content);
            }
        }
    };
}
