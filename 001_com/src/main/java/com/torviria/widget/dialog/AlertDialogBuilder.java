package com.torviria.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;

/**
 * Builder of the library's alert dialog (AlertDialogBase) under the usual builder names. The
 * style is a theme resource id; -1 to -4 ask for the default dialog theme (see e_2).
 */
public class AlertDialogBuilder extends e_2 {
    private ListAdapter adapter;
    private DialogInterface.OnClickListener adapterListener;

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder(Context context, int style) {
        super(context, style);
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        M(title);
        return this;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        L(titleId);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        x(message);
        return this;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        w(messageId);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        H(textId, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        z(textId, listener);
        return this;
    }

    public AlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        J(items, checkedItem, listener);
        return this;
    }

    /** List of the adapter's rows, none checked; a click tells the listener the row index. */
    public AlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        this.adapter = adapter;
        this.adapterListener = listener;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        s(cancelable);
        return this;
    }

    public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        F(listener);
        return this;
    }

    public AlertDialogBase create() {
        d_2 dialog = c();
        if (adapter != null) {
            dialog.setListAdapter(adapter, -1, adapterListener);
        }
        return dialog;
    }
}
