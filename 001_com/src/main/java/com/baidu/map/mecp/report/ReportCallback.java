/*
 * Logs the outcome of a report request instead of passing data on, and keeps a reference to the
 * ActionReporter that created it.
 */
package com.baidu.map.mecp.report;

import com.baidu.map.mecp.http.HttpClient;
import com.baidu.map.mecp.util.MecpLogUtil;

class ReportCallback extends HttpClient.ProtoResultCallback {
    final ActionReporter owner;

    public ReportCallback(ActionReporter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError httpStateError) {
        MecpLogUtil.log("Fail to report open api action");
    }

    @Override
    public void onSuccess(String data) {
        // The response text is appended directly after the message, with no separator.
        MecpLogUtil.log("Success to report open api action" + data);
    }
}
