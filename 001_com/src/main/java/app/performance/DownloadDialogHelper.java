/*
 * Shows an install-prompt dialog on the activity that ActivityTransitions reports as current.
 * showUnbindDialog builds a click handler that opens the package's download detail page on the
 * positive button and dismisses the dialog on the negative one, then hands it to
 * showInstallDialog. showInstallDialog fills the title and message with the app name, puts the
 * same handler on both buttons, adds a back-key handler, creates the dialog, binds the listeners
 * to it and shows it. A back press finishes the underlying activity, but only when that context is
 * an Activity.
 */
package app.performance;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.torviria.widget.dialog.d_2;
import com.torviria.widget.dialog.e_2;
import com.vivo.assistant.performance.R;

import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.utils.AppUtils;
import dialog.listener.DialogListeners;

/**
 * 安装引导相关的dialog封装
 */
public class DownloadDialogHelper {

    /**
     * volatile makes sure other threads never see a half-built instance through the unlocked first
     * check in getInstance.
     */
    public volatile static DownloadDialogHelper instance;

    public static DownloadDialogHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadDialogHelper.class) {
                // Checked again under the lock, because two threads can both pass the outer check
                // before either one creates the instance.
                if (instance == null) {
                    instance = new DownloadDialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a non-Activity context, since finishing it on back press would not be
     * possible; callers must then skip binding.
     */
    public static DialogListeners createBackKeyListener(Context context, e_2 dialogBuilder) {
        if (!(context instanceof Activity)) {
            JoviLog.debug("NorsabexDownloadDialog", "obtainOnKeyListener filed " + context);
            return null;
        }
        //创建
        DialogListeners keyListener = DialogListeners.ofKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Key code 4 is KEYCODE_BACK, and a repeat count of 0 ignores auto-repeat events
                // from a held key.
                if (keyCode == 4 && event.getRepeatCount() == 0) {
                    JoviLog.debug(context.getClass().getSimpleName(), "click KEYCODE_BACK");
                    ((Activity) context).finish();
                }
                // Returning false leaves the event unconsumed, so the dialog's own back handling
                // still runs after the activity is finished.
                return false;
            }
        });
        //设置
        dialogBuilder.G(keyListener);
        return keyListener;
    }


    public void showUnbindDialog(Context context, String packageName, int mClickBI, String appName) {
        DialogListeners clickListener = DialogListeners.ofClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // -2 is BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE; any other value falls through
                // and does nothing.
                if (which != -2) {
                    if (which == -1) {
                        AppUtils.jumpToDownloadDetail(context, packageName);
                    }
                } else {//取消
                    JoviLog.debug("NorsabexDownloadDialog", "showUnbindDialog  BUTTON_NEGATIVE thread");
                    dialog.dismiss();
                }
            }
        });
        // The dialog is shown on the current activity, not on the context argument, which is used
        // only to open the detail page.
        showInstallDialog(clickListener, appName, mClickBI);
    }

    public final void showInstallDialog(@NonNull DialogListeners dialogListeners, String appName, int mClickBI) {
        Context currentActivity = ActivityTransitions.getCurrentActivity();
        if (currentActivity == null) {
            JoviLog.debug("NorsabexDownloadDialog", "currentActivity is null");
            return;
        }
        e_2 dialogBuilder = new e_2(currentActivity, -2);
        dialogBuilder.M(currentActivity.getString(R.string.install_app_diglog_title, appName));
        dialogBuilder.t(mClickBI);
        // appName fills two format arguments of the message string.
        dialogBuilder.x(currentActivity.getString(R.string.install_app_diglog_message, appName, appName));
        dialogBuilder.z(R.string.dialog_cancel, dialogListeners);
        // One listener serves both buttons and tells them apart by the which value in onClick.
        dialogBuilder.H(R.string.express_install_go, dialogListeners);
        //点击返回关闭当前Activity事件
        DialogListeners keyListeners = createBackKeyListener(currentActivity, dialogBuilder);
        d_2 dialog = dialogBuilder.c();
        // Binding happens after the dialog is created, because the listeners need the built dialog
        // instance.
        dialogListeners.bindToDialog(dialog);
        if (keyListeners != null) {
            keyListeners.bindToDialog(dialog);
        }
        dialog.show();
    }
}
