/*
 * Lets the user pick a weight from a scroll picker and reports the chosen value as a string.
 * show(context, weight) normalizes the incoming value into currentWeight and then calls the
 * inherited show. getContentView seeds the picker from currentWeight and writes each new selection
 * back into it. onClick passes the latest currentWeight to the change listener.
 */
package com.vivo.assistant.services.scene.sport.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.support.compat.R;
import android.view.LayoutInflater;
import android.view.View;

import com.vivo.assistant.ui.OnScrollSelectChangedListener;
import com.vivo.assistant.ui.ScrollNumberPicker;

public class PersonalInfoWeightDialog extends PersonalInfoBaseDialog {
    /**
     * Written by show and by the picker listener, and read both when the view is built and when
     * the dialog is confirmed.
     */
    String currentWeight = "50";

    public PersonalInfoWeightDialog(OnPersonalInfoChange onPersonalInfoChange) {
        super(onPersonalInfoChange);
    }

    public void show(Context context, String weight) {
        try {
            // Parsing and reprinting normalizes the text, so "065" becomes "65"; null, blank or
            // non-numeric input throws and falls back to the default.
            this.currentWeight = "" + Integer.parseInt(weight);
        } catch (Exception e) {
            this.currentWeight = "50";
        }
        show(context);
    }

    @Override
    public int getTitleStringId() {
        return R.string.weight;
    }

    @Override
    public View getContentView(Context context) {
        View view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.personal_info_weight_dialog, null);
        ScrollNumberPicker scrollNumberPicker = (ScrollNumberPicker) view.findViewById(R.id.person_weight_scroll_number_picker);
        scrollNumberPicker.setRange(20, 200, 5);
        scrollNumberPicker.setWrapWheel(true);
        scrollNumberPicker.setItemHeight(34);
        scrollNumberPicker.setSelectedItemTextSize(17.0f);
        scrollNumberPicker.setScrollItemTextSize(14.0f);
        // Preselects the value stored by show, so the picker opens on the user's current weight.
        scrollNumberPicker.setScrollItemPositionByRange(this.currentWeight);
        scrollNumberPicker.setOnSelectChangedListener(new OnScrollSelectChangedListener() {
            @Override
            public void onChanged(String oldItem, String item) {
                // Only the newest selection is kept; nothing is reported until onClick.
                currentWeight = item;
            }
        });
        return view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.onPersonalInfoChange != null) {
            this.onPersonalInfoChange.onChanged(this.currentWeight);
        }
    }
}
