/*
 * Hosts the map's zoom-in, zoom-out and locate buttons, along with a scrollable vertical list of
 * tool entries, and decides which parts fit in the container's current height. A host calls
 * setMapFragment first, because theming, padding, corner radii and layout all read the fragment.
 * It then calls initControls and initViews. Camera changes arrive through onCameraChange, which
 * enables or disables the buttons. Clicks move the map camera and then reach the registered
 * listeners. Whenever the container's height changes, computeLayoutSpec picks one of five states,
 * and onLayoutChange applies that state by resizing the tool list and hiding the zoom or locate
 * groups.
 */
package com.torviria.vmapview.gaode.view;

import map.ui.MapControlHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import map.config.MapConfig;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.vmapview.gaode.R;
import com.torviria.vmapview.gaode.VAMapFragment;
import com.torviria.vmapview.gaode.tools.VMapControlItem;
import com.torviria.vmapview.gaode.tools.VMapToolItem;
import com.torviria.widget.components.divider.VDivider;

import layout.LayoutSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import responsive.grid.ResponsiveConfig;

import symbol.SymbolManager;

public class VMapToolControlContainerRl extends RelativeLayout implements View.OnClickListener, View.OnLayoutChangeListener {

    /**
     * Log tag shared by the container and its adapter.
     */
    private static final String TAG = "VMapToolControlContainerRl";

    public ImageView plusControl;
    public ImageView minusControl;
    /**
     * Opaque handles returned when each control icon is bound, kept so refreshTheme can recolour
     * the icons later through SymbolManager.
     */
    public Object plusControlState, minusControlState, pinControlState;
    public ImageView pinControl;
    public View controlsContainer, controlsScaleContainer, controlsResetContainer;
    public RecyclerView toolRecyclerView;//功能工具列表
    public ImageView toolsArrowDown;     //向下箭头
    public View toolsContainer;          //功能工具容器

    public VMapToolAdapter toolAdapter;
    public List<ToolItemClickListener> itemClickListeners;
    public List<ToolControlListener> controlClickListeners;

    public Context context;
    /**
     * Item type read from the pin control's bound item; onClick and onCameraChange branch on the
     * values 2, 3 and 4.
     */
    public int controlPinType;
    /**
     * Passed to MapControlHelper.calcShowCount together with itemHeightRatio to size the fully
     * shown tool list.
     */
    public float visibleItemsMax = 3f;//最多展示的工具条目数
    /**
     * Multiplies the measured item height to give the smallest tool list height; for example, a
     * 100 px item gives round(122.0) = 122 px.
     */
    public float itemHeightRatio = 1.22f;//工具条目高度比例

    /**
     * Reused by onLayoutChange on every layout pass so that no Rect is allocated each time.
     */
    public Rect newBounds = new Rect();
    public Rect oldBounds = new Rect();

    public VAMapFragment mapFragment;

    public VMapToolControlContainerRl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Resource id taken from the fragment in setMapFragment and applied as the background of every
     * container in refreshTheme.
     */
    public int backgroundColorResId;
    /**
     * Height of the first tool item, measured when position 0 is bound; it stays 0 until then, so
     * every tool height in computeLayoutSpec is also 0 before the first bind.
     */
    public int toolItemHeight = 0;
    /**
     * Bottom system inset; it is added to the bottom padding only when the layout is not
     * responsive.
     */
    public int windowInsetBottom;
    /**
     * Starts at -1 as a "no camera update yet" marker and is replaced by the zoom of each
     * onCameraChange.
     */
    public float curZoomLevel = -1.0f;

    /**
     * Falls back to zoom 18 until the first camera update arrives; -1 gives 18, and 12.5 gives
     * 12.5.
     */
    public float getCurZoomLevel() {
        return curZoomLevel >= 0 ? curZoomLevel : 18.0f;
    }

    public View getControlPin() {
        return pinControl;
    }

    public int getControlPinType() {
        return controlPinType;
    }

    public View getControlPlus() {
        return plusControl;
    }

    public View getControlMinus() {
        return minusControl;
    }

    public RecyclerView getToolRecyclerView() {
        return toolRecyclerView;
    }

