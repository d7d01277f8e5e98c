/*
 * Holds one train trip as public fields, extending AbsDataResponse, with getters that parse the
 * start and end times from digit strings.
 */
package com.vivo.assistant.datachannel.vintent;

import androidx.annotation.Keep;

import com.vivo.assistant.vbs.beans.scene.train.protocol.JumpLinkBean;
import com.vivo.assistant.vbs.beans.scene.train.protocol.StationBean;

import java.util.List;

@Keep
public class TrainDataResponse extends AbsDataResponse {

  public String start_city;
  public String end_city;
  public String flyTime;
  public String trip_date;
  public String trip_start_time;
  public String trip_end_time;
  public String passenger;
  public String trip_no;
  public String start_station;
  public String end_station;
  public String start_station_code;
  public String end_station_code;
  public String seat_number;
  public String original_seat_number;
  public String gate;
  public String buyer;
  public String card_key;
  public String train_status;
  /**
   * Both lists stay null until set; nothing in this class creates them.
   */
  public List<JumpLinkBean> jump_link;
  public List<StationBean> stations;
  public String train_offset_time;
  public String ticket_status;
  public int id; //标识
  public boolean isShowObriVikTrain;
  public int card_source;
  public int ticketSource;

  public String getEndCity() {
    return end_city;
  }

  public long getEndTime() {
    // Same rule for both time getters: an all-digit string parses to a long and anything else,
    // including "", gives 0; e.g. "0930" gives 930 and "09:30" gives 0. A null field throws
    // NullPointerException.
    return trip_end_time.matches("\\d+") ? Long.parseLong(trip_end_time) : 0;
  }

  public String getStartCity() {
    return start_city;
  }

  public long getStartTime() {
    return trip_start_time.matches("\\d+") ? Long.parseLong(trip_start_time) : 0;
  }

  public String getTrainNumber() {
    return trip_no;
  }

  /**
   * This is the setter for the public field isShowObriVikTrain, so direct writes to the field skip
   * it.
   */
  public void setShowObriVikTrain(boolean showObriVikTrain) {
    isShowObriVikTrain = showObriVikTrain;
  }
}
