/*
 * Follows the system setting "car_mode_map_foreground", where "1" means enabled and any other
 * value, a missing value or a read error means disabled. Registering sends the current value to
 * CarModeUtils once, then watches the setting and passes each re-queried value to the listener.
 * unregisterNavigationModeObserver removes the observer.
 */
package com.vivo.carmode.helper;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import org.brivirel.card.sdk.utils.LogUtils;
import carmode.util.CarModeTags;
import com.vivo.carmode.CarModeApplication;
import com.vivo.carmode.CarModeUtils;

public class NavigationModeHelper {
    public static final String logTag = CarModeTags.prefixTag("NavigationModeHelper");
    /**
     * Created on the first registration and reused afterwards. It keeps the context, handler and
     * listener from that first call.
     */
    public ContentObserver navigationModeObserver;

    public interface NavigationModeListener {
        void onNavigationModeChanged(boolean isEnable);
    }

    public final boolean queryNavigationMode(Context context) {
        try {
            String result = Settings.System.getString(context.getContentResolver(), "car_mode_map_foreground");
            if ("1".equals(result)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtils.errorWithThrowable(logTag, "NavigationModeStateEnable Exception:", e);
            return false;
        }
    }

    public void registerNavigationModeObserver(Context context, Handler handler, NavigationModeListener navigationModeListener) {
        LogUtils.debug(logTag, "registerNavigationModeObserver");

        // The initial state goes only to setCarModeInterceptRingingState, while later changes go
        // only to the listener.
        CarModeUtils.setCarModeInterceptRingingState(context, queryNavigationMode(context));

        if (navigationModeObserver == null) {
            navigationModeObserver = new ContentObserver(handler) {
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);

                    boolean isEnable = queryNavigationMode(context);
                    LogUtils.debug(logTag, "onChanged + enable " + isEnable);
                    if (navigationModeListener != null) {
                        navigationModeListener.onNavigationModeChanged(isEnable);
                    }
                }
            };
        }
        try {
            Uri uri = Settings.System.getUriFor("car_mode_map_foreground");
            // Registers through the application context with notifyForDescendants true, and
            // unregistering uses the same context.
            CarModeApplication.getAppContext().getContentResolver().registerContentObserver(uri, true, navigationModeObserver);
        } catch (Exception e) {
            LogUtils.error(logTag, "registerNavigationModeObserver e = " + e.getMessage());
        }
    }

    public void unregisterNavigationModeObserver() {
        LogUtils.debug(logTag, "unregisterNavigationModeObserver");
        // The field is not cleared here, so a later registration reuses the same observer.
        if (navigationModeObserver != null) {
            try {
                CarModeApplication.getAppContext().getContentResolver().unregisterContentObserver(navigationModeObserver);
            } catch (Exception e) {
                LogUtils.error(logTag, "unregisterNavigationModeObserver e = " + e.getMessage());
            }
        }
    }
}
