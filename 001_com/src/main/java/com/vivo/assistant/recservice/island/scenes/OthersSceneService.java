/*
 * Builds an island capsule for a recognised scene and handles taps on it. fill parses the skill
 * parameters into an icon, button text, package and deep link, and convert turns them into a
 * pinned, non-dismissible island notification. click opens the deep link through SkillKitHelper
 * while a main-looper Handler times a loading state. After 1 s the loading island is sent; it is
 * closed by the skill result, by a 2 s cap, or kept until 1.8 s after the click. fill must run
 * first, because click uses the dp and packageName that fill sets and fill resets the handler and
 * loading state.
 */
package com.vivo.assistant.recservice.island.scenes;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.bean.KeyRecognizeParam;
import com.vivo.assistant.recservice.island.bean.OthersSceneParams;
import com.vivo.assistant.recservice.island.bean.TextServiceInfo;
import com.vivo.assistant.recservice.island.distribute.IslandRecviceNtManager;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import island.IslandBundleCreator;

import notify.model.CardItem;

import notify.model.NotifyInfo;

import notification3.NotificationItem;

import app.notification2.NotificationData;

import app.notification3.NotificationFactory;

import thread.MainThreadRunner;

public class OthersSceneService extends IslandServiceBean {
    private String appName;
    private Icon icon;
    /**
     * Deep link and target package set by fill and passed to startDeepLink; both stay null if fill
     * found no parameters.
     */
    private String dp;
    private String packageName;
    private static final String TAG = "OthersSceneService";
    /**
     * Volatile because skill callbacks read it as well as the main thread; null means no timer is
     * pending, and releaseHandler drops every queued message before nulling it.
     */
    private volatile Handler mHandler = null;
    /**
     * Message codes for the handler; LOADING_MIN's value 2 is also the siteId that convert renders
     * as the loading layout.
     */
    private static final int LOADING_DELAY = 1;
    private static final int LOADING_MIN = 2;
    private static final int LOADING_MAX = 3;
    /**
     * Lets LOADING_DELAY send the loading island only once until fill sets it back to true.
     */
    private boolean isShowLoading = true;
    /**
     * Click time in milliseconds; cancelIsland measures how long loading may have been visible
     * from this value.
     */
    private long mLoadingTime = 0L;
    /**
     * Button text from fill; if it stays empty, fill reports failure.
     */
    private String rightContent = "";
    private Context mContext;

    public OthersSceneService(String uniqueId, String serviceId, String sourceApp, String requestId, long creatTime, int cardLevel, String skillParams, int allowCardLevel, String originText, String triggeredText, String iconUri, String enityName, long ttl) {
        super(uniqueId, serviceId, sourceApp, requestId, creatTime, cardLevel, skillParams, allowCardLevel, originText, triggeredText, iconUri, enityName, ttl);
        mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    }

