/*
 * Turns calendar-provider events for the coming week into schedule cards, keeps them in step with
 * the notification manager, and arms alarms around their start and end times. A content observer
 * on the events table posts a debounced refresh onto one dedicated handler thread. The refresh
 * checks lock, permission and the user switch, then queries calendars, events and instances and
 * merges them into ScheduleInfo objects. Those are deduplicated, sorted by begin, marked for
 * overlaps and filtered against dismissed cards. notifyScheduleCards then posts or updates one
 * card per schedule and cancels leftovers, and follow-up tasks on the same handler set the trigger
 * and outdated alarms and feed the meeting helpers. Two SharedPreferences files remember dismissed
 * and already-reported cards across refreshes.
 */
package card;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;
import androidx.core.util.Pair;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.ScheduleAINotification;
import com.vivo.assistant.controller.notification.model.CardBaseInfo2;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.vipc.mirafen.bean.ScheduleHbBean;
import com.vivo.assistant.vipc.watch.ICardJson;

import app.card.AppLockHelper;
import app.card.PackageFilter;
import app.card.ScheduleDataReport;
import app.card.TripMapInfoConverter;
import app.agreement.ErrorBuryingPoint;
import app.auth.UiAuthUtils;
import calendar.CalendarEventInfo;
import calendar.CalendarInfo;
import calendar.NotificationCardInfo;
import calendar.ScheduleCardInfo;
import calendar.ScheduleInfo;
import calendar2.CalendarManager;
import app.calendar2.CalendarUtil;
import logging.AssistantLog;
import app.log3.TriggerTimeCache;
import app.meeting.MeetingCopilotHelper;
import app.meeting.MeetingObriVikHelper;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.transit.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide singleton reached through getInstance. It implements ICardJson so a card's payload
 * can be built by createHbJson; createWatchJson returns null.
 */
