/*
 * Daily product-expiry reminder. getNextAlarmTime targets 10:00 today or tomorrow, and on first
 * use it seeds the lead-time preferences that notifyGoodsOutOfDate later reads. On the alarm
 * broadcast, onReceive checks the switch and the 10:00 minute, then hands a scan of the user's
 * products, read from a content provider, to TaskScheduler. The scan posts one notification per
 * product whose real expiry date is exactly one day, or exactly the configured number of days,
 * away. A tap opens that product's detail screen, and the cancel broadcast clears the
 * notifications and tells the listener.
 */
package com.vivo.assistant.services.scene.skin.notification;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.compat.R;

import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.analytics.report.ClickReporter;
import com.vivo.assistant.analytics.report.IntentUtils;
import com.vivo.assistant.notification.NotificationChannelInfo;
import com.vivo.assistant.services.scene.skin.SkinCheckJumpUtils;
import com.vivo.assistant.services.scene.skin.beanInfo.UserGoodsData;
import com.vivo.assistant.ui.skin.GoodsDateHelper;
import com.vivo.assistant.ui.skin.GoodsDateItem;
import com.vivo.assistant.services.scene.sleep.scenesys.DateUtils;
import com.vivo.assistant.util.PrefsUtil;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * 保质期过期推送
 */
public class SkinGoodsNotification extends SkinCheckBaseNotification implements ISkinCheckNotification {
    private static final int NOTIFICATION_SCENE_GOODS_DATE_ID = 40012;
    static final String TAG = SkinDetectNotification.class.getSimpleName();
    static final Uri URI_SKIN_DETECT = Uri.parse("content://com.vivo.vivoskin.goodsprovider");
    /**
     * Reading mContext here works because the superclass constructor, which assigns it, runs
     * before this field initializer.
     */
    ContentResolver mResolver = this.mContext.getContentResolver();

    public SkinGoodsNotification(Context context, NotificationManager notificationManager,
            NotificationChannelInfo notificationChannel) {
        super(context, notificationManager, notificationChannel);
    }

    @Override
    public String getActionType() {
        return "com.vivo.assistant.notify_goods_skin_detect";
    }

    @Override
    public long getNextAlarmTime() {
        // DateUtils builds today at 10:00:00; if it returns null, -1 is returned instead of an
        // alarm time.
        Calendar goodsDateCalendar = DateUtils.getTodayCalendar(10, 0, 0, "");
        if (goodsDateCalendar == null) {
            return -1;
        }
        long alarmTime;
        CommonLogger.d(TAG,
                "scheduleGoodsDateAlarm goodsDateTime = " + goodsDateCalendar.getTimeInMillis());
        String goodsDateMs = "sp_skin_goods_alert_time";
        // When no lead time is stored (-1), item index 2 from GoodsDateHelper becomes the default,
        // and its index, display text and day count are saved. If that item is null, only a
        // warning is logged, the preference stays -1 and the seeding is retried on the next call.
        if (PrefsUtil.getInt(goodsDateMs, -1) == -1) {
            GoodsDateItem goodsDateItem = GoodsDateHelper.getGoodsDateItem(this.mContext, 2);
            if (goodsDateItem != null) {
                PrefsUtil.putInt("sp_skin_goods_alert_item_index", 2);
                PrefsUtil
                        .putString("sp_skin_goods_alert_time_des",
                                goodsDateItem.timeDes);
                PrefsUtil.putInt(goodsDateMs, goodsDateItem.betweenDays);
            } else {
                CommonLogger.i(TAG,
                        "getNextAlarmTime() warn, the default goodDate get null !");
            }
        }
        long currentTime = System.currentTimeMillis();
        long currentGoodsDateTime = goodsDateCalendar.getTimeInMillis();
        // Example: at 09:30 the alarm is today's 10:00, and at 11:00 it moves to tomorrow's 10:00.
        // Calendar.add also rolls over month and year ends.
        if (currentGoodsDateTime >= currentTime) {
            alarmTime = currentGoodsDateTime;
        } else {
            // 今天的提醒时间已过，顺延到明天
            goodsDateCalendar.add(Calendar.DAY_OF_MONTH, 1);
            alarmTime = goodsDateCalendar.getTimeInMillis();
        }
        return alarmTime;
    }

