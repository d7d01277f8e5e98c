/*
 * Turns a list of class entries into reminder alarms and notifications for the next class and for
 * any classes that start within its time span. processCourseData is the entry point: it checks two
 * switches and cancels everything on an empty list. Otherwise it cancels one future class missing
 * from the new list, sorts the list and hands it to scheduleUpcoming, which calls scheduleReminder
 * for each chosen class. Each class gets an id made of its start second plus its index. That id is
 * the request code of its three broadcast alarms and its notification id, which is how
 * cancelAlarms and removeCourseNotify find them again.
 */
package app.superclass;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.assistant.baseapp.sdk.ISdkTime;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.vcorentbus.superclass.ClassBean;

import app.service2.SdkServiceRegistry;

import app.calendar2.CalendarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.util3.Logger;

import app.pkg.PackageUtils2;

import app.calendar2.ComponentUtils;

import notification2.NotificationInfo2;

import notification2.NotificationBundles;

import app.notification3.NotificationFactory;

public class CourseAlarmPresenter {
    private static final String TAG = "SuperClassPresenter";

    /**
     * Looked up lazily in processCourseData; the methods that set or cancel alarms rely on that
     * call having already run with a non-empty list.
     */
    public AlarmManager alarmManager;
    public Context context;
    public PerformanceNotificationUtils notificationHelper;
    /**
     * First future class chosen in the latest scheduleUpcoming pass; later classes are scheduled
     * only if they start inside its start-to-end span.
     */
    public ClassBean firstMatchBean = null;
    /**
     * Latest sorted class list passed to processCourseData, compared against the next list to spot
     * a deleted class.
     */
    public List<ClassBean> oldClassBeans = new ArrayList<>();
    /**
     * Classes whose notification has already been posted, used by isDuplicate to skip them on
     * later passes.
     */
    public List<ClassBean> scheduledBeans = new ArrayList<>();
    /**
     * Ids (start second plus index) of every class handed to scheduleReminder, kept without
     * repeats so cancelAllAlarms can cancel each one.
     */
    public List<Integer> alarmIds = new ArrayList<>();
    public static volatile CourseAlarmPresenter instance;
    /**
     * Subtracted from class times both when comparing with the current time and when computing
     * alarm trigger times; the only assignment shown resets it to 0.
     */
    public long timeOffset;

    public CourseAlarmPresenter(Context context) {
        this.context = context.getApplicationContext();
        this.notificationHelper = new PerformanceNotificationUtils(context);
        // On each local time mismatch callback the reported value is only logged and the offset is
        // set back to 0.
        SdkServiceRegistry.getService(ISdkTime.class).registerLocalTimeChange(new ISdkTime.OnLocalTimeMisMatchCallBack() {
            @Override
            public void onChange(long timeOffsetAgain) {

                Logger.debug(TAG, "onTimeChange:" + timeOffsetAgain);
                timeOffset = 0;

            }
        });
    }

    /**
     * Formats a millisecond timestamp to the minute in CalendarUtil's default time zone; here it
     * is used only to log alarm trigger times.
     */
    public static String formatTime(long timestamp) {
        // 定义日期时间格式化器
        String pattern = "yyyy-MM-dd HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        TimeZone defaultTimeZone = CalendarUtil.getDefaultTimeZone();
        sdf.setTimeZone(defaultTimeZone);
        return sdf.format(new Date(timestamp));
    }

    /**
     * Creates the shared instance on the first call; later calls ignore their context argument.
     */
    public static synchronized CourseAlarmPresenter getInstance(Context context) {
        if (instance == null) {
            instance = new CourseAlarmPresenter(context);
        }
        return instance;
    }

