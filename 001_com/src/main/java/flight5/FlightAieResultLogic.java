/*
 * Holds flight tickets that wait for an AIE analysis result and decides what to do when that
 * result arrives. A caller registers a ticket and a fallback Runnable through
 * delayRunFlightTicketsProcess. The runnable is posted with a delay on the FlightSceneService main
 * handler, and both objects are kept in maps keyed by the ticket's requestTimeStamp. When
 * receiveAieResult gets a JSON reply for a pending timestamp, it unposts the fallback. For ticket
 * type "2" with confidence 1 or 100, it merges the result into the ticket and saves it through
 * FlightDataManager; otherwise it runs the fallback at once.
 */
package flight5;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.vbs.beans.scene.flight.AieTicketResult;
import com.vivo.assistant.vbs.beans.scene.flight.FlightAieResponseInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.flight.PassagerInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.card6.FlightAieAnalyseHelper;
import flight3.FlightSceneService;
import flight4.FlightDataManager;
import flight6.FlightDataReport;
import usecase.AndroidUseCase;

public class FlightAieResultLogic extends AndroidUseCase {
    private static final String TAG = "FlightModule--FlightAieResultLogic";

    /**
     * Created lazily by getInstance; volatile so that the double-checked lock there hands other
     * threads a fully built object.
     */
    public static volatile FlightAieResultLogic instance;
    /**
     * Tickets waiting for a result, keyed by requestTimeStamp; parseAieResult reads from this map
     * and removeRequestWaitTask clears entries.
     */
    public HashMap<String, FlightTicket> pendingTickets = new HashMap<>();
    /**
     * Fallback runnables posted on the main handler, with the same keys as pendingTickets;
     * receiveAieResult goes on only while the reply's timestamp is still here.
     */
    public HashMap<String, Runnable> pendingTasks = new HashMap<>();

    public static FlightAieResultLogic getInstance() {
        if (instance == null) {
            synchronized (FlightAieResultLogic.class) {
                if (instance == null) {
                    instance = new FlightAieResultLogic();
                }
            }
        }

        return instance;
    }

    /**
     * Maps a ticket to the scene info saved with it: flight number as key, flight date as search
     * date, and start and end city as passenger places.
     */
    public final FlightSceneInfo buildFlightSceneInfo(@NonNull FlightTicket flightTicket) {
        JoviLog.debug(TAG, "buildFlightSceneInfo flightTicket.flightNumber : " + flightTicket.flightNumber);
        FlightSceneInfo sceneInfo = new FlightSceneInfo();
        sceneInfo.setKey(flightTicket.flightNumber);
        sceneInfo.setmSearchDate(flightTicket.getFlightDate());

        PassagerInfo passagerInfo = new PassagerInfo();
        passagerInfo.setmStartPlace(flightTicket.startCity);
        passagerInfo.setmEndPlace(flightTicket.endCity);
        sceneInfo.setPassagerInfo(passagerInfo);

        return sceneInfo;
    }

    /**
     * Unposts the fallback for this timestamp and removes it from pendingTasks, returning it so
     * the caller can run it right away; returns null when none is pending and leaves
     * pendingTickets untouched.
     */
    public final Runnable cancelDelayUseAieResult(String requestTimeStamp) {
        JoviLog.debug(TAG, "cancalDelayUseAieResult");
        Runnable runnable = null;
        if(pendingTasks.containsKey(requestTimeStamp)) {
            FlightSceneService.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())
                    .getMainHandler().removeCallbacks(pendingTasks.get(requestTimeStamp));
            runnable = pendingTasks.remove(requestTimeStamp);
        }

