/*
 * Checks, under Robolectric with a plain Application, that building a horizontal gradient effect
 * over a laid-out text, with one range, a two-colour palette and the last flag set, yields four
 * shader colours and a single shader.
 */
package com.torviria.widget.teltano.effect;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The horizontal text sweep takes a palette of any size, also mirrored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HorizontalGradientEffectTest {

    @Test
    public void sweepsTwoColorsInReverse() {
        Layout layout = new StaticLayout("Hello", new TextPaint(), 200, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);

        HorizontalGradientEffect effect = HorizontalGradientEffect.create(new int[]{0, 4}, layout, new int[]{Color.RED, Color.BLUE}, 100, true);

        // Two colours with the final argument true are expected to double to four entries.
        assertEquals(4, effect.shaderColors.length);
        assertEquals(1, effect.shaders.size());
    }
}
