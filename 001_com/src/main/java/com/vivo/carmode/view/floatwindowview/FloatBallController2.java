package com.vivo.carmode.view.floatwindowview;

/**
 * Lifecycle contract for a floating ball: show it, hide it, and release it.
 */
public interface FloatBallController2 {
    void destroy();

    void removeFloatWindow();

    void showFloatWindow();
}
