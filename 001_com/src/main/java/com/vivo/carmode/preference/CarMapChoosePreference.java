/*
 * Builds a selectable row for one map app, keyed by its package name and showing the app's icon
 * and name, with a check icon that marks the current choice. Selection and divider state live in
 * fields and are applied to the views on each bind. On OS5 the row is drawn as part of a grouped
 * card, and the card position passed in at construction sets its padding and rounded corners.
 */
package com.vivo.carmode.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.VPreference;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.R;
import com.vivo.carmode.mode.AppInfo;

import app.log3.JoviLog;

import carmode.util.CarModeTags;

public class CarMapChoosePreference extends VPreference {
    public static final String TAG = CarModeTags.prefixTag("CarMapChoosePreference");
    /**
     * Holds the check icon from the most recent bind and is null until the first one.
     */
    public ImageView selectIcon;
    public boolean showDivider = true;
    public boolean selected = false;
    /**
     * Card position code, fixed at construction; -1 turns off card styling.
     */
    public final int cardType;
    public Context context;

    public CarMapChoosePreference(Context context, AppInfo appInfo, int cardType) {
        this(context, null, appInfo, cardType);
    }

    public CarMapChoosePreference(Context context, AttributeSet attrs, AppInfo appInfo, int cardType) {
        super(context, attrs);
        this.context = context;
        this.cardType = cardType;
        setLayoutResource(R.layout.car_layout_map_choose);
        this.appInfo = appInfo;
        setKey(appInfo.packName);
        setIcon(new BitmapDrawable(appInfo.appIcon));
        setTitle(appInfo.appName);

    }

    public AppInfo appInfo;

    public String getPackName() {
        return appInfo.packName;
    }

    /**
     * Does not request a rebind, so the change shows only after the row is bound again.
     */
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;

    }

    /**
     * Before the first bind only the field changes, and onBindViewHolder applies it later.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selectIcon != null) {
            selectIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View divider = (View) holder.findViewById(R.id.divider);
        selectIcon = (ImageView) holder.findViewById(R.id.iv_select);
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        selectIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindVivoHolder(View holder) {
        super.onBindVivoHolder(holder);
        boolean isOS5 = CarModeUtils.isOS5(context);
        JoviLog.debug(TAG, "cardType: " + cardType + " isOS5: " + isOS5);
        // Card styling applies only on OS5 when a position code is set. Otherwise the background
        // is cleared and the padding is left as it is.
        if (isOS5 && cardType != -1) {
            // 1: single card, 2: top, 3: bottom, anything else: middle
            switch (cardType) {
                // Top of a group: padding above and only the two top corners rounded.
                case 2:
                    holder.setPaddingRelative(0, VPreference.DEFAULT_CARD_PADDING, 0, 0);
                    G2CornerUtil.setViewG2Corner(holder, mCardRadius, true, true, false, false);
                    break;
                // Although it sits before cases 3 and 1, Java reaches it only for codes other than
                // 1, 2 and 3. Such rows get no padding and square corners.
                default:
                    holder.setPaddingRelative(0, 0, 0, 0);
                    G2CornerUtil.setViewG2Corner(holder, mCardRadius, false, false, false, false);
                    break;
                // Bottom of a group: padding below and only the two bottom corners rounded.
                case 3:
                    holder.setPaddingRelative(0, 0, 0, VPreference.DEFAULT_CARD_PADDING);
                    G2CornerUtil.setViewG2Corner(holder, mCardRadius, false, false, true, true);
                    break;
                // Single card: padding at both ends and all four corners rounded.
                case 1:
                    holder.setPaddingRelative(0, VPreference.DEFAULT_CARD_PADDING, 0, VPreference.DEFAULT_CARD_PADDING);
                    G2CornerUtil.setViewG2Corner(holder, mCardRadius, true, true, true, true);
                    break;
            }
            // Every code in the switch ends with the same card background colour.
            holder.setBackgroundColor(context.getColor(R.color.preference_card_bg_os5));
        } else {
            ViewCompat.setBackground(holder, null);
        }
    }
}
