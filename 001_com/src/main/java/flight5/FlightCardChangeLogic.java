/*
 * Handles a changed flight ticket by locating the old trip and replacing its card. onTicketChange
 * first tags the ticket's source. It then tries database matches in turn: by order number, by
 * original flight number with the aieTicketResult original date, and then either by original
 * flight number within the original departure day in Shanghai time or by original flight number
 * alone. The first match that yields an accepted card id wins; otherwise a new card is created.
 * processTicketChange runs one match: it backfills names from the old row, deletes the old card
 * unless it is the same flight on the same date, builds the new card through FlightCardSendLogic
 * and sends the change notification.
 */
package flight5;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.card6.CalendarUtil;
import app.card6.FlightTriggerSortUtils;
import app.card6.FlightUtils;
import app.log3.JoviLog;
import app.time.TimeUtils;
import app.travel3.FlightTicketDao;
import telvavia.CardManagerImpl;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.flight.presenter.FlightUiPresenter;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;
import flight4.FlightDataManager;
import flight6.FlightDataReport;
import usecase.AndroidUseCase;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * @ Descriptions：机票改签逻辑：匹配旧的行程卡片并创建新卡片
 */
public class FlightCardChangeLogic extends AndroidUseCase {

    private static final String TAG = "FlightModule--FlightCardChangeLogic";

    public Context context;

    public FlightCardChangeLogic(Context context){
        this.context = context;
    }

    /**
     * 机票信息变更
     */
    public int onTicketChange(@NonNull FlightTicket ticket) {

        // ORs a source bit into ticketSource and keeps any bits already set: 4 when isFromJovi is
        // true, 1 otherwise.
        if (ticket.isFromJovi) {
            //表示机票卡片是由Jovi提供
            ticket.ticketSource = ticket.ticketSource | 4;
        } else {
            ticket.ticketSource = ticket.ticketSource | 1;
        }

        if(!TextUtils.isEmpty(ticket.orderNumber)){
            // 按订单号查询
            String whereStr = "order_number = \"" + ticket.orderNumber.replace("\"", "\"\"") + "\"";
            // Any card id of 0 or more is returned. A -1 from processTicketChange means no row
            // matched or the old row had no card, so the next match is tried.
            int cardId = processTicketChange(ticket, whereStr);
            if(cardId >= 0){
                return cardId;
            }
        }

        // This match runs only when aieTicketResult carries both an original date and an original
        // flight number.
        if (ticket.aieTicketResult != null && ticket.aieTicketResult.getOriginalFlightDate() != null
            && ticket.aieTicketResult.getOriginalFlightNumber() != null) {
            //按原始的航班号 + 航班时间匹配
            String whereStr = "trip_number = " + "\"" +
                escapeQuotes(ticket.originalFlightNumber) + "\"" + " AND " +
                "trip_date" + " = " + "'" +
                String.valueOf(ticket.aieTicketResult.getOriginalFlightDate()).replace("'", "''") + "'";
            // Here only a positive card id returns; a result of 0 falls through to the next match.
            int cardId =processTicketChange(ticket, whereStr);
            if(cardId > 0){
                return cardId;
            }
        }
        if(ticket.originalStartTime > 0 && !TextUtils.isEmpty(ticket.originalFlightNumber)){
            // 用原始航班号和原始航班时间查询
            JoviLog.debug(TAG, " ticket.originalStartTime = " + ticket.originalStartTime);
            // The original departure is read in the Shanghai time zone, and Calendar.MONTH is
            // zero-based, hence the +1. Example: a departure at 07:30 Shanghai time on day D gives
            // a window from D 00:00:00 to D 23:59:00 Shanghai time, in epoch milliseconds.
            Calendar calendar = CalendarUtil.createCalendarInZone(ticket.originalStartTime, TimeUtils
                .getShanghaiTimeZone());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            String start = year + "-" + month + "-" + day + " 00:00:00";
            String end = year + "-" + month + "-" + day + " 23:59:00";

            long startMills = CalendarUtil.parseCalendarInZone(start, TimeUtils.getShanghaiTimeZone()).getTimeInMillis();
            long endMills = CalendarUtil.parseCalendarInZone(end, TimeUtils.getShanghaiTimeZone()).getTimeInMillis();

            String whereStr = "trip_number = " + "\"" +
                    escapeQuotes(ticket.originalFlightNumber) + "\"" + " AND " +
                    "start_time" + " >= " + startMills  + " AND " +
                    "start_time" + " <= " + endMills;
            int cardId =processTicketChange(ticket, whereStr);
            if(cardId >= 0){
                return cardId;
            }
        }
        else{
            JoviLog.debug(TAG, "doWhenTicketChange,ticket content not complete,originalStartTime = "
                    + ticket.originalStartTime + ",originalFlightNumber = " + ticket.originalFlightNumber);
            // Used when the original start time is missing: it matches on the original flight
            // number alone, and processTicketChange takes the first row the query lists.
            if(!TextUtils.isEmpty(ticket.originalFlightNumber) ){
                JoviLog.debug(TAG,"doWhenTicketChange use origin flightNumber match");
                String whereStr = "trip_number = " + "\"" +
                        escapeQuotes(ticket.originalFlightNumber) + "\"";
                int cardId =processTicketChange(ticket, whereStr);
                if(cardId > 0){
                    return cardId;
                }
            }
        }
        // 创建新的行程卡片
        JoviLog.debug(TAG, "doWhenTicketChange create new card");
        // Reached when no match produced an accepted card id; the ticket is then handled as a new
        // purchase.
        return getUseCase(FlightCardSendLogic.class).processSmsTicketPurchase(ticket);
    }

