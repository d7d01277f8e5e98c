/*
 * Hotel scene record that passes its source and status to SceneInfo with the hotel scene type
 * fixed.
 */
package com.vivo.assistant.information.scene;

public class HotelInfo extends SceneInfo {
    public static final int HOTEL_INFO_PLATFORM = 2;
    public HotelInfo(SCENE_FROM OtherAss_or_visual, SCENE_STATUS NOTIFY_or_DETAIL) {
        super(OtherAss_or_visual, NOTIFY_or_DETAIL, SCENE_TYPE.SCENE_TYPE_HOTEL);
    }

}
