/*
 * Static helpers that prepare map control views and their styling. Control items are picked from a
 * list by type, or by a fixed 2-then-3-then-4 precedence, and bound to an ImageView as a symbol
 * icon with accessibility behaviour. The colour helpers start from default resources and pass them
 * through the global theme lookup whenever the fragment's J() is non-null, using its k(context)
 * result as the lookup flag. Other helpers size a shortcut strip, validate coordinates, clear
 * marker and circle overlays, and apply backgrounds, corner radii and elevation shadows. The
 * shadow helpers turn off clipping on the view and up to three ancestors before setting elevation.
 */
package map.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewShadowUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.vmapview.gaode.R;
import com.torviria.vmapview.gaode.VAMapFragment;
import com.torviria.vmapview.gaode.annotation.VMapControlItemType;
import com.torviria.vmapview.gaode.tools.VMapControlItem;
import com.torviria.widget.sheet.VBottomSheet;

import map.location.MarkerOverlays;
import symbol.SymbolManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图页面内部辅助逻辑封装。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MapControlHelper {
    // 光源几何参数
    public static final float[] SCALE_RANGE = {1000000f, 265000f};
    // 光源透明度参数
    public static final float[] ALPHA_RANGE = {0f, 0.28f};
    /**
     * Elevation used by the default shadow, and by the light-source shadow when both light-source
     * calls succeed; the fallback path reads a dimension resource instead.
     */
    private static final int SHADOW_RADIUS = 15;


    // 符号化工具按钮，并设置无障碍信息
    public static Object setupControlItemView(final ImageView targetView, final VMapControlItem item) {
        // A null item leaves the view untouched, with no tag, symbol or delegate, and returns
        // null; this is what the bind helpers return when no item of the wanted type exists.
        if (item == null) {
            return null;
        }
        // The item is stored as a tag keyed by the view's own id, so code holding only the view
        // can look up which control item it shows.
        VViewUtils.setTag(targetView, targetView.getId(), item);
        SymbolManager.SymbolOptions symbolOptions = new SymbolManager.SymbolOptions();
        symbolOptions.setSymbolCodePoint(item.getSymbolCodePoint());
        // Weight 500 and a 20dp size are fixed for every control icon; the icon resource id is set
        // alongside the code point.
        symbolOptions.setWeight(500).setSize(VPixelUtils.dp2Px(targetView.getContext(), 20f));
        symbolOptions.setIconResId(item.getIconResId());
        // The object returned by bindSymbol is this method's result; the log line below records
        // whether the symbol engine is on and whether the code point exists, with the code point
        // printed in hex.
        Object symbolObject = SymbolManager.getInstance().bindSymbol(targetView, symbolOptions);
        VLogUtils.i("VMapUtils", "dealControlItemView isSymbolEngineEnabled = " + SymbolManager.isSymbolEngineEnabled() + " isSymbolExist = "
                + SymbolManager.isSymbolExist(item.getSymbolCodePoint()) + " symbolCode = " + Integer.toHexString(item.getSymbolCodePoint()));
        // The delegate reports the ImageView to accessibility services as a Button, labels it with
        // the item's description and a click-action label, and announces the item's post-click
        // text after a click action.
        ViewCompat.setAccessibilityDelegate(targetView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription(item.getContentDes());
                info.setClassName(Button.class.getName());
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.getId(), item.getContentDesLabel()));
            }

            @Override
            public boolean performAccessibilityAction(@NonNull View host, int action, @Nullable Bundle args) {
                // Default handling runs first and its result is returned unchanged; the
                // announcement is added only for clicks and does not alter that result.
                boolean perform = super.performAccessibilityAction(host, action, args);
                if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
                    host.announceForAccessibility(item.getContentDesAft());
                }
                return perform;
            }
        });
        return symbolObject;
    }

    /**
     * Binds the first item of type 1; when none exists the view is left as it is and null is
     * returned.
     */
    public static Object bindItemType1View(ImageView targetView, ArrayList<VMapControlItem> itemList) {
        return setupControlItemView(targetView, findItemByType(itemList, 1));
    }

    public static Object bindPriorityItemView(ImageView targetView, ArrayList<VMapControlItem> itemList) {
        return setupControlItemView(targetView, findPriorityItem(itemList));
    }

    /**
     * Same as the type-1 binder, but for the first item of type 0.
     */
    public static Object bindItemType0View(ImageView targetView, ArrayList<VMapControlItem> itemList) {
        return setupControlItemView(targetView, findItemByType(itemList, 0));
    }

    public static VMapControlItem findItemByType(ArrayList<VMapControlItem> list, @VMapControlItemType int itemType) {
        // A null or empty list gives null; otherwise items are scanned in list order and the first
        // match is returned, so with duplicate types the earlier item wins.
        if (VCollectionUtils.isEmpty(list)) return null;
        for (int i = 0; i < VCollectionUtils.size(list); i++) {
            VMapControlItem item = VCollectionUtils.getItem(list, i);
            if (item.getItemType() == itemType) return item;
        }
        return null;
    }

    /**
     * Precedence is type 2 over 3 over 4, regardless of list order: for a list holding types [4,
     * 3] the type-3 item is returned, and null comes back when none of the three types is present.
     */
    public static VMapControlItem findPriorityItem(ArrayList<VMapControlItem> list) {
        VMapControlItem item = findItemByType(list, 2);
        if (item != null) return item;
        item = findItemByType(list, 3);
        if (item != null) return item;
        return findItemByType(list, 4);
    }

    public static int getThemeColor(Context context) {
         int color;
        // With the global theme applied, the colour comes from a two-step identifier lookup: first
        // by a named colour resource, then that id is passed as the default to a second lookup by
        // another name; without it, the theme's main colour is used.
        if (VGlobalThemeUtils.isApplyGlobalTheme(context)) {
            int color_identifier = VGlobalThemeUtils.getGlobalIdentifier(context, "window_Title_Color_light", "color", "vivo");;
            color_identifier = VGlobalThemeUtils.getGlobalIdentifier(context, color_identifier, true, "title_btn_text_defualt_normal_light");
            color = VResUtils.getColor(context,color_identifier);
        } else {
            color = VThemeIconUtils.getThemeMainColor(context);
        }
        return color;
    }

    /**
     * 3 colors
     */
    public static int[] getGradientColors(Context context, VAMapFragment mapFragment) {
        // Default resources for the three gradient stops; only the start and centre ids can be
        // replaced by the theme lookup, while the end id always stays the default.
        int colorStart = R.color.torviria_vmapviewgaode_vtoolbar_bg_colorstart_rom16_0;
        int colorCenter = R.color.torviria_vmapviewgaode_vtoolbar_bg_colorcenter_rom16_0;
        int colorEnd = R.color.torviria_vmapviewgaode_vtoolbar_bg_colorend_rom16_0;
        // The theme lookup runs only when the fragment and its J() are non-null, and the
        // k(context) result is passed as the flag to each lookup.
        if (mapFragment != null && mapFragment.J() != null) {
            boolean isLightMode = mapFragment.J().k(context);
            colorStart = VGlobalThemeUtils.getGlobalIdentifier(context, colorStart, isLightMode, "vivo_window_statusbar_bg_color");
            colorCenter = VGlobalThemeUtils.getGlobalIdentifier(context, colorCenter, isLightMode, "minelin_searchview_search_line");
        }
        int ress[] = {colorStart, colorCenter, colorEnd};
        int[] colors = new int[3];
        // Ids are resolved to colour values in order, so the returned array is start, centre, end.
        for (int i = 0; i < VCollectionUtils.size(ress); i++) {
            colors[i] = VResUtils.getColor(context, ress[i]);
        }
        return colors;
    }

    /**
     * Unlike the other colour helpers this returns a resource identifier, not a resolved colour
     * value.
     */
    public static int getControlBgColor(Context context, VAMapFragment mapFragment) {
        int bgColor = R.color.torviria_vmapviewgaode_toolcontrol_bg_rom16_0;
        if(mapFragment != null && mapFragment.J() != null) {
            boolean lightMode = mapFragment.J().k(context);
            bgColor = VGlobalThemeUtils.getGlobalIdentifier(context, bgColor, lightMode, "vivo_window_statusbar_bg_color");
        }
        return bgColor;
    }

    public static ColorStateList buildIconColorStateList(Context context, VAMapFragment mapFragment, boolean isApplyTheme) {
        int iconColor = R.color.torviria_vmapviewgaode_toolcontrol_icon_rom16_0;
        if(mapFragment != null && mapFragment.J() != null) {
            boolean lightMode = mapFragment.J().k(context);
            iconColor = VGlobalThemeUtils.getGlobalIdentifier(context, iconColor, lightMode, "text_menu_color");
        }
        iconColor = VResUtils.getColor(context, iconColor);
        // The pressed colour is derived from the resolved icon colour via colorPlusAlpha with 0.3
        // and is used only when isApplyTheme is true; otherwise the middle state colour is
        // transparent as well.
        int iconColorPressed = VViewUtils.colorPlusAlpha(iconColor, 0.3f);
        ColorStateList iconStateList;
        if (isApplyTheme) {
            iconStateList = VViewUtils.generateStateListColors(Color.TRANSPARENT, iconColorPressed, iconColor);
        } else {
            iconStateList = VViewUtils.generateStateListColors(Color.TRANSPARENT, Color.TRANSPARENT, iconColor);
        }
        return iconStateList;
    }

    /**
     * Same structure as buildIconColorStateList, differing only in the default resource it starts
     * from.
     */
    public static ColorStateList buildTextColorStateList(Context context, VAMapFragment mapFragment, boolean isApplyTheme) {
        int textColor = R.color.torviria_vmapviewgaode_tools_textcolor_rom16_0;
        if(mapFragment != null && mapFragment.J() != null) {
            boolean lightMode = mapFragment.J().k(context);
            textColor = VGlobalThemeUtils.getGlobalIdentifier(context, textColor, lightMode, "text_menu_color");
        }
        textColor = VResUtils.getColor(context, textColor);
        int textColorPressed = VViewUtils.colorPlusAlpha(textColor, 0.3f);
        ColorStateList textColorStateList;
        if (isApplyTheme) {
            textColorStateList = VViewUtils.generateStateListColors(Color.TRANSPARENT, textColorPressed, textColor);
        } else {
            textColorStateList = VViewUtils.generateStateListColors(Color.TRANSPARENT, Color.TRANSPARENT, textColor);
        }
        return  textColorStateList;
    }

    /**
     * The result scales shortcutIconWidth by a clamped count and subtracts one margin. For
     * example, with width 48, margin 8, min 2 and max 4: spaceWidth 3 gives 48*3-8=136, spaceWidth
     * 6 is capped to 48*4-8=184, and spaceWidth 2 hits the minimum branch, giving 48*2-8=88.
     */
    public static int calcShowCount(final int shortcutIconWidth, final int itemHorizontalMargin, final int spaceWidth, final float minShowCount, final float maxShowCount) {
        // Rejects a negative minimum, or a minimum above the maximum, before any calculation.
        if (minShowCount > maxShowCount || minShowCount < 0) {
            throw new IllegalArgumentException("pls check min-max showcount;");
        }
        float showCount = 0;
        // A spaceWidth of zero or below yields 0; exactly 1 returns the bare icon width with no
        // margin subtracted, bypassing the min/max clamp.
        if (spaceWidth > 0) {
            if (spaceWidth == 1) {
                showCount = shortcutIconWidth;
            } else {
                float minCount = spaceWidth;
                if (minCount <= minShowCount) {
                    showCount = (shortcutIconWidth) * minShowCount - itemHorizontalMargin;
                } else if (minCount <= maxShowCount) {
                    showCount = (shortcutIconWidth) * spaceWidth - itemHorizontalMargin;
                } else {
                    showCount = (shortcutIconWidth) * maxShowCount - itemHorizontalMargin;
                }
            }
        }
        // Fractional min or max counts give fractional products, which are rounded to the nearest
        // int here.
        return Math.round(showCount);
    }

    public static boolean isValidLatLng(com.amap.api.maps.model.LatLng latLng) {
        if(latLng == null) {
            return false;
        } else {
            // A coordinate is rejected only when both latitude and longitude fall below the small
            // constant: (0, 0) and (-10, -20) return false, while (-10, 120) returns true because
            // only one component is below it.
            if ((latLng.latitude - 4.99999991225835e-15) < 0 && (latLng.longitude - 4.99999991225835e-15) < 0) {
                return false;
            }
            return true;
        }
    }

    public static void prepareMapView(MapView view) {
    }

    /**
     * Nothing happens unless the sheet and the fragment are non-null, J() is non-null, and
     * k(context) returns true.
     */
    public static void applySheetBackground(Context context, VAMapFragment mapFragment, VBottomSheet bottomSheet) {
        if (bottomSheet == null || mapFragment == null) {
            return;
        }
        if(mapFragment.J() != null) {
            boolean isLightMode = mapFragment.J().k(context);
            if (!isLightMode) {
               return;
            }
        } else {
            return;
        }
        // The background is looked up first as a named drawable, then through the identifier
        // lookup with 0 as its default; if neither gives an available id, or the drawable cannot
        // be loaded, the sheet keeps its current background.
        int bgColor = VGlobalThemeUtils.getGlobalIdentifier(context, "minelin_window_bg_light", "drawable", "vivo");
        if (!VResUtils.isAvailableResId(bgColor)) {
            bgColor = VGlobalThemeUtils.getGlobalIdentifier(context, 0, true,"vivo_window_statusbar_bg_color");
        }
        if (!VResUtils.isAvailableResId(bgColor)) {
            return;
        }
        Drawable bgDrawable = VResUtils.getDrawable(context, bgColor);
        if (bgDrawable == null) {
            return;
        }
        VViewUtils.setBackground(bottomSheet.getBottomSheet(), bgDrawable);
    }

    public static void applyGradientBackground(View targetView, int[] gradientColors) {
        if (targetView == null || gradientColors == null) {
            return;
        }
        Drawable drawable = targetView.getBackground();
        GradientDrawable gradientDrawable;
        // An existing GradientDrawable background is reused, so only its colours change and its
        // shape and orientation stay as they were; any other background is replaced by a new
        // top-to-bottom linear rectangle gradient.
        if (!(drawable instanceof GradientDrawable)) {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        } else {
            gradientDrawable = (GradientDrawable) drawable;
        }
        // Colours are copied element by element into a new array of the same length before being
        // set on the drawable.
        int gradientColorsInt[] = new int[VCollectionUtils.size(gradientColors)];
        for (int i = 0; i < VCollectionUtils.size(gradientColors); i++) {
            gradientColorsInt[i] = VCollectionUtils.getItem(gradientColors, i, 0);
        }
        gradientDrawable.setColors(gradientColorsInt);
        VViewUtils.setBackground(targetView, gradientDrawable);
    }

    public static void clearMapOverlays(AMap aMap, List<MarkerOverlays> listOverlays) {
        // With a null map or an empty list, nothing is removed and the list is left as it is.
        if (aMap == null || VCollectionUtils.isEmpty(listOverlays)) {
            return;
        }
        // Overlays are gathered into separate lists before any removal. Markers are then removed
        // and destroyed, circles are only removed, and the caller's list is emptied last so it no
        // longer refers to them.
        List<Marker> gdMarkerList = new ArrayList<>();
        List<Circle> gdCircleList = new ArrayList<>();
        for (int i = 0; i < VCollectionUtils.size(listOverlays); i++) {
            MarkerOverlays mapOverlays = VCollectionUtils.getItem(listOverlays, i);
            if (mapOverlays.marker != null) {
                gdMarkerList.add(mapOverlays.marker);
            }
            if (mapOverlays.circle != null) {
                gdCircleList.add(mapOverlays.circle);
            }
        }
        for (Marker marker : gdMarkerList) {
            marker.remove();
            marker.destroy();
        }
        for (Circle circle : gdCircleList) {
            circle.remove();
        }
        VCollectionUtils.clear(listOverlays);
    }

    public static void updateMarkerPositions(List<MarkerOverlays> overlays, LatLng targetLatLng) {
        if (targetLatLng == null) {
            return;
        }
        for (int i = 0; i < VCollectionUtils.size(overlays); i++) {
            Marker overlay = VCollectionUtils.getItem(overlays, i).marker;
            if (overlay instanceof Marker) {
                LatLng position = overlay.getPosition();
            }
        }
    }


    // ===================== 父容器裁剪 =====================

    /**
     * 向上逐级设置父级 ViewGroup 的 clipChildren/clipToPadding
     *
     * @param view  起始视图
     * @param clip  是否裁剪
     * @param depth 向上处理的父级层数（0=仅当前视图）
     */
    public static void setClipChildrenUpTo(Object view, boolean clip, int depth) {
        // Any non-View argument, including null, is ignored.
        if (!(view instanceof View)) {
            return;
        }
        View v = (View) view;

        // 设置当前视图
        VViewUtils.setClipChildrenClipToPadding(v, clip);
        ViewParent parent = v.getParent();
        int current = 0;
        // Walks at most depth ancestors and stops early at the first parent that is not a
        // ViewGroup; depth 3 affects the view plus up to three ancestors, while depth 0 affects
        // only the view.
        while (current < depth && parent instanceof ViewGroup) {
            VViewUtils.setClipChildrenClipToPadding(parent, clip);
            parent = parent.getParent();
            current++;
        }
    }

    /**
     * 设置圆角并返回实际生效的圆角值。
     *
     * @param targetView 要处理的视图
     * @return 实际应用的圆角值
     */
    public static int applyFilletRadius(View targetView, int cornerStyle, boolean needSmallRadius) {
        if (targetView == null) {
            return 0;
        }
        // The radius comes from the theme utility for the given style and small-radius flag; the
        // same value is applied to the view and returned so callers can reuse it.
        int radius = VThemeIconUtils.getFilletByStyle(targetView.getContext(), cornerStyle, needSmallRadius);
        VViewUtils.setViewRadius(targetView, radius);
        return radius;
    }

    // ===================== 阴影设置 =====================

    // 默认阴影设置
    public static void applyDefaultShadow(View shadowView) {
        // Takes the plain-elevation path of applyShadow, which still disables clipping on the view
        // and up to three ancestors.
        applyShadow(shadowView, false);
    }

    /**
     * 给阴影视图设置阴影：
     * - 默认阴影：仅 elevation
     * - 光源阴影：光源位置+透明度+elevation，设置失败时退回资源中的 elevation 与阴影颜色
     */
    public static void applyShadow(View shadowView, boolean useClipShadow) {
        // Clipping is disabled on the view and up to three ancestors first, in both modes, so the
        // elevation shadow is not cut off by the parents' bounds.
        setClipChildrenUpTo(shadowView, false, 3);

        // 默认阴影
        if (!useClipShadow) {
            VViewShadowUtils.setViewElevation(shadowView, SHADOW_RADIUS);
            return;
        }

        Context context = shadowView.getContext();

        Rect shadowViewRect = new Rect();
        // The light source is positioned from the view's visible rectangle in global coordinates,
        // read at the moment of the call.
        shadowView.getGlobalVisibleRect(shadowViewRect);
        // 以阴影视图的可见区域左上角设置光源位置
        boolean scaleSet = VViewShadowUtils.setViewLightSourceGeometry(shadowView,
                shadowViewRect.left,
                shadowViewRect.top,
                SCALE_RANGE[0],
                SCALE_RANGE[1]);
        // 设置阴影透明度
        boolean alphaSet = VViewShadowUtils.setViewLightSourceAlpha(shadowView,
                ALPHA_RANGE[0], ALPHA_RANGE[1]);

        // Only when both light-source calls report success is the default shadow colour reset and
        // elevation SHADOW_RADIUS applied, followed by invalidate to redraw.
        if (scaleSet && alphaSet) {
            VViewShadowUtils.resetShadowDefaultColor(shadowView);
            VViewShadowUtils.setViewElevation(shadowView, SHADOW_RADIUS);
            shadowView.invalidate();
        } else {
            // On failure, the elevation comes from a dimension resource and the spot shadow colour
            // is taken from a colour resource.
            VViewShadowUtils.setViewElevation(shadowView, VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vmapviewgaode_toolscontrols_container_shadow_elevation_rom16_0));
            // setOutlineSpotShadowColor exists only from API 28 (P), so older devices get the
            // fallback elevation with their default shadow colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                int shadowColor = VResUtils.getColor(context, R.color.torviria_vmapviewgaode_shadow_color_rom16_0);
                shadowView.setOutlineSpotShadowColor(shadowColor);
            }
        }
    }
}
