/*
 * Helpers for meeting entries in the device calendar and for meeting links found in event text.
 * The constructor fixes the calendar id and three provider URIs marked as a local sync-adapter
 * account, and applyOperations sends a batch of operations to the calendar provider, absorbing any
 * failure. findMeetingUrl looks for a full meeting link in the title and then in the original
 * title. Only for one source value does it fall back to pulling a room number out with
 * extractRoomId and rebuilding a link with buildMeetingUrl. The two time helpers return 0 when the
 * meeting's time text fails to parse.
 */
package app.meeting;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.text.TextUtils;

import calendar2.CalendarManager;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.sms.Meeting;

import app.log3.JoviLog;
import zenleria.FfpmReporter;
import app.meeting3.MeetingTimeUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeetingLogic {

    private static final String TAG = "MeetingLogic";

    /**
     * Calendar id from CalendarManager, read once at construction.
     */
    public int syncFlag;
    public Uri eventsUri;
    public Uri extendedPropertiesUri;
    public Uri remindersUri;
    public ContentResolver resolver;
    public Context context;
    public SharedPreferences prefs;

    public MeetingLogic(Context context) {
        this.context = context;
        syncFlag = CalendarManager.getInstance().getCalendarId();
        // Each URI carries the sync-adapter flag plus account name and local account type, the
        // form the calendar provider expects for sync-adapter writes such as extended properties.
        eventsUri =
                CalendarContract.Events.CONTENT_URI
                        .buildUpon()
                        .appendQueryParameter(
                                android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                        .appendQueryParameter(
                                android.provider.CalendarContract.Calendars.ACCOUNT_NAME,
                                "Assistant")
                        .appendQueryParameter(
                                android.provider.CalendarContract.Calendars.ACCOUNT_TYPE,
                                CalendarContract.ACCOUNT_TYPE_LOCAL)
                        .build();

        extendedPropertiesUri =
                CalendarContract.ExtendedProperties.CONTENT_URI
                        .buildUpon()
                        .appendQueryParameter(
                                android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                        .appendQueryParameter(
                                android.provider.CalendarContract.Calendars.ACCOUNT_NAME,
                                "Assistant")
                        .appendQueryParameter(
                                android.provider.CalendarContract.Calendars.ACCOUNT_TYPE,
                                CalendarContract.ACCOUNT_TYPE_LOCAL)
                        .build();

        remindersUri =
                CalendarContract.Reminders.CONTENT_URI
                        .buildUpon()
                        .appendQueryParameter(
                                android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                        .appendQueryParameter(
                                android.provider.CalendarContract.Calendars.ACCOUNT_NAME,
                                "Assistant")
                        .appendQueryParameter(
                                android.provider.CalendarContract.Calendars.ACCOUNT_TYPE,
                                CalendarContract.ACCOUNT_TYPE_LOCAL)
                        .build();

        resolver = this.context.getContentResolver();
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /**
     * 如果是Umeet,提取会议房间号
     *
     * @param text 会议描述
     *
     * @return 房间号，找不到时为空串
     */
    public static String extractRoomId(String text) {

        if (TextUtils.isEmpty(text)) {

            return "";
        }
        // Case-insensitive keyword, then optional separators, optional room or meeting word and
        // optional id or number word, then a 3-4-4 or 3-3-4 digit group with an optional dash or
        // space between parts. The lookahead rejects a group that runs into more digits. Example:
        // keyword plus "房间号: 123-4567-8901" captures "123-4567-8901".
        final Pattern pattern = Pattern.compile(
                "umeet(?:[:： \\-]+?)?(?:房间|会议)?(?:[:： \\-]+?)?(?:id|号)?(?:[:： \\-]+?)?(\\d{3}[- ]?\\d{4}[- ]?\\d{4}|\\d{3}[- ]?\\d{3}[- ]?\\d{4"
                + "})(?!\\d)",
                Pattern.CASE_INSENSITIVE);

        final Matcher m = pattern.matcher(text);
        String roomId;

        if (m.find()) {
            roomId = m.group(1);
        } else {
            roomId = "";
        }
        // 去掉数字之间的全部非数字字符
        if (roomId != null) {
            // Example: "123-4567-8901" becomes "12345678901", 11 digits, which buildMeetingUrl
            // accepts; the 3-3-4 form gives 10 digits.
            roomId = roomId.replaceAll("(?<=\\d)\\D+(?=\\d)", "");
        }
        return roomId;
    }

    /**
     * 反查描述和链接是否是会议链接
     *
     * @param title       title
     * @param originTitle originTitle
     * @param source      remotePkgSource
     *
     * @return 会议链接
     */
    public static String findMeetingUrl(String title, String originTitle, String source) {

        // Matches a link with a 10- or 11-digit room and an optional 32-character pwd query; the
        // lookahead means a 12-digit room matches nothing rather than a shortened link.
        String regex = "https://(umeet\\.com\\.cn|vivo\\.systeccloud\\.com)/j/\\d{10,11}(?"
                + ":\\?pwd=[A-Za-z\\d]{32})?(?![A-Za-z\\d])";
        Pattern urlPattern = Pattern.compile(regex);
        Matcher titleMatcher = null;
        Matcher originTitleMatcher = null;
        if (!TextUtils.isEmpty(title)) {
            titleMatcher = urlPattern.matcher(title);
        }
        if (!TextUtils.isEmpty(originTitle)) {

            originTitleMatcher = urlPattern.matcher(originTitle);
        }
        String url = "";
        // The title wins over originTitle, and find takes only the first match in each.
        if (titleMatcher != null && titleMatcher.find()) {

            url = titleMatcher.group();
        } else if (originTitleMatcher != null && originTitleMatcher.find()) {

            url = originTitleMatcher.group();
        }

        if (TextUtils.isEmpty(url)) {

            // Rebuilding from a bare room number happens only when source, lowercased, equals the
            // fixed value; for any other source a missing link stays an empty string.
            if (!TextUtils.isEmpty(source) && TextUtils.equals("vivo", source.toLowerCase())) {

                String roomId = extractRoomId(title);
                String roomId1 = extractRoomId(originTitle);

                if (!TextUtils.isEmpty(roomId)) {

                    url = buildMeetingUrl(roomId);
                }
                if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(roomId1)) {

                    url = buildMeetingUrl(roomId1);
                }
            }
        }
        return url;
    }

    /**
     * 拼装会议链接
     *
     * @param roomId 房间号
     *
     * @return 会议链接
     */
    public static String buildMeetingUrl(String roomId) {

        String content = "";
        // Null or any other length yields an empty string, which findMeetingUrl treats as no link.
        if (roomId != null && (roomId.length() == 10 || roomId.length() == 11)) {
            content = "https://vivo.systeccloud.com/j/" + roomId;
        }

        return content;
    }

    /**
     * 提交数据库
     */
    public void applyOperations(ArrayList<ContentProviderOperation> ops, String log) {

        long id = -1;
        try {
            // All operations go to the calendar authority as one batch.
            ContentProviderResult[] results = resolver.applyBatch("com.android.calendar", ops);
            if (results != null && results.length > 0) {
                Uri insertedUri = results[0].uri;
                if (insertedUri != null) {
                    // The id parsed from the first result's URI goes into the success log.
                    id = ContentUris.parseId(insertedUri);
                    JoviLog.debug(TAG, log + " " + "success,event_id=" + id);
                }
            }
        } catch (Exception e) {

            // Any exception is logged and reported with the calendar package's version name and is
            // not rethrown; the method returns normally either way.
            JoviLog.errorWithThrowable(TAG, log + " " + "applyBatch", e);
            FfpmReporter.reportFfpmWithTwoExData("10004_52",
                    2,
                    1,
                    "10004_52_1",
                    e.getMessage(),
                    PackageRecord.getVersionName(context, "com.evmerel.calendar"));
        }
    }

    /**
     * 获取会议结束时间
     */
    public long getEndTimeOrDefault(Meeting meeting, long endTime) {
        long temp = 0L;
        try {
            temp =
                    MeetingTimeUtil.getEndTimeMillis(meeting);
        } catch (NumberFormatException e) {
            JoviLog.error(TAG, "getMeetingEndTimeInMillis, time is not valid");
        }
        // Example: an unparsable time with endTime 5000 gives 5000; with endTime 0 it gives 0. A
        // nonzero parsed value always wins over endTime.
        if (endTime != 0 && temp == 0) {
            temp = endTime;
        }
        return temp;
    }

    /**
     * 获取会议开始时间
     */
    public long getStartTime(Meeting meeting){

        long temp = 0L;
        try {
            temp =
                    MeetingTimeUtil.getStartTimeMillis(meeting);
        } catch (NumberFormatException e) {
            JoviLog.error(TAG, "getMeetingStartTimeInMillis, time is not valid");
        }
        // 0 when the time text throws NumberFormatException; other exceptions are not caught.
        return temp;
    }
}
