/*
 * Turns hotel bookings from message parsing, smart-screen data and server orders into hotel
 * schedule cards, and keeps those cards current until their check-in day ends. Callers hand data
 * to process or dispatchToScene, which only wrap a HotelInfo in a Bundle and post it to
 * HotelHandler on a dedicated business thread. There the data is copied into the shared m* fields
 * and passed to a source-specific model or to HotelServerOrderManager, and showOrUpdateHotelCard
 * builds a notification from whatever those fields hold. So filling the fields (initHotelData or
 * initHotelDataFromDb) must come right before building, on that one thread. Per-card AlarmManager
 * broadcasts return through process as Intents and become removal or trigger-time messages, and a
 * delayed init message restores stored cards from HotelDao.
 */
package com.vivo.assistant.services.scene.hotel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkTime;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.busapi.tongcheng.ITongChengModuleService;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.ScheduleAINotification;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.controller.notification.model.HotelCardInfo;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.scene.CtripNetworkOrderManager;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.ThirdSceneRespUtils;
import com.vivo.assistant.services.scene.hotel.business.HotelProtocolLogic;
import com.vivo.assistant.services.scene.hotel.business.HotelTipLogic;
import com.vivo.assistant.services.scene.hotel.model.BaseHotelModel;
import com.vivo.assistant.services.scene.hotel.model.MessageHotelModel;
import com.vivo.assistant.services.scene.hotel.model.SmartScreenHotelModel;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsParse;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelInfo;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelNetData;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelParserData;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelProtolcolBean;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;
import com.vivo.ui.ICardBean;

import app.agreement.CardTypeMapper;
import app.agreement.DataReporter;
import app.agreement.ErrorBuryingPoint;
import app.agreement.SceneEventReporter;
import app.calendar2.CalendarUtil;
import app.card.ScheduleHistoryManager;
import app.log3.DateFormatUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import app.log3.NetUtils;
import app.log3.QuickAppsHelper;
import app.log3.TimeUtils;
import app.log3.TriggerTimeCache;
import app.notification5.NotificationUtils;
import app.notify.HotelCardReporter;
import app.prefs.GenericPrefs;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.transit.HybridAppHistory;
import app.transit.SceneTypeUtils;
import app.travel2.MapAppStateManager;

