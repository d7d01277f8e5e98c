package com.vivo.assistant.services.scene.ticketbook;

/**
 * Callback for when config fetching finishes; status reports how it ended.
 */
public interface ConfigFetchListener {
    /**
     * 完成配置获取
     * @param status 获取完成状态
     */
    public void onComplete(int status);
}
