package app.transit;

import android.app.Dialog;

/**
 * Keeps the dialog a schedule page shows, so the page can close it when it goes away.
 */
public class ScheduleDialogUtil {
    public Dialog dialog;

    // Shows the dialog, closing the one shown before.
    public void show(Dialog newDialog) {
        dismiss();
        dialog = newDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
