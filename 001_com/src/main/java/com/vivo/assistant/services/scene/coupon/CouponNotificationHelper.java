/*
 * Keeps one coupon scene card in step with CouponManager. As an observer, it turns each list
 * delivered through onCouponsChanged or onGetCouponsDone into card content, then posts or removes
 * the card through SceneCardController. The card object is built once and then updated in place.
 * Its removed listener drops it, its function-removed listener turns the "coupon_select"
 * preference off, and its tag listener opens the full coupon list. updateCouponViewed and isNew
 * track the single coupon flagged as new on the current card. Construction registers the observer,
 * then schedules or skips the account bind, then starts the manager.
 */
package com.vivo.assistant.services.scene.coupon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.compat.R;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.model.CouponCardInfo;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.db.coupon.bean.CouponBean;
import com.vivo.assistant.services.scene.coupon.manager.CouponApiCallbackBase;
import com.vivo.assistant.services.scene.coupon.manager.CouponManager;
import com.vivo.assistant.ui.priberix.CouponHbInfo;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.controller.notification.NotificationRemovedListener;
import com.vivo.assistant.controller.notification.NotificationRemovedListener2;
import com.vivo.assistant.stats.report.StatReporter;
import com.vivo.assistant.controller.notification.DockClickListener;

import java.util.ArrayList;
import java.util.List;

public class CouponNotificationHelper extends CouponApiCallbackBase {
    private static final String TAG = "CouponNotificationHelper";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed helper
     * to other threads.
     */
    private static volatile CouponNotificationHelper mInstance = null;
    private Context mContext;
    private CouponManager mCouponManager;
    /**
     * The card currently shown, or null before the first non-empty list and after
     * CardRemovedListener clears it; package-private so the nested listeners can reach it through
     * mHelper.
     */
    NotificationCard mNotification;
    /**
     * Default shared preferences: read for "coupon_select" here and written by
     * FunctionRemovedListener.
     */
    SharedPreferences mFunEnablePreferences;

