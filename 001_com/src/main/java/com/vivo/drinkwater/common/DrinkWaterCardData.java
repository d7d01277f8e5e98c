package com.vivo.drinkwater.common;

/**
 * What the drink-water card shows: title, the five cups (type and label), progress texts, the
 * target and the amount drunk, and the guide texts.
 */
public class DrinkWaterCardData {
    public String title;
    public int cup1Type;
    public String cup1Value;
    public int cup2Type;
    public String cup2Value;
    public int cup3Type;
    public String cup3Value;
    public int cup4Type;
    public String cup4Value;
    public int cup5Type;
    public String cup5Value;
    public String completeValue;
    public String remindValue;
    public String recordValue;
    public int drinkTarget;
    public int drinkTotalNum;
    public boolean isNightMode;
    public String drinkGuideTips;
    public String drinkGuideBtn;
}
