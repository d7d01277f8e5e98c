/*
 * Checks that the trip page module starts and stops the app's trip service according to each
 * config it receives. A recording service is registered with ContextInterfaceManager. The module
 * is then created and taken through init, attachBaseContext and onCreate. Three configs follow,
 * and the recorded tokens must read "start;stop;stop;".
 */
package com.vivo.assistant.travelpolymer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import android.content.Intent;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.busapi.polymer.ITravelPolymerContextInterface;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The trip page module (job C06) runs its service only while the user has consented and the assistant is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TravelPolymerApplicationTest {

    /** Records what the module asks of the app's trip service. */
    private static class TripService implements ITravelPolymerContextInterface {
        /**
         * Holds one token per start or stop call, in the order the calls arrive.
         */
        final StringBuilder calls = new StringBuilder();

        /**
         * The other interface methods are stubs that return their input or zero; the assertion
         * only uses start and stop.
         */
        @Override public String stationToCity(String station) { return station; }
        @Override public int getNavigationBarHeight() { return 0; }
        @Override public void startScheduleActivity(Context context, String key, String enterfrom) { }
        @Override public void reportPolymericExpose(String mCardType, List<Object> cardList, String entryFrom, String mCityInfo, boolean mSubCardType) { }
        @Override public void saveTrainEndCityToDb(int writeType, String jsonObject) { }
        @Override public void setClickStatusBarNotiTime(String time) { }
        @Override public void setEntryMainFrom(String cpd) { }
        @Override public void cityProcess(Intent intent) { }

        @Override
        public void startTravelPolymerService(Context context) {
            // Records the call only; the context is not checked here.
            calls.append("start;");
        }

        @Override
        public void stopTravelPolymerService(Context context) {
            calls.append("stop;");
        }
    }

    /**
     * Builds a config that sets only the consent and assistant-on flags.
     */
    private static JoviConfig config(boolean authorized, boolean open) {
        JoviConfig config = new JoviConfig();
        config.setAuthorized(authorized);
        config.setJoviOpen(open);
        return config;
    }

    @Test
    public void startsTheTripServiceOnlyWhenAuthorizedAndOpen() {
        TripService service = new TripService();
        // Registered before the module is created, so that the module can find the service during
        // its lifecycle.
        ContextInterfaceManager.getInstance().register(service);
        TravelPolymerApplication module = new TravelPolymerApplication();
        module.init(RuntimeEnvironment.getApplication());
        module.attachBaseContext(RuntimeEnvironment.getApplication());
        // The lifecycle runs in app order: init, then attachBaseContext, then onCreate.
        module.onCreate();

        // (true, true) gives start, (true, false) gives stop, and (false, true) gives stop again,
        // so losing either flag stops the service.
        module.onJoviConfigChange(config(true, true));
        module.onJoviConfigChange(config(true, false));
        module.onJoviConfigChange(config(false, true));

        assertEquals("start;stop;stop;", service.calls.toString());
    }
}
