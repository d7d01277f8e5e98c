/*
 * Fallback chain link: it first forwards to any next handler, then logs that no handler matched,
 * since canHandle accepts every event.
 */
package app.event2;

import android.content.Context;

import app.util.RailwayLogTool;

public class DefaultEvent extends BaseEventHandler {
    @Override
    public void handle(String data, Context context) {
        super.handle(data, context);
        if (canHandle(data)) {
            RailwayLogTool.debug("DefaultDevEvent", "the event don't have class to handle");
        }
    }

    /**
     * 默认事件处理器可以处理所有事件
     */
    public boolean canHandle(String data) {
        return true;
    }
}
