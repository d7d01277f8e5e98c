/*
 * Handles the action buttons on a train ticket card: which buttons to show, and opening ticket
 * details, a taxi service or navigation when one is tapped. getTrainActionTags picks the button
 * codes. The click handlers send each ticket either to an installed app through a VIEW intent or
 * to a quick app, choosing the target from the ticket's source, URLs and station codes. Most paths
 * then report the click with a jump-target string whose prefix is 1 for an intent launch and 3 for
 * a quick app. Navigation clicks are throttled by static timestamps shared by every caller of
 * isRapidClick.
 */
package com.vivo.assistant.train.business.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.train.R;
import com.vivo.assistant.train.model.ActionTag;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;

import java.util.ArrayList;

import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.log3.QuickAppsHelper;

import app.service2.SdkServiceRegistry;
import app.util4.HybridWrapper;
import app.resource.ResourceUtils;
import app.agreement.ErrorBuryingPoint;
import app.train.TrainPageTypes;
import app.train.ticket.TrainDataManager;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;
import appcontext.AppContextHolder;
import train.report.TrainDataReport;
import train.ctrip2.CtripOrderUtils;
import train.order.TongChengOrderUtils;
import ticket.TrainTicketSourceUtils;

public class TrainDockButtonLogic {
    /**
     * Time of the last accepted click; a rejected click leaves it unchanged.
     */
    public static long lastClickTime;
    /**
     * Time of the most recent check, whether accepted or not.
     */
    public static long currentClickTime;

