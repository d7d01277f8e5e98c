package com.vivo.assistant.vbs.beans.scene.train;

import java.io.Serializable;

/**
 * isMirafenNew defaults to false, so an instance left unset is read as an update event.
 */
public class TrainTrackingEventInfo implements Serializable {
    /**
     * 出行服务卡片是否是Hiboard新创建的，true表示新创建，false表示更新事件
     */
    public boolean isMirafenNew;
}
