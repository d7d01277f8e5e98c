/*
 * Train card model on top of BaseProtocolModel whose snake_case public fields are filled by the
 * nested TrainProtocolBuilder. Callers chain the builder's setters, each storing a camelCase copy
 * and returning the builder, then call build, which copies those values into a new bean. build
 * writes seatNumber to both seat fields and passes uiVersion to the private version through the
 * static setVersion. Only buyer and gate alter their input, turning null or empty text into an
 * empty string; the other setters store what they get.
 */
package com.vivo.assistant.vbs.beans.scene.train.protocol;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.baseapp.sdk.protocol.BaseProtocolModel;

import java.util.List;

@Keep
public class TrainProtocolBean extends BaseProtocolModel {
    /**
     * id, card_source and ticketSource read 0 when the builder's matching setter is never called.
     */
    public int id;
    /**
     * seat_number and original_seat_number hold the same text after build, but they are separate
     * fields, so a later write to one leaves the other unchanged.
     */
    public String seat_number;

    public List<JumpLinkBean> jump_link;
    public String trip_date;
    public String trip_end_time;
    public String train_status;
    public String trip_start_time;
    public int card_source;
    public List<StationBean> stations;
    public String start_station_code;
    public String end_station_code;
    public String start_station;
    public String end_station;
    public String start_city;
    public String end_city;
    public String card_key;
    public String original_seat_number;
    public String buyer;
    public String passenger;
    public String gate;
    public int ticketSource;
    public String trip_no;
    public String train_offset_time;
    public String ticket_status;
    public String flyTime;
    public boolean isShowObriVikTrain;
    public String orderId;
    public String detailUrl;
    public String tongchengAppOrderDetails;


    /**
     * Private with no instance setter, so it is written only through the static setVersion; build
     * fills it from uiVersion, which is 0 by default.
     */
    private int version;

    /**
     * Takes the bean as an argument; passing null throws NullPointerException at the assignment.
     */
    public static void setVersion(TrainProtocolBean trainProtocolBean, int version) {
        trainProtocolBean.version = version;
    }

    /**
     * Holds one pending card in public fields that can also be set directly, but direct writes
     * skip the empty-string step in buyer and gate.
     */
    public static final class TrainProtocolBuilder {
        public String trainStatus;
        public String tripDate;
        public String tripEndTime;
        public String tripNo;
        public String tripStartTime;
        public int cardSource;
        public List<StationBean> stations;
        public List<JumpLinkBean> jumpLinks;
        public String startStationCode;
        public String endStationCode;
        public String startStation;
        public String endStation;
        public String startCity;
        public String endCity;
        public String cardKey;
        public String buyer;
        public String passenger;
        public String gate;
        public int ticketSource;
        public String trainOffsetTime;
        public String seatNumber;
        public int id;
        public String ticketStatus;
        public int uiVersion;
        /**
         * Starts as true, while a bean made with new has isShowObriVikTrain false. Call
         * showObriVikTrain(false) on the builder to turn it off.
         */
        public boolean showObriVikTrain = true;
        public String flyTime;
        public String trainNote;
        public String orderId;
        public String detailUrl;
        public String tongchengAppOrderDetails;


        /**
         * Returns a fresh builder with showObriVikTrain true, every int field 0 and every other
         * field null.
         */
        public static TrainProtocolBuilder create() {
            return new TrainProtocolBuilder();
        }

        /**
         * Time, date and status values are stored as Strings with no parsing or checks, so a
         * malformed value passes through to the bean unchanged.
         */
        public TrainProtocolBuilder trainStatus(String trainStatus) {
            this.trainStatus = trainStatus;
            return this;
        }

        public TrainProtocolBuilder tripDate(String tripDate) {
            this.tripDate = tripDate;
            return this;
        }

        public TrainProtocolBuilder tripEndTime(String tripEndTime) {
            this.tripEndTime = tripEndTime;
            return this;
        }

        public TrainProtocolBuilder tripNo(String tripNo) {
            this.tripNo = tripNo;
            return this;
        }

        public TrainProtocolBuilder tripStartTime(String tripStartTime) {
            this.tripStartTime = tripStartTime;
            return this;
        }

        public TrainProtocolBuilder uiVersion(int uiVersion) {
            this.uiVersion = uiVersion;
            return this;
        }

