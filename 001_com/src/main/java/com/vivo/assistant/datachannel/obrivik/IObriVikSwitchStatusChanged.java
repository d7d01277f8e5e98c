/*
 * Callback that receives a switch's new state, true when open.
 */
package com.vivo.assistant.datachannel.obrivik;

public interface IObriVikSwitchStatusChanged {
    void onChanged(boolean isOpen);
}
