/*
 * Reads and writes train ticket rows in the travel ticket table through the app's ContentResolver,
 * converting between Cursor rows, ContentValues and TrainTicket objects. parseTicket and
 * toContentValues form the two halves of that mapping and must name the same columns, and every
 * query here that returns TrainTicket objects builds them with parseTicket. insertTrainTicket is
 * the upsert path: it builds a duplicate-key selection, fetches matching row ids and order numbers
 * with queryTicketsIdAndOrderNumber, checks them with checkResultsMatch, and then either rewrites
 * the matches through updateTicketInfo or inserts a new row. The remaining methods look tickets up
 * by id, order id, trip, free selection or time window, and mark rows as notified or refunded by
 * updating single columns. Methods that touch the table run their provider calls inside try blocks
 * that log exceptions and fall back to an empty list, null, false or -1, or simply return.
 */
package train;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.vbs.beans.scene.train.StationInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import app.calendar2.CalendarUtil;
import log.AppLog;
import app.log3.TimeUtils;
import app.provider.TravelTicketTable;
import app.brilaro.CursorUtils;
import app.service2.SdkServiceRegistry;
import app.timing.TimeState;
import app.timing.TicketRecord;
import app.train.ticket.TrainTicketHelper;
import data.LocationInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Holds no fields, and every method is static; the only state shared between calls is the provider
 * table itself and the class monitor that insertTrainTicket locks.
 */
public class TrainTicketDao {
    /**
     * Decides whether the rows found by insertTrainTicket's duplicate query really belong to the
     * incoming ticket. An empty order number on either side acts as a wildcard, so only two
     * non-empty, different order numbers reject the set. Example: rows with order numbers "A" and
     * "" against a ticket with "A" give true; a ticket with "" gives true; a row with "A" against
     * a ticket with "B" gives false at once, without looking at later rows.
     */
    public static boolean checkResultsMatch(List<TicketRecord> results, TrainTicket ticket) {
        if (results != null && !results.isEmpty()) {
            for (TicketRecord result : results) {
                // The negated OR is false, and so passes, whenever either order number is empty or
                // the two are equal; only a pair of non-empty, unequal values reaches the early
                // return.
                if (!(TextUtils.isEmpty(result.orderNumber) || TextUtils.isEmpty(ticket.orderNumber) || TextUtils.equals(result.orderNumber, ticket.orderNumber))) {
                    AppLog.debug("TrainModule--TrainTicketDao", "checkQueryResultsIfExist,orderNumber is not same:" + result.orderNumber + " -- " + ticket.orderNumber);
                    return false;
                }
            }
            // Every row either matched or carried no comparable order number, so the whole set
            // counts as the same ticket.
            return true;
        }
        // An empty or null list returns false, which insertTrainTicket reads as "no existing row"
        // and answers with an insert.
        AppLog.debug("TrainModule--TrainTicketDao", "checkQueryResultsIfExist,result is null or empty,return false");
        return false;
    }

