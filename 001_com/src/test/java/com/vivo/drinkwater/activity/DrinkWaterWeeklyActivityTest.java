/*
 * Checks that the weekly drink report's chart stays visible when a page drag ends on the page it
 * started from. The test attaches the module application and builds the activity. It waits for the
 * presenter's static executor to finish the first load and runs the main looper, then shows the
 * content. Finally it replays a drag, settle and idle sequence directly on the pager's page-change
 * listener.
 */
package com.vivo.drinkwater.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.ui.BaseApplication;
import com.vivo.drinkwater.presenter.WeeklyPresenter;

import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The weekly drink report (job E07): a swipe that comes back to the same week keeps its chart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DrinkWaterWeeklyActivityTest {

    @Test
    public void aDragReleasedOnTheSameWeekKeepsTheChart() throws Exception {
        // the assistant's module application, as the app frame attaches it
        new VivoAssistantApplication().attachBaseContext(RuntimeEnvironment.getApplication());
        DrinkWaterWeeklyActivity activity = Robolectric.buildActivity(DrinkWaterWeeklyActivity.class).setup().get();
        // Let the first week load finish before the chart is shown.
        ExecutorService loader = ReflectionHelpers.getStaticField(WeeklyPresenter.class, "sExecutor");
        // Waiting on an empty task returns once the tasks queued ahead of it are done, when the
        // executor runs them in order. The main looper is then drained so the load's result is
        // delivered.
        loader.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.showContent();
        View chart = ReflectionHelpers.getField(activity, "chartview");
        assertEquals(View.VISIBLE, chart.getVisibility());

        ViewPager pager = ReflectionHelpers.getField(activity, "viewPager");
        // The listener is read from the pager's private field and fed three scroll-state changes
        // directly. This is the sequence a drag released without leaving the page produces.
        ViewPager.OnPageChangeListener listener = ReflectionHelpers.getField(pager, "mOnPageChangeListener");
        listener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        listener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        listener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);

        // The pager still sits on item 1, so the drag ended on the same week it began on.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, chart.getVisibility());
    }
}
