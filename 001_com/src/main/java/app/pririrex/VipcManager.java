/*
 * Lazily created singleton whose constructor wires up every VIPC producer and server the app
 * exposes. It installs the SecurityKeyV1Cipher before the producer manager is obtained and before
 * any producer or server is created. It clears earlier module registrations before registering the
 * new ones. On low-memory phones it skips the bus and commuter-address servers and gives the
 * suggestion producer only the express handler. The calendar dispatcher is created early but has
 * its listener registered only after all producers and suggestion handlers are in place.
 */
package app.pririrex;

import android.content.Context;
import android.content.Intent;

import app.dornenor.DorneNorSuggestion;
import app.flight5.FlightVipcProducer;
import app.flight5.TrainVipcProducer;
import app.intent.IntentServer;
import app.log3.JoviLog;
import app.log3.SystemUtil2;
import app.permission.PermissionDataVipcProducer;
import app.permission.PermissionVipcServer;
import app.brasavik.LockScreenControlCenter;
import app.schedule.ScheduleVipcServer;
import app.milenor.GeneralDataProducer;
import calendar.vipc.CalendarVipcManager;
import express.module.ExpressModule;
import hotel.HotelVipcProducer;
import settings.vipc.SettingsVipcServer;
import sysato.SysaToServer;
import subway.suggest.SubwayCodeSuggestModule;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.datachannel.suggest.SuggestProducer;
import com.vivo.assistant.vipc.bus.BusVipcServer;
import com.vivo.assistant.vipc.commuteaddress.CommuterAddressVipcServer;
import com.vivo.assistant.vipc.favoritesaddress.FavoritesAddressVipcServer;
import com.vivo.assistant.vipc.watch.WatchVipcProducer;
import com.vivo.vipc.internal.crypt.CipherHolder;
import com.vivo.vipc.producer.api.ProducerManager;

/**
 * This class is for managing VipcProducer instances,
 * making it easier to unregister them at a later time.
 *
 * @see ProducerManager
 * @see CalendarVipcManager
 */
public class VipcManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    public static volatile VipcManager instance;
    public CalendarVipcManager dispatcher;
    public Context context = null;
    public ProducerManager producerManager;
    /**
     * Read once at construction. Besides the bus server, it gates the commuter-address server and
     * the set of suggestion handlers.
     */
    public boolean lowMemory;

    public VipcManager() {
        JoviLog.info("VipcManager", "VipcManager init");
        context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        lowMemory = SystemUtil2.isLowMemPhone(context);
        // Installed globally through CipherHolder before any producer or server below is created.
        CipherHolder.setCipher(new SecurityKeyV1Cipher(context));
        producerManager = ProducerManager.getInstance(context);
        // Clears registrations left from an earlier run before new producers are registered.
        producerManager.unregisterAllModulesAsync();
        dispatcher = new CalendarVipcManager(context);
        producerManager.registerLiveDataProducer(new TrainVipcProducer());
        producerManager.registerLiveDataProducer(new FlightVipcProducer());
        producerManager.registerLiveDataProducer(new HotelVipcProducer());
        producerManager.registerLiveDataProducer(new GeneralDataProducer());
        producerManager.registerLiveDataProducer(new PermissionDataVipcProducer());
        producerManager.registerLiveDataProducer(new WatchVipcProducer());
        // These getInstance calls are made for their side effects; the returned objects are
        // discarded.
        PermissionVipcServer.getInstance(context);
        IntentServer.getInstance(context).addAllowedPackage("com.vivo.mirafen");
        ScheduleVipcServer.getInstance(context);
        SysaToServer.getInstance(context);
        if (!lowMemory) {
            BusVipcServer.getInstance(context);
        }
        SettingsVipcServer.getInstance(context);
        // Registers the commuter-address server only if the package check passes for version 11009
        // and the phone is not low-memory.
        if (com.vivo.assistant.component.utils.PackageRecord.isPackageInstalledWithVersion(context, "com.vivo.garvemex", 11009) && !lowMemory) {
            CommuterAddressVipcServer.Companion.getInstance(); // first use registers the server
        }
        SuggestProducer suggestProducer = new SuggestProducer(context);
        producerManager.registerLiveDataProducer(suggestProducer);
        // Low-memory phones get only ExpressModule. Other phones also get the DorneNor and
        // subway-code handlers, for three in all.
        if (lowMemory) {
            suggestProducer.registerHandlers(new ExpressModule());
        } else {
            suggestProducer.registerHandlers(DorneNorSuggestion.getInstance(), SubwayCodeSuggestModule.getInstance(), new ExpressModule());
        }
        startDispatcher();
        LockScreenControlCenter.register();
        FavoritesAddressVipcServer.Companion.getInstance(); // first use registers the server
    }

    /**
     * The first null check avoids locking once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from each building a manager.
     */
    public static VipcManager getInstance() {
        if (instance == null) {
            synchronized (VipcManager.class) {
                if (instance == null) {
                    instance = new VipcManager();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards the intent to the calendar manager's package-replaced handling.
     */
    public void dispatchIntent(Intent intent) {
        dispatcher.onPackageReplaced(intent);
    }

    public final void startDispatcher() {
        dispatcher.registerListener();
    }

    /**
     * Runs the synchronous unregister. Any exception is logged and swallowed, so callers never see
     * a failure.
     */
    public void unregisterAllModules(int delay) {
        try {
            producerManager.unregisterAllModulesSync();
        } catch (Exception e) {
            JoviLog.error("VipcManager", "unregister exception" + e);
        }
    }
}
