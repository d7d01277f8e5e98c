/*
 * Turns short entry-source codes and setting keys into localized display strings, and reports
 * click events as key/value maps. The lookups read string resources through ResourceUtils.
 * getDialogAliveSource combines an entry source with a setting key into one label, falling back to
 * the setting's formatted title when the entry source resolves only to the default label. Each
 * report method checks its required inputs on the calling thread, then posts a SafeRunnable to the
 * IO thread service, which builds a HashMap and passes it to the burying-point service under a
 * fixed event id. No state is kept between calls.
 */
package app.pageclick;

import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.IThread;

import app.service2.SdkServiceRegistry;

import java.util.HashMap;

import app.log3.JoviLog;

import app.resource.ResourceUtils;

import task.SafeRunnable;

public class PageClickHelper {

    /**
     * Maps an entry-source code to its display label by exact, case-sensitive string match; each
     * known code selects one string resource, and anything else gets the same resource used for
     * empty input.
     */
    public static String getAliveSourceName(String alive) {
        // Null and "" both end here, so they get the same label as an unknown code.
        if (TextUtils.isEmpty(alive)) {
            return ResourceUtils.getString(2131234091);
        }
        String aliveSource;
        switch (alive) {
            case "st_srch":
                aliveSource = ResourceUtils.getString(2131234249);
                break;
            case "island":
                aliveSource = ResourceUtils.getString(2131235347);
                break;
            case "glb_srch":
                aliveSource = ResourceUtils.getString(2131233710);
                break;
            // These two codes share the fallback resource, so getDialogAliveSource treats them
            // like an unknown or empty source and shows the setting name instead.
            case "ic":
            case "scene_serve":
                aliveSource = ResourceUtils.getString(2131234091);
                break;
            case "nt":
                aliveSource = ResourceUtils.getString(2131234145);
                break;
            case "st":
                aliveSource = ResourceUtils.getString(2131234248);
                break;
            case "v_widgets":
                aliveSource = ResourceUtils.getString(2131235344);
                break;
            case "mirafen":
                aliveSource = ResourceUtils.getString(2131234062);
                break;
            case "mounted":
                aliveSource = ResourceUtils.getString(2131235348);
                break;
            default:
                aliveSource = ResourceUtils.getString(2131234091);
                break;
        }
        return aliveSource;
    }

    /**
     * Same code-to-label mapping as getAliveSourceName, but every fallback (empty, null or unknown
     * input) uses a different resource, and "ic" and "scene_serve" have no case of their own, so
     * they fall through to that fallback.
     */
    public static String getOs5AliveSource(String alive) {
        if (TextUtils.isEmpty(alive)) {
            return ResourceUtils.getString(2131233287);
        }
        String aliveSource;
        switch (alive) {
            case "st_srch":
                aliveSource = ResourceUtils.getString(2131234249);
                break;
            case "island":
                aliveSource = ResourceUtils.getString(2131235347);
                break;
            case "glb_srch":
                aliveSource = ResourceUtils.getString(2131233710);
                break;
            case "nt":
                aliveSource = ResourceUtils.getString(2131234145);
                break;
            case "st":
                aliveSource = ResourceUtils.getString(2131234248);
                break;
            case "v_widgets":
                aliveSource = ResourceUtils.getString(2131235344);
                break;
            case "mirafen":
                aliveSource = ResourceUtils.getString(2131234062);
                break;
            case "mounted":
                aliveSource = ResourceUtils.getString(2131235348);
                break;
            default:
                aliveSource = ResourceUtils.getString(2131233287);
                break;
        }
        JoviLog.d("PageClickHelper", "getOS5MainDialogAliveSource return:" + aliveSource);
        return aliveSource;
    }

    /**
     * 入口来源只得到默认值时，改用设置项名称作为来源
     */
    public static String getDialogAliveSource(String aliveSource, String settingSource) {
        // Four cases: both inputs empty gives the default label; only the setting given gives its
        // formatted title; only the source given gives its label; both given gives the source
        // label unless it equals the default label. Example: ("ic", "express_select") resolves
        // "ic" to the default text, so the result is the formatted express title; ("nt",
        // "express_select") returns the label for "nt".
        String reportSource;
        if ((aliveSource == null || TextUtils.isEmpty(aliveSource)) && (settingSource == null || TextUtils.isEmpty(settingSource))) {
            reportSource = ResourceUtils.getString(2131234091);
        } else if (aliveSource == null
                || TextUtils.isEmpty(aliveSource)) {
            if (settingSource == null || TextUtils.isEmpty(settingSource)) {
                reportSource = ResourceUtils.getString(2131234091);
            } else {
                // A setting key that getSettingTitle does not know yields "", and
                // formatSecondSettingName then returns "" too, so the reported source can be
                // empty.
                reportSource = formatSecondSettingName(getSettingTitle(settingSource));
            }
        } else if (settingSource == null
                || TextUtils.isEmpty(settingSource)) {
            reportSource = PageClickHelper.getAliveSourceName(aliveSource);
        } else if (TextUtils.equals(PageClickHelper.getAliveSourceName(aliveSource), ResourceUtils.getString(2131234091))) {
            reportSource = PageClickHelper.formatSecondSettingName(getSettingTitle(settingSource));
        } else {
            reportSource = PageClickHelper.getAliveSourceName(aliveSource);
        }
        JoviLog.d("PageClickHelper", "getDialogAliveSource:" + reportSource);
        return reportSource;
    }

