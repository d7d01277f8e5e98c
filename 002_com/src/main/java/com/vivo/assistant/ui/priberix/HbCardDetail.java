/*
 * Describes one card: an id, a type and codes, plus the payload in hbCardInfo.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;

public class HbCardDetail implements Serializable{
    private static final long serialVersionUID = 1L;

    public int id;
    public String type;
    public String cardCode;
    public String key;  //识别卡片UI控件标识
    public String typeKey; //识别卡片是否需要复用
    /**
     * Any BaseHbCardInfo subclass fits here and is serialized along with this object.
     */
    public BaseHbCardInfo hbCardInfo;
    public boolean hasMagnetSticker;
}
