/*
 * A framework preference category whose title can hold clickable links. Each bind finds the title
 * TextView by the internal id named title, resolved through VivoInternalResCompat, and sets
 * LinkMovementMethod on it so ClickableSpans in the title respond to taps; if no view is found,
 * nothing changes.
 */
package com.vivo.carmode.preference;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vivo.carmode.compat.VivoInternalResCompat;

public class HyperlinkPreferenceCategory extends PreferenceCategory {
    private TextView mTitleTextView;

    public HyperlinkPreferenceCategory(Context context) {
        super(context);
    }

    public HyperlinkPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HyperlinkPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passes 0 as defStyleRes, so only the theme attribute supplies default styles.
        super(context, attrs, defStyleAttr, 0);
    }

    public HyperlinkPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        mTitleTextView = (TextView) view.findViewById(VivoInternalResCompat.getInternalIdResId("title"));
        if (mTitleTextView != null) {
            mTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
