/*
 * Runs the lucky-money settings screen: a main switch and a ring switch stored in the default
 * SharedPreferences, plus a received-count label in the host activity's bottom bar.
 * onCreatePreferences loads the switches, works out where the visit came from and reports it.
 * onResume reads the stored state, binds the count view and registers a listener that refreshes
 * the count on any preference change; onPause drops those view references and unregisters the
 * listener. A switch change is committed first, then starts or stops the lucky-money service and
 * is reported. initToolbarBlur makes the toolbar divider, blur alpha and bottom mask follow the
 * scroll position.
 */
package com.vivo.assistant.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.VToolBarTitleCallBack;
import androidx.core.widget.NestedScrollView;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.R;
import com.vivo.assistant.component.search.BaseSearchIndexProvider;
import com.vivo.assistant.component.search.Indexable;
import com.vivo.assistant.component.search.SearchRawData;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.scene.luckymoney.LuckyMoneySceneService;
import com.vivo.assistant.services.scene.luckymoney.LuckyMoneyService;

import scroll.ContentScrollListener;

import ui.StatisticsReporter;

import blur.BlurSettings;
import blur.NestedScrollViewBlurCalculator;

import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;
import app.log3.TalkBackUtil;

import report.ReportParams;

import app.resource.ResourceUtils;

