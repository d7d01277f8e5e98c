/*
 * Builds a settings screen whose rows each lead, through onPreferenceClick, to another activity,
 * an upgrade check or a badge change. onCreatePreferences loads the preference resource and looks
 * up every row by key. It wires the click listeners and gives the service-recovery row a custom
 * button. Unless the first-run agreement is still pending, it also registers for upgrade callbacks
 * and starts a history query whose results arrive in onHistoryHybridList. That callback reads
 * authorizations on an IO thread and writes their filtered count into the sport-number summary on
 * the main thread, keeping the subscription in disposable so onDestroy can cancel it. A static
 * provider lists this screen's rows for search indexing.
 */
package com.vivo.assistant.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.room.R;

import app.auth.UiAuthUtils;
import app.log3.JoviLog;
import app.log3.SystemUtil2;
import app.pageclick.PageClickHelper;
import app.prefs.GenericPrefs;
import app.resource.ResourceUtils;
import app.transit.HybridAppHistory;

import com.torviria.widget.button.VButton;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.component.search.BaseSearchIndexProvider;
import com.vivo.assistant.component.search.Indexable;
import com.vivo.assistant.component.search.SearchRawData;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper;
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper;
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper;
import com.vivo.assistant.securitypermiss.AuthorizationFilter;
import com.vivo.assistant.securitypermiss.AuthorizationOptionsActivity;
import com.vivo.assistant.securitypermiss.HybridAppInfo;
import com.vivo.assistant.securitypermiss.IHybridCallback;
import com.vivo.assistant.securitypermiss.PermissionStepConfig;
import com.vivo.assistant.securitypermiss.permission.AuthorizationBean;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.settings.VivoPrivacyActivity;
import com.vivo.assistant.upgrade.SettingsCallback;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import click.ClickUtils;

import org.jetbrains.annotations.NotNull;

import permission.PermissionDao;

import rx.scheduling.RxSchedulers;

import mainthread.MainThreadSchedulers;

import dialog.AlertDialogBuilder;

import ui.StatisticsReporter;

import upgrade.VersionUpgradeManager;
import upgrade.VersionUpgradeStateOperator;

import reactive.FlightSubscriber;
import io.reactivex.rxjava3.core.Observable;

public class MoreSettingsFragment extends BaseBlurPreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, SettingsCallback, IHybridCallback {
    private static final String HELP = "help";
    private static final String KEY_COMMUTER_SERVICE = "commuter_service";
    private static final String KEY_SERVICE_RECOVERY = "service_recovery";
    private static final String KEY_SPORT_NUMBER_SERVICE = "sport_number_service";
    private static final String KEY_VIVO_OPEN_SOURCE = "open_source_statement";
    private static final String KEY_VIVO_PRIVATE_POLICY = "vivo_private_policy";
    private static final String TAG = "MoreSettingsFragment";
    public Preference helpPreference;
    /**
     * Elapsed-realtime milliseconds of the last accepted upgrade click. Starting at 0 lets the
     * first click through the 1500 ms gate once the device has been up longer than 1.5 s.
     */
    public long lastClickTime = 0;
    /**
     * Set only when the recovery row's view is bound in bindRecoveryButton. The success path of
     * sendFeedback dims it, so it relies on that binding having happened first.
     */
    public TextView titleView;
    public Preference upgradePreference;
    public Preference commuterPreference;
    public Preference sportNumberPreference;
    public Preference personalizedRecommendationPreference;
    public Preference privacyPreference;
    /**
     * Holds the result of SystemUtil2.isLowMemPhone. When it is true, the personalized
     * recommendation and commuter rows are hidden.
     */
    public boolean isCommuter;
    public Preference openSourcePreference;
    public Dialog dialog;
    public Preference serviceRecoveryPreference;
    /**
     * Handle of the authorization load started in onHistoryHybridList; disposeSubscription cancels
     * it if it is still live.
     */
    public Disposable disposable = null;
    public PermissionDao permissionManager;
    /**
     * Latest list from the history query, which onNext passes to AuthorizationFilter together with
     * the loaded authorizations.
     */
    public List<HybridAppInfo> hybridAppInfos;

