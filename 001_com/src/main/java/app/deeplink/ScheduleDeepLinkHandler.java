/*
 * Routes a schedule deep link to the schedule screens. handleDeepLinkWithPermission checks the
 * app-feature gate and the AI-card gate, and also the flight-notification permission for links
 * from "sms". It shows a dialog for whichever is closed, unless param is "activate". Every path
 * that proceeds reaches jumpToSchedule, either directly or 300 ms later through a Handler.
 * jumpToSchedule fills the NotificationIntentData held by the calling context with a card key,
 * source and push id; for SMS flight links it resolves the key through findFlightCardId, or opens
 * the link's url instead when the ticket is missing, unparsable or expired. On a folded flip
 * device it opens the flip screen only when one of four card lookups finds the key; otherwise it
 * opens the full schedule list.
 */
package app.deeplink;

import app.card.ScheduleHistoryManager;
import app.service2.SdkServiceRegistry;
import app.travel.util.FlightUtils;
import app.calendar2.CalendarUtil;
import app.util4.XFlipDeviceUtil;
import app.schedule2.TravelCardBeanFactory;
import app.agreement.WidgetEventReporter;
import app.resource.ResourceUtils;
import app.log3.JoviLog;
import app.deeplink.base.BaseDeepLink;
import telvavia.CardManagerImpl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.controller.NorsabexController;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.flight.IFlightModuleService;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.deeplink.IGetJumpParam;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.ui.schedule.ScheduleAllActivity;
import com.vivo.assistant.ui.schedule.obrivik.flipObrivik.FlipScheduleActivity;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.List;

public class ScheduleDeepLinkHandler extends BaseDeepLink{

    private static final String TAG = "DeepLinkForScheduleAll";

