/*
 * Keeps one process-wide monitor that registers a single location listener on start and removes it
 * on stop. The started flag, guarded by the instance lock, turns a repeated start or stop into a
 * no-op. Each non-null location is passed to an IO task, so the SDK update and then the
 * start-station arrival check run off the location callback thread, in that order.
 */
package trainmonitor;

import android.location.Location;

import com.vivo.assistant.baseapp.sdk.ILocationChange;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.baseapp.sdk.IThread;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import railway.sdk.SydeToSdk;
import train.obrivik.TrainObriVikManager;

/**
 * Follows the phone's location while the train service runs: each new location goes to the 12306
 * railway SDK and to the check for reaching the start station.
 */
public class TrainStateMonitor {
    private static final String TAG = "TrainModule--TrainStateMonitor";
    /** Must match in start and stop. */
    private static final String LOCATION_TAG = "travel_train";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * monitor.
     */
    public static volatile TrainStateMonitor instance;

    public boolean started = false;

    public static TrainStateMonitor getInstance() {
        if (instance == null) {
            synchronized (TrainStateMonitor.class) {
                if (instance == null) {
                    instance = new TrainStateMonitor();
                }
            }
        }
        return instance;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        JoviLog.d(TAG, "start");
        // Set before registering, so a second start returns early instead of adding another
        // listener under the same tag.
        started = true;
        SdkServiceRegistry.getService(ISdkLocate.class).registerLocationChange(LOCATION_TAG, new ILocationChange() {
            @Override
            public void onLocationChange(final Location location) {
                // Null locations are dropped before any task is posted.
                if (location == null) {
                    return;
                }
                SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                    @Override
                    public void run() {
                        SydeToSdk.onLocationChanged(location);
                        TrainObriVikManager.getInstance().checkArrivalAsync(location, "location_change");
                    }
                });
            }
        });
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        JoviLog.d(TAG, "stop");
        started = false;
        SdkServiceRegistry.getService(ISdkLocate.class).unRegisterLocationChange(LOCATION_TAG);
    }
}
