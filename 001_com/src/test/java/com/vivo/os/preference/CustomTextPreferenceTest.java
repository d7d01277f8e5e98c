/*
 * Binds two preferences in turn to one view holder, as a list does when it recycles a row. It then
 * changes the first preference's summary and checks that the row's value text still shows the
 * second preference's summary. The holder is built by hand around a frame layout whose only child
 * is a text view with the value-text id.
 */
package com.vivo.os.preference;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.vivo.vos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A row recycled to another preference keeps that preference's text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomTextPreferenceTest {

    @Test
    public void aSummarySetAfterTheRowWasRecycledLeavesTheOtherPreferencesText() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout row = new FrameLayout(context);
        TextView valueText = new TextView(context);
        valueText.setId(R.id.custom_preference_value_text);
        row.addView(valueText);
        PreferenceViewHolder holder = PreferenceViewHolder.createInstanceForTests(row);
        CustomTextPreference first = new CustomTextPreference(context);
        CustomTextPreference second = new CustomTextPreference(context);
        first.onBindViewHolder(holder);
        second.setSummary("second");
        // From this bind on the row belongs to the second preference, so a later write from the
        // first must not reach valueText.
        second.onBindViewHolder(holder);

        // This write is the one that must not land on the recycled row.
        first.setSummary("first");

        assertEquals("second", valueText.getText().toString());
    }
}
