/*
 * Handles lock-screen card commands that arrive as JSON strings over the data bus. register
 * creates an ObriVikLockScreenProcessor for the "obriVikLockScreenJovi" schema and stores it
 * statically. That processor forwards each request payload to control, and register also installs
 * an instance as the control wrapper's IControl. control checks the feature switch and the
 * payload, reads the integer "action", and deserialises the event with Gson into a
 * ShowLockScreenActivityBean parameter. It then posts the matching LockScreenCardManager call to
 * the main thread. Every failure returns an ObriVikResult error with code -1. showEmptyActivity
 * passes the static processor to the manager, so register has to run before such a command
 * arrives.
 */
package app.brasavik;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.api.IControl;
import com.vivo.assistant.datachannel.obrivik.api.IControlWrapper;
import com.vivo.assistant.datachannel.obrivik.bean.ObriVikEvent;
import com.vivo.assistant.datachannel.obrivik.bean.ObriVikResult;
import com.vivo.assistant.ui.schedule.obrivik.lockObrivik.LockScreenAnimResponseBean;
import com.vivo.assistant.ui.schedule.obrivik.lockObrivik.LockScreenCardManager;
import com.vivo.vipc.databus.request.Response;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import thread.MainThreadRunner;

import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenControlCenter implements IControl {
    public static ObriVikLockScreenProcessor processor;

    private boolean isNotificationSelectorOn() {
        return ((IObriVikSwitchControl) SdkServiceRegistry.getService(IObriVikSwitchControl.class)).isSwitchOn("obrivik_notification_selector");
    }

    @Override
    public Response control(String str) {
        int action;
        ObriVikEvent closeCardEvent;
        ObriVikEvent showCardEvent;
        ObriVikEvent emptyActivityEvent;
        // The switch is checked before the payload, so a disabled feature rejects even valid
        // commands.
        if (!isNotificationSelectorOn()) {
            return buildErrorResponse(-1, "The obriVik is disable");
        }
        if (TextUtils.isEmpty(str)) {
            return buildErrorResponse(-1, "jsonStr is null");
        }
        JoviLog.debug("ObriVikLockScreenControlCenter", str);
        // Malformed JSON or a missing or non-integer "action" yields Integer.MAX_VALUE, which
        // falls to the default branch and "error action".
        action = parseAction(str);
        // 2: show empty activity, 3: show lock card, 4 and 5: close lock card
        switch (action) {
            case 2:
                emptyActivityEvent = (ObriVikEvent) GsonTool.fromJsonType(str, new TypeToken<ObriVikEvent<ObriVikEvent.ShowLockScreenActivityBean>>() {
                }.getType());
                if (emptyActivityEvent == null || emptyActivityEvent.getParam() == null) {
                    return buildErrorResponse(-1, "format error");
                }
                JoviLog.debug("ObriVikLockScreenControlCenter", "control:showEmptyActivity" + emptyActivityEvent.getParam().toString());
                // The success response is returned without waiting for the posted work, so it
                // means only that the command parsed and was queued. The lambda captures the
                // already-validated event.
                MainThreadRunner.post(() -> {
                    showEmptyActivity(emptyActivityEvent);
                });
                return Response.obtainData(GsonTool.toJson(new LockScreenAnimResponseBean("obriVikLockScreenJovi", 0)));
            case 3:
                showCardEvent = (ObriVikEvent) GsonTool.fromJsonType(str, new TypeToken<ObriVikEvent<ObriVikEvent.ShowLockScreenActivityBean>>() {
                }.getType());
                if (showCardEvent == null || showCardEvent.getParam() == null) {
                    return buildErrorResponse(-1, "format error");
                }
                JoviLog.debug("ObriVikLockScreenControlCenter", "control:showLockCard" + showCardEvent.getParam().toString());
                MainThreadRunner.post(() -> {
                    showLockCard(showCardEvent);
                });
                return Response.obtainData(GsonTool.toJson(new LockScreenAnimResponseBean("obriVikLockScreenJovi", 0)));
            case 4:
            case 5:
                closeCardEvent = (ObriVikEvent) GsonTool.fromJsonType(str, new TypeToken<ObriVikEvent<ObriVikEvent.ShowLockScreenActivityBean>>() {
                }.getType());
                if (closeCardEvent == null || closeCardEvent.getParam() == null) {
                    return buildErrorResponse(-1, "format error");
                }
                JoviLog.debug("ObriVikLockScreenControlCenter", "control:closeLockCard" + closeCardEvent.getParam().toString());
                // The action number goes to dismissWithAnimation as a string, so the manager can
                // still tell close command 4 from 5 after they share this branch.
                MainThreadRunner.post(() -> closeLockCard(closeCardEvent, action));
                return Response.obtainData(GsonTool.toJson(new LockScreenAnimResponseBean("obriVikLockScreenJovi", 0)));
            default:
                return buildErrorResponse(-1, "error action");
        }
    }

    /**
     * Uses two try blocks so that both an unparsable payload and a missing key end in the same
     * sentinel, rather than an exception leaving control.
     */
    private int parseAction(String str) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(str);
        } catch (JSONException e) {
            JoviLog.error(ObriVikLockScreenProcessor.TAG, e.getMessage());
        }
        if (jsonObject == null) {
            return Integer.MAX_VALUE;
        }
        try {
            return jsonObject.getInt("action");
        } catch (JSONException e) {
            JoviLog.error(ObriVikLockScreenProcessor.TAG, e.getMessage());
            return Integer.MAX_VALUE;
        }
    }

    public static void showLockCard(ObriVikEvent obriVikEvent) {
        LockScreenCardManager.getInstance().showDialog((ObriVikEvent.ShowLockScreenActivityBean) obriVikEvent.getParam());
    }

    public static void showEmptyActivity(ObriVikEvent obriVikEvent) {
        LockScreenCardManager.getInstance().init(((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext(), processor, ((ObriVikEvent.ShowLockScreenActivityBean) obriVikEvent.getParam()).getId(), (ObriVikEvent.ShowLockScreenActivityBean) obriVikEvent.getParam());
    }

    public static void closeLockCard(ObriVikEvent obriVikEvent, int action) {
        LockScreenCardManager.getInstance().dismissWithAnimation(((ObriVikEvent.ShowLockScreenActivityBean) obriVikEvent.getParam()).getEndPositionX(), ((ObriVikEvent.ShowLockScreenActivityBean) obriVikEvent.getParam()).getEndPositionY(), String.valueOf(action));
    }

    private Response buildResponse(ObriVikResult obriVikResult) {
        return Response.obtainData(GsonTool.toJson(obriVikResult));
    }

    private Response buildErrorResponse(int code, String message) {
        return buildResponse(ObriVikResult.obtainError(code, message));
    }

    /**
     * Wires both directions: the processor receives bus requests for the schema, and the control
     * wrapper is given an instance to call. The static processor field is overwritten on each
     * call.
     */
    public static void register() {
        LockScreenControlCenter lockScreenControlCenter = new LockScreenControlCenter();
        processor = new ObriVikLockScreenProcessor(new LockScreenControlCenter());
        processor.register();
        ((IControlWrapper) SdkServiceRegistry.getService(IControlWrapper.class)).setIControl(lockScreenControlCenter);
    }
}
