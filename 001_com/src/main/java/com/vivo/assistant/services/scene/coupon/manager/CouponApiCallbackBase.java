package com.vivo.assistant.services.scene.coupon.manager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import app.util3.Logger;
import com.vivo.assistant.db.coupon.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A logging-only implementation of every callback, used as a base class. Subclasses override the
 * results they need and call super to keep the log line, as the job service adapter does. Each log
 * line uses the tag passed in by the caller.
 */
public class CouponApiCallbackBase implements CouponApiCallback {
    private static final String TAG = "CouponApiCallbackBase";
    /**
     * Tag for every log line written here, so the output is attributed to the subclass that
     * supplied it.
     */
    private final String mTag;

    public CouponApiCallbackBase(@NonNull String tag) {
        mTag = tag;
    }

    @Override
    public void onGrabCouponDone(int token, int grabCheck, int errorCode, @Nullable CouponBean couponBean) {
        // The log labels differ from the parameter names: grabCheck is logged as couponGet and
        // errorCode as couponLeft.
        Logger.d(mTag, "onGrabCouponDone: token=" + token
                + ",couponGet=" + grabCheck
                + ",couponLeft=" + errorCode
                + ",couponBean=" + couponBean
        );
    }

    @Override
    public void onGetCouponsDone(int token, int action, int pullState, int totalPersonalBeansCount,int totalThirdPartyBeansCount, List<CouponBean> cps) {
        // A null list is logged as size 0, so no null check is needed before calling super.
        Logger.d(mTag, "onGetCouponsDone: token=" + token
                + ",source=" + action
                + ",range=" + pullState
                + ",size=" + totalPersonalBeansCount
                + ",totalSize=" + totalThirdPartyBeansCount
                + ",couponBeans.size=" + (cps == null ? 0 : cps.size())
        );
    }

    @Override
    @WorkerThread
    public void onGetCouponDetailDone(int token, int source, int cpType, int type,
                                      @NonNull String couponId, @Nullable String cpCouponId, @Nullable CouponBean couponBean) {
        // Logs all arguments; couponBean and cpCouponId are printed as "null" when absent.
        Logger.d(mTag, "onGetCouponDetailDone: token=" + token
                + ",source=" + source
                + ",cpType=" + cpType
                + ",type=" + type
                + ",couponId=" + couponId
                + ",cpCouponId=" + cpCouponId
                + ",couponBean=" + couponBean
        );
    }

    @Override
    @WorkerThread
    public void onDeleteCouponDone(int token, int cpType, int type, @NonNull String couponId) {
        Logger.d(mTag, "onDeleteCouponDone: token=" + token
                + ",cpType=" + cpType
                + ",type=" + type
                + ",couponId=" + couponId
        );
    }

    @Override
    @WorkerThread
    public void onBindAccountDone(int token, boolean isLoggin, boolean isLoginInvalid) {
        Logger.d(mTag, "onBindAccountDone: token=" + token
                + ",isLogin=" + isLoggin
                + ",isLoginInvalid=" + isLoginInvalid
        );
    }

    @Override
    public void onGetForbiddenStatusDone(int token, int source, int statusCode, String cause) {
        Logger.d(mTag, "onGetForbiddenStatusDone: token=" + token
                + ",source=" + source
                + ",status=" + statusCode
                + ",rawServerStatusString=" + cause
        );
    }

    @Override
    @WorkerThread
    public void onServerError(int token, int trigger, int retcode, String retMsg) {
        // Logs the failure only and does no retry; recovery is left to subclasses.
        Logger.d(mTag, "onServerError: token=" + token
                + ",trigger=" + trigger
                + ",retcode=" + retcode
                + ",message=" + retMsg
        );
    }

    @Override
    public void onCouponsChanged(int token, int action, ArrayList<CouponBean> validCoupons) {
        // The action is logged under the label trigger, and a null list is logged with size 0.
        Logger.d(mTag, "onCouponsChanged: token=" + token
                + ",trigger=" + action
                + ",validCoupons.size=" + (validCoupons == null ? 0 : validCoupons.size())
        );
    }

    @Override
    public void onGetNextDayNotNotifiedCouponsDone(int token, ArrayList<CouponBean> nextDayCoupons) {
        // A null list is logged as size 0.
        Logger.d(mTag, "onGetNextDayNotNotifiedCouponsDone: token=" + token
                + ",couponBeans.size=" + (nextDayCoupons == null ? 0 : nextDayCoupons.size())
        );
    }

    @Override
    public void onMarkCouponsAsNotifiedDone(int token, List<String> couponIds) {
        // The id list is logged through its toString output.
        Logger.d(mTag, "onMarkCouponsAsNotifiedDone: token=" + token
                + ",couponIds=" + couponIds);
    }

    @Override
    public void onMarkCouponsAsViewedDone(int token, List<String> couponIds) {
        // The id list is logged through its toString output.
        Logger.d(mTag, "onMarkCouponsAsViewedDone: token=" + token
                + ",couponIds=" + couponIds);

    }
}