    /**
     * Puts the setting name into a format string resource with String.format; a null or empty name
     * skips the formatting and returns "", which callers receive as the label.
     */
    public static String formatSecondSettingName(String settingName) {
        if (TextUtils.isEmpty(settingName)) {
            JoviLog.v("PageClickHelper", "getSecondSettingName inout null");
            return "";
        }
        return String.format(ResourceUtils.getString(2131235091), settingName);
    }

    /**
     * Works like formatSecondSettingName but uses another format resource; empty or null input
     * returns "" after a verbose log line.
     */
    public static String formatSettingSummary(String settingName) {
        if (TextUtils.isEmpty(settingName)) {
            JoviLog.v("PageClickHelper", "getSecondSettingName inout null");
            return "";
        }
        return String.format(ResourceUtils.getString(2131235800), settingName);
    }

    /**
     * Maps a setting key to its display title by exact match on the key. Several keys may share
     * one resource (performance_select and film_select do). Null, empty or unknown keys return "".
     */
    public static String getSettingTitle(String settingName) {
        if (settingName == null || TextUtils.isEmpty(settingName)) {
            return "";
        }
        String title = "";
        switch (settingName) {
            case "copy_flight_number_switch":
                title = ResourceUtils.getString(2131233897);
                break;
            case "self_driving_select":
                title = ResourceUtils.getString(2131235100);
                break;
            case "copy_stock_switch":
                title = ResourceUtils.getString(2131233900);
                break;
            case "flow_service_select":
                title = ResourceUtils.getString(2131233589);
                break;
            case "performance_select":
                title = ResourceUtils.getString(2131232412);
                break;
            case "space_cleaning_select":
                title = ResourceUtils.getString(2131231291);
                break;
            case "weather_alert_select":
                title = ResourceUtils.getString(2131236380);
                break;
            case "express_select":
                title = ResourceUtils.getString(2131232294);
                break;
            case "convenient_payment_select":
                title = ResourceUtils.getString(2131231678);
                break;
            case "film_select":
                title = ResourceUtils.getString(2131232412);
                break;
            case "copy_train_number_switch":
                title = ResourceUtils.getString(2131233901);
                break;
            case "copy_command_switch":
                title = ResourceUtils.getString(2131233896);
                break;
            case "copy_website_switch":
                title = ResourceUtils.getString(2131233902);
                break;
            case "alipay_charity_select":
                title = ResourceUtils.getString(2131232050);
                break;
            case "use_skill_select":
                title = ResourceUtils.getString(2131234527);
                break;
            case "sports_health_select":
                title = ResourceUtils.getString(2131235402);
                break;
            case "copy_direct_select":
                title = ResourceUtils.getString(2131231696);
                break;
            case "copy_calendar_switch":
                title = ResourceUtils.getString(2131233895);
                break;
            case "envelope_main":
                title = ResourceUtils.getString(2131233965);
                break;
            case "jovi_advice_city_switch_select":
                title = ResourceUtils.getString(2131231560);
                break;
            case "more_settings":
                title = ResourceUtils.getString(2131234128);
                break;
            case "parking_select":
                title = ResourceUtils.getString(2131234180);
                break;
            case "video_select":
                title = ResourceUtils.getString(2131236394);
                break;
            case "charge_pal_select":
                title = ResourceUtils.getString(2131233492);
                break;
            case "bus_subway_select":
                title = ResourceUtils.getString(2131231191);
                break;
            case "translation_select":
                title = ResourceUtils.getString(2131233624);
                break;
            case "app_recommend_select":
                title = ResourceUtils.getString(2131230927);
                break;
            case "hotel_select":
                title = ResourceUtils.getString(2131232810);
                break;
            case "copy_address_switch":
                title = ResourceUtils.getString(2131233894);
                break;
            case "fast_switch_select":
                title = ResourceUtils.getString(2131235138);
                break;
            case "attendance_select":
                title = ResourceUtils.getString(2131236003);
                break;
            case "train_select":
                title = ResourceUtils.getString(2131236218);
                break;
            case "calculation_select":
                title = ResourceUtils.getString(2131233585);
                break;
            case "intelligent_dialogue_select":
                title = ResourceUtils.getString(2131232856);
                break;
            case "application_authorization":
                title = ResourceUtils.getString(2131230994);
                break;
            case "flight_select":
                title = ResourceUtils.getString(2131232509);
                break;
            case "vhome_switch_select":
                title = ResourceUtils.getString(2131232087);
                break;
            case "schedule_select":
                title = ResourceUtils.getString(2131235064);
                break;
            case "application_suggestion_module":
                title = ResourceUtils.getString(2131230987);
                break;
            case "course_select":
                title = ResourceUtils.getString(2131231755);
                break;
            case "didicar_select":
                title = ResourceUtils.getString(2131235887);
                break;
            case "copy_phone_number_switch":
                title = ResourceUtils.getString(2131233899);
                break;
            // Unknown keys leave title at its initial "", which formatSecondSettingName later
            // turns into "".
            default:
                break;
        }
        return title;
    }

