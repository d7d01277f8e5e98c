/*
 * Describes one text line of a card template and converts it into ActionCardData plus
 * LayoutMetrics. The two generators read the text and font family, an optional label, image type
 * and data, click data, type and max line count. The label is added to both outputs only when its
 * own isValid passes, so data and layout either both carry the state-area bundle or neither does.
 * generateData reads textContent without a null check, so it relies on isValid having passed
 * first.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.widget;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common.CustomClickData;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common.CustomImageData;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common.CustomTextData;

import app.card4.ActionCardData;
import app.card4.LayoutMetrics;

import app.log3.JoviLog;

import app.cardtemp.ClickDataTransformer;
import app.cardtemp.CloudImageTransformer;

import card.bundle.StateAreaBundles;

@Keep
public class CustomTextWidget {
    private static final String TAG = "CustomTextWidget";
    private CustomClickData clickData;
    private CustomImageData imageData;
    private CustomLabelWidget labelContent;
    /**
     * Values 1 to 5 are accepted by isValid; the same value becomes the layout width in
     * generateLayout.
     */
    private int type;
    /**
     * Checked only when type is 2, where it must be 1 or 2; otherwise it is passed unchecked to
     * setIconId.
     */
    private int imageType;
    /**
     * Not validated; it goes to setSizeType as is, so it is 0 when unset.
     */
    private int textMaxline;
    private CustomTextData textContent;

    public ActionCardData generateData() {
        ActionCardData actionCardData = new ActionCardData();
        actionCardData.setSubtitleKey(this.textContent.getFamily());
        // Title and subtitle are the day and night renderings of the text; localisation and spans
        // are applied inside CustomTextData.
        actionCardData.setTitle(this.textContent.getTextContent());
        actionCardData.setSubtitle(this.textContent.getTextNightContent());
        CustomLabelWidget customLabelWidget = getLabelContent();
        // An absent or invalid label is skipped, leaving the right extras unset instead of failing
        // the whole line.
        if (customLabelWidget != null && customLabelWidget.isValid()) {
            actionCardData.setRightExtras(StateAreaBundles.stateAreaData(customLabelWidget.generateData()));
        }

        actionCardData.setIconId(this.imageType);
        actionCardData.setLeftExtras(CloudImageTransformer.transformImage(this.imageData));
        actionCardData.setExtras(ClickDataTransformer.transformClick(this.clickData));
        // The clickable flag comes straight from the text's disableColorMode value, with no
        // inversion.
        actionCardData.setClickable(this.textContent.getDisableColorMode());
        return actionCardData;
    }

    public LayoutMetrics generateLayout() {
        LayoutMetrics layoutMetrics = new LayoutMetrics();
        layoutMetrics.setWidth(this.type);
        layoutMetrics.setSizeType(this.textMaxline);
        if (this.labelContent != null && this.labelContent.isValid()) {
            layoutMetrics.setExtras(StateAreaBundles.stateAreaLayout(this.labelContent.generateLayout()));
        }
        return layoutMetrics;
    }


    public CustomClickData getClickData() {
        return this.clickData;
    }

    public CustomImageData getImageData() {
        return this.imageData;
    }

    public int getImageType() {
        return this.imageType;
    }

    public CustomLabelWidget getLabelContent() {
        return this.labelContent;
    }

    public CustomTextData getTextContent() {
        return this.textContent;
    }

    public int getTextMaxline() {
        return this.textMaxline;
    }

    public int getType() {
        return this.type;
    }

    public boolean isValid() {
        int currentType = this.type;
        // For example, type 2 with imageType 0 fails the second check. Type 3 with imageType 0
        // passes it, because imageType is only checked for type 2.
        if (currentType != 1 && currentType != 2 && currentType != 3 && currentType != 4 && currentType != 5) {
            JoviLog.warn(TAG, "type is invalid");
            return false;
        } else if (currentType == 2 && !(this.imageType == 1 || this.imageType == 2)) {
            JoviLog.warn(TAG, "imageType is invalid");
            return false;
        } else {
            CustomTextData customTextData = this.textContent;
            if (customTextData != null && customTextData.isValid()) {
                return true;
            }
            JoviLog.warn(TAG, "textContent is null or invalid");
            return false;
        }
    }

    public void setClickData(CustomClickData customClickData) {
        this.clickData = customClickData;
    }

    public void setImageData(CustomImageData customImageData) {
        this.imageData = customImageData;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setLabelContent(CustomLabelWidget customLabelWidget) {
        this.labelContent = customLabelWidget;
    }

    public void setTextContent(CustomTextData customTextData) {
        this.textContent = customTextData;
    }

    public void setTextMaxline(int textMaxline) {
        this.textMaxline = textMaxline;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CustomTextWidget{type=" + this.type + ", textMaxline=" + this.textMaxline + ", textContent=" + this.textContent + ", labelContent=" + this.labelContent + ", imageType=" + this.imageType + ", imageData=" + this.imageData + ", clickData=" + this.clickData + '}';
    }
}
