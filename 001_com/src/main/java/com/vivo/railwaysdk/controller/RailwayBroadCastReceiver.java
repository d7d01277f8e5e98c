/*
 * Turns each railway alarm or card-click broadcast into a change on the ChinaRailwayController
 * singleton, whose preferences hold the tickets. A reminder action names a notification type; the
 * ticket whose recognizeId equals the "key_train_card_id" extra gets that type, is saved back and
 * is sent to the railway service host as "showOrUpdate_12306". The remove actions delete the
 * ticket and resend the full stored list. The pull and mock actions only resend that list. The
 * widget click opens the url in "key_china_train_card_URL".
 */
package com.vivo.railwaysdk.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.util.GsonTool2;
import app.util.RailwayLogTool;

import com.dorrelix.trainsdk.business.data.ProtocolBean;
import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.railwaysdk.connect.RailwayServiceHost;

import java.util.List;

import railway.helper.ServiceRegistry;

/**
 * Receives the railway reminder alarms and the card clicks: each reminder moves the ticket's card
 * to its notification (72 h, 24 h, 3 h before, departure, arrival), stores it and shows it on the
 * clients; the remove alarms take the ticket away.
 */
public class RailwayBroadCastReceiver extends BroadcastReceiver {

    private static final String TAG = "RailwayBroadCastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action would make the string switch below throw, so such intents end here.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        String cardId = intent.getStringExtra("key_train_card_id");
        RailwayLogTool.debug(TAG, "onReceive " + action + ", cardId: " + cardId);
        ChinaRailwayController controller = ChinaRailwayController.getInstance(context);
        switch (action) {
            // The 15-minute reminder maps to the departure notification type, not to a type of its
            // own.
            case "com.vivo.railwaysdk.action_remind_train_start_72h_notification":
                updateNotification(controller, cardId, "china_railway_72h_notification");
                break;
            case "com.vivo.railwaysdk.action_remind_train_start_24h_notification":
                updateNotification(controller, cardId, "china_railway_24h_notification");
                break;
            case "com.vivo.railwaysdk.action_remind_train_start_3h_notification":
                updateNotification(controller, cardId, "china_railway_3h_notification");
                break;
            case "com.vivo.railwaysdk.action_remind_train_start_15m_notification":
                updateNotification(controller, cardId, "china_railway_start_train_notification");
                break;
            case "com.vivo.railwaysdk.remind_train_arrival":
                updateNotification(controller, cardId, "china_railway_end_train_notification");
                break;
            case "com.vivo.railwaysdk.action_remind_train_start_disappear_notification":
            case "com.vivo.railwaysdk.remove_train_card":
                // An empty id would match no stored ticket, so it is skipped. deleteData also
                // cancels every alarm and sets alarms again for the tickets that remain, and
                // loadLocalData then sends "allData_12306", or an empty param when no ticket is
                // left.
                if (!TextUtils.isEmpty(cardId)) {
                    controller.deleteData(cardId);
                    controller.loadLocalData();
                }
                break;
            case "com.vivo.railwaysdk.pull_train_card":
            case "com.vivo.railwaysdk.mock_train_card":
                controller.loadLocalData();
                break;
            case "action_click_widget_remoteview_card":
                openCard(context, intent.getStringExtra("key_china_train_card_URL"));
                break;
            default:
                break;
        }
    }

    /**
     * Moves the ticket to the notification; the 72 h and 24 h reminders also record when they
     * started. A ticket no longer stored is left alone.
     */
    private void updateNotification(ChinaRailwayController controller, String cardId, String notificationType) {
        // queryAllDatas parses a new list from the preferences, so changes to this bean reach the
        // store only through saveData below.
        ChinaRailwayBean bean = find(controller.queryAllDatas(), cardId);
        if (bean == null) {
            RailwayLogTool.debug(TAG, "no ticket " + cardId);
            return;
        }
        bean.notificationType = notificationType;
        if ("china_railway_72h_notification".equals(notificationType)) {
            bean.start72Time = System.currentTimeMillis();
        } else if ("china_railway_24h_notification".equals(notificationType)) {
            bean.start24Time = System.currentTimeMillis();
        }
        // saveData removes any stored ticket with the same recognizeId and then adds this one, so
        // a reminder never duplicates a ticket.
        controller.saveData(bean);
        Object host = ServiceRegistry.getService(RailwayServiceHost.class);
        // Without a registered host the ticket is still stored with its new type, but no client is
        // told and nothing is logged. The param is the bean's own JSON string nested inside the
        // ProtocolBean JSON.
        if (host instanceof RailwayServiceHost) {
            ((RailwayServiceHost) host).callbackData(GsonTool2.toJson(new ProtocolBean("showOrUpdate_12306", GsonTool2.toJson(bean))));
        }
    }

    private static ChinaRailwayBean find(List<ChinaRailwayBean> beans, String cardId) {
        // An empty card id returns null, so updateNotification logs it and leaves the store
        // untouched. Otherwise the first ticket with an equal recognizeId is returned.
        if (TextUtils.isEmpty(cardId)) {
            return null;
        }
        for (ChinaRailwayBean bean : beans) {
            if (TextUtils.equals(bean.recognizeId, cardId)) {
                return bean;
            }
        }
        return null;
    }

    /** Opens the card's link; nothing opens without one. */
    private void openCard(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            RailwayLogTool.debug(TAG, "openCard no url");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // A receiver's context is not an activity, and starting an activity from it needs
            // NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            RailwayLogTool.error(TAG, "openCard " + e.getMessage());
        }
    }
}
