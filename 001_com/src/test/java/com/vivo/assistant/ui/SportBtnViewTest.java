/*
 * Checks that the sport button fires its long-click listener once when its progress is full, even
 * if it is drawn again. Progress is set straight to 100, and onDraw is called twice on a 200 by
 * 200 bitmap canvas. The counter is held in a one-element array so the anonymous listener can
 * change it.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.vivo.assistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sport hold-button: a full ring fires the long click once, not again on later draws. */
@RunWith(RobolectricTestRunner.class)
public class SportBtnViewTest {

    @Test
    public void fullRingFiresOnceForOneHold() {
        SportBtnView button = new SportBtnView(RuntimeEnvironment.getApplication(), null);
        int[] clicks = new int[1];
        button.setClickListener("Stop", R.drawable.ic_sport_title, new SportBtnLongClickListener() {
            @Override
            public void onLongClick(View view) {
                clicks[0]++;
            }
        }, null);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        button.progress = 100;
        // Two draws at full progress stand for repeated frames after the ring completes; a second
        // firing would make the count 2.
        button.onDraw(canvas);
        button.onDraw(canvas);
        assertEquals(1, clicks[0]);
    }
}
