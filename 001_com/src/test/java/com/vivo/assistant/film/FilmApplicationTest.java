/*
 * Checks that the film module starts or stops the film service as the assistant config changes. A
 * recording implementation of the film context interface is registered with the context interface
 * manager, and the module is initialised with the application. Three configs are then fed to
 * onJoviConfigChange. Each start or stop call appends to one string, so the assertion checks both
 * the order of the calls and whether each one got the application context.
 */
package com.vivo.assistant.film;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.busapi.film.IFilmContextInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The film module (job D08) runs only while the user has consented and the assistant is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilmApplicationTest {

    /** Records what the module asks of the app's film service. */
    private static class FilmService implements IFilmContextInterface {
        /**
         * Gets one entry per call: "start;" or "stop;" for the application context and a marked
         * entry for any other context, so a wrong context changes the string.
         */
        final StringBuilder calls = new StringBuilder();

        @Override
        public void jumpToFilmScheduleAllActivity(String key, String typeKey, String from) {
        }

        @Override
        public void refreshScheduleHistories() {
        }

        @Override
        public void startFilmService(Context context) {
            calls.append(context == RuntimeEnvironment.getApplication() ? "start;" : "start(other context);");
        }

        @Override
        public void stopFilmService(Context context) {
            calls.append(context == RuntimeEnvironment.getApplication() ? "stop;" : "stop(other context);");
        }
    }

    private static JoviConfig config(boolean authorized, boolean open) {
        JoviConfig config = new JoviConfig();
        config.setAuthorized(authorized);
        config.setJoviOpen(open);
        return config;
    }

    @Test
    public void startsTheFilmServiceOnlyWhenAuthorizedAndOpen() {
        FilmService service = new FilmService();
        ContextInterfaceManager.getInstance().register(service);
        FilmApplication module = new FilmApplication();
        module.init(RuntimeEnvironment.getApplication());

        module.onJoviConfigChange(config(true, true));
        module.onJoviConfigChange(config(true, false));
        module.onJoviConfigChange(config(false, true));

        // Traced: authorized and open gives start; open turned off gives stop; authorization
        // turned off gives stop again. A second stop is therefore expected even though the service
        // was already stopped.
        assertEquals("start;stop;stop;", service.calls.toString());
    }
}
