/*
 * Shows a row of weekday labels in a grid, lets the user switch days on and off with a colour
 * animation, and keeps the on/off state in the shared RepeatData singleton. The outer view
 * inflates its layout and hands the day names to WeekAdapter. It then recomputes the available
 * width, the column count (7 or 5) and an even spacing in updateLayout: once from a posted task
 * after construction, after each non-zero size change, and on setWidth. WeekAdapter reads
 * RepeatData.getInstance().mRepeatArray when binding and writes to it on click, so that array, the
 * day names and the accessibility names share one index per day.
 */
package com.vivo.assistant.ui.customrepeatview;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import app.log3.DebouncedClickListener;
import app.log3.JoviLog;
import app.util4.DeviceTypeUtil;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.widget.listitem.VListBase;
import com.vivo.assistant.component.utils.night.NightModeSettings;

import device.DeviceUtils2;
import device.FontSizeUtils;
import device.NightColorUtils;

import java.util.Locale;

import responsive.grid.GridDelegate;
import responsive.ResponsiveContainer;
import responsive.grid.ResponsiveDelegate;

/**
 * 自定义日期循环view
 */

public class CustomRepeatView extends FrameLayout implements ResponsiveContainer {
    public final View contentView;
    public final GridDelegate gridContainer;
    public final Context context;
    public final CustomGridView gridView;
    /**
     * Day label texts loaded from a string array; its length sets the adapter's item count.
     */
    public String[] dayNames;

    /**
     * Column count chosen in updateLayout, either 7 or 5; starts at 7.
     */
    public int numColumns = 7;

    public WeekAdapter adapter;

    /**
     * Width supplied through setWidth, used only as a fallback in updateLayout when no width could
     * be taken from the window's view.
     */
    public int width = 0;

    /**
     * Read once in the constructor; switches the margin and item size resources and whether grid
     * indents are subtracted from the width.
     */
    public boolean isGridStyle;

    public CustomRepeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRepeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        dayNames =  context.getResources().getStringArray(2131296326);
        isGridStyle = VListBase.v(context);
        // Inflated with attachToRoot false so it can be added just below with explicit
        // match-parent params.
        contentView = LayoutInflater.from(context).inflate(2130903711, this, false);
        addView(contentView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // 绑定视图
        gridView = contentView.findViewById(2131690402);

        // 初始化 Grid 容器委托（处理 Grid 相关逻辑）
        gridContainer = new GridDelegate(this,  context, attrs, defStyleAttr, 0);
        // 设置 Grid 样式
        gridContainer.setGridIndent(false);
        gridContainer.setCardStyle(true);
        // 初始化适配器并设置到 GridView
        adapter = new WeekAdapter(context, dayNames);
        gridView.setAdapter(adapter);
        // 延后到消息队列中刷新布局
        post(() -> {
            refreshLayout();
        });
    }

