package com.vivo.upgradelibrary.upmode.systemdialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.vivo.upgradelibrary.UpgrageModleHelper;

/**
 * The cancel button of the system upgrade prompt: tells the app the upgrade ends by leaving it
 * and closes the prompt.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	CancelClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UpgrageModleHelper.OnExitApplicationCallback callback = VivoSystemUpgradeDialog.getExitApplicationCallback();
		if (callback != null) {
			callback.onExitApplication();
		}
		activity.finish();
	}
}
