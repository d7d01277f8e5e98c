/*
 * Transparent activity that starts a bind authorization for one supported package. onCreate reads
 * enter_from and install_package_name. It finishes at once when the package is empty or has no
 * known name, and otherwise hands control to AuthorizationManager. A successful bind cancels the
 * guide notification. finish also dismisses bindDialog whenever it is set and showing.
 */
package com.vivo.assistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torviria.widget.dialog.d_2;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.BaseFixMemActivity;
import com.vivo.assistant.datachannel.notification.AuthGuideNotificationManager;
import com.vivo.assistant.securitypermiss.AuthorizationManager;

import app.log3.JoviLog;
import app.transit.AppUtils;

public class InstallTransparentDialog extends BaseFixMemActivity {
    public d_2 bindDialog;
    public String enterFrom;
    public String installPackageName;

    private void dismissBindDialog() {
        if (this.bindDialog != null && this.bindDialog.isShowing()) {
            this.bindDialog.dismiss();
            this.bindDialog = null;
        }
    }

    /**
     * Only the one listed package maps to a name resource. Every other name, and an empty or null
     * one, gives an empty string, which makes the title and message empty too.
     */
    public final String getAppName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        String string = "";
        if (packageName.equals("com.norsabex.android.msky.app")) {
            return getString(R.string.norsabex_name);
        }
        return string;
    }

    public final String getDialogTitle(String packageName) {
        String appName = getAppName(packageName);
        if (TextUtils.isEmpty(appName)) {
            return "";
        }
        // The app name fills both placeholders of the title resource.
        return getString(R.string.install_dialog_title, new Object[]{appName, appName});
    }

    public final String getDialogMessage(String packageName) {
        String appName = getAppName(packageName);
        if (TextUtils.isEmpty(appName)) {
            return "";
        }
        return getString(R.string.install_dialog_message, new Object[]{appName});
    }

    /**
     * Returns -1 to mean no icon for anything but the listed package.
     */
    public final int getIconResId(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return -1;
        }
        if (pkgName.equals("com.norsabex.android.msky.app")) {
            return R.drawable.norsabex_card;
        }
        return -1;
    }

    public void parseIntent(Intent intent) {
        try {
            this.enterFrom = intent.getStringExtra("enter_from");
        } catch (Exception e) {
            JoviLog.error("InstallTransparentDialog", "mEnterFrom:" + e.getMessage());
        }
        try {
            // An absent extra leaves installPackageName null, which onCreate treats as empty and
            // answers by finishing.
            this.installPackageName = intent.getStringExtra("install_package_name");
        } catch (Exception e2) {
            JoviLog.error("InstallTransparentDialog", "mInstallPackageName:" + e2.getMessage());
        }
    }

    @Override
    public void finish() {
        super.finish();
        dismissBindDialog();
    }

    public final void setupWindow() {
        getWindow().addFlags(512);
        getWindow().clearFlags(67108864);
        getWindow().getDecorView().setSystemUiVisibility(1280);
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().setStatusBarColor(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logTaskId(this);
        setupWindow();
        parseIntent(getIntent());
        // finish is safe to call here because dismissBindDialog checks bindDialog for null first.
        if (TextUtils.isEmpty(this.installPackageName)) {
            JoviLog.verbose("InstallTransparentDialog", "mInstallPackageName is null,finish!");
            finish();
            return;
        }
        String message = getDialogMessage(this.installPackageName);
        String title = getDialogTitle(this.installPackageName);
        getIconResId(this.installPackageName);
        // Both strings come from the same name lookup, so in practice they are empty together.
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(title)) {
            JoviLog.verbose("InstallTransparentDialog", "title or message is null,finish!");
            finish();
            return;
        }
        // enterFrom and the click event name go along with the request. Only a true bind result
        // cancels the guide notification, and false does nothing here.
        new AuthorizationManager(this, this.enterFrom, "ASSISTANT_FLIGHT_BIND_CLICK").startNorsabexPermission(new AuthorizationManager.BinderInter() {
            @Override
            public void onBind(boolean bundle) {
                if (bundle) {
                    AuthGuideNotificationManager.getInstance(InstallTransparentDialog.this).cancelGuideNotification();
                    JoviLog.debug("InstallTransparentDialog", "NorsaBex bind:" + bundle);
                }
            }
        }, "assistantAuthBindClick");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refreshes the stored intent and fields only, without starting a new authorization.
        setIntent(intent);
        parseIntent(intent);
    }
}