    /**
     * Computes the width available to the grid, picks the column count, and spreads the leftover
     * width as equal horizontal and vertical spacing between fixed-size items.
     */
    public final void updateLayout() {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity act = (Activity)context;

        //布局宽度
        int layoutWidth = 0;
        // The width comes from a view looked up in the window's decor view; when it is absent,
        // layoutWidth stays 0 and the fallback below runs.
        View v = act.getWindow().getDecorView().findViewById(2131692022);
        if (v != null) {
            //手机/大屏/平板 左右边界
            int saftMargin = context.getResources()
                    .getDimensionPixelSize(isGridStyle ? 2131364624 : 51118083);
            // Example: a 1080 px container with a 24 px margin gives 1032 px, and 28 dp more is
            // then removed for the rounded window corners.
            layoutWidth = v.getWidth() - saftMargin * 2;
            //弧度窗口 左右边界
            int roundCornerMargin = VPixelUtils.dp2Px(context, 28f);
            layoutWidth = layoutWidth - roundCornerMargin;

            //元服务-左右边距
            int indent;

            // Only grid style subtracts an indent on each side; tablets always take the resource
            // indent, while phones prefer the grid container's system indent when it is supported.
            if (isGridStyle) {
                if (DeviceTypeUtil.INSTANCE.isTablet()) {
                    indent = context.getResources()
                            .getDimensionPixelSize(2131361991);
                } else {
                    if (gridContainer.isSystemIndentSupport()) {
                        indent = gridContainer.getGridIndent();
                    } else {
                        indent = context.getResources()
                                .getDimensionPixelSize(2131361991);
                    }
                }
                layoutWidth = layoutWidth - indent * 2;
            }

        }
        // Fallback: the width given via setWidth minus 28 dp; if that is not positive (for example
        // width is still 0), the screen width is used with the same margin, corner and indent
        // deductions, the indent always taken from the resource.
        if (layoutWidth == 0) {
            layoutWidth = this.width - VPixelUtils.dp2Px(context, 28f);
            if (layoutWidth <= 0) {
                int saftMargin = context.getResources()
                        .getDimensionPixelSize(isGridStyle ? 2131364624 : 51118083);

                int screenWidth = getResources().getDisplayMetrics().widthPixels;

                layoutWidth = screenWidth - saftMargin * 2;
                //弧度窗口 左右边界
                int roundCornerMargin = VPixelUtils.dp2Px(context, 28f);
                layoutWidth = layoutWidth - roundCornerMargin;

                if (isGridStyle) {
                    int indent = context.getResources()
                            .getDimensionPixelSize(2131361991);

                    layoutWidth = layoutWidth - indent * 2;
                }
            }

        }

        //子项固定宽度
        int childWidth;
        // This item size must match the one getView applies to each label, since the spacing
        // assumes every column is exactly childWidth wide.
        if (FontSizeUtils.getFontSizeLevel(context.getApplicationContext()) >= 6) {
            childWidth = context.getResources()
                    .getDimensionPixelSize(2131364621);
        } else {
            childWidth = context.getResources().getDimensionPixelOffset(isGridStyle ? 2131364628 : 2131364627);
        }

        // Tablets and foldable large screens get 7 columns; otherwise it is 7 when the font size
        // level is below 6 (the inner clause is then always true), else 5.
        if (DeviceTypeUtil.INSTANCE.isTablet()) {
            numColumns=7;
        } else if ((FontSizeUtils.getFontSizeLevel(context.getApplicationContext()) < 6
                && (FontSizeUtils.getFontSizeLevel(context.getApplicationContext()) != 6 || FontSizeUtils.getDisplayLevel(context.getApplicationContext()) != 4))
                || DeviceUtils2.isFoldDeviceLargeScreen(context)) {
            //折叠屏内屏大屏 和 字体样式默认及小中，为7列
            numColumns = 7;
        } else {
            numColumns = 5;
        }
        //间距
        int spacing = (layoutWidth - (childWidth * numColumns)) / (numColumns - 1);

        // The spacing just above splits the leftover width over numColumns - 1 gaps with integer
        // division: 1000 px with 120 px items and 7 columns gives (1000 - 840) / 6 = 26; with 5
        // columns it gives (1000 - 600) / 4 = 100.
        JoviLog.debug("CustomRepeatView", "mNumColumns=" + numColumns + ",width=" + layoutWidth + ",horizontalSpacing=" + spacing);

        // The same value is used on both axes so rows are spaced like columns.
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);

