/*
 * Turns a ride order's scene code and JSON payload into the parts of a TAXI card: title, subtitle,
 * sub-scene, car plate and color, ETA and ETD, link, expiry time, report params and the text read
 * aloud for accessibility. Each overridden build method parses the JSON on its own and switches on
 * the scene code, so the methods keep no order among themselves, and the string builders return
 * null when parsing fails. buildObriVik assembles the card and is the only caller of
 * buildExtraData. buildExtraData reads and clears first-time flags in the key-value store given to
 * the constructor, so each kind of scene is announced aloud once, and it rewrites the
 * contentDescriptions and obrivikExtraData fields on every call.
 */
package app.obrivik.didi;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.obrivik.ObriVikContentDescriptions;
import com.vivo.assistant.datachannel.obrivik.ObriVikExtraData;
import com.vivo.assistant.superxtaxi.R;

import app.calendar2.ComponentUtils;
import app.flight.store.KvStorageManager;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.thread.AppSignature;

import org.json.JSONObject;

/**
 * Didi ObriVikData Model
 */
public class DidiObriVikModel extends AbstractTaxiModel {

    private static final String TAG = "GalraDexModel";

    /**
     * Application context fetched once in the constructor; every getString for card and spoken
     * text goes through it, while getStatusName uses ResourceUtils instead.
     */
    public Context context;

    /**
     * Persistent store for the flags key_first_queue_num, key_first_be_queuing, key_first_coming
     * and key_first_arrived. Each reads as true when absent and is set to false once its scene has
     * been auto-broadcast, so the flags outlive this object and are shared by every model built on
     * the same store.
     */
    public KvStorageManager.KvStore callback;

    /**
     * Replaced on every buildExtraData call; holds the text to read aloud and whether it is
     * announced without user action.
     */
    public ObriVikContentDescriptions contentDescriptions; // 自动播报

    /**
     * Also replaced on every buildExtraData call; it wraps the JSON form of contentDescriptions
     * and is itself serialized as that method's return value.
     */
    public ObriVikExtraData obrivikExtraData; // 极简卡片额外参数
    
    /**
     * 滴滴SuperX构造方法
     * 
     * @param callback
     */
    public DidiObriVikModel(KvStorageManager.KvStore callback) {
        super();
        // The SDK context service must already be registered when this constructor runs, because
        // its result is dereferenced at once.
        context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        this.callback = callback;
    }
    
