/*
 * Tip card data: icon URI, tip text, button text, drawable id, type and id.
 */
package com.vivo.assistant.ui.priberix;

public class TipsHbInfo extends BaseHbCardInfo {
    public String mIconUri;
    public String mTipContent;
    public String mBtnText;
    public int mDrawableId;
    public int mType;
    public int mId;
}
