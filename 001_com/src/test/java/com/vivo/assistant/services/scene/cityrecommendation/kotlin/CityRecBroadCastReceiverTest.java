/*
 * Checks how the city-recommendation broadcast receiver, a single shared instance, routes alarm
 * actions to the card controller's callback. Before each test a fixed app context is registered
 * with the SDK registry and a callback is installed that appends one word per call to a string.
 * One test arms a real alarm through the alarm helper, fires it through the shadow alarm manager
 * and drains the main looper so the registered receiver gets it. The other calls onReceive
 * directly with two actions. After each test the callback is removed, so the shared receiver holds
 * no reference into a finished test.
 */
package com.vivo.assistant.services.scene.cityrecommendation.kotlin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.baseapp.sdk.ISdkContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** The city-recommendation card's alarms (job C15): the create/cancel alarm reaches the card controller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityRecBroadCastReceiverTest {

    /** The app context as the SDK registry hands it out. */
    private static class AppContext implements ISdkContext {
        /**
         * Only remembers the last value passed to setCrashing; the environment and main-process
         * checks always answer true.
         */
        private boolean crashing;

        @Override
        public Context getAppContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void setCrashing(boolean crash) {
            crashing = crash;
        }

        @Override
        public boolean isCrashing() {
            return crashing;
        }

        @Override
        public boolean isSupportEnvironment() {
            return true;
        }

        @Override
        public boolean isAppMainProcess() {
            return true;
        }
    }

    /**
     * Records each callback as create; or cancel; in the order the receiver made them; JUnit makes
     * a new test instance for each test, so every test starts with an empty record.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        SdkServiceRegistry.registerService(new AppContext());
        CityRecBroadCastReceiver.INSTANCE.setOnAlarmClockResultCallBack(new OnAlarmClockResultCallBack() {
            @Override
            public void createCityRecCard() {
                calls.append("create;");
            }

            @Override
            public void cancelCityRecCard() {
                calls.append("cancel;");
            }
        });
    }

    @After
    public void tearDown() {
        CityRecBroadCastReceiver.INSTANCE.setOnAlarmClockResultCallBack(null);
    }

    @Test
    public void theCreateAlarmReachesTheCardController() {
        // The receiver has to be registered before the alarm fires, or the broadcast would have no
        // receiver.
        CityRecBroadCastReceiver.INSTANCE.registerCityRecOptimizeReceiver();
        // The action names the create path; 0 and a time one minute ahead are passed with it.
        new CityRecAlarmClockUtils().setCityRecAlarmClock("city_rec_optimize_create_card_action", 0,
                System.currentTimeMillis() + 60_000L);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        // fireAlarm delivers the next scheduled alarm at once, whatever its time, so the
        // one-minute delay costs nothing.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // The broadcast is delivered on the main looper, so it is idled before the receiver is
        // unregistered.
        shadowOf(Looper.getMainLooper()).idle();
        CityRecBroadCastReceiver.INSTANCE.unRegisterCityRecOptimizeReceiver();

        assertEquals("create;", calls.toString());
    }

    @Test
    public void routesTheCancelActionAndIgnoresOthers() {
        Context app = RuntimeEnvironment.getApplication();
        // Called directly with no registration or alarm; the second action matches neither branch
        // and must leave no entry in the record.
        CityRecBroadCastReceiver.INSTANCE.onReceive(app, new Intent("city_rec_optimize_cancel_card_action"));
        CityRecBroadCastReceiver.INSTANCE.onReceive(app, new Intent("city_rec_other_action"));
        assertEquals("cancel;", calls.toString());
    }
}
