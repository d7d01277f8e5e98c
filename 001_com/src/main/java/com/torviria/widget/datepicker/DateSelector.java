package com.torviria.widget.datepicker;

import android.content.Context;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Holds the single day chosen in a calendar (its start in millis) and tells listeners of changes. */
public class DateSelector {
    private Long selection;
    private final List<OnSelectionChangedListener<Long>> listeners = new ArrayList<>();

    public Long getSelection() {
        return selection;
    }

    public void setSelection(Long selection) {
        this.selection = selection;
        for (OnSelectionChangedListener<Long> listener : new ArrayList<>(listeners)) {
            if (selection == null) {
                listener.onIncompleteSelectionChanged();
            } else {
                listener.onSelectionChanged(selection);
            }
        }
    }

    public void addOnSelectionChangedListener(OnSelectionChangedListener<Long> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The chosen day in the locale's long date format, or empty while nothing is chosen. */
    public String getSelectionDisplayString(Context context) {
        if (selection == null) {
            return "";
        }
        return DateFormat.getDateInstance(DateFormat.LONG).format(new Date(selection));
    }
}
