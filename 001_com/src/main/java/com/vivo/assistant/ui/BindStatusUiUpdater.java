/*
 * Applies a bind-status result on the UI thread; CtripBindStatusTask builds it with the freshly
 * queried state and posts it through runOnUiThread. It re-enables the activity's bind button and
 * restyles the icon and button for the bound or unbound state. It shows a toast only when the task
 * was created with showToast set, and reports a statistics event on every run.
 */
package com.vivo.assistant.ui;

import android.widget.Toast;

import app.image.ImageLoaderUtil;

import app.log3.ThemeIconUtils;

import ui.StatisticsReporter;

public class BindStatusUiUpdater implements Runnable {
    public final CtripBindStatusTask statusTask;
    public final boolean bound;

    public BindStatusUiUpdater(CtripBindStatusTask task, boolean bind) {
        statusTask = task;
        bound = bind;
    }

    @Override
    public void run() {
        // Undoes the disabled, faded busy state that showUnbindDialog puts on the button while an
        // unbind is pending; this happens in both branches.
        statusTask.activity.bindButton.setClickable(true);
        statusTask.activity.bindButton.setEnabled(true);
        statusTask.activity.bindButton.setAlpha(1f);
        if (bound) {
            ImageLoaderUtil.getInstance().loadResourceImage(statusTask.activity.appContext, 2130839245, statusTask.activity.iconView);
            statusTask.activity.iconView.setImageResource(2130839245);
            statusTask.activity.bindButton.setText(statusTask.activity.getString(2131236341));
            statusTask.activity.bindButton.setTextColor(statusTask.activity.getColor(2131494875));
            statusTask.activity.bindButton.setFillColor(statusTask.activity.getColor(2131492965));
            // showToast is true only for the delayed re-query after an unbind, which goes through
            // refreshBindStatus; queries from onResume pass false.
            if (statusTask.showToast) {
                Toast.makeText(statusTask.activity.appContext, statusTask.activity.appContext.getResources().getString(2131236170), Toast.LENGTH_SHORT).show();
            }
        } else {
            ImageLoaderUtil.getInstance().loadResourceImage(statusTask.activity.appContext, 2130839246, statusTask.activity.iconView);
            statusTask.activity.bindButton.setText(statusTask.activity.getString(2131231787));
            statusTask.activity.bindButton.setTextColor(statusTask.activity.getColor(2131492927));
            statusTask.activity.bindButton.setFillColor(ThemeIconUtils.getButtonColor(statusTask.activity.appContext));
            if (statusTask.showToast) {
                Toast.makeText(statusTask.activity.appContext, statusTask.activity.appContext.getResources().getString(2131236171), Toast.LENGTH_SHORT).show();
            }
        }
        StatisticsReporter.reportJumpWithInfo("auth_manage", "ctrip_ly", "");
    }
}
