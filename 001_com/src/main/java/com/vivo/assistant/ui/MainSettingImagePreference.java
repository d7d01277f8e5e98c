/*
 * Renders the settings header as an image with a title, both chosen by a card type key.
 * setCardType stores the icon, title and help link in static fields and then requests a rebind.
 * onBindVivoHolder reads those static fields, so every instance binds the values of the most
 * recent call. From the second setCardType call on, the chosen help link is reported as a banner
 * click.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.VPreference;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;

import java.util.concurrent.atomic.AtomicBoolean;

import app.log3.ObriVikSwitchSupportUtils;

import app.pageclick.PageClickHelper;

import app.util4.DeviceTypeUtil;

import app.image.ImageLoaderUtil;

import app.resource.ResourceUtils;

public class MainSettingImagePreference extends VPreference {
    /**
     * False until the first setCardType call completes; it keeps that first call from reporting a
     * click.
     */
    public final AtomicBoolean hasBound = new AtomicBoolean(false);
    public boolean isLargeScreen = false;
    /**
     * Static, so values set through any instance are what every instance binds.
     */
    public static int icon;
    public static String title;
    public static String help_uri;
    public Context context;

    public MainSettingImagePreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public MainSettingImagePreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MainSettingImagePreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainSettingImagePreference(@NonNull Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        this.isLargeScreen = DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context);
        // Every construction resets icon and title to the main settings defaults but leaves
        // help_uri from earlier calls.
        icon = R.drawable.setting_guide_bg_jovi;
        title = this.context.getString(R.string.main_setting_title);
        setLayoutResource(R.layout.setting_main_header);
    }

    public void showHelp() {
        String uri = help_uri;
        // Reports nothing when help_uri is null or empty.
        if (uri != null && !TextUtils.isEmpty(uri)) {
            PageClickHelper.reportBannerClick(help_uri);
        }
    }

    public void setCardType(String help_uri_name) {
        // Unknown keys, including an empty one, take the default branch; a null key throws
        // NullPointerException from the string switch.
        switch (help_uri_name) {
            case "_cp_component_suggestion":
                icon = R.drawable.help_bg_component_cp;
                title = this.context.getString(R.string.component_suggestion);
                help_uri = ResourceUtils.getString(R.string.component_suggestion_help_uri);
                break;
            case "_cp_earphone":
                icon = R.drawable.help_bg_earphone_cp;
                title = this.context.getString(R.string.earphone_music);
                help_uri = ResourceUtils.getString(R.string.earphone_music_help_uri);
                break;
            case "_cp_smart_desktop_card":
                icon = R.drawable.help_bg_smart_desktop_cp;
                title = this.context.getString(R.string.smart_desktop_card);
                help_uri = ResourceUtils.getString(R.string.smart_desktop_card_help_uri);
                break;
            case "_cp_atomic_island":
                icon = R.drawable.help_bg_island_cp;
                title = this.context.getString(R.string.atomic_island);
                help_uri = ResourceUtils.getString(R.string.atomic_island_help_uri);
                break;
            case "_cp_watch":
                icon = R.drawable.help_bg_watch_cp;
                title = this.context.getString(R.string.watch);
                help_uri = ResourceUtils.getString(R.string.watch_help_uri);
                break;
            case "_cp_vehicle_mounted":
                icon = R.drawable.help_bg_vehicle_cp;
                title = this.context.getString(R.string.vehicle_mounted);
                help_uri = ResourceUtils.getString(R.string.vehicle_help_uri);
                break;
            case "_cp_general_notice":
                icon = R.drawable.help_bg_notification_cp;
                title = this.context.getString(R.string.notification);
                help_uri = ResourceUtils.getString(R.string.notification_help_uri);
                break;
            default: {
                boolean islandSupported = ObriVikSwitchSupportUtils.getInstance().isIslandSupported();
                // Default icon priority: the enhanced version first, then island support, then the
                // remaining image.
                if (VersionSupportUtils.isEnhancedVersion(this.context)) {
                    icon = R.drawable.setting_guide_bg_qianghua;
                } else if (islandSupported) {
                    icon = R.drawable.setting_guide_bg_jovi;
                } else {
                    icon = R.drawable.setting_guide_bg_xiaoting;
                }
                title = this.context.getString(R.string.main_setting_title);
                help_uri = ResourceUtils.getString(R.string.setting_help_uri);
                break;
            }
        }
        // Re-evaluated here so that the rebind below picks the title gravity for the current
        // layout.
        this.isLargeScreen = DeviceTypeUtil.INSTANCE.isLargeScreenLayout(this.context);
        // The first call only stores values. For example, a first "_cp_watch" call reports
        // nothing, and a second call with any key reports that key's help link.
        if (this.hasBound.get()) {
            showHelp();
        }
        // notifyChanged triggers a rebind, which reads the static fields just set.
        notifyChanged();
        this.hasBound.set(true);
    }

    @Override
    public void onBindVivoHolder(View holder) {
        super.onBindVivoHolder(holder);
        // The header row gets no background and does not take clicks.
        holder.setBackground(null);
        holder.setClickable(false);
        ImageView pressImageView = holder.findViewById(R.id.setting_main_header_image);
        TextView titleTextView = holder.findViewById(R.id.setting_main_header_title);
        LinearLayout llImgLayout = holder.findViewById(R.id.ll_img_layout);
        NightModeSettings.setNightMode(llImgLayout, 0);
        G2CornerUtil.setViewG2Corner(llImgLayout, this.mCardRadius);
        ImageLoaderUtil.getInstance().loadResourceImage(this.context, icon, pressImageView);
        titleTextView.setText(title);
        if (this.isLargeScreen) {
            // 8388659 is Gravity.START | Gravity.TOP on large screens; 49 is Gravity.TOP |
            // Gravity.CENTER_HORIZONTAL otherwise.
            titleTextView.setGravity(8388659);
        } else {
            titleTextView.setGravity(49);
        }
    }
}