    /**
     * Static so showResetDialog can wrap it as the negative-button listener; it only dismisses.
     */
    public static void onCancelClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Nulls the field after dismissing, so a later call (onStop runs it every time) finds nothing
     * and does nothing.
     */
    public void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    /**
     * Sends the request through IntentionKitHelper's local channel. A null response, any code
     * other than 200 and onFailure all show the same failure toast. Only code 200 changes the row.
     */
    public void sendFeedback(@NotNull final RecRequestWrapper request) {
        IntentionKitHelper.getInstance(this.context).requestLocal(request, new IntentionKitHelper.IntentionCallback() {
            public void onSuccess(RecResponseWrapper respWrapper) {
                if (respWrapper == null) {
                    JoviLog.verbose(TAG, "feedback resp is null");
                    Toast.makeText(MoreSettingsFragment.this.context, MoreSettingsFragment.this.context.getString(2131235117), 0).show();
                    return;
                }
                int code = respWrapper.getCode();
                String msg = respWrapper.getMsg();
                // On code 200 the row is dimmed, its subtitle swapped and its widget disabled.
                // This is the same state bindRecoveryButton draws when the secure setting reads 2,
                // so the row looks consistent before and after it is next rebound.
                if (code == 200) {
                    JoviLog.info(TAG, "feedback onSuccess code:" + code + ",msg:" + msg + ",requestId:" + respWrapper);
                    MoreSettingsFragment.this.titleView.setAlpha(0.3f);
                    MoreSettingsFragment.this.serviceRecoveryPreference.setSubtitle(MoreSettingsFragment.this.context.getString(2131235119));
                    View widgetView = MoreSettingsFragment.this.serviceRecoveryPreference.getCustomWidgetView();
                    if (widgetView != null) {
                        widgetView.setEnabled(false);
                        widgetView.setClickable(false);
                    }
                    Toast.makeText(MoreSettingsFragment.this.context, MoreSettingsFragment.this.context.getString(2131235120), 0).show();
                    return;
                }
                Toast.makeText(MoreSettingsFragment.this.context, MoreSettingsFragment.this.context.getString(2131235117), 0).show();
            }

            public void onFailure(String errorInfo) {
                JoviLog.info(TAG, "feedback onFailure errorMsg:" + errorInfo + ",requestId:" + request.getRequestId());
                Toast.makeText(MoreSettingsFragment.this.context, MoreSettingsFragment.this.context.getString(2131235117), 0).show();
            }
        });
    }

    /**
     * A missing SharedPreferences and a missing "work_select" key both give true, so the work
     * summary is the default.
     */
    public final boolean isWorkSelected() {
        if (getPreferenceManager().getSharedPreferences() != null) {
            return getPreferenceManager().getSharedPreferences().getBoolean("work_select", true);
        }
        return true;
    }

    /**
     * Runs from onResume, so a change to "work_select" made while this screen was in the
     * background shows up when it returns.
     */
    public final void updateSummary() {
        if (this.commuterPreference != null) {
            boolean workValue = isWorkSelected();
            this.commuterPreference.setSummary(ResourceUtils.getString(workValue ? 2131236296 : 2131236295));
        }
    }

    /**
     * Prefixes "V" to the version from VersionUpgradeStateOperator; for example, "1.2.3" becomes
     * "V1.2.3".
     */
    public final CharSequence getVersionText() {
        return "V" + VersionUpgradeStateOperator.getSystemVersion(false);
    }

    /**
     * If VersionSupportUtils.isSupported fails for 27, the row is hidden and none of the button
     * setup below runs. Otherwise the widget layout is inflated separately to reach its button,
     * which is restyled and handed to the preference with setWidget.
     */
    public final void setupServiceRecovery() {
        if (!VersionSupportUtils.isSupported(this.context, 27)) {
            this.serviceRecoveryPreference.setVisible(false);
            return;
        }
        this.serviceRecoveryPreference.setWidgetLayoutResource(2130903710);
        View serviceRecoveryView = LayoutInflater.from(getContext()).inflate(2130903710, null);
        final VButton serviceRecoveryButton = (VButton) serviceRecoveryView.findViewById(R.id.vivo_preference_button_secondary);
        serviceRecoveryButton.setVisibility(View.VISIBLE);
        serviceRecoveryButton.setText(this.context.getString(2131234927));
        // The text takes the fill color's RGB at full alpha (255). The next line keeps that same
        // RGB for the fill but at alpha 25 of 255, about 10%, which gives a faint tint behind
        // solid text.
        serviceRecoveryButton.setTextColor(Color.argb(255, Color.red(serviceRecoveryButton.getFillColor()), Color.green(serviceRecoveryButton.getFillColor()), Color.blue(serviceRecoveryButton.getFillColor())));
        serviceRecoveryButton.setFillColor(Color.argb(25, Color.red(serviceRecoveryButton.getFillColor()), Color.green(serviceRecoveryButton.getFillColor()), Color.blue(serviceRecoveryButton.getFillColor())));
        serviceRecoveryButton.setOnClickListener(view -> serviceRecoveryClick(view));
        this.serviceRecoveryPreference.setWidget(serviceRecoveryButton);
        // The secure setting is read once here, defaulting to 0 when absent. The lambda below
        // captures this value, so a later change is not seen until the preferences are set up
        // again.
        int service_reset = Settings.Secure.getInt(this.context.getContentResolver(), "vsuggest_service_reset", 0);
        JoviLog.debug(TAG, "vsuggest_service_reset: " + service_reset);
        // The view listener runs when the row's view is bound and applies the captured value to
        // the title, summary and button.
        this.serviceRecoveryPreference.setViewListener(view -> bindRecoveryButton(service_reset, serviceRecoveryButton, view));
    }

