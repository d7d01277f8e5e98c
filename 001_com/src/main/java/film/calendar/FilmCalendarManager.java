/*
 * Writes film events into the system calendar through the CalendarContract provider.
 * handleEventData wraps a CalendarEvent in an EventTask and posts it as an IO task. The task finds
 * the single calendar owned by the account in ACCOUNT_ARGS, builds an insert, update or delete by
 * the event's mode, and applies it as a batch. Each operation finds its row by film id in
 * sync_data9, type key in sync_data10 and the calendar id. After a successful insert the film id
 * is stored in the default shared preferences, and later inserts whose film id is not above it are
 * skipped.
 */
package film.calendar;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.film.FilmApplication;
import com.vivo.assistant.film.business.FilmTimeZone;

import java.util.ArrayList;

import app.util3.Logger;
import app.service2.SdkServiceRegistry;
import timepicker.DateTimeHolder;

public class FilmCalendarManager {
    /**
     * Column order matters: EventTask reads the calendar id with getInt(0), so _id must stay
     * first.
     */
    public static final String[] CALENDAR_PROJECTION = {"_id", "calendar_displayName", "ownerAccount", "calendar_color"};
    /**
     * Serves both as the selection arguments for account_name and account_type in the calendar
     * query and as the account parameters on eventsUri, so the two always name the same account.
     */
    public static final String[] ACCOUNT_ARGS = {"Assistant", "LOCAL"};
    public static final String[] EVENT_PROJECTION = {"_id", "title", "calendar_id", "description", "dtstart", "dtend", "sync_data9", "sync_data10"};
    public static FilmCalendarManager instance;
    public Uri eventsUri;
    public Context context = null;
    public ContentResolver contentResolver = null;
    public SharedPreferences preferences;

    /**
     * Creates the instance under the class lock on first use, and on every call reruns initialize
     * while any of context, resolver or preferences is still null.
     */
    public static FilmCalendarManager getInstance() {
        if (instance == null) {
            synchronized (FilmCalendarManager.class) {
                if (instance == null) {
                    instance = new FilmCalendarManager();
                }
            }
        }
        if (!instance.isReady()) {
            instance.initialize();
        }
        return instance;
    }

    public void initialize() {
        // The sync-adapter flag, together with account_name and account_type, lets this URI write
        // the sync_data columns, which the calendar provider reserves for sync adapters; inserts
        // and updates go through it.
        this.eventsUri = CalendarContract.Events.CONTENT_URI.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").appendQueryParameter("account_name", ACCOUNT_ARGS[0]).appendQueryParameter("account_type", ACCOUNT_ARGS[1]).build();
        this.context = FilmApplication.getAppContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.contentResolver = this.context.getContentResolver();
    }

    public final boolean isReady() {
        // eventsUri is not checked here; initialize sets it in the same call as the three fields.
        return (this.context == null || this.contentResolver == null || this.preferences == null) ? false : true;
    }

    /**
     * Returns at once: the query and the batch run later on the IO thread, so callers get no
     * result or error back.
     */
    public void handleEventData(CalendarEvent calendarEvent) {
        Logger.debug("FilmCalendarManager", "handleEventData : " + calendarEvent.getMode());
        Logger.info("FilmCalendarManager", "handleEventData handleMessage : " + calendarEvent.getTitle() + "  " + calendarEvent.getDescription() + "  " + calendarEvent.getStartMillis() + "  " + calendarEvent.getEndMillis());
        final EventTask eventTask = new EventTask(calendarEvent);
        SdkServiceRegistry.getService(IThread.class).postIoTask(eventTask);
    }

    public class EventTask implements Runnable {
        public CalendarEvent mEvent;

        public EventTask(CalendarEvent calendarEvent) {
            this.mEvent = calendarEvent;
        }

