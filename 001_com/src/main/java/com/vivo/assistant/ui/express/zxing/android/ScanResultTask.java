/*
 * ScanResultTask builds a pickup request from the constructor's values and the shared basic
 * parameters, sends it, and reads the service's answer. Any exception, whether from building the
 * request or from the call, is logged and not rethrown. The toast and the closing of the activity
 * are both posted to the UI thread through runOnUiThread.
 */
package com.vivo.assistant.ui.express.zxing.android;

import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.express.bean.netbean.ScanCodeRequestBody;
import com.vivo.assistant.express.bean.netbean.ScanCodeReturnData;
import com.vivo.assistant.express.model.ExpressController;
import com.vivo.assistant.express.netapi.IExpressServiceApi;

import app.startup.HttpUtils;

/**
 * Sends a scanned pickup code with the parcel's number and courier to the express service, off
 * the main thread. A refusal with a message is shown as a toast; the scanner closes either way.
 */
final class ScanResultTask implements Runnable {
    private static final String TAG = "ScanResultTask";
    private final CaptureActivity activity;
    private final String result;
    private final String mailNo;
    private final String companyCode;

    ScanResultTask(CaptureActivity activity, String result, String mailNo, String companyCode) {
        this.activity = activity;
        this.result = result;
        this.mailNo = mailNo;
        this.companyCode = companyCode;
    }

    @Override
    public void run() {
        try {
            ScanCodeRequestBody body = new ScanCodeRequestBody();
            body.setMailNo(mailNo);
            body.setCpCode(companyCode);
            // The scanned text is sent as the request's url field.
            body.setUrl(result);
            body.setBasicParam(ExpressController.getInstance().getBasicParamBean());
            IExpressServiceApi api = HttpUtils.createApi(IExpressServiceApi.class, ExpressController.EXPRESS_URL);
            ScanCodeReturnData data = HttpUtils.executeCall(api.scanCodeAndPickup(body));
            // A retcode of 0 counts as success and shows nothing. A non-zero code shows a toast
            // only when the message is non-empty; for example, retcode 1 with an empty message
            // just closes the scanner.
            if (data != null && data.getRetcode() != 0 && !TextUtils.isEmpty(data.getMessage())) {
                final String message = data.getMessage();
                // Toasts are shown from the UI thread, so this is posted there instead of run on
                // the worker.
                activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
            }
            CommonLogger.d(TAG, "scan result sent, retCode " + (data != null ? data.getRetcode() : "none"));
        } catch (Exception e) {
            CommonLogger.e(TAG, "send scan result failed: " + e.getMessage());
        } finally {
            // Because this is in finally, the scanner closes after success, after a refusal and
            // after any exception, including a null answer.
            activity.runOnUiThread(activity::finish);
        }
    }
}
