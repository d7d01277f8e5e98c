/*
 * Shows the island for the two screen-agent service ids and starts a caption voice skill when the
 * island is tapped. fill picks an icon and the left and right texts by service id, and it must run
 * before convert, which builds the notification from those fields. convert shows a loading action
 * for status 2 and failure texts when the payload is TRUE, and it registers a caption-setting
 * observer when the operation is 0. click marks the island as loading and invokes the skill; on
 * failure it asks for a redraw with a TRUE payload, and on success it reports the operation and
 * cancels the island. The observer, its Handler, Timer and TimerTask are shared fields created
 * lazily and released together by unregisterSettingContentObserver.
 */
package com.vivo.assistant.recservice.island.scenes;

import android.app.PendingIntent;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.distribute.IslandRecviceNtManager;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.recservice.island.utils.SkillRequestParamUtil;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;

import island.IslandBundleCreator;

import notification3.NotificationItem;

import notify.model.NotifyInfo;
import notify.model.CardItem;

import app.notification2.NotificationData;

import log.AppLog;

import app.notification3.NotificationFactory;

import app.service2.SdkServiceRegistry;

import java.util.Timer;
import java.util.TimerTask;

public class ScreenagentSceneService extends IslandServiceBean {
    /**
     * Settings.System key read by the observer; a value of 1 means captions are on, and the island
     * is then cancelled.
     */
    private static final String KEY_OF_CAPTION = "vivo_ai_caption_enable";
    private static final String TAG = "ScreenagentSceneService";
    /**
     * icon, leftContent and rightContent are set by fill, overwritten by convert on failure and
     * read by convert, so fill must come first.
     */
    private Icon icon;
    private String leftContent;
    /**
     * The observer, handler, timer and task live across calls until
     * unregisterSettingContentObserver nulls them, and register reuses any that still exist.
     */
    private ContentObserver mContentObserver;
    private Handler mHandler;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private String rightContent;
    /**
     * Resolved once per instance; the skill callbacks use it to reach resources and the
     * notification manager.
     */
    private Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();

