/*
 * Holds the settings a map screen is set up with (title, night style, last location, and the
 * switches and item lists for controls, tools, layers and POI search) and carries them through a
 * Bundle. toBundle writes each field except savedBundle under fixed string keys, and writes
 * lastLocation only when it is set. readFromBundle reads the same keys back, so a key or default
 * changed in one method must be changed in the other. getBundle writes into savedBundle when one
 * is held. Text getters resolve string resource ids through a Context, and updateGlobalThemeState
 * caches the global-theme check in applyGlobalTheme.
 */
package map.config;

import map.ui.BundleUtils;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RestrictTo;
import androidx.annotation.StringRes;

import com.amap.api.maps.model.LatLng;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.vmapview.gaode.R;
import com.torviria.vmapview.gaode.poisearchlistview.VMapPoiBlankViewInfo;
import com.torviria.vmapview.gaode.tools.VMapControlItem;
import com.torviria.vmapview.gaode.tools.VMapLayerItem;
import com.torviria.vmapview.gaode.tools.VMapToolItem;

import java.util.ArrayList;

/**
 * 地图配置<br>
 * 功能:对地图SDK进行配置，如控制地图SDK能力、配置定位地址地图地标点相关数据等
 */
public class MapConfig {
    @StringRes
    public int title;
    @StringRes
    public int nightModeStyleId;
    /**
     * Null until it is set or restored; toBundle leaves out the coordinate keys while it is null.
     */
    public LatLng lastLocation;
    public boolean showArrow;
    public boolean controlEnabled;
    public boolean toolEnabled;
    public boolean poiEnabled;
    public boolean funContent;
    /**
     * Drawable resource id for the location anchor; 0 means unset, and getAnchorRes then returns
     * the library's default anchor drawable.
     */
    public int anchorRes;
    public ArrayList<VMapControlItem> controlItems;
    /**
     * String resource id, turned into text by getToolLayerSheetTitle through VResUtils.
     */
    public int toolLayerSheetTitle;
    /**
     * String resource id, turned into text by getPoiSearchHint through VResUtils.
     */
    public int poiSearchHint;
    public VMapPoiBlankViewInfo poiBlankViewInfo;
    public ArrayList<VMapToolItem> toolItems;
    public ArrayList<VMapLayerItem> layerItems;
    public int applyGlobalTheme = 0; // 0:未初始化，1：有全局配置,-1：全局配置关闭
    /**
     * When non-null, getBundle writes the config into this same Bundle rather than a new one, so
     * keys already in it that toBundle does not write are kept.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Bundle savedBundle;

    /**
     * 设置标题
     * @param title 标题文本存放ResId地址
     */
    public void setTitle(@StringRes int title) {
        this.title = title;
    }


    /**
     * 获取地图配置的bundle
     *
     * @return 地图配置的bundle
     */
    public Bundle getBundle() {
        return toBundle(savedBundle);
    }

    /**
     * 将当前数据传入bundle
     *
     * @hide
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Bundle toBundle(Bundle bundle) {
        // Callers may pass null to get a fresh Bundle holding only this config.
        if (bundle == null) {
            bundle = new Bundle();
        }
        BundleUtils.putInt(bundle, "isApplyGlobalTheme", applyGlobalTheme);
        BundleUtils.putInt(bundle, "map_nightmode_styleid", nightModeStyleId);
        BundleUtils.putInt(bundle, "config_title", this.title);

        // With no location, no coordinate keys are written; readFromBundle then reads its 0
        // defaults and leaves lastLocation as it was.
        if (lastLocation != null) {
            BundleUtils.putDouble(bundle, "config_last_lat", lastLocation.latitude);
            BundleUtils.putDouble(bundle, "config_last_lng", lastLocation.longitude);
        }
        BundleUtils.putBoolean(bundle, "mylocation_show_arrow", showArrow);
        BundleUtils.putBoolean(bundle, "config_tool", toolEnabled);
        BundleUtils.putParcelableArrayList(bundle, "config_tool_items", toolItems);
        BundleUtils.putInt(bundle, "config_tool_layer_sheet_title", toolLayerSheetTitle);

        BundleUtils.putParcelableArrayList(bundle, "config_tool_layer_items", layerItems);

        BundleUtils.putBoolean(bundle, "config_control", controlEnabled);
        BundleUtils.putParcelableArrayList(bundle, "config_control_items", controlItems);

        BundleUtils.putInt(bundle, "config_anchor_res", anchorRes);

        BundleUtils.putBoolean(bundle, "config_poi", poiEnabled);
        BundleUtils.putInt(bundle, "config_poi_search_hint", poiSearchHint);
        BundleUtils.putParcelable(bundle, "config_poi_vblank_info", poiBlankViewInfo);

        BundleUtils.putBoolean(bundle, "config_fun_content", funContent);
        return bundle;
    }

    /**
     * 将要素从bundle中读取到当前对象 谨慎修改
     */
    public void readFromBundle(Bundle bundle) {
        // A null bundle leaves every field untouched.
        if (bundle == null) {
            return;
        }
        // For any key missing from the bundle, the field is reset to the default given here; it
        // does not keep its current value.
        applyGlobalTheme = BundleUtils.getInt(bundle, "isApplyGlobalTheme", 0);
        nightModeStyleId = BundleUtils.getInt(bundle, "map_nightmode_styleid", 0);
        title = BundleUtils.getInt(bundle, "config_title", 0);
        double lastLat = BundleUtils.getDouble(bundle, "config_last_lat", 0);
        double lastLng = BundleUtils.getDouble(bundle, "config_last_lng", 0);
        // Both coordinates must be nonzero, so a location such as (0, 116.4) is not restored and
        // lastLocation keeps whatever it held before.
        if (lastLat != 0 && lastLng != 0) {
            lastLocation = new LatLng(lastLat, lastLng);
        }
        showArrow = BundleUtils.getBoolean(bundle, "mylocation_show_arrow", false);

        toolEnabled = BundleUtils.getBoolean(bundle, "config_tool", false);
        toolItems = BundleUtils.getParcelableArrayList(bundle, "config_tool_items");
        toolLayerSheetTitle = BundleUtils.getInt(bundle, "config_tool_layer_sheet_title", 0);
        layerItems = BundleUtils.getParcelableArrayList(bundle, "config_tool_layer_items");

        // Unlike the other switches, controlEnabled defaults to true when its key is absent.
        controlEnabled = BundleUtils.getBoolean(bundle, "config_control", true);
        controlItems = BundleUtils.getParcelableArrayList(bundle, "config_control_items");

        anchorRes = BundleUtils.getInt(bundle, "config_anchor_res", 0);

        poiEnabled = BundleUtils.getBoolean(bundle, "config_poi", false);
        poiSearchHint = BundleUtils.getInt(bundle, "config_poi_search_hint", 0);
        // A fresh VMapPoiBlankViewInfo is passed as the fallback for a bundle without this key.
        poiBlankViewInfo = BundleUtils.getParcelable(bundle, "config_poi_vblank_info", new VMapPoiBlankViewInfo());

        funContent = BundleUtils.getBoolean(bundle, "config_fun_content", false);
    }

