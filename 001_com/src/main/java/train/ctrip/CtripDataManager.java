/*
 * Turns Ctrip train orders into train tickets and hands them to an observer, and clears Ctrip data
 * in the background. Push orders arrive as a single JSON string and are handled on an IO task.
 * Query results arrive as a list of orders and are handled on the calling thread. Both paths are
 * dropped unless train selection is on and the account is logged in; query results also need a
 * Ctrip bind. Parsing is delegated to CtripOrderDataManager, and clearing is delegated to
 * CtripOrderCleaner.
 */
package train.ctrip;

import androidx.annotation.WorkerThread;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.train.ITrainContextInterface;
import com.vivo.assistant.train.controller.train.order.ctrip.business.CtripOrderDataObserver;
import com.vivo.assistant.train.controller.train.order.ctrip.business.ICtripOrderDataManager;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager2;

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import app.train.ticket.TrainDataManager;

import train6.CtripOrderObserver;

/**
 * 这个类是对数据处理和调度的封装
 * 包括携程ctrip数据的处理和调度
 */
public class CtripDataManager {

    public final String tag = "TrainModule--CtripDataManager";

    /**
     * Declared volatile so that the double-checked locking in getInstance never lets another
     * thread see a partly built instance.
     */
    public static volatile CtripDataManager instance;

    public final ICtripOrderDataManager orderDataManager;
    /**
     * Stays null until registerObserver runs, so tickets parsed before then are stored but nobody
     * is notified.
     */
    public CtripOrderDataObserver observer;

    /**
     * Looked up once at construction and used only for the Ctrip bind check in handleQueryOrder.
     */
    public final ITrainContextInterface trainContext;

    public CtripDataManager() {
        orderDataManager = new CtripOrderDataManager();
        trainContext = ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class);
    }

    /**
     * Uses double-checked locking: the unsynchronized first check keeps later calls lock-free, and
     * the second check inside the lock stops two racing threads from each creating an instance.
     */
    public static CtripDataManager getInstance() {
        if (instance == null) {
            synchronized (CtripDataManager.class) {
                if (instance == null) {
                    instance = new CtripDataManager();
                }
            }
        }
        return instance;
    }

    // 异步清理全部携程订单
    public void clearOrderDataAsync() {
        // Returns at once; the card and database cleanup runs later on the IO thread, so callers
        // must not assume the data is gone when this returns.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                CtripOrderCleaner.clearOrderData();
            }
        });
    }

    /**
     * Parses and persists through the processor, which reads the content provider and DAO, so this
     * must run off the main thread.
     */
    @WorkerThread
    public final List<TrainTicket> queryTicketsFromPush(String pushOrder) {
        return orderDataManager.getTrainTicketFromPush(pushOrder);
    }

    @WorkerThread
    public final List<TrainTicket> queryTicketsFromOrder(ArrayList pushOrder) {
        return orderDataManager.getTrainTicketFromOrder(pushOrder);
    }

    // 异步处理订单推送(单个)
    public void handlePushOrder(String pushOrder) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                // The flag is read when the task runs, not when it is posted, so a change made in
                // between is respected.
                boolean isTrainSelect = TrainDataManager.getInstance().isTrainSelect;
                if (!isTrainSelect) {
                    JoviLog.debug(tag, "createBrasaVikFromCtrip,isTrainSelect = false,not create train card");
                    return;
                }

                boolean isLoggedIn = AccountManager2.getInstance().isLoggedIn();
                if (!isLoggedIn) {
                    JoviLog.debug(tag, "createBrasaVikFromCtrip,vivo account no login");
                    return;
                }

                // An empty or invalid push yields an empty list, not null, so size() here is safe
                // and the observer may receive an empty list.
                List<TrainTicket> tickets = queryTicketsFromPush(pushOrder);
                JoviLog.info(tag, "handlePushCtripOrder,pushOrder = " + pushOrder + ",size = " + tickets.size());
                if (observer!=null){
                    observer.onCtripOrderReceived(tickets);
                }
            }
        });
    }

    // 处理订单查询结果(多个)
    public void handleQueryOrder(ArrayList ctripOrderList) {
        // Unlike handlePushOrder, this runs synchronously on the caller's thread, so the caller
        // must already be on a worker thread, as queryTicketsFromOrder requires.
        boolean isTrainSelect = TrainDataManager.getInstance().isTrainSelect;
        if (!isTrainSelect) {
            JoviLog.debug(tag, "handleQueryCtripOrder,isTrainSelect = false,not create train card");
            return;
        }

        boolean isLoggedIn = AccountManager2.getInstance().isLoggedIn();
        if (!isLoggedIn) {
            JoviLog.debug(tag, "handleQueryCtripOrder,vivo account no login");
            return;
        }

        // Only the query path checks the Ctrip bind; the push path skips this check.
        boolean bindResult = trainContext.getCtripBindResult();
        if (!bindResult) {
            JoviLog.debug(tag, "handleQueryCtripOrder,ctrip is not bind,return");
            return;
        }

        List<TrainTicket> tickets = queryTicketsFromOrder(ctripOrderList);

        if (observer!=null){
            observer.onCtripOrderUpdate(tickets);
        }
    }

    /**
     * Repeated calls keep the existing observer rather than replacing it.
     */
    public void registerObserver(){
        if (observer==null){
            observer=new CtripOrderObserver();
        }
    }

    /**
     * After this, both handle methods still parse and store tickets but notify no one.
     */
    public void unregisterObserver(){
        if (observer != null){
            observer = null;
        }
    }
}
