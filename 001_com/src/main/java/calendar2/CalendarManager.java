/*
 * Keeps app-side events (films, meetings and other types) mirrored as rows of one local calendar
 * account in the system calendar provider, and reads upcoming meeting rows back. Callers pass an
 * Event to submitEvent, which posts an EventTask to a handler on a shared background looper; the
 * task resolves the calendar id if needed, builds a batch with insertEvent, deleteEvent or
 * updateEvent according to the event mode, and applies it in a single applyBatch call. Rows are
 * keyed by sync_data9 (the caller's event id as text), sync_data10 (the event type) and
 * calendar_id. The singleton holds calendarId, permissionTime and the default shared preferences,
 * which several methods read. permissionTime is set only by the startup task posted in the
 * constructor, and insertEvent compares row creation times against it.
 */
package calendar2;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.controller.calendar.Event;
import com.vivo.assistant.controller.notification.model.MeetingCardInfo;
import com.vivo.assistant.sms.Meeting;

import app.agreement.ErrorBuryingPoint;
import app.auth.UiAuthUtils;
import app.brilaro.CursorUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.meeting.MeetingCalendarUpdater;
import app.meeting.MeetingLogic;
import app.meeting3.ZoneTimeHelper;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import zenleria.FfpmReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Process-wide singleton. Work posted through submitEvent and scheduleSetReminders runs one item
 * at a time, in posting order, on the single looper behind handler; the query methods called
 * directly run on the caller's thread.
 */
public class CalendarManager {

    private static final String TAG = "CalendarManager";

    /**
     * Volatile so that the unlocked first check in getInstance never sees a partly constructed
     * object published by another thread.
     */
    public static volatile CalendarManager instance = null;

    public Context context = null;
    public Handler handler;
    public ContentResolver resolver = null;
    /**
     * -1 means the account calendar was not found; EventTask repeats the lookup whenever it still
     * holds -1.
     */
    public int calendarId;
    /**
     * Stays 0 until the runnable posted by the constructor runs; insertEvent treats existing rows
     * created after this time as live duplicates.
     */
    public long permissionTime;

    /**
     * queryCalendarId reads column 0, so _id must stay first.
     */
    public static final String[] calendarProjection = { "_id", "calendar_displayName", "ownerAccount", "calendar_color"};

    /**
     * Carries the sync_data9/sync_data10 keys and createTime, which queryEventId and insertEvent
     * sort on newest first.
     */
    public static final String[] eventProjection = {
            "_id", "title", "calendar_id", "description", "dtstart", "dtend", "sync_data9", "sync_data10", "createTime"
    };

    /**
     * The subquery yields the minutes of a reminder row linked to the event;
     * setReminderToOldSchedule selects the events whose value reads as 0.
     */
    public static final String[] reminderProjection  = {
            "_id", "(select b.minutes from Reminders b where view_events._id = b.event_id) as minutes" };

    public static final String[] meetingProjection  = {
            "title", "dtstart", "dtend", "eventTimezone", "eventLocation", "description"
    };

    /**
     * The subquery adds the event's online_meeting_url extended property, so updateMeetingUrl can
     * pick out meetings that have none.
     */
    public static final String[] meetingUrlProjection  = {
            "_id", "title", "dtstart", "dtend", "eventTimezone", "eventLocation", "description",
            "(select b.value from ExtendedProperties b where view_events._id = b.event_id and b.name = \"online_meeting_url\") as online_meeting_url"
    };

