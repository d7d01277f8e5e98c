/*
 * Builds the train settings page on top of BaseBizSettingFragment, which calls the overridden
 * hooks. onCreatePreferences fills the information display with railway cards and may start the
 * host's offline banner. prepareExtraCards adds a button that opens an add-train screen, and
 * onPreferencesReady assembles five service cards, of which the first two are null when their
 * conditions fail. Each value handed to onPreferenceValueChanged goes through
 * onTrainSwitchChanged, which passes the new on/off state to a switch dispatcher, the train module
 * service and the base class. Low-memory phones get no information cards.
 */
package com.vivo.assistant.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.preference.Preference;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.securitypermiss.AuthorizationManager;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;
import com.vivo.assistant.ui.BaseBlurPreferenceActivity;
import com.vivo.assistant.ui.CustomTextPreference;
import com.vivo.assistant.ui.GTOfflineNoticeActivity;

import app.service2.SdkServiceRegistry;

import java.util.ArrayList;
import java.util.List;

import org.brivirel.card.sdk.utils.LogUtils;

import app.railway.card.RailwayCard;

import app.pageclick.PageClickHelper;

import app.offline.OfflineHelper;

import app.resource.ResourceUtils;

public class TrainSettingFragment extends BaseBizSettingFragment {
    // Gives the click listener access to the hosting activity.
    public static BaseBlurPreferenceActivity getHostActivity(TrainSettingFragment fragment) {
        return fragment.activity;
    }