    /**
     * Always returns true. The routing arguments are not used here; they are only carried through
     * to jumpToSchedule, unchanged, in every branch.
     */
    public static boolean handleDeepLinkWithPermission(final Context context, final String enterFrom, final String needCheckPermission, final String param, final String channel, final Uri uri, final String url, final String flightNumber, final String startTimeText, final String endTimeText) {

        if (!isAppFeatureEnabled()) {
            // An "activate" link skips the dialog: it is activated and opened at once, without the
            // SMS flight-service step used by the dialog path.
            if (TextUtils.equals("activate", param)) {
                activateDeepLink(context, enterFrom, channel, param);
                jumpToSchedule(context, enterFrom, needCheckPermission, param, channel, uri, url, flightNumber, startTimeText, endTimeText);
            } else {
                JoviLog.debug(TAG, "noPermission!, show dialog!");

                showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface iDialog, int which) {

                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                JoviLog.debug(TAG, "DeepLinkForPolymeric hasPermission = BUTTON_NEGATIVE");
                                // Finishing is guarded, so a non-Activity context simply stays
                                // open.
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                                break;

                            case DialogInterface.BUTTON_POSITIVE:
                                JoviLog.debug(TAG, "DeepLinkForPolymeric hasPermission = BUTTON_POSITIVE");

                                activateDeepLink(context, enterFrom, channel, param);

                                // For SMS links the flight service is switched on first, and the
                                // route runs 300 ms later through postDelayedRoute. Links from
                                // other sources route synchronously.
                                if ("sms".equals(enterFrom)) {
                                    enableFlightService(context);
                                    postDelayedRoute(context, enterFrom, needCheckPermission, param, channel, uri, url, flightNumber, startTimeText, endTimeText);
                                } else {
                                    routeToSchedule(context, enterFrom, needCheckPermission, param, channel, uri, url, flightNumber, startTimeText, endTimeText);
                                }
                                // 上报导流信息
                                WidgetEventReporter.reportWidgetClick("other", uriToLink(uri), ResourceUtils.getString(2131234529), "");
                                break;

                            default:
                                break;
                        }


                    }
                }), enterFrom);
            }
        } else if (!isAiCardEnabled()) {
            // Second gate, reached only with the app feature on. It mirrors the first; the dialog
            // text is one string resource formatted with another.
            if (TextUtils.equals("activate", param)) {
                activateDeepLink(context, enterFrom, channel, param);
                jumpToSchedule(context, enterFrom, needCheckPermission, param, channel, uri, url, flightNumber, startTimeText, endTimeText);
            } else {
                JoviLog.debug(TAG, "noOpen!, show dialog!");

                showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface iDialog, int which) {

                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                JoviLog.debug(TAG, "DeepLinkForScheduleMain hasOpen = BUTTON_NEGATIVE");
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                                break;

                            case DialogInterface.BUTTON_POSITIVE:
                                JoviLog.debug(TAG, "DeepLinkForScheduleMain hasOpen = BUTTON_POSITIVE");

                                activateDeepLink(context, enterFrom, channel, param);
                                if ("sms".equals(enterFrom)) {
                                    enableFlightService(context);
                                    postDelayedRoute(context, enterFrom, needCheckPermission, param, channel, uri, url, flightNumber, startTimeText , endTimeText);
                                } else {
                                    routeToSchedule(context, enterFrom, needCheckPermission, param, channel, uri, url, flightNumber, startTimeText, endTimeText);
                                }
                                // 上报导流信息
                                WidgetEventReporter.reportWidgetClick("other", uriToLink(uri), ResourceUtils.getString(2131234165), "");
                                break;
                            default:
                                break;
                        }
                    }
                }), String.format(context.getString(2131231846), context.getString(2131230877)));
            }
        } else {
            // Third gate, which applies only to SMS links once both app gates are open. Its
            // positive button enables the flight service and posts the route, with no
            // activateDeepLink call and no click report.
            if ("sms".equals(enterFrom) && !isFlightPermissionGranted(context)) {
                JoviLog.debug(TAG, "noFlightPermission!, show dialog!");

                showDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface iDialog, int which) {

                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                JoviLog.debug(TAG, "DeepLinkForScheduleMain noFlightPermission = BUTTON_NEGATIVE");
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                JoviLog.debug(TAG, "DeepLinkForScheduleMain noFlightPermission = BUTTON_POSITIVE");

                                enableFlightService(context);

                                postDelayedRoute(context, enterFrom, needCheckPermission, param, channel, uri, url, flightNumber, startTimeText, endTimeText);
                                break;

                            default:
                                break;
                        }
                    }
                }), context.getString(2131235328), context.getString(2131235327));
            } else {
                JoviLog.debug(TAG, "hasPermission, hasOpen!");
                // All checks passed, so route directly without a dialog.
                jumpToSchedule(context, enterFrom, needCheckPermission, param, channel, uri, url, flightNumber, startTimeText, endTimeText);
            }
        }

        return true;
    }

    public static void jumpToSchedule(Context context, String enterFrom, String needCheckPermission, String param, String channel, Uri uri, String url, String flightNumber,String startTimeText, String endTimeText) {

        // When the context does not implement IGetJumpParam, nothing is launched and the context
        // is only finished below.
        if (context instanceof IGetJumpParam) {
            // The jump-param object is filled in place and passed to the launched screen. The cast
            // requires getJumpParam to return a NotificationIntentData.
            MainActivity.NotificationIntentData notificationIntentData = (MainActivity.NotificationIntentData) ((IGetJumpParam) context).getJumpParam();
            // The default makes the source non-empty, so the emptiness checks in the chain below
            // always pass.
            if (TextUtils.isEmpty(enterFrom)) {
                enterFrom = "deeplink";
            }

            // "mirafen" is shortened to "hb"; "core_nt" and "sms" pass through; any other source
            // is recorded as the full link text.
            if (!TextUtils.isEmpty(enterFrom) && enterFrom.equals("mirafen")) {
                notificationIntentData.enterFrom = "hb";
            } else if ( !TextUtils.isEmpty(enterFrom) && enterFrom.equals("core_nt")){
                notificationIntentData.enterFrom = enterFrom;
            }else if (!TextUtils.isEmpty(enterFrom) && enterFrom.equals("sms")){
                notificationIntentData.enterFrom = enterFrom;
            }else {
                // Any other source, including the "deeplink" default, is replaced by the full link
                // text when a uri is present.
                notificationIntentData.enterFrom = uri != null ? uri.toString() : enterFrom;
            }

            String uriString = uri.toString();
            String temp = uriString.replaceAll("\\+", "%2B");
            Uri linkUri = Uri.parse(temp);
            String encodeKey = linkUri.getQueryParameter("id");

            // 保留 id 中的 '+'，避免被解码为空格
            String decodeKey = channel;
            // With no "id" query parameter, the key stays equal to channel.
            if (encodeKey != null){
                decodeKey = encodeKey.replaceAll("%2B", "+");
            }

            // Only SMS links go through ticket validation, and that step may replace the key.
            if (TextUtils.equals("sms", enterFrom)) {
                long startTime;
                long endTime;
                try {
                    // The times are millisecond strings, and empty means 0. A start time of 0
                    // sends the user to the fallback url below.
                    startTime = TextUtils.isEmpty(startTimeText)? 0: Long.parseLong(startTimeText);
                    endTime = TextUtils.isEmpty(endTimeText)? 0 : Long.parseLong(endTimeText);
                }catch (NumberFormatException e){
                    // Non-numeric times open the fallback url and finish the caller instead of
                    // showing the schedule.
                    JoviLog.error(TAG, "flightNumberIsOvertime NumberFormatException:" + e.getMessage());
                    openUrlAndFinish(context, url);
                    return;
                }

                // The fallback url is used when the flight number is empty, the start time is 0,
                // or isFlightTicketExpired reports true. openUrlAndFinish also finishes the
                // caller, so the return skips the finish below.
                if(TextUtils.isEmpty(flightNumber)
                        ||startTime == 0
                        ||isFlightTicketExpired(flightNumber, startTime, endTime)){
                    openUrlAndFinish(context, url);
                    return;
                }else{
                    // The key is looked up from stored tickets by flight number and departure day.
                    // It is "" when nothing matches, and that empty key is still sent.
                    decodeKey = findFlightCardId(context,flightNumber, startTime, param);
                    notificationIntentData.mFlightNumber = flightNumber;
                    notificationIntentData.mFlightStartTime = startTimeText;
                }
            }

            notificationIntentData.notificationKey = decodeKey;
            notificationIntentData.pushId = param;
            notificationIntentData.isFromDeepLink = true;
            JoviLog.debug(TAG, "mKey = " + notificationIntentData.notificationKey + ",mEnterFrom = " + notificationIntentData.enterFrom
                    + ",mParam = " + notificationIntentData.pushId + ",mIsDeepLink = " + notificationIntentData.isFromDeepLink);
            // The flip route is taken only when the device is folded and param is exactly "TRAIN"
            // or "FLIGHT".
            if (XFlipDeviceUtil.getInstance().isDeviceFolded() && isFlipType(param)) {
                JoviLog.debug(TAG, "isFlipOutScreen type: " + param);
                ICardBean norsabexCardBean = findNorsabexCard(decodeKey);
                JoviLog.debug(TAG, "isFlipOutScreen norsabexCardBean: " + norsabexCardBean);
                ICardBean railwayCardBean = findRailwayCard(decodeKey);
                JoviLog.debug(TAG, "isFlipOutScreen railwayCardBean: " + railwayCardBean);
                ICardBean sydeToCardBean = findSydeToCard(decodeKey);
                JoviLog.debug(TAG, "isFlipOutScreen sydeToCardBean: " + sydeToCardBean);
                // Fourth lookup: the card manager's generic card query by key.
                ICardBean cardBean = CardManagerImpl.getInstance().getCard(1, 2, decodeKey);
                // If no lookup finds the key, no screen is launched, but the caller is still
                // finished below.
                if (sydeToCardBean != null || norsabexCardBean != null || railwayCardBean != null || cardBean != null) {
                    JoviLog.debug(TAG, "isFlipOutScreen norsabexCardBean: " + norsabexCardBean + "---railwayCardBean : " + railwayCardBean + "--cardBean : " + cardBean);
                    FlipScheduleActivity.launch(context, notificationIntentData);
                }
            } else {
                ScheduleAllActivity.launch(context, notificationIntentData);
            }
        }

        // Reached when the context lacks IGetJumpParam, and after every launch branch. The SMS
        // early returns finish inside openUrlAndFinish instead.
        if (context instanceof Activity){
            ((Activity)context).finish();
        }
    }

    public static void forwardToSchedule(Context context, String enterFrom, String needCheckPermission, String param, String channel, Uri uri, String url, String flightNumber,String startTimeText, String endTimeText) {
        jumpToSchedule(context, enterFrom, needCheckPermission, param, channel, uri, url, flightNumber, startTimeText, endTimeText);
    }

    public static void openFlightService(Context context) {
        // Does nothing when the permission is already granted, so repeated calls do not resend the
        // broadcast.
        if (!isFlightPermissionGranted(context)) {
            JoviLog.debug(TAG, "openFlightService");

            // Sets the "flight_select" preference first, then dispatches the obrivik
            // flight-notification switch, starts the flight service and turns its switch on.
            SharedPreferences defaultSharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
            if (defaultSharedPreferences != null) {
                defaultSharedPreferences.edit().putBoolean("flight_select", true).apply();
            }
            SdkServiceRegistry.getService(IObriVikSwitchControl.class).dispatch("obrivik_flight_notification", true);
            IFlightModuleService flightService = AppFrameApplication.getInstance().getServiceManager().findService(IFlightModuleService.class);

            flightService.startFlightService(context);

            flightService.onFlightSwitchChange(true);
            // The trip-info read broadcast is limited to this package, and only to receivers that
            // hold the named permission.
            Intent intent3 = new Intent();
            intent3.setPackage(context.getPackageName());
            intent3.setAction("com.vivo.tripinfo.read");
            intent3.putExtra("assistant_process_reboot",false);
            VivoAssistantApplication.getAppFrameApplication().sendBroadcast(intent3, "com.vivo.assistant.SEND_BROADCAST");
        }
    }

    public static void postForwardToSchedule(final Context context, final String enterFrom, final String needCheckPermission, final String param, final String channel, final Uri uri, final String url, final String flightNumber, final String startTimeText, final String endTimeText) {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread that handles dialog clicks. In the callers
        // shown, openFlightService has already run by the time the route fires 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                forwardToSchedule(context, enterFrom, needCheckPermission, param, channel, uri, url, flightNumber, startTimeText, endTimeText);
            }
        }, 300);
    }

    public static void routeToSchedule(Context context, String enterFrom, String needCheckPermission, String param, String channel, Uri uri, String url, String flightNumber, String startTimeText, String endTimeText) {
        jumpToSchedule(context, enterFrom, needCheckPermission, param, channel, uri, url, flightNumber, startTimeText, endTimeText);
    }

    public static void enableFlightService(Context context) {
        openFlightService(context);
    }

    public static void postDelayedRoute(Context context, String enterFrom, String needCheckPermission, String param, String channel, Uri uri, String url, String flightNumber, String startTimeText, String endTimeText) {
        postForwardToSchedule(context, enterFrom, needCheckPermission, param, channel, uri, url, flightNumber, startTimeText, endTimeText);
    }

    /**
     * 判断是否ai卡片截止时间
     */
    public static boolean isFlightTicketExpired(String flightNumber, long flightBeginTimeLong, long endTimeLong) {
        // 只判断是否精确到分钟
        long startMinutes = flightBeginTimeLong / 1000 / 60;

        JoviLog.debug(TAG, "flightStartMinutes=" + startMinutes);

       // Starts as expired: a ticket found among the shown history cards is reported as expired.
       boolean result = true;

        // 已关闭卡片的机票先判断
        boolean findTicket = false;
        // Only FLIGHT cards in the history are compared; other types are skipped.
        List<AINotification> showedHistoryCards = ScheduleHistoryManager.getInstance().getShowedHistoryCards();
        JoviLog.debug(TAG, "history ticket size=" + showedHistoryCards.size());
        for (AINotification card: showedHistoryCards) {
            if (!TextUtils.equals("FLIGHT", card.getTypeKey())) {
                continue;
            }

            ICardBean cardBean = TravelCardBeanFactory.toFlightCardBean(card);
            FlightTicket ticket = (FlightTicket) cardBean.getCardInfoSerializable();
            // Both times are cut to whole minutes. For example, 125,000 ms and 179,999 ms both
            // give 2, so a match needs the same flight number and the same departure minute.
            long ticketStartTime = ticket.startTime / 1000 / 60;
            if (TextUtils.equals(flightNumber, ticket.flightNumber) && startMinutes == ticketStartTime) {
                findTicket = true;
                JoviLog.debug(TAG, "history ticket flightNumber=" + ticket.flightNumber + ", startTime=" + ticket.startTime + ", ticketStartMinutes=" + ticketStartTime);
                break;
            }
        }

        // 若没有找到，则是直接手工输入的机票信息
        if (!findTicket) {
                // 手工输入的延迟两小时后，该卡片也算过期
                long currentDayFlightEndTime;
                // For a ticket not found in history, the deadline is derived from its own times.
                // With a start of 36,000,000 ms and no end, the deadline is 54,000,000 (5 h
                // later). With an end of 40,000,000, it is 47,200,000 (2 h after the end). Both
                // constants fit in int before being added to the long.
                if (endTimeLong == 0){
                    // 没有结束时间时，默认起飞后5小时
                    currentDayFlightEndTime = flightBeginTimeLong + 5 * 1000 * 3600;
                }else{
                    currentDayFlightEndTime = endTimeLong + 2 * 1000 * 3600;
                }

            // Expired only strictly after the deadline; at the exact deadline millisecond the
            // ticket is still valid.
            result = System.currentTimeMillis() > currentDayFlightEndTime;
                JoviLog.debug(TAG, "manual ticket endTime=" + currentDayFlightEndTime+ ", isOver=" + result);
        }
        return result;
    }

    public static ICardBean findSydeToCard(String cardId) {
        JoviLog.debug(TAG, "getRailwayCardBean");
        ICardBean finalCardBean = null;
        // Returns the first CHINA_RAILWAY card whose "china_railway_card_id" equals cardId, or
        // null. Because TextUtils.equals treats two nulls as equal, a null cardId matches a card
        // that has no id.
        List<ICardBean> cards = CardManagerImpl.getInstance().getCards(1, 2, "CHINA_RAILWAY");
        if (cards.size() > 0) {
            for (ICardBean cardBean : cards) {
                if (TextUtils.equals(cardBean.getString("china_railway_card_id"), cardId)) {
                    JoviLog.debug(TAG, "getNorsabexCardBean cardId:" + cardId);
                    finalCardBean = cardBean;
                    break;
                }
            }
        }
        return finalCardBean;
    }

    /**
     * 获取符合要求的机票cardId,先尝试查找umetrip，再找系统航班
     */
    public static String findFlightCardId(Context context,String flightNumber, long flightStartTime, String param){
        // Returns "" when neither source matches.
        String decodeKey = "";
        // Norsabex data is checked first, and its card id is used as-is. A match needs the same
        // flight number and the same calendar day, not the same minute.
        if (isNorsabexAvailable()) {
            List<NorsabexFlightBean> norsabexFlightBeans = NorsabexController.getInstance(context).queryAllDatas();
            if (norsabexFlightBeans != null && !norsabexFlightBeans.isEmpty()) {
                for (NorsabexFlightBean norsabexFlightBean : norsabexFlightBeans) {
                    long ticketStartTime = FlightBeanUtils.getFlightPlanDepartTimeInMillis(norsabexFlightBean);
                    JoviLog.debug(TAG, "norsabex id = " + norsabexFlightBean.getCardId() + "ticket flightNumber=" + norsabexFlightBean.getFlightNo() + ", ticketTime=" + ticketStartTime  + ", flightStartTime=" + flightStartTime);
                    if (TextUtils.equals(flightNumber, norsabexFlightBean.getFlightNo())
                            && isSameDay(flightStartTime, ticketStartTime)){
                        decodeKey = norsabexFlightBean.getCardId();
                        break;
                    }
                }
            }
        }
        // System FLIGHT cards are consulted only when the first source gave no id.
        if (TextUtils.isEmpty(decodeKey)) {
            List<ICardBean> flightCards = CardManagerImpl.getInstance().getCards(1, 2, "FLIGHT");
            if (flightCards != null && !flightCards.isEmpty()) {
                for (ICardBean cardBean : flightCards) {
                    FlightTicket flightTicket = (FlightTicket) cardBean.getCardInfoSerializable();
                    JoviLog.debug(TAG, "flight id=" + flightTicket.ticketId + ",flightNumber=" + flightTicket.flightNumber
                            + ",ticketTime="+flightTicket.startTime + ", flightStartTime=" + flightStartTime);
                    // && binds tighter than ||: when Norsabex is available only tickets that
                    // shouldShowNorsabex accepts qualify; when it is not, any ticket does.
                    if ((isNorsabexAvailable() && FlightUtils.shouldShowNorsabex(flightTicket)  || !isNorsabexAvailable())
                            && TextUtils.equals(flightNumber, flightTicket.flightNumber)
                            && isSameDay(flightStartTime, flightTicket.startTime)){
                        // The key joins param and the ticket id. For example, param "FLIGHT" and
                        // ticketId "88" give "FLIGHT_88".
                        decodeKey = param+"_"+flightTicket.ticketId;
                        break;
                    }
                }
            }
        }
        JoviLog.debug(TAG, "flight id="+decodeKey);
        return decodeKey;
    }

    /**
     * Same lookup as findSydeToCard, over RAILWAY cards keyed by "railway_card_id".
     */
    private static ICardBean findRailwayCard(String cardId) {
        JoviLog.debug(TAG, "getRailwayCardBean");
        ICardBean finalCardBean = null;
        List<ICardBean> cards = CardManagerImpl.getInstance().getCards(1, 2, "RAILWAY");
        // An empty list skips the loop, so null is returned.
        if (cards.size() > 0) {
            for (ICardBean cardBean : cards) {
                if (TextUtils.equals(cardBean.getString("railway_card_id"), cardId)) {
                    JoviLog.debug(TAG, "getNorsabexCardBean cardId:" + cardId);
                    finalCardBean = cardBean;
                    break;
                }
            }
        }
        return finalCardBean;
    }

    /**
     * Same lookup over NORSABEX cards keyed by "norsabex_card_id".
     */
    public static ICardBean findNorsabexCard(String cardId) {
        JoviLog.debug(TAG, "getNorsabexCardBean");
        ICardBean finalCardBean = null;
        // Returns the first NORSABEX card whose "norsabex_card_id" equals cardId, or null when
        // none does.
        List<ICardBean> cards = CardManagerImpl.getInstance().getCards(1, 2, "NORSABEX");
        if (cards.size() > 0) {
            for (ICardBean cardBean : cards) {
                if (TextUtils.equals(cardBean.getString("norsabex_card_id"), cardId)) {
                    JoviLog.debug(TAG, "getNorsabexCardBean cardId:" + cardId);
                    finalCardBean = cardBean;
                    break;
                }
            }
        }
        return finalCardBean;
    }

    public static void openUrlAndFinish(Context context, String url) {
        // A null or empty url opens nothing; the caller is still finished.
        if (!TextUtils.isEmpty(url)) {
            try {
                // The url arrives percent-encoded and is decoded once as UTF-8, for example "%3A"
                // becomes ":".
                String finalUrl = URLDecoder.decode(url, "UTF-8");
                Uri uri = Uri.parse(finalUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With the component and selector cleared, only the VIEW action, the BROWSABLE
                // category and the uri decide which activity opens. NEW_TASK lets a non-Activity
                // context start it.
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                JoviLog.debug(TAG, "final process url = " + finalUrl);
            } catch (UnsupportedEncodingException | IllegalArgumentException ex) {
                // A malformed escape or an unparsable link is only logged; the caller is finished
                // regardless.
                JoviLog.errorWithThrowable(TAG, "parseUrl UnsupportedEncodingException:", ex);
            }
        }

        if (context instanceof Activity){
            ((Activity)context).finish();
        }
    }

    public static boolean isSameDay(long timeStamp1, long timeStamp2) {
        // Compares calendar dates in CalendarUtil's default time zone. For example, 23:30 and
        // 00:10 the next day give false, although they are 40 minutes apart.
        Calendar mCalendar1 = Calendar.getInstance(CalendarUtil.getDefaultTimeZone());
        Calendar mCalendar2 = Calendar.getInstance(CalendarUtil.getDefaultTimeZone());
        mCalendar1.setTimeInMillis(timeStamp1);
        mCalendar2.setTimeInMillis(timeStamp2);
        return (mCalendar1.get(Calendar.YEAR) == mCalendar2.get(Calendar.YEAR) && mCalendar1.get(Calendar.MONTH) == mCalendar2.get(Calendar.MONTH) && mCalendar1.get(Calendar.DAY_OF_MONTH) == mCalendar2.get(Calendar.DAY_OF_MONTH));
    }

    public static boolean isNorsabexAvailable(){
        JoviLog.debug(TAG, "enabled: " + NorsabexSdk.isNorsabexEnabled() + " ,bind: " + NorsabexSdk.isNorsabexBind());

        // True only when the Norsabex SDK is both enabled and bound.
        return  NorsabexSdk.isNorsabexEnabled() && NorsabexSdk.isNorsabexBind();
    }

    public static boolean  isFlipType(String typeKey){
        JoviLog.debug(TAG, "isXFlipType: " + typeKey);
        // A null type gives false.
        if (typeKey == null){
            JoviLog.debug(TAG, "isXFlipType typeKey is empty , return false ");
            return false;
        }
        // The comparison is case-sensitive, so "flight" gives false.
        return typeKey.equals("TRAIN")||typeKey.equals("FLIGHT");
    }
}
