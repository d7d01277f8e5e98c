/*
 * Holds one capsule button of a function-area template: its text, day and night background colors,
 * click data and a type. isValid accepts type 1 or 2 with valid text. The background colors are
 * stored but never checked or parsed here.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.widget;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common.CustomClickData;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common.CustomTextData;

@Keep
public class CustomCapsuleBtnWidget {
    private String bgColor;
    private String bgColorNight;
    private CustomClickData clickData;
    private CustomTextData content;
    /**
     * Defaults to 0 when unset, which isValid rejects.
     */
    private int type;

   public String getBgColor() {
        return this.bgColor;
    }

    public String getBgColorNight() {
        return this.bgColorNight;
    }

    public CustomClickData getClickData() {
        return this.clickData;
    }

    public CustomTextData getContent() {
        return this.content;
    }

    public int getType() {
        return this.type;
    }

    public boolean isValid() {
        int currentType = this.type;
        if (currentType != 1 && currentType != 2) {
            return false;
        }
        CustomTextData customTextData = this.content;
        // A null content returns false before CustomTextData.isValid is reached, so a button
        // without content never throws here.
        return customTextData != null && customTextData.isValid();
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

    public void setContent(CustomTextData customTextData) {
        this.content = customTextData;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The label in the output is CapsuleBtnWidget, not the class name, so searches in logs
        // need that prefix.
        return "CapsuleBtnWidget{type=" + this.type + ", content=" + this.content + ", bgColor='" + this.bgColor + "', bgColorNight='" + this.bgColorNight + "', clickData=" + this.clickData + '}';
    }
}
