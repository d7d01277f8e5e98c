/*
 * Mirrors flight and travel events into a single local calendar account through the Android
 * calendar provider. Callers hand a FlightCalendarEvent to postEvent, which queues an EventTask on
 * a shared handler thread. The task looks up the account's calendar id, asks insertEvent,
 * deleteEvent or updateEvent to append content provider operations for the event's mode, and
 * applies them as one batch. Rows written here carry the event id and type in sync_data9 and
 * sync_data10, and those two columns plus calendar_id form the key that the insert, update and
 * delete paths match on. A stored last flight id and several same-day title searches for the
 * flight number keep duplicates out of the calendar.
 */
package app.time;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.timepicker.ZonedTime;
import app.agreement.ErrorBuryingPoint;
import app.card6.FlightUtils;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import zenleria.FfpmReporter;
import app.brilaro.CursorUtils;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.commonability.FlightCalendarEvent;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Used as a lazily created singleton through getInstance. The constructor pulls the application
 * context and global handler thread from SdkServiceRegistry, so that registry must be able to
 * supply both before the first call.
 */
public class FlightCalendarManager {
    /**
     * Declared volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    public static volatile FlightCalendarManager instance;
    /**
     * Only column 0, _id, is read; it becomes the calendarId passed to the event builders.
     */
    public static final String[] calendarProjection = {"_id", "calendar_displayName", "ownerAccount", "calendar_color"};
    /**
     * Only row counts are read from cursors that use this projection.
     */
    public static final String[] eventProjection = {"_id", "title", "calendar_id", "description", "dtstart", "dtend", "sync_data9", "sync_data10"};
    /**
     * Selection arguments for account_name and account_type; exactly one calendar must match them
     * or the caller stops.
     */
    public static final String[] accountArgs = {"Assistant", "LOCAL"};
    public Context context = null;
    public ContentResolver resolver = null;
    /**
     * Events URI marked as a sync adapter call for the local account, which lets the provider
     * accept writes to the sync_data columns used here as the event key.
     */
    public Uri eventsUri = null;
    /**
     * Bound to the global handler thread's looper, so posted EventTasks run one after another on
     * that thread, in posting order.
     */
    public Handler handler = null;
    /**
     * Default shared preferences; holds event_travel_id, the id of the last inserted FLIGHT event.
     */
    public SharedPreferences prefs = null;

    /**
     * Runnable queued by postEvent; it does all calendar work for one event off the caller's
     * thread.
     */
    public class EventTask implements Runnable {
        public FlightCalendarEvent event;

        public EventTask(FlightCalendarEvent flightCalendarEvent) {
            this.event = flightCalendarEvent;
        }

