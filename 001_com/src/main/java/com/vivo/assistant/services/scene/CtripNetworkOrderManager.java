/*
 * Fetches the signed-in user's hotel and train orders from a remote orders endpoint and hands each
 * type to the listener registered under its key. Pushed single orders skip the listeners and go
 * straight to the hotel scene or the train module. getAllOrders posts a worker that, under the
 * instance lock, checks scene permission, login, an open id, network, two throttles, registered
 * listeners and an in-flight flag, then sends an asynchronous POST. The response is split by
 * "orderType" into two lists for the "hotel" and "train" listeners. The constructor also registers
 * a local account receiver, so a login forces a fetch and a logout releases the hotel and
 * dispatcher observers.
 */
package com.vivo.assistant.services.scene;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.auth.UiAuthUtils;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import city.net.NetManager;

import account.AccountManager2;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.location.utils.LocationNetworkUtils;
import com.vivo.assistant.networkmanager.utils.AssistHttpClient;
import com.vivo.assistant.services.scene.dispatch.CtripDataDispatcher;
import com.vivo.assistant.services.scene.hotel.HotelSceneService;
import com.vivo.assistant.services.scene.hotel.HotelServerOrderManager;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelInfo;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelNetData;
import com.vivo.assistant.vbs.beans.scene.train.ctrip.CtripOrderQuery;
import com.vivo.assistant.vbs.beans.scene.train.ctrip.CtripTrainOrder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 携程订单逻辑通信层，负责和携程接口交互，获取订单并分发到业务。
 */
public class CtripNetworkOrderManager {

    /**
     * Matched against each order's "orderType" field, and the key a listener must be registered
     * under to receive the list of HotelNetData orders.
     */
    public final static String ORDER_TYPE_HOTEL = "hotel";
    /**
     * Train counterpart: bulk responses deliver a list of CtripTrainOrder, while a pushed train
     * order goes to the train module as its raw JSON text.
     */
    public final static String ORDER_TYPE_TRAIN = "train";
    /**
     * tag
     */
    private final static String TAG = "CtripNetworkOrderManager";
    /**
     * 最短请求间隔
     */
    private final static long REQUEST_ORDER_INTERVAL = 5 * 60 * 1000;
    /**
     * 强制请求的最短间隔
     */
    private final static long REQUEST_ORDER_FORCE_INTERVAL = 3 * 1000;
    /**
     * 单例
     */
    private static volatile CtripNetworkOrderManager mInstance;

    /**
     * Application context taken from the app frame, so the singleton holds no shorter-lived
     * context.
     */
    private Context mContext;

    /**
     * Default shared preferences, read only for the fallback open id under key "id".
     */
    private SharedPreferences mSharedPreferences;

    /**
     * Set by the worker just before the request is enqueued and cleared in both HTTP callbacks.
     * The callbacks run without the instance lock, so the field is volatile and a second fetch is
     * skipped while one is in flight.
     */
    private volatile boolean isBusy;
    /**
     * Set when a request is sent, not when it succeeds, so a failed request still starts both
     * throttle windows; it starts at 0, so the first fetch is not throttled.
     */
    private long mLastRequestTime;
    /**
     * One listener per order type; a second registration for the same key replaces the first.
     */
    private HashMap<String, OrderListener> mOrderListeners;
    /**
     * Created lazily once; the same object is reused by every registration call.
     */
    private BroadcastReceiver mAccountBroadcastReceiver;

    /**
     * 初始化时注册账号广播
     */
    private CtripNetworkOrderManager() {
        mContext = VivoAssistantApplication.getAppFrameApplication()
                .getApplicationContext();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mOrderListeners = new HashMap<>();
        // The first getInstance call therefore also starts listening for login and logout
        // broadcasts.
        registerAccountStateListener();
    }

    /**
     * Double-checked locking: only the first caller that finds no instance builds one, inside the
     * class lock.
     */
    public static CtripNetworkOrderManager getInstance() {
        if (mInstance == null) {
            synchronized (CtripNetworkOrderManager.class) {
                if (mInstance == null) {
                    mInstance = new CtripNetworkOrderManager();
                }
            }
        }

        return mInstance;
    }


