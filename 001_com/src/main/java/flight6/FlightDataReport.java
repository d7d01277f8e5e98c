/*
 * Builds analytics parameter maps for flight cards and sends them as events through
 * FlightReporter, or as error points through ErrorBuryingPoint. Card creation is the one
 * asynchronous path: reportFlightCardCreate picks a source code and posts a TravelReportTask. When
 * the task runs, it checks a SharedPreferences file so that each flight, date and operate type is
 * reported once, then calls reportFlightSendData. The other report methods run inline on the
 * caller's thread. Shared static helpers turn ticket fields into status codes, status text, page
 * names, source labels and map names. Those helpers are reused across the click, delete, status
 * and create events.
 */
package flight6;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.vbs.beans.scene.flight.AieTicketResult;
import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightAieResponseInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightProtocolBean;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.suggestion.component.widget.CombWdBean;
import com.vivo.ui.ICardBean;
import com.vivo.ui.bean.BaseCardBean;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.log3.StringUtils;
import app.log3.TimeUtils;

import app.agreement.ErrorBuryingPoint;

import app.train.card.AnalyticsTracker;

import app.card6.FlightTypeUtils;
import app.card6.FlightUtils;
import app.card6.TicketSourceUtils;

import flight4.FlightDataManager;

import telvavia.CardManagerImpl;

import app.service2.SdkServiceRegistry;

import app.resource.ResourceUtils;

import app.timezone.TimeZoneUtils;

/**
 * 航班相关数据上报
 */
public class FlightDataReport {
    /**
     * Tag passed to the JoviLog calls in this class, including those inside TravelReportTask.
     */
    private static final String LOG_TAG = "FlightModule--FlightDataReport";

    /**
     * 航班卡片创建时触发
     */
    public static void reportFlightCardCreate(FlightTicket ticket, String from, boolean isNewCardModel) {
        // A null ticket is logged and dropped, so no task is posted.
        if (ticket == null) {
            JoviLog.debug(LOG_TAG, "reportFlightCardCreate, ticket is null");
            return;
        }

        JoviLog.debug(LOG_TAG, "reportFlightCardCreate,ticketId = " + ticket.ticketId + ",comeFrom = " + from
                + ",isNewCard = " + isNewCardModel + ",isFromJovi = " + ticket.isFromJovi + ",operateType = " + ticket.operateType);
        // Stays null when the ticket is not from Jovi and from is anything other than "1", "0" or
        // "6"; in that case nothing is posted.
        TravelReportTask task = null;
        FlightDataReport flightDataReport = new FlightDataReport();
        // A Jovi ticket always gets source "2", whatever from says.
        if (ticket.isFromJovi) {
            // 来自JOVI的卡片：2
            task = flightDataReport.new TravelReportTask(ticket, "2", isNewCardModel);
        } else {
            // The from code is passed through unchanged, becoming both the dedup value and the
            // cr_ty field of the create event.
            if ("1".equals(from)) {
                task = flightDataReport.new TravelReportTask(ticket, "1", isNewCardModel);
            } else if ("0".equals(from)) {
                task = flightDataReport.new TravelReportTask(ticket, "0", isNewCardModel);
            } else if ("6".equals(from)) {
                task = flightDataReport.new TravelReportTask(ticket, "6", isNewCardModel);
            }
        }

        // The task's flightNum, airLine and action fields are left null here, so its run() can
        // only take the card-creation branch.
        if (task != null) {
            // The task is handed to the IThread service instead of being run inline, so the
            // preference read and write and the report happen off the caller's stack.
            SdkServiceRegistry.getService(IThread.class).postCpuTask(task);
        }
    }


    /**
     * 航首卡片删除事件
     */
    public static void reportFlightMainCardDeleteEvent(FlightTicket ticket, String page, boolean isSwipeDelete) {
        // Cards on a polymeric page report as "agg_fl", which changes both cd_ty and the layer
        // ("tofu/agg_fl"); other pages stay "fl".
        Map<String, String> params = new HashMap<>(16);
        String cardType = "fl";

        if (FlightTypeUtils.isPolymericType(page)) {
            cardType = "agg_fl";
        }
        params.put("sc_layer", buildTofuLayer(cardType));
        params.put("cd_ty", cardType);
        params.put("cd_id", String.valueOf(ticket.ticketId));
        // The future label is used when departure falls after today and the today label otherwise,
        // so a past departure also reports as today.
        params.put("tab", ResourceUtils.getString(
                TimeUtils.isAfterToday(ticket.getTicketDepartureTimeMillis())
                        ?R.string.notranslate_future : R.string.notranslate_today));
        params.put("time", String.valueOf(TimeManager.getStandardCurrentTime()));
        // is_hand tells a swipe deletion apart from any other deletion path.
        params.put("is_hand", ResourceUtils.getString(isSwipeDelete ? R.string.notranslate_yes : R.string.notranslate_no));
        JoviLog.debug(LOG_TAG, "reportFlightMainCardDeleteEvent,params = " + params);
        // The event time is the TimeManager standard time as a decimal string; the same pattern is
        // used by the other immediate events here.
        FlightReporter.reportSingleImmediateEvent("053|10024", TimeManager.getStandardCurrentTime() + "", params);
    }

