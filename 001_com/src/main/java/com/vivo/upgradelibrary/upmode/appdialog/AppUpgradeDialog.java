package com.vivo.upgradelibrary.upmode.appdialog;

import android.content.DialogInterface;

/**
 * An upgrade dialog's content as the silent modes fill it: setText and setOnClickListener take
 * the same keys as DialogInfoBuilder's putValue and putAction.
 */
public class AppUpgradeDialog extends DialogInfoBuilder {

    public AppUpgradeDialog(boolean cancelable) {
        super(cancelable);
    }

    public void setText(int key, String text) {
        putValue(key, text);
    }

    public void setOnClickListener(int key, DialogInterface.OnClickListener listener) {
        putAction(key, listener);
    }
}
