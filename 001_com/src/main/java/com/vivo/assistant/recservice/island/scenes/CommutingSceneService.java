/*
 * Drives a commute-suggestion island. fill parses the skill and UI JSON into commute data, picks
 * an icon and a capsule label, reports success, then gets a driving route, either replayed from a
 * cached earlier result or fetched with the "getDrivingCondition" skill. handleIslandInfo turns
 * the first route of the returned list into commute card JSON plus a navigation deep link, then
 * asks the island manager to send the service. convert builds the notification from the fields
 * those steps set. click invokes the "dlOpenCommute" skill and runs a main-thread Handler
 * timeline: loading shows after 1 s and is force-cancelled 2 s later, while cancelIsland keeps a
 * shown loading state until about 1.8 s after the click.
 */
package com.vivo.assistant.recservice.island.scenes;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.recservice.island.bean.BaiduDriveLine;
import com.vivo.assistant.recservice.island.bean.DriveLine;
import com.vivo.assistant.recservice.island.bean.GdDriveLine;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.distribute.IslandRecviceNtManager;
import com.vivo.assistant.recservice.island.utils.CommuteHelperUtil;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.recservice.island.utils.SkillRequestParamUtil;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;
import com.vivo.assistant.recservice.suggestion.scenes.CommuteRecvService;
import com.vivo.assistant.recservice.suggestion.utils.CommuteInfoUtils;

import app.notification2.NotificationData;

import app.notification3.NotificationFactory;

import app.resource.ResourceUtils;

import app.service2.SdkServiceRegistry;

import log.AppLog;

import island.IslandBundleCreator;

import thread.MainThreadRunner;

import notification3.NotificationItem;

import notify.model.CardItem;

