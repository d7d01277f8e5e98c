/*
 * Builds form requests for the coupon endpoints and turns each reply into a typed result bean, all
 * through one shared instance. The form starts with the signed-in account's openId and token, and
 * each call appends its own parameters. If accountParams gives null, the call returns its
 * invalid-parameter error without sending anything. Otherwise post sends the form synchronously
 * and parses the reply envelope. On success, parseData opens the sealed data into the typed bean.
 * A non-success retcode, a blank or unreadable reply, or data that cannot be opened each becomes
 * the call's error bean. deleteCoupon, bindAccount and getForbiddenStatus hand back the envelope
 * itself.
 */
package com.vivo.assistant.services.net.coupon;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.services.net.coupon.result.GenericResultBean;
import com.vivo.assistant.services.net.coupon.result.GetCouponDetailResultBean;
import com.vivo.assistant.services.net.coupon.result.GetCouponsResultBean;
import com.vivo.assistant.services.net.coupon.result.GrabCouponResultBean;
import com.vivo.assistant.services.scene.coupon.manager.CouponManager;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.NetworkUtil;

/**
 * Blocking requests to the coupon server, sent through NetRequestHelper (call them off the main
 * thread). Every reply is {retcode, message, data}; for the coupon calls data holds the result's
 * fields as JSON sealed with the coupon decrypt key (GenericResultBean.decrypt). A failed request
 * comes back as an error bean, never null.
 */
public class CouponNetworkApi {
    private static final String TAG = "CouponNetworkApi";

    /**
     * Every endpoint URL is this base plus a path segment, so changing the base moves all six
     * calls.
     */
    private static final String BASE_URL = "https://assistant-api.example/coupon/";
    private static final String URL_GRAB_COUPON = BASE_URL + "grab";
    private static final String URL_GET_COUPONS = BASE_URL + "list";
    private static final String URL_GET_COUPON_DETAIL = BASE_URL + "detail";
    private static final String URL_DELETE_COUPON = BASE_URL + "delete";
    private static final String URL_BIND_ACCOUNT = BASE_URL + "bindAccount";
    private static final String URL_FORBIDDEN_STATUS = BASE_URL + "forbiddenStatus";

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CouponNetworkApi sInstance;