public class ScheduleManager implements ICardJson {
    /**
     * Refresh reason passed to initScheduleData when the calendar is unlocked; initScheduleData
     * only writes it to the log.
     */
    private static final String CALENDAR_LOCK_CHANGED = "calendar_lock_changed";
    /**
     * Upper bound on instance rows read per query. The counter goes up for every row read,
     * including rows later filtered out, so hidden or past rows still use up the budget.
     */
    private static final long MAX_NOTIFICATION_QUERY_COUNT = 100;
    /**
     * SharedPreferences file holding one boolean per uniqueCardId whose creation was already
     * reported.
     */
    private static final String REPORT_FILE_NAME = "schedule_report";
    /**
     * SharedPreferences file holding one boolean per dismissed card, under both its uniqueCardId
     * and its buildCardId key.
     */
    private static final String REMOVED_FILE_NAME = "schedule_removed_card";
    /**
     * Key of the user's schedule switch in the default preferences; initScheduleData reads it with
     * a default of true, so a missing value counts as on.
     */
    private static final String SCHEDULE_SELECT = "schedule_select";
    /**
     * Key of a string set of card ids kept in the default preferences by putShowSchedules.
     */
    private static final String SHOW_SCHEDULES = "MiraFen_show_schedules";
    private static final String SWITCH_ON = "select_on";
    private static final String TAG = "ScheduleManager";
    /**
     * One week in milliseconds (7 × 24 × 3600 × 1000 = 604800000), the length of the query window
     * after the current time.
     */
    private static final long WEEK_STEP = 604800000;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile ScheduleManager sInstance;
    public Context context;
    public ContentResolver contentResolver;
    public SharedPreferences reportPreferences;
    public SharedPreferences removedPreferences;
    public SharedPreferences preferences;
    /**
     * Written only by putShowSchedules, which creates a fresh editor each time before applying.
     */
    public SharedPreferences.Editor preferencesEditor;
    public AlarmManager alarmManager;
    public ContentObserver dataObserver;
    public Handler handler;
    /**
     * Guards registerObserver and unregisterObserver so the observer is registered at most once;
     * it changes only after the resolver call succeeds.
     */
    public boolean observerRegistered = false;
    /**
     * Card id to notification. Seeded from existing MEETING cards in initialize, filled by
     * notifyScheduleCards and emptied per id when a card is removed or cancelled; a
     * ConcurrentHashMap because the removal callback and the handler may touch it.
     */
    public Map<Integer, AINotification> cardMap = new ConcurrentHashMap();
    public boolean reportPreferencesLoaded;
    public boolean removedPreferencesLoaded;
    /**
     * Result of the latest refresh, ordered by begin; the alarm and meeting helpers below all read
     * it. initScheduleData replaces it with a new list rather than refilling it.
     */
    public ArrayList<ScheduleInfo> scheduleList = new ArrayList();
    public MeetingObriVikHelper alarmScheduler;
    public MeetingCopilotHelper meetingScheduler;
    /**
     * Instance columns read by queryCalendarInstances; when the calendar provider check passes, a
     * copy with "instance_status" appended is used instead.
     */
    public static final String[] eventProjection = new String[]{"_id", "event_id", "title", "eventLocation", "description", "begin", "end", "allDay", "eventTimezone", "calendar_displayName", "calendar_access_level"};
    /**
     * Calendar columns used to look up each calendar's color and color index by calendar id.
     */
    public static final String[] calendarProjection = new String[]{"_id", "calendar_color", "calendar_color_index"};
    /**
     * Event columns used when the provider version is below 4020. The three subqueries pull named
     * rows from ExtendedProperties and expose them as extra columns of each event row.
     */
    public static final String[] eventProjectionLegacy = new String[]{"_id", "calendar_id", "dtend", "lastDate", "account_name", "sync_data3", "sync_data9", "sync_data10", "deleted", "(select b.value from ExtendedProperties b where view_events._id = b.event_id and b.name = \"online_meeting_url\") as online_meeting_url", "(select b.value from ExtendedProperties b where view_events._id = b.event_id and b.name = \"vivo_meeting_status\") as vivo_meeting_status", "eventType", "createTime", "organizer", "(select b.value from ExtendedProperties b where view_events._id = b.event_id and b.name = \"vivoLbs\") as vivoLbs"};
    /**
     * Same as the legacy projection plus the vivo_insert column after deleted; only valid on
     * provider version 4020 or later, as isCalendarProviderNew checks.
     */
    public static final String[] eventProjectionWithInsert = new String[]{"_id", "calendar_id", "dtend", "lastDate", "account_name", "sync_data3", "sync_data9", "sync_data10", "deleted", "vivo_insert", "(select b.value from ExtendedProperties b where view_events._id = b.event_id and b.name = \"online_meeting_url\") as online_meeting_url", "(select b.value from ExtendedProperties b where view_events._id = b.event_id and b.name = \"vivo_meeting_status\") as vivo_meeting_status", "eventType", "createTime", "organizer", "(select b.value from ExtendedProperties b where view_events._id = b.event_id and b.name = \"vivoLbs\") as vivoLbs"};
    /**
     * Orders by createTime, not by begin; used only to presort the list in deduplicateSorted.
     */
    public static Comparator<ScheduleInfo> sStartTimeComparator = (v0, v1) -> compareByStartTime(v0, v1);
    public static Comparator<ScheduleInfo> sIdComparator = (v0, v1) -> compareById(v0, v1);
    /**
     * Kept as a single instance so the observer can cancel a pending refresh with removeCallbacks
     * before posting a new one.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            ScheduleManager.this.initScheduleData("calendar_changed");
        }
    };

    /**
     * Observer on the calendar events URI whose callbacks run on the schedule handler.
     */
    public class ScheduleDataObserver extends ContentObserver {
        public ScheduleDataObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            AssistantLog.debug("ScheduleManager", "ScheduleDataObserver onChange");
            // Debounce: any pending refresh is dropped and a new one is scheduled 800 ms out, so a
            // burst of changes yields one refresh. For changes at 0, 100 and 200 ms, the refresh
            // runs once, at 1000 ms.
            ScheduleManager.this.handler.removeCallbacks(ScheduleManager.this.refreshRunnable);
            ScheduleManager.this.handler.postDelayed(ScheduleManager.this.refreshRunnable, 800);
        }
    }

    /**
     * Runs initialize, which needs the application context and the handler-thread service to be
     * available.
     */
    public ScheduleManager() {
        AssistantLog.debug(TAG, "ScheduleManager: initialize");
        initialize();
    }

    /**
     * Returns "" for null or empty input. Text is converted only when, after trimming, it is
     * longer than five characters and starts with "<html" in any case; otherwise the original
     * untrimmed string comes back. Converted text is the plain-text form of the Spanned HtmlCompat
     * builds.
     */
    public static String stripHtml(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String trimmedValue = value.trim();
        if (trimmedValue.length() <= 5 || !trimmedValue.substring(0, 5).equalsIgnoreCase("<html")) {
            return value;
        }
        return HtmlCompat.fromHtml(value, 63).toString();
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * second check inside the lock stops two threads from both constructing.
     */
    public static ScheduleManager getInstance() {
        if (sInstance == null) {
            synchronized (ScheduleManager.class) {
                if (sInstance == null) {
                    sInstance = new ScheduleManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Order matters: the handler must exist before the observer that posts to it, and the observer
     * is registered here, so calendar changes can queue refreshes from construction on.
     */
    public final void initialize() {
        this.context = VivoAssistantApplication.getAppFrameApplication();
        this.contentResolver = this.context.getContentResolver();
        // Every post* method and the debounced refresh run on this one looper, so those tasks run
        // one at a time in posting order.
        this.handler = new Handler(SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.schedule", "scheduleHandler").getLooper());
        this.dataObserver = new ScheduleDataObserver(this.handler);
        this.alarmManager = (AlarmManager) this.context.getSystemService("alarm");
        registerObserver();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // Seeds cardMap with cards of type MEETING that the notification manager already holds.
        ArrayList<AINotification> existingCards = AINotificationManager.getInstance().getNotificationsByType("MEETING");
        for (AINotification notification : existingCards) {
            this.cardMap.put(Integer.valueOf(notification.getId()), notification);
        }
        this.alarmScheduler = new MeetingObriVikHelper(this.handler, this.alarmManager);
        // meetingScheduler stays null when the feature check fails; every later use checks for
        // null first.
        if (VersionSupportUtils.isMeetingCopilotSupported(this.context)) {
            this.meetingScheduler = new MeetingCopilotHelper(this.handler, this.alarmManager);
        }
    }

    @SuppressLint("MutatingSharedPrefs")
    public void putShowSchedules() {
        ArrayList<AINotification> cardList = AINotificationManager.getInstance().getNotificationsByType("SCHEDULE");
        Set<String> showSchedules = this.preferences.getStringSet(SHOW_SCHEDULES, new HashSet());
        AssistantLog.debug(TAG, "putShowSchedules before lastHashSet=" + showSchedules);
        for (AINotification notification : cardList) {
            showSchedules.add(String.valueOf(notification.getId()));
        }
        if (!cardList.isEmpty()) {
            // Keep only ids whose group (id / 10000) still has a shown card.
            Iterator<String> iterator = showSchedules.iterator();
            while (iterator.hasNext()) {
                String scheduleId = iterator.next();
                boolean shouldRemove = true;
                Iterator<AINotification> it = cardList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    AINotification notification2 = it.next();
                    if (Integer.parseInt(scheduleId) / 10000 == notification2.getId() / 10000) {
                        shouldRemove = false;
                        break;
                    }
                }
                if (shouldRemove) {
                    iterator.remove();
                }
            }
        }
        AssistantLog.debug(TAG, "putShowSchedules after lastHashSet=" + showSchedules);
        this.preferencesEditor = this.preferences.edit();
        this.preferencesEditor.putStringSet(SHOW_SCHEDULES, showSchedules);
        this.preferencesEditor.apply();
    }

    /**
     * Returns null when the set was never written, unlike putShowSchedules, which starts from an
     * empty set.
     */
    public Set<String> getShowSchedules() {
        return this.preferences.getStringSet(SHOW_SCHEDULES, null);
    }

    /**
     * Compares createTime ascending; a null on either side compares as equal.
     */
    public static int compareByStartTime(ScheduleInfo left, ScheduleInfo right) {
        if (left == null || right == null) {
            return 0;
        }
        return Long.compare(left.getCreateTime(), right.getCreateTime());
    }

    // Only equal entries compare as 0, so a TreeSet built with this drops duplicates and keeps the rest.
    public static int compareById(ScheduleInfo left, ScheduleInfo right) {
        if (left == null || right == null) {
            return 0;
        }
        if (left.equals(right)) {
            return 0;
        }
        return 1;
    }

    /**
     * Builds a new formatter per call, in the default locale and time zone; used for log output
     * only.
     */
    public final String formatTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Long.valueOf(timeMillis));
    }

    /**
     * Shifts timeMillis by the raw-offset difference between the event's zone and the device zone;
     * daylight saving is not considered. An empty zone string gives a shift of zero. Example:
     * event zone UTC (offset 0), device UTC+8 (28800000): the shift is -28800000, so a stored UTC
     * midnight moves back eight hours to the device's local midnight of the same date.
     */
    public final long adjustTimeByTimeZone(long timeMillis, String timeZoneString) {
        TimeZone otherTimeZone;
        if (TextUtils.isEmpty(timeZoneString)) {
            otherTimeZone = TimeZone.getDefault();
        } else {
            otherTimeZone = TimeZone.getTimeZone(timeZoneString);
        }
        int offsetDiff = otherTimeZone.getRawOffset() - TimeZone.getDefault().getRawOffset();
        AssistantLog.debug(TAG, "getTimeFixedByTimeZone timeZoneString=" + timeZoneString + ", offset=" + offsetDiff + ", def=" + TimeZone.getDefault());
        return timeMillis + ((long) offsetDiff);
    }

    /**
     * Locking clears all schedule cards and alarms; unlocking posts a full refresh.
     */
    public void onCalendarLockChanged(boolean isLocked) {
        if (isLocked) {
            cancelAll();
        } else {
            postRefreshFrom(CALENDAR_LOCK_CHANGED);
        }
    }

    /**
     * Hides a card only when the first argument contains an assistant keyword or the second is a
     * whitelisted package, and the third is not exactly "MEETING"; all other combinations show.
     * queryCalendarInstances passes account name, insert value and creatorType, in that order.
     */
    public final boolean shouldShowCard(String accountName, String vivoInsertValue, String onlineMeetingUrl) {
        boolean isMeetingCard;
        if (isMeetingTitle(accountName) || isMeetingUrl(vivoInsertValue)) {
            isMeetingCard = true;
        } else {
            isMeetingCard = false;
        }
        boolean isTypeMeeting = TextUtils.equals(onlineMeetingUrl, "MEETING");
        if (isMeetingCard) {
            return isTypeMeeting;
        }
        return true;
    }

    /**
     * Returns 1 when the insert value is the first package constant and the first argument is
     * "MEETING", 2 when it is the second package constant and eventType is 100, otherwise 0.
     * queryCalendarInstances passes creatorType as the first argument.
     */
    public final int getCardType(String onlineMeetingUrl, String vivoInsertValue, int eventType) {
        if (TextUtils.equals(vivoInsertValue, "com.vivo.assistant") && TextUtils.equals(onlineMeetingUrl, "MEETING")) {
            return 1;
        }
        if (TextUtils.equals(vivoInsertValue, "com.sie.mp") && eventType == 100) {
            return 2;
        }
        return 0;
    }

    /**
     * A schedule without a uniqueCardId is never treated as removed. Otherwise it is removed if
     * either key saveRemovedCard writes (the uniqueCardId or the buildCardId key) is set.
     */
    public final boolean isRemovedCard(ScheduleInfo scheduleInfo) {
        ensureRemovedPreferences();
        if (TextUtils.isEmpty(scheduleInfo.uniqueCardId)) {
            return false;
        }
        return this.removedPreferences.getBoolean(scheduleInfo.uniqueCardId, false) || this.removedPreferences.getBoolean(buildCardId(scheduleInfo), false);
    }

    /**
     * Joins title, begin and ScheduleInfo.hashCode with underscores, giving a second key that
     * saveRemovedCard stores and isRemovedCard checks.
     */
    public final String buildCardId(ScheduleInfo scheduleInfo) {
        return scheduleInfo.title + "_" + scheduleInfo.begin + "_" + scheduleInfo.hashCode();
    }

    @SuppressLint({"Range"})
    public final HashMap<Integer, CalendarEventInfo> queryCalendarEvents() {
        Cursor cursor = null;
        HashMap<Integer, CalendarEventInfo> eventInfos = new HashMap<>();
        try {
            AssistantLog.debug(TAG, "queryFromCalendarEvents");
            Uri uri = CalendarContract.Events.CONTENT_URI;
            Uri.Builder eventsUriBuilder = uri.buildUpon();
            // The legacy projection lacks vivo_insert, so asking for it on an older provider would
            // make the query fail.
            if (isCalendarProviderNew()) {
                cursor = this.contentResolver.query(eventsUriBuilder.build(), eventProjectionWithInsert, null, null, null);
            } else {
                cursor = this.contentResolver.query(eventsUriBuilder.build(), eventProjectionLegacy, null, null, null);
            }
            if (cursor == null) {
                AssistantLog.debug(TAG, "Calendar events cursor is null!");
                return null;
            }
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String accountName = cursor.getString(cursor.getColumnIndex("account_name"));
                int calendarId = cursor.getInt(cursor.getColumnIndex("calendar_id"));
                String syncData3 = cursor.getString(cursor.getColumnIndex("sync_data3"));
                int syncData9 = cursor.getInt(cursor.getColumnIndex("sync_data9"));
                String syncData10 = cursor.getString(cursor.getColumnIndex("sync_data10"));
                int deleted = cursor.getInt(cursor.getColumnIndex("deleted"));
                int onlineMeetingUrlIndex = cursor.getColumnIndex("online_meeting_url");
                String onlineMeetingUrl = "";
                // getColumnIndex returns -1 for a missing column. Index 0 is always _id here, so
                // the > 0 checks skip absent optional columns and keep the defaults.
                if (onlineMeetingUrlIndex > 0) {
                    onlineMeetingUrl = cursor.getString(onlineMeetingUrlIndex);
                }
                int meetingStateIndex = cursor.getColumnIndex("vivo_meeting_status");
                int vivoMeetingStatus = 0;
                if (meetingStateIndex > 0) {
                    vivoMeetingStatus = cursor.getInt(meetingStateIndex);
                }
                int vivoLbsIndex = cursor.getColumnIndex("vivoLbs");
                String vivoLbs = "";
                if (vivoLbsIndex > 0) {
                    vivoLbs = cursor.getString(vivoLbsIndex);
                }
                String vivoInsert = null;
                // Read only with the newer projection; on the legacy one the column index would be
                // -1 and getString would throw.
                if (isCalendarProviderNew()) {
                    vivoInsert = cursor.getString(cursor.getColumnIndex("vivo_insert"));
                }
                int eventTypeIndex = cursor.getColumnIndex("eventType");
                int eventType = 0;
                if (eventTypeIndex > 0) {
                    eventType = cursor.getInt(eventTypeIndex);
                }
                int createTimeIndex = cursor.getColumnIndex("createTime");
                long createTime = 0;
                if (createTimeIndex > 0) {
                    createTime = cursor.getLong(createTimeIndex);
                }
                int organizerIndex = cursor.getColumnIndex("organizer");
                String organizer = null;
                if (organizerIndex > 0) {
                    organizer = cursor.getString(organizerIndex);
                }
                eventInfos.put(Integer.valueOf(id), new CalendarEventInfo(accountName, calendarId, syncData9, syncData10, deleted, vivoInsert, syncData3, onlineMeetingUrl, vivoMeetingStatus, eventType, createTime, organizer, vivoLbs));
            }
            return eventInfos;
        } catch (Exception e) {
            AssistantLog.errorWithThrowable(TAG, "queryScheduleFromCalendar error:", e);
            // Reports the failure to the error tracker before the partial map is returned.
            ErrorBuryingPoint.reportError("sche", ResourceUtils.getString(2131233927), "client", "query calendar event error");
            return eventInfos;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @SuppressLint({"Range"})
    public final HashMap<Integer, CalendarInfo> queryCalendars() {
        Cursor cursor = null;
        HashMap<Integer, CalendarInfo> calendarInfos = new HashMap<>(16);
        try {
            cursor = this.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, calendarProjection, null, null, null);
            if (cursor == null) {
                AssistantLog.debug(TAG, "Calendar cursor is null!");
                return null;
            }
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                int color = cursor.getInt(cursor.getColumnIndex("calendar_color"));
                String colorIndex = cursor.getString(cursor.getColumnIndex("calendar_color_index"));
                calendarInfos.put(Integer.valueOf(id), new CalendarInfo(id, color, colorIndex));
            }
            return calendarInfos;
        } catch (Exception e) {
            AssistantLog.errorWithThrowable(TAG, "queryFromCalendars error:", e);
            return calendarInfos;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @SuppressLint({"Range"})
    public final ArrayList<ScheduleInfo> queryCalendarInstances(long startTime, long endTime, HashMap<Integer, CalendarEventInfo> eventInfos, HashMap<Integer, CalendarInfo> calendarInfos) {
        Cursor cursor = null;
        ArrayList<ScheduleInfo> scheduleInfos = new ArrayList<>();
        try {
            AssistantLog.debug(TAG, "queryFromCalendarInstances: startTime = " + formatTime(startTime) + ", endTime = " + formatTime(endTime));
            if (CalendarManager.isCalendarProviderInstalled(this.context)) {
                // Appends "instance_status" to a copy so the shared static projection stays
                // unchanged.
                String[] projection = Arrays.copyOf(eventProjection, eventProjection.length + 1);
                projection[projection.length - 1] = "instance_status";
                cursor = CalendarContract.Instances.query(this.contentResolver, projection, startTime - 1800000, endTime);
            } else {
                cursor = CalendarContract.Instances.query(this.contentResolver, eventProjection, startTime - 1800000, endTime);
            }
            if (cursor == null) {
                AssistantLog.debug(TAG, "Calendar instance cursor is null!");
                return null;
            }
            int scheduleCount = 0;
            while (cursor.moveToNext() && scheduleCount < MAX_NOTIFICATION_QUERY_COUNT) {
                scheduleCount++;
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                int eventId = cursor.getInt(cursor.getColumnIndex("event_id"));
                String accountName = null;
                int displayType = 0;
                String creatorType = null;
                int deleted = 0;
                String vivoInsert = null;
                String worldCupData = null;
                String onlineMeetingUrl = "";
                int meetingStatus = 0;
                int eventType = 0;
                long createTime = 0;
                String organizer = null;
                String vivoLbs = null;
                int calendarColor = 0;
                String calendarColorIndex = null;
                // If eventInfos is null or has no entry for this event_id, every joined field
                // keeps its default, which leaves accountName, vivoInsert and creatorType null for
                // shouldShowCard.
                if (eventInfos != null) {
                    CalendarEventInfo calendarEventInfo = eventInfos.get(Integer.valueOf(eventId));
                    if (calendarEventInfo != null) {
                        accountName = calendarEventInfo.accountName;
                        displayType = calendarEventInfo.displayType;
                        creatorType = calendarEventInfo.creatorType;
                        deleted = calendarEventInfo.deleted;
                        vivoInsert = calendarEventInfo.vivoInsert;
                        worldCupData = calendarEventInfo.worldCupData;
                        onlineMeetingUrl = calendarEventInfo.onlineMeetingUrl;
                        meetingStatus = calendarEventInfo.onlineMeetingStatus;
                        eventType = calendarEventInfo.eventType;
                        int calendarId = calendarEventInfo.calendarId;
                        createTime = calendarEventInfo.createTime;
                        organizer = calendarEventInfo.organizer;
                        vivoLbs = calendarEventInfo.vivoLbs;
                        CalendarInfo calendarInfo = calendarInfos.get(Integer.valueOf(calendarId));
                        if (calendarInfo != null) {
                            calendarColor = calendarInfo.calendarColor;
                            calendarColorIndex = calendarInfo.calendarColorIndex;
                        }
                    } else {
                        AssistantLog.debug(TAG, "queryFromCalendarInstances eventId=" + eventId + " eventInfo is null");
                    }
                }
                String title = cursor.getString(cursor.getColumnIndex("title"));
                // Birthday events from one specific insert source get their title wrapped by a
                // format string resource.
                if (TextUtils.equals("Birthday", organizer)) {
                    if (TextUtils.equals("com.evmerel.calendar", vivoInsert)) {
                        title = String.format(this.context.getString(2131232598), new Object[]{title});
                    }
                }
                String location = cursor.getString(cursor.getColumnIndex("eventLocation"));
                String description = stripHtml(cursor.getString(cursor.getColumnIndex("description")));
                long begin = cursor.getLong(cursor.getColumnIndex("begin"));
                long end = cursor.getLong(cursor.getColumnIndex("end"));
                int allDay = cursor.getInt(cursor.getColumnIndex("allDay"));
                String timeZoneString = cursor.getString(cursor.getColumnIndex("eventTimezone"));
                String calendarDisplayName = cursor.getString(cursor.getColumnIndex("calendar_displayName"));
                int calendarAccessLevel = cursor.getInt(cursor.getColumnIndex("calendar_access_level"));
                String uniqueCardId = null;
                // Built from the provider's begin before any all-day shift, so the id stays stable
                // per instance. Example: event 42 with begin 5000 gives "42_5000"; a zero event id
                // or begin leaves it null.
                if (eventId > 0 && begin > 0) {
                    uniqueCardId = eventId + "_" + begin;
                }
                // All-day handling: a zero-length event is stretched to one day (86400000 ms),
                // both ends are moved to local midnight by adjustTimeByTimeZone, and the zone is
                // replaced by the device's default zone id.
                if (allDay == 1) {
                    if (begin == end) {
                        end = begin + 86400000;
                    }
                    begin = adjustTimeByTimeZone(begin, timeZoneString);
                    end = adjustTimeByTimeZone(end, timeZoneString);
                    timeZoneString = TimeZone.getDefault().getID();
                }
                // Entries from this account are always shown as exactly 30 minutes long from their
                // begin.
                if ("bbknotes".equals(accountName)) {
                    end = begin + 1800000;
                }
                // Shown only if shouldShowCard allows it and the event is not flagged deleted
                // (deleted == 1).
                boolean isShow = shouldShowCard(accountName, vivoInsert, creatorType) && deleted != 1;
                // Kept if it starts after now or ends after now. Example at 10:00: 9:45 to 10:30
                // is kept, 9:40 to 9:50 is not.
                boolean isInTime = begin > startTime || end > startTime;
                // Events without a usable end time stay visible for 30 minutes after they begin.
                if (end == begin || end == 0) {
                    isInTime = begin + 1800000 > startTime;
                }
                // Marked "WorldCup" only when the calendar's display name equals a string resource
                // and its access level is 501; everything else is "Calendar".
                String businessType = TextUtils.equals(calendarDisplayName, ResourceUtils.getString(2131234448)) && calendarAccessLevel == 501 ? "WorldCup" : "Calendar";
                if (CalendarManager.isCalendarProviderInstalled(this.context)) {
                    // When the provider check passes, the instance's own status replaces the
                    // status taken from the event, and value 100 is stored as 3.
                    meetingStatus = cursor.getInt(cursor.getColumnIndex("instance_status"));
                    if (meetingStatus == 100) {
                        meetingStatus = 3;
                    }
                }
                if (isShow && isInTime) {
                    int cardType = getCardType(creatorType, vivoInsert, eventType);
                    ScheduleInfo info = new ScheduleInfo(title, location, description, begin, end, creatorType, allDay, timeZoneString, id, eventId, accountName, calendarColor, calendarColorIndex, displayType, this.context.getResources().getString(2131235069), businessType, worldCupData, onlineMeetingUrl, meetingStatus, cardType, createTime, vivoLbs);
                    info.setUniqueCardId(uniqueCardId);
                    info.organizer = organizer;
                    scheduleInfos.add(info);
                }
                AssistantLog.debug(TAG, "queryFromCalendarInstances uniqueCardId = " + uniqueCardId + ", instanceId=" + id + ", title=" + title + ", allDay=" + allDay + ", begin=" + begin + ", end=" + end + ", timeZoneString=" + timeZoneString + ", meetingUrl=" + onlineMeetingUrl + ", disPlayName=" + calendarDisplayName + ", accessLevel=" + calendarAccessLevel + ", worldCupData=" + worldCupData + "meetingStatus:" + meetingStatus + ", accountName " + accountName + ", vivoInsert " + vivoInsert);
            }
            AssistantLog.debug(TAG, "queryFromCalendarInstances count: " + scheduleInfos.size());
            return scheduleInfos;
        } catch (Exception e) {
            AssistantLog.errorWithThrowable(TAG, "queryFromCalendarInstances error:", e);
            ErrorBuryingPoint.reportError("sche", ResourceUtils.getString(2131233927), "client", "query calendar instance error");
            return scheduleInfos;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Watches Events.CONTENT_URI including descendant URIs. The flag is set only on success, so a
     * failed registration is retried on the next call.
     */
    public final void registerObserver() {
        AssistantLog.debug(TAG, "registerScheduleDataObserver");
        if (!this.observerRegistered) {
            try {
                this.contentResolver.registerContentObserver(CalendarContract.Events.CONTENT_URI, true, this.dataObserver);
                this.observerRegistered = true;
            } catch (Exception e) {
                AssistantLog.warnWithThrowable(TAG, "registerScheduleDataObserver error:", e);
            }
        }
    }

    /**
     * Mirrors registerObserver; the flag stays true if unregistering throws.
     */
    public final void unregisterObserver() {
        if (this.observerRegistered) {
            try {
                this.contentResolver.unregisterContentObserver(this.dataObserver);
                this.observerRegistered = false;
            } catch (Exception e) {
                AssistantLog.warnWithThrowable(TAG, "unRegisterScheduleDataObserver error:", e);
            }
        }
    }

    /**
     * Full refresh. putShowSchedules always runs first, even when a gate below stops the refresh.
     * The gates are, in order, app lock, card permission and the switch preference; any of them
     * leaves the current cards and scheduleList untouched.
     */
    public final void initScheduleData(String refreshReason) {
        AssistantLog.debug(TAG, "initScheduleData: " + refreshReason);
        putShowSchedules();
        if (AppLockHelper.isAppLocked()) {
            AssistantLog.debug(TAG, "initScheduleData failed, calendar is locked");
        } else if (!UiAuthUtils.isAiCardEnabled(this.context)) {
            AssistantLog.debug(TAG, "initScheduleData failed, no permission");
        } else if (this.preferences != null && !this.preferences.getBoolean(SCHEDULE_SELECT, true)) {
            AssistantLog.debug(TAG, "initScheduleData : schedule switch is off");
        } else {
            // Cleared before the early return so notifyScheduleCards sees an empty list and
            // cancels every existing schedule card.
            this.scheduleList.clear();
            // Zero means the events query found no rows, had no cursor or failed; in all three
            // cases dismissed-card markers are wiped and all cards are cancelled.
            long endTimeInEvent = queryLatestEventEndTime();
            if (endTimeInEvent == 0) {
                AssistantLog.debug(TAG, "initScheduleData : schedule no data");
                clearRemovedCards();
                notifyScheduleCards();
                return;
            }
            // The follow-up steps are posted, so when this runs on the schedule handler they run
            // after this refresh finishes and see the new scheduleList.
            this.scheduleList = queryScheduleFromCalendar(System.currentTimeMillis());
            AssistantLog.debug(TAG, "initScheduleData mInScheduleList: " + this.scheduleList);
            notifyScheduleCards();
            postRefreshSchedules();
            postRefreshMeetingCards();
            postInitRefresh();
            TripMapInfoConverter.notifyTripMapInfos(this.scheduleList);
        }
    }

    /**
     * Posts refreshSchedules, which reloads the alarm helper's cache and updates its meeting
     * alarms.
     */
    public void postRefreshSchedules() {
        this.handler.post(() -> {
            refreshSchedules();
        });
    }

    /**
     * Posts triggerScheduleCard onto the schedule handler.
     */
    public void postTriggerCard() {
        this.handler.post(() -> {
            triggerScheduleCard();
        });
    }

    /**
     * Posts one task that sets both the next 30-minute-before trigger alarm and the outdated alarm
     * from the current scheduleList.
     */
    public final void postInitRefresh() {
        Runnable setAlarmRunnable = new Runnable() {
            @Override
            public void run() {
                ScheduleManager.this.scheduleNextAlarm();
                ScheduleManager.this.scheduleOutdatedAlarm();
            }
        };
        this.handler.post(setAlarmRunnable);
    }

    /**
     * Posts only the trigger alarm; used after a card has just been triggered.
     */
    public final void postNextAlarm() {
        Runnable setAlarmRunnable = new Runnable() {
            @Override
            public void run() {
                ScheduleManager.this.scheduleNextAlarm();
            }
        };
        this.handler.post(setAlarmRunnable);
    }

    /**
     * Clears every dismissed-card marker, so dismissed events reappear on the next refresh that
     * finds them.
     */
    public final void clearRemovedCards() {
        ensureRemovedPreferences();
        if (this.removedPreferences != null) {
            this.removedPreferences.edit().clear().apply();
        }
    }

    /**
     * Walks backwards so removals do not shift entries not yet visited; remove(Object) drops the
     * first element equal to the current one.
     */
    public final void removeRemovedCards(ArrayList<ScheduleInfo> scheduleInfos) {
        for (int i = scheduleInfos.size() - 1; i >= 0; i--) {
            ScheduleInfo scheduleInfo = scheduleInfos.get(i);
            boolean isHide = isCardRemoved(scheduleInfo);
            if (isHide) {
                scheduleInfos.remove(scheduleInfo);
            }
        }
    }

    /**
     * Pairwise check of every active pair (O(n²)); each overlapping pair gets the other's
     * uniqueCardId added to its attendees list. Example: A 9:00–10:00 and B 9:30–9:45 overlap, so
     * A lists B's id and B lists A's.
     */
    public final void markConflicts(ArrayList<ScheduleInfo> scheduleInfos) {
        for (int i = 0; i < scheduleInfos.size(); i++) {
            ScheduleInfo info1 = scheduleInfos.get(i);
            if (!isActiveSchedule(info1)) {
                continue;
            }
            for (int j = i + 1; j < scheduleInfos.size(); j++) {
                ScheduleInfo info2 = scheduleInfos.get(j);
                if (isActiveSchedule(info2) && isOverlapping(info1, info2)) {
                    info1.getAttendees().add(info2.uniqueCardId);
                    info2.getAttendees().add(info1.uniqueCardId);
                }
            }
        }
        AssistantLog.debug("after conflict:", scheduleInfos.toString());
    }

    /**
     * Synchronized lazy open of the removed-cards file in private mode; after the first call the
     * flag skips the work.
     */
    public final synchronized void ensureRemovedPreferences() {
        if (!this.removedPreferencesLoaded) {
            if (this.removedPreferences == null) {
                this.removedPreferences = this.context.getSharedPreferences(REMOVED_FILE_NAME, 0);
            }
            this.removedPreferencesLoaded = true;
        }
    }

    /**
     * Delegates the keyword check to PackageFilter.
     */
    public final boolean isMeetingTitle(String text) {
        return PackageFilter.containsAssistantKeyword(text);
    }

    /**
     * Delegates the package whitelist check to PackageFilter.
     */
    public final boolean isMeetingUrl(String packageName) {
        return PackageFilter.isWhitelistedPackage(packageName);
    }

    /**
     * Active means creatorType 1 or 2 and displayType other than 2; only active entries take part
     * in conflict marking.
     */
    public final boolean isActiveSchedule(ScheduleInfo scheduleInfo) {
        return (scheduleInfo.getCreatorType() == 1 || scheduleInfo.getCreatorType() == 2) && scheduleInfo.getDisplayType() != 2;
    }

    /**
     * Intervals overlap when each starts before the other ends, or when both start at the same
     * moment. Touching intervals do not count: 9:00–10:00 and 10:00–11:00 give 10:00 > 10:00,
     * which is false.
     */
    public final boolean isOverlapping(ScheduleInfo info1, ScheduleInfo info2) {
        long startTime1 = info1.begin;
        long endTime1 = info1.end;
        long startTime2 = info2.begin;
        long endTime2 = info2.end;
        return (endTime1 > startTime2 && startTime1 < endTime2) || startTime1 == startTime2;
    }

    /**
     * Loads calendars and events first so each instance row can be joined to them, then queries
     * the window from nowTime to one week later.
     */
    public final ArrayList<ScheduleInfo> queryScheduleList(long nowTime) {
        HashMap<Integer, CalendarInfo> calendarInfos = queryCalendars();
        HashMap<Integer, CalendarEventInfo> eventInfos = queryCalendarEvents();
        return queryCalendarInstances(nowTime, nowTime + WEEK_STEP, eventInfos, calendarInfos);
    }

    /**
     * Builds the refreshed list: a null instance result becomes an empty list, then dedup, sort by
     * begin, conflict marking (only when the provider check fails) and dropping of dismissed
     * cards. Sorting and conflict marking are skipped for lists of fewer than two entries.
     */
    public final ArrayList<ScheduleInfo> queryScheduleFromCalendar(long nowTime) {
        AssistantLog.debug(TAG, "queryScheduleFromCalendar: " + formatTime(nowTime));
        ArrayList<ScheduleInfo> allSchedules = new ArrayList<>();
        ArrayList<ScheduleInfo> instances = queryScheduleList(nowTime);
        if (instances != null) {
            allSchedules.addAll(instances);
        }
        AssistantLog.debug(TAG, "queryScheduleFromCalendar, list size: " + allSchedules.size());
        ArrayList<ScheduleInfo> dedupList = deduplicateSorted(allSchedules);
        if (dedupList.size() > 1) {
            Collections.sort(dedupList, new Comparator<ScheduleInfo>() {
                @Override
                public int compare(ScheduleInfo b1, ScheduleInfo b2) {
                    return Long.compare(b1.begin, b2.begin);
                }
            });
            boolean isFlymeCal = CalendarManager.isCalendarProviderInstalled(this.context);
            if (!isFlymeCal) {
                markConflicts(dedupList);
            }
        }
        removeRemovedCards(dedupList);
        return dedupList;
    }

    /**
     * Sorts the caller's list in place by createTime, then adds it to a TreeSet using compareById
     * and returns a new ArrayList in the set's iteration order; queryScheduleFromCalendar re-sorts
     * the result by begin.
     */
    public final ArrayList<ScheduleInfo> deduplicateSorted(ArrayList<ScheduleInfo> input) {
        input.sort(sStartTimeComparator);
        TreeSet<ScheduleInfo> treeSet = new TreeSet<>(sIdComparator);
        treeSet.addAll(input);
        return new ArrayList<>(treeSet);
    }

    /**
     * Empty ids are never reported as seen, so reportSchedule treats them as new on every refresh.
     */
    public final boolean isReported(String uniqueCardId) {
        ensureReportPreferences();
        if (!TextUtils.isEmpty(uniqueCardId)) {
            return this.reportPreferences.getBoolean(uniqueCardId, false);
        }
        return false;
    }

    /**
     * Opens the report file on first use; later calls reuse it.
     */
    public final void ensureReportPreferences() {
        if (!this.reportPreferencesLoaded) {
            this.reportPreferences = this.context.getSharedPreferences(REPORT_FILE_NAME, 0);
            this.reportPreferencesLoaded = true;
        }
    }

    /**
     * Reconciles cards with scheduleList. It takes the manager's current SCHEDULE cards as a
     * cancel list and, for each schedule, removes from that list any card whose id equals the
     * schedule's notification id. A card found by uniqueCardId makes the schedule a reschedule.
     * Each schedule's card is then built and posted, and whatever remains on the cancel list is
     * cancelled at the end.
     */
    public final void notifyScheduleCards() {
        AssistantLog.debug(TAG, "notifyScheduleCard");
        ArrayList<AINotification> cardList = AINotificationManager.getInstance().getNotificationsByType("SCHEDULE");
        if (this.scheduleList != null && !this.scheduleList.isEmpty()) {
            AssistantLog.debug(TAG, "scheduleCard count: " + this.scheduleList.size());
            Iterator it = this.scheduleList.iterator();
            while (it.hasNext()) {
                ScheduleInfo scheduleInfo = (ScheduleInfo) it.next();
                boolean isReschedule = false;
                long otherTriggeredTime = 0;
                String uniqueCardId = scheduleInfo.uniqueCardId;
                Iterator<AINotification> iter = cardList.iterator();
                while (true) {
                    if (!iter.hasNext()) {
                        break;
                    }
                    AINotification oldCard = iter.next();
                    // Taking the card off the cancel list is what keeps it; a card matched only by
                    // uniqueCardId with a different id stays on the list and is cancelled.
                    if (oldCard.getId() == scheduleInfo.getNotificationId()) {
                        iter.remove();
                    }
                    // The first card with the same uniqueCardId ends the scan; its triggered sort
                    // time is reused below so a reposted card keeps its place.
                    if (isNotificationExist(oldCard, scheduleInfo.uniqueCardId)) {
                        isReschedule = true;
                        otherTriggeredTime = oldCard.getTriggeredSortTime();
                        checkChanges(oldCard, scheduleInfo);
                        break;
                    }
                }
                ScheduleCardInfo info = scheduleInfo.toScheduleCardInfo();
                String businessType = "sche";
                if (TextUtils.equals(scheduleInfo.businessType, "WorldCup")) {
                    businessType = "world_cup";
                }
                int cardId = scheduleInfo.getNotificationId();
                AINotification scheduleNotification = new ScheduleAINotification.ScheduleAINotificationBuilder().withTypeKey("SCHEDULE").withSceneType(2).withIcon(2130839313).withType(this.context.getResources().getString(2131235069)).withTriggerTime(scheduleInfo.begin).withContentTitle(scheduleInfo.title).withTimeRange(scheduleInfo.begin, scheduleInfo.end, null).withStateChangeListener(new AINotification.StateChangeListener() {
                    // Drops the card from cardMap in every case. Only for a removal flagged by
                    // isRemoved does it persist the dismissal, clear the cached trigger time,
                    // cancel this card's helper alarms and recompute the next alarm time.
                    public final void onCardRemoved(AINotification ainotification, boolean isRemoved, String updateCardId) {
                        ScheduleManager.this.cardMap.remove(Integer.valueOf(ainotification.getId()));
                        if (isRemoved) {
                            AssistantLog.debug(ScheduleManager.TAG, "schedule card manual removed: " + ainotification.getId());
                            ScheduleManager.this.postSaveRemovedCard(updateCardId);
                            TriggerTimeCache.getInstance(ScheduleManager.this.context).clearTriggerTime(ainotification.getKey());
                            ScheduleManager.this.alarmScheduler.cancelObriVik(ainotification.getId());
                            ScheduleManager.this.alarmScheduler.updateObriVikAlarm(ScheduleManager.this.getNextAlarmTime());
                            if (ScheduleManager.this.meetingScheduler != null) {
                                ScheduleManager.this.meetingScheduler.cancelObriVikCheck(ainotification.getId());
                                ScheduleManager.this.meetingScheduler.updateObriVikAlarm(ScheduleManager.this.getNextAlarmTime());
                            }
                        }
                    }

                    @Override
                    public void onNotificationRemoved(boolean isRemoved, AINotification ainotification) {
                        ScheduleManager.this.handler.post(() -> {
                            onCardRemoved(ainotification, isRemoved, uniqueCardId);
                        });
                    }
                }).withExpandedCardInfo(info).withCardCode(businessType).withSortTime(scheduleInfo.begin).build();
                // New cards, and old ones without a trigger time, take the time cached under
                // "SCHEDULE_<id>" or else now, and save it back. Example: on the first refresh
                // there is no cache, so now is saved; a later refresh finds the existing card with
                // that time and reuses it.
                if (!isReschedule || otherTriggeredTime <= 0) {
                    AssistantLog.debug(TAG, "notifyCard: triggerScheduleCard current time");
                    String triggeredKey = "SCHEDULE_" + scheduleInfo.getNotificationId();
                    long triggeredTime = TriggerTimeCache.getInstance(this.context).getTriggerTime(triggeredKey);
                    long cardTriggeredTime = triggeredTime > 0 ? triggeredTime : System.currentTimeMillis();
                    scheduleNotification.setTriggeredTime(cardTriggeredTime);
                    TriggerTimeCache.getInstance(this.context).saveTriggerTime(triggeredKey, cardTriggeredTime);
                    AssistantLog.debug(TAG, "CardTriggeredData, set key = " + triggeredKey + ", triggeredTime = " + CalendarUtil.formatTimestamp(cardTriggeredTime) + ", create schedule card");
                } else {
                    AssistantLog.debug(TAG, "notifyCard: triggerScheduleCard old time ");
                    scheduleNotification.setTriggeredTime(otherTriggeredTime);
                }
                // The base info's title field carries the schedule's time zone and state2 carries
                // allDay; createHbJson reads the zone back from title.
                if (scheduleNotification.getCardBaseInfo() instanceof NotificationCardInfo) {
                    ((NotificationCardInfo) scheduleNotification.getCardBaseInfo()).title = scheduleInfo.timeZone;
                    ((NotificationCardInfo) scheduleNotification.getCardBaseInfo()).state2 = scheduleInfo.allDay;
                }
                this.cardMap.put(Integer.valueOf(cardId), scheduleNotification);
                // Posting under the same id updates an existing card instead of adding a second
                // one.
                sendOrUpdateCard(cardId, scheduleNotification);
                // Only cards that did not exist before are reported.
                if (!isReschedule) {
                    reportSchedule(scheduleInfo);
                }
            }
            // Cancels every leftover card; with an empty scheduleList that means every schedule
            // card.
            cancelCards(cardList);
            return;
        }
        AssistantLog.debug(TAG, "There is no schedule data.");
        cancelCards(cardList);
    }

    /**
     * Casts to ScheduleAINotification, so only schedule cards may be passed. The same JSON payload
     * goes in as both UI data and business JSON before the card is posted under cardId.
     */
    public final void sendOrUpdateCard(int cardId, AINotification scheduleNotification) {
        AINotification notification = scheduleNotification;
        ScheduleAINotification cardNotification = (ScheduleAINotification) notification;
        String jsonString = createHbJson(notification);
        AssistantLog.debug(TAG, "sendOrUpdateCard hbjson=" + jsonString);
        cardNotification.setModuleUIData(jsonString);
        cardNotification.setBusinessJsonString(jsonString);
        cardNotification.setSchema("SCHEDULE");
        AINotificationManager.getInstance().postNotification(cardId, cardNotification);
    }

    /**
     * Cancels each card with the manager and both helpers and removes it from cardMap. Afterwards
     * it pushes the next alarm time from scheduleList to the helpers, even when the list was
     * empty.
     */
    public final void cancelCards(ArrayList<AINotification> cardList) {
        Iterator<AINotification> iterator = cardList.iterator();
        while (iterator.hasNext()) {
            AINotification oldCard = iterator.next();
            AssistantLog.debug(TAG, "cancel card : " + oldCard.getId());
            this.cardMap.remove(Integer.valueOf(oldCard.getId()));
            AINotificationManager.getInstance().cancelCard("SCHEDULE", oldCard.getId());
            this.alarmScheduler.cancelObriVik(oldCard.getId());
            if (this.meetingScheduler != null) {
                this.meetingScheduler.cancelObriVikCheck(oldCard.getId());
            }
        }
        this.alarmScheduler.updateObriVikAlarm(getNextAlarmTime());
        if (this.meetingScheduler != null) {
            this.meetingScheduler.updateObriVikAlarm(getNextAlarmTime());
        }
    }

    /**
     * Matches by the uniqueCardId stored in the card's ScheduleCardInfo; a null card, an empty id
     * or another info type gives false.
     */
    public final boolean isNotificationExist(AINotification notification, String uniqueCardId) {
        if (notification == null || TextUtils.isEmpty(uniqueCardId)) {
            return false;
        }
        ExpandedCardInfo expandedCardInfo = notification.getExpandedCardInfo();
        if (expandedCardInfo instanceof ScheduleCardInfo) {
            ScheduleCardInfo cardInfo = (ScheduleCardInfo) expandedCardInfo;
            AssistantLog.debug(TAG, "isNotificationExist:true, " + uniqueCardId);
            return TextUtils.equals(cardInfo.uniqueCardId, uniqueCardId);
        }
        return false;
    }

    /**
     * Returns the first changed field, checked in the order title, location, description; an empty
     * new value never counts as a change. Example: same title, location "Room A" becoming "Room B"
     * gives (true, "change_schedule_location").
     */
    public final Pair<Boolean, String> checkChanges(AINotification oldCard, ScheduleInfo newScheduleInfo) {
        if (oldCard == null || newScheduleInfo == null) {
            return new Pair<>(false, null);
        }
        CardBaseInfo2 cardBaseInfo = oldCard.getCardBaseInfo();
        if (cardBaseInfo != null && !TextUtils.isEmpty(newScheduleInfo.title) && !TextUtils.equals(cardBaseInfo.contentTitle, newScheduleInfo.title)) {
            AssistantLog.debug(TAG, "checkTitleChange:true, " + newScheduleInfo.uniqueCardId);
            return new Pair<>(true, "change_schedule_title");
        }
        ExpandedCardInfo expandedCardInfo = oldCard.getExpandedCardInfo();
        if (expandedCardInfo instanceof ScheduleCardInfo) {
            ScheduleCardInfo cardInfo = (ScheduleCardInfo) expandedCardInfo;
            if (!TextUtils.isEmpty(newScheduleInfo.location) && !TextUtils.equals(cardInfo.location, newScheduleInfo.location)) {
                AssistantLog.debug(TAG, "checkLocationChange:true, " + newScheduleInfo.uniqueCardId);
                return new Pair<>(true, "change_schedule_location");
            } else if (!TextUtils.isEmpty(newScheduleInfo.description) && !TextUtils.equals(cardInfo.description, newScheduleInfo.description)) {
                AssistantLog.debug(TAG, "checkDescribeChange:true, " + newScheduleInfo.uniqueCardId);
                return new Pair<>(true, "change_schedule_description");
            }
        }
        return new Pair<>(false, null);
    }

    /**
     * Defers saveRemovedCard onto the schedule handler.
     */
    public void postSaveRemovedCard(final String updateCardId2) {
        Runnable removeRunnable = () -> {
            saveRemovedCard(updateCardId2);
        };
        this.handler.post(removeRunnable);
    }

    /**
     * Writes the dismissal under the uniqueCardId and, for every schedule in the current list with
     * that id, under its buildCardId key too, so isRemovedCard can match either key later.
     */
    public final void saveRemovedCard(String updateCardId) {
        ensureRemovedPreferences();
        if (!TextUtils.isEmpty(updateCardId)) {
            AssistantLog.debug(TAG, "scheduleInfo save removed, " + updateCardId);
            this.removedPreferences.edit().putBoolean(updateCardId, true).apply();
        } else {
            AssistantLog.debug(TAG, "scheduleInfo save removed failed, " + updateCardId);
        }
        for (ScheduleInfo scheduleInfo : this.scheduleList) {
            if (TextUtils.equals(scheduleInfo.uniqueCardId, updateCardId)) {
                this.removedPreferences.edit().putBoolean(buildCardId(scheduleInfo), true).apply();
            }
        }
    }

    /**
     * Returns isRemovedCard's result and logs only when the card is hidden.
     */
    public final boolean isCardRemoved(ScheduleInfo scheduleInfo) {
        boolean isHide = false;
        ensureRemovedPreferences();
        if (this.removedPreferences != null && (isHide = isRemovedCard(scheduleInfo))) {
            AssistantLog.debug(TAG, "scheduleInfo checkIfCardRemoved: " + scheduleInfo.uniqueCardId + ", result = " + isHide);
        }
        return isHide;
    }

    /**
     * Reminder point 30 minutes before the next schedule whose reminder point is still ahead;
     * Long.MAX_VALUE tells the helpers there is none.
     */
    public final long getNextAlarmTime() {
        ScheduleInfo scheduleInfo = findNextSchedule();
        if (scheduleInfo != null) {
            return scheduleInfo.begin - 1800000;
        }
        return Long.MAX_VALUE;
    }

    /**
     * Sets the trigger alarm for the next reminder point. The time is rechecked against the clock
     * here, and nothing is set if it has already passed.
     */
    public final void scheduleNextAlarm() {
        if (this.scheduleList == null || this.scheduleList.isEmpty()) {
            return;
        }
        ScheduleInfo scheduleInfo = findNextSchedule();
        if (scheduleInfo == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        long triggerTime = scheduleInfo.begin - 1800000;
        if (triggerTime <= currentTime) {
            return;
        }
        triggerAlarm(triggerTime);
    }

    /**
     * Sets one alarm for the moment the earliest schedule in the list is over.
     */
    public final void scheduleOutdatedAlarm() {
        if (this.scheduleList == null || this.scheduleList.isEmpty()) {
            return;
        }
        long triggerTime = computeEarliestAlarmTime();
        setOutdatedAlarm(triggerTime);
    }

    /**
     * Always cancels the pending outdated alarm first, so a past or zero time leaves none set.
     * Request code 0 and the fixed action and package make every call reuse the same
     * PendingIntent.
     */
    public final void setOutdatedAlarm(long triggerTime) {
        AssistantLog.debug(TAG, "scheduleAlarm: " + formatTime(triggerTime));
        Intent intent = new Intent("android.intent.action.SCHEDULE_OUTDATED");
        intent.setPackage("com.vivo.assistant");
        cancelAlarm(intent);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, 352321536);
        if (triggerTime <= System.currentTimeMillis()) {
            AssistantLog.debug(TAG, "scheduleAlarm: before current time");
            return;
        }
        this.alarmManager.setExactAndAllowWhileIdle(1, triggerTime, pendingIntent);
    }

    /**
     * Returns the earliest end across scheduleList, or 0 for an empty list. All-day and
     * midnight-of-end-day entries end one second later, and entries with no end or a zero-length
     * span end 30 minutes after begin. Example: ends at 11:00 and at 0 with begin 10:00 give
     * min(11:00, 10:30) = 10:30.
     */
    public final long computeEarliestAlarmTime() {
        if (this.scheduleList == null || this.scheduleList.isEmpty()) {
            return 0;
        }
        long earliestTime = 0;
        for (int i = 0; i < this.scheduleList.size(); i++) {
            ScheduleInfo scheduleInfo = this.scheduleList.get(i);
            long endTime = scheduleInfo.end;
            if (scheduleInfo.allDay == 1 || scheduleInfo.isMidNightOfEndDay) {
                endTime += 1000;
            }
            if (scheduleInfo.end == scheduleInfo.begin || scheduleInfo.end == 0) {
                endTime = scheduleInfo.begin + 1800000;
            }
            // The first entry seeds the minimum, since 0 would otherwise always win.
            if (i == 0) {
                earliestTime = endTime;
            }
            if (earliestTime > endTime) {
                earliestTime = endTime;
            }
        }
        return earliestTime;
    }

    /**
     * Same pattern as setOutdatedAlarm with the trigger action: the old alarm is cancelled, and a
     * new one is set only for a future time.
     */
    public final void triggerAlarm(long triggerTime) {
        AssistantLog.debug(TAG, "CardTriggeredData: triggerAlarm : " + formatTime(triggerTime));
        Intent intent = new Intent("android.intent.action.SCHEDULE_TRIGGER");
        intent.setPackage("com.vivo.assistant");
        cancelAlarm(intent);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, 352321536);
        if (triggerTime <= System.currentTimeMillis()) {
            return;
        }
        this.alarmManager.setExactAndAllowWhileIdle(1, triggerTime, pendingIntent);
    }

    /**
     * Looks up the matching PendingIntent and cancels the alarm only when one is returned.
     */
    public void cancelAlarm(Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, 620756992);
        if (pendingIntent != null) {
            this.alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * First entry in list order, which is begin order, whose begin minus 30 minutes is still after
     * now; null if none or the list is empty.
     */
    public final ScheduleInfo findNextSchedule() {
        long currentTime = System.currentTimeMillis();
        if (this.scheduleList == null || this.scheduleList.isEmpty()) {
            return null;
        }
        Iterator<ScheduleInfo> iterator = this.scheduleList.iterator();
        while (iterator.hasNext()) {
            ScheduleInfo scheduleInfo = iterator.next();
            if (scheduleInfo != null && scheduleInfo.begin - 1800000 > currentTime) {
                return scheduleInfo;
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when scheduleList is empty. Otherwise it keeps entries of
     * creatorType 1 or 2 whose begin lies in MeetingObriVikHelper's range.
     */
    public final ArrayList<ScheduleInfo> filterVisibleSchedules() {
        if (this.scheduleList == null || this.scheduleList.isEmpty()) {
            return null;
        }
        ArrayList<ScheduleInfo> alarmSchedules = new ArrayList<>();
        Iterator<ScheduleInfo> iterator = this.scheduleList.iterator();
        while (iterator.hasNext()) {
            ScheduleInfo scheduleInfo = iterator.next();
            if (scheduleInfo != null && isValidType(scheduleInfo) && MeetingObriVikHelper.isInObriVikRange(scheduleInfo.begin)) {
                alarmSchedules.add(scheduleInfo);
            }
        }
        return alarmSchedules;
    }

    /**
     * Same creator check as isActiveSchedule but without the displayType condition.
     */
    public final boolean isValidType(ScheduleInfo scheduleInfo) {
        return scheduleInfo.getCreatorType() == 1 || scheduleInfo.getCreatorType() == 2;
    }

    /**
     * Hands the filtered schedules (possibly null) and the next reminder point to the alarm
     * helper.
     */
    public final void updateScheduleAlarm() {
        ArrayList<ScheduleInfo> alarmSchedules = filterVisibleSchedules();
        this.alarmScheduler.updateMeetingObriVik(alarmSchedules, getNextAlarmTime());
    }

    public void postResetAlarms() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ScheduleManager.this.resetAlarms();
            }
        });
    }

    /**
     * Clears alarms kept from earlier meetings in both helpers; the meeting helper is skipped when
     * it was never created.
     */
    public final void resetAlarms() {
        this.alarmScheduler.cancelOldMeetingObriVik();
        if (this.meetingScheduler != null) {
            this.meetingScheduler.cancelOldMeetingObriVik();
        }
    }

    public void postSwitchChanged(final boolean isSelect) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ScheduleManager.this.handleSwitch(isSelect);
            }
        });
    }

    /**
     * Turning on posts a refresh and re-registers the observer and setting listener; the posted
     * refresh runs after this task. Turning off unregisters both and cancels all cards and alarms.
     */
    public final void handleSwitch(boolean result) {
        if (result) {
            postRefreshFrom(SWITCH_ON);
            registerObserver();
            this.alarmScheduler.registerObriVikSetting();
            return;
        }
        unregisterObserver();
        this.alarmScheduler.unRegisterObriVikSetting();
        cancelAll();
    }

    /**
     * Posted so the cancellation runs on the schedule handler after any tasks already queued
     * there.
     */
    public void cancelAll() {
        AssistantLog.debug(TAG, "cancelAll");
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                AINotificationManager.getInstance().cancelAllCards("SCHEDULE");
                ScheduleManager.this.alarmScheduler.cancelAll();
                if (ScheduleManager.this.meetingScheduler != null) {
                    ScheduleManager.this.meetingScheduler.cancelAll();
                }
            }
        });
    }

    /**
     * Posts a full refresh tagged with the reason used in the log.
     */
    public void postRefreshFrom(final String reason) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ScheduleManager.this.initScheduleData(reason);
            }
        });
    }

    public void postRefreshMeetingCards() {
        this.handler.post(() -> {
            refreshMeetingCards();
        });
    }

    /**
     * Does nothing without the meeting helper; otherwise it reloads the helper's cache and passes
     * it the filtered schedules and the next reminder point.
     */
    public final void refreshMeetingCards() {
        if (this.meetingScheduler != null) {
            this.meetingScheduler.refreshCache();
            ArrayList<ScheduleInfo> alarmSchedules = filterVisibleSchedules();
            this.meetingScheduler.updateMeetings(alarmSchedules, getNextAlarmTime());
        }
    }

    /**
     * Stamps the first card in the manager's SCHEDULE list with the current time, reposts it,
     * caches the time under the card's key, and queues the alarm for the next schedule. Nothing
     * happens when there are no cards.
     */
    public final void triggerScheduleCard() {
        ArrayList<AINotification> scheduleCards = AINotificationManager.getInstance().getNotificationsByType("SCHEDULE");
        if (scheduleCards != null && !scheduleCards.isEmpty()) {
            AssistantLog.debug(TAG, "triggerScheduleCard");
            AINotification triggerCard = scheduleCards.get(0);
            long triggerTime = System.currentTimeMillis();
            triggerCard.setTriggeredTime(triggerTime);
            sendOrUpdateCard(triggerCard.getId(), triggerCard);
            TriggerTimeCache.getInstance(this.context).saveTriggerTime(triggerCard.getKey(), triggerTime);
            AssistantLog.debug(TAG, "CardTriggeredData, set key = " + triggerCard.getKey() + ", triggeredTime = " + CalendarUtil.formatTimestamp(triggerTime) + ", " + "trigger schedule card when 30min before");
            postNextAlarm();
        }
    }

    public final void refreshSchedules() {
        this.alarmScheduler.refreshCache();
        updateScheduleAlarm();
    }

    /**
     * Version code 4020 or later of the calendar provider selects the projection with the insert
     * column. It is looked up on every call, including once per row in queryCalendarEvents.
     */
    public final boolean isCalendarProviderNew() {
        int version = AppUtils.getVersionCode("com.android.providers.calendar");
        if (version >= 4020) {
            return true;
        }
        return false;
    }

    @SuppressLint("Range")
    public final long queryLatestEventEndTime() {
        Cursor cursor = null;
        try {
            Uri uri = CalendarContract.Events.CONTENT_URI;
            Uri.Builder eventsUriBuilder = uri.buildUpon();
            if (isCalendarProviderNew()) {
                cursor = this.contentResolver.query(eventsUriBuilder.build(), eventProjectionWithInsert, null, null, null);
            } else {
                cursor = this.contentResolver.query(eventsUriBuilder.build(), eventProjectionLegacy, null, null, null);
            }
            if (cursor == null) {
                AssistantLog.debug(TAG, "Calendar events cursor is null!");
                return 0;
            }
            long latestEndTime = 0;
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                long endTime = cursor.getLong(cursor.getColumnIndex("dtend"));
                long lastDate = cursor.getLong(cursor.getColumnIndex("lastDate"));
                if (endTime > 0) {
                    if (endTime > latestEndTime) {
                        latestEndTime = endTime;
                    }
                } else if (lastDate > 0) {
                    if (lastDate > latestEndTime) {
                        latestEndTime = lastDate;
                    }
                } else {
                    // No end at all: treated as an endless event.
                    latestEndTime = Long.MAX_VALUE;
                }
            }
            AssistantLog.debug(TAG, "getEndTimeInEvents: " + formatTime(latestEndTime));
            return latestEndTime;
        } catch (Exception e) {
            AssistantLog.errorWithThrowable(TAG, "getEndTimeInEvents error:", e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reports a card's creation once per uniqueCardId and then records it; the label depends on
     * whether the account name is the notes account.
     */
    public final void reportSchedule(ScheduleInfo scheduleInfo) {
        if (scheduleInfo == null) {
            AssistantLog.debug(TAG, "scheduleInfo report failed, info is null");
            return;
        }
        String uniqueCardId = scheduleInfo.uniqueCardId;
        if (isReported(uniqueCardId)) {
            return;
        }
        new ScheduleDataReport().reportCardCreate(!TextUtils.equals("bbknotes", scheduleInfo.accountName) ? ResourceUtils.getString(2131233803) : ResourceUtils.getString(2131234148), uniqueCardId, scheduleInfo.begin, scheduleInfo.end, scheduleInfo.businessType);
        saveReported(uniqueCardId);
    }

    public final void saveReported(String uniqueCardId) {
        ensureReportPreferences();
        if (!TextUtils.isEmpty(uniqueCardId)) {
            AssistantLog.debug(TAG, "scheduleInfo save report, " + uniqueCardId);
            this.reportPreferences.edit().putBoolean(uniqueCardId, true).apply();
        }
    }

    @Override
    public String createHbJson(AINotification scheduleCard) {
        ScheduleHbBean scheduleHbBean = new ScheduleHbBean((ScheduleCardInfo) scheduleCard.getExpandedCardInfo(), scheduleCard.getContentTitle());
        scheduleHbBean.setTimeZone(((NotificationCardInfo) scheduleCard.getCardBaseInfo()).title);
        scheduleHbBean.setVersion(1);
        String jsonString = GsonTool.toJsonSerializeNulls(scheduleHbBean);
        return jsonString;
    }

    @Override
    public String createWatchJson(AINotification scheduleCard) {
        return null;
    }
}
