package com.vivo.assistant.controller.exposure;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.controller.notification.NotificationCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.agreement.CardTypeMapper;
import app.agreement.DataReporter;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

/**
 * Reports the scene cards a second page showed (the old card lists of NotificationCard), in the
 * second-page format: one event whose serv_info joins one segment per card with ";". A card shown
 * more than once in the session is reported once.
 */
public class ExposureReporter {
    private static final String TAG = "ExposureReporter";

    /**
     * @param from     the entry the page was opened from ("main" is sent as "mp")
     * @param page     the page's name
     * @param isDetail true adds each card's title to its segment
     */
    public static void reportExposure(Context context, final String eventId, List<NotificationCard> cards,
                                      String from, final String page, final boolean isDetail) {
        if (cards == null || cards.isEmpty()) {
            JoviLog.debug(TAG, "reportExposure: no card, page = " + page);
            return;
        }
        // Copied here, so later changes to the page's list do not reach the background task.
        final List<NotificationCard> shown = new ArrayList<>(cards);
        final String source = TextUtils.equals(from, "main") ? "mp" : from;
        final String notHistory = context.getString(R.string.report_is_not_history_flag);
        final String history = context.getString(R.string.report_is_history_flag);
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                List<String> keys = new ArrayList<>();
                StringBuilder servInfo = new StringBuilder();
                for (NotificationCard card : shown) {
                    if (card == null || keys.contains(card.getKey())) {
                        continue;
                    }
                    keys.add(card.getKey());
                    if (servInfo.length() > 0) {
                        servInfo.append(";");
                    }
                    String typeKey = card.getTypeKey();
                    servInfo.append("serv_ty=").append(CardTypeMapper.toCardSceneType(typeKey));
                    servInfo.append(",sc_ty=").append(CardTypeMapper.toSceneSource(typeKey));
                    servInfo.append(",cd_ty=").append(card.getCardCode());
                    servInfo.append(",cd_id=").append(card.getId());
                    if (isDetail) {
                        servInfo.append(",info=").append(card.getContentTitle() == null ? "" : card.getContentTitle());
                    }
                    servInfo.append(",is_history=").append(card.isHistorical() ? history : notHistory);
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("src", source);
                params.put("page", page);
                params.put("serv_info", servInfo.toString());
                JoviLog.debug(TAG, "reportExposure: " + params);
                DataReporter.singleImmediateEvent(eventId, String.valueOf(System.currentTimeMillis()), null, params);
            }
        });
    }
}
