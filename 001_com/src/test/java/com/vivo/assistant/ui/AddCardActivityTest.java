/*
 * Drives AddCardActivity and two fill-card activities under Robolectric. The first test clicks the
 * title's right button, reads the items of the latest alert dialog, checks their count and the
 * first and last labels, then picks the last item and checks that FillMeetingCardActivity is the
 * next started activity. The second test builds the flight and train forms from intents carrying
 * their add actions, limited to the app's package, and checks that each one inflates a view from
 * its own form.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.compat.R;

import com.vivo.assistant.AppProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Add a card by hand (job B11): "add" offers flight, train and meeting; the meeting opens its form; the forms other
 * apps open by action show their items.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCardActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void addOffersTheThreeCardsAndOpensTheChosenForm() {
        AddCardActivity activity = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        activity.getTitleRightButton().performClick();

        // getLatestAlertDialog returns the most recently shown dialog, so this is the one that the
        // click just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        // There are three items: index 0 is the flight entry and index 2 the meeting entry, while
        // index 1 is counted but its label is not checked.
        assertEquals(3, items.length);
        assertEquals(activity.getString(R.string.settings_my_calendar_trip_fly), items[0].toString());
        assertEquals(activity.getString(R.string.meeting_title), items[2].toString());
        // Clicking item 2 runs the dialog's item listener. getNextStartedActivity then reads the
        // intent that Robolectric recorded instead of launching it.
        shadowOf(dialog).clickOnItem(2);
        assertEquals(FillMeetingCardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formsOpenedByActionShowTheirItems() {
        Application app = RuntimeEnvironment.getApplication();
        Activity flight = Robolectric.buildActivity(com.vivo.assistant.flight.fillcard.FillFlightCardActivity.class,
                new Intent("com.vivo.motionrecognition.aiscence.eventadd.addplane").setPackage(app.getPackageName())).setup().get();
        // A non-null flight_ll_number view shows that setup inflated the flight form's layout.
        assertNotNull(flight.findViewById(R.id.flight_ll_number));
        Activity train = Robolectric.buildActivity(com.vivo.assistant.train.fillcard.train.FillBrasaVikActivity.class,
                new Intent("com.vivo.motionrecognition.aiscence.eventadd.addtrain").setPackage(app.getPackageName())).setup().get();
        // The same check for the train form, using its departure-time view.
        assertNotNull(train.findViewById(R.id.train_departure_time));
    }
}
