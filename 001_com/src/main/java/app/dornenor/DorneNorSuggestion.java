/*
 * Handles the "find powerbank" suggestion intention as a lazily created singleton. It is also
 * registered as the notification callback for suggestion type 150. handle() dispatches on the
 * command's business action. The display path passes several gates, then parses the JSON payload.
 * A "notification" action with a jumpLink in its nested extra JSON triggers the scene service
 * notification. It also registers a receiver and sets an exact alarm that broadcasts a hide action
 * two hours later. The hide path and that receiver both cancel the type-150 notification.
 * shouldShowNotification counts unclicked showings, stored in default preferences, to impose cool
 * periods. The scene id and channel saved by the latest handle() call are added to the feedback
 * commands sent back through send().
 */
package app.dornenor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.datachannel.notification.ISuggestNotification;
import com.vivo.assistant.datachannel.suggest.BusinessAction;
import com.vivo.assistant.datachannel.suggest.Cmd;
import com.vivo.assistant.datachannel.suggest.Command;
import com.vivo.assistant.datachannel.suggest.IntentionId;
import com.vivo.assistant.datachannel.suggest.SuggestHandler;
import com.vivo.assistant.datachannel.suggest.SuggestResult;
import com.vivo.assistant.services.scene.dornenor.DorneNorCardSceneService;

import app.notification4.SuggestNotificationManager;
import app.prefs.GenericPrefs;
import app.auth.UiAuthUtils;
import app.agreement.ErrorBuryingPoint;
import app.agreement.DataReporter;
import app.resource.ResourceUtils;
import app.log3.JoviLog;
import app.log3.DateFormatUtils;
import app.calendar2.CalendarUtil;
import app.calendar2.ComponentUtils;
import app.service2.SdkServiceRegistry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counter fields are mirrored in default preferences under fixed keys, so every change writes both
 * the field and the preference.
 */
public class DorneNorSuggestion extends SuggestHandler implements ISuggestNotification {
    /**
     * Created on first use by getInstance.
     */
    public static DorneNorSuggestion instance;
    /**
     * Number of cool periods started so far. At 2 or more, both display commands and
     * shouldShowNotification refuse until resetCounters runs.
     */
    public int coolPeriodCount;
    public Context context;
    public String jumpLink;
    /**
     * Time of the third showing in a counting cycle. The 15-day cool period is measured from here.
     */
    public long lastNotifyTime;
    public DorneNorReceiver mDorneNorReceiver;
    public String mChannel;
    /**
     * Showings since the last click or reset. shouldShowNotification raises it before deciding.
     */
    public int mNoClickCount;
    public String mPayload;
    public JSONObject mPayloadJson;
    public String mSceneId;
    public Command.ResultListener resultListener;

    /**
     * Restores all three counters from preferences, each defaulting to 0, so counting survives a
     * process restart. Registering for type 150 here means the notification callbacks below reach
     * this object.
     */
    public DorneNorSuggestion() {
        this.mPayloadJson = null;
        this.mNoClickCount = 0;
        this.coolPeriodCount = 0;
        this.lastNotifyTime = 0L;
        this.context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        SuggestNotificationManager.getInstance().registerCallback(150, this);
        this.mNoClickCount = ((Integer) GenericPrefs.getDefaultPref(this.context, "com.vivo.charge.pal.notification.no.click.count", 0)).intValue();
        this.coolPeriodCount = ((Integer) GenericPrefs.getDefaultPref(this.context, "com.vivo.charge.pal.notification.cool.period.count", 0)).intValue();
        this.lastNotifyTime = ((Long) GenericPrefs.getDefaultPref(this.context, "com.vivo.charge.pal.notification.last.show.time", 0L)).longValue();
        // Only logs whether a sent command succeeded. Nothing else depends on the outcome.
        this.resultListener = new Command.ResultListener() {
            @Override
            public void result(boolean z, @Nullable String str) {
                JoviLog.debug("DorneNorModule", "success: " + z);
            }
        };
    }

