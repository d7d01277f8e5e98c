/*
 * Builds analytics events for the express-parcel cards and notifications and posts them to the
 * IBuryingPoint service obtained from SdkServiceRegistry. Most report methods fill a fresh
 * string-to-string map, stamp it with System.currentTimeMillis() as a string, and call
 * postDelayEvent with a fixed event id. The lookup helpers (type, status, source and company
 * names) turn card fields into resource strings that go into the exposure payloads.
 * reportSecondCardExposureIfNeed first removes duplicates by key on a CPU task and then hands the
 * result to reportExposeCard. The app-jump and dialog reports build their maps on an IO task and
 * send them through reportJump; nothing is stored between calls.
 */
package app.express4;

import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;
import com.vivo.assistant.vbs.beans.scene.express.ExpressStatus;

import app.calendar2.ComponentUtils;

import app.express.ExpressUtils;
import app.express3.ExpressUnit;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import task.SafeRunnable;
import scene.beans.ExpressBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state: every member is static and every call builds its own map, so callers need no
 * instance and no call order.
 */
public class ExpressReport {
    public ExpressReport() {
    }

    /**
     * Returns at once on a null or empty list; otherwise removes duplicates by getKey() in the
     * background, keeping the first bean for each key in list order, and reports the rest.
     * Example: keys A, B, A are reported as A, B, so exp_num in the payload becomes 2, not 3.
     */
    public static void reportSecondCardExposureIfNeed(List<ExpressCardBean> exposureCardList,
            String from, String page) {
        if (ComponentUtils.isEmptyCollection(exposureCardList)) {
            JoviLog.info("ExpressReport", "reportSecondCardExposureIfNeed: list is Empty");
            return;
        }
        JoviLog.info("ExpressReport", "reportSecondCardExposureIfNeed,page = " + page + ", from = "
            + from + ", size = " + exposureCardList.size());
        // The snapshot is taken on the calling thread before posting, so later changes the caller
        // makes to its own list don't affect the background loop.
        List<ExpressCardBean> originalList = new ArrayList<>(exposureCardList);
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // Membership is checked with List.contains, a linear scan per bean. A null key
                    // is treated like any other key, so only the first bean with a null key is
                    // kept.
                    List<String> uniqList = new ArrayList<>();
                    List<ExpressCardBean> reportCardList = new ArrayList<>();
                    for (ExpressCardBean bean : originalList) {
                        if (!uniqList.contains(bean.getKey())) {
                            uniqList.add(bean.getKey());
                            reportCardList.add(bean);
                        }
                        // Logs every bean of the snapshot, duplicates included, while only first
                        // occurrences reach the report.
                        JoviLog.debug("ExpressReport", "OriginalList = " + bean.getKey());
                    }
                    reportExposeCardList(from, page, reportCardList);
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("ExpressReport",
                        "reportExposeCardIfNeed, e = ", e);
                }
            }
        });
    }

    /**
     * Each argument is stored unchanged under its field key, nulls included; only the time is
     * added here.
     */
    public static void reportClickEvent(String layer, String type, String page,
        String clickLoc, String jpTo, String info) {
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sc_layer", layer);
        hashMap.put("cd_ty", type);
        hashMap.put("page", page);
        hashMap.put("click_loc", clickLoc);
        hashMap.put("jp_to", jpTo);
        hashMap.put("info", info);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00225|053", currentTimeMillis, hashMap);
    }

    /**
     * A null or empty src is reported as "other"; every other argument goes in as given.
     */
    public static void reportSourceClick(String scLayer, String cdType, String page,
                                         String src, String info) {
        String now = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> map = new HashMap<>();
        map.put("sc_layer", scLayer);
        map.put("cd_ty", cdType);
        if (TextUtils.isEmpty(src)) {
            map.put("src", "other");
        } else {
            map.put("src", src);
        }
        map.put("page", page);
        map.put("info", info);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00224|053", now, map);
    }

    /**
     * Layer, card type and ad flag are fixed. A null or empty ntSource or ntId is stored as "".
     * The source is always prefixed, so a source of "3" gives nt_inf "status=3", and a null source
     * gives "status=null" by string concatenation.
     */
    public static void reportExpressNotificationExposure(String source, String ntId,
                                                         String ntSource) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sc_layer", "tofu/exp");
        hashMap.put("nt_ty", "");
        hashMap.put("is_ad", "0");
        if (TextUtils.isEmpty(ntSource)) {
            hashMap.put("nt_from", "");
        } else {
            hashMap.put("nt_from", ntSource);
        }
        hashMap.put("cd_ty", "exp");
        hashMap.put("nt_inf", "status=" + source);
        if (TextUtils.isEmpty(ntId)) {
            hashMap.put("nt_id", "");
        } else {
            hashMap.put("nt_id", ntId);
        }
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00042|053", String.valueOf(System.currentTimeMillis()), hashMap);
    }

    /**
     * Passes the list straight on with no duplicate removal; callers that need unique keys go
     * through reportSecondCardExposureIfNeed.
     */
    public static void reportExposeCardList(String from, String page,
                                            List<ExpressCardBean> exposeCardList) {
        reportExposeCard(from, page, exposeCardList);
    }

    /**
     * Builds a query-style string. expType 0 or 1 adds an exp_ty part ending in "&"; any other
     * type leaves it out, so the string starts at exp_no. Example: expType 1, mailNo "123", status
     * 2 gives "exp_ty=<send text>&exp_no=123&status=2&cp=<name>". The cp part comes from
     * ExpressUtils.getCpCodeName with both dataSource and cpCode, not from this class's
     * one-argument getCpCodeName. bean must be non-null.
     */
    public static String buildExpressCardParams(ExpressCardInfo bean) {
        StringBuilder sb = new StringBuilder();
        if (bean.expType == 0) {
            sb.append("exp_ty=" + ResourceUtils.getString(R.string.notranslate_receive_pkg) + "&");
        } else if (bean.expType == 1) {
            sb.append("exp_ty=" + ResourceUtils.getString(R.string.notranslate_send_pkg) + "&");
        }
        sb.append("exp_no=" + bean.mailNo);
        sb.append("&status=" + bean.status);
        sb.append("&cp=" + ExpressUtils.getCpCodeName(bean.dataSource, bean.cpCode));
        return sb.toString();
    }

    public static String getCpCodeName(String cpCode) {
        if (TextUtils.isEmpty(cpCode)) {
            // A switch on a null String throws NullPointerException, so null is turned into ""
            // first; "" then matches no case and the method returns "".
            cpCode = "";
        }
        String codeName = "";
        switch (cpCode) {
            case "VIVO_HB":
                codeName = ResourceUtils.getString(R.string.notranslate_cpcode_hive_box);
                break;
            case "VIVO_CN":
                codeName = ResourceUtils.getString(R.string.notranslate_cpcode_cn);
                break;
            case "VIVO_JD":
                codeName = ResourceUtils.getString(R.string.notranslate_cpcode_jd);
                break;
            case "VIVO_SF":
                codeName = ResourceUtils.getString(R.string.notranslate_cpcode_sf);
                break;
            case "DY":
                codeName = ResourceUtils.getString(R.string.notranslate_cpcode_dy);
                break;
            default:
                break;
        }
        return codeName;
    }

    /**
     * Returns "" for a null bean and for any expType other than 1 (send text) or 0 (receive text).
     */
    public static String getExpTypeName(ExpressCardInfo bean) {
        if (bean == null) {
            return "";
        }
        String expTypeName = "";
        switch (bean.expType) {
            case 1:
                expTypeName = ResourceUtils.getString(R.string.notranslate_send_pkg);
                break;
            case 0:
                expTypeName = ResourceUtils.getString(R.string.notranslate_receive_pkg);
                break;
            default:
                break;
        }
        return expTypeName;
    }

    /**
     * Null or empty input becomes "" and falls to the default branch, which returns the same
     * resource as "20" and "50". So an unknown or missing source still yields a non-empty name.
     * Some codes share a resource: "30" and "60", and "40" and "10".
     */
    public static String getDataSourceName(String dataSource) {
        if (TextUtils.isEmpty(dataSource)) {
            dataSource = "";
        }
        String dsName = "";
        switch (dataSource) {
            case "20":
                dsName = ResourceUtils.getString(R.string.notranslate_cpcode_cn);
                break;
            case "30":
                dsName = ResourceUtils.getString(R.string.notranslate_cpcode_sf);
                break;
            case "40":
                dsName = ResourceUtils.getString(R.string.notranslate_cpcode_jd);
                break;
            case "60":
                dsName = ResourceUtils.getString(R.string.notranslate_cpcode_sf);
                break;
            case "210":
                dsName = ResourceUtils.getString(R.string.notranslate_cpcode_hive_box);
                break;
            case "10":
                dsName = ResourceUtils.getString(R.string.notranslate_cpcode_jd);
                break;
            case "11":
                dsName = ResourceUtils.getString(R.string.notranslate_cpcode_dy);
                break;
            case "50":
                dsName = ResourceUtils.getString(R.string.notranslate_cpcode_cn);
                break;
            default:
                dsName = ResourceUtils.getString(R.string.notranslate_cpcode_cn);
                break;
        }
        return dsName;
    }

    /**
     * Returns "" for null; any constant without a case here leaves name as "", so adding a status
     * to the enum also needs a case here to get a text.
     */
    public static String getExpressStatusName(ExpressStatus expressStatus) {
        if (expressStatus == null) {
            return "";
        }
        String name = "";
        switch (expressStatus) {
            case ACCEPT:
                name = ResourceUtils.getString(R.string.notranslate_accept_pkg);
                break;
            case TRANSPORT:
                name = ResourceUtils.getString(R.string.notranslate_transport_pkg);
                break;
            case DELIVERING:
                name = ResourceUtils.getString(R.string.notranslate_delivering_pkg);
                break;
            case SIGN:
                name = ResourceUtils.getString(R.string.notranslate_sign_pkg);
                break;
            case AGENT_SIGN:
                name = ResourceUtils.getString(R.string.notranslate_agent_sign_pkg);
                break;
            case FAILED:
                name = ResourceUtils.getString(R.string.notranslate_failed_pkg);
                break;
            case REJECT:
                name = ResourceUtils.getString(R.string.notranslate_reject_pkg);
                break;
            case CREATE:
                name = ResourceUtils.getString(R.string.notranslate_create_order);
                break;
            case WAREHOUSE_ACCEPT:
                name = ResourceUtils.getString(R.string.notranslate_warehouse_accept_order);
                break;
            case WAREHOUSE_PROCESS:
                name = ResourceUtils.getString(R.string.notranslate_warehouse_process_order);
                break;
            case WAREHOUSE_CONFIRMED:
                name = ResourceUtils.getString(R.string.notranslate_warehouse_confirmed_order);
                break;
            case CONSIGN:
                name = ResourceUtils.getString(R.string.notranslate_consign_pkg);
                break;
            case LH_HO:
                name = ResourceUtils.getString(R.string.notranslate_lh_ho);
                break;
            case CC_HO:
                name = ResourceUtils.getString(R.string.notranslate_cc_ho);
                break;
            case DELETE:
                name = ResourceUtils.getString(R.string.notranslate_delete);
                break;
            case RETURNED:
                name = ResourceUtils.getString(R.string.no_translate_express_status_returned);
                break;
        }

        return name;
    }

    /**
     * Unlike getDataSourceName, this does not guard against null. Both the argument and its
     * dataSource must be non-null, or the switch throws NullPointerException. Unmatched codes get
     * the same text as "20" and "50".
     */
    public static String getExpressCompanyName(ExpressBase expressDeliverInfo) {
        switch (expressDeliverInfo.dataSource) {
            case "30":
                return ResourceUtils.getString(R.string.no_translate_sf_express);
            case "11":
                return ResourceUtils.getString(R.string.no_translate_dy_express);
            case "10":
                return ResourceUtils.getString(R.string.notranslate_cpcode_jd_express);
            case "20":
            case "50":
                return ResourceUtils.getString(R.string.no_translate_cainiao_express);
            case "40":
            case "60":
            case "210":
                return ResourceUtils.getString(R.string.no_translate_fengchao_express);
            default:
                return ResourceUtils.getString(R.string.no_translate_cainiao_express);
        }
    }

    /**
     * All four values go in unchanged under their field keys; nothing is checked or defaulted.
     */
    public static void reportRegisterClick(String page, String src, String regPhone, String btnName) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("src", src);
        hashMap.put("reg_phone", regPhone);
        hashMap.put("btn", btnName);
        String stringTime = String.valueOf(System.currentTimeMillis());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10019", stringTime, hashMap);
    }

    /**
     * Parameters map to keys that differ from their names: autoLog goes to is_aut, loginResult to
     * is_login, failReason to is_dl, loginMode to phone_num and loginType to is_go. Keep this
     * mapping in step with whatever reads the event.
     */
    public static void reportLoginClick(String page, String src, String regPhone,
                                        String autoLog, String loginResult, String failReason, String loginMode, String loginType) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("src", src);
        hashMap.put("reg_phone", regPhone);
        hashMap.put("is_aut", autoLog);
        hashMap.put("is_login", loginResult);
        hashMap.put("is_dl", failReason);
        hashMap.put("phone_num", loginMode);
        hashMap.put("is_go", loginType);
        String stringTime = String.valueOf(System.currentTimeMillis());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10018", stringTime, hashMap);
    }

    /**
     * Sends nothing when isFirstDay is true. Otherwise the arguments are positional for
     * reportDataBackEvent: the express time lands in cd_id, the "today" text in tab, the extra
     * data in cd_status, the item count in cd_loc, the card title in btn, from in jp_to and
     * clickLocation in cp. keyName decides is_watch.
     */
    public static void reportDataBackEntry(ExpressInfo2 bean, String from,
                                           boolean isFirstDay, String keyName, String clickLocation) {
        if (isFirstDay) {
            return;
        }
        reportDataBackEvent(ResourceUtils.getString(R.string.notranslate_data_back), "tofu/exp", "exp",
                bean.getExpressTime(), ResourceUtils.getString(R.string.notranslate_today),
                bean.getExtraData(), String.valueOf(bean.getItemCount()), bean.getCardTitle(), "", from,
            keyName, clickLocation);
    }

    /**
     * exp_inf is built as "exp_n#<translated cpCode>,exp_d_f#<cp text>,exp_no#<mail number>". The
     * cp text is chosen by dataSource, and unmatched codes get the same text as "20" and "50".
     * cpName and cpCode always receive the same resource, so the cp field and the exp_d_f part
     * carry the same text.
     */
    public static void reportExposeDetail(ExpressUnit bean, ExpressBase baseItem) {
        String stringTime = String.valueOf(System.currentTimeMillis());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("exp_n#" +
            ExpressUnit.translateCpCode(baseItem.cpCode)).append(",exp_d_f#");
        Map<String, String> reportInfoMap = new HashMap<>();
        String cpCode = "";
        String cpName = "";
        switch (baseItem.dataSource) {
            case "20":
            case "50":
                cpName = ResourceUtils.getString(R.string.notranslate_cpcode_cngg);
                cpCode = ResourceUtils.getString(R.string.notranslate_cpcode_cngg);
                break;
            case "11":
                cpName = ResourceUtils.getString(R.string.notranslate_cpcode_dy);
                cpCode = ResourceUtils.getString(R.string.notranslate_cpcode_dy);
                break;
            case "40":
            case "10":
                cpName = ResourceUtils.getString(R.string.notranslate_cpcode_jdwl);
                cpCode = ResourceUtils.getString(R.string.notranslate_cpcode_jdwl);
                break;
            case "30":
            case "60":
                cpName = ResourceUtils.getString(R.string.notranslate_cpcode_sfsy);
                cpCode = ResourceUtils.getString(R.string.notranslate_cpcode_sfsy);
                break;
            case "210":
                cpName = ResourceUtils.getString(R.string.notranslate_cpcode_hive_box);
                cpCode = ResourceUtils.getString(R.string.notranslate_cpcode_hive_box);
                break;
            default:
                cpName = ResourceUtils.getString(R.string.notranslate_cpcode_cngg);
                cpCode = ResourceUtils.getString(R.string.notranslate_cpcode_cngg);
                break;
        }
        stringBuilder.append(cpCode).append(",exp_no#");
        // Only the text before the first "#" in mailNo is reported. For example "123#2" becomes
        // "123", and a number with no "#" is used whole. mailNo must be non-null.
        stringBuilder.append(baseItem.mailNo.split("#")[0]);

        String expTypeTotalInfo = "";
        // For expType 0 or 1 this yields the type text plus "&", so info reads
        // "exp_ty=<text>&is_h_new=1". For any other type it stays "", and info becomes
        // "exp_ty=is_h_new=1".
        switch (baseItem.expType) {
            case 1:
                expTypeTotalInfo = ResourceUtils.getString(R.string.notranslate_send_pkg) + "&";
                break;
            case 0:
                expTypeTotalInfo = ResourceUtils.getString(R.string.notranslate_receive_pkg)
                    + "&";
                break;
            default:
                break;
        }
        reportInfoMap.put("exp_inf", stringBuilder.toString());
        reportInfoMap.put("info", "exp_ty=" + expTypeTotalInfo + "is_h_new=1");
        reportInfoMap.put("cp", cpName);
        reportInfoMap.put("sc_layer", "tofu/exp");
        reportInfoMap.put("cd_id", baseItem.mailNo.split("#")[0]);
        reportInfoMap.put("cr_ty", ResourceUtils.getString(R.string.notranslate_data_back));
        reportInfoMap.put("pendant", "1");
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00012|053", stringTime, reportInfoMap);
    }

    /**
     * Posts fixed content only: empty info and cp, and the "empty/empty" layer.
     */
    public static void reportEmptyCard() {
        String stringTime = String.valueOf(System.currentTimeMillis());
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("info", "");
        hashMap.put("cp", "");
        hashMap.put("sc_layer", "empty/empty");
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00081|053", stringTime, hashMap);
    }

    /**
     * A null openId or cpCode is sent as "". window, src and btn go in raw, and jp_to is always
     * "".
     */
    public static void reportOpenIdClick(String openId, String window, String from, String btnName, String cpCode) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("openid", openId == null ? "" : openId);
        hashMap.put("window", window);
        hashMap.put("src", from);
        hashMap.put("btn", btnName);
        hashMap.put("jp_to", "");
        hashMap.put("info", cpCode == null ? "" : cpCode);
        String stringTime = String.valueOf(System.currentTimeMillis());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00119|053", stringTime, hashMap);
    }

    /**
     * Has the same normalization as reportOpenIdClick but no btn or jp_to fields, and it goes
     * under a different event id.
     */
    public static void reportOpenIdExposure(String openId, String window, String from, String cpCode) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("openid", openId == null ? "" : openId);
        hashMap.put("window", window);
        hashMap.put("src", from);
        hashMap.put("info", cpCode == null ? "" : cpCode);
        String stringTime = String.valueOf(System.currentTimeMillis());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00118|053", stringTime, hashMap);
    }

    /**
     * Builds one serv_info string for all cards: the entries are joined by ";", fields within an
     * entry by ",", and the cd_info sub-fields by "&" with ":" between key and value. exp_num is
     * the size of the whole list and repeats in every entry. Example: two cards give
     * "serv_ty=tofu,...,cd_info=cd_status:2&exp_ty:<type>&exp_num:2&cp:<name>;serv_ty=tofu,...".
     * Every bean must have a non-null getExpressCardInfo().
     */
    public static void reportExposeCard(String from, String page,
        List<ExpressCardBean> exposeCardList) {
        if (ComponentUtils.isEmptyCollection(exposeCardList)) {
            JoviLog.debug("ExpressReport", "reportExposeCard exposeCardList isEmpty");
            return;
        }
        JoviLog.debug("ExpressReport", "reportExposeCard exposeCardListSize = " + exposeCardList.size());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("src", from);
        hashMap.put("page", page);
        StringBuilder sb = new StringBuilder();
        int listSize = exposeCardList.size();
        for (int i = 0; i < listSize; i++) {
            // The builder is empty only before the first entry, because each entry appends text,
            // so ";" goes only between entries and never at the start.
            if (!TextUtils.isEmpty(sb)) {
                sb.append(";");
            }
            ExpressCardBean bean = exposeCardList.get(i);
            sb.append("serv_ty=tofu");
            sb.append(",sc_ty=exp");
            sb.append(",cd_ty=exp");
            sb.append(",cd_id=" + bean.getExpressCardInfo().mailNo);
            sb.append(",is_history=" + ResourceUtils.getString(R.string.notranslate_no));
            sb.append(",cd_info=");
            sb.append("cd_status:");
            sb.append(bean.getExpressCardInfo().status);
            sb.append("&exp_ty:");
            sb.append(getExpTypeName(bean.getExpressCardInfo()));
            sb.append("&exp_num:" + exposeCardList.size());
            sb.append("&cp:");
            sb.append(getDataSourceName(bean.getExpressCardInfo().dataSource));
        }
        hashMap.put("serv_info", sb.toString());
        hashMap.put("info", "");
        String stringTime = String.valueOf(System.currentTimeMillis());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00063|053", stringTime, hashMap);
    }

    /**
     * tab holds the "today" text when isToday is true and a single space otherwise, never an empty
     * string.
     */
    public static void reportTabExposure(boolean isToday, String scLayer,
                                         String type, String clickLocation, String cardId, String sameTime, String result) {
        String stringTime = String.valueOf(System.currentTimeMillis());
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("sc_layer", scLayer);
        hashMap.put("cd_ty", type);
        hashMap.put("page", clickLocation);
        hashMap.put("tab", isToday ? ResourceUtils.getString(R.string.notranslate_today) : " ");
        hashMap.put("cd_id", cardId);
        hashMap.put("is_exp_agg", sameTime);
        hashMap.put("cd_status", result);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10023", stringTime, hashMap);
    }

    /**
     * The cpCode argument is stored as cd_status; layer and card type are fixed.
     */
    public static void reportCardStatusExposure(String cardId, String cpCode) {
        String stringTime = String.valueOf(System.currentTimeMillis());
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("sc_layer", "tofu/exp");
        hashMap.put("cd_ty", "exp");
        hashMap.put("cd_id", cardId);
        hashMap.put("cd_status", cpCode);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10022", stringTime, hashMap);
    }

    /**
     * The positional arguments go to sc_layer, cd_ty, cd_id and page; the cpCode argument becomes
     * the page value.
     */
    public static void reportCardExposure(String str, String str2, String cardId, String cpCode) {
        String stringTime = String.valueOf(System.currentTimeMillis());
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("sc_layer", str);
        hashMap.put("cd_ty", str2);
        hashMap.put("cd_id", cardId);
        hashMap.put("page", cpCode);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10025", stringTime, hashMap);
    }

    /**
     * One timestamp string fills both the "time" field and the event time, so the two always
     * match. is_hand is the yes or no resource text, chosen by isAddExpress.
     */
    public static void reportCardTabClick(String cdLayer, String type, String cardId,
                                          String tabTitle, boolean isAddExpress) {
        String finalStr = String.valueOf(System.currentTimeMillis());
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("sc_layer", cdLayer);
        hashMap.put("cd_ty", type);
        hashMap.put("cd_id", cardId);
        hashMap.put("tab", tabTitle);
        hashMap.put("time", finalStr);
        hashMap.put("is_hand", ResourceUtils.getString(isAddExpress ? R.string.notranslate_yes :
            R.string.notranslate_no));
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10024", finalStr, hashMap);
    }

    /**
     * Several parameters land under keys that differ from their names: title goes to cp, font to
     * cd_loc, color to btn, src to jp_to and expTime to tab. od_plt is always "". is_watch is "1"
     * only when position equals "is_watch" exactly; null or any other value gives "0".
     */
    public static void reportDataBackEvent(String cardTitle, String scLayer,
                                           String type, String expNo, String expTime, String result, String font, String color, String cardInfo, String src, String position, String title) {
        String reportTime = String.valueOf(System.currentTimeMillis());
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("sc_layer", scLayer);
        hashMap.put("cd_ty", type);
        hashMap.put("cr_ty", cardTitle);
        hashMap.put("cp", title);
        hashMap.put("od_plt", "");
        hashMap.put("cd_id", expNo);
        hashMap.put("tab", expTime);
        hashMap.put("cd_status", result);
        hashMap.put("cd_loc", font);
        hashMap.put("btn", color);
        hashMap.put("info", cardInfo);
        hashMap.put("jp_to", src);
        hashMap.put("is_watch", "is_watch".equals(position) ? "1" :
            "0");
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00020|053", reportTime, hashMap);
    }

    /**
     * Sends nothing for a null or empty ntType. All other fields are fixed, and nt_jp is the
     * query-page resource text.
     */
    public static void reportQueryNotification(String ntType) {
        if (TextUtils.isEmpty(ntType)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("sc_layer", "tofu/exp");
        map.put("nt_jp",
            ResourceUtils.getString(R.string.notranslate_express_page_query_pkg));
        map.put("nt_ty", ntType);
        map.put("nt_inf", "");
        map.put("is_ad", "0");
        map.put("cd_ty", "exp");
        map.put("btn", "");
        map.put("nt_from", "scene");
        String nowTime = String.valueOf(System.currentTimeMillis());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00043|053", nowTime, map);
    }

    /**
     * Has the same null or empty ntType guard as reportQueryNotification. The disappear value goes
     * in unchanged.
     */
    public static void reportNotificationDisappear(String ntType, String disappear) {
        if (TextUtils.isEmpty(ntType)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("sc_layer", "tofu/exp");
        map.put("nt_ty", ntType);
        map.put("is_ad", "0");
        map.put("nt_inf", "");
        map.put("cd_ty", "exp");
        map.put("disappear", disappear);
        map.put("nt_from", "scene");
        String nowTime = String.valueOf(System.currentTimeMillis());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00215|053", nowTime, map);
    }

    /**
     * Sends nothing for a null or empty ntType, or when puzzleApp equals "ThirdPart";
     * TextUtils.equals accepts a null puzzleApp. It uses the same event id as
     * reportExpressNotificationExposure, but here nt_from is always "scene" and cd_ty comes from
     * puzzleType.
     */
    public static void reportNotificationExposure(String ntType, String puzzleType,
            String puzzleApp, String nId) {
        if (TextUtils.isEmpty(ntType)) {
            return;
        }
        if (TextUtils.equals("ThirdPart", puzzleApp)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("sc_layer", "tofu/exp");
        map.put("nt_ty", TextUtils.isEmpty(ntType) ? "" : ntType);
        map.put("is_ad", "0");
        map.put("nt_inf", "");
        // A null or empty puzzleType is sent as ""; nId goes in unchanged, null included.
        map.put("cd_ty", TextUtils.isEmpty(puzzleType) ? "" : puzzleType);
        map.put("nt_from", "scene");
        map.put("nt_id", nId);
        String nowTime = String.valueOf(System.currentTimeMillis());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00042|053", nowTime, map);
    }

    /**
     * The map is built and sent on an IO task inside a SafeRunnable, whose work goes in catchRun.
     * The event goes through reportJump, which takes no timestamp argument, unlike postDelayEvent.
     */
    public static void reportAppJump(String app, String srcType, String jump) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("app_name", app);
                map.put("type", srcType);
                map.put("source", jump);
                SdkServiceRegistry.getService(IBuryingPoint.class).reportJump("053|10053", map);
            }
        });
    }

    /**
     * All three values must be non-empty; if any is null or empty, the method logs and posts
     * nothing. Otherwise it works like reportAppJump, with the button value under "button" and a
     * different event id.
     */
    public static void reportDialogClick(String appName, String tmTp, String tmSource) {
        if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(tmTp)
            || TextUtils.isEmpty(tmSource)) {
            JoviLog.debug("ExpressReport", "reportDialogClickInfo input params is null");
            return;
        }
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                HashMap<String, String> map = new HashMap<>();
                map.put("app_name", appName);
                map.put("type", tmTp);
                map.put("button", tmSource);
                SdkServiceRegistry.getService(IBuryingPoint.class).reportJump("053|10054", map);
            }
        });
    }

    /**
     * Null or empty optional fields are sent as "". scLayer, sort, result (stored as cr_ty) and
     * cpCode (stored as cp) go in unchanged, nulls included. od_plt is always "".
     */
    public static void reportCardClick(String scLayer, String type, String btn, String jpTo,
                                       String cm, String page, String info, String src, String sort, String result,
                                       String cdId, String cardStatus, String cpCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sc_layer", scLayer);
        map.put("cd_ty", TextUtils.isEmpty(type) ? "" : type);
        map.put("btn", TextUtils.isEmpty(btn) ? "" : btn);
        map.put("jp_to", TextUtils.isEmpty(jpTo) ? "" : jpTo);
        map.put("cm", TextUtils.isEmpty(cm) ? "" : cm);
        map.put("page", TextUtils.isEmpty(page) ? "" : page);
        map.put("info", TextUtils.isEmpty(info) ? "" : info);
        map.put("src", TextUtils.isEmpty(src) ? "" : src);
        map.put("sort", sort);
        map.put("cr_ty", result);
        map.put("od_plt", "");
        map.put("cp", cpCode);
        map.put("cd_id", TextUtils.isEmpty(cdId) ? "" : cdId);
        map.put("cd_status", TextUtils.isEmpty(cardStatus) ? "" : cardStatus);
        String stringTime = String.valueOf(System.currentTimeMillis());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00053|053", stringTime, map);

    }
}
