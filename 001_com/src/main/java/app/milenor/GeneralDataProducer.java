/*
 * Serves settings data to a live-data consumer under schema "biz_general". produce() returns
 * nothing until the user has agreed to the guide; otherwise it first applies any "set_switch"
 * value in params to the lucky-money preferences and service. For command 105000 it then answers
 * with a JSON snapshot of the two lucky-money switches and the sport switch. The preference keys
 * "envelope_select" and "envelope_ring_default_open" are shared by the write path and the
 * snapshot, and both default to true.
 */
package app.milenor;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vivo.assistant.base.IConfig;
import com.vivo.assistant.services.scene.luckymoney.LuckyMoneySceneService;
import com.vivo.assistant.services.scene.luckymoney.LuckyMoneyService;
import com.vivo.vipc.livedata.LiveData;
import com.vivo.vipc.livedata.LiveDataProducer;

import config.ConfigRegistry;

import java.util.HashMap;

import app.log3.JoviLog;

import org.json.JSONArray;
import org.json.JSONObject;

import app.agreement.DataReporter;

import app.auth.UiAuthUtils;

public class GeneralDataProducer extends LiveDataProducer {

    private static final String DESC = "GeneralDataVipcProducer";

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String getSchema() {
        return "biz_general";
    }

    private boolean isPermissionGranted(Context context) {
        boolean isPermission;
        isPermission = UiAuthUtils.isGuideAgreed(context);
        JoviLog.debug(DESC, "isPermission = " + isPermission);
        return isPermission;
    }

    @Override
    public LiveData produce(Context context, int command, ContentValues params) {
        JoviLog.debug(DESC, "produce E" + " cmd=" + command);

        if (!isPermissionGranted(context)) {
            return null;
        }

        LiveData ret = null;
        if (null != params) {
            applySwitchFromValues(context, params);
        }

        switch (command) {
            case 105000:
                ret = queryAllLiveData(context);
                break;
        }

        return ret;
    }

    /**
     * The current state is 1 when "envelope_select" is true or unset. A missing or unreadable
     * "set_switch" becomes -1 and does nothing; any other value is applied only when it differs
     * from that state. Example: with the switch on, set_switch 1 is skipped, 0 turns it off, and 3
     * (ring on) also passes because 3 differs from 1.
     */
    public final void applySwitchFromValues(Context context, ContentValues params) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int luckyMoneyState = sp.getBoolean("envelope_select", true) ? 1 : 0;
        int setSwitchId;
        try {
            setSwitchId = (params.getAsInteger("set_switch") != null ? params.getAsInteger("set_switch") : -1);
        } catch (Exception e) {
            setSwitchId = -1;
            JoviLog.errorWithThrowable(DESC, "setSwitchState Exception:", e);
        }
        if (-1 != setSwitchId && setSwitchId != luckyMoneyState) {
            setLuckyMoneySwitch(context, setSwitchId);
        }
    }

    /**
     * 0 stops the service and clears both flags; 1 starts it, sets both flags and plays the ring;
     * 2 clears only the ring flag; 3 plays the ring and sets the ring flag. Other values change
     * nothing but are still reported. Each commit writes synchronously.
     */
    public final void setLuckyMoneySwitch(Context context, int setSwitchId) {
        JoviLog.debug(DESC, "setLuckyMoneySwitchState=" + setSwitchId);
        LuckyMoneyService moneyService = LuckyMoneyService.getInstance(context);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = sp.edit();
        switch (setSwitchId) {
            case 0:
                moneyService.onDestroy();
                e.putBoolean("envelope_select", false).commit();
                e.putBoolean("envelope_ring_default_open", false).commit();
                break;
            case 1:
                moneyService.onStart();
                e.putBoolean("envelope_select", true).commit();
                LuckyMoneySceneService.getInstance(context).playNotificationRing(true);
                e.putBoolean("envelope_ring_default_open", true).commit();
                break;
            case 2:
                e.putBoolean("envelope_ring_default_open", false).commit();
                break;
            case 3:
                LuckyMoneySceneService.getInstance(context).playNotificationRing(true);
                e.putBoolean("envelope_ring_default_open", true).commit();
                break;
        }
        reportRpaSwitch();
    }

    /**
     * Reports the change with the current time and DataReporter.lastSource under "rpa_sw_f".
     */
    public final void reportRpaSwitch() {
        String currentTime = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("rpa_sw_f", DataReporter.lastSource);
        DataReporter.singleDelayEvent("00044|053", currentTime, null, params);
    }

    /**
     * Wraps buildDataContent with retcode 200. JSONObject.put with a null value removes the key,
     * so "extradata" never appears in the output. A failure while building still returns the
     * partly filled object.
     */
    public final LiveData queryAllLiveData(Context context) {
        JoviLog.debug(DESC, "queryAllData E");

        JSONObject remoteObject = new JSONObject();
        try {
            remoteObject.put("retcode", 200);
            remoteObject.put("data", buildDataContent(context));
            remoteObject.put("extradata", null);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(DESC, "queryAllData Exception:", e);
        }
        LiveData liveData = LiveData.obtain();
        liveData.setData(remoteObject);

        JoviLog.debug(DESC, "queryAllData X luckyMoneyObject=" + remoteObject.toString());
        return liveData;
    }

    /**
     * cmd_type repeats the command; each section is an array holding one object.
     */
    public final JSONObject buildDataContent(Context context) {

        JSONObject content = new JSONObject();

        try {
            content.put("cmd_type", 105000);
            JSONArray luckyMoneyArray = new JSONArray();
            luckyMoneyArray.put(buildLuckyMoneyJsonData(context));
            content.put("lucky_money_data", luckyMoneyArray);
            JSONArray sportArray = new JSONArray();
            sportArray.put(buildSportConfigJsonData(context));
            content.put("sport_data", sportArray);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(DESC, "buildDataContent Exception:", e);
        }
        return content;
    }

    public final JSONObject buildLuckyMoneyJsonData(Context context) {

        JSONObject luckyMoneyObject = new JSONObject();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Both defaults are true, so preferences that were never written read as 1.
        int luckyMoneySwitch = sp.getBoolean("envelope_select", true) ? 1 : 0;
        int luckyMoneyVoiceSwitch = sp.getBoolean("envelope_ring_default_open", true) ? 1 : 0;

        try {
            luckyMoneyObject.put("lucky_money_switch", luckyMoneySwitch);
            luckyMoneyObject.put("lucky_money_voice_switch", luckyMoneyVoiceSwitch);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(DESC, "buildLuckyMoneyJsonData Exception:", e);
        }

        return luckyMoneyObject;
    }

    /**
     * Any exception while reading the config, such as from a null config, is caught and leaves
     * sport_switch out of the object.
     */
    public final JSONObject buildSportConfigJsonData(Context context) {

        JSONObject sportConfigData = new JSONObject();
        IConfig defaultConfig = ConfigRegistry.getDefaultConfig(context);

        try {
            int sportSwitch = defaultConfig.isEnable() ? 1 : 0;
            sportConfigData.put("sport_switch", sportSwitch);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(DESC, "buildSportConfigJsonData Exception:", e);
        }

        return sportConfigData;
    }
}
