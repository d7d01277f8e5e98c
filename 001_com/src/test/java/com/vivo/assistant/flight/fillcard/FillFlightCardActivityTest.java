package com.vivo.assistant.flight.fillcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.ui.GuideActivity;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.views.calendarpick.DatePickerChangeDialog;
import com.vivo.flightserver.FlightServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import app.log3.DateFormatUtils;
import app.travel3.FlightTicketDao;
import flight.FlightRemoteSource;
import flight4.FlightDataManager;
import telvavia.CardManagerImpl;
import telvavia.CardManagerImpl2;
import velrerio.TravelDatabaseHelper;

/**
 * Add a flight card by hand (job B11): after the consent, the form opened by action, filled with a number and a date
 * and saved, asks the flight server (its stand-in, given one flight) for the flight's airports and stores the ticket;
 * a flight the server does not know is told as not found.
 */
@RunWith(RobolectricTestRunner.class)
public class FillFlightCardActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void savesTheFlightTheServerKnowsAndSaysWhenItKnowsNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        TravelDatabaseHelper.instance = null;
        FlightDataManager.sInstance = null;
        // the card list an earlier test filled is not this process's: the duplicate check reads it
        CardManagerImpl2.instance = null;
        CardManagerImpl.instance = null;
        Robolectric.buildActivity(GuideActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FillFlightCardActivity form = fill(app, "CA1234");
        String date = DateFormatUtils.formatDateOnly(form.getCalendarTimeMillis());
        JSONObject flight = new JSONObject().put("flight_no", "CA1234").put("flight_date", date).put("company", "Air China")
                .put("airports", new JSONArray().put(airport("PEK", "Capital Airport", "Beijing", "depart_time", date + " 22:00:00"))
                        .put(airport("SHA", "Hongqiao Airport", "Shanghai", "arrive_time", date + " 23:50:00")));
        FlightServer server = new FlightServer(new JSONArray().put(flight), 0);
        try {
            ShadowSystemProperties.override(FlightRemoteSource.SERVER_PROPERTY, server.getUrl());
            save(form);
            List<FlightTicket> tickets = FlightTicketDao.queryAllTicketsBySelection(null, false);
            for (int i = 0; i < 50 && tickets.isEmpty(); i++) {
                Thread.sleep(100);
                tickets = FlightTicketDao.queryAllTicketsBySelection(null, false);
            }
            // what the save goes on to ask the server is asked while it is here
            shadowOf(FlightDataManager.getInstance().getFlightHandler().getLooper()).idle();
            assertEquals(1, tickets.size());
            assertEquals("CA1234", tickets.get(0).flightNumber);
            assertEquals("Capital Airport", tickets.get(0).startAirport);
            assertEquals("Hongqiao Airport", tickets.get(0).endAirport);
            // the travel database outlives the test: the next one finds it as this one did
            FlightTicketDao.deleteTicketById(String.valueOf(tickets.get(0).ticketId));

            FillFlightCardActivity unknown = fill(app, "CA9999");
            save(unknown);
            assertEquals(unknown.getString(R.string.add_schedule_no_query_flight_data), unknown.tipsView.getText().toString());
        } finally {
            server.stop();
        }
    }

    private static JSONObject airport(String code, String name, String city, String timeKey, String time) throws Exception {
        return new JSONObject().put("airport_code", code).put("airport_name", name).put("city_name", city)
                .put(timeKey, time).put("arr_city_time_zone", "Asia/Shanghai").put("latitude", "31.2").put("longitude", "121.3");
    }

    /** The form opened by the manifest's action, with the number and the picked date. */
    private static FillFlightCardActivity fill(Application app, String number) {
        Intent intent = new Intent("com.vivo.motionrecognition.aiscence.eventadd.addplane").setPackage(app.getPackageName());
        assertEquals(FillFlightCardActivity.class.getName(), intent.resolveActivity(app.getPackageManager()).getClassName());
        FillFlightCardActivity form = Robolectric.buildActivity(FillFlightCardActivity.class, intent).setup().get();
        form.flightNumberEdit.setText(number);
        form.startTimeItem.performClick();
        ((DatePickerChangeDialog) ShadowDialog.getLatestDialog()).l(DialogInterface.BUTTON_POSITIVE).performClick();
        return form;
    }

    /** Presses Finish and waits until the form closes or shows a tip. */
    private static void save(FillFlightCardActivity form) throws InterruptedException {
        ArrayList<View> save = new ArrayList<>();
        form.getWindow().getDecorView().findViewsWithText(save, form.getString(R.string.finish), View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        for (int i = 0; i < 100 && form.tipsView.getVisibility() != View.VISIBLE && !form.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
