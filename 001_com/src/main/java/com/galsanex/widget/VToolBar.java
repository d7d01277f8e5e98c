package com.galsanex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The toolbar of the widget library: an app-compat Toolbar that layouts name by this class (the
 * translation toolbar of the collapsing title screens).
 */
public class VToolBar extends Toolbar {

    public VToolBar(Context context) {
        super(context);
    }

    public VToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
