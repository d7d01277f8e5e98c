/*
 * Forwards dialog click, cancel, dismiss and key callbacks to delegate listeners kept in public
 * fields, so one object can stand in for all four dialog listener roles. Each callback checks its
 * delegate for null first, so an unset or cleared delegate turns the event into a no-op. attachTo
 * ties the delegates' lifetime to the dialog window: once the decor view's window detaches, all
 * four fields are set to null and the holder no longer refers to the objects it was given. The
 * static setters take the holder explicitly and simply assign the field.
 */
package app.util2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;

public final class DialogListenerHolder implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, DialogInterface.OnKeyListener {

    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnKeyListener keyListener;
    public DialogInterface.OnClickListener clickListener;

    /**
     * Only the click delegate is set here; cancel, dismiss and key delegates start null until the
     * static setters fill them.
     */
    public DialogListenerHolder(DialogInterface.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public static void setClickListener(DialogListenerHolder holder, DialogInterface.OnClickListener onClickListener) {
        holder.clickListener = onClickListener;
    }

    public static void setDismissListener(DialogListenerHolder holder, DialogInterface.OnDismissListener onDismissListener) {
        holder.dismissListener = onDismissListener;
    }

    public static void setCancelListener(DialogListenerHolder holder, DialogInterface.OnCancelListener onCancelListener) {
        holder.cancelListener = onCancelListener;
    }

    public static void setKeyListener(DialogListenerHolder holder, DialogInterface.OnKeyListener onKeyListener) {
        holder.keyListener = onKeyListener;
    }

    public static DialogListenerHolder of(DialogInterface.OnClickListener onClickListener) {
        return new DialogListenerHolder(onClickListener);
    }

    // Drops all listener references once the dialog window is detached.
    public void attachTo(Dialog dialog) {
        // The attach callback does nothing, so delegates cleared on a detach are not restored if
        // the same window is attached again; set them anew before reusing the holder.
        dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            public void onWindowAttached() {
            }

            public void onWindowDetached() {
                DialogListenerHolder.setClickListener(DialogListenerHolder.this, null);
                DialogListenerHolder.setCancelListener(DialogListenerHolder.this, null);
                DialogListenerHolder.setDismissListener(DialogListenerHolder.this, null);
                DialogListenerHolder.setKeyListener(DialogListenerHolder.this, null);
            }
        });
    }

    public void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.clickListener != null) {
            this.clickListener.onClick(dialogInterface, i);
        }
    }

    public void onDismiss(DialogInterface dialogInterface) {
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialogInterface);
        }
    }

    /**
     * With no key delegate this returns false, meaning the key event is not consumed and goes on
     * to the dialog's normal handling.
     */
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (this.keyListener != null) {
            return this.keyListener.onKey(dialogInterface, i, keyEvent);
        }
        return false;
    }
}
