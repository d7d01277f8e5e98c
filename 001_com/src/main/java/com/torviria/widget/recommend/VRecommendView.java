/*
 * A FrameLayout that shows a title over a RecyclerView of recommendation texts, inside a container
 * with rounded corners and a background. The constructor inflates the layout through
 * RecommendHelper, styles the container, title and list, installs a RecommendAdapter, and then
 * applies grid-rule attributes. Each time the view becomes visible, VThemeIconUtils picks
 * callbacks that update the static item text color, background and title, and rebind the list so
 * rows re-read that color. The corner radius is then recomputed. Row clicks reach the listener set
 * through setRecommendItemClickCallback.
 */
package com.torviria.widget.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import recommendsupport.RecommendHelper;
import recommend.RecommendItem;

import gridmanager.GridRuleManager;

import gridrule.GridRule;
import gridrule.GridRuleOwner;

public class VRecommendView extends FrameLayout implements GridRuleOwner {
    /**
     * Static, so every instance shares it. A color written by one view becomes the row text color
     * in every adapter at its next bind. Each new instance's initViews resets it to the theme main
     * color.
     */
    public static int itemTextColor;
    /**
     * Comes from ResMapManager.byRomVer applied to the caller's context. Inflation and resource
     * lookups use it, but the layout manager uses getContext().
     */
    public final Context context;
    public View container;
    public TextView title;
    public RecyclerView recommendList;
    public RecommendAdapter adapter;
    /**
     * Container corner radius in pixels. updateFilletRadius compares against it so that
     * applyCornerRadius runs only on a change.
     */
    public int filletRadius;
    /**
     * Theme main color captured in initViews; setViewDefaultColor puts row text back to this
     * value.
     */
    public int themeMainColor;
    public boolean followSystemColor;
    /**
     * Both flags are read once from VThemeIconUtils at construction. followSystemColor is passed
     * to setSystemColorOS4; followSystemFillet gates updateFilletRadius.
     */
    public boolean followSystemFillet;

