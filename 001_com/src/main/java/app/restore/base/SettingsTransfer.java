/*
 * Restores the assistant's default SharedPreferences through the toContentValues flow of
 * SharePreferenceTransfer. mergePreferences first reconciles the sport-history keys and commits
 * them. collectSettings then lists each key to copy, with its type code and a default value.
 * onItemRestored then pushes a few restored values out to system and secure settings, the
 * status-bar AI card manager, the sport scene service and the transport-style reset. The type
 * codes follow restoreItem: 0 is int, 1 is boolean, 2 is String and 3 is long.
 */
package app.restore.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.velmevo.SettingsBean;
import app.log3.JoviLog;
import app.transit.LbsUtils;

import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.datachannel.suggestion.SuggestionConfigCache;
import com.vivo.assistant.datachannel.obrivik.config.GalteRixCache;
import com.vivo.assistant.datachannel.obrivik.config.ObrivikSettingConfig;
import com.vivo.assistant.services.scene.sport.SportSceneService;

import java.util.ArrayList;

/**
 * Restores the default SharedPreferences from its "_velmevo" copy, then replays side effects
 * for a few keys in onItemRestored.
 */
public class SettingsTransfer extends SharePreferenceTransfer {

    /**
     * Read from both preference files in mergePreferences, where 0 means the key is unset.
     */
    public static final String KEY_SPORT_HISTORY_INSTALL_TIME = "sport_history_install_time";
    /**
     * Preferences file read in onItemRestored; its version_code decides whether the transport
     * style is reset.
     */
    public static final String REUNION_PREFS = "version_info_velmevo";

    /**
     * The name set here is the tag passed to JoviLog and, through getModule, the module name the
     * base class reports.
     */
    public SettingsTransfer(Context context) {
        super(context);
        setName("SettingsTransfer");
    }

    @Nullable
    @Override
    public String getBackupPreferencesName(Context context) {
        // For a default name "pkg_preferences" this gives "pkg_preferences_velmevo".
        return PreferenceManager.getDefaultSharedPreferencesName(context) + "_velmevo";
    }

    /**
     * Names the live default file, which toContentValues opens as the target that restored values
     * are written into.
     */
    @Nullable
    @Override
    public String getPreferencesName(Context context) {
        return PreferenceManager.getDefaultSharedPreferencesName(context);
    }

    /**
     * Each bean carries a key, a type code and a default used when the backup lacks the key, so
     * the default must be the boxed type restoreItem casts to: Integer for 0, Boolean for 1,
     * String for 2, Long for 3.
     */
    @Override
    public void collectSettings(ArrayList<SettingsBean> items) {
        items.add(new SettingsBean("ai_switch", 1, true));
        // Switch keys come from SuggestionConfigCache at call time, so the restored list varies
        // with what that cache reports.
        for (String cacheKey : SuggestionConfigCache.getInstance().getSupportedSwitchKeys()) {
            items.add(new SettingsBean(cacheKey, 1, true));
        }
        items.add(new SettingsBean("work_select", 1, true));

        items.add(new SettingsBean("train_select", 1, true));
        items.add(new SettingsBean("flight_select", 1, true));
        items.add(new SettingsBean("meeting_select", 1, true));
        items.add(new SettingsBean("film_select", 1, true));
        items.add(new SettingsBean("video_select", 1, true));
        items.add(new SettingsBean("hotel_select", 1, true));
        items.add(new SettingsBean("parking_select", 1, true));
        items.add(new SettingsBean("express_select", 1, true));
        items.add(new SettingsBean("express_service", 1, true));
        items.add(new SettingsBean("envelope_main", 1, true));

        items.add(new SettingsBean("race_select", 1, true));
        items.add(new SettingsBean("main_switch", 1, true));
        items.add(new SettingsBean("schedule_select", 1, true));
        // Coordinates are stored as strings (type 2); a missing key restores as "0.0", the text of
        // 0.0D.
        items.add(new SettingsBean("home_lat", 2, String.valueOf(0.0D)));
        items.add(new SettingsBean("home_lon", 2, String.valueOf(0.0D)));
        items.add(new SettingsBean("company_lat", 2, String.valueOf(0.0D)));
        items.add(new SettingsBean("company_lon", 2, String.valueOf(0.0D)));
        items.add(new SettingsBean("auto_select", 1, true));
        items.add(new SettingsBean("company_string", 2, ""));
        items.add(new SettingsBean("home_string", 2, ""));
        // Type 3 defaults must be long literals such as 0L, because restoreItem casts the default
        // to Long.
        items.add(new SettingsBean("off_duty_time", 3, 0L));
        items.add(new SettingsBean("on_duty_time", 3, 0L));
        // The int default -1 is kept when the backup has no transport style; onItemRestored may
        // reset it afterwards.
        items.add(new SettingsBean("trans_style", 0, -1));
        items.add(new SettingsBean("plate_number_string", 2, ""));
        items.add(new SettingsBean("commuting_notification", 1, true));

        items.add(new SettingsBean("ctrip_grab_select", 1, true));
        items.add(new SettingsBean("envelope_ring_default_open", 1, true));
        items.add(new SettingsBean("envelope_select", 1, true));
        items.add(new SettingsBean("travel_lockscreen_select", 1, true));
        items.add(new SettingsBean("charge_pal_select", 1, true));
        items.add(new SettingsBean("tong_cheng_trip_select", 1, true));

        //以下开关，值都是true

        //超爱开关
        items.add(new SettingsBean("obrivik_notification_selector", 1, true));
        //星轨
        items.add(new SettingsBean("obrivik_nightpearl_notification", 1, true));
        //锁屏卡片
        items.add(new SettingsBean("obrivik_lockscreen_notification", 1, true));
        //桌面圆点
        items.add(new SettingsBean("obrivik_desktopscreen_notification", 1, true));
        //状态栏
        items.add(new SettingsBean("obrivik_statusbar_notification", 1, true));
        //游戏盒子
        items.add(new SettingsBean("obrivik_gamebox_notification", 1, true));

        //动态添加超爱场景开关
        for (ObrivikSettingConfig config : GalteRixCache.getInstance().getDynamicConfigsByType(1)) {
            // Scene switch keys of both dynamic config types, 1 and 2, are added, all defaulting
            // to true.
            items.add(new SettingsBean(config.getSceneSwitchKey(), 1, true));
        }
        for (ObrivikSettingConfig config : GalteRixCache.getInstance().getDynamicConfigsByType(2)) {
            items.add(new SettingsBean(config.getSceneSwitchKey(), 1, true));
        }

        //支付方式
        items.add(new SettingsBean("payment_method", 0, -1));
        //自动生成停车信息开关
        items.add(new SettingsBean("auto_generate_parking_info", 1, true));
    }

