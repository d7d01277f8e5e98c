/*
 * Connects flight tickets to an on-device message analysis engine. It builds protocol strings for
 * tickets through the flight data manager's protocol logic and checks whether the engine package
 * advertises message analysis. It also copies the engine's parsed result back onto a ticket and
 * hands message cards to the card UI dispatcher. The helper is a lazily created singleton, but
 * each method works only on its arguments and on services it looks up per call.
 */
package app.card6;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.datachannel.carduidata.CardUIData;
import com.vivo.assistant.datachannel.carduidata.ICardUIDataDispatcher;
import com.vivo.assistant.vbs.beans.scene.flight.AieTicketResult;
import com.vivo.assistant.vbs.beans.scene.flight.FlightProtocolBean;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import flight4.FlightDataManager;
import flight5.FlightProtocolLogic;
import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

public class FlightAieAnalyseHelper {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built helper to
     * other threads.
     */
    public static volatile FlightAieAnalyseHelper instance;

    public static FlightAieAnalyseHelper getInstance() {
        if (instance == null) {
            synchronized (FlightAieAnalyseHelper.class) {
                if (instance == null) {
                    instance = new FlightAieAnalyseHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null or empty message. Otherwise the ticket is stamped with the message
     * and the current time. The protocol bean, however, is built from the message alone, with id
     * -1 and no card key, so no other ticket fields reach the protocol.
     */
    public String buildHbProtocolWithMessage(String message, FlightTicket events) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        events.messageContent = message;
        events.requestTimeStamp = String.valueOf(System.currentTimeMillis());
        FlightProtocolBean bean = FlightProtocolBean.FlightProtocolBuilder.create().withId(-1).withCardKey(null).withMessageContent(message).withRequestTimeStamp(String.valueOf(System.currentTimeMillis())).build();
        return FlightDataManager.getInstance().getUseCase(FlightProtocolLogic.class).createHbProtocol(bean);
    }

    /**
     * Unlike buildHbProtocolWithMessage, an empty message is not rejected. The bean is built from
     * the whole ticket after stamping, so the stamped message and time are part of it.
     */
    public String buildHbProtocol(String message, FlightTicket events) {
        events.messageContent = message;
        events.requestTimeStamp = String.valueOf(System.currentTimeMillis());
        FlightProtocolBean bean = FlightDataManager.getInstance().getUseCase(FlightProtocolLogic.class).buildFlightProtocolBean(-1, events);
        return FlightDataManager.getInstance().getUseCase(FlightProtocolLogic.class).createHbProtocol(bean);
    }

    /**
     * Reads an integer meta-data value from the named engine package. Any failure, such as the
     * package not being installed or having no meta-data, is logged and leaves the value at 0. The
     * result is true only when the value is 1 or more.
     */
    public boolean isSmsAnalyseSupported() {
        boolean flag = false;
        int aieSupport = 0;
        try {
            ApplicationInfo info = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getPackageManager()
                    .getApplicationInfo("com.vivo.aiengine", PackageManager.GET_META_DATA);
            aieSupport = info.metaData.getInt("travel_sms_decision_version");
            JoviLog.debug("FlightModule--FlightAieAnalyseHelper", "aieSupportSmsAnalyse = " + aieSupport);
        } catch (Exception e) {
            JoviLog.error("FlightModule--FlightAieAnalyseHelper", "isAieSupportSmsAnalyse Exception :" + e);
        }
        if (aieSupport < 1) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 将AIE返回的数据合入机票
     */
    public FlightTicket mergeAieResult(FlightTicket flightTicket) {
        JoviLog.debug("FlightModule--FlightAieAnalyseHelper", "mergeAieResultToNewFlightTicket, id : " + flightTicket.ticketId + "flightNumber : " + flightTicket.flightNumber);
        AieTicketResult aieTicketResult = flightTicket.aieTicketResult;
        flightTicket.originalFlightNumber = aieTicketResult.getOriginalFlightNumber();
        // Each numeric field is parsed on its own. A null or non-numeric value throws
        // NumberFormatException, which is logged and leaves that ticket field unchanged; the later
        // fields are still copied.
        try{
            flightTicket.originalStartTime = Long.parseLong(aieTicketResult.getOriginalStartTime());
        }catch (NumberFormatException e){
            JoviLog.error("FlightModule--FlightAieAnalyseHelper", "mergeAieResultToFlightTicket, originalStartTime is invalid");
        }

        try{
            flightTicket.operateType = Integer.parseInt(aieTicketResult.getTicketType());
        }catch (NumberFormatException e){
            JoviLog.error("FlightModule--FlightAieAnalyseHelper", "mergeAieResultToFlightTicket, operateType is invalid");
        }

        try{
            flightTicket.startTime = Long.parseLong(aieTicketResult.getStartTime());
        }catch (NumberFormatException e){
            JoviLog.error("FlightModule--FlightAieAnalyseHelper", "mergeAieResultToFlightTicket, startTime is invalid");
        }

        // String fields are copied as given, so null values in the result overwrite the ticket's
        // existing values.
        flightTicket.flightNumber = aieTicketResult.getFlightNumber();
        flightTicket.flight_date = aieTicketResult.getFlightDate();
        flightTicket.startCity = aieTicketResult.getStartCity();
        flightTicket.endCity = aieTicketResult.getEndCity();
        return flightTicket;
    }

    /**
     * Wraps the message number and content in a flight card built with the fixed value 4 and sends
     * it through the dispatcher service; nothing is returned or retried.
     */
    public void dispatchSmsCard(String messageNumber,String messageContent) {
        JoviLog.debug("FlightModule--FlightAieAnalyseHelper", "sendSmsDataToAie,cardId is : " + messageNumber);
        CardUIData data = new CardUIData("FLIGHT", 4, messageNumber, messageContent);
        SdkServiceRegistry.getService(ICardUIDataDispatcher.class).dispatcher(data);
    }
}
