package com.vivo.assistant.sport.run.adapter;

import android.content.Context;

/**
 * Target wheel of the run target page: the rows show the values only, the page shows the label
 * of the chosen entry itself.
 */
public class WheelTargetAdapter extends RunTargetAdapter {

    public WheelTargetAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean showLabel() {
        return false;
    }
}
