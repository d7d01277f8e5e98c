/*
 * Bus scene record that passes its source and status to SceneInfo with the bus scene type fixed.
 */
package com.vivo.assistant.information.scene;

public class BusInfo extends SceneInfo {
    public static final int BUS_INFO_PLATFORM = 2;

    public BusInfo(SCENE_FROM OtherAss_or_visual, SCENE_STATUS NOTIFY_or_DETAIL) {
        super(OtherAss_or_visual, NOTIFY_or_DETAIL, SCENE_TYPE.SCENE_TYPE_BUS);
    }
}
