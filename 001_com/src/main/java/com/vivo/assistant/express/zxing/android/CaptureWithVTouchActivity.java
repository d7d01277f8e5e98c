/*
 * Launches a scanner screen as soon as the activity is created and turns the scanned string into a
 * pickup request for the parcel named by the mail number and carrier code in the launching intent.
 * The scanner intent is built by ExpressTripartiteUtils and started with request code 1. On a
 * successful result, onActivityResult takes the "code_value" extra and hands it to scanNet.
 * scanNet posts the work to ExpressHandler's handler, calls the scanCodeAndPickup API and shows a
 * toast with the outcome; if that call throws, it falls back to a direct JSON POST to the scanned
 * URL. The activity finishes when it resumes after any scan result and again when the posted
 * request ends.
 */
package com.vivo.assistant.express.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import app.express.ExpressHandler;
import app.express.ExpressTripartiteUtils;

import com.vivo.assistant.express.R;
import com.vivo.assistant.express.bean.netbean.BasicParamBean;
import com.vivo.assistant.express.bean.netbean.ScanCodeRequestBody;
import com.vivo.assistant.express.bean.netbean.ScanCodeReturnData;
import com.vivo.assistant.express.model.ExpressController;
import com.vivo.assistant.express.netapi.IExpressServiceApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;
import app.log3.NetUtils;

import org.json.JSONObject;

import retrofit2.Call;

import app.startup.HttpUtils;

public class CaptureWithVTouchActivity extends Activity {

    private static final String TAG = "CaptureWithVTouchActivity";

