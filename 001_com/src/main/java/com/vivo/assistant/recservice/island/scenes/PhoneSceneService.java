/*
 * Shows a tappable island capsule for three phone scenes, chosen by serviceId: dialing, adding a
 * contact and sending a message. fill() picks the icon and capsule text and resets the loading
 * state. convert() turns that state into a NotificationInfo, either as the capsule or, when state
 * is 2, as a loading entry. click() invokes the matching skill and arms a main-looper handler: if
 * the skill has not answered within a second, the loading entry is sent. The skill callbacks then
 * cancel the island at once or after a short wait, and the handler, loading flag and click
 * timestamp are shared between these paths.
 */
package com.vivo.assistant.recservice.island.scenes;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.distribute.IslandRecviceNtManager;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.recservice.island.utils.SkillRequestParamUtil;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;

import log.AppLog;

import app.service2.SdkServiceRegistry;

import island.IslandBundleCreator;

import thread.MainThreadRunner;

import notify.model.CardItem;

import notify.model.NotifyInfo;

import notification3.NotificationItem;

import app.notification2.NotificationData;

import app.notification3.NotificationFactory;

/**
 * 联系人&&电话&&短信
 * add_new_contact phone  send_sms
 */
public class PhoneSceneService extends IslandServiceBean {
    private static final String CONTACTS = "com.android.contacts";
    private static final String TWELVEKEYDIALER = "com.android.dialer.TwelveKeyDialer";
    private static final String TAG = "PhoneSceneService";
    /**
     * Set by fill() and read by convert(), so fill() must run first for the capsule form to carry
     * an icon and text.
     */
    private Icon icon;
    private String capsuleContent;
    /**
     * True until the loading entry has been sent once; fill() sets it back to true.
     */
    private boolean isShowLoading = true;
    /**
     * Wall-clock millis of the last click(). It stays zero until then, which makes cancelIsland()
     * cancel at once.
     */
    private long mLoadingTime = 0;
    /**
     * Message codes for mHandler: LOADING_DELAY sends the loading entry, while LOADING_MIN and
     * LOADING_MAX both cancel the island and drop the handler.
     */
    private static final int LOADING_DELAY = 1;
    private static final int LOADING_MIN = 2;
    private static final int LOADING_MAX = 3;
    private Context mContext;
    /**
     * Null means no timers are pending. The field is volatile because it is read, replaced and
     * cleared from several call paths, including the skill callbacks.
     */
    private volatile Handler mHandler = null;

    public PhoneSceneService(String serviceId, String packageName, String sinkName, String contentTitle, long id, int type, String sourceApp, int priority, String requestId, String intentId, String intentName, String skillParams, long expireTime) {
        super(serviceId, packageName, sinkName, contentTitle, id, type, sourceApp, priority, requestId, intentId, intentName, skillParams, expireTime);
        mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    }

    /**
     * Drops any handler left from an earlier round, with its queued messages, and builds a fresh
     * one. A refill therefore starts with no pending timers and can show the loading entry again.
     */
    private void fillInit() {
        isShowLoading = true;
        mLoadingTime = 0;
        releaseHandler();
        initHandler();
    }

