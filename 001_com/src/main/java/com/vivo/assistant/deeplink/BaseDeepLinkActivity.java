/*
 * Base activity that lets a subclass consume a deep link before normal startup, and otherwise
 * gates the screen behind user consent and the status bar AI card switch. onCreate calls
 * preprocessIntent, then handleDeepLink; a handled link only gets window styling and skips both
 * initContent and the gate. Otherwise it reads the "from" query parameter, runs initContent, then
 * redirects to GuideActivity or MoreSettingsActivity when consent is missing or the card is off.
 * onResume and onStop repeat the gate and finish the activity, so a change made while it is in the
 * background closes it.
 */
package com.vivo.assistant.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;

import app.auth.UiAuthUtils;

import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.ui.GuideActivity;
import com.vivo.assistant.ui.MoreSettingsActivity;

import app.transit.AppUtils;

import java.util.Arrays;
import java.util.List;

import app.log3.JoviLog;

public abstract class BaseDeepLinkActivity extends Activity {
    /**
     * Set on each create or new intent from handleDeepLink; true means the default content path
     * was skipped.
     */
    public boolean handledDeepLink = false;
    public String fromSource;

    /**
     * Compared against getClass() exactly, so a subclass of GuideActivity is still gated.
     */
    public List exemptActivities = Arrays.asList(GuideActivity.class);
    public abstract String getSourceFrom(Intent intent);
    public abstract void initContent();
    public abstract boolean handleDeepLink(Intent intent);
    public abstract void preprocessIntent(Intent intent);
    /**
     * Only refreshes the flag; unlike onCreate, it does not restyle the window or call
     * initContent.
     */
    public void handleNewIntent(Intent intent) {
        handledDeepLink = handleDeepLink(intent);
        if (handledDeepLink) {
            JoviLog.debug(BaseDeepLinkActivity.class.getSimpleName(), "onNewIntent: handle DeepLink,ignore default process");
        }
    }

    public void setupWindowFlags() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setSystemUiVisibility replaces the previous value, so for any source other than copilot
        // these layout flags are swapped for immersive mode with hidden navigation.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (!TextUtils.equals(getSourceFrom(getIntent()), "copilot")) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logTaskId(this);
        preprocessIntent(getIntent());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        handledDeepLink = handleDeepLink(getIntent());
        if (handledDeepLink) {
            setupWindowFlags();
            JoviLog.debug(BaseDeepLinkActivity.class.getSimpleName(), "onCreate: handle DeepLink,ignore default process");
            return;
        }

        String action = getIntent().getAction();
        Uri intentData = getIntent().getData();
        if (Intent.ACTION_VIEW.equals(action) && intentData != null) {
            // Only ACTION_VIEW intents with data carry a source; fromSource stays null otherwise.
            fromSource = intentData.getQueryParameter("from");
        }

        // Content is set up before the gate, so a redirect below still happens after initContent.
        initContent();

        if (!exemptActivities.contains(this.getClass())) {

            //每次进来都判断是否可以启动自定义界面
            if (UiAuthUtils.isFirstInNotAgreed(this)) {
                JoviLog.debug(BaseDeepLinkActivity.class.getSimpleName(), "onCreate isNoPermissionGranted to GuideActivity");
                // Consent is checked first; the card-off branch is reached only once consent has
                // been given.
                Intent intent = new Intent(this, GuideActivity.class);
                intent.putExtra("from_settings", true);
                startActivity(intent);
                finish();
                return;
            } else if (!StatusBarAICardManager.getInstance().isEnabled()) {
                JoviLog.error(BaseDeepLinkActivity.class.getSimpleName(), "AICard is not Enable, jump to more settings.");
                // Reuses the incoming intent, keeping its action, data and extras, and only
                // retargets it to MoreSettingsActivity.
                Intent intent = getIntent();
                intent.setClass(this, MoreSettingsActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!exemptActivities.contains(this.getClass())) {

            //每次进来都判断是否可以启动自定义界面
            if (UiAuthUtils.isFirstInNotAgreed(this) || !StatusBarAICardManager.getInstance().isEnabled()) {
                // During destroy the gate is only logged; no other action is taken.
                JoviLog.debug(BaseDeepLinkActivity.class.getSimpleName(), "onDestroy isNoPermissionGranted or AICard is not Enable, close the activity");
                return;
            }
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        if (!exemptActivities.contains(this.getClass())) {

            //每次进来都判断是否可以启动自定义界面
            if (UiAuthUtils.isFirstInNotAgreed(this) || !StatusBarAICardManager.getInstance().isEnabled()) {
                JoviLog.debug(BaseDeepLinkActivity.class.getSimpleName(), "onResume isNoPermissionGranted or AICard is not Enable, close the activity");
                // Finishing on resume closes the screen if consent was withdrawn or the card was
                // disabled while the activity was away.
                finish();
                return;
            }
        }
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        if (!exemptActivities.contains(this.getClass())) {

            //每次进来都判断是否可以启动自定义界面
            if (UiAuthUtils.isFirstInNotAgreed(this) || !StatusBarAICardManager.getInstance().isEnabled()) {
                JoviLog.debug(BaseDeepLinkActivity.class.getSimpleName(), "onStop isNoPermissionGranted or AICard is not Enable, close the activity");
                finish();
                return;
            }
        }
    }

}
