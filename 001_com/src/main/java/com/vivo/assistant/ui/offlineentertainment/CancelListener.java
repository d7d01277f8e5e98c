/*
 * Cancel button of the clear-history dialog. It reports the click with the account's open id and
 * the dialog and button labels, then closes the dialog, leaving the history as it is.
 */
package com.vivo.assistant.ui.offlineentertainment;

import android.content.DialogInterface;

import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentDataReportUtil;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;

/**
 * "Cancel" in the clear-history question: keeps the history.
 */
class CancelListener implements DialogInterface.OnClickListener {
    private final OfflineEntertainmentHistoryActivity activity;

    CancelListener(OfflineEntertainmentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OfflineEntertainmentDataReportUtil.reportWindowClick("offamu", "清理浏览历史", VivoAccountManager.getInstance().getAccountBean().getOpenId(), "取消");
        dialog.dismiss();
    }
}
