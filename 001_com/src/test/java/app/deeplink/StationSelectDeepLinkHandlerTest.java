/*
 * Opens GuideActivity with a station-select link while AI cards are switched off and checks the
 * message of the dialog shown then. Unlike the tests configured with a plain Application, it has
 * no @Config, so it runs with the manifest's application under AppProcessRule.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.ui.GuideActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A train card's station link while AI cards are off asks first, naming the service. */
@RunWith(RobolectricTestRunner.class)
public class StationSelectDeepLinkHandlerTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void withAiCardsOffTheDialogAsksForTheService() {
        Application app = RuntimeEnvironment.getApplication();
        // commit, unlike apply, finishes the write before the activity is built.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        // Switched off before the activity is created, so the link is handled in the off state.
        StatusBarAICardManager.getInstance().setEnabled(false);
        Robolectric.buildActivity(GuideActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("assistant://com.vivo.assistant/guide?to=stationselect&parm=open&id=12&from=widget"))).create();

        // getLatestDialog gives the last dialog shown; a dialog of another type fails the cast,
        // and none at all fails at shadowOf.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.switch_do_next_dialog_service_content), shadowOf(dialog).getMessage());
    }
}
