package com.vivo.analytics.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.vivo.analytics.util.LogUtil;
import com.vivo.analytics.util.RegionUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What every report carries about the app and the phone, read once in init, and whether the
 * network init of the appIds has run (uploads wait for it).
 */
public final class SdkConfig {
    private static final String TAG = "SdkConfig";

    private final JSONObject mCommonParams = new JSONObject();

    private volatile boolean mNetInitComplete = false;

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void init(Context context) {
        try {
            mCommonParams.put("pkg", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                mCommonParams.put("app_version", info.versionName);
                mCommonParams.put("app_version_code", info.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.e(TAG, "init, no package info", e);
            }
            mCommonParams.put("model", Build.MODEL);
            mCommonParams.put("sdk_int", Build.VERSION.SDK_INT);
            mCommonParams.put("global", RegionUtil.isGlobal);
        } catch (JSONException e) {
            LogUtil.e(TAG, "init failed", e);
        }
    }

    /** A copy of the app and phone fields, for one upload. */
    public synchronized JSONObject getCommonParams() {
        try {
            return new JSONObject(mCommonParams.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void onNetInitComplete() {
        mNetInitComplete = true;
    }

    public boolean isNetInitComplete() {
        return mNetInitComplete;
    }

    private static class Holder {
        private static final SdkConfig INSTANCE = new SdkConfig();
    }
}
