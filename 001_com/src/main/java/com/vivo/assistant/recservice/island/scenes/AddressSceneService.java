/*
 * Drives an island notification for address-related skill services. fill parses the skill
 * parameters and picks an icon and capsule text by service id. click invokes the matching skill
 * and starts a timed loading sequence, and convert turns the current state into a
 * NotificationInfo. A main-looper Handler runs that sequence through message codes 1, 2 and 3,
 * sharing isShowLoading, mLoadingTime and mHandler with click and cancelIsland. The skill
 * callbacks end in cancelIsland, which finishes the island at once or holds the result until 1.8
 * seconds after the click.
 */
package com.vivo.assistant.recservice.island.scenes;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.distribute.IslandRecviceNtManager;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.recservice.island.utils.SkillRequestParamUtil;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;

import app.log3.JoviLog;

import app.notification2.NotificationData;

import app.notification3.NotificationFactory;

import app.service2.SdkServiceRegistry;

import island.IslandBundleCreator;

import notify.model.CardItem;

import notify.model.NotifyInfo;

import notification3.NotificationItem;

import thread.MainThreadRunner;

import org.json.JSONObject;

public class AddressSceneService extends IslandServiceBean {
    private static final String TAG = "AddressSceneService";
    /**
     * Taken from the text member of the context object in skillParams during fill.
     */
    private String mAddress;
    /**
     * Parsed from the JSON string in contentInfo during fill; the car request in click carries it.
     */
    private String mSourceApp;
    /**
     * Icon and capsule label are set by serviceId in fill and stay null for any id not listed
     * there; convert reads both.
     */
    private Icon icon;
    private String capsuleContent;

    /**
     * Holds the last Boolean ext seen by convert, which picks the success or failure text and
     * icon.
     */
    private boolean isSendSuccess = false;
    /**
     * Reset to true only by fillInit, so message 1 moves the island into the loading state at most
     * once per fill.
     */
    private boolean isShowLoading = true;
    /**
     * Wall-clock milliseconds of the last click, which cancelIsland measures from; it is zero
     * until a click happens.
     */
    private long mLoadingTime = 0;
    private Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    /**
     * Volatile because cancelIsland may create it from the skill callback's thread while
     * main-looper code clears it; null after releaseHandler.
     */
    private volatile Handler mHandler = null;

    public AddressSceneService(String uniqueId, String serviceId, String paramsJson, String packageName,
                               long time, int expire, String linkId,
                               int subtitleResId, String pkgName, String intentId, String eventId, String body, long expireTime) {
        super(uniqueId, serviceId, paramsJson, packageName, time, expire, linkId, subtitleResId, pkgName, intentId, eventId, body, expireTime);
    }

    /**
     * Re-arms loading and replaces the handler, so messages still queued from an earlier click can
     * no longer fire.
     */
    private void fillInit() {
        isShowLoading = true;
        mLoadingTime = 0;
        releaseHandler();
        initHandler();
    }

