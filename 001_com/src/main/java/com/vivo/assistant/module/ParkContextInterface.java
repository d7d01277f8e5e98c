/*
 * Connects the park module to the host app. startModuleWork stores the context, registers a push
 * observer under the "park" biz head and starts the park module service; stopModuleWork
 * unregisters the observer and stops that service. Each push message goes to the module service
 * first. For the bind, enter, exit and unbind event codes it is also relayed as a service intent
 * to an external package. Several methods read mContext, which is assigned only in
 * startModuleWork, so that call must come first.
 */
package com.vivo.assistant.module;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.mapcom.model.LatLng;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.annotations.ModuleInit;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.busapi.park.IParkContextInterface;
import com.vivo.assistant.busapi.park.IParkModuleService;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.push.api.IPushModuleServiceObserver;
import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.scene.car.CarCastHelper;
import com.vivo.assistant.services.scene.car.CarSceneService;
import com.vivo.assistant.services.scene.car.ParkingCarManager;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO;

import app.transit.LbsUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import app.log3.JoviLog;

import app.push.PushCenterManager;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.agreement.WidgetEventReporter;

import app.util4.BtConnectionUtils;

import app.galdetix.AieCommuteClient;
import app.dao.CarBlueInfoDao;
import app.deeplink.base.BaseDeepLink;
import app.travel2.MapAppStateManager;

@ModuleInit
public class ParkContextInterface implements IParkContextInterface {

    private static final String TAG = "ParkWd_ParkContextInterface";
    /**
     * Assigned only in startModuleWork, and only after the ROM version check passes. The
     * report-type, pick-map, navigation and push-relay paths all dereference it.
     */
    private Context mContext;
    private AppFrameApplication application;
    private IModuleServiceManager serviceManager;
    /**
     * Looked up once at construction through the application singleton, not through the
     * serviceManager argument. When it is null, start and stop both return false and pushes are
     * not handed to it.
     */
    private IParkModuleService mParkModuleService;
    /**
     * True while the push observer is registered under "park". It keeps repeated start or stop
     * calls from registering or unregistering a second time.
     */
    private AtomicBoolean misRegister = new AtomicBoolean(false);

    /**
     * Event codes read from the data object of a push message. PUSH_JPARKING_PAY is declared, but
     * isValidCode rejects it, so payment pushes are never relayed.
     */
    public interface EventCode {
        //停车码绑定通知
        public static final int PUSH_JPARKING_BIND=0;
        //进入通知
        public static final int PUSH_JPARKING_IN=1;
        //出场通知
        public static final int PUSH_JPARKING_OUT=2;
        //缴费通知
        public static final int PUSH_JPARKING_PAY=3;
        //停车码解绑通知
        public static final int PUSH_JPARING_UNBIND=4;
    }

