/*
 * Card data for a game card: button labels, links, the game's package name, two flags that start
 * false, and a list of GameBean entries.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;

public class GameHbInfo extends BaseHbCardInfo{
    public String moreBtnName;

    public String mathBtnName;
    public String packageName;
    public String  matchQuickLink;
    public String matchH5Link;
    public String  gameName;
    public boolean showMoreVidoTag = false;
    public boolean showMatchTag = false;

    public String noCollectText;
    /**
     * This list is not initialised here, so it is null until assigned and must be checked before
     * iterating.
     */
    public ArrayList<GameBean> itemList;

    public static class GameBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String title;
        public String picUrl;
        public String flags;
        public String quickLink;
        public String h5Link;
    }
}