    /**
     * Name and type of the local account; the same pair is set as query parameters on the three
     * URIs below.
     */
    public static final String[] accountArgs = {"Assistant", "LOCAL"};
    /**
     * Marking the caller as sync adapter for this account is what lets the writes set
     * sync-adapter-only columns such as sync_data8 to sync_data10.
     */
    public Uri eventsUri = CalendarContract.Events.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Events.ACCOUNT_NAME, "Assistant")
            .appendQueryParameter(CalendarContract.Events.ACCOUNT_TYPE, "LOCAL")
            .build();
    /**
     * Used for the online_meeting_url and meeting status rows that insertEvent and updateEvent add
     * or replace.
     */
    public Uri extendedPropertiesUri = CalendarContract.ExtendedProperties.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Events.ACCOUNT_NAME, "Assistant")
            .appendQueryParameter(CalendarContract.Events.ACCOUNT_TYPE, "LOCAL")
            .build();
    /**
     * Used for the 5-minute alert reminders added by insertEvent and setReminderToOldSchedule.
     */
    public Uri remindersUri = CalendarContract.Reminders.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Events.ACCOUNT_NAME, "Assistant")
            .appendQueryParameter(CalendarContract.Events.ACCOUNT_TYPE, "LOCAL")
            .build();

    public SharedPreferences preferences;

    /**
     * Double-checked locking. The first call runs the constructor, which queries the provider on
     * the calling thread and posts the one-time cleanup task.
     */
    public static CalendarManager getInstance() {
        if (instance == null) {
            synchronized (CalendarManager.class) {
                if(instance == null) {
                    instance = new CalendarManager();
                }
            }

        }
        return instance;
    }

    /**
     * True only if the provider package exists and its versionCode is at least the fixed
     * threshold; a missing package is logged and yields false.
     */
    public static boolean isCalendarProviderInstalled(Context context) {
        PackageInfo packageInfo;
        boolean isPackageInstalled = false;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.android.providers.calendar", 0);
            if (packageInfo.versionCode >= 41320) {
                isPackageInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.error(TAG, "isCalendarProviderInstanceStatus:" + e);
        }
        return isPackageInstalled;
    }

    /**
     * Reads an integer flag from the provider's manifest metadata. A value of 1 or more counts as
     * support, and an absent key defaults to 0, so the result is false. When this returns true,
     * insertEvent and updateEvent skip extracting and storing the meeting URL themselves.
     */
    public static boolean isCalendarProviderSupportExtractMeetingUrl(Context context) {
        boolean isSupported = false;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo("com.android.providers.calendar", PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null) {
                int supportExtractMeetingUrl = ai.metaData.getInt("support_extract_meeting_url", 0);
                if (supportExtractMeetingUrl >= 1) {
                    isSupported = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.error(TAG, " isCalendarProviderSupportExtractMeetingUrl  error: " + e);
        }
        return isSupported;
    }

    /**
     * Same metadata check against the calendar app's package. When true, updateEvent leaves the
     * title of a cancelled meeting unchanged.
     */
    public static boolean isAssistantSupport(Context context) {
        boolean isSupported = false;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo("com.evmerel.calendar", PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null) {
                int supportAssistantBackupVersion = ai.metaData.getInt("vivo.calendar.support.assistant.backup.version", 0);
                if (supportAssistantBackupVersion >= 1) {
                    isSupported = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.error(TAG, " isAssistantSupport  error: " + e);
        }
        return isSupported;
    }

    /**
     * Scans this calendar's meetings that start after now. Each row whose online_meeting_url is
     * empty or absent and whose _id is positive is copied into a Meeting and handed to
     * MeetingCalendarUpdater with that id. It runs on the caller's thread, and a failure on any
     * row stops the scan and is only logged.
     */
    public void updateMeetingUrl() {
        JoviLog.debug(TAG, "updateMeetingUrl");

        // The three values bind in order to dtstart>?, sync_data10=? and calendar_id=?. With the
        // current time in milliseconds, only meetings that have not started yet match.
        String[] queryCondition = {String.valueOf(System.currentTimeMillis()), "MEETING", String.valueOf(calendarId)};
        Cursor cursor = null;
        try {
            cursor = resolver.query(eventsUri, meetingUrlProjection, "dtstart>? AND sync_data10=? AND calendar_id=?", queryCondition, null);
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String onlineMeetingUrl = "";
                int onlineMeetingUrlIdx = cursor.getColumnIndex("online_meeting_url");
                if (onlineMeetingUrlIdx >= 0) {
                    onlineMeetingUrl = cursor.getString(onlineMeetingUrlIdx);
                }
                // isEmpty also covers null, so a meeting with no online_meeting_url row is treated
                // like one with an empty URL.
                if (TextUtils.isEmpty(onlineMeetingUrl)) {
                    Meeting meeting = new Meeting();

                    int eventId = 0;
                    int idIdx = cursor.getColumnIndex(CalendarContract.Events._ID);
                    if (idIdx >= 0) {
                        eventId = cursor.getInt(idIdx);
                    }
                    // The updater needs the provider row id, so rows without a usable id are
                    // skipped.
                    if (eventId <= 0) {
                        continue;
                    }

                    int titleIdx = cursor.getColumnIndex(CalendarContract.Events.TITLE);
                    if (titleIdx >= 0) {
                        meeting.mMeetingTopic = cursor.getString(titleIdx);
                    }
                    int startIdx = cursor.getColumnIndex(CalendarContract.Events.DTSTART);
                    if (startIdx >= 0) {
                        meeting.mBeginTime = cursor.getLong(startIdx);
                    }
                    int endIdx = cursor.getColumnIndex(CalendarContract.Events.DTEND);
                    if (endIdx >= 0) {
                        meeting.mEndTime = cursor.getLong(endIdx);
                    }
                    int placeIdx = cursor.getColumnIndex(CalendarContract.Events.EVENT_LOCATION);
                    if (placeIdx >= 0) {
                        meeting.mMeetingAddress = cursor.getString(placeIdx);
                    }
                    int desIdx = cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION);
                    if (desIdx >= 0) {
                        meeting.mMeetingRemark = cursor.getString(desIdx);
                    }
                    MeetingCalendarUpdater meetingCalendarUpdater = new MeetingCalendarUpdater(context);
                    meetingCalendarUpdater.updateMeetingUrl(eventId, meeting);
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "updateMeetingUrl error", e);
        } finally {
            CursorUtils.close(cursor);
        }
    }

    /**
     * Runs setReminderToOldSchedule on the handler thread, after any event tasks already queued.
     */
    public void scheduleSetReminders() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                setReminderToOldSchedule();
            }
        };
        handler.post(r);
    }

    /**
     * Applies one Event on the handler thread and records, per type, the id of the last event it
     * inserted.
     */
    public class EventTask implements Runnable {
        public Event event;
        public EventTask(Event event) {
            this.event = event;
        }

        @Override
        public void run() {
            if (event == null) {
                JoviLog.debug(TAG, "EventTask: mEvent is null");
                return;
            }
            ArrayList<ContentProviderOperation> list = new ArrayList<>();
            JoviLog.info(TAG, "EventTask handleMessage : " + event.getTitle() + "  " + event.getDes() +
                    "  " + event.getStart() + "  " + event.getEnd() + ",mEvent.getMode() = " + event.getMode());
            // The constructor's lookup may have found no account; trying again here lets later
            // tasks succeed once the account exists.
            if (calendarId == -1) {
                calendarId = queryCalendarId();
            }
            if (calendarId != -1) {
                String type;
                // mode 0 inserts, 1 deletes, 2 updates
                switch (event.getMode()) {
                    // A mode outside 0, 1 and 2 adds no operations, so the batch below is applied
                    // empty.
                    case 1:
                        deleteEvent(list, event, calendarId);
                        break;
                    case 0:
                        insertEvent(list, event, calendarId);
                        break;
                    case 2:
                        updateEvent(list, event, calendarId);
                        break;
                }
                try {
                    // All operations for this event are applied together in one batch. The
                    // authority string matches CalendarContract.AUTHORITY.
                    ContentProviderResult[] results = resolver.applyBatch("com.android.calendar", list);
                    // insertEvent always places the event insert first, so results[0] is that
                    // insert, and a uri there means a row was created. If insertEvent skipped a
                    // duplicate, the list was empty and nothing is saved.
                    if (event.getMode() == 0 &&
                            results != null && results.length > 0 && results[0].uri != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        type = event.getType();
                        char c = 65535;
                        // The hash comparison only narrows the candidates; the equals call
                        // decides. Any type other than "FILM" or "MEETING" leaves c at its
                        // default, so no preference is written; for example, inserting a "HOTEL"
                        // event stores no id.
                        int hashCode = type.hashCode();
                        if(hashCode != 2157956) {
                            if(hashCode == 1660016155 && type.equals("MEETING")) {
                                c = 1;
                            }
                        } else if(type.equals("FILM")) {
                            c = 0;
                        }
                        switch(c) {
                            case 0:
                                // These ids are the marks that insertEvent later checks, rejecting
                                // any event id at or below them.
                                editor.putInt("event_film_id", event.getId());
                                editor.commit();
                                break;
                            case 1:
                                editor.putInt("event_meeting_id", event.getId());
                                editor.commit();
                                break;
                        }
                    }

                } catch (Exception e) {
                    // The batch failure is logged and reported twice: once as a generic error, and
                    // once as a code chosen by type.
                    JoviLog.error(TAG, "applyBatch Exception: " + e);
                    ErrorBuryingPoint.reportError("trv",
                            ResourceUtils.getString(2131233805),
                            "client",
                            "calendar db batch process exception：getMode() = " + event.getMode() + ",message = " + e.getMessage());
                    type = event.getType();
                    char c = 65535;
                    int hashCode = type.hashCode();
                    if(hashCode != 2157956) {
                        if(hashCode != 68929940) {
                            if(hashCode == 1660016155 && type.equals("MEETING")) {
                                c = 2;
                            }
                        } else if(type.equals("HOTEL")) {
                            c = 1;
                        }
                    } else if(type.equals("FILM")) {
                        c = 0;
                    }
                    // Types other than FILM, HOTEL and MEETING are reported with an empty
                    // sub-code.
                    String eventIdStr = "";
                    switch(c) {
                        case 0:
                            eventIdStr = "10004_52_5";
                            break;
                        case 1:
                            eventIdStr = "10004_52_4";
                            break;
                        case 2:
                            eventIdStr = "10004_52_1";
                            break;
                    }
                    FfpmReporter.reportFfpmWithTwoExData("10004_52", 2, 1,
                            eventIdStr, e.getMessage(), PackageRecord.getVersionName(context, "com.evmerel.calendar"));
                }
            } else {
                JoviLog.error(TAG, "EventTask can not get Calendar Id");
            }
        }
    }

    /**
     * Null is ignored. Otherwise the work is queued so provider I/O stays off the caller's thread
     * and runs in submission order.
     */
    public void submitEvent(Event event) {
        if (event == null) {
            JoviLog.verbose(TAG, "event is null");
            return;
        }
        EventTask task = new EventTask(event);
        handler.post(task);
    }

    /**
     * Returns the cached value without querying the provider, so it can be -1.
     */
    public int getCalendarId() {
        return calendarId;
    }

    /**
     * Returns -1 unless exactly one calendar belongs to the account, so duplicate accounts are
     * treated like a missing one. Exceptions are reported, and -1 is returned.
     */
    @Nullable
    public final int queryCalendarId() {
        int calendarId = -1;
        Cursor cursor = null;
        try {
            cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, calendarProjection, "account_name=? AND account_type=?", accountArgs, null);
            if(cursor == null || cursor.getCount() != 1) {
                JoviLog.debug(TAG, "Assistant account not exit!");
                return calendarId;
            }
            cursor.moveToFirst();
            // Column 0 is _id, per calendarProjection.
            calendarId = cursor.getInt(0);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "query Exception: ", e);
            ErrorBuryingPoint.reportError("trv",
                    ResourceUtils.getString(2131233805),
                    "client",
                    "calendar db query exception,message = " + e.getMessage());
        } finally {
            CursorUtils.close(cursor);
        }

        return calendarId;
    }

    /**
     * Runs on the thread that first calls getInstance, including the synchronous calendar id
     * query. requireNonNull fails fast if the registry supplies no shared thread.
     */
    public CalendarManager() {
        context = VivoAssistantApplication.getAppFrameApplication();
        resolver = context.getContentResolver();
        IHandlerThread handlerThread = SdkServiceRegistry.getService(IHandlerThread.class);
        HandlerThread thread = handlerThread.getGlobalHandlerThread();
        Objects.requireNonNull(thread);
        Looper looper = thread.getLooper();
        handler = new Handler(looper);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        calendarId = queryCalendarId();

        // One-time cleanup. The flag defaults to true and is cleared before marking, so the
        // marking is attempted at most once, even if it fails.
        handler.post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                permissionTime = UiAuthUtils.getAgreePermissionTime();

                boolean isClearUselessData = preferences.getBoolean("key_clear_useless_schedule_data", true);
                if(isClearUselessData) {
                    preferences.edit().putBoolean("key_clear_useless_schedule_data", false).commit();
                    // Rows are marked only when the agreement time lies in the past. For example,
                    // if permissionTime is 0 because nothing was recorded, now is greater and
                    // every row created before time 0 is targeted.
                    if (now > permissionTime) {
                        markUselessEvents(permissionTime);
                    }
                }
            }
        });


    }

    /**
     * Adds a delete operation for every row in this calendar whose id and type keys match the
     * event; a null event adds nothing.
     */
    public final void deleteEvent(ArrayList<ContentProviderOperation> list, Event event, int calendarId) {
        if (event == null) {
            JoviLog.debug(TAG, "deleteEvent: event is null");
            return;
        }

        JoviLog.debug(TAG, "deleteEvent eventId : " + event.getId());

        ContentProviderOperation.Builder op = ContentProviderOperation.newDelete(CalendarContract.Events.CONTENT_URI);

        // Rows are matched on the type alone, as insertEvent stores it.
        String type = event.getType();

        // Ids are compared as text, the same form insertEvent stores in sync_data9.
        op.withSelection("sync_data9=? AND sync_data10=? AND calendar_id=?", new String[] {  event.getId() + "", type, calendarId + ""});
        list.add(op.build());
    }

    /**
     * Returns the provider _id of the newest row matching the id, type and calendar keys. It
     * returns 0 when no row matches or when any exception, including a null cursor, occurs.
     */
    public final int queryEventId(String[] selectionArgs) {
        int id = 0;
        Cursor cursor = null;
        try {
            cursor = resolver.query(eventsUri, eventProjection, "sync_data9=? AND sync_data10=? AND calendar_id=?",
                    selectionArgs, "createTime desc");
            if (cursor.moveToFirst()) {
                int idIdx = cursor.getColumnIndex(CalendarContract.Events._ID);
                if (idIdx >= 0) {
                    id = cursor.getInt(idIdx);
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "query id error");
        } finally {
            CursorUtils.close(cursor);
        }

        return id;
    }

    /**
     * Adds one update operation for the times, title, place and description of the rows matching
     * the event's keys. For meetings that already have a row, it also adds extended-property
     * operations that replace the meeting status and, when needed, the URL.
     */
    public final void updateEvent(ArrayList<ContentProviderOperation> list, Event event, int calendarId) {
        if (event == null) {
            JoviLog.debug(TAG, "updateEvent: event is null");
            return;
        }
        JoviLog.debug(TAG, "updateEvent eventId : " + event.getId());



        // Stays 0 for non-meeting types, which skips the extended-property block below.
        int eventIndex = 0;
        if (TextUtils.equals("MEETING", event.getType())) {
            if(!isAssistantSupport(context)) {
                // A cancelled meeting (state 1) gets a bracketed localized prefix on its title,
                // unless the calendar app reports that it supports this itself.
                if(event.getState() == 1) {
                    JoviLog.debug(TAG, "Meeting canceled, update calendar");
                    String title = event.getTitle();
                    event.setTitle("【" + context.getString(2131235608) + "】" + title);
                }
            }
            String[] queryCondition = {String.valueOf(event.getId()), event.getType(), String.valueOf(calendarId)};
            // Finds the newest existing row so that extended properties are attached to a concrete
            // event id. The update never changes the keys, so the id stays valid within the batch.
            eventIndex = queryEventId(queryCondition);
            JoviLog.debug(TAG, "eventIndex:" + eventIndex);

        }

        ContentProviderOperation.Builder op = ContentProviderOperation.newUpdate(eventsUri);
        String type = event.getType();
        String[] queryCondition = new String[] {event.getId() + "", type, String.valueOf(calendarId)};
        ContentValues values = new ContentValues();

        // Each time is read in the zone from TimeUtils and then moved to the airport zone when one
        // is given. This lets start and end lie in different zones; each zone's ID is written to
        // its own timezone column.
        ZoneTimeHelper startTime = new ZoneTimeHelper(TimeUtils.getShanghaiTimeZone().getID());
        startTime.setTime(event.getStart());
        if(!TextUtils.isEmpty(event.getStartAirportZone())) {
            startTime.setAirportZone(event.getStartAirportZone());
        }

        ZoneTimeHelper endTime = new ZoneTimeHelper(TimeUtils.getShanghaiTimeZone().getID());
        endTime.setTime(event.getEnd());
        if(!TextUtils.isEmpty(event.getEndAirportZone())) {
            endTime.setAirportZone(event.getEndAirportZone());
        }

        values.put(CalendarContract.Events.EVENT_TIMEZONE, startTime.getTimeZone().getID());
        values.put(CalendarContract.Events.EVENT_END_TIMEZONE, endTime.getTimeZone().getID());
        values.put(CalendarContract.Events.TITLE, event.getTitle());
        values.put(CalendarContract.Events.DTSTART, startTime.getMillis());
        values.put(CalendarContract.Events.DTEND, endTime.getMillis());
        values.put(CalendarContract.Events.EVENT_LOCATION, event.getPlace());
        // sync_data8 records the time of this write.
        values.put(CalendarContract.Events.SYNC_DATA8, System.currentTimeMillis());

        values.put(CalendarContract.Events.DESCRIPTION, event.getDes());

        // The update applies to every matching row, whereas the extended-property operations below
        // target only the newest row from queryEventId.
        op.withSelection("sync_data9=? AND sync_data10=? AND calendar_id=?", queryCondition);
        op.withValues(values);
        list.add(op.build());

        if (TextUtils.equals("MEETING", event.getType())) {
            // 0 means no matching row was found, so no extended-property operations are added.
            if(eventIndex > 0) {
                if (event.getState() == 1) {
                    // A cancelled meeting's previous status row is deleted before the status-2 row
                    // is inserted. The batch applies operations in list order, so the delete
                    // cannot remove the new row.
                    String[] deleteExtendArg = { String.valueOf(eventIndex)};
                    list.add(
                            ContentProviderOperation.newDelete(extendedPropertiesUri)
                                    .withSelection("event_id= ? AND name = 'vivo_meeting_status'", deleteExtendArg)
                                    .build());

                    values = new ContentValues();
                    values.put(CalendarContract.ExtendedProperties.EVENT_ID, eventIndex);
                    values.put(CalendarContract.ExtendedProperties.NAME, "vivo_meeting_status");
                    values.put(CalendarContract.ExtendedProperties.VALUE, 2);
                    list.add(
                            ContentProviderOperation.newInsert(extendedPropertiesUri)
                                    .withValues(values)
                                    .build());
                } else {
                    // When the provider does not extract URLs, every extended property of the
                    // event is deleted, and a URL found in the place or description is stored
                    // again.
                    if(!isCalendarProviderSupportExtractMeetingUrl(context)) {
                        String onlineMeetingUrl = MeetingLogic.findMeetingUrl(event.getPlace(), event.getDes(), "");
                        // This delete matches every property name, including the status row, which
                        // is why the status-1 row is inserted after it below.
                        String[] deleteExtendArg = {String.valueOf(eventIndex)};
                        list.add(
                                ContentProviderOperation.newDelete(extendedPropertiesUri)
                                        .withSelection("event_id= ? ", deleteExtendArg)
                                        .build());

                        if (!TextUtils.isEmpty(onlineMeetingUrl)) {
                            values = new ContentValues();
                            values.put(CalendarContract.ExtendedProperties.EVENT_ID, eventIndex);
                            values.put(CalendarContract.ExtendedProperties.NAME, "online_meeting_url");
                            values.put(CalendarContract.ExtendedProperties.VALUE, onlineMeetingUrl);
                            list.add(
                                    ContentProviderOperation.newInsert(extendedPropertiesUri)
                                            .withValues(values)
                                            .build());
                        }
                    }

                    // An active meeting is marked with status 1.
                    values = new ContentValues();
                    values.put(CalendarContract.ExtendedProperties.EVENT_ID, eventIndex);
                    values.put(CalendarContract.ExtendedProperties.NAME, "vivo_meeting_status");
                    values.put(CalendarContract.ExtendedProperties.VALUE, 1);
                    list.add(
                            ContentProviderOperation.newInsert(extendedPropertiesUri)
                                    .withValues(values)
                                    .build());
                }
            }
        }
    }

    /**
     * Sets sync_data9 to -1 on rows in this calendar created before the given time. After that,
     * lookups by any other id no longer find them, and insertEvent can add fresh rows. The update
     * count is logged, and failures are only logged.
     */
    public final void markUselessEvents(long permissionTime) {
        String[] queryCondition = {String.valueOf(permissionTime), String.valueOf(calendarId)};
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.SYNC_DATA9, -1);

        try {
            JoviLog.debug(TAG, "updateUselessEventCount:" + resolver.update(eventsUri, values, "createTime<? AND calendar_id=?", queryCondition));
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "updateUselessEventId:", e);
        }
    }

    /**
     * Returns this calendar's meetings that start after now, as cards built on the caller's
     * thread. It returns an empty list when the cursor is null or a query fails; rows read before
     * a failure stay in the list.
     */
    public ArrayList<MeetingCardInfo> getMeetingSchedule() {
        JoviLog.debug(TAG, "getMeetingSchedule");

        String[] queryCondition = {String.valueOf(System.currentTimeMillis()), "MEETING", String.valueOf(calendarId)};
        ArrayList<MeetingCardInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(eventsUri, meetingProjection, "dtstart>? AND sync_data10=? AND calendar_id=?", queryCondition, null);
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                MeetingCardInfo cardInfo = new MeetingCardInfo();

                int titleIdx = cursor.getColumnIndex(CalendarContract.Events.TITLE);
                if (titleIdx >= 0) {
                    cardInfo.topic = cursor.getString(titleIdx);
                }
                int startIdx = cursor.getColumnIndex(CalendarContract.Events.DTSTART);
                if (startIdx >= 0) {
                    cardInfo.beginTime = cursor.getLong(startIdx);
                }
                int endIdx = cursor.getColumnIndex(CalendarContract.Events.DTEND);
                if (endIdx >= 0) {
                    cardInfo.endTime = cursor.getLong(endIdx);
                }
                int placeIdx = cursor.getColumnIndex(CalendarContract.Events.EVENT_LOCATION);
                if (placeIdx >= 0) {
                    cardInfo.place = cursor.getString(placeIdx);
                }
                int desIdx = cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION);
                if (desIdx >= 0) {
                    cardInfo.remark = cursor.getString(desIdx);
                }
                JoviLog.debug(TAG, cardInfo.toString());
                // Rows with an empty title or a start time of 0 or less are dropped.
                if (!TextUtils.isEmpty(cardInfo.topic) && cardInfo.beginTime > 0) {
                    list.add(cardInfo);
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "setReminderToOldSchedule error", e);
        } finally {
            CursorUtils.close(cursor);
        }

        return list;
    }

    /**
     * Adds a 5-minute alert reminder to each future meeting whose reminder minutes read as 0,
     * matching the reminder insertEvent attaches to new meetings.
     */
    public final void setReminderToOldSchedule() {
        String[] queryCondition = {String.valueOf(System.currentTimeMillis()), "MEETING", String.valueOf(calendarId)};
        ArrayList<Integer> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(eventsUri, reminderProjection, "dtstart>? AND sync_data10=? AND calendar_id=?", queryCondition, null);
            if(cursor != null) {
                // Positions the cursor before the first row, so the first moveToNext lands on row
                // 0.
                cursor.moveToPosition(-1);

                while(cursor.moveToNext()) {
                    int idIdx = cursor.getColumnIndex(CalendarContract.Events._ID);
                    int minutesIdx = cursor.getColumnIndex("minutes");
                    if(idIdx >= 0 && minutesIdx >= 0) {
                        int id = cursor.getInt(idIdx);
                        int min = cursor.getInt(minutesIdx);

                        // Only values of 0 are collected; events that already have a non-zero
                        // reminder are left alone.
                        if(min == 0) {
                            list.add(Integer.valueOf(id));
                        }
                    }
                }
            }

            ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
            // Ids are gathered first and written afterwards in one batch, so the query and the
            // inserts never interleave.
            for (int index : list) {
                JoviLog.debug(TAG, "index:" + index);
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Reminders.EVENT_ID, index);
                values.put(CalendarContract.Reminders.MINUTES, 5);
                values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                operationList.add(
                        ContentProviderOperation.newInsert(remindersUri)
                                .withValues(values)
                                .build());
            }
            // No batch is sent when nothing qualified.
            if (operationList.size() > 0) {
                resolver.applyBatch("com.android.calendar", operationList);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "setReminderToOldSchedule error", e);
        } finally {
            CursorUtils.close(cursor);
        }
    }

    /**
     * Runs up to three duplicate checks before queuing the event insert: a recent row with the
     * same keys, a same-title row starting at the same time, and the per-type id mark. Meetings
     * also get URL and reminder inserts that refer back to the event insert.
     */
    public final void insertEvent(ArrayList<ContentProviderOperation> list, Event event, int calendarId) {
        if (event == null) {
            JoviLog.debug(TAG, "insertEvent: event is null");
            return;
        }

        JoviLog.debug(TAG, "insertEvent eventId : " + event.getId() + " event.getState() =" + event.getState());

        ContentValues values = new ContentValues();
        Cursor eventCursor = null;
        Cursor cursor = null;
        try {
            String type = event.getType();
            String[] queryCondition = {event.getId() + "", type, String.valueOf(calendarId)};
            // Newest first, so moveToFirst reads the most recently created row with these keys.
            eventCursor = resolver.query(eventsUri, eventProjection, "sync_data9=? AND sync_data10=? AND calendar_id=?",
                    queryCondition, "createTime desc");


            if(eventCursor != null) {
                JoviLog.debug(TAG, "eventCursor.size:" + eventCursor.getCount());
                if(eventCursor.moveToFirst()) {
                    int creatTimeIdx = eventCursor.getColumnIndex("createTime");
                    if(creatTimeIdx >= 0) {
                        long creatTime = eventCursor.getLong(creatTimeIdx);
                        JoviLog.debug(TAG, "createTime:" + TimeUtils.formatElapsed(creatTime) +
                                ",PermissionTime:" + TimeUtils.formatElapsed(permissionTime));
                        // Only a row created after the agreement time counts as a live duplicate.
                        // For example, with permissionTime 1000, a row with createTime 1500 stops
                        // the insert, while one with createTime 800 lets it continue.
                        if(creatTime > permissionTime) {
                            JoviLog.debug(TAG, "insertEvent: eventCursor found");
                            return;
                        }
                    }
                }
            }

            queryCondition = new String[] {event.getTitle(), String.valueOf(event.getStart()), type, String.valueOf(calendarId)};
            // This second check catches the same schedule stored under a different id: same title,
            // start, type and calendar. Such a match is reported, and nothing is inserted.
            cursor = resolver.query(eventsUri, eventProjection, "title=? AND dtstart=? AND sync_data10=? AND calendar_id=?",
                    queryCondition, null);
            if(cursor != null && cursor.getCount() > 0) {
                ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(2131233805), "client", "calendar db write exception,already same schedule:" + Arrays.toString(queryCondition));
            } else {
                // Checks the id against the mark that EventTask saves after a successful insert.
                if (preferences != null) {
                    int eventId = -1;
                    String eventType = event.getType();
                    char c = 65535;
                    int hashCode = eventType.hashCode();
                    if (hashCode != 2157956) {
                        if (hashCode == 1660016155 && eventType.equals("MEETING")) {
                            c = 1;
                        }
                    } else if (eventType.equals("FILM")) {
                        c = 0;
                    }
                    switch (c) {
                        case 0:
                            eventId = preferences.getInt("event_film_id", -1);
                            break;
                        case 1:
                            // For meetings, a mark above the meeting_id preference is treated as
                            // invalid and cleared. With a mark of 12 and meeting_id 10, eventId
                            // becomes -1, so any id of 0 or more passes. With a mark of 8 and
                            // meeting_id 10, id 8 is rejected and id 9 is accepted.
                            eventId = preferences.getInt("event_meeting_id", 0);
                            int meetingId = preferences.getInt("meeting_id", 0);
                            if (eventId > meetingId) {
                                JoviLog.debug(TAG, "eventId will not be bigger than meeting_id!");
                                eventId = -1;
                            }
                            break;
                    }
                    JoviLog.debug(TAG, "eventId : " + eventId);
                    // Types other than FILM and MEETING keep eventId at -1, so only ids of -1 or
                    // less are rejected for them.
                    if (event.getId() <= eventId) {
                        JoviLog.error(TAG, "this eventId has been insert before!");
                        return;
                    }
                }

                ZoneTimeHelper startTime = new ZoneTimeHelper(TimeUtils.getShanghaiTimeZone().getID());
                JoviLog.info(TAG, "1 event.getStart() =" + event.getStart() + " event.getStartAirportZone()="+ event.getStartAirportZone());
                startTime.setTime(event.getStart());
                if(!TextUtils.isEmpty(event.getStartAirportZone())) {
                    startTime.setAirportZone(event.getStartAirportZone());
                }

                ZoneTimeHelper endTime = new ZoneTimeHelper(TimeUtils.getShanghaiTimeZone().getID());
                endTime.setTime(event.getEnd());
                if(!TextUtils.isEmpty(event.getEndAirportZone())) {
                    endTime.setAirportZone(event.getEndAirportZone());
                }
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                values.put(CalendarContract.Events.EVENT_TIMEZONE, startTime.getTimeZone().getID());
                values.put(CalendarContract.Events.EVENT_END_TIMEZONE, endTime.getTimeZone().getID());
                values.put(CalendarContract.Events.TITLE, event.getTitle());
                values.put(CalendarContract.Events.ALL_DAY, event.getAllDay());
                values.put(CalendarContract.Events.HAS_ALARM, 0);
                values.put(CalendarContract.Events.DTSTART, startTime.getMillis());
                values.put(CalendarContract.Events.RRULE, (String)null);
                values.put(CalendarContract.Events.DURATION, (String)null);
                values.put(CalendarContract.Events.DTEND, endTime.getMillis());
                values.put(CalendarContract.Events.EVENT_LOCATION, event.getPlace());
                values.put(CalendarContract.Events.DESCRIPTION, event.getDes());
                values.put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
                values.put(CalendarContract.Events.HAS_ATTENDEE_DATA, 1);
                values.put(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_DEFAULT);
                values.put(CalendarContract.Events.STATUS, 1);
                values.put(CalendarContract.Events.SYNC_DATA8, System.currentTimeMillis());
                // The id and type are stored as text in the same form the lookups above bind, so
                // later update, delete and duplicate checks can match this row.
                values.put(CalendarContract.Events.SYNC_DATA9, event.getId() + "");
                values.put(CalendarContract.Events.SYNC_DATA10, type);
                // This must stay the first operation. The back references below take index 0 as
                // the new event's id, and EventTask reads results[0].
                list.add(
                        ContentProviderOperation.newInsert(eventsUri)
                                .withValues(values)
                                .build());
                if (TextUtils.equals("MEETING", event.getType())) {
                    if(!isCalendarProviderSupportExtractMeetingUrl(context)) {
                        String onlineMeetingUrl = MeetingLogic.findMeetingUrl(event.getPlace(), event.getDes(), "");
                        if (!TextUtils.isEmpty(onlineMeetingUrl)) {
                            values = new ContentValues();
                            values.put(CalendarContract.ExtendedProperties.NAME, "online_meeting_url");
                            values.put(CalendarContract.ExtendedProperties.VALUE, onlineMeetingUrl);
                            // withValueBackReference fills event_id from the id of the row created
                            // by operation 0 in the same batch.
                            list.add(
                                    ContentProviderOperation.newInsert(extendedPropertiesUri)
                                            .withValues(values)
                                            .withValueBackReference(CalendarContract.ExtendedProperties.EVENT_ID, 0)
                                            .build());
                        }
                    }
                    // auto reminder
                    values = new ContentValues();
                    // Every new meeting receives a 5-minute alert reminder, whether or not a URL
                    // was found.
                    values.put(CalendarContract.Reminders.MINUTES, 5);
                    values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                    list.add(
                            ContentProviderOperation.newInsert(remindersUri)
                                    .withValues(values)
                                    .withValueBackReference(CalendarContract.Reminders.EVENT_ID, 0)
                                    .build());
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "insertEvent Exception: ", e);
        } finally {
            // Both cursors are closed on every path, including the early returns from the
            // duplicate checks.
            CursorUtils.close(eventCursor);
            CursorUtils.close(cursor);
        }
    }
}
