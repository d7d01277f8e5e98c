package com.vivo.assistant.ui.hiboardcard;

import com.vivo.assistant.services.scene.game.videos.GameVideoItemInfo;
import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.ui.priberix.JumpLinks;

import java.util.ArrayList;

/**
 * The game card on the board: the game whose videos it shows, its live and earlier videos (or the
 * empty tip when it has none), and the links of its "more" buttons.
 */
public class GameHbInfo extends BaseHbCardInfo {
    private static final long serialVersionUID = 1L;

    public String gameName;
    public int gameId;
    public String emptyTip;
    public ArrayList<GameVideoItemInfo> currentVideos = new ArrayList<GameVideoItemInfo>();
    public ArrayList<GameVideoItemInfo> earlyVideos = new ArrayList<GameVideoItemInfo>();
    public JumpLinks moreVideosLink;
    public JumpLinks moreGamePkLink;
    public String cpPkgName;
    public String cpVersion;

    public boolean hasVideos() {
        return !currentVideos.isEmpty() || !earlyVideos.isEmpty();
    }
}
