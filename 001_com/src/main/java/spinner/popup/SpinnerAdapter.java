/*
 * Builds the rows of a spinner's popup list from a list of options, inflating a different layout
 * for the first, middle, last or only row. getView resolves each row's text, enabled state and
 * description, then applies width, text style, background, padding, text color, hover handling and
 * dividers. In display mode 2 the selected row also gets a tick symbol. The public setters only
 * store values and add no refresh call, so a change shows up the next time getView builds a row.
 * The accessibility delegate reads displayMode and selectedPosition when it is queried, not when
 * it is attached.
 */
package spinner.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.vbaseres.token.SymbolType;
import com.torviria.widget.spinner.R;
import background.ItemBackgroundDrawable;
import symbol.SymbolManager;

import java.util.HashSet;
import java.util.List;

/**
 * 下拉菜单弹窗的列表适配器
 */
public class SpinnerAdapter<T> extends BaseAdapter {
    private static final String TAG = "VSpinnerAdapter";
    /**
     * The row whose position equals this value is the selected one, both for the tick in display
     * mode 2 and for accessibility selection.
     */
    public int selectedPosition;
    /**
     * Mode 2 shows the tick on the selected row; any non-zero mode also marks that row as selected
     * for accessibility.
     */
    public int displayMode = 0;
    public Context context;
    public Context themeContext;
    /**
     * Elements may be SpinnerItem instances, which supply text, enabled state and description, or
     * any other object, which is passed as it is to the converter.
     */
    public List items;
    /**
     * Indexed by row position and only read for non-SpinnerItem rows; when non-null it needs an
     * entry for every such position, or get throws.
     */
    public List<String> descriptions;
    public SpannableConverter textConverter;
    public LayoutInflater inflater;
    /**
     * Zero means the default highlight color is used for the tick; a non-zero value also recolors
     * the selected row's text.
     */
    public int tickColor;
    public int itemWidth;
    public int menuPadding;
    public boolean pressEnabled = true;
    public int normalDividerColor;
    public int defaultDividerColor;
    public int dividerHeight;
    public boolean globalThemeApplied;
    public int textColor;
    /**
     * The press effect is enabled only when both this and pressEnabled are true.
     */
    public boolean highlightEnabled = true;
    public int normalTextColor;
    /**
     * Zero means unset; when set it takes precedence over normalTextColor, which in turn takes
     * precedence over the resource default.
     */
    public int customTextColor = 0;
    public float romVersion;
    public int dividerMarginStartEnd;
    public int dividerMarginTopBottom;
    /**
     * Zero falls back to the selector color resource in getView.
     */
    public int selectorColor = 0;
    /**
     * Rows at these positions show the item divider, and every other row may show the normal
     * divider, so a row never shows both.
     */
    public HashSet<Integer> dividerPositions;
    /**
     * A non-zero id is drawn as the normal divider's background when no tint applies.
     */
    public int dividerBackgroundRes = 0;
    public int textMarginStartEnd;
    /**
     * Minus one means no tint, and the other divider sources are used instead.
     */
    public int normalDividerTint = -1;
    public int itemDividerTint = -1;
    public int itemBottomPadding = 0;
    public int textMinHeight = 0;

    /**
     * Same as the full constructor but with no description list.
     */
    public SpinnerAdapter(Context context, Context themeContext, List items, int textColor, SpannableConverter converter) {
        this(context, themeContext, items, null, textColor, converter);
    }

    /**
     * A null converter is replaced by DefaultSpannableConverter. The global theme flag and the ROM
     * version are read once here and are not refreshed later.
     */
    public SpinnerAdapter(Context context, Context themeContext, List items, List<String> descriptions, int textColor, SpannableConverter converter) {
        this.themeContext = themeContext;
        this.context = context;
        this.globalThemeApplied = VGlobalThemeUtils.isApplyGlobalTheme(context);
        this.romVersion = VRomVersionUtils.getMergedRomVersion(this.context);
        this.textConverter = converter;
        if (converter == null) {
            this.textConverter = new DefaultSpannableConverter();
        }

        this.textColor = textColor;
        this.items = items;
        this.dividerPositions = new HashSet();
        this.descriptions = descriptions;
        this.inflater = LayoutInflater.from(context);
        // Looks the divider drawable up by name, passing the field's initial 0 and the theme flag;
        // getView only uses the result when it is non-zero.
        this.dividerBackgroundRes = VGlobalThemeUtils.getGlobalIdentifier(this.context, this.dividerBackgroundRes, this.globalThemeApplied, "minelin_linear_view_divider_light", "drawable", "vivo");
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so listeners receive the same number as position and id.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the four values getItemViewType can return: 0 first, 1 middle, 2 last, 3 only
        // row.
        return 4;
    }

