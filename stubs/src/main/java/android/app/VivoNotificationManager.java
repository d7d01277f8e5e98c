// Stand-in for the phone maker's NotificationManager, which adds getObriVikVersion(): the super-card
// (ObriVik) feature version of the phone. The phone the app is built for has version 5. install() makes
// it every context's notification service, as the maker's framework does; the rest is the platform's.
package android.app;

import android.content.Context;
import android.os.Handler;

import java.lang.reflect.Field;
import java.util.Map;

public class VivoNotificationManager extends NotificationManager {

    /** The super-card feature version of the phone the app is built for. */
    public static final int OBRIVIK_VERSION = 5;

    VivoNotificationManager(Context context, Handler handler) {
        super(context, handler);
    }

    public int getObriVikVersion() {
        return OBRIVIK_VERSION;
    }

    /** Serves the notification service from now on; the platform's fetcher's cache slot is kept. */
    public static void install() {
        try {
            Field fetchersField = SystemServiceRegistry.class.getDeclaredField("SYSTEM_SERVICE_FETCHERS");
            fetchersField.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<String, Object> fetchers = (Map<String, Object>) fetchersField.get(null);
            Object platform = fetchers.get(Context.NOTIFICATION_SERVICE);
            if (platform.getClass().getEnclosingClass() == VivoNotificationManager.class) {
                return;
            }
            // anonymous, as the platform's fetchers are (the host tells them by their super class)
            SystemServiceRegistry.CachedServiceFetcher<NotificationManager> fetcher =
                    new SystemServiceRegistry.CachedServiceFetcher<NotificationManager>() {
                        @Override
                        public NotificationManager createService(ContextImpl ctx) {
                            return new VivoNotificationManager(ctx.getOuterContext(), ctx.mMainThread.getHandler());
                        }
                    };
            Field sizeField = SystemServiceRegistry.class.getDeclaredField("sServiceCacheSize");
            sizeField.setAccessible(true);
            sizeField.setInt(null, sizeField.getInt(null) - 1);
            Field index = SystemServiceRegistry.CachedServiceFetcher.class.getDeclaredField("mCacheIndex");
            index.setAccessible(true);
            index.setInt(fetcher, index.getInt(platform));
            fetchers.put(Context.NOTIFICATION_SERVICE, fetcher);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
