/*
 * Caps a menu item's width: after a normal measure, an item wider than 280dp is measured again at
 * exactly the cap.
 */
package com.minelin.funtouchui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.view.menu.ListMenuItemView;

public class VListMenuItemView extends ListMenuItemView {

	private int maxWidth = 280;

	public VListMenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converts the cap to pixels with the system density, rounding half up; density 3.0 gives
		// 840px.
		maxWidth = dpToPx(maxWidth);
	}


	public VListMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxWidth = dpToPx(maxWidth);
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredWidth = getMeasuredWidth();
		if (measuredWidth > maxWidth) {
			int newWidthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
			// Measuring again with EXACTLY replaces the first result, so wider content is laid out
			// within the cap.
			measure(newWidthSpec, heightMeasureSpec);
		}
	}


	private int dpToPx(int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

}
