/*
 * A single shared scene service that keeps one skin-check card in the main card list in step with
 * the config's support and enable flags and with install or removal of the skin app package.
 * process reacts to broadcast intents: a UI update request refreshes the card, an install of the
 * skin app re-runs the support check, and its removal clears support and tears down the card,
 * alarms, receiver and notifications. updateView checks support, then the enable flag, and only
 * then starts notifications and hands card building to TaskScheduler. showOrUpdateSkinCard builds
 * the card object once and on later calls only replaces its content.
 */
package com.vivo.assistant.services.scene.skin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.compat.R;

import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.base.SkinConfigFactory;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.NotificationRemovedListener2;
import com.vivo.assistant.controller.skin.SkinCardManager;
import com.vivo.assistant.travelpolymer.PolymericManager;
import com.vivo.assistant.services.scene.SceneService;

public class SkinCheckSceneService extends SceneService {
    /**
     * Id passed to SceneCardController.addCard both when the card is first shown and on every
     * content update.
     */
    private static final int SKIN_CARD_ID = 1;
    /**
     * Created lazily by getInstance; every later call returns this instance and ignores its own
     * arguments.
     */
    private static SkinCheckSceneService mInstance;
    static final String TAG = SkinCheckSceneService.class.getSimpleName();
    /**
     * Not cleared by cancelSkinCheck, so a later show re-adds this same card object with fresh
     * content.
     */
    private NotificationCard mSkinAiNotification;
    private Context mContext;
    private Handler mHandler;
    /**
     * When the factory returns null, the support and enable guards in updateView are skipped and
     * the card is always shown.
     */
    private ISkinCheckConfig mSkinIConfig;

    private SkinCheckSceneService(Context context, Handler mainHandler) {
        mContext = context;
        mHandler = mainHandler;
        mSkinIConfig = (ISkinCheckConfig) SkinConfigFactory.getConfig(mContext, "skin_check_select");
        // Runs at construction so the support flag and notifications are set before the first
        // broadcast reaches process.
        initSupportDetectSkinApp();
    }