    /**
     * Returns true when less than 2000 ms separate this call from the last accepted click. A
     * rejected click does not move lastClickTime, so the window is measured from the accepted one.
     * With a click accepted at 10000 ms, calls at 11500 and 11900 are rejected and a call at 12000
     * is accepted. Math.abs also makes a clock that moved back by under two seconds count as
     * rapid.
     */
    public static boolean isRapidClick() {
        currentClickTime = System.currentTimeMillis();
        if (Math.abs(currentClickTime - lastClickTime) < 2000) {
            JoviLog.debug("TrainModule--TrainDockButtonLogic", "click in 2s, pls wait");
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    /**
     * Tags come in display order. Navigation (code 0) is added only when the train status code is
     * non-zero. Taxi (9) and details (37) are added only when the hybrid platform is installed, so
     * the list may be empty.
     */
    public static ArrayList<ActionTag> getTrainActionTags(Context context) {
        ArrayList<ActionTag> arrayList = new ArrayList<>();

        if (TrainDataManager.getInstance().getTrainStatusCode() != 0) {
            ActionTag actionTag = new ActionTag(context.getResources().getString(R.string.travel_navigation), 0);
            arrayList.add(actionTag);
        }

        if (Hybrid.isHybridPlatformInstalled(context)) {
            String taxiText = context.getResources().getString(R.string.travel_taxi);
            ActionTag taxiTag = new ActionTag(taxiText, 9);
            arrayList.add(taxiTag);
            String detailText = context.getResources().getString(R.string.travel_detail);
            ActionTag detailTag = new ActionTag(detailText, 37);
            arrayList.add(detailTag);
        }
        return arrayList;
    }

    /**
     * Opens the detail view for a ticket and reports the click; a null ticket does nothing and
     * reports nothing. Three routes are checked in order. The first applies when isFromTongcheng
     * holds and a detail link exists. Next, a train-info quick app is opened unless the ticket is
     * an order ticket with an order id. In that case CtripOrderUtils opens its quick app with the
     * order id.
     */
    public static void handleClickTrainDetails(TrainTicket trainTicket, String pageName, int position) {
        String targetApp;
        String jumpTarget = "";

        JoviLog.debug("TrainModule--TrainDockButtonLogic", "handleClickTrainDetails,jumpToTongChengTrainDetail,trainTicket = " + trainTicket);
        if (trainTicket != null) {
            String tripNumber = trainTicket.tripNumber;
            String tripDate = trainTicket.trip_date;
            String startStationCode = trainTicket.startStationCode;
            String endStationCode = trainTicket.endStationCode;
            Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            // Read through the double negation, this branch runs when isFromTongcheng holds and at
            // least one of detailUrl and tongchengAppOrderDetails is non-empty.
            if (!((TextUtils.isEmpty(trainTicket.detailUrl) && TextUtils.isEmpty(trainTicket.tongchengAppOrderDetails)) || !TrainTicketSourceUtils.isFromTongcheng(trainTicket))) {
                JoviLog.debug("TrainModule--TrainDockButtonLogic", "handleClickTrainDetails,jumpToTongChengTrainDetail,ticketId = " + trainTicket.ticketId + ",trainNumber = " + trainTicket.tripNumber);
                JoviLog.debug("TrainModule--TrainDockButtonLogic", "handleClickTrainDetails,jumpToTongChengTrainDetail,tongchengAppOrderDetails = " + trainTicket.tongchengAppOrderDetails);
                // The installed app is preferred when an app order link exists; otherwise the
                // quick app is opened with detailUrl.
                if (PackageUtils.isAppInstalled(AppContextHolder.getContext(), "com.tongcheng.android") && !TextUtils.isEmpty(trainTicket.tongchengAppOrderDetails)) {
                    try {
                        Uri orderUri = Uri.parse(trainTicket.tongchengAppOrderDetails);
                        Intent intent = new Intent("android.intent.action.VIEW", orderUri);
                        intent.addFlags(0x8000);
                        intent.addFlags(0x10000000);
                        appContext.startActivity(intent);
                        ActivityTransitions.overrideOpenAnimation(appContext);
                        targetApp = "1#com.tongcheng.android";
                    } catch (Exception e) {
                        JoviLog.errorWithThrowable("TrainModule--TrainDockButtonLogic", "handleClickTrainDetails startActivity Exception:", e);
                        // When the launch throws, the target falls back to the empty initial
                        // value, so the click is still reported, with an empty jump target.
                        targetApp = jumpTarget;
                    }
                } else {
                    TongChengOrderUtils.jumpToTongChengTrainDetail(trainTicket.detailUrl, "assistant_card_services");
                    targetApp = "3#com.tongcheng.quickapp";
                }
            } else if (TextUtils.isEmpty(trainTicket.orderId) || !TrainTicketSourceUtils.isFromOrder(trainTicket)) {
                JoviLog.debug("TrainModule--TrainDockButtonLogic", "handleClickTrainDetails,startQuickApp,ticketId = " + trainTicket.ticketId + ",trainNumber = " + trainTicket.tripNumber + ",startStationCode = " + startStationCode);
                // Without a start station code one quick app is opened with empty depart and
                // arrive codes and only train number and date; with a code, a second quick app
                // gets both station codes.
                if (TextUtils.isEmpty(startStationCode)) {
                    String url = Uri.parse("hap://app/com.hlth.gtgj.mini/MineJourney/TrainInfo").buildUpon().appendQueryParameter("arriveCode", "").appendQueryParameter("departCode", "").appendQueryParameter("trainNo", tripNumber).appendQueryParameter("departDate", tripDate).appendQueryParameter("f", "mp_vivo_fypicon").build().toString();
                    JoviLog.debug("TrainModule--TrainDockButtonLogic", "jumpToQuickApp, url = " + url);
                    QuickAppsHelper.startQuickAppWithSource(appContext, "com.hlth.gtgj.mini", url, "assistant_card_services");
                    targetApp = "3#com.hlth.gtgj.mini";
                } else {
                    String path = Uri.parse("projects/train/pages/trip").buildUpon().appendQueryParameter("e", "fypcard").appendQueryParameter("no", tripNumber).appendQueryParameter("date", tripDate).appendQueryParameter("dep", startStationCode).appendQueryParameter("arr", endStationCode).appendQueryParameter("xcFrom", "kyy_vivo_fyp_gtdt").build().toString();
                    JoviLog.debug("TrainModule--TrainDockButtonLogic", "jumpToQuickApp, path = " + path);
                    QuickAppsHelper.startQuickAppWithSource(appContext, "com.hlth.xcfw.min", path, "assistant_card_services");
                    targetApp = "3#com.hlth.xcfw.min";
                }
            } else {
                JoviLog.debug("TrainModule--TrainDockButtonLogic", "handleClickTrainDetails,jumpToCtripQuickApp,ticketId = " + trainTicket.ticketId + ",trainNumber = " + trainTicket.tripNumber);
                CtripOrderUtils.jumpToCtripQuickApp(trainTicket.orderId, "assistant_card_services");
                targetApp = "3#com.ctrip.app";
            }
            jumpTarget = targetApp;
            // Main pages report the data source and the button position. Other pages omit the
            // position, and the polymeric page uses the detail label instead of the data source.
            if (TrainPageTypes.isMainPage(pageName)) {
                TrainDataReport.reportMainBrasaVikClick(trainTicket, trainTicket.dataSource, pageName, jumpTarget, position);
            } else {
                TrainDataReport.reportSecondBrasaVikClick(trainTicket, TrainPageTypes.isPolymericPage(pageName) ? ResourceUtils.getString(R.string.notranslate_detail) : trainTicket.dataSource, pageName, jumpTarget);
            }
        }
    }

    /**
     * Tickets with a taxi URL for which isFromTongcheng holds open that URL through a VIEW intent,
     * and this path sends no click report. Every other ticket goes to a fixed ride-hailing quick
     * app through startToQuickApp, which reports the click. A failed intent launch is caught and
     * only turned into a stack-trace string.
     */
    public static void handlerClickTrainTaxi(TrainTicket trainTicket, String pageName) {
        if (trainTicket == null) {
            JoviLog.debug("TrainModule--TrainDockButtonLogic", "handlerClickTrainTaxi,ticket is null,return");
            return;
        }
        String clickName = ResourceUtils.getString(R.string.travel_taxi_maidian_str);
        if (TextUtils.isEmpty(trainTicket.taxiUrl) || !TrainTicketSourceUtils.isFromTongcheng(trainTicket)) {
            JoviLog.debug("TrainModule--TrainDockButtonLogic", "handlerClickTrainTaxi,didi");
            String packageName = "com.baidumapyongche.quick";
            startToQuickApp(packageName, "hap://app/com.baidumapyongche.quick/Yongche/Home?hapSrc=com.vivo.fastlife.quickapp.yongche&showActivityDialog=true", trainTicket, clickName, pageName, "assistant_card_services");
            return;
        }
        Uri taxiUri = Uri.parse(trainTicket.taxiUrl).buildUpon().build();
        JoviLog.debug("TrainModule--TrainDockButtonLogic", "handlerClickTrainTaxi,taxiUrl = " + taxiUri.toString());
        try {
            Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            Intent intent = new Intent("android.intent.action.VIEW", taxiUri);
            intent.addFlags(0x10000000);
            appContext.startActivity(intent);
            ActivityTransitions.overrideOpenAnimation(appContext);
        } catch (Exception e) {
            JoviLog.getStackTraceString(e);
        }
    }

    /**
     * Starts the assistant's own navigation screen toward the ticket's departure station. The
     * throttle is checked first, so a click stopped by the app state or a null ticket still uses
     * up the two-second window. A navigationAppState of 0 is treated as no map app available, and
     * nothing is launched.
     */
    public static void handlerNavigation(TrainTicket trainTicket, String pageName, boolean isMiraFen, byte navigationAppState) {
        if (!isRapidClick()) {
            if (navigationAppState == 0) {
                JoviLog.debug("TrainModule--TrainDockButtonLogic", "handlerNavigation,no GD or BD app");
            } else if (trainTicket == null) {
                JoviLog.debug("TrainModule--TrainDockButtonLogic", "handlerNavigation,ticket is null!");
            } else {
                String destinationAddress;
                Intent intent = new Intent("com.vivo.assistant.start_navigation");
                intent.setPackage("com.vivo.assistant");
                String startCity = trainTicket.startCity;
                // An empty start city becomes the generic station string, and a city that already
                // contains the station word or ends in the station suffix is used as is. Any other
                // city gets the suffix appended, so city X becomes X followed by the suffix.
                if (TextUtils.isEmpty(startCity)) {
                    destinationAddress = ResourceUtils.getString(R.string.train_station);
                } else if (startCity.contains(ResourceUtils.getString(R.string.train_station))
                        || startCity.endsWith(ResourceUtils.getString(R.string.notranslate_station))) {
                    destinationAddress = startCity;
                } else {
                    destinationAddress = new StringBuilder().append(startCity).append(ResourceUtils.getString(R.string.notranslate_station)).toString();
                }
                startCity = trainTicket.startCity;
                intent.putExtra("destination_address", destinationAddress);
                // destination_city carries the raw start city, which may be empty, while
                // destination_address carries the completed station name.
                intent.putExtra("destination_city", startCity);
                if (TrainTicketSourceUtils.isFromOrder(trainTicket)) {
                    intent.putExtra("navigation_travel_ticket_source", "order");
                }
                boolean isPolymericPage = TrainPageTypes.isPolymericPage(pageName);
                intent.putExtra("navigation_type", 3);
                intent.putExtra("is_polymeric_card", isPolymericPage);
                intent.putExtra("navigation_app_state", navigationAppState);
                intent.putExtra("click_from_mirafen", isMiraFen);
                JoviLog.debug("TrainModule--TrainDockButtonLogic", "handlerNavigation,ticketId = " + trainTicket.ticketId + ",isInPolymericMode = " + isPolymericPage + ",isMiraFen = " + isMiraFen);
                // Only the polymeric page passes the train's end city and country code.
                if (isPolymericPage) {
                    intent.putExtra("navigation_end_city", trainTicket.trainEndCity);
                    intent.putExtra("navigation_country_code", trainTicket.countryCode);
                }
                intent.putExtra("in_polymeric_mode", isPolymericPage);
                intent.putExtra("from_page_level", TrainPageTypes.toTypeCode(pageName));
                intent.putExtra("navigation_data_report", false);
                intent.setFlags(0x10000000);
                Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
                try {
                    appContext.startActivity(intent);
                } catch (Exception e) {
                    JoviLog.error("TrainModule--TrainDockButtonLogic", "handlerNavigation,Exception = " + e.getMessage());
                }
                // The open animation is skipped when the click comes from MiraFen.
                if (!isMiraFen) {
                    ActivityTransitions.overrideOpenAnimation(appContext);
                }
                // The click is reported after the launch attempt, even when startActivity threw.
                TrainDataReport.reportSecondBrasaVikClick(trainTicket, ResourceUtils.getString(R.string.notranslate_navigation), pageName, "1#" + TrainDataReport.getMapPackageNames());
            }
        }
    }

    /**
     * Asks the hybrid platform to start a quick app, at targetUrl when one is given, and reports
     * the click at once without waiting for the result. The callback arrives later and files an
     * error report under eventName only for a non-zero response code. A null ticket makes the
     * first log line throw, which the catch absorbs, so nothing is launched or reported.
     */
    public static void startToQuickApp(String packageName, String targetUrl, TrainTicket trainTicket, String eventName, String pageName, String sourceType) {
        try {
            JoviLog.debug("TrainModule--TrainDockButtonLogic", "startToQuickApp,ticketId = " + trainTicket.ticketId + ",packageName = " + packageName + ",targetUrl = " + targetUrl + ",pageName = " + pageName + ",sourceType = " + sourceType);
            Request request = new Request("startHybridApp");
            request.addParam("packageName", packageName);
            request.addParam("type", sourceType);
            request.addParam("mode", 4);
            if (!TextUtils.isEmpty(targetUrl)) {
                request.addParam("path", targetUrl);
            }
            Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            HybridWrapper.getInstance(appContext).execute(appContext, request, new Hybrid.Callback() {
                @Override
                public void callback(int responseCode, String responseJson) {
                    JoviLog.debug("TrainModule--TrainDockButtonLogic", " Hybrid,callback,responseCode = " + responseCode + ",responseJson = " + responseJson);
                    if (responseCode != 0) {
                        ErrorBuryingPoint.reportError("trv", eventName + ResourceUtils.getString(R.string.notranslate_fast_app_jump), "client", "fast app jump exception:packageName=" + packageName + ",pageName=" + pageName + ",responseCode=" + responseCode);
                    }
                }
            });
            String jumpTarget = "3#" + packageName;
            String taxiName = appContext.getString(R.string.travel_taxi_maidian_str);
            // Only the station-code detail quick app is reported under the detail label; every
            // other package, the taxi one included, uses the taxi label.
            String clickName = "com.hlth.xcfw.min".equalsIgnoreCase(packageName) ? appContext.getString(R.string.travel_detail_maidian_str) : taxiName;
            TrainDataReport.reportSecondBrasaVikClick(trainTicket, clickName, pageName, jumpTarget);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TrainModule--TrainDockButtonLogic", "startToQuickApp,Exception:", e);
        }
    }
}