    /**
     * Example: with 5 items, position 0 gives 0, positions 1 to 3 give 1 and position 4 gives 2;
     * with 1 item, position 0 gives 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            if (this.getCount() == 1) {
                return 3;
            }

            return 0;
        } else {
            return position == this.getCount() - 1 ? 2 : 1;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view ;
        // Each call inflates a fresh layout with no parent and builds a new holder; convertView is
        // not consulted.
        switch (getItemViewType(position)) {
            case 0:
                view = this.inflater.inflate(R.layout.torviria_spinner_item_top_padding_rom13_0, (ViewGroup) null);
                break;
            case 1:
                view = this.inflater.inflate(R.layout.torviria_spinner_item_no_padding_rom13_0, (ViewGroup) null);
                break;
            case 2:
                view = this.inflater.inflate(R.layout.torviria_spinner_item_bottom_padding_rom13_0, (ViewGroup) null);
                break;
            default:
                view = this.inflater.inflate(R.layout.torviria_spinner_item_top_bottom_padding_rom13_0, (ViewGroup) null);
        }

        final SpinnerAdapter.ViewHolder viewHolder = new SpinnerAdapter.ViewHolder();
        viewHolder.itemView = view.findViewById(R.id.item_view);
        viewHolder.menuContent = view.findViewById(R.id.menu_content);
        viewHolder.itemDivider = view.findViewById(R.id.item_divider);
        viewHolder.normalDivider = view.findViewById(R.id.item_normal_divider);
        viewHolder.textView = view.findViewById(R.id.list_popup_item);
        viewHolder.tickView = view.findViewById(R.id.list_popup_item_tick);
        viewHolder.rootView = view;
        view.setTag(viewHolder);
        // The later checks override the earlier ones, so a pad always uses the pad width even on
        // newer ROM versions.
        int popupItemMinWidthId = R.dimen.torviria_spinner_popup_item_minWidth_rom13_0;
        if (VRomVersionUtils.isGreaterThanVos6_0(context)) {
            popupItemMinWidthId = R.dimen.torviria_spinner_popup_item_minWidth_vos7_0;
        }
        if (VDeviceUtils.isPad()) {
            popupItemMinWidthId = R.dimen.torviria_pad_spinner_popup_item_minWidth_rom13_0;
        }
        VViewUtils.setMinimumWidth(viewHolder.itemView, VResUtils.getDimensionPixelSize(this.context, popupItemMinWidthId));
        boolean enabled = true;
        Object itemText;
        // Stays null unless the item or the description list supplies one, and then the text
        // view's description is left as the layout set it.
        String contentDescription = null;
        Object item = getItem(position);
        if (item instanceof SpinnerItem) {
            SpinnerItem spinnerItem = (SpinnerItem) item;
            itemText = spinnerItem.getText();
            enabled = spinnerItem.isEnabled();
            contentDescription = spinnerItem.getContentDescription();
        } else {
            itemText = item;
            if (this.descriptions != null) {
                contentDescription = this.descriptions.get(position);
            }
        }

        // The converter receives the SpinnerItem's text string or the raw item; the default
        // converter calls toString on it.
        viewHolder.textView.setText(this.textConverter.convert(itemText));
        VTextWeightUtils.setTextWeight60(viewHolder.textView);
        // Text is 15 sp, or 16 sp on ROM versions newer than 6.0.
        float itemTextSize = 15;
        if (VRomVersionUtils.isGreaterThanVos6_0(this.context)) {
            itemTextSize = 16.0F;
        }
        viewHolder.textView.setTextSize(itemTextSize);
        if (contentDescription != null) {
            viewHolder.textView.setContentDescription(contentDescription);
        }

        // Base color only: both branches below may overwrite it, so it stays visible only on the
        // selected row in mode 2 when tickColor is 0.
        viewHolder.textView.setTextColor(this.textColor);
        VViewUtils.setMarginStartEnd(viewHolder.textView, this.textMarginStartEnd);
        VViewUtils.setMinimumHeight(viewHolder.textView, this.textMinHeight);

        int selectionColor = VResUtils.getColor(this.context, R.color.torviria_vspinner_item_background_selector_color_rom13_0);
        int selectorColor = this.selectorColor == 0 ? selectionColor : this.selectorColor;
        // A new background drawable is built for every row with the resolved selector color.
        ItemBackgroundDrawable backgroundFactory = new ItemBackgroundDrawable(this.context, selectorColor);
        backgroundFactory.setPressEffectEnabled(this.context, this.pressEnabled && this.highlightEnabled);
        viewHolder.menuContent.setBackground(backgroundFactory);

        // Disabled rows are drawn at 30% opacity and are disabled, so they take no presses.
        viewHolder.menuContent.setAlpha(enabled ? 1.0F : 0.3F);
        viewHolder.menuContent.setEnabled(enabled);
        // A single-row list (type 3) gets neither padding from menuPadding and relies on its own
        // layout.
        if (this.getItemViewType(position) == 0) {
            VViewUtils.setPaddingTop(viewHolder.menuContent, menuPadding);
        } else if (this.getItemViewType(position) == 2) {
            VViewUtils.setPaddingBottom(viewHolder.menuContent, menuPadding);
        }
        // Zero leaves the root view's bottom padding as inflated.
        if (itemBottomPadding != 0) {
            VViewUtils.setPaddingBottom(view, itemBottomPadding);
        }
        // 显示模式 2：选中项带勾选图标
        if (this.displayMode == 2) {

            this.setNoBtnSelectionMode(viewHolder, position, enabled);
        } else {
            // Precedence: custom color, then normal color, then the resource default.
            if (this.customTextColor != 0) {
                viewHolder.textView.setTextColor(this.customTextColor);
            } else if (this.normalTextColor != 0) {
                viewHolder.textView.setTextColor(this.normalTextColor);
            } else {
                viewHolder.textView.setTextColor(this.context.getResources().getColor(R.color.torviria_vspinner_item_normal_text_color_rom13_0));
            }
            // Mode 2 attaches the same delegate inside setNoBtnSelectionMode, so every row gets
            // one.
            applyAccessibilityDelegate(viewHolder.rootView, position, enabled);
        }
        viewHolder.menuContent.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                // 鼠标或手写笔悬停时更新悬停状态
                boolean isMouseAction = event.isFromSource(InputDevice.SOURCE_MOUSE)
                        || event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_STYLUS;

                // Only mouse or stylus events toggle the hovered state, and returning false lets
                // the event continue to other handlers.
                if (isMouseAction) {
                    final int action = event.getAction();
                    if (action == MotionEvent.ACTION_HOVER_ENTER) {
                        v.setHovered(true);
                    } else if (action == MotionEvent.ACTION_HOVER_EXIT) {
                        v.setHovered(false);
                    }
                }
                return false;
            }
        });
        // findViewById returns null when the layout has no such view, and then the whole divider
        // block is skipped.
        if (viewHolder.itemDivider != null) {
            if (this.dividerPositions.contains(position)) {
                viewHolder.itemDivider.setVisibility(View.VISIBLE);
                // 分割线根据颜色色板开关来显示自定义颜色还是默认颜色
                if (itemDividerTint != -1 && !VThemeIconUtils.isSystemColorModeEnable()) {
                    viewHolder.itemDivider.setBackgroundColor(itemDividerTint);
                } else {
                    viewHolder.itemDivider.setBackgroundColor(this.defaultDividerColor);
                }
                VViewUtils.setHeight(viewHolder.itemDivider, this.dividerHeight);
                VViewUtils.setMarginStartEnd(viewHolder.itemDivider, this.dividerMarginStartEnd);
                VViewUtils.setMarginTopBottom(viewHolder.itemDivider, this.dividerMarginTopBottom, this.dividerMarginTopBottom);
            } else {
                viewHolder.itemDivider.setVisibility(View.GONE);
            }
        }

        if (viewHolder.normalDivider != null) {
            // Shown only in the domestic style 15 and only on rows without an item divider.
            if (VRomVersionUtils.isDomesticStyle15(this.context) && !this.dividerPositions.contains(position)) {
                viewHolder.normalDivider.setVisibility(View.VISIBLE);
                // Precedence: the tint if it is set and system color mode is off, then the divider
                // drawable if it was resolved, then normalDividerColor.
                if (normalDividerTint != -1 && !VThemeIconUtils.isSystemColorModeEnable()) {
                    viewHolder.normalDivider.setBackgroundColor(normalDividerTint);
                } else if (dividerBackgroundRes != 0) {
                    // 默认显示自定义的分割线背景图
                    viewHolder.normalDivider.setBackground(VResUtils.getDrawable(themeContext, dividerBackgroundRes));
                } else {
                    viewHolder.normalDivider.setBackgroundColor(this.normalDividerColor);
                }
            } else {
                viewHolder.normalDivider.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Sets the tick and text color for one row: the selected row gets a visible tick, and the
     * other rows get a hidden tick and the normal text color.
     */
    private void setNoBtnSelectionMode(final SpinnerAdapter.ViewHolder viewHolder, final int position, final boolean itemEnabled) {

        applyAccessibilityDelegate(viewHolder.rootView, position, itemEnabled);
        if (this.selectedPosition == position) {
            // 选中项显示勾选图标
            final Drawable symbolDrawable = context.getDrawable(R.drawable.torviria_vspinner_tick_rom13_0);
            // Both branches apply the same symbol id and type and differ only in color: tickColor
            // when it is set, otherwise the highlight color resource.
            if (symbolDrawable != null && this.tickColor != 0) {
                SymbolManager.getInstance().applySymbol(viewHolder.tickView,
                    new SymbolManager.SymbolOptions().setSymbolId(1060960).setSymbolType(SymbolType.VLISTPOPUPWINDOW_ICON)
                    .setColor(0, this.tickColor)
                    .setTintEnabled(true)
                    .setDrawable(symbolDrawable));
            } else {
                SymbolManager.getInstance().applySymbol(viewHolder.tickView,
                    new SymbolManager.SymbolOptions().setSymbolId(1060960).setSymbolType(SymbolType.VLISTPOPUPWINDOW_ICON)
                    .setColor(0, VResUtils.getColor(this.context, R.color.torviria_vspinner_highlight_color_rom13_0))
                    .setTintEnabled(true)
                    .setDrawable(symbolDrawable));
            }
            if (this.tickColor != 0) {
                viewHolder.textView.setTextColor(this.tickColor);
                tintDrawable(symbolDrawable, this.tickColor);
            }
            viewHolder.tickView.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE keeps the tick's space, so row text lines up with the
            // selected row.
            viewHolder.tickView.setVisibility(View.INVISIBLE);
            if (customTextColor != 0) {
                viewHolder.textView.setTextColor(customTextColor);
            } else if (normalTextColor != 0) {
                viewHolder.textView.setTextColor(normalTextColor);
            } else {
                viewHolder.textView.setTextColor(this.context.getResources().getColor(R.color.torviria_vspinner_item_normal_text_color_rom13_0));
            }
        }

    }

