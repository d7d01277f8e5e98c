/*
 * Request body for the hourly health upload: one open id plus three series, for steps, distance
 * and calories. Each series is a list of timestamp/value pairs. StepUpload fills all three lists
 * in the same loop, so index i of each list refers to the same hour.
 */
package com.vivo.assistant.services.scene.sport.net;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>功能：按小时上报的步数、距离、卡路里数据.
 */
@Keep
public class HealthActivityReportBean implements Serializable {

    public String openId;
    public ActivityReportBean step = new ActivityReportBean();
    public ActivityReportBean distance = new ActivityReportBean();
    public ActivityReportBean calorie = new ActivityReportBean();

    @Keep
    public static class IndexTimeValues {
        //时间戳
        public long t;
        //数值
        public double v;

        public IndexTimeValues(long t, double v) {
            this.t = t;
            this.v = v;
        }

        @Override
        public String toString() {
            return "IndexTimeValues{"
                    + "t=" + t
                    + ", v=" + v
                    + '}';
        }
    }

    @Keep
    public static class ActivityReportBean {

        public ArrayList<IndexTimeValues> indexTimeValues = new ArrayList<>();

        @Override
        public String toString() {
            return "ActivityReportBean{"
                    + "indexTimeValues=" + indexTimeValues
                    + '}';
        }
    }

    @Override
    public String toString() {
        return "HealthActivityReportBean{"
                + "step=" + step
                + ", distance=" + distance
                + ", calorie=" + calorie
                + '}';
    }
}
