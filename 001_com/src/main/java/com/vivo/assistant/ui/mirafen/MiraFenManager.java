package com.vivo.assistant.ui.mirafen;

import com.vivo.common.log.Logger2;

import java.util.concurrent.CopyOnWriteArrayList;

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
        Logger2.d(TAG, "refresh from " + from + ", pending before: " + updatePending + ", board service: " + (service != null) + ", callbacks: " + refreshCallbacks.size());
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
        Logger2.d(TAG, "requestCardUpdate " + key + ", board service: " + (service != null));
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
}
