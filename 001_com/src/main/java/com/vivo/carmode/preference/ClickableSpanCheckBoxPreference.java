/*
 * Makes links in a framework check box preference's text tappable. On each bind it finds the title
 * view by the title id of the android package and, on ROM version 5.0 or later, a summary_ex view
 * in the vivo package, and gives each TextView it finds a LinkMovementMethod so ClickableSpans in
 * its text react to touches.
 */
package com.vivo.carmode.preference;

import android.content.Context;
import android.content.res.Resources;
import android.preference.VivoCheckBoxPreference;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vivo.carmode.CarModeUtils;

public class ClickableSpanCheckBoxPreference extends VivoCheckBoxPreference {

    private TextView mTitleTextView;
    private TextView summaryExView;

    public ClickableSpanCheckBoxPreference(Context context) {
        super(context);
    }

    public ClickableSpanCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableSpanCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        mTitleTextView = (TextView) view.findViewById(Resources.getSystem().getIdentifier("title", "id", "android"));
        if (mTitleTextView != null) {
            mTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Below 5.0 the summary_ex view is not looked up, so any links in it stay inert.
        if (CarModeUtils.getRomVersion() >= 5.0f) {
            summaryExView = (TextView) view.findViewById(Resources.getSystem().getIdentifier("summary_ex", "id", "vivo"));
            if (summaryExView != null) {
                summaryExView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
