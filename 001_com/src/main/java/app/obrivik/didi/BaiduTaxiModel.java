/*
 * Turns a ride-hailing update, given as a scene code plus ExtRentCarInfo JSON, into an ObriVik
 * card, pushes it to the ObriVik and copilot channels, and sends create and cancel reports. notify
 * first calls the inherited buildData, where each builder parses the JSON again. It then calls
 * buildObriVik, which wraps that result under a fixed id and adds talkback extra data from
 * buildExtraData. lastSendScene and lastCancelScene keep a report from repeating while the scene
 * stays the same. broadcastPending makes the scene 3 announcement play once, and scene 2 re-arms
 * it. delete removes the card by the same fixed id.
 */
package app.obrivik.didi;

import android.content.Context;
import android.text.TextUtils;

import app.didi.DidiDataReport;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.obrivik.ICopilotControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.ObriVikContentDescriptions;
import com.vivo.assistant.datachannel.obrivik.ObriVikExtraData;
import com.vivo.assistant.superxtaxi.R;
import com.vivo.assistant.superxtaxi.GalraDexApplication;
import com.vivo.assistant.vbs.beans.scene.taxi.ExtRentCarInfo;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class BaiduTaxiModel extends AbstractTaxiModel {
    /**
     * Read once when the object is created and used for every string resource lookup in the
     * builders.
     */
    public Context context = GalraDexApplication.getAppContext();
    /**
     * Both this and extraData are replaced on every buildExtraData call, so they hold only the
     * most recently built values.
     */
    public ObriVikContentDescriptions contentDescriptions;
    public ObriVikExtraData extraData;
    /**
     * Starts at -1, which matches none of the scenes handled here (2, 3, 4, 8). Because of that,
     * the first successful notify or delete always sends its report.
     */
    public int lastSendScene = -1;
    public int lastCancelScene = -1;
    /**
     * Starts true, so the first scene 3 update that has a plate announces even without an earlier
     * scene 2.
     */
    public AtomicBoolean broadcastPending = new AtomicBoolean(true);

    @Override
        public String buildArriveSubTitle(int scene, String data) {
            // Stays null unless the scene is 4 and the parsed info has a non-empty carNum. A parse
            // failure is logged and also gives null.
            String arriveSubTitle = null;
            if (scene == 4) {
                try {
                    ExtRentCarInfo driverInfo = GsonTool.fromJson(data, ExtRentCarInfo.class);
                    if (driverInfo != null && !TextUtils.isEmpty(driverInfo.carNum)) {
                        arriveSubTitle = context.getString(R.string.didi_driver_arrived_title);
                    }
                } catch (Exception e) {
                    JoviLog.error("ObriVikBaiduModel", "buildCarColor json exception: " + e);
                }

            }
            JoviLog.debug("ObriVikBaiduModel", "buildArriveSubTitle scene = " + scene + " arriveSubTitle = " + arriveSubTitle);
            return arriveSubTitle;
        }

        @Override
        public boolean buildCapsuleSupport(int scene, String data) {
            return true;
        }

        @Override
        public String buildCarColor(int scene, String data) {
            ExtRentCarInfo driverInfo = GsonTool.fromJson(data, ExtRentCarInfo.class);
            String carColor = null;
            if (driverInfo != null && !TextUtils.isEmpty(driverInfo.carColor)) {
                carColor = driverInfo.carColor;
                // Appends the color suffix resource unless the value already contains it. For
                // example, a color of "X" becomes "X" plus the suffix, and a value that already
                // has the suffix is kept unchanged.
                carColor = carColor.contains(context.getString(R.string.notranslate_color)) ? driverInfo.carColor : driverInfo.carColor + context.getString(R.string.notranslate_color);
            }
            return carColor;
        }

        @Override
        public String buildCarPlate(int scene, String data) {
            ExtRentCarInfo driverInfo = GsonTool.fromJson(data, ExtRentCarInfo.class);
            String carPlate = null;
            // If parsing yields null, the result is null for every scene.
            if (driverInfo != null) {
                carPlate = driverInfo.carNum;
                // Scene 3 keeps the plate, or null when it is empty. Scene 4 uses the
                // driver-coming text when the plate is empty. Every other scene returns null even
                // when a plate exists.
                switch (scene) {
                    case 3:
                        JoviLog.debug("ObriVikBaiduModel", "buildCarPlate carComingId = " + carPlate);
                        if (TextUtils.isEmpty(carPlate)) {
                            carPlate = null;
                        }
                        break;
                    case 4:
                        if (TextUtils.isEmpty(carPlate)) {
                            carPlate = context.getString(R.string.didi_driver_coming_title);
                        }
                        break;
                    default:
                        carPlate = null;
                        break;
                }
            }
            JoviLog.debug("ObriVikBaiduModel", "buildCarPlate scene = " + scene + " carPlate = " + carPlate);
            return carPlate;
        }

    @Override
    public void delete(int scene) {
        // Uses the same business key and id as notify, so it targets the card that notify posted.
        boolean isDelete = SdkServiceRegistry.getService(IObriVikControlCenter.class).delete("com.vivo.assistant", "BAIDU_TAXI", new String[]{buildId()});
        JoviLog.debug("ObriVikBaiduModel", "delete isDelete:" + isDelete + ",scene:" + scene + ",mLastCancelSceneReport:" + lastCancelScene);
        // Reports only when the delete succeeded and the scene differs from the last reported
        // cancel. Repeated deletes at one scene therefore send a single cancel report.
        if (isDelete && scene != lastCancelScene) {
            DidiDataReport.reportNtCancel("baidu_taxi", "baidu_taxi", getStatusKey(scene));
            lastCancelScene = scene;
        }
    }

    @Override
    public String buildEta(int scene, String data) {
        String etaStr = null;
        try{
            ExtRentCarInfo driverInfo = GsonTool.fromJson(data, ExtRentCarInfo.class);
            if (driverInfo != null) {
                String etaTxt = driverInfo.timeLastInfo;
                // An empty timeLastInfo returns "" straight away, skipping the debug log below. A
                // null parse result instead falls through and returns null.
                if (TextUtils.isEmpty(etaTxt)) {
                    return "";
                }
                if (scene != 2) {
                    // For scenes other than 2, the time text has the eta resource text removed and
                    // the rest is returned.
                    etaStr = etaTxt.replace(context.getString(R.string.didi_time_eta), "");
                } else {
                    // Round the leading part up when the part after ':' is non-zero
                    String[] etaArray = etaTxt.split(":");
                    // For example, "5:30" gives "6", while "5:00" and "5" give "5". A non-numeric
                    // part throws NumberFormatException, which is caught below, so etaStr stays
                    // null.
                    if (etaArray.length > 1 && (Integer.parseInt(etaArray[1])) > 0) {
                        etaStr = String.valueOf(Integer.parseInt(etaArray[0]) + 1);
                    } else {
                        etaStr = etaArray[0];
                    }
                }
            }
        }catch (NumberFormatException e){
            JoviLog.error("ObriVikBaiduModel", "buildEta:"+e.getMessage());
        }
        JoviLog.debug("ObriVikBaiduModel", "buildEta scene = " + scene + " eta = " + etaStr);
        return etaStr;
    }

    @Override
    public String buildEtd(int scene, String data) {
        String etdStr = null;
        JoviLog.debug("ObriVikBaiduModel", "buildEta scene = " + scene);
        ExtRentCarInfo driverInfo = GsonTool.fromJson(data, ExtRentCarInfo.class);
        if (driverInfo != null) {
            // disInfo is returned unchanged. The result is null only when parsing gives no object.
            etdStr = driverInfo.disInfo;
        }
        return etdStr;
    }

    @Override
    public long buildExpireTime(int scene) {
        // Scene 8 cards expire 120000 ms (2 minutes) from now; all others expire after 900000 ms
        // (15 minutes).
        long expireTime = System.currentTimeMillis() + (scene == 8 ? 120000L : 900000L);
        JoviLog.debug("ObriVikBaiduModel", "buildExpireTime expireTime = " + expireTime);
        return expireTime;
    }

    @Override
    public ObriVikReportParams buildReportParams(int scene, String data) {
        // Locale.ROOT keeps the lowercasing independent of the device locale, so the key is always
        // "baidu_taxi". The status part comes from getDisplayStatusName and is "" for unlisted
        // scenes.
        ObriVikReportParams reportParams = new ObriVikReportParams("BAIDU_TAXI".toLowerCase(Locale.ROOT), getDisplayStatusName(scene));
        return reportParams;
    }

    @Override
    public int buildScene(int scene, String data) {
        int sceneInObrivik;
        // Maps this provider's scenes to ObriVik scenes: 4 to 8, 3 to 7, 8 to 17. Any other value
        // passes through unchanged.
        switch (scene) {
            case 4:
                sceneInObrivik = 8;
                break;
            case 3:
                sceneInObrivik = 7;
                break;
            case 8:
                sceneInObrivik = 17;
                break;
            default:
                sceneInObrivik = scene;
                break;
        }
        return sceneInObrivik;
    }

    @Override
    public String buildSourcePackageName(int scene, String data) {
        return "com.baidu.BaiduMap";
    }

    @Override
    public String buildSubScene(int scene, String data) {
        String subScene = "";
        ExtRentCarInfo driverInfo = GsonTool.fromJson(data, ExtRentCarInfo.class);
        switch (scene) {
            case 3:
                // Scene 3 gives "7-1" with a plate and "7-2" without one.
                if (driverInfo != null && !TextUtils.isEmpty(driverInfo.carNum)) {
                    subScene = "7-1";
                } else {
                    subScene = "7-2";
                }
                break;
            case 4:
                // A missing parse result counts the same as an empty plate here.
                if (driverInfo == null || TextUtils.isEmpty(driverInfo.carNum)) {
                    subScene = "8-1";
                }
                break;
            default:
                JoviLog.debug("ObriVikBaiduModel", "buildSubScene default");
                break;
        }
        JoviLog.debug("ObriVikBaiduModel", "buildSubScene scene = " + scene + " subScene = " + subScene);
        return subScene;
    }

    @Override
    public String buildSubTitle(int scene, String data) {
        return "";
    }

    @Override
    public String buildTitle(int scene, String data) {
        String title = null;
        ExtRentCarInfo driverInfo = GsonTool.fromJson(data, ExtRentCarInfo.class);
        try {
            // Scenes 3 and 4 show the last four plate characters, so "ABC12345" becomes "2345".
            // Plates shorter than four characters are shown whole, and a missing plate falls back
            // to a status string. Unlisted scenes leave the title null.
            switch (scene) {
                case 2:
                    title = context.getString(R.string.didi_call_no_num_title);
                    break;
                case 3:
                    if (driverInfo == null) {
                        title = context.getString(R.string.didi_driver_coming_title);
                    } else {
                        String titleTemp = driverInfo.carNum;
                        if (TextUtils.isEmpty(titleTemp)) {
                            title = context.getString(R.string.didi_driver_coming_title);
                        } else if (titleTemp.length() >= 4) {
                            title = titleTemp.substring(titleTemp.length() - 4);
                        } else {
                            title = titleTemp;
                        }
                    }
                    break;
                case 4:
                    if (driverInfo == null) {
                        title = context.getString(R.string.didi_driver_arrived_title);
                    } else {
                        String titleTemp = driverInfo.carNum;
                        if (TextUtils.isEmpty(titleTemp)) {
                            title = context.getString(R.string.didi_driver_arrived_title);
                        } else if (titleTemp.length() >= 4) {
                            title = titleTemp.substring(titleTemp.length() - 4);
                        } else {
                            title = titleTemp;
                        }
                    }
                    break;
                case 8:
                    title = context.getString(R.string.baidu_driver_cancel_order);
                    break;
                default:
                    JoviLog.debug("ObriVikBaiduModel", "buildTitle default");
                    break;
            }
        } catch (Exception e) {
            JoviLog.error("ObriVikBaiduModel", "buildTitle json exception: " + e);
        }
        JoviLog.debug("ObriVikBaiduModel", "buildTitle scene = " + scene + " title = " + title);
        return title;
    }

    @Override
    public void notify(int scene, String data) {
        // The ObriVik notify happens only when both switches are on. The copilot notify depends
        // only on the version check below.
        boolean requestSelectorOpt = SdkServiceRegistry.getService(IObriVikSwitchControl.class).isSwitchOn("obrivik_notification_selector");
        boolean requestTaxiOff = SdkServiceRegistry.getService(IObriVikSwitchControl.class).isSwitchOn("obrivik_didicar_notification");
        // buildObriVik also rebuilds the extra data. That can clear broadcastPending, so every
        // notify call uses up the one-time scene 3 announcement, whether or not any channel
        // accepts the card.
        ObriVik obriVik = buildObriVik(GsonTool.toJson(buildData(scene, data)), scene, data);

        // Serialized only for the debug log below.
        String obriVikJson = GsonTool.toJson(obriVik);

        boolean isObriVikNotify = false;
        boolean isObriVikCopNotify = false;

        // A switch lookup failure is not caught here, so it would stop the whole notify.
        if (requestSelectorOpt && requestTaxiOff) {
            JoviLog.error("ObriVikBaiduModel", "sendBaiduTaxi switch is off or DidiTaxiSwitch is off, return");
            isObriVikNotify = SdkServiceRegistry.getService(IObriVikControlCenter.class).notify(obriVik);
        }

        // The copilot push is gated only by this VersionSupportUtils check and does not depend on
        // the two switches.
        if (VersionSupportUtils.isVersionSupported(context, "com.vivo.aiengine", "jovi_suggestion_support_version", 5)) {
            isObriVikCopNotify = SdkServiceRegistry.getService(ICopilotControlCenter.class).notifyCop(obriVik);
        }
        JoviLog.debug("ObriVikBaiduModel", "sendBaiduTaxi scene=" + scene + " obriVikJson = " + obriVikJson + " obriVik is notified = " + isObriVikNotify + " mLastSendSceneReport:" + lastSendScene);
        // The card is pushed on every call, but reports go out only when the scene changes. For
        // example, a second scene 3 update in a row is delivered without a report. lastSendScene
        // advances if either channel accepted the card, and each channel reports only its own
        // success.
        if ((isObriVikNotify || isObriVikCopNotify) && scene != lastSendScene) {
            if (isObriVikNotify) {
                DidiDataReport.reportNtCreate("baidu_taxi", "baidu_taxi", getStatusKey(scene), buildId());
            }
            if (isObriVikCopNotify) {
                DidiDataReport.reportDidiTaxiCreate(getStatusKey(scene), buildId());
            }
            lastSendScene = scene;
        }
    }

    @Override
    public String buildUri(int scene, String data) {
        String uriStr = null;
        // Returns the jumpLink as given, or null when parsing gives no object.
        ExtRentCarInfo driverInfo = GsonTool.fromJson(data, ExtRentCarInfo.class);
        if (driverInfo != null) {
            uriStr = driverInfo.jumpLink;
        }
        return uriStr;
    }

    public final String buildExtraData(int scene, String data) {
        JoviLog.debug("ObriVikBaiduModel", "buildExtraData scene = " + scene);
        ExtRentCarInfo driverInfo = GsonTool.fromJson(data, ExtRentCarInfo.class);
        // A fresh descriptions object is made per call, with autoBroadcast false unless a case
        // below turns it on. The default case leaves overallDescription unset.
        contentDescriptions = new ObriVikContentDescriptions();
        contentDescriptions.autoBroadcast = false;
        try {
            switch (scene) {
                case 2:
                    // Scene 2 re-arms the one-time scene 3 announcement for the next order.
                    broadcastPending.set(true);
                    contentDescriptions.overallDescription = context.getString(R.string.obrivik_taxi_talkback_call_multi);
                    break;
                case 3:
                    // A scene 3 update without a plate neither announces nor uses up
                    // broadcastPending, so a later update with a plate can still announce.
                    if (driverInfo != null && !TextUtils.isEmpty(driverInfo.carNum)) {
                        String titleTemp = driverInfo.carNum;
                        if (titleTemp.length() >= 4) {
                            titleTemp = titleTemp.substring(titleTemp.length() - 4);
                        }
                        contentDescriptions.overallDescription = context.getString(R.string.obrivik_taxi_talkback_drive_coming_with_carPlate, titleTemp);
                        // Announce the approaching car only once per order
                        if (broadcastPending.get()) {
                            contentDescriptions.autoBroadcast = true;
                            broadcastPending.set(false);
                        }
                    } else {
                        contentDescriptions.overallDescription = context.getString(R.string.obrivik_taxi_talkback_drive_coming_without_carPlate);
                    }
                    break;
                case 4:
                    if (driverInfo != null && !TextUtils.isEmpty(driverInfo.carNum)) {
                        String titleTemp = driverInfo.carNum;
                        if (titleTemp.length() >= 4) {
                            titleTemp = titleTemp.substring(titleTemp.length() - 4);
                        }
                        contentDescriptions.overallDescription = context.getString(R.string.obrivik_taxi_talkback_drive_arrived_with_carPlate, titleTemp);
                        // Unlike scene 3, the arrival with a plate announces on every call, with
                        // no pending flag.
                        contentDescriptions.autoBroadcast = true;
                    } else {
                        contentDescriptions.overallDescription = context.getString(R.string.obrivik_taxi_talkback_drive_arrived_without_carPlate);
                    }
                    break;
                case 8:
                    contentDescriptions.overallDescription = context.getString(R.string.travel_taxi) + "-" + context.getString(R.string.order_tickets_cancel);
                    contentDescriptions.autoBroadcast = true;
                    break;
                default:
                    JoviLog.debug("ObriVikBaiduModel", "buildExtraData default");
                    break;
            }
        } catch (Exception e) {
            JoviLog.error("ObriVikBaiduModel", "buildExtraData json exception: " + e);
        }
        extraData = new ObriVikExtraData();
        // The descriptions are serialized to a JSON string inside extraData, and extraData is then
        // serialized again. The descriptions therefore arrive as a nested, escaped JSON string.
        extraData.setContentDescriptions(GsonTool.toJson(contentDescriptions));
        JoviLog.debug("ObriVikBaiduModel", "buildExtraData obrivikExtraData = " + GsonTool.toJson(extraData));
        return GsonTool.toJson(extraData);
    }

    public String buildId() {
        // The id does not depend on scene or data, so every order and every scene share one card
        // id for notify and delete.
        String buildId = "BAIDU_TAXI" + "_" + 940 + "^_^" + "s0h1i0n8e";
        return buildId;
    }

    /**
     * The data argument is the already serialized TaxiObriVikData. sourceData is the raw provider
     * JSON that buildExtraData parses again.
     */
    public ObriVik buildObriVik(String data, int scene, String sourceData) {
        ObriVik obriVik = new ObriVik();
        String id = buildId();
        obriVik.setId(id);
        obriVik.setBusinessKey("BAIDU_TAXI");
        obriVik.setData(data);
        // Non-persistent, so the card depends on buildExpireTime and delete to be removed.
        obriVik.setPersistent(false);
        String extraData = buildExtraData(scene, sourceData);
        obriVik.setExtra(extraData);
        return obriVik;
    }

    public String getDisplayStatusName(int scene) {
        String statusName = "";
        // Covers scenes 5 and 9 as well, unlike getStatusKey, and returns "" for any other scene.
        // Only buildReportParams uses this label.
        switch (scene) {
            case 2:
                statusName = ResourceUtils.getString(R.string.notranslate_calling);
                break;
            case 3:
                statusName = ResourceUtils.getString(R.string.notranslate_driver_coming);
                break;
            case 4:
                statusName = ResourceUtils.getString(R.string.notranslate_driver_arrived);
                break;
            case 8:
                statusName = ResourceUtils.getString(R.string.notranslate_order_cancel);
                break;
            case 5:
                statusName = ResourceUtils.getString(R.string.notranslate_trip_running);
                break;
            case 9:
                statusName = ResourceUtils.getString(R.string.notranslate_data_time_out);
                break;
            default:
                JoviLog.debug("ObriVikBaiduModel", "getStatusName default");
                break;
        }
        JoviLog.debug("ObriVikBaiduModel", "getStatusName scene = " + scene + " statusName = " + statusName);
        return statusName;
    }

    public String getStatusKey(int scene) {
        String statusName = "";
        // These keys go into the create and cancel reports. Scenes 5 and 9 have no key here and
        // report "".
        switch (scene) {
            case 2:
                statusName = "on_call";
                break;
            case 3:
                statusName = "on_my_way";
                break;
            case 4:
                statusName = "arrived";
                break;
            case 8:
                statusName = "cancelled";
                break;
            default:
                JoviLog.debug("ObriVikBaiduModel", "getStatusName default");
                break;
        }
        JoviLog.debug("ObriVikBaiduModel", "getStatusName scene = " + scene + " statusName = " + statusName);
        return statusName;
    }

    /**
     * After this, the next successful notify or delete reports again at any scene.
     * broadcastPending is left as it is.
     */
    public void resetSceneRecords() {
        lastSendScene = -1;
        lastCancelScene = -1;
    }
}
