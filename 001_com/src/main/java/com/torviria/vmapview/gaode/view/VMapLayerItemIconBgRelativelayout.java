/*
 * A RelativeLayout that renders one map-layer choice as an icon, a rounded icon background and a
 * title. initViews climbs to the enclosing item container and caches the three child views there.
 * bind, the attach and configuration hooks and the color callbacks all work on those cached views.
 * The ISystemColorRom14 callbacks reach the views through applyStrokeColor and applyTextColor, and
 * corner rounding goes through applyCornerRadius. The stroke and corner radius land on a
 * VRoundedCornerDrawable that ensureRoundedBackground reuses or installs. The layout takes every
 * touch from its children, drives the icon's press handling itself and clicks its parent on
 * release.
 */
package com.torviria.vmapview.gaode.view;

import map.ui.MapControlHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.vmapview.gaode.R;
import com.torviria.vmapview.gaode.VAMapFragment;
import com.torviria.vmapview.gaode.tools.VMapLayerItem;

/**
 * 带有圆角背景图的相对布局
 */
public class VMapLayerItemIconBgRelativelayout extends RelativeLayout implements VThemeIconUtils.ISystemColorRom14 {
    /**
     * These three views are null until initViews runs, and they are looked up inside itemContainer
     * rather than inside this layout.
     */
    public ImageView layerImage;
    public View layerImageBg;
    public TextView layerTitle;
    /**
     * Read once when the view is built; later changes to the global flag do not reach an existing
     * instance.
     */
    public boolean followSystemColor = VThemeIconUtils.getFollowSystemColor();
    /**
     * Passed as the last color to generateStateListColors in applyStrokeColor; in ARGB terms it is
     * black with alpha 0x0F out of 0xFF.
     */
    public int defaultColor = 0x0F000000;
    public View itemContainer;
    public VAMapFragment mapFragment;
    /**
     * Field initializers run after the View constructor has stored mContext, so the resource
     * lookup has a context. The same width is used for new drawables and for setStroke.
     */
    public int strokeWidth = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_bottomsheet_choose_layer_bg_strokewidth_rom16_0);

    public VMapLayerItemIconBgRelativelayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VMapLayerItemIconBgRelativelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The shorter constructors both end here, with a zero style attribute and a zero style
     * resource.
     */
    public VMapLayerItemIconBgRelativelayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 根据图层数据刷新当前控件状态
     */
    public void bind(final VMapLayerItem layerItem) {
        // 查找并缓存子视图
        initViews();

        // 设置可访问性
        itemContainer.setAccessibilityDelegate(new AccessibilityDelegate() {
            // The delegate keeps a reference to layerItem, so each node-info request reads its
            // checked state at that moment rather than at bind time.
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                // A checked item loses its select and click actions and is reported as not
                // clickable, so accessibility services do not offer to choose it again.
                if (layerItem.isChecked()) {
                    // 已选中状态下移除选择和单击功能
                    info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SELECT);
                    info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                    info.setClickable(false);
                }
                // Whether or not it is checked, the item is announced as a checkable Button
                // carrying the item's content description.
                info.setCheckable(true);
                info.setChecked(layerItem.isChecked());
                info.setClassName(Button.class.getName());
                info.setContentDescription(layerItem.getContentDescription());
            }
        });

        VViewUtils.setText(layerTitle, layerItem.getTitle());
        // The selected state is set on both this layout and the icon background, so
        // state-dependent drawables follow the checked flag.
        VViewUtils.setSelected(this, layerItem.isChecked());
        int resId = layerItem.getLayerImgResId();
        //如果当前存储的图片tag标记一样，就没必要改变icon
        if (VStringUtils.safeUnboxInteger(VViewUtils.getTag(layerImage, R.id.layer_img), 0) != resId) {
            VViewUtils.setImageDrawable(layerImage, VResUtils.getDrawable(mContext, resId));
            //缓存设置过的图片资源id
            VViewUtils.setTag(layerImage, R.id.layer_img, resId);
        }
        VViewUtils.setSelected(layerImageBg, layerItem.isChecked());
    }

    public final void initViews() {
        // After the first successful call the cached container makes every later call a no-op, so
        // bind and onAttachedToWindow can both call this.
        if (itemContainer != null) return;
        int i = 0;
        View mParentView;
        ViewParent mParent;
        //最多向上查找四层父布局，直到找到图层条目容器
        for (mParentView = this; i < 4 && mParentView.getId() != R.id.bottomsheet_choose_layer_item_container; mParentView = (View) mParent, i++) {
            mParent = mParentView.getParent();
            if (!(mParent instanceof View)) {
                // A parent that is not a View, such as the window root or null, stops the climb
                // with the last View reached.
                break;
            }
        }
        itemContainer = mParentView;
        layerImage = (ImageView) VViewUtils.findViewById(itemContainer, R.id.layer_img);
        layerImageBg = VViewUtils.findViewById(itemContainer, R.id.layer_img_bg);
        layerTitle = (TextView) VViewUtils.findViewById(itemContainer, R.id.layer_title);
        // Sets the title's text weight to 50 once, when the views are first cached.
        VTextWeightUtils.setTextWeightRom14(layerTitle, 50);
    }

    /**
     * 获取带圆角控制的背景（获取成功后将返回一个带圆角控制的背景）
     */
    public final VRoundedCornerDrawable ensureRoundedBackground(View view) {
        if (view == null) return null;
        // The current background is unwrapped first. An existing rounded drawable is kept, so its
        // radius and stroke survive repeated calls.
        Drawable drawable = VViewUtils.getRoundDrawable(view.getBackground());
        VRoundedCornerDrawable roundedCornerDrawable;
        if (drawable instanceof VRoundedCornerDrawable) {
            roundedCornerDrawable = (VRoundedCornerDrawable) drawable;
        } else {
            //非圆角背景时新建圆角背景
            roundedCornerDrawable = new VRoundedCornerDrawable(0, 0, VThemeIconUtils.getThemeMainColor(mContext), strokeWidth);
            roundedCornerDrawable.setDrawG2RoundRectRadii(true);
        }
        // The background is assigned even when the drawable was reused. The method returns null
        // only when view is null.
        VViewUtils.setBackground(view, roundedCornerDrawable);
        return roundedCornerDrawable;
    }

    public void setMapFragment(VAMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    /**
     * 根据地图的圆角设置计算圆角，并应用到图片背景
     */
    public final void applyCornerRadius(View view) {
        // The radius is computed for the view passed in, with 100 as the extra radius and the
        // fragment's follow-system-fillet flag. mapFragment must be set before this runs. Whatever
        // view is passed, the result is written into layerImageBg's drawable.
        int extraCornerRadius = 100;
        int cornerRadius = MapControlHelper.applyFilletRadius(view, extraCornerRadius, mapFragment.isFollowSystemFillet());
        final VRoundedCornerDrawable roundedCornerDrawable = ensureRoundedBackground(layerImageBg);
        if (roundedCornerDrawable == null) return;
        roundedCornerDrawable.setRadius(cornerRadius);
    }

    /**
     * 设置边框颜色
     */
    public final void applyStrokeColor(int normalColor) {
        // The stroke color list is built from three transparent entries, then normalColor, then
        // defaultColor. The width stays at strokeWidth.
        ColorStateList mStrokeColor = VViewUtils.generateStateListColors(Color.TRANSPARENT,
                Color.TRANSPARENT, Color.TRANSPARENT, normalColor, defaultColor);
        final VRoundedCornerDrawable roundedCornerDrawable = ensureRoundedBackground(layerImageBg);
        if (roundedCornerDrawable == null) return;
        roundedCornerDrawable.setStroke(strokeWidth, mStrokeColor);
    }

    public final void applyTextColor(int color) {
        // Color.TRANSPARENT works as a "use the default" value: callers pass it to restore the
        // resource text color. Because of this, a fully transparent title cannot be set.
        if (color == Color.TRANSPARENT) {
            color = VResUtils.getColor(mContext, R.color.torviria_vmapviewgaode_maplayer_item_textcolor_rom16_0);
        }
        VViewUtils.setTextColor(layerTitle, color);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initViews();
        // Stores the core touch-listener tag values on the icon before any touch arrives: the
        // check-view-enable animator flag set to false and the animation type set to 2.
        VViewUtils.setTag(layerImage, com.torviria.core.R.id.torviria_vcore_viewtouchlistener_checkviewenable_animator_rom14, false);
        VViewUtils.setTag(layerImage, com.torviria.core.R.id.torviria_vcore_viewtouchlistener_animType_rom14, 2);
        // Passes this layout as the color callback, so one of the overrides below applies stroke
        // and text colors.
        VThemeIconUtils.setSystemColorOS4(mContext, followSystemColor, this);
        applyCornerRadius(layerImageBg);
        // Runs after the color step; both calls update the background drawable's radius.
        applyCornerRadius(layerImage);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A theme or night-mode change can change colors and fillet settings, so both are applied
        // again.
        super.onConfigurationChanged(newConfig);
        VThemeIconUtils.setSystemColorOS4(mContext, followSystemColor, this);
        applyCornerRadius(layerImageBg);
        applyCornerRadius(layerImage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Clearing the disallow flag lets ancestors intercept again. Returning true routes every
        // gesture to this layout's onTouchEvent instead of its children.
        requestDisallowInterceptTouchEvent(false);
        return true;
    }

    // 控制触摸反馈效果
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // MOVE also calls handleDown, so the icon stays pressed throughout a drag. CANCEL and
            // UP both release it.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                VViewUtils.handleDown(layerImage);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                VViewUtils.handleUp(layerImage);
                break;
        }

        //抬起时触发父布局的点击事件
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ((View) getParent()).performClick();
        }
        // Every event is consumed. The click reaches the parent only through the performClick on
        // ACTION_UP, which runs after handleUp, so a cancelled gesture clicks nothing. The cast
        // assumes the parent is a View.
        return true;
    }

    @Override
    public void setMyDynamicColor() {
        // A transparent result leaves the stroke unchanged, but the text color is reset either
        // way.
        final int color = VThemeIconUtils.getMyDynamicColorByType(mContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
        if (color != Color.TRANSPARENT) {
            applyStrokeColor(color);
        }
        applyTextColor(Color.TRANSPARENT);
    }

    @Override
    public void setMyDynamicColorNightMode() {
        // Night dynamic mode resets only the text color; the stroke keeps whatever was applied
        // before.
        applyTextColor(Color.TRANSPARENT);
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] colors) {
        // Day mode takes entry 2 of the system colors and night mode takes entry 1. -1 is the
        // default given to getItem, and only transparent is skipped.
        final int color = VCollectionUtils.getItem(colors, 2, (int) -1);
        if (color != Color.TRANSPARENT) {
            applyStrokeColor(color);
        }
        applyTextColor(Color.TRANSPARENT);
    }

    @Override
    public void setSystemColorNightModeRom14(int[] colors) {
        final int color = VCollectionUtils.getItem(colors, 1, (int) -1);
        if (color != Color.TRANSPARENT) {
            applyStrokeColor(color);
        }
        applyTextColor(Color.TRANSPARENT);
    }

    @Override
    public void setSystemColorRom13AndLess(float colorWeight) {
        final int colorIOS = VThemeIconUtils.getSystemPrimaryColor();
        // Unlike the other callbacks, the text color is reset only when a usable primary color
        // exists.
        if (colorIOS != -1 && colorIOS != Color.TRANSPARENT) {
            applyStrokeColor(colorIOS);
            applyTextColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void setViewDefaultColor() {
        // Falls back to the theme main color, the same color a newly created rounded drawable
        // starts with.
        applyStrokeColor(VThemeIconUtils.getThemeMainColor(mContext));
        applyTextColor(Color.TRANSPARENT);
    }
}
