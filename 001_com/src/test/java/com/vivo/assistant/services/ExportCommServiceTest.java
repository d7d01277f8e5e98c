/*
 * Binds to the export service in-process and checks that isFunctionEnable is true only while both
 * the AI card setting is on and agree_permission is stored true in guide_info, and turns false
 * again once the card is switched off. The SDK context is registered before the service is built.
 */
package com.vivo.assistant.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.ui.impl.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The service other apps bind to ask whether the assistant is on: only with the AI card on and consent given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExportCommServiceTest {

    @Test
    public void reportsEnabledOnlyAfterConsentWithTheCardOn() {
        SdkServiceRegistry.registerService(new SdkContext(RuntimeEnvironment.getApplication()));
        // onBind is called directly with a null intent, and the returned binder is cast to the
        // interface, so calls run on the test thread.
        IJoviAssistant assistant = (IJoviAssistant) Robolectric.buildService(ExportCommService.class)
                .create().get().onBind(null);
        StatusBarAICardManager.getInstance().setEnabled(true);

        // Card on but no consent stored yet: reported as off.
        assertFalse(assistant.isFunctionEnable());

        RuntimeEnvironment.getApplication().getSharedPreferences("guide_info", Context.MODE_PRIVATE)
                .edit().putBoolean("agree_permission", true).commit();
        assertTrue(assistant.isFunctionEnable());

        StatusBarAICardManager.getInstance().setEnabled(false);
        // Consent stays stored here, so only the card switch changes the answer.
        assertFalse(assistant.isFunctionEnable());
    }
}
