/*
 * Card data holding the texts shown before key verification, a phone number, and the texts shown
 * once mVerifyComplete is set; the flag starts false.
 */
package com.vivo.assistant.ui.priberix;

/**
 * The express guide mirafen card info.
 */

public class JalreRioHbInfo extends BaseHbCardInfo{

    //尚未通过密钥校验
    public String mGuide1Text;
    public String mGuide2Text;
    public String mDockText;
    public String mAgreementText;
    public String mKeyVerifyText;
    public String mKeyVerifyTipText;
    public String mAgreeText;
    public String mPhoneNumber;
    //已经通过密钥校验
    public boolean mVerifyComplete;
    public String mVerifyFinishText;
    public String mVerifyFinishTipText;
}
