/*
 * Shows and drives the assistant's home settings screen: a master AI switch, a main switch, six
 * scene switches and a "more settings" entry. onCreatePreferences inflates the screen, looks up
 * every preference and wires listeners. Turning a scene switch on goes through
 * preferenceChangeListener into the update methods, which notify module services. Turning a switch
 * off goes through its wait listener into a confirm dialog, whose buttons and dismiss callback
 * either apply the off state or put the switch back on. onResume syncs the switches from
 * StatusBarAICardManager and reads the launch intent into title, which later feeds reporting and
 * launch flags; a home-key receiver registered at creation finishes the activity and is
 * unregistered in onDestroy.
 */
package com.vivo.assistant.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceRecyclerViewAccessibilityDelegate;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.components.switches.VMoveBoolButton;
import com.torviria.widget.dialog.d_2;
import com.torviria.widget.dialog.e_2;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.busapi.film.IFilmModuleService;
import com.vivo.assistant.busapi.flight.IFlightModuleService;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.ExpressActivityStarter;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.services.scene.sport.SportSceneService;

import app.service2.SdkServiceRegistry;

import ui.StatisticsReporter;

import app.calendar2.PrefsUtils;

import app.log3.JoviLog;

import app.agreement.SimpleEventReporter;

import app.agreement.DataReporter;

import veldevia.MirafenUtils;

import app.notification5.NotificationUtils;

import app.log3.ActivityTransitions;

import card.ScheduleManager;

import app.auth.UiAuthUtils;

import throttle.RequestThrottle;

import app.resource.ResourceUtils;

import app.transit.BackKeyListenerHelper;

/**
 * The fragment itself is the change listener for aiSwitch and mainSwitch and the click listener
 * for moreSettings. The six scene switches use the separate preferenceChangeListener field
 * instead.
 */
