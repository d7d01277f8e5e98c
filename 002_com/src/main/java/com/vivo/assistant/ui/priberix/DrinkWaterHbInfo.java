/*
 * Field holder for a drink-tracking card: a total and a target count, five cup slots each split
 * into an int type and a String value, and title, guide and mode fields.
 */
package com.vivo.assistant.ui.priberix;

public class DrinkWaterHbInfo extends BaseHbCardInfo {
    public int drinkTotalNum;
    public int drinkTarget;
    public int cup1Type;
    public int cup2Type;
    public int cup3Type;
    public int cup4Type;
    public int cup5Type;

    public String cup1Value;
    public String cup2Value;
    public String cup3Value;
    public String cup4Value;
    public String cup5Value;
    public String title;
    public String recordValue;
    public String completeValue;
    public String remindValue;

    public String drinkGuideBtn;
    public String drinkGuideTips;
    public boolean isGuideView;
    public boolean isNightMode = false;
}