    /**
     * Removes the row whose _id equals rowId through the provider, with no check of the deleted
     * flag, so it acts on soft-deleted rows too. A missing context or a provider exception only
     * logs; the caller gets no result either way.
     */
    public static void deleteTicketById(String rowId) {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            AppLog.debug("TrainModule--TrainTicketDao", "deleteTicketById, context is null");
            return;
        }
        ContentResolver preference = context.getContentResolver();
        try {
            // The id goes in as a bound selection argument rather than being concatenated, and the
            // number of rows removed is only written to the log.
            AppLog.debug("TrainModule--TrainTicketDao", "deleteTicketById,id = " + rowId + ",count = " + preference.delete(TravelTicketTable.CONTENT_URI, "_id=?", new String[]{rowId}));
        } catch (Exception e) {
            AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "deleteTicketById,error:", e);
        }
    }

    /**
     * Builds a TrainTicket from the row the cursor currently points at; it never moves the cursor,
     * so callers must position it first. A null cursor still yields a new, empty TrainTicket
     * rather than null. Besides copying columns, it derives calendar fields from the timestamps
     * and fills the end city name and start coordinates from the station names when those columns
     * are empty.
     */
    public static TrainTicket parseTicket(Cursor cursor) {
        TrainTicket mTravelCard = new TrainTicket();
        if (cursor != null) {
            // Each column name read here must match the key that toContentValues writes, or the
            // field silently round-trips as empty or zero.
            mTravelCard.ticketId = CursorUtils.getIntColumn(cursor, "_id");
            mTravelCard.ticketType = CursorUtils.getIntColumn(cursor, "ticket_type");
            mTravelCard.startTime = CursorUtils.getLongColumn(cursor, "start_time");
            mTravelCard.endTime = CursorUtils.getLongColumn(cursor, "end_time");
            mTravelCard.remindTime = CursorUtils.getLongColumn(cursor, "remind_time");
            mTravelCard.readyStartTime = CursorUtils.getLongColumn(cursor, "ready_start_time");
            mTravelCard.readyEndTime = CursorUtils.getLongColumn(cursor, "ready_end_time");
            mTravelCard.tripNumber = CursorUtils.getStringColumn(cursor, "trip_number");
            mTravelCard.seatNumber = CursorUtils.getStringColumn(cursor, "seat_number");
            mTravelCard.passengerName = CursorUtils.getStringColumn(cursor, "passenger_name");
            mTravelCard.endCityLatitude = CursorUtils.getStringColumn(cursor, "end_city_la");
            mTravelCard.endCityLongitude = CursorUtils.getStringColumn(cursor, "end_city_lo");
            mTravelCard.startCityLatitude = CursorUtils.getStringColumn(cursor, "start_city_la");
            mTravelCard.startCityLongitude = CursorUtils.getStringColumn(cursor, "start_city_lo");
            mTravelCard.endCity = CursorUtils.getStringColumn(cursor, "end_city");
            mTravelCard.startCity = CursorUtils.getStringColumn(cursor, "start_city");
            mTravelCard.ticketNumber = CursorUtils.getStringColumn(cursor, "ticket_number");
            mTravelCard.orderNumber = CursorUtils.getStringColumn(cursor, "order_number");
            mTravelCard.orderId = CursorUtils.getStringColumn(cursor, "order_id");
            mTravelCard.orderTicketSequence = CursorUtils.getStringColumn(cursor, "order_ticket_sequence");
            mTravelCard.orderChangeType = CursorUtils.getIntColumn(cursor, "order_change_type");
            mTravelCard.buyerName = CursorUtils.getStringColumn(cursor, "buyer_name");
            mTravelCard.changeTicket = CursorUtils.getIntColumn(cursor, "ticket_changed");
            mTravelCard.operateType = CursorUtils.getIntColumn(cursor, "operate_type");
            mTravelCard.travelStatus = CursorUtils.getIntColumn(cursor, "travel_status");
            mTravelCard.endCity_time_zone = CursorUtils.getStringColumn(cursor, "end_city_time_zone");
            mTravelCard.trip_date = CursorUtils.getStringColumn(cursor, "trip_date");
            mTravelCard.flyTime = CursorUtils.getStringColumn(cursor, "fly_time");
            mTravelCard.startCity_time_zone = CursorUtils.getStringColumn(cursor, "start_city_time_zone");
            mTravelCard.realStartTime = CursorUtils.getLongColumn(cursor, "real_start_time");
            mTravelCard.realEndTime = CursorUtils.getLongColumn(cursor, "real_end_time");
            mTravelCard.dataSource = CursorUtils.getStringColumn(cursor, "data_source");
            mTravelCard.dataSourceCp = CursorUtils.getStringColumn(cursor, "data_source_cp");
            mTravelCard.refundTicket = CursorUtils.getIntColumn(cursor, "refund_ticket");
            mTravelCard.removeCardTime = CursorUtils.getLongColumn(cursor, "remove_card_time");
            mTravelCard.createCardTime = CursorUtils.getLongColumn(cursor, "create_card_time");
            mTravelCard.changeCardTime = CursorUtils.getLongColumn(cursor, "change_card_time");
            mTravelCard.isNetAvailableWhenCreate = CursorUtils.getIntColumn(cursor, "card_create_net_ok");
            mTravelCard.trainStartCity = CursorUtils.getStringColumn(cursor, "train_start_city");
            mTravelCard.trainEndCity = CursorUtils.getStringColumn(cursor, "train_end_city");
            mTravelCard.ticketSource = CursorUtils.getIntColumn(cursor, "ticket_source");
            // Only a stored 1 reads as deleted; 0, or any other integer in that column, gives
            // false, matching the 1/0 that toContentValues writes.
            mTravelCard.deleted = CursorUtils.getIntColumn(cursor, "deleted") == 1;
            mTravelCard.gate = CursorUtils.getStringColumn(cursor, "gate");
            // The calendar breakdown sits in its own try so a bad time zone or timestamp does not
            // lose the rest of the row. The start and end parts share this try, so a failure while
            // handling the start time also leaves every end field unset.
            try {
                // TimeZone.getTimeZone throws on a null ID and falls back to GMT for an unknown
                // one, so a row with no start zone goes straight to the catch below.
                Calendar startToDetail = Calendar.getInstance(TimeZone.getTimeZone(mTravelCard.startCity_time_zone));
                startToDetail.setTimeInMillis(mTravelCard.startTime);
                // The numeric Calendar fields are YEAR (1), MONTH (2, zero-based, hence the +1),
                // DAY_OF_MONTH (5), HOUR_OF_DAY (11) and MINUTE (12). Example: startTime 0 in zone
                // "GMT" gives year 1970, month 1, day 1, hour 0, minute 0.
                mTravelCard.startYear = startToDetail.get(1);
                mTravelCard.startMonth = startToDetail.get(2) + 1;
                mTravelCard.startDayOfMonth = startToDetail.get(5);
                mTravelCard.startHour = startToDetail.get(11);
                mTravelCard.startMinute = startToDetail.get(12);
                // An endTime of 0 is treated as "no arrival time", and the end fields keep
                // whatever defaults TrainTicket gives them.
                if (mTravelCard.endTime != 0) {
                    Calendar endToDetail = Calendar.getInstance(TimeZone.getTimeZone(mTravelCard.endCity_time_zone));
                    endToDetail.setTimeInMillis(mTravelCard.endTime);
                    mTravelCard.endYear = endToDetail.get(1);
                    mTravelCard.endMonth = endToDetail.get(2) + 1;
                    mTravelCard.endDayOfMonth = endToDetail.get(5);
                    mTravelCard.endHour = endToDetail.get(11);
                    mTravelCard.endMinute = endToDetail.get(12);
                }
            } catch (Exception e) {
                // After this log the start fields may be partly filled and the end fields
                // untouched; parsing carries on with the columns below.
                AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "fromCursor,Exception:", e);
            }
            // When no destination city name is stored, one is looked up from the end station name.
            // It is kept only if the lookup returns a non-empty name, so an unknown station leaves
            // trainEndCity empty. This and the step below run outside the try above, so an
            // exception from the lookup reaches the caller.
            if (TextUtils.isEmpty(mTravelCard.trainEndCity) && !TextUtils.isEmpty(mTravelCard.endCity)) {
                LocationInfo endCity = TrainTicketHelper.stationToCity(mTravelCard.endCity);
                if (!TextUtils.isEmpty(endCity.name)) {
                    mTravelCard.trainEndCity = endCity.name;
                }
            }
            // Missing start coordinates are replaced by the looked-up city's latitude and
            // longitude as text, and both are overwritten together even if only the latitude was
            // empty. These derived values exist only on the returned object, but they are
            // persisted if the same ticket is later passed to toContentValues.
            if (TextUtils.isEmpty(mTravelCard.startCityLatitude) && !TextUtils.isEmpty(mTravelCard.startCity)) {
                LocationInfo mLocationInfo = TrainTicketHelper.stationToCity(mTravelCard.startCity);
                mTravelCard.startCityLatitude = String.valueOf(mLocationInfo.latitude);
                mTravelCard.startCityLongitude = String.valueOf(mLocationInfo.longitude);
            }
            mTravelCard.isCityRemove = CursorUtils.getIntColumn(cursor, "city_recommend_remove");
            mTravelCard.finalStation = CursorUtils.getStringColumn(cursor, "train_final_station");
            // The station list is stored as JSON and read back as List<StationInfo>. This must
            // stay in step with toJson in toContentValues.
            mTravelCard.allStation = (ArrayList) GsonTool.fromJsonType(CursorUtils.getStringColumn(cursor, "train_all_station"), new TypeToken<List<StationInfo>>() {
            }.getType());
            // The remaining columns are plain copies; none of them is validated or derived.
            mTravelCard.countryCode = CursorUtils.getStringColumn(cursor, "country_code");
            mTravelCard.isChinaLand = CursorUtils.getIntColumn(cursor, "is_china_land");
            mTravelCard.startStationCode = CursorUtils.getStringColumn(cursor, "start_station_code");
            mTravelCard.endStationCode = CursorUtils.getStringColumn(cursor, "end_station_code");
            mTravelCard.taxiUrl = CursorUtils.getStringColumn(cursor, "tongcheng_taxi_url");
            mTravelCard.detailUrl = CursorUtils.getStringColumn(cursor, "tongcheng_detail_url");
            mTravelCard.tongchengAppOrderDetails = CursorUtils.getStringColumn(cursor, "column_name_tongcheng_app_detail_url");
            mTravelCard.offsetTime = CursorUtils.getIntColumn(cursor, "offset_time");
            mTravelCard.platform = CursorUtils.getStringColumn(cursor, "plat_form");
        }
        return mTravelCard;
    }

    /**
     * Returns tickets of type 1, 3 or 5 that share the card's exact start time and trip number,
     * ignoring start city and including soft-deleted rows, since isAddDeleted is false. A null
     * card returns null rather than an empty list, so callers must check for both.
     */
    public static List<TrainTicket> getOldTicketListForTrip(TrainTicket card) {
        if (card != null) {
            // String.valueOf turns a null trip number into the text null, which sqlEscapeString
            // then quotes, so such a card matches only rows holding that literal text;
            // insertTrainTicket instead uses IS NULL for the same case.
            String whereStr = "ticket_type IN (" + "1, 3, 5" + ")  AND start_time = " + card.startTime + " AND " + "trip_number" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(card.tripNumber));
            AppLog.debug("TrainModule--TrainTicketDao", "getOldTicketList,selection = " + whereStr);
            return queryTicketsBySelection(whereStr, false);
        }
        // Only reached for a null card; every non-null card gets the non-null list from
        // queryTicketsBySelection.
        return null;
    }

    /**
     * Returns every ticket of type 1, 3 or 5 whose ticket_source is 64, including soft-deleted
     * rows, because isAddDeleted is false; the log builds the same literal selection that is
     * passed to the query.
     */
    public static List<TrainTicket> getOldTicketList() {
        AppLog.debug("TrainModule--TrainTicketDao", new StringBuilder("getOldTicketList,selection = ").append("ticket_type IN (1, 3, 5) AND ticket_source = 64").toString());
        return queryTicketsBySelection("ticket_type IN (1, 3, 5) AND ticket_source = 64", false);
    }

    /**
     * True only when a row with this _id has start_notify = 1 and passes the filter added by
     * createDeletedFalse; updateTicketHasNotified sets that flag. Any exception during the query
     * is logged and gives false, so a failed lookup reads as "not yet notified".
     */
    public static boolean hasTicketNotified(int id) {
        ContentResolver resolver = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        Cursor cursor = null;
        boolean z = false;
        try {
            // The two placeholders are filled positionally by the selection arguments below: the
            // id first, then 1 for start_notify.
            String whereStr = TrainSqlSelection.createDeletedFalse("_id=? AND " + "start_notify" + "=?");
            AppLog.debug("TrainModule--TrainTicketDao", "hasTicketNotified,whereStr = " + whereStr + ",id = " + id);
            cursor = resolver.query(TravelTicketTable.CONTENT_URI, new String[]{"start_notify"}, whereStr, new String[]{String.valueOf(id), String.valueOf(1)}, null);
            if (cursor != null) {
                // Only the row count matters; the single projected column is never read.
                if (cursor.getCount() > 0) {
                    z = true;
                }
                try {
                    cursor.close();
                } catch (Exception e) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "hasTicketNotified,cursor close error:", e);
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "hasTicketNotified,error:", e);
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "hasTicketNotified,cursor close error:", e2);
                }
            }
        } catch (Throwable t) {
            // Errors that are not Exceptions still close the cursor here and are then rethrown to
            // the caller, unlike the Exception branch, which swallows them.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "hasTicketNotified,cursor close error:", e2);
                }
            }
            throw t;
        }
        return z;
    }

    /**
     * Inserts the card, or updates the matching rows when the same ticket is already stored, and
     * returns the affected row id. The result is -1 for a null card, for any caught error, or when
     * the provider returns no URI. When an existing row is reused, the returned id is that of the
     * first match, even if several rows were rewritten.
     */
    public static synchronized long insertTrainTicket(TrainTicket card) {
        long rowID = -1;
        // The static synchronized modifier and this block both lock TrainTicketDao.class (the
        // second is reentrant), so the query-then-insert sequence runs under that lock and two
        // callers inside one process cannot both miss an existing row and insert duplicates. Other
        // writers in this class, such as updateTicketInfo, take no lock.
        synchronized (TrainTicketDao.class) {
            ContentResolver resolver = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
            try {
                // A null card never reaches toContentValues, which reads its fields without a null
                // check.
                if (card == null) {
                    AppLog.debug("TrainModule--TrainTicketDao", "insertTrainTicket,ticket is null,return");
                    rowID = -1;
                } else {
                    // The duplicate key is ticket type 1, 3 or 5, exact start time, start city and
                    // trip number, among rows with deleted = 0. A null city or trip number is
                    // matched with IS NULL, since toContentValues stores it as SQL NULL.
                    String whereStr = new StringBuilder().append(new StringBuilder().append(new StringBuilder().append(new StringBuilder().append("ticket_type IN (").append("1, 3, 5").append(")").toString()).append(" AND ").append("start_time").append(" = ").append(card.startTime).toString()).append(" AND ").append("start_city").append(card.startCity == null ? " IS NULL" : "=" + DatabaseUtils.sqlEscapeString(String.valueOf(card.startCity))).toString()).append(" AND ").append("trip_number").append(card.tripNumber == null ? " IS NULL" : "=" + DatabaseUtils.sqlEscapeString(String.valueOf(card.tripNumber))).append(" AND deleted = 0").toString();
                    // When the card carries both an order id and a ticket sequence, the key is
                    // narrowed to that exact order entry, so two passengers on one order and train
                    // stay as separate rows. If either value is empty, the key falls back to
                    // train, time and city alone.
                    if (!(TextUtils.isEmpty(card.orderId) || TextUtils.isEmpty(card.orderTicketSequence))) {
                        whereStr = new StringBuilder().append(whereStr).append(" AND order_id").append("=").append(DatabaseUtils.sqlEscapeString(card.orderId)).toString();
                        whereStr = new StringBuilder().append(whereStr).append(" AND order_ticket_sequence").append("=").append(DatabaseUtils.sqlEscapeString(card.orderTicketSequence)).toString();
                    }
                    // Passing false leaves whereStr unchanged, because the deleted = 0 term is
                    // already in it. If this lookup fails it returns an empty list, and the code
                    // below then inserts a new row.
                    ArrayList<TicketRecord> idList = queryTicketsIdAndOrderNumber(whereStr, false);
                    boolean isExist = false;
                    if (idList.size() > 0) {
                        isExist = true;
                    }
                    // An order-number clash overrides the size check. Example: a stored row with
                    // order "A" and an incoming card with order "B" on the same train and time
                    // give isExist false, and a second row is inserted; an incoming card with an
                    // empty order number is treated as the same ticket and updates the row.
                    if (!checkResultsMatch(idList, card)) {
                        isExist = false;
                    }
                    AppLog.debug("TrainModule--TrainTicketDao", "insertTrainTicket,queryTicketStr = " + whereStr + ",size = " + idList.size() + ",isExist = " + isExist);
                    // The values carry every persisted column except _id and start_notify, so an
                    // update rewrites the whole ticket while keeping its id and its notified flag.
                    ContentValues values = toContentValues(card);
                    if (isExist) {
                        // The update reuses the duplicate-key selection, so every row it matches
                        // is rewritten with the same values, not just the first one.
                        updateTicketInfo(whereStr, values);
                        // Records come back in the provider's row order, so this is whichever
                        // matching row the cursor returned first.
                        rowID = ((TicketRecord) idList.get(0)).rowId;
                        AppLog.debug("TrainModule--TrainTicketDao", "insertTrainTicket,card has been updated rowId = " + rowID);
                    } else {
                        // A new row is added when nothing matched or when checkResultsMatch
                        // rejected the matches; the provider assigns the _id.
                        Uri uri = resolver.insert(TravelTicketTable.CONTENT_URI, values);
                        if (uri != null) {
                            // ContentUris.parseId reads the trailing numeric path segment of the
                            // returned URI as the new row id.
                            rowID = ContentUris.parseId(uri);
                        }
                        AppLog.debug("TrainModule--TrainTicketDao", "insertTrainTicket,card has been inserted rowId = " + rowID);
                    }
                }
            } catch (UnsatisfiedLinkError e) {
                // UnsatisfiedLinkError is an Error rather than an Exception, so it needs its own
                // catch; without it, a native SQLite loading failure would escape to the caller.
                AppLog.error("TrainModule--TrainTicketDao", "insertTrainTicket,SQLiteDatabase UnsatisfiedLinkError:" + e.getMessage());
            } catch (Exception e2) {
                AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "insertTrainTicket error.", e2);
            }
        }
        // Still -1 here if the card was null, an error was caught, or the insert returned no URI.
        return rowID;
    }

    /**
     * Collects departure timing for every live ticket of type 1, 3 or 5 that still has a time
     * ahead of currentTime. Rows with operate_type 1 or 3 are skipped; updateTrainTicketWhenRefund
     * sets 1, so refunded tickets drop out. The list is never null: a missing context or a caught
     * error returns it empty or partly filled.
     */
    public static List<TimeState> queryAllDepartTime(long currentTime) {
        List<TimeState> mTimeStates = new ArrayList();
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            AppLog.debug("TrainModule--TrainTicketDao", "queryAllDepartTime, context is null");
            return mTimeStates;
        }
        ContentResolver preference = context.getContentResolver();
        Cursor cursor = null;
        try {
            // This selection carries its own deleted = 0 instead of going through
            // createDeletedFalse, and it takes no selection arguments.
            String whereStr = "ticket_type IN (1, 3, 5)  AND operate_type NOT IN ( 1,3) AND deleted = 0";
            // The projection order fixes the column indexes read in the loop: 0 _id, 1
            // ticket_type, 2 start_time, 3 ready_start_time, 4 real_start_time.
            cursor = preference.query(TravelTicketTable.CONTENT_URI, new String[]{"_id", "ticket_type", "start_time", "ready_start_time", "real_start_time"}, whereStr, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    int state = cursor.getInt(1);
                    long defaultT = cursor.getLong(2);
                    long fallbackT = cursor.getLong(3);
                    long activeT = cursor.getLong(4);
                    // The checks are strictly greater than, so a time equal to currentTime does
                    // not count. Example: with currentTime 1000, start 900, ready 0 and real 1100,
                    // the row is kept because only the real start time is still ahead.
                    TimeState mTimeState = new TimeState();
                    // keep only tickets with at least one time still in the future
                    if (defaultT > currentTime || fallbackT > currentTime || activeT > currentTime) {
                        // TimeState receives the row id as typeCode, the ticket type as stateCode,
                        // start_time as defaultTime, ready_start_time as fallbackTime and
                        // real_start_time as primaryTime.
                        mTimeState.typeCode = id;
                        mTimeState.stateCode = state;
                        mTimeState.defaultTime = defaultT;
                        mTimeState.fallbackTime = fallbackT;
                        mTimeState.primaryTime = activeT;
                        mTimeStates.add(mTimeState);
                    }
                }
            }
            // The logged size counts only rows that passed the future-time check, not every row
            // the query returned.
            AppLog.debug("TrainModule--TrainTicketDao", "queryAllDepartTime,currentTime = " + TimeUtils.formatElapsed(currentTime) + ",whereStr = " + whereStr + ",size = " + mTimeStates.size());
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryAllDepartTime, ignore:", e);
                }
            }
        } catch (UnsatisfiedLinkError e) {
            // A native SQLite loading failure is logged and the list gathered so far is returned,
            // which may be empty or partial.
            AppLog.error("TrainModule--TrainTicketDao", "queryAllDepartTime, SQLiteDatabase UnsatisfiedLinkError:" + e.getMessage());
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryAllDepartTime, ignore:", e2);
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryAllDepartTime, error:", e);
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryAllDepartTime, ignore:", e2);
                }
            }
        } catch (Throwable t) {
            // Other Errors close the cursor and are rethrown, so the caller sees them instead of a
            // partial list.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryAllDepartTime, ignore:", e2);
                }
            }
            throw t;
        }
        // Every path that does not rethrow reaches this return, so callers always receive a
        // non-null list.
        return mTimeStates;
    }

    /**
     * Marks every row matching whereStr as removed by a refund: operate_type becomes 1 and
     * remove_card_time becomes the current standard time. The rows stay in the table and their
     * deleted flag is not changed. Returns true only if at least one row was updated; a failure
     * logs and returns false.
     */
    public static boolean updateTrainTicketWhenRefund(String whereStr) {
        // An empty selection would match every row in the table, so it is refused before any
        // update is attempted.
        if (TextUtils.isEmpty(whereStr)) {
            AppLog.error("TrainModule--TrainTicketDao", "updateTrainTicketWhenRefund,invalid argument! Intent to remove all data");
            return false;
        }
        ContentResolver preference = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        // The time comes from TimeManager rather than the system clock, and it is read once, so
        // all rows in one call share the same removal time.
        long removeTime = TimeManager.getStandardCurrentTime();
        int count = 0;
        try {
            ContentValues values = new ContentValues();
            // operate_type 1 is one of the values that queryAllDepartTime excludes, so refunded
            // tickets stop appearing in departure scheduling.
            values.put("operate_type", 1);
            values.put("remove_card_time", Long.valueOf(removeTime));
            // No selection arguments are passed, so whereStr must be a complete clause with any
            // literal values already escaped.
            count = preference.update(TravelTicketTable.CONTENT_URI, values, whereStr, null);
            AppLog.debug("TrainModule--TrainTicketDao", "updateTrainTicketWhenRefund,whereStr = " + whereStr + ",removeTime = " + removeTime + ",count = " + count);
        } catch (UnsatisfiedLinkError e) {
            AppLog.error("TrainModule--TrainTicketDao", "updateTrainTicketWhenRefund UnsatisfiedLinkError:" + e.getMessage());
        } catch (Exception e2) {
            AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "updateTrainTicketWhenRefund error:", e2);
        }
        // count stays 0 when the update throws, so an error and "no matching rows" both give
        // false.
        return count > 0;
    }

    /**
     * Sets start_notify to 1 on the row with this _id, which is the flag hasTicketNotified checks.
     * No deleted filter is applied, and a failure is only logged, so the caller cannot tell
     * whether the flag was set.
     */
    public static void updateTicketHasNotified(int id) {
        AppLog.debug("TrainModule--TrainTicketDao", "updateTicketHasNotified,id = " + id + ",update notified");
        ContentResolver resolver = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        try {
            ContentValues values = new ContentValues();
            values.put("start_notify", Integer.valueOf(1));
            resolver.update(TravelTicketTable.CONTENT_URI, values, "_id=?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "error", e);
        }
    }

    /**
     * Applies the given values to every row matching whereStr, with no selection arguments, so the
     * clause must be complete and escaped. insertTrainTicket uses it to rewrite duplicate rows.
     * The updated count only goes to the log, and errors are swallowed, so callers get no signal
     * of success.
     */
    public static void updateTicketInfo(String whereStr, ContentValues values) {
        ContentResolver preference = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        try {
            AppLog.debug("TrainModule--TrainTicketDao", "updateTicketInfo,whereStr = " + whereStr + ",count = " + preference.update(TravelTicketTable.CONTENT_URI, values, whereStr, null));
        } catch (UnsatisfiedLinkError e) {
            AppLog.error("TrainModule--TrainTicketDao", "updateTicketInfo UnsatisfiedLinkError:" + e.getMessage());
        } catch (Exception e2) {
            AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "updateTicketInfo error:", e2);
        }
    }

    /**
     * True when any non-deleted ticket, of any ticket type, starts within the closed window from
     * currentTime to twelve hours later. A missing context or a caught error gives false.
     */
    public static boolean queryTicketIn12H(long currentTime) {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            AppLog.debug("TrainModule--TrainTicketDao", "queryTicketIn12H, context is null");
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        // 12 hours in milliseconds
        long endTime = currentTime + 43200000;
        Cursor cursor = null;
        boolean flag = false;
        try {
            // Both bounds are inclusive. Example: with currentTime 0, endTime is 43200000, so a
            // start of 43200000 counts and 43200001 does not.
            String selection = new StringBuilder().append(new StringBuilder().append("start_time >= ").append(currentTime).toString()).append(" AND ").append("start_time").append(" <= ").append(endTime).toString();
            // The range is parenthesized before deleted = 0 is appended, so the AND applies to the
            // whole range condition.
            String queryString = new StringBuilder().append("(").append(selection).append(") AND ").append("deleted = 0").toString();
            AppLog.debug("TrainModule--TrainTicketDao", "queryTicketIn12H,currentTime = " + TimeUtils.formatElapsed(currentTime) + ",queryString = " + queryString);
            // Sorting by start time ascending makes the first qualifying row, the one that is
            // logged, the earliest departure in the window.
            if ((cursor = resolver.query(TravelTicketTable.CONTENT_URI, new String[]{"_id", "ticket_type", "start_time"}, queryString, null, "start_time ASC")) != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    int type = cursor.getInt(1);
                    long time = cursor.getLong(2);
                    // This repeats the range test the selection already applied, so in practice
                    // the first row returned sets the flag and ends the loop.
                    if (time >= currentTime && time <= endTime) {
                        flag = true;
                        AppLog.debug("TrainModule--TrainTicketDao", "queryTicketIn12H, ticketId = " + id + ", ticketType = " + type + ", startTime = " + CalendarUtil.formatTimestamp(time));
                        break;
                    }
                }
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketIn12H, cursorException:", e);
                }
            }
        } catch (UnsatisfiedLinkError e) {
            AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketIn12H, SQLiteDatabase UnsatisfiedLinkError:", e);
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketIn12H, cursorException:", e2);
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketIn12H, Exception:", e);
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketIn12H, cursorException:", e2);
                }
            }
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketIn12H, cursorException:", e2);
                }
            }
            throw t;
        }
        return flag;
    }

    /**
     * Returns the value of column 0 of every row matching whereStr. When isAddDeleted is true, the
     * selection first passes through createDeletedFalse. Errors are logged and give an empty or
     * partial list, never null.
     */
    public static ArrayList<Integer> queryTicketsId(String whereStr, boolean isAddDeleted) {
        ContentResolver resolver = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        ArrayList<Integer> idList = new ArrayList();
        Cursor cursor = null;
        try {
            if (isAddDeleted) {
                // The rewritten selection replaces whereStr, so the log at the end shows the
                // clause that was actually queried.
                whereStr = TrainSqlSelection.createDeletedFalse(whereStr);
            }
            // A null projection returns every column, so getInt(0) reads whichever column the
            // provider places first rather than selecting _id by name.
            cursor = resolver.query(TravelTicketTable.CONTENT_URI, null, whereStr, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    idList.add(Integer.valueOf(cursor.getInt(0)));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketsId,cursor close error:", e);
                }
            }
        } catch (UnsatisfiedLinkError e) {
            AppLog.error("TrainModule--TrainTicketDao", "queryTicketsId UnsatisfiedLinkError:" + e.getMessage());
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketsId,cursor close error:", e2);
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketsId error:", e);
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketsId,cursor close error:", e2);
                }
            }
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketsId,cursor close error:", e2);
                }
            }
            throw t;
        }
        AppLog.debug("TrainModule--TrainTicketDao", "queryTicketsId,whereStr = " + whereStr + ",idList.size = " + idList.size());
        return idList;
    }

    /**
     * Like queryTicketsId, but reads _id and order_number by name into a TicketRecord per row;
     * insertTrainTicket uses the result both to decide whether a duplicate exists and to pick the
     * row id it returns.
     */
    public static ArrayList<TicketRecord> queryTicketsIdAndOrderNumber(String whereStr, boolean isAddDeleted) {
        ContentResolver resolver = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        ArrayList<TicketRecord> ticketRecords = new ArrayList();
        Cursor cursor = null;
        try {
            if (isAddDeleted) {
                whereStr = TrainSqlSelection.createDeletedFalse(whereStr);
            }
            cursor = resolver.query(TravelTicketTable.CONTENT_URI, null, whereStr, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    TicketRecord ticket = new TicketRecord();
                    ArrayList<TicketRecord> arrayList = ticketRecords;
                    // The record is added to the list before its fields are set; since it is the
                    // same object, the assignments below still show up in the list.
                    arrayList.add(ticket);
                    ticket.rowId = CursorUtils.getIntColumn(cursor, "_id");
                    ticket.orderNumber = CursorUtils.getStringColumn(cursor, "order_number");
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    AppLog.debugWithThrowable("TrainModule--TrainTicketDao", "queryTicketsIdAndOrderNumber,cursor close error:", e);
                }
            }
        } catch (UnsatisfiedLinkError e) {
            AppLog.error("TrainModule--TrainTicketDao", "queryTicketsIdAndOrderNumber UnsatisfiedLinkError:" + e.getMessage());
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.debugWithThrowable("TrainModule--TrainTicketDao", "queryTicketsIdAndOrderNumber,cursor close error:", e2);
                }
            }
        } catch (Exception e) {
            // Failures here log at debug level, unlike the error level used elsewhere, and still
            // return whatever was collected, which insertTrainTicket then treats as the full set
            // of existing rows.
            AppLog.debugWithThrowable("TrainModule--TrainTicketDao", "queryTicketsIdAndOrderNumber error:", e);
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.debugWithThrowable("TrainModule--TrainTicketDao", "queryTicketsIdAndOrderNumber,cursor close error:", e2);
                }
            }
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.debugWithThrowable("TrainModule--TrainTicketDao", "queryTicketsIdAndOrderNumber,cursor close error:", e2);
                }
            }
            throw t;
        }
        AppLog.debug("TrainModule--TrainTicketDao", "queryTicketsIdAndOrderNumber, whereStr = " + whereStr + ",size = " + ticketRecords.size());
        // Never null; an empty list makes checkResultsMatch return false and insertTrainTicket
        // insert a new row.
        return ticketRecords;
    }

    /**
     * Returns the first non-deleted ticket matching whereStr, or null when nothing matches or the
     * query fails. Other matching rows are ignored, so callers wanting a unique result must make
     * the selection specific enough.
     */
    public static TrainTicket queryTicketByTripInfo(String whereStr) {
        TrainTicket mTravelCard;
        ContentResolver resolver = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        Cursor cursor = null;
        TrainTicket mTravelCard2 = null;
        try {
            // Unlike the list queries, this method always applies createDeletedFalse, with no flag
            // to turn it off.
            String selection = TrainSqlSelection.createDeletedFalse(whereStr);
            cursor = resolver.query(TravelTicketTable.CONTENT_URI, null, selection, null, null);
            // Only the first row is parsed; which row that is depends on the provider's default
            // order, since no sort order is passed.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                mTravelCard = parseTicket(cursor);
                mTravelCard2 = mTravelCard;
                AppLog.debug("TrainModule--TrainTicketDao", "queryTicketByTripInfo,whereStr = " + selection + ",ticketId = " + mTravelCard.ticketId + ",startCity = " + mTravelCard.startCity + ",tripNumber = " + mTravelCard.tripNumber);
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "cursor close error", e);
                }
            }
        } catch (UnsatisfiedLinkError e) {
            AppLog.error("TrainModule--TrainTicketDao", "queryTicketByTripInfo UnsatisfiedLinkError:" + e.getMessage());
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "cursor close error", e2);
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketByTripInfo error.", e);
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "cursor close error", e2);
                }
            }
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "cursor close error", e2);
                }
            }
            throw t;
        }
        // Still null when no row matched or an Exception was caught.
        return mTravelCard2;
    }

    /**
     * Loads one ticket by its _id, returning null for a missing context, a missing row or a caught
     * error. No deleted filter is applied, so a soft-deleted row is still returned, with its
     * deleted field set to true.
     */
    public static TrainTicket queryTicketById(int rowId) {
        TrainTicket mTravelCard;
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            AppLog.debug("TrainModule--TrainTicketDao", "queryTicketById, context is null");
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        TrainTicket mTravelCard2 = null;
        try {
            // The id is an int, so concatenating it into the selection can only produce a numeric
            // comparison.
            cursor = resolver.query(TravelTicketTable.CONTENT_URI, null, "_id=" + rowId, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                mTravelCard = parseTicket(cursor);
                mTravelCard2 = mTravelCard;
                AppLog.info("TrainModule--TrainTicketDao", "queryTicketById,ticketId = " + rowId + ",tripNumber = " + mTravelCard.tripNumber + ",startCity =" + mTravelCard.startCity);
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketById,close error:", e);
                }
            }
        } catch (UnsatisfiedLinkError e) {
            AppLog.error("TrainModule--TrainTicketDao", "queryTicketById,SQLiteDatabase UnsatisfiedLinkError:" + e.getMessage());
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketById,close error:", e2);
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketById,error:", e);
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketById,close error:", e2);
                }
            }
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketById,close error:", e2);
                }
            }
            throw t;
        }
        return mTravelCard2;
    }

    /**
     * Loads the first ticket whose order_id equals orderId, returning null when none exists, the
     * context is missing, or the query fails. The deleted flag is not checked, so soft-deleted
     * rows can be returned.
     */
    public static TrainTicket queryTicketByOrderId(String orderId) {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            AppLog.debug("TrainModule--TrainTicketDao", "queryTicketByOrderId, context is null");
            return null;
        }
        TrainTicket mTravelCard = null;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // The order id is passed as a bound selection argument, so its content never becomes
            // part of the SQL text.
            cursor = resolver.query(TravelTicketTable.CONTENT_URI, null, "order_id=?", new String[]{orderId}, null);
            AppLog.info("TrainModule--TrainTicketDao", "queryTicketByOrderId, orderId = " + orderId + ",count = " + cursor.getCount());
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Only the first matching row is parsed, even when one order id appears on several
                // rows.
                mTravelCard = parseTicket(cursor);
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketByOrderId close cursor error:", e);
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketByOrderId, error:", e);
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketByOrderId close cursor error:", e2);
                }
            }
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketByOrderId close cursor error:", e2);
                }
            }
            throw t;
        }
        return mTravelCard;
    }

    /**
     * Returns every row matching whereStr as a TrainTicket, optionally passed through
     * createDeletedFalse first. It never returns null: a caught error yields the tickets parsed so
     * far, possibly none. getOldTicketList and getOldTicketListForTrip both call it with the flag
     * set to false.
     */
    @NonNull
    public static ArrayList<TrainTicket> queryTicketsBySelection(String whereStr, boolean isAddDeleted) {
        ContentResolver resolver = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        Cursor cursor = null;
        if (isAddDeleted) {
            // This rewrite happens before the try block, so an exception thrown by
            // createDeletedFalse is not caught here and reaches the caller.
            whereStr = TrainSqlSelection.createDeletedFalse(whereStr);
        }
        ArrayList<TrainTicket> entities = new ArrayList();
        try {
            cursor = resolver.query(TravelTicketTable.CONTENT_URI, null, whereStr, null, null);
            if (cursor != null) {
                // A fresh cursor starts before the first row, so moveToNext visits every row,
                // including the first, and an empty result simply skips the loop.
                while (cursor.moveToNext()) {
                    entities.add(parseTicket(cursor));
                }
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    AppLog.debugWithThrowable("TrainModule--TrainTicketDao", "cursor close error:", e);
                }
            }
        } catch (UnsatisfiedLinkError e) {
            AppLog.error("TrainModule--TrainTicketDao", "SQLiteDatabase UnsatisfiedLinkError:" + e.getMessage());
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.debugWithThrowable("TrainModule--TrainTicketDao", "cursor close error:", e2);
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTicketByTripInfo error:", e);
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.debugWithThrowable("TrainModule--TrainTicketDao", "cursor close error:", e2);
                }
            }
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.debugWithThrowable("TrainModule--TrainTicketDao", "cursor close error:", e2);
                }
            }
            throw t;
        }
        // The logged selection is the one actually queried, including the deleted filter when it
        // was added.
        AppLog.info("TrainModule--TrainTicketDao", "queryAllTicketsBySelection,selection = " + whereStr + ",size = " + entities.size());
        return entities;
    }

    /**
     * Returns all non-deleted tickets matching whereStr, ordered by orderStr. The deleted filter
     * is always applied here. A caught error gives an empty or partial list rather than null.
     */
    public static List<TrainTicket> queryTickets(String whereStr, String orderStr) {
        ContentResolver resolver = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        List<TrainTicket> mTrainTickets = new ArrayList();
        Cursor cursor = null;
        try {
            // The wrapped selection replaces whereStr, so the log at the end shows the clause
            // actually sent to the provider.
            whereStr = TrainSqlSelection.createDeletedFalse(whereStr);
            // orderStr is handed to the provider as the sort order, so it must be a valid ORDER BY
            // clause without the keywords; null leaves the order to the provider.
            cursor = resolver.query(TravelTicketTable.CONTENT_URI, null, whereStr, null, orderStr);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    mTrainTickets.add(parseTicket(cursor));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTickets,cursor close error:", e);
                }
            }
        } catch (UnsatisfiedLinkError e) {
            AppLog.error("TrainModule--TrainTicketDao", "queryTickets UnsatisfiedLinkError:" + e.getMessage());
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTickets,cursor close error:", e2);
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTickets error:", e);
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTickets,cursor close error:", e2);
                }
            }
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("TrainModule--TrainTicketDao", "queryTickets,cursor close error:", e2);
                }
            }
            throw t;
        }
        AppLog.debug("TrainModule--TrainTicketDao", "queryTickets,selection = " + whereStr + ",size = " + mTrainTickets.size());
        return mTrainTickets;
    }

    /**
     * Maps a ticket to the column values that parseTicket reads back. It writes neither _id nor
     * start_notify, so inserts get a provider-assigned id and updates keep both the id and the
     * notified flag. The calendar fields that parseTicket derives, such as startYear, are not
     * stored; they are recomputed on each read. The card must not be null.
     */
    public static ContentValues toContentValues(TrainTicket card) {
        ContentValues values = new ContentValues();
        // Every key written here needs a matching read in parseTicket, or that field will not
        // survive a save-and-load cycle.
        values.put("operate_type", Integer.valueOf(card.operateType));
        values.put("travel_status", Integer.valueOf(card.travelStatus));
        values.put("ticket_type", Integer.valueOf(card.ticketType));
        values.put("start_time", Long.valueOf(card.startTime));
        values.put("ready_start_time", Long.valueOf(card.readyStartTime));
        values.put("real_start_time", Long.valueOf(card.realStartTime));
        values.put("end_time", Long.valueOf(card.endTime));
        values.put("ready_end_time", Long.valueOf(card.readyEndTime));
        values.put("real_end_time", Long.valueOf(card.realEndTime));
        values.put("remind_time", Long.valueOf(card.remindTime));
        // A null string is stored as SQL NULL, which is why insertTrainTicket compares a null trip
        // number or start city with IS NULL.
        values.put("trip_number", card.tripNumber);
        values.put("seat_number", card.seatNumber);
        values.put("passenger_name", card.passengerName);
        values.put("buyer_name", card.buyerName);
        values.put("gate", card.gate);
        values.put("start_city", card.startCity);
        values.put("train_start_city", card.trainStartCity);
        values.put("end_city", card.endCity);
        values.put("train_end_city", card.trainEndCity);
        values.put("start_station_code", card.startStationCode);
        values.put("end_station_code", card.endStationCode);
        values.put("start_city_la", card.startCityLatitude);
        values.put("start_city_lo", card.startCityLongitude);
        values.put("end_city_la", card.endCityLatitude);
        values.put("end_city_lo", card.endCityLongitude);
        values.put("ticket_number", card.ticketNumber);
        values.put("order_number", card.orderNumber);
        values.put("order_id", card.orderId);
        values.put("order_ticket_sequence", card.orderTicketSequence);
        values.put("order_change_type", Integer.valueOf(card.orderChangeType));
        values.put("ticket_changed", Integer.valueOf(card.changeTicket));
        values.put("trip_date", card.trip_date);
        values.put("fly_time", card.flyTime);
        values.put("start_city_time_zone", card.startCity_time_zone);
        values.put("end_city_time_zone", card.endCity_time_zone);
        values.put("data_source", card.dataSource);
        values.put("data_source_cp", card.dataSourceCp);
        values.put("refund_ticket", Integer.valueOf(card.refundTicket));
        values.put("create_card_time", Long.valueOf(card.createCardTime));
        values.put("remove_card_time", Long.valueOf(card.removeCardTime));
        values.put("change_card_time", Long.valueOf(card.changeCardTime));
        values.put("card_create_net_ok", Integer.valueOf(card.isNetAvailableWhenCreate));
        values.put("city_recommend_remove", Integer.valueOf(card.isCityRemove));
        values.put("ticket_source", Integer.valueOf(card.ticketSource));
        // The boolean is stored as 1 or 0; parseTicket treats only 1 as deleted.
        values.put("deleted", Integer.valueOf(card.deleted ? 1 : 0));
        values.put("train_final_station", card.finalStation);
        // The station list is stored as JSON text, and parseTicket reads it back as a List of
        // StationInfo, so both sides must agree on the element type.
        values.put("train_all_station", GsonTool.toJson(card.allStation));
        values.put("country_code", card.countryCode);
        values.put("is_china_land", Integer.valueOf(card.isChinaLand));
        values.put("tongcheng_taxi_url", card.taxiUrl);
        values.put("tongcheng_detail_url", card.detailUrl);
        values.put("column_name_tongcheng_app_detail_url", card.tongchengAppOrderDetails);
        values.put("offset_time", Integer.valueOf(card.offsetTime));
        values.put("plat_form", card.platform);
        return values;
    }
}