public class HomeSettingsFragemnt extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public SwitchPreference aiSwitch;
    public Activity activity;
    public d_2 dialog;
    public SwitchPreference filmSwitch;
    public SwitchPreference expressSwitch;
    public SwitchPreference flightSwitch;
    public SwitchPreference hotelSwitch;
    public SwitchPreference mainSwitch;
    public Preference moreSettings;
    public VRecyclerView recyclerView;
    public SwitchPreference scheduleSwitch;
    public SwitchPreference trainSwitch;
    /**
     * Registered on the SDK application context in onCreatePreferences and unregistered from that
     * same context in onDestroy. Because the field is final and set here, the null check in
     * onDestroy always passes.
     */
    public final BroadcastReceiver closeDialogReceiver = new HomeKeyReceiver();
    /**
     * Created on the main looper in onCreatePreferences; onDestroy removes its pending callbacks
     * and clears it.
     */
    public Handler handler = null;
    /**
     * Shared by the six scene switches. Each branch acts only when the new value is true, because
     * turning a switch off is applied by the confirm dialog's close button rather than here. The
     * hotel switch matches no branch, so its change is accepted with no side effect.
     */
    public Preference.OnPreferenceChangeListener preferenceChangeListener = new Preference.OnPreferenceChangeListener() {
        @Override // androidx.preference.Preference.OnPreferenceChangeListener
        public boolean onPreferenceChange(Preference preference, Object obj) {
            JoviLog.info("AI_HomeSettingsFragemnt", "onPreferenceChange: preference= " + preference + ", newValue= " + obj.toString());
            // SwitchPreference delivers its new state as a Boolean, so the cast holds for every
            // switch wired to this listener.
            Boolean bool = (Boolean) obj;
            boolean booleanValue = bool;
            if (HomeSettingsFragemnt.this.flightSwitch == preference && booleanValue) {
                HomeSettingsFragemnt.this.updateFlight(booleanValue);
            } else if (HomeSettingsFragemnt.this.trainSwitch == preference && booleanValue) {
                HomeSettingsFragemnt.this.updateTrain(booleanValue);
            } else if (HomeSettingsFragemnt.this.filmSwitch == preference && booleanValue) {
                HomeSettingsFragemnt.this.updateFilm(booleanValue);
            } else if (HomeSettingsFragemnt.this.scheduleSwitch == preference && booleanValue) {
                HomeSettingsFragemnt.this.updateSchedule(booleanValue);
            } else if (HomeSettingsFragemnt.this.expressSwitch == preference && booleanValue) {
                // The express value is stored under key_express_st before the binding check, so it
                // is saved even when the bind page opens instead. If the service is missing or no
                // phone is bound, the express bind activity starts and updateExpress is not
                // called.
                IExpressModuleService iExpressModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
                PrefsUtils.putValue("key_express_st", bool);
                if (iExpressModuleService != null && iExpressModuleService.hasBindPhoneForExpress()) {
                    if (booleanValue) {
                        HomeSettingsFragemnt.this.updateExpress(booleanValue);
                    }
                } else {
                    // The label from resolveEnterFromTitle tells the bind page which entry point
                    // opened this screen.
                    ExpressActivityStarter.startExpressBindActivity(HomeSettingsFragemnt.this.activity, "", "scene_serve", HomeSettingsFragemnt.this.resolveEnterFromTitle()).invoke();
                }
            }
            // Returning true in every case lets the switch keep the new value, including when the
            // bind page was opened instead of applying it.
            return true;
        }
    };

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        // A click within the throttle window is still reported as handled (true), so nothing else
        // reacts to it and no second activity starts.
        if (isRepeatClick(preference)) {
            return true;
        }
        if (preference == this.moreSettings) {
            Intent intent = new Intent(this.activity, (Class<?>) MoreSettingsActivity.class);
            intent.putExtra("enter_from", "jovi_st");
            // addLaunchFlags picks the flags from title, so the new activity's task behaviour
            // depends on how this screen was entered.
            startActivity(addLaunchFlags(intent));
            // The click is reported only after the user has passed the first-run agreement and
            // while the AI card is enabled; the same gate guards the visit report in
            // onCreatePreferences.
            if (!UiAuthUtils.isFirstInNotAgreed(this.activity) && StatusBarAICardManager.getInstance().isEnabled()) {
                StatisticsReporter.reportBtnClick(ResourceUtils.getString(2131234128));
            }
        }
        afterPreferenceClick(this.activity);
        return true;
    }

    /**
     * Finishes the hosting activity when the system closes its dialogs with the reason "homekey".
     * Any other reason is ignored.
     */
    public class HomeKeyReceiver extends BroadcastReceiver {
        public HomeKeyReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            String stringExtra = null;
            if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                // If reading the extra throws, stringExtra stays null and the activity is not
                // finished.
                try {
                    stringExtra = intent.getStringExtra("reason");
                } catch (Exception e) {
                    JoviLog.error("AI_HomeSettingsFragemnt", "onReceive:" + e);
                }
                // activity is nulled in onDestroy, so a broadcast that arrives late does nothing.
                if (stringExtra != null && stringExtra.equals("homekey") && HomeSettingsFragemnt.this.activity != null) {
                    JoviLog.info("AI_HomeSettingsFragemnt", "home key is pressed, finish");
                    HomeSettingsFragemnt.this.activity.finish();
                }
            }
        }
    }

    /**
     * For aiSwitch only the switch-on value is handled; switching it off goes through
     * showAiSwitchConfirmDialog instead. For mainSwitch the change is only reported, as "1" for on
     * and "0" for off, and nothing else is applied.
     */
    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object obj) {
        JoviLog.info("AI_HomeSettingsFragemnt", "onPreferenceChange: preference= " + preference + ", newValue= " + obj.toString());
        if (preference == this.aiSwitch) {
            if (obj.toString().equals("true")) {
                handleAiSwitchOpen();
            }
        } else if (preference == this.mainSwitch) {
            StatisticsReporter.reportSwitchChange(null, ResourceUtils.getString(2131234153), obj.toString().equals("true") ? "1" : "0");
        }
        return true;
    }

    /**
     * Order matters. handler and activity are set before any code here uses them, and the XML is
     * inflated before any findPreference call. aiSwitch must be assigned before initSwitches,
     * which attaches its wait listener.
     */
    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        this.handler = new Handler(Looper.getMainLooper());
        this.activity = requireActivity();
        addPreferencesFromResource(2131099678);
        disableOverScroll();
        this.aiSwitch = (SwitchPreference) findPreference("ai_switch");
        // Both subtitle formats take the same argument; the Mirafen install state only selects
        // which format string is used.
        if (MirafenUtils.isMirafenInstalled(this.activity)) {
            this.aiSwitch.setSubtitle(String.format(getString(2131230875), getString(2131230877)));
        } else {
            this.aiSwitch.setSubtitle(String.format(getString(2131230876), getString(2131230877)));
        }
        this.moreSettings = findPreference("more_settings");
        this.mainSwitch = (SwitchPreference) findPreference("main_switch");
        this.aiSwitch.setOnPreferenceChangeListener(this);
        this.mainSwitch.setOnPreferenceChangeListener(this);
        this.moreSettings.setOnPreferenceClickListener(this);
        initSwitches();
        // The on/off state comes from StatusBarAICardManager rather than the stored preference
        // value, so the two cannot disagree on screen. setChecked does not call the change
        // listener, so handleAiSwitchOpen is not run.
        this.aiSwitch.setChecked(StatusBarAICardManager.getInstance().isEnabled());
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.closeDialogReceiver, intentFilter);
        if (!UiAuthUtils.isFirstInNotAgreed(this.activity) && StatusBarAICardManager.getInstance().isEnabled()) {
            StatisticsReporter.reportVisit("settings");
        }
        RequestThrottle.clearAll();
    }

    /**
     * Each wait listener passes the switch's key to showSceneConfirmDialog. That key must be one
     * getSceneTitle knows, otherwise the dialog returns without showing. aiSwitch is given the
     * same wait type but opens showAiSwitchConfirmDialog instead.
     */
    private void initSwitches() {
        this.flightSwitch = (SwitchPreference) findPreference("flight_select");
        this.trainSwitch = (SwitchPreference) findPreference("train_select");
        this.hotelSwitch = (SwitchPreference) findPreference("hotel_select");
        this.filmSwitch = (SwitchPreference) findPreference("film_select");
        this.scheduleSwitch = (SwitchPreference) findPreference("schedule_select");
        this.expressSwitch = (SwitchPreference) findPreference("express_select");
        this.flightSwitch.setOnPreferenceChangeListener(this.preferenceChangeListener);
        this.trainSwitch.setOnPreferenceChangeListener(this.preferenceChangeListener);
        this.hotelSwitch.setOnPreferenceChangeListener(this.preferenceChangeListener);
        this.filmSwitch.setOnPreferenceChangeListener(this.preferenceChangeListener);
        this.scheduleSwitch.setOnPreferenceChangeListener(this.preferenceChangeListener);
        this.expressSwitch.setOnPreferenceChangeListener(this.preferenceChangeListener);
        this.aiSwitch.setWaitType(0);
        this.aiSwitch.setOnWaitListener(new VMoveBoolButton.o_2() {
            @Override // com.torviria.widget.components.switches.VMoveBoolButton.o_2
            public void a(final VMoveBoolButton vMoveBoolButton) {
                JoviLog.debug("AI_HomeSettingsFragemnt", "onWait");
                HomeSettingsFragemnt.this.showAiSwitchConfirmDialog(HomeSettingsFragemnt.this.aiSwitch, vMoveBoolButton);
            }
        });
        this.flightSwitch.setWaitType(0);
        this.trainSwitch.setWaitType(0);
        this.hotelSwitch.setWaitType(0);
        this.filmSwitch.setWaitType(0);
        this.expressSwitch.setWaitType(0);
        this.scheduleSwitch.setWaitType(0);
        this.flightSwitch.setOnWaitListener(new VMoveBoolButton.o_2() {
            @Override // com.torviria.widget.components.switches.VMoveBoolButton.o_2
            public void a(final VMoveBoolButton vMoveBoolButton) {
                JoviLog.debug("AI_HomeSettingsFragemnt", "onWait");
                HomeSettingsFragemnt.this.showSceneConfirmDialog("flight_select", HomeSettingsFragemnt.this.flightSwitch, vMoveBoolButton);
            }
        });
        this.trainSwitch.setOnWaitListener(new VMoveBoolButton.o_2() {
            @Override // com.torviria.widget.components.switches.VMoveBoolButton.o_2
            public void a(final VMoveBoolButton vMoveBoolButton) {
                JoviLog.debug("AI_HomeSettingsFragemnt", "onWait");
                HomeSettingsFragemnt.this.showSceneConfirmDialog("train_select", HomeSettingsFragemnt.this.trainSwitch, vMoveBoolButton);
            }
        });
        this.hotelSwitch.setOnWaitListener(new VMoveBoolButton.o_2() {
            @Override // com.torviria.widget.components.switches.VMoveBoolButton.o_2
            public void a(final VMoveBoolButton vMoveBoolButton) {
                JoviLog.debug("AI_HomeSettingsFragemnt", "onWait");
                HomeSettingsFragemnt.this.showSceneConfirmDialog("hotel_select", HomeSettingsFragemnt.this.hotelSwitch, vMoveBoolButton);
            }
        });
        this.filmSwitch.setOnWaitListener(new VMoveBoolButton.o_2() {
            @Override // com.torviria.widget.components.switches.VMoveBoolButton.o_2
            public void a(final VMoveBoolButton vMoveBoolButton) {
                JoviLog.debug("AI_HomeSettingsFragemnt", "onWait");
                HomeSettingsFragemnt.this.showSceneConfirmDialog("film_select", HomeSettingsFragemnt.this.filmSwitch, vMoveBoolButton);
            }
        });
        this.expressSwitch.setOnWaitListener(new VMoveBoolButton.o_2() {
            @Override // com.torviria.widget.components.switches.VMoveBoolButton.o_2
            public void a(final VMoveBoolButton vMoveBoolButton) {
                JoviLog.debug("AI_HomeSettingsFragemnt", "onWait");
                HomeSettingsFragemnt.this.showSceneConfirmDialog("express_select", HomeSettingsFragemnt.this.expressSwitch, vMoveBoolButton);
            }
        });
        this.scheduleSwitch.setOnWaitListener(new VMoveBoolButton.o_2() {
            @Override // com.torviria.widget.components.switches.VMoveBoolButton.o_2
            public void a(final VMoveBoolButton vMoveBoolButton) {
                JoviLog.debug("AI_HomeSettingsFragemnt", "onWait");
                HomeSettingsFragemnt.this.showSceneConfirmDialog("schedule_select", HomeSettingsFragemnt.this.scheduleSwitch, vMoveBoolButton);
            }
        });
    }

    /**
     * Any dialog already open is dismissed first, so the dialog field refers to only one dialog at
     * a time. The message string depends on whether Mirafen is installed, and the title is
     * formatted from fixed resources.
     */
    private void showAiSwitchConfirmDialog(final SwitchPreference switchPreference, final VMoveBoolButton vMoveBoolButton) {
        dismissDialog();
        String string = getString(2131231583);
        if (!MirafenUtils.isMirafenInstalled(this.activity)) {
            string = getString(2131231584);
        }
        final String format = String.format(getString(2131231582), getString(2131230877));
        e_2 e_2Var = new e_2(VivoAssistantApplication.getAppFrameApplication().getApplicationContext(), -1);
        e_2Var.M(format);
        e_2Var.x(string);
        // Only reports the button press; it neither re-enables the switch nor changes the setting,
        // which leaves that to the dismiss listener.
        DetachableClickListener wrap = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                HomeSettingsFragemnt.this.trackConfirm(format, ResourceUtils.getString(2131233815));
            }
        });
        // Re-enables the switch, ends waiting with the inverse of the button's current checked
        // state, and then turns the AI card off through handleAiSwitchClose.
        DetachableClickListener wrap2 = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                switchPreference.setEnabled(true);
                switchPreference.stopWaiting(!vMoveBoolButton.isChecked(), 0);
                HomeSettingsFragemnt.this.handleAiSwitchClose();
                HomeSettingsFragemnt.this.trackConfirm(format, ResourceUtils.getString(2131233867));
                JoviLog.debug("AI_HomeSettingsFragemnt", "showConfirmDialog AiSwitch confirm");
            }
        });
        // Runs on every dismissal, including taps outside and onStop. If the switch is still
        // disabled, the confirm path did not run, so it is only re-enabled and its checked state
        // is left unchanged.
        DetachableClickListener wrap3 = DetachableClickListener.wrap(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialogInterface) {
                JoviLog.debug("AI_HomeSettingsFragemnt", "showConfirmDialog AiSwitch onDismiss isEnabled: " + switchPreference.isEnabled());
                if (!switchPreference.isEnabled()) {
                    switchPreference.setEnabled(true);
                }
            }
        });
        e_2Var.z(2131231887, wrap);
        e_2Var.H(2131231888, wrap2);
        e_2Var.F(wrap3);
        // The built dialog is kept in the field so dismissDialog and onStop can close it later.
        this.dialog = e_2Var.c();
        this.dialog.y(false);
        // A tap outside closes the dialog, which fires the dismiss listener but neither button
        // listener.
        this.dialog.setCanceledOnTouchOutside(true);
        // Each wrapped listener is tied to this dialog through clearOnDetach or
        // clearOnDismissDetach, with the dismiss listener using the latter.
        wrap.clearOnDetach(this.dialog);
        wrap2.clearOnDetach(this.dialog);
        wrap3.clearOnDismissDetach(this.dialog);
        // shown as an application overlay window
        this.dialog.getWindow().getAttributes().type = 2038;
        // If the activity is already finishing the dialog is not shown, but the show event below
        // is still reported.
        if (!this.activity.isFinishing()) {
            this.dialog.show();
        }
        trackDialogShow(format);
    }

    /**
     * Reports the change, writes 0 to the status_bar_ai_enable system setting, greys out every
     * sub-switch, disables the manager, notifies the sport scene service, and then writes 0 to the
     * secure vivo.assistant.jovi.switch setting.
     */
    private void handleAiSwitchClose() {
        JoviLog.debug("AI_HomeSettingsFragemnt", "handleAiSwitchClose");
        SimpleEventReporter.reportSimpleEvent("0", this.title);
        StatusBarAICardManager.putIntSystemSetting(this.activity, "status_bar_ai_enable", 0);
        disableSubSwitches();
        StatusBarAICardManager.getInstance().setEnabled(false);
        SportSceneService.getInstance(this.activity).onKeyClosed();
        ContentResolver contentResolver = this.activity.getContentResolver();
        Settings.Secure.putInt(contentResolver, "vivo.assistant.jovi.switch", 0);
    }

    /**
     * Mirrors handleAiSwitchClose with the value 1 and re-enables the sub-switches. Unlike the
     * close path, it does not notify SportSceneService.
     */
    private void handleAiSwitchOpen() {
        JoviLog.debug("AI_HomeSettingsFragemnt", "handleAiSwitchOpen");
        SimpleEventReporter.reportSimpleEvent("1", this.title);
        StatusBarAICardManager.putIntSystemSetting(this.activity, "status_bar_ai_enable", 1);
        enableSubSwitches();
        StatusBarAICardManager.getInstance().setEnabled(true);
        ContentResolver contentResolver = this.activity.getContentResolver();
        Settings.Secure.putInt(contentResolver, "vivo.assistant.jovi.switch", 1);
    }

    /**
     * mainSwitch is greyed out together with the six scene switches. aiSwitch itself is never
     * disabled here, so the user can still turn it back on.
     */
    public final void disableSubSwitches() {
        this.mainSwitch.setEnabled(false);
        this.hotelSwitch.setEnabled(false);
        this.filmSwitch.setEnabled(false);
        this.scheduleSwitch.setEnabled(false);
        this.flightSwitch.setEnabled(false);
        this.trainSwitch.setEnabled(false);
        this.expressSwitch.setEnabled(false);
    }

    /**
     * Opposite of disableSubSwitches and covers the same seven preferences. onResume calls one or
     * the other on every resume, depending on the manager's state.
     */
    public final void enableSubSwitches() {
        this.mainSwitch.setEnabled(true);
        this.hotelSwitch.setEnabled(true);
        this.filmSwitch.setEnabled(true);
        this.scheduleSwitch.setEnabled(true);
        this.flightSwitch.setEnabled(true);
        this.trainSwitch.setEnabled(true);
        this.expressSwitch.setEnabled(true);
    }

    /**
     * Overscroll mode 2 is View.OVER_SCROLL_NEVER. Any exception is logged and swallowed so the
     * rest of setup still runs.
     */
    public final void disableOverScroll() {
        try {
            getListView().setOverScrollMode(2);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("AI_HomeSettingsFragemnt", "setHoldingModeEnabled Error!", e);
        }
    }

    /**
     * The throttle key is the preference's string form, so each preference is throttled on its own
     * key.
     */
    public final boolean isRepeatClick(Preference preference) {
        if (RequestThrottle.isTooSoon(preference.toString())) {
            JoviLog.debug("AI_HomeSettingsFragemnt", preference + " click repeat in short time");
            return true;
        }
        return false;
    }

    /**
     * Does nothing until onResume has assigned recyclerView.
     */
    public final void scrollListTo(int i) {
        VRecyclerView vRecyclerView = this.recyclerView;
        if (vRecyclerView != null) {
            vRecyclerView.o(i);
        }
    }

    /**
     * Later checks override earlier ones. The enter_from extra is read first, then the action sets
     * "st_srch" or "st", then a come_from value of globalsearch sets "glb_srch", and finally
     * isFromDeepLink sets "deeplink". For example, a deep-link intent that also has enter_from "x"
     * ends with title "deeplink".
     */
    public void setEnterFrom(Intent intent) {
        // If the extra cannot be read, the error is logged and title keeps its previous value.
        try {
            this.title = intent.getStringExtra("enter_from");
        } catch (Exception e) {
            JoviLog.error("AI_HomeSettingsFragemnt", "setEnterFrom:" + e.getMessage());
        }
        if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("com.vivo.motionrecognition.service.settings")) {
            this.title = "st_srch";
        } else if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("vivo.settings.JOVI_SETTINGS_ACTION")) {
            this.title = "st";
        }
        BaseBundle extras = intent.getExtras();
        if (extras != null && "globalsearch".equals(extras.getString("come_from"))) {
            this.title = "glb_srch";
        }
        try {
            if (intent.getBooleanExtra("isFromDeepLink", false)) {
                this.title = "deeplink";
            }
        } catch (Exception e2) {
            JoviLog.error("AI_HomeSettingsFragemnt", "isFromDeeplink:" + e2.getMessage());
        }
        // Stays at -1 when the extra is missing or unreadable, and -1 never triggers a scroll.
        int i = -1;
        try {
            i = intent.getIntExtra("high_light", -1);
        } catch (Exception e3) {
            JoviLog.error("AI_HomeSettingsFragemnt", "index:" + e3.getMessage());
        }
        // Only the indices 0, 2, 3, 4, 6 and 7 scroll the list; every other value is ignored.
        if (i == 7 || i == 6 || i == 0 || i == 2 || i == 3 || i == 4) {
            scrollListToDelayed(i);
        }
        JoviLog.debug("AI_HomeSettingsFragemnt", "mEnterFrom:" + this.title);
        // The resolved entry label is also published to DataReporter, and onDestroy clears it
        // again.
        DataReporter.lastSceneId = this.title;
    }

    /**
     * The Handler uses the calling thread's looper, which is the main thread when called from
     * onResume. The scroll therefore runs after the current message finishes rather than inside
     * onResume.
     */
    public void scrollListToDelayed(final int i) {
        new Handler().post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                HomeSettingsFragemnt.this.scrollListTo(i);
            }
        });
    }

    /**
     * Every launch gets FLAG_ACTIVITY_NEW_TASK (0x10000000). With title "st" it also gets
     * FLAG_ACTIVITY_CLEAR_TASK (0x8000); any other title, including null, gets
     * FLAG_ACTIVITY_SINGLE_TOP (0x20000000) instead.
     */
    public final Intent addLaunchFlags(Intent intent) {
        if (TextUtils.equals(this.title, "st")) {
            intent.addFlags(268435456);
            intent.addFlags(32768);
        } else {
            intent.addFlags(268435456);
            intent.addFlags(536870912);
        }
        return intent;
    }

    /**
     * The field is nulled after dismissing, so repeated calls, such as one from onStop after a
     * dialog method, do nothing.
     */
    public void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    /**
     * Maps a switch key to its display name. An unknown key gives "", and showSceneConfirmDialog
     * uses that empty result to skip showing a dialog.
     */
    public final String getSceneTitle(String str) {
        if (TextUtils.equals("train_select", str)) {
            return getString(2131235062);
        }
        if (TextUtils.equals("flight_select", str)) {
            return getString(2131235059);
        }
        if (TextUtils.equals("hotel_select", str)) {
            return getString(2131232814);
        }
        if (TextUtils.equals("film_select", str)) {
            return getString(2131233416);
        }
        if (TextUtils.equals("schedule_select", str)) {
            return getString(2131235069);
        }
        if (TextUtils.equals("express_select", str)) {
            return getString(2131232124);
        }
        if (TextUtils.equals("performance_select", str)) {
            return getString(2131234186);
        }
        return "";
    }

    /**
     * The scene title fills the dialog heading, and the body comes from getConfirmMessage. As with
     * the AI dialog, any previous dialog is dismissed first, and the result is stored in the
     * dialog field.
     */
    public final void showSceneConfirmDialog(final String str, final SwitchPreference switchPreference, final VMoveBoolButton vMoveBoolButton) {
        final String sceneTitle = getSceneTitle(str);
        if (TextUtils.isEmpty(sceneTitle)) {
            JoviLog.debug("AI_HomeSettingsFragemnt", "showConfirmDialog title empty, scene=" + str);
            return;
        }
        dismissDialog();
        final String format = String.format(getString(2131231596), sceneTitle);
        String confirmMessage = getConfirmMessage(str, sceneTitle);
        e_2 e_2Var = new e_2(VivoAssistantApplication.getAppFrameApplication().getApplicationContext(), -1);
        e_2Var.M(format);
        e_2Var.x(confirmMessage);
        // The cancel path only reports the press. For express it stores key_express_st as true
        // again, because the change listener may already have written a value for it.
        DetachableClickListener wrap = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                JoviLog.debug("AI_HomeSettingsFragemnt", "showConfirmDialog cancel, scene=" + str);
                HomeSettingsFragemnt.this.trackConfirm(format, ResourceUtils.getString(2131233815));
                if ("express_select".equals(str)) {
                    PrefsUtils.putValue("key_express_st", Boolean.TRUE);
                }
            }
        });
        // The close path re-enables the switch, ends waiting, and then applies the off state
        // through the matching update method. For example, for "train_select" it calls
        // updateTrain(false), which may also cancel the weather notifications. Express also stores
        // false under key_express_st, and hotel matches the default case, so no service is told.
        DetachableClickListener wrap2 = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                JoviLog.debug("AI_HomeSettingsFragemnt", "showConfirmDialog close, scene=" + str);
                switchPreference.setEnabled(true);
                switchPreference.stopWaiting(!vMoveBoolButton.isChecked(), 0);
                HomeSettingsFragemnt.this.trackConfirm(format, ResourceUtils.getString(2131233867));
                switch (str) {
                    case "express_select":
                        HomeSettingsFragemnt.this.updateExpress(false);
                        PrefsUtils.putValue("key_express_st", Boolean.FALSE);
                        return;
                    case "film_select":
                        HomeSettingsFragemnt.this.updateFilm(false);
                        return;
                    case "train_select":
                        HomeSettingsFragemnt.this.updateTrain(false);
                        return;
                    case "flight_select":
                        HomeSettingsFragemnt.this.updateFlight(false);
                        return;
                    case "schedule_select":
                        HomeSettingsFragemnt.this.updateSchedule(false);
                        return;
                    default:
                        return;
                }
            }
        });
        // Runs after any dismissal, including cancel, a tap outside or onStop. If the switch is
        // still disabled, close was not pressed, so the switch is checked again and its service is
        // re-sent the on state. Hotel is not in this chain, so it is only re-checked.
        DetachableClickListener wrap3 = DetachableClickListener.wrap(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialogInterface) {
                JoviLog.debug("AI_HomeSettingsFragemnt", "showConfirmDialog onDismiss, isEnabled=" + switchPreference.isEnabled());
                if (!switchPreference.isEnabled()) {
                    switchPreference.setEnabled(true);
                    switchPreference.setChecked(true);
                    if (switchPreference == HomeSettingsFragemnt.this.trainSwitch) {
                        HomeSettingsFragemnt.this.updateTrain(true);
                    } else if (switchPreference == HomeSettingsFragemnt.this.flightSwitch) {
                        HomeSettingsFragemnt.this.updateFlight(true);
                    } else if (switchPreference == HomeSettingsFragemnt.this.filmSwitch) {
                        HomeSettingsFragemnt.this.updateFilm(true);
                    } else if (switchPreference == HomeSettingsFragemnt.this.scheduleSwitch) {
                        HomeSettingsFragemnt.this.updateSchedule(true);
                    } else if (switchPreference == HomeSettingsFragemnt.this.expressSwitch) {
                        HomeSettingsFragemnt.this.updateExpress(true);
                    }
                }
            }
        });
        e_2Var.z(2131231887, wrap);
        e_2Var.H(2131231888, wrap2);
        e_2Var.F(wrap3);
        this.dialog = e_2Var.c();
        this.dialog.y(false);
        this.dialog.setCanceledOnTouchOutside(true);
        wrap.clearOnDetach(this.dialog);
        wrap2.clearOnDetach(this.dialog);
        wrap3.clearOnDismissDetach(this.dialog);
        // shown as an application overlay window
        this.dialog.getWindow().getAttributes().type = 2038;
        if (!this.activity.isFinishing()) {
            this.dialog.show();
        }
        trackDialogShow(format);
    }

    /**
     * Hotel gets a message only when Mirafen is installed, otherwise "". The other five scenes
     * always get one. With Mirafen installed, schedule passes a separate name string as the second
     * format argument, while the others pass their title twice.
     */
    public final String getConfirmMessage(String str, String str2) {
        if (!TextUtils.equals("train_select", str) && !TextUtils.equals("flight_select", str) && !TextUtils.equals("film_select", str) && !TextUtils.equals("express_select", str) && !TextUtils.equals("schedule_select", str)) {
            if (TextUtils.equals("hotel_select", str) && MirafenUtils.isMirafenInstalled(this.activity)) {
                return getString(2131235135) + "\n" + String.format(getString(2131235134), str2);
            }
            return "";
        }
        if (MirafenUtils.isMirafenInstalled(this.activity)) {
            String sceneName = TextUtils.equals("schedule_select", str) ? getString(2131235132) : str2;
            return getString(2131235135) + "\n" + String.format(getString(2131235133), str2, sceneName);
        }
        return String.format(getString(2131231594), str2);
    }

    /**
     * Only "st" and "glb_srch" have their own labels; any other title, including null or
     * "deeplink", gets the third label.
     */
    public final String resolveEnterFromTitle() {
        if (TextUtils.equals(this.title, "st")) {
            return ResourceUtils.getString(2131234250);
        }
        if (TextUtils.equals(this.title, "glb_srch")) {
            return ResourceUtils.getString(2131234042);
        }
        return ResourceUtils.getString(2131234000);
    }

    /**
     * If no express module service is registered, only the log line runs.
     */
    public final void updateExpress(boolean z) {
        JoviLog.debug("AI_HomeSettingsFragemnt", "EXPRESS select : " + z);
        IExpressModuleService iExpressModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
        if (iExpressModuleService != null) {
            iExpressModuleService.handleExpressSwitchChange(z);
        }
    }

    /**
     * The new state is sent both to the switch-control dispatcher under the film key and to the
     * film module service for this activity.
     */
    public final void updateFilm(boolean z) {
        JoviLog.debug("AI_HomeSettingsFragemnt", "FILM_KEY select : " + z);
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).dispatch("obrivik_film_notification", z);
        AppFrameApplication.getInstance().getServiceManager().findService(IFilmModuleService.class).tryDisableFilmFunction(this.activity, z);
    }

    /**
     * Both the dispatcher and the flight module are told the new state, and then the shared
     * travel-weather handling runs.
     */
    public final void updateFlight(boolean z) {
        JoviLog.debug("AI_HomeSettingsFragemnt", "Flight select : " + z);
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).dispatch("obrivik_flight_notification", z);
        AppFrameApplication.getInstance().getServiceManager().findService(IFlightModuleService.class).onFlightSwitchChange(z);
        updateTravelWeather(z);
    }

    /**
     * Schedule has no dispatcher key; only ScheduleManager is told the new state.
     */
    public final void updateSchedule(boolean z) {
        JoviLog.debug("AI_HomeSettingsFragemnt", "SCHEDULE_KEY select : " + z);
        ScheduleManager.getInstance().postSwitchChanged(z);
    }

    /**
     * Turning on sends com.vivo.tripinfo.read to this app's own package, and only receivers
     * holding the SEND_BROADCAST permission get it. Turning off cancels the WEATHER notifications
     * with ids 1 and 2 only when the stored train_select and flight_select values, each defaulting
     * to true, are both false. For example, turning flight off while train_select is still true
     * keeps the notifications.
     */
    private void updateTravelWeather(boolean z) {
        JoviLog.debug("AI_HomeSettingsFragemnt", "TravelWeather select : " + z);
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        if (z) {
            Intent intent = new Intent();
            intent.setPackage(this.activity.getPackageName());
            intent.setAction("com.vivo.tripinfo.read");
            intent.putExtra("assistant_process_reboot", false);
            VivoAssistantApplication.getAppFrameApplication().sendBroadcast(intent, "com.vivo.assistant.SEND_BROADCAST");
        } else if (!defaultSharedPreferences.getBoolean("train_select", true) && !defaultSharedPreferences.getBoolean("flight_select", true)) {
            JoviLog.debug("AI_HomeSettingsFragemnt", "unselected weather");
            NotificationUtils notificationUtils = new NotificationUtils(this.activity);
            notificationUtils.cancelNotification("WEATHER", 1);
            notificationUtils.cancelNotification("WEATHER", 2);
        }
    }

    /**
     * Same path as updateFlight with the train dispatcher key and module. Both feed
     * updateTravelWeather, which checks the two stored values together.
     */
    public final void updateTrain(boolean z) {
        JoviLog.debug("AI_HomeSettingsFragemnt", "handleTrainSwitchChange,train select,isUse = " + z);
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).dispatch("obrivik_train_notification", z);
        AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class).handleTrainSwitchChange(z);
        updateTravelWeather(z);
    }

    /**
     * Reports a dialog button press with the dialog title and the button label under a fixed page
     * label shared with trackDialogShow.
     */
    public final void trackConfirm(String str, String str2) {
        BackKeyListenerHelper.reportClickEvent("", str, ResourceUtils.getString(2131234248), str2);
    }

    public final void trackDialogShow(String str) {
        BackKeyListenerHelper.reportShowEvent("", str, ResourceUtils.getString(2131234248));
    }

    // The list is the fork's VRecyclerView, which onResume casts getListView() to.
    @Override
    public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, @Nullable Bundle bundle) {
        // The list is a VRecyclerView with the fragment's layout manager and the preference
        // accessibility delegate.
        VRecyclerView listView = new VRecyclerView(inflater.getContext());
        listView.setLayoutManager(onCreateLayoutManager());
        listView.setAccessibilityDelegateCompat(new PreferenceRecyclerViewAccessibilityDelegate(listView));
        return listView;
    }

    /**
     * Runs on every resume, so the screen follows changes made elsewhere.
     */
    @Override
    public void onResume() {
        JoviLog.debug("AI_HomeSettingsFragemnt", "HomeSettingTest onResume");
        super.onResume();
        // setChecked does not call the change listener, so syncing the switch here does not rerun
        // handleAiSwitchOpen or any report.
        if (StatusBarAICardManager.getInstance().isEnabled()) {
            this.aiSwitch.setChecked(true);
            enableSubSwitches();
        } else {
            this.aiSwitch.setChecked(false);
            disableSubSwitches();
        }
        IExpressModuleService iExpressModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
        // With no phone bound, express always shows off; once bound, it shows the stored
        // key_express_st value, defaulting to on.
        if (iExpressModuleService != null) {
            if (!iExpressModuleService.hasBindPhoneForExpress()) {
                this.expressSwitch.setChecked(false);
            } else {
                this.expressSwitch.setChecked(((Boolean) PrefsUtils.getValue("key_express_st", Boolean.TRUE)).booleanValue());
            }
        }
        // recyclerView is set here, so scrollListTo does nothing before the first resume.
        this.recyclerView = (VRecyclerView) getListView();
        try {
            // The activity's intent is read again on every resume, so a high_light index scrolls
            // the list again each time.
            setEnterFrom(this.activity.getIntent());
        } catch (Exception e) {
            JoviLog.errorWithThrowable("AI_HomeSettingsFragemnt", "[setEnterFrom] e : ", e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here still fires the dialog's dismiss listener, so an open scene dialog can
        // put its switch back on and re-send the on state.
        dismissDialog();
        if (UiAuthUtils.isFirstInNotAgreed(this.activity)) {
            JoviLog.debug("AI_HomeSettingsFragemnt", "onStop isNoPermissionGranted");
        }
    }

    @Override
    public void onDestroy() {
        // Pending handler work is dropped before activity is cleared. The receiver is unregistered
        // from the same SDK application context it was registered on; if unregistering fails, the
        // error is logged and teardown continues.
        super.onDestroy();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        ActivityTransitions.setCustomTransitions(false);
        BroadcastReceiver broadcastReceiver = this.closeDialogReceiver;
        if (broadcastReceiver != null) {
            try {
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                JoviLog.errorWithThrowable("AI_HomeSettingsFragemnt", "onDestroy err", e);
            }
        }
        // Clears the entry label set in setEnterFrom and releases the activity; afterwards the
        // home-key receiver's null check stops it from finishing anything.
        DataReporter.lastSceneId = null;
        this.activity = null;
    }
}
