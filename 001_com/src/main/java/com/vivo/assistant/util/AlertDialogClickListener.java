package com.vivo.assistant.util;

/**
 * The button listener the ticket and travel scenes pass to AlertDialogUtils. It has the same two
 * callbacks as DialogButtonListener, so a dialog treats both the same way.
 */
public interface AlertDialogClickListener extends DialogButtonListener {
}
