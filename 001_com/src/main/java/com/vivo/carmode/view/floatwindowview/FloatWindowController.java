/*
 * Declares the destroy, remove and show contract for float window controllers.
 */
package com.vivo.carmode.view.floatwindowview;

public interface FloatWindowController {
    void destroy();

    void removeFloatWindow();

    void showFloatWindow();
}
