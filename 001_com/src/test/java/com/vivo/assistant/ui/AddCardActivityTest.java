package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.compat.R;

import com.vivo.assistant.AppProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Add a card by hand (job B11): "add" offers flight, train and meeting; the meeting opens its form. */
@RunWith(RobolectricTestRunner.class)
public class AddCardActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void addOffersTheThreeCardsAndOpensTheChosenForm() {
        AddCardActivity activity = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        activity.getTitleRightButton().performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        assertEquals(3, items.length);
        assertEquals(activity.getString(R.string.settings_my_calendar_trip_fly), items[0].toString());
        assertEquals(activity.getString(R.string.meeting_title), items[2].toString());
        shadowOf(dialog).clickOnItem(2);
        assertEquals(FillMeetingCardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
