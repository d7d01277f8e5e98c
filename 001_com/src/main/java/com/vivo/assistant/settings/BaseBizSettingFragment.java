/*
 * Builds a settings page from preference cards: a top switch stored under the page key,
 * service-provider cards whose buttons open, install, update or authorize other apps, an optional
 * banner of information cards and a bottom grid of them. Subclasses fill the page through hooks
 * run by onCreatePreferences and through addServiceCards and setupInformationDisplay. Each
 * provider button is kept in mButtons under its package-name tag; applying a button's state also
 * sets the provider's data-source flag, and updateEnabledState then enables the switch and grid
 * only while some provider is a source. Bind callbacks, onResume and an EventBus event restyle
 * buttons later.
 */
package com.vivo.assistant.settings;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;
import androidx.preference.VPreference;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torviria.core.utils.VResUtils;
import com.torviria.widget.bannertip.VBannerTipBase;
import com.torviria.widget.button.VButton;
import com.torviria.widget.components.switches.VMoveBoolButton;
import com.torviria.widget.dialog.AlertDialogBase;
import com.torviria.widget.dialog.AlertDialogBuilder;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.aie.AIEHelper;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.datachannel.switchstate.SwitchChangeEvent;
import com.vivo.assistant.securitypermiss.AuthorizationManager;
import com.vivo.assistant.securitypermiss.PermissionPreferences;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;
import com.vivo.assistant.ui.BaseBlurPreferenceFragment;
import com.vivo.assistant.ui.BottomGridPreference;
import com.vivo.assistant.ui.FixTopPreference;
import com.vivo.assistant.ui.NormalTextPreference;
import com.vivo.assistant.ui.TopBannerPreference;
import com.vivo.assistant.ui.UiUtils;

