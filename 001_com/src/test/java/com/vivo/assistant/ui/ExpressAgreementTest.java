/*
 * Checks the text that ExpressAgreement builds from its fifteen content strings and the bold spans
 * laid over it, then closes the screen from its title bar. The start of the text is matched
 * against parts one to three and the end against part fifteen. The first of the seven bold spans
 * must cover exactly part two.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Typeface;
import android.support.compat.R;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.vivo.common.BbkTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The parcel-binding agreement page (job D02): all fifteen parts in order, the even ones bold; back closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressAgreementTest {

    @Test
    public void showsTheAgreementWithItsBoldPartsAndGoesBack() {
        ExpressAgreement activity = Robolectric.buildActivity(ExpressAgreement.class).setup().get();

        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.content)).getText();
        String part1 = activity.getString(R.string.express_agreement_content1);
        String part2 = activity.getString(R.string.express_agreement_content2);
        // Parts one, two and three must be joined with no separator between them.
        assertTrue(text.toString().startsWith(part1 + part2 + activity.getString(R.string.express_agreement_content3)));
        assertTrue(text.toString().endsWith(activity.getString(R.string.express_agreement_content15)));
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        // Seven spans match the even parts 2, 4, 6, 8, 10, 12 and 14 out of fifteen.
        assertEquals(7, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        // If part one has length n and part two has length m, the first span must start at n and
        // end at n + m, which covers exactly part two.
        assertEquals(part1.length(), text.getSpanStart(bold[0]));
        assertEquals(part1.length() + part2.length(), text.getSpanEnd(bold[0]));

        BbkTitleView title = activity.findViewById(R.id.title_view);
        // Child 0 of the title view is clicked as the back control, and the activity is then
        // expected to be finishing.
        title.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
