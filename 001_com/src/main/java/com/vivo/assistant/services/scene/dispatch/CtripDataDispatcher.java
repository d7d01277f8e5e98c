/*
 * Lazily created singleton that relays order lists from CtripNetworkOrderManager to the train
 * module. registerOrderObserver attaches one listener under the "train" key, and every list that
 * listener receives goes straight to ITrainModuleService. unregisterOrderObserver removes that key
 * again.
 */
package com.vivo.assistant.services.scene.dispatch;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.services.scene.CtripNetworkOrderManager;

import java.util.ArrayList;

public class CtripDataDispatcher {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile CtripDataDispatcher sInstance = null;

    public static CtripDataDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (CtripDataDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new CtripDataDispatcher();
                }
            }
        }

        return sInstance;
    }

    /*
     * *************************************** 订单观察者 *****************************************
     */
    private final CtripNetworkOrderManager.OrderListener mCtripOrderListener =
            new CtripNetworkOrderManager.OrderListener() {
                @Override
                public void onGetOrders(ArrayList list) {
                    // The service is looked up again on each callback and gets the list unchanged,
                    // on whatever thread the order manager calls back from.
                    AppFrameApplication.getInstance().getServiceManager()
                            .findService(ITrainModuleService.class)
                            .onGetQueryCtripOrder(list);
                }
            };

    public void registerOrderObserver() {
        CtripNetworkOrderManager.getInstance().registerOrderListener("train", mCtripOrderListener);
    }

    public void unregisterOrderObserver() {
        CtripNetworkOrderManager.getInstance().unRegisterOrderListener("train");
    }
}
