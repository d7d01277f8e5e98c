/*
 * Decides which actions a flight card's dock offers and carries out the detail, taxi and
 * navigation jumps. Detail clicks go by data source. Tickets with "norsabex" as their data source
 * open an installed external app through a router URI. Otherwise FetchLinkTask and OpenLinkTask
 * fetch and open a web link. Other tickets open a quick app through the hybrid SDK. Each route
 * reports a click event tagged with its target. lastClickTime and currentClickTime are shared
 * state that throttles startNavigation.
 */
package flight5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.agreement.ErrorBuryingPoint;
import app.card6.ContextHelper;
import app.card6.CalendarUtil;
import app.card6.FlightTypeUtils;
import app.calendar2.ComponentUtils;
import app.log3.ActivityTransitions;
import log.AppLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.time.TimeUtils;
import app.util4.HybridWrapper;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.flight.FlightApplication;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.controller.ActionTag;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;
import flight4.FlightDataManager;
import flight6.FlightDataReport;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import usecase.AndroidUseCase;

public class FlightDockClickLogic extends AndroidUseCase {
    private static final String TAG = "FlightModule--FlightDockClickLogic";

    /**
     * This is the time of the last click that isClickTooFast let through; it starts at 0, so the
     * first click is always allowed.
     */
    public long lastClickTime;
    public long currentClickTime;

    /**
     * These static accessors let OpenLinkTask reach this instance's context and its H5 opener from
     * the main-thread runnable.
     */
    public static void startNorsabexH5(FlightDockClickLogic logic, Context context, String url, boolean isThirdInvoke) {
        logic.openNorsabexH5(context, url, isThirdInvoke);
    }

    public static Context contextForH5(FlightDockClickLogic logic) {
        return logic.getContext();
    }

    public static Context contextForToast(FlightDockClickLogic logic) {
        return logic.getContext();
    }

