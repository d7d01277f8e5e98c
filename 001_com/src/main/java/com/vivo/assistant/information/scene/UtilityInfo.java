/*
 * Marks a scene record as the utility type and adds only a numeric platform constant to the shared
 * SceneInfo fields.
 */
package com.vivo.assistant.information.scene;

public class UtilityInfo extends SceneInfo {
    public static final int UTILITY_INFO_PLATFORM = 2;

    public UtilityInfo(SCENE_FROM from, SCENE_STATUS status) {
        super(from, status, SCENE_TYPE.SCENE_TYPE_UTILITY);
    }
}
