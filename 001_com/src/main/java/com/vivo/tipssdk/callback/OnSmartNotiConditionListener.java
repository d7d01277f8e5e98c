package com.vivo.tipssdk.callback;

/**
 * Told whether the conditions for a smart notification from the Tips app are met.
 */
public interface OnSmartNotiConditionListener {
    void canShowSmartNoti(boolean canShow);
}
