/*
 * Routes each incoming broadcast by its action string to a matching receive service, and runs two
 * actions on an IO task that parses a JSON "data" extra and hands it to dispatchers picked by
 * package name. The car action is forwarded only when both guide agreement and the status-bar AI
 * switch are on, and the same pair of checks gates widget notifications in handleAppService.
 * Simulation data is rewrapped into a RecResponseWrapper and sent to two fixed dispatchers.
 * App-service data is split into package names, and each name is skipped, dispatched, or synced to
 * a remote service depending on its notifyWidget flag.
 */
package com.vivo.assistant.recservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.auth.UiAuthUtils;
import app.agreement.DataReporter;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

import com.vivo.assistant.baseapp.entity.ResponseDTO;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.component.utils.sec.CatchBroadcastReceiver;
import com.vivo.assistant.corewidget.strategy.DispatcherFactory;
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper;
import com.vivo.assistant.datachannel.cardtemp.cloud.source.CloudServiceReceiver;
import com.vivo.assistant.datachannel.vipc.route.MitaVoReport;
import com.vivo.assistant.recservice.car.CarRecvService;
import com.vivo.assistant.recservice.drag.DragRecvService;
import com.vivo.assistant.recservice.headset.HeadSetServer;
import com.vivo.assistant.recservice.island.IslandRecvService;
import com.vivo.assistant.recservice.multiterminal.TerminalServiceManager;
import com.vivo.assistant.recservice.suggestion.CombWdService;
import com.vivo.assistant.recservice.suggestion.connect.api.ICombRemoteService;
import com.vivo.assistant.recservice.suggestion.data.PassiveData;
import com.vivo.assistant.recservice.suggestion.data.ResponseDataV5;
import com.vivo.assistant.recservice.suggestion.register.IntentRegisterHelper;

import java.util.UUID;