    @Override
    public void click() {
        if (mHandler == null) {
            initHandler();
        }
        // The delayed LOADING_DELAY shows loading only if the skill has not answered within 1000
        // ms, because a fast reply makes cancelIsland release the handler and drop this message.
        mLoadingTime = System.currentTimeMillis();
        Message msg = mHandler.obtainMessage();
        msg.what = LOADING_DELAY;
        mHandler.sendMessageDelayed(msg, 1000);
        final Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        final long startTime = System.currentTimeMillis();
        SkillKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).startDeepLink(dp, packageName, new SkillKitHelper.SkillResponses() {
            @Override
            public void callFailure(int code, String callFailure) {
                JoviLog.debug("OthersSceneService", "click code=" + code + " callFailure=" + callFailure);
                // Only code 12 shows a toast, posted to the main thread since Toast needs a
                // Looper; every failure still closes the island.
                if (code == 12) {
                    MainThreadRunner.post(() -> Toast.makeText(context, context.getResources().getString(R.string.island_copy_error_msg), Toast.LENGTH_LONG).show());
                }
                cancelIsland(false);
            }

            @Override
            public void callSuccess(int code, Bundle bundle) {
                JoviLog.debug("OthersSceneService", "click callSuccess=" + code);
                // Duration is measured from just before startDeepLink to this callback.
                SuggestIslandReport.reportIslandOp(OthersSceneService.this, rightContent, "",
                        context.getString(R.string.skill_call), "click duration=" + (System.currentTimeMillis() - startTime));
                cancelIsland(true);
            }
        });
    }

    private void cancelIsland(final boolean isSendSuccess) {
        JoviLog.debug("OthersSceneService", "cancelIsland");
        if (mHandler == null) {
            initHandler();
        }
        // Runs on the main thread, the same thread as the handler, so the gap check and message
        // scheduling do not interleave with handler callbacks.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                long timeGap = System.currentTimeMillis() - mLoadingTime;
                JoviLog.debug("OthersSceneService", "cancelIsland timeGap : " + timeGap);
                // A gap over 1000 ms means the loading island may be showing, so it is kept until
                // 1800 ms after the click to avoid a flash; a reply at 1200 ms schedules
                // LOADING_MIN in 600 ms. At or below 1000 ms, or at 1800 ms or more, the island
                // closes at once, and releaseHandler also removes any pending LOADING_DELAY.
                if (timeGap > 1000 && timeGap < 1800) {
                    if (mHandler == null) {
                        initHandler();
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = LOADING_MIN;
                    msg.obj = isSendSuccess;
                    mHandler.sendMessageDelayed(msg, 1800 - timeGap);
                } else {
                    IslandRecviceNtManager.getInstance(
                            SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).cancelService();
                    releaseHandler();
                }
            }
        });
    }

    /**
     * Resets per-fill state and replaces the handler so timers from an earlier click cannot fire
     * against new content.
     */
    private void fillInit() {
        isShowLoading = true;
        mLoadingTime = 0;
        releaseHandler();
        initHandler();
    }

    private void initHandler() {
        // Keeps an existing handler so repeated calls do not orphan its queued messages.
        if (mHandler != null)
            return;
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case LOADING_DELAY:
                        JoviLog.debug("OthersSceneService", "Handler: LOADING_DELAY");
                        // Sends the loading island once, then schedules LOADING_MAX 2000 ms later,
                        // so without a result loading ends about 3 s after the click.
                        if (isShowLoading && mHandler != null) {
                            IslandRecviceNtManager.getInstance(mContext).sendService(OthersSceneService.this, 2, 1, null);
                            isShowLoading = false;
                            Message msg = mHandler.obtainMessage();
                            msg.what = LOADING_MAX;
                            mHandler.sendMessageDelayed(msg, 2000);
                        }
                        break;
                    // LOADING_MIN and LOADING_MAX both close the island and release the handler;
                    // they differ only in which path scheduled them.
                    case LOADING_MIN:
                        JoviLog.debug("OthersSceneService", "Handler: LOADING_MIN");
                        IslandRecviceNtManager.getInstance(mContext).cancelService();
                        releaseHandler();
                        break;
                    case LOADING_MAX:
                        JoviLog.debug("OthersSceneService", "Handler: LOADING_MAX");
                        IslandRecviceNtManager.getInstance(mContext).cancelService();
                        releaseHandler();
                        break;
                }
                // Returning false lets Handler.handleMessage run as well.
                return false;
            }
        });
    }

    private void releaseHandler() {
        JoviLog.debug("OthersSceneService", "releaseHandler");
        if (mHandler != null) {
            // Removing every message before nulling the handler keeps a later LOADING_DELAY or
            // LOADING_MAX from firing after the island was closed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public NotificationInfo convert(int siteId, int type, Object extras) {
        CardItem notifyInfoItem = new CardItem();
        notifyInfoItem.setPriority(0);
        notifyInfoItem.setEnabled(true);
        NotifyInfo notifyInfo = new NotifyInfo();
        notifyInfo.setKind(1);
        NotificationItem categoryItem = new NotificationItem();
        categoryItem.setIcon(this.icon);
        notifyInfo.setCategory(categoryItem);
        notifyInfo.setBadge(this.type);
        notifyInfo.setBadgeCount(6);
        NotificationData actionItem = new NotificationData();
        PendingIntent pendingIntent = IslandRecviceNtManager.getInstance(mContext).makeClickPendingIntent(uniqueId);
        String subtitle;
        // Loading layout: badge count 3 and a loading-state subtitle, with no capsule text or
        // click intent on the action item.
        if (LOADING_MIN == siteId) {
            notifyInfo.setBadgeCount(3);
            subtitle = IslandUtils.getIslandEventInfo(mContext.getString(R.string.loading_state), null, sourceApp, packageName, requestId);
        } else {
            // Otherwise the capsule shows rightContent in white (-1 is 0xFFFFFFFF) at 10 dp over
            // the whole text, and flag 33 keeps the spans from growing over inserted text at
            // either end.
            SpannableString sb = new SpannableString(rightContent);
            sb.setSpan(new ForegroundColorSpan(-1), 0, sb.length(), 33);
            sb.setSpan(new AbsoluteSizeSpan(10, true), 0, sb.length(), 33);
            actionItem.setText(sb);
            actionItem.setFlags(mContext.getColor(R.color.island_Capsule_background_color));
            JoviLog.debug(TAG, "capsuleContent=" + rightContent);
            actionItem.setContentIntent(pendingIntent);
            subtitle = IslandUtils.getIslandEventInfo(this, sourceApp, packageName, requestId);
        }
        notifyInfo.setAction(actionItem);
        notifyInfo.setSubtitle(subtitle);
        notifyInfo.setPinned(true);
        notifyInfo.setDismissible(false);
        notifyInfo.setTimeout(1);
        notifyInfo.setContentIntent(pendingIntent);
        notifyInfo.setLegacyTitle("phone");
        notifyInfo.setBody(serviceId);
        notifyInfo.setColor(5);
        notifyInfoItem.setNotice(notifyInfo);

        // Both content and delete intents are built from uniqueId so the manager can match taps
        // and dismissals to this service.
        NotificationInfo info = NotificationFactory.buildNotificationWithExtras(
                "RECV_ISLAND", "", "", IslandBundleCreator.createIslandItem(notifyInfoItem));
        info.mContentIntent = pendingIntent;
        info.mDeleteIntent = IslandRecviceNtManager.getInstance(
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeDeletePendingIntent(uniqueId);
        return info;
    }

    @Override
    public void fill(final ServiceFillCallback callback) {
        JoviLog.debug(TAG, "skillparam:" + skillParams);
        OthersSceneParams sceneParams = null;
        try {
            // Only the first KeyRecognizeParam is used; any others are ignored.
            sceneParams = GsonTool.fromJson(skillParams, OthersSceneParams.class);
            if (sceneParams != null && sceneParams.getKeyRecognizeParams() != null && !sceneParams.getKeyRecognizeParams().isEmpty()) {
                KeyRecognizeParam param = sceneParams.getKeyRecognizeParams().get(0);
                TextServiceInfo info = GsonTool.fromJson(param.getTextServiceInfo(), TextServiceInfo.class);
                if (!TextUtils.isEmpty(info.getIconUri())) {
                    JoviLog.debug(TAG, "iconUri:" + info.getIconUri());
                    // Blocks the calling thread until Glide delivers the bitmap; a load failure
                    // throws from get() and is caught below, leaving icon unchanged.
                    Bitmap bitmap = Glide.with(mContext)
                            .asBitmap()
                            .load(info.getIconUri())
                            .submit()
                            .get();
                    if (bitmap != null) {
                        icon = Icon.createWithBitmap(bitmap);
                    }
                }
                appName = param.getEntityName();
                rightContent = param.getButtonText();
                packageName = param.getPkg();
                dp = param.getJumpLink();
            }
        } catch (Exception e) {
            // Exceptions are only logged, and fields assigned before the throw keep their new
            // values; an icon failure happens before rightContent is read, so on a first fill
            // rightContent stays empty and the failure callback follows.
            JoviLog.errorWithThrowable(TAG, "fill exception", e);
        }
        // Runs even after a parse failure, so the loading state is reset on every fill.
        fillInit();
        if (callback != null) {
            // Success needs both button text and an icon; a missing icon also reports
            // "rightContent is null".
            if (!TextUtils.isEmpty(rightContent) && icon != null) {
                callback.callbackSuccess();
            } else {
                callback.callbackFailure("rightContent is null");
            }
        }
    }
}