    public final void tintDrawable(Drawable drawable, int tintColor) {
        drawable.setTint(tintColor);
    }

    /**
     * The anonymous delegate captures this row's position and enabled flag, but reads displayMode
     * and selectedPosition each time the node is built.
     */
    public final void applyAccessibilityDelegate(View view, final int position, final boolean enabled) {
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                try {
                    // Mode 0 never reports a selected row, even when selectedPosition matches.
                    if (displayMode != 0 && selectedPosition == position) {
                        info.setSelected(true);
                    }

                    info.setEnabled(enabled);
                    // A list with a single row always reports clickable, even when that row is
                    // disabled.
                    if (getCount() != 1) {
                        info.setClickable(enabled);
                    } else {
                        info.setClickable(true);
                    }

                } catch (Exception e) {
                    // On failure the node keeps the values set before the exception, and the error
                    // is only logged.
                    VLogUtils.e(TAG, "onInitializeAccessibilityNodeInfo exception: " + e.getMessage());
                }

            }
        });
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Takes effect only for rows built afterwards, and for accessibility queries on rows that
     * already exist.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * Zero restores the default highlight color for the tick and leaves the selected row's text in
     * textColor.
     */
    public void setTickColor(int color) {
        this.tickColor = color;
    }

    public void setItemWidth(int width) {
        this.itemWidth = width;
    }

    public void setMenuPadding(int padding) {
        this.menuPadding = padding;
    }

    public void setNormalDividerColor(int color) {
        this.normalDividerColor = color;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setTextMarginStartEnd(int marginStartEnd) {
        this.textMarginStartEnd = marginStartEnd;
    }

    public void setTextMinHeight(int minHeight) {
        this.textMinHeight = minHeight;
    }

    /**
     * Overrides normalTextColor for every row that is not showing a tick; zero clears the
     * override.
     */
    public void setCustomTextColor(int color) {
        this.customTextColor = color;
    }

    public void setNormalTextColor(int color) {
        this.normalTextColor = color;
    }

    public void setDefaultDividerColor(int color) {
        this.defaultDividerColor = color;
    }

    public void setDividerMarginStartEnd(int marginStartEnd) {
        this.dividerMarginStartEnd = marginStartEnd;
    }

    public void setDividerMarginTopBottom(int marginTopBottom) {
        this.dividerMarginTopBottom = marginTopBottom;
    }

    public void setSelectorColor(int color) {
        this.selectorColor = color;
    }

    /**
     * Pass -1 to fall back to defaultDividerColor.
     */
    public void setItemDividerTint(int itemDividerTint) {
        this.itemDividerTint = itemDividerTint;
    }

    public void setNormalDividerTint(int normalDividerTint) {
        this.normalDividerTint = normalDividerTint;
    }

    public void setItemBottomPadding(int itemBottomPadding) {
        this.itemBottomPadding = itemBottomPadding;
    }

    /**
     * Created for each inflated row and stored as the row view's tag; it holds the views that
     * getView and setNoBtnSelectionMode style.
     */
    public static class ViewHolder {
        public View rootView;
        public View menuContent;
        public ViewGroup itemView;
        public View itemDivider;
        public View normalDivider;
        public ImageView tickView;
        public TextView textView;
    }
}
