/*
 * Collects step-counting errors and records each error type at most once per day through the FFPM
 * builder. Errors arrive two ways: the step library calls stepErrorListener with a type and step
 * figures. A location listener flags type 4 when today's step count is zero yet the device has
 * moved at least 5000 m from its first accepted fix. Both paths only update StepErrorCache.
 * reportStepError later reads the cached count, last time and info, records them, stamps the
 * report time and resets the count and info.
 */
package com.vivo.assistant.services.scene.sport.step;

import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.transit.AppUtils;
import app.wearable.SportSettings;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.ILocationChange;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.lib.step.StepErrorListener;
import com.vivo.lib.step.bean.SystemStepEvent;

import vivo.app.ffpm.FFPMBuilder;

/**
 * 步数错误上报.
 * <p/>
 * REASON：错误码
 * EX_DATA_1：固定字符串com.vivo.assistant
 * EX_DATA_2：发生错误次数
 * EX_DATA_3：最后一次发生时间
 * EX_DATA_4：错误原因
 */
public class StepReportUtil {
    private static final String TAG = "StepReportUtil";
    /**
     * Guards the location subscription, so it is registered once and unregistered only when it is
     * registered.
     */
    private boolean isRegisteredLocation;
    /**
     * Baseline fix, set from the first accepted location after registration and cleared by
     * unregisterLocationChange. Later fixes are measured against this baseline, not against each
     * other.
     */
    private Location mLastLocation;
    /**
     * Elapsed realtime of the baseline, so the time gap is unaffected by wall-clock changes.
     */
    private long mLastLocationTime;
    /**
     * Latest system step event; appended to distance error info when present.
     */
    private SystemStepEvent mLastSystemStepEvent;
    private final int EXTYPE_HEALTH = 10073;
    private final String SUBTYPE_STEP = "10073_13";
    /**
     * Minimum distance in meters between the baseline and the current fix for a zero-step error.
     */
    private final int LOCATION_ERROR_RANGE = 5000;

    public StepErrorListener stepErrorListener = new StepErrorListener.StepErrorListenerStub() {
        @Override
        public void onStepError(int errorType, int stepCountOfSystem, int increaseStep, long duration) {
            JoviLog.error(TAG, "onStepError, errorType=" + errorType
                    + ",stepCountOfSystem=" + stepCountOfSystem + ",step=" + increaseStep
                    + ",duration=" + duration);
            // Once a type has been reported today, further errors of that type are not counted
            // until the next day.
            if (StepErrorCache.isReported(errorType)) {
                JoviLog.error(TAG, "addStepError, has reported,return,  type=" + errorType);
                return;
            }
            // 2: 步数减少错误
            if (errorType == 2 && increaseStep > -10 && increaseStep < 0) {
                JoviLog.error(TAG, "errorType==StepEventManager.STEP_ERROR_REDUCE,  increaseStep="
                        + increaseStep);
                return;
            }

            // For type 2, reductions of 1 to 9 steps returned above without counting: an increase
            // of -5 is dropped, while -10 is counted.
            saveLastErrorTime(errorType);
            // The count always grows, but info is appended only for the first five errors of a
            // batch. The sixth and later errors raise only the count, which keeps the info string
            // bounded.
            if (saveErrorCount(errorType) <= 5) {
                saveErrorInfo(errorType, increaseStep, stepCountOfSystem);
            }
        }
    };

