package com.vivo.push;

/**
 * Told the result of a push action (turning push on or off): 0 on success, an error code otherwise.
 */
public interface IPushActionListener {
    void onStateChanged(int state);
}
