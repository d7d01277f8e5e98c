/*
 * Describes a small label attached to a text widget and converts it into card objects.
 * generateData fills a ProgressCardData from the label's day and night text, its two parsed
 * background colors, its font family and transformed click data. generateLayout produces a
 * CardBadge carrying only the type. isValid requires type 1 or 2, valid text and non-empty day and
 * night color strings. CustomTextWidget calls isValid before using either generator.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.widget;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common.CustomClickData;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common.CustomTextData;

import app.card4.ProgressCardData;
import app.card4.CardBadge;

import app.log3.JoviLog;

import app.cardtemp.ClickDataTransformer;

@Keep
public class CustomLabelWidget {
    private static final String TAG = "CustomLabelWidget";
    private String bgColor;
    private String bgColorNight;
    private CustomClickData clickData;
    private CustomTextData textContent;
    private int type;

    /**
     * Needs a non-null textContent, which isValid guarantees. Returns null when either color
     * string fails to parse, even for a label that passed isValid, because that check only
     * requires non-empty strings.
     */
    public ProgressCardData generateData() {
        ProgressCardData actionCardData = new ProgressCardData();

        // Title and subtitle carry the day and night renderings of the same text, each already
        // colored inside CustomTextData.
        actionCardData.setTitle(this.textContent.getTextContent());
        actionCardData.setSubtitle(this.textContent.getTextNightContent());

        int bgColorValue;
        int bgColorNightValue;
        try {
            bgColorValue = Color.parseColor(this.bgColor);
            bgColorNightValue = Color.parseColor(this.bgColorNight);
        } catch (Exception e) {

            JoviLog.error(TAG, "transformData parseColor for " + this + ", exception:" + e.getMessage());
            return null;
        }
        // The parsed day and night colors travel in the progress and max fields as raw color ints;
        // for example, "#FF0000" parses to 0xFFFF0000.
        actionCardData.setProgress(bgColorValue);
        actionCardData.setMax(bgColorNightValue);
        actionCardData.setSubtitleKey(this.textContent.getFamily());
        actionCardData.setExtras(ClickDataTransformer.transformClick(this.clickData));
        return actionCardData;
    }


    public CardBadge generateLayout() {
        CardBadge cardBadge = new CardBadge();
        // The type, 1 or 2 once validated, is passed through as the badge count.
        cardBadge.setCount(this.type);
        return cardBadge;
    }


    public String getBgColor() {
        return this.bgColor;
    }

    public String getBgColorNight() {
        return this.bgColorNight;
    }

    public CustomClickData getClickData() {
        return this.clickData;
    }

    public CustomTextData getTextContent() {
        return this.textContent;
    }

    public int getType() {
        return this.type;
    }

    public boolean isValid() {
        int currentType = this.type;
        if (currentType != 1 && currentType != 2) {
            return false;
        }
        CustomTextData customTextData = this.textContent;
        return customTextData != null && customTextData.isValid() && !TextUtils.isEmpty(this.bgColor) && !TextUtils.isEmpty(this.bgColorNight);
    }

    public void setBgColor(String str) {
        this.bgColor = str;
    }

    public void setBgColorNight(String str) {
        this.bgColorNight = str;
    }

    public void setClickData(CustomClickData customClickData) {
        this.clickData = customClickData;
    }

    public void setTextContent(CustomTextData customTextData) {
        this.textContent = customTextData;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public String toString() {
        return "CustomLabelWidget{type=" + this.type + ", textContent=" + this.textContent + ", bgColor='" + this.bgColor + "', bgColorNight='" + this.bgColorNight + "', clickData=" + this.clickData + '}';
    }
}
