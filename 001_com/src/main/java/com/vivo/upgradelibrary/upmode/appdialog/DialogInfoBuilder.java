package com.vivo.upgradelibrary.upmode.appdialog;

import android.content.DialogInterface;
import android.util.SparseArray;

/**
 * What an upgrade dialog shows, by key: 1 the positive button, 2 the single middle button, 3 the
 * negative button, 4 an error line, 6 the message, 7 the days an ignored upgrade stays quiet,
 * 8 the title, 10 the download progress (a whole percentage). Buttons keep the action put under
 * their key.
 */
public class DialogInfoBuilder {
    public static final int KEY_POSITIVE = 1;
    public static final int KEY_SINGLE = 2;
    public static final int KEY_NEGATIVE = 3;
    public static final int KEY_ERROR = 4;
    public static final int KEY_MESSAGE = 6;
    public static final int KEY_IGNORE_DAYS = 7;
    public static final int KEY_TITLE = 8;
    public static final int KEY_PROGRESS = 10;

    private final SparseArray<String> mValues = new SparseArray<>();
    private final SparseArray<DialogInterface.OnClickListener> mActions = new SparseArray<>();
    private final boolean mCancelable;
    private DialogInterface.OnClickListener mCancelAction;
    private boolean mExitInstall;

    /** cancelable: whether the back key and an outside touch may leave the dialog. */
    public DialogInfoBuilder(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void putValue(int key, String value) {
        mValues.put(key, value);
    }

    public String getValue(int key) {
        return mValues.get(key);
    }

    public void putAction(int key, DialogInterface.OnClickListener action) {
        mActions.put(key, action);
    }

    public DialogInterface.OnClickListener getAction(int key) {
        return mActions.get(key);
    }

    /** What leaving a cancelable dialog (back key, outside touch) does. */
    public void setCancelAction(DialogInterface.OnClickListener action) {
        mCancelAction = action;
    }

    /**
     * Leaving this dialog then runs the negative button's action (install when the app exits),
     * not the cancel action.
     */
    public void enableExitInstall() {
        mExitInstall = true;
    }

    public boolean isExitInstall() {
        return mExitInstall;
    }

    public boolean isCancelable() {
        return mCancelable;
    }

    public DialogInterface.OnClickListener getCancelAction() {
        return mExitInstall ? getAction(KEY_NEGATIVE) : mCancelAction;
    }
}
