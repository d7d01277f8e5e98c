/*
 * Turns a parsed SMS flight purchase into a stored ticket and a card, and refreshes existing
 * cards. processSmsTicketPurchase validates the ticket and asks decideAirCardDisplay whether to
 * skip it, insert it as a new card, or replace a matching card. After an insert it calls
 * sendFlightCardInfo and notifyTicketPurchase. sendFlightCardInfo fills the time zones via
 * checkTicketTimeZone, creates the card on the caller's thread, then posts follow-up work to the
 * handler that the constructor built on a business HandlerThread. updateAINotification applies a
 * refreshed ticket to a card that already exists.
 */
package flight5;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.card6.CheckInTipsManager;
import app.card6.FlightTimeUtils;
import app.card6.FlightTriggerSortUtils;
import app.card6.FlightUtils;
import app.agreement.ErrorBuryingPoint;
import app.flight4.PhoneRegister;
import app.log3.DateTextUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.time.TimeUtils;
import app.travel3.FlightTicketDao;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.datachannel.notification.AuthGuideNotificationManager;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.presenter.FlightUiPresenter;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;
import flight4.FlightDataManager;
import flight6.FlightDataReport;
import app.resource.ResourceUtils;
import usecase.AndroidUseCase;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class FlightCardSendLogic extends AndroidUseCase {
    /**
     * Held for AuthGuideNotificationManager when a new card is created.
     */
    public Context context;
    /**
     * Created once per instance. Every Runnable posted by sendFlightCardInfo runs on this one
     * looper, one after another.
     */
    public Handler handler;

    public FlightCardSendLogic(Context context) {
        this.context = context;
        IHandlerThread iHandlerThread = SdkServiceRegistry.getService(IHandlerThread.class);
        // The thread comes from the SDK's IHandlerThread service; its looper backs the handler
        // field.
        HandlerThread handlerThread = iHandlerThread.generateBusinessHandlerThread("com.vivo.assistant.flight",
                "travelHandler");
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Fills missing start and end time zones from airport and city. When at least one zone was
     * newly filled, it also rewrites the trip date in the start zone, stores the new values by
     * _id, and moves flight status tracking from the old date to the new one. The ticket must
     * already carry its stored ticketId.
     */
    public final void checkTicketTimeZone(@NonNull FlightTicket ticket) {
        boolean isNeedSave = false;
        if (!TextUtils.isEmpty(ticket.startCity) && !TextUtils.isEmpty(ticket.startAirport)) {
            TimeZone timeZone = FlightTimeUtils.getAirportTimeZone(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), ticket.startAirport, ticket.startCity);
            // A zone already present is never replaced; only an empty zone is filled and marks the
            // ticket for saving.
            if (TextUtils.isEmpty(ticket.startCity_time_zone)) {
                ticket.startCity_time_zone = timeZone.getID();
                isNeedSave = true;
            }
        }
        if (!TextUtils.isEmpty(ticket.endCity) && !TextUtils.isEmpty(ticket.endAirport)) {
            TimeZone timeZone = FlightTimeUtils.getAirportTimeZone(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), ticket.endAirport, ticket.endCity);
            if (TextUtils.isEmpty(ticket.endCity_time_zone)) {
                ticket.endCity_time_zone = timeZone.getID();
                isNeedSave = true;
            }
        }
        JoviLog.debug("FlightModule--FlightCardSendLogic", "checkTicketTZ isNeedSave=" + isNeedSave);
        if (isNeedSave) {
            FlightTicket tempFlightTicket = FlightTicketDao.queryTicketById(ticket.ticketId);
            if (tempFlightTicket != null) {
                JoviLog.debug("FlightModule--FlightCardSendLogic", "tempFlightTicket not null ");
                String startCityTimeZoneStr = tempFlightTicket.startCity_time_zone;
                String endCityTimeZoneStr = tempFlightTicket.endCity_time_zone;
                // If the stored row already has both zones and they equal the ticket's zones,
                // nothing is written and the trip date is not recomputed.
                if (!TextUtils.isEmpty(startCityTimeZoneStr) && !TextUtils.isEmpty(endCityTimeZoneStr) && startCityTimeZoneStr.equals(ticket.startCity_time_zone) && endCityTimeZoneStr.equals(ticket.endCity_time_zone)) {
                    JoviLog.debug("FlightModule--FlightCardSendLogic", "StartTimeZone and EndTimeZone not change ");
                    return;
                }
            }
            String flightNumber = ticket.flightNumber;
            // Read before flight_date is overwritten below, so oldPhoneRegister keeps the previous
            // date.
            String rawDate = ticket.getFlightDate();
            // Falls back to the Shanghai zone when no start zone is known. A startTime near
            // midnight can land on different calendar days in the two zones, so the trip date may
            // move by one day.
            Calendar tempCalendar = Calendar.getInstance(TimeUtils.getShanghaiTimeZone());
            TimeZone timeZone = null;
            if (!TextUtils.isEmpty(ticket.startCity_time_zone)) {
                timeZone = TimeZone.getTimeZone(ticket.startCity_time_zone);
            }
            if (timeZone != null) {
                tempCalendar = Calendar.getInstance(timeZone);
            }
            tempCalendar.setTimeInMillis(ticket.startTime);
            int tempYear = tempCalendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, hence the +1. With twoDigitFormat, month 3 and day
            // 7 give year-03-07.
            int tempMonth = tempCalendar.get(Calendar.MONTH) + 1;
            int tempDay = tempCalendar.get(Calendar.DAY_OF_MONTH);
            String formatStr = FlightTimeUtils.twoDigitFormat.format(tempMonth);
            String newFlightDate = tempYear + "-" + formatStr + "-" + FlightTimeUtils.twoDigitFormat.format(tempDay);
            ticket.flight_date = newFlightDate;
            ContentValues contentValues = new ContentValues();
            contentValues.put("start_city_time_zone", ticket.startCity_time_zone);
            contentValues.put("end_city_time_zone", ticket.endCity_time_zone);
            contentValues.put("trip_date", newFlightDate);
            String selection = "_id = " + ticket.ticketId;
            FlightTicketDao.updateTicketInfo(selection, contentValues);

            PhoneRegister newPhoneRegister = new PhoneRegister(flightNumber, newFlightDate, ticket.startCity, ticket.endCity);
            PhoneRegister oldPhoneRegister = new PhoneRegister(flightNumber, rawDate, ticket.startCity, ticket.endCity);
            FlightDataManager.getInstance().updateFlightStatus(oldPhoneRegister, newPhoneRegister);
            JoviLog.debug("FlightModule--FlightCardSendLogic", "checkTicketTZ specific notification updated ticket = " + ticket.toString());
        }
    }

    /**
     * Returns 0 when a card of type 0 already shows the same flight on the same day (a duplicate),
     * 2 after deleting a type 2 or 4 card for the same flight, and 1 when no card matches. A null
     * or empty card list also gives 1. Cards are checked in list order, and the first one that
     * matches decides.
     */
    public int decideAirCardDisplay(FlightTicket ticket) {
        List<ICardBean> cardBeanList = FlightUtils.getFlightCardBeans();
        if (cardBeanList != null && cardBeanList.size() > 0) {
            for (ICardBean iCardBean : cardBeanList) {
                FlightTicket flightTicket = (FlightTicket) iCardBean.getCardInfoSerializable();
                if (flightTicket == null) {
                    JoviLog.debug("FlightModule--FlightCardSendLogic", "flightTicket = null");
                    continue;
                }
                JoviLog.debug("FlightModule--FlightCardSendLogic", "ticket.startTime : " + ticket.startTime + "flightTicket.startTime : " + flightTicket.startTime +
                        "ticket.flight_date : " + ticket.flight_date + "flightTicket.flight_date : " + flightTicket.flight_date);
                // The same day counts if either the formatted start times or the flight_date
                // strings agree. The flight number is compared ignoring case.
                if (flightTicket.ticketType == 0 &&
                        (TextUtils.equals(TimeUtils.formatDate(ticket.startTime), TimeUtils.formatDate(flightTicket.startTime))
                                || TextUtils.equals(ticket.flight_date, flightTicket.flight_date)) &&
                        flightTicket.flightNumber.equalsIgnoreCase(ticket.flightNumber)) {
                    JoviLog.debug("FlightModule--FlightCardSendLogic", "isNeedShowAirCard = false");
                    return 0;
                }
                JoviLog.debug("FlightModule--FlightCardSendLogic", "ticket.startCity : " + ticket.startCity + "flightTicket.startCity : " + flightTicket.startCity);
                // The start cities only need to contain one another, in either direction, so a
                // shorter city name matches a longer one.
                if ((flightTicket.ticketType == 2 ||
                        flightTicket.ticketType == 4)
                        && flightTicket.flightNumber.equalsIgnoreCase(ticket.flightNumber) &&
                        DateTextUtils.formatDateWithZeroPad(flightTicket.startTime).equals(DateTextUtils.formatDateWithZeroPad(ticket.startTime)) && (ticket.startCity.contains(flightTicket.startCity) || flightTicket.startCity.contains(ticket.startCity))) {
                    JoviLog.debug("FlightModule--FlightCardSendLogic", "isNeedShowAirCard = deleteCard  id=" + flightTicket.ticketId);
                    // Only the first matching card is deleted before returning, and the report
                    // uses the incoming ticket, not the deleted card's ticket.
                    getPresenter(FlightUiPresenter.class).deleteCard(iCardBean, false, 6);
                    FlightDataReport.reportFlightMainCardDeleteEvent(ticket, "main", false);
                    return 2;
                }
            }
        }
        return 1;
    }

    public void notifyTicketPurchase(FlightTicket ticket) {
        // The ObriVik notification is sent only when isDepartureOverTwelveHoursAway holds.
        boolean isSendObriVikPurchaseOrChangeNotification = FlightUtils.isDepartureOverTwelveHoursAway(ticket);
        JoviLog.debug("FlightModule--FlightCardSendLogic", "notifyTicketPurchase,id = " + ticket.ticketId + ",status = "
                + ticket.flightStatus + ",travelStatus = " + ticket.travelStatus + ",operateType = " + ticket.operateType +
                ",isSendObriVikPurchaseOrChangeNotification = " + isSendObriVikPurchaseOrChangeNotification);
        if (isSendObriVikPurchaseOrChangeNotification) {
            FlightDataManager.getInstance().sendObriVikNotification(ticket, "flight_purchase_trigger_obrivik_notification");
        }
        // The ticket is stored under "ticket_order" only if the flight context interface is
        // registered; otherwise the step is skipped with no error.
        IFlightContextInterface iFlightContextInterface = ContextInterfaceManager.getInstance()
                .getContextInterface(IFlightContextInterface.class);
        if (iFlightContextInterface != null) {
            iFlightContextInterface.updateFlightInfoSp("ticket_order", ticket);
        }
    }

    /**
     * @return id，插入成功的话是具体的 id，否则为 -1
     */
    public int processSmsTicketPurchase(FlightTicket ticket) {
        // Stays -1 for every path except cases 1 and 2, where it takes the inserted row id cast to
        // int.
        int id = -1;
        String reason = "";
        // A missing start time, flight number or either city rejects the ticket before any insert
        // and reports response code 1.
        if (ticket.startTime <= 0 || TextUtils.isEmpty(ticket.flightNumber) ||
                TextUtils.isEmpty(ticket.startCity) || TextUtils.isEmpty(ticket.endCity)) {
            JoviLog.debug("FlightModule--FlightCardSendLogic", "processSmsTicket purchase: failed, lack of info");
            FlightDataManager.getInstance().sendThirdSceneRespInfos(1);
            if (ticket.startTime < 0) {
                reason = "invalid start time";
            }
            if (TextUtils.isEmpty(ticket.flightNumber)) {
                // Reasons are joined with "&". For example, an empty flight number and an empty
                // start city give "flightNumber is empty&startCity is empty", reported at the end.
                reason = TextUtils.isEmpty(reason) ? "flightNumber is empty" : reason + "&flightNumber is empty";
            }
            if (TextUtils.isEmpty(ticket.startCity)) {
                reason = TextUtils.isEmpty(reason) ? "startCity is empty" : reason + "&startCity is empty";
            }
        } else if (ticket.startCity.equalsIgnoreCase(ticket.endCity)) {
            JoviLog.verbose("FlightModule--FlightCardSendLogic", "processSmsTicket: purchase: startCity = " + ticket.startCity
                    + ",is same with endCity = " + ticket.endCity + ",Didn't create card!");
            ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_flight_sms_create_exception),
                    "client", "startCity is same as endCity");
            return id;
        } else if (ticket.ticketType == 0) {
            int show = decideAirCardDisplay(ticket);
            JoviLog.debug("FlightModule--FlightCardSendLogic", "processSmsTicket purchase: show=" + show);
            switch (show) {
                case 1:
                    // Case 1 creates a brand-new card (isNewCard true) and also sends the auth
                    // guide. Case 2 follows a replaced card, passes isNewCard false and tags the
                    // update as "old".
                    id = (int) FlightTicketDao.insertTravelTicket(ticket);
                    JoviLog.debug("FlightModule--FlightCardSendLogic", "processSmsTicket purchase: insertTravelTicket show = 1 id=" + id);
                    // The inserted id is passed so sendFlightCardInfo can give the ticket its
                    // stored id before the time-zone check.
                    sendFlightCardInfo(ticket, id, true, "1_flight_sendAirCraftCardInfo");
                    notifyTicketPurchase(ticket);
                    FlightDataManager.getInstance().updateFlightCardsBySource("save_ticket_flight_new");
                    // The alarm and the auth guide are skipped when Norsabex is bound.
                    if (!NorsabexSdk.isNorsabexBind()) {
                        FlightDataManager.getInstance().setYesterday19ClockAlarm(ticket, "save_ticket_flight_new");
                        AuthGuideNotificationManager.getInstance(context).notifyGuide(
                                "sms_parser",
                                2,
                                FlightDataReport.getCreateTypeOfTicket(ticket));

                    }
                    break;
                case 2:
                    id = (int) FlightTicketDao.insertTravelTicket(ticket);
                    JoviLog.debug("FlightModule--FlightCardSendLogic", "processSmsTicket purchase: insertTravelTicket show = 2 id=" + id);
                    sendFlightCardInfo(ticket, id, false, "1_flight_sendAirCraftCardInfo");
                    notifyTicketPurchase(ticket);
                    if (!NorsabexSdk.isNorsabexBind()) {
                        FlightDataManager.getInstance().setYesterday19ClockAlarm(ticket, "save_ticket_flight_old");
                    }
                    FlightDataManager.getInstance().updateFlightCardsBySource("save_ticket_flight_old");
                    break;
                case 0:
                    // Case 0 is a duplicate: nothing is inserted and response code 0 is sent.
                    FlightDataManager.getInstance().sendThirdSceneRespInfos(0);
                    break;
                default:
                    break;
            }
        } else {
            JoviLog.debug("FlightModule--FlightCardSendLogic", "processSmsTicket purchase: failed, ticketType or condition is wrong");
            FlightDataManager.getInstance().sendThirdSceneRespInfos(0);
        }
        if (!TextUtils.isEmpty(reason)) {
            JoviLog.debug("FlightModule--FlightCardSendLogic", "reason: " + reason);
            ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_flight_sms_create_exception),
                    "client", reason);
        }
        return id;
    }

    /**
     * Prepares the ticket, then creates its card. The ticket must have a stored id before
     * checkTicketTimeZone runs, because that method reads and updates the row by _id.
     */
    public void sendFlightCardInfo(FlightTicket ticket, int id, boolean isNewCard, String sendType) {
        JoviLog.debug("FlightModule--FlightCardSendLogic", "sendFlightCardInfo: " + sendType);
        // travelStatus 11 always forces operateType 3 before the card is built.
        if (ticket.travelStatus == 11) {
            ticket.operateType = 3;
        }
        // Only fills in a missing id. A failed insert (id -1) leaves ticketId at 0, and an
        // existing id is kept.
        if (ticket.ticketId == 0 && id > 0) {
            ticket.ticketId = id;
        }
        checkTicketTimeZone(ticket);
        if (ticket.travelStatus == 7 || ticket.travelStatus == 4) {
            // Uses the id argument, not ticket.ticketId, to pick the notification to cancel.
            FlightDataManager.getInstance().cancelNotificationWithType(id, 7);
        }
        CheckInTipsManager.getInstance().updateTimeDescription(ticket);
        ticket.isNewCard = isNewCard;
        getPresenter(FlightUiPresenter.class).createCard(ticket, isNewCard, sendType);

        // createCard runs on the caller's thread. updateCountryCodeIfNeed and updateFlightCardBean
        // run later on the handler thread, in posting order, against the same ticket object.
        if (handler != null) {
            // The Runnable captures the same ticket object, so changes made to it before the
            // handler runs are seen by both calls.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getUseCase(FlightCountryCodeLogic.class).updateCountryCodeIfNeed(ticket);
                    FlightDataManager.getInstance().updateFlightCardBean(ticket.ticketId);
                }
            });
        }
    }

    /**
     * Applies a refreshed ticket to an existing card. Returns false, and changes nothing, when the
     * card's ticket is marked deleted. It also returns false after deleting the card when
     * operateType is 1, and true once the card has been updated.
     */
    public boolean updateAINotification(@NonNull ICardBean iCardBean, @NonNull FlightTicket originTicket) {
        // The card is expected to hold a FlightTicket; its id, not originTicket's, is used to
        // cancel the notification and update the card.
        FlightTicket dbTicket = (FlightTicket) iCardBean.getCardInfoSerializable();
        if (dbTicket.deleted) {
            JoviLog.debug("FlightModule--FlightCardSendLogic", "updateAINotification notification is deleted,return");
            return false;
        }
        int id = dbTicket.ticketId;
        JoviLog.debug("FlightModule--FlightCardSendLogic", "updateAINotification notifyCheckinDesk = " + originTicket.ticketCheckNumber
                + ",notifyBoardGate = " + originTicket.boardingGate + ",notifyArrivalGate = " + originTicket.arriveGate
                + ",notifyBaggage = " + originTicket.baggageNumber);
        // Recomputed on each update so the removal time follows the new schedule.
        originTicket.removeCardTime = FlightUtils.getFlightCardRemoveTime(originTicket);

        // These formatted times are only logged; they do not affect the card.
        String dbReadyStartTime = TimeUtils.formatHourAndMinFromMillis(originTicket.readyStartTime, originTicket.startCity_time_zone);
        String dbEndTime = TimeUtils.formatHourAndMinFromMillis(originTicket.readyEndTime, originTicket.endCity_time_zone);
        JoviLog.debug("FlightModule--FlightCardSendLogic", "updateAINotification dbReadyStartTime = " + TimeUtils.localizeHourAndMin(dbReadyStartTime)
                + ",dbEndTime = " + TimeUtils.localizeHourAndMin(dbEndTime)
                + ",dbRealStartTime = " + ",dbRealEndTime = " + ",flightStatusCode = " + originTicket.flightStatusCode);

        if (originTicket.operateType == 1) {
            JoviLog.debug("FlightModule--FlightCardSendLogic", "updateFlightCard dismiss return ticket");
            getPresenter(FlightUiPresenter.class).deleteCard(iCardBean, false, 4);
            FlightDataReport.reportFlightMainCardDeleteEvent(originTicket, "main", false);
            return false;
        } else {
            // Either marker set alone is widened to both, so later checks on travelStatus 11 or
            // operateType 3 agree.
            if (originTicket.operateType == 3 || originTicket.travelStatus == 11) {
                originTicket.travelStatus = 11;
                originTicket.operateType = 3;
            }
        }

        CheckInTipsManager.getInstance().updateTimeDescription(originTicket);
        // The card now holds originTicket instead of the stored copy, so later reads of this card
        // see the refreshed data.
        iCardBean.setCardInfoSerializable(originTicket);
        if (originTicket.travelStatus == 7 || originTicket.travelStatus == 4) {
            FlightDataManager.getInstance().cancelNotificationWithType(id, 7);
        }

        // -1 is passed as the trigger time argument before the card is refreshed under the
        // "2_flight_updateFlightAINotification" tag.
        FlightTriggerSortUtils.setOrUpdateTriggeredTime(-1, iCardBean, false);
        getUseCase(FlightUiPresenter.class).updateCard(id, iCardBean, "2_flight_updateFlightAINotification");
        return true;
    }


}