    /**
     * A null context falls back to the application's, and IllegalArgumentException is thrown only
     * if both are null. The application context is preferred so this long-lived singleton does not
     * keep a shorter-lived context alive.
     */
    private CouponNotificationHelper(Context context) {
        super(TAG);
        if (context == null) {
            CommonLogger.d(TAG, "fallback to application static context");
            context = VivoAssistantApplication.getInstance().getApplicationContext();
        }
        if (context == null) {
            IllegalArgumentException iae = new IllegalArgumentException("context is null, can't created CouponNotificationHelper");
            CommonLogger.e(TAG, "invalid context", iae);
            throw iae;
        }
        Context appCtx = context.getApplicationContext();
        if (appCtx != null) {
            CommonLogger.d(TAG, "init with application context");
            mContext = appCtx;
        } else {
            CommonLogger.d(TAG, "fallback to non-application context");
            mContext = context;
        }
        mFunEnablePreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The observer is registered before the bind step and start, so this helper is already
        // listening when they run; the value registerObserver returns is kept as the manager.
        mCouponManager = CouponManager.getInstance(mContext).registerObserver(this);
        // false means the bind is only scheduled as a background job, and only when
        // "coupon_select" is set.
        bindAccountAndGetCoupons(false);
        mCouponManager.start();

    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * they pass.
     */
    public static CouponNotificationHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (CouponNotificationHelper.class) {
                if (mInstance == null) {
                    mInstance = new CouponNotificationHelper(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Does nothing unless "coupon_select" is true, which defaults to false.
     * FunctionRemovedListener resets it to false when the function is removed. true fetches
     * now; false schedules the background job.
     */
    public void bindAccountAndGetCoupons(boolean immediately) {
        CommonLogger.d(TAG, "bindAccountAndGetCoupons: immediately=" + immediately);
        if (mFunEnablePreferences.getBoolean("coupon_select", false)) {
            if (immediately) {
                mCouponManager.bindAccountAndGetCoupons();
            } else {
                mCouponManager.scheduleAutoBindAndGetCouponsJobService();
            }
        } else {
            CommonLogger.d(TAG, "bindAccountAndGetCoupons: ignore function is disabled");
        }
    }

    /**
     * Lets CouponSceneService run the bind at once while a scheduled job is still waiting.
     */
    public boolean isAutoBindAndGetCouponsJobPending() {
        CommonLogger.d(TAG, "isAutoBindAndGetCouponsJobPending");
        return mCouponManager.isAutoBindAndGetCouponsJobPending();
    }

    public void cancelAutoBindAndGetCouponsJobService() {
        CommonLogger.d(TAG, "cancelAutoBindAndGetCouponsJobService");
        mCouponManager.cancelAutoBindAndGetCouponsJobService();
    }

    /**
     * Requests coupons with fixed arguments; the card changes only when a later callback hands a
     * list to showCardIfNeed.
     */
    public void updateData() {
        mCouponManager.getCoupons(1, 0, false);
    }

    /**
     * A null or empty list leaves the content list empty, so the COUPON card is removed rather
     * than posted. Example: 3 coupons give a tag made of the all-coupons label plus （3）, board
     * info for the first 2, and a post of the same card object.
     */
    private void showCardIfNeed(List<CouponBean> list) {
        CouponCardInfo cardInfo = createCouponCardInfo(list);
        if (CollectionUtils.isEmpty(cardInfo.mList)) {
            CommonLogger.d(TAG, "showCardIfNeed cardInfo mList null");
            SceneCardController.getInstance().removeNotification("COUPON", 1);
            return;
        }
        CouponHbInfo hbInfo = createHbInfo(cardInfo);

        CommonLogger.d(TAG, "showCardIfNeed, mList = " + cardInfo.mList.size());
        ArrayList actionTags = new ArrayList<>();
        // 29 is the dock column of the "all coupons" tag, handled in ActionTagClickListener
        actionTags.add(new ActionTag(mContext.getString(R.string.coupon_all) + "（" + cardInfo.mList.size() + "）", 29));

        // Listeners and the settings key are attached only when the card is built. Later calls
        // update content, board info and tags on the same card. After CardRemovedListener
        // clears mNotification, the next call builds a new one.
        if (mNotification == null) {
            mNotification = new NotificationCardBuilder().setTag("COUPON").setIcon(R.drawable.ic_coupon).setSettingKey("spf_coupon")
                    .setType(mContext.getString(R.string.coupon_title)).setRemovedListener(new CardRemovedListener(this))
                    .setFunctionRemovedListener(new FunctionRemovedListener(this))
                    .setActionTags(actionTags, new ActionTagClickListener(this)).setContent(cardInfo).setHbInfo(hbInfo)
                    .build();
        } else {
            // When the card had no content, createCouponCardInfo made a new object, so it must be
            // set here; otherwise this re-sets the object it already filled in place.
            mNotification.setContent(cardInfo);
            mNotification.setHbInfo(hbInfo);
            mNotification.setActionTags(actionTags);
        }

        // Posted for both new and updated cards, so every non-empty list refreshes the display.
        SceneCardController.getInstance().postNotification(1, mNotification);
    }

    /**
     * Reuses the shown card's content object when there is one, clearing its list and new-coupon
     * id first so stale entries never survive a refresh. Only index 0 can become the new coupon,
     * and only if CouponUtils.isNew says so; each later coupon whose viewed field is not 1 is
     * queued to be marked viewed. Example: [A new, B viewed 0, C viewed 1] gives newCouponId A and
     * marks only B.
     */
    private CouponCardInfo createCouponCardInfo(List<CouponBean> list) {

        CouponCardInfo cardInfo = null;

        if (mNotification != null) {
            cardInfo = (CouponCardInfo) mNotification.getContent();
        }

        if (cardInfo == null) {
            cardInfo = new CouponCardInfo();
        }

        cardInfo.mList.clear();
        cardInfo.newCouponId = null;

        if (CollectionUtils.isEmpty(list)) {
            CommonLogger.d(TAG, "createCouponCardInfo couponBeans null");
            return cardInfo;
        }

        List<String> couponIdsToMark = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CouponBean couponBean = list.get(i);
            if (i == 0) { // show none or one new
                if (CouponUtils.isNew(couponBean)) {
                    cardInfo.newCouponId = couponBean.couponId;
                }
            } else if (couponBean.viewed != 1) {
                couponIdsToMark.add(couponBean.couponId);
            }
            cardInfo.mList.add(couponBean);
        }
        // Called even with an empty id list, for example when the input holds a single coupon.
        CouponManager.getInstance(mContext).markCouponAsViewed(couponIdsToMark);
        CommonLogger.d(TAG, "newCouponId = " + cardInfo.newCouponId);
        return cardInfo;
    }

    /**
     * Precondition: cardInfo.mList is non-empty, since the title is read from index 0;
     * showCardIfNeed checks this before calling. At most the first 2 coupons become board items,
     * e.g. 5 coupons give 2 items and a button label ending in (5).
     */
    private CouponHbInfo createHbInfo(CouponCardInfo cardInfo) {
        CouponHbInfo hbInfo = new CouponHbInfo();
        int length = cardInfo.mList.size() < 2 ? cardInfo.mList.size() : 2;
        for (int i = 0; i < length; i++) {
            CouponBean item = cardInfo.mList.get(i);
            CouponHbInfo.CouponHbBean hbBean = new CouponHbInfo.CouponHbBean();
            hbBean.logo = item.logo;
            hbBean.company = item.company;
            hbBean.title = item.title;
            hbBean.useLimit = CouponUtils.getUseLimitText(item);
            // Matched by id, so only the first coupon can carry the new flag.
            hbBean.isNew = TextUtils.equals(cardInfo.newCouponId, item.couponId);
            if (CouponUtils.isWillExpired(item)) {
                hbBean.expiredText = mContext.getString(R.string.will_expired);
            }
            hbInfo.itemList.add(hbBean);
        }

        hbInfo.smallTitleRight = cardInfo.mList.get(0).title;
        hbInfo.btn1 = mContext.getString(R.string.coupon_all) + "(" + cardInfo.mList.size() + ")";
        return hbInfo;
    }

    /**
     * Returns null when no card exists or its content is another type, unlike updateCouponViewed
     * and isNew, which cast directly.
     */
    public CouponCardInfo getCouponCardInfo() {
        if (mNotification == null) {
            return null;
        }
        return mNotification.getContent() instanceof CouponCardInfo ? (CouponCardInfo) mNotification.getContent() : null;
    }

    /**
     * A null coupon is ignored; dockType is passed to the detail page as the "src" extra.
     */
    public void handItemClick(Context context, CouponBean couponBean, int dockType) {
        if (couponBean == null) {
            return;
        }
        Intent detailIntent = new Intent(context, CouponDetailActivity.class);
        detailIntent.addFlags(268435456);
        detailIntent.putExtra("coupon", couponBean);
        detailIntent.putExtra("src", dockType);
        context.startActivity(detailIntent);
    }

    /**
     * Opens the valid-coupon list with dockType as "src"; the tag listener passes 1 and
     * CouponNotificationManager passes 4.
     */
    public void handTagClick(Context context, int dockType) {
        Intent allIntent = new Intent(context, CouponActivity.class);
        allIntent.addFlags(268435456);
        allIntent.putExtra("type", "coupon_valid");
        allIntent.putExtra("src", dockType);
        allIntent.putExtra("enter_from", "jovi_st");
        context.startActivity(allIntent);
    }

    /**
     * The id becomes an empty string, not null, and the card is reposted so the new marker
     * disappears; any other coupon, a missing card or an already cleared id leaves everything
     * unchanged.
     */
    public void updateCouponViewed(CouponBean couponBean) {
        if (couponBean == null || TextUtils.isEmpty(couponBean.couponId) || mNotification == null) {
            return;
        }

        CouponCardInfo cardInfo = (CouponCardInfo) mNotification.getContent();
        if (cardInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(cardInfo.newCouponId)) {
            return;
        }

        if (cardInfo.newCouponId.equals(couponBean.couponId)) {
            cardInfo.newCouponId = "";
            mNotification.setContent(cardInfo);
            SceneCardController.getInstance().postNotification(1, mNotification);
        }
    }

    /**
     * True only when a card is shown and its recorded new-coupon id equals this coupon's non-empty
     * id.
     */
    public boolean isNew(CouponBean couponBean) {
        if (couponBean == null || TextUtils.isEmpty(couponBean.couponId) || mNotification == null) {
            return false;
        }

        CouponCardInfo cardInfo = (CouponCardInfo) mNotification.getContent();
        if (cardInfo == null) {
            return false;
        }

        if (TextUtils.isEmpty(cardInfo.newCouponId)) {
            return false;
        }

        return TextUtils.equals(cardInfo.newCouponId, couponBean.couponId);
    }

    /**
     * Both list callbacks run the base implementation first and then rebuild the card from the
     * delivered list.
     */
    @Override
    public void onCouponsChanged(int accountType, int couponType, ArrayList<CouponBean> list) {
        super.onCouponsChanged(accountType, couponType, list);
        showCardIfNeed(list);
    }

    @Override
    public void onGetCouponsDone(int accountType, int couponType, int merchantCount, int couponCount, int printCount, List<CouponBean> list) {
        super.onGetCouponsDone(accountType, couponType, merchantCount, couponCount, printCount, list);
        showCardIfNeed(list);
    }

    public void onDestroy() {
        mCouponManager.stop();
    }

    /**
     * Holds the helper rather than the card so it can clear the shared field; expansion changes
     * are ignored.
     */
    static class CardRemovedListener implements NotificationRemovedListener {
        final CouponNotificationHelper mHelper;

        CardRemovedListener(CouponNotificationHelper couponNotificationHelper) {
            mHelper = couponNotificationHelper;
        }

        @Override
        public void onExpandedChanged(boolean expanded) {
        }

        @Override
        public void onNotificationRemoved(NotificationCard notificationCard) {
            mHelper.mNotification = null;
        }
    }

    /**
     * commit writes the preference synchronously before the callback returns, so a following
     * bindAccountAndGetCoupons call already sees false.
     */
    static class FunctionRemovedListener implements NotificationRemovedListener2 {
        final CouponNotificationHelper mHelper;

        FunctionRemovedListener(CouponNotificationHelper couponNotificationHelper) {
            mHelper = couponNotificationHelper;
        }

        @Override
        public void onNotificationRemoved(NotificationCard notificationCard) {
            mHelper.mFunEnablePreferences.edit().putBoolean("coupon_select", false).commit();
        }
    }

    static class ActionTagClickListener implements DockClickListener {
        final CouponNotificationHelper mHelper;

        ActionTagClickListener(CouponNotificationHelper couponNotificationHelper) {
            mHelper = couponNotificationHelper;
        }

        @Override
        public void onDockClicked(Context context, NotificationCard appuseNotification, int dockType, String clickArea, int pos, String packageName) {
            CommonLogger.d("CouponNotificationHelper", "columnIndex: " + dockType + " actionName: " + clickArea);
            // Any dock type other than 29 is ignored; 29 reports the click with fixed stat labels
            // before opening the list with src 1.
            switch (dockType) {
                case 29:
                    StatReporter.reportDockClick("COUPON", "spf_coupon", "全部卡券", "", "全部卡片券页面");
                    mHelper.handTagClick(context, 1);
                    return;
                default:
                    return;
            }
        }
    }
}
