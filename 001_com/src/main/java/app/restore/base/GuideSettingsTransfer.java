/*
 * Backs up and restores a few entries of the guide_info preferences through the
 * SharePreferenceTransfer flow. collectSettings lists the keys with their defaults, and
 * onItemRestored reacts to each restored entry.
 */
package app.restore.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.auth.UiAuthUtils;
import app.velmevo.SettingsBean;
import app.log3.DeviceIdUtils;
import app.log3.JoviLog;

import com.vivo.assistant.services.AssistantManagerService;

import java.util.ArrayList;

public class GuideSettingsTransfer extends SharePreferenceTransfer {

    public GuideSettingsTransfer(Context context) {
        super(context);
        setName("GuideSettingsTransfer");
    }

    /**
     * Both names are constants, so the context argument goes unused in these overrides.
     */
    @Nullable
    @Override
    public String getBackupPreferencesName(Context context) {
        return "guide_info_velmevo";
    }

    @Nullable
    @Override
    public String getPreferencesName(Context context) {
        return "guide_info";
    }

    @Override
    public void collectSettings(ArrayList<SettingsBean> data) {
        // agree_permission is backed up only when UiAuthUtils.isGuideAgreed is false for this
        // device.
        if(!UiAuthUtils.isGuideAgreed(getContext())){
            // In these calls the numeric argument is 1 for the boolean entries and 2 for the
            // string one, matching the type of the third argument.
            data.add(new SettingsBean("agree_permission", 1,false));
        }
        data.add(new SettingsBean("delete_by_user", 1,false));
        data.add(new SettingsBean("lucky_first_show",1,true));
        data.add(new SettingsBean("umertrip_auth_vaid", 2, ""));

    }

    @Override
    public void onItemRestored(SettingsBean bean) {
        // Restoring agree_permission starts AssistantManagerService with from_permission set to
        // true; every other key skips this step.
        if(TextUtils.equals(bean.getKey(), "agree_permission")){
            Intent intent = new Intent(getContext(), AssistantManagerService.class);
            intent.putExtra("from_permission",true);
            getContext().startService(intent);
        }

        // This only logs the restored value next to the current one with a vaid_ prefix and writes
        // nothing.
        if(TextUtils.equals(bean.getKey(), "umertrip_auth_vaid")){
            JoviLog.info(getName(), "old VAID is=====" + bean.getValue() +
                    "new VAID IS==" +"vaid_"+ DeviceIdUtils.getVaid(getContext()));
        }

    }
}
