/*
 * Wave animation playback codes: 0 pauses, 1 plays.
 */
package com.vivo.assistant.datachannel.notification.newsuperx.island.core.right;

public interface WaveState {
    int TYPE_PAUSE = 0;
    int TYPE_PLAY = 1;
}