    /**
     * Mail number and carrier code are read from the "mailno" and "cpCode" extras in onCreate and
     * forwarded unchanged with every scan request; both stay null if the extras are absent or
     * reading them throws.
     */
    public String mailNo;
    public String cpCode;
    /**
     * Set by onActivityResult and consumed by onResume, which finishes the activity once control
     * comes back from the scanner.
     */
    public boolean hasReturnedFromScan = false;
    /**
     * Passed as the last argument of the scanner launch intent; keeps its default of true when the
     * extra is missing or reading extras fails.
     */
    public boolean goToVTouch = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        JoviLog.debug(TAG, "ExpressScan onCreate");
        // Reading extras can throw on a malformed intent; the exception is logged and the scanner
        // is still started with whatever fields were read.
        try {
            mailNo = getIntent().getStringExtra("mailno");
            cpCode = getIntent().getStringExtra("cpCode");
            goToVTouch = getIntent().getBooleanExtra("key_express_go_to_vtouch", true);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "[mMailNo,mCpCode] e : ", e);
        }
        // The scanner is launched on every creation, so re-creating the activity starts a new
        // scan.
        startScanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JoviLog.debug(TAG, "ExpressScan onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        JoviLog.debug(TAG, "ExpressScan onResume");
        // When the scanner returns, onActivityResult runs before onResume, so this finishes the
        // activity after any result, cancelled ones included; the flag is cleared so it does not
        // carry over.
        if (hasReturnedFromScan) {
            finish();
            hasReturnedFromScan = false;
        }
    }

    public final void scanNet(final String url, final String mailNo, final String cpCode) {
        JoviLog.debug(TAG, "ExpressScan scanNet");
        // The request and its fallback run inside this runnable on the handler's thread; each
        // toast below is sent back through runOnUiThread.
        ExpressHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ScanCodeRequestBody scanCodeRequestBody = new ScanCodeRequestBody();
                scanCodeRequestBody.setMailNo(mailNo);
                scanCodeRequestBody.setCpCode(cpCode);
                scanCodeRequestBody.setUrl(url);
                scanCodeRequestBody.setBasicParam(ExpressController.getInstance().getBasicParamBean());

                IExpressServiceApi expressServiceApi = HttpUtils.createApi(IExpressServiceApi.class, ExpressController.EXPRESS_URL);
                Call<ScanCodeReturnData> scanCodeCall = expressServiceApi.scanCodeAndPickup(scanCodeRequestBody);
                try {
                    // A null result shows no toast; the activity is still finished by the outer
                    // finally.
                    ScanCodeReturnData scanCodeReturnData = HttpUtils.executeCall(scanCodeCall);
                    if (null != scanCodeReturnData) {
                        final int retCode = scanCodeReturnData.getRetcode();
                        JoviLog.debug(TAG, "ExpressScan retCode = " + retCode);
                        // Retcode 0 shows the fixed wait hint; any other code shows the server's
                        // message, or nothing when that message is empty.
                        if (retCode == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CaptureWithVTouchActivity.this, getString(R.string.scan_wait_hint), Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {
                            final String message = scanCodeReturnData.getMessage();
                            JoviLog.debug(TAG, "ExpressScan message = " + message);
                            if (!TextUtils.isEmpty(message)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CaptureWithVTouchActivity.this, message, Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    JoviLog.error(TAG, "ExpressScan scanNet Exception: e" + e);
                    // Fall back to posting the scan data to the scanned URL directly
                    HttpURLConnection connection = null;
                    try {
                        URL urlObj = new URL(url);
                        // The fallback goes ahead only for an https URL on the same host as
                        // EXPRESS_URL; an http link, or an https link to any other host, is logged
                        // and skipped. The return still runs the outer finally, so finish() is
                        // called.
                        if (!"https".equalsIgnoreCase(urlObj.getProtocol()) || !urlObj.getHost().equalsIgnoreCase(new URL(ExpressController.EXPRESS_URL).getHost())) {
                            JoviLog.debug(TAG, "Original URL connection skipped for host: " + urlObj.getHost());
                            return;
                        }
                        // NO_PROXY sends the connection straight to the host and ignores any
                        // configured proxy; connect and read are capped at 3 and 5 seconds.
                        connection = (HttpURLConnection) urlObj.openConnection(Proxy.NO_PROXY);
                        connection.setRequestMethod("POST");
                        connection.setConnectTimeout(3000);
                        connection.setReadTimeout(5000);
                        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        connection.setRequestProperty("Accept", "application/json");
                        // The body carries the same four fields as ScanCodeRequestBody, built by
                        // hand, but the basic parameters hold only model, pd, sysver and appver,
                        // and each is left out when empty.
                        JSONObject requestBody = new JSONObject();
                        requestBody.put("mailNo", mailNo);
                        requestBody.put("cpCode", cpCode);
                        requestBody.put("url", url);
                        BasicParamBean basicParamBean = ExpressController.getInstance().getBasicParamBean();
                        JSONObject basicParam = new JSONObject();
                        putIfNotEmpty(basicParam, "model", basicParamBean.getModel());
                        putIfNotEmpty(basicParam, "pd", basicParamBean.getPd());
                        putIfNotEmpty(basicParam, "sysver", basicParamBean.getSysver());
                        putIfNotEmpty(basicParam, "appver", basicParamBean.getAppver());
                        requestBody.put("basicParam", basicParam);
                        connection.setDoOutput(true);
                        // try-with-resources closes the output stream once the bytes are written,
                        // before the response code is read.
                        try (OutputStream os = connection.getOutputStream()) {
                            byte[] input = requestBody.toString().getBytes(StandardCharsets.UTF_8);
                            os.write(input, 0, input.length);
                        }
                        int originalResponseCode = connection.getResponseCode();
                        JoviLog.debug(TAG, "Original URL connection response code: " + originalResponseCode);
                        if (originalResponseCode == HttpURLConnection.HTTP_OK) {
                            // The response body is opened and closed without being read; only a
                            // 200 status is logged as success.
                            try (BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                                JoviLog.debug(TAG, "Original URL connection succeeded");
                            }
                        }
                    } catch (Exception ex) {
                        JoviLog.error(TAG, "Original URL connection failed: " + ex);
                    } finally {
                        // connection is still null when the host check returned early, so
                        // disconnect runs only for a connection that was opened.
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }

                } finally {
                    // Runs after success, a non-zero retcode, a null result or a failed fallback,
                    // so the activity closes once the request ends.
                    finish();
                }
            }
        });
    }

    /**
     * Adds the key only when the value is non-empty, so null or empty device fields are left out
     * of the JSON rather than written; a failing put is logged with the key and ignored.
     */
    public final void putIfNotEmpty(JSONObject json, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                json.put(key, value);
            } catch (Exception e) {
                JoviLog.warn(TAG, "Put JSON field error: " + key);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JoviLog.debug(TAG, "ExpressScan onActivityResult");
        // Set before the request code is checked, so every return here, including a cancel or a
        // failed network check, makes onResume finish the activity.
        hasReturnedFromScan = true;
        switch (requestCode) {
            // Request code 1 matches the code used in startScanner.
            case 1:
                JoviLog.debug(TAG, "ExpressScan onActivityResult requestCode = " + requestCode);
                if (resultCode == RESULT_OK) {
                    // With neither mobile data nor Wi-Fi connected, a toast is shown and no
                    // request is sent.
                    if (!NetUtils.isMonetConnected(CaptureWithVTouchActivity.this) && !NetUtils.isWifiConnected(CaptureWithVTouchActivity.this)) {
                        Toast.makeText(CaptureWithVTouchActivity.this, getString(R.string.network_not_connected_hint), Toast.LENGTH_LONG).show();
                        return;
                    }
                    String resultString = null;
                    // data can be null when the scanner returns no intent; the resulting exception
                    // is caught and leaves resultString null, so nothing is sent.
                    try {
                        resultString = data.getStringExtra("code_value");
                    } catch (Exception e) {
                        JoviLog.error(TAG, "code_value:" + e.getMessage());
                    }
                    // Only a non-empty scanned string whose URL-encoded form is also non-empty
                    // reaches scanNet.
                    if (!TextUtils.isEmpty(resultString) && !TextUtils.isEmpty(URLEncoder.encode(resultString))) {
                        JoviLog.debug(TAG, "ExpressScan url = " + resultString);
                        scanNet(resultString, mailNo, cpCode);
                    }
                }
                break;

            default:
                break;
        }
    }

    public final void startScanner() {
        // Only the "scan_code" action is requested; the remaining null, "true" and "false"
        // arguments are passed to the launcher builder as they stand.
        List<String> actions = new ArrayList<String>();
        actions.add("scan_code");
        Intent intent = ExpressTripartiteUtils.buildVTouchLauncherIntent(
                "scenes", "out_screen", "scan_code",
                actions, null, "true", null, "false", goToVTouch);
        try {
            // If the launch throws, the exception is caught and onActivityResult is never called,
            // so hasReturnedFromScan stays false and onResume does not finish the activity.
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            JoviLog.getStackTraceString(e);
        }
    }

}
