package com.vivo.assistant.ui.mirafen;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.mirafen.impl.RemoteResponseFactory;
import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.vipc.carduidata.bean.MiraFenUiChange;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;

/**
 * Hands what happens on the mirafen screen to the cards: when it shows or hides, every card's
 * remote response is told it moved in or out (with where the screen was opened from); a click
 * on a card view goes to the response of the card's type; a click on the entry opens the
 * assistant's main page at that card.
 */
public class MiraFenUiManager {
    private static final String TAG = "MiraFenUiManager";
    private static final String ENTER_MAIN_PAGE = "com.vivo.assistant.action.ENTER_MAIN_PAGE";
    private static volatile MiraFenUiManager sInstance;

    private MiraFenUiManager() {
    }

    public static MiraFenUiManager getInstance() {
        if (sInstance == null) {
            synchronized (MiraFenUiManager.class) {
                if (sInstance == null) {
                    sInstance = new MiraFenUiManager();
                }
            }
        }
        return sInstance;
    }

    public void onUiShow(MiraFenUiChange change) {
        moveCards(true, change);
    }

    public void onUiHide(MiraFenUiChange change) {
        moveCards(false, change);
    }

    private void moveCards(boolean in, MiraFenUiChange change) {
        int from = change != null ? change.getFrom() : 0;
        for (NotificationCard card : NotificationCardManager.getInstance().getAllCards()) {
            IRemoteResponseInterface response = RemoteResponseFactory.getResponse(card.getTypeKey());
            if (response == null) {
                continue;
            }
            // One card's failure does not keep the others from being told.
            try {
                if (in) {
                    response.moveIn(from, card);
                } else {
                    response.moveOut(from, card);
                }
            } catch (Exception e) {
                CommonLogger.e(TAG, "move " + (in ? "in" : "out") + " " + card.getTypeKey() + ": " + e.getMessage());
            }
        }
    }

    public void onViewClick(ViewClick viewClick) {
        if (viewClick == null) {
            return;
        }
        IRemoteResponseInterface response = RemoteResponseFactory.getResponse(viewClick.getTypeKey());
        if (response == null) {
            CommonLogger.d(TAG, "no response for " + viewClick.getTypeKey());
            return;
        }
        try {
            response.executeResponse(VivoAssistantApplication.getInstance(), viewClick);
        } catch (Exception e) {
            CommonLogger.e(TAG, "onViewClick " + viewClick.getTypeKey() + ": " + e.getMessage());
        }
    }

    /**
     * The main page opens at the clicked card's type and key; without a type key (or for the
     * sport entry) it opens plainly.
     */
    public void onEntryClick(ViewClick viewClick) {
        Context context = VivoAssistantApplication.getInstance();
        Intent intent = new Intent(ENTER_MAIN_PAGE);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("enter_from", MirafenHelper.getInstance().getEnterFrom());
        if (viewClick != null && !TextUtils.isEmpty(viewClick.getTypeKey()) && !"SPORT".equals(viewClick.getTypeKey())) {
            intent.putExtra("ai_notification_type_key", viewClick.getTypeKey());
            intent.putExtra("ai_notification_key", viewClick.getKey());
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            CommonLogger.e(TAG, "onEntryClick: " + e.getMessage());
        }
    }
}