    /**
     * 删除超级课程闹钟
     *
     * @param alarm presentId
     */
    public void cancelAlarms(int alarm) {
        Logger.debug(TAG, "cancelNotificationAlarm:" + alarm);
        // Id 0 means no alarm. Otherwise each PendingIntent is rebuilt with the same action,
        // package, request code and flags used in setRemindAlarm, setIslandAlarm and
        // setRemoveAlarm, so the alarm manager matches and cancels the alarms set there.
        if (alarm != 0) {
            Intent remindBroadIntent = new Intent("com.vivo.intelliengine.superclass_notification");
            remindBroadIntent.setPackage(context.getPackageName());
            PendingIntent remindPi = PendingIntent.getBroadcast(context, alarm, remindBroadIntent, 218103808);
            alarmManager.cancel(remindPi);

            Intent islandRemindBroadIntent = new Intent("com.vivo.intelliengine.superclass_island_notification");
            islandRemindBroadIntent.setPackage(context.getPackageName());
            PendingIntent islandPi = PendingIntent.getBroadcast(context, alarm, islandRemindBroadIntent, 218103808);
            alarmManager.cancel(islandPi);

            Intent removeBroadIntent = new Intent("com.vivo.intelliengine.superclass_notification_rm");
            removeBroadIntent.setPackage(context.getPackageName());
            PendingIntent removePi = PendingIntent.getBroadcast(context, alarm, removeBroadIntent, 218103808);
            alarmManager.cancel(removePi);
        }
    }

    /**
     * Reports whether scheduledBeans already holds a class with the same deeplink, name, start
     * time, stage and position; the loop scans every entry and returns true if any one matched.
     */
    public final boolean isDuplicate(ClassBean bean) {
        boolean duplicateData = false;
        for (ClassBean duplicatBean : scheduledBeans) {
            if (duplicatBean.getDeeplink().equals(bean.getDeeplink()) && duplicatBean.getClassName().equals(bean.getClassName()) && duplicatBean.getClassStartTime() == bean.getClassStartTime()
                    && duplicatBean.getStage().equals(bean.getStage()) && duplicatBean.getPosition().equals(bean.getPosition()))
                duplicateData = true;
        }
        return duplicateData;
    }

    /**
     * Cancels the posted notification and drops the id from alarmIds. It also removes every
     * scheduled class whose start second plus index equals the id, so later passes no longer treat
     * that class as a duplicate.
     */
    public void removeCourseNotify(int currentNotifyId) {
        Logger.debug(TAG, "deleteObriVik currentNotifyId:" + currentNotifyId + ",currentAlarOrNotifyIds:" + alarmIds);
        notificationHelper.cancelNotification("VIVO_OBRIVIK_TAG", currentNotifyId);
        alarmIds.remove(Integer.valueOf(currentNotifyId));
        Iterator<ClassBean> currentNotifyIterator = scheduledBeans.iterator();
        while (currentNotifyIterator.hasNext()) {
            ClassBean next = currentNotifyIterator.next();
            // Example: start 1,700,000,000,000 ms with index 1 gives 1,700,000,000 + 1 =
            // 1,700,000,001.
            int classId = (int) ((next.getClassStartTime() / 1000) + next.getIndex());
            if (classId == currentNotifyId) {
                currentNotifyIterator.remove();
            }
        }
    }

    /**
     * Cancels the alarms and notification for every stored id, then empties the id and class
     * lists; scheduledBeans is left as it is.
     */
    public void cancelAllAlarms() {
        Logger.debug(TAG, "deleteObriVikAndCancelAlarm");
        for (int alarm : alarmIds) {
            cancelAlarms(alarm);
            notificationHelper.cancelNotification("VIVO_OBRIVIK_TAG", alarm);
        }
        alarmIds = new ArrayList<>();
        oldClassBeans = new ArrayList<>();
    }

    /**
     * Returns the first class in list1 that has no match in list2 by name, start time, stage,
     * position and teacher and has not yet started. Past unmatched classes are skipped, and null
     * means none was found; unlike isDuplicate, deeplink is not compared.
     */
    public ClassBean findDeletedItem(List<ClassBean> list1, List<ClassBean> list2) {
        for (ClassBean obj1 : list1) {
            boolean foundInList2 = false;
            for (ClassBean obj2 : list2) {
                if (
                        obj1.getClassName().equals(obj2.getClassName()) && obj1.getClassStartTime() == obj2.getClassStartTime() && obj1.getStage().equals(obj2.getStage()) && obj1.getPosition().equals(obj2.getPosition()) && obj1.getTeacherName().equals(obj2.getTeacherName())) {
                    foundInList2 = true;
                    break;
                }
            }
            // Start minus now minus offset at or above zero means the class has not begun, so only
            // future classes count as deleted.
            if (obj1.getClassStartTime() - System.currentTimeMillis() - timeOffset >= 0) {
                if (!foundInList2) {
                    Logger.debug("findDeletedItems", obj1.getClassStartTime() + "-----------" + obj1.getClassName() + "  " + obj1.getIndex());
                    return obj1; // 如果在列表2中找不到这个元素，则返回这个元素
                }
            }
        }
        return null;
    }

