package com.vivo.upgradelibrary.upmode.systemdialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the prompt's activity once its dialog is gone, so no empty screen stays behind.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
	private final Activity activity;

	DialogDismissListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}
}
