/*
 * Describes one button as a type, a display name and a ButtonLinkBean link, with getters and
 * setters over public fields, so direct writes and setters reach the same state.
 */
package com.vivo.assistant.vbs.beans.scene.train.protocol;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.jump.ButtonLinkBean;

import java.io.Serializable;

@Keep
public class JumpLinkBean implements Serializable {

    /**
     * Reads 0 unless setButtonType or a direct write changes it.
     */
    public int buttonType = 0;
    public String buttonName;
    public ButtonLinkBean buttonLink;

    public ButtonLinkBean getButtonLink() {
        return buttonLink;
    }

    public String getButtonName() {
        return buttonName;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonLink(ButtonLinkBean buttonLink) {
        this.buttonLink = buttonLink;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    /**
     * buttonName prints without quotes, so a null name and the text null look the same; the link
     * prints through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "JumpLink{" +
                "buttonType=" + buttonType +
                ", buttonName=" + buttonName +
                ", buttonLink=" + buttonLink +
                '}';
    }
}