    /**
     * 行程状态变化通知
     */
    public static void reportFlightStatusEvent(@NonNull FlightTicket ticket) {
        // An empty code means a plain purchase with no refund, cancel, delay or change, and such
        // tickets are not reported.
        String statusCode = getStatusCode(ticket);
        JoviLog.debug(LOG_TAG, "statusCode: " + statusCode);
        if (TextUtils.isEmpty(statusCode)) {
            JoviLog.warn(LOG_TAG, "statusCode is empty");
            return;
        }
        // Fields are fixed to the single-flight layer and type; info is sent as an empty string.
        Map<String, String> params = new HashMap<>(16);
        params.put("sc_layer", getFlightLayerTag());
        params.put("cd_ty", "fl");
        params.put("cd_id", String.valueOf(ticket.ticketId));
        params.put("cd_status", statusCode);
        params.put("info", "");

        FlightReporter.reportSingleImmediateEvent("053|10022", TimeManager.getStandardCurrentTime() + "", params);
        JoviLog.debug(LOG_TAG, "reportFlightStatusEvent,ticketId = " + ticket.ticketId + ",params = " + params);
    }

    /**
     * 引导卡片点击上报
     */
    public static void reportGuideClickEvent(Context mContext, String serviceType, String linkType,
                                             String servicePlat, String clickStatus, String createType) {
        // Every argument goes into the map as given; nulls are not replaced, unlike
        // reportRequestFailure.
        Map<String, String> params = new HashMap<>();
        params.put("service_type", serviceType);
        params.put("service_plat", servicePlat);
        params.put("link_type", linkType);
        params.put("click_status", clickStatus);
        params.put("create_type", createType);
        JoviLog.debug(LOG_TAG, "reportGuideClickEvent params = " + params);
        // Sent through AnalyticsTracker with event type "1", not through FlightReporter.
        AnalyticsTracker.Companion.getInstance().reportEvent(mContext, "1", params);
    }


