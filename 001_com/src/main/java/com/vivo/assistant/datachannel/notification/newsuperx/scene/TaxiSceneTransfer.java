/*
 * Takes taxi notification cards from a fixed set of packages and turns them into cached extras,
 * donate events and a stored list of card ids. registerCallback subscribes this object to the
 * receiver for each supported package. onNewObriVik then adds, updates or removes a card according
 * to the operation extra, and onNewObriVikRemove handles the notification being removed. Helper
 * processes registered under scene keys supply wrapper data, and the one under the Didi key
 * receives the Didi package's custom payload on every change. Baidu order data is cached
 * separately and announced through OrderDataNotifier.
 */
package com.vivo.assistant.datachannel.notification.newsuperx.scene;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.log3.JoviLog;
import app.order.OrderDataNotifier;
import app.prefs.GenericPrefs;
import app.service2.SdkServiceRegistry;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.DonateDataHelper;
import com.vivo.assistant.datachannel.notification.newsuperx.receiver.INewObriVikCallback;
import com.vivo.assistant.datachannel.notification.newsuperx.receiver.NewObriVikReceiver;
import com.vivo.assistant.vbs.beans.scene.taxi.ExtRentCarInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理打车通知逻辑，管理两套打车卡片
 */
@Keep
public class TaxiSceneTransfer implements INewObriVikCallback {

    private static final String TAG = "TaxiSceneReceiver";

    /**
     * Single shared instance, created by getInstance with double-checked locking.
     */
    private static volatile TaxiSceneTransfer sInstance;
    public static final String KEY_TAXI_BAIDU_SCENE = "KEY_TAXI_BAIDU_SCENE";
    public static final String KEY_TAXI_DIDI_SCENE = "KEY_TAXI_DIDI_SCENE";
    public static final String KEY_TAXI_DIDI_OLD_ROUTER_DATA = "KEY_TAXI_DIDI_OLD_ROUTER_DATA";

    private static final String TYPE_KEY_OBRIVIK_TAXI = "OBRIVIK_TAXI";
    private static final String KEY_NEW_OBRIVIK_ID = "KEY_NEW_OBRIVIK_ID";

    /**
     * Latest extras per card, keyed by donateId; package "a.b" with id 7 gives
     * "OBRIVIK_TAXI^_^a.b^_^7".
     */
    private final Map<String, Bundle> mObrivikTaxiData = new ConcurrentHashMap<>();

    private ExtRentCarInfo mBaiduTaxiData = null;
    /**
     * Maps scene keys to helper processes through registerDidiCallback. The lookups read
     * KEY_TAXI_BAIDU_SCENE and KEY_TAXI_DIDI_SCENE.
     */
    private final Map<String, TaxiServiceProcess> mTaxiServiceProcessMap = new ConcurrentHashMap<>();

    public static final int INVALID_ROUTE = 0;
    public static final int OLD_ROUTE = 1;
    public static final int NEW_ROUTE = 2;
    /**
     * Starts at INVALID_ROUTE. setDidiRoute stores any int without checking it against the three
     * route constants.
     */
    private int mDidiRoute = 0;

    /**
     * registerCallback subscribes to these packages. Only the Didi package also triggers
     * onDidiNewCallback.
     */
    private final List<String> mSupportPackages = Arrays.asList(
            "com.autonavi.minimap",
            "com.eg.android.AlipayGphone",
            "com.sdu.didi.psnger",
            "com.vivo.systemuitesttophone"
    );

    private TaxiSceneTransfer() {

    }

    public static TaxiSceneTransfer getInstance() {
        if (sInstance == null) {
            synchronized (TaxiSceneTransfer.class) {
                if (sInstance == null) {
                    sInstance = new TaxiSceneTransfer();
                }
            }
        }
        return sInstance;
    }

    public interface TaxiServiceProcess {
        String getWrapperData(String key);

        void onDidiNewCallback(String callBackData);
    }

    /********************************百度打车新卡片数据相关********************************/

