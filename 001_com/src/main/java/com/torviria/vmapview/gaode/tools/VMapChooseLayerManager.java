/*
 * Builds and drives a bottom sheet in which the user picks a map layer for the fragment's AMap:
 * plain (type 0), 3D buildings (type 1) or satellite (type 2). attachToView must be called first;
 * it stores the context, inflates the sheet and its RecyclerView, and hooks the tool bar's click
 * listener, and until then refreshRecyclerView returns early. The flags isSingle and isSplit,
 * computed from the fragment's ResponsiveConfig, choose both the layout manager and the row layout
 * that the inner adapter inflates. Tapping a row flips the checked flags, redraws only the changed
 * rows, then calls onLayerItemSelected, which changes the map and records buildingsShown for
 * getLayerTypeFromMap to read when the sheet reopens.
 */
package com.torviria.vmapview.gaode.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.vmapview.gaode.R;
import com.torviria.vmapview.gaode.VAMapFragment;
import com.torviria.vmapview.gaode.view.VMapLayerItemIconBgRelativelayout;
import com.torviria.vmapview.gaode.view.VMapToolControlContainerRl;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.sheet.VBottomSheetBehavior;
import com.torviria.widget.sheet.VBottomSheetDialog;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import java.util.ArrayList;
import java.util.List;

import responsive.grid.ResponsiveConfig;

public class VMapChooseLayerManager {

    public VBottomSheetDialog bottomSheetDialog;
    public VMapBottomSheetLayerAdapter layerAdapter;
    public NestedScrollLayout nestedScrollLayout;
    public VRecyclerView recyclerView;

    public Context context = null;
    public VAMapFragment mapFragment;
    // UI状态标志
    public boolean buildingsShown = false;
    public boolean isSingle; // 是否单行展示
    public boolean isSplit;   // 是否处于分屏模式

