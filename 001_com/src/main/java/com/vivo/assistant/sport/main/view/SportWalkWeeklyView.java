/*
 * Draws one row of seven short weekday names, Monday first, each centered in an equal-width
 * column. The labels are resolved once at construction from the default locale. onSizeChanged then
 * derives the column width from the view width and the label count, and onDraw uses that width.
 */
package com.vivo.assistant.sport.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.vivo.assistant.common.CommonDefaults;
import com.vivo.assistant.sport.R;
import com.vivo.assistant.ui.util.ViewUtils;
import org.brivirel.card.sdk.utils.LogUtils;

import java.text.DateFormatSymbols;

public class SportWalkWeeklyView extends View {
    private float cellWidth;
    private Paint textPaint;
    private int viewHeight;
    private int viewWidth;
    private String[] weekLabels;

    public SportWalkWeeklyView(Context context) {
        this(context, null);
    }

    public SportWalkWeeklyView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SportWalkWeeklyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.textPaint = new Paint();
        this.viewWidth = 0;
        this.viewHeight = 0;
        this.weekLabels = null;
        initView();
    }

    private void initView() {
        this.textPaint.setColor(getContext().getColor(R.color.color_9D9D9D));
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(TypedValue.applyDimension(2, 9.0f, getResources().getDisplayMetrics()));
        try {
            // getShortWeekdays returns eight entries, with index 0 unused and 1 to 7 running
            // Sunday to Saturday; any other length, or an exception, falls back to the fixed
            // defaults.
            String[] mWeekLabels = new DateFormatSymbols().getShortWeekdays();
            if (mWeekLabels == null || mWeekLabels.length != 8) {
                this.weekLabels = CommonDefaults.SHORT_WEEKDAYS;
                return;
            }
            this.weekLabels = new String[7];
            // Indices 2 to 7, Monday to Saturday, fill slots 0 to 5, and Sunday goes last, giving
            // a Monday-first week.
            System.arraycopy(mWeekLabels, 2, this.weekLabels, 0, this.weekLabels.length - 1);
            this.weekLabels[this.weekLabels.length - 1] = mWeekLabels[1];
        } catch (Exception e) {
            this.weekLabels = CommonDefaults.SHORT_WEEKDAYS;
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewUtils.prepareCanvas(canvas);
        Rect rect = new Rect();
        Paint.FontMetrics fm = this.textPaint.getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        for (int i = 0; i < this.weekLabels.length; i++) {
            // The text is centered vertically, and subtracting the negative fm.top turns its top
            // into a baseline: height 40, text height 12 and top -10 give a top of 14 and a
            // baseline of 24.
            float base = (((float) this.viewHeight) - textHeight) / 2.0f;
            float base2 = fm.top;
            this.textPaint.getTextBounds(this.weekLabels[i], 0, this.weekLabels[i].length(), rect);
            canvas.drawText(this.weekLabels[i], (((float) i) * this.cellWidth) + ((this.cellWidth - ((float) rect.width())) / 2.0f), base - base2, this.textPaint);
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.viewWidth = w;
        this.viewHeight = h;
        // Every path through initView sets weekLabels, so the divisor here is the label count.
        this.cellWidth = (((float) w) * 1.0f) / ((float) this.weekLabels.length);
        LogUtils.d("SportWalkWeeklyView", "onSizeChanged mWidth " + this.viewWidth + "  everywidth " + this.cellWidth);
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