    public int getAnchorRes() {
        // 0 means unset: with anchorRes 0 the default anchor drawable is returned; with any other
        // id that id is returned unchanged.
        return anchorRes == 0 ? R.drawable.torviria_vmapviewgaode_icon_anchor_rom16_0 : anchorRes;
    }




    public ArrayList<VMapControlItem> getControlItems() {
        return controlItems;
    }

    public LatLng getLastLocation() {
        return lastLocation;
    }

    public ArrayList<VMapLayerItem> getLayerItems() {
        return layerItems;
    }

    public String getToolLayerSheetTitle(Context context) {
        return VResUtils.getString(context, toolLayerSheetTitle);
    }

    public ArrayList<VMapToolItem> getToolItems() {
        return toolItems;
    }

    public VMapPoiBlankViewInfo getPoiBlankViewInfo() {
        return poiBlankViewInfo;
    }

    public String getPoiSearchHint(Context context) {
        return VResUtils.getString(context, poiSearchHint);
    }

    public String getTitleText(Context context) {
        return VResUtils.getString(context, title);
    }

    /** Same as updateGlobalThemeState. */
    public boolean k(Context context) {
        return updateGlobalThemeState(context);
    }

    public boolean updateGlobalThemeState(Context context) {
        // Once the state is -1, it stays -1 and the method returns false without asking
        // VGlobalThemeUtils again.
        if (applyGlobalTheme < 0) return false;
        // From 0 or 1 the check runs again: true stores 1 and returns true, false stores -1, which
        // then sticks for all later calls.
        applyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(context) ? 1 : -1;
        return applyGlobalTheme > 0;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public boolean isControlEnabled() {
        return controlEnabled;
    }

    public boolean isFunContent() {
        return funContent;
    }

    public boolean isPoiEnabled() {
        return poiEnabled;
    }

    public boolean isToolEnabled() {
        return toolEnabled;
    }

    public void setControlItems(ArrayList<VMapControlItem> controlItems) {
        this.controlItems = controlItems;
    }

    public void setLastLocation(double lastLat, double lastLng) {
        // A value set with either coordinate 0 is written by toBundle but is not restored by
        // readFromBundle.
        this.lastLocation = new LatLng(lastLat, lastLng);
    }

    public void setToolItems(ArrayList<VMapToolItem> toolItems) {
        this.toolItems = toolItems;
    }

    public void setPoiBlankViewInfo(VMapPoiBlankViewInfo poiBlankViewInfo) {
        this.poiBlankViewInfo = poiBlankViewInfo;
    }

    public void setPoiSearchHint(int poiSearchHint) {
        this.poiSearchHint = poiSearchHint;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }


    public void setControlEnabled(boolean controlEnabled) {
        this.controlEnabled = controlEnabled;
    }

    public void setFunContent(boolean funContent) {
        this.funContent = funContent;
    }

    /** Same as setPoiEnabled: whether the map offers its POI search. */
    public void setSearchEnabled(boolean searchEnabled) {
        setPoiEnabled(searchEnabled);
    }

    /** Same as setPoiSearchHint: the search box's hint, a string resource id. */
    public void setSearchHint(@StringRes int searchHint) {
        setPoiSearchHint(searchHint);
    }

    public void setPoiEnabled(boolean poiEnabled) {
        this.poiEnabled = poiEnabled;
    }

    public void setToolEnabled(boolean toolEnabled) {
        this.toolEnabled = toolEnabled;
    }
}