    public ParkContextInterface(AppFrameApplication application, IModuleServiceManager serviceManager) {
        this.application = application;
        this.serviceManager = serviceManager;
        mParkModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IParkModuleService.class);
    }

    /**
     * Builds the JSON used as the parm query value of the pick-map deep link, for example
     * {"title":…,"long":116.4,"lat":39.9,"address":…,"parkCardType":…}. On a JSON error it logs
     * and returns an empty string, and the link still opens with an empty parm.
     */
    private String getModifyLocationParams(LatLng latLng, String address, String parkCardType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", mContext.getResources().getString(R.string.car_blue_tips));
            jsonObject.put("long", latLng.longitude);
            jsonObject.put("lat", latLng.latitude);
            jsonObject.put("address", address);
            jsonObject.put("parkCardType", parkCardType);
            return jsonObject.toString();
        } catch (JSONException e) {
            JoviLog.error(TAG, "getModifyLocationParams：" + e.getMessage());
            return "";
        }
    }

    private boolean isValidCode(int eventCode) {
        //only these event codes are forwarded to com.vivo.dr
        if (eventCode == EventCode.PUSH_JPARKING_BIND
            || eventCode == EventCode.PUSH_JPARING_UNBIND
            || eventCode == EventCode.PUSH_JPARKING_IN
            || eventCode == EventCode.PUSH_JPARKING_OUT) {
            return true;
        }
        return false;
    }

    /**
     * The flag is set before registering, so a second call returns early instead of registering
     * the same biz head again.
     */
    private  void registerMessageNewVersion(@NotNull IPushModuleServiceObserver observer) {
        if (misRegister.get()) {
            JoviLog.debug(TAG, "registerMessageNewVersion has ready");
            return;
        }
        misRegister.set(true);
        PushCenterManager.getInstance().registerMessageNewVersion("park", observer);
    }

    /**
     * Only the first element of the JSON array is read, and its data object must carry an int
     * eventCode. The type extra names the code (0 bind, 1 enter, 2 exit, 4 unbind), and the whole
     * data object goes in the message extra. Parse failures and a failed service start are caught
     * and logged, so the observer never sees an exception.
     */
    private void sendPushMsgToNavi(String bizHead, String content) {
        // Messages under any other biz head stop here, although they have already reached the
        // module service.
        if(!TextUtils.equals(bizHead, "park")) {
            JoviLog.debug(TAG, "sendPushMsgToNavi fail bizHead:" + bizHead);
            return;
        }
        try {
            JSONArray array = new JSONArray(content);
            if (array.length() == 0) {
                return;
            }
            JSONObject jsonObject = array.getJSONObject(0);
            if (jsonObject == null) {
                return;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            if (data == null) {
                return;
            }
            // For example, data {"eventCode":3,…} returns here, while 1 goes on and becomes type
            // "enter".
            int eventCode = data.getInt("eventCode");
            if (!isValidCode(eventCode)) {
                return;
            }
            Intent intent = new Intent("android.parkService.ParkServiceStub");
            intent.setPackage("com.vivo.dr");
            intent.setClassName("com.vivo.dr", "com.vivo.dr.parkService.ParkServiceStub");
            switch (eventCode) {
                case EventCode.PUSH_JPARKING_BIND:
                    intent.putExtra("type", "bind");
                    break;
                case EventCode.PUSH_JPARKING_IN:
                    intent.putExtra("type", "enter");
                    break;
                case EventCode.PUSH_JPARKING_OUT:
                    intent.putExtra("type", "exit");
                    break;
                case EventCode.PUSH_JPARING_UNBIND:
                    intent.putExtra("type", "unbind");
                    break;
            }
            intent.putExtra("message", data.toString());
            mContext.startService(intent);
        } catch (Exception e) {
            JoviLog.error(TAG, "sendPushMsgToNavi exception:" + e.getMessage());
        }
    }

    /**
     * Mirrors the register step: the flag is cleared first, so a repeated stop returns early.
     */
    private void unregisterMessageNewVersion() {
        if (!misRegister.get()) {
            JoviLog.debug(TAG, "unregisterMessageNewVersion has unready");
            return;
        }
        misRegister.set(false);
        PushCenterManager.getInstance().unRegisterMessageNewVersion("park");
    }

    @Override
    public void clearParkingData() {
        CarBlueInfoDao.clearCarBlueInfo();
    }

    @Override
    public void deleteCardData() {
        JoviLog.debug(TAG, "deleteCardData");
        ParkingCarManager.getInstance().aINotificationRemoved(-1010);
    }

    @Override
    public String getParkReportType(int coordinateType, double latitude, double longitude) {
        AieCommuteClient aieCommuteClient = new AieCommuteClient();
        AieLocation aiePosition = new AiePosition(latitude,longitude);
        aiePosition.setCoorType(coordinateType);
        if (aieCommuteClient.isAtSpecPlace(aiePosition, 0, 100)) {
            return mContext.getString(R.string.places_type_home);
        }
        if (aieCommuteClient.isAtSpecPlace(aiePosition, 1, 100)) {
            return mContext.getString(R.string.places_type_company);
        }
        if (LbsUtils.isAtOftenPlaces(aiePosition,100)) {
            return mContext.getString(R.string.places_type_often);
        }
        return "";
    }

    @Override
    public boolean isConnectiong() {
         boolean isAutoNavi = CarCastHelper.queryIsCastBySettings();
        if (isAutoNavi) {
            return true;
        }else if (BtConnectionUtils.isDeviceConnected(CarSceneService.getPreBtAddr())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void jumpParkingPickMapActivity(double latitude, double longitude, int coorType, String address, String parkCardType) {
        LatLng latLng;
        switch (coorType) {
            case 0:
                latLng = GeoUtils.bd09ToGcj02(latitude,longitude);
                break;
            case 1:
                latLng = new LatLng(latitude,longitude);
                break;
            case 2:
                latLng = GeoUtils.wgs84ToGcj02(latitude,longitude);
                break;
            default:
                latLng = new LatLng(latitude,longitude);
                break;
        }
        Uri data = Uri.parse("assistant://vivo.com/guide?to=parkingpickmap&from=mirafen&parm=" + getModifyLocationParams(latLng, address, parkCardType));
        Intent intent = new Intent(Intent.ACTION_VIEW, data);
        intent.setPackage(mContext.getPackageName());
        intent.addFlags(268435456);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            JoviLog.error(TAG, "jumpParkingPickMapActivity:"+e.getMessage());
        }
    }

    @Override
    public ParkingDTO queryCurrParkData() {
        // Looks the service up again on each call instead of using mParkModuleService. It returns
        // null when no IParkModuleService is registered.
        IParkModuleService service = AppFrameApplication.getInstance().getServiceManager().findService(IParkModuleService.class);
        if (service != null) {
            return service.queryCurrParkData();
        }
        return null;
    }

    @Override
    public void showOpenIfNeed(final Context context, final String from, final String id, final String parm) {
        if (!BaseDeepLink.hasParkingPermission()) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            JoviLog.debug(TAG, "DeepLinkForParkingSettings hasPermission = BUTTON_POSITIVE");
                            BaseDeepLink.openParkingSettings(context, from, id, parm);
                            WidgetEventReporter.reportWidgetClick("other", from, context.getString(R.string.permission_dialog_bt_title_parking), "");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug(TAG, "DeepLinkForParkingSettings hasPermission = BUTTON_NEGATIVE");
                            ((Activity)context).finish();
                            break;
                    }
                }
            };
            BaseDeepLink.showPermissionDialog(context, DetachableClickListener.wrap(listener), from);
        } else if (!BaseDeepLink.isParkingOpened()) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            BaseDeepLink.openParkingSettings(context, from, id, parm);
                            JoviLog.debug(TAG, "DeepLinkForParkingSettings hasOpen = BUTTON_POSITIVE");
                            WidgetEventReporter.reportWidgetClick("other", from, context.getString(R.string.park_open), "");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug(TAG, "DeepLinkForParkingSettings hasOpen = BUTTON_NEGATIVE");
                            ((Activity)context).finish();
                            break;
                    }
                }
            };
            BaseDeepLink.showOpenDialog(context, DetachableClickListener.wrap(listener), String.format(context.getString(R.string.permission_dialog_content_parking), context.getString(R.string.park_name)));
        }
    }

    @Override
    public boolean startModuleWork(Context context) {
        if (!VersionSupportUtils.isRomVersionSupported()) {
            JoviLog.debug(TAG, "rom version isn't support");
            return false;
        }
        mContext = context;
        if (mParkModuleService == null) {
            JoviLog.debug(TAG, "startModuleWork mParkModuleService is null");
            return false;
        } else {
            JoviLog.debug(TAG, "startModuleWork");
            registerMessageNewVersion(mParkPushObserver);
            return mParkModuleService.startModuleWork(context);
        }
    }

    @Override
    public void startNav(@NotNull String addressName, double latitude, double longitude,
            int coorType) {
        LatLng latLng = new LatLng(latitude, longitude);
        JoviLog.debug(TAG, "coorType:" + coorType);
        try {
            Intent intent = new Intent("com.vivo.assistant.start_navigation");
            intent.setPackage("com.vivo.assistant");
            intent.putExtra("navigation_destination", addressName);
            intent.putExtra("navigation_destination_lat", latLng.latitude);
            intent.putExtra("navigation_destination_lon", latLng.longitude);
            intent.putExtra("navigation_type", 2);
            intent.putExtra("navigation_app_state", MapAppStateManager.getInstance().getAppState());
            intent.putExtra("click_from_mirafen", false);
            intent.putExtra("in_polymeric_mode", false);
            intent.putExtra("navigation_data_report", true);
            intent.addFlags(268435456);
            mContext.startActivity(intent);
        } catch (Exception e) {
            JoviLog.error(TAG, "startNav:"+e.getMessage());
        }
    }

    @Override
    public boolean stopModuleWork(Context context) {
        if (!VersionSupportUtils.isRomVersionSupported()) {
            JoviLog.debug(TAG, "rom version isn't support");
            return false;
        }
        if (mParkModuleService == null) {
            JoviLog.debug(TAG, "stopModuleWork mParkModuleService is null");
            return false;
        }
        JoviLog.debug(TAG, "stopModuleWork");
        unregisterMessageNewVersion();
        return mParkModuleService.stopModuleWork(context);
    }



    //PUSH
    private IPushModuleServiceObserver mParkPushObserver = new IPushModuleServiceObserver() {
        @Override
        public void onReceivePushMessage(String bizHead, String contentMsg) {
            JoviLog.debug(TAG, "onReceivePushMessage bizHead:" + bizHead + ", content=" + contentMsg);
            if (mParkModuleService != null) {
                mParkModuleService.recPushMsg(bizHead, contentMsg);
            }
            sendPushMsgToNavi(bizHead, contentMsg);
        }

        @Override
        public void onReceivePushMessage403(int pushType, String content) {
            JoviLog.debug(TAG, "onReceivePushMessage403 type:" + pushType + ",content:" + content);
        }

        @Override
        public boolean onNotificationArrived(int notifyId, String notificationBizHead, String jsonContent, String arg) {
            return false;
        }

        @Override
        public void onNotificationClick(int notifyId, String notificationBizHead, String jsonContent, String arg) {

        }
    };
}
