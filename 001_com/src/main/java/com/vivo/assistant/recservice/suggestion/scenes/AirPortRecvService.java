/*
 * Supplies airport shuttle and satellite-concourse data to combination widget cards as a single
 * shared instance. The wrapped business service turns a skill-parameter JSON into a card payload,
 * URL-encodes it into a query string and puts it in the card bean's bundle. When the requested
 * card layout differs from the last one pre-created, it first asks a content provider to
 * pre-create the card and waits up to 1.3 s for an answering broadcast before calling back.
 * Request state (in-flight flag, pending card info, listener list, current card type) is shared
 * between the request path, the broadcast receiver and a main-thread timeout. startService must
 * run before isEnabled reports true, and stopService resets the pre-created card type.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.log3.JoviLog;
import app.resource.ResourceUtils;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sec.CatchBroadcastReceiver;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

@Keep
public class AirPortRecvService {
    public static final String TAG = "AirPortRecvService";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AirPortRecvService sInstance;
    private static final String METHOD_PRE_CREATE_CARD = "preCreateCard";
    private static final String ACTION_PRE_CREATE_CARD = "action.hap.preCreateCard";
    private static final String KEY_PRE_CREATE_CARD_INFO = "cardInfo";
    private static final String KEY_PRE_CREATE_CARD_PARAMS = "params";
    private static final String KEY_PRE_CREATE_RESULT = "result";
    private static final String KEY_PRE_CREATE_ERROR_MSG = "errorInfo";
    //超时1.3s
    private static final int TIMEOUT_DEFAULT_MILLIS = 1300;
    private static final int STATE_START = 1;
    private static final int STATE_STOP = 2;
    /**
     * Card types compared against currentCardType; TYPE_DEFAULT_CARD means no layout has been
     * pre-created yet, so any real type triggers a pre-create.
     */
    public static final int TYPE_DEFAULT_CARD = 0;
    public static final int TYPE_CARD_21 = 1;
    public static final int TYPE_CARD_22_OLD = 2;
    public static final int TYPE_CARD_22_NEW = 3;
    /**
     * Card descriptor sent to the provider as cardInfo and also used by PreCreateReceiver to match
     * the answering broadcast; the card name is read from resources once, at class initialisation.
     */
    public static final String CARDINFO_21 = "{\n" +
            "\"rpkName\": \"flight.statellite.shuttle.widget\",\n" +
            "\"cardName\": \""+ ResourceUtils.getString(R.string.shuttle_bus_card) +"\",\n" +
            "\"rpkCardPath\": \"/Card2x1\",\n" +
            "\"cardUrl\": \"https://cdn.example/M4yViFxcCTUQAhaP/2025021310/5a928e438f759989e5672d085d818c61/197c29cfe416461d9aa9205bc277d0fb.rpk\",\n" +
            "\"versionCode\": 10010\n" +
            "}";
    public static final String CARDINFO_22_OLD = "{\n" +
            "\"rpkName\": \"flight.statellite.shuttle.widget\",\n" +
            "\"cardName\": \""+ ResourceUtils.getString(R.string.shuttle_bus_card) +"\",\n" +
            "\"rpkCardPath\": \"/Card2x2\",\n" +
            "\"cardUrl\": \"https://cdn.example/M4yViFxcCTUQAhaP/2025021310/5a928e438f759989e5672d085d818c61/197c29cfe416461d9aa9205bc277d0fb.rpk\",\n" +
            "\"versionCode\": 10010\n" +
            "}";
    /**
     * Same layout path as CARDINFO_22_OLD but a different package and version;
     * getBusiness2X2TempData picks it when the new UI is supported.
     */
    public static final String CARDINFO_22_NEW = "{\n" +
            "\"rpkName\": \"flight.statellite.shuttle.widget\",\n" +
            "\"cardName\": \""+ ResourceUtils.getString(R.string.shuttle_bus_card) +"\",\n" +
            "\"rpkCardPath\": \"/Card2x2\",\n" +
            "\"cardUrl\": \"https://cdn.example/M4yViFxcCTUQAhaP/2025120309/7035450f3f65be4b31ced4c23ec2f135/d7073c03b4264392addc52b076a06d16.rpk\",\n" +
            "\"versionCode\": 10054\n" +
            "}";
    private Context mContext;
    /**
     * Starts equal to STATE_STOP, so isEnabled is false until startService runs.
     */
    private int mServiceState = 2;
    /**
     * True while a pre-create request is waiting for its broadcast or timeout; a second request
     * with the same card info joins the listeners, any other card info fails at once.
     */
    private final AtomicBoolean isRequestCardCreate = new AtomicBoolean(false);
    /**
     * Only used to log how long the provider took to answer.
     */
    private long requestStartTime;
    private String requestCardInfo;
    /**
     * Bound to the main looper, so the timeout runnable always runs on the main thread.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Serialises preCreateCard so the in-flight check and the registration of a new request cannot
     * interleave.
     */
    private final Object lock = new Object();
    /**
     * Holds the last type whose pre-create succeeded; requests for that same type skip the
     * provider and reuse it.
     */
    private final AtomicInteger currentCardType;
    /**
     * Copy-on-write so listeners can remove themselves from inside onSuccess/onFailed while the
     * receiver or timeout is iterating the list.
     */
    private List<PreCreateCardListener> listenerList;
    @Keep
    private WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public void disable(int scene, CombWdBean combWdBean) {
            stopService();
        }

        @Override
        public void enable() {
            startService();
        }

        @Override
        public String getServiceId() {
            // Also used as the id in error callbacks raised before the real aieId is known.
            return "airportFlight";
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            return true;
        }

        /**
         * 该方法用于判断当前组合卡片是否支持业务服务添加。 需要定制的条件写在此函数内
         *
         * @return 是否可用 是
         */
        @Override
        public boolean isEnabled() {
            return mServiceState == STATE_START;
        }

        @Override
        public void getBusiness2X1TempData(String rpkPackageName, CombWdBean combWdBean, String rpkSkillParams, IBusinessCallback mCallBack) {
            // On the new UI the 2x1 layout is refused with code 503 before any parsing.
            if (VersionSupportUtils.isSupportNewUi(mContext, "lv")) {
                ResultDispatcher.instance.invokeCallback(mCallBack, 503, "2*1 not support!", "airportFlight");
                return;
            }
            // The aieId derived from the bean's unique id is the service id used in every later
            // callback; an empty one fails with 600.
            String serviceId = WdBusinessService.getAieId(combWdBean.getUniqueId());
            JoviLog.d(TAG, "serviceId is:" + serviceId);
            if (TextUtils.isEmpty(serviceId)) {
                ResultDispatcher.instance.invokeCallback(mCallBack, 600, "2X1 card aieId is empty", "airportFlight");
                return;
            }
            JoviLog.d(TAG, "getBusiness2X1TempData skillParam=" + rpkSkillParams + ",data pkg is:" + combWdBean.getPackageName());
            final CombWdBean data = combWdBean;
            String refreshData;
            String encodeData;
            final String finalEncodeData;
            final String finalRefreshData;
            if (TextUtils.isEmpty(rpkSkillParams)) {
                ResultDispatcher.instance.invokeCallback(mCallBack, 601, "getBusiness2X1TempData failed,skillParam empty!", serviceId);
                return;
            }
            // An empty result means quickAppDeeplink was missing or the JSON could not be parsed,
            // reported as 615.
            refreshData = buildAirportData(rpkSkillParams);
            if (TextUtils.isEmpty(refreshData)) {
                ResultDispatcher.instance.invokeCallback(mCallBack, 615, "getBusiness2X1TempData failed,refreshData error!", serviceId);
                return;
            }
            encodeData = generateParam(refreshData);
            JoviLog.d(TAG, "getBusiness2X1TempData encodeData=" + encodeData);
            finalEncodeData = encodeData;
            finalRefreshData = refreshData;
            // Pre-creates only when the 2x1 type differs from the last pre-created one, e.g.
            // current 0 and requested 1 goes to the provider, current 1 and requested 1 goes
            // straight to the else branch.
            if (isCreateCardType(TYPE_CARD_21)) {
                preCreateCard(CARDINFO_21, finalEncodeData, TYPE_CARD_21, new PreCreateCardListener() {
                    @Override
                    public void onSuccess(String cardInfo) {
                        JoviLog.d(TAG, "getBusiness2X1TempData,preCreateCard success");
                        if (listenerList != null && !listenerList.isEmpty()) {
                            // Removing itself keeps this listener from being notified again by a
                            // later request's broadcast or timeout.
                            listenerList.remove(this);
                        }
                        // Recorded only on success, so a failed or timed-out pre-create is retried
                        // on the next call.
                        updateCurrentCardType(TYPE_CARD_21);
                        // The bean's "TEMP_QUICK" bundle carries the card descriptor, encoded
                        // query and raw JSON to the card host.
                        data.setBundle("TEMP_QUICK", obtainParamsBundle(data, CARDINFO_21, finalEncodeData, finalRefreshData));
                        ResultDispatcher.instance.invokeCallback(mCallBack, 200, "getBusiness2X1TempData success", serviceId);
                    }

                    @Override
                    public void onFailed(String cardInfo, String errorInfo) {
                        JoviLog.d(TAG, "getBusiness2X1TempData,preCreateCard failed," + errorInfo);
                        if (listenerList != null && !listenerList.isEmpty()) {
                            listenerList.remove(this);
                        }
                        // Error text is the provider's errorInfo, "timeout", or a local reason
                        // from preCreateCard.
                        ResultDispatcher.instance.invokeCallback(mCallBack, 614, errorInfo, serviceId);
                    }
                });
            } else {
                // The layout is already pre-created, so the bundle is attached and success
                // reported synchronously.
                data.setBundle("TEMP_QUICK", obtainParamsBundle(data, CARDINFO_21, finalEncodeData, finalRefreshData));
                ResultDispatcher.instance.invokeCallback(mCallBack, 200, "getBusiness2X1TempData success", serviceId);
            }
        }

        @Override
        public void getBusiness2X2TempData(String rpkPackageName, CombWdBean combWdBean, String rpkSkillParams, IBusinessCallback mCallBack) {
            // Unlike the 2x1 path there is no new-UI rejection; the UI version only chooses which
            // 2x2 descriptor is used.
            String serviceId = WdBusinessService.getAieId(combWdBean.getUniqueId());
            JoviLog.d(TAG, "serviceId is:" + serviceId);
            if (TextUtils.isEmpty(serviceId)) {
                ResultDispatcher.instance.invokeCallback(mCallBack, 600, "2X2 card aieId is empty", "airportFlight");
                return;
            }
            JoviLog.d(TAG, "getBusiness2X2TempData skillParam=" + rpkSkillParams);
            final CombWdBean data = combWdBean;
            String refreshData;
            String encodeData;
            final String finalEncodeData;
            int cardType;
            String cardRpkUrl;
            final String finalRefreshData;
            final int cardType1;
            final String cardRpkUrl1;
            if (TextUtils.isEmpty(rpkSkillParams)) {
                ResultDispatcher.instance.invokeCallback(mCallBack, 601, "getBusiness2X2TempData failed,skillParam empty!", serviceId);
                return;
            }
            refreshData = buildAirportData(rpkSkillParams);
            if (TextUtils.isEmpty(refreshData)) {
                ResultDispatcher.instance.invokeCallback(mCallBack, 615, "getBusiness2X2TempData failed,refreshData error!", serviceId);
                return;
            }
            encodeData = generateParam(refreshData);
            JoviLog.d(TAG, "getBusiness2X2TempData encodeData=" + encodeData);
            finalEncodeData = encodeData;
            // New UI maps to TYPE_CARD_22_NEW with CARDINFO_22_NEW, otherwise TYPE_CARD_22_OLD
            // with CARDINFO_22_OLD, so switching UI forces a fresh pre-create because the types
            // differ.
            if (VersionSupportUtils.isSupportNewUi(mContext, "lv")) {
                cardType = TYPE_CARD_22_NEW;
                cardRpkUrl = CARDINFO_22_NEW;
            } else {
                cardType = TYPE_CARD_22_OLD;
                cardRpkUrl = CARDINFO_22_OLD;
            }
            finalRefreshData = refreshData;
            // Final copies let the anonymous listener capture the chosen type and descriptor.
            cardType1 = cardType;
            cardRpkUrl1 = cardRpkUrl;
            if (isCreateCardType(cardType)) {
                preCreateCard(cardRpkUrl, finalEncodeData, cardType, new PreCreateCardListener() {
                    @Override
                    public void onSuccess(String cardInfo) {
                        JoviLog.d(TAG, "getBusiness2X2TempData,preCreateCard success");
                        if (listenerList != null && !listenerList.isEmpty()) {
                            listenerList.remove(this);
                        }
                        // Stores the chosen 2x2 type so the next call with the same UI skips the
                        // pre-create.
                        updateCurrentCardType(cardType1);
                        data.setBundle("TEMP_QUICK", obtainParamsBundle(data, cardRpkUrl1, finalEncodeData, finalRefreshData));
                        ResultDispatcher.instance.invokeCallback(mCallBack, 200, "getBusiness2X2TempData success", serviceId);
                    }

                    @Override
                    public void onFailed(String cardInfo, String errorInfo) {
                        JoviLog.d(TAG, "getBusiness2X2TempData,preCreateCard failed," + errorInfo);
                        if (listenerList != null && !listenerList.isEmpty()) {
                            listenerList.remove(this);
                        }
                        ResultDispatcher.instance.invokeCallback(mCallBack, 614, errorInfo, serviceId);
                    }
                });
            } else {
                data.setBundle("TEMP_QUICK", obtainParamsBundle(data, cardRpkUrl1, finalEncodeData, finalRefreshData));
                ResultDispatcher.instance.invokeCallback(mCallBack, 200, "getBusiness2X2TempData success", serviceId);
            }
        }

        @Override
        public void getBusiness4X2TempData(String rpkPackageName, CombWdBean combWdBean, String rpkSkillParams, IBusinessCallback mCallBack) {
            JoviLog.d(TAG, "getBusiness4X2TempData");
        }

        @Override
        public boolean isLazyLoading() {
            return false;
        }
    });
    public interface PreCreateCardListener {
        void onSuccess(String cardInfo);
        void onFailed(String cardInfo, String errorInfo);
    }
    /**
     * Keeps the context passed to the first getInstance call for the singleton's whole lifetime.
     */
    private AirPortRecvService(Context context) {
        mContext = context;
        currentCardType = new AtomicInteger(TYPE_DEFAULT_CARD);
        listenerList = new CopyOnWriteArrayList<>();

    }

    /**
     * Context arguments after the first call are ignored because the instance already exists.
     */
    public static AirPortRecvService getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AirPortRecvService.class) {
                if (sInstance == null) {
                    sInstance = new AirPortRecvService(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * True only for the two listed ids; empty or null ids return false.
     */
    private boolean isAllowService(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        if (TextUtils.equals(id, "100228")) {
            return true;
        }
        if (TextUtils.equals(id, "100227")) {
            return true;
        }
        return false;
    }

    /**
     * Example: current type 2 and requested 3 returns true (pre-create needed); current 3 and
     * requested 3 returns false.
     */
    private boolean isCreateCardType(@IntRange(from = 0, to = 3) int type) {
        boolean isCreate = currentCardType.get() != type;
        JoviLog.d(TAG, "isCreateCardType :" + isCreate + "," + currentCardType.get() + "," + type);
        return isCreate;
    }
    private void updateCurrentCardType(@IntRange(from = 0, to = 3) int type) {
        currentCardType.set(type);
        JoviLog.d(TAG, "updateCurrentCardType :" + currentCardType.get());
    }

    public void startService() {
        // Repeated calls are no-ops.
        if (mServiceState == STATE_START) {
            return;
        }
        mServiceState = STATE_START;
    }

    public void stopService() {
        if (mServiceState == STATE_STOP) {
            return;
        }
        mServiceState = STATE_STOP;
        // Resetting to the default type makes the next template request pre-create its card again.
        updateCurrentCardType(TYPE_DEFAULT_CARD);
    }

    /**
     * Mutates the bean's own extra bundle, which must be non-null, and returns a new bundle whose
     * cardJson key holds the card descriptor JSON.
     */
    private Bundle obtainParamsBundle(CombWdBean data,String cardRpkUrl, String generateParam, String refreshData) {
        Bundle bundle = new Bundle();
        Bundle paramExtra = data.getExtra();
        paramExtra.putString("switch_key", "flight_select");  //扩展切换key
        bundle.putString("cardJson", cardRpkUrl);
        bundle.putString("cardParams", generateParam);
        bundle.putString("refreshData", refreshData);
        return bundle;
    }

    /**
     * 添加预创建
     *
     * @param cardInfo 预创建卡片信息
     * @param params   预创建卡片参数
     * @param cancelWhat 预创建过程ID唯一标识
     */
    private void preCreateCard(String cardInfo, String params,int cancelWhat, PreCreateCardListener listener) {
        // Bad input fails the listener immediately without adding it to listenerList or touching
        // the in-flight state.
        if (mContext == null || TextUtils.isEmpty(cardInfo) || TextUtils.isEmpty(params)) {
            JoviLog.error(TAG, "context or cardInfo or params is null");
            if (listener != null) {
                listener.onFailed(cardInfo, "context or cardInfo is null");
            }
            return;
        }
        synchronized (lock){
        JoviLog.d(TAG, "preCreateCard start!" + this.toString());
        // Recreated lazily in case the list was cleared to null; the constructor already creates
        // one.
        if (listenerList == null) {
            listenerList = new CopyOnWriteArrayList<>();
        }
        // Example: while CARDINFO_21 is in flight, a second 2x1 request is queued for the same
        // answer, but a CARDINFO_22_OLD request fails with "another card is in requesting".
        if (isRequestCardCreate.get()) {
            JoviLog.d(TAG, "is in requestingPreCard,not need repeat request!");
            if (!TextUtils.equals(cardInfo, requestCardInfo)) {
                if (listener != null) {
                    listener.onFailed(cardInfo, "another card is in requesting");
                }
                return;
            }
            listenerList.add(listener);
            return;
        }
        // The provider that performs the pre-create; its result comes back asynchronously as an
        // ACTION_PRE_CREATE_CARD broadcast.
        Uri contentUri = Uri.parse("content://brivirel.card.process.provider");
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PRE_CREATE_CARD_INFO, cardInfo);
        bundle.putString(KEY_PRE_CREATE_CARD_PARAMS, params);
        // The listener is added before the call so both the broadcast and the timeout can reach
        // it.
        listenerList.add(listener);
        requestCardInfo = cardInfo;
        // Each request gets its own receiver bound to its card info, so broadcasts for other cards
        // are ignored.
        PreCreateReceiver preCreateReceiver = new PreCreateReceiver(cardInfo);
        try {
            preCreateReceiver.setCancelWhat(cancelWhat);
            // Posted with the card type as token so the receiver can cancel it with
            // removeCallbacksAndMessages(cancelId).
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // On timeout every waiting listener fails with "timeout"; the service's
                    // listeners remove themselves as they are called.
                    if (listenerList != null && !listenerList.isEmpty()) {
                        JoviLog.info(TAG, "request timeout,listenerList size is：" + listenerList.size());
                        for (PreCreateCardListener cardListener : listenerList) {
                            if (cardListener != null) {
                                cardListener.onFailed(cardInfo, "timeout");
                            }
                        }
                    }
                    // Unregistering and clearing the flag lets the next request start; the flag is
                    // cleared whether or not unregistering throws.
                    try {
                        if (mContext != null) {
                            mContext.unregisterReceiver(preCreateReceiver);
                            isRequestCardCreate.set(false);
                        }
                    } catch (Throwable throwable) {
                        JoviLog.errorWithThrowable(TAG, "unRegister receiver failed", throwable);
                        isRequestCardCreate.set(false);
                    }
                }
            }, cancelWhat, TIMEOUT_DEFAULT_MILLIS);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_PRE_CREATE_CARD);
            // From Android 14 a context-registered receiver must state its export flag;
            // RECEIVER_EXPORTED lets broadcasts from other apps reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                mContext.registerReceiver(preCreateReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(preCreateReceiver, intentFilter);
            }
            JoviLog.d(TAG, "call preCreateCard, timeoutMillis: " + TIMEOUT_DEFAULT_MILLIS + "ms" + preCreateReceiver.toString());
            // The flag is set after registration and before the remote call, so a fast broadcast
            // still finds it set and unregisters, and the catch block only unregisters a receiver
            // that was registered.
            requestStartTime = System.currentTimeMillis();
            isRequestCardCreate.set(true);
            mContext.getContentResolver().call(contentUri, METHOD_PRE_CREATE_CARD, METHOD_PRE_CREATE_CARD,
                    bundle);
        } catch (Throwable throwable) {
            // Any failure here, including the provider being absent, fails only the current
            // listener.
            JoviLog.warn(TAG, "call remote failed," + throwable.getMessage());
            //触发异常，fastApp预创建功能不支持，直接返回创建失败
            if (listener != null) {
                listener.onFailed(cardInfo, "call remote failed,quick-card not support preCreate,so return failed");
            }
            // The flag is true only when registration succeeded, so unregistering cannot hit an
            // unregistered receiver.
            if (isRequestCardCreate.get()) {
                JoviLog.d(TAG, "requestCardCreate failed,unregister receiver");
                mContext.unregisterReceiver(preCreateReceiver);
                isRequestCardCreate.set(false);
            }

        }
        }
    }
    // 使用 JSONObject 构建数据
    private String buildAirportData( String skillParam) {
        JSONObject result = new JSONObject();
        try {
            JSONObject root = new JSONObject(skillParam);
            JSONObject skillParams = root.optJSONObject("skillParams");
            JSONObject uiParams = root.optJSONObject("uiParams");
            if(skillParams != null && uiParams != null){

            // 非空校验
            String appDeeplink = skillParams.optString("appDeeplink");
            String wxAppDeeplink = skillParams.optString("wxAppDeeplink");
            String quickAppDeeplink = skillParams.optString("quickAppDeeplink");

            // The first clause implies the second, so this returns "" exactly when
            // quickAppDeeplink is empty, whatever the other two links hold.
            if ((TextUtils.isEmpty(appDeeplink) &&
                    TextUtils.isEmpty(quickAppDeeplink) &&
                    TextUtils.isEmpty(wxAppDeeplink)) || TextUtils.isEmpty(quickAppDeeplink)) {
                JoviLog.warn(TAG,"dp is empty!");
                return "";
            }

            // 2. 使用JSONObject构建卡片数据（自动处理转义）
            result.put("satelliteConcourse", uiParams.optInt("satelliteConcourse"));
            result.put("shuttleCar", uiParams.optInt("shuttleCar"));

            // 4. 登机口处理（简化国际化）
            JoviLog.d(TAG,"currentLanguage is:" + Locale.getDefault().getLanguage());
            // The gate number is inserted into a localised format string; a missing gate inserts
            // an empty string.
            result.put("boardingGate",
                      mContext.getString(R.string.boarding_gate_number, uiParams.optString("boardingGate")));

            // 5. 时间处理优化
            String routeTime = uiParams.optString("routeTime");
            // optString never returns null, so an absent routeTime becomes "--".
            result.put("routeTime", (routeTime == null || TextUtils.isEmpty(routeTime)) ? "--" : routeTime);

            // 6. 跳转数据结构化
            JSONObject jumpUrl = new JSONObject();
            jumpUrl.put("webUrl", quickAppDeeplink);
            jumpUrl.put("wxAppUrl", wxAppDeeplink);
            jumpUrl.put("appUrl", appDeeplink);
            result.put("jumpUrl", jumpUrl);
            }

        } catch (Exception e) {
            // Malformed JSON or a failed put ends here and returns "", which callers report as
            // 615.
            JoviLog.error(TAG, "buildAirportData exception:" + e);
            return "";
        }
        JoviLog.d(TAG, "buildAirportData result is:" + result.toString());
        return result.toString();
    }
    /**
     * Example: data {"a":1} gives "/?uiData=%7B%22a%22%3A1%7D".
     */
    private String generateParam(String data) {
        // 使用 URLEncoder 对关键字段进行编码
        String encodedDataTagName = encode("uiData");
        String encodedData = encode(data);
        return "/?" + encodedDataTagName + "=" + encodedData;
    }

    // 使用 URLEncoder 对字段进行编码
    private String encode(String value) {
        // UTF-8 is always supported, so this mainly catches a null value, which is then returned
        // unchanged.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            JoviLog.error(TAG, "encode exception:" + e.getMessage());
            return value;
        }
    }

    /**
     * One receiver per request, registered in preCreateCard and unregistered here or by the
     * timeout, whichever comes first.
     */
    public class PreCreateReceiver extends CatchBroadcastReceiver {
        String cardInfo;
        int cancelId;
        public PreCreateReceiver( String cardInfo) {
            this.cardInfo = cardInfo;
        }
        @Override
        public void catchOnReceive(Context context,  @NonNull Intent intent, @NonNull String displayId) {
            // Drops intents with any other action.
            if (intent == null || !TextUtils.equals(ACTION_PRE_CREATE_CARD, intent.getAction())) {
                return;
            }
            JoviLog.d(TAG, "onReceive ------:" + intent.getAction());
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String cardInfo = bundle.getString(KEY_PRE_CREATE_CARD_INFO);
                // A broadcast for another card leaves the timeout and the registration in place,
                // so this request can still be answered or time out.
                if (!TextUtils.equals(cardInfo, this.cardInfo)) {
                    return;
                }
                if (TextUtils.equals(cardInfo, this.cardInfo)) {
                // A missing result flag counts as failure, reported with the broadcast's errorInfo
                // text.
                boolean result = bundle.getBoolean(KEY_PRE_CREATE_RESULT, false);
                JoviLog.info(TAG, "receive perCreateCard result :" + result + ",request time is:" + (System.currentTimeMillis() - requestStartTime) + "ms");
                if (listenerList != null && !listenerList.isEmpty()) {
                    JoviLog.d(TAG, "receive listenerList size is:" + listenerList.size());
                    // Iterates a snapshot, so listeners removing themselves during the callback do
                    // not disturb the loop.
                    for (PreCreateCardListener listener : listenerList) {
                        if (listener != null) {
                            if(result){
                                listener.onSuccess(cardInfo);
                            }else {
                                listener.onFailed(cardInfo, bundle.getString(KEY_PRE_CREATE_ERROR_MSG));
                            }

                        }
                    }
                }
                }
            } else {
                // Extras missing entirely fail every waiting listener with "bundle is null".
                if (listenerList != null && !listenerList.isEmpty()) {
                    for (PreCreateCardListener listener : listenerList) {
                        if (listener != null) {
                            listener.onFailed(cardInfo,"bundle is null");
                        }
                    }
                }
            }
            if (timeoutHandler != null) {
                // the timeout runnable was posted with cancelId as its token
                timeoutHandler.removeCallbacksAndMessages(cancelId);
            }
            //兜底
            if(isRequestCardCreate.get()){
                isRequestCardCreate.set(false);
                try {
                    mContext.unregisterReceiver(this);
                    JoviLog.d(TAG, "unregisterPreCreateReceiver :" + toString());
                } catch (Exception e) {
                    JoviLog.warn(TAG, "unregisterPreCreateReceiver error:" + e);
                }
            }
        }
        /**
         * Holds the card type used as the timeout token, set before the timeout is posted.
         */
        public void setCancelWhat(int cancelWhat){
            cancelId = cancelWhat;
        }
    }
}
