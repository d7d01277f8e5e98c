/*
 * Turns clicks, closes, deletes and other events on suggestion notifications into work,
 * dispatching on the broadcast action. The generic actions look up a callback in the
 * SuggestNotificationManager singleton by the type it reports as current, except the disappear
 * action, which takes the type from an intent extra. The express and charge actions handle their
 * own cards: they cancel a suggestion type, on click open a link, send reports, and pass a
 * usedState of 1 for click or 0 for close.
 */
package com.vivo.assistant.smartnotification.business;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.BroadcastReceiverTask;
import com.vivo.assistant.datachannel.notification.ISuggestNotification;

import app.dornenor.DorneNorSuggestion;

import app.agreement.DataReporter;

import express.module.ExpressModule;

import app.express4.ExpressReport;

import org.brivirel.card.sdk.utils.LogUtils;

import app.notify.NotificationReport;

import app.resource.ResourceUtils;

import app.notification4.SuggestNotificationManager;

public class SuggestNotificationReceiver extends BroadcastReceiverTask {
    public SuggestNotificationReceiver(Handler handler) {
        super(handler);
    }
    @Override
    public void onReceiveTask(final Context context, Handler handler, Intent intent) {
        // A null intent is only logged; a null action returns without doing anything.
        if (intent == null) {
            LogUtils.debug("SuggestNotificationReceiver", "intent is null");
        } else {
            String action = intent.getAction();
            LogUtils.debug("SuggestNotificationReceiver", "action: " + action);
            if (action == null) {
                return;
            }
            // Created for every broadcast, but filled and sent only by the express and charge
            // branches.
            ContentValues values1 = new ContentValues();
            // Read once before dispatch; the disappear branch ignores it and uses the type carried
            // in the intent.
            int notificationType = SuggestNotificationManager.getInstance().getCurrentTypeValue();
            LogUtils.debug("SuggestNotificationReceiver", "notificationType: " + notificationType);
            ISuggestNotification callback;
            Uri uri;
            Intent intent2;
            String link;
            switch (action) {
                // Click and close share one path: the callback gets the action string and the
                // intent, so one callback method serves both; with no callback for the type,
                // nothing happens.
                case "jovi_suggestion_notification_clicked":
                case "jovi_suggestion_notification_closed":
                    callback = SuggestNotificationManager.getInstance().getCallback(notificationType);
                    if (callback != null) {
                        callback.onNotificationClick(action, intent);
                        return;
                    }
                    return;
                case "action_suggest_notification_delete":
                    // Only this branch catches exceptions from the callback; in the other branches
                    // they leave this method.
                    try {
                        callback = SuggestNotificationManager.getInstance().getCallback(notificationType);
                        if (callback != null) {
                            callback.onNotificationDelete();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        LogUtils.error("SuggestNotificationReceiver", "isGuide:" + e);
                        return;
                    }
                case "action_suggest_notification_disappear":
                    // -1 is used when the extra is missing, and getCallback then receives -1.
                    int disappearNotificationType = intent.getIntExtra("suggest_notification_type", -1);
                    LogUtils.debug("SuggestNotificationReceiver", "disappearNotificationType: " + disappearNotificationType);
                    callback = SuggestNotificationManager.getInstance().getCallback(disappearNotificationType);
                    if (callback != null) {
                        callback.onNotificationDisappear();
                        return;
                    }
                    return;
                case "action_suggest_notification_bottom_button_click":
                    callback = SuggestNotificationManager.getInstance().getCallback(notificationType);
                    if (callback != null) {
                        callback.onNotificationBottomButtonClick();
                        return;
                    }
                    return;
                case "jovi_suggestion_notification_express_clicked":
                    // Click and close both cancel type 160 and send the disappear report; only the
                    // click opens the link and sends the query report, and the feedback value
                    // differs, 1 here versus 0 on close.
                    SuggestNotificationManager.getInstance().cancelSuggestionType(160);
                    intent2 = new Intent();
                    uri = Uri.parse("assistant://assistant.example/guide?from=clock&to=allexpress");
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.setData(uri);
                    intent2.addFlags(268435456);
                    context.startActivity(intent2);
                    ExpressReport.reportQueryNotification("js_exp_nearby_dly");
                    ExpressReport.reportNotificationDisappear("js_exp_nearby_dly", ResourceUtils.getString(R.string.notra_click));
                    values1.put("usedState", Integer.valueOf(1));
                    ExpressModule.getInstance().sendPassiveFeedbackAvailability(values1);
                    return;
                case "jovi_suggestion_notification_express_closed":
                    SuggestNotificationManager.getInstance().cancelSuggestionType(160);
                    ExpressReport.reportNotificationDisappear("js_exp_nearby_dly", ResourceUtils.getString(2131233864));
                    values1.put("usedState", Integer.valueOf(0));
                    ExpressModule.getInstance().sendPassiveFeedbackAvailability(values1);
                    return;
                case "jovi_suggestion_notification_charge_pal_clicked":
                    SuggestNotificationManager.getInstance().cancelSuggestionType(150);
                    // An empty or null link skips only the launch; the no-click reset, reports and
                    // usedState 1 feedback below still run.
                    link = DorneNorSuggestion.getInstance().getJumpLink();
                    if (TextUtils.isEmpty(link)) {
                        LogUtils.debug("SuggestNotificationReceiver", "jumpLink isEmpty:" + link);
                    } else {
                        final String str = link;
                        // The launch is posted to the main looper instead of run here, so it may
                        // happen after the reports and feedback below; str is a final copy the
                        // Runnable can capture.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                                intent.addFlags(32768);
                                intent.addFlags(268435456);
                                // resolveActivity returns null when no installed app handles the
                                // link; checking first avoids the ActivityNotFoundException that
                                // startActivity would throw.
                                if (intent.resolveActivity(context.getPackageManager()) != null) {
                                    context.startActivity(intent);
                                } else {
                                    LogUtils.debug("SuggestNotificationReceiver", "can not resolveActivity for alipay jump");
                                }
                            }
                        });
                    }
                    DorneNorSuggestion.getInstance().resetNoClickCount();
                    NotificationReport.reportNotificationEvent("CHARGE_PAL_CARD", "seek_powerbank", "js_nearby_powerbank", "0", "scene", "1#com.eg.android.AlipayGphone", "");
                    DataReporter.reportPowerbankDisappear("abstract_type/other", "js_nearby_powerbank", ResourceUtils.getString(R.string.notra_click));
                    values1.put("usedState", Integer.valueOf(1));
                    DorneNorSuggestion.getInstance().sendAvailabilityFeedback(values1);
                    return;
                case "jovi_suggestion_notification_charge_pal_closed":
                    // Close mirrors the click path without the launch, the no-click reset or the
                    // event report, and sends usedState 0.
                    SuggestNotificationManager.getInstance().cancelSuggestionType(150);
                    DataReporter.reportPowerbankDisappear("abstract_type/other", "js_nearby_powerbank", ResourceUtils.getString(2131233720));
                    values1.put("usedState", Integer.valueOf(0));
                    DorneNorSuggestion.getInstance().sendAvailabilityFeedback(values1);
                    return;
                default:
                    return;
            }
        }
    }
}
