/*
 * Converts a TrainTicket into a flat record of a train card for the pad layout, copying most
 * values one-to-one and deriving a few others. The constructor builds the card key from the ticket
 * id, formats the start time as a yyyy-MM-dd date and counts seats from the seat number text. It
 * also fills an empty time zone or detail URL with a default and turns the deleted flag into 1 or
 * 0. updateTime starts at 0 and changes only through its setter, and toString prints every field.
 */
package com.vivo.assistant.train.pad.train.model;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.protocol.BaseProtocolModel;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import app.calendar2.CalendarUtil;

import app.log3.StringUtils;

import train4.PadTrainUtils;

import app.train.TrainJumpLinks;

import app.train.ticket.TrainTicketHelper;

@Keep
public class PadTrainProtocolBean extends BaseProtocolModel {

    private int cardId;   //车票身份id
    private String cardKey; //车票唯一key
    private int ticketStatus; //操作类型
    private String trainDate; //行程日期
    private long startTime; //行程开始时间
    private long endTime; //行程结束时间
    private long readyStartTime; //开检开始时间
    private long readyEndTime; //开检结束时间
    private long realStartTime; //真实开始时间
    private long realEndTime; //真实结束时间
    private String startCityTimeZone; //开车时区
    private String endCityTimeZone; //到达时区
    private long removeCardTime; //隐藏车票的时间
    private int offSetTime; //偏移时间
    private String trainNumber; //行程号
    private String seatNumber; //座位号
    private int seatCount; //座位个数
    private String startStation; //发车站点
    private String startStationCode; //发车站点代码
    private String endStation;   //到达站点
    private String endStationCode;//到达站点代码
    private String startCity;    //发车城市
    private String endCity;      //到达城市
    private String buyerName; //购票人
    private String passengerName;
    private String gate; //检票口
    private int trainStatus; //行程状态
    private int cardSource; //卡片来源
    private String finalStation; //终点站点
    private String dataSource; //数据来源
    private String tongChengDetailUrl;//同程车票详情地址
    private long updateTime;//更新时间
    private int deleted; //是否已删除，1为已删除

    public PadTrainProtocolBean(@NonNull TrainTicket protocolBean) {
        cardId = protocolBean.ticketId;
        // The key is derived from cardId, so cardId must be assigned first, as it is on the line
        // above.
        cardKey = PadTrainUtils.buildBrasaVikKey(cardId);
        ticketStatus = protocolBean.operateType;
        // trainDate is derived from startTime, so both describe the same trip start; only the
        // calendar day survives the yyyy-MM-dd pattern.
        trainDate = CalendarUtil.formatCalendarPattern(CalendarUtil.calendarFromMillis(protocolBean.startTime), "yyyy-MM-dd");
        startTime = protocolBean.startTime;
        endTime = protocolBean.endTime;
        readyStartTime = protocolBean.readyStartTime;
        readyEndTime = protocolBean.readyEndTime;
        realStartTime = protocolBean.realStartTime;
        realEndTime = protocolBean.realEndTime;
        // TextUtils.isEmpty treats null and "" alike, so a missing zone in either form becomes
        // GMT+08:00; the end zone below follows the same rule with the condition written the other
        // way round.
        startCityTimeZone = TextUtils.isEmpty(protocolBean.startCity_time_zone) ? "GMT+08:00" : protocolBean.startCity_time_zone;
        endCityTimeZone = !TextUtils.isEmpty(protocolBean.endCity_time_zone) ? protocolBean.endCity_time_zone : "GMT+08:00";
        removeCardTime = protocolBean.removeCardTime;
        offSetTime = protocolBean.offsetTime;
        trainNumber = protocolBean.tripNumber;
        seatNumber = protocolBean.seatNumber;
        // seatCount is computed from seatNumber, so it must come after the seatNumber assignment.
        seatCount = TrainTicketHelper.countSplitItems(seatNumber);
        // The station fields take the ticket's startCity and endCity, while the city fields below
        // take trainStartCity and trainEndCity.
        startStation = protocolBean.startCity;
        startStationCode = protocolBean.startStationCode;
        endStation = protocolBean.endCity;
        endStationCode = protocolBean.endStationCode;
        startCity = protocolBean.trainStartCity;
        endCity = protocolBean.trainEndCity;
        buyerName = protocolBean.buyerName;
        passengerName = protocolBean.passengerName;
        gate = StringUtils.nullToEmpty(TrainTicketHelper.joinPassengerNames(protocolBean.gate));
        trainStatus = protocolBean.travelStatus;
        // The source code is computed from the whole ticket rather than copied from one field.
        cardSource = TrainJumpLinks.getCpDataSourceCode(protocolBean);
        finalStation = protocolBean.finalStation;
        dataSource = protocolBean.dataSource;
        // A null or empty detail URL is stored as an empty string, never as null.
        tongChengDetailUrl = TextUtils.isEmpty(protocolBean.detailUrl) ? "" : protocolBean.detailUrl;
        // Always 0 after construction; only setUpdateTime changes it.
        updateTime = 0L;
        // The boolean deleted flag becomes 1 for true and 0 for false.
        deleted = protocolBean.deleted ? 1 : 0;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Every field is printed, including the buyer and passenger names; updateTime and deleted
        // appear inside quotes like the string fields.
        return "PadTrainProtocolBean{" +
                "cardId=" + cardId +
                ", cardKey='" + cardKey + '\'' +
                ", ticketStatus=" + ticketStatus +
                ", trainDate='" + trainDate + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", readyStartTime=" + readyStartTime +
                ", readyEndTime=" + readyEndTime +
                ", realStartTime=" + realStartTime +
                ", realEndTime=" + realEndTime +
                ", startCityTimeZone='" + startCityTimeZone + '\'' +
                ", endCityTimeZone='" + endCityTimeZone + '\'' +
                ", removeCardTime=" + removeCardTime +
                ", offSetTime=" + offSetTime +
                ", trainNumber='" + trainNumber + '\'' +
                ", seatNumber='" + seatNumber + '\'' +
                ", seatCount=" + seatCount +
                ", startStation='" + startStation + '\'' +
                ", startStationCode='" + startStationCode + '\'' +
                ", endStation='" + endStation + '\'' +
                ", endStationCode='" + endStationCode + '\'' +
                ", startCity='" + startCity + '\'' +
                ", endCity='" + endCity + '\'' +
                ", buyerName='" + buyerName + '\'' +
                ", passengerName='" + passengerName + '\'' +
                ", gate='" + gate + '\'' +
                ", trainStatus=" + trainStatus +
                ", cardSource=" + cardSource +
                ", finalStation='" + finalStation + '\'' +
                ", dataSource='" + dataSource + '\'' +
                ", tongChengDetailUrl='" + tongChengDetailUrl + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", deleted='" + deleted + '\'' +
                '}';
    }
}
