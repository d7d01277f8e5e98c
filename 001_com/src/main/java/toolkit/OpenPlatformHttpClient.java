/*
 * Sends the params as a UTF-8 form body over a blocking HttpURLConnection and turns every outcome
 * into an HttpResponse instead of throwing. encode builds the body, read drains whichever stream
 * the answer came on, and the connection is disconnected in finally on every path.
 */
package toolkit;

import android.content.Context;

import model.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Blocking form POST to the open platform. The app key goes in the "appKey" header; the answer is
 * JSON with "status" and "data". A failed request gives status "http_<code>" or "network_error".
 */
public final class OpenPlatformHttpClient {
    /**
     * Connect and read each time out after 15 s, so one call can wait about 30 s before a timeout
     * surfaces as an IOException and "network_error".
     */
    private static final int TIMEOUT_MS = 15000;

    private OpenPlatformHttpClient() {
    }

    public static HttpResponse post(String url, Map<String, String> params, String appKey, Context context) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (appKey != null) {
                connection.setRequestProperty("appKey", appKey);
            }
            byte[] body = encode(params).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // For example a 404 gives status "http_404" with the error body; getErrorStream
                // can be null, which read turns into "".
                return new HttpResponse("http_" + code, read(connection.getErrorStream()));
            }
            String text = read(connection.getInputStream());
            JSONObject json = new JSONObject(text);
            // A missing "status" gives a null status and a missing "data" gives ""; a non-string
            // "data" comes back as its JSON text.
            return new HttpResponse(json.optString("status", null), json.optString("data", ""));
        } catch (IOException | JSONException e) {
            // A 200 answer whose body is not valid JSON also ends here, so "network_error" covers
            // malformed answers as well as failed connections.
            return new HttpResponse("network_error", e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // A null value is sent as empty and both sides are URL-encoded, e.g. {a: "x y", b:
                // null} becomes "a=x+y&b="; pairs follow the map's iteration order.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        // The given stream is closed here along with the buffer.
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