    /**
     * 使用线程池下发请求，$requestNow$控制最短请求间隔 true--仅受3秒强制间隔限制 false--执行间隔为5分钟
     */
    public synchronized void getAllOrders(boolean requestNow) {
        // The outer lock only covers posting; the checks and the request run later on a pool
        // thread, so this method returns at once and every early return below is silent to the
        // caller.
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                // Re-taking the instance lock makes the checks, the isBusy test-and-set and the
                // timestamp update atomic against listener changes and account broadcasts.
                synchronized (CtripNetworkOrderManager.this) {
                    JoviLog.debug(TAG, "requestNow: " + requestNow);
                    if (!(UiAuthUtils.isAiCardEnabled(mContext))) { //场景权限不同意或者场景主开关不开启，不获取订单
                        JoviLog.debug(TAG, "getAllOrders,scene is not agree permission or scene master is off,return");
                        return;
                    }

                    // 未登录账号
                    if (!AccountManager2.getInstance().isLoggedIn()) {
                        JoviLog.debug(TAG, "no login");
                        return;
                    }

                    // 获取不到openid
                    String openId = getOpenIdFromNetOrSp();
                    if (TextUtils.isEmpty(openId)) {
                        JoviLog.debug(TAG, "open id is empty");
                        return;
                    }

                    //网络未连接
                    if (!(LocationNetworkUtils.isNetworkConnected() || LocationNetworkUtils.isWifiConnected())) {
                        JoviLog.debug(TAG, "no network");
                        return;
                    }

                    // 距离上次请求间隔时间过短，5分钟内无需重新请求
                    if ((TimeManager.getStandardCurrentTime() - mLastRequestTime) < REQUEST_ORDER_INTERVAL) {
                        if (!requestNow) {
                            JoviLog.debug(TAG, "not enough time to request: "
                                    + DateFormatUtils.formatWithPattern(mLastRequestTime, "yyyy-MM-dd HH:mm:ss"));
                            return;
                        }
                    }

                    // Example: a forced call 2000 ms after the last request gives 2000 < 3000 and
                    // returns, so back-to-back logins cannot fire twice.
                    if ((TimeManager.getStandardCurrentTime() - mLastRequestTime) < REQUEST_ORDER_FORCE_INTERVAL) {
                        JoviLog.debug(TAG, "not enough time to request for force interval: "
                                + DateFormatUtils.formatWithPattern(mLastRequestTime, "yyyy-MM-dd HH:mm:ss"));
                        return;
                    }

                    // With no listener there is nowhere to deliver results, so no request is sent
                    // and mLastRequestTime is left unchanged.
                    if (!(mOrderListeners.size() > 0)) {
                        JoviLog.debug(TAG, "no lister for server orders");
                        return;
                    }

                    //获取携程接口数据
                    JoviLog.debug(TAG,"getAllOrders");
                    // Holding the lock, only one worker can see false and set it; the flag then
                    // stays true until an HTTP callback clears it.
                    if (isBusy) {
                        JoviLog.debug(TAG,"getAllOrders, isBusy");
                        return;
                    } else {
                        isBusy = true;
                    }
                    // The body is this query serialized by Gson, carrying the open id as userId.
                    CtripOrderQuery ctripOrderQuery = new CtripOrderQuery();
                    ctripOrderQuery.userId = openId;
                    String reqBody = GsonTool.toJson(ctripOrderQuery);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqBody);
                    // The "Connection: close" header asks the server not to keep the connection
                    // alive; the URL comes from NetManager.ordersUrl.
                    Request request = new Request.Builder().addHeader("Connection", "close").url(NetManager.ordersUrl).post(requestBody).build();
                    OkHttpClient okHttpClient = AssistHttpClient.getInstance().getOkHttpClient();
                    // Stamped before enqueue, so the throttle windows count from send time
                    // whatever the outcome.
                    mLastRequestTime = TimeManager.getStandardCurrentTime();
                    // enqueue returns immediately; the callbacks run later on OkHttp's dispatcher
                    // threads, outside the instance lock.
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // On failure the flag is only released; there is no retry, and the
                            // next attempt is subject to both throttles.
                            isBusy = false;
                            JoviLog.debug(TAG,"onFailure");
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // Cleared first so that every return path below releases the in-flight
                            // flag.
                            isBusy = false;
                            if(response == null){
                                JoviLog.warn(TAG,"response is null");
                                return ;
                            }
                           JoviLog.debug(TAG,"response.code() = "+response.code());
                            // Only status 200 is parsed; any other status just logs its code.
                            if (response.code() == 200) {
                                try {

                                    if(response.body() == null){
                                        return ;
                                    }
                                    // string() reads the whole body, and a response body can be
                                    // consumed only once.
                                    String data = response.body().string();
                                    JoviLog.debugPrivate(TAG, "data: " + data);
                                    if(TextUtils.isEmpty(data)){
                                        JoviLog.warn(TAG,"responseData is empty");
                                        return ;
                                    }
                                    // Expected shape: {"data":[{"orderType":"hotel",...},...]}.
                                    // getJSONArray throws if "data" is missing or not an array,
                                    // and the catch below handles that.
                                    JSONObject jsonObject = new JSONObject(data);
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray != null) {

                                        ArrayList<HotelNetData> listHotels = new ArrayList<>();
                                        ArrayList<CtripTrainOrder> listTrain = new ArrayList<>();

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Each element is turned back into text so Gson can
                                            // map it to the matching bean.
                                            JSONObject jsonObjectData = new JSONObject(jsonArray.get(i).toString());
                                            // getString throws when an element has no orderType,
                                            // which ends parsing of the whole response in the
                                            // catch below, so nothing is delivered for it.
                                            String orderType = jsonObjectData.getString("orderType");
                                            JoviLog.debug(TAG, "orderType: " + orderType);
                                            // Elements whose type is neither "hotel" nor "train"
                                            // are skipped.
                                            if (TextUtils.equals(orderType, ORDER_TYPE_HOTEL)) {
                                                JoviLog.debug(TAG, "hotel data: " + jsonObjectData.toString());
                                                HotelNetData hotelNetData = GsonTool.fromJson(jsonObjectData.toString(), HotelNetData.class);
                                                if (hotelNetData != null) {

                                                    listHotels.add(hotelNetData);

                                                    JoviLog.debugPrivate(TAG
                                                            , "inHotelTime: " + hotelNetData.getArrivalTime()
                                                                    + " outHotelTime: " + hotelNetData.getDepartureTime()
                                                                    + " hotelName: " + hotelNetData.getHotelName()
                                                                    + " address: " + hotelNetData.getAddress());
                                                }
                                            } else if (TextUtils.equals(orderType, ORDER_TYPE_TRAIN)) {
                                                JoviLog.debug(TAG, "train data: " + jsonObjectData.toString());
                                                CtripTrainOrder trainOrder = GsonTool.fromJson(jsonObjectData.toString(), CtripTrainOrder.class);
                                                if (trainOrder != null) {
                                                    listTrain.add(trainOrder);

                                                    JoviLog.debug(TAG, "train order's id is: " + trainOrder.orderId);
                                                }
                                            }

                                        }

                                        // Each list is delivered only if non-empty, at most once
                                        // per response, on the OkHttp thread.
                                        if (listHotels.size() > 0) {
                                            OrderListener orderListener = mOrderListeners.get(ORDER_TYPE_HOTEL);
                                            if (orderListener != null) {
                                                orderListener.onGetOrders(listHotels);
                                            } else {
                                                JoviLog.debug(TAG, "hotel order listener is null");
                                            }
                                        }
                                        if (listTrain.size() > 0) {
                                            OrderListener orderListener = mOrderListeners.get(ORDER_TYPE_TRAIN);
                                            if (orderListener != null) {
                                                orderListener.onGetOrders(listTrain);
                                            } else {
                                                JoviLog.debug(TAG, "train order listener is null");
                                            }
                                        }

                                    }

                                } catch (Exception e) {
                                    // Any parse or listener exception is logged and swallowed;
                                    // isBusy was already cleared above.
                                    JoviLog.warnWithThrowable(TAG, e.getMessage(), e);
                                }

                            }
                        }
                    });

                }
            }
        });
    }


    /**
     * 从网络或者本地缓存获取openid
     */
    public String getOpenIdFromNetOrSp() {
        // The account manager's open id is preferred; the preferences value under "id" is the
        // fallback, and null means neither is available.
        String openId = AccountManager2.getInstance().getOpenId();
        if (TextUtils.isEmpty(openId)) {
            return mSharedPreferences.getString("id", null);
        }
        return openId;
    }

    /**
     * 打开hi卡片时获取一次订单，受最短请求间隔限制
     */
    public void moveInMiraFen() {
        JoviLog.debug(TAG, "moveInMiraFen");
        // Non-forced, so it is subject to the 5-minute throttle.
        CtripNetworkOrderManager.getInstance().getAllOrders(false);
    }

    /**
     * 服务端数据推送单个订单 触发各自场景的订单分发分发数据到各自的场景处理
     */
    public void onGetOrder(String source) {
        try {
            // Expects source as {"data": ...}, where the "data" value is read as a string and
            // parsed again as the order object.
            JSONObject jsonObject = new JSONObject(source);
            String data = jsonObject.getString("data");

            JSONObject jsonObject2 = new JSONObject(data);
            //获取订单类型
            String orderType = jsonObject2.getString("orderType");
            JoviLog.debug(TAG, "onGetOrder,orderType = " + orderType + ",message = " + source);

            // Unlike getAllOrders, this path has no throttle, no login check and no listener
            // lookup. Hotel orders are wrapped in HotelInfo and processed synchronously on the
            // caller's thread, and train orders pass the raw data string to the train module.
            // Other types are ignored.
            if (TextUtils.equals(orderType, ORDER_TYPE_HOTEL)) {
                HotelNetData hotelNetData = GsonTool.fromJson(data, HotelNetData.class);
                HotelInfo orderData = new HotelInfo();
                orderData.setHotelNetData(hotelNetData);
                HotelSceneService.getInstance(mContext).process(orderData);
            } else if (TextUtils.equals(orderType, ORDER_TYPE_TRAIN)) {
                AppFrameApplication.getInstance().getServiceManager()
                        .findService(ITrainModuleService.class).onGetPushCtripOrder(data);

            }

        } catch (Exception e) {
            // Malformed JSON and any exception thrown while the scene or train module processes
            // the order are logged here and not rethrown.
            JoviLog.error(TAG, "onGetOrder error: " + e);

        }

    }


    /**
     * 注册登录登出监听，登录立即请求订单，登出处理历史数据
     */
    public void registerAccountStateListener() {
        if (mAccountBroadcastReceiver == null) {
            mAccountBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Handling runs under the instance lock, so it is ordered with getAllOrders
                    // workers and listener changes.
                    if (intent == null) {
                        return;
                    }
                    synchronized (CtripNetworkOrderManager.this) {
                        String action = intent.getAction();
                        JoviLog.debug(TAG, "onReceive: action=" + action);
                        if (TextUtils.equals(action, "com.vivo.assistant.ACTION_ACCOUNT_LOGIN")) {
                            JoviLog.debug(TAG, "user log in");
                            // 登录成功，立即查询携程订单
                            HotelServerOrderManager.getInstance().registerHotelOrderListener();
                            CtripDataDispatcher.getInstance().registerOrderObserver();
                            CtripNetworkOrderManager.this.getAllOrders(true);
                            AppFrameApplication.getInstance().getServiceManager()
                                    .findService(ITrainModuleService.class).onAccountLoginIn();
                        } else if (TextUtils.equals(action, "com.vivo.assistant.ACTION_ACCOUNT_LOGOFF")) {
                            JoviLog.debug(TAG, "user log off");
                            //登出后，处理历史订单
                            HotelServerOrderManager.getInstance().unRegisterHotelOrderListener();
                            CtripDataDispatcher.getInstance().unregisterOrderObserver();

                            HotelServerOrderManager.getInstance().processWhenLogOff();
                            AppFrameApplication.getInstance().getServiceManager()
                                    .findService(ITrainModuleService.class).onAccountLoginOut();
                        }
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGIN");
        filter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGOFF");
        // Registered with LocalBroadcastManager, so only broadcasts sent in this process reach it.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mAccountBroadcastReceiver, filter);
    }


    /**
     * 各业务层注册携程订单监听 便于统一处理订单
     */
    public synchronized void registerOrderListener(String type, OrderListener orderListener) {
        // An empty type or null listener is ignored silently; an existing listener for the type is
        // replaced.
        if (!TextUtils.isEmpty(type) && orderListener != null) {
            mOrderListeners.put(type, orderListener);
        }
    }

    /**
     * 释放资源
     */
    public synchronized void unRegisterAllOrderListeners() {
        if (mOrderListeners != null) {
            JoviLog.debug(TAG, "unRegisterAllOrderListeners");
            // Clears every type at once; later fetches stop before the network call until a
            // listener is registered again.
            mOrderListeners.clear();
        }
    }

    /**
     * 移除对某类型订单的监听
     */
    public synchronized void unRegisterOrderListener(String type) {
        // An empty type is ignored; removing an unknown type does nothing.
        if (!TextUtils.isEmpty(type)) {
            if (mOrderListeners != null) {
                mOrderListeners.remove(type);
            }
        }
    }


    /**
     * 携程订单回调监听
     */
    public interface OrderListener {

        /**
         * Raw list whose element type depends on the key: HotelNetData for "hotel",
         * CtripTrainOrder for "train". It is called on the HTTP callback thread.
         */
        void onGetOrders(ArrayList orderList);
    }


}
