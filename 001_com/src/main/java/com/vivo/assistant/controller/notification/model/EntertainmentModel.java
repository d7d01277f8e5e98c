/*
 * Holds the quick games and books that the offline entertainment card offers. BaseModel.update
 * copies updateTime first, then calls updateFrom only with a model of this exact class, so the
 * cast holds for calls made through update.
 */
package com.vivo.assistant.controller.notification.model;

import com.vivo.assistant.services.scene.offlineentertainment.bean.OfflineNovelItem;
import com.vivo.assistant.services.scene.offlineentertainment.bean.QuickGameItem;

import java.util.ArrayList;

/**
 * The content of the offline entertainment card: the quick games and the books it offers.
 */
public class EntertainmentModel extends BaseModel {
    public ArrayList<QuickGameItem> gameItems = new ArrayList<>();
    public ArrayList<OfflineNovelItem> bookItems = new ArrayList<>();

    @Override
    protected void updateFrom(BaseModel newer) {
        EntertainmentModel model = (EntertainmentModel) newer;
        // Both lists are taken by reference from the newer model, not copied.
        gameItems = model.gameItems;
        bookItems = model.bookItems;
    }

    @Override
    public String toString() {
        return "EntertainmentModel [games=" + gameItems.size() + ", books=" + bookItems.size() + "]";
    }
}
