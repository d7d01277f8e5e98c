/*
 * Card data for a skin check card. It holds the score and report id, together with the texts for
 * its default, guide, detection and result states and for its policy and data-usage dialogs. Its
 * fixed serialVersionUID lets serialized instances survive compatible field changes.
 */
package com.vivo.assistant.ui.priberix;

public class SkinCheckHbInfo extends BaseHbCardInfo{
    private static final long serialVersionUID = -1597964567753250553L;
    /**
     * skinGrade and reportId are ints, so both read 0 until they are set.
     */
    public int skinGrade;//皮肤得分
    public String gradeUnit;//皮肤得分单位
    public int reportId;//皮肤报告唯一标识
    public String defaultTitleText;//默认状态的主标题
    public String defaultDescriptionText;
    public String defaultBtnText;
    public String guideTitleText;
    public String guideDescriptionText;
    public String guideHeader;
    public String guideAtmoDes;
    // 引导页的隐私政策标题
    public String guidePolicyDes;

    public String guideAgreementText;
    public String guidePolicy;
    public String guideButton;

    public String detectTitle;
    public String detectionTitleNew;
    public String detectRecordButton;
    public String detectSuggestButton;
    public String detectButtonArrow;


    public String ageDes;
    public String age;
    public String skinTextureDes;
    public String skinTexture;
    public String skinColorDes;
    public String skinColor;
    public String tipsTitle;

    public String tips;
    public String goodManagerButton;
    public String networkNotGoodTips;
    public String dialogPolicyTitle;
    public String dialogPolicyContent;
    public String dialogPolicyBtn;

    /**
     * hasCheckRecord, showFlowDialog and guidePolicyShow are the class's only flags, and all three
     * start false.
     */
    public boolean hasCheckRecord;
    public boolean showFlowDialog;

    //流量提示弹窗
    public String dialogFlowTipsTitle;
    public String dialogFlowCheckBox;

    public String dialogFlowNetWork;
    public boolean guidePolicyShow;  //引导页隐私政策

    public String dialogFlowNegBtn;
    public String dialogFlowPosBtn;

}
