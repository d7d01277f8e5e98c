/*
 * Collects hotel and train order data and tracks whether the account is bound. It is used as a
 * lazily created singleton that holds listener registries, a repository for requests, and Android
 * observers. getAllOrders pulls orders through the repository, keeps the hotel entries and hands
 * them to the "hotel" OrderListener. onReceivePushMessage routes pushed order JSON to
 * PushOrderListeners by orderType and stores bind or unbind operations under the bind-result key,
 * the key the constructor's preference listener fans out to every PushBindListener. register
 * starts push, login-broadcast and auth-setting observation, and unregister undoes all three.
 */
package app.tongcheng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.tongcheng.BindStateCallback;
import com.vivo.assistant.busapi.tongcheng.OrderListener;
import com.vivo.assistant.busapi.tongcheng.PushBindListener;
import com.vivo.assistant.busapi.tongcheng.PushOrderListener;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.push.api.IPushModuleServiceObserver;
import com.vivo.assistant.tongcheng.source.TongChengRepository;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelNetData;
import com.vivo.assistant.vbs.beans.scene.train.tongcheng.TongChengOrderResponse;

import app.service2.SdkServiceRegistry;

import app.auth.UiAuthUtils;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.log3.NetUtils;

import app.prefs.GenericPrefs;

import app.push.PushCenterManager;

import app.order.OrderDataNotifier;

import account.AccountManager2;

import zenleria.FfpmReporter;