    /**
     * Reports a banner click with the single parameter "banner". It has no input check, so a null
     * banner is posted too and stored as a null value, which HashMap accepts. The map is built on
     * the IO thread, not the caller's thread.
     */
    public static void reportBannerClick(final String banner) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(
                new SafeRunnable() {
                    @Override
                    public void catchRun() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("banner", banner);
                        // The reporting service is looked up when the task runs, not when it is
                        // posted.
                        SdkServiceRegistry.getService(IBuryingPoint.class).reportJump("053|10051", params);
                    }
                });
    }

    /**
     * Reports a second-page insert under its own event id, with "page" and "src". Both must be
     * non-empty; otherwise it logs and returns, and no task is posted.
     */
    public static void reportInsertSecondPage(final String page, final String src) {
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(src)) {
            JoviLog.d("PageClickHelper", "reportInsertSecondPageClick input params is null");
            return;
        }
        SdkServiceRegistry.getService(IThread.class).postIoTask(
                new SafeRunnable() {
                    @Override
                    public void catchRun() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("page", page);
                        params.put("src", src);
                        JoviLog.d("PageClickHelper", "reportInsertSecondPageClick params =" + params);
                        SdkServiceRegistry.getService(IBuryingPoint.class).reportJump("053|10093", params);
                    }
                });
    }

    /**
     * Reports a page button click with "page" and "button", both required; if either is empty
     * nothing is posted. The status is optional and is added under the key "stauts" only when
     * non-empty, so a blank status leaves the key out.
     */
    public static void reportClickInfo(final String page, final String button, final String status) {
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(button)) {
            JoviLog.d("PageClickHelper", "reportClickInfo input params is null");
            return;
        }
        SdkServiceRegistry.getService(IThread.class).postIoTask(
                new SafeRunnable() {
                    @Override
                    public void catchRun() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("page", page);
                        params.put("button", button);
                        // The null check runs inside the task, on the value captured when the
                        // method was called.
                        if (status != null && !TextUtils.isEmpty(status)) {
                            params.put("stauts", status);
                        }
                        SdkServiceRegistry.getService(IBuryingPoint.class).reportJump("053|10052", params);
                    }
                });
    }

    /**
     * Same event id and checks as reportClickInfo, plus an optional "page_source" entry added only
     * when pageSource is non-empty; with pageSource null the map matches reportClickInfo's.
     */
    public static void reportClickInfoWithSource(final String page, final String button, final String status, final String pageSource) {
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(button)) {
            JoviLog.d("PageClickHelper", "reportClickInfo input params is null");
            return;
        }
        SdkServiceRegistry.getService(IThread.class).postIoTask(
                new SafeRunnable() {
                    @Override
                    public void catchRun() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("page", page);
                        params.put("button", button);
                        if (status != null && !TextUtils.isEmpty(status)) {
                            params.put("stauts", status);
                        }
                        if (pageSource != null && !TextUtils.isEmpty(pageSource)) {
                            params.put("page_source", pageSource);
                        }
                        SdkServiceRegistry.getService(IBuryingPoint.class).reportJump("053|10052", params);
                    }
                });
    }

    /**
     * Reports a dialog click with "app_name", "type" and "source"; all three are required, and if
     * any is null or empty it logs and returns before anything is posted.
     */
    public static void reportDialogClickInfo(final String appName, final String type, final String source) {
        if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(type) || TextUtils.isEmpty(source)) {
            JoviLog.d("PageClickHelper", "reportDialogClickInfo input params is null");
            return;
        }
        SdkServiceRegistry.getService(IThread.class).postIoTask(
                new SafeRunnable() {
                    @Override
                    public void catchRun() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("app_name", appName);
                        params.put("type", type);
                        params.put("source", source);
                        SdkServiceRegistry.getService(IBuryingPoint.class).reportJump("053|10053", params);
                    }
                });
    }

    /**
     * Like reportDialogClickInfo but with "button" in place of "source" and a separate event id;
     * all three inputs must be non-empty for the task to be posted.
     */
    public static void reportDialogButtonClick(final String appName, final String type, final String button) {
        if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(type) || TextUtils.isEmpty(button)) {
            JoviLog.d("PageClickHelper", "reportDialogClickInfo input params is null");
            return;
        }
        SdkServiceRegistry.getService(IThread.class).postIoTask(
                new SafeRunnable() {
                    @Override
                    public void catchRun() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("app_name", appName);
                        params.put("type", type);
                        params.put("button", button);
                        SdkServiceRegistry.getService(IBuryingPoint.class).reportJump("053|10054", params);
                    }
                });
    }
}
