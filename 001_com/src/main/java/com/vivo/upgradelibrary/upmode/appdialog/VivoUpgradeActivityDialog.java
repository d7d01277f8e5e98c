/*
 * Shows an upgrade dialog inside its own activity, driven by state shared by all instances: the
 * current DialogInfoBuilder, a count of shown dialogs and a weak reference to the live activity.
 * showDialog swaps the content and either redraws the live activity on its UI thread or starts the
 * activity; refresh only redraws, and dismissDialog drops the content and finishes the activity.
 * Each button or cancel runs the builder's action, then compares the show count to decide whether
 * to finish or leave a newly shown dialog up. The static entry points are synchronized on the
 * class.
 */
package com.vivo.upgradelibrary.upmode.appdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.upgradelibrary.log.LogPrinter;

import java.lang.ref.WeakReference;

/**
 * The in-app upgrade dialog: an activity holding one dialog built from the newest
 * DialogInfoBuilder the upgrade mode showed. A button runs its action; when the action showed no
 * new dialog, the activity closes, else it shows the new one.
 */
public class VivoUpgradeActivityDialog extends VivoUpgradeBaseActivity {
    private static final String TAG = "VivoUpgradeActivityDialog";

    /**
     * Static so the content outlives the gap between showDialog and the activity's creation.
     */
    private static DialogInfoBuilder sDialogInfo;
    /** Counts the dialogs shown, so a button can tell whether its action showed a new one. */
    private static int sShowCount;
    /**
     * Weak so a destroyed activity is not kept alive by this static field; it starts empty.
     */
    private static WeakReference<VivoUpgradeActivityDialog> sActivity = new WeakReference<>(null);

    private AlertDialog mDialog;

