package com.vivo.assistant.controller.skin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.services.scene.skin.SkinCheckJumpUtils;
import com.vivo.assistant.ui.priberix.SkinCheckHbInfo;

/**
 * The skin-check card's side of the skin app (com.vivo.vivoskin): whether this phone can detect
 * skin, the data the board shows on the card, and hiding or refreshing the card.
 */
public class SkinCardManager {
    private static final String TAG = "SkinCardManager";
    private static final String SKIN_PACKAGE = "com.vivo.vivoskin";
    private static final String SKIN_CHECK = "SKIN_CHECK";
    private static final int SKIN_CARD_ID = 1;
    /** Where a jump into the skin app comes from: the board (the reminder is 2). */
    private static final int FROM_BOARD = 1;
    private static volatile SkinCardManager sInstance;

    private final Context mContext;
    private final Handler mHandler;
    private volatile boolean mCardHidden;

    private SkinCardManager(Context context, Handler handler) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mHandler = handler;
    }

    /**
     * The context and handler of the first call are kept.
     */
    public static SkinCardManager getInstance(Context context, Handler handler) {
        if (sInstance == null) {
            synchronized (SkinCardManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCardManager(context, handler);
                }
            }
        }
        return sInstance;
    }

    /**
     * Skin detection needs the skin app on the phone.
     */
    public boolean isSupportDetect() {
        boolean installed = PackageRecord.isPackageInstalled(mContext, SKIN_PACKAGE);
        CommonLogger.d(TAG, "isSupportDetect " + installed);
        return installed;
    }

    /**
     * The data the board shows on the card. No skin report is known here, so the card shows its
     * no-record state; a card asked for from a Jovi tip shows again even if it was hidden.
     */
    public SkinCheckHbInfo buildCardData(boolean isFromJoviTips) {
        if (isFromJoviTips) {
            mCardHidden = false;
        }
        SkinCheckHbInfo info = new SkinCheckHbInfo();
        info.hasCheckRecord = false;
        info.showFlowDialog = false;
        return info;
    }

    /**
     * Takes the skin card off the list; index is the place of the card in the board's group (0 for
     * the first).
     */
    public void hideCard(int index) {
        CommonLogger.d(TAG, "hideCard " + index);
        mCardHidden = true;
        SceneCardController.getInstance().removeCard(SKIN_CHECK, SKIN_CARD_ID);
    }

    public boolean isCardHidden() {
        return mCardHidden;
    }

    /**
     * Re-posts the skin card with fresh data, on the handler given at the start; nothing while the
     * card is hidden or not posted.
     */
    public void refreshCard() {
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                NotificationCard card = SceneCardController.getInstance().getCard(SKIN_CHECK, SKIN_CARD_ID);
                if (mCardHidden || card == null) {
                    CommonLogger.d(TAG, "refreshCard: no card to refresh");
                    return;
                }
                card.setContent(buildCardData(false));
                SceneCardController.getInstance().addCard(SKIN_CARD_ID, card);
            }
        };
        if (mHandler != null) {
            mHandler.post(refresh);
        } else {
            refresh.run();
        }
    }

    /**
     * A click on the skin pane of the board; data is the click bundle, its "flag" the pane's code:
     * 4000 (details), 4001 (camera), 4002 (records) and 4003 (suggestions) open the skin app,
     * 4004 (goods) opens it at the user's goods.
     */
    public void handleSkinData(Bundle data) {
        int flag = data == null ? 0 : data.getInt("flag");
        CommonLogger.d(TAG, "handleSkinData flag " + flag);
        switch (flag) {
            case 4000:
            case 4001:
            case 4002:
            case 4003:
                SkinCheckJumpUtils.jumpSkinAssistantActivity(mContext, FROM_BOARD);
                break;
            case 4004:
                SkinCheckJumpUtils.jumpGoodDetailActivity(mContext, -1);
                break;
            default:
                break;
        }
    }
}
