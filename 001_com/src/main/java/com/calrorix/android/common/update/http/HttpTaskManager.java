/*
 * Sends one blocking HTTP request per call through HttpURLConnection and turns the answer into the
 * type the caller asks for. getSync and postSync both go through request: for GET it moves the
 * body parameters into the query string, and for POST it writes them as a form or a multipart
 * body. It then reads the status and converts the answer. The shared instance holds no state, and
 * Extend keeps the application context for the rest of the module.
 */
package com.calrorix.android.common.update.http;

import android.content.Context;

import com.calrorix.android.common.update.http.params.RequestParams;
import com.calrorix.android.common.update.http.response.ResponseEntity;
import com.calrorix.android.common.update.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP calls of the update module. An answer is read as the type asked for: a File
 * (saved to the request's save path), a ResponseEntity, or a String.
 */
public class HttpTaskManager {
    private static final String TAG = "HttpTaskManager";
    /**
     * Written both in the multipart Content-Type header and before every part, so the two always
     * match.
     */
    private static final String BOUNDARY = "----UpdateModuleBoundary7MA4YWxkTrZu0gW";
    /**
     * CRLF, the line end multipart framing expects.
     */
    private static final String LINE_END = "\r\n";

    private static final HttpTaskManager INSTANCE = new HttpTaskManager();

    /**
     * Holds the application context the module works in.
     */
    public static class Extend {
        /**
         * Volatile, so a context set by init on one thread is seen by app() on others; it is null
         * until init runs.
         */
        private static volatile Context appContext;

        public static void init(Context context) {
            appContext = context;
        }

        public static Context app() {
            return appContext;
        }
    }

    public static HttpTaskManager http() {
        return INSTANCE;
    }

    public <T> T getSync(RequestParams params, Class<T> responseType) throws IOException {
        return request("GET", params, responseType);
    }

    public <T> T postSync(RequestParams params, Class<T> responseType) throws IOException {
        return request("POST", params, responseType);
    }

    private <T> T request(String method, RequestParams params, Class<T> responseType) throws IOException {
        String uri = params.getUri();
        if ("GET".equals(method) && !params.getBodyParams().isEmpty()) {
            uri = appendQuery(uri, params.getBodyParams());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(params.getConnectTimeout());
            connection.setReadTimeout(params.getReadTimeout());
            // Headers are set before the output stream is opened, because HttpURLConnection
            // refuses request properties once connected.
            for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // The Content-Type set below replaces any Content-Type the caller added as a header.
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                if (params.isMultipart()) {
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                    writeMultipart(connection.getOutputStream(), params.getBodyParams());
                } else {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(encodeForm(params.getBodyParams()).getBytes("UTF-8"));
                    out.close();
                }
            }
            // This finishes sending the request and waits for the status line.
            int code = connection.getResponseCode();
            Log.d(TAG, method + " " + uri + " -> " + code);
            // A download needs status 200 and a save path; otherwise null is returned and the body
            // is not read.
            if (File.class.equals(responseType)) {
                if (code != HttpURLConnection.HTTP_OK || params.getSaveFilePath() == null) {
                    return null;
                }
                return responseType.cast(saveToFile(connection.getInputStream(), params.getSaveFilePath()));
            }
            // From status 400 up the error stream is read, so a ResponseEntity still carries the
            // server's error text; a missing stream gives "".
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = in != null ? readText(in) : "";
            if (ResponseEntity.class.equals(responseType)) {
                return responseType.cast(new ResponseEntity(code, body));
            }
            if (String.class.equals(responseType)) {
                // Only status 200 gives text; every other code, other 2xx included, gives null.
                return code == HttpURLConnection.HTTP_OK ? responseType.cast(body) : null;
            }
            // Other types are refused only after the request has already been sent.
            throw new IllegalArgumentException("unsupported response type " + responseType);
        } finally {
            // Runs on every path, including null returns and exceptions.
            connection.disconnect();
        }
    }

    // writes to a ".tmp" file first, so a broken download never replaces the target
    private static File saveToFile(InputStream in, String path) throws IOException {
        File target = new File(path);
        File temp = new File(path + ".tmp");
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(temp);
        try {
            copy(in, out);
        } finally {
            out.close();
            in.close();
        }
        // The old file is removed so the rename below meets no existing target.
        if (target.exists()) {
            target.delete();
        }
        // If the rename fails, the complete download stays in the ".tmp" file and the caller gets
        // an IOException.
        if (!temp.renameTo(target)) {
            throw new IOException("rename " + temp + " failed");
        }
        return target;
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            copy(in, bytes);
        } finally {
            in.close();
        }
        // The whole body is held in memory and decoded as UTF-8, whatever charset the server
        // declares.
        return bytes.toString("UTF-8");
    }

    /**
     * Adds "&" when the uri already has a query, else "?"; with nothing to encode the uri is
     * returned unchanged.
     */
    private static String appendQuery(String uri, Map<String, Object> params) throws IOException {
        String query = encodeForm(params);
        if (query.isEmpty()) {
            return uri;
        }
        return uri + (uri.contains("?") ? "&" : "?") + query;
    }

    /**
     * Keys and values are URL-encoded as UTF-8 and File values are skipped; {name: "a b", n: "1"}
     * gives "name=a+b&n=1".
     */
    private static String encodeForm(Map<String, Object> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof File) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return builder.toString();
    }

    /**
     * Each entry becomes one part opened by "--" plus the boundary. A file part carries its name
     * and raw bytes, and a text part carries its UTF-8 value. "--boundary--" ends the body, and
     * closing also closes the connection's stream.
     */
    private static void writeMultipart(OutputStream stream, Map<String, Object> params) throws IOException {
        DataOutputStream out = new DataOutputStream(stream);
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // writeBytes keeps only the low eight bits of each char, so part names must be
                // ASCII to arrive intact.
                out.writeBytes("--" + BOUNDARY + LINE_END);
                if (entry.getValue() instanceof File) {
                    File file = (File) entry.getValue();
                    out.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                            + file.getName() + "\"" + LINE_END);
                    out.writeBytes("Content-Type: application/octet-stream" + LINE_END + LINE_END);
                    InputStream in = new FileInputStream(file);
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                } else {
                    out.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END);
                    out.write(String.valueOf(entry.getValue()).getBytes("UTF-8"));
                }
                // Ends the part's content before the next boundary line.
                out.writeBytes(LINE_END);
            }
            out.writeBytes("--" + BOUNDARY + "--" + LINE_END);
        } finally {
            out.close();
        }
    }

    /**
     * Copies until end of stream and closes neither side; each caller closes its own streams.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
