/*
 * Swaps TaskScheduler's private pool for an executor that only records tasks, calls submitCard,
 * and puts the original pool back in a finally block. Exactly one task must be queued, and element
 * 1 of that task's times field must equal the activity's end time.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;

import com.vivo.assistant.AppProcessRule;
import com.vivo.common.util.TaskScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The arrival time picked on the form goes with the train card that is submitted. */
@RunWith(RobolectricTestRunner.class)
public class FillBrasaVikActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void submittedCardCarriesTheChosenArrivalTime() {
        FillBrasaVikActivity activity = Robolectric.buildActivity(FillBrasaVikActivity.class).setup().get();
        TaskScheduler scheduler = TaskScheduler.getInstance();
        // The original pool is kept so that it can be restored whatever submitCard does.
        ExecutorService pool = ReflectionHelpers.getField(scheduler, "pool");
        List<Runnable> tasks = new ArrayList<>();
        // In the replacement, execute only appends the task to the list, so nothing runs and the
        // task can be inspected. Its shutdown and termination methods do nothing.
        ReflectionHelpers.setField(scheduler, "pool", new AbstractExecutorService() {
            @Override public void execute(Runnable task) { tasks.add(task); }
            @Override public void shutdown() { }
            @Override public List<Runnable> shutdownNow() { return null; }
            @Override public boolean isShutdown() { return false; }
            @Override public boolean isTerminated() { return false; }
            @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return false; }
        });
        try {
            activity.submitCard();
        } finally {
            // getInstance returns a shared scheduler, so without this restore a failure in
            // submitCard would leave the recording pool in place for later code in the process.
            ReflectionHelpers.setField(scheduler, "pool", pool);
        }

        assertEquals(1, tasks.size());
        // times is read from the queued task by reflection, and index 1 is compared with
        // getEndTime, the arrival time chosen on the form.
        long[] times = ReflectionHelpers.getField(tasks.get(0), "times");
        assertEquals(activity.getEndTime(), times[1]);
    }
}
