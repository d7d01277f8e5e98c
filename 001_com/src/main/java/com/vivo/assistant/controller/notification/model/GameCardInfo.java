package com.vivo.assistant.controller.notification.model;

import com.vivo.assistant.services.scene.game.providers.GameListItemInfo;
import com.vivo.assistant.services.scene.game.videos.GameVideoListInfo;

import java.util.ArrayList;

/**
 * Game card fields: the supported games shown and the videos of those games.
 */
public class GameCardInfo implements ExpandedCardInfo {
    public ArrayList<GameListItemInfo> gameItems = new ArrayList<>();
    public ArrayList<GameVideoListInfo> gameVideos = new ArrayList<>();

    @Override
    public void update(ExpandedCardInfo info) {
        // A null argument or another info type is ignored; the lists are copied, not shared.
        if (info instanceof GameCardInfo) {
            GameCardInfo cardInfo = (GameCardInfo) info;
            this.gameItems = cardInfo.gameItems == null ? new ArrayList<GameListItemInfo>() : new ArrayList<>(cardInfo.gameItems);
            this.gameVideos = cardInfo.gameVideos == null ? new ArrayList<GameVideoListInfo>() : new ArrayList<>(cardInfo.gameVideos);
        }
    }

    @Override
    public String toString() {
        return "GameCardInfo{gameItems=" + (gameItems == null ? 0 : gameItems.size())
                + ", gameVideos=" + (gameVideos == null ? 0 : gameVideos.size()) + "}";
    }
}
