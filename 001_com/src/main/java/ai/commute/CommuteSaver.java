/*
 * Holds home and company coordinates, addresses and detection ranges for the commute feature as a
 * process-wide singleton. It writes commute times, transport types, time frames and locations to
 * the "aie_commute" preferences as JSON or integers. Most update methods persist first and then,
 * when their gate checks pass, push a CommuteMapInfo to TripMapInfoManager that carries only the
 * changed value, with defaults, 0 or -1 in the other slots. The address getters prefer the
 * in-memory field set by the location updates and fall back to the persisted JSON, so they can
 * still answer after a restart in which no update has run.
 */
package ai.commute;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.services.aiecommute.model.CommuteTimeResponse;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.SharePrefsUtilsKt;
import com.vivo.assistant.services.scene.cpmap.CommuteMapInfo;
import com.vivo.assistant.services.scene.cpmap.TripMapInfoManager;

import app.galdetix.AieCommuteClient;
import app.commute.CardInfo2;
import app.commute.CommuteResponse;
import app.commute.RouteMetrics;
import app.log3.JoviLog;
import app.prefs.GenericPrefs;
import app.service.WifiPreferences;
import app.service2.SdkServiceRegistry;
import app.transit.LbsUtils;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 通勤信息存储
 * <p>
 *     缓存并持久化家和公司的位置、通勤时间及通勤方式
 * </p>
 */
public class CommuteSaver {
    /**
     * Lazily created by getInstance; volatile so the double-checked locking there never hands out
     * a partly constructed object.
     */
    public static volatile CommuteSaver instance = null;

    public boolean enabled;
    public String homeAddress;
    public double homeLatitude;
    public double homeLongitude;
    /**
     * Radius around the home point; updateHomeLocation always sets it to 1000.0, and it stays 0.0
     * until that runs.
     */
    public double homeRange;
    public int homeType;
    public String companyAddress;
    public double companyLatitude;
    public double companyLongitude;
    public double companyRange;
    public int companyType;
    /**
     * The field initializer dereferences the registry's context service, so that service has to be
     * available when the first getInstance call builds the singleton.
     */
    public Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setHomeType(int homeType) {
        this.homeType = homeType;
    }

    public final void setHomeLatitude(double homeLatitude) {
        this.homeLatitude = homeLatitude;
    }

    public final void setHomeLongitude(double homeLongitude) {
        this.homeLongitude = homeLongitude;
    }

