/*
 * Holds one template card: size code, card version, minimum supported version, the content tree,
 * and optional click and image data. isValid passes only when the size code is 1 to 3, both
 * versions are positive, and the content passes its own check. Click and image data are not
 * consulted.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.card.CloudCardBaseInfo;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common.CustomClickData;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common.CustomImageData;

/**
 * @Description : 单个模板卡片详细信息
 */
@Keep
public class TempCardInfo extends CloudCardBaseInfo {

    /**
     * Both version fields must be above zero for isValid to pass.
     */
    private int cardVersion;
    private int minSupportVersion;
    private TempCardContent cardContent;
    private CustomClickData cardClickData;
    private CustomImageData cardImageData;

    public CustomClickData getCardClickData() {
        return cardClickData;
    }

    public TempCardContent getCardContent() {
        return cardContent;
    }

    public CustomImageData getCardImageData() {
        return cardImageData;
    }

    public int getCardVersion() {
        return cardVersion;
    }

    public int getMinSupportVersion() {
        return minSupportVersion;
    }

    public void setCardClickData(CustomClickData cardClickData) {
        this.cardClickData = cardClickData;
    }

    public void setCardContent(TempCardContent cardContent) {
        this.cardContent = cardContent;
    }

    public void setCardImageData(CustomImageData cardImageData) {
        this.cardImageData = cardImageData;
    }

    public void setCardVersion(int cardVersion) {
        this.cardVersion = cardVersion;
    }

    public void setMinSupportVersion(int minSupportVersion) {
        this.minSupportVersion = minSupportVersion;
    }


    @Override
    public String toString() {
        return "TempCardInfo{" +
                "cardVersion=" + cardVersion +
                ", minSupportVersion=" + minSupportVersion +
                ", cardContent=" + cardContent +
                ", cardClickData=" + cardClickData +
                ", cardImageData=" + cardImageData +
                ", cardSize="+cardSize +
                '}';
    }

    /**
     * Example: size 3, card version 1 and min version 0 fail at the second version check, before
     * content is looked at; an unset int is zero and fails the same way.
     */
    public boolean isValid(){
        if (!isValidSize(cardSize)) {
            return false;
        }
        if (cardVersion <= 0){
            return false;
        }
        if (minSupportVersion <= 0){
            return false;
        }
        // Content must be non-null and valid, which in turn needs both a title and an info area.
        if (cardContent == null || !cardContent.isValid()){
            return false;
        }
        return true;
    }

}
