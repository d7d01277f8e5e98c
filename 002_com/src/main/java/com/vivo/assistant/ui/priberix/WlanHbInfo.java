package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The WLAN card on the board: the one-key connect state with its text, and the networks found.
 */
public class WlanHbInfo extends BaseHbCardInfo {
    private static final long serialVersionUID = 1L;

    /** 0 none, 1 connecting, 2 connected, 3 failed. */
    public int mOneKeyState;
    public String mOneKeyText;
    public ArrayList<WlanHbBean> mList = new ArrayList<WlanHbBean>();

    /**
     * One network: its name and signal level, its score or recommendation when not connected, or
     * the text of its connect state.
     */
    public static class WlanHbBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String wlanName;
        public int level;
        public int score;
        public String recommendText;
        public String stateText;
        public String disConnectText;
    }
}
