/*
 * Runs a status report and an express-binding report at most about once per 23 hours, starting at
 * a random moment within 30 minutes. `initAlarmReport` compares the last report time in
 * CardRecordStore with the current time and queues one delayed message on a main-looper handler.
 * When that message arrives, `reportStatus` sends the switch and authorization states and records
 * the new report time. `reportExpressBind` then counts bound express cards on a CPU task thread.
 */
package com.vivo.assistant.services.scene;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;

import app.service2.SdkServiceRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.card2.CardRecordStore;

import app.log3.JoviLog;

import app.agreement.DataReporter;

import app.resource.ResourceUtils;

public class TimerDataReport {
    private static final String TAG = "TimerDataReport";
    private static final int WHAT_REPORT = 1;

    private static final String KEY_REPORT_LAST_TIME = "report_last_time"; //上一次上报时间
    /**
     * 82,800,000 ms, which still fits in an int.
     */
    private static final int INTERVAL_TIME = 23 * 60 * 60 * 1000;  //23小时

    /**
     * 1,800,000 ms upper bound for the start delay.
     */
    private static final int RANDOM_TIME = 30 * 60 * 1000;  //30分钟，定时任务随机30分钟内开始
    public class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_REPORT) {
                // `reportStatus` runs first. If it throws, the express report is skipped and no
                // report time is stored, so the next `initAlarmReport` schedules again.
                try{
                    reportStatus();
                    reportExpressBind();
                }catch (Exception e){
                    // 上报失败时忽略
                }
            }
        }
    }
    /**
     * Bound to the main looper, so `reportStatus` executes on the main thread.
     */
    private  Handler mHandler = new MyHandler(VivoAssistantApplication.getAppFrameApplication().getMainLooper());

    private TimerDataReport(){}

    /**
     * The holder class creates the instance on the first `getInstance` call.
     */
    public static class SingletonHolder {
        private static final TimerDataReport INSTANCE = new TimerDataReport();

        private SingletonHolder() {}
    }

    public static final TimerDataReport getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     距上次上报超过时间间隔后，随机延时30分钟内进行上报
     */
    public void initAlarmReport() {
        long curTime = System.currentTimeMillis();
        long lastTime = CardRecordStore.getInstance().readLong(KEY_REPORT_LAST_TIME, 0);
        // A stored 0 on first run always qualifies. `abs` also reschedules if the clock moved back
        // more than 23 hours. Example: a report 24 h ago gives 86,400,000 > 82,800,000, so it
        // schedules.
        if (Math.abs(curTime - lastTime) > INTERVAL_TIME) {
            Random random = new Random();
            // `nextDouble` is in [0,1), so the delay is 0 to just under 30 minutes.
            long delay = (long) (random.nextDouble() * RANDOM_TIME);
            JoviLog.info(TAG, "delayTime = " + delay);
            // Dropping any pending message keeps at most one queued; a new call restarts with a
            // fresh delay.
            if (mHandler.hasMessages(WHAT_REPORT)) {
                mHandler.removeMessages(WHAT_REPORT);
            }
            mHandler.sendEmptyMessageDelayed(WHAT_REPORT, delay);
        }
    }

    private void reportExpressBind() {
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                Map<String, String> paramsMap = new HashMap<>();

                IExpressModuleService service = AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
                int cardSize = 0;
                // With no express service registered the count stays 0 and is reported as not
                // bound.
                if (service != null)
                    cardSize = service.getBoundSize();

                // "1" when at least one card is bound, "0" otherwise.
                String hasBinded = "0";
                if (cardSize != 0) {
                    hasBinded = "1";
                }
                paramsMap.put("has_bond", hasBinded);
                paramsMap.put("bond_no", "" + cardSize);

                DataReporter.singleImmediateEvent("00112|053", String.valueOf(System.currentTimeMillis()), null, paramsMap);
            }
        });
    }

    private void reportStatus() {
        Map<String, String> paramsMap3 = new HashMap<>();
        // Values are localized strings from resources, not fixed codes.
        paramsMap3.put("main_sw", StatusBarAICardManager.getInstance().isEnabled() ? ResourceUtils.getString(R.string.setting_ai_app_open_msg) : ResourceUtils.getString(R.string.setting_ai_app_close_msg));
        paramsMap3.put("authorize", ResourceUtils.getString(R.string.notification_authorize_true));
        paramsMap3.put("norsabex_aothor", NorsabexSdk.isNorsabexBind() ? ResourceUtils.getString(R.string.notification_authorize_true) : ResourceUtils.getString(R.string.notification_authorize_false));
        long time = System.currentTimeMillis();
        DataReporter.singleImmediateEvent("00106|053", String.valueOf(time), null, paramsMap3);
        // Stored after posting; this is the timestamp `initAlarmReport` compares against.
        CardRecordStore.getInstance().writeLong(KEY_REPORT_LAST_TIME, time);
    }

}
