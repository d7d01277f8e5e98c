/*
 * Carries the text, code and contact fields of one express card in public mutable fields.
 * codeState starts at 0, showDetailBtn at true, and every other field at null or false.
 */
package com.vivo.assistant.ui.priberix;

public class SingleExpressHbInfo extends BaseHbCardInfo {
    public String contentText;
    public String contentText2;
    public String contentTitle;
    public String cpCode;
    public String detailText;
    public int codeState = 0;
    public String fetchCode;
    public String getCodeText;
    public String id;
    public boolean isOnlyFengChao;
    public String mailNo;
    public String mobile;
    public boolean showDetailBtn = true;
}
