/*
 * Hosts one business settings page chosen by a string key, and can show an offline-notice banner
 * above it. onIntentReceived resolves pageKey and title from the launch intent, falling back to
 * the last saved key. createFragment later maps that key to a BaseBizSettingFragment subclass and
 * saves it back to preferences. initBanner and hideBanner share offlineBannerView, bannerContainer
 * and isBannerClosed. The banner is shown only for the train page, and while it shows, the content
 * container's top margin equals the banner height; when the banner closes, that margin is animated
 * back to zero. initBanner only finds a banner to show once createFragment has set
 * settingFragment.
 */
package com.vivo.assistant.settings;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import log.AppLog;
import app.train.card.CardStringHelper;

import com.torviria.widget.bannertip.VBannerTipView;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.securitypermiss.AuthorizationManager;
import com.vivo.assistant.ui.BaseBlurPreferenceActivity;
import com.vivo.assistant.ui.BaseBlurPreferenceFragment;

import task.SafeRunnable;

public class BaseBizSettingActivity extends BaseBlurPreferenceActivity {
    /**
     * Set at the end of onIntentReceived and reset in createFragment's fallback branch;
     * getTitleText returns it.
     */
    public String title = "";
    /**
     * Falls back to "flight_select" when neither the intent nor the saved preference supplies a
     * key.
     */
    public String pageKey = "";
    /**
     * May be null when the intent has no "enter_from" extra; it is forwarded to the fragment
     * through setCopilotSource.
     */
    public String enterFrom = "";

    /**
     * Every branch of createFragment assigns it, so it is non-null once that method has run;
     * initBanner checks its runtime type.
     */
    public BaseBizSettingFragment settingFragment = null;
    public VBannerTipView offlineBannerView;
    public LinearLayout bannerContainer;
    /**
     * True means no banner is showing. It starts true, so hideBanner does nothing until the layout
     * task posted by initBanner has run.
     */
    public boolean isBannerClosed = true;
    /**
     * A cubic Bézier with control points (0.25, 0.1) and (0.25, 1), giving a curve that slows
     * toward its end; hideBanner uses it for the content slide.
     */
    public final static Interpolator INTERPOLATOR = new PathInterpolator(.25f, 0.1f, 0.25f, 1);

