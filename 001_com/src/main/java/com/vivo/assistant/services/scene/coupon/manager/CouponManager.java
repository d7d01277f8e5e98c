/*
 * Coordinates coupon requests: public calls check their input, choose a token and post a message
 * to one background Handler, which reads the local coupon store, calls the coupon network API and
 * reports results to listeners. Calls without a callback get a fresh positive token, and their
 * results go to every observer registered through ObservableManager. Calls with a callback use
 * ONE_SHOT_TOKEN, and most of their results go only to that callback. Read-style requests answer
 * from the database first and, when asked, answer again from the network after saving its result.
 * start registers for in-process login and logout broadcasts that trigger an account bind and a
 * full coupon refresh, and stop undoes this and cancels the scheduled job.
 */
package com.vivo.assistant.services.scene.coupon.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.db.coupon.CouponDao;
import com.vivo.assistant.db.coupon.bean.CouponBean;
import com.vivo.assistant.services.net.coupon.CouponNetworkApi;
import com.vivo.assistant.services.net.coupon.result.GenericResultBean;
import com.vivo.assistant.services.net.coupon.result.GetCouponDetailResultBean;
import com.vivo.assistant.services.net.coupon.result.GetCouponsResultBean;
import com.vivo.assistant.services.net.coupon.result.GrabCouponResultBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.util.CipherUtils;
import com.vivo.assistant.thread.HandlerThreadFactory;
import com.vivo.assistant.util.ObservableManager;
import com.vivo.assistant.util.PooledWorkArgs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide singleton. Requests cross to mWorkHandler's thread, and the dispatch methods below
 * send results to mObservers, the listener list inherited from ObservableManager, while holding a
 * lock on that list.
 */
public class CouponManager extends ObservableManager<CouponManager, CouponApiCallback> {
    private static final String TAG = "CouponManager";

    /**
     * Ciphertext that getEncryptKey passes to CipherUtils.decrypt. The code reads this constant
     * nowhere else and uses only the decrypted value cached in sEncryptKey.
     */
    private static final String ENCRYPT_RAW_KEY = "ACwAAAAATxRtYAABHGpuaXNnbWFpbkBjb20udml2by5hc3Npc3RhbnQAAQX7vugjTGs4Yi7RRkQy\n" +
            "KMdT1irR5eCKyKmdwq3o9p09v+3MmYheH+Adpa2gz7EJt2I="; //key

    /**
     * Ciphertext that getDecryptKey passes to CipherUtils.decrypt. Only the decrypted value cached
     * in sDecryptKey is used after that.
     */
    private static final String DECRYPT_RAW_KEY = "ACwAAAAATxRtYAABHGpuaXNnbWFpbkBjb20udml2by5hc3Npc3RhbnQAAQUyRtbAknKDFja6j31X\n" +
            "DPhLokpSCWv6FrkNI1S8Hp/GRg=="; //key
    /**
     * Cache filled by the first getEncryptKey call. A null or empty value counts as not yet
     * decrypted. No lock or volatile guards this field.
     */
    private static String sEncryptKey = "";
    private static String sDecryptKey = "";


    /**
     * Counter behind generateTokenId. It starts at 1, so the first observer-routed request gets
     * token 1. It stays within 1..0x00ffffff, so a generated token never equals INVALID_TOKEN or
     * ONE_SHOT_TOKEN.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);


    //invalid token   返回 -1
    public static final int INVALID_TOKEN = -1;
    //one shot token  返回 -2
    public static final int ONE_SHOT_TOKEN = -2;

    //抢券
    public static final int TRIGGER_GRAB_COUPON = 1001;
    //获取优惠券
    public static final int TRIGGER_GET_COUPONS = 1002;
    //获取详情
    public static final int TRIGGER_GET_COUPON_DETAIL = 1003;
    //删除
    public static final int TRIGGER_DELETE_COUPON = 1004;
    //绑定账号
    public static final int TRIGGER_BIND_ACCOUNT_AND_GET_COUPONS = 1005;
    //是否禁止抢券
    public static final int TRIGGER_GET_FORBIDDEN_STATUS = 1006;
    //下一天未通知
    public static final int TRIGGER_GET_NEXT_DAY_NOT_NOTIFIED_COUPONS = 2001;
    //标记已通知
    public static final int TRIGGER_MARK_COUPONS_AS_NOTIFIED = 2002;
    //标记已查看
    public static final int TRIGGER_MARK_COUPONS_AS_VIEWED = 2003;


    //正常无错
    public static final int SERVER_ERROR_NONE = 0;
    //风控请求
    public static final int SERVER_ERROR_RISK_REQUEST = 1;
    //未知错误
    public static final int SERVER_ERROR_UNKNOWN = -1000;
    //无效请求
    public static final int SERVER_ERROR_INVALID_REQUEST_PARAM = -1001;
    //无网络
    public static final int SERVER_ERROR_NO_NETWORK = -1002;
    //返回异常
    public static final int SERVER_ERROR_RSP_EXCEPTION = -1003;
    /**
     * In this class handleMessage tests only SERVER_ERROR_NONE and creates SERVER_ERROR_UNKNOWN
     * for a null network result. The other codes are not examined here, and any nonzero retcode
     * reaches onServerError unchanged.
     */
    public static final int SERVER_ERROR_PARAM = 20000;
    public static final int SERVER_ERROR_NO_DATA = 40;
    //CP不可用
    public static final int SERVER_ERROR_CP_UNAVAIL = 30;
    //down
    public static final int SERVER_ERROR_DOWN = 10000;
    //缓存
    public static final int SERVER_ERROR_CACHE = 55;

    //抢券
    public static final int SERVER_ERROR_GRAB_COUPON = 52;
    public static final int SERVER_ERROR_NEED_CP_COUPON_ID = 53;
    public static final int SERVER_ERROR_COUPON_DETAIL_NOT_FOUND = 54;

    //没有券可以领用
    public static final int SERVER_ERROR_NO_COUPONS = 51;
    public static final int SERVER_ERROR_PARAM_VALIDATION_FAIL = 56;
    public static final int SERVER_ERROR_OUT_OF_PROMOTION_TIME_RANGE = 57;
    public static final int SERVER_ERROR_PROMOTION_NOT_START = 58;
    //抢券
    public static final int SERVER_ERROR_GRAB_COUPON_FORBIDDEN = 59;


    //优惠券范围 --全部
    public static final int COUPON_RANGE_ALL = 0;
    //优惠券范围 --有效
    public static final int COUPON_RANGE_ONLY_VALID = 1;
    //优惠券范围 --无效
    public static final int COUPON_RANGE_ONLY_INVALID = 2;

    //优惠券数量  --全部
    public static final int GET_COUPON_SIZE_ALL = 0;

    //优惠券来源 --未知
    public static final int COUPON_SOURCE_UNKNOWN = 0;
    //优惠券来源 --数据库
    public static final int COUPON_SOURCE_DATABASE = 1;
    //优惠券来源 --首选项
    public static final int COUPON_SOURCE_SHARED_PREFERENCE = 2;
    //优惠券来源 --网络
    public static final int COUPON_SOURCE_NETWORK = 3;

