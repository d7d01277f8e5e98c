/*
 * Pairs one card's identifying fields with its BaseHbCardInfo payload and a sticker flag.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;

public class HbCardDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public String type;
    public String cardCode;
    public String key;
    public String typeKey;
    /**
     * Java serialization writes this payload too, so when it is non-null its runtime class must be
     * Serializable or writing throws NotSerializableException.
     */
    public BaseHbCardInfo hbCardInfo;
    public boolean hasMagnetSticker;
}