    public VMapChooseLayerManager(VAMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    public void attachToView(View parentView) {
        this.context = parentView.getContext();
        createBottomSheet(parentView);
        setupItemClickListener();
    }

    /**
     * In split mode isSingle keeps its previous value: the layout manager and row layout are then
     * chosen by screen width, though binding still reads isSingle for row gravity and title
     * margin. Outside split mode both flags are recomputed.
     */
    public void onConfigurationChanged() {
        boolean singleLayout = shouldUseSingleColumn(mapFragment.getResponsiveState());
        boolean splitScreen = isSplitScreen(mapFragment.getResponsiveState());
        VLogUtils.i("VMapToolLayout", "onConfigurationChanged isSplit = " + splitScreen + " isSingle = " + singleLayout);
        isSplit = splitScreen;
        if (isSplit) {
            refreshRecyclerView();
            return;
        }
        isSingle = singleLayout;
        refreshRecyclerView();
    }

    /**
     * Split mode goes by screen width in dp: for example 500 dp gives a horizontal list, 400 dp a
     * two-column grid and 300 dp a vertical list. Outside split mode isSingle picks a horizontal
     * list, otherwise the grid is used.
     */
    public final void updateLayoutManager() {
        // 清除所有已存在的ItemDecoration
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        if (isSplit) {
            int screenWidth = VResUtils.px2Dp(VDeviceUtils.getScreenWidth(context));
            if (screenWidth >= 452) {
                setLinearHorizontalLayout();
            } else if (screenWidth >= 316) {
                setGridLayoutManager();
            } else {
                setLinearVerticalLayout();
            }
        } else {
            if (isSingle) {
                setLinearHorizontalLayout();
            } else {
                setGridLayoutManager();
            }
        }
    }

    public final void refreshRecyclerView() {
        if (recyclerView == null || layerAdapter == null) {
            return;
        }
        // The manager is swapped first, then the adapter's cached copy is refreshed, because
        // updateCheckedState uses that copy to find row views. Setting the adapter again makes the
        // rows bind under the new manager.
        updateLayoutManager();
        layerAdapter.updateRecyclerLayoutManager(recyclerView);
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(layerAdapter);
    }

    /**
     * Two columns: an even position (left column) gets the margin on its right, an odd one gets it
     * on its left, so the gap between columns is twice the margin and the outer edges get none.
     * Position 3, for example, is odd and takes only a left margin.
     */
    public final void setGridLayoutManager() {
        nestedScrollLayout.setOrientation(LinearLayout.HORIZONTAL);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                int margin = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vmapviewgaode_bottomsheet_choose_layer_item_linear_margin_rom16_0);
                outRect.set(itemPosition % 2 == 0 ? 0 : margin, 0, itemPosition % 2 == 0 ? margin : 0, 0);
            }
        }, 0);
    }

    /**
     * Inner gaps get the margin on both sides and the outer ends none; with three items the
     * offsets are (0, m), (m, m) and (m, 0). A pad reads its own dimension for m.
     */
    public final void setLinearHorizontalLayout() {
        nestedScrollLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                boolean firstItem = parent.getChildAdapterPosition(view) == 0;
                boolean lastItem = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
                int margin;
                if (VDeviceUtils.isPad()) {
                    margin = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vmapviewgaode_bottomsheet_choose_layer_item_linear_margin_pad_rom16_0);
                } else {
                    margin = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vmapviewgaode_bottomsheet_choose_layer_item_linear_margin_rom16_0);
                }
                outRect.set(firstItem ? 0 : margin, 0, lastItem ? 0 : margin, 0);
            }
        }, 0);
    }

    /**
     * No decoration is added here, so rows in the vertical list sit without extra offsets.
     */
    public final void setLinearVerticalLayout() {
        nestedScrollLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 根据当前地图类型刷新图层选中状态
     */
    public final void updateCheckedLayerItems() {
        // This reads the list from the fragment, sets the checked flags on its items and then
        // hands the same list to the adapter. layerAdapter must already exist, so
        // createBottomSheet has to have run.
        List<VMapLayerItem> layerItems = mapFragment.getLayerItems();
        if (VCollectionUtils.isEmpty(layerItems)) {
            return;
        }
        // Matching items are set checked here and all others unchecked. The whole list is
        // then handed to the adapter, which rebinds every row.
        int currentLayerType = getLayerTypeFromMap();
        // getLayerTypeFromMap gives 0 when tools are hidden, so then only the type 0 item is
        // checked.
        for (int i = 0; i < VCollectionUtils.size(layerItems); i++) {
            VMapLayerItem layerItem = layerItems.get(i);
            layerItem.setChecked(layerItem.getLayerType() == currentLayerType);
        }
        layerAdapter.setLayerItems(mapFragment.getLayerItems());
    }

    /**
     * Maps the live map state back to a layer type: satellite gives 2 whatever buildingsShown
     * says, normal with buildings gives 1, and normal without buildings or any other map type
     * gives 0. When tools are hidden it returns 0 without touching the map.
     */
    public int getLayerTypeFromMap() {
        boolean showTools = mapFragment.showTools();
        if (!showTools) {
            return 0;
        }
        AMap amap = mapFragment.getAMap();
        int tiltLayerType = 0;
        int mapType = amap.getMapType();
        if (mapType == AMap.MAP_TYPE_SATELLITE) {
            tiltLayerType = 2;
        } else if (mapType == AMap.MAP_TYPE_NORMAL) {
            if (buildingsShown) {
                tiltLayerType = 1;
            }
        }
        return tiltLayerType;
    }

    /**
     * A null config gives false. Otherwise any one of four checks is enough; each pairs a
     * device-type test with a window-status or layout-mode test, and the phone check uses
     * VDeviceUtils instead of the config's device type.
     */
    public final boolean shouldUseSingleColumn(ResponsiveConfig responsiveConfig) {
        if (null == responsiveConfig) return false;
        boolean foldIsSingle = responsiveConfig.isDeviceType(8) && (responsiveConfig.layoutMode == 1 || responsiveConfig.layoutMode == 16);
        boolean foldOutSideSingle = responsiveConfig.isDeviceType(4) && responsiveConfig.isWindowStatus(16);
        boolean phoneIsSingle = VDeviceUtils.isCommonPhone() && responsiveConfig.isWindowStatus(16);
        boolean padIsSingle = responsiveConfig.isDeviceType(2) && responsiveConfig.layoutMode != 256;
        VLogUtils.i("VMapToolLayout", "foldIsSingle = " + foldIsSingle + " foldOutSideSingle = " + foldOutSideSingle + " phoneIsSingle = " + phoneIsSingle + " padIsSingle = " + padIsSingle);
        return foldIsSingle || foldOutSideSingle || phoneIsSingle || padIsSingle;
    }

    /**
     * A split window status alone is not enough: it must also be a common phone or a device of
     * type 4 or 8, otherwise the result is false. The log line reads context, so context must be
     * set before this runs.
     */
    public final boolean isSplitScreen(ResponsiveConfig responsiveConfig) {
        if (responsiveConfig == null) {
            return false;
        }
        boolean isSplit = responsiveConfig.isWindowStatus(64) || responsiveConfig.isWindowStatus(128) || responsiveConfig.isWindowStatus(32);
        boolean isPhoneSplit = VDeviceUtils.isCommonPhone() && isSplit;
        boolean isFoldScreenOuterSplit = responsiveConfig.isDeviceType(4) && isSplit;
        boolean isFoldScreenInnerSplit = responsiveConfig.isDeviceType(8) && isSplit;

        VLogUtils.i("VMapToolLayout", "isSplit = " + isSplit + " isPhoneSplit = " + isPhoneSplit + " isFoldScreenOuterSplit = " + isFoldScreenOuterSplit + " isFoldScreenInnerSplit = " + isFoldScreenInnerSplit + " orientation = " + context.getResources().getConfiguration().orientation);

        return isPhoneSplit || isFoldScreenOuterSplit || isFoldScreenInnerSplit;
    }

    public final void setupItemClickListener() {
        // Only item type 1 opens or closes the layer sheet; every other tool item goes to the
        // fragment. Before the sheet is shown, the checked flags are refreshed from the map so the
        // sheet matches the current map type.
        mapFragment.getToolsContainer().setItemClickListener(new VMapToolControlContainerRl.ToolItemClickListener() {
            @Override
            public void onItemClick(VMapToolItem item, int position) {
                if (item.getItemType() != 1) {
                    mapFragment.notifyToolSelected(item);
                } else {
                    if (bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.cancel();
                    } else {
                        updateCheckedLayerItems();
                        bottomSheetDialog.setTitleText(item.getTitle());
                        bottomSheetDialog.setRecreateOnUiModeChange(true);
                        bottomSheetDialog.show();
                    }
                }
            }
        });
    }

    public final void createBottomSheet(View view) {
        // The layout manager is installed before the adapter is built, because the adapter's
        // constructor caches it as a LinearLayoutManager; built earlier, it would hold null. Both
        // flags must be set before updateLayoutManager, which reads them.
        bottomSheetDialog = new VBottomSheetDialog(context);
        FrameLayout bottomSheetLayout = (FrameLayout) (LayoutInflater.from(context).inflate(R.layout.torviria_vamap_tools_bottomsheet_choose_layer, null));
        nestedScrollLayout = bottomSheetLayout.findViewById(R.id.bottomsheet_choose_layer_nsl);
        recyclerView = bottomSheetLayout.findViewById(R.id.bottomsheet_choose_layer_recyclerview);
        isSingle = shouldUseSingleColumn(mapFragment.getResponsiveState());
        isSplit = isSplitScreen(mapFragment.getResponsiveState());
        updateLayoutManager();

        recyclerView.setClipToPadding(false);
        layerAdapter = new VMapBottomSheetLayerAdapter(recyclerView, mapFragment);
        recyclerView.setAdapter(layerAdapter);

        layerAdapter.setItemSelectedListener(new OnLayerItemSelectedListener() {
            @Override
            public void onItemSelected(VMapLayerItem item) {
                onLayerItemSelected(item);
            }
        });

        bottomSheetDialog.setTitleText(mapFragment.getMapState().getTitleText(context));
        bottomSheetDialog.setContentView(bottomSheetLayout);
        bottomSheetDialog.setDraggable(true);
        bottomSheetDialog.refreshContentView();
        bottomSheetDialog.setFullscreenContent(true);
        bottomSheetDialog.setSheetMode(0);
        // The close button cancels only a showing dialog, so a tap while it is already closed does
        // nothing.
        bottomSheetDialog.getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bottomSheetDialog.isShowing()) {
                    return;
                }
                bottomSheetDialog.cancel();
            }
        });
    }

    /**
     * Does nothing before createBottomSheet has built the dialog, or when the dialog has no
     * behavior.
     */
    public void applyWindowState(ResponsiveConfig responsiveConfig) {
        if (bottomSheetDialog == null) {
            return;
        }
        VBottomSheetBehavior<LinearLayout> behavior = bottomSheetDialog.getBehavior();
        if (behavior != null) {
            behavior.setResponsiveState(responsiveConfig);
            behavior.updateLayout();
        }
    }

    public interface OnLayerItemSelectedListener {
        void onItemSelected(VMapLayerItem item);
    }

    /**
     * Being an inner class, the adapter reads the manager's current isSingle and isSplit each time
     * it creates or binds a row. Its own context and mapFragment fields hide the outer ones inside
     * it.
     */
    public class VMapBottomSheetLayerAdapter extends RecyclerView.Adapter<VMapBottomSheetLayerAdapter.VBottomLayerViewHolder> {

        public Context context;
        public OnLayerItemSelectedListener listener;
        public LayoutInflater layoutInflater;
        public LinearLayoutManager layoutManager;
        public List<VMapLayerItem> layerItems = new ArrayList<>();
        public VAMapFragment mapFragment;

        public VMapBottomSheetLayerAdapter(RecyclerView recyclerView, VAMapFragment mapFragment) {
            context = recyclerView.getContext();
            layoutInflater = LayoutInflater.from(context);
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            this.mapFragment = mapFragment;
        }

        /**
         * Outside split mode isSingle chooses a linear or a grid row. In split mode 452 dp or more
         * gives the linear row and anything narrower gives the grid row, even when the vertical
         * list manager is in use; 350 dp, for example, gives the grid row.
         */
        @NonNull
        @Override
        public VBottomLayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layoutResId = isSingle ? R.layout.torviria_vamap_tools_bottomsheet_choose_layer_layout_item_linear : R.layout.torviria_vamap_tools_bottomsheet_choose_layer_layout_item_grid;
            if (isSplit) {
                int screenWidth = VResUtils.px2Dp(VDeviceUtils.getScreenWidth(context));
                if (screenWidth >= 452) {
                    layoutResId = R.layout.torviria_vamap_tools_bottomsheet_choose_layer_layout_item_linear;
                } else if (screenWidth >= 316) {
                    layoutResId = R.layout.torviria_vamap_tools_bottomsheet_choose_layer_layout_item_grid;
                } else {
                    layoutResId = R.layout.torviria_vamap_tools_bottomsheet_choose_layer_layout_item_grid;
                }
            }
            View itemView = layoutInflater.inflate(layoutResId, parent, false);
            return new VBottomLayerViewHolder(itemView, mapFragment);
        }

        /**
         * In the grid, even positions align left and odd ones right, matching the column margins.
         * The item is stored as a tag on the container so updateCheckedState can rebind a row
         * without going through the list again.
         */
        @Override
        public void onBindViewHolder(@NonNull VBottomLayerViewHolder holder, @SuppressLint("RecyclerView") int position) {
            VMapLayerItem layerItem = VCollectionUtils.getItem(layerItems, position);

            if (!isSingle) {
                holder.container.setGravity(position % 2 == 0 ? Gravity.LEFT : Gravity.RIGHT);
            }
            holder.iconContainer.bind(layerItem);

            VViewUtils.setOnClickListener(holder.container, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 已选中不重复触发
                    if (layerItem.isChecked()) {
                        return;
                    }
                    // Flags and visible rows are updated before the listener fires, so the sheet
                    // already shows the new choice when the map changes.
                    updateCheckedState(layerItem.getLayerType());
                    dispatchItemSelected(layerItem);
                }
            });
            VViewUtils.setTag(holder.container, R.id.bottomsheet_choose_layer_item_container, layerItem);
            adjustItemTopMargin(holder.titleView);
        }

        /**
         * 重置 item 顶部外边距
         */
        public final void adjustItemTopMargin(TextView titleView) {
            // A single-row layout on a pad wants an 8 dp top margin and the grid wants 12 dp; the
            // params are written only when the value differs. Every other case, including a margin
            // that is already correct, only logs a warning.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            if (isSingle && VDeviceUtils.isPad() && layoutParams.topMargin != VPixelUtils.dp2Px(8.0f)) {
                layoutParams.topMargin = VPixelUtils.dp2Px(8.0f);
                titleView.setLayoutParams(layoutParams);
            } else if (!isSingle && layoutParams.topMargin != VPixelUtils.dp2Px(12.0f)) {
                layoutParams.topMargin = VPixelUtils.dp2Px(12.0f);
                titleView.setLayoutParams(layoutParams);
            } else {
                VLogUtils.w("VMapToolLayout", "resetMarginTop Unexpected situations occur");
            }
        }

        /**
         * The count comes from the adapter's own list, so it changes only through setLayerItems.
         */
        @Override
        public int getItemCount() {
            return VCollectionUtils.size(layerItems);
        }

        /**
         * Only rows whose flag actually flips are collected. If the types are [0, 1, 2] with 0
         * checked and 2 is tapped, indices 0 and 2 are collected and only those icons are rebound,
         * through the cached layout manager instead of a notify call.
         */
        public final void updateCheckedState(int checkLayerType) {
            List<Integer> indexList = new ArrayList<>();
            for (int i = 0; i < layerItems.size(); i++) {
                VMapLayerItem item = layerItems.get(i);
                boolean isChecked = item.getLayerType() == checkLayerType;
                if (isChecked != item.isChecked()) {
                    item.setChecked(isChecked);
                    indexList.add(i);
                }
            }
            // 页面重绘点击图层
            for (int i = 0; i < VCollectionUtils.size(indexList); i++) {
                int index = VCollectionUtils.getItem(indexList, i);
                View itemView = layoutManager.findViewByPosition(index);
                VMapLayerItemIconBgRelativelayout iconContainer = (VMapLayerItemIconBgRelativelayout) VViewUtils.findViewById(itemView, R.id.choolse_layer_img_container);
                if (iconContainer != null) {
                    Object data = VViewUtils.getTag(itemView, R.id.bottomsheet_choose_layer_item_container);
                    if (data != null) {
                        iconContainer.bind((VMapLayerItem)data);
                    }
                }
            }
        }

        /**
         * Replaces the whole list and asks for a full rebind.
         */
        public void setLayerItems(List<VMapLayerItem> layerItems) {
            VCollectionUtils.clearAndAddAll(this.layerItems, layerItems);
            notifyDataSetChanged();
        }

        public void setItemSelectedListener(OnLayerItemSelectedListener listener) {
            this.listener = listener;
        }

        /**
         * Must follow any swap of the layout manager. The cast holds for both managers in use
         * because GridLayoutManager extends LinearLayoutManager.
         */
        public void updateRecyclerLayoutManager(RecyclerView recyclerView) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }

        /**
         * A null listener or item is ignored.
         */
        public final void dispatchItemSelected(VMapLayerItem item) {
            if (null != listener && null != item) {
                listener.onItemSelected(item);
            }
        }

        public final class VBottomLayerViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout container;
            public VMapLayerItemIconBgRelativelayout iconContainer;
            public TextView titleView;

            /**
             * The three child views are looked up once per holder, and the icon container is given
             * the fragment at that point.
             */
            public VBottomLayerViewHolder(@NonNull View itemView, VAMapFragment mapFragment) {
                super(itemView);
                container = itemView.findViewById(R.id.bottomsheet_choose_layer_item_container);
                iconContainer = itemView.findViewById(R.id.choolse_layer_img_container);
                titleView = itemView.findViewById(R.id.layer_title);
                iconContainer.setMapFragment(mapFragment);
            }
        }
    }

    /**
     * Does nothing while tools are hidden, and layer types other than 0, 1 and 2 are ignored. Type
     * 1 gives a normal map with buildings and a 5 degree tilt; types 0 and 2 give a flat map
     * without buildings, normal or satellite. buildingsShown is recorded so getLayerTypeFromMap
     * can tell type 1 from type 0.
     */
    public void onLayerItemSelected(VMapLayerItem item) {
        boolean showTools = mapFragment.showTools();
        if (!showTools) {
            return;
        }
        AMap amap = mapFragment.getAMap();
        int layType = item.getLayerType();
        if (layType == 1) {
            amap.setMapType(AMap.MAP_TYPE_NORMAL);
            amap.showBuildings(true);
            setCameraTilt(amap, 5);
            buildingsShown = true;
        } else if (layType == 2) {
            amap.setMapType(AMap.MAP_TYPE_SATELLITE);
            amap.showBuildings(false);
            setCameraTilt(amap, 0);
            buildingsShown = false;
        } else if (layType == 0) {
            amap.setMapType(AMap.MAP_TYPE_NORMAL);
            amap.showBuildings(false);
            setCameraTilt(amap, 0);
            buildingsShown = false;
        }
    }

    /**
     * 调整相机倾斜角度
     *
     * @param amap       地图对象
     * @param targetTilt 目标倾斜角度
     */
    public final void setCameraTilt(AMap amap, int targetTilt) {
        // Target, zoom and bearing are kept, and only the tilt changes. The camera animates only
        // when the tilt differs: a tilt of 5 with target 0 animates, while 0 with target 0 does
        // nothing.
        CameraPosition currentPosition = amap.getCameraPosition();
        if (currentPosition.tilt != targetTilt) {
            CameraPosition target = new CameraPosition.Builder().target(currentPosition.target).zoom(currentPosition.zoom).bearing(currentPosition.bearing).tilt(targetTilt).build();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(target);
            amap.animateCamera(cameraUpdate);
        }
    }
}
