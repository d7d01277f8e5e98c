package com.vivo.assistant.park.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.torviria.widget.button.VButton;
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

/** Parking authorization (job C13): the link opens the page, which offers a user with no binding the bind button. */
@RunWith(RobolectricTestRunner.class)
public class JParkingAuthActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void linkOpensThePageWithTheBindButton() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        // Only the package name is set; installing it is enough for the package manager to report
        // the package as present.
        PackageInfo board = new PackageInfo();
        board.packageName = "com.vivo.mirafen";
        shadowOf(app.getPackageManager()).installPackage(board);
        // Only create() runs, and the assertion below shows that this is enough for GuideActivity
        // to read the link and start the next page.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("assistant://com.vivo.assistant/guide?to=jparkingauthorize"))).create().get();
        // The shadow records the started intent instead of launching anything, so the test can
        // read it here.
        Intent page = shadowOf(guide).getNextStartedActivity();
        assertEquals(JParkingAuthActivity.class.getName(), page.getComponent().getClassName());

        // Building from the captured intent passes on whatever extras the link produced.
        JParkingAuthActivity activity = Robolectric.buildActivity(JParkingAuthActivity.class, page).setup().get();
        VButton bind = activity.findViewById(R.id.jparking_auth_bind_button);
        assertTrue(bind.isShown());
        // The button's label is read through its inner text view.
        assertEquals(app.getString(R.string.jparking_auth_bind_button_text), bind.getButtonTextView().getText().toString());
        assertFalse(activity.findViewById(R.id.jparking_deauthorize_button).isShown());
    }
}