    /**
     * Walks the sorted list once and schedules the first eligible future class, plus each
     * following class whose start lies inside that class's start-to-end span. Indices keep ids
     * unique when classes share a start second: classes at 8:00, 8:00 and 8:30, with the first
     * ending at 9:30, get indices 0, 1 and 2.
     */
    public void scheduleUpcoming() {
        firstMatchBean = null;
        int currentIndex = 0; // index

        long currentStartime = 0;
        for (ClassBean bean : oldClassBeans) {

            // Skips classes that have already started, judged against the offset-adjusted current
            // time.
            if (bean.getClassStartTime() - System.currentTimeMillis() - timeOffset <= 0) {
                continue;
            }
            // A class already posted is skipped, and its start time is remembered so that a new
            // class at the same start gets index 1 instead of 0 and does not reuse the posted
            // class's id.
            if (!scheduledBeans.isEmpty()) {
                if (isDuplicate(bean)) {
                    currentStartime = bean.getClassStartTime();
                    Logger.debug(TAG, "two ClassBean is same");
                    continue;
                }
            }
            // Classes whose inferred-time flag is 1 get neither alarms nor notifications.
            if (bean.isInferTime() == 1) { //不插入闹钟
                continue;
            }
            if (firstMatchBean == null) {
                firstMatchBean = bean;
                //处理同一时间段存在两节课的情况
                if (currentStartime == bean.getClassStartTime()) {
                    currentIndex++;
                }
                bean.setIndex(currentIndex);
                scheduleReminder(bean, timeOffset);
            } else {
                Logger.debug(TAG, "firstMatchData != null");
                // Both ends are inclusive, so a class starting exactly when the first one ends is
                // still scheduled with it.
                if (bean.getClassStartTime() >= firstMatchBean.getClassStartTime() && bean.getClassStartTime() <= firstMatchBean.getClassEndTime()) {
                    currentIndex++;
                    bean.setIndex(currentIndex);
                    Logger.debug(TAG, "findFirstData bean.getIndex():" + bean.getIndex());
                    scheduleReminder(bean, timeOffset);
                } else {
                    // Because the list is sorted by start time, the first class outside the span
                    // ends the pass; later classes wait for another processCourseData call.
                    break;
                }
            }
        }
    }

    /**
     * Both switches must be on; if either one is off, no course reminders are processed.
     */
    public final boolean isSwitchOn() {
        boolean isAiEngineOn = SdkServiceRegistry.getService(IObriVikSwitchControl.class).isSwitchOn("obrivik_notification_selector");
        boolean superClassSwitchON = SdkServiceRegistry.getService(IObriVikSwitchControl.class).isSwitchOn("obrivik_superclass_notification");
        Logger.debug(TAG, "isSwitchOn:" + isAiEngineOn + " superClassSwitchON：" + superClassSwitchON);
        return isAiEngineOn && superClassSwitchON;
    }

    /**
     * The action value is only logged. The list is sorted in place, so the caller's list is
     * reordered and then kept as oldClassBeans.
     */
    public void processCourseData(List<ClassBean> newClassBeans, int action) {
        Logger.info(TAG, "processCourseData action:" + action);
        if (!isSwitchOn()) {
            Logger.warn(TAG, "isSuperClassSwitchOn status:" + false);
            return;
        }
        // An empty list clears every alarm and notification id this presenter holds.
        if (newClassBeans.isEmpty()) {
            cancelAllAlarms();
            return;
        }
        Logger.info("processCourseData", "classBeans:" + newClassBeans.size());
        // Fetched here, before any method on this path sets or cancels alarms.
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        //1.判断是否需要删除闹钟
        //2.找出第一节课，第一节课之后连课
        //3.更新状态
        Logger.debug(TAG, "old classBeans size:" + oldClassBeans.size() + "   newClassBeans size:" + newClassBeans.size());
        // Only a shrinking list is checked, and at most one deleted class is cancelled per call.
        if (oldClassBeans.size() > newClassBeans.size()) {
            ClassBean deletedClassBean = findDeletedItem(oldClassBeans, newClassBeans);
            if (null != deletedClassBean) {
                // The id is rebuilt from the index that scheduleUpcoming wrote into the old bean,
                // so it matches the alarms and notification set for that class.
                int currentNotifyId = (int) ((deletedClassBean.getClassStartTime() / 1000 + deletedClassBean.getIndex()));
                cancelAlarms(currentNotifyId);
                removeCourseNotify(currentNotifyId);
            }
        }

        // Sorting by start time is what lets scheduleUpcoming stop at the first class outside the
        // first class's span.
        newClassBeans.sort(Comparator.comparingLong(ClassBean::getClassStartTime));

        oldClassBeans = newClassBeans;
        scheduleUpcoming();
    }

