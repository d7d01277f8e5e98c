/*
 * Fetches server control settings over HTTP and keeps the latest copy in a content-provider table.
 * requestData adds the imei to the caller's parameters, URL-encodes each value into a query
 * string, and sends the request through ReportRequester. It returns the response body, gunzipped
 * when needed, or an empty string on any failure. parseBackJson takes such a body and, when
 * retcode is "0", joins six data fields into a fingerprint and compares it with the same join of
 * the stored rows. Only when they differ does it replace the stored row and notify
 * ConfigUpdateManager with "serverSource".
 */
package com.vivo.assistant.controller.transfer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.VivoAssistantApplication;
import com.vivo.base.net.ReportRequester;
import com.vivo.base.net.ReportCallback;
import com.vivo.base.config.ConfigUpdateManager;
import com.vivo.base.config.item.ConfigHolder;
import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.util.CollectionUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class ReportCtrlBackJsonImpl implements ReportCallback {
    /**
     * A static application context shared by every instance, used for all content-provider reads
     * and writes.
     */
    private static Context mContext = VivoAssistantApplication.getInstance();
    /**
     * Only getExtraParamsMap assigns this, so it stays null until that runs; parseBackJson returns
     * it as the second array element either way.
     */
    private Map<String, List<String>> mIncreDataMap;
    private final String UPLOAD_SUCC = "0";

    @Override
    public Object[] parseBackJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Empty defaults mean a field absent from data is stored as an empty string rather
            // than being left out of the row.
            String retcode = "";
            String allow = "";
            String disallow = "";
            String period = "";
            String interval = "";
            String pSize = "";
            String url = "";
            if (jsonObject.has("retcode")) {
                retcode = jsonObject.getString("retcode");
            }
            // The fingerprint appends fields in a fixed order with no separator, an order
            // getOldControlInfo repeats. For example, allow "a", disallow "b" and the rest absent
            // give "ab".
            StringBuffer mControInfo = new StringBuffer();
            if ("0".equals(retcode)) {
                if (jsonObject.has("data")) {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    if (dataObj.has("allow")) {
                        allow = dataObj.getString("allow");
                        mControInfo.append(allow);
                    }
                    if (dataObj.has("disallow")) {
                        disallow = dataObj.getString("disallow");
                        mControInfo.append(disallow);
                    }
                    if (dataObj.has("period")) {
                        period = dataObj.getString("period");
                        mControInfo.append(period);
                    }
                    if (dataObj.has("interval")) {
                        interval = dataObj.getString("interval");
                        mControInfo.append(interval);
                    }
                    if (dataObj.has("pSize")) {
                        pSize = dataObj.getString("pSize");
                        mControInfo.append(pSize);
                    }
                    if (dataObj.has("url")) {
                        url = dataObj.getString("url");
                        mControInfo.append(url);
                    }
                }
                // If data is absent the fingerprint is "", which matches an empty table, so
                // nothing is written. If a row is already stored, it is replaced with all-empty
                // values.
                if (!mControInfo.toString().equals(getOldControlInfo())) {
                    ContentValues values = new ContentValues();
                    values.put("allow", allow);
                    values.put("disallow", disallow);
                    values.put("period", period);
                    values.put("interval", interval);
                    values.put("psize", pSize);
                    values.put("url", url);
                    updateLocalControlInfo(values);
                    // Listeners are told only after the new row has been written, so a reader
                    // reacting to the change sees the new values.
                    ConfigUpdateManager mConfigUpdateManager = ConfigUpdateManager.getInstance();
                    mConfigUpdateManager.onConfigChanged("serverSource");
                }
            }
        } catch (Exception e) {
            print(e.toString());
            // Nulling json tells the caller, through the first array element, that the response
            // could not be handled.
            json = null;
        }
        return new Object[]{json, this.mIncreDataMap};
    }

    // Concatenates the stored values in the same order parseBackJson builds them
    private String getOldControlInfo() {
        // Accumulates across every row in the cursor. updateLocalControlInfo keeps the table to at
        // most one row, so normally one row contributes.
        StringBuffer info = new StringBuffer();
        ContentResolver contentResolver = mContext.getContentResolver();
        Cursor cursor = null;
        String allow;
        String disallow;
        String url;
        String period;
        String interval;
        String pSize;
        try {
            // Queries all columns and rows of server_control. A null cursor is only logged and
            // yields "".
            cursor = contentResolver.query(Uri.parse("content://com.vivo.assistant.InformationProvider/server_control"), null, null, null, null);
            print("cursor != null " + (cursor != null));
            if (cursor != null) {
                // On an empty cursor, moveToFirst fails harmlessly and the count check skips the
                // loop, so the result is "".
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        // getString returns null for a null column, and StringBuffer.append(null)
                        // adds the text "null" to the fingerprint.
                        allow = cursor.getString(cursor.getColumnIndex("allow"));
                        disallow = cursor.getString(cursor.getColumnIndex("disallow"));
                        url = cursor.getString(cursor.getColumnIndex("url"));
                        period = cursor.getString(cursor.getColumnIndex("period"));
                        interval = cursor.getString(cursor.getColumnIndex("interval"));
                        pSize = cursor.getString(cursor.getColumnIndex("psize"));
                        // url is read before period but appended last, which keeps the order
                        // allow, disallow, period, interval, psize, url that parseBackJson uses.
                        info.append(allow);
                        info.append(disallow);
                        info.append(period);
                        info.append(interval);
                        info.append(pSize);
                        info.append(url);
                        cursor.moveToNext();
                    }
                    cursor.close();
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null, lock failed, continue checking for update!");
            }
        } catch (Exception e2) {
            print("open database error!");
            e2.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return info.toString();
    }

    /**
     * Replaces the table contents with a single row by deleting every row and then inserting. If
     * the insert throws after the delete, the table stays empty and the error is only logged.
     */
    private void updateLocalControlInfo(ContentValues values) {
        ContentResolver contentResolver = mContext.getContentResolver();
        try {
            contentResolver.delete(Uri.parse("content://com.vivo.assistant.InformationProvider/server_control"), null, null);
            print("insert..." + values.toString());
            contentResolver.insert(Uri.parse("content://com.vivo.assistant.InformationProvider/server_control"), values);
        } catch (Exception e) {
            print(e.toString());
        }
    }

    /**
     * Stores LocalDataHelper's map in mIncreDataMap for parseBackJson to return. It also puts the
     * JSON form of tracerList under "dataArr" in a new map.
     */
    private Map<String, String> getExtraParamsMap() {
        Map<String, String> mExtraParamsMap = new HashMap();
        List tracerList = new ArrayList();
        try {
            LocalDataHelper helper = new LocalDataHelper();
            String json = JsonUtils.toJson(tracerList);
            this.mIncreDataMap = helper.getmIncreDataMap();
            print("dataArr:" + json);
            mExtraParamsMap.put("dataArr", json);
        } catch (Exception e) {
            print(e.toString());
        }
        return mExtraParamsMap;
    }

    @Override
    public String requestData(Map<String, String> configstrInfoParmasMap) throws Exception {
        String scanInfoJson = "";
        HttpURLConnection urlConnection = null;
        String url = "";
        try {
            configstrInfoParmasMap.put("imei", ReportRequester.getImei());
            Map<String, String> params = new HashMap();
            for (Map.Entry<String, String> entry : configstrInfoParmasMap.entrySet()) {
                if (entry != null) {
                    CommonLogger.log("key:" + entry.getKey() + " value:" + entry.getValue());
                    // Only values are percent-encoded in UTF-8; keys go into the URL as given.
                    params.put(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
            url = "https://control.example/col/ctrl?";
            if (url == null || !url.toLowerCase().startsWith("http")) {
                try {
                    print("wrong httpServer = " + url);
                } catch (Exception e) {
                    print(e.toString());
                }
            } else {
                StringBuffer sbf = new StringBuffer();
                // HashMap iteration order is unspecified, so the order of parameters in the query
                // string can vary between calls.
                for (Map.Entry<String, String> entry2 : params.entrySet()) {
                    if (entry2 != null) {
                        sbf.append(entry2.getKey() + "=" + entry2.getValue() + "&");
                    }
                }
                // Drops the trailing '&', so "a=1&b=2&" becomes "a=1&b=2". With no parameters, the
                // URL ends in '?'.
                if (sbf.length() > 0) {
                    sbf.deleteCharAt(sbf.length() - 1);
                }
                url = url + sbf.toString();
                urlConnection = ReportRequester.openConnection(url, "");
                CommonLogger.log(" httpServer = " + url);
                print(" request data ...");
                CommonLogger.d("network-check", "send  request =" + getClass().getName());
                if (urlConnection != null) {
                    int statusCode = urlConnection.getResponseCode();
                    print(" statusCode = " + statusCode);
                    // Any status other than 200, including redirects and 204, leaves the result as
                    // "".
                    if (statusCode == 200) {
                        try {
                            scanInfoJson = inputStreamToString(urlConnection);
                        } catch (Exception e2) {
                            print(e2.toString());
                            scanInfoJson = "";
                        }
                    }
                }
            }
        } catch (Exception e) {
            print(e.toString());
            scanInfoJson = "";
        } finally {
            // The connection is disconnected in every case, including after a thrown exception.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        print("json:" + scanInfoJson);
        CommonLogger.d("network-check", "send  request =" + getClass().getName());
        return scanInfoJson;
    }

    /**
     * Reads the body line by line as UTF-8 and joins the lines with no separators, so line breaks
     * are dropped, which does not change a JSON body's meaning. A gzip Content-Encoding, matched
     * case-insensitively, wraps the stream in GZIPInputStream first.
     */
    private String inputStreamToString(HttpURLConnection urlConnection) throws Exception {
        InputStream is = null;
        StringBuffer sb = new StringBuffer();
        String encoding = urlConnection.getContentEncoding();
        BufferedReader reader = null;
        try {
            is = urlConnection.getInputStream();
            if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
                print("unzipping data from response");
                is = new GZIPInputStream(is);
            }
            if (is != null) {
                reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
            }
            return sb.toString();
        } finally {
            // Closes the raw or gzip stream and then the reader, swallowing close errors so they
            // cannot replace the returned value or an exception already in flight.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the string held by the "VivoAssistantTest" ConfigHolder. It returns "" when the
     * entry is missing, is not a ConfigHolder, or its value is empty by CollectionUtils.isEmpty.
     */
    private String getJsonConfig() {
        String json = "";
        Object value = ConfigUpdateManager.getInstance().getConfig("VivoAssistantTest");
        if (value != null) {
            try {
                String config;
                if (value instanceof ConfigHolder) {
                    config = ((ConfigHolder) value).getValue();
                    if (CollectionUtils.isEmpty(config)) {
                        config = "";
                    }
                } else {
                    config = "";
                }
                json = config;
            } catch (Exception e) {
                print(e.toString());
            }
        }
        print("config json:" + json);
        return json;
    }

    /**
     * Every log message in this class goes through here to CommonLogger.log.
     */
    private void print(String msg) {
        CommonLogger.log(msg);
    }
}
