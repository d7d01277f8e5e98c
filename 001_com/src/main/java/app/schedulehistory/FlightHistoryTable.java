/*
 * Maps FlightHistoryItem objects to and from rows of schedule_history_flight through the history
 * content provider. toContentValues serializes the record staged by setItem, and parseItem
 * rebuilds one from the current cursor row. Both handle the same twenty-seven columns, matching
 * createFlightTable: eleven shared with the other history tables and sixteen that are
 * flight-specific. Departure, arrival and other flight times are kept as TEXT. Only start_time and
 * end_time are INTEGER longs, and ScheduleHistoryDao uses those for ordering and grouping.
 */
package app.schedulehistory;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.brilaro.CursorUtils;
import sync.model.FlightHistoryItem;

public class FlightHistoryTable extends HistoryTable {
    /**
     * Both URI fields hold the same string; getUri returns legacyContentUri.
     */
    public static final Uri legacyContentUri = Uri.parse("content://com.vivo.assistant.ScheduleHistoryProvider/schedule_history_flight");
    public static final Uri flightUri = Uri.parse("content://com.vivo.assistant.ScheduleHistoryProvider/schedule_history_flight");
    @Override
    public Uri getUri() {
        return legacyContentUri;
    }

    @Override
    public ContentValues toContentValues() {
        // Anything other than a FlightHistoryItem yields null, which makes insertHistory skip the
        // insert and return -1.
        if ((item != null) && (item instanceof FlightHistoryItem)) {
            ContentValues values = new ContentValues();
            // The common fields are read through the BaseSyncRecord type; start_time and end_time
            // go in as longs.
            values.put("card_id", item.cardId);
            values.put("state", item.state);
            values.put("type", item.type);
            values.put("content_title", item.contentTitle);
            values.put("start_time", item.startTime);
            values.put("end_time", item.endTime);
            values.put("description", item.description);
            values.put("content_text", item.contentText);
            values.put("content_info", item.contentInfo);
            values.put("invalid_start_time", item.invalidStartTime);
            values.put("invalid_end_time", item.invalidEndTime);
            // Flight-specific values need the cast, and each key must equal a column name in
            // schedule_history_flight.
            values.put("departure_time", ((FlightHistoryItem) item).departureTime);
            values.put("invalid_departure_time", ((FlightHistoryItem) item).invalidDepartureTime);
            values.put("departure_airport", ((FlightHistoryItem) item).departureAirport);
            values.put("arrival_time", ((FlightHistoryItem) item).arrivalTime);
            values.put("invalid_arrival_time", ((FlightHistoryItem) item).invalidArrivalTime);
            values.put("arrival_airport", ((FlightHistoryItem) item).arrivalAirport);
            values.put("check_in_counter", ((FlightHistoryItem) item).checkInCounter);
            values.put("boarding_gate", ((FlightHistoryItem) item).boardingGate);
            values.put("baggage", ((FlightHistoryItem) item).baggage);
            values.put("invalid_boarding_gate", ((FlightHistoryItem) item).invalidBoardingGate);
            values.put("airline_company", ((FlightHistoryItem) item).airLineCompany);
            // dataSources is camelCase in the schema too, unlike the other column names.
            values.put("dataSources", ((FlightHistoryItem) item).dataSources);
            values.put("trip_number", ((FlightHistoryItem) item).tripNumber);
            values.put("start_city", ((FlightHistoryItem) item).startCity);
            values.put("start_city_time_zone", ((FlightHistoryItem) item).startCityTimeZone);
            values.put("end_city", ((FlightHistoryItem) item).endCity);
            return values;
        }
        return null;
    }

    @Override
    public FlightHistoryItem parseItem(Cursor cursor) {
        FlightHistoryItem flightHistoryItem = new FlightHistoryItem();
        flightHistoryItem.cardId = CursorUtils.getIntColumn(cursor, "card_id");
        flightHistoryItem.state = CursorUtils.getIntColumn(cursor, "state");
        flightHistoryItem.type = CursorUtils.getStringColumn(cursor, "type");
        flightHistoryItem.contentTitle = CursorUtils.getStringColumn(cursor, "content_title");
        flightHistoryItem.startTime = CursorUtils.getLongColumn(cursor, "start_time");
        flightHistoryItem.endTime = CursorUtils.getLongColumn(cursor, "end_time");
        flightHistoryItem.description = CursorUtils.getStringColumn(cursor, "description");
        flightHistoryItem.contentText = CursorUtils.getStringColumn(cursor, "content_text");
        flightHistoryItem.contentInfo = CursorUtils.getStringColumn(cursor, "content_info");
        flightHistoryItem.invalidStartTime = CursorUtils.getStringColumn(cursor, "invalid_start_time");
        flightHistoryItem.invalidEndTime = CursorUtils.getStringColumn(cursor, "invalid_end_time");
        // Flight times are read as strings because their columns are TEXT; only the shared start
        // and end times come back as longs.
        flightHistoryItem.departureTime = CursorUtils.getStringColumn(cursor, "departure_time");
        flightHistoryItem.invalidDepartureTime = CursorUtils.getStringColumn(cursor, "invalid_departure_time");
        flightHistoryItem.departureAirport = CursorUtils.getStringColumn(cursor, "departure_airport");
        flightHistoryItem.arrivalTime = CursorUtils.getStringColumn(cursor, "arrival_time");
        flightHistoryItem.invalidArrivalTime = CursorUtils.getStringColumn(cursor, "invalid_arrival_time");
        flightHistoryItem.arrivalAirport = CursorUtils.getStringColumn(cursor, "arrival_airport");
        flightHistoryItem.checkInCounter = CursorUtils.getStringColumn(cursor, "check_in_counter");
        flightHistoryItem.boardingGate = CursorUtils.getStringColumn(cursor, "boarding_gate");
        flightHistoryItem.baggage = CursorUtils.getStringColumn(cursor, "baggage");
        flightHistoryItem.invalidBoardingGate = CursorUtils.getStringColumn(cursor, "invalid_boarding_gate");
        flightHistoryItem.airLineCompany = CursorUtils.getStringColumn(cursor, "airline_company");
        // The read order differs from the write order in toContentValues. This is harmless because
        // each value is looked up by column name.
        flightHistoryItem.startCityTimeZone = CursorUtils.getStringColumn(cursor, "start_city_time_zone");
        flightHistoryItem.dataSources = CursorUtils.getStringColumn(cursor, "dataSources");
        flightHistoryItem.tripNumber = CursorUtils.getStringColumn(cursor, "trip_number");
        flightHistoryItem.startCity = CursorUtils.getStringColumn(cursor, "start_city");
        flightHistoryItem.endCity = CursorUtils.getStringColumn(cursor, "end_city");
        return flightHistoryItem;
    }
}