    /**
     * The switch dispatcher and the train module service both get the new state before the base
     * class's onTravelWeatherSelected runs.
     */
    private void onTrainSwitchChanged(boolean z) {
        LogUtils.debug(this.simpleName, "handleTrainSwitchChange,train select,isUse = " + z);
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).dispatch("obrivik_train_notification", z);
        AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class).handleTrainSwitchChange(z);
        onTravelWeatherSelected(z);
    }

    public AuthorizationManager getAuthorizationManager() {
        return this.authorizationManager;
    }

    @Override
    public void prepareExtraCards() {
        // The base class prepares its cards first; only then is the button appended to
        // mTopGroupCategory.
        super.prepareExtraCards();
        CustomTextPreference customTextPreference = new CustomTextPreference(this.context);
        customTextPreference.setButtonAction(getString(2131230806), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is reported before the intent is started, so the report is sent even
                // if no activity can handle the intent. The reported title is derived from this
                // fragment's setting key.
                PageClickHelper.reportClickInfo(PageClickHelper.formatSecondSettingName(PageClickHelper.getSettingTitle(TrainSettingFragment.this.getSettingKey())), ResourceUtils.getString(2131233725), null);
                Intent intent = new Intent();
                // setPackage limits resolution to components of that package that declare the
                // action; the isAnimations extra is only read by the screen that receives the
                // intent.
                intent.setPackage("com.vivo.assistant");
                intent.setAction("com.vivo.motionrecognition.aiscence.eventadd.addtrain");
                intent.putExtra("isAnimations", false);
                TrainSettingFragment.getHostActivity(TrainSettingFragment.this).startActivity(intent);
            }
        });
        this.mTopGroupCategory.addPreference(customTextPreference);
    }

    @Override
    public String getSubtitleText() {
        // When isVersionSupported(context, 37) passes, the first string is returned even on
        // low-memory phones. Otherwise low-memory phones get null and all other phones get the
        // second string.
        if (VersionSupportUtils.isVersionSupported(this.context, 37)) {
            return getString(2131236220);
        }
        return this.mIsLowMemPhone ? null : getString(2131236219);
    }

    @Override
    public void onPreferencesReady() {
        BizServiceButtonProviderInfo bizServiceButtonProviderInfo = null;
        // The first card is built only when AuthorizationManager.isSupport12306() is true.
        // Otherwise it is null, and that null is still passed to addServiceCards and
        // bindBannerTipTitle.
        BizServiceButtonProviderInfo build = AuthorizationManager.isSupport12306() ? new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131234886)).setSimpleTitle(getString(2131233711)).setImgResId(2130839877).setPackageName("com.MobileTicket").setType(3).build() : null;
        // The test reduces to "offline period not expired and authorization item shown"; if either
        // part fails, the second card stays null.
        if (!(OfflineHelper.INSTANCE.isExpired() || !AuthorizationManager.isShowGTAuthorizationItem())) {
            bizServiceButtonProviderInfo = new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131231765)).setSimpleTitle(getString(2131233915)).setSubTitle(getString(2131234907)).setImgResId(2130838602).setPackageName("com.telsalia.ilife").setType(0).setButtonName(getContext().getString(2131234495)).setIntent(new Intent(this.context, GTOfflineNoticeActivity.class)).build();
        }
        // Cards are passed in a fixed order: the two conditional ones first, then three built
        // every time. The last of these sets no package name or type.
        addServiceCards(build, bizServiceButtonProviderInfo, new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131236145)).setImgResId(2130838611).setSimpleTitle(getString(2131234332)).setPackageName("com.tongcheng.android").setType(2).build(), new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131231772)).setSimpleTitle(getString(2131233919)).setImgResId(2130838631).setPackageName("ctrip.android.view").setType(2).build(), new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131235808)).setSimpleTitle(getString(2131234325)).setImgResId(2130838623).build());
        // The banner title is bound to the first card, which may be null, and only when the
        // manager asks for the tips card.
        if (this.authorizationManager.isShowTipsCard()) {
            bindBannerTipTitle(build);
        }
    }

    @Override
    public void onPreferenceValueChanged(Preference preference, Object obj) {
        // The value is cast and unboxed before any receiver is told. A non-Boolean value throws
        // ClassCastException, and a null value throws NullPointerException.
        onTrainSwitchChanged((Boolean) obj);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        // On low-memory phones this whole block is skipped, so neither the information display nor
        // the banner is set up here.
        if (!this.mIsLowMemPhone) {
            List<RailwayCard> arrayList = new ArrayList<>();
            // The "lv" feature only swaps the drawable of each of the four cards; titles and keys
            // are the same in both branches.
            if (VersionSupportUtils.hasFeature(this.context, "lv")) {
                arrayList.add(new RailwayCard(getString(2131235309), 2130840118, "_cp_component_suggestion"));
                arrayList.add(new RailwayCard(getString(2131235314), 2130840122, "_cp_smart_desktop_card"));
                arrayList.add(new RailwayCard(getString(2131236390), 2130840120, "_cp_vehicle_mounted"));
                arrayList.add(new RailwayCard(getString(2131236616), 2130840128, "_cp_watch"));
            } else {
                arrayList.add(new RailwayCard(getString(2131235309), 2130840117, "_cp_component_suggestion"));
                arrayList.add(new RailwayCard(getString(2131235314), 2130840121, "_cp_smart_desktop_card"));
                arrayList.add(new RailwayCard(getString(2131236390), 2130840119, "_cp_vehicle_mounted"));
                arrayList.add(new RailwayCard(getString(2131236616), 2130840127, "_cp_watch"));
            }
            // The earphone card is appended in both branches. It uses the other constructor, with
            // no title string and with the package list from getSupportedPackages().
            arrayList.add(new RailwayCard(2130839935, "_cp_earphone", getSupportedPackages()));
            setupInformationDisplay(arrayList);
            // The instanceof test is also false when getActivity() returns null, so the cast below
            // runs only on a BaseBizSettingActivity host.
            if (!OfflineHelper.INSTANCE.isExpired() && this.authorizationManager.isShowOfflineBanner() && (getActivity() instanceof BaseBizSettingActivity)) {
                ((BaseBizSettingActivity) getActivity()).initBanner();
            }
        }
    }
}
