package com.vivo.assistant.ui.priberix;

/**
 * The guide card on the board shown before the user has agreed: the guide text, the agreement and
 * privacy policy texts, the dock button, and for the big guide the permission content.
 */
public class GuideHbInfo extends BaseHbCardInfo {
    private static final long serialVersionUID = 1L;

    public String guideText;
    public boolean bigGuideType;
    public String dockBtn;
    public String agreeText;
    public String vivoPolicyText;
    /** Shown when the user taps agree without checking the statement. */
    public String noCheckTips;
    public String permissionContent;
}
