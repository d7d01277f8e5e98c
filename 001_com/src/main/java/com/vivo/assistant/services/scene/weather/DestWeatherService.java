/*
 * Shows weather for the destination of the user's next trip. Trip records from TripInfoManager are
 * pruned against live travel tickets, the latest trip is matched with the newest travel card, and
 * a QueryDestWeatherThread then checks the current city and fetches forecast JSON over HTTP.
 * analyseDestWeather turns the destination reply into a four-day card with id 1, from 19:00 on the
 * eve of departure compares it with the start city for a temperature reminder with id 2, sends
 * de-duplicated weather alerts, and returns the delay for the next WeatherAlarmManager wake-up.
 * Intents and card removals from SceneCardController restart the analysis through the shared
 * Handler, and removals also drop trip records or store which reminder the user dismissed. Each
 * analysis works from one Calendar taken at request time and shifted by getTimeOffset, and the
 * trip, card and alert last shown are kept in weather preferences so repeats are not reported or
 * notified again.
 */
package com.vivo.assistant.services.scene.weather;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.support.compat.R;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.lbs.TravelTicket;
import com.vivo.assistant.controller.lbs.LocationHelper;
import com.vivo.assistant.controller.lbs.CoordinateConverter;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.NotificationBuilder;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.model.CardDetail;
import com.vivo.assistant.controller.notification.model.DestTempDiffCardInfo;
import com.vivo.assistant.controller.notification.model.DestWeatherCardInfo;
import com.vivo.assistant.controller.notification.NotifyTimeUtils;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.AINotificationListener;
import com.vivo.assistant.db.dao.TravelTicketDao;
import com.vivo.assistant.services.lbs.specplace.interfaces.LocationCallback;
import com.vivo.assistant.services.scene.weather.model.CurrWeatherInfo;
import com.vivo.assistant.services.scene.weather.model.DestCityInfo;
import com.vivo.assistant.services.scene.weather.model.LocationInfo;
import com.vivo.assistant.services.scene.weather.model.WeatherAlertInfo;
import com.vivo.assistant.services.scene.weather.model.WeatherAlertTitle;
import com.vivo.assistant.services.scene.weather.model.WeatherInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the state its callers share: the trip store, the one query thread currently referenced,
 * the retry counters and the Handler given on first construction. Delayed steps are posted to that
 * Handler, while the HTTP requests, JSON parsing and card building for a trip start from
 * QueryDestWeatherThread or its location callbacks.
 */
public class DestWeatherService extends WeatherService {

    /**
     * 温差相关常量
     */
    private static final int SHOW_NONE_TEMP_DIFF = 0;
    /**
     * Return codes of getTempDiffLevel. LOWER means a threshold was met and the start city's
     * minimum today is above the destination's; HIGHER means a threshold was met otherwise.
     * checkTemperatureDifference treats HIGHER like NONE and removes the reminder, so only LOWER
     * leads to a card.
     */
    private static final int SHOW_LOWER_TEMP_DIFF = 1;
    private static final int SHOW_HIGHER_TEMP_DIFF = 2;

    /**
     * 86,400,000 ms, which still fits an int. getTimeToStartCheck subtracts it to reach the day
     * before departure, and analyseDestWeather accepts a weather alert only when the trip starts
     * less than this far ahead.
     */
    public static final int ONE_DAYS = 24 * 60 * 60 * 1000;
    /**
     * The same limit is set for connecting and for reading, so a single attempt in
     * getWeatherFromURL can take up to 40 s before it fails and counts toward the retry limit.
     */
    public static final int TIME_OUT = 20000;// 网络超时时间
    /**
     * 43,200,000 ms. It bounds two things in analyseDestWeather: how old an alert may be when
     * first seen, and how far apart two different alerts for the same destination must have been
     * published before the newer one is sent without comparing type and priority.
     */
    public static final int HALF_DAY = 12 * 60 * 60 * 1000;
    /**
     * The three icon tables are index-aligned and hold 18 entries each, so an icon code from the
     * forecast JSON between 0 and 17 selects the same weather condition in every table; any other
     * code throws ArrayIndexOutOfBoundsException where it is used.
     */
    public static int[] daySmallIcon = {
    R.drawable.sun_small, R.drawable.cloudy_small, R.drawable.shade_small, R.drawable.thundershower_small,
            R.drawable.hail_small, R.drawable.smallrain_small, R.drawable.bigrain_small,
            R.drawable.smallsnow_small, R.drawable.bigsnow_small, R.drawable.sleet_small,
            R.drawable.freezing_rain_small, R.drawable.snow_ice_small, R.drawable.fog_small,
            R.drawable.sandstorm_small, R.drawable.flyash_small, R.drawable.cold_small,
            R.drawable.heat_small, R.drawable.wind_small};
    /**
     * Used by showCard for the three forecast days, and for the current condition while the
     * destination's time lies between sunrise and sunset.
     */
    public static int[] dayBigIcon = {
    R.drawable.sun_big, R.drawable.cloudy_big, R.drawable.shade_big, R.drawable.thundershower_big,
            R.drawable.hail_big, R.drawable.smallrain_big, R.drawable.bigrain_big,
            R.drawable.smallsnow_big, R.drawable.bigsnow_big, R.drawable.sleet_big,
            R.drawable.freezing_rain_big, R.drawable.snow_ice_big, R.drawable.fog_big,
            R.drawable.sandstorm_big, R.drawable.flyash_big, R.drawable.cold_big,
            R.drawable.heat_big, R.drawable.wind_big};
    /**
     * Used for the current condition outside sunrise to sunset. It differs from dayBigIcon only in
     * its first two entries, which have night variants.
     */
    public static int[] nightBigIcon = {
    R.drawable.sun_night_big, R.drawable.cloudy_night_big, R.drawable.shade_big,
            R.drawable.thundershower_big, R.drawable.hail_big, R.drawable.smallrain_big,
            R.drawable.bigrain_big, R.drawable.smallsnow_big, R.drawable.bigsnow_big,
            R.drawable.sleet_big, R.drawable.freezing_rain_big, R.drawable.snow_ice_big,
            R.drawable.fog_big, R.drawable.sandstorm_big, R.drawable.flyash_big,
            R.drawable.cold_big, R.drawable.heat_big, R.drawable.wind_big};

    /**
     * Declared with the base type and set once by getInstance; later calls return it without using
     * their arguments.
     */
    private static WeatherService mInstance;
    /**
     * Base of every weather request; getWeatherUrl appends the query parameters and passes the
     * result through getSecurityUrl before building the URL.
     */
    private static final String WEATHER_LOCATE_URL_NORMAL = "http://weatherapi.example/v4/getweather?";
    private static final String TAG = "DestWeatherService";

    // 网络请求失败时的重试次数
    private int mHttpRetryTimes = 0;
    /**
     * mHttpRetryTimes is a field rather than a local because getWeatherFromURL retries by calling
     * itself. analyseDestWeather resets it before the destination request and again before the
     * start-city request, so each request gets its own budget of three retries.
     */
    private static final int HTTP_RETRY_TIMES_MAX = 3;

    // 获取最后一个行程的卡片时的重试次数
    private static final int GET_LATEST_TRAVEL_CARD_TIMES_MAX = 4;
    /**
     * Counts how many times tryAnalyseTripInfo has re-posted itself while no travel card is found.
     * It is reset to 0 in each runnable posted by getCalendarAndAnalyseTripInfo, so every new
     * analysis request gets up to GET_LATEST_TRAVEL_CARD_TIMES_MAX extra lookups.
     */
    int mGetLatestTravelCardTimes = 0;
    /**
     * Holds the trip records that the listener, analyseTripInfo and isTimeToStartCheck read and
     * remove; the latest trip from it is what a query thread works on.
     */
    TripInfoManager mTripInfoManager = null;
    /**
     * The most recent worker. analyseTripInfo keeps it while it is still running for an equal
     * trip, and otherwise cancels and replaces it; a cancelled thread stops only at its next
     * mCancel check.
     */
    private QueryDestWeatherThread mQueryThread;
    /**
     * Runs every delayed step: the initial and repeated analysis, the travel-card polling in
     * tryAnalyseTripInfo and the 1 s removal after the current trip's card is deleted.
     */
    Handler mHandler;

    /**
     * The listener is registered before any analysis is scheduled, so card removals during the 5 s
     * initial wait are already seen. With the travel switch off no analysis is scheduled here, and
     * doProcessIntent also refuses work in that state.
     */
    private DestWeatherService(Context context, Handler handler) {
        super(context);

        mHandler = handler;
        //读取行程信息
        mTripInfoManager = new TripInfoManager();

        CommonLogger.d(TAG, "DestWeatherService");
        registerListener();

        if (mWeatherUtils.isTravelEnable()) {
            getCalendarAndAnalyseTripInfo(true);
        }
    }

    /**
     * Double-checked creation under the class lock. Only the first call's context and handler are
     * stored, so the first caller must pass the Handler that all later postDelayed work should run
     * on.
     */
    public static WeatherService getInstance(Context context, Handler handler) {
        if (mInstance == null) {
            synchronized (DestWeatherService.class) {
                if (mInstance == null) {
                    mInstance = new DestWeatherService(context, handler);
                }
            }
        }
        return mInstance;
    }

    /**
     * Reacts only to removals; the other callbacks are empty. Every removal path sits in one try,
     * so a failure in any branch is logged and the later branches for that card are skipped.
     */
    private AINotificationListener mAINotificationListener = new AINotificationListener() {
        @Override
        public void onNotificationAdded(NotificationCard card) {

        }

        @Override
        public void onNotificationRemoved(NotificationCard card, boolean fromClick) {
            if (card == null) {
                return;
            }

            CommonLogger.d(TAG, "onNotificationRemoved");

            try {
                // History cards are ignored, so deleting an old entry never touches trips, the
                // weather card or the stored dismissal keys.
                if (card.isHistory()) {
                    // 如果是删除历史卡片，则不处理。
                    CommonLogger.d(TAG, "删除历史卡片");
                    return;
                }

                //若删除的是出行卡片，需从trip集合里删除行程信息。若此时展示的天气卡片正是该出行，则需删除天气卡片和天气记录
                //如果是点击删除天气卡片，则同时删除对应的行程记录。
                if ("TRAVEL".equals(card.getCategory())) {
                    // Set only when the deleted travel card is the trip currently driving the
                    // weather card; it decides between an immediate remove-and-reanalyse and the
                    // shouldReanalyse check below.
                    boolean isCurrentTripRemoved = false;
                    String travelNo = getTravelNo(card);
                    CommonLogger.d(TAG, "travelNo:" + travelNo);

                    // With no readable trip number, or with a zero start time, no trip record is
                    // touched; the flag stays false, so only the shouldReanalyse path can still
                    // start a new analysis.
                    if (!TextUtils.isEmpty(travelNo)) {
                        long startTimeLong = card.getStartTime();
                        CommonLogger.d(TAG, "onNotificationRemoved travelNo " + travelNo + " startTimeLong " + startTimeLong);
                        if (startTimeLong != 0) {
                            //下架同一个行程卡片，我们可以这样认为：首先订票信息中trip number和start time是唯一标识；其次我们只关心最新一个行程的情况，
                            //即使里面有很多行程
                            List<TripInfoManager.Trip> tripList = mTripInfoManager.getTripList();
                            // With no trips stored, any weather card shown has no trip record
                            // behind it, so it is removed at once and the method returns without
                            // reanalysing.
                            if(tripList == null || tripList.isEmpty()) {
                                CommonLogger.i(TAG, "onNotificationRemoved tripList is empty, remove weather card and notify.");
                                mWeatherUtils.removeDestWeatherCardAndNotify();
                                return;
                            }

                            TripInfoManager.Trip latestTrip = mTripInfoManager.getLatestTrip(tripList);
                            if(latestTrip != null) {
                                CommonLogger.i(TAG, "onNotificationRemoved trip.travelNo = " + latestTrip.travelNo);
                            }

                            //如果是当前需要看天气的行程被删除，则标记为true.否则仅删除行程记录。
                            if(latestTrip != null && travelNo.equals(latestTrip.travelNo) && startTimeLong == latestTrip.realStartTimeLong) {
                                // The card matches the current trip only when the trip number
                                // equals travelNo and the card's start time equals
                                // realStartTimeLong. Any other deleted card just removes the
                                // record keyed by number and start time and leaves the weather
                                // card alone.
                                mTripInfoManager.removeFromTripList(latestTrip);
                                isCurrentTripRemoved = true;
                            } else {
                                mTripInfoManager.removeTripByTravelNoAndStartTime(travelNo, startTimeLong);
                            }
                        }
                    }

                    if (isCurrentTripRemoved) {
                        CommonLogger.d(TAG, "删除最近一个出行卡片，移除目的地天气卡片");
                        // Removal and reanalysis are posted 1 s later on the Handler rather than
                        // run inline, and fromClick is passed on to
                        // removeDestWeatherCardAndNotify.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mWeatherUtils.removeDestWeatherCardAndNotify(fromClick);
                                getCalendarAndAnalyseTripInfo(false);
                            }
                        }, 1000);
                    } else if (SceneCardController.getInstance().shouldReanalyse(card)) {
                        // When the deleted card was not the current trip, a new analysis runs only
                        // if the card controller reports that this card calls for one.
                        getCalendarAndAnalyseTripInfo(false);
                    }
                }

