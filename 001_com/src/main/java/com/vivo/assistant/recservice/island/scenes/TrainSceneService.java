/*
 * Shows a train trip as an island notification and times its loading state around skill calls.
 * fill reads the train text from the skill parameters, sets the icon and capsule text, and resets
 * the handler. convert builds the NotificationInfo and, for update type 0, starts
 * updateIslanCardInfo, whose fetched GaoTieTrainRunInfo is passed to
 * IslandRecviceNtManager.sendService to make a richer card. click opens the trip details through a
 * skill and schedules a loading state one second later, and cancelIsland ends the island when the
 * skill answers. The main-looper Handler, isShowLoading, isShow and mLoadingTime are the state
 * these paths share.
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

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.recservice.island.bean.BaseTrainRunInfo;
import com.vivo.assistant.recservice.island.bean.GaoTieTrainRunInfo;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.bean.TrainRunInfo;
import com.vivo.assistant.recservice.island.distribute.IslandRecviceNtManager;
import com.vivo.assistant.recservice.island.utils.CommuteHelperUtil;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.recservice.island.utils.SkillRequestParamUtil;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;

import app.service2.SdkServiceRegistry;
import app.calendar2.CalendarUtil;
import log.AppLog;
import app.log3.TimeUtils;
import app.notification.NotificationPayload;
import app.notification2.NotificationData;
import app.notification3.NotificationFactory;
import island.IslandBundleCreator;
import thread.MainThreadRunner;
import notice.card.CardModel;
import notify.model.CardItem;
import notify.model.NotifyInfo;
import notification3.NotificationItem;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Island service for train trips. The serviceId "100341" is the only one that gets capsule text, a
 * click target and parsed card data here.
 */
public class TrainSceneService extends IslandServiceBean {
    private static final String TAG = "TrainSceneService";
    /**
     * Capsule text for the non-loading state. fill sets it only when serviceId is "100341", so for
     * other ids it stays null.
     */
    private String capsuleContent;
    /**
     * click clears this before the detail skill runs, so a later updateIslanCardInfo result no
     * longer sends the card. Nothing shown here sets it back to true.
     */
    private boolean isShow = true;
    /**
     * Lets delayed message 1 show the loading state at most once. fillInit sets it back to true
     * and message 1 clears it.
     */
    private boolean isShowLoading = true;
    private Icon icon;
    /**
     * Wall-clock time of the last click in milliseconds. fillInit resets it to 0, which makes the
     * gap in cancelIsland large enough to cancel at once.
     */
    private long mLoadingTime = 0;
    /**
     * Created lazily on the main looper and set to null by releaseHandler. It is volatile so that
     * a value written on one thread is seen by others, such as the skill callbacks that reach
     * cancelIsland.
     */
    private volatile Handler mHandler = null;
    /**
     * Application context from SdkServiceRegistry, used for resources, toasts and manager lookups.
     */
    private Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    private String mTrainName;
    private static String CRG_PKGNAME = "com.telsalia.ilife";
    private static String WX_CRG_PKGNAME = "com.tencent.mm";
    /**
     * Skill target for the getTrainTime request in updateIslanCardInfo.
     */
    private static String GTGJ_PKGNAME = "com.gtgj.view";
    /**
     * Skill target for the detail page that click opens.
     */
    private static String H5_CRG_PKGNAME = "com.vivo.ai.gptagent";

    public TrainSceneService(String serviceId, String intentId, String intentName, String skillParams,
                                  long startTime, int type, String packageName, int priority, String sourceApp, String requestId, String uniqueId, String extra, long endTime) {
        // Passes every value to IslandServiceBean unchanged.
        super(serviceId, intentId, intentName, skillParams, startTime, type, packageName, priority, sourceApp, requestId, uniqueId, extra, endTime);
    }

