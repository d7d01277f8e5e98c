/*
 * Routes incoming deep-link intents to the feature handler classes that match their URI.
 * dispatchIntent takes only intents that carry data and whose action is VIEW or empty, then hands
 * them to dispatchUri. dispatchUri reads the query parameters once and tests them in a fixed
 * order: op=authorize, op=main, the sport scheme on its host, and last the value of to under the
 * assistant scheme. Each route returns the boolean from the handler it calls, and false means
 * nothing took the URI. The authorize route casts the context to Activity to finish it, so that
 * route expects an Activity caller.
 */
package app.deeplink.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.ui.UiUtils;

import app.log3.JoviLog;

import app.agreement.WidgetEventReporter;
import app.agreement.PrivateAgreeUploadUtils;

import app.auth.UiAuthUtils;
import app.resource.ResourceUtils;

import app.deeplink.base.BaseDeepLink;

import account.AccountManager2;

import app.deeplink.FocusModeDeepLink;
import app.deeplink.TaxiDeepLink;
import app.deeplink.DeepLinkForSceneMoreSettings;
import app.deeplink.DeepLinkForEnvelope;
import app.deeplink.AuthorizationManagementDeepLink;
import app.deeplink.FlightDetailDeepLink;
import app.deeplink.AllExpressDeepLinkHandler;
import app.deeplink.HomeSettingsDeepLinkHandler;
import app.deeplink.BizSettingDeepLinkHandler2;
import app.deeplink.DeepLinkTravelDetail;
import app.deeplink.BizSettingDeepLinkHandler;
import app.deeplink.WeatherDeepLink;
import app.deeplink.CalendarDeepLinkHandler;
import app.deeplink.SportDeepLink;
import app.deeplink.AtomicNotificationDeepLink;
import app.deeplink.RunningDeepLinkHandler;
import app.deeplink.DeepLinkForNavigation;
import app.deeplink.DeepLinkDynamicJump;
import app.deeplink.JoviSuggestionDeepLink;
import app.deeplink.DeepLinkMain;
import app.deeplink.ScheduleSettingsDeepLink;
import app.deeplink.WebviewH5DeepLink;
import app.deeplink.SportChooseDeepLink;
import app.deeplink.CheckInRemindDeepLink;
import app.deeplink.MainDeepLinkHandler;
import app.deeplink.GuideDeepLink;
import app.deeplink.DeepLinkForAllExpress;
import app.deeplink.ExpressDeepLinkHandler;
import app.deeplink.DeepLinkScanExpress;
import app.deeplink.ExpressSendDeepLink;
import app.deeplink.ScheduleDeepLinkHandler;
import app.deeplink.DeepLinkPolymeric;
import app.deeplink.DeepLinkAuthorization;
import app.deeplink.SportSettingDeepLinkHandler;
import app.deeplink.PaymentMethodDeepLink;
import app.deeplink.StationSelectDeepLinkHandler;
import app.deeplink.PrivacyDeepLink;
import app.deeplink.JParkingAuthDeepLink;
import app.deeplink.DeepLinkCheckIn;
import app.deeplink.ScheduleHistoryDeepLink;
import app.deeplink.DeepLinkWorkSettings;
import deeplinkhandler.OperationWebViewDeepLink;
import app.deeplink.ExpressDetailDeepLink;
import app.deeplink.SolroDorDeepLink;
import app.deeplink.DeepLink12306Jump;
import app.deeplink.DeepLink12306TravelDetail;
import app.deeplink.SchedulePolymericDeepLink;
import app.deeplink.SportCyclingDeepLink;
import app.deeplink.DeepLinkNorsabexPrivacy;
import app.deeplink.DeepLink12306Authorization;
import app.deeplink.DeepLinkNorsaBexAuthorization;
import app.deeplink.ParkingSettingsDeepLink;
import app.deeplink.SportAuthDeepLink;
import app.deeplink.HotelDeepLinkHandler;
import app.deeplink.MainSettingDeepLinkHandler;
import app.deeplink.ParkingPickMapDeepLink;
import app.deeplink.GtOfflineDeepLink;
import app.deeplink.LuckyMoneyHelpDeepLink;
import app.deeplink.DeepLinkNavigation;

