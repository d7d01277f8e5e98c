package com.vivo.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.report.net.JsonTransfer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs report exchanges with the report server off the main thread and hands their parsed answers
 * to a listener; also opens the HTTP connections the exchanges use.
 */
public class ReportRequester {
    private static final String TAG = "ReportRequester";
    private static final int CONNECT_TIMEOUT = 20000;
    private static final int READ_TIMEOUT = 20000;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** Told the outcome of one exchange. */
    public interface ReportListener {
        /** The answer of the server, as the transfer parsed it. */
        void onReportResult(Object[] result);

        /** The request failed before an answer came. */
        void onReportFailed(Exception e);
    }

    /** Runs the exchange on the report thread and tells the listener its outcome. */
    public void requestReport(final ReportListener listener, final JsonTransfer transfer) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                String json;
                try {
                    json = transfer.requestData(params);
                } catch (Exception e) {
                    CommonLogger.e(TAG, "requestReport failed: " + e);
                    if (listener != null) {
                        listener.onReportFailed(e);
                    }
                    return;
                }
                Object[] result = transfer.parseBackJson(json);
                if (listener != null) {
                    listener.onReportResult(result);
                }
            }
        });
    }

    /** The device's IMEI, empty when it cannot be read. */
    public static String getImei() {
        Context context = VivoAssistantApplication.getAppContext();
        String imei = context == null ? null : VivoAssistantApplication.getImei(context);
        return imei == null ? "" : imei;
    }

    /**
     * Opens a connection to the URL with the method ("POST", or GET when empty) and the report
     * timeouts; null when it cannot be opened.
     */
    public static HttpURLConnection openConnection(String url, String method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            if (!TextUtils.isEmpty(method)) {
                connection.setRequestMethod(method);
                if ("POST".equals(method)) {
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                }
            }
            return connection;
        } catch (Exception e) {
            CommonLogger.e(TAG, "openConnection " + url + " failed: " + e);
            return null;
        }
    }
}