        /**
         * Makes a new bean on each call from the current values, so one builder can yield several
         * beans, and those beans share the same stations and jumpLinks lists.
         */
        public TrainProtocolBean build() {
            TrainProtocolBean trainProtocolBean = new TrainProtocolBean();
            trainProtocolBean.start_station = startStation;
            trainProtocolBean.start_city = startCity;
            trainProtocolBean.gate = gate;
            // The chained assignment sets seat_number first and then original_seat_number to that
            // same value; with seatNumber null, both end up null.
            trainProtocolBean.original_seat_number = trainProtocolBean.seat_number = seatNumber;
            trainProtocolBean.train_offset_time = trainOffsetTime;
            trainProtocolBean.jump_link = jumpLinks;
            trainProtocolBean.trip_end_time = tripEndTime;
            trainProtocolBean.card_source = cardSource;
            trainProtocolBean.end_station_code = endStationCode;
            trainProtocolBean.end_station = endStation;
            trainProtocolBean.card_key = cardKey;
            trainProtocolBean.trip_date = tripDate;
            trainProtocolBean.passenger = passenger;
            trainProtocolBean.id = id;
            trainProtocolBean.buyer = buyer;
            trainProtocolBean.ticket_status = ticketStatus;
            trainProtocolBean.trip_no = tripNo;
            trainProtocolBean.trip_start_time = tripStartTime;
            trainProtocolBean.stations = stations;
            trainProtocolBean.start_station_code = startStationCode;
            trainProtocolBean.train_status = trainStatus;
            trainProtocolBean.end_city = endCity;
            trainProtocolBean.ticketSource = ticketSource;
            trainProtocolBean.flyTime = flyTime;
            trainProtocolBean.isShowObriVikTrain = showObriVikTrain;
            // Sets the private version field to uiVersion, the one value written through a method
            // rather than a direct field write.
            setVersion(trainProtocolBean, uiVersion);
            trainProtocolBean.orderId = orderId;
            trainProtocolBean.detailUrl = detailUrl;
            trainProtocolBean.tongchengAppOrderDetails = tongchengAppOrderDetails;
            return trainProtocolBean;
        }

        /**
         * If buyer is never called, the builder field stays null and build copies null, so the
         * empty-string rule holds only for values passed in here.
         */
        public TrainProtocolBuilder buyer(String buyer) {
            // TextUtils.isEmpty is true for null and for a zero-length string, so buyer(null) and
            // buyer("") both store ""; a string of spaces is not empty and is kept as given.
            if (TextUtils.isEmpty(buyer)) {
                buyer = "";
            }
            this.buyer = buyer;
            return this;
        }

        public TrainProtocolBuilder cardKey(String cardKey) {
            this.cardKey = cardKey;
            return this;
        }

        public TrainProtocolBuilder cardSource(int cardSource) {
            this.cardSource = cardSource;
            return this;
        }

        public TrainProtocolBuilder detailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
            return this;
        }

        public TrainProtocolBuilder endCity(String endCity) {
            this.endCity = endCity;
            return this;
        }

        public TrainProtocolBuilder endStation(String endStation) {
            this.endStation = endStation;
            return this;
        }

        public TrainProtocolBuilder endStationCode(String endStationCode) {
            this.endStationCode = endStationCode;
            return this;
        }

        public TrainProtocolBuilder flyTime(String flyTime) {
            this.flyTime = flyTime;
            return this;
        }

        /**
         * Same rule as buyer: null or empty becomes "" and any other text, blanks included, is
         * stored unchanged; never calling gate leaves null.
         */
        public TrainProtocolBuilder gate(String gate) {
            if (TextUtils.isEmpty(gate)) {
                gate = "";
            }
            this.gate = gate;
            return this;
        }

        public TrainProtocolBuilder id(int id) {
            this.id = id;
            return this;
        }

        public TrainProtocolBuilder showObriVikTrain(boolean showObriVikTrain) {
            this.showObriVikTrain = showObriVikTrain;
            return this;
        }

        /**
         * Keeps the caller's list itself, so later changes to it show in every bean built from
         * this builder.
         */
        public TrainProtocolBuilder jumpLinks(List<JumpLinkBean> jumpLinks) {
            this.jumpLinks = jumpLinks;
            return this;
        }

        public TrainProtocolBuilder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public TrainProtocolBuilder trainNote(String trainNote) {
            this.trainNote = trainNote;
            return this;
        }

        /**
         * Unlike buyer, stores null or empty text as given.
         */
        public TrainProtocolBuilder passenger(String passenger) {
            this.passenger = passenger;
            return this;
        }

        public TrainProtocolBuilder seatNumber(String seatNumber) {
            this.seatNumber = seatNumber;
            return this;
        }

        public TrainProtocolBuilder startCity(String startCity) {
            this.startCity = startCity;
            return this;
        }

        public TrainProtocolBuilder startStation(String startStation) {
            this.startStation = startStation;
            return this;
        }

        public TrainProtocolBuilder startStationCode(String startStationCode) {
            this.startStationCode = startStationCode;
            return this;
        }

        /**
         * Keeps the caller's list itself, so later changes to it show in every bean built from
         * this builder.
         */
        public TrainProtocolBuilder stations(List<StationBean> stations) {
            this.stations = stations;
            return this;
        }

        public TrainProtocolBuilder ticketSource(int ticketSource) {
            this.ticketSource = ticketSource;
            return this;
        }

        public TrainProtocolBuilder ticketStatus(String ticketStatus) {
            this.ticketStatus = ticketStatus;
            return this;
        }

        public TrainProtocolBuilder tongchengAppOrderDetails(String tongchengAppOrderDetails) {
            this.tongchengAppOrderDetails = tongchengAppOrderDetails;
            return this;
        }

        public TrainProtocolBuilder trainOffsetTime(String trainOffsetTime) {
            this.trainOffsetTime = trainOffsetTime;
            return this;
        }
    }
}
