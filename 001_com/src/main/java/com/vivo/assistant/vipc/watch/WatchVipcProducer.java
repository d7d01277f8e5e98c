/*
 * Answers watch data requests under the schema "biz_watch". produce first checks guide agreement
 * and the status-bar card switch, returning a JSON result with retcode 301 or 300 when a check
 * fails, and otherwise routes the command to the schedule or express helpers. Command 111003 skips
 * those gates because handleSettingsCommand repeats them itself: it opens the guide or settings
 * screen when needed, and otherwise calls dispatchCardData, which picks a helper by jovi_type. The
 * WatchDataManager is fetched and initialized once in the constructor and then passed to the query
 * helpers.
 */
package com.vivo.assistant.vipc.watch;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import app.auth.UiAuthUtils;

import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.settings.MainSettingActivity;
import com.vivo.assistant.ui.GuideActivity;
import com.vivo.vipc.livedata.LiveData;
import com.vivo.vipc.livedata.LiveDataProducer;

import app.log3.JoviLog;

import org.json.JSONObject;

import app.watch.helper.ExpressWatchHelper;
import app.watch.helper.ScheduleWatchHelper;

public class WatchVipcProducer extends LiveDataProducer {
    /**
     * Set in the constructor; only the 111001 and 111004 branches hand it on.
     */
    public WatchDataManager watchDataManager;

    public WatchVipcProducer() {
        JoviLog.debug("WatchVipcProducer", "WatchVipcProducer,init");
        watchDataManager = WatchDataManager.Companion.getInstance();
        // Runs before any produce call can arrive, so the helpers receive a manager that has
        // already been initialized.
        watchDataManager.initialize();
    }

    @Override // com.vivo.vipc.livedata.LiveDataProducer
    public String getSchema() {
        return "biz_watch";
    }

    @Override // com.vivo.vipc.livedata.LiveDataProducer
    public int getVersion() {
        return 0;
    }

    @Override // com.vivo.vipc.livedata.LiveDataProducer
    public LiveData produce(Context context, int cmd, ContentValues param) {
        JoviLog.debug("WatchVipcProducer", "produce E cmd=" + cmd);
        // Command 111003 passes through so it can open the guide or settings page itself
        if (!isPermissionGranted(context) && cmd != 111003) {
            return buildPermissionDisableResult();
        }
        // Permission is checked first, so a device that fails both checks gets retcode 301, not
        // 300.
        if (!isSceneEnabled(context) && cmd != 111003) {
            return buildFunctionDisableResult();
        }
        switch (cmd) {
            case 111001:
                return ScheduleWatchHelper.queryAllWatchData(context, watchDataManager);
            case 111002:
                return ScheduleWatchHelper.querySchedulePermission(context);
            case 111003:
                return handleSettingsCommand(context, param);
            case 111004:
                // When the support check fails this returns null, the same result an unknown
                // command gets.
                if (ExpressWatchHelper.isScheduleSupported(context, watchDataManager)) {
                    return ExpressWatchHelper.queryAllWatchData(watchDataManager);
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Queried anew on every call; this class caches nothing, so a switch change applies to the
     * next command.
     */
    private boolean isSceneEnabled(Context context) {
        boolean isEnabled = StatusBarAICardManager.getInstance().isEnabled();
        JoviLog.debug("WatchVipcProducer", " isSceneEnable=" + isEnabled);
        return isEnabled;
    }

    /**
     * Also checked on each call with no caching, both in produce and again in
     * handleSettingsCommand.
     */
    private boolean isPermissionGranted(Context context) {
        boolean isGuideAgreed = UiAuthUtils.isGuideAgreed(context);
        JoviLog.debug("WatchVipcProducer", "isPermission = " + isGuideAgreed);
        return isGuideAgreed;
    }

    /**
     * Result for a disabled card switch, wrapped in a LiveData so produce can return it like any
     * other answer.
     */
    private LiveData buildFunctionDisableResult() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("retcode", 300);
            // With org.json, putting a null value removes the key, so the built object is just
            // {"retcode":300}; the same holds for 301 below.
            jSONObject.put("data", (Object) null);
            jSONObject.put("extradata", (Object) null);
        } catch (Exception e) {
            JoviLog.warn("WatchVipcProducer", "buildFunctionDisableResultObject:" + e.getMessage());
        }
        LiveData obtain = LiveData.obtain();
        obtain.setData(jSONObject);
        JoviLog.debug("WatchVipcProducer", "buildFunctionDisableResultObject X resultObject=" + jSONObject.toString());
        return obtain;
    }

    private LiveData buildPermissionDisableResult() {
        JSONObject jSONObject = new JSONObject();
        try {
            // 301 marks the guide as not agreed; produce returns it before checking the switch.
            jSONObject.put("retcode", 301);
            jSONObject.put("data", (Object) null);
            jSONObject.put("extradata", (Object) null);
        } catch (Exception e) {
            JoviLog.warn("WatchVipcProducer", "buildPermissionDisableResultObject:" + e.getMessage());
        }
        LiveData obtain = LiveData.obtain();
        obtain.setData(jSONObject);
        JoviLog.debug("WatchVipcProducer", "buildPermissionDisableResultObject X resultObject=" + jSONObject.toString());
        return obtain;
    }

    /**
     * Reached even when the gates fail, because produce lets 111003 through. It re-checks them in
     * the same order and opens the matching screen before returning the error result.
     */
    public final LiveData handleSettingsCommand(Context context, ContentValues contentValues) {
        if (!isPermissionGranted(context)) {
            Intent intent = new Intent(context, GuideActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), which startActivity needs
            // when the context is not an Activity.
            intent.addFlags(268435456);
            context.startActivity(intent);
            JoviLog.debug("WatchVipcProducer", "start Permission page");
            return buildPermissionDisableResult();
        } else if (!isSceneEnabled(context)) {
            Intent intent2 = new Intent();
            intent2.setClass(context, MainSettingActivity.class);
            intent2.addFlags(268435456);
            context.startActivity(intent2);
            JoviLog.debug("WatchVipcProducer", "start Setting page");
            return buildFunctionDisableResult();
        } else {
            // Only when both checks pass does the jump happen; the returned LiveData is empty,
            // with no data set.
            dispatchCardData(context, contentValues);
            return LiveData.obtain();
        }
    }

    /**
     * Types -1 through 5 go to the schedule handler, with the type passed along, and 6 goes to the
     * express handler. Any other value does nothing.
     */
    public final void dispatchCardData(Context context, ContentValues contentValues) {
        int joviType = getJoviType(contentValues);
        switch (joviType) {
            // -1 is also what getJoviType returns for a missing value, so a request without
            // jovi_type still reaches the schedule handler.
            case -1:
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                ScheduleWatchHelper.handleScheduleJump(context, contentValues, joviType);
                return;
            case 6:
                ExpressWatchHelper.jumpToExpress(context, contentValues);
                return;
            default:
                return;
        }
    }

    public final int getJoviType(ContentValues contentValues) {
        Integer asInteger;
        // Falls back to -1 when contentValues is null or has no jovi_type; getAsInteger also
        // yields null when the stored value cannot be converted to an integer.
        if (!(contentValues == null || (asInteger = contentValues.getAsInteger("jovi_type")) == null)) {
            return asInteger.intValue();
        }
        return -1;
    }
}
