/*
 * Wraps one subscriber record with the connections serving it: a remote IStepObserver for live
 * events, an optional TodayStepCounter session for events the observer missed, and an optional
 * StepErrorListener. onTriggerStepEvent tries the live callback and, when that fails, passes the
 * event to the session instead. Replacing or finishing the observer calls onFinish on the old one.
 */
package app.step;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.util3.Logger;
import com.vivo.lib.step.StepErrorListener;
import com.vivo.lib.step.TodayStepNotNotifiedListener;
import com.vivo.lib.step.bean.SystemStepEvent;
import com.vivo.lib.step.db.entity.StepObserverEntity;
import com.vivo.lib.step.service.IStepObserver;

/**
 * a Delegation manager observer stepEvent
 */
public class StepObserverDelegate {
    private static final String TAG = "StepObserverDelegate";

    /**
     * The subscriber record this delegate was built for; its name is the key under which
     * StepObserverManager stores the delegate.
     */
    @NonNull  public final StepObserverEntity entity;
    public IStepObserver stepObserver;
    public TodayStepCounter session;
    public StepErrorListener stepErrorListener;

    public StepObserverDelegate(@NonNull StepObserverEntity entity) {
        this.entity = entity;
    }

    public void finishObserver(String reason) {
        // The field is cleared before onFinish is called, so the same observer is not finished
        // twice by this method; a remote failure is only logged.
        IStepObserver target = stepObserver;
        stepObserver = null;
        if (target == null) return;
        try {
            target.onFinish(reason);
        } catch (RemoteException e) {
            Logger.error(TAG, e);
        }
    }

    @NonNull  public StepObserverEntity getEntity() {
        return entity;
    }

    public String getName() {
        return entity.getName();
    }

    public StepErrorListener getStepErrorListener() {
        return stepErrorListener;
    }

    public final boolean notifyTriggerEvent(@NonNull SystemStepEvent event) {
        // Returns true only when an observer is set, its binder is alive and the remote call
        // itself returns true; any Throwable counts as failure.
        IStepObserver observer = stepObserver;
        if (observer == null) {
            Logger.warn(TAG, "notifyTriggerEvent1 failed ");
            return false;
        }
        if (!observer.asBinder().isBinderAlive()) {
            Logger.warn(TAG, "notifyTriggerEvent2 failed " + observer + ", " + observer.asBinder());
            return false;
        }
        try {
            boolean result = observer.onTriggerRealTimeStepEvent(event);
            return result;//IPC
        } catch (Throwable throwable) {
            Logger.warn(TAG, "notifyTriggerEvent3 failed " + event + ";" + throwable.getMessage());
            Logger.error(TAG, throwable);
        }
        Logger.warn(TAG, "notifyTriggerEvent4 failed ");
        return false;
    }

    public void cancelNotNotified() {
        // Does nothing until a not-notified listener has created the session; the same holds for
        // the next two methods.
        if (session != null)  session.onDateChange();
    }

    public final void notifyNotNotified(SystemStepEvent event) {
        if (session != null) session.onStepEvent(event);
    }

    public void onSuccessNotifyTodayNotNotifiedEvent() {
        if (session != null) {
            Logger.info(TAG, "onSuccessNotifyTodayNotNotifiedEvent");
            session.scheduleSuccessNotify();
        }
    }

    /**
     * 通知到观察者应用，记录这一条事件
     * @param event
     */
    public boolean onTriggerStepEvent(@NonNull SystemStepEvent event) {
        // A failed live delivery falls back to the not-notified session, and the result lets the
        // manager collect the names that missed the event.
        boolean succeed = notifyTriggerEvent(event);
        if (!succeed) notifyNotNotified(event);
        Logger.debug(TAG, "onTriggerStepEvent test_triggerStep " + event + "," + succeed);
        return succeed;
    }

    public synchronized boolean putNotNotifiedListener(TodayStepNotNotifiedListener listener) {
        // The session is created on the first listener, and success is then judged by whether it
        // holds any listener; later calls return addListener's result.
        if (session == null) {
            session = new TodayStepCounter(entity.getName(), listener);
            return session.getListenerCount() > 0;
        } else {
            return session.addListener(listener);
        }
    }

    public void removeStepErrorListener() {
        stepErrorListener = null;
    }

    public boolean removeNotNotifiedListener(String name) {
        if (session != null) return session.removeListener(name);
        return false;
    }

    public void setStepErrorListener(@NonNull StepErrorListener stepErrorListener) {
        this.stepErrorListener = stepErrorListener;
    }

    public void setStepObserver(IStepObserver stepObserver) {
        Logger.debug(TAG, "setStepObserver " + this.stepObserver + "," + stepObserver);
        // Any previous observer is finished before the new one is stored, so setting an observer
        // again, even the same one, is allowed.
        finishObserver("重置Observer" + stepObserver); //允许重复设置
        this.stepObserver = stepObserver;
    }
}