    public VRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,
                defStyleAttr);
        this.followSystemFillet = VThemeIconUtils.getFollowSystemFillet();
        this.followSystemColor = VThemeIconUtils.getFollowSystemColor();
        // Has to be assigned before initViews, which inflates and resolves resources through this
        // context.
        this.context = ResMapManager.byRomVer(context);
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.0.0.3");
        initViews();
        // Runs after initViews, so GridRuleManager sees the fully inflated view. defStyleRes is
        // always 0 here.
        applyAttributes(attrs, defStyleAttr, 0);
    }

    private void initViews() {
        VLogUtils.d("VRecommendView","vsettingsrecommend_6.0.0.3");
        LayoutInflater.from(context).inflate(RecommendHelper.getViewLayoutId(),
                this, true);
        // The container has to be found before setupContainer, which styles it and rounds its
        // corners.
        container = findViewById(R.id.recommend_container);
        // 设置默认圆角和颜色
        setupContainer();

        int myColorNormal = VThemeIconUtils.getThemeMainColor(context);
        // The shared static and this instance's themeMainColor start equal, so setViewDefaultColor
        // finds nothing to change until another color path has run.
        itemTextColor = themeMainColor = myColorNormal;
        title = (TextView) findViewById(R.id.recommend_title);
        // Passes -1, the same value setViewDefaultColor later passes for the title.
        setRecommendTitleStyle(-1);
        recommendList = (RecyclerView) findViewById(R.id.recommend_content);
        setRecommendItemContainer(recommendList);
        adapter = new RecommendAdapter();
        recommendList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Disabled so the list does not scroll on its own inside a scrolling parent.
        recommendList.setNestedScrollingEnabled(false);
        recommendList.setAdapter(adapter);
        VReflectionUtils.setNightMode(this, 0);
        RecommendHelper.applyViewStyle(context, this);

    }


    /**
     * Passes VThemeIconUtils one callback object, and setSystemColorOS4 chooses which of its
     * methods to call. Each path writes the static text color only when it differs, then rebinds
     * the rows. The corner radius is refreshed afterwards, whichever path ran.
     */
    private void applySystemColor() {
        VThemeIconUtils.setSystemColorOS4(context, followSystemColor, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setSystemColorByDayModeRom14(int[] color) {
                // Index 2 of the day color array becomes the row text color.
                if (VRecommendView.getItemTextColor() != color[2]) {
                    VRecommendView.setItemTextColor(color[2]);
                    VRecommendView.refreshTextColor(VRecommendView.this);
                }
            }

            @Override
            public void setSystemColorNightModeRom14(int[] colorsNight) {
                if (VRecommendView.getItemTextColor() != colorsNight[2]) {
                    VRecommendView.setItemTextColor(colorsNight[2]);
                    // The raw night entry is stored, then replaced by its overlayColorWhite
                    // result, which becomes the row color.
                    VRecommendView.setItemTextColor(VThemeIconUtils.overlayColorWhite(VRecommendView.getItemTextColor()));
                    VRecommendView.refreshTextColor(VRecommendView.this);
                }
            }

            @Override
            public void setSystemColorRom13AndLess(float alpha) {
                int systemColor = VThemeIconUtils.getSystemPrimaryColor();
                // If getSystemPrimaryColor returns -1, the current color is left as it is.
                if (systemColor != -1) {
                    if (VRecommendView.getItemTextColor() != systemColor) {
                        VRecommendView.setItemTextColor(systemColor);
                        VRecommendView.refreshTextColor(VRecommendView.this);
                    }
                }
            }

            @Override
            public void setMyDynamicColor() {
                // In this day path the primary 40 tone colors the rows, the neutral 10 tone with
                // colorReplaceAlpha 0.03f fills the background, and the neutral 70 tone colors the
                // title.
                int primaryScale40 = VThemeIconUtils.getMyDynamicColorByType(VRecommendView.getOwnerContext(VRecommendView.this),  VThemeIconUtils.MY_PRIMARY,
                        VThemeIconUtils.MY_INDEX_40);
                if (VRecommendView.getItemTextColor() != primaryScale40){
                    VRecommendView.setItemTextColor(primaryScale40);
                    VRecommendView.refreshTextColor(VRecommendView.this);
                }

                int neutralScale10 = VThemeIconUtils.getMyDynamicColorByType(VRecommendView.getOwnerContext(VRecommendView.this),  VThemeIconUtils.MY_NEUTRAL,
                        VThemeIconUtils.MY_INDEX_10);
                RecommendHelper.setBackgroundColor(VRecommendView.getOwnerContext(VRecommendView.this),
                        VRecommendView.getContainer(VRecommendView.this),
                        VViewUtils.colorReplaceAlpha(neutralScale10, 0.03f));

                int neutralScale70 = VThemeIconUtils.getMyDynamicColorByType(VRecommendView.getOwnerContext(VRecommendView.this),  VThemeIconUtils.MY_NEUTRAL,
                        VThemeIconUtils.MY_INDEX_70);
                VRecommendView.applyRecommendTitleStyle(VRecommendView.this,neutralScale70);
            }

            @Override
            public void setMyDynamicColorNightMode() {
                int primaryScale80 = VThemeIconUtils.getMyDynamicColorByType(VRecommendView.getOwnerContext(VRecommendView.this),  VThemeIconUtils.MY_PRIMARY,
                        VThemeIconUtils.MY_INDEX_80);
                if (VRecommendView.getItemTextColor() != primaryScale80){
                    VRecommendView.setItemTextColor(primaryScale80);
                    VRecommendView.refreshTextColor(VRecommendView.this);
                }

                // The night path resets the background with -1, like the default path, and styles
                // the title with the neutral 50 tone.
                RecommendHelper.setBackgroundColor(VRecommendView.getOwnerContext(VRecommendView.this),
                        VRecommendView.getContainer(VRecommendView.this),
                        -1);

                int neutralScale50 = VThemeIconUtils.getMyDynamicColorByType(VRecommendView.getOwnerContext(VRecommendView.this),  VThemeIconUtils.MY_NEUTRAL,
                        VThemeIconUtils.MY_INDEX_50);
                VRecommendView.applyRecommendTitleStyle(VRecommendView.this,neutralScale50);
            }

            @Override
            public void setViewDefaultColor() {
                // Restores the themeMainColor captured in initViews.
                if (VRecommendView.getItemTextColor() != VRecommendView.getThemeMainColor(VRecommendView.this)) {
                    VRecommendView.setItemTextColor(VRecommendView.getThemeMainColor(VRecommendView.this));
                    VRecommendView.refreshTextColor(VRecommendView.this);
                }

                RecommendHelper.setBackgroundColor(VRecommendView.getOwnerContext(VRecommendView.this),
                        VRecommendView.getContainer(VRecommendView.this),
                        -1);

                VRecommendView.applyRecommendTitleStyle(VRecommendView.this,-1);
            }
        });
        updateFilletRadius();
    }

    private int getSystemFilletRadiusResIdByLevel() {
        return VThemeIconUtils.getSystemFilletRadiusResIdByLevel(R.dimen.torviria_recommend_corner_radius_small_rom13_5,
                R.dimen.torviria_recommend_corner_radius_default_rom13_5,
                R.dimen.torviria_recommend_corner_radius_medium_rom13_5,
                R.dimen.torviria_recommend_corner_radius_large_rom13_5);
    }

    /**
     * Does nothing unless followSystemFillet is true. Example: a non-overseas build reporting
     * version 13.5 takes the level-based dimen radius, while 15.0 uses getFilletByStyle unless
     * isAarOverSeasMergeRom is true.
     */
    public final void updateFilletRadius() {
        if (!this.followSystemFillet) {
            return;
        }

        float romVersion = VRomVersionUtils.getMergedRomVersion(context);
        int filletRealTime = 0;

        // && binds tighter than ||, so the test reads: merged overseas, or (not overseas and
        // version at most 14.0).
        if (VDeviceUtils.isAarOverSeasMergeRom(romVersion) || !VReflectionUtils.isOverSeas() && romVersion <= 14.0) {
            filletRealTime = VResUtils.getDimensionPixelSize(context, getSystemFilletRadiusResIdByLevel());
        } else {
            filletRealTime = VThemeIconUtils.getFilletByStyle(context, 100, followSystemFillet);
        }

        // Skips applyCornerRadius when the computed radius equals the current one.
        if (filletRealTime != filletRadius) {
            filletRadius =  filletRealTime;
            applyCornerRadius();
        }
    }

    public void applyAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Registers this view with GridRuleManager; getGridRule later finds the rule by the same
        // view.
        GridRuleManager.getInstance().applyAttributes(getView(), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Sets filletRadius directly and always applies it, with no comparison. Later calls to
     * updateFilletRadius compare against this starting value.
     */
    public final void setupContainer() {
        filletRadius = RecommendHelper.getCornerRadius(context);
        RecommendHelper.setBackgroundColor(context, container, -1);
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VRecommendView","setRecommendContainer mCurrentCornerRadius:" + filletRadius);
        }
        applyCornerRadius();
    }

    private void applyCornerRadius() {
        // Needs the container, so it can only run after findViewById in initViews.
        RecommendHelper.setCornerRadius(container, filletRadius);
    }


    private void setRecommendItemContainer(View recycleView){
        RecommendHelper.setListStyle(context, recycleView);
    }

    private void setRecommendTitleStyle(int color) {
        RecommendHelper.setTitleStyle(context, title,color);
    }

    public void setHorizontalPadding(int paddingStart, int paddingEnd) {
        // Keeps the current top and bottom padding. Start and end are relative, so they swap sides
        // in right-to-left layouts.
        setPaddingRelative(paddingStart, getPaddingTop(), paddingEnd, getPaddingBottom());
    }

    /**
     * 设置推荐项点击回调
     * @param onItemClickListener 点击回调接口
     */
    public void setRecommendItemClickCallback(OnItemClickListener onItemClickListener){
        // The adapter is created in initViews during construction; a null adapter is only logged.
        if(adapter != null){
            RecommendAdapter.setItemClickListener(adapter, onItemClickListener);
        }else{
            VLogUtils.e("VRecommendView","mRecommendAdapter is null");
        }

    }

    /**
     * 设置数据
     * @param items 推荐项数据对象数组
     */
    public void setRecommendItems(RecommendItem... items) {
        // Has no null check on the adapter, unlike the click callback setter.
        adapter.setItems(items);
    }

    /** Same as setRecommendItems. */
    public void j(RecommendItem... items) {
        setRecommendItems(items);
    }

    /** Same as setHorizontalPadding. */
    public void o(int paddingStart, int paddingEnd) {
        setHorizontalPadding(paddingStart, paddingEnd);
    }

    public void setRecommendTitle(String title){
        // Changes only the text; color and size come from setRecommendTitleStyle.
        this.title.setText(title);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Checks only the reported visibility, so any change to VISIBLE reruns the color pass,
        // including one caused by an ancestor.
        if (visibility == VISIBLE) {
            applySystemColor();
        }
    }
    public static void refreshTextColor(VRecommendView view) {
        // Static entry point used by the color callbacks to rebind the view's rows.
        view.updateTextColor();
    }

    public final void updateTextColor(){
        if (VLogUtils.sIsDebugOn){
            VLogUtils.d("VRecommendView","updateTextColor:" + Integer.toHexString(VRecommendView.itemTextColor));
        }

        // Rebinds every row, so onBindViewHolder reads the static color again; there is no per-row
        // color state.
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置是否跟随系统颜色
     *
     * @param followSystemColor 是否跟随系统颜色
     */
    public void setFollowSystemColor(boolean followSystemColor) {
        // Setting the same value does nothing; only a real change reruns the color pass.
        if (this.followSystemColor != followSystemColor) {
            this.followSystemColor = followSystemColor;
            applySystemColor();
        }
    }

    public static int getItemTextColor() {
        return itemTextColor;
    }

    /**
     * Writes the shared static and returns the same value.
     */
    public static int setItemTextColor(int itemTextColor) {
        VRecommendView.itemTextColor = itemTextColor;
        return itemTextColor;
    }

    /**
     * This accessor and the three that follow give the anonymous color callback access to instance
     * state.
     */
    public static int getThemeMainColor(VRecommendView vRecommendView) {
        return vRecommendView.themeMainColor;
    }

    public static View getContainer(VRecommendView vRecommendView) {
        return vRecommendView.container;
    }
    public static Context getOwnerContext(VRecommendView vRecommendView) {
        return vRecommendView.context;
    }
    public static void applyRecommendTitleStyle(VRecommendView vRecommendView,int color) {
        vRecommendView.setRecommendTitleStyle(color);
    }

    /** Item click callback whose a(item) is called on a click. */
    public interface c_2 extends OnItemClickListener {
        /**
         * Implementers receive the clicked item here, through the default onItemClick below. This
         * lets a c_2 be passed to setRecommendItemClickCallback.
         */
        void a(RecommendItem recommendItem);

        @Override
        default void onItemClick(RecommendItem recommendItem) {
            a(recommendItem);
        }
    }

   /**
    * Called by a row's click handler, and only when a listener is set.
    */
   public static interface OnItemClickListener{
        /**
         * @param recommendItem 当前点击的推荐项对象
         */
        public void onItemClick(RecommendItem recommendItem);
    }

    public static class RecommendAdapter extends RecyclerView.Adapter<RecommendViewHolder> {
        /**
         * Owned by the adapter; setItems replaces its whole contents.
         */
        public final List<RecommendItem> items = new ArrayList<>();
        public OnItemClickListener itemClickListener;

        public static OnItemClickListener setItemClickListener(RecommendAdapter adapter, OnItemClickListener itemClickListener) {
            adapter.itemClickListener = itemClickListener;
            return itemClickListener;
        }

        /**
         * Clears first, so a null or empty array leaves zero rows. Elements, including duplicates,
         * are copied into the list, so later changes to the caller's array do not show. Example:
         * setItems(a, b) then setItems() gives getItemCount 0.
         */
        public void setItems(RecommendItem... newItems) {
            items.clear();
            if(newItems != null && newItems.length > 0){
                items.addAll(Arrays.asList(newItems));
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item layout root has to be a TextView, or this cast throws. attachToRoot is
            // false because RecyclerView attaches the row itself.
            TextView textView = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(RecommendHelper.getItemLayoutId(), parent, false);
            // Drops the font's extra top and bottom padding so the item dimens alone decide the
            // row height.
            textView.setIncludeFontPadding(false);
            applyItemStyle(parent.getContext(), textView);
            return new RecommendViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(RecommendViewHolder holder, int position) {
            RecommendItem item = items.get(position);

            if (VLogUtils.sIsDebugOn){
                VLogUtils.d("VRecommendView","onBindViewHolder mRecommendItemTextColor:" + Integer.toHexString(VRecommendView.getItemTextColor()));
            }

            // The color is read from the shared static at bind time, which is why rebinding is
            // enough to recolor rows.
            holder.itemText.setTextColor(VRecommendView.getItemTextColor());
            holder.itemText.setText(item.getText());

            // A new handler is made on each bind and captures the item. It looks up the listener
            // at click time, so a callback set after binding still receives clicks.
            holder.itemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItemClickListener(RecommendAdapter.this) != null) {
                        getItemClickListener(RecommendAdapter.this).onItemClick(item);
                    }
                }
            });
        }

        public final void applyItemStyle(Context context, TextView item) {
            RecommendHelper.setItemStyle(context, item);
        }

        public static OnItemClickListener getItemClickListener(RecommendAdapter adapter) {
            return adapter.itemClickListener;
        }
    }

    /**
     * Wraps the row TextView so the bind step can set its text and color.
     */
    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;

        public RecommendViewHolder(TextView itemView) {
            super(itemView);
            itemText = itemView;
        }
    }

    @Override
    public GridRule getGridRule() {
        // Finds the rule registered in applyAttributes, keyed by this view.
        return GridRuleManager.getInstance().findRule(this.getView());
    }

    public View getView() {
        return this;
    }
}
