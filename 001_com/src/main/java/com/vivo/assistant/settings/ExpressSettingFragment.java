/*
 * Runs the express notification settings page: one service button, a set of RailwayCard display
 * options, and then either an extra express switch or a one-time banner. onCreatePreferences
 * builds the cards and sets hasAtomicIsland, which decides between creating category with
 * expressSwitch and preparing bannerText with noticeClickListener. onViewCreated later shows that
 * banner and schedules a toolbar padding pass. The visibility of category is recomputed from the
 * main switch, mIsNoDataSource and the stored notice checkbox in onPreferenceValueChanged and
 * onResume, and from the notice card's check state in the grid listener. Express selections are
 * stored in default shared preferences under "jovi_suggest_express_select" and
 * "express_select_cp_atomic_island".
 */
package com.vivo.assistant.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.ExpressActivityStarter;
import com.vivo.assistant.settings.adapter.GridListAdapter;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import ui.StatisticsReporter;

import app.calendar2.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;
import app.log3.ObriVikSwitchSupportUtils;

import app.prefs.GenericPrefs;

import app.resource.ResourceUtils;

import app.railway.card.RailwayCard;

public class ExpressSettingFragment extends BaseBizSettingFragment {
    /**
     * Created only on the non-island path of onCreatePreferences; it stays null otherwise.
     */
    public SwitchPreference expressSwitch;
    /**
     * Holds expressSwitch and exists only when hasAtomicIsland is false, which is why every
     * visibility update checks it for null first.
     */
    public PreferenceCategory category;
    /**
     * Becomes true only on non-low-memory devices that have island support and feature 40. It
     * picks the banner path over the switch category.
     */
    public boolean hasAtomicIsland;
    /**
     * Stays empty unless the island path runs for the first time, when it receives the attention
     * tip text that onViewCreated shows.
     */
    public String bannerText;
    /**
     * Set together with bannerText, so it is null whenever no banner text was prepared.
     */
    public View.OnClickListener noticeClickListener;

    public ExpressSettingFragment() {
        hasAtomicIsland = false;
        bannerText = "";
    }

    @Override
    public String getSubtitleText() {
        // Low-memory devices get no subtitle.
        return mIsLowMemPhone ? null : getString(2131232295);
    }

    @Override
    public void onPreferencesReady() {
        BizServiceButtonProviderInfo app = new BizServiceButtonProviderInfo.Builder()
                .setTitle(getString(R.string.service_name_express))
                .setSimpleTitle(getString(R.string.jovi_style_suggest_radio_express))
                .setImgResId(R.drawable.button_kd)
                .setPackageName("permission_express")
                .setType(2)
                .build();

        addServiceCards(app);
    }