import task.SafeRunnable;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentKitReceiver extends CatchBroadcastReceiver {
    /**
     * split() takes a regex, so the pipe is escaped; an unescaped "|" would split between every
     * character. For example, "com.vivo.mirafen|com.evmerel.launcher2" yields two package names.
     */
    private static final String DELIMITER = "\\|";
    /**
     * Its value is the same string matched by the INTENTION_FW_START case in catchOnReceive.
     */
    public static final String RECEIVER_START_COMPLETE = "com.vivo.aiengine.action.INTENTION_FW_START";
    private static final String TAG = "Lv_IntentKitReceiver";

    @Override
    public void catchOnReceive(final Context context, @NonNull final Intent intent, @NonNull final String action) {
        JoviLog.debug(TAG, "onReceive action:" + action);
        // Every case returns right after delegating, and an unknown action reaches default and is
        // ignored.
        switch (action) {
            case "com.vivo.assistant.car.rec.action":
                // Both consent checks must pass; if either fails, the car intent is dropped after
                // a log.
                if (!UiAuthUtils.isGuideAgreed(context) || !UiAuthUtils.isStatusBarAiEnabled(context)) {
                    JoviLog.debug(TAG, "catchOnReceive switch close");
                    return;
                } else {
                    CarRecvService.getInstance(context).onReceiveService(intent);
                    return;
                }
            case "com.vivo.assistant.drag.island.rec.action":
                DragRecvService.getInstance(context).onReceiveService(intent);
                return;
            case "com.vivo.assistant.suggest.island.rec.action":
                IslandRecvService.getInstance(context).onReceiveService(intent);
                return;
            case "com.vivo.assistant.combwd.lvsimulation.rec.action":
                onLvSimulationCreate(context, intent, action);
                return;
            case "com.vivo.assistant.combwd.rec.action":
                handleAppService(context, intent);
                return;
            case "com.vivo.assistant.cloud.update.rec.action":
                // The listener is added before onReceiverConfig runs, so it is already registered
                // during that call; on a data change it refreshes skill enablement with the reason
                // "cloudUpdate".
                CloudServiceReceiver receiver = CloudServiceReceiver.INSTANCE;
                receiver.addDataChangeListener(TAG, new CloudServiceReceiver.DataChangeListener() {
                    @Override
                    public void onDataChange() {
                        JoviLog.debug(IntentKitReceiver.TAG, "onDataChange");
                        IntentRegisterHelper.INSTANCE.handleSkillEnable(context, "cloudUpdate");
                    }
                });
                receiver.onReceiverConfig(context, "update");
                return;
            case "com.vivo.assistant.earphone.rec.action":
                HeadSetServer.INSTANCE.onReceiverService(intent);
                return;
            case "com.vivo.assistant.watch.rec.action":
                TerminalServiceManager.Companion.getInstance(context).onReceiveService(intent, action);
                return;
            case "com.vivo.aiengine.action.INTENTION_FW_START":
                // The service is fetched with the registry's app context, not the receiver's
                // context, and the second argument is the negated isAieAppWidgetSupported result.
                CombWdService.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).tryFeedBackSupportService(true, !VersionSupportUtils.isAieAppWidgetSupported(context), "intention_fw_start");
                return;
            default:
                return;
        }
    }

    private void onLvSimulationCreate(final Context context, final Intent intent, String action) {
        // The parsing and dispatch run on an IO task, not on the broadcast thread.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                String stringExtra = intent.getStringExtra("data");
                // A null or empty data extra ends the task with only a log.
                if (TextUtils.isEmpty(stringExtra)) {
                    JoviLog.debug(IntentKitReceiver.TAG, "onLvSimulationCreate data is empty");
                    return;
                }
                JoviLog.debugLong(IntentKitReceiver.TAG, "onLvSimulationCreate data:" + stringExtra);
                ResponseDataV5 responseDataV5 = GsonTool.fromJson(stringExtra, ResponseDataV5.class);
                JoviLog.debugLong(IntentKitReceiver.TAG, "onLvSimulationCreate responseDataV5:" + GsonTool.toJson(responseDataV5.getServiceInfoList()));
                RecResponseWrapper recResponseWrapper = new RecResponseWrapper();
                // If building the JSONObject fails, the wrapper keeps the package, id and time
                // already set but gets no data, and both dispatches below still run.
                try {
                    recResponseWrapper.setRequestPkg("com.vivo.assistant");
                    // A fresh random UUID gives each simulated response its own request id.
                    recResponseWrapper.setRequestId(UUID.randomUUID().toString());
                    recResponseWrapper.setResponseTime(System.currentTimeMillis());
                    recResponseWrapper.setData(new JSONObject(GsonTool.toJson(responseDataV5)));
                } catch (JSONException e) {
                    JoviLog.error(IntentKitReceiver.TAG, "wrapperResponse error:" + e.getMessage());
                }
                DispatcherFactory.Companion companion = DispatcherFactory.Companion;
                // The same simulated response goes to both the launcher and mirafen dispatchers,
                // tagged "simulation".
                companion.getDispatcher("com.evmerel.launcher2").onResponseWdNewChannel(System.currentTimeMillis(), recResponseWrapper, responseDataV5.getScreenInfoList(), responseDataV5.getServiceInfoList(), "simulation");
                // System.currentTimeMillis() is read separately for each call, so the two
                // dispatchers can receive slightly different timestamps.
                companion.getDispatcher("com.vivo.mirafen").onResponseWdNewChannel(System.currentTimeMillis(), recResponseWrapper, responseDataV5.getScreenInfoList(), responseDataV5.getServiceInfoList(), "simulation");
            }
        });
    }

    private void handleAppService(final Context context, final Intent intent) {
        // All parsing and routing happen on an IO task; returns inside the loop end the whole
        // task, not just the current package.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                String stringExtra = intent.getStringExtra("data");
                // The optional extra bundle is read only to log notifySource, which falls back to
                // -1 when the key is absent.
                Bundle bundleExtra = intent.getBundleExtra("extra");
                if (bundleExtra != null) {
                    JoviLog.debug(IntentKitReceiver.TAG, "catchOnReceive notifySource:" + bundleExtra.getInt("notifySource", -1));
                }
                JoviLog.debug(IntentKitReceiver.TAG, "catchOnReceive data:" + stringExtra);
                if (TextUtils.isEmpty(stringExtra)) {
                    JoviLog.debug(IntentKitReceiver.TAG, "catchOnReceive data is empty");
                    return;
                }
                ResponseDTO dto = GsonTool.fromJson(stringExtra, ResponseDTO.class);
                // A null DTO and an empty responsePkg are each logged, and nothing is dispatched
                // in either case.
                if (dto == null) {
                    JoviLog.debug(IntentKitReceiver.TAG, "catchOnReceive responseDTO is empty");
                } else if (TextUtils.isEmpty(dto.getResponsePkg())) {
                    JoviLog.debug(IntentKitReceiver.TAG, "catchOnReceive responsePkg is empty requestId:" + dto.getResponseId());
                } else {
                    // The DTO's data is converted to JSON and back into PassiveData once, before
                    // the loop, and that object is reused for every package.
                    PassiveData passiveData = GsonTool.fromJson(GsonTool.toJson(dto.getData()), PassiveData.class);
                    for (String packageName : dto.getResponsePkg().split(IntentKitReceiver.DELIMITER)) {
                        JoviLog.debug(IntentKitReceiver.TAG, "catchOnReceive pkg:" + packageName + ",requestId:" + dto.getResponseId());
                        // This one package name is only logged and skipped, without dispatching.
                        if (TextUtils.equals(packageName, "com.vivo.aiengine")) {
                            JoviLog.debug(IntentKitReceiver.TAG, "catchOnReceive pkg:" + packageName + ",requestId:" + dto.getResponseId());
                        } else if (passiveData == null || passiveData.getNotifyWidget() != 1) {
                            DispatcherFactory.Companion.getDispatcher(packageName).dispatcher(dto, null, packageName);
                        } else if (!UiAuthUtils.isGuideAgreed(context) || !UiAuthUtils.isStatusBarAiEnabled(context)) {
                            JoviLog.debug(IntentKitReceiver.TAG, "catchOnReceive isn't auth pkg:" + packageName + ",requestId:" + dto.getResponseId());
                            return;
                        } else {
                            // Widget notifications are synced to the remote service instead of being dispatched
                            ICombRemoteService iCombRemoteService = SdkServiceRegistry.getService(ICombRemoteService.class);
                            if (iCombRemoteService == null) {
                                JoviLog.debug(IntentKitReceiver.TAG, "iCombRemoteService is null pkg:" + packageName + ",requestId:" + dto.getResponseId());
                                // The third argument is 1 for mirafen and 2 for any other package.
                                DataReporter.reportWidgetFailure(context, 8, TextUtils.equals(packageName, "com.vivo.mirafen") ? 1 : 2, 404, "iCombRemoteService == null", "onLvRecStateSyn", "", "", "", 0L, 0);
                                // Returning here also stops the loop, so any remaining packages
                                // get neither a sync nor a failure report.
                                return;
                            }
                            // The sync bundle carries arg=1 and the response id under "obj".
                            Bundle bundle = new Bundle();
                            bundle.putInt("arg", 1);
                            bundle.putString("obj", dto.getResponseId());
                            iCombRemoteService.onLvRecStateSyn(packageName, bundle);
                            // A receive report is posted only after onLvRecStateSyn has been
                            // called for this package.
                            MitaVoReport.reportLvResponseReceive(6, "rec-widget-notify", packageName, dto.getAction(), dto.getResponseId());
                        }
                    }
                }
            }
        });
    }
}
