/*
 * Adapts IStepSensorService to BaseStepDataHelper. It builds the explicit bind intent for
 * StepSensorService, turns the connected binder into the interface and wraps single remote calls.
 * Each wrapper returns false, or null for queries, when the service is null or the call throws
 * RemoteException, and logs the failure instead of passing the exception on. The query methods and
 * removeNotNotifiedListener take the service from acquireService themselves, while the other
 * wrappers are handed one.
 */
package com.vivo.lib.step.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util3.Logger;

import com.vivo.lib.step.StepSdk;
import com.vivo.lib.step.TodayStepNotNotifiedListener;
import com.vivo.lib.step.db.entity.StepHourEntity;

import java.util.List;

/**
 * IStepSensorService的辅助类
 */
public class StepSensorServiceHelper extends BaseStepDataHelper<IStepSensorService> {

    public StepSensorServiceHelper(@NonNull Context context) {
        super(context);
    }

    public final String getTag() {
        return "StepSensorServiceHelper";
    }

    @Override
    public boolean isEnable() {
        return true;
    }

    @Override
    @NonNull
    public String getLogTag() {
        return "";
    }

    /**
     * Synchronized on this helper, like onConnected, so the base class's connect and disconnect
     * handling cannot run at the same time through these two methods.
     */
    @Override
    public synchronized void onDisconnected() {
        super.onDisconnected();
    }

    /**
     * pn and clsName go to the service as its packageName and listenerPackageName. False means no
     * service, a RemoteException, or a false answer from the service.
     */
    public boolean removeListenerWithService(@Nullable IStepSensorService service, String pn, String clsName) {
        if (service == null) {
            Logger.warn(getTag(), "removeNotNotifiedListener1 failed");
            return false;
        }

        try {
            return service.removeNotNotifiedListener(pn, clsName);
        } catch (RemoteException e) {
            Logger.error(getTag(), e);
            Logger.warn(getTag(), "removeNotNotifiedListener2 failed");
        }
        return false;
    }

    @Override
    public boolean addNotNotifiedListener(@Nullable IStepSensorService service, String pn,
            @Nullable TodayStepNotNotifiedListener listener) {
        if (service == null) {
            Logger.warn(getTag(), "setNotNotifiedListener1 failed");
            return false;
        }

        try {
            // A null listener is passed on and written as a null binder.
            return service.setNotNotifiedListener(pn, listener);
        } catch (RemoteException e) {
            Logger.error(getTag(), e);
        }
        Logger.error(getTag(), "setNotNotifiedListener2 failed");
        return false;
    }

    @Override
    public boolean registerSensorManager(@Nullable IStepSensorService service) {
        if (service == null) {
            Logger.warn(getTag(), "registerSensorManager failed");
            return false;
        }

        try {
            return service.registerSensorManager();
        } catch (RemoteException e) {
            Logger.error(getTag(), e);
        }
        Logger.error(getTag(), "setNotNotifiedListener2 failed");
        return false;
    }

    /**
     * 按时间范围查询每小时计步数据
     */
    @Override
    public List<StepHourEntity> queryStepHours(long beginTimestamp, long endTimestamp) {
        // Null here can mean no service, a RemoteException, or a null list from the service, and
        // callers cannot tell these apart.
        IStepSensorService service = acquireService();
        if (service != null) {
            try {
                return service.queryStepHourEntityByTime(beginTimestamp, endTimestamp);
            } catch (RemoteException e) {
                Logger.error(this.getTag(), "queryStepHourEntityByTime2 failed");
            }
        } else {
            Logger.warn(this.getTag(), "queryStepHourEntityByTime failed");
        }

        return null;
    }

    /**
     * 按时间范围按天分组查询每小时计步数据
     */
    @Override
    public List<StepHourEntity> queryStepHoursByRange(long beginTimestamp, long endTimestamp){
        IStepSensorService service = this.acquireService();
        if (service != null) {
            try {
                // Follows the same path as queryStepHours but with the per-day query, and it logs
                // the result before returning it.
                List<StepHourEntity> result = service.queryStepHourEntityGroupByDay(beginTimestamp,
                        endTimestamp);
                Logger.warn(this.getTag(), "queryStepHourEntityGroupByDay result:" + result);
                return result;
            } catch (RemoteException e) {
                Logger.error(this.getTag(), "queryStepHourEntityGroupByDay2 failed");
            }
        } else {
            Logger.warn(this.getTag(), "queryStepHourEntityGroupByDay failed");
        }

        return null;
    }

    @NonNull
    @Override
    public Intent createBindIntent() {
        // Explicit intent naming StepSensorService, with the bind action taken from StepSdk's
        // config.
        Intent intent = new Intent(context, StepSensorService.class);
        intent.setAction(StepSdk.getConfig().getActionBindStepSensorService());
        return intent;
    }

    @Override
    public boolean removeNotNotifiedListener(String callbackPackage, String packageName) {
        IStepSensorService service = acquireService();
        return removeListenerWithService(service, callbackPackage, packageName);
    }

    @Override
    public IStepSensorService asInterface(IBinder service) {
        // Gives the local stub when the service runs in this process, otherwise a proxy over the
        // binder.
        return IStepSensorService.StepSensorServiceStub.asInterface(service);
    }

    @Override
    public synchronized void onConnected(IStepSensorService binderService) {
        super.onConnected(binderService);
    }

    @Override
    public boolean setStepEventObserver(
            @Nullable IStepSensorService service, String packageName, IStepObserver observer) {
        if (service == null) {
            Logger.warn(getTag(), "setStepEventObserver1 failed");
            return false;
        }

        try {
            // The service's boolean is returned as is; a RemoteException is logged and turned into
            // false.
            return service.setStepEventObserver(packageName, observer);
        } catch (RemoteException e) {
            Logger.error(getTag(), e);
        }
        return false;
    }
}