    /**
     * Runs before any item is copied, and its edits are committed here rather than through the
     * editor toContentValues holds; newSharedPreferences is the live file and oldSharedPreferences
     * the backup, as opened there.
     */
    @Override
    public void mergePreferences(@NonNull SharedPreferences newSharedPreferences, @NonNull SharedPreferences oldSharedPreferences) {
        super.mergePreferences(newSharedPreferences, oldSharedPreferences);
        //add for sporthistory
        long installTime;
        long oldInstallTime = oldSharedPreferences.getLong(KEY_SPORT_HISTORY_INSTALL_TIME, 0);
        long newInstallTime = newSharedPreferences.getLong(KEY_SPORT_HISTORY_INSTALL_TIME, 0);

        // Keeps the earliest nonzero install time: old 0 and new 500 gives 500, old 300 and new
        // 500 gives 300, old 700 and new 500 gives 500, and both 0 writes 0.
        if (oldInstallTime == 0) {
            installTime = newInstallTime;
        } else {
            if (newInstallTime == 0) {
                installTime = oldInstallTime;
            } else {
                if (oldInstallTime < newInstallTime) {
                    installTime = oldInstallTime;
                } else {
                    installTime = newInstallTime;
                }
            }
        }
        newSharedPreferences.edit().putLong(KEY_SPORT_HISTORY_INSTALL_TIME, installTime).commit();

        //备份中已不是首次使用时，同步到当前配置
        boolean isFirstInstall = oldSharedPreferences.getBoolean("is_sport_history_first_use", true);
        // Only a stored false is copied; an absent key reads as true, so the live value stays
        // untouched unless the backup records earlier use.
        if(!isFirstInstall){
            newSharedPreferences.edit().putBoolean("is_sport_history_first_use", isFirstInstall).commit();
        }

    }

    /**
     * Called by restoreItem after the value is put into the editor but before toContentValues
     * commits it, with item.getValue() holding the restored value.
     */
    @Override
    public void onItemRestored(SettingsBean item) {
        if (TextUtils.equals(item.getKey(), "payment_method") || TextUtils.equals(item.getKey(), "auto_generate_parking_info")) {
            JoviLog.debug(getName(), "toRefreshNewDevice key =" + item.getKey() + ",val:" + item.getValue());
        }

        // ai_switch is mirrored to three places, each set to 1 or 0: the status_bar_ai_enable
        // system setting, the StatusBarAICardManager flag and a secure setting. Turning it off
        // also calls onKeyClosed on the sport scene service.
        if (TextUtils.equals(item.getKey(), "ai_switch")) {
            JoviLog.debug(getName(), "toRefreshNewDevice version =" + item.getValue());
            // The cast holds because ai_switch is registered as type 1, so restoreItem stores a
            // Boolean.
            if ((boolean) item.getValue()) {
                //开启状态栏AI卡片
                StatusBarAICardManager.putIntSystemSetting(context, "status_bar_ai_enable", 1);
                StatusBarAICardManager.getInstance().setEnabled(true);

                Settings.Secure.putInt(context.getContentResolver(), "vivo.assistant.jovi.switch", 1);
            } else {
                //关闭状态栏AI卡片
                StatusBarAICardManager.putIntSystemSetting(context, "status_bar_ai_enable", 0);
                StatusBarAICardManager.getInstance().setEnabled(false);

                SportSceneService.getInstance(context).onKeyClosed();

                Settings.Secure.putInt(context.getContentResolver(), "vivo.assistant.jovi.switch", 0);
            }
        }
        if(TextUtils.equals(item.getKey(), "trans_style")){
            // A missing file or key reads as 0, which is below 3140, so the style is reset; a
            // stored version_code of 3140 or more leaves the restored value alone.
            int version = getContext().getSharedPreferences(REUNION_PREFS,Context.MODE_PRIVATE).getInt("version_code", 0);
            JoviLog.debug(getName(), "version =" + version);
            if(version < 3140){
                 LbsUtils.resetTransStyle(getContext());
            }
        }
    }

}
