/*
 * Scene service that starts the coupon card helper and the daily notification manager, then
 * refreshes coupons when the main UI updates or certain state events arrive. A refresh first runs
 * the account bind at once if its background job is still pending, then asks the helper to request
 * coupons.
 */
package com.vivo.assistant.services.scene.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.SceneService;

public class CouponSceneService extends SceneService {
    private static final String TAG = "CoupneSceneService";
    /**
     * Built once; the context and handler of later getInstance calls are ignored.
     */
    private static SceneService mInstance;
    private Context mContext;
    private CouponNotificationHelper mCouponNotificationHelper;

    /**
     * Creating both singletons here starts their work: the helper registers with CouponManager and
     * the notification manager schedules its alarm.
     */
    private CouponSceneService(Context mContext, Handler mHandler) {
        CommonLogger.d(TAG, "CouponSceneService start");
        this.mContext = mContext;
        mCouponNotificationHelper = CouponNotificationHelper.getInstance(mContext);
        CouponNotificationManager.getInstance();
    }

    public static SceneService getInstance(Context mContext, Handler mHandler) {
        if (mInstance == null) {
            synchronized (CouponSceneService.class) {
                if (mInstance == null) {
                    mInstance = new CouponSceneService(mContext, mHandler);
                }
            }
        }
        return mInstance;
    }

    @Override
    public boolean process(Object intent) {
        // Casts the object to Intent and reads a non-null action from it; this overload always
        // returns false.
        String action = ((Intent) intent).getAction();
        CommonLogger.d(TAG, "action = " + action);
        if (action.equals("com.vivo.assistant.ACTON_UPDATE_MAIN_UI")) {
            CommonLogger.d(TAG, "ACTION_UPDATE_MAIN_UI");
            // A pending bind job is run immediately instead of waiting; in every case the coupon
            // list is then requested so the card can refresh.
            if (mCouponNotificationHelper.isAutoBindAndGetCouponsJobPending()) {
                mCouponNotificationHelper.bindAccountAndGetCoupons(true);
            }
            CouponNotificationHelper.getInstance(mContext).updateData();
        } else if (action.equals("com.vivo.assistant.MIRAFEN_STATE")) {
            int mirafenEvent = ((Intent) intent).getIntExtra("mirafen_event_tag", -1);
            // Only values 3 and 5 trigger the refresh; any other value, including -1 when the
            // extra is missing, is ignored.
            switch (mirafenEvent) {
                case 3:
                case 5:
                    CommonLogger.d(TAG, "ACTION_MIRAFEN_STATE mirafenEvent=" + mirafenEvent);
                    if (mCouponNotificationHelper.isAutoBindAndGetCouponsJobPending()) {
                        mCouponNotificationHelper.bindAccountAndGetCoupons(true);
                    }
                    CouponNotificationHelper.getInstance(mContext).updateData();
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public boolean process(Object objectObj, int i) {
        CommonLogger.d(TAG, "process");
        return false;
    }

    /**
     * Tears down the notification manager, which also clears its singleton, and stops the coupon
     * manager through the helper; the helper singleton itself is kept.
     */
    @Override
    public void unregister() {
        CommonLogger.d(TAG, "unregister");
        CouponNotificationManager.getInstance().onDestroy();
        mCouponNotificationHelper.onDestroy();
    }

    @Override
    public void register() {
    }

    @Override
    public void dispatchToScene(int msgWhat, String msg) {
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
