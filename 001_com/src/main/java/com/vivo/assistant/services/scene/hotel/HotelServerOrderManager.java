/*
 * Gathers hotel orders from two servers and passes each one, wrapped in a HotelInfo, to
 * HotelSceneService.process. Tongcheng orders arrive through list, push and bind listeners on
 * ITongChengModuleService, which are registered when the singleton is built. Ctrip orders arrive
 * only after registerHotelOrderListener is called. Account broadcasts drive the rest: login
 * fetches Tongcheng orders, and log off deletes server-sourced cards on an IO thread. process
 * picks a Tongcheng or other network model from each order's source and hands the order to it,
 * doing nothing while the user is logged out.
 */
package com.vivo.assistant.services.scene.hotel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.log3.JoviLog;

import zenleria.FfpmReporter;

import app.service2.SdkServiceRegistry;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.tongcheng.ITongChengModuleService;
import com.vivo.assistant.busapi.tongcheng.OrderListener;
import com.vivo.assistant.busapi.tongcheng.PushBindListener;
import com.vivo.assistant.busapi.tongcheng.PushOrderListener;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.services.scene.CtripNetworkOrderManager;
import com.vivo.assistant.services.scene.hotel.model.BaseHotelModel;
import com.vivo.assistant.services.scene.hotel.model.TCNetworkHotelModel;
import com.vivo.assistant.services.scene.hotel.model.XCNetworkHotelModel;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelInfo;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelNetData;

