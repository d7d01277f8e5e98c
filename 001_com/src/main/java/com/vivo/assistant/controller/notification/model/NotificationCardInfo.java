package com.vivo.assistant.controller.notification.model;

/**
 * Detail of a card drawn from data: the tips cards (icon, text, button and the handlers of their
 * clicks) and the hybrid cards (the card data, its parameters and theme, and whether it is new or
 * an update of the one shown).
 */
public class NotificationCardInfo implements ExpandedCardInfo {
    public String mIconUri;
    public String mTipContent;
    public String mBtnText;
    public NotificationClickListener buttonListener;
    public NotificationClickListener contentListener;
    public NotificationClickListener deleteListener;

    public String mCardData;
    public String mCardParams;
    public String mTheme;
    public String mLogoUrl;
    public int mUpdateStatus;

    @Override
    public void update(ExpandedCardInfo expandedCardInfo) {
        if (!(expandedCardInfo instanceof NotificationCardInfo)) {
            return;
        }
        NotificationCardInfo other = (NotificationCardInfo) expandedCardInfo;
        this.mIconUri = other.mIconUri;
        this.mTipContent = other.mTipContent;
        this.mBtnText = other.mBtnText;
        this.buttonListener = other.buttonListener;
        this.contentListener = other.contentListener;
        this.deleteListener = other.deleteListener;
        this.mCardData = other.mCardData;
        this.mCardParams = other.mCardParams;
        this.mTheme = other.mTheme;
        this.mLogoUrl = other.mLogoUrl;
        this.mUpdateStatus = other.mUpdateStatus;
    }
}