        @Override
        public void run() {
            if (this.mEvent == null) {
                return;
            }
            ArrayList<ContentProviderOperation> arrayList = new ArrayList<>();
            Logger.info("FilmCalendarManager", "EventTask handleMessage : " + this.mEvent.getTitle() + "  " + this.mEvent.getDescription() + "  " + this.mEvent.getStartMillis() + "  " + this.mEvent.getEndMillis() + ",mEvent.getMode() = " + this.mEvent.getMode());
            Cursor cursor = null;
            int calendarId;
            try {
                cursor = FilmCalendarManager.this.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, FilmCalendarManager.CALENDAR_PROJECTION, "account_name=? AND account_type=?", FilmCalendarManager.ACCOUNT_ARGS, null);
                // Needs exactly one calendar for the account; none, or more than one, ends the
                // task with nothing written.
                if (cursor == null || cursor.getCount() != 1) {
                    Logger.debug("FilmCalendarManager", "Assistant account not exit!");
                    return;
                }
                cursor.moveToFirst();
                calendarId = cursor.getInt(0);
            } catch (Exception e2) {
                Logger.errorWithThrowable("FilmCalendarManager", "run Exception:", e2);
                return;
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e3) {
                        Logger.errorWithThrowable("FilmCalendarManager", "run Exception:", e3);
                    }
                }
            }
            // Modes other than 0, 1 and 2 add no operation, and buildInsertOp adds none when it
            // finds a duplicate, so the batch can be empty.
            int mode = this.mEvent.getMode();
            if (mode == 0) {
                FilmCalendarManager.this.buildInsertOp(arrayList, this.mEvent, calendarId);
            } else if (mode == 1) {
                FilmCalendarManager.this.buildDeleteOp(arrayList, this.mEvent, calendarId);
            } else if (mode == 2) {
                FilmCalendarManager.this.buildUpdateOp(arrayList, this.mEvent, calendarId);
            }
            try {
                ContentProviderResult[] applyBatch = FilmCalendarManager.this.contentResolver.applyBatch("com.android.calendar", arrayList);
                // The film id is stored only for a mode 0 batch whose first result carries a URI,
                // meaning a row was inserted; an empty batch from a skipped insert stores nothing.
                if (this.mEvent.getMode() == 0 && applyBatch != null && applyBatch.length > 0 && applyBatch[0].uri != null) {
                    SharedPreferences.Editor edit = FilmCalendarManager.this.preferences.edit();
                    edit.putInt("event_film_id", this.mEvent.getFilmId());
                    edit.commit();
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Adds an insert unless the event already exists or its film id is not newer than the last
     * stored one; either check returns before anything is added.
     */
    public final void buildInsertOp(ArrayList<ContentProviderOperation> arrayList, CalendarEvent calendarEvent, int calendarId) {
        Logger.debug("FilmCalendarManager", "insertEvent eventId : " + calendarEvent.getFilmId());
        ContentValues contentValues = new ContentValues();
        Cursor cursor = null;
        try {
            // events are matched by film id (sync_data9), type key (sync_data10) and calendar
            String typeKey = calendarEvent.getTypeKey();
            cursor = this.contentResolver.query(this.eventsUri, EVENT_PROJECTION, "sync_data9=? AND sync_data10=? AND calendar_id=?", new String[]{"" + calendarEvent.getFilmId(), typeKey, "" + calendarId}, null);
            // Any matching row means this film and type key are already in this calendar, so no
            // insert is added.
            if (cursor != null && cursor.getCount() > 0) {
                Logger.debug("FilmCalendarManager", "same number in the DB: " + cursor.getCount());
                return;
            }
            SharedPreferences sharedPreferences = this.preferences;
            if (sharedPreferences != null) {
                int lastFilmId = sharedPreferences.getInt("event_film_id", -1);
                Logger.debug("FilmCalendarManager", "eventId : " + lastFilmId);
                // Film ids must rise: with 42 stored, an event for 40 or 42 is dropped while 43 is
                // inserted; with nothing stored, the default of -1 lets any id of 0 or more
                // through.
                if (calendarEvent.getFilmId() <= lastFilmId) {
                    Logger.error("FilmCalendarManager", "this eventId has been insert before!");
                    return;
                }
            }
        } catch (Exception e) {
            // A failure in either check is only logged, and the insert is still built below.
            Logger.errorWithThrowable("FilmCalendarManager", "insertEvent Exception:", e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    Logger.errorWithThrowable("FilmCalendarManager", "insertEvent Exception:", e2);
                }
            }
        }
        // Both times are set on holders in the zone from FilmTimeZone; that zone's ID becomes the
        // start and end time zone, and dtstart and dtend are read back from the holders.
        DateTimeHolder dateTimeHolder = new DateTimeHolder(FilmTimeZone.getShanghaiTimeZone().getID());
        Logger.info("FilmCalendarManager", "1 event.getStart() =" + calendarEvent.getStartMillis());
        dateTimeHolder.setMillis(calendarEvent.getStartMillis());
        DateTimeHolder dateTimeHolder2 = new DateTimeHolder(FilmTimeZone.getShanghaiTimeZone().getID());
        dateTimeHolder2.setMillis(calendarEvent.getEndMillis());
        contentValues.put("calendar_id", Integer.valueOf(calendarId));
        contentValues.put("eventTimezone", dateTimeHolder.getTimeZone().getID());
        contentValues.put("eventEndTimezone", dateTimeHolder2.getTimeZone().getID());
        contentValues.put("title", calendarEvent.getTitle());
        contentValues.put("allDay", Integer.valueOf(calendarEvent.getAllDay()));
        // The event has no alarm, no recurrence rule and no duration, so its end comes only from
        // dtend.
        contentValues.put("hasAlarm", (Integer) 0);
        contentValues.put("dtstart", Long.valueOf(dateTimeHolder.getMillis()));
        contentValues.put("rrule", (String) null);
        contentValues.put("duration", (String) null);
        contentValues.put("dtend", Long.valueOf(dateTimeHolder2.getMillis()));
        contentValues.put("description", calendarEvent.getDescription());
        contentValues.put("eventLocation", (String) null);
        contentValues.put("availability", (Integer) 0);
        contentValues.put("hasAttendeeData", (Integer) 1);
        contentValues.put("accessLevel", (Integer) 0);
        contentValues.put("eventStatus", (Integer) 1);
        // sync_data9 and sync_data10 are the keys that the update and delete selections match;
        // sync_data8 records when the row was written.
        contentValues.put("sync_data9", "" + calendarEvent.getFilmId());
        String typeKey2 = calendarEvent.getTypeKey();
        contentValues.put("sync_data8", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("sync_data10", typeKey2);
        arrayList.add(ContentProviderOperation.newInsert(this.eventsUri).withValues(contentValues).build());
    }

    public final void buildUpdateOp(ArrayList<ContentProviderOperation> arrayList, CalendarEvent calendarEvent, int calendarId) {
        Logger.debug("FilmCalendarManager", "updateEvent eventId : " + calendarEvent.getFilmId());
        ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(this.eventsUri);
        // The order must follow the selection below: film id, type key, calendar id.
        String[] strArr = {"" + calendarEvent.getFilmId(), calendarEvent.getTypeKey(), "" + calendarId};
        ContentValues contentValues = new ContentValues();
        DateTimeHolder dateTimeHolder = new DateTimeHolder(FilmTimeZone.getShanghaiTimeZone().getID());
        dateTimeHolder.setMillis(calendarEvent.getStartMillis());
        DateTimeHolder dateTimeHolder2 = new DateTimeHolder(FilmTimeZone.getShanghaiTimeZone().getID());
        dateTimeHolder2.setMillis(calendarEvent.getEndMillis());
        contentValues.put("eventTimezone", dateTimeHolder.getTimeZone().getID());
        contentValues.put("eventEndTimezone", dateTimeHolder2.getTimeZone().getID());
        contentValues.put("title", calendarEvent.getTitle());
        contentValues.put("dtstart", Long.valueOf(dateTimeHolder.getMillis()));
        contentValues.put("dtend", Long.valueOf(dateTimeHolder2.getMillis()));
        contentValues.put("description", calendarEvent.getDescription());
        // Only the times, zones, title, description and write time change; the calendar, flags and
        // keys stay as inserted. If no row matches, the update changes nothing.
        contentValues.put("sync_data8", Long.valueOf(System.currentTimeMillis()));
        newUpdate.withSelection("sync_data9=? AND sync_data10=? AND calendar_id=?", strArr);
        newUpdate.withValues(contentValues);
        arrayList.add(newUpdate.build());
    }

    public final void buildDeleteOp(ArrayList<ContentProviderOperation> arrayList, CalendarEvent calendarEvent, int calendarId) {
        Logger.debug("FilmCalendarManager", "deleteEvent eventId : " + calendarEvent.getFilmId());
        // Removes every row matching the same film id, type key and calendar selection that update
        // uses.
        ContentProviderOperation.Builder newDelete = ContentProviderOperation.newDelete(CalendarContract.Events.CONTENT_URI);
        newDelete.withSelection("sync_data9=? AND sync_data10=? AND calendar_id=?", new String[]{"" + calendarEvent.getFilmId(), calendarEvent.getTypeKey(), "" + calendarId});
        arrayList.add(newDelete.build());
    }
}
