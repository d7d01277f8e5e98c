package com.torviria.widget.dialog;

import android.content.Context;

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
}