    /**
     * Makes info the dialog's content. uiChange: show it now (starting the activity when it is
     * not up); otherwise it only waits, for the next time the activity comes up.
     */
    public static synchronized void showDialog(DialogInfoBuilder info, boolean uiChange) {
        sDialogInfo = info;
        // Storing without showing leaves the count unchanged, so a button whose action calls this
        // with uiChange false still closes the activity.
        if (!uiChange) {
            pendingFlag.set(true);
            return;
        }
        pendingFlag.set(false);
        // Raised before anything is shown so closeIfNoNewDialog can see that an action showed a
        // new dialog.
        sShowCount++;
        VivoUpgradeActivityDialog activity = sActivity.get();
        // Callers may be on any thread, so the redraw is posted to the activity's UI thread; with
        // no live activity a new one is started with the content's cancelable flag.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(activity::showInfo);
        } else {
            setDialogShowing();
            startActivityDialog(info.isCancelable());
        }
    }

    /** Shows the current content again (a new progress) when the dialog is up. */
    public static synchronized void refresh() {
        VivoUpgradeActivityDialog activity = sActivity.get();
        // Unlike showDialog, refresh never starts the activity.
        if (activity != null && activity.started && !activity.isFinishing()) {
            activity.runOnUiThread(activity::showInfo);
        }
    }

    /** Drops the content and closes the dialog. */
    public static synchronized void dismissDialog() {
        // Cleared first, so an onResume still to come finds no content and finishes.
        sDialogInfo = null;
        pendingFlag.set(false);
        VivoUpgradeActivityDialog activity = sActivity.get();
        if (activity != null && !activity.isFinishing()) {
            setFinishing();
            activity.runOnUiThread(activity::finish);
        }
        clearDialogShowing();
    }

    public static synchronized DialogInfoBuilder getDialogInfo() {
        return sDialogInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The newest created instance becomes the one the static methods address.
        sActivity = new WeakReference<>(this);
        clearFinishing();
        setDialogShowing();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws each time the activity returns to the front, picking up content stored with
        // uiChange false.
        showInfo();
    }

    private void showInfo() {
        final DialogInfoBuilder info = getDialogInfo();
        if (info == null) {
            LogPrinter.print(TAG, "showInfo", "no dialog to show");
            finish();
            return;
        }
        pendingFlag.set(false);
        // The previous dialog is dismissed so a redraw replaces it rather than stacking a second
        // one.
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (!TextUtils.isEmpty(info.getValue(DialogInfoBuilder.KEY_TITLE))) {
            builder.setTitle(info.getValue(DialogInfoBuilder.KEY_TITLE));
        }
        builder.setMessage(buildMessage(this, info));
        String positive = info.getValue(DialogInfoBuilder.KEY_POSITIVE);
        // A button appears only when its label is non-null.
        if (positive != null) {
            builder.setPositiveButton(positive, (dialog, which) -> onButton(info, DialogInfoBuilder.KEY_POSITIVE, dialog, which));
        }
        String single = info.getValue(DialogInfoBuilder.KEY_SINGLE);
        if (single != null) {
            builder.setNeutralButton(single, (dialog, which) -> onButton(info, DialogInfoBuilder.KEY_SINGLE, dialog, which));
        }
        String negative = info.getValue(DialogInfoBuilder.KEY_NEGATIVE);
        if (negative != null) {
            builder.setNegativeButton(negative, (dialog, which) -> onButton(info, DialogInfoBuilder.KEY_NEGATIVE, dialog, which));
        }
        builder.setCancelable(info.isCancelable());
        builder.setOnCancelListener(dialog -> {
            LogPrinter.print(TAG, "dialog canceled");
            // Read before the action runs so a dialog the action shows is detected.
            int count = sShowCount;
            // With exit-install enabled this is the negative button's action.
            DialogInterface.OnClickListener action = info.getCancelAction();
            if (action != null) {
                action.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
            closeIfNoNewDialog(count);
        });
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(info.isCancelable());
        mDialog.show();
    }

    private static String buildMessage(Context context, DialogInfoBuilder info) {
        StringBuilder message = new StringBuilder();
        // Lines are joined in a fixed order; e.g. message "New version" and progress "40" give
        // "New version\n40%".
        appendLine(message, info.getValue(DialogInfoBuilder.KEY_MESSAGE));
        appendLine(message, info.getValue(DialogInfoBuilder.KEY_ERROR));
        String progress = info.getValue(DialogInfoBuilder.KEY_PROGRESS);
        if (progress != null) {
            appendLine(message, progress + "%");
        }
        String days = info.getValue(DialogInfoBuilder.KEY_IGNORE_DAYS);
        if (days != null) {
            int resId = getResourceId(context, "string", "vivo_upgrade_ignore_days");
            // When the resource id comes back 0, a built-in line follows the days value.
            appendLine(message, resId != 0 ? context.getString(resId, days) : days + " 天内不再提醒");
        }
        return message.toString();
    }

    private static void appendLine(StringBuilder message, String line) {
        // Null or empty values add nothing; a newline goes only between lines.
        if (!TextUtils.isEmpty(line)) {
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(line);
        }
    }

    private void onButton(DialogInfoBuilder info, int key, DialogInterface dialog, int which) {
        LogPrinter.print(TAG, "onButton", key);
        // E.g. the count is 3; an action calling showDialog with uiChange true makes it 4 and the
        // activity stays, otherwise 3 equals 3 and it finishes.
        int count = sShowCount;
        DialogInterface.OnClickListener action = info.getAction(key);
        if (action != null) {
            action.onClick(dialog, which);
        }
        closeIfNoNewDialog(count);
    }

    /** A new dialog shown by the action is up already (showDialog showed it). */
    private void closeIfNoNewDialog(int countBefore) {
        if (sShowCount == countBefore) {
            clearDialogShowing();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        // Only the instance the reference points to clears it, so an older instance destroyed
        // after a newer one came up leaves the newer one reachable.
        if (sActivity.get() == this) {
            sActivity.clear();
            clearDialogShowing();
        }
        super.onDestroy();
    }
}
