package com.vivo.assistant.sport.view.viewpager;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sport scroll view: a new drag at an edge starts from its own touch point, not an old one. */
@RunWith(RobolectricTestRunner.class)
public class SportScrollViewTest {

    @Test
    public void dragAtEdgeAfterADragInTheMiddleDoesNotJump() {
        SportScrollView scrollView = new SportScrollView(RuntimeEnvironment.getApplication(), null);
        View child = new View(RuntimeEnvironment.getApplication());
        scrollView.addView(child, new ViewGroup.LayoutParams(300, 100));
        scrollView.onFinishInflate();
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 100, 100);

        // a drag in the middle, away from both edges, then a fling to the start
        scrollView.scrollTo(50, 0);
        scrollView.handleTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 10, 0));
        scrollView.handleTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 10, 0));
        scrollView.scrollTo(0, 0);

        // the next drag's first move has no distance yet
        scrollView.handleTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 20, 10, 0));
        assertEquals(0, child.getLeft());
    }
}
