/*
 * Launches GuideActivity with the app's launcher intent plus a use_skill_type extra of express,
 * after clearing the card manager singleton. The consent dialog must be showing and nothing may
 * have started yet. Clicking the positive button and draining the looper must record the
 * agreement, start AssistantManagerService and then start the express bind action.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.AssistantManagerService;

import app.auth.UiAuthUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Open the app (job A01): on first run the launcher screen asks for consent; agreeing records it, starts the event hub and opens the skill page asked for. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityFirstRunTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void agreeingOpensTheRequestedSkillPage() {
        // Clearing the singleton makes the manager get built afresh in this test rather than
        // carrying state over from an earlier one.
        ReflectionHelpers.setStaticField(StatusBarAICardManager.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        // putExtra returns the same intent, so the skill type travels on the launcher intent
        // itself.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("use_skill_type", "express");
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Before consent, no activity has been started, so the requested skill page waits on the
        // dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's follow-up work is posted, so the looper is idled before its effects are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UiAuthUtils.isAgreementAccepted(app));
        assertEquals(AssistantManagerService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // The express skill type must lead to the EXPRESS_BIND action once consent is given.
        assertEquals("com.vivo.assistant.action.EXPRESS_BIND", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