    /**
     * Posts the class notification only when the required timetable app is installed and
     * ComponentUtils accepts its version; otherwise it only logs. The notification goes out under
     * the shared tag with the class id, which is the same pair that removeCourseNotify and
     * cancelAllAlarms cancel.
     */
    public void sendNotification(ClassBean remindClass, boolean immediately) {

        if (!PackageUtils2.isAppInstalled(context, "com.xtuone.android.syllabus") || !ComponentUtils.isSyllabusVersionSupported(context)) {
            Logger.debug(TAG, "not support");
        } else {
            Logger.debug(TAG, "sendObriVikNotification startTime:" + remindClass.getClassStartTime() + " endTime:" + remindClass.getClassEndTime());
            int currentNotifyId = (int) (remindClass.getClassStartTime() / 1000 + remindClass.getIndex());

            NotificationInfo2 mObriVik = new SuperClassNotificationBuilder().createObrivikItem(context, 0, remindClass, immediately, timeOffset);
            // Any exception while building the bundle or posting is logged, and no notification is
            // shown.
            try {
                Bundle bundle = NotificationBundles.notificationToBundle(mObriVik);
                Logger.debug(TAG, "sendObriVikNotification time:" + CalendarUtil.formatHourMinute(remindClass.getClassStartTime()) + " endTime" + CalendarUtil.formatHourMinute(remindClass.getClassEndTime()) + " currentNotifyId:" + currentNotifyId);
                NotificationInfo mNotificationInfo1 = NotificationFactory.buildNotificationWithExtras("FILM", remindClass.getClassName(), remindClass.getClassName(), bundle);
                notificationHelper.fillNotificationInfo(1, "VIVO_OBRIVIK_TAG", currentNotifyId, mNotificationInfo1, "fm_on", "fm");
            } catch (Exception e) {
                Logger.errorWithThrowable(TAG, "creat bundle error", e);
            }
        }
    }

    /**
     * Decides by the time left until start, using the field offset rather than the parameter. More
     * than 30 minutes sets the reminder and island alarms; more than 5 minutes posts now as not
     * immediate and sets the island alarm; otherwise it posts as immediate. Example: with 20
     * minutes left it posts now and sets the island alarm for start minus 5 minutes.
     */
    public final void scheduleReminder(ClassBean bean, long timeOffset) {
        Logger.debug(TAG, "setAlarmOrSendNotify startTime：" + bean.getClassStartTime());
        int currentNotifyId = (int) (bean.getClassStartTime() / 1000 + bean.getIndex());
        if (!alarmIds.contains(currentNotifyId)) {
            alarmIds.add(currentNotifyId);
        }

        if (bean.getClassStartTime() - System.currentTimeMillis() - this.timeOffset > TimeUnit.MINUTES.toMillis(30)) {
            setRemindAlarm(bean, this.timeOffset);

            setIslandAlarm(bean, this.timeOffset);
        } else {
            boolean immediately = true;
            if (bean.getClassStartTime() - System.currentTimeMillis() - this.timeOffset > TimeUnit.MINUTES.toMillis(5)) {
                immediately = false;
                setIslandAlarm(bean, this.timeOffset);
            }

            sendNotification(bean, immediately);

            // Only classes posted here are recorded, so classes still waiting on their reminder
            // alarm are not treated as duplicates later.
            scheduledBeans.add(bean);
        }
        // The remove alarm is set in every branch.
        setRemoveAlarm(bean, this.timeOffset);
    }

