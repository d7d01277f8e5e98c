/*
 * Base class for scene event listeners. Subclasses supply the IEventCallback methods, and the
 * helpers here register and unregister this very instance with the SceneEventManager singleton, so
 * the manager tracks registrations per observer object.
 */
package com.vivo.aisdk.scenesys.base;

import android.support.annotation.NonNull;

import com.vivo.aisdk.scenesys.event.SceneEventManager;

public abstract class SceneEventObserver implements IEventCallback {

    /**
     * 注册事件，返回值需要先做判断再使用
     */
    public int registerEvent(@NonNull Event event) {
        // A null event returns 300. Otherwise pullUpEvent runs only when the event asks for it and
        // registration returned RESULT_OK, and its code becomes the result.
        if (event != null) {
            int ret = SceneEventManager.getInstance().registerEvent(event.getEventId(), event.getDataJson(), this);
            if (event.isPullUp()) {
                if (ret == SceneSysConstant.RESULT_OK) {
                    ret = SceneEventManager.getInstance().pullUpEvent(event.getEventId());
                }
            }
            return ret;
        }
        return 300;
    }

    /**
     * 注销事件
     */
    @Deprecated
    public void unregisterEvent(@NonNull Event event) {
        SceneEventManager.getInstance().unregisterEvent(event.getEventId(), this);
    }

    /**
     * 注销所有事件
     */
    public void unregisterAllEvents() {
        SceneEventManager.getInstance().unregisterAllEvents(this);
    }

    /**
     * 注销事件
     */
    public void unregisterEvent(int eventId) {
        SceneEventManager.getInstance().unregisterEvent(eventId, this);
    }
}
