/*
 * Turns train travel events into changes on the local Assistant calendar account through the
 * Android calendar provider. scheduleEvent posts an EventTask onto the shared global handler
 * thread. The task looks up the account's calendar id, lets the event's mode queue one insert,
 * delete or update ContentProviderOperation into a list, and applies that list as one batch. Rows
 * are matched by the event id in sync_data9, the event type in sync_data10 and the calendar id.
 * After a TRAIN insert succeeds, its id is saved as event_train_id in default shared preferences,
 * and insertEvent skips any TRAIN event whose id is not above that saved value.
 */
package train5;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.train.commonability.TrainCalendarEvent;

import java.util.ArrayList;
import java.util.Calendar;

import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.timepicker.ZonedTime;
import app.agreement.ErrorBuryingPoint;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import zenleria.FfpmReporter;
import app.brilaro.CursorUtils;

public class TrainCalendarManager {
    public Context context = null;
    public ContentResolver contentResolver = null;
    public final Handler handler;
    public SharedPreferences preferences = null;
    /**
     * Created lazily by getInstance with double-checked locking; volatile so another thread never
     * sees a partly built instance.
     */
    public static volatile TrainCalendarManager instance = null;

    private static final String LOG_TAG = "TrainModule--TrainCalendarManager";
    /**
     * Events URI flagged as a sync-adapter call for the Assistant/LOCAL account; inserts, updates
     * and the existence query in insertEvent go through it.
     */
    public final Uri eventUri;
    /**
     * Column order matters: EventTask reads the calendar id with getInt(0), so _id must stay
     * first.
     */
    public static final String[] CALENDAR_PROJECTION = new String[]{"_id",
            "calendar_displayName", "ownerAccount", "calendar_color"};
    public static final String[] EVENT_PROJECTION = new String[]{"_id", "title",
            "calendar_id", "description", "dtstart", "dtend", "sync_data9", "sync_data10"};

    /**
     * Account name then account type; this order serves both as the account_name/account_type
     * query arguments and as the URI parameters built in the constructor.
     */
    public static final String[] ASSISTANT_ACCOUNT = new String[]{"Assistant",
            "LOCAL"};

