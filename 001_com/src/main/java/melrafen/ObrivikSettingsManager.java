/*
 * Resolves display strings for notification switch keys, and reads and writes the on/off state of
 * each switch. The string lookup first matches a fixed set of known keys to string resources, then
 * falls back to scene names from a cached config list. State reads go to the default shared
 * preferences of the context. Writes are pushed to two registered services and then mirrored into
 * system settings, masked by the global selector flag kept in those same preferences.
 */
package melrafen;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.config.GalteRixCache;
import com.vivo.assistant.datachannel.obrivik.config.ObrivikSettingConfig;
import com.vivo.assistant.datachannel.obrivik.config.ObrivikSettingUtils;

import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

import java.util.List;

public class ObrivikSettingsManager {
    public Context context;
    public SharedPreferences preferences;

    /**
     * The preferences are the default shared preferences of the given context. getSwitchState
     * reads them, and setSwitchState consults them for the selector flag.
     */
    public ObrivikSettingsManager(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns a string resource for one of the 30 known keys. Otherwise it returns the scene name
     * of the first cached config whose key equals the input. It returns null for empty input or
     * when nothing matches.
     */
    public String getSwitchIcon(String str) {
        // TextUtils.isEmpty catches both null and empty keys, so the method returns before
        // hashCode is ever called on the string.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // 65535 is a value that no case below assigns, so any key not confirmed in the first
        // switch falls to the default branch of the second.
        char c = 65535;
        // The hash only narrows the search, and each case still confirms with equals. A different
        // string that shares a hash therefore leaves c at its sentinel.
        switch (str.hashCode()) {
            case -2145202188:
                if (str.equals("obrivik_notification_com_vivo_share")) {
                    c = 0;
                    break;
                }
                break;
            case -2132999461:
                if (str.equals("obrivik_notification_com_vivo_pcsuite")) {
                    c = 1;
                    break;
                }
                break;
            case -2079257432:
                if (str.equals("obrivik_notification_com_android_BBKClock")) {
                    c = 2;
                    break;
                }
                break;
            case -2012891137:
                if (str.equals("obrivik_flight_notification")) {
                    c = 3;
                    break;
                }
                break;
            case -1987985219:
                if (str.equals("obrivik_express_notification")) {
                    c = 4;
                    break;
                }
                break;
            case -1969085736:
                if (str.equals("obrivik_notification_com_vivo_healthwidget")) {
                    c = 5;
                    break;
                }
                break;
            case -1885215101:
                if (str.equals("obrivik_notification_com_android_voipcall")) {
                    c = 6;
                    break;
                }
                break;
            case -1858855549:
                if (str.equals("obrivik_superclass_notification")) {
                    c = 7;
                    break;
                }
                break;
            case -1834749992:
                if (str.equals("obrivik_notification_com_android_contacts")) {
                    c = 8;
                    break;
                }
                break;
            case -1775199597:
                if (str.equals("obrivik_notification_com_vivo_weather")) {
                    c = 9;
                    break;
                }
                break;
            case -1699744854:
                if (str.equals("obrivik_notification_com_vivo_familycare_local")) {
                    c = 10;
                    break;
                }
                break;
            case -1592144567:
                if (str.equals("obrivik_film_notification")) {
                    c = 11;
                    break;
                }
                break;
            case -1488220182:
                if (str.equals("obrivik_notification_com_android_mms")) {
                    c = 12;
                    break;
                }
                break;
            case -1425673211:
                if (str.equals("obrivik_notification_com_vivo_health")) {
                    c = 13;
                    break;
                }
                break;
            case -1391309754:
                if (str.equals("obrivik_notification_com_android_bbksoundrecorder")) {
                    c = 14;
                    break;
                }
                break;
            case -1203414519:
                if (str.equals("obrivik_notification_com_android_printspooler")) {
                    c = 15;
                    break;
                }
                break;
            case -958193514:
                if (str.equals("obrivik_notification_com_vivo_easyshare")) {
                    c = 16;
                    break;
                }
                break;
            case -774301455:
                if (str.equals("obrivik_notification_com_vivo_gamecube")) {
                    c = 17;
                    break;
                }
                break;
            case -739170905:
                if (str.equals("obrivik_notification_com_evmerel_appstore")) {
                    c = 18;
                    break;
                }
                break;
            case -497795272:
                if (str.equals("obrivik_notification_com_vivo_walkietalkie")) {
                    c = 19;
                    break;
                }
                break;
            case -264930425:
                if (str.equals("obrivik_notification_selector")) {
                    c = 20;
                    break;
                }
                break;
            case -82350757:
                if (str.equals("obrivik_notification_com_vivo_smartshot")) {
                    c = 21;
                    break;
                }
                break;
            case 198929540:
                if (str.equals("obrivik_meeting_notification")) {
                    c = 22;
                    break;
                }
                break;
            case 567748871:
                if (str.equals("obrivik_didicar_notification")) {
                    c = 23;
                    break;
                }
                break;
            case 582853463:
                if (str.equals("obrivik_notification_com_android_gptagent")) {
                    c = 24;
                    break;
                }
                break;
            case 1238822866:
                if (str.equals("obrivik_notification_com_android_fastcommand")) {
                    c = 25;
                    break;
                }
                break;
            case 1294514283:
                if (str.equals("obrivik_notification_com_android_bluetooth")) {
                    c = 26;
                    break;
                }
                break;
            case 1911761900:
                if (str.equals("obrivik_train_notification")) {
                    c = 27;
                    break;
                }
                break;
            case 2022066609:
                if (str.equals("obrivik_notification_com_vivo_assistant_focusmode")) {
                    c = 28;
                    break;
                }
                break;
            case 2099036676:
                if (str.equals("obrivik_bdwc_notification")) {
                    c = 29;
                    break;
                }
                break;
        }
        // Each index set above maps to exactly one string resource, which is fetched through
        // ResourceUtils rather than through the stored context.
        switch (c) {
            case 0:
                return ResourceUtils.getString(R.string.obrivik_notification_system_intelligent_share_icon);
            case 1:
                return ResourceUtils.getString(R.string.obrivik_notification_system_pc_connect_icon);
            case 2:
                return ResourceUtils.getString(R.string.obrivik_switch_clock_icon);
            case 3:
                return ResourceUtils.getString(R.string.obrivik_flight_icon);
            case 4:
                return ResourceUtils.getString(R.string.obrivik_express_icon);
            case 5:
                return ResourceUtils.getString(R.string.obrivik_notification_system_vivo_health_service_icon);
            case 6:
                return ResourceUtils.getString(R.string.obrivik_notification_system_unknownCall_icon);
            case 7:
                return ResourceUtils.getString(R.string.obrivik_class_schedule_icon);
            case 8:
                return ResourceUtils.getString(R.string.obrivik_contacts_icon);
            case 9:
                return ResourceUtils.getString(R.string.obrivik_notification_system_vivo_health_weather_icon);
            case 10:
                return ResourceUtils.getString(R.string.obrivik_notification_system_family_center_icon);
            case 11:
                return ResourceUtils.getString(R.string.obrivik_film_icon);
            case 12:
                return ResourceUtils.getString(R.string.obrivik_notification_system_mms_icon);
            case 13:
                return ResourceUtils.getString(R.string.obrivik_notification_system_vivo_health_icon);
            case 14:
                return ResourceUtils.getString(R.string.obrivik_notification_system_sound_recorder_icon);
            case 15:
                return ResourceUtils.getString(R.string.obrivik_notification_system_printer_icon);
            case 16:
                return ResourceUtils.getString(R.string.obrivik_notification_system_easyshare_icon);
            case 17:
                return ResourceUtils.getString(R.string.obrivik_notification_system_gamecube_icon);
            case 18:
                return ResourceUtils.getString(R.string.obrivik_notification_system_vivo_game_icon);
            case 19:
                return ResourceUtils.getString(R.string.obrivik_notification_system_vivo_walkietalkie_icon);
            case 20:
                return ResourceUtils.getString(R.string.obrivik_switch_notification_selector);
            case 21:
                return ResourceUtils.getString(R.string.obrivik_notification_system_smartshot_icon);
            case 22:
                return ResourceUtils.getString(R.string.obrivik_meeting_icon_title);
            case 23:
                return ResourceUtils.getString(R.string.obrivik_switch_didicar_icon_title);
            case 24:
                return ResourceUtils.getString(R.string.obrivik_notification_system_gptagent_icon);
            case 25:
                return ResourceUtils.getString(R.string.obrivik_notification_system_vivo_fast_commond_icon);
            case 26:
                return ResourceUtils.getString(R.string.obrivik_notification_system_bluetooth_icon);
            case 27:
                return ResourceUtils.getString(R.string.obrivik_scene_train_ticket_icon_title);
            case 28:
                return ResourceUtils.getString(R.string.obrivik_notification_system_vivo_overall_situation_icon);
            case 29:
                return ResourceUtils.getString(R.string.obrivik_bdwc_icon_title);
            default:
                // Unknown keys fall back to the scene name of a matching remote config
                List<ObrivikSettingConfig> totalConfigs = GalteRixCache.getInstance().getTotalConfigs();
                // A null or empty list skips the scan and returns null. TextUtils.equals tolerates
                // a null scene key. The loop stops at the first match, so later configs with the
                // same key are never consulted.
                if (totalConfigs != null && totalConfigs.size() > 0) {
                    for (ObrivikSettingConfig next : totalConfigs) {
                        if (TextUtils.equals(next.getSceneSwitchKey(), str)) {
                            return ObrivikSettingUtils.getSceneName(next);
                        }
                    }
                }
                return null;
        }
    }

    /**
     * Reads a switch state from preferences. When nothing is stored, most keys default to on and
     * two keys default to off.
     */
    public boolean getSwitchState(String str) {
        SharedPreferences sharedPreferences = this.preferences;
        // If there are no preferences, every key reads as on and the key itself is never
        // inspected.
        if (sharedPreferences != null) {
            char c = 65535;
            // str must be non-null here because hashCode is called on it directly. Only the two
            // keys confirmed below get a false default.
            switch (str.hashCode()) {
                case -1699744854:
                    if (str.equals("obrivik_notification_com_vivo_familycare_local")) {
                        c = 0;
                        break;
                    }
                    break;
                case -1775199597:
                    if (str.equals("obrivik_notification_com_vivo_weather")) {
                        c = 1;
                        break;
                    }
                    break;
            }
            // Both off-by-default keys share one branch.
            switch (c) {
                case 0:
                case 1:
                    return sharedPreferences.getBoolean(str, false);
                default:
                    // Any other key, including strings that matched no case, defaults to on when
                    // nothing is stored.
                    return sharedPreferences.getBoolean(str, true);
            }
        } else {
            return true;
        }
    }

    /**
     * Notifies the switch-control service and the control center first, then stores the masked
     * value in system settings under the same key. bool must be non-null because it is unboxed on
     * the first line.
     */
    public void setSwitchState(String str, Boolean bool) {
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).dispatch(str, bool.booleanValue());
        SdkServiceRegistry.getService(IObriVikControlCenter.class).notifySwitchState(str, bool);
        int i = 1;
        // The stored value is only on when the global selector is on as well
        int i2 = this.preferences.getBoolean("obrivik_notification_selector", true) ^ true ? 0 : 1;
        if (!bool.booleanValue()) {
            i = 0;
        }
        // This is a bitwise AND of two 0/1 flags. Requesting on while the selector is off stores
        // 0, requesting off always stores 0, and only on with the selector on stores 1.
        int i3 = i & i2;
        // The previous value, defaulting to 1, is read only so it can be logged next to the new
        // one.
        int i4 = Settings.System.getInt(this.context.getContentResolver(), str, 1);
        Settings.System.putInt(this.context.getContentResolver(), str, i3);
        JoviLog.debug("ObriVikSceneDataFactory", "Settings.System :SwitchName: " + str + ",switchStatus: " + i4 + ",value:" + i3);
    }
}
