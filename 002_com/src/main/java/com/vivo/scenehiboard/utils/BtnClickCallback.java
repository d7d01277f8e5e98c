/*
 * Callback for a button press on a card, given the card detail, button index and an extra Bundle.
 */
package com.vivo.scenehiboard.utils;

import android.os.Bundle;

import com.vivo.assistant.ui.priberix.HbCardDetail;

public interface BtnClickCallback {

    void onClick(final HbCardDetail hbCardDetail, int btnIndex, Bundle bundle);
}
