package norlatia;

import android.content.Context;

import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback;

import log.AppLog;

/**
 * Set-up of the core widget SDK (service 2: the NorlaTia controller and its dispatchers): the
 * application context its parts work with, and the callback that gets the results of requests
 * sent without one (may be null).
 */
public final class VNorlaTiaConfig {
    private static volatile Context appContext;
    private static volatile ITransferCallback callback;

    private VNorlaTiaConfig() {
    }

    public static void initNorlaTia(Context context, ITransferCallback resultCallback) {
        if (context == null) {
            AppLog.error("NorlaTia_VNorlaTiaConfig", "initNorlaTia: context is null");
            return;
        }
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        callback = resultCallback;
        AppLog.debug("NorlaTia_VNorlaTiaConfig", "initNorlaTia done, callback:" + resultCallback);
    }

    /** The application context given to initNorlaTia, or null before it. */
    public static Context getContext() {
        return appContext;
    }

    public static ITransferCallback getCallback() {
        return callback;
    }
}
