/*
 * Maps notification switch keys to short upper-case labels and back. A static block fills one
 * shared HashMap when the class loads. getLabel turns a key into its label, and getKeyByLabel
 * scans the map for the key behind a label. Both lookups read the same public map, so any entry a
 * caller adds or removes changes what both return.
 */
package com.vivo.assistant.datachannel.switchstate;

import java.util.HashMap;
import java.util.Map;

public final class NotificationLabels {
    /**
     * Public and not final, so callers can read, change or even replace the map. As filled here,
     * each label belongs to exactly one key, which lets getKeyByLabel give a single answer.
     */
    public static Map<String, String> labelMap;

    static {
        labelMap = new HashMap<>();
        labelMap.put("obrivik_train_notification", "TRAIN");
        labelMap.put("obrivik_flight_notification", "FLIGHT");
        labelMap.put("obrivik_meeting_notification", "METTING");
        labelMap.put("obrivik_film_notification", "MOVIE");
        labelMap.put("obrivik_express_notification", "DELIEVERY");
        labelMap.put("obrivik_didicar_notification", "TAXI");
        labelMap.put("obrivik_bdwc_notification", "NAVIGATION");
        labelMap.put("obrivik_performance_notification", "SHOW");
        labelMap.put("obrivik_superclass_notification", "COURSE");

        labelMap.put("obrivik_notification_com_vivo_easyshare", "EASY_SHARE");//com.vivo.easyshare
        labelMap.put("obrivik_notification_com_android_mms", "MMS");//com.android.mms
        labelMap.put("obrivik_notification_com_vivo_weather", "WEATHER");//com.vivo.weather
        labelMap.put("obrivik_notification_com_android_bbksoundrecorder", "SOUND_RECORDER");//com.android.bbksoundrecorder
        labelMap.put("obrivik_notification_com_vivo_familycare_local", "FAMILY_CARE");//com.vivo.familycare.local
        labelMap.put("obrivik_notification_com_vivo_healthwidget", "HEALTH_WIDGET");//com.vivo.healthwidget
        labelMap.put("obrivik_notification_com_vivo_gamecube", "GAMECUBE");//com.vivo.gamecube
        labelMap.put("obrivik_notification_com_evmerel_appstore", "APPSTORE");//com.evmerel.appstore
        labelMap.put("obrivik_notification_com_android_bluetooth", "BLUETOOTH");//com.android.bluetooth
        labelMap.put("obrivik_notification_com_android_printspooler", "PRINT_SPOOLER");//com.android.printspooler
        labelMap.put("obrivik_notification_com_vivo_assistant_focusmode", "FOCUSMODE");//com.vivo.assistant.focusmode
        labelMap.put("obrivik_notification_com_vivo_health", "HEALTH");//com.vivo.health
        labelMap.put("obrivik_notification_com_android_BBKClock", "TIMER");//com.android.BBKClock
        labelMap.put("obrivik_notification_com_vivo_pcsuite", "OFFICE_KIT");//com.vivo.pcsuite
        labelMap.put("obrivik_notification_com_vivo_smartanswer", "TELEPHONE");//com.vivo.smartanswer
        labelMap.put("obrivik_notification_com_android_incallui", "INCALLING");//com.android.incallui
        labelMap.put("obrivik_notification_com_android_contacts", "CONTACTS");//com.android.contacts
        labelMap.put("obrivik_notification_com_vivo_walkietalkie", "WALKIETALKIE");
        labelMap.put("obrivik_notification_com_vivo_share", "VIVOSHARE");//com.vivo.share
        labelMap.put("obrivik_notification_com_vivo_smartshot", "VIVORECORD");//com.vivo.smartshot
        labelMap.put("obrivik_notification_com_android_gptagent", "GPTAGENT");//com.android.gptagent
        labelMap.put("obrivik_notification_com_android_voipcall", "VOIPCALL");//com.android.voipcall
        labelMap.put("obrivik_notification_com_android_fastcommand", "FAST_COMMAND");
        // Same key as the earlier put, so this call overwrites that entry with an identical value
        // and the map keeps one VOIPCALL entry.
        labelMap.put("obrivik_notification_com_android_voipcall", "VOIPCALL");
        labelMap.put("obrivik_notification_cn.ticktick.task", "TIMEBOX"); //cn.ticktick.task
    }

    public static String getKeyByLabel(String label) {
        // A null label or one not in the map returns null at once. containsValue is itself a
        // linear scan, so a label that is found costs two passes over the map.
        if (label == null || !labelMap.containsValue(label)) return null;
        // The reverse lookup walks every entry; for example "TRAIN" returns
        // "obrivik_train_notification". If two keys ever shared a label, the key returned would
        // depend on HashMap iteration order.
        for (Map.Entry<String, String> entry : labelMap.entrySet()) {
            if (entry.getValue().equals(label)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static String getLabel(String key) {
        // Unknown keys fall through unchanged: "obrivik_film_notification" gives "MOVIE", while
        // "abc" gives "abc" and null gives null.
        if (key != null && labelMap.containsKey(key)) {
            return labelMap.get(key);
        }
        return key;
    }
}
