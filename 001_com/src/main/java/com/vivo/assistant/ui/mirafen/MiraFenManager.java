package com.vivo.assistant.ui.mirafen;

import android.content.Context;
import android.os.Handler;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.ui.AdHelper;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import com.vivo.assistant.ui.mirafen.MiraFenDataService.MiraFenHandler;

/**
 * Links the scene services to the negative screen (mirafen): holds the running board service and
 * the refresh callbacks, passes refresh requests on to them, and keeps the installed mirafen
 * version read by the data service.
 */
public class MiraFenManager {
    private static final String TAG = "MiraFenManager";
    private static volatile MiraFenManager sInstance;

    private final CopyOnWriteArrayList<MiraFenRefreshCallback> refreshCallbacks = new CopyOnWriteArrayList<>();
    private volatile SceneHBoardService boardService;
    private volatile boolean updatePending;
    private volatile String appVersionName;
    private volatile int appVersionCode = -1;
    /** The last card info was the guide; the empty sends since then. */
    private boolean afterGuide;
    private int emptyRetries;

    private MiraFenManager() {
    }

    public static MiraFenManager getInstance() {
        if (sInstance == null) {
            synchronized (MiraFenManager.class) {
                if (sInstance == null) {
                    sInstance = new MiraFenManager();
                }
            }
        }
        return sInstance;
    }

    public void registerMirafen(SceneHBoardService service) {
        this.boardService = service;
    }

    /**
     * Only the service that is registered now is removed.
     */
    public void unregisterMirafen(SceneHBoardService service) {
        if (this.boardService == service) {
            this.boardService = null;
        }
    }

    public void addRefreshCallback(MiraFenRefreshCallback callback) {
        if (callback != null) {
            refreshCallbacks.addIfAbsent(callback);
        }
    }

    public void removeRefreshCallback(MiraFenRefreshCallback callback) {
        refreshCallbacks.remove(callback);
    }

    /**
     * Marks the cards as changed and asks the board service and every callback to refresh.
     */
    public void refresh() {
        refreshFrom("refresh");
    }

    public void refreshCards() {
        refreshFrom("cards");
    }

    private void refreshFrom(String from) {
        SceneHBoardService service = this.boardService;
        CommonLogger.d(TAG, "refresh from " + from + ", pending before: " + updatePending + ", board service: " + (service != null) + ", callbacks: " + refreshCallbacks.size());
        updatePending = true;
        if (service != null) {
            service.sendUpdateRequest(null);
        }
        for (MiraFenRefreshCallback callback : refreshCallbacks) {
            callback.refreshMiraFen(from);
        }
    }

    /**
     * Asks the board service to refresh the card with the given key; without a running board
     * service there is nothing to show it on.
     */
    void requestCardUpdate(String key) {
        SceneHBoardService service = this.boardService;
        CommonLogger.d(TAG, "requestCardUpdate " + key + ", board service: " + (service != null));
        if (service != null) {
            updatePending = true;
            service.sendUpdateRequest(key);
        }
    }

    /**
     * Mirafen is installed: the data service has read its version.
     */
    public boolean isSupported() {
        return appVersionCode > 0;
    }

    /** The data service has pushed the refreshed cards. */
    public void clearUpdateFlag() {
        updatePending = false;
    }

    public void setAppVersionName(String versionName) {
        this.appVersionName = versionName;
    }

    public void setAppVersionCode(int versionCode) {
        this.appVersionCode = versionCode;
    }

    public int getAppVersion() {
        return appVersionCode;
    }

    public int getHiveVersion() {
        return appVersionCode;
    }

    /** Version name of the installed mirafen for reports; empty while unknown. */
    public String getMiraFenVersion() {
        return appVersionName == null ? "" : appVersionName;
    }

    /** Report source of a page opened from the negative screen. */
    public String getJumpSource() {
        return MirafenHelper.getInstance().getEnterFrom();
    }

    /**
     * The cards for the board data service: the guide while it is to be shown, else the cards the
     * board service would show. Right after the guide the cards may not be there yet, so an empty
     * list is sent again through the handler up to three times, one second apart.
     */
    synchronized PribeRixInfo getCardInfo(Handler handler) {
        Context context = VivoAssistantApplication.getInstance();
        PribeRixInfo info = new PribeRixInfo();
        info.assistantView.putString("title", context.getString(R.string.jovi_mirafen_title));
        if (AdHelper.shouldShowGuide(context)) {
            info.state = PribeRixInfo.STATE_GUIDE;
            info.assistantView.putString("guide", context.getString(R.string.guide_content));
            afterGuide = true;
            emptyRetries = 0;
            return info;
        }
        ArrayList<NotificationCard> cards = SceneHBoardService.getShowCards();
        if (cards == null) {
            cards = new ArrayList<>();
        }
        ArrayList<String> typeKeys = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();
        ArrayList<String> codes = new ArrayList<>();
        for (NotificationCard card : cards) {
            String typeKey = card.getTypeKey();
            typeKeys.add(typeKey);
            keys.add(card.getKey());
            types.add(card.getType());
            codes.add(card.getCardCode() != null ? card.getCardCode() : StatisticsUtils.getCardCodeByType(typeKey));
            if ("SPORT".equals(typeKey)) {
                info.hasSport = true;
            } else if ("RACE".equals(typeKey)) {
                info.hasRace = true;
            }
        }
        info.assistantView.putInt("count", cards.size());
        info.assistantView.putStringArrayList("type_keys", typeKeys);
        info.assistantView.putStringArrayList("keys", keys);
        info.assistantView.putStringArrayList("types", types);
        info.assistantView.putStringArrayList("card_codes", codes);
        if (!cards.isEmpty()) {
            info.state = PribeRixInfo.STATE_CARDS;
            afterGuide = false;
            emptyRetries = 0;
        } else if (afterGuide && emptyRetries < 3 && handler != null) {
            emptyRetries++;
            handler.removeMessages(MiraFenHandler.MSG_SEND_CARDS);
            handler.sendEmptyMessageDelayed(MiraFenHandler.MSG_SEND_CARDS, 1000);
        } else {
            afterGuide = false;
        }
        CommonLogger.d(TAG, "getCardInfo state " + info.state + ", cards " + cards.size());
        return info;
    }
}