import notify.model.NotifyInfo;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class CommutingSceneService extends IslandServiceBean {

    private static final String TAG = "CommutingSceneService";
    /**
     * Card descriptor JSON. convert passes it unchanged as the card info whenever card data
     * exists.
     */
    private static final String CARDJSON = "{\n" +
            "\"rpkName\": \"com.vivo.commutecard\",\n" +
            "\"rpkCardPath\": \"/Card\",\n" +
            "\"cardUrl\": \"https://static.example/commutecard/card.rpk\",\n" +
            "\"fontNeverChange\": \"true\",\n" +
            "\"versionCode\": 1701\n" +
            "}";
    private Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    private CommuteRecvService.CommuteSkillParams mCommuteSkillParams = new CommuteRecvService.CommuteSkillParams();
    private CommuteRecvService.CommuteUiParams mCommuteUiParams = new CommuteRecvService.CommuteUiParams();
    /**
     * -1 until fill reads the traffic time. Only GO_HOME (0) and GO_WORK (1) give a capsule label
     * or a getContent string; any other value leaves both empty.
     */
    private int commuteType = -1;
    private CommuteRecvService.CommuteData mCommuteDate =new CommuteRecvService.CommuteData();
    /**
     * Makes the loading state appear at most once per fill. The Handler's message 1 clears it
     * after showing loading.
     */
    private boolean isShowLoading = true;
    public static final int GO_HOME = 0;
    public static final int GO_WORK = 1;
    /**
     * Set by click and read by cancelIsland to measure how long the skill call took. fill resets
     * it to 0.
     */
    private long mLoadingTime = 0;
    private Icon icon;
    public String mAccessbilityInfo;
    private String capsuleContent;
    /**
     * Stays null until a route result has been handled. convert attaches the rich card only when
     * this is non-empty, so earlier notifications are a plain capsule.
     */
    private String mCardParams;
    /**
     * Navigation deep link built in handleIslandInfo and handed to the commute card conversion, so
     * it matches the provider that returned the route.
     */
    private String mUri;
    private String mCommuteParams;
    /**
     * Volatile because skill callbacks may run on other threads, while the Handler itself is bound
     * to the main looper. Null means there is no pending timeline.
     */
    private volatile Handler mHandler = null;


    public CommutingSceneService(String uniqueId,
                                String serviceId,
                                String sourceApp,
                                String packageName,
                                long timestamps,
                                int type,
                                String requestId,
                                int requestType,
                                String skillParams,
                                String uiParams,
                                String topic,
                                String previewContent,
                                long expireTime) {
        super(uniqueId, serviceId, sourceApp, packageName, timestamps, type, requestId, requestType, skillParams, uiParams, topic, previewContent, expireTime);
    }

    /**
     * Resets loading state for a new result. Releasing before init drops any timeline messages
     * left from an earlier click, so they cannot cancel the new island.
     */
    private void fillInit() {
        isShowLoading = true;
        mLoadingTime = 0;
        releaseHandler();
        initHandler();
    }

    /**
     * Destination payload for the dlOpenCommute request in services 100026 and 100027. It holds
     * the combined name/coordinate string from getBaiduOriginOrDest and the coordinate type.
     */
    public static class Destination {
        private String destination;

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setCoord_type(String coord_type) {
            this.coord_type = coord_type;
        }

        private String coord_type;

        private int tripType = 0;

        public String getDestination() {
            return destination;
        }

        public String getCoord_type() {
            return coord_type;
        }

    }

    /**
     * Destination payload for services 100028 and 100029, with latitude and longitude as decimal
     * strings after conversion through GeoUtils.
     */
    public static class GDDestination  {
        private String dlat;
        private String dlon;
        private String dname;

        public String getDlat() {
            return dlat;
        }

        public void setDlat(String dlat) {
            this.dlat = dlat;
        }

        public String getDlon() {
            return dlon;
        }

        public void setDlon(String dlon) {
            this.dlon = dlon;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }
    }

    @Override
    public void fill(ServiceFillCallback callback) {
        AppLog.debug(TAG, "fill skillParams : " + skillParams + "uiParams : " + uiParams);
        try {
            // Any parse failure, or a null UI params object that makes getTrafficTime throw, ends
            // fill with callbackFailure. The icon, capsule, timeline and route request are then
            // all skipped.
            mCommuteSkillParams = GsonTool.fromJson(skillParams, CommuteRecvService.CommuteSkillParams.class);
            mCommuteUiParams = GsonTool.fromJson(uiParams, CommuteRecvService.CommuteUiParams.class);
            mCommuteDate.setSkillParams(mCommuteSkillParams);
            mCommuteDate.setUiParams(mCommuteUiParams);
            commuteType = mCommuteUiParams.getTrafficTime();
        } catch (Exception ex) {
            AppLog.error(TAG, "fill E:" + ex);
            if (callback != null) {
                callback.callbackFailure("commute analysis err");
            }
            return;
        }
        switch (serviceId) {
            case "100026":
            case "100027":
            case "100028":
            case "100029":
                icon = Icon.createWithResource("com.vivo.assistant", SkillRequestParamUtil.getIconResId(packageName));
                if (commuteType == GO_HOME) {
                    capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.go_home);
                } else if (commuteType == GO_WORK) {
                    capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.go_company);
                }
                break;
        }

        // Success is reported right after this reset and before any route data exists. The card
        // content arrives later and asynchronously through handleIslanCardInfo.
        fillInit();

        if(callback != null) {
            callback.callbackSuccess();
        }
        try{
            // Cleared so convert shows no stale card from an earlier fill until the new route
            // result is handled.
            mCardParams = null;
            handleIslanCardInfo();
        } catch (Exception ex){
            AppLog.error(TAG, "fill E:" + ex);
        }
    }

    private void handleIslanCardInfo() {
        // Derives the route query from mCommuteDate, which fill has just filled. This method
        // therefore must run after parsing.
        final CommuteRecvService.CommuteInentDate commuteEnventInfo = CommuteRecvService.getCommuteInentDate(mCommuteDate);
        final CommuteRecvService.CommuteParams commuteParams = CommuteRecvService.getCommuteParams(commuteEnventInfo);
        final long startTime = System.currentTimeMillis();
        String request = SkillRequestParamUtil.getSkillRequestDataParam(CommuteRecvService.getDataString(commuteParams), packageName, "getDrivingCondition");
        AppLog.debug(TAG, "handleIslanCardInfo request :" + request);
        // When the cache helper reports true, the stored last routes are replayed with packageName
        // as the provider key and no skill is invoked. That key only matches a branch in
        // handleIslandInfo if packageName equals one of the two map package names.
        if(CommuteInfoUtils.getInstance().isNeedRequest(packageName,skillParams)){
            handleIslandInfo(CommuteInfoUtils.getInstance().getLastRequestInfo().getLastRequestRoutes(),packageName);
            return;
        }
        SkillKitHelper.getInstance(mContext).invokeSkill(request, new Bundle(),  new SkillKitHelper.SkillResponses() {

            @Override
            public void callFailure(int errCode, String param) {
                AppLog.error(TAG, "updateIslanCardInfo callFailure=" + param);
            }

            @Override
            public void callSuccess(int statusCode, Bundle resultInfo) {
                AppLog.debug(TAG, "updateIslanCardInfo click callSuccess resultInfo =" + resultInfo);
                String[] data = IslandUtils.getIslandContentAndStatus(CommutingSceneService.this);
                // Reporting happens before the result checks, so a null or empty answer is still
                // logged with its query duration.
                SuggestIslandReport.reportIslandOp(CommutingSceneService.this, data[0], data[1], mContext.getString(R.string.skill_call), "query duration=" + (System.currentTimeMillis() - startTime));
                if (resultInfo == null) {
                    AppLog.debug(TAG, "updateIslanCardInfo resultInfo is null");
                    return;
                }

                String dataJson = resultInfo.getString("data");
                String serviceId = resultInfo.getString("serviceId");
                AppLog.debug(TAG, "updateIslanCardInfo serviceId =" + serviceId + "dataJson =" + dataJson);
                if (TextUtils.isEmpty(dataJson)) {
                    AppLog.debug(TAG, "updateIslanCardInfo dataJson is empty");
                    return;
                }
                // The raw result is cached together with the skill params and a timestamp before
                // parsing. A later fill can then replay it.
                CommuteInfoUtils.getInstance().setLastRequestInfo(serviceId,dataJson, skillParams, System.currentTimeMillis());
                CommutingSceneService.this.handleIslandInfo(dataJson, serviceId);
            }
        });
    }

    private void handleIslandInfo(String dataJson,String serviceId) {
        AppLog.debug(TAG, "updateIslanCardInfo dataJson =" + dataJson);
        // The provider key picks the JSON layout: one format keeps its routes under "routes", the
        // other keeps them under "paths". Only the first entry of the list is used.
        if (TextUtils.equals(serviceId, "com.baidu.BaiduMap")) {
            try {
                JSONObject jsonObject = new JSONObject(dataJson);
                String routes = jsonObject.getString("routes");
                List<BaiduDriveLine> baiduDriveLines = GsonTool.fromJsonType(routes, new TypeToken<List<BaiduDriveLine>>() {
                }.getType());
                if (baiduDriveLines == null || baiduDriveLines.isEmpty()) {
                    AppLog.debug(TAG, "handleIslandInfo routes = null");
                    return;
                }
                DriveLine driveLine = CommuteHelperUtil.covertBaiduDriveLineToDriveLine(baiduDriveLines.get(0), mCommuteSkillParams.getDestination());
                // Destination text comes from getBaiduOriginOrDest. Origin is left empty, and
                // coordinates are declared wgs84.
                mUri = "baidumap://map/direction?"+"origin=&"
                        + "destination="+ getBaiduOriginOrDest(mCommuteDate.getSkillParams().getDestination(), Float.toString(mCommuteDate.getSkillParams().getToLat()), Float.toString(mCommuteDate.getSkillParams().getToLng()))
                        +"&coord_type=wgs84&mode=drving&src=BAIDU_SRC_PLACEHOLDER";
                mCommuteParams = GsonTool.toJson(CommuteHelperUtil.covertDriveLineToCommuteInfoIsland(driveLine, commuteType,packageName,mUri));
                AppLog.debug(TAG, "updateIslanCardInfo mCommuteParams =" + mCommuteParams);
            } catch (Exception e) {
                AppLog.errorWithThrowable(TAG,"JSONObject(dataJson),JSONException:", e);
            }
        } else if (TextUtils.equals(serviceId, "com.autonavi.minimap")) {
            try {
                JSONObject jsonObject = new JSONObject(dataJson);
                String paths = jsonObject.getString("paths");
                List<GdDriveLine> gdDriveLines = GsonTool.fromJsonType(paths, new TypeToken<List<GdDriveLine>>() {
                }.getType());
                if (gdDriveLines == null || gdDriveLines.isEmpty()) {
                    AppLog.debug(TAG, "handleIslandInfo routes = null");
                    return;
                }
                DriveLine driveLine = CommuteHelperUtil.covertGdDriveLineToDriveLine(gdDriveLines.get(0), mCommuteSkillParams.getDestination());
                // Destination coordinates are the raw float values from the skill params, and the
                // name is appended without URL encoding. The start point is left empty.
                mUri = "amapuri://route/plan?"+"coordinate=wgs84&slat=&slon=&sname=&dlat="
                        + Float.toString(mCommuteDate.getSkillParams().getToLat())
                        + "&dlon="+ Float.toString(mCommuteDate.getSkillParams().getToLng())
                        + "&dname=" + mCommuteDate.getSkillParams().getDestination()
                        + "&t=0&sourceApplication=AMAP_SOURCE_PLACEHOLDER";
                mCommuteParams = GsonTool.toJson(CommuteHelperUtil.covertDriveLineToCommuteInfoIsland(driveLine, commuteType,packageName,mUri));
                AppLog.debug(TAG, "updateIslanCardInfo mCommuteParams =" + mCommuteParams);
            } catch (Exception e) {
                AppLog.errorWithThrowable(TAG,"JSONObject(dataJson),JSONException:", e);
            }
        }
        // Card data takes the query form "/?cardData=<encoded JSON>". This line and sendService
        // also run when the provider key matches neither branch, or when parsing threw.
        mCardParams = "/?" + encode("cardData") + "=" + encode(mCommuteParams);

        IslandRecviceNtManager.getInstance(mContext).sendService(
                CommutingSceneService.this,
                0,
                1,
                null);
    }

    /**
     * URL-encodes as UTF-8. If the encoding is reported unsupported, it logs and returns the input
     * unchanged.
     */
    private String encode(String param) {
        try {
            return URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            AppLog.error(TAG, "encode exception:" + ex.getMessage());
        }
        return param;
    }

    // Builds the Baidu origin/destination parameter from a name and/or coordinates
    public static String getBaiduOriginOrDest(String destination, String lat, String lng) {
        // Examples: ("Home", "31.2", "121.5") gives "name:Home|latlng:31.2,121.5", (null, "31.2",
        // "121.5") gives "31.2,121.5", and ("Home", null, x) gives "Home". lng is not checked, and
        // callers here pass Float.toString values, which are never empty.
        String result = "";
        boolean isHasDestination = false;
        boolean isHasLatLng = false;
        if (destination != null && destination.trim().length() != 0) {
            isHasDestination = true;
            result = destination;
        }
        if (lat != null && lat.trim().length() != 0) {
            isHasLatLng = true;
            result = isHasDestination ? result + "|latlng:" + lat + "," + lng : lat + "," + lng;
        }
        if (isHasDestination && isHasLatLng) {
            result = "name:" + result;
        }
        return result;
    }

    @Override
    public void click() {
        AppLog.debug(TAG, "click serviceId=" + serviceId);
        if (mHandler == null) {
            initHandler();
        }
        // Message 1 fires 1000 ms after the click and shows the loading state if the skill has not
        // answered by then. cancelIsland removes it if the answer comes first.
        Message loadingDelayMsg = mHandler.obtainMessage();
        loadingDelayMsg.what = 1;
        mHandler.sendMessageDelayed(loadingDelayMsg, 1000L);
        mLoadingTime = System.currentTimeMillis();
        final long startTime = System.currentTimeMillis();
        String request = null;
        // Only the four known service ids build a request. For any other id, request stays null
        // and is still passed to invokeSkill.
        switch (serviceId) {
            case "100026":
            case "100027": {
                Destination destination = new Destination();
                destination.setDestination(getBaiduOriginOrDest(mCommuteDate.getSkillParams().getDestination(),
                        Float.toString(mCommuteDate.getSkillParams().getToLat()),
                        Float.toString(mCommuteDate.getSkillParams().getToLng())));
                // This branch sends the coordinates unconverted, tagged with the params'
                // coordinate type. The other branch converts them through GeoUtils.convertBaiduToAmap.
                destination.setCoord_type(mCommuteDate.getSkillParams().getCoordinate());
                request = SkillRequestParamUtil.getSkillRequestDataParam(SkillRequestParamUtil.getDataString(destination), packageName, "dlOpenCommute");
            }
            break;
            case "100028":
            case "100029": {
                GDDestination gDDestination = new GDDestination();
                gDDestination.setDname(mCommuteDate.getSkillParams().getDestination());
                LatLng latLng = GeoUtils.convertBaiduToAmap(mCommuteDate.getSkillParams().getToLat(), mCommuteDate.getSkillParams().getToLng());

                gDDestination.setDlat(Double.toString(latLng.latitude));
                gDDestination.setDlon(Double.toString(latLng.longitude));
                request = SkillRequestParamUtil.getSkillRequestDataParam(SkillRequestParamUtil.getDataString(gDDestination), packageName, "dlOpenCommute");

            }
            break;
        }
        AppLog.debug(TAG, "click request=" + request);
        SkillKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).invokeSkill(request, new Bundle(),  new SkillKitHelper.SkillResponses() {
            @Override
            public void callFailure(int errCode, String param) {
                // Error code 12 additionally shows a toast on the main thread. Every failure still
                // ends the island, with result false.
                if(errCode == 12) {
                    MainThreadRunner.post(() -> Toast.makeText(mContext, mContext.getResources().getString(R.string.island_click_error_msg), Toast.LENGTH_LONG).show());
                }
                cancelIsland(false);

            }
            @Override
            public void callSuccess(int errCode, Bundle param) {
                AppLog.debug(TAG, "click callSuccess=" + errCode);
                String[] data = IslandUtils.getIslandContentAndStatus(CommutingSceneService.this);
                SuggestIslandReport.reportIslandOp(CommutingSceneService.this, data[0], data[1], mContext.getString(R.string.skill_call), "click duration=" + (System.currentTimeMillis() - startTime));
                cancelIsland(true);
            }
        });
    }

    /**
     * Runs on the main thread so that it orders correctly with the Handler messages. pResult is
     * only carried along on message 2 as its obj.
     */
    private void cancelIsland(boolean pResult){
        AppLog.debug(TAG, "cancelIsland");
        if (mHandler == null){
            initHandler();
        }
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // The gap is elapsed milliseconds times 1000. Example: a 1200 ms answer gives
                // 1,200,000, which is in range, so message 2 is delayed (1,800,000 − 1,200,000) /
                // 1000 = 600 ms, keeping loading until 1.8 s. A 500 ms answer cancels at once,
                // before loading ever showed.
                long timeGap = (System.currentTimeMillis() - mLoadingTime) * 1000L;
                AppLog.debug(TAG, "cancelIsland timeGap : "+timeGap);
                if (timeGap > 1000000L && timeGap < 1800000L) {

                    if (mHandler == null) {
                        initHandler();
                    }
                    Message loadingDelayMsg = mHandler.obtainMessage();
                    loadingDelayMsg.what = 2;
                    loadingDelayMsg.obj=pResult;
                    mHandler.sendMessageDelayed(loadingDelayMsg, (1800000L - timeGap) / 1000);

                    return;
                }
                // Answers under 1 s or at 1.8 s and later cancel immediately. releaseHandler also
                // drops the pending messages 1 and 3.
                IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).cancelService();
                releaseHandler();
            }
        });
    }

    /**
     * Idempotent: an existing Handler is kept, so its already queued messages still fire.
     */
    private void initHandler() {
        if (mHandler != null){
            return;
        }
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                switch (msg.what) {
                    case 1:
                        AppLog.debug(TAG, "Handler: LOADING_DELAY");
                        // Shows loading only once, then schedules message 3. The island is
                        // cancelled 2000 ms later, about 3 s after the click, even if the skill
                        // never answers.
                        if (isShowLoading && mHandler != null){
                            IslandRecviceNtManager.getInstance(mContext)
                                    .sendService(CommutingSceneService.this, 2, 1, null);
                            isShowLoading = false;
                            Message loadingMax = mHandler.obtainMessage();
                            loadingMax.what = 3;
                            mHandler.sendMessageDelayed(loadingMax, 2000L);
                        }
                        break;
                    // Message 2 is the delayed cancel from cancelIsland. Message 3 is the upper
                    // time limit. Both cancel the service and release the Handler, which removes
                    // the other pending message.
                    case 2:
                        AppLog.debug(TAG, "Handler: LOADING_MIN");
                        IslandRecviceNtManager.getInstance(mContext).cancelService();
                        releaseHandler();
                        break;
                    case 3:
                        AppLog.debug(TAG, "Handler: LOADING_MAX");
                        IslandRecviceNtManager.getInstance(mContext).cancelService();
                        releaseHandler();
                        break;
                }
                return false;
            }
        });
    }

    private void releaseHandler() {
        AppLog.debug(TAG, "releaseHandler");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public NotificationInfo convert(int updateFlag, int flags, Object extra) {
        NotificationInfo notificationInfo;
        CardItem cardItem = new CardItem();
        cardItem.setPriority(0);
        cardItem.setEnabled(true);
        NotifyInfo notifyInfo = new NotifyInfo();
        notifyInfo.setKind(1);
        NotificationItem category = new NotificationItem();
        category.setIcon(icon);
        notifyInfo.setCategory(category);
        notifyInfo.setBadge(type);
        notifyInfo.setBadgeCount(6);
        notifyInfo.setTimeout(1);
        PendingIntent intent = IslandRecviceNtManager.getInstance(mContext).makeClickPendingIntent(uniqueId);
        notifyInfo.setContentIntent(intent);
        NotificationData action = new NotificationData() ;
        String sub = "";
        // The loading variant uses badge count 3 and a loading subtitle. It has no capsule text or
        // colour, and the action stays empty.
        if (updateFlag == 2) { // 加载中
            notifyInfo.setBadgeCount(3);
            String loadingContent = mContext.getString(R.string.loading_state);
            sub = IslandUtils.getIslandEventInfo(loadingContent, null, sourceApp, packageName, requestId);
        } else {
            // Capsule text is white at 10 dp. It stays empty unless fill set capsuleContent,
            // which fill does only for the four known services with type 0 or 1.
            SpannableString barText = new SpannableString(capsuleContent == null ? "" : capsuleContent);
            barText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, barText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            barText.setSpan(new AbsoluteSizeSpan(10, true), 0, barText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            action.setText(barText);
            action.setFlags(mContext.getColor(R.color.island_Capsule_background_color));
            action.setContentIntent(intent);
            sub = IslandUtils.getIslandEventInfo(this, sourceApp, packageName,requestId);
        }
        notifyInfo.setAction(action);
        notifyInfo.setSubtitle(sub);
        notifyInfo.setPinned(true);
        notifyInfo.setDismissible(false);
        notifyInfo.setLegacyTitle("commuting");
        notifyInfo.setBody(serviceId);
        notifyInfo.setColor(5);
        AppLog.debug(TAG, "convert:" + mCardParams);
        // A route has been handled, so the serialized CustomObriVik is attached as the card label.
        // Order becomes 6 and timeout 0 instead of 1.
        if (!TextUtils.isEmpty(mCardParams)) {
            CustomObriVik customObriVik = new CustomObriVik();
            customObriVik.setmAccessbilityInfo(mAccessbilityInfo);

            customObriVik.setmCardInfo(CARDJSON);
            customObriVik.setmCardData(mCardParams);
            cardItem.setLabel(GsonTool.toJson(customObriVik));
            notifyInfo.setOrder(6);
            notifyInfo.setTimeout(0);
        }
        cardItem.setNotice(notifyInfo);
        // Both the notification and its action share the click PendingIntent keyed by uniqueId.
        // The delete intent uses the same key.
        notificationInfo = NotificationFactory.buildNotificationWithExtras("RECV_ISLAND", "", "", IslandBundleCreator.createIslandItem(cardItem));
        notificationInfo.mContentIntent = intent;
        notificationInfo.mDeleteIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeDeletePendingIntent(uniqueId);
        return notificationInfo;
    }

    /**
     * Untranslated label for the commute direction. It is empty until fill sets commuteType to 0
     * or 1.
     */
    public String getContent() {
        if (commuteType == GO_HOME) {
            return ResourceUtils.getString(R.string.notranslate_back_home);
        } else if (commuteType == GO_WORK) {
            return ResourceUtils.getString(R.string.notranslate_go_company);
        }
        return "";
    }
}
