package com.vivo.assistant.ui.hiboardcard.content;

import com.vivo.assistant.controller.notification.model.SceneryCardModel;
import com.vivo.assistant.services.scene.scenicspot.ScenicSpotInfo;

/**
 * Content of the scenic spot card for the board: the card's model with the spot's name in the
 * card's language, its picture and flags taken from the spot.
 */
public class ScenicSpotCardContent {
    private final ScenicSpotInfo mInfo;
    private final boolean mChinese;

    public ScenicSpotCardContent(ScenicSpotInfo info, boolean isChinese) {
        this.mInfo = info;
        this.mChinese = isChinese;
    }

    /** A new model: the given one's buttons and texts, with the spot's own fields on top. */
    public SceneryCardModel createContent(SceneryCardModel model) {
        SceneryCardModel content = new SceneryCardModel();
        if (model != null) {
            content.update(model);
        }
        if (mInfo != null) {
            content.title = mChinese ? mInfo.getName() : mInfo.getEnName();
            content.introPicId = mInfo.getIntroPicId();
            if (mInfo.getScenicSpotFlags() != null) {
                content.scenicSpotFlags = mInfo.getScenicSpotFlags();
            }
        }
        return content;
    }
}
