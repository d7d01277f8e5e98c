/*
 * Checks that stopping the dispatcher and dispatching again, while its worker is still inside a
 * delivery, does not let two workers deliver the same event. A fake UI manager records each
 * location it is asked for and then parks on a latch. An IThread registered in the shared service
 * registry runs each posted task on its own daemon thread. The test dispatches event 1, waits
 * until it is held, stops, dispatches event 2, releases event 1, and expects exactly [1, 2].
 */
package copilot;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.assistant.baseapp.frame.ShellService;
import com.vivo.assistant.baseapp.sdk.ISDKService;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.datachannel.obrivik.api.ISuperXUIManager;
import com.vivo.assistant.datachannel.obrivik.bean.ObriVikEvent;
import com.vivo.assistant.datachannel.obrivik.bean.SuperXUI;

import app.service2.SdkServiceRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Dispatching again right after stop, while the worker still delivers, hands each event out once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObriVikDispatcherTest {

    @Test
    public void dispatchRightAfterStopDeliversTheEventOnce() throws Exception {
        // the registry is process-wide: the services found here are put back afterwards
        Map<Class<? extends ISDKService>, ShellService<ISDKService>> services = SdkServiceRegistry.getInstance().services;
        // Copy taken before registering and restored in finally, because registerService writes
        // into this process-wide map.
        Map<Class<? extends ISDKService>, ShellService<ISDKService>> before = new HashMap<>(services);
        CountDownLatch firstHeld = new CountDownLatch(1);
        CountDownLatch releaseFirst = new CountDownLatch(1);
        CountDownLatch releaseSecond = new CountDownLatch(1);
        List<Integer> delivered = Collections.synchronizedList(new ArrayList<>());
        // Every UI is enabled and keeps its location; only getDispatchUIList is instrumented, and
        // the test expects it to be called with each event's location.
        ObriVikDispatcher dispatcher = new ObriVikDispatcher(new ISuperXUIManager() {
            public SuperXUI getUIClient(String schema) { return null; }
            public boolean enable(String schema) { return true; }
            public int getDispatchLocation(SuperXUI superXUI, int currentLocation) { return currentLocation; }
            public List<SuperXUI> getDispatchUIList(int location) {
                // Recorded before blocking, so a delivery counts even while it is still held.
                delivered.add(location);
                try {
                    // Location 1 signals that it has started and waits for the test; any other
                    // location waits until cleanup, at most five seconds each.
                    if (location == 1) {
                        firstHeld.countDown();
                        releaseFirst.await(5, TimeUnit.SECONDS);
                    } else {
                        releaseSecond.await(5, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return new ArrayList<>();
            }
        });
        try {
            SdkServiceRegistry.registerService(new IThread() {
                // Each task runs on a new daemon thread, so two workers can run at once and none
                // keeps the JVM alive.
                public void postCpuTask(Runnable r) { start(r); }
                public void postIoTask(Runnable r) { start(r); }
                public void postSingleTask(Runnable r) { start(r); }

                private void start(Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setDaemon(true);
                    thread.start();
                }
            });
            ObriVikEvent first = new ObriVikEvent();
            first.setLocation(1);
            ObriVikEvent second = new ObriVikEvent();
            second.setLocation(2);

            dispatcher.dispatch(first);
            // From here the first event is mid-delivery on a worker thread.
            firstHeld.await(5, TimeUnit.SECONDS);
            // Stop followed at once by dispatch is the window under test: the old worker is still
            // inside its delivery when the new dispatch starts.
            dispatcher.stop();
            dispatcher.dispatch(second);
            releaseFirst.countDown();
            // Polls up to 100 times at 50 ms, about five seconds, for two deliveries.
            for (int i = 0; i < 100 && delivered.size() < 2; i++) {
                Thread.sleep(50);
            }
            // time for a second worker, if any, to take the same event too
            Thread.sleep(500);

            // One delivery per event, in dispatch order; a duplicate of either event would
            // lengthen the list.
            assertEquals(Arrays.asList(1, 2), new ArrayList<>(delivered));
        } finally {
            dispatcher.stop();
            releaseFirst.countDown();
            releaseSecond.countDown();
            // The registry is restored to the saved entries whatever the outcome.
            services.clear();
            services.putAll(before);
        }
    }
}
