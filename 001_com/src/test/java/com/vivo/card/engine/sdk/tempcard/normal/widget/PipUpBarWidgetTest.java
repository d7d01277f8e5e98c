/*
 * Fills the bar with a segment count and segment widths but no colour list. fillData must return
 * without throwing, and no drawable may be set.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget;

import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The pile-up bar of a template card: data without its colour list draws nothing instead of crashing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PipUpBarWidgetTest {

    @Test
    public void dataWithoutColoursIsIgnored() {
        PipUpBarWidget bar = new PipUpBarWidget(RuntimeEnvironment.getApplication());
        Bundle data = new Bundle();
        // The count of 2 agrees with the two widths, 30 and 70. The only gap in this data is the
        // missing colour list.
        data.putInt("lv.service.card.widget.pileup.horizontalBar.data.segments", 2);
        data.putIntegerArrayList("lv.service.card.widget.pileup.horizontalBar.data.segmentWidths",
                new ArrayList<>(Arrays.asList(30, 70)));

        bar.fillData(data);

        assertNull(bar.getDrawable());
    }
}
