/*
 * Parses the full week-summary response into a SportWeekSummaryBean, calling BuildRequest on the
 * given request so that each call goes to the network. On success it returns the bean from the
 * data field. On a non-zero retcode it returns null and keeps a date from the message field, which
 * getPreReportDate exposes afterwards.
 */
package com.vivo.assistant.services.scene.sport.weeklysport;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseResult;
import app.altatia.DateUtils2;

import org.json.JSONObject;

public class SportWeekSummaryResult extends BaseResult<SportWeekSummaryBean, SportWeekSummaryRequest> {
    private static final String TAG = "SportWeekSummaryResult";
    /**
     * Set only on the failure path that has a message, so it keeps a value from an earlier call
     * until a later failure replaces it; read it after revertToInfoStruct.
     */
    private String mPreReportDate;

    public SportWeekSummaryResult(Context context) {
        super(context);
    }

    public SportWeekSummaryBean revertToInfoStruct(@NonNull SportWeekSummaryRequest request) {
        String _netInfo = request.BuildRequest();
        CommonLogger.d(TAG, "netInfo: " + _netInfo);
        if (TextUtils.isEmpty(_netInfo)) {
            CommonLogger.d(TAG, "revertToInfoStruct netInfo null");
            return null;
        }
        try {
            JSONObject _jsonObj = new JSONObject(_netInfo);
            if (_jsonObj.has("retcode")) {
                // Stays null unless retcode is "0" with non-empty data, so a failed retcode always
                // yields null.
                SportWeekSummaryBean _updateData = null;
                if (TextUtils.equals(_jsonObj.getString("retcode"), "0")) {
                    if (_jsonObj.has("data")) {
                        String _data = _jsonObj.getString("data");
                        if (TextUtils.isEmpty(_data)) {
                            return null;
                        }
                        _updateData = (SportWeekSummaryBean) JsonUtils.fromJson(_data, SportWeekSummaryBean.class);
                    } else {
                        return null;
                    }
                }
                else if (_jsonObj.has("message")) {
                    // On failure the message carries the date of the previous report.
                    this.mPreReportDate = _jsonObj.getString("message");
                    // A message that is not a valid date by DateUtils2 clears the field to null.
                    if (!DateUtils2.isValidDate(this.mPreReportDate)) {
                        this.mPreReportDate = null;
                    }
                    CommonLogger.d(TAG, "mPreReportDate: " + this.mPreReportDate);
                }
                return _updateData;
            }
            // A response without retcode gives null without touching mPreReportDate, and any
            // thrown error is caught and also gives null.
            return null;
        } catch (Throwable t) {
            CommonLogger.d(TAG, "revertToInfoStruct, t = ", t);
            return null;
        }
    }

    public String getPreReportDate() {
        return this.mPreReportDate;
    }
}