    //抢券禁止状态 --未禁止
    public static final String GRAB_COUPON_FORBIDDEN_STATUS_NONE_STR = "none";
    //抢券禁止状态 --H5禁止
    public static final String GRAB_COUPON_FORBIDDEN_STATUS_H5_STR = "h5";
    //抢券禁止状态 --ALL
    public static final String GRAB_COUPON_FORBIDDEN_STATUS_ALL_STR = "all";

    //抢券禁止状态 --未禁止
    public static final int GRAB_COUPON_FORBIDDEN_STATUS_NONE = 0;
    //抢券禁止状态 --H5禁止
    public static final int GRAB_COUPON_FORBIDDEN_STATUS_H5 = 1;
    //抢券禁止状态 --ALL
    public static final int GRAB_COUPON_FORBIDDEN_STATUS_ALL = 2;

    /**
     * Volatile so that the unlocked first read in getInstance sees a fully constructed manager.
     */
    private static volatile CouponManager mInstance = null;

    /**
     * Holds the application context when one is available, so the long-lived singleton does not
     * hold a shorter-lived context. It is used for broadcasts, the job service and the DAO and
     * network singletons.
     */
    private final Context mContext;
    /**
     * Used only inside handleMessage, so every database read and write in this class runs on the
     * work thread.
     */
    private final CouponDao mCouponDao;
    /**
     * Also used only inside handleMessage, so its blocking network calls hold up the work thread
     * and never the caller's thread.
     */
    private final CouponNetworkApi mCouponNetworkApi;
    /**
     * Single handler for all work. Its looper handles one message at a time, so requests complete
     * in the order they were posted, and a slow network call delays every request queued behind
     * it.
     */
    private final WorkHandler mWorkHandler;
    /**
     * Non-null exactly while the receiver is registered. start and stop use it as the guard
     * against registering or unregistering twice.
     */
    private BroadcastReceiver mAccountBroadcastReceiver;

