/*
 * Marks a scene record as the phone type and adds only a numeric platform constant to the shared
 * SceneInfo fields.
 */
package com.vivo.assistant.information.scene;

public class PhoneInfo extends SceneInfo {
    public static final int PHONE_INFO_PLATFORM = 2;

    public PhoneInfo(SCENE_FROM from, SCENE_STATUS status) {
        super(from, status, SCENE_TYPE.SCENE_TYPE_PHONE);
    }
}