    public TrainCalendarManager() {
        context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        contentResolver = context.getContentResolver();
        // Sync adapter URI bound to the local Assistant calendar account
        eventUri = CalendarContract.Events.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ASSISTANT_ACCOUNT[0]).appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ASSISTANT_ACCOUNT[1])
                .build();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Each EventTask runs on this one shared looper, so batches posted by scheduleEvent run
        // one at a time, in the order they were posted.
        HandlerThread handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread();
        handler = new Handler(handlerThread.getLooper());
    }

    public static TrainCalendarManager getInstance() {
        if (null == instance) {
            synchronized (TrainCalendarManager.class) {
                if (null == instance) {
                    instance = new TrainCalendarManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only queues a delete into ops; the provider is untouched until EventTask applies the batch.
     * The selection keys on id, type and calendar, e.g. id 42, type TRAIN and calendar 5 give the
     * arguments {"42", "TRAIN", "5"}.
     */
    public final void deleteEvent(ArrayList<ContentProviderOperation> ops, TrainCalendarEvent event, final int calendarId) {
        if (event == null) {
            JoviLog.debug(LOG_TAG, "deleteEvent: event is null");
            return;
        }

        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newDelete(CalendarContract.Events.CONTENT_URI);
        builder
                .withSelection("sync_data9=? AND sync_data10=? AND calendar_id=?",
                        new String[]{"" + event.getId(),
                                event.getType(), "" + calendarId});
        boolean result = ops.add(builder.build());
        JoviLog.debug(LOG_TAG, "deleteEvent eventId : " + event.getId() + ",result = " + result);
    }

    /**
     * Returns at once, and the calendar work runs later on the handler thread; a null event is
     * dropped here before anything is posted.
     */
    public void scheduleEvent(TrainCalendarEvent calendarEvent) {
        if (calendarEvent == null) {
            JoviLog.warn(LOG_TAG, "handleEventData,event is null");
            return;
        }
        handler.post(new EventTask(calendarEvent));
    }

    /**
     * Reports whether any event in any calendar has a title containing trainId and starts within
     * the local calendar day of timeStamp. Any exception, such as one from the query, is logged
     * and leaves the result false.
     */
    public boolean hasRepeatTrainEvent(String trainId, long timeStamp) {
        boolean hasRepeat = false;
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTimeInMillis(timeStamp);
        // The day window uses the default time zone and keeps the milliseconds of timeStamp, e.g.
        // 08:30:00.250 gives a window from 00:00:00.250 to 23:59:59.250.
        beginTime.set(Calendar.HOUR_OF_DAY, 0);
        beginTime.set(Calendar.MINUTE, 0);
        beginTime.set(Calendar.SECOND, 0);
        Calendar endTime = Calendar.getInstance();
        endTime.setTimeInMillis(timeStamp);
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);
        Cursor existCursor = null;
        try {
            String selection = CalendarContract.Events.TITLE + " LIKE ? AND "
                    + CalendarContract.Events.DTSTART + ">=? AND "
                    + CalendarContract.Events.DTSTART + "<=?";
            // The % on both sides makes LIKE match trainId anywhere in the title; a % or _ inside
            // trainId also acts as a wildcard.
            String[] argsString = new String[]{"%" + trainId + "%", ""
                    + beginTime.getTimeInMillis(), "" + endTime.getTimeInMillis()};
            existCursor = contentResolver.query(
                    CalendarContract.Events.CONTENT_URI, null, selection,
                    argsString, null);
            int count = existCursor.getCount();
            JoviLog.debug(LOG_TAG, "hasRepeatTrainEvent,trainDesc = " + trainId
                    + ",getCount = " + count);
            if (count <= 0) {
                hasRepeat = false;
            } else {
                JoviLog.debug(LOG_TAG, "hasRepeatTrainEvent: exitCursor found");
                hasRepeat = true;
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(LOG_TAG, "hasRepeatTrainEvent Exception: ", e);
        } finally {
            CursorUtils.closeQuietly(existCursor);
        }
        return hasRepeat;
    }

    /**
     * Queues an insert only when no row with the same id, type and calendar exists yet. If that
     * row exists, a guard below returns, or an exception is thrown, ops is left unchanged, because
     * the add is the last step.
     */
    public final void insertEvent(ArrayList<ContentProviderOperation> ops, TrainCalendarEvent event, final int calendarId) {
        if (event == null) {
            JoviLog.debug(LOG_TAG, "insertEvent: event is null");
            return;
        }

        ContentValues values = new ContentValues();
        Cursor eventCursor = null;
        try {
            String selection = "sync_data9=? AND sync_data10=? AND calendar_id=?";
            String[] argsString = new String[]{event.getId() + "", event.getType(), "" + calendarId};
            eventCursor = contentResolver.query(eventUri,
                    EVENT_PROJECTION, selection, argsString,
                    null);
            // A matching row means this event was written before, so no second insert is queued.
            if (eventCursor != null && eventCursor.getCount() > 0) {
                JoviLog.debug(
                        LOG_TAG,
                        "insertEvent: eventId = " + event.getId()
                                + ",eventCursor found,return");
            } else {
                if (preferences != null) {
                    int lastEventId = -1;
                    switch (event.getType()) {
                        case "TRAIN":
                            int eventState = event.getState();
                            // TRAIN events in state 3 or 1 are never written; the log calls them
                            // cancelled.
                            if (eventState == 3 || eventState == 1) {
                                JoviLog.debug(
                                        LOG_TAG,
                                        "insert train is cancel,eventId = "
                                                + event.getId()
                                                + ",event.getState() = "
                                                + event.getState());
                                return;
                            }
                            // The event title is used as the search text, so any same-day event
                            // whose title contains it counts as a repeat.
                            boolean hasDateMessage = hasRepeatTrainEvent(
                                    event.getTitle(), event.getStart());
                            if (hasDateMessage) {
                                JoviLog.debug(LOG_TAG,
                                        "Has repeat train event,eventId = "
                                                + event.getId());
                                return;
                            }
                            // For any other type lastEventId stays -1, so an id of 0 or more
                            // passes the check below. For TRAIN it is the id saved after the last
                            // successful insert, or 0 if none was saved.
                            lastEventId = preferences.getInt(
                                    "event_train_id", 0);
                            break;
                        default:
                            break;
                    }
                    // Ids are treated as increasing: with 57 saved, TRAIN events 57 and below are
                    // skipped and 58 goes on.
                    if (event.getId() <= lastEventId) {
                        JoviLog.info(LOG_TAG, "insertEvent,eventId = "
                                + lastEventId + ",has been insert before!");
                        return;
                    }
                }
                JoviLog.debug(LOG_TAG, "insertEvent eventId = " + event.getId()
                        + ",state =" + event.getState() + ",startTime = "
                        + event.getStart() + ",endTime = " + event.getEnd());

                // Both times start in the zone from TimeUtils.getShanghaiTimeZone. A non-empty
                // airport zone is passed to setAirportZone before the zone id and millis are read
                // below.
                ZonedTime startTimeCalendar = new ZonedTime(TimeUtils.getShanghaiTimeZone().getID());
                startTimeCalendar.setTime(event.getStart());
                if (!TextUtils.isEmpty(event.getStartAirportZone())) {
                    startTimeCalendar.setAirportZone(event.getStartAirportZone());
                }

                ZonedTime endTimeCalendar = new ZonedTime(TimeUtils.getShanghaiTimeZone().getID());
                endTimeCalendar.setTime(event.getEnd());
                if (!TextUtils.isEmpty(event.getEndAirportZone())) {
                    endTimeCalendar.setAirportZone(event.getEndAirportZone());
                }

                // calendar_id is set only here on insert; updateEvent leaves the row's calendar as
                // it is.
                values.put("calendar_id", calendarId);
                values.put("eventTimezone", startTimeCalendar.getTimeZone().getID());
                values.put("eventEndTimezone", endTimeCalendar.getTimeZone().getID());
                values.put(CalendarContract.Events.TITLE, event.getTitle());
                values.put(CalendarContract.Events.ALL_DAY, event.getAllDay());
                values.put(CalendarContract.Events.HAS_ALARM, 0);
                values.put(CalendarContract.Events.DTSTART, startTimeCalendar.getMillis());
                // Recurrence and duration stay null, so DTEND alone gives the end of this single
                // event.
                values.put(CalendarContract.Events.RRULE, (String) null);
                values.put(CalendarContract.Events.DURATION, (String) null);
                values.put(CalendarContract.Events.DTEND, endTimeCalendar.getMillis());
                values.put(CalendarContract.Events.DESCRIPTION, event.getDes());
                values.put(CalendarContract.Events.EVENT_LOCATION, (String) null);
                values.put(CalendarContract.Events.AVAILABILITY, 0);//忙0、闲1
                values.put(CalendarContract.Events.HAS_ATTENDEE_DATA, 1);
                values.put(CalendarContract.Events.ACCESS_LEVEL, 0);
                values.put(CalendarContract.Events.STATUS, 1);//确定1、暂定0
                // sync_data8 holds the write time in millis; updateEvent refreshes it as well.
                Long lastModifyTimeTs = System.currentTimeMillis();
                values.put("sync_data8", lastModifyTimeTs);
                // These two columns form the key that later deletes, updates and this method's own
                // existence check select on.
                values.put("sync_data9", event.getId() + "");
                values.put("sync_data10", event.getType());
                // The insert goes through eventUri, the sync-adapter URI, because it writes the
                // sync_data8 to sync_data10 columns.
                ops.add(ContentProviderOperation
                        .newInsert(eventUri).withValues(values).build());
            }

        } catch (Exception e) {
            JoviLog.errorWithThrowable(LOG_TAG, "insertEvent Exception: ", e);
        } finally {
            CursorUtils.closeQuietly(eventCursor);
        }
    }

    /**
     * Queues an update of the title, times, zones and description for the row keyed by id, type
     * and calendar. It is skipped whenever hasRepeatTrainEvent returns true for this title and
     * start. Unlike insert, it does not check the state. An update that matches no row changes
     * nothing.
     */
    public final void updateEvent(ArrayList<ContentProviderOperation> ops, TrainCalendarEvent event, final int calendarId) {
        if (event == null) {
            JoviLog.debug(LOG_TAG, "updateEvent: event is null");
            return;
        }
        boolean hasDateMessage = hasRepeatTrainEvent(event.getTitle(),
                event.getStart());
        if (hasDateMessage) {
            JoviLog.debug(LOG_TAG, "updateEvent,not need updateEven,eventId = "
                    + event.getId());
            return;
        }

        JoviLog.debug(LOG_TAG, "updateEvent,eventId = " + event.getId()
                + ",state =" + event.getState() + ",startTime = "
                + event.getStart() + ",endTime = " + event.getEnd());
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newUpdate(eventUri);
        String selection = "sync_data9=? AND sync_data10=? AND calendar_id=?";
        String[] argsString = new String[]{event.getId() + "", event.getType(), "" + calendarId};
        ContentValues values = new ContentValues();

        ZonedTime startTimeCalendar = new ZonedTime(TimeUtils.getShanghaiTimeZone().getID());
        startTimeCalendar.setTime(event.getStart());
        if (!TextUtils.isEmpty(event.getStartAirportZone())) {
            startTimeCalendar.setAirportZone(event.getStartAirportZone());
        }

        ZonedTime endTimeCalendar = new ZonedTime(TimeUtils.getShanghaiTimeZone().getID());
        endTimeCalendar.setTime(event.getEnd());
        if (!TextUtils.isEmpty(event.getEndAirportZone())) {
            endTimeCalendar.setAirportZone(event.getEndAirportZone());
        }

        values.put("eventTimezone", startTimeCalendar.getTimeZone().getID());
        values.put("eventEndTimezone", endTimeCalendar.getTimeZone().getID());
        values.put(CalendarContract.Events.TITLE, event.getTitle());
        values.put(CalendarContract.Events.DTSTART, startTimeCalendar.getMillis());
        values.put(CalendarContract.Events.DTEND, endTimeCalendar.getMillis());
        values.put(CalendarContract.Events.DESCRIPTION, event.getDes());
        values.put("sync_data8", System.currentTimeMillis());
        builder.withSelection(selection, argsString);
        builder.withValues(values);
        ops.add(builder.build());
    }

    /**
     * Performs one event's change on the handler thread. It finds the Assistant calendar, lets the
     * mode build ops, applies them in one batch and saves the id of a successful TRAIN insert.
     */
    public class EventTask implements Runnable {
        public TrainCalendarEvent mEvent;

        public EventTask(TrainCalendarEvent event) {
            this.mEvent = event;
        }

        @Override
        public void run() {
            if (mEvent == null) {
                JoviLog.debug(LOG_TAG, "EventTask: mEvent is null");
                return;
            }

            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            JoviLog.info(LOG_TAG, "EventTask,event = " + mEvent.toString());
            Cursor cursor = null;
            int calendarId = -1;
            try {
                cursor = contentResolver.query(
                        CalendarContract.Calendars.CONTENT_URI,
                        CALENDAR_PROJECTION, "account_name=? AND account_type=?",
                        ASSISTANT_ACCOUNT, null);
                // Exactly one calendar must exist for the account; if there are none or several,
                // the task ends and nothing is written.
                if (cursor == null || cursor.getCount() != 1) {
                    JoviLog.debug(LOG_TAG, "Assistant account not exit!");
                    return;
                }
                cursor.moveToFirst();
                calendarId = cursor.getInt(0);
            } catch (Exception e) {
                JoviLog.errorWithThrowable(LOG_TAG, "query Exception: ", e);
                // A failed calendar lookup is logged and reported through both error channels, and
                // the task returns before any ops are built.
                ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(com.vivo.assistant.train.R.string.notranslate_calendar_db_op_exception), "client", "calendar db query exception,message = " + e.getMessage());
                FfpmReporter.reportFfpmWithTwoExData("10004_52", 2, 1,
                        "10004_52_3", e.getMessage(), PackageRecord.getVersionName(context, "com.evmerel.calendar"));
                return;
            } finally {
                CursorUtils.closeQuietly(cursor);
            }

            // Modes 0, 1 and 2 choose insert, delete and update; any other value leaves ops empty.
            switch (mEvent.getMode()) {
                case 0://insert
                    insertEvent(ops, mEvent, calendarId);
                    break;
                case 1://delete
                    deleteEvent(ops, mEvent, calendarId);
                    break;
                case 2://update
                    updateEvent(ops, mEvent, calendarId);
                    break;
                default:
                    break;
            }

            try {
                // Runs even when ops is empty, e.g. after insertEvent skipped the event; the
                // result array is then empty and no id is saved.
                ContentProviderResult[] results = contentResolver.applyBatch(
                        "com.android.calendar", ops);
                // The id is saved only when the first result carries a uri, which an applied
                // insert returns. commit writes synchronously on this handler thread, so the next
                // task's insertEvent reads the new value.
                if (mEvent.getMode() == 0 && results != null && results.length > 0 && results[0].uri != null) {
                    SharedPreferences.Editor edit = preferences.edit();
                    if ("TRAIN".equals(mEvent.getType())) {
                        edit.putInt("event_train_id", mEvent.getId());
                        edit.commit();
                    }
                }
            } catch (Exception e) {
                JoviLog.error(LOG_TAG, "applyBatch Exception: " + e);
                ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(com.vivo.assistant.train.R.string.notranslate_calendar_db_op_exception), "client",
                        "calendar db batch process exception：getMode() = " + mEvent.getMode() + ",message = " + e.getMessage());
                FfpmReporter.reportFfpmWithTwoExData("10004_52", 2, 1,
                        "10004_52_3", e.getMessage(), PackageRecord.getVersionName(context, "com.evmerel.calendar"));
            }
        }
    }
}
