/*
 * Abstract base holding the card size code that quick cards and template cards share.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.card;

/**
 * @Description : 卡片抽象基类
 */
public abstract class CloudCardBaseInfo {
    public static final int FOURXTWO = 1;
    public static final int TWOXTWO = 2;
    public static final int TWOXONE = 3;
    protected int cardSize;  //1:4*2,2:2*2,3:2*1

    public int getCardSize() {
        return cardSize;
    }

    public void setCardSize(int cardSize) {
        this.cardSize = cardSize;
    }

    /**
     * True only for 1, 2 or 3, so zero, the value of an unset int field, fails.
     */
    public static boolean isValidSize(int size){
        return size==FOURXTWO||size==TWOXTWO||size==TWOXONE;
    }


}
