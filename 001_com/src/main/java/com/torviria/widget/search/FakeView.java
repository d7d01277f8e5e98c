/*
 * Draws another view's content in its own place at exactly that view's measured size. setFakedView
 * must come before the first measure, because onMeasure reads the faked view without a null check.
 * skipDraw keeps the size but stops the drawing, and setting a new view turns drawing back on.
 */
package com.torviria.widget.search;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class FakeView extends View {
    public View fakedView;
    public boolean skipDraw;

    public FakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getFakeView() {
        return fakedView;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (fakedView != null && !skipDraw) {
            fakedView.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(fakedView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(fakedView.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    public void setFakedView(View v) {
        fakedView = v;
        skipDraw = false;
    }
}