    public void cacheBaiduTaxiData(ExtRentCarInfo baiduTaxiData) {
        // The path is "/insert" when data is given and "/delete" for null. The notifier is told
        // before the cached value changes.
        StringBuilder sb = new StringBuilder();
        sb.append("/");
        if (baiduTaxiData != null) {
            sb.append("insert");
        } else {
            sb.append("delete");
        }
        OrderDataNotifier.notifyTaxi(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), sb.toString());
        mBaiduTaxiData = baiduTaxiData;
    }

    public ExtRentCarInfo getBaiduTaxiData() {
        return mBaiduTaxiData;
    }

    public String getBaiduWrapperData(String key) {
        TaxiServiceProcess process = mTaxiServiceProcessMap.get(KEY_TAXI_BAIDU_SCENE);
        // Wrapper data comes from the process registered under KEY_TAXI_BAIDU_SCENE, not from the
        // cached Baidu data.
        return process.getWrapperData(key);
    }

    /********************************滴滴打车新卡片数据相关********************************/

    public String getDidiOldRouterWrapperData() {
        TaxiServiceProcess process = mTaxiServiceProcessMap.get(KEY_TAXI_DIDI_SCENE);
        // Asks the Didi process for the fixed old-router key rather than for a card's payload.
        return process.getWrapperData(KEY_TAXI_DIDI_OLD_ROUTER_DATA);
    }

    public int getDidiRoute() {
        return mDidiRoute;
    }

    public String getDidiWrapperData(String cardId) {
        Bundle data = mObrivikTaxiData.get(cardId);
        JoviLog.debug(TAG, "getWrapperData bundle:" + data + "cardId:" + cardId);
        // Returns an empty string when the card is unknown or no Didi process is registered.
        // Otherwise the card's customObrivik string, which may be null, is the key passed to the
        // process.
        if (data != null && mTaxiServiceProcessMap.containsKey(KEY_TAXI_DIDI_SCENE)) {
            TaxiServiceProcess process = mTaxiServiceProcessMap.get(KEY_TAXI_DIDI_SCENE);
            String customObrivik = data.getString("notification.obrivik.customObrivik");
            JoviLog.debug(TAG, "getWrapperData data:" + customObrivik);
            return process.getWrapperData(customObrivik);
        }
        return "";
    }

    public int getSceneStatusCode(String cardId) {
        Bundle bundle = getObriVikTaxiData(cardId);
        if (bundle == null) {
            return -1;
        }
        // Reads the numeric "scene" field of the card's JSON payload: {"scene":3} gives 3. A
        // missing card, an empty payload, a payload without that field or invalid JSON each give
        // -1.
        String taxiData = bundle.getString("notification.obrivik.customObrivik");
        if (TextUtils.isEmpty(taxiData)) {
            return -1;
        }
        try {
            JSONObject jsonObject = new JSONObject(taxiData);
            return jsonObject.optInt("scene", -1);
        } catch (JSONException e) {
            JoviLog.errorWithThrowable(TAG, "error is ", e);
            return -1;
        }
    }

    public Bundle getObriVikTaxiData(String cardId) {
        return mObrivikTaxiData.get(cardId);
    }

    /********************************超级卡片功能回调相关********************************/

    @Override
    public void onNewObriVik(@NotNull String callPkg, @NotNull Bundle data, int nId, @NonNull String scene) {
        // The Didi process is looked up once so each branch can forward the payload to it. Didi
        // cards are still cached and donated when no process is registered.
        TaxiServiceProcess process = mTaxiServiceProcessMap.get(KEY_TAXI_DIDI_SCENE);
        String donateId = TYPE_KEY_OBRIVIK_TAXI + "^_^" + callPkg + "^_^" + nId;
        String customObriVik = data.getString("notification.obrivik.customObrivik");
        JoviLog.debug(TAG, "onNewObriVik scene:" + scene + ",callPkg:" + callPkg +
                ",id:" + nId + ",donateId:" + donateId + ",customObriVik:" + customObriVik);
        //根据scene进行处理
        if (!TextUtils.equals(scene, "TAXI")) {
            // Any scene other than "TAXI", including null, ends here before the cache or donate
            // data is touched.
            JoviLog.warn(TAG, "onNewObriVik scene is error :" + scene);
            return;
        }
        //operation 0：新增 1：更新 其他：移除
        final int operation = data.getInt("notification.obrivik.operation");
        JoviLog.debug(TAG, "onNewObriVik operation:" + operation);
        // Bundle.getInt returns 0 for a missing key, so extras without an operation count as an
        // add. Add and update both overwrite the cached extras. Add sends donate type 1 and saves
        // all current ids, while update sends type 3 and leaves the saved ids alone.
        if (operation == 0) {
            mObrivikTaxiData.put(donateId, data);
            DonateDataHelper.sendDonateData(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), 1, donateId,
                    TYPE_KEY_OBRIVIK_TAXI, callPkg);
            // Saves every cached donate id as a JSON array, e.g. one card gives
            // ["OBRIVIK_TAXI^_^a.b^_^7"].
            GenericPrefs.putDefaultPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), KEY_NEW_OBRIVIK_ID,
                    GsonTool.toJson(mObrivikTaxiData.keySet()));
            if (TextUtils.equals(callPkg, "com.sdu.didi.psnger") && process != null) {
                process.onDidiNewCallback(customObriVik);
            }
        } else if (operation == 1) {
            //更新content内容
            mObrivikTaxiData.put(donateId, data);
            DonateDataHelper.sendDonateData(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), 3, donateId,
                    TYPE_KEY_OBRIVIK_TAXI, callPkg);
            if (TextUtils.equals(callPkg, "com.sdu.didi.psnger") && process != null) {
                process.onDidiNewCallback(customObriVik);
            }
        } else {
            // Any other value is a removal: donate type 2, the same type onNewObriVikRemove uses.
            mObrivikTaxiData.remove(donateId);
            DonateDataHelper.sendDonateData(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), 2, donateId,
                    TYPE_KEY_OBRIVIK_TAXI, callPkg);
            // The saved id list is set to an empty string on any removal.
            GenericPrefs.putDefaultPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(),
                    KEY_NEW_OBRIVIK_ID, "");
            if (TextUtils.equals(callPkg, "com.sdu.didi.psnger") && process != null) {
                // Passing null tells the Didi process that the card is gone.
                process.onDidiNewCallback(null);
            }
        }
    }

    @Override
    public void onNewObriVikRemove(@NotNull String callPkg, @NotNull Bundle data, int nId, String scene) {
        TaxiServiceProcess process = mTaxiServiceProcessMap.get(KEY_TAXI_DIDI_SCENE);
        String donateId = TYPE_KEY_OBRIVIK_TAXI + "^_^" + callPkg + "^_^" + nId;
        JoviLog.debug(TAG, "onNewObriVikRemove pkg:" + callPkg + ",key:" + nId + ",donateId:" + donateId);
        // Only cards still in the cache are removed, so a card already dropped by an operation
        // removal sends no second type-2 donate event.
        if (!mObrivikTaxiData.containsKey(donateId)) {
            JoviLog.warn(TAG, "onNewObriVikRemove donateId:" + donateId);
            return;
        }
        DonateDataHelper.sendDonateData(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), 2, donateId,
                TYPE_KEY_OBRIVIK_TAXI, callPkg);
        mObrivikTaxiData.remove(donateId);
        GenericPrefs.putDefaultPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), KEY_NEW_OBRIVIK_ID, "");
        if (TextUtils.equals(callPkg, "com.sdu.didi.psnger") && process != null) {
            process.onDidiNewCallback(null);
        }
    }

    /********************************初始化相关********************************/

    /**
     * 注册接收卡片广播
     */
    public void registerCallback() {
        // The receiver keeps one callback per package, so this replaces any other callback already
        // registered for these packages.
        mSupportPackages.forEach(
                supportPackage ->
                        NewObriVikReceiver.getInstance().registerCallback(supportPackage, this)
        );
    }

    /**
     * Stores the process under any key, replacing an earlier one. The lookups read only
     * KEY_TAXI_BAIDU_SCENE and KEY_TAXI_DIDI_SCENE.
     */
    public void registerDidiCallback(String key, TaxiServiceProcess process) {
        mTaxiServiceProcessMap.put(key, process);
    }

    public void setDidiRoute(int didiRoute) {
        mDidiRoute = didiRoute;
    }

    public void unRegisterDidiCallback(String key) {
        mTaxiServiceProcessMap.remove(key);
    }

    /**
     * 移除接收卡片广播
     */
    public void unregisterAsSystemService() {
        // Removes only this object's per-package callbacks from the receiver. The receiver's
        // system registration and the cached cards stay as they are.
        mSupportPackages.forEach(
                supportPackage ->
                        NewObriVikReceiver.getInstance().unregisterCallback(supportPackage)
        );
    }
}