    public VMapToolControlContainerRl(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Night-mode bits of the last applied configuration, compared in onConfigurationChanged so the
     * theme refresh runs only when day/night actually flips.
     */
    public int uiMode;

    /**
     * The listener lists are copy-on-write, so a listener may add or remove listeners while a
     * click is being dispatched over the same list without breaking the loop. The container also
     * listens to its own layout changes to recompute the tool and control arrangement.
     */
    public VMapToolControlContainerRl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.itemClickListeners = new CopyOnWriteArrayList<>();
        this.controlClickListeners = new CopyOnWriteArrayList<>();
        addOnLayoutChangeListener(this);
        uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    /**
     * Requires setMapFragment to have run already, because updatePaddingBottom reads the
     * fragment's map state.
     */
    public void applyWindowInsets(Rect padding) {
        VLogUtils.d(TAG, "applyWindowInsets " + padding.toString());
        windowInsetBottom = padding.bottom;
        updatePaddingBottom();
    }

    /**
     * Binds the three control icons from the config's control items and wires their clicks. If the
     * config has no control items, it only makes the controls container visible and returns,
     * leaving the icons without click handlers or state handles. The pin starts disabled until
     * onCameraChange measures the camera's distance from the user.
     */
    public void initControls(MapConfig mapConfig) {
        controlsContainer = VViewUtils.findViewById(this, R.id.mapview_controls_container);
        controlsScaleContainer = VViewUtils.findViewById(this, R.id.mapview_controls_container_scale);
        plusControl = VViewUtils.findViewById(this, R.id.mapview_controls_plus);
        minusControl = VViewUtils.findViewById(this, R.id.mapview_controls_minus);
        controlsResetContainer = VViewUtils.findViewById(this, R.id.mapview_controls_container_reset);
        pinControl = VViewUtils.findViewById(this, R.id.mapview_controls_pin);

        ArrayList<VMapControlItem> controlItems = mapConfig.getControlItems();
        if (VCollectionUtils.isEmpty(controlItems)) {
            VViewUtils.setVisibility(controlsContainer, View.VISIBLE);
            return;
        }
        plusControlState = MapControlHelper.bindItemType0View(plusControl, controlItems);
        minusControlState = MapControlHelper.bindItemType1View(minusControl, controlItems);
        pinControlState = MapControlHelper.bindPriorityItemView(pinControl, controlItems);
        // The pin's behaviour type comes from the VMapControlItem stored as the pin view's tag
        // under the view's own id.
        controlPinType = ((VMapControlItem) VViewUtils.getTag(pinControl, pinControl.getId())).getItemType();
        pinControl.setEnabled(false);

        VViewUtils.setOnClickListener(plusControl, this);
        VViewUtils.setOnClickListener(minusControl, this);
        VViewUtils.setOnClickListener(pinControl, this);

        MapControlHelper.applyDefaultShadow(controlsScaleContainer);
        MapControlHelper.applyDefaultShadow(controlsResetContainer);

        VViewUtils.setClickAnimByTouchListener(plusControl);
        VViewUtils.setClickAnimByTouchListener(minusControl);
        VViewUtils.setClickAnimByTouchListener(pinControl);
        // Only the controls half is themed here, because the tool adapter may not exist yet.
        refreshTheme(true, false);
        setViewAnimation(controlsScaleContainer);
        setViewAnimation(controlsResetContainer);
    }

    /**
     * The list must be created before items are loaded, because loadToolItems hands them to the
     * adapter built in initToolsList.
     */
    public void initViews(MapConfig mapConfig) {
        initToolsList();
        loadToolItems(mapConfig);
    }


    /**
     * Builds the vertical RecyclerView and its adapter, then themes only the tools half. While
     * scrolling, the down arrow is kept in step with whether more entries lie below, and a
     * relayout is posted for the following frame.
     */
    public final void initToolsList() {
        toolsContainer = VViewUtils.findViewById(this, R.id.map_tools_container_rl);
        toolRecyclerView = VViewUtils.findViewById(this, R.id.maptool_recyclerview);
        toolsArrowDown = VViewUtils.findViewById(this, R.id.maptool_arrow_down);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        toolAdapter = new VMapToolAdapter();
        toolRecyclerView.setLayoutManager(layoutManager);
        toolRecyclerView.setAdapter(toolAdapter);
        toolRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateArrowVisibility();
                //下一帧重新布局
                toolRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        toolRecyclerView.requestLayout();
                    }
                });
            }
        });

        MapControlHelper.applyDefaultShadow(toolsContainer);
        VViewUtils.setClickAnimByTouchListener(toolsContainer);

        refreshTheme(false, true);
        setViewAnimation(toolsContainer);
    }

    /**
     * An empty or missing tool list leaves the adapter's current items untouched, so a previously
     * shown list stays visible.
     */
    public final void loadToolItems(MapConfig mapConfig) {
        ArrayList<VMapToolItem> toolItems = mapConfig.getToolItems();
        if (VCollectionUtils.isEmpty(toolItems)) {
            return;
        }
        toolAdapter.setItems(toolItems);
    }

    //功能工具容器的ItemView数据适配器
    @SuppressLint("NotifyDataSetChanged")
    public class VMapToolAdapter extends RecyclerView.Adapter<VMapToolViewHolder> {
        /**
         * Level handed to VFontSizeLimitUtils to cap how far system font scaling may enlarge the
         * titles.
         */
        public int fontSizeLevel = 6;
        public List<VMapToolItem> toolItems = new ArrayList<>();
        public Context itemContext = null;
        /**
         * Holds only the symbol handle from the most recent type-1 bind; each such bind overwrites
         * it.
         */
        public Object symbolHandle;

        @NonNull
        @Override
        public VMapToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent's context is kept for resource and colour lookups during binding.
            itemContext = parent.getContext();
            View itemView = LayoutInflater.from(itemContext).inflate(R.layout.torviria_vamap_tools_tools_layout_item, parent, false);
            return new VMapToolViewHolder(itemView);
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setItems(List<VMapToolItem> items) {
            VCollectionUtils.clearAndAddAll(toolItems, items);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull VMapToolViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Type 1 entries load a symbol icon with a fixed symbol code and fall back to the
            // item's resource icon; every other type uses the resource drawable directly.
            final VMapToolItem item = VCollectionUtils.getItem(toolItems, position);
            if (item.getItemType() == 1) {
                SymbolManager.SymbolOptions symbolOptions = new SymbolManager.SymbolOptions();
                symbolOptions.setSymbolCode(1049373);
                symbolOptions.setWeight(500).setSize(VPixelUtils.dp2Px(VMapToolViewHolder.getIconView(holder).getContext(), 20));
                symbolOptions.setDefaultIconRes(item.getIconResId());
                symbolHandle = SymbolManager.getInstance().load(VMapToolViewHolder.getIconView(holder), symbolOptions);

                ColorStateList colorStateList = MapControlHelper.buildIconColorStateList(itemContext, mapFragment, true);
                SymbolManager.getInstance().applyColorStateList(symbolHandle, 0, colorStateList);

                VLogUtils.i(TAG, "dealControlItemView isSymbolEngineEnabled = " + SymbolManager.isSymbolEngineEnabled()
                        + " isSymbolExist = " + SymbolManager.isSymbolExist(1049373));
            } else {
                VViewUtils.setImageDrawable(VMapToolViewHolder.getIconView(holder), VResUtils.getDrawable(itemContext, item.getIconResId()));
            }

            // All entry types then get the same icon tint list, so the pressed and disabled
            // colours match across symbol and drawable icons.
            ColorStateList colorStateList = MapControlHelper.buildIconColorStateList(itemContext, mapFragment, true);
            VViewUtils.setImageTintList(VMapToolViewHolder.getIconView(holder), colorStateList);

            VTextWeightUtils.setTextWeightRom14(VMapToolViewHolder.getTitleView(holder), 50);
            VFontSizeLimitUtils.resetFontsizeIfneeded(itemContext, VMapToolViewHolder.getTitleView(holder), fontSizeLevel);
            VViewUtils.setText(VMapToolViewHolder.getTitleView(holder), item.getTitle());
            ColorStateList textColorStateList = MapControlHelper.buildTextColorStateList(itemContext, mapFragment, true);
            VViewUtils.setTextColor(VMapToolViewHolder.getTitleView(holder), textColorStateList);

            // Simplified Chinese and all other languages read their title line limit from separate
            // integer resources.
            int minTilteViewLine = VResUtils.isLanguageChinaSimple(itemContext) ?
                    VResUtils.getInteger(itemContext, R.integer.torviria_vmapviewgaode_tools_itemview_txt_simple_maxline_rom16_0) :
                    VResUtils.getInteger(itemContext, R.integer.torviria_vmapviewgaode_tools_itemview_txt_other_maxline_rom16_0);
            VMapToolViewHolder.getTitleView(holder).setMaxLines(minTilteViewLine);//最大显示行数

            int toolItemsCount = VCollectionUtils.size(toolItems);
            //最后一个不显示分割线
            VViewUtils.setVisibility(VMapToolViewHolder.getDividerView(holder), position != toolItemsCount - 1 ? View.VISIBLE : View.GONE);

            // The icon and title are removed from the accessibility tree, so the row container is
            // announced as a single button read from the item's merged description.
            VViewUtils.setImportantForAccessibility(VMapToolViewHolder.getIconView(holder), View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            VViewUtils.setImportantForAccessibility(VMapToolViewHolder.getTitleView(holder), View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            VViewUtils.setImportantForAccessibility(VMapToolViewHolder.getContainerView(holder), View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            ViewCompat.setAccessibilityDelegate(VMapToolViewHolder.getContainerView(holder), new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setClassName(Button.class.getName());
                    info.setContentDescription(item.getMergeContentDescription());
                }
            });

            VViewUtils.setClickAnimByTouchListener(VMapToolViewHolder.getContainerView(holder));
            // The handler captures this bind's item and position; every non-null listener receives
            // them in the order it was registered.
            VMapToolViewHolder.getContainerView(holder).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    VLogUtils.i(TAG, "itemRoot onClick---");
                    if (itemClickListeners == null || itemClickListeners.size() == 0) {
                        return;
                    }
                    for (ToolItemClickListener l : itemClickListeners) {
                        if (l == null) {
                            continue;
                        }
                        l.onItemClick(item, position);
                    }
                }
            });
            // Only position 0 is measured, and every entry is treated as having the same height as
            // that first one.
            if (position == 0) {
                //只在绘制第一个itemview的时候获取高度
                int[] heights = VViewUtils.getViewMeasureWidthHeight(holder.itemView, 0, 0);
                toolItemHeight = heights[1];
            }
        }

        @Override
        public int getItemCount() {
            return VCollectionUtils.size(toolItems);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Must be called before any other setup, because it also sets responsiveLayout, compactMode
     * and the bottom padding, all of which read the fragment.
     */
    public void setMapFragment(VAMapFragment mapFragment) {
        this.mapFragment = mapFragment;
        backgroundColorResId = MapControlHelper.getControlBgColor(context, mapFragment);
        setResponsiveState(mapFragment.getResponsiveState());
    }

    /**
     * compactMode requires width type 2 together with status 8; when it holds, computeLayoutSpec
     * sets the bottom margin to 0.
     */
    public void setResponsiveState(ResponsiveConfig responsiveConfig) {
        this.responsiveLayout = isLayoutCompact(responsiveConfig);
        this.compactMode = responsiveConfig.matchesWidthType(2)
                && responsiveConfig.matchesStatus(8);
        updatePaddingBottom();
    }

    //地图视角变化时，更新缩放、定位控件的可用状态
    public void onCameraChange(CameraPosition cameraPosition) {
        VLogUtils.d(TAG, "curZoomLevel: " + cameraPosition.zoom + " lat = " + cameraPosition.target.latitude
                + " lng = " + cameraPosition.target.longitude);
        curZoomLevel = cameraPosition.zoom;
        LatLng myLatLng = mapFragment.getCurrentLatLng();
        float distance = AMapUtils.calculateLineDistance(myLatLng == null ? VAMapFragment.DEFAULT_LOCATION : myLatLng,
                cameraPosition.target);
        // Exact float equality against the same zoom values that onClick animates to.
        boolean isPinZoomLevel = curZoomLevel == (myLatLng == null ? 10.0f : 18.0f);
        if (plusControl != null) {
            plusControl.setEnabled(curZoomLevel < mapFragment.getAMap().getMaxZoomLevel());
        }
        if (minusControl != null) {
            minusControl.setEnabled(getCurZoomLevel() > mapFragment.getAMap().getMinZoomLevel());
        }
        if (pinControl != null) {
            pinControl.setEnabled(distance >= 10.0f);
            if (controlPinType == 3) {
                pinControl.setEnabled(distance >= 10.0f || !isPinZoomLevel);
            }
        }
    }


    /**
     * The camera action runs first, then every registered control listener is told which button
     * was pressed. A type-4 pin moves nothing and only logs, which leaves all behaviour to the
     * listeners.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mapview_controls_plus) {
            mapFragment.getAMap().animateCamera(CameraUpdateFactory.zoomIn());
        } else if (view.getId() == R.id.mapview_controls_minus) {
            mapFragment.getAMap().animateCamera(CameraUpdateFactory.zoomOut());
        } else if (view.getId() == R.id.mapview_controls_pin) {
            // Type 2 pans to the user, or to the default location, without changing the zoom.
            if (controlPinType == 2) {
                //移动到当前位置
                LatLng myLatLng = mapFragment.getCurrentLatLng();
                if (myLatLng != null) {
                    mapFragment.getAMap().animateCamera(CameraUpdateFactory.newLatLng(mapFragment.getCurrentLatLng()));
                } else {
                    mapFragment.getAMap().animateCamera(CameraUpdateFactory.newLatLng(VAMapFragment.DEFAULT_LOCATION));
                }
            } else if (controlPinType == 3) {
                //移动到当前位置并放大
                LatLng myLatLng = mapFragment.getCurrentLatLng();
                if (myLatLng != null) {
                    mapFragment.getAMap().animateCamera(CameraUpdateFactory.newLatLngZoom(mapFragment.getCurrentLatLng(),
                            18.0f));
                } else {
                    mapFragment.getAMap().animateCamera(CameraUpdateFactory.newLatLngZoom(VAMapFragment.DEFAULT_LOCATION,
                            10.0f));
                }
            } else if (controlPinType == 4) {
                VLogUtils.d(TAG, "controlPinType is CUSTOM");
            }
        }

        for (ToolControlListener l : controlClickListeners) {
            if (l == null) {
                continue;
            }
            int id = view.getId();
            if (id == R.id.mapview_controls_plus) {
                //放大事件回调
                l.onPlusClick(view);
            } else if (id == R.id.mapview_controls_minus) {
                //缩小事件回调
                l.onMinusClick(view);
            } else if (id == R.id.mapview_controls_pin) {
                //定位用户位置事件回调
                l.onPinClick(view);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setViewAnimation(controlsScaleContainer);
        setViewAnimation(controlsResetContainer);
        setViewAnimation(toolsContainer);

        //夜间模式变化时刷新主题
        int newMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (newMode == uiMode) {
            return;
        }
        uiMode = newMode;
        refreshTheme(true, true);
    }

    /**
     * 刷新主题信息：工具条、控件
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void refreshTheme(boolean controls, boolean tools) {
        if (mapFragment.showControls() && controls) {
            VViewUtils.setBackgroundColorResId(controlsScaleContainer, backgroundColorResId);
            VViewUtils.setBackgroundColorResId(controlsResetContainer, backgroundColorResId);

            ColorStateList colorStateList = MapControlHelper.buildIconColorStateList(context, mapFragment, true);
            SymbolManager.getInstance().applyColorStateList(plusControlState, 0, colorStateList);
            SymbolManager.getInstance().applyColorStateList(minusControlState, 0, colorStateList);
            SymbolManager.getInstance().applyColorStateList(pinControlState, 0, colorStateList);
        }
        if (mapFragment.showTools() && toolAdapter != null && tools) {
            VViewUtils.setBackgroundColorResId(toolsContainer, backgroundColorResId);
            toolAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null and already registered listeners are ignored, so each listener is called at most once
     * per click.
     */
    public void addItemClickListener(ToolItemClickListener l) {
        if (itemClickListeners == null) {
            return;
        }
        if (l == null) {
            return;
        }
        if (itemClickListeners.contains(l)) {
            return;
        }
        itemClickListeners.add(l);
    }

    public void addControlClickListener(ToolControlListener l) {
        if (controlClickListeners == null) {
            return;
        }
        if (l == null) {
            return;
        }
        if (controlClickListeners.contains(l)) {
            return;
        }
        controlClickListeners.add(l);
    }

    /**
     * Null or unregistered listeners are ignored.
     */
    public void removeControlClickListener(ToolControlListener l) {
        if (controlClickListeners == null) {
            return;
        }
        if (l == null) {
            return;
        }
        if (!controlClickListeners.contains(l)) {
            return;
        }
        controlClickListeners.remove(l);
    }

    /**
     * Unlike loadToolItems, an empty list here does clear the tool entries.
     */
    public void setDataSource(List<VMapToolItem> dataSource)//重置数据源列表
    {
        toolAdapter.setItems(dataSource);
    }

    /**
     * Replaces every item listener with this one; a null argument leaves a single null entry,
     * which the click loop skips.
     */
    public void setItemClickListener(ToolItemClickListener l)//设置单个监听器
    {
        if (itemClickListeners == null) {
            return;
        }
        itemClickListeners.clear();
        itemClickListeners.add(l);
    }

    /**
     * The callback has an empty default, so an implementer overrides only what it needs.
     */
    public interface ToolItemClickListener {
        default void onItemClick(VMapToolItem item, int position) {
        }
    }

    /**
     * Each button callback has an empty default, so an implementer can handle a single button.
     */
    public interface ToolControlListener {
        default void onPlusClick(View v) {
        }

        default void onMinusClick(View v) {
        }

        default void onPinClick(View v) {
        }
    }

    /**
     * Looks up the row's views once per inflated row so that rebinding avoids repeated view
     * searches.
     */
    public static final class VMapToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public View containerView;
        public VDivider dividerView;

        public VMapToolViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.tools_item_icon);
            titleView = itemView.findViewById(R.id.tools_item_title);
            containerView = itemView.findViewById(R.id.tools_item_container);
            dividerView = itemView.findViewById(R.id.tools_item_divider);
        }

        public static ImageView getIconView(VMapToolViewHolder holder) {
            return holder.iconView;
        }

        public static TextView getTitleView(VMapToolViewHolder holder) {
            return holder.titleView;
        }

        public static VDivider getDividerView(VMapToolViewHolder holder) {
            return holder.dividerView;
        }

        public static View getContainerView(VMapToolViewHolder holder) {
            return holder.containerView;
        }
    }

    //监听变化，如果高度变了，就重新排列控件
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        oldBounds.set(left, top, right, bottom);
        newBounds.set(oldLeft, oldTop, oldRight, oldBottom);

        if (newBounds.height() == oldBounds.height()) {
            return;
        }
        LayoutSpec layoutSpec = computeLayoutSpec(VViewUtils.getMarginBottom(this));
        if (layoutSpec.getState() == 0) {
            VViewUtils.setHeight(toolsContainer, layoutSpec.getHeight());
            VViewUtils.setVisibility(toolsContainer, View.VISIBLE);
            VViewUtils.setVisibility(controlsResetContainer, View.VISIBLE);
            VViewUtils.setVisibility(controlsScaleContainer, View.VISIBLE);

        } else if (layoutSpec.getState() == 1) {
            VViewUtils.setHeight(toolsContainer, layoutSpec.getHeight());
            VViewUtils.setVisibility(toolsContainer, View.VISIBLE);
            VViewUtils.setVisibility(controlsScaleContainer, View.GONE);
            VViewUtils.setVisibility(controlsResetContainer, View.VISIBLE);
            controlsContainer.requestLayout();

        } else if (layoutSpec.getState() == 2) {
            VViewUtils.setHeight(toolsContainer, layoutSpec.getHeight());
            VViewUtils.setVisibility(toolsContainer, View.VISIBLE);
            VViewUtils.setVisibility(controlsScaleContainer, View.GONE);
            VViewUtils.setVisibility(controlsResetContainer, View.VISIBLE);

        } else if (layoutSpec.getState() == 3) {
            VViewUtils.setHeight(toolsContainer, layoutSpec.getHeight());
            VViewUtils.setVisibility(toolsContainer, mapFragment.showTools() ? View.VISIBLE : View.GONE);
            VViewUtils.setVisibility(controlsScaleContainer, View.GONE);
            VViewUtils.setVisibility(controlsResetContainer, mapFragment.showTools() ? View.GONE : View.VISIBLE);
            controlsContainer.requestLayout();

        } else if (layoutSpec.getState() == 4) {
            //控件完全不显示
            VViewUtils.setVisibility(controlsScaleContainer, View.GONE);
            VViewUtils.setVisibility(controlsResetContainer, View.GONE);
        }
        // Posted so the arrow check runs after the list has been laid out at its new height.
        if (toolsContainer != null) {
            toolsContainer.post(new Runnable() {
                @Override
                public void run() {
                    updateArrowVisibility();
                }
            });
        }
    }

    /**
     * The arrow appears only while the list can still scroll downward; when tools are hidden it is
     * not touched at all.
     */
    public final void updateArrowVisibility() {
        if (!mapFragment.showTools()) {
            return;
        }
        boolean canScrollVertically = toolRecyclerView.canScrollVertically(1);
        VViewUtils.setVisibility(toolsArrowDown, canScrollVertically ? VISIBLE : GONE);
    }

    /**
     * Tries layouts from fullest to sparest and returns the first that fits the inner height. For
     * example, take a 300 px full tool list, a 122 px tool minimum, a 12 px gap, 40 px buttons and
     * an 8 px button gap, giving controls of 128 px in full and 40 px at minimum. State 0 needs
     * 440 and state 1 needs 352. State 2 needs 174 and, at 250 available, gives the list 250−12−40
     * = 198. State 3 needs 40. Below that, the result is state 4.
     */
    public LayoutSpec computeLayoutSpec(int marginBottom) {
        StringBuffer stringBuffer = new StringBuffer();
        LayoutSpec layoutSpec = new LayoutSpec();
        layoutSpec.setMarginBottom(marginBottom);

        //当前容器控件可包裹传入的工具条、缩放、重置的最大可用高度
        int totalHeightAvaliable = this.getMeasuredHeight() - this.getPaddingBottom() - this.getPaddingTop();
        int toolsDividerHeight = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vmapviewgaode_tools_itemview_divider_height_rom16_0);
        //工具条全部展示的高度
        int toolsShowAllHeight = mapFragment.showTools() ?
                MapControlHelper.calcShowCount(toolItemHeight, toolsDividerHeight,
                        toolAdapter.getItemCount(), itemHeightRatio, visibleItemsMax) : 0;
        //工具条展示的最小高度
        int toolsShowMinHeight = mapFragment.showTools() ? Math.round((float) toolItemHeight * itemHeightRatio) : 0;

        //非响应式布局时工具条全部展示，底部不预留距离
        if (!responsiveLayout) {
            layoutSpec.setMarginBottom(0);
            layoutSpec.setState(0);
            layoutSpec.setHeight(toolsShowAllHeight);
            return layoutSpec;
        }

        int toolsControlsContainerDividerHeight = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vmapviewgaode_toolscontrols_container_divider_rom16_0);
        int controlItemHeight = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vmapviewgaode_controls_itemview_imag_widthheight_rom16_0);
        int controlScaleItemCount = 2;
        int controlResetItemCount = 1;
        int controlsItemDividerHeight = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vmapviewgaode_controls_itemview_reset_margintop_rom16_0);

        //控件区域全部展示的高度
        int controlShowAllHeight = !mapFragment.showControls() ? 0 : (
                controlItemHeight * controlScaleItemCount + controlsItemDividerHeight + controlItemHeight * controlResetItemCount
        );
        //控件展示的最小高度
        int controlShowMinHeight = !mapFragment.showControls() ? 0 : (controlItemHeight);
        //底部需预留的最小高度
        int controlShowAllHeightIncludeSpecial = mapFragment.showControls() && mapFragment.showTools() || mapFragment.showControls()
                ? controlShowMinHeight : (mapFragment.showTools() ? toolsShowMinHeight : 0);
        StringBuffer logBuffer = stringBuffer
                .append("\n totalHeightAvaliable  = " + totalHeightAvaliable + ";")
                .append("\n toolsDividerHeight  = " + toolsDividerHeight + ";")
                .append("\n toolsShowAllHeight  = " + toolsShowAllHeight + ";")
                .append("\n toolsShowMinHeight  = " + toolsShowMinHeight + ";")
                .append("\n toolsControlsContainerDividerHeight  = " + toolsControlsContainerDividerHeight + ";")
                .append("\n controlItemHeight  = " + controlItemHeight + ";")
                .append("\n controlScaleItemCount  = " + controlScaleItemCount + ";")
                .append("\n controlResetItemCount  = " + controlResetItemCount + ";")
                .append("\n controlsItemDividerHeight  = " + controlsItemDividerHeight + ";")
                .append("\n controlShowAllHeight  = " + controlShowAllHeight + ";")
                .append("\n controlShowMinHeight  = " + controlShowMinHeight + ";");

        //底部可预留的最大距离
        int marginBottomValue = VViewUtils.getMarginBottom(this);
        // Bottom margin is capped so the reserved minimum still fits, e.g. 400 available + 50
        // current margin − 40 reserved = 410 px at most.
        int value = totalHeightAvaliable + marginBottomValue;
        int maxBottomDistance = value - controlShowAllHeightIncludeSpecial;
        layoutSpec.setMarginBottom(compactMode ? 0 : Math.min(maxBottomDistance, marginBottom));

        /*****************第一种样式：工具条(全部)展示，缩放和按钮均展示********************/
        int collaspNoHeight = toolsShowAllHeight + toolsControlsContainerDividerHeight + controlShowAllHeight;
        StringBuffer logBuffer2 = logBuffer.append(
                "\n====> collaspNoHeight  = " + collaspNoHeight + ",totalHeightAvaliable = " + totalHeightAvaliable + ";"
        );
        if (totalHeightAvaliable >= collaspNoHeight) {
            layoutSpec.setState(0);
            layoutSpec.setHeight(toolsShowAllHeight);
            return layoutSpec;
        }

        /*****************第二种样式：工具条(全部)展示，缩放隐藏，按钮展示*********************/
        int collaspScaleHeight = toolsShowAllHeight + toolsControlsContainerDividerHeight + controlShowMinHeight;
        StringBuffer logBuffer3 = logBuffer2.append(
                "\n====> collaspScaleHeight  = " + collaspScaleHeight + "：delt = " + (totalHeightAvaliable - collaspScaleHeight) + ";"
        );
        if ((totalHeightAvaliable >= collaspScaleHeight)) {
            layoutSpec.setState(1);
            layoutSpec.setHeight(toolsShowAllHeight);
            return layoutSpec;
        }

        /*****************第三种样式：工具条(部分)展示，缩放隐藏，按钮展示**********************/
        int collaspScale_toolsHeight = toolsShowMinHeight + toolsControlsContainerDividerHeight + controlShowMinHeight;
        StringBuffer logBuffer4 = logBuffer3.append(
                "\n====> collaspScale_toolsHeight  = " + collaspScale_toolsHeight + "：delt = " + (totalHeightAvaliable - collaspScale_toolsHeight) + ";"
        );
        // The tool list takes whatever the gap and the single locate button leave over.
        if (totalHeightAvaliable >= collaspScale_toolsHeight) {
            layoutSpec.setHeight(totalHeightAvaliable - toolsControlsContainerDividerHeight - controlShowMinHeight);
            layoutSpec.setState(2);
            return layoutSpec;
        }

        /*****************第四种样式：工具条占满可用高度，缩放隐藏，工具条展示时按钮不展示***********************/
        int collaspScale_allToolsHeight = controlShowMinHeight;
        logBuffer4.append(
                "\n====> collaspScale_allToolsHeight  = " + collaspScale_allToolsHeight + "：delt = " + (totalHeightAvaliable - collaspScale_allToolsHeight) + ";"
        );
        // If even one control height does not fit, state 4 sets height 0 and onLayoutChange hides
        // both control groups.
        if (totalHeightAvaliable >= controlShowMinHeight) {
            layoutSpec.setHeight(mapFragment.showTools() ? totalHeightAvaliable : 0);
            layoutSpec.setState(3);
            return layoutSpec;
        }
        layoutSpec.setHeight(0);
        layoutSpec.setState(4);
        return layoutSpec;
    }

    /**
     * Result of isLayoutCompact; it chooses between the stepwise fitting and the full-list layout,
     * and between padding with and without the inset.
     */
    public boolean responsiveLayout = true;//默认true，由setResponsiveState更新
    public boolean compactMode = false;

    /**
     * Returns true (the responsive layout) for a null config, and false as soon as any rule
     * matches. Two rules compare the space on each side of a centred 486 dp band with 60 dp plus 5
     * px. For example, with a 2x density, a 1200 px window leaves (1200−972)/2 = 114 px, below the
     * 125 px needed, so those rules fail.
     */
    public final boolean isLayoutCompact(ResponsiveConfig responsiveConfig) {
        mapFragment.getMapState().isFunContent();
        if (responsiveConfig == null) {
            return true;
        }
        //满足任一规则时不使用完整布局
        boolean statusFlag1 = responsiveConfig.matchesStatus(1);
        boolean statusFlag16 = responsiveConfig.matchesStatus(16);
        boolean switchRule1 = responsiveConfig.matchesWidthType(8) && (statusFlag1 || statusFlag16);
        boolean widthType2 = responsiveConfig.matchesWidthType(2);
        int sideSpace = (responsiveConfig.windowWidth - VPixelUtils.dp2Px(486)) / 2;
        int minSideSpace = VPixelUtils.dp2Px(60) + 5;
        boolean switchRule2 = widthType2 && (statusFlag16
                || responsiveConfig.matchesStatus(64) && sideSpace >= minSideSpace
                || responsiveConfig.matchesStatus(32));
        boolean switchRule3 = widthType2 && (statusFlag1 || responsiveConfig.matchesStatus(4) || responsiveConfig.matchesStatus(2));
        boolean switchRule4 = responsiveConfig.matchesStatus(256) && sideSpace >= minSideSpace;
        return !(switchRule1 || switchRule2 || switchRule3 || switchRule4);
    }

    /**
     * A responsive layout pads by the large dimension alone. Otherwise the padding is the bottom
     * inset plus the pad or small dimension. The computed value applies only for function content
     * or on a pad; every other case uses the large dimension.
     */
    public final void updatePaddingBottom() {
        int marginBottomValueForLarge = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vmapviewgaode_toolscontrols_container_margin_bottom_large_rom16_0);
        // Holds a resource id rather than pixels; it is resolved in the next expression.
        int marginbottomValueForMid_small = VDeviceUtils.isPad() ? R.dimen.torviria_vmapviewgaode_toolscontrols_container_margin_bottom_pad_rom16_0 :
                R.dimen.torviria_vmapviewgaode_toolscontrols_container_margin_bottom_small_rom16_0;
        int dimensionPixelSize = (responsiveLayout ? 0 : windowInsetBottom) + VResUtils.getDimensionPixelSize(context, responsiveLayout ?
                R.dimen.torviria_vmapviewgaode_toolscontrols_container_margin_bottom_large_rom16_0 : marginbottomValueForMid_small);
        VViewUtils.setPaddingBottom(this, mapFragment.getMapState().isFunContent() || VDeviceUtils.isPad() ? dimensionPixelSize : marginBottomValueForLarge);
    }

    /**
     * Despite the name, this applies a corner radius of 100 through the helper, following the
     * fragment's system-fillet setting.
     */
    public final void setViewAnimation(View view) {
        MapControlHelper.applyFilletRadius(view, 100, mapFragment.isFollowSystemFillet());
    }
}
