package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.controller.lbs.bean.LineBean;
import com.vivo.assistant.controller.lbs.bean.StationBean;
import com.vivo.assistant.services.scene.bus.BusSceneService;

import java.util.ArrayList;
import java.util.List;

import app.service2.SdkServiceRegistry;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nearby stations (job C11): the bus card's station is listed with its lines; a pull on the list asks the bus server again. */
@RunWith(RobolectricTestRunner.class)
public class NearByStationActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @After
    public void forgetStation() {
        BusSceneService.getInstance(RuntimeEnvironment.getApplication()).setShowedStation(null);
    }

    @Test
    public void listsTheStationLinesAndRefreshesOnAPull() {
        StationBean station = new StationBean();
        station.sid = "025-6708";
        station.sn = "Park Gate";
        station.distance = 120;
        BusSceneService.getInstance(RuntimeEnvironment.getApplication()).setShowedStation(station);
        // as the board's bus card opens it
        Intent intent = new Intent().putExtra("isFromMiraFen", true);
        NearByStationActivity activity = Robolectric.buildActivity(NearByStationActivity.class, intent).setup().get();
        // the card service is not agreed to here, so the lines query sends nothing and comes back empty
        settleBusQuery();
        assertEquals(View.VISIBLE, activity.noDataView.getVisibility());

        // the bus server's answer: the station's lines
        StationBean answer = new StationBean();
        answer.lines = new ArrayList<>(List.of(line("3"), line("15")));
        new StationLinesListener(activity, station).onStationBean(answer, "{}");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.nearby_station_list_view);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Park Gate", ((TextView) row.findViewById(R.id.nearby_station_name)).getText().toString());
        assertEquals("3  15", ((TextView) row.findViewById(R.id.nearby_station_lines)).getText().toString());
        assertEquals(View.GONE, activity.noDataView.getVisibility());

        pull(activity.refreshLayout);
        assertTrue(activity.refreshLayout.isRefreshing());
        settleBusQuery();
        assertFalse(activity.refreshLayout.isRefreshing());
    }

    private static LineBean line(String lineNo) {
        LineBean line = new LineBean();
        line.lineNo = lineNo;
        return line;
    }

    /** Runs the bus query thread, then the screen's handler it answers on. */
    private static void settleBusQuery() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(SdkServiceRegistry.getService(IHandlerThread.class)
                .generateBusinessHandlerThread("com.vivo.assistant.bus.network", "busNetworkHandler").getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drawn down from the list's top and let go. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 610; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 610, 0));
    }
}
