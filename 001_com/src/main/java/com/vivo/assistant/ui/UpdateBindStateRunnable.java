/*
 * Repaints the bind button and icon on the UI thread from the activity's current bindState, with
 * the same two looks as initButton. It always makes the button clickable and restores full alpha,
 * undoing the dimmed, disabled look set while an unbind is pending. When showToast is set, it also
 * shows the success toast matching the state it paints. In the shown code it is created only by
 * UpdateBindStateTask.
 */
package com.vivo.assistant.ui;

import android.widget.Toast;

import app.image.ImageLoaderUtil;
import app.log3.ThemeIconUtils;
import app.pkg.PackageUtils2;

public class UpdateBindStateRunnable implements Runnable {

    public final UpdateBindStateTask task;

    public UpdateBindStateRunnable(UpdateBindStateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        NorsaBexBindActivity.getButton(task.activity).setClickable(true);
        NorsaBexBindActivity.getButton(task.activity).setAlpha(1.0f);
        // The flag is read at run time, not when the task was queued, so a callback that wrote
        // bindState after queuing still takes effect.
        if(NorsaBexBindActivity.isBound(task.activity)) {
            ImageLoaderUtil.getInstance().loadResourceImage(NorsaBexBindActivity.getAppContext(task.activity), R.drawable.able, NorsaBexBindActivity.getIconView(task.activity));
            NorsaBexBindActivity.getButton(task.activity).setText(task.activity.getString(R.string.norsabex_unbind_str));
            NorsaBexBindActivity.getButton(task.activity).setTextColor(task.activity.getColor(R.color.white));
            NorsaBexBindActivity.getButton(task.activity).setFillColor(task.activity.getColor(R.color.light_blue));
            if(task.showToast) {
                Toast.makeText(NorsaBexBindActivity.getAppContext(task.activity), NorsaBexBindActivity.getAppContext(task.activity).getResources().getString(R.string.norsabex_bind_suc_tips), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            ImageLoaderUtil.getInstance().loadResourceImage(NorsaBexBindActivity.getAppContext(task.activity), R.drawable.unable, NorsaBexBindActivity.getIconView(task.activity));
            NorsaBexBindActivity.getButton(task.activity).setTextColor(task.activity.getColor(R.color.black));
            NorsaBexBindActivity.getButton(task.activity).setFillColor(ThemeIconUtils.getButtonColor(NorsaBexBindActivity.getAppContext(task.activity)));
            // An unbound button offers to open the companion app when it is installed and to
            // install it otherwise.
            if(PackageUtils2.isAppInstalled(NorsaBexBindActivity.getAppContext(task.activity), "com.norsabex.android.msky.app")) {
                NorsaBexBindActivity.getButton(task.activity).setText(task.activity.getString(R.string.open_ume_trip));
            }
            else {
                NorsaBexBindActivity.getButton(task.activity).setText(task.activity.getString(R.string.install_ume_trip));
            }
            // An unbound state paired with showToast shows the unbind success message.
            if(task.showToast) {
                Toast.makeText(NorsaBexBindActivity.getAppContext(task.activity), NorsaBexBindActivity.getAppContext(task.activity).getResources().getString(R.string.norsabex_unbind_suc_tips), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
