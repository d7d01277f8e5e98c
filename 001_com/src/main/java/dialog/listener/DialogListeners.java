/*
 * Sits between a Dialog and the real listeners. The dialog holds this one object, which passes
 * each callback to whichever delegate is set, or does nothing if none is. bindToDialog hooks the
 * dialog's window so that on detach every delegate field is set to null. After that, the real
 * listeners are no longer referenced once the window is gone. Each constructor and factory sets
 * one delegate; the rest are set through the static setters.
 */
package dialog.listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;

/**
 * 将Dialog的点击、取消、消失、按键事件以及CompoundButton的选中事件，统一转发给各自设置的监听器。
 */
public final class DialogListeners implements
        DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener,
        DialogInterface.OnKeyListener,
        CompoundButton.OnCheckedChangeListener {
    public DialogListeners(DialogInterface.OnClickListener listener) {
        this.clickListener = listener;
    }

    public DialogListeners(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public DialogListeners(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public DialogListeners(DialogInterface.OnKeyListener listener) {
        this.keyListener = listener;
    }

    /**
     * The named factories choose the constructor by method name, so a one-argument lambda avoids
     * the clash between the dismiss and cancel constructors, whose listeners share the same shape.
     */
    public static DialogListeners ofKeyListener(DialogInterface.OnKeyListener listener) {
        return new DialogListeners(listener);
    }

    public static DialogListeners ofClickListener(DialogInterface.OnClickListener listener) {
        return new DialogListeners(listener);
    }

    public static DialogListeners ofCancelListener(DialogInterface.OnCancelListener listener) {
        return new DialogListeners(listener);
    }

    public static DialogListeners ofDismissListener(DialogInterface.OnDismissListener listener) {
        return new DialogListeners(listener);
    }

    // Dialog窗口分离时清空所有监听器
    public void bindToDialog(final Dialog dialog) {
        // Call this once the dialog exists; the hook sits on the decor view's tree, so it fires
        // when the dialog's window is removed.
        ViewTreeObserver viewTreeObserver = dialog.getWindow().getDecorView().getViewTreeObserver();
        viewTreeObserver.addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {
            }

            @Override
            public void onWindowDetached() {
                // From here on every callback does nothing and onKey returns false, so reusing the
                // dialog needs its delegates set again.
                setCancelListener(DialogListeners.this, null);
                setClickListener(DialogListeners.this, null);
                setKeyListener(DialogListeners.this, null);
                setDismissListener(DialogListeners.this, null);
                setCheckedChangeListener(DialogListeners.this, null);
            }
        });
    }

    /**
     * The static setters and the detach hook write these same public fields, so the last write
     * wins.
     */
    public DialogInterface.OnKeyListener keyListener;
    public DialogInterface.OnClickListener clickListener;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnCancelListener cancelListener;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * The target object is passed explicitly, which is how the detach hook clears fields through
     * DialogListeners.this.
     */
    public static void setKeyListener(DialogListeners manager, DialogInterface.OnKeyListener keyListener) {
        manager.keyListener = keyListener;
    }

    public static void setClickListener(DialogListeners manager, DialogInterface.OnClickListener clickListener) {
        manager.clickListener = clickListener;
    }

    public static void setDismissListener(DialogListeners manager, DialogInterface.OnDismissListener dismissListener) {
        manager.dismissListener = dismissListener;
    }

    public static void setCancelListener(DialogListeners manager, DialogInterface.OnCancelListener cancelListener) {
        manager.cancelListener = cancelListener;
    }

    public static void setCheckedChangeListener(DialogListeners manager, CompoundButton.OnCheckedChangeListener listener) {
        manager.checkedChangeListener = listener;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Each callback checks its delegate, so events that arrive with none set, including after
        // detach, are ignored.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (clickListener != null) {
            clickListener.onClick(dialog, which);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns false when no key listener is set, leaving the dialog's default handling, such
        // as Back closing it, in effect.
        return keyListener != null && keyListener.onKey(dialog, keyCode, event);
    }
}
