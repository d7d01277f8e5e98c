/*
 * Scene card texts plus mHbCardList, a nested list of card details that is null until assigned.
 */
package com.vivo.assistant.ui.priberix;

import java.util.List;

public class SceneHbInfo extends BaseHbCardInfo {
    public String mSceneText;
    public String mCollapseText;
    public String mPrivacySceneText;
    public List<HbCardDetail> mHbCardList;

}
