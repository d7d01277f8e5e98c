/*
 * Implements the parking module's service interface: it starts and stops the module, feeds parking
 * events into strategies picked from ParkStrategyFactory by numeric code, answers queries about
 * the current parking record held by ParkFSM, and opens the module's settings screens.
 * startModuleWork and stopModuleWork are gated by the static mIsStarted flag and post their work
 * to the ParkHandlerUtils handler. The same handler also runs the account receiver, both settings
 * observers, manual edits and push messages, so those steps run one after another on that
 * handler's looper. Account login and logoff events refresh or clear the authorization stored in
 * the "parking_wd" preferences, which deleteBlueParkData later reads.
 */
package com.vivo.assistant.park;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.park.IParkModuleService;
import com.vivo.assistant.component.state.IState;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.net.OpenIdData;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.component.utils.sec.CatchBroadcastReceiver;
import com.vivo.assistant.park.bean.ParkBindData;
import com.vivo.assistant.park.bean.ParkFastData;
import com.vivo.assistant.park.bean.QueryParkBody;
import com.vivo.assistant.park.common.ParkDataWrapper;
import com.vivo.assistant.park.common.ParkHandlerUtils;
import com.vivo.assistant.park.common.ParkDataUtils;
import com.vivo.assistant.park.common.ParkUtils;
import com.vivo.assistant.park.common.TripUrls;
import com.vivo.assistant.park.data.api.IParkNetApi;
import com.vivo.assistant.park.data.state.ParkFSM;
import com.vivo.assistant.park.setting.JParkingAuthActivity;
import com.vivo.assistant.park.setting.ParkingAssistantActivity;
import com.vivo.assistant.park.setting.PaymentMethodSettingActivity;
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO;

import account.AccountManager2;
import app.startup.HttpUtils;
import app.prefs.GenericPrefs;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.park.data.state.ParkingState;
import park.auth.ParkStrategyFactory;
import app.log3.ActivityTransitions;
import log.AppLog;

import java.util.concurrent.atomic.AtomicBoolean;

