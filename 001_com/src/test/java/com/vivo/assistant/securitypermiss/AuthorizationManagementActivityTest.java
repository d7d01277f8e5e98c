/*
 * Holds two activity tests. The first turns the authorization deep link into an intent, launches
 * the activity with it, and taps the first row, which must be the express permission. It then
 * expects an explicit start of the express binding activity with source scene_serve. The guide
 * preference and the status-bar AI card switch are set first, and the click throttle's last time
 * is reset before the tap. The second asks GtOfflineDeepLink to open the offline page, checks that
 * the intent resolves to GTOfflineNoticeActivity, and reads the two texts in the scroll view's
 * first child.
 */
package com.vivo.assistant.securitypermiss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import app.deeplink.AuthorizationManagementDeepLink;
import app.deeplink.GtOfflineDeepLink;
import click.ClickUtils;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.ui.GTOfflineNoticeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Third-party account authorizations (job B08): opened by deep link, the express row of an unbound user opens the binding page; the notice that a service went offline shows its text. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationManagementActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void expressRowOpensTheBindingPage() {
        Application app = RuntimeEnvironment.getApplication();
        // Written with commit so the value is stored before the deep link is handled.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        AuthorizationManagementDeepLink.handleAuthorizationLink(app, "st", "appauthorizationactivity", null, null,
                Uri.parse("assistant://com.vivo.assistant/guide?to=appauthorizationactivity"));
        // The deep link handler starts the activity through the application; the intent taken here
        // is the one it built.
        Intent intent = shadowOf(app).getNextStartedActivity();
        AuthorizationManagementActivity activity = Robolectric.buildActivity(AuthorizationManagementActivity.class, intent).setup().get();
        // Runs work the activity posted during setup before the adapter's first entry is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("permission_express", activity.adapter.getInfos().get(0).getPermissionKey());

        AuthorizationManagementAdapter.WithHintViewHolder row =
                (AuthorizationManagementAdapter.WithHintViewHolder) activity.authorizationList.findViewHolderForAdapterPosition(0);
        // a tap an earlier test made must not count as this one's quick second tap
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        // performClick runs the row's click listener synchronously, so the started intent is ready
        // on the next line.
        row.itemLayout.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.vivo.assistant.express.ui.ExpressBindImplActivity", started.getComponent().getClassName());
        assertEquals("scene_serve", started.getStringExtra("bind_source_gd"));
    }

    @Test
    public void offlineNoticeShowsItsText() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GtOfflineDeepLink.jumpToOfflineH5(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Resolved through the package manager rather than read from the component, so the check
        // passes for an implicit intent too.
        assertEquals(GTOfflineNoticeActivity.class.getName(),
                caller.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        GTOfflineNoticeActivity notice = Robolectric.buildActivity(GTOfflineNoticeActivity.class, intent).setup().get();
        // The scroll view's first child is a layout whose children 0 and 1 are the title and
        // content text views.
        ViewGroup text = (ViewGroup) ((ViewGroup) notice.findViewById(R.id.scrollview)).getChildAt(0);
        assertEquals(notice.getString(R.string.china_railway_jixun_offline_notify_title), ((TextView) text.getChildAt(0)).getText().toString());
        assertEquals(notice.getString(R.string.china_railway_jixun_offline_notify_content), ((TextView) text.getChildAt(1)).getText().toString());
    }
}
