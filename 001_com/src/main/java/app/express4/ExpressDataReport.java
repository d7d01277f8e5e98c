/*
 * Builds key–value maps for express card views, clicks, status changes and lock-screen events,
 * then posts them through the IBuryingPoint service looked up in SdkServiceRegistry. When no time
 * is given, each event is stamped with the current time in milliseconds. getLayerCode and
 * getSceneCode together turn a card type into the "layer/scene" value stored under sc_layer. Only
 * sendImmediateEvent and the four-argument sendDelayedEvent catch and log exceptions; the methods
 * that post directly let failures reach the caller. Other helpers map company codes and
 * ExpressStatus values to string resources and collect data sources from a stored card's JSON.
 */
package app.express4;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.express.ExpressApplication;
import com.vivo.assistant.express.R;
import com.vivo.assistant.vbs.beans.scene.express.ExpressStatus;
import com.vivo.assistant.vbs.beans.scene.express.ExpressVipcInfo;
import com.vivo.suggestion.component.widget.CombWdBean;
import com.vivo.ui.ICardBean;

import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import telvavia.CardManagerImpl;
import veldevia.MirafenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.express.ExpressUtils;

public class ExpressDataReport {
    private static final String TAG = "ExpressDataReport";

    public static String lastCreateType;
    /**
     * 24 * 3600 * 1000 = 86,400,000 milliseconds; the 1000L literal makes the product a long.
     */
    public static final Long ONE_DAY_MILLIS = 24 * 3600 * 1000L;

