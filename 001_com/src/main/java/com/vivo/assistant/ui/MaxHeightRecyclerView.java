/*
 * A RecyclerView whose height can be capped by a dimension read from its styleable attributes.
 * When that cap is positive, onMeasure lets the view be at most that tall. The one-argument
 * constructor reads no attributes, leaving the cap at 0, which means no limit.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.vivo.assistant.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 0 is the first attribute of the styleable. match_parent and wrap_content come back
        // as negative values, so they count as no cap.
        this.mMaxHeight = a.getLayoutDimension(0, this.mMaxHeight);
        a.recycle();
    }

    protected void onMeasure(int widthSpec, int heightSpec) {
        if (this.mMaxHeight > 0) {
            // Replaces the parent's height spec completely, so the cap applies even when the
            // parent offered more or less space.
            heightSpec = MeasureSpec.makeMeasureSpec(this.mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
