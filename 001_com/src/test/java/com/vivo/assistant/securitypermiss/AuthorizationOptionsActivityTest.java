package com.vivo.assistant.securitypermiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.view.View;

import app.deeplink.SportAuthDeepLink;
import com.vivo.assistant.AppProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The step-data page (job B12): opened for the step grants, it waits with its loading mark while no requesting app is listed. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationOptionsActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void opensAndShowsItIsLoading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SportAuthDeepLink.openAuthorizationOptions(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        AuthorizationOptionsActivity activity = Robolectric.buildActivity(AuthorizationOptionsActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && activity.recyclerView.getVisibility() != View.GONE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertTrue(((Animatable) activity.loadingView.getDrawable()).isRunning());
    }
}
