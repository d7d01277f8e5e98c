/*
 * Each run() makes one blocking request. request() builds a form body from the common params plus
 * this task's values, POSTs it, and turns the reply into an Integer or null. deliver() then hands
 * that value to the callback. All inputs are final and set in the constructor, so the task holds
 * no changing state. request() blocks whichever thread runs it for network I/O.
 */
package task;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.util3.Logger;
import tips.util.TipsLib;
import tips.util.TipsUtil;

import com.vivo.tipssdk.TipsSdk;
import com.vivo.tipssdk.callback.CallBack;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Asks the tips server how a skill's tip is to be experienced (the type it answers in "data"),
 * for an author's skill or a deep link. The callback gets null when the server cannot tell. Run
 * inline (sync) it is called on the same thread; otherwise on the main thread.
 */
public class ExperienceTypeTask implements Runnable {
    private static final String TAG = "ExperienceTypeTask";

    private final boolean isSync;
    private final CallBack<Integer> callBack;
    private final int authorId;
    private final int skillType;
    private final String deepLink;
    private final boolean openNew;

    public ExperienceTypeTask(boolean isSync, CallBack<Integer> callBack, int authorId, int skillType, String deepLink, boolean openNew) {
        this.isSync = isSync;
        this.callBack = callBack;
        this.authorId = authorId;
        this.skillType = skillType;
        this.deepLink = deepLink;
        this.openNew = openNew;
    }

    @Override
    public void run() {
        deliver(request());
    }

    private Integer request() {
        OutputStream os = null;
        try {
            // Starts from the shared common parameters, then adds this task's fields; openNew is
            // sent as "true" or "false".
            Map<String, String> params = TipsUtil.getCommonParams(TipsSdk.getInstance().getAppContext());
            params.put("authorId", String.valueOf(authorId));
            params.put("skillType", String.valueOf(skillType));
            params.put("openNew", String.valueOf(openNew));
            // An empty or null deepLink is left out of the form rather than sent as an empty
            // value.
            if (!TextUtils.isEmpty(deepLink)) {
                params.put("deepLink", deepLink);
            }
            StringBuilder sb = new StringBuilder();
            // Joins the entries as key=value with & between them, each side URL-encoded in UTF-8
            // (e.g. authorId=7&skillType=2); their order is whatever order the map iterates in.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(entry.getKey(), "utf-8")).append("=");
                // A null value is sent as an empty value ("key=") instead of the text "null".
                sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "utf-8"));
            }
            // The encoded bytes are both written as the body and counted for Content-Length.
            byte[] entity = sb.toString().getBytes("utf-8");
            String url = TipsLib.getBaseUrl() + "/v5/tips/getExperienceType";
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Content-Length", String.valueOf(entity.length));
            os = conn.getOutputStream();
            os.write(entity);
            // Reading the status code completes the request; any status other than 200 ends with a
            // null result and the body is not read.
            int code = conn.getResponseCode();
            Logger.debug(TAG, "code = " + code);
            if (code != HttpURLConnection.HTTP_OK) {
                return null;
            }
            String response = readStream(conn.getInputStream());
            Logger.debug(TAG, "response = " + response);
            if (TextUtils.isEmpty(response)) {
                return null;
            }
            JSONObject json = new JSONObject(response);
            // The body must hold stat equal to "200" (optString also turns a number 200 into
            // "200") and a data key. For example, {"stat":"200","data":3} yields 3. optInt yields
            // 0 when data cannot be read as a number.
            if (!TextUtils.equals("200", json.optString("stat")) || !json.has("data")) {
                return null;
            }
            return json.optInt("data");
        } catch (Exception e) {
            Logger.error(TAG, e);
            return null;
        } finally {
            // The output stream is closed even after an error; a failing close is only logged.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Logger.error(TAG, e);
                }
            }
        }
    }

    /**
     * Reads the whole stream in 1 KB chunks until its end, decodes it as UTF-8, and closes both
     * streams even when a read throws; a null stream reads as "".
     */
    private static String readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return new String(baos.toByteArray(), "utf-8");
        } finally {
            baos.close();
            inputStream.close();
        }
    }

    /**
     * A null callback drops the result. On the async path the posted lambda runs on a later
     * main-loop turn, even if run() was already on the main thread.
     */
    private void deliver(final Integer type) {
        if (callBack == null) {
            return;
        }
        if (isSync) {
            callBack.onResponse(type);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onResponse(type));
        }
    }
}
