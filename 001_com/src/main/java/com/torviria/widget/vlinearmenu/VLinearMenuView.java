/*
 * A horizontal menu bar that shows a list of Menu entries in a horizontal RecyclerView and moves
 * entries that do not fit behind an extra overflow entry, which opens a VListPopupWindow. The
 * constructor reads style attributes, inflates the container layout and sets up the RecyclerView.
 * Each later change runs refreshMenus, which sorts and splits menuList into visibleMenus and
 * overflowMenus, pushes them to MenuAdapter, resizes the container and rebuilds the popup. The
 * visible background is drawn by the inner recyclerViewContainer rather than by this view, and
 * theme, blur, corner and shadow updates all act on that container. Edge fade layers are shown or
 * hidden from the width checks in MenuAdapter.onBindViewHolder and from scroll events, and the
 * shadow is refreshed one frame after each global layout.
 */
package com.torviria.widget.vlinearmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VDisplayUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VNavigationBarUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewShadowUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.popup.VListPopupWindow;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import blur.BlurCallback;
import blur.CornerRadius;
import blur.BlurParams;
import gridmanager.GridRuleManager;
import gridrule.GridRule;
import gridrule.GridRuleOwner;
import linearmenu.ColumnUtils;
import linearmenu.DbKeyProvider;
import linearmenu.MenuLayoutUtils;
import listpopup.ListPopupItem;
import popupmenu.ReportSource;
import responsive.grid.ActivityStateUtils;
import responsive.grid.GridState;
import responsive.grid.ResponsiveConfig;
import symbol.SymbolManager;

/**
 * Implements four callback interfaces: the ISystemColorRom14 methods (setMyDynamicColor,
 * setMyDynamicColorNightMode, setViewDefaultColor) recolor the bar, doFrame and onGlobalLayout
 * together drive shadow refreshes, and GridRuleOwner exposes the rule registered in initGridRule.
 */
public class VLinearMenuView extends LinearLayout implements VThemeIconUtils.ISystemColorRom14, Choreographer.FrameCallback, ViewTreeObserver.OnGlobalLayoutListener, GridRuleOwner {
    private static final String TAG = "VLinearMenuView";
    /**
     * Measured in dp: onBindViewHolder converts itemTextMaxDisplayWidth with dp2Px before it uses
     * it as the text width limit for type-1 bars.
     */
    public static final int DEFAULT_TEXT_MAX_WIDTH = VRomVersionUtils.isOverSeas() ? 81 : 74;

    public WindowManager windowManager;
    /**
     * Compared with the built-in background drawable in isDefaultBackground; any other value stops
     * updateRoundedColors, updateBackgroundCorners and updateBackgroundColor from changing the
     * background.
     */
    public int backgroundResId;
    public boolean updateShadowByAnimation;
    public Context context = null;
    public float romVersion;                            // ROM版本
    /**
     * Master list of all entries; visibleMenus and overflowMenus are derived from it and are
     * rebuilt together by refreshMenus, so edit menuList and then call refreshMenus rather than
     * editing the derived lists.
     */
    public List<Menu> menuList = new ArrayList<>();                  // 所有菜单Item
    public List<Menu> visibleMenus = new ArrayList<>();              // 页面上显示的菜单项
    public List<Menu> overflowMenus = new ArrayList<>();             // 更多菜单里的Item
    public NestedScrollLayout nestedScrollLayout;
    public VLinearMenuMaxWidthLayout recyclerViewContainer;
    /**
     * Fade overlay on the start side, shown by updateDimLayersVisibility when the list can still
     * scroll toward the start.
     */
    public View dimLayerLeft;                                  // 渐变色调层
    /**
     * Fade overlay on the end side, shown when the list can scroll toward the end or when
     * onBindViewHolder finds that the items overflow.
     */
    public View dimLayer;                                      // 渐变色调层
    /**
     * Becomes the adapter's view type through setItemSpec, and onCreateViewHolder uses it to pick
     * a layout: 1 for iconOnlyItemLayout, 2 for titleRightItemLayout, 3 for titleBottomItemLayout.
     */
    public int itemLayoutUIMode = 3;      // Item ui类型
    /**
     * Number of slots on the bar. When overflowing, one of these slots is taken by the overflow
     * entry, so only maxItemCount - 1 real entries stay visible.
     */
    public int maxItemCount;                             // 页面上能展示的最大个数
    /**
     * While true, onConfigurationChanged recomputes maxItemCount from the responsive state;
     * setMaxItems sets it to false so an explicit count is kept across configuration changes.
     */
    public boolean autoMaxItems = true;
    public int iconOnlyItemLayout = 0;
    public int titleBottomItemLayout = 0;
    public int titleRightItemLayout = 0;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MenuAdapter adapter;
    public ColorStateList menuIconTint;                                // menu按钮icon tint颜色
    @ColorRes
    public int menuIconTintRes;                                // menu按钮icon tint颜色, ColorRes
    public ColorStateList menuTitleTint;                               // menu按钮title tint颜色
    @ColorRes
    public int menuTitleTintRes;                               // menu按钮title tint颜色, ColorRes
    public boolean followSystemIconTint = true;                  // menu按钮icon是否跟随系统tint颜色
    public boolean followSystemTitleTint = true;                 // menu按钮title是否跟随系统tint颜色
    public int uiMode;
    public int itemSpace = 0;                      // 子View之间的间距
    /**
     * Set by refreshMenus before sortAndSplitMenus, which reads it to decide whether to build the
     * overflow entry; updatePopupWindow drops the popup when it is false.
     */
    public boolean overflowing = false;            // 是否有超出的部分
    // 更多
    public VListPopupWindow popupWindow;
    public int popupAnimationStyle = 0;                // 弹出动画样式
    public int popMaxWidth;                            // Popup最大宽度
    public int popMinWidth;                            // Popup最小宽度
    /**
     * Used only when popHorizontalOffset is 0; a nonzero value then takes precedence over the
     * resource offset in setPopupHorizontalOffset.
     */
    public int horizontalOffsetOverride;
    /**
     * Used only when popVerticalOffset is 0; a nonzero value then takes precedence over the
     * resource offset in setPopupVerticalOffset.
     */
    public int verticalOffsetOverride;
    /**
     * Decided when the popup is created and again in onConfigurationChanged; showMorePopupWindow
     * turns it into the B0 argument (3 when true, 1 otherwise) before each show.
     */
    public boolean popupAboveAnchor;                   // 弹出PopupWindow是否在上方
    public int anchorOffset;
    public Drawable moreIcon;
    public Drawable popupBackground = null;            // 背景
    public String moreTitle = null;                    // "更多"button名称
    public boolean showPopItemIcon = true;             // Popup中是否显示icon
    public int popHorizontalOffset;                    // popupWindow布局时的偏移量
    public int popVerticalOffset;                      // popupWindow布局时的偏移量
    /**
     * Selection rule used by updateSelectedMenu and updateMenuSelection: 2 toggles each tapped
     * entry independently, 1 keeps only the tapped entry selected, and 0 clears every entry's
     * selection on tap.
     */
    public int menuChoiceMode = 0;                     // item可选中的模式
    public int itemPaddingStart = 0;                   // 子View开始内边距
    public int itemPaddingEnd = 0;                     // 子View结束内边距
    public Drawable customBackground;
    public int menuItemMinWidth;
    public int linearMenuType;                                          // 页面式样
    /**
     * Radius for type-0 bars: all four background corners and the fade layers use it; with
     * filletEnable it is taken from ColumnUtils and the attribute is ignored.
     */
    public int cornerRadius = 0;                                        // 浮层式菜单栏圆角
    /**
     * Radius for non-zero bar types: only the top two background corners are rounded with it and
     * the bottom ones are set to 0.
     */
    public int immersiveCornerRadius = 0;                               // 沉浸式菜单栏圆角
    public boolean filletEnable = true;                                 // 是否使用统一的圆角，false后可以使用圆角属性cornerRadius
    public int dimLayerEndColorRes = R.color.torviria_vlinearmenu_item_dim_layer_end_color_rom13_5; // 边缘渐变色调层颜色
    public int itemTextMaxDisplayWidth = DEFAULT_TEXT_MAX_WIDTH;
    public ResponsiveConfig responsiveState;
    public boolean applyGlobalTheme = false;                  // 全局主题是否应用
    public boolean cardStyle = false;
    /**
     * If either override is nonzero, updateRoundedColors replaces both the solid and the stroke
     * color with the two override values, so setting only one override forces the other color to
     * 0.
     */
    public int solidColorOverride = 0;
    public int strokeColorOverride = 0;
    public boolean followSystemNightMode = true; // 是否跟随系统的深浅色变化
    public boolean followSystemColor = VThemeIconUtils.getFollowSystemColor();
    public boolean useLandStyleWhenLand = false;
    public int maxFontLevel;
    public DbKeyProvider hoverManager = new DbKeyProvider(this);
    public boolean fitSystemBarHeight = false;
    /**
     * Latest bar insets seen by onApplyWindowInsets; getBottomInset reads its bottom value only
     * when fitSystemBarHeight is true.
     */
    public Rect systemBarInsets = new Rect(); // 系统bar的inset
    public int materialUIMode = 0;
    public boolean customBackgroundBlur = false;
    public BlurParams blurParams = new BlurParams();
    public boolean blurSuccess = false;
    /**
     * Field initializers run after the super constructor, so getContext() is already valid here
     * even though the context field is assigned later in the constructor body.
     */
    public boolean viewBlurEnabled = VBlurUtils.getGlobalBlurEnabled(getContext());
    /**
     * Last visibility passed to onVisibilityChanged, which may come from an ancestor;
     * updateElevationShadow skips its work unless it is VISIBLE.
     */
    public int dispatchVisibility = 0;
    /**
     * Container rectangle used for the last shadow setup; updateElevationShadow applies the shadow
     * again only when the current rectangle differs from it.
     */
    public Rect lastElevationRect = new Rect();
    /**
     * Cached physical screen size, filled on first use by getScreenWidhtHeight.
     */
    public Rect screenRect = new Rect();
    public int customBottomPadding;
    public boolean supportAutoAdjustItemWidth = false;
    public boolean leftDimVisible = false;
    public boolean rightDimVisible = false;
    /**
     * Written in onMeasure for domestic-style-16 type-0 bars and read by onBindViewHolder as the
     * container width in that case.
     */
    public int gridWidth = 0;
    public int navigationBarHeight;
    public boolean avoidanceBar; // 是否需要底部避让
    public ViewAnimationManager viewAnimationManager;

