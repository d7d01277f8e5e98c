/*
 * Turns driving routes given as BaiduDriveLine or GdDriveLine into a common DriveLine, then into
 * display objects for the commute island card and for XiaoVCommuteInfo. Both converters reduce
 * each step to a distance plus an integer traffic status, and statuses above 2 count as congested.
 * getCongestedRoad sums those congested distances, and both card builders use that sum to choose
 * their wording. The time formatters split seconds into hours and minutes and pick a localized
 * string. The formatters and card builders fetch the app Context from SdkServiceRegistry, so
 * ISdkContext must be registered before they are called.
 */
package com.vivo.assistant.recservice.island.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.recservice.island.bean.BaiduDriveLine;
import com.vivo.assistant.recservice.island.bean.DriveLine;
import com.vivo.assistant.recservice.island.bean.GdDriveLine;
import com.vivo.assistant.recservice.suggestion.data.scene.XiaoVCommuteInfo;
import com.vivo.assistant.recservice.suggestion.scenes.CommuteRecvService;

import app.service2.SdkServiceRegistry;

import app.calendar2.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

import app.log3.TimeUtils;
import log.AppLog;

public class CommuteHelperUtil {
    public static final String TAG = "commuteHelperUtil";

    /**
     * Plain holder for the island card filled by covertDriveLineToCommuteInfoIsland; its toString
     * prints every field except packageName.
     */
    public static class CommuteInfoIsland {
        private String btn;
        private String detailUrl;
        private String packageName;
        private List<DriveLine.Step> steps;
        private String summary;
        private String title;
        private String updateTime;

        public String getBtn() {
            return this.btn;
        }

        public String getDetailUrl() {
            return this.detailUrl;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public List<DriveLine.Step> getSteps() {
            return this.steps;
        }

        public String getSummary() {
            return this.summary;
        }

        public String getTitle() {
            return this.title;
        }

        public String getUpdateTime() {
            return this.updateTime;
        }

        public void setBtn(String str) {
            this.btn = str;
        }

        public void setDetailUrl(String str) {
            this.detailUrl = str;
        }

        public void setPackageName(String str) {
            this.packageName = str;
        }

        public void setSteps(List<DriveLine.Step> list) {
            this.steps = list;
        }

        public void setSummary(String str) {
            this.summary = str;
        }

        public void setTitle(String str) {
            this.title = str;
        }

        public void setUpdateTime(String str) {
            this.updateTime = str;
        }

        public String toString() {
            return "CommuteInfoIsland{title='" + this.title + '\'' + ", summary='" + this.summary + '\'' + ", btn='" + this.btn + '\'' + ", updateTime='" + this.updateTime + '\'' + ", detailUrl='" + this.detailUrl + '\'' + ", steps=" + this.steps + '}';
        }
    }

    /**
     * Splits seconds into whole hours and minutes and drops leftover seconds. For example, 3725
     * gives 1 h and 2 min and uses the hour-and-minute string, 7200 uses the hour-only string with
     * 2, and 59 uses the minute string with 0. Negative input takes the minutes branch with zero
     * or a negative count.
     */
    @SuppressLint({"StringFormatMatches"})
    public static String convertCommuteTimeOnly(int time) {
        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        int hours;
        int minutes;
        if (time >= 3600) {
            hours = time / 3600;
            minutes = (time % 3600) / 60;
        } else {
            minutes = time / 60;
            hours = 0;
        }
        if (hours == 0) {
            return appContext.getString(R.string.commute_duration_time_min, new Object[]{String.valueOf(minutes)});
        }
        if (hours > 0 && minutes == 0) {
            return appContext.getString(R.string.commute_duration_time_hour, new Object[]{String.valueOf(hours)});
        }
        return appContext.getString(R.string.commute_duration_time, new Object[]{String.valueOf(hours), String.valueOf(minutes)});
    }

