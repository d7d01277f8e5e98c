/*
 * Draws one dot per page of a ViewPager's adapter in a centred row. setViewPager moves the page
 * listener onto the new pager and reads its current item; the listener updates mCurrentPage and
 * redraws on each page selection; onDraw reads the page count from the adapter on each pass.
 */
package com.vivo.carmode.view.circleIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager, centred horizontally; the dot of the current page
 * is drawn opaque and the others faded. It follows the pager once setViewPager is called.
 */
public class CircleIndicator extends View {
    private static final float DOT_RADIUS_DP = 3f;
    private static final float DOT_GAP_DP = 8f;
    private static final float VERTICAL_PADDING_DP = 6f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private final float mVerticalPadding;
    private ViewPager mViewPager;
    private int mCurrentPage;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrentPage = position;
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The dp sizes are converted to pixels once with the display density, so the dot size
        // follows the screen's density.
        mRadius = dp(DOT_RADIUS_DP);
        mGap = dp(DOT_GAP_DP);
        mVerticalPadding = dp(VERTICAL_PADDING_DP);
        mPaint.setColor(Color.WHITE);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Follows the given pager: one dot per page of its adapter, the current item highlighted.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // The listener is taken off the previous pager so its page changes stop moving this
            // indicator's highlight.
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(mPageChangeListener);
            mCurrentPage = mViewPager.getCurrentItem();
        }
        // invalidate redraws the dots for the new pager's page count and current item.
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (mViewPager == null) {
            // No pager or no adapter means zero pages, and onDraw then draws nothing.
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one dot's diameter plus the vertical padding on both sides plus the view's own
        // padding: at density 1, 6 + 12 = 18 px before padding; the width follows the parent's
        // spec.
        int height = (int) (mRadius * 2 + mVerticalPadding * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count <= 0) {
            return;
        }
        float rowWidth = count * mRadius * 2 + (count - 1) * mGap;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example at density 1: 4 pages give a row 4 × 6 + 3 × 8 = 48 px wide; in a 200 px view
        // with no padding the first centre is at (200 - 48) / 2 + 3 = 79, and each next one 14 px
        // further right.
        float x = getPaddingLeft() + (contentWidth - rowWidth) / 2 + mRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // 0x4D: about 30% opacity for the pages not shown
            mPaint.setAlpha(i == mCurrentPage ? 0xFF : 0x4D);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += mRadius * 2 + mGap;
        }
    }
}
