/*
 * Confirm button of the clear-history dialog. It reports the click as the cancel button does,
 * closes the dialog, then hands the deletion and reload to TaskScheduler as one task.
 */
package com.vivo.assistant.ui.offlineentertainment;

import android.content.DialogInterface;

import com.vivo.assistant.db.history.HistoryDao;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentDataReportUtil;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.common.util.TaskScheduler;

/**
 * "Clear" in the clear-history question: deletes every history row off the main thread, then
 * reloads the (now empty) list.
 */
class ConfirmListener implements DialogInterface.OnClickListener {
    private final OfflineEntertainmentHistoryActivity activity;

    ConfirmListener(OfflineEntertainmentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OfflineEntertainmentDataReportUtil.reportWindowClick("offamu", "清理浏览历史", VivoAccountManager.getInstance().getAccountBean().getOpenId(), "清理");
        dialog.dismiss();
        TaskScheduler.getInstance().execute(() -> {
            // The delete runs before refreshData in the same task, so the reload reads the emptied
            // table.
            HistoryDao.getInstance(activity.mContext).delete();
            activity.refreshData();
        }, 1);
    }
}