        return runnable;
    }

    public void delayRunFlightTicketsProcess(Runnable runnable, long delay, FlightTicket flightTicket) {
        JoviLog.debug(TAG, "delayRunFlightTicketsProcess,requestTimeStamp is : " + flightTicket.requestTimeStamp);
        // A repeated timestamp overwrites the earlier entries in both maps.
        pendingTickets.put(flightTicket.requestTimeStamp, flightTicket);
        FlightSceneService.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())
                .getMainHandler().postDelayed(runnable, delay);
        pendingTasks.put(flightTicket.requestTimeStamp, runnable);
    }

    public final boolean parseAieResult(@NonNull FlightAieResponseInfo flightAieResponseInfo) {
        JoviLog.debug(TAG, "mRequestTimeStamp is : " + flightAieResponseInfo.getRequestTimeStamp());
        boolean isDisposed = false;
        AieTicketResult aieTicketResult = flightAieResponseInfo.getAieTicketResult();
        // Returns false when the result is missing or no ticket is pending for the timestamp;
        // false makes receiveAieResult run the fallback task.
        if(aieTicketResult == null || !pendingTickets.containsKey(flightAieResponseInfo.getRequestTimeStamp())) {
            JoviLog.debug(TAG, "parseAieResult flightAieResponseInfo or AieTicketResult is null");
            return isDisposed;
        }

        FlightTicket flightTicket = pendingTickets.get(flightAieResponseInfo.getRequestTimeStamp());
        if(flightTicket == null) {
            JoviLog.debug(TAG, "parseAieResult flightTicket is null");
            return isDisposed;
        }

        flightTicket.aieTicketResult = flightAieResponseInfo.getAieTicketResult();
        int confidence = flightTicket.aieTicketResult.getConfidence();
        JoviLog.debug(TAG, "confidence is : " + confidence + " ,mFlightTicket.aieTicketResult : "
                + flightTicket.aieTicketResult.toString());
        // 1: the ticket is confirmed, 100: several cards are to be shown
        switch (confidence) {
            case 1:
                processAieSureResult(flightTicket);
                isDisposed = true;
                break;
            case 100:
                processAieCannotConfirmResult(flightTicket);
                isDisposed = true;
                break;
        }
        // Any confidence other than 1 or 100 leaves isDisposed false; for example, confidence 50
        // returns false and the caller falls back.
        JoviLog.debug(TAG, "parseAieResult isDisposed is : " + isDisposed);
        return isDisposed;
    }

    public void receiveAieResult(String aieAnalyseResult) {
        JoviLog.debug(TAG, "receive aie result,aieAnalyseResultJson : " + aieAnalyseResult);
        if (TextUtils.isEmpty(aieAnalyseResult)) {
            JoviLog.debug(TAG, "aieAnalyseResultJson is empty, return");
            return;
        }

        try {
            // Parsing into a JSONObject first rejects malformed text with a JSONException, which
            // is only logged; the fallback is then not unposted here and still fires after its
            // delay.
            JSONObject aieAnalyseResultJSON = new JSONObject(aieAnalyseResult);
            FlightAieResponseInfo flightAieResponseInfo = GsonTool.fromJson(aieAnalyseResultJSON.toString(), FlightAieResponseInfo.class);
            if(flightAieResponseInfo != null && flightAieResponseInfo.getAieTicketResult() != null) {
                // The result is reported before the timestamp checks, so replies for unknown
                // requests are reported too.
                FlightDataReport.reportAieAnalyseResult(flightAieResponseInfo);

                if (TextUtils.isEmpty(flightAieResponseInfo.getRequestTimeStamp())) {
                    JoviLog.debug(TAG, "getRequestTimeStamp is empty,return");
                    return;
                }

                if(!pendingTasks.containsKey(flightAieResponseInfo.getRequestTimeStamp())) {
                    JoviLog.debug(TAG, "mAieRequestTask not contains");
                    return;
                }

                // After this cancel the fallback can no longer fire on its own; from here on it
                // runs only through task.run() below.
                Runnable task = cancelDelayUseAieResult(flightAieResponseInfo.getRequestTimeStamp());
                String ticketType = flightAieResponseInfo.getAieTicketResult().getTicketType();
                JoviLog.debug(TAG, "processAieAnalyseResule ticketType : " + ticketType);
                boolean isParse = false;
                // A null ticketType becomes the empty string because switching on a null String
                // throws NullPointerException; it then takes the default branch.
                switch (ticketType == null ? "" : ticketType) {
                    case "2":
                        isParse = parseAieResult(flightAieResponseInfo);
                        break;
                    case "100":
                    default:
                        isParse = false;
                }

                // The fallback runs when the type is not "2" or parseAieResult declined, for
                // example type "100" or confidence 50.
                if (!isParse && task != null) {
                    JoviLog.debug(TAG, "processAieAnalyseResult isParseResult is : " + isParse);
                    task.run();
                }
            }
        } catch (JSONException e) {
            JoviLog.errorWithThrowable(TAG, "processBusiness JSONException:", e);
        }
    }

    public final void processAieCannotConfirmResult(FlightTicket flightTicket) {
        JoviLog.debug(TAG, "processAieCannotConfirmResult");
        if (flightTicket == null) {
            JoviLog.debug(TAG, "processAieCannotConfirmResult flightTicket is null,return");
            return;
        }
        flightTicket = FlightAieAnalyseHelper.getInstance().mergeAieResult(flightTicket);
        // Unlike the confirmed path, this one sets operateType to 0 on the merged ticket before
        // saving it with the "confidence_multi_card" tag.
        flightTicket.operateType = 0;
        FlightSceneInfo flightSceneInfo = buildFlightSceneInfo(flightTicket);
        FlightDataManager.getInstance().saveTravelTicketsInfo(flightTicket,
                flightSceneInfo,
                "confidence_multi_card");
    }

    public final void processAieSureResult(FlightTicket flightTicket) {
        JoviLog.debug(TAG, "processAieSureResult");
        if (flightTicket == null) {
            JoviLog.debug(TAG, "processAieSureResult flightTicket is null,return");
            return;
        }
        flightTicket = FlightAieAnalyseHelper.getInstance().mergeAieResult(flightTicket);
        FlightSceneInfo flightSceneInfo = buildFlightSceneInfo(flightTicket);
        FlightDataManager.getInstance().saveTravelTicketsInfo(flightTicket,
                flightSceneInfo,
                "confidence_sure");
    }

    /**
     * Drops both map entries for the timestamp without unposting the runnable from the handler;
     * cancelDelayUseAieResult is the call that stops it firing.
     */
    public void removeRequestWaitTask(String requestTimeStamp) {
        JoviLog.debug(TAG, "removeRequestWaitTask task : " + requestTimeStamp);
        pendingTasks.remove(requestTimeStamp);
        pendingTickets.remove(requestTimeStamp);
    }
}
