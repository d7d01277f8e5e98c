/*
 * Keeps a record of every observer and protect record registered with the "sps_rms" service, so
 * that they can be restored after that service's binder dies. A single instance owns a
 * HandlerThread whose handler H runs two jobs, each delayed one second, with any earlier pending
 * copy removed first. The first job links a death recipient to the service binder and retries
 * until that works. The second job re-registers each recorded observer with retries left and then
 * re-sends the protect list, and it repeats while the service is missing or any retries remain. A
 * binder death resets every budget to 10 and starts both jobs again.
 */
package com.sp.sdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.sp.sdk.SpSystemStateManager.SystemStateRecord;
import com.sp.sdk.ams.SpAms;
import com.sp.sdk.log.SdkLog;
import com.sp.sdk.observer.ISpActivityObserver;
import com.sp.sdk.observer.ISpMiscObserver;
import com.sp.sdk.observer.ISpProcessObserver;
import com.sp.sdk.proc.SpProcessManager;
import com.sp.sdk.protect.SpProtectRecord;
import com.sp.sdk.reflect.ServiceManagerDelegate;
import com.sp.sdk.scene.SpSystemStateManagerImpl;
import com.sp.sdk.scene.observer.ISpSystemStateObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SDK使用
 * 监听器（Observer）需要给system_process注册，如果system_process进程挂了，
 * 需要用此类存储并重新注册合适的时候调用此类的register()接口，
 * 记录监听器
 */
public class SpObserverReRegisterMgr {

    /**
     * One budget covers one death. For example, an observer whose re-registration fails ten passes
     * in a row drops from 10 to 0, is logged and is not tried again until the next death resets
     * it.
     */
    private static final int MAX_RETRY_TIMES = 10;

    private H mHandler;
    /**
     * Keyed by the observer interface through HashMap equals and hashCode, so registering the same
     * observer again replaces its entry. Guarded by its own monitor, which is taken on both the
     * caller threads and the handler thread.
     */
    private final HashMap<IInterface, ObserverData> mObserver = new HashMap<IInterface, ObserverData>();

    /**
     * Guarded by its own monitor. addProtectList keeps at most one record per equals.
     */
    private final List<SpProtectRecord> mProtectAllList = new ArrayList<SpProtectRecord>();

    /**
     * Holder class: INSTANCE is built when Instance is first loaded, which the JVM does once and
     * thread-safely on the first getInstance call.
     */
    public static class Instance {
        private static final SpObserverReRegisterMgr INSTANCE = new SpObserverReRegisterMgr();

        private Instance() {
        }
    }

    /**
     * Holds the arguments needed to repeat a registration, plus a retry budget whose value is
     * positive while another attempt is still due.
     */
    public class ObserverData {
        String owner;
        IInterface observer;
        Object cookie;
        int leftRetryTimes;

        private boolean needRetry() {
            return leftRetryTimes > 0;
        }

        private void resetRetry() {
            leftRetryTimes = MAX_RETRY_TIMES;
        }

        /**
         * Success sets the budget straight to 0, so both success and running out end retrying, and
         * the two cannot be told apart afterwards.
         */
        private void retriedAndSuccess() {
            leftRetryTimes = 0;
        }

        /**
         * Counts down only while positive, so extra calls leave it at 0. The error is logged each
         * time the budget is found at 0.
         */
        private void retriedOnce() {
            if (leftRetryTimes > 0) {
                leftRetryTimes--;
            }
            if (leftRetryTimes == 0) {
                SdkLog.e("Retried failed");
            }
        }

        private ObserverData(String owner, IInterface observer,
                             Object cookie) {
            this.owner = owner;
            this.observer = observer;
            this.cookie = cookie;
            leftRetryTimes = MAX_RETRY_TIMES;
        }
    }

    public class H extends Handler {

        /**
         * WHAT_LISTEN_DEATH arms the death recipient, and WHAT_TRY_REREGISTER runs one
         * re-registration pass. Both are handled one at a time on the sp_reregister thread.
         */
        private static final int WHAT_LISTEN_DEATH = 1;
        private static final int WHAT_TRY_REREGISTER = 2;

