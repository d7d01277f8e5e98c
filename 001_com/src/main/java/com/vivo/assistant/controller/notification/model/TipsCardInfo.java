/*
 * Tip card data with a text, an icon given by id or URI, a button text and three click listeners.
 * update takes over only the listeners from another TipsCardInfo, so content fields keep their own
 * values. toString prints the content fields but none of the listeners.
 */
package com.vivo.assistant.controller.notification.model;

import android.content.Context;

public class TipsCardInfo implements ExpandedCardInfo {
    public String tipContent;

    public int drawableId;

    public ImageClickListerer leftClickListener;
    public ImageClickListerer rightClickListener;
    public ImageClickListerer closeClickListener;

    public String iconUri;
    public String btnText;

    /**
     * -1 until a tip type is set.
     */
    public int tipsType = -1;


    public String toString() {
        return "TipsCardInfo{mTipContent='" + this.tipContent + '\'' + ", mDrawableId=" + this.drawableId + ", mIconUri='" + this.iconUri + '\'' + ", mBtnText='" + this.btnText + '\'' + ", mTipsType=" + this.tipsType + '}';
    }

    /**
     * Only the three listeners are replaced, and an argument of another type changes nothing.
     */
    public void update(ExpandedCardInfo from) {
        if (from instanceof TipsCardInfo) {
            TipsCardInfo ti = (TipsCardInfo) from;
            this.leftClickListener = ti.leftClickListener;
            this.rightClickListener = ti.rightClickListener;
            this.closeClickListener = ti.closeClickListener;
        }
    }

    public interface ImageClickListerer {
        void onClick(Context context);
    }
}
