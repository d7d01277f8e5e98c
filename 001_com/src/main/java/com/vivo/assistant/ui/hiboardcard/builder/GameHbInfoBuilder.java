package com.vivo.assistant.ui.hiboardcard.builder;

import com.vivo.assistant.services.scene.game.videos.GameVideoListInfo;
import com.vivo.assistant.ui.hiboardcard.GameHbInfo;

/**
 * Builds the game card for the board from a game's video list: the titles, the buttons to the
 * matches and to more videos, and the videos, or the empty tip when there are none.
 */
public class GameHbInfoBuilder {
    private final String gameName;
    private final String emptyTip;
    private final String more;
    private final String moreVideo;
    private final String title;
    private final String subTitle;

    public GameHbInfoBuilder(String gameName, String emptyTip, String more, String moreVideo, String title, String subTitle) {
        this.gameName = gameName;
        this.emptyTip = emptyTip;
        this.more = more;
        this.moreVideo = moreVideo;
        this.title = title;
        this.subTitle = subTitle;
    }

    /**
     * A null list gives a card with the titles and the empty tip only.
     */
    public GameHbInfo build(GameVideoListInfo listInfo) {
        GameHbInfo info = new GameHbInfo();
        info.gameName = gameName;
        info.bigTitleMid = title;
        info.smallTitleMid = subTitle;
        info.smallTitleRight = gameName;
        info.emptyTip = emptyTip;
        if (listInfo != null) {
            info.gameId = listInfo.getGameId();
            info.cpPkgName = listInfo.getCpPkgName();
            info.cpVersion = listInfo.getCpVersion();
            if (listInfo.getCurrentVideos() != null) {
                info.currentVideos.addAll(listInfo.getCurrentVideos());
            }
            if (listInfo.getEarlyVideos() != null) {
                info.earlyVideos.addAll(listInfo.getEarlyVideos());
            }
            info.moreGamePkLink = listInfo.getMoreGamePkLink();
            info.moreVideosLink = listInfo.getMoreVideosLink();
        }
        // A button is offered only where it leads somewhere.
        info.btn1 = info.moreGamePkLink != null ? more : null;
        info.btn2 = info.moreVideosLink != null ? moreVideo : null;
        return info;
    }
}