import app.train.card.CardStringHelper;
import click.ClickUtils;
import com.vivo.assistant.utils.DeviceUtils;
import app.log3.JoviLog;
import app.log3.TalkBackUtil;
import app.agreement.DataReporter;
import app.railway.card.RailwayCard;
import cache.CacheFileUtils;
import app.transit.DialogContentHelper;
import helper.EntranceHelper;
import app.notification5.NotificationUtils;
import app.pkg.PackageUtils2;
import railway.RailwaySdk;
import app.pageclick.PageClickHelper;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.card.ScheduleCardHelper;
import task.SafeRunnable;
import thread.MainThreadRunner;
import railway.sdk.SydeToSdk;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseBizSettingFragment extends BaseBlurPreferenceFragment {
    /**
     * Static, so shared by every instance of every subclass: the page-source id computed from the
     * entry title in handleEnterIntent, read whenever dialogs and their button clicks are
     * reported.
     */
    public static String pageId;
    /**
     * Static; computed in handleEnterIntent from the entry title and the setting key, and sent
     * with the confirm-dialog report. It stays an empty string until then.
     */
    public static String pageExtra = "";
    /**
     * Static; holds the isFromDeepLink extra of the last intent seen by handleEnterIntent, false
     * when the extra is absent.
     */
    public static boolean isFromDeepLink;
    /**
     * Smallest version code of the first package checked in isAppUpdateNeeded that does not need
     * an update. Static and non-final, so a change applies to every instance at once.
     */
    public static int minWakeupScheduleVersion = 259;
    /**
     * Assigned in onCreatePreferences from the preference manager; besides the switch value it
     * holds the cached integer and boolean bind results read by bindClickAction and
     * bindAuthorizationState.
     */
    public SharedPreferences sharedPreferences;
    public PreferenceCategory mTopGroupCategory;
    public NormalTextPreference bottomTipPreference;
    /**
     * Set in onCreatePreferences from DeviceUtils; in this class it is only logged.
     */
    public boolean mIsLowMemPhone;
    public PreferenceCategory mBottomGroupCategory;
    /**
     * Time of the last click seen by checkDoubleClick, in ms, shared by every button on the page.
     * Starting at 0 makes the first click always pass.
     */
    public long lastClickTime;
    public PreferenceCategory mContentCategory;
    public SwitchPreference mAiSwitchPreference;
    public BaseBizSettingActivity mBaseActivity;
    /**
     * The switch confirmation dialog while one exists, else null; showAiSwitchConfirmDialog
     * dismisses the old one before storing a new one, so only the newest is tracked.
     */
    public AlertDialogBase mConfirmDialog;
    /**
     * Information cards that passed shouldDisplayInfo, stored by setupInformationDisplay; null
     * until a non-empty list arrives. Its size decides whether flipping the switch asks for
     * confirmation.
     */
    public List<RailwayCard> mInformationList;
    public BottomGridPreference bottomGridPreference;
    public TopBannerPreference mTopBannerPreference;
    public FixTopPreference mFixTopBannerPreference;
    public AuthorizationManager authorizationManager;
    public final String simpleName = getClass().getSimpleName();
    public final String tag;
    /**
     * Every button that a card builder registered, each tagged with its provider's package name.
     * refreshButtons, bindBannerTipTitle and the EventBus handler find buttons only through that
     * tag.
     */
    public List<VButton> mButtons;
    /**
     * Set through setSuggestionEnabled and read by updateInfoList; it only ever makes the grid
     * checkable, never uncheckable.
     */
    public boolean hasSuggestion;
    public AIEHelper.AIESwitchCallback mAIESwitchCallback;
    /**
     * True while no provider in mServiceProviderInfoList is a data source; recomputed from scratch
     * by each updateEnabledState call.
     */
    public boolean mIsNoDataSource;
    /**
     * Providers accumulated by addServiceCards with nulls dropped; refreshButtons and
     * updateEnabledState walk it, and its order sets each card's position type.
     */
    public List<BizServiceButtonProviderInfo> mServiceProviderInfoList;

    public BaseBizSettingFragment() {
        this.tag = "BaseBizSettingFragment";
        this.mButtons = new ArrayList<>();
        this.hasSuggestion = false;
        // Only the privacy switch turning on is handled: when the grid is showing, updateInfoList
        // re-enables the watch and vehicle cards and the hint is hidden. A switch turning off is
        // ignored here.
        this.mAIESwitchCallback = new AIEHelper.AIESwitchCallback() {
            @Override
            public void onSwitchChanged(boolean z) {
                JoviLog.debug("BaseBizSettingFragment", "onSwitchChanged isEnabled=" + z);
                if (z) {
                    Preference preference = BaseBizSettingFragment.this.bottomGridPreference;
                    if (preference != null && preference.isVisible()) {
                        BaseBizSettingFragment.this.updateInfoList(BaseBizSettingFragment.this.mInformationList);
                        BaseBizSettingFragment.this.bottomGridPreference.setHintVisible(false);
                    }
                }
            }
        };
        this.mIsNoDataSource = true;
        this.mServiceProviderInfoList = new ArrayList<>();
    }

    /**
     * Nulls the field after dismissing, so calling it again with no open dialog does nothing.
     */
    private void dismissConfirmDialog() {
        AlertDialogBase alertDialogBase = this.mConfirmDialog;
        if (alertDialogBase != null) {
            alertDialogBase.dismiss();
            this.mConfirmDialog = null;
        }
    }

    /**
     * Sets each card's enabled state from the AIE privacy switch, then hands the list to the grid.
     * Needs bottomGridPreference set. A null list skips the loop but is still passed to
     * refreshData.
     */
    public final void updateInfoList(List<RailwayCard> newInfoList) {
        if (newInfoList != null) {
            // Read once per call, so every card in this pass sees the same privacy switch state.
            boolean mIsOpenPrivityAIE = AIEHelper.isAIEPrivacySwitchEnabled(getContext());
            for (RailwayCard railwayCard : newInfoList) {
                String cpName = railwayCard.getDescription();
                switch (cpName) {
                    // Both keys share this branch. setCheckable is only ever passed true here, so
                    // with hasSuggestion false the grid keeps whatever checkable state it already
                    // had.
                    case "_cp_component_suggestion":
                    case "_cp_atomic_island":
                        if (this.hasSuggestion) {
                            this.bottomGridPreference.setCheckable(this.hasSuggestion);
                        }
                        break;
                    // The vehicle card follows the privacy switch only on the self_driving_select
                    // page; on any other page it is passed through untouched.
                    case "_cp_vehicle_mounted":
                        if ("self_driving_select".equals(getSettingKey())) {
                            railwayCard.setEnabled(mIsOpenPrivityAIE);
                            this.bottomGridPreference.setHintVisible(!mIsOpenPrivityAIE);
                        }
                        break;
                    // Every watch card, and a vehicle card on that page, writes the same value, so
                    // the hint shows exactly when the switch is off; with no such card the hint
                    // keeps its earlier state.
                    case "_cp_watch":
                        railwayCard.setEnabled(mIsOpenPrivityAIE);
                        this.bottomGridPreference.setHintVisible(!mIsOpenPrivityAIE);
                        break;
                    default:
                        break;
                }
            }
        }
        // Reached for a null list too, which is passed on as is. getSettingKey reads
        // mBaseActivity, so this cannot run before onCreatePreferences has assigned it.
        this.bottomGridPreference.refreshData(getSettingKey(), newInfoList);
    }

    public final void updateRecyclerView() {
        VRecyclerView listView = (VRecyclerView) getListView();
        // scrollRecyclerToBottom reads the list height when it runs, so the 700 ms delay makes the
        // height read and the scroll happen after that wait rather than during view creation.
        listView.postDelayed(() -> scrollRecyclerToBottom(listView), 700L);
    }

    /**
     * Adds a header card with the settings title; addServiceCards calls this before building
     * provider cards, so the header sits above them in the content category.
     */
    public void addTopCategory() {
        PreferenceCategory preferenceCategory = new PreferenceCategory(this.activity);
        preferenceCategory.setCardType(1);
        preferenceCategory.setTitle(this.context.getString(R.string.pref_settings));
        this.mContentCategory.addPreference(preferenceCategory);
    }

    /**
     * Builds a card for a type-0 provider: title, optional subtitle and icon, and a button only
     * when the provider has a button name. The button is given accessibility importance 2, and its
     * action is instead bound by TalkBackUtil to the card's list content at view init. The list
     * content is stored on the provider so DelayedBindTask can later post from it.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void addSimpleButtonCard(final BizServiceButtonProviderInfo bizServiceButtonProviderInfo, int i) {
        String title = bizServiceButtonProviderInfo.getTitle();
        String subTitle = bizServiceButtonProviderInfo.getSubTitle();
        final PreferenceScreen preferenceScreenCreatePreferenceScreen = getPreferenceManager().createPreferenceScreen(this.context);
        preferenceScreenCreatePreferenceScreen.setCardType(i);
        preferenceScreenCreatePreferenceScreen.setTitle(title);
        if (subTitle != null && !TextUtils.isEmpty(subTitle)) {
            preferenceScreenCreatePreferenceScreen.setSubtitle(subTitle);
        }
        // resolveIcon prefers a non-zero resource id over the drawable; when both are missing the
        // card gets no icon here.
        Drawable drawableResolveIcon = resolveIcon(bizServiceButtonProviderInfo.getImgResId(), bizServiceButtonProviderInfo.getmDrawable());
        if (drawableResolveIcon != null) {
            preferenceScreenCreatePreferenceScreen.setIcon(drawableResolveIcon);
        }
        View viewInflate = LayoutInflater.from(getContext()).inflate(R.layout.minelin_preference_mode_single_button, null);
        final VButton vButton = (VButton) viewInflate.findViewById(R.id.button);
        // A provider without a button name gets no widget and no mButtons entry, so refreshButtons
        // never rebinds it.
        if (!TextUtils.isEmpty(bizServiceButtonProviderInfo.getButtonName())) {
            preferenceScreenCreatePreferenceScreen.setWidgetLayoutResource(R.layout.minelin_preference_mode_single_button);
            preferenceScreenCreatePreferenceScreen.setWidgetVisibility(true);
            vButton.setImportantForAccessibility(2);
            preferenceScreenCreatePreferenceScreen.setWidget(viewInflate);
            vButton.setVisibility(0);
            // bindCustomButton sets text, colours, click type 4 and the handler that starts the
            // provider's intent.
            bindCustomButton(vButton, bizServiceButtonProviderInfo);
            // Every later lookup in mButtons compares this tag with a provider's package name, so
            // it must be set for the button to be refreshed.
            vButton.setTag(bizServiceButtonProviderInfo.getPackageName());
            this.mButtons.add(vButton);
        } else {
            preferenceScreenCreatePreferenceScreen.setWidgetVisibility(false);
        }
        preferenceScreenCreatePreferenceScreen.setViewListener(new VPreference.ViewListener() {
            @Override
            public void viewInit(View view) {
                // Runs each time the card view is initialised, so the button name is read again
                // then rather than captured now.
                preferenceScreenCreatePreferenceScreen.getListContent().setIconSize(30);
                if (!TextUtils.isEmpty(bizServiceButtonProviderInfo.getButtonName())) {
                    TalkBackUtil.getInstance().bindActionToView(preferenceScreenCreatePreferenceScreen.getListContent(), vButton, bizServiceButtonProviderInfo.getButtonName());
                }
            }
        });
        this.mContentCategory.addPreference(preferenceScreenCreatePreferenceScreen);
        // DelayedBindTask reads this back and checks it for null before posting, so a value that
        // is null at this point only skips the accessibility event.
        bizServiceButtonProviderInfo.setListContent(preferenceScreenCreatePreferenceScreen.getListContent());
        // The row itself does not react to taps; only the embedded button has a click handler.
        preferenceScreenCreatePreferenceScreen.setSelectable(false);
    }

    /**
     * Builds a card for an app whose button authorizes or opens it. Unlike the other builders, the
     * widget and button are always present and always registered in mButtons.
     * bindAuthorizationState sets the first text, colours and click handler before the card joins
     * the category, and the button is returned to the caller.
     */
    public VButton addInstalledServiceCard(final BizServiceButtonProviderInfo bizServiceButtonProviderInfo, int i) {
        String title = bizServiceButtonProviderInfo.getTitle();
        String subTitle = bizServiceButtonProviderInfo.getSubTitle();
        String packageName = bizServiceButtonProviderInfo.getPackageName();
        final PreferenceScreen preferenceScreenCreatePreferenceScreen = getPreferenceManager().createPreferenceScreen(this.context);
        preferenceScreenCreatePreferenceScreen.setCardType(i);
        preferenceScreenCreatePreferenceScreen.setTitle(title);
        if (subTitle != null && !TextUtils.isEmpty(subTitle)) {
            preferenceScreenCreatePreferenceScreen.setSubtitle(subTitle);
        }
        preferenceScreenCreatePreferenceScreen.setWidgetLayoutResource(R.layout.minelin_preference_mode_single_button);
        View viewInflate = LayoutInflater.from(getContext()).inflate(R.layout.minelin_preference_mode_single_button, null);
        final VButton vButton = (VButton) viewInflate.findViewById(R.id.button);
        vButton.setTag(packageName);
        vButton.setVisibility(0);
        vButton.setImportantForAccessibility(2);
        preferenceScreenCreatePreferenceScreen.setWidget(viewInflate);
        Drawable drawableResolveIcon = resolveIcon(bizServiceButtonProviderInfo.getImgResId(), bizServiceButtonProviderInfo.getmDrawable());
        if (drawableResolveIcon != null) {
            preferenceScreenCreatePreferenceScreen.setIcon(drawableResolveIcon);
        }
        preferenceScreenCreatePreferenceScreen.setViewListener(new VPreference.ViewListener() {
            @Override
            public void viewInit(View view) {
                String string;
                JoviLog.debug(BaseBizSettingFragment.this.simpleName, "viewInited ,vButton text is:" + vButton.getButtonTextView().getText());
                // The spoken action follows the button text at view-init time, so it matches the
                // last applyButtonState call: the access label maps to one phrase, the go-to label
                // to another, and anything else, such as the unbound text, to the install phrase.
                if (TextUtils.equals(vButton.getButtonTextView().getText(), ResourceUtils.getString(R.string.access))) {
                    string = ResourceUtils.getString(R.string.auth_access);
                } else if (TextUtils.equals(vButton.getButtonTextView().getText(), ResourceUtils.getString(R.string.go_to_sub))) {
                    string = ResourceUtils.getString(R.string.to_sub);
                } else {
                    string = ResourceUtils.getString(R.string.to_install);
                }
                preferenceScreenCreatePreferenceScreen.getListContent().setIconSize(30);
                // This builder stores the list content at view init, whereas the other builders
                // store it right after adding the card.
                bizServiceButtonProviderInfo.setListContent(preferenceScreenCreatePreferenceScreen.getListContent());
                TalkBackUtil.getInstance().bindActionToView(preferenceScreenCreatePreferenceScreen.getListContent(), vButton, string);
            }
        });
        // Runs before addPreference, so the row shows the bound or unbound styling from its first
        // display; any queried result restyles it later through ButtonBindCallback.
        bindAuthorizationState(bizServiceButtonProviderInfo, vButton, packageName);
        this.mButtons.add(vButton);
        this.mContentCategory.addPreference(preferenceScreenCreatePreferenceScreen);
        preferenceScreenCreatePreferenceScreen.setSelectable(false);
        return vButton;
    }

    /**
     * Builds a card for a provider whose app may be missing. The installed state is read once here
     * and captured by the view listener; bindInstallButton reads it again for the button. Example:
     * installed with an empty button name gives no widget; installed with a name shows that name;
     * not installed shows the install button whatever the name.
     */
    public void addInstallCard(final BizServiceButtonProviderInfo bizServiceButtonProviderInfo, int i) {
        String title = bizServiceButtonProviderInfo.getTitle();
        String subTitle = bizServiceButtonProviderInfo.getSubTitle();
        final PreferenceScreen preferenceScreenCreatePreferenceScreen = getPreferenceManager().createPreferenceScreen(this.context);
        preferenceScreenCreatePreferenceScreen.setCardType(i);
        preferenceScreenCreatePreferenceScreen.setTitle(title);
        if (subTitle != null && !TextUtils.isEmpty(subTitle)) {
            preferenceScreenCreatePreferenceScreen.setSubtitle(subTitle);
        }
        Drawable drawableResolveIcon = resolveIcon(bizServiceButtonProviderInfo.getImgResId(), bizServiceButtonProviderInfo.getmDrawable());
        if (drawableResolveIcon != null) {
            preferenceScreenCreatePreferenceScreen.setIcon(drawableResolveIcon);
        }
        View viewInflate = LayoutInflater.from(getContext()).inflate(R.layout.minelin_preference_mode_single_button, null);
        final VButton vButton = (VButton) viewInflate.findViewById(R.id.button);
        final boolean zIsAppInstalled = PackageUtils2.isAppInstalled(this.context, bizServiceButtonProviderInfo.getPackageName());
        if (zIsAppInstalled && TextUtils.isEmpty(bizServiceButtonProviderInfo.getButtonName())) {
            preferenceScreenCreatePreferenceScreen.setWidgetVisibility(false);
        } else {
            preferenceScreenCreatePreferenceScreen.setWidgetLayoutResource(R.layout.minelin_preference_mode_single_button);
            preferenceScreenCreatePreferenceScreen.setWidgetVisibility(true);
            vButton.setImportantForAccessibility(2);
            preferenceScreenCreatePreferenceScreen.setWidget(viewInflate);
            vButton.setVisibility(0);
            bindInstallButton(vButton, bizServiceButtonProviderInfo);
            vButton.setTag(bizServiceButtonProviderInfo.getPackageName());
            this.mButtons.add(vButton);
        }
        preferenceScreenCreatePreferenceScreen.setViewListener(new VPreference.ViewListener() {
            @Override
            public void viewInit(View view) {
                preferenceScreenCreatePreferenceScreen.getListContent().setIconSize(30);
                // The inverse of the no-widget case, so an action is bound only when a button
                // exists; its label is the button name when installed, else the install string.
                if (!zIsAppInstalled || !TextUtils.isEmpty(bizServiceButtonProviderInfo.getButtonName())) {
                    TalkBackUtil.getInstance().bindActionToView(preferenceScreenCreatePreferenceScreen.getListContent(), vButton, zIsAppInstalled ? bizServiceButtonProviderInfo.getButtonName() : ResourceUtils.getString(R.string.install));
                }
            }
        });
        // The icon may be set twice: a URL starts a Glide load that replaces the resolved icon
        // when the image arrives. Without a URL, a non-zero resource id is applied directly,
        // otherwise the default drawable, which replaces any icon resolved from the provider's
        // drawable above.
        String iconUrl = bizServiceButtonProviderInfo.getIconUrl();
        if (iconUrl != null && !TextUtils.isEmpty(iconUrl)) {
            new PreferenceIconLoader(preferenceScreenCreatePreferenceScreen).setIconSource(iconUrl);
        } else {
            JoviLog.debug(this.simpleName, "iconUrl is empty");
            if (bizServiceButtonProviderInfo.getImgResId() != 0) {
                preferenceScreenCreatePreferenceScreen.setIcon(bizServiceButtonProviderInfo.getImgResId());
            } else {
                preferenceScreenCreatePreferenceScreen.setIcon(R.drawable.io_content_icon);
            }
        }
        this.mContentCategory.addPreference(preferenceScreenCreatePreferenceScreen);
        bizServiceButtonProviderInfo.setListContent(preferenceScreenCreatePreferenceScreen.getListContent());
        preferenceScreenCreatePreferenceScreen.setSelectable(false);
    }

    /**
     * Builds a card for a provider whose installed app may be outdated. The button is always
     * inflated, put in the widget and registered; bindUpdateButton keeps it only when the app is
     * installed and isAppUpdateNeeded agrees, giving it visibility 8 otherwise. The accessibility
     * action is bound under the same condition, with the update check repeated at view init.
     */
    public final void addUpdateCard(final BizServiceButtonProviderInfo bizServiceButtonProviderInfo, int i) {
        String title = bizServiceButtonProviderInfo.getTitle();
        String subTitle = bizServiceButtonProviderInfo.getSubTitle();
        final PreferenceScreen preferenceScreenCreatePreferenceScreen = getPreferenceManager().createPreferenceScreen(this.context);
        preferenceScreenCreatePreferenceScreen.setCardType(i);
        preferenceScreenCreatePreferenceScreen.setTitle(title);
        if (subTitle != null && !TextUtils.isEmpty(subTitle)) {
            preferenceScreenCreatePreferenceScreen.setSubtitle(subTitle);
        }
        Drawable drawableResolveIcon = resolveIcon(bizServiceButtonProviderInfo.getImgResId(), bizServiceButtonProviderInfo.getmDrawable());
        if (drawableResolveIcon != null) {
            preferenceScreenCreatePreferenceScreen.setIcon(drawableResolveIcon);
        }
        final boolean zIsAppInstalled = PackageUtils2.isAppInstalled(this.context, bizServiceButtonProviderInfo.getPackageName());
        View viewInflate = LayoutInflater.from(getContext()).inflate(R.layout.minelin_preference_mode_single_button, null);
        final VButton vButton = (VButton) viewInflate.findViewById(R.id.button);
        preferenceScreenCreatePreferenceScreen.setWidgetLayoutResource(R.layout.minelin_preference_mode_single_button);
        preferenceScreenCreatePreferenceScreen.setWidgetVisibility(true);
        vButton.setImportantForAccessibility(2);
        preferenceScreenCreatePreferenceScreen.setWidget(viewInflate);
        vButton.setVisibility(0);
        bindUpdateButton(vButton, bizServiceButtonProviderInfo);
        vButton.setTag(bizServiceButtonProviderInfo.getPackageName());
        this.mButtons.add(vButton);
        preferenceScreenCreatePreferenceScreen.setViewListener(new VPreference.ViewListener() {
            @Override
            public void viewInit(View view) {
                preferenceScreenCreatePreferenceScreen.getListContent().setIconSize(30);
                if (zIsAppInstalled && BaseBizSettingFragment.this.isAppUpdateNeeded(bizServiceButtonProviderInfo.getPackageName())) {
                    TalkBackUtil.getInstance().bindActionToView(preferenceScreenCreatePreferenceScreen.getListContent(), vButton, ResourceUtils.getString(R.string.to_update));
                }
            }
        });
        this.mContentCategory.addPreference(preferenceScreenCreatePreferenceScreen);
        bizServiceButtonProviderInfo.setListContent(preferenceScreenCreatePreferenceScreen.getListContent());
        preferenceScreenCreatePreferenceScreen.setSelectable(false);
    }

    /**
     * Hook for subclasses, run in onCreatePreferences once the switch and banners exist and before
     * the tip and bottom group are added; empty here.
     */
    public void prepareExtraCards() {
    }

    // Replaces the alpha channel of the color; an opaque white result falls back to opaque black.
    public final int withAlpha(int i, int i2) {
        int iArgb = Color.argb(i2, Color.red(i), Color.green(i), Color.blue(i));
        // Example: white 0xFFFFFFFF with alpha 255 gives -1 and becomes -16777216 (0xFF000000);
        // the same white with alpha 25 gives 0x19FFFFFF and is kept.
        if (iArgb == -1) {
            return -16777216;
        }
        return iArgb;
    }

    /**
     * Shown only while StatusBarAICardManager is disabled and EntranceHelper allows it for the
     * current entry title, which is why onCreatePreferences calls it after handleEnterIntent has
     * set title and pageId. Only the open button acts: it grants the permission, starts the
     * service and reports the click.
     */
    public final void showWeatherAuthorizationDialog() {
        if (!StatusBarAICardManager.getInstance().isEnabled() && EntranceHelper.shouldShowPermissionDialog(this.title)) {
            showAlertDialog(this.context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (i == -1) {
                        UiUtils.grantPermissionAndStartService(BaseBizSettingFragment.this.context);
                        PageClickHelper.reportDialogButtonClick(pageId, ResourceUtils.getString(R.string.open_permission), ResourceUtils.getString(R.string.unopen_permission));
                    }
                }
            }), String.format(ResourceUtils.getString(R.string.weather_permission_desc), ResourceUtils.getString(R.string.app_name)),
                    String.format(ResourceUtils.getString(2131231846), ResourceUtils.getString(R.string.app_name)));
        }
    }

    /**
     * Asks for a permission: the message with open and not-now buttons; listener gets the click
     * (BUTTON_POSITIVE for open). Nothing is shown over a finishing activity.
     */
    public final void showAlertDialog(android.content.Context context, DetachableClickListener listener, String message, String title) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context, -3);
        builder.setTitle(title).setMessage(message);
        builder.setPositiveButton(R.string.open_permission, listener).setNegativeButton(R.string.unopen_permission, listener);
        android.app.Dialog dialog = builder.create();
        listener.clearOnDetach(dialog);
        if (!this.activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Returns the resolved resource whenever i is non-zero, otherwise the resolved drawable, or
     * null when drawable is null. Both calls go through requireContext, which throws when the
     * fragment is not attached.
     */
    public final Drawable resolveIcon(int i, Drawable drawable) {
        Drawable drawableResolveDrawable;
        if (drawable != null) {
            drawableResolveDrawable = CacheFileUtils.drawableHelper.resolveDrawable(requireContext(), drawable);
        } else {
            drawableResolveDrawable = null;
        }
        return i != 0 ? CacheFileUtils.drawableHelper.resolveResource(requireContext(), i) : drawableResolveDrawable;
    }

    /**
     * Subtitle for the top switch; the empty string returned here leaves the switch without one.
     */
    public String getSubtitleText() {
        return "";
    }

    /**
     * Default package and minimum version pairs; non-final, so a subclass can return its own.
     */
    public RailwayCard.Item[] getSupportedPackages() {
        return new RailwayCard.Item[]{new RailwayCard.Item("com.vivo.ai.copilot", 1), new RailwayCard.Item("com.vivo.aiengine", 57)};
    }

    /**
     * The hosting activity's page key, used as the switch and shared-preferences key and for click
     * reports. Valid only after onCreatePreferences assigns mBaseActivity; earlier calls throw
     * NullPointerException.
     */
    public final String getSettingKey() {
        return this.mBaseActivity.pageKey;
    }

    /**
     * Selecting sends a read broadcast to this app's own package, delivered only to receivers
     * holding the given permission, and returns. Deselecting cancels the two weather notifications
     * only when train_select and flight_select are both stored as false; a missing key counts as
     * true, so a page with no stored choice keeps them.
     */
    public void onTravelWeatherSelected(boolean z) {
        JoviLog.debug("BaseBizSettingFragment", "TravelWeather select : " + z);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        if (z) {
            Intent intent = new Intent();
            intent.setPackage(this.context.getPackageName());
            intent.setAction("com.vivo.tripinfo.read");
            intent.putExtra("assistant_process_reboot", false);
            VivoAssistantApplication.getAppFrameApplication().sendBroadcast(intent, "com.vivo.assistant.SEND_BROADCAST");
            return;
        }
        if (!defaultSharedPreferences.getBoolean("train_select", true) && !defaultSharedPreferences.getBoolean("flight_select", true)) {
            JoviLog.debug("BaseBizSettingFragment", "unselected weather");
            NotificationUtils notificationUtils = new NotificationUtils(this.context);
            notificationUtils.cancelNotification("WEATHER", 1);
            notificationUtils.cancelNotification("WEATHER", 2);
        }
    }

    /**
     * Attaches the authorization click handler only while the click type is -1 or 0, then sets it
     * to 1 so rebinding from refreshButtons or a bind result leaves that handler in place.
     * bindInstallButton and bindUpdateButton set the type back to 0, so the next authorization
     * bind attaches a fresh handler; bindCustomButton's type 4 keeps it out.
     */
    public final void bindClickAction(final BizServiceButtonProviderInfo bizServiceButtonProviderInfo, final VButton vButton) {
        if (bizServiceButtonProviderInfo != null) {
            JoviLog.debug(this.simpleName, "clickType is:" + bizServiceButtonProviderInfo.getClickType());
            if (bizServiceButtonProviderInfo.getClickType() == -1 || bizServiceButtonProviderInfo.getClickType() == 0) {
                // One callback per binding, shared by every click on this button, so each
                // permission result restyles this same button and provider.
                final AuthorizationManager.BinderInter bindCallback = new DelayedBindCallback(this, bizServiceButtonProviderInfo, vButton);
                vButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BaseBizSettingFragment.this.checkDoubleClick()) {
                            return;
                        }
                        // The permission flow is picked by the button's tag at click time; every
                        // branch except the express one passes the callback, and an unknown tag
                        // goes straight to reporting.
                        String string = vButton.getTag().toString();
                        switch (string) {
                            case "com.vivo.weather":
                                BaseBizSettingFragment.this.authorizationManager.checkWeatherAuthorization(bindCallback);
                                break;
                            case "com.MobileTicket":
                                BaseBizSettingFragment.this.authorizationManager.startRailwayPermission(bindCallback, "settings_assistant");
                                break;
                            case "permission_express":
                                BaseBizSettingFragment.this.authorizationManager.onClickExpress("");
                                break;
                            case "com.norsabex.android.msky.app":
                                BaseBizSettingFragment.this.authorizationManager.startNorsabexPermission(bindCallback, "assistantFlightBindClick");
                                break;
                            case "com.vivo.ai.copilot":
                                BaseBizSettingFragment.this.authorizationManager.startCopilotPermission(bindCallback);
                                break;
                            case "com.tongcheng.android":
                                // The stored bind result is an int; only 1 counts as bound, and -1
                                // is the default when nothing was stored.
                                BaseBizSettingFragment.this.authorizationManager.onClickTongCheng(BaseBizSettingFragment.this.sharedPreferences.getInt("account_tongcheng_bind_result", -1) == 1, bindCallback);
                                break;
                            case "ctrip.android.view":
                                BaseBizSettingFragment.this.authorizationManager.startCtripPermission(bindCallback);
                                break;
                            case "com.telsalia.ilife":
                                BaseBizSettingFragment.this.authorizationManager.startCrgecentPermission(bindCallback);
                                break;
                            case "com.eg.android.AlipayGphone":
                                BaseBizSettingFragment.this.authorizationManager.onClickAlipay(bindCallback);
                                break;
                            default:
                                break;
                        }
                        // Reporting is wrapped so a failure while building the report text stays
                        // in this handler. The label follows the button text read here: access,
                        // go-to, or anything else.
                        try {
                            String string2 = vButton.getButtonTextView().getText().toString();
                            if (!TextUtils.isEmpty(string2)) {
                                String string3;
                                if (BaseBizSettingFragment.this.context.getString(R.string.access).equals(string2)) {
                                    string3 = String.format(ResourceUtils.getString(R.string.upload_auth_card), bizServiceButtonProviderInfo.getSimpleTitle());
                                } else if (BaseBizSettingFragment.this.context.getString(R.string.go_to_sub).equals(string2)) {
                                    string3 = String.format(ResourceUtils.getString(R.string.upload_sub_card), bizServiceButtonProviderInfo.getSimpleTitle());
                                } else {
                                    string3 = String.format(ResourceUtils.getString(R.string.upload_installed_card), bizServiceButtonProviderInfo.getSimpleTitle());
                                }
                                PageClickHelper.reportClickInfo(PageClickHelper.formatSecondSettingName(PageClickHelper.getSettingTitle(BaseBizSettingFragment.this.getSettingKey())), string3, null);
                            }
                        } catch (Exception e) {
                            JoviLog.warn("BaseBizSettingFragment", "btn info upload error:" + e);
                        }
                    }
                });
                bizServiceButtonProviderInfo.setClickType(1);
            }
        } else {
            JoviLog.warn(this.simpleName, "info is null,maybe cause click failed!");
        }
    }

    /**
     * Styles a button from the bind state known right now, then for several providers starts a
     * query whose ButtonBindCallback later re-runs applyButtonState with the queried answer. A
     * package name not listed leaves isBound false, so the button shows the unbound style. The
     * click handler is attached first, then the state and data-source flag are applied.
     */
    public final void bindAuthorizationState(BizServiceButtonProviderInfo bizServiceButtonProviderInfo, VButton button, String str) {
        ButtonBindCallback callback = new ButtonBindCallback(this, bizServiceButtonProviderInfo, button);
        boolean isBound = false;
        button.setVisibility(0);
        switch (str) {
            case "com.vivo.weather":
                isBound = this.authorizationManager.isWeatherAuthorized();
                break;
            case "com.MobileTicket":
                isBound = SydeToSdk.isSydeToBound();
                this.authorizationManager.querySydeToBind(callback);
                break;
            case "permission_express":
                // No registered express service, or no bound phone, counts as unbound.
                IExpressModuleService iExpressModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
                if (iExpressModuleService != null && iExpressModuleService.hasBindPhoneForExpress()) {
                    isBound = true;
                }
                break;
            case "com.norsabex.android.msky.app":
                isBound = NorsabexSdk.isNorsabexBind();
                this.authorizationManager.queryNorsabexBind(callback, "enterFlightPage");
                JoviLog.info("BaseBizSettingFragment", "NorsabexSdk.isNorsabexBind() =" + isBound);
                break;
            case "com.vivo.ai.copilot":
                isBound = this.authorizationManager.isCopilotEnabled();
                break;
            case "com.tongcheng.android":
                this.authorizationManager.queryTongChengBind(callback);
                // Same cached int as the click handler reads: only 1 is bound.
                if (this.sharedPreferences.getInt("account_tongcheng_bind_result", -1) == 1) {
                    isBound = true;
                }
                break;
            case "ctrip.android.view":
                this.authorizationManager.queryCtripBind(callback);
                isBound = PermissionPreferences.getInstance().readFlag("key_ctrip_bind_result");
                break;
            case "com.telsalia.ilife":
                isBound = RailwaySdk.isRailwayBind();
                this.authorizationManager.queryRailwayBindState(callback);
                break;
            case "com.eg.android.AlipayGphone":
                AuthorizationManager authorizationManager = this.authorizationManager;
                authorizationManager.queryAlipayBindStatus(callback, authorizationManager.alipayAuthType);
                // The local flag is read after the query starts; a fresher answer arrives through
                // the callback.
                isBound = this.sharedPreferences.getBoolean("account_alipay_bind_result", false);
                break;
            default:
                break;
        }
        bindClickAction(bizServiceButtonProviderInfo, button);
        applyButtonState(bizServiceButtonProviderInfo, button, isBound);
    }

    /**
     * Creates the bottom card group hidden. Nothing in this class makes it visible again, so a
     * subclass that fills it also has to show it.
     */
    public final void addBottomGroup() {
        this.mBottomGroupCategory = new PreferenceCategory(this.activity);
        this.mBottomGroupCategory.setKey("base_biz_bottom_groups");
        this.mBottomGroupCategory.setCardSpacing(VResUtils.dp2Px(16));
        this.mBottomGroupCategory.setDividerVisibility(false);
        this.mContentCategory.addPreference(this.mBottomGroupCategory);
        this.mBottomGroupCategory.setVisible(false);
        this.mBottomGroupCategory.setCardGroup(true);
    }

    /**
     * Reuses the tip preference on later calls and adds it hidden; updateEnabledState shows it
     * while no provider is a data source. Without a content category it is created but not added.
     */
    public final void addTipPreference() {
        if (this.bottomTipPreference == null) {
            this.bottomTipPreference = new NormalTextPreference(this.context);
        }
        PreferenceGroup preferenceCategory = this.mContentCategory;
        if (preferenceCategory != null) {
            preferenceCategory.addPreference(this.bottomTipPreference);
            this.bottomTipPreference.setVisible(false);
        }
    }

    /**
     * Hook run after the bottom group is added and before the entry intent is read; empty here.
     */
    public void onPreferencesReady() {
    }

    /**
     * A click within 500 ms of the previous one is a repeat. The time is updated on both paths, so
     * taps 300 ms apart keep failing: clicks at 1000, 1300 and 1600 ms give pass, reject, reject,
     * and only a 500 ms gap passes again. The time is shared, so quick taps on two different
     * buttons also count as a repeat.
     */
    public final boolean checkDoubleClick() {
        // Math.abs makes a clock that moved back by less than 500 ms also count as a repeat.
        if (Math.abs(System.currentTimeMillis() - this.lastClickTime) < 500) {
            this.lastClickTime = System.currentTimeMillis();
            JoviLog.debug(this.simpleName, "isDoubleClick ====> return");
            return true;
        }
        this.lastClickTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Only two packages can be reported as outdated; any other name, a missing app or any lookup
     * exception returns false.
     */
    public final boolean isAppUpdateNeeded(String str) {
        boolean z = false;
        try {
            if (TextUtils.equals(str, "com.suda.yzune.wakeupschedule")) {
                // Example: versionCode 250 against the default limit 259 gives true; 259 or more
                // gives false.
                PackageInfo packageInfo = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getPackageManager().getPackageInfo(str, 0);
                if (packageInfo != null && packageInfo.versionCode < minWakeupScheduleVersion) {
                    z = true;
                }
            } else if (TextUtils.equals(str, "com.evmerel.calendar")) {
                // No meta-data bundle means no update is needed; with a bundle, an absent flag
                // reads as false and so asks for an update.
                BaseBundle metaData = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getPackageManager().getApplicationInfo(str, 128).metaData;
                if (metaData != null && !metaData.getBoolean("vivo.calendar.support.assistant.deeplink")) {
                    z = true;
                }
                JoviLog.debug(this.simpleName, "isNeedUpdate calendar = " + z);
            }
        } catch (Exception e) {
            JoviLog.error(this.simpleName, "isNeedUpdate Exception :" + e);
        }
        return z;
    }

    /**
     * A null card is unsupported, and a card with no items is supported. Otherwise each item with
     * a non-empty name must pass VersionSupportUtils; null items and empty names are skipped.
     */
    public final boolean isVersionSupported(RailwayCard railwayCard) {
        boolean z = false;
        if (railwayCard != null) {
            RailwayCard.Item[] items = railwayCard.getItems();
            if (items == null || items.length <= 0) {
                z = true;
            } else {
                for (int i = 0; i < items.length; i++) {
                    RailwayCard.Item item = items[i];
                    if (item != null) {
                        String name = item.getName();
                        int version = item.getVersion();
                        if (!TextUtils.isEmpty(name) && !VersionSupportUtils.isPackageVersionSupported(this.context, name, version)) {
                            break;
                        }
                    }
                    // The result turns true only when the loop reaches the last index, so one
                    // failing item breaks out first. Example: items (a,1) and (b,57) where b fails
                    // stop at index 1 and return false.
                    if (i == items.length - 1) {
                        z = true;
                    }
                }
            }
        }
        JoviLog.debug(this.simpleName, "isVersionSupport:" + z);
        return z;
    }

    /**
     * Cards other than watch and earphone always show. A watch card also needs watch support; an
     * earphone card needs its items to pass isVersionSupported and earphone support. railwayCard
     * must not be null.
     */
    public final boolean shouldDisplayInfo(RailwayCard railwayCard) {
        return (!TextUtils.equals(railwayCard.getDescription(), "_cp_watch") && !TextUtils.equals(railwayCard.getDescription(), "_cp_earphone"))
                || (TextUtils.equals(railwayCard.getDescription(), "_cp_watch") && VersionSupportUtils.isWatchSupported(getContext()))
                || (TextUtils.equals(railwayCard.getDescription(), "_cp_earphone") && isVersionSupported(railwayCard) && VersionSupportUtils.isEarphoneSupported(getContext()));
    }

    /**
     * Adds a RecyclerScrollListener that highlights the earphone card once the scroll reaches
     * state 0, marks the grid item keyed by the entry title as selected, and scrolls down by one
     * full list height.
     */
    public final void scrollRecyclerToBottom(VRecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
        BottomGridPreference gridPreference = this.bottomGridPreference;
        if (gridPreference != null) {
            gridPreference.setSelectedKey(this.title);
        }
        int recyclerHeight = recyclerView.getHeight();
        JoviLog.debug(this.simpleName, "updateRecycler height:" + recyclerHeight);
        recyclerView.smoothScrollBy(0, recyclerHeight);
    }

    /**
     * Hook given the switch's new value after the grid visibility has been adjusted; the change
     * listener accepts the value whatever the hook does.
     */
    public void onPreferenceValueChanged(Preference preference, Object obj) {
    }

    /**
     * The bind result becomes the provider's data-source flag. Bound: the access label on the
     * express page, the go-to label elsewhere, text in the full-strength fill colour over a fill
     * at alpha 25. Unbound: opaque fill, primary text colour and the unbound label. Example: fill
     * 0xFF3366FF bound gives text 0xFF3366FF and fill 0x193366FF; a later unbound call restores
     * 0xFF3366FF. The page's enabled state is then recomputed.
     */
    public final void applyButtonState(BizServiceButtonProviderInfo info, VButton button, boolean isBound) {
        if (info != null) {
            info.setDataSource(isBound);
        }
        if (isBound) {
            if ("express_select".equals(this.mBaseActivity.pageKey)) {
                button.setText(this.context.getString(R.string.access));
            } else {
                button.setText(this.context.getString(R.string.go_to_sub));
            }
            // The text colour is taken before the fill is lightened, so it keeps the opaque
            // colour.
            button.setTextColor(withAlpha(button.getFillColor(), 255));
            button.setFillColor(withAlpha(button.getFillColor(), 25));
        } else {
            button.setFillColor(withAlpha(button.getFillColor(), 255));
            button.setTextColor(this.activity.getColor(R.color.minelin_btn_primary_text_color_light));
            button.setText(this.context.getString(2131232649));
        }
        JoviLog.debug(this.simpleName, "vButton is:" + button.toString());
        updateEnabledState();
    }

    /**
     * Rebinds each registered button from its provider with the same type rules as
     * addServiceCards: 0 custom, 1 install, 2 authorization, 3 authorization when installed else
     * install, 6 update when installed and outdated else install. Matching is by package-name tag,
     * so providers sharing a package all restyle the same button.
     */
    public final void refreshButtons() {
        for (BizServiceButtonProviderInfo bizServiceButtonProviderInfo : this.mServiceProviderInfoList) {
            JoviLog.debug("BaseBizSettingFragment", "refreshButton entity.getType()=" + bizServiceButtonProviderInfo.getType());
            if (!this.mButtons.isEmpty()) {
                for (VButton next : this.mButtons) {
                    // A button without a tag returns from the whole method at once, so this pass
                    // also skips updateEnabledState.
                    if (next.getTag() == null) {
                        return;
                    }
                    if (next.getTag().equals(bizServiceButtonProviderInfo.getPackageName())) {
                        switch (bizServiceButtonProviderInfo.getType()) {
                            case 0:
                                bindCustomButton(next, bizServiceButtonProviderInfo);
                                break;
                            case 1:
                                bindInstallButton(next, bizServiceButtonProviderInfo);
                                break;
                            case 2:
                                bindAuthorizationState(bizServiceButtonProviderInfo, next, bizServiceButtonProviderInfo.getPackageName());
                                break;
                            case 3:
                                if (PackageUtils2.isAppInstalled(this.context, bizServiceButtonProviderInfo.getPackageName())) {
                                    bindAuthorizationState(bizServiceButtonProviderInfo, next, bizServiceButtonProviderInfo.getPackageName());
                                } else {
                                    bindInstallButton(next, bizServiceButtonProviderInfo);
                                }
                                break;
                            case 6:
                                if (PackageUtils2.isAppInstalled(this.context, bizServiceButtonProviderInfo.getPackageName()) && isAppUpdateNeeded(bizServiceButtonProviderInfo.getPackageName())) {
                                    bindUpdateButton(next, bizServiceButtonProviderInfo);
                                } else {
                                    bindInstallButton(next, bizServiceButtonProviderInfo);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        updateEnabledState();
    }

    /**
     * Only acts when hosted by BaseBizSettingActivity with a banner view. The banner title becomes
     * a span from AuthorizationManager; its bind result is moved to the main thread and restyles
     * the first button tagged like the startRailwayPermission branch in bindClickAction.
     */
    public void bindBannerTipTitle(final BizServiceButtonProviderInfo bizServiceButtonProviderInfo) {
        if (getActivity() instanceof BaseBizSettingActivity) {
            VBannerTipBase bannerView = ((BaseBizSettingActivity) getActivity()).getBannerView();
            if (bannerView != null) {
                bannerView.setTitle(this.authorizationManager.createRailwaySpan(this.context, getString(R.string.train_banner_title), new AuthorizationManager.BinderInter() {
                    @Override
                    public void onBind(final boolean z) {
                        JoviLog.debug(BaseBizSettingFragment.this.simpleName, "isBind callback is:" + z);
                        MainThreadRunner.runOnMainThread(new SafeRunnable() {
                            @Override
                            public void catchRun() {
                                // findFirst keeps encounter order even on a parallel stream, so
                                // the earliest registered matching button is chosen.
                                BaseBizSettingFragment.this.mButtons.parallelStream()
                                        .filter(button -> button.getTag().equals("com.MobileTicket"))
                                        .findFirst()
                                        .ifPresent(button -> BaseBizSettingFragment.this.applyButtonState(bizServiceButtonProviderInfo, button, z));
                            }
                        });
                    }
                }));
            }
        }
    }

    /**
     * With a button name: opaque fill, primary text colour, the name as text, click type 4 and a
     * handler that starts the provider intent when one is set; type 4 keeps bindClickAction from
     * replacing it. With no name the button gets visibility 8 and keeps its earlier listener and
     * click type.
     */
    public final void bindCustomButton(final VButton vButton, final BizServiceButtonProviderInfo bizServiceButtonProviderInfo) {
        if (!TextUtils.isEmpty(bizServiceButtonProviderInfo.getButtonName())) {
            vButton.setVisibility(0);
            vButton.setFillColor(withAlpha(vButton.getFillColor(), 255));
            vButton.setTextColor(getContext().getColor(R.color.minelin_btn_primary_text_color_light));
            vButton.setText(bizServiceButtonProviderInfo.getButtonName());
            bizServiceButtonProviderInfo.setClickType(4);
            vButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BaseBizSettingFragment.this.checkDoubleClick()) {
                        return;
                    }
                    if (bizServiceButtonProviderInfo.getIntent() != null) {
                        BaseBizSettingFragment.this.startActivity(bizServiceButtonProviderInfo.getIntent());
                    }
                }
            });
            return;
        }
        vButton.setVisibility(8);
    }

    /**
     * EventBus delivers every SwitchChangeEvent here on the main thread, whatever its name. Only
     * the provider and button carrying the tag used by the startRailwayPermission branch are
     * touched: installed gives applyButtonState with SydeToSdk's bound flag, missing gives the
     * install button. The method returns after the first matching button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on12306StateChanged(SwitchChangeEvent switchStateEvent) {
        JoviLog.debug(this.simpleName, "on12306StateChanged\uff1a" + switchStateEvent.getChangeName());
        for (BizServiceButtonProviderInfo bizServiceButtonProviderInfo : this.mServiceProviderInfoList) {
            if (bizServiceButtonProviderInfo == null) {
                continue;
            }
            JoviLog.debug("BaseBizSettingFragment", "refreshButton entity.getType()=" + bizServiceButtonProviderInfo.getType());
            if (!this.mButtons.isEmpty() && TextUtils.equals(bizServiceButtonProviderInfo.getPackageName(), "com.MobileTicket")) {
                for (VButton button : this.mButtons) {
                    if (button == null || button.getTag() == null
                            || !TextUtils.equals(button.getTag().toString(), "com.MobileTicket")) {
                        continue;
                    }
                    if (PackageUtils2.isAppInstalled(this.context, bizServiceButtonProviderInfo.getPackageName())) {
                        applyButtonState(bizServiceButtonProviderInfo, button, SydeToSdk.isSydeToBound());
                        return;
                    }
                    bindInstallButton(button, bizServiceButtonProviderInfo);
                    return;
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Unregistered in onDestroy. Registration has to happen before any SwitchChangeEvent this
        // page should receive.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the parts every page shares, runs the subclass hooks, then reads the entry intent.
     * mBaseActivity must be set before the first getSettingKey, bottomGridPreference before the
     * hooks that may fill it, and handleEnterIntent before showWeatherAuthorizationDialog and the
     * page report, which read title and pageId.
     */
    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String rootKey) {
        super.onCreatePreferences(bundle, rootKey);
        this.mIsLowMemPhone = DeviceUtils.isLowMemPhone(this.context);
        JoviLog.debug(this.simpleName, "mIsLowMemPhone = " + this.mIsLowMemPhone);
        setCardStyle(true);
        // The layout must provide the content, top_banner, fix_top_banner, bottom_grid and
        // pc_information_display_mode preferences; the calls below use them without null checks,
        // apart from the content setup just below.
        addPreferencesFromResource(2131099662);
        try {
            // Removed again in onDestroy; a registration failure is only logged, and the page then
            // gets no privacy switch updates.
            AIEHelper.getInstance(getContext()).addCallback(this.mAIESwitchCallback);
        } catch (Exception e) {
            JoviLog.error("BaseBizSettingFragment", "[getContentResolver().registerContentObserver] e : ", e);
        }
        this.mBaseActivity = (BaseBizSettingActivity) requireActivity();
        PreferenceCategory preferenceCategory = (PreferenceCategory) getPreferenceScreen().findPreference("content");
        this.mContentCategory = preferenceCategory;
        if (preferenceCategory != null) {
            preferenceCategory.setDividerVisibility(false);
            this.mContentCategory.setCardGroup(false);
            this.mContentCategory.setCardSpacing(0);
        }
        this.mTopGroupCategory = new PreferenceCategory(this.activity);
        this.mTopGroupCategory.setKey("base_biz_top_groups");
        this.mTopGroupCategory.setCardSpacing(VResUtils.dp2Px(16));
        this.mTopGroupCategory.setDividerVisibility(false);
        this.mAiSwitchPreference = new SwitchPreference(this.activity);
        this.mAiSwitchPreference.setKey(getSettingKey());
        this.sharedPreferences = getPreferenceManager().getSharedPreferences();
        // When nothing is stored under the key yet, the switch is set checked after it joins the
        // group, so a first visit starts on.
        boolean contains = this.sharedPreferences.contains(getSettingKey());
        JoviLog.info("BaseBizSettingFragment", String.format("%s contains a value? %b", getSettingKey(), contains));
        // Created with title as it stands now; handleEnterIntent replaces title later in this
        // method.
        this.authorizationManager = new AuthorizationManager(this.activity, this.title, getSettingKey());
        this.mAiSwitchPreference.setTitle(this.mBaseActivity.title);
        if (!TextUtils.isEmpty(getSubtitleText())) {
            this.mAiSwitchPreference.setSubtitle(getSubtitleText());
        }
        this.mContentCategory.addPreference(this.mTopGroupCategory);
        this.mTopGroupCategory.addPreference(this.mAiSwitchPreference);
        if (!contains) {
            this.mAiSwitchPreference.setChecked(true);
        }
        this.mTopBannerPreference = (TopBannerPreference) getPreferenceScreen().findPreference("top_banner");
        this.mFixTopBannerPreference = (FixTopPreference) getPreferenceScreen().findPreference("fix_top_banner");
        this.bottomGridPreference = (BottomGridPreference) getPreferenceScreen().findPreference("bottom_grid");
        PreferenceCategory displayModeCategory = (PreferenceCategory) findPreference("pc_information_display_mode");
        this.bottomGridPreference.setCategory(displayModeCategory);
        // mFixTopBannerPreference shows and the grid stays hidden until setupInformationDisplay
        // swaps in the top banner.
        this.mTopBannerPreference.setVisible(false);
        this.bottomGridPreference.setGroupVisible(false);
        this.mFixTopBannerPreference.setVisible(true);
        // The reported label depends on the state before the flip: a checked switch reports the
        // not-now string.
        this.mAiSwitchPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(@NonNull Preference preference) {
                String settingTitle = PageClickHelper.getSettingTitle(BaseBizSettingFragment.this.getSettingKey());
                PageClickHelper.reportClickInfo(PageClickHelper.formatSecondSettingName(settingTitle), PageClickHelper.formatSettingSummary(settingTitle),
                        ResourceUtils.getString(BaseBizSettingFragment.this.mAiSwitchPreference.isChecked() ? R.string.unopen_permission : 2131233867));
                return true;
            }
        });
        this.mAiSwitchPreference.setWaitType(0);
        // Runs when the user flips the switch. A fast repeat returns without finishing the wait.
        // With two or more information cards and non-empty text from DialogContentHelper, the
        // confirmation dialog decides; otherwise the flip completes at once with the inverse of
        // the current checked state. Example: three cards with text gives the dialog; one card or
        // no list gives a direct flip.
        this.mAiSwitchPreference.setOnWaitListener(new VMoveBoolButton.OnWaitListener() {
            @Override
            public void onWait(VMoveBoolButton button) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                List<RailwayCard> infoList = BaseBizSettingFragment.this.mInformationList;
                if (infoList != null && !infoList.isEmpty() && infoList.size() != 1) {
                    String content = DialogContentHelper.getConfirmContent(infoList, BaseBizSettingFragment.this.getSettingKey());
                    if (TextUtils.isEmpty(content)) {
                        JoviLog.warn(BaseBizSettingFragment.this.simpleName, "showConfirmDialog content is null!");
                        BaseBizSettingFragment.this.mAiSwitchPreference.setEnabled(true);
                        BaseBizSettingFragment.this.mAiSwitchPreference.stopWaiting(!BaseBizSettingFragment.this.mAiSwitchPreference.isChecked(), 0);
                        return;
                    }
                    BaseBizSettingFragment.this.showAiSwitchConfirmDialog(BaseBizSettingFragment.this.mAiSwitchPreference, content);
                    return;
                }
                BaseBizSettingFragment.this.mAiSwitchPreference.setEnabled(true);
                BaseBizSettingFragment.this.mAiSwitchPreference.stopWaiting(!BaseBizSettingFragment.this.mAiSwitchPreference.isChecked(), 0);
            }
        });
        // Turning on shows the grid group only if it has items; turning off hides it only when
        // visible. Returning true lets the new value be stored.
        this.mAiSwitchPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
                BottomGridPreference gridPreference = BaseBizSettingFragment.this.bottomGridPreference;
                if ((Boolean) newValue) {
                    if (gridPreference != null && gridPreference.hasItems()) {
                        gridPreference.setGroupVisible(true);
                    }
                } else {
                    if (gridPreference != null && gridPreference.isVisible()) {
                        gridPreference.setGroupVisible(false);
                    }
                }
                BaseBizSettingFragment.this.onPreferenceValueChanged(preference, newValue);
                return true;
            }
        });
        // Additions keep this order in the content category: extra cards, tip, bottom group, then
        // onPreferencesReady.
        prepareExtraCards();
        addTipPreference();
        addBottomGroup();
        onPreferencesReady();
        handleEnterIntent(this.activity.getIntent());
        showWeatherAuthorizationDialog();
        PageClickHelper.reportInsertSecondPage(getString(2131235091, this.mBaseActivity.title), pageId);
    }

    /**
     * Undoes the EventBus and AIE registrations made in onCreate and onCreatePreferences, and
     * drops the top banner and grid references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (this.mTopBannerPreference != null) {
            this.mTopBannerPreference = null;
        }
        if (this.bottomGridPreference != null) {
            this.bottomGridPreference = null;
        }
        AIEHelper.getInstance(getContext()).removeCallback(this.mAIESwitchCallback);
    }

    /**
     * Rebinds every button on each return to the page, so installs and authorizations done
     * elsewhere show without rebuilding the cards.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshButtons();
    }

    /**
     * Scrolls toward the grid only when the entry title equals the first package string in
     * getSupportedPackages and the grid is already visible.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (TextUtils.equals(this.title, "com.vivo.ai.copilot")) {
            Preference preference = this.bottomGridPreference;
            if (preference != null && preference.isVisible()) {
                updateRecyclerView();
            }
        }
    }

    /**
     * For type 1 the data-source flag is just whether the app is installed; for types 3 and 6 a
     * missing app clears it, and an installed one keeps the value set elsewhere. Installed: the
     * provider's button name shows, or the button gets visibility 8 without one. Missing: the
     * install text shows, and click type 0 lets the next bindClickAction attach its handler.
     */
    public final void bindInstallButton(final VButton vButton, final BizServiceButtonProviderInfo bizServiceButtonProviderInfo) {
        JoviLog.info("BaseBizSettingFragment", "setButtonInstallText PackagesUtils.isAppInstalled(mContext, info.getPackageName())" + PackageUtils2.isAppInstalled(this.context, bizServiceButtonProviderInfo.getPackageName()));
        final boolean zIsAppInstalled = PackageUtils2.isAppInstalled(this.context, bizServiceButtonProviderInfo.getPackageName());
        if (bizServiceButtonProviderInfo.getType() == 1) {
            bizServiceButtonProviderInfo.setDataSource(zIsAppInstalled);
        }
        if (zIsAppInstalled) {
            if (!TextUtils.isEmpty(bizServiceButtonProviderInfo.getButtonName())) {
                vButton.setText(bizServiceButtonProviderInfo.getButtonName());
                vButton.setVisibility(0);
                vButton.setFillColor(withAlpha(vButton.getFillColor(), 255));
                vButton.setTextColor(getContext().getColor(R.color.minelin_btn_primary_text_color_light));
            } else {
                vButton.setVisibility(8);
            }
        } else {
            if (bizServiceButtonProviderInfo.getType() == 3 || bizServiceButtonProviderInfo.getType() == 6) {
                bizServiceButtonProviderInfo.setDataSource(false);
            }
            vButton.setVisibility(0);
            vButton.setFillColor(withAlpha(vButton.getFillColor(), 255));
            vButton.setTextColor(getContext().getColor(R.color.minelin_btn_primary_text_color_light));
            vButton.setText(this.context.getString(2131232238));
            bizServiceButtonProviderInfo.setClickType(0);
        }
        // The installed state is captured at bind time. Installed with an intent starts it;
        // otherwise the click is reported and the weather package goes to AuthorizationManager's
        // weather installer while any other package opens the app store.
        vButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseBizSettingFragment.this.checkDoubleClick()) {
                    return;
                }
                if (bizServiceButtonProviderInfo.getIntent() != null && zIsAppInstalled) {
                    BaseBizSettingFragment.this.startActivity(bizServiceButtonProviderInfo.getIntent());
                    return;
                }
                PageClickHelper.reportClickInfo(PageClickHelper.formatSecondSettingName(PageClickHelper.getSettingTitle(BaseBizSettingFragment.this.getSettingKey())), String.format(ResourceUtils.getString(R.string.install_app), bizServiceButtonProviderInfo.getSimpleTitle()), null);
                if ("com.vivo.weather".equals(bizServiceButtonProviderInfo.getPackageName())) {
                    BaseBizSettingFragment.this.authorizationManager.installBbkWeather();
                } else {
                    ScheduleCardHelper.jumpToAppStore(BaseBizSettingFragment.this.context, bizServiceButtonProviderInfo.getPackageName(), null);
                }
            }
        });
    }

    /**
     * For type 6 the data-source flag becomes whether the app is installed, then false again when
     * an update is needed, so only an installed, current app counts. The update text and click
     * type 0 appear only for an installed, outdated app; otherwise visibility 8. Example: version
     * 250 against limit 259 shows the button with no data source; 260 hides it and counts as a
     * source.
     */
    public final void bindUpdateButton(final VButton vButton, final BizServiceButtonProviderInfo bizServiceButtonProviderInfo) {
        JoviLog.info("BaseBizSettingFragment", "setButtonUpdateText PackagesUtils.isAppInstalled(mContext, info.getPackageName())" + PackageUtils2.isAppInstalled(this.context, bizServiceButtonProviderInfo.getPackageName()));
        final boolean zIsAppInstalled = PackageUtils2.isAppInstalled(this.context, bizServiceButtonProviderInfo.getPackageName());
        if (bizServiceButtonProviderInfo.getType() == 6) {
            bizServiceButtonProviderInfo.setDataSource(zIsAppInstalled);
        }
        if (zIsAppInstalled && isAppUpdateNeeded(bizServiceButtonProviderInfo.getPackageName())) {
            if (bizServiceButtonProviderInfo.getType() == 6) {
                bizServiceButtonProviderInfo.setDataSource(false);
            }
            vButton.setVisibility(0);
            vButton.setFillColor(withAlpha(vButton.getFillColor(), 255));
            vButton.setTextColor(getContext().getColor(R.color.minelin_btn_primary_text_color_light));
            vButton.setText(this.context.getString(2131236329));
            bizServiceButtonProviderInfo.setClickType(0);
        } else {
            vButton.setVisibility(8);
        }
        // Same click handling as bindInstallButton, with the installed state captured at bind
        // time.
        vButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseBizSettingFragment.this.checkDoubleClick()) {
                    return;
                }
                if (bizServiceButtonProviderInfo.getIntent() != null && zIsAppInstalled) {
                    BaseBizSettingFragment.this.startActivity(bizServiceButtonProviderInfo.getIntent());
                    return;
                }
                PageClickHelper.reportClickInfo(PageClickHelper.formatSecondSettingName(PageClickHelper.getSettingTitle(BaseBizSettingFragment.this.getSettingKey())), String.format(ResourceUtils.getString(R.string.install_app), bizServiceButtonProviderInfo.getSimpleTitle()), null);
                if ("com.vivo.weather".equals(bizServiceButtonProviderInfo.getPackageName())) {
                    BaseBizSettingFragment.this.authorizationManager.installBbkWeather();
                } else {
                    ScheduleCardHelper.jumpToAppStore(BaseBizSettingFragment.this.context, bizServiceButtonProviderInfo.getPackageName(), null);
                }
            }
        });
    }

    /**
     * The entry title is chosen with rising precedence: the enter_from extra, then two known
     * intent actions, then a come_from extra of globalsearch, so the second action together with
     * come_from=globalsearch ends as glb_srch. The result feeds the static pageId, pageExtra and
     * isFromDeepLink and DataReporter.lastSceneId; failures while reading extras are logged and
     * leave earlier values.
     */
    public void handleEnterIntent(Intent intent) {
        try {
            this.title = intent.getStringExtra("enter_from");
        } catch (Exception e) {
            JoviLog.error("BaseBizSettingFragment", "setEnterFrom:" + e.getMessage());
        }
        if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("com.vivo.motionrecognition.service.settings")) {
            this.title = "st_srch";
        } else if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("vivo.settings.JOVI_SETTINGS_ACTION")) {
            this.title = "st";
        }
        Bundle extras = intent.getExtras();
        if (extras != null && "globalsearch".equals(extras.getString("come_from"))) {
            this.title = "glb_srch";
        }
        try {
            isFromDeepLink = intent.getBooleanExtra("isFromDeepLink", false);
            pageId = PageClickHelper.getAliveSourceName(this.title);
            pageExtra = PageClickHelper.getDialogAliveSource(this.title, getSettingKey());
        } catch (Exception e2) {
            JoviLog.error("BaseBizSettingFragment", "isFromDeeplink:" + e2.getMessage());
        }
        JoviLog.debug("BaseBizSettingFragment", "mEnterFrom:" + this.title);
        DataReporter.lastSceneId = this.title;
    }

    /**
     * Only the one source string compared here sets the search key and highlight index 100; any
     * other source, null included, clears the key and sets -1.
     */
    public void setCopilotSource(String str, String str2) {
        if ("copilot".equals(str)) {
            this.searchKey = str2;
            this.highLightIndex = 100;
        } else {
            this.searchKey = "";
            this.highLightIndex = -1;
        }
    }

    /**
     * A null or empty list returns before anything changes, leaving mInformationList as it was.
     * Otherwise the filtered list is stored, the top banner replaces mFixTopBannerPreference when
     * it exists, and the grid gets the list through updateInfoList. The grid group shows only if
     * the switch is already checked, and tapping the grid reports and opens the AIE settings.
     */
    public void setupInformationDisplay(List<RailwayCard> list) {
        if (list == null || list.isEmpty()) {
            JoviLog.debug("BaseBizSettingFragment", "setInformationDisplayMode error,list is empty ");
            return;
        }
        this.mInformationList = list.stream().filter(railwayCard -> shouldDisplayInfo(railwayCard)).collect(Collectors.toList());
        JoviLog.debug("BaseBizSettingFragment", "setInformationDisplayMode");
        TopBannerPreference topBannerPreference = this.mTopBannerPreference;
        if (topBannerPreference != null) {
            topBannerPreference.setVisible(true);
            this.mTopBannerPreference.updateBanners(this.mInformationList);
            this.mTopBannerPreference.setScrollStopListener(new TopBannerPreference.onPageScrollStopListener() {
                @Override
                public void onPageScrollStop(int i) {
                    // Page positions outside the filtered list are ignored, so nothing is reported
                    // for them.
                    if (i >= 0 && i < BaseBizSettingFragment.this.mInformationList.size()) {
                        String spinnerItemName = CardStringHelper.getSpinnerItemName(BaseBizSettingFragment.this.mInformationList.get(i).getDescription());
                        PageClickHelper.reportClickInfo(PageClickHelper.formatSecondSettingName(PageClickHelper.getSettingTitle(BaseBizSettingFragment.this.getSettingKey())), spinnerItemName, null);
                    }
                }
            });
            this.mFixTopBannerPreference.setVisible(false);
        }
        if (this.bottomGridPreference != null) {
            updateInfoList(this.mInformationList);
            this.bottomGridPreference.setHighlightable(true);
            SwitchPreference switchPreference = this.mAiSwitchPreference;
            if (switchPreference != null && switchPreference.isChecked()) {
                this.bottomGridPreference.setGroupVisible(true);
            }
            this.bottomGridPreference.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageClickHelper.reportClickInfo(PageClickHelper.formatSecondSettingName(PageClickHelper.getSettingTitle(BaseBizSettingFragment.this.getSettingKey())), ResourceUtils.getString(R.string.service_info_select), null);
                    AIEHelper.openAIESettings(BaseBizSettingFragment.this.activity);
                }
            });
        }
    }

    /**
     * Calls setupInformationDisplay, then overrides highlightable with z and hides the grid group
     * whatever the switch state; for an empty list only these two overrides take effect.
     */
    public void setupInformationDisplayWithState(List<RailwayCard> list, boolean z) {
        setupInformationDisplay(list);
        this.bottomGridPreference.setHighlightable(z);
        this.bottomGridPreference.setGroupVisible(false);
    }

    /**
     * Has effect only on later updateInfoList calls.
     */
    public void setSuggestionEnabled(boolean z) {
        this.hasSuggestion = z;
    }

    // The switch is disabled while no service provider is bound, installed or authorized.
    public final void updateEnabledState() {
        this.mIsNoDataSource = true;
        Iterator<BizServiceButtonProviderInfo> it = this.mServiceProviderInfoList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (it.next().isDataSource()) {
                this.mIsNoDataSource = false;
                break;
            }
        }
        // An empty provider list counts as having a source, so pages without providers keep the
        // switch enabled. Example: three providers with only the second bound stay enabled; all
        // three unbound disable the switch and grid and show the tip.
        if (this.mServiceProviderInfoList.isEmpty()) {
            this.mIsNoDataSource = false;
        }
        if (this.mIsNoDataSource) {
            this.bottomGridPreference.setEnabled(false);
            this.mAiSwitchPreference.setEnabled(false);
            Preference preference = this.bottomTipPreference;
            if (preference != null && !preference.isVisible()) {
                this.bottomTipPreference.setVisible(true);
                return;
            }
            return;
        }
        this.bottomGridPreference.setEnabled(true);
        this.mAiSwitchPreference.setEnabled(true);
        Preference preference2 = this.bottomTipPreference;
        if (preference2 != null && preference2.isVisible()) {
            this.bottomTipPreference.setVisible(false);
        }
    }

    /**
     * Appends the non-null providers, adds a settings header, then builds a card for every
     * provider in the accumulated list, not only the new ones. The card type encodes position: 1
     * for a lone card, otherwise 2 first, 3 last and 4 between, so three providers give 2, 4, 3. A
     * provider of an unknown type gets no card but still takes a position.
     */
    public void addServiceCards(BizServiceButtonProviderInfo... bizServiceButtonProviderInfoArr) {
        if (bizServiceButtonProviderInfoArr == null) {
            JoviLog.debug("BaseBizSettingFragment", "setSettingServiceProviderInfoList entities == null");
            return;
        }
        this.mServiceProviderInfoList.addAll(Arrays.stream(bizServiceButtonProviderInfoArr).filter(Objects::nonNull).collect(Collectors.toList()));
        JoviLog.debug("BaseBizSettingFragment", "setSettingServiceProviderInfoList mServiceProviderInfoList.size = " + this.mServiceProviderInfoList.size());
        addTopCategory();
        for (int i2 = 0; i2 < this.mServiceProviderInfoList.size(); i2++) {
            BizServiceButtonProviderInfo bizServiceButtonProviderInfo = this.mServiceProviderInfoList.get(i2);
            int i;
            if (this.mServiceProviderInfoList.size() == 1) {
                i = 1;
            } else if (i2 == 0) {
                i = 2;
            } else if (i2 == this.mServiceProviderInfoList.size() - 1) {
                i = 3;
            } else {
                i = 4;
            }
            if (bizServiceButtonProviderInfo != null) {
                boolean zIsAppInstalled = false;
                // An empty package name counts as not installed. The state picks the builder for
                // types 3 and 6; addInstallCard and addUpdateCard check installation again
                // themselves.
                if (!TextUtils.isEmpty(bizServiceButtonProviderInfo.getPackageName()) && PackageUtils2.isAppInstalled(this.context, bizServiceButtonProviderInfo.getPackageName())) {
                    zIsAppInstalled = true;
                }
                switch (bizServiceButtonProviderInfo.getType()) {
                    case 0:
                        addSimpleButtonCard(bizServiceButtonProviderInfo, i);
                        break;
                    case 1:
                        addInstallCard(bizServiceButtonProviderInfo, i);
                        break;
                    case 2:
                        addInstalledServiceCard(bizServiceButtonProviderInfo, i);
                        break;
                    case 3:
                        if (zIsAppInstalled) {
                            addInstalledServiceCard(bizServiceButtonProviderInfo, i);
                        } else {
                            addInstallCard(bizServiceButtonProviderInfo, i);
                        }
                        break;
                    case 6:
                        if (zIsAppInstalled && isAppUpdateNeeded(bizServiceButtonProviderInfo.getPackageName())) {
                            addUpdateCard(bizServiceButtonProviderInfo, i);
                        } else {
                            addInstallCard(bizServiceButtonProviderInfo, i);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Dismisses any earlier confirm dialog first. The negative button carries the allow label and
     * completes the flip; the positive one carries the ban label and only dismisses, without
     * calling stopWaiting. Auto-dismiss is off, so each handler closes the dialog itself; however
     * it closes, a tap outside included, the dismiss listener re-enables the switch if it is still
     * disabled.
     */
    public final void showAiSwitchConfirmDialog(final SwitchPreference switchPreference, String str) {
        dismissConfirmDialog();
        PageClickHelper.reportDialogClickInfo(pageId, String.format(ResourceUtils.getString(R.string.open_message_recommendation_dialog_content), switchPreference.getTitle()), pageExtra);
        String string = String.format(this.context.getString(R.string.open_message_recommendation_dialog_title), switchPreference.getTitle());
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.context, -3);
        alertDialogBuilder.setTitle(string).setMessage(str);
        DetachableClickListener detachableClickListenerWrap = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switchPreference.setEnabled(true);
                switchPreference.stopWaiting(!switchPreference.isChecked(), 0);
                dialogInterface.dismiss();
                JoviLog.debug(BaseBizSettingFragment.this.simpleName, "showConfirmDialog AiSwitch confirm");
                PageClickHelper.reportDialogButtonClick(pageId, String.format(ResourceUtils.getString(R.string.open_message_recommendation_dialog_content), switchPreference.getTitle()), ResourceUtils.getString(2131233867));
            }
        });
        DetachableClickListener detachableClickListenerWrap2 = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                BaseBizSettingFragment.this.mConfirmDialog.dismiss();
                PageClickHelper.reportDialogButtonClick(pageId, String.format(ResourceUtils.getString(R.string.open_message_recommendation_dialog_content), switchPreference.getTitle()), ResourceUtils.getString(R.string.cancel_open_permission));
            }
        });
        DetachableClickListener detachableClickListenerWrap3 = DetachableClickListener.wrap(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                JoviLog.debug(BaseBizSettingFragment.this.simpleName, "showConfirmDialog switchPreference onDismiss isEnabled: " + switchPreference.isEnabled());
                if (!switchPreference.isEnabled()) {
                    switchPreference.setEnabled(true);
                }
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.dialog_allow, detachableClickListenerWrap).setPositiveButton(R.string.dialog_ban, detachableClickListenerWrap2).setOnDismissListener(detachableClickListenerWrap3);
        this.mConfirmDialog = alertDialogBuilder.create();
        this.mConfirmDialog.setAutoDismiss(false);
        this.mConfirmDialog.setCanceledOnTouchOutside(true);
        detachableClickListenerWrap2.clearOnDetach(this.mConfirmDialog);
        detachableClickListenerWrap.clearOnDetach(this.mConfirmDialog);
        detachableClickListenerWrap3.clearOnDismissDetach(this.mConfirmDialog);
        this.mConfirmDialog.getWindow().getAttributes().type = 2038;
        // The dialog is built and wired even when the activity is finishing, but only shown
        // otherwise.
        if (!this.activity.isFinishing()) {
            this.mConfirmDialog.show();
        }
    }

    /**
     * Does nothing before onCreatePreferences sets mBaseActivity.
     */
    public void showBannerTips(String str, View.OnClickListener onClickListener) {
        if (this.mBaseActivity != null) {
            JoviLog.debug(this.simpleName, "updateBannerTipsView");
            this.mBaseActivity.updateBannerTip(str, onClickListener);
        }
    }

    /**
     * Sets a card icon from a resource id directly or from any other source through Glide,
     * applying the loaded image once it arrives.
     */
    public class PreferenceIconLoader {
        public Object iconSource;
        public String iconUrl;
        public boolean isRemoteSource = false;
        public PreferenceScreen preferenceScreen;

        public PreferenceIconLoader(PreferenceScreen preferenceScreen) {
            this.preferenceScreen = preferenceScreen;
        }

        public final void loadImageFromSource(Object obj) {
            // The image is scaled to 30 dp with 6 dp rounded corners before it reaches the target.
            Glide.with(this.preferenceScreen.getContext()).load(obj).override(VResUtils.dp2Px(30))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(VResUtils.dp2Px(6)))).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    JoviLog.debug("ImageSize", "Width: " + drawable.getIntrinsicWidth() + ", Height: " + drawable.getIntrinsicHeight());
                    PreferenceIconLoader.this.setIconByReflection(drawable);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        /**
         * Calls Preference.setIcon(Drawable) reflectively; any failure is logged and the card
         * keeps its earlier icon.
         */
        public final void setIconByReflection(Drawable drawable) {
            try {
                Method declaredMethod = Preference.class.getDeclaredMethod("setIcon", Drawable.class);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(this.preferenceScreen, drawable);
            } catch (Exception e) {
                JoviLog.error(BaseBizSettingFragment.this.simpleName, "Failed to set icon using reflection: " + e.getMessage());
            }
        }

        public void setIconSource(Object obj) {
            // An Integer is taken as a resource id and set at once; anything else, such as a URL
            // string, is remembered and loaded remotely.
            if (obj instanceof Integer) {
                this.preferenceScreen.setIcon(((Integer) obj).intValue());
                this.isRemoteSource = false;
            } else {
                this.iconSource = obj;
                this.isRemoteSource = true;
                if (obj instanceof String) {
                    this.iconUrl = (String) obj;
                }
                loadImageFromSource(obj);
            }
        }
    }
}