    @Override
    public void fill(final ServiceFillCallback serviceFillCallback) {
        try {
            // Expects skillParams to be a JSON object with a "context" object holding a "text"
            // string. A missing key, a wrong type or bad JSON throws into the catch and leaves
            // mTrainName as it was.
            JsonObject asJsonObject = new GsonBuilder().disableHtmlEscaping().create().fromJson(skillParams, JsonObject.class).get("context").getAsJsonObject();
            AppLog.debug(TAG, "originalObject context : " + asJsonObject);
            mTrainName = asJsonObject.get("text").getAsString();
            AppLog.debug(TAG, "TrainSceneService mTrainName:" + mTrainName);
        } catch (Exception e) {
            AppLog.error(TAG, "fill e:" + e);
        }
        // convert uses this icon as the notification category icon.
        this.icon = Icon.createWithResource("com.vivo.assistant", R.drawable.island_gtgj_icon);
        if (this.serviceId.equals("100341")) {
            this.capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.island_train_detail);
        }
        // Runs before the callback, so each fill starts with a new handler and no messages left
        // over from an earlier click.
        fillInit();
        if (serviceFillCallback != null) {
            serviceFillCallback.callbackSuccess();
        }
    }

    @Override
    public void click() {
        AppLog.debug(TAG, "click serviceId=" + this.serviceId);
        if (this.mHandler == null) {
            initHandler();
        }
        // Message 1 shows the loading state if the skill has not answered within one second. A
        // cancelIsland call before then releases the handler, which drops this message.
        Message obtainMessage = this.mHandler.obtainMessage();
        obtainMessage.what = 1;
        this.mHandler.sendMessageDelayed(obtainMessage, 1000L);
        // Start time for the gap that cancelIsland measures.
        this.mLoadingTime = System.currentTimeMillis();
        String operationId = null;
        String targetPackage = null;
        if (this.serviceId.equals("100341")) {
            targetPackage = H5_CRG_PKGNAME;
            operationId = "h5OpenGTGJTrainInfo";
        }
        // Only serviceId "100341" has a click target. Other ids return here after message 1 has
        // already been scheduled.
        if (TextUtils.isEmpty(operationId)) {
            AppLog.debug(TAG, "operationId is empty ");
            return;
        }
        // Stops any pending updateIslanCardInfo result from sending the card while the detail page
        // is opening.
        this.isShow = false;
        // Builds the request from the stored skill parameters plus the target package and
        // operation.
        String skillRequestParam = SkillRequestParamUtil.getSkillRequestParam(skillParams, targetPackage, operationId, intentId, intentName);
        AppLog.debug(TAG, "click request=" + skillRequestParam);
        SkillKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).invokeSkill(skillRequestParam, new Bundle(), new SkillKitHelper.SkillResponses() {
            @Override
            public void callFailure(int code, String message) {
                AppLog.debug(TrainSceneService.TAG, "click code=" + code + " callFailure=" + message);
                // Code 12 shows a copy-error toast with duration 1, Toast.LENGTH_LONG. The toast
                // is posted through MainThreadRunner because a Toast needs a thread with a Looper.
                if (code == 12) {
                    MainThreadRunner.post(() -> Toast.makeText(TrainSceneService.this.mContext, TrainSceneService.this.mContext.getResources().getString(R.string.island_copy_error_msg), 1).show());
                }
                // Success and failure both end the island. The flag is only stored as the obj of
                // message 2.
                cancelIsland(false);
            }

            @Override
            public void callSuccess(int code, Bundle bundle) {
                AppLog.debug(TrainSceneService.TAG, "click callSuccess=" + code);
                cancelIsland(true);
            }
        });
    }

    private void fillInit() {
        this.isShowLoading = true;
        this.mLoadingTime = 0;
        releaseHandler();
        initHandler();
    }

    /**
     * Creates a handler only when none exists, so a second call keeps the same handler and its
     * pending messages.
     */
    private void initHandler() {
        if (this.mHandler == null) {
            this.mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    // Message 1 is the one-second loading delay, 2 is the minimum loading time
                    // reached after a skill answer, and 3 is the maximum loading time.
                    switch (message.what) {
                        case 1:
                            AppLog.debug(TrainSceneService.TAG, "Handler: LOADING_DELAY");
                            // Shows loading once per fill and only while the handler has not been
                            // released; otherwise the message is ignored.
                            if (TrainSceneService.this.isShowLoading) {
                                if (TrainSceneService.this.mHandler != null) {
                                    // State 2 matches the loading branch in convert.
                                    IslandRecviceNtManager.getInstance(TrainSceneService.this.mContext).sendService(TrainSceneService.this, 2, 1, null);
                                    TrainSceneService.this.isShowLoading = false;
                                    // Message 3 cancels the island two seconds after the loading
                                    // state appears, three seconds after the click, unless a skill
                                    // answer has already released the handler.
                                    Message obtainMessage = TrainSceneService.this.mHandler.obtainMessage();
                                    obtainMessage.what = 3;
                                    TrainSceneService.this.mHandler.sendMessageDelayed(obtainMessage, 2000);
                                    break;
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        case 2:
                            AppLog.debug(TrainSceneService.TAG, "Handler: LOADING_MIN");
                            // Cancelling and then releasing drops any other pending message, such
                            // as message 3.
                            IslandRecviceNtManager.getInstance(TrainSceneService.this.mContext).cancelService();
                            TrainSceneService.this.releaseHandler();
                            break;
                        case 3:
                            AppLog.debug(TrainSceneService.TAG, "Handler: LOADING_MAX");
                            IslandRecviceNtManager.getInstance(TrainSceneService.this.mContext).cancelService();
                            TrainSceneService.this.releaseHandler();
                            break;
                    }
                    // Returning false lets the Handler's own handleMessage run as well, which does
                    // nothing for the plain Handler built here.
                    return false;
                }
            });
        }
    }

    private void releaseHandler() {
        AppLog.debug(TAG, "releaseHandler");
        if (this.mHandler != null) {
            // Drops every pending message 1, 2 or 3 before nulling, so a released handler fires
            // nothing later. initHandler builds a new one when it is needed.
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }
    }

    private void cancelIsland(final boolean isSendSuccess) {
        // The handler may have been released by message 3 or an earlier cancel.
        if (this.mHandler == null) {
            initHandler();
        }
        AppLog.debug(TAG, "cancelIsland");
        // The gap is measured when the posted runnable runs, not when cancelIsland is called.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                long timeGap = (System.currentTimeMillis() - TrainSceneService.this.mLoadingTime) * 1000L;
                AppLog.debug(TrainSceneService.TAG, "cancelIsland timeGap : " + timeGap);
                // Only a gap strictly between 1,000,000 and 1,800,000 µs is delayed. For example,
                // a gap of 1,200,000 gives a delay of (1,800,000 - 1,200,000) / 1000 = 600 ms
                // before message 2.
                if (timeGap <= 1000000 || timeGap >= 1800000) {
                    // A gap of one second or less means message 1 has not shown loading yet, so
                    // releasing drops it and no loading state appears. A gap of 1.8 seconds or
                    // more means loading has already been shown long enough.
                    IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).cancelService();
                    TrainSceneService.this.releaseHandler();
                    return;
                }
                // Recreated because the handler may have been released between the post and this
                // run.
                if (TrainSceneService.this.mHandler == null) {
                    initHandler();
                }
                Message obtainMessage = TrainSceneService.this.mHandler.obtainMessage();
                obtainMessage.what = 2;
                obtainMessage.obj = Boolean.valueOf(isSendSuccess);
                // Message 2 fires 1.8 seconds after the click, and its releaseHandler also drops
                // the pending message 3.
                TrainSceneService.this.mHandler.sendMessageDelayed(obtainMessage, (1800000 - timeGap) / 1000);
            }
        });
    }

    /**
     * Asks the train app's skill for getTrainTime data and, on success, sends the parsed info with
     * state 0, the non-loading branch of convert.
     */
    @Override
    public void updateIslanCardInfo() {
        AppLog.debug(TAG, "updateIslanCardInfo skillParams : " + skillParams);
        String skillRequestParam = SkillRequestParamUtil.getSkillRequestParam(skillParams, GTGJ_PKGNAME, "getTrainTime", intentId, intentName);
        SkillKitHelper.getInstance(this.mContext).invokeSkill(skillRequestParam, new Bundle(), new SkillKitHelper.SkillResponses() {
            @Override
            public void callFailure(int code, String message) {
                AppLog.error(TrainSceneService.TAG, "updateIslanCardInfo callFailure=" + message);
            }

            @Override
            public void callSuccess(int code, Bundle bundle) {
                AppLog.debug(TrainSceneService.TAG, "updateIslanCardInfo click callSuccess resultInfo =" + bundle);
                String[] islandContentAndStatus = IslandUtils.getIslandContentAndStatus(TrainSceneService.this);
                // Reports every successful call with the time since startTime before the bundle is
                // checked, so empty results are reported too.
                SuggestIslandReport.reportIslandOp(TrainSceneService.this, islandContentAndStatus[0], islandContentAndStatus[1], TrainSceneService.this.mContext.getString(R.string.skill_call), "click duration=" + (System.currentTimeMillis() - TrainSceneService.this.startTime));
                if (bundle == null) {
                    AppLog.debug(TrainSceneService.TAG, "updateIslanCardInfo resultInfo is null");
                    return;
                }
                // The bundle's "data" string is expected to hold JSON with a nested "data" object.
                String dataJson = bundle.getString("data");
                AppLog.debug(TrainSceneService.TAG, "updateIslanCardInfo dataJson =" + dataJson);
                if (TextUtils.isEmpty(dataJson)) {
                    AppLog.debug(TrainSceneService.TAG, "updateIslanCardInfo dataJson is empty");
                    return;
                }
                // Stays an empty BaseTrainRunInfo if parsing fails or serviceId is not "100341".
                // convert then builds only the basic card, because this object is not a
                // GaoTieTrainRunInfo.
                BaseTrainRunInfo baseTrainRunInfo = new BaseTrainRunInfo();
                try {
                    JsonObject asJsonObject = new GsonBuilder().disableHtmlEscaping().create().fromJson(dataJson, JsonObject.class).get("data").getAsJsonObject();
                    AppLog.debug(TrainSceneService.TAG, "data : " + asJsonObject);
                    if (TextUtils.equals(TrainSceneService.this.serviceId, "100341")) {
                        baseTrainRunInfo = GsonTool.fromJson(String.valueOf(asJsonObject), GaoTieTrainRunInfo.class);
                        AppLog.debug(TrainSceneService.TAG, "trainRunInfo : " + baseTrainRunInfo.toString());
                    }
                } catch (Exception e) {
                    AppLog.errorWithThrowable(TrainSceneService.TAG, "JSONArray(dataJson),JSONException:", e);
                }
                // After a click this is false and the fetched data is dropped.
                if (isShow) {
                    IslandRecviceNtManager.getInstance(TrainSceneService.this.mContext).sendService(TrainSceneService.this, 0, 1, baseTrainRunInfo);
                }
            }
        });
    }

    /**
     * Builds the island NotificationInfo for a state. It returns null only when obj is a
     * GaoTieTrainRunInfo that fails checkValid.
     */
    @Override
    public NotificationInfo convert(int state, int updateType, Object obj) {
        AppLog.debug(TAG, "landCardInfo:" + obj);
        CardItem cardItem = new CardItem();
        cardItem.setPriority(0);
        cardItem.setEnabled(true);
        NotifyInfo notifyInfo = new NotifyInfo();
        notifyInfo.setKind(1);
        NotificationItem notificationItem = new NotificationItem();
        notificationItem.setIcon(this.icon);
        notifyInfo.setCategory(notificationItem);
        notifyInfo.setBadge(type);
        // The loading state overrides this count with 3 below.
        notifyInfo.setBadgeCount(6);
        // Set to 0 later once trip details are added.
        notifyInfo.setTimeout(1);
        // The same click intent is reused for the capsule, the payload and the notification
        // itself.
        PendingIntent makeClickPendingIntent = IslandRecviceNtManager.getInstance(this.mContext).makeClickPendingIntent(uniqueId);
        notifyInfo.setContentIntent(makeClickPendingIntent);
        NotificationData notificationData = new NotificationData();
        String islandEventInfo = null;
        // State 2 is the loading state sent by handler message 1. It uses the loading text and no
        // capsule.
        if (2 == state) {
            notifyInfo.setBadgeCount(3);
            islandEventInfo = IslandUtils.getIslandEventInfo(this.mContext.getString(R.string.loading_state), null, sourceApp, packageName, requestId);
        } else {
            // Update type 0 starts an asynchronous refresh whose result arrives later. This call
            // still returns the card built from the current data.
            if (updateType == 0) {
                updateIslanCardInfo();
            }
            SpannableString spannableString = new SpannableString(this.capsuleContent);
            // -1 is opaque white (0xFFFFFFFF), 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and the size is 10
            // dip because the second AbsoluteSizeSpan argument is true.
            spannableString.setSpan(new ForegroundColorSpan(-1), 0, spannableString.length(), 33);
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, spannableString.length(), 33);
            notificationData.setText(spannableString);
            // setFlags carries the capsule background color value here.
            notificationData.setFlags(this.mContext.getColor(R.color.island_Capsule_background_color));
            AppLog.debug(TAG, "capsuleContent=" + this.capsuleContent);
            notificationData.setContentIntent(makeClickPendingIntent);
            islandEventInfo = IslandUtils.getIslandEventInfo(this, sourceApp, packageName, requestId);
        }
        notifyInfo.setAction(notificationData);
        notifyInfo.setSubtitle(islandEventInfo);
        notifyInfo.setPinned(true);
        notifyInfo.setDismissible(false);
        notifyInfo.setLegacyTitle("train");
        notifyInfo.setBody(serviceId);
        notifyInfo.setColor(5);
        // Only a GaoTieTrainRunInfo adds the expanded card. Other objects, including null and a
        // plain BaseTrainRunInfo, leave the basic notification.
        if (obj instanceof GaoTieTrainRunInfo) {
            GaoTieTrainRunInfo gaoTieTrainRunInfo = (GaoTieTrainRunInfo) obj;
            // Incomplete or badly timed data gives no notification at all rather than a partial
            // card.
            if (!checkValid(gaoTieTrainRunInfo)) {
                return null;
            }
            NotificationPayload notificationPayload = new NotificationPayload();
            notificationPayload.setIcon(Icon.createWithResource(this.mContext, R.drawable.island_card_gtgj));
            String trainNo = gaoTieTrainRunInfo.getTrainNo();
            SpannableString spannableString2 = new SpannableString(trainNo);
            // Same white 10-dip styling as the capsule text.
            spannableString2.setSpan(new ForegroundColorSpan(-1), 0, spannableString2.length(), 33);
            spannableString2.setSpan(new AbsoluteSizeSpan(10, true), 0, spannableString2.length(), 33);
            notificationPayload.setSummary(spannableString2);
            String entrance = gaoTieTrainRunInfo.getEntrance();
            // An empty entrance shows the check-stay string. Otherwise the gate label is prefixed,
            // so entrance "A3" becomes the train_gate text followed by "A3".
            if (TextUtils.isEmpty(entrance)) {
                entrance = this.mContext.getResources().getString(R.string.island_train_check_stay);
            } else {
                entrance = this.mContext.getResources().getString(R.string.train_gate) + entrance;
            }
            AppLog.debug(TAG, "GaoTieTrainRunInfo ckiBoardCarousel : " + entrance);
            notificationPayload.setTitle(entrance);
            notificationPayload.setFlags(2);
            notificationPayload.setTag(this.mContext.getString(R.string.schedule_card_jump_to_detail));
            notificationPayload.setPriority(-1);
            notificationPayload.setColor(this.mContext.getColor(R.color.island_btn_color));
            notificationPayload.setContentIntent(makeClickPendingIntent);
            notifyInfo.setImage(notificationPayload);
            notifyInfo.setOrder(3);
            CardModel cardModel = new CardModel();
            // Departure time and station go in title and subtitle; arrival time and station go in
            // actionLabel and extra.
            cardModel.setTitle(gaoTieTrainRunInfo.getDepartTime());
            cardModel.setSubtitle(gaoTieTrainRunInfo.getDepartName());
            cardModel.setActionLabel(gaoTieTrainRunInfo.getArriveTime());
            cardModel.setExtra(gaoTieTrainRunInfo.getArriveName());
            int offsetDaysWithDate = getOffsetDaysWithDate(gaoTieTrainRunInfo);
            // Only arrivals after the departure day are marked. An offset of 1 shows "+1", while 0
            // and -1 show nothing.
            if (offsetDaysWithDate > 0) {
                cardModel.setActionUrl("+" + offsetDaysWithDate);
            }
            AppLog.debug(TAG, "GaoTieTrainRunInfo offetDays : " + offsetDaysWithDate);
            // getTime is in minutes, so multiplying by 60 passes seconds. For example, 150 minutes
            // becomes 9000.
            cardModel.setTime(CommuteHelperUtil.convertTrainTimeOnly(gaoTieTrainRunInfo.getTime() * 60));
            AppLog.debug(TAG, "GaoTieTrainRunInfo TopMsg : " + CommuteHelperUtil.convertTrainTimeOnly(gaoTieTrainRunInfo.getTime() * 60));
            cardModel.setCount(1);
            cardModel.setIcon(Icon.createWithResource(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), R.drawable.island_rec_card_train));
            cardModel.setPriority(2);
            cardModel.setContent(TimeUtils.formatDateToMonthDay(gaoTieTrainRunInfo.getDepartDate()));
            notifyInfo.setButton(cardModel);
            // Cards with trip details use timeout 0 instead of the 1 set earlier.
            notifyInfo.setTimeout(0);
        }
        cardItem.setNotice(notifyInfo);
        // Wraps the card item into the notification extras under the "RECV_ISLAND" kind.
        NotificationInfo buildNotificationWithExtras = NotificationFactory.buildNotificationWithExtras("RECV_ISLAND", "", "", IslandBundleCreator.createIslandItem(cardItem));
        buildNotificationWithExtras.mContentIntent = makeClickPendingIntent;
        // The delete intent is keyed by uniqueId, like the click intent.
        buildNotificationWithExtras.mDeleteIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeDeletePendingIntent(uniqueId);
        return buildNotificationWithExtras;
    }

    private boolean checkValid(GaoTieTrainRunInfo gaoTieTrainRunInfo) {
        // All six fields must be non-empty, and then both departure and arrival times must parse
        // as HH:mm.
        if (TextUtils.isEmpty(gaoTieTrainRunInfo.getTrainNo()) || TextUtils.isEmpty(gaoTieTrainRunInfo.getDepartName()) || TextUtils.isEmpty(gaoTieTrainRunInfo.getDepartTime()) || TextUtils.isEmpty(gaoTieTrainRunInfo.getArriveName()) || TextUtils.isEmpty(gaoTieTrainRunInfo.getArriveTime()) || TextUtils.isEmpty(gaoTieTrainRunInfo.getDepartDate())) {
            AppLog.error(TAG, "info is empty");
            return false;
        } else if (checkTimeFormat(gaoTieTrainRunInfo.getDepartTime()) && checkTimeFormat(gaoTieTrainRunInfo.getArriveTime())) {
            return true;
        } else {
            AppLog.error(TAG, "info time is  invalid");
            return false;
        }
    }

    private boolean checkTimeFormat(String time) {
        AppLog.debug(TAG, "checkTimeFormat time:" + time);
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        try {
            // Non-lenient parsing rejects out-of-range values such as "25:10" or "12:75" instead
            // of rolling them over.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            simpleDateFormat.setLenient(false);
            simpleDateFormat.parse(time);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Returns calendar days crossed from the departure date to the arrival. For example, a 22:00
     * departure with getTime() 180 arrives at 01:00 the next day and gives 1. Null input, a
     * parse failure, or a result outside -1..9 all give 0.
     */
    public static int getOffsetDaysWithDate(GaoTieTrainRunInfo gaoTieTrainRunInfo) {
        int offsetDays = 0;
        if (gaoTieTrainRunInfo != null) {
            AppLog.info(TAG, "train getOffsetDays ticket = " + gaoTieTrainRunInfo);
            try {
                // Joins date and time into the "yyyy-MM-dd HH:mm" form parsed below.
                String startTimeStr = gaoTieTrainRunInfo.getDepartDate() + " " + gaoTieTrainRunInfo.getDepartTime();
                long timeInMillis = CalendarUtil.parseDateWithPattern(startTimeStr, "yyyy-MM-dd HH:mm").getTimeInMillis();
                // Travel time in minutes is converted to milliseconds and added to the departure
                // instant.
                long endTime = gaoTieTrainRunInfo.getTime() * 60 * 1000L + timeInMillis;
                // Midnight of the departure date is parsed by the same helper, so the difference
                // is counted from that midnight.
                long dayStart = CalendarUtil.parseDateWithPattern(gaoTieTrainRunInfo.getDepartDate(), "yyyy-MM-dd").getTimeInMillis();
                // Integer division truncates toward zero, so any arrival within the departure day
                // gives 0.
                long days = (endTime / 1000L - dayStart / 1000L) / 86400L;
                if (days > -2L && days < 10L) {
                    offsetDays = (int) days;
                } else {
                    AppLog.debug(TAG, "getOffsetDays ,is error,so return 0");
                }
                AppLog.debug(TAG, "getOffsetDays,offSetDays = " + offsetDays + ",days = " + days + ",newStartTime = " + timeInMillis + ",newEndTime = " + endTime + ",newStartTimeStr = " + startTimeStr + ",travel time =" + gaoTieTrainRunInfo.getTime());
            } catch (Exception e) {
                AppLog.errorWithThrowable(TAG, "getOffsetDays Exception: ", e);
            }
        }
        return offsetDays;
    }

    /**
     * Counts calendar days between the start and arrival timestamps as seen in Shanghai time. It
     * uses the same -1..9 range and 0 fallback as getOffsetDaysWithDate.
     */
    public static int getOffsetDays(TrainRunInfo trainRunInfo) {
        int offsetDays = 0;
        if (trainRunInfo != null) {
            AppLog.info(TAG, "train getOffsetDays ticket = " + trainRunInfo);
            try {
                TimeZone shanghaiTimeZone = TimeUtils.getShanghaiTimeZone();
                TimeZone shanghaiTimeZone2 = TimeUtils.getShanghaiTimeZone();
                // The timestamps are seconds, so they are multiplied by 1000. Keeping only the
                // Shanghai date drops the clock time: leaving at 23:30 and arriving at 00:20 the
                // next day gives dates one apart and a result of 1.
                String startTimeStr = CalendarUtil.formatCalendarPatternInZone(CalendarUtil.calendarFromMillisInZone(trainRunInfo.getStartTimeStamp() * 1000L, shanghaiTimeZone), "yyyy-MM-dd", shanghaiTimeZone) + " 00:00:01";
                String endTimeStr = CalendarUtil.formatCalendarPatternInZone(CalendarUtil.calendarFromMillisInZone(trainRunInfo.getArriveTimeStamp() * 1000L, shanghaiTimeZone2), "yyyy-MM-dd", shanghaiTimeZone2) + " 00:00:01";
                // Both strings are parsed in the same UTC zone, so the zone offset cancels out
                // in the difference.
                long startTime = CalendarUtil.parseDateTimeInZone(startTimeStr, TimeZone.getTimeZone("UTC")).getTimeInMillis();
                long endTime = CalendarUtil.parseDateTimeInZone(endTimeStr, TimeZone.getTimeZone("UTC")).getTimeInMillis();
                // Both times carry the same 00:00:01, so the difference is a whole number of days
                // and the division is exact.
                long days = (endTime / 1000L - startTime / 1000L) / 86400L;
                if (days > -2L && days < 10L) {
                    offsetDays = (int) days;
                } else {
                    AppLog.debug(TAG, "getOffsetDays ,is error,so return 0");
                }
                AppLog.debug(TAG, "getOffsetDays,offSetDays = " + offsetDays + ",days = " + days + ",newStartTime = " + startTime + ",newEndTime = " + endTime + ",newStartTimeStr = " + startTimeStr + ",newEndTimeStr =" + endTimeStr);
            } catch (Exception e) {
                AppLog.errorWithThrowable(TAG, "getOffsetDays Exception: ", e);
            }
        }
        return offsetDays;
    }
}