    /**
     * Keeps an existing handler and only creates one when mHandler is null. The handler always
     * runs on the main looper, whatever thread calls this.
     */
    private void initHandler() {
        if (null != mHandler) {
            return;
        }

        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case LOADING_DELAY:
                        AppLog.debug(TAG, "Handler: LOADING_DELAY");
                        // Skipped when the loading entry was already sent, for example by an
                        // earlier click, or when the handler was released before this message ran.
                        if (isShowLoading && mHandler != null) {
                            // show the loading state, then cancel after LOADING_MAX
                            IslandRecviceNtManager.
                                    getInstance(mContext)
                                    .sendService(PhoneSceneService.this,
                                            2,
                                            1,
                                            null);
                            isShowLoading = false;
                            Message maxMessage = mHandler.obtainMessage();
                            maxMessage.what = LOADING_MAX;
                            // The loading entry stays up for at most 2000 ms. LOADING_DELAY fired
                            // 1000 ms after the click, so without a skill result the island is
                            // cancelled about 3000 ms after the click.
                            mHandler.sendMessageDelayed(maxMessage, 2 * 1000);
                        }

                        break;
                    // Sent by cancelIsland() after its wait. releaseHandler() here also discards a
                    // pending LOADING_MAX, so the island is not cancelled a second time.
                    case LOADING_MIN:
                        AppLog.debug(TAG, "Handler: LOADING_MIN");
                        IslandRecviceNtManager.getInstance(mContext).cancelService();
                        releaseHandler();
                        break;
                    case LOADING_MAX:
                        AppLog.debug(TAG, "Handler: LOADING_MAX");
                        IslandRecviceNtManager.getInstance(mContext).cancelService();
                        releaseHandler();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Removes every queued message and then forgets the handler, so no timer can fire afterwards
     * and the next initHandler() builds a new one.
     */
    private void releaseHandler() {
        AppLog.debug(TAG, "releaseHandler");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Ends the island once the skill has answered. It makes sure a handler exists first, because
     * an earlier LOADING_MIN or LOADING_MAX may have released it. The timing decision runs on the
     * main thread through MainThreadRunner.post.
     */
    private void cancelIsland(final boolean isSendSuccess) {
        AppLog.debug(TAG, "cancelIsland");
        if (null == mHandler) {
            initHandler();
        }
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // Elapsed millis since click(), multiplied by 1000 so that the bounds below are in
                // microseconds.
                long loadingTime = (System.currentTimeMillis() - mLoadingTime) * 1000L;
                AppLog.debug(TAG, "cancelIsland timeGap : " + loadingTime);
                // The cancel is deferred only when the time since click() is strictly between
                // 1,000,000 µs and 1,800,000 µs. Any other gap cancels at once, including the one
                // left by a zero mLoadingTime, where the gap equals the whole current epoch time.
                if ((loadingTime > (1000 * 1000) && loadingTime < (1000 * 30 * 60))) {
                    if (null == mHandler) {
                        initHandler();
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = LOADING_MIN;
                    message.obj = isSendSuccess;
                    // The delay is the rest of 1,800,000 µs divided by 1000. For an elapsed
                    // 1,200,000 µs it is 600,000 / 1000 = 600 ms.
                    mHandler.sendMessageDelayed(message, ((1000 * 30 * 60) - loadingTime) / 1000);
                } else {
                    // A skill answering 500 ms after the click gives 500,000, which is below the
                    // lower bound and lands here. releaseHandler() then also drops the
                    // still-queued LOADING_DELAY, so the loading entry is never shown.
                    IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).cancelService();
                    releaseHandler();
                }
            }
        });

    }

    @Override
    public void click() {
        AppLog.debug(TAG, "click serviceId=" + serviceId);

        if (null == mHandler) {
            initHandler();
        }
        // Queued before the skill call so that the loading entry appears if no result arrives
        // within 1000 ms. mLoadingTime is taken right after and is what cancelIsland() measures
        // from.
        Message message = mHandler.obtainMessage();
        message.what = LOADING_DELAY;
        mHandler.sendMessageDelayed(message, 1000);
        mLoadingTime = System.currentTimeMillis();

        String intentAction = null;
        // A serviceId outside the three cases leaves intentAction null for the request builder. A
        // null serviceId throws NullPointerException in this string switch.
        switch (serviceId) {
            case "100047":
                intentAction = "intentDialPhone";
                break;
            case "100046":
                intentAction = "intentNewContact";
                break;
            case "100048":
                intentAction = "intentNewSms";
                break;
        }

        String request = SkillRequestParamUtil.getSkillRequestParam(skillParams, packageName, intentAction, intentId, intentName);
        AppLog.debug(TAG, "click request=" + request);

        // Kept apart from mLoadingTime and used only for the duration text in the success report.
        final long startTime = System.currentTimeMillis();
        SkillKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).invokeSkill(request, new Bundle(), new SkillKitHelper.SkillResponses() {
            @Override
            public void callSuccess(int what, Bundle bundle) {
                AppLog.debug(TAG, "click callSuccess=" + what);

                // The island content and status are read from indexes 0 and 1 and passed into the
                // operation report.
                String[] contentAndStatus = IslandUtils.getIslandContentAndStatus(PhoneSceneService.this);
                SuggestIslandReport.reportIslandOp(PhoneSceneService.this,
                        contentAndStatus[0],
                        contentAndStatus[1],
                        mContext.getString(R.string.skill_call),
                        "click duration=" + (System.currentTimeMillis() - startTime));

                cancelIsland(true);
            }

            @Override
            public void callFailure(int what, String msg) {
                AppLog.debug(TAG, "click code=" + what + " callFailure="+ msg);
                // Only failure code 12 shows a toast, posted to the main thread because Toast
                // needs a looper thread. Every failure still goes on to cancel the island.
                if (12 == what) {
                    MainThreadRunner.runOnMainThread(() -> Toast.makeText(mContext, mContext.getResources().getString(R.string.island_copy_error_msg), Toast.LENGTH_LONG).show());
                }
                cancelIsland(false);
            }
        });
    }

    @Override
    public void fill(final ServiceFillCallback callBack) {
        switch (serviceId) {
            case "100047":
                icon = Icon.createWithResource("com.vivo.assistant", R.drawable.island_phone_icon);
                capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.island_contact_add_new_contact_capsule);
                break;
            case "100046":
                icon = Icon.createWithResource("com.vivo.assistant", R.drawable.island_phone_book_icon);
                capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.island_real_contact_add_new_contact_capsule);
                break;
            case "100048":
                icon = Icon.createWithResource("com.vivo.assistant", R.drawable.island_phone_sms_icon);
                capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.island_sms_send_sms_capsule);
                break;
        }

        fillInit();

        if (callBack != null) {
            callBack.callbackSuccess();
        }
    }

    @Override
    public NotificationInfo convert(int state, int LoadingAnim, Object loadingInfo) {

        PendingIntent clickPendingIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeClickPendingIntent(uniqueId);
        CardItem cardItem = new CardItem();
        cardItem.setPriority(0);
        cardItem.setEnabled(true);

        NotifyInfo action = new NotifyInfo();
        action.setKind(1);

        NotificationItem notificationItem = new NotificationItem();
        notificationItem.setIcon(icon);
        action.setCategory(notificationItem);

        NotificationData notificationData = new NotificationData();
        String islandEventInfo;
        action.setBadge(type);
        // Default count for the capsule form; the loading branch overrides it with 3.
        action.setBadgeCount(6);
        if (2 == state) {
            action.setBadgeCount(3);
            islandEventInfo = IslandUtils.getIslandEventInfo(mContext.getString(R.string.loading_state),
                    null,
                    sourceApp,
                    packageName,
                    requestId);
        } else {
            SpannableString spannableString = new SpannableString(capsuleContent);
            // -1 is 0xFFFFFFFF, opaque white. The size span is 10 dp because its second argument
            // is true, and both spans cover the whole capsule text.
            spannableString.setSpan(new ForegroundColorSpan(-1), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            notificationData.setText(spannableString);
            notificationData.setFlags(mContext.getColor(R.color.island_Capsule_background_color));
            // The capsule form builds its event info from this service itself, while the loading
            // form builds it from the loading string.
            islandEventInfo = IslandUtils.getIslandEventInfo(PhoneSceneService.this, sourceApp, packageName, requestId);
            AppLog.debug(TAG, "capsuleContent="+capsuleContent);
            notificationData.setContentIntent(clickPendingIntent);

        }

        action.setAction(notificationData);
        action.setSubtitle(islandEventInfo);
        action.setPinned(true);
        action.setDismissible(false);
        action.setTimeout(1);
        // Set on the action in both states, so taps on the loading form reach the same uniqueId as
        // taps on the capsule.
        action.setContentIntent(clickPendingIntent);
        action.setLegacyTitle("phone");
        action.setBody(serviceId);

        action.setColor(5);

        cardItem.setNotice(action);

        NotificationInfo notificationInfo = NotificationFactory.buildNotificationWithExtras(
                "RECV_ISLAND"
                , "", "", IslandBundleCreator.createIslandItem(cardItem));

        // The click and delete intents are both built from this service's uniqueId and attached to
        // the returned notification as well as to the card.
        notificationInfo.mContentIntent = clickPendingIntent;
        notificationInfo.mDeleteIntent = IslandRecviceNtManager
                .getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())
                .makeDeletePendingIntent(uniqueId);
        return notificationInfo;
    }
}