    public static void sendImmediateEvent(@NonNull String category, String time, @Nullable String name, @NonNull Map<String, String> values) {
        try {
            // A null or empty time falls back to the current epoch milliseconds as a decimal
            // string, so every posted event carries a timestamp.
            if (TextUtils.isEmpty(time)) {
                time = String.valueOf(System.currentTimeMillis());
            }
            SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent(category, time, values);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "singleImmediateEvent, e = ", e);
        }
    }

    /**
     * Same flow as sendImmediateEvent, with the same time fallback and exception logging, but the
     * map is handed to postDelayEvent instead of postSingleEvent.
     */
    public static void sendDelayedEvent(@NonNull String category, String time, @Nullable String name, @NonNull Map<String, String> values) {
        try {
            if (TextUtils.isEmpty(time)) {
                time = String.valueOf(System.currentTimeMillis());
            }
            SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent(category, time, values);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "singleDelayEvent, e = ", e);
        }
    }

    /**
     * Posts a delayed status-change event with sc_layer fixed to "scene_service/exp" and cd_status
     * to "0"; the status argument goes under info. There is no try/catch here, so a service or
     * posting exception reaches the caller.
     */
    public static void reportCardStatusChanged(@NonNull String cardType, String status) {
        JoviLog.debug(TAG, "reportCardStatusChanged");
        HashMap<String, String> map = new HashMap();
        map.put("sc_layer", "scene_service/exp");
        map.put("cd_ty", cardType);
        map.put("cd_status", "0");
        map.put("info", status);
        String time = String.valueOf(System.currentTimeMillis());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00223|053", time, map);
    }

    // the bind flows' names for reportCardStatusChanged
    public static void report(@NonNull String cardType, String status) {
        reportCardStatusChanged(cardType, status);
    }

    /**
     * This two-argument overload shares its name with the four-argument sendDelayedEvent, but
     * overload resolution by argument count sends it to reportCardStatusChanged rather than taking
     * a category and map.
     */
    public static void sendDelayedEvent(@NonNull String cardType, String status) {
        reportCardStatusChanged(cardType, status);
    }

    /**
     * Builds a delayed click event where every key is always present: null or empty arguments
     * become "", so the map never holds null. sc_layer joins the layer and scene codes, e.g.
     * "EXPRESS" → "tofu/exp", "SCENE" → "SCENE/hlp", and any other "X" → "X/X". page is stored
     * under btn and clickLoc under info.
     */
    public static void reportCardClick(String sceLayer, String cardType, String page, String clickLoc, String jumpTo) {
        HashMap<String, String> map = new HashMap();
        if(TextUtils.isEmpty(sceLayer)){
            map.put("sc_layer", "");
        }else{
            map.put("sc_layer", getLayerCode(sceLayer) + "/" + getSceneCode(sceLayer));
        }
        if(TextUtils.isEmpty(cardType)){
            map.put("cd_ty", "");
        }else{
            map.put("cd_ty", cardType);
        }
        if(TextUtils.isEmpty(page)){
            map.put("btn", "");
        }else{
            map.put("btn", page);
        }
        if(TextUtils.isEmpty(clickLoc)){
            map.put("info", "");
        }else{
            map.put("info", clickLoc);
        }
        if(TextUtils.isEmpty(jumpTo)){
            map.put("jp_to", "");
        }else{
            map.put("jp_to", jumpTo);
        }
        String time = String.valueOf(System.currentTimeMillis());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00020|053", time, map);
    }

    /**
     * Uses the same key handling as reportCardClick, then adds hb_ver from MirafenUtils and src
     * from ExpressUtils. It sends through sendImmediateEvent, so exceptions are logged rather than
     * thrown.
     */
    public static void reportLockerEvent(String sceLayer, String cardType, String click, String info, String jump) {
        HashMap<String, String> map = new HashMap();
        if(TextUtils.isEmpty(sceLayer)){
            map.put("sc_layer", "");
        }else{
            map.put("sc_layer", getLayerCode(sceLayer) + "/" + getSceneCode(sceLayer));
        }
        if(TextUtils.isEmpty(cardType)){
            map.put("cd_ty", "");
        }else{
            map.put("cd_ty", cardType);
        }
        if(TextUtils.isEmpty(click)){
            map.put("btn", "");
        }else{
            map.put("btn", click);
        }
        if(TextUtils.isEmpty(info)){
            map.put("info", "");
        }else{
            map.put("info", info);
        }
        if(TextUtils.isEmpty(jump)){
            map.put("jp_to", "");
        }else{
            map.put("jp_to", jump);
        }
        map.put("hb_ver", MirafenUtils.getMirafenVersionName(ExpressApplication.getAppContext()));
        map.put("src", ExpressUtils.getMirafenSrc());
        // result is filled only when the source is "hb_lk": "fail" if isCancelLocker() is true,
        // "succ" otherwise. Any other source gets "".
        if (TextUtils.equals(ExpressUtils.getMirafenSrc(), "hb_lk")) {
            if (ExpressUtils.isCancelLocker()) {
                JoviLog.debug(TAG, "cancelLocker");
                map.put("result", "fail");
            } else {
                map.put("result", "succ");
                JoviLog.debug(TAG, "not cancelLocker");
            }
        } else {
            map.put("result", "");
        }
        String time = String.valueOf(System.currentTimeMillis());
        sendImmediateEvent("00051|053", time, null, map);
    }

    /**
     * Posts a single event at once. sceLayer is not checked: for null, getLayerCode and
     * getSceneCode both return null and string concatenation yields "null/null". cardType,
     * tranfromType and expStatus go in unchanged and may be null, while cpCode and expNo are
     * normalised to "".
     */
    public static void reportExpressEvent(String sceLayer, String cardType, String tranfromType, String expStatus, String cpCode, String expNo, int type) {
        HashMap<String, String> map = new HashMap();
        map.put("sc_layer", getLayerCode(sceLayer) + "/" + getSceneCode(sceLayer));
        map.put("cd_ty", cardType);
        map.put("transmit_ty",tranfromType);
        map.put("status",expStatus);
        if (TextUtils.isEmpty(cpCode)) {
            map.put("cp", "");
        } else {
            map.put("cp", cpCode);
        }
        if (TextUtils.isEmpty(expNo)) {
            map.put("exp_no", "");
        } else {
            map.put("exp_no", expNo);
        }
        // A type of 0 labels the package as received; every other value, negatives included,
        // labels it as sent.
        if (type == 0) {
            map.put("exp_ty", ResourceUtils.getString(R.string.notranslate_receive_pkg));
        } else {
            map.put("exp_ty", ResourceUtils.getString(R.string.notranslate_send_pkg));
        }
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("00227|053", String.valueOf(System.currentTimeMillis()), map);
    }


    /**
     * Calls the postSingleEvent overload that takes no time argument. Values are stored as given,
     * nulls included, under a fixed sc_layer of "scene_service/exp".
     */
    public static void reportPageClick(@NonNull String cardType, String page, String clickLoc, String jumpTo, String info) {
        HashMap<String, String> map = new HashMap();
        map.put("sc_layer", "scene_service/exp");
        map.put("cd_ty", cardType);
        map.put("page", page);
        map.put("click_loc", clickLoc);
        map.put("jp_to", jumpTo);
        map.put("info", info);
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("00225|053", map);
    }

    public static void reportDeeplinkPage(@NonNull String cardType, String page, String info, String src) {
        HashMap<String, String> map = new HashMap();
        map.put("sc_layer", "scene_service/exp");
        map.put("cd_ty", cardType);
        map.put("page", page);
        map.put("info", info);
        // A null or empty src defaults to "deeplink"; page and info are stored unchecked.
        if (TextUtils.isEmpty(src)) {
            map.put("src", "deeplink");
        } else {
            map.put("src", src);
        }
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("00224|053", map);
    }


    /**
     * Collects the guide-click fields into a map and writes it only to the debug log; no event is
     * posted from this method.
     */
    public static void reportGuideClick(Context context, String serviceType, String linkType, String servicePlat, String clickStatus, String createType) {
        Map<String, String> params = new HashMap<>();
        params.put("service_type", serviceType);
        params.put("service_plat", servicePlat);
        params.put("link_type", linkType);
        params.put("click_status", clickStatus);
        params.put("create_type", createType);
        JoviLog.debug(TAG, "reportGuideClickEvent params = " + params);
    }

    // the bind screen's name for getSourceTypeCode (its enter_from tag)
    public static String getPlatformCode(String source) {
        return getSourceTypeCode(source);
    }

    // Maps a source tag to its report code; null and unknown tags fall back to defaults.
    public static String getSourceTypeCode(String source) {
        // Examples: null → "6", "mp" → "6", "hb" → "1", and "" or any other tag → "7".
        if (source == null) {
            return "6";
        }
        if (TextUtils.equals(source, "mp")) {
            return "6";
        }
        if (TextUtils.equals(source, "hb")) {
            return "1";
        }
        return "7";
    }

    /**
     * Scene half of sc_layer: the three express card types map to "exp", "SCENE" maps to "hlp",
     * null stays null, and any other value is returned unchanged.
     */
    public static String getSceneCode(String cardType) {
        if (cardType == null) {
            return null;
        } else {
            switch (cardType) {
                case "EXPRESS":
                case "EXPRESS_AUTO_BIND":
                case "EXPRESS_MAIN":
                    return "exp";
                case "SCENE":
                    return "hlp";
                default:
                    return cardType;
            }
        }
    }

    /**
     * Layer half of sc_layer: the three express card types map to "tofu", null stays null, and
     * every other value passes through, "SCENE" included, so a SCENE card reports as "SCENE/hlp".
     */
    public static String getLayerCode(String cardType) {
        if (cardType == null) {
            return null;
        } else {
            switch (cardType) {
                case "EXPRESS":
                case "EXPRESS_AUTO_BIND":
                case "EXPRESS_MAIN":
                    return "tofu";
                default:
                    return cardType;
            }
        }
    }

    /**
     * Maps a company code to a display-name resource. Codes share names in pairs, e.g. "20" and
     * "50", and any unlisted code falls back to the same name as "20". cpCode must be non-null,
     * because a switch on a null String throws NullPointerException.
     */
    public static String getCpNameByCode(String cpCode) {
        String sCpName;
        switch (cpCode) {
            case "20":
            case "50":
                sCpName = ResourceUtils.getString(R.string.notranslate_cpcode_cngg);
                break;
            case "30":
            case "60":
                sCpName = ResourceUtils.getString(R.string.notranslate_cpcode_sfsy);
                break;
            case "10":
            case "40":
                sCpName = ResourceUtils.getString(R.string.notranslate_cpcode_jd_express);
                break;
            case "210":
                sCpName = ResourceUtils.getString(R.string.notranslate_cpcode_hive_box);
                break;
            default:
                sCpName = ResourceUtils.getString(R.string.notranslate_cpcode_cngg);
                break;
        }
        return sCpName;
    }

    public static String getStatusText(ExpressStatus expressStatus) {
        // Null is checked first because a switch on a null enum throws NullPointerException. Null
        // and any constant not listed below both yield "".
        if (expressStatus == null) {
            return "";
        }
        String resText = "";
        switch (expressStatus) {
            case ACCEPT:
                resText = ResourceUtils.getString(R.string.notranslate_accept_pkg);
                break;
            case TRANSPORT:
                resText = ResourceUtils.getString(R.string.notranslate_transport_pkg);
                break;
            case DELIVERING:
                resText = ResourceUtils.getString(R.string.notranslate_delivering_pkg);
                break;
            case AGENT_SIGN:
                resText = ResourceUtils.getString(R.string.notranslate_agent_sign_pkg);
                break;
            case SIGN:
                resText = ResourceUtils.getString(R.string.notranslate_sign_pkg);
                break;
            case FAILED:
                resText = ResourceUtils.getString(R.string.notranslate_failed_pkg);
                break;
            case REJECT:
                resText = ResourceUtils.getString(R.string.notranslate_reject_pkg);
                break;
            case CREATE:
                resText = ResourceUtils.getString(R.string.notranslate_create_order);
                break;
            case WAREHOUSE_ACCEPT:
                resText = ResourceUtils.getString(R.string.notranslate_warehouse_accept_order);
                break;
            case WAREHOUSE_PROCESS:
                resText = ResourceUtils.getString(R.string.notranslate_warehouse_process_order);
                break;
            case WAREHOUSE_CONFIRMED:
                resText = ResourceUtils.getString(R.string.notranslate_warehouse_confirmed_order);
                break;
            case RETURNED:
                resText = ResourceUtils.getString(R.string.no_translate_express_status_returned);
                break;
            case CONSIGN:
                resText = ResourceUtils.getString(R.string.notranslate_consign_pkg);
                break;
            case LH_HO:
                resText = ResourceUtils.getString(R.string.notranslate_lh_ho);
                break;
            case CC_HO:
                resText = ResourceUtils.getString(R.string.notranslate_cc_ho);
                break;
            case DELETE:
                resText = ResourceUtils.getString(R.string.notranslate_delete);
                break;
            default:
                break;
        }
        return resText;
    }

    /**
     * Finds the express card behind a widget and returns the dataSource of each non-null entry in
     * its stored list, each followed by "|"; for example, sources "a" and "b" give "a|b|", and a
     * null dataSource appends "null". Returns "" for a null widget, an empty card id, no matching
     * card, an empty list, or any caught exception.
     */
    public static String getDataSourcesForCard(CombWdBean widgetBean) {
        if (widgetBean == null) {
            return "";
        }
        try {
            String keyId = WdBusinessService.getCardId(widgetBean.getUniqueId());
            if (!TextUtils.isEmpty(keyId)) {
                List<ICardBean> cardBeans = CardManagerImpl.getInstance().getCards(1, 2, "EXPRESS");
                if (cardBeans != null && !cardBeans.isEmpty()) {
                    for (ICardBean cardBean : cardBeans) {
                        if (cardBean != null) {
                            // Normalises the id so it carries exactly one "EXPRESS_" prefix and
                            // matches card keys: "123" → "EXPRESS_123", " EXPRESS_123 " →
                            // "EXPRESS_123". Because the prefix is then present, repeating this on
                            // later iterations leaves the id unchanged.
                            if (keyId.trim().startsWith("EXPRESS_")) {
                                keyId = keyId.trim();
                            } else {
                                keyId = "EXPRESS_" + keyId.trim();
                            }
                            if (TextUtils.equals(cardBean.getKey(), keyId)) {
                                String expressJson = cardBean.getString("key_string_module_ui_data");
                                ExpressVipcInfo expressInfo = GsonTool.fromJson(expressJson, ExpressVipcInfo.class);
                                // Only the first matching card with a non-empty list returns a
                                // result. If a matching card's JSON parses to nothing or to an
                                // empty list, the loop moves on to later cards.
                                if (expressInfo != null && expressInfo.expressList != null && !expressInfo.expressList.isEmpty()) {
                                    StringBuilder tempSb = new StringBuilder();
                                    for (ExpressVipcInfo.ExpressVipcBean bean : expressInfo.expressList) {
                                        if (bean != null) {
                                            tempSb.append(bean.dataSource).append("|");
                                        }
                                    }
                                    return tempSb.toString();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "getCreateTypeToCardId error " + e.getMessage());
        }
        return "";
    }
}
