/*
 * Holds one game video entry: title, cover images, jump link and flags, filled by JSON mapping in
 * GameVideoListResult, which also sets the live flag.
 */
package com.vivo.assistant.services.scene.game.videos;

import com.vivo.assistant.ui.priberix.JumpLinksItem;

public class GameVideoItemInfo  {

    private String title;
    private String videoCover;

    private JumpLinksItem link;
    /**
     * GameVideoListResult sets this to true for each non-null entry of the current-videos list;
     * early-video entries are left as mapped.
     */
    private boolean isLiveBroadcast;
    /**
     * Starts at 0 and stays so unless a setter or the JSON mapping assigns it.
     */
    private int gameVideoType = 0;
    private String randCover;

    public GameVideoItemInfo(){}

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Deprecated
    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public JumpLinksItem getLink() {
        return link;
    }

    public void setLink(JumpLinksItem link) {
        this.link = link;
    }

    public boolean isLiveBroadcast() {
        return isLiveBroadcast;
    }

    public void setLiveBroadcast(boolean liveBroadcast) {
        isLiveBroadcast = liveBroadcast;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public int getGameVideoType() {
        return gameVideoType;
    }

    public void setGameVideoType(int gameVideoType) {
        this.gameVideoType = gameVideoType;
    }

    public String getRandCover() {
        return randCover;
    }

    public void setRandCover(String randCover) {
        this.randCover = randCover;
    }
}
