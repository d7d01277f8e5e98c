/*
 * Decides when to show, refresh and remove a commute card between the saved home and office, and
 * schedules the alarms that drive those steps. A lazily created singleton caches the home and
 * office places, the commute type and the travel direction. Flags such as card shown, card sent
 * and disappear time live in the default SharedPreferences. Alarms fire 15 minutes before each
 * leave time, shifted by the standard-time offset. A location fix then passes time-of-day, trip,
 * distance and position checks before sendCardIfValid marks the card shown, while payloads and
 * deletions go through the CommuterControlCenter given to setCardSender.
 */
package app.transit2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.map.mecp.route.RouteApi;
import com.baidu.map.mecp.route.listener.OnGetRouteResultListener;
import com.baidu.map.mecp.route.listener.OnGetTrafficRestrictionListener;
import com.baidu.map.mecp.route.model.TrafficRestrictionInfo;
import com.baidu.mapcom.utils.route.BaiduMapRoutePlan;
import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.controller.NorsabexController;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.controller.notification.model.CommuteCardInfo;
import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsParse;
import com.vivo.assistant.vbs.beans.scene.train.protocol.DistinctTrainInfo;
import com.vivo.assistant.vipc.commuter.bean.CommuterBusResult;
import com.vivo.assistant.vipc.commuter.bean.CommuterResult;
import com.vivo.ui.ICardBean;

import app.transit.SpannableTextBuilder;
import app.transit.TrafficUsage;
import app.transit.LbsUtils;
import app.transit.MapRouteManager;
import app.transit.AppUtils;

import app.service2.SdkServiceRegistry;
import app.log3.JoviLog;
import commuter.CommuterControlCenter;
import telvavia.CardManagerImpl;
import app.calendar2.CalendarUtil;
import app.galdetix.AieCommuteClient;
import app.travel2.TravelTicketDao;
import app.agreement.DataReporter;
import app.resource.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 通勤卡管理类：设置，提醒
 */
public class CommuterTrafficUtil {
    /**
     * Double-checked singleton slot; volatile makes a thread that sees it non-null also see the
     * fully constructed object.
     */
    public static volatile CommuterTrafficUtil instance;

    /**
     * Read once when the class loads; getCommuteCardTitle and buildCommuterResult compare it with
     * 2, while the jumpApp fields query AppUtils again on each build.
     */
    public static final int mapType = AppUtils.getMapSdkChoice();

    /**
     * Last successful single-location fix; while it is null, isRouteCheckNeeded returns false.
     */
    public AiePosition currentPosition = null;
    /**
     * Each assignment in this class gives a non-null place: both refresh paths substitute an empty
     * AiePlace when the query returns null and then copy leaveTime from LbsUtils.
     */
    public AiePlace homePlace = null;
    public AiePlace officePlace = null;
    public AiePlace lastPlace = null;
    /**
     * Set true when setAlarm or setInitAlarm registers an alarm, and set false only by
     * cancelAllAlarms; cancelCard skips cancelling alarms while it is false.
     */
    public boolean alarmScheduled = false;
    public Context context;
    /**
     * Null until setCardSender is called; sendDeleteCard sends nothing while it is null.
     */
    public CommuterControlCenter cardSender;// 通勤传参设置等
    /**
     * Source of home and office places and addresses, and of the isAtHome/isAtOffice tests applied
     * to currentPosition.
     */
    public AieCommuteClient placeManager;//home,office
    /**
     * Built in the constructor but only takes effect once registerTimeListener adds it; destroy
     * removes it.
     */
    public TimeManager.TimeListener timeListener;
    public SharedPreferences prefs;

    /**
     * Sent as cm_way_from by reportCardStat; it is static, so every instance shares it.
     */
    public static String wayFrom = null;

    /**
     * -1 until updateCommuteType, or a fix at the origin, loads it from LbsUtils. Types 0 and 1
     * choose the disappear-time formula, 0 also triggers the restriction query, and 2 lets
     * isPlacePairValid accept identical places.
     */
    public int commuteType = -1;

