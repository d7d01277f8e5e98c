package app.renlelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torviria.widget.pageindicator.VPageIndicator;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.services.info.daltetra.SmsAiCardReceiverTest;

import functionicon.FunctionIconManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The function area card (view type 54) that the app posts at its start: its expanded area shows the
 * shortcut icons four to a page, and its page dots follow the page the user swipes to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
public class FunctionAreaCardTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void swipingTheExpandedAreaShowsTheNextPageAndMovesTheDot() throws Exception {
        // the card is posted once per process: an earlier test's start has posted it already
        ReflectionHelpers.setStaticField(FunctionIconManager.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        Activity list = Robolectric.buildActivity(com.vivo.assistant.ui.MainActivity.class, SmsAiCardReceiverTest.start(app)).setup().get();
        SmsAiCardReceiverTest.settle();
        VPageIndicator dots = list.findViewById(R.id.pi_function_area_switch_expand_indicator);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(0, dots.getSelection());
        List<String> shown = shown(list);
        SmsAiCardReceiverTest.assertShows(shown, "Schedule popup item flight", "Schedule popup item train", "Express", "Movie title");
        assertFalse(shown.contains("Hotel title"));

        swipeLeft(list.findViewById(R.id.function_expand_view));
        SmsAiCardReceiverTest.settle();
        assertEquals(1, dots.getSelection());
        shown = shown(list);
        SmsAiCardReceiverTest.assertShows(shown, "Hotel title");
        assertFalse(shown.contains("Express"));
    }

    private static List<String> shown(Activity activity) {
        List<String> texts = new ArrayList<>();
        SmsAiCardReceiverTest.collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** A finger drawn from the right edge to the left across the view. */
    private static void swipeLeft(View view) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, view.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            float x = view.getWidth() - 10 - i * (view.getWidth() - 20) / 10f;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
