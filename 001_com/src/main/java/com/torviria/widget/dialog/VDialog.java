package com.torviria.widget.dialog;

import android.content.Context;

import com.torviria.widget.button.VButton;

/**
 * The dialog type of the widget library; the builder's dialogs (d_2) are of it.
 */
public class VDialog extends AlertDialogBase {

    public VDialog(Context context) {
        super(context);
    }

    public VDialog(Context context, int theme) {
        super(context, theme);
    }

    /** The button of that kind (DialogInterface.BUTTON_*). */
    public VButton l(int whichButton) {
        return getButton(whichButton);
    }
}
