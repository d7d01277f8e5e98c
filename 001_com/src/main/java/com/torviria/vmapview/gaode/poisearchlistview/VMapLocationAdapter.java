/*
 * Shows map location results in a RecyclerView and keeps a single selected row, a highlighted
 * search keyword and a blank view for empty, loading and unavailable states. Three lists hold the
 * data: items is what is shown, backupItems is filled only by replaceItems so restoreItems can
 * return to it, and filteredItems is filled by setSearchResults. A row click goes through
 * bindItemView to selectItem, which clears every other selection, rebinds the visible rows by the
 * MarkerInfo tag they carry and then calls the ItemClickListener. The blank-view methods get their
 * builders from mapfragment's map state, and retries reuse the Applier stored in retryAction.
 */
package com.torviria.vmapview.gaode.poisearchlistview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VSvgColorUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.vmapview.gaode.R;
import com.torviria.vmapview.gaode.VAMapFragment;
import com.torviria.widget.blank.VBlankView;
import com.torviria.widget.listitem.VListContent;
import com.torviria.widget.recyclerview.VRecyclerView;

import map.location.MarkerInfo;

import mapsdk.Applier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 位置列表适配器<br>
 * Location list adapter<br>
 */
@SuppressLint({"WrongConstant", "RecyclerView", "NotifyDataSetChanged"})
public class VMapLocationAdapter extends RecyclerView.Adapter<VMapLocationAdapter.ItemViewHolder> {

    /**
     * 上下文<br>
     * context<br>
     */
    public final Context context;
    public VBlankView blankView;
    /**
     * 数据<br>
     * data<br>
     */
    public final List<MarkerInfo> items = new ArrayList<>();

    /**
     * 备分数据<br>
     * Backup of data<br>
     */
    public final List<MarkerInfo> backupItems = new ArrayList<>();

    /**
     * 过滤数据<br>
     * Filter data<br>
     */
    public final List<MarkerInfo> filteredItems = new ArrayList<>();

    // Told of row clicks by selectItem, selectItemAt and the renderer path of onBindViewHolder;
    // the view argument is null except when the click comes from bindItemView.
    public ItemClickListener itemClickListener;

    /**
     * 地图地址列表<br>
     * Map address list<br>
     */
    public VRecyclerView recyclerView;
    public VAMapFragment mapfragment;
    // Set on each showLoadingBlank call, so every retry button replays the last load that was
    // asked for.
    public Applier retryAction;
    public DismissListener dismissListener;

    // Read by onBindViewHolder to highlight titles; setKeyword does not notify, so rows already
    // bound keep their old highlight until they are bound again.
    public String keyword;

    public VMapLocationAdapter(VBlankView blankView, VRecyclerView recyclerView, VAMapFragment mapfragment) {
        this.context = blankView.getContext();
        this.blankView = blankView;
        this.recyclerView = recyclerView;
        this.mapfragment = mapfragment;
    }