        private H(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_LISTEN_DEATH:
                    handleListenDeath();
                    break;
                case WHAT_TRY_REREGISTER:
                    handleReRegister();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The constructor starts a dedicated thread so that binder lookups and re-registration never
     * run on the caller's thread. The first linkToDeath attempt runs one second after
     * construction.
     */
    private SpObserverReRegisterMgr() {
        HandlerThread handlerThread = new HandlerThread("sp_reregister");
        handlerThread.start();
        mHandler = new H(handlerThread.getLooper());
        scheduleListenDeath();
    }

    public static SpObserverReRegisterMgr getInstance() {
        return Instance.INSTANCE;
    }

    private void scheduleListenDeath() {
        if (mHandler != null) {
            // Removing any pending copy first keeps at most one death-listening message queued,
            // however often this is called.
            mHandler.removeMessages(H.WHAT_LISTEN_DEATH);
            mHandler.sendEmptyMessageDelayed(H.WHAT_LISTEN_DEATH, 1000);
        }
    }

    private void handleListenDeath() {
        try {
            // If checkService yields null, the linkToDeath call throws NullPointerException, which
            // is caught below like any other failure, so a service that is not yet available is
            // retried every second.
            ServiceManagerDelegate.getInstance().checkService("sps_rms")
                    .linkToDeath(new IBinder.DeathRecipient() {
                        @Override
                        public void binderDied() {
                            onBinderDied();
                        }
                    }, 0);
        } catch (Exception ex) {
            SdkLog.w("linkToDeath failed", ex);
            scheduleListenDeath();
        }
    }

    /**
     * Server died
     */
    private void onBinderDied() {
        SdkLog.i("server died");
        resetRegister();
        scheduleTryReRegister();
        scheduleListenDeath();
    }

    /**
     * Every recorded observer gets a full budget of 10, including ones that had already succeeded
     * or run out before the death.
     */
    private void resetRegister() {
        synchronized (mObserver) {
            Set<Map.Entry<IInterface, ObserverData>> entrySet = mObserver.entrySet();
            for (Map.Entry<IInterface, ObserverData> entry : entrySet) {
                ObserverData value = entry.getValue();
                value.resetRetry();
            }
        }
    }

    private ISpServiceManager getService() {
        IBinder b = ServiceManagerDelegate.getInstance().checkService("sps_rms");
        if (b != null) {
            ISpServiceManager service = SpServiceStub.asInterface(b);
            return service;
        }
        return null;
    }

    private void scheduleTryReRegister() {
        if (mHandler != null) {
            mHandler.removeMessages(H.WHAT_TRY_REREGISTER);
            mHandler.sendEmptyMessageDelayed(H.WHAT_TRY_REREGISTER, 1000);
        }
    }

    /**
     * True while any entry still has a budget. Entries added through register start with 10, so
     * they also count as pending.
     */
    private boolean hasPendingRegister() {
        synchronized (mObserver) {
            Set<Map.Entry<IInterface, ObserverData>> entrySet = mObserver.entrySet();
            for (Map.Entry<IInterface, ObserverData> entry : entrySet) {
                ObserverData value = entry.getValue();
                if (value.needRetry()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only records the observer for later re-registration. Nothing here talks to the service. A
     * null observer is logged and ignored.
     */
    public void register(String owner, IInterface observer, Object cookie) {
        if (observer == null) {
            SdkLog.e("record register failed.");
            return;
        }
        addRegister(owner, observer, cookie);
    }

    public void unregister(IInterface observer) {
        if (observer == null) {
            return;
        }
        removeRegister(observer);
    }

    /**
     * 从已记录的系统状态监听中去除 list 中的记录，并以剩余记录重新登记
     */
    public void unregister(IInterface observer, List<SystemStateRecord> list) {
        // A null list means the whole observer is forgotten.
        if (list != null) {
            synchronized (mObserver) {
                ObserverData data = mObserver.get(observer);
                if (data != null) {
                    List<SystemStateRecord> oldData = this.objToList(data.cookie);
                    // Both lists go through a HashSet, which drops duplicates and loses their
                    // order. For example, stored [A, B, A, C] minus [B] becomes A and C in hash
                    // order.
                    List<SystemStateRecord> oldList = new ArrayList<>(new HashSet<>(oldData));
                    List<SystemStateRecord> removeList = new ArrayList<>(new HashSet<SystemStateRecord>(list));
                    oldList.removeAll(removeList);

                    // 先unregister，再register
                    unregister(observer);
                    register(data.owner, observer, oldList);
                }
            }
        } else {
            unregister(observer);
        }
    }

    /**
     * A cookie that is null or not a List gives an empty list. Elements are cast to
     * SystemStateRecord only as they are read.
     */
    private List<SystemStateRecord> objToList(Object cookie) {
        List<SystemStateRecord> list = new ArrayList<>();

        if (cookie instanceof List) {
            for (SystemStateRecord r : (List<SystemStateRecord>) cookie) {
                list.add(r);
            }
        }

        return list;
    }

    private void addRegister(String owner, IInterface observer,
                             Object cookie) {
        synchronized (mObserver) {
            ObserverData data = new ObserverData(owner, observer, cookie);
            mObserver.put(observer, data);
        }
    }

    private void removeRegister(IInterface observer) {
        synchronized (mObserver) {
            mObserver.remove(observer);
        }
    }

    private void handleReRegister() {
        ISpServiceManager service = null;
        // Looked up fresh on every pass, because a binder from before the death is no longer
        // valid.
        service = getService();
        if (service != null) {
            doRegister(service);
        }
        if (service != null) {
            doReAddProtect(service);
        }
        // While the service is missing, no budgets are spent, so passes repeat every second with
        // no limit until the service appears and every budget reaches 0.
        if (service == null || hasPendingRegister()) {
            scheduleTryReRegister();
        }
    }

    private void doRegister(ISpServiceManager service) {
        // The lock is held across every remote registration call, so register and unregister from
        // other threads wait until the whole pass is done.
        synchronized (mObserver) {
            Set<Map.Entry<IInterface, ObserverData>> entrySet = mObserver.entrySet();
            for (Map.Entry<IInterface, ObserverData> entry : entrySet) {
                ObserverData data = entry.getValue();
                if (data.needRetry()) {
                    boolean result = callRegister(data.owner, data.observer, data.cookie);
                    if (result) {
                        data.retriedAndSuccess();
                    } else {
                        data.retriedOnce();
                    }
                }
            }
        }
    }

    /**
     * The type checks run in a fixed order, and the cookie is cast to the list type that each
     * re-register call expects.
     */
    private boolean callRegister(String owner, IInterface observer, Object cookie) {
        if (observer instanceof ISpActivityObserver) {
            ISpActivityObserver tmpObserver = (ISpActivityObserver) observer;
            return SpAms.getInstance().reRegisterActivityObserver(owner, tmpObserver);
        } else if (observer instanceof ISpProcessObserver) {
            List list = (List) cookie;
            ISpProcessObserver tmpObserver = (ISpProcessObserver) observer;
            return SpProcessManager.getInstance().reRegisterProcessObserver(owner, tmpObserver, list);
        } else if (observer instanceof ISpMiscObserver) {
            ISpMiscObserver tmpObserver = (ISpMiscObserver) observer;
            return SpAms.getInstance().reRegisterMiscObserver(owner, tmpObserver);
        } else if (observer instanceof ISpSystemStateObserver) {
            ArrayList<SystemStateRecord> list = (ArrayList<SystemStateRecord>) cookie;
            ISpSystemStateObserver systemObserver = (ISpSystemStateObserver) observer;
            return SpSystemStateManagerImpl.reRegisterSystemStateObserver(owner, systemObserver, list);
        }
        SdkLog.e("Can not match Observer!");
        // An observer that matches no type counts as done, so its budget goes to 0 and it is never
        // retried.
        return true;
    }

    private void doReAddProtect(ISpServiceManager service) {
        SdkLog.i("doReAddProtect");
        synchronized (mProtectAllList) {
            if (mProtectAllList.size() > 0) {
                Iterator<SpProtectRecord> iterator = mProtectAllList.iterator();
                while (iterator.hasNext()) {
                    SpProtectRecord protectRecord = iterator.next();
                    int time;
                    // Null entries are skipped but stay in the list, so they are skipped again on
                    // later passes.
                    if (protectRecord == null) {
                        SdkLog.e("protect Record is null");
                        continue;
                    }
                    // A positive getReTime becomes the record's new timeout. A value of zero or
                    // less removes the record for good.
                    time = protectRecord.getReTime();
                    if (time > 0) {
                        protectRecord.timeout = time;
                    } else {
                        iterator.remove();
                        SdkLog.e("protect Record is timeout");
                    }
                }
                // The size is checked before filtering, so a list whose records have all expired
                // is still sent, just empty. The whole remaining list goes out in one call along
                // with this process's uid, pid and module package name.
                SuperSdk.getInstance().getProtectManager()
                        .doAddProtectList(true, Process.myUid(), Process.myPid(),
                                SuperSdk.getInstance().getModulePackageName(),
                                mProtectAllList);
                return;
            }
            SdkLog.e("protect list is null");
        }
    }

    public void addProtectList(List<SpProtectRecord> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        synchronized (mProtectAllList) {
            for (SpProtectRecord record : list) {
                // Removing an equal record before adding moves it to the end and swaps in the new
                // instance. With duplicates in the input, the last one wins.
                if (mProtectAllList.contains(record)) {
                    mProtectAllList.remove(record);
                }
                mProtectAllList.add(record);
            }
        }
    }

    public void removeProtectList(List<SpProtectRecord> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        synchronized (mProtectAllList) {
            for (SpProtectRecord record : list) {
                // ArrayList.remove drops only the first equal element, which is enough because
                // addProtectList never keeps two equal records.
                if (mProtectAllList.contains(record)) {
                    mProtectAllList.remove(record);
                }
            }
        }
    }

    public void removeAllProtectList() {
        synchronized (mProtectAllList) {
            mProtectAllList.clear();
        }
    }
}
