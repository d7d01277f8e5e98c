/*
 * Schedules and shows a once-a-week "still at work" reminder, as a card and a notification, based
 * on the user's usual off-work time from OnDutyTimeUtils. checkTimeAndNotified maps that time to a
 * reminder delay and sets an alarm through RemindAlarmManager. When the alarm intent reaches
 * process, checkWorkdayOvertime confirms the day, the time and the location-based workday status,
 * then shows the reminder and schedules the next check. All steps share state through the
 * "remind_infos" SharedPreferences: whether this week's reminder fired, whether its card was
 * dismissed, and the last reminder time and text index. A separate alarm clears that record every
 * Sunday.
 */
package com.vivo.assistant.services.scene.remind;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.model.FestivalCardInfo;
import com.vivo.assistant.controller.schedule.RestScheduleManager;
import com.vivo.assistant.location.LocationManager;
import com.vivo.assistant.location.listener.LocationListener;
import com.vivo.assistant.services.lbs.specplace.model.SpecPlaceGeoPoint;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.ui.priberix.SimpleHbInfo;
import com.vivo.assistant.utils.ActivityUtils;
import com.vivo.assistant.services.scene.sleep.scenesys.DateUtils;
import com.vivo.assistant.utils.DurationUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.util.OnDutyTimeUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class RemindSceneService extends SceneService {
    private static final String TAG = "RemindSceneService";
    /**
     * Single shared instance, created lazily in getInstance; volatile so the double-checked lock
     * publishes a fully built object to other threads.
     */
    private static volatile SceneService mInstance = null;
    private Context mContext;
    private Handler mHandler;
    protected RemindAlarmManager mRemindAlarmManager;
    private RestScheduleManager mRestScheduleManager = null;
    /**
     * Private "remind_infos" store holding workday_notify_record ("notified" once this week's
     * reminder fired), workday_notify_clear_record ("cleared" once its card is removed),
     * last_remind_timeMills, last_fest_overtime_remind_time and last_offWork_time.
     */
    private SharedPreferences remindSharedPreferences = null;
    /**
     * App-wide default preferences holding the user switches read here: overtime_select gates the
     * reminder and main_switch gates notifications; both default to true.
     */
    private SharedPreferences mDefaultSP = null;

    @Override
    public void dispatchToScene(int type, String currentServices) {
    }

    /**
     * Always reports the event as unhandled; intents are handled by the one-argument process
     * overload below.
     */
    @Override
    public boolean process(Object params, int type) {
        return false;
    }

    /**
     * Package-private so callers go through getInstance, which picks this class or its
     * Friday/Saturday-weekend subclass.
     */
    RemindSceneService(Context ctx, Handler ServiceHandler) {
        this.mContext = ctx;
        this.mHandler = ServiceHandler;
        this.mRemindAlarmManager = RemindAlarmManager.getInstance(this.mContext);
        this.mRestScheduleManager = RestScheduleManager.getInstance();
        this.mRestScheduleManager.init();
        this.remindSharedPreferences = this.mContext.getSharedPreferences("remind_infos", 0);
        this.mDefaultSP = PreferenceManager.getDefaultSharedPreferences(this.mContext);
        registerListener();
        // Runs clearNotifiedRecord before checkTimeAndNotified. On a Sunday the weekly record is
        // reset first, so the check that follows does not see last week's "notified" flag.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RemindSceneService.this.clearNotifiedRecord();
                RemindSceneService.this.checkTimeAndNotified();
            }
        }, 1);
    }

    /**
     * The weekend variant is chosen once, when the first instance is built; later calls return
     * that same object even if the weekend setting changes.
     */
    public static SceneService getInstance(Context ctx, Handler ServiceHandler) {
        if (mInstance == null) {
            synchronized (RemindSceneService.class) {
                if (mInstance == null) {
                    if (DateUtils.isFriSatWeekend()) {
                        mInstance = new RemindFriSatSceneService(ctx, ServiceHandler);
                    } else {
                        mInstance = new RemindSceneService(ctx, ServiceHandler);
                    }
                }
            }
        }
        return mInstance;
    }

    /**
     * Computes the weekday from the current time shifted by RemindAlarmManager's offset, where
     * Calendar day 1 is Sunday and 7 is Saturday. It then arms the alarm that resets the weekly
     * record on the next Sunday.
     */
    public void clearNotifiedRecord() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis() + this.mRemindAlarmManager.getTimeOffset());
        int currDay = cal.get(7);
        int intervalDay = 0;
        // On Sunday the record is cleared right away and the next clear is armed seven days out.
        if (currDay == 1) {
            writeStringInfo("workday_notify_record", "");
            writeStringInfo("workday_notify_clear_record", "");
            this.mRemindAlarmManager.setAlarmToClearRecord(7);
        } else {
            // Days until the next Sunday, e.g. Wednesday (4) gives 8 - 4 = 4.
            intervalDay = 8 - currDay;
            this.mRemindAlarmManager.setAlarmToClearRecord(intervalDay);
        }
        LogUtils.debug(TAG, "clearNotifiedRecord currDay:" + currDay + " intervalDay:" + intervalDay);
    }

    /**
     * Computes minutes until today's reminder time and arms the check alarm for this week or, if
     * this week already fired, next Monday. It also restores a reminder card lost when the process
     * restarted. Every exception is caught and logged, so a failure leaves no alarm set.
     */
    public void checkTimeAndNotified() {
        try {
            long offWorkTime = OnDutyTimeUtils.getOffWorkTime();
            LogUtils.info(TAG, "offWorkTime:" + offWorkTime);
            // Zero means no off-work time is known, so any pending check alarm is cancelled and
            // nothing is scheduled.
            if (offWorkTime == 0) {
                this.mRemindAlarmManager.cancelAlarmCheckWorkdayOvertime();
                return;
            }
            Calendar offcal = Calendar.getInstance();
            offcal.setTimeInMillis(offWorkTime);
            int offHour = offcal.get(11);
            // Only off-work hours from 16:00 onward qualify; getRemindInterval would throw for
            // earlier times.
            if (offHour >= 0 && offHour < 16) {
                LogUtils.info(TAG, "not regular offWorkTime user, do not remind, return.");
                return;
            }
            float timeDiff = -1.0f;
            try {
                timeDiff = getRemindInterval(offWorkTime);
            } catch (RuntimeException e) {
                LogUtils.error(TAG, "getRemindInterval error:", e);
            }
            LogUtils.debug(TAG, "remindInterval: " + timeDiff);
            // Stays -1 when getRemindInterval threw, which stops scheduling.
            if (timeDiff < 0.0f) {
                return;
            }
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis() + this.mRemindAlarmManager.getTimeOffset());
            int currDay = cal.get(7);
            // May be negative when today's reminder time has already passed; the weekly helpers
            // below turn it into a future delay.
            int intervalTime = calculateCheckOvertimeInterval(cal, offcal, timeDiff);
            String notifyRecord = this.remindSharedPreferences.getString("workday_notify_record", "");
            String notifyClearRecord = this.remindSharedPreferences.getString("workday_notify_clear_record", "");
            LogUtils.debug(TAG, "notifyRecord: " + notifyRecord + ", notifyClearRecord:" + notifyClearRecord);
            // Reminder already fired this week. If its card was not dismissed and no OVERTIME card
            // with id 0 exists, the process was restarted and the card may need re-showing.
            if ("notified".equals(notifyRecord)) {
                if ("".equals(notifyClearRecord)) {
                    NotificationCard card = NotificationCardManager.getInstance().getCard("OVERTIME", 0);
                    if (card == null) {
                        LogUtils.debug(TAG, "process restart, show remind card.");
                        if (this.mDefaultSP.getBoolean("overtime_select", true)) {
                            // The card is restored only within two hours (7,200,000 ms) of the
                            // last reminder; otherwise it is cancelled and marked cleared.
                            long lastTime = this.remindSharedPreferences.getLong("last_remind_timeMills", Long.MAX_VALUE);
                            long result = cal.getTimeInMillis() - lastTime;
                            if (result <= 7200000) {
                                Locale locale = Locale.getDefault();
                                String language = locale.getLanguage();
                                String country = locale.getCountry();
                                // Passing the stored index makes getRemindInfo rebuild the same
                                // title and content that were shown before the restart.
                                int lastRemindTime = this.remindSharedPreferences.getInt("last_fest_overtime_remind_time", -1);
                                RemindInfo remindInfo = getRemindInfo(language + "_" + country, lastRemindTime);
                                if (remindInfo != null) {
                                    String msgTitle = remindInfo.remindTitle;
                                    String msgContent = remindInfo.remindContent;
                                    if (!(msgTitle == null || msgContent == null)) {
                                        LogUtils.debug(TAG, "title: " + msgTitle + ", content: " + msgContent);
                                        showCard(0, msgTitle, msgContent, false);
                                    }
                                } else {
                                    LogUtils.debug(TAG, "remindInfo is null");
                                }
                            } else {
                                LogUtils.debug(TAG, "last remind time over than 2 hours, do not remind again");
                                cancelRemindCard(false);
                            }
                        } else {
                            LogUtils.debug(TAG, "overtime scene is not selected, return.");
                            // Returns without arming the next alarm when the user has turned the
                            // reminder off.
                            return;
                        }
                    }
                }
                // Already fired this week, so the next check is next Monday.
                this.mRemindAlarmManager.setAlarmCheckWorkdayOvertime(getNextWeekRemindInterval(currDay, intervalTime));
                return;
            }
            LogUtils.debug(TAG, "本周未提醒过");
            // Not yet fired this week, so the check is armed for today, tomorrow or next Monday,
            // depending on the weekday and whether today's time has passed.
            this.mRemindAlarmManager.setAlarmCheckWorkdayOvertime(getCurrWeekRemindInterval(currDay, intervalTime));
        } catch (Exception e2) {
            LogUtils.error(TAG, " error", e2);
        }
    }

    /**
     * Adds whole days, at 1440 minutes each, to reach the next Monday's reminder time. Example:
     * Wednesday (4) with intervalTime 120 gives 120 + (9 - 4) * 1440 = 7320 minutes. Sunday (1)
     * adds one day.
     */
    protected int getNextWeekRemindInterval(int currDay, int intervalTime) {
        LogUtils.debug(TAG, "本周已提醒过，设置下周一提醒的定时器");
        if (currDay == 1) {
            intervalTime += 1440;
        } else {
            intervalTime += (9 - currDay) * 1440;
        }
        return intervalTime;
    }

    /**
     * Turns the minutes-until-today's-reminder into a delay that lands on a weekday. Calendar days
     * run 1 = Sunday through 7 = Saturday. Values outside the handled days are returned unchanged.
     */
    protected int getCurrWeekRemindInterval(int currDay, int intervalTime) {
        if (intervalTime <= 0) {
            LogUtils.debug(TAG, "已经过了加班提醒的时间节点");
            // Time already passed. Friday (6) and Saturday (7) jump to Monday by adding 3 and 2
            // days. Sunday through Thursday add one day to reach tomorrow's time.
            if ((currDay < 2 || currDay > 5) && currDay != 1) {
                if (!(currDay == 6 || currDay == 7)) {
                    return intervalTime;
                }
                intervalTime += (9 - currDay) * 1440;
                LogUtils.debug(TAG, "unnotified and 5-6");
                return intervalTime;
            }
            intervalTime += 1440;
            LogUtils.debug(TAG, "unnotified and 1-4 or 7");
            return intervalTime;
        }
        LogUtils.debug(TAG, "当前时间小于加班提醒的时间节点，判断是否需要提醒");
        // Time still ahead today. Monday to Friday keep today's delay. Saturday adds two days and
        // Sunday adds one, both landing on Monday, e.g. Saturday with 60 minutes gives 60 + 2 *
        // 1440 = 2940.
        if (currDay < 2 || currDay > 6) {
            if (currDay == 7) {
                intervalTime += (9 - currDay) * 1440;
                LogUtils.debug(TAG, "周六设置下周一闹钟");
                return intervalTime;
            } else if (currDay != 1) {
                return intervalTime;
            } else {
                intervalTime += 1440;
                LogUtils.debug(TAG, "周日设置下周一闹钟");
                return intervalTime;
            }
        }
        LogUtils.debug(TAG, "周一到周五，未提醒，设置定时器当天检测");
        return intervalTime;
    }

    // Hours after the usual off-work time at which to remind; the later the off-work time, the shorter the wait.
    private float getRemindInterval(long offWorkTime) throws IllegalArgumentException {
        // Builds 16:00:00.000 on the same day as offWorkTime, so timeDiff is how long after 16:00
        // the user usually leaves.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(offWorkTime);
        cal.set(11, 16);
        cal.set(12, 0);
        cal.set(13, 0);
        cal.set(14, 0);
        long timeDiff = offWorkTime - cal.getTimeInMillis();
        // Before 16:00 throws IllegalArgumentException, a RuntimeException, so both callers catch
        // it and treat the interval as -1.
        if (timeDiff < 0) {
            LogUtils.info(TAG, "offWorkTime < 16:00, should not getRemindInterval, something wrong!");
            throw new IllegalArgumentException("offWorkTime illegal!");
        } else if (timeDiff < 1800000) {
            return 3.5f;
        } else {
            if (timeDiff < 3600000) {
                return 3.0f;
            }
            if (timeDiff < 9000000) {
                return 2.5f;
            }
            if (timeDiff < 14400000) {
                return 2.0f;
            }
            if (timeDiff < 18000000) {
                return 1.0f;
            }
            if (timeDiff < 21600000) {
                return 0.5f;
            }
            if (timeDiff < 28800000) {
                return 0.0f;
            }
            throw new RuntimeException("Something wrong!");
        }
    }

    // Minutes from the current time until the reminder time (off-work time plus remind interval).
    private int calculateCheckOvertimeInterval(Calendar currIns, Calendar offIns, float timeDiff) {
        // Only hours and minutes are compared, so the result is minutes from now until today's
        // off-work time plus the interval. The dates of the two calendars are ignored.
        int currHour = currIns.get(11);
        int currMinute = currIns.get(12);
        int offMinute = offIns.get(12);
        int offHour = offIns.get(11);
        // Example: off-work 18:20, interval 2.5 h, now 10:05 gives (18 - 10) + 2.5 = 10.5 h, then
        // 630 + 20 - 5 = 645 minutes, i.e. 20:50. A reminder time already passed gives a negative
        // value.
        float offTime = ((float) (offHour - currHour)) + timeDiff;
        // A reminder that crosses midnight is wrapped back by one day, keeping the hour count
        // within a day.
        if (offTime >= 24.0f) {
            offTime -= 24.0f;
        }
        return (int) ((60.0f * offTime) + ((float) offMinute) - currMinute);
    }

    /**
     * Checks that an alarm fired close to the expected reminder time, using the same interval
     * logic as checkTimeAndNotified.
     */
    private boolean checkIsRightTimeAlarm(Calendar calendar) {
        long offWorkTime = OnDutyTimeUtils.getOffWorkTime();
        Calendar offcal = Calendar.getInstance();
        offcal.setTimeInMillis(offWorkTime);
        float timeDiff = -1.0f;
        try {
            timeDiff = getRemindInterval(offWorkTime);
        } catch (RuntimeException e) {
            LogUtils.error(TAG, "getRemindInterval error:", e);
        }
        LogUtils.debug(TAG, "remindInterval: " + timeDiff);
        if (timeDiff < 0.0f) {
            return false;
        }
        // Accepts a firing less than 5 minutes before or after the expected reminder time.
        if (Math.abs(calculateCheckOvertimeInterval(calendar, offcal, timeDiff)) < 5) {
            return true;
        }
        return false;
    }

    /**
     * Handles the check alarm. Every path ends in checkTimeAndNotified, so the next alarm is
     * always rearmed, whether or not a reminder is shown.
     */
    private void checkWorkdayOvertime() {
        LogUtils.debug(TAG, "checkWorkdayOvertime");
        Calendar calendar = getCurrentCalendar();
        // DateUtils decides whether the shifted current date is a workday; if not, only the next
        // alarm is armed.
        if (!DateUtils.isWorkday(true, calendar)) {
            checkTimeAndNotified();
        } else if (this.remindSharedPreferences.getString("workday_notify_record", "").equals("notified")) {
            LogUtils.debug(TAG, "has notified, not notify again");
            checkTimeAndNotified();
        } else if (checkIsRightTimeAlarm(calendar)) {
            // The reminder is shown only after a location fix, because the workday and holiday
            // checks take coordinates. A failed fix just reschedules.
            LocationManager.getInstance().requestLocation(new LocationListener() {
                @Override
                public void onLocSuccess(Location location) {
                    if (location != null) {
                        try {
                            try {
                                // Both checks must pass: a workday according to the location that
                                // is not a holiday.
                                boolean isTodayWorkday = OnDutyTimeUtils.isTodayWorkday(new SpecPlaceGeoPoint(location.getLatitude(), location.getLongitude()));
                                boolean isHoliday = OnDutyTimeUtils.isHoliday(new SpecPlaceGeoPoint(location.getLatitude(), location.getLongitude()));
                                if (isTodayWorkday && !isHoliday) {
                                    Locale locale = Locale.getDefault();
                                    String languageCountry = locale.getLanguage() + "_" + locale.getCountry();
                                    RemindInfo remindInfo = RemindSceneService.this.getRemindInfo(languageCountry);
                                    if (remindInfo != null) {
                                        String msgTitle = remindInfo.remindTitle;
                                        String msgContent = remindInfo.remindContent;
                                        if (!(msgTitle == null || msgContent == null)) {
                                            if (RemindSceneService.this.mDefaultSP.getBoolean("overtime_select", true)) {
                                                RemindSceneService.this.showCard(0, msgTitle, msgContent, true);
                                                RemindSceneService.this.sendNotification(0, msgTitle, msgContent);
                                                // The reminder time is stored for the two-hour
                                                // restore window, a card-cancel alarm is armed, and
                                                // the week is marked "notified". apply() updates the
                                                // in-memory preferences at once, so the
                                                // checkTimeAndNotified call that follows already
                                                // sees "notified" and arms next Monday.
                                                RemindSceneService.this.writeLongInfo("last_remind_timeMills", calendar.getTimeInMillis());
                                                RemindSceneService.this.mRemindAlarmManager.setAlarmToCancelCard(false);
                                                RemindSceneService.this.writeStringInfo("workday_notify_record", "notified");
                                            }
                                        }
                                    } else {
                                        LogUtils.debug(RemindSceneService.TAG, "remindInfo is null");
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.error(RemindSceneService.TAG, "checkWorkdayOvertime onLocSuccess error:", e);
                            }
                        } catch (Throwable th) {
                            RemindSceneService.this.checkTimeAndNotified();
                            throw th;
                        }
                    }
                    // Reached after a null location or after the attempt above, so the check alarm
                    // is rearmed.
                    RemindSceneService.this.checkTimeAndNotified();
                }

                @Override
                public void onLocFail(int errorCode) {
                    RemindSceneService.this.checkTimeAndNotified();
                }
            });
        } else {
            LogUtils.info(TAG, "current alarm time is not as expected");
            checkTimeAndNotified();
        }
    }

    /**
     * Current time shifted by RemindAlarmManager's offset, the same shift used when weekdays and
     * times are computed elsewhere in this class.
     */
    private Calendar getCurrentCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendar.getTimeInMillis() + this.mRemindAlarmManager.getTimeOffset());
        return calendar;
    }

    /**
     * Picks a reminder text index and loads the matching title and content. languageCountry is
     * only logged; the text comes from the current resources.
     */
    private RemindInfo getRemindInfo(String languageCountry, int index) {
        LogUtils.debug(TAG, "getRemindInfo locale = " + languageCountry + ", type = " + index);
        try {
            int arrSize = 7;
            // Seven texts are eligible normally and eleven from 22:30 on, so the extra four appear
            // only late at night.
            if (isLateEnough()) {
                arrSize = 11;
            }
            // -1 requests a random pick, or a test value when ActivityUtils.isTestMode is set. A
            // stored or test index is used as given.
            if (index == -1) {
                Random r = new Random();
                if (ActivityUtils.isTestMode) {
                    index = (int) DurationUtils.getTestValue(6);
                } else {
                    index = r.nextInt(arrSize);
                }
            }
            // Any index outside 0..10 falls back to 0.
            if (index < 0 || index >= 11) {
                index = 0;
            }
            // Stored so a card restored after a restart shows the same text.
            writeIntInfo("last_fest_overtime_remind_time", index);
            LogUtils.debug(TAG, "index:" + index);
            return getRemindInfo(this.mContext, index);
        } catch (Exception e) {
            LogUtils.error(TAG, "getRemindInfo error:", e);
            return null;
        }
    }

    private RemindInfo getRemindInfo(String languageCountry) {
        return getRemindInfo(languageCountry, -1);
    }

    /**
     * True from 22:30 onward on the shifted clock: any hour after 22, or hour 22 with minute 30 or
     * more.
     */
    private boolean isLateEnough() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + this.mRemindAlarmManager.getTimeOffset());
        int currentHour = calendar.get(11);
        int currentMinute = calendar.get(12);
        if (currentHour > 22) {
            return true;
        }
        return currentHour == 22 ? currentMinute >= 30 : false;
    }

    /**
     * Posts only when the main_switch preference is on. Type 2 goes under the FESTIVAL tag and
     * every other type under OVERTIME, with type used as the notification id.
     */
    private void sendNotification(int type, String msgTitle, String msgContent) {
        if (this.mDefaultSP != null && this.mDefaultSP.getBoolean("main_switch", true)) {
            LogUtils.debug(TAG, "sendNotification");
            Notification notification = NotificationHelper.NotificationBuilder.create(this.mContext, msgTitle, msgContent);
            if (type == 2) {
                NotificationHelper.sendNotification("FESTIVAL", type, notification);
            } else {
                NotificationHelper.sendNotification("OVERTIME", type, notification);
            }
        }
    }

    /**
     * Here content is the card title and text is its body; nothing is shown if either is null.
     * Type 2 builds a festival card; any other type builds the overtime card.
     */
    private void showCard(int type, String content, String text, boolean isRing) {
        LogUtils.debug(TAG, "showCard");
        if (content != null && text != null) {
            String cardTitle;
            SimpleHbInfo smallCard = new SimpleHbInfo();
            smallCard.smallTitleRight = this.mContext.getString(R.string.overtime_hb_title);
            smallCard.expandTitle = content;
            smallCard.expandText = text;
            NotificationCard notificationCard = null;
            if (type == 2) {
                cardTitle = this.mContext.getString(R.string.festival_card_title);
                FestivalCardInfo cardInfo = new FestivalCardInfo();
                notificationCard = new NotificationCard.NotificationCardBuilder().setTag("FESTIVAL").setIcon(R.drawable.festival_title_icon).setTitle(cardTitle).setContent(content).setText(text).setRing(isRing).setFestivalCardInfo(cardInfo).setHbInfo(smallCard).build();
            } else {
                int resId = R.drawable.remind_title_icon;
                cardTitle = this.mContext.getResources().getString(R.string.remind_card_title);
                notificationCard = new NotificationCard.NotificationCardBuilder().setTag("OVERTIME").setIcon(resId).setTitle(cardTitle).setContent(content).setText(text).setRing(isRing).setHbInfo(smallCard).setRemovedListener(new NotificationCard.CardRemovedListener() {
                    @Override
                    public void onNotificationRemoved(NotificationCard notificationCard) {
                        // Only removal by the user, not by the system, counts as dismissing the
                        // reminder.
                        if (notificationCard != null && !notificationCard.isRemovedBySystem()) {
                            LogUtils.debug(RemindSceneService.TAG, "remove overtime card id = " + notificationCard.getId());
                            // Marking id 0 as "cleared" stops checkTimeAndNotified from restoring
                            // the card after a restart, and the paired notification is cancelled
                            // too.
                            if (notificationCard.getId() == 0) {
                                RemindSceneService.this.writeStringInfo("workday_notify_clear_record", "cleared");
                                NotificationHelper.cancelNotification("OVERTIME", 0);
                            }
                        }
                    }

                    @Override
                    public void onExpandedChanged(boolean expanded) {
                    }
                }).build();
            }
            if (notificationCard != null) {
                LogUtils.debug(TAG, "show AI cardtitle: " + content + ", content: " + text);
                NotificationCardManager.getInstance().showCard(type, notificationCard);
                return;
            }
            LogUtils.info(TAG, "error! Show AI card, notification is null");
            return;
        }
        return;
    }

    /**
     * Removes the reminder card and notification when the cancel-card alarm fires, or when a
     * restored card is over two hours old.
     */
    private void cancelRemindCard(boolean isFestival) {
        LogUtils.debug(TAG, "cancelRemindCard isFestival = " + isFestival);
        // The festival variant uses id 1 under the OVERTIME tag and leaves the weekly clear record
        // untouched.
        if (isFestival) {
            NotificationHelper.cancelNotification("OVERTIME", 1);
            NotificationCardManager.getInstance().removeCard("OVERTIME", 1);
            return;
        }
        // Marked cleared first so a later restart does not bring the card back.
        writeStringInfo("workday_notify_clear_record", "cleared");
        NotificationHelper.cancelNotification("OVERTIME", 0);
        NotificationCardManager.getInstance().removeCard("OVERTIME", 0);
    }

    /**
     * These writers use apply(), which updates the in-memory values at once and saves to disk in
     * the background.
     */
    protected void writeStringInfo(String key, String value) {
        LogUtils.info(TAG, "writeSP key: " + key + ", value: " + value);
        SharedPreferences.Editor editor = this.remindSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    protected void writeIntInfo(String key, int value) {
        LogUtils.info(TAG, "writeSP key: " + key + ", value: " + value);
        SharedPreferences.Editor editor = this.remindSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void writeLongInfo(String key, long value) {
        LogUtils.info(TAG, "writeSP key: " + key + ", value: " + value);
        SharedPreferences.Editor editor = this.remindSharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private void writeBooleanInfo(String key, boolean value) {
        LogUtils.info(TAG, "writeSP key: " + key + ", value: " + value);
        SharedPreferences.Editor editor = this.remindSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The alarms RemindAlarmManager sets come back to process().
     */
    public void registerListener() {
        IntentFilter filter = new IntentFilter("com.vivo.assistant.check_workday_overtime_alarm");
        filter.addAction("com.vivo.assistant.cancel_remind_card_alarm");
        filter.addAction("com.vivo.assistant.clear_notified_record_alarm");
        registerPermissBroadCast(filter);
    }

    @Override
    public void register() {
    }

    @Override
    public void unregister() {
    }

    /**
     * Dispatches alarm and system intents by action. Any Intent returns true, even one with an
     * unknown action; anything else returns false.
     */
    @Override
    public boolean process(Object _params) {
        if (_params == null || !(_params instanceof Intent)) {
            return false;
        }
        try {
            Intent params = (Intent) _params;
            if (params != null) {
                long offWorkTime;
                // A null action makes the string switch throw a NullPointerException, which the
                // catch below turns into false.
                switch (params.getAction()) {
                    case "com.vivo.assistant.update_leave_office_time_alarm":
                        LogUtils.debug(TAG, "receive update alarm");
                        offWorkTime = OnDutyTimeUtils.getOffWorkTime();
                        long lastTime = this.remindSharedPreferences.getLong("last_offWork_time", 0);
                        // Reschedules only when the off-work time really changed; the new value is
                        // stored so a repeated update is ignored.
                        if (offWorkTime != lastTime) {
                            writeLongInfo("last_offWork_time", offWorkTime);
                            checkTimeAndNotified();
                            break;
                        }
                        break;
                    case "com.vivo.assistant.action.remind.Test":
                        testRemind(params);
                        break;
                    case "com.vivo.update.config.finished":
                        LogUtils.debug(TAG, "receive config-update-finished alarm");
                        checkTimeAndNotified();
                        break;
                    case "com.vivo.assistant.check_workday_overtime_alarm":
                        LogUtils.debug(TAG, "receive workday_atoffice alarm");
                        checkWorkdayOvertime();
                        break;
                    case "com.vivo.assistant.cancel_remind_card_alarm":
                        // The isFestival extra defaults to false, which removes the regular
                        // overtime card with id 0.
                        boolean isFestival = params.getBooleanExtra("isFestival", false);
                        LogUtils.debug(TAG, "receive cancel_remind alarm, isFestival = " + isFestival);
                        cancelRemindCard(isFestival);
                        break;
                    // Weekly reset, matching the Sunday branch of clearNotifiedRecord: both
                    // records are cleared and the next reset is armed seven days out.
                    case "com.vivo.assistant.clear_notified_record_alarm":
                        LogUtils.debug(TAG, "receive clear_remind_notified alarm");
                        writeStringInfo("workday_notify_record", "");
                        writeStringInfo("workday_notify_clear_record", "");
                        this.mRemindAlarmManager.setAlarmToClearRecord(7);
                        break;
                    case "com.vivo.intelliengine.rest_schedule_data":
                        this.mRestScheduleManager.updateRestSchedule();
                        break;
                    case "com.vivo.assistant.fence.place_changed":
                        // Place-change events are only logged; no scheduling depends on them.
                        LogUtils.debug(TAG, "eventType = " + params.getIntExtra("eventType", -1) + ", placeType = " + params.getIntExtra("placeType", -1));
                        break;
                    default:
                        break;
                }
            }
            return true;
        } catch (Exception e) {
            LogUtils.error(TAG, "process error", e);
            return false;
        }
    }

    /**
     * Shows a reminder right away from the "index" string extra, without checking time, day or
     * location. It does not set the weekly "notified" record or the last remind time.
     */
    private void testRemind(Intent intent) {
        Locale locale = Locale.getDefault();
        String languageCountry = locale.getLanguage() + "_" + locale.getCountry();
        int type = 0;
        try {
            // A missing or non-numeric extra leaves index 0, so the first text is shown rather
            // than a random one.
            type = Integer.parseInt(intent.getStringExtra("index"));
        } catch (Exception e) {
            LogUtils.error(TAG, "testRemind error", e);
        }
        RemindInfo remindInfo = getRemindInfo(languageCountry, type);
        if (remindInfo != null) {
            String msgTitle = remindInfo.remindTitle;
            String msgContent = remindInfo.remindContent;
            if (!(msgTitle == null || msgContent == null)) {
                LogUtils.debug(TAG, " testRemind title:" + msgTitle + " content:" + msgContent);
                if (this.mDefaultSP.getBoolean("overtime_select", true)) {
                    showCard(0, msgTitle, msgContent, true);
                    sendNotification(0, msgTitle, msgContent);
                    this.mRemindAlarmManager.setAlarmToCancelCard(false);
                }
            }
        } else {
            LogUtils.debug(TAG, "testRemind is null");
        }
    }

    /**
     * Titles and contents are parallel resource arrays that share one index. An index past either
     * array throws, and the catch turns it into a null result.
     */
    private RemindInfo getRemindInfo(Context context, int index) {
        String[] titles = context.getResources().getStringArray(R.array.OvertimeRemindTitles);
        String[] contents = context.getResources().getStringArray(R.array.OvertimeRemindContents);
        if (titles == null || contents == null) {
            return null;
        }
        try {
            return new RemindInfo(titles[index], contents[index]);
        } catch (Exception e) {
            LogUtils.debug(TAG, "getRemindInfo exception=" + e.getMessage());
            return null;
        }
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
