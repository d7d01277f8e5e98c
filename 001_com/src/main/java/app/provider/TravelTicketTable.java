/*
 * Holds the provider URIs and the full schema of travel_ticket, the main table of flight and train
 * tickets. The flightsubscribe insert reads trip_number, start_time, start_city, end_city and
 * remind_state from this table, so renaming or retyping those columns also breaks that statement.
 */
package app.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class TravelTicketTable implements BaseColumns {

  /**
   * The content:// style URL for this table
   */
  public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.travel/travel_ticket");

  /**
   * The only URI here on the travel_velmevo authority; CONTENT_URI and CONTENT_URI_SECONDARY use
   * com.vivo.assistant.travel.
   */
  public static final Uri VELMEVO_CONTENT_URI =
      Uri.parse("content://com.vivo.assistant.travel_velmevo/travel_ticket");

  public static final Uri CONTENT_URI_SECONDARY = Uri.parse("content://com.vivo.assistant.travel/travel_ticket");

  /**
   * Unlike the other tables' statements, this one has no IF NOT EXISTS, so executing it on a
   * database that already has travel_ticket raises an SQLite error; it suits first-time creation
   * only. board_remind_timestamp is declared long, which SQLite gives NUMERIC affinity, so integer
   * values are still stored as integers. start_time holds milliseconds, as the flightsubscribe
   * copy's division by 1000 shows. card_create_net_ok and city_recommend_remove default to 1,
   * while the other integer flags default to 0, and a fresh row gets remind_state 0, one of the
   * values the flightsubscribe copy selects.
   */
  public static String getCreateTableSql() {
    return "CREATE TABLE travel_ticket ("
        + "_id INTEGER PRIMARY KEY autoincrement,"
        + "ticket_type INTEGER,"
        + "start_time INTEGER,"
        + "ready_start_time INTEGER,"
        + "end_time INTEGER DEFAULT 0,"
        + "ready_end_time INTEGER DEFAULT 0,"
        + "board_remind_timestamp long,"
        + "board_remind_times INTEGER,"
        + "remind_time INTEGER,"
        + "trip_number TEXT,"
        + "ticket_check_number TEXT,"
        + "board_gate TEXT,"
        + "airline_company TEXT,"
        + "seat_number TEXT,"
        + "passenger_name TEXT,"
        + "end_city_la TEXT,"
        + "end_city_lo TEXT,"
        + "end_city TEXT,"
        + "start_city TEXT,"
        + "end_airport TEXT,"
        + "start_airport TEXT,"
        + "ticket_number TEXT,"
        + "order_number TEXT,"
        + "buyer_name TEXT,"
        + "airport_terminal TEXT,"
        + "airport_h_terminal TEXT,"
        + "ticket_changed INTEGER DEFAULT 0,"
        + "remind_state INTEGER default 0,"
        + "flight_status TEXT,"
        + "flight_status_code TEXT,"
        + "operate_type INTEGER default 0,"
        + "flight_sub_status TEXT,"
        + "notify_title TEXT,"
        + "notify_content TEXT,"
        + "end_city_time_zone TEXT,"
        + "elec_boarding_pass TEXT,"
        + "trip_date TEXT,"
        + "baggage_no TEXT,"
        + "start_airport_code TEXT,"
        + "end_airport_code TEXT,"
        + "arrive_gate TEXT,"
        + "sub_code TEXT,"
        + "fly_time TEXT,"
        + "start_city_time_zone TEXT,"
        + "real_start_time INTEGER DEFAULT 0,"
        + "real_end_time INTEGER DEFAULT 0,"
        + "data_source TEXT,"
        + "refund_ticket INTEGER DEFAULT 0,"
        + "timezone_start TEXT,"
        + "timezone_end TEXT,"
        + "remove_card_time INTEGER DEFAULT 0,"
        + "start_city_la TEXT,"
        + "start_city_lo TEXT,"
        + "checkin_user_click INTEGER DEFAULT 0,"
        + "card_create_net_ok INTEGER DEFAULT 1,"
        + "city_recommend_remove INTEGER DEFAULT 1,"
        + "start_station_time TEXT,"
        + "end_station_time TEXT,"
        + "flight_fly_time TEXT,"
        + "start_notify INTEGER DEFAULT 0,"
        + "city_card_report INTEGER DEFAULT 0,"
        + "ticket_source INTEGER DEFAULT 0,"
        + "deleted INTEGER DEFAULT 0,"
        + "order_id TEXT,"
        + "order_ticket_sequence TEXT,"
        + "order_change_type INTEGER DEFAULT 0,"
        + "train_start_city TEXT,"
        + "train_end_city TEXT,"
        + "gate TEXT, "
        + "travel_status INTEGER default 0,"
        + "create_card_time INTEGER DEFAULT 0,"
        + "change_card_time INTEGER DEFAULT 0,"
        + "train_final_station TEXT,"
        + "train_all_station TEXT,"
        + "country_code TEXT,"
        + "is_china_land INTEGER DEFAULT 0, "
        + "start_station_code TEXT, "
        + "end_station_code TEXT, "
        + "data_source_cp TEXT, "
        + "palm_travel_id TEXT, "
        + "tongcheng_taxi_url TEXT, "
        + "tongcheng_detail_url TEXT, "
        + "column_name_tongcheng_app_detail_url TEXT, "
        + "duplicate_state INTEGER DEFAULT 0, "
        + "no_need_check_state INTEGER DEFAULT 0, "
        + "offset_time INTEGER DEFAULT 0,"
        + "plat_form TEXT, "
        + "all_airports TEXT, "
        + "request_timestamp TEXT, "
        + "aie_ticket_result TEXT, "
        + "message_content TEXT, "
        + "unconfirmed_message_content TEXT )";
  }
}