    @Override
    public void onReceive(Context context, Intent intent, ScheduleNextAlarmListener scheduleNextAlarmListener) {
        String stringExtra = intent.getAction();
        // Unlike the skin-detect switch, this switch defaults to on. The reminder runs only when
        // the broadcast arrives during the 10:00 minute, and scheduleNextAlarm is called once
        // notifyGoodsOutOfDate has handed off the scan.
        if (stringExtra.equals("com.vivo.assistant.notify_goods_skin_detect")) {
            Calendar goodsDateCalendar = DateUtils.getTodayCalendar(10, 0, 0, "");
            boolean checkSwitch = PrefsUtil.getBoolean("good_date_alert_switch", true);
            if (checkSwitch && canShowNotification(goodsDateCalendar)) {
                notifyGoodsOutOfDate();
                if (scheduleNextAlarmListener != null) {
                    scheduleNextAlarmListener.scheduleNextAlarm();
                }
            }
        } else if (stringExtra.equals("com.vivo.assistant.notify_jump_goods_skin")) {
            // These extras are put in by notifyGoodsOutOfDate. The id falls back to -1 when it is
            // missing, and brand, type and name feed only the log and the click report.
            int id = intent.getIntExtra("id", -1);
            SkinCheckJumpUtils.jumpGoodDetailActivity(this.mContext, id);
            String brand = intent.getStringExtra("brand");
            String type = intent.getStringExtra("type");
            String name = intent.getStringExtra("name");
            CommonLogger.d(TAG,
                    "jump_good_skin  id: " + id + " brand: " + brand + " type: " + type + " name: " + name);
            ClickReporter.reportClick("skin_markup_overdue", buildGoodsReportData(brand, type, name));
        } else if (stringExtra.equals("com.vivo.assistant.notify_goods_skin_detect_cancel") && canShowNotification(DateUtils.toCalendar(this.cancelNotificationTime))) {
            // The -1 id is never used: for this action type, cancelNotificationAfterThreeHour
            // calls cancelAll, which also clears the per-product notifications.
            cancelNotificationAfterThreeHour(-1);
            if (scheduleNextAlarmListener != null) {
                scheduleNextAlarmListener.cancelNotificationAlarm();
            }
        }
    }

    @Override
    public void setCancelNotificationTime(long time) {
        this.cancelNotificationTime = time;
    }

