/*
 * List view that starts hidden with no dividers, scrollbar or cache colour hint, placed by 100 px
 * wide relative-layout params with a 20 dp left margin. setStripAdapter caps the height at five
 * and a half rows once the adapter holds more than five items, so the list scrolls instead of
 * growing.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class StripListView extends ListView {
    RelativeLayout.LayoutParams layoutParams;

    public void setStripAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
        // Measures the first item unconstrained and sets the height to 5.5 times it, e.g. a 90 px
        // row gives 495 px; with five or fewer items the wrap-content height from applyStyle
        // stays.
        if (adapter.getCount() > 5) {
            View view = adapter.getView(0, null, this);
            view.measure(0, 0);
            getLayoutParams().height = (int) (((double) view.getMeasuredHeight()) * 5.5d);
            requestLayout();
        }
    }

    public StripListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle(context);
    }

    public StripListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context);
    }

    private void applyStyle(Context context) {
        setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        setVisibility(8);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setScrollingCacheEnabled(false);
        setCacheColorHint(0);
        setCacheColorHint(0);
        // The pressed-item selector is a StripSelector built on this list.
        setSelector(new StripSelector(this));
        // 100 px wide with wrap_content height. Rule 9 is ALIGN_PARENT_LEFT and rule 13 is
        // CENTER_IN_PARENT. setStripAdapter later overwrites the height on the view's current params.
        this.layoutParams = new RelativeLayout.LayoutParams(100, -2);
        this.layoutParams.addRule(9);
        this.layoutParams.addRule(13);
        this.layoutParams.setMargins(StripItem.dip2px(context, 20.0f), 0, 0, 0);
        setLayoutParams(this.layoutParams);
    }
}