    /**
     * Uses the same hour and minute split as convertCommuteTimeOnly. A single-unit result goes
     * through plural resources, so the quantity rules pick the word form. A mixed result picks one
     * of four strings by whether hours and minutes equal 1: 1 h 1 min gives _4, 2 h 1 min gives
     * _2, 1 h 2 min gives _3, and 2 h 2 min gives _1.
     */
    @SuppressLint({"StringFormatMatches"})
    public static String convertTimeOnly(int time) {
        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        int hours;
        int minutes;
        if (time >= 3600) {
            hours = time / 3600;
            minutes = (time % 3600) / 60;
        } else {
            minutes = time / 60;
            hours = 0;
        }
        if (hours == 0) {
            // The count is passed twice: once as the quantity that selects the plural form and
            // once as the format argument.
            return appContext.getResources().getQuantityString(R.plurals.island_commute_driving_time_min, minutes, new Object[]{Integer.valueOf(minutes)});
        }
        if (hours > 0 && minutes == 0) {
            return appContext.getResources().getQuantityString(R.plurals.island_commute_driving_time_hour, hours, new Object[]{Integer.valueOf(hours)});
        }
        if (isSingularOrPlural(hours) && isSingularOrPlural(minutes)) {
            return appContext.getString(R.string.island_commute_driving_time_hour_min_1, new Object[]{String.valueOf(hours), String.valueOf(minutes)});
        }
        if (isSingularOrPlural(hours) && !isSingularOrPlural(minutes)) {
            return appContext.getString(R.string.island_commute_driving_time_hour_min_2, new Object[]{String.valueOf(hours), String.valueOf(minutes)});
        }
        if (!isSingularOrPlural(hours) && isSingularOrPlural(minutes)) {
            return appContext.getString(R.string.island_commute_driving_time_hour_min_3, new Object[]{String.valueOf(hours), String.valueOf(minutes)});
        }
        if (!isSingularOrPlural(hours) && !isSingularOrPlural(minutes)) {
            return appContext.getString(R.string.island_commute_driving_time_hour_min_4, new Object[]{String.valueOf(hours), String.valueOf(minutes)});
        }
        // The four checks above cover every true/false pair, so this return is never reached.
        return "";
    }

    /**
     * Its code matches convertCommuteTimeOnly line for line, so it returns the same string for
     * every input.
     */
    @SuppressLint({"StringFormatMatches"})
    public static String convertTrainTimeOnly(int time) {
        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        int hours;
        int minutes;
        if (time >= 3600) {
            hours = time / 3600;
            minutes = (time % 3600) / 60;
        } else {
            minutes = time / 60;
            hours = 0;
        }
        if (hours == 0) {
            return appContext.getString(R.string.commute_duration_time_min, new Object[]{String.valueOf(minutes)});
        }
        if (hours > 0 && minutes == 0) {
            return appContext.getString(R.string.commute_duration_time_hour, new Object[]{String.valueOf(hours)});
        }
        return appContext.getString(R.string.commute_duration_time, new Object[]{String.valueOf(hours), String.valueOf(minutes)});
    }

    /**
     * Returns true for every value except 1 and -1, so 0 and 2 both give true.
     */
    private static boolean isSingularOrPlural(int time) {
        return time != -1 && time != 1;
    }

    /**
     * Copies the route's distance, duration and traffic condition, then builds one DriveLine.Step
     * for each Baidu step. Each new step takes the step's distance and duration, but only the
     * status of the first entry in its traffic_condition list. A step with an empty list throws
     * IndexOutOfBoundsException, and this method does not catch it. str becomes the destination.
     */
    public static DriveLine covertBaiduDriveLineToDriveLine(BaiduDriveLine baiduDriveLine, String str) {
        AppLog.debug(TAG, "covertBaiduDriveLineToDriveLine");
        DriveLine driveLine = new DriveLine();
        driveLine.setDistance(baiduDriveLine.getDistance());
        driveLine.setDuration(baiduDriveLine.getDuration());
        driveLine.setTrafficCondition(baiduDriveLine.getTraffic_condition());
        ArrayList<DriveLine.Step> arrayList = new ArrayList<>();
        for (int i = 0; i < baiduDriveLine.getSteps().size(); i++) {
            DriveLine.Step step = new DriveLine.Step();
            step.setDistance(((BaiduDriveLine.Step) baiduDriveLine.getSteps().get(i)).getDistance());
            step.setDuration(((BaiduDriveLine.Step) baiduDriveLine.getSteps().get(i)).getDuration());
            step.setTraffic_condition_status(((BaiduDriveLine.Step.TrafficCondition) ((BaiduDriveLine.Step) baiduDriveLine.getSteps().get(i)).getTraffic_condition().get(0)).getStatus());
            arrayList.add(step);
        }
        driveLine.setSteps(arrayList);
        driveLine.setDestination(str);
        AppLog.debug(TAG, "covertBaiduDriveLineToDriveLine driveLine: " + driveLine);
        return driveLine;
    }

