package com.vivo.assistant.controller.notification.model;

import com.vivo.assistant.db.coupon.bean.CouponBean;

import java.util.ArrayList;

/**
 * Detail of the coupon card: the coupons it lists and the id of the newest one (null or empty
 * when none is new).
 */
public class CouponCardInfo implements ExpandedCardInfo {
    public ArrayList<CouponBean> mList = new ArrayList<>();
    public String newCouponId;

    @Override
    public void update(ExpandedCardInfo expandedCardInfo) {
        if (!(expandedCardInfo instanceof CouponCardInfo)) {
            return;
        }
        CouponCardInfo other = (CouponCardInfo) expandedCardInfo;
        this.mList = other.mList;
        this.newCouponId = other.newCouponId;
    }
}