    public static SkinCheckSceneService getInstance(Context context, Handler mainHandler) {
        if (mInstance == null) {
            synchronized (SkinCheckSceneService.class) {
                if (mInstance == null) {
                    mInstance = new SkinCheckSceneService(context, mainHandler);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void register() {
        CommonLogger.d(TAG, "register");
    }

    @Override
    public void unregister() {
        CommonLogger.d(TAG, "unregister");
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public boolean process(Object data) {
        if ((data instanceof Intent)) {
            Intent intent = (Intent) data;
            String action = intent.getAction();
            CommonLogger.d(TAG, "process action: " + action);
            if (action != null) {
                if (action.equals("com.vivo.assistant.ACTON_UPDATE_MAIN_UI")) {
                    updateView(false);
                } else if (action.equals("android.intent.action.PACKAGE_ADDED")) {
                    // An install only ever turns support on; if detection is still unsupported
                    // nothing changes.
                    if (isVivoSkinPackage(intent)) {
                        CommonLogger.d(TAG, "vivoSkin app is added");
                        initSupportDetectSkinApp();
                    }
                } else if (action.equals("android.intent.action.PACKAGE_REMOVED") &&
                        isVivoSkinPackage(intent)) {
                    CommonLogger.d(TAG, "vivoSkin app is removed");
                    // Support is cleared first so any later updateView returns early instead of
                    // re-adding the card being removed here.
                    if (mSkinIConfig != null) {
                        mSkinIConfig.setCardSupport(false);
                    }
                    cancelSkinCheck();
                    // After removing this service's card, the card manager is also told to hide
                    // and refresh its own card.
                    SkinCardManager.getInstance(mContext, mHandler).hideCard(0);
                    SkinCardManager.getInstance(mContext, mHandler).refreshCard();
                }
            }
        }
        return false;
    }

    private boolean isVivoSkinPackage(Intent intent) {
        return "com.vivo.vivoskin".equals(getPackageNameFromIntent(intent));
    }

    /**
     * Package broadcasts carry a "package:<name>" URI whose scheme-specific part is the name; no
     * data gives null, which never matches the skin package.
     */
    private String getPackageNameFromIntent(Intent intent) {
        if (intent.getData() == null) {
            return null;
        }
        return intent.getData().getSchemeSpecificPart();
    }

    /**
     * Sets support only to true, and only when the config exists and detection is supported; it
     * never sets it back to false.
     */
    private void initSupportDetectSkinApp() {
        boolean isSupportDetect = SkinCardManager.getInstance(mContext, mHandler).isSupportDetect();
        if (mSkinIConfig != null && isSupportDetect) {
            mSkinIConfig.setCardSupport(true);
            SkinCheckNotificationManager.getInstance().startNotification();
        }
    }

    /**
     * The flag is stored before updateView so its enable guard sees the new value; disabling tears
     * everything down.
     */
    public void switchChange(boolean enable) {
        if (mSkinIConfig != null) {
            mSkinIConfig.setEnable(enable);
        }
        if (enable) {
            updateView(false);
        } else {
            cancelSkinCheck();
        }
    }

    public void updateView(boolean isFromJoviToast) {
        if (mSkinIConfig != null && !mSkinIConfig.isCardSupported()) {
            CommonLogger.d(TAG, "updateView is not support skin check ");
            return;
        }
        if (mSkinIConfig != null && !mSkinIConfig.isEnable()) {
            CommonLogger.d(TAG, "skinCheckService is closed!");
            cancelSkinCheck();
            return;
        }
        // Final copy so the anonymous Runnable can capture the flag.
        final boolean isFromJoviTips = isFromJoviToast;
        SkinCheckNotificationManager.getInstance().startNotification();
        // The card is built inside the scheduled task, not during this call.
        TaskScheduler.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                showOrUpdateSkinCard(isFromJoviTips);
            }
        }, 1);
    }

    @Override
    public boolean process(Object data, int type) {
        return false;
    }

    @Override
    public void dispatchToScene(int event, String packageName) {
    }

    /**
     * Removes everything tagged "SKIN_CHECK" from the card controller and PolymericManager,
     * cancels both alarms, unregisters the receiver and clears notifications; the config flags are
     * left as they are.
     */
    private void cancelSkinCheck() {
        CommonLogger.d(TAG, "cancelAll");
        SceneCardController.getInstance().removeCard("SKIN_CHECK");
        PolymericManager.getInstance().cancelAll("SKIN_CHECK");
        SkinCheckNotificationManager.getInstance().cancelDetectAlarm();
        SkinCheckNotificationManager.getInstance().cancelGoodDateAlarm();
        SkinCheckNotificationManager.getInstance().unRegisterReceiver();
        SkinCheckNotificationManager.getInstance().cancelAllNotification();
    }

    final void showOrUpdateSkinCard(boolean isFromJoviTips) {
        CommonLogger.d(TAG, "getSkinData isFromJoviTips " + isFromJoviTips);
        // Any exception, such as a failure building card data, is only logged, so an existing card
        // keeps its previous content.
        try {
            if (mSkinAiNotification == null) {
                // The "SKIN_CHECK" tag matches the one cancelSkinCheck removes; the removal
                // listener only logs.
                mSkinAiNotification = new NotificationCardBuilder()
                        .setLevel(4)
                        .setTime(System.currentTimeMillis())
                        .setType(mContext.getResources().getString(R.string.my_skin))
                        .setTag("SKIN_CHECK")
                        .setHelpKey("skin_hlp")
                        .setCloseable(true)
                        .setRemovedListener(new NotificationRemovedListener2() {
                            @Override
                            public void onNotificationRemoved(NotificationCard card) {
                                CommonLogger.d(TAG, "skin card removed");
                            }
                        }).setContent(SkinCardManager.getInstance(mContext,
                                mHandler).buildCardData(isFromJoviTips)).build();
                CommonLogger.d(TAG, "show skin card view in main page");
                SceneCardController.getInstance().addCard(SKIN_CARD_ID, mSkinAiNotification);
            } else {
                mSkinAiNotification.setContent(SkinCardManager.getInstance(mContext, mHandler).
                        buildCardData(isFromJoviTips));
                SceneCardController.getInstance().addCard(SKIN_CARD_ID, mSkinAiNotification);
            }
        } catch (Exception e) {
            CommonLogger.d(TAG, "getSkinData error:", e);
        }
    }
}
