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

/** Parking payment method (job C13): the link opens the two payment rows; tapping one checks its radio button. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodSettingActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /**
     * Installs a bare PackageInfo that carries only the name, enough for the package manager to
     * list the package as installed.
     */
    private static void install(Application app, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void linkOpensThePaymentRows() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        install(app, "com.vivo.mirafen");
        install(app, "com.eg.android.AlipayGphone");
        install(app, "com.tencent.mm");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("assistant://com.vivo.assistant/guide?to=paymentmethodsetting"))).create().get();
        Intent page = shadowOf(guide).getNextStartedActivity();
        assertEquals(PaymentMethodSettingActivity.class.getName(), page.getComponent().getClassName());

        PaymentMethodSettingActivity activity = Robolectric.buildActivity(PaymentMethodSettingActivity.class, page).setup().get();
        assertEquals(app.getString(R.string.alipay), activity.alipayContainer.getTitleView().getText().toString());
        // Starts unchecked, so only the click below can check it.
        assertFalse(activity.alipayRadioButton.isChecked());
        // Clicks the row's text container, not the radio button, so the container's click has to
        // reach the radio.
        activity.findViewById(R.id.alipay_text_container).performClick();
        assertTrue(activity.alipayRadioButton.isChecked());
        // Checking one row leaves the other one unchecked.
        assertFalse(activity.wechatRadioButton.isChecked());
    }
}
