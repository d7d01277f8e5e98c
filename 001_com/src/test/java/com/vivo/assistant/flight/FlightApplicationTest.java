/*
 * Checks that the flight module starts and stops the flight service on config changes and later
 * broadcasts a connect request. The test registers the SDK context, the time service and a module
 * handler thread loaded by class name. It then registers a dynamic proxy for the flight context
 * interface that records start and stop calls. After init and onCreate, two configs are applied.
 * Then the flight data manager's work looper is advanced ten seconds, and the broadcasts sent so
 * far are filtered for the setup-connect action.
 */
package com.vivo.assistant.flight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.sdkimp.impl.time.SdkTimeService;
import com.vivo.assistant.baseapp.sdk.ISDKService;
import com.vivo.ui.impl.SdkContext;

import flight4.FlightDataManager;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The flight module (job C01): with consent it starts the flight service and, 10 s later, asks the partner app to connect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlightApplicationTest {

    private static JoviConfig config(boolean authorized, boolean open) {
        JoviConfig config = new JoviConfig();
        config.setAuthorized(authorized);
        config.setJoviOpen(open);
        return config;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void startsTheFlightServiceThenAsksThePartnerToConnect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkServiceRegistry.registerService(new SdkContext(app));
        SdkServiceRegistry.registerService(new SdkTimeService(app));
        SdkServiceRegistry.registerWithContext(app, (Class<? extends ISDKService>)
                Class.forName("com.vivo.assistant.sdkimp.impl.ModuleHandlerThreadImpl"));
        StringBuilder calls = new StringBuilder();
        ContextInterfaceManager.getInstance().register((IFlightContextInterface) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IFlightContextInterface.class}, (proxy, method, args) -> {
                    // The pattern matches only startFlightService and stopFlightService, so the
                    // other interface calls go unrecorded; each recorded call notes whether its
                    // context was the application.
                    if (method.getName().matches("(start|stop)FlightService")) {
                        calls.append(method.getName()).append(args[0] == app ? ";" : "(other context);");
                    }
                    // A proxy has to return a value a primitive return type can take: null for a
                    // boolean or int method would throw a NullPointerException on unboxing, so
                    // those methods get false and 0, and every other method gets null.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                }));
        FlightApplication module = new FlightApplication();
        module.init(app);
        module.onCreate();

        module.onJoviConfigChange(config(true, true));
        module.onJoviConfigChange(config(true, false));
        assertEquals("startFlightService;stopFlightService;", calls.toString());

        // idleFor moves this looper's clock 10 seconds forward and runs what falls due in that
        // span, so work posted with a delay of up to 10 s runs here.
        shadowOf(FlightDataManager.getInstance().getWorkHandler().getLooper()).idleFor(Duration.ofSeconds(10));
        // Joining the matches with commas makes the check exact: no connect broadcast gives an
        // empty string, and two would give a string with a comma, so either case fails.
        assertEquals("com.vivo.assistant.action.norsabex.setup.connect", shadowOf(app).getBroadcastIntents().stream()
                .map(Intent::getAction).filter(a -> a.contains("setup.connect")).collect(Collectors.joining(",")));
    }
}
