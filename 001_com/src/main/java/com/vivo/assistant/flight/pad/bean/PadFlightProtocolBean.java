/*
 * Builds a serializable snapshot of one flight ticket, together with a description of the device,
 * to be sent as a protocol model. The constructor copies almost every field straight from a
 * FlightTicket. A few values are derived rather than copied: the card key comes from the ticket
 * id, blank time zones fall back to GMT+08:00, and the card removal time comes from FlightUtils.
 * The device data is read from DeviceInfo2 only once, when the object is built. Nothing in this
 * class changes a field after the constructor returns, and toString renders the whole state as one
 * line.
 */
package com.vivo.assistant.flight.pad.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.protocol.BaseProtocolModel;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import java.io.Serializable;

import app.flight.key.PadFlightUtils;

import app.util4.DeviceInfo2;

import app.card6.FlightUtils;

@Keep
public class PadFlightProtocolBean extends BaseProtocolModel implements Serializable {
    /**
     * Set from ticket.travelStatus in the constructor, so the -1 initializer only holds until the
     * constructor body runs.
     */
    private int travelStatus = -1;      // 飞行状态
    /**
     * Computed by FlightUtils.getCancelDismissTime from the whole ticket, not copied from a single
     * ticket field.
     */
    private long removeCardTime = 0;    // 卡片移除时间
    private int ticketId;

    /**
     * Derived from ticketId through PadFlightUtils.buildCardKey rather than read from the ticket.
     */
    private String cardKey;            // 卡片key

    private String flightNumber;        //航班号
    private String airlineCompany;      //航司
    /**
     * Filled by ticket.getFlightDate(), not from a plain field.
     */
    private String trip_date;

    private String sub_code;
    private String flyTime;
    /**
     * Copied from ticket.operateType, so its meaning follows that field's codes.
     */
    private int ticketStatus;           // 机票状态
    private long startTime;             // 计划起飞时间
    private long endTime;               // 计划降落时间

    private long readyStartTime;        // 关键节点时间：预起飞
    private long readyEndTime;          // 关键节点时间：预降落
    private long realStartTime;         // 关键节点时间：实际起飞
    private long realEndTime;           // 关键节点时间：实际降落

    /**
     * Never null or empty after construction, because the constructor substitutes GMT+08:00 in
     * that case; the same rule holds for endCityTimeZone.
     */
    private String startCityTimeZone;   // 起飞时区，默认东八区GMT+08:00
    private String endCityTimeZone;     // 降落时区，默认东八区GMT+08:00
    private String startAirport;        // 起飞机场
    private String endAirport;          // 降落机场
    private String startAirportCode;    // 起飞机场-代码
    private String endAirportCode;      // 降落机场-代码

    private String startTerminal;       // 起飞航站楼
    private String endTerminal;         // 降落航站楼
    private String flightStatus;       // 实时航班状态
    private String flightStatusCode;   // 实时航班状态编码

    private String flightSubStatus;     // 飞行状态子标记
    private String startCityLatitude ; // 起飞机场纬度位置
    private String  startCityLongitude; // 起飞机场经度位置
    private String endCityLatitude ; // 降落机场纬度位置
    private String endCityLongitude; // 降落机场经度位置

    private String startCity;           // 起飞城市
    private String endCity;           // 降落城市

    private String ticketCheckNumber;
    private String boardingGate;           // 登机口
    private String baggageNumber;
    private String arriveGate;
    private String elecBoardingPass;
    private int ticketSource;           // 机票来源
    private String dataSourceCP;        // 数据来源的卖票方
    private String dataSource;          // 数据来源
    /**
     * Built once per instance by buildPhoneConfig, so it records the device state at construction
     * time.
     */
    private PhoneConfig phoneConfig;


