/*
 * Describes the history_travel_train table and turns its rows into train history records.
 * getCreateTableSql supplies the schema, getContentUri points the inherited HistoryTable logic at
 * the primary URI, and readRecord copies the cursor's current row into a TrainHistoryRecord. The
 * shared columns match history_travel_flight, so the two tables differ only in their trip-specific
 * columns.
 */
package app.provider;

import android.database.Cursor;
import android.net.Uri;

import app.brilaro.CursorUtils;
import history.HistoryTable;

public class TrainHistoryTable extends HistoryTable {

  /**
   * The content:// style URL for this table
   */
  public static final Uri CONTENT_URI =
      Uri.parse("content://com.vivo.assistant.travel/history_travel_train");

  public static final Uri CONTENT_URI_SECONDARY =
      Uri.parse("content://com.vivo.assistant.travel/history_travel_train");

  public static final Uri VELMEVO_CONTENT_URI =
      Uri.parse("content://com.vivo.assistant.travel_velmevo/history_travel_train");

  /**
   * Only departure_station, destination, passenger, seat and dataSources are train-specific. state
   * defaults to -1, and the INTEGER times and card_id default to 0.
   */
  public static String getCreateTableSql() {
    return "CREATE TABLE IF NOT EXISTS history_travel_train ("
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
        + "departure_station TEXT,"
        + "destination TEXT,"
        + "passenger TEXT,"
        + "seat TEXT,"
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
   * Uses the current cursor row without moving it; _id is never read, and each column name must
   * match the schema above.
   */
  @Override
  public HistoryItem readRecord(Cursor cursor) {
    TrainHistoryRecord record = new TrainHistoryRecord();
    // removed_time, start_time and end_time are read as long and card_id and state as int; the
    // other values come back as strings.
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
    record.invalidStartTime = CursorUtils.getStringColumn(cursor, "invalid_start_time");
    record.invalidEndTime = CursorUtils.getStringColumn(cursor, "invalid_end_time");
    // These train-specific lookups match the columns added after invalid_end_time in
    // getCreateTableSql.
    record.departureStation = CursorUtils.getStringColumn(cursor, "departure_station");
    record.destination = CursorUtils.getStringColumn(cursor, "destination");
    record.passenger = CursorUtils.getStringColumn(cursor, "passenger");
    record.seat = CursorUtils.getStringColumn(cursor, "seat");
    record.dataSources = CursorUtils.getStringColumn(cursor, "dataSources");
    return record;
  }

  /**
   * 火车历史记录项
   */
  public static class TrainHistoryRecord extends HistoryItem {

    /**
     * Train-only fields, each filled in readRecord from the column of the same name.
     */
    public String departureStation;
    public String destination;
    public String passenger;
    public String seat;
    public String dataSources;
  }
}
