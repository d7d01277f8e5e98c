package com.vivo.assistant.vbs.views;

import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The press tint is applied to the image alone; the image is not drawn a second time as background. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimImageViewTest {

    @Test
    public void pressTintLeavesTheBackgroundAlone() {
        AnimImageView view = new AnimImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        view.setImageDrawable(new ColorDrawable(Color.RED));

        view.applyTint(0xFFCACACA);

        assertNull(view.getBackground());
    }
}
