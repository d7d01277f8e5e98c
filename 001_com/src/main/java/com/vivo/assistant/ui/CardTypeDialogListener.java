package com.vivo.assistant.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

import com.vivo.common.log.CommonLogger;

import java.util.List;

/**
 * Clicks in the card type choice: the clicked index is the item of the same list the titles were
 * built from, whose form is opened.
 */
class CardTypeDialogListener implements DialogInterface.OnClickListener {
    private final AddCardActivity activity;
    private final List<?> items;

    CardTypeDialogListener(AddCardActivity activity, List<?> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which < 0 || which >= items.size() || activity.isFinishing()) {
            return;
        }
        try {
            ((CardTypeItem) items.get(which)).start();
        } catch (ActivityNotFoundException e) {
            CommonLogger.e("CardTypeDialogListener", "onClick: " + e);
        }
    }
}
