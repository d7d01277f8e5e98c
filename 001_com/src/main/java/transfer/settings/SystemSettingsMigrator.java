/*
 * Supplies the key list and restore handling for a fixed set of notification switches kept in
 * Android system settings, built on the SharePreferenceTransfer base class. collectSettings lists
 * the keys, the two name methods give fixed preference file names, and onItemRestored writes each
 * restored integer back into Settings.System under the key with its prefix removed.
 */
package transfer.settings;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.velmevo.SettingsBean;
import app.log3.JoviLog;
import app.restore.base.SharePreferenceTransfer;

public class SystemSettingsMigrator extends SharePreferenceTransfer {
    /**
     * The name set here is the tag passed to JoviLog in onItemRestored.
     */
    public SystemSettingsMigrator(Context context) {
        super(context);
        this.setName("SystemSettingsTransfer");
    }

    @Override
    @Nullable
    public String getBackupPreferencesName(Context context) {
        // Both preference file names are constants, so the context argument is ignored here and in
        // getPreferencesName.
        return "temp_system_setting_data_velmevo";
    }

    @Override
    @Nullable
    public String getPreferencesName(Context context) {
        return "temp_system_setting_data";
    }

    @Override
    public void collectSettings(ArrayList<SettingsBean> settingsList) {
        // All eleven keys begin with system_, so each one takes the Settings.System branch in
        // onItemRestored.
        settingsList.add(new SettingsBean("system_obrivik_desktopscreen_notification", 0, -1));
        settingsList.add(new SettingsBean("system_obrivik_lockscreen_notification", 0, -1));
        settingsList.add(new SettingsBean("system_obrivik_nightpearl_notification", 0, -1));
        settingsList.add(new SettingsBean("system_obrivik_statusbar_notification", 0, -1));
        settingsList.add(new SettingsBean("system_obrivik_gamebox_notification", 0, -1));
        settingsList.add(new SettingsBean("system_obrivik_notification_selector", 0, -1));
        settingsList.add(new SettingsBean("system_obrivik_notification_com_vivo_easyshare", 0, -1));
        settingsList.add(new SettingsBean("system_obrivik_notification_com_vivo_gamecube", 0, -1));
        settingsList.add(new SettingsBean("system_obrivik_notification_com_evmerel_appstore", 0, -1));
        settingsList.add(new SettingsBean("system_obrivik_notification_com_android_bbksoundrecorder", 0, -1));
        settingsList.add(new SettingsBean("system_obrivik_notification_com_vivo_assistant_focusmode", 0, -1));
    }

    @Override
    public void onItemRestored(SettingsBean bean) {
        // A null bean or an empty key is skipped without writing anything.
        if (bean != null && !TextUtils.isEmpty(bean.getKey())) {
            String key = bean.getKey();
            int val;
            String sysSettingKey;
            // Only system_ keys reach Settings.System. For example,
            // "system_obrivik_lockscreen_notification" is written as
            // "obrivik_lockscreen_notification". Keys with any other prefix write nothing.
            if (key.startsWith("system_")) {
                sysSettingKey = key.substring("system_".length());
                // A value that is not an Integer throws ClassCastException, and a null value
                // throws NullPointerException when it is unboxed to int.
                val = (Integer) bean.getValue();
                JoviLog.debug(this.getName(), "toRefreshNewDevice sysSettingKey =" + sysSettingKey + ", sysSettingVal=" + val);
                // -1 表示未设置,不写入系统设置
                if (val != -1) {
                    Settings.System.putInt(this.context.getContentResolver(), sysSettingKey, val);
                }
            } else if (!key.startsWith("global_")) {
                key.startsWith("secure_");
            }
        }
    }
}
