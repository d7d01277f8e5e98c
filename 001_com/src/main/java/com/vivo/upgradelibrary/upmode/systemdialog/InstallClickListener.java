/*
 * When the prompt's install button is pressed, onClick opens the system update settings screen if
 * the phone has one, otherwise the general settings screen, and then finishes the prompt's
 * activity.
 */
package com.vivo.upgradelibrary.upmode.systemdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.vivo.upgradelibrary.log.LogPrinter;

/**
 * The install button of the system upgrade prompt: opens the phone's system update screen and
 * closes the prompt.
 */
class InstallClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	InstallClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			Intent update = new Intent("android.settings.SYSTEM_UPDATE_SETTINGS");
			// resolveActivity gives null when no installed activity handles the update action, so
			// the general settings intent is kept as the fallback.
			if (update.resolveActivity(activity.getPackageManager()) != null) {
				intent = update;
			}
			// The new-task flag starts the settings screen in its own task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (Exception e) {
			LogPrinter.print("InstallClickListener", "start system update failed", e.getMessage());
		}
		// This is reached also when starting the screen threw, so the prompt closes either way.
		activity.finish();
	}
}