    /**
     * Only the value 2 selects the dimmed state: title alpha 0.3, the alternate summary, and a
     * disabled, non-clickable button. Any other value, including the default 0, gives full alpha
     * and an enabled button.
     */
    public final void bindRecoveryButton(int serialService, VButton serialButton, View serialView) {
        this.titleView = (TextView) serialView.findViewById(R.id.title);
        this.titleView.setAlpha(serialService != 2 ? 1.0f : 0.3f);
        TextView summaryView = (TextView) serialView.findViewById(R.id.summary);
        summaryView.setText(this.context.getString(serialService != 2 ? 2131235118 : 2131235119));
        // LinkMovementMethod makes any links in the summary text respond to taps.
        summaryView.setMovementMethod(LinkMovementMethod.getInstance());
        serialButton.setEnabled(serialService != 2);
        serialButton.setClickable(serialService != 2);
    }

    public final void serviceRecoveryClick(View v) {
        // ClickUtils.isFastClick drops rapid repeat taps, so a double tap opens one dialog rather
        // than two.
        if (!ClickUtils.isFastClick()) {
            showResetDialog();
        }
    }

    /**
     * Builds a request from a fixed type string, package name and id, then sends it. The dialog is
     * dismissed at once, and the outcome appears later through the toasts in sendFeedback.
     */
    public final void resetNotInterest(DialogInterface dialogInterface, int which) {
        RecRequestWrapper requestWrapper = IntentionKitHelper.createRequestWithId("rec-widget-resetnotinterest", "com.vivo.assistant", "9d16d08d-c1a4-485d-b307-a66976a83fbf", null, null, null);
        JoviLog.debug(TAG, "showRecoveryDialog json:" + requestWrapper);
        sendFeedback(requestWrapper);
        dialogInterface.dismiss();
    }

