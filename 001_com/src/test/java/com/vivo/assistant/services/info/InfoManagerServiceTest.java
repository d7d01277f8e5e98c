package com.vivo.assistant.services.info;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.AssistantManagerService;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** SMS to card (job G02), as far as it goes on the JVM: the parser chain ends with no card (see the last step). */
@RunWith(RobolectricTestRunner.class)
public class InfoManagerServiceTest {
    @Rule
    public final AppProcessRule process = new AppProcessRule();

    private static void resetSingletons() {
        for (Class<?> c : new Class<?>[] {InfoManagerService.class, app.sms.base.SmsInfoService.class, sms.SmsIdentifyService.class,
                app.sms4.SmsParseService.class, app.service.RetryAlarmManager.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        ReflectionHelpers.setStaticField(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
    }

    /** Runs the main thread and the thread the app's broadcast manager registers on, until done. */
    private static void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            shadowOf(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper()).idle();
        }
    }

    @Test
    public void flightSmsPassesSenderCheckIntoParserChain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        resetSingletons();
        app.getSharedPreferences("guide_info", 0).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        var controller = Robolectric.buildService(AssistantManagerService.class).create();
        try {
            Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
            settleUntil(() -> !shadowOf(app).getReceiversForIntent(sms).isEmpty());
            // a GSM deliver PDU as the radio hands it on: sender 95583, UCS-2 text
            byte[] text = "【航班提醒】您预订的CA1234航班因天气原因延误，预计起飞时间改为18:30。".getBytes(StandardCharsets.UTF_16BE);
            byte[] pdu = ByteBuffer.allocate(17 + text.length).put(new byte[] {0, 4, 5, (byte) 0x81, 0x59, (byte) 0x85, (byte) 0xF3, 0, 8,
                    0x62, 0x21, 0x51, 0x50, 0, 0, 0, (byte) text.length}).put(text).array();
            app.sendBroadcast(sms.putExtra("pdus", new Object[] {pdu}).putExtra("format", "3gpp"));
            settleUntil(() -> !ShadowLog.getLogsForTag("AISMeeting-SmsParser").isEmpty());
            // the sender check opened the number table (the app's start made its store key) and found no entry for
            // 95583, which asking again would not change: no re-check of this SMS is set
            assertTrue(shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().stream()
                    .filter(a -> a.operation != null).map(a -> shadowOf(a.operation).getSavedIntent())
                    .noneMatch(i -> "com.vivo.assistant.retry_regonition".equals(i.getAction())));
            // and it went on to the parsers: the ted link (its native library is not on the JVM) handed it to the
            // AI parser, which asked the AI service (a stand-in answering "unavailable"); the chain ends there
            assertTrue(ShadowLog.getLogsForTag("AISMeeting-SmsParser").get(0).msg.contains("apiType:3001"));
        } finally {
            controller.destroy();
            resetSingletons();
        }
    }
}
