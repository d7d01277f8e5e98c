/*
 * Keeps a destination-weather card and a temperature reminder for the earliest upcoming train or
 * flight. scheduleAnalyseTripInfo posts tryAnalyseTripInfo onto a private handler thread, which
 * looks for a valid travel card and retries a few times if none is found. analyseTripInfo then
 * checks the stored trip against the ticket table and that card before it starts a
 * DestWeatherQueryThread. The thread locates the device and, when the destination differs from the
 * local city, calls analyseDestWeather: it fetches and parses forecast JSON, may notify, builds
 * the card through showCard and returns the minutes until the next alarm. Card removals and
 * notification taps come back through weatherListener and weatherReceiver.
 */
package com.vivo.assistant.travelpolymer.weather;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.travelpolymer.PolymericManager;
import com.vivo.assistant.travelpolymer.R;
import com.vivo.assistant.travelpolymer.weather.model.DestTempDiffCardInfo;
import com.vivo.assistant.travelpolymer.weather.model.DestWeatherCardInfo;
import com.vivo.assistant.vbs.beans.scene.flight.ExpandedCardInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;
import com.vivo.ui.manager.AbsCard;
import com.vivo.ui.manager.CardWrapper;

import app.calendar2.ComponentUtils;

import app.location.model.AddressDetail;
import app.location.model.ExtraInfo;
import app.location.model.LocationInfo;
import app.location.model.RegionName;
import weathermodel.TodayWeatherInfo;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;

import app.agreement.ErrorBuryingPoint;
import app.agreement.PageClickReporter;
import app.agreement.SceneEventReporter;

import app.resource.ResourceUtils;

import app.travel.report.DataReport;
import app.travel.report.WeatherUtils;

import app.notification5.NotificationUtils;

import ticket.dao.TravelTicketDao;
import ticket.dao.TravelTicketGateway;

import app.weather.remote.WeatherRemoteSource;

import telvavia.CardManagerImpl;

import app.service2.SdkServiceRegistry;

import thread.MainThreadRunner;

import card2.WeatherCardAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a process-wide singleton through getInstance. Construction wires the card-removal
 * listener and the notification receiver, so building a second instance would register a second
 * receiver and replace the listener on PolymericManager.
 */
