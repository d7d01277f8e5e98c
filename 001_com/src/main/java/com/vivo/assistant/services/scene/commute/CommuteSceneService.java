/*
 * Runs the commute scene as a process-wide singleton that drives CommuterTrafficUtil. Construction
 * or reStartCommute(true) sets up location updates, time listeners, the commute type and a
 * registered CommuterControlCenter, which becomes the util's card sender. unregister tears these
 * down again. process dispatches broadcast Intents by action: alarms and notices refresh, cancel
 * or recompute the commute card; notice work runs as a posted CPU task; and the Mirafen user
 * action requests a schema the first time a shown card is seen.
 */
package com.vivo.assistant.services.scene.commute;

import android.content.Context;
import android.content.Intent;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.services.scene.SceneService;

import commuter.CommuterControlCenter;

import app.calendar2.CalendarUtil;

import app.log3.SystemUtil2;
import app.log3.JoviLog;

import app.transit2.CommuterTrafficUtil;
import app.transit2.MapUsageUtils;

import veldevia.MirafenUtils;

import app.galdetix.AieCommuteClient;

import app.service2.SdkServiceRegistry;

public class CommuteSceneService extends SceneService {
    private static final String TAG = "CommuteSceneService";
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CommuteSceneService mInstance = null;
    /**
     * Non-null only between a start and unregister; while it is set, startCommuteService does not
     * register a second center.
     */
    private CommuterControlCenter mCommuterControlCenter;
    private Context mContext;

    /**
     * The commute service starts only when Mirafen is installed and the phone is not low on
     * memory. Otherwise it stays idle until reStartCommute(true) is called.
     */
    private CommuteSceneService(Context context) {
        this.mContext = context;
        if (MirafenUtils.isMirafenInstalled(this.mContext) && !SystemUtil2.isLowMemPhone(this.mContext)) {
            startCommuteService();
        }
    }