    /**
     * The whole scan is handed to TaskScheduler as a Runnable, and it posts a separate
     * notification for each matching product.
     */
    private void notifyGoodsOutOfDate() {
        TaskScheduler
                .getInstance()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        Cursor cursor = null;
                        String info;
                        UserGoodsData userGoodsData;
                        try {
                            cursor = mResolver.query(URI_SKIN_DETECT, null, null, null,
                                    null);
                            // A null or empty provider result ends the scan with only a log line.
                            if (cursor == null || cursor.getCount() == 0) {
                                CommonLogger.d(TAG, "notifyGoodsOutOfDate cursor is empty");
                                return;
                            }
                            while (cursor.moveToNext()) {
                                // Each row holds the product as JSON in the info column and its
                                // key in the id column. A row whose JSON parses to null is logged
                                // and skipped.
                                info = cursor.getString(cursor
                                        .getColumnIndex("info"));
                                userGoodsData = JsonUtils
                                        .fromJson(info,
                                                UserGoodsData.class);
                                if (userGoodsData != null) {
                                    userGoodsData
                                            .setId(cursor
                                                    .getInt(cursor
                                                            .getColumnIndex("id")));
                                    // The lead-time preferences are read again for every row.
                                    // getNextAlarmTime seeds them, and an unset day count stays
                                    // -1.
                                    String goodTipDay = PrefsUtil
                                            .getString(
                                                    "sp_skin_goods_alert_time_des",
                                                    "");
                                    int goodTipBetweenDay = PrefsUtil
                                            .getInt(
                                                    "sp_skin_goods_alert_time",
                                                    -1);
                                    long expireDate = userGoodsData
                                            .getExpireDate();
                                    long realExpiredDate = userGoodsData
                                            .getRealExpiredDate();
                                    long currentTime = System
                                            .currentTimeMillis();
                                    CommonLogger.d(
                                            TAG,
                                            "goodTipDay = " + goodTipDay + " goodTipBetweenDay" + " = " + goodTipBetweenDay + " expireDate = " + expireDate + " realExpiredDate = " + realExpiredDate + " currentTime = " + currentTime + " goodData " + userGoodsData
                                                    .toString());
                                    // A product qualifies when its real expiry date is in the
                                    // future and exactly one day away, or exactly
                                    // goodTipBetweenDay days away. The one-day case decides the
                                    // wording, so when the configured lead is also 1 the text
                                    // still uses the one-day string.
                                    boolean isExpireOneDay = isExpireTime(
                                            realExpiredDate, 1);
                                    if (isExpireOneDay
                                            || isExpireTime(
                                            realExpiredDate,
                                            goodTipBetweenDay)) {
                                        // The tap intent carries the product's id, brand, classify
                                        // value (as type) and name for the jump branch of
                                        // onReceive.
                                        Intent intent = new Intent();
                                        intent.setAction("com.vivo.assistant.notify_jump_goods_skin");
                                        intent.putExtra("id",
                                                userGoodsData.getId());
                                        intent.putExtra("brand",
                                                userGoodsData.getBrand());
                                        intent.putExtra("type",
                                                userGoodsData.getClassify());
                                        intent.putExtra("name",
                                                userGoodsData.getName());
                                        // Each product gets its own id; for example, product 5
                                        // gives 40017. That id is also the PendingIntent request
                                        // code, so several expiring products appear side by side
                                        // with separate tap targets.
                                        int notificationId = userGoodsData
                                                .getId() + NOTIFICATION_SCENE_GOODS_DATE_ID;
                                        SkinGoodsNotification skinGoodsNotification = SkinGoodsNotification.this;
                                        // good_date_tips is filled with the product name and
                                        // either the one-day text or the stored lead description.
                                        String string = mContext.getString(R.string.good_date_tips, new Object[]{userGoodsData
                                                .getName(),
                                                isExpireOneDay ? mContext
                                                        .getString(R.string.one_day) : goodTipDay});
                                        skinGoodsNotification
                                                .notification(
                                                        string,
                                                        notificationId, intent);
                                        IntentUtils
                                                .reportExposure("skin_markup_overdue",
                                                        buildGoodsReportData(
                                                                userGoodsData
                                                                        .getBrand(),
                                                                userGoodsData
                                                                        .getClassify(),
                                                                userGoodsData
                                                                        .getName()));
                                    }
                                } else {
                                    CommonLogger.d(TAG, "goodData is empty");
                                }
                            }
                        } catch (Exception e7) {
                            // Any exception stops the scan at the current row, so the products
                            // after it are not checked in this run.
                            CommonLogger.e(TAG,
                                    "notifyGoodsOutOfDate exception: " + e7.getMessage());
                        } finally {
                            // The cursor is closed on every path, including the early return for
                            // an empty result.
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Exception e5) {
                                    CommonLogger.e(TAG,
                                            "notifyGoodsOutOfDate finally cursor exception: " + e5
                                                    .getMessage());
                                }
                            }
                        }
                    }
                }, 0);
    }

    /**
     * Returns true only when expireTime is after now and DateUtils.getBetweenDays(expireTime, now)
     * equals expireBetweenDay, so an already expired product never qualifies.
     */
    final boolean isExpireTime(long expireTime, int expireBetweenDay) {
        long currentTime = System.currentTimeMillis();
        int currentExpireBetweenDay = DateUtils.getBetweenDays(expireTime,
                currentTime);
        CommonLogger.d(
                TAG,
                "isExpireTime realExpiredTime = " + expireTime + " currentTime = " + currentTime + " expireBetweenDay = " + currentExpireBetweenDay + " betweenDay = " + expireBetweenDay);
        return expireTime > currentTime && currentExpireBetweenDay == expireBetweenDay;
    }

    /**
     * Builds the brand, type and name JSON used in the exposure and click reports. org.json's put
     * drops a key whose value is null, so a missing extra leaves that field out; if anything
     * throws, an empty string is returned.
     */
    final String buildGoodsReportData(String brand, String goodsType, String name) {
        JSONObject goodsReportData = new JSONObject();
        try {
            goodsReportData.put("brand", brand);
            goodsReportData.put("type", goodsType);
            goodsReportData.put("name", name);
            CommonLogger.d(TAG,
                    "goodsReportData is " + goodsReportData.toString());
            return goodsReportData.toString();
        } catch (Exception e) {
            CommonLogger.e(TAG, e.getMessage());
            return "";
        }
    }
}