    //CouponManager  单例管理
    public static CouponManager getInstance(Context context) {
        // Double-checked locking. Only the call that creates the instance uses its context
        // argument, and later calls ignore theirs, whether it is a different context or null.
        if (mInstance == null) {
            synchronized (CouponManager.class) {
                if (mInstance == null) {
                    mInstance = new CouponManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Throws IllegalArgumentException only when both the given context and the application
     * fallback are null.
     */
    private CouponManager(Context context) {
        if (context == null) {
            CommonLogger.d(TAG, "fallback to application static context");
            // A null caller context falls back to the application object's context.
            context = VivoAssistantApplication.getInstance().getApplicationContext();
        }
        if (context == null) {
            IllegalArgumentException e = new IllegalArgumentException("context is null, can't created CouponManager");
            CommonLogger.e(TAG, "invalid context", e);
            throw e;
        }

        // Prefers the application context and falls back to the given context only when
        // getApplicationContext returns null.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            CommonLogger.d(TAG, "init with application context");
            mContext = applicationContext;
        } else {
            CommonLogger.d(TAG, "fallback to non-application context");
            mContext = context;
        }
        // The DAO and network API are fetched with the chosen context; this constructor only
        // obtains them through getInstance.
        mCouponDao = CouponDao.getInstance(mContext);
        mCouponNetworkApi = CouponNetworkApi.getInstance(mContext);
        // The handler is bound to the looper of the thread obtained for TAG, so handleMessage runs
        // there and not on the thread that calls the public methods.
        HandlerThread workThread = HandlerThreadFactory.getHandlerThread(TAG);
        mWorkHandler = new WorkHandler(workThread.getLooper());
    }

    /**
     * Decrypts ENCRYPT_RAW_KEY on the first call and returns the cached sEncryptKey after that. A
     * null or empty decrypt result is stored but fails the isEmpty check, so the next call
     * decrypts again.
     */
    public static String getEncryptKey(@NonNull Context context) {
        if (!TextUtils.isEmpty(sEncryptKey)) {
            CommonLogger.logDetail(TAG, "getEncryptKey: cached");
            return sEncryptKey;
        }
        String s = CipherUtils.decrypt(context, ENCRYPT_RAW_KEY);
        sEncryptKey = s;
        CommonLogger.logDetail(TAG, "getEncryptKey: decrypted");
        return s;
    }

    /**
     * Same lazy decrypt-and-cache pattern as getEncryptKey, using DECRYPT_RAW_KEY and the cache
     * sDecryptKey.
     */
    public static String getDecryptKey(@NonNull Context context) {
        if (!TextUtils.isEmpty(sDecryptKey)) {
            CommonLogger.logDetail(TAG, "getDecryptKey: cached");
            return sDecryptKey;
        }
        String s = CipherUtils.decrypt(context, DECRYPT_RAW_KEY);
        sDecryptKey = s;
        CommonLogger.logDetail(TAG, "getDecryptKey: decrypted");
        return s;
    }

    //数据类型转换成int
    public static int convertForbiddenStatus(String strValue) {
        // Matches the server string exactly and case-sensitively. "h5" gives 1 and "all" gives 2.
        // Anything else gives GRAB_COUPON_FORBIDDEN_STATUS_NONE, including null, "none" or "ALL".
        CommonLogger.d(TAG, "convertForbiddenStatus: status:" + strValue);
        int intValue = GRAB_COUPON_FORBIDDEN_STATUS_NONE;
        if (TextUtils.equals(GRAB_COUPON_FORBIDDEN_STATUS_H5_STR, strValue)) {
            intValue = GRAB_COUPON_FORBIDDEN_STATUS_H5;
        } else if (TextUtils.equals(GRAB_COUPON_FORBIDDEN_STATUS_ALL_STR, strValue)) {
            intValue = GRAB_COUPON_FORBIDDEN_STATUS_ALL;
        }
        CommonLogger.d(TAG, "convertForbiddenStatus: result:" + intValue);
        return intValue;
    }

    /**
     * Inverse of the string overload. Any int outside 0..2 takes the default branch and keeps
     * "none". For example, 5 gives "none", and converting that back gives 0.
     */
    @NonNull
    public static String convertForbiddenStatus(int intValue) {
        CommonLogger.d(TAG, "convertForbiddenStatus: status:" + intValue);
        String strValue = GRAB_COUPON_FORBIDDEN_STATUS_NONE_STR;
        switch (intValue) {
            case GRAB_COUPON_FORBIDDEN_STATUS_NONE:
                strValue = GRAB_COUPON_FORBIDDEN_STATUS_NONE_STR;
                break;
            case GRAB_COUPON_FORBIDDEN_STATUS_H5:
                strValue = GRAB_COUPON_FORBIDDEN_STATUS_H5_STR;
                break;
            case GRAB_COUPON_FORBIDDEN_STATUS_ALL:
                strValue = GRAB_COUPON_FORBIDDEN_STATUS_ALL_STR;
                break;
            default:
                break;
        }
        CommonLogger.d(TAG, "convertForbiddenStatus: result:" + strValue);
        return strValue;
    }

    /**
     * Idempotent: a second call while registered logs and returns. The receiver is registered with
     * LocalBroadcastManager, so it hears only broadcasts sent through that manager inside this
     * process.
     */
    public void start() {
        CommonLogger.d(TAG, "start");
        final BroadcastReceiver guard = this.mAccountBroadcastReceiver;
        if (guard != null) {
            CommonLogger.d(TAG, "register already done");
            return;
        }

        this.mAccountBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                CommonLogger.d(TAG, "onReceive: action=" + action);
                // Login and logout take the same path: both lead to an account bind and a refresh
                // of all coupons.
                if (TextUtils.equals(action, "com.vivo.assistant.ACTION_USER_LOG_IN_ACCOUNT")
                        || TextUtils.equals(action, "com.vivo.assistant.ACTION_USER_LOG_OUT_ACCOUNT")) {
                    // If the auto bind job is pending, the event is left to that job. Otherwise
                    // bindAccountAndGetCoupons posts work with a generated token, so its results
                    // go to the observers.
                    if (isAutoBindAndGetCouponsJobPending()) {
                        CommonLogger.d(TAG, "account changed event received, but let auto sync service to take control");
                    } else {
                        bindAccountAndGetCoupons();
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vivo.assistant.ACTION_USER_LOG_IN_ACCOUNT");
        filter.addAction("com.vivo.assistant.ACTION_USER_LOG_OUT_ACCOUNT");

        LocalBroadcastManager.getInstance(mContext).registerReceiver(this.mAccountBroadcastReceiver, filter);
    }

    /**
     * Unregisters the receiver if there is one and clears the field, so a later start can register
     * again. The auto bind job is cancelled even if nothing was registered. Messages already
     * posted to mWorkHandler still run.
     */
    public void stop() {
        CommonLogger.d(TAG, "stop");

        final BroadcastReceiver guard = this.mAccountBroadcastReceiver;
        if (guard != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(guard);
            this.mAccountBroadcastReceiver = null;
        }
        AutoBindAndGetCouponsJobService.cancelJob(mContext);
    }

    /**
     * Observer-routed overloads take a new token from generateTokenId and return it. A caller can
     * compare that token with the token argument of observer callbacks to find the answer to its
     * own request.
     */
    public int grabCoupon() {
        int token = generateTokenId();
        return this.mWorkHandler.grabCoupon(token, null);
    }

    /**
     * Callback overloads pass ONE_SHOT_TOKEN (-2) in place of a generated token. The done and
     * error dispatchers see that value and call uniqueCallback instead of the observers. Every
     * one-shot request returns -2, so only the callback object separates two such requests. With a
     * null callback, the done and error results are dropped.
     */
    public int grabCoupon(@Nullable CouponApiCallback uniqueCallback) {
        return this.mWorkHandler.grabCoupon(ONE_SHOT_TOKEN, uniqueCallback);
    }

    /**
     * range takes a COUPON_RANGE value, and size is a count where 0 (GET_COUPON_SIZE_ALL) means
     * all. WorkHandler.getCoupons turns a negative size into 0, so a negative size also means all.
     */
    public int getCoupons(int range, int size, boolean getCouponsFromNetwork) {
        int token = generateTokenId();
        return this.mWorkHandler.getCoupons(token, range, size, getCouponsFromNetwork, null);
    }

    public int getCoupons(@Nullable CouponApiCallback uniqueCallback, int range, int size, boolean getCouponsFromNetwork) {
        return this.mWorkHandler.getCoupons(ONE_SHOT_TOKEN, range, size, getCouponsFromNetwork, uniqueCallback);
    }

    /**
     * An empty or null couponCode returns INVALID_TOKEN before a token is generated or a message
     * is posted, so no callback or observer ever hears of the request.
     */
    public int getCouponDetail(int cpType, int vsType, @NonNull String couponCode, @Nullable String cpDetailUrl, boolean getCouponDetailFromNetwork) {
        if (TextUtils.isEmpty(couponCode)) {
            CommonLogger.d(TAG, "getCouponDetail: invalid couponId");
            return INVALID_TOKEN;
        }
        int token = generateTokenId();
        return this.mWorkHandler.getCouponDetail(token, cpType, vsType, couponCode, cpDetailUrl, getCouponDetailFromNetwork, null);
    }

    public int getCouponDetail(@Nullable CouponApiCallback uniqueCallback, int cpType, int vsType, @NonNull String couponCode, @Nullable String cpDetailUrl, boolean getCouponDetailFromNetwork) {
        if (TextUtils.isEmpty(couponCode)) {
            CommonLogger.d(TAG, "getCouponDetail: invalid couponId");
            return INVALID_TOKEN;
        }
        return this.mWorkHandler.getCouponDetail(ONE_SHOT_TOKEN, cpType, vsType, couponCode, cpDetailUrl, getCouponDetailFromNetwork, uniqueCallback);
    }

    /**
     * Follows the same INVALID_TOKEN rule as getCouponDetail. Posted work removes the local row
     * only after the server reports success.
     */
    public int deleteCoupon(int cpType, int vsType, @NonNull String couponCode) {
        if (TextUtils.isEmpty(couponCode)) {
            CommonLogger.d(TAG, "deleteCoupon: invalid couponId");
            return INVALID_TOKEN;
        }
        int token = generateTokenId();
        return this.mWorkHandler.deleteCoupon(token, cpType, vsType, couponCode, null);
    }

    public int deleteCoupon(@Nullable CouponApiCallback uniqueCallback, int cpType, int vsType, @NonNull String couponCode) {
        if (TextUtils.isEmpty(couponCode)) {
            CommonLogger.d(TAG, "deleteCoupon: invalid couponId");
            return INVALID_TOKEN;
        }
        return this.mWorkHandler.deleteCoupon(ONE_SHOT_TOKEN, cpType, vsType, couponCode, uniqueCallback);
    }

    /**
     * Only schedules the job. Two places check isAutoBindAndGetCouponsJobPending: the receiver in
     * start, which defers to a pending job, and the bind case in handleMessage, which cancels the
     * job after a successful coupon refresh.
     */
    public void scheduleAutoBindAndGetCouponsJobService() {
        CommonLogger.d(TAG, "scheduleAutoBindAndGetCouponsJobService");
        AutoBindAndGetCouponsJobService.scheduleJob(mContext);
    }

    public void cancelAutoBindAndGetCouponsJobService() {
        CommonLogger.d(TAG, "cancelAutoBindAndGetCouponsJobService");
        AutoBindAndGetCouponsJobService.cancelJob(mContext);
    }

    /**
     * Called from the receiver in start and, at the end of the bind case, on the work thread.
     */
    public boolean isAutoBindAndGetCouponsJobPending() {
        CommonLogger.d(TAG, "isAutoBindAndGetCouponsJobPending");
        return AutoBindAndGetCouponsJobService.isJobPending(mContext);
    }

    /**
     * Binds the account when it is logged in and valid, then refreshes every coupon from the
     * network; the TRIGGER_BIND_ACCOUNT_AND_GET_COUPONS case holds the steps.
     */
    public int bindAccountAndGetCoupons() {
        int token = generateTokenId();
        return this.mWorkHandler.bindAccountAndGetCoupons(token, null);
    }

    public int bindAccountAndGetCoupons(@Nullable CouponApiCallback uniqueCallback) {
        return this.mWorkHandler.bindAccountAndGetCoupons(ONE_SHOT_TOKEN, uniqueCallback);
    }

    /**
     * Database-only query; there is no network variant of this request.
     */
    public int getNextDayNotNotifiedCoupons() {
        int token = generateTokenId();
        return this.mWorkHandler.getNextDayNotNotifiedCoupons(token, null);
    }

    /**
     * Always answers first with the stored status. With getForbiddenStatusFromNetwork true, a
     * second answer follows from the server, unless the server call fails.
     */
    public int getForbiddenStatus(boolean getForbiddenStatusFromNetwork) {
        int token = generateTokenId();
        return this.mWorkHandler.getForbiddenStatus(token, getForbiddenStatusFromNetwork, null);
    }

    public int getForbiddenStatus(@Nullable CouponApiCallback uniqueCallback, boolean getForbiddenStatusFromNetwork) {
        return this.mWorkHandler.getForbiddenStatus(ONE_SHOT_TOKEN, getForbiddenStatusFromNetwork, uniqueCallback);
    }

    public int getNextDayNotNotifiedCoupons(@Nullable CouponApiCallback uniqueCallback) {
        return this.mWorkHandler.getNextDayNotNotifiedCoupons(ONE_SHOT_TOKEN, uniqueCallback);
    }

    /**
     * Varargs overloads wrap the array with Arrays.asList, which gives a fixed-size view backed by
     * the array, and then delegate to the List overload. That overload repeats the null and empty
     * check.
     */
    public int markCouponAsNotified(@NonNull String... couponCodes) {
        if (couponCodes == null || couponCodes.length == 0) {
            CommonLogger.d(TAG, "markCouponAsNotified: invalid couponIds");
            return INVALID_TOKEN;
        }
        return markCouponAsNotified(Arrays.asList(couponCodes));
    }

    /**
     * The list reference itself goes into the posted args and is later echoed to listeners. The
     * caller should leave it unchanged until the done callback arrives.
     */
    public int markCouponAsNotified(@NonNull List<String> couponCodes) {
        if (couponCodes == null || couponCodes.size() == 0) {
            CommonLogger.d(TAG, "markCouponAsNotified: invalid couponIds");
            return INVALID_TOKEN;
        }
        int token = generateTokenId();
        return this.mWorkHandler.markCouponAsNotified(token, couponCodes, null);
    }

    public int markCouponAsNotified(@Nullable CouponApiCallback uniqueCallback, @NonNull String... couponCodes) {
        if (couponCodes == null || couponCodes.length == 0) {
            CommonLogger.d(TAG, "markCouponAsNotified: invalid couponIds");
            return INVALID_TOKEN;
        }
        return markCouponAsNotified(uniqueCallback, Arrays.asList(couponCodes));
    }

    public int markCouponAsNotified(@Nullable CouponApiCallback uniqueCallback, @NonNull List<String> couponCodes) {
        if (couponCodes == null || couponCodes.size() == 0) {
            CommonLogger.d(TAG, "markCouponAsNotified: invalid couponIds");
            return INVALID_TOKEN;
        }
        return this.mWorkHandler.markCouponAsNotified(ONE_SHOT_TOKEN, couponCodes, uniqueCallback);
    }

    /**
     * Mirrors markCouponAsNotified with the viewed trigger. The same empty-input and list-sharing
     * rules apply.
     */
    public int markCouponAsViewed(@NonNull String... couponCodes) {
        if (couponCodes == null || couponCodes.length == 0) {
            CommonLogger.d(TAG, "markCouponAsViewed: invalid couponIds");
            return INVALID_TOKEN;
        }
        return markCouponAsViewed(Arrays.asList(couponCodes));
    }

    public int markCouponAsViewed(@NonNull List<String> couponCodes) {
        if (couponCodes == null || couponCodes.size() == 0) {
            CommonLogger.d(TAG, "markCouponAsViewed: invalid couponIds");
            return INVALID_TOKEN;
        }
        int token = generateTokenId();
        return this.mWorkHandler.markCouponAsViewed(token, couponCodes, null);
    }

    public int markCouponAsViewed(@Nullable CouponApiCallback uniqueCallback, @NonNull String... couponCodes) {
        if (couponCodes == null || couponCodes.length == 0) {
            CommonLogger.d(TAG, "markCouponAsViewed: invalid couponIds");
            return INVALID_TOKEN;
        }
        return markCouponAsViewed(uniqueCallback, Arrays.asList(couponCodes));
    }

    public int markCouponAsViewed(@Nullable CouponApiCallback uniqueCallback, @NonNull List<String> couponCodes) {
        if (couponCodes == null || couponCodes.size() == 0) {
            CommonLogger.d(TAG, "markCouponAsViewed: invalid couponIds");
            return INVALID_TOKEN;
        }
        return this.mWorkHandler.markCouponAsViewed(ONE_SHOT_TOKEN, couponCodes, uniqueCallback);
    }

    /**
     * Lock-free counter. It reads the current value, computes the successor and retries if another
     * thread changed the value in between. It returns the value read, so tokens run 1, 2, 3. For
     * example, with the counter at 0x00ffffff, newValue is 0x01000000, which is over the limit and
     * becomes 1. That call returns 0x00ffffff, and the next call returns 1, so tokens repeat after
     * a wrap.
     */
    private static int generateTokenId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // tokens stay within 1..0x00ffffff
            int newValue = result + 1;
            if (newValue > 0x00ffffff) newValue = 0x00000001; // wrap around.
            // compareAndSet fails when a concurrent caller advanced the counter first. The loop
            // then reads again, so two concurrent calls never get the same value within one cycle.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * For ONE_SHOT_TOKEN, only uniqueCallback is called, if it is non-null. Any other token goes
     * to every observer while the mObservers lock is held. The work thread runs this, so a
     * blocking observer delays the other observers and all queued requests. cpCode and cpMsg
     * receive the grab result's cupnGet and cupnLeft.
     */
    private void dispatchGrabCouponDone(int token, @Nullable CouponApiCallback uniqueCallback, int cpCode, int cpMsg, @Nullable CouponBean coupon) {
        if (token == ONE_SHOT_TOKEN) {
            if (uniqueCallback != null) {
                uniqueCallback.onGrabCouponDone(token, cpCode, cpMsg, coupon);
            }
            return;
        }
        synchronized (mObservers) {
            for (CouponApiCallback observer : mObservers) {
                observer.onGrabCouponDone(token, cpCode, cpMsg, coupon);
            }
        }
    }

    /**
     * count carries the size that was requested, not the length of coupons. allCount carries the
     * database total for the database answer and the server's totalSize for the network answer.
     */
    private void dispatchGetCouponsDone(int token, @Nullable CouponApiCallback uniqueCallback, int source, int range, int count, int allCount, List<CouponBean> coupons) {
        if (token == ONE_SHOT_TOKEN) {
            if (uniqueCallback != null) {
                uniqueCallback.onGetCouponsDone(token, source, range, count, allCount, coupons);
            }
            return;
        }
        synchronized (mObservers) {
            for (CouponApiCallback observer : mObservers) {
                observer.onGetCouponsDone(token, source, range, count, allCount, coupons);
            }
        }
    }

    private void dispatchGetCouponDetailDone(int token, @Nullable CouponApiCallback uniqueCallback, int source, int range, int type, @NonNull String couponCode, @Nullable String cpDetailUrl, @Nullable CouponBean coupon) {
        if (token == ONE_SHOT_TOKEN) {
            if (uniqueCallback != null) {
                uniqueCallback.onGetCouponDetailDone(token, source, range, type, couponCode, cpDetailUrl, coupon);
            }
            return;
        }
        synchronized (mObservers) {
            for (CouponApiCallback observer : mObservers) {
                observer.onGetCouponDetailDone(token, source, range, type, couponCode, cpDetailUrl, coupon);
            }
        }
    }

    private void dispatchDeleteCouponDone(int token, @Nullable CouponApiCallback uniqueCallback, int cpType, int vsType, @NonNull String couponCode) {
        if (token == ONE_SHOT_TOKEN) {
            if (uniqueCallback != null) {
                uniqueCallback.onDeleteCouponDone(token, cpType, vsType, couponCode);
            }
            return;
        }
        synchronized (mObservers) {
            for (CouponApiCallback observer : mObservers) {
                observer.onDeleteCouponDone(token, cpType, vsType, couponCode);
            }
        }
    }

    /**
     * login and invalid are the account flags read when the bind case ran. For a logged-out or
     * invalid account, this is reported without any server call.
     */
    private void dispatchBindAccountDone(int token, @Nullable CouponApiCallback uniqueCallback, boolean login, boolean invalid) {
        if (token == ONE_SHOT_TOKEN) {
            if (uniqueCallback != null) {
                uniqueCallback.onBindAccountDone(token, login, invalid);
            }
            return;
        }
        synchronized (mObservers) {
            for (CouponApiCallback observer : mObservers) {
                observer.onBindAccountDone(token, login, invalid);
            }
        }
    }

    /**
     * The second parameter receives a source constant (SHARED_PREFERENCE or NETWORK), not a
     * status. On the network path the string is the server's raw value, so an unknown string such
     * as "ALL" arrives with the int GRAB_COUPON_FORBIDDEN_STATUS_NONE.
     */
    private void dispatchGetForbiddenStatusDone(int token, int status, @Nullable CouponApiCallback uniqueCallback, int forbiddenStatus, String forbiddenStatusString) {
        if (token == ONE_SHOT_TOKEN) {
            if (uniqueCallback != null) {
                uniqueCallback.onGetForbiddenStatusDone(token, status, forbiddenStatus, forbiddenStatusString);
            }
            return;
        }

        synchronized (mObservers) {
            for (CouponApiCallback observer : mObservers) {
                observer.onGetForbiddenStatusDone(token, status, forbiddenStatus, forbiddenStatusString);
            }
        }
    }


    /**
     * Sends the list of valid coupons read after a store change, together with the trigger that
     * caused the change.
     */
    private void dispatchCouponsChanged(int token, @Nullable CouponApiCallback uniqueCallback, int trigger, @Nullable ArrayList<CouponBean> coupons) {
        if (token == ONE_SHOT_TOKEN) {
            if (uniqueCallback != null) {
                uniqueCallback.onCouponsChanged(token, trigger, coupons);
            }
        }
        synchronized (mObservers) {
            for (CouponApiCallback observer : mObservers) {
                observer.onCouponsChanged(token, trigger, coupons);
            }
        }
    }

    /**
     * Carries the trigger of the failed step with the server's retcode and message. For a null
     * network result, retcode is SERVER_ERROR_UNKNOWN. Earlier steps of the same request may
     * already have been reported, such as the database answer of getCoupons.
     */
    private void dispatchServerError(int token, @Nullable CouponApiCallback uniqueCallback, int trigger, int retcode, String message) {
        if (token == ONE_SHOT_TOKEN) {
            if (uniqueCallback != null) {
                uniqueCallback.onServerError(token, trigger, retcode, message);
            }
            return;
        }

        synchronized (mObservers) {
            for (CouponApiCallback observer : mObservers) {
                observer.onServerError(token, trigger, retcode, message);
            }
        }
    }

    private void dispatchGetAllNotNotifiedCouponsDone(int token, @Nullable CouponApiCallback uniqueCallback, @Nullable ArrayList<CouponBean> bestUseCouponBeans) {
        if (token == ONE_SHOT_TOKEN) {
            if (uniqueCallback != null) {
                uniqueCallback.onGetNextDayNotNotifiedCouponsDone(token, bestUseCouponBeans);
            }
            return;
        }
        synchronized (mObservers) {
            for (CouponApiCallback observer : mObservers) {
                observer.onGetNextDayNotNotifiedCouponsDone(token, bestUseCouponBeans);
            }
        }
    }

    /**
     * Echoes the caller's own list back after the DAO call returns, with the same routing by token
     * as the other done methods.
     */
    private void dispatchMarkCouponsAsNotifiedDone(int token, @Nullable CouponApiCallback uniqueCallback, @NonNull List<String> couponCodes) {
        if (token == ONE_SHOT_TOKEN) {
            if (uniqueCallback != null) {
                uniqueCallback.onMarkCouponsAsNotifiedDone(token, couponCodes);
            }
            return;
        }
        synchronized (mObservers) {
            for (CouponApiCallback observer : mObservers) {
                observer.onMarkCouponsAsNotifiedDone(token, couponCodes);
            }
        }
    }

    private void dispatchMarkCouponsAsViewedDone(int token, @Nullable CouponApiCallback uniqueCallback, @NonNull List<String> couponCodes) {
        if (token == ONE_SHOT_TOKEN) {
            if (uniqueCallback != null) {
                uniqueCallback.onMarkCouponsAsViewedDone(token, couponCodes);
            }
            return;
        }
        synchronized (mObservers) {
            for (CouponApiCallback observer : mObservers) {
                observer.onMarkCouponsAsViewedDone(token, couponCodes);
            }
        }
    }

    /**
     * Source-retention IntDef annotations let lint check int arguments against these sets. They do
     * nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            GRAB_COUPON_FORBIDDEN_STATUS_NONE,
            GRAB_COUPON_FORBIDDEN_STATUS_H5,
            GRAB_COUPON_FORBIDDEN_STATUS_ALL
    })
    public @interface GrabCouponForbiddenStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            TRIGGER_BIND_ACCOUNT_AND_GET_COUPONS,
            TRIGGER_DELETE_COUPON,
            TRIGGER_GET_COUPON_DETAIL,
            TRIGGER_GET_COUPONS,
            TRIGGER_GRAB_COUPON,
            TRIGGER_GET_FORBIDDEN_STATUS
    })
    public @interface Trigger {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            COUPON_RANGE_ALL,
            COUPON_RANGE_ONLY_VALID,
            COUPON_RANGE_ONLY_INVALID
    })
    public @interface CouponRange {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            COUPON_SOURCE_UNKNOWN,
            COUPON_SOURCE_DATABASE,
            COUPON_SOURCE_SHARED_PREFERENCE,
            COUPON_SOURCE_NETWORK
    })
    public @interface CouponSource {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            SERVER_ERROR_NONE,
            SERVER_ERROR_RISK_REQUEST,
            SERVER_ERROR_UNKNOWN,
            SERVER_ERROR_INVALID_REQUEST_PARAM,
            SERVER_ERROR_NO_NETWORK,
            SERVER_ERROR_RSP_EXCEPTION,
            SERVER_ERROR_PARAM,
            SERVER_ERROR_NO_DATA,
            SERVER_ERROR_CP_UNAVAIL,
            SERVER_ERROR_DOWN,
            SERVER_ERROR_CACHE,
            SERVER_ERROR_GRAB_COUPON,
            SERVER_ERROR_NEED_CP_COUPON_ID,
            SERVER_ERROR_COUPON_DETAIL_NOT_FOUND,
            SERVER_ERROR_NO_COUPONS,
            SERVER_ERROR_PARAM_VALIDATION_FAIL,
            SERVER_ERROR_OUT_OF_PROMOTION_TIME_RANGE,
            SERVER_ERROR_PROMOTION_NOT_START,
            SERVER_ERROR_GRAB_COUPON_FORBIDDEN
    })
    public @interface ServerError {
    }

    /**
     * A non-static inner Handler, so handleMessage can reach the enclosing manager's DAO, network
     * API and dispatch methods. Its posting methods can be called from any thread: they only pack
     * arguments into a PooledWorkArgs, post a message and return the token they were given.
     */
    private class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }

        /**
         * 期望回调为:
         * <p>
         * 1. {@link CouponApiCallback#onGrabCouponDone(int, int, int, CouponBean)}
         * <p>
         * 2. 如果抢券成功，{@link CouponApiCallback#onCouponsChanged(int, int, ArrayList)}
         */
        public int grabCoupon(int token, @Nullable CouponApiCallback uniqueCallback) {
            CommonLogger.d(TAG, "grabCoupon: token=" + token + ",couponApiCallback=" + uniqueCallback);
            // Grab needs only routing data. The message's what is the trigger code: handleMessage
            // switches on it and passes it on as the trigger of error and change callbacks.
            PooledWorkArgs args = PooledWorkArgs.obtain();
            args.token = token;
            args.callback = uniqueCallback;
            obtainMessage(TRIGGER_GRAB_COUPON, args).sendToTarget();
            return token;
        }

        /**
         * 期望回调为:
         * <p>
         * 1. {@link CouponApiCallback#onGetCouponsDone(int, int, int, int, int, List)}
         * <p>
         * （如果需要网络拉取后）
         * 2. {@link CouponApiCallback#onCouponsChanged(int, int, ArrayList)}
         */
        public int getCoupons(int token, int range, int size, boolean sync, @Nullable CouponApiCallback uniqueCallback) {
            CommonLogger.d(TAG, "getCoupons: token=" + token + ",couponApiCallback="
                    + uniqueCallback + ", range=" + range + ",size=" + size + ", syncNetwork=" + sync + ",couponApiCallback=" + uniqueCallback);
            // PooledWorkArgs fields are reused with other meanings here: cpType holds range, type
            // holds size, and syncNetwork holds 1 or 0 for the boolean. For example,
            // getCoupons(range, -3, true) is handled as a request for every coupon in the range
            // and, on network success, clears that range first.
            PooledWorkArgs args = PooledWorkArgs.obtain();
            args.cpType = range;
            args.type = size < 0 ? 0 : size;
            args.syncNetwork = sync ? 1 : 0;
            args.token = token;
            args.callback = uniqueCallback;
            obtainMessage(TRIGGER_GET_COUPONS, args).sendToTarget();
            return token;
        }

        /**
         * 期望回调为:
         * <p>
         * 1. {@link CouponApiCallback#onGetCouponDetailDone(int, int, int, int, String, String, CouponBean)}
         * <p>
         * （如果需要网络拉取后）
         * 2. {@link CouponApiCallback#onGetCouponDetailDone(int, int, int, int, String, String, CouponBean)}
         */
        public int getCouponDetail(int token, int cpType, int vsType, @NonNull String couponCode, @Nullable String cpDetailUrl, boolean sync, @Nullable CouponApiCallback uniqueCallback) {
            CommonLogger.d(TAG, "getCouponDetail: token=" + token + ",couponApiCallback="
                    + uniqueCallback + ",cpType=" + cpType + ",type=" + vsType + ",couponId=" + couponCode + ",cpCouponId=" + cpDetailUrl + ",syncNetwork=" + sync + ",couponApiCallback=" + uniqueCallback);
            // couponId carries the code and cpCouponId carries cpDetailUrl; handleMessage casts
            // both back to String.
            PooledWorkArgs args = PooledWorkArgs.obtain();
            args.cpType = cpType;
            args.type = vsType;
            args.couponId = couponCode;
            args.cpCouponId = cpDetailUrl;
            args.syncNetwork = sync ? 1 : 0;
            args.token = token;
            args.callback = uniqueCallback;
            obtainMessage(TRIGGER_GET_COUPON_DETAIL, args).sendToTarget();
            return token;
        }

        /**
         * 期望回调为:
         * <p>
         * 1. {@link CouponApiCallback#onDeleteCouponDone(int, int, int, String)}
         * <p>
         * （如果删除成功）
         * 2. {@link CouponApiCallback#onCouponsChanged(int, int, ArrayList)}
         */
        public int deleteCoupon(int token, int cpType, int vsType, @NonNull String couponCode, @Nullable CouponApiCallback uniqueCallback) {
            CommonLogger.d(TAG, "deleteCoupon: token=" + token + ", cpType=" + cpType + ", type=" + vsType
                    + ", couponId=" + couponCode + ",couponApiCallback=" + uniqueCallback);
            PooledWorkArgs args = PooledWorkArgs.obtain();
            args.cpType = cpType;
            args.type = vsType;
            args.couponId = couponCode;
            args.token = token;
            args.callback = uniqueCallback;
            obtainMessage(TRIGGER_DELETE_COUPON, args).sendToTarget();
            return token;
        }

        /**
         * 期望回调为:
         * <p>
         * 1. {@link CouponApiCallback#onBindAccountDone(int, boolean, boolean)}
         * <p>
         * 2. {@link CouponApiCallback#onCouponsChanged(int, int, ArrayList)}
         */
        public int bindAccountAndGetCoupons(int token, @Nullable CouponApiCallback uniqueCallback) {
            CommonLogger.d(TAG, "bindAccountAndGetCoupons: token=" + token
                    + ",couponApiCallback=" + uniqueCallback);
            // Packs no account data. Login state is read when the message is handled, not when it
            // is posted, so a login that happens in between is already seen.
            PooledWorkArgs args = PooledWorkArgs.obtain();
            args.token = token;
            args.callback = uniqueCallback;
            obtainMessage(TRIGGER_BIND_ACCOUNT_AND_GET_COUPONS, args).sendToTarget();
            return token;
        }

        public int getForbiddenStatus(int token, boolean sync, @Nullable CouponApiCallback uniqueCallback) {
            CommonLogger.d(TAG, "getForbiddenStatus: token=" + token + ",syncNetwork=" + sync + ",couponApiCallback=" + uniqueCallback);
            // Packs only the sync flag; the stored status is read later, on the work thread.
            PooledWorkArgs args = PooledWorkArgs.obtain();
            args.syncNetwork = sync ? 1 : 0;
            args.token = token;
            args.callback = uniqueCallback;
            obtainMessage(TRIGGER_GET_FORBIDDEN_STATUS, args).sendToTarget();
            return token;
        }

        public int getNextDayNotNotifiedCoupons(int token, @Nullable CouponApiCallback uniqueCallback) {
            CommonLogger.d(TAG, "getNextDayNotNotifiedCoupons: token=" + token +
                    ",couponApiCallback=" + uniqueCallback);
            PooledWorkArgs args = PooledWorkArgs.obtain();
            args.token = token;
            args.callback = uniqueCallback;
            obtainMessage(TRIGGER_GET_NEXT_DAY_NOT_NOTIFIED_COUPONS, args).sendToTarget();
            return token;
        }

        public int markCouponAsNotified(int token, List<String> couponCodes, @Nullable CouponApiCallback uniqueCallback) {
            CommonLogger.d(TAG, "markCouponAsNotified: token=" + token + ",couponIds=" + couponCodes +
                    ",couponApiCallback=" + uniqueCallback);
            // Here couponId holds a List<String> instead of a single code, and the matching case
            // casts it back to a list.
            PooledWorkArgs args = PooledWorkArgs.obtain();
            args.couponId = couponCodes;
            args.token = token;
            args.callback = uniqueCallback;
            obtainMessage(TRIGGER_MARK_COUPONS_AS_NOTIFIED, args).sendToTarget();
            return token;
        }

        public int markCouponAsViewed(int token, List<String> couponCodes, @Nullable CouponApiCallback uniqueCallback) {
            CommonLogger.d(TAG, "markCouponAsViewed: token=" + token + ",couponIds=" + couponCodes +
                    ",couponApiCallback=" + uniqueCallback);
            PooledWorkArgs args = PooledWorkArgs.obtain();
            args.couponId = couponCodes;
            args.token = token;
            args.callback = uniqueCallback;
            obtainMessage(TRIGGER_MARK_COUPONS_AS_VIEWED, args).sendToTarget();
            return token;
        }


        /**
         * Runs each request on the work thread: the database step comes first when there is a
         * cached answer, then the blocking network calls. A message whose obj is not a
         * PooledWorkArgs is ignored and not recycled. Every other message, including one with an
         * unknown what, reaches args.recycle at the end.
         */
        @Override
        public void handleMessage(Message msg) {
            CommonLogger.d(TAG, "WorkThreadHandler handleMessage:" + msg);
            super.handleMessage(msg);
            if (msg.obj == null || !(msg.obj instanceof PooledWorkArgs)) {
                return;
            }
            PooledWorkArgs args = (PooledWorkArgs) msg.obj;
            final int token = args.token;
            // Only the posting methods of WorkHandler set args.callback, each with a
            // CouponApiCallback or null.
            final CouponApiCallback uniqueCallback = (CouponApiCallback) args.callback;
            final int trigger = msg.what;
            switch (trigger) {
                // A null network result is turned into an UNKNOWN error, so the success path never
                // sees null. On success the coupon is saved before either callback, so a listener
                // that queries the DAO from onGrabCouponDone already finds it.
                case TRIGGER_GRAB_COUPON: {
                    GrabCouponResultBean result = mCouponNetworkApi.grabCoupon();
                    if (result == null) {
                        result = GrabCouponResultBean.makeError(SERVER_ERROR_UNKNOWN, null);
                    }
                    if (result.retcode != SERVER_ERROR_NONE) {
                        dispatchServerError(token, uniqueCallback, trigger, result.retcode, result.message);
                        break;
                    }

                    mCouponDao.saveCoupon(result.coupon);
                    // 1.完成通知
                    dispatchGrabCouponDone(token, uniqueCallback, result.cupnGet, result.cupnLeft, result.coupon);
                    // 2.通知优惠券数据变化
                    ArrayList<CouponBean> coupons = mCouponDao.queryCoupons(COUPON_RANGE_ONLY_VALID, GET_COUPON_SIZE_ALL);
                    // The change list is always the valid coupons with no size limit, read after
                    // the save.
                    dispatchCouponsChanged(token, uniqueCallback, trigger, coupons);
                    break;
                }

                // With syncNetwork 1 there are two answers: first the database result with source
                // DATABASE, then the network result with source NETWORK, followed by
                // onCouponsChanged. With 0, only the first answer is sent. A network failure after
                // the database answer fires onServerError and leaves the database untouched.
                case TRIGGER_GET_COUPONS: {
                    final boolean synNetwork = (args.syncNetwork == 1);
                    final int range  = args.cpType;
                    final int size = args.type;
                    // 1. 优惠券数据优先从数据库拉取并通知
                    final int allCount = mCouponDao.getCouponCount();
                    // allCount is read before the query, and getCouponCount is not given the
                    // range.
                    final List<CouponBean> coupons = mCouponDao.queryCoupons(range, size);
                    dispatchGetCouponsDone(token, uniqueCallback, COUPON_SOURCE_DATABASE, range, size, allCount, coupons);

                    if (!synNetwork) break;

                    // 2. 从网络拉取数据
                    GetCouponsResultBean result = mCouponNetworkApi.getCoupons(range, size);
                    if (result == null) {
                        result = GetCouponsResultBean.makeError(SERVER_ERROR_UNKNOWN, null);
                    }
                    if (result.retcode != SERVER_ERROR_NONE) {
                        dispatchServerError(token, uniqueCallback, trigger, result.retcode, result.message);
                        break;
                    }
                    //数量是全部时，有网络返回，清空数据
                    if (size == GET_COUPON_SIZE_ALL) {
                        // Only a full fetch replaces a range: deleting first drops rows the server
                        // no longer returns. A limited fetch, for example size 10, is saved over
                        // the existing rows and deletes nothing.
                        mCouponDao.deleteCoupons(range);
                    }
                    mCouponDao.saveCoupons(result.coupons);
                    // The network answer reports the coupons just received, not a fresh database
                    // read; the change event that follows does read the database.
                    dispatchGetCouponsDone(token, uniqueCallback, COUPON_SOURCE_NETWORK, range, size, result.totalSize, result.coupons);
                    //更新数据库后，需要更新数据
                    ArrayList<CouponBean> availableCoupons = mCouponDao.queryCoupons(COUPON_RANGE_ONLY_VALID, GET_COUPON_SIZE_ALL);
                    dispatchCouponsChanged(token, uniqueCallback, trigger, availableCoupons);
                    break;
                }

                // The database answer comes first, even when no row is found. Only with
                // syncNetwork 1 is the server asked, and its coupon is saved before the second
                // answer.
                case TRIGGER_GET_COUPON_DETAIL: {
                    final boolean synNetwork = (args.syncNetwork == 1);
                    final int cpType = args.cpType;
                    final int vsType = args.type;
                    final String couponCode = (String) args.couponId;
                    final String cpDetailUrl = (String) args.cpCouponId;
                    // 1. 优惠券数据优先从数据库拉取并通知
                    CouponBean coupon = mCouponDao.queryCoupon(couponCode);
                    dispatchGetCouponDetailDone(token, uniqueCallback, COUPON_SOURCE_DATABASE, cpType, vsType, couponCode, cpDetailUrl, coupon);

                    if (!synNetwork) break;

                    // 2. 从网络拉取数据
                    GetCouponDetailResultBean result = mCouponNetworkApi.getCouponDetail(cpType, vsType, couponCode, cpDetailUrl);
                    if (result == null) {
                        result = GetCouponDetailResultBean.makeError(SERVER_ERROR_UNKNOWN, null);
                    }
                    if (result.retcode != SERVER_ERROR_NONE) {
                        dispatchServerError(token, uniqueCallback, trigger, result.retcode, result.message);
                        break;
                    }

                    mCouponDao.saveCoupon(result.coupon);
                    dispatchGetCouponDetailDone(token, uniqueCallback, COUPON_SOURCE_NETWORK, cpType, vsType, couponCode, cpDetailUrl, result.coupon);
                    break;
                }

                // The server decides. The local delete and both callbacks happen only on success,
                // so a failed or null response leaves the row in place and fires only
                // onServerError.
                case TRIGGER_DELETE_COUPON: {
                    final int cpType = args.cpType;
                    final int vsType = args.type;
                    final String couponCode = (String) args.couponId;

                    GenericResultBean result = mCouponNetworkApi.deleteCoupon(cpType, vsType, couponCode);
                    if (result == null) {
                        result = GenericResultBean.makeError(SERVER_ERROR_UNKNOWN, null);
                    }
                    if (result.retcode != SERVER_ERROR_NONE) {
                        dispatchServerError(token, uniqueCallback, trigger, result.retcode, result.message);
                        break;
                    }

                    mCouponDao.deleteCoupon(couponCode);
                    dispatchDeleteCouponDone(token, uniqueCallback, cpType, vsType, couponCode);
                    //更新数据后发通知
                    ArrayList<CouponBean> availableCoupons = mCouponDao.queryCoupons(COUPON_RANGE_ONLY_VALID, GET_COUPON_SIZE_ALL);
                    dispatchCouponsChanged(token, uniqueCallback, trigger, availableCoupons);
                    break;
                }
                // The bind call is made only for a logged-in account whose login is still valid;
                // otherwise onBindAccountDone reports the flags without a server call. A bind
                // failure fires onServerError, but nothing in the if-else breaks, so the coupon
                // refresh below runs in every case.
                case TRIGGER_BIND_ACCOUNT_AND_GET_COUPONS: {
                    final boolean login = VivoAccount.getInstance().isLogin();
                    CommonLogger.d(TAG, "TRIGGER_BIND_ACCOUNT_AND_GET_COUPONS: isLogin=" + login);
                    final boolean loginInvalid = VivoAccount.getInstance().isLoginInvalid();
                    CommonLogger.d(TAG, "TRIGGER_BIND_ACCOUNT_AND_GET_COUPONS: isLoginInvalid=" + loginInvalid);

                    if (login && !loginInvalid) {
                        GenericResultBean result = mCouponNetworkApi.bindAccount();
                        if (result == null) {
                            result = GenericResultBean.makeError(SERVER_ERROR_UNKNOWN, null);
                        }
                        if (result.retcode != SERVER_ERROR_NONE) {
                            dispatchServerError(token, uniqueCallback, trigger, result.retcode, result.message);
                        } else {
                            dispatchBindAccountDone(token, uniqueCallback, login, loginInvalid);
                        }
                    } else {
                        dispatchBindAccountDone(token, uniqueCallback, login, loginInvalid);
                    }


                    // Refreshes every range with no size limit. If it fails, the local valid
                    // coupons are still sent as a change event after the error, and any pending
                    // auto bind job stays scheduled because this path breaks first.
                    GetCouponsResultBean result = mCouponNetworkApi.getCoupons(COUPON_RANGE_ALL, GET_COUPON_SIZE_ALL);
                    if (result == null) {
                        result = GetCouponsResultBean.makeError(SERVER_ERROR_UNKNOWN, null);
                    }

                    if (result.retcode != SERVER_ERROR_NONE) {
                        dispatchServerError(token, uniqueCallback, trigger, result.retcode, result.message);
                        //更新数据后发通知
                        final ArrayList<CouponBean> availableCoupons = mCouponDao.queryCoupons(COUPON_RANGE_ONLY_VALID, GET_COUPON_SIZE_ALL);
                        dispatchCouponsChanged(token, uniqueCallback, trigger, availableCoupons);
                        break;
                    }

                    //范围是全部时，有网络返回，清空数据
                    mCouponDao.deleteCoupons(COUPON_RANGE_ALL);
                    // On success, the ALL range is cleared and the server's list saved in its
                    // place, before the change event reads the store.
                    mCouponDao.saveCoupons(result.coupons);
                    //更新数据后发通知
                    ArrayList<CouponBean> availableCoupons = mCouponDao.queryCoupons(COUPON_RANGE_ONLY_VALID, GET_COUPON_SIZE_ALL);
                    dispatchCouponsChanged(token, uniqueCallback, trigger, availableCoupons);

                    // A pending auto bind job is cancelled only here, after a successful refresh.
                    final boolean job = isAutoBindAndGetCouponsJobPending();
                    if (job) {
                        cancelAutoBindAndGetCouponsJobService();
                    }
                    break;
                }
                // The stored int status is sent first with source SHARED_PREFERENCE. With sync,
                // the server's string is converted, stored and sent again with source NETWORK; for
                // example, data "h5" stores 1 and reports 1 with "h5". A server error leaves the
                // stored status unchanged.
                case TRIGGER_GET_FORBIDDEN_STATUS: {
                    final boolean sync = (args.syncNetwork == 1);
                    final int status = mCouponDao.getForbiddenStatus();
                    dispatchGetForbiddenStatusDone(token, COUPON_SOURCE_SHARED_PREFERENCE, uniqueCallback, status, convertForbiddenStatus(status));

                    if (!sync) {
                        break;
                    }
                    GenericResultBean result = mCouponNetworkApi.getForbiddenStatus();
                    if (result == null) {
                        result = GenericResultBean.makeError(SERVER_ERROR_UNKNOWN, null);
                    }
                    if (result.retcode != SERVER_ERROR_NONE) {
                        dispatchServerError(token, uniqueCallback, trigger, result.retcode, result.message);
                    } else {
                        final int statusInner = convertForbiddenStatus(result.data);
                        mCouponDao.setForbiddenStatus(statusInner);
                        dispatchGetForbiddenStatusDone(token, COUPON_SOURCE_NETWORK, uniqueCallback, statusInner, result.data);
                    }

                    break;
                }

                case TRIGGER_GET_NEXT_DAY_NOT_NOTIFIED_COUPONS: {
                    //获取次日未通知的优惠券
                    ArrayList<CouponBean> bestUseCouponBeans = mCouponDao.queryNextDayNotNotifiedCoupons();
                    // Local query only: no network call and no change event follow.
                    dispatchGetAllNotNotifiedCouponsDone(token, uniqueCallback, bestUseCouponBeans);
                    break;
                }

                // Local update only: the codes are marked in the database and the same list is
                // echoed back, with no change event.
                case TRIGGER_MARK_COUPONS_AS_NOTIFIED: {
                    List<String> couponCodes = (List<String>) args.couponId;
                    mCouponDao.markCouponsAsNotified(couponCodes);
                    dispatchMarkCouponsAsNotifiedDone(token, uniqueCallback, couponCodes);
                    break;
                }
                // Same as the notified case, but calls markCouponsAsViewed; again no change event
                // is sent.
                case TRIGGER_MARK_COUPONS_AS_VIEWED: {
                    List<String> couponCodes = (List<String>) args.couponId;
                    mCouponDao.markCouponsAsViewed(couponCodes);
                    dispatchMarkCouponsAsViewedDone(token, uniqueCallback, couponCodes);
                    break;
                }
                default:
                    break;
            }
            // The only recycle point. Each case has already read what it needs from args into
            // locals before this line.
            args.recycle();
        }
    }
}
