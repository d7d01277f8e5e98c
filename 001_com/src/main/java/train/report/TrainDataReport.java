/*
 * Builds analytics parameter maps for train ticket cards and sends them through the IBuryingPoint
 * service: card creation, status, clicks, deletions, guide and button taps. Most events pass
 * through postSingleDelayEvent or postSingleImmediateEvent, which drop the event unless
 * UiAuthUtils.isGuideAgreed is true and swallow any exception; a few methods call the service
 * directly and skip that gate. Creation reports run as a CardCreateTask on a CPU thread. The task
 * records each reported ticket in the "travel_data_report" SharedPreferences file so a ticket key
 * is sent once, and delete reports remove such keys. Shared helpers derive the status code, source
 * code, info string, CP string and page name that several reports reuse. Other helpers look up
 * railway cards held by CardManagerImpl to find a card's create type or status.
 */
package train.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.FtBuild;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.agreement.CardTypeMapper;
import app.train.card.AnalyticsTracker;
import app.auth.UiAuthUtils;
import telvavia.CardManagerImpl;
import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.train.R;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.beans.scene.train.protocol.DistinctTrainInfo;
import com.vivo.assistant.vbs.beans.scene.train.protocol.TrainProtocolBean;
import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.suggestion.component.widget.CombWdBean;
import com.vivo.ui.ICardBean;
import com.vivo.ui.bean.BaseCardBean;
import app.railway.controller.RailwayController;
import train.CrgTrainParser;
import train.TrainTicketDao;
import app.mapsdk.MapSdkSelector;
import options.CardOptions;
import app.railway3.RailwayManager;
import railway4.RailwayCardData;
import railway.sdk.SydeToSdk;
import railway.RailwaySdk;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import settings.CardSettingsStore;
import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketHelper;
import ticket.TrainTicketSourceUtils;
import app.train.TrainBeanUtils;
import app.train.TrainPageTypes;
import app.travel.util.TrainUiUtils;
import app.log3.JoviLog;
import app.log3.StringUtils;
import util.TaxiUtils;
import app.log3.TimeUtils;
import app.railway.widget.RailwayWidgetCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainDataReport {

    private static final String TAG = "TrainModule--TrainDataReport";

    /**
     * Runnable that reports a ticket's creation at most once per stored key. It is an inner class,
     * so callers create it through a TrainDataReport instance, and handleCreateEvent calls
     * sendBrasaVikData on that instance. reportBrasaVikCreate builds it with three arguments and
     * posts it to a CPU thread. The delete reports build it with the ticket alone and use it only
     * to remove a stored key.
     */
    public class CardCreateTask implements Runnable {

        /**
         * Stays null when getAppContext returns null; every prefs helper then does nothing and run
         * skips reporting entirely.
         */
        public SharedPreferences mPrefs;
        public TrainTicket mTrainTicket;
        public String mCreatedFrom;
        public boolean mIsNewCard;

        /**
         * Returns "" both for a missing key and for absent prefs, so callers cannot tell the two
         * apart; handleCreateEvent treats both as "not yet sent".
         */
        public final String getPrefsValue(String key) {
            if (mPrefs != null) {
                return mPrefs.getString(key, "");
            }
            return "";
        }

        /**
         * commit() writes synchronously and returns only after the write, so the sent-marker
         * exists before sendBrasaVikData posts the event on the same thread.
         */
        public final void putPrefsValue(String key, String value) {
            if (mPrefs != null) {
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putString(key, value);
                editor.commit();
            }
        }

        /**
         * The key joins the four fields by string concatenation, e.g. order "O1", trip "G12", date
         * "D" and operateType 0 give "O1G12D0"; a null field contributes "null". The stored value
         * is the ticket source, e.g. "1", so a second task for the same ticket finds a non-empty
         * value and only logs. The key is marked before the post, and the post helper may drop the
         * event silently, so a marked key does not prove an event went out.
         */
        public final void handleCreateEvent() {
            String key = mTrainTicket.orderNumber + mTrainTicket.tripNumber + mTrainTicket.trip_date + mTrainTicket.operateType;
            String value = getPrefsValue(key);
            if (TextUtils.isEmpty(value)) {
                JoviLog.debug(TAG, "handleCreateBrasaVikEvent,key = " + key
                        + ",value = " + value + ",mCreatedFrom = " + mCreatedFrom);
                putPrefsValue(key, mCreatedFrom);
                sendBrasaVikData(mTrainTicket, mCreatedFrom); //车票创建
            } else {
                JoviLog.debug(TAG, "handleCreateBrasaVikEvent,key = " + key
                        + ",has been sent");
            }
        }

        /**
         * All tasks share the one private "travel_data_report" preferences file, which holds the
         * sent-markers that the delete reports clear.
         */
        public CardCreateTask(TrainTicket trainTicket, String createFrom, boolean isNewCard) {
            if (getAppContext() != null) {
                mPrefs = getAppContext().getSharedPreferences("travel_data_report", Context.MODE_PRIVATE);
            }
            mTrainTicket = trainTicket;
            mCreatedFrom = createFrom;
            mIsNewCard = isNewCard;
        }

        /**
         * mCreatedFrom stays null here, so run() on a task built this way never reports; the
         * delete reports use this form only to reach removeSpKey.
         */
        public CardCreateTask(TrainTicket trainTicket) {
            if (getAppContext() != null) {
                mPrefs = getAppContext().getSharedPreferences("travel_data_report", Context.MODE_PRIVATE);
            }
            mTrainTicket = trainTicket;
        }

        @Override
        public void run() {
            // All three conditions must hold: prefs present, a ticket, and a non-empty source;
            // otherwise the task ends without touching the preferences.
            if (mPrefs != null) {
                // getTicketSource never returns an empty string, so tasks built by
                // reportBrasaVikCreate always pass this check.
                if (mTrainTicket != null && !TextUtils.isEmpty(mCreatedFrom)){
                    handleCreateEvent();
                }
            }
        }

        /**
         * Removing the marker lets a later creation task with the same key report again. commit()
         * blocks the calling thread until the write finishes.
         */
        public final void removeSpKey(String key) {
            if (mPrefs != null) {
                JoviLog.debug(TAG, "removeSp,key = " + key);
                mPrefs.edit().remove(key).commit();
            }
        }

        /**
         * Static entry point used by the delete reports; it needs a task instance only because the
         * prefs handle lives on the task.
         */
        public static void removeCardKey(CardCreateTask task, String key) {
            task.removeSpKey(key);
        }
    }

    /**
     * Resolved once, when this class initializes, through the SDK service registry, so the
     * ISdkContext service must be registered before any method here is first used. Every
     * getAppContext caller shares this value.
     */
    public static final Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    /**
     * Read by reportTrainEndCitySelected. Whatever value is held when that method runs decides
     * whether "src" carries this value or the city name.
     */
    public static String source;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Rejects a null ticket and any ticketId of zero or below before doing any work. Otherwise it
     * computes the ticket source on the calling thread and hands the dedup check and the post to a
     * CPU task, so the caller never waits on the preferences write.
     */
    public static void reportBrasaVikCreate(TrainTicket ticket, String createdFrom, boolean isNewCard) {
        if (ticket == null) {
            JoviLog.debug(TAG, "reportBrasaVikCreate,ticket is null");
            return;
        }
        if (ticket.ticketId <= 0) {
            JoviLog.debug(TAG, "reportBrasaVikCreate,ticketId is 0,return");
            return;
        }
        String ticketSource;
        TrainDataReport trainDataReport = new TrainDataReport();
        // getTicketSource yields "-1" or a digit code, never "", so the task's non-empty source
        // check passes.
        ticketSource = getTicketSource(ticket);
        JoviLog.debug(TAG, "reportBrasaVikCreate,ticketId = " + ticket.ticketId + ",comeFrom = " + createdFrom + ",isNewCard = " + isNewCard
                + ",isFromJovi = " + ticket.isFromJovi + ",operateType = " + ticket.operateType + ",ticketSource = "
                + ticketSource);
        Runnable task = trainDataReport.new CardCreateTask(ticket, ticketSource, isNewCard);
        SdkServiceRegistry.getService(IThread.class).postCpuTask(task);
    }

    /**
     * "src" carries the static source value when it is exactly "hb" or "hb_lk", and otherwise the
     * given city name, which may be null.
     */
    public static void reportTrainEndCitySelected(String endCityName) {
        Map<String, String> params = new HashMap();
        if ("hb".equals(source) || "hb_lk".equals(source)) {
            params.put("src", source);
        } else {
            params.put("src", endCityName);
        }
        JoviLog.info(TAG, "reportTrainEndCitySelectedEvent,params = " + params);
        // Unlike most reports here, the event time comes from the device clock rather than
        // TimeManager.getStandardCurrentTime.
        postSingleDelayEvent("00055|053", System.currentTimeMillis() + "", "3000", params);
    }

    /**
     * The map is always built and logged, but it is posted only for the four states tested below.
     * The caller must pass a non-null ticket because its fields are read without a check.
     */
    public static void reportTrainStatus(@NonNull TrainTicket trainTicket) {
        Map<String, String> params = new HashMap(16);
        params.put("sc_layer", getTrainLayer());
        params.put("cd_ty", "tr");
        params.put("cd_id", trainTicket.ticketId + "");
        params.put("cd_status", getTravelStatusCode(trainTicket));
        params.put("info", "");
        // A ticket with travelStatus 11 gets the "ccl" code from getTravelStatusCode but matches
        // none of these tests, so nothing is posted for it. The other four values match the four
        // non-empty codes that getTravelStatusCode gives for them.
        if (trainTicket.travelStatus == 12 || trainTicket.travelStatus == 9 || trainTicket.operateType == 2 || trainTicket.operateType == 1) {
            postSingleImmediateEvent("053|10022", TimeManager.getStandardCurrentTime() + "", "", params);
        }
        JoviLog.debug(TAG, "reportTrainStatusEvent,ticketId = " + trainTicket.ticketId
                + ",params = " + params);
    }

    /**
     * Main-page card click. It carries the same ticket fields as reportSecondBrasaVikClick, plus
     * "tab" and "cd_loc". Its "sc_layer" stays the train layer even on a polymeric page, while
     * "cd_ty" switches to "agg_tr".
     */
    public static void reportMainBrasaVikClick(TrainTicket trainTicket, String btn, String pageType, String jp_to, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("sc_layer", StringUtils.nullToEmpty(getTrainLayer()));
        params.put("cd_ty", TrainPageTypes.isPolymericPage(pageType) ? "agg_tr" : "tr");
        params.put("btn", StringUtils.nullToEmpty(btn));
        params.put("jp_to", StringUtils.nullToEmpty(jp_to));
        String countryCode = trainTicket.countryCode;
        // An empty or null country code is reported as "CN".
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "CN";
        }
        params.put("cm", countryCode);
        params.put("page", getPageName(pageType));
        String info = buildTrainInfo(trainTicket, false);
        params.put("info", info);
        params.put("sort", ResourceUtils.getString(R.string.notranslate_card));
        params.put("cr_ty", getTicketSource(trainTicket));
        params.put("od_plt", StringUtils.nullToEmpty(trainTicket.platform));
        params.put("cp", StringUtils.nullToEmpty(getCpName(trainTicket)));
        params.put("cd_id", String.valueOf(trainTicket.ticketId));
        // "tab" chooses the future label when the departure falls after today and the today label
        // otherwise, including for past departures.
        boolean isFuture = TimeUtils.isAfterToday(trainTicket.getTicketDepartureTimeMillis());
        params.put("tab", ResourceUtils.getString(isFuture ? R.string.notranslate_future : R.string.notranslate_today));
        // position is zero-based and "cd_loc" is one-based: position 0 is reported as "1".
        params.put("cd_loc", String.valueOf(position + 1));
        params.put("cd_status", getTravelStatusCode(trainTicket));
        JoviLog.info(TAG, "reportMainBrasaVikClickEvent,params = " + params);
        postSingleImmediateEvent("00020|053", TimeManager.getStandardCurrentTime() + "", "3000", params);
    }

    /**
     * Posts the deletion event with "is_hand" set from the ticket's deleted flag, then clears a
     * stored sent-marker synchronously on the calling thread.
     */
    public static void reportMainBrasaVikDelete(TrainTicket trainTicket) {
        Map<String, String> params = new HashMap(16);
        params.put("sc_layer", StringUtils.nullToEmpty(getTrainLayer()));
        params.put("cd_ty", "tr");
        params.put("cd_id", trainTicket.ticketId + "");
        boolean isFuture = TimeUtils.isAfterToday(trainTicket.getTicketDepartureTimeMillis());
        params.put("tab", ResourceUtils.getString(isFuture ? R.string.notranslate_future : R.string.notranslate_today));
        params.put("time", TimeManager.getStandardCurrentTime() + "");
        boolean isDeleted = trainTicket.deleted;
        String is_hand = ResourceUtils.getString(isDeleted ? R.string.notranslate_yes : R.string.notranslate_no);
                params.put("is_hand", is_hand);
        JoviLog.debug(TAG, "reportMainBrasaVikDeleteEvent,params = " + params);
        postSingleDelayEvent("053|10024", TimeManager.getStandardCurrentTime() + "", "3000", params);

        // The task is created only to reach the shared preferences; it is never run.
        CardCreateTask task = new TrainDataReport().new CardCreateTask(trainTicket);
        String key = trainTicket.tripNumber + trainTicket.trip_date + ((int) trainTicket.operateType);
        JoviLog.error(TAG, "reportMainBrasaVikDeleteEvent,key = " + key);
        CardCreateTask.removeCardKey(task, key);
    }

    /**
     * Deletion from a secondary page. Polymeric pages switch both the layer and the card type to
     * the aggregate values, and "page" carries the label from getPageName.
     */
    public static void reportSecondBrasaVikDelete(TrainTicket trainTicket, String pageType) {
        Map<String, String> params = new HashMap(16);
        params.put("sc_layer", StringUtils.nullToEmpty(TrainPageTypes.isPolymericPage(pageType) ? getAggCardLayer() : getTrainLayer()));
        params.put("cd_ty", TrainPageTypes.isPolymericPage(pageType) ? "agg_tr" : "tr");
        params.put("cd_id",  trainTicket.ticketId + "");
        params.put("page",getPageName(pageType));
        params.put("is_hand", ResourceUtils.getString(trainTicket.deleted ? R.string.notranslate_yes : R.string.notranslate_no));
        postSingleDelayEvent("053|10025", TimeManager.getStandardCurrentTime() + "", "3000", params);
        CardCreateTask task = new TrainDataReport().new CardCreateTask(trainTicket);
        // Built from the same four fields in the same order as in handleCreateEvent. Once that
        // entry is removed, a later creation task with the same values finds no value and reports
        // again.
        String key = trainTicket.orderNumber + trainTicket.tripNumber + trainTicket.trip_date + ((int) trainTicket.operateType);
        JoviLog.debug(TAG, "reportSecondBrasaVikDeleteEvent,params=" + params + ",key=" + key);
        CardCreateTask.removeCardKey(task, key);
    }

    /**
     * Secondary-page card click. Unlike reportMainBrasaVikClick it has no "tab" or "cd_loc", it
     * picks the layer by page type, and it posts a different event id.
     */
    public static void reportSecondBrasaVikClick(TrainTicket trainTicket, String btn, String pageType, String jp_to) {
        Map<String, String> params = new HashMap<>();
        params.put("sc_layer", StringUtils.nullToEmpty(TrainPageTypes.isPolymericPage(pageType) ? getAggCardLayer() : getTrainLayer()));
        params.put("cd_ty", TrainPageTypes.isPolymericPage(pageType) ? "agg_tr" : "tr");
        params.put("btn", StringUtils.nullToEmpty(btn));
        params.put("jp_to", StringUtils.nullToEmpty(jp_to));
        String countryCode = trainTicket.countryCode;
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "CN";
        }
        params.put("cm", countryCode);
        params.put("page", getPageName(pageType));
        String info = buildTrainInfo(trainTicket, false);
        params.put("info", info);
        params.put("sort", ResourceUtils.getString(R.string.notranslate_card));
        params.put("cr_ty", getTicketSource(trainTicket));
        params.put("od_plt", StringUtils.nullToEmpty(trainTicket.platform));
        params.put("cp", StringUtils.nullToEmpty(getCpName(trainTicket)));
        params.put("cd_id", String.valueOf(trainTicket.ticketId));
        params.put("cd_status", getTravelStatusCode(trainTicket));
        JoviLog.info(TAG, "reportSecondBrasaVikClickEvent,params = " + params);
        postSingleImmediateEvent("00053|053", TimeManager.getStandardCurrentTime() + "", "3000", params);
    }

    /**
     * Sends through AnalyticsTracker rather than IBuryingPoint and skips the isGuideAgreed gate.
     * Null arguments are stored as null map values.
     */
    public static void reportGuideClick(Context context, String serviceType, String linkType, String servicePlatform, String clickStatus, String createType) {
        Map<String, String> params = new HashMap<>();
        params.put("service_type", serviceType);
        params.put("service_plat", servicePlatform);
        params.put("link_type", linkType);
        params.put("click_status", clickStatus);
        params.put("create_type", createType);
        JoviLog.debug(TAG, "reportGuideClickEvent params = " + params);
        AnalyticsTracker.Companion.getInstance().reportEvent(context, "2", params);
    }

    /**
     * Posts through postDelayEvent directly, so the isGuideAgreed gate and the exception catch of
     * the post helpers do not apply.
     */
    public static void reportServiceSubInfo(String cardId, String button) {
        Map<String, String> params = new HashMap();
        String odPlt = ResourceUtils.getString(com.vivo.assistant.corewidget.R.string.notranslate_china_railway_crgecent);
        String status = getCardStatusByRecognizeId(cardId);
        JoviLog.debug(TAG, "getServiceSubInfo cd_status = " + status);
        // For cardId "X", platform label "P" and status "S" this yields
        // "^stype^train^sid^X^cardId^X^od_plt^P^cd_status^S". When no CHINA_RAILWAY card matches,
        // status is null and string concatenation writes "null" at the end.
        String subInfo = "^stype^train^sid^" + cardId + "^cardId^" + cardId
                + "^od_plt^" + odPlt + "^cd_status^" + status;
        params.put("button", button);
        params.put("service_subinfo", subInfo);
        JoviLog.debug(TAG, "map = " + params);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10046", params);
    }

    /**
     * Creation event for a railway card. "tr_number" comes from the card's name and "from_addr"
     * from its URL, with "" used when the URL is empty. Source type "10" is the code
     * getCreateTypeByCardId returns for CHINA_RAILWAY cards, and "pendant" is always "0" here.
     */
    public static void reportSydeToCardCreate(RailwayCardData cardData) {
        Map<String, String> params = new HashMap();
        String cpName = ResourceUtils.getString(R.string.notranslate_china_railway_crgecent);
        params.put("od_plt", cpName);
        params.put("tr_number", cardData.getName());
        params.put("from_addr", (TextUtils.isEmpty(cardData.getUrl())) ? "" : cardData.getUrl());
        params.put("to_addr", "");
        long startTime = cardData.getStartTime();
        params.put("tr_start_time", startTime > 0 ? (TimeUtils.formatElapsed(startTime)) : "0");
        params.put("tr_arrive_time", "0");
        params.put("cd_id", TextUtils.isEmpty(cardData.getCardId()) ? "" : cardData.getCardId());
        params.put("cp", "");
        params.put("sc_layer", StringUtils.nullToEmpty(getTrainLayer()));
        params.put("info", "tr_des:" + ResourceUtils.getString(R.string.notranslate_yes));
        params.put("tr_seat_count", "");
        params.put("cr_ty", "10");
        params.put("cp_cover", ResourceUtils.getString(R.string.notranslate_no));

        // The card content is mapped to a status code by CardTypeMapper.toTrainCode, the same
        // mapper getCardStatusByRecognizeId applies to a bean's statusCode.
        params.put("cd_status", CardTypeMapper.toTrainCode(cardData.getContent()));
        params.put("pendant","0");
        JoviLog.debug(TAG, "sydeToCardCreate params = " + params);
        postSingleImmediateEvent("00009|053", TimeManager.getStandardCurrentTime() + "", "3000", params);
    }

    /**
     * Creation event for a widget railway card, sent with source type "11". That is the code
     * getCreateTypeByCardId returns for RAILWAY cards.
     */
    public static void reportRailwayCardCreate(RailwayWidgetCard cardData) {
        Map<String, String> params = new HashMap();
        String cpName = ResourceUtils.getString(R.string.notranslate_crgecent);
        params.put("od_plt", cpName);
        params.put("tr_number", cardData.getContent());
        params.put("from_addr", (TextUtils.isEmpty(cardData.getSubtitle())) ? "" : cardData.getSubtitle());
        params.put("to_addr", "");
        long startTime = cardData.getShowTime();
        params.put("tr_start_time", startTime > 0 ? (TimeUtils.formatElapsed(startTime)) : "0");
        params.put("tr_arrive_time", "0");
        params.put("cd_id", TextUtils.isEmpty(cardData.getCardId()) ? "" : cardData.getCardId());
        params.put("cp", "");
        params.put("sc_layer", StringUtils.nullToEmpty(getTrainLayer()));
        params.put("info", "tr_des:" + ResourceUtils.getString(R.string.notranslate_yes));
        params.put("tr_seat_count", "");
        // HashMap accepts a null value, so the "cd_status" key is present with null.
        params.put("cd_status",null);
        params.put("cr_ty", "11");
        params.put("cp_cover", ResourceUtils.getString(R.string.notranslate_no));
        // When no parsed bean exists for the card id, "pendant" is left out of the map entirely
        // rather than set to "0".
        CrgecentTrainBean trainTicket = CrgTrainParser.queryByCardId(cardData.getCardId());
        if (trainTicket != null) {
            if (isNeedShow12306Tips(getAppContext(), trainTicket.recognizeId)) {
                //需要显示角标
                params.put("pendant", "1");
            } else {
                params.put("pendant", "0");
            }
        }
        JoviLog.debug(TAG, "railwayCardCreate params = " + params);
        postSingleImmediateEvent("00009|053", TimeManager.getStandardCurrentTime() + "", "3000", params);
    }

    /**
     * Does nothing for an empty card id, an empty action, or any action other than the two
     * handled. Both branches post through postDelayEvent without the isGuideAgreed gate, and
     * "cd_status" may be null when no CHINA_RAILWAY card matches.
     */
    public static void reportCardButtonClick(String cardId, String button, String cardType, String action) {
        if (TextUtils.isEmpty(cardId) || TextUtils.isEmpty(action)) {
            JoviLog.debug(TAG, "params is null");
            return;
        }
        Map<String, String> params = new HashMap();
        switch (action) {
            case "card_click":
                // The "assistant_xv42" layout is reported as service sub-info under a different
                // event; the params map built here is then left unused.
                if ("assistant_xv42".equals(cardType)) {
                    reportServiceSubInfo(cardId, button);
                } else {
                    params.put("button", ResourceUtils.getString(R.string.card_not_button_area_maidian_btn_name));
                    params.put("cr_ty", "10");
                    params.put("jp_to", "com.MobileTicket");
                    String status = getCardStatusByRecognizeId(cardId);
                    params.put("cd_status", status);
                    JoviLog.debug(TAG, "map = " + params);
                    SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00020|053", params);
                }
                break;
            case "button_click":
                if (!TextUtils.isEmpty(button)) {
                    // button is a resource name: it is resolved to an id and then to its string.
                    // An empty button leaves the "button" key out of the map.
                    params.put("button", ResourceUtils.getString(ResourceUtils.getResourceId(button)));
                }
                params.put("cr_ty", "10");
                params.put("jp_to", "com.MobileTicket");
                String status = getCardStatusByRecognizeId(cardId);
                params.put("cd_status", status);
                JoviLog.debug(TAG, "map = " + params);
                SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00020|053", params);
                break;
        }

    }

    /**
     * Railway guide tap on a train card. "is_watch" is fixed to "0", and the card's list position
     * is looked up from CardManagerImpl rather than passed in.
     */
    public static void reportRailwayGuideClick(TrainTicket ticket, String btn, String pageType, String jp_to) {
        Map<String, String> params = new HashMap<>();
        params.put("sc_layer", StringUtils.nullToEmpty(TrainPageTypes.isPolymericPage(pageType) ? getAggCardLayer() : getTrainLayer()));
        params.put("cd_ty", TrainPageTypes.isPolymericPage(pageType) ? "agg_tr" : "tr");
        //0：不是 1：是
        params.put("is_watch", "0");
        params.put("cr_ty", getTicketSource(ticket));
        params.put("od_plt", StringUtils.nullToEmpty(ticket.platform));
        params.put("cp", StringUtils.nullToEmpty(getCpName(ticket)));
        params.put("cd_id", String.valueOf(ticket.ticketId));
        boolean isFuture = TimeUtils.isAfterToday(ticket.getTicketDepartureTimeMillis());
        params.put("tab", ResourceUtils.getString(isFuture ? R.string.notranslate_future : R.string.notranslate_today));
        params.put("cd_status", getTravelStatusCode(ticket));
        String cardKey = "TRAIN_" + ticket.ticketId;
        // The card is found by the key "TRAIN_" plus the ticket id. When it is not found, "cd_loc"
        // is "".
        BaseCardBean cardBean = CardManagerImpl.getInstance().getCard(1, 2, cardKey);
        String loc = "";
        if (cardBean != null) {
            // Evaluated left to right, so the position is incremented as an int before it becomes
            // a string: position 2 gives "3", not "21".
            loc = cardBean.getPosition() + 1 + "";
        }
        params.put("cd_loc", loc);
        params.put("btn", StringUtils.nullToEmpty(btn));
        String info = buildTrainInfo(ticket, false);
        params.put("info", info);
        params.put("jp_to", StringUtils.nullToEmpty(jp_to));
        // The main page posts the same event as reportMainBrasaVikClick. Other pages post the
        // same event as reportSecondBrasaVikClick.
        if (isMainPage(pageType)){
            JoviLog.debug(TAG, "main reportRailwayGuideClickEvent,params = " + params);
            postSingleImmediateEvent("00020|053", TimeManager.getStandardCurrentTime() + "", "3000", params);
        }else {
            JoviLog.debug(TAG, "sec reportRailwayGuideClickEvent,params = " + params);
            postSingleImmediateEvent("00053|053", TimeManager.getStandardCurrentTime() + "", "3000", params);
        }

    }

    /**
     * Posts directly through IBuryingPoint after its own gate check. It has no try/catch, so an
     * exception from the service lookup reaches the caller.
     */
    public static void reportSubmitButtonClick(String scLayer,String cdType,String page,String popName){
        HashMap<String,String> params = new HashMap(16);
        params.put("sc_layer",scLayer);
        params.put("cd_ty",cdType);
        params.put("page",page);
        params.put("click_loc",popName);
        params.put("info","");
        // params are built first, but nothing is posted when isGuideAgreed returns false.
        if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())){
            JoviLog.debug(TAG,"reportSubmitButtonClick,no permission--->return");
            return;
        }
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("00225|053", TimeManager.getStandardCurrentTime() + "", params);
    }

    /**
     * Posts directly, without the isGuideAgreed check the post helpers apply. is_watch is "1"
     * only for the exact string "is_watch".
     */
    public static void reportCardClickEvent(String crType,String scLayer,String cdType,String cdId,String tab,String cdStatus,
                                            String cdLoc,String btn,String info,String jpTo,String isWatch,String cp) {
        // The record time comes from the device clock, and "od_plt" is always sent empty.
        String recordTime = System.currentTimeMillis() + "";
        Map<String, String> map = new HashMap();
        map.put("sc_layer", scLayer);
        map.put("cd_ty", cdType);
        map.put("cr_ty", crType);
        map.put("cp", cp);
        map.put("od_plt", "");
        map.put("cd_id", cdId);
        map.put("tab", tab);
        map.put("cd_status", cdStatus);
        map.put("cd_loc", cdLoc);
        map.put("btn", btn);
        map.put("info", info);
        map.put("jp_to", jpTo);
        map.put("is_watch", "is_watch".equals(isWatch) ? "1" : "0");
        IBuryingPoint burySdk = SdkServiceRegistry.getService(IBuryingPoint.class);
        // There is no try/catch here, so an exception from the service lookup or the post reaches
        // the caller.
        burySdk.postDelayEvent("00020|053", recordTime, map);
    }

    /**
     * Posts nothing when isGuideAgreed returns false. An empty eventTime is replaced by the
     * device clock. Any exception, including one from the service lookup, is logged and swallowed,
     * so callers never see it.
     */
    public static void postSingleDelayEvent(@NonNull String eventId, String eventTime, @Nullable String delayTime, @NonNull Map<String, String> params) {
        try {
            if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())){
                JoviLog.debug(TAG,"singleDelayEvent,no permission--->return");
                return;
            }

            if (TextUtils.isEmpty(eventTime)) {
                eventTime = System.currentTimeMillis() + "";
            }

            IBuryingPoint burySdk = SdkServiceRegistry.getService(IBuryingPoint.class);
            burySdk.postSingleEvent(eventId, eventTime, params);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "singleDelayEvent, e = ", e);
        }
    }

    /**
     * Same gate, catch and service call as postSingleDelayEvent. The only difference in this code
     * is the fallback for an empty eventTime, which uses TimeManager.getStandardCurrentTime
     * instead of the device clock.
     */
    public static void postSingleImmediateEvent(@NonNull String eventId, String eventTime,
                                                @Nullable String delayTime, @NonNull Map<String, String> params) {
        try {
            if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())){
                JoviLog.debug(TAG,"singleImmediateEvent,no permission--->return");
                return;
            }

            if (TextUtils.isEmpty(eventTime)) {
                eventTime = TimeManager.getStandardCurrentTime() + "";
            }

            IBuryingPoint burySdk = SdkServiceRegistry.getService(IBuryingPoint.class);
            burySdk.postSingleEvent(eventId, eventTime, params);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "singleImmediateEvent, e = ", e);
        }
    }

    /**
     * Sends the creation event for a ticket; CardCreateTask calls it after marking the ticket as
     * sent. A null ticket sends nothing.
     */
    public void sendBrasaVikData(TrainTicket trainTicket, String source) {
        if (trainTicket != null) {
            Map<String, String> params = new HashMap();
            params.put("od_plt", StringUtils.nullToEmpty(trainTicket.platform));
            params.put("tr_number", trainTicket.tripNumber);

            // The start is taken from the city resolved from the start station when that has a
            // name, then from the raw startCity, and otherwise is "".
            String cityFrom = TrainTicketHelper.stationToCity(trainTicket.startCity).name;
            if (!TextUtils.isEmpty(cityFrom)) {
                params.put("from_addr", StringUtils.nullToEmpty(cityFrom));
            } else if (!TextUtils.isEmpty(trainTicket.startCity)) {
                params.put("from_addr", StringUtils.nullToEmpty(trainTicket.startCity));
            } else {
                params.put("from_addr", "");
            }

            // The destination prefers trainEndCity and falls back to endCity, then to "".
            if (!TextUtils.isEmpty(trainTicket.trainEndCity)) {
                params.put("to_addr", trainTicket.trainEndCity);
            } else {
                if (!TextUtils.isEmpty(trainTicket.endCity)) {
                    params.put("to_addr", trainTicket.endCity);
                } else {
                    params.put("to_addr", "");
                }
            }
            long startTime = trainTicket.getTicketDepartureTimeMillis();
            // A time of zero or below is reported as "0" instead of being formatted; the arrival
            // time below is handled the same way.
            params.put("tr_start_time", startTime > 0 ? (TimeUtils.formatElapsed(startTime)) : "0");
            long endTime = trainTicket.getTicketArrivalTimeMillis();
            params.put("tr_arrive_time", endTime > 0 ? (TimeUtils.formatElapsed(endTime)) : "0");
            params.put("cd_id", String.valueOf(trainTicket.ticketId));
            // "cp" is the "+"-joined string from getTrainCp, not the single name that the click
            // reports send.
            String cpName = getTrainCp(trainTicket);
            params.put("cp", StringUtils.nullToEmpty(cpName));
            params.put("sc_layer", StringUtils.nullToEmpty(getTrainLayer()));
            // "tr_des" is the yes label when the ticket's endCity is empty; buildTrainInfo uses
            // the same rule.
            params.put("info", "tr_des:" + ResourceUtils.getString(TextUtils.isEmpty(trainTicket.endCity) ? R.string.notranslate_yes : R.string.notranslate_no));
            params.put("tr_seat_count", String.valueOf(TrainTicketHelper.countSplitItems(trainTicket.seatNumber)));
            // The parameter source shadows the static field of the same name, so "cr_ty" uses the
            // value passed by the task and not the static field.
            params.put("cr_ty", StringUtils.nullToEmpty(source));
            params.put("cp_cover", ResourceUtils.getString(R.string.notranslate_no));
            // "pendant" is "1" only when hasPendant finds this ticket among the train card beans
            // and the guide is shown for it.
            if (hasPendant(trainTicket)){
                params.put("pendant","1");
            }else {
                params.put("pendant","0");
            }
            JoviLog.debug(TAG, "sendData params = " + params);
            postSingleImmediateEvent("00009|053", TimeManager.getStandardCurrentTime() + "", "3000", params);
        }
    }

    /**
     * Returns false when either argument is null, and otherwise leaves the decision to
     * TrainUiUtils.
     */
    public static boolean isNeedShowTips(Context context, TrainTicket trainTicket) {
        if (context == null || trainTicket == null) {
            JoviLog.warn(TAG, "isNeedShowTips context or trainTicket is null");
            return false;
        }
        // A getRomSupportType result of 1 or 3 selects needShowChinaTips; any other result selects
        // needShowCrgTips. The first call uses the passed context and the second uses the app
        // context.
        if (SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) != 1
                && SydeToSdk.getRomSupportType(getAppContext(), FtBuild.getRomVersion()) != 3) {
            return TrainUiUtils.needShowCrgTips(trainTicket, context);
        } else {
            return TrainUiUtils.needShowChinaTips(trainTicket, context);
        }
    }

    /**
     * Loads every record from RailwayController and finds the bean for recognizeId; the passed
     * context is used only for that lookup. Both go to TrainUiUtils, and the app context is used
     * for everything else.
     */
    public static boolean isNeedShow12306Tips(Context context, String recognizeId) {
        List<CrgecentTrainBean> allCurrentPassage = RailwayController.getInstance(getAppContext()).queryAllDatas();
        boolean needShow = TrainUiUtils.needShowGuotieChinaTips(getAppContext(),
                RailwayManager.findTrainBean(context, recognizeId), allCurrentPassage);
        JoviLog.debug(TAG, "isNeedShow12306Tips: " + recognizeId + ",needGuotieShowChinaTips:" + needShow);
        return needShow;
    }

    /**
     * Scans all train card beans and answers for the first bean whose ticket has the same
     * ticketId. It returns false for a null ticket, an empty or null list, or no match.
     */
    public static boolean hasPendant(TrainTicket trainTicket){
        List<ICardBean> iCardBeans = TrainBeanUtils.getTrainAllCardBeanList();
        if (trainTicket != null && iCardBeans != null && !iCardBeans.isEmpty()){
            int size = iCardBeans.size();
            for (int i=0;i<size;i++){
                ICardBean cardBean = iCardBeans.get(i);
                if (cardBean != null){
                    TrainTicket finalTicket = (TrainTicket) cardBean.getCardInfoSerializable();
                    // Matching is by ticketId alone; later beans with the same id are never
                    // checked.
                    if (finalTicket != null && trainTicket.ticketId == finalTicket.ticketId){
                        boolean showRailwayGuide = TrainBeanUtils.isShowRailwayGuide(getAppContext(),cardBean
                                , TrainBeanUtils.isGuotieSupport12306(getAppContext()));
                        return  showRailwayGuide;

                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds "key:value" pairs joined by "&". For trip "G1", cities "A" and "B", times 100 and 200
     * and seat "05" the result is
     * "tr_number:G1&from_addr:A&to_addr:B&tr_start_time:100&tr_arrive_time:200&site_num:05". A
     * null field is appended as "null". A null ticket gives "".
     */
    public static String buildTrainInfo(TrainTicket trainTicket, boolean needCdStatus) {
        if (trainTicket == null) {
            return "";
        }
        String fromAddr = trainTicket.trainStartCity;
        String toAddr = trainTicket.trainEndCity;
        String trNumber = trainTicket.tripNumber;
        String trStartTime = String.valueOf(trainTicket.startTime);
        String trArriveTime = String.valueOf(trainTicket.endTime);
        String siteNumber = trainTicket.seatNumber;
        StringBuilder builder = new StringBuilder();
        // With needCdStatus a leading pair such as "cd_status:dly&" is added; an empty status code
        // still adds "cd_status:&".
        if (needCdStatus) {
            builder.append("cd_status");
            builder.append(":");
            builder.append(getTravelStatusCode(trainTicket));
            builder.append("&");
        }
        builder.append("tr_number");
        builder.append(":");
        builder.append(trNumber);
        builder.append("&");
        builder.append("from_addr");
        builder.append(":");
        builder.append(fromAddr);
        builder.append("&");
        builder.append("to_addr");
        builder.append(":");
        builder.append(toAddr);
        builder.append("&");
        builder.append("tr_start_time");
        builder.append(":");
        builder.append(trStartTime);
        builder.append("&");
        builder.append("tr_arrive_time");
        builder.append(":");
        builder.append(trArriveTime);
        builder.append("&");
        builder.append("site_num");
        builder.append(":");
        builder.append(siteNumber);
        // With needCdStatus a trailing "&tr_des:" pair is added, using the same endCity rule as
        // sendBrasaVikData.
        if (needCdStatus) {
            builder.append("&");
            builder.append("tr_des");
            builder.append(":");
            builder.append(ResourceUtils.getString(TextUtils.isEmpty(trainTicket.endCity) ? R.string.notranslate_yes : R.string.notranslate_no));
        }
        return builder.toString();
    }

    /**
     * TextUtils.equals accepts null, so a null pageType is simply not the main page.
     */
    public static boolean isMainPage(String pageType) {
        return TextUtils.equals(pageType, "main");
    }

    // "6" for the main page, "7" for any other page
    public static String getSourceType(String pageType) {
        if (isMainPage(pageType)) {
            return "6";
        }
        return "7";
    }

    /**
     * The travel status is checked before the operation type, so a ticket with travelStatus 9 and
     * operateType 1 gives "dly", not "ref". It returns "" for a null ticket or when nothing
     * matches, and reportTrainStatus then sends an empty "cd_status".
     */
    public static String getTravelStatusCode(TrainTicket trainTicket) {
        String status = "";
        if (trainTicket == null) {
            return status;
        }
        if (trainTicket.travelStatus == 12) {
            status = "ofl";
        } else if (trainTicket.travelStatus == 9) {
            //已晚点
            status = "dly";
        } else if (trainTicket.travelStatus == 11) {
            //已取消
            status = "ccl";
        } else if (trainTicket.operateType == 2) {
            //已改签
            status = "resc";
        } else if (trainTicket.operateType == 1) {
            //已退票
            status = "ref";
        }
        return status;
    }

    /**
     * Returns a digit code as a string. It is "-1" for a null ticket and also for a non-null
     * ticket that matches no branch.
     */
    public static String getTicketSource(TrainTicket trainTicket) {
        String ticketCreateFrom = "-1";
        if (trainTicket == null) {
            return ticketCreateFrom;
        }
        // ticketType 3 or 5 gives "0" before any source check. Otherwise the checks run in order,
        // so a ticket that is both from SMS and from an order gives "1".
        if (trainTicket.ticketType == 3 || trainTicket.ticketType == 5) {
            ticketCreateFrom = "0";
        } else {
            if (TrainTicketSourceUtils.isFromSms(trainTicket)) {
                ticketCreateFrom = "1";
            } else if (trainTicket.isFromJovi) {
                ticketCreateFrom = "2";
            } else if (TrainTicketSourceUtils.isFromOrder(trainTicket)) {
                ticketCreateFrom = "3";
            } else if (TrainTicketSourceUtils.isFromTongcheng(trainTicket)){
                ticketCreateFrom = "5";
            }
        }
        return ticketCreateFrom;
    }

    /**
     * Reads the status byte from TrainDataManager. Zero gives "". When bit 0 or bit 1 is set,
     * chooseMapSdk decides: 2 and 1 each append their own package name, and any other result gives
     * "". A nonzero byte with both low bits clear also gives "".
     */
    public static String getMapPackageNames(){
        byte statusCode = TrainDataManager.getInstance().getTrainStatusCode();
        StringBuilder builder = new StringBuilder();
        if (statusCode != 0){
            if ((statusCode & 3) != 0){
                //主包名
                if (MapSdkSelector.chooseMapSdk(getAppContext()) == 2){
                    builder.append("com.baidu.BaiduMap");
                }else if (MapSdkSelector.chooseMapSdk(getAppContext()) == 1){
                    builder.append("com.autonavi.minimap");
                }
            }else if ((statusCode & 1) != 0){
                //百度状态
                builder.append("com.baidu.BaiduMap");
            }else if ((statusCode & 2) != 0){
                //高德状态
                builder.append("com.autonavi.minimap");
            }
        }
        return builder.toString();
    }

    /**
     * Follows the same byte and chooseMapSdk selection as getMapPackageNames, but appends the
     * display-name string resources instead of package names.
     */
    public static String getMapNavigationNames(){
        byte statusCode = TrainDataManager.getInstance().getTrainStatusCode();
        StringBuilder builder = new StringBuilder();
        if (statusCode != 0){
            if ((statusCode & 3) != 0){
                //主包名
                if (MapSdkSelector.chooseMapSdk(getAppContext()) == 2){
                    builder.append(ResourceUtils.getString(R.string.notranslate_bd_map));
                }else if (MapSdkSelector.chooseMapSdk(getAppContext()) == 1){
                    builder.append(ResourceUtils.getString(R.string.notranslate_gd_map));
                }
            }else if ((statusCode & 1) != 0){
                //百度状态
                builder.append(ResourceUtils.getString(R.string.notranslate_bd_map));
            }else if ((statusCode & 2) != 0){
                //高德状态
                builder.append(ResourceUtils.getString(R.string.notranslate_gd_map));
            }
        }
        return builder.toString();
    }

    /**
     * Joins with "+": navigation name, CP name, then the taxi label when that app is installed.
     * With navigation "M", CP "C" and the taxi app present the result is "M+C+T"; with no
     * navigation name it is "C+T".
     */
    public static String getTrainCp(TrainTicket trainTicket) {
        String taxi2 = getMapNavigationNames();
        StringBuilder builder = new StringBuilder();
        String cpName = getCpName(trainTicket);

        if (!TextUtils.isEmpty(taxi2)) {
            builder.append(taxi2);
            builder.append("+");
        }

        builder.append(cpName);

        boolean baiduTaxiInstalled = TaxiUtils.isBaiduTaxiInstalled(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
        if (baiduTaxiInstalled) {
            builder.append("+");
            builder.append(ResourceUtils.getString(R.string.notranslate_baidu_taxi));
        }
        JoviLog.debug(TAG, "getTrainCp,ticketId = " + trainTicket.ticketId + ",builder = " + builder.toString());
        return builder.toString();
    }

    /**
     * Returns the fixed "sc_layer" value used by the non-aggregate reports.
     */
    public static String getTrainLayer() {
        return "tofu/tr";
    }

    /**
     * The order check runs first, so a ticket matching both source checks gets the first label.
     * Any other ticket gets the default label.
     */
    public static String getCpName(TrainTicket trainTicket) {
        if (TrainTicketSourceUtils.isFromOrder(trainTicket)) {//来自订单携程
            return ResourceUtils.getString(R.string.notranslate_ctrip_service);
        } else if (TrainTicketSourceUtils.isFromTongcheng(trainTicket)) {
            return ResourceUtils.getString(R.string.notranslate_tong_cheng);
        }
        return ResourceUtils.getString(R.string.notranslate_train_manager);
    }

    public static String getItemLayer() {
        return "tofu/item";
    }

    /**
     * Layer sent instead of getTrainLayer when the page type is polymeric.
     */
    public static String getAggCardLayer(){
        return "tofu/agg_tr";
    }

    /**
     * Has four possible results: "1" or "0" for a tip decision, null when an id cannot be
     * resolved, and "" when any exception is thrown, for example from a null bean.
     */
    public static String getShowTipsFlag(CombWdBean bean, String cardId) {
       try {
           int cardType = bean.getCardSize();
           String layoutName = "assistant_xv42";
           // Card size 42 maps to the "assistant_xv42" layout and every other size to
           // "assistant_xv22".
           if (cardType != 42){
               layoutName = "assistant_xv22";
           }
           // An existing settings record for this layout and card id means no tip, so no further
           // lookup is done.
           if (CardSettingsStore.getInstance().query(layoutName,cardId) != null ){
               return "0";
           }
           // Cards that RailwaySdk can render are judged by recognizeId. If no parsed bean is
           // found, the result is null.
           if (RailwaySdk.getUIView(cardType,cardId,new CardOptions()) != null){
               CrgecentTrainBean trainBean = CrgTrainParser.queryByCardId(cardId);
               if (trainBean != null) {
                   if (isNeedShow12306Tips(getAppContext(), trainBean.recognizeId)) {
                       return "1";
                   } else {
                       return "0";
                   }
               }
               return null;
           }else {

               // Every occurrence of "TRAIN_" is removed before parsing, e.g. "TRAIN_42" becomes
               // 42. A non-numeric remainder throws and ends in "".
               int trainId = Integer.parseInt(cardId.replace("TRAIN_",""));
               if (trainId < 0){
                   JoviLog.debug(TAG,"cardId is error");
                   return null;
               }
               TrainTicket trainTicket = TrainTicketDao.queryTicketById(trainId);
               JoviLog.debug(TAG, "trainTicket = " + trainTicket);
               boolean needShowTips = isNeedShowTips(getAppContext(),trainTicket);
               if (needShowTips){
                   return "1";
               }else {
                   return "0";
               }
           }
       } catch (Exception e){
           // Exceptions are only logged; execution falls through to the final return of "".
           JoviLog.error(TAG, "cardId is error " + e.getMessage());
       }
        return "";
    }

    /**
     * Returns "" for a null bean or when the bean's unique id has no card id; otherwise the result
     * comes from getCreateTypeByCardId.
     */
    public static String getCreateType(Context context, CombWdBean bean) {
        if (bean != null) {
            String uniqueId = bean.getUniqueId();
            String cardId = WdBusinessService.getCardId(uniqueId);
            if (!TextUtils.isEmpty(cardId)){
                return getCreateTypeByCardId(cardId);
            }
        }
        return "";
    }

    /**
     * Builds the same caret-delimited format as reportServiceSubInfo, but "sid" comes from the
     * bean's unique id instead of the card id. It returns "" when neither condition below holds.
     */
    public static String getServiceSubInfo(String cardId, CombWdBean bean) {
        boolean isLongCardId = !TextUtils.isEmpty(cardId) && cardId.length() > 80;
        // && binds tighter than ||, so a card id longer than 80 characters qualifies whatever
        // createType is. The emptiness check is subsumed by the equality test.
        if (!TextUtils.isEmpty(bean.createType) && TextUtils.equals(bean.createType, "10") || isLongCardId) {
            String odPlt = ResourceUtils.getString(com.vivo.assistant.corewidget.R.string.notranslate_china_railway_crgecent);
            String status = getCardStatusByRecognizeId(cardId);
            JoviLog.debug(TAG, "getServiceSubInfo cd_status = " + status);
            return "^stype^train^sid^" + WdBusinessService.getAieId(bean.getUniqueId()) + "^cardId^" + cardId
                    + "^od_plt^" + odPlt + "^cd_status^" + status;
        }
        return "";
    }

    /**
     * Searches three card groups in order and returns on the first match: CHINA_RAILWAY
     * recognizeId gives "10", RAILWAY recognizeId gives "11", and TRAIN card_key gives that bean's
     * ticketSource. Each card's JSON is read from "key_string_module_ui_data". It returns "" when
     * nothing matches or on any exception.
     */
    public static String getCreateTypeByCardId(String cardId){
        try {
            List<ICardBean> mCardBeanList = CardManagerImpl.getInstance()
                    .getCards(1, 2,"CHINA_RAILWAY");
            if (mCardBeanList != null && !mCardBeanList.isEmpty()) {
                int size = mCardBeanList.size();
                for (int i = 0; i < size; i++) {
                    ICardBean iCardBean = mCardBeanList.get(i);
                    if (iCardBean == null) {
                        continue;
                    }
                    String brasaVikInfo = iCardBean.getString("key_string_module_ui_data");
                    ChinaRailwayBean trainTicket = GsonTool.fromJson(brasaVikInfo, ChinaRailwayBean.class);
                    if (trainTicket != null) {
                        JoviLog.debug(TAG, "ChinaRailwayBean recognizeId=" + trainTicket.recognizeId + ",cardId=" + cardId);
                        if (TextUtils.equals(trainTicket.recognizeId, cardId)) {
                            return "10";
                        }
                    }
                }
            }
            // Reached only when no CHINA_RAILWAY card matched. A match here gives "11", the same
            // code reportRailwayCardCreate sends as "cr_ty".
            List<ICardBean> crgCardBeanList = CardManagerImpl.getInstance().getCards
                    (1, 2, "RAILWAY");
            if (crgCardBeanList != null && !crgCardBeanList.isEmpty()) {
                int size = crgCardBeanList.size();
                for (int i = 0; i < size; i++) {
                    ICardBean iCardBean = crgCardBeanList.get(i);
                    if (iCardBean == null) {
                        continue;
                    }
                    String brasaVikInfo = iCardBean.getString("key_string_module_ui_data");
                    CrgecentTrainBean carlTicket = GsonTool.fromJson(brasaVikInfo, CrgecentTrainBean.class);
                    if (carlTicket != null) {
                        JoviLog.debug(TAG, "CrgecentTrainBean recognizeId=" + carlTicket.recognizeId + ",cardId=" + cardId);
                        if (TextUtils.equals(carlTicket.recognizeId, cardId)){
                            return "11";
                        }
                    }
                }
            }
            // Train cards are matched on card_key rather than recognizeId.
            List<ICardBean> brasaVikBeanList = CardManagerImpl.getInstance().getCards
                    (1,2,"TRAIN");
            if (brasaVikBeanList != null && !brasaVikBeanList.isEmpty()) {
                int size = brasaVikBeanList.size();
                for (int i = 0; i < size; i++) {
                    ICardBean iCardBean = brasaVikBeanList.get(i);
                    if (iCardBean == null) {
                        continue;
                    }
                    String brasaVikInfo = iCardBean.getString("key_string_module_ui_data");
                    TrainProtocolBean trainTicket = GsonTool.fromJson(brasaVikInfo, TrainProtocolBean.class);
                    if (trainTicket != null && TextUtils.equals(trainTicket.card_key, cardId)) {
                        JoviLog.debug(TAG, "source = " + trainTicket.ticketSource);
                        // Appending "" turns the ticketSource into its string form, whatever its
                        // type.
                        return trainTicket.ticketSource + "";
                    }
                }
            }
        } catch (Exception e){
            JoviLog.error(TAG, "getCreateTypeToCardId error " + e.getMessage());
        }
        return "";
    }

    /**
     * Searches only the CHINA_RAILWAY group. It returns null rather than "" when nothing matches,
     * and callers pass that null into maps or string concatenation.
     */
    public static String getCardStatusByRecognizeId(String recognizeId){
        List<ICardBean> iCardBeans = CardManagerImpl.getInstance().getCards(1, 2,"CHINA_RAILWAY");
        if (iCardBeans != null
                && !iCardBeans.isEmpty()) {
            int size = iCardBeans.size();
            for (int i = 0; i < size; i++) {
                ICardBean iCardBean = iCardBeans.get(i);
                if (iCardBean == null) {
                    continue;
                }
                String brasaVikInfo = iCardBean.getString("key_string_module_ui_data");
                JoviLog.debug(TAG, " getBroadcastContent brasaVikInfo=" + brasaVikInfo);
                ChinaRailwayBean trainTicket = GsonTool.fromJson(brasaVikInfo, ChinaRailwayBean.class);
                if (trainTicket != null) {
                    if (TextUtils.equals(trainTicket.recognizeId, recognizeId)){
                        return CardTypeMapper.toTrainCode(trainTicket.statusCode);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Has three results: the card's "trainStatus" string when its serialized info is a
     * DistinctTrainInfo, null for any other info type, and "" for a null bean, null info, or an
     * exception.
     */
    public static String getBrasaVikCode(ICardBean iCardBean){
        try {
            if (iCardBean != null && iCardBean.getCardInfoSerializable() != null){
                DistinctTrainInfo distinctTrainInfo = null;
                String cdStatus = null;
                    boolean isDistinctTrainInfo = iCardBean.getCardInfoSerializable() instanceof DistinctTrainInfo;
                    if (isDistinctTrainInfo) {
                        JoviLog.debug(TAG, "cardInfo is DistinctTrainInfo");
                        distinctTrainInfo = (DistinctTrainInfo) iCardBean.getCardInfoSerializable();
                    }
                if (distinctTrainInfo != null){
                    cdStatus = iCardBean.getString("trainStatus");
                }
                JoviLog.debug(TAG, "cd_status = " + cdStatus);
                return cdStatus;
            }
        } catch (Exception e){
            JoviLog.error(TAG, "iCardBean is error " + e.getMessage());
        }
        return "";
    }

    /**
     * Maps "main", "polymeric" and "schedule_all" to their labels. Null, empty or any other page
     * type gives "".
     */
    public static String getPageName(String pageType){
        if (TextUtils.isEmpty(pageType)){
            return "";
        }
        String str = "";
        switch (pageType) {
            case "main":
                str = ResourceUtils.getString(R.string.notranslate_jovi_main_page);
                break;
            case "polymeric":
                str = ResourceUtils.getString(R.string.notranslate_travle_polymeric_page);
                break;
            case "schedule_all":
                str = ResourceUtils.getString(R.string.notranslate_train);
                break;
            default:
                break;
        }
        return str;
    }

}
