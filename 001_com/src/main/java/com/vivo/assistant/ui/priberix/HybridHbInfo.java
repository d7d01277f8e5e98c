/*
 * Hybrid card data: theme, logo URL, parameters, data and an integer update status.
 */
package com.vivo.assistant.ui.priberix;

public class HybridHbInfo extends BaseHbCardInfo{
    public String mTheme;
    public String mLogoUrl;
    public String mCardParams;
    public String mCardData;
    public int mUpdateStatus;
}
