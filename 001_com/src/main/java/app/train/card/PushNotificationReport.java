/*
 * Sends analytics for push notifications. Auth-notification clicks go through AnalyticsTracker,
 * while general notification clicks and exposures go to DataReporter as immediate single events
 * stamped with the current time in milliseconds. The notice source is converted with
 * CardTypeMapper before either of those two is sent.
 */
package app.train.card;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.agreement.CardTypeMapper;
import app.agreement.DataReporter;
import app.log3.JoviLog;

public class PushNotificationReport {
  public static void reportAuthNotificationClick(Context context, String service_type, String create_type) {
    // Nothing is reported unless both types are non-empty; click_status is always 8 for this
    // click.
    if (TextUtils.isEmpty(create_type) || TextUtils.isEmpty(service_type)) {
      JoviLog.debug("PushNotificationCreateReport_053", "create_type or service_type is null");
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("service_type", service_type);
    params.put("click_status", "8");
    params.put("create_type", create_type);
    JoviLog.debug("PushNotificationCreateReport_053", "reportAuthNotificationClick params = " + params);
    AnalyticsTracker.Companion.getInstance().report(context, "2", params);
  }

  public static void reportClickPushNotification(String card_key, String noticeType, String noticeSrc) {
    Map<String, String> params = new HashMap<>();
    params.put("cd_pkg", card_key);
    params.put("notice_type", noticeType);
    params.put("notice_src", CardTypeMapper.toTicketType(noticeSrc));
    JoviLog.debug("PushNotificationCreateReport_053", "reportClickPushNotification params = " + params);
    // The click and exposure reports send the same parameters and differ only in event id and in
    // this debug log.
    DataReporter.singleImmediateEvent("053|10068", String.valueOf(System.currentTimeMillis()), null, params);
  }

  public static void reportPushNotificationExposure(String card_key, String noticeType, String noticeSrc) {
    Map<String, String> params = new HashMap<>();
    params.put("cd_pkg", card_key);
    params.put("notice_type", noticeType);
    params.put("notice_src", CardTypeMapper.toTicketType(noticeSrc));
    DataReporter.singleImmediateEvent("053|10067", String.valueOf(System.currentTimeMillis()), null, params);
  }
}
