package com.vivo.assistant.ui;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * A station picked in the train form's dialog goes into the station field being edited: the
 * arrival field when it has the focus, otherwise the departure field.
 */
class StationPickListener implements DialogInterface.OnClickListener {
    private final FillBrasaVikActivity activity;

    StationPickListener(FillBrasaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.names != null && which >= 0 && which < activity.names.length) {
            EditText target = activity.arrivalStation.hasFocus() ? activity.arrivalStation : activity.departureStation;
            target.setText(activity.names[which]);
            target.setSelection(target.getText().length());
        }
        dialog.dismiss();
    }
}
