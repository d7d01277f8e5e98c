/*
 * Settings row with a switch that turns express pickup suggestions on or off, and a message whose
 * text and enabled state depend on the host activity and the express service. Binding finds the
 * views, hooks the switch to onSwitchChanged and then runs bindSettingsActivity, which picks one
 * of three message states. The host can also call bindSettingsActivity earlier: it stores the
 * activity and returns until the views exist, and the next bind repeats the work. Each switch
 * change writes two shared-preference keys, reports the change and cancels the nearby-express
 * notification.
 */
package com.vivo.assistant.settings.preferences;

import android.content.Context;
import android.graphics.Color;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;

import com.torviria.widget.components.switches.VMoveBoolButton;
import com.torviria.widget.privacycompliance.ClickableSpanTextView;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.settings.JoviSuggestionSettingsActivity;

import app.calendar2.PrefsUtils;

import app.log3.JoviLog;

import app.resource.ResourceUtils;

import ui.StatisticsReporter;

public class ExpressPickupPreference extends Preference {
    /**
     * Context given at construction, used for preferences, strings and colors.
     */
    public Context appContext;
    public View rootView;
    public TextView titleView;
    public ClickableSpanTextView messageView;
    public VMoveBoolButton switchButton;
    /**
     * Host activity, read for hasStatusBarAiCard and for opening home settings from the hint link.
     */
    public JoviSuggestionSettingsActivity settingsActivity;

    public ExpressPickupPreference(Context context) {
        this(context, null);
    }

    public ExpressPickupPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressPickupPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        JoviLog.debug("VivoAssistant.ExpressPickupPreference", "ExpressPickupPreference");
        appContext = context;
        setLayoutResource(R.layout.express_pickup_suggestion_layout);
    }

    public void bindSettingsActivity(JoviSuggestionSettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
        // The views exist only after onBindViewHolder, so before that only the activity is saved.
        if (messageView == null || switchButton == null) {
            return;
        }
        JoviLog.debug("VivoAssistant.ExpressPickupPreference", "setMainSwitchOn");
        // The switch reflects the stored key and shows on when the key was never written.
        switchButton.setChecked(PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(
            "jovi_suggest_express_key_start",
            true));
        // Without the status bar card, the row shows the standard detail text but is disabled.
        if (!settingsActivity.hasStatusBarAiCard) {
            messageView.setText(settingsActivity.getResources().getString(
                R.string.express_pickup_code_auto_details));
            setEnabled(false);
            return;
        }

        boolean isStatusBarEnable = (boolean) PrefsUtils.getValue("key_express_st", true);
        IExpressModuleService expressModuleService =
            AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
        // The row is enabled only when the status-bar preference is on and either no express
        // service is registered or a phone is already bound. For example, a registered service
        // with no bound phone falls through to the link hint below.
        if ((expressModuleService == null || expressModuleService.hasBindPhoneForExpress()) && isStatusBarEnable) {
            JoviLog.debug("VivoAssistant.ExpressPickupPreference",
                "mExpressPickupPreference" + PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(
                    "jovi_suggest_express_key_start", true));

            messageView.setText(appContext.getResources().getString(
                R.string.express_pickup_code_auto_details));
            setEnabled(true);
            return;
        }

        // The hint text comes from a styled string resource. Each Annotation range in it becomes a
        // blue, underline-free link.
        SpannedString stringResourceRes = (SpannedString) appContext.getText(R.string.on_hint_not_auth);
        SpannableString spannerActionString = new SpannableString(stringResourceRes);
        int color = ContextCompat.getColor(appContext,
            R.color.settings_font_color_blue);
        Object[] spans = stringResourceRes.getSpans(0, stringResourceRes.length(), Annotation.class);
        for (Object what : spans) {
            int start = stringResourceRes.getSpanStart(what);
            int end = stringResourceRes.getSpanEnd(what);
            spannerActionString.setSpan(new ForegroundColorSpan(color), start, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannerActionString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // The activity is read through the static accessor at click time, so the link
                    // uses whichever activity is stored when it is tapped.
                    getSettingsActivity(ExpressPickupPreference.this).openHomeSettings(6);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod routes touches to the ClickableSpan; without it the link text would
        // not respond.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannerActionString);
        // The row is shown as disabled, but setEnabled never disables messageView, so the link
        // still takes clicks.
        setEnabled(false);
    }

    public static JoviSuggestionSettingsActivity getSettingsActivity(ExpressPickupPreference expressPickupPreference) {
        return expressPickupPreference.settingsActivity;
    }

    /**
     * Both keys receive the same value, and apply() writes them asynchronously. The report sends
     * "1" for on and "0" for off.
     */
    public final void onSwitchChanged(VMoveBoolButton view, boolean z) {
        JoviLog.debug("VivoAssistant.ExpressPickupPreference", "JOVI_SUGGEST_EXPRESS_SWITCH: " + z);
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(
            "jovi_suggest_express_key_start",
            z).apply();
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(
            "jovi_suggest_express_select",
            z).apply();

        StatisticsReporter.reportSwitchChange("exp",
            ResourceUtils.getString(
                R.string.vivo_express_pickup_code_setting), z ? "1" : "0");

        // The nearby-express notification is cancelled on every change, whether the switch is
        // turned on or off.
        ContextInterfaceManager.getInstance().getContextInterface(
            IExpressContextInterface.class).cancelExpressNearbyNotification();
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        rootView = holder.itemView;
        titleView = rootView.findViewById(R.id.item_title);
        messageView = rootView.findViewById(R.id.item_message);
        switchButton = rootView.findViewById(R.id.item_switch);
        switchButton.Q(true);
        // The listener is registered again on every bind.
        switchButton.setOnBBKCheckedChangeListener(
            (view, z) -> onSwitchChanged(view, z));
        rootView.setBackground(null);
        // Reapplies the message state with the stored activity now that the views exist.
        bindSettingsActivity(settingsActivity);
    }

    @Override
    public void setEnabled(boolean enable) {
        if (switchButton == null) {
            return;
        }
        switchButton.setEnabled(enable);
        rootView.setEnabled(enable);
        titleView.setEnabled(enable);
        // Alphas are reset to full first, so re-enabling undoes an earlier disabled look.
        switchButton.setAlpha(1.0f);
        titleView.setAlpha(1.0f);
        if (!enable) {
            messageView.setTextColor(Color.parseColor("#4D878787"));
            switchButton.setAlpha(0.3f);
            titleView.setAlpha(0.75f);
            // 禁用时在无障碍服务中不可点击
            ViewCompat.setAccessibilityDelegate(rootView, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host,
                    AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setClickable(false);
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                }
            });
        } else {
            messageView.setTextColor(Color.parseColor("#878787"));
        }
        // Runs after the message text is set, and joins title and message with no separator into
        // one spoken description.
        rootView.setContentDescription(
            titleView.getText().toString() + messageView.getText().toString());
    }
}