    /**
     * The ticket must be non-null, since every line dereferences it. Strings are copied as
     * references without trimming or validation, so null ticket fields stay null here, except the
     * two time zones.
     */
    public PadFlightProtocolBean(@NonNull FlightTicket ticket) {
        this.ticketId = ticket.ticketId;
        // Reads this.ticketId, so it must stay after the assignment above. If it ran earlier, the
        // key would be built from the default value 0.
        this.cardKey = PadFlightUtils.buildCardKey(this.ticketId);
        this.flightNumber = ticket.flightNumber;
        this.airlineCompany = ticket.airlineCompany;
        this.trip_date = ticket.getFlightDate();

        this.sub_code = ticket.sub_code;
        this.flyTime = ticket.flyTime;
        // The ticket's operateType becomes ticketStatus here, which is the one place where the
        // source and target names differ in meaning.
        this.ticketStatus = ticket.operateType;
        this.startTime = ticket.startTime;
        this.endTime = ticket.endTime;

        this.readyStartTime = ticket.readyStartTime;
        this.readyEndTime = ticket.readyEndTime;
        this.realStartTime = ticket.realStartTime;
        this.realEndTime = ticket.realEndTime;

        // TextUtils.isEmpty treats both null and "" as empty. A null or "" zone becomes GMT+08:00,
        // while "GMT+09:00" is kept as given. A value of " " is not empty, so it also passes
        // through unchanged.
        this.startCityTimeZone = TextUtils.isEmpty(ticket.startCity_time_zone) ? "GMT+08:00" : ticket.startCity_time_zone;
        this.endCityTimeZone = TextUtils.isEmpty(ticket.endCity_time_zone) ? "GMT+08:00" : ticket.endCity_time_zone;
        this.startAirport = ticket.startAirport;
        this.endAirport = ticket.endAirport;
        this.startAirportCode = ticket.startAirPortCode;
        this.endAirportCode = ticket.endAirPortCode;

        this.startTerminal = ticket.startTerminal;
        this.endTerminal = ticket.endTerminal;
        this.travelStatus = ticket.travelStatus;
        this.flightStatus = ticket.flightStatus;
        this.flightStatusCode = ticket.flightStatusCode;

        this.flightSubStatus = ticket.flightSubStatus;
        this.startCityLatitude = ticket.startCityLatitude;
        this.startCityLongitude = ticket.startCityLongitude;
        this.endCityLatitude = ticket.endCityLatitude;
        this.endCityLongitude = ticket.endCityLongitude;

        this.startCity = ticket.startCity;
        this.endCity = ticket.endCity;

        this.ticketCheckNumber = ticket.ticketCheckNumber;
        this.boardingGate = ticket.boardingGate;
        this.baggageNumber = ticket.baggageNumber;
        this.arriveGate = ticket.arriveGate;
        this.elecBoardingPass = ticket.elec_boarding_pass;

        this.ticketSource = ticket.ticketSource;
        this.dataSourceCP = ticket.dataSourceCp;
        this.dataSource = ticket.dataSource;

        // Depends on the whole ticket, so it runs after all the copies, although it reads the
        // ticket rather than this object's fields.
        this.removeCardTime = FlightUtils.getCancelDismissTime(ticket);
        // The last step. It reads static DeviceInfo2 values rather than ticket fields, so the
        // device snapshot is taken when the bean is constructed.
        this.phoneConfig = buildPhoneConfig();
    }

