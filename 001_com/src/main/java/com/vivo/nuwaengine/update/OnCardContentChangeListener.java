package com.vivo.nuwaengine.update;

import android.view.View;

import com.vivo.nuwaengine.resolve.ActionInfo;

/**
 * Told when a view of an applet card is clicked while clicks are intercepted.
 */
public interface OnCardContentChangeListener {
    /**
     * @return true when the click was handled here; false lets the card jump to its destination.
     */
    boolean onCardClicked(View view, ActionInfo actionInfo, String valueId);
}