    /**
     * Builds the island card. The title comes from convertTimeOnly on the duration, and the
     * summary has the form "distance|state". The button label follows i: 0 gives go_home, 1 gives
     * go_company, and any other value gives an empty label. The update time is the current HH:mm
     * in the Shanghai zone. str and str2 become the package name and detail URL.
     */
    public static CommuteInfoIsland covertDriveLineToCommuteInfoIsland(DriveLine driveLine, int i, String str, String str2) {
        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        CommuteInfoIsland commuteInfoIsland = new CommuteInfoIsland();
        commuteInfoIsland.setTitle(convertTimeOnly(driveLine.getDuration()));
        // Integer division truncates to whole kilometres, so 12999 m shows 12 and any route under
        // 1000 m shows 0.
        int distance = driveLine.getDistance() / 1000;
        String quantityString = appContext.getResources().getQuantityString(R.plurals.island_commute_driving_distance, distance, new Object[]{Integer.valueOf(distance)});
        int congestedRoad = getCongestedRoad(driveLine.getSteps());
        // state_one stays when the congested length is neither zero nor the whole route. For
        // example, 3000 of 10000 m keeps state_one, 0 gives state_three, and 10000 gives
        // state_two. The check compares against the route total, so if the step distances do not
        // sum to it, a fully congested route still gets state_one.
        String string = appContext.getString(R.string.island_commute_drive_state_one);
        if (congestedRoad == 0) {
            string = appContext.getString(R.string.island_commute_drive_state_three);
        } else if (congestedRoad == driveLine.getDistance()) {
            string = appContext.getString(R.string.island_commute_drive_state_two);
        }
        commuteInfoIsland.setSummary(quantityString + "|" + string);
        String string2 = i == 0 ? SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.go_home) : i == 1 ? SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.go_company) : "";
        commuteInfoIsland.setBtn(string2);
        // The clock is rendered in the Shanghai time zone, whatever zone the device uses.
        String formatCalendarPattern = CalendarUtil.formatCalendarPattern(CalendarUtil.calendarFromMillisInZone(System.currentTimeMillis(), TimeUtils.getShanghaiTimeZone()), "HH:mm");
        commuteInfoIsland.setUpdateTime(appContext.getResources().getString(R.string.island_commute_update_time, new Object[]{formatCalendarPattern}));
        commuteInfoIsland.setSteps(driveLine.getSteps());
        commuteInfoIsland.setPackageName(str);
        commuteInfoIsland.setDetailUrl(str2);
        AppLog.debug(TAG, "covertDriveLineToCommuteInfoIsland commuteInfoIsland:" + commuteInfoIsland);
        return commuteInfoIsland;
    }

    /**
     * Builds the XiaoV info. By default the content names the route destination with the
     * convertCommuteTimeOnly duration. When i is nonzero, the traffic-time flag in commuteData's
     * UI params decides instead: 0 gives the home sentence, 1 gives a sentence naming the company
     * title, and other values keep the destination sentence. commuteData is read only when i is
     * nonzero.
     */
    public static XiaoVCommuteInfo covertDriveLineToXiaoVCommuteInfo(DriveLine driveLine, CommuteRecvService.CommuteData commuteData, int i) {
        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        XiaoVCommuteInfo xiaoVCommuteInfo = new XiaoVCommuteInfo();
        Object[] objArr = new Object[1];
        String convertCommuteTimeOnly = convertCommuteTimeOnly(driveLine.getDuration());
        objArr[0] = convertCommuteTimeOnly;
        String destination = driveLine.getDestination();
        String content = new StringBuilder().append(appContext.getResources().getString(R.string.xiao_v_commute_driving_time_head)).append("\"").append(destination).append("\"").append(appContext.getResources().getString(R.string.xiao_v_commute_driving_time_end, objArr)).toString();
        if (i != 0) {
            if (commuteData.getUiParams().getTrafficTime() == 0) {
                content = appContext.getResources().getString(R.string.xiao_v_commute_driving_home_time, new Object[]{convertCommuteTimeOnly});
            } else if (commuteData.getUiParams().getTrafficTime() == 1) {
                String companyTitle = appContext.getResources().getString(R.string.xiao_v_commute_company_title);
                content = new StringBuilder().append(appContext.getResources().getString(R.string.xiao_v_commute_driving_time_head)).append("\"").append(companyTitle).append("\"").append(appContext.getResources().getString(R.string.xiao_v_commute_driving_time_end, new Object[]{convertCommuteTimeOnly})).toString();
            }
        }
        xiaoVCommuteInfo.setContent(content);
        // i is reused to hold whole kilometres; the direction flag is no longer needed once the
        // content is set.
        i = driveLine.getDistance() / 1000;
        String string2 = appContext.getResources().getString(R.string.xiao_v_commute_driving_distance_two, new Object[]{String.valueOf(i)});
        Object[] objArr2 = new Object[1];
        // Congested metres become kilometres and are formatted to one decimal, so 2500 m gives
        // "2.5". String.format uses the default locale, so the decimal separator can be a comma.
        float congestedRoad = ((float) getCongestedRoad(driveLine.getSteps())) / 1000.0f;
        objArr2[0] = Float.valueOf(congestedRoad);
        // destination is reused for the formatted kilometres; setDestination below reads driveLine
        // again, not this variable.
        destination = String.format("%.1f", objArr2);
        // With no congestion the summary states only the distance; any congested length switches
        // to the two-argument string that also shows the congested kilometres.
        if (congestedRoad > 0.0f) {
            string2 = appContext.getResources().getString(R.string.xiao_v_commute_driving_distance, new Object[]{String.valueOf(i), destination});
        }
        xiaoVCommuteInfo.setSummary(string2);
        string2 = CalendarUtil.formatCalendarPattern(CalendarUtil.calendarFromMillisInZone(System.currentTimeMillis(), TimeUtils.getShanghaiTimeZone()), "HH:mm");
        xiaoVCommuteInfo.setUpdateTime(appContext.getResources().getString(R.string.xiao_v_commute_update_time, new Object[]{string2}));
        xiaoVCommuteInfo.setSteps(driveLine.getSteps());
        xiaoVCommuteInfo.setDestination(driveLine.getDestination());
        AppLog.debug(TAG, "covertDriveLineToXiaoVCommuteInfo xiaoVCommuteInfo:" + xiaoVCommuteInfo);
        return xiaoVCommuteInfo;
    }

    /**
     * Parses the Gd distance and duration strings as integers. It then turns every TMC segment of
     * every step into its own DriveLine.Step, with the segment distance, zero duration and a
     * status from getGdStepTrafficCondition. The route's traffic condition is fixed at -1.
     */
    public static DriveLine covertGdDriveLineToDriveLine(GdDriveLine gdDriveLine, String str) {
        DriveLine driveLine = new DriveLine();
        try {
            driveLine.setDistance(Integer.parseInt(gdDriveLine.getDistance()));
            driveLine.setDuration(Integer.parseInt(gdDriveLine.getCost().getDuration()));
            ArrayList<DriveLine.Step> arrayList = new ArrayList<>();
            for (int i = 0; i < gdDriveLine.getSteps().size(); i++) {
                for (int i2 = 0; i2 < ((GdDriveLine.Step) gdDriveLine.getSteps().get(i)).getTmcs().size(); i2++) {
                    DriveLine.Step step = new DriveLine.Step();
                    step.setDistance(Integer.parseInt(((GdDriveLine.TMC) ((GdDriveLine.Step) gdDriveLine.getSteps().get(i)).getTmcs().get(i2)).getTmcDistance()));
                    step.setDuration(0);
                    step.setTraffic_condition_status(getGdStepTrafficCondition(((GdDriveLine.TMC) ((GdDriveLine.Step) gdDriveLine.getSteps().get(i)).getTmcs().get(i2)).getTmcStatus()));
                    arrayList.add(step);
                }
            }
            driveLine.setTrafficCondition(-1);
            driveLine.setSteps(arrayList);
        } catch (Exception e) {
            AppLog.error(TAG, "covertGdDriveLineToDriveLine :" + e);
        }
        // The destination is set even after a parse failure.
        driveLine.setDestination(str);
        AppLog.debug(TAG, "covertGdDriveLineToDriveLine driveLine: " + driveLine);
        return driveLine;
    }

    /**
     * Maps TMC status text by comparing it with the app's resource strings in the current locale.
     * amble gives 2, congestion gives 3, severe_congestion gives 4, and anything else, null
     * included, gives 1.
     */
    private static int getGdStepTrafficCondition(String str) {
        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (TextUtils.equals(str, appContext.getString(R.string.amble))) {
            AppLog.debug(TAG, "covertGdDriveLineToDriveLine getGdStepTrafficCondition:1");
            return 2;
        } else if (TextUtils.equals(str, appContext.getString(R.string.congestion))) {
            AppLog.debug(TAG, "covertGdDriveLineToDriveLine getGdStepTrafficCondition:2");
            return 3;
        } else if (TextUtils.equals(str, appContext.getString(R.string.severe_congestion))) {
            AppLog.debug(TAG, "covertGdDriveLineToDriveLine getGdStepTrafficCondition:3");
            return 4;
        } else {
            AppLog.debug(TAG, "covertGdDriveLineToDriveLine getGdStepTrafficCondition:0");
            return 1;
        }
    }

    /**
     * Sums the distances of steps whose status is above 2, which from the Gd mapping means 3 or 4.
     * For example, 500 m at 2, 800 m at 3 and 200 m at 4 give 1000. An empty list gives 0.
     */
    public static int getCongestedRoad(List<DriveLine.Step> list) {
        int i = 0;
        for (DriveLine.Step step : list) {
            if (step.getTraffic_condition_status() > 2) {
                i += step.getDistance();
            }
        }
        AppLog.debug(TAG, "getCongestedRoad congestedRoad:" + i);
        return i;
    }
}