    public final void setHomeRange(double homeRange) {
        this.homeRange = homeRange;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public final void setCompanyLatitude(double companyLatitude) {
        this.companyLatitude = companyLatitude;
    }

    public final void setCompanyLongitude(double companyLongitude) {
        this.companyLongitude = companyLongitude;
    }

    public final void setCompanyRange(double companyRange) {
        this.companyRange = companyRange;
    }
    /**
     * Double-checked locking: the unlocked test skips the monitor once the instance exists, and
     * the second test inside the lock stops two racing threads from each creating one.
     */
    public static CommuteSaver getInstance() {
        if (instance == null) {
            synchronized (CommuteSaver.class) {
                if (instance == null) {
                    instance = new CommuteSaver();
                }
            }
        }
        return instance;
    }

    /**
     * 保存上班或下班时间
     * <p>
     *     保存后在条件满足时把时间通知给地图
     * </p>
     * @param commuteTimeResponse 通勤时间
     * @param time 2 为上班，3 为下班
     */
    public void updateWorkTime(CommuteTimeResponse commuteTimeResponse, int time) {
        String json;
        if (commuteTimeResponse == null) {
            JoviLog.debug("GaldeTixSaver", "updateWorkTimeInfo commuteTimeResponse == null");
            return;
        }
        json = GsonTool.toJson(commuteTimeResponse);
        // Only hour and minute are replaced, so the millis keep today's date and the current
        // second and millisecond; hour 8 and minute 30 read at 14:05:12 give today at 08:30:12
        // plus the current millis.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, commuteTimeResponse.getHour());
        calendar.set(Calendar.MINUTE, commuteTimeResponse.getMinute());
        JoviLog.debug("GaldeTixSaver", "updateWorkTimeInfo calendar.getTimeInMillis():" + calendar.getTimeInMillis());
        // Any time value other than 2 or 3 falls through both branches, so nothing is stored or
        // sent for it.
        if (time == 2) {
            SharePrefsUtilsKt.putDefSharedPrefValue("aie_commute", context, "aie_local_go_to_work_info", json);
            if (WifiPreferences.isAutoSelectEnabled()
                    && AieCommuteClient.isAieEngineSupported()) {
                // The go-to-work time goes in the third constructor slot with 0 in the fourth; the
                // closing-time branch swaps them, so the slot order decides which commute the map
                // updates.
                TripMapInfoManager.getInstance().notifyCommuteInfo(new CommuteMapInfo(CommuteMapInfo.ADDRESS_DEFAULT,
                        CommuteMapInfo.ADDRESS_DEFAULT,
                        calendar.getTimeInMillis(),
                        0,
                        -1,
                        -1));
            }
        } else if (time == 3) {
            SharePrefsUtilsKt.putDefSharedPrefValue("aie_commute", context, "aie_local_closing_work_info", json);
            if (WifiPreferences.isAutoSelectEnabled()
                    && AieCommuteClient.isAieEngineSupported()) {
                TripMapInfoManager.getInstance().notifyCommuteInfo(new CommuteMapInfo(CommuteMapInfo.ADDRESS_DEFAULT,
                        CommuteMapInfo.ADDRESS_DEFAULT, 0,
                        calendar.getTimeInMillis(),
                        -1,
                        -1));
            }
        }
    }

    /**
     * Stores the derived type even when it is -1, overwriting any earlier go-to-work type, and
     * returns the same value to the caller.
     */
    public int updateWorkType(RouteMetrics metrics) {
        int commuteType = analyseCommuteType(metrics);
        JoviLog.debug("GaldeTixSaver", "updateWorkTypeInfo commuteType:" + commuteType);
        SharePrefsUtilsKt.putDefSharedPrefValue("aie_commute", context, "aie_local_work_type_info", commuteType);
        return commuteType;
    }

    /**
     * Same as updateWorkType, but for the return trip under its own preference key.
     */
    public int updateBackType(RouteMetrics metrics) {
        int commuteType = analyseCommuteType(metrics);
        JoviLog.debug("GaldeTixSaver", "updateBackTypeInfo commuteType" + commuteType);
        SharePrefsUtilsKt.putDefSharedPrefValue("aie_commute", context, "aie_local_back_type_info", commuteType);
        return commuteType;
    }

    /**
     * 保存云端下发的六个通勤时间段
     * <p>
     *     未设置出行方式时，把通勤检查方式通知给地图
     * </p>
     * @param cardInfo2 通勤时间段数据
     */
    public void updateCommuteFrames(CardInfo2 cardInfo2) {
        JoviLog.debug("GaldeTixSaver", "updateHomeInfo");
        if (cardInfo2 == null) {
            return;
        }

        // The six CardInfo2 text fields are reused as the six time frame slots in this order:
        // title, subtitle, summary, category, icon URL and target URL.
        SharePrefsUtilsKt.putDefSharedPrefValue("aie_commute", context, "aieCloudDataCommuteFirstTimeFrame", cardInfo2.getTitle());
        SharePrefsUtilsKt.putDefSharedPrefValue("aie_commute", context, "aieCloudDataCommuteSecondTimeFrame", cardInfo2.getSubtitle());
        SharePrefsUtilsKt.putDefSharedPrefValue("aie_commute", context, "aieCloudDataCommuteThirdTimeFrame", cardInfo2.getSummary());
        SharePrefsUtilsKt.putDefSharedPrefValue("aie_commute", context, "aieCloudDataCommuteFourthTimeFrame", cardInfo2.getCategory());
        SharePrefsUtilsKt.putDefSharedPrefValue("aie_commute", context, "aieCloudDataCommuteFifthTimeFrame", cardInfo2.getIconUrl());
        SharePrefsUtilsKt.putDefSharedPrefValue("aie_commute", context, "aieCloudDataCommuteSixthTimeFrame", cardInfo2.getTargetUrl());
        // A trans_style of -1, which is also the default when it is unset, marks that no travel
        // mode was chosen; only then, and with the net switch on, is a queried check type sent in
        // both the fifth and sixth slots, from two separate queries.
        if ((Integer) GenericPrefs.getDefaultPref(context, "trans_style", -1) == -1
                && AieCommuteClient.isCommuteTypeNetSwitchOn()) {
            TripMapInfoManager.getInstance().notifyCommuteInfo(new CommuteMapInfo(CommuteMapInfo.ADDRESS_DEFAULT,
                    CommuteMapInfo.ADDRESS_DEFAULT, 0, 0, new AieCommuteClient().queryCommuteCheckType(), new AieCommuteClient().queryCommuteCheckType()));
        }
    }

    /**
     * 更新公司位置信息
     * <p>
     *     保存公司坐标、范围和地址，并持久化为 json
     * </p>
     * @param commuteResponse 公司位置
     */
    public void updateCompanyLocation(CommuteResponse commuteResponse) {
        // commuteResponse is dereferenced without a null check, so callers must pass a non-null
        // value.
        setCompanyLatitude(commuteResponse.getLatitude());
        setCompanyLongitude(commuteResponse.getLongitude());
        setCompanyRange(1000.0);
        setCompanyType(commuteResponse.getCoorType());
        // The address comes from LbsUtils and not from the response, so the in-memory address and
        // the address inside the persisted JSON can differ.
        setCompanyAddress(LbsUtils.getOfficeAddress());
        String json = GsonTool.toJson(commuteResponse);
        SharePrefsUtilsKt.putDefSharedPrefValue("aie_commute",
                context, "aie_local_company_info_new", json);
        if (WifiPreferences.isAutoSelectEnabled()
                && AieCommuteClient.isAieEngineSupported()) {
            // The company point goes in the second slot as "latitude,longitude", such as
            // 22.5,113.9; updateHomeLocation puts the home point in the first slot instead.
            TripMapInfoManager.getInstance().notifyCommuteInfo(new CommuteMapInfo(CommuteMapInfo.ADDRESS_DEFAULT,
                    commuteResponse.getLatitude() + "," + commuteResponse.getLongitude(),
                    0,
                    0,
                    -1,
                    -1));
        }
    }

    /**
     * Mirrors updateCompanyLocation for home: the same fixed range, its own preference key, the
     * address from LbsUtils.getHomeAddress and the point in the first map slot; a null response
     * throws at once.
     */
    public void updateHomeLocation(CommuteResponse commuteResponse) {
        JoviLog.debug("GaldeTixSaver", "updateHomeInfo");
        setHomeLatitude(commuteResponse.getLatitude());
        setHomeLongitude(commuteResponse.getLongitude());
        setHomeRange(1000.0);
        setHomeType(commuteResponse.getCoorType());
        setHomeAddress(LbsUtils.getHomeAddress());
        String json = GsonTool.toJson(commuteResponse);
        SharePrefsUtilsKt.putDefSharedPrefValue("aie_commute", context, "aie_local_home_info_new", json);
        if (WifiPreferences.isAutoSelectEnabled()
                && AieCommuteClient.isAieEngineSupported()) {
            TripMapInfoManager.getInstance().notifyCommuteInfo(new CommuteMapInfo(commuteResponse.getLatitude() + "," + commuteResponse.getLongitude(),
                    CommuteMapInfo.ADDRESS_DEFAULT, 0, 0, -1, -1));
        }
    }
    /**
     * 分析通勤方式
     *<p>
     *     取三项数值中最大且不小于 0.1 的一项，换算为通勤方式
     * </p>
     * @param metrics 各通勤方式的数值
     * @return 通勤方式，无法判断时为 -1
     */
    public final int analyseCommuteType(RouteMetrics metrics) {
        int commuteValue = -1;
        if (metrics == null) return commuteValue;
        try {
            // Slot 0 holds the time value, slot 1 the sum of distance, speed and heading, and slot
            // 2 the accuracy; the index of the winning slot becomes the type through
            // toCommuteType.
            float[] type = {
                    metrics.getTime(),
                    metrics.getDistance() + metrics.getSpeed() + metrics.getHeading(),
                    metrics.getAccuracy()
            };
            // Sorting a copy keeps type in its original order, so typeClone[2] is the maximum
            // while i still names the slot it came from.
            float[] typeClone = type.clone();
            Arrays.sort(typeClone);
            for (int i = 0; i < 3; i++) {
                JoviLog.debug("GaldeTixSaver", "type[i] " + type[i]);
                JoviLog.debug("GaldeTixSaver", "typeClone[2] " + typeClone[2]);
                // The first slot equal to the maximum wins, so ties go to the lower index; {0.2,
                // 0.5, 0.3} has its maximum at index 1 and gives type 1, while {0.05, 0.02, 0} has
                // a maximum under 0.1 and leaves -1.
                if (type[i] == typeClone[2]
                        && type[i]>= 0.1f) {
                    commuteValue = toCommuteType(i);
                    break;
                }
            }
        }catch (Exception e){
            // Any exception from the metric getters is only logged, and the method returns -1.
            JoviLog.error("GaldeTixSaver","analysisCommuteType err:"+e);
        }
        return commuteValue;
    }

    /**
     * Maps slot 0 to 0 and slot 1 to 1; slot 2 and any other index give -1, so a dominant accuracy
     * value still counts as undetermined.
     */
    public final int toCommuteType(int i){
        int commuteValue = -1;
        switch (i){
            case 0: commuteValue = 0;break;
            case 1: commuteValue = 1;break;
            case 2: break;
        }
        JoviLog.debug("GaldeTixSaver","getCommuteType "+commuteValue);
        return commuteValue;
    }

    /**
     * Returns the in-memory address when it is non-empty; otherwise it parses the company JSON
     * that updateCompanyLocation persisted.
     */
    public String getCompanyAddress() {
        if (!TextUtils.isEmpty(companyAddress)){
            JoviLog.debug("GaldeTixSaver", "user memory company address");
            return companyAddress;
        }
        try{
            String companyInfo = (String) SharePrefsUtilsKt.getDefSharedPrefValue
                    ("aie_commute", context,
                            "aie_local_company_info_new", "");

            CommuteResponse commuteResponse =  GsonTool.fromJson(companyInfo,CommuteResponse.class);
            if (commuteResponse != null){
                JoviLog.debug("GaldeTixSaver", "user persist company address");
                JoviLog.debug("GaldeTixSaver", "getCompanyAddress commuteResponse"+commuteResponse.toString());
                // The persisted fallback returns the stored response's address.
                return commuteResponse.getAddress();
            }
        }catch (Exception e){
            JoviLog.debug("GaldeTixSaver", "parse json has error");
        }
        // Reached when the stored value parsed to null or parsing threw; the field is null or
        // empty here because the first check failed.
        return this.companyAddress;
    }

    /**
     * Unlike the address getter, the coordinate and range getters have no persisted fallback and
     * return 0.0 until updateCompanyLocation runs in this process.
     */
    public double getCompanyLatitude() {
        return this.companyLatitude;
    }

    public double getCompanyLongitude() {
        return this.companyLongitude;
    }

    public double getCompanyRange() {
        return this.companyRange;
    }

    /**
     * Uses the same memory-then-persisted lookup as getCompanyAddress, reading the home JSON key
     * instead.
     */
    public String getHomeAddress() {
        if (!TextUtils.isEmpty(homeAddress)){
            JoviLog.debug("GaldeTixSaver", "user memory home address");
            return homeAddress;
        }
        try{
            String homeInfo = (String) SharePrefsUtilsKt.getDefSharedPrefValue
                    ("aie_commute", context,
                            "aie_local_home_info_new", "");
            CommuteResponse commuteResponse =  GsonTool.fromJson(homeInfo,CommuteResponse.class);
            if (commuteResponse != null){
                JoviLog.debug("GaldeTixSaver", "user persist home address");
                JoviLog.debug("GaldeTixSaver", "getHomeAddress commuteResponse"+commuteResponse.toString());
                return commuteResponse.getAddress();
            }
        }catch (Exception e){
            JoviLog.debug("GaldeTixSaver", "parse json has error");
        }
        return this.homeAddress;
    }

    /**
     * Returns 0.0 until updateHomeLocation runs in this process.
     */
    public double getHomeLatitude() {
        return this.homeLatitude;
    }

    public double getHomeLongitude() {
        return this.homeLongitude;
    }

    public double getHomeRange() {
        return this.homeRange;
    }

}
