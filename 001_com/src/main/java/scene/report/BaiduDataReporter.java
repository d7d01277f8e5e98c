/*
 * Sends analytics events for the cycling/walking scene notification card through the IBuryingPoint
 * service looked up in SdkServiceRegistry. Each method builds a fresh map of mostly fixed fields,
 * stamps it with the current time in milliseconds as a decimal string, and posts one event under
 * its own event id.
 */
package scene.report;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.vcorentbus.R;

import app.service2.SdkServiceRegistry;

import java.util.HashMap;

import app.log3.JoviLog;

import app.resource.ResourceUtils;

/**
 * 骑行/步行场景通知卡片埋点上报
 */
public class BaiduDataReporter {
    private static final String TAG = "ObriVikBaiduWCDataReport";
    /* 通知卡片消失 */
    public static void reportNtCancel(String id) {
        JoviLog.debug(TAG, "ntCancel_00215");
        String nowDate = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> map = new HashMap<>();
        map.put("sc_layer", "scene_service/cycling_walk");
        map.put("nt_ty", "");
        map.put("is_ad", "0");
        map.put("nt_inf", "");
        map.put("cd_ty", "cycling_walk");
        // Unlike the create event, the cancel event carries no nt_id even though an id is passed
        // in, and it adds a disappear field whose text comes from a string resource.
        map.put("disappear", ResourceUtils.getString(R.string.notranslate_state_change_disappear));
        map.put("nt_from", "core_nt");
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("00215|053", nowDate, map);

    }

    /* 通知卡片新增 */
    public static void reportNtCreate(String id) {
        JoviLog.debug(TAG, "NtCreate_00042");
        String nowDate = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> map = new HashMap<>();
        map.put("sc_layer", "scene_service/cycling_walk");
        map.put("nt_ty", "");
        map.put("is_ad", "0");
        map.put("nt_inf", "");
        map.put("cd_ty", "cycling_walk");
        map.put("nt_from", "core_nt");
        // The caller's id is sent as nt_id; HashMap accepts a null value, so a null id goes into
        // the map unchanged.
        map.put("nt_id", id);
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("00042|053", nowDate, map);

    }
}
