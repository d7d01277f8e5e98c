/*
 * Sends stored step events to a remote IOnStepEventCallback and records which observers were
 * notified. dispatchBatches validates the callback, binder, list and subscription, then feeds
 * consecutive index ranges to dispatchBatch. dispatchBatch copies one range, sends it, and on
 * success calls flagNotified. flagNotified removes the observer from each entity's pending set,
 * saves the entities and reports the notified time span to StepObserverManager. mergeByHour and
 * mergeByMinute separately fold a time-ordered event list into per-hour or per-minute
 * SystemStepEvents.
 */
package app.step;

import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util3.Logger;
import app.util3.TimeUtil;

import com.vivo.lib.step.bean.SystemStepEvent;
import com.vivo.lib.step.db.DBManager;
import com.vivo.lib.step.db.entity.StepEventEntity;
import com.vivo.lib.step.service.IOnStepEventCallback;

import java.util.ArrayList;
import java.util.List;

public class StepEventCallbackProxy {
    /**
     * 将告诉客户步数变化了
     *
     * @param callback 订阅的回调对象
     * @throws RemoteException ipc失败
     */
    public static void notifyStepEvent(IOnStepEventCallback callback, String observing) throws RemoteException {
        // A null callback or an empty observer name is silently ignored.
        if (callback == null || TextUtils.isEmpty(observing)) {
            return;
        }
        callback.onStepEventFinished(observing);
    }

    /**
     * 根据start下标，分批将数据回调出去
     *
     * @param observing            观察者
     * @param stepEventCallback    回调
     * @param stepEventEntityList  全部要分发的数据
     */
    public static String dispatchBatches(String observing, IOnStepEventCallback stepEventCallback,
                                         List<StepEventEntity> stepEventEntityList) throws RemoteException {
        // The checks run in a fixed order (null callback, dead binder, null list, missing
        // subscription), and each returns its own error string; null means success.
        if (stepEventCallback == null) {
            Logger.e("OnStepEventCallbackProxy", "callOnGetStepByBatches1 error " + observing);
            return "ERROR_EMPTY_CALLBACK";
        }
        IBinder b = stepEventCallback.asBinder();
        if (!b.isBinderAlive()) {
            Logger.e("OnStepEventCallbackProxy", "callOnGetStepByBatches2 error callback is dead " + observing + ":" + stepEventCallback);
            return "ERROR_CALLBACK_DEAD";
        }
        if (stepEventEntityList == null) {
            Logger.e("OnStepEventCallbackProxy", "callOnGetStepByBatches3 error " + observing);
            return "ERROR_EMPTY_LIST";
        }
        boolean hasSubscribed = StepObserverManager.getInstance().isSubscribed(observing);
        if (!hasSubscribed) {
            Logger.e("OnStepEventCallbackProxy", "callOnGetStepByBatches4 error " + observing);
            return "ERROR_NO_OBSERVER";
        }

        int length = stepEventEntityList.size();
        if (length == 0) {
            Logger.d("OnStepEventCallbackProxy", "callOnGetStepByBatches5 " + length);
            // An empty list still sends one empty update marked final, so the client receives a
            // completion signal.
            stepEventCallback.onStepEventsUpdated(new ArrayList<>(), true);
            return null;
        }

        int eachSize = 1000;
        Logger.d("OnStepEventCallbackProxy", "callOnGetStepByBatches6 " + length);
        for (int s = 0; s < length; ) {//循环分批处理
            // Each range runs from s to min(s+1000, length-1) inclusive. For example, length 1500
            // gives ranges 0..1000 and 1001..1499, and only the last one is final.
            int e = Math.min(s + eachSize, length - 1);
            String resultMessage = dispatchBatch(observing, stepEventCallback, stepEventEntityList, s, e);
            // Any non-empty result stops the loop and is returned, so later ranges are not sent.
            if (!TextUtils.isEmpty(resultMessage)) {
                Logger.e("OnStepEventCallbackProxy", "callOnGetStepByBatches6 error " + observing + ":" + resultMessage);
                return resultMessage;
            } else {
                s = e + 1;
            }
        }
        return null;
    }

    /**
     * 回调数据和更新数据库
     *
     * @param observing            观察者
     * @param stepEventCallback    回调
     * @param stepEventEntityList  全部要分发的数据
     * @param startInclusive       起始位置
     * @param endInclusive         结束位置
     */
    public static String dispatchBatch(@NonNull String observing, @NonNull IOnStepEventCallback stepEventCallback,
                                       @NonNull List<StepEventEntity> stepEventEntityList,
                                       int startInclusive, int endInclusive) throws RemoteException {
        if (startInclusive > endInclusive) {
            Logger.e("OnStepEventCallbackProxy", "callOnGetStep1 error " + startInclusive + ", " + endInclusive);
            return "ERROR_INDEX";
        }
        int size = stepEventEntityList.size();
        // Rejects ranges outside the list rather than letting get throw IndexOutOfBoundsException.
        if (endInclusive >= size || startInclusive < 0) {
            Logger.e("OnStepEventCallbackProxy", "callOnGetStep2 error " + startInclusive + ", " + endInclusive + ", size " + size);
            return "ERROR_INDEX";
        }

        //取出本批次的数据
        List<StepEventEntity> eventList = new ArrayList<>(endInclusive - startInclusive + 1);
        for (int i = startInclusive; i <= endInclusive; i++) {
            eventList.add(stepEventEntityList.get(i));
        }
        //获取通知结果
        boolean isFinal = (endInclusive + 1 == size);//是否是最后一个批次
        boolean notified = stepEventCallback.onStepEventsUpdated(eventList, isFinal);//批量回调出去。
        // A false return from the client is not an error: nothing is flagged, null is returned,
        // and dispatchBatches moves on to the next range.
        if (!notified) {
            //未通知成功
            return null;
        }
        //通知成功，修改成功状态
        //flag标记通知
        if (!flagNotified(observing, eventList)) {
            return "ERROR_FLAG_NOTIFIED";
        }
        return null;
    }


