/*
 * Holds the URIs and the schema for the polymeric_info table, which stores a travel_key with its
 * info text, several show flags and serialized list and info text.
 */
package app.provider;

import android.net.Uri;

public class PolymericInfoTable {

  /**
   * The content:// style URL for this table
   */
  public static final Uri CONTENT_URI =
      Uri.parse("content://com.vivo.assistant.travel/polymeric_info");

  public static final Uri CONTENT_URI_SECONDARY =
      Uri.parse("content://com.vivo.assistant.travel/polymeric_info");

  /**
   * travel_key is the only required column. The six *_show flags default to 0, and the list and
   * info columns may be null.
   */
  public static String getCreateTableSql() {
    return "CREATE TABLE IF NOT EXISTS polymeric_info ("
        + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "travel_key TEXT NOT NULL,"
        + "travel_info TEXT,"
        + "essential_show INTEGER default 0,"
        + "roaming_show INTEGER default 0,"
        + "exchange_show INTEGER default 0,"
        + "city_show INTEGER default 0,"
        + "weather_show INTEGER default 0,"
        + "essential_list TEXT, "
        + "essential_choice_list TEXT, "
        + "exchange_info TEXT, "
        + "roaming_info TEXT, "
        + "train_seat_show INTEGER default 0 );";
  }
}