    public static void processCommuteNoticeFor(CommuteSceneService commuteSceneService) {
        commuteSceneService.processCommuteNotice();
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static CommuteSceneService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (CommuteSceneService.class) {
                if (mInstance == null) {
                    mInstance = new CommuteSceneService(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Location, network switch, reset and home-from-office state are refreshed, in this order,
     * before the day checks below.
     */
    private void processCommuteNotice() {
        JoviLog.debug(TAG, "work_notice_task");
        CommuterTrafficUtil.getInstance().resetLocationAndUpdate();
        AieCommuteClient.updateCommuteTypeNetSwitch();
        CommuterTrafficUtil.getInstance().resetAll();
        CommuterTrafficUtil.getInstance().updateHomeFromOfficeFlag();
        // When the calendar reports that the current time is not a free day, failure reason "5" is
        // reported once: the flag is set before reporting, so later notices skip the report while
        // it stays set. Otherwise traffic is computed only inside the commute window, and the
        // open-map alarm is scheduled after it.
        if (!CalendarUtil.isFreeDayMillis(System.currentTimeMillis())) {
            if (!CommuterTrafficUtil.getReportReasonFive(this.mContext)) {
                CommuterTrafficUtil.setReportReasonFive(this.mContext, true);
                CommuterTrafficUtil.reportCommuteFailure("5", CommuterTrafficUtil.buildLackInfo());
            }
        } else if (CommuterTrafficUtil.getInstance().isNowInWindow()) {
            CommuterTrafficUtil.getInstance().doCommuteTraffic();
            CommuterTrafficUtil.getInstance().scheduleOpenMapAlarm();
        }
    }

    /**
     * Runs from the constructor and from reStartCommute(true), so it can run more than once. The
     * util setup repeats each time, but a control center is created and registered only while none
     * exists. The MapUsageUtils instance is discarded; the call only creates or fetches the
     * singleton that unregister later releases.
     */
    private void startCommuteService() {
        CommuterTrafficUtil.getInstance().resetLocationAndUpdate();
        CommuterTrafficUtil.getInstance().registerTimeListener();
        CommuterTrafficUtil.getInstance().updateCommuteType();
        MapUsageUtils.getInstance();
        if (this.mCommuterControlCenter == null) {
            this.mCommuterControlCenter = new CommuterControlCenter(this.mContext.getApplicationContext());
            boolean result = this.mCommuterControlCenter.register();
            CommuterTrafficUtil.getInstance().setCardSender(this.mCommuterControlCenter);
            JoviLog.debug(TAG, "VIPC register result:" + result);
        }
    }

    /**
     * false only cancels the card and leaves the registrations in place; true runs the full start.
     */
    public void reStartCommute(boolean needRegisterSetting) {
        if (!needRegisterSetting) {
            CommuterTrafficUtil.getInstance().cancelCard();
        } else {
            startCommuteService();
        }
    }

    public static void updateMainUI() {
        JoviLog.debug(TAG, "updateMainUI");
        CommuterTrafficUtil.getInstance().refreshCommuteCard();
        CommuterTrafficUtil.getInstance().refreshCard();
    }

    /**
     * The board was left: a commute card shown there whose commute hours are over goes away then,
     * as its disappear alarm would take it.
     */
    public static void leaveCommuteCard() {
        CommuterTrafficUtil util = CommuterTrafficUtil.getInstance();
        JoviLog.debug(TAG, "leaveCommuteCard shown=" + util.isCommuteCardShown());
        if (util.isCommuteCardShown() && util.isOutsideCommuteHours()) {
            util.cancelCard();
        }
    }

    @Override
    public void onTrimMemory(int level) {
    }

    /**
     * Empty: registration happens in startCommuteService instead.
     */
    @Override
    public void register() {
    }

    @Override
    public void unregister() {
        CommuterTrafficUtil.getInstance().destroy();
        MapUsageUtils.getInstance().release();
        // Clearing the field lets a later startCommuteService register a new center.
        if (this.mCommuterControlCenter != null) {
            boolean result = this.mCommuterControlCenter.unregister();
            JoviLog.debug(TAG, "VIPC unRegister result:" + result);
            this.mCommuterControlCenter = null;
        }
    }

    @Override
    public boolean process(Object object) {
        Intent intent = (Intent) object;
        String action = intent.getAction();
        JoviLog.debug(TAG, "action is " + action);
        switch (action) {
            case "com.vivo.inteliengine.work_day_commute_open_map":
                JoviLog.debug(TAG, "WORK_DAY_COMMUTE_OPEN_MAP");
                // An open-map alarm that arrives outside the commute window is ignored.
                if (CommuterTrafficUtil.getInstance().isNowInWindow()) {
                    CommuterTrafficUtil.getInstance().refreshCommuteCard();
                }
                break;
            case "com.vivo.inteliengine.work_day_commute_card_cancel":
                CommuterTrafficUtil.getInstance().cancelCard();
                break;
            case "com.vivo.assistant.lbs.updated":
                CommuterTrafficUtil.getInstance().onLbsUpdated();
                CommuterTrafficUtil.getInstance().requestSchemaIfNeeded();
                break;
            case "com.vivo.inteliengine.work_day__go_home_commute_service":
            case "com.vivo.inteliengine.work_day_commute_service":
                // Both notice actions do the same work, posted as a CPU task through IThread
                // instead of running inline.
                SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                    @Override
                    public void run() {
                        CommuteSceneService.processCommuteNoticeFor(CommuteSceneService.this);
                    }
                });
                break;
            case "com.vivo.assistant.commute.tag.init":
                CommuterTrafficUtil.getInstance().setCardNeedShow(false);
                break;
            case "com.vivo.assistant.ACTION_COMMUTE_USER_MIRAFEN":
                // Nothing happens unless the card is shown. On the first time, the flag is
                // cleared, the schema request is posted and the disappear alarm is set; after
                // that, the action only calls updateMainUI.
                if (CommuterTrafficUtil.getInstance().isCommuteCardShown()) {
                    if (!CommuterTrafficUtil.getInstance().isFirstCommuteFlag()) {
                        updateMainUI();
                        break;
                    }
                    CommuterTrafficUtil.getInstance().setIsFirstFlag(false);
                    SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                        @Override
                        public void run() {
                            new CommuterControlCenter(VivoAssistantApplication.appContext).handleCommuterRequest("vipc_mirafen_commuter_for_request_schema_user");
                        }
                    });
                    CommuterTrafficUtil.getInstance().setCommuteCardDisappearAlarm();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean process(Object object, int type) {
        return false;
    }

    @Override
    public void dispatchToScene(int sceneType, String rawContent) {
    }
}