    private final Context mContext;
    /**
     * Parses the reply envelope with all its fields, unlike the Expose-only parser used for the
     * opened data.
     */
    private final Gson mGson = new Gson();
    // the sealed payload fills only the @Expose fields of the result beans
    private final Gson mDataGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private CouponNetworkApi(Context context) {
        // Keeps the application context because the static instance would otherwise hold on to
        // whatever context first asked for it; falls back to the given context when there is no
        // application context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is used; once the instance exists, later contexts are
     * ignored.
     */
    public static CouponNetworkApi getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CouponNetworkApi.class) {
                if (sInstance == null) {
                    sInstance = new CouponNetworkApi(context);
                }
            }
        }
        return sInstance;
    }

    public GrabCouponResultBean grabCoupon() {
        StringBuilder params = accountParams();
        if (params == null) {
            // Without an account no request is sent, and the error bean carries the
            // invalid-parameter code.
            return GrabCouponResultBean.makeError(CouponManager.SERVER_ERROR_INVALID_REQUEST_PARAM, "no account");
        }
        GenericResultBean rsp = post(URL_GRAB_COUPON, params);
        // A server error keeps the server's own retcode and message, so callers can tell it apart
        // from local failures.
        if (rsp.retcode != CouponManager.SERVER_ERROR_NONE) {
            return GrabCouponResultBean.makeError(rsp.retcode, rsp.message);
        }
        GrabCouponResultBean result = parseData(rsp, GrabCouponResultBean.class);
        // A success whose data cannot be opened or parsed is reported as a response exception with
        // the server's message.
        return result != null ? result
                : GrabCouponResultBean.makeError(CouponManager.SERVER_ERROR_RSP_EXCEPTION, rsp.message);
    }

    public GetCouponsResultBean getCoupons(int range, int size) {
        StringBuilder params = accountParams();
        if (params == null) {
            return GetCouponsResultBean.makeError(CouponManager.SERVER_ERROR_INVALID_REQUEST_PARAM, "no account");
        }
        // The account part has no trailing separator, so each extra pair starts with '&'; for
        // range 0 and size 20 the form ends in '&range=0&size=20'.
        params.append("&range=").append(range).append("&size=").append(size);
        GenericResultBean rsp = post(URL_GET_COUPONS, params);
        if (rsp.retcode != CouponManager.SERVER_ERROR_NONE) {
            return GetCouponsResultBean.makeError(rsp.retcode, rsp.message);
        }
        GetCouponsResultBean result = parseData(rsp, GetCouponsResultBean.class);
        return result != null ? result
                : GetCouponsResultBean.makeError(CouponManager.SERVER_ERROR_RSP_EXCEPTION, rsp.message);
    }

    public GetCouponDetailResultBean getCouponDetail(int cpType, int vsType, String couponCode, String cpDetailUrl) {
        StringBuilder params = accountParams();
        // An empty coupon code is rejected before any request, the same as the missing-account
        // case.
        if (params == null || TextUtils.isEmpty(couponCode)) {
            return GetCouponDetailResultBean.makeError(CouponManager.SERVER_ERROR_INVALID_REQUEST_PARAM, "invalid param");
        }
        // vsType goes out under the form name 'type', and the coupon code goes out as 'couponId'.
        params.append("&cpType=").append(cpType)
                .append("&type=").append(vsType)
                .append("&couponId=").append(CollectionUtils.encodeParam(couponCode))
                .append("&detailUrl=").append(CollectionUtils.encodeParam(cpDetailUrl));
        GenericResultBean rsp = post(URL_GET_COUPON_DETAIL, params);
        if (rsp.retcode != CouponManager.SERVER_ERROR_NONE) {
            return GetCouponDetailResultBean.makeError(rsp.retcode, rsp.message);
        }
        GetCouponDetailResultBean result = parseData(rsp, GetCouponDetailResultBean.class);
        return result != null ? result
                : GetCouponDetailResultBean.makeError(CouponManager.SERVER_ERROR_RSP_EXCEPTION, rsp.message);
    }

    public GenericResultBean deleteCoupon(int cpType, int vsType, String couponCode) {
        StringBuilder params = accountParams();
        if (params == null || TextUtils.isEmpty(couponCode)) {
            return GenericResultBean.makeError(CouponManager.SERVER_ERROR_INVALID_REQUEST_PARAM, "invalid param");
        }
        params.append("&cpType=").append(cpType)
                .append("&type=").append(vsType)
                .append("&couponId=").append(CollectionUtils.encodeParam(couponCode));
        // Returns the envelope as it is: no data is opened, so success is judged by retcode alone.
        return post(URL_DELETE_COUPON, params);
    }

    public GenericResultBean bindAccount() {
        StringBuilder params = accountParams();
        if (params == null) {
            return GenericResultBean.makeError(CouponManager.SERVER_ERROR_INVALID_REQUEST_PARAM, "no account");
        }
        return post(URL_BIND_ACCOUNT, params);
    }

    /** data of the reply is the plain status string ("h5", "all" or none). */
    public GenericResultBean getForbiddenStatus() {
        // Needs no account, since the form is empty and accountParams is never consulted.
        return post(URL_FORBIDDEN_STATUS, "");
    }

    /** openId=...&token=... of the signed-in account, null when there is none. */
    private StringBuilder accountParams() {
        VivoAccount account = VivoAccount.getInstance();
        String openId = account.getOpenid();
        String token = account.getvivoToken();
        // Both values must be present; a token without an openId, or the reverse, counts as no
        // account.
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token)) {
            CommonLogger.d(TAG, "accountParams: no account");
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Gives 'openId=...&token=...' with no leading or trailing '&', which the callers rely on
        // when they append.
        sb.append("openId=").append(CollectionUtils.encodeParam(openId))
                .append("&token=").append(CollectionUtils.encodeParam(token));
        return sb;
    }

    /** Posts the form and parses the reply envelope; failures become an error bean. */
    private GenericResultBean post(String url, CharSequence params) {
        String body = NetRequestHelper.getInstance(mContext, NetRequestHelper.TYPE_ASSISTANT).requestData(url, params);
        if (TextUtils.isEmpty(body)) {
            // An empty body is split by connectivity: offline gives the no-network code, while
            // online means the request itself failed and gives the response-exception code.
            int code = NetworkUtil.isNetworkConnected()
                    ? CouponManager.SERVER_ERROR_RSP_EXCEPTION : CouponManager.SERVER_ERROR_NO_NETWORK;
            CommonLogger.e(TAG, "post: no reply from " + url + " code=" + code);
            return GenericResultBean.makeError(code, null);
        }
        try {
            // Gson throws a RuntimeException subclass on malformed JSON and can return null for a
            // blank body, so both paths map to a response exception.
            GenericResultBean rsp = mGson.fromJson(body, GenericResultBean.class);
            if (rsp == null) {
                return GenericResultBean.makeError(CouponManager.SERVER_ERROR_RSP_EXCEPTION, null);
            }
            CommonLogger.d(TAG, "post: " + url + " " + rsp);
            return rsp;
        } catch (RuntimeException e) {
            CommonLogger.e(TAG, "post: bad reply from " + url, e);
            return GenericResultBean.makeError(CouponManager.SERVER_ERROR_RSP_EXCEPTION, null);
        }
    }

    /** Opens the sealed data of a successful reply into the result bean; null when it cannot. */
    private <T extends GenericResultBean> T parseData(GenericResultBean rsp, Class<T> type) {
        try {
            // decrypt runs inside the try, so any exception it throws, like a Gson parse error,
            // becomes a null result instead of reaching the caller.
            String json = rsp.decrypt(mContext);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            T result = mDataGson.fromJson(json, type);
            if (result != null) {
                // The envelope's retcode and message are copied on, so a successful typed bean
                // reports the same status the server sent.
                result.retcode = rsp.retcode;
                result.message = rsp.message;
            }
            return result;
        } catch (Exception e) {
            CommonLogger.e(TAG, "parseData: cannot open " + type.getSimpleName(), e);
            return null;
        }
    }
}