        @Override
        public void run() {
            // Guards a task built directly with null; postEvent itself never queues one.
            if (this.event == null) {
                JoviLog.debug("FlightModule--FlightCalendarManager", "EventTask: mEvent is null");
                return;
            }
            // Collects whatever the mode handler appends, so all operations reach the provider in
            // one applyBatch call.
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            JoviLog.info("FlightModule--FlightCalendarManager", "EventTask handleMessage : " + this.event.getTitle() + "  " + this.event.getDes() + "  " + this.event.getStart() + "  " + this.event.getEnd() + ",mEvent.getMode() = " + this.event.getMode());
            Cursor cursor = null;
            int calendarId;
            try {
                // Finds the calendar owned by the local account; its id is used for every
                // operation in this task.
                cursor = FlightCalendarManager.this.resolver.query(CalendarContract.Calendars.CONTENT_URI, FlightCalendarManager.calendarProjection, "account_name=? AND account_type=?", FlightCalendarManager.accountArgs, null);
                // No matching calendar, or more than one, ends the task without touching any
                // event.
                if (cursor == null || cursor.getCount() != 1) {
                    JoviLog.debug("FlightModule--FlightCalendarManager", "Assistant account not exit!");
                    return;
                }
                cursor.moveToFirst();
                calendarId = cursor.getInt(0);
            } catch (Exception e) {
                JoviLog.errorWithThrowable("FlightModule--FlightCalendarManager", "query Exception: ", e);
                ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_calendar_db_op_exception), "client", "calendar db query exception,message = " + e.getMessage());
                // A failed query is logged and reported through two reporting helpers, with a
                // calendar package's installed version attached, and the task stops.
                FfpmReporter.reportFfpmWithTwoExData("10004_52", 2, 1, "10004_52_2", e.getMessage(), PackageRecord.getVersionName(FlightCalendarManager.this.context, "com.evmerel.calendar"));
                return;
            } finally {
                // Reached on every exit from the try, including the early returns, so the cursor
                // is handed to CursorUtils.close each time.
                CursorUtils.close(cursor);
            }
            // Mode 0 inserts, 1 deletes and 2 updates; any other mode adds nothing, so the batch
            // below runs with an empty list.
            switch (this.event.getMode()) {
                case 0:
                    FlightCalendarManager.this.insertEvent(operations, this.event, calendarId);
                    break;
                case 1:
                    FlightCalendarManager.this.deleteEvent(operations, this.event, calendarId);
                    break;
                case 2:
                    FlightCalendarManager.this.updateEvent(operations, this.event, calendarId);
                    break;
            }
            try {
                // Applies all appended operations as one batch against the calendar provider
                // authority.
                ContentProviderResult[] results = FlightCalendarManager.this.resolver.applyBatch("com.android.calendar", operations);
                // An insert counts as done only when the first result carries a URI; for modes 1
                // and 2, or when insertEvent returned early and added nothing, nothing is stored.
                if (this.event.getMode() == 0 && results != null && results.length > 0 && results[0].uri != null) {
                    SharedPreferences.Editor editor = FlightCalendarManager.this.prefs.edit();
                    String type = this.event.getType();
                    // Remember the last inserted flight event id
                    if (type.equals("FLIGHT")) {
                        // insertEvent compares later ids against this value. Example: after id 42
                        // is stored, a FLIGHT event with id 40 or 42 is refused and one with id 43
                        // is built. commit writes the value before returning.
                        editor.putInt("event_travel_id", this.event.getId());
                        editor.commit();
                    }
                }
            } catch (Exception e2) {
                // Batch failures are logged and reported like query failures, and the stored id is
                // left unchanged.
                JoviLog.error("FlightModule--FlightCalendarManager", "applyBatch Exception: " + e2);
                ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_calendar_db_op_exception), "client", "calendar db batch process exception\uff1agetMode() = " + this.event.getMode() + ",message = " + e2.getMessage());
                FfpmReporter.reportFfpmWithTwoExData("10004_52", 2, 1, "10004_52_2", e2.getMessage(), PackageRecord.getVersionName(FlightCalendarManager.this.context, "com.evmerel.calendar"));
            }
        }
    }

    /**
     * Needs the registry's context and handler thread services; the events URI, handler and
     * preferences built here are shared by every task.
     */
    public FlightCalendarManager() {
        this.context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        this.resolver = this.context.getContentResolver();
        this.eventsUri = CalendarContract.Events.CONTENT_URI.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").appendQueryParameter("account_name", "Assistant").appendQueryParameter("account_type", "LOCAL").build();
        this.handler = new Handler(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper());
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check under the
     * lock keeps two threads from both constructing one.
     */
    public static FlightCalendarManager getInstance() {
        if (instance == null) {
            synchronized (FlightCalendarManager.class) {
                if (instance == null) {
                    instance = new FlightCalendarManager();
                }
            }
        }
        return instance;
    }

    /**
     * Appends a delete for rows keyed by this event's id, type and calendar; matching zero rows is
     * not an error. It uses the plain events URI, not the sync adapter one, so the provider
     * handles it as an ordinary app delete.
     */
    public final void deleteEvent(ArrayList<ContentProviderOperation> arrayList, FlightCalendarEvent flightCalendarEvent, int calendarId) {
        if (flightCalendarEvent == null) {
            JoviLog.debug("FlightModule--FlightCalendarManager", "deleteEvent: event is null");
            return;
        }
        JoviLog.debug("FlightModule--FlightCalendarManager", "deleteEvent eventId : " + flightCalendarEvent.getId());
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(CalendarContract.Events.CONTENT_URI);
        // The id is turned into text so it compares with the string the insert paths store in
        // sync_data9.
        builder.withSelection("sync_data9=? AND sync_data10=? AND calendar_id=?", new String[]{flightCalendarEvent.getId() + "", flightCalendarEvent.getType(), calendarId + ""});
        arrayList.add(builder.build());
    }

    /**
     * Appends an insert only after its checks pass: no row already has this event's key and, when
     * prefs exist, a FLIGHT event has no same-day title match for its flight number and an id
     * above the stored last id. Any exception is logged and swallowed, leaving the list as it was.
     */
    public final void insertEvent(ArrayList<ContentProviderOperation> arrayList, FlightCalendarEvent flightCalendarEvent, int calendarId) {
        if (flightCalendarEvent == null) {
            JoviLog.debug("FlightModule--FlightCalendarManager", "insertEvent: event is null");
            return;
        }
        JoviLog.debug("FlightModule--FlightCalendarManager", "insertEvent eventId : " + flightCalendarEvent.getId() + " event.getState() =" + flightCalendarEvent.getState() + "event.getType() : " + flightCalendarEvent.getType());
        ContentValues contentValues = new ContentValues();
        Cursor cursor = null;
        try {
            cursor = this.resolver.query(this.eventsUri, eventProjection, "sync_data9=? AND sync_data10=? AND calendar_id=?", new String[]{flightCalendarEvent.getId() + "", flightCalendarEvent.getType(), calendarId + ""}, null);
            // A row with the same id, type and calendar already exists, so a second insert would
            // duplicate it.
            if (cursor != null && cursor.getCount() > 0) {
                JoviLog.debug("FlightModule--FlightCalendarManager", "insertEvent: eventCursor found");
                return;
            }
            if (this.prefs != null) {
                String type = flightCalendarEvent.getType();
                int lastEventId;
                if (type.equals("FLIGHT")) {
                    if (hasRepeatFlightEvent(flightCalendarEvent.getFlightNo(), flightCalendarEvent.getStart())) {
                        JoviLog.debug("FlightModule--FlightCalendarManager", "Has repeat flight event!");
                        return;
                    }
                    // Defaults to 0 when nothing is stored yet, so the first FLIGHT event needs an
                    // id of at least 1.
                    lastEventId = this.prefs.getInt("event_travel_id", 0);
                } else {
                    // Non-flight types use -1, which refuses only ids of -1 or below.
                    lastEventId = -1;
                }
                JoviLog.debug("FlightModule--FlightCalendarManager", "eventId : " + lastEventId);
                if (flightCalendarEvent.getId() <= lastEventId) {
                    JoviLog.error("FlightModule--FlightCalendarManager", "this eventId has been insert before!");
                    return;
                }
            }
            // Both times start in the zone TimeUtils.getShanghaiTimeZone returns and take the
            // airport zone only when one is given. The zone IDs written to eventTimezone and
            // eventEndTimezone are read from these objects afterwards.
            ZonedTime startTime = new ZonedTime(TimeUtils.getShanghaiTimeZone().getID());
            JoviLog.info("FlightModule--FlightCalendarManager", "1 event.getStart() =" + flightCalendarEvent.getStart() + " event.getStartAirportZone()=" + flightCalendarEvent.getStartAirportZone());
            startTime.setMillis(flightCalendarEvent.getStart());
            if (!TextUtils.isEmpty(flightCalendarEvent.getStartAirportZone())) {
                startTime.setAirportZone(flightCalendarEvent.getStartAirportZone());
            }
            ZonedTime endTime = new ZonedTime(TimeUtils.getShanghaiTimeZone().getID());
            // An end of 0 means no end time was given, and the event then ends at its start.
            // Example: start 1000 and end 0 give dtstart and dtend both 1000.
            if (flightCalendarEvent.getEnd() == 0) {
                endTime.setMillis(flightCalendarEvent.getStart());
            } else {
                endTime.setMillis(flightCalendarEvent.getEnd());
            }
            if (!TextUtils.isEmpty(flightCalendarEvent.getEndAirportZone())) {
                endTime.setAirportZone(flightCalendarEvent.getEndAirportZone());
            }
            // Provider column values: hasAlarm 0, availability 0 (busy), accessLevel 0 (default)
            // and eventStatus 1 (confirmed). rrule and duration stay null, so the row is a single
            // event with an explicit dtend.
            contentValues.put("calendar_id", Integer.valueOf(calendarId));
            contentValues.put("eventTimezone", startTime.getTimeZone().getID());
            contentValues.put("eventEndTimezone", endTime.getTimeZone().getID());
            contentValues.put("title", flightCalendarEvent.getTitle());
            contentValues.put("allDay", Integer.valueOf(flightCalendarEvent.getAllDay()));
            contentValues.put("hasAlarm", (Integer) 0);
            contentValues.put("dtstart", Long.valueOf(startTime.getMillis()));
            contentValues.put("rrule", (String) null);
            contentValues.put("duration", (String) null);
            contentValues.put("dtend", Long.valueOf(endTime.getMillis()));
            contentValues.put("description", flightCalendarEvent.getDes());
            contentValues.put("eventLocation", (String) null);
            contentValues.put("availability", (Integer) 0);
            contentValues.put("hasAttendeeData", (Integer) 1);
            contentValues.put("accessLevel", (Integer) 0);
            contentValues.put("eventStatus", (Integer) 1);
            // sync_data8 records when the row was written; sync_data9 and sync_data10 store the id
            // as text and the type, forming the lookup key.
            contentValues.put("sync_data8", Long.valueOf(System.currentTimeMillis()));
            contentValues.put("sync_data9", flightCalendarEvent.getId() + "");
            contentValues.put("sync_data10", flightCalendarEvent.getType());
            // Inserted through the sync adapter URI so the sync_data columns are accepted.
            arrayList.add(ContentProviderOperation.newInsert(this.eventsUri).withValues(contentValues).build());
        } catch (Exception e) {
            JoviLog.errorWithThrowable("FlightModule--FlightCalendarManager", "insertEvent Exception: ", e);
        } finally {
            CursorUtils.close(cursor);
        }
    }

    /**
     * Chooses the operation from the event state. State 3 first deletes matching same-day events
     * through deleteObsoleteEvent, then appends an update. State 2 adds nothing if a same-day
     * title match exists, inserts when no keyed row exists, and otherwise updates. Every other
     * state goes straight to the update.
     */
    public final void updateEvent(ArrayList<ContentProviderOperation> arrayList, FlightCalendarEvent flightCalendarEvent, int calendarId) {
        if (flightCalendarEvent == null) {
            JoviLog.debug("FlightModule--FlightCalendarManager", "updateEvent: event is null");
            return;
        }
        JoviLog.debug("FlightModule--FlightCalendarManager", "updateEvent eventId : " + flightCalendarEvent.getId());
        if (flightCalendarEvent.getState() == 3) {
            JoviLog.debug("FlightModule--FlightCalendarManager", "update travel is canceled!");
            // This delete runs right away through the resolver, not in the batch, and the method
            // then continues to the update below.
            deleteObsoleteEvent(flightCalendarEvent);
        } else if (flightCalendarEvent.getState() == 2) {
            String flightNo = flightCalendarEvent.getFlightNo();
            // A same-day event whose title contains the flight number already exists, so no
            // operation is added at all.
            if (hasRepeatFlightEvent(flightNo, flightCalendarEvent.getStart())) {
                JoviLog.debug("FlightModule--FlightCalendarManager", "need not updateEvent!");
                return;
            }
            Cursor cursor = null;
            try {
                String[] selectionArgs = {flightCalendarEvent.getId() + "", flightCalendarEvent.getType(), calendarId + ""};
                cursor = this.resolver.query(this.eventsUri, eventProjection, "sync_data9=? AND sync_data10=? AND calendar_id=?", selectionArgs, null);
                // Only when no matching event row exists is the full insert issued here
                if (cursor != null && cursor.getCount() == 0) {
                    ContentValues contentValues = new ContentValues();
                    ZonedTime startTime = new ZonedTime(TimeUtils.getShanghaiTimeZone().getID());
                    startTime.setMillis(flightCalendarEvent.getStart());
                    JoviLog.info("FlightModule--FlightCalendarManager", "2 event.getStart() =" + flightCalendarEvent.getStart());
                    if (!TextUtils.isEmpty(flightCalendarEvent.getStartAirportZone())) {
                        startTime.setAirportZone(flightCalendarEvent.getStartAirportZone());
                    }
                    ZonedTime endTime = new ZonedTime(TimeUtils.getShanghaiTimeZone().getID());
                    if (flightCalendarEvent.getEnd() == 0) {
                        endTime.setMillis(flightCalendarEvent.getStart());
                    } else {
                        endTime.setMillis(flightCalendarEvent.getEnd());
                    }
                    if (!TextUtils.isEmpty(flightCalendarEvent.getEndAirportZone())) {
                        endTime.setAirportZone(flightCalendarEvent.getEndAirportZone());
                    }
                    contentValues.put("calendar_id", Integer.valueOf(calendarId));
                    contentValues.put("eventTimezone", startTime.getTimeZone().getID());
                    contentValues.put("eventEndTimezone", endTime.getTimeZone().getID());
                    contentValues.put("title", flightCalendarEvent.getTitle());
                    contentValues.put("allDay", Integer.valueOf(flightCalendarEvent.getAllDay()));
                    contentValues.put("hasAlarm", (Integer) 0);
                    contentValues.put("dtstart", Long.valueOf(startTime.getMillis()));
                    contentValues.put("rrule", (String) null);
                    contentValues.put("duration", (String) null);
                    contentValues.put("dtend", Long.valueOf(endTime.getMillis()));
                    contentValues.put("description", flightCalendarEvent.getDes());
                    contentValues.put("eventLocation", (String) null);
                    contentValues.put("availability", (Integer) 0);
                    contentValues.put("hasAttendeeData", (Integer) 1);
                    contentValues.put("accessLevel", (Integer) 0);
                    contentValues.put("eventStatus", (Integer) 1);
                    contentValues.put("sync_data8", Long.valueOf(System.currentTimeMillis()));
                    contentValues.put("sync_data9", flightCalendarEvent.getId() + "");
                    contentValues.put("sync_data10", flightCalendarEvent.getType());
                    arrayList.add(ContentProviderOperation.newInsert(this.eventsUri).withValues(contentValues).build());
                    // Returns so an update is not also appended for a row that does not exist yet.
                    return;
                }
            } catch (Exception e) {
                // On a query error, as when the cursor is null or a keyed row already exists,
                // control falls through to the update below.
                JoviLog.error("FlightModule--FlightCalendarManager", "updateEvent exception");
            } finally {
                CursorUtils.close(cursor);
            }
        }
        // The update rewrites only times, zones, title, description and the sync_data8 timestamp.
        // calendar_id and the key columns stay as they are, and if no row matches the key, nothing
        // changes.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(this.eventsUri);
        String[] selectionArgs = {flightCalendarEvent.getId() + "", flightCalendarEvent.getType(), calendarId + ""};
        ContentValues contentValues = new ContentValues();
        ZonedTime startTime = new ZonedTime(TimeUtils.getShanghaiTimeZone().getID());
        startTime.setMillis(flightCalendarEvent.getStart());
        if (!TextUtils.isEmpty(flightCalendarEvent.getStartAirportZone())) {
            startTime.setAirportZone(flightCalendarEvent.getStartAirportZone());
        }
        ZonedTime endTime = new ZonedTime(TimeUtils.getShanghaiTimeZone().getID());
        // Same zero-end rule as the insert path: an end of 0 becomes the start time.
        if (flightCalendarEvent.getEnd() == 0) {
            endTime.setMillis(flightCalendarEvent.getStart());
        } else {
            endTime.setMillis(flightCalendarEvent.getEnd());
        }
        if (!TextUtils.isEmpty(flightCalendarEvent.getEndAirportZone())) {
            endTime.setAirportZone(flightCalendarEvent.getEndAirportZone());
        }
        contentValues.put("eventTimezone", startTime.getTimeZone().getID());
        contentValues.put("eventEndTimezone", endTime.getTimeZone().getID());
        contentValues.put("title", flightCalendarEvent.getTitle());
        contentValues.put("dtstart", Long.valueOf(startTime.getMillis()));
        contentValues.put("dtend", Long.valueOf(endTime.getMillis()));
        contentValues.put("description", flightCalendarEvent.getDes());
        contentValues.put("sync_data8", Long.valueOf(System.currentTimeMillis()));
        builder.withSelection("sync_data9=? AND sync_data10=? AND calendar_id=?", selectionArgs);
        builder.withValues(contentValues);
        arrayList.add(builder.build());
    }

    /**
     * Immediately, outside any batch, deletes events that start on the same local day as this
     * event, have the flight number in their title and list one fixed package in their mutators
     * column. A start of 0 or an empty flight number ends it early, and delete exceptions are
     * logged and dropped.
     */
    public void deleteObsoleteEvent(@NonNull FlightCalendarEvent flightCalendarEvent) {
        JoviLog.debug("FlightModule--FlightCalendarManager", "deleteObsoleteEvent eventId : " + flightCalendarEvent.getId());
        long start = flightCalendarEvent.getStart();
        String flightNo = flightCalendarEvent.getFlightNo();
        if (start == 0 || flightNo.isEmpty()) {
            JoviLog.debug("FlightModule--FlightCalendarManager", "deleteObsoleteEvent noti: startTime is zero or flightNumber is empty");
            return;
        }
        // Bounds of the day the flight starts on
        Calendar dayStart = Calendar.getInstance();
        dayStart.setTimeInMillis(start);
        // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, and milliseconds keep
        // their value. Example: a start at 14:30:05.250 local time gives a range from 00:00:00.250
        // to 23:59:59.250 that day.
        dayStart.set(11, 0);
        dayStart.set(12, 0);
        dayStart.set(13, 0);
        Calendar dayEnd = Calendar.getInstance();
        dayEnd.setTimeInMillis(start);
        dayEnd.set(11, 23);
        dayEnd.set(12, 59);
        dayEnd.set(13, 59);
        try {
            // LIKE with % on both sides matches the flight number anywhere in the title, and both
            // dtstart bounds are inclusive.
            this.resolver.delete(CalendarContract.Events.CONTENT_URI, "title LIKE ? AND dtstart>=? AND dtstart<=? AND mutators IN(?)", new String[]{"%" + flightNo + "%", dayStart.getTimeInMillis() + "", dayEnd.getTimeInMillis() + "", "com.norsabex.android.msky.app"});
        } catch (Exception e) {
            JoviLog.errorWithThrowable("FlightModule--FlightCalendarManager", "deleteObsoleteEvent Exception: ", e);
        }
    }

    /**
     * For each flight card with operateType 0 or -1, deletes the local account's copy of that
     * flight when more than one non-deleted event on that day has the flight number in its title.
     * Nothing happens when there are no cards or the local account calendar is not found exactly
     * once.
     */
    public void filterRepeatTravelEvent() {
        List<ICardBean> flightCardBeans = FlightUtils.getFlightCardBeans();
        if (flightCardBeans == null || flightCardBeans.size() <= 0) {
            JoviLog.debug("FlightModule--FlightCalendarManager", "no travel card!");
            return;
        }
        Cursor cursor = null;
        int calendarId;
        try {
            cursor = this.resolver.query(CalendarContract.Calendars.CONTENT_URI, calendarProjection, "account_name=? AND account_type=?", accountArgs, null);
            if (cursor == null || cursor.getCount() != 1) {
                JoviLog.debug("FlightModule--FlightCalendarManager", "Assistant account not exit!");
                return;
            }
            cursor.moveToFirst();
            calendarId = cursor.getInt(0);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("FlightModule--FlightCalendarManager", "filterRepeatTravelEvent Exception: ", e);
            return;
        } finally {
            // The cursor is closed here directly, with its own catch, rather than through
            // CursorUtils.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    JoviLog.errorWithThrowable("FlightModule--FlightCalendarManager", "filterRepeatTravelEvent Exception: ", e2);
                }
            }
        }
        for (ICardBean iCardBean : flightCardBeans) {
            // Each card's serializable info is cast to FlightTicket; the loop expects every card
            // from FlightUtils to carry one.
            FlightTicket flightTicket = (FlightTicket) iCardBean.getCardInfoSerializable();
            if (flightTicket.operateType == 0 || flightTicket.operateType == -1) {
                String flightNumber = flightTicket.flightNumber;
                JoviLog.debug("FlightModule--FlightCalendarManager", "repeat flight event delete!  " + flightNumber);
                long ticketPlanStartTimeMillis = flightTicket.getTicketPlanStartTimeMillis();
                Calendar dayStart = Calendar.getInstance();
                dayStart.setTimeInMillis(ticketPlanStartTimeMillis);
                dayStart.set(11, 0);
                dayStart.set(12, 0);
                dayStart.set(13, 0);
                Calendar dayEnd = Calendar.getInstance();
                dayEnd.setTimeInMillis(ticketPlanStartTimeMillis);
                dayEnd.set(11, 23);
                dayEnd.set(12, 59);
                dayEnd.set(13, 59);
                String[] titleArgs = {"%" + flightNumber + "%", dayStart.getTimeInMillis() + "", dayEnd.getTimeInMillis() + ""};
                Cursor titleCursor = null;
                Cursor assistantCursor = null;
                try {
                    // Key for the local account's copy of this ticket: ticket id as text, the type
                    // tag travel_flight and the calendar id.
                    String[] syncArgs = {flightTicket.ticketId + "", "travel_flight", calendarId + ""};
                    JoviLog.debug("FlightModule--FlightCalendarManager", "flightTicket.ticketId : " + flightTicket.ticketId);
                    // Counts non-deleted events in every calendar on the ticket's planned day
                    // whose title contains the flight number; the local copy itself is among them
                    // if present.
                    titleCursor = this.resolver.query(CalendarContract.Events.CONTENT_URI, null, "title LIKE ? AND deleted<>1 AND dtstart>=? AND dtstart<=?", titleArgs, null);
                    assistantCursor = this.resolver.query(CalendarContract.Events.CONTENT_URI, null, "sync_data9=? AND sync_data10=? AND deleted<>1 AND calendar_id=?", syncArgs, null);
                    // The flight is in the calendar more than once and the assistant's own copy exists: drop the assistant's copy
                    if (titleCursor != null && titleCursor.getCount() > 1 && assistantCursor != null && assistantCursor.getCount() > 0) {
                        JoviLog.debug("FlightModule--FlightCalendarManager", "exitCursor.getCount() : " + titleCursor.getCount() + "---assistntFlightCursor.getCount() : " + assistantCursor.getCount());
                        // Example: two title matches plus one keyed row delete the keyed row,
                        // leaving one event; a single title match deletes nothing. The delete
                        // count is only logged.
                        JoviLog.debug("FlightModule--FlightCalendarManager", "repeat flight event delete count : " + this.resolver.delete(CalendarContract.Events.CONTENT_URI, "sync_data9=? AND sync_data10=? AND deleted<>1 AND calendar_id=?", syncArgs));
                    }
                } catch (Exception e4) {
                    JoviLog.errorWithThrowable("FlightModule--FlightCalendarManager", "filterRepeatTravelEvent Exception: ", e4);
                } finally {
                    // Each cursor is closed separately, so a failure in the second query still
                    // releases the first.
                    if (titleCursor != null) {
                        titleCursor.close();
                    }
                    if (assistantCursor != null) {
                        assistantCursor.close();
                    }
                }
            }
        }
    }

    /**
     * Entry point for callers: queues the event for an EventTask on the handler thread and returns
     * at once; a null event is logged and dropped.
     */
    public void postEvent(FlightCalendarEvent flightCalendarEvent) {
        if (flightCalendarEvent == null) {
            JoviLog.warn("FlightModule--FlightCalendarManager", "event is null");
        } else {
            this.handler.post(new EventTask(flightCalendarEvent));
        }
    }

    /**
     * Looks for any event in any calendar, with no filter on the deleted column, whose title
     * contains flightNumber and whose dtstart falls on the local day of startMillis. Query errors
     * count as no match, so callers go on to insert or update.
     */
    public boolean hasRepeatFlightEvent(String flightNumber, long startMillis) {
        Calendar dayStart = Calendar.getInstance();
        dayStart.setTimeInMillis(startMillis);
        dayStart.set(11, 0);
        dayStart.set(12, 0);
        dayStart.set(13, 0);
        Calendar dayEnd = Calendar.getInstance();
        dayEnd.setTimeInMillis(startMillis);
        dayEnd.set(11, 23);
        dayEnd.set(12, 59);
        dayEnd.set(13, 59);
        Cursor cursor = null;
        try {
            JoviLog.debug("FlightModule--FlightCalendarManager", "flightNumber : " + flightNumber + "start.getTimeInMillis() : " + dayStart.getTimeInMillis() + "end.getTimeInMillis() : " + dayEnd.getTimeInMillis());
            String[] selectionArgs = {"%" + flightNumber + "%", dayStart.getTimeInMillis() + "", dayEnd.getTimeInMillis() + ""};
            cursor = this.resolver.query(CalendarContract.Events.CONTENT_URI, null, "title LIKE ? AND dtstart>=? AND dtstart<=?", selectionArgs, null);
            // Example: flightNumber AB123 matches any title containing AB123 whose start falls
            // between that day's 00:00:00 and 23:59:59.
            if (cursor != null && cursor.getCount() > 0) {
                JoviLog.debug("FlightModule--FlightCalendarManager", "hasRepeatFlightEvent: exitCursor found");
                return true;
            }
            return false;
        } catch (Exception e) {
            JoviLog.errorWithThrowable("FlightModule--FlightCalendarManager", "hasRepeatFlightEvent Exception: ", e);
            return false;
        } finally {
            CursorUtils.close(cursor);
        }
    }
}
