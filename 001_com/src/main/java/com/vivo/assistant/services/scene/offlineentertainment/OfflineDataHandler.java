/*
 * Keeps cached lists of quick-game and novel items, updated by messages run on its own background
 * thread. Message 1001 replaces the novel list with a sorted one, 1002 does the same for the game
 * list, and 1003 re-sorts both as they stand; other codes do nothing. Readers get copies through
 * the two getters, and clearData empties both lists.
 */
package com.vivo.assistant.services.scene.offlineentertainment;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vivo.assistant.services.scene.offlineentertainment.bean.OfflineNovelItem;
import com.vivo.assistant.services.scene.offlineentertainment.bean.QuickGameItem;
import com.vivo.assistant.util.CollectionUtils;

import java.util.ArrayList;

public class OfflineDataHandler extends Handler {
    private static OfflineDataHandler sInstance;
    private ArrayList<QuickGameItem> mGameItems = new ArrayList<>();
    private ArrayList<OfflineNovelItem> mBookItems = new ArrayList<>();

    private OfflineDataHandler(HandlerThread handlerThread) {
        // getLooper is called only after getInstance has started the thread, and every message
        // then runs on that thread.
        super(handlerThread.getLooper());
    }

    public static OfflineDataHandler getInstance() {
        if (sInstance == null) {
            synchronized (OfflineDataHandler.class) {
                if (sInstance == null) {
                    HandlerThread handlerThread = new HandlerThread("OfflineDataHandler");
                    handlerThread.start();
                    sInstance = new OfflineDataHandler(handlerThread);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1001:
                // Accepted only when obj is a non-empty ArrayList whose first element is an
                // OfflineNovelItem; only that first element is checked. An empty list is ignored
                // and leaves the old items in place, so clearData is the way to empty the cache.
                if ((message.obj instanceof ArrayList) && ((ArrayList) message.obj).size() > 0 && (((ArrayList) message.obj).get(0) instanceof OfflineNovelItem)) {
                    this.mBookItems = OfflineEntertainmentUtils.sortBookItems((ArrayList) message.obj);
                    return;
                }
                return;
            case 1002:
                if ((message.obj instanceof ArrayList) && ((ArrayList) message.obj).size() > 0 && (((ArrayList) message.obj).get(0) instanceof QuickGameItem)) {
                    this.mGameItems = OfflineEntertainmentUtils.sortGameItems((ArrayList) message.obj);
                    return;
                }
                return;
            case 1003:
                this.mGameItems = OfflineEntertainmentUtils.sortGameItems(this.mGameItems);
                this.mBookItems = OfflineEntertainmentUtils.sortBookItems(this.mBookItems);
                return;
            default:
                return;
        }
    }

    public void clearData() {
        this.mGameItems.clear();
        this.mBookItems.clear();
    }
    public ArrayList<QuickGameItem> getsGameItemsCopy() {
        // Returns a new list in both branches, so callers can change it without touching the
        // cache; the items themselves are shared.
        return !CollectionUtils.isEmpty(this.mGameItems) ? new ArrayList<>(this.mGameItems) : new ArrayList<>();
    }
    public ArrayList<OfflineNovelItem> getsBookItemsCopy() {
        return !CollectionUtils.isEmpty(this.mBookItems) ? new ArrayList<>(this.mBookItems) : new ArrayList<>();
    }
}
