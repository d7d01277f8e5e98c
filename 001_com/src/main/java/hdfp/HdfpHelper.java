/*
 * Initializes the SDK client that DfpClientCache returns for a fixed configuration string, only on
 * a background thread. init() returns early on the main thread or if an earlier call already
 * succeeded. Otherwise it fetches the client, calls its init(), sets the shared initialized flag
 * only after that returns, and logs the elapsed time.
 */
package hdfp;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util3.Logger;

import dfp.DfpClientCache;
import dfp.DfpProvider;
import dfp.Initializable;

public class HdfpHelper {

    public static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void init(Context context) {
        Logger.info("HdfpHelper", "checkGDSdkInit");
        // Calls from the main thread return without initializing, so callers must use a background
        // thread to get the SDK started.
        if (isMainThread()) {
            Logger.debug("HdfpHelper", "checkGDSdkInit isMainThread");
            return;
        }
        if (initialized.get()) {
            Logger.debug("HdfpHelper", "checkGDSdkInit hasInit");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        Initializable ivhdfpManager = getHdfpSdk(context);
        if (ivhdfpManager == null) {
            Logger.debug("HdfpHelper", "checkGDSdkInit ivhdfpManager is null");
            return;
        }
        try {
            ivhdfpManager.init();
            // Set only after init() returns normally; a thrown exception leaves the flag false, so
            // the next call tries again.
            initialized.getAndSet(true);
        } catch (Exception e) {
            Logger.error("HdfpHelper", "checkGDSdkInit init error:" + e.getMessage());
        }
        Logger.debug("HdfpHelper", "init cost time " + (System.currentTimeMillis() - currentTimeMillis) + " ms");
    }

    public static DfpProvider getHdfpSdk(Context context) {
        return DfpClientCache.getClient(context,
                "IBkgIP8PABIAAAAASXwoGe-EFv5RAQ8oze3czP9pDSafTnY97nie9-DAJboHphdrwBagZVUD2_iVBugmzOnWzeg2vX1dx5Dubq2FJCro2tL3tIXgq_spzFfKyOXXgtSF-58hfKBUGBlkX-JffSs95BuGO57BOV-UGoW9qKSRTSlVkxbpejbRxpmWVbc2PLu3SWG3aangbXGVDpLDkQA5nz5noO_o6c3aWyMHT1LXVRtsc8yB0OC7axMhJlDfSdYcBzvcotwSrYnchUOOajnVquIOC4_ApT26CV8xNeHbwPnhnjGoi_Ay2J0VaXTLW7H9o8dX7uYE-Poc_DJncE6tskpqxInnCSkzpdh9yg==");
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