    // Copies the same results into both items and backupItems, then refreshes the rows and the
    // blank view.
    public void replaceItems(List<MarkerInfo> searchResults) {
        VCollectionUtils.clearAndAddAll(items, searchResults);
        VCollectionUtils.clearAndAddAll(backupItems, searchResults);
        notifyDataSetChanged();
        updateEmptyState();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 绑定选中状态（角标及数据）<br>
     * Bind selection status (corner index and data)<br>
     *
     * @param vListContent   item视图<br>item view<br>
     * @param markerInfo     数据<br>data<br>
     * @param isItemSelected 是否选中<br>Is it selected<br>
     * @return 是否已更新数据<br>Whether the data was updated<br>
     */
    public final boolean bindSelectState(VListContent vListContent, MarkerInfo markerInfo, boolean isItemSelected) {
        // A selected row passes 4 and the marker's view to f; an unselected row passes 1 and null.
        vListContent.f(isItemSelected ? 4 : 1
                , isItemSelected ? markerInfo.getView() : null);
        if (markerInfo == null) {
            return false;
        }
        markerInfo.setSelected(isItemSelected);
        return true;
    }

    /**
     * 绑定单个item数据<br>
     * Bind a single item of data<br>
     *
     * @param mapMarker 数据<br>data<br>
     * @param root      item容器<br>Item container<br>
     */
    public final void bindItemView(final MarkerInfo mapMarker, final VListContent root) {
        // A marker with no selection view gets only a widget type, so no click listener,
        // accessibility delegate or tag is set, and selectItem never refreshes this row.
        if (mapMarker.getView() == null) {
            //没有选中视图时，直接设置控件类型<br>
            //Without a selection view, only the widget type is set<br>
            root.setWidgetType(mapMarker.getCount());
            return;
        }
        //设置选定状态，处理选定状态下的角标和数据
        bindSelectState(root, mapMarker, mapMarker.isSelected());
        // If the custom widget has another id, selection is bound but the row gets no click
        // handling or tag.
        if (root.getCustomWidget() != null && root.getCustomWidget().getId() != R.id.torviria_vmapviewgaode_widget_select_rom_16_0) {
            //目前仅支持 设置选中态为 rom 16.0 样式下的自定义选中态视图
            //Currently, only custom selection state views under the ROM 16.0 style are supported
            return;
        }
        //如果为选中态，进行初始化及背景处理<br>
        //If it is in the selected state, it will be initialized and background processed<br>
        if (mapMarker.isSelected()) {
            applySelectTick(context, ((ImageView) root.getCustomWidget()));
        }
        // Tagging the row at the end lets selectItem later find this marker from the visible child
        // views.
        root.i();
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectItem updates the selection state first, so isSelected() is already true
                // here for the clicked marker.
                selectItem(mapMarker, root);
                if (mapMarker.isSelected()) {
                    //选中态，进行辅助功能语音播放<br>
                    //Selected state, play assistant voice<br>
                    int resId = VResUtils.getIdentifier(context, "selected", "string", "android");
                    root.announceForAccessibility(VResUtils.getString(context, resId));
                }
            }
        });
        root.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Title and subtitle are joined with no separator. For example, "Cafe" and "Main
                // St" give "CafeMain St". An empty subtitle is left out.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(root.getTitleView().getText());
                if (!TextUtils.isEmpty(root.getSubtitleView().getText())) {
                    stringBuilder.append(root.getSubtitleView().getText());
                }
                info.setContentDescription(stringBuilder.toString());
                // On API 30 and above, a labelled action is added with id 16, the value of
                // AccessibilityNodeInfo.ACTION_CLICK. A lookup result of -1 skips the action.
                if (Build.VERSION.SDK_INT >= 30) {
                    int resId = VResUtils.getIdentifier(context, "bbk_edit_selectText", "string", "vivo");
                    if (resId != -1) {
                        info.addAction(new AccessibilityNodeInfo.AccessibilityAction(16, VResUtils.getString(context, resId)));
                    }
                }
                stringBuilder.setLength(0);
            }
        });
        VViewUtils.setTag(root, R.id.torviria_vmapviewgaode_itemview_itemdata_rom16_0, mapMarker);
    }

    /**
     * 隐藏空白视图<br>
     * Hide blank view<br>
     */
    public final void hideBlankView() {
        // Calls m only while the view is shown, then always calls F and tells
        // dismissListener.onHidden.
        if (blankView != null) {
            if (blankView.isShown()) {
                blankView.m();
            }
            blankView.F();
            if (dismissListener != null) {
                dismissListener.onHidden();
            }
        }
    }

    /**
     * 显示空白视图<br>
     * Show blank view<br>
     */
    public final void updateEmptyState() {
        // When items is non-empty, m is called and the empty builder is skipped.
        if (!VCollectionUtils.isEmpty(items)) {
            blankView.m();
            return;
        }
        mapfragment.getMapState().getPoiBlankViewInfo().getEmptyBlankBuild(blankView).a();
        hideBlankView();
    }

    // Opens the system wireless settings screen. FLAG_ACTIVITY_NEW_TASK is needed because context
    // comes from a view and may not be an Activity. A failed start, such as no matching activity,
    // is only logged.
    public View.OnClickListener settingNetworkListener = new View.OnClickListener() {
        @SuppressLint("SecDev_Intent_01")
        @Override
        public void onClick(View view) {
            //启动系统无线设置页面<br>Start the system wireless Settings page<br>
            try {
                Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                VLogUtils.e("VMapLocationAdapter", "SettingNetworkListener " + e.getMessage());
            }
        }
    };

    /**
     * 显示网络异常页面<br>
     * Show network error page<br>
     */
    public void showNetErrorBlank() {
        // When mapfragment.isGestureEnabled() is true, the retry click replays retryAction through
        // showLoadingBlank. Otherwise it switches to the unavailable blank.
        mapfragment.getMapState().getPoiBlankViewInfo().getNetErrorBlankBuild(blankView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mapfragment.isGestureEnabled()) {
                    if (retryAction != null) {
                        showLoadingBlank(retryAction);
                    } else {
                        VLogUtils.i("VMapLocationAdapter", "showBlankViewException retry function is null");
                    }
                } else {
                    showNetUnableBlank();
                }
            }
        }, settingNetworkListener).a();
        hideBlankView();
    }

    /**
     * 显示网络加载页面<br>
     * Display network loading page<br>
     */
    public void showLoadingBlank(@NonNull Applier function) {
        VLogUtils.i("VMapLocationAdapter", "showBlankViewLoading function = " + function);
        // The function is stored before the check, so a later retry from either blank view can
        // replay it.
        retryAction = function;
        // When isGestureEnabled() is true, the function runs at once and the loading blank is
        // built. Otherwise the shown rows are cleared and the unavailable blank waits for a click.
        if (mapfragment.isGestureEnabled()) {
            function.apply();
            mapfragment.getMapState().getPoiBlankViewInfo().getLoadingBlankBuild(blankView).a();
            hideBlankView();
        } else {
            // Only items is cleared; backupItems and filteredItems keep their contents.
            VCollectionUtils.clear(items);
            notifyDataSetChanged();
            mapfragment.getMapState().getPoiBlankViewInfo().getNetUnableBlankBuild(blankView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VLogUtils.i("VMapLocationAdapter", "showBlankViewLoading isNetworkConnected = " + mapfragment.isGestureEnabled() + " function = " + retryAction);
                    // A click does nothing while isGestureEnabled() is still false, so the user
                    // can press retry again later.
                    if (mapfragment.isGestureEnabled()) {
                        VLogUtils.i("VMapLocationAdapter", "showBlankViewLoading getNetUnableBlankBuild function " + retryAction.hashCode());
                        if (retryAction != null) {
                            showLoadingBlank(retryAction);
                        } else {
                            VLogUtils.i("VMapLocationAdapter", "showBlankViewLoading retry function is null");
                        }
                    }
                }
            }, settingNetworkListener).a();
            hideBlankView();
        }
    }

    /**
     * 显示网络不可用<br>
     * Network is not available<br>
     */
    public void showNetUnableBlank() {
        // The retry click calls showLoadingBlank only once isGestureEnabled() is true and
        // retryAction is set.
        mapfragment.getMapState().getPoiBlankViewInfo().getNetUnableBlankBuild(blankView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VLogUtils.i("VMapLocationAdapter", "showBlankViewUnable isNetworkConnected = " + mapfragment.isGestureEnabled() + " function = " + retryAction);
                if (mapfragment.isGestureEnabled()) {
                    if (retryAction != null) {
                        showLoadingBlank(retryAction);
                    } else {
                        VLogUtils.i("VMapLocationAdapter", "showBlankViewUnable retry function is null");
                    }
                }
            }
        }, settingNetworkListener).a();
        hideBlankView();
    }


    // Restores the list from the last replaceItems call. A copy is passed so the source stays
    // apart from backupItems, which replaceItems clears and refills.
    public void restoreItems() {
        if (!isBackupEmpty()) {
            // 恢复数据<br>
            // Recovery data<br>
            replaceItems(new ArrayList<>(backupItems));
        }
        // 清空过滤列表<br>
        // Empty filter list<br>
        VCollectionUtils.clear(filteredItems);
    }

    // Clears the shown and filtered rows but keeps backupItems, so restoreItems can bring them
    // back. onDismiss fires only if the blank view was shown.
    public void dismissAndClear() {
        VCollectionUtils.clear(items);
        // 清空过滤列表<br>Empty filter list<br>
        VCollectionUtils.clear(filteredItems);
        if (blankView != null && blankView.isShown()) {
            blankView.m();
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 选中态视图初始化并处理背景着色 <br>
     * Initialization of the selected state view and processing background coloring <br>
     * @param context 上下文<br>Context<br>
     */
    public final ImageView applySelectTick(Context context, ImageView imageView) {
        // Loads the tick vector with style -1 and recolors the path keyed "tick" using the theme
        // callbacks below.
        VectorDrawable vectorDrawable = VSvgColorUtils.getVectorDrawableByStyle(context, -1,
                R.drawable.torviria_vmapviewgaode_icon_select_tick_rom16_0);
        HashMap<String, Integer> svgColorMap = new HashMap<>();
        VThemeIconUtils.setSystemColorOS4(context, VThemeIconUtils.getFollowSystemColor(), new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setSystemColorByDayModeRom14(int[] dayModeColorRoundRom14) {
                // Day mode uses entry 2 of the color array. Night mode uses entry 1 overlaid with
                // white. Older systems use the system primary color, and the fallback is the theme
                // main color.
                svgColorMap.put("tick", dayModeColorRoundRom14[2]);
            }

            @Override
            public void setSystemColorNightModeRom14(int[] nightModeColorRoundRom14) {
                svgColorMap.put("tick", VThemeIconUtils.overlayColorWhite(nightModeColorRoundRom14[1]));
            }

            @Override
            public void setSystemColorRom13AndLess(float alpha) {
                svgColorMap.put("tick", VThemeIconUtils.getSystemPrimaryColor());
            }

            @Override
            public void setViewDefaultColor() {
                svgColorMap.put("tick", VThemeIconUtils.getThemeMainColor(context));
            }
        });
        VSvgColorUtils.getVectorDrawableAfterFillColor(vectorDrawable, svgColorMap);
        imageView.setImageDrawable(vectorDrawable);
        return imageView;
    }

    /**
     * 绑定关键字高亮<br>
     * Bind keyword highlighting<br>
     *
     * @param context  上下文<br>
     *                 Context<br>
     * @param textView 显示控件<br>
     *                 Display control<br>
     * @param keyword  关键字<br>
     *                 Keyword<br>
     */
    public final void bindTitle(final Context context, TextView textView, String keyword) {
        // Picks a color by the same theme rules as applySelectTick, except that night mode uses
        // entry 1 with no white overlay. That color is then used as the keyword highlight.
        HashMap<String, Integer> svgColorMap = new HashMap<>();
        VThemeIconUtils.setSystemColorOS4(context, VThemeIconUtils.getFollowSystemColor(), new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setSystemColorByDayModeRom14(int[] dayModeColorRoundRom14) {
                svgColorMap.put("tick", dayModeColorRoundRom14[2]);
            }

            @Override
            public void setSystemColorNightModeRom14(int[] nightModeColorRoundRom14) {
                svgColorMap.put("tick", nightModeColorRoundRom14[1]);
            }

            @Override
            public void setSystemColorRom13AndLess(float alpha) {
                svgColorMap.put("tick", VThemeIconUtils.getSystemPrimaryColor());
            }

            @Override
            public void setViewDefaultColor() {
                svgColorMap.put("tick", VThemeIconUtils.getThemeMainColor(context));
            }
        });
        highlightKeyword(textView, keyword, svgColorMap.get("tick"));
    }

    // Makes markerInfo the only selected item, then rebinds each visible row that carries a
    // MarkerInfo tag, so rows scrolled off screen pick up the state at their next bind.
    public final void selectItem(final MarkerInfo markerInfo, VListContent root) {
        selectExclusively(markerInfo);
        if (recyclerView == null) {
            return;
        }
        // 查找当前所有可见的 item<br>Find all currently visible items<br>
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (child instanceof VListContent) {
                VListContent itemView = (VListContent) child;
                Object tagData = VViewUtils.getTag(itemView, R.id.torviria_vmapviewgaode_itemview_itemdata_rom16_0);
                if (tagData instanceof MarkerInfo) {
                    //绑定数据重设选中状态<br>
                    MarkerInfo taggedMarker = (MarkerInfo) tagData;
                    bindSelectState(itemView, taggedMarker, taggedMarker.isSelected());
                }
            }
        }

        // 回调<br>
        if (itemClickListener != null) {
            // The listener gets the clicked row, unlike the renderer path, which passes null.
            itemClickListener.onItemClick(markerInfo, root);
        }
    }

    public interface ItemClickListener {
        void onItemClick(MarkerInfo markerInfo, @Nullable VListContent v);
    }

    public VMapPoiItemDelegate itemRenderer;

    // Returns at once when items is empty, so filteredItems and backupItems are then left as they
    // are.
    public void clearAll() {
        if (VCollectionUtils.isEmpty(items)) {
            return;
        }
        VCollectionUtils.clear(items);
        VCollectionUtils.clear(filteredItems);
        VCollectionUtils.clear(backupItems);
        notifyDataSetChanged();
    }

    // Clears items and backupItems but not filteredItems, and always refreshes the blank view,
    // even when there was nothing to clear.
    public void resetItems() {
        if (!VCollectionUtils.isEmpty(items)) {
            VCollectionUtils.clear(items);
            VCollectionUtils.clear(backupItems);
            notifyDataSetChanged();
        }
        updateEmptyState();
    }

    // Returns the live list, so changes made by a caller also change the adapter's data without a
    // notify.
    public List<MarkerInfo> getItems() {
        return items;
    }

    /**
     * 获取关键字<br>
     * get keyword<br>
     *
     * @return 关键字s<br> keyword<br>
     */
    @Nullable
    public String getKeyword() {
        return keyword;
    }


    /**
     * 通过关键字绑定高亮<br>
     * Keyword bound highlighting<br>
     *
     * @param textView     显示控件<br>Display control<br>
     * @param keyword      关键字<br>Keyword<br>
     * @param highlightColor 高亮颜色<br>Highlight color<br>
     */
    public void highlightKeyword(TextView textView, String keyword, int highlightColor) {
        // Returns with no change for a null view, an empty keyword or empty text.
        if (textView == null || TextUtils.isEmpty(keyword) || TextUtils.isEmpty(textView.getText())) {
            return;
        }
        SpannableString spannableString = new SpannableString(textView.getText());
        // Quoting makes the keyword match literally and case is ignored. For example, "caf" in
        // "Coffee cafe" spans 7 to 10, and "a.b" matches only the text "a.b".
        String pattern = Pattern.quote(keyword); // 转义特殊字符<br>Escaping special characters<br>
        Pattern regex = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE); // 忽略大小写<br>Case insensitive<br>
        Matcher matcher = regex.matcher(spannableString);
        // Every match gets its own span, so each occurrence of the keyword is colored.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    public boolean isKeywordEmpty() {
        return TextUtils.isEmpty(keyword);
    }

    public boolean isFilteredEmpty() {
        return VCollectionUtils.isEmpty(filteredItems);
    }

    public boolean isBackupEmpty() {
        return VCollectionUtils.isEmpty(backupItems);
    }

    /**
     * 绑定数据<br>Binding data<br>
     *
     * @param holder   视图持有者<br>View holder<br>
     * @param position 位置<br>position<br>
     */
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // With a renderer set, it does the binding and clicks report the marker with a null view.
        // Otherwise the row is the VListContent built in onCreateViewHolder.
        final MarkerInfo marker = items.get(position);
        // 使用渲染器或默认样式<br>
        if (itemRenderer != null) {
            itemRenderer.bindItem(holder, position, marker);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(marker, null);
                    }
                }
            });
        } else {
            VListContent itemView = (VListContent) holder.itemView;
            // A type of -1 means no icon. Any other value is used as a drawable resource id.
            itemView.setIcon(marker.getType() != -1 ? ContextCompat.getDrawable(context, marker.getType()) : null);
            itemView.setTitle(marker.getTitle());
            // Must come after setTitle, because highlightKeyword reads the title view's current
            // text.
            bindTitle(context, itemView.getTitleView(), keyword);
            itemView.setSubtitle(marker.getSubtitle());
            itemView.setBadgeVisible(marker.isChecked());
            itemView.setSummary(marker.getExtra());
            //列表点击效果恢复<br>
            if (marker.isEnabled()) {
                itemView.i();
            }
            //绑定数据，绑定点击事件<br>
            bindItemView(marker, itemView);
            //设置是否可用<br>
            itemView.setEnabled(marker.isVisible());
            // An index of -1 leaves the row's start and end margins unchanged.
            if (marker.getIndex() != -1) {
                itemView.setMarginStartAndEnd(marker.getIndex());
            }
            // 去掉最后一个<br>
            if (position == items.size() - 1) {
                itemView.c(false, false);
            }
            // These rows are not recycled, so each one keeps the listener, delegate and tag bound
            // to its own marker.
            holder.setIsRecyclable(false);
            //去除点击效果
            itemView.U(false);
        }
    }

    /**
     * 创建ViewHolder<br>
     * Create a ViewHolder<br>
     *
     * @param parent   父容器<br>Parent container<br>
     * @param viewType 视图类型<br>View type<br>
     * @return ViewHolder
     */
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Without a renderer, a full-width, wrap-content VListContent is built, which the cast in
        // onBindViewHolder relies on.
        if (itemRenderer == null) {
            VListContent itemView = new VListContent(context);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            ));
            return new ItemViewHolder(itemView);
        } else {
            return itemRenderer.createItemViewHolder(parent, viewType);
        }
    }

    /**
     * 获取数量<br>Get quantity<br>
     *
     * @return 数量<br>Quantity<br>
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 设置条目点击<br>Set item clicked<br>
     *
     * @param index      下标<br>lower<br>
     * @param isCallBack 回调<br>Callback<br>
     */
    public void selectItemAt(int index, boolean isCallBack) {
        // Marks only this item selected, without clearing others or notifying. The listener is
        // called only when isCallBack is true.
        MarkerInfo item = VCollectionUtils.getItem(items, index);
        item.setSelected(true);
        if (itemClickListener != null && isCallBack) {
            itemClickListener.onItemClick(item, null);
        }
    }

    /**
     * 执行点击<br>Execute click<br>
     *
     * @param position 下标<br>lower<br>
     */
    public void clickItemAt(final int position) {
        if (recyclerView == null) {
            return;
        }
        // Posting waits for the next loop pass, so the view holder for a just-bound position can
        // be found. When no VListContent row is found, the map moves to the current position
        // instead.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null && viewHolder.itemView instanceof VListContent) {
                    viewHolder.itemView.performClick();
                    return;
                }
                mapfragment.animateToLocation(mapfragment.getCurrentLatLng());
            }
        });
    }

    public void setItemRenderer(VMapPoiItemDelegate itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface DismissListener {
        void onHidden();

        void onDismiss();
    }

    // Fills items and filteredItems but leaves backupItems alone, so restoreItems returns to the
    // list from the last replaceItems call.
    public void setSearchResults(List<MarkerInfo> results) {
        VCollectionUtils.clearAndAddAll(items, results);
        VCollectionUtils.clearAndAddAll(filteredItems, results);
        notifyDataSetChanged();
        updateEmptyState();
    }

    //点中数据，取消其它选中态
    public final void selectExclusively(MarkerInfo markerInfo) {
        // Reads items by index through VCollectionUtils and skips null entries before clearing
        // each selection.
        for (int idx = 0; idx < VCollectionUtils.size(items); idx++) {
            MarkerInfo item = VCollectionUtils.getItem(items, idx);
            if (item != null) {
                item.setSelected(false);
            }
        }
        markerInfo.setSelected(true);
    }

    public void setKeyword(String queryText) {
        this.keyword = queryText;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 3, which onCreateViewHolder passes on to the renderer.
        return 3;
    }
}
