/*
 * Builds request envelopes for the backend and sends them through one shared HttpExecutor. post
 * copies a string map into JSON. encryptPost wraps that JSON with the method name, encrypts it
 * with MessageUtil and queues it. DecodingCallback then decrypts the reply before the caller's
 * callback sees it. Exceptions while building or queueing are only printed, and the callback is
 * then never called.
 */
package com.baidu.map.mecp.http;

public class HttpClientManager {
    /**
     * One executor, and so one thread pool and one timeout pair, serves every request from this
     * class.
     */
    private static HttpExecutor executor = new HttpExecutor();

    private static String TAG = "HttpClientManager";

    public static void post(String url, String mockapi, java.util.HashMap<String, String> params, HttpClient.ProtoResultCallback callback) {
        post(url, mockapi, params, callback, null);
    }

    /**
     * A null params map throws at the iterator and, like any exception in this method, is only
     * printed.
     */
    public static void post(String url, String mockapi, java.util.HashMap<String, String> params, HttpClient.ProtoResultCallback callback, android.os.Handler handler) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            java.util.Iterator iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) iter.next();
                String key = (String) entry.getKey();
                String val = (String) entry.getValue();
                json.put(key, val);
            }
            encryptPost(url, mockapi, json, callback, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void encryptPost(String url, String mockapi, org.json.JSONObject params, HttpClient.ProtoResultCallback callback) {
        encryptPost(url, mockapi, params, callback, null);
    }

    public static void encryptPost(String url, String mockapi, org.json.JSONObject params, HttpClient.ProtoResultCallback callback, android.os.Handler handler) {

        try {
            // Example: mockapi "x" and params {"a":"1"} produce an object with serverid
            // {"method":"x"} and param {"a":"1"}, which is then encrypted as one string.
            org.json.JSONObject header = new org.json.JSONObject();
            header.put("method", mockapi);
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("serverid", header);
            json.put("param", params);
            com.baidu.map.mecp.util.MecpLogUtil.log("encryptPost param:" + json.toString());
            com.baidu.map.mecp.util.MecpLogUtil.log("encryptPost param:" + params);

            String content = com.baidu.map.mecp.util.MessageUtil.encrypt(json.toString());

            // A null handler here makes HttpClient deliver the callbacks on the main looper.
            executor.execute(url, content, new DecodingCallback(callback), handler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
