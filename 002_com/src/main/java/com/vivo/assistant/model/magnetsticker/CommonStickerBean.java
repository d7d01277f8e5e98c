/*
 * Sticker with no data of its own. Its type is the constructor argument, stored unchecked.
 */
package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;

public class CommonStickerBean extends MagnetStickerBean implements Serializable {
    private int type;

    public CommonStickerBean(int type) {
        this.type = type;
    }

    public Integer getStickerType() {
        return Integer.valueOf(this.type);
    }
}