    /**
     * The order of steps matters: romVersion must exist before the default type is picked,
     * responsiveState before maxItemCount, readAttributes before initView (which reads
     * backgroundResId and dimLayerEndColorRes), and initView before the hover and animation
     * managers, because it creates recyclerView.
     */
    public VLinearMenuView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, R.style.VLinearMenu_Widget);
        VLogUtils.i(TAG, "VLinearMenuView: vlinearmenu_6.0.2.4-\u5468\u4e09 \u4e0b\u5348 2025-11-19 20:31:37.284 CST +0800");
        this.context = context;
        romVersion = VRomVersionUtils.getMergedRomVersion(context);
        // 设置View类型
        linearMenuType = ColumnUtils.getDefaultLinearMenuType(getRomVersion());
        applyGlobalTheme = isGlobalThemeApplied();
        responsiveState = ActivityStateUtils.getResponsiveState(this.context);
        maxItemCount = MenuLayoutUtils.getMaxItemCount(context, responsiveState);
        avoidanceBar = ColumnUtils.isAvoidanceBar(this.context);
        navigationBarHeight = VResUtils.getDimensionPixelSize(this.context, R.dimen.torviria_vlinearmenu_default_adaptersystembar_height_rom13_5);
        readAttributes(attrs, 0, R.style.VLinearMenu_Widget);
        initView();

        // Seeds the visibility cache so updateElevationShadow works before the first
        // onVisibilityChanged call.
        dispatchVisibility = getVisibility();
        hoverManager.bindRecyclerView(recyclerView);
        hoverManager.init();
        viewAnimationManager = new ViewAnimationManager(this);
        viewAnimationManager.setHoverProvider(hoverManager);
        VReflectionUtils.setNightMode(this, 0);
        // View跟随系统颜色
        VThemeIconUtils.setSystemColorOS4(this.context, followSystemColor, this);
        // 设置调试信息
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.0.2.4");
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, true, "GridView");
        // 拦截点击事件
        VViewUtils.setOnClickListener(this, new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Registers this view with GridRuleManager; getGridRule later looks the rule up through
        // the same getView() key.
        initGridRule(attrs, 0, 0);
    }

    /**
     * Unwraps the background through VViewUtils.getRoundDrawable and returns it only if it is a
     * VRoundedCornerDrawable; any other background, including null, yields null, and callers then
     * skip their color or corner work.
     */
    public static VRoundedCornerDrawable asRoundedCornerDrawable(Drawable drawable) {
        Drawable drawable1 = VViewUtils.getRoundDrawable(drawable);
        if (!(drawable1 instanceof VRoundedCornerDrawable)) {
            return null;
        }
        return (VRoundedCornerDrawable) drawable1;
    }

    /**
     * Builds a five-slot state list that alternates the full color with a copy whose alpha is
     * changed by VViewUtils.colorPlusAlpha(color, 0.3F).
     */
    public static ColorStateList createItemColorStateList(int color) {
        return VViewUtils.generateStateListColors(color, VViewUtils.colorPlusAlpha(color, 0.3F), color, VViewUtils.colorPlusAlpha(color, 0.3F), color);
    }

    /**
     * Returns null for a resource id that VResUtils does not accept, so a missing tint resource
     * leaves the tint field null rather than throwing.
     */
    public static ColorStateList createColorStateList(Context context, int colorRes) {
        if (!VResUtils.isAvailableResId(colorRes)) {
            return null;
        }
        return createItemColorStateList(VResUtils.getColor(context, colorRes));
    }

    // 初始View
    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBaselineAligned(false);
        // Inflates with attachToRoot true, so the container becomes this view's child and the
        // findViewById lookups below can resolve its parts.
        LayoutInflater.from(context).inflate(R.layout.torviria_vlinearmenu_container_recyclerview_rom13_5, this, true);
        recyclerViewContainer = (VLinearMenuMaxWidthLayout) findViewById(R.id.vlinearmenuview_recyclerview_container);
        recyclerView = (RecyclerView) findViewById(R.id.vlinearmenuview_recyclerview);
        // The list itself is hidden from accessibility and reports no class name or click action,
        // so each item's itemRoot (given a Button role in onBindViewHolder) is what users of
        // assistive tools reach.
        VViewUtils.setImportantForAccessibility(recyclerView, IMPORTANT_FOR_ACCESSIBILITY_NO);
        recyclerView.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                info.setClassName("");
                info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                super.onInitializeAccessibilityNodeInfo(host, info);
            }
        });
        // Runs before the scroll listener is added; showAnchoredPopup inside it returns at once
        // here because no popup exists yet.
        setupRecyclerView();
        dimLayerLeft = findViewById(R.id.vlinearmenuview_dim_layer_left);
        dimLayer = findViewById(R.id.vlinearmenuview_dim_layer);
        nestedScrollLayout = (NestedScrollLayout) findViewById(R.id.vlinearmenuview_nested_scroll_layout);
        // Must come after both fade layers are found, because setDimLayerGradient sets their
        // backgrounds directly.
        setDimLayerEndColor(dimLayerEndColorRes);
        // 滑动时根据是否可继续滑动更新边缘渐变层
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Start and end are mapped to scroll directions by layout direction: in LTR the
                // start side scrolls with -1, in RTL with +1, so each fade appears on the side
                // with hidden content.
                boolean isStartScrollable = VLinearMenuView.this.recyclerView.canScrollHorizontally(VDisplayUtils.isRtl(context) ? 1 : -1);
                boolean isEndScrollable = VLinearMenuView.this.recyclerView.canScrollHorizontally(VDisplayUtils.isRtl(context) ? -1 : 1);
                updateDimLayersVisibility(isStartScrollable, isEndScrollable);
                // When nothing can scroll, the fades are already hidden and no relayout is
                // requested; otherwise the container is re-laid out after this scroll callback
                // completes.
                if (!isEndScrollable && !isStartScrollable) {
                    return;
                }
                recyclerViewContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerViewContainer.requestLayout();
                    }
                });
            }
        });
        // Keeps only the night bits so onConfigurationChanged can tell a light/dark switch apart
        // from other uiMode changes.
        uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // 监听View的布局变化，宽度发生变化时刷新列表
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect oldRect = new Rect(oldLeft, oldTop, oldRight, oldBottom);
                Rect newRect = new Rect(left, top, right, bottom);
                // Item widths are computed from the container width in onBindViewHolder, so a
                // width change forces every item to be rebound; changes in height or position
                // alone do not.
                if (oldRect.width() == newRect.width()) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Sends the background to the container; this view's own background is cleared so only the
        // container draws it.
        setBackgroundFinal(MenuLayoutUtils.getBackgroundDrawable(this, backgroundResId));
    }

    /**
     * Computes the bar width for the domestic-style-16 floating layout. Grid layouts 2, 4 and 8
     * give a width resource and margins, while any other layout or a missing grid state gives -1
     * for all three. When the parent is narrower than width plus margin the method returns parent
     * width minus margin, and when the width is still -1 at the end, calculateMaxWidth(0) is used
     * instead.
     */
    private int getAdaptiveGridWidth() {
        ResponsiveConfig responsiveConfig = ActivityStateUtils.getResponsiveState(context);
        GridState gridState = responsiveConfig.getGridState();
        int maxWidth;
        int normalMargin;
        int splitScreenMargin;
        if (gridState != null) {
            VLogUtils.d(TAG, "getAdaptiveGridWidth, gridLayout.getLayout()=" + gridState.getLayout() + ", mResponsiveState.mDeviceType =" + responsiveConfig.deviceType);
            if (gridState.getLayout() == 2) {
                // 小栏
                maxWidth = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_small_vlinearmenu_width_rom16_0);
                normalMargin = VPixelUtils.dp2Px(context, 40.0F);
                splitScreenMargin = VPixelUtils.dp2Px(context, 48.0F);
            } else if (gridState.getLayout() == 4) {
                if (responsiveConfig.deviceType == 2) {
                    maxWidth = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_large_vlinearmenu_width_rom16_0);
                    normalMargin = VPixelUtils.dp2Px(context, 48.0F);
                } else {
                    // 中栏
                    maxWidth = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_medium_vlinearmenu_width_rom16_0);
                    normalMargin = VPixelUtils.dp2Px(context, 40.0F);
                }
                splitScreenMargin = VPixelUtils.dp2Px(context, 48.0F);
            } else if (gridState.getLayout() == 8) {
                // 大栏
                maxWidth = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_large_vlinearmenu_width_rom16_0);
                normalMargin = VPixelUtils.dp2Px(context, 48.0F);
                splitScreenMargin = VPixelUtils.dp2Px(context, 60.0F);
            } else {
                maxWidth = -1;
                normalMargin = -1;
                splitScreenMargin = -1;
            }
        } else {
            maxWidth = -1;
            normalMargin = -1;
            splitScreenMargin = -1;
        }
        int screenWidth = VDeviceUtils.getScreenWidth(context);
        VLogUtils.d(TAG, "screenWidth =" + screenWidth + ", normalMargin =" + normalMargin + ", barExcessWidth ="
                + (VReflectionUtils.isOverSeas() ? VPixelUtils.dp2Px(11.0F) : VPixelUtils.dp2Px(context, 10.0F))
                + ", gridWidth =" + maxWidth + ", splitScreenMargin =" + splitScreenMargin);
        VLogUtils.d(TAG, "mResponsiveState.mWindowStatus =" + responsiveConfig.windowStatus);
        ViewParent vParent = getParent();
        if (vParent instanceof ViewGroup) {
            int parentWidth = ((ViewGroup) vParent).getWidth();
            MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            if (params != null) {
                // Example: maxWidth 1000 and normalMargin 120 against a 1080 px parent give
                // requestWidth 1120, which exceeds 1080, so the result is 960. With the -1 values,
                // requestWidth is -2 and this clamp never fires.
                int requestWidth = maxWidth + normalMargin;
                VLogUtils.d(TAG, "getAdaptiveGridWidth requestWidth = " + requestWidth + ", parentWidth = " + parentWidth);
                if (parentWidth > 0 && requestWidth > parentWidth) {
                    int width = parentWidth - normalMargin;
                    VLogUtils.d(TAG, "getAdaptiveGridWidth kuanduxiaoyufubujvkuandu, gridWidth = parentWidth - normalMargin, gridWidth =" + width);
                    // A parent narrower than the margin would give a zero or negative width, so
                    // the computed maximum width is used instead.
                    return width <= 0 ? calculateMaxWidth(0) : width;
                }
            }
        }
        int deviceType = responsiveConfig.deviceType;
        if (deviceType == 8) {
            int windowStatus = responsiveConfig.windowStatus;
            // Any windowStatus with a bit in 0xF0 set counts as split screen here, except exactly
            // 16; for example 32 qualifies and 16 does not.
            boolean isSplitScreen = (windowStatus & 0xF0) != 0 && windowStatus != 16;
            if (isSplitScreen) {
                // For device type 8 in split screen the width becomes screen width minus the split
                // margin, even if that is wider than the grid value.
                maxWidth = screenWidth - splitScreenMargin;
                VLogUtils.d(TAG, "getAdaptiveGridWidth splitScreen, foldable unfold, gridWidth =" + maxWidth);
            }
        } else if (deviceType == 1 || deviceType == 4 || deviceType == 2) {
            int windowStatus = responsiveConfig.windowStatus;
            boolean isSplitScreen = (windowStatus & 0xF0) != 0 && windowStatus != 16;
            if (isSplitScreen) {
                int needWidth = screenWidth - splitScreenMargin;
                // For device types 1, 2 and 4 the split-screen width can only shrink the grid
                // width: with maxWidth 1200, screen 1080 and margin 144, needWidth is 936 and
                // replaces 1200.
                if (maxWidth > needWidth) {
                    maxWidth = needWidth;
                }
                VLogUtils.d(TAG, "getAdaptiveGridWidth splitScreen, phone or tablet, gridWidth =" + maxWidth + ", needWidth =" + needWidth);
            }
        }
        if (maxWidth == -1) {
            maxWidth = calculateMaxWidth(0);
        }
        VLogUtils.d(TAG, "getAdaptiveGridWidth final gridWidth = " + maxWidth);
        return maxWidth;
    }

    /**
     * Once filled, the cached rectangle is returned on later calls without querying the display
     * again; the first call looks up the window manager if needed and stores the real display
     * size, including system bars.
     */
    private Rect getScreenWidhtHeight() {
        if (!screenRect.isEmpty()) {
            return screenRect;
        }
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService("window");
        }
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        screenRect.set(0, 0, dm.widthPixels, dm.heightPixels);
        return screenRect;
    }

    /**
     * Builds the log line only when debug logging is on, so the string work costs nothing
     * otherwise; the stroke and solid details are added only for a rounded-corner background.
     */
    private void logBlurState(String message, Drawable backgroundL) {
        if (!VLogUtils.sIsDebugOn) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("isBlurSuccess  = " + blurSuccess + ";");
        sb.append("isViewBlurEnabled  = " + viewBlurEnabled + ";");
        sb.append("isApplyGlobalTheme  = " + applyGlobalTheme + ";");
        sb.append("isSuportCustomBackgroundBlur  = " + customBackgroundBlur + ";");
        sb.append("background  = " + VStringUtils.getObjectSimpleName(backgroundL) + ";");
        sb.append("blurAlpha  = " + getBlurParams().getAlpha() + ";");
        if (backgroundL instanceof VRoundedCornerDrawable) {
            VRoundedCornerDrawable drawable = (VRoundedCornerDrawable) backgroundL;
            sb.append("strokeAlpha  = " + drawable.getStrokeAlphaPlus() + ";");
            sb.append("strokeHideFlag  = " + drawable.getHideStrokeFlag() + ";");
            sb.append("strokeWidth  = " + drawable.getStrokeWidth() + ";");
            sb.append("strokeColor  = " + Integer.toHexString(drawable.getStrokeColor().getDefaultColor()) + ";");
            sb.append("solidColor  = " + Integer.toHexString(drawable.getSolidColor().getDefaultColor()) + ";");
        }
        VLogUtils.d(TAG, message + ": sb = " + sb);
    }

    // 计算高度的MeasureSpec，并根据页面式样设置底部内边距
    private int computeMeasureSpec(int heightMeasureSpec) {
        int suggestedMinimumHeight = getSuggestedMinimumHeight();
        int bottomInset = getBottomInset(VNavigationBarUtils.getGestureMode(context));
        int height = suggestedMinimumHeight + bottomInset;
        if (linearMenuType == 1) {
            VViewUtils.setPaddingRelative(this, getPaddingStart(), getPaddingTop(), getPaddingEnd(), 0);
            VViewUtils.setPaddingRelative(recyclerViewContainer, getPaddingStart(), getPaddingTop(), getPaddingEnd(), bottomInset);
        } else {
            VViewUtils.setPaddingRelative(this, getPaddingStart(), getPaddingTop(), getPaddingEnd(), bottomInset);
            VViewUtils.setPaddingRelative(recyclerViewContainer, getPaddingStart(), getPaddingTop(), getPaddingEnd(), 0);
        }
        return MeasureSpec.makeMeasureSpec(Math.max(MeasureSpec.getSize(heightMeasureSpec), height), MeasureSpec.getMode(heightMeasureSpec));
    }

    /**
     * Clears this view's own background through super, bypassing the overridden setBackground, so
     * it does not go back through the blur path; the drawable is shown only by the container, and
     * it is dropped if the container does not exist yet.
     */
    private void setBackgroundFinal(Drawable background) {
        super.setBackground(null);
        View container = recyclerViewContainer;
        if (container != null) {
            container.setBackground(background);
        }
    }

    /**
     * Tints both the icon and the check drawable of every entry in the popup's list (as returned
     * by W()) with SRC_IN, so the drawable's shape is kept and its color is replaced.
     */
    public static void tintPopupItems(VListPopupWindow popupWindow, ColorStateList menuIconTint) {
        if (popupWindow == null) {
            return;
        }
        List<ListPopupItem> items = popupWindow.W();
        for (int i = 0; i < VCollectionUtils.size(items); i++) {
            ListPopupItem item = VCollectionUtils.getItem(items, i);
            Drawable icon = item.getIcon();
            VViewUtils.tintDrawableColor(icon, menuIconTint, PorterDuff.Mode.SRC_IN);
            VViewUtils.tintDrawableColor(item.getCheckDrawable(), menuIconTint, PorterDuff.Mode.SRC_IN);
        }
    }

    // 设置或者更新阴影
    public void updateElevationShadow() {
        if (recyclerViewContainer == null || !isAttachedToWindow() || getDispatchVisibility() != VISIBLE) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(TAG, hashCode() + "-resetElevationShadow: mRecyclerViewContainer = " + recyclerViewContainer + ";isAttachedToWindow = " + isAttachedToWindow() + ";getDispatchVisibility = " + getDispatchVisibility() + ";" + new Exception().getStackTrace()[1].getMethodName());
            }
            return;
        }
        View thisView = recyclerViewContainer;
        Rect curGlobalVisibleRect = new Rect();
        boolean isGlobalVisibleRect = thisView.getGlobalVisibleRect(curGlobalVisibleRect);
        if (VLogUtils.sIsDebugOn) {
            StringBuffer sb = new StringBuffer();
            sb.append("【curGlobalVisibleRect  = " + curGlobalVisibleRect + ";");
            sb.append("isGlobalVisibleRect  = " + isGlobalVisibleRect + ";");
            sb.append("equals  = " + (lastElevationRect.equals(curGlobalVisibleRect)) + ";】");
            VLogUtils.d(TAG, hashCode() + "-resetElevationShadow: sb = " + sb);
        }
        if ((!isGlobalVisibleRect || (curGlobalVisibleRect.width() == 0 || curGlobalVisibleRect.height() == 0))) {
            Rect screenSize = getScreenWidhtHeight();
            curGlobalVisibleRect.set(0, 0, screenSize.width() / 2, screenSize.height() / 2);
        }
        if (curGlobalVisibleRect.width() > 0 && curGlobalVisibleRect.height() > 0 && !lastElevationRect.equals(curGlobalVisibleRect)) {
            lastElevationRect.set(curGlobalVisibleRect);
            // Type-0 bars use a light source placed at the container's top-left corner with
            // ROM-specific geometry and alpha; if either setter reports failure, a fixed elevation
            // resource and, on API 28 and above, a spot shadow color are used instead.
            if (linearMenuType == 0) {
                int[] xy = {curGlobalVisibleRect.left, curGlobalVisibleRect.top};
                float[] lightSourceGeometry = ColumnUtils.getLightSourceGeometry(getRomVersion());
                boolean setViewLightSourceGeometry = VViewShadowUtils.setViewLightSourceGeometry(thisView, xy[0], xy[1], lightSourceGeometry[0], lightSourceGeometry[1]);
                float[] lightSourceAlpha = ColumnUtils.getLightSourceAlpha(context, romVersion, linearMenuType);
                boolean setViewLightSourceAlpha = VViewShadowUtils.setViewLightSourceAlpha(thisView, lightSourceAlpha[0], lightSourceAlpha[1]);
                if (setViewLightSourceGeometry && setViewLightSourceAlpha) {
                    VViewShadowUtils.resetShadowDefaultColor(thisView);
                    VViewShadowUtils.setViewElevation(thisView, ColumnUtils.getShadowElevation(context, romVersion, linearMenuType));
                    thisView.invalidate();
                } else {
                    VViewShadowUtils.setViewElevation(thisView, VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_elevation_rom13_5));
                    if (Build.VERSION.SDK_INT >= 28) {
                        thisView.setOutlineSpotShadowColor(ColumnUtils.getShadowColor(context, romVersion, linearMenuType));
                    }
                }
            } else {
                // Non-type-0 bars only get the immersive elevation, without light-source setup.
                VViewShadowUtils.setViewElevation(thisView, VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_immersive_elevation_rom16_0));
            }
        }
    }

    // 设置边缘渐变层
    public final void setDimLayerGradient(int startColor, int endColor) {
        GradientDrawable leftDrawable = new GradientDrawable();
        GradientDrawable rightDrawable = new GradientDrawable();
        float cornerRadius = linearMenuType == 0 ? this.cornerRadius : immersiveCornerRadius;

        float[] radiusLeft;
        GradientDrawable.Orientation orientation;
        if (VDisplayUtils.isRtl(context)) {
            radiusLeft = new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};
            orientation = GradientDrawable.Orientation.RIGHT_LEFT;
        } else {
            radiusLeft = new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0};
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        }
        leftDrawable.setCornerRadii(radiusLeft);
        leftDrawable.setOrientation(orientation); // 左右渐变
        leftDrawable.setColors(new int[]{endColor, startColor});
        leftDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        rightDrawable.setCornerRadii(radiusLeft);
        rightDrawable.setOrientation(orientation); // 左右渐变
        rightDrawable.setColors(new int[]{startColor, endColor});
        rightDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        dimLayerLeft.setBackground(leftDrawable);
        dimLayer.setBackground(rightDrawable);
    }

    // 更新渐变层的可见性
    public final void updateDimLayersVisibility(boolean isStartScrollable, boolean isEndScrollable) {
        VViewUtils.setVisibility(dimLayerLeft, isStartScrollable ? VISIBLE : GONE);
        VViewUtils.setVisibility(dimLayer, isEndScrollable ? VISIBLE : GONE);
        leftDimVisible = isStartScrollable;
        rightDimVisible = isEndScrollable;
    }

    /**
     * Returns false only when the container background is not a rounded-corner drawable; a
     * negative alpha leaves the drawable unchanged but still returns true, which lets callers use
     * -1 as "keep".
     */
    public boolean setSolidAlpha(float alpha) {
        Drawable roundDrawable = VViewUtils.getRoundDrawable(getBackground());
        if (!(roundDrawable instanceof VRoundedCornerDrawable)) {
            return false;
        }
        VRoundedCornerDrawable drawable = (VRoundedCornerDrawable) roundDrawable;
        if (alpha >= 0) {
            drawable.setSolidAlphaPlus(alpha);
        }
        return true;
    }

    public boolean setStrokeAlpha(float alpha) {
        Drawable roundDrawable = VViewUtils.getRoundDrawable(getBackground());
        if (!(roundDrawable instanceof VRoundedCornerDrawable)) {
            return false;
        }
        VRoundedCornerDrawable drawable = (VRoundedCornerDrawable) roundDrawable;
        if (alpha >= 0) {
            drawable.setStrokeAlphaPlus(alpha);
        }
        return true;
    }

    /**
     * The stroke alpha is applied only if the solid alpha step succeeded; setViewBlurEnabled uses
     * (-1, 1) to reset the solid alpha while keeping the stroke.
     */
    public boolean setBlurAlphas(float strokeAlpha, float solidAlpha) {
        if (!setSolidAlpha(solidAlpha)) {
            return false;
        }
        return setStrokeAlpha(strokeAlpha);
    }

    /**
     * Only acts on the built-in background. After recoloring, the drawable is set on the container
     * again and applyBlurBackground is rerun, because the blur result decides the final solid and
     * stroke alphas. The hide-stroke flag is 0 for type 0 and 11 for other types.
     */
    public final void updateRoundedColors(int solidColor, int strokeColor) {
        if (!isDefaultBackground()) {
            return;
        }
        VRoundedCornerDrawable drawable = asRoundedCornerDrawable(getBackground());
        if (drawable == null) {
            return;
        }
        if (solidColorOverride != 0 || strokeColorOverride != 0) {
            strokeColor = strokeColorOverride;
            solidColor = solidColorOverride;
        }
        VViewUtils.setRoundDrawableColor(drawable, solidColor, drawable.getStrokeWidth(), strokeColor);
        drawable.setHideStrokeFlag(linearMenuType == 0 ? 0 : 11);
        setBackgroundFinal(drawable);
        applyBlurBackground(getBackground());
    }

    public void refreshHoverEffect() {
        hoverManager.refresh();
    }

    // 更新PopupWindow中的菜单项
    public final void updatePopupMenus(List<Menu> popupWindowMenus) {
        if (popupWindow == null) {
            return;
        }
        List<ListPopupItem> listItem = new ArrayList<>();
        for (int i = 0; i < VCollectionUtils.size(popupWindowMenus); i++) {
            Menu vLinearMenuItem = VCollectionUtils.getItem(popupWindowMenus, i);
            if (vLinearMenuItem == null) {
                continue;
            }
            ListPopupItem popupItem = new ListPopupItem();
            listItem.add(popupItem);
            popupItem.setEnabled(vLinearMenuItem.r());
            popupItem.setTitle(vLinearMenuItem.m());
            popupItem.setSelected(vLinearMenuItem.s());
            popupItem.setIcon(showPopItemIcon ? Menu.k(vLinearMenuItem, getContext()) : null);
        }
        popupWindow.J0(listItem);
    }

    // 设置选中样式
    public final void updateMenuSelection(Menu menu, View btn, boolean isExpanded) {
        if (menu == null) {
            VLogUtils.w(TAG, "selectedBottomMenuNotMore: this button is null or moreMenu");
            btn.setSelected(false);
            return;
        }
        boolean isSingle = menuChoiceMode == 0;
        boolean isMulti = menuChoiceMode == 2;

        if (menu.j() == 1) {
            if (!popupWindow.isShowing() && !isExpanded) {
                menu.E(false);
            } else {
                menu.E(true);
            }
            return;
        }
        if (isSingle) {
            if (btn.isSelected() != menu.s()) {
                menu.E(menu.s());
            }
            return;
        }
        if (isMulti) {
            if (btn.isSelected() != menu.s()) {
                menu.E(menu.s());
            }
            return;
        }
        // 只有最后一个选中的项目显示为选中
        Menu latestButton = null;
        for (int i = 0; i < VCollectionUtils.size(menuList); i++) {
            Menu button = VCollectionUtils.getItem(menuList, i);
            if (button != null && button.j() != 1 && button.s()) {
                latestButton = button;
            }
        }
        boolean isSelected = (menu == latestButton);
        if (btn.isSelected() != isSelected) {
            menu.E(isSelected);
        }
    }

    // 设置选中效果
    public final void updateSelectedMenu(Menu menu) {
        if (menu == null || menu.j() == 1) {
            VLogUtils.w(TAG, "selectedBottomMenuNotMore: this button is null or moreMenu");
            return;
        }
        boolean isAllowedSelectOne = (menuChoiceMode == 1);
        // 多选
        if (menuChoiceMode == 2) {
            menu.z(!menu.s());
            onMenuSelectedChanged(menu, menu.s());
            return;
        }
        for (int i = 0; i < VCollectionUtils.size(menuList); i++) {
            Menu button = VCollectionUtils.getItem(menuList, i);
            if (button == null || button.j() == 1) {
                continue;
            }
            boolean oldSelected = button.s();
            boolean newSelected = isAllowedSelectOne && menu == button;
            button.z(newSelected);
            if (newSelected != oldSelected) {
                onMenuSelectedChanged(button, button.s());
            }
        }
    }

    // 计算子项宽度，并更新渐变层状态
    public final int calculateItemWidth(int containerWidth, int adapterMenuItemMinWidth, int visibleCount, int itemSpacing, int itemPaddingStart, int itemPaddingEnd, int maxItems) {
        if (visibleCount <= 0) {
            updateDimLayersVisibility(false, false);
            return adapterMenuItemMinWidth;
        }
        int availableWidth = containerWidth - adapterMenuItemMinWidth * visibleCount - itemSpacing * (visibleCount - 1) - itemPaddingStart - itemPaddingEnd;
        if (maxItems == 1) {
            availableWidth = availableWidth + itemPaddingStart + itemPaddingEnd;
        }
        if (VDisplayUtils.isRtl(context)) {
            leftDimVisible = availableWidth < 0;
            rightDimVisible = false;
        } else {
            leftDimVisible = false;
            rightDimVisible = availableWidth < 0;
        }
        if (availableWidth <= 0) {
            return adapterMenuItemMinWidth;
        }
        return adapterMenuItemMinWidth + availableWidth / visibleCount;
    }

    // 检测是否处于平行横屏样式下
    public boolean isLandStyleEnabled() {
        return MenuLayoutUtils.isLandStyle(romVersion, useLandStyleWhenLand, responsiveState, linearMenuType, itemLayoutUIMode, isItemLayoutMatched());
    }

    // 排序并分类菜单项
    public final void sortAndSplitMenus() {
        Collections.sort(menuList, new Comparator<Menu>() {
            @Override
            public int compare(Menu menu, Menu other) {
                return menu.l() - other.l();
            }
        });
        for (int i = 0; i < VCollectionUtils.size(menuList); i++) {
            Menu menuItem = VCollectionUtils.getItem(menuList, i);
            if (menuItem == null) {
                continue;
            }
            menuItem.C(i);
            if (!overflowing) {
                visibleMenus.add(menuItem);
            } else if (i < maxItemCount - 1) {
                visibleMenus.add(menuItem);
            } else {
                // 最后一个位置放置"更多"按钮
                if (i == maxItemCount - 1) {
                    Menu moreMenu = new Menu(moreIcon, moreTitle, maxItemCount - 1);
                    moreMenu.A(1);
                    visibleMenus.add(moreMenu);
                }
                overflowMenus.add(menuItem);
            }
        }
    }

    public void releaseHoverEffect() {
        hoverManager.release();
    }

    /**
     * Uses the width from MenuLayoutUtils.getMaxWidth and, only with the default item paddings,
     * the default item count and no explicit menuItemMinWidth, corrects a deficit smaller than
     * maxItemCount so the rounded item widths still fit. Both getDimensionPixelSize and
     * getDimensionPixelOffset values are accepted because the first rounds and the second
     * truncates. Example: maxWidth 998 against a required 1000 with 5 items gives a deficit of 2,
     * which is below 5, so 1000 is returned.
     */
    public final int calculateMaxWidth(int otherViewsWidth) {
        int maxWidth = MenuLayoutUtils.getMaxWidth(context, responsiveState, otherViewsWidth, VCollectionUtils.size(visibleMenus));
        if (maxWidth < 0) {
            return maxWidth;
        }
        if (menuItemMinWidth > 0) {
            return maxWidth;
        }
        int itemFirstStartPadding = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_item_first_padding_start_rom13_5);
        int itemLastEndPadding = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_item_end_padding_end_rom13_5);
        int newItemPaddingStart = context.getResources().getDimensionPixelOffset(R.dimen.torviria_vlinearmenu_item_first_padding_start_rom13_5);
        int newItemPaddingEnd = context.getResources().getDimensionPixelOffset(R.dimen.torviria_vlinearmenu_item_end_padding_end_rom13_5);
        if ((itemPaddingStart == itemFirstStartPadding && itemPaddingEnd == itemLastEndPadding)
                || (newItemPaddingStart == itemPaddingStart && newItemPaddingEnd == itemPaddingEnd)) {
            if (MenuLayoutUtils.getMaxItemCount(context, responsiveState) != maxItemCount) {
                return maxWidth;
            }
            // 避免舍入误差导致显示不全
            int itemMinWidth = MenuLayoutUtils.getItemMinWidth(context, menuItemMinWidth, responsiveState);
            int otherWidth = itemMinWidth * maxItemCount + itemFirstStartPadding + itemLastEndPadding;
            int differentalWidth = maxWidth - otherWidth;
            if (differentalWidth < 0 && Math.abs(differentalWidth) < maxItemCount) {
                maxWidth = maxWidth - differentalWidth;
            }
        }
        return maxWidth;
    }

    /**
     * Without fitSystemBarHeight the bottom inset is just customBottomPadding. Otherwise it is the
     * bar inset, raised to navigationBarHeight for type-1 bars in land style when the navigation
     * mode value is above 0 and avoidanceBar is set. Example: inset 0 and navigationBarHeight 48
     * give 48.
     */
    public final int getBottomInset(int mode) {
        if (!fitSystemBarHeight) {
            return customBottomPadding;
        }
        int bottomPadding = systemBarInsets.bottom;
        if (linearMenuType == 1 && mode > 0 && avoidanceBar && isLandStyleEnabled()) {
            bottomPadding = Math.max(systemBarInsets.bottom, navigationBarHeight);
        }
        return bottomPadding;
    }

    public void initGridRule(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        GridRuleManager.getInstance().register(getView(), attrs, defStyleAttr, defStyleRes);
    }

    // 刷新菜单项
    public void refreshMenus() {
        visibleMenus.clear();
        overflowMenus.clear();
        overflowing = VCollectionUtils.size(menuList) > maxItemCount;

        sortAndSplitMenus();
        setupRecyclerView();
        adapter.setItemSpec(visibleMenus, itemLayoutUIMode, itemSpace, linearMenuType);
        updateRecyclerHeight(linearMenuType);
        updatePopupWindow();
    }

    // 读取属性
    public final void readAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Dimension attributes are read as floats and truncated to int; linearMenuType falls back
        // to the ROM default set in the constructor.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.VLinearMenuView, defStyleAttr, defStyleRes);
        useLandStyleWhenLand = attributes.getBoolean(R.styleable.VLinearMenuView_isUseLandStyleWhenOrientationLand, false);
        fitSystemBarHeight = attributes.getBoolean(R.styleable.VLinearMenuView_isLinearMenuViewFitSystemBarHeight, false);
        cardStyle = attributes.getBoolean(R.styleable.VLinearMenuView_vIsCardStyle, false);
        linearMenuType = attributes.getInt(R.styleable.VLinearMenuView_vLinearMenuType, linearMenuType);
        iconOnlyItemLayout = attributes.getResourceId(R.styleable.VLinearMenuView_icon_only_itemLayout, R.layout.torviria_vlinearmenu_icon_only_item_rom13_5);
        titleBottomItemLayout = attributes.getResourceId(R.styleable.VLinearMenuView_title_buttom_itemLayout, R.layout.torviria_vlinearmenu_title_bottom_item_float_rom13_5);
        titleRightItemLayout = attributes.getResourceId(R.styleable.VLinearMenuView_title_right_itemLayout, R.layout.torviria_vlinearmenu_title_right_item_rom13_5);
        backgroundResId = attributes.getResourceId(R.styleable.VLinearMenuView_android_background, R.drawable.torviria_vlinearmenu_background_rom13_5);
        // 获取菜单项颜色
        menuIconTintRes = MenuLayoutUtils.getIconTintRes(context, romVersion, attributes.getResourceId(R.styleable.VLinearMenuView_menuItemIconTint, 0));
        menuTitleTintRes = MenuLayoutUtils.getTitleTintRes(context, romVersion, attributes.getResourceId(R.styleable.VLinearMenuView_menuItemTitleTint, 0));
        menuIconTint = createColorStateList(context, menuIconTintRes);
        menuTitleTint = createColorStateList(context, menuTitleTintRes);
        // 获取x轴方向菜单项间距
        itemSpace = (int) attributes.getDimension(R.styleable.VLinearMenuView_vitemSpace, VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_item_space_rom13_5));
        // 初始化PaddingStart
        itemPaddingStart = (int) attributes.getDimension(R.styleable.VLinearMenuView_paddingStart, VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_item_first_padding_start_rom13_5));
        // 初始化PaddingEnd
        itemPaddingEnd = (int) attributes.getDimension(R.styleable.VLinearMenuView_paddingEnd, VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_item_end_padding_end_rom13_5));
        // 获取"更多"图标
        moreIcon = attributes.getDrawable(R.styleable.VLinearMenuView_iconmore);
        // 获取Popup最大宽度
        popMaxWidth = (int) attributes.getDimension(R.styleable.VLinearMenuView_pop_maxPopWidth, VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_pop_item_maxWidth_rom13_5));
        // 获取PopupWindow的最小宽度
        popMinWidth = (int) attributes.getDimension(R.styleable.VLinearMenuView_pop_minPopWidth, VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_pop_item_minWidth_rom13_5));
        // 初始化Pop的Y方向偏移量
        popVerticalOffset = (int) attributes.getDimension(R.styleable.VLinearMenuView_pop_verticalOffset, VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_pop_verticalOffset_rom13_5));
        // 初始化Pop的X方向偏移量
        popHorizontalOffset = (int) attributes.getDimension(R.styleable.VLinearMenuView_pop_horizontalOffset, VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_pop_horizontalOffset_rom13_5));
        // 弹出列表背景
        popupBackground = attributes.getDrawable(R.styleable.VLinearMenuView_pop_Background);
        // 是否设置统一圆角
        filletEnable = attributes.getBoolean(R.styleable.VLinearMenuView_filletEnable, true);
        // With filletEnable the cornerRadius attribute is ignored and the ROM's floating radius is
        // used; onConfigurationChanged keeps it in sync later.
        if (filletEnable) {
            cornerRadius = ColumnUtils.getFloatCornerRadius(context, true);
        } else {
            cornerRadius = (int) attributes.getDimension(R.styleable.VLinearMenuView_cornerRadius, VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_corner_radius_leve1_rom13_5));
        }
        immersiveCornerRadius = ColumnUtils.getImmersiveCornerRadius(context);
        // canSelect only sets the default: true means mode 1, false means mode 0, and an explicit
        // menuChoiceMode attribute overrides both.
        boolean defaultChoice = attributes.getBoolean(R.styleable.VLinearMenuView_canSelect, false);
        int defaultChoiceMode = defaultChoice ? 1 : 0;
        menuChoiceMode = attributes.getInt(R.styleable.VLinearMenuView_menuChoiceMode, defaultChoiceMode);
        int defaultMaxFontLevel = ColumnUtils.getDefaultMaxFontLevel(context, responsiveState);
        maxFontLevel = attributes.getInteger(R.styleable.VLinearMenuView_maxFontLevel, defaultMaxFontLevel);
        attributes.recycle();

        // When a global theme is applied, both tints are rebuilt from the themed text_menu_color
        // resource and the title tint is the same object as the icon tint.
        if (applyGlobalTheme) {
            menuIconTintRes = VGlobalThemeUtils.getGlobalIdentifier(context, menuIconTintRes, true, "text_menu_color");
            menuTitleTintRes = VGlobalThemeUtils.getGlobalIdentifier(context, menuTitleTintRes, true, "text_menu_color");
            int color = VResUtils.getColor(context, menuIconTintRes);
            int pressColor = VViewUtils.colorPlusAlpha(color, 0.3F);
            menuIconTint = VViewUtils.generateStateListColors(pressColor, pressColor, color);
            menuTitleTint = menuIconTint;
        }
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        return super.dispatchApplyWindowInsets(insets);
    }

    /**
     * Runs on the frame posted from onGlobalLayout, so the shadow is applied after layout has
     * settled.
     */
    @Override
    public void doFrame(long frameTimeNanos) {
        updateElevationShadow();
    }

    /**
     * A popup is built only when overflowing; otherwise the reference is dropped. An existing
     * popup keeps its animation, width and listener setup from creation and only receives the
     * refreshed overflow items. This relies on overflowMenus being non-empty whenever overflowing
     * is true, since its first entry's f() value, when above 0, is passed to L0.
     */
    public final void updatePopupWindow() {
        if (!overflowing) {
            popupWindow = null;
            return;
        }
        if (popupWindow != null) {
            updatePopupMenus(overflowMenus);
            return;
        }
        popupWindow = new VListPopupWindow(context);
        updatePopupMenus(overflowMenus);
        popupAboveAnchor = isPopupAboveAnchorNeeded();
        // An explicit popupAnimationStyle wins; otherwise B0 gets 3 when the popup opens above its
        // anchor and 1 when it does not.
        if (popupAnimationStyle != 0) {
            popupWindow.setAnimationStyle(popupAnimationStyle);
        } else {
            popupWindow.B0(popupAboveAnchor ? 3 : 1);
        }
        popupWindow.H0(popMaxWidth);
        popupWindow.I0(popMinWidth);
        Menu firstItem = overflowMenus.get(0);
        if (firstItem != null && firstItem.f() > 0) {
            popupWindow.L0(firstItem.f());
        }
        if (popupBackground != null) {
            popupWindow.setBackgroundDrawable(popupBackground);
        }
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes overflowMenus, so the popup items must stay in the
                // same order as that list; the entry is then selected and reported before the
                // popup is closed with N().
                popupWindow.Z0(position, true);
                popupWindow.b1(position, false);
                // 同步menu
                Menu vLinearMenuItem = (Menu) VCollectionUtils.getItem(overflowMenus, position);
                updateSelectedMenu(vLinearMenuItem);
                onMenuItemClicked(vLinearMenuItem);
                popupWindow.N();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupWindow.L(new VListPopupWindow.o_2() {
            @Override
            public void a(VListPopupWindow popupMenu) {
                // Records the window status from the responsive state into anchorOffset through
                // the popup's a() callback.
                anchorOffset = responsiveState.windowStatus;
            }

            @Override
            public void b(VListPopupWindow popupMenu) {
            }
        });
    }

    // 更新背景圆角
    public final void updateBackgroundCorners() {
        if (!isDefaultBackground()) {
            return;
        }
        VRoundedCornerDrawable drawable = asRoundedCornerDrawable(getBackground());
        if (drawable == null) {
            return;
        }
        int radius;
        float topRadius;
        float bottomRadius;
        if (linearMenuType == 0) {
            radius = cornerRadius;
            topRadius = radius;
            bottomRadius = topRadius;
        } else {
            radius = immersiveCornerRadius;
            topRadius = radius;
            bottomRadius = 0;
        }
        VViewUtils.setCornerRadii(drawable, topRadius, topRadius, bottomRadius, bottomRadius);
        drawable.setHideStrokeFlag(linearMenuType == 0 ? 0 : 11);
        setBackgroundFinal(drawable);
        G2CornerUtil.setViewG2Corner(recyclerViewContainer, radius, topRadius > 0, topRadius > 0, bottomRadius > 0, bottomRadius > 0);
        applyBlurBackground(getBackground());
    }

    /**
     * Returns the container's drawable, so every caller of getBackground, including the alpha
     * setters, works on the container background; before initView creates the container it returns
     * null.
     */
    @Override
    public Drawable getBackground() {
        View container = recyclerViewContainer;
        if (container == null) {
            return null;
        }
        return container.getBackground();
    }

    /**
     * Created on first use so callers get a non-null BlurParams even if the field was set to null.
     */
    public BlurParams getBlurParams() {
        if (blurParams == null) {
            blurParams = new BlurParams();
        }
        return blurParams;
    }

    public int getContentLayoutContainerVisibility() {
        return recyclerViewContainer.getVisibility();
    }

    public int getContentLayoutVisibility() {
        return recyclerView.getVisibility();
    }

    public int getDispatchVisibility() {
        return dispatchVisibility;
    }

    @Override
    public GridRule getGridRule() {
        return GridRuleManager.getInstance().getGridRule(getView());
    }

    public int getItemTextMaxDisplayWidth() {
        return itemTextMaxDisplayWidth;
    }

    @VLinearMenuType
    public int getLinearMenuType() {
        return linearMenuType;
    }

    @Deprecated
    public List<Menu> getListMenu() {
        return menuList;
    }

    /**
     * Returns a new list, so callers can change the result without touching menuList; a null
     * menuList gives an empty list.
     */
    public List<Menu> getListMenuNew() {
        List<Menu> newMenuList = new ArrayList<>();
        List<Menu> menus = menuList;
        if (menus != null) {
            newMenuList.addAll(menus);
        }
        return newMenuList;
    }

    public int getMaterialUIMode() {
        return materialUIMode;
    }

    public int getMaxFontLevel() {
        return maxFontLevel;
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public int getMenuSelectedChoiceMode() {
        return menuChoiceMode;
    }

    public VListPopupWindow getPopupWindow() {
        return popupWindow;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ViewGroup getRecyclerViewContainer() {
        return recyclerViewContainer;
    }

    /**
     * Delay in milliseconds for the frame callback posted in onGlobalLayout; 0 runs
     * updateElevationShadow on the next frame.
     */
    public long getRefreshShadowDelay() {
        return 0L;
    }

    public ResponsiveConfig getResponsiveState() {
        return responsiveState;
    }

    public float getRomVersion() {
        return romVersion;
    }

    public View getView() {
        return this;
    }

    public ViewAnimationManager getViewAnimationMananger() {
        return viewAnimationManager;
    }

    /**
     * Sets the list's minimum height for the given type and land style, then caps the container
     * width with calculateMaxWidth and requests a layout so the cap is applied.
     */
    public final void updateRecyclerHeight(int type) {
        int recyclerViewHeight = ColumnUtils.getRecyclerViewHeight(context, responsiveState, type, isLandStyleEnabled());
        VViewUtils.setMinimumHeight(recyclerView, recyclerViewHeight);
        int maxWidth = calculateMaxWidth(type);
        calculateMaxWidth(maxWidth);
        recyclerViewContainer.setMaximumWidth(maxWidth);
        recyclerViewContainer.requestLayout();
    }

    // "更多"按钮点击
    public final void onMenuItemLongPressed(Menu menu) {
    }

    // 菜单项点击
    public final void onMenuItemClicked(Menu menu) {
    }

    // 菜单项选中状态变化
    public final void onMenuSelectedChanged(Menu menu, boolean selected) {
    }

    public boolean isGlobalThemeApplied() {
        return VGlobalThemeUtils.isApplyGlobalTheme(context);
    }

    public boolean isBlurSuccess() {
        return blurSuccess;
    }

    public boolean isCardStyle() {
        return cardStyle;
    }

    /**
     * True only for device types 8 and 2 when the window status is 1 or 16; every other
     * combination opens the popup below its anchor.
     */
    public final boolean isPopupAboveAnchorNeeded() {
        if (responsiveState.getDeviceType() == 8 || responsiveState.getDeviceType() == 2) {
            if (responsiveState.getWindowStatus() == 1 || responsiveState.getWindowStatus() == 16) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the inset API by platform level: API 30+ reads navigation-bar insets, API 29 reads
     * system-window insets as an Insets object, and older levels use the per-side getters. A
     * layout is requested only when the rectangle changes, so repeated identical insets do not
     * trigger a relayout.
     */
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        WindowInsets result = super.onApplyWindowInsets(insets);
        StringBuffer sb = new StringBuffer();
        sb.append("fitSystemBarHeight  = " + fitSystemBarHeight + ";");
        sb.append("avoidanceBar  = " + avoidanceBar + ";");
        sb.append("linearMenuType  = " + linearMenuType + ";");
        sb.append("SDK_INT  = " + Build.VERSION.SDK_INT + ";");
        sb.append("curRect  = " + systemBarInsets + ";");
        Rect newRect = new Rect();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Insets navigationBars = result.getInsets(WindowInsets.Type.navigationBars());
            newRect.set(navigationBars.left, navigationBars.top, navigationBars.right, navigationBars.bottom);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Insets systemWindowInsets = result.getSystemWindowInsets();
            newRect.set(systemWindowInsets.left, systemWindowInsets.top, systemWindowInsets.right, systemWindowInsets.bottom);
        } else {
            newRect.set(result.getSystemWindowInsetLeft(), result.getSystemWindowInsetTop(), result.getSystemWindowInsetRight(), result.getSystemWindowInsetBottom());
        }
        sb.append("toRect  = " + newRect + ";");
        VLogUtils.i(TAG, "onApplyWindowInsets: sb = " + sb);
        if (systemBarInsets.equals(newRect)) {
            return result;
        }
        systemBarInsets.set(newRect);
        requestLayout();
        return result;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Turns off child and padding clipping on the parent, this view and the container, so the
        // container's content can draw past the container's bounds.
        VViewUtils.setClipChildrenClipToPadding(getParent(), false);
        VViewUtils.setClipChildrenClipToPadding(this, false);
        VViewUtils.setClipChildrenClipToPadding(recyclerViewContainer, false);
        updateRecyclerHeight(linearMenuType);
        updateFitSystemBarHeight();
        // Paired with the removal in onDetachedFromWindow; each global layout then schedules a
        // shadow refresh.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        refreshHoverEffect();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 响应式参数需要更新
        responsiveState = ActivityStateUtils.getResponsiveState(context);
        int newUiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Colors and tints are reloaded only when following system night mode and the night bits
        // actually changed; tints set through setMenuIconTint or setMenuTitleTint are left alone.
        if (followSystemNightMode && uiMode != newUiMode) {
            uiMode = newUiMode;
            setDimLayerEndColor(dimLayerEndColorRes);
            updateBackgroundColor();
            if (followSystemIconTint) {
                menuIconTint = createColorStateList(context, menuIconTintRes);
                tintPopupItems(popupWindow, menuIconTint);
            }
            if (followSystemTitleTint) {
                menuTitleTint = createColorStateList(context, menuTitleTintRes);
            }
        }
        VThemeIconUtils.setSystemColorOS4(context, followSystemColor, this);
        if (useLandStyleWhenLand) {
            updateRecyclerHeight(linearMenuType);
        }
        // With autoMaxItems, a change in the number of slots the window allows triggers a full
        // refreshMenus, which can move entries into or out of the popup.
        if (autoMaxItems) {
            // 窗口大小改变时检查是否需要调整最大项数
            int newMaxItemCount = MenuLayoutUtils.getMaxItemCount(context, responsiveState);
            if (newMaxItemCount != maxItemCount) {
                maxItemCount = newMaxItemCount;
                refreshMenus();
            }
        }
        if (filletEnable && linearMenuType == 0) {
            int systemRadius = ColumnUtils.getFloatCornerRadius(context, true);
            if (cornerRadius != systemRadius) {
                cornerRadius = systemRadius;
                updateBackgroundCorners();
            }
        }
        // setupRecyclerView is posted to run after this configuration pass.
        post(new Runnable() {
            @Override
            public void run() {
                setupRecyclerView();
            }
        });
        // If the popup side changes while it is showing, it is dismissed; the next
        // showMorePopupWindow applies the new side through B0.
        if (popupAboveAnchor != isPopupAboveAnchorNeeded()) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupAboveAnchor = isPopupAboveAnchorNeeded();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        releaseHoverEffect();
        super.onDetachedFromWindow();
    }

    /**
     * Corners are set once the XML children have been inflated, so the background has its final
     * radii before the first draw.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        updateBackgroundCorners();
    }

    @Override
    public void onGlobalLayout() {
        // Each layout pass schedules one frame callback; updateElevationShadow skips repeated work
        // when the container rectangle has not moved.
        Choreographer.getInstance().postFrameCallbackDelayed(this, getRefreshShadowDelay());
    }

    /**
     * For domestic-style-16 floating bars, the width spec is replaced by the adaptive grid width
     * in the same mode, and the width is stored in gridWidth for onBindViewHolder; the height
     * always comes from computeMeasureSpec.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpec = computeMeasureSpec(heightMeasureSpec);
        int gridWidthMeasureSpec = widthMeasureSpec;
        if (VRomVersionUtils.isDomesticStyle16(getContext()) && linearMenuType == 0) {
            gridWidth = getAdaptiveGridWidth();
            gridWidthMeasureSpec = MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(gridWidthMeasureSpec, measureSpec);
        refreshHoverEffect();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Stores the visibility reported for this view or an ancestor, because getVisibility alone
        // does not show a hidden ancestor; the shadow update then uses it.
        dispatchVisibility = visibility;
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.i(TAG, hashCode() + "-onVisibilityChanged: changedView = " + changedView + "; dispatchVisibility = " + dispatchVisibility + ";curView = " + getVisibility());
        }
        updateElevationShadow();
    }

    /**
     * True only when the background is still the built-in drawable and no custom background has
     * been given.
     */
    public boolean isDefaultBackground() {
        return backgroundResId == R.drawable.torviria_vlinearmenu_background_rom13_5 && customBackground == null;
    }

    /**
     * True when the layout configured for the current item mode is one of the built-in layouts;
     * for mode 3 this lets onCreateViewHolder switch between the float and immersive title-bottom
     * layouts.
     */
    public final boolean isItemLayoutMatched() {
        boolean flag = false;
        if (itemLayoutUIMode == 1) {
            if (titleRightItemLayout == R.layout.torviria_vlinearmenu_icon_only_item_rom13_5) {
                flag = true;
            }
        } else if (itemLayoutUIMode == 2) {
            if (titleRightItemLayout == R.layout.torviria_vlinearmenu_title_right_item_rom13_5) {
                flag = true;
            }
        } else if (itemLayoutUIMode == 3) {
            if (titleBottomItemLayout == R.layout.torviria_vlinearmenu_title_bottom_item_float_rom13_5 || titleBottomItemLayout == R.layout.torviria_vlinearmenu_title_bottom_item_immersive_rom13_5) {
                flag = true;
            }
        }
        return flag;
    }

    public void setAdapterSystemBavigationBar(boolean isAvoidanceBar) {
        this.avoidanceBar = isAvoidanceBar;
        requestLayout();
    }

    /**
     * Every background set on this view goes through the blur path, which ends up setting it (or a
     * transparent replacement) on the container.
     */
    @Override
    public void setBackground(Drawable background) {
        applyBlurBackground(background);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Stores the resource id before super runs, because the platform's setBackgroundResource
        // calls setBackground, which reaches applyBlurBackground and reads isDefaultBackground.
        backgroundResId = resId;
        super.setBackgroundResource(resId);
    }

    public void setCardStyle(boolean cardStyle) {
        if (this.cardStyle == cardStyle) {
            return;
        }
        this.cardStyle = cardStyle;
        // Reruns the color callbacks because the solid color depends on card style through
        // MenuLayoutUtils.useCardStyleColor.
        if (context == null) {
            return;
        }
        VThemeIconUtils.setSystemColorOS4(context, followSystemColor, this);
    }

    public void setContentLayoutContainerVisibility(int visibility) {
        VViewUtils.setVisibility(recyclerViewContainer, visibility);
    }

    public void setContentLayoutVisibility(int visibility) {
        VViewUtils.setVisibility(recyclerView, visibility);
    }

    @Deprecated
    public void setCornerRadius(int radius) {
        setFloatCornerRadius(radius);
    }

    public void setCustomBottomPadding(int customBottomPadding) {
        this.customBottomPadding = customBottomPadding;
    }

    public void setCustomLinearMenuViewBackground(Drawable backgroundDraw) {
        // Any non-null drawable makes isDefaultBackground false, so later theme color and corner
        // updates leave it unchanged.
        this.customBackground = backgroundDraw;
        applyBlurBackground(backgroundDraw);
    }

    // 设置Normal状态下背景渐变色
    public void setDimLayerEndColor(@ColorRes int endColorRes) {
        dimLayerEndColorRes = endColorRes;
        // The start color 0x00FFFFFF is fully transparent, so each fade goes from clear over the
        // items to the end color at the bar's outer edge.
        setDimLayerGradient(0x00FFFFFF, VResUtils.getColor(context, endColorRes));
    }

    public void setFitSystemBarHeight(boolean isFit) {
        fitSystemBarHeight = isFit;
        // When fitting is turned off this only relayouts; when it is on, updateFitSystemBarHeight
        // sends the root insets again so systemBarInsets is refreshed.
        updateFitSystemBarHeight();
    }

    public void setFloatCornerRadius(int radius) {
        if (cornerRadius == radius) {
            return;
        }
        cornerRadius = radius;
        updateBackgroundCorners();
    }

    public void setHoverEffect(Object hoverEffect) {
        hoverManager.setHoverEffect(hoverEffect);
    }

    public void setHoverEffectEnable(boolean enable) {
        hoverManager.setHoverEffectEnable(enable);
    }

    public void setImersiveCornerRadius(int radius) {
        if (immersiveCornerRadius == radius) {
            return;
        }
        immersiveCornerRadius = radius;
        updateBackgroundCorners();
    }

    // 设置ITEM的风格
    public void setItemLayoutUIMode(int itemLayoutMode) {
        // Only stores the mode; it reaches the adapter at the next setItemSpec call from
        // refreshMenus or setLinearMenuType.
        if (itemLayoutUIMode == itemLayoutMode) {
            return;
        }
        itemLayoutUIMode = itemLayoutMode;
    }

    public void setItemSpace(int itemSpace) {
        // The adapter's own spacing copy changes only at the next setItemSpec, so this relayout
        // alone keeps the old spacing in bound items.
        this.itemSpace = itemSpace;
        requestLayout();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItemTextMaxDisplayWidth(int displayWidth) {
        // Value in dp; it is stored and items are rebound only on domestic style 16, and on other
        // styles the call is ignored.
        if (this.itemTextMaxDisplayWidth == displayWidth) {
            return;
        }
        if (VRomVersionUtils.isDomesticStyle16(getContext())) {
            this.itemTextMaxDisplayWidth = displayWidth;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setLinearMenuType(@VLinearMenuType int linearMenuType) {
        // On ROMs newer than 6.0 a request for type 0 is turned into type 1.
        if (VRomVersionUtils.isGreaterThanVos6_0(getContext()) && linearMenuType == 0) {
            linearMenuType = 1;
        }
        // The new type is applied to height, corners, colors, list padding and adapter spec, then
        // the fade layer radii are updated to match.
        this.linearMenuType = linearMenuType;
        updateRecyclerHeight(linearMenuType);
        updateBackgroundCorners();
        updateBackgroundColor();
        setupRecyclerView();
        adapter.setItemSpec(visibleMenus, itemLayoutUIMode, itemSpace, this.linearMenuType);
        invalidate();
        updateDimLayerCorners();
    }

    public void setMaterialUIMode(int materialUIMode) {
        if (this.materialUIMode == materialUIMode) {
            return;
        }
        this.materialUIMode = materialUIMode;
        applyBlurBackground(getBackground());
    }

    public void setMaxFontLevel(int maxFontLevel) {
        this.maxFontLevel = maxFontLevel;
        if (VCollectionUtils.isEmpty(menuList) || context == null) {
            return;
        }
        for (int i = 0; i < VCollectionUtils.size(menuList); i++) {
            Menu vLinearMenuItem = VCollectionUtils.getItem(visibleMenus, i);
            if (vLinearMenuItem == null) {
                continue;
            }
            VFontSizeLimitUtils.resetFontsizeIfneeded(context, vLinearMenuItem.n(), maxFontLevel);
        }
    }

    public void setMaxItems(int maxItems) {
        // Any explicit count turns off automatic recounting on configuration changes, even when
        // the count is unchanged and no refresh happens.
        this.autoMaxItems = false;
        if (this.maxItemCount == maxItems) {
            return;
        }
        this.maxItemCount = maxItems;
        refreshMenus();
    }

    // 设置菜单按钮图标样式
    public void setMenuIconTint(ColorStateList menuTintList) {
        // Turns off following the system tint, so later theme changes keep this list; only entries
        // whose u() is true get the tint on their e() view.
        this.menuIconTint = menuTintList;
        followSystemIconTint = false;
        if (VCollectionUtils.isEmpty(menuList) || context == null) {
            return;
        }
        for (int i = 0; i < VCollectionUtils.size(menuList); i++) {
            Menu vLinearMenuItem = VCollectionUtils.getItem(visibleMenus, i);
            if (vLinearMenuItem == null || !vLinearMenuItem.u()) {
                continue;
            }
            VViewUtils.setImageTintList(vLinearMenuItem.e(), menuIconTint);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMenuItemMinWidth(int minWidth) {
        if (menuItemMinWidth == minWidth) {
            return;
        }
        // Items are rebound so onBindViewHolder recomputes widths with the new minimum; a
        // non-positive value also lets calculateMaxWidth apply its rounding correction again.
        menuItemMinWidth = minWidth;
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    public void setMenuSelectedChoiceMode(int radioMode) {
        // The popup receives the mode through K0 immediately, and the bar items are rebound so
        // their selected look follows the new mode.
        this.menuChoiceMode = radioMode;
        if (popupWindow != null) {
            popupWindow.K0(radioMode);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // 设置菜单按钮文本样式
    public void setMenuTitleTint(ColorStateList menuTintList) {
        this.menuTitleTint = menuTintList;
        followSystemTitleTint = false;
        if (VCollectionUtils.isEmpty(menuList) || context == null) {
            return;
        }
        for (int i = 0; i < VCollectionUtils.size(menuList); i++) {
            Menu vLinearMenuItem = VCollectionUtils.getItem(visibleMenus, i);
            if (vLinearMenuItem == null || !vLinearMenuItem.u()) {
                continue;
            }
            VViewUtils.setTextColor(vLinearMenuItem.n(), menuTitleTint);
        }
    }

    @Deprecated
    public void setMode(int type) {
        setItemLayoutUIMode(type);
    }

    @Override
    public void setMyDynamicColor() {
        // The neutral tone at index 10 tints the items and, at 15% alpha, the stroke; the solid
        // uses index 99, or index 95 when the card-style color applies. The fade goes from
        // transparent to the solid color.
        int extraHit = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10);
        int bgSolidColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_99);
        int bgSolidColorAlternate = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_95);
        int bgStrokeColor = VViewUtils.colorPlusAlpha(extraHit, 0.15F);
        updateRoundedColors(!MenuLayoutUtils.useCardStyleColor(this) ? bgSolidColor : bgSolidColorAlternate, bgStrokeColor);
        setDimLayerGradient(0, bgSolidColor);

        if (followSystemIconTint) {
            menuIconTint = createItemColorStateList(extraHit);
            tintPopupItems(popupWindow, menuIconTint);
        }
        if (followSystemTitleTint) {
            menuTitleTint = createItemColorStateList(extraHit);
        }
    }

    @Override
    public void setMyDynamicColorNightMode() {
        // The night solid color comes from a resource rather than the dynamic palette; items use
        // neutral tone 90, and the stroke uses the same tone at 20% alpha.
        int extraHit = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90);
        int bgSolidColor = VResUtils.getColor(getContext(), ColumnUtils.getBackgroundSolidColorRes(this));
        int bgStrokeColor = VViewUtils.colorPlusAlpha(VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90), 0.2F);
        updateRoundedColors(bgSolidColor, bgStrokeColor);
        setDimLayerGradient(0, VResUtils.getColor(context, dimLayerEndColorRes));

        if (followSystemIconTint) {
            menuIconTint = createItemColorStateList(extraHit);
            tintPopupItems(popupWindow, menuIconTint);
        }
        if (followSystemTitleTint) {
            menuTitleTint = createItemColorStateList(extraHit);
        }
    }

    public void setNightModeFollowConfigurationChange(boolean nightModeFollowConfigurationChange) {
        this.followSystemNightMode = nightModeFollowConfigurationChange;
    }

    public void setPopupMenuBackground(Drawable drawable) {
        popupBackground = drawable;
    }

    @Deprecated
    public void setSeletedState(boolean isSelected) {
        // Maps true to mode 1 and false to mode 0 without rebinding items or updating the popup.
        menuChoiceMode = isSelected ? 1 : 0;
    }

    public void setShowAnimationListener(ViewAnimationManager.ShowAnimationListener listener) {
        ViewAnimationManager manager = this.viewAnimationManager;
        if (manager == null) {
            return;
        }
        manager.setShowAnimationListener(listener);
    }

    public void setShowPopItemIcon(boolean isShowPopItemIcon) {
        this.showPopItemIcon = isShowPopItemIcon;
    }

    public void setSuportCustomBackgroundBlur(boolean suportCustomBackgroundBlur) {
        // When custom blur is allowed, isClearBackgroundBlur becomes true in applyBlurBackground
        // even for a custom background.
        if (suportCustomBackgroundBlur == this.customBackgroundBlur) {
            return;
        }
        this.customBackgroundBlur = suportCustomBackgroundBlur;
        applyBlurBackground(getBackground());
    }

    public void setSupportAutoAdjustItemWidth(boolean supportAutoAdjustItemWidth) {
        if (this.supportAutoAdjustItemWidth == supportAutoAdjustItemWidth) {
            return;
        }
        if (VRomVersionUtils.isDomesticStyle16(getContext())) {
            this.supportAutoAdjustItemWidth = supportAutoAdjustItemWidth;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setUpdateShadowByAnimationUpdate(boolean updateShadowByAnimation) {
        this.updateShadowByAnimation = updateShadowByAnimation;
    }

    public void setUseLandStyleWhenOrientationLand(boolean useLand) {
        if (this.useLandStyleWhenLand == useLand) {
            return;
        }
        this.useLandStyleWhenLand = useLand;
        refreshMenus();
    }

    public void setVLinearMenuViewBlureAlpha(float alpha) {
        // Type-0 bars always use alpha 1. The blur parameters and the container's material alpha
        // change only after a successful blur, but the stroke alpha is applied in either case.
        if (getLinearMenuType() == 0) {
            alpha = 1.0F;
        }
        if (blurParams.getAlpha() == alpha) {
            return;
        }
        if (blurSuccess) {
            blurParams.setAlpha(alpha);
            VBlurUtils.setMaterialAlpha(recyclerViewContainer, alpha);
        }
        logBlurState("setVLinearMenuViewBlureAlpha", getBackground());
        setStrokeAlpha(alpha);
    }

    public void setVLinearMenuViewBlureContentType(int contentType) {
        blurParams.setContentType(contentType);
        applyBlurBackground(getBackground());
    }

    public void setViewBlurEnabled(boolean viewBlurEnabled) {
        this.viewBlurEnabled = viewBlurEnabled;
        // With blur off, the solid alpha is set back to 1 and the stroke is kept (-1), then colors
        // are reloaded.
        if (!viewBlurEnabled) {
            setBlurAlphas(-1.0F, 1.0F);
        }
        updateBackgroundColor();
    }

    @Override
    public void setViewDefaultColor() {
        updateBackgroundColor();
        setDimLayerEndColor(dimLayerEndColorRes);
        if (followSystemIconTint) {
            menuIconTint = createColorStateList(context, menuIconTintRes);
            tintPopupItems(popupWindow, menuIconTint);
        }
        if (followSystemTitleTint) {
            menuTitleTint = createColorStateList(context, menuTitleTintRes);
        }
    }

    // 设置背景模糊效果，模糊失败时直接使用传入的背景
    public final void applyBlurBackground(Drawable background) {
        int contentType = linearMenuType == 0 ? 1 : 0;
        CornerRadius cornerRadii = linearMenuType == 0 ? new CornerRadius(cornerRadius) : new CornerRadius(immersiveCornerRadius, immersiveCornerRadius, 0.0F, 0.0F);
        getBlurParams().setCornerRadius(cornerRadii);
        getBlurParams().setBlurType(0);
        boolean isClearBackgroundBlur = isDefaultBackground() || customBackgroundBlur;
        VBlurUtils.clearMaterial(recyclerViewContainer);
        VBlurUtils.setBlurEffect(recyclerViewContainer, contentType, getBlurParams(), false, viewBlurEnabled, applyGlobalTheme, !isClearBackgroundBlur, getMaterialUIMode(), 1, new BlurCallback() {
            @Override
            public void onBlurResult(boolean isSuccess) {
                logBlurState("refreshBlurBackground", background);
                blurSuccess = isSuccess;
                if (!isSuccess) {
                    setBackgroundFinal(background);
                    return;
                }
                float alpha = getBlurParams().getAlpha();
                // A negative stored alpha counts as fully opaque; for type 1 the stroke alpha is
                // capped at 1, and other types use 1. Example: alpha -1 gives a stroke alpha of 1.
                alpha = alpha < 0 ? 1.0F : alpha;
                float strokeAlpha = getLinearMenuType() == 1 ? Math.min(1.0F, alpha) : 1.0F;
                boolean isAlphaSet = setBlurAlphas(strokeAlpha, 0.0F);
                VLogUtils.d(TAG, "refreshBlurBackground, isSuccess =" + isAlphaSet);
                if (!isAlphaSet) {
                    setBackgroundFinal(new ColorDrawable(Color.TRANSPARENT));
                }
            }
        });
    }

    // 更新渐变层圆角
    public final void updateDimLayerCorners() {
        GradientDrawable leftDrawable = (GradientDrawable) dimLayerLeft.getBackground();
        GradientDrawable rightDrawable = (GradientDrawable) dimLayer.getBackground();
        if (rightDrawable == null || leftDrawable == null) {
            return;
        }
        float cornerRadius = linearMenuType == 0 ? this.cornerRadius : immersiveCornerRadius;

        float[] radiusLeft;
        GradientDrawable.Orientation orientation;
        if (VDisplayUtils.isRtl(context)) {
            radiusLeft = new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};
            orientation = GradientDrawable.Orientation.RIGHT_LEFT;
        } else {
            radiusLeft = new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0};
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        }
        leftDrawable.setCornerRadii(radiusLeft);
        leftDrawable.setOrientation(orientation); // 左右渐变
        leftDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        rightDrawable.setCornerRadii(radiusLeft);
        rightDrawable.setOrientation(orientation); // 左右渐变
        rightDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        dimLayerLeft.setBackground(leftDrawable);
        dimLayer.setBackground(rightDrawable);
    }

    public void updateFitSystemBarHeight() {
        if (!fitSystemBarHeight) {
            requestLayout();
            return;
        }
        // Sends the root's current insets down the tree again so onApplyWindowInsets recomputes
        // systemBarInsets and requests a layout; it returns without effect when the root or its
        // insets are not available.
        View rootView = getRootView();
        if (rootView == null) {
            return;
        }
        WindowInsetsCompat rootInsetsCompat = ViewCompat.getRootWindowInsets(rootView);
        if (rootInsetsCompat == null) {
            return;
        }
        ViewCompat.dispatchApplyWindowInsets(rootView, rootInsetsCompat);
    }

    // 弹窗显示中时，若"更多"按钮变化则重新锚定弹窗
    public void showAnchoredPopup() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        List<Menu> vLinearLinearMenuItems = getListMenuNew();
        View newAnchorView = null;
        for (int i = 0; i < VCollectionUtils.size(vLinearLinearMenuItems); i++) {
            Menu vLinearLinearMenuItem = VCollectionUtils.getItem(vLinearLinearMenuItems, i);
            if (vLinearLinearMenuItem != null && vLinearLinearMenuItem.j() == 1 && vLinearLinearMenuItem.a() != null) {
                newAnchorView = vLinearLinearMenuItem.a();
                break;
            }
        }
        if (newAnchorView == null || newAnchorView == popupWindow.getAnchorView()) {
            return;
        }
        popupWindow.setAnchorView(newAnchorView);
        popupWindow.show();
    }

    // 设置recyclerView布局管理和adapter
    public final void setupRecyclerView() {
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        }
        if (adapter == null) {
            adapter = new MenuAdapter(recyclerView);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (linearMenuType == 0) {
            recyclerView.setPadding(itemPaddingStart, 0, itemPaddingEnd, 0);
        } else {
            recyclerView.setPadding(0, 0, 0, 0);
        }
        showAnchoredPopup();
    }

    /**
     * Only the built-in background is recolored, and only once the container has one; colors come
     * from ColumnUtils resources and pass through updateRoundedColors, which also reruns the blur.
     */
    public final void updateBackgroundColor() {
        if (!isDefaultBackground()) {
            return;
        }
        if (getBackground() == null) {
            return;
        }
        int bgStrokeColorRes = ColumnUtils.getBackgroundStrokeColorRes(this);
        updateRoundedColors(VResUtils.getColor(context, ColumnUtils.getBackgroundSolidColorRes(this)), VResUtils.getColor(context, bgStrokeColorRes));
    }

    /**
     * Binds Menu entries to item views and sizes each item from the container width. Values set by
     * setItemSpec (view type, type passed as maxItems, spacing, visible count) and values computed
     * while binding position 0 (overflow totals, auto-fit result) are reused by later positions in
     * the same pass.
     */
    public final class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
        /**
         * Holds linearMenuType as passed by every caller of setItemSpec, so comparisons against 1
         * or 0 test the bar type.
         */
        public int maxItems;
        public int viewTypeMode;
        public int itemSpacing;
        public int visibleCount;
        public int maxTextWidth;      // 最大文本宽度
        public List<Menu> menus = new ArrayList<>();
        /**
         * True between a tap on the overflow entry and the posted show that follows when the view
         * had no window yet; updateMenuSelection then keeps the overflow entry selected.
         */
        public boolean pendingShow = false;
        public int extraPadding = 0;
        public boolean autoWidthFits = true;
        /**
         * Both totals are filled by calculateTotalWidth only while binding position 0 of a type-1
         * bar, and later positions read them.
         */
        public int totalOverflowWidth = 0; // 超出项的总宽度
        public int overflowCount = 0;      // 超出项的数量
        public RecyclerView recyclerView;

        public MenuAdapter(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Shows the popup under or over the overflow entry's a() view, but only once that view has
         * a window token. Offsets, anchor, choice mode and items are all set before show; the two
         * offset values from ReportSource are used as dimension resource ids.
         */
        public final void showMorePopupWindow() {
            Menu moreMenu = findMoreMenu();
            if (popupWindow == null || moreMenu == null || moreMenu.a() == null || moreMenu.a().getWindowToken() == null) {
                return;
            }
            popupWindow.B0(popupAboveAnchor ? 3 : 1);
            int[] offsets = ReportSource.getInstance().getPopupOffsets(context, romVersion, getLinearMenuType());
            setPopupHorizontalOffset(offsets[0]);
            setPopupVerticalOffset(offsets[1]);
            popupWindow.setAnchorView(moreMenu.a());
            popupWindow.K0(menuChoiceMode);
            updatePopupMenus(overflowMenus);
            moreMenu.z(false);
            popupWindow.show();
        }

        @Override
        public int getItemCount() {
            return VCollectionUtils.size(menus);
        }

        @Override
        public int getItemViewType(int position) {
            return viewTypeMode;
        }

        public final void bindItemWidth(@NonNull MenuViewHolder holder, int itemWidth) {
            if (holder == null) {
                return;
            }
            holder.title.setMaxLines(ColumnUtils.getTitleMaxLines(context, responsiveState, maxItems));
            VViewUtils.setWidth(holder.itemRoot, itemWidth);
        }

        // 设置Popup水平偏移量
        public final void setPopupHorizontalOffset(int offsetResId) {
            if (popHorizontalOffset == 0) {
                VDisplayUtils.isRtl(context);
                if (horizontalOffsetOverride == 0) {
                    popupWindow.D0(VResUtils.getDimensionPixelSize(context, offsetResId));
                } else {
                    popupWindow.D0(horizontalOffsetOverride);
                }
            } else {
                popupWindow.setHorizontalOffset(popHorizontalOffset);
            }
        }

        // 设置Popup垂直偏移量
        public final void setPopupVerticalOffset(int offsetResId) {
            if (popVerticalOffset == 0) {
                if (verticalOffsetOverride == 0) {
                    popupWindow.E0(VResUtils.getDimensionPixelSize(context, offsetResId));
                } else {
                    popupWindow.E0(verticalOffsetOverride);
                }
            } else {
                popupWindow.setVerticalOffset(popVerticalOffset);
            }
        }

        // 计算超出每项宽度的菜单项总宽度和数量
        public final void calculateTotalWidth(TextView menuTitle, int displayWidth, int displayWidthMinusPadding, int textSizeDiff, int perItemWidth) {
            if (menuTitle == null || menus == null) {
                return;
            }
            totalOverflowWidth = 0;
            overflowCount = 0;
            for (int index = 0; index < menus.size(); index++) {
                Menu vLinearLinearMenuItem = menus.get(index);
                if (vLinearLinearMenuItem == null || !vLinearLinearMenuItem.t()) {
                    continue;
                }
                int totalItemWidth = ColumnUtils.getItemTextWidth(vLinearLinearMenuItem, menuTitle, displayWidth, displayWidthMinusPadding) + (textSizeDiff * 2);
                if (totalItemWidth > perItemWidth) {
                    totalOverflowWidth = totalOverflowWidth + totalItemWidth;
                    overflowCount++;
                }
            }
        }

        // 计算各个文本需要的宽度，得到小于最大显示宽度的最大值
        public final void calculateMaxTextWidth(TextView menuTitle, int displayWidth, int displayWidthMinusPadding) {
            if (menuTitle == null || menus == null) {
                return;
            }
            maxTextWidth = 0;
            for (int index = 0; index < menus.size(); index++) {
                Menu vLinearLinearMenuItem = menus.get(index);
                if (vLinearLinearMenuItem == null || !vLinearLinearMenuItem.t()) {
                    continue;
                }
                int flagItemWidth = ColumnUtils.getItemTextWidth(vLinearLinearMenuItem, menuTitle, displayWidth, displayWidthMinusPadding);
                if (flagItemWidth < displayWidth && flagItemWidth > maxTextWidth) {
                    maxTextWidth = flagItemWidth;
                }
            }
        }

        /**
         * Shrinks the title only when its one-line width exceeds the room left after padding;
         * empty titles are left as they are.
         */
        public final void checkTextWidth(MenuViewHolder viewHolder, Menu vLinearLinearMenuItem, int displayWidthMinusPadding) {
            if (viewHolder == null || viewHolder.title == null || vLinearLinearMenuItem == null || TextUtils.isEmpty(vLinearLinearMenuItem.m())) {
                return;
            }
            int textOneLineNeedWidth = (int) ColumnUtils.getTextOneLineWidth(viewHolder.title, vLinearLinearMenuItem.m());
            if (textOneLineNeedWidth > displayWidthMinusPadding) {
                adjustTextSizeAndMaxLines(displayWidthMinusPadding, viewHolder, vLinearLinearMenuItem);
            }
            VLogUtils.d(TAG, "onBindViewHolder isSupportAutoAdjustItemWidth = " + supportAutoAdjustItemWidth + ", textOneLineNeedWidth = " + textOneLineNeedWidth + ", itemTextWidthByLimit = " + displayWidthMinusPadding);
        }

        // 文本放不下时缩小字号，海外版本允许两行
        public final void adjustTextSizeAndMaxLines(int displayWidth, MenuViewHolder viewHolder, Menu vLinearMenuItem) {
            if (!(displayWidth > 0 && vLinearMenuItem != null && !TextUtils.isEmpty(vLinearMenuItem.m()) && viewHolder != null && viewHolder.title != null)) {
                return;
            }
            vLinearMenuItem.v(true);
            float initTextSize = viewHolder.title.getTextSize();
            float fontScale = getContext().getResources().getConfiguration().fontScale;
            float finalScaleDensity = getContext().getResources().getDisplayMetrics().scaledDensity;
            if (maxFontLevel != -1 && VFontSizeLimitUtils.getCurFontLevel(getContext()) > maxFontLevel) {
                finalScaleDensity = VFontSizeLimitUtils.getCurrentLimitScale(getContext(), maxFontLevel) * getContext().getResources().getDisplayMetrics().density;
            }
            if (viewHolder.title.getTextSize() < initTextSize) {
                VLogUtils.d(TAG, "dealTextSizeAndMaxLines, holder.menuTittle.getTextSize() < initTextSize, return");
                return;
            }
            VViewUtils.setTextSize(viewHolder.title, TypedValue.COMPLEX_UNIT_PX, viewHolder.title.getTextSize() - 1.0F * finalScaleDensity);
            if (VRomVersionUtils.isOverSeas()) {
                int textOneLineWidth = (int) ColumnUtils.getTextOneLineWidth(viewHolder.title, vLinearMenuItem.m());
                if (displayWidth < textOneLineWidth) {
                    int itemMargin = VResUtils.getDimensionPixelSize(getContext(), R.dimen.torviria_vlinearmenu_item_margin_bottom_immersive_rom16_0);
                    VViewUtils.setPaddingBottom(viewHolder.title, itemMargin);
                    viewHolder.title.setMaxLines(2);
                }
                VLogUtils.d(TAG, "dealTextSizeAndMaxLines displayWidth = " + displayWidth + ", textOneLineWidth = " + textOneLineWidth + ", finalScaleDensity = " + finalScaleDensity);
            }
            if (VViewUtils.isVisibility(viewHolder.title) && vLinearMenuItem.q()) {
                viewHolder.title.setText(vLinearMenuItem.m());
            }
        }

        /**
         * Returns the first entry whose j() is 1; the search stops with null at the first null
         * entry, so entries after a null are not examined.
         */
        @Nullable
        public final Menu findMoreMenu() {
            for (int i = 0; i < VCollectionUtils.size(menus); i++) {
                Menu menu = VCollectionUtils.getItem(menus, i);
                if (menu == null) {
                    return null;
                }
                if (menu.j() == 1) {
                    return menu;
                }
            }
            return null;
        }

        // 浮层式时减去两侧padding
        public final int adjustItemWidth(int containerWidth) {
            return linearMenuType == 0 ? containerWidth - itemPaddingStart - itemPaddingEnd : containerWidth;
        }

        /**
         * Uses the entry's drawable from c() when present, otherwise loads the resource id from
         * d().
         */
        public final Drawable getMenuDrawable(Menu item) {
            Drawable drawable = item.c();
            if (drawable == null) {
                int drawableId = item.d();
                drawable = VResUtils.getDrawable(getContext(), drawableId);
            }
            return drawable;
        }

        // 计算可见Item的数量
        public final int countVisibleMenus() {
            int count = 0;
            for (int i = 0; i < VCollectionUtils.size(menus); i++) {
                Menu vLinearMenuItem = VCollectionUtils.getItem(menus, i);
                if (vLinearMenuItem == null) continue;
                count += vLinearMenuItem.t() ? 1 : 0;
            }
            return count;
        }

        // 存在宽度介于剩余均分宽度和平均宽度之间的项时，自适应失败
        public final boolean isAutoWidthFits(TextView title, int displayWidth, int displayWidthMinusPadding, int textSizeDiff, int perItemWidth, int hPerItemWidth) {
            boolean valFlag = true;
            if (title == null || menus == null) {
                return valFlag;
            }
            for (int index = 0; index < menus.size(); index++) {
                Menu vLinearLinearMenuItem = menus.get(index);
                if (vLinearLinearMenuItem == null || !vLinearLinearMenuItem.t()) {
                    continue;
                }
                int itemWidth = ColumnUtils.getItemTextWidth(vLinearLinearMenuItem, title, displayWidth, displayWidthMinusPadding) + (textSizeDiff * 2);
                if (itemWidth <= perItemWidth && itemWidth > hPerItemWidth) {
                    valFlag = false;
                }
            }
            return valFlag;
        }

        /**
         * Device types 2, 4 and 8 always count as wide; type 1 counts only when windowMode is 1 or
         * windowStatus is 16, and a missing responsive state means not wide.
         */
        public final boolean isPopupWideLayout() {
            if (responsiveState == null) {
                return false;
            }
            boolean isPopupWideLayout = false;
            int windowMode = ActivityStateUtils.parseWindowMode(responsiveState.windowFlags);
            int deviceType = responsiveState.deviceType;
            if (deviceType == 2) {
                isPopupWideLayout = true;
            } else if (deviceType == 1) {
                if (windowMode == 1 || responsiveState.windowStatus == 16) {
                    isPopupWideLayout = true;
                }
            } else if (deviceType == 4 || deviceType == 8) {
                isPopupWideLayout = true;
            }
            return isPopupWideLayout;
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            Menu vLinearMenuItem = VCollectionUtils.getItem(menus, position);
            if (vLinearMenuItem == null) {
                return;
            }
            // Domestic-style-16 floating bars use the adaptive grid width from onMeasure; others
            // use the measured width of the list's parent. Before the first measure the width is 0
            // and the bind stops early; the layout-change listener rebinds every item once the
            // width changes.
            int containerWidth;
            if (VRomVersionUtils.isDomesticStyle16(getContext()) && linearMenuType == 0) {
                containerWidth = gridWidth;
            } else {
                containerWidth = ((View) recyclerView.getParent()).getMeasuredWidth(); // recyclerview父容器的宽度
            }
            VLogUtils.d(TAG, "onBindViewHolder, containerWidth =" + containerWidth);
            if (containerWidth <= 0) {
                return;
            }

            int itemCount = getItemCount();

            if (holder.icon != null) {
                holder.icon.setImageDrawable(Menu.k(vLinearMenuItem, getContext()));
            }
            // 调整图标大小
            int iconSize = ColumnUtils.getIconSize(context, responsiveState, maxItems, vLinearMenuItem.f());
            VViewUtils.setWidthHeight(holder.icon, iconSize, iconSize);
            VViewUtils.setVisibility(holder.title, TextUtils.isEmpty(vLinearMenuItem.m()) ? GONE : VISIBLE);
            // 设置左边距
            if (position == 0) {
                VViewUtils.setMarginStart(holder.itemView, 0);
            } else {
                VViewUtils.setMarginStart(holder.itemView, vLinearMenuItem.t() ? itemSpacing : 0);
            }
            // 设置右边距
            if (position == itemCount - 1) {
                VViewUtils.setMarginEnd(holder.itemView, 0);
            } else {
                VViewUtils.setMarginEnd(holder.itemView, 0);
            }
            // 设置内边距
            int paddingDiff = ColumnUtils.getItemPadding(context);
            VViewUtils.setPaddingRelativeStartEnd(holder.itemRoot, paddingDiff, paddingDiff);
            ColumnUtils.setupAnchorView(holder.anchorView, VViewUtils.isVisibility(holder.title), responsiveState, maxItems, getRomVersion());
            MenuLayoutUtils.setupAnchorViewMargin(holder.anchorView, VViewUtils.isVisibility(holder.title), maxItems);
            // Title styling applies only when the title is visible, that is when m() is non-empty;
            // in land style the title gets a start margin beside the icon, otherwise a top margin
            // below it.
            if (VViewUtils.isVisibility(holder.title)) {
                if (Build.VERSION.SDK_INT >= 35) {
                    holder.title.setUseBoundsForWidth(true);
                    holder.title.setShiftDrawingOffsetForStartOverhang(true);
                    holder.title.setElegantTextHeight(true);
                }
                if (VRomVersionUtils.isDomesticStyle16(getContext())) {
                    VTextWeightUtils.setTextWeightCustom(holder.title, 50);
                } else {
                    VTextWeightUtils.setTextWeightRom14(holder.title, 50);
                }
                ColumnUtils.setupTitleTextSize(holder.title, responsiveState, maxItems, getRomVersion());
                holder.title.setEllipsize(TextUtils.TruncateAt.END);
                VFontSizeLimitUtils.resetFontsizeIfneeded(context, holder.title, maxFontLevel);
                // 平行横屏时标题在图标右侧
                boolean isLandStyle = isLandStyleEnabled();
                VViewUtils.setMarginStart(holder.title, isLandStyle ? ColumnUtils.getTitleMargin(context, responsiveState, maxItems) : 0);
                VViewUtils.setMarginTop(holder.title, isLandStyle ? 0 : ColumnUtils.getTitleMargin(context, responsiveState, maxItems));
                MenuLayoutUtils.updateAnchorViewLayout(holder.anchorView, !isLandStyle);
            }

            // 重设DimLayerVisible
            leftDimVisible = false;
            rightDimVisible = false;
            vLinearMenuItem.v(false);
            int adapterMenuItemMinWidth = MenuLayoutUtils.getItemMinWidth(context, menuItemMinWidth, responsiveState);
            // 防止除以0
            if (visibleCount <= 0) return;
            if (VRomVersionUtils.isDomesticStyle16(getContext()) && viewTypeMode == 3) {
                boolean isPopupWideLayout = isPopupWideLayout();
                // A single item on a wide layout fills the whole row with itemView, while its
                // itemRoot gets a fixed 264 dp, or 310 dp on device types 8 and 2. The 158 or 226
                // dp value applies only when responsiveState is null.
                if (isPopupWideLayout && visibleCount == 1) {
                    int adjustedWidth = adjustItemWidth(containerWidth);
                    int displayWidth = VResUtils.dp2Px(maxItems == 0 ? 158 : 226);
                    if (responsiveState != null) {
                        if (responsiveState.getDeviceType() != 8 && responsiveState.getDeviceType() != 2) {
                            displayWidth = VResUtils.dp2Px(264);
                        } else {
                            displayWidth = VResUtils.dp2Px(310);
                        }
                    }
                    VViewUtils.setWidth(holder.itemView, adjustedWidth);
                    VViewUtils.setWidth(holder.itemRoot, displayWidth);
                    checkTextWidth(holder, vLinearMenuItem, displayWidth - paddingDiff * 2);
                } else if (isPopupWideLayout && visibleCount == 2) {
                    int adjustedWidth = adjustItemWidth(containerWidth);
                    int displayWidth = VResUtils.dp2Px(maxItems == 0 ? 158 : 226);
                    // Two items split the row in half, and itemRoot gets the smaller of the fixed
                    // width and half the row; example: a 900 px row gives 450 each.
                    int halfWidth = adjustedWidth / 2;
                    if (displayWidth > halfWidth) {
                        displayWidth = halfWidth;
                    }
                    VViewUtils.setWidth(holder.itemView, halfWidth);
                    VViewUtils.setWidth(holder.itemRoot, displayWidth);
                    checkTextWidth(holder, vLinearMenuItem, displayWidth - paddingDiff * 2);
                } else if (isPopupWideLayout && visibleCount == 3) {
                    int displayWidth = adjustItemWidth(containerWidth) / 3;
                    VViewUtils.setWidth(holder.itemView, displayWidth);
                    VViewUtils.setWidth(holder.itemRoot, displayWidth);
                    checkTextWidth(holder, vLinearMenuItem, displayWidth - paddingDiff * 2);
                } else if (linearMenuType == 1) {
                    int displayWidth = VResUtils.dp2Px(itemTextMaxDisplayWidth);
                    int totalPadding = paddingDiff * 2;
                    int minWidthMinusPadding = adapterMenuItemMinWidth - totalPadding;
                    int adjustedWidth = adjustItemWidth(containerWidth);
                    int perItemWidth = adjustedWidth / visibleCount;
                    if (position == 0) {
                        // Totals are computed once at position 0 and reused for the other
                        // positions in this pass.
                        calculateTotalWidth(holder.title, displayWidth, minWidthMinusPadding, paddingDiff, perItemWidth);
                    }
                    int textWidth;
                    if (overflowCount == 0) {
                        // 没有超出项，均分宽度
                        textWidth = perItemWidth - totalPadding;
                    } else {
                        // 未超出部分剩余的宽度
                        int remainingWidth = adjustedWidth - totalOverflowWidth;
                        // 未超出的数量
                        int remainingCount = visibleCount - overflowCount;
                        int hPerItemWidth;
                        // Every visible entry overflows, so there is nothing left to spread and
                        // the bar falls back to capped widths with a fade.
                        if (remainingCount <= 0) {
                            autoWidthFits = false;
                            hPerItemWidth = 0;
                        } else {
                            hPerItemWidth = remainingWidth / remainingCount;
                            if (position == 0) {
                                autoWidthFits = isAutoWidthFits(holder.title, displayWidth, minWidthMinusPadding, paddingDiff, perItemWidth, hPerItemWidth);
                            }
                        }
                        textWidth = ColumnUtils.getItemTextWidth(vLinearMenuItem, holder.title, displayWidth, minWidthMinusPadding);
                        if (autoWidthFits) {
                            if (textWidth <= perItemWidth - totalPadding) {
                                textWidth = hPerItemWidth - totalPadding;
                            }
                        } else {
                            // 自适应失败，文本宽度受限于最大文本宽度，且显示边缘渐变
                            if (textWidth < displayWidth) {
                                if (maxTextWidth == 0) {
                                    calculateMaxTextWidth(holder.title, displayWidth, minWidthMinusPadding);
                                }
                                displayWidth = maxTextWidth;
                            }
                            if (VDisplayUtils.isRtl(context)) {
                                leftDimVisible = true;
                                rightDimVisible = false;
                            } else {
                                leftDimVisible = false;
                                rightDimVisible = true;
                            }
                            textWidth = displayWidth;
                        }
                        // The final item width is the chosen text width plus padding on both
                        // sides.
                        perItemWidth = textWidth + totalPadding;
                    }
                    VViewUtils.setWidth(holder.itemRoot, perItemWidth);
                    checkTextWidth(holder, vLinearMenuItem, textWidth);
                } else {
                    int displayWidth = calculateItemWidth(containerWidth, adapterMenuItemMinWidth, visibleCount, itemSpacing, itemPaddingStart, itemPaddingEnd, maxItems);
                    bindItemWidth(holder, displayWidth);
                    checkTextWidth(holder, vLinearMenuItem, displayWidth - paddingDiff * 2);
                }
            } else {
                // Outside the domestic-style-16 mode-3 case, every item gets the spread width from
                // calculateItemWidth and its title text is set directly.
                bindItemWidth(holder, calculateItemWidth(containerWidth, adapterMenuItemMinWidth, visibleCount, itemSpacing, itemPaddingStart, itemPaddingEnd, maxItems));
                holder.title.setText(vLinearMenuItem.m());
            }
            updateDimLayersVisibility(leftDimVisible, rightDimVisible);
            // Nested scrolling is on only while a fade shows, which is when the items do not fit.
            if (!leftDimVisible && !rightDimVisible) {
                recyclerView.setNestedScrollingEnabled(false);
            } else {
                recyclerView.setNestedScrollingEnabled(true);
            }
            if (VViewUtils.isVisibility(holder.title) && !vLinearMenuItem.q()) {
                holder.title.setText(vLinearMenuItem.m());
            }
            VViewUtils.setImportantForAccessibility(holder.icon, IMPORTANT_FOR_ACCESSIBILITY_NO);
            VViewUtils.setImportantForAccessibility(holder.title, IMPORTANT_FOR_ACCESSIBILITY_NO);
            VViewUtils.setImportantForAccessibility(holder.anchorView, IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            // The title serves as the spoken label, with b() as the fallback when the title is
            // empty.
            holder.itemRoot.setContentDescription(VStringUtils.isEmpty(vLinearMenuItem.m()) ? vLinearMenuItem.b() : vLinearMenuItem.m());
            ViewCompat.setAccessibilityDelegate(holder.itemRoot, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setClassName(Button.class.getName());
                    // Entries with s() true are reported as disabled and not selected; a node
                    // already marked selected is reported as not clickable and loses its click and
                    // select actions; any other node is clickable.
                    if (vLinearMenuItem.s()) {
                        info.setEnabled(false);
                        info.setSelected(false);
                        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SELECT);
                    } else if (info.isSelected()) {
                        info.setClickable(false);
                        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SELECT);
                        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    } else {
                        info.setClickable(true);
                    }
                }
            });
            // 判断是否为"更多"按钮
            if (vLinearMenuItem.j() == 1) {
                holder.itemRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Menu moreMenu = findMoreMenu();
                        onMenuItemLongPressed(moreMenu);
                        if (v.getWindowToken() != null) {
                            showMorePopupWindow();
                            return;
                        }
                        pendingShow = true;
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingShow = false;
                                showMorePopupWindow();
                            }
                        });
                    }
                });
                // 弹窗显示中但锚点已变化时，重新显示弹窗
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        Menu moreMenu = findMoreMenu();
                        if (popupWindow != null && popupWindow.isShowing() && moreMenu.a() != popupWindow.getAnchorView() && !pendingShow) {
                            showMorePopupWindow();
                        }
                    }
                });
            } else {
                // Other entries update the selection first, so onMenuItemClicked sees the new
                // state.
                holder.itemRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateSelectedMenu(vLinearMenuItem);
                        onMenuItemClicked(vLinearMenuItem);
                    }
                });
            }
            VViewUtils.setClickAnimByTouchListener(holder.itemRoot);
            // 设置item的显示状态
            VViewUtils.setVisibility(holder.itemView, vLinearMenuItem.t() ? VISIBLE : GONE);
            // Hidden entries are also sized 0 by 0 so they take no room even if their visibility
            // is changed elsewhere.
            if (!vLinearMenuItem.t()) {
                VViewUtils.setWidthHeight(holder.itemView, 0, 0);
            }
            // Hands this holder's views to the entry through o(...) before tinting and selection
            // run.
            vLinearMenuItem.o(holder.itemView, holder.itemRoot, holder.anchorView, holder.icon, holder.title);
            // Only entries whose u() is true get the bar tints; the rest have icon and title tints
            // cleared. On domestic style 16, symbol drawables are tinted through SymbolManager and
            // centered instead of getting an image tint.
            if (vLinearMenuItem.u()) {
                if (VRomVersionUtils.isDomesticStyle16(getContext())) {
                    Drawable target = getMenuDrawable(vLinearMenuItem);
                    if (SymbolManager.isEnabled() && SymbolManager.getInstance().isSymbol(target) && menuIconTint != null) {
                        SymbolManager.getInstance().setSymbolTint(target, 0, menuIconTint);
                        setImageScaleType(holder.icon, ImageView.ScaleType.CENTER);
                    } else {
                        VViewUtils.setImageTintList(holder.icon, menuIconTint);
                    }
                } else {
                    VViewUtils.setImageTintList(holder.icon, menuIconTint);
                }
                VViewUtils.setTextColor(holder.title, menuTitleTint);
            } else {
                VViewUtils.setImageTintList(holder.icon, null);
                VViewUtils.setTextColor(holder.title, null);
            }
            vLinearMenuItem.w(vLinearMenuItem.r());
            // Runs after w(r()), passing pendingShow so the overflow entry stays selected while a
            // posted show is waiting.
            updateMenuSelection(vLinearMenuItem, holder.itemView, pendingShow);
            // 设置透明度
            VViewUtils.setViewAlpha(holder.itemRoot, vLinearMenuItem.h());
            vLinearMenuItem.i();
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is viewTypeMode for every position. In mode 3, when a built-in layout is
            // used, the immersive layout is chosen for type-1 bars and the float layout for the
            // others.
            int resource = titleBottomItemLayout;
            if (viewType == 1) {
                resource = iconOnlyItemLayout;
            } else if (viewType == 2) {
                resource = titleRightItemLayout;
            } else if (viewType == 3) {
                resource = titleBottomItemLayout;
                if (isItemLayoutMatched()) {
                    resource = maxItems == 1 ? R.layout.torviria_vlinearmenu_title_bottom_item_immersive_rom13_5 : R.layout.torviria_vlinearmenu_title_bottom_item_float_rom13_5;
                }
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
            return new MenuViewHolder(view);
        }

        // 设置Adapter的配置数据
        public final void setItemSpec(List<Menu> menuList, int viewTypeMode, int space, int maxItems) {
            this.viewTypeMode = viewTypeMode;
            this.maxItems = maxItems;
            this.itemSpacing = space;
            VCollectionUtils.clearAndAddAll(menus, menuList);
            visibleCount = countVisibleMenus();
        }

        // 设置ScaleType
        public final void setImageScaleType(ImageView target, ImageView.ScaleType scaleType) {
            if (target != null && scaleType != null) {
                target.setScaleType(scaleType);
            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MenuChoiceMode {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VLinearMenuItemType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VLinearMenuType {

    }

    /**
     * Looks up its child views by id once; a layout without one of these ids leaves that field
     * null, and callers such as setWidthHeight and setVisibility receive it as is.
     */
    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        public ImageButton icon;
        public TextView title;
        /**
         * Holds the same view as the base ViewHolder's itemView.
         */
        public View itemView;                  // 子View容器
        public View itemRoot;
        public View anchorView;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = (ImageButton) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            this.itemView = itemView;
            itemRoot = itemView.findViewById(R.id.item_root);
            anchorView = itemView.findViewById(R.id.item_anchorview);
        }
    }
}