/**
 * DeepLink 分发入口类，根据 op、scheme 和 to 参数调用对应的处理类。
 */
public class DeepLinkDispatch extends BaseDeepLink {

    /**
     * Returns true only when the intent has a data URI and its action is either VIEW or empty or
     * null. Any other action returns false without the URI being read, even when data is present.
     */
    public static boolean dispatchIntent(Context context, Intent intent) {
        String action = intent.getAction();
        Uri uri = intent.getData();
        JoviLog.debug("DeepLinkDispatch", "parseDeepLink,uri:" + uri + ", action=" + action);
        if ("android.intent.action.VIEW".equals(action) && uri != null)
            return dispatchUri(context, uri, intent);
        if (TextUtils.isEmpty(action) && uri != null)
            return dispatchUri(context, uri, intent);
        return false;
    }

    /**
     * An intent without data gives an empty string. A URI that has no from parameter gives null,
     * so callers may get either value when from is absent.
     */
    public static String getFromParam(Intent intent) {
        Uri uri = intent.getData();
        return (uri != null) ? uri.getQueryParameter("from") : "";
    }

    /**
     * Decodes every query parameter up front so that each route can pass on just the ones it
     * needs. The first route that matches returns. Example: ?op=main&to=guide takes the op=main
     * route and never reaches the to switch, so op wins over to. The sport route reads name from
     * the intent extras, not from the URI, so the intent argument must not be null there.
     */
    public static boolean dispatchUri(Context context, Uri uri, Intent intent) {
        String path = uri.getPath();
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String from = uri.getQueryParameter("from");
        String to = uri.getQueryParameter("to");
        String parm = uri.getQueryParameter("parm");
        String id = uri.getQueryParameter("id");
        String op = uri.getQueryParameter("op");
        String urlParam = uri.getQueryParameter("url");
        String flightNumberParam = uri.getQueryParameter("flightnumber");
        String flightStartTimeParam = uri.getQueryParameter("flightstarttime");
        String flightEndTimeParam = uri.getQueryParameter("flightendtime");
        String extraParam = uri.getQueryParameter("extra");
        JoviLog.debug("DeepLinkDispatch", "parseDeepLinkPage,path: " + path + ",from: " + from + ",to: " + to + ",parm: " + parm + ",id:" + id + ",op = " + op +
                ",scheme:" + scheme + ",flightNumber:" + flightNumberParam + ",flightStartTime:" + flightStartTimeParam + ",flightEndTime:" +
                flightEndTimeParam + ",url:" + urlParam + ", extra:" + extraParam);
        // op=authorize is checked before scheme, host or to, so it applies under any scheme.
        if (TextUtils.equals(op, "authorize")) {
            // agreement_page records where the request came from. h5 is tested first, so a parm
            // holding both h5 and fast_app gives h5. A null parm, or one holding neither, leaves
            // it null for the upload and the report.
            String agreement_page = null;
            if (parm != null && parm.contains("h5")) {
                agreement_page = "h5";
            } else if (parm != null && parm.contains("fast_app")) {
                agreement_page = "fast_app";
            }
            // When AI cards are already enabled, nothing is uploaded, granted or reported. The
            // activity is still finished and true is returned.
            boolean isAiCardEnabled = UiAuthUtils.isAiCardEnabled(context);
            if (!isAiCardEnabled) {
                String agreement_value = null;
                // The guide check here uses the application context, not the passed one. When the
                // guide is not yet agreed, the private agreement is first uploaded with the open
                // id of the logged-in account. The reported value then comes from a different
                // string resource than in the agreed case.
                if (UiAuthUtils.isGuideAgreed(VivoAssistantApplication.getAppFrameApplication().getApplicationContext())) {
                    agreement_value = ResourceUtils.getString(2131234165);
                } else {
                    PrivateAgreeUploadUtils.uploadPrivateAgree(context,
                            AccountManager2.getInstance().getOpenIdIfLoggedIn(), agreement_page);
                    agreement_value = ResourceUtils.getString(2131234529);
                }
                // Both agreement paths grant permission and start the service before the click is
                // reported. The report gets the page, an empty second field, the chosen value and
                // the id.
                UiUtils.grantPermissionAndStartService(context);
                WidgetEventReporter.reportWidgetClick(agreement_page, 
                    "", 
                    agreement_value, 
                    id);
            }
            ((Activity)context).finish();
            return true;
        }
        // The main handler is used only after the guide has been agreed. Otherwise the guide
        // handler gets the same arguments, op included.
        if (TextUtils.equals(op, "main")) {
            if (UiAuthUtils.isGuideAgreed(context))
                return MainDeepLinkHandler.handleDeepLink(context, from, to, parm, id, uri, op);
            return GuideDeepLink.handleDeepLink(context, from, to, parm, id, uri, op);
        }
        // The sport scheme counts only together with this exact host. The name values running and
        // runing both pick the running handler, and cycling picks the cycling one. Any other or
        // missing name falls back to the general sport handler. The running and cycling calls pass
        // a string resource in place of from.
        if ("sport".equals(scheme) && "com.vivo.assistant".equals(host)) {
            String name = intent.getStringExtra("name");
            if ("running".equals(name) || "runing".equals(name))
                return RunningDeepLinkHandler.handleDeepLink(context, ResourceUtils.getString(2131234408), to, parm, id, uri);
            if ("cycling".equals(name))
                return SportCyclingDeepLink.handleDeepLink(context, ResourceUtils.getString(2131234408), to, parm, id, uri);
            return SportDeepLink.handleDeepLink(context, from, to, parm, id, uri);
        }
        // Every route below is keyed on to, so a null or empty to ends dispatch with false. This
        // also keeps null out of the string switch further down, which would throw on a null
        // value.
        if (TextUtils.isEmpty(to))
            return false;
        // mirafen 的授权请求按 parm 转到具体的授权页
        if (TextUtils.equals(from, "mirafen") && TextUtils.equals(to, "appauthorizationactivity") && parm != null)
            switch (parm) {
                // For mirafen requests to the authorization activity, to is rewritten before the
                // main switch so that the request lands on one specific authorization case. A parm
                // value not listed leaves to unchanged, and the request then goes to the general
                // authorization handler under appauthorizationactivity.
                case "permission_railroad":
                    to = "authorization_12306";
                    break;
                case "permission_norsabex":
                    to = "umetripauthorization";
                    break;
                // Only this mapping also replaces parm, with the open type defined by
                // DeepLinkAuthorization, so that handler gets that value instead of the incoming
                // permission string.
                case "permission_crgecent":
                    parm = DeepLinkAuthorization.openType;
                    to = "crgcentauthorization";
                    break;
            }
        // The to switch runs only for the assistant scheme. Any other scheme, or a to value with
        // no case, falls through to false. Matching is exact and case-sensitive, so CalendarCreate
        // and calendarcreate are different keys. Several keys share one handler, such as the three
        // taxi keys and the three weather keys.
        if ("assistant".equals(scheme))
            switch (to) {
                case "baiduTaxi":
                case "didiTaxi":
                case "pushTaxi":
                    // The handler gets to, so it can tell the three taxi sources apart.
                    return TaxiDeepLink.handleTaxiLink(context, from, to, parm, id, uri);
                case "envelope":
                    return DeepLinkForEnvelope.handleEnvelopeDeepLink(context, from, to, parm, id, uri);
                case "appauthorizationactivity":
                case "tongchengbind":
                    return AuthorizationManagementDeepLink.handleAuthorizationLink(context, from, to, parm, id, uri);
                case "crgecentdetail":
                    return DeepLinkTravelDetail.jumpToTravelDetail(context, from, to, parm, id, uri);
                case "flightdetail":
                    // Only the id is passed on, and the other parameters are dropped.
                    return FlightDetailDeepLink.jumpToFlightDetail(context, id);
                case "crgecentnavigation":
                    return DeepLinkForNavigation.handleNavigation(context, from, to, parm, id, uri);
                case "scenemoresettings":
                    return DeepLinkForSceneMoreSettings.handleSceneDeepLink(context, from, to, parm, id, uri);
                case "WidgetDynamicJump":
                    // This is the only route that passes on the extra parameter.
                    return DeepLinkDynamicJump.dynamicJump(context, id, parm, extraParam);
                case "opensyslocate":
                case "weathercitylocate":
                case "weatherdetail":
                    // The weather handler gets from, to and parm but no id or URI.
                    return WeatherDeepLink.jumpToActivity(context, from, to, parm);
                case "mainsettingactivity":
                    return MainSettingDeepLinkHandler.handleDeepLink(context, from, to, parm, id, uri);
                case "homesettingsactivity":
                    return HomeSettingsDeepLinkHandler.handleDeepLink(context, from, to, parm, id, uri);
                case "appsuggestsettingsactivity":
                    return BizSettingDeepLinkHandler.handleDeepLink(context, from, to, parm, id, uri);
                case "basebizsettingactivity":
                    return BizSettingDeepLinkHandler2.handleDeepLink(context, from, to, parm, id, uri);
                case "parkingsettings":
                    return ParkingSettingsDeepLink.handleLink(context, from, to, parm, id, uri);
                case "vivoprivacy":
                    return PrivacyDeepLink.handleLink(context, from, to, parm, id, uri);
                case "sportmain":
                    // This is the same handler that the sport scheme uses as its fallback.
                    return SportDeepLink.handleDeepLink(context, from, to, parm, id, uri);
                case "operationwebview":
                    return OperationWebViewDeepLink.handleDeepLink(context, from, to, parm, id, uri);
                case "sportchoose":
                    return SportChooseDeepLink.handleDeepLink(context, from, to, parm, id, uri);
                case "sportsetting":
                    return SportSettingDeepLinkHandler.handleDeepLink(context, from, to, parm, id, uri);
                case "umetripauthorization":
                    // Unlike its neighbours, this handler takes id before parm.
                    return DeepLinkNorsaBexAuthorization.authorize(context, from, to, id, parm, uri);
                case "umetripprivacysettings":
                    return DeepLinkNorsabexPrivacy.handleDeepLink(context, from, to, parm, id, uri);
                case "main":
                    // Unlike the op=main route, these pass a null op, and this method does no
                    // guide-agreement check before calling them.
                    return MainDeepLinkHandler.handleDeepLink(context, from, to, parm, id, uri, null);
                case "guide":
                    return GuideDeepLink.handleDeepLink(context, from, to, parm, id, uri, null);
                case "runing":
                case "running":
                    // Both spellings reach the running handler, as in the sport-scheme route, but
                    // here the incoming from is passed on unchanged.
                    return RunningDeepLinkHandler.handleDeepLink(context, from, to, parm, id, uri);
                case "crgcentauthorization":
                    return DeepLinkAuthorization.handleDeepLink(context, from, to, parm, id, uri);
                case "stepauthorization":
                    return SportAuthDeepLink.handleSportAuthLink(context, from, to, parm, id, uri);
                case "cycling":
                    return SportCyclingDeepLink.handleDeepLink(context, from, to, parm, id, uri);
                case "ding_talk_setting":
                    return CheckInRemindDeepLink.handleLink(context, from, to, parm, id, uri);
                case "solrodor":
                    return SolroDorDeepLink.handleDeepLink(context, from, to, parm, id, uri);
                case "JUMP_CRGECENT":
                    // Only the id is passed on.
                    return DeepLink12306TravelDetail.jumpToTravelDetail(context, id);
                case "JUMP_12306":
                    // Only the id and parm are passed on.
                    return DeepLink12306Jump.jumpTo12306Page(context, id, parm);
                case "authorization_12306":
                    return DeepLink12306Authorization.authorize(context, from, to, parm, id, uri);
                case "jparkingauthorize":
                    return JParkingAuthDeepLink.handleJParkingLink(context, from, to, parm, id, uri);
                case "atomicnotificationsetting":
                    return AtomicNotificationDeepLink.handleAtomicSettingsLink(context, from, to, parm, id, uri);
                case "expresssend":
                    return ExpressSendDeepLink.checkAndJumpExpressSend(context, from, to, parm, id, uri);
                case "expressdetail":
                    return ExpressDetailDeepLink.checkAndJumpExpressDetail(context, from, to, parm, id, uri);
                case "expressbind":
                    return ExpressDeepLinkHandler.handleExpressDeepLink(context, from, to, parm, id, uri);
                case "allexpress":
                    return AllExpressDeepLinkHandler.handleDeepLink(context, from, to, parm, id, uri);
                case "CalendarCreate":
                    // Takes no parameters at all. The two calendar routes below pass only the id,
                    // plus parm for the detail.
                    return CalendarDeepLinkHandler.createCalendarEvent(context);
                case "CalendarAll":
                    return CalendarDeepLinkHandler.openCalendarEvents(context, id);
                case "CalendarDetail":
                    return CalendarDeepLinkHandler.openCalendarDetail(context, id, parm);
                case "permission":
                    return DeepLinkMain.handleMainDeepLink(context, from, to, parm, id, uri);
                case "scheduleall":
                    // scheduleall is the only route that gets the url parameter and the three
                    // flight parameters.
                    return ScheduleDeepLinkHandler.handleDeepLinkWithPermission(context, from, to, parm, id, uri, urlParam, flightNumberParam, flightStartTimeParam, flightEndTimeParam);
                case "schedulesettings":
                    return ScheduleSettingsDeepLink.checkAndJumpSettings(context, from, to, parm, id, uri);
                case "schedulemain":
                    return SchedulePolymericDeepLink.checkAndJumpPolymeric(context, from, to, parm, id, uri);
                case "schedulehistory":
                    return ScheduleHistoryDeepLink.checkAndJumpSchedule(context, from, to, parm, id, uri);
                case "checkin":
                    return DeepLinkCheckIn.handleDeepLink(context, from, to, parm, id, uri);
                case "defaultV5h5activity":
                    // The url query parameter is passed through for the page to load.
                    return WebviewH5DeepLink.handleLink(context, from, to, parm, id, uri, urlParam);
                case "paymentmethodsetting":
                    return PaymentMethodDeepLink.handleLink(context, from, to, parm, id, uri);
                case "luckmoneyhelp":
                    return LuckyMoneyHelpDeepLink.handleLuckyMoneyLink(context, from, to, parm, id, uri);
                case "focusmode":
                    return FocusModeDeepLink.handleDeepLink(context, from, to, parm, id, uri);
                case "gtofflinejumph5":
                    // Needs only the context.
                    return GtOfflineDeepLink.jumpToOfflineH5(context);
                case "stationselect":
                    return StationSelectDeepLinkHandler.handleDeepLink(context, from, to, parm, id, uri);
                case "HotelJumpThirdApp":
                    // Only parm is passed on.
                    return HotelDeepLinkHandler.jumpToHotelApp(context, parm);
                case "parkingpickmap":
                    return ParkingPickMapDeepLink.handleLink(context, from, to, parm, id, uri);
                case "polymeric":
                    return DeepLinkPolymeric.handlePolymericDeepLink(context, from, to, parm, id, uri);
                case "worksettings":
                    return DeepLinkWorkSettings.handleWorkSettingsDeepLink(context, from, to, parm, id, uri);
                case "expressscan":
                    return DeepLinkScanExpress.handleScanExpressDeepLink(context, from, to, parm, id, uri);
                case "expressagreement":
                    return DeepLinkForAllExpress.handleMainDeepLink(context, from, to, parm, id, uri);
                case "jovisuggestion":
                    return JoviSuggestionDeepLink.handleJoviSuggestionLink(context, from, to, parm, id, uri);
                case "navigation":
                    return DeepLinkNavigation.handleDeepLink(context, from, to, parm, id, uri);
            }

        // Reached when the scheme is not assistant or when no case matches to.
        return false;
    }
}