    /**
     * The change notification is sent only when FlightUtils.isDepartureOverTwelveHoursAway returns
     * true. The shared flight info is updated whenever the interface is registered.
     */
    public void notifyTicketChange(FlightTicket newTicket) {
        boolean isSendObriVikPurchaseOrChangeNotification = FlightUtils.isDepartureOverTwelveHoursAway(newTicket); //是否应该发送 超级Xnotification的出票或者改签通知
        JoviLog.debug(TAG, "notifyTicketChange,id = "+newTicket.ticketId+",status = "+newTicket.flightStatus+",travelStatus = "
                +newTicket.travelStatus + ",operateType = "+newTicket.operateType
                +",isSendObriVikPurchaseOrChangeNotification = " +isSendObriVikPurchaseOrChangeNotification);
        if(isSendObriVikPurchaseOrChangeNotification){
            //发送超级Xnotification 出票或改签通知
            FlightDataManager.getInstance().sendObriVikNotification(newTicket,"flight_change_obrivik_notification");
        }
        IFlightContextInterface busFlightContextInterface = ContextInterfaceManager.getInstance().
                getContextInterface(IFlightContextInterface.class);
        if (busFlightContextInterface != null) {
            busFlightContextInterface.updateFlightInfoSp("ticket_changed", newTicket);
        }
    }

    /**
     * Returns -1 when the query matches no row or the first row has no card; otherwise it returns
     * the id from processSmsTicketPurchase. Only the first matched row is used.
     */
    public final int processTicketChange(@NonNull FlightTicket ticket, String queryWhereStr){
        JoviLog.debug(TAG," processTicketChange, queryWhereStr = "+queryWhereStr);
        ArrayList<FlightTicket> queryList = FlightTicketDao.queryAllTicketsBySelection(queryWhereStr,true);
        int queryTicketSize = queryList.size();
        int cardId = -1;
        if (queryTicketSize >0) {
            FlightTicket oldTicket = queryList.get(0);
            int oldId = oldTicket.ticketId;
            String cardKey = "FLIGHT_" + oldId;
            ICardBean oldCard = CardManagerImpl.getInstance().getCard(1, 2, cardKey);
            // Everything in this branch needs the old card; without one, only the flight-card
            // refresh below runs.
            if(oldCard!= null){
                // 更新卡片的触发时间
                FlightTriggerSortUtils.setOrUpdateTriggeredTime(2, oldCard, true);

                // 遇到没有乘机人的情况
                if (TextUtils.isEmpty(ticket.passengerName)) {
                    // Names missing from the new ticket are copied from the old row before the new
                    // card is built, so the replacement card keeps them.
                    if (!TextUtils.isEmpty(oldTicket.passengerName)) {
                        ticket.passengerName = oldTicket.passengerName;
                    } else {
                        JoviLog.info(TAG, "all passengerName is empty");
                    }
                }

                if (TextUtils.isEmpty(ticket.buyerName)) {
                    if (!TextUtils.isEmpty(oldTicket.buyerName)) {
                        ticket.buyerName = oldTicket.buyerName;
                    } else {
                        JoviLog.info(TAG, "all buyerName is empty");
                    }
                }

                FlightTicket travelTicket = (FlightTicket) oldCard.getCardInfoSerializable();
                if(travelTicket != null){
                    // The old card is kept only when its ticket is type 0, falls on the same
                    // formatted date and has the same flight number ignoring case. Any other
                    // difference deletes it.
                    if (travelTicket.ticketType == 0
                            && TextUtils.equals(TimeUtils.formatDate(ticket.startTime), TimeUtils.formatDate(travelTicket.startTime))
                            && travelTicket.flightNumber.equalsIgnoreCase(ticket.flightNumber)) {
                        JoviLog.debug(TAG, "not ticketChange, not deleteCard");
                    } else {
                        getPresenter(FlightUiPresenter.class).deleteCard(oldCard, true, 3);
                    }
                }
                // Runs whether or not the old card was deleted.
                cardId = getUseCase(FlightCardSendLogic.class).processSmsTicketPurchase(ticket);
                notifyTicketChange(ticket);
                FlightDataReport.reportFlightStatusEvent(ticket);
            }
            // Runs for any matched row, even when no old card was found.
            FlightDataManager.getInstance().updateFlightCardsBySource("save_ticket_change");
        }else{
            JoviLog.debug(TAG,"no match");
        }
        return cardId;
    }

    // 转义SQL双引号字符串中的引号
    private static String escapeQuotes(String value) {
        // Doubles each double quote so the value stays inside a double-quoted SQL literal; null is
        // returned as null.
        return value == null ? null : value.replace("\"", "\"\"");
    }

}
