package com.vivo.assistant.services.scene.coupon.manager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.vivo.assistant.db.coupon.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The contract for results of coupon service requests. Every method is marked for delivery on a
 * worker thread and carries the token of the originating call, so a listener can match replies to
 * its requests.
 */
public interface CouponApiCallback {

    /**
     * Reports a failed server request along with its return code and message, instead of a normal
     * completion callback.
     */
    @WorkerThread
    void onServerError(int token, int requestType, int retcode, String retMsg);

    /**
     * couponBean may be null, for example when no coupon came back from the grab.
     */
    @WorkerThread
    void onGrabCouponDone(int token, int grabCheck, int errorCode, @Nullable CouponBean couponBean);

    /**
     * 获取卡券Done
     * @param token             本次调用的token
     */
    @WorkerThread
    void onGetCouponsDone(int token, int action, int pullState, int totalPersonalBeansCount,int totalThirdPartyBeansCount, List<CouponBean> cps);

    /**
     * cpOrderId is non-null, while validCode and couponBean may be null.
     */
    @WorkerThread
    void onGetCouponDetailDone(int token, int action, int serverState, int couponStatus,
                               @NonNull String cpOrderId, @Nullable String validCode, @Nullable CouponBean couponBean);

    /**
     * Reports the result of a delete request, identified by a non-null cpOrderId.
     */
    @WorkerThread
    void onDeleteCouponDone(int token, int action, int serverState, @NonNull String cpOrderId);

    /**
     * Reports the outcome of account binding through two login flags.
     */
    @WorkerThread
    void onBindAccountDone(int token,boolean isLogged, boolean isLoginInvalid );

    /**
     * 账户禁用状态的获取结果
     * @param action
     * @param serverState
     * @param statusString
     */
    @WorkerThread
    void onGetForbiddenStatusDone(int token, int action, int serverState, String statusString);

    /**
     * 当前已存在的卡券发生了变化
     * @param action 来源动作
     * @param validCoupons 有效的卡券
     */
    @WorkerThread
    void onCouponsChanged(int token, int action, @Nullable ArrayList<CouponBean> validCoupons);

    /**
     * 获取到次日生成却未通知用户的卡券
     * @param nextDayCoupons 次日有效但尚未通知用户的卡券
     */
    @WorkerThread
    void onGetNextDayNotNotifiedCouponsDone(int token, @Nullable ArrayList<CouponBean> nextDayCoupons);

    /**
     * 将相关卡券标记为已通知后的结果
     * @param couponIds 已通知的卡券集合
     */
    @WorkerThread
    void onMarkCouponsAsNotifiedDone(int token, @NonNull List<String> couponIds);

    /**
     * 将相关卡券标记为已查看后的结果
     * @param couponIds 已查看的卡券集合
     */
    @WorkerThread
    void onMarkCouponsAsViewedDone(int token, @NonNull List<String> couponIds);
}
