package com.vivo.nuwaengine.resolve;

/**
 * Told when an applet has been pre-processed and its resolved card is ready.
 */
public interface CallBack {
    void onCallBack();
}
