/*
 * Posts a form request for boot-page feature info on a thread pool and passes the parsed result to
 * a callback. postRequest creates a FeatureInfoTask and runs it on the pool. doInBackground builds
 * the body, POSTs it, reads the reply with readStream and converts it with parseFeatureInfo, and
 * onPostExecute hands the FeatureInfo, or null on failure, to the callback. The singleton keeps
 * only the latest task, which cancel and postRequest may cancel.
 */
package app.tips;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.util3.Logger;
import tips.util.TipsLib;
import tips.util.TipsUtil;

import com.vivo.tipssdk.callback.CallBack;
import com.vivo.tipssdk.data.bean.FeatureInfo;
import com.vivo.tipssdk.data.bean.Function;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeatureInfoFetcher {

    /**
     * Five worker threads let up to five requests run at once instead of queuing on AsyncTask's
     * default serial executor.
     */
    public final ExecutorService executor;
    public static final class FeatureInfoTask extends AsyncTask<Void,Void,FeatureInfo>{

        /**
         * Held weakly so a queued task does not keep an Activity alive; if the context is
         * collected before the work starts, doInBackground returns null and the callback gets
         * null.
         */
        public WeakReference<Context> contextRef;
        public CallBack<FeatureInfo> callback;

        public FeatureInfoTask(Context context, CallBack<FeatureInfo> callback) {
            this.contextRef = new WeakReference<>(context);

            this.callback = callback;
        }

        @Override
        public FeatureInfo doInBackground(Void... params) {
            Context context = contextRef.get();
            if (context == null) {
                return null;
            }

            String taskName = "NetTask";
            // The v5 endpoint is used when TipsLib reports tips support for this context,
            // otherwise v3; both share the same base URL.
            String url = TipsLib.getBaseUrl() + "/v3/bootPage/getBootPageInfo";
            if (TipsLib.isTipsSupported(context)) {
                url = TipsLib.getBaseUrl() + "/v5/bootPage/getBootPageInfo";
            }
            Logger.debug(taskName, "host = " + url);
            // Common parameters come from TipsUtil. The cached package name, version name and
            // version code are then added, replacing any entries with the same keys.
            Map<String, String> value = TipsUtil.getCommonParams(context);
            value.put("appPackageName", TipsLib.getCachedPackageName());
            value.put("versionName", TipsLib.getCachedVersionName());
            value.put("versionCode", String.valueOf(TipsLib.getCachedVersionCode()));
            OutputStream os = null;
            try {
                Logger.debug(taskName, "origin_url = " + value);
                StringBuffer sb = new StringBuffer();
                Set<Map.Entry<String, String>> entries = value.entrySet();
                // Builds an x-www-form-urlencoded body. For {a=1, b="x y"} the loop yields
                // "a=1&b=x+y&", and the trailing '&' is removed below. The map's iteration order
                // sets the parameter order.
                for (Map.Entry<String, String> entry : entries) {
                    String key = entry.getKey();
                    String value1 = entry.getValue();
                    key = URLEncoder.encode(key, "utf-8");
                    value1 = URLEncoder.encode(value1, "utf-8");
                    sb.append(key).append("=");
                    sb.append(value1).append("&");
                }
                // With an empty map, sb is empty and deleteCharAt(-1) throws
                // StringIndexOutOfBoundsException, which the IOException catch does not cover.
                sb.deleteCharAt(sb.length() - 1);
                Logger.debug(taskName, "url = " + sb.toString());
                String paramStr = sb.toString();
                // After URL encoding the body is ASCII, so its byte count equals its length and
                // Content-Length matches what is written.
                byte[] entity = paramStr.getBytes();

                HttpURLConnection conn = (HttpURLConnection) new URL(url)
                        .openConnection();
                // Connecting gives up after 5000 ms with an IOException, which the catch below
                // logs.
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                conn.setRequestProperty("Content-Length",
                        String.valueOf(entity.length));
                os = conn.getOutputStream();
                os.write(entity);
                // getResponseCode completes the request and waits for the status line; the second
                // call reuses the status already read.
                Logger.debug(taskName, "code = " + conn.getResponseCode());
                // Only status 200 is parsed; any other status falls through to return null.
                if (conn.getResponseCode() == 200) {
                    InputStream inputStream = conn.getInputStream();
                    String response = readStream(inputStream);
                    Logger.debug(taskName, "response = " + response);
                    return parseFeatureInfo(response);
                }
            } catch (IOException e) {
                Logger.error(taskName, e);
            } finally {
                // Only the request stream is closed here, because readStream closes the response
                // stream itself.
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Copies the stream into memory in 1024-byte chunks and decodes it as UTF-8. A null stream
         * gives an empty string, which parseFeatureInfo turns into null. Both streams are closed
         * even when a read throws.
         */
        public final String readStream(InputStream inputStream) throws IOException {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            if (inputStream != null) {
                try {
                    while ((len = inputStream.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                    }
                    byte[] data = baos.toByteArray();
                    return new String(data, "utf-8");
                } finally {
                    baos.close();
                    inputStream.close();
                }
            }
            return "";
        }

        /**
         * Returns null for empty input, for a stat other than "200", for a missing data object, or
         * when the JSON can't be parsed. optString turns a numeric 200 into "200", so both forms
         * pass.
         */
        public final FeatureInfo parseFeatureInfo(String str) {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            try {
                JSONObject jsonObject = new JSONObject(str);
                String stat = jsonObject.optString("stat");
                if (TextUtils.equals("200", stat)) {
                    String baseUrl = jsonObject.optString("baseUrl");
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        String appPackageName = data.optString("appPackageName");
                        String version = data.optString("version");
                        int id = data.optInt("id");

                        long versionCode = data.optLong("versionCode");
                        int type = data.optInt("type");
                        int typeId = data.optInt("typeId");
                        JSONArray functions = data.optJSONArray("functions");
                        List<Function> functionList = new ArrayList<>();
                        // A missing or empty functions array yields an empty list, not null. An
                        // element that is not a JSON object makes the cast throw
                        // ClassCastException, which the JSONException catch does not cover.
                        if (functions != null && functions.length() > 0) {
                            int length = functions.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject function = (JSONObject) functions.get(i);
                                String name = function.optString("funName");
                                String funIntroduction = function.optString("funIntroduction");
                                String icon = function.optString("funIcon");
                                Function f = new Function();
                                f.setFunName(name);
                                f.setFunIntroduction(funIntroduction);
                                // The icon path is appended to baseUrl with no separator added:
                                // baseUrl "B/" and funIcon "i.png" give "B/i.png".
                                if (!TextUtils.isEmpty(baseUrl)) {
                                    icon = baseUrl + icon;
                                }
                                f.setFunIcon(icon);
                                functionList.add(f);
                            }
                        }
                        FeatureInfo info = new FeatureInfo();
                        info.setId(id);
                        info.setAppPackageName(appPackageName);
                        info.setVersion(version);
                        info.setVersionCode(versionCode);
                        info.setType(type);
                        info.setTypeId(typeId);
                        info.setFunctions(functionList);
                        Logger.debug("NetTask", "convertStr2Info = " + info);
                        return info;
                    }
                }
            } catch (JSONException e) {
                Logger.error("NetTask", e);
            }
            return null;
        }

        /**
         * Runs on the main thread and only for a task that was not cancelled, so a cancelled
         * request never reaches its callback; a failed request delivers null.
         */
        @Override
        public void onPostExecute(FeatureInfo result) {
            super.onPostExecute(result);
            Logger.debug("NetTask", "onPostExecute callback = " + callback + ",task = " + this);
            if (callback != null) {
                Logger.debug("NetTask", "callBack onPostExecute info : " + result);
                callback.onResponse(result);
            }
        }
    }

    public FeatureInfoTask task;
    public static final Object LOCK = new Object();
    public static FeatureInfoFetcher INSTANCE;


    public FeatureInfoFetcher() {
        executor = Executors.newFixedThreadPool(5);
    }

    public static FeatureInfoFetcher getInstance() {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new FeatureInfoFetcher();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * cancel(true) may interrupt the worker thread, and the task's onPostExecute is then skipped,
     * so its callback is never called. Clearing the field makes a later cancel do nothing.
     */
    public void cancel() {
        if (task != null) {
            if (!task.isCancelled()) {
                task.cancel(true);
            }
            task = null;
        }
    }

    // the tips library's name for postRequest
    public void fetch(Context context, CallBack<FeatureInfo> callBack) {
        postRequest(context, callBack);
    }

    /**
     * Only a RUNNING previous task is cancelled. A task still PENDING behind a busy pool stays
     * queued and will still call its own callback.
     */
    public void postRequest(Context context, CallBack<FeatureInfo> callBack) {
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
        task = new FeatureInfoTask(context, callBack);
        Logger.debug("NetTask", "postRequest callback = " + callBack + ",task = " + task);
        // As with AsyncTask.execute, this must be called on the main thread, and a task instance
        // can run only once, so each request gets a new task.
        task.executeOnExecutor(executor);
    }
}
