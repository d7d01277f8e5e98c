/*
 * Reports commute settings to analytics as parameter maps built from shared preferences and
 * location-based commute data. reportIfDue sends the full event at most once per 24 hours, tracked
 * by a timestamp written after each send. reportCommuteType sends only a commute type and status
 * string. buildCommuteInfo fills four two-bit slots: the low bit comes from LbsUtils data and the
 * high bit from preferences.
 */
package app.transit;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.galdetix.AieCommuteClient;
import app.agreement.DataReporter;
import app.service2.SdkServiceRegistry;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.ui.PlateNumberActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CommuteReporter
 * @Description: 通勤事件上报类
 */
public class CommuteReporter {

    /**
     * Lazily set by getPrefs; every reader goes through getPrefs so this is filled before use.
     */
    public static SharedPreferences prefs;

    public static void reportCommute() {
        reportIfDue();
    }

    // ==================== 配置读取 ====================

    public static boolean isAutoSelectEnabled() {
        // Auto select counts as on until the preference is written.
        return getPrefs().getBoolean("auto_select", true);
    }

    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(
                    VivoAssistantApplication.getAppFrameApplication());
        }
        return prefs;
    }

    // ==================== 数据上报 ====================

    public static boolean isCommuteUpDue() {
        long prev = getPrefs().getLong("last_commute_up_time", 0);
        // 24 * 60 * 60 * 1000 is 86,400,000 ms; with no stored time the previous value is 0, so
        // the first check is always due.
        return System.currentTimeMillis() - prev > 24 * 60 * 60 * 1000;
    }

    public static void markCommuteUp() {
        SharedPreferences.Editor editor = getPrefs().edit();
        if (editor != null) {
            editor.putLong("last_commute_up_time", System.currentTimeMillis());
            editor.apply();
        }
    }

    /**
     * The trace id is the current time in milliseconds, and the event goes through the delayed
     * path, unlike reportIfDue.
     */
    public static void reportCommuteType(String eventId) {
        Map<String, String> params = new HashMap<>();
        String traceId = String.valueOf(System.currentTimeMillis());

        params.put("cm_ty", eventId);
        params.put("cm_info", buildCommuteInfo());

        DataReporter.singleDelayEvent("00030|053", traceId, null, params);
    }

    /**
     * 通勤状态上报（每项两位：00/01/10/11）
     * 低位=本地通勤数据是否已设置，高位=偏好设置中是否已设置
     * 依次为家、公司、上班时间、下班时间
     */
    public static String buildCommuteInfo() {
        // Slots 0 to 3 are home, company, work start time and work end time, each starting at 0.
        List<Integer> commuterStatus = new ArrayList<>(Arrays.asList(0, 0, 0, 0));
        applyLocalState(commuterStatus);
        applyPrefState(commuterStatus);
        // Example: a home address known only locally gives 1, which encodes as "01"; one set in
        // both places gives 3, which encodes as "11".
        return "home:" + encodeStatus(commuterStatus.get(0)) +
                ",com:" + encodeStatus(commuterStatus.get(1)) +
                ",wk_tm:" + encodeStatus(commuterStatus.get(2)) +
                ",off_tm:" + encodeStatus(commuterStatus.get(3));
    }

    /**
     * A stored style of 0 to 2 maps to its name, and any other stored value besides -1 maps to
     * "tba". Only a missing value, -1, falls back to the AIE commute type query.
     */
    public static String getTransStyle() {
        int transStyle = getPrefs().getInt("trans_style", -1);
        if (transStyle > 2) {
            return transStyleName(transStyle);
        }
        if (transStyle != -1) {
            return transStyleName(transStyle);
        }
        return transStyleName(new AieCommuteClient().queryAieCommuteType());
    }

    /**
     * The timestamp is written only after the event is handed off, so the 24-hour window counts
     * from the last send.
     */
    public static void reportIfDue() {
        if (isCommuteUpDue()) {
            Map<String, String> params = new HashMap<>();
            params.put("cm_ty", getTransStyle());
            params.put("valid", hasPlateNumber() ? "1" : "0");
            params.put("auto_sw", isAutoSelectEnabled() ? "1" : "0");
            params.put("cm_info", buildCommuteInfo());

            long nowMs = System.currentTimeMillis();
            DataReporter.singleImmediateEvent("00128|053",
                    nowMs + "", null, params);
            markCommuteUp();
        }
    }

    public static boolean hasPlateNumber() {
        SharedPreferences sp = getPrefs();
        // An unset plate reads as the empty string, which isValidPlateNumber then judges.
        String plateStr = sp.getString("plate_number_string", "");
        return PlateNumberActivity.isValidPlateNumber(plateStr);
    }

    /**
     * Hands reportCommute to the IThread service's CPU task queue rather than running it directly
     * on the calling thread.
     */
    public static void scheduleReport() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                reportCommute();
            }
        };
        SdkServiceRegistry.getService(IThread.class).postCpuTask(task);
    }

    public static String transStyleName(int style) {
        switch (style) {
            case 0: return "df_drv";
            case 1: return "bus";
            case 2: return "wlk";
            default: return "tba";
        }
    }

    /**
     * The two OR steps can only produce 0 to 3, so the empty-string default is never reached from
     * buildCommuteInfo.
     */
    public static String encodeStatus(int status) {
        switch (status) {
            case 0: return "00";
            case 1: return "01";
            case 2: return "10";
            case 3: return "11";
            default: return "";
        }
    }

    /**
     * Sets bit 0x01 when LbsUtils holds a non-null address or a nonzero time, keeping any bits
     * already present.
     */
    public static void applyLocalState(List<Integer> status) {
        int home = status.get(0);
        int work = status.get(1);
        int goToWorkTime = status.get(2);
        int offDutyTime = status.get(3);

        status.set(0, home | (LbsUtils.getHomeAddress() == null ? 0 : 0x01));
        status.set(1, work | (LbsUtils.getOfficeAddress() == null ? 0 : 0x01));
        status.set(2, goToWorkTime | (LbsUtils.getCommuteGoToWorkTime() == 0 ? 0 : 0x01));
        status.set(3, offDutyTime | (LbsUtils.getCommuteClosingTime() == 0 ? 0 : 0x01));
    }

    /**
     * Sets bit 0x02 when the preference string exists or the stored time is nonzero; running after
     * applyLocalState, this turns 1 into 3.
     */
    public static void applyPrefState(List<Integer> status) {
        int home = status.get(0);
        int work = status.get(1);
        int goToWorkTime = status.get(2);
        int offDutyTime = status.get(3);

        status.set(0, home | (getPrefs().getString("home_string", null) == null ? 0 : 0x02));
        status.set(1, work | (getPrefs().getString("company_string", null) == null ? 0 : 0x02));
        status.set(2, goToWorkTime | (getPrefs().getLong("on_duty_time", 0) == 0 ? 0 : 0x02));
        status.set(3, offDutyTime | (getPrefs().getLong("off_duty_time", 0) == 0 ? 0 : 0x02));
    }
}
