/*
 * Builds commute route cards for widget slots. The registered business service resolves an aie id
 * from the card's unique id. wrapperCommuteTemp maps that id to a map app package and a request
 * type. requestCommuteData then either reuses route JSON cached in CommuteInfoUtils or asks the
 * map app for driving conditions through SkillKitHelper. handleRecvInfo parses the first Baidu
 * route or Amap path, and handleCommuteData (request type above zero) or handleRouteData (type
 * zero) assembles the title, state, info, traffic bar and button bundles into one card stored on
 * the CombWdBean. The shared fields mPackageName and mRequestType carry the id mapping into every
 * later step, so wrapperCommuteTemp must run first for each request, and results are reported
 * through ResultDispatcher as numeric codes tagged COMMUTE_AIE.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.amap.api.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.recservice.island.bean.BaiduDriveLine;
import com.vivo.assistant.recservice.island.bean.DriveLine;
import com.vivo.assistant.recservice.island.bean.GdDriveLine;
import com.vivo.assistant.recservice.island.scenes.CommutingSceneService;
import com.vivo.assistant.recservice.island.utils.CommuteHelperUtil;
import com.vivo.assistant.recservice.island.utils.SkillRequestParamUtil;
import com.vivo.assistant.recservice.suggestion.data.scene.XiaoVCommuteInfo;
import com.vivo.assistant.recservice.suggestion.utils.CommuteInfoUtils;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.AssistantLog;

import org.json.JSONObject;

import card.bundle.CapsuleBtnBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.FuncAreaBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.PileupBarBundles;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextChartBuilder;
import card.bundle.TextWidgetBundles;

import app.train.card.ExceptionFormatter;

@Keep
public class CommuteRecvService {

    /**
     * Service wrapper that registers this class under the service id car_commute. The 2x2 and 4x2
     * entry points share one path through wrapperCommuteTemp, and the service reports itself as
     * lazily loaded and as supported for any context and bean.
     */
    @Keep
    private WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(
            new WdBusinessService() {

                @Override
                public void getBusiness2X2TempData(String s, CombWdBean bean, String dataJson,
                        IBusinessCallback callback) {
                    // The aie id comes from the bean's unique id and later selects the map app,
                    // the handler and the card variant. An empty id is rejected with code 600
                    // here, before mPackageName or mRequestType is touched.
                    String aieId = WdBusinessService.getAieId(bean.getUniqueId());
                    AssistantLog.debug(TAG, "getBusiness2X2TempData " + bean + " aieId:" + aieId);
                    if (TextUtils.isEmpty(aieId)) {
                        ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty",
                                COMMUTE_AIE_TYPE);
                        return;
                    }
                    // The s argument becomes the card id, and dataJson becomes the skill-parameter
                    // JSON that requestCommuteData parses.
                    wrapperCommuteTemp(s, aieId, dataJson, bean, callback);

                }

                // The 2x1 entry point has an empty body, so it builds no card and sends no
                // callback.
                @Override
                public void getBusiness2X1TempData(String s, CombWdBean bean, String dataJson,
                        IBusinessCallback callback) {

                }

                @Override
                public void getBusiness4X2TempData(String s, CombWdBean bean, String dataJson,
                        IBusinessCallback callback) {
                    // This entry uses the same resolution and the same 600 rejection as the 2x2
                    // entry. The card shape that results is decided later from the aie id through
                    // isTemp22 and isTemp42, not by which entry point was called.
                    String aieId = WdBusinessService.getAieId(bean.getUniqueId());
                    AssistantLog.debug(TAG, "getBusiness4X2TempData " + bean + " aieId:" + aieId);
                    if (TextUtils.isEmpty(aieId)) {
                        ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty",
                                COMMUTE_AIE_TYPE);
                        return;
                    }
                    wrapperCommuteTemp(s, aieId, dataJson, bean, callback);
                }

                @Override
                public String getServiceId() {
                    return "car_commute";
                }

                @Override
                public boolean isCustomBusinessSupport(Context context, CombWdBean bean) {
                    return true;
                }

                @Override
                public boolean isLazyLoading() {
                    return true;
                }
            });

    private static final String TAG = "CommuteRecvService";
    /**
     * This type tag is passed with every callback from this class, on success and with each error
     * code.
     */
    private static final String COMMUTE_AIE_TYPE = "COMMUTE_AIE";

    /**
     * These are values for mRequestType. handleRecvInfo only checks whether the type is above
     * zero, so both the Baidu and the Amap car values lead to handleCommuteData, and 0 leads to
     * handleRouteData.
     */
    private final static int REQUEST_TYPE_BD_CAR = 1;
    private final static int REQUEST_TYPE_GD_CAR = 3;
    /**
     * wrapperCommuteTemp sets this from the aie id and passes it on as the type argument. An id
     * that matches no case leaves it at its last value.
     */
    private int mRequestType = 0;
    private Context mContext;
    /**
     * This is the map app package chosen by wrapperCommuteTemp. It selects the parse branch in
     * handleRecvInfo, forms part of the route cache check in CommuteInfoUtils, is the target of
     * the skill request, and names the app in the card's click skill bundles and icons.
     */
    private String mPackageName;
    private AtomicBoolean mIsEnable = new AtomicBoolean(false);

    /**
     * The context is kept in mContext and is used for colors, strings, the lv feature check and
     * the SkillKitHelper instance in every build step.
     */
    public CommuteRecvService(Context context) {
        mContext = context;
    }

    /**
     * 规划路线时类
     */
    public static class CommuteData {


        /**
         * GsonTool.fromJson fills these fields from the skill-parameter JSON in
         * requestCommuteData. requestCommuteData rejects the request with code 607 unless both
         * parameter objects are present, so the later steps can dereference them without checks.
         */
        private CommuteSkillParams skillParams;
        private CommuteUiParams uiParams;
        private String uniqueId;


        public CommuteSkillParams getSkillParams() {
            return skillParams;
        }

        public CommuteUiParams getUiParams() {
            return uiParams;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setSkillParams(
                CommuteSkillParams skillParams) {
            this.skillParams = skillParams;
        }

        public void setUiParams(
                CommuteUiParams uiParams) {
            this.uiParams = uiParams;
        }

        public void setUniqueId(
                String uniqueId) {
            this.uniqueId = uniqueId;
        }
    }


    public static class CommuteSkillParams {

        /**
         * The endpoints are read from the request JSON. The coordinate string is forwarded as
         * coordsType to the skill and as coord_type in the Baidu click payload, and destination is
         * the place name shown with the route and placed in both click payloads.
         */
        public String coordinate;
        public String destination;
        /**
         * The end latitude and longitude are also used for the click payloads. Baidu payloads get
         * them as raw float text, and Amap payloads get them after GeoUtils.convertBaiduToAmap.
         */
        public float fromLat;
        public float fromLng;
        public float toLat;
        public float toLng;

        public String getCoordinate() {
            return coordinate;
        }

        public String getDestination() {
            return destination;
        }

        public float getFromLat() {
            return fromLat;
        }

        public float getFromLng() {
            return fromLng;
        }

        public float getToLat() {
            return toLat;
        }

        public float getToLng() {
            return toLng;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setFromLat(float fromLat) {
            this.fromLat = fromLat;
        }

        public void setFromLng(float fromLng) {
            this.fromLng = fromLng;
        }

        public void setToLat(float toLat) {
            this.toLat = toLat;
        }

        public void setToLng(float toLng) {
            this.toLng = toLng;
        }
    }

    public static class CommuteUiParams {

        /**
         * getCommuteInentDate copies this value unchanged into CommuteInentDate.tripType.
         */
        public int trafficTime;

        public int getTrafficTime() {
            return trafficTime;
        }

        public void setTrafficTime(int trafficTime) {
            this.trafficTime = trafficTime;
        }
    }

    /**
     * getCommuteInentDate builds this double-precision copy of the endpoints. It is an
     * intermediate step before getCommuteParams formats the coordinates as text.
     */
    public static class CommuteInentDate {

        public String coordinate;
        public String destination;
        public double fromLat;
        public double fromLng;
        public String origin;
        public double toLat;
        public double toLng;
        public int tripType;

        public String getCoordinate() {
            return coordinate;
        }

        public String getDestination() {
            return destination;
        }

        public double getFromLat() {
            return fromLat;
        }

        public double getFromLng() {
            return fromLng;
        }

        public String getOrigin() {
            return origin;
        }

        public double getToLat() {
            return toLat;
        }

        public double getToLng() {
            return toLng;
        }

        public int getTripType() {
            return tripType;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setFromLat(double fromLat) {
            this.fromLat = fromLat;
        }

        public void setFromLng(double fromLng) {
            this.fromLng = fromLng;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setToLat(double toLat) {
            this.toLat = toLat;
        }

        public void setToLng(double toLng) {
            this.toLng = toLng;
        }

        public void setTripType(int tripType) {
            this.tripType = tripType;
        }
    }

    /**
     * 请求百度/高德参数类
     */
    public static class CommuteParams {

        /**
         * getDataString serializes these three strings into the request for the map app's
         * getDrivingCondition skill. origin and destination each hold longitude,latitude text
         * produced by getCommuteParams.
         */
        private String coordsType;
        private String destination;
        private String origin;

        public String getCoordsType() {
            return coordsType;
        }

        public String getDestination() {
            return destination;
        }

        public String getOrigin() {
            return origin;
        }

        public void setCoordsType(String coordsType) {
            this.coordsType = coordsType;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }
    }

    /**
     * 分发 统一处理service任务
     */
    public static void dispatchRecvInfo(final CommuteRecvService service,
            CommuteData commuteData, String aieId, int type, CombWdBean bean,
            IBusinessCallback callback, String dataJson, String packageName) {
        // This static entry is called from the skill success callback inside the anonymous
        // SkillResponses class, and it forwards to the instance's private handleRecvInfo with the
        // same arguments.
        service.handleRecvInfo(commuteData, aieId, type, bean, callback, dataJson, packageName);
    }

    /**
     * 获取传递的路线规划信息
     */
    public static CommuteInentDate getCommuteInentDate(CommuteData commuteData) {
        // The caller must supply non-null skill and UI params, which requestCommuteData checks
        // before this runs. The float coordinates widen to double and keep the float's rounding,
        // so 39.915f does not become exactly 39.915.
        CommuteInentDate commuteInentDate = new CommuteInentDate();
        commuteInentDate.setDestination(commuteData.getSkillParams().getDestination());
        // The origin name stays null. getCommuteParams reads only the coordinates, so the start is
        // described by position alone.
        commuteInentDate.setOrigin(null);
        commuteInentDate.setFromLat(commuteData.getSkillParams().getFromLat());
        commuteInentDate.setFromLng(commuteData.getSkillParams().getFromLng());
        commuteInentDate.setToLat(commuteData.getSkillParams().getToLat());
        commuteInentDate.setToLng(commuteData.getSkillParams().getToLng());
        commuteInentDate.setCoordinate(commuteData.getSkillParams().getCoordinate());
        // tripType receives the traffic time value from the UI params, because CommuteUiParams has
        // no other field.
        commuteInentDate.setTripType(commuteData.getUiParams().getTrafficTime());
        return commuteInentDate;
    }

    /**
     * 用于封装请求参数
     */
    public static CommuteParams getCommuteParams(CommuteInentDate commuteInentDate) {
        CommuteParams commuteParams = new CommuteParams();
        commuteParams.setCoordsType(commuteInentDate.getCoordinate());
        // Each coordinate is formatted to six decimals with Locale.US, so the decimal separator is
        // a dot on any device, with longitude first. For example, fromLng 116.5 and fromLat 39.75
        // give "116.500000,39.750000". The comma flag in the pattern adds grouping only at
        // magnitudes of 1000 or more, which valid coordinates never reach.
        commuteParams.
                setOrigin(String.format(Locale.US, "%1$,.6f", commuteInentDate.getFromLng()) + "," +
                        String.format(Locale.US, "%1$,.6f", commuteInentDate.getFromLat()));
        // The destination uses the same longitude-then-latitude order, taken from toLng and toLat.
        commuteParams.setDestination(String.format(Locale.US, "%1$,.6f", commuteInentDate.getToLng()) +
                "," + String.format(Locale.US, "%1$,.6f", commuteInentDate.getToLat()));
        return commuteParams;
    }

    /**
     * Serializes any bean to JSON. On an exception it logs and returns the empty string, which the
     * card builders treat as a missing click payload and report with code 613.
     */
    public static String getDataString(Object bean) {
        String dataString = "";
        try {
            dataString = GsonTool.toJson(bean);
        } catch (Exception e) {
            AssistantLog.error(TAG, "getDataString dataString:" + e.getMessage());
        }
        return dataString;
    }

    /**
     * Maps a step's traffic status to a bar segment color. 2 gives #FFD22C, 3 and 4 give #F86A71,
     * and every other value, including 0, 1 and negatives, gives #63CB71.
     */
    private static int getRainColor(int trafficConditionStatus) {
        switch (trafficConditionStatus) {
            case 2:
                return Color.parseColor("#FFD22C");
            case 3:
            case 4:
                return Color.parseColor("#F86A71");
            default:
                return Color.parseColor("#63CB71");
        }
    }

    /**
     * 获取状态栏数据
     */
    private Bundle getStateBundleData(Context context, CommuteTemplate parent,
            String content) {
        // With the lv feature, the state row shows only the app icon of mPackageName and no text.
        // Otherwise it shows content at size 10 in a dark variant and a light variant and no icon.
        // Both callers pass the update time as content.
        CharSequence stateBlackContent = null;
        CharSequence stateWhiteContent = null;
        Bundle stateImage = null;
        if (VersionSupportUtils.isFeatureSupported(mContext, "lv")) {
            stateImage = ImageDataBuilder.createAppIconImageData(mPackageName, null);
        } else {
            stateBlackContent = AbstractTemplate.setSpecialFont(content,
                    mContext.getColor(R.color.black_40_color), 10);
            stateWhiteContent = AbstractTemplate.setSpecialFont(content,
                    mContext.getColor(R.color.white_a6), 10);
        }
        // The two CharSequences are the variants for light and dark backgrounds, and either may be
        // null on the lv path. This row passes 2 as the layout argument, while the title row
        // passes 1.
        return AbstractTemplate.getTextWidgetLayoutData(stateBlackContent, stateWhiteContent,
                2, stateImage, null, null,
                "sans-serif");
    }

    /**
     * 获取标题栏数据
     */
    private Bundle getTitleBundleData(Context context, CommuteTemplate parent, String updateTime,
            String aieId) {
        // The title text depends on the lv feature and the aie id. Without lv, it is the fixed
        // card title at the locale-dependent size, with the app icon.
        CharSequence stateBlackContent;
        CharSequence stateWhiteContent;
        String content = mContext.getString(R.string.aie_commute_card_title);
        Bundle stateImage = null;
        String fontStyleMedium = "sans-serif-medium";
        if (VersionSupportUtils.isFeatureSupported(mContext, "lv")) {
            // 标题栏处理 LV
            if (TextUtils.isEmpty(updateTime) || isTemp22(aieId)) {
                stateBlackContent = AbstractTemplate.setSpecialFont(content,
                        mContext.getColor(R.color.black_90_color), 17);
                stateWhiteContent = AbstractTemplate.setSpecialFont(content,
                        mContext.getColor(R.color.white), 17);
            } else {
                stateBlackContent = AbstractTemplate.setSpecialFont(updateTime,
                        mContext.getColor(R.color.color_66000000),
                        TextWidgetBundles.textLengthForLocale());
                stateWhiteContent = AbstractTemplate.setSpecialFont(updateTime,
                        mContext.getColor(R.color.white_60),
                        TextWidgetBundles.textLengthForLocale());
            }
            // lv cards draw the title in the semibold face, and others keep sans-serif-medium.
            fontStyleMedium = "sans-serif-semibold";
        } else {
            stateBlackContent = AbstractTemplate.setSpecialFont(content,
                    mContext.getColor(R.color.black),
                    TextWidgetBundles.textLengthForLocale());
            stateWhiteContent = AbstractTemplate.setSpecialFont(content,
                    mContext.getColor(R.color.white),
                    TextWidgetBundles.textLengthForLocale());
            stateImage = ImageDataBuilder.createAppIconImageData(mPackageName, null);
        }
        return AbstractTemplate.getTextWidgetLayoutData(stateBlackContent, stateWhiteContent,
                1, stateImage, null, null,
                fontStyleMedium);
    }

    /**
     * skillParams holds the JSON that wrapperCommuteTemp received as dataJson. It is parsed into
     * CommuteData, used with mPackageName in the cache check, and stored with a fresh response.
     * dataString holds the card id.
     */
    private void requestCommuteData(final String dataString, final String aieId,
            final String skillParams, final int type, final CombWdBean bean,
            final IBusinessCallback callback) {
        AssistantLog.debug(TAG, "requestCommuteData ： aieId" + aieId);
        // Malformed JSON, or JSON without the UI or skill parameter objects, stops the request
        // with code 607 before the cache or the skill is touched.
        final CommuteData commuteData = GsonTool.fromJson(skillParams, CommuteData.class);
        if (commuteData == null || commuteData.getUiParams() == null || commuteData
                .getSkillParams() == null) {
            AssistantLog.debug(TAG, "wrapperSuggestionTemp commuteData is null");
            ResultDispatcher.instance
                    .invokeCallback(callback, 607, "skill params is invalid", COMMUTE_AIE_TYPE);
            return;
        }

        // 满足条件时直接使用上次请求缓存的路线数据
        if (CommuteInfoUtils.getInstance().isNeedRequest(mPackageName, skillParams)) {
            // Cached routes are raw response JSON from an earlier skill call, so they go through
            // the same handleRecvInfo parsing as a fresh response, without a new skill call.
            handleRecvInfo(commuteData, aieId, type, bean, callback,
                    CommuteInfoUtils.getInstance().getLastRequestInfo().getLastRequestRoutes(),
                    mPackageName);
        } else {
            // On the fresh path, the skill params become a CommuteInentDate, then
            // longitude,latitude strings, then JSON. SkillRequestParamUtil wraps that JSON into a
            // getDrivingCondition request for the app in mPackageName.
            CommuteInentDate commuteInentDate = getCommuteInentDate(commuteData);
            CommuteParams commuteParams = getCommuteParams(commuteInentDate);
            String sendTodata = getDataString(commuteParams);
            String requestData = SkillRequestParamUtil.getSkillRequestDataParam(sendTodata,
                    mPackageName, "getDrivingCondition");
            AssistantLog.debug(TAG, "requestCommuteData ：request：" + requestData);
            final String packageName = mPackageName;
            // The response arrives asynchronously through SkillResponses. Each branch below either
            // reports an error code or hands the data JSON on to handleRecvInfo.
            SkillKitHelper.getInstance(mContext).invokeSkill(requestData, new Bundle(),
                    new SkillKitHelper.SkillResponses() {
                        @Override
                        public void callSuccess(int i, Bundle resultInfo) {
                            AssistantLog.debug(TAG,
                                    "requestCommuteData click callSuccess resultInfo =" +
                                            resultInfo);
                            // A missing result bundle reports code 610, and an empty data string
                            // reports 611. Neither case writes the cache, so the next request
                            // tries the skill again.
                            if (resultInfo == null) {
                                AssistantLog.debug(TAG, "requestCommuteData resultInfo is null");
                                ResultDispatcher.instance
                                        .invokeCallback(callback, 610, "result info is empty",
                                                COMMUTE_AIE_TYPE);
                                return;

                            }
                            // data carries the route JSON that is parsed later. serviceId is only
                            // logged and stored with the cache entry.
                            String dataJson = resultInfo.getString("data");
                            String serviceId = resultInfo.getString("serviceId");
                            AssistantLog.debug(TAG, "requestCommuteData serviceId =" + serviceId);
                            AssistantLog.debug(TAG, "requestCommuteData dataJson =" + dataJson);
                            if (TextUtils.isEmpty(dataJson)) {
                                AssistantLog.debug(TAG, "requestCommuteData dataJson is empty");
                                ResultDispatcher.instance
                                        .invokeCallback(callback, 611, "result dataJson is empty",
                                                COMMUTE_AIE_TYPE);
                                return;
                            }
                            // 缓存本次请求结果
                            CommuteInfoUtils.getInstance()
                                    .setLastRequestInfo(serviceId, dataJson, skillParams,
                                            System.currentTimeMillis());
                            // The fresh path passes the package captured when the request
                            // started and the cached path passes mPackageName directly. Both come
                            // from the field set by wrapperCommuteTemp.
                            dispatchRecvInfo(CommuteRecvService.this, commuteData, aieId, type, bean,
                                    callback, dataJson, packageName);
                        }

                        @Override
                        public void callFailure(int i, String s) {
                            // A skill failure is reported as code 614, with the skill's reason
                            // text appended, and nothing is cached.
                            AssistantLog.error(TAG, "requestCommuteData callFailure=" + s);
                            ResultDispatcher.instance
                                    .invokeCallback(callback, 614,
                                            "invokeSkillfail reason is " + s, COMMUTE_AIE_TYPE);
                        }
                    });
        }
    }


    /**
     * Parses the route JSON for the app named by packageName and builds the card from the first
     * route only. Baidu responses keep the list under "routes", and Amap responses keep it under
     * "paths".
     */
    private void handleRecvInfo(final CommuteData commuteData, String aieId, int type,
            CombWdBean bean, final IBusinessCallback callback, String dataJson,
            String packageName) {
        AssistantLog.debug(TAG, "requestCommuteData dataJson =" + dataJson);
        // The package strings compared here are the same literals that wrapperCommuteTemp assigns
        // to mPackageName. A package matching neither branch ends the method without any callback.
        if (packageName == "com.baidu.BaiduMap") {
            try {
                // new JSONObject and getString throw when the text is not an object or the key is
                // absent. The catch below reports that, and any exception from the converters, as
                // code 612.
                List<BaiduDriveLine> routes = GsonTool
                        .fromJsonType(new JSONObject(dataJson).getString("routes"),
                                new TypeToken<List<BaiduDriveLine>>() {
                                }.getType());
                // A missing or empty route list reports code 710 instead of building a card.
                if (routes == null || routes.isEmpty()) {
                    AssistantLog.debug(TAG, "handleRecvInfo routes = null");
                    ResultDispatcher.instance
                            .invokeCallback(callback, 710, "baidu no request data",
                                    COMMUTE_AIE_TYPE);
                    return;
                }
                // Only the first route is used, and the destination name from the request is
                // attached to the resulting DriveLine.
                DriveLine driveLine = CommuteHelperUtil
                        .covertBaiduDriveLineToDriveLine(routes.get(0),
                                commuteData.getSkillParams().getDestination());
                AssistantLog.debug(TAG, "requestCommuteData driveLine =" + driveLine.toString());
                // type is mRequestType from wrapperCommuteTemp. Ids 100026 to 100029 set a
                // positive value and go to handleCommuteData, and ids 100034 to 100037 set 0 and
                // go to handleRouteData. The same type is also passed to the XiaoVCommuteInfo
                // converter.
                if (type > 0) {
                    XiaoVCommuteInfo xiaoVCommuteInfo = CommuteHelperUtil
                            .covertDriveLineToXiaoVCommuteInfo(driveLine, commuteData, type);
                    AssistantLog.debug(TAG, "requestCommuteData xiaoVCommuteInfo ="
                            + xiaoVCommuteInfo.toString());
                    handleCommuteData(commuteData, aieId, driveLine, xiaoVCommuteInfo, bean,
                            callback);
                } else {
                    // xiaoV模板数据
                    XiaoVCommuteInfo routePlaneInfo = CommuteHelperUtil
                            .covertDriveLineToXiaoVCommuteInfo(driveLine, commuteData, type);
                    AssistantLog.debug(TAG, "requestCommuteData xiaoVCommuteInfo ="
                            + routePlaneInfo.toString());
                    handleRouteData(commuteData,aieId, driveLine, routePlaneInfo, bean, callback);
                }
            } catch (Exception e) {
                AssistantLog.errorWithThrowable(TAG, "JSONObject(dataJson),JSONException:", e);
                ResultDispatcher.instance
                        .invokeCallback(callback, 612,
                                ExceptionFormatter.buildErrorMessage(e, "CommuteRecvService baidu:"),
                                COMMUTE_AIE_TYPE);
            }
        } else if (packageName == "com.autonavi.minimap") {
            try {
                // Amap data takes the same flow, using the "paths" key and the Amap converter. Its
                // empty-list code (710) and exception code (612) match the Baidu branch.
                List<GdDriveLine> routes = GsonTool
                        .fromJsonType(new JSONObject(dataJson).getString("paths"),
                                new TypeToken<List<GdDriveLine>>() {
                                }.getType());
                if (routes == null || routes.isEmpty()) {
                    AssistantLog.debug(TAG, "handleRecvInfo routes = null");
                    ResultDispatcher.instance
                            .invokeCallback(callback, 710, " amap no request data",
                                    COMMUTE_AIE_TYPE);
                    return;
                }
                DriveLine driveLine = CommuteHelperUtil
                        .covertGdDriveLineToDriveLine(routes.get(0),
                                commuteData.getSkillParams().getDestination());
                AssistantLog.debug(TAG, "requestCommuteData driveLine =" + driveLine.toString());
                if (type > 0) {
                    XiaoVCommuteInfo xiaoVCommuteInfo = CommuteHelperUtil
                            .covertDriveLineToXiaoVCommuteInfo(driveLine, commuteData, type);
                    AssistantLog.debug(TAG, "requestCommuteData xiaoVCommuteInfo ="
                            + xiaoVCommuteInfo.toString());
                    handleCommuteData(commuteData, aieId, driveLine, xiaoVCommuteInfo, bean,
                            callback);
                } else {
                    AssistantLog.debug(TAG, "requestCommuteData ID_GAODEMAP_DRIVE_42 ");
                    // xiaoV模板数据
                    final XiaoVCommuteInfo routePlaneInfo = CommuteHelperUtil
                            .covertDriveLineToXiaoVCommuteInfo(driveLine, commuteData, type);
                    AssistantLog.debug(TAG, "requestCommuteData routePlaneInfo ="
                            + routePlaneInfo.toString());
                    handleRouteData(commuteData,aieId, driveLine, routePlaneInfo, bean, callback);
                }
            } catch (Exception e) {
                AssistantLog.errorWithThrowable(TAG, "JSONObject(dataJson),JSONException:", e);
                ResultDispatcher.instance.invokeCallback(callback, 612,
                        ExceptionFormatter.buildErrorMessage(e, "CommuteRecvService amap:"),
                        COMMUTE_AIE_TYPE);
            }
        }
    }


    /**
     * Ids accepted here get smaller content, summary and chart sizes, show the fixed title instead
     * of the update time on lv, and lose the state row without lv.
     */
    private boolean isTemp22(String aieId) {
        return TextUtils.equals(aieId, "100026") ||
                TextUtils.equals(aieId, "100028") ||
                TextUtils.equals(aieId, "100034") ||
                TextUtils.equals(aieId, "100036");
    }

    /**
     * Ids accepted here get the capsule button area and card layout value 1. All other ids get no
     * button area and layout value 2.
     */
    private boolean isTemp42(String aieId) {
        return TextUtils.equals(aieId, "100027") ||
                TextUtils.equals(aieId, "100029") ||
                TextUtils.equals(aieId, "100035") ||
                TextUtils.equals(aieId, "100037");
    }


    /**
     * Assembles the card for ids 100026 to 100029 from five areas: title, state, info, traffic
     * chart and buttons. Each area is a layout bundle paired with a data bundle, and the finished
     * card is stored on the bean under TEMP_NORMAL before 200 is reported.
     */
    public void handleCommuteData(CommuteData commuteData, String aieId, DriveLine driveLine,
            XiaoVCommuteInfo xiaoVCommuteInfo, CombWdBean bean
            , IBusinessCallback callback) {
        CommuteTemplate parent = new CommuteTemplate();
        Bundle titleLayoutGroup;
        // lv devices use the default single title layout, and others use the two-line layout.
        if (VersionSupportUtils.isFeatureSupported(mContext, "lv")) {
            titleLayoutGroup = TextWidgetBundles.defaultTextLayout();
        } else {
            titleLayoutGroup = TextWidgetBundles.twoLineTextLayout();
        }
        Bundle titleBundleData = getTitleBundleData(mContext, parent,
                xiaoVCommuteInfo.getUpdateTime(), aieId);
        int jumpBtnBgColor = mContext.getColor(R.color.suggestion_go_get_taxi_btn_bg);
        int jumpBtnTextColor = mContext.getColor(R.color.island_btn_color);
        String content = mContext.getString(R.string.notranslate_aie_commute_text_btn);
        String contentDesc =
                mContext.getString(R.string.notranslate_aie_commute_text_btn);
        String fontStyleRegular = "sans-serif";
        String fontStyleMedium = "sans-serif-medium";
        int btnLayoutType = 2;
        int infoAreaGravity = 3;
        int primaryTxtDisp = 1;
        int secondaryTxtDisp = 1;
        int stateGravity = 0;
        // On lv, colors, fonts, gravities, text display counts and the button layout type are
        // overridden together. These values feed the state area, info area, chart text and capsule
        // button below.
        if (VersionSupportUtils.isFeatureSupported(mContext, "lv")) {
            // 按钮 lv
            jumpBtnBgColor = mContext.getColor(R.color.color_99FFFFFF);
            jumpBtnTextColor = mContext.getColor(R.color.color_1affffff);
            fontStyleMedium = "sans-serif-semibold";
            fontStyleRegular = "sans-serif-semibold";
            infoAreaGravity = 1;
            primaryTxtDisp = 4;
            secondaryTxtDisp = 2;
            stateGravity = 1;
            btnLayoutType = 1;
        }
        Bundle stateAreaLayoutGroup = AbstractTemplate.getStateAreaLayout(primaryTxtDisp, secondaryTxtDisp
                , stateGravity, 0, false, 0, null, 1);
        //内容
        Bundle stateBundleData = getStateBundleData(mContext, parent,
                xiaoVCommuteInfo.getUpdateTime());
        // The main content text is size 14 for isTemp22 ids and 20 otherwise. The summary text
        // further down follows the same rule with 10 and 12.
        CharSequence infoAreaBlackContent = AbstractTemplate.setSpecialFont(xiaoVCommuteInfo.getContent(),
                mContext.getColor(R.color.black), isTemp22(aieId)? 14 : 20);
        CharSequence infoAreaWhiteContent = AbstractTemplate.setSpecialFont(xiaoVCommuteInfo.getContent(),
                mContext.getColor(R.color.white), isTemp22(aieId)? 14 : 20);
        Bundle infoAreaTextWidget = TextWidgetBundles.textLayoutByWidth(2);
        Bundle infoAreaTextData = AbstractTemplate.getTextWidgetLayoutData(infoAreaBlackContent,
                infoAreaWhiteContent, 0, null, null, null,
                "sans-serif-semibold");

        Bundle infoAreaLayout = null;
        // lv uses the secondary info-area layout. Both variants take the same gravity and the same
        // text widget, and the data bundle is shared.
        if (VersionSupportUtils.isFeatureSupported(mContext, "lv")) {
            infoAreaLayout = InfoAreaBuilder.createInfoAreaSecondaryLayout(infoAreaGravity, infoAreaTextWidget,
                    null, null);
        } else {
            infoAreaLayout = InfoAreaBuilder.createInfoAreaLayout(infoAreaGravity, infoAreaTextWidget,
                    null, null);
        }

        Bundle infoAreaData = InfoAreaBuilder.createInfoAreaData(infoAreaTextData
                , null, null);
        //路线数据
        CharSequence chartAreaBlackContent = AbstractTemplate.setSpecialFont(xiaoVCommuteInfo.getSummary(),
                mContext.getColor(R.color.black_40_color), isTemp22(aieId)? 10 : 12);
        CharSequence chartAreaWhiteContent = AbstractTemplate.setSpecialFont(xiaoVCommuteInfo.getSummary(),
                mContext.getColor(R.color.white_60), isTemp22(aieId)? 10 : 12);
        // The traffic bar gets one segment per route step, and each segment has a width value and
        // a color.
        ArrayList<Integer> rainbowCountValueList = new ArrayList<>();
        ArrayList<Integer> rainbowCountColorList = new ArrayList<>();
        List<DriveLine.Step> steps = xiaoVCommuteInfo.getSteps();
        int rainbowCount = 0;
        // With no steps, the bar gets a count of zero and two empty lists.
        if (steps != null && steps.size() > 0) {
            for (int i = 0; i < steps.size(); i++) {
                rainbowCount++;
                // A segment's value is the step's share of the route in whole percent, using
                // integer division, plus one. For example, a 1500 step on a 6000 route gives
                // 150000 / 6000 = 25, then 26. The plus one keeps very short steps visible, so the
                // values can sum above 100 by up to the number of steps.
                rainbowCountValueList
                        .add(steps.get(i).getDistance() * 100 / driveLine.getDistance() + 1);
                rainbowCountColorList
                        .add(getRainColor(steps.get(i).getTraffic_condition_status()));
            }
        }
        AssistantLog.debug(TAG,
                "rainbowCount :" + rainbowCount + "rainbowCountValueList :" + rainbowCountValueList
                        + "rainbowCountColorList:" + rainbowCountColorList);

        Bundle chartContainer = PileupBarBundles.emptyBundle();
        // The last argument is 4 for isTemp22 ids and 8 for the rest. The remaining arguments are
        // the same for every card.
        Bundle textChartLayout = TextChartBuilder
                .createTextChartLayout(1,
                        2, chartContainer,
                        isTemp22(aieId) ? 4 : 8);

        // The count, the colors and the values must stay the same length and in the same order,
        // which the single loop above guarantees.
        Bundle pileupBarData = PileupBarBundles.pileupBarLayout(rainbowCount
                , rainbowCountColorList, rainbowCountValueList, null);
        Bundle textChartData = TextChartBuilder.createTextChartData(chartAreaBlackContent
                , chartAreaWhiteContent, fontStyleRegular, pileupBarData, null, 0);
        String startRequestDetailData = null;
        // Only 100026 to 100029 produce a click payload here. Baidu gets the destination name with
        // the raw float coordinates plus the coordinate type. Amap gets the name and coordinates
        // run through GeoUtils.convertBaiduToAmap. Any other id leaves the payload null.
        switch (aieId) {
            case "100026":
            case "100027":
                CommutingSceneService.Destination destination =
                        new CommutingSceneService.Destination();
                destination.setDestination(
                        CommutingSceneService.getBaiduOriginOrDest(commuteData.getSkillParams().getDestination(),
                                Float.toString(commuteData.getSkillParams().getToLat()),
                                Float.toString(commuteData.getSkillParams().getToLng())));
                destination.setCoord_type(commuteData.getSkillParams().getCoordinate());
                startRequestDetailData = getDataString(destination);
                break;
            case "100028":
            case "100029":
                CommutingSceneService.GDDestination gdDestination =
                        new CommutingSceneService.GDDestination();
                gdDestination.setDname(commuteData.getSkillParams().getDestination());
                LatLng latLng = GeoUtils.convertBaiduToAmap(commuteData.getSkillParams().getToLat(),
                        commuteData.getSkillParams().getToLng());
                gdDestination.setDlat(Double.toString(latLng.latitude));
                gdDestination.setDlon(Double.toString(latLng.longitude));
                startRequestDetailData = getDataString(gdDestination);
                break;
        }
        AssistantLog.debug(TAG, "click request=" + startRequestDetailData);
        // An empty payload (an id outside the switch, or serialization failing) reports 613 but
        // does not return. The card is still built with that payload, and 200 is reported
        // afterward.
        if (TextUtils.isEmpty(startRequestDetailData)) {
            ResultDispatcher.instance.invokeCallback(callback, 613, "link is invalidate"
                    , COMMUTE_AIE_TYPE);
        }
        ArrayList<Bundle> btnList = new ArrayList<Bundle>();
        ArrayList<Bundle> btnDataList = new ArrayList<Bundle>();
        // The button list holds one capsule whose click invokes dlOpenCommute in mPackageName with
        // the destination payload. The list is used only when isTemp42 accepts the id.
        btnList.add(CapsuleBtnBundle.buildCapsuleLayoutBundle(btnLayoutType));
        btnDataList.add(CapsuleBtnBundle.buildCapsuleBtnBundle(
                content, contentDesc, jumpBtnBgColor, jumpBtnTextColor,
                fontStyleMedium,
                ClickDataBuilder.createSkillBundleWithParams("skillType",
                        mPackageName,
                        "dlOpenCommute", "", startRequestDetailData)));
        Bundle btnLayoutGroup = isTemp42(aieId) ? FuncAreaBuilder
                .createFuncAreaLayout(1, btnList) : null;
        Bundle btnDataGroup = isTemp42(aieId) ? FuncAreaBuilder
                .createFuncAreaData(btnDataList) : null;

        // Without lv, isTemp22 ids drop the state row by setting both its layout and its data to
        // null.
        if (!VersionSupportUtils.isFeatureSupported(mContext, "lv")
                && isTemp22(aieId)) {
            stateAreaLayoutGroup = null;
            stateBundleData = null;
        }

        // Layout and data are assembled in the same area order, so each position in one matches
        // the other, and any area left null is null in both.
        Bundle layoutGroup = AbstractTemplate.getTotalTempLayout(titleLayoutGroup,
                stateAreaLayoutGroup, infoAreaLayout, textChartLayout, btnLayoutGroup);
        Bundle dataGroup = AbstractTemplate.getTotalTempData(titleBundleData, stateBundleData,
                infoAreaData, textChartData, btnDataGroup);
        // The whole card carries the same skill bundle as the capsule button, built from the same
        // package, action and payload.
        Bundle skillBundle = ClickDataBuilder.createSkillBundleWithParams("skillType",
                mPackageName,
                "dlOpenCommute", "", startRequestDetailData);
        // The card layout value is 1 for isTemp42 ids and 2 otherwise, which matches whether a
        // button area was built.
        Bundle bundleData = ObrivikCardBundle
                .buildCardWithLayout(isTemp42(aieId) ?
                                1
                                : 2,
                        1, layoutGroup,
                        dataGroup, skillBundle, null);
        // Storing the bundle on the bean is what delivers the card. An exception at this step is
        // reported as 612 instead of 200.
        try {
            bean.setBundle("TEMP_NORMAL",
                    bundleData);
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS"
                    , COMMUTE_AIE_TYPE);
        } catch (Exception e) {
            ResultDispatcher.instance
                    .invokeCallback(callback, 612,
                            ExceptionFormatter.buildErrorMessage(e, "CommuteRecvService handleCommuteData:"),
                            COMMUTE_AIE_TYPE);
        }

    }

    /**
     * Performs the same card assembly as handleCommuteData and is reached when the request type is
     * 0, for ids 100034 to 100037. Only the payload switch differs: 100034 and 100035 build the
     * Baidu destination, and 100036 and 100037 build the Amap one.
     */
    public void handleRouteData(CommuteData commuteData, String aieId, DriveLine driveLine,
            XiaoVCommuteInfo xiaoVCommuteInfo, CombWdBean bean
            , IBusinessCallback callback) {
        CommuteTemplate parent = new CommuteTemplate();
        Bundle titleLayoutGroup;
        if (VersionSupportUtils.isFeatureSupported(mContext, "lv")) {
            titleLayoutGroup = TextWidgetBundles.defaultTextLayout();
        } else {
            titleLayoutGroup = TextWidgetBundles.twoLineTextLayout();
        }
        Bundle titleBundleData = getTitleBundleData(mContext, parent,
                xiaoVCommuteInfo.getUpdateTime(), aieId);
        int jumpBtnBgColor = mContext.getColor(R.color.suggestion_go_get_taxi_btn_bg);
        int jumpBtnTextColor = mContext.getColor(R.color.island_btn_color);
        String content = mContext.getString(R.string.notranslate_aie_commute_text_btn);
        String contentDesc =
                mContext.getString(R.string.notranslate_aie_commute_text_btn);
        String fontStyleRegular = "sans-serif";
        String fontStyleMedium = "sans-serif-medium";
        int btnLayoutType = 2;
        int infoAreaGravity = 3;
        int primaryTxtDisp = 1;
        int secondaryTxtDisp = 1;
        int stateGravity = 0;
        if (VersionSupportUtils.isFeatureSupported(mContext, "lv")) {
            // 按钮 lv
            jumpBtnBgColor = mContext.getColor(R.color.color_99FFFFFF);
            jumpBtnTextColor = mContext.getColor(R.color.color_1affffff);
            fontStyleMedium = "sans-serif-semibold";
            fontStyleRegular = "sans-serif-semibold";
            infoAreaGravity = 1;
            primaryTxtDisp = 4;
            secondaryTxtDisp = 2;
            stateGravity = 1;
            btnLayoutType = 1;
        }
        Bundle stateAreaLayoutGroup = AbstractTemplate.getStateAreaLayout(primaryTxtDisp,
                secondaryTxtDisp
                , stateGravity, 0, false, 0, null, 1);
        //内容
        Bundle stateBundleData = getStateBundleData(mContext, parent,
                xiaoVCommuteInfo.getUpdateTime());
        CharSequence infoAreaBlackContent = AbstractTemplate.setSpecialFont(xiaoVCommuteInfo.getContent(),
                mContext.getColor(R.color.black),isTemp22(aieId)? 14 : 20);
        CharSequence infoAreaWhiteContent = AbstractTemplate.setSpecialFont(xiaoVCommuteInfo.getContent(),
                mContext.getColor(R.color.white), isTemp22(aieId)? 14 : 20);
        Bundle infoAreaTextWidget = TextWidgetBundles.textLayoutByWidth(2);
        Bundle infoAreaTextData = AbstractTemplate.getTextWidgetLayoutData(infoAreaBlackContent,
                infoAreaWhiteContent, 0, null, null, null,
                "sans-serif-semibold");

        Bundle infoAreaLayout = null;
        if (VersionSupportUtils.isFeatureSupported(mContext, "lv")) {
            infoAreaLayout = InfoAreaBuilder.createInfoAreaSecondaryLayout(infoAreaGravity, infoAreaTextWidget,
                    null, null);
        } else {
            infoAreaLayout = InfoAreaBuilder.createInfoAreaLayout(infoAreaGravity, infoAreaTextWidget,
                    null, null);
        }

        Bundle infoAreaData = InfoAreaBuilder.createInfoAreaData(infoAreaTextData
                , null, null);
        //路线数据
        CharSequence chartAreaBlackContent = AbstractTemplate.setSpecialFont(xiaoVCommuteInfo.getSummary(),
                mContext.getColor(R.color.black_40_color), isTemp22(aieId)? 10 : 12);
        CharSequence chartAreaWhiteContent = AbstractTemplate.setSpecialFont(xiaoVCommuteInfo.getSummary(),
                mContext.getColor(R.color.white_60), isTemp22(aieId)? 10 : 12);
        ArrayList<Integer> rainbowCountValueList = new ArrayList<>();
        ArrayList<Integer> rainbowCountColorList = new ArrayList<>();
        List<DriveLine.Step> steps = xiaoVCommuteInfo.getSteps();
        int rainbowCount = 0;
        if (steps != null && steps.size() > 0) {
            for (int i = 0; i < steps.size(); i++) {
                rainbowCount++;
                // Uses the same width rule as handleCommuteData: step distance times 100 divided
                // by route distance, plus one.
                rainbowCountValueList
                        .add(steps.get(i).getDistance() * 100 / driveLine.getDistance() + 1);
                rainbowCountColorList
                        .add(getRainColor(steps.get(i).getTraffic_condition_status()));
            }
        }
        AssistantLog.debug(TAG,
                "rainbowCount :" + rainbowCount + "rainbowCountValueList :" + rainbowCountValueList
                        + "rainbowCountColorList:" + rainbowCountColorList);

        Bundle chartContainer = PileupBarBundles.emptyBundle();
        Bundle textChartLayout = TextChartBuilder
                .createTextChartLayout(1,
                        2, chartContainer,
                       isTemp22(aieId) ? 4 : 8);

        Bundle pileupBarData = PileupBarBundles.pileupBarLayout(rainbowCount
                , rainbowCountColorList, rainbowCountValueList, null);
        Bundle textChartData = TextChartBuilder.createTextChartData(chartAreaBlackContent
                , chartAreaWhiteContent, fontStyleRegular, pileupBarData, null, 0);
        String startRequestDetailData = null;
        // Ids outside these four cases leave the payload null, which is reported as 613 below.
        switch (aieId) {
            case "100036":
            case "100037":
                CommutingSceneService.GDDestination gdDestination =
                        new CommutingSceneService.GDDestination();
                gdDestination.setDname(commuteData.getSkillParams().getDestination());
                // The Amap payload converts the destination with GeoUtils.convertBaiduToAmap. The
                // Baidu payload below passes the raw float text together with the coordinate type.
                LatLng latLng = GeoUtils.convertBaiduToAmap(commuteData.getSkillParams().getToLat(),
                        commuteData.getSkillParams().getToLng());
                gdDestination.setDlat(Double.toString(latLng.latitude));
                gdDestination.setDlon(Double.toString(latLng.longitude));
                startRequestDetailData = getDataString(gdDestination);
                break;
            case "100034":
            case "100035":
                CommutingSceneService.Destination destination =
                        new CommutingSceneService.Destination();
                destination.setDestination(
                        CommutingSceneService.getBaiduOriginOrDest(commuteData.getSkillParams().getDestination(),
                                Float.toString(commuteData.getSkillParams().getToLat()),
                                Float.toString(commuteData.getSkillParams().getToLng())));
                destination.setCoord_type(commuteData.getSkillParams().getCoordinate());
                startRequestDetailData = getDataString(destination);
                break;
        }


        AssistantLog.debug(TAG, "click request=" + startRequestDetailData);
        if (TextUtils.isEmpty(startRequestDetailData)) {
            ResultDispatcher.instance.invokeCallback(callback, 613, "link is invalidate"
                    , COMMUTE_AIE_TYPE);
        }

        ArrayList<Bundle> btnList = new ArrayList<Bundle>();
        ArrayList<Bundle> btnDataList = new ArrayList<Bundle>();
        btnList.add(CapsuleBtnBundle.buildCapsuleLayoutBundle(btnLayoutType));
        btnDataList.add(CapsuleBtnBundle.buildCapsuleBtnBundle(
                content, contentDesc, jumpBtnBgColor, jumpBtnTextColor,
                fontStyleMedium,
                ClickDataBuilder.createSkillBundleWithParams("skillType",
                        mPackageName,
                        "dlOpenCommute", "", startRequestDetailData)));
        Bundle btnLayoutGroup = isTemp42(aieId) ? FuncAreaBuilder
                .createFuncAreaLayout(1, btnList) : null;
        Bundle btnDataGroup = isTemp42(aieId) ? FuncAreaBuilder
                .createFuncAreaData(btnDataList) : null;

        // As in handleCommuteData, isTemp22 ids drop the state row on devices without lv.
        if (!VersionSupportUtils.isFeatureSupported(mContext, "lv")
                && isTemp22(aieId)) {
            stateAreaLayoutGroup = null;
            stateBundleData = null;
        }
        Bundle layoutGroup = AbstractTemplate.getTotalTempLayout(titleLayoutGroup,
                stateAreaLayoutGroup, infoAreaLayout, textChartLayout, btnLayoutGroup);
        Bundle dataGroup = AbstractTemplate.getTotalTempData(titleBundleData, stateBundleData,
                infoAreaData, textChartData, btnDataGroup);
        Bundle skillBundle = ClickDataBuilder.createSkillBundleWithParams("skillType",
                mPackageName,
                "dlOpenCommute", "", startRequestDetailData);
        Bundle bundleData = ObrivikCardBundle
                .buildCardWithLayout(isTemp42(aieId) ?
                                1
                                : 2,
                        1, layoutGroup,
                        dataGroup, skillBundle, null);
        // The card is stored and reported the same way as in handleCommuteData, with 612 on an
        // exception.
        try {
            bean.setBundle("TEMP_NORMAL",
                    bundleData);
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS"
                    , COMMUTE_AIE_TYPE);
        } catch (Exception e) {
            ResultDispatcher.instance
                    .invokeCallback(callback, 612,
                            ExceptionFormatter.buildErrorMessage(e, "CommuteRecvService handleRouteData:"),
                            COMMUTE_AIE_TYPE);
        }
    }

    /**
     * Entry point for each card request. It fixes the app package and the request type from the
     * aie id, then starts requestCommuteData with the card id as its first argument and dataJson
     * as the skill-parameter JSON.
     */
    public void wrapperCommuteTemp(String cardId, String aieId, String dataJson,
            CombWdBean bean, IBusinessCallback callback) {
        AssistantLog.debug(TAG,
                "wrapperCommuteTemp cardId：" + cardId + " &aieId：" + aieId + "&skillParams："
                        + dataJson);
        // Ids 100026, 100027, 100034 and 100035 map to Baidu, and ids 100028, 100029, 100036 and
        // 100037 map to Amap. Only the first pair for each app gets a positive request type. An id
        // in none of these cases keeps the package and type from the previous call on this
        // instance, or null and 0 on a new instance.
        switch (aieId) {
            case "100026":
            case "100027":
                mPackageName = "com.baidu.BaiduMap";
                mRequestType = REQUEST_TYPE_BD_CAR;
                break;
            case "100028":
            case "100029":
                mPackageName = "com.autonavi.minimap";
                mRequestType = REQUEST_TYPE_GD_CAR;
                break;
            case "100034":
            case "100035":
                mPackageName = "com.baidu.BaiduMap";
                mRequestType = 0;
                break;
            case "100036":
            case "100037":
                mPackageName = "com.autonavi.minimap";
                mRequestType = 0;
                break;
        }
        // This call must follow the switch, because requestCommuteData and every step after it
        // read mPackageName.
        requestCommuteData(cardId, aieId, dataJson, mRequestType, bean, callback);
    }

    /**
     * An instance is created in each card build and handed to the title and state builders.
     */
    public class CommuteTemplate extends AbstractTemplate {

        private CommuteTemplate() {
        }
    }

    /**
     * Static read of the package that wrapperCommuteTemp last chose on the given instance, or null
     * if it has not yet matched an id.
     */
    public static String getPackageName(CommuteRecvService commuteRecvService) {
        return commuteRecvService.mPackageName;
    }
}
