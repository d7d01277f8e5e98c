/*
 * Shows a preference row whose layout has a title, an arrow and an alert dot that setDotVisible
 * toggles. The content view is inflated once and reused. Every bind re-reads the title and dot
 * views from the bound view and reapplies the stored dot flag, so a flag set before binding takes
 * effect at the next bind.
 */
package com.vivo.assistant.ui.magnetsticker;

import android.content.Context;
import android.preference.Preference;
import com.vivo.assistant.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log3.DisplayUtils2;

public class PreferenceWithDot extends Preference {
    private static final String TAG = PreferenceWithDot.class.getSimpleName();
    private ImageView arrowView;
    private View mContentView;
    private View alertDot;
    private LinearLayout layout;
    private TextView mTitle;
    private TextView mTitleTextView;
    /**
     * Dot state kept across binds; false by default.
     */
    private boolean showDot = false;

    public PreferenceWithDot(Context context) {
        super(context);
    }

    public PreferenceWithDot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferenceWithDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PreferenceWithDot(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The superclass view is built but discarded; the first inflated view is cached and
        // returned on every later call.
        super.onCreateView(parent);
        if (this.mContentView == null) {
            this.mContentView = LayoutInflater.from(getContext()).inflate(R.layout.preference_with_dot, parent, false);
            this.layout = (LinearLayout) this.mContentView.findViewById(R.id.preference_with_dot_layout);
            this.mTitle = (TextView) this.mContentView.findViewById(R.id.mTitle);
            this.arrowView = (ImageView) this.mContentView.findViewById(R.id.arrow_view);
            // On displays that need the adjustment, the start and end paddings become 22 pixels
            // and the title becomes 16 sp.
            if (DisplayUtils2.needsStyleAdjust()) {
                this.layout.setPaddingRelative(22, 0, 0, 0);
                this.mTitle.setTextSize(16.0f);
                this.arrowView.setPaddingRelative(0, 0, 22, 0);
            }
        }
        return this.mContentView;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        initView(view);
        updateDotVisibility();
    }

    private void initView(View view) {
        this.mTitleTextView = (TextView) view.findViewById(R.id.mTitle);
        this.alertDot = view.findViewById(R.id.alert_dot);
        // The title text is copied from the preference's title on every bind.
        this.mTitleTextView.setText(getTitle());
    }

    /**
     * Takes effect at once if a view has been bound; otherwise the flag waits for onBindView.
     */
    public void setDotVisible(boolean isShow) {
        this.showDot = isShow;
        updateDotVisibility();
    }

    /**
     * Visibility 4 is INVISIBLE, so a hidden dot still keeps its space in the layout.
     */
    private void updateDotVisibility() {
        if (this.alertDot != null) {
            if (this.showDot) {
                this.alertDot.setVisibility(0);
            } else {
                this.alertDot.setVisibility(4);
            }
        }
    }
}
