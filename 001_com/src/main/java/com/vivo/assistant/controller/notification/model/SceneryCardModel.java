package com.vivo.assistant.controller.notification.model;

import com.vivo.assistant.services.scene.scenicspot.ScenicSpotFlags;

/**
 * Detail of the scenic spot card: the spot, its welcome text and picture, and which of its
 * buttons (voice guide, shooting points, routes) it offers, with their names and click handler.
 */
public class SceneryCardModel implements ExpandedCardInfo {
    public String title;
    public String welcomeText;
    public String introPicId;
    public String mDataSources;
    public ScenicSpotFlags spotFlags;
    public ScenicSpotFlags scenicSpotFlags;
    public boolean isHasVoice;
    public boolean isHasShot;
    public boolean isHasRoutes;
    public int btnCount;
    public String voiceName;
    public String shotName;
    public String routesName;
    public CardClickListener cardClickListener;

    @Override
    public void update(ExpandedCardInfo expandedCardInfo) {
        if (!(expandedCardInfo instanceof SceneryCardModel)) {
            return;
        }
        SceneryCardModel other = (SceneryCardModel) expandedCardInfo;
        this.title = other.title;
        this.welcomeText = other.welcomeText;
        this.introPicId = other.introPicId;
        this.mDataSources = other.mDataSources;
        this.spotFlags = other.spotFlags;
        this.scenicSpotFlags = other.scenicSpotFlags;
        this.isHasVoice = other.isHasVoice;
        this.isHasShot = other.isHasShot;
        this.isHasRoutes = other.isHasRoutes;
        this.btnCount = other.btnCount;
        this.voiceName = other.voiceName;
        this.shotName = other.shotName;
        this.routesName = other.routesName;
        this.cardClickListener = other.cardClickListener;
    }
}