import task.SafeRunnable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ParkModuleService implements IParkModuleService {
    /**
     * Reason code that deleteBlueParkData compares against; only this value clears hand-located or
     * photo records.
     */
    private static final int DELETE_BY_CONN_BLE = -1000;
    /**
     * Settings.Global key watched by mDataContentObserver.
     */
    private static final String MOBILE_DATA = "mobile_data";
    private static final String PUSH_DATA = "data";
    private static final String TAG = "ParkWd_ParkModuleService";
    /**
     * Created on the first registerBroadcast and kept afterwards, so unregisterBroadcast removes
     * the same instance that was registered.
     */
    private BroadcastReceiver mAccountBroadcastReceiver;
    /**
     * Static, so the started state is shared by every instance; start and stop both check it
     * before posting their work.
     */
    private static AtomicBoolean mIsStarted = new AtomicBoolean(false);
    /**
     * Fires on the main looper when the secure location_mode setting changes, then moves the work
     * to the park handler. It writes locSwitchOn or locSwitchOff as the exception type and pushes
     * the record to the strategy for its car type only while the state is parkExc; with no record
     * it stops.
     */
    private static final ContentObserver mLocSwitchObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean z) {
            ParkHandlerUtils.getInstance().getHandler().post(new SafeRunnable() {
                @Override
                public void catchRun() {
                    boolean isLocationModeOn = ParkUtils.isLocationModeOn();
                    AppLog.debug(ParkModuleService.TAG, "mLocSwitchObserver onChange currentVal:" + isLocationModeOn);
                    ParkingDTO queryParkingData = ParkFSM.INSTANCE.queryParkingData();
                    if (queryParkingData == null) {
                        AppLog.debug(ParkModuleService.TAG, "mLocSwitchObserver parkingDTO is null");
                        return;
                    }
                    // The exception type is set before the state check, but the record is
                    // forwarded only in the parkExc state.
                    queryParkingData.setParkExcType(isLocationModeOn ? "locSwitchOn" : "locSwitchOff");
                    if (!TextUtils.equals(queryParkingData.getParkWdState(), "parkExc")) {
                        AppLog.debug(ParkModuleService.TAG, "mLocSwitchObserver current state is not excp state:" + queryParkingData.getParkWdState());
                        return;
                    }
                    ParkStrategyFactory.Companion companion = ParkStrategyFactory.Companion;
                    // The car type string is mapped to a strategy code, and the whole record is
                    // sent as JSON for an update.
                    companion.getStrategy(companion.parkCardTypeToCode(queryParkingData.getParkCarType())).updateParkData(GsonTool.toJson(queryParkingData));
                }
            });
        }
    };
    /**
     * Same flow as mLocSwitchObserver, but it watches the mobile_data global setting and writes
     * netSwitchOn or netSwitchOff.
     */
    private static final ContentObserver mDataContentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean z) {
            super.onChange(z);
            ParkHandlerUtils.getInstance().getHandler().post(new SafeRunnable() {
                @Override
                public void catchRun() {
                    boolean isNetSwitchOn = ParkUtils.isNetSwitchOn();
                    AppLog.debug(ParkModuleService.TAG, "mDataContentObserver onChange isNetSwitch:" + isNetSwitchOn);
                    ParkingDTO queryParkingData = ParkFSM.INSTANCE.queryParkingData();
                    if (queryParkingData == null) {
                        AppLog.debug(ParkModuleService.TAG, "mDataContentObserver parkingDTO is null");
                        return;
                    }
                    queryParkingData.setParkExcType(isNetSwitchOn ? "netSwitchOn" : "netSwitchOff");
                    if (!TextUtils.equals(queryParkingData.getParkWdState(), "parkExc")) {
                        AppLog.debug(ParkModuleService.TAG, "mDataContentObserver current state is not excp state:" + queryParkingData.getParkWdState());
                        return;
                    }
                    ParkStrategyFactory.Companion companion = ParkStrategyFactory.Companion;
                    companion.getStrategy(companion.parkCardTypeToCode(queryParkingData.getParkCarType())).updateParkData(GsonTool.toJson(queryParkingData));
                }
            });
        }
    };

    public ParkModuleService(Context context) {
    }

    /**
     * Handles the login and logoff local broadcasts registered in registerBroadcast; each event is
     * processed on the park handler, and any other action is ignored.
     */
    public static class AccountBroadcastReceiver extends CatchBroadcastReceiver {
        public AccountBroadcastReceiver(Object marker) {
            this();
        }

        @Override
        public void catchOnReceive(final Context context, @NonNull Intent intent, @NonNull final String action) {
            AppLog.debug(ParkModuleService.TAG, "action" + action);
            ParkHandlerUtils.getInstance().getHandler().post(new SafeRunnable() {
                @Override
                public void catchRun() {
                    String str = action;
                    str.hashCode();
                    // Login and unknown actions are handled inside this block and always return;
                    // only logoff falls through to the clearing steps after it.
                    if (!str.equals("com.vivo.assistant.ACTION_ACCOUNT_LOGOFF")) {
                        if (str.equals("com.vivo.assistant.ACTION_ACCOUNT_LOGIN")) {
                            // Login: first asks the server, with the account's open id, whether
                            // parking authorization is bound.
                            Call<ParkDataWrapper<ParkBindData>> queryJParkingIsAuthrize = HttpUtils.createApi(IParkNetApi.class, TripUrls.Companion.getBaseUrl()).queryJParkingIsAuthrize(new OpenIdData(AccountManager2.getInstance().getOpenId()));
                            try {
                                ParkDataWrapper executeCall = HttpUtils.executeCall(queryJParkingIsAuthrize);
                                if (executeCall == null) {
                                    AppLog.debug(ParkModuleService.TAG, "authData is null");
                                    return;
                                }
                                AppLog.debug(ParkModuleService.TAG, "queryParkByEventCode code:" + executeCall.getRetcode() + ",msg:" + executeCall.getMessage());
                                // A non-zero retcode ends login handling without touching the
                                // stored authorization.
                                if (executeCall.getRetcode() != 0) {
                                    return;
                                }
                                ParkBindData parkBindData = (ParkBindData) executeCall.getData();
                                if (parkBindData == null) {
                                    AppLog.debug(ParkModuleService.TAG, "parkAuthData is null");
                                    return;
                                }
                                AppLog.debug(ParkModuleService.TAG, "parkAuthData isBind:" + parkBindData.isStatus());
                                // The bind result is stored as JSON whether or not it is bound;
                                // deleteBlueParkData reads this key to choose between parkEmpty
                                // and parkInit.
                                GenericPrefs.putPref(context, "parking_wd", "parking_wd_auth_key", GsonTool.toJson(parkBindData));
                                // Only a bound account goes on to fetch its current parking data.
                                if (!parkBindData.isStatus()) {
                                    return;
                                }
                                Call<ParkDataWrapper<ParkFastData>> queryJParkingData = HttpUtils.createApi(IParkNetApi.class, TripUrls.Companion.getBaseUrl()).queryJParkingData(new QueryParkBody(AccountManager2.getInstance().getOpenId(), 1));
                                try {
                                    ParkDataWrapper executeCall2 = HttpUtils.executeCall(queryJParkingData);
                                    if (executeCall2 == null) {
                                        AppLog.debug(ParkModuleService.TAG, "data is null");
                                        return;
                                    }
                                    AppLog.debug(ParkModuleService.TAG, "queryParkByEventCode code:" + executeCall2.getRetcode() + ",msg:" + executeCall2.getMessage());
                                    if (executeCall2.getRetcode() != 0) {
                                        return;
                                    }
                                    ParkFastData parkFastData = (ParkFastData) executeCall2.getData();
                                    if (parkFastData == null) {
                                        AppLog.debug(ParkModuleService.TAG, "parkData is null");
                                        return;
                                    }
                                    // Park code stored under FAST_DATA_DEL_BY_HAND, empty by
                                    // default. If it equals the server record's code, for example
                                    // both are A1, the record is not created again.
                                    String str2 = (String) GenericPrefs.getPref(ParkModuleApplication.getSavedContext(), "parking_wd", "FAST_DATA_DEL_BY_HAND", "");
                                    AppLog.debug(ParkModuleService.TAG, "parkCode:" + str2 + ",netParkCode:" + parkFastData.getParkCode());
                                    if (TextUtils.equals(str2, parkFastData.getParkCode())) {
                                        return;
                                    }
                                    // Otherwise the server record is passed as JSON to strategy
                                    // code 2, the same code recPushMsg uses for pushed records.
                                    ParkStrategyFactory.Companion.getStrategy(2).createParkData(GsonTool.toJson(parkFastData));
                                    return;
                                } catch (Exception e1) {
                                    AppLog.error(ParkModuleService.TAG, "query parkIn:" + e1.getMessage());
                                    return;
                                }
                            } catch (Exception e12) {
                                AppLog.error(ParkModuleService.TAG, "authCall:" + e12.getMessage());
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    // Logoff: clears the stored authorization JSON and the encoded open id
                    // preference before looking at the current record.
                    GenericPrefs.putPref(context, "parking_wd", "parking_wd_auth_key", "");
                    GenericPrefs.putDefaultPref(context, "sp_openid_after_encode", "");
                    // The record here is read from the FSM's current state data, not from
                    // queryParkingData. Nothing more happens unless that state is a ParkingState.
                    IState currentState = ParkFSM.INSTANCE.getCurrentState();
                    if (!(currentState instanceof ParkingState)) {
                        return;
                    }
                    ParkingDTO parkingDTO = GsonTool.fromJson(((ParkingState) currentState).getData(), ParkingDTO.class);
                    if (parkingDTO == null) {
                        AppLog.debug(ParkModuleService.TAG, "catchOnReceive parkingDTO is null");
                        return;
                    }
                    // Only an active parking record of car type fast is closed out on logoff;
                    // other states or car types are left alone.
                    if (!TextUtils.equals(parkingDTO.getParkWdState(), "parking")) {
                        AppLog.debug(ParkModuleService.TAG, "the current state is " + parkingDTO.getParkWdState());
                        return;
                    } else if (!TextUtils.equals(parkingDTO.getParkCarType(), "fast")) {
                        AppLog.debug(ParkModuleService.TAG, "the parking data is " + parkingDTO.getParkCarType());
                        return;
                    } else {
                        try {
                            // Builds the close-out event for strategy code 2: event code 2 with
                            // the record's name, code, position and entry time, and the current
                            // time as outTime.
                            JSONObject jSONObject2 = new JSONObject();
                            jSONObject2.put("eventCode", 2);
                            jSONObject2.put("parkName", parkingDTO.getAddressName());
                            jSONObject2.put("parkCode", parkingDTO.getParkId());
                            jSONObject2.put("parkLat", parkingDTO.getLatitude());
                            jSONObject2.put("parkLon", parkingDTO.getLongtitude());
                            jSONObject2.put("inTime", parkingDTO.getParkInTime());
                            jSONObject2.put("outTime", System.currentTimeMillis());
                            ParkStrategyFactory.Companion.getStrategy(2).deleteParkData(jSONObject2.toString());
                            return;
                        } catch (JSONException e2) {
                            AppLog.error(ParkModuleService.TAG, "jsonObject:" + e2.getMessage());
                            return;
                        }
                    }
                }
            });
        }

        public AccountBroadcastReceiver() {
        }
    }

    /**
     * Static bridges to the private methods below. They are used by the runnables posted in start
     * and stop and, for callRepeatCode, by EditLocationCallback.
     */
    public static void callRegisterBroadcast(ParkModuleService parkModuleService) {
        parkModuleService.registerBroadcast();
    }

    public static void callRegisterLocObserver(ParkModuleService parkModuleService) {
        parkModuleService.registerLocObserver();
    }

    public static void callRegisterMobileDataChange(ParkModuleService parkModuleService) {
        parkModuleService.registerMobileDataChange();
    }

    public static void callRepeatCode(ParkModuleService parkModuleService, ParkingDTO parkingDTO, double d, double d2, int i, String str) {
        parkModuleService.repeatCode(parkingDTO, d, d2, i, str);
    }

    public static void callUnregisterBroadcast(ParkModuleService parkModuleService) {
        parkModuleService.unregisterBroadcast();
    }

    public static void callUnregisterLocObserver(ParkModuleService parkModuleService) {
        parkModuleService.unregisterLocObserver();
    }

    public static void callUnregisterMobileDataChange(ParkModuleService parkModuleService) {
        parkModuleService.unregisterMobileDataChange();
    }

    public static boolean isModuleStarted() {
        return mIsStarted.get();
    }

    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent through the app's local
     * manager reach the receiver.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGIN");
        intentFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGOFF");
        if (this.mAccountBroadcastReceiver == null) {
            this.mAccountBroadcastReceiver = new AccountBroadcastReceiver(null);
        }
        LocalBroadcastManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).registerReceiver(this.mAccountBroadcastReceiver, intentFilter);
    }

    /**
     * Watches only the exact location_mode URI, because notifyForDescendants is false.
     */
    private void registerLocObserver() {
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver().registerContentObserver(Settings.Secure.getUriFor("location_mode"), false, mLocSwitchObserver);
    }

    private void registerMobileDataChange() {
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver().registerContentObserver(Settings.Global.getUriFor(MOBILE_DATA), false, mDataContentObserver);
    }

    /**
     * Commits a manual edit. It reformats the park time from the stored entry time, marks the
     * record as parking with an empty exception type, writes the new coordinates, coordinate type
     * and address, sets the edit flag and clears the network-location flag. The record is then
     * created through strategy code 5.
     */
    private void repeatCode(ParkingDTO parkingDTO, double d, double d2, int i, String str) {
        String formatParkTime = ParkDataUtils.formatParkTime(parkingDTO.getParkInTime());
        AppLog.debug(TAG, "onLocSuccess computeParkTime:$computeParkTime");
        parkingDTO.setParkTime(formatParkTime);
        parkingDTO.setParkWdState("parking");
        parkingDTO.setParkExcType("");
        parkingDTO.setLatitude(d);
        parkingDTO.setLongtitude(d2);
        parkingDTO.setAddressName(str);
        parkingDTO.setCoorType(i);
        parkingDTO.setEdit(true);
        parkingDTO.setNetLoc(false);
        ParkStrategyFactory.Companion.getStrategy(5).createParkData(GsonTool.toJson(parkingDTO));
    }

    /**
     * Does nothing if registerBroadcast never ran; the field is kept, so a later register reuses
     * the same receiver.
     */
    private void unregisterBroadcast() {
        if (this.mAccountBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).unregisterReceiver(this.mAccountBroadcastReceiver);
        }
    }

    private void unregisterLocObserver() {
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver().unregisterContentObserver(mLocSwitchObserver);
    }

    private void unregisterMobileDataChange() {
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver().unregisterContentObserver(mDataContentObserver);
    }

    /**
     * Removes the current record depending on its car type and the given reason. Bluetooth or cast
     * records are deleted through strategy code 1 for any reason. handLoc or photo records are
     * cleared only when the reason is DELETE_BY_CONN_BLE, by sending an empty record through
     * strategy code 5. Other types, such as fast, are kept.
     */
    @Override
    public void deleteBlueParkData(int i) {
        AppLog.debug(TAG, "deleteBlueParkData reason:" + i);
        ParkingDTO queryParkingData = ParkFSM.INSTANCE.queryParkingData();
        if (queryParkingData == null) {
            AppLog.warn(TAG, "deleteBlueParkData parkingDTO is null");
            return;
        }
        if (TextUtils.equals(queryParkingData.getParkCarType(), "bluetooth") || TextUtils.equals(queryParkingData.getParkCarType(), "cast")) {
            AppLog.debug(TAG, "begin delete blue park data");
            ParkStrategyFactory.Companion.getStrategy(1).deleteParkData(GsonTool.toJson(queryParkingData));
        }
        if (TextUtils.equals(queryParkingData.getParkCarType(), "handLoc") || TextUtils.equals(queryParkingData.getParkCarType(), "photo")) {
            AppLog.debug(TAG, "begin delete hand park data");
            // Example: reason -1000 on a photo record whose stored bind data has status true gives
            // parkEmpty. With no binding and the direct-use preference false, it gives parkInit.
            if (i == (-1000)) {
                ParkingDTO build = new ParkingDTO.ParkingDTOBuilder().build();
                ParkBindData parkBindData = GsonTool.fromJson((String) GenericPrefs.getPref(ParkModuleApplication.getSavedContext(), "parking_wd", "parking_wd_auth_key", ""), ParkBindData.class);
                // A null bind object counts as not authorized.
                boolean z = parkBindData != null && parkBindData.isStatus();
                boolean booleanValue = ((Boolean) GenericPrefs.getPref(ParkModuleApplication.getSavedContext(), "parking_wd", "parking_wd_direct_use_key", Boolean.FALSE)).booleanValue();
                AppLog.debug(TAG, "isAuth:" + z + "isDirectUse:" + booleanValue);
                if (z || booleanValue) {
                    build.setParkWdState("parkEmpty");
                } else {
                    build.setParkWdState("parkInit");
                }
                ParkStrategyFactory.Companion.getStrategy(5).deleteParkData(GsonTool.toJson(build));
            }
        }
    }

    /**
     * True when the record is flagged connected or has car type fast; false when no record exists.
     */
    @Override
    public boolean isHandParkWdWhenBlueConnect() {
        ParkingDTO queryParkingData = ParkFSM.INSTANCE.queryParkingData();
        if (queryParkingData == null) {
            AppLog.warn(TAG, "isHandParkWdWhenBlueConnect parkingDTO is null");
            return false;
        }
        return queryParkingData.isConnect() || TextUtils.equals(queryParkingData.getParkCarType(), "fast");
    }

    /**
     * Any record whose car type is not fast counts, including one with a null car type; no record
     * gives false.
     */
    @Override
    public boolean isHasWdHandOrBlueData() {
        ParkingDTO queryParkingData = ParkFSM.INSTANCE.queryParkingData();
        if (queryParkingData == null) {
            AppLog.warn(TAG, "deleteBlueParkData parkingDTO is null");
            return false;
        }
        AppLog.debug(TAG, "isHasWdHandOrBlueData parkCarType:" + queryParkingData.getParkCarType());
        return !TextUtils.equals(queryParkingData.getParkCarType(), "fast");
    }

    /**
     * Opens the authorization screen as a deep-link entry. An empty source becomes deeplink, and a
     * non-empty source is replaced by the uri's string when a uri is given. The calling activity
     * is finished after the start, and any exception, such as a failed start, is only logged.
     */
    @Override
    public void jumpToJParkingAuth(Context context, String str, Uri uri) {
        try {
            Intent intent = new Intent(context, JParkingAuthActivity.class);
            intent.putExtra("fromCard", false);
            if (TextUtils.isEmpty(str)) {
                str = "deeplink";
            } else if (uri != null) {
                str = uri.toString();
            }
            intent.putExtra("isFromDeepLink", true);
            intent.putExtra("enter_from", str);
            intent.addFlags(268468224);
            context.startActivity(intent);
            ActivityTransitions.overrideOpenAnimation(context);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } catch (Exception e1) {
            AppLog.errorWithThrowable(TAG, "jumpToJParkingAuth exception", e1);
        }
    }

    @Override
    public void jumpToParkingAssistantSetting(Context context, String str, Uri uri) {
        try {
            Intent intent = new Intent(context, ParkingAssistantActivity.class);
            intent.putExtra("fromCard", false);
            if (TextUtils.isEmpty(str)) {
                str = "deeplink";
            } else if (uri != null) {
                str = uri.toString();
            }
            intent.putExtra("isFromDeepLink", true);
            intent.putExtra("enter_from", str);
            // Only the exact string scene_serve matches. After a non-empty source is replaced by a
            // uri, the uri text is compared instead.
            boolean equals = TextUtils.equals("scene_serve", str);
            if (!equals) {
                intent.addFlags(268468224);
            }
            context.startActivity(intent);
            if (!equals) {
                ActivityTransitions.overrideOpenAnimation(context);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return;
            }
            if (context instanceof Activity) {
                ActivityTransitions.overrideOpenAnimation(context);
            }
        } catch (Exception e1) {
            AppLog.errorWithThrowable(TAG, "jumpToParkingAssistantSetting exception", e1);
        }
    }

    @Override
    public void jumpToPaymentMethodSetting(Context context, String str, Uri uri) {
        try {
            Intent intent = new Intent(context, PaymentMethodSettingActivity.class);
            intent.putExtra("fromCard", false);
            if (TextUtils.isEmpty(str)) {
                str = "deeplink";
            }
            intent.putExtra("isFromDeepLink", true);
            intent.putExtra("enter_from", str);
            intent.addFlags(268468224);
            context.startActivity(intent);
            ActivityTransitions.overrideOpenAnimation(context);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } catch (Exception e1) {
            AppLog.errorWithThrowable(TAG, "jumpToPaymentMethodSetting exception", e1);
        }
    }

    @Override
    public String packageName() {
        return "com.vivo.assistant.park";
    }

    @Override
    public ParkingDTO queryCurrParkData() {
        return ParkFSM.INSTANCE.queryParkingData();
    }

    @Override
    public void recPushMsg(String str, String str2) {
        AppLog.debug(TAG, "recPushMsg bizHead:" + str);
        try {
            final JSONObject jSONObject = new JSONArray(str2).getJSONObject(0).getJSONObject("data");
            ParkHandlerUtils.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    ParkStrategyFactory.Companion.getStrategy(2).createParkData(jSONObject.toString());
                }
            });
        } catch (Exception e1) {
            AppLog.error(TAG, "recPushMsg:" + e1.getMessage());
        }
    }

    @Override
    public void sendBlueParkData(String str) {
        ParkStrategyFactory.Companion.getStrategy(1).createParkData(str);
    }

    @Override
    public void sendEditParkData(double d, double d2, int i, String str, String str2) {
        ParkingDTO queryParkingData = ParkFSM.INSTANCE.queryParkingData();
        if (queryParkingData == null) {
            AppLog.debug(TAG, "sendEditParkData parkingDTO is null");
        } else {
            ParkHandlerUtils.getInstance().getHandler().post(new SendEditParkTask(this, d, d2, queryParkingData, i, str));
        }
    }

    @Override
    public boolean startModuleWork(Context context) {
        if (!VersionSupportUtils.isRomSupported()) {
            AppLog.debug(TAG, "rom version isn't support");
            return false;
        } else if (mIsStarted.get()) {
            AppLog.debug(TAG, "startModuleWork has ready");
            return false;
        } else {
            AppLog.debug(TAG, "startModuleWork");
            mIsStarted.set(true);
            ParkHandlerUtils.getInstance().getHandler().post(new SafeRunnable() {
                @Override
                public void catchRun() {
                    ParkFSM.INSTANCE.startFsm();
                    ParkModuleService.callRegisterBroadcast(ParkModuleService.this);
                    ParkModuleService.callRegisterLocObserver(ParkModuleService.this);
                    ParkModuleService.callRegisterMobileDataChange(ParkModuleService.this);
                    ParkDataUtils.restoreParkData();
                }
            });
            return true;
        }
    }

    @Override
    public boolean stopModuleWork(Context context) {
        if (!VersionSupportUtils.isRomSupported()) {
            AppLog.debug(TAG, "rom version isn't support");
            return false;
        } else if (!mIsStarted.get()) {
            AppLog.debug(TAG, "stopModuleWork has unready");
            return false;
        } else {
            AppLog.debug(TAG, "stopModuleWork");
            mIsStarted.set(false);
            ParkHandlerUtils.getInstance().getHandler().post(new SafeRunnable() {
                @Override
                public void catchRun() {
                    ParkFSM.INSTANCE.stopFsm();
                    ParkModuleService.callUnregisterBroadcast(ParkModuleService.this);
                    ParkModuleService.callUnregisterLocObserver(ParkModuleService.this);
                    ParkModuleService.callUnregisterMobileDataChange(ParkModuleService.this);
                }
            });
            return true;
        }
    }

    @Override
    public void testApi(String str) {
        ParkStrategyFactory.Companion.getStrategy(5).createParkData(str);
    }
}
