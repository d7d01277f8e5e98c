package com.vivo.assistant.ui.hiboardcard.builder;

import com.vivo.assistant.services.scene.game.videos.GameVideoItemInfo;
import com.vivo.assistant.services.scene.game.videos.GameVideoListInfo;
import com.vivo.assistant.ui.priberix.GameHbInfo;
import com.vivo.assistant.ui.priberix.JumpLinks;
import com.vivo.assistant.ui.priberix.JumpLinksItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the game card for the board from a game's video list: the titles, the buttons to the
 * matches and to more videos, and the videos (live ones first), or the empty tip when there are none.
 * The card goes to the board plug-in as the plug-in's GameHbInfo, so it holds only plain texts and links.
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
        info.noCollectText = emptyTip;
        info.mathBtnName = more;
        info.moreBtnName = moreVideo;
        if (listInfo != null) {
            info.packageName = listInfo.getCpPkgName();
            JumpLinks matchLink = listInfo.getMoreGamePkLink();
            if (matchLink != null) {
                info.matchQuickLink = matchLink.getQuickLink();
                info.matchH5Link = matchLink.getH5Link();
            }
            // A button is offered only where it leads somewhere.
            info.showMatchTag = matchLink != null;
            info.showMoreVidoTag = listInfo.getMoreVideosLink() != null;
            ArrayList<GameHbInfo.GameBean> items = new ArrayList<>();
            addVideos(items, listInfo.getCurrentVideos());
            addVideos(items, listInfo.getEarlyVideos());
            if (!items.isEmpty()) {
                info.itemList = items;
            }
        }
        return info;
    }

    /** A live video is flagged with the live title. */
    private void addVideos(ArrayList<GameHbInfo.GameBean> items, List<GameVideoItemInfo> videos) {
        if (videos == null) {
            return;
        }
        for (GameVideoItemInfo video : videos) {
            if (video == null) {
                continue;
            }
            GameHbInfo.GameBean bean = new GameHbInfo.GameBean();
            bean.title = video.getTitle();
            bean.picUrl = video.getVideoCover();
            bean.flags = video.isLiveBroadcast() ? subTitle : null;
            JumpLinksItem link = video.getLink();
            if (link != null) {
                bean.quickLink = link.getQuickLink();
                bean.h5Link = link.getH5Link();
            }
            items.add(bean);
        }
    }
}
