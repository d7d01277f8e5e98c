/*
 * Holds the drink-water card: a title, five cup slots each with a type and a value, completion,
 * reminder and record texts, a target and a total, night mode, and guide texts. It can be filled
 * in two ways: from another DrinkWaterCardInfo through update, or from a DrinkWaterCardData
 * through updateDrinkCardInfo. Both copy the same set of fields. isGuideView is set by neither, so
 * it keeps whatever was last written to it directly.
 */
package com.vivo.assistant.controller.notification.model;

import com.vivo.drinkwater.common.DrinkWaterCardData;

public class DrinkWaterCardInfo implements ExpandedCardInfo {
    public String completeValue;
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
    public String drinkGuideBtn;
    public String drinkGuideTips;
    public int drinkTarget;
    public int drinkTotalNum;
    public boolean isGuideView;
    public boolean isNightMode = false;
    public String recordValue;
    public String remindValue;
    public String title;

    @Override
    public void update(ExpandedCardInfo info) {
        // Null or a different card type is ignored, and no field changes.
        if (info != null && info instanceof DrinkWaterCardInfo) {
            DrinkWaterCardInfo cardInfo = (DrinkWaterCardInfo) info;
            this.title = cardInfo.title;
            this.cup1Type = cardInfo.cup1Type;
            this.cup1Value = cardInfo.cup1Value;
            this.cup2Type = cardInfo.cup2Type;
            this.cup2Value = cardInfo.cup2Value;
            this.cup3Type = cardInfo.cup3Type;
            this.cup3Value = cardInfo.cup3Value;
            this.cup4Type = cardInfo.cup4Type;
            this.cup4Value = cardInfo.cup4Value;
            this.cup5Type = cardInfo.cup5Type;
            this.cup5Value = cardInfo.cup5Value;
            this.completeValue = cardInfo.completeValue;
            this.remindValue = cardInfo.remindValue;
            this.recordValue = cardInfo.recordValue;
            this.drinkTarget = cardInfo.drinkTarget;
            this.drinkTotalNum = cardInfo.drinkTotalNum;
            this.isNightMode = cardInfo.isNightMode;
            this.drinkGuideTips = cardInfo.drinkGuideTips;
            this.drinkGuideBtn = cardInfo.drinkGuideBtn;
        }
    }

    /**
     * Copies the same fields as update, from a DrinkWaterCardData instead; a null argument leaves
     * the card unchanged.
     */
    public void updateDrinkCardInfo(DrinkWaterCardData data) {
        if (data == null) {
            return;
        }
        this.title = data.title;
        this.cup1Type = data.cup1Type;
        this.cup1Value = data.cup1Value;
        this.cup2Type = data.cup2Type;
        this.cup2Value = data.cup2Value;
        this.cup3Type = data.cup3Type;
        this.cup3Value = data.cup3Value;
        this.cup4Type = data.cup4Type;
        this.cup4Value = data.cup4Value;
        this.cup5Type = data.cup5Type;
        this.cup5Value = data.cup5Value;
        this.completeValue = data.completeValue;
        this.remindValue = data.remindValue;
        this.recordValue = data.recordValue;
        this.drinkTarget = data.drinkTarget;
        this.drinkTotalNum = data.drinkTotalNum;
        this.isNightMode = data.isNightMode;
        this.drinkGuideTips = data.drinkGuideTips;
        this.drinkGuideBtn = data.drinkGuideBtn;
    }
}
