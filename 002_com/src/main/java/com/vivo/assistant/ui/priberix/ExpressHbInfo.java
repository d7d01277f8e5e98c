/*
 * Card data for a parcel card, where each parcel is one ExpressBean in itemList, which starts
 * empty.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressHbInfo extends BaseHbCardInfo{
    public ArrayList<ExpressBean> itemList = new ArrayList<>();

    /**
     * Each parcel starts with isOnlyFengChao false, showDetailBtn true and codeState 0; its other
     * strings start null.
     */
    public static class ExpressBean implements Serializable{
        private static final long serialVersionUID = 1L;
        public String id;
        public String mobile;
        public String mailNo;
        public String cpCode;
        public boolean isOnlyFengChao = false;
        public String contentTitle;
        public String contentText;
        public String contentText2;
        public boolean showDetailBtn = true;
        public String detailText;
        public String fetchCode;
        public String getCodeText;
        public int codeState = 0;
    }

}
