/*
 * Builds analytics events for train notifications and posts them through the IBuryingPoint service
 * from SdkServiceRegistry. Creation events go out under id 00042|053 with a millisecond timestamp,
 * and the close event goes out under 00215|053 without one. Each report fills a string map with
 * keys such as sc_layer, nt_ty, nt_inf, is_ad, cd_ty and nt_from. reportNotificationWithId sends
 * codes starting with other_op to reportTipsNotificationCreate and handles all other codes itself.
 * The tips and id-based reports post only when UiAuthUtils.isGuideAgreed returns true, while the
 * ObriVik create and close reports post without that check.
 */
package app.train.notify2;

import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.train.R;

import app.auth.UiAuthUtils;
import app.log3.JoviLog;
import app.log3.StringUtils;
import app.log3.TimeUtils;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import train.report.TrainDataReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainNotificationReporter {
    private static final String TAG = "TrainModule--TrainNotificationDataReport";

    /**
     * 获取卡片名称
     */
    public static String getNotificationTitle(String trainSuperNotificationId) {
        String title = "";
        // A null id must return early, since switching on a null String throws
        // NullPointerException.
        if (trainSuperNotificationId == null) {
            return "";
        }
        switch (trainSuperNotificationId) {
            case "train_check_ticket_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_train_check_ticket);
                break;
            case "train_running_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_train_running);
                break;
            case "train_delay_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_trip_delay);
                break;
            case "train_change_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_train_change);
                break;
            case "train_refund_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_train_refund);
                break;
            case "train_arrival_station_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_train_arrival_station);
                break;
            case "train_cancel_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_cancel);
                break;
            case "train_departure_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_departure);
                break;
            // An unknown id keeps the initial empty title, so callers get "" rather than null.
            default:
                break;
        }
        return title;
    }

    /**
     * 超级卡片上报
     * sc_layer--列车相关
     * nt_inf-- 播报内容，名称
     */
    public static void reportObriVikNotificationCreate(String trainSuperReportId, String status, String cardType,
                                                      long startTime,long arriveTime, String notificationType){
        // The capacity of 16 is only a sizing hint for the nine entries put below.
        Map<String, String> params = new HashMap<>(16);
        String trainLayer = TrainDataReport.getTrainLayer();
        params.put("sc_layer", StringUtils.nullToEmpty(trainLayer));
        params.put("nt_id", TextUtils.isEmpty(trainSuperReportId) ? "" : trainSuperReportId);
        // cardType is stored as given and may be null, while the other values are turned into
        // empty strings when missing.
        params.put("cd_ty", cardType);
        params.put("nt_ty", "");
        params.put("is_ad", "0");
        params.put("nt_from",TextUtils.isEmpty(notificationType)?"":notificationType);
        // The status id is mapped to a title. For example, "train_cancel_obrivik_notification"
        // gives "status=" followed by the cancel title, and an unknown status gives just
        // "status=".
        params.put("nt_inf", "status="+getNotificationTitle(status));
        // A time of zero means none was supplied and is sent as ""; any other value is formatted
        // by TimeUtils.formatElapsed.
        params.put("tr_start_time",startTime==0?"":TimeUtils.formatElapsed(startTime));
        params.put("arrive_time",arriveTime==0?"":TimeUtils.formatElapsed(arriveTime));
        JoviLog.debug(TAG, "reportObriVikNotificationCreate,params = " + params.toString());
        // This report posts without calling isGuideAgreed, unlike the tips and id-based reports.
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent
               ("00042|053", String.valueOf(System.currentTimeMillis()),params);
    }

    /**
     * 上报消息盒子相关消息
     */
    public static void reportTipsNotificationCreate(
            String sceneLayer,
            String notificationType,
            String isAdMessage,
            String notificationFrom,
            String cardType,
            String notificationInfo
    ){
        Map<String, String> params = new HashMap<>();
        // sceneLayer is stored as given, so a null stays null; the other five values are turned
        // from null into empty strings.
        params.put("sc_layer",sceneLayer);
        params.put("nt_ty",StringUtils.nullToEmpty(notificationType));
        params.put("is_ad",StringUtils.nullToEmpty(isAdMessage));
        params.put("nt_from",StringUtils.nullToEmpty(notificationFrom));
        params.put("cd_ty",StringUtils.nullToEmpty(cardType));
        params.put("nt_inf",StringUtils.nullToEmpty(notificationInfo));
        // The parameters are built first, but the event is posted only when isGuideAgreed
        // returns true; otherwise it is only logged.
        boolean isOpen =
                UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
        if (!isOpen){
            JoviLog.debug(TAG, "reportTipsNotificationCreate,no permission--->return");
            return;
        }

        JoviLog.debug(TAG, "reportTipsNotificationCreate,params = " + params);
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("00042|053",
                String.valueOf(System.currentTimeMillis()),params);
    }


    /**
     * 卡片关闭埋点上报
     */
    public static void reportTrainNotificationClose(String itemType,String cardType){
        Map<String, String> params = new HashMap<>();
        String trainLayer = TrainDataReport.getTrainLayer();
        // A luggage_inventory card reports the item layer, and every other card type reports the
        // train layer.
        params.put("sc_layer",StringUtils.nullToEmpty((TextUtils.equals(cardType, "luggage_inventory"))?TrainDataReport.getItemLayer():trainLayer));
        // Here the card type goes into nt_ty, while cd_ty below is only item for luggage_inventory
        // and tr for everything else.
        params.put("nt_ty", cardType);
        params.put("nt_inf", "");
        params.put("is_ad", "0");
        params.put("cd_ty", (TextUtils.equals(cardType, "luggage_inventory"))?"item":"tr");
        params.put("disappear", TextUtils.isEmpty(itemType) ? "" : itemType);
        params.put("nt_from", "scene");
        JoviLog.debug(TAG, "reportTrainNotificationClose,params = " + params);
        // The close event uses the two-argument postSingleEvent, with no timestamp and no
        // isGuideAgreed check.
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("00215|053", params);

    }

    /**
     * 按 reportCode 上报卡片创建
     */
    public static void reportNotificationWithId(String reportCode, String trainInfo, String cardType, int notifyId) {

        // Null or empty report codes are dropped before any JSON or map is built.
        if (TextUtils.isEmpty(reportCode)) {
            JoviLog.debug(TAG, "reportTrainNotificationCreate,reportCode is empty,return");
            return;
        }
        String from;
        // Only the exact code new_tv counts as a push; every other code is treated as coming from
        // the scene.
        if("new_tv".equals(reportCode)){
            from = "push";
        }else {
            from = "scene";
        }

        JSONObject json = new JSONObject();
        try {
            // A notifyId of -1 puts a fixed resource string in the id instead of a number; for
            // example, notifyId 42 gives {"id":"42"}.
            if(notifyId == -1){
                json.put( "id",ResourceUtils.getString(R.string.notranslate_envelope));
            }else {
                json.put( "id",notifyId+"");
            }
        }catch (JSONException e){
            // A failed put is only logged, so notifyInf can end up as "{}".
            JoviLog.errorWithThrowable(TAG, "reportNotifySend JSONException:",e);
        }
        String notifyInf = json.toString();

        //消息盒子
        if(reportCode.startsWith("other_op")){
            //上报消息盒子数据
            reportTipsNotificationCreate(
                    "abstract_type/other",
                    "other_op",
                    "1",
                    "push",
                    trainInfo,
                    notifyInf
            );
            // Message-box codes stop here, so they keep the JSON in nt_inf and skip the layer
            // choice and nt_id below.
            return;
        }

        // Scene reports send an empty nt_inf, so only new_tv push reports keep the JSON id.
        if(from.equals("scene")){
            notifyInf = "";
        }

        String sc_layer = TrainDataReport.getTrainLayer();
        // A trainInfo of item switches sc_layer to the item layer.
        if (TextUtils.equals(trainInfo, "item")) {
            sc_layer = TrainDataReport.getItemLayer();
        }
        Map<String, String> params = new HashMap<>();
        params.put("sc_layer", StringUtils.nullToEmpty(sc_layer));
        params.put("nt_ty", StringUtils.nullToEmpty(reportCode));
        params.put("nt_inf", StringUtils.nullToEmpty(notifyInf));
        params.put("is_ad", StringUtils.nullToEmpty("0"));
        params.put("cd_ty", StringUtils.nullToEmpty(trainInfo));
        params.put("nt_from", StringUtils.nullToEmpty(from));
        // nt_id holds the raw number, so for new_tv with notifyId -1 it is "-1" while nt_inf holds
        // the resource string.
        params.put("nt_id", StringUtils.nullToEmpty(String.valueOf(notifyId)));
        boolean isOpen =
                UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
        // The map is always built first; without agreement the event is only logged and never
        // posted.
        if (!isOpen){
            JoviLog.debug(TAG, "reportTrainNotificationCreate,no permission--->return");
            return;
        }

        JoviLog.debug(TAG, "reportTrainNotificationCreate,params = " + params);
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("00042|053",
                String.valueOf(System.currentTimeMillis()),params);
    }

}
