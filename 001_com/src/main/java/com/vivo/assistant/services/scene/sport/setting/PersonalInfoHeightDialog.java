/*
 * Lets the user pick a height from a scroll picker and reports the chosen value as a string.
 * show(context, height) normalizes the incoming value into currentHeight and then calls the
 * inherited show. getContentView seeds the picker from currentHeight and writes each new selection
 * back into it. onClick passes the latest currentHeight to the change listener.
 */
package com.vivo.assistant.services.scene.sport.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.support.compat.R;
import android.view.LayoutInflater;
import android.view.View;

import com.vivo.assistant.ui.OnScrollSelectChangedListener;
import com.vivo.assistant.ui.ScrollNumberPicker;

public class PersonalInfoHeightDialog extends PersonalInfoBaseDialog {
    /**
     * Written by show and by the picker listener, and read both when the view is built and when
     * the dialog is confirmed.
     */
    String currentHeight = "170";

    public PersonalInfoHeightDialog(OnPersonalInfoChange onPersonalInfoChange) {
        super(onPersonalInfoChange);
    }

    public void show(Context context, String height) {
        try {
            // Parsing and reprinting normalizes the text, so "0175" becomes "175"; null, blank or
            // non-numeric input throws and falls back to the default.
            this.currentHeight = "" + Integer.parseInt(height);
        } catch (Exception e) {
            this.currentHeight = "170";
        }
        show(context);
    }

    @Override
    public int getTitleStringId() {
        return R.string.height;
    }

    @Override
    public View getContentView(Context context) {
        View view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.personal_info_height_dialog, null);
        ScrollNumberPicker scrollNumberPicker = (ScrollNumberPicker) view.findViewById(R.id.person_height_scroll_number_picker);
        scrollNumberPicker.setRange(50, 250, 5);
        scrollNumberPicker.setWrapWheel(true);
        scrollNumberPicker.setItemHeight(34);
        scrollNumberPicker.setSelectedItemTextSize(17.0f);
        scrollNumberPicker.setScrollItemTextSize(14.0f);
        // Preselects the value stored by show, so the picker opens on the user's current height.
        scrollNumberPicker.setScrollItemPositionByRange(this.currentHeight);
        scrollNumberPicker.setOnSelectChangedListener(new OnScrollSelectChangedListener() {
            @Override
            public void onChanged(String oldItem, String item) {
                // Only the newest selection is kept; nothing is reported until onClick.
                currentHeight = item;
            }
        });
        return view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.onPersonalInfoChange != null) {
            this.onPersonalInfoChange.onChanged(this.currentHeight);
        }
    }
}
