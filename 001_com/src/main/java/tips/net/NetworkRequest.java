/*
 * post() encodes the params as a UTF-8 form body, sends it over HttpURLConnection, and reads the
 * reply with readStream(). It then hands the reply to parse(), which checks the stat envelope and
 * maps data with Gson. Every outcome is a RequestResult: success with the bean, or failure with
 * the caught exception or an IOException naming the cause. The class has no instances and no
 * shared state.
 */
package tips.net;

import android.text.TextUtils;

import app.util3.Logger;

import com.google.gson.Gson;
import com.vivo.tipssdk.data.bean.RequestResult;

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
 * Blocking form POST to the tips server. The answer is {"stat":"200","data":{...}}; its "data" is
 * mapped onto the given bean. Run it off the main thread.
 */
public class NetworkRequest {

    private static final int CONNECT_TIMEOUT = 5000;

    private NetworkRequest() {
    }

    /** The tag names the request in the log. */
    public static <T> RequestResult<T> post(Map<String, String> params, String tag, String url, Class<T> dataClass) {
        // Both are declared outside the try so the finally block can close the stream and
        // disconnect whatever was opened before a failure.
        OutputStream os = null;
        HttpURLConnection conn = null;
        try {
            Logger.debug(tag, "host = " + url);
            StringBuilder sb = new StringBuilder();
            // Builds key=value pairs joined by &, with both sides URL-encoded in UTF-8; a null
            // value is sent as an empty one.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(entry.getKey(), "utf-8")).append("=");
                sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "utf-8"));
            }
            byte[] entity = sb.toString().getBytes("utf-8");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Content-Length", String.valueOf(entity.length));
            os = conn.getOutputStream();
            os.write(entity);
            // Reading the status code finishes sending; a non-200 status becomes a failure such as
            // "http code 500" and the body is not read.
            int code = conn.getResponseCode();
            Logger.debug(tag, "code = " + code);
            if (code != HttpURLConnection.HTTP_OK) {
                return RequestResult.failure(new IOException("http code " + code));
            }
            String response = readStream(conn.getInputStream());
            Logger.debug(tag, "response = " + response);
            return parse(response, dataClass);
        } catch (Exception e) {
            Logger.error(tag, e);
            return RequestResult.failure(e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Logger.error(tag, e);
                }
            }
            // Runs on every path where a connection was opened, after any body has been read.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Fails on an empty body, on a stat other than "200" (the message joins stat and msg, e.g.
     * "stat 500 busy"), or on data that is missing or not a JSON object. Malformed JSON throws to
     * post()'s catch.
     */
    private static <T> RequestResult<T> parse(String response, Class<T> dataClass) throws Exception {
        if (TextUtils.isEmpty(response)) {
            return RequestResult.failure(new IOException("empty response"));
        }
        JSONObject json = new JSONObject(response);
        String stat = json.optString("stat");
        if (!TextUtils.equals("200", stat)) {
            return RequestResult.failure(new IOException("stat " + stat + " " + json.optString("msg")));
        }
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            return RequestResult.failure(new IOException("no data"));
        }
        // Gson fills the fields of dataClass by name from the data object; keys with no matching
        // field are skipped.
        return RequestResult.success(new Gson().fromJson(data.toString(), dataClass));
    }

    /**
     * Reads to the end in 1 KB chunks, decodes as UTF-8, and closes both streams even after a read
     * error.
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
}
