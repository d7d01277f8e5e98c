package com.vivo.assistant.information.scene;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One step of a parcel's logistics (its time and status text), as the SMS entity parser reports
 * it, under its JSON keys.
 */
public class ExpressLogisticsStatus implements Serializable {
    private final ExpressInfo mExpressInfo;
    private final HashMap<String, String> mInfo = new HashMap<>();

    public ExpressLogisticsStatus(ExpressInfo expressInfo) {
        this.mExpressInfo = expressInfo;
    }

    public ExpressInfo getExpressInfo() {
        return mExpressInfo;
    }

    /**
     * Copies the value of the key from the JSON; an absent or empty value is not stored.
     */
    public void fillLogisticsStatusInfo(JSONObject jsonObject, String key) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return;
        }
        String value = jsonObject.optString(key);
        if (!TextUtils.isEmpty(value)) {
            mInfo.put(key, value);
        }
    }

    /**
     * The value of the key ("time", "status"), "" when none was given.
     */
    public String getInfo(String key) {
        String value = mInfo.get(key);
        return value == null ? "" : value;
    }

    @Override
    public String toString() {
        return "ExpressLogisticsStatus" + mInfo;
    }
}