import account.AccountManager2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotelServerOrderManager {

    public static final String TAG = "HotelServerOrderManager";
    public static final int HOTEL_CONFIRMED = 3;
    public static final int HOTEL_COMPLETED = 5;
    public static final int HOTEL_CANCELLED = 6;

    private static volatile HotelServerOrderManager mInstance;
    /**
     * Application context taken once at construction and shared by the scene service lookups, the
     * models and the local broadcast manager.
     */
    private Context mContext = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
    /**
     * Model for the source of the last processed order; it is kept while orders share a source and
     * replaced when the source changes.
     */
    private BaseHotelModel mBaseHotelModel;
    private BroadcastReceiver mAccountBroadcastReceiver;
    /**
     * Looked up once; the constructor calls it right away, so the Tongcheng service must be
     * registered before getInstance is first called.
     */
    private ITongChengModuleService mTongChengModuleService = AppFrameApplication.getInstance().getServiceManager().findService(ITongChengModuleService.class);

    /**
     * Every element is cast to HotelNetData, so the list may hold only that type. Each order gets
     * its own HotelInfo and is processed in turn on the calling thread. A null or empty list does
     * nothing.
     */
    private OrderListener mTCListener = new OrderListener() {
        @Override
        public void onGetOrders(ArrayList arrayList) {
            JoviLog.debug(TAG, "mTCListener onGetOrders");
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    HotelNetData hotelNetData = (HotelNetData) arrayList.get(i);
                    HotelInfo hotelInfo = new HotelInfo();
                    hotelInfo.setHotelNetData(hotelNetData);
                    HotelSceneService.getInstance(mContext).process(hotelInfo);
                }
            }
        }
    };

    /**
     * Same handling as mTCListener, for orders delivered by CtripNetworkOrderManager under the
     * "hotel" key.
     */
    private CtripNetworkOrderManager.OrderListener mOrderListener = new CtripNetworkOrderManager.OrderListener() {
        @Override
        public void onGetOrders(ArrayList arrayList) {
            JoviLog.debug(TAG, "onGetOrders");
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    HotelNetData hotelNetData = (HotelNetData) arrayList.get(i);
                    HotelInfo hotelInfo = new HotelInfo();
                    hotelInfo.setHotelNetData(hotelNetData);
                    HotelSceneService.getInstance(mContext).process(hotelInfo);
                }
            }
        }
    };

    /**
     * The second argument is a JSON array of orders, and only its first element is used; the first
     * argument is not read. A null Gson result is reported through FfpmReporter, and any parse
     * error is caught and logged, so such pushes are not processed.
     */
    private PushOrderListener mTCPushListener = new PushOrderListener() {
        @Override
        public void onGetOrderPush(String first, String second) {
            JoviLog.debug(TAG, "mTCPushListener onGetOrderPush");
            try {
                JSONArray arrayOfferInfo = new JSONArray(second);
                if (arrayOfferInfo.length() > 0) {
                    //格式转换 JSONArray 转 JSONObject 转String 转HotelNetData
                    JSONObject jsonObject = new JSONObject(arrayOfferInfo.get(0).toString());
                    HotelNetData hotelNetData = GsonTool.fromJson(jsonObject.toString(), HotelNetData.class);
                    if (null != hotelNetData) {
                        HotelInfo hotelInfo = new HotelInfo();
                        hotelInfo.setHotelNetData(hotelNetData);
                        HotelSceneService.getInstance(mContext).process(hotelInfo);
                    } else {
                        FfpmReporter.reportFfpm("10004_64", 3, 0, "10004_64_1");
                        JoviLog.debug(TAG, "ZenleRia.report(ZenleRia.SUBTYPE_64, ZenleRia.LEVEL_3, ZenleRia.TROUBLE_0,ZenleRia.SUBTYPE_64_REASON_1)");
                    }
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable(TAG, "onGetOrderPush error", e);
            }
        }
    };

    /**
     * Only bind value 0 is acted on, and the work runs as an IO task. Each available card whose
     * server source is "tongcheng" is deleted. onTongchengAuthChange is called only when at least
     * one available card exists, whatever its source.
     */
    private PushBindListener mTCPushBindListener = new PushBindListener() {
        @Override
        public void onGetBindPush(final String orderType, final int bind) {
            JoviLog.debug(TAG, "onGetBindPush " + bind);
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                @Override
                public void run() {
                    if (bind == 0) {
                        ArrayList<HotelCardData> hotelCardDataList = HotelDao.queryHotelDataAvailable();
                        if (hotelCardDataList != null && !hotelCardDataList.isEmpty()) {
                            for (HotelCardData hotelCardData : hotelCardDataList) {
                                if (TextUtils.equals(hotelCardData.getServerSource(), "tongcheng")) {
                                    JoviLog.debug(TAG, "tongcheng card id " + hotelCardData.getCardID());
                                    HotelSceneService.getInstance(mContext).onServerOrderDelete(hotelCardData);
                                }
                            }
                            HotelSceneService.getInstance(mContext).onTongchengAuthChange(bind);
                        }
                    }
                }
            });
        }
    };
    /**
     * Private, so getInstance is the only way in. It registers the Tongcheng listeners and the
     * account receiver, but not the Ctrip listener.
     */
    private HotelServerOrderManager() {
        registerHotelTongchengOrderListener();
        registerAccountStateListener();
    }

    /**
     * Double-checked creation on a volatile field, so the constructor, and with it listener
     * registration, runs once.
     */
    public static HotelServerOrderManager getInstance() {
        if (mInstance == null) {
            synchronized (HotelServerOrderManager.class) {
                if (mInstance == null) {
                    mInstance = new HotelServerOrderManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Orders that arrive while logged out are dropped, not queued.
     */
    public void process(HotelInfo hotelInfo) {
        if (!AccountManager2.getInstance().isLoggedIn()) {
            JoviLog.debug(TAG, "no login");
            return;
        }

        // The model is chosen from the source of each order and rebuilt when the source changes.
        // Every order must carry HotelNetData.
        if (TextUtils.equals(hotelInfo.getHotelNetData().getSource(), "tongcheng")) {
            // Exact class comparison: for example, a ctrip order followed by a tongcheng order
            // builds an XC model and then a TC model.
            if (mBaseHotelModel == null || mBaseHotelModel.getClass() != TCNetworkHotelModel.class) {
                JoviLog.debug(TAG, "SOURCE_SERVER_TC");
                mBaseHotelModel = new TCNetworkHotelModel(mContext);
            }
        } else if (mBaseHotelModel == null || mBaseHotelModel.getClass() != XCNetworkHotelModel.class) {
            JoviLog.debug(TAG, "SOURCE_SERVER_XC");
            mBaseHotelModel = new XCNetworkHotelModel(mContext);
        }

        mBaseHotelModel.processData(hotelInfo);
    }

    /**
     * Runs asynchronously, so cards may still exist when this returns. Only cards whose server
     * source is "ctrip" or "tongcheng" are deleted; cards from other sources stay.
     */
    public void processWhenLogOff() {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug(TAG, "user log off");
                ArrayList<HotelCardData> hotelCardDataList = HotelDao.queryHotelDataAvailable();
                if (hotelCardDataList != null && !hotelCardDataList.isEmpty()) {
                    for (HotelCardData hotelCardData : hotelCardDataList) {
                        if (TextUtils.equals(hotelCardData.getServerSource(), "ctrip") ||
                                TextUtils.equals(hotelCardData.getServerSource(), "tongcheng")) {
                            HotelSceneService.getInstance(mContext).onServerOrderDelete(hotelCardData);
                        }
                    }
                }
            }
        });
    }

    /**
     * The receiver is built only if none exists, so after unregisterAccountReceiver a fresh one is
     * made; registration itself runs on every call.
     */
    public void registerAccountStateListener() {
        if (mAccountBroadcastReceiver == null) {
            mAccountBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        // Account events are handled under this manager's lock. Log-off work is
                        // posted to an IO thread, so the lock covers only the dispatch.
                        synchronized (HotelServerOrderManager.this) {
                            String action = intent.getAction();
                            JoviLog.debug(TAG, "onReceive: action=" + action);
                            if (TextUtils.equals(action, "com.vivo.assistant.ACTION_ACCOUNT_LOGIN")) {
                                JoviLog.debug(TAG, "user log in");
                                // Only Tongcheng orders are requested on login; Ctrip orders are
                                // not fetched here.
                                mTongChengModuleService.getTcHotelOrder(true);
                            }

                            if (TextUtils.equals(action, "com.vivo.assistant.ACTION_ACCOUNT_LOGOFF")) {
                                processWhenLogOff();
                            }
                        }
                    }
                }
            };
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGIN");
        intentFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGOFF");
        // LocalBroadcastManager delivers only broadcasts sent through it inside this process, so
        // system-wide intents with these actions do not reach the receiver.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mAccountBroadcastReceiver, intentFilter);
    }

    public void registerHotelOrderListener() {
        JoviLog.debug(TAG, "registerHotelOrderListener");
        // Ctrip orders start flowing to mOrderListener only after this call; the same "hotel" key
        // is used to remove it.
        CtripNetworkOrderManager.getInstance().registerOrderListener("hotel", mOrderListener);
    }

    public void registerHotelTongchengOrderListener() {
        JoviLog.debug(TAG, "registerHotelTongchengOrderListener");
        // The list and push listeners are keyed by "hotel"; the bind listener is registered by
        // object and removed by the same reference.
        mTongChengModuleService.registerTongchengListener("hotel", mTCListener);
        mTongChengModuleService.registerTongchengPushListener("hotel", mTCPushListener);
        mTongChengModuleService.registerTongchengBindPushListener(mTCPushBindListener);
    }

    public void unRegisterHotelOrderListener() {
        JoviLog.debug(TAG, "unRegisterHotelOrderListener");
        CtripNetworkOrderManager.getInstance().unRegisterOrderListener("hotel");
    }

    public void unregisterAccountReceiver() {
        // Clearing the field lets a later registerAccountStateListener build and register a new
        // receiver; a second call to this method does nothing.
        if (mAccountBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mAccountBroadcastReceiver);
            mAccountBroadcastReceiver = null;
        }
    }

    public void unregisterHotelTongchengOrderListener() {
        JoviLog.debug(TAG, "unregisterHotelTongchengOrderListener");
        mTongChengModuleService.unregisterTongchengListener("hotel");
        mTongChengModuleService.unregisterTongchengPushListener("hotel");
        mTongChengModuleService.unregisterTongchengBindPushListener(mTCPushBindListener);
    }
}
