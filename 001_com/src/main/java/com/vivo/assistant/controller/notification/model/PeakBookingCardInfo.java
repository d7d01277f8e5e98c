/*
 * Carries a tip text plus festival and channel ids; update copies all three from another
 * PeakBookingCardInfo and ignores null or any other type.
 */
package com.vivo.assistant.controller.notification.model;

public class PeakBookingCardInfo implements ExpandedCardInfo {
    public int mChannelId;
    public int mFestivalId;
    public String mTipText;

    public void update(ExpandedCardInfo data) {
        if (data instanceof PeakBookingCardInfo) {
            PeakBookingCardInfo info = (PeakBookingCardInfo) data;
            this.mTipText = info.mTipText;
            this.mFestivalId = info.mFestivalId;
            this.mChannelId = info.mChannelId;
        }
    }
}
