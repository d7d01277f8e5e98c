/*
 * Carries one game's video list as a SceneInfo: current and earlier videos, links for more videos
 * and more game PK, and the cp package name and version. GameVideoListResult fills it by mapping
 * the reply's data object, then sets retcode and gameId itself; for retcode 30 it holds only the
 * code.
 */
package com.vivo.assistant.services.scene.game.videos;

import com.vivo.assistant.services.scene.SceneInfo;
import com.vivo.assistant.ui.priberix.JumpLinks;

import java.util.List;

public class GameVideoListInfo extends SceneInfo {

    /**
     * Each non-null entry here is flagged live by GameVideoListResult, which checks the list with
     * CollectionUtils before looping since it may be null or empty.
     */
    private List<GameVideoItemInfo> currentVideos;
    private List<GameVideoItemInfo> earlyVideos;
    private JumpLinks moreVideosLink;
    private JumpLinks moreGamePkLink;
    private String cpPkgName;
    private String cpVersion;
    /**
     * Copied from the reply's top-level retcode after mapping, so "0" marks a real list and "30"
     * an object with no lists.
     */
    private String retcode;
    /**
     * Taken from the request's id, not from the reply.
     */
    private int gameId;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getCpPkgName() {
        return cpPkgName;
    }

    public void setCpPkgName(String cpPkgName) {
        this.cpPkgName = cpPkgName;
    }

    public String getCpVersion() {
        return cpVersion;
    }

    public void setCpVersion(String cpVersion) {
        this.cpVersion = cpVersion;
    }

    public List<GameVideoItemInfo> getCurrentVideos() {
        return currentVideos;
    }

    public List<GameVideoItemInfo> getEarlyVideos() {
        return earlyVideos;
    }

    public void setCurrentVideos(List<GameVideoItemInfo> currentVideos) {
        this.currentVideos = currentVideos;
    }

    public void setEarlyVideos(List<GameVideoItemInfo> earlyVideos) {
        this.earlyVideos = earlyVideos;
    }

    public JumpLinks getMoreVideosLink() {
        return moreVideosLink;
    }

    public void setMoreVideosLink(JumpLinks moreVideosLink) {
        this.moreVideosLink = moreVideosLink;
    }

    public JumpLinks getMoreGamePkLink() {
        return moreGamePkLink;
    }

    public void setMoreGamePkLink(JumpLinks moreGamePkLink) {
        this.moreGamePkLink = moreGamePkLink;
    }

    @Override
    public String toString() {
        // Prints only the code and cp fields; the lists, links and gameId do not appear in log
        // output.
        StringBuffer sb = new StringBuffer();
        sb.append("retcode").append(":").append(retcode).append("\n")
        .append("cpPkgName").append(":").append(cpPkgName).append("\n")
        .append("cpVersion").append(":").append(cpVersion).append("\n")
        .append("cpVersion").append(":").append(cpVersion).append("\n");
        return sb.toString();
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