                // Card id 1 is the destination weather card built in showCard; its notification
                // shares category WEATHER and id 1 with the alert notification from
                // sendNotification, so this cancel clears either. Only a removal by click also
                // drops the trip record, so later analyses no longer find it in the trip list.
                if ("WEATHER".equals(card.getCategory()) && card.getId() == 1) {
                    CommonLogger.i(TAG, "weather notification removed: id= "+ card.getId()+", fromClick = "+fromClick);
                    NotificationHelper.cancel("WEATHER", 1);
                    if(fromClick){
                        CardDetail cardDetail = card.getCardDetail();
                        // The card detail is read only when it really is a DestWeatherCardInfo,
                        // which carries the trip number and start time that identify the record.
                        if (cardDetail != null && cardDetail instanceof DestWeatherCardInfo) {
                            String travelNo = ((DestWeatherCardInfo) cardDetail).travelNo;
                            long startTimeLong = ((DestWeatherCardInfo) cardDetail).startTimeLong;
                            mTripInfoManager.removeTripByTravelNoAndStartTime(travelNo,startTimeLong);
                        }
                    }
                }

                // 删除温差提醒卡片，记录SP，不再显示
                if ("WEATHER".equals(card.getCategory()) && card.getId() == 2) {
                    // Card id 2 is the temperature-difference reminder. Its trip number, start
                    // time and both cities are stored, and checkTemperatureDifference compares all
                    // four against the latest trip, so the reminder stays hidden for that exact
                    // trip until any of them changes.
                    NotificationHelper.cancel("WEATHER", 2);
                    CardDetail cardDetail = card.getCardDetail();
                    if (cardDetail != null) {
                        String travelNo = ((DestTempDiffCardInfo) cardDetail).travelNo;
                        long startTimeLong = ((DestTempDiffCardInfo) cardDetail).startTimeLong;
                        String startCity = ((DestTempDiffCardInfo) cardDetail).startCity;
                        String arriveCity = ((DestTempDiffCardInfo) cardDetail).arriveCity;

                        CommonLogger.i(TAG, "write removed tempdiff info");
                        mWeatherUtils.writeWeatherSP("tempDiffOfRemovedTravelno", travelNo);
                        mWeatherUtils.writeWeatherSP("tempDiffOfRemovedStarttime", startTimeLong);
                        mWeatherUtils.writeWeatherSP("tempDiffOfRemovedStartcity", startCity);
                        mWeatherUtils.writeWeatherSP("tempDiffOfRemovedArrivecity", arriveCity);
                    }
                }
            } catch (Exception e) {
                // Any exception from the branches above ends handling of this card with a log
                // line; nothing is retried.
                CommonLogger.e(TAG, "onNotificationRemoved error:" + e);
            }
        }

        @Override
        public void onFunSelectChanged() {

        }

        @Override
        public void onNotificationUpdated(NotificationCard oldCard, NotificationCard newCard) {

        }

        @Override
        public void onNotificationOverDue(NotificationCard card) {

        }
    };


    @Override
    public boolean doProcessIntent(Intent intent) {
        // Returns false when the travel switch is off or the action is not one of the three
        // handled ones, and true otherwise, including for an intent with no action. A config
        // update is handled like a trip-info change.
        if (!mWeatherUtils.isTravelEnable()) {
            // 如果开关判断出行时间的开关没开，则直接返回
            return false;
        }

        String action = intent.getAction();
        if (action != null) {
            //action为“com.vivo.tripinfo.read”出行信息有变，需要重新分析下Trip
            if (action.equals("com.vivo.tripinfo.read") || action.equals("com.vivo.update.config.finished")) {
                getCalendarAndAnalyseTripInfo(false);
            }else if(action.equals(Intent.ACTION_USER_PRESENT)){
                //如果还没有检查过温差，则检查出发前一天的时间
                if (!mWeatherUtils.hasCheckedTempDiff()) {
                    // On unlock, a new analysis runs only while the temperature difference has not
                    // yet been checked and the latest trip's 19:00-on-the-eve time has passed;
                    // checkTemperatureDifference sets that checked flag when it runs.
                    boolean isTimeToStartCheck = isTimeToStartCheck();
                    CommonLogger.d(TAG, "doProcessIntent USER_PRESENT isTimeToStartCheck:" + isTimeToStartCheck);
                    if (isTimeToStartCheck) {
                        getCalendarAndAnalyseTripInfo(false);
                    }
                }
            }else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void dispatchToScene(int status, String tag) {

    }

    /**
     * 获取Trip信息
     */
    final void getCalendarAndAnalyseTripInfo(boolean isInit) {
        CommonLogger.d(TAG, "getCalendarAndAnalyseTripInfo");

        try {
            // The Calendar is fixed here, shifted by getTimeOffset, and captured by the runnable.
            // tryAnalyseTripInfo's retries and the query thread reuse it, so "now" for the whole
            // analysis is the moment of this call, not the moment the work runs.
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis() + mWeatherUtils.getTimeOffset());

            // The first analysis after construction waits 5 s, every later one 1 s.
            int waitTime = isInit ? 5 * 1000 : 1000;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Resetting here rather than inside tryAnalyseTripInfo gives each request a
                    // fresh polling budget while its own retries keep counting.
                    mGetLatestTravelCardTimes = 0;
                    tryAnalyseTripInfo(instance, isInit);
                }
            }, waitTime);
        } catch (Exception e) {
            CommonLogger.e(TAG, "getCalendarAndAnalyseTripInfo error:", e);
        }
    }

    /**
     * Compares the latest trip's startTimeLong, not realStartTimeLong as analyseDestWeather does,
     * with 19:00 on the day before. Returns false when there is no trip, when now is not strictly
     * later, or when anything throws. A zero start time makes getTimeToStartCheck return 0, which
     * lies before now, so the result is true.
     */
    private boolean isTimeToStartCheck() {
        boolean isTimeToStartCheck = false;

        try {
            List<TripInfoManager.Trip> tripList = mTripInfoManager.getTripList();
            TripInfoManager.Trip latestTrip = mTripInfoManager.getLatestTrip(tripList);
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis() + mWeatherUtils.getTimeOffset());

            if (latestTrip != null) {
                long now = instance.getTimeInMillis();
                long startCheckTime = getTimeToStartCheck(latestTrip.startTimeLong);

                CommonLogger.d(TAG, "now:" + now + ", startCheckTime:" + startCheckTime);

                if (startCheckTime < now) {
                    isTimeToStartCheck = true;
                } else {
                    CommonLogger.d(TAG, "当前时间还没到出发前一天19.00");
                }
            }
        } catch (Exception e) {
            CommonLogger.d(TAG, "isTimeToStartCheck error");
        }
        return isTimeToStartCheck;
    }

    /**
     * Picks the trip to work on and decides what to schedule: prune trips with no live ticket,
     * take the latest trip, then drop it, wait, or start a query thread. The empty-list and
     * null-trip exits set no wake-up; the other exits that start no thread set one through
     * WeatherAlarmManager.
     */
    private void analyseTripInfo(Calendar instance, boolean isInit, NotificationCard oldestCard) {
        CommonLogger.d(TAG, "analyseTripInfo");

        try {
            final Set<String> travelNo = new HashSet<String>();
            // Only the remind_state values listed here count as live tickets. Each key is the trip
            // number with the start time appended as text, for example number AB12 and start 1000
            // give AB121000; this set is what removeTripWithoutTravelCard receives.
            List<TravelTicket> ticketList = TravelTicketDao.queryTickets(
                    "remind_state = 0 OR remind_state = 1 OR remind_state = 3 OR remind_state = 6 OR remind_state = 8 OR remind_state = 9 OR remind_state = 4 OR remind_state = 7",
                    null);
            if (ticketList != null && ticketList.size() > 0) {
                for (int j = 0; j < ticketList.size(); j ++) {
                    final TravelTicket ticket = ticketList.get(j);
                    travelNo.add(ticket.tripNumber + ticket.startTime);
                }
            }

            //删除没有对应TravelTicket的trip
            mTripInfoManager.removeTripWithoutTravelCard(travelNo);

            //取出最新的一个trip
            List<TripInfoManager.Trip> tripList = mTripInfoManager.getTripList();
            // An empty store returns without setting any wake-up, so nothing runs again until some
            // other trigger calls getCalendarAndAnalyseTripInfo.
            if(tripList == null || tripList.isEmpty()) {
                CommonLogger.i(TAG, "tripList is empty, return");
                return;
            }

            TripInfoManager.Trip latestTrip = mTripInfoManager.getLatestTrip(tripList);
            if (latestTrip == null) {
                CommonLogger.i(TAG, "Get latest trip is null, return!");
                return;
            }

            // A trip without a ticket id takes the id of a ticket with the same number and start
            // time; if several match, the last one in the list wins. The id ends up in the
            // TravelTicket attached to both cards.
            if(latestTrip.ticketID == 0 && ticketList != null && ticketList.size() > 0) {
                for (TravelTicket ticket : ticketList) {
                    if (ticket.tripNumber.equals(latestTrip.travelNo)
                            && ticket.startTime == latestTrip.startTimeLong) {
                        latestTrip.ticketID = ticket.ticketId;
                    }
                }
            }
            //如果发现行程已经开始了，移除这个trip,以便读取下一个trip，并删除卡片
            long now = instance.getTimeInMillis();
            CommonLogger.i(TAG, "startTime:" + latestTrip.startTimeLong + ", realStartTimeLong: " + latestTrip.realStartTimeLong + ", now: " + now);
            // Departure is judged by realStartTimeLong. A trip that has started is removed and the
            // card dropped, and the short wake-up value of 1 lets the next trip be picked up soon.
            if (latestTrip.realStartTimeLong <= now) {
                CommonLogger.i(TAG, "Already set out, remove tripRecord and notify");
                mTripInfoManager.removeFromTripList(latestTrip);

                mWeatherUtils.removeDestWeatherCardAndNotify();
                WeatherAlarmManager.getInstance().setAlarmToReadSP(1);
            } else if (latestTrip.startTimeLong == 0
                    || latestTrip.arriveCityLongitude == 0
                    || latestTrip.arriveCityLatitude == 0
                    || mWeatherUtils.isNullString(latestTrip.travelNo)
                    || mWeatherUtils.isNullString(latestTrip.startTimeStr)
                    || mWeatherUtils.isNullString(latestTrip.arriveCity)) {

                //如果trip的start time, arrive city latitude & longitude有一项为空，移除已有提醒
                mWeatherUtils.removeDestWeatherCardAndNotify();
                // A trip missing its start time, destination coordinates, number, start-time text
                // or destination is kept but cannot be shown; the card is removed and the next
                // look is set 30 ahead.
                WeatherAlarmManager.getInstance().setAlarmToReadSP(30);
                CommonLogger.i(TAG, "InValid trip, remove notify, but not remove tripRecord");
            } else {
                CommonLogger.i(TAG, "Last trip startTime: " + latestTrip.startTimeStr + ", startTimeLong: " + latestTrip.startTimeLong + ", arriveCity: " + latestTrip.arriveCity + ", travelNo:" + latestTrip.travelNo);
                //确定出行卡片的行程与最新trip是否相同
                if (oldestCard == null) {
                    // getLatestTravelCard still found nothing after tryAnalyseTripInfo's polling;
                    // the next attempt is set 1 ahead during startup and 5 ahead otherwise.
                    int delay = isInit ? 1 : 5;
                    CommonLogger.i(TAG, "Last travel card is null, retry in "+ delay + " minutes");
                    WeatherAlarmManager.getInstance().setAlarmToReadSP(delay);
                } else {
                    long latestTravelStartTime;
                    // The card's id is used as the ticket row id. If that row exists its start
                    // time is compared; otherwise the start time stored on the card is.
                    TravelTicket latestTicket = getTicketById(oldestCard.getId());
                    if (latestTicket != null) {
                        latestTravelStartTime = latestTicket.startTime;
                    } else {
                        latestTravelStartTime = oldestCard.getStartTime();
                    }

                    String latestTravelNo = getTravelNo(oldestCard);
                    CommonLogger.d(TAG,"latestTravelNo:" + latestTravelNo + ", latestTravelStartTime:" + latestTravelStartTime);

                    // The weather trip is used only when it is the same trip as the newest travel
                    // card, by number and startTimeLong. timeInterval is the time left until
                    // startTimeLong; analyseDestWeather sends alerts only when it lies between 0
                    // and one day.
                    if (latestTrip.travelNo.equals(latestTravelNo) && latestTrip.startTimeLong == latestTravelStartTime) {
                        long timeInterval = latestTrip.startTimeLong - now;
                        //销毁原有工作线程，响应最新的行程信息
                        if (mQueryThread != null && !mQueryThread.isTerminate()) {
                            // A running thread for an equal trip is left to finish, so repeated
                            // triggers do not stack requests. isTerminate stays false while a
                            // thread waits for a location callback, so that wait also counts as
                            // running.
                            if (latestTrip.equals(mQueryThread.getLastQueryTrip())) {
                                CommonLogger.i(TAG, latestTrip.travelNo + " is querying, return.");
                            } else {
                                CommonLogger.i(TAG, "new query request comes " + latestTrip.travelNo + ", stop the old one.");

                                //cancel old thread and start to query new trip
                                mQueryThread.cancel();
                                // cancel only sets a flag; the old thread can still finish a
                                // request already in progress before it notices.
                                mQueryThread = new QueryDestWeatherThread(latestTrip, instance, timeInterval);
                                mQueryThread.start();
                            }
                        } else {
                            CommonLogger.i(TAG, "new query request : " + latestTrip.travelNo);
                            mQueryThread = new QueryDestWeatherThread(latestTrip, instance, timeInterval);
                            mQueryThread.start();
                        }
                    } else {
                        // The latest trip is not the one on the newest travel card, so the weather
                        // card is removed and the check repeats 30 later.
                        CommonLogger.i(TAG, "Weather trip differ from travel trip, retry in 30 min!");

                        mWeatherUtils.removeDestWeatherCardAndNotify();
                        WeatherAlarmManager.getInstance().setAlarmToReadSP(30);
                    }
                }
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "getCalendarAndAnalyseTripInfo error: ", e);
        }
    }

    /**
     * Reverse-geocodes the position through CoordinateConverter. Returns null when there is no
     * location, no address, any of country, province or city is missing, a coordinate is exactly
     * 0, or the lookup throws; the caller then sets a wake-up of 1.
     */
    private LocationInfo getLocationInfo(Location location) {
        if (location == null) {
            return null;
        }

        LocationInfo locationInfo = null;
        try {
            double startCityLatitude = location.getLatitude();
            double startCityLongitude = location.getLongitude();

            Address address = CoordinateConverter.getAddress(startCityLatitude, startCityLongitude);
            if(address == null) {
                return null;
            }

            String country = address.getCountryName();
            String province = address.getAdminArea();
            String city = address.getLocality();

            if (country != null && province != null && city != null
                    && startCityLatitude != 0
                    && startCityLongitude != 0) {
                CommonLogger.d(TAG, "country：" + country + " province:" + province + " city: " + city + " startCityLatitude:"
                        + startCityLatitude + " startCityLongitude:" + startCityLongitude);
                locationInfo = new LocationInfo(country, province, city, startCityLatitude, startCityLongitude);
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "getLocationInfo error: ", e);
        }

        return locationInfo;
    }

    /**
     * Runs on the query thread and returns the value for the next WeatherAlarmManager wake-up: 30
     * by default or with the travel switch off, 5 when the destination request fails, the newest
     * travel card differs or the alert tables cannot be used, and otherwise the server's
     * timeInterval. An exception caught at the end returns whatever delay has been set by then.
     */
    private int analyseDestWeather(TripInfoManager.Trip latestTrip, Calendar instance, long timeInterval) {
        long currTime = instance.getTimeInMillis();
        int delay = 30;
        String destCity = null;
        String startCity = null;
        String destSubLocality = null;
        double startCityLatitude = 0;
        double startCityLongitude = 0;
        double destCityLatitude = 0;
        double destCityLongitude = 0;
        String travelNo = null;
        long startTimeLong = 0;
        long realStartTimeLong = 0;
        String queryIntervalStr = "30";
        HashMap<String, WeatherInfo> destForecastInfo = new HashMap<String, WeatherInfo>();
        HashMap<String, WeatherInfo> localForecastInfo = new HashMap<String, WeatherInfo>();
        CurrWeatherInfo currWeatherInfo = null;
        WeatherAlertInfo weatherAlertInfo = null;
        DestCityInfo destCityInfo = null;

        mHttpRetryTimes = 0;

        try {
            if (latestTrip == null) {
                return delay;
            }

            startCity = latestTrip.startCity;
            destCity = latestTrip.arriveCity;
            destSubLocality = latestTrip.arriveSubLocality;
            CommonLogger.d(TAG, "destSubLocality:" + destSubLocality);
            startCityLatitude = latestTrip.startCityLatitude;
            startCityLongitude = latestTrip.startCityLongitude;
            destCityLatitude = latestTrip.arriveCityLatitude;
            destCityLongitude = latestTrip.arriveCityLongitude;
            travelNo = latestTrip.travelNo;
            startTimeLong = latestTrip.startTimeLong;
            realStartTimeLong = latestTrip.realStartTimeLong;

            boolean isTravelEnable = mWeatherUtils.isTravelEnable();
            boolean isAlertOpen = mWeatherUtils.isAlertOpen();
            // isAlertOpen is read once here and only controls whether checkTemperatureDifference
            // may post a notification.
            if (isTravelEnable) {
                //检查目的地经纬度

                if (destCity == null || destCityLatitude == 0 || destCityLongitude == 0) {
                    return delay;
                }
                CommonLogger.d(TAG, "destAddress:" + destCity);
                URL url = getWeatherUrl(destCity, destCityLatitude, destCityLongitude);
                String destWeatherFromURL = getWeatherFromURL(url);
                // getWeatherFromURL returns null after its retries are used up or when no URL
                // could be built; the card is dropped rather than left stale, and the next try is
                // 5 later.
                if (destWeatherFromURL == null) {
                    mWeatherUtils.removeDestWeatherCardAndNotify();
                    delay = 5;
                } else {
                    CommonLogger.d(TAG, "destWeatherFromURL:" + destWeatherFromURL);
                    JSONObject destJson = new JSONObject(destWeatherFromURL);
                    // getJSONObject throws when data is missing; that exception and any from the
                    // two parsers below reach the outer catch, and the method returns 30. Failures
                    // in the city or alert parsing are caught locally instead, so the forecast is
                    // still used without an interval or alert.
                    JSONObject dataJson = destJson.getJSONObject("data");

                    if (dataJson != null) {
                        destForecastInfo = parseJsonForecast(dataJson);
                        currWeatherInfo = parseJsonTodayWeather(dataJson);
                        try {
                            destCityInfo = parseJsonCiy(dataJson);
                            weatherAlertInfo = parseJsonAlert(dataJson);
                        } catch (JSONException e) {
                            CommonLogger.e(TAG, "parseJsonAlert e: ", e);
                        }
                    }

                    //比较最新出行卡片的行程与发起请求的行程
                    NotificationCard latestCard = SceneCardController.getInstance().getLatestTravelCard(currTime);
                    String latestTravelNo = null;
                    if (latestCard != null) {
                        latestTravelNo = getTravelNo(latestCard);
                    }
                    CommonLogger.d(TAG, "latestTravelNo:" + latestTravelNo);

                    if (travelNo == null || !travelNo.equals(latestTravelNo)) {
                        CommonLogger.i(TAG, "latestTravelNo not equals latest weather trip, not showCard, requery in 5 mins");
                        delay = 5;
                    } else {
                        // The start-city check needs start coordinates. From 19:00 on the day
                        // before realStartTimeLong the start city's forecast is fetched and
                        // compared; a failure in that block is logged and the destination card
                        // still follows.
                        if (startCityLatitude != 0 && startCityLongitude != 0) {
                            long timeToStartCheck = getTimeToStartCheck(realStartTimeLong);

                            CommonLogger.d(TAG, "timeToStartCheck:" + timeToStartCheck + ", now:" + currTime);

                            if (timeToStartCheck < currTime) {
                                try {
                                    mHttpRetryTimes = 0;
                                    URL localUrl = getWeatherUrl(startCity, startCityLatitude, startCityLongitude);
                                    String localWeatherFromURL = getWeatherFromURL(localUrl);
                                    if (localWeatherFromURL != null) {
                                        CommonLogger.i(TAG, "localWeatherFromURL:" + localWeatherFromURL);
                                        JSONObject localJson = new JSONObject(localWeatherFromURL);
                                        JSONObject localDataJson = localJson.getJSONObject("data");
                                        if (localDataJson != null) {
                                            localForecastInfo = parseJsonForecast(localDataJson);
                                            if (localForecastInfo != null) {
                                                // This must run before showCard below, because
                                                // showCard moves instance forward three days and
                                                // getTempDiffLevel reads instance as today.
                                                checkTemperatureDifference(latestTrip, instance, destForecastInfo, localForecastInfo, isAlertOpen);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    CommonLogger.e(TAG, "get localWeather error:", e);
                                }
                            }
                        } else {
                            CommonLogger.i(TAG, "Do not check tempDiff, Latitude == " + startCityLatitude + " longitude == " + startCityLongitude);
                        }

                        try {
                            if (destCityInfo != null) {
                                queryIntervalStr = destCityInfo.queryInterval;
                            }

                            // The server's timeInterval becomes the return value. An empty or
                            // missing value keeps 30, and text that is not an integer, such as
                            // 30m, falls back to 30 through the catch.
                            if (queryIntervalStr != null && !queryIntervalStr.equals("")) {
                                delay = Integer.parseInt(queryIntervalStr);
                            }
                        } catch (Exception e) {
                            CommonLogger.e(TAG, "parseInt queryIntervalStr error:", e);
                            delay = 30;
                        }

                        //trip信息有效性检查
                        if (destCity == null) {
                            return delay;
                        }

                        String backAlert = null;
                        String alertInfo = null;
                        // An alert needs content to appear as the card's warning text, and type
                        // and level as well to become a notification. Without content the card
                        // gets empty warning text and any notification with id 1 is cancelled.
                        if (weatherAlertInfo != null && weatherAlertInfo.content != null) {
                            backAlert = weatherAlertInfo.content;
                            if (weatherAlertInfo.type != null && weatherAlertInfo.level != null) {
                                alertInfo = weatherAlertInfo.type + weatherAlertInfo.level;
                            }
                        } else {
                            backAlert = "";
                            NotificationHelper.cancel("WEATHER", 1);
                        }


                        // The card needs forecast, current weather, a start time and a number; the
                        // alert handling below runs even when no card could be built.
                        if (destForecastInfo != null && currWeatherInfo != null && startTimeLong != 0 && travelNo != null) {
                            showCard(destForecastInfo, backAlert, startCity, destCity, destSubLocality, currWeatherInfo, instance, startTimeLong, travelNo,latestTrip.ticketID);
                        }

                        //发送预警通知
                        if (alertInfo != null && weatherAlertInfo != null) {
                            // The locale key is language and country joined by an underscore, such
                            // as en_US; it selects which set of WeatherConfigUtil tables
                            // translates the alert type and level.
                            Locale current = Locale.getDefault();
                            String locale = current.getLanguage() + "_" + current.getCountry();
                            CommonLogger.d(TAG, "alertInfo:" + alertInfo);
                            CommonLogger.d(TAG, "locale:" + locale);
                            String tlType = null;
                            String tlTitle = null;
                            String tlLevel = null;
                            String notifyTitle = mContext.getString(R.string.weather_alert);  //默认预警标题为天气预警
                            String tlPriority = null;

                            try {
                                //获取预警等级的优先级
                                if (WeatherConfigUtil.mWeatherAlertLevelPriority.get(weatherAlertInfo.level) != null) {
                                    // The priority is looked up by the raw level; a missing entry
                                    // leaves it null, which later blocks the notification.
                                    tlPriority = WeatherConfigUtil.mWeatherAlertLevelPriority.get(weatherAlertInfo.level);
                                }

                                // Only the locales listed below have tables. Any other locale, or
                                // a type or level missing from its tables, leaves at least one of
                                // tlType, tlTitle and tlLevel null, so the method returns 5 and
                                // sends no alert; a null table throws NullPointerException and
                                // also returns 5.
                                if (locale.equals("zh_CN")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleCN.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelCN.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("zh_HK")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleHK.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelHK.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("zh_TW")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleTW.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelTW.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("bo_CN")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleZL.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelZL.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("ug_CN")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleUL.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelUL.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("en_US")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleEN.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelEN.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("ko_KR")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleKR.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelKR.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("ja_JP")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleJP.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelJP.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("ar_EG")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleEG.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelEG.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("lo_LA")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleLA.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelLA.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("ru_RU")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleRU.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelRU.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("km_KH")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleKH.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelKH.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("vi_VN")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleVI.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelVI.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("fil_PH")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleTL.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelTL.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("hi_IN")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleHI.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelHI.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("th_TH")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleTH.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelTH.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("ms_MY")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleMS.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelMS.get(weatherAlertInfo.level);
                                    }
                                } else if (locale.equals("in_ID")) {
                                    WeatherAlertTitle title = WeatherConfigUtil.mWeatherAlertTitleIN.get(weatherAlertInfo.type);
                                    if (title != null) {
                                        tlType = title.tlType;
                                        tlTitle = title.tlTitle;
                                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelIN.get(weatherAlertInfo.level);
                                    }
                                }
                            } catch (NullPointerException npe) {
                                CommonLogger.i(TAG, "weatherConfig not update yet, retry after 5 mins");
                                return 5;
                            }

                            //只有所有字段都不为空，才进行预警提示
                            if (tlType != null && tlTitle != null && tlLevel != null) {
                                if (weatherAlertInfo.content != null && tlTitle != null && weatherAlertInfo.publishTime != null) {
                                    Calendar currCalendar = Calendar.getInstance();
                                    // The publish time is the text cut from the publisher field by
                                    // getPublishTime; its age is measured against the device clock
                                    // from Calendar.getInstance.
                                    long currPublishTimeLong = mWeatherUtils.getTimeMillsByTimeString(weatherAlertInfo.publishTime);
                                    long localPublishTimeLong = currCalendar.getTimeInMillis();
                                    //预警发布至今的时长
                                    long distance = localPublishTimeLong - currPublishTimeLong;

                                    if (timeInterval > 0 && timeInterval < ONE_DAYS //出行时间距当前时间在1天内
                                            && tlPriority != null && Integer.parseInt(tlPriority) <= 3 //预警等级不超过3
                                            && distance > 0 && distance < HALF_DAY) {//预警发布时间未超过12小时
                                        CommonLogger.d(TAG, "满足24小时内行程，12小时内预警，等级要求");
                                        // Passing example: a trip starting in 6 h, priority 2 and
                                        // an alert published 3 h ago. A priority of 4, a trip 30 h
                                        // away or an alert published 13 h ago each stop before
                                        // this point, with no notification and no change to the
                                        // stored last alert.
                                        WeatherAlertInfo weatherAlertInfoSend = new WeatherAlertInfo(tlType, tlLevel, weatherAlertInfo.content, tlTitle, weatherAlertInfo.publishTime);
                                        boolean hasSendPush = false;

                                        // The last sent alert is remembered per destination in
                                        // preferences. For a new destination the alert is sent at
                                        // once; for the same destination the text must differ, and
                                        // then either the publish times are more than 12 h apart,
                                        // the type differs, or the priority number is smaller than
                                        // last time, for example last 3 and now 2. With the same
                                        // text nothing happens, so an alert is not repeated on
                                        // every query.
                                        String lastAlertAddress = mWeatherUtils.readWeatherSP("destLastAlertAddress", "");
                                        if (lastAlertAddress.equals(destCity)) {
                                            CommonLogger.d(TAG, "两次目的地一样");
                                            String lastAlert = mWeatherUtils.readWeatherSP("destLastAlert", "");
                                            String lastAlertType = mWeatherUtils.readWeatherSP("destLastAlertType", "");
                                            String lastAlertPri = mWeatherUtils.readWeatherSP("destLastAlertPri", "4");
                                            long lastAlertPublishTime = mWeatherUtils.readWeatherSP("destLastAlertPublishTime", 0L);
                                            long offsetAlertTime = currPublishTimeLong - lastAlertPublishTime;

                                            CommonLogger.d(TAG, "lastAlert:" + lastAlert + " lastAlertType:" + lastAlertType + " lastAlertPri:" + lastAlertPri + " lastAlertPublishTime:" + lastAlertPublishTime);
                                            CommonLogger.d(TAG, "currAlert:" + weatherAlertInfo.content + " currAlertType:" + weatherAlertInfo.type + "currAlertPri:" + tlPriority + " currPublishTimeLong:" + currPublishTimeLong);

                                            if (lastAlert != null && lastAlertType != null && lastAlertPri != null && !lastAlert.equals(weatherAlertInfo.content)) {
                                                if (offsetAlertTime > HALF_DAY) { //距离上次预警超过12小时
                                                    CommonLogger.d(TAG, "两次预警发布时间相差超过12小时");
                                                    if (sendNotification(1, destCity, weatherAlertInfoSend, notifyTitle)) {
                                                        hasSendPush = true;
                                                        CommonLogger.d(TAG, "两次预警不一样，发通知");
                                                    }

                                                } else { //距离上次预警小于12小时,判断预警类型
                                                    CommonLogger.d(TAG, "两次预警发布时间相差不超过12小时");
                                                    if (!lastAlertType.equals(weatherAlertInfo.type)) { //类型不同，发送通知
                                                        if (sendNotification(1, destCity, weatherAlertInfoSend, notifyTitle)) {
                                                            hasSendPush = true;
                                                            CommonLogger.d(TAG, "两次预警类型不一样，发通知");
                                                        }
                                                    } else //类型相同，等级提升，发送通知
                                                        if (lastAlertType.equals(weatherAlertInfo.type) && Integer.parseInt(lastAlertPri) > Integer.parseInt(tlPriority)) {
                                                        if (sendNotification(1, destCity, weatherAlertInfoSend, notifyTitle)) {
                                                            hasSendPush = true;
                                                            CommonLogger.d(TAG, "两次预警类型一样，等级升高，发通知");
                                                        }
                                                    } else { //类型相同，等级未升高，不发送通知，移除已有通知
                                                        // Same type without a priority rise: the previous
                                                        // notification is cancelled, nothing new is sent and
                                                        // the stored last alert is kept.
                                                        NotificationHelper.cancel("WEATHER", 1);
                                                    }
                                                }
                                            }
                                        } else {
                                            if (sendNotification(1, destCity, weatherAlertInfoSend, notifyTitle)) {
                                                CommonLogger.d(TAG, "两次目的地不一样，发通知， ThisAlertAddress:" + destCity + " lastAlertAddress:" + lastAlertAddress);
                                                hasSendPush = true;
                                            }
                                        }

                                        // Preferences change only after a send, so a suppressed
                                        // alert never becomes the reference for the next
                                        // comparison.
                                        if (hasSendPush) {
                                            mWeatherUtils.writeWeatherSP("destLastAlertAddress", destCity);
                                            mWeatherUtils.writeWeatherSP("destLastAlert", weatherAlertInfo.content);
                                            mWeatherUtils.writeWeatherSP("destLastAlertType", weatherAlertInfo.type);
                                            mWeatherUtils.writeWeatherSP("destLastAlertPri", tlPriority);
                                            mWeatherUtils.writeWeatherSP("destLastAlertPublishTime", currPublishTimeLong);
                                        }
                                    }
                                }
                            } else {
                                CommonLogger.i(TAG, "weatherConfig not update yet, retry after 5 mins");
                                return 5;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "showDestWeather error：", e);
        }

        return delay;
    }

    /**
     * Called once per analysis, from analyseDestWeather after the eve-of-departure time. It first
     * marks the check as done, which stops doProcessIntent from starting new analyses on unlock;
     * it then suppresses the reminder for a trip the user dismissed, and otherwise shows the card
     * plus, the first time for a trip and only with alerts on, a notification.
     */
    private void checkTemperatureDifference(TripInfoManager.Trip latestTrip, Calendar instance
            , HashMap<String, WeatherInfo> destForecastInfo, HashMap<String, WeatherInfo> localForecastInfo, boolean isAlertOpen) {
        //记录已检查过温差
        mWeatherUtils.writeWeatherSP("isCheckedTempdiff", true);

        //判断最新的行程信息是否与之前被删除的提醒信息一致，如果是一致的则直接返回
        String oldTravelNo = mWeatherUtils.readWeatherSP("tempDiffOfRemovedTravelno", "");
        long oldStartTime = mWeatherUtils.readWeatherSP("tempDiffOfRemovedStarttime", 0L);
        String oldStartCity = mWeatherUtils.readWeatherSP("tempDiffOfRemovedStartcity","");
        String oldArriveCity = mWeatherUtils.readWeatherSP("tempDiffOfRemovedArrivecity","");

        //判断最新的提醒信息和已经展示的是否一致
        String newTravelNo = mWeatherUtils.readWeatherSP("tempDiffOfLastTravelno", "");
        long newStartTime = mWeatherUtils.readWeatherSP("tempDiffOfLastStarttime", 0L);
        String newStartCity = mWeatherUtils.readWeatherSP("tempDiffOfLastStartcity","");
        String newArriveCity = mWeatherUtils.readWeatherSP("tempDiffOfLastArrivecity","");

        CommonLogger.d(TAG, "checkTempDiff() oldTravelNo: " + oldTravelNo + ", oldStartTime: " + oldStartTime + ", oldStartCity: " + oldStartCity
                + ", oldArriveCity: " + oldArriveCity + ", newTravelNo: "+newTravelNo + ", newStartTime: " + newStartTime + ", newStartCity: " + newStartCity + ", newArriveCity: " +newArriveCity);

        //如果之前删除过相同行程的温差卡片，则不再显示
        if (oldTravelNo.equals(latestTrip.travelNo) && (oldStartTime == latestTrip.startTimeLong)
                && oldStartCity.equals(latestTrip.startCity) && oldArriveCity.equals(latestTrip.arriveCity)) {
            // All four stored dismissal values must match the trip; a new start time or a change
            // of either city brings the reminder back.
            CommonLogger.d(TAG, "已删除的温差出行信息和最新的一致");
        } else {
            int showTempDiffLevel = getTempDiffLevel(instance, destForecastInfo, localForecastInfo);
            // When the rule is not met, both the notification and the card with id 2 are removed,
            // so a reminder shown earlier does not survive a forecast change.
            if (showTempDiffLevel == SHOW_NONE_TEMP_DIFF || showTempDiffLevel == SHOW_HIGHER_TEMP_DIFF) {
                CommonLogger.d(TAG, "不满足温差提醒条件");
                NotificationHelper.cancel("WEATHER", 2);
                SceneCardController.getInstance().removeCard("WEATHER", 2);
            } else {
                String showContent = "";
                if (showTempDiffLevel == SHOW_LOWER_TEMP_DIFF) {
                    showContent = mContext.getString(R.string.weather_temp_diff_lower_title, latestTrip.arriveCity);
                } else {
                    showContent = mContext.getString(R.string.weather_temp_diff_higher_title, latestTrip.arriveCity);
                }

                String notificationTitle = mContext.getString(R.string.weather_temp_reminder, latestTrip.arriveCity);
                String notificationContent = showContent;
                CommonLogger.d(TAG, "contentText:" + notificationContent);

                boolean onlyShowCard = false;

                // The last notified trip is stored under keys separate from the dismissed one.
                // When the trip equals it, the card is refreshed silently and the display report
                // in showTempDiffCard is skipped.
                if (newTravelNo.equals(latestTrip.travelNo) && (newStartTime == latestTrip.startTimeLong)
                        && newStartCity.equals(latestTrip.startCity) && newArriveCity.equals(latestTrip.arriveCity)) {
                    onlyShowCard = true;
                    CommonLogger.d(TAG, "上次显示温差出行信息和最新一致，只显示卡片，不发通知");
                } else {
                    //存储尝试显示的信息
                    if (isAlertOpen) {
                        // These keys are written only when alerts are enabled, so with alerts off
                        // every run finds no match, sends nothing and reports the card each time.
                        CommonLogger.d(TAG, "记录已通知温差卡片信息");
                        mWeatherUtils.writeWeatherSP("tempDiffOfLastTravelno", latestTrip.travelNo);
                        mWeatherUtils.writeWeatherSP("tempDiffOfLastStarttime", latestTrip.startTimeLong);
                        mWeatherUtils.writeWeatherSP("tempDiffOfLastStartcity", latestTrip.startCity);
                        mWeatherUtils.writeWeatherSP("tempDiffOfLastArrivecity", latestTrip.arriveCity);

                        //发送通知
                        sendTempInfoNotification(notificationTitle, notificationContent);
                    }
                }

                //显示卡片
                showTempDiffCard(latestTrip, showContent, onlyShowCard);
            }
        }
    }

    /**
     * Returns NONE when any of the five forecasts or minima is missing. The band comes from the
     * lower of the two cities' minima today, while each difference compares the start city's
     * minimum today with one destination day. Example: start city 15, destination today 8 and next
     * days 7, 6, 5 give differences 7, 8, 9, 10; the band value 8 falls in the above-0-to-10 band
     * whose limit is 8, so the result is LOWER.
     */
    private int getTempDiffLevel(Calendar instance, HashMap<String, WeatherInfo> destForecastInfo, HashMap<String, WeatherInfo> localForecastInfo) {
        //温差通知提醒目的地从当天起未来4天内存在不同温度段的满足如下条件的预报数据，结果数据均为未来 4天中出行地与目的地最低温度对比的差值中满足如下温度段的最大值。
        //3、未来4 天内，20℃~10℃，出行地与目的地最低温度对比的差值≥5℃（目的地 vs.出行地）
        //4、未来4 天内，10℃~0℃，出行地与目的地最低温度对比的差值≥8℃（目的地 vs.出行地）
        //5、未来4 天内，≤0℃，出行地与目的地最低温度对比的差值≥10℃（目的地 vs.出行地）
        //6、最低温度取【最低温】

        Calendar currCalendar = Calendar.getInstance();
        // A copy is stepped through the days so the caller's instance stays on today; showCard
        // reads that instance as today afterwards.
        currCalendar.setTimeInMillis(instance.getTimeInMillis());

        String todayDate = getDateString(currCalendar);
        currCalendar.add(Calendar.DAY_OF_YEAR, 1);
        String secondDate = getDateString(currCalendar);
        currCalendar.add(Calendar.DAY_OF_YEAR, 1);
        String thirdDate = getDateString(currCalendar);
        currCalendar.add(Calendar.DAY_OF_YEAR, 1);
        String fourthShowDate = getDateString(currCalendar);

        // todayWeatherInfo为出行地当天天气，其余为目的地天气
        WeatherInfo todayDestWeatherInfo = destForecastInfo.get(todayDate);
        WeatherInfo todayWeatherInfo = localForecastInfo.get(todayDate);
        WeatherInfo secondWeatherInfo = destForecastInfo.get(secondDate);
        WeatherInfo thirdWeatherInfo = destForecastInfo.get(thirdDate);
        WeatherInfo fourthWeatherInfo = destForecastInfo.get(fourthShowDate);

        if (todayDestWeatherInfo == null || todayWeatherInfo == null || secondWeatherInfo == null || thirdWeatherInfo == null || fourthWeatherInfo == null) {
            CommonLogger.i(TAG, "isTempDiff forecast info error, return!");
            return SHOW_NONE_TEMP_DIFF;
        }

        String todayDestMinTempStr = todayDestWeatherInfo.minTemp;
        String todayMinTempStr = todayWeatherInfo.minTemp;
        String secondMinTempStr = secondWeatherInfo.minTemp;
        String thirdMinTempStr = thirdWeatherInfo.minTemp;
        String fourthMinTempStr = fourthWeatherInfo.minTemp;
        if (todayDestMinTempStr == null || todayMinTempStr == null || secondMinTempStr == null || thirdMinTempStr == null || fourthMinTempStr == null) {
            return SHOW_NONE_TEMP_DIFF;
        }

        int rawTempDiffResult = SHOW_NONE_TEMP_DIFF;
        // Integer.parseInt throws on text that is not a whole number, such as a decimal; the
        // exception leaves this method and is caught around the start-city request in
        // analyseDestWeather, so no reminder changes.
        int todayMinTemp = Integer.parseInt(todayMinTempStr);
        int todayDestMinTemp = Integer.parseInt(todayDestMinTempStr);
        int secondMinTemp = Integer.parseInt(secondMinTempStr);
        int thirdMinTemp = Integer.parseInt(thirdMinTempStr);
        int fourthMinTemp = Integer.parseInt(fourthMinTempStr);

        int diffOfToday = Math.abs(todayMinTemp - todayDestMinTemp);
        int diffOfSecondDay = Math.abs(todayMinTemp - secondMinTemp);
        int diffOfThirdDay = Math.abs(todayMinTemp - thirdMinTemp);
        int diffOfFourthDay = Math.abs(todayMinTemp - fourthMinTemp);

        CommonLogger.d(TAG, "todayDestMinTemp: " + todayDestMinTemp + ", diffOfToday: " + diffOfToday + ", diffOfSecondDay: " + diffOfSecondDay
                + ", diffOfThirdDay: " + diffOfThirdDay + ", diffOfFourthDay: " + diffOfFourthDay);

        boolean todayIsHigher = todayMinTemp > todayDestMinTemp;
        if (todayIsHigher) {
            todayMinTemp = todayDestMinTemp;
        }

        boolean reachThreshold = false;
        // Band limits: above 20 gives no reminder, above 10 up to 20 needs 5, above 0 up to 10
        // needs 8, and 0 or below needs 10; one day meeting the limit is enough.
        if (todayMinTemp > 20) {
            reachThreshold = false;
        } else if (todayMinTemp > 10) {
            if (diffOfToday >= 5 || diffOfSecondDay >= 5 || diffOfThirdDay >= 5 || diffOfFourthDay >= 5) {
                reachThreshold = true;
            }
        } else if (todayMinTemp > 0) {
            if (diffOfToday >= 8 || diffOfSecondDay >= 8 || diffOfThirdDay >= 8 || diffOfFourthDay >= 8) {
                reachThreshold = true;
            }
        } else {
            if (diffOfToday >= 10 || diffOfSecondDay >= 10 || diffOfThirdDay >= 10 || diffOfFourthDay >= 10) {
                reachThreshold = true;
            }
        }

        if (reachThreshold) {
            // The direction comes from today alone: if the start city is no warmer than the
            // destination today, the result is HIGHER even when a later destination day is much
            // colder.
            rawTempDiffResult = todayIsHigher ? SHOW_LOWER_TEMP_DIFF : SHOW_HIGHER_TEMP_DIFF;
        }

        return rawTempDiffResult;
    }

    /**
     * Returns 19:00:00 in the device time zone on the calendar day lying 24 h before the start
     * time, or 0 when the start time is 0. A start at 08:00 or at 23:30 on day D both give 19:00
     * on day D-1. The milliseconds carry over from the shifted start time, because this form of
     * Calendar.set leaves that field as it was.
     */
    private long getTimeToStartCheck(long startTimeLong) {
        //取出发前一天19点的时间与当前时间比较
        long result = 0;
        Calendar todayCalendar = Calendar.getInstance();

        if (startTimeLong != 0) {
            CommonLogger.d(TAG, "startTime - ONE_DAYS " + (startTimeLong - ONE_DAYS));
            todayCalendar.setTimeInMillis(startTimeLong - ONE_DAYS);
            int year = todayCalendar.get(Calendar.YEAR);
            int month = todayCalendar.get(Calendar.MONTH); //Calendar.MONTH取值范围为0~11
            int day = todayCalendar.get(Calendar.DATE);

            CommonLogger.d(TAG, "year: " + year + ", month: " + month + ", day: " + day);
            if (year != 0 && day != 0) {
                todayCalendar.set(year, month, day, 19, 0, 0);
                result = todayCalendar.getTimeInMillis();
            }
        }

        return result;
    }

    /**
     * Needs a non-empty trip number and a start time. The TravelTicket attached to the card is
     * built from the trip fields, not read from the database, and if getWeatherCardTitle returns
     * null no card is added.
     */
    private void showTempDiffCard(TripInfoManager.Trip latestTrip, String contentText, boolean onlyShowCard) {
        if (latestTrip == null || latestTrip.travelNo == null || latestTrip.travelNo.equals("") || latestTrip.startTimeLong == 0) {
            return;
        }

        DestTempDiffCardInfo card = new DestTempDiffCardInfo();
        card.contentText = contentText;
        card.travelNo = latestTrip.travelNo;
        card.startTimeLong = latestTrip.startTimeLong;
        card.startCity = latestTrip.startCity;
        card.arriveCity = latestTrip.arriveCity;

        String type = mWeatherUtils.getWeatherCardTitle();
        TravelTicket ticket = new TravelTicket();
        ticket.ticketId = latestTrip.ticketID;
        ticket.startTime = latestTrip.startTimeLong;
        ticket.tripNumber = latestTrip.travelNo;
        ticket.startCity = latestTrip.startCity;
        ticket.endCity = latestTrip.arriveCity;
        if (type != null) {
            int iconResID = mWeatherUtils.getWeatherCardImageResId();
            NotificationCard tmpNc = new com.vivo.assistant.controller.notification.NotificationCardBuilder()
                    .setCategory("WEATHER")
                    .setId(2)
                    .setCardCode("tmp")
                    .setIcon(iconResID)
                    .setType(type)
                    .setData(ticket)
                    .setCardInfo(card)
                    .build();
            CommonLogger.d(TAG, "显示到温差提醒卡片页");
            SceneCardController.getInstance().addCard(2, tmpNc);

            // The display report is skipped on silent refreshes of an already notified trip.
            if (!onlyShowCard) {
                mWeatherUtils.weatherCardDataRoport("tmp");//天气卡片展示上报
            }
        }
    }

    /**
     * Posts under WEATHER with id 2, the same id as the reminder card, so the listener's cancel
     * for id 2 and the cancel in checkTemperatureDifference both clear it.
     */
    private void sendTempInfoNotification(String notificationTitle, String notificationContent) {
        NotificationHelper.postNotification("WEATHER",
                2, NotificationBuilder.create(mContext, notificationTitle, notificationContent),
                "tmp", "tmp");
    }



    /**
     * Uses the default locale and time zone with a new formatter on each call. showCard uses it
     * only for the displayed month and day, while getTempDiffLevel uses it for forecast keys.
     */
    private String getDateString(Calendar instance) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sdf.format(instance.getTime());
        return dateString;
    }

    /**
     * Formats in the zone from NotifyTimeUtils; showCard looks up forecast days with these
     * strings, so near midnight the day looked up and the day displayed can differ when this zone
     * and the default zone disagree.
     */
    private String getDateStringCN(long currTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        sdf.setTimeZone(NotifyTimeUtils.getTimeZone());
        return sdf.format(currTime);
    }

    /**
     * Returns the whole response body, or null when url is null or every attempt fails. Each
     * failure increments the shared counter and calls this method again; from a counter of 0,
     * attempts 1 to 4 are made and the fourth failure returns null. A failed attempt's connection
     * is disconnected in finally only after the nested attempts return.
     */
    private String getWeatherFromURL(URL url) {
        if (url == null) {
            return null;
        }

        HttpURLConnection httpUrlConnection = null;
        String response;
        try {
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setRequestMethod("GET");
            httpUrlConnection.setConnectTimeout(TIME_OUT);
            httpUrlConnection.setReadTimeout(TIME_OUT);
            // For an HTTP error status getInputStream throws, so that reply counts as a failed
            // attempt and is retried.
            response = inputStreamToString(httpUrlConnection);
        } catch (Exception e) {
            mHttpRetryTimes++;
            CommonLogger.e(TAG, "getWeatherFromURL error: ", e);
            CommonLogger.e(TAG, "getWeatherFromURL retry times = " + mHttpRetryTimes);
            if (mHttpRetryTimes <= HTTP_RETRY_TIMES_MAX) {
                return getWeatherFromURL(url);
            } else {
                CommonLogger.e(TAG, "getWeatherFromURL timeout times max, retry in 5 min.");
                return null;
            }
        } finally {
            if (httpUrlConnection != null) {
                try {
                    httpUrlConnection.disconnect();
                } catch (Exception e) {
                    CommonLogger.e(TAG, "httpUrlConnection disconnect error: ", e);
                }
            }
        }

        CommonLogger.d("network-check", "send  request =" + DestWeatherService.class.getName());
        return response;
    }

    /**
     * Returns null when either coordinate is exactly 0, which callers treat like a failed request.
     * A latitude of 180 or longitude of 360 is sent as an empty value; other values are appended
     * in Double.toString form, so 31.2 and 121.5 give lat=31.2&lon=121.5. A non-empty city is
     * URL-encoded as UTF-8, and if encoding fails the request goes out without it.
     */
    private URL getWeatherUrl(String city, double lat, double lon) {
        if (lat == 0 || lon == 0) {
            return null;
        }

        String weatherUrl = WEATHER_LOCATE_URL_NORMAL + "lat=" + (lat == 180 ? "" : lat)
                + "&lon=" + (lon == 360 ? "" : lon)
                + "&cfrom=1";
        try {
            if (!TextUtils.isEmpty(city)) {
                weatherUrl += "&city=" + URLEncoder.encode(city, "UTF-8");
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "getWeatherUrl encode error:", e);
        }

        URL url = null;
        try {
            // If getSecurityUrl or URL construction throws, null is returned, and
            // getWeatherFromURL then returns null at once without using the retry budget.
            String securityUrl = mWeatherUtils.getSecurityUrl(weatherUrl);
            url = new URL(securityUrl);
        } catch (Exception e) {
            CommonLogger.e(TAG, "getWeatherUrl error:", e);
        }

        return url;
    }

    /**
     * Reads the body as UTF-8 and joins lines with no separator, so line breaks in the JSON are
     * dropped, which the JSON parser accepts. Exceptions while reading propagate to
     * getWeatherFromURL and count as a failed attempt; only errors on close are logged here.
     */
    public String inputStreamToString(HttpURLConnection httpUrlConnection) throws Exception {
        InputStream in = null;
        BufferedReader bufr = null;
        try {
            in = httpUrlConnection.getInputStream();
            bufr = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = bufr.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } finally {
            if (bufr != null) {
                try {
                    bufr.close();
                } catch (Exception e) {
                    CommonLogger.e(TAG, "inputStreamToString error:", e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    CommonLogger.e(TAG, "inputStreamToString error:", e);
                }
            }
        }
    }

    /*
     * 解析Json数据
     */
    public HashMap<String, WeatherInfo> parseJsonForecast(JSONObject jsonObj) throws JSONException {
            // Maps each daily entry by its date text, so lookups succeed only with keys in the
            // same form as getDateString and getDateStringCN produce. A missing field throws
            // JSONException, a repeated date keeps the later entry, and currTemp is empty because
            // daily entries carry none.
            HashMap<String, WeatherInfo> forecastInfo = new HashMap<String, WeatherInfo>();

            if (jsonObj == null) {
                return forecastInfo;
            }

            // getJSONArray throws when daily is absent, so an empty map comes back only for a null
            // object or an empty array.
            JSONArray jsonArr = jsonObj.getJSONArray("daily");
            if (jsonArr != null && jsonArr.length() > 0) {
                for (int i = 0; i < jsonArr.length(); i ++) {
                    JSONObject json = (JSONObject) jsonArr.opt(i);

                    String date = json.getString("date");
                    String week = json.getString("week");
                    String lowTemp = json.getString("minTemp");
                    String highTemp = json.getString("maxTemp");
                    String currTemp = "";
                    String condition = json.getString("conditionDay");
                    String icon = json.getString("icon");

                    WeatherInfo weatherInfo = new WeatherInfo(week, lowTemp, highTemp, currTemp, condition, icon);
                    forecastInfo.put(date, weatherInfo);
                }
            }

            return forecastInfo;
    }

    /**
     * Only the first alert is read. The result is null unless all four fields exist and the
     * publisher text contains a match for getPublishTime's pattern; the fourth constructor
     * argument is empty here, while analyseDestWeather later builds a new WeatherAlertInfo with
     * the translated title in that place.
     */
    private WeatherAlertInfo parseJsonAlert(JSONObject jsonObj) throws JSONException {
        WeatherAlertInfo weatherAlertInfo = null;

        if (jsonObj == null) {
            return null;
        }
        JSONArray alertArray = jsonObj.getJSONArray("alert");
        String type = null;
        String level = null;
        String content = null;
        String publishTime = null;
        String publish = null;

        if (alertArray != null && alertArray.length() > 0 ) {
            if (alertArray.getJSONObject(0) != null) {
                JSONObject json = alertArray.getJSONObject(0);

                type = json.getString("alertType");
                level = json.getString("alertLevel");
                content = json.getString("alertText");
                publish = json.getString("publisher");
            }
        }


        if (type != null && level != null && content != null && publish != null) {
            publishTime = getPublishTime(publish);
            if (publishTime != null) {
                weatherAlertInfo = new WeatherAlertInfo(type, level, content, "", publishTime);
            }
        }

        return weatherAlertInfo;
    }

    /**
     * Reads city and timeInterval from location; the interval text becomes analyseDestWeather's
     * next delay. A missing location object or field throws, which analyseDestWeather catches
     * locally before keeping its default of 30.
     */
    private DestCityInfo parseJsonCiy(JSONObject jsonObj) throws JSONException {
        DestCityInfo info = null;

        if (jsonObj == null) {
            return null;
        }
        JSONObject json = jsonObj.getJSONObject("location");
        String city = null;
        String queryInterval = null;
        if (json != null) {
            city = json.getString("city");
            queryInterval = json.getString("timeInterval");
        }

        if (city != null && queryInterval != null) {
            info = new DestCityInfo("", city, queryInterval);
        }

        return info;
    }

    /**
     * Builds the current weather from three places: temperature, condition and icon from current,
     * sunrise and sunset from the first daily entry, and timezone from location. It returns null
     * unless all are present and both times parse to non-zero values, and analyseDestWeather then
     * shows no card.
     */
    private CurrWeatherInfo parseJsonTodayWeather(JSONObject jsonObj) throws JSONException {
        CurrWeatherInfo info = null;

        if (jsonObj == null) {
            return null;
        }

        JSONObject currentJson = jsonObj.getJSONObject("current");
        String currTemp = null;
        String condition = null;
        String currIcon = null;
        if (currentJson != null) {
            currTemp = currentJson.getString("temp");
            condition = currentJson.getString("condition");
            currIcon = currentJson.getString("icon");
        }

        long sunRise = 0;
        long sunSet = 0;

        JSONArray dailyArray = jsonObj.getJSONArray("daily");
        String riseTimeString = null;
        String setTimeString = null;
        if (dailyArray != null && dailyArray.length() > 0 ) {
            JSONObject json = (JSONObject) dailyArray.opt(0);
            if (json != null) {
                riseTimeString = json.getString("sunRise");
                setTimeString = json.getString("sunSet");
                if (riseTimeString != null && setTimeString != null) {
                    sunRise = mWeatherUtils.getTimeMillsByTimeString(riseTimeString);
                    sunSet = mWeatherUtils.getTimeMillsByTimeString(setTimeString);
                }
            }
        }

        JSONObject locationJson = jsonObj.getJSONObject("location");
        String timeZone = null;
        if (locationJson != null) {
            timeZone = locationJson.getString("timezone");
        }

        if (currTemp != null && condition != null && currIcon != null && timeZone != null && sunRise != 0 && sunSet != 0) {
            info = new CurrWeatherInfo(sunRise, sunSet, timeZone, currTemp, condition, currIcon);
        }

        return info;
    }

    /**
     * Posts the alert under WEATHER with the given id, titled with the destination plus the
     * alert's notifyTitle, and with type, level and the generic alert title as text. Returns false
     * without posting when a field is null, and the caller then stores nothing.
     */
    private boolean sendNotification(int cardId, String destCity, WeatherAlertInfo weatherAlertInfo, String notifyTitle) {
        if (weatherAlertInfo != null && destCity != null && weatherAlertInfo.notifyTitle != null && weatherAlertInfo.type != null && weatherAlertInfo.level != null) {
            String alertTitle = destCity + weatherAlertInfo.notifyTitle;
            String alertContent = weatherAlertInfo.type + weatherAlertInfo.level + notifyTitle;

            NotificationHelper.postNotification("WEATHER",
                    cardId, NotificationBuilder.create(mContext, alertTitle, alertContent),
                    "des_wth", "des_wth");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the destination card with id 1 from today's summary, three forecast days, the alert
     * text and a TravelTicket for the trip, then adds it to the card controller. It moves instance
     * three days ahead as a side effect. Any parse or index error ends in the catch, and when that
     * happens before addCard no card is shown.
     */
    private void showCard(HashMap<String, WeatherInfo> destForecastInfo, String backAlert, String startCity, String destCity, String destSubLocality, CurrWeatherInfo currWeatherInfo, Calendar instance, long startTimeLong, String travelNo,int ticketId) {
        try {
            if (destForecastInfo != null && destCity != null && currWeatherInfo != null && instance != null && startTimeLong != 0 && travelNo != null) {
                long currTime = instance.getTimeInMillis();
                String timeZone = currWeatherInfo.timeZone;
                // infoTime comes from getTimeZoneTime with the destination timezone and is
                // compared below with the parsed sunrise and sunset to choose the day or night
                // icon.
                long infoTime = mWeatherUtils.getTimeZoneTime(currTime, timeZone);
                String todayDate = getDateString(instance);
                String todayDateCN = getDateStringCN(currTime);
                String todayShowDate = null;

                // Splitting yyyy-MM-dd gives year, month and day, so indexes 1 and 2 are the
                // zero-padded month and day; the later days are shown as MM/dd.
                String[] mIndex = todayDate.split("-");
                String todayMonth = mIndex[1];
                String todayDay = mIndex[2];
                instance.get(Calendar.HOUR_OF_DAY);
                todayShowDate = mContext.getString(R.string.weather_today) +
                        " " + todayMonth + mContext.getString(R.string.weather_month) +
                        todayDay + mContext.getString(R.string.weather_day);
                CommonLogger.d(TAG, "currTime: " + currTime + " todayDate: " + todayDate);
                CommonLogger.d(TAG, "todayShowDate: " + todayShowDate);

                instance.add(Calendar.DAY_OF_YEAR, 1);
                String secondDate = getDateString(instance);
                String secondDateCN = getDateStringCN(instance.getTimeInMillis());
                mIndex = secondDate.split("-");
                String secondMonth = mIndex[1];
                String secondDay = mIndex[2];
                String secondShowDate = secondMonth + "/" + secondDay;
                CommonLogger.d(TAG, "secondShowDate: " + secondShowDate);

                instance.add(Calendar.DAY_OF_YEAR, 1);
                String thirdDate = getDateString(instance);
                String thirdDateCN = getDateStringCN(instance.getTimeInMillis());
                mIndex = thirdDate.split("-");
                String thirdMonth = mIndex[1];
                String thirdDay = mIndex[2];
                String thirdShowDate = thirdMonth + "/" + thirdDay;
                CommonLogger.d(TAG, "thirdShowDate: " + thirdShowDate);

                instance.add(Calendar.DAY_OF_YEAR, 1);
                String fourthDate = getDateString(instance);
                String fourthDateCN = getDateStringCN(instance.getTimeInMillis());
                mIndex = fourthDate.split("-");
                String fourthMonth = mIndex[1];
                String fourthDay = mIndex[2];
                String fourthShowDate = fourthMonth + "/" + fourthDay;
                CommonLogger.d(TAG, "fourthShowDate: " + fourthShowDate);

                // Lookups use the dates in the NotifyTimeUtils zone; if the forecast lacks any of
                // the four days the method returns without a card.
                WeatherInfo todayInfo = destForecastInfo.get(todayDateCN);
                WeatherInfo secondInfo = destForecastInfo.get(secondDateCN);
                WeatherInfo thirdInfo = destForecastInfo.get(thirdDateCN);
                WeatherInfo fourthInfo = destForecastInfo.get(fourthDateCN);

                if (todayInfo == null || secondInfo == null || thirdInfo == null || fourthInfo == null) {
                    return;
                }

                DestWeatherCardInfo.FutureWeatherItemInfo secondDayForecast = new DestWeatherCardInfo.FutureWeatherItemInfo();
                secondDayForecast.week = secondInfo.week;
                secondDayForecast.date = secondShowDate;
                int dayIcon = 0;
                // Icon codes index the dayBigIcon and nightBigIcon tables, and an empty code means 0. A
                // non-number or an index outside the table throws into the catch, and no card is
                // shown.
                if (secondInfo.icon != null && !secondInfo.icon.equals("")) {
                    dayIcon = Integer.parseInt(secondInfo.icon);
                }
                secondDayForecast.icon = dayBigIcon[dayIcon];
                secondDayForecast.maxTemperature = secondInfo.maxTemp;
                secondDayForecast.minTemperature = secondInfo.minTemp;

                DestWeatherCardInfo.FutureWeatherItemInfo thirdDayForecast = new DestWeatherCardInfo.FutureWeatherItemInfo();
                thirdDayForecast.week = thirdInfo.week;
                thirdDayForecast.date = thirdShowDate;
                dayIcon = 0;
                if (thirdInfo.icon != null && !thirdInfo.icon.equals("")) {
                    dayIcon = Integer.parseInt(thirdInfo.icon);
                }
                thirdDayForecast.icon = dayBigIcon[dayIcon];
                thirdDayForecast.maxTemperature = thirdInfo.maxTemp;
                thirdDayForecast.minTemperature = thirdInfo.minTemp;

                DestWeatherCardInfo.FutureWeatherItemInfo fourthDayForecast = new DestWeatherCardInfo.FutureWeatherItemInfo();
                fourthDayForecast.week = fourthInfo.week;
                fourthDayForecast.date = fourthShowDate;
                dayIcon = 0;
                if (fourthInfo.icon != null && !fourthInfo.icon.equals("")) {
                    dayIcon = Integer.parseInt(fourthInfo.icon);
                }
                fourthDayForecast.icon = dayBigIcon[dayIcon];
                fourthDayForecast.maxTemperature = fourthInfo.maxTemp;
                fourthDayForecast.minTemperature = fourthInfo.minTemp;

                DestWeatherCardInfo atCardInfo = new DestWeatherCardInfo();
                atCardInfo.travelNo = travelNo;
                atCardInfo.startTimeLong = startTimeLong;

                atCardInfo.mDestWeatherSmallCardInfo = new DestWeatherCardInfo.DestWeatherSmallCardInfo();
                // An empty current icon code leaves the small card's icon unset.
                if (currWeatherInfo.icon != null && !currWeatherInfo.icon.equals("")) {
                    int iconID = Integer.parseInt(currWeatherInfo.icon);
                    if (infoTime >= currWeatherInfo.sunRise && infoTime <= currWeatherInfo.sunSet) {
                        atCardInfo.mDestWeatherSmallCardInfo.icon = dayBigIcon[iconID];
                    } else {
                        atCardInfo.mDestWeatherSmallCardInfo.icon = nightBigIcon[iconID];
                    }
                }
                atCardInfo.mDestWeatherSmallCardInfo.date = todayShowDate;
                // The place reads as the destination city, followed by a space and the
                // sub-locality when one is known.
                String showPlace = destSubLocality;
                if (TextUtils.isEmpty(destSubLocality)) {
                    showPlace = destCity;
                } else {
                    showPlace = destCity+" "+destSubLocality;
                }
                atCardInfo.mDestWeatherSmallCardInfo.place = showPlace;
                atCardInfo.mDestWeatherSmallCardInfo.weatherState = currWeatherInfo.condition;
                // The range is written as min~max℃ from today's forecast, while temperature holds
                // the current reading.
                atCardInfo.mDestWeatherSmallCardInfo.temperatureRange = todayInfo.minTemp + "~" + todayInfo.maxTemp + "℃";
                atCardInfo.mDestWeatherSmallCardInfo.temperature = currWeatherInfo.currTemp;
                atCardInfo.addFutureWeatherItemInfo(secondDayForecast);
                atCardInfo.addFutureWeatherItemInfo(thirdDayForecast);
                atCardInfo.addFutureWeatherItemInfo(fourthDayForecast);
                atCardInfo.mDestWeatherWarnings = backAlert;

                TravelTicket ticket = new TravelTicket();
                ticket.ticketId = ticketId;
                ticket.startTime = startTimeLong;
                ticket.tripNumber = travelNo;
                ticket.startCity = startCity;
                ticket.endCity = destCity;

                String type = mWeatherUtils.getWeatherCardTitle();
                if (type != null) {
                    int iconResID = mWeatherUtils.getWeatherCardImageResId();
                    NotificationCard nc = new com.vivo.assistant.controller.notification.NotificationCardBuilder()
                            .setCategory("WEATHER")
                            .setId(1)
                            .setCardCode("des_wth")
                            .setIcon(iconResID)
                            .setType(type)
                            .setData(ticket)
                            .setCardInfo(atCardInfo)
                            .build();
                    CommonLogger.i(TAG, "显示到智能卡片页");
                    SceneCardController.getInstance().addCard(1, nc);

                    //如果缓存中的起始地址、目的地址、行程号、出发时间和当前要展示的卡片不一致，则上报该卡片曝光数据
                    String lastTravelNo = mWeatherUtils.readWeatherSP("destWeatherLastTravelno", "");
                    long lastStartTime = mWeatherUtils.readWeatherSP("destWeatherLastStarttime", 0L);
                    String lastStartCity = mWeatherUtils.readWeatherSP("destWeatherLastStartcity", "");
                    String lastArriveCity = mWeatherUtils.readWeatherSP("destWeatherLastArrivecity", "");
                    boolean shouldCardReport = false;

                    // The display report is sent when trip number, start time, start city or
                    // destination differs from the last reported card; the four keys are then
                    // updated, so refreshing the same trip's card is not reported again.
                    if (!travelNo.equals(lastTravelNo) || startTimeLong != lastStartTime) {
                            shouldCardReport = true;
                    } else if (!startCity.equals(lastStartCity)) {
                        shouldCardReport = true;
                    } else if (!destCity.equals(lastArriveCity)) {
                        shouldCardReport = true;
                    }

                    if (shouldCardReport) {
                        mWeatherUtils.weatherCardDataRoport("des_wth");//天气卡片展示上报
                        mWeatherUtils.writeWeatherSP("destWeatherLastTravelno", travelNo);
                        mWeatherUtils.writeWeatherSP("destWeatherLastStarttime", startTimeLong);
                        mWeatherUtils.writeWeatherSP("destWeatherLastStartcity", startCity);
                        mWeatherUtils.writeWeatherSP("destWeatherLastArrivecity", destCity);
                    }
                }
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "showCard error:", e);
        }
    }

    /*
     * 获得通告发布时间
     */
    private String getPublishTime(String publish) {
        // The pattern comes from a string resource and is compiled on each call. The first match
        // anywhere in the publisher text is returned, or null when nothing matches, the text is
        // empty or compiling throws.
        String  result = null;
        try {
            if (publish != null) {
                CommonLogger.d(TAG, "getPublishTime publish:" + publish);
                Pattern pattern = Pattern.compile(mContext.getString(R.string.destweather_rules));
                if (!publish.equals("")) {
                    Matcher matcher = pattern.matcher(publish);
                    if (matcher.find()) {
                        result = matcher.group();
                        CommonLogger.d(TAG, "publishTime:" + result);
                    }
                }
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "getPublishTime error:", e);
        }

        return result;
    }

    /**
     * 注册监听
     */
    private void registerListener() {
        SceneCardController.getInstance().registerListener(mAINotificationListener);
    }

    /**
     * 获取出行卡片对应的行程编号
     */
    final String getTravelNo(NotificationCard card) {
        // Prefers the card's TravelTicket. Otherwise the first space-separated token of the
        // description is taken and every character in the given Unicode range is stripped from it,
        // so a token of such characters followed by G123 yields G123. A null description throws
        // out of this method, because the split happens before the try.
        String travelNo = null;
        TravelTicket travelTicket = card.getTravelTicket();
        CommonLogger.d(TAG, "travelTicket != null:" + (travelTicket != null));
        if (travelTicket != null) {
            travelNo = travelTicket.tripNumber;
        } else {
            String desc = card.getDescription();
            String[] data = desc.split(" ");
            if (data != null) {
                try {
                    if (data.length > 0 && !TextUtils.isEmpty(data[0])) {
                        String filed = data[0];
                        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                        Matcher matcher = pattern.matcher(filed);
                        travelNo = matcher.replaceAll("");
                    }
                } catch (Exception e) {
                    CommonLogger.e(TAG, "getTravelNo error:", e);
                }
            }
            CommonLogger.d(TAG, "travelNo:" + travelNo);
        }

        return travelNo;
    }

    /**
     * Looks up the travel card for the captured time and analyses as soon as one exists. Otherwise
     * it re-posts itself every 3 s up to four times; after the fifth miss, about 12 s in, it
     * analyses with no card and analyseTripInfo handles the missing card.
     */
    final void tryAnalyseTripInfo(final Calendar instance, final boolean isInit) {
        CommonLogger.d(TAG, "tryAnalyseTripInfo");

        NotificationCard oldestCard = SceneCardController.getInstance().getLatestTravelCard(instance.getTimeInMillis());
        if (oldestCard != null) {
            analyseTripInfo(instance, isInit, oldestCard);
        } else {
            if (mGetLatestTravelCardTimes < GET_LATEST_TRAVEL_CARD_TIMES_MAX) {
                mGetLatestTravelCardTimes ++;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryAnalyseTripInfo(instance, isInit);
                    }
                }, 3*1000);
            } else {
                analyseTripInfo(instance, isInit, null);
            }
        }
    }

    /**
     * Looks up the ticket by row id; null when there is no row or on any error, and the caller
     * then falls back to the card's start time.
     */
    private TravelTicket getTicketById(int id) {
        TravelTicket ticket = null;

        try {
            ticket = TravelTicketDao.queryTicket("_id = " + id);
        } catch (Exception e) {
            CommonLogger.e(TAG , "getTicketById error occur!");
        }

        return ticket;
    }

    /**
     * One-shot worker for a single trip: it decides from a cached city or a new location result
     * whether the user is already at the destination, then runs analyseDestWeather and sets the
     * next wake-up. mIsTerminate is set on each way out of run and the location callbacks, except
     * while a location request is pending.
     */
    private class QueryDestWeatherThread extends Thread implements LocationCallback {
        /**
         * A cached city younger than 10 min, measured against the analysis calendar, is reused
         * instead of locating again.
         */
        private static final long LOCATE_TIME_INTERVAL = 600000; //10min
        private static final int LOCATE_MAX_RETRY_TIME = 3;
        /**
         * Preference keys for the last located city and the calendar time of that location, shared
         * by every query thread.
         */
        private static final String SP_KEY_LOCATION = "destWeather_local_city";
        private static final String SP_KEY_LOCATE_TIME = "destWeather_locate_time";
        private static final String LOG_TAG = "QueryDestWeatherThread";
        private TripInfoManager.Trip mLatestTrip;
        private Calendar mCalendar;
        private long mTimeInterval;

        /**
         * mLocateFailTimes counts failed location attempts and resets on success. mCancel is set
         * through cancel() from analyseTripInfo, and mIsTerminate is read there through
         * isTerminate().
         */
        private int mLocateFailTimes;
        private boolean mCancel;
        private boolean mIsTerminate;

        public QueryDestWeatherThread(TripInfoManager.Trip trip, Calendar calendar, long timeInterval) {
            super(LOG_TAG);
            this.mLatestTrip = trip;
            this.mCalendar = calendar;
            this.mTimeInterval = timeInterval;
        }

        public TripInfoManager.Trip getLastQueryTrip() {
            return mLatestTrip;
        }

        public boolean isTerminate() {
            return mIsTerminate;
        }

        public void cancel() {
            mCancel = true;
        }

        @Override
        public void run() {
            super.run();
            if (mCancel || mLatestTrip == null) {
                mIsTerminate = true;
                return;
            }

            String localCity = mWeatherUtils.readWeatherSP(SP_KEY_LOCATION, "");
            long lastTimeLocate = mWeatherUtils.readWeatherSP(SP_KEY_LOCATE_TIME, 0L);
            logd("localCity = " + localCity + ", lastTimeLocate = " + lastTimeLocate);

            if (mWeatherUtils.isNullString(localCity)) {
                startLocating();
            } else {
                // The cache age is the analysis time minus the stored location time; both come
                // from analysis calendars that include getTimeOffset.
                long timeInterval = mCalendar.getTimeInMillis() - lastTimeLocate;
                if (timeInterval >= LOCATE_TIME_INTERVAL) {
                    startLocating();
                } else {
                    if (!checkIfNeedQueryDestWeather(localCity)) {
                        //目的地包含当前城市名，不需查询目的地天气
                        mIsTerminate = true;
                        return;
                    }

                    if (mCancel) {
                        mIsTerminate = true;
                        return;
                    }

                    // Runs the whole weather query synchronously on this thread, then marks it
                    // finished.
                    queryDestWeather();
                    mIsTerminate = true;
                }
            }
        }

        /**
         * Starts an asynchronous location request; the outcome arrives in onLocSuccess or
         * onLocFail, so run can return before any query is made.
         */
        private void startLocating() {
            if (mCancel) {
                mIsTerminate = true;
                return;
            }

            LocationHelper helper = new LocationHelper(this);
            helper.startLocation();
        }

        /**
         * A successful location resets the failure count and hands over to maybeQueryDestWeather;
         * the thread counts as finished once that returns.
         */
        @Override
        public void onLocSuccess(Location location) {
            logd("onLocateSuccess.");
            if (mCancel) {
                mIsTerminate = true;
                return;
            }

            mLocateFailTimes = 0;
            maybeQueryDestWeather(location);
            mIsTerminate = true;
        }

        @Override
        public void onLocFail(int errorCode) {
            logd("onLocateFail. fail times = " + (mLocateFailTimes + 1));
            if (mCancel) {
                mIsTerminate = true;
                return;
            }

            mLocateFailTimes ++;
            // Three failures in a row end this attempt with a wake-up of 5; after the first two a
            // new location request starts from inside the callback.
            if (mLocateFailTimes >= LOCATE_MAX_RETRY_TIME) {
                logd("Locate failure, wait for 5 min to get destWeather");
                WeatherAlarmManager.getInstance().setAlarmToReadSP(5);
                mIsTerminate = true;
            } else {
                //重新定位
                startLocating();
            }
        }

        /**
         * A location that cannot be turned into a city sets a wake-up of 1 and queries nothing.
         * Otherwise the city, with the city-suffix resource text removed, and the location time
         * are stored first, so a cancelled or skipped query still refreshes the cache.
         */
        private void maybeQueryDestWeather(Location location) {
            LocationInfo locationInfo = getLocationInfo(location);
            if (locationInfo == null) {
                logd("maybeQueryDestWeather locationInfo is null, retry in 1 min");
                WeatherAlarmManager.getInstance().setAlarmToReadSP(1);
            } else {
                String localCity = locationInfo.city;
                if (locationInfo.city.contains(mContext.getString(R.string.weather_city))) {
                    localCity = locationInfo.city.replace(mContext.getString(R.string.weather_city), "");
                }
                mWeatherUtils.writeWeatherSP(SP_KEY_LOCATION, localCity);
                mWeatherUtils.writeWeatherSP(SP_KEY_LOCATE_TIME, mCalendar.getTimeInMillis());

                if (!checkIfNeedQueryDestWeather(localCity)) {
                    return;
                }

                if (mCancel) {
                    return;
                }

                queryDestWeather();
            }
        }

        /**
         * Substring match: a destination text that contains the local city, such as the city name
         * plus a district, counts as already being there. The card is removed, the trip record
         * kept and the next check set 30 later.
         */
        private boolean checkIfNeedQueryDestWeather(String localCity) {
            if (mLatestTrip.arriveCity != null && mLatestTrip.arriveCity.contains(localCity)) {
                //目的地包含当前城市名，移除已有提醒
                mWeatherUtils.removeDestWeatherCardAndNotify();
                WeatherAlarmManager.getInstance().setAlarmToReadSP(30);
                CommonLogger.d(TAG, "目的地包括当前城市名，删除目的地卡片，不删除记录");
                return false;
            }
            return true;
        }

        /**
         * The delay returned by analyseDestWeather becomes the next WeatherAlarmManager wake-up
         * for every completed query.
         */
        private void queryDestWeather() {
            int delay = analyseDestWeather(mLatestTrip, mCalendar, mTimeInterval);
            WeatherAlarmManager.getInstance().setAlarmToReadSP(delay);
        }

        private void logd(String msg) {
            CommonLogger.d(TAG, LOG_TAG + "  " + msg);
        }
    }
}