    /**
     * Double-checked locking, so concurrent first calls still build a single instance.
     */
    public static DorneNorSuggestion getInstance() {
        if (instance == null) {
            synchronized (DorneNorSuggestion.class) {
                if (instance == null) {
                    instance = new DorneNorSuggestion();
                }
            }
        }
        return instance;
    }

    @Override
    public IntentionId getIntentionId() {
        return IntentionId.INTENTION_ID_FIND_POWERBANK;
    }

    @Override
    public synchronized SuggestResult handle(@NonNull Command cmd) {
        ContentValues contentValues = cmd.getValues();
        this.mSceneId = contentValues.getAsString("sceneId");
        this.mChannel = contentValues.getAsString("channel");
        this.mPayload = contentValues.getAsString("payload");
        JoviLog.debug("DorneNorModule", "mSceneId: " + this.mSceneId + " mChannel: " + this.mChannel + " payloadString: " + this.mPayload);
        BusinessAction businessAction = cmd.getBusinessAction();
        if (businessAction == null) {
            JoviLog.debug("DorneNorModule", "businessAction is null");
            return SuggestResult.failure();
        }
        JoviLog.debug("DorneNorModule", "action: " + businessAction.value());
        switch (businessAction) {
            case BUSINESS_ACTION_ACTIVE_PROCESS_INTENTION_DISPLAY:
                JoviLog.debug("DorneNorModule", "BUSINESS_ACTION_ACTIVE_PROCESS_INTENTION_DISPLAY");
                // After two cool periods the suggestion is never displayed again, until
                // resetCounters clears the count.
                if (this.coolPeriodCount >= 2) {
                    JoviLog.debug("DorneNorModule", "onSubscribe, no longer need show after two cool period");
                    return SuggestResult.failure();
                } else if (UiAuthUtils.isGuideAgreed(this.context)) {
                    if (StatusBarAICardManager.getInstance().isEnabled()) {
                        // Display also requires this package to be installed. onPackageRemoved
                        // withdraws the suggestion when it is fully removed.
                        if (PackageRecord.isPackageInstalled(this.context, "com.eg.android.AlipayGphone")) {
                            try {
                                this.mPayloadJson = new JSONObject(this.mPayload);
                            } catch (Exception exception) {
                                JoviLog.errorWithThrowable("DorneNorModule", "onSubscribe Exception:", exception);
                            }
                            if (this.mPayloadJson != null) {
                                JoviLog.debug("DorneNorModule", "payload:" + this.mPayloadJson.toString());
                                String action = this.mPayloadJson.optString("action");
                                String extra = this.mPayloadJson.optString("extra");
                                JoviLog.debug("DorneNorModule", "action:" + action + ",extra:" + extra);
                                // The error point is reported for every "notification" action,
                                // before extra is checked.
                                if (TextUtils.equals(action, "notification")) {
                                    ErrorBuryingPoint.reportError("jovi_suggest", ResourceUtils.getString(R.string.charge_pal_suggest_failed_pb13), "client", "");
                                    if (TextUtils.isEmpty(extra)) {
                                        DataReporter.reportSuggestFail(ResourceUtils.getString(R.string.charge_pal_suggest_failed_b27), "7");
                                        return SuggestResult.failure();
                                    }
                                    try {
                                        // The extra field is itself a JSON string. An extra of
                                        // {"jumpLink":"x"} sets jumpLink to "x", and a parse
                                        // failure only logs.
                                        JSONObject extraObject = new JSONObject(extra);
                                        this.jumpLink = extraObject.optString("jumpLink");
                                    } catch (JSONException e) {
                                        JoviLog.errorWithThrowable("DorneNorModule", "Exception on parse jumpLink", e);
                                    }
                                    if (!TextUtils.isEmpty(this.jumpLink)) {
                                        // Success path: notify through the scene service, register
                                        // the hide receiver, then arm the alarm. The receiver must
                                        // be registered before the alarm can fire, or its
                                        // broadcast would have no listener.
                                        DorneNorCardSceneService.getInstance(this.context).notifyNotification();
                                        JoviLog.debug("DorneNorModule", "set charge pal notify time off");
                                        registerBroadcast(this.context);
                                        // Matches the action filtered in registerBroadcast.
                                        // Limiting it to this package keeps the broadcast inside
                                        // the app.
                                        Intent intent = new Intent("com.vivo.charge.pal.hide.for.aie.no.reflect");
                                        intent.setPackage(this.context.getPackageName());
                                        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 1001, intent, 218103808);
                                        // hide the suggestion again after two hours
                                        long whenGotoHide = System.currentTimeMillis() + 7200000;
                                        ((AlarmManager) this.context.getSystemService("alarm")).setExact(1, whenGotoHide, pendingIntent);
                                        // Leaves the switch, so the method returns success.
                                        break;
                                    } else {
                                        DataReporter.reportSuggestFail(ResourceUtils.getString(R.string.charge_pal_suggest_failed_b27), "7");
                                        return SuggestResult.failure();
                                    }
                                } else {
                                    // Any action other than "notification" reports a failure and
                                    // sends state feedback with msgState 2. The command itself
                                    // still returns success.
                                    DataReporter.reportSuggestFail(ResourceUtils.getString(R.string.charge_pal_suggest_failed_b27), "7");
                                    ContentValues values = new ContentValues();
                                    values.put("msgState", 2);
                                    sendStateFeedback(values);
                                    break;
                                }
                            } else {
                                // Also reached when the payload is empty or not valid JSON, since
                                // parsing failed before this check.
                                JoviLog.debug("DorneNorModule", "payload = null");
                                DataReporter.reportSuggestFail(ResourceUtils.getString(R.string.charge_pal_suggest_failed_b27), "7");
                                ContentValues values2 = new ContentValues();
                                values2.put("msgState", 2);
                                sendStateFeedback(values2);
                                break;
                            }
                        } else {
                            JoviLog.debug("DorneNorModule", "AlipayGphone is not installed");
                            return SuggestResult.failure();
                        }
                    } else {
                        JoviLog.debug("DorneNorModule", "ai scene is close");
                        return SuggestResult.failure();
                    }
                } else {
                    JoviLog.debug("DorneNorModule", "ai scene is not allowed");
                    return SuggestResult.failure();
                }
            // The hide receiver is unregistered first, even if the checks below then fail. The
            // inner repeat of the switch and agreement checks only differs if their state changes
            // between the calls.
            case BUSINESS_ACTION_ACTIVE_PROCESS_INTENTION_HIDE:
                unregisterBroadcast(this.context);
                if (StatusBarAICardManager.getInstance().isEnabled()) {
                    if (UiAuthUtils.isGuideAgreed(this.context)) {
                        JoviLog.debug("DorneNorModule", "BUSINESS_ACTION_ACTIVE_PROCESS_INTENTION_HIDE ");
                        if (!StatusBarAICardManager.getInstance().isEnabled()) {
                            JoviLog.debug("DorneNorModule", "ai scene is close");
                            return SuggestResult.failure();
                        } else if (!UiAuthUtils.isGuideAgreed(this.context)) {
                            JoviLog.debug("DorneNorModule", "ai scene is not allowed");
                            return SuggestResult.failure();
                        } else if (contentValues.containsKey("displayType")) {
                            Integer actionId = contentValues.getAsInteger("displayType");
                            JoviLog.debug("DorneNorModule", "BUSINESS_ACTION_ACTIVE_PROCESS_INTENTION_HIDE：actionId= " + actionId);
                            if (actionId != null) {
                                if (actionId.intValue() == 1 && SuggestNotificationManager.getInstance().getCurrentTypeValue() == 150) {
                                    JoviLog.debug("DorneNorModule", "cancel when intention hide");
                                    SuggestNotificationManager.getInstance().cancelSuggestionType(150);
                                    DataReporter.reportPowerbankDisappear("abstract_type/other", "js_nearby_powerbank", ResourceUtils.getString(R.string.ie_disappear_desc_vivo_aie));
                                    break;
                                }
                            } else {
                                return SuggestResult.failure();
                            }
                        } else {
                            JoviLog.debug("DorneNorModule", "SuggestConstants.KEY_ACTION_TYPES：isEmpty ");
                            break;
                        }
                    } else {
                        JoviLog.debug("DorneNorModule", "ai scene is not allowed");
                        return SuggestResult.failure();
                    }
                } else {
                    JoviLog.debug("DorneNorModule", "ai scene is close");
                    return SuggestResult.failure();
                }
                break;
            // Reports the switch state as "1" or "0". The preference defaults to true, so an unset
            // switch reads as "1".
            case BUSINESS_ACTION_ACTIVE_GET_INTENTION_SWITCH_STATE:
                JoviLog.debug("DorneNorModule", "BUSINESS_ACTION_ACTIVE_GET_INTENTION_SWITCH_STATE");
                if (!StatusBarAICardManager.getInstance().isEnabled()) {
                    JoviLog.debug("DorneNorModule", "ai scene is close");
                    return SuggestResult.failure();
                } else if (!UiAuthUtils.isGuideAgreed(this.context)) {
                    JoviLog.debug("DorneNorModule", "ai scene is not allowed");
                    return SuggestResult.failure();
                } else {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.context);
                    boolean select = sp.getBoolean("charge_pal_select", true);
                    ContentValues values3 = new ContentValues();
                    values3.put("switchName", "jovi_suggestion_find_powerbank");
                    values3.put("joviSwitchState", select ? "1" : "0");
                    SuggestResult result = SuggestResult.success();
                    result.setValues(values3);
                    return result;
                }
            // Any other action is refused without touching state.
            default:
                JoviLog.debug("DorneNorModule", "wrong businessAction:" + businessAction);
                return SuggestResult.failure();
        }
        return SuggestResult.success();
    }

    /**
     * Trace from a count of 0: calls 1 and 2 return true, and call 3 returns true and records
     * lastNotifyTime. Call 4 starts a cool period and reports the disappearance. From then on the
     * result is false until more than 15 days have passed since lastNotifyTime. Then the count
     * restarts at 1 and true is returned. A second cool period makes the count 2, and every later
     * call returns false.
     */
    public synchronized boolean shouldShowNotification() {
        this.mNoClickCount++;
        JoviLog.debug("DorneNorModule", "mNoClickCount:" + this.mNoClickCount + " mCoolPeriodCount:" + this.coolPeriodCount + " mLastNotifyTime:" + this.lastNotifyTime + " format:" + DateFormatUtils.formatDateRange(this.context, this.lastNotifyTime, CalendarUtil.getDefaultTimeZone()));
        GenericPrefs.putDefaultPref(this.context, "com.vivo.charge.pal.notification.no.click.count", Integer.valueOf(this.mNoClickCount));
        int noClickCount = this.mNoClickCount;
        if (noClickCount > 3) {
            if (noClickCount == 4) {
                JoviLog.debug("DorneNorModule", "trigger a cool period");
                int newCoolPeriodCount = this.coolPeriodCount + 1;
                this.coolPeriodCount = newCoolPeriodCount;
                GenericPrefs.putDefaultPref(this.context, "com.vivo.charge.pal.notification.cool.period.count", Integer.valueOf(newCoolPeriodCount));
                DataReporter.reportPowerbankDisappear("abstract_type/other", "js_nearby_powerbank", ResourceUtils.getString(R.string.ie_disappear_desc_recommend_2));
            }
            // The absolute difference also ends the wait when the stored time lies more than 15
            // days in the future.
            if (this.coolPeriodCount >= 2) {
                JoviLog.debug("DorneNorModule", "no longer need show after two cool period");
                return false;
            } else if (Math.abs(System.currentTimeMillis() - this.lastNotifyTime) > 1296000000L) {
                // a cool period lasts 15 days
                JoviLog.debug("DorneNorModule", "have passed a cool period");
                // Restarting at 1 rather than 0 counts this showing as the first of the new cycle.
                // The next time stamp is written when the count reaches 3 again.
                this.mNoClickCount = 1;
                GenericPrefs.putDefaultPref(this.context, "com.vivo.charge.pal.notification.no.click.count", 1);
                return true;
            } else {
                JoviLog.debug("DorneNorModule", "is in cool period");
                return false;
            }
        } else if (noClickCount == 3) {
            this.lastNotifyTime = System.currentTimeMillis();
            GenericPrefs.putDefaultPref(this.context, "com.vivo.charge.pal.notification.last.show.time", Long.valueOf(this.lastNotifyTime));
            return true;
        } else {
            return true;
        }
    }

    /**
     * Adds package, type and displayType 1 into the caller's ContentValues, then sends them. Scene
     * id and channel are added only when the last handle() call supplied non-empty values.
     */
    public synchronized void sendAvailabilityFeedback(ContentValues values) {
        Command command = Command.create(Cmd.CMD_PASSIVE_FEEDBACK, IntentionId.INTENTION_ID_FIND_POWERBANK, BusinessAction.BUSINESS_ACTION_PASSIVE_FEEDBACK_INTENTION_AVAILABILITY);
        values.put("pkgName", "com.vivo.assistant");
        values.put("joviType", 1);
        values.put("displayType", 1);
        JoviLog.debug("DorneNorModule", "mSceneId: " + this.mSceneId + " mChannel: " + this.mChannel);
        if (!TextUtils.isEmpty(this.mSceneId)) {
            values.put("sceneId", this.mSceneId);
        }
        if (!TextUtils.isEmpty(this.mChannel)) {
            values.put("channel", this.mChannel);
        }
        command.setValues(values);
        sendToAIE(command);
    }

    /**
     * Same as sendAvailabilityFeedback but with displayType 3 and the state business action.
     * handle() uses it with msgState 2 when the payload cannot be shown.
     */
    public synchronized void sendStateFeedback(@NonNull ContentValues values) {
        Command command = Command.create(Cmd.CMD_PASSIVE_FEEDBACK, IntentionId.INTENTION_ID_FIND_POWERBANK, BusinessAction.BUSINESS_ACTION_PASSIVE_FEEDBACK_INTENTION_STATE);
        values.put("pkgName", "com.vivo.assistant");
        values.put("joviType", 1);
        values.put("displayType", 3);
        JoviLog.debug("DorneNorModule", "mSceneId: " + this.mSceneId + " mChannel: " + this.mChannel);
        if (!TextUtils.isEmpty(this.mSceneId)) {
            values.put("sceneId", this.mSceneId);
        }
        if (!TextUtils.isEmpty(this.mChannel)) {
            values.put("channel", this.mChannel);
        }
        command.setValues(values);
        sendToAIE(command);
    }

    public String getJumpLink() {
        return this.jumpLink;
    }

    /**
     * Acts only on full removal of the checked package. During a replacement, as in an update, the
     * REPLACING extra is true and nothing happens.
     */
    public void onPackageRemoved(Intent intent) {
        if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction()) && intent.getData() != null && "com.eg.android.AlipayGphone".equals(intent.getData().getSchemeSpecificPart())) {
            boolean isReplace = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
            if (!isReplace) {
                JoviLog.debug("DorneNorModule", "ALIPAY is uninstalled, cancelSuggestionNotification");
                SuggestNotificationManager.getInstance().cancelSuggestionType(150);
                unregisterBroadcast(this.context);
                DataReporter.reportPowerbankDisappear("abstract_type/other", "js_nearby_powerbank", ResourceUtils.getString(R.string.ie_disappear_desc_uninstall_alipay));
            }
        }
    }

    /**
     * Handles only the hide action. After cancelling the type-150 notification it unregisters
     * itself, so each registration serves a single hide.
     */
    public class DorneNorReceiver extends BroadcastReceiver {
        public DorneNorReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                JoviLog.debug("DorneNorModule", "DorneNorBroadcastReceiver onReceive : " + action);
                if (action == null) {
                    return;
                }
                if (action.equals("com.vivo.charge.pal.hide.for.aie.no.reflect")) {
                    JoviLog.debug("DorneNorModule", "receive CHARGE_PAL_HIDE_FOR_AIE_NO_REFLECT");
                    SuggestNotificationManager.getInstance().cancelSuggestionType(150);
                    DataReporter.reportPowerbankDisappear("abstract_type/other", "js_nearby_powerbank", ResourceUtils.getString(R.string.ie_disappear_desc_other));
                    DorneNorSuggestion.this.unregisterBroadcast(DorneNorSuggestion.this.context);
                    return;
                }
                JoviLog.debug("DorneNorModule", "DorneNorBroadcastReceiver defult");
            }
        }
    }

    @Override
    public void onNotificationDisappear() {
    }

    @Override
    public void onNotificationDelete() {
        JoviLog.debug("DorneNorModule", "onNotificationDelete");
        DataReporter.reportPowerbankDisappear("abstract_type/other", "js_nearby_powerbank", ResourceUtils.getString(R.string.ie_disappear_desc_delete));
    }

    @Override
    public void onNotificationClick(String sceneId, Intent intent) {
    }

    @Override
    public void onNotificationBottomButtonClick() {
    }

    /**
     * Synchronized, so commands from handle and the feedback methods go out one at a time with the
     * logging listener.
     */
    public synchronized void sendToAIE(Command command) {
        JoviLog.debug("DorneNorModule", "sendToAIE");
        send(command, this.resultListener);
    }

    /**
     * Registers only when no receiver is held, so repeated display commands do not stack
     * receivers. It uses the SDK's app context, with the flags overload from Android 13 on.
     */
    public final void registerBroadcast(Context context) {
        JoviLog.debug("DorneNorModule", "registerBroadCast");
        IntentFilter intentFilter = new IntentFilter();
        if (this.mDorneNorReceiver == null) {
            JoviLog.debug("DorneNorModule", "registerBroadCast,mReceiver == null");
            this.mDorneNorReceiver = new DorneNorReceiver();
            intentFilter.addAction("com.vivo.charge.pal.hide.for.aie.no.reflect");
            if (ComponentUtils.isAboveAndroid13()) {
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.mDorneNorReceiver, intentFilter, 2);
            } else {
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.mDorneNorReceiver, intentFilter);
            }
        }
    }

    /**
     * Clears only the unclicked count. Cool periods already counted and the stored time stay as
     * they are.
     */
    public synchronized void resetNoClickCount() {
        JoviLog.debug("DorneNorModule", "resetNoClickCountWhenNotificationClicked");
        this.mNoClickCount = 0;
        GenericPrefs.putDefaultPref(this.context, "com.vivo.charge.pal.notification.no.click.count", 0);
    }

    // the settings switch reopened: the counters start over (see resetCounters)
    public void onSwitchOpened() {
        resetCounters();
    }

    /**
     * Clears both counters, in fields and preferences, so display and showing can resume after two
     * cool periods. lastNotifyTime is kept.
     */
    public synchronized void resetCounters() {
        JoviLog.debug("DorneNorModule", "resetNoClickCountWhenSwitchReopen");
        this.mNoClickCount = 0;
        GenericPrefs.putDefaultPref(this.context, "com.vivo.charge.pal.notification.no.click.count", 0);
        this.coolPeriodCount = 0;
        GenericPrefs.putDefaultPref(this.context, "com.vivo.charge.pal.notification.cool.period.count", 0);
    }

    /**
     * Clears the field only after a successful unregister. If unregistering throws, the error is
     * logged and the field keeps its receiver, so registerBroadcast still sees one and does not
     * register again.
     */
    public final void unregisterBroadcast(Context context) {
        JoviLog.debug("DorneNorModule", "unRegisterBroadCast");
        DorneNorReceiver dorneNorReceiver = this.mDorneNorReceiver;
        if (dorneNorReceiver != null) {
            try {
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(this.mDorneNorReceiver);
                this.mDorneNorReceiver = null;
            } catch (Exception e) {
                JoviLog.debug("DorneNorModule", "unregisterBroadcast error " + e.getMessage());
            }
        }
    }
}
