/*
 * Runs on the IO executor after refreshBindState posts it, and hands an UpdateBindStateRunnable
 * carrying this activity and showToast to the activity's UI thread.
 */
package com.vivo.assistant.ui;

public class UpdateBindStateTask implements Runnable {
        public final NorsaBexBindActivity activity;
        public final boolean showToast;

        public UpdateBindStateTask(NorsaBexBindActivity activity, boolean showToast) {
            this.activity = activity;
            this.showToast = showToast;
        }

        @Override
        public void run() {
            activity.runOnUiThread(new UpdateBindStateRunnable(this));
        }
}
