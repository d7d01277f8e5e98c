package com.vivo.assistant.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.Window;

/**
 * Shows and closes dialogs only while the activity they belong to is alive, so a late callback
 * cannot show or dismiss a dialog of a finished activity (which would throw a window leak or a bad
 * token error).
 */
public class DialogUtils {

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = findActivity(context);
        // A context that is no activity (the application, a service) has no lifetime to check.
        return activity == null || !(activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * True when the dialog exists and its context's activity is neither finishing nor destroyed.
     */
    public static boolean isDialogValid(Context context, Dialog dialog) {
        return dialog != null && isContextAlive(context);
    }

    /**
     * Shows the dialog when it is valid and not yet showing; returns whether it is showing now.
     */
    public static boolean show(Context context, Dialog dialog) {
        if (!isDialogValid(context, dialog)) {
            return false;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog.isShowing();
    }

    public static boolean showDialog(Context context, Dialog dialog) {
        return show(context, dialog);
    }

    /**
     * Dismisses the dialog when it shows and its own activity is still alive.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (isContextAlive(dialog.getContext())) {
            dialog.dismiss();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        dismiss(dialog);
    }

    /**
     * Dismisses the dialog and drops its listeners, so it no longer holds the caller.
     */
    public static void release(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        dismiss(dialog);
        dialog.setOnDismissListener(null);
        dialog.setOnCancelListener(null);
        dialog.setOnShowListener(null);
        dialog.setOnKeyListener(null);
    }

    public static void releaseDialog(Dialog dialog) {
        release(dialog);
    }

    /**
     * A dialog placed at the bottom of the screen needs extra bottom padding to keep clear of the
     * navigation area.
     */
    public static boolean needAdjustPadding(Context context, Dialog dialog) {
        if (!isDialogValid(context, dialog)) {
            return false;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return false;
        }
        int gravity = window.getAttributes().gravity;
        return (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
    }
}