    @Override
    public void onPreferenceValueChanged(Preference preference, Object newValue) {
        boolean b = (boolean)newValue;
        if (category != null) {
            category.setVisible(b && !mIsNoDataSource && isNoticeChecked());
        }
        // When switching on, "key_express_st" is stored as true before the bind check. If the
        // express service exists and reports a bound phone, listeners get true. Otherwise the bind
        // activity is launched with the title from getSceneTitle, and no notification is sent from
        // here.
        if (b) {
            IExpressModuleService iExpressModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
            PrefsUtils.putValue("key_express_st", newValue);
            if (iExpressModuleService != null && iExpressModuleService.hasBindPhoneForExpress()) {
                notifyExpressSwitch(b);
                return;
            } else {
                ExpressActivityStarter.startExpressBindActivity(context, "", "scene_serve", getSceneTitle()).invoke();
                return;
            }
        }
        // When switching off, listeners are notified of false first, and the false state is stored
        // afterwards.
        notifyExpressSwitch(false);
        PrefsUtils.putValue("key_express_st", false);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        JoviLog.debug(simpleName, "onCreatePreferences has run");
        List<RailwayCard> cards = new ArrayList<>();
        // Low-memory devices get only the general notice card. Other devices get suggestion,
        // desktop, optional island, notice, vehicle, watch and earphone cards, in that order.
        if (mIsLowMemPhone) {
            cards.add(new RailwayCard(R.drawable.pic_style_setting_express_notice,
                    "_cp_general_notice"));
        } else {
            // Only the suggestion image changes with feature "lv"; the key is the same.
            if (VersionSupportUtils.isFeatureEnabled(context, "lv")) {
                cards.add(new RailwayCard(R.drawable.pic_style_setting_express_msg_font_large,
                        "_cp_component_suggestion"));
            } else {
                cards.add(new RailwayCard(R.drawable.pic_style_setting_express_msg_new,
                        "_cp_component_suggestion"));
            }
            //添加智能桌面卡片
            cards.add(new RailwayCard(R.drawable.pic_style_setting_express_desktop,
                    "_cp_smart_desktop_card"));
            // The island card needs both island support and feature 40. This is the only place
            // hasAtomicIsland becomes true.
            if (ObriVikSwitchSupportUtils.getInstance().isIslandSupported()
                    && VersionSupportUtils.isFeatureSupported(context, 40)) {
                hasAtomicIsland = true;
                // Seeds "express_select_cp_atomic_island" with the OR of its own stored value and
                // the express switch value, both defaulting to true. For example, a stored false
                // with the switch true becomes true; only two false values stay false.
                boolean defaultValue = (boolean) GenericPrefs.getDefaultPref(context, "jovi_suggest_express_select", true);
                boolean time = (boolean) GenericPrefs.getDefaultPref(context, "express_select_cp_atomic_island", true);
                GenericPrefs.putDefaultPref(context, "express_select_cp_atomic_island", time || defaultValue);
                cards.add(new RailwayCard(R.drawable.pic_style_setting_express_island, "_cp_atomic_island"));
            }
            cards.add(new RailwayCard(R.drawable.pic_style_setting_express_notice, "_cp_general_notice"));

            //添加车机卡片
            cards.add(new RailwayCard(R.drawable.pic_style_setting_vehicle, "_cp_vehicle_mounted"));
            //添加智能穿戴
            cards.add(new RailwayCard(getString(2131236616), R.drawable.pic_style_setting_express_wear, "_cp_watch"));
            //添加耳机卡片
            cards.add(new RailwayCard(2130839935, "_cp_earphone", getSupportedPackages()));
        }
        setupInformationDisplay(cards);

        //加个功能开关
        if (!hasAtomicIsland) {
            category = new PreferenceCategory(activity);
            category.setDividerVisibility(false);
            expressSwitch = new SwitchPreference(activity);
            expressSwitch.setCardType(1);
            // This key is the same one saveExpressSelection writes, so the switch and the island
            // card share one stored value.
            expressSwitch.setKey("jovi_suggest_express_select");
            expressSwitch.setDefaultValue(true);
            expressSwitch.setTitle(getString(R.string.voice_express_title));
            expressSwitch.setSubtitle(getString(R.string.voice_service_express_subtitle));
            // The lambda sends changes to addExpressSwitch, which always returns true so the
            // switch accepts the new value.
            expressSwitch.setOnPreferenceChangeListener((preference, newValue) -> addExpressSwitch(preference, newValue));
            // The category is added to the screen before the switch is added to it, so the switch
            // joins an already attached group.
            getPreferenceScreen().addPreference(category);
            category.addPreference(expressSwitch);
        } else {
            // On the island path the banner is prepared only once. "express_notice_is_showed" is
            // set to true the first time, so later openings leave bannerText empty and
            // noticeClickListener null.
            boolean isShowed = (boolean) GenericPrefs.getDefaultPref(context, "express_notice_is_showed", false);
            JoviLog.debug(simpleName, "isShowed: " + isShowed);
            if (!isShowed) {
                GenericPrefs.putDefaultPref(context, "express_notice_is_showed", true);
                bannerText = this.getString(R.string.attention_tips);
                noticeClickListener = (view) -> noticeOnClick(view);
            }
        }

        //注册选中状态变化监听
        bottomGridPreference.setPointOnCheckedChangeListener(new GridListAdapter.PointOnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(String key, boolean checked) {
                // The notice card toggles the switch category, which mIsNoDataSource can still hide.
                // The island card writes the express selection directly.
                if ("_cp_general_notice".equals(key)) {
                    if (category != null) {
                        category.setVisible(checked && !mIsNoDataSource);
                    }
                } else if ("_cp_atomic_island".equals(key)) {
                    saveExpressSelection(checked);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        JoviLog.debug(simpleName, "mIsOneInstal is:" + mIsNoDataSource + ",mServiceSwitchPreference.isChecked():" + mAiSwitchPreference.isChecked());
        if (category != null) {
            // Visibility is recomputed from mAiSwitchPreference on every resume, so changes made
            // while the page was paused show up when it returns.
            category.setVisible(mAiSwitchPreference.isChecked() && !mIsNoDataSource && isNoticeChecked());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //显示顶部通知
        showBannerTips(bannerText, noticeClickListener);
        //重置padding
        postToolbarPadding(true);
    }

    /**
     * Picks the scene title from title. "st" maps to the reminder string, "glb_srch" maps to the
     * fine-express tip, and any other value maps to the general scene tip.
     */
    private String getSceneTitle() {
        // TextUtils.equals accepts null, so a null entry source (kept in title) falls through to the default
        // scene title.
        return TextUtils.equals(title, "st") ?
                ResourceUtils.getString(R.string.express_title_reminder) :
                (TextUtils.equals(title,"glb_srch") ? ResourceUtils.getString(R.string.attention_tips_for_fine_express)
                        : ResourceUtils.getString(R.string.attention_tips_for_express_scene));
    }

    private void notifyExpressSwitch(boolean selected) {
        JoviLog.debug(simpleName, "EXPRESS select : " + selected);
        IExpressModuleService iExpressModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
        // When no express module service is registered, the change is dropped without notifying
        // anyone.
        if (iExpressModuleService != null) {
            iExpressModuleService.handleExpressSwitchChange(selected);
        }
    }

    public final boolean isNoticeChecked() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default of true means an unset notice checkbox counts as checked, so the category
        // can show on a fresh install.
        boolean isChecked = sharedPreferences.getBoolean("express_select_cp_general_notice", true);
        JoviLog.debug(simpleName, "getNoticeCheckBoxResult :" + isChecked);
        return isChecked;
    }

    public final boolean addExpressSwitch(Preference preference, Object newValue) {
        boolean expressSelected = (boolean) newValue;
        JoviLog.debug(simpleName, "JOVI_SUGGEST_EXPRESS_SWITCH: " + expressSelected);
        // The island key receives the same value as the switch before the shared selection is
        // saved, so both keys hold the same value after a change.
        GenericPrefs.putDefaultPref(context, "express_select_cp_atomic_island", newValue);
        saveExpressSelection(expressSelected);
        return true;
    }

    public final void noticeOnClick(View view) {
        // Tapping the banner reruns the padding pass without the banner height.
        postToolbarPadding(false);
    }

    /**
     * Sets the list's top padding to the toolbar's measured height, adding the banner height when
     * append is true. For example, a toolbar of 120 px and a banner of 60 px give 180 with append
     * and 120 without. Nothing changes when getListView returns null or the computed padding is
     * not positive.
     */
    public final void applyToolbarPadding(boolean append) {
        VRecyclerView recyclerView = (VRecyclerView)getListView();
        if (recyclerView != null) {
            int lastScrollDy = recyclerView.getScrolledDy();
            int topPadding = activity.getToolbar().getVToolbarMeasureHeight();
            int bannerTop = activity.getBannerTipView().getHeight();
            JoviLog.debug(simpleName, "callbackVToolbarHeightChange :" + topPadding + ", bannerTop:"+ bannerTop + ", lastScrollDy:" + lastScrollDy);
            if (append) {
                topPadding += bannerTop;
            }
            if (topPadding > 0) {
                // Bottom padding is taken from the current value plus 48 dp, and clip-to-padding
                // is turned off so content can scroll into the padded areas.
                int bottomPadding = recyclerView.getPaddingBottom() + VResUtils.dp2Px(48);
                VViewUtils.setClipChildrenClipToPadding(recyclerView, false);
                VViewUtils.setPaddingRelative(recyclerView, recyclerView.getPaddingStart(), topPadding, recyclerView.getPaddingEnd(), bottomPadding);
                // Only when the list has not been scrolled, it is shifted by minus the new top
                // padding so the first item sits just below the toolbar.
                if (lastScrollDy == 0) {
                    recyclerView.scrollBy(0, -topPadding);
                }
            } else {
                JoviLog.debug(simpleName, "setRecyclerViewTopPadding :topPadding<=0");
            }
        }
    }

    public final void postToolbarPadding(boolean append) {
        // Posting to the banner view delays the padding pass until the banner has been laid out,
        // so its height can be read.
        activity.getBannerTipView().post(() -> applyToolbarPadding(append));
    }

    /**
     * Saves the shared express selection with apply, which writes asynchronously. It then reports
     * the change as "1" or "0" and cancels the nearby express notification through
     * IExpressContextInterface.
     */
    public final void saveExpressSelection(boolean enabled) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean("jovi_suggest_express_select", enabled).apply();
        StatisticsReporter.reportSwitchChange("exp", ResourceUtils.getString(2131233989), enabled ? "1" : "0");
        IExpressContextInterface extentionInterface = ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class);
        extentionInterface.cancelExpressNearbyNotification();
    }
}
