/*
 * Builds request signatures from parameter values with a native routine. The static block loads
 * the native library; getSign joins its arguments with colons, strips four-byte UTF-8 characters
 * and, if the library is loaded, URL-encodes "2|" plus the native result. getPostSign gathers POST
 * values and URL query values, and signParams sorts them before signing, so only the values count,
 * not the keys or their order.
 */
package com.vivo.assistant.sms;

import android.content.Context;
import android.text.TextUtils;

import org.brivirel.card.sdk.utils.LogUtils;

import app.calendar2.NativeLibLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wave {
    private static final String TAG = "Wave";

    static {
        NativeLibLoader.loadSoLib("vivo_vassistant_sms_wave");
    }

    public static native long waveStringNet(Context context, String str);

    /**
     * The caller's list is sorted in place; an empty or null list gives an empty string. Example:
     * values b and a become a, b, which getSign joins as ":a:b".
     */
    public static String signParams(Context context, ArrayList<String> params) {
        if (params == null || params.size() <= 0) {
            return "";
        }
        Collections.sort(params);
        String[] tempParams = new String[params.size()];
        for (int i = 0; i < params.size(); i++) {
            tempParams[i] = (String) params.get(i);
        }
        return getSign(context, tempParams);
    }

    /**
     * Collects values only, never keys; null values become empty strings, and a failed decode
     * leaves the value undecoded. The order follows the HashMap and is undefined until signParams
     * sorts it.
     */
    public static ArrayList<String> mapValuesToList(HashMap<String, String> valuesMap, boolean needDecode) {
        ArrayList<String> resultList = new ArrayList();
        if (valuesMap == null || valuesMap.isEmpty()) {
            return resultList;
        }
        for (Map.Entry<String, String> entry : valuesMap.entrySet()) {
            String temp = (String) entry.getValue();
            if (temp == null) {
                temp = "";
            }
            if (needDecode) {
                try {
                    temp = URLDecoder.decode(temp, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LogUtils.errorWithThrowable(TAG, "getPValue UnsupportedEncodingException:", e);
                }
            }
            resultList.add(temp);
        }
        return resultList;
    }

    /**
     * Returns an empty string for null input, a library that is not loaded, or any exception. Each
     * argument, with null treated as empty, is prefixed by a colon, so (x, null, y) becomes
     * ":x::y".
     */
    public static String getSign(Context context, Object... params) {
        if (context == null || params == null) {
            LogUtils.error(TAG, "getSign  params contains null!");
            return "";
        }
        try {
            StringBuffer paramBuffer = new StringBuffer();
            String result;
            for (Object obj : params) {
                if (obj == null) {
                    obj = "";
                }
                paramBuffer.append(":");
                paramBuffer.append(obj.toString());
            }
            String webParams = filterFourByteChars(paramBuffer.toString());
            if (NativeLibLoader.isLibLoaded("vivo_vassistant_sms_wave")) {
                result = URLEncoder.encode("2|" + waveStringNet(context, webParams), "utf-8");
            } else {
                result = "";
            }
            return result;
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "getSign Exception:", e);
            return "";
        }
    }

    public static String filterFourByteChars(String source) {
        try {
            List<Byte> temp = new ArrayList();
            byte[] bytes = source.getBytes("utf-8");
            int length = bytes.length;
            // Example: "a", one four-byte character and "b" encode to six bytes; the lead byte of
            // the middle four matches, the loop jumps past all four, and "ab" is returned.
            for (int i = 0; i < length; i++) {
                byte b = bytes[i];
                // skip the whole 4-byte UTF-8 sequence
                if ((b & 248) == 240 && length - i >= 4) {
                    i += 3;
                } else {
                    temp.add(Byte.valueOf(b));
                }
            }
            byte[] result = new byte[temp.size()];
            int len = temp.size();
            for (int i = 0; i < len; i++) {
                result[i] = ((Byte) temp.get(i)).byteValue();
            }
            return new String(result, "utf-8");
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, e.getMessage(), new Throwable());
            return "";
        }
    }

    public static String getPostSign(Context context, String url, HashMap<String, String> postParams) {
        if (TextUtils.isEmpty(url) || context == null) {
            LogUtils.errorWithThrowable(TAG, "url or context is empty ", new Throwable());
            return "";
        } else if (postParams == null) {
            LogUtils.errorWithThrowable(TAG, "postParams is null", new Throwable());
            return "";
        } else {
            ArrayList<String> urlList = parseUrlParams(url);
            ArrayList<String> PostList = mapValuesToList(postParams, false);
            if (!(urlList == null || urlList.isEmpty())) {
                // URL values are appended after the POST values; the order does not matter because
                // signParams sorts.
                PostList.addAll(urlList);
            }
            return signParams(context, PostList);
        }
    }

    public static ArrayList<String> parseUrlParams(String url) {
        HashMap<String, String> temp;
        ArrayList<String> keyUrlArray = new ArrayList();
        // Only the text between the first and second question mark is kept; a url ending in ?
        // splits into one piece and yields an empty list.
        if (url.contains("?")) {
            String[] keyUrlInfo = url.split("\\?");
            if (keyUrlInfo == null || keyUrlInfo.length <= 1) {
                return keyUrlArray;
            }
            url = keyUrlInfo[1];
        }
        if (TextUtils.isEmpty(url) || !url.contains("=")) {
            LogUtils.error(TAG, "keyUrl is empty");
            return keyUrlArray;
        }
        String[] array = url.split("&");
        temp = new HashMap();
        int maxLength = array.length;
        for (int i = 0; i < maxLength; i++) {
            // A pair with more than one = keeps only the text between the first two; "k" and "k="
            // both add an empty value.
            String[] keyValue = array[i].split("=");
            if (keyValue.length > 1) {
                if (TextUtils.isEmpty(keyValue[1])) {
                    keyValue[1] = "";
                }
                // A repeated key removes the list entry equal to the earlier raw value and adds
                // nothing: "a=1&a=2&b=3" gives [1], then [], then [3].
                if (temp.containsKey(keyValue[0])) {
                    keyUrlArray.remove(temp.get(keyValue[0]));
                } else {
                    try {
                        // Only UnsupportedEncodingException is caught; the
                        // IllegalArgumentException that URLDecoder throws for a malformed % escape
                        // leaves this method.
                        keyUrlArray.add(URLDecoder.decode(keyValue[1], "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        LogUtils.errorWithThrowable(TAG, "parseUrl UnsupportedEncodingException:", e);
                    }
                }
                temp.put(keyValue[0], keyValue[1]);
            } else if (keyValue.length == 1) {
                if (temp.containsKey(keyValue[0])) {
                    keyUrlArray.remove(temp.get(keyValue[0]));
                } else {
                    try {
                        keyUrlArray.add(URLDecoder.decode("", "UTF-8"));
                    } catch (UnsupportedEncodingException e2) {
                        LogUtils.errorWithThrowable(TAG, "parseUrl UnsupportedEncodingException:", e2);
                    }
                }
                temp.put(keyValue[0], "");
            }
        }
        temp.clear();
        return keyUrlArray;
    }
}
