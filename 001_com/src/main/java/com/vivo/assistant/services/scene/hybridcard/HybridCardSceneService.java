/*
 * Shows and maintains one location-triggered hybrid notification card for a nearby shop. Scene
 * events from AIScenesysHelper deliver a JSON payload. preGenerateCard saves that payload to
 * private SharedPreferences, parses it into shop fields and calls generateCard, which builds a
 * main-page parameter set and a HybridHbInfo copy and shows the card under HYBRID_CARD_ID. A
 * two-hour exact alarm broadcasts an action back through process, where checkCard gets a location
 * fix and then either removes the card beyond 500 metres or re-arms the alarm. The saved JSON lets
 * restoreCard rebuild the card at construction or when the switch turns on, and an empty mJoviCard
 * means there is no card to show.
 */
package com.vivo.assistant.services.scene.hybridcard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Environment;
import android.preference.PreferenceManager;
import com.vivo.assistant.R;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import app.util3.Logger;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.controller.lbs.CoordinateConverter;
import com.vivo.assistant.controller.lbs.LocationHelper;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationBuilder;
import com.vivo.assistant.controller.notification.NotificationController;
import com.vivo.assistant.controller.notification.NotificationRemovedListener;
import com.vivo.assistant.controller.notification.model.NotificationCardInfo;
import com.vivo.assistant.controller.notification.store.CardTimeStore;
import com.vivo.common.time.TimeFormatter;
import com.vivo.assistant.services.lbs.specplace.interfaces.LocationCallback;
import com.vivo.assistant.services.lbs.specplace.model.AiePosition;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.bus.BusSceneService;
import com.vivo.assistant.services.scene.sleep.scenesys.AIScenesysHelper;
import com.vivo.assistant.settings.AssistantSettingsUtil;
import com.vivo.assistant.settings.NightModeListener;
import com.vivo.assistant.ui.priberix.HybridHbInfo;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.OnDutyTimeUtils;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.assistant.services.scene.sleep.scenesys.DateUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import org.brivirel.card.sdk.CardClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HybridCardSceneService extends SceneService {
    static final String TAG = HybridCardSceneService.class.getSimpleName();
    /**
     * Compared in generateCard with the installed version code of the com.vivo.mirafen package; at
     * or above this value the copy gets LIGHT_COLOR, and below it the gray-background palette.
     */
    private static final int MIRAFEN_VERSIONCODE_WITH_WHITE_BACKGROUND = 30000;
    /**
     * Even on a leave event, the card is removed only when both poiId and source match the values
     * stored by the last parsed payload.
     */
    private static final int POI_EVENT_LEAVE = 2;
    /**
     * The alarm always uses this request code and the same action, and FLAG_CANCEL_CURRENT is set,
     * so each newly armed alarm replaces the previous PendingIntent instead of adding a second
     * one.
     */
    private final static int REQUEST_CODE_CHECK_HYBRID_CARD = 100;
    /**
     * Created lazily by getInstance. The first caller's context is the one kept.
     */
    private static HybridCardSceneService mInstance = null;
    /**
     * Static so that the static getExposedInfo can read it. It is filled from info.id in
     * preGenerateCard and reused in the exposure and click statistics.
     */
    private static String mStoreIds;
    public static final String HYBRID_CARD_SP_FILE_NAME = "hybrid_card";
    /**
     * Key for the raw scene JSON. While it is present, restoreCard re-parses it, and
     * cancelCardAndClearData removes it.
     */
    public static final String HYBRID_CARD_DATA = "HYBRID_CARD_DATA";
    Context mContext;
    private NotificationCard mAiNotification;
    private SharedPreferences mSharedPref;
    public static final int HYBRID_CARD_ID = 1;
    public static final int STATUS_NOTHING = -1;
    /**
     * One of these two values is written into mUpdateStatus of both card infos by generateCard,
     * depending on whether the controller already holds the card.
     */
    public static final int STATUS_CREATE = 1;
    public static final int STATUS_UPDATE = 2;
    /**
     * Appended as showposition to the card parameters: 1 for the main-page card and 2 for the
     * HybridHbInfo copy.
     */
    private static final int SHOW_IN_MAINPAGE = 1;
    private static final int SHOW_IN_MIRAFEN = 2;
    /**
     * Serialized joviCard object from the last payload. An empty string makes generateCard return
     * at once, so clearing it stops later rebuilds, such as those on a night-mode change.
     */
    public String mJoviCard = "";
    /**
     * Serialized poiData object; generateCard URL-encodes it into both parameter strings.
     */
    public String mPoiData = "";
    /**
     * Names from poiData.business joined with '&'. Example: names "x" and "y" give "x&y".
     */
    private String mSaleEvent = "";
    private AlarmManager mAlarmManager;
    /**
     * Kept so the armed check can be cancelled or replaced. It is never reset to null after
     * cancelling.
     */
    private PendingIntent mPendingIntent;
    /**
     * Null until the first payload is parsed; checkCard returns early while it is null.
     */
    AiePosition mShopPosition;
    /**
     * mPoiId and mPoiSource identify the place of the current card. They are matched against leave
     * events in mSceneCb.
     */
    private String mPoiId;
    private int mPoiSource;

    private SharedPreferences mAppSharedPreferences;
    private AssistantSettingsUtil mNightModeSettings;
    private NightModeListener mNightModeListener;

    private AIScenesysHelper.SceneEventCallBack mSceneCb = new AIScenesysHelper.SceneEventCallBack() {
        @Override
        public void onAIInit() {
            Logger.d(TAG, "onAIInit");
        }

        @Override
        public void onNotify(int event, JSONObject json) {
            Logger.i(TAG, "SceneEventCallBack onNotify/" + event + "/" + json);
            switch (event) {
                case 400:
                    // Every event 400 cancels the pending two-hour check before its type is looked
                    // at, so a non-matching event also stops the check.
                    if (mAlarmManager != null) {
                        mAlarmManager.cancel(mPendingIntent);
                    }
                    // optString gives "" for a missing key; TextUtils.equals treats null and "" as
                    // different. Before any payload has set mPoiId, no leave event matches.
                    String poiId = json.optString("poiId");
                    int poiSource = json.optInt("source");
                    int type = json.optInt("type"); // 类型 POI_EVENT_LEAVE = 2 表示离开地点
                    if (type == POI_EVENT_LEAVE) {
                        if (TextUtils.equals(poiId, mPoiId) && poiSource == mPoiSource) {
                            cancelCardAndClearData();
                        }
                    }
                    break;
                // The payload goes to preGenerateCard with a null location, so the 500 m check is
                // skipped on this path.
                case 2:
                    preGenerateCard(json, null);
                    break;
                default:
                    Logger.d("other event");
            }
        }
    };

    /**
     * Double-checked lazy creation. Later calls ignore their context argument and return the first
     * instance.
     */
    public static HybridCardSceneService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (BusSceneService.class) {
                if (mInstance == null) {
                    mInstance = new HybridCardSceneService(context);
                }
            }
        }
        return mInstance;
    }

    private HybridCardSceneService(Context context) {
        Logger.d(TAG, "HybridCardSceneService");
        this.mContext = context;
        // Both preference stores must be set before restoreCard runs. restoreCard reads
        // mSharedPref, and the generateCard it may reach reads mAppSharedPreferences.
        mSharedPref = VivoAssistantApplication.sContext
                .getSharedPreferences(HYBRID_CARD_SP_FILE_NAME, context.MODE_PRIVATE);
        mAppSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        restoreCard(); // 恢复之前保存的动态卡
        AIScenesysHelper.initDALTETRA();// 初始化AI SDK后再注册场景事件
        AIScenesysHelper sh = AIScenesysHelper.getSingleton();
        if (sh != null) {
            sh.registerSceneEvent(mSceneCb);
        }

        // 夜间模式切换时需要更新一下动态卡
        if (mNightModeSettings == null) {
            mNightModeSettings = new AssistantSettingsUtil();
        }
        if (mNightModeListener == null) {
            mNightModeListener = new NightModeListener() {
                @Override
                public void onNightModeChange(final boolean isNightMode) {
                    Logger.d(TAG, "onNightModeChange:" + isNightMode);
                    // Rebuilds the card so the main-page palette follows the new mode. With no
                    // card data, generateCard just returns.
                    generateCard();
                }
            };
        }
        mNightModeSettings.registerNightModeListener(mContext, mNightModeListener);
    }

    @Override
    public boolean process(Object msg) {
        if (msg instanceof Intent) {
            handleIntent(msg);
        }
        return false;
    }

    private void handleIntent(Object msg) {
        String action = ((Intent) msg).getAction();
        Logger.d(TAG, "process action: " + action);
        if (action != null) {
            // The first action is the broadcast armed by setAlarmToCheckCard; the second frees the
            // card client when the main activity goes away.
            if (action.equals("com.vivo.check.poi.shop.card")) {
                checkCard();
            } else if (action.equals("com.vivo.assistant.MAIN_ACTIVITY_DESTROY")) {
                releaseCard();
            }
        }
    }

    /**
     * Requests a single location fix. The decision is made later in the callback, not in this
     * call.
     */
    private void checkCard() {
        if (mShopPosition == null) {
            Logger.d(TAG, "checkCard mShopPosition == null");
            return;
        }

        LocationHelper locationHelper = new LocationHelper(new LocationCallback() {

            @Override
            public void onLocSuccess(Location loc) {
                Logger.d(TAG, "onLocSuccess");
                if (loc == null) {
                    Logger.d(TAG, "location == null");
                    return;
                }

                Logger.d(TAG, "location lat,lon:" + loc.getLatitude() + ","
                        + loc.getLongitude());
                // CoordinateConverter.getDistance takes longitude before latitude for both points.
                // Example: a distance of 620 removes the card, while 340 re-arms the check for
                // 7,200,000 ms (two hours).
                double distance = CoordinateConverter.getDistance(mShopPosition.getLongitude(), mShopPosition.getLatitude(),
                        loc.getLongitude(), loc.getLatitude());
                Logger.d(TAG, "distance:" + distance);
                if (distance > 500) {
                    // 距离500米以上就取消卡片
                    Logger.d(TAG, "distance > 500m, cancel card");
                    cancelCardAndClearData();
                } else {
                    setAlarmToCheckCard(2 * 60 * 60 * 1000);
                }
            }

            @Override
            public void onLocFail(int errorCode) {
                // On failure the card stays and no new alarm is armed, so no further check runs
                // until a later event arms one.
                Logger.d(TAG, "onLocFail errorCode:" + errorCode);
            }
        });
        locationHelper.startLocation();
    }

    @Override
    public void dispatchToScene(int cardId, String info) {

    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public boolean process(Object msg, int what) {
        return false;
    }

    /**
     * Guards run in order: card data, global switch, often-place-on-workday suppression, then
     * platform support. Only then are both parameter sets built and the card shown.
     */
    private void generateCard() {
        Logger.d(TAG, "generateCard");
        if (TextUtils.isEmpty(mJoviCard)) {
            Logger.d(TAG, "mJoviCard isEmpty, return!");
            return;
        }

        // A missing preference store counts as switched off, and a missing "smartlive_select" key
        // counts as on.
        boolean globalSwitch = mAppSharedPreferences == null 
                ? false
                : mAppSharedPreferences.getBoolean("smartlive_select", true);
        if (!globalSwitch) {
            Logger.d(TAG, "switch is closed, return!");
            return;
        }

        // Any one of the three OnDutyTimeUtils checks on the shop position, combined with a
        // workday, suppresses the card.
        if ((OnDutyTimeUtils.isAtOftenPlace(mShopPosition)
                || OnDutyTimeUtils.isAtWorkPlace(mShopPosition)
                || OnDutyTimeUtils.isNearPosition(mShopPosition, 0))
                && DateUtils.isWorkDay(System.currentTimeMillis())) {
            Logger.d(TAG, "isAtOftenPlaces and isWorkDay, return");
            return;
        }
        if (!VivoAssistantApplication.hybridCardSupported) {
            Logger.d(TAG, "mIsHybridCardSupported false, return");
            return;
        }
        NotificationCardInfo info = new NotificationCardInfo();
        info.mCardData = mJoviCard;
        boolean isNightMode = AssistantSettingsUtil.isNightMode(mContext);
        Logger.d(TAG, "isNightMode:" + isNightMode);
        // Example result: "/?poiData=<encoded poiData>&color=<encoded LIGHT_COLOR>&showposition=1"
        // in day mode, or with DARK_COLOR in night mode.
        info.mCardParams = "/?poiData=" + CollectionUtils.encodeParam(mPoiData)
                + "&color="
                + CollectionUtils.encodeParam(isNightMode ? DARK_COLOR : LIGHT_COLOR)
                + "&showposition=" + SHOW_IN_MAINPAGE;
        info.mTheme = THEME_MAIN;
        info.mLogoUrl = mLogoUrl;
        // The card is created when the controller holds no card with this id, and updated
        // otherwise. The MiraFen copy reuses this status.
        info.mUpdateStatus = NotificationController.getInstance().getCard(
                "HYBRID_CARD", HYBRID_CARD_ID) == null ? STATUS_CREATE
                : STATUS_UPDATE;

        HybridHbInfo hybridHbInfo = new HybridHbInfo();
        // The copy shares card data, logo and update status with the main info; only the palette,
        // theme and showposition differ.
        hybridHbInfo.mCardData = info.mCardData;
        // MiraFen never gets the dark palette. Version code 30000 and above gets the white
        // palette; older versions get the gray-background palette.
        hybridHbInfo.mCardParams = "/?poiData=" + CollectionUtils.encodeParam(mPoiData)
                + "&color="
                + CollectionUtils.encodeParam(PackageUtils
                    .getVersionCode("com.vivo.mirafen") >= MIRAFEN_VERSIONCODE_WITH_WHITE_BACKGROUND ?
                    LIGHT_COLOR : LIGHT_COLOR_MIRAFEN_GRAY_BACKGROUND)
                + "&showposition=" + SHOW_IN_MIRAFEN;
        hybridHbInfo.mTheme = THEME_MIRAFEN;
        hybridHbInfo.mLogoUrl = info.mLogoUrl;
        hybridHbInfo.mUpdateStatus = info.mUpdateStatus;
        hybridHbInfo.smallTitleRight = mShopName;

        mAiNotification = new NotificationBuilder()
                .create("HYBRID_CARD")
                .setIcon(R.drawable.ic_bus_card).setPriority(2)
                .setType(mShopName).setHybridInfo(hybridHbInfo)
                .setCardInfo(info).setSource("watsons")
                .setClickable(true)
                .setTimestamp(System.currentTimeMillis())
                .setRemovedListener(new NotificationRemovedListener() {
                    @Override
                    public void onNotificationRemoved(NotificationCard card) {
                        Logger.d(TAG, "onNotificationRemoved");
                        CardTimeStore.getInstance(mContext).remove("hybrid_card_select"); // 用户清理后，要清除选择
                        // Frees the card client, stops the distance check and deletes the saved
                        // JSON, so restoreCard will not bring back a card the user dismissed.
                        releaseCard();
                        cancelAlarmToCheckCard();
                        cancelCardAndClearData(); // 清除卡片数据
                    }

                    @Override
                    public void onExpandedChanged(boolean isExpanded) {
                    }
                }).build();

        NotificationController.getInstance().showCard(HYBRID_CARD_ID, mAiNotification);

        // An exposure event is reported on each call that gets past the guards, including rebuilds
        // triggered by night-mode changes.
        Map<String, String> params = new HashMap<>();
        params.put("ids", mStoreIds);
        params.put("sc_layer",
                StatisticsUtils.getLayerCode("HYBRID_CARD")
                + "/" + StatisticsUtils.getLayerSubCode("HYBRID_CARD"));
        params.put("cd_ty", "watsons");
        // Example: tag "a&b" and sale events "x&y" give "a&b;x&y".
        params.put("info", mServiceTag + ";" + mSaleEvent);
        SingleEvent event = new SingleEvent("00195|053",
                System.currentTimeMillis() + "", null, params);
        StatisticsUtils.reportEvent(event);
    }

    /**
     * The raw JSON is saved and the check armed before any parsing, so both remain even when a
     * later step throws and the catch below only logs it.
     */
    void preGenerateCard(JSONObject json, Location location) {
        try {
            mSharedPref.edit().putString(HYBRID_CARD_DATA, json.toString()).apply();
            setAlarmToCheckCard(2 * 60 * 60 * 1000);

            JSONObject payload = json.optJSONObject("payload");
            mPoiId = json.optString("poiId");
            mPoiSource = json.optInt("source");
            // A missing payload, passThrough, poiData, info or business value, or an empty
            // passThrough array, raises an exception that the catch logs. Fields assigned before
            // that point keep their new values.
            JSONArray passThroughArray = payload.optJSONArray("passThrough");
            JSONObject passThokugh = passThroughArray.getJSONObject(0);
            JSONObject joviCard = passThokugh.optJSONObject("joviCard");
            JSONObject poiData = passThokugh.optJSONObject("poiData");
            JSONObject infoObj = poiData.optJSONObject("info");
            double poiLat = infoObj.optDouble("lat");
            double poiLon = infoObj.optDouble("lon");
            mShopName = infoObj.optString("name");
            mLogoUrl = infoObj.optString("logoUrl");
            mStoreIds = infoObj.optString("id");
            mServiceTag = infoObj.optString("tag");
            // Commas in the tag become ampersands. Example: "a,b" becomes "a&b".
            mServiceTag = mServiceTag.replaceAll(",", "&");
            JSONArray business = poiData.optJSONArray("business");
            mSaleEvent = "";
            // Each name is prefixed with '&' and the leading one is removed below. Example:
            // ["x","y"] gives "&x&y", then "x&y"; an empty array leaves "".
            for (int i = 0; i < business.length(); i++) {
                JSONObject saleEventObj = business.getJSONObject(i);
                String saleEvent = saleEventObj.optString("name");
                mSaleEvent += "&" + saleEvent;
            }
            if (mSaleEvent.startsWith("&")) {
                mSaleEvent = mSaleEvent.substring(1);
            }
            mJoviCard = joviCard.toString();
            mPoiData = poiData.toString();

            mShopPosition = new AiePosition(poiLat, poiLon);
            mShopPosition.setCoorType(1);
            // A location arrives only from restoreCard. A stored card more than 500 away from it
            // is removed and not shown.
            if (location != null) {
                double distance = CoordinateConverter.getDistance(mShopPosition.getLongitude(), mShopPosition.getLatitude(),
                        location.getLongitude(), location.getLatitude());
                Logger.d(TAG, "distance:" + distance);
                if (distance > 500) {
                    // 距离500米以上就取消卡片
                    cancelCardAndClearData();
                    Logger.d(TAG, "distance > 500m, cancel card");
                    return;
                }
            }

            generateCard();
        } catch (Exception e) {
            Logger.d(TAG, "onNotify error:", e);
        }
    }

    /**
     * Removes only the displayed card. The saved JSON and fields stay, so switchChange(true) can
     * rebuild it through restoreCard.
     */
    public static void cancelCard() {
        NotificationController.getInstance().removeCard("HYBRID_CARD",
                HYBRID_CARD_ID);
    }

    /**
     * Removes the card and the saved JSON and empties mJoviCard. The other shop fields keep their
     * last values.
     */
    void cancelCardAndClearData() {
        NotificationController.getInstance().removeCard("HYBRID_CARD",
                HYBRID_CARD_ID);
        mSharedPref.edit().remove(HYBRID_CARD_DATA).apply();
        mJoviCard = "";
    }

    /**
     * Turning the switch on replays the saved payload (with a fresh location check); turning it
     * off hides the card but keeps its data.
     */
    public void switchChange(boolean isOpen) {
        Logger.d(TAG, "switchChange: " + isOpen);
        if (isOpen) {
            restoreCard();
        } else {
            HybridCardSceneService.cancelCard();
        }
    }

    /**
     * Only a positive reasonCode is parsed, and only the first entry of "messages". Only click
     * events are reported: target "page" is relabelled with info "id=<store id>", the other named
     * target carries the sale events, and any other target has empty info.
     */
    public void handleHybridCardCallbackMsg(int reasonCode, String message, boolean isMirafen) {
        try {
            if (reasonCode > 0) {
                JSONObject messageMap = new JSONObject(message);
                JSONArray messages = messageMap.optJSONArray("messages");
                if (messages != null && messages.length() > 0) {
                    JSONObject msg = messages.optJSONObject(0);
                    String event = msg.optString("event");
                    String target = msg.optString("target");
                    if ("click".equals(event)) {
                        String info = "";
                        if ("page".equals(target)) {
                            info = "id=" + mStoreIds;
                        } else if ("优惠商城".equals(target)) {
                            info = mSaleEvent;
                        }
                        StatisticsUtils.reportClick(
                                "HYBRID_CARD",
                                "watsons",
                                "page".equals(target) ? "区域" : target,
                                info, "3#com.watsons.xmapp",
                                isMirafen);
                    }
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, "onMessage  parse error! ", e);
        }
    }

    public static String getExposedInfo() {
        // Plain string concatenation, so before any payload this returns "id:null".
        return "id:" + mStoreIds;
    }

    private String mLogoUrl;
    private String mShopName;
    private String mServiceTag;
    /**
     * The three palettes are JSON strings URL-encoded into the color parameter. DARK_COLOR is used
     * only for the main-page card in night mode.
     */
    private static final String DARK_COLOR = "{\n"
            + "    \"backgroundColor\":\"rgba(54,58,99,1)\",\n"
            + "    \"buttonBorderColor\":\"rgba(255,255,255,1.000)\",\n"
            + "    \"buttonBorderClickColor\":\"rgba(255,255,255,1.000)\",\n"
            + "    \"buttonInsideColor\":\"rgba(255,255,255,1.000)\",\n"
            + "    \"buttonTextColor\":\"rgba(69,111,255,1.000)\",\n"
            + "    \"buttonClickTextColor\":\"rgba(69,111,255,0.300)\",\n"
            + "    \"serviceTagColor\":\"rgba(255,255,255,0.600)\"\n"
            + "}";

    private static final String LIGHT_COLOR = "{\n"
            + "    \"backgroundColor\":\"rgba(255,255,255,1.000)\",\n"
            + "    \"buttonBorderColor\":\"rgba(69,111,255,1.000)\",\n"
            + "    \"buttonBorderClickColor\":\"rgba(69,111,255,0.300)\",\n"
            + "    \"buttonInsideColor\":\"rgba(255,255,255,1.000)\",\n"
            + "    \"buttonTextColor\":\"rgba(69,111,255,1.000)\",\n"
            + "    \"buttonClickTextColor\":\"rgba(69,111,255,0.300)\",\n"
            + "    \"serviceTagColor\":\"rgba(153,153,153,1.000)\"\n"
            + "}";

    private static final String LIGHT_COLOR_MIRAFEN_GRAY_BACKGROUND = "{\n"
            + "    \"backgroundColor\":\"rgba(195,203,224,1.000)\",\n"
            + "    \"buttonBorderColor\":\"rgba(69,111,255,1.000)\",\n"
            + "    \"buttonBorderClickColor\":\"rgba(69,111,255,0.300)\",\n"
            + "    \"buttonInsideColor\":\"rgba(255,255,255,0)\",\n"
            + "    \"buttonTextColor\":\"rgba(69,111,255,1.000)\",\n"
            + "    \"buttonClickTextColor\":\"rgba(69,111,255,0.300)\",\n"
            + "    \"serviceTagColor\":\"rgba(153,153,153,1.000)\"\n"
            + "}";

    /**
     * These are computed once at class load from the application context, which must already be
     * set. Example: density 3.0 gives "48.0px" here and "36.0px" for MiraFen.
     */
    private static final String THEME_MAIN = "{\n"
            + "  \"theme.borderBottomRadius\": \""
            + VivoAssistantApplication.sContext.getResources().getDisplayMetrics().density * 16 + "px\"\n" + "}";

    private static final String THEME_MIRAFEN = "{\n"
            + "  \"theme.borderBottomRadius\": \""
            + VivoAssistantApplication.sContext.getResources().getDisplayMetrics().density * 12 + "px\"\n" + "}";

    /**
     * Test mode replays a JSON file from external storage without a location. Otherwise a saved
     * payload is replayed only after a location fix, so the 500 m check in preGenerateCard
     * applies.
     */
    public void restoreCard() {
        if (CollectionUtils.isTestMode) {
            try {
                String testResult = getTestResult();
                JSONObject testJson = new JSONObject(testResult);
                Logger.d(TAG, "test data:" + testJson);
                preGenerateCard(testJson, null);
            } catch (JSONException e) {
                Logger.d(TAG, "test data error:", e);
            }
            return;
        } else {
            // Read once before the location request, so the callback replays the payload saved at
            // this moment.
            final String cardData = mSharedPref.getString(HYBRID_CARD_DATA, "");
            if (!TextUtils.isEmpty(cardData)) { // 如果没有动态卡，不再请求定位
                LocationHelper locationHelper = new LocationHelper(new LocationCallback() {
                    @Override
                    public void onLocSuccess(Location loc) {
                        Logger.d(TAG, "onLocSuccess");
                        if (loc == null) {
                            Logger.d(TAG, "location == null");
                            return;
                        }

                        Logger.d(TAG, "has card before, location lat,lon:" + loc.getLatitude()
                                + "," + loc.getLongitude() + "\ncardData:" + cardData);
                        try {
                            JSONObject json = new JSONObject(cardData);
                            // Re-saves the same JSON and re-arms the two-hour check as a side
                            // effect of preGenerateCard.
                            preGenerateCard(json, loc);
                        } catch (JSONException e) {
                            Logger.d(TAG, "JSONException:", e);
                        }
                    }

                    @Override
                    public void onLocFail(int errorCode) {
                        Logger.d(TAG, "onLocFail errorCode:" + errorCode);
                    }
                });
                locationHelper.startLocation();
            }
        }
    }

    /**
     * Replaces any armed check with a new one at now plus interval. Example: 7,200,000 ms fires
     * two hours later. RTC does not wake the device, so the broadcast may come late while the
     * device sleeps. Failures are only logged.
     */
    void setAlarmToCheckCard(long interval) {
        Logger.d(TAG, "setAlarmToCheckCard");
        long alarmTime = System.currentTimeMillis() + interval;
        String alarmTimeStr = TimeFormatter.formatTime(alarmTime);
        Logger.d(TAG, "alarmTime: " + alarmTime + " alarmTimeStr: " + alarmTimeStr);
        try {
            if (mAlarmManager == null) {
                mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            }
            if (mAlarmManager != null) {
                if (mPendingIntent != null) {
                    mAlarmManager.cancel(mPendingIntent);
                }
                Intent intent = new Intent("com.vivo.check.poi.shop.card");
                mPendingIntent = PendingIntent.getBroadcast(mContext,
                        REQUEST_CODE_CHECK_HYBRID_CARD, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);

                if (mPendingIntent != null) {
                    // setExact fires once; a repeat depends on checkCard calling this method
                    // again.
                    mAlarmManager.setExact(AlarmManager.RTC, alarmTime, mPendingIntent);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "setAlarmToGetTask error:", e);
        }
    }

    void cancelAlarmToCheckCard() {
        // Cancels only an alarm that was armed; with no alarm manager or intent yet, nothing
        // happens.
        if (mAlarmManager != null && mPendingIntent != null) {
            mAlarmManager.cancel(mPendingIntent);
        }
    }

    /**
     * Returns "" when storage is not mounted or the read fails. restoreCard then fails to parse ""
     * as a JSONObject and logs the error.
     */
    private String getTestResult() {
        String result = "";
        FileInputStream in = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // 读取根目录下的测试数据文件
                File file = new File(Environment.getExternalStorageDirectory(),
                        "onlinecard.txt");
                in = new FileInputStream(file);
                // The buffer is sized from available(), and a single read fills it. A read
                // returning 0 or less leaves the result "". The bytes are decoded with the
                // platform default charset.
                final byte[] buffer = new byte[in.available()];
                final int numRead = in.read(buffer);
                if (numRead > 0) {
                    result = new String(buffer);
                }
            } catch (Exception e) {
                Logger.d(TAG, "read error:", e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        Logger.d(TAG, "close error:", e);
                    }
                }
            }
        } else {
            Logger.d(TAG, "no MEDIA_MOUNTED");
        }
        Logger.d(TAG, "getTestResult result = " + result);
        return result;
    }

    /**
     * Destroys the shared CardClient only where hybrid cards are supported. Called on
     * main-activity destroy and when the user dismisses the card.
     */
    void releaseCard() {
        if (VivoAssistantApplication.hybridCardSupported) {
            Logger.d(TAG, "release Hybridcard resources");
            CardClient.getInstance().destroy();
        }
    }
}