import task.SafeRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TongChengManager implements IPushModuleServiceObserver {
    private static final String TAG = "TongchengManager";
    public final Context appContext;
    /**
     * Keyed by order type, one listener per type, so adding a second listener for a type replaces
     * the first; onReceivePushMessage only reads the "hotel" and "train" entries.
     */
    public HashMap<String, PushOrderListener> pushOrderListeners;
    /**
     * getAllOrders does nothing while this map is empty and only ever delivers to the "hotel"
     * entry.
     */
    public HashMap<String, OrderListener> orderListeners;
    /**
     * Copy-on-write, so the preference callback iterates over a snapshot even if listeners are
     * added or removed during dispatch.
     */
    public CopyOnWriteArrayList<PushBindListener> bindListeners;
    public TongChengRepository repository;
    public ContentObserver authObserver;
    public SharedPreferences preferences;
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    public BroadcastReceiver loginReceiver;
    /**
     * Set just before the repository call, so a request whose response later turns out empty or
     * invalid still counts toward the 3-second throttle.
     */
    public long lastRequestTime;
    public HandlerThread handlerThread;
    /**
     * Both stay null until the first getHandler call.
     */
    public Handler handler;


    public TongChengManager() {
        this.appContext = SdkServiceRegistry
                .getService(ISdkContext.class).getAppContext();
        this.pushOrderListeners = new HashMap<>();
        this.orderListeners = new HashMap<>();
        this.bindListeners = new CopyOnWriteArrayList<PushBindListener>();
        this.repository = new TongChengRepository();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                // Only the bind-result key is handled; if the key is removed or holds no int,
                // getInt yields -1 and that -1 is still forwarded.
                if (TextUtils.equals(key, "account_tongcheng_bind_result")) {
                    int value = preferences.getInt(key, -1);
                    JoviLog.d(TAG, "onSharedPreferenceChanged " + value);
                    for (Iterator<PushBindListener> iterator = bindListeners.iterator();
                         iterator.hasNext();
                    ) {
                        PushBindListener listener = iterator.next();
                        if (listener != null) {
                            listener.onGetBindPush("tongcheng_app", value);
                        }
                    }
                    // The secure setting is written after every listener has been called, so it
                    // mirrors the last value the listeners saw.
                    Settings.Secure.putInt(appContext.getContentResolver(), "tongcheng_bind_result", value);
                }
            }
        };
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

        // Posts callbacks on the main looper; it receives nothing until register attaches it to
        // the auth setting URI.
        authObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri, int userId) {
                super.onChange(selfChange, uri, userId);
                JoviLog.d(TAG, "change uri: " + uri.toString());
                int authed = Settings.Secure.getInt(appContext.getContentResolver(), "tongcheng_guide_key_auth", 0);
                // Records only the first moment auth became 1; once the timestamp is non-zero,
                // later changes keep it. A bind push also fills the same timestamp if it is still
                // 0.
                if (authed == 1) {
                    long authTime = ((Long) GenericPrefs.getDefaultPref(appContext, "tongcheng_auth_tip_disappear_time", 0L)).longValue();
                    if (authTime == 0L) {
                        GenericPrefs.putDefaultPref(appContext, "tongcheng_auth_tip_disappear_time", System.currentTimeMillis());
                    }
                }
            }
        };
    }

    public static volatile TongChengManager instance;

    /**
     * Double-checked locking on the class; the volatile field makes a fully constructed instance
     * visible to threads that skip the lock.
     */
    public static TongChengManager getInstance() {
        if (instance == null) {
            synchronized (TongChengManager.class) {
                if (instance == null) {
                    instance = new TongChengManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param isForceRequest 为 true 时忽略请求间隔限制
     */
    public synchronized void getAllOrders(boolean isForceRequest) {
        JoviLog.d(TAG, "getAllOrders");
        // Example: last request at 10000 ms and now 12500 ms gives 2500 < 3000, so the call is
        // skipped unless forced; at 13000 ms the difference is 3000 and the request proceeds.
        if (TimeManager.getStandardCurrentTime() - lastRequestTime < 3000L && !isForceRequest) {
            JoviLog.d(TAG, "not enough time to request: " + DateFormatUtils.formatWithPattern(lastRequestTime, "yyyy-MM-dd HH:mm:ss"));
            return;
        }
        if (!UiAuthUtils.isAiCardEnabled(appContext)) {
            JoviLog.d(TAG, "getAllOrders,scene is not agree permission or scene master is off,return");
            return;
        }
        if (!NetUtils.isNetworkConnected(appContext)) {
            JoviLog.d(TAG, "isNetConnected not");
            return;
        }
        if (!AccountManager2.getInstance().isLoggedIn()) {
            JoviLog.d(TAG, "no login");
            return;
        }
        if (orderListeners.isEmpty()) {
            JoviLog.d(TAG, "mOrderListeners empty");
            return;
        }
        // -1 means no value was ever stored; only 1 counts as bound, so 0 (unbound) and -1 both
        // stop here.
        int bindStatus = ((Integer) GenericPrefs.getDefaultPref(appContext, "account_tongcheng_bind_result", -1)).intValue();
        if (bindStatus != 1) {
            JoviLog.d(TAG, "not bind, return");
            return;
        }
        lastRequestTime = TimeManager.getStandardCurrentTime();
        // Runs on the caller's thread while holding this object's lock.
        String result = repository.getHotelOrderInfo();
        if (TextUtils.isEmpty(result)) {
            JoviLog.d(TAG, "response is Empty");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getInt throws when "retcode" is missing or not numeric; the catch below turns that
            // into a logged early return.
            int recode = jsonObject.getInt("retcode");
            if (recode != 0) {
                JoviLog.d(TAG, "recode is " + recode);
                return;
            }
            JSONArray array = jsonObject.getJSONArray("data");
            if (array == null) {
                JoviLog.d(TAG, "jsonArray is null");
                return;
            }
            ArrayList hotelNetDataList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Each element is reparsed from its string form. An element that is not a JSON
                // object, or one without "orderType", throws and aborts the whole batch, so no
                // listener is called.
                JSONObject itemJson = new JSONObject(array.get(i).toString());
                String orderType = itemJson.getString("orderType");
                JoviLog.d(TAG, "orderType: " + orderType);
                if (TextUtils.equals(orderType,"hotel")) {
                    JoviLog.d(TAG, "hotel data: " + itemJson.toString());
                    HotelNetData data = GsonTool
                            .fromJson(itemJson.toString(), HotelNetData.class);
                    // A null parse result is reported and logged, and only that item is skipped;
                    // the rest of the array is still processed.
                    if (data != null) {
                        hotelNetDataList.add(data);
                        JoviLog.d(TAG, "inHotelTime: " +
                                data.getArrivalTime() + " outHotelTime: " +
                                data.getDepartureTime() + " hotelName: " + data.getHotelName() +
                                " address: " + data.getAddress() +
                                " appurl: " + data.getAppUrl() +
                                " quickurl: " + data.getHapUrl());
                    } else {
                        FfpmReporter.reportFfpm("10004_64", 3, 0, "10004_64_1");
                        JoviLog.d(TAG, "ZenleRia.report(ZenleRia.SUBTYPE_64, ZenleRia.LEVEL_3, ZenleRia.TROUBLE_0,ZenleRia.SUBTYPE_64_REASON_1)");
                    }
                }
            }
            OrderListener listener = orderListeners.get("hotel");
            // The listener is called only with a non-empty list, so a response with no hotel
            // orders produces no callback at all.
            if (listener != null && hotelNetDataList.size() > 0) {
                listener.onGetOrders(hotelNetDataList);
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "getAllOrders " + e.getMessage());
            return;
        }
    }

    /**
     * Creates the handler thread and its Handler on first use; every later call returns the same
     * Handler.
     */
    public final Handler getHandler() {
        if (this.handler == null) {
            this.handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("tongcheng_app", "TongchengManager");
            this.handler = new Handler(this.handlerThread.getLooper());
        }
        return this.handler;
    }

    /**
     * The query runs 6000 ms later on the business handler thread, and the callback is invoked on
     * that thread. When requestType is 0 and the state is 0, the unbind-click flag is also set.
     */
    public void queryBindState(final BindStateCallback callback, final int requestType) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final int bindState = repository.getTongChengBindStatus();
                if (callback != null) {
                    callback.onGetBindState(bindState);
                }
                if (requestType != 0) {
                    return;
                }
                if (bindState == 0) {
                    int unbindClick = Settings.Secure.getInt(appContext.getContentResolver(), "tongcheng_unbind_click", 0);
                    // The flag is written once; when it is already non-zero it is left as is.
                    if (unbindClick == 0) {
                        Settings.Secure.putInt(appContext.getContentResolver(), "tongcheng_unbind_click", 1);
                    }
                }
            }
        }, 6000);
    }

    /**
     * These four methods delegate straight to the repository on the caller's thread, without
     * throttle or login checks.
     */
    public TongChengOrderResponse getOrderDetail(String tag, String body) {
        return repository.getTongChengOrderInfo(tag, body);
    }

    public int getBindStatus() {
        return repository.getTongChengBindStatus();
    }


    public String getOrderSummary(String body) {
        return repository.getTongChengBindLink(appContext, body);
    }

    public int getOrderStatus(String body) {
        return repository.getUnbindResult(body);
    }


    /**
     * Calls with an empty type or a null listener are ignored.
     */
    public void addPushOrderListener(String type, PushOrderListener listener) {
        if ((!TextUtils.isEmpty(type)) && (listener != null)) {
            this.pushOrderListeners.put(type, listener);
        }
    }

    public void addOrderListener(String type, OrderListener listener) {
        if ((!TextUtils.isEmpty(type)) && (listener != null)) {
            this.orderListeners.put(type, listener);
        }
    }

    public void addBindListener(PushBindListener listener) {
        // The contains check keeps each listener in the list once, so it is notified once per bind
        // change.
        if ((listener != null) && (!this.bindListeners.contains(listener))) {
            this.bindListeners.add(listener);
        }
    }


    public void removeOrderListener(String type) {
        if ((!TextUtils.isEmpty(type)) && (this.orderListeners != null)) {
            this.orderListeners.remove(type);
        }
    }

    public void removePushOrderListener(String type) {
        if ((!TextUtils.isEmpty(type)) && (this.pushOrderListeners != null)) {
            this.pushOrderListeners.remove(type);
        }
    }

    public void removeBindListener(PushBindListener listener) {
        if ((listener != null) && (this.bindListeners.contains(listener))) {
            this.bindListeners.remove(listener);
        }
    }


    /**
     * Pushes are registered under "tongcheng_app", the same key unregister removes. The auth
     * observer also watches descendant URIs (notifyForDescendants is true).
     */
    public void register() {
        JoviLog.d(TAG, "register");
        PushCenterManager.getInstance().registerMessageNewVersion("tongcheng_app", this);
        registerLoginReceiver();
        this.appContext.getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor("tongcheng_guide_key_auth"),
                true, this.authObserver);
    }

    public void unregister() {
        PushCenterManager.getInstance().unRegisterMessageNewVersion("tongcheng_app");
        unregisterLoginReceiver();
        this.appContext.getContentResolver().unregisterContentObserver(this.authObserver);
    }


    public void registerLoginReceiver() {
        // Guard makes repeated calls a no-op while a receiver is already registered.
        if (this.loginReceiver == null) {
            this.loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    String action = intent.getAction();
                    JoviLog.d(TAG, "onReceive: action=" + action);
                    if (TextUtils.equals(action, "com.vivo.assistant.ACTION_ACCOUNT_LOGIN")) {
                        JoviLog.d(TAG, "user log in");
                        // On login the bind status is re-queried on an IO thread; the returned
                        // value is not used here.
                        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
                            @Override
                            public void catchRun() {
                                TongChengManager.getRepository(TongChengManager.this).getTongChengBindStatus();
                            }
                        });

                    } else if (TextUtils.equals(action, "com.vivo.assistant.ACTION_ACCOUNT_LOGOFF")) {
                        JoviLog.d(TAG, "user log off");
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGIN");
            filter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGOFF");
            LocalBroadcastManager.getInstance(this.appContext).registerReceiver(this.loginReceiver, filter);
        }
    }

    public void unregisterLoginReceiver() {
        if (this.loginReceiver != null) {
            LocalBroadcastManager.getInstance(this.appContext).unregisterReceiver(this.loginReceiver);
            // Clearing the field lets a later registerLoginReceiver create and register a fresh
            // receiver.
            this.loginReceiver = null;
        }
    }

    @Override
    public boolean onNotificationArrived(int type, String key, String appName, String msg) {
        // Returning false for every arrived notification.
        return false;
    }

    @Override
    public void onNotificationClick(int type, String key, String appName, String msg) {
    }

    @Override
    public void onReceivePushMessage(String type, String body) {
        // -1 marks an orderType that is neither "hotel" nor "train", so no listener is called.
        int token = -1;
        try {
            // The body must be a JSON array and only its first element is read; an empty array or
            // a non-array body throws JSONException, which is caught and logged below.
            JSONObject jsonObject = new JSONArray(body).getJSONObject(0);
            JoviLog.d(TAG, "onReceivePushMessage tongchengOrder " + "bizHead: " + type + " ,content: " + body);
            String sceneMsgType;
            if (jsonObject.has("orderType")) {
                sceneMsgType = jsonObject.getString("orderType");
                // Each case confirms the string with equals. When that fails, control falls
                // through to the next case and then to default, so only exact "hotel" or "train"
                // set the token.
                switch (sceneMsgType.hashCode()) {
                    case 99467700:
                        if (sceneMsgType.equals("hotel")) {
                            token = 0;
                            break;
                        }
                    case 110621192:
                        if (sceneMsgType.equals("train")) {
                            token = 1;
                            break;
                        }
                    default:
                        break;
                }
                // The listener gets the original push type and the whole unparsed body, not just
                // the first element.
                switch (token) {
                    case 0:
                        PushOrderListener pushOrderListener = this.pushOrderListeners.get("hotel");
                        if (pushOrderListener != null) {
                            pushOrderListener.onGetOrderPush(type, body);
                        }
                        break;
                    case 1:
                        PushOrderListener pushOrderListener2 = this.pushOrderListeners.get("train");
                        if (pushOrderListener2 != null) {
                            pushOrderListener2.onGetOrderPush(type, body);
                        }
                        break;
                    default:
                        break;
                }

            }
            // Checked independently of orderType, so one message may both deliver an order and
            // change the bind state.
            if (jsonObject.has("op")) {
                sceneMsgType = jsonObject.getString("op");
                JoviLog.d(TAG, "bindStatus " + sceneMsgType);
                if (TextUtils.equals(sceneMsgType, "bind")) {
                    // Stores bound under the same key getAllOrders reads, so later order requests
                    // are no longer blocked by the bind check.
                    GenericPrefs.putDefaultPref(appContext, "account_tongcheng_bind_result", 1);
                    long timeSp = ((Long) GenericPrefs.getDefaultPref(appContext, "tongcheng_auth_tip_disappear_time", 0L)).longValue();
                    if (timeSp == 0L) {
                        GenericPrefs.putDefaultPref(appContext, "tongcheng_auth_tip_disappear_time", System.currentTimeMillis());
                    }
                    reportBindStatus(1);
                } else if (TextUtils.equals(sceneMsgType, "unbind")) {
                    GenericPrefs.putDefaultPref(appContext, "account_tongcheng_bind_result", 0);
                    reportBindStatus(0);
                    return;
                }
            }
        } catch (JSONException e) {
            JoviLog.debugWithThrowable(TAG, "JSONException:", e);
        }
    }

    @Override
    public void onReceivePushMessage403(int type, String msg) {
        JoviLog.d(TAG, "type: " + type + " ,content: " + msg);
    }

    /**
     * Example: status 1 sends "?business=Tongcheng&status=1" to OrderDataNotifier.
     */
    public final void reportBindStatus(int status) {
        OrderDataNotifier.notifyBindStatus(appContext, "?business=Tongcheng&status=" + status);
    }

    /**
     * Static accessor the login receiver uses to reach this instance's repository.
     */
    public static TongChengRepository getRepository(TongChengManager manager) {
        return manager.repository;
    }

    public static Context getAppContext(TongChengManager manager) {
        return manager.appContext;
    }

    /**
     * Returns the live list itself, so changes made through it affect which listeners get bind
     * updates.
     */
    public static CopyOnWriteArrayList getBindListeners(TongChengManager manager) {
        return manager.bindListeners;
    }

}
