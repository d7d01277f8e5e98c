/*
 * Turns taps on schedule cards into activity launches: a calendar event view, a note editor for
 * note-backed entries, a meeting link sent through the calendar app, a store page when a needed
 * app is missing, or the system installer for a bundled calendar APK. onCardClick leads to
 * jumpToCalendarEvent, and onAttendMeetingCardClick leads to jumpToCalendarAttend, which falls
 * back to openAttendLink and from there possibly to jumpToAppStore. Launch failures are logged and
 * swallowed rather than thrown. Successful event opens are reported through ScheduleDataReport.
 * Package queries run only once UiAuthUtils.isGuideAgreed returns true.
 */
package app.card;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.agreement.DataReporter;
import app.auth.UiAuthUtils;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.log3.StringUtils;
import app.log3.SystemUtil2;
import app.resource.ResourceUtils;
import app.transit.SceneTypeUtils;

import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.controller.notification.AINotification;

import calendar.ScheduleCardInfo;

import account.AccountManager2;

import zenleria.FfpmReporter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class ScheduleCardHelper {

    public static void openAttendLink(Context context, String attendLink) {

        if (TextUtils.isEmpty(attendLink)) {

            JoviLog.debug("ScheduleCardHelper", " attend link is empty");
            return;
        }

        Uri uri = Uri.parse(attendLink);

        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // Installed handlers are queried only after the guide is agreed. Otherwise the list stays
        // null, which the scheme branch below treats as having no handler.
        List<ResolveInfo> resolveInfoList = UiAuthUtils.isGuideAgreed(context)
                ? pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
                : null;
        JoviLog.debug("ScheduleCardHelper", " attend: ");

        // For this one scheme, having no handler opens the store page for its app instead and
        // launches nothing else. With a handler, the view intent starts without a pinned package.
        if ("dingtalk".equals(uri.getScheme())) {

            if (resolveInfoList == null || resolveInfoList.size() == 0) {

                jumpToAppStore(context, "com.alibaba.android.rimet", null);
                return;
            }

        } else {
            // Any other link is pinned to the browser package found below. When none is found, the
            // intent is left unpinned and the system resolves it.
            String target = getDefaultBrowserPackage(context);
            JoviLog.debug("ScheduleCardHelper", "attend: target " + target);

            if (!TextUtils.isEmpty(target)) {
                intent.setPackage(target);
            }
        }

        try {
            // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK clears any
            // existing task of the target first.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            JoviLog.errorWithThrowable("ScheduleCardHelper", " attend ", e);

            // A failed launch is reported with the exception message and the link joined by "==>",
            // then dropped without retry.
            FfpmReporter.reportFfpmWithTwoExData("", 2, 1, "", e.getMessage() + "==>" + attendLink, PackageRecord.getVersionName(context, ""));
        }
    }

    /**
     * 获取系统默认浏览器的包名
     *
     * @return 默认浏览器包名
     */
    public static String getDefaultBrowserPackage(Context context) {
        // Asks for activities that can view an http URI as a browsable default and takes the
        // package of the first entry in the result. Null comes back for a null context, when the
        // guide is not agreed, or when nothing matches.
        if (context == null) {

            JoviLog.debug("ScheduleCardHelper", "getDefaultBrowser: null");
            return null;
        }

        String packageName = null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse("http://");
        intent.setData(uri);

        if (UiAuthUtils.isGuideAgreed(context)) {
            List<ResolveInfo> resolveInfoList =
                    context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);

            if (resolveInfoList.size() > 0) {
                packageName = resolveInfoList.get(0).activityInfo.packageName;
            }
        }

        return packageName;
    }


    public static boolean isCalendarAvailable(Context context) {
        return PackageRecord.isPackageInstalled(context, "");
    }

    public static void jumpToAppStore(Context context, String packageName, String thirdStParam) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        String sb = "market://details?id=" + packageName;

        intent.setPackage("");
        HashMap<String, String> param = new HashMap<>();

        param.put("", "0");
        param.put("is_auto_down", "false");
        String pkgName = context.getPackageName();
        param.put("th_name", pkgName);
        param.put("th_version", Integer.toString(SystemUtil2.getVersionCode(context, pkgName)));
        param.put("third_st_param", thirdStParam);
        intent.putExtra("param", param);

        JoviLog.debug("ScheduleCardHelper", "jumpToThird: " + sb);

        intent.setData(Uri.parse(sb));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            JoviLog.error("ScheduleCardHelper", "jumpToAppStore Exception for: " + sb);
        }
    }

    /**
     * Sends the meeting link to the calendar app as an encoded query parameter, so characters such
     * as & or ? inside it cannot split the outer URI. If that launch throws, the raw link is
     * opened directly through openAttendLink.
     */
    public static void jumpToCalendarAttend(Context mContext, String attendLink) {
        JoviLog.debug("ScheduleCardHelper", "jumpToCalendarToAttendMeeting:" + attendLink);
        final String jumpUri = "vivocalendar://com.evmerel.calendar/attend?link=" + Uri.encode(attendLink);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("");
        intent.putExtra("channel", mContext.getPackageName());
        intent.setData(Uri.parse(jumpUri));
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("ScheduleCardHelper", "jumpToCalendarToAttendMeeting", e);
            openAttendLink(mContext, attendLink);
        }
    }

    /**
     * The expanded card info must be a ScheduleCardInfo, since the cast throws otherwise, and a
     * null notification or null info returns silently. The click is reported after the attend
     * attempt whatever its outcome, because jumpToCalendarAttend never lets launch errors escape.
     */
    public static void onAttendMeetingCardClick(AINotification aINotification, String src, String sceneType, Context context) {
        if (aINotification == null) {
            return;
        }
        ScheduleCardInfo scheduleCardInfo = (ScheduleCardInfo) aINotification.getExpandedCardInfo();
        if (scheduleCardInfo == null) {
            return;
        }

        JoviLog.debug("ScheduleCardHelper", "onAttendMeetingCardClick,accountName = " + scheduleCardInfo.accountName
                + ",card clickId = " + scheduleCardInfo.eventId + ",noteId = " + scheduleCardInfo.noteId + ",src = " + src);
        jumpToCalendarAttend(context, scheduleCardInfo.meetingUrl);
        new ScheduleDataReport().reportMainCardEvent(aINotification, ResourceUtils.getString(2131234086), "");
    }

    /**
     * Uses a fixed resource string as the click name passed on for reporting.
     */
    public static void onCardClick(AINotification aINotification, String src, String sceneType, Context context) {
        jumpToCalendarEvent(aINotification, src, sceneType, ResourceUtils.getString(2131234259), context);
    }

    /**
     * Chooses the target by account name. Note-backed entries open the note editor by explicit
     * component with the note id in a bundle. All others open the calendar event by id, or start
     * the calendar install when no calendar is installed. As in onAttendMeetingCardClick, the
     * expanded info must be a ScheduleCardInfo.
     */
    public static void jumpToCalendarEvent(AINotification aINotification, String src, String sceneType, String startRemind, Context context) {
        if (aINotification == null) {
            return;
        }
        ScheduleCardInfo scheduleCardInfo = (ScheduleCardInfo) aINotification.getExpandedCardInfo();
        if (scheduleCardInfo == null) {
            return;
        }

        JoviLog.debug("ScheduleCardHelper", "accountName = " + scheduleCardInfo.accountName + ",card clickId = "
                + scheduleCardInfo.eventId + ",noteId = " + scheduleCardInfo.noteId + ",src = " + src);
        if ("bbknotes".equals(scheduleCardInfo.accountName)) {
            try {
                Intent intent = new Intent();
                intent.setClassName("com.android.notes", "com.android.notes.EditWidget");

                Bundle bundle = new Bundle();
                bundle.putLong("", scheduleCardInfo.noteId);
                intent.setAction("WIDGET_VIEW_NOTE");
                intent.putExtras(bundle);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(0x00008000);
                // Resolving first avoids an ActivityNotFoundException. When nothing resolves, only
                // a debug line is written and no click is reported.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    if ("".equals(src)) {
                        ActivityTransitions.overrideOpenAnimation(context);
                    }

                    ScheduleDataReport scheduleDataReport = new ScheduleDataReport();
                    // Clicks are reported only for the main scene; other scenes launch without
                    // reporting.
                    if (SceneTypeUtils.isMainScene(sceneType)) {
                        scheduleDataReport.reportMainCardEvent(aINotification, startRemind,
                                "1#" + "com.android.notes");
                    }
                } else {
                    JoviLog.debug("ScheduleCardHelper", "Jump to calendar by noteId failed: Activity not found");
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable("ScheduleCardHelper", "Jump to calendar by noteId failed", e);
            }
        } else {
            if (isCalendarAvailable(context)) {
                try {
                    // Appends the event id to the Events content URI, so event id 42 gives the
                    // events URI ending in /42.
                    Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, scheduleCardInfo.eventId);
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                    intent.setPackage("");
                    long begin = scheduleCardInfo.begin;
                    long end = scheduleCardInfo.end;
                    if ("Birthday".equals(scheduleCardInfo.accountName)) {
                        // Birthday entries are shifted by the default zone's raw offset, which
                        // ignores daylight saving. In a UTC+8 zone, begin and end both grow by
                        // 28,800,000 ms.
                        long offset = TimeZone.getDefault().getRawOffset();
                        begin += offset;
                        end += offset;
                    }
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin);
                    // An end before begin is left out, so only the begin time is passed to the
                    // calendar.
                    if (end >= begin) {
                        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(0x00008000);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                        if ("".equals(src)) {
                            ActivityTransitions.overrideOpenAnimation(context);
                        }

                        ScheduleDataReport scheduleDataReport = new ScheduleDataReport();
                        if (SceneTypeUtils.isMainScene(sceneType)) {
                            scheduleDataReport.reportMainCardEvent(aINotification, startRemind, "");
                        }
                    } else {
                        JoviLog.debug("ScheduleCardHelper", "Jump to calendar by eventId failed: Activity not found");
                    }
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("ScheduleCardHelper", "Jump to calendar by eventId failed", e);
                }
            } else {
                // The scene type is passed on as the device type used by reportDialogCreate.
                installCalendarApp(context, sceneType);
            }
        }
    }

    /**
     * Maps the device type "main" or "watch" to a resource label and any other value to an empty
     * one. The open id is sent only when logged in, with null turned into an empty string.
     */
    public static void reportDialogCreate(String deviceType) {
        JoviLog.info("ScheduleCardHelper", "reportDialogCreate");

        String sourceDeviceName = TextUtils.equals("main", deviceType)
                ? ResourceUtils.getString(2131234089) :
                (TextUtils.equals("watch", deviceType)
                        ? ResourceUtils.getString(2131234433) :
                        "");

        String openId = "";
        if (AccountManager2.getInstance().isLoggedIn()) {
            openId = StringUtils.nullToEmpty(AccountManager2.getInstance().getOpenId());
        }
        DataReporter.reportWindowOpenid(ResourceUtils.getString(2131233807), StringUtils.nullToEmpty(sourceDeviceName),
                "", "", openId);
    }

    /**
     * Asks the system to view a fixed APK path on the system partition, with the APK MIME type and
     * a system_install extra. The install dialog is reported only when startActivity returns
     * normally; any failure is logged without reporting.
     */
    public static void installCalendarApp(Context context, String deviceType) {
        try {
            String path = "/system" + "/custom/app/VivoCalendar/VivoCalendar.apk";
            JoviLog.debug("ScheduleCardHelper", "path: " + path);

            File file = new File(path);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.putExtra("system_install", true);
            i.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk"));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

            reportDialogCreate(deviceType);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("ScheduleCardHelper", "try to install calendar fail", e);
        }
    }
}
