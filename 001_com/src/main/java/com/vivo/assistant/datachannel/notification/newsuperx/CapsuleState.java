/*
 * Capsule visibility codes: 0 hides the capsule, 1 shows it.
 */
package com.vivo.assistant.datachannel.notification.newsuperx;

public interface CapsuleState {
    int DISPLAY_NONE = 0;
    int DISPLAY = 1;
}
