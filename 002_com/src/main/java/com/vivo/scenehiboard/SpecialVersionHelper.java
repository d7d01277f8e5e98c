/*
 * Returns true only for a SceneViewHolder whose card detail exists and has type key
 * SCENE_SPORTHEALTH; any other holder gives false.
 */
package com.vivo.scenehiboard;

import com.vivo.scenehiboard.views.BaseViewHolder;
import com.vivo.scenehiboard.views.SceneViewHolder;

public class SpecialVersionHelper {

    public static boolean isSportSceneViewHolder(BaseViewHolder holder){
        if(holder instanceof SceneViewHolder && holder.mHbCardDetail != null){
           return "SCENE_SPORTHEALTH".equals(holder.mHbCardDetail.typeKey);
        }
        return false;
    }
}
