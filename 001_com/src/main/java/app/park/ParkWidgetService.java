/*
 * Serves the parking widget over the IParkWidgetConnect binder interface. Incoming widget calls
 * are gated on the park module having started and, for operations and queries, on the assistant
 * being enabled. Operations are then posted to the park handler thread, where a strategy chosen by
 * numeric code from ParkStrategyFactory does the work before the action is reported. Queries
 * return the current parking state machine data as JSON. callbackData pushes JSON to the assistant
 * only when its SHA-256 differs from the last value sent, and lastSha256 keeps that state between
 * calls.
 */
package app.park;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.park.IParkWidgetConnect;
import com.vivo.assistant.park.ParkModuleService;
import com.vivo.assistant.park.R;
import com.vivo.assistant.park.common.ParkDataUtils;
import com.vivo.assistant.park.common.ParkHandlerUtils;
import com.vivo.assistant.park.common.ParkUtils;
import com.vivo.assistant.park.data.api.IOperationParkStrategy;
import com.vivo.assistant.park.data.api.IParkStrategy;
import com.vivo.assistant.park.data.state.ParkFSM;
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO;

import app.service2.SdkServiceRegistry;

import app.log3.CryptoUtils;
import app.log3.JoviLog;

import app.prefs.GenericPrefs;

import park.auth.ParkStrategyFactory;
import park.AbstractParkStrategy;
import park.report.ParkDataReportUtils;

import ipc.ProviderToAssistantClient;

import task.SafeRunnable;

public class ParkWidgetService extends IParkWidgetConnect.Stub {
    private static final String TAG = "ParkWd_ParkWidgetService";
    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile ParkWidgetService instance;
    /**
     * Holds the hash of the last JSON forwarded by callbackData. It starts empty, which forces the
     * first call to forward.
     */
    public String lastSha256 = "";
    public Context context;

    public ParkWidgetService(Context context) {
        this.context = context;
    }

    public static void dispatchOperate(ParkWidgetService service, int action, String param) {
        service.handleOperate(action, param);
    }

    /**
     * The context is used only when the first instance is created. Later calls return the same
     * instance and ignore their argument.
     */
    public static final ParkWidgetService getInstance(Context context) {
        if (instance == null) {
            synchronized (ParkWidgetService.class) {
                if (instance == null) {
                    instance = new ParkWidgetService(context);
                }
            }
        }

        return instance;
    }

