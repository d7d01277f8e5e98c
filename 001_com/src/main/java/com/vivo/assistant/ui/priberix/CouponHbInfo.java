/*
 * Card data for a coupon card: the shared card fields come from BaseHbCardInfo, and each coupon is
 * one CouponHbBean in itemList, which starts empty rather than null.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponHbInfo extends BaseHbCardInfo{
    public ArrayList<CouponHbBean> itemList = new ArrayList<>();

    public static class CouponHbBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String title;
        public String logo;
        public String useLimit;    //使用门槛
        public String expiredText; //过期时间显示文案
        public boolean isNew;
        public String company;

    }
}
