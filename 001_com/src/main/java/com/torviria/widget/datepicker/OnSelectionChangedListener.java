package com.torviria.widget.datepicker;

/** Told when the selection of a date selector changes; override the calls of interest. */
public abstract class OnSelectionChangedListener<S> {
    /** A new complete selection. */
    public void onSelectionChanged(S selection) {
        onAnySelectionChange();
    }

    /** The selection was cleared or is not complete yet. */
    public void onIncompleteSelectionChanged() {
        onAnySelectionChange();
    }

    /** Called for every change, after the specific callback's own handling. */
    protected void onAnySelectionChange() {
    }
}
