/*
 * Lays out one column per HistogramEntity in a horizontal LinearLayout inside the scroll view;
 * each column is a BarView above a date TextView. setData and a changed setColumnPerScreen call
 * rebuild, which recreates every column, selects the last entry without notifying anyone and posts
 * a scroll to the right end. setTargetStep and select only invalidate the existing bars. Each
 * BarView reads mEntities, mSelected, mTargetStep and maxCount() when it draws, so all bars share
 * one scale. Touches reach the scrolling code only while mScrollEnabled is set.
 */
package com.vivo.assistant.services.scene.sport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.ui.util.DisplayUtils;

import java.util.Date;

/**
 * The sport page's step bars: one bar per day (height relative to the largest count or the step
 * target, whichever is higher, with the target drawn as a line), the day's label under it, a fixed
 * number of bars per screen and, when scrolling is on, the older days to the left. Tapping a bar
 * selects it and tells the listener.
 */
public class HistogramView extends HorizontalScrollView {
    private static final int DEFAULT_COLOR = 0xFF545454;
    private static final int SELECTED_COLOR = 0xFF3F7EFF;
    private static final int DEFAULT_COLUMN_PER_SCREEN = 7;
    private static final int DEFAULT_TEXT_SIZE = 12;
    private static final int BAR_HEIGHT_DP = 121;

