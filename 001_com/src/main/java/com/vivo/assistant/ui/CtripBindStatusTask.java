/*
 * Queries the Ctrip bind state on an IO thread, queued by CtripBindActivity.queryBindStatus, saves
 * it as a preference flag, writes it into the activity's isBound, then hands it to
 * BindStatusUiUpdater on the UI thread.
 */
package com.vivo.assistant.ui;

import com.vivo.assistant.securitypermiss.PermissionPreferences;

public class CtripBindStatusTask implements Runnable {
    public final boolean showToast;
    public final CtripBindActivity activity;

    public CtripBindStatusTask(CtripBindActivity activity, boolean flag) {
        this.activity = activity;
        showToast = flag;
    }

    @Override
    public void run() {
        boolean isBind = activity.trainService.isCtripBind();
        PermissionPreferences.getInstance().saveFlag("key_ctrip_bind_result", isBind);
        activity.isBound = isBind;
        activity.runOnUiThread(new BindStatusUiUpdater(this, isBind));
    }
}