    // Reports the widget operation: 1 locate car, 2 shoot location, 13 preview photo, 14 take photo
    public final void handleOperate(int action, String param) {
        // A null param produces no report. Any other string is parsed into a ParkingDTO before the
        // action is matched, and unknown actions parse the string but report nothing.
        if (param == null)
            return;
        Resources res = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getResources();
        ParkingDTO parkingDTO = GsonTool.fromJson(param, ParkingDTO.class);
        switch (action) {
            case 1:
                ParkDataReportUtils.reportParkWdComponent(res.getString(R.string.notranslate_locate_location), parkingDTO);
                break;
            case 2:
                ParkDataReportUtils.reportParkWdComponent(res.getString(R.string.notranslate_shoot_location), parkingDTO);
                break;
            case 13:
                ParkDataReportUtils.reportParkEvent(res.getString(R.string.notranslate_preview_photo), "com.vivo.assistant", parkingDTO);
                break;
            case 14:
                ParkDataReportUtils.reportParkEvent(res.getString(R.string.notranslate_take_photo), "photo", parkingDTO);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing while the user is still locked. Otherwise it hashes the JSON and forwards it
     * only when the hash differs from lastSha256 or lastSha256 is empty.
     */
    public void callbackData(String json) {
        if (!ParkUtils.isUserUnlocked((context))) {
            JoviLog.debug(TAG, "callbackData use unlock");
            return;
        }
        // If hashing throws, sha256 stays empty. lastSha256 then becomes empty too, so the
        // following call always forwards.
        String sha256 = "";
        try {
            sha256 = CryptoUtils.sha256(json);
        } catch (Exception e) {
            JoviLog.error(TAG, "callbackData:" + e.getMessage());
        }
        JoviLog.debug(TAG, "oldSha256:" + lastSha256 + ",sha256:" + sha256);
        if (TextUtils.isEmpty(lastSha256) || !TextUtils.equals(sha256, lastSha256)) { // if the data not change, we don't update
            // The hash is recorded before forwarding, so a failed forward is not retried for the
            // same JSON.
            lastSha256 = sha256;
            try {
                ProviderToAssistantClient.INSTANCE.callbackData("", json);
            } catch (Exception e) {
                JoviLog.error(TAG, "callbackData:" + e.getMessage());
            }
        }

    }

    /**
     * 对停车wd是否被移除的逻辑处理
     */
    @Override
    public void onWdEnable(boolean isWdExist) {
        JoviLog.debug(TAG, "onWdEnable isWdExist:" + isWdExist);

        // The widget presence flag is saved before the module check, so it is stored even when the
        // park module has not started.
        GenericPrefs.putPref(context, "parking_wd", "parking_wd_exist_key", isWdExist);
        if (!ParkModuleService.isModuleStarted()) {
            JoviLog.debug(TAG, "onWdEnable parkmodule isn't start");
            return;
        }
        if (isWdExist) {
            // Parking data is restored only when the widget exists. Removal just stores false.
            ParkDataUtils.restoreParkData();
        }
    }

    @Override
    public void operateFb(final int action, String param) {
        JoviLog.debug(TAG, "operateFb action:" + action + " param:" + param);
        if (!ParkModuleService.isModuleStarted()) {
            JoviLog.debug(TAG, "operateFb parkmodule isn't start");
            return;
        }
        if (!ParkUtils.isAssistantEnable()) {
            JoviLog.debug(TAG, "operateFb assistant isn't support");
            return;
        }
        // An empty param is replaced by the current parking data from the state machine,
        // serialized to JSON, so strategies always get a payload.
        String json = param;
        if (TextUtils.isEmpty(json)) {
            ParkingDTO parkingDTO = ParkFSM.INSTANCE.queryParkingData();
            json = GsonTool.toJson(parkingDTO);
        }
        final String payload = json;
        // The checks above run on the binder caller's thread, while strategy work and reporting
        // run on the park handler thread, so this method returns before the operation finishes.
        ParkHandlerUtils.INSTANCE.getHandler().post(new SafeRunnable() {
            @Override
            public void catchRun() {
                switch (action) {
                    // Action -1 is only logged. Nothing is created or reported.
                    case -1:
                        JoviLog.debug(TAG, "invalid operation");
                        break;
                    // Actions 1 and 2 create parking data through strategy codes 3 and 4, then
                    // report through handleOperate with the same payload.
                    case 1:
                        IParkStrategy iParkStrategy = ParkStrategyFactory.Companion.getStrategy(3);
                        iParkStrategy.createParkData(payload);
                        dispatchOperate(ParkWidgetService.this, action, payload);
                        break;
                    case 2:
                        IParkStrategy strategy = ParkStrategyFactory.Companion.getStrategy(4);
                        strategy.createParkData(payload);
                        dispatchOperate(ParkWidgetService.this, action, payload);
                        break;
                    case 13:
                        IParkStrategy iParkStrategy2 = ParkStrategyFactory.Companion.getStrategy(4);
                        // The preview runs only when strategy 4 is an AbstractParkStrategy, but
                        // the action is reported either way.
                        if (iParkStrategy2 instanceof AbstractParkStrategy) {
                            AbstractParkStrategy photoStrategy = (AbstractParkStrategy) iParkStrategy2;
                            photoStrategy.previewPhoto(payload);
                        }
                        dispatchOperate(ParkWidgetService.this, action, payload);
                        break;
                    case 14:
                        IParkStrategy ableStrategy = ParkStrategyFactory.Companion.getStrategy(4);
                        if (ableStrategy instanceof AbstractParkStrategy) {
                            AbstractParkStrategy photoStrategy2 = (AbstractParkStrategy) ableStrategy;
                            // The camera is opened with the current time. The payload is used only
                            // for the report.
                            photoStrategy2.openCamera(System.currentTimeMillis(), true);
                        }
                        dispatchOperate(ParkWidgetService.this, action, payload);
                        break;
                    // Any other action goes to strategy 6 when it implements
                    // IOperationParkStrategy. No report is sent through handleOperate here.
                    default:
                        IParkStrategy defaultStrategy = ParkStrategyFactory.Companion.getStrategy(6);
                        if (defaultStrategy instanceof IOperationParkStrategy) {
                            ((IOperationParkStrategy) defaultStrategy).handleOperateFb(action, payload);
                        }
                        break;
                }
            }

        });

    }

    /**
     * Returns an empty string when the module has not started, the assistant is disabled, no
     * parking data exists, or an exception is thrown. Otherwise it returns the parking data as
     * JSON.
     */
    @Override
    public String queryWidgetData(String parkWdState) {
        JoviLog.debug(TAG, "queryWidgetData parkWdState:" + parkWdState);
        if (!ParkModuleService.isModuleStarted()) {
            JoviLog.debug(TAG, "queryWidgetData parkmodule isn't start");
            return "";
        }
        if (!ParkUtils.isAssistantEnable()) {
            JoviLog.debug(TAG, "queryWidgetData assistant isn't support");
            return "";
        }
        ParkingDTO parkingDTO;
        try {
            parkingDTO = ParkFSM.INSTANCE.queryParkingData();
            if (parkingDTO == null) {
                JoviLog.warn(TAG, "queryWidgetData parkingDTO is null");
                return "";
            }

            // Only in the "parking" state is the park time formatted from the park-in time and an
            // update posted to the strategy matching the car type. The formatted time is also in
            // the JSON returned below.
            if (TextUtils.equals(parkingDTO.getParkWdState(), "parking")) {
                final ParkingDTO finalPark = parkingDTO;
                parkingDTO.setParkTime(ParkDataUtils.formatParkTime(parkingDTO.getParkInTime()));
                ParkHandlerUtils.INSTANCE.getHandler().post(new SafeRunnable() {
                    @Override
                    public void catchRun() {
                        ParkStrategyFactory.Companion companion = ParkStrategyFactory.Companion;
                        // The posted task serializes the same DTO object later on the handler
                        // thread, so it sees any fields already set on it.
                        companion.getStrategy(companion.parkCardTypeToCode(finalPark.getParkCarType())).updateParkData(GsonTool.toJson(finalPark));
                    }
                });
            }

            return GsonTool.toJson(parkingDTO);
        } catch (Exception e) {
            JoviLog.error(TAG, "queryWidgetData:" + e.getMessage());
        }

        return "";
    }


    @Override
    public void reportData(String reportType, String params, String recentStatus) {
        JoviLog.debug(TAG, "reportData " + reportType);
        // An empty params string is rejected before the module check.
        if (TextUtils.isEmpty(params)) {
            JoviLog.debug(TAG, "params IS NULL");
            return;
        }

        if (!ParkModuleService.isModuleStarted()) {
            JoviLog.debug(TAG, "reportData parkmodule isn't start");
            return;
        }

        // The report type selects which park report receives the parsed DTO. Any unmatched type is
        // ignored without logging.
        if (TextUtils.equals(reportType, "00059|053")) {
            ParkingDTO parkingDTO = GsonTool.fromJson(params, ParkingDTO.class);
            ParkDataReportUtils.reportParkingCreate(parkingDTO);
        } else if (TextUtils.equals(reportType, "053|10022")) {
            ParkingDTO parkingDTO = GsonTool.fromJson(params, ParkingDTO.class);
            ParkDataReportUtils.reportParkExcType(parkingDTO);
        } else if (TextUtils.equals(reportType, "053|10038")) {
            ParkingDTO parkingDTO = GsonTool.fromJson(params, ParkingDTO.class);
            ParkDataReportUtils.reportParkWdState(parkingDTO);
        }
    }
}
