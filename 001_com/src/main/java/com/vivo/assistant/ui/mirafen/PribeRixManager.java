package com.vivo.assistant.ui.mirafen;

/**
 * Puts a scene's card (by its notification key) on the negative screen once the scene has
 * added or changed it.
 */
public class PribeRixManager {
    private static volatile PribeRixManager sInstance;

    private PribeRixManager() {
    }

    public static PribeRixManager getInstance() {
        if (sInstance == null) {
            synchronized (PribeRixManager.class) {
                if (sInstance == null) {
                    sInstance = new PribeRixManager();
                }
            }
        }
        return sInstance;
    }

    public void showCard(String key) {
        MiraFenManager.getInstance().requestCardUpdate(key);
    }
}