    public ScreenagentSceneService(String uniqueId, String serviceId, String intentId, String intentName, long expirationTime, int type, String packageName, int user, String extra, String skillParams, String uiParams, String requestId, long startTime) {
        super(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
    }

    @Override
    public void click() {
        AppLog.debug(TAG, "click serviceId=" + this.serviceId + ", packageName=" + packageName);
        String serviceId = this.serviceId;
        // Only the two screen-agent ids start the skill; for any other id a click does nothing.
        if (serviceId.equals("100206") || serviceId.equals("100207")) {
            String dataString = SkillRequestParamUtil.getDataString(new AiscreenPrams());
            // Status 2 is what convert renders as the loading state, so the island shows loading
            // while the skill call is in flight.
            IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).sendService(this, 2, 1, null);
            // Combines the AiscreenPrams data, the source package and the skill name
            // "startCaptionVoiceService" into the request string.
            String skillRequestDataParam = SkillRequestParamUtil.getSkillRequestDataParam(dataString, packageName, "startCaptionVoiceService");
            AppLog.debug(TAG, "click request=" + skillRequestDataParam);
            // Captured before the call so the success report can log elapsed milliseconds; a reply
            // 850 ms later is logged as click duration=850.
            long startTime = System.currentTimeMillis();
            SkillKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())
                    .invokeSkill(skillRequestDataParam, new Bundle(), new SkillKitHelper.SkillResponses() {
                @Override
                public void callFailure(int code, String message) {
                    AppLog.error(TAG, "click callFailure=" + message);
                    // Resends this service with status 0 and a TRUE payload, which makes convert
                    // swap in the failure and open-app texts.
                    IslandRecviceNtManager.getInstance(mContext).sendService(ScreenagentSceneService.this, 0, 1, Boolean.TRUE);
                }

                @Override
                public void callSuccess(int code, Bundle bundle) {
                    AppLog.debug(TAG, "click callSuccess=" + code);
                    // The current content and status are taken before cancelling and become the
                    // first two values of the report.
                    String[] islandContentAndStatus = IslandUtils.getIslandContentAndStatus(ScreenagentSceneService.this);
                    SuggestIslandReport.reportIslandOp(ScreenagentSceneService.this, islandContentAndStatus[0], islandContentAndStatus[1],
                            mContext.getString(R.string.skill_call),
                            "click duration=" + (System.currentTimeMillis() - startTime));
                    IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).cancelService();
                }
            });
        }
    }

    @Override
    public NotificationInfo convert(int status, int operation, Object payload) {
        // A fresh CardItem is built on each call, so nothing from a previous convert carries over
        // except the texts held in fields.
        CardItem islandInfo = new CardItem();
        islandInfo.setPriority(0);
        islandInfo.setEnabled(true);
        // A TRUE payload marks a failed skill call
        if (payload instanceof Boolean && (Boolean) payload) {
            // The failure texts overwrite the fields themselves, so later converts keep showing
            // them until fill runs again.
            leftContent = mContext.getResources().getString(R.string.island_address_car_fail);
            rightContent = mContext.getResources().getString(R.string.island_open_app);
        }
        NotifyInfo content = new NotifyInfo();
        content.setKind(1);
        NotificationItem leftPart = new NotificationItem();
        leftPart.setIcon(icon);
        SpannableString leftText = new SpannableString(leftContent);
        // -1 is the color int 0xFFFFFFFF (opaque white), 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        // and the size span gives 10 dp because its second argument is true.
        leftText.setSpan(new ForegroundColorSpan(-1), 0, leftText.length(), 33);
        leftText.setSpan(new AbsoluteSizeSpan(10, true), 0, leftText.length(), 33);
        leftPart.setTitle(leftText);
        content.setCategory(leftPart);
        content.setBadge(type);
        content.setBadgeCount(6);
        PendingIntent clickIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())
                .makeClickPendingIntent(uniqueId);
        NotificationData rightPart = new NotificationData();
        String islandEventInfo;
        // Status 2 lowers the badge count from 6 to 3 and leaves the right-hand part without text
        // or intent, putting the loading text only into the event info. Any other status shows
        // rightContent as a tappable capsule.
        if (2 == status) {
            content.setBadgeCount(3);
            islandEventInfo = IslandUtils.getIslandEventInfo(mContext.getString(R.string.loading_state), null,
                    sourceApp, packageName, requestId);
        } else {
            SpannableString rightText = new SpannableString(rightContent);
            rightText.setSpan(new ForegroundColorSpan(-1), 0, rightText.length(), 33);
            rightText.setSpan(new AbsoluteSizeSpan(10, true), 0, rightText.length(), 33);
            rightPart.setText(rightText);
            rightPart.setFlags(mContext.getColor(R.color.island_Capsule_background_color));
            AppLog.debug(TAG, "rightContent=" + rightContent);
            rightPart.setContentIntent(clickIntent);
            islandEventInfo = IslandUtils.getIslandEventInfo(this, sourceApp, packageName, requestId);
        }
        content.setAction(rightPart);
        content.setSubtitle(islandEventInfo);
        content.setPinned(true);
        content.setDismissible(false);
        content.setTimeout(1);
        content.setContentIntent(clickIntent);
        content.setLegacyTitle("screenagent");
        content.setBody(serviceId);
        content.setColor(5);
        islandInfo.setNotice(content);
        // The island card is packed into the extras of a RECV_ISLAND notification, which then gets
        // click and delete intents keyed by this uniqueId.
        NotificationInfo info = NotificationFactory.buildNotificationWithExtras("RECV_ISLAND", "", "", IslandBundleCreator.createIslandItem(islandInfo));
        info.mContentIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())
                .makeClickPendingIntent(uniqueId);
        info.mDeleteIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())
                .makeDeletePendingIntent(uniqueId);
        // Only operation 0 starts watching the caption setting; updates with other operations
        // leave the observer as it is.
        if (operation == 0) {
            registerSettingContentObserver();
        }
        return info;
    }

    @Override
    public void fill(ServiceFillCallback callback) {
        // Both ids get the same icon and right-hand text and differ only in the left label; any
        // other id leaves the fields untouched.
        String serviceId = this.serviceId;
        if (!serviceId.equals("100206")) {
            if (serviceId.equals("100207")) {
                icon = Icon.createWithResource(mContext, R.drawable.island_xiaovbangji_icon);
                rightContent = mContext.getResources().getString(R.string.island_screen_agent);
                leftContent = mContext.getResources().getString(R.string.island_aiscreen_smartsubtitles);
            }
        } else {
            icon = Icon.createWithResource(mContext, R.drawable.island_xiaovbangji_icon);
            rightContent = mContext.getResources().getString(R.string.island_screen_agent);
            leftContent = mContext.getResources().getString(R.string.island_aiscreen_meetnote);
        }
        // Success is reported whenever a callback is given, because nothing here can fail; a null
        // callback is allowed.
        if (callback != null) {
            callback.callbackSuccess();
        }
    }

    // Watches the caption setting and closes the island once captions are turned on; stops watching after 6 seconds.
    public void registerSettingContentObserver() {
        try {
            // new Handler() binds to the calling thread's Looper and throws on a thread that has
            // none, in which case the catch below unregisters everything.
            if (mHandler == null) {
                mHandler = new Handler();
            }
            // Each part is created only when null, so a call after unregister rebuilds all of
            // them.
            if (mTimerTask == null) {
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        ScreenagentSceneService.this.unregisterSettingContentObserver();
                    }
                };
            }
            if (mTimer == null) {
                mTimer = new Timer();
            }
            if (mContentObserver == null) {
                mContentObserver = new ContentObserver(mHandler) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        AppLog.debug(TAG, "selfChange \uff1a" + selfChange + " uri \uff1a" + uri);
                        // Reads the current value instead of relying on the change URI; an unset
                        // setting defaults to 0 and leaves the island alone.
                        if (Settings.System.getInt(mContext.getContentResolver(), KEY_OF_CAPTION, 0) == 1) {
                            AppLog.debug(TAG, "KEY_OF_CAPTION open");
                            IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).cancelService();
                        }
                    }
                };
            }
            mContext.getContentResolver()
                    .registerContentObserver(Settings.System.getUriFor(KEY_OF_CAPTION), false, mContentObserver);
            // The task runs unregister on the Timer's own thread six seconds later, ending the
            // watch whether or not captions were turned on.
            mTimer.schedule(mTimerTask, 6000L);
        } catch (Exception e) {
            AppLog.exception(TAG, "registerSettingContentObserver: ", e);
            unregisterSettingContentObserver();
        }
    }

    /**
     * Releases each resource that is present and nulls its field, so the method can run more than
     * once and register starts fresh afterwards. A cancelled Timer cannot schedule again, which is
     * why it is dropped rather than kept.
     */
    public void unregisterSettingContentObserver() {
        try {
            if (mContentObserver != null) {
                mContext.getContentResolver().unregisterContentObserver(mContentObserver);
                mContentObserver = null;
            }
            Handler mHandler = this.mHandler;
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                this.mHandler = null;
            }
            TimerTask mTimerTask = this.mTimerTask;
            if (mTimerTask != null) {
                mTimerTask.cancel();
                this.mTimerTask = null;
            }
            Timer mTimer = this.mTimer;
            if (mTimer != null) {
                mTimer.cancel();
                this.mTimer = null;
            }
        } catch (Exception e) {
            AppLog.error(TAG, "unregisterSettingContentObserver");
        }
    }

    /**
     * Request data for the skill: startFrom "11" and command_type 5 pass through
     * SkillRequestParamUtil.getDataString. The private constructor limits creation to the
     * enclosing class.
     */
    public class AiscreenPrams {
        private String startFrom = "11";
        private int command_type = 5;

        private AiscreenPrams() {}
    }
}
