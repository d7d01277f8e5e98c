/*
 * Bridge object that page JavaScript in a WebView calls to close the host activity, read a status
 * bar value and a JSON string of device and app parameters, launch an app from an openapp link,
 * report its title and signal a detail-page load failure. Only methods marked @JavascriptInterface
 * are callable from the page, so getTitleName serves Java callers reading the title the page last
 * sent.
 */
package com.vivo.tipssdk.view.author;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.tips.AppInfoCache;
import tips.util.IntentLauncher;
import util.DensityUtil;
import app.util3.Logger;
import tips.util.TipsUtil;

import com.vivo.tipssdk.TipsSdk;
import com.vivo.tipssdk.data.bean.IntentInfo;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class JsInterface {
    private static final String TAG = "JsInterface";
    /**
     * Weak, so this bridge does not by itself keep a finished activity in memory; exit and
     * onDetailPageLoadError check it is still there.
     */
    private final WeakReference<Activity> mRef;
    private String mTitleName;

    public JsInterface(Activity activity) {
        mRef = new WeakReference<>(activity);
    }

    @JavascriptInterface
    public void exit() {
        Logger.info(TAG, "exit...");
        Activity activity = mRef.get();
        if (null != activity) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        Logger.info(TAG, "getStatusBarHeight...");
        Activity activity = mRef.get();
        int density = DensityUtil.getDensity();
        // Passes the DensityUtil value through TipsUtil.pxToDp with the activity, which may be
        // null once collected.
        return TipsUtil.pxToDp(activity, density);
    }

    @JavascriptInterface
    public String getReqParams() {
        Logger.debug(TAG, "getReqParams...");
        // Starts from the common parameter map and adds four entries; skillId carries the cached
        // version code as a string.
        Map<String, String> params = TipsUtil.getCommonParams(TipsSdk.getInstance().getAppContext());
        params.put("appInfo", TipsUtil.getAppInfo(TipsSdk.getInstance().getAppContext()));
        params.put("skillId", String.valueOf(AppInfoCache.getInstance().getVersionCode()));
        params.put("bluetoothDevice", TipsUtil.getBluetoothDeviceInfo());
        params.put("metaDataInfo", TipsUtil.getMetaDataInfo(TipsSdk.getInstance().getAppContext()));
        try {
            JSONObject jsonObject = new JSONObject(params);
            return jsonObject.toString();
        } catch (Exception e) {
            Logger.error(TAG, "getReqParams:", e);
        }
        // Reached only when building the JSON throws, so the page gets an empty string instead of
        // an error.
        return "";
    }

    @JavascriptInterface
    public boolean isShowExperience(String url) {
        Logger.debug(TAG, "url:" + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // Only openapp links are handled; any other non-empty URL, and any exception while
            // parsing or launching, ends in false.
            if (url.startsWith("openapp")) {
                Uri uri = Uri.parse(url);
                String intentAction = uri.getQueryParameter("intentAction");
                String intentCategory = uri.getQueryParameter("intentCategory");
                String pkg = uri.getQueryParameter("jumpPackage");
                String cls = uri.getQueryParameter("jumpPage");
                String type = uri.getQueryParameter("jumpType");
                String intentExtra = uri.getQueryParameter("intentExtra");
                String jumpPermission = uri.getQueryParameter("jumpPermission");
                // Fallback for a missing or truncated extra, or a query not ending in end: scan
                // the raw &-separated URL for intentExtra= and take the rest of that segment, 12
                // being the length of that prefix. For example, the segment intentExtra=a%3Db
                // gives a%3Db, still undecoded, while a bare intentExtra= is skipped by the length
                // check. If nothing matches, the query-parameter value stays.
                if (intentExtra == null || intentExtra.equals("") || intentExtra.endsWith("intentExtra=")
                        || uri.getQuery() != null && !uri.getQuery().endsWith("end")) {
                    String[] pairs = uri.toString().split("&");
                    int length = pairs.length;
                    if (length > 0) {
                        for (int i = 0; i < length; ++i) {
                            String param = pairs[i];
                            if (param != null && param.startsWith("intentExtra=") && pairs[i].length() > 12) {
                                intentExtra = pairs[i].substring(12, pairs[i].length());
                                break;
                            }
                        }
                    }
                }
                IntentInfo intentInfo = new IntentInfo();
                intentInfo.setAvailable(true);
                intentInfo.setAction(intentAction);
                intentInfo.setCategory(intentCategory);
                intentInfo.setPackageName(pkg);
                intentInfo.setComponentName(cls);
                intentInfo.setIntentUri(intentExtra);
                intentInfo.setPermission(jumpPermission);
                Logger.debug(TAG, "action:" + intentAction + ", category:" + intentCategory + ", pkg:" + pkg + ", cls:" + cls + ", type:" + type + ", extra:" + intentExtra + ", permission:" + jumpPermission);
                // The result is whatever IntentLauncher.launch reports for this intent description
                // and jump type.
                return IntentLauncher.launch(TipsSdk.getInstance().getAppContext(), intentInfo, type);
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    @JavascriptInterface
    public void titleBar(String title) {
        // Stored for getTitleName; this runs on the thread WebView uses for JavaScript calls, not
        // the UI thread.
        mTitleName = title;
        Logger.debug(TAG, "mTitleName：" + mTitleName);
    }

    @JavascriptInterface
    public void onDetailPageLoadError() {
        Logger.info(TAG, "onDetailPageLoadError...");
        Activity activity = mRef.get();
        // Forwarded only when the live activity is a TipsDetailActivity; otherwise the report is
        // dropped.
        if (activity instanceof TipsDetailActivity) {
            ((TipsDetailActivity) activity).onDetailPageLoadError();
        }
    }

    public String getTitleName() {
        return mTitleName;
    }
}