    /**
     * Returns early when a handler exists so queued messages survive; every message is handled on
     * the main looper.
     */
    private void initHandler() {
        if (mHandler != null) {
            return;
        }
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // 1 = loading delay, 2 = loading min, 3 = loading max
                int what = msg.what;
                switch (what) {
                    case 1:
                        JoviLog.debug(TAG, "Handler: LOADING_DELAY");
                        // Message 1 fires 1 s after click if no result has arrived yet; operation
                        // 2 is the landOperation that convert renders as loading, and message 3
                        // then caps loading at 2 s more, 3 s after the click.
                        if (isShowLoading && mHandler != null) {
                            IslandRecviceNtManager.getInstance(mContext).sendService(AddressSceneService.this, 2, 1, null);
                            isShowLoading = false;
                            Message msgNew = mHandler.obtainMessage();
                            msgNew.what = 3;
                            mHandler.sendMessageDelayed(msgNew, 2000L);
                        }
                        break;
                    case 2:
                        JoviLog.debug(TAG, "Handler: LOADING_MIN");
                        // Message 2 carries the skill result as a Boolean in obj; only id 100049
                        // sends it on as a result, while other ids just close the island.
                        if(TextUtils.equals(serviceId, "100049")) {
                            IslandRecviceNtManager.getInstance(mContext).sendService(AddressSceneService.this, 0, 1, msg.obj);
                        }else {
                            IslandRecviceNtManager.getInstance(mContext).cancelService();
                        }
                        releaseHandler();
                        break;
                    case 3:
                        JoviLog.debug(TAG, "Handler: LOADING_MAX");
                        // Reached 3 s after click when no result came first; a later callback then
                        // works on a freshly created handler.
                        IslandRecviceNtManager.getInstance(mContext).cancelService();
                        releaseHandler();
                        break;
                }
                return false;
            }
        });
    }

    private void releaseHandler() {
        JoviLog.debug(TAG, "releaseHandler");
        if (mHandler != null) {
            // Removing all messages before nulling keeps a pending 1, 2 or 3 from firing after
            // release.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void click() {
        JoviLog.debug(TAG, "click serviceId=" + serviceId);
        if (mHandler == null) {
            initHandler();
        }
        // Message 1 is due 1 s after the click; if cancelIsland finishes sooner, releaseHandler
        // removes it and no loading state ever appears.
        Message message = mHandler.obtainMessage();
        message.what = 1;
        mHandler.sendMessageDelayed(message, 1000L);
        mLoadingTime = System.currentTimeMillis();
        String str = null;
        switch (serviceId) {
            case "100049":
                // Only the car request carries mSourceApp; the map and taxi requests differ only
                // in their action name.
                String paramsJson = SkillRequestParamUtil.getCarSkillRequestParam(skillParams, packageName, "sendAddressToCar", intentId, intentName, mSourceApp);
                str = paramsJson;
                break;
            case "100051":
            case "100052":
                String paramsJson2 = SkillRequestParamUtil.getSkillRequestParam(skillParams, packageName, "dlOpenCommute", intentId, intentName);
                str = paramsJson2;
                break;
            case "100053":
            case "100054":
            case "100325":
                String paramsJson3 = SkillRequestParamUtil.getSkillRequestParam(skillParams, packageName, "dlOrderTaxi", intentId, intentName);
                str = paramsJson3;
                break;
        }

        JoviLog.debug(TAG, "click request=" + str);
        long startTime = System.currentTimeMillis();
        SkillKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).invokeSkill(str, new Bundle(), new SkillKitHelper.SkillResponses() {
            @Override
            public void callFailure(int errorCode, String msg) {
                JoviLog.debug(TAG, "click code=" + errorCode + " callFailure=" + msg);
                // Only error code 12 adds a toast; every failure then ends the island as
                // unsuccessful.
                if (errorCode == 12) {
                    MainThreadRunner.post(() -> Toast.makeText(mContext, mContext.getResources().getString(R.string.island_copy_error_msg), Toast.LENGTH_LONG).show());
                }
                cancelIsland(false);
            }

            @Override
            public void callSuccess(int statusCode, Bundle response) {
                JoviLog.debug(TAG, "click callSuccess=" + statusCode);

                String[] islandInfo = IslandUtils.getIslandContentAndStatus(AddressSceneService.this);
                // Reports the island's current content and status with the time the skill call
                // took, then ends the island as successful.
                SuggestIslandReport.reportIslandOp(AddressSceneService.this, islandInfo[0], islandInfo[1], mContext.getString(R.string.skill_call), "click duration=" + (System.currentTimeMillis() - startTime));
                cancelIsland(true);
            }
        });
    }

    /**
     * Callbacks may arrive on any thread, so the work is posted onto the main looper. The
     * parameter shadows the field of the same name.
     */
    private void cancelIsland(boolean isSendSuccess) {
        JoviLog.debug(TAG, "cancelIsland");
        if (mHandler == null) {
            initHandler();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Elapsed milliseconds times 1000, i.e. microseconds, so the window below,
                // 1,000,000 to 1,800,000, is 1 s to 1.8 s after the click.
                long timeGap = (System.currentTimeMillis() - mLoadingTime) * 1000L;
                JoviLog.debug(TAG, "cancelIsland timeGap : " + timeGap);
                // In this window message 1 is already due and the loading state is up, so the
                // result is held until 1.8 s after click; e.g. a callback at 1,200 ms gives
                // timeGap 1,200,000 and a delay of (1,800,000 - 1,200,000) / 1000 = 600 ms.
                if (timeGap > 1000 * 10 * 100 && timeGap < 1000 * 60 * 30) {
                    if (mHandler == null) {
                        initHandler();
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = 2;
                    msg.obj = isSendSuccess;
                    mHandler.sendMessageDelayed(msg, (1000 * 60 * 30 - timeGap) / 1000);
                } else {
                    if(TextUtils.equals(serviceId, "100049")) {
                        IslandRecviceNtManager.getInstance(mContext).sendService(AddressSceneService.this, 0, 1, isSendSuccess);
                    }else {
                        IslandRecviceNtManager.getInstance(mContext).cancelService();
                    }
                    releaseHandler();
                }
            }
        });
    }

    @Override
    public NotificationInfo convert(int landOperation, int expire, Object ext) {
        JoviLog.debug(TAG, "convert isLoading :" + landOperation + "landOperation:" + expire);
        CardItem cardItem = new CardItem();
        cardItem.setPriority(expire);
        cardItem.setEnabled(true);
        // One click intent, built from uniqueId, serves the notice, the capsule data and the outer
        // notification.
        PendingIntent clickPendingIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeClickPendingIntent(uniqueId);
        NotifyInfo notifyInfo = new NotifyInfo();
        notifyInfo.setKind(1);
        NotificationItem notificationItem = new NotificationItem();
        notificationItem.setIcon(icon);
        notifyInfo.setCategory(notificationItem);
        notifyInfo.setBadge(type);
        notifyInfo.setColor(5);
        notifyInfo.setContentIntent(clickPendingIntent);
        NotificationData data = new NotificationData();
        String subtext = "";
        // A Boolean ext selects the result layout; message 2 and cancelIsland give sendService a
        // Boolean for id 100049, and this branch also overwrites the isSendSuccess field.
        if (ext instanceof Boolean) {
            notifyInfo.setBadgeCount(4);
            isSendSuccess = (boolean)ext;
            String text;
            if (isSendSuccess) {
                text = mContext.getString(R.string.island_address_car_success_new);
            } else {
                text = mContext.getString(R.string.island_address_car_fail_new);
            }
            SpannableString dialogText = new SpannableString(text);
            dialogText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, dialogText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialogText.setSpan(new AbsoluteSizeSpan(10, true), 0, dialogText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Icon carIcon = Icon.createWithResource("com.vivo.assistant", isSendSuccess ? R.drawable.car_ok : R.drawable.island_fail_icon);
            data.setIcon(carIcon);
            data.setTitle(String.valueOf(dialogText));
            notifyInfo.setColor(2);
            // The result notice drops its tap intent, though the outer notification still receives
            // clickPendingIntent below.
            notifyInfo.setContentIntent(null);
        } else {
            notifyInfo.setBadgeCount(6);
            // landOperation 2, the value message 1 passes to sendService, shows only the loading
            // subtitle and no capsule text.
            if (2 == landOperation) {
                notifyInfo.setBadgeCount(3);
                String eventInfo = IslandUtils.getIslandEventInfo(mContext.getString(R.string.loading_state), null, sourceApp, packageName, requestId);
                subtext = eventInfo;

            } else {
                // capsuleContent comes from fill; the white 10 sp spans match those of the result
                // text.
                SpannableString capsuleText = new SpannableString(capsuleContent);
                capsuleText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, capsuleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                capsuleText.setSpan(new AbsoluteSizeSpan(10, true), 0, capsuleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小 true表示单位是sp
                data.setText(capsuleText);
                // The capsule background colour is passed through setFlags.
                data.setFlags(mContext.getColor(R.color.island_Capsule_background_color));
                JoviLog.debug(TAG, "capsuleContent=" + capsuleContent);

                data.setContentIntent(clickPendingIntent);
                String eventInfo = IslandUtils.getIslandEventInfo(AddressSceneService.this, sourceApp, packageName, requestId);
                subtext = eventInfo;
            }
        }

        notifyInfo.setAction(data);
        notifyInfo.setSubtitle(subtext);
        // Every variant is pinned, not dismissible, and carries serviceId as its body.
        notifyInfo.setPinned(true);
        notifyInfo.setDismissible(false);
        notifyInfo.setTimeout(1);
        notifyInfo.setLegacyTitle("address");
        notifyInfo.setBody(serviceId);
        cardItem.setNotice(notifyInfo);
        // The card is packed into the island extras of a notification built with the RECV_ISLAND
        // identifier.
        NotificationInfo notificationInfo = NotificationFactory.buildNotificationWithExtras("RECV_ISLAND", "", "", IslandBundleCreator.createIslandItem(cardItem));
        notificationInfo.mContentIntent = clickPendingIntent;
        // The manager builds the delete intent from uniqueId, as it does the click intent.
        notificationInfo.mDeleteIntent = IslandRecviceNtManager.getInstance(mContext).makeDeletePendingIntent(uniqueId);
        return notificationInfo;
    }

    @Override
    public void fill(ServiceFillCallback serviceFillCallback) {
        JoviLog.debug(TAG, "AddressSceneService:");
        try {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            JsonObject originalObject = gson.fromJson(skillParams, JsonObject.class);
            // Expects skillParams to hold a context object with text and a contentInfo string that
            // is itself JSON with sourceApp; any missing part throws, which is only logged,
            // leaving the fields as they were while filling goes on.
            JsonObject context = originalObject.get("context").getAsJsonObject();
            JoviLog.debug(TAG, "originalObject context : " + context);
            mAddress = context.get("text").getAsString();
            JSONObject jsonObject = new JSONObject(originalObject.get("contentInfo").getAsString());
            mSourceApp = jsonObject.getString("sourceApp");
            JoviLog.debug(TAG, "AddressSceneService mAddress:" + mAddress + "mSourceApp:" + mSourceApp);
        } catch (Exception e) {
            JoviLog.error(TAG, "fill e:" + e);
        }

        // The map and taxi groups take an icon resource looked up from packageName, while 100049
        // uses a fixed car icon.
        switch (serviceId) {
            case "100049":
                icon = Icon.createWithResource("com.vivo.assistant", R.drawable.island_car_icon);
                capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.island_address_send_to_car_launch);
                break;
            case "100051":
            case "100052":
                icon = Icon.createWithResource("com.vivo.assistant", SkillRequestParamUtil.getIconResId(packageName));
                capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.island_address_go_map_app);
                break;
            case "100053":
            case "100054":
            case "100325":
                icon = Icon.createWithResource("com.vivo.assistant", SkillRequestParamUtil.getIconResId(packageName));
                capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.island_address_go_taxi);
                break;
        }

        // Runs after icon and capsuleContent are set and before callbackSuccess, so every fill
        // starts with loading re-armed and no stale messages.
        fillInit();
        if (serviceFillCallback != null) {
            serviceFillCallback.callbackSuccess();
        }
    }
}
