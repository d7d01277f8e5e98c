/*
 * Sends analytics for suggestion notifications. It branches on the notification type: 150 uses the
 * power bank reports, 160 uses the express reports, and any other type falls back to a generic
 * abstract notification report. Exposure reports also write a message state into ContentValues and
 * pass it to the module that owns the suggestion.
 */
package app.notification4;

import android.content.ContentValues;
import android.text.TextUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.datachannel.notification.BaseNotificationBean;

import app.notify.NotificationTracker;

import app.log3.JoviLog;

import app.agreement.DataReporter;
import app.agreement.ErrorBuryingPoint;

import app.express4.ExpressReport;

import app.resource.ResourceUtils;

import app.dornenor.DorneNorSuggestion;

import express.module.ExpressModule;

public class SuggestDataReportHelper {
    public static void reportDisappear(BaseNotificationBean baseNotification) {
        JoviLog.debug("SuggestDataReportHelper", "disappearReport");

        // The type is read from the suggestion manager's current notification, not from the
        // baseNotification argument. If no notification is current, nothing is reported.
        BaseNotificationBean currentNotificationBean = SuggestNotificationManager.getInstance().getCurrentNotification();
        if (currentNotificationBean == null) {
            JoviLog.warn("SuggestDataReportHelper", "currentNotificationBean is null");
            return;
        }
        int type = currentNotificationBean.getType();
        switch (type) {
            case 150:
                DataReporter.reportPowerbankDisappear("abstract_type/other", "js_nearby_powerbank", ResourceUtils.getString(R.string.jovi_suggestion_type));
                break;
            case 160:
                ExpressReport.reportNotificationDisappear("js_exp_nearby_dly", ResourceUtils.getString(R.string.jovi_suggestion_type));
                break;
            // Types other than 150 and 160 send no disappear report.
            default:
                break;
        }
    }

    public static void reportExposure(BaseNotificationBean baseNotification, boolean exposureResult) {
        // baseNotification must not be null here, because its type is read before any check.
        int type = baseNotification.getType();
        ContentValues values = new ContentValues();
        JoviLog.debug("SuggestDataReportHelper", "notificationType: " + type);
        switch (type) {
            case 150:
                // A successful exposure stores msgState 1 and logs the exposure. A failed one
                // stores msgState 2 and reports an exposure error with "fail_ty=6". Either way the
                // feedback below is sent.
                if (exposureResult) {
                    values.put("msgState", 1);
                    NotificationTracker.reportNotificationLegacy("CHARGE_PAL_CARD", "js_nearby_powerbank", "0", "scene", "seek_powerbank", "");
                } else {
                    values.put("msgState", 2);
                    ErrorBuryingPoint.reportError("jovi_suggest", ResourceUtils.getString(R.string.err_exposure), "client", "fail_ty=6");
                }
                // Power bank feedback goes to DorneNorSuggestion, while express feedback goes to
                // ExpressModule.
                DorneNorSuggestion.getInstance().sendStateFeedback(values);
                break;
            case 160:
                if (exposureResult) {
                    values.put("msgState", 1);
                    ExpressReport.reportNotificationExposure("js_exp_nearby_dly", "exp", "EXPRESS", "");
                } else {
                    values.put("msgState", 2);
                    ErrorBuryingPoint.reportError("jovi_suggest", ResourceUtils.getString(R.string.err_exposure_express), "client", "fail_ty=6");
                }

                ExpressModule.getInstance().sendPassiveFeedbackState(values);
                break;
            // Default types ignore exposureResult and send no state feedback. The generic report
            // is sent only when the bean has a non-empty base point.
            default:
                if (!TextUtils.isEmpty(baseNotification.getBasePoint())) {
                    NotificationTracker.reportAbstractNotification("Jovi/Jovisug", baseNotification.getBasePoint(), "0", "scene", "", "");
                }
        }

    }
}
