/*
 * Holds a dialog's content (title, message, up to two buttons, cancelable flag, dismiss listener)
 * in fields and turns it into an AlertDialog on demand. The setters only record values, except
 * that setCancelable and setOnDismissListener also update a dialog already built. show builds on
 * first use; any later content change needs an explicit buildDialog to appear.
 */
package com.vivo.upgradelibrary.vivostyledialog.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog set up piece by piece (title, message, two buttons) and built by buildDialog, so it
 * can be built again with the same content, e.g. on every resume of its activity.
 */
public class CompatDialog {
    private final Context mContext;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mPositiveText;
    private CharSequence mNegativeText;
    private DialogInterface.OnClickListener mPositiveListener;
    private DialogInterface.OnClickListener mNegativeListener;
    private boolean mCancelable = true;
    private DialogInterface.OnDismissListener mDismissListener;
    /**
     * The last dialog built; null until buildDialog or show first runs, and replaced by each later
     * buildDialog.
     */
    private AlertDialog mDialog;

    public CompatDialog(Context context) {
        mContext = context;
    }

    public CompatDialog setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public CompatDialog setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public CompatDialog setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    public CompatDialog setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }

    /** Builds the dialog anew from what was set, closing one built before. */
    public void buildDialog() {
        // The old listener is cleared before closing the old dialog, so the replacement does not
        // call the listener set through setOnDismissListener.
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
        }
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle(mTitle).setMessage(mMessage);
        // A button whose text is null is left out, so the dialog can have zero, one or two
        // buttons.
        if (mPositiveText != null) {
            builder.setPositiveButton(mPositiveText, mPositiveListener);
        }
        if (mNegativeText != null) {
            builder.setNegativeButton(mNegativeText, mNegativeListener);
        }
        mDialog = builder.create();
        // The new dialog is given the stored flag and listener, because they are kept only in this
        // object's fields.
        mDialog.setCancelable(mCancelable);
        mDialog.setOnDismissListener(mDismissListener);
    }

    public void show() {
        // Only builds when nothing was built yet; an existing dialog is shown as it stands.
        if (mDialog == null) {
            buildDialog();
        }
        mDialog.show();
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        // Also applied to a dialog already built, so the change takes effect without a rebuild.
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDismissListener = listener;
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
