/*
 * Drives a flight island notification. fill sets the icon and capsule text for two service ids and
 * resets the loading timers. click runs a skill call and times a loading state around its result.
 * convert turns a style, priority and optional AirportInfo into a NotificationInfo. A main-looper
 * Handler carries the timers: message 1 shows loading one second after a click, message 2 delivers
 * a deferred result, and message 3 clears the island two seconds after loading appears.
 * Normal-style conversion at priority 0 starts updateIslanCardInfo, which queries flight data
 * asynchronously, picks one leg and sends a refreshed card back through convert at priority 1.
 */
package com.vivo.assistant.recservice.island.scenes;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.recservice.island.bean.AirportInfo;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.distribute.IslandRecviceNtManager;
import com.vivo.assistant.recservice.island.utils.DataConverToFlight;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.recservice.island.utils.SkillRequestParamUtil;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;

import app.notification2.NotificationData;
import island.IslandBundleCreator;
import notice.card.CardModel;
import notify.model.NotifyInfo;
import notification3.NotificationItem;
import app.notification3.NotificationFactory;
import app.notification.NotificationPayload;
import app.log3.JoviLog;
import thread.MainThreadRunner;
import app.notification5.NotificationUtils;
import notify.model.CardItem;
import app.service2.SdkServiceRegistry;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightSceneService extends IslandServiceBean {
    private static final String TAG = "FlightSceneService";
    private String capsuleContent;
    private Icon icon;
    private NotificationUtils mNotificationUtils;
    private String mDeptAirport;
    private String mDestAirport;
    /**
     * Distinct departure and destination airport names from the latest flight query; both sets are
     * cleared before each parse and lose the shared airport when a stopover is found.
     */
    private HashSet<String> mDeptAirportHashSet = new HashSet<>();
    private HashSet<String> mDestAirportHashSet = new HashSet<>();

    /**
     * Shared airport from the latest two-leg query; like mDeptAirport and mDestAirport it keeps
     * its earlier value when a later query finds no single shared airport.
     */
    private String mStopAirport;
    /**
     * Flight shown on the card; it starts empty and is replaced only when a query yields one or
     * two distinct airports on each side.
     */
    private AirportInfo mAirportInfo = new AirportInfo();
    private Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    /**
     * Set back to true by fillInit; message 1 shows the loading state only while this is true and
     * then clears it, so loading appears at most once per fill.
     */
    private boolean isShowLoading = true;
    /**
     * Wall-clock time of the last click in milliseconds; cancelIsland measures the skill call's
     * duration from it, and fillInit resets it to 0.
     */
    private long mLoadingTime = 0L;
    /**
     * Created lazily on the main looper; null means nothing is queued, because releaseHandler
     * drops every pending message before clearing it.
     */
    private volatile Handler mHandler = null;

    public FlightSceneService(String serviceId, String skillParams, String consumerPkg, String serviceName, long serviceStTime, int sceneType, String servicePkg, int hasUri, String abilityName, String deviceCategoryId, String packageName, String content, long timestamp) {
        super(serviceId, skillParams, consumerPkg, serviceName, serviceStTime, sceneType, servicePkg, hasUri, abilityName, deviceCategoryId, packageName, content, timestamp);
    }

    @Override
    public void fill(ServiceFillCallback callback) {
        JoviLog.debug(TAG, "serviceId : " + this.serviceId);
        // Created here so the later card refresh in updateIslanCardInfo has a sender; that refresh
        // sends nothing while this is null.
        this.mNotificationUtils = new NotificationUtils(this.mContext);
        String serviceId = this.serviceId;
        // Only these two ids get an icon and capsule text; for any other id both fields keep
        // earlier values, null if never set.
        if (serviceId.equals("100057") || serviceId.equals("100139")) {
            this.icon = Icon.createWithResource(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), R.drawable.island_flight_icon);
            this.capsuleContent = this.mContext.getString(R.string.island_flight_see_info);
        }
        // Timers are reset before success is reported, so a re-filled service starts with no
        // leftover messages from an earlier click.
        fillInit();
        if (callback != null) {
            callback.callbackSuccess();
        }
    }

    /**
     * Order matters: releaseHandler drops pending messages before initHandler builds a fresh
     * Handler, since initHandler alone returns early and keeps an existing one.
     */
    private void fillInit() {
        this.isShowLoading = true;
        this.mLoadingTime = 0;
        releaseHandler();
        initHandler();
    }

    @Override
    public void click() {
        JoviLog.debug(TAG, "click serviceId=" + this.serviceId);
        // A previous result releases the handler, so it may need to be rebuilt before scheduling.
        if (this.mHandler == null) {
            initHandler();
        }
        // Message 1 fires after 1000 ms; if the skill result is handled sooner, handleClickResult
        // releases the handler and the loading state never appears.
        Message message = this.mHandler.obtainMessage();
        message.what = 1;
        this.mHandler.sendMessageDelayed(message, 1000);
        // Start of the loading window that cancelIsland measures against.
        this.mLoadingTime = System.currentTimeMillis();
        long starttime = System.currentTimeMillis();
        String serviceId = this.serviceId;
        String operationCode;
        // Maps the service id to a skill operation; any other id sends an empty operation code.
        if (serviceId.equals("100057")) {
            operationCode = "dlOpenFlight";
        } else if (serviceId.equals("100139")) {
            operationCode = "wxOpenFlight";
        } else {
            operationCode = "";
        }
        JoviLog.debug(TAG, "skillParams : " + this.skillParams);
        String skillRequestParam = SkillRequestParamUtil.getSkillRequestParam(this.skillParams, this.packageName, operationCode, this.intentId, this.intentName);
        SkillKitHelper.getInstance(this.mContext).invokeSkill(skillRequestParam, new Bundle(), new SkillKitHelper.SkillResponses() {
            @Override
            public void callFailure(int code, String message) {
                JoviLog.debug(FlightSceneService.TAG, "click code=" + code + " callFailure=" + message);
                // Only failure code 12 shows a toast, posted to the main thread; every failure
                // still goes through cancelIsland(false) to show the failure card.
                if (code == 12) {
                    MainThreadRunner.post(() -> {
                        Toast.makeText(FlightSceneService.this.mContext, FlightSceneService.this.mContext.getResources().getString(R.string.island_copy_error_msg), 1).show();
                    });
                }
                FlightSceneService.this.cancelIsland(false);
            }

            @Override
            public void callSuccess(int code, Bundle resultInfo) {
                JoviLog.debug(FlightSceneService.TAG, "click callSuccess=" + code);
                // Elapsed skill-call time in ms, reported together with the island's current
                // content and status.
                String duration = String.valueOf(System.currentTimeMillis() - starttime);
                String[] content = IslandUtils.getIslandContentAndStatus(FlightSceneService.this);
                SuggestIslandReport.reportIslandOp(FlightSceneService.this, content[0], content[1], FlightSceneService.this.mContext.getString(R.string.skill_call), "click duration=" + duration);
                // Success ends in handleClickResult removing the island through cancelService.
                FlightSceneService.this.cancelIsland(true);
            }
        });
    }

    /**
     * Style 2 builds the loading state, style 1 the failure state, and any other value the normal
     * capsule; an AirportInfo object adds the expanded flight card. Returns null only when that
     * AirportInfo has an empty flight number.
     */
    @Override
    public NotificationInfo convert(int style, int priority, Object object) {
        CardItem cardModel = new CardItem();
        cardModel.setPriority(priority);
        cardModel.setEnabled(true);
        NotifyInfo notice = new NotifyInfo();
        notice.setKind(1);
        notice.setBadge(this.type);
        // Timeout 1 and badge count 6 are defaults that the style branches and the flight card
        // below overwrite.
        notice.setTimeout(1);
        PendingIntent contentIntent = IslandRecviceNtManager.getInstance(this.mContext).makeClickPendingIntent(this.uniqueId);
        NotificationItem category = new NotificationItem();
        category.setIcon(this.icon);
        notice.setCategory(category);
        notice.setContentIntent(contentIntent);
        notice.setBadgeCount(6);
        NotificationData action = new NotificationData();
        String subtitle;
        if (2 == style) {
            subtitle = IslandUtils.getIslandEventInfo(this.mContext.getString(R.string.loading_state), null, this.sourceApp, this.packageName, this.requestId);
            notice.setBadgeCount(3);
        } else {
            if (1 == style) {
                subtitle = IslandUtils.getIslandEventInfo(this.mContext.getString(R.string.operation_fail), null, this.sourceApp, this.packageName, this.requestId);
                notice.setBadgeCount(4);
                SpannableString title = new SpannableString(this.mContext.getString(R.string.island_address_car_fail));
                // -1 is the colour int 0xFFFFFFFF, opaque white; flag 33 is
                // Spanned.SPAN_EXCLUSIVE_INCLUSIVE, and the size span sets 10 dip over the whole
                // text.
                title.setSpan(new ForegroundColorSpan(-1), 0, title.length(), 33);
                title.setSpan(new AbsoluteSizeSpan(10, true), 0, title.length(), 33);
                action.setTitle(title);
                action.setIcon(Icon.createWithResource(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), R.drawable.island_fail_icon));
            } else {
                // Priority 0 starts an asynchronous flight query whose result comes back through
                // convert at priority 1, so the refresh does not start another query.
                if (priority == 0) {
                    updateIslanCardInfo();
                }
                subtitle = IslandUtils.getIslandEventInfo(this, this.sourceApp, this.packageName, this.requestId);
                // capsuleContent comes from fill.
                SpannableString text = new SpannableString(this.capsuleContent);
                text.setSpan(new ForegroundColorSpan(-1), 0, text.length(), 33);
                text.setSpan(new AbsoluteSizeSpan(10, true), 0, text.length(), 33);
                action.setText(text);
                action.setFlags(this.mContext.getColor(R.color.island_Capsule_background_color));
                action.setContentIntent(contentIntent);
            }
            JoviLog.debug(TAG, "capsuleContent=" + this.capsuleContent);
        }
        notice.setSubtitle(subtitle);
        notice.setAction(action);
        notice.setPinned(true);
        notice.setDismissible(false);
        notice.setLegacyTitle("flight");
        notice.setBody(this.serviceId);
        notice.setColor(5);
        // Any other object, including null, leaves out the flight card.
        if (object instanceof AirportInfo) {
            AirportInfo info = (AirportInfo) object;
            // An empty flight number drops the whole notification, not just the card.
            if (TextUtils.isEmpty(info.getFlightNo())) {
                return null;
            }
            NotificationPayload image = new NotificationPayload();
            image.setIcon(Icon.createWithResource(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), R.drawable.island_flight_card));
            JoviLog.debug(TAG, "airportInfo.getAirlineName() : " + info.getAirlineName() + "---airportInfo.getFlightNo() : " + info.getFlightNo());
            // Airline name and flight number are joined with no separator.
            String summaryText = info.getAirlineName() + info.getFlightNo();
            SpannableString summary = new SpannableString(summaryText);
            summary.setSpan(new ForegroundColorSpan(-1), 0, summary.length(), 33);
            summary.setSpan(new AbsoluteSizeSpan(10, true), 0, summary.length(), 33);
            image.setSummary(summary);
            CharSequence statusSpan = IslandUtils.getFlightStatusInfo(this.mContext, info);
            // Check-in counter first, then boarding gate, then baggage carousel
            String ckiBoardCarousel;
            // Only the first non-null of the three is shown; when all are null the suffix is
            // empty.
            if (info.getCkiCounter() != null) {
                ckiBoardCarousel = this.mContext.getString(R.string.flight_check_in_mouth) + info.getCkiCounter();
            } else if (info.getDeptGate() != null) {
                ckiBoardCarousel = this.mContext.getString(R.string.flight_boarding_gate) + info.getDeptGate();
            } else if (info.getCarousel() == null) {
                ckiBoardCarousel = "";
            } else {
                ckiBoardCarousel = this.mContext.getString(R.string.flight_baggage) + info.getCarousel();
            }
            JoviLog.debug(TAG, "statusSpan : " + statusSpan + "---ckiBoardCarousel : " + ckiBoardCarousel);
            // The " | " separator goes in only when both parts are non-empty; otherwise the two
            // are joined directly, so an empty part leaves just the other.
            if (!TextUtils.isEmpty(statusSpan) && !TextUtils.isEmpty(ckiBoardCarousel)) {
                image.setTitle(statusSpan + " | " + ckiBoardCarousel);
            } else {
                image.setTitle(statusSpan + ckiBoardCarousel);
            }
            image.setFlags(2);
            image.setTag(this.mContext.getString(R.string.schedule_card_jump_to_detail));
            image.setPriority(-1);
            image.setColor(this.mContext.getColor(R.color.island_subinfo_background_color));
            image.setContentIntent(contentIntent);
            notice.setImage(image);
            // A flight card replaces the default timeout 1 with 0 and sets order 3.
            notice.setTimeout(0);
            notice.setOrder(3);
            CardModel route = new CardModel();
            route.setTitle(info.getStd());
            route.setSubtitle(IslandUtils.getRectifyAirportName(info.getDeptAirportName(), info.getDeptTerminal(), info.getDeptCity()));
            route.setTime(info.getSta());
            route.setExtra(IslandUtils.getRectifyAirportName(info.getDestAirportName(), info.getDestTerminal(), info.getDestCity()));
            // A positive day offset such as 1 is passed as "+1" through setActionUrl; zero or a
            // negative offset adds nothing.
            if (IslandUtils.getOffsetDays(info) > 0) {
                route.setActionUrl("+" + IslandUtils.getOffsetDays(info));
            }
            JoviLog.debug(TAG, "airportInfo.getVia() : " + info.getVia());
            // For a two-leg trip, via holds the stop city written by updateIslanCardInfo.
            route.setContent(info.getVia());
            route.setCount(1);
            route.setIcon(Icon.createWithResource(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), R.drawable.island_rec_card_flight));
            route.setPriority(2);
            route.setActionLabel(info.getDeptFlightDate());
            notice.setButton(route);
        }
        cardModel.setNotice(notice);
        Bundle bundle = IslandBundleCreator.createIslandItem(cardModel);
        JoviLog.debug(TAG, "bundle : " + bundle);
        // Click and delete intents are both keyed by uniqueId.
        NotificationInfo notificationInfo = NotificationFactory.buildNotificationWithExtras("RECV_ISLAND", "", "", bundle);
        notificationInfo.mContentIntent = contentIntent;
        notificationInfo.mDeleteIntent = IslandRecviceNtManager.getInstance(this.mContext).makeDeletePendingIntent(this.uniqueId);
        return notificationInfo;
    }

    /**
     * Hands a skill result to handleClickResult on the main thread, holding it back when the
     * loading state has just appeared, so that loading stays up until 1800 ms after the click.
     */
    private void cancelIsland(boolean isSendSuccess) {
        JoviLog.debug(TAG, "cancelIsland");
        if (this.mHandler == null) {
            initHandler();
        }
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // The milliseconds since the click are multiplied by 1000, so the bounds below are
                // in microseconds: 1000000 and 1800000 mean 1000 ms and 1800 ms.
                long timeGap = (System.currentTimeMillis() - FlightSceneService.this.mLoadingTime) * 1000L;
                JoviLog.debug(FlightSceneService.TAG, "cancelIsland timeGap : " + timeGap);
                // Example: a result 1200 ms after the click gives timeGap 1200000 and a delay of
                // (1800000 - 1200000) / 1000 = 600 ms, so message 2 fires at 1800 ms. Before 1000
                // ms loading was never shown, and from 1800 ms on it has been up long enough, so
                // both cases handle the result at once.
                if (timeGap > 1000000 && timeGap < 1800000) {
                    if (FlightSceneService.this.mHandler == null) {
                        FlightSceneService.this.initHandler();
                    }
                    Message msg = FlightSceneService.this.mHandler.obtainMessage();
                    msg.what = 2;
                    msg.obj = Boolean.valueOf(isSendSuccess);
                    FlightSceneService.this.mHandler.sendMessageDelayed(msg, (1800000 - timeGap) / 1000);
                    return;
                }
                FlightSceneService.this.handleClickResult(isSendSuccess);
            }
        });
    }

    /**
     * Failure replaces the island with the style-1 failure card under notification id 100; success
     * removes the island through cancelService. Either way the handler is released, which drops a
     * pending message 3 or a loading message that has not fired yet.
     */
    private void handleClickResult(boolean isSendSuccess) {
        JoviLog.debug(TAG, "handleClickResult");
        if (!isSendSuccess) {
            NotificationInfo notificationInfo = convert(1, 1, null);
            // Rebuilt here if still null, for example when fill was never called.
            if (this.mNotificationUtils == null) {
                this.mNotificationUtils = new NotificationUtils(this.mContext);
            }
            if (notificationInfo != null) {
                notificationInfo.mNotificationId = 100;
                notificationInfo.mBusinessType = "RECV_ISLAND";
                notificationInfo.mSceneType = 1;
                this.mNotificationUtils.sendNotification(notificationInfo);
            }
        } else {
            IslandRecviceNtManager.getInstance(this.mContext).cancelService();
        }
        releaseHandler();
    }

    /**
     * Returns early when a handler exists, so callers keep the existing one with its queued
     * messages.
     */
    private void initHandler() {
        if (this.mHandler != null) {
            return;
        }
        this.mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                int what = message.what;
                if (what == 1) {
                    // Loading delay elapsed: show the loading state, then cap its duration
                    JoviLog.debug(FlightSceneService.TAG, "Handler: LOADING_DELAY");
                    if (FlightSceneService.this.isShowLoading && FlightSceneService.this.mHandler != null) {
                        // Style 2 is the value convert treats as the loading state.
                        IslandRecviceNtManager.getInstance(FlightSceneService.this.mContext).sendService(FlightSceneService.this, 2, 1, null);
                        FlightSceneService.this.isShowLoading = false;
                        Message maxMessage = FlightSceneService.this.mHandler.obtainMessage();
                        maxMessage.what = 3;
                        // Message 3 caps loading: 2000 ms after it appears, about 3000 ms after
                        // the click, the island is cancelled unless a result has already released
                        // the handler.
                        FlightSceneService.this.mHandler.sendMessageDelayed(maxMessage, 2000L);
                    }
                } else if (what == 2) {
                    JoviLog.debug(FlightSceneService.TAG, "Handler: LOADING_MIN");
                    // Carries the deferred Boolean result set by cancelIsland.
                    FlightSceneService.this.handleClickResult((Boolean) message.obj);
                } else if (what == 3) {
                    JoviLog.debug(FlightSceneService.TAG, "Handler: LOADING_MAX");
                    IslandRecviceNtManager.getInstance(FlightSceneService.this.mContext).cancelService();
                    FlightSceneService.this.releaseHandler();
                }
                // Returning false lets Handler.handleMessage run as well, which does nothing for a
                // plain Handler.
                return false;
            }
        });
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending message, so a released handler never
     * fires later; clearing the field makes the next initHandler build a new one.
     */
    private void releaseHandler() {
        JoviLog.debug(TAG, "releaseHandler");
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }
    }

    @Override
    public void updateIslanCardInfo() {
        long starttime = System.currentTimeMillis();
        JoviLog.debug(TAG, "updateIslanCardInfo skillParams : " + this.skillParams);
        // Queries with a fixed package name and the getFlightInfo operation, independent of
        // this.packageName.
        String skillRequestParam = SkillRequestParamUtil.getSkillRequestParam(this.skillParams, "com.norsabex.android.msky.app", "getFlightInfo", this.intentId, this.intentName);
        SkillKitHelper.getInstance(this.mContext).invokeSkill(skillRequestParam, new Bundle(), new SkillKitHelper.SkillResponses() {
            @Override
            public void callFailure(int code, String message) {
                // A failed query leaves the card unchanged.
                JoviLog.error(FlightSceneService.TAG, "updateIslanCardInfo callFailure=" + message);
            }

            @Override
            public void callSuccess(int code, Bundle resultInfo) {
                String duration = String.valueOf(System.currentTimeMillis() - starttime);
                String[] content = IslandUtils.getIslandContentAndStatus(FlightSceneService.this);
                SuggestIslandReport.reportIslandOp(FlightSceneService.this, content[0], content[1], FlightSceneService.this.mContext.getString(R.string.skill_call), "query duration=" + duration);
                JoviLog.debug(FlightSceneService.TAG, "updateIslanCardInfo click callSuccess resultInfo =" + resultInfo);
                // A null result, empty data or unparseable JSON each return without touching the
                // card or sending a notification.
                if (resultInfo == null) {
                    JoviLog.debug(FlightSceneService.TAG, "updateIslanCardInfo resultInfo is null");
                    return;
                }
                String dataJson = resultInfo.getString("data");
                JoviLog.debug(FlightSceneService.TAG, "updateIslanCardInfo dataJson =" + dataJson);
                if (TextUtils.isEmpty(dataJson)) {
                    JoviLog.debug(FlightSceneService.TAG, "updateIslanCardInfo dataJson is empty");
                    return;
                }
                ArrayList<AirportInfo> flightArray = new ArrayList<>();
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(dataJson);
                } catch (JSONException e) {
                    JoviLog.warnWithThrowable(FlightSceneService.TAG, "JSONArray(dataJson),JSONException:", e);
                    jsonArray = null;
                }
                if (jsonArray == null) {
                    JoviLog.debug(FlightSceneService.TAG, "updateIslanCardInfo jsonArray is null");
                    return;
                }
                // Cleared per query, so only this response's airports count.
                FlightSceneService.this.mDeptAirportHashSet.clear();
                FlightSceneService.this.mDestAirportHashSet.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                    } catch (JSONException e2) {
                        JoviLog.warnWithThrowable(FlightSceneService.TAG, "jsonArray.getJSONObject(i),JSONException:", e2);
                        jsonObject = null;
                    }
                    // An unreadable element reaches the converter as a null jsonObject.
                    AirportInfo flight = DataConverToFlight.converToFlight(jsonObject);
                    JoviLog.debug(FlightSceneService.TAG, "updateIslanCardInfo flight : " + flight);
                    flightArray.add(flight);
                    FlightSceneService.this.mDeptAirportHashSet.add(flight.getDeptAirportName());
                    FlightSceneService.this.mDestAirportHashSet.add(flight.getDestAirportName());
                    JoviLog.debug(FlightSceneService.TAG, "updateIslanCardInfo mAirportHashSet AirportName : " + flight.getDeptAirportName() + "---" + flight.getDestAirportName());
                }
                if (FlightSceneService.this.mDeptAirportHashSet.size() == 2 && FlightSceneService.this.mDestAirportHashSet.size() == 2) {
                    // Two legs: the airport that is both a departure and a destination is the stopover
                    ArrayList<String> tempArrayList = new ArrayList<>();
                    // Example: legs A to B and B to C give departures {A, B} and destinations {B,
                    // C}. B is shared, so it becomes the stop, with origin A and final destination
                    // C.
                    for (String item : FlightSceneService.this.mDeptAirportHashSet) {
                        if (FlightSceneService.this.mDestAirportHashSet.contains(item)) {
                            tempArrayList.add(item);
                        }
                    }
                    // With zero or two shared names, mDeptAirport and mDestAirport keep their
                    // earlier values.
                    if (tempArrayList.size() == 1) {
                        FlightSceneService.this.mStopAirport = tempArrayList.get(0);
                        FlightSceneService.this.mDeptAirportHashSet.remove(FlightSceneService.this.mStopAirport);
                        FlightSceneService.this.mDestAirportHashSet.remove(FlightSceneService.this.mStopAirport);
                        FlightSceneService.this.mDeptAirport = (String) FlightSceneService.this.mDeptAirportHashSet.toArray()[0];
                        FlightSceneService.this.mDestAirport = (String) FlightSceneService.this.mDestAirportHashSet.toArray()[0];
                    }
                    String stopCityName = "";
                    // mAirportInfo is replaced only by an entry running straight from the origin
                    // to the final destination. An entry from the origin to any other airport
                    // supplies its destination city as stopCityName. Without a through entry, the
                    // previous mAirportInfo receives the via.
                    for (AirportInfo item2 : flightArray) {
                        JoviLog.debug(FlightSceneService.TAG, "updateIslanCardInfo flightArray=" + item2.toString());
                        if (TextUtils.equals(item2.getDeptAirportName(), FlightSceneService.this.mDeptAirport)) {
                            if (TextUtils.equals(item2.getDestAirportName(), FlightSceneService.this.mDestAirport)) {
                                FlightSceneService.this.mAirportInfo = item2;
                            } else {
                                stopCityName = item2.getDestCity();
                            }
                        }
                        JoviLog.debug(FlightSceneService.TAG, "updateIslanCardInfo mAirportHashSet AirportName : " + item2.getDeptAirportName() + "---" + item2.getDestAirportName());
                    }
                    JoviLog.debug(FlightSceneService.TAG, "stopCityName : " + stopCityName);
                    FlightSceneService.this.mAirportInfo.setVia(stopCityName);
                } else if (FlightSceneService.this.mDeptAirportHashSet.size() == 1 && FlightSceneService.this.mDestAirportHashSet.size() == 1) {
                    FlightSceneService.this.mAirportInfo = flightArray.get(0);
                    JoviLog.debug(FlightSceneService.TAG, "mDeptAirportHashSet.size() == 1 : " + FlightSceneService.this.mAirportInfo);
                }
                JoviLog.debug(FlightSceneService.TAG, "updateIslanCardInfo mAirportInfo : " + FlightSceneService.this.mAirportInfo);
                // Priority 1 keeps convert from starting another query; id 100 and RECV_ISLAND
                // match the failure card built in handleClickResult.
                NotificationInfo info = FlightSceneService.this.convert(0, 1, FlightSceneService.this.mAirportInfo);
                if (info != null) {
                    info.mNotificationId = 100;
                    info.mBusinessType = "RECV_ISLAND";
                    info.mSceneType = 1;
                    // Without mNotificationUtils from fill, the refreshed card is built but not
                    // sent.
                    if (FlightSceneService.this.mNotificationUtils != null) {
                        FlightSceneService.this.mNotificationUtils.sendNotification(info);
                    }
                }
            }
        });
    }
}
