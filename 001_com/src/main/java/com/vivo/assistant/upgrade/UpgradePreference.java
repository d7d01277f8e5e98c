/*
 * Settings row that shows an icon, a title and the text "V" plus the system version, with a badge
 * that is hidden each time the row is bound. onBindViewHolder caches the views, adjusts sizes for
 * the device series, ROM version and night mode, and then hands itself to VersionUpgradeManager as
 * its SettingsCallback. An onUpdate(true) call sends message 1 to handler, which shows the badge
 * on the handler's thread.
 */
package com.vivo.assistant.upgrade;

import android.content.Context;
import android.os.FtBuild;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.VPreference;
import androidx.preference.PreferenceViewHolder;

import com.vivo.assistant.ui.utils.NightModeUtils;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.VersionSupportUtils;

import upgrade.VersionUpgradeStateOperator;

import upgrade.VersionUpgradeManager;

import app.log3.JoviLog;

import app.device.model.DeviceModelChecker;

/** @noinspection all*/
public class UpgradePreference extends VPreference implements SettingsCallback {
    private static final String TAG = "Assistant.UpgradePreference";
    public View itemView;
    public TextView titleView;
    public ImageView badgeView;
    public TextView versionView;
    public View divider;
    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the
     * preference and carries onUpdate calls from any thread onto it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JoviLog.d(TAG, " handleMessage");
                if (msg.what == 1) {
                    // badgeView is null until the first bind, so a message that arrives earlier
                    // shows nothing.
                    if (badgeView != null) {
						badgeView.setVisibility(View.VISIBLE);
                    }
                }
            }
    };

    public UpgradePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout must contain the ids title, iv_settings_logo, badge, detail and divider that
        // onBindViewHolder looks up.
        setLayoutResource(R.layout.activity_settings_upgrade);
    }

    /**
     * Binds the created View to the data for this Preference.
     */
    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        itemView = holder.itemView;
        titleView = (TextView) itemView.findViewById(R.id.title);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_settings_logo);
        NightModeUtils.setNightMode(imageView, 0);

        badgeView = (ImageView) itemView.findViewById(R.id.badge);
		// The badge state is not remembered between binds; after a rebind it stays hidden until
		// onUpdate(true) is called again.
		badgeView.setVisibility(View.GONE);
        versionView = (TextView) itemView.findViewById(R.id.detail);
        if (VersionSupportUtils.isVivoIconStyle()) {
            imageView.setImageResource(R.drawable.icon_vivo);
        } else {
            imageView.setImageResource(R.drawable.icon_lava);
        }
        versionView.setText(buildVersionText());
        divider = itemView.findViewById(R.id.divider);

        if (DeviceModelChecker.isPd1923Series()) {
            titleView.setTextSize(16);
            versionView.setTextSize(12);
            versionView.setPaddingRelative(0, 0, 22, 0);
            divider.setVisibility(View.INVISIBLE);
        }
        JoviLog.d(TAG, " onCreateView RomVersion() :" + FtBuild.getRomVersion());
        // This check runs after the device-series block. On a device that matches both, the
        // version text ends up at size 14 and keeps the 22 px end padding.
        if (FtBuild.getRomVersion() >= 11.0f) {
            titleView.setTextSize(16);
            versionView.setTextSize(14);
            divider.setVisibility(View.INVISIBLE);

        }
        if (NightModeUtils.isNightMode(mContext)) {
            versionView.setTextColor(mContext.getColor(R.color.color_111111_70));
            // The night drawable is set as a background behind the image resource chosen above,
            // not in its place.
            imageView.setBackground(mContext.getDrawable(R.drawable.icon_lava_night));
        }
        // The manager receives this preference again on every bind.
        VersionUpgradeManager.getInstance().setSettingsCallback(this);
    }

    /**
     * Build the version text shown in this preference.
     *
     * @return The version text, prefixed with "V".
     */
    private CharSequence buildVersionText() {
        // If getSystemVersion(false) returns 3.0.1, the text shown is V3.0.1.
        StringBuilder updateTime = new StringBuilder();
        updateTime.append("V");
        updateTime.append(VersionUpgradeStateOperator.getSystemVersion(false));
        return updateTime.toString();
    }

    @Override
    public void onUpdate(boolean isHaveCheckUpgradeVersion) {
        // A false value does nothing, so only rebinding hides the badge.
        if (isHaveCheckUpgradeVersion) {
            handler.sendEmptyMessage(1);
        }
    }

}