        // notifyDataSetChanged makes the grid rebind every label after the column count is set.
        if (adapter != null) {
            gridView.setNumColumns(numColumns);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Alias for updateLayout, used by the task posted in the constructor.
     */
    public final void refreshLayout() {
        updateLayout();
    }

    /**
     * Exposes the grid delegate to the ResponsiveContainer side.
     */
    @Override
    public ResponsiveDelegate getGridContainer() {
        return gridContainer;
    }

    /**
     * 刷新偏好设置 UI
     */
    public void refreshPreference() {
        if (context == null) {
            return;
        }
        JoviLog.debug("CustomRepeatView", "refreshPreference");
        // 通知适配器刷新
        if (contentView != null) {
            // Rebinding rereads RepeatData, so calling this after the shared array changed
            // elsewhere makes the labels show the new state.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 配置变化时通知 Grid 容器
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the new configuration to the grid delegate; the spacing itself is recomputed
        // through onSizeChanged when the size changes.
        gridContainer.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (gridView != null) {
            // A zero width is skipped; otherwise one listener is added that runs updateLayout
            // after the next global layout, when the views have their new widths, and then removes
            // itself so it runs only once.
            if (w != 0) {
                gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        updateLayout();
                        gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }

    // 自定义Grid适配器
    public static class WeekAdapter extends BaseAdapter {
        /**
         * Day labels; each entry becomes one grid cell.
         */
        public final String[] items;
        /**
         * Colours for the two states, fixed in the constructor; the animations interpolate between
         * exactly these pairs.
         */
        public final int normalTextColor;
        public final int selectedTextColor;
        public final int normalBackgroundColor;
        public final int selectedBackgroundColor;
        public final Context context;
        public final LayoutInflater inflater;
        /**
         * Optional callback told after each accepted toggle; null means no one is told.
         */
        public OnClick listener = null;
        /**
         * Shared easing curve for all colour animations.
         */
        public PathInterpolator interpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
        /**
         * Spoken day names, indexed like items and the RepeatData array.
         */
        public final String[] accessibilityNames;

        public WeekAdapter(Context context, String[] items) {
            this.items = items;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            accessibilityNames = context.getResources().getStringArray(2131296325);
            // Night mode picks its own normal text colour and both background colours; the
            // selected text colour is resolved separately for either mode.
            if (NightModeSettings.isNightModeUsed(context)) {
                normalTextColor = context.getColor(2131495228);
                normalBackgroundColor = ResourcesCompat.getColor(context.getResources(), 2131493149, null);
                selectedBackgroundColor = NightColorUtils.getBlendedColor(context, 2131493148, 2131494575);
            } else {
                normalBackgroundColor = ResourcesCompat.getColor(context.getResources(), 2131493092, null);
                selectedBackgroundColor = NightColorUtils.getBlendedColor(context, 2131494641, 2131494575);
                normalTextColor = context.getColor(2131493407);
            }
            selectedTextColor = NightColorUtils.getColorByMode(
                    context,
                    2131492898,
                    2131494573
            );

        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            // The item is the position itself; the day text comes from items.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycled views reuse the holder stored in their tag; fresh views inflate the cell
            // and store a new holder.
            ViewHolder holder = new ViewHolder();
            if (view == null) {
                view = inflater.inflate(2130903272, parent, false);
                holder.label = view.findViewById(2131691805);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.label.setText(items[position]);
            //圆形裁剪
            holder.label.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(android.view.View view, android.graphics.Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });
            holder.label.setClipToOutline(true);
            // Binding reads the shared selection, so the array needs at least as many entries as
            // items, or this index throws ArrayIndexOutOfBoundsException.
            if (RepeatData.getInstance().mRepeatArray[position]) {
                // 设置默认选中状态
                holder.label.setTextColor(selectedTextColor);
                holder.label.setBackgroundColor(selectedBackgroundColor);
                // The content description joins a state word resource with the day's spoken name.
                holder.label.setContentDescription(context.getResources().getString(2131235835) + "," + accessibilityNames[position]);
            } else {
                holder.label.setTextColor(normalTextColor);
                holder.label.setBackgroundColor(normalBackgroundColor);
                holder.label.setContentDescription(context.getResources().getString(2131235836) + "," + accessibilityNames[position]);
            }
            int contentTextSize = -1;
            // Text size depends on the default locale's language: Chinese uses one dimension, "bo"
            // and "ar" use another dimension passed through FontSizeUtils.scaleFont, and all
            // others use that second dimension unscaled.
            String language = Locale.getDefault().getLanguage();
            if (Locale.CHINA.getLanguage().equals(language)) {
                contentTextSize = context.getResources().getDimensionPixelSize(2131364623);
                holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            } else if ("bo".equals(language) || "ar".equals(language)) {
                holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        FontSizeUtils.scaleFont(context, context.getResources()
                                 .getDimensionPixelSize(2131364622), 6));
            } else {
                contentTextSize = context.getResources().getDimensionPixelSize(2131364622);
                holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            }

            //单个 item 的尺寸
            int sizeItem;
            // Mirrors the childWidth choice in updateLayout; change both together.
            if (FontSizeUtils.getFontSizeLevel(context.getApplicationContext()) >= 6) {
                sizeItem = context.getResources()
                        .getDimensionPixelSize(2131364621);
            } else {
                sizeItem = context.getResources()
                        .getDimensionPixelOffset( VListBase.v(context) ? 2131364628 : 2131364627);
            }

            ViewGroup.LayoutParams params = holder.label.getLayoutParams();
            params.width = sizeItem;
            params.height = sizeItem;
            holder.label.setLayoutParams(params);

            // Effectively final copy so the click callback can reach this cell's label.
            ViewHolder currentHolder = holder;
            holder.label.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onViewClick(View view){
                    // Counts the selected days; if there are fewer than 2 and this day is on, a
                    // toast is shown and nothing changes, so a selection never drops from one day
                    // to none. Example: with only position 3 on, tapping 3 gives count 1 and is
                    // refused, while tapping 5 turns it on.
                    int count = 0;
                    for (int i = 0; i < RepeatData.getInstance().mRepeatArray.length; i++) {
                        if (RepeatData.getInstance().mRepeatArray[i]) {
                            count++;
                        }
                    }
                    if (count < 2 && RepeatData.getInstance().mRepeatArray[position]) {
                        Toast.makeText(context, context.getString(2131231522), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The toggle happens before the animation so updateItemState sees the new
                    // state.
                    RepeatData.getInstance().mRepeatArray[position] = !RepeatData.getInstance().mRepeatArray[position];
                    updateItemState(position, currentHolder.label);
                    if (listener != null) {
                        listener.onClickWeekItem(position);
                    }
                }
            });

            return view;
        }

        public void setListener(OnClick listener) {
            this.listener = listener;
        }

        public static final class ViewHolder {
            public TextView label;
        }

        /**
         * Animates from the opposite state's colours to the current state's, then both announces
         * and stores the new description for accessibility services.
         */
        public final void updateItemState(int position, TextView label) {
            boolean isChecked = RepeatData.getInstance().mRepeatArray[position];

            if (isChecked) {
                animateSelect(label);
                label.announceForAccessibility(context.getResources().getString(2131235835) + "," + accessibilityNames[position]);
                label.setContentDescription(context.getResources().getString(2131235835) + "," + accessibilityNames[position]);
            } else {
                animateDeselect(label);
                label.announceForAccessibility(context.getResources().getString(2131235836) + "," + accessibilityNames[position]);
                label.setContentDescription(context.getResources().getString(2131235836) + "," + accessibilityNames[position]);
            }
        }

        /**
         * Runs the text and background colour animators together for 200 ms; ArgbEvaluator blends
         * the packed ARGB ints channel by channel, which plain int interpolation would not.
         */
        public final void animateSelect(final TextView textView) {
            // 文字颜色过渡
            ValueAnimator textColorAnim = ObjectAnimator.ofInt(textView,
                    "textColor", normalTextColor, selectedTextColor)
                    .setDuration(200);
            textColorAnim.setInterpolator(interpolator);
            textColorAnim.setEvaluator(new ArgbEvaluator());

            // 背景颜色过渡
            ValueAnimator bgColorAnim = ObjectAnimator.ofInt(textView,
                    "backgroundColor", normalBackgroundColor, selectedBackgroundColor)
                    .setDuration(200);
            bgColorAnim.setInterpolator(interpolator);
            bgColorAnim.setEvaluator(new ArgbEvaluator());

            AnimatorSet set = new AnimatorSet();
            set.playTogether(textColorAnim, bgColorAnim);
            set.start();
        }

        /**
         * Reverse of animateSelect, going from the selected colours back to the normal ones.
         */
        public final void animateDeselect(final TextView textView) {
            ValueAnimator textColorAnim = ObjectAnimator.ofInt(textView,
                    "textColor", selectedTextColor, normalTextColor)
                    .setDuration(200);
            textColorAnim.setInterpolator(interpolator);
            textColorAnim.setEvaluator(new ArgbEvaluator());

            ValueAnimator bgColorAnim = ObjectAnimator.ofInt(textView,
                    "backgroundColor", selectedBackgroundColor, normalBackgroundColor)
                    .setDuration(200);
            bgColorAnim.setInterpolator(interpolator);
            bgColorAnim.setEvaluator(new ArgbEvaluator());

            AnimatorSet set = new AnimatorSet();
            set.playTogether(textColorAnim, bgColorAnim);
            set.start();
        }
    }

    /**
     * Does nothing when there is no adapter; the constructor always creates one, so this normally
     * takes effect.
     */
    public void setOnClick(OnClick listener) {
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }
    public interface OnClick {
        void onClickWeekItem(int position);
    }

    /**
     * Stores the width for the fallback in updateLayout and recomputes the layout at once.
     */
    public void setWidth(int width) {
        this.width = width;
        updateLayout();
    }
}