    /**
     * 两秒内重复点击时返回 true
     */
    public final boolean isClickTooFast() {
        // Math.abs also throttles when the clock has moved backwards. Clicks at 1000 and 2500 give
        // 1500, so the second click is rejected and lastClickTime stays 1000. A third click at
        // 3100 gives 2100 and is allowed.
        currentClickTime = System.currentTimeMillis();
        long diff = Math.abs(currentClickTime - lastClickTime);
        if (diff < 2000) {
            AppLog.debug(TAG, "click in 2s, pls wait");
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    /**
     * This builds the dock's actions in a fixed order: navigation (code 0), taxi (code 9), then
     * detail (code 10). Each appears only when its condition below holds.
     */
    public ArrayList<ActionTag> getDockActions(FlightTicket mTicket) {

            ArrayList<ActionTag> list = new ArrayList<>();
            Context context = FlightApplication.getContext();

            byte state = FlightDataManager.getInstance().getFlightState();
            // A state of 0 also makes startNavigation do nothing, so the navigation action is
            // offered only when it can act.
            if (state != 0) {
                list.add(new ActionTag(ComponentUtils.getString(context, R.string.travel_navigation), 0));
            }
            if (Hybrid.isHybridPlatformInstalled(context)) {
                list.add(new ActionTag(ComponentUtils.getString(context, R.string.travel_taxi), 9));
            }
            boolean isShowDetail = false;
            // Norsabex tickets can get the detail action without the hybrid platform, because that
            // path opens the Norsabex app or an H5 page instead of a quick app.
            if ("norsabex".equals(mTicket.dataSourceCp)|| Hybrid.isHybridPlatformInstalled(context)) {

                // These four fields are exactly the ones both detail jumps put into their path or
                // parameters, so the action stays hidden when any of them is empty.
                if (!TextUtils.isEmpty(mTicket.flightNumber) && !TextUtils.isEmpty(mTicket.getFlightDate())
                        && !TextUtils.isEmpty(mTicket.startAirPortCode) && !TextUtils.isEmpty(mTicket.endAirPortCode)) {
                    isShowDetail = true;
                }

                AppLog.debug(TAG, "getDockActionsFlight,id = " + mTicket.ticketId
                        + ",dataSourceCp = " + mTicket.dataSourceCp + ",isShowDetail = " + isShowDetail);

                if (isShowDetail) {
                    list.add(new ActionTag(ComponentUtils.getString(context,
                            R.string.travel_detail), 10));
                }
            }

            AppLog.debug(TAG, "getDockActionsFlight,ticketId = " + mTicket.ticketId + ",size = " + list.size());
            return list;


    }

   /**
    * The arguments are reordered for FetchLinkTask: isThirdInvoke becomes useDefaultTransition,
    * and curPage becomes cardType. OpenLinkTask passes them back in the same roles when it opens
    * and reports.
    */
   public final void fetchNorsabexH5Link(@NonNull FlightTicket mTicket, String curPage, String currentCardID
            , boolean isThirdInvoke, String triggerScene) {

        IThread iThread = SdkServiceRegistry.getService(IThread.class);
        iThread.postIoTask(
                new FetchLinkTask(FlightDockClickLogic.this,mTicket,triggerScene,isThirdInvoke,currentCardID,curPage)
        );
    }




    /**
     * A null ticket is only logged; no jump and no report happen.
     */
    public void handleClickFlightDetails(FlightTicket tmpFlightTicket, String curPage,
                                  String currentCardID, boolean isThirdInvoke, String sourceType, String triggerScene ) {

        if(tmpFlightTicket == null) {
            AppLog.debug(TAG, "handleClickFlightDetails notification.getTicket() is null!" );
        } else {

            AppLog.debug(TAG, "handleClickFlightDetails,cp = " + tmpFlightTicket.dataSourceCp
                    + ",sourceType = " + sourceType + ",triggerScene = " + triggerScene);
            if ("norsabex".equals(tmpFlightTicket.dataSourceCp)) {
                handleNorsabexJump(tmpFlightTicket,curPage,currentCardID,isThirdInvoke,triggerScene);
            } else {

                // The quick-app path is reported right after the request is sent, whatever the
                // hybrid callback later returns.
                jumpToFlightDetailH5(tmpFlightTicket, curPage, currentCardID, sourceType);

                // Report tags tell the jump targets apart: "1#" is the Norsabex app, "2#" plus the
                // URL is the H5 page, "3#" plus the package is the quick app.
                FlightDataReport.reportFlightCardClickEvent(tmpFlightTicket, currentCardID,
                        curPage, "3#com.hlth.xcfw.min");
            }
        }
    }


    /**
     * This builds a relative quick-app path from the same four ticket fields that getDockActions
     * checks. For example, flight AB123 gives
     * projects/flightDetail?e=fypcard&no=AB123&date=<flight date>&dep=<dep code>&arr=<arr
     * code>&xcFrom=kyy_vivo_fyp_hbdt.
     */
    public final void jumpToFlightDetailH5(@NonNull FlightTicket mFlight, String curPage,
                                        String currentCardID, String sourceType) {

        String flightNumber = mFlight.flightNumber;
        String date = mFlight.getFlightDate();

        String depAirportCode = mFlight.startAirPortCode;
        String arrAirportCode = mFlight.endAirPortCode;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("projects/flightDetail");
        stringBuilder.append("?e=");
        stringBuilder.append("fypcard");
        stringBuilder.append("&");
        stringBuilder.append("no");
        stringBuilder.append("=");
        stringBuilder.append(flightNumber);
        stringBuilder.append("&");
        stringBuilder.append("date");
        stringBuilder.append("=");
        stringBuilder.append(date);
        stringBuilder.append("&dep=");
        stringBuilder.append(depAirportCode);
        stringBuilder.append("&arr=");
        stringBuilder.append(arrAirportCode);
        stringBuilder.append("&xcFrom=");
        stringBuilder.append("kyy_vivo_fyp_hbdt");
        AppLog.debug(TAG, "click TRAVEL_DETAIL targetUrl = " + stringBuilder);

        // In startQuickApp, curPage arrives as the title and currentCardID as the page name. Both
        // appear only in the failure report.
        startQuickApp("com.hlth.xcfw.min", stringBuilder.toString(),
                curPage, currentCardID, sourceType);
    }

    /**
     * Only the direct app path reports here. The H5 path reports later in OpenLinkTask, and only
     * after a non-empty link is opened.
     */
    public final void handleNorsabexJump(@NonNull FlightTicket mTicket, String curPage,
                                               String currentCardID, boolean isThirdInvoke, String triggerScene) {

        if (isNorsabexInstalled(getContext())) {
            jumpToNorsabexApp(mTicket, isThirdInvoke);
            FlightDataReport.reportFlightCardClickEvent(mTicket, currentCardID, curPage, "1#com.norsabex.android.msky.app");
        } else {
            fetchNorsabexH5Link(mTicket,curPage,currentCardID,isThirdInvoke,triggerScene);

        }
    }






    public final boolean isNorsabexInstalled(Context context) {
        return PackageRecord.isPackageInstalled(context, "com.norsabex.android.msky.app");
    }

    public final void jumpToNorsabexApp(@NonNull FlightTicket mFlight, boolean isThirdInvoke) {

        try {

            // The flight parameters are serialised to a string and nested inside routerContext, so
            // the URI carries JSON within JSON.
            JSONObject parameterJson = new JSONObject();
            parameterJson.put("deptAirportCode", mFlight.startAirPortCode);
            parameterJson.put("destAirportCode", mFlight.endAirPortCode);
            parameterJson.put("flightNo", mFlight.flightNumber);

            // The departure date uses the same Shanghai-zone yyyy-MM-dd formatting as
            // FetchLinkTask, so both routes send the same date for a ticket.
            Calendar calendar = CalendarUtil.createCalendar(mFlight.getTicketPlanStartTimeMillis());
            String format = CalendarUtil.formatCalendarInZone(calendar, "yyyy-MM-dd",
                    TimeUtils.getShanghaiTimeZone());

            parameterJson.put("deptFlightDate", format);


            JSONObject routerContext = new JSONObject();
            routerContext.put("parameter", parameterJson.toString());
            routerContext.put("targetPageId", "106002");
            routerContext.put("source", "vivo");
            routerContext.put("channel", "fuyiping");

            Intent intent = new Intent();

            // This becomes the scheme and router host, then "##", then the routerContext JSON,
            // unencoded. Setting the package limits the intent to that one app.
            String uri = "norsabex://router?##" + routerContext.toString();
            intent.setData(Uri.parse(uri));

            intent.setPackage("com.norsabex.android.msky.app");
            AppLog.debug(TAG, "jumpToNorsabexApp uri == " + uri);

            intent.setFlags(335544320);
            getContext().startActivity(intent);
            // The task-open animation override runs only when the jump was not invoked by a third
            // party.
            if (!isThirdInvoke) {
                ActivityTransitions.overrideTaskOpenAnimation(getContext());
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "jumpToNorsabexApp failed", e);
            ErrorBuryingPoint.reportError("trv"
                    , ResourceUtils.getString(R.string.notranslate_flight_card_btn_jump_exception)
                    , "client", "detail btn jump norsabex app exception");
        }
    }

    public final void openNorsabexH5(@NonNull final Context context, @NonNull String linkNorsabexH5, boolean mIsThirdInvoke) {

        try {

            AppLog.debug(TAG, "jumpToUmetripH5" );
            Uri uri = Uri.parse(linkNorsabexH5);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context passed in is
            // not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (!mIsThirdInvoke) {
                ActivityTransitions.overrideTaskOpenAnimation(context);
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "jumpToNorsabexH5 failed", e);
            ErrorBuryingPoint.reportError("trv"
                    , ResourceUtils.getString(R.string.notranslate_flight_card_btn_jump_exception), "client",
                    "detail btn jump norsabex H5 exception");
        }
    }



    /**
     * When ContextHelper.isAvailable reports false, the method only logs and sends no request, so
     * the caller gets no error report either.
     */
    public void startQuickApp(String packageName, String path, String title, String pageName, String type) {
        Context context = FlightApplication.getContext();
        boolean isHybridPlatformInstalled = ContextHelper.isAvailable(context);
        if (!isHybridPlatformInstalled) {
            AppLog.debug(TAG, "startQuickApp: isHybridPlatformInstalled = " + isHybridPlatformInstalled);
        } else {


            try {
                AppLog.info(TAG, "startToQuickApp");
                Request request = new Request("startHybridApp");
                request.addParam("packageName", packageName);
                request.addParam("type", type);
                request.addParam("mode", 4);
                // A null or empty path is left out of the request instead of being sent as an
                // empty value.
                if (!TextUtils.isEmpty(path)) {
                    request.addParam("path", path);
                }

                HybridWrapper.getInstance(context.getApplicationContext()).execute(context.getApplicationContext(), request, new Hybrid.Callback() {
                    @Override
                    public void callback(int responseCode, String responseJson) {
                        AppLog.debug(TAG, " Hybrid,callback,responseCode = " + responseCode
                                + ",responseJson = " + responseJson);
                        // A non-zero response code is reported with the title, package and page
                        // name. Success is only logged.
                        if (responseCode != 0) {
                            ErrorBuryingPoint.reportError("fl",
                                    title + ResourceUtils.getString(R.string.notranslate_fast_app_jump), "client",
                                    "fast app jump exception:packageName=" + packageName + ",pageName=" + pageName + ",responseCode="
                                            + responseCode);
                        }
                    }
                });

            } catch (Exception e) {
                AppLog.errorWithThrowable(TAG, "startToQuickApp,Exception:", e);
            }
        }

    }

    /**
     * The taxi jump always reports under the fixed page name "polymeric", and actionFrom is used
     * as the request type.
     */
    public void startTaxiQuickApp(Context context, String packageName, String path, String actionFrom) {

        String pageString = ResourceUtils.getString(R.string.travel_taxi_maidian_str);
        startQuickApp(packageName, path, pageString, "polymeric", actionFrom);
    }


    public void startNavigation(Context context, FlightTicket flightTicket, int requestCode, String pageLevel, boolean isPolymericCard, byte state) {
        // The throttle runs first, so even a click later dropped for state 0 or a null ticket
        // updates lastClickTime.
        if (isClickTooFast()) {
            return;
        }
        if (state == 0) {
            AppLog.debug(TAG, "no GD or BD app");
        } else {
            AppLog.debug(TAG, "jump to com.vivo.assistant.start_navigation");
            Intent intent = new Intent("com.vivo.assistant.start_navigation");
            intent.setPackage("com.vivo.assistant");
            if (flightTicket == null) {
                AppLog.debug(TAG, "flightTicket == null");
                return;
            }

             String startCity = flightTicket.startCity;
            String flightAddress = (flightTicket.startAirport + "\u200b" + flightTicket.startTerminal);

            intent.putExtra("destination_address", flightAddress);

            intent.putExtra("destination_city", startCity);

            intent.putExtra("notification_id", flightTicket.ticketId);
            intent.putExtra("navigation_type", requestCode);
            // is_polymeric_card is always true. The isPolymericCard argument is sent as
            // click_from_mirafen instead.
            intent.putExtra("is_polymeric_card", true);
            intent.putExtra("navigation_app_state", state);
            intent.putExtra("click_from_mirafen", isPolymericCard);
            intent.putExtra("navigation_end_city", flightTicket.endCity);
            intent.putExtra("navigation_country_code", flightTicket.countryCode);
            intent.putExtra("in_polymeric_mode", true);

            intent.putExtra("from_page_level", FlightTypeUtils.getTypeCode(pageLevel));
            intent.setFlags(268435456);
            context.startActivity(intent);
        }
    }





}