    @Override
    public void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // Lookup order is the "key" extra, then the settings fragment-args key, then the key saved
        // by an earlier createFragment, and finally "flight_select". Each step runs only if the
        // previous ones left the key null or "".
        try {
            pageKey = intent.getStringExtra("key");
            if (TextUtils.isEmpty(pageKey)) {
                pageKey = intent.getStringExtra(":settings:fragment_args_key");
            }
            if (TextUtils.isEmpty(pageKey)) {
                // If preferences is null, this fallback is skipped and the default below applies.
                if (preferences != null) {
                    pageKey = preferences.getString("current_page_key", "");
                    AppLog.error("BaseBizSettingActivity", "onCreate mKey:" + pageKey);
                }
            }
            if (TextUtils.isEmpty(pageKey)) {
                pageKey = "flight_select";
                AppLog.error("BaseBizSettingActivity", "onCreate mKey:" + pageKey);
            }

            enterFrom = intent.getStringExtra("enter_from");
        } catch (Exception e) {
            AppLog.warn("BaseBizSettingActivity", "getIntent extras error:" + e);
        }
        // Computed outside the try, so a title is set even when reading the extras failed.
        title = CardStringHelper.getSwitchTitle(pageKey);
    }

    @SuppressLint("SecDev_Quality_DR_48")
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        checkPermissionAndGuide();
        super.onCreate(bundle);
    }

    @Override
    public BaseBlurPreferenceFragment createFragment() {
        // Saving the key here lets a later launch without a key reopen this same page through the
        // preference fallback in onIntentReceived.
        if (preferences != null) {
            preferences.edit().putString("current_page_key", pageKey).apply();
        }
        // Each supported key maps to one fragment class. Switching on a null String throws, so
        // this relies on onIntentReceived having left a non-null key.
        switch (pageKey) {
            case "flight_select":
                settingFragment = new FlightSettingFragment();
                break;
            case "train_select":
                settingFragment = new TrainSettingFragment();
                break;
            case "hotel_select":
                settingFragment = new HotelSettingFragment();
                break;
            case "film_select":
                settingFragment = new MovieSettingFragment();
                break;
            case "express_select":
                settingFragment = new ExpressSettingFragment();
                break;
            case "copy_direct_select":
                settingFragment = new CopyDirectSettingFragment();
                break;
            case "bus_subway_select":
                settingFragment = new BusSubwaySettingFragment();
                break;
            case "video_select":
                settingFragment = new VideoSettingFragment();
                break;
            case "performance_select":
                settingFragment = new PerformanceFragment();
                break;
            case "space_cleaning_select":
                settingFragment = new SpaceClearSettingFragment();
                break;
            case "flow_service_select":
                settingFragment = new FlowServiceSettingFragment();
                break;
            case "vhome_switch_select":
                settingFragment = new DevicePowerSettingFragment();
                break;
            case "convenient_payment_select":
                settingFragment = new SpeedyPaySettingFragment();
                break;
            case "charge_pal_select":
                settingFragment = new NearPowerRemindSettingFragment();
                break;
            case "sports_health_select":
                settingFragment = new SportHealthSettingFragment();
                break;
            case "attendance_select":
                settingFragment = new WorkClockSettingFragment();
                break;
            case "schedule_select":
                settingFragment = new ScheduleSettingFragment();
                break;
            case "course_select":
                settingFragment = new CoursReminderSettingFragment();
                break;
            case "calculation_select":
                settingFragment = new EasyCalculationSettingFragment();
                break;
            case "translation_select":
                settingFragment = new SmartTranslationSettingFragment();
                break;
            case "alipay_charity_select":
                settingFragment = new StudyFreeSettingFragment();
                break;
            case "use_skill_select":
                settingFragment = new UseSkillSettingFragment();
                break;
            case "app_recommend_select":
                settingFragment = new AppRecommendSettingFragment();
                break;
            case "fast_switch_select":
                settingFragment = new FastSwitchSettingFragment();
                break;
            case "intelligent_dialogue_select":
                settingFragment = new SmartChatSettingFragment();
                break;
            case "weather_alert_select":
                settingFragment = new WeatherRemindSettingFragment();
                break;
            case "didicar_select":
                settingFragment = new TaxiSettingFragment();
                break;
            case "self_driving_select":
                settingFragment = new DriveSettingFragment();
                break;
            case "jovi_advice_city_switch_select":
                settingFragment = new CityStrategySettingFragment();
                break;
            // The ten copy keys share one detail fragment; they differ only in the pageKey passed
            // with setCopilotSource below.
            case "copy_calendar_switch":
            case "copy_translate_switch":
            case "copy_address_switch":
            case "copy_phone_number_switch":
            case "copy_express_number_switch":
            case "copy_website_switch":
            case "copy_command_switch":
            case "copy_train_number_switch":
            case "copy_stock_switch":
            case "copy_flight_number_switch":
                settingFragment = new CopyDirectDetailFragment();
                break;
            // An unsupported key falls back to the flight page. The title is recomputed because it
            // was derived from the unsupported key, and the saved key is overwritten so the bad
            // key is not restored on the next launch.
            default:
                AppLog.warn("BaseBizSettingActivity", "not support key!");
                pageKey = "flight_select";
                title = CardStringHelper.getSwitchTitle(pageKey);
                if (preferences != null) {
                    preferences.edit().putString("current_page_key", pageKey).apply();
                }
                settingFragment = new FlightSettingFragment();
                break;
        }
        // The fragment receives the entry source and the final key, which may be the replacement
        // chosen by the default branch.
        settingFragment.setCopilotSource(enterFrom, pageKey);
        return settingFragment;
    }

    @Override
    public String getTitleText() {
        AppLog.debug("BaseBizSettingActivity", "title is:" + title);
        return title;
    }

    /**
     * Called from the banner's button listener set in initBanner. It records the closed state
     * through the authorization manager before starting the hide animation.
     */
    public final void onBannerButtonClick(AuthorizationManager authorizationManager, View view) {
        AppLog.debug("BaseBizSettingActivity", "setBannerButtonClickListener onClick");
        authorizationManager.setOfflineTipsClosed(this);
        hideBanner();
    }

    public void initBanner() {
        AppLog.debug("BaseBizSettingActivity", "initBanner");
        // Only the train page gets a banner. For any other fragment, or when the train fragment
        // has no authorization manager, the banner views are not looked up and getBannerView keeps
        // its previous value.
        if (settingFragment instanceof TrainSettingFragment) {
            AuthorizationManager authorizationManager = ((TrainSettingFragment) settingFragment).getAuthorizationManager();
            if (authorizationManager == null) {
                AppLog.debug("BaseBizSettingActivity", "authorizationManager is null");
                return;
            }
            offlineBannerView = findViewById(R.id.banner_tip_view);
            offlineBannerView.setVisibility(View.VISIBLE);
            bannerContainer = findViewById(R.id.banner_container);
            NightModeSettings.setNightMode(offlineBannerView, 0);
            offlineBannerView.setTitle(authorizationManager.createOfflineNoticeSpan(this));
            offlineBannerView.setWidgetType(3);
            offlineBannerView.setIcon(getResources().getDrawable(R.drawable.vivo_ai_offline_orgin_icon));
            // Once laid out, push the content below the banner
            offlineBannerView.post(new SafeRunnable() {
                @Override
                public void catchRun() {
                    RelativeLayout.LayoutParams mFragmentContainerParams = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
                    // The banner's height is only known after layout, which is why this runs in a
                    // posted task. For example, a 120 px banner gives the container a 120 px top
                    // margin, so the content starts just below it.
                    mFragmentContainerParams.topMargin = offlineBannerView.getHeight();
                    bannerContainer.setLayoutParams(mFragmentContainerParams);
                    // The flag is cleared only here, so a hideBanner call made before this task
                    // runs is ignored.
                    isBannerClosed = false;
                }
            });
            // The lambda captures the manager found above, so the click records the closed notice
            // on that same manager.
            offlineBannerView.setBannerButtonClickListener((view) -> onBannerButtonClick(authorizationManager, view));
            offlineBannerView.setNightMode(0);
            offlineBannerView.setBlurEnable(true);
        }
    }

    public void hideBanner() {
        // Guards against running the close animation twice, for example on repeated button taps.
        if (isBannerClosed) {
            AppLog.warn("BaseBizSettingActivity", "hideBannerView isAlreadyClosedBanner true");
            return;
        }
        // The flag is set before animating, so a second call made during the animation returns at
        // the guard.
        isBannerClosed = true;
        // All the listener's work happens in onAnimationEnd; the start, cancel and repeat
        // callbacks are empty.
        offlineBannerView.o(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Slide the content back up to where the banner was
                ValueAnimator valueAnimator = ValueAnimator.ofInt(offlineBannerView.getHeight(), 0);
                // Over 250 ms the margin moves from the banner height to 0, for example from 120
                // through values shaped by INTERPOLATOR down to 0, so the content slides up into
                // the space the banner left.
                valueAnimator.setDuration(250);
                valueAnimator.setInterpolator(getInterpolator());
                valueAnimator.addUpdateListener(animation1 -> {
                    int animatedValue = (int) animation1.getAnimatedValue();
                    // Each frame re-reads the layout params and reassigns them; setLayoutParams is
                    // what requests a relayout with the new margin.
                    RelativeLayout.LayoutParams mFragmentContainerParams = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
                    mFragmentContainerParams.topMargin = animatedValue;
                    bannerContainer.setLayoutParams(mFragmentContainerParams);
                });
                valueAnimator.start();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
    }

    /**
     * Returns the single shared curve rather than creating a new one on each call.
     */
    public static Interpolator getInterpolator() {
        return INTERPOLATOR;
    }

    /**
     * Null until initBanner has found a banner for the train page.
     */
    public VBannerTipView getBannerView() {
        return offlineBannerView;
    }


}
