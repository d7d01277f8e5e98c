/*
 * Runs the whole card list against a fake calendar provider and expects the event's title among
 * the texts the window shows. The provider answers every query with one row built from a single
 * shared map, so any projection the schedule code asks for gets the event's values by column name.
 * The order matters: the map is filled, the provider is registered, and the singletons are cleared
 * before the activity is built. The SmsAiCardReceiverTest helpers then start the list, settle it,
 * gather its texts and assert on them.
 */
package card;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.QueryProvider;
import com.vivo.assistant.services.info.daltetra.SmsAiCardReceiverTest;
import com.vivo.assistant.services.scene.schedule.ScheduleSceneService;
import com.vivo.assistant.ui.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** Schedule cards (job D12): an event in the phone's calendar shows as its card in the card list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
public class ScheduleManagerTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /** The calendar provider with one event: its event, calendar and instance rows share the values by column. */
    public static class CalendarProvider extends QueryProvider {
        /**
         * Keyed by column name; a requested column that is absent from the map reads as null in
         * the row.
         */
        static final Map<String, Object> EVENT = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI, selection, arguments and sort order are ignored. Each query gets exactly
            // one row, with its columns in the order of the requested projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = EVENT.get(projection[i]);
            }
            cursor.addRow(row);
            return cursor;
        }
    }

    @Test
    public void aCalendarEventShowsItsScheduleCard() throws Exception {
        // Begin is now plus 7,200,000 ms (2 × 3600 × 1000), so the event lies ahead of the test's
        // clock. The end and dtend columns are one hour after that.
        long begin = System.currentTimeMillis() + 2 * 3600 * 1000L;
        // Map.of takes at most ten pairs, and all ten are used here, so a further column would
        // need another put.
        CalendarProvider.EVENT.putAll(Map.of("_id", 1, "event_id", 1, "calendar_id", 1, "title", "项目评审会",
                "begin", begin, "end", begin + 3600 * 1000L, "dtend", begin + 3600 * 1000L, "allDay", 0,
                "eventTimezone", "Asia/Shanghai", "account_name", "Phone"));
        // Registered under the platform calendar authority, so the app's CalendarContract queries
        // reach this provider.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        // the schedule singles an earlier start made hold that start's app
        ReflectionHelpers.setStaticField(ScheduleManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(ScheduleSceneService.class, "mInstance", null);
        Application app = RuntimeEnvironment.getApplication();

        // SmsAiCardReceiverTest.start builds the launch intent from the app, and setup takes the
        // activity through create, start and resume before the list is read.
        Activity list = Robolectric.buildActivity(MainActivity.class, SmsAiCardReceiverTest.start(app)).setup().get();
        SmsAiCardReceiverTest.settle();
        List<String> shown = new ArrayList<>();
        // collect is handed the whole decor view, so a match may come from any view in the window,
        // not only a card.
        SmsAiCardReceiverTest.collect(list.getWindow().getDecorView(), shown);
        SmsAiCardReceiverTest.assertShows(shown, "项目评审会");
    }
}
