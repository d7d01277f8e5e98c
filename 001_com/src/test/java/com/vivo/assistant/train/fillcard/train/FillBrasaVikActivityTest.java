/*
 * Checks adding a train card by hand from start to finish. It resolves the add-train action to the
 * form activity and opens the form with that intent. It then types the number and stations,
 * confirms the date picker, and clicks the finish button. It polls until the form finishes, and
 * then checks the success toast and the single stored ticket.
 */
package com.vivo.assistant.train.fillcard.train;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.services.info.daltetra.SmsAiCardReceiverTest;
import com.vivo.assistant.train.R;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.views.calendarpick.DatePickerChangeDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import train.TrainTicketDao;
import velrerio.TravelDatabaseHelper;

/**
 * Add a train card by hand (job B11): the form opened by action, filled (number, date, stations) and saved, stores the
 * ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class FillBrasaVikActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void savesTheFilledTrainCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SmsAiCardReceiverTest.noGeocoder();
        // With the helper instance cleared, the ticket table read at the end does not come from an
        // earlier test's helper, so the count of one holds.
        TravelDatabaseHelper.instance = null;
        // setPackage limits resolution to this app, so only its manifest entry can answer the
        // action.
        Intent intent = new Intent("com.vivo.motionrecognition.aiscence.eventadd.addtrain").setPackage(app.getPackageName());
        // This confirms that the action maps to the form before the form is built directly with
        // the same intent.
        assertEquals(FillBrasaVikActivity.class.getName(), intent.resolveActivity(app.getPackageManager()).getClassName());
        FillBrasaVikActivity form = Robolectric.buildActivity(FillBrasaVikActivity.class, intent).setup().get();
        form.trainNumberInput.setText("G101");
        form.departureInput.setText("北京南");
        form.arrivalInput.setText("上海虹桥");
        // Clicking the departure time item opens the date picker dialog, which the next line
        // confirms.
        form.departureTimeItem.performClick();
        ((DatePickerChangeDialog) ShadowDialog.getLatestDialog()).l(DialogInterface.BUTTON_POSITIVE).performClick();
        ArrayList<View> save = new ArrayList<>();
        // The finish button is found by its text; the first matching view is taken as the save
        // button.
        form.getWindow().getDecorView().findViewsWithText(save, form.getString(R.string.finish), View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        // Saving completes asynchronously. Each pass sleeps 100 ms and idles the main looper, up
        // to 100 passes (about 10 seconds), stopping once the form is finishing.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(form.getString(R.string.add_card_success), ShadowToast.getTextOfLatestToast());
        // Exactly one row is expected, so the database must start empty for this test.
        List<TrainTicket> tickets = TrainTicketDao.queryTickets(null, null);
        assertEquals(1, tickets.size());
        assertEquals("G101", tickets.get(0).tripNumber);
        assertEquals("北京南", tickets.get(0).startCity);
        assertEquals("上海虹桥", tickets.get(0).endCity);
        // The stored start time must equal the time the form holds after the picker was confirmed.
        assertEquals(form.getStartTimeMillis(), tickets.get(0).startTime);
    }
}