    /**
     * Builds the time listener without registering it. The listener skips all work while the
     * offset is -1; otherwise it replaces the two work-day alarms using the new offset and checks
     * whether a missed card should be refreshed. The constructor also restores cityId, installs
     * the RouteApi listeners and runs the upcoming-trip check on a CPU thread, so tripExists can
     * be latched before the first card request.
     */
    public CommuterTrafficUtil(Context context) {
        this.context = context;
        this.homePlace = new AiePlace();
        this.officePlace = new AiePlace();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        timeListener = new TimeManager.TimeListener() {
            @Override
            public void onTimeChange() {
                JoviLog.debug("CommuterTrafficUtil", "offsetTime :" + TimeManager.getStandardTimeOffset());
                if (TimeManager.getStandardTimeOffset() == 0L) {
                    resendCardIfMissed();
                }
                if (TimeManager.getStandardTimeOffset() != -1L) {
                    cancelAlarm(ACTION_WORK_DAY_COMMUTE);
                    cancelAlarm(ACTION_WORK_DAY_GO_HOME_COMMUTE);
                    scheduleCommuteAlarms(TimeManager.getStandardTimeOffset());//刷新定时任务表
                    resendCardIfMissed();
                }
            }
        };
        loadCityIdFromPrefs();
        registerRouteListeners();
        // Runs off the calling thread; the boolean result is discarded, and only the tripExists
        // latch it may set is kept.
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                isTripCardSuitable();
            }
        });
        placeManager = new AieCommuteClient();
    }

    /**
     * Sends an analytics event with a reason code: this class uses "6" for a card skipped because
     * the device is not at the origin, "7" for a failed location fix and "8" for failed update
     * checks. An empty lack string marks the setup as complete (cm_whole 1); otherwise cm_whole is
     * 0 and lack_info carries the text.
     */
    public static void reportCommuteFailure(String reason, String lack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cause", reason);
        if (TextUtils.isEmpty(lack)) {
            params.put("cm_whole", "1");
            params.put("lack_info", "");
        } else {
            params.put("cm_whole", "0");
            params.put("lack_info", lack);
        }
        DataReporter.singleDelayEvent("00194|053", "" + System.currentTimeMillis(),
                null, params);
    }

    /**
     * Lazily creates the one instance with the application context, taking the lock only while
     * instance is still null.
     */
    public static CommuterTrafficUtil getInstance() {
        if (instance == null) {
            synchronized (CommuterTrafficUtil.class) {
                if (instance == null) {
                    instance = new CommuterTrafficUtil(VivoAssistantApplication.getAppFrameApplication());
                }
            }
        }
        return instance;
    }

    /**
     * Builds an &-joined list of missing setup items from resource strings, querying a fresh
     * AieCommuteClient instead of the cached places. Example: commute type -1 and a leave-office
     * time of 0 give the time-info text, then &, then the set-office-time text. An empty result
     * means nothing is missing.
     */
    public static String buildLackInfo() {
        AieCommuteClient aieCommuteClient = new AieCommuteClient();
        AiePlace office = aieCommuteClient.queryOfficePlace();
        AiePlace home = aieCommuteClient.queryHomePlace();
        int commuteType = LbsUtils.getCommuteType();
        String lackInfo = "";
        if (commuteType == -1) {
            lackInfo += ResourceUtils.getString(R.string.notify_lack_time_info);
        }
        // Home and office are checked only when both queries return a place; a place whose
        // latitude is -100 and longitude -200 counts as not set.
        if (home != null && office != null) {
            if (home.getLatitude() == -100 && home.getLongitude() == -200) {
                if (!TextUtils.isEmpty(lackInfo)) {
                    lackInfo += "&";
                }
                lackInfo += ResourceUtils.getString(R.string.commuter_set_home);
            }
            if (office.getLatitude() == -100 && office.getLongitude() == -200) {
                if (!TextUtils.isEmpty(lackInfo)) {
                    lackInfo += "&";
                }
                lackInfo += ResourceUtils.getString(R.string.commuter_set_office);
            }
        }

        // A leave time of 0 counts as not set; these two checks run whether or not the places were
        // found.
        if (LbsUtils.getLeaveHomeTime() == 0) {
            if (!TextUtils.isEmpty(lackInfo)) {
                lackInfo += "&";
            }
            lackInfo += ResourceUtils.getString(R.string.commuter_set_home_time);
        }

        if (LbsUtils.getLeaveOfficeTime() == 0) {
            if (!TextUtils.isEmpty(lackInfo)) {
                lackInfo += "&";
            }
            lackInfo += ResourceUtils.getString(R.string.commuter_set_office_time);
        }

        return lackInfo;
    }

    /**
     * Uses commit, so the write is synchronous and its boolean result can be logged;
     * UpdateHomeOfficeTask clears this flag after each place reload.
     */
    public static void setReportReasonFive(Context context, boolean isSet) {
        if (PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("first_report_commute_flag_reason_five", isSet).commit()) {
            JoviLog.debug("CommuterTrafficUtil", "setReportReason5 is " + isSet + " success");
        } else {
            JoviLog.debug("CommuterTrafficUtil", "setReportReason5 is " + isSet + " fail, need check.");
        }
    }

    /**
     * False when the key was never written.
     */
    public static boolean getReportReasonFive(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("first_report_commute_flag_reason_five", false);
    }

    /**
     * Wraps text in an HTML font tag with a gray colour; buildCommuterResult strips this markup
     * from route times that start with <font.
     */
    public static String grayText(String str) {
        String grayFont = "<font color=\"#999999\">";
        String grayFontEnd = "</font>";
        return grayFont + str + grayFontEnd;
    }

    /**
     * Cancels the leave-home, leave-office and open-map alarms and clears alarmScheduled; the init
     * alarm and the card-cancel alarm use other actions and are not touched here.
     */
    public final void cancelAllAlarms() {
        cancelAlarm(ACTION_WORK_DAY_COMMUTE);
        cancelAlarm(ACTION_WORK_DAY_GO_HOME_COMMUTE);
        cancelAlarm(ACTION_WORK_DAY_COMMUTE_OPEN_MAP);
        alarmScheduled = false;

    }

    /**
     * Reloads places and leave times on the calling thread, then reschedules the two work-day
     * alarms. Unlike UpdateHomeOfficeTask, it neither reloads cityId nor clears the reason-five
     * flag. With an offset of -1 or a leave time of 0, scheduleCommuteAlarms returns without
     * setting alarms.
     */
    public void onLbsUpdated() {
        JoviLog.debug("CommuterTrafficUtil", "on LBS Updated");
        AiePlace newHome = placeManager.queryHomePlace();
        AiePlace newOffice = placeManager.queryOfficePlace();
        this.homePlace = newHome != null ? newHome : new AiePlace();
        this.officePlace = newOffice != null ? newOffice : new AiePlace();
        homePlace.leaveTime = LbsUtils.getLeaveHomeTime();
        officePlace.leaveTime = LbsUtils.getLeaveOfficeTime();
        // 基于offsetTime，使用标准时间回来刷新定时任务表
        scheduleCommuteAlarms(TimeManager.getStandardTimeOffset());
    }

    /**
     * Rebuilds a PendingIntent with the same action, the same package and request code 0 that
     * setAlarm used, so the system treats the two as equal and AlarmManager.cancel removes the
     * matching alarm. Any exception is logged and swallowed.
     */
    public final void cancelAlarm(String action) {
        JoviLog.debug("CommuterTrafficUtil", "cancelAlarm for " + action);
        // 取消定时
        Intent alarmIntent1 = new Intent(action);
        alarmIntent1.setPackage(context.getPackageName());

        try {
            PendingIntent pi1 = PendingIntent.getBroadcast(context, 0, alarmIntent1, PendingIntent.FLAG_IMMUTABLE | 0x01000000);
            if (pi1 != null) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.cancel(pi1);
                }
            }
        } catch (Exception e) {
            JoviLog.error("CommuterTrafficUtil", "cancel per hour tripInfo query alarm failed!");
        }
    }

    /**
     * 检查当前没有通勤卡，是否需要重新推送
     */
    public void resendCardIfMissed() {
        // -1 means the standard-time offset is unknown, so nothing is refreshed.
        if (TimeManager.getStandardTimeOffset() == -1L) {
            JoviLog.debug("CommuterTrafficUtil", "offset time returns -1, need not resend card.");
            return;
        }
        // Compares standard time (device time plus offset) with the stored last card time.
        // Example: device 08:00, offset +60,000 ms and last card time 08:30 give 08:01 < 08:30, so
        // the card is refreshed. With the default of 0, any current clock fails the test.
        if ((System.currentTimeMillis() + TimeManager.getStandardTimeOffset())
                < getLastCardTime()) {
            JoviLog.debug("CommuterTrafficUtil", "reSendCard ? yes");
            requestCommuteCardRefresh();
        } else {
            JoviLog.debug("CommuterTrafficUtil", "time missed,need no resend card.");
        }
    }

    /**
     * Only looks for the * separator; parseLimitTime still needs exactly four parts before it
     * changes anything.
     */
    public final boolean isLimitConfig(String configString) {
        if(configString.contains("*")){
            return true;
        }
        return false;
    }

    /**
     * Asks the control center for the user schema only when the card is marked shown and the
     * first-commute flag is false; the request runs on a CPU thread.
     */
    public void requestSchemaIfNeeded() {
        if (isCommuteCardShown() && !isFirstCommuteFlag()) {
            SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                @Override
                public void run() {
                    cardSender.handleCommuterRequest("vipc_mirafen_commuter_for_request_schema_user");
                }
            });
        }
    }

    /**
     * Hides the card and cancels alarms, releases the route manager and the map route plan, and
     * unregisters the time listener; the singleton instance stays set.
     */
    public void destroy() {
        // delete alarms
        JoviLog.debug("CommuterTrafficUtil", "destroy");
        cancelCard();
        MapRouteManager.getInstance().release();
        if (context != null) {
            BaiduMapRoutePlan.finish(context);
        }
        if (timeListener != null) {
            TimeManager.removeTimeListener(timeListener);
        }
    }

    public void refreshCard() {
        getInstance().isCommuteCardShown();
    }

    /**
     * Main entry: refreshes the commute type, then requires 07:00–23:00 and no trip in the next
     * three hours. checkCanUpdateCard(true) applies the five-minute throttle, the home-office
     * distance check and the card-sent flag. The fix must then lie a valid distance from the
     * destination and fall in the origin window before sendCardIfValid runs. A failed fix sets
     * hasException, which lets a later checkCanUpdateCard(false) get past its first check with no
     * card shown.
     */
    public void doCommuteTraffic() {
        JoviLog.debug("CommuterTrafficUtil", "doCommuteTraffic");
        updateCommuteType();
        if (isSuitableTime() && isTripCardSuitable()) {
            if (!checkCanUpdateCard(true)) {
                reportCommuteFailure("8", buildLackInfo());
                return;
            }
            ISdkLocate locate = SdkServiceRegistry.getService(ISdkLocate.class);
            if (locate == null) {
                JoviLog.debug("CommuterTrafficUtil", "doCommuteTraffic:sdkLocate == null");
                return;
            }
            // Stamped before the asynchronous request instead of on its result, so a second call
            // within five minutes is throttled even while the first fix is pending.
            lastLocationTime = System.currentTimeMillis();
            locate.requestSingleLocation("cm", new ILocationCallback() {

                @Override
                public void onLocFail(int code) {
                    reportCommuteFailure("7", buildLackInfo());
                    setIsException(true);
                }

                @Override
                public void onLocSuccess(Location location) {
                    currentPosition = new AiePosition(location.getLatitude(), location.getLongitude(), location.getTime());
                    if (!isPlaceDistanceValid()) {
                        cancelCard();
                        reportCommuteFailure("8", buildLackInfo());
                        JoviLog.error("CommuterTrafficUtil", "now place is not valid");
                        return;
                    }
                    if (!isRouteCheckNeeded()) {
                        reportCommuteFailure("8", buildLackInfo());
                        JoviLog.error("CommuterTrafficUtil", "No need to getRouteLine!!");
                        return;
                    }
                    resetRouteState();
                    sendCardIfValid();
                }
            });
        }
    }

    /**
     * Broadcast actions that identify the alarms. Every alarm PendingIntent uses request code 0,
     * so only the action string keeps the alarms apart, and cancelAlarm must receive the same
     * string.
     */
    private static final String ACTION_WORK_DAY_COMMUTE = "com.vivo.inteliengine.work_day_commute_service";

    private static final String ACTION_WORK_DAY_GO_HOME_COMMUTE = "com.vivo.inteliengine.work_day__go_home_commute_service";

    private static final String ACTION_WORK_DAY_COMMUTE_OPEN_MAP = "com.vivo.inteliengine.work_day_commute_open_map";

    /**
     * Empty until the constructor loads it from prefs with the default "1"; loadCityIdFromLocation
     * replaces it when a city code arrives.
     */
    public String cityId = "";

    private final static String CITY_ID = "city_id";//SP-String

    /**
     * Built by onTrafficRestrictionResult; null when the query failed, returned no data or threw
     * while the text was built.
     */
    public SpannableStringBuilder restrictionText = null;

    /**
     * Set only on a hit with a saved plate number. Neither the result handler nor resetAll clears
     * it, so it keeps any earlier text.
     */
    public String restrictionTip = null;

    /**
     * True when the hit list of the last successful restriction result was non-empty.
     */
    public boolean restrictionHit = false;

    /**
     * Set on a failed location fix and cleared whenever checkCanUpdateCard passes or consumes it,
     * or resetAll runs.
     */
    public boolean hasException = false;

    /**
     * Limit times in milliseconds (1, 2, 3 and 1 hours by default), replaced by parseLimitTime
     * from the commute_limit_time online config. driveLimitTime sets the type 1 disappear time and
     * busLimitTime the type 0 one.
     */
    public long limitTime = 3600000L;

    public long driveLimitTime = 7200000L;

    public long busLimitTime = 10800000L;

    public long walkLimitTime = 3600000L;

    /**
     * Set true by isTripCardSuitable when a trip is found and, in this class, cleared only by
     * resetAll; while it is true, requestCommuteCardRefresh cancels the card.
     */
    public boolean tripExists = false;

    public String requestSchema = null;

    /**
     * Time of the last single-location request; 0 means none, and refreshPlaceInfo resets it so
     * the next request is not throttled.
     */
    public long lastLocationTime = 0;

    public long lastUpdateTime = 0;


    /**
     * Runs on a CPU thread through startHomeOfficeUpdate. It reloads home and office, using empty
     * places when none are stored, together with their leave times. It then starts the city-id
     * lookup, reschedules the two work-day alarms and clears the reason-five flag.
     * loadCityIdFromLocation reads commuteType, so it uses whatever value was loaded last.
     */
    public class UpdateHomeOfficeTask implements Runnable {

        @Override
        public void run() {
            JoviLog.debug("CommuterTrafficUtil", "updateHomeAndOfficeInfo");
            AiePlace newHome = CommuterTrafficUtil.this.placeManager.queryHomePlace();
            AiePlace newOffice = CommuterTrafficUtil.this.placeManager.queryOfficePlace();
            homePlace = newHome != null ? newHome : new AiePlace();
            officePlace = newOffice != null ? newOffice : new AiePlace();
            homePlace.leaveTime = LbsUtils.getLeaveHomeTime();
            officePlace.leaveTime = LbsUtils.getLeaveOfficeTime();
            loadCityIdFromLocation();
            JoviLog.debugPrivate("mHome is " + homePlace);
            JoviLog.debugPrivate("mOffice is " + officePlace);
            // 基于offsetTime，使用标准时间回来刷新定时任务表
            scheduleCommuteAlarms(TimeManager.getStandardTimeOffset());
            setReportReasonFive(context, false);
        }
    }

    /**
     * Clears the location throttle before the asynchronous place reload, so the next card request
     * fetches a fresh fix.
     */
    public void refreshPlaceInfo() {
        lastLocationTime = 0;
        startHomeOfficeUpdate();
    }

    // the commute service's name for refreshPlaceInfo
    public void resetLocationAndUpdate() {
        refreshPlaceInfo();
    }

    public final void startHomeOfficeUpdate() {
        // Returns at once; the reload runs later on a CPU thread, so the cached places are not yet
        // updated when this method returns.
        UpdateHomeOfficeTask task = new UpdateHomeOfficeTask();
        SdkServiceRegistry.getService(IThread.class).postCpuTask(task);
    }

    /***
     * 家和公司之间的距离是否适合通勤
     */
    public final boolean isDistanceValid() {
        // Uses the stored commuteType, so with type 2 a home and office at the same position still
        // pass.
        return isPlacePairValid(homePlace, officePlace, commuteType);
    }

    /**
     * 更新耗时限制配置信息
     */
    public final void updateLimitTimeConfig() {
        // Reads commute_limit_time from the cached online config and applies it only when the
        // value contains *. A parse error is logged and the method returns, but fields assigned
        // before the failing part keep their new values: for example, "1*x*3*1" changes limitTime
        // and leaves the other three unchanged.
        JoviLog.debug("CommuterTrafficUtil", "updateLimitShowTimeData");
        ArrayMap<String, ConfigModel> configs = OnlineTipsParse.getInstance().getOnlineResponse();
        if (configs == null || configs.isEmpty()) {
            JoviLog.debug("CommuterTrafficUtil", "configs can not get");
            return;
        }
        ConfigModel model = configs.get("commute_limit_time");
        if (model != null) {
            JoviLog.debug("CommuterTrafficUtil", "config:" + model.getValue() + "getVersion:" + model.getVersion());
            String config = model.getValue();
            if(isLimitConfig(config)) {
                try {
                    parseLimitTime(config);
                } catch (Exception e) {
                    JoviLog.error("CommuterTrafficUtil", "splitValue is err.");
                    return;
                }
            }

        } else {
            JoviLog.debug("CommuterTrafficUtil", "configs == null");
        }
    }

    /**
     * @param startPlace 需要移动距离的起始点
     */
    public final boolean isPlacePairValid(AieLocation startPlace, AieLocation endPlace, int type) {
        // A null end is invalid. Otherwise the pair is valid only when it lies outside
        // SAME_POS_FULL (this test is skipped for type 2) and within FAR_POS_FULL, both applied
        // through LbsUtils.isSamePosition. Example: identical points fail the first test for type
        // 0; for type 2 they skip it and then pass the far test.
        if (startPlace == null || endPlace == null) {
            JoviLog.debug("CommuterTrafficUtil", "startPlace or endPlace is null, pls check");
            return false;
        }

        if (LbsUtils.isSamePosition(startPlace, endPlace, SAME_POS_FULL) && type != 2) {
            JoviLog.debug("CommuterTrafficUtil", "startPlace not enough far with endPlace, pls check.");
            return false;
        }
        if (!LbsUtils.isSamePosition(startPlace, endPlace, FAR_POS_FULL)) {
            JoviLog.debug("CommuterTrafficUtil", "startPlace too far with endPlace, pls check.");
            return false;
        }
        return true;
    }

    /**
     * Scans cards of type CHINA_RAILWAY for a train that departs strictly after now and at most
     * timeThreshold ms ahead; cards whose payload is not DistinctTrainInfo are skipped. Example:
     * with a threshold of three hours, a departure in 2 h 59 min gives true and a departure one
     * minute ago gives false.
     */
    public final boolean has12306Card(long timeThreshold) {
        JoviLog.debug("CommuterTrafficUtil", "isExist12306Card");
        List chinaCardBeanList = CardManagerImpl.getInstance().queryCards(1, 2, "CHINA_RAILWAY");
        if (chinaCardBeanList != null && !chinaCardBeanList.isEmpty()) {
            for (int i = 0; i < chinaCardBeanList.size(); i++) {
                if (((ICardBean) chinaCardBeanList.get(i)).getCardInfoSerializable() instanceof DistinctTrainInfo) {
                    DistinctTrainInfo chinaTrainInfo = (DistinctTrainInfo) ((ICardBean) chinaCardBeanList.get(i)).getCardInfoSerializable();
                    if (chinaTrainInfo != null && chinaTrainInfo.departureTime > System.currentTimeMillis()
                            && chinaTrainInfo.departureTime - System.currentTimeMillis() <= timeThreshold) {
                        JoviLog.debug("CommuterTrafficUtil", "isExist12306Card chinaCardBean is true");
                        return true;
                    }
                }
            }
            return false;
        } else {
            JoviLog.debug("CommuterTrafficUtil", "isExist12306Card chinaCardBeanList isEmpty");
            return false;
        }
    }

    /**
     * Same departure-window test as has12306Card, applied to cards of type RAILWAY.
     */
    public final boolean hasRailwayCard(long timeThreshold) {
        JoviLog.debug("CommuterTrafficUtil", "isExistGuotieCard");
        List guotieCardBeanList = CardManagerImpl.getInstance().queryCards(1, 2, "RAILWAY");
        if (guotieCardBeanList != null && !guotieCardBeanList.isEmpty()) {
            for (int i = 0; i < guotieCardBeanList.size(); i++) {
                if (((ICardBean) guotieCardBeanList.get(i)).getCardInfoSerializable() instanceof DistinctTrainInfo) {
                    DistinctTrainInfo guotieTrainInfo = (DistinctTrainInfo) ((ICardBean) guotieCardBeanList.get(i)).getCardInfoSerializable();
                    if (guotieTrainInfo != null && guotieTrainInfo.departureTime > System.currentTimeMillis()
                            && guotieTrainInfo.departureTime - System.currentTimeMillis() <= timeThreshold) {
                        JoviLog.debug("CommuterTrafficUtil", "isExistGuotieCard guotieCardBean is true");
                        return true;
                    }
                }
            }
            return false;
        } else {
            JoviLog.debug("CommuterTrafficUtil", "isExistGuotieCard guotieCardBeanList isEmpty");
            return false;
        }
    }

    /**
     * Same departure-window test applied to the flight controller's records, using each flight's
     * planned departure time; null records are skipped.
     */
    public final boolean hasNorsabexCard(long timeThreshold) {
        JoviLog.debug("CommuterTrafficUtil", "isExistNorsabexCard");
        List<NorsabexFlightBean> norsabexFlightBeans = NorsabexController.getInstance(context).queryAllDatas();
        if (norsabexFlightBeans != null && !norsabexFlightBeans.isEmpty()) {
            for (int i = 0; i < norsabexFlightBeans.size(); i++) {
                NorsabexFlightBean norsabexFlightBean = norsabexFlightBeans.get(i);
                if (norsabexFlightBean == null) {
                    continue;
                }
                long departTime = FlightBeanUtils.getFlightPlanDepartTimeInMillis(norsabexFlightBean);
                if (departTime > System.currentTimeMillis() && departTime - System.currentTimeMillis() <= timeThreshold) {
                    JoviLog.debug("CommuterTrafficUtil", "isExistNorsabexCard norsabexBean is true");
                    return true;
                }
            }
            return false;
        } else {
            JoviLog.debug("CommuterTrafficUtil", "isExistNorsabexCard norsabexFlightBeans isEmpty");
            return false;
        }
    }

    /**
     * 三小时内是否有行程
     */
    public final boolean isTripCardSuitable() {
        // Checks the next 10,800,000 ms (three hours) across tickets, flights and both kinds of
        // train card. The && short-circuits, so querying stops at the first source that finds a
        // trip. A found trip latches tripExists to true, and a clear result does not reset it.
        if (!TravelTicketDao.countUpcomingTickets(10800000L)
                && !hasNorsabexCard(10800000L)
                && !hasRailwayCard(10800000L)
                && !has12306Card(10800000L)) {
            JoviLog.debug("CommuterTrafficUtil", "isTripCardSuitable is true");
        } else {
            tripExists = true;
            JoviLog.debug("CommuterTrafficUtil", "isTripCardSuitable is false");
            return false;
        }
        return true;
    }

    public final boolean isLocationRecent() {
        // True within 300,000 ms (five minutes) of lastLocationTime in either direction, because
        // of Math.abs; with lastLocationTime 0 it is false for any current clock.
        return Math.abs(System.currentTimeMillis() - lastLocationTime) < 300000L ? true : false;
    }

    /**
     * 判断在各个判断支路可否更新通勤卡片
     * @param checkCardStatus 为true时跳过卡片展示状态的检查
     */
    public final boolean checkCanUpdateCard(boolean checkCardStatus) {
        // With checkCardStatus false and no card shown, a pending exception lets the check
        // continue and clears the flag; without one, the method stops here. The five-minute
        // throttle then comes before the distance and card-sent checks, and only a full pass
        // clears hasException.
        if (!getInstance().isCommuteCardShown() && !checkCardStatus) {
            if(hasException()) {
                // 之前出现过异常，继续检查并清除异常标记
                JoviLog.debug("CommuterTrafficUtil", "pass because Exception has occurred before");
                setIsException(false);
            } else {
                JoviLog.debug("CommuterTrafficUtil", "No need to update card when no card in show");
                return false;
            }
        }
        if (isLocationRecent()) {
            JoviLog.debug("CommuterTrafficUtil", "isLocationTimeValid return");
            return false;
        }
        if (!isDistanceValid()) {
            JoviLog.debug("CommuterTrafficUtil", "DistanceValid return");
            return false;
        }
        // The card-sent flag defaults to false; resetAll sets it to true.
        if (!isCardSent()) {
            JoviLog.debug("CommuterTrafficUtil", "getCardSendFlag return");
            return false;
        }
        setIsException(false);
        return true;
    }

    public boolean isCommuteCardShown() {
        // Reads the flag through the application context's default preferences; setCardNeedShow
        // writes it.
        boolean cardArrived = PreferenceManager.getDefaultSharedPreferences(
                VivoAssistantApplication.appContext).getBoolean(COMMUTE_CARD_SHOW, false);

        JoviLog.debug("CommuterTrafficUtil", "getCardNeedShow:" + cardArrived);
        return cardArrived;
    }

    /**
     * 对接通勤卡片数据传递的地方
     */
    public CommuterResult buildCommuterResult(int cacheDuration, String text,
                                              List<CommuteCardInfo.BusRouteInfo> routeBeans) {
        // Fixed header for a show notification (notifyType 1); sendDeleteCard uses the same schema
        // and card id with notifyType 3. cardType is 2 when going from the office to home and 1
        // otherwise.
        CommuterResult result = new CommuterResult();
        result.code = 200;
        result.notifyType = 1;
        result.schema = "biz_hb_commuter";
        result.cardId = 10003;
        result.commuterType = 1;
        result.cardType = isHomeFromOffice() ? 2 : 1;
        result.jumpApp = AppUtils.getMapSdkChoice();
        CommuterBusResult busResult = new CommuterBusResult();
        busResult.commuterTitle = text;
        busResult.duration = cacheDuration;
        // destType 0 means home is the destination and 1 the office; currentCity follows the
        // origin, so it is the company city when leaving the office and the home city otherwise.
        busResult.destType = isHomeFromOffice() ? 0 : 1;
        busResult.commuterMapType = mapType;
        busResult.currentCity = isHomeFromOffice() ? LbsUtils.getCompanyCity(Locale.SIMPLIFIED_CHINESE) : LbsUtils.getHomeCity(Locale.SIMPLIFIED_CHINESE);
        String homeAddress = placeManager.queryHomeAddress();
        String officeAddress = placeManager.queryOfficeAddress();
        // The origin and destination are each written in the coordinate systems of
        // GeoUtils.toBaiduCoordinate and GeoUtils.toAMapCoordinate, each array ordered latitude
        // then longitude; a null place leaves zeros and sets code 503.
        AiePlace fromPlace = isHomeFromOffice() ? officePlace : homePlace;
        if (fromPlace != null) {
            double[] latlng = GeoUtils.toBaiduCoordinate(fromPlace);
            busResult.departureLongtitude = latlng[1];
            busResult.departureLatitude = latlng[0];
            latlng = GeoUtils.toAMapCoordinate(fromPlace);
            busResult.aMapDepartureLongtitude = latlng[1];
            busResult.aMapDepartureLatitude = latlng[0];
        } else {
            busResult.departureLongtitude = 0;
            busResult.departureLatitude = 0;
            result.code = 503;
        }
        busResult.departureAddress = isHomeFromOffice() ? officeAddress : homeAddress;
        AiePlace toPlace = isHomeFromOffice() ? homePlace : officePlace;
        if (toPlace != null) {
            double[] latlng = GeoUtils.toBaiduCoordinate(toPlace);
            busResult.destLongtitude = latlng[1];
            busResult.destLatitude = latlng[0];
            latlng = GeoUtils.toAMapCoordinate(toPlace);
            busResult.aMapDestLongtitude = latlng[1];
            busResult.aMapDestLatitude = latlng[0];
        } else {
            busResult.destLongtitude = 0;
            busResult.destLatitude = 0;
            result.code = 503;
        }
        busResult.destAddress = isHomeFromOffice() ? homeAddress : officeAddress;
        // Missing route data returns early with code 509 and whatever routes were already added,
        // and the stat event at the end is then skipped.
        if (routeBeans == null) {
            JoviLog.debug("CommuterTrafficUtil", "busRouteDatas is null");
            result.code = 509;
            result.commuterBusResult = busResult;
            return result;
        }
        for (CommuteCardInfo.BusRouteInfo line : routeBeans) {
            CommuterBusResult.BusRouteData routeData = new CommuterBusResult.BusRouteData();
            routeData.isRecommend = line.isBus;
            routeData.station = line.name;
            // Times built with grayText arrive as font markup. The regex removes every ASCII
            // letter, every digit and the characters ( = # " / < > ), so only other text, such as
            // Chinese characters and spaces, remains before the trim. Example: grayText("到站")
            // becomes "到站".
            if (line.time.startsWith("<font")) {
                String temp = line.time.replaceAll("[(=#\"/<>a-zA-Z0-9)]", "").trim();
                routeData.tips = temp;
            } else {
                routeData.tips = line.time;
            }
            List<CommuteCardInfo.RouteBean> routeBeanList = line.routeBeans;
            if (routeBeanList == null) {
                JoviLog.debug("CommuterTrafficUtil", "data.routeList is null");
                result.code = 509;
                result.commuterBusResult = busResult;
                return result;
            }
            for (CommuteCardInfo.RouteBean routeBean : routeBeanList) {
                CommuterBusResult.BusRouteData.RouteBean rb = new CommuterBusResult.BusRouteData.RouteBean();
                rb.route = routeBean.route;
                rb.type = routeBean.type;
                routeData.routeList.add(rb);
            }
            busResult.busRouteDataList.add(routeData);
        }
        result.commuterBusResult = busResult;
        // Emits the bus card stat only when the pending request used the user schema.
        if (TextUtils.equals(getInstance().requestSchema, "vipc_mirafen_commuter_for_request_schema_user")) {
            reportCardStat("bus", wayFrom);
        }
        return result;
    }

    /**
     * 处理限行查询结果，生成限行提示文案
     */
    public final void onTrafficRestrictionResult(int errorCode, List<TrafficRestrictionInfo> hitRestrictionList, List<TrafficRestrictionInfo> restrictionList) {
        // A non-zero error code, or two empty lists, clears restrictionText and skips building. On
        // success the other entries are appended to the caller's hit list, so hits come first in
        // the text. Example: one hit and two other entries give a three-entry text with
        // restrictionHit true.
        JoviLog.debug("CommuterTrafficUtil", "onGetTrafficRestrictionResult");
        boolean status = true;
        if (errorCode != 0) {
            JoviLog.error("CommuterTrafficUtil", "status is error:" + errorCode);
            status = false;
            restrictionText = null;
        }
        if (status && hitRestrictionList.size() == 0 && restrictionList.size() == 0) {
            JoviLog.debug("CommuterTrafficUtil", "No traffic controls Data!!");
            restrictionText = null;
            status = false;
        }
        JoviLog.debug("CommuterTrafficUtil", "hitRestrictionList.size()" + hitRestrictionList.size());
        if (status) {
            try {
                restrictionHit = !hitRestrictionList.isEmpty();
                JoviLog.debug("CommuterTrafficUtil", "onGetTrafficRestrictionResult isHit：" + restrictionHit);
                hitRestrictionList.addAll(restrictionList);
                restrictionText = buildRestrictionText(hitRestrictionList, restrictionHit);
                if (restrictionHit) {
                    String plateNumber = prefs.getString("plate_number_string", null);//如果没有获取到用最普通的文案
                    if (!TextUtils.isEmpty(plateNumber)) {
                        restrictionTip = context.getString(R.string.commute_card_traffic_restriction_hit, plateNumber);
                    }
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable("CommuterTrafficUtil", "getRestriction Error", e);
                restrictionText = null;
            }
        }
    }

    /**
     * 用于进行通勤点的检测，注意通勤类型和通勤时间窗口的检测
     */
    public final boolean isRouteCheckNeeded() {
        // Needs a fix, a valid home-office distance and the current time inside the 15-minute
        // window before the leave time of the current direction. The fix must be at home when
        // heading to the office, or at the office when heading home.
        if (currentPosition == null) {
            return false;
        }
        if (!isDistanceValid()) {//仅用于判断通勤类型的home和office是否合适
            return false;
        }
        if (isNowInWindow() && (placeManager.isAtHome(currentPosition) && !isHomeFromOffice())) {
            JoviLog.debug("CommuterTrafficUtil", "need check route");
            return true;
        } else if (isNowInWindow() && (placeManager.isAtOffice(currentPosition) && isHomeFromOffice())) {
            JoviLog.debug("CommuterTrafficUtil", "need check route");
            return true;
        }
        return false;
    }

    /**
     * Always deletes the card and clears the shown flag; alarms are cancelled only if one was
     * scheduled since the last cancelAllAlarms.
     */
    public void cancelCard() {
        hideCommuteCard();
        if (alarmScheduled) {
            cancelAllAlarms();
        }
    }

    public void hideCommuteCard() {
        sendDeleteCard();
        setCardNeedShow(false);
    }

    public void refreshCommuteCard() {
        requestCommuteCardRefresh();
    }

    /**
     * Cancels outright between 23:00 and 07:00, or when a trip is latched. checkCardTimeWindow may
     * cancel the card but does not stop this method, which then applies the five-minute throttle
     * and requests a fix. A fix at the destination cancels the card. A fix at the origin reloads
     * commuteType, and type 0 with the card shown asks the control center for a new plan.
     */
    public final void requestCommuteCardRefresh() {
        JoviLog.debug("CommuterTrafficUtil", "refreshCommuteCard ");

        if (isOutsideCommuteHours()) {
            cancelCard();
            return;
        }

        if (tripExists) {
            JoviLog.debug("CommuterTrafficUtil", "isTripCardSuitable " + tripExists);
            cancelCard();
            return;
        }

        checkCardTimeWindow();

        if (isLocationRecent()) {
            JoviLog.debug("CommuterTrafficUtil", "refreshCard isLocationTimeValid return");
            return;
        }

        ISdkLocate locate = SdkServiceRegistry.getService(ISdkLocate.class);
        if (locate == null) {
            JoviLog.debug("CommuterTrafficUtil", "refreshCard:sdkLocate == null");
            return;
        }

        lastLocationTime = System.currentTimeMillis();
        locate.requestSingleLocation("cm", new ILocationCallback() {

            @Override
            public void onLocSuccess(Location location) {
                currentPosition = new AiePosition(location.getLatitude(), location.getLongitude(), location.getTime());
                if (placeManager.isAtOffice(currentPosition) && !isHomeFromOffice()) {
                    JoviLog.debug("CommuterTrafficUtil", "now at office, need cancel card and notify");
                    cancelCard();
                    return;
                } else if (placeManager.isAtHome(currentPosition) && isHomeFromOffice()) {
                    JoviLog.debug("CommuterTrafficUtil", "now at home, need cancel card and notify");
                    cancelCard();
                    return;
                }
                if ((placeManager.isAtOffice(currentPosition) && isHomeFromOffice())
                    || (placeManager.isAtHome(currentPosition) && (!isHomeFromOffice()))) {
                    commuteType = LbsUtils.getCommuteType();
                }
                if (getInstance().isCommuteCardShown() && (commuteType == 0)) {
                    JoviLog.debug("CommuterTrafficUtil", " update car plan");
                    cardSender.handleCommuterRequest("vipc_mirafen_commuter_for_request_schema_user");
                }
            }

            @Override
            public void onLocFail(int code) {
                JoviLog.error("CommuterTrafficUtil", "refreshCard locfail");
                setIsException(true);
            }
        });
    }

    public final String getCommuteCardTitle() {
        // Picks one of two title resources by mapType (2 versus any other value); reportCardStat
        // sends the result as cp.
        if (mapType == 2) {
            return ResourceUtils.getString(R.string.commuter_map_vivo_title);
        }

        return ResourceUtils.getString(R.string.commuter_map_baidu_title);
    }

    /**
     * 判断卡片时间是否丢弃
     */
    public final void checkCardTimeWindow() {
        // The saved disappear time, minus the current offset, becomes the end of the window
        // checked by judgeCardTime; with the reset value 0 and an ordinary offset the check fails,
        // so the card is cancelled.
        long disappearTime = getSavedDisappearTime();

        if (!isCommuteCardShown()) {
            cancelCard();
        }
        if (!judgeCardTime(disappearTime - TimeManager.getStandardTimeOffset())) {
            JoviLog.debug("CommuterTrafficUtil", "driving card time out of card appear time, so need not appear card");
            cancelCard();
        }
    }

    /**
     * 当前时间是否在通勤卡展示时段之外
     */
    public boolean isOutsideCommuteHours() {
        // Formats local time as HHmm and parses it, so 23:05 becomes 2305 and 06:59 becomes 659.
        // The result is true after 23:00 or before 07:00, the exact complement of isSuitableTime.
        // A parse failure counts as inside hours.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HHmm", Locale.getDefault());
            String dateStr = dateFormat.format(new Date());
            int timeHour = Integer.parseInt(dateStr);
            boolean result = (timeHour > 2300 || timeHour < 700);
            JoviLog.debug("CommuterTrafficUtil", "refreshTimeForCard:" + result);
            return result;
        } catch (Exception e) {
            JoviLog.error("CommuterTrafficUtil", "refreshTimeForCard:e:" + e);
        }
        return false;
    }

    /**
     * 判断当前卡片是否有发往HB
     */
    public final boolean isCardSent() {
        // Defaults to false; setCommuteCardSend writes it, and resetAll calls that with true.
        return prefs.getBoolean(COMMUTE_CARD_SEND, false);
    }

    /**
     * Offset changes reschedule the alarms only after this call; destroy undoes it.
     */
    public void registerTimeListener() {
        TimeManager.addTimeListener(timeListener);
    }

    public String getCityIdValue() {
        return cityId;
    }

    public final void loadCityIdFromLocation() {
        // Runs only for commute type 1 with mapType 2. The posted task sleeps one second and then
        // starts a location request, whose callback updates both cityId and the city_id pref. A
        // null result, location type 167 or an empty city code leaves the old value.
        if ((commuteType == 1) && (mapType == 2)) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        JoviLog.errorWithThrowable("CommuterTrafficUtil", "getCityIDIfNeed InterruptedException:", e);
                    }
                    MapRouteManager.getInstance().startLocation(new BDAbstractLocationListener() {

                        @Override
                        public void onReceiveLocation(BDLocation location) {
                            if (location == null || (location.getLocType() == 167)) {
                                if (location != null) {
                                    JoviLog.error("CommuterTrafficUtil", "getCityIDIfNeed fail, fail type is " + location.getLocType());
                                } else {
                                    JoviLog.error("CommuterTrafficUtil", "getCityIDIfNeed is null");
                                }
                            } else {
                                String id = location.getCityCode();
                                if (!TextUtils.isEmpty(id)) {
                                    cityId = id;
                                    prefs.edit().putString(CITY_ID, cityId).apply();
                                    JoviLog.debug("CommuterTrafficUtil", "cityID update with:" + cityId);
                                }
                            }
                        }
                    });
                }
            };
            SdkServiceRegistry.getService(IThread.class).postCpuTask(task);
        }
    }

    /**
     * 当卡片失败时
     */
    public final void reportCardSkipIfNotReported() {
        // Reports reason 6 only once: the flag stays set until resetAll clears it, so later skips
        // are silent.
        if (!isReportReason()) {
            setReportReason(true);
            reportCommuteFailure("6", buildLackInfo());
        }
    }

    public final Calendar getDefaultCalendar() {
        // Today at 07:20 local time, used when no leave time is saved. Only the hour, minute and
        // millisecond are set, so the seconds come from the current clock.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, DEFAULT_HOME_START_TIME);
        calendar.set(Calendar.MINUTE, DEFAULT_HOME_START_TIME_M);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public final Calendar getHomeStartCalendar() {
        // Leave-home time today minus 15 minutes, moved from standard to device time by
        // subtracting the offset and then forced back onto today's date. Example: leave 08:30 with
        // offset +120,000 ms (device two minutes behind) gives 08:13 device time.
        Calendar calendar = getLeaveCalendar(homePlace.leaveTime);
        calendar.add(Calendar.MINUTE, -15);
        calendar.setTimeInMillis(calendar.getTimeInMillis() - TimeManager.getStandardTimeOffset());
        calendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        return calendar;
    }

    public final Calendar getOfficeStartCalendar() {
        // Same computation as getHomeStartCalendar, using the office leave time.
        Calendar calendar = getLeaveCalendar(officePlace.leaveTime);
        calendar.add(Calendar.MINUTE, -15);
        calendar.setTimeInMillis(calendar.getTimeInMillis() - TimeManager.getStandardTimeOffset());
        calendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        return calendar;
    }

    public Calendar getCalendarWithOffset(int flag) {
        // Start time of the current direction plus flag seconds; flag counts seconds, which is why
        // getOfficeDisappearTime passes driveLimitTime / 1000.
        Calendar calendar = getHomeStartCalendar();
        if (isHomeFromOffice()) {
            calendar = getOfficeStartCalendar();
        }
        calendar.add(Calendar.SECOND, flag);
        return calendar;
    }

    public final long getHomeDisappearTime() {
        // Leave time of the current direction plus busLimitTime in minutes minus 15, with the
        // offset removed. Example: leave 08:30 and the default three-hour limit give 08:30 + 165
        // min = 11:15, before the offset.
        Calendar calendar = getLeaveCalendar(homePlace.leaveTime);
        if (isHomeFromOffice()) {
            calendar = getLeaveCalendar(officePlace.leaveTime);
        }
        calendar.add(Calendar.MINUTE, (int)(busLimitTime / 60000L) - 15);
        calendar.setTimeInMillis(calendar.getTimeInMillis() - TimeManager.getStandardTimeOffset());
        return calendar.getTimeInMillis();
    }

    public final long getOfficeDisappearTime() {
        // Start calendar (leave minus 15 minutes, offset removed) plus driveLimitTime; with the
        // default two hours and leave 08:30 this is 10:15 minus the offset.
        return getCalendarWithOffset((int)(driveLimitTime / 1000)).getTimeInMillis();
    }

    public final long getDisappearTime(int commuteType) {
        JoviLog.debug("CommuterTrafficUtil", "getCommuteDisappearTime");

        // Type 0 uses the bus limit and type 1 the drive limit; any other type returns 0, which
        // setCommuteCardDisappearAlarm treats as no alarm.
        if (commuteType == 0) {
            return getHomeDisappearTime();
        }

        if (commuteType == 1) {
            return getOfficeDisappearTime();
        }

        return 0;
    }

    public final void setAlarm(long timeMillis, String actionName) {
        // FLAG_CANCEL_CURRENT replaces an earlier PendingIntent for the same action, so setting an
        // action again moves its alarm instead of adding a second one. The alarm is exact, wakes
        // the device and may fire in idle mode; alarmScheduled is set just before it is
        // registered, and exceptions are only logged.
        Intent alarmIntent = new Intent(actionName);
        alarmIntent.setPackage(context.getPackageName());
        try {
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE | 0x01000000);
            if (pi != null) {
                AlarmManager alarmManager1 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager1 != null) {
                    alarmScheduled = true;
                    alarmManager1.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis, pi);
                }
            }
        } catch (Exception e) {
            JoviLog.error("CommuterTrafficUtil", "e = " + e.toString());
        }
    }

    /**
     * Hour and minute of the 07:20 fallback used by getDefaultCalendar.
     */
    private static final int DEFAULT_HOME_START_TIME = 7;

    private static final int DEFAULT_HOME_START_TIME_M = 20;

    /**
     * Thresholds passed to LbsUtils.isSamePosition by isPlacePairValid: a pair must lie outside
     * SAME_POS_FULL and within FAR_POS_FULL.
     */
    static final long FAR_POS_FULL = 100000;

    static final long SAME_POS_FULL = 1000;//最小通勤距离

    /**
     * A regex for a literal *, needed because String.split takes a regular expression.
     */
    private static final String LIMIT_TIME_SPLIT = "\\*";

    /***
     * 根据离家和离开公司的时间设置通勤定时任务
     */
    public void scheduleCommuteAlarms(long offsetTime) {
        // Needs a known offset and positive leave times for both places; otherwise neither alarm
        // is touched here. Each alarm fires 15 minutes before its leave time, or on the next day
        // if that moment has already passed.
        if (-1L == offsetTime) {
            JoviLog.error("CommuterTrafficUtil", "can't get right time, no select.");
            return;
        }
        if ((homePlace.leaveTime <= 0) || (officePlace.leaveTime <= 0)) {
            JoviLog.error("CommuterTrafficUtil", "mHome.leaveTime or mOffice.leaveTime is error.");
            return;
        }
        setAlarm(getWorkAlarmTime(homePlace.leaveTime, offsetTime), ACTION_WORK_DAY_COMMUTE);
        setAlarm(getWorkAlarmTime(officePlace.leaveTime, offsetTime), ACTION_WORK_DAY_GO_HOME_COMMUTE);
    }

    public final long getWorkAlarmTime(long leaveTime, long offsetTime) {
        // Leave time today minus 15 minutes minus the offset, pinned to today's date and then
        // moved one day ahead if already past. Example: leave 08:30, offset 0 and now 09:00 mean
        // 08:15 has passed, so the alarm is set for tomorrow at 08:15.
        Calendar calendar = getLeaveCalendar(leaveTime);
        calendar.add(Calendar.MINUTE, -15);
        JoviLog.debug("CommuterTrafficUtil", "calendar is " + calendar.getTimeInMillis());
        calendar.setTimeInMillis(calendar.getTimeInMillis() - offsetTime);
        JoviLog.debug("CommuterTrafficUtil", "offset is " + offsetTime);
        JoviLog.debug("CommuterTrafficUtil", "offset  calendar is " + calendar.getTimeInMillis());
        calendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        long timeMillis = calendar.getTimeInMillis();
        JoviLog.debug("CommuterTrafficUtil", "timeMillis  WORK_DAY_COMMUTE_SERVICE is =======" + timeMillis);
        return timeMillis;
    }

    public final Calendar getLeaveCalendar(long leaveTime) {
        // Keeps only the time of day of leaveTime and places it on today's date in the default
        // zone, so a stored 18:00:00.000 from any date becomes today at 18:00. A zero or negative
        // value falls back to today at 07:20.
        if (leaveTime > 0) {
            Calendar tmpCalendar = Calendar.getInstance(TimeZone.getDefault());
            tmpCalendar.setTimeInMillis(leaveTime);
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            calendar.set(Calendar.HOUR_OF_DAY, tmpCalendar.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, tmpCalendar.get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, tmpCalendar.get(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND, tmpCalendar.get(Calendar.MILLISECOND));
            JoviLog.debug("CommuterTrafficUtil", "getWorkTime is " + CalendarUtil.formatCalendar((calendar)));
            return calendar;
        }
        JoviLog.debug("CommuterTrafficUtil", "no get home time, home.leave time is " + leaveTime);
        return getDefaultCalendar();
    }

    public void updateCommuteType() {
        commuteType = LbsUtils.getCommuteType();
        JoviLog.debug("CommuterTrafficUtil", "mCommuteType:" + commuteType);
    }

    public void scheduleOpenMapAlarm() {
        // Sets the open-map alarm only when the recorded map usage time lies in the current
        // direction's window.
        Calendar calendar = getMapOpenTime();
        if (calendar != null) {
            JoviLog.debug("CommuterTrafficUtil", "alarm for open map time is " + calendar.getTimeInMillis());
            setAlarm(calendar.getTimeInMillis(), ACTION_WORK_DAY_COMMUTE_OPEN_MAP);
        } else {
            JoviLog.debug("CommuterTrafficUtil", "NO MAP OPEN TIME");
        }
    }

    public final Calendar getMapOpenTime() {
        // Expects an hour:minute string such as "8:20". The parts go into today's calendar, with
        // seconds left untouched, and are kept only inside isInTimeWindow. A non-numeric part
        // throws NumberFormatException, which is not caught here. Example: 08:20, with leave time
        // 08:30 and offset 0, lies in 08:15–08:30 and is returned.
        String mapOpenTime = MapUsageUtils.getInstance().getMapUsageTime();
        JoviLog.debug("CommuterTrafficUtil", "getMapOpenTime is " + mapOpenTime);
        if (TextUtils.isEmpty(mapOpenTime) || (!mapOpenTime.contains(":"))) {
            return null;
        }
        String[] strings = mapOpenTime.split(":");
        if ((strings != null) && (strings.length >= 2)) {
            Calendar openTime = Calendar.getInstance();
            openTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strings[0]));
            openTime.set(Calendar.MINUTE, Integer.parseInt(strings[1]));
            if (isInTimeWindow(openTime.getTimeInMillis())) {
                return openTime;
            }
        }
        return null;
    }

    private final static String COMMUTE_CARD_SHOW = "commute_card_show";//SP-bool

    public void setCardNeedShow(boolean needShow) {
        // Commits the shown flag synchronously; showing also arms the 23:00 init alarm and hiding
        // cancels it.
        JoviLog.debug("CommuterTrafficUtil", "setCardNeedShow:" + needShow);
        prefs.edit().putBoolean(COMMUTE_CARD_SHOW, needShow).commit();
        if (needShow) {
            setInitAlarm();
        } else {
            cancelAlarm(ACTION_INITIALIZATION_TAG);
        }
    }

    public AiePlace getCurrentCommutePlace() {
        // Returns the destination of the current direction: home when coming from the office, the
        // office otherwise; getTargetPlace returns the same.
        return isHomeFromOffice() ? homePlace : officePlace;
    }

    // the control center's name for getCurrentCommutePlace
    public AiePlace getCommutePlace() {
        return getCurrentCommutePlace();
    }

    private final static String COMMUTE_CARD_SEND = "commute_card_send";//SP-bool

    public final void setCommuteCardSend(boolean cardSend) {
        // Read by checkCanUpdateCard; commit makes the write synchronous so its result can be
        // logged.
        if (prefs.edit().putBoolean(COMMUTE_CARD_SEND, cardSend).commit()) {
            JoviLog.debug("CommuterTrafficUtil", "commute_card_send is " + cardSend + " success");
        } else {
            JoviLog.debug("CommuterTrafficUtil", "commute_card_send is " + cardSend + " fail, need check.");
        }
    }

    public long getSavedDisappearTime() {
        // 0 when never saved or after resetAll.
        JoviLog.debug("CommuterTrafficUtil", "getDisappearTime = " + prefs.getLong(DISAPPEAR_TIME, 0));
        return prefs.getLong(DISAPPEAR_TIME, 0);
    }

    public void setCommuteCarCardDisappearAlarm(long disappearTime) {
        // Arms the card-cancel alarm at the given time minus the offset and saves the unshifted
        // value for checkCardTimeWindow.
        JoviLog.debug("CommuterTrafficUtil", "setCommuteCarCardDisappearAlarm : disappearTime = " + disappearTime);
        setAlarm(disappearTime - TimeManager.getStandardTimeOffset(), "com.vivo.inteliengine.work_day_commute_card_cancel");
        saveDisappearTime(disappearTime);
    }

    /**
     * Final gate before a card shows: a valid home-office distance with the CalendarUtil day
     * check, a valid distance from the destination, and presence at the origin of the current
     * direction. Passing marks the card shown, queries restrictions for type 0 and arms the
     * disappear alarm. Failing the first two checks cancels the card, while being away from the
     * origin only reports reason 6 once.
     */
    public final void sendCardIfValid() {
        // isFreeDayMillis holds on working days (CalendarUtil.isFreeDay), the only days a card shows.
        if (isDistanceValid() && CalendarUtil.isFreeDayMillis(System.currentTimeMillis())) {
            if (!isPlaceDistanceValid()) {
                cancelCard();
                JoviLog.error("CommuterTrafficUtil", "now place distance  not valid");
                return;
            }
            if (!placeManager.isAtHome(currentPosition) && !isHomeFromOffice()) {
                JoviLog.error("CommuterTrafficUtil", "Go office ,Do not show card if not at home now!");
                reportCardSkipIfNotReported();
                return;
            }
            if (!placeManager.isAtOffice(currentPosition) && isHomeFromOffice()) {
                JoviLog.error("CommuterTrafficUtil", "Go home ,Do not show card if not at office now!");
                reportCardSkipIfNotReported();
                return;
            }
            JoviLog.debug("CommuterTrafficUtil", "send card");
            setCardNeedShow(true);
            if (commuteType == 0) {
                queryTrafficRestriction();
            }
            setCommuteCardDisappearAlarm();
            return;
        }
        cancelCard();
        JoviLog.error("CommuterTrafficUtil", "distance or time not valid");
    }

    public void setCommuteCardDisappearAlarm() {
        // Same as setCommuteCarCardDisappearAlarm but derives the time from commuteType, returning
        // early for types other than 0 and 1.
        JoviLog.debug("CommuterTrafficUtil", "setCommuteCardDisappearAlarm");
        long disappearTime = getDisappearTime(commuteType);//0，1这两种通勤类型

        if (disappearTime == 0) {
            return;
        }

        JoviLog.debug("CommuterTrafficUtil", "setCommuteCardDisappearAlarm : disappearTime = " + disappearTime);
        setAlarm(disappearTime - TimeManager.getStandardTimeOffset(), "com.vivo.inteliengine.work_day_commute_card_cancel");
        saveDisappearTime(disappearTime);
    }

    public void setIsException(boolean isException) {
        JoviLog.debug("CommuterTrafficUtil", "setIsException: " + isException);
        hasException = isException;
    }

    public final boolean hasException() {
        return hasException;
    }

    private final static String DISAPPEAR_TIME = "commute_disappear_time";//SP-long

    public final void saveDisappearTime(long disappearTime) {
        // Committed synchronously; checkCardTimeWindow reads it back through
        // getSavedDisappearTime.
        if (prefs.edit().putLong(DISAPPEAR_TIME, disappearTime).commit()) {
            JoviLog.debug("CommuterTrafficUtil", "setDisappearTime is " + disappearTime + " success");
        } else {
            JoviLog.debug("CommuterTrafficUtil", "setDisappearTime is " + disappearTime + " fail, need check.");
        }
    }

    public final static String LAST_CARD_TIME = "last_commuter_card_time";//SP-long

    public final long getLastCardTime() {
        // 0 when never written, which makes resendCardIfMissed skip the refresh.
        long lastTime = prefs.getLong(LAST_CARD_TIME, 0);
        JoviLog.debug("CommuterTrafficUtil", "lastTime is " + lastTime);
        return lastTime;
    }

    private final static String IS_HOME_FROM_OFFICE = "home_from_office";//SP-bool

    public final void setHomeFromOffice(boolean fromOffice) {
        // true means the card covers office to home; it changes cardType, the destination and the
        // start window used throughout the class.
        if (prefs.edit().putBoolean(IS_HOME_FROM_OFFICE, fromOffice).commit()) {
            JoviLog.debug("CommuterTrafficUtil", "setHomeFromOffice is " + fromOffice + " success");
        } else {
            JoviLog.debug("CommuterTrafficUtil", "setHomeFromOffice is " + fromOffice + " fail, need check.");
        }
    }

    public boolean isHomeFromOffice() {
        JoviLog.debug("CommuterTrafficUtil", "getHomeFromOfficeFlag = " + prefs.getBoolean(IS_HOME_FROM_OFFICE, false));
        return prefs.getBoolean(IS_HOME_FROM_OFFICE, false);
    }

    public AiePlace getTargetPlace() {
        return isHomeFromOffice() ? homePlace : officePlace;
    }

    private final static String ACTION_INITIALIZATION_TAG = "com.vivo.assistant.commute.tag.init";

    public final void setInitAlarm() {
        // Computes 23:00 local time today: flooring to a multiple of 86,400,000 ms gives UTC
        // midnight, subtracting the raw zone offset moves it to local midnight, and 23 hours are
        // added. Example at 10:00 local in UTC+8: 00:00 UTC is 08:00 local, minus 8 h gives local
        // midnight, plus 23 h gives 23:00. Once that time has passed, nothing is set. RTC means
        // the alarm does not wake the device.
        JoviLog.debug("CommuterTrafficUtil", "setInitAlarm");
        long currentTime = System.currentTimeMillis();
        long alarmTime = currentTime / 86400000L * 86400000L - TimeZone.getDefault().getRawOffset() + 23 * 60 * 60 * 1000;
        if (currentTime > alarmTime) {
            return;
        }

        Intent alarmIntent = new Intent(ACTION_INITIALIZATION_TAG);
        alarmIntent.setPackage(context.getPackageName());
        try {
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE | 0x01000000);
            if (pi != null) {
                AlarmManager alarmManager1 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager1 != null) {
                    alarmScheduled = true;
                    alarmManager1.setExact(AlarmManager.RTC, alarmTime, pi);
                }
            }
        } catch (Exception e) {
            JoviLog.error("CommuterTrafficUtil", "setInitAlarm e = " + e.toString());
        }
    }

    //仅仅用于重置初始化信息
    public void resetAll() {
        // Restores defaults: card-sent true, first flag true, report flag false, exception and
        // direction cleared, limit times reloaded from config, and trip latch and disappear time
        // cleared. setCardNeedShow(false) runs last and also cancels the init alarm.
        setCommuteCardSend(true);
        setIsFirstFlag(true);
        setReportReason(false);
        restrictionText = null;
        setIsException(false);
        setHomeFromOffice(false);
        updateLimitTimeConfig();
        tripExists = false;
        saveDisappearTime(0);
        setCardNeedShow(false);
    }

    private final static String IS_FIRST_COMMUTE_FLAG = "first_commute_flag";

    public void setIsFirstFlag(boolean isFirst) {
        if (prefs.edit().putBoolean(IS_FIRST_COMMUTE_FLAG, isFirst).commit()) {
            JoviLog.debug("CommuterTrafficUtil", "setIsFirstFlag is " + isFirst + " success");
        } else {
            JoviLog.debug("CommuterTrafficUtil", "setIsFirstFlag is " + isFirst + " fail, need check.");
        }
    }

    public boolean isFirstCommuteFlag() {
        // Defaults to false; requestSchemaIfNeeded proceeds only while this is false.
        return prefs.getBoolean(IS_FIRST_COMMUTE_FLAG, false);
    }

    private final static String IS_REPORT_REASON = "first_report_commute_flag_reason";

    public final void setReportReason(boolean isSet) {
        if (prefs.edit().putBoolean(IS_REPORT_REASON, isSet).commit()) {
            JoviLog.debug("CommuterTrafficUtil", "setReportReason is " + isSet + " success");
        } else {
            JoviLog.debug("CommuterTrafficUtil", "setReportReason is " + isSet + " fail, need check.");
        }
    }

    public boolean isReportReason() {
        return prefs.getBoolean(IS_REPORT_REASON, false);
    }

    public final boolean isSuitableTime() {
        // 07:00 to 23:00 inclusive on the HHmm number, so 2300 passes and 2301 fails; a parse
        // failure counts as unsuitable.
        boolean isSuitableTime = true;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HHmm", Locale.getDefault());
            String dateStr = dateFormat.format(new Date());
            int timeHour = Integer.parseInt(dateStr);
            isSuitableTime = (timeHour >= 700 && timeHour <= 2300);
            JoviLog.debug("CommuterTrafficUtil", "isSuitableTimeForCommuterCard:time:" + timeHour + "isSuitable:" + isSuitableTime);
        } catch (Exception e) {
            JoviLog.error("CommuterTrafficUtil", "isSuitableTimeForCommuterCard:e:" + e);
            isSuitableTime = false;
        }
        return isSuitableTime;
    }

    public final boolean isPlaceDistanceValid() {
        // Measures the current fix against the destination, which is home when coming from the
        // office and the office otherwise; a null fix is invalid.
        return (isHomeFromOffice() ? isPlacePairValid(currentPosition, homePlace, commuteType) : isPlacePairValid(currentPosition, officePlace, commuteType));
    }

    public boolean judgeCardTime(long disappearTime) {
        // True from the current direction's start (leave minus 15 minutes, offset removed) up to
        // disappearTime, both ends inclusive; the caller supplies the end.
        Calendar start_calendar = getHomeStartCalendar();
        if (isHomeFromOffice()) {
            start_calendar = getOfficeStartCalendar();
        }
        long startTimeStamp = start_calendar.getTimeInMillis();
        JoviLog.debug("CommuterTrafficUtil", "judgeCardTime start_time Time = " + startTimeStamp);
        JoviLog.debug("CommuterTrafficUtil", "judgeCardTime disappearTime Time = " + disappearTime);
        long judgeTimeStamp = System.currentTimeMillis();
        JoviLog.debug("CommuterTrafficUtil", "judgeCardTime current_time Time = " + judgeTimeStamp);
        return ((judgeTimeStamp >= startTimeStamp) && (judgeTimeStamp <= disappearTime));
    }

    public boolean isNowInWindow() {
        return isInTimeWindow(System.currentTimeMillis());
    }

    /**
     * 在需要更新限行时请求百度地图限行引擎
     */
    public final void queryTrafficRestriction() {
        // Starts an asynchronous restriction query whose result comes back through the listener
        // from registerRouteListeners into onTrafficRestrictionResult. Coordinates are passed as
        // longitude then latitude, home first when coming from the office and office first
        // otherwise; the plate number may be null.
        if (homePlace == null || officePlace == null) {
            return;
        }
        String plateNumber = prefs.getString("plate_number_string", null);
        JoviLog.debug("CommuterTrafficUtil", "baiduTrafficRestrictionQuery plateNumber:" + plateNumber);
        if (isHomeFromOffice()) {
            RouteApi.getInstance().getTrafficRestriction(plateNumber, homePlace.getLongitude(), homePlace.getLatitude(), officePlace.getLongitude(), officePlace.getLatitude());
        } else {
            RouteApi.getInstance().getTrafficRestriction(plateNumber, officePlace.getLongitude(), officePlace.getLatitude(), homePlace.getLongitude(), homePlace.getLatitude());
        }
        TrafficUsage.logTraffic("get TrafficRestrictionResult start");
    }

    public final SpannableStringBuilder buildRestrictionText(List<TrafficRestrictionInfo> restrictionList, boolean isHit) {
        // Prints a 【city】 header each time the city name changes and numbers each limit entry from
        // 1 within that city; a lone entry with a lone limit gets appendNumber instead of a
        // number. Each entry appends date, rule and area headings with their lines. Example: two
        // entries for one city with one limit each give one header and the items 1、 and 2、.
        SpannableTextBuilder builder = new SpannableTextBuilder("");
        int k = 1;
        String city = "";
        for (TrafficRestrictionInfo trafficRestrictionInfo : restrictionList) {
            JoviLog.debug("CommuterTrafficUtil", "getCityId()" + trafficRestrictionInfo.getCityId());
            JoviLog.debug("CommuterTrafficUtil", "getCityName()" + trafficRestrictionInfo.getCityName());
            if (!city.equals("【" + trafficRestrictionInfo.getCityName() + "】")) {
                k = 1;
                city = "【" + trafficRestrictionInfo.getCityName() + "】";
                builder.append(city);
                builder.ensureNewLine();
            }
            for (TrafficRestrictionInfo.LimitData limitData : trafficRestrictionInfo.getLimitData()) {
                if (restrictionList.size() == 1 && trafficRestrictionInfo.getLimitData().size() == 1) {
                    builder.appendNumber();
                } else {
                    builder.append(k + "、");
                }
                builder.append(context.getString(R.string.commute_card_traffic_date));
                builder.appendNewLineNumber();
                builder.appendLines(limitData.getDate());
                builder.append(context.getString(R.string.commute_card_traffic_restriction));
                builder.appendNewLineNumber();
                builder.appendLines(limitData.getRule());
                builder.append(context.getString(R.string.commute_card_traffic_area));
                builder.appendNewLineNumber();
                builder.appendLines(limitData.getArea()).ensureNewLine();
                JoviLog.debug("CommuterTrafficUtil", "Date:" + limitData.getDate());
                JoviLog.debug("CommuterTrafficUtil", "Rule:" + limitData.getRule());
                JoviLog.debug("CommuterTrafficUtil", "Area:" + limitData.getArea());
                k++;
            }
        }
        return builder;
    }

    public void setCardSender(CommuterControlCenter cardSender) {
        // Card payloads, deletions and schema requests go through this sender, so it has to be set
        // first.
        this.cardSender = cardSender;
    }

    public void updateHomeFromOfficeFlag() {
        // Switches the direction to office-to-home when now lies in the 15 minutes before the
        // office leave time, offset applied. This method never switches back; resetAll does that.
        // With no office leave time it returns at once.
        if (officePlace.leaveTime <= 0) {
            return;
        }
        Calendar calendar = getOfficeStartCalendar();
        long timeStamp = System.currentTimeMillis();
        long startTimeStamp = calendar.getTimeInMillis();
        calendar.add(Calendar.MINUTE, 15);
        long endTimeStamp = calendar.getTimeInMillis();
        if ((timeStamp >= startTimeStamp) && (timeStamp <= endTimeStamp)) {
            setHomeFromOffice(true);
        }
    }

    public void resetRouteState() {
        MapRouteManager.getInstance().setRouteMode(0);
    }

    public void reportCardStat(String cardType, String from) {
        // Analytics event carrying the card title, card type and wayFrom.
        HashMap<String, String> params = new HashMap<>();
        params.put("sc_layer", "scene_service/cm");
        params.put("cp", getCommuteCardTitle());
        params.put("cm_cd_ty", cardType);
        params.put("cm_way_from", from);
        DataReporter.singleDelayEvent("00013|053", "" + System.currentTimeMillis(), null, params);
    }

    public final void loadCityIdFromPrefs() {
        // Falls back to "1" when no city id has been saved.
        cityId = prefs.getString(CITY_ID, "1");
    }

    public final boolean isInTimeWindow(long timeStamp) {
        // The window is the 15 minutes before the current direction's leave time, with the offset
        // removed and both ends inclusive. Example: leave 08:30 with offset 0 gives true from
        // 08:15 to 08:30 today.
        Calendar start_calendar = getHomeStartCalendar();
        if (isHomeFromOffice()) {
            start_calendar = getOfficeStartCalendar();
        }
        long startTimeStamp = start_calendar.getTimeInMillis();
        start_calendar.add(Calendar.MINUTE, 15);
        long endTimeStamp = start_calendar.getTimeInMillis();
        JoviLog.debug("CommuterTrafficUtil", "start_time Time = " + startTimeStamp);
        JoviLog.debug("CommuterTrafficUtil", "end_time Time = " + endTimeStamp);
        JoviLog.debug("CommuterTrafficUtil", "judge Time = " + timeStamp);
        JoviLog.debug("CommuterTrafficUtil", "((timeStamp >= start_time) && (timeStamp <= end_time)) = " + ((timeStamp >= startTimeStamp) && (timeStamp <= endTimeStamp)));
        if ((timeStamp < startTimeStamp) || (timeStamp > endTimeStamp)) {
            return false;
        }
        return true;
    }

    public final void registerRouteListeners() {
        // The route result callbacks are left empty; the restriction callback forwards to
        // getInstance() instead of this object, so results land on the singleton.
        RouteApi.getInstance().setRouteResultListener(new OnGetRouteResultListener() {
            @Override
            public void onGetRealTimeBusResult(int status, int cacheDuration) {

            }

            @Override
            public void onRealTimeBusArrivalResult(int status, int i1) {

            }

            @Override
            public void onGetTrafficFeedsResult(int i, List list) {

            }
        });

        RouteApi.getInstance().setRouteRestrictionListener(new OnGetTrafficRestrictionListener() {
            @Override
            public void onGetTrafficRestrictionResult(int errCode, List hitRestrictionList, List restrictionList) {
                TrafficUsage.logTraffic("get TrafficRestrictionResult success");
                getInstance().onTrafficRestrictionResult(errCode, hitRestrictionList, restrictionList);
            }
        });

    }

    public final void sendDeleteCard() {
        // Builds a delete notification (notifyType 3) with the same schema, card id and direction
        // as the shown card; nothing is sent while cardSender is null.
        JoviLog.debug("CommuterTrafficUtil", "buildVIPCDeleteDataToHb");
        CommuterResult result = new CommuterResult();
        result.code = 200;
        result.schema = "biz_hb_commuter";
        result.cardId = 10003;
        result.notifyType = 3;
        result.cardType = (isHomeFromOffice() ? 2 : 1);
        result.jumpApp = AppUtils.getMapSdkChoice();
        if (cardSender != null) {
            cardSender.sendToHb(result, false);
        }
    }

    public final void parseLimitTime(String configLine) {
        // Expects four *-separated hour values, each multiplied by 3.6E06F ms per hour in float
        // arithmetic. Example: "1*2*3*1.5" gives 3,600,000, 7,200,000, 10,800,000 and 5,400,000
        // ms. Any other part count leaves all four values unchanged.
        String[] limitStrings = configLine.split(LIMIT_TIME_SPLIT);
        if (limitStrings.length == 4) {
            limitTime = (long) (Float.parseFloat(limitStrings[0]) * 3.6E06F);
            driveLimitTime = (long) (Float.parseFloat(limitStrings[1]) * 3.6E06F);
            busLimitTime = (long) (Float.parseFloat(limitStrings[2]) * 3.6E06F);
            walkLimitTime = (long) (Float.parseFloat(limitStrings[3]) * 3.6E06F);
            JoviLog.debug("CommuterTrafficUtil", "limitTime:" + limitTime + "driveLimitTime:" + driveLimitTime + "busLimitTime:" + busLimitTime + "walkLimitTime:" + walkLimitTime);
        }
    }

}