public class DestWeatherService extends WeatherBaseHelper {
    private static final String TAG = "DestWeatherService";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile DestWeatherService instance;
    /**
     * Both tables hold 20 parallel drawables indexed by the numeric weather icon code from the
     * server, so valid codes are 0 to 19. Only the first two entries differ between day and night.
     * A code outside the range throws inside showCard, whose catch drops the whole card.
     */
    public static final int[] dayIconRes;
    public static final int[] nightIconRes;
    public final NotificationUtils notificationManager;
    /**
     * Standard-clock time of the last query that reached showCard. analyseDestWeather refuses to
     * refetch within an hour of it. Resetting it to 0 makes the difference huge, so the next query
     * runs at once.
     */
    public long lastQueryTime;
    /**
     * Built once in the constructor. Its module name, base view type and adapter class name are
     * copied onto every new weather card in showCard.
     */
    public CardWrapper cardWrapper;
    /**
     * At most one query thread is tracked. analyseTripInfo reuses, replaces or cancels it
     * depending on whether it has finished and which trip it serves.
     */
    public DestWeatherQueryThread queryThread;
    /**
     * Retry counter for tryAnalyseTripInfo. scheduleAnalyseTripInfo resets it to 0, and it may
     * climb to 4 before the analysis goes ahead without a travel card.
     */
    public int latestTravelCardTimes = 0;
    /**
     * Every delayed analysis step is posted here, so they run one after another on a single
     * background looper. IHandlerThread must already be registered with SdkServiceRegistry when
     * the first instance is created, because this initialiser runs before the constructor body.
     */
    public final Handler handler = new Handler(SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.travelpolymer", "WEATHER").getLooper());
    /**
     * Receives the click and delete PendingIntents built by createPendingIntent for the
     * temperature reminder. It is registered for exactly those two actions.
     */
    public final BroadcastReceiver weatherReceiver = new BroadcastReceiver() {

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, final Intent intent) {
            // Extras are read on an IO thread. The navigation and cancellation that follow are
            // posted back to the main thread.
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {

                public void run() {
                    final String action;
                    final int id;
                    final String endCity;
                    final String ticketKey;
                    if (intent == null) {
                        JoviLog.debug(DestWeatherService.TAG, "onReceive,intent is null,return");
                        return;
                    }
                    try {
                        action = intent.getAction();
                        // The delete PendingIntent stores 0 here (see createNotificationInfo), so
                        // a swipe-away reaches cancelNotification(0), which returns early. The
                        // click intent stores the real id, which is 2 for the temperature
                        // reminder.
                        id = intent.getIntExtra("key_dest_weather_notification_id", 0);
                        ticketKey = intent.getStringExtra("key_dest_weather_ticket_key");
                        endCity = intent.getStringExtra("key_dest_weather_end_city");
                        // With no end city neither action is handled, so the tap or swipe is
                        // ignored apart from the read.
                        if (!TextUtils.isEmpty(endCity)) {
                            MainThreadRunner.post(new Runnable() {

                                public void run() {
                                    JoviLog.debug(DestWeatherService.TAG, "onReceive,action = " + action + ",id = " + id + ",ticketKey = " + ticketKey + ",endCity = " + endCity);
                                    if (action.equals("com_action_dest_weather_notify_delete")) {
                                        DestWeatherService.this.cancelNotification(id);
                                        DataReport.reportWeatherDisappear("tmp", ResourceUtils.getString(R.string.notranslate_actively_delete));
                                    } else if (action.equals("com_action_dest_weather_notify_click")) {
                                        // The ticket key has the form built in
                                        // createPendingIntent, for example ticket 42 gives
                                        // "WEATHER_42". The page opens first, then the reminder is
                                        // cancelled and the display and disappear events are
                                        // reported.
                                        PolymericManager.getInstance().gotoPolymericActivity(DestWeatherService.this.context, ticketKey, endCity);
                                        DestWeatherService.this.cancelNotification(id);
                                        DataReport.reportNotifyDisplay("WEATHER", "tmp", "tmp", "0", "scene", ResourceUtils.getString(R.string.notranslate_travle_polymeric_page), "");
                                        DataReport.reportWeatherDisappear("tmp", ResourceUtils.getString(R.string.notranslate_click_nt_disappear));
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        JoviLog.errorWithThrowable(DestWeatherService.TAG, "[mDestWeatherBroadcastReceiver] e : ", e);
                    }
                }
            });
        }
    };
    /**
     * Called by PolymericManager when a card is removed. It handles three cases: a TRAIN or FLIGHT
     * travel card, the weather card with id 1, and the temperature card with id 2. Every branch
     * cancels notification 2 and reports a disappearance, except the path that defers re-analysis.
     * Exceptions are logged and swallowed.
     */
    public final PolymericManager.WeatherListener weatherListener = new PolymericManager.WeatherListener() {

        @Override // com.vivo.assistant.travelpolymer.PolymericManager.WeatherListener
        public void onCardRemoved(String travelKey, ICardBean iCardBean) {
            if (iCardBean == null) {
                JoviLog.debug(DestWeatherService.TAG, "onCardRemoved,iCardBean is null");
                return;
            }
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("onCardRemoved,iCardBean.getTypeKey() = ");
                sb.append(iCardBean.getTypeKey());
                sb.append(",travelKey = ");
                sb.append(travelKey);
                JoviLog.debug(DestWeatherService.TAG, sb.toString());
                // Only travel cards can change which trip the weather card follows. Weather card
                // removals only touch notifications and the saved identity of a removed
                // temperature card.
                boolean isTrain = "TRAIN".equals(iCardBean.getTypeKey());
                boolean isFlight = "FLIGHT".equals(iCardBean.getTypeKey());
                boolean isLatestWeatherTrip = true;
                long departureTime = 0;
                if (isTrain || isFlight) {
                    // An empty ticket number skips the trip bookkeeping and goes straight to the
                    // generic re-check below.
                    String ticketNumber = DestWeatherService.this.sdkConfig.getTicketNumber(iCardBean);
                    if (!TextUtils.isEmpty(ticketNumber)) {
                        if (iCardBean.getTypeKey().equals("FLIGHT")) {
                            departureTime = ((FlightTicket) iCardBean.getCardInfoSerializable()).getTicketDepartureTimeMillis();
                        } else if (iCardBean.getTypeKey().equals("TRAIN")) {
                            departureTime = ((TrainTicket) iCardBean.getCardInfoSerializable()).getTicketDepartureTimeMillis();
                        }
                        // A departure time of 0 means the ticket carried no usable time. The
                        // removal is then treated as not touching the latest weather trip.
                        if (departureTime != 0) {
                            TripInfoManager.TripInfo latestTrip = DestWeatherService.this.tripStore.getLatestTrip();
                            // The removed ticket counts as the current weather trip only if both
                            // its number and its departure time match the latest stored trip's
                            // realStartTimeLong. Otherwise only the matching record is dropped by
                            // number and time, and the generic path below still runs.
                            if (latestTrip == null || !ticketNumber.equals(latestTrip.travelNo) || departureTime != latestTrip.realStartTimeLong) {
                                DestWeatherService.this.tripStore.removeTripByTravelNoAndStartTime(ticketNumber, departureTime);
                                DestWeatherService.this.sdkConfig.removeDestWeatherCard();
                                isLatestWeatherTrip = false;
                            } else {
                                JoviLog.info(DestWeatherService.TAG, "onCardRemoved,delete current trip,trip.travelNo = " + latestTrip.travelNo);
                                DestWeatherService.this.tripStore.removeFromTripList(latestTrip);
                                DestWeatherService.this.sdkConfig.removeDestWeatherCard();
                            }
                        } else {
                            // Marking this false sends control to the generic path, even though no
                            // trip record was removed.
                            isLatestWeatherTrip = false;
                        }
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("onCardRemoved,travelNo = ");
                        sb2.append(ticketNumber);
                        sb2.append(",startTimeLong = ");
                        sb2.append(TimeUtils.formatElapsed(departureTime));
                        sb2.append(",isLatestWeatherTrip = ");
                        sb2.append(isLatestWeatherTrip);
                        JoviLog.debug(DestWeatherService.TAG, sb2.toString());
                        // When the current trip was removed, the weather card goes after one
                        // second. A fresh analysis is then scheduled (3 s later), and
                        // lastQueryTime is cleared so the next trip's weather is fetched without
                        // waiting out the hourly throttle. The early return skips the generic
                        // path.
                        if (isLatestWeatherTrip) {
                            DestWeatherService.this.handler.postDelayed(new Runnable() {

                                public void run() {
                                    DestWeatherService.this.sdkConfig.removeWeatherCard(false);
                                    DestWeatherService.this.scheduleAnalyseTripInfo(false);
                                    DestWeatherService.this.lastQueryTime = 0;
                                }
                            }, 1000);
                            return;
                        }
                    }
                    // Generic path. It is reached for cards without a ticket number and for
                    // removed tickets that were not the latest weather trip.
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(TimeManager.getStandardCurrentTime());
                    // Compared by reference, so this is true only when getLatestValidTravelCard
                    // still returns this very bean object. In that case analysis restarts and the
                    // throttle is cleared.
                    boolean isLatestTravel = DestWeatherService.this.getLatestValidTravelCard(instance.getTimeInMillis()) == iCardBean;
                    JoviLog.debug(DestWeatherService.TAG, "onCardRemoved,isLatestTravel = " + isLatestTravel);
                    if (isLatestTravel) {
                        DestWeatherService.this.scheduleAnalyseTripInfo(false);
                        DestWeatherService.this.lastQueryTime = 0;
                    }
                    // The temperature reminder uses id 2, so it is cancelled here whether or not
                    // the trip changed.
                    DestWeatherService.this.cancelNotification(2);
                    DataReport.reportWeatherDisappear("tmp", ResourceUtils.getString(R.string.notranslate_exception_state_disappear));
                } else if ("WEATHER".equals(iCardBean.getTypeKey()) && iCardBean.getmCardId() == 1) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("onCardRemoved,delete weather card,notification.getId() = ");
                    sb3.append(iCardBean.getmCardId());
                    JoviLog.debug(DestWeatherService.TAG, sb3.toString());
                    DestWeatherService.this.cancelNotification(2);
                    DataReport.reportWeatherDisappear("tmp", ResourceUtils.getString(R.string.notranslate_exception_state_disappear));
                } else if ("WEATHER".equals(iCardBean.getTypeKey()) && iCardBean.getmCardId() == 2) {
                    DestWeatherService.this.notificationManager.cancelNotification("WEATHER", 2);
                    ExpandedCardInfo expandedCardInfo = (ExpandedCardInfo) iCardBean.getCardInfoSerializable();
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append("onCardRemoved,delete temperature card,iCardBean.getmCardId() = ");
                    sb4.append(iCardBean.getmCardId());
                    JoviLog.debug(DestWeatherService.TAG, sb4.toString());
                    if (expandedCardInfo != null && (expandedCardInfo instanceof DestTempDiffCardInfo)) {
                        DestTempDiffCardInfo destTempDiffCardInfo = (DestTempDiffCardInfo) expandedCardInfo;
                        // These four keys (number, start time, start city, arrive city) are what
                        // checkTemperatureDifference compares against. Once a user removes the
                        // temperature card for a trip, no new reminder is raised for that same
                        // trip.
                        DestWeatherService.this.sdkConfig.saveWeatherInfo("tempDiffOfRemovedTravelno", destTempDiffCardInfo.travelNo);
                        DestWeatherService.this.sdkConfig.saveWeatherInfo("tempDiffOfRemovedStarttime", destTempDiffCardInfo.startTimeLong);
                        DestWeatherService.this.sdkConfig.saveWeatherInfo("tempDiffOfRemovedStartcity", destTempDiffCardInfo.startCity);
                        DestWeatherService.this.sdkConfig.saveWeatherInfo("tempDiffOfRemovedArrivecity", destTempDiffCardInfo.arriveCity);
                    }
                    DestWeatherService.this.cancelNotification(2);
                    DataReport.reportWeatherDisappear("tmp", ResourceUtils.getString(R.string.notranslate_exception_state_disappear));
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable(DestWeatherService.TAG, "onCardRemoved,Exception: ", e);
            }
        }
    };
    /**
     * Holds the recorded trips. analyseTripInfo reads the latest one from it, and onCardRemoved
     * deletes entries.
     */
    public final TripInfoManager tripStore;
    /**
     * Builds the forecast request URL from the trip's location fields and returns the response
     * body that analyseDestWeather parses.
     */
    public final TravelTicketGateway weatherRequester;

    static {
        dayIconRes = new int[]{R.drawable.s_sun, R.drawable.s_cloudy, R.drawable.s_shade, R.drawable.s_thundershower, R.drawable.s_hail, R.drawable.s_rain_small, R.drawable.s_rain_big, R.drawable.s_snow_small, R.drawable.s_snow_big, R.drawable.s_sleet, R.drawable.s_frezzing_rain, R.drawable.s_snow_ice, R.drawable.s_fog, R.drawable.s_sandstorm, R.drawable.s_flyash, R.drawable.s_cold, R.drawable.s_heat, R.drawable.s_wind, R.drawable.s_rain_middle, R.drawable.s_snow_middle};
        nightIconRes = new int[]{R.drawable.s_sun_night, R.drawable.s_cloudy_night, R.drawable.s_shade, R.drawable.s_thundershower, R.drawable.s_hail, R.drawable.s_rain_small, R.drawable.s_rain_big, R.drawable.s_snow_small, R.drawable.s_snow_big, R.drawable.s_sleet, R.drawable.s_frezzing_rain, R.drawable.s_snow_ice, R.drawable.s_fog, R.drawable.s_sandstorm, R.drawable.s_flyash, R.drawable.s_cold, R.drawable.s_heat, R.drawable.s_wind, R.drawable.s_rain_middle, R.drawable.s_snow_middle};
    }

    /**
     * The listener and receiver are registered before the card wrapper exists. A card-removal
     * callback arriving during construction could therefore run before cardWrapper is set, though
     * onCardRemoved does not use it.
     */
    public DestWeatherService(Context context) {
        super(context);
        this.notificationManager = new NotificationUtils(context);
        this.tripStore = new TripInfoManager();
        this.weatherRequester = new TravelTicketGateway();
        JoviLog.debug(TAG, "DestWeatherService");
        registerWeatherListener();
        registerDestWeatherReceiver();
        if (this.cardWrapper == null) {
            // The AbsCard callbacks mostly log. Only onClick and onClickDataReport act, and the
            // remaining methods describe the card module to the UI layer.
            this.cardWrapper = new CardWrapper(new AbsCard() {

                @Override // com.vivo.ui.manager.AbsCard
                public void onCardCreate(int i) {
                    JoviLog.debug(DestWeatherService.TAG, "onCardCreate");
                }

                @Override // com.vivo.ui.manager.AbsCard
                public void onRefresh(int i) {
                }

                @Override // com.vivo.ui.manager.AbsCard
                public void onCardDestroy(int i) {
                    JoviLog.debug(DestWeatherService.TAG, "onCardDestroy");
                }

                @Override // com.vivo.ui.manager.AbsCard
                public void onCardResume(int i) {
                    JoviLog.debug(DestWeatherService.TAG, "onCardResume");
                }

                @Override // com.vivo.ui.manager.AbsCard
                public void onCardPause(int i) {
                    JoviLog.debug(DestWeatherService.TAG, "onCardPause");
                }

                @Override // com.vivo.ui.manager.AbsCard
                public boolean onClick(int i, int clickId, Serializable serializable, Bundle bundle) {
                    JoviLog.debug(DestWeatherService.TAG, "onClick,clickId=" + clickId);
                    // Click id -3000 asks PolymericManager to remove this card by its type key and
                    // card id. Every click id returns true.
                    if (clickId == -3000) {
                        ICardBean iCardBean = (ICardBean) bundle.getParcelable("key_card_info");
                        PolymericManager.getInstance().removeCard(iCardBean.getTypeKey(), iCardBean.getmCardId(), true);
                    }
                    return true;
                }

                @Override // com.vivo.ui.manager.AbsCard
                public void onClickDataReport(int i, int clickId, Serializable serializable, Bundle bundle) {
                    JoviLog.debug(DestWeatherService.TAG, "onClickDataReport,clickId=" + clickId);
                    ICardBean iCardBean = (ICardBean) bundle.getParcelable("key_card_info");
                    // Reporting mirrors the click ids: -5000 reports a share button, -3001 a scene
                    // event, and -3000 a page event plus a delete button click.
                    if (clickId == -5000) {
                        PageClickReporter.reportButtonClick("tofu/wth", "des_wth", String.valueOf(iCardBean.getCardId()), ResourceUtils.getString(R.string.notranslate_travle_polymeric_page), "share");
                    } else if (clickId == -3001) {
                        SceneEventReporter.reportSceneEvent("tofu/wth", "des_wth", ResourceUtils.getString(R.string.notranslate_travle_polymeric_page), "", String.valueOf(iCardBean.getmCardId()), "");
                    } else if (clickId == -3000) {
                        SceneEventReporter.reportPageEvent("tofu/wth", "des_wth", iCardBean.getCardId(), ResourceUtils.getString(R.string.notranslate_travle_polymeric_page));
                        PageClickReporter.reportButtonClick("tofu/wth", "des_wth", String.valueOf(iCardBean.getCardId()), ResourceUtils.getString(R.string.notranslate_travle_polymeric_page), "delete");
                    }
                }

                @Override // com.vivo.ui.manager.AbsCard
                public String getModuleName() {
                    return "com.vivo.assistant.weather";
                }

                @Override // com.vivo.ui.manager.AbsCard
                public int getMaxViewType() {
                    return 400;
                }

                @Override // com.vivo.ui.manager.AbsCard
                public String getCardAdapterClassName(int i) {
                    return WeatherCardAdapter.class.getName();
                }
            });
        }
    }

    /**
     * Double-checked locking. Only the context passed on the very first call is kept, and later
     * contexts are ignored.
     */
    public static DestWeatherService getInstance(Context context) {
        if (instance == null) {
            synchronized (DestWeatherService.class) {
                if (instance == null) {
                    instance = new DestWeatherService(context);
                }
            }
        }
        return instance;
    }

    /**
     * Finds the earliest valid travel card for the given time. If none exists yet, it retries on
     * the handler every 3 s. After the counter reaches 4 it calls analyseTripInfo with a null
     * card, which schedules an alarm retry there.
     */
    public final void tryAnalyseTripInfo(final Calendar calendar, final boolean isReboot) {
        ICardBean latestValidTravelCard = getLatestValidTravelCard(calendar.getTimeInMillis());
        if (latestValidTravelCard != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("tryAnalyseTripInfo,isReboot = ");
            sb.append(isReboot);
            sb.append(",typeKey = ");
            sb.append(latestValidTravelCard.getTypeKey());
            JoviLog.debug(TAG, sb.toString());
            analyseTripInfo(calendar, isReboot, latestValidTravelCard);
            return;
        }
        // Trace from a reset counter: attempts at 0, 3, 6, 9 and 12 s. The fifth attempt sees 4
        // and stops retrying.
        int times = this.latestTravelCardTimes;
        if (times < 4) {
            this.latestTravelCardTimes = times + 1;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("tryAnalyseTripInfo,mGetLatestTravelCardTimes = ");
            sb2.append(this.latestTravelCardTimes);
            JoviLog.debug(TAG, sb2.toString());
            // The same Calendar object is passed again, so every retry uses the time captured when
            // scheduleAnalyseTripInfo ran, not the current clock.
            this.handler.postDelayed(new Runnable() {

                public void run() {
                    DestWeatherService.this.tryAnalyseTripInfo(calendar, isReboot);
                }
            }, 3000);
            return;
        }
        analyseTripInfo(calendar, isReboot, null);
    }

    /**
     * Builds or updates the destination-weather card from the parsed forecast. It needs entries
     * for today and the next three days, keyed by sdkConfig.formatDateMillis. It advances the
     * passed Calendar by three days in place, so callers reusing it see the later date. Any
     * exception, such as an unexpected icon code, is logged and leaves the card unchanged.
     */
    public final void showCard(HashMap<String, ExtraInfo> hashMap, String warnings, TodayWeatherInfo todayWeatherInfo, Calendar calendar, TripInfoManager.TripInfo tripInfo) {
        if (hashMap != null && todayWeatherInfo != null && calendar != null) {
            try {
                long timeInMillis = calendar.getTimeInMillis();
                // Moves the current time into the destination's time zone so it can be compared
                // with that city's sunrise and sunset for the day/night icon choice.
                long alignToTimeZone = this.sdkConfig.alignToTimeZone(timeInMillis, todayWeatherInfo.timeZone);
                String formatDate = this.sdkConfig.formatDate(calendar);
                String formatDateMillis = this.sdkConfig.formatDateMillis(timeInMillis);
                // formatDate must yield at least three hyphen-separated parts. The second is used
                // as the month and the third as the day, giving a title of the form today, month,
                // day.
                String month = formatDate.split("-")[1];
                String day = formatDate.split("-")[2];
                String todayShowDate = this.context.getString(R.string.weather_today) + " " + month + this.context.getString(R.string.weather_month) + day + this.context.getString(R.string.weather_day);
                // Calendar field 6 is DAY_OF_YEAR, so each add moves the calendar forward one day
                // and rolls over month and year ends.
                calendar.add(6, 1);
                String formatDate2 = this.sdkConfig.formatDate(calendar);
                long timeInMillis2 = calendar.getTimeInMillis();
                String formatDateMillis2 = this.sdkConfig.formatDateMillis(timeInMillis2);
                String secondShowDate = formatDate2.split("-")[1] + "/" + formatDate2.split("-")[2];
                String secondDateText = DateFormatUtils.formatPatternOrDefault(timeInMillis2, this.context.getString(R.string.format_date_without_year), TimeZone.getDefault());
                calendar.add(6, 1);
                String formatDate3 = this.sdkConfig.formatDate(calendar);
                long timeInMillis3 = calendar.getTimeInMillis();
                String formatDateMillis3 = this.sdkConfig.formatDateMillis(timeInMillis3);
                String thirdShowDate = formatDate3.split("-")[1] + "/" + formatDate3.split("-")[2];
                String thirdDateText = DateFormatUtils.formatPatternOrDefault(timeInMillis3, this.context.getString(R.string.format_date_without_year), TimeZone.getDefault());
                calendar.add(6, 1);
                String formatDate4 = this.sdkConfig.formatDate(calendar);
                long timeInMillis4 = calendar.getTimeInMillis();
                String formatDateMillis4 = this.sdkConfig.formatDateMillis(timeInMillis4);
                String fourthShowDate = formatDate4.split("-")[1] + "/" + formatDate4.split("-")[2];
                String fourthDateText = DateFormatUtils.formatPatternOrDefault(timeInMillis4, this.context.getString(R.string.format_date_without_year), TimeZone.getDefault());
                StringBuilder sb8 = new StringBuilder();
                sb8.append("todayShowDate = ");
                sb8.append(todayShowDate);
                sb8.append(",secondShowDate = ");
                sb8.append(secondShowDate);
                sb8.append(",thirdShowDate = ");
                sb8.append(thirdShowDate);
                sb8.append(",fourthShowDate = ");
                sb8.append(fourthShowDate);
                JoviLog.debug(TAG, sb8.toString());
                // Forecast entries are looked up by the formatDateMillis string of each day, and
                // those strings must equal the "date" keys read in parseJsonForecast.
                ExtraInfo extraInfo = hashMap.get(formatDateMillis);
                ExtraInfo extraInfo2 = hashMap.get(formatDateMillis2);
                ExtraInfo extraInfo3 = hashMap.get(formatDateMillis3);
                ExtraInfo extraInfo4 = hashMap.get(formatDateMillis4);
                // If any of the four days is missing from the forecast, nothing is shown or
                // updated and no error is logged.
                if (extraInfo != null && extraInfo2 != null && extraInfo3 != null && extraInfo4 != null) {
                    // ExtraInfo positions follow parseJsonForecast: first is week, second is
                    // minTemp, third is maxTemp, fifth is conditionDay and sixth is newIcon. The
                    // three future items therefore carry the week text in date, the M/D string in
                    // week, the localized date text in icon and the drawable in level.
                    DestWeatherCardInfo.FutureWeatherItemInfo futureWeatherItemInfo = new DestWeatherCardInfo.FutureWeatherItemInfo();
                    futureWeatherItemInfo.date = extraInfo2.first;
                    futureWeatherItemInfo.week = secondShowDate;
                    futureWeatherItemInfo.icon = secondDateText;
                    // An empty icon code falls back to index 0, the first day icon. A non-numeric
                    // code throws and abandons the card.
                    futureWeatherItemInfo.level = dayIconRes[(TextUtils.isEmpty(extraInfo2.sixth) ? 0 : Integer.parseInt(extraInfo2.sixth))];
                    futureWeatherItemInfo.highTemp = extraInfo2.third;
                    futureWeatherItemInfo.lowTemp = extraInfo2.second;
                    futureWeatherItemInfo.weather = extraInfo2.fifth;
                    futureWeatherItemInfo.iconDesc = extraInfo2.fifth;
                    DestWeatherCardInfo.FutureWeatherItemInfo futureWeatherItemInfo2 = new DestWeatherCardInfo.FutureWeatherItemInfo();
                    futureWeatherItemInfo2.date = extraInfo3.first;
                    futureWeatherItemInfo2.week = thirdShowDate;
                    futureWeatherItemInfo2.icon = thirdDateText;
                    futureWeatherItemInfo2.level = dayIconRes[(TextUtils.isEmpty(extraInfo3.sixth) ? 0 : Integer.parseInt(extraInfo3.sixth))];
                    futureWeatherItemInfo2.highTemp = extraInfo3.third;
                    futureWeatherItemInfo2.lowTemp = extraInfo3.second;
                    futureWeatherItemInfo2.weather = extraInfo3.fifth;
                    futureWeatherItemInfo2.iconDesc = extraInfo3.fifth;
                    DestWeatherCardInfo.FutureWeatherItemInfo futureWeatherItemInfo3 = new DestWeatherCardInfo.FutureWeatherItemInfo();
                    futureWeatherItemInfo3.date = extraInfo4.first;
                    futureWeatherItemInfo3.week = fourthShowDate;
                    futureWeatherItemInfo3.icon = fourthDateText;
                    futureWeatherItemInfo3.level = dayIconRes[(TextUtils.isEmpty(extraInfo4.sixth) ? 0 : Integer.parseInt(extraInfo4.sixth))];
                    futureWeatherItemInfo3.highTemp = extraInfo4.third;
                    futureWeatherItemInfo3.lowTemp = extraInfo4.second;
                    futureWeatherItemInfo3.weather = extraInfo4.fifth;
                    futureWeatherItemInfo3.iconDesc = extraInfo4.fifth;
                    // Reverse geocoding runs only when both destination coordinates are non-zero.
                    // Otherwise the country code field is left empty.
                    Address address = (tripInfo.arriveCityLongitude == 0.0d || tripInfo.arriveCityLatitude == 0.0d) ? null : GeoUtils.getAddress(tripInfo.arriveCityLatitude, tripInfo.arriveCityLongitude);
                    DestWeatherCardInfo destWeatherCardInfo = new DestWeatherCardInfo();
                    destWeatherCardInfo.travelNo = tripInfo.travelNo;
                    destWeatherCardInfo.startTimeLong = tripInfo.startTimeLong;
                    destWeatherCardInfo.mDestWeatherSmallCardInfo = new DestWeatherCardInfo.DestWeatherSmallCardInfo();
                    destWeatherCardInfo.cm = address == null ? "" : address.getCountryCode();
                    if (!(todayWeatherInfo.icon == null || "".equals(todayWeatherInfo.icon))) {
                        // Non-numeric current icon codes throw here and the card is skipped. An
                        // empty or null code leaves level unset and the card is still built.
                        int parseInt = Integer.parseInt(todayWeatherInfo.icon);
                        // Outside sunrise..sunset in the destination's time zone use the night icon set
                        if (alignToTimeZone < todayWeatherInfo.sunRise || alignToTimeZone > todayWeatherInfo.sunSet) {
                            destWeatherCardInfo.mDestWeatherSmallCardInfo.level = nightIconRes[parseInt];
                        } else {
                            destWeatherCardInfo.mDestWeatherSmallCardInfo.level = dayIconRes[parseInt];
                        }
                    }
                    DestWeatherCardInfo.DestWeatherSmallCardInfo destWeatherSmallCardInfo = destWeatherCardInfo.mDestWeatherSmallCardInfo;
                    destWeatherSmallCardInfo.title = todayShowDate;
                    // When a sub-locality is known it is appended after a space, for example city
                    // "A" and district "B" give "A B".
                    destWeatherSmallCardInfo.subtitle = TextUtils.isEmpty(tripInfo.arriveSubLocality) ? tripInfo.arriveCity : tripInfo.arriveCity + " " + tripInfo.arriveSubLocality;
                    DestWeatherCardInfo.DestWeatherSmallCardInfo destWeatherSmallCardInfo2 = destWeatherCardInfo.mDestWeatherSmallCardInfo;
                    destWeatherSmallCardInfo2.tip = todayWeatherInfo.condition;
                    // The icon field carries the temperature range text, for example min "18" and
                    // max "26" become "18~26℃".
                    destWeatherSmallCardInfo2.icon = extraInfo.second + "~" + extraInfo.third + "℃";
                    DestWeatherCardInfo.DestWeatherSmallCardInfo destWeatherSmallCardInfo3 = destWeatherCardInfo.mDestWeatherSmallCardInfo;
                    destWeatherSmallCardInfo3.temperature = todayWeatherInfo.temperature;
                    // The weather and date fields are filled with the same min and max values as
                    // the explicit temperature fields.
                    destWeatherSmallCardInfo3.weather = extraInfo.second;
                    destWeatherSmallCardInfo3.date = extraInfo.third;
                    destWeatherSmallCardInfo3.minTemperature = extraInfo.second;
                    destWeatherSmallCardInfo3.maxTemperature = extraInfo.third;
                    destWeatherCardInfo.addFutureWeatherItemInfo(futureWeatherItemInfo);
                    destWeatherCardInfo.addFutureWeatherItemInfo(futureWeatherItemInfo2);
                    destWeatherCardInfo.addFutureWeatherItemInfo(futureWeatherItemInfo3);
                    destWeatherCardInfo.mDestWeatherWarnings = warnings;
                    TravelTicket travelTicket = new TravelTicket();
                    travelTicket.ticketId = tripInfo.ticketId;
                    travelTicket.startTime = tripInfo.startTimeLong;
                    travelTicket.tripNumber = tripInfo.travelNo;
                    travelTicket.startCity = tripInfo.startCity;
                    travelTicket.endCity = tripInfo.arriveCity;
                    // The notification key combines "WEATHER" with the ticket id. An existing card
                    // with that key only has its content replaced. Otherwise a new bean is built
                    // with view type 1 and the ticket id as card id.
                    String buildKey = WeatherUtils.getInstance(this.context).buildKey("WEATHER", tripInfo.ticketId);
                    ICardBean findNotificationByKey = PolymericManager.getInstance().findNotificationByKey(buildKey);
                    // The TravelTicket put under the "WEATHER" extra ties the card to its ticket
                    // id, start time, trip number and both cities.
                    if (findNotificationByKey == null) {
                        ICardBean card = new ICardBean.CardBeanBuilder().setTypeKey("WEATHER").setViewType(1).setCardId(tripInfo.ticketId).setReportCardCode("des_wth").setCardInfoSerializable(destWeatherCardInfo).putSerializable("WEATHER", travelTicket).getCard();
                        card.setModuleName(this.cardWrapper.getModuleName());
                        card.setBaseViewType(this.cardWrapper.getBaseViewType());
                        card.setCardType(1);
                        card.setSceneAdapterName(this.cardWrapper.getCardAdapterClassName(1));
                        JoviLog.info(TAG, "create weather card,key = " + buildKey);
                        // The card-expose event is reported only when needPolymeric accepts the
                        // new bean.
                        if (PolymericManager.getInstance().needPolymeric(card)) {
                            DataReport.reportCardEvent("tofu/wth", "des_wth", Integer.toString(card.getmCardId()), ResourceUtils.getString(R.string.notranslate_dest_weather), "2", "ptgns_card", "id1#" + ResourceUtils.getString(R.string.notranslate_expand), "");
                        }
                    } else {
                        JoviLog.info(TAG, "update weather card,key = " + buildKey);
                        findNotificationByKey.setCardInfoSerializable(destWeatherCardInfo);
                    }
                    // The last trip shown is persisted by number, start time and both cities.
                    // reportWeatherClick runs once per distinct trip: hourly refreshes of the same
                    // trip skip it, while a changed start time reports again and overwrites the
                    // keys.
                    String lastTravelNo = this.sdkConfig.getWeatherString("destWeatherLastTravelno", "");
                    long lastStartTime = this.sdkConfig.getWeatherLong("destWeatherLastStarttime", 0L);
                    String lastStartCity = this.sdkConfig.getWeatherString("destWeatherLastStartcity", "");
                    String lastArriveCity = this.sdkConfig.getWeatherString("destWeatherLastArrivecity", "");
                    if (!tripInfo.travelNo.equals(lastTravelNo) || tripInfo.startTimeLong != lastStartTime || !tripInfo.startCity.equals(lastStartCity) || !tripInfo.arriveCity.equals(lastArriveCity)) {
                        this.sdkConfig.reportWeatherClick("des_wth");
                        this.sdkConfig.saveWeatherInfo("destWeatherLastTravelno", tripInfo.travelNo);
                        this.sdkConfig.saveWeatherInfo("destWeatherLastStarttime", tripInfo.startTimeLong);
                        this.sdkConfig.saveWeatherInfo("destWeatherLastStartcity", tripInfo.startCity);
                        this.sdkConfig.saveWeatherInfo("destWeatherLastArrivecity", tripInfo.arriveCity);
                    }
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable(TAG, "showCard,Exception:", e);
            }
        }
    }

    /**
     * Returns the delay in minutes that queryDestWeather hands to the alarm manager. 30 is
     * returned for no trip, missing destination data or when nothing overrides it. 60 means a
     * query ran within the last hour. 5 covers an empty response or a trip that no longer matches
     * the earliest travel card. A server-supplied interval is returned otherwise.
     */
    public final int analyseDestWeather(TripInfoManager.TripInfo tripInfo, Calendar calendar) {
        int queryInterval = 30;
        if (tripInfo == null) {
            JoviLog.debug(TAG, "analyseDestWeather,trip is null,queryInterval = " + 30);
            return 30;
        }
        long timeInMillis = calendar.getTimeInMillis();
        // The shared static retry counter of the remote source is cleared before this request so
        // earlier queries do not use up its retries.
        WeatherRemoteSource.retryCount = 0;
        HashMap<String, ExtraInfo> hashMap = new HashMap<>(16);
        try {
            boolean isMainSwitchOn = this.sdkConfig.isMainSwitchOn();
            // Without a destination city or both destination coordinates there is nothing to
            // query, and the default 30 minutes applies.
            if (TextUtils.isEmpty(tripInfo.arriveCity) || tripInfo.arriveCityLatitude == 0.0d || tripInfo.arriveCityLongitude == 0.0d) {
                return 30;
            }
            // Math.abs also blocks when the clock moved backwards. Example: a query 20 minutes ago
            // gives 1,200,000 ms, which is under 3,600,000, so 60 is returned. A lastQueryTime of
            // 0 always passes.
            if (Math.abs(TimeManager.getStandardCurrentTime() - this.lastQueryTime) < 3600000) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("analyseDestWeather,ticketId = ");
                sb3.append(tripInfo.ticketId);
                sb3.append(",not enough time to request for force interval:");
                sb3.append(TimeUtils.formatElapsed(this.lastQueryTime));
                JoviLog.debug(TAG, sb3.toString());
                return 60;
            }
            WeatherRemoteSource.retryCount = 0;
            String weatherUrl = this.weatherRequester.getWeatherUrl(tripInfo.country, tripInfo.province, tripInfo.arriveCity, tripInfo.arriveCityLatitude, tripInfo.arriveCityLongitude);
            String weatherData = this.weatherRequester.getWeatherData(weatherUrl);
            StringBuilder sb = new StringBuilder();
            sb.append("analyseDestWeather,arriveCity = ");
            sb.append(tripInfo.arriveCity);
            sb.append(",destWeatherFromUrl = ");
            sb.append(weatherData);
            JoviLog.debug(TAG, sb.toString());
            // An empty response removes the destination card and asks for another try in 5
            // minutes.
            if (TextUtils.isEmpty(weatherData)) {
                this.sdkConfig.removeDestWeatherCard();
                return 5;
            }
            // A body without a "data" object throws a JSONException here, which the outer catch
            // turns into the default interval.
            JSONObject jSONObject = new JSONObject(weatherData).getJSONObject("data");
            TodayWeatherInfo todayWeatherInfo = null;
            RegionName regionName = null;
            AddressDetail addressDetail = null;
            // The four parsers share one try block. If one throws, results from earlier parsers
            // are kept, and the rest stay null or the empty forecast map.
            if (!"null".equals(jSONObject.toString())) {
                try {
                    hashMap = parseJsonForecast(jSONObject);
                    todayWeatherInfo = parseJsonTodayWeather(jSONObject);
                    regionName = parseJsonCity(jSONObject);
                    addressDetail = parseJsonAlert(jSONObject);
                } catch (JSONException e) {
                    JoviLog.errorWithThrowable(TAG, "analyseDestWeather,parseJson JSONException:", e);
                }
            }
            // The weather trip must still be the trip of the earliest valid travel card. Comparing
            // ticket numbers catches a newer earlier ticket or a removed one, and the card is then
            // left alone for 5 minutes.
            ICardBean latestValidTravelCard = getLatestValidTravelCard(timeInMillis);
            String ticketNumber = latestValidTravelCard != null ? this.sdkConfig.getTicketNumber(latestValidTravelCard) : null;
            if (TextUtils.isEmpty(tripInfo.travelNo) || !tripInfo.travelNo.equals(ticketNumber)) {
                JoviLog.info(TAG, "latestTravelNo = " + ticketNumber + ",travelNo = " + tripInfo.travelNo + ",latestTravelNo not equals latest weather trip,not showCard,requery in 5 mins");
                return 5;
            } else if (tripInfo.startCityLatitude == 0.0d || tripInfo.startCityLongitude == 0.0d) {
                JoviLog.info(TAG, "latestTravelNo = " + ticketNumber + ",do not check tempDiff");
            } else {
                long timeToStartCheck = this.sdkConfig.getTimeToStartCheck(tripInfo.realStartTimeLong);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("latestTravelNo = ");
                sb2.append(ticketNumber);
                sb2.append(",nowTime = ");
                sb2.append(TimeUtils.formatElapsed(timeInMillis));
                sb2.append(",timeToStartCheck = ");
                sb2.append(TimeUtils.formatElapsed(timeToStartCheck));
                JoviLog.debug(TAG, sb2.toString());
                // The reminder check starts only once the time computed from the real start time
                // has passed and at least one forecast day was parsed.
                if (timeToStartCheck < timeInMillis && !hashMap.isEmpty()) {
                    checkTemperatureDifference(tripInfo, calendar, hashMap, isMainSwitchOn);
                }
            }
            // The server's interval replaces the 30-minute default. A non-numeric value is logged
            // and the default is kept.
            if (regionName != null) {
                if (!TextUtils.isEmpty(regionName.extra)) {
                    try {
                        queryInterval = Integer.parseInt(regionName.extra);
                    } catch (Exception e3) {
                        JoviLog.errorWithThrowable(TAG, "analyseDestWeather,parseInt queryIntervalStr Exception:", e3);
                    }
                }
            }
            String warningText;
            // Without an alert the warning text is empty and notification id 1 is cancelled.
            // Otherwise the alert object's city field becomes the warning text.
            if (addressDetail == null || addressDetail.city == null) {
                warningText = "";
                this.notificationManager.cancelNotification("WEATHER", 1);
            } else {
                warningText = addressDetail.city;
            }
            // The throttle timestamp is set whenever showCard is called, even if showCard itself
            // found a missing day or threw internally.
            if (todayWeatherInfo != null && tripInfo.startTimeLong != 0 && !TextUtils.isEmpty(tripInfo.travelNo)) {
                showCard(hashMap, warningText, todayWeatherInfo, calendar, tripInfo);
                this.lastQueryTime = TimeManager.getStandardCurrentTime();
            }
            return queryInterval;
        } catch (Exception e4) {
            JoviLog.errorWithThrowable(TAG, "analyseDestWeather,showDestWeather Exception：", e4);
            return queryInterval;
        }
    }

    /**
     * Turns each element of the "daily" array into an ExtraInfo keyed by its "date" string. A
     * later element with the same date replaces an earlier one. A null input gives an empty map.
     */
    public final HashMap<String, ExtraInfo> parseJsonForecast(JSONObject jSONObject) throws JSONException {
        HashMap<String, ExtraInfo> hashMap = new HashMap<>(16);
        if (jSONObject == null) {
            JoviLog.debug(TAG, "parseJsonForecast,jsonData is null");
            return hashMap;
        }
        JSONArray jSONArray = jSONObject.getJSONArray("daily");
        // getJSONArray throws when "daily" is absent, so this check only guards an empty array,
        // which yields an empty map.
        if (jSONArray == null || jSONArray.length() <= 0) {
            return hashMap;
        }
        // Every day needs all six string fields. One missing field throws and discards the whole
        // forecast, including days already parsed.
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject dayObject = (JSONObject) jSONArray.opt(i);
            hashMap.put(dayObject.getString("date"), new ExtraInfo(dayObject.getString("week"), dayObject.getString("minTemp"), dayObject.getString("maxTemp"), "", dayObject.getString("conditionDay"), dayObject.getString("newIcon")));
        }
        return hashMap;
    }

    /**
     * Returns null unless current temperature, condition, icon, location time zone and both
     * sunrise and sunset times are present. Sunrise and sunset come from the first "daily" element
     * and are converted by sdkConfig.parseTimeMillis, so a 0 result also yields null.
     */
    public final TodayWeatherInfo parseJsonTodayWeather(JSONObject jSONObject) throws JSONException {
        String temperature;
        String condition;
        String icon;
        long sunRise;
        long sunSet;
        if (jSONObject == null) {
            JoviLog.debug(TAG, "parseJsonTodayWeather,jsonData is null");
            return null;
        }
        JSONObject current = jSONObject.getJSONObject("current");
        if (current != null) {
            temperature = current.getString("temp");
            condition = current.getString("condition");
            icon = current.getString("icon");
        } else {
            temperature = "";
            condition = "";
            icon = "";
        }
        // Only element 0 is read, on the assumption that the first daily entry is today.
        JSONArray jSONArray = jSONObject.getJSONArray("daily");
        if (jSONArray == null || jSONArray.length() <= 0) {
            sunRise = 0;
            sunSet = 0;
        } else {
            JSONObject today = (JSONObject) jSONArray.opt(0);
            if (today != null) {
                String sunRiseStr = today.getString("sunRise");
                String sunSetStr = today.getString("sunSet");
                if (sunRiseStr != null && sunSetStr != null) {
                    sunRise = this.sdkConfig.parseTimeMillis(sunRiseStr);
                    sunSet = this.sdkConfig.parseTimeMillis(sunSetStr);
                } else {
                    sunRise = 0;
                    sunSet = 0;
                }
            } else {
                sunRise = 0;
                sunSet = 0;
            }
        }
        // The time zone string feeds alignToTimeZone in showCard. An empty one makes this method
        // return null.
        JSONObject location = jSONObject.getJSONObject("location");
        String timeZone = location != null ? location.getString("timezone") : "";
        // Any missing part suppresses today's info, and analyseDestWeather then skips showCard.
        if (TextUtils.isEmpty(temperature) || TextUtils.isEmpty(condition) || TextUtils.isEmpty(icon) || TextUtils.isEmpty(timeZone) || sunRise == 0 || sunSet == 0) {
            return null;
        }
        return new TodayWeatherInfo(sunRise, sunSet, timeZone, temperature, condition, icon);
    }

    /**
     * Only the first element of "alert" is used. All four of alertType, alertLevel, alertText and
     * publisher must be non-empty, and getPublishTime must return a value for the publisher, or
     * null is returned. A missing "alert" key throws from getJSONArray.
     */
    public final AddressDetail parseJsonAlert(JSONObject jSONObject) throws JSONException {
        String alertText;
        String alertLevel;
        String alertType;
        String publisher;
        if (jSONObject == null) {
            JoviLog.debug(TAG, "parseJsonAlert,jsonData is null");
            return null;
        }
        // An empty array leaves every field empty, so the emptiness check below returns null.
        JSONArray jSONArray = jSONObject.getJSONArray("alert");
        if (jSONArray == null || jSONArray.length() <= 0 || jSONArray.getJSONObject(0) == null) {
            alertType = "";
            alertLevel = "";
            alertText = "";
            publisher = "";
        } else {
            JSONObject alertObject = jSONArray.getJSONObject(0);
            alertType = alertObject.getString("alertType");
            alertLevel = alertObject.getString("alertLevel");
            alertText = alertObject.getString("alertText");
            publisher = alertObject.getString("publisher");
        }
        if (TextUtils.isEmpty(alertType) || TextUtils.isEmpty(alertLevel) || TextUtils.isEmpty(alertText) || TextUtils.isEmpty(publisher)) {
            JoviLog.debug(TAG, "parseJsonAlert,type or level or content or publisher is empty,return null");
            return null;
        }
        // The publisher string is passed to getPublishTime, and its result becomes the last
        // constructor argument.
        String publishTime = this.sdkConfig.getPublishTime(publisher);
        if (publishTime != null) {
            return new AddressDetail(alertType, alertLevel, alertText, "", publishTime);
        }
        return null;
    }

    /**
     * Reads the location's city and timeInterval. Both must be non-empty for a RegionName to be
     * returned, and analyseDestWeather parses its extra field as the next query interval in
     * minutes.
     */
    public final RegionName parseJsonCity(JSONObject jSONObject) throws JSONException {
        String city;
        String timeInterval;
        if (jSONObject == null) {
            JoviLog.debug(TAG, "parseJsonCity,jsonData is null");
            return null;
        }
        JSONObject location = jSONObject.getJSONObject("location");
        if (location != null) {
            city = location.getString("city");
            timeInterval = location.getString("timeInterval");
        } else {
            city = "";
            timeInterval = "";
        }
        // A missing "location" object throws from getJSONObject before this point. Only empty
        // strings reach the null return below.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(timeInterval)) {
            return new RegionName("", city, timeInterval);
        }
        JoviLog.debug(TAG, "parseJsonCity,name or timeInterval is empty,return null");
        return null;
    }

    /**
     * Reconciles stored trips with the ticket table and picks the latest stored trip. It checks
     * that the trip has not departed and is complete, and that it matches the given travel card.
     * Then it starts or keeps a query thread. Every failure path either schedules a weather alarm
     * or returns silently.
     */
    public final void analyseTripInfo(final Calendar calendar, final boolean isReboot, final ICardBean iCardBean) {
        long latestTravelStartTime;
        String latestTravelNo;
        try {
            Set<String> hashSet = new HashSet<>();
            // Trips are identified by trip number concatenated with start time, for example number
            // "K7" with start 5000 gives "K75000". Tickets in the listed remind states form the
            // set passed to removeTripWithoutTravelCard.
            List<TravelTicket> queryTickets = TravelTicketDao.queryTickets("remind_state IN (0, 1, 3, 4, 6, 7, 8, 9)", null);
            if (queryTickets.size() > 0) {
                for (int i = 0; i < queryTickets.size(); i++) {
                    TravelTicket travelTicket = queryTickets.get(i);
                    hashSet.add(travelTicket.tripNumber + travelTicket.startTime);
                }
            }
            // The cleanup runs before getLatestTrip so the trip chosen below is drawn from the
            // pruned store.
            this.tripStore.removeTripWithoutTravelCard(hashSet);
            TripInfoManager.TripInfo latestTrip = this.tripStore.getLatestTrip();
            if (latestTrip == null) {
                JoviLog.debug(TAG, "analyseTripInfo,get latestTrip is null,return");
                return;
            }
            // A trip recorded without a ticket id takes it from a ticket with the same number and
            // start time. If several match, the last one in the list wins.
            if (latestTrip.ticketId == 0 && queryTickets.size() > 0) {
                for (TravelTicket ticket : queryTickets) {
                    if (ticket.tripNumber.equals(latestTrip.travelNo) && ticket.startTime == latestTrip.startTimeLong) {
                        latestTrip.ticketId = ticket.ticketId;
                    }
                }
            }
            long timeInMillis = calendar.getTimeInMillis();
            // realStartTimeLong, not startTimeLong, decides whether the trip has already begun. A
            // departed trip ends the analysis with no alarm.
            if (latestTrip.realStartTimeLong <= timeInMillis) {
                JoviLog.debug(TAG, "analyseTripInfo,ticketId = " + latestTrip.ticketId + ",already set out,return");
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("analyseTripInfo,latestTrip = ");
            sb.append(latestTrip.toString());
            JoviLog.debug(TAG, sb.toString());
            // An incomplete trip removes the card and retries in 30 minutes. The record is kept
            // and an error listing each field is reported.
            if (latestTrip.startTimeLong == 0 || latestTrip.arriveCityLongitude == 0.0d || latestTrip.arriveCityLatitude == 0.0d || TextUtils.isEmpty(latestTrip.travelNo) || TextUtils.isEmpty(latestTrip.startTimeStr) || TextUtils.isEmpty(latestTrip.arriveCity)) {
                this.sdkConfig.removeDestWeatherCard();
                WeatherAlarmManager.getInstance().scheduleAlarm(30);
                JoviLog.debug(TAG, "analyseTripInfo,inValid trip, remove notify, but not remove tripRecord");
                long startTimeLong = latestTrip.startTimeLong;
                double arriveCityLongitude = latestTrip.arriveCityLongitude;
                double arriveCityLatitude = latestTrip.arriveCityLatitude;
                String travelNo = latestTrip.travelNo;
                String startTimeStr = latestTrip.startTimeStr;
                String arriveCity = latestTrip.arriveCity;
                ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_travel_weather_card_fail), "client", "param lost:startTimeLong=" + startTimeLong + ",arriveCityLongitude=" + arriveCityLongitude + ",arriveCityLatitude=" + arriveCityLatitude + ",travelNo=" + travelNo + ",startTimeStr=" + startTimeStr + ",arriveCity=" + arriveCity);
            } else if (iCardBean == null) {
                int retryMinutes = isReboot ? 1 : 5;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("analyseTripInfo,latestTravelCard is null,retry in ");
                sb2.append(retryMinutes);
                sb2.append(" minutes");
                JoviLog.debug(TAG, sb2.toString());
                WeatherAlarmManager.getInstance().scheduleAlarm(retryMinutes);
            } else {
                // Only FLIGHT and TRAIN cards supply a number and start time. Any other type
                // leaves a null number, which always fails the match below.
                if (iCardBean.getTypeKey().equals("FLIGHT")) {
                    FlightTicket flightTicket = (FlightTicket) iCardBean.getCardInfoSerializable();
                    latestTravelStartTime = flightTicket.startTime;
                    latestTravelNo = this.sdkConfig.getTicketNumber(iCardBean);
                } else if (iCardBean.getTypeKey().equals("TRAIN")) {
                    TrainTicket trainTicket = (TrainTicket) iCardBean.getCardInfoSerializable();
                    latestTravelStartTime = trainTicket.startTime;
                    latestTravelNo = this.sdkConfig.getTicketNumber(iCardBean);
                } else {
                    latestTravelStartTime = 0;
                    latestTravelNo = null;
                }
                StringBuilder sb3 = new StringBuilder();
                sb3.append("analyseTripInfo,latestTravelNo = ");
                sb3.append(latestTravelNo);
                sb3.append(",latestTravelStartTime = ");
                sb3.append(TimeUtils.formatElapsed(latestTravelStartTime));
                JoviLog.debug(TAG, sb3.toString());
                StringBuilder sb4 = new StringBuilder();
                sb4.append("analyseTripInfo,latestTrip.travelNo= ");
                sb4.append(latestTrip.travelNo);
                sb4.append(",latestTrip.startTimeLong = ");
                sb4.append(latestTrip.startTimeLong);
                JoviLog.debug(TAG, sb4.toString());
                // Both the number and startTimeLong must match the card's ticket startTime.
                // Otherwise the card is removed and the check repeats in 30 minutes.
                if (!latestTrip.travelNo.equals(latestTravelNo) || latestTrip.startTimeLong != latestTravelStartTime) {
                    JoviLog.debug(TAG, "analyseTripInfo,Weather trip differ from travel trip, retry in 30 min.");
                    this.sdkConfig.removeDestWeatherCard();
                    WeatherAlarmManager.getInstance().scheduleAlarm(30);
                    return;
                }
                // Milliseconds until the trip's startTimeLong. It is stored on the query thread.
                long delayMillis = latestTrip.startTimeLong - timeInMillis;
                // A new thread starts when none exists or the old one finished. An unfinished
                // thread for an equal trip is left running. For a different trip the old thread is
                // flagged cancelled, which it checks at its own checkpoints, and a new one starts.
                if (this.queryThread == null || this.queryThread.isFinished()) {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("analyseTripInfo,new query request,travelNo = ");
                    sb5.append(latestTrip.travelNo);
                    JoviLog.debug(TAG, sb5.toString());
                    this.queryThread = new DestWeatherQueryThread(latestTrip, calendar, delayMillis);
                    this.queryThread.start();
                } else if (latestTrip.equals(this.queryThread.getTrip())) {
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append(latestTrip.travelNo);
                    sb6.append(" is querying,return.");
                    JoviLog.debug(TAG, sb6.toString());
                } else {
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append("analyseTripInfo,new query request comes,travelNo = ");
                    sb7.append(latestTrip.travelNo);
                    sb7.append(",stop the old one.");
                    JoviLog.debug(TAG, sb7.toString());
                    this.queryThread.cancel();
                    this.queryThread = new DestWeatherQueryThread(latestTrip, calendar, delayMillis);
                    this.queryThread.start();
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "analyseTripInfo,getCalendarAndAnalyseTripInfo,Exception: ", e);
        }
    }

    /**
     * Decides whether to send the hot or cold reminder for the trip. It stops if the user already
     * removed the temperature card for this same trip. It shows nothing new when this trip was
     * already notified. It only sends and records when the main switch is on, and it cancels
     * notification 2 when the forecast is mild.
     */
    public final void checkTemperatureDifference(TripInfoManager.TripInfo tripInfo, Calendar calendar, HashMap<String, ExtraInfo> hashMap, boolean isMainSwitchOn) {
        String removeTravelNo = this.sdkConfig.getWeatherString("tempDiffOfRemovedTravelno", "");
        long removeStartTime = this.sdkConfig.getWeatherLong("tempDiffOfRemovedStarttime", 0L);
        String removeStartCity = this.sdkConfig.getWeatherString("tempDiffOfRemovedStartcity", "");
        String removeArriveCity = this.sdkConfig.getWeatherString("tempDiffOfRemovedArrivecity", "");
        String newTravelNo = this.sdkConfig.getWeatherString("tempDiffOfLastTravelno", "");
        long newStartTime = this.sdkConfig.getWeatherLong("tempDiffOfLastStarttime", 0L);
        String newStartCity = this.sdkConfig.getWeatherString("tempDiffOfLastStartcity", "");
        String newArriveCity = this.sdkConfig.getWeatherString("tempDiffOfLastArrivecity", "");
        JoviLog.debug(TAG, "checkTemperatureDifference,removeTravelNo:" + removeTravelNo + ",removeStartTime:" + removeStartTime + ",removeStartCity:" + removeStartCity + ",removeArriveCity:" + removeArriveCity + ",newTravelNo:" + newTravelNo + ",newStartTime:" + newStartTime + ",newStartCity:" + newStartCity + ",newArriveCity:" + newArriveCity + ",latestTrip.travelNo:" + tripInfo.travelNo + ",latestTrip.startTimeLong:" + tripInfo.startTimeLong + ",latestTrip.startCity:" + tripInfo.startCity + ",latestTrip.arriveCity:" + tripInfo.arriveCity);
        // All four identity parts must match the values saved when the temperature card was
        // removed. A changed start time or city counts as a new trip.
        if (removeTravelNo.equals(tripInfo.travelNo) && removeStartTime == tripInfo.startTimeLong && removeStartCity.equals(tripInfo.startCity) && removeArriveCity.equals(tripInfo.arriveCity)) {
            JoviLog.debug(TAG, "\u5df2\u5220\u9664\u7684\u6e29\u5dee\u51fa\u884c\u4fe1\u606f\u548c\u6700\u65b0\u7684\u4e00\u81f4");
            return;
        }
        // Level 1 selects the lower-temperature text and level 2 the higher-temperature text.
        // Level 0 means the forecast is mild.
        int tempDiffFlag = getTempDiffLevel(calendar, hashMap);
        if (tempDiffFlag != 0) {
            String title = this.context.getString(R.string.destination_weather_reminder_title, tripInfo.arriveCity);
            String text = this.context.getString(tempDiffFlag == 1 ? R.string.trip_lower_temp_reminder : R.string.trip_higher_temp_reminder, tripInfo.arriveCity);
            // The same trip was notified before, so no second notification is sent. The title and
            // text are built but unused on this path.
            if (newTravelNo.equals(tripInfo.travelNo) && newStartTime == tripInfo.startTimeLong && newStartCity.equals(tripInfo.startCity) && newArriveCity.equals(tripInfo.arriveCity)) {
                JoviLog.debug(TAG, "\u4e0a\u6b21\u663e\u793a\u6e29\u5dee\u51fa\u884c\u4fe1\u606f\u548c\u6700\u65b0\u4e00\u81f4\uff0c\u53ea\u663e\u793a\u5361\u7247\uff0c\u4e0d\u53d1\u901a\u77e5");
            } else if (isMainSwitchOn) {
                JoviLog.debug(TAG, "\u8bb0\u5f55\u5df2\u901a\u77e5\u6e29\u5dee\u5361\u7247\u4fe1\u606f");
                this.sdkConfig.saveWeatherInfo("tempDiffOfLastTravelno", tripInfo.travelNo);
                this.sdkConfig.saveWeatherInfo("tempDiffOfLastStarttime", tripInfo.startTimeLong);
                this.sdkConfig.saveWeatherInfo("tempDiffOfLastStartcity", tripInfo.startCity);
                this.sdkConfig.saveWeatherInfo("tempDiffOfLastArrivecity", tripInfo.arriveCity);
                sendTempInfoNotification(tripInfo.ticketId, title, text, tripInfo.arriveCity);
            }
        } else {
            JoviLog.debug(TAG, "\u4e0d\u6ee1\u8db3\u6e29\u5dee\u63d0\u9192\u6761\u4ef6");
            // A mild forecast cancels any earlier temperature reminder still showing.
            this.notificationManager.cancelNotification("WEATHER", 2);
        }
    }

    /**
     * Returns 0 for no reminder, 2 when a day averages 30 or more, and 1 when a day averages 10 or less
     * (the cold result wins if both apply).
     */
    public final int getTempDiffLevel(Calendar calendar, HashMap<String, ExtraInfo> hashMap) {
        // The forecast map is searched with formatDate strings for today and the next three days.
        // The caller's Calendar is copied first so it is not moved.
        int tempDiffFlag = 0;
        Calendar instance = Calendar.getInstance();
        // Working on a copy matters because analyseDestWeather passes the same Calendar on to
        // showCard afterwards.
        instance.setTimeInMillis(calendar.getTimeInMillis());
        String formatDate = this.sdkConfig.formatDate(instance);
        instance.add(6, 1);
        String formatDate2 = this.sdkConfig.formatDate(instance);
        instance.add(6, 1);
        String formatDate3 = this.sdkConfig.formatDate(instance);
        instance.add(6, 1);
        String formatDate4 = this.sdkConfig.formatDate(instance);
        ExtraInfo extraInfo = hashMap.get(formatDate);
        ExtraInfo extraInfo2 = hashMap.get(formatDate2);
        ExtraInfo extraInfo3 = hashMap.get(formatDate3);
        ExtraInfo extraInfo4 = hashMap.get(formatDate4);
        if (extraInfo == null || extraInfo2 == null || extraInfo3 == null || extraInfo4 == null) {
            JoviLog.error(TAG, "isTempDiff,todayDestWeatherInfo or secondDayDestWeatherInfo or thirdDayDestWeatherInfo or fourthDayDestWeatherInfo is null,return");
            return 0;
        }
        String todayMax = extraInfo.third;
        String todayMin = extraInfo.second;
        String secondMax = extraInfo2.third;
        String secondMin = extraInfo2.second;
        String thirdMax = extraInfo3.third;
        String thirdMin = extraInfo3.second;
        String fourthMax = extraInfo4.third;
        String fourthMin = extraInfo4.second;
        // A null temperature string leaves the level at 0.
        if (todayMax != null && todayMin != null && secondMax != null && secondMin != null && thirdMax != null && thirdMin != null && fourthMax != null && fourthMin != null) {
            try {
                // Integer division truncates. Max 31 with min 28 gives 59/2 = 29, which is not
                // hot. Max 12 with min 8 gives 10, which is cold. A non-numeric string throws
                // before any assignment, so the level stays 0.
                int todayAverage = (Integer.parseInt(todayMax) + Integer.parseInt(todayMin)) / 2;
                int secondAverage = (Integer.parseInt(secondMax) + Integer.parseInt(secondMin)) / 2;
                int thirdAverage = (Integer.parseInt(thirdMax) + Integer.parseInt(thirdMin)) / 2;
                int fourthAverage = (Integer.parseInt(fourthMax) + Integer.parseInt(fourthMin)) / 2;
                StringBuilder sb = new StringBuilder();
                sb.append("todayDestAverageTemp = ");
                sb.append(todayAverage);
                sb.append(",secondDayDestAverageTemp  = ");
                sb.append(secondAverage);
                sb.append(",thirdDayDestAverageTemp = ");
                sb.append(thirdAverage);
                sb.append(",fourthDayDestAverageTemp = ");
                sb.append(fourthAverage);
                JoviLog.debug(TAG, sb.toString());
                // The cold test runs after the hot test, so a forecast with both a 30 day and a 10
                // day yields 1.
                if (todayAverage >= 30 || secondAverage >= 30 || thirdAverage >= 30 || fourthAverage >= 30) {
                    tempDiffFlag = 2;
                }
                // Equality counts here, so an average of exactly 10 triggers the cold reminder.
                if (todayAverage <= 10 || secondAverage <= 10 || thirdAverage <= 10 || fourthAverage <= 10) {
                    tempDiffFlag = 1;
                }
            } catch (NumberFormatException unused) {
                JoviLog.error(TAG, "isTempDiff(), parseTempData  failed, TempStr is invalid");
            }
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("tempDiffFlag = ");
        sb2.append(tempDiffFlag);
        JoviLog.debug(TAG, sb2.toString());
        return tempDiffFlag;
    }

    /**
     * Sends the temperature reminder with fixed notification id 2, the id that the listener and
     * receiver cancel, and reports the send.
     */
    public final void sendTempInfoNotification(int ticketId, String contentTitle, String contentText, String endCity) {
        StringBuilder sb = new StringBuilder();
        sb.append("sendTempInfoNotification,contentTitle = ");
        sb.append(contentTitle);
        sb.append(",contentText = ");
        sb.append(contentText);
        sb.append(",ticketId = ");
        sb.append(ticketId);
        sb.append(",endCity = ");
        sb.append(endCity);
        JoviLog.info(TAG, sb.toString());
        // createNotificationInfo attaches the click and delete PendingIntents that weatherReceiver
        // handles.
        NotificationInfo createNotificationInfo = createNotificationInfo(2, ticketId, contentTitle, contentText, endCity);
        this.notificationManager.sendNotification(createNotificationInfo);
        DataReport.reportNotifySend("tmp", String.valueOf(ticketId), "tmp", "WEATHER", 2);
    }

    /**
     * Listens for the two reminder actions on the application context, so the receiver is tied to
     * the app's lifetime rather than to any component.
     */
    public final void registerDestWeatherReceiver() {
        JoviLog.debug(TAG, "registerDestWeatherNotificationListener");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com_action_dest_weather_notify_click");
        intentFilter.addAction("com_action_dest_weather_notify_delete");
        // From Android 13 on, the overload with a flags argument is used.
        if (ComponentUtils.isAboveAndroid13()) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.weatherReceiver, intentFilter, 4);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.weatherReceiver, intentFilter);
        }
    }

    public final void registerWeatherListener() {
        PolymericManager.getInstance().setWeatherListener(this.weatherListener);
    }

    /**
     * One-shot worker for a single trip. It resolves the local city, from cache or a fresh single
     * location request, and runs the weather query only when the destination is elsewhere. cancel
     * sets a flag that run, the location callbacks and requestLocation check. finished is set once
     * a path ends, including after the callback that completes a location request.
     */
    public class DestWeatherQueryThread extends Thread implements ILocationCallback {
        public final Calendar calendar;
        public boolean cancelled;
        public final long delayMillis;
        public boolean finished;
        public int locateFailTimes;
        public final TripInfoManager.TripInfo trip;

        /**
         * delayMillis and calendar are fixed at construction. calendar provides the time used for
         * the cache age check and for the stored locate time.
         */
        public DestWeatherQueryThread(TripInfoManager.TripInfo tripInfo, Calendar calendar, long delayMillis) {
            super("QueryDestWeatherThread");
            JoviLog.debug(DestWeatherService.TAG, "QueryDestWeatherThread");
            this.trip = tripInfo;
            this.calendar = calendar;
            this.delayMillis = delayMillis;
        }

        /**
         * Only sets the flag. Work already inside analyseDestWeather continues to the end.
         */
        public void cancel() {
            this.cancelled = true;
        }

        public boolean isFinished() {
            return this.finished;
        }

        public TripInfoManager.TripInfo getTrip() {
            return this.trip;
        }

        /**
         * When a location request starts, run returns without setting finished. The thread then
         * counts as busy until onLocSuccess or onLocFail finishes it.
         */
        @Override
        public void run() {
            super.run();
            if (this.cancelled || this.trip == null) {
                this.finished = true;
                return;
            }
            // The last located city and its timestamp are persisted, so every query thread within
            // ten minutes can reuse them.
            String localCity = DestWeatherService.this.sdkConfig.getWeatherString("destWeather_local_city", "");
            long lastTimeLocate = DestWeatherService.this.sdkConfig.getWeatherLong("destWeather_locate_time", 0L);
            StringBuilder sb = new StringBuilder();
            sb.append("QueryDestWeatherThread,localCity = ");
            sb.append(localCity);
            sb.append(",lastTimeLocate = ");
            sb.append(TimeUtils.formatElapsed(lastTimeLocate));
            JoviLog.debug(DestWeatherService.TAG, sb.toString());
            // An empty cached city forces a location request.
            if (TextUtils.isEmpty(localCity)) {
                requestLocation();
            } else if (this.calendar.getTimeInMillis() - lastTimeLocate >= 600000) {
                requestLocation();
            } else {
                if (isDestNotLocalCity(localCity)) {
                    if (this.cancelled) {
                        this.finished = true;
                        return;
                    }
                    queryDestWeather();
                }
                this.finished = true;
            }
        }

        /**
         * A success resets the failure count and finishes the thread after maybeQueryDestWeather
         * returns, whatever that method decided.
         */
        @Override // com.vivo.assistant.baseapp.sdk.ILocationCallback
        public void onLocSuccess(Location location) {
            if (this.cancelled) {
                this.finished = true;
                JoviLog.debug(DestWeatherService.TAG, "onLocSuccess,mQueryThread is cancel,return");
                return;
            }
            JoviLog.debug(DestWeatherService.TAG, "onLocSuccess");
            this.locateFailTimes = 0;
            maybeQueryDestWeather(location);
            this.finished = true;
        }

        @Override // com.vivo.assistant.baseapp.sdk.ILocationCallback
        public void onLocFail(int errorCode) {
            if (this.cancelled) {
                this.finished = true;
                JoviLog.debug(DestWeatherService.TAG, "onLocFail,mQueryThread is cancel,return");
                return;
            }
            // Failures are counted per thread. The first two retry at once, and the third
            // schedules a 5-minute alarm, reports the error code and finishes.
            this.locateFailTimes++;
            StringBuilder sb = new StringBuilder();
            sb.append("onLocFail,mLocateFailTimes = ");
            sb.append(this.locateFailTimes);
            sb.append(",errorCode = ");
            sb.append(errorCode);
            JoviLog.debug(DestWeatherService.TAG, sb.toString());
            if (this.locateFailTimes >= 3) {
                WeatherAlarmManager.getInstance().scheduleAlarm(5);
                this.finished = true;
                ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_travel_weather_card_fail), "client", "location fail,code=" + errorCode);
                return;
            }
            requestLocation();
        }

        /**
         * Requests one fix with this thread as callback. When cancelled it just marks the thread
         * finished, so no callback arrives.
         */
        public final void requestLocation() {
            if (this.cancelled) {
                this.finished = true;
            } else {
                SdkServiceRegistry.getService(ISdkLocate.class).requestSingleLocation("trv", this);
            }
        }

        /**
         * Caches the located city, with the city suffix resource removed, and the calendar time,
         * then queries if the destination differs. A missing LocationInfo schedules a retry in one
         * minute and caches nothing.
         */
        public final void maybeQueryDestWeather(Location location) {
            LocationInfo locationInfo = DestWeatherService.this.sdkConfig.getLocationInfo(location);
            if (locationInfo == null) {
                JoviLog.debug(DestWeatherService.TAG, "maybeQueryDestWeather,locationInfo is null,retry in 1 min");
                WeatherAlarmManager.getInstance().scheduleAlarm(1);
                return;
            }
            String city = locationInfo.city;
            // The suffix is removed so a located name with it still matches a destination name
            // without it in the containment test.
            if (city.contains(DestWeatherService.this.context.getString(R.string.weather_city))) {
                city = locationInfo.city.replace(DestWeatherService.this.context.getString(R.string.weather_city), "");
            }
            DestWeatherService.this.sdkConfig.saveWeatherInfo("destWeather_local_city", city);
            // The calendar's time is stored rather than the live clock, and the ten-minute cache
            // check in run compares against it.
            DestWeatherService.this.sdkConfig.saveWeatherInfo("destWeather_locate_time", this.calendar.getTimeInMillis());
            if (isDestNotLocalCity(city)) {
                if (this.cancelled) {
                    JoviLog.debug(DestWeatherService.TAG, "maybeQueryDestWeather,mQueryThread is cancel,return");
                } else {
                    queryDestWeather();
                }
            }
        }

        /**
         * Substring test: a destination containing the local city is treated as local. That
         * removes the card and schedules a 30-minute recheck while keeping the trip. An empty
         * local city is contained in any destination and counts as local.
         */
        public final boolean isDestNotLocalCity(String localCity) {
            String arriveCity = this.trip.arriveCity;
            if (arriveCity != null && arriveCity.contains(localCity)) {
                DestWeatherService.this.sdkConfig.removeDestWeatherCard();
                WeatherAlarmManager.getInstance().scheduleAlarm(30);
                JoviLog.debug(DestWeatherService.TAG, "destination has contain localCity,delete card,not delete trip");
                return false;
            }
            return true;
        }

        /**
         * analyseDestWeather runs on this thread, including its network request, and the interval
         * it returns becomes the next alarm in minutes.
         */
        public final void queryDestWeather() {
            int queryInterval = DestWeatherService.this.analyseDestWeather(this.trip, this.calendar);
            WeatherAlarmManager.getInstance().scheduleAlarm(queryInterval);
        }
    }

    /**
     * Picks, among TRAIN and FLIGHT cards, the one with the smallest startTime whose departure is
     * still in the future. The ticket's operateType must not be 1 or 3 and its end city must be
     * set. Cards with equal start times keep the first found. Returns null when no card qualifies.
     */
    public ICardBean getLatestValidTravelCard(long currentTimeMillis) {
        ICardBean latestCard = null;
        long latestStartTime = 0;
        for (ICardBean cardBean : getAllCardBeanList()) {
            // Beans without card info are skipped because the ticket fields below are read from
            // it.
            if (cardBean == null || cardBean.getCardInfoSerializable() == null) {
                JoviLog.debug(TAG, "getLatestValidTravelCard,iCardBean == null || getCardInfoSerializable() == null");
                continue;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("getLatestValidTravelCard,getNotifyKey = ");
            sb.append(cardBean.getNotifyKey());
            JoviLog.debug(TAG, sb.toString());
            long startTime;
            if (cardBean.getTypeKey().equals("FLIGHT")) {
                JoviLog.debug(TAG, "getLatestValidTravelCard,WeatherDataReport.TYPE_KEY_TRAVEL_FLIGHT");
                FlightTicket flightTicket = (FlightTicket) cardBean.getCardInfoSerializable();
                // Eligibility uses getTicketDepartureTimeMillis, while the ordering below uses the
                // startTime field.
                if (currentTimeMillis >= flightTicket.getTicketDepartureTimeMillis() || flightTicket.operateType == 3 || flightTicket.operateType == 1 || TextUtils.isEmpty(flightTicket.endCity)) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("currentTimeMillis:");
                    sb2.append(currentTimeMillis);
                    sb2.append(",StartTimeMillis:");
                    sb2.append(flightTicket.getTicketDepartureTimeMillis());
                    sb2.append("; State:");
                    sb2.append(flightTicket.operateType);
                    sb2.append("; endCity:");
                    sb2.append(flightTicket.endCity);
                    JoviLog.debug(TAG, sb2.toString());
                    continue;
                }
                // Example: qualifying cards with start times 9000 and then 5000 end with the 5000
                // card chosen.
                startTime = flightTicket.startTime;
            } else if (cardBean.getTypeKey().equals("TRAIN")) {
                JoviLog.debug(TAG, "getLatestValidTravelCard,WeatherDataReport.TYPE_KEY_TRAVEL_TRAIN");
                TrainTicket trainTicket = (TrainTicket) cardBean.getCardInfoSerializable();
                if (currentTimeMillis >= trainTicket.getTicketDepartureTimeMillis() || trainTicket.operateType == 3 || trainTicket.operateType == 1 || TextUtils.isEmpty(trainTicket.endCity)) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("currentTimeMillis:");
                    sb3.append(currentTimeMillis);
                    sb3.append("; StartTimeMillis:");
                    sb3.append(trainTicket.getTicketDepartureTimeMillis());
                    sb3.append("; State:");
                    sb3.append(trainTicket.operateType);
                    sb3.append("; endCity:");
                    sb3.append(trainTicket.endCity);
                    JoviLog.debug(TAG, sb3.toString());
                    continue;
                }
                startTime = trainTicket.startTime;
            } else {
                continue;
            }
            // Keep the card that departs earliest
            if (latestCard == null || latestStartTime > startTime) {
                latestCard = cardBean;
                latestStartTime = startTime;
            }
        }
        return latestCard;
    }

    /**
     * Posts the whole analysis onto the handler. The normal delay is 3 s. After a process reboot a
     * random delay spreads the work.
     */
    public void scheduleAnalyseTripInfo(final boolean isReboot) {
        try {
            final Calendar instance = Calendar.getInstance();
            int delay = 3000;
            if (isReboot) {
                // nextInt(600000) gives 0 to 599,999 ms, a delay under ten minutes.
                delay = new Random().nextInt(600000);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("getCalendarAndAnalyseTripInfo,isReboot = ");
            sb.append(isReboot);
            sb.append(",after ");
            sb.append(delay / 1000);
            sb.append("s execute tryAnalyseTripInfo");
            JoviLog.error(TAG, sb.toString());
            this.handler.postDelayed(new Runnable() {

                public void run() {
                    // The Calendar is filled with the standard time only when the task runs, so
                    // the delay does not make it stale.
                    instance.setTimeInMillis(TimeManager.getStandardCurrentTime());
                    JoviLog.debug(DestWeatherService.TAG, "time check TimeManager.getCurrentTimeInMills = " + TimeUtils.formatElapsed(TimeManager.getStandardCurrentTime()));
                    // Clearing the counter gives each scheduled analysis its full set of
                    // travel-card retries in tryAnalyseTripInfo.
                    DestWeatherService.this.latestTravelCardTimes = 0;
                    DestWeatherService.this.tryAnalyseTripInfo(instance, isReboot);
                }
            }, delay);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getCalendarAndAnalyseTripInfo Exception:", e);
        }
    }

    /**
     * Id 0 is what the delete PendingIntent carries, so that path cancels nothing here.
     */
    public void cancelNotification(int id) {
        if (id == 0) {
            JoviLog.debug(TAG, "cancel,id is invalid,return");
            return;
        }
        this.notificationManager.cancelNotification("WEATHER", id);
    }

    /**
     * Builds a high-importance notification whose tap goes to the click action with the real
     * notification id. The swipe-away goes to the delete action with id 0, which weatherReceiver
     * treats as nothing to cancel.
     */
    public NotificationInfo createNotificationInfo(int notificationId, int ticketId, String contentTitle, String contentText, String endCity) {
        PendingIntent contentIntent = createPendingIntent(notificationId, ticketId, "com_action_dest_weather_notify_click", endCity);
        // Request codes differ (the real id versus 0), so the click and delete PendingIntents do
        // not replace each other.
        PendingIntent deleteIntent = createPendingIntent(0, ticketId, "com_action_dest_weather_notify_delete", endCity);
        NotificationInfo.Builder builder = new NotificationInfo.Builder();
        builder.setNotificationId(notificationId).setSceneType(1).setBusinessType("WEATHER").setChannelId("com.vivo.assistant.HIGH").setChannelName(ResourceUtils.getString(R.string.notranslate_travel_weather_nt)).setImportance(4).setContentTitle(contentTitle).setContentText(contentText).setDeleteIntent(deleteIntent).setContentIntent(contentIntent).setWhen(System.currentTimeMillis()).setShowWhen(true).build();
        // The small icon and the extras bundle are set on the builder before the final build.
        builder.setSmallIcon(R.drawable.ic_notification_icon_small_dark);
        Bundle bundle = new Bundle();
        // Platform level 36 and above get a different summary icon resource under the same extras
        // key.
        if (ComponentUtils.sdkVersion >= 36) {
            bundle.putInt("vivo.summaryIconRes", R.drawable.ic_assistant_notification);
        } else {
            bundle.putInt("vivo.summaryIconRes", R.drawable.app_icon_assistant);
        }
        builder.setExtras(bundle);
        return builder.build();
    }

    /**
     * The explicit package keeps the broadcast inside this app. notificationId is both the request
     * code and the id extra, and the ticket key takes the form "WEATHER_" plus the ticket id, for
     * example "WEATHER_42".
     */
    public final PendingIntent createPendingIntent(int notificationId, int ticketId, String action, String endCity) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(this.context.getPackageName());
        intent.putExtra("key_dest_weather_notification_id", notificationId);
        // weatherReceiver forwards this key unchanged to PolymericManager.gotoPolymericActivity.
        intent.putExtra("key_dest_weather_ticket_key", "WEATHER_" + ticketId);
        intent.putExtra("key_dest_weather_end_city", endCity);
        // The result is a broadcast PendingIntent keyed by notificationId.
        return this.notificationManager.getPendingIntent(2, notificationId, intent, 201326592);
    }

    /**
     * Only the trip-info read action is handled. It starts a scheduled analysis and returns true.
     * A null or other action returns false with no effect. The reboot extra selects the randomized
     * delay and the shorter retry.
     */
    public boolean doProcessIntent(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            JoviLog.debug(TAG, "doProcessIntent,action is empty or null,return");
            return false;
        }
        boolean isReboot = intent.getBooleanExtra("assistant_process_reboot", false);
        StringBuilder sb = new StringBuilder();
        sb.append("doProcessIntent,action = ");
        sb.append(action);
        sb.append(",isReboot = ");
        sb.append(isReboot);
        JoviLog.debug(TAG, sb.toString());
        // Other actions are logged above but left for other handlers.
        if (!action.equals("com.vivo.tripinfo.read")) {
            return false;
        }
        scheduleAnalyseTripInfo(isReboot);
        return true;
    }

    /**
     * Collects TRAIN and FLIGHT beans from every scene card of type 1, keeping each scene's sorted
     * order. Other bean types are dropped.
     */
    public ArrayList<ICardBean> getAllCardBeanList() {
        List<SceneCardBean> sceneCards = CardManagerImpl.getInstance().getSceneCards(1);
        ArrayList<ICardBean> arrayList = new ArrayList<>();
        // With no scene cards an empty list is returned, and getLatestValidTravelCard then yields
        // null.
        if (sceneCards.size() <= 0) {
            JoviLog.debug(TAG, "getAllCardBeanList,sceneCardBeanList size is 0,return");
            return arrayList;
        }
        for (SceneCardBean sceneCardBean : sceneCards) {
            Iterator<ICardBean> it = sceneCardBean.getSortICardBeans().iterator();
            while (it.hasNext()) {
                ICardBean next = it.next();
                // TextUtils.equals tolerates a null type key, so such beans are skipped instead of
                // throwing.
                if (TextUtils.equals(next.getTypeKey(), "TRAIN") || TextUtils.equals(next.getTypeKey(), "FLIGHT")) {
                    arrayList.add(next);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("getAllCardBeanList,size = ");
        sb.append(arrayList.size());
        JoviLog.debug(TAG, sb.toString());
        return arrayList;
    }
}
