/*
 * Main-area template that shows one to three lines of text widgets, with contentType giving the
 * line count. isValid checks the inherited type, then contentType, then the first widget. It stops
 * at the first failure and logs a warning naming it. The second and third widgets are carried but
 * never checked, even when contentType is 2 or 3.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.main;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.widget.CustomTextWidget;

import app.log3.JoviLog;

@Keep
public class MainBaseTemp extends AbsMainAreaTemp {
    private static final String TAG = "MainBaseTemp";
    /**
     * These constants are the only contentType values isValid accepts. isValid compares against
     * the literals 1 to 3 rather than these names, so changing a value here alone would not change
     * validation.
     */
    public static final int TYPE_ONE_LINE = 1;
    public static final int TYPE_THREE_LINE = 3;
    public static final int TYPE_TWO_LINE = 2;
    private int contentType;
    private CustomTextWidget firstContent;
    private CustomTextWidget secondContent;
    private CustomTextWidget thirdContent;

    public int getContentType() {
        return this.contentType;
    }

    public CustomTextWidget getFirstContent() {
        return this.firstContent;
    }

    public CustomTextWidget getSecondContent() {
        return this.secondContent;
    }

    public CustomTextWidget getThirdContent() {
        return this.thirdContent;
    }

    @Override
    public boolean isValid() {
        int currentType = this.type;
        if (currentType != 1) {
            JoviLog.warn(TAG, "isValid: type is not valid type:" + this.type);
            return false;
        }
        int currentContentType = this.contentType;
        // For example, contentType 0, the int default when the field is never set, fails here and
        // is logged.
        if (currentContentType != 1 && currentContentType != 2 && currentContentType != 3) {
            JoviLog.warn(TAG, "isValid: contentType is not valid contentType:" + this.contentType);
            return false;
        }
        CustomTextWidget customTextWidget = this.firstContent;
        if (customTextWidget == null || !customTextWidget.isValid()) {
            JoviLog.warn(TAG, "isValid: firstContent is not valid");
            return false;
        }
        return true;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setFirstContent(CustomTextWidget customTextWidget) {
        this.firstContent = customTextWidget;
    }

    public void setSecondContent(CustomTextWidget customTextWidget) {
        this.secondContent = customTextWidget;
    }

    public void setThirdContent(CustomTextWidget customTextWidget) {
        this.thirdContent = customTextWidget;
    }

    @Override
    public String toString() {
        return "MainBaseTemp{type=" + this.type + ", contentType=" + this.contentType + ", firstContent=" + this.firstContent + ", secondContent=" + this.secondContent + ", thirdContent=" + this.thirdContent + '}';
    }
}