    /**
     * 根据被通知的步数变化事件，将SystemStepEvent对象在数据库更新。
     *
     * @param packageName 订阅者
     * @param eventList   步数事件列表
     * @return 是否成功
     */
    public static boolean flagNotified(@NonNull String packageName, @NonNull List<StepEventEntity> eventList) {
        //标记为已通知
        int registered = 0;
        // If no entity changes, these sentinels stay as MAX_VALUE and MIN_VALUE and are passed on
        // unchanged to onSuccessNotifyNotNotifiedEvent.
        long minStepEventTime = Long.MAX_VALUE;
        long maxStepEventTime = Long.MIN_VALUE;
        //更新步数变化的StepEventEntity，从每个entity的未通知订阅者中移除packageName
        for (StepEventEntity entity : eventList) {
            // Only entities whose pending-observer set actually lost this package add to the step
            // total and the time span.
            boolean changed = entity.removeNotNotifiedObserver(packageName);
            if (changed) {
                registered += entity.getStepCountIncrease();
                long eventTime = entity.getEventCurrentTime();
                if (eventTime < minStepEventTime) {
                    minStepEventTime = eventTime;
                }
                if (eventTime > maxStepEventTime) {
                    maxStepEventTime = eventTime;
                }
            }
        }
        // Every entity in the batch is written back, including those that did not change.
        long[] rowIds = DBManager.getStepEventRepository().insertOrReplace(eventList);
        StepObserverManager.getInstance().onSuccessNotifyNotNotifiedEvent(packageName, minStepEventTime, maxStepEventTime);
        String logInfo = "flagStepEventNotified " + packageName + ",totalStep=" + registered + ",size=" + eventList.size() + "," + rowIds;
        if (rowIds != null) {
            logInfo += ",length=" + rowIds.length;
        }
        Logger.i("OnStepEventCallbackProxy", logInfo);
        return true;
    }

    public static List<SystemStepEvent> mergeByHour(List<StepEventEntity> events) {
        // A null or empty input returns null rather than an empty list.
        if (events == null || events.isEmpty()) {
            /*错误情况*/
            Logger.e("OnStepEventCallbackProxy", "mergeStepEventByHour error1 origin list is empty " + events);
            return null;
        }
        List<SystemStepEvent> list = new ArrayList<>();
        SystemStepEvent lastEvent = null;
        for (StepEventEntity event : events) {
            if (lastEvent == null) {
                lastEvent = new SystemStepEvent(event);
                list.add(lastEvent);
            } else {
                // The check is against the time of the latest event merged so far, so any step
                // backwards in time discards the whole result and returns null.
                if (lastEvent.getEventCurrentTime() > event.getEventCurrentTime()) {
                    /*错误情况*/
                    return null;
                }
                boolean sameHour = TimeUtil.isSameHour(lastEvent.getEventCurrentTime(), event.getEventCurrentTime());
                // Within one hour the system count and both times take the newer event's values,
                // and increases are summed. For example, increases 30, 20 and 5, where only the
                // first two are judged the same hour, give two entries of 50 and 5.
                if (sameHour) {
                    lastEvent.setStepCountOfSystem(event.getStepCountOfSystem());
                    lastEvent.setStepCountIncrease(lastEvent.getStepCountIncrease() + event.getStepCountIncrease());
                    lastEvent.setEventCurrentTime(event.getEventCurrentTime());
                    lastEvent.setEventTimestamp(event.getEventTimestamp());
                } else {
                    lastEvent = new SystemStepEvent(event);
                    list.add(lastEvent);
                }
            }
        }
        return list;
    }

    public static List<SystemStepEvent> mergeByMinute(List<StepEventEntity> events) {
        if (events == null || events.isEmpty()) {
            /*错误情况*/
            Logger.e("OnStepEventCallbackProxy", "mergeStepEventByMinute error1 origin list is empty " + events);
            return null;
        }
        List<SystemStepEvent> list = new ArrayList<>();
        SystemStepEvent lastEvent = null;
        for (StepEventEntity event : events) {
            if (lastEvent == null) {
                lastEvent = new SystemStepEvent(event);
                list.add(lastEvent);
            } else {
                if (lastEvent.getEventCurrentTime() > event.getEventCurrentTime()) {
                    /*错误情况*/
                    return null;
                }
                boolean sameMinute = TimeUtil.isSameMinute(lastEvent.getEventCurrentTime(), event.getEventCurrentTime());
                Logger.d("OnStepEventCallbackProxy", "mergeStepEventByMinute2 sameMinute=" + sameMinute);
                // Same folding rule as mergeByHour, with TimeUtil.isSameMinute deciding the
                // grouping.
                if (sameMinute) {
                    lastEvent.setStepCountOfSystem(event.getStepCountOfSystem());
                    lastEvent.setStepCountIncrease(lastEvent.getStepCountIncrease() + event.getStepCountIncrease());
                    lastEvent.setEventCurrentTime(event.getEventCurrentTime());
                    lastEvent.setEventTimestamp(event.getEventTimestamp());
                } else {
                    lastEvent = new SystemStepEvent(event);
                    list.add(lastEvent);
                }
            }
        }
        return list;
    }
}
