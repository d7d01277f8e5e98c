/*
 * Maps a numeric service id to the business-type string that WdBusinessManager uses as its wrapper
 * key and compares against each wrapper's service id. getBusinessType resolves most ids from a
 * fixed switch table. Ids not in the table go to getCloudTempBusinessType, which asks
 * CloudServiceManager for the cloud service's widget receiving service and turns its card type
 * into one of two cloud template types. When both give an empty string, the bean's extra bundle
 * supplies the type instead. The class holds no fields, so every result comes from the arguments
 * and the cloud lookup.
 */
package com.vivo.assistant.datachannel.donate;

import android.text.TextUtils;

import app.cloud.CloudServiceManager;
import app.log3.JoviLog;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.CloudService;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.CloudServiceDetail;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service.AbsService;
import com.vivo.suggestion.component.widget.CombWdBean;

/**
 * @ClassName: RecIdMappingUtils
 * @Description: recId映射类
 */
public class RecIdMappingUtils {

    /**
     * Walks from CloudService to its detail and then to its widget receiving service. An empty id,
     * or a missing link at any step, yields "" after a warning so callers can fall back. Only two
     * card types are recognised: "2_1" gives "cloudStaticService" and "1_2" gives
     * "cloudQuickJSService". Any other value, including null, gives "".
     */
    public static String getCloudTempBusinessType(String serviceId) {
        if (TextUtils.isEmpty(serviceId)) {
            JoviLog.warn("RecIdMappingUtils", "getCloudTempBusinessMapping serviceId = " + serviceId);
            return "";
        }
        // The lookup goes through the shared CloudServiceManager instance, so the result depends
        // on which cloud services it holds at the time of the call.
        CloudService cloudService = CloudServiceManager.getInstance().findCloudService(serviceId);
        if (cloudService == null) {
            JoviLog.warn("RecIdMappingUtils", "getCloudTempBusinessMapping cloudService is null");
            return "";
        }
        CloudServiceDetail serviceDetail = cloudService.getServiceDetail();
        if (serviceDetail == null) {
            JoviLog.warn("RecIdMappingUtils", "getCloudTempBusinessMapping serviceDetail is null");
            return "";
        }
        AbsService widgetRecvService = serviceDetail.getWidgetRecvService();
        if (widgetRecvService == null) {
            JoviLog.warn("RecIdMappingUtils", "getCloudTempBusinessMapping widgetRecvService is null");
            return "";
        }
        String cardType = widgetRecvService.getCardType();
        // Logged at warn level even on the success path, so every resolution of a cloud id appears
        // in the warning log.
        JoviLog.warn("RecIdMappingUtils", "getCloudTempBusinessMapping cardType = " + cardType + ",serviceId:" + serviceId);
        // TextUtils.equals accepts a null card type, which simply fails both comparisons.
        if (TextUtils.equals(cardType, "2_1")) {
            return "cloudStaticService";
        }
        if (TextUtils.equals(cardType, "1_2")) {
            return "cloudQuickJSService";
        }
        // An empty result is the signal that makes getBusinessType try the bean's own
        // "serviceType" extra.
        return "";
    }

