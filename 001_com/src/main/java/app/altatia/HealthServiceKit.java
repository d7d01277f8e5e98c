/*
 * Builds one instance on first request, whose constructor creates a MelriLixIpc from the
 * application context and passes it to each controller. CloudController is also wrapped in a
 * CloudWrapper and exposed as CloudApi. Callers then reach the controllers through the public
 * fields or getHealthManager.
 */
package app.altatia;

import android.content.Context;

import app.health.ipc.MelriLixIpc;

import com.vivo.healthservice.kit.cloud.CloudApi;
import com.vivo.healthservice.kit.cloud.CloudWrapper;

import health.controller.AccountController;
import health.controller.CloudController;
import health.controller.HealthController;
import health.controller.InsertController;
import health.controller.LocalController;
import health.controller.ReportController;
import health.controller.SyncController;
import health.controller.WorkoutController;

/**
 * Process-wide holder that wires every controller to one shared MelriLixIpc bridge.
 */
public final class HealthServiceKit {
    public MelriLixIpc bridge;
    public InsertController healthManager;
    public AccountController sessionManager;
    public WorkoutController cloudManager;
    public SyncController settingsService;
    public ReportController railwayManager;
    public LocalController dataManager;
    public Context context;
    public HealthController serviceListener;
    public CloudApi cloudAdapter;
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile HealthServiceKit instance;

    /**
     * Only the first call's context is used, and it must be non-null then; later arguments are
     * ignored. The application context is stored so the singleton does not hold an Activity.
     */
    public static final HealthServiceKit getInstance(Context context) {
        if (instance == null) {
            synchronized (HealthServiceKit.class) {
                if (instance == null) {
                    instance = new HealthServiceKit(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public HealthServiceKit(Context context) {
        this.context = context;
        // The bridge is created before any controller because each constructor below receives it.
        this.bridge = new MelriLixIpc(context);
        settingsService = new SyncController(bridge);
        healthManager = new InsertController(bridge);
        cloudManager = new WorkoutController(bridge);
        serviceListener = new HealthController(bridge);
        cloudAdapter = new CloudWrapper(context.getApplicationContext(), new CloudController(bridge));
        railwayManager = new ReportController(bridge);
        sessionManager = new AccountController(bridge);
        dataManager = new LocalController(bridge);
    }

    /**
     * Returns the InsertController held in healthManager.
     */
    public final InsertController getHealthManager() {
        return healthManager;
    }
}
