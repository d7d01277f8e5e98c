/*
 * Describes the history_travel_flight table and turns its rows into flight history records.
 * getCreateTableSql supplies the schema, getContentUri gives the inherited HistoryTable code the
 * primary provider URI, and readRecord maps the cursor's current row into a HistoryFlightRecord,
 * filling both the inherited fields and the flight-only ones. Every column name passed to
 * CursorUtils in readRecord must match the schema strings exactly, because each value is looked up
 * by name.
 */
package app.provider;

import android.database.Cursor;
import android.net.Uri;

import app.brilaro.CursorUtils;
import history.HistoryTable;

public class HistoryFlightTable extends HistoryTable {

  /**
   * The content:// style URL for this table
   */
  public static final Uri CONTENT_URI =
      Uri.parse("content://com.vivo.assistant.travel/history_travel_flight");

  public static final Uri CONTENT_URI_SECONDARY =
      Uri.parse("content://com.vivo.assistant.travel/history_travel_flight");

  public static final Uri VELMEVO_CONTENT_URI =
      Uri.parse("content://com.vivo.assistant.travel_velmevo/history_travel_flight");

  /**
   * The twelve columns from removed_time to invalid_end_time are laid out the same way as in
   * history_travel_train and feed the inherited record fields. state defaults to -1, and the
   * numeric times and card_id default to 0, when an insert omits them.
   */
  public static String getCreateTableSql() {
    return "CREATE TABLE IF NOT EXISTS history_travel_flight ("
        + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "removed_time INTEGER default 0,"
        + "card_id INTEGER default 0,"
        + "state INTEGER default -1,"
        + "type TEXT,"
        + "content_title TEXT,"
        + "start_time INTEGER default 0,"
        + "end_time INTEGER default 0,"
        + "description TEXT,"
        + "content_text TEXT,"
        + "content_info TEXT,"
        + "invalid_start_time TEXT,"
        + "invalid_end_time TEXT,"
        + "departure_time TEXT,"
        + "invalid_departure_time TEXT,"
        + "departure_airport TEXT,"
        + "arrival_time TEXT,"
        + "invalid_arrival_time TEXT,"
        + "arrival_airport TEXT,"
        + "check_in_counter TEXT,"
        + "boarding_gate TEXT,"
        + "invalid_boarding_gate TEXT,"
        + "airline_company TEXT,"
        + "dataSources TEXT);";
  }

  /**
   * Always the primary URI, never the velmevo one.
   */
  @Override
  public Uri getContentUri() {
    return CONTENT_URI;
  }

  /**
   * Reads only the row the cursor is on; the caller must position it first. _id is never copied
   * into the record.
   */
  @Override
  public HistoryItem readRecord(Cursor cursor) {
    HistoryFlightRecord record = new HistoryFlightRecord();
    // removed_time, start_time and end_time are read as long and card_id and state as int,
    // matching their INTEGER columns; every other column is read as a string.
    record.removedTime = CursorUtils.getLongColumn(cursor, "removed_time");
    record.cardId = CursorUtils.getIntColumn(cursor, "card_id");
    record.state = CursorUtils.getIntColumn(cursor, "state");
    record.type = CursorUtils.getStringColumn(cursor, "type");
    record.contentTitle = CursorUtils.getStringColumn(cursor, "content_title");
    record.startTime = CursorUtils.getLongColumn(cursor, "start_time");
    record.endTime = CursorUtils.getLongColumn(cursor, "end_time");
    record.description = CursorUtils.getStringColumn(cursor, "description");
    record.contentText = CursorUtils.getStringColumn(cursor, "content_text");
    record.contentInfo = CursorUtils.getStringColumn(cursor, "content_info");
    // The invalid_* columns are TEXT in the schema, so they are read as strings even though
    // start_time and end_time are numbers.
    record.invalidStartTime = CursorUtils.getStringColumn(cursor, "invalid_start_time");
    record.invalidEndTime = CursorUtils.getStringColumn(cursor, "invalid_end_time");
    record.departureTime = CursorUtils.getStringColumn(cursor, "departure_time");
    record.invalidDepartureTime = CursorUtils.getStringColumn(cursor, "invalid_departure_time");
    record.departureAirport = CursorUtils.getStringColumn(cursor, "departure_airport");
    record.arrivalTime = CursorUtils.getStringColumn(cursor, "arrival_time");
    record.invalidArrivalTime = CursorUtils.getStringColumn(cursor, "invalid_arrival_time");
    record.arrivalAirport = CursorUtils.getStringColumn(cursor, "arrival_airport");
    record.checkInCounter = CursorUtils.getStringColumn(cursor, "check_in_counter");
    record.boardingGate = CursorUtils.getStringColumn(cursor, "boarding_gate");
    record.invalidBoardingGate = CursorUtils.getStringColumn(cursor, "invalid_boarding_gate");
    record.airlineCompany = CursorUtils.getStringColumn(cursor, "airline_company");
    // dataSources is the only camel-case column name in this schema, so the lookup must keep that
    // exact spelling.
    record.dataSources = CursorUtils.getStringColumn(cursor, "dataSources");
    return record;
  }

  /**
   * 航班历史记录项
   */
  public static class HistoryFlightRecord extends HistoryItem {
    /**
     * Flight-only fields, each filled in readRecord from the matching snake_case column and all
     * held as text, departure and arrival times included.
     */
    public String departureTime;
    public String invalidDepartureTime;
    public String departureAirport;
    public String arrivalTime;
    public String invalidArrivalTime;
    public String arrivalAirport;
    public String checkInCounter;
    public String boardingGate;
    public String invalidBoardingGate;
    public String airlineCompany;
    public String dataSources;
  }
}