    /**
     * 极简卡片额外参数
     * 
     * @param scene
     * @param json
     * @return 极简卡片额外参数, 可做扩展
     */
    private String buildExtraData(int scene, String json) {
        JoviLog.debug(TAG, "buildExtraData scene = " + scene);
        
        contentDescriptions = new ObriVikContentDescriptions();
        // Each call starts quiet; only the first-time branches below switch announcing on.
        contentDescriptions.autoBroadcast = false;
        try {
            // The payload is parsed before any flag is read or cleared, so a malformed json leaves
            // every first-time flag untouched and yields extra data with autoBroadcast false.
            JSONObject jsonObject = new JSONObject(json);
            String queueRank, queueSum;
            
            switch (scene) {
                // WAITING_MATCHING
                case 1:
                case 2:
                    contentDescriptions.overallDescription =
                            context.getString(R.string.obrivik_taxi_talkback_call_multi);
                    break;
                // WAITING_QUEUE
                case 3:
                    // The scene 3 flag is cleared only when both queueRank and queueSum are
                    // present. A payload without numbers gets the plain queuing text and keeps the
                    // flag, so the first numbered update is still announced, and later numbered
                    // updates get the same kind of text with autoBroadcast false.
                    boolean isQueueScene = callback.getBool("key_first_queue_num", true);
                    queueRank = jsonObject.optString("queueRank");
                    queueSum = jsonObject.optString("queueSum");
                    JoviLog.debug(TAG, "buildExtraData queueRank = " + queueRank + " queueSum = " + queueSum + " firstQueue = " + isQueueScene);
                    // optString gives an empty string for a missing key, so an absent key and an
                    // empty value take the same branch.
                    if (TextUtils.isEmpty(queueRank) || TextUtils.isEmpty(queueSum)) {
                        contentDescriptions.overallDescription =
                                context.getString(R.string.obrivik_taxi_talkback_be_queuing);
                    } else {
                        contentDescriptions.overallDescription =
                                context.getString(R.string.obrivik_taxi_talkback_queue_num, AppSignature.formatNumber(queueRank), AppSignature.formatNumber(queueSum));
                        if (isQueueScene) {
                            contentDescriptions.autoBroadcast = true;
                            callback.putBool("key_first_queue_num", false);
                        }
                    }
                    break;
                // WAITING_QUEUE_NO_NUM
                case 4:
                    // Unlike scene 3, scene 4 sets a description only the first time; once the
                    // flag is cleared, later calls leave overallDescription unset and
                    // autoBroadcast false.
                    boolean isFirstBeQueuing = callback.getBool("key_first_be_queuing", true);
                    if (isFirstBeQueuing) {
                        contentDescriptions.overallDescription =
                                context.getString(R.string.obrivik_taxi_talkback_be_queuing);
                        contentDescriptions.autoBroadcast = true;
                        callback.putBool("key_first_be_queuing", false);
                    }
                    break;
                // NO_RESPONSE
                case 6:
                    contentDescriptions.overallDescription =
                            context.getString(R.string.obrivik_taxi_talkback_call_timeout);
                    break;
                // DRIVER_COMMING
                case 7:
                    boolean isFirstComingScene = callback.getBool("key_first_coming", true);
                    String carComingId = null;
                    // carId wins over carPlate whenever its key exists, even with an empty value;
                    // carPlate is then not consulted and the without-plate text is used.
                    // buildTitle, buildSubScene, buildCarPlate and buildArriveSubTitle repeat this
                    // lookup.
                    if (jsonObject.has("carId")) {
                        carComingId = jsonObject.optString("carId");
                    } else if (jsonObject.has("carPlate")) {
                        carComingId = jsonObject.optString("carPlate");
                    }
                    JoviLog.debug(TAG, "buildExtraData carId = " + carComingId);
                    if (TextUtils.isEmpty(carComingId)) {
                        // 获取不到carId
                        contentDescriptions.overallDescription = context.getString(
                                R.string.obrivik_taxi_talkback_drive_coming_without_carPlate);
                    } else {
                        String carId = carComingId;
                        // Keeps the last four characters: "AB12345" becomes "2345". An id of
                        // exactly four characters stays whole, and a shorter one such as "123"
                        // passes through unchanged.
                        if (carComingId.length() >= 4) {
                            carId = carComingId.substring(carComingId.length() - 4);
                        }
                        contentDescriptions.overallDescription = context.getString(
                                R.string.obrivik_taxi_talkback_drive_coming_with_carPlate, carId);
                        // The flag is cleared only when a car id or plate was found, so a first
                        // update without one does not use up the announcement.
                        if (isFirstComingScene) {
                            contentDescriptions.autoBroadcast = true;
                            callback.putBool("key_first_coming", false);
                        }
                    }
                    break;
                // DRIVER_ARRIVED
                case 8:
                    // Same handling as scene 7 but with its own flag, so arrival is announced
                    // once, apart from the coming announcement.
                    boolean isFirstArrivedScene = callback.getBool("key_first_arrived", true);
                    String carArriveId = null;
                    if (jsonObject.has("carId")) {
                        carArriveId = jsonObject.optString("carId");
                    } else if (jsonObject.has("carPlate")) {
                        carArriveId = jsonObject.optString("carPlate");
                    }
                    JoviLog.debug(TAG, "buildExtraData carId = " + carArriveId);
                    if (TextUtils.isEmpty(carArriveId)) {
                        // 获取不到carId
                        contentDescriptions.overallDescription = context.getString(
                                R.string.obrivik_taxi_talkback_drive_arrived_without_carPlate);
                    } else {
                        String carId = carArriveId;
                        if (carArriveId.length() >= 4) {
                            carId = carArriveId.substring(carArriveId.length() - 4);
                        }
                        contentDescriptions.overallDescription = context.getString(
                                R.string.obrivik_taxi_talkback_drive_arrived_with_carPlate, carId);
                        if (isFirstArrivedScene) {
                            contentDescriptions.autoBroadcast = true;
                            callback.putBool("key_first_arrived", false);
                        }
                    }
                    break;
                // Scenes without a case, such as 5 or 12, get a description object with
                // autoBroadcast false and no overall description.
                default:
                    JoviLog.debug(TAG, "buildExtraData default");
                    break;
            }
        } catch (Exception e) {
            // A caught exception does not stop the extra data from being built; it is made from
            // whatever contentDescriptions holds at this point.
            JoviLog.error(TAG, "buildExtraData json exception: " + e);
        }
        
        obrivikExtraData = new ObriVikExtraData();
        // The descriptions are nested as a JSON string inside the extra data, so the returned
        // value is JSON holding an encoded JSON string.
        obrivikExtraData.setContentDescriptions(GsonTool.toJson(contentDescriptions));
        
        JoviLog.debug(TAG, "buildExtraData obrivikExtraData = " + GsonTool.toJson(obrivikExtraData));
        
        return GsonTool.toJson(obrivikExtraData);
    }

