/*
 * Extends the binding helper with the step operations a subclass must provide over its interface
 * T. These cover subscribing an IStepObserver or a TodayStepNotNotifiedListener for a package,
 * reading StepHourEntity lists between two millisecond timestamps, registering the sensor manager,
 * and removing a listener by package name and signature. Only declarations live here; binding and
 * caching come from BaseServiceHelper.
 */
package com.vivo.lib.step.service;

import android.content.Context;
import android.os.IInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.lib.step.TodayStepNotNotifiedListener;
import com.vivo.lib.step.db.entity.StepHourEntity;

import java.util.List;

public abstract class BaseStepDataHelper<T extends IInterface> extends BaseServiceHelper<T> {

    public BaseStepDataHelper(@NonNull Context context) {
        super(context);
    }

    /**
     * @return true：订阅成功；false：订阅失败
     */
    public abstract boolean setStepEventObserver(@Nullable T service, String packageName,
                                             IStepObserver observer);

    /**
     * @return true：订阅成功；false：订阅失败
     */
    public abstract boolean addNotNotifiedListener(@Nullable T service, String packageName,
                                             @NonNull TodayStepNotNotifiedListener listener);

    public abstract List<StepHourEntity> queryStepHours(long
                                                                startTimeInMillisecond, long endTimeInMillisecond);

    public abstract List<StepHourEntity> queryStepHoursByRange(long
                                                                       startTimeInMillisecond, long endTimeInMillisecond);

    /**
     * Like the two subscribe methods, this accepts a null service, so implementations must cope
     * with a helper that has not connected yet.
     */
    public abstract boolean registerSensorManager(@Nullable T service);

    public abstract boolean removeNotNotifiedListener(String packageName, String packageSignature);
}
