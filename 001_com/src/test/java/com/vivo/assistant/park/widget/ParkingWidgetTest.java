/*
 * Places the parking widget the way addWidget does: it creates a widget in the shadow
 * AppWidgetManager, delivers the update broadcast with its id, and idles the parking handler's
 * looper before it fetches the rendered view. The first test checks the first-state texts on a
 * widget with no parking data. The second test first gives ParkingWidgetDataManager a successful
 * response carrying a parking record found by network location, and expects the weak-signal hint.
 * ParkingWidgetViewControl is a process-wide singleton, so it is reset before each test.
 */
package com.vivo.assistant.park.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.parking.widget.ParkingWidgetDataManager;
import app.parking.widget.ParkingWidgetViewControl;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.park.R;
import com.vivo.assistant.park.common.ParkHandlerUtils;
import com.vivo.assistant.park.common.ResponseCode;
import com.vivo.assistant.park.widget.model.MsgResponse;
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The parking widget (job C13): added to the home screen, it shows the first state, which asks to bind a car, or the parking the service reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParkingWidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    @Before
    public void resetWidgetState() {
        // The singleton outlives a single test, so resetting it here keeps each result independent
        // of test order.
        ParkingWidgetViewControl.INSTANCE.reset();
    }

    /** Places the widget as the launcher does: binds it, then sends its update with the new id. */
    private View addWidget() {
        // The update intent must name this returned id, or that widget's views would not be set.
        int id = shadowOf(manager).createWidget(ParkingWidget.class, R.layout.parking_widget);
        new ParkingWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        // Runs the work queued on the parking handler's looper before the views are read.
        shadowOf(ParkHandlerUtils.getHandler().getLooper()).idle();
        return shadowOf(manager).getViewFor(id);
    }

    @Test
    public void addedWidgetShowsTheFirstStateTexts() {
        View widget = addWidget();
        TextView location = widget.findViewById(R.id.auto_record_location_text);
        TextView tips = widget.findViewById(R.id.parking_tips_text);
        assertEquals(app.getString(R.string.auto_record_location), location.getText().toString());
        assertEquals(app.getString(R.string.parking_tips_desc), tips.getText().toString());
    }

    @Test
    public void parkingFoundByNetworkShowsTheWeakSignalHint() {
        // withNetLoc(true) marks the position as found by network, the case the test expects to
        // show the weak-signal text.
        ParkingDTO parking = new ParkingDTO.ParkingDTOBuilder().withParkId(ParkingDTO.buildId())
                .withParkWdState("parking").withAddressName("Mall").withParkTime("10:00").withNetLoc(true).build();
        // The record arrives as JSON in a SUCCESS response before the widget exists, so the new
        // widget must draw from data the manager already holds.
        ParkingWidgetDataManager.INSTANCE.onServiceResponse(app, new MsgResponse(ResponseCode.SUCCESS, GsonTool.toJson(parking)));

        TextView weakSignal = addWidget().findViewById(R.id.weak_signal_text);
        assertEquals(View.VISIBLE, weakSignal.getVisibility());
        assertEquals(app.getString(R.string.weak_signal_tips), weakSignal.getText().toString());
    }
}