    /**
     * Handles each fix on the IO thread from IThread.
     */
    private ILocationChange locationChange = new ILocationChange() {
        @Override
        public void onLocationChange(final Location location) {
            if (location == null) {
                return;
            }
            JoviLog.debug(TAG, "onLocationChange");
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                @Override
                public void run() {
                    // Fixes without accuracy, or with accuracy outside (0, 850] meters, are
                    // ignored; the first accepted fix becomes the baseline and returns.
                    if (!location.hasAccuracy() || location.getAccuracy() <= 0
                            || location.getAccuracy() > 850) {
                        return;
                    }
                    if (mLastLocation == null) {
                        mLastLocation = location;
                        mLastLocationTime = SystemClock.elapsedRealtime();
                        return;
                    }

                    int step = SportSceneService.getInstance(VivoAssistantApplication
                            .getAppFrameApplication()).getTodayStepCount();
                    // In debug mode the configured step limit replaces the real count.
                    if (SportSettings.isDebugEnabled()) {
                        step = SportSettings.getStepLimit();
                    }
                    // Once a baseline exists, positive steps or a type 4 already reported today
                    // stop listening. The zero-step condition can then no longer produce a new
                    // record today.
                    boolean isReported = StepErrorCache.isReported(STEP_ERROR_STEP_COUNT_0);

                    if (step <= 0 && !isReported) {
                        int distance = (int) GeoUtils.getDistance(mLastLocation.getLongitude(),
                                mLastLocation.getLatitude(),
                                location.getLongitude(),
                                location.getLatitude());
                        //时间间隔（s）
                        long getLocationTimeGap =
                                (SystemClock.elapsedRealtime() - mLastLocationTime) / 1000;
                        JoviLog.debug(TAG, "onLocationChange: step=" + step
                                + ",distance=" + distance + ",duration=" + getLocationTimeGap
                                + ",accuary=" + location.getAccuracy()
                                + "," + mLastSystemStepEvent);
                        // Example: baseline and fix 5230 m apart, 600 s later, with zero steps.
                        // The count goes up, the last time is set, info becomes
                        // "distance=5230m,..." and listening stops.
                        if (distance >= LOCATION_ERROR_RANGE && getLocationTimeGap > 0) {
                            saveErrorCount(STEP_ERROR_STEP_COUNT_0);
                            saveLastErrorTime(STEP_ERROR_STEP_COUNT_0);
                            saveDistanceErrorInfo(STEP_ERROR_STEP_COUNT_0, distance);
                            unregisterLocationChange();
                        }
                    } else {
                        unregisterLocationChange();
                        JoviLog.debug(TAG, "onLocationChange step>0, return, step:"
                                + step + ",reported:" + isReported);
                    }
                }
            });

        }
    };

    public void clearData() {
        StepErrorCache.clearData();
    }

    /**
     * Shared base for every record: a fixed ex type and subtype, the app version name, and ex data
     * 1 set to the package string.
     */
    private FFPMBuilder getStepFFPMBuilder() {
        return new FFPMBuilder(EXTYPE_HEALTH, AppUtils.getAppVersionName(),
                4, 0)
                .setSubType(SUBTYPE_STEP).setExData(1,
                        "com.vivo.assistant");
    }

    /**
     * 判断是否过滤 QCOM、MTK 平台的步数减少错误.
     */
    private boolean isFilterQcomAndMTK(int errorType) {
        if (errorType == 2) {
            String key = "ro.vivo.product.solution";
            JoviLog.debug(TAG, "isFilter: " + key);
            if (TextUtils.equals(key, PRODUCT_QCOM) || TextUtils.equals(key, PRODUCT_MTK)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites any earlier info for the type rather than appending to it.
     */
    private void saveDistanceErrorInfo(int type, int distance) {
        StringBuilder errorInfo = new StringBuilder();
        errorInfo.append("distance=").append(distance).append("m");
        if (mLastSystemStepEvent != null) {
            errorInfo.append(",").append(mLastSystemStepEvent.toString());
        }
        StepErrorCache.putErrorInfo(type, errorInfo.toString());
    }

    /**
     * 错误次数加一, 返回总次数.
     */
    private int saveErrorCount(int errorType) {
        // Read-increment-write on the cached count; returns the new total, so a stored 5 gives 6.
        int count = StepErrorCache.getErrorCount(errorType) + 1;
        StepErrorCache.putErrorCount(errorType, count);
        JoviLog.debug(TAG, "saveErrorCount, type=" + errorType + ",count=" + count);
        return count;
    }

    /**
     * Appends to the existing info, comma-separated, one event string per error. Each event is
     * built from the system count and the increase; the other constructor values are zero.
     */
    private void saveErrorInfo(int errorType, int increaseStep, int stepCountOfSystem) {
        StringBuilder errorInfo = new StringBuilder(
                StepErrorCache.getErrorInfo(errorType));
        if (!TextUtils.isEmpty(errorInfo.toString())) {
            errorInfo.append(",");
        }
        SystemStepEvent errorEvent = new SystemStepEvent(stepCountOfSystem, 0, 0, 0, 0);
        errorEvent.setStepCountIncrease(increaseStep);
        errorInfo.append(errorEvent.toString());
        StepErrorCache.putErrorInfo(errorType, errorInfo.toString());
    }

    private void saveLastErrorTime(int errorType) {
        StepErrorCache.putLastErrorTime(errorType, System.currentTimeMillis());
    }

    /**
     * Registers under the key "sport", the same key that unregisterLocationChange removes.
     */
    public void registerLocationChange() {
        JoviLog.debug(TAG, "registerLocationChange:" + isRegisteredLocation);
        if (!isRegisteredLocation) {
            SdkServiceRegistry.getService(ISdkLocate.class)
                    .registerLocationChange("sport", locationChange);
            isRegisteredLocation = true;
        }
    }

    /**
     * Tries types 1 to 4 in turn, each guarded separately, then always stops location listening
     * and clears the baseline.
     */
    public void reportAllStepError() {
        JoviLog.debug(TAG, "reportAllStepError: ");
        reportStepError(1);
        reportStepError(2);
        reportStepError(3);
        reportStepError(STEP_ERROR_STEP_COUNT_0);
        unregisterLocationChange();
    }

    /**
     * Skips a type with no cached errors or one already reported today. Type 4 is also skipped if
     * today's count, or the debug limit, is now positive.
     */
    public void reportStepError(int errorType) {
        int errorCount = StepErrorCache.getErrorCount(errorType);
        if (errorCount <= 0) {
            JoviLog.debug(TAG, "reportStepError, errorCount = 0, return, "
                    + "type=" + errorType);
            return;
        }
        if (StepErrorCache.isReported(errorType)) {
            JoviLog.error(TAG, "reportStepError, has reported,return, "
                    + "type=" + errorType);
            return;
        }
        if (isFilterQcomAndMTK(errorType)) {
            JoviLog.error(TAG, "reportStepError, Don not allow Qcom and MTK report reduced error");
            return;
        }
        if (errorType == STEP_ERROR_STEP_COUNT_0) {
            int step = SportSceneService.getInstance(VivoAssistantApplication
                    .getAppFrameApplication()).getTodayStepCount();
            if (SportSettings.isDebugEnabled()) {
                step = SportSettings.getStepLimit();
            }

            if (step > 0) {
                JoviLog.debug(TAG, "reportStepError: step=" + step
                        + ", return");
                return;
            }
        }
        // The reason is the subtype joined with the type, so type 2 gives 10073_13_2. Ex data 2 is
        // the count as "N times", ex data 3 the formatted last error time, and ex data 4 the info
        // string.
        getStepFFPMBuilder().setReason(SUBTYPE_STEP + "_" + errorType)
                .setExData(2, errorCount + " times")
                .setExData(3, DateFormatUtils.formatWithPattern(
                        StepErrorCache.getLastErrorTime(errorType),
                        "yyyy-MM-dd HH:mm:ss"))
                .setExData(4,
                        StepErrorCache.getErrorInfo(errorType))
                .buildAndRecord();

        JoviLog.debug(TAG, "reportStepError: errorType="
                + errorType);
        // The report time is set to the last error's time, not to now, so isReported compares
        // against the day the last error happened.
        StepErrorCache.putReportTime(errorType,
                StepErrorCache.getLastErrorTime(errorType));
        // Reset, so the next batch starts from zero with empty info.
        StepErrorCache.putErrorCount(errorType, 0);
        StepErrorCache.putErrorInfo(errorType, "");

    }

    /**
     * Always clears the baseline, even when not registered, so the next registration starts a new
     * measurement.
     */
    public void unregisterLocationChange() {
        JoviLog.debug(TAG, "unregisterLocationChange:" + isRegisteredLocation);
        if (isRegisteredLocation) {
            SdkServiceRegistry.getService(ISdkLocate.class).unRegisterLocationChange("sport");
            isRegisteredLocation = false;
        }
        mLastLocation = null;
        mLastLocationTime = 0;
    }

    public void updateSystemEvent(SystemStepEvent lastSystemStepEvent) {
        // Stores only the reference; the event is read later when distance info is built.
        if (mLastSystemStepEvent != lastSystemStepEvent) {
            mLastSystemStepEvent = lastSystemStepEvent;
        }
    }

    /**
     * Error type recorded by the location path for zero steps despite movement.
     */
    public static final int STEP_ERROR_STEP_COUNT_0 = 4;
    private static final String PRODUCT_QCOM = "QCOM";
    private static final String PRODUCT_MTK = "MTK";
}
