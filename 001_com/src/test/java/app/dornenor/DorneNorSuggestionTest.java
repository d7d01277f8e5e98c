/*
 * Checks the power-bank suggestion in the app's own process. The test waits for application
 * startup to build the VIPC producers, swaps the single DorneNorSuggestion for a fresh one and
 * sends the same display command twice. Before the payment package is installed the command fails;
 * after it is installed the command succeeds, the jump link is taken from the payload's nested
 * extra, and an alarm is scheduled two hours from the call.
 */
package app.dornenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;

import app.pririrex.VipcManager;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.datachannel.suggest.BusinessAction;
import com.vivo.assistant.datachannel.suggest.Cmd;
import com.vivo.assistant.datachannel.suggest.Command;
import com.vivo.assistant.datachannel.suggest.IntentionId;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The power-bank suggestion (job D18): made at the app's start, shown only with the payment app there, then hidden again by an alarm two hours later. */
@RunWith(RobolectricTestRunner.class)
public class DorneNorSuggestionTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    private static Command display() {
        // A display command for the find-powerbank intention; each call builds a new one, so both
        // handle calls get identical input.
        Command command = Command.create(Cmd.CMD_ACTIVE_PROCESS_INTENTION, IntentionId.INTENTION_ID_FIND_POWERBANK,
                BusinessAction.BUSINESS_ACTION_ACTIVE_PROCESS_INTENTION_DISPLAY);
        ContentValues values = new ContentValues();
        values.put("sceneId", "s1");
        // payload is JSON whose extra field is itself a JSON string, hence the double escaping;
        // jumpLink sits inside that inner string.
        values.put("payload", "{\"action\":\"notification\",\"extra\":\"{\\\"jumpLink\\\":\\\"alipays://platformapi/startapp?appId=1\\\"}\"}");
        command.setValues(values);
        return command;
    }

    @Test
    public void showsWithThePaymentAppAndArmsTheHideAlarm() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // commit finishes the write before handle runs.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        // the app's start makes the VIPC producers in the background, the power-bank suggestion among the suggestion handlers
        for (int i = 0; i < 100 && VipcManager.instance == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(ReflectionHelpers.getStaticField(DorneNorSuggestion.class, "instance"));
        // a single one per process: an earlier test's is bound to that test's app
        ReflectionHelpers.setStaticField(DorneNorSuggestion.class, "instance", null);
        DorneNorSuggestion suggestion = DorneNorSuggestion.getInstance();
        // No package with the payment name is installed yet, so this first display fails.
        assertFalse(suggestion.handle(display()).success);

        PackageInfo pay = new PackageInfo();
        pay.packageName = "com.eg.android.AlipayGphone";
        // From here the package manager reports the payment package as installed.
        shadowOf(app.getPackageManager()).installPackage(pay);
        // before and the time read after handle bound the alarm: 7,200,000 ms is two hours, so the
        // trigger must fall two hours after some instant during handle.
        long before = System.currentTimeMillis();
        assertTrue(suggestion.handle(display()).success);
        assertEquals("alipays://platformapi/startapp?appId=1", suggestion.getJumpLink());
        // peekNextScheduledAlarm gives the earliest alarm without removing it; with no alarm it is
        // null and getTriggerAtMs fails.
        long hideAt = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().getTriggerAtMs();
        assertTrue(hideAt >= before + 7_200_000L && hideAt <= System.currentTimeMillis() + 7_200_000L);
    }
}
