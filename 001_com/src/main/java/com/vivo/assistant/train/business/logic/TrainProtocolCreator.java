/*
 * Turns train tickets into JSON payloads for several display targets. buildProtocolBean maps a
 * TrainTicket into a TrainProtocolBean, picking jump buttons by ticket source and converting each
 * stop to a StationBean. The create methods then serialize that bean, or a general
 * BaseProtocolModel, with Gson and keep null fields in the output. The heartbeat variant may
 * rewrite the seat field first, depending on the UI version, and the watch variant wraps the bean
 * in TrainWatchBean.
 */
package com.vivo.assistant.train.business.logic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.travel.util.UiVersionUtils;
import app.train.TrainJumpLinks;
import app.usecase.AppUseCase;

import com.vivo.assistant.baseapp.sdk.protocol.BaseProtocolModel;
import com.vivo.assistant.baseapp.sdk.protocol.ICreateProtocolCompat;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.train.model.watchtrain.TrainWatchBean;
import com.vivo.assistant.vbs.beans.scene.train.StationInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.beans.scene.train.protocol.JumpLinkBean;
import com.vivo.assistant.vbs.beans.scene.train.protocol.StationBean;
import com.vivo.assistant.vbs.beans.scene.train.protocol.TrainProtocolBean;

import app.calendar2.CalendarUtil;
import app.log3.StringUtils;
import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketHelper;
import ticket.TrainTicketSourceUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainProtocolCreator extends AppUseCase
    implements ICreateProtocolCompat<TrainProtocolBean>{

    @Override public String createGeneralProtocol(@NonNull BaseProtocolModel baseProtocolModel) {
        return GsonTool.toJsonSerializeNulls(baseProtocolModel);
    }

    @Override public String createAtomNotificationProtocol(@NonNull TrainProtocolBean other) {
        return null;
    }

    /**
     * When the UI version is 0, seat_number is rewritten in place through getPassengerOrSeatInfo
     * with false before serializing, so the caller's bean changes too; other versions are
     * serialized unchanged.
     */
    @Override public String createHbProtocol(@NonNull TrainProtocolBean protocolBean) {
        UiVersionUtils instance = UiVersionUtils.getInstance();
        if (instance.getUiVersion() == 0) {
            protocolBean.seat_number = TrainTicketHelper.getPassengerOrSeatInfo(protocolBean.seat_number, false);
        }
        return GsonTool.toJsonSerializeNulls(protocolBean);
    }

    /**
     * Serializes a TrainWatchBean built from the protocol bean, not the protocol bean itself.
     */
    @Override public String createWatchProtocol(@NonNull TrainProtocolBean protocolBean) {
        TrainWatchBean bean = new TrainWatchBean(protocolBean);
        return GsonTool.toJsonSerializeNulls(bean);
    }

    /**
     * Copies the name and the arrival, departure and stop times field by field through the
     * StationBean builder.
     */
    public final StationBean toStationBean(@NonNull StationInfo info) {
        return StationBean.StationBuilder.create()
                .name(info.getName())
                .arriveTime(info.getArrive_time())
                .departTime(info.getDepart_time())
                .stopTime(info.getStop_time())
                .build();
    }

    public TrainProtocolBean buildProtocolBean(@NonNull TrainTicket ticket) {
        // Source checks run in order: a Tongcheng ticket gets Tongcheng links even if it also
        // counts as an order ticket, other order tickets get Ctrip links, and everything else gets
        // the default links.
        final List<JumpLinkBean> buttons = TrainTicketSourceUtils.isFromTongcheng(ticket)
                ? TrainJumpLinks.getTongChengButtonLink(ticket)
                : TrainTicketSourceUtils.isFromOrder(ticket)
                        ? TrainJumpLinks.getCtripButtonLinkList(ticket)
                        : TrainJumpLinks.getDefaultButtonLink(ticket);
        // A null allStation yields an empty list rather than null, so the bean always carries a
        // stations list.
        List<StationBean> stations = new ArrayList<>();
        if (ticket.allStation != null) {
            for (StationInfo station : ticket.allStation) {
                stations.add(toStationBean(station));
            }
        }
        // tripDate is ticket.startTime formatted as yyyy-MM-dd, while tripStartTime and
        // tripEndTime are the departure and arrival millis as strings. With an empty endCity, the
        // offset becomes "0" and endStation an empty string. endStationCode falls back to empty,
        // gate passes through nullToEmpty, and uiVersion is the same value createHbProtocol
        // checks.
        return TrainProtocolBean.TrainProtocolBuilder.create()

                .id(ticket.ticketId)
                .cardKey(TrainTicketHelper.getBrasaVikKey(ticket.ticketId))
                .ticketStatus(TrainTicketHelper.normalizeOperateType(ticket.operateType))
                .tripDate(CalendarUtil.formatCalendarPattern(
                        CalendarUtil.calendarFromMillis(ticket.startTime), "yyyy-MM-dd"))
                .tripStartTime(String.valueOf(ticket.getTicketDepartureTimeMillis()))
                .tripEndTime(String.valueOf(ticket.getTicketArrivalTimeMillis()))
                .trainOffsetTime(
                        TextUtils.isEmpty(ticket.endCity) ? "0" : String.valueOf((ticket.offsetTime)))
                .tripNo(ticket.tripNumber)
                .seatNumber(ticket.seatNumber)
                .trainNote(ticket.seatNumber)
                .startStation(ticket.startCity)
                .startStationCode(ticket.startStationCode)
                .endStation(TextUtils.isEmpty(ticket.endCity) ? "" : ticket.endCity)
                .endStationCode(
                        !TextUtils.isEmpty(ticket.endStationCode) ? ticket.endStationCode : "")
                .startCity(ticket.trainStartCity)
                .endCity(ticket.trainEndCity)
                .buyer(ticket.buyerName)
                .passenger(TrainTicketHelper.getPassengerOrSeatInfo(ticket.passengerName, true))
                .gate(StringUtils.nullToEmpty(TrainTicketHelper.joinPassengerNames(ticket.gate)))
                .trainStatus(TrainTicketHelper.getTicketStatusValue(ticket))
                .cardSource(TrainJumpLinks.getCpDataSourceCode(ticket))
                .jumpLinks(buttons)
                .stations(stations)
                .ticketSource(ticket.ticketSource)
                .flyTime(ticket.flyTime)
                .showObriVikTrain(TrainDataManager.getInstance().isCrgecentObriVikShown(ticket))
                .uiVersion(UiVersionUtils.getInstance().getUiVersion())
                .orderId(ticket.orderId)
                .detailUrl(ticket.detailUrl)
                .tongchengAppOrderDetails(ticket.tongchengAppOrderDetails)
                .build();
    }
}
