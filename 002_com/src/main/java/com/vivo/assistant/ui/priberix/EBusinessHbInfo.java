/*
 * Field holder for an order-list card: button and update-time texts, a list of EBusinessBean
 * orders and a separate order count.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;

public class EBusinessHbInfo extends BaseHbCardInfo {
    public String mBottomBtnText;
    public String mLastUpdateTime;
    public ArrayList<EBusinessBean> mItemList = new ArrayList<EBusinessBean>();
    /**
     * Set on its own, and nothing here keeps it equal to mItemList.size().
     */
    public int mTotalOrderNum;

    public static class EBusinessBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String product;
        public String orderId;
        public String shopComp;
        public String curStatus;
    }
}