    private final LinearLayout mContainer;
    private int mColumnPerScreen = DEFAULT_COLUMN_PER_SCREEN;
    private int mHistogramColor = DEFAULT_COLOR;
    private int mDateTextColor = DEFAULT_COLOR;
    private int mDateTextSize = DEFAULT_TEXT_SIZE;
    private int mTargetStep;
    private boolean mScrollEnabled = true;
    private HistogramEntity[] mEntities;
    private int mSelected = -1;
    private BarOnClickListener mListener;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HistogramView);
            // Runs before mContainer is assigned. This works only because mEntities is still null,
            // so setColumnPerScreen never reaches rebuild, which uses mContainer.
            setColumnPerScreen(ta.getInteger(R.styleable.HistogramView_histogram_column_per_screen, DEFAULT_COLUMN_PER_SCREEN));
            mHistogramColor = ta.getColor(R.styleable.HistogramView_histogram_color, DEFAULT_COLOR);
            mDateTextColor = ta.getColor(R.styleable.HistogramView_histogram_date_text_color, DEFAULT_COLOR);
            // The attribute comes back in pixels; dividing by scaledDensity turns it into sp for
            // TextView.setTextSize. For example, 36 px at scaledDensity 3 gives 12. A missing
            // attribute gives -1/scaledDensity, which rounds to zero or less and keeps the
            // default.
            int textSize = Math.round(ta.getDimension(R.styleable.HistogramView_histogram_date_text_size, -1)
                    / context.getResources().getDisplayMetrics().scaledDensity);
            if (textSize > 0) {
                mDateTextSize = textSize;
            }
            ta.recycle();
        }
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(BarOnClickListener listener) {
        mListener = listener;
    }

    /** Bars per screen, 1 to 31; others are ignored. */
    public void setColumnPerScreen(int columnPerScreen) {
        if (columnPerScreen < 1 || columnPerScreen > 31) {
            return;
        }
        mColumnPerScreen = columnPerScreen;
        if (mEntities != null) {
            rebuild();
        }
    }

    /** The daily step target; bars are scaled so it fits and it is drawn as a line. */
    public void setTargetStep(int targetStep) {
        // A negative target becomes 0. That hides the target line and leaves the scale to the
        // largest count alone.
        mTargetStep = Math.max(0, targetStep);
        // The bars are only redrawn, not rebuilt, since BarView reads mTargetStep while drawing.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).invalidate();
            ((LinearLayout) mContainer.getChildAt(i)).getChildAt(0).invalidate();
        }
    }

    /** Whether the user may scroll through the bars (off when all fit on one screen). */
    public void setScrollFlag(boolean scrollEnabled) {
        mScrollEnabled = scrollEnabled;
    }

    /** Shows the days, oldest first; the last (today) is selected and scrolled into view. */
    public void setData(HistogramEntity[] entities) {
        mEntities = entities;
        rebuild();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, both touch methods return false. The scroll view then neither
        // intercepts taps meant for the columns nor scrolls.
        return mScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollEnabled && super.onTouchEvent(ev);
    }

    private int maxCount() {
        // Starts from the target, so days below target still scale against it. For example, counts
        // 3000 and 8000 with target 10000 give a max of 10000, while a count of 12000 raises it to
        // 12000. Null entries are skipped.
        int max = mTargetStep;
        if (mEntities != null) {
            for (HistogramEntity entity : mEntities) {
                if (entity != null && entity.count > max) {
                    max = entity.count;
                }
            }
        }
        return max;
    }

    private void rebuild() {
        mContainer.removeAllViews();
        mSelected = -1;
        if (mEntities == null || mEntities.length == 0) {
            return;
        }
        // Before the first layout getWidth() is 0, so the screen width is used instead. For
        // example, 1080 px over 7 columns gives 154 px columns, with the remainder dropped;
        // Math.max keeps the width at least 1.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int columnWidth = Math.max(1, width / mColumnPerScreen);
        for (int i = 0; i < mEntities.length; i++) {
            // The index is copied to a final local so each click listener captures its own
            // column's position.
            final int index = i;
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            BarView bar = new BarView(getContext(), index);
            column.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dip2px(getContext(), BAR_HEIGHT_DP)));
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextSize(mDateTextSize);
            label.setTextColor(mDateTextColor);
            // A null entity still gets a column, with an empty label and no bar.
            label.setText(mEntities[i] != null ? mEntities[i].time : "");
            column.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            column.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index, true);
                }
            });
            mContainer.addView(column, new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Selects today without notifying, so the listener hears only real taps.
        select(mEntities.length - 1, false);
        // Posted so the scroll runs after the new columns are laid out and the content width is
        // known.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_RIGHT);
            }
        });
    }

    private void select(int index, boolean notify) {
        // Out-of-range indexes and a missing data set are ignored, leaving the current selection
        // as it is.
        if (mEntities == null || index < 0 || index >= mEntities.length) {
            return;
        }
        mSelected = index;
        // Every bar is invalidated, so the one that was selected before loses its highlight.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).invalidate();
            View bar = ((LinearLayout) mContainer.getChildAt(i)).getChildAt(0);
            bar.invalidate();
        }
        if (notify && mListener != null) {
            mListener.itemOnClick(mEntities[index], index == mEntities.length - 1);
        }
    }

    /** One bar, drawn from the bottom, with the target line. */
    private final class BarView extends View {
        private final int mIndex;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BarView(Context context, int index) {
            super(context);
            mIndex = index;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Looks up its entity by index at draw time. The bound check keeps a stale index from
            // reading past a shorter array.
            HistogramEntity entity = mEntities != null && mIndex < mEntities.length ? mEntities[mIndex] : null;
            int max = maxCount();
            int height = getHeight();
            int width = getWidth();
            if (entity != null && max > 0) {
                float barWidth = width / 3f;
                // The bar is a third of the column wide and centred. Its top is the height scaled
                // by count/max; for example, count 5000 with max 10000 on a 300 px view gives a
                // top of 150.
                float top = height - height * ((float) entity.count / max);
                mPaint.setColor(mIndex == mSelected ? SELECTED_COLOR : mHistogramColor);
                canvas.drawRect((width - barWidth) / 2f, top, (width + barWidth) / 2f, height, mPaint);
            }
            // The target line is drawn after the bar and on the same scale. When the target is the
            // max, it sits at y = 0, the top edge.
            if (mTargetStep > 0 && max > 0) {
                float y = height - height * ((float) mTargetStep / max);
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(0, y, width, y, mPaint);
            }
        }
    }

    /** One day: its label, its step count and the date it stands for. */
    public static class HistogramEntity {
        public String time;
        public int count = 0;
        /**
         * The view itself never reads this date; it is stored only for callers, such as the
         * listener that gets the entity.
         */
        private Date realTime;

        public HistogramEntity(String time, int count) {
            this.time = time;
            this.count = count;
        }

        public Date getRealTime() {
            return realTime;
        }

        public void setRealTime(Date realTime) {
            this.realTime = realTime;
        }
    }
}