import telvavia.CardManagerImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HotelSceneService extends SceneService {
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Phone used for SOURCE_SERVER_XC orders until the online config value under KEY_XC_PHONE,
     * when present and non-empty, replaces it.
     */
    public static final String DEFAULT_PHONE_XC = "95010";
    /**
     * Written to HotelDao by the card's state listener when the user deletes the card; NORMAL_FLAG
     * is the other value of that flag.
     */
    public static final int DELETE_FLAG = 1;
    private static final String ERROR_TERMINAL = "client";
    private static final String HOTEL_CARD_ID = "hotel_card_id";
    private static final String HOTEL_TIME_IN_MILLS = "hotel_time_in_mills";
    private static final String KEY_HOTEL_INFO = "key_hotel_info";
    private static final String KEY_HOTEL_NAME_SIMILARITY = "hotelNameSimilarity";
    public static final String KEY_XC_PHONE = "ctripPhone";
    private static final String MAIN_ASSISTANT_CARD_SERVICES = "assistant_card_services";
    private static final String MODULE_NAME_HOTEL = "com.vivo.assistant.services.scene.hotel";
    /**
     * Message codes for HotelHandler. Every sendMessage call and case label uses the raw numbers
     * instead of these names, so a renumbering here must be repeated at each of those places by
     * hand.
     */
    private static final int MSG_AUTH_CHANGE = 9;
    private static final int MSG_INIT_HOTEL_CARD = 1;
    private static final int MSG_PROCESS_DATA = 2;
    private static final int MSG_REFRESH_HOTEL_NOTIFICATION = 5;
    private static final int MSG_REMOVE_NOTIFICATION = 3;
    private static final int MSG_SERVER_OFF_REMOVE_NOTIFICATION = 7;
    private static final int MSG_SERVER_OFF_UPDATE_NOTIFICATION = 8;
    private static final int MSG_UPDATE_HOTEL_CARD_ALARM = 6;
    private static final int MSG_UPDATE_SCHEDULE = 4;
    public static final int NORMAL_FLAG = 0;
    /**
     * Ten hours in milliseconds (10 × 3,600,000). The trigger-time alarm in triggerFirstAlarm and
     * MSG 4 both add this amount, written as a literal, to the check-in time.
     */
    private static final long NOTIFICATION_DELAY_UPDATE_TIME = 36000000;
    public static final String SOURCE_SERVER_TC = "tongcheng";
    public static final String SOURCE_SERVER_XC = "ctrip";
    public static final String SP_HOTEL_CARD_ID = "hotel_card_id";
    /**
     * Card source codes kept in HotelInfo and HotelCardInfo. 3 and 4 pair server data with a local
     * source; when the server order goes away, MSG 8 turns 3 back into 0 and 4 back into 1. MSG 2
     * sends 2 to HotelServerOrderManager, 1 to SmartScreenHotelModel and any other value to
     * MessageHotelModel.
     */
    public static final int SRC_MESSAGE = 0;
    public static final int SRC_SCREEN = 1;
    public static final int SRC_SERVER = 2;
    public static final int SRC_SERVER_AND_MESSAGE = 3;
    public static final int SRC_SERVER_AND_SCREEN = 4;
    private static final String TAG = "HotelSceneService";
    private static final String TAG_HOTEL_THREAD = "hotel_Thread";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile HotelSceneService mInstance;
    /**
     * Business names that count as the recognised platform in isTongchengMsg. They are read from
     * string resources once, at class load, together with the literal "TE".
     */
    private static final HashSet<String> BusinessList = new HashSet(Arrays.asList(new String[]{ResourceUtils.getString(2131234331), ResourceUtils.getString(2131234332), ResourceUtils.getString(2131234333), ResourceUtils.getString(2131234464), ResourceUtils.getString(2131233856), "TE"}));
    private String mAddress;
    private String mAppUrl;
    /**
     * Id of the card being built. MSG 2 copies mStoredHotelCardID here before processing, and
     * initHotelDataFromDb overwrites it with the stored card's own id, so restored cards keep
     * their ids.
     */
    private int mCardID;
    /**
     * One of the SRC_* codes. MSG 2 takes it from the incoming HotelInfo and initHotelDataFromDb
     * from the stored row; showOrUpdateHotelCard copies it into the card and
     * reportHotelCardCreated maps it to cr_ty.
     */
    private int mCardSource;
    private String mCity;
    private String mHotelName;
    private String mInHotelTime;
    /**
     * Holds the recognised business label only when isTongchengMsg accepts the business name;
     * otherwise it is null, or on restore whatever the database row held.
     */
    private String mMsgBusiness;
    private String mOrderId;
    private String mOutHotelTime;
    private String mPhone;
    private String mQuickUrl;
    private String mServerSource;
    /**
     * Next free card id. MSG 1 loads it from shared preferences under "hotel_card_id" (default 1),
     * and updateCardId increments and stores it after each new card built from fresh data.
     */
    private int mStoredHotelCardID;
    /**
     * Source tag passed to the quick-app launcher. The taxi dock action sets it just before
     * launching.
     */
    private String mQuickAppParams = "unkonw";
    /**
     * Threshold for the fuzzy hotel-name match in checkIsSameCard; a ratio must be strictly
     * greater, so with 0.8 a ratio of 0.8 does not match but 0.81 does. MSG 1 can replace it from
     * the "hotelNameSimilarity" online config.
     */
    private Double mHotelNameSimilarity = Double.valueOf(0.8d);
    /**
     * Offset reported by ISdkTime. Code treats currentTimeMillis() + mTimeOffset as the reference
     * time and subtracts the offset from reference-time instants to get device-clock alarm times.
     */
    private long mTimeOffset = 0;
    private SharedPreferences mSharedPreferences = null;
    /**
     * Card id to device-clock dismiss time for every card that has a pending removal alarm.
     * triggerFirstAlarm schedules only the earliest entry.
     */
    private ConcurrentHashMap<Integer, Long> alarmMap = new ConcurrentHashMap();
    /**
     * Sorted snapshot of alarmMap made by triggerFirstAlarm. Its head is the card whose removal
     * alarm is currently scheduled, and removeAlarmMap relies on that when an alarm fires.
     */
    private List<Map.Entry<Integer, Long>> alarmList = null;
    /**
     * Card info of each card with a removal alarm, used to schedule that card's trigger-time alarm
     * when it becomes the head of alarmList.
     */
    private ConcurrentHashMap<Integer, HotelCardInfo> updateTriggeredMap = new ConcurrentHashMap();
    /**
     * Mirrors the "hotel_select" preference (default true). When false, the page-entry and
     * package-change refreshes return early.
     */
    private boolean mEnable = true;
    private AlarmManager mAlarmMgr;
    private Context mContext;
    /**
     * Handles taps on the dock buttons that showOrUpdateHotelCard and MSG 5 attach. The column
     * numbers checked here (4 navigation, 3 phone, 9 taxi) must match the ActionTag columns used
     * there.
     */
    private AINotification.DockActionListener mDockActionListener = new AINotification.DockActionListener() {
        @Override
        public void onDockClicked(final Context context, final AINotification notification, int columnIndex, String actionName, int position, final String pageName) {
            String hotelInfoText;
            // The expanded info is cast without a type check, so any notification given to this
            // listener must carry HotelCardInfo.
            HotelCardInfo hotelCardInfo = (HotelCardInfo) notification.getExpandedCardInfo();
            if (hotelCardInfo == null) {
                LogUtils.warn("HotelSceneService", "HotelCardInfo == null");
                return;
            }
            String source = hotelCardInfo.serverSource;
            LogUtils.debug("HotelSceneService", "columnIndex: " + columnIndex + " actionName: " + actionName + "source: " + source);
            // Only SOURCE_SERVER_XC cards get an info string for the click reports; for every
            // other source the reports receive null.
            if (TextUtils.equals(source, "ctrip")) {
                hotelInfoText = "id=" + ResourceUtils.getString(2131234037);
            } else {
                hotelInfoText = null;
            }
            LogUtils.debug("HotelSceneService", "hotelInfo: " + hotelInfoText);
            if (columnIndex == 4) {
                HotelUtils.handlerNavigation(mContext, notification, pageName, false);
            } else if (columnIndex == 3) {
                // Number to dial, in order: the online KEY_XC_PHONE value for SOURCE_SERVER_XC
                // cards, then the card phone cut before the extension marker, and if neither
                // applies, the card phone as it is. For example, a card phone of "123" + marker +
                // "45" dials "123".
                String phone = null;
                if (TextUtils.equals(source, "ctrip")) {
                    ArrayMap<String, ConfigModel> onlineResponse = OnlineTipsParse.getInstance().getOnlineResponse();
                    if (onlineResponse != null && !onlineResponse.isEmpty()) {
                        ConfigModel configModel = onlineResponse.get("ctripPhone");
                        if (configModel != null && !TextUtils.isEmpty(configModel.getValue()))
                            phone = configModel.getValue();
                    }
                }
                // Keep only the main number in front of the extension marker
                if (phone == null && !TextUtils.isEmpty(hotelCardInfo.phone) && hotelCardInfo.phone.contains("\u8f6c")) {
                    phone = hotelCardInfo.phone;
                    phone = phone.substring(0, phone.indexOf('\u8f6c'));
                }
                Intent intent;
                // The fallback dials the raw card phone, even when it is empty.
                if (TextUtils.isEmpty(phone)) {
                    intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + hotelCardInfo.phone));
                } else {
                    intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                }
                intent.setFlags(268435456);
                mContext.startActivity(intent);
                final String hotelInfo = hotelInfoText;
                final String btName = ResourceUtils.getString(2131233891);
                // Reporting runs on the IO thread after the dialer has been started, so the report
                // never delays the tap. Main-scene pages report a click, while schedule or
                // polymeric pages report an exposure with the scene title.
                SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                    @Override
                    public void run() {
                        if (SceneTypeUtils.isMainScene(pageName)) {
                            HotelCardReporter.reportCardClick("HOTEL", "ht", btName, hotelInfo, "1#com.android.dialer", notification.getId());
                        } else if (SceneTypeUtils.isScheduleOrPolymericScene(pageName)) {
                            HotelCardReporter.reportHotelExposure("HOTEL", "ht", btName, "1#com.android.dialer", null, SceneTypeUtils.getSceneTitle(pageName), notification.getId());
                        }
                    }
                });
                LogUtils.debug("HotelSceneService", "ColumnIndex=" + columnIndex + ", actionName=" + actionName);
            } else if (columnIndex == 9) {
                // The source tag is set before the launch so the quick app receives this value for
                // dock-started launches.
                mQuickAppParams = "assistant_card_services";
                QuickAppsHelper.startQuickAppWithSource(mContext, "com.baidumapyongche.quick",
                        "hap://app/com.baidumapyongche.quick/Yongche/Home?hapSrc=com.vivo.fastlife.quickapp.yongche&showActivityDialog=true",
                        mQuickAppParams);
                final String hotelInfo = hotelInfoText;
                SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                    @Override
                    public void run() {
                        if (SceneTypeUtils.isMainScene(pageName)) {
                            HotelCardReporter.reportCardClick("HOTEL", "ht", ResourceUtils.getString(2131236263), hotelInfo, "3#com.baidumapyongche.quick", notification.getId());
                        } else if (SceneTypeUtils.isScheduleOrPolymericScene(pageName)) {
                            HotelCardReporter.reportHotelExposure("HOTEL", "ht", ResourceUtils.getString(2131236263), "3#com.baidumapyongche.quick", null, SceneTypeUtils.getSceneTitle(pageName), notification.getId());
                        }
                    }
                });
            }
        }
    };
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private SharedPreferences.OnSharedPreferenceChangeListener mSPListener;
    private HotelProtocolLogic mHotelProtocolLogic;

    /**
     * Private; getInstance is the only way in. The handler thread comes from the SDK, so every
     * message below runs in order on one thread, and the field-based card building depends on
     * that.
     */
    private HotelSceneService(Context context) {
        this.mContext = context;
        this.mHandlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread(MODULE_NAME_HOTEL, TAG_HOTEL_THREAD);
        this.mHandler = new HotelHandler(this.mHandlerThread.getLooper());
        this.mAlarmMgr = (AlarmManager) this.mContext.getSystemService("alarm");
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
        // MSG 1 (init) is delayed by 2000 ms; it restores cards from HotelDao and loads the stored
        // card id and similarity threshold.
        this.mHandler.sendEmptyMessageDelayed(1, 2000);
        // Toggling the "hotel_select" preference re-registers or unregisters listeners at once.
        // Unregistering also drops every pending handler message, including the delayed init.
        this.mSPListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences preferences, @Nullable String key) {
                if (TextUtils.equals(key, "hotel_select")) {
                    mEnable = preferences.getBoolean(key, true);
                    LogUtils.debug("HotelSceneService", "onSharedPreferenceChanged " + mEnable);
                    if (mEnable) {
                        register();
                    } else {
                        unregister();
                    }
                }
            }
        };
        this.mHotelProtocolLogic = new HotelProtocolLogic();
        // The listener is registered last, after mHotelProtocolLogic exists, because register or
        // unregister may run as soon as the preference changes.
        this.mSharedPreferences.registerOnSharedPreferenceChangeListener(this.mSPListener);
    }

    /**
     * Returns true when the booking in the m* fields must not become a card. A missing check-in
     * date or name is reported as an error; a check-out date not after check-in is rejected
     * without a report; a check-in day that ended before the current reference time is reported as
     * expired.
     */
    private boolean checkIsInvalidateHotel() {
        if (this.mInHotelTime == null || this.mInHotelTime.length() == 0) {
            ErrorBuryingPoint.reportError("ht", ResourceUtils.getString(2131233818), ERROR_TERMINAL, "mInHotelTime lost");
            return true;
        }
        if (this.mHotelName == null || this.mHotelName.length() == 0) {
            ErrorBuryingPoint.reportError("ht", ResourceUtils.getString(2131233818), ERROR_TERMINAL, "mHotelName lost");
            return true;
        }
        // Both dates are parsed as yyyy-MM-dd, and a failed parse skips this check. Equal dates
        // count as invalid, so a stay must cover at least one night.
        if (!TextUtils.isEmpty(this.mInHotelTime) && !TextUtils.isEmpty(this.mOutHotelTime)) {
            Date inDate = DateFormatUtils.parseDate(this.mInHotelTime, "yyyy-MM-dd");
            Date outDate = DateFormatUtils.parseDate(this.mOutHotelTime, "yyyy-MM-dd");
            if (inDate != null && outDate != null && outDate.getTime() <= inDate.getTime())
                return true;
        }
        // The check-in date, read in the Shanghai zone, is moved to 23:59:59 of that day. A
        // booking therefore stays valid for the whole check-in day and becomes expired just after
        // it.
        Calendar calendar = getCalendarByHotelTime(this.mInHotelTime);
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        long overTime = calendar.getTimeInMillis();
        LogUtils.debug("HotelSceneService", "overTime: " + DateFormatUtils.formatWithPattern(overTime, "yyyy-MM-dd HH:mm:ss"));
        LogUtils.debug("HotelSceneService", "currentNetworkTime: " + DateFormatUtils.formatWithPattern(System.currentTimeMillis() + this.mTimeOffset, "yyyy-MM-dd HH:mm:ss"));
        // The comparison uses device time plus mTimeOffset, so a device clock that is set wrong
        // does not expire a booking early or keep it late.
        if (overTime < System.currentTimeMillis() + this.mTimeOffset) {
            ErrorBuryingPoint.reportError("ht", ResourceUtils.getString(2131233818), ERROR_TERMINAL, "time expired");
            return true;
        }
        return false;
    }

    /**
     * Parses a yyyy-MM-dd hotel date in the Shanghai zone. Callers then set the hour, minute and
     * second they need on the result.
     */
    private Calendar getCalendarByHotelTime(String hotelTime) {
        return CalendarUtil.parseDateWithPatternInZone(hotelTime, "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());
    }

    /**
     * Double-checked locking on the class. Only the context from the first call is kept; later
     * contexts are ignored.
     */
    public static HotelSceneService getInstance(Context context) {
        if (mInstance == null)
            synchronized (HotelSceneService.class) {
                if (mInstance == null)
                    mInstance = new HotelSceneService(context);
            }
        return mInstance;
    }

    /**
     * Hotels come from messages and the app's own order sources, not from another app, so like
     * the movie scene this needs nothing outside.
     */
    public static boolean getDependExternalStatus() {
        return true;
    }

    /**
     * Key for TriggerTimeCache, formed as notification key + "/" + id; for example, key "HOTEL_7"
     * with id 7 gives "HOTEL_7/7".
     */
    private String getTriggeredKey(AINotification notification) {
        return notification.getKey() + "/" + notification.getId();
    }

    /**
     * Overwrites the shared m* fields from either the server part or the parsed-message part of
     * hotelInfo, clearing the fields the other source would fill. A null input or a missing part
     * returns early and leaves the previous booking's values in place.
     */
    private void initHotelData(HotelInfo hotelInfo, boolean fromServer) {
        if (hotelInfo == null) {
            LogUtils.debug("HotelSceneService", "hotelInfo is null");
            return;
        }
        if (hotelInfo.getHotelParserData() != null)
            LogUtils.debug("HotelSceneService", "hotelInfo HotelName :  " + hotelInfo.getHotelParserData().getHotelName());
        if (fromServer) {
            LogUtils.debug("HotelSceneService", "initHotelData server");
            HotelNetData hotelNetData = hotelInfo.getHotelNetData();
            if (hotelNetData == null) {
                LogUtils.warn("HotelSceneService", "hotelNetData is null");
                return;
            }
            LogUtils.debug("HotelSceneService", "departureTime: " + hotelNetData.getDepartureTime());
            // Server times are epoch millis converted to Shanghai-zone dates. A value of zero or
            // less means no date and leaves the field null, which checkIsInvalidateHotel rejects
            // for check-in.
            if (hotelNetData.getArrivalTime() > 0L) {
                this.mInHotelTime = DateFormatUtils.formatWithPatternZone(hotelNetData.getArrivalTime(), "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());
            } else {
                this.mInHotelTime = null;
            }
            if (hotelNetData.getDepartureTime() > 0L) {
                this.mOutHotelTime = DateFormatUtils.formatWithPatternZone(hotelNetData.getDepartureTime(), "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());
            } else {
                this.mOutHotelTime = null;
            }
            this.mHotelName = hotelNetData.getHotelName();
            this.mAddress = hotelNetData.getAddress();
            this.mCity = hotelNetData.getCityName();
            this.mServerSource = hotelNetData.getSource();
            // The phone starts as DEFAULT_PHONE_XC for SOURCE_SERVER_XC orders and null otherwise.
            // The online KEY_XC_PHONE value, when present and non-empty, then replaces it for
            // every server order, whatever its source.
            if (TextUtils.equals(this.mServerSource, "ctrip"))
                this.mPhone = "95010";
            else
                this.mPhone = null;
            this.mOrderId = hotelNetData.getOrderId();
            ArrayMap<String, ConfigModel> onlineResponse = OnlineTipsParse.getInstance().getOnlineResponse();
            if (onlineResponse != null && !onlineResponse.isEmpty()) {
                ConfigModel configModel = onlineResponse.get("ctripPhone");
                if (configModel != null && !TextUtils.isEmpty(configModel.getValue()))
                    this.mPhone = configModel.getValue();
            }
            this.mAppUrl = hotelNetData.getAppUrl();
            this.mQuickUrl = hotelNetData.getHapUrl();
            // Server orders never carry a message business label.
            this.mMsgBusiness = null;
        } else {
            LogUtils.debug("HotelSceneService", "initHotelData local");
            HotelParserData hotelParserData = hotelInfo.getHotelParserData();
            LogUtils.debug("HotelSceneService", "hotelParserData" + GsonTool.toJsonSerializeNulls(hotelParserData));
            if (hotelParserData == null) {
                LogUtils.warn("HotelSceneService", "hotelParserData is null");
                return;
            }
            // Parsed message dates are passed through HotelUtils.changeHotelTime so later
            // yyyy-MM-dd parsing sees the same form as server dates. Server-only fields are
            // cleared here.
            this.mInHotelTime = HotelUtils.changeHotelTime(hotelParserData.getInHotelTime());
            this.mOutHotelTime = HotelUtils.changeHotelTime(hotelParserData.getOutHotelTime());
            this.mHotelName = hotelParserData.getHotelName();
            this.mAddress = hotelParserData.getAddress();
            this.mServerSource = null;
            this.mOrderId = null;
            this.mPhone = HotelUtils.parsePhone(hotelParserData.getPhone());
            // The city is derived from the parsed phone and the address, so the phone must be set
            // first.
            this.mCity = HotelUtils.getCityName(this.mPhone, this.mAddress);
            this.mAppUrl = null;
            this.mQuickUrl = null;
            String businessPlatformName = hotelInfo.getBusinessPlatformName();
            // mMsgBusiness gets the label only when the business is recognised.
            if (isTongchengMsg(businessPlatformName))
                this.mMsgBusiness = "同程";
            else
                this.mMsgBusiness = null;
            LogUtils.debug("HotelSceneService", "businessName= " + businessPlatformName + ", mMsgSign= " + this.mMsgBusiness);
        }
        LogUtils.debug("HotelSceneService", "mInHotelTime=" + this.mInHotelTime + " mOutHotelTime=" + this.mOutHotelTime + " mCity=" + this.mCity + " mHotelName=" + this.mHotelName + " mAddress=" + this.mAddress);
    }

    /**
     * Restores every shared field, including mCardID and mCardSource, from a stored row so that
     * showOrUpdateHotelCard can rebuild the card under its old id. Returns false only for a null
     * row.
     */
    private boolean initHotelDataFromDb(HotelCardData hotelCardData) {
        if (hotelCardData == null) {
            LogUtils.warn("HotelSceneService", "hotelCardData is null");
            return false;
        }
        this.mInHotelTime = hotelCardData.getInHotelTime();
        this.mOutHotelTime = hotelCardData.getOutHotelTime();
        this.mHotelName = hotelCardData.getHotelName();
        this.mAddress = hotelCardData.getAddress();
        this.mPhone = hotelCardData.getPhone();
        this.mCardID = hotelCardData.getCardID();
        this.mCity = hotelCardData.getCity();
        this.mServerSource = hotelCardData.getServerSource();
        this.mOrderId = hotelCardData.getOrderId();
        // A stored business name that isTongchengMsg recognises is normalised to the single label;
        // any other stored value is kept as it is.
        if (hotelCardData.getmMsgBusiness() != null && isTongchengMsg(hotelCardData.getmMsgBusiness())) {
            this.mMsgBusiness = "同程";
        } else {
            this.mMsgBusiness = hotelCardData.getmMsgBusiness();
        }
        this.mAppUrl = hotelCardData.getmAppUrl();
        this.mQuickUrl = hotelCardData.getmQuickUrl();
        this.mCardSource = hotelCardData.getSource();
        // Stored SOURCE_SERVER_XC cards always get DEFAULT_PHONE_XC or the online KEY_XC_PHONE
        // value, whatever phone was stored.
        if (TextUtils.equals(this.mServerSource, "ctrip")) {
            this.mPhone = "95010";
            ArrayMap<String, ConfigModel> onlineResponse = OnlineTipsParse.getInstance().getOnlineResponse();
            if (onlineResponse != null && !onlineResponse.isEmpty()) {
                ConfigModel configModel = onlineResponse.get("ctripPhone");
                if (configModel != null && !TextUtils.isEmpty(configModel.getValue()))
                    this.mPhone = configModel.getValue();
            }
        }
        LogUtils.debug("HotelSceneService", "initHotelDataFromDb: mInHotelTime = " + this.mInHotelTime + " mOutHotelTime = " + this.mOutHotelTime + " mAddress = " + this.mAddress + " mCardID = " + this.mCardID + " mCity = " + this.mCity + " ServerSource: " + this.mServerSource + " mOrderId:" + this.mOrderId + "source: " + hotelCardData.getSource() + " sign: " + this.mMsgBusiness + " appUrl: " + this.mAppUrl + " hapUrl: " + this.mQuickUrl);
        return true;
    }

    /**
     * True when the name is in BusinessList or contains the recognised platform name; null or
     * empty names give false.
     */
    private boolean isTongchengMsg(String business) {
        boolean empty = TextUtils.isEmpty(business);
        boolean result = false;
        if (empty)
            return false;
        if (BusinessList.contains(business) || business.contains("同程"))
            result = true;
        return result;
    }

    /**
     * Schedules the broadcast that MSG 4 turns into a new trigger time for the card. Times not
     * after the current device time are skipped.
     */
    private void setUpdateTriggeredTime(int cardId, String hotelTimeInMills, long triggerTime) {
        LogUtils.debug("HotelSceneService", "HOTEL_UPDATE_SCHEDULE_TRIGGERED_TIME,setUpdateTriggeredTime:" + triggerTime);
        if (triggerTime <= System.currentTimeMillis()) {
            LogUtils.debug("HotelSceneService", "setUpdateTriggeredTime,out of trigger range");
            return;
        }
        Intent intent = new Intent("com.vivo.intelliengine.hotel_update_schedule_triggered_time");
        Bundle bundle = new Bundle();
        bundle.putInt("hotel_card_id", cardId);
        bundle.putString("hotel_time_in_mills", hotelTimeInMills);
        intent.putExtras(bundle);
        // The card id is the request code. Because this action differs from the removal action,
        // the two alarms of one card don't replace each other, and cancel followed by setExact
        // keeps at most one of these per card.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.mContext, cardId, intent, 218103808);
        this.mAlarmMgr.cancel(pendingIntent);
        this.mAlarmMgr.setExact(1, triggerTime, pendingIntent);
    }

    // Schedules the removal alarm of the card that expires first
    private void triggerFirstAlarm() {
        // A fresh snapshot of alarmMap is sorted by dismiss time so that only the earliest card
        // alarm is scheduled; removeAlarmMap drops the head when it fires and this runs again for
        // the next one.
        this.alarmList = new ArrayList(this.alarmMap.entrySet());
        if (this.alarmList.size() > 1)
            Collections.sort(this.alarmList, new Comparator<Map.Entry<Integer, Long>>() {
                @Override
                public int compare(Map.Entry<Integer, Long> first, Map.Entry<Integer, Long> second) {
                    // Null entries sort first. Non-null entries sort ascending by dismiss time, so
                    // for times 500, 100 and 300 the head is 100.
                    if (first == null && second == null)
                        return 0;
                    if (first == null)
                        return -1;
                    if (second == null)
                        return 1;
                    return (first.getValue().longValue() > second.getValue().longValue()) ? 1 : ((first.getValue().longValue() == second.getValue().longValue()) ? 0 : -1);
                }
            });
        if (this.alarmList.size() == 0) {
            LogUtils.debug("HotelSceneService", "setNotificationAlarm alarmList size is 0.");
            return;
        }
        // The head is the card whose day ends first. Its removal broadcast is pinned to this app's
        // package and carries the card id.
        Map.Entry<Integer, Long> entry = this.alarmList.get(0);
        if (entry == null) {
            LogUtils.debug("HotelSceneService", "setNotificationAlarm first entry is null.");
            return;
        }
        int cardId = entry.getKey().intValue();
        long dismissTime = entry.getValue().longValue();
        Intent intent = new Intent("com.vivo.intelliengine.hotel_notification_rm");
        intent.setPackage("com.vivo.assistant");
        Bundle bundle = new Bundle();
        bundle.putInt("hotel_card_id", cardId);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.mContext, cardId, intent, 218103808);
        // The alarm uses the card id as its request code, so scheduling another card adds a second
        // alarm instead of replacing this one.
        this.mAlarmMgr.setExactAndAllowWhileIdle(0, dismissTime, pendingIntent);
        if (this.updateTriggeredMap.size() == 0) {
            LogUtils.debug("HotelSceneService", "setNotificationAlarm updateTriggeredMap size is 0.");
            return;
        }
        // The trigger-time alarm is set for check-in minus mTimeOffset plus ten hours, and only
        // when this card's info was recorded by setNotificationAlarm.
        HotelCardInfo hotelCardInfo = this.updateTriggeredMap.get(cardId);
        if (hotelCardInfo != null)
            setUpdateTriggeredTime(cardId, String.valueOf(hotelCardInfo.checkInTime), hotelCardInfo.checkInTime - this.mTimeOffset + 36000000L);
    }

    /**
     * Synchronized and written with commit, so the incremented id is on disk before the next card
     * can use it.
     */
    private synchronized void updateCardId() {
        LogUtils.debug("HotelSceneService", "updateCardId");
        this.mStoredHotelCardID++;
        this.mSharedPreferences.edit().putInt("hotel_card_id", this.mStoredHotelCardID).commit();
    }

    /**
     * Cancels both alarms of one card. The PendingIntents are rebuilt from the action and request
     * code alone, without the extras they were created with.
     */
    private void cancelNotificationAlarm(int cardId) {
        LogUtils.debug("HotelSceneService", "cancelNotificationAlarm id = " + cardId);
        Intent intent = new Intent("com.vivo.intelliengine.hotel_update_schedule_triggered_time");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.mContext, cardId, intent, 218103808);
        this.mAlarmMgr.cancel(pendingIntent);
        intent = new Intent("com.vivo.intelliengine.hotel_notification_rm");
        pendingIntent = PendingIntent.getBroadcast(this.mContext, cardId, intent, 218103808);
        this.mAlarmMgr.cancel(pendingIntent);
    }

    /**
     * Decides whether a notification already shows the booking now in the m* fields. Name,
     * address, check-in and check-out must all match; any exception, including a notification
     * without HotelCardInfo, counts as no match.
     */
    private boolean checkIsSameCard(AINotification notification) {
        boolean isSameName;
        HotelCardInfo hotelCardInfo = (HotelCardInfo) notification.getExpandedCardInfo();
        try {
            String title = notification.getContentTitle();
            // Names match when they are equal, when one contains the other, or when their
            // similarity after removing special characters exceeds mHotelNameSimilarity. Two empty
            // names match through equality; a single empty one never matches.
            if (TextUtils.equals(title, this.mHotelName)) {
                isSameName = true;
            } else if (TextUtils.isEmpty(title) || TextUtils.isEmpty(this.mHotelName)) {
                isSameName = false;
            } else if (title.contains(this.mHotelName) || this.mHotelName.contains(title)) {
                isSameName = true;
            } else {
                double sameRatio = HotelUtils.compareStrings(HotelUtils.removeSpecialChars(title), HotelUtils.removeSpecialChars(this.mHotelName));
                LogUtils.debug("HotelSceneService", "sameRatio: " + sameRatio);
                if (sameRatio > this.mHotelNameSimilarity.doubleValue()) {
                    isSameName = true;
                } else {
                    isSameName = false;
                }
            }
            LogUtils.debug("HotelSceneService", "isSameName= " + isSameName);
            boolean isSameAddress;
            // Address is treated as matching when either side is empty, so a message without an
            // address still matches a card with one.
            if (TextUtils.equals(hotelCardInfo.address, this.mAddress) || TextUtils.isEmpty(hotelCardInfo.address) || TextUtils.isEmpty(this.mAddress)) {
                isSameAddress = true;
            } else {
                isSameAddress = false;
            }
            LogUtils.debug("HotelSceneService", "isSameAddress= " + isSameAddress);
            // The card's check-in millis are formatted back to yyyy-MM-dd and compared as text
            // with mInHotelTime.
            boolean isSameInTime = DateFormatUtils.formatDate(new Date(hotelCardInfo.checkInTime), "yyyy-MM-dd").equals(this.mInHotelTime);
            LogUtils.debug("HotelSceneService", "isSameInTime= " + isSameInTime);
            boolean isSameOutTime;
            // A card without a check-out time (zero) matches any new check-out date.
            if (hotelCardInfo.checkOutTime != 0L) {
                String checkOutTime = DateFormatUtils.formatDate(new Date(hotelCardInfo.checkOutTime), "yyyy-MM-dd");
                LogUtils.debug("HotelSceneService", "Info.mCheckOutTime= " + checkOutTime + "mInHotelTime = " + this.mOutHotelTime);
                isSameOutTime = checkOutTime.equals(this.mOutHotelTime);
            } else {
                isSameOutTime = true;
            }
            LogUtils.debug("HotelSceneService", "isSameOutTime= " + isSameOutTime);
            boolean isSame;
            if (isSameName && isSameAddress && isSameInTime && isSameOutTime) {
                isSame = true;
            } else {
                isSame = false;
            }
            LogUtils.debug("HotelSceneService", "isSameName && isSameTimeAndAddress && isSameInTime && isSameOutTime=" + isSame);
            return isSame;
        } catch (Exception exception) {
            LogUtils.errorWithThrowable("HotelSceneService", "checkIsSameCardException: ", exception);
            return false;
        }
    }

    /**
     * Sends one creation event for the card, holding name, platform, dates, launcher availability,
     * banner state, card source and a location. The location is geocoded once and cached in
     * HotelDao per card id.
     */
    private void reportHotelCardCreated(HotelInfo hotelInfo, String cardId, boolean isNew) {
        if (hotelInfo == null) {
            LogUtils.debug("HotelSceneService", "hotelInfo is null");
            return;
        }
        String mapCpValue = HotelUtils.getMapCpValue();
        String cpValue = mapCpValue;
        // The cp value is the map CP value, the resource string, or both joined with "+",
        // depending on whether HybridAppHistory reports the launcher as available.
        if (HybridAppHistory.isAvailable(this.mContext))
            if (TextUtils.isEmpty(mapCpValue)) {
                cpValue = ResourceUtils.getString(2131233785);
            } else {
                cpValue = mapCpValue + "+" + ResourceUtils.getString(2131233785);
            }
        Map<String, String> reportMap = new HashMap<String, String>();
        reportMap.put("ht_n", this.mHotelName);
        String businessPlatformName = hotelInfo.getBusinessPlatformName();
        if (businessPlatformName == null)
            businessPlatformName = "";
        HotelNetData hotelNetData = hotelInfo.getHotelNetData();
        String source;
        String startTime;
        String endTime;
        if (hotelNetData != null) {
            source = hotelNetData.getSource();
            startTime = DateFormatUtils.formatWithPatternZone(hotelNetData.getArrivalTime(), "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());
            endTime = DateFormatUtils.formatWithPatternZone(hotelNetData.getDepartureTime(), "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());
        } else {
            endTime = "";
            source = "";
            startTime = "";
        }
        // Server cards (source 2) report a platform string chosen by SOURCE_SERVER_XC or
        // SOURCE_SERVER_TC, and other sources report the business name. A server card with any
        // other source gets no od_plt key at all.
        if (hotelInfo.getmCardSource() == 2) {
            if (TextUtils.equals(source, "ctrip")) {
                reportMap.put("od_plt", ResourceUtils.getString(2131233924));
            } else if (TextUtils.equals(source, "tongcheng")) {
                reportMap.put("od_plt", ResourceUtils.getString(2131234348));
            }
        } else {
            reportMap.put("od_plt", businessPlatformName);
        }
        // Parsed-message dates, when present, replace the server dates, and an empty end date is
        // reported as "".
        HotelParserData hotelParserData = hotelInfo.getHotelParserData();
        if (hotelParserData != null) {
            startTime = hotelParserData.getInHotelTime();
            endTime = hotelParserData.getOutHotelTime();
        }
        if (TextUtils.isEmpty(endTime))
            endTime = "";
        reportMap.put("start_time", startTime);
        reportMap.put("end_time", endTime);
        LogUtils.debug("HotelSceneService", "cpValue:" + cpValue);
        reportMap.put("cp", cpValue);
        reportMap.put("sc_layer", "tofu/ht");
        reportMap.put("ht_l", "");
        reportMap.put("cd_id", cardId);
        String newInfo;
        if (isNew) {
            newInfo = "is_h_new=1";
        } else {
            newInfo = "is_h_new=0";
        }
        reportMap.put("info", newInfo);
        // cardId is parsed as an int here, so a non-numeric id throws out of this method before
        // the event is sent.
        reportMap.put("is_banner", String.valueOf((new HotelTipLogic()).getShowStatus(Integer.parseInt(cardId))));
        // Maps mCardSource to cr_ty: 0 and unknown codes give "1", 1 gives "2", 2 gives "3".
        switch (this.mCardSource) {
            default:
                reportMap.put("cr_ty", "1");
                break;
            case 2:
                reportMap.put("cr_ty", "3");
                break;
            case 1:
                reportMap.put("cr_ty", "2");
                break;
            case 0:
                reportMap.put("cr_ty", "1");
                break;
        }
        try {
            // A cached location is reported as element 0, then element 1; the geocoded path writes
            // longitude first and caches longitude and latitude in that order.
            Double[] location = HotelDao.getHotelCardLocation(cardId);
            if (location != null) {
                String locationText = Double.toString(location[0].doubleValue()) + "," + Double.toString(location[1].doubleValue());
                LogUtils.debug("HotelSceneService", "loc: " + locationText);
                reportMap.put("ht_l", locationText);
            } else {
                String searchName;
                // The search text is the name alone when there is no address or the name already
                // contains the city. A name that HotelUtils.isBadHotelName flags is cut to the
                // text before its first 酒店, with 酒店 put back (e.g. "X酒店Y" becomes "X酒店").
                // Otherwise, or when that prefix is empty, the address is put before the name.
                if (TextUtils.isEmpty(this.mAddress) || (!TextUtils.isEmpty(this.mCity) && !TextUtils.isEmpty(this.mHotelName) && this.mHotelName.contains(this.mCity))) {
                    searchName = this.mHotelName;
                } else if (HotelUtils.isBadHotelName(this.mHotelName)) {
                    String namePrefix = this.mHotelName.split("酒店")[0];
                    if (!TextUtils.isEmpty(namePrefix)) {
                        searchName = namePrefix + "酒店";
                    } else {
                        searchName = this.mAddress + this.mHotelName;
                    }
                } else {
                    searchName = this.mAddress + this.mHotelName;
                }
                // Geocoding runs only with a mobile or Wi-Fi connection; without one, ht_l stays
                // "".
                if (!TextUtils.isEmpty(searchName) && (NetUtils.isMobileConnected(this.mContext) || NetUtils.isWifiConnected(this.mContext))) {
                    Address address = GeoUtils.getAddressByName(searchName);
                    if (address != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(address.getLongitude());
                        stringBuilder.append(",");
                        stringBuilder.append(address.getLatitude());
                        LogUtils.debug("HotelSceneService", "loc: " + stringBuilder.toString());
                        reportMap.put("ht_l", stringBuilder.toString());
                        HotelDao.saveHotelCardLocation(address.getLongitude(), address.getLatitude(), cardId);
                    } else {
                        LogUtils.debug("HotelSceneService", "address is null");
                    }
                }
            }
        } catch (Exception exception) {
            LogUtils.debugWithThrowable("HotelSceneService", "getLocation error", exception);
        }
        // Any failure in the location lookup is caught above, so the event is still sent, just
        // without a location.
        DataReporter.singleDelayEvent("00010|053", String.valueOf(System.currentTimeMillis()), null, reportMap);
    }

    /**
     * Cancels the system notification and drops the card from AINotificationManager; the database
     * row is left for the caller to delete.
     */
    private void rmHotelNotificationCard(int cardId) {
        LogUtils.debug("HotelSceneService", "rmHotelNotificationCard: " + cardId);
        (new NotificationUtils(this.mContext)).cancelNotification("HOTEL", cardId);
        AINotificationManager.getInstance().removeNotification("HOTEL", cardId);
    }

    /**
     * Must run before rmHotelNotificationCard, because it reads the notification from
     * AINotificationManager.
     */
    private void saveToScheduleHistory(int cardId) {
        LogUtils.debug("HotelSceneService", "saveToScheduleHistory");
        AINotification notification = AINotificationManager.getInstance().getNotification("HOTEL", cardId);
        ScheduleHistoryManager.getInstance().onScheduleHistoryCardAdded(notification);
    }

    /**
     * Sets the id, builds the protocol bean from the notification and attaches the watch JSON,
     * module UI data, schema and sort type before sending. The cast requires a
     * ScheduleAINotification, and every refresh path in this class resends through here.
     */
    private void sendOrUpdateCard(int cardId, AINotification notification) {
        ScheduleAINotification scheduleAINotification = (ScheduleAINotification) notification;
        notification.setId(cardId);
        LogUtils.debug("HotelSceneService", " notify_id: " + cardId);
        HotelProtolcolBean hotelProtolcolBean = this.mHotelProtocolLogic.getHotelProtocol(notification);
        scheduleAINotification.setBusinessJsonString(this.mHotelProtocolLogic.createWatchProtocol(hotelProtolcolBean));
        scheduleAINotification.setModuleUIData(this.mHotelProtocolLogic.createHbProtocol(hotelProtolcolBean));
        scheduleAINotification.setSchema("HOTEL");
        HotelUtils.setSortType(scheduleAINotification);
        AINotificationManager.getInstance().sendNotification(cardId, scheduleAINotification);
    }

    /**
     * Records the card for both alarms and reschedules. The dismiss time is the end of the
     * check-in day moved onto the device clock.
     */
    private void setNotificationAlarm(AINotification notification, int cardId) {
        LogUtils.debug("HotelSceneService", "setNotificationAlarm");
        if (notification == null) {
            LogUtils.warn("HotelSceneService", "notification is null");
            return;
        }
        HotelCardInfo hotelCardInfo = (HotelCardInfo) notification.getExpandedCardInfo();
        if (hotelCardInfo == null) {
            LogUtils.warn("HotelSceneService", "hotelCardInfo is null");
            return;
        }
        this.updateTriggeredMap.put(Integer.valueOf(cardId), hotelCardInfo);
        LogUtils.debug("HotelSceneService", "timeOffset: " + this.mTimeOffset);
        // Calendar.getInstance uses the device's default zone, so 23:59:59 here is end of day in
        // that zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(hotelCardInfo.checkInTime);
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        long dismissTime = calendar.getTimeInMillis();
        // Subtracting the offset turns a reference-time instant into device time; with an offset
        // of +60,000 ms, the alarm fires one minute earlier on the device clock.
        dismissTime -= this.mTimeOffset;
        LogUtils.debug("HotelSceneService", "hotel alarm dismissTime: " + DateFormatUtils.formatWithPattern(dismissTime, "yyy-MM-dd HH:mm:ss"));
        this.alarmMap.put(Integer.valueOf(cardId), Long.valueOf(dismissTime));
        triggerFirstAlarm();
    }

    /**
     * Finds shown hotel cards that carry the recognised business label and are not authorized. It
     * then posts MSG 9 to resend the first of them only.
     */
    public void onTongchengAuthChange(int status) {
        List list = CardManagerImpl.getInstance().getCards(1, 2, "HOTEL");
        if (list == null || list.isEmpty())
            return;
        LogUtils.debug("HotelSceneService", "onTongchengAuthChange hotelList " + list.size());
        List<ICardBean> cardBeans = new ArrayList<ICardBean>();
        for (ICardBean cardBean : (List<ICardBean>) list) {
            Serializable serializable = cardBean.getCardInfoSerializable();
            if (serializable instanceof AINotification) {
                ExpandedCardInfo expandedCardInfo = ((AINotification) serializable).getExpandedCardInfo();
                if (expandedCardInfo instanceof HotelCardInfo) {
                    HotelCardInfo hotelCardInfo = (HotelCardInfo) expandedCardInfo;
                    if (TextUtils.equals(hotelCardInfo.msgBusiness, "同程") && !hotelCardInfo.authorized)
                        cardBeans.add(cardBean);
                }
            }
        }
        if (!cardBeans.isEmpty()) {
            ((Integer) GenericPrefs.getDefaultPref(this.mContext.getApplicationContext(), "v_widget_tongcheng_guide", Integer.valueOf(0))).intValue();
            ICardBean cardBean = cardBeans.get(0);
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("hotel_card_id", cardBean.getCardId());
            message.setData(bundle);
            message.what = 9;
            this.mHandler.sendMessage(message);
        }
    }

    @Override
    public void dispatchToScene(int type, String data) {
        LogUtils.debug("HotelSceneService", "dispatchToScene");
        if (!TextUtils.isEmpty(data)) {
            HotelInfo hotelInfo = GsonTool.fromJson(data, HotelInfo.class);
            if (hotelInfo != null) {
                hotelInfo.setmCardSource(1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_hotel_info", hotelInfo);
                Message message = Message.obtain();
                message.what = 2;
                message.setData(bundle);
                this.mHandler.sendMessage(message);
            }
        }
    }

    public int getCardId() {
        return this.mCardID;
    }

    public double getHotelNameSimilarity() {
        return this.mHotelNameSimilarity.doubleValue();
    }

    /**
     * Entering the page removes any pending refresh before posting a new one, so bursts of entries
     * produce one MSG 5. It then asks the module service for hotel orders with false.
     */
    public void moveInMiraFen() {
        LogUtils.debug("HotelSceneService", "moveInMiraFen");
        if (!this.mEnable) {
            LogUtils.debug("HotelSceneService", "hotel off, return");
            return;
        }
        if (this.mHandler != null) {
            this.mHandler.removeMessages(5);
            this.mHandler.sendEmptyMessage(5);
        }
        AppFrameApplication.getInstance().getServiceManager().findService(ITongChengModuleService.class).getTcHotelOrder(false);
    }

    /**
     * Same flow as moveInMiraFen for the main page: one coalesced MSG 5 refresh, then the order
     * request.
     */
    public void moveInMainPage() {
        LogUtils.debug("HotelSceneService", "moveInMainPage");
        if (!this.mEnable) {
            LogUtils.debug("HotelSceneService", "hotel off, return");
            return;
        }
        if (this.mHandler != null) {
            this.mHandler.removeMessages(5);
            this.mHandler.sendEmptyMessage(5);
        }
        AppFrameApplication.getInstance().getServiceManager().findService(ITongChengModuleService.class).getTcHotelOrder(false);
    }

    /**
     * A deleted server order removes a server-only card (source 2) through MSG 7, while a card
     * that also has local data (3 or 4) is turned back into a local card through MSG 8. Any other
     * source does nothing.
     */
    public void onServerOrderDelete(HotelCardData hotelCardData) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        if (hotelCardData.getSource() == 2) {
            bundle.putInt("hotel_card_id", hotelCardData.getCardID());
            message.setData(bundle);
            message.what = 7;
            this.mHandler.sendMessage(message);
        } else if (hotelCardData.getSource() == 3 || hotelCardData.getSource() == 4) {
            bundle.putInt("hotel_card_id", hotelCardData.getCardID());
            message.setData(bundle);
            message.what = 8;
            this.mHandler.sendMessage(message);
        }
    }

    @Override
    public void onTrimMemory(int level) {}

    @Override
    public boolean process(Object param) {
        LogUtils.debug("HotelSceneService", "process param: " + param);
        if (param == null)
            return false;
        try {
            if (param instanceof Intent) {
                Intent intent = (Intent) param;
                String action = intent.getAction();
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                int actionType = -1;
                // Switching on the action's hashCode only narrows the choice; the equals check
                // confirms the action before actionType is set.
                switch (action.hashCode()) {
                    case 1941408608:
                        if (action.equals("com.vivo.intelliengine.hotel_update_schedule_triggered_time"))
                            actionType = 1;
                        break;
                    case 1601106614:
                        if (action.equals("com.vivo.intelliengine.hotel_notification_rm"))
                            actionType = 0;
                        break;
                }
                switch (actionType) {
                    default:
                        return true;
                    case 1:
                        LogUtils.debug("HotelSceneService", "Constant.BroadCastName.HOTEL_UPDATE_SCHEDULE_TRIGGERED_TIME");
                        int cardId = intent.getIntExtra("hotel_card_id", -1);
                        String hotelTimeInMills = intent.getStringExtra("hotel_time_in_mills");
                        bundle.putInt("hotel_card_id", cardId);
                        bundle.putString("hotel_time_in_mills", hotelTimeInMills);
                        message.setData(bundle);
                        message.what = 4;
                        this.mHandler.sendMessage(message);
                        return true;
                    case 0:
                        LogUtils.debug("HotelSceneService", "Constant.BroadCastName.HOTEL_NOTIFICATION_RM");
                        bundle.putInt("hotel_card_id", intent.getIntExtra("hotel_card_id", -1));
                        message.setData(bundle);
                        message.what = 3;
                        this.mHandler.sendMessage(message);
                        // Once the removal message is posted, the fired alarm's entry leaves the
                        // maps and the next-earliest card alarm is scheduled.
                        if (removeAlarmMap(this.alarmList, this.alarmMap))
                            triggerFirstAlarm();
                        return true;
                }
            }
            if (param instanceof SceneInfoEntity) {
                SceneInfoEntity sceneInfoEntity = (SceneInfoEntity) param;
                if (!TextUtils.isEmpty(sceneInfoEntity.getInfo())) {
                    int cardSource = sceneInfoEntity.getCardSource();
                    HotelInfo hotelInfo = GsonTool.fromJson(sceneInfoEntity.getInfo(), HotelInfo.class);
                    if (hotelInfo != null) {
                        hotelInfo.setThirdRespInfo(sceneInfoEntity.getThirdRespInfo());
                        hotelInfo.setmCardSource(cardSource);
                        String businessPlatformName = hotelInfo.getBusinessPlatformName();
                        String sign = sceneInfoEntity.getSign();
                        LogUtils.debug("HotelSceneService", "business " + businessPlatformName + " sign " + sign);
                        // When the parsed business name is missing or not recognised but the
                        // message sign is, the sign is used as the business name, so initHotelData
                        // can still set the label.
                        if ((TextUtils.isEmpty(businessPlatformName) || !isTongchengMsg(businessPlatformName)) && isTongchengMsg(sign))
                            hotelInfo.setBusinessPlatformName(sign);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key_hotel_info", hotelInfo);
                        Message message = Message.obtain();
                        message.what = 2;
                        message.setData(bundle);
                        this.mHandler.sendMessage(message);
                    }
                }
            } else if (param instanceof HotelInfo) {
                Bundle bundle = new Bundle();
                HotelInfo hotelInfo = (HotelInfo) param;
                hotelInfo.setmCardSource(2);
                bundle.putSerializable("key_hotel_info", hotelInfo);
                Message message = Message.obtain();
                message.what = 2;
                message.setData(bundle);
                this.mHandler.sendMessage(message);
            }
        } catch (Exception exception) {
            LogUtils.error("HotelSceneService", exception.getLocalizedMessage());
        }
        return false;
    }

    @Override
    public boolean process(Object param, int type) {
        return false;
    }

    // Drops the alarm that just fired so the next one can be scheduled
    private boolean removeAlarmMap(List<Map.Entry<Integer, Long>> list, ConcurrentHashMap<Integer, Long> map) {
        // Removes the head of the sorted snapshot from alarmMap and updateTriggeredMap and returns
        // true so the next alarm gets scheduled. A missing snapshot or an empty list or map
        // returns false.
        if (list == null)
            return false;
        boolean removed = false;
        if (list.size() > 0 && map.size() > 0) {
            map.remove(list.get(0).getKey());
            if (this.updateTriggeredMap.size() > 0 && this.updateTriggeredMap.containsKey(list.get(0).getKey()))
                this.updateTriggeredMap.remove(list.get(0).getKey());
            removed = true;
        }
        return removed;
    }

    /**
     * Package broadcasts carry data as "package:" + name; the prefix is stripped before the name
     * is checked. Only the two map-app packages named below trigger a refresh of the navigation
     * buttons.
     */
    public void refreshHotelNotificationOnPackageChanged(@NonNull Intent intent) {
        if (!this.mEnable) {
            LogUtils.debug("HotelSceneService", "hotel off, return");
            return;
        }
        String packageName = intent.getDataString();
        if (packageName != null) {
            packageName = packageName.substring("package:".length());
        } else {
            packageName = "";
        }
        LogUtils.debug("HotelSceneService", "refreshHotelNotificationOnPackageChanged: " + packageName);
        if ("com.baidu.BaiduMap".equals(packageName) || "com.autonavi.minimap".equals(packageName)) {
            if (this.mHandler != null) {
                this.mHandler.removeMessages(5);
                this.mHandler.sendEmptyMessage(5);
            }
        }
    }

    @Override
    public void register() {
        LogUtils.debug("HotelSceneService", "register");
        HotelPadDataManager.getInstance().registerPhoneHotelData(this.mContext);
        // A clock or time-zone change posts one coalesced MSG 6, which rebuilds every card's
        // alarms from the new time.
        TimeManager.addTimeListener(new TimeManager.TimeListener() {
            @Override
            public void onTimeChange() {
                LogUtils.debug("HotelSceneService", "onTimeChange");
                if (mHandler != null) {
                    mHandler.removeMessages(6);
                    mHandler.sendEmptyMessage(6);
                }
            }
        });
        // Only the stored offset changes here; it is used at the next alarm or validity check.
        SdkServiceRegistry.getService(ISdkTime.class).registerLocalTimeChange(new ISdkTime.OnLocalTimeMisMatchCallBack() {
            @Override
            public void onChange(long offset) {
                LogUtils.debug("HotelSceneService", "onTimeChange:" + offset);
                mTimeOffset = offset;
            }
        });
    }

    /**
     * Builds and sends a card from the m* fields. With oldCardId it updates that card, refreshing
     * address, check-out and phone from its row; without it, an existing matching card ends the
     * call. hotelInfo is null for restored cards, which then skip reporting and keep their id.
     */
    public void showOrUpdateHotelCard(HotelInfo hotelInfo, boolean isNeedNotify, String oldCardId) {
        try {
            LogUtils.debug("HotelSceneService", "showOrUpdateHotelCard start");
            boolean isOldCard;
            // Hotel name and check-in still come from the shared fields; only address, check-out
            // and phone are taken from the stored row.
            if (oldCardId != null) {
                LogUtils.debug("HotelSceneService", "update old Hotel card");
                HotelCardData hotelCardData = HotelDao.queryKeyData(oldCardId);
                if (hotelCardData != null) {
                    this.mAddress = hotelCardData.getAddress();
                    this.mOutHotelTime = hotelCardData.getOutHotelTime();
                    if (TextUtils.equals(hotelCardData.getServerSource(), "ctrip")) {
                        this.mPhone = "95010";
                        ArrayMap<String, ConfigModel> onlineResponse = OnlineTipsParse.getInstance().getOnlineResponse();
                        if (onlineResponse != null && !onlineResponse.isEmpty()) {
                            ConfigModel configModel = onlineResponse.get("ctripPhone");
                            if (configModel != null && !TextUtils.isEmpty(configModel.getValue()))
                                this.mPhone = configModel.getValue();
                        }
                    } else if (!TextUtils.isEmpty(hotelCardData.getPhone())) {
                        this.mPhone = hotelCardData.getPhone();
                    }
                }
                isOldCard = true;
            } else {
                isOldCard = false;
            }
            // Check-in is midnight of the check-in date in Shanghai, and that instant becomes the
            // card's check-in and sort time.
            Calendar inCalendar = getCalendarByHotelTime(this.mInHotelTime);
            HotelCardInfo hotelCardInfo = new HotelCardInfo();
            hotelCardInfo.address = this.mAddress;
            hotelCardInfo.phone = this.mPhone;
            hotelCardInfo.hotelName = this.mHotelName;
            hotelCardInfo.checkInTime = inCalendar.getTimeInMillis();
            hotelCardInfo.serverSource = this.mServerSource;
            hotelCardInfo.orderId = this.mOrderId;
            hotelCardInfo.appUrl = this.mAppUrl;
            hotelCardInfo.quickUrl = this.mQuickUrl;
            hotelCardInfo.msgBusiness = this.mMsgBusiness;
            hotelCardInfo.cardSource = this.mCardSource;
            if (this.mCity == null) {
                hotelCardInfo.city = HotelUtils.getCityName(this.mPhone, this.mAddress);
            } else {
                hotelCardInfo.city = this.mCity;
            }
            // Check-out is set to 12:00:00 on the check-out date, and stays zero when there is no
            // check-out date.
            if (this.mOutHotelTime != null && !this.mOutHotelTime.isEmpty()) {
                Calendar outCalendar = getCalendarByHotelTime(this.mOutHotelTime);
                outCalendar.set(11, 12);
                outCalendar.set(12, 0);
                outCalendar.set(13, 0);
                hotelCardInfo.checkOutTime = outCalendar.getTimeInMillis();
            }
            LogUtils.debug("HotelSceneService", "city=" + hotelCardInfo.city);
            // New bookings are compared with every shown hotel card; on a match, only the
            // third-party response is sent and nothing else changes.
            if (oldCardId == null) {
                ArrayList<AINotification> notifications = AINotificationManager.getInstance().getNotifications("HOTEL");
                for (int index = 0; index < notifications.size(); index++) {
                    if (checkIsSameCard(notifications.get(index))) {
                        if (hotelInfo != null)
                            ThirdSceneRespUtils.dispatchRespNotify(this.mContext, this.mHandler, 0, hotelInfo.getThirdRespInfo());
                        LogUtils.debug("HotelSceneService", "checkIsSameCard true");
                        return;
                    }
                }
            }
            byte appState = MapAppStateManager.getInstance().getAppState();
            LogUtils.debug("HotelSceneService", "appState:" + (int) appState);
            boolean noNavigation;
            // The navigation button is added only when the map-app state is not 0 and an address
            // exists; MSG 5 applies the same rule later.
            if (appState != 0 && !TextUtils.isEmpty(this.mAddress)) {
                noNavigation = false;
            } else {
                LogUtils.debug("HotelSceneService", "can't get city name or appState is " + (int) MapAppStateManager.getInstance().getAppState());
                noNavigation = true;
            }
            ArrayList<ActionTag> actionTags = new ArrayList<ActionTag>();
            if (!noNavigation) {
                LogUtils.debug("HotelSceneService", "add navigation");
                actionTags.add(new ActionTag(this.mContext.getString(2131232806), 4));
                hotelCardInfo.navigationButtonText = this.mContext.getString(2131232806);
            }
            // The taxi button uses dock column 9, handled by the quick-app branch of
            // onDockClicked.
            if (HybridAppHistory.isAvailable(this.mContext)) {
                actionTags.add(new ActionTag(this.mContext.getResources().getString(2131236262), 9));
                hotelCardInfo.taxiButtonText = this.mContext.getResources().getString(2131236262);
                hotelCardInfo.showTaxi = true;
            }
            // An empty phone or the literal text "null" gives no phone button. SOURCE_SERVER_XC
            // cards get a different button label.
            if (!TextUtils.isEmpty(this.mPhone) && !this.mPhone.equals("null")) {
                int phoneTextId;
                if (TextUtils.equals(this.mServerSource, "ctrip")) {
                    phoneTextId = 2131231771;
                } else {
                    phoneTextId = 2131232797;
                }
                hotelCardInfo.phoneButtonText = this.mContext.getString(phoneTextId);
                ActionTag phoneTag = new ActionTag(this.mContext.getString(phoneTextId), 3);
                phoneTag.setTestPhone(this.mPhone);
                actionTags.add(phoneTag);
            }
            hotelCardInfo.primaryLabel = this.mContext.getResources().getString(2131232799);
            hotelCardInfo.secondaryLabel = this.mContext.getResources().getString(2131232798);
            hotelCardInfo.navigationHidden = noNavigation;
            LogUtils.debug("HotelSceneService", "card time = " + inCalendar.getTimeInMillis() + ",isNeedNotify = " + isNeedNotify);
            // The notification is built with the Shanghai zone id and the dock listener, and its
            // time range runs from HotelUtils.getStartTime of check-in to check-out, which is zero
            // when there is no check-out.
            AINotification notification = new ScheduleAINotification.ScheduleAINotificationBuilder()
                    .withTypeKey("HOTEL")
                    .withIcon(2130839017)
                    .withType(this.mHotelName)
                    .withContentTitle(this.mHotelName)
                    .withTimeRange(HotelUtils.getStartTime(this.mInHotelTime), hotelCardInfo.checkOutTime, this.mContext.getString(2131232800))
                    .withExpandedCardInfo(hotelCardInfo)
                    .withSortTime(hotelCardInfo.checkInTime)
                    .withDockActions(actionTags, this.mDockActionListener)
                    .withCardCode("ht")
                    .withSceneType(2)
                    .withStateChangeListener(new AINotification.StateChangeListener() {
                        @Override
                        public void onNotificationRemoved(boolean isDeleted, AINotification removedNotification) {
                            LogUtils.debug("HotelSceneService", "onNotificationRemoved " + isDeleted);
                            // Only a user deletion marks the database row and clears alarms and
                            // the cached trigger time; a removal for any other reason leaves them.
                            if (isDeleted) {
                                HotelDao.updateDeleteFlag(String.valueOf(removedNotification.getId()), DELETE_FLAG);
                                cancelNotificationAlarm(removedNotification.getId());
                                TriggerTimeCache.getInstance(mContext).clearTriggerTime(getTriggeredKey(removedNotification));
                            }
                            ArrayList<AINotification> hotelNotifications = AINotificationManager.getInstance().getNotifications("HOTEL");
                            // When the last hotel card is gone, MSG 1 runs again and restores
                            // cards from HotelDao.
                            if (hotelNotifications == null || hotelNotifications.isEmpty()) {
                                LogUtils.debug("HotelSceneService", "cancelAll hotel cards");
                                mHandler.sendEmptyMessage(1);
                            }
                        }
                    })
                    .build();
            HotelUtils.setSortType(notification);
            notification.setTimeZoneId(TimeUtils.getShanghaiTimeZone().getID());
            if (isOldCard)
                LogUtils.debug("HotelSceneService", "notify hotel card status change");
            LogUtils.debug("HotelSceneService", "onNotificationCardID=" + this.mCardID);
            // A card that needs to notify gets now as its trigger time and caches it. Otherwise
            // the cached time is reused, or now when nothing was cached, so rebuilding a card does
            // not move it.
            if (isNeedNotify) {
                long currentTime = System.currentTimeMillis();
                notification.setTriggeredTime(currentTime);
                TriggerTimeCache.getInstance(this.mContext).saveTriggerTime(getTriggeredKey(notification), currentTime);
            } else {
                long triggerTime = TriggerTimeCache.getInstance(this.mContext).getTriggerTime(getTriggeredKey(notification));
                notification.setTriggeredTime(triggerTime <= 0L ? System.currentTimeMillis() : triggerTime);
            }
            int cardId;
            // A new card takes mCardID. The stored id advances only for fresh data, since restored
            // cards already own their ids.
            if (oldCardId == null) {
                sendOrUpdateCard(this.mCardID, notification);
                cardId = this.mCardID;
                if (hotelInfo != null) {
                    LogUtils.debug("HotelSceneService", "new card");
                    updateCardId();
                }
            } else {
                LogUtils.debug("HotelSceneService", "old card");
                // The old card's alarms are cancelled before it is resent; setNotificationAlarm at
                // the end schedules them again.
                cancelNotificationAlarm(Integer.valueOf(oldCardId));
                sendOrUpdateCard(Integer.valueOf(oldCardId), notification);
                cardId = Integer.valueOf(oldCardId);
            }
            // The report for a new card reads mCardID after updateCardId has run. That is the
            // card's id only when MSG 2 set it or initHotelDataFromDb restored it.
            if (hotelInfo != null) {
                ThirdSceneRespUtils.dispatchRespNotify(this.mContext, this.mHandler, 0, hotelInfo.getThirdRespInfo());
                if (oldCardId == null) {
                    reportHotelCardCreated(hotelInfo, String.valueOf(this.mCardID), isNeedNotify);
                } else {
                    reportHotelCardCreated(hotelInfo, oldCardId, isNeedNotify);
                }
            }
            // The alarm is set last, so a failure earlier in this method leaves the card without a
            // removal alarm; every exception is caught and logged.
            setNotificationAlarm(notification, cardId);
            LogUtils.debug("HotelSceneService", "showOrUpdateHotelCard end");
        } catch (Exception exception) {
            LogUtils.errorWithThrowable("HotelSceneService", "showOrUpdateHotelCard error", exception);
        }
    }

    @Override
    public void unregister() {
        if (this.mHandler != null)
            this.mHandler.removeCallbacksAndMessages(null);
        CtripNetworkOrderManager.getInstance().unRegisterOrderListener("hotel");
        HotelPadDataManager.getInstance().unRegisterMobilePhoneHotelData();
    }

    /**
     * Runs every hotel message on the business thread, so the shared m* fields are never written
     * by two messages at once.
     */
    public class HotelHandler extends Handler {
        public HotelHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            int cardId;
            boolean noNavigation;
            Bundle bundle = message.getData();
            switch (message.what) {
                // Resends the card so its protocol data is rebuilt after an authorization change.
                case 9:
                    LogUtils.debug("HotelSceneService", "MSG_AUTH_CHANGE ");
                    cardId = bundle.getInt("hotel_card_id", -1);
                    LogUtils.debug("HotelSceneService", "cardId: " + cardId);
                    if (cardId >= 0) {
                        AINotification notification = AINotificationManager.getInstance().getNotification("HOTEL", cardId);
                        if (notification != null)
                            sendOrUpdateCard(cardId, notification);
                    }
                    return;
                // The server order is gone but local data remains: the source drops back to the
                // local code and server URLs and source are blanked before the card is resent.
                case 8:
                    cardId = bundle.getInt("hotel_card_id", -1);
                    if (cardId > 0) {
                        AINotification notification = AINotificationManager.getInstance().getNotification("HOTEL", cardId);
                        if (notification != null) {
                            HotelCardInfo hotelCardInfo = (HotelCardInfo) notification.getExpandedCardInfo();
                            if (hotelCardInfo == null) {
                                LogUtils.warn("HotelSceneService", "hotelCardInfo is null");
                                return;
                            }
                            // Server data is gone: fall back to the local source of the card
                            if (hotelCardInfo.cardSource == 3) {
                                hotelCardInfo.cardSource = 0;
                            } else if (hotelCardInfo.cardSource == 4) {
                                hotelCardInfo.cardSource = 1;
                            }
                            hotelCardInfo.serverSource = "";
                            hotelCardInfo.quickUrl = "";
                            hotelCardInfo.appUrl = "";
                            LogUtils.debug("HotelSceneService", "refresh notification id: " + cardId);
                            sendOrUpdateCard(cardId, notification);
                        }
                    }
                    // The database update runs even when the card was not found.
                    HotelDao.updateLocalHotelDataSource();
                    return;
                // A server-only card is removed from view and deleted from HotelDao, with no
                // history entry or alarm cleanup here.
                case 7:
                    cardId = bundle.getInt("hotel_card_id", -1);
                    LogUtils.debug("HotelSceneService", "serverCardId: " + cardId);
                    rmHotelNotificationCard(cardId);
                    HotelDao.deleteHotelData(cardId);
                    return;
                // After a time change, every card's alarms are cancelled and set again from its
                // check-in time.
                case 6:
                    LogUtils.debug("HotelSceneService", "update hotel card alarm");
                    for (AINotification notification : AINotificationManager.getInstance().getNotifications("HOTEL")) {
                        if (notification != null) {
                            LogUtils.debug("HotelSceneService", "alarm id: " + notification.getId());
                            cancelNotificationAlarm(notification.getId());
                            setNotificationAlarm(notification, notification.getId());
                        }
                    }
                    return;
                // Rebuilds the dock buttons of every hotel card with the same rules as
                // showOrUpdateHotelCard, blanking the text of hidden buttons. A card without
                // HotelCardInfo ends the whole pass, so later cards are not refreshed.
                case 5:
                    LogUtils.debug("HotelSceneService", "refreshHotelNotification");
                    for (AINotification notification : AINotificationManager.getInstance().getNotifications("HOTEL")) {
                        if (notification != null) {
                            HotelCardInfo hotelCardInfo = (HotelCardInfo) notification.getExpandedCardInfo();
                            if (hotelCardInfo == null) {
                                LogUtils.warn("HotelSceneService", "hotelCardInfo is null");
                                return;
                            }
                            if (MapAppStateManager.getInstance().getAppState() == 0 || TextUtils.isEmpty(hotelCardInfo.address)) {
                                noNavigation = true;
                            } else {
                                noNavigation = false;
                            }
                            ArrayList<ActionTag> actionTags = new ArrayList<ActionTag>();
                            if (!noNavigation) {
                                actionTags.add(new ActionTag(mContext.getString(2131232806), 4));
                                hotelCardInfo.navigationButtonText = mContext.getString(2131232806);
                            } else {
                                hotelCardInfo.navigationButtonText = "";
                            }
                            if (HybridAppHistory.isAvailable(mContext)) {
                                actionTags.add(new ActionTag(mContext.getResources().getString(2131236262), 9));
                                hotelCardInfo.taxiButtonText = mContext.getResources().getString(2131236262);
                                hotelCardInfo.showTaxi = true;
                            } else {
                                hotelCardInfo.taxiButtonText = "";
                                hotelCardInfo.showTaxi = false;
                            }
                            if (!TextUtils.isEmpty(hotelCardInfo.phone) && !hotelCardInfo.phone.equals("null")) {
                                int phoneTextId;
                                if (TextUtils.equals(hotelCardInfo.serverSource, "ctrip")) {
                                    phoneTextId = 2131231771;
                                } else {
                                    phoneTextId = 2131232797;
                                }
                                hotelCardInfo.phoneButtonText = mContext.getString(phoneTextId);
                                ActionTag actionTag = new ActionTag(mContext.getString(phoneTextId), 3);
                                actionTag.setTestPhone(hotelCardInfo.phone);
                                actionTags.add(actionTag);
                            } else {
                                hotelCardInfo.phoneButtonText = "";
                            }
                            hotelCardInfo.navigationHidden = noNavigation;
                            notification.setDockActions(actionTags);
                            notification.updateExpandedCardInfo(hotelCardInfo);
                            int id = notification.getId();
                            LogUtils.debug("HotelSceneService", "refresh notification id: " + id);
                            sendOrUpdateCard(id, notification);
                        }
                    }
                    return;
                // Sets the card's trigger time to check-in plus ten hours, moved onto the device
                // clock, and resends the card. The cache key here is the plain notification key.
                case 4:
                    cardId = bundle.getInt("hotel_card_id", -1);
                    String hotelTimeInMills = bundle.getString("hotel_time_in_mills");
                    LogUtils.debug("HotelSceneService", "cardId: " + cardId + " hotelTimeInMills: " + hotelTimeInMills);
                    if (cardId >= 0) {
                        AINotification notification = AINotificationManager.getInstance().getNotification("HOTEL", cardId);
                        if (notification != null) {
                            // With check-in at instant T and offset +60,000 ms, the trigger time
                            // is T − 60,000 + 36,000,000.
                            long triggeredTime = Long.valueOf(hotelTimeInMills).longValue() - mTimeOffset + 36000000L;
                            notification.setTriggeredTime(triggeredTime);
                            TriggerTimeCache.getInstance(mContext).saveTriggerTime(notification.getKey(), triggeredTime);
                            sendOrUpdateCard(cardId, notification);
                            LogUtils.debug("HotelSceneService", "HOTEL_UPDATE_SCHEDULE_TRIGGERED_TIME,triggeredTime:" + triggeredTime);
                        }
                    }
                    return;
                // Removal alarm fired. The stored check-in is re-checked, and the card is removed
                // only once reference time has reached 23:59:59 of its check-in day.
                case 3:
                    LogUtils.debug("HotelSceneService",
                            "hotel dismiss time: " + DateFormatUtils.formatWithPattern(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    cardId = bundle.getInt("hotel_card_id", -1);
                    LogUtils.debug("HotelSceneService", "cardId: " + cardId);
                    if (cardId >= 0) {
                        HotelCardData hotelCardData = HotelDao.getHotelDataFromId(String.valueOf(cardId));
                        if (hotelCardData != null) {
                            String inHotelTime = hotelCardData.getInHotelTime();
                            Calendar calendar = getCalendarByHotelTime(inHotelTime);
                            calendar.set(11, 23);
                            calendar.set(12, 59);
                            calendar.set(13, 59);
                            long checkoutTime = calendar.getTimeInMillis();
                            long currentTime = System.currentTimeMillis() + mTimeOffset;
                            LogUtils.debug("HotelSceneService", "checkoutTime: " + DateFormatUtils.formatWithPattern(checkoutTime, "yyyy-MM-dd HH:mm:ss"));
                            LogUtils.debug("HotelSceneService", "currentTime: " + DateFormatUtils.formatWithPattern(currentTime, "yyyy-MM-dd HH:mm:ss"));
                            // An early alarm returns without removing the card; the card's entry
                            // has already left alarmMap in process.
                            if (currentTime < checkoutTime) {
                                LogUtils.debug("HotelSceneService", "currentTime < checkoutTime, return");
                                return;
                            }
                            AINotification notification = AINotificationManager.getInstance().getNotificationByKey("HOTEL_" + cardId);
                            if (notification != null)
                                SceneEventReporter.reportTabEvent(CardTypeMapper.toCardSceneType(notification.getTypeKey()) + "/" +
                                        CardTypeMapper.toSceneSource(notification.getTypeKey()), notification.getCardCode(),
                                        notification.getId(), ResourceUtils.getString(TimeUtils.isAfterToday(checkoutTime) ? 2131234038 : 2131234339),
                                        System.currentTimeMillis(), false);
                            // History is saved first, because it reads the notification that
                            // rmHotelNotificationCard removes.
                            saveToScheduleHistory(cardId);
                            rmHotelNotificationCard(cardId);
                            HotelDao.deleteHotelData(cardId);
                        } else {
                            LogUtils.warn("HotelSceneService", "hotel card data is null");
                            return;
                        }
                    }
                    return;
                // Loads the new booking into the shared fields, gives it the next stored id,
                // rejects invalid or expired bookings with a failure response, and passes the rest
                // to the server order manager or the matching local model.
                case 2: {
                    HotelInfo hotelInfo = (HotelInfo) bundle.getSerializable("key_hotel_info");
                    LogUtils.debug("HotelSceneService", "hotelInfo :  " + hotelInfo.getHotelNetData());
                    mCardSource = hotelInfo.getmCardSource();
                    LogUtils.debug("HotelSceneService", "process data cardSource: " + mCardSource + " hotelInfo: " + hotelInfo);
                    BaseHotelModel baseHotelModel;
                    boolean fromServer;
                    // Unknown source codes are handled like message data.
                    switch (mCardSource) {
                        default:
                            baseHotelModel = new MessageHotelModel(mContext);
                            fromServer = false;
                            break;
                        case 2:
                            fromServer = true;
                            baseHotelModel = null;
                            break;
                        case 1:
                            baseHotelModel = new SmartScreenHotelModel(mContext);
                            fromServer = false;
                            break;
                        case 0:
                            baseHotelModel = new MessageHotelModel(mContext);
                            fromServer = false;
                            break;
                    }
                    initHotelData(hotelInfo, fromServer);
                    mCardID = mStoredHotelCardID;
                    if (checkIsInvalidateHotel()) {
                        LogUtils.debug("HotelSceneService", "checkIsInvalidateHotel = true");
                        ThirdSceneRespUtils.dispatchRespNotify(mContext, mHandler, 1, hotelInfo.getThirdRespInfo());
                        return;
                    }
                    if (fromServer) {
                        HotelServerOrderManager.getInstance().process(hotelInfo);
                        return;
                    }
                    baseHotelModel.processData(hotelInfo);
                    return;
                }
                // Startup and re-init: reads the similarity threshold from online config, ignoring
                // values that fail to parse, loads the next card id, then rebuilds a card for each
                // available stored row.
                case 1:
                    LogUtils.debug("HotelSceneService", "init hotel card");
                    ArrayMap<String, ConfigModel> onlineResponse = OnlineTipsParse.getInstance().getOnlineResponse();
                    if (onlineResponse != null && !onlineResponse.isEmpty()) {
                        ConfigModel configModel = onlineResponse.get("hotelNameSimilarity");
                        if (configModel != null)
                            try {
                                if (!TextUtils.isEmpty(configModel.getValue())) {
                                    mHotelNameSimilarity = Double.valueOf(configModel.getValue());
                                    LogUtils.debug("HotelSceneService", "mHotelNameSimilarity: " + mHotelNameSimilarity);
                                }
                            } catch (Exception exception) {
                                LogUtils.error("HotelSceneService", "data parse error: " + exception.getMessage());
                            }
                    }
                    // The id is loaded here, so MSG 2 messages handled before this init copy 0
                    // into mCardID.
                    mStoredHotelCardID = mSharedPreferences.getInt("hotel_card_id", 1);
                    ArrayList<HotelCardData> hotelCardDataList = HotelDao.queryHotelDataAvailable();
                    // Each row is loaded into the shared fields right before its card is built,
                    // because showOrUpdateHotelCard reads only those fields.
                    if (hotelCardDataList != null && hotelCardDataList.size() > 0)
                        for (HotelCardData hotelCardData : hotelCardDataList) {
                            if (initHotelDataFromDb(hotelCardData)) {
                                HotelSceneService.this.showOrUpdateHotelCard(null, false, null);
                                LogUtils.debug("HotelSceneService", "initNotificationAndCard hotel :" + hotelCardData.getCardID());
                            }
                        }
                    return;
                default:
                    return;
            }
        }
    }
}
