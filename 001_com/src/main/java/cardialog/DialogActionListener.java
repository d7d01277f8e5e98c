package cardialog;

import android.content.DialogInterface;

/**
 * Told what the user did with a car mode dialog: which button was pressed, and when the dialog
 * went away (by a button, back or a dismiss call).
 */
public interface DialogActionListener {

    void onPositive(DialogInterface dialog, int which);

    void onNegative(DialogInterface dialog, int which);

    void onDismiss();
}
