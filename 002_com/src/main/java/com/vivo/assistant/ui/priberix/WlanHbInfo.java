package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WlanHbInfo extends BaseHbCardInfo {
    public int mOneKeyState;
    public String mOneKeyText;
    /**
     * Starts as an empty list, so a new instance never has a null list.
     */
    public List<WlanHbBean> mList = new ArrayList();

    /**
     * Nested bean with its own fixed serialVersionUID of 1, so it can be serialized on its own.
     */
    public static class WlanHbBean implements Serializable {
        private static final long serialVersionUID = 1;
        public String disConnectText;
        public int level;
        public String recommendText;
        public double score;
        public String stateText;
        public String wlanName;
    }
}
