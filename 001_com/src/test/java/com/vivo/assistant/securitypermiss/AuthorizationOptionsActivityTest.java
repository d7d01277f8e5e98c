/*
 * Drives the authorization-options screen under Robolectric in two ways: opened as is, and opened
 * after an app's permission request was allowed through the security-permissions dialog activity.
 * The helper open fires the deep link, takes the activity intent it started, clears the static
 * PermissionDao instance, builds the activity and waits through settle until the list is hidden or
 * has items. settle checks a condition up to 50 times, sleeping 100 ms and draining the main
 * looper each round, so results posted back from other threads reach the views.
 */
package com.vivo.assistant.securitypermiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.view.View;

import app.deeplink.SportAuthDeepLink;
import com.torviria.widget.dialog.VDialog;
import com.vivo.assistant.AppProcessRule;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import permission.PermissionDao;

/**
 * The step-data page (job B12): opened for the step grants, it waits with its loading mark while no requesting app is
 * listed; an app that asked for the step data, and was allowed, is listed with its switch on.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationOptionsActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void opensAndShowsItIsLoading() throws Exception {
        AuthorizationOptionsActivity activity = open();

        // open returns either once the recycler view is gone or after its 50 polls, so this only
        // asserts that the empty layout is still up with its loading drawable animating.
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertTrue(((Animatable) activity.loadingView.getDrawable()).isRunning());
    }

    @Test
    public void listsTheAppThatAskedAndWasAllowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo runner = new PackageInfo();
        runner.packageName = "com.example.runner";
        // The request below names this package as its appId, so the shadow package manager must
        // know it.
        shadowOf(app.getPackageManager()).installPackage(runner);
        ArrayList<String> request = new ArrayList<>();
        // appId must equal the installed package name; permissionName selects the step grant.
        request.add("{\"appId\":\"com.example.runner\",\"appDisplayName\":\"Runner\",\"appType\":0,\"permissionName\":\"permission_step\"}");
        Intent ask = new Intent().setClassName(app, AbsSecurityPermissionsCompatActivity.class.getName())
                .putStringArrayListExtra("permission_request", request);
        // Checks the request activity is exported, so other apps may start it with this intent.
        assertTrue(app.getPackageManager().getActivityInfo(ask.getComponent(), 0).exported);
        Robolectric.buildActivity(AbsSecurityPermissionsCompatActivity.class, ask).setup();
        // The allow dialog appears asynchronously; the positive button is clicked only after a
        // VDialog is the latest dialog.
        settle(() -> ShadowDialog.getLatestDialog() instanceof VDialog);
        ((VDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AuthorizationOptionsActivity activity = open();
        // Exactly one row: the one app that asked and was allowed.
        assertEquals(1, activity.adapter.getItemCount());
        AuthorizationOptionsAdapter.ViewHolder row =
                (AuthorizationOptionsAdapter.ViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Runner", row.nameView.getText().toString());
        assertTrue(row.permissionSwitch.isChecked());
    }

    private static AuthorizationOptionsActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SportAuthDeepLink.openAuthorizationOptions(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Cleared before every build, so the activity does not pick up a DAO object left in the
        // static field by an earlier open.
        PermissionDao.instance = null;
        AuthorizationOptionsActivity activity = Robolectric.buildActivity(AuthorizationOptionsActivity.class, intent).setup().get();
        // Either outcome ends the wait: a hidden list when nothing is granted, or at least one
        // item once data arrives.
        settle(() -> activity.recyclerView.getVisibility() == View.GONE || activity.adapter.getItemCount() > 0);
        return activity;
    }

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Bounded at 50 rounds of 100 ms, about 5 s; a condition that never holds just falls
        // through to the caller's asserts.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