    public final void showResetDialog() {
        // Both listeners go through DetachableClickListener. The positive one runs
        // resetNotInterest; the negative one only dismisses.
        DetachableClickListener positiveListener = DetachableClickListener.wrap((dialog, which) -> resetNotInterest(dialog, which));
        DetachableClickListener cancelListener = DetachableClickListener.wrap((dialog, which) -> onCancelClick(dialog, which));
        new AlertDialogBuilder(this.context, -1).setTitle(2131235116).setMessage(2131235115).setPositiveButton(2131234927, positiveListener).setNegativeButton(2131231887, cancelListener).create().show();
    }

    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        // The preference resource must be added before the findPreference calls. The listener
        // calls that follow have no null checks, so every key looked up here must exist in that
        // resource.
        super.onCreatePreferences(bundle, str);
        this.isCommuter = SystemUtil2.isLowMemPhone(this.context);
        setCardStyle(true);
        addPreferencesFromResource(2131099667);
        this.helpPreference = findPreference("help");
        this.commuterPreference = findPreference(KEY_COMMUTER_SERVICE);
        this.sportNumberPreference = findPreference(KEY_SPORT_NUMBER_SERVICE);
        this.upgradePreference = findPreference("upgrade_package");
        this.privacyPreference = findPreference(KEY_VIVO_PRIVATE_POLICY);
        this.personalizedRecommendationPreference = findPreference("personalized_recommendation_select");
        this.serviceRecoveryPreference = findPreference(KEY_SERVICE_RECOVERY);
        this.openSourcePreference = findPreference(KEY_VIVO_OPEN_SOURCE);
        this.helpPreference.setOnPreferenceClickListener(this);
        this.commuterPreference.setOnPreferenceClickListener(this);
        this.sportNumberPreference.setOnPreferenceClickListener(this);
        this.upgradePreference.setOnPreferenceClickListener(this);
        this.serviceRecoveryPreference.setOnPreferenceClickListener(this);
        this.upgradePreference.setSummary(getVersionText());
        this.openSourcePreference.setOnPreferenceClickListener(this);
        this.privacyPreference.setOnPreferenceClickListener(this);
        // Low-memory phones hide both rows. The search provider likewise skips the commuter entry
        // on such phones.
        if (this.isCommuter) {
            this.personalizedRecommendationPreference.setVisible(false);
            this.commuterPreference.setVisible(false);
        }
        // Runs after serviceRecoveryPreference has been found, because it configures or hides that
        // row.
        setupServiceRecovery();
        // The privacy badge shows while the stored "private_version" is anything but 2; the
        // default 0 shows it. Opening the privacy row stores 2.
        if (((Integer) GenericPrefs.getDefaultPref(getContext(), "private_version", 0)).intValue() != 2) {
            this.privacyPreference.setBadgeVisibility(true);
        }
        // While the first-run agreement is still pending, everything below is skipped. In that
        // case no upgrade callback is registered and no authorization count is loaded, so the
        // sport-number summary keeps whatever the resource gave it.
        if (UiAuthUtils.isFirstInNotAgreed(this.activity)) {
            return;
        }
        VersionUpgradeManager.getInstance().setSettingsCallback(this);
        if (!UiAuthUtils.isFirstInNotAgreed(this.activity) && StatusBarAICardManager.getInstance().isEnabled()) {
            StatisticsReporter.reportVisit("more_setting");
        }
        initPermissionManager();
    }

    public void onDestroy() {
        // Disposes before super.onDestroy, so a load still running cannot reach onNext and touch
        // preferences after the fragment is gone.
        disposeSubscription();
        super.onDestroy();
    }

    public boolean onPreferenceChange(Preference preference, Object obj) {
        // Accepts every change by returning true after logging it.
        JoviLog.info(TAG, "onPreferenceChange: preference= " + preference + ", newValue= " + obj.toString());
        return true;
    }

    /**
     * Rows are matched by identity against the stored fields. True is returned for every
     * preference, matched or not, which marks the click as handled.
     */
    public boolean onPreferenceClick(Preference preference) {
        if (preference == this.helpPreference) {
            startActivity(new Intent(this.activity, HelpFaqWbeViewActivity.class));
            applyPageStyle(this.activity);
            if (!UiAuthUtils.isFirstInNotAgreed(this.activity) && StatusBarAICardManager.getInstance().isEnabled()) {
                StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(2131234128), ResourceUtils.getString(2131234060), null);
                PageClickHelper.reportClickInfo(ResourceUtils.getString(2131234126), ResourceUtils.getString(2131234060), null);
            }
        } else if (preference == this.upgradePreference) {
            // 1500 ms debounce. Example: an accepted click at 10,000 ms followed by one at 11,000
            // gives a difference of 1,000, so the second is ignored. One at 11,600 gives 1,600, so
            // it is accepted and 11,600 is stored.
            if (SystemClock.elapsedRealtime() - this.lastClickTime > 1500) {
                this.lastClickTime = SystemClock.elapsedRealtime();
                VersionUpgradeManager.getInstance().startUpgrade(2);
                if (!UiAuthUtils.isFirstInNotAgreed(this.activity) && StatusBarAICardManager.getInstance().isEnabled()) {
                    StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(2131234128), ResourceUtils.getString(2131233846), null);
                    PageClickHelper.reportClickInfo(ResourceUtils.getString(2131234126), ResourceUtils.getString(2131233846), null);
                }
            }
        } else if (preference == this.commuterPreference) {
            // Unlike the help, upgrade and privacy branches, this click report is sent without
            // checking the agreement or the status bar card state.
            PageClickHelper.reportClickInfo(ResourceUtils.getString(2131234126), ResourceUtils.getString(2131234446), null);
            Intent intent = new Intent(this.activity, WorkActivity.class);
            intent.putExtra("fromCard", false);
            intent.putExtra("isFromDeepLink", true);
            intent.putExtra("enter_from", "scene_serve");
            startActivity(intent);
        } else if (preference == this.sportNumberPreference) {
            PageClickHelper.reportClickInfo(ResourceUtils.getString(2131234126), ResourceUtils.getString(2131234271), null);
            Intent intent = new Intent();
            intent.setClass(this.activity, AuthorizationOptionsActivity.class);
            // Passes the same step key that loadAuthorizations uses, so the opened screen and this
            // row's count refer to the same permission list.
            intent.putExtra("extra_permission_key", PermissionStepConfig.stepKey);
            startActivity(intent);
        } else if (preference == this.privacyPreference) {
            // The first open stores 2 and hides the badge; later opens find 2 already stored and
            // skip this step.
            if (((Integer) GenericPrefs.getDefaultPref(getContext(), "private_version", 0)).intValue() != 2) {
                this.privacyPreference.setBadgeVisibility(false);
                GenericPrefs.putDefaultPref(getContext(), "private_version", 2);
            }
            startActivity(new Intent(this.activity, VivoPrivacyActivity.class));
            if (!UiAuthUtils.isFirstInNotAgreed(this.activity) && StatusBarAICardManager.getInstance().isEnabled()) {
                StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(2131234128), ResourceUtils.getString(2131234194), null);
                PageClickHelper.reportClickInfo(ResourceUtils.getString(2131234126), ResourceUtils.getString(2131234194), null);
            }
        } else if (preference == this.openSourcePreference) {
            startActivity(new Intent(this.activity, OspoActivity.class));
        }
        return true;
    }

    public void onResume() {
        super.onResume();
        // Refreshes the commuter summary every time the screen becomes visible again.
        updateSummary();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any dialog held in the field when the screen stops, so it does not outlive the
        // visible fragment.
        dismissDialog();
    }

    public void onUpdate(boolean available) {
        // Only ever turns the badge on; a false value leaves an existing badge as it is.
        if (available) {
            this.upgradePreference.setBadgeVisibility(true);
        }
    }

    /**
     * The history query holds the fragment only through a WeakReference. Results come back in
     * onHistoryHybridList.
     */
    public final void initPermissionManager() {
        // The DAO must be assigned before the history query, because the query's results lead to
        // loadAuthorizations, which reads it.
        this.permissionManager = PermissionDao.getInstance(getActivity());
        HybridAppHistory.getHistoryHybridList(AppFrameApplication.getInstance().getApplicationContext(), new WeakReference<>(this));
    }

    /**
     * The Boolean is just the item from Observable.just(true) and is ignored.
     */
    public final List loadAuthorizations(Boolean bool) {
        // Runs on the IO scheduler inside the chain built in onHistoryHybridList.
        return this.permissionManager.getPermissionList(PermissionStepConfig.stepKey);
    }

    public void onHistoryHybridList(List<HybridAppInfo> list) {
        // Stored so onNext, which runs later on the main thread, can pass it to the filter.
        this.hybridAppInfos = list;
        // A single item hops to the IO scheduler for the database read. The result is then moved
        // back to the main thread, where the summary is updated.
        Observable.just(true).observeOn(RxSchedulers.io()).map(bool -> (List<AuthorizationBean>) loadAuthorizations(bool)).observeOn(MainThreadSchedulers.mainThread()).subscribe(new FlightSubscriber<List<AuthorizationBean>>() {
            public void onSubscribe(Disposable disposable) {
                // Keeps the handle so disposeSubscription can cancel the load when the fragment is
                // destroyed.
                MoreSettingsFragment.this.disposable = disposable;
            }

            public void onNext(List<AuthorizationBean> list) {
                // The filtered list's size fills the summary's format string; for example, three
                // remaining entries give that string formatted with 3. A null list, or a missing
                // preference, leaves the summary unchanged.
                List inAvailableList = AuthorizationFilter.filterAuthorizations(MoreSettingsFragment.this.activity, list, MoreSettingsFragment.this.hybridAppInfos);
                if (inAvailableList != null && MoreSettingsFragment.this.sportNumberPreference != null) {
                    JoviLog.debug("MoreSettingsFragment", "inAvailableList size is:" + inAvailableList.size());
                    MoreSettingsFragment.this.sportNumberPreference.setSummary(String.format(ResourceUtils.getString(2131234690), Integer.valueOf(inAvailableList.size())));
                }
            }

            public void onError(Throwable e) {
                JoviLog.debug("MoreSettingsFragment", "getHistoryHybridList return error:" + e);
                // On any error the summary shows the same format with a count of 0.
                if (MoreSettingsFragment.this.sportNumberPreference != null) {
                    MoreSettingsFragment.this.sportNumberPreference.setSummary(String.format(ResourceUtils.getString(2131234690), 0));
                }
            }

            public void onComplete() {
            }
        });
    }

    public void disposeSubscription() {
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    @Keep
    public static final Indexable.SearchIndexProvider SEARCH_INDEX_DATA_PROVIDER = new BaseSearchIndexProvider() {
        public List<String> getNonIndexableKeys(Context context) {
            List<String> keys = new ArrayList<>();
            // While the status bar card manager is disabled, these four rows are excluded from
            // search. The commuter and sport-number entries stay indexable.
            if (!StatusBarAICardManager.getInstance().isEnabled()) {
                keys.add("help");
                keys.add("upgrade_package");
                keys.add("vivo_private_policy");
                keys.add("service_recovery");
            }
            return keys;
        }

        public List<SearchRawData> getRawDataToIndex(Context context, boolean isEnabled) {
            List<SearchRawData> mSuggestKeysToSearch = new ArrayList<>();
            SearchRawData intentionData = new SearchRawData(context);
            // The commuter entry is added only on phones that are not low-memory, matching the row
            // hidden in onCreatePreferences.
            if (!SystemUtil2.isLowMemPhone(context)) {
                intentionData.title = context.getResources().getString(2131231639);
                intentionData.screenTitle = context.getResources().getString(2131233409);
                intentionData.className = "com.vivo.assistant.ui.MoreSettingsActivity";
                intentionData.intentAction = "com.vivo.motionrecognition.more.settings";
                intentionData.intentTargetPackage = "com.vivo.assistant";
                intentionData.key = MoreSettingsFragment.KEY_COMMUTER_SERVICE;
                mSuggestKeysToSearch.add(intentionData);
            }
            // The remaining five entries are always added. They share the screen title, class,
            // action and target package and differ only in title and key, giving five or six
            // entries in total.
            SearchRawData intentionData2 = new SearchRawData(context);
            intentionData2.title = context.getResources().getString(2131233414);
            intentionData2.screenTitle = context.getResources().getString(2131233409);
            intentionData2.className = "com.vivo.assistant.ui.MoreSettingsActivity";
            intentionData2.intentAction = "com.vivo.motionrecognition.more.settings";
            intentionData2.intentTargetPackage = "com.vivo.assistant";
            intentionData2.key = MoreSettingsFragment.KEY_SPORT_NUMBER_SERVICE;
            mSuggestKeysToSearch.add(intentionData2);
            SearchRawData intentionData3 = new SearchRawData(context);
            intentionData3.title = context.getResources().getString(2131236082);
            intentionData3.screenTitle = context.getResources().getString(2131233409);
            intentionData3.className = "com.vivo.assistant.ui.MoreSettingsActivity";
            intentionData3.intentAction = "com.vivo.motionrecognition.more.settings";
            intentionData3.intentTargetPackage = "com.vivo.assistant";
            intentionData3.key = MoreSettingsFragment.HELP;
            mSuggestKeysToSearch.add(intentionData3);
            SearchRawData intentionData4 = new SearchRawData(context);
            intentionData4.title = context.getResources().getString(2131231482);
            intentionData4.screenTitle = context.getResources().getString(2131233409);
            intentionData4.className = "com.vivo.assistant.ui.MoreSettingsActivity";
            intentionData4.intentAction = "com.vivo.motionrecognition.more.settings";
            intentionData4.intentTargetPackage = "com.vivo.assistant";
            intentionData4.key = "upgrade_package";
            mSuggestKeysToSearch.add(intentionData4);
            SearchRawData intentionData5 = new SearchRawData(context);
            intentionData5.title = context.getResources().getString(2131235160);
            intentionData5.screenTitle = context.getResources().getString(2131233409);
            intentionData5.className = "com.vivo.assistant.ui.MoreSettingsActivity";
            intentionData5.intentAction = "com.vivo.motionrecognition.more.settings";
            intentionData5.intentTargetPackage = "com.vivo.assistant";
            intentionData5.key = "vivo_private_policy";
            mSuggestKeysToSearch.add(intentionData5);
            SearchRawData intentionData6 = new SearchRawData(context);
            intentionData6.title = context.getResources().getString(2131235114);
            intentionData6.screenTitle = context.getResources().getString(2131233409);
            intentionData6.className = "com.vivo.assistant.ui.MoreSettingsActivity";
            intentionData6.intentAction = "com.vivo.motionrecognition.more.settings";
            intentionData6.intentTargetPackage = "com.vivo.assistant";
            intentionData6.key = MoreSettingsFragment.KEY_SERVICE_RECOVERY;
            mSuggestKeysToSearch.add(intentionData6);
            return mSuggestKeysToSearch;
        }
    };
}
