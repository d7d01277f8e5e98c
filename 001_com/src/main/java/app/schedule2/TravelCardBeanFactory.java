/*
 * Converts a schedule AINotification into the ICardBean used by the flight or train card module.
 * Each method copies fields from the notification's ticket and from its expanded card info into a
 * FlightTicket or TrainTicket. It then builds the bean with CardBeanBuilder, using the departure
 * time as the sort time and its negation as the weight. It sets the module's adapter name, looked
 * up through the application's service manager, and adds key_history = value_history to the bean.
 * The flight card uses the notification id as card id and carries a time zone. The train card uses
 * the ticket id and sets no time zone.
 */
package app.schedule2;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.flight.IFlightModuleService;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.TravelFlightCardInfo;
import com.vivo.assistant.controller.notification.TravelBrasaVikInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import java.util.TimeZone;

import app.log3.JoviLog;
import app.log3.StringUtils;

import org.jetbrains.annotations.NotNull;

public class TravelCardBeanFactory {



    /**
     * 转换成flightCardBean对象
     */
    public static ICardBean toFlightCardBean(final AINotification schedule) {
        // Needs a non-null schedule with a non-null ticket, and an expanded card info that is a
        // TravelFlightCardInfo, or the cast below throws ClassCastException.
        JoviLog.debug("FlightModule--", "convertToFlightICardBean: " + schedule.getId());
        FlightTicket ticket = new FlightTicket();
        ticket.startCity = schedule.getTicket().startCity;
        ticket.endCity = schedule.getTicket().endCity;
        ticket.ticketId = schedule.getTicket().ticketId;
        ticket.startTime = schedule.getTicket().startTime;
        // The generic trip number becomes the flight number.
        ticket.flightNumber = schedule.getTicket().tripNumber;
        ticket.airlineCompany = schedule.getTicket().airlineCompany;
        ticket.startCity_time_zone = schedule.getTicket().startCity_time_zone;
        TravelFlightCardInfo cardInfo = (TravelFlightCardInfo) schedule.getExpandedCardInfo();
        ticket.startAirport = cardInfo.mDepartureAirport;
        ticket.endAirport = cardInfo.mArrivalAirport;
        ticket.ticketCheckNumber = cardInfo.mCheckInCounter;
        ticket.baggageNumber = cardInfo.mBaggage;
        ticket.boardingGate = cardInfo.mBoardingGate;
        ticket.dataSource = cardInfo.mDataSources;
        // For flights the end time comes from the expanded card info, while the train card takes
        // it from the notification's ticket.
        ticket.endTime = cardInfo.mEndTime;
        JoviLog.debug("FlightModule--", "convertToFlightICardBean endTime: " + ticket.endTime);
        // The weight is the negated departure time, so a departure at 2,000 ms gets weight -2,000
        // and an earlier one at 1,000 ms gets the larger weight -1,000. TimeZone.getTimeZone
        // resolves an unrecognized zone id to GMT.
        ICardBean ICardBean = new ICardBean.CardBeanBuilder()
                .setTriggeredTime(TimeManager.getStandardCurrentTime())
                .setSceneType(2)
                .setSortTime(ticket.getTicketDepartureTimeMillis())
                .setWeight(-ticket.getTicketDepartureTimeMillis())
                .setCardId(schedule.getId())
                .setTypeKey("FLIGHT")
                .setViewType(6)
                .putString("key_string_schema",
                        "FLIGHT")
                .setCardInfoSerializable(ticket)
                .setTimeZoneId(TimeZone.getTimeZone(ticket.startCity_time_zone).getID())
                .setReportCardCode("fl")
                .setReportSceneCode("fl")
                .getCard();
        // The flight module service must be registered, because its adapter name is read directly
        // from the lookup result.
        ICardBean.setSceneAdapterName(AppFrameApplication.getInstance()
                .getServiceManager().findService(IFlightModuleService.class).getAdapterName());
        ICardBean.setModuleName("com.vivo.assistant.flight");
        ICardBean.putString("key_history", "value_history");
        return ICardBean;
    }

    /**
     * 转换成trainCardBean对象
     */
    @NotNull
    public static ICardBean toBrasaVikBean(final AINotification schedule) {
        // Same preconditions as the flight card, but the expanded card info must be a
        // TravelBrasaVikInfo.
        TrainTicket ticket = new TrainTicket();
        ticket.startCity = schedule.getTicket().startCity;
        ticket.endCity = schedule.getTicket().endCity;
        ticket.ticketId = schedule.getTicket().ticketId;
        ticket.startTime = schedule.getTicket().startTime;
        ticket.endTime = schedule.getTicket().endTime;
        // Only the trip number is normalized, with null becoming "". The other copied fields keep
        // whatever the ticket holds.
        ticket.tripNumber = StringUtils.nullToEmpty(schedule.getTicket().tripNumber);
        // The expanded card info must be a TravelBrasaVikInfo, or this cast throws
        // ClassCastException.
        TravelBrasaVikInfo cardInfo = (TravelBrasaVikInfo) schedule.getExpandedCardInfo();
        ticket.passengerName = cardInfo.mPassenger;
        ticket.seatNumber = cardInfo.mSeat;
        ticket.dataSource = cardInfo.mDataSources;
        // The card id is the ticket id rather than the notification id, and the view type is 5 (6
        // for flights).
        ICardBean iCardBean = new ICardBean.CardBeanBuilder()
                .setTriggeredTime(TimeManager.getStandardCurrentTime())
                .setSceneType(2)
                .setSortTime(ticket.getTicketDepartureTimeMillis())
                .setWeight(-ticket.getTicketDepartureTimeMillis())
                .setCardId(ticket.ticketId)
                .setTypeKey("TRAIN")
                .setViewType(5)
                .putString("key_string_schema",
                        "TRAIN")
                .setCardInfoSerializable(ticket)
                .setReportCardCode("tr")
                .setReportSceneCode("tr")
                .getCard();
        iCardBean.setSceneAdapterName(
                AppFrameApplication.getInstance().getServiceManager()
                        .findService(ITrainModuleService.class).getAdapterName());
        iCardBean.setModuleName("com.vivo.assistant.train");
        iCardBean.putString("key_history", "value_history");
        return iCardBean;
    }

}
