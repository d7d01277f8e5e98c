/*
 * Makes sure the family care notification setting exists. apply() reads it with a default of 0
 * and, when the result is 0, writes 0, so a missing entry becomes an explicit 0 while a non-zero
 * value is left alone. The switch is reported as neither open nor shown.
 */
package drateren;

import android.content.Context;
import android.provider.Settings;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.datachannel.obrivik.api.ISwitchStrategy;

import app.service2.SdkServiceRegistry;

public class FamilyCareSwitchStrategy implements ISwitchStrategy {
    public String key = null;
    public FamilyCareSwitchStrategy(String key) {
        this.key = key;
    }
    @Override
    public void apply() {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        int hotsell = Settings.System.getInt(context.getContentResolver(), "obrivik_notification_com_vivo_familycare_local", 0);
        if (hotsell == 0) {
            Settings.System.putInt(context.getContentResolver(), "obrivik_notification_com_vivo_familycare_local", 0);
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