    /**
     * Sets an alarm 5 minutes before start, moved one second later per index so classes sharing a
     * start do not fire together. Its class_id extra is start in milliseconds plus index, the form
     * notifyMatchingCourse compares. Cancelling first replaces any earlier alarm with the same
     * request code.
     */
    public void setIslandAlarm(ClassBean bean, long timeOffset) {
        Logger.debug(TAG, "setNotifyRemindAlarm timeOffset = " + timeOffset + "  startTime:" + bean.getClassStartTime());
        Bundle courseBundle = new Bundle();
        int currentNotifyId = (int) (bean.getClassStartTime() / 1000 + bean.getIndex());
        courseBundle.putLong("class_id", bean.getClassStartTime() + bean.getIndex());

        Intent intent = new Intent("com.vivo.intelliengine.superclass_island_notification");
        intent.putExtra("bundle_receive_island", courseBundle);
        intent.setPackage(context.getPackageName());

        PendingIntent pi = PendingIntent.getBroadcast(context, currentNotifyId, intent, 218103808);
        // Example: start 1,700,000,000,000 ms, index 1 and offset 0 give 1,700,000,000,000 −
        // 300,000 + 1,000 = 1,699,999,701,000.
        long notificationTime = bean.getClassStartTime() - TimeUnit.MINUTES.toMillis(5) - timeOffset + bean.getIndex() * 1000L;
        Logger.debug(TAG, "setIslandAlarm notificationTime:" + formatTime(notificationTime));
        alarmManager.cancel(pi);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, notificationTime, pi);
    }

    /**
     * Sets the main reminder 30 minutes before start, plus one second per index, carrying the same
     * millisecond class_id as the island alarm under a different extra key.
     */
    public void setRemindAlarm(ClassBean bean, long timeOffset) {
        Logger.debug(TAG, "setRemindAlarm timeOffset = " + timeOffset + "  startTime:" + bean.getClassStartTime());
        Intent remindBroadIntent = new Intent("com.vivo.intelliengine.superclass_notification");
        Bundle courseBundle = new Bundle();
        remindBroadIntent.setPackage(context.getPackageName());
        int currentNotifyId = (int) (bean.getClassStartTime() / 1000 + bean.getIndex());
        courseBundle.putLong("class_id", bean.getClassStartTime() + bean.getIndex());
        remindBroadIntent.putExtra("bundle_receive", courseBundle);
        PendingIntent pi = PendingIntent.getBroadcast(context, currentNotifyId, remindBroadIntent, 218103808);
        long notificationTime = bean.getClassStartTime() - timeOffset - TimeUnit.MINUTES.toMillis(30) + bean.getIndex() * 1000L;
        Logger.debug(TAG, "setRemindAlarm notificationTime:" + formatTime(notificationTime));
        alarmManager.cancel(pi);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, notificationTime, pi);
    }

    /**
     * Sets an alarm 5 minutes after start, plus one second per index. Unlike the other two alarms,
     * its class_id extra is the int notification id (start second plus index), with the index
     * stored separately.
     */
    public void setRemoveAlarm(ClassBean bean, long timeOffset) {
        Logger.debug(TAG, "setRemoveAlarm timeOffset = " + timeOffset + "  startTime:" + bean.getClassStartTime());
        Bundle courseBundle = new Bundle();
        int currentNotifyId = (int) ((bean.getClassStartTime() / 1000 + bean.getIndex()));
        courseBundle.putInt("class_id", currentNotifyId);
        courseBundle.putInt("index", bean.getIndex());
        Intent intent = new Intent("com.vivo.intelliengine.superclass_notification_rm");
        intent.putExtra("bundle_remove", courseBundle);
        intent.setPackage(context.getPackageName());
        PendingIntent pi = PendingIntent.getBroadcast(context, currentNotifyId, intent, 218103808);
        long notificationTime = bean.getClassStartTime() + TimeUnit.MINUTES.toMillis(5) - timeOffset + bean.getIndex() * 1000L;
        Logger.debug(TAG, "setRemoveAlarm notificationTime:" + formatTime(notificationTime));
        alarmManager.cancel(pi);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, notificationTime, pi);
    }

    /**
     * Posts the notification for each class in the current list whose start in milliseconds plus
     * index equals classId, the value placed in the reminder and island alarm extras.
     */
    public void notifyMatchingCourse(long classId, boolean immediately) {
        Logger.debug(TAG, "superClassReceiver" + classId);
        for (ClassBean bean : oldClassBeans) {
            if (bean.getIndex() != 0) {
                Logger.debug(TAG, "classname:" + bean.getClassName() + " index:" + bean.getIndex());
            }
            if (bean.getClassStartTime() + bean.getIndex() == classId) {
                sendNotification(bean, immediately);
            }
        }
    }
}
