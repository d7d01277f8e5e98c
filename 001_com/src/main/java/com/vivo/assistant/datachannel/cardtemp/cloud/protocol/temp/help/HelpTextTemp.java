/*
 * Help-area template made of a required first text widget, an optional second one and click data.
 * isValid accepts only the inherited type 1 and delegates the rest to CustomTextWidget.isValid on
 * the first content. secondContent and clickData may therefore be null on a valid template.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.help;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common.CustomClickData;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.widget.CustomTextWidget;

@Keep
public class HelpTextTemp extends AbsHelpAreaTemp {
    private CustomTextWidget firstContent;
    private CustomClickData clickData;
    private CustomTextWidget secondContent;

    public CustomClickData getClickData() {
        return clickData;
    }

    public CustomTextWidget getFirstContent() {
        return firstContent;
    }
    public CustomTextWidget getSecondContent() {
        return secondContent;
    }

    @Override
    public boolean isValid() {
        if (type != 1) {
            return false;
        }
        // Null is tested first, so a missing first widget returns false instead of throwing.
        return firstContent != null && firstContent.isValid();
    }

    public void setClickData(CustomClickData clickData) {
        this.clickData = clickData;
    }

    public void setFirstContent(CustomTextWidget customTextWidget) {
        this.firstContent = customTextWidget;
    }

    public void setSecondContent(CustomTextWidget customTextWidget) {
        this.secondContent = customTextWidget;
    }

    @Override
    public String toString() {
        return "HelpTextTemp{type=" + this.type + ", firstContent=" + this.firstContent + ", secondContent=" + this.secondContent + ", clickData=" + this.clickData + '}';
    }
}