    @Override
    public void notify(int scene, String json) {
    }

    @Override
    public void delete(int scene) {
    }

    @Override
    public ObriVikReportParams buildReportParams(int scene, String json) {
        // The status name comes from getStatusName, which is null for any scene it does not list.
        return new ObriVikReportParams("didi_taxi", getStatusName(scene));
    }

    @Override
    public long buildExpireTime(int scene) {
        // The expiry is a time in milliseconds from now. Scene 6 adds 2 * 60 * 1000 = 120000 ms
        // and every other scene adds 15 * 60 * 1000 = 900000 ms, so a call at time T for scene 7
        // returns T + 900000.
        long go = 0;
        // NO_RESPONSE
        if (scene == 6) {
            go += 2 * 60 * 1000;
        } else {
            go += 15 * 60 * 1000;
        }

        long expireTime = System.currentTimeMillis() + go;
        JoviLog.debug(TAG, "buildExpireTime expireTime = " + expireTime);
        return expireTime;
    }
    
    @Override
    public String buildUri(int scene, String json) {
        // The link depends only on the installed version code of the package named here; scene and
        // json are ignored.
        int didiVersionCode = ComponentUtils.getVersionCode(context, "com.sdu.didi.psnger");
        JoviLog.info(TAG, "didiVersionCode = " + didiVersionCode);
        
        String uri = null;
        // Version codes of 2329 or more get the order-page link, and lower ones, including
        // whatever getVersionCode reports for other cases, get the entrance link.
        if (didiVersionCode >= 2329) {
            uri = "onetravel://one/openorderpage";
        } else {
            uri = "onetravel://dache_anycar/entrance";
        }
        return uri;
    }