public class EnvelopeFragment extends BaseBlurPreferenceFragment implements Preference.OnPreferenceChangeListener {
    public static final String TAG = "EnvelopeFragment";
    /**
     * Adds one search entry for the main switch under key "envelope_main", which opens
     * EnvelopeActivity through its intent action. The same key is returned as non-indexable while
     * StatusBarAICardManager reports itself disabled, so the entry then drops out of search.
     */
    @Keep
    public static final Indexable.SearchIndexProvider SEARCH_INDEX_DATA_PROVIDER = new BaseSearchIndexProvider() {

        @Override
        public List<SearchRawData> getRawDataToIndex(Context context, boolean z) {
            ArrayList arrayList = new ArrayList();
            SearchRawData searchRawData = new SearchRawData(context);
            SearchRawData searchRawData2 = new SearchRawData(context);
            searchRawData2.title = context.getResources().getString(R.string.lucky_money);
            searchRawData2.screenTitle = context.getResources().getString(R.string.lucky_money);
            searchRawData2.className = "com.vivo.assistant.ui.EnvelopeActivity";
            searchRawData2.intentAction = "com.vivo.motionrecognition.aiscence.envelopesetting";
            searchRawData2.intentTargetPackage = "com.vivo.assistant";
            searchRawData2.key = "envelope_main";
            arrayList.add(searchRawData2);
            return arrayList;
        }

        @Override
        public List<String> getNonIndexableKeys(Context context) {
            ArrayList arrayList = new ArrayList();
            if (!StatusBarAICardManager.getInstance().isEnabled()) {
                arrayList.add("envelope_main");
            }
            return arrayList;
        }
    };
    public EnvelopeActivity hostActivity;
    public TextView countView;
    public boolean envelopeOpen;
    public String enterFrom;
    public boolean fromCard;
    public SwitchPreference mainSwitch;
    /**
     * Runs for every changed key, not only the count, and re-reads "totel_lucky_count" each time.
     * The null checks skip the update once onPause has cleared the view references.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
            if (EnvelopeFragment.this.hostActivity != null && EnvelopeFragment.this.countView != null) {
                JoviLog.debug(EnvelopeFragment.TAG, "container != null");
                EnvelopeFragment.this.updateLuckyCount(sharedPreferences.getInt("totel_lucky_count", 0));
            }
        }
    };
    public SharedPreferences preferences;
    public SwitchPreference ringSwitch;

    @Override
    public boolean isNestedScrollEnabled() {
        return true;
    }

    /**
     * An empty, "glb_srch" or "st" value is derived again from the extras: "glb_srch" when
     * come_from is "globalsearch", otherwise "st". For example, enter_from "st" with come_from
     * "globalsearch" ends as "glb_srch", and a missing enter_from with no extras ends as "st".
     */
    private void resolveEnterFrom(Intent intent) {
        this.enterFrom = intent.getStringExtra("enter_from");
        if (TextUtils.isEmpty(this.enterFrom) || "glb_srch".equals(this.enterFrom) || "st".equals(this.enterFrom)) {
            Bundle extras = intent.getExtras();
            if (extras == null || !"globalsearch".equals(extras.getString("come_from"))) {
                this.enterFrom = "st";
            } else {
                this.enterFrom = "glb_srch";
            }
        }
        if (intent.getBooleanExtra("isFromDeepLink", false) && TextUtils.isEmpty(this.enterFrom)) {
            this.enterFrom = "deeplink";
        }
        JoviLog.debug(TAG, "mEnterFrom:" + this.enterFrom);
        // Publishes the source to the static ReportParams.enterFrom, where reporting code outside
        // this fragment can read it.
        ReportParams.enterFrom = this.enterFrom;
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        JoviLog.debug(TAG, "onCreatePreferences");
        addPreferencesFromResource(R.xml.fragment_envelope);
        // Any exception while reading the intent is logged, so the switches below are still bound.
        try {
            resolveEnterFrom(this.activity.getIntent());
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "[setEnterFrom] e : ", e);
        }
        // onResume and onPause both use this field, so it has to be set here first.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // These keys must match those in R.xml.fragment_envelope; a missing key leaves null, and
        // the listener calls below would then throw.
        this.mainSwitch = (SwitchPreference) findPreference("envelope_main");
        this.ringSwitch = (SwitchPreference) findPreference("envelope_ring");
        this.mainSwitch.setOnPreferenceChangeListener(this);
        this.ringSwitch.setOnPreferenceChangeListener(this);
        try {
            this.fromCard = this.activity.getIntent().getBooleanExtra("fromCard", false);
            // Deep-link visits are reported together with the resolved source; all other visits
            // are reported without one.
            if (this.activity.getIntent().getBooleanExtra("isFromDeepLink", false)) {
                StatisticsReporter.reportVisitWithSrc(this.enterFrom, "envelope");
            } else {
                StatisticsReporter.reportVisit("envelope");
            }
        } catch (Exception e2) {
            JoviLog.errorWithThrowable(TAG, "[getExtra] e : ", e2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing these references lets the preference listener skip its update while the screen
        // is paused. The unregister call pairs with the registration in onResume.
        this.hostActivity = null;
        this.countView = null;
        this.preferences.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
    }

    /**
     * Re-enables the main switch on every call, and the argument decides whether the ring switch
     * is shown.
     */
    public final void refreshSwitches(boolean z) {
        this.mainSwitch.setEnabled(true);
        setRingVisible(z);
        // The ring switch follows the stored value, default on, and is shown only while
        // the main switch is on.
        this.ringSwitch.setChecked(this.preferences.getBoolean("envelope_ring_default_open", true));
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        String str = TAG;
        JoviLog.debug(str, "onPreferenceChange: preference= " + ((Object) preference) + ", newValue= " + obj.toString());
        // Compares the new value as a string, so only a value that prints as "true" turns a switch
        // on.
        boolean equals = "true".equals(obj.toString());
        if (preference == this.mainSwitch) {
            // commit writes synchronously, so the new state is stored before the switches are
            // refreshed and the service is started or stopped.
            this.preferences.edit().putBoolean("envelope_select", equals).commit();
            refreshSwitches(equals);
            JoviLog.debug(str, "EnvelopeActivity_state=" + equals);
            // Turning the main switch on calls onStart on the shared service instance; turning it
            // off calls onDestroy.
            LuckyMoneyService instance = LuckyMoneyService.getInstance(this.activity);
            if (equals) {
                instance.onStart();
            } else {
                instance.onDestroy();
            }
            StatisticsReporter.reportSwitchChange("rpa", ResourceUtils.getString(2131233965), equals ? "1" : "0");
        } else {
            SwitchPreference switchPreference = this.ringSwitch;
            if (preference == switchPreference) {
                this.preferences.edit().putBoolean("envelope_ring_default_open", equals).commit();
                // Turning the ring on plays the notification ring at once; turning it off plays
                // nothing.
                if (equals) {
                    LuckyMoneySceneService.getInstance(this.activity).playNotificationRing(true);
                }
                StatisticsReporter.reportSwitchChange("rpa", ResourceUtils.getString(R.string.lucky_money_ring), equals ? "1" : "0");
            }
        }
        // Returning true accepts the change, so each switch keeps its new checked state.
        return true;
    }

    @Override
    @SuppressLint({"StringFormatMatches"})
    public void onResume() {
        super.onResume();
        getListView().setEnabled(true);
        this.hostActivity = (EnvelopeActivity) requireActivity();
        // When nothing has been stored yet, the main switch defaults to on, and the ring switch is
        // shown with it.
        this.envelopeOpen = this.preferences.getBoolean("envelope_select", true);
        refreshSwitches(this.envelopeOpen);
        this.mainSwitch.setChecked(this.envelopeOpen);
        int i = this.preferences.getInt("totel_lucky_count", 0);
        // requireActivity throws rather than returning null, so this check passes whenever the
        // line above succeeded.
        if (this.hostActivity != null) {
            JoviLog.debug(TAG, "container != null");
            this.countView = (TextView) this.hostActivity.getBottomBar().findViewById(R.id.lucky_count);
            updateLuckyCount(i);
        }
        // Registered after the first count is drawn, so later count changes reach the label
        // through the listener.
        this.preferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);
        // The whole summary row gets one plural content description carrying the count, so
        // TalkBack reads it as a single unit; disableClick is applied to it first.
        LinearLayout linearLayout = (LinearLayout) this.hostActivity.getBottomBar().findViewById(R.id.summary);
        TalkBackUtil.getInstance().disableClick(linearLayout);
        linearLayout.setContentDescription(getResources().getQuantityString(R.plurals.stat_luck_money_numbers_tts, i, Integer.valueOf(i)));
        // setAccessibilityHeading is available only from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            linearLayout.setAccessibilityHeading(false);
        }
    }

    public final void setRingVisible(boolean z) {
        this.ringSwitch.setVisible(z);
    }

    /**
     * Splits the formatted plural at the digit length of the count, assuming the text begins with
     * the number. For example, a count of 12 gives a first part of two characters drawn at 30dp
     * and the rest at 13dp. A negative count, or text shorter than the number, leaves the label
     * unchanged.
     */
    public final void updateLuckyCount(int i) {
        String quantityString = this.context.getResources().getQuantityString(R.plurals.stat_luck_money_numbers, i, Integer.valueOf(i));
        if (i >= 0 && quantityString.length() >= String.valueOf(i).length()) {
            this.countView.setText(buildCountSpan(quantityString.substring(0, String.valueOf(i).length()), quantityString.substring(String.valueOf(i).length()), 30, 13));
        }
    }

    /**
     * Both sizes are in dp because of the true argument. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so
     * the two spans do not grow into text inserted at their edges.
     */
    public final CharSequence buildCountSpan(String str, String str2, int i, int i2) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str + str2);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(i, true), 0, str.length(), 33);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(i2, true), str.length(), (str + str2).length(), 33);
        return spannableStringBuilder;
    }

    /**
     * The resting scroll position is minus the top padding. For example, with 200px padding,
     * scrollY -200 hides the divider and scrollY -150 shows it. Any upward translation also shows
     * it.
     */
    public final void updateTitleDivider(VToolbar vToolbar, NestedScrollView nestedScrollView) {
        vToolbar.setTitleDividerVisibility(nestedScrollView.getTranslationY() < 0.0f || nestedScrollView.getScrollY() > -nestedScrollView.getPaddingTop());
    }

    @Override
    public void initToolbarBlur() {
        this.hostActivity = (EnvelopeActivity) requireActivity();
        EnvelopeActivity envelopeActivity = this.hostActivity;
        if (envelopeActivity != null && envelopeActivity.getNestedScrollView() != null) {
            final VToolbar toolbar = this.hostActivity.getToolbar();
            final View maskView = this.hostActivity.getMaskView();
            final NestedScrollView nestedScrollView = this.hostActivity.getNestedScrollView();
            toolbar.bringToFront();
            updateTitleDivider(toolbar, nestedScrollView);
            // The toolbar blur starts fully transparent until the first scroll calculation sets an
            // alpha.
            toolbar.setVToolbarBlureAlpha(0.0f);
            // The bottom padding is read once, so repeated height callbacks add 48dp to the
            // original value instead of stacking it.
            final int basePaddingBottom = nestedScrollView.getPaddingBottom();
            this.activity.getToolbar().addTitleCallBack(new VToolBarTitleCallBack() {

                @Override
                public void callbackVToolbarHeightChange(int i, int i2) {
                    int scrollY = nestedScrollView.getScrollY();
                    // The content is at rest when scrollY equals minus the top padding; only then
                    // is it realigned below.
                    boolean z = nestedScrollView.getPaddingTop() == (-scrollY);
                    JoviLog.debug(EnvelopeFragment.TAG, "lastScrollDy is:" + scrollY + ",isRecyclerViewNotScroll :" + z);
                    int vToolbarMeasureHeight = EnvelopeFragment.this.activity.getToolbar().getVToolbarMeasureHeight();
                    JoviLog.debug(EnvelopeFragment.TAG, "callbackVToolbarHeightChange :" + vToolbarMeasureHeight);
                    // The top padding is set to the toolbar's measured height, and clipToPadding
                    // is turned off, so content starts below the toolbar but can scroll underneath
                    // it.
                    int paddingBottom = basePaddingBottom + VResUtils.dp2Px(48);
                    VViewUtils.setClipChildrenClipToPadding(nestedScrollView, false);
                    VViewUtils.setPaddingRelative(nestedScrollView, nestedScrollView.getPaddingStart(), vToolbarMeasureHeight, nestedScrollView.getPaddingEnd(), paddingBottom);
                    // Keeps resting content aligned with the new height. For example, with height
                    // 180 and scrollY -150, the call scrolls by -30, leaving scrollY at -180.
                    if (z) {
                        nestedScrollView.scrollBy(0, (-vToolbarMeasureHeight) - scrollY);
                    }
                }
            }, true);
            // The top alpha drives the toolbar blur when blur succeeded, and otherwise the title
            // divider. The bottom alpha drives the mask view, but only while hostActivity is set.
            final BlurSettings anonymousClass2 = new BlurSettings() {

                @Override
                public void onScrollTopCalculated(float f) {
                    if (toolbar.isBlurSuccess()) {
                        toolbar.setVToolbarBlureAlpha(f);
                    } else {
                        toolbar.setTitleDividerAlpha(f);
                    }
                }

                @Override
                public void onScrollBottomCalculated(float f) {
                    JoviLog.debug(EnvelopeFragment.TAG, "onScrollBottomCalculated :" + f);
                    if (EnvelopeFragment.this.hostActivity != null) {
                        VBlurUtils.setMaterialAlpha(EnvelopeFragment.this.hostActivity.getMaskView(), f);
                    }
                }
            };
            final NestedScrollViewBlurCalculator nestedScrollViewBlurCalculator = new NestedScrollViewBlurCalculator();
            // Every scroll of the view recomputes the divider visibility and both blur alphas.
            nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

                @Override
                public void onScrollChanged() {
                    JoviLog.debug(EnvelopeFragment.TAG, "getNestedScrollView onScrollChanged");
                    EnvelopeFragment.this.updateTitleDivider(toolbar, nestedScrollView);
                    nestedScrollViewBlurCalculator.calculateOnScroll(nestedScrollView, toolbar, maskView, true, anonymousClass2);
                }
            });
            if (this.activity.nestedScrollLayout != null) {
                // Changes in the nested layout feed the same calculator: content scrolls use the
                // scroll path, and translation changes use the nested path with blurPadding and
                // the translation value.
                this.activity.nestedScrollLayout.setNestedListener(new ContentScrollListener() {

                    @Override
                    public void onContentScrolled(View view, int i, int i2, int i3, int i4) {
                        nestedScrollViewBlurCalculator.calculateOnScroll(nestedScrollView, toolbar, maskView, true, anonymousClass2);
                    }

                    @Override
                    public void onTranslationChanged(float f) {
                        EnvelopeFragment.this.updateTitleDivider(toolbar, nestedScrollView);
                        nestedScrollViewBlurCalculator.calculateOnNestedScroll(nestedScrollView, BaseBlurPreferenceFragment.blurPadding, 0, toolbar, null, f, anonymousClass2);
                    }

                    // Stop, overscroll-finished and start events need no blur work.
                    @Override
                    public void onScrollStopped() {
                    }

                    @Override
                    public void onOverScrollFinished() {
                    }

                    @Override
                    public void onScrollStarted() {
                    }
                });
            }
        }
    }
}
