/*
 * Lays out buttons in a row and switches to a vertical stack when they do not fit. onMeasure
 * relaxes an exact width so an overfull row can report being too small, calls setStacked to flip
 * orientation, gravity, a spacer and child order, then measures again with the real spec. Each
 * pass also sets a minimum height from the first one or two visible children.
 */
package com.minelin.funtouchui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.minelin.funtouchui.R;

public class VButtonBarLayout extends LinearLayout {

	private int lastMeasuredWidth;
	private int minHeightOverride;
	private boolean allowStacking;

	public VButtonBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.lastMeasuredWidth = -1;
		this.minHeightOverride = 0;
		TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ButtonBarLayout);
		if (Build.VERSION.SDK_INT >= 29) {
			saveAttributeDataForStyleable(context, R.styleable.ButtonBarLayout, attrs, obtainStyledAttributes, 0, 0);
		}
		this.allowStacking = obtainStyledAttributes.getBoolean(R.styleable.ButtonBarLayout_allowStacking, true);
		obtainStyledAttributes.recycle();
	}

	public void setAllowStacking(boolean flag) {
		if (this.allowStacking != flag) {
			this.allowStacking = flag;
			if (!this.allowStacking && getOrientation() == 1) {
				setStacked(false);
			}
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int visibleChildIndex;
		int totalHeight = 0;
		// Holds the size of the width spec, despite its name.
		int measuredHeight = View.MeasureSpec.getSize(widthMeasureSpec);
		if (this.allowStacking) {
			// A width wider than the last pass unstacks, so the row gets another chance to fit.
			if (measuredHeight > this.lastMeasuredWidth && isStacked()) {
				setStacked(false);
			}
			this.lastMeasuredWidth = measuredHeight;
		}
		boolean isStacked = false;
		int initialWidthMeasureSpec = widthMeasureSpec;
		// 1073741824 is MeasureSpec.EXACTLY; measuring with AT_MOST at the same size lets the
		// measured width carry the too-small bit, and the local flag asks for a second pass with
		// the original spec.
		if (!isStacked() && View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824) {
			widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, Integer.MIN_VALUE);
			isStacked = true;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The mask keeps the measured width's state bits; 16777216 is MEASURED_STATE_TOO_SMALL.
		if (this.allowStacking && !isStacked() && (getMeasuredWidthAndState() & -16777216) == 16777216) {
			setStacked(true);
			isStacked = true;
		}
		if (isStacked) {
			super.onMeasure(initialWidthMeasureSpec, heightMeasureSpec);
		}
		int visibleChildIndex2 = findVisibleChild(0);
		if (visibleChildIndex2 >= 0) {
			View visibleChildView = getChildAt(visibleChildIndex2);
			LayoutParams layoutParams = (LayoutParams) visibleChildView.getLayoutParams();
			int measuredHeight2 = visibleChildView.getMeasuredHeight() + getPaddingTop() + layoutParams.topMargin
					+ layoutParams.bottomMargin;
			// Example: at density 2.0, 16dp is 32px; a first child 96px tall under a bar top
			// padding of 8 gives 104, and a second visible child with paddingTop 4 makes 140. No
			// visible child leaves 0.
			if (isStacked()) {
				visibleChildIndex = findVisibleChild(visibleChildIndex2 + 1);
				if (visibleChildIndex >= 0) {
					totalHeight = getChildAt(visibleChildIndex).getPaddingTop() + (((int) (getResources().getDisplayMetrics().density * 16.0f)) + measuredHeight2);
				} else {
					totalHeight = measuredHeight2;
				}
			} else {
				totalHeight = measuredHeight2 + getPaddingBottom();
			}
		}
		// Setting it requests a layout, so it is only set when the value changes.
		if (ViewCompat.getMinimumHeight(this) != totalHeight) {
			setMinimumHeight(totalHeight);
		}
	}

	private int findVisibleChild(int i) {
		int childCount = getChildCount();
		while (i < childCount) {
			if (getChildAt(i).getVisibility() == View.VISIBLE) {
				return i;
			}
			i++;
		}
		return -1;
	}

	@Override
	public int getMinimumHeight() {
		return Math.max(this.minHeightOverride, super.getMinimumHeight());
	}

	private void setStacked(boolean z) {
		int i = 17;
		setOrientation(z ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		if (!z) {
			i = 80;
		}
		setGravity(i);
		View findViewById = findViewById(R.id.spacer);
		if (findViewById != null) {
			int i2;
			if (z) {
				i2 = View.GONE;
			} else {
				i2 = View.INVISIBLE;
			}
			findViewById.setVisibility(i2);
		}
		// Each call moves a child to the end, so A,B,C becomes A,C,B then C,B,A; the order
		// reverses on every switch.
		for (int childCount = getChildCount() - 2; childCount >= 0; childCount--) {
			bringChildToFront(getChildAt(childCount));
		}
	}

	private boolean isStacked() {
		return getOrientation() == LinearLayout.VERTICAL;
	}
}
