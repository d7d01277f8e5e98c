/*
 * Follows the family care pattern for the weather notification setting: apply() turns a missing or
 * 0 value into a stored 0 and leaves any other value untouched, and the switch always reports
 * closed and hidden.
 */
package drateren;

import android.content.Context;
import android.provider.Settings;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.datachannel.obrivik.api.ISwitchStrategy;

import app.service2.SdkServiceRegistry;

public class WeatherSwitchStrategy implements ISwitchStrategy {
    public String key = null;
    public WeatherSwitchStrategy(String key) {
        this.key = key;
    }
    @Override
    public void apply() {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        // With the 0 default, an absent entry and a stored 0 take the same branch.
        int hotsell = Settings.System.getInt(context.getContentResolver(), "obrivik_notification_com_vivo_weather", 0);
        if (hotsell == 0) {
            Settings.System.putInt(context.getContentResolver(), "obrivik_notification_com_vivo_weather", 0);
        }
    }

    @Override
    public boolean isSwitchOpen() {
        return false;
    }

    @Override
    public boolean isSwitchShow() {
        return false;
    }

}
