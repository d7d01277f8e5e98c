/*
 * Schedules a delayed quality report message through the shared message center, both at start and
 * on each new day. The delay is random, up to five hours, or a fixed 30 seconds in inner test
 * mode. Only one pending message with code 102 for the QualityManager handler is kept, so later
 * requests are dropped while one is still queued.
 */
package app.network;

import android.os.Message;

import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.config.QualityConfig;
import com.vivo.vcodeimpl.core.MessageCenter;

import java.util.Random;

public class QualityManagerImpl implements NetworkTrafficFactory.QualityListener {
    public static final String TAG = RuleUtil.genTag("QualityManagerImpl");


    @Override
    public void start() {
        Random random = new Random();
        // The bound is 18,000,000 ms, so the delay falls between 0 and just under five hours.
        long time = random.nextInt(5 * 60 * 60 * 1000);
        if (TestUtil.isInnerTestMode()) {
            time = 30 * 1000;
        }
        scheduleReport("init", time);
    }

    @Override
    public void onNewDay(String date) {
        Random random = new Random();
        long time = random.nextInt(5 * 60 * 60 * 1000);
        if (TestUtil.isInnerTestMode()) {
            time = 30 * 1000;
        }
        scheduleReport("onAnotherDay "+ date, time);
    }

    /**
     * 延迟发送上报消息，已有待处理的上报消息时跳过
     */
    public final void scheduleReport(String reason, long delay) {
        LogUtil.d(TAG, StringUtil.concat(reason, " delay ", delay, " ms"));

        if (!QualityConfig.isEnabled()) {
            return;
        }
        MessageCenter handler = MessageCenter.getInstance();
        // The check stops repeated start or day-change calls from stacking several report
        // messages.
        if (!handler.hasMessage("QualityManager", 102)) {
            LogUtil.i(TAG, "ready to tryReport by " + reason);
            Message message = Message.obtain();
            message.what = 102;
            message.obj = reason;
            handler.sendMessageDelayed("QualityManager", message, delay);
        } else {
            LogUtil.i(TAG, "tryReport has run, skip by " + reason);
        }
    }

    /**
     * Any report message already queued stays in place after this call.
     */
    @Override
    public void cancel() {
        // do nothing.
    }
}
