/*
 * Serializable agenda sticker data: an agenda count, up to three agenda strings and some title
 * texts. It reports sticker type 3, the agenda constant in MagnetStickerBean.
 */
package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;

public class AgendaStickerBean extends MagnetStickerBean implements Serializable {
    public int mAgendaCount;
    public String mAgenda1 = "";
    public String mAgenda2 = "";
    public String mAgenda3 = "";
    public String mNoAgendaTitle;
    public String mLastWeekTitle;
    public String noDataText = "";

    @Override
    public Integer getStickerType() {
        return Integer.valueOf(3);
    }
}
