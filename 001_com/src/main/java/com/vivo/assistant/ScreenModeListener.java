/*
 * Callback through which AppFrameApplication reports long-screen layout changes on foldable
 * devices.
 */
package com.vivo.assistant;

public interface ScreenModeListener {
    void onScreenModeChanged(boolean isLargeScreen);

}
