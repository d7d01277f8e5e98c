package com.vivo.assistant.services.scene.sport;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;

/**
 * Wraps a dialog's click or key listener and forwards to it until the dialog window is detached;
 * then the delegate is dropped, so the dialog no longer keeps the activity it refers to.
 */
public final class DetachableClickListener implements DialogInterface.OnClickListener, DialogInterface.OnKeyListener,
        DialogInterface.OnDismissListener {

    private DialogInterface.OnClickListener clickDelegate;
    private DialogInterface.OnKeyListener keyDelegate;
    private DialogInterface.OnDismissListener dismissDelegate;
    private boolean clearAfterDismiss;

    private DetachableClickListener(DialogInterface.OnClickListener clickDelegate, DialogInterface.OnKeyListener keyDelegate) {
        this.clickDelegate = clickDelegate;
        this.keyDelegate = keyDelegate;
    }

    public static DetachableClickListener wrap(DialogInterface.OnClickListener delegate) {
        return new DetachableClickListener(delegate, null);
    }

    public static DetachableClickListener wrap(DialogInterface.OnKeyListener delegate) {
        return new DetachableClickListener(null, delegate);
    }

    public static DetachableClickListener wrap(DialogInterface.OnDismissListener delegate) {
        DetachableClickListener listener = new DetachableClickListener(null, null);
        listener.dismissDelegate = delegate;
        return listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.clickDelegate != null) {
            this.clickDelegate.onClick(dialog, which);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogInterface.OnDismissListener delegate = this.dismissDelegate;
        if (this.clearAfterDismiss) {
            this.dismissDelegate = null;
        }
        if (delegate != null) {
            delegate.onDismiss(dialog);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return this.keyDelegate != null && this.keyDelegate.onKey(dialog, keyCode, event);
    }

    // Drops the delegates once the dialog's window is detached. Call it after create(), before show().
    public void clearOnDetach(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {
            }

            @Override
            public void onWindowDetached() {
                clickDelegate = null;
                keyDelegate = null;
            }
        });
    }

    // A dialog's dismiss message comes after its window is detached, so the dismiss delegate is
    // dropped once it has run instead. Call it after create(), before show().
    public void clearOnDismissDetach(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        this.clearAfterDismiss = true;
        clearOnDetach(dialog);
    }
}