    /**
     * 航班状态改变时上报
     */
    public static void reportFlightStateChange(FlightTicket ticket) {
        String info = "";
        // A change (operateType 2) also records the original flight number and start time. Each
        // key is appended straight after the previous value, with no separator.
        if (ticket.operateType == 2) {
            info = "status=changefl_number=" + ticket.flightNumber +
                    "fl_start_time=" + ticket.startTime +
                    "original_fl_number=" + ticket.originalFlightNumber +
                    "original_fl_start_time=" + ticket.originalStartTime +
                    "timestamp=" + ticket.requestTimeStamp;
        } else {
            // Other types use the text from getOperateTypeText; an unknown type gives "status="
            // followed directly by fl_number.
            info = "status=" + getOperateTypeText(ticket.operateType) +
                    "fl_number=" + ticket.flightNumber +
                    "fl_start_time=" + ticket.startTime +
                    "timestamp=" + ticket.requestTimeStamp;
        }
        // Recorded as an error point under "trv" with origin "client", not as a normal analytics
        // event.
        ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_sms_parse_flight_state), "client", info);
    }

    /**
     * 上报Umetrip航班数据
     *
     * @param isHandHead 对应上报字段is_h_new
     */
    public static void reportNorsabexFlightSendData(NorsabexFlightBean bean, boolean isHandHead) {
        // Mirrors the fields of reportFlightSendData for a NorsabexFlightBean; empty or null text
        // fields become "".
        Map<String, String> params = new HashMap<>();
        params.put("od_plt", "");
        params.put("fl_chk_in", "0");
        params.put("air_lines", TextUtils.isEmpty(bean.getAirlineName()) ? "" : bean.getAirlineName());
        params.put("fl_number", TextUtils.isEmpty(bean.getFlightNo()) ? "" : bean.getFlightNo());
        params.put("from_addr", TextUtils.isEmpty(bean.getDeptAirportName()) ? "" : bean.getDeptAirportName());
        params.put("to_addr", TextUtils.isEmpty(bean.getDestAirportName()) ? "" : bean.getDestAirportName());
        // Three millisecond values joined by commas, in the order actual, estimated and planned;
        // arrival uses the same order.
        params.put("fl_start_time", FlightBeanUtils.getFlightRealDepartureTimeInMillis(bean)
                + "," + FlightBeanUtils.getFlightEtdTimeInMillis(bean)
                + "," + FlightBeanUtils.getFlightPlanDepartTimeInMillis(bean));
        params.put("fl_arrive_time", FlightBeanUtils.getFlightRealArriveTimeInMillis(bean)
                + "," + FlightBeanUtils.getFlightEtaTimeInMillis(bean)
                + "," + FlightBeanUtils.getFlightPlanDestTimeInMillis(bean));
        // cr_ty is fixed at "9" for this source, while ticket-based reports use codes such as "0"
        // to "6".
        params.put("cr_ty", "9");
        params.put("cd_id", bean.getCardId());
        params.put("sc_layer", getFlightLayerTag());
        // info carries only the is_h_new flag, 1 for a hand-head card.
        params.put("info", "is_h_new=" + (isHandHead ? "1" : "0"));
        params.put("cp", "");
        JoviLog.debug(LOG_TAG, "sendData params: " + params);
        // Uses the same event id as reportFlightSendData; cr_ty "9" distinguishes these records.
        FlightReporter.reportSingleImmediateEvent("00008|053", TimeManager.getStandardCurrentTime() + "", params);
    }

    /**
     * 上报Umetrip航班卡片点击事件
     *
     * @param isToday 今天组合为true，后续组合为false
     */
    public static void reportNorsabexFlightCardClickEvent(String pageSrc, String btn, String jumpTo, String cardId, boolean isToday) {
        // Unlike reportFlightCardClickEvent, info, cm, cp, od_plt and cd_status are sent empty,
        // and tab comes from the caller's isToday.
        Map<String, String> params = new HashMap<>();
        params.put("sc_layer", buildTofuLayer("fl"));
        params.put("cd_ty", "fl");
        params.put("btn", StringUtils.nullToEmpty(btn));
        params.put("jp_to", StringUtils.nullToEmpty(jumpTo));
        params.put("cm", "");
        params.put("page", getPageName(pageSrc));
        params.put("info", "");
        params.put("sort", ResourceUtils.getString(R.string.notranslate_card));
        params.put("cr_ty", "9");
        params.put("od_plt", "");
        params.put("cp", "");
        params.put("cd_id", cardId);
        params.put("tab", ResourceUtils.getString(isToday ? R.string.notranslate_today : R.string.notranslate_future));
        params.put("cd_status", "");

        // Only the main page carries a card position, read from the card manager for pages 1 and
        // 2.
        if (isMainPage(pageSrc)) {
            List<ICardBean> cardBeans = CardManagerImpl.getInstance().getCards(1, 2, "NORSABEX");
            // Every NORSABEX card is checked against cardId and its 1-based position stored; if
            // several match, the last one wins, and with no match cd_loc is omitted.
            for (ICardBean cardBean : cardBeans) {
                JoviLog.debug(LOG_TAG, "cardId: " + cardBean.getString("norsabex_card_id"));
                if (TextUtils.equals(cardBean.getString("norsabex_card_id"), cardId)) {
                    params.put("cd_loc", String.valueOf(cardBean.getPosition() + 1));
                }
            }
            JoviLog.info(LOG_TAG, "reportNorsabexFlightCardClickEvent main, params = " + params);
            // The main page uses event 00020|053 and other pages use 00053|053; the ticket-based
            // click report uses the same split.
            FlightReporter.reportSingleImmediateEvent("00020|053", TimeManager.getStandardCurrentTime() + "", params);
        } else {
            JoviLog.info(LOG_TAG, "reportNorsabexFlightCardClickEvent second, params = " + params);
            FlightReporter.reportSingleImmediateEvent("00053|053", TimeManager.getStandardCurrentTime() + "", params);
        }

    }

    /**
     * 航班卡片点击上报
     */
    public static void reportFlightCardClickEvent(FlightTicket ticket, String pageSrc, String btn, String jumpTo) {
        // Same field set as the Norsabex click report, but the values come from the ticket.
        Map<String, String> params = new HashMap<>();
        String cardType = "fl";

        if (FlightTypeUtils.isPolymericType(pageSrc)) {
            cardType = "agg_fl";
        }
        params.put("sc_layer", buildTofuLayer(cardType));
        params.put("cd_ty", cardType);
        params.put("btn", StringUtils.nullToEmpty(btn));
        params.put("jp_to", StringUtils.nullToEmpty(jumpTo));
        // An empty country code is reported as "CN".
        params.put("cm", TextUtils.isEmpty(ticket.countryCode) ? "CN" : ticket.countryCode);
        params.put("page", getPageName(pageSrc));
        params.put("info", buildFlightParams(ticket));
        params.put("sort", ResourceUtils.getString(R.string.notranslate_card));
        // cr_ty comes from getCreateTypeOfTicket, so ticket types 2 and 4 report "0" before any
        // source check.
        params.put("cr_ty", getCreateTypeOfTicket(ticket));
        params.put("od_plt", StringUtils.nullToEmpty(ticket.platform));
        params.put("cp", getCpName(ticket));
        params.put("cd_id", String.valueOf(ticket.ticketId));
        params.put("tab", ResourceUtils.getString(
                TimeUtils.isAfterToday(ticket.getTicketDepartureTimeMillis())
                        ? R.string.notranslate_future : R.string.notranslate_today));
        params.put("cd_status", getCardStatusDesc(ticket));

        // The log line that follows runs before cd_loc is added, so the logged map lacks the
        // position.
        if (isMainPage(pageSrc)) {
            JoviLog.info(LOG_TAG, "reportFlightCardClickEvent main, params = " + params);
            // The card is looked up by "FLIGHT_" plus the ticket id; ticket 42 gives "FLIGHT_42".
            // A missing card leaves cd_loc out.
            String cardKey = "FLIGHT_" + ticket.ticketId;
            BaseCardBean cardBean = CardManagerImpl.getInstance().getCard(1, 2, cardKey);
            if (cardBean != null) {
                params.put("cd_loc", String.valueOf(cardBean.getPosition() + 1));
            }
            FlightReporter.reportSingleImmediateEvent("00020|053", TimeManager.getStandardCurrentTime() + "", params);
        } else {
            JoviLog.info(LOG_TAG, "reportFlightCardClickEvent second, params = " + params);
            FlightReporter.reportSingleImmediateEvent("00053|053", TimeManager.getStandardCurrentTime() + "", params);
        }
    }


    /**
     * 构建tofuLayer字段
     */
    public static String buildTofuLayer(String type) {
        // Layer tag as "tofu/" plus the card type; "agg_fl" gives "tofu/agg_fl".
        return "tofu/" + type;
    }

    /**
     * 航班卡片的tofuLayer字段
     */
    public static String getFlightLayerTag() {
        // Gives the same value as buildTofuLayer("fl").
        return "tofu/fl";
    }


    /**
     * 构建info字段内容
     */
    public static String buildFlightParams(@NonNull FlightTicket ticket) {
        // Builds key:value pairs joined by "&". Times at or below zero become empty; flight AB1,
        // startTime 0 gives "fl_number:AB1&…&fl_start_time:&…".
        return "fl_number:" + ticket.flightNumber + "&from_addr:" + ticket.startCity +
                "&to_addr:" + ticket.endCity +
                "&fl_start_time:" + formatTimeMillis(ticket.startTime) +
                "&pfl_start_time:" + formatTimeMillis(ticket.readyStartTime) +
                "&fl_arrive_time:" + formatTimeMillis(ticket.endTime) +
                "&pfl_arrive_time:" + formatTimeMillis(ticket.readyEndTime);
    }

    /**
     * 合成卡片status字段
     */
    public static String buildStatusParams(@NonNull FlightTicket ticket) {
        // Same pairs as buildFlightParams, prefixed with the cd_status text from getStatusText. A
        // constant is_norsabex=0 is appended right after the last time value.
        return "cd_status:" + getStatusText(ticket) +
                "&fl_number:" + ticket.flightNumber + "&from_addr:" + ticket.startCity +
                "&to_addr:" + ticket.endCity +
                "&fl_start_time:" + formatTimeMillis(ticket.startTime) +
                "&pfl_start_time:" + formatTimeMillis(ticket.readyStartTime) +
                "&fl_arrive_time:" + formatTimeMillis(ticket.endTime) +
                "&pfl_arrive_time:" + formatTimeMillis(ticket.readyEndTime) +
                "is_norsabex=0";
    }

    /**
     * 获取卡片的创建类型
     */
    public static String getCreateTypeOfTicket(@NonNull FlightTicket ticket) {
        // Ticket types 2 and 4 return "0" before the source checks. A ticket matching no source
        // check falls back to "1", the same code as the default source.
        if (ticket.ticketType == 2 || ticket.ticketType == 4) {
            return "0";
        } else if (TicketSourceUtils.isDefaultSource(ticket)) {
            return "1";
        } else if (TicketSourceUtils.isManualSource(ticket)) {
            return "2";
        }else if (TicketSourceUtils.isCustomSource(ticket)) {
            return "6";
        }
        return "1";
    }

    /**
     * 解析并构建信息来源文案
     */
    public static String buildSourceLabel(FlightTicket ticket) {
        // The label is the data-source name, then the map app name when one is set, then the taxi
        // string, all joined with "+". With no map, this gives two parts instead of three.
        String mapAppName = getMapAppName();
        if (TextUtils.isEmpty(mapAppName)) {
            // Only an exact "norsabex" data source picks that label; anything else, null included,
            // picks the flight-manager label, as in getCpName.
            if ("norsabex".equals(ticket.dataSourceCp)) {
                return ResourceUtils.getString(R.string.notranslate_norsabex) + "+" + ResourceUtils.getString(R.string.notranslate_baidu_taxi);
            } else {
                return ResourceUtils.getString(R.string.notranslate_flight_manager) + "+" + ResourceUtils.getString(R.string.notranslate_baidu_taxi);
            }
        } else {
            if ("norsabex".equals(ticket.dataSourceCp)) {
                return ResourceUtils.getString(R.string.notranslate_norsabex) + "+" + mapAppName + "+" + ResourceUtils.getString(R.string.notranslate_baidu_taxi);
            } else {
                return ResourceUtils.getString(R.string.notranslate_flight_manager) + "+" + mapAppName + "+" + ResourceUtils.getString(R.string.notranslate_baidu_taxi);
            }
        }
    }

    /**
     * 数据来源文案
     */
    public static String getCpName(FlightTicket ticket) {
        // The comparison is null-safe on dataSourceCp, because the literal is the receiver.
        if ("norsabex".equals(ticket.dataSourceCp)) {
            return ResourceUtils.getString(R.string.notranslate_norsabex);
        }
        return ResourceUtils.getString(R.string.notranslate_flight_manager);
    }

    /**
     * 卡片状态描述：取消、延误或空
     */
    public static String getCardStatusDesc(FlightTicket ticket) {
        // Cancellation is checked first, so a ticket that is both cancelled and delayed reports as
        // cancelled. Any other ticket gives "".
        if (ticket.travelStatus == 11 || ticket.operateType == 3) {
            return ResourceUtils.getString(R.string.notranslate_cancel);
        } else if (ticket.travelStatus == 9) {
            return ResourceUtils.getString(R.string.notranslate_trip_delay);
        }
        return "";
    }


    // 行程动态状态
    public static String getStatusText(FlightTicket ticket) {
        // Order of precedence: refund, then cancel, then delay, then change, then purchase. For
        // example, operateType 2 with travelStatus 9 reads as delay, not change.
        if (ticket.operateType == 1) {
            return ResourceUtils.getString(R.string.notranslate_train_refund);
        } else if (ticket.travelStatus == 11 || ticket.operateType == 3) {
            return ResourceUtils.getString(R.string.notranslate_cancel);
        } else if (ticket.travelStatus == 9) {
            return ResourceUtils.getString(R.string.notranslate_trip_delay);
        } else if (ticket.operateType == 2) {
            return ResourceUtils.getString(R.string.notranslate_train_change);
        } else {
            return ResourceUtils.getString(R.string.notranslate_purchase);
        }
    }

    /**
     * Uses the same precedence as getStatusText, but the purchase case returns "" instead of text;
     * reportFlightStatusEvent uses that to skip the report.
     */
    public static String getStatusCode(FlightTicket ticket) {
        String statusCode = "";
        if (ticket.operateType == 1) {
            statusCode = "ref";
        } else if (ticket.travelStatus == 11 || ticket.operateType == 3) {
            statusCode = "ccl";
        } else if (ticket.travelStatus == 9) {
            statusCode = "dly";
        } else if (ticket.operateType == 2) {
            statusCode = "resc";
        }
        return statusCode;
    }

    /**
     * 获取航班状态(中文)
     * 状态描述（如“改签”，“退票”，“取消”）
     */
    public static String getOperateTypeText(int operateType) {
        // Maps operateType 0–3 and 100 to localized text; any other value, including the -1 that
        // reportAieAnalyseResult uses when parsing fails, gives "".
        String status = "";
        switch (operateType) {
            case 0:
                status = ResourceUtils.getString(R.string.notranslate_purchase);
                break;
            case 1:
                status = ResourceUtils.getString(R.string.notranslate_train_refund);
                break;
            case 2:
                status = ResourceUtils.getString(R.string.notranslate_train_change);
                break;
            case 3:
                status = ResourceUtils.getString(R.string.notranslate_cancel);
                break;
            case 100:
                status = ResourceUtils.getString(R.string.notranslate_no_suggestion);
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * 获取地图应用名称
     */
    public static String getMapAppName() {
        // The flight state is treated as a bit set. Zero means no map app, so the label omits the
        // map part.
        int selectedMapId = FlightDataManager.getInstance().getFlightState();
        if (selectedMapId == 0) {
            return "";
        } else if ((selectedMapId & 3) != 0) {
            if (FlightUtils.getMapSdkChoice() == 2) {
                return ResourceUtils.getString(R.string.notranslate_bd_map);
            } else if (FlightUtils.getMapSdkChoice() == 1){
                return ResourceUtils.getString(R.string.notranslate_gd_map);
            }
        } else if ((selectedMapId & 1) != 0) {
            return ResourceUtils.getString(R.string.notranslate_bd_map);
        } else if ((selectedMapId & 2) != 0) {
            return ResourceUtils.getString(R.string.notranslate_gd_map);
        }
        return "";
    }

    /**
     * 上报click点击前，点击的航班卡片所在的页面
     */
    public static String getPageName(String pageCode) {
        // Null or empty codes, and codes other than the three listed, report an empty page name.
        if (TextUtils.isEmpty(pageCode)) {
            return "";
        }
        switch (pageCode) {
            case "main":
                return ResourceUtils.getString(R.string.notranslate_jovi_main_page);
            case "polymeric":
                return ResourceUtils.getString(R.string.notranslate_travle_polymeric_page);
            case "schedule_all":
                return ResourceUtils.getString(R.string.notranslate_flight);
            default:
                return "";
        }

    }

    /**
     * 判断是否为主页面
     */
    public static boolean isMainPage(String pageCode) {
        // Exact match on "main"; null is not the main page.
        return TextUtils.equals(pageCode, "main");
    }

    /**
     * 获取流卡片上报时cardType
     */
    public static String getCardTypeOfPage(String pageCode) {
        // The main page maps to "6"; any other code, null included, maps to "7".
        if (isMainPage(pageCode)) {
            return "6";
        } else {
            return "7";
        }
    }


    /**
     * 判断当前点击的卡片是否是头卡
     */
    public static boolean isMatchingTopCard(FlightTicket ticket) {
        // Decides whether the ticket is the head flight card. With exactly one card present, the
        // answer is true without comparing ids.
        List<ICardBean> beanList = FlightUtils.getFlightCardBeans();
        if (ticket == null || beanList == null || beanList.isEmpty()) {
            return false;
        } else {
            if (beanList.size() == 1) {
                return true;
            } else {
                FlightTicket validTicket = null;
                // 查找第一个未取消的航班信息
                for (ICardBean bean : beanList) {
                    if (bean == null) {
                        continue;
                    }
                    FlightTicket ft = (FlightTicket) bean.getCardInfoSerializable();
                    if (ft != null && ft.travelStatus != 11
                            && ft.operateType != 3) {
                        validTicket = ft;
                        break;
                    }
                }
                // When every card is cancelled, the first card's ticket is the head card instead.
                if (validTicket == null) {
                    validTicket = ((FlightTicket) beanList.get(0).getCardInfoSerializable());
                }
                String validKey = "";
                JoviLog.debug(LOG_TAG, "matchKey: " + validKey);
                // Match is by ticketId, so two ticket objects with equal ids count as the same
                // card.
                return validTicket != null && validTicket.ticketId == ticket.ticketId;
            }
        }

    }

    /**
     * 获取pendant上报值：第一个航班卡片是头卡时为1，否则为0
     */
    public static String getPendantCreateType(CombWdBean bean) {
        // A null bean and an empty card id both give "", with no "0" or "1".
        if (bean == null) {
            return "";
        }

        try {
            String uniqueId = bean.getUniqueId();
            String cardId = WdBusinessService.getCardId(uniqueId);
            if (TextUtils.isEmpty(cardId)) {
                return "";
            }

            List<ICardBean> beanList = FlightUtils.getFlightCardBeans();
            if (beanList == null || beanList.isEmpty()) {
                return "";
            }

            // The loop returns on the first bean whose payload is a FlightTicket: "1" if that
            // ticket is the head card, else "0". The card id from the bean is not compared.
            for (ICardBean iCardBean : beanList) {
                if (iCardBean == null) {
                    continue;
                }
                if (iCardBean.getCardInfoSerializable() != null &&
                        (iCardBean.getCardInfoSerializable() instanceof FlightTicket)) {
                    FlightTicket cardTicket = (FlightTicket) iCardBean.getCardInfoSerializable();
                    return isMatchingTopCard(cardTicket) ? "1" : "0";
                }
            }
            return "";
        } catch (Exception e) {
            JoviLog.error(LOG_TAG, "getPendantToCardId error " + e.getMessage());
        }
        return "";
    }


    /**
     * 获取流卡的创建方式
     */
    public static String getCreateTypeByCardId(CombWdBean bean) {
        // Same guards as getPendantCreateType; here the card id is compared against each card's
        // stored JSON.
        if (bean == null) {
            return "";
        }
        try {
            String uniqueId = bean.getUniqueId();
            String cardId = WdBusinessService.getCardId(uniqueId);
            if (TextUtils.isEmpty(cardId)) {
                return "";
            }

            List<ICardBean> beanList = FlightUtils.getFlightCardBeans();
            if (beanList == null || beanList.isEmpty()) {
                return "";
            }

            for (ICardBean iCardBean : beanList) {
                if (iCardBean == null) {
                    continue;
                }
                // Each card's UI data is parsed from JSON on every call, so the cost grows with
                // the number of flight cards.
                String jsonStr = iCardBean.getString("key_string_module_ui_data");
                // NORSABEX cards hold a NorsabexFlightBean and give "6" when their card id matches;
                // other cards hold a FlightProtocolBean, are matched by card_key and report its
                // ticketSource.
                if (TextUtils.equals(iCardBean.getTypeKey(), "NORSABEX")) {
                    NorsabexFlightBean norsabexFlightBean = GsonTool.fromJson(jsonStr, NorsabexFlightBean.class);
                    if (TextUtils.equals(norsabexFlightBean.getCardId(), cardId)) {
                        return "6";
                    }
                } else {
                    FlightProtocolBean protocolBean = GsonTool.fromJson(jsonStr, FlightProtocolBean.class);
                    if (TextUtils.equals(protocolBean.card_key, cardId)) {
                        return protocolBean.ticketSource + "";
                    }
                }
            }
            // No card matches the id, so no create type can be given.
            return "";
        } catch (Exception e) {
            JoviLog.error(LOG_TAG, "getCreateTypeToCardId error " + e.getMessage());
        }
        return "";
    }

    /**
     * 时间大于0时转为字符串，否则为空
     */
    public static String formatTimeMillis(long time) {
        // Positive values pass through as decimal text: 1500 gives "1500", while 0 or -1 gives "".
        if (time > 0) {
            return String.valueOf(time);
        }
        return "";
    }

    /**
     * 上报AIE推送通知
     */
    public static void reportAieAnalyseResult(FlightAieResponseInfo responseInfo) {
        // A missing result or an empty ticket type logs and skips the report.
        AieTicketResult aieRes = responseInfo.getAieTicketResult();
        if (aieRes == null) {
            JoviLog.debug(LOG_TAG, "aieTicketResult is null");
            return;
        }
        if (TextUtils.isEmpty(aieRes.getTicketType())) {
            JoviLog.debug(LOG_TAG, "aieTicketResult ticketType is null");
            return;
        }
        // Stays -1 when the ticket type is not an integer, and the report still goes out, through
        // the non-change branch with an empty status.
        int operateType = -1;
        try {
            operateType = Integer.parseInt(aieRes.getTicketType());
        } catch (NumberFormatException e) {
            JoviLog.error(LOG_TAG, "reportAieAnalyseResuleEvent, ticketType is invalid");
        }
        String info = "";
        // Same layout as reportFlightStateChange, but the timestamp comes from the response and a
        // confidence value is appended.
        if (operateType == 2) {
            info = "status=changefl_number=" + aieRes.getFlightNumber() +
                    "fl_start_time=" + aieRes.getStartTime() +
                    "original_fl_number=" + aieRes.getOriginalFlightNumber() +
                    "original_fl_start_time=" + aieRes.getOriginalStartTime() +
                    "timestamp=" + responseInfo.getRequestTimeStamp() +
                    "confidence=" + aieRes.getConfidence();
        } else {
            info = "status=" + getOperateTypeText(operateType) +
                    "fl_number=" + aieRes.getFlightNumber() +
                    "fl_start_time=" + aieRes.getStartTime() +
                    "timestamp=" + responseInfo.getRequestTimeStamp() +
                    "confidence=" + aieRes.getConfidence();
        }
        // The origin is tagged "AIE", where the SMS path in reportFlightStateChange uses "client".
        ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_aie_push_flight_state),
                "AIE", info);
    }

    /**
     * 接口请求上报
     */
    public static void reportRequestFailure(String interfaceName, String requestScene, String info, String desc) {
        // Null or empty arguments are sent as "" so every key is present.
        Map<String, String> params = new HashMap<>();
        params.put("interface", TextUtils.isEmpty(interfaceName) ? "" : interfaceName);
        params.put("request_scene", TextUtils.isEmpty(requestScene) ? "" : requestScene);
        params.put("info", TextUtils.isEmpty(info) ? "" : info);
        params.put("desc", TextUtils.isEmpty(desc) ? "" : desc);
        FlightReporter.reportSingleImmediateEvent("053|10070", TimeManager.getStandardCurrentTime() + "", params);
    }

    /**
     * 接口请求上报（带返回码）
     */
    public static void reportRequestFailureWithCode(String interfaceName, String requestScene, String info,
                                                 String code, String desc) {
        // Same normalisation as reportRequestFailure, plus a code field, sent under its own event
        // id 10071.
        Map<String, String> params = new HashMap<>();
        params.put("interface", TextUtils.isEmpty(interfaceName) ? "" : interfaceName);
        params.put("request_scene", TextUtils.isEmpty(requestScene) ? "" : requestScene);
        params.put("info", TextUtils.isEmpty(info) ? "" : info);
        params.put("code", TextUtils.isEmpty(code) ? "" : code);
        params.put("desc", TextUtils.isEmpty(desc) ? "" : desc);
        FlightReporter.reportSingleImmediateEvent("053|10071", TimeManager.getStandardCurrentTime() + "", params);
    }


    /**
     * 行程卡片创建、航班号及航空公司数据的去重上报
     */
    public class TravelReportTask implements Runnable {

        /**
         * Resolved when the task is constructed, not when it runs.
         */
        public Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        public FlightTicket ticket;
        public String from;
        /**
         * flightNum, airLine, action and date are not set by the constructor. They must be
         * assigned before run() for the flight-number or airline branches to fire.
         */
        public String flightNum;
        public String airLine;
        public String action;
        public String date;
        public boolean isNewCard;
        /**
         * Opened inside run(); every dedup helper treats a null value as no storage and does
         * nothing.
         */
        public SharedPreferences pfs;

        public TravelReportTask(FlightTicket ticket, String from, boolean isNewCard) {
            this.ticket = ticket;
            this.from = from;
            this.isNewCard = isNewCard;
        }

        @Override
        public void run() {
            // Without an app context pfs stays null, and none of the three branches runs.
            if (appContext != null) {
                pfs = appContext.getSharedPreferences("travel_data_report", Context.MODE_PRIVATE);
            }
            // Branches are tried in order: flight number when action is "00073|053", airline when
            // it is "00094|053", and otherwise card creation when ticket and from are set.
            if (pfs != null && !TextUtils.isEmpty(flightNum) && "00073|053".equals(action)) {
                reportFlightNumber();
            } else if (pfs != null && !TextUtils.isEmpty(airLine) && "00094|053".equals(action)) {
                reportAirLine();
            } else if (pfs != null && ticket != null && !TextUtils.isEmpty(from)) {
                reportCreateCard(isNewCard);
            }
        }

        /**
         * Month and day are not zero-padded, so year Y with month 1, day 12 and with month 11, day
         * 2 both give Y followed by "112".
         */
        public final String getStartDateKey(FlightTicket flightTicket) {
            String startDateKey = "";
            if (flightTicket.startYear != 0 && flightTicket.startMonth != 0 && flightTicket.startDayOfMonth != 0) {
                startDateKey = flightTicket.startYear + "" + flightTicket.startMonth + flightTicket.startDayOfMonth + "";
            } else {
                long startTime = flightTicket.startTime;
                if (startTime > 0) {
                    // The fallback reads startTime in the Shanghai time zone; MONTH is zero-based
                    // in Calendar, hence the +1. With no date fields and no positive time, the key
                    // part is "".
                    Calendar calendar = Calendar.getInstance(TimeZoneUtils.getShanghaiTimeZone());
                    calendar.setTimeInMillis(startTime);
                    startDateKey = calendar.get(Calendar.YEAR) + "" + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DAY_OF_MONTH) + "";
                } else {
                    JoviLog.debug(LOG_TAG, "TravelCardData: reportTravelCardCreate, startTime is zero");
                }
            }
            return startDateKey;
        }

        /**
         * The sent flag is written before the event is sent, so a report that fails later is not
         * retried. The lock is this task instance only, so separate tasks do not exclude each
         * other.
         */
        public final synchronized void reportFlightNumber() {
            String key = flightNum + date; // 日期是key的一部分
            String sentValue = getSentValue(key);
            if (TextUtils.isEmpty(sentValue)) {
                JoviLog.debug(LOG_TAG, "sending mFlightNum= " + flightNum);
                saveSentValue(key, flightNum);
                reportTravelCardEvent();
            }
        }

        //创建流卡片上报
        public final synchronized void reportCreateCard(boolean isNewCard) {
            //采用航班号+出行日期+operateType一起作为key
            String startDate = getStartDateKey(ticket);
            // A later refund (operateType 1) of the same flight and date makes a new key, so it is
            // reported once more after the purchase (0).
            String key = ticket.flightNumber + startDate + ticket.operateType;
            String sentValue = getSentValue(key);
            JoviLog.debug(LOG_TAG, "TravelCardData: reportTravelCardCreate, handleCreateCardEvent key = " + key + ", value = " + sentValue);
            if (TextUtils.isEmpty(sentValue)) {
                JoviLog.debug(LOG_TAG, "TravelCardData: reportTravelCardCreate, sending mCreatedFrom= " + from);
                // The from code is stored as the value; any non-empty stored value marks the key
                // as already sent.
                saveSentValue(key, from);
                reportFlightSendData(ticket, from, isNewCard);
            } else {
                JoviLog.debug(LOG_TAG, "TravelCardData: reportTravelCardCreate, has been sent");
            }
        }

        //上报航空公司数据
        public final synchronized void reportAirLine() {
            // The "00094|053" suffix keeps airline entries apart from flight-number entries that
            // share flightNum and date.
            String key = flightNum + date + "00094|053";
            String sentValue = getSentValue(key);
            if (TextUtils.isEmpty(sentValue)) {
                JoviLog.debug(LOG_TAG, "sending mAirLine= " + airLine);
                saveSentValue(key, airLine);
                reportAirLineEvent(airLine);
            }
        }

        /**
         * Returns "" both when no preferences are open and when the key is absent; callers read
         * either case as not yet sent.
         */
        public final String getSentValue(String key) {
            String value = "";
            if (pfs != null) {
                value = pfs.getString(key, "");
            }
            return value;
        }

        /**
         * commit() writes synchronously, so the flag is stored before the caller goes on to
         * report.
         */
        public final void saveSentValue(String key, String value) {
            if (pfs != null) {
                SharedPreferences.Editor edit = pfs.edit();
                edit.putString(key, value);
                edit.commit();
            }
        }
    }

    /**
     * 地图包名
     */
    public static String getMapPackageName() {
        // Uses the same bit and SDK-choice logic as getMapAppName but returns package names; an
        // SDK choice other than 1 or 2 leaves the builder empty.
        final int selectedMapId = FlightDataManager.getInstance().getFlightState();
        final StringBuilder sb = new StringBuilder();
        if (selectedMapId == 0) {
            return "";
        } else if ((selectedMapId & 3) != 0) {
            if (FlightUtils.getMapSdkChoice() == 2) {
                sb.append("com.baidu.BaiduMap");
            } else if (FlightUtils.getMapSdkChoice() == 1){
                sb.append("com.autonavi.minimap");
            }
        } else if ((selectedMapId & 1) != 0) {
            sb.append("com.baidu.BaiduMap");
        } else if ((selectedMapId & 2) != 0) {
            sb.append("com.autonavi.minimap");
        }
        return sb.toString();
    }

    /**
     * 航班卡片更新
     */
    public void reportCardChangeEvent(Context context, CardChangeInfo info) {
        // Instance method, unlike most reports here; resources come from the given context, and
        // the timestamp comes from System.currentTimeMillis rather than TimeManager.
        Map<String, String> params = new HashMap<>();
        params.put("sc_layer", StringUtils.nullToEmpty(getFlightLayerTag()));
        params.put("cd_ty", "fl");
        params.put("cd_id", String.valueOf(info.ticketId));
        params.put("ty", context.getString(info.isCreate ? R.string.create_card : R.string.remove_card));
        String disCause = String.valueOf(info.operateType);

        // dis_cause is empty for a creation and holds the operateType number for a removal. A ";"
        // separates it from the flight fields, which are joined by commas.
        String infoStr = "dis_cause=" + (info.isCreate ? "" : disCause);
        infoStr += ";";
        infoStr += "fl_number=" + info.flightNumber + ",fl_start_time=" + info.departTime + ",arrive_time=" + info.arriveTime + ",is_h_dest=1";
        params.put("info", infoStr);

        JoviLog.debug(LOG_TAG, "infoStr=" + infoStr);
        FlightReporter.reportSingleImmediateEvent("00193|053", System.currentTimeMillis() + "", params);
    }

    /**
     * Sent as a delayed event with delay argument "3000", carrying only the airline name.
     */
    public void reportAirLineEvent(String airLine) {
        Map<String, String> params = new HashMap<>();
        params.put("air_lines", airLine);
        FlightReporter.reportSingleDelayEvent("00094|053", System.currentTimeMillis() + "", "3000", params);
    }

    /**
     * Delayed flight-number event with the same "3000" argument and an empty parameter map.
     */
    public void reportTravelCardEvent() {
        HashMap<String, String> params = new HashMap<>();
        FlightReporter.reportSingleDelayEvent("00073|053", System.currentTimeMillis() + "", "3000", params);
    }

    public void reportFlightSendData(FlightTicket ticket, String from, boolean isNewCard) {
        // A null ticket sends nothing.
        if (ticket != null) {
            Map<String, String> params = new HashMap<>();
            params.put("od_plt", StringUtils.nullToEmpty(ticket.platform));
            params.put("fl_chk_in", "0");
            params.put("air_lines", StringUtils.nullToEmpty(ticket.airlineCompany));
            params.put("fl_number", ticket.flightNumber);
            // The ticket's airport code is preferred; when it is empty, the code is read from the
            // airport info object, if there is one.
            String startAirPortCode = ticket.startAirPortCode;
            if (TextUtils.isEmpty(startAirPortCode)) {
                AirPortInfo startAirportInfo = ticket.startAirportInfo;
                if (startAirportInfo != null) {
                    startAirPortCode = startAirportInfo.getAirport_code();
                }
            }
            // Sent as city and airport code joined by "_".
            params.put("from_addr", StringUtils.nullToEmpty(ticket.startCity + "_" + startAirPortCode));
            String endAirPortCode = ticket.endAirPortCode;
            if (TextUtils.isEmpty(endAirPortCode)) {
                AirPortInfo endAirportInfo = ticket.endAirportInfo;
                if (endAirportInfo != null) {
                    endAirPortCode = endAirportInfo.getAirport_code();
                }
            }
            params.put("to_addr", StringUtils.nullToEmpty(ticket.endCity + "_" + endAirPortCode));
            // Times are formatted with the yyyy-MM-dd HH:mm:ss pattern here, while the Norsabex
            // variant sends raw milliseconds.
            params.put("fl_start_time", DateFormatUtils.formatWithPattern(ticket.startTime, "yyyy-MM-dd HH:mm:ss"));
            params.put("fl_arrive_time", DateFormatUtils.formatWithPattern(ticket.endTime, "yyyy-MM-dd HH:mm:ss"));
            // cr_ty is the source code chosen in reportFlightCardCreate: "0", "1", "2" or "6".
            params.put("cr_ty", StringUtils.nullToEmpty(from));
            params.put("cd_id", String.valueOf(ticket.ticketId));
            params.put("sc_layer", getFlightLayerTag());
            params.put("info", "is_h_new=" + (isNewCard ? "1" : "0"));
            // cp uses the combined source label, which also names the map app and taxi service,
            // rather than the getCpName value used by click events.
            params.put("cp", buildSourceLabel(ticket));

            // 是头卡且未绑定Umetrip时pendant为1
            if (isMatchingTopCard(ticket) && !NorsabexSdk.isNorsabexBind()) {
                params.put("pendant", "1");
            } else {
                params.put("pendant", "0");
            }

            JoviLog.debug(LOG_TAG, "sendData params: " + params);
            FlightReporter.reportSingleImmediateEvent("00008|053", TimeManager.getStandardCurrentTime() + "", params);
        }
    }

}
