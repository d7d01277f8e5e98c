package com.vivo.assistant.ui.priberix;

import java.io.Serializable;

/**
 * Fields are public and set directly. Keep serialVersionUID fixed so stored instances of this
 * class and its subclasses still deserialize.
 */
public class BaseHbCardInfo implements Serializable {
    private static final long serialVersionUID = 1;
    public String bigTitleMid;
    public String bigTitleRight;
    public String btn1;
    public String btn2;
    public String btn3;
    // label of the button under the card's content; empty when the card has none
    public String bottomBtn1;
    public boolean isShowNewBubble;
    public String newBubbleTips;
    public String opsModuleId;
    public String smallTitleMid;
    public String smallTitleRight;
}
