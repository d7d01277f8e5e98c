/*
 * Activity that hosts a CompatDialog offering install or cancel for a system upgrade. onCreate
 * resolves the title and button labels by resource name at runtime and takes the message from the
 * "instruction" intent extra. onResume builds and shows the dialog as non-cancelable with a
 * dismiss listener, and onDestroy dismisses it.
 */
package com.vivo.upgradelibrary.upmode.systemdialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.vivostyledialog.widget.CompatDialog;

public class VivoSystemUpgradeDialog extends Activity {

	private CompatDialog dialog;
	UpgrageModleHelper.OnExitApplicationCallback exitApplicationCallback = null;

	/**
	 * Resolves names against the host app's own package, so that app must define these string
	 * resources; 0 is returned if the lookup throws.
	 */
	private static int getResourceId(Context context, String resType, String resName) {
		int res = 0;
		try {
			res = context.getResources().getIdentifier(resName, resType, context.getPackageName());
		} catch (Exception e) {
			LogPrinter.print("VivoSystemUpgradeDialog", "resource " + resType + " " + resName + " not found.");
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Reads the exit callback stored on the UpgrageModleHelper singleton at the time of the call,
	 * not the instance field above.
	 */
	static UpgrageModleHelper.OnExitApplicationCallback getExitApplicationCallback() {
		return UpgrageModleHelper.getInstance().mExitApplicationCallback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String title = getResources().getString(getResourceId(this, "string", "vivo_upgrade_system_new_version"));
		String message = getIntent().getStringExtra("instruction");
		String postiveStr = getResources().getString(getResourceId(this, "string", "vivo_upgrade_system_install"));
		String negativeStr = getResources().getString(getResourceId(this, "string", "vivo_upgrade_system_cancel"));

		dialog = new CompatDialog(this);
		dialog.setTitle(title).setMessage(message).setPositiveButton(postiveStr, new InstallClickListener(this))
                .setNegativeButton(negativeStr, new CancelClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Building and showing happen in onResume, so they run again each time the activity comes
		// back to the foreground.
		dialog.buildDialog();
		dialog.show();
		dialog.setCancelable(false);
		dialog.setOnDismissListener(new DialogDismissListener(this));
	}
}
