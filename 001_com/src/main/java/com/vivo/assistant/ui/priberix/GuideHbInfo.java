/*
 * Card data for a guide card: one flag and its texts; the fixed serialVersionUID keeps compatible
 * changes readable by serialization.
 */
package com.vivo.assistant.ui.priberix;

public class GuideHbInfo extends BaseHbCardInfo{
    private static final long serialVersionUID = 6642762284369978134L;

    public boolean bigGuideType;
    //点亮按钮的文字
    public String dockBtn;
    public String agreeText;
    public String permissionContent;
    public String vivoPolicyText;
    public String guideText;
    public String noCheckTips;
}
