/*
 * Progress status codes: -1 failed, 0 updating, 1 succeeded.
 */
package com.vivo.assistant.datachannel.notification.newsuperx.island.core.right;

public interface ProgressState {
    //进度状态：0 更新中，-1 更新失败，1 更新成功
    int TYPE_UPDATE_FAIL = -1;
    int TYPE_UPDATEING = 0;
    int TYPE_UPDATE_SUCCESS = 1;
}