    @Override
    public String buildArriveSubTitle(int scene, String json) {
        // Only scene 8 with a non-empty car id or plate gets a subtitle, namely the arrived title
        // text; every other case, parse failures included, returns null.
        JoviLog.debug(TAG, "buildArriveSubTitle scene = " + scene);

        String subTitle = null;

        try {
            JSONObject jsonObject = new JSONObject(json);
            String carArrivedId;

            switch (scene) {
                // DRIVER_ARRIVED
                case 8:
                    carArrivedId = null;
                    if (jsonObject.has("carId")) {
                        carArrivedId = jsonObject.optString("carId");
                    } else if (jsonObject.has("carPlate")) {
                        carArrivedId = jsonObject.optString("carPlate");
                    }
                    if (!TextUtils.isEmpty(carArrivedId)) {
                        subTitle = context.getString(R.string.didi_driver_arrived_title);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "buildCarColor json exception: " + e);
        }

        return subTitle;
    }

    /**
     * Every other code, unknown ones included, is returned unchanged, and json is never read.
     */
    @Override
    public int buildScene(int scene, String json) {
        // WAITING_MATCHING -> WAITING_QUEUE_NO_NUM
        if (scene == 1 || scene == 2) {
            scene = 4;
        }
        return scene;
    }

    @Override
    public String buildSourcePackageName(int scene, String json) {
        return "";
    }

    @Override
    public String buildSubScene(int scene, String json) {
        JoviLog.debug(TAG, "buildSubTitle scene = " + scene);

        String subScene = null;

        try {
            // The payload is parsed before the switch, so a malformed json makes every scene
            // return null, even 1, 2 and 4, whose results do not read it.
            JSONObject jsonObject = new JSONObject(json);
            String carComingId;
            switch (scene) {
                // WAITING_MATCHING
                case 1:
                case 2:
                    // Scenes 1 and 2 share sub-scene "4-2" while scene 4 itself uses "4-1", so the
                    // two stay apart even though buildScene reports 1 and 2 as 4.
                    subScene = "4-2";
                    break;
                // WAITING_QUEUE_NO_NUM
                case 4:
                    subScene = "4-1";
                    break;
                // DRIVER_COMMING
                case 7:
                    carComingId = null;
                    if (jsonObject.has("carId")) {
                        carComingId = jsonObject.optString("carId");
                    } else if (jsonObject.has("carPlate")) {
                        carComingId = jsonObject.optString("carPlate");
                    }
                    // "7-1" when a car id or plate is known and "7-2" otherwise; scenes without a
                    // case return null.
                    if (TextUtils.isEmpty(carComingId)) {
                        subScene = "7-2";
                    } else {
                        subScene = "7-1";
                    }
                    break;
                default:
                    JoviLog.debug(TAG, "buildSubScene default");
                    break;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "buildSubScene json exception: " + e);
        }

        JoviLog.debug(TAG, "buildSubScene subScene = " + subScene);
        return subScene;
    }
    
    /**
     * 构建次标题
     * @param scene
     * @param json
     * @return 次标题
     */
    @Override
    public String buildSubTitle(int scene, String json) {
        JoviLog.debug(TAG, "buildSubTitle scene = " + scene);

        String subTitle = null;

        try {
            // A parse failure leaves subTitle null for every scene, including those that never
            // read the payload.
            JSONObject jsonObject = new JSONObject(json);
            String carColorComming, etaComming;
            String carColorArrive;
            String queueRank, queueSum;
            
            switch (scene) {
                // WAITING_MATCHING
                case 1:
                case 2:
                    subTitle = context.getString(R.string.didi_queue_no_num_subtitle);
                    break;
                // WAITING_QUEUE
                case 3:
                    queueRank = jsonObject.optString("queueRank");
                    queueSum = jsonObject.optString("queueSum");
                    JoviLog.debug(TAG, "buildSubTitle queueRank = " + queueRank + " queueSum = " + queueSum);
                    // The queue numbers themselves appear only in the title through
                    // buildQueueTitle; the subtitle picks one of two fixed strings.
                    if (TextUtils.isEmpty(queueRank) || TextUtils.isEmpty(queueSum)) {
                        subTitle = context.getString(R.string.didi_queue_no_num_subtitle);
                    } else {
                        subTitle = context.getString(R.string.didi_queue_no_num_title);
                    }
                    break;
                // WAITING_QUEUE_NO_NUM
                case 4:
                    subTitle = context.getString(R.string.didi_queue_no_num_subtitle);
                    break;
                // NO_RESPONSE
                case 6:
                    subTitle = context.getString(R.string.didi_call_timeout_subtitle);
                    break;
                // DRIVER_COMMING
                case 7:
                    carColorComming = jsonObject.optString("carColor");
                    etaComming = jsonObject.optString("eta");
                    JoviLog.debug(TAG, "buildSubTitle carColor = " + carColorComming + " eta = " + etaComming);
                    // Color and eta give four outcomes. With neither, or with a color but no eta,
                    // the default coming subtitle is used. With eta "5" and no color the result is
                    // "5" plus the ETA suffix string. With color "White" and eta "5" it is
                    // "White·5" plus the suffix.
                    if (TextUtils.isEmpty(carColorComming) && TextUtils.isEmpty(etaComming)) {
                        subTitle = context.getString(R.string.didi_driver_coming_subtitle);
                        break;
                    }
                    if (TextUtils.isEmpty(carColorComming)) {
                        subTitle = etaComming + context.getString(R.string.didi_time_eta);
                    }
                    if (TextUtils.isEmpty(etaComming)) {
                        subTitle = context.getString(R.string.didi_driver_coming_subtitle);
                    }
                    if (!TextUtils.isEmpty(carColorComming) && !TextUtils.isEmpty(etaComming)) {
                        subTitle = carColorComming + "·" + etaComming + context.getString(R.string.didi_time_eta);
                    }
                    break;
                // DRIVER_ARRIVED
                case 8:
                    carColorArrive = jsonObject.optString("carColor");
                    JoviLog.debug(TAG, "buildSubTitle carColorArrived = " + carColorArrive);
                    // With a color such as "White" the subtitle is "White·" followed by the
                    // arrived title text; without one the default arrived subtitle is used.
                    if (TextUtils.isEmpty(carColorArrive)) {
                        subTitle = context.getString(R.string.didi_driver_arrived_subtitle);
                    } else {
                        subTitle = carColorArrive + "·" + context.getString(R.string.didi_driver_arrived_title);
                    }
                    break;
                default:
                    JoviLog.debug(TAG, "buildSubTitle default");
                    break;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "buildSubTitle json exception: " + e);
        }
        
        JoviLog.debug(TAG, "buildSubTitle subTitle = " + subTitle);
        return subTitle;
    }
    
    /**
     * 标题
     * 
     * @param scene
     * @param json
     * @return 车牌号 / 队列（前 / 后） / ...
     */
    @Override
    public String buildTitle(int scene, String json) {
        JoviLog.debug(TAG, "buildTitle scene = " + scene);

        String title = null;

        try {
            // A parse failure leaves title null for every scene.
            JSONObject jsonObject = new JSONObject(json);
            String carComingId, carArrivedId;
            String queueRank, queueSum;
            
            switch (scene) {
                // WAITING_MATCHING
                case 1:
                case 2:
                    title = context.getString(R.string.didi_call_no_num_title);
                    break;
                // WAITING_QUEUE
                case 3:
                    queueRank = jsonObject.optString("queueRank");
                    queueSum = jsonObject.optString("queueSum");
                    JoviLog.debug(TAG, "buildTitle queueRank = " + queueRank + " queueSum = " + queueSum);
                    if (TextUtils.isEmpty(queueRank) || TextUtils.isEmpty(queueSum)) {
                        title = context.getString(R.string.didi_queue_no_num_title);
                    } else {
                        // With both numbers present the title becomes rank, a slash and sum, each
                        // formatted by buildQueueTitle.
                        title = buildQueueTitle(queueRank, queueSum);
                    }
                    break;
                // WAITING_QUEUE_NO_NUM
                case 4:
                    title = context.getString(R.string.didi_queue_no_num_title);
                    break;
                // NO_RESPONSE
                case 6:
                    title = context.getString(R.string.didi_call_timeout_title);
                    break;
                /*
                 * DRIVER_COMMING 标题：
                 * 有车牌号时显示车牌号后四位，否则显示默认标题
                 */
                case 7:
                    carComingId = null;
                    // The title keeps only a short tail of the id, while buildCarPlate returns the
                    // full value for the same scene.
                    if (jsonObject.has("carId")) {
                        carComingId = jsonObject.optString("carId");
                    } else if (jsonObject.has("carPlate")) {
                        carComingId = jsonObject.optString("carPlate");
                    }
                    JoviLog.debug(TAG, "buildTitle carId = " + carComingId);
                    if (TextUtils.isEmpty(carComingId)) {
                        title = context.getString(R.string.didi_driver_coming_title);
                    } else {
                        // 取车牌号后四位
                        if (carComingId.length() >= 4) {
                            title = carComingId.substring(carComingId.length() - 4);
                        } else {
                            title = carComingId;
                        }
                    }
                    break;
                /*
                 * DRIVER_ARRIVED 标题：
                 * 有车牌号时显示车牌号后四位，否则显示默认标题
                 */
                case 8:
                    carArrivedId = null;
                    if (jsonObject.has("carId")) {
                        carArrivedId = jsonObject.optString("carId");
                    } else if (jsonObject.has("carPlate")) {
                        carArrivedId = jsonObject.optString("carPlate");
                    }
                    JoviLog.debug(TAG, "buildTitle carId = " + carArrivedId);
                    if (TextUtils.isEmpty(carArrivedId)) {
                        title = context.getString(R.string.didi_driver_arrived_title);
                    } else {
                        // 取车牌号后四位
                        if (carArrivedId.length() >= 4) {
                            title = carArrivedId.substring(carArrivedId.length() - 4);
                        } else {
                            title = carArrivedId;
                        }
                    }
                    break;
                default:
                    JoviLog.debug(TAG, "buildTitle default");
                    break;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "buildTitle json exception: " + e);
        }
        
        JoviLog.debug(TAG, "buildTitle title = " + title);
        return title;
    }
    
    /**
     * 针对滴滴排队场景
     * @param queueRank
     * @param queueSum
     * @return 滴滴排队标题
     */
    public final String buildQueueTitle(String queueRank, String queueSum) {
        // Each number goes through AppSignature.formatNumber on its own and the two are joined
        // with "/", so rank "3" and sum "20" give the formatted "3", a slash, then the formatted
        // "20". buildTitle calls this only when both strings are non-empty.
        StringBuilder sb = new StringBuilder();
        String queueRankFormat = AppSignature.formatNumber(queueRank);
        String queueSumFormat = AppSignature.formatNumber(queueSum);
        
        String queueTitle = sb.append(queueRankFormat).append("/").append(queueSumFormat).toString();
        JoviLog.debug(TAG, "buildQueueTitle queueTitle=" + queueTitle);
        
        return queueTitle;
    }
    
    @Override
    public String buildEta(int scene, String json) {
        JoviLog.debug(TAG, "buildEta scene = " + scene);

        String eta = null;

        try {
            // Only scene 7 reads eta. A missing or empty eta, any other scene and a parse failure
            // all return null, never an empty string.
            JSONObject jsonObject = new JSONObject(json);
            String etaComming;
            switch (scene) {
                // DRIVER_COMMING
                case 7:
                    etaComming = jsonObject.optString("eta");
                    JoviLog.debug(TAG, "buildEta etaComming = " + etaComming);
                    if (!TextUtils.isEmpty(etaComming)) {
                        eta = etaComming;
                    }
                    
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "buildEta json exception: " + e);
        }
        
        JoviLog.debug(TAG, "buildEta eta = " + eta);
        return eta;
    }

    @Override
    public String buildEtd(int scene, String json) {
        JoviLog.debug(TAG, "buildEtd scene = " + scene);

        String etd = null;

        try {
            // Works like buildEta, but for the etd key; all other cases return null.
            JSONObject jsonObject = new JSONObject(json);
            String etdComming;
            switch (scene) {
                // DRIVER_COMMING
                case 7:
                    etdComming = jsonObject.optString("etd");
                    JoviLog.debug(TAG, "buildEtd etdComming = " + etdComming);
                    if (!TextUtils.isEmpty(etdComming)) {
                        etd = etdComming;
                    }
                    
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "buildEtd json exception: " + e);
        }
        
        JoviLog.debug(TAG, "buildEtd etd = " + etd);
        return etd;
    }

    @Override
    public String buildCarPlate(int scene, String json) {
        JoviLog.debug(TAG, "buildCarPlate scene = " + scene);

        String carPlate = null;

        try {
            // The full id or plate is returned without truncation. When neither is present the
            // coming or arrived title text is returned instead, so scenes 7 and 8 give null only
            // when parsing fails.
            JSONObject jsonObject = new JSONObject(json);
            String carComingId, carArrivedId;
            switch (scene) {
                // DRIVER_ARRIVED
                case 8:
                    carArrivedId = null;
                    if (jsonObject.has("carId")) {
                        carArrivedId = jsonObject.optString("carId");
                    } else if (jsonObject.has("carPlate")) {
                        carArrivedId = jsonObject.optString("carPlate");
                    }
                    JoviLog.debug(TAG, "buildTitle carId = " + carArrivedId);
                    if (TextUtils.isEmpty(carArrivedId)) {
                        carPlate = context.getString(R.string.didi_driver_arrived_title);
                    } else {
                        carPlate = carArrivedId;
                    }
                    break;
                // DRIVER_COMMING
                case 7:
                    carComingId = null;
                    if (jsonObject.has("carId")) {
                        carComingId = jsonObject.optString("carId");
                    } else if (jsonObject.has("carPlate")) {
                        carComingId = jsonObject.optString("carPlate");
                    }
                    JoviLog.debug(TAG, "buildCarPlate carComingId = " + carComingId);
                    if (TextUtils.isEmpty(carComingId)) {
                        carPlate = context.getString(R.string.didi_driver_coming_title);
                    } else {
                        carPlate = carComingId;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "buildCarPlate json exception: " + e);
        }
        
        JoviLog.debug(TAG, "buildCarPlate carPlate = " + carPlate);
        return carPlate;
    }

    @Override
    public String buildCarColor(int scene, String json) {
        JoviLog.debug(TAG, "buildCarColor scene = " + scene);

        String carColor = null;

        try {
            // Scenes 7 and 8 read carColor in the same way; an empty or missing color returns
            // null, as do other scenes.
            JSONObject jsonObject = new JSONObject(json);
            String carColorComming, carColorArrive;
            switch (scene) {
                // DRIVER_ARRIVED
                case 8:
                    carColorArrive = jsonObject.optString("carColor");
                    JoviLog.debug(TAG, "buildCarColor carColorArrive = " + carColorArrive);
                    if (!TextUtils.isEmpty(carColorArrive)) {
                        carColor = carColorArrive;
                    }
                    break;
                // DRIVER_COMMING
                case 7:
                    carColorComming = jsonObject.optString("carColor");
                    JoviLog.debug(TAG, "buildCarColor carColorComming = " + carColorComming);
                    if (!TextUtils.isEmpty(carColorComming)) {
                        carColor = carColorComming;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "buildCarColor json exception: " + e);
        }
        
        JoviLog.debug(TAG, "buildCarColor carColor = " + carColor);
        return carColor;
    }

    @Override
    public boolean buildCapsuleSupport(int scene, String json) {
        // No scene supports the capsule form, and json is not read.
        return false;
    }

    /**
     * The id is built from constant parts only, so every call returns the same id and every card
     * from buildObriVik carries it.
     */
    public String buildObriVikId() {
        StringBuilder sb = new StringBuilder();
        String obriVikId = sb.append("TAXI")
                .append("_")
                .append(940)
                .append("^_^")
                .append("s0h1i0n8e")
                .toString();
        return obriVikId;
    }
    
    /**
     * data is stored on the card as given; scene and json feed only the extra data.
     */
    public ObriVik buildObriVik(String data, int scene, String json) {
        ObriVik obriVik = new ObriVik();
        obriVik.setId(buildObriVikId());
        obriVik.setBusinessKey("TAXI");
        obriVik.setData(data);
        // buildExtraData is not a pure builder. It replaces the contentDescriptions and
        // obrivikExtraData fields and clears first-time flags in the store, so building the same
        // scene twice announces it aloud at most once.
        obriVik.setExtra(buildExtraData(scene, json));
    
        return obriVik;
    }
    
    /**
     * Maps scene codes to untranslated status names through ResourceUtils rather than the context
     * field. Codes 1 and 2 share one name, as do 3 and 4 and also 17 and 18. A code not listed,
     * such as 9, yields null, which buildReportParams passes on as is.
     */
    public String getStatusName(int scene) {
        JoviLog.debug(TAG, "getStatusName scene = " + scene);
        String result = null;

        switch (scene) {
            // WAITING_MATCHING
            case 1:
            case 2:
                result = ResourceUtils.getString(R.string.notranslate_calling);
                break;
            // WAITING_QUEUE
            case 3:
                 result = ResourceUtils.getString(R.string.notranslate_be_queuing);
                break;
            // WAITING_QUEUE_NO_NUM
            case 4:
                result = ResourceUtils.getString(R.string.notranslate_be_queuing);
                break;
            // STATUS_WAIT_PAY
            case 15:
                 result = ResourceUtils.getString(R.string.notranslate_need_pay);
                break;
            // NO_RESPONSE
            case 6:
                result = ResourceUtils.getString(R.string.notranslate_no_response);
                break;
            // WAITING_ING/SERVING
            case 12:
                result = ResourceUtils.getString(R.string.notranslate_trip_running);
                break;
            // DRIVER_COMMING
            case 7:
                result = ResourceUtils.getString(R.string.notranslate_driver_coming);
                break;
            // DRIVER_ARRIVED
            case 8:
                result = ResourceUtils.getString(R.string.notranslate_driver_arrived);
                break;
            // CANCEL_BY_PASSENGER
            case 17:
            case 18:
                result = ResourceUtils.getString(R.string.notranslate_order_cancel);
                break;
            // CANCEL_BY_DRIVER
            case 5:
                result = ResourceUtils.getString(R.string.notranslate_driver_cancel);
                break;
            // TYPE_SWITCH_CLOSE
            case -1:
                result = ResourceUtils.getString(R.string.notranslate_switch_close);
                break;
            // DATA_TIME_OUT
            case 400:
                result = ResourceUtils.getString(R.string.notranslate_data_time_out);
                break;
            default:
                JoviLog.debug(TAG, "getStatusName default");
                break;
        }

        JoviLog.debug(TAG, "getStatusName statusName = " + result);
        return result;
    }
}