    /**
     * Produces a single-line dump of every field for logging. The quote characters around values
     * are not applied consistently, so the output is meant for reading rather than parsing.
     * airlineCompany is written twice, once near the start and once after boardingGate.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("PadFlightProtocolBean{");
        result.append("ticketId="); result.append(this.ticketId); result.append(", ");
        result.append("cardKey='"); result.append(this.cardKey); result.append(", ");
        result.append("flightNumber='"); result.append(this.flightNumber); result.append(", ");
        result.append("airlineCompany="); result.append(this.airlineCompany); result.append(", ");
        result.append("trip_date="); result.append(this.trip_date); result.append(", ");

        result.append("sub_code="); result.append(this.sub_code); result.append(", ");
        result.append("flyTime="); result.append(this.flyTime); result.append(", ");
        // ticketStatus and the other int and long fields go through
        // StringBuilder.append(int/long), so they print as plain numbers.
        result.append("ticketStatus="); result.append(this.ticketStatus);

        result.append("', ");

        result.append("startTime="); result.append(this.startTime); result.append(", ");
        result.append("endTime="); result.append(this.endTime); result.append(", ");

        result.append("readyStartTime="); result.append(this.readyStartTime); result.append(", ");
        result.append("readyEndTime="); result.append(this.readyEndTime); result.append(", ");
        result.append("realStartTime="); result.append(this.realStartTime); result.append(", ");
        result.append("realEndTime="); result.append(this.realEndTime); result.append(", ");

        result.append("startCityTimeZone='"); result.append(this.startCityTimeZone);
        result.append(", ");
        result.append("endCityTimeZone='"); result.append(this.endCityTimeZone);
        result.append(", ");
        result.append("elecBoardingPass='"); result.append(this.elecBoardingPass);
        result.append("', ");

        result.append("startAirport='"); result.append(this.startAirport);
        result.append(", ");
        result.append("startAirportCode='"); result.append(this.startAirportCode);
        result.append(", ");
        result.append("endAirport='"); result.append(this.endAirport);
        result.append(", ");
        result.append("endAirportCode='"); result.append(this.endAirportCode);
        result.append(", ");
        result.append("startTerminal='"); result.append(this.startTerminal);
        result.append(", ");
        result.append("endTerminal='"); result.append(this.endTerminal); result.append("', ");

        result.append("travelStatus='"); result.append(this.travelStatus);
        result.append(", ");
        result.append("flightStatus='"); result.append(this.flightStatus);
        result.append(", ");
        result.append("flightStatusCode='"); result.append(this.flightStatusCode);
        result.append(", ");

        result.append("flightSubStatus='"); result.append(this.flightSubStatus);
        result.append(", ");
        result.append("startCityLatitude='"); result.append(this.startCityLatitude);
        result.append(", ");
        result.append("startCityLongitude='"); result.append(this.startCityLongitude);
        result.append(", ");
        result.append("endCityLatitude='"); result.append(this.endCityLatitude);
        result.append(", ");
        result.append("endCityLongitude='"); result.append(this.endCityLongitude);
        result.append(", ");
        result.append("startCity='"); result.append(this.startCity);
        result.append(", ");
        result.append("endCity='"); result.append(this.endCity);
        result.append("', ");

        result.append("ticketCheckNumber='"); result.append(this.ticketCheckNumber);
        result.append(", ");
        result.append("boardingGate='"); result.append(this.boardingGate);
        result.append(", ");
        result.append("airlineCompany='"); result.append(this.airlineCompany);
        result.append(", ");
        result.append("baggageNumber='"); result.append(this.baggageNumber);
        result.append(", ");
        result.append("arriveGate='"); result.append(this.arriveGate);
        result.append(", ");

        result.append("ticketSource="); result.append(this.ticketSource);
        result.append(", ");
        result.append("dataSourceCP='"); result.append(this.dataSourceCP);
        result.append(", ");
        result.append("dataSource='"); result.append(this.dataSource);
        result.append(", ");
        // Appending the object calls PhoneConfig.toString, so device identifiers such as imei and
        // androidId appear in this string.
        result.append("phoneConfig='"); result.append(this.phoneConfig);
        result.append("'");
        result.append('}');
        return result.toString();
    }

    /**
     * Creates a new PhoneConfig on each call and fills it from DeviceInfo2. Some values come from
     * getter calls and others from static fields, so each value is whatever DeviceInfo2 holds at
     * that moment.
     */
    private PhoneConfig buildPhoneConfig() {
        PhoneConfig config = new PhoneConfig();
        // The imei slot receives DeviceInfo2.getHostInfo(), not a method named for imei.
        config.setImei(DeviceInfo2.getHostInfo());
        config.setEmmcid(DeviceInfo2.getEmmcId());
        config.setModel(DeviceInfo2.model);
        config.setProductVivoModel(DeviceInfo2.productId);
        config.setSystemVersion(DeviceInfo2.systemVersion);
        config.setAppVersion(DeviceInfo2.appVersion);
        config.setAndroidId(DeviceInfo2.getAndroidId());
        return config;
    }
}