    /**
     * Returns the business type for an id, with the bean as a last resort. Example: "100094" hits
     * the weather group and returns "weather" without touching the cloud or the bean. An unknown
     * "999999" goes to the cloud lookup; if that returns "" and combWdBean is non-null, the bean's
     * "serviceType" extra is returned, which may itself be null. businessID must be non-null,
     * because a switch on a null String throws NullPointerException.
     */
    public static String getBusinessType(String businessID, CombWdBean combWdBean) {
        String cardType = "";
        // A Java switch allows each case label only once, so every id belongs to exactly one
        // group. To move an id, delete it from its old group rather than listing it again. Groups
        // mostly hold consecutive ids, but several also take ids far from their run, such as
        // 100572 for schedule.
        switch (businessID) {
            case "100024":
            case "100025":
            case "100305":
            case "100307":
            case "100308":
            case "100360":
            case "100361":
                cardType = "attendance";
                break;
            case "100026":
            case "100027":
            case "100028":
            case "100029":
            case "100034":
            case "100035":
            case "100036":
            case "100037":
                cardType = "car_commute";
                break;
            case "100042":
            case "100043":
            case "100044":
            case "100045":
                cardType = "birthday";
                break;
            case "100094":
            case "100095":
                cardType = "weather";
                break;
            case "100096":
            case "100097":
                cardType = "recommendation";
                break;
            case "100098":
            case "100099":
                cardType = "tipinfo";
                break;
            case "100100":
            case "100101":
            case "100102":
                cardType = "health";
                break;
            case "100103":
            case "100104":
                cardType = "butler";
                break;
            case "100105":
            case "100106":
            case "100572":
                cardType = "schedule";
                break;
            // The flight, train and express ids here are the same ones WdBusinessManager tests
            // directly in isFlightBean, isTrainBean and isExpressBean. Changing them here without
            // changing them there makes the two places disagree.
            case "100107":
            case "100108":
                cardType = "flight";
                break;
            case "100109":
            case "100110":
                cardType = "train";
                break;
            case "100111":
            case "100112":
                cardType = "hotel";
                break;
            case "100113":
            case "100114":
                cardType = "film";
                break;
            case "100115":
            case "100116":
                cardType = "express";
                break;
            case "100117":
            case "100118":
            case "100119":
            case "100120":
            case "100121":
            case "100122":
            case "100123":
            case "100124":
            case "100225":
            case "100226":
                cardType = "taxi";
                break;
            case "100125":
            case "100126":
                cardType = "bd_bus_commute";
                break;
            case "100127":
            case "100128":
            case "100129":
            case "100130":
            case "100131":
            case "100132":
                cardType = "metrocode";
                break;
            case "100133":
            case "100134":
                cardType = "foodlist";
                break;
            case "100135":
            case "100136":
                cardType = "cityguide";
                break;
            case "100137":
            case "100138":
            case "100211":
            case "100212":
                cardType = "pay";
                break;
            case "100141":
            case "100142":
                cardType = "compresstransfer";
                break;
            case "100145":
            case "100146":
                cardType = "systemUpgrade";
                break;
            case "100147":
            case "100148":
                cardType = "sleepReport";
                break;
            case "100149":
            case "100150":
            case "100184":
            case "100185":
            case "100186":
            case "100187":
                // These type strings are compared exactly against wrapper service ids in
                // WdBusinessManager. A value such as "coldLeiSureSurfe" must therefore be kept
                // character for character; changing its spelling here alone would stop the
                // matching wrapper from being found.
                cardType = "coldLeiSureSurfe";
                break;
            case "100151":
            case "100152":
            case "100153":
            case "100154":
            case "100155":
            case "100156":
                cardType = "trip";
                break;
            case "100168":
            case "100169":
            case "100170":
            case "100171":
                cardType = "coldFoodGroupBuy";
                break;
            case "100172":
            case "100173":
            case "100174":
            case "100175":
                cardType = "coldFocusMode";
                break;
            case "100176":
            case "100177":
                cardType = "darkMode";
                break;
            case "100178":
            case "100179":
            case "100180":
            case "100181":
            case "100182":
            case "100183":
                cardType = "coldMusicPlay";
                break;
            case "100188":
            case "100189":
            case "100190":
            case "100191":
            case "100192":
            case "100193":
            case "100194":
            case "100195":
                cardType = "coldLeiSureVideo";
                break;
            case "100196":
            case "100197":
            case "100198":
            case "100199":
            case "100200":
            case "100201":
            case "100202":
            case "100203":
            case "100204":
            case "100205":
                cardType = "informationReading";
                break;
            case "100208":
                cardType = "guide";
                break;
            case "100213":
            case "100214":
                cardType = "clock";
                break;
            case "100216":
                cardType = "settingSwitch";
                break;
            case "100227":
            case "100228":
                cardType = "airportFlight";
                break;
            case "100246":
            case "100280":
            case "100281":
                cardType = "appRecommend";
                break;
            case "100247":
            case "100248":
                // "complexCode_metroCode" is a separate type from "metrocode" above, so ids 100247
                // and 100248 reach a different wrapper than 100127 to 100132.
                cardType = "complexCode_metroCode";
                break;
            case "100265":
            case "100266":
            case "100267":
            case "100268":
            case "100269":
            case "100270":
            case "100271":
            case "100272":
                cardType = "dataStore";
                break;
            case "100273":
                cardType = "copilotMemory";
                break;
            case "100274":
            case "100275":
                cardType = "blueVGuide";
                break;
            case "100276":
            case "100277":
                cardType = "smart_translate";
                break;
            case "100278":
            case "100279":
                cardType = "exchange_rate";
                break;
            case "100282":
            case "100283":
            case "100390":
            case "100391":
                cardType = "app_store";
                break;
            case "100285":
                cardType = "moringNightWeather";
                break;
            case "100286":
            case "100287":
            case "100580":
            case "100581":
                cardType = "performance";
                break;
            case "100292":
            case "100293":
            case "100297":
            case "100315":
            case "100316":
            case "100317":
                cardType = "hotelSuggestion";
                break;
            case "100294":
            case "100570":
                cardType = "destWeather";
                break;
            case "100295":
                cardType = "doubleWeather";
                break;
            case "100296":
                cardType = "predictWeather";
                break;
            case "100301":
            case "100302":
            case "100303":
            case "100320":
            case "100321":
            case "100322":
                cardType = "flightTrainSuggestion";
                break;
            case "100350":
            case "100351":
            case "100352":
            case "100353":
                cardType = "wakeUp";
                break;
            case "100530":
            case "100531":
            case "100532":
                cardType = "todo";
                break;
            case "100542":
            case "100543":
            case "100544":
            case "100545":
                cardType = "xtuone";
                break;
            case "100546":
            case "100547":
            case "100548":
            case "100549":
            case "100550":
            case "100551":
                cardType = "video";
                break;
            case "100565":
                cardType = "express_guide_service";
                break;
            // These three ids lie outside the 100xxx range of every other case, yet they share one
            // type.
            case "212121":
            case "222222":
            case "424242":
                cardType = "widget_hook_service";
                break;
            // Only ids absent from the table reach the cloud lookup. A table id never consults the
            // cloud, even if a cloud service with the same id exists.
            default:
                cardType = getCloudTempBusinessType(businessID);
        }
        // The bean fallback runs for any empty result, whether it comes from an unknown cloud id
        // or from a cloud card type other than the two recognised ones. With a null bean, the
        // empty string is returned.
        if (TextUtils.isEmpty(cardType) && combWdBean != null) {
            return combWdBean.getExtra().getString("serviceType");
        }
        return cardType;
    }
}
