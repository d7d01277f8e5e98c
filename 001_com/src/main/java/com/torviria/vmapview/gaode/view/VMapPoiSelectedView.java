/*
 * An ImageView that shows a tick for the selected POI, tinted to follow the theme. The constructor
 * fixes its id and drawable and makes it non-clickable. On attach and on each configuration
 * change, setSystemColorOS4 receives this view as its callback. Each callback picks a color and
 * passes it to setTintColor, which applies it as a single-color tint.
 */
package com.torviria.vmapview.gaode.view;

import map.ui.MapControlHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.widget.ImageView;

import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.vmapview.gaode.R;

/**
 * 地图PoiSelected按钮
 */
public class VMapPoiSelectedView extends ImageView implements VThemeIconUtils.ISystemColorRom14{
    public int tickResId;
    public boolean followSystemColor = VThemeIconUtils.getFollowSystemColor();

    public VMapPoiSelectedView(Context context) {
        super(context);
        setId(R.id.torviria_vmapviewgaode_widget_select_rom_16_0);
        tickResId = R.drawable.torviria_vmapviewgaode_icon_select_tick_rom16_0;
        VViewUtils.setImageResource(this, tickResId);
        // The tick is not clickable, so this view does not consume taps.
        setClickable(false);
    }

    private void setTintColor(int color) {
        // ColorStateList.valueOf gives the same tint in every view state.
        VViewUtils.setImageTintList(this, ColorStateList.valueOf(color));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        VThemeIconUtils.setSystemColorOS4(this.mContext, followSystemColor, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        VThemeIconUtils.setSystemColorOS4(this.mContext, followSystemColor, this);
    }

    @Override
    public void setMyDynamicColor() {
        final int color = VThemeIconUtils.getMyDynamicColorByType(mContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
        // A transparent dynamic color means no tint is applied, and the previous tint stays.
        if (color != Color.TRANSPARENT) {
            setTintColor(color);
        }
    }

    @Override
    public void setMyDynamicColorNightMode() {

    }

    @Override
    public void setSystemColorByDayModeRom14(int[] colors) {
        // Day mode uses entry 2 and night mode uses entry 1, in the same way as the layer item
        // view.
        final int color = VCollectionUtils.getItem(colors, 2, (int) -1);
        if (color != Color.TRANSPARENT) {
            setTintColor(color);
        }
    }

    @Override
    public void setSystemColorNightModeRom14(int[] colors) {
        final int color = VCollectionUtils.getItem(colors, 1, (int) -1);
        if (color != Color.TRANSPARENT) {
            setTintColor(color);
        }
    }

    @Override
    public void setSystemColorRom13AndLess(float colorWeight) {
        final int colorIOS = VThemeIconUtils.getSystemPrimaryColor();
        // Both -1 and transparent are treated as "no primary color", which keeps the current tint.
        if (colorIOS != -1 && colorIOS != Color.TRANSPARENT) {
            setTintColor(colorIOS);
        }
    }

    @Override
    public void setViewDefaultColor() {
        // The default tint comes from MapControlHelper rather than VThemeIconUtils.
        setTintColor(MapControlHelper.getThemeColor(mContext));
    }
}
