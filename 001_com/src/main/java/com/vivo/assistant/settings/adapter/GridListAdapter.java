/*
 * Binds a list of RailwayCard items into grid cells, each a card with icon, title, optional
 * subtitle, checkbox and optional info icon, and stores each card's checked state in the default
 * SharedPreferences under keyPrefix plus the item description. Tapping a card flips its checkbox,
 * saves the new value, notifies the optional checkedListener and reports the click. The editable
 * flag, changed through setEditable, decides which cards are enabled or dimmed on the next rebind.
 * When the last position is bound, adjustGridHeight uses findTallestChild and adjustChildTopMargin
 * to measure the rows and sets the grid's height to fit them all.
 */
package com.vivo.assistant.settings.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.widget.selection.VCheckBox;
import com.vivo.assistant.R;
import com.vivo.assistant.ui.CustomGridView;

import java.util.List;

import com.vivo.analytics.util.LogUtil;

import app.railway.card.RailwayCard;

import app.pageclick.PageClickHelper;

import app.util4.SymbolUtils;

import app.train.card.CardStringHelper;

import app.resource.ResourceUtils;

import popup.BaseTipsPopup;

import tips.TipsPopup;

public class GridListAdapter extends BaseAdapter {
    /**
     * Grid last passed to adjustGridHeight; getView reuses it when binding the last position, so
     * it stays null until an outside call to adjustGridHeight supplies one.
     */
    public CustomGridView gridView;
    public Context context;
    public String keyPrefix;
    public SharedPreferences preferences;
    public List<RailwayCard> items;
    /**
     * Cached pixel height of the grid; 0 means not yet measured, and any non-zero value is reused
     * as is by later adjustGridHeight calls.
     */
    public int totalHeight = 0;

    /**
     * Defaults to false, in which case getView disables and dims every card.
     */
    public boolean editable = false;
    /**
     * Set only from the first constructor vararg; left null when none is given, which getView
     * treats like false.
     */
    public Boolean showDescIcon;
    /**
     * Compared in the click handler to choose the source tag for click reports; the empty default
     * yields "sug_set".
     */
    public String callerPackage = "";
    public PointOnCheckedChangeListener checkedListener;

    /**
     * Sums the height of each row plus the grid's vertical padding and the spacing between rows,
     * then writes the total to the grid's layout height. Returns without changes when the grid is
     * null or has no children yet.
     */
    public void adjustGridHeight(CustomGridView gridView) {
        this.gridView = gridView;
        LogUtil.debug("GridListAdapter", "changeLayoutParams");
        if (gridView == null || gridView.getChildCount() == 0) {
            return;
        }

        // Only the first complete pass measures. An incomplete pass resets totalHeight; otherwise
        // later calls reuse the first result.
        if (totalHeight == 0) {
            int numColumns = gridView.getNumColumns();
            int itemCount = gridView.getAdapter().getCount();
            // Rounds up so a partial last row counts: 5 items in 2 columns gives ceil(2.5) = 3
            // rows.
            int rows = (int) Math.ceil((double) itemCount / numColumns);
            for (int row = 0; row < rows; row++) {
                int startIndex = row * numColumns;
                // Clamped to the child count, so a short last row ends early: with 5 children and
                // 2 columns, row 2 covers index 4 only.
                int endIndex = Math.min(startIndex + numColumns, gridView.getChildCount());
                View firstInRow = gridView.getChildAt(startIndex);
                // A missing first child means the rows are not all laid out yet; the partial sum
                // is dropped so a later call measures again from 0.
                if (firstInRow == null) {
                    totalHeight = 0;
                    return;
                }
                int childHeight = firstInRow.getMeasuredHeight(); // 使用第一个元素的测量高度作为行高

                // A row holding one child needs no alignment; otherwise the tallest child sets the
                // row height and the others get extra checkbox top margin to make up the
                // difference.
                if (endIndex - startIndex == 1) {
                    totalHeight += childHeight;
                } else {
                    View tallestChild = findTallestChild(gridView, row);
                    adjustChildTopMargin(row, tallestChild, gridView);
                    totalHeight += tallestChild.getMeasuredHeight();
                }
            }

            // Spacing only sits between rows: 3 rows of 200 px with 10 px spacing and 8 px padding
            // top and bottom give 600 + 16 + 20 = 636.
            totalHeight += gridView.getPaddingTop() + gridView.getPaddingBottom() + ((rows - 1) * gridView.getVerticalSpacing());
        }

        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.height = totalHeight;

        LogUtil.debug("GridListAdapter", "totalHeight =" + totalHeight);

        gridView.setMeasureOnce(true);

        gridView.setLayoutParams(layoutParams);
    }

    /**
     * For each other child in the row, adds its height gap to the tallest child onto that child's
     * checkbox top margin, e.g. tallest 300 px and child 260 px adds 40. Expects every child to be
     * a LinearLayout tagged with a GridItemHolder, as getView creates them; the margin is added
     * to, not set, and only LinearLayout params are changed.
     */
    public final void adjustChildTopMargin(int row, View tallestChild, GridView gridView) {
        int numColumns = gridView.getNumColumns(); // 获取列数
        int startIndex = row * numColumns; // 行起始索引
        int endIndex = Math.min(startIndex + numColumns, gridView.getChildCount());

        for (int i = startIndex; i < endIndex; i++) {
            LinearLayout childView = (LinearLayout) gridView.getChildAt(i);

            if (childView != tallestChild) {
                int changeMarinTop = tallestChild.getMeasuredHeight() - childView.getMeasuredHeight();
                LogUtil.debug("GridListAdapter", "changeMarinTop = " + changeMarinTop);

                GridItemHolder holder = (GridItemHolder) childView.getTag();

                ViewGroup.LayoutParams layoutParams = holder.checkBox.getLayoutParams();
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
                    linearLayoutParams.topMargin += changeMarinTop;

                    LogUtil.debug("GridListAdapter", "layoutParams.topMargin = " + linearLayoutParams.topMargin);

                    holder.checkBox.setLayoutParams(linearLayoutParams);
                }
            }
        }
    }

    /**
     * showIcon is varargs so callers may omit it; only the first value is read.
     */
    public GridListAdapter(Context context, List<RailwayCard> list, String prefix, Boolean... showIcon) {
        this.items = list;
        this.context = context;
        this.keyPrefix = prefix;
        // Keys are built from keyPrefix plus the item description, so two adapters with the same
        // prefix read and write the same entries.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (showIcon != null && showIcon.length > 0) {
            showDescIcon = showIcon[0];
        }
    }

    @Override
    public int getCount() {
        // A null list is reported as empty.
        if (items != null) {
            LogUtil.info("GridListAdapter", "list:" + items.size());
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check; position must be within the list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        View cardView;
        // New cells are inflated and their subviews cached in a GridItemHolder stored as the view
        // tag; recycled cells read that tag back instead of looking views up again.
        if (convertView == null) {
            cardView = LayoutInflater.from(context).inflate(2130903273, null);
            holder = new GridItemHolder();

            holder.icon = cardView.findViewById(R.id.assist_card_icon);
            holder.title = cardView.findViewById(R.id.card_title);
            holder.checkBox = cardView.findViewById(R.id.card_checkbox);
            holder.subtitle = cardView.findViewById(R.id.card_subtitle);
            holder.descIconContainer = cardView.findViewById(R.id.desc_icon_container);
            holder.background = cardView.findViewById(R.id.assistant_card_bg);
            cardView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
            cardView = convertView;
        }

        // Re-applied on every bind, for new and recycled cells alike.
        Drawable drawable = SymbolUtils.getSymbolDrawable(context, 1048680, 14, 400, 2130840348);
        holder.background.setImageDrawable(drawable);

        VTextWeightUtils.setTextWeightCustom(holder.title, 65);
        VTextWeightUtils.setTextWeightCustom(holder.subtitle, 65);

        // For positions outside the list, the cell keeps whatever a recycled view last showed.
        if (items != null && !items.isEmpty() && position < items.size()) {
            RailwayCard item = items.get(position);
            holder.title.setText(CardStringHelper.getCardTitle(context, item.getDescription()));
            // Hidden first so a recycled cell drops any earlier subtitle; only some descriptions
            // below show it again.
            holder.subtitle.setVisibility(View.GONE);
            final String prefKey = keyPrefix + item.getDescription();

            // A fresh listener is attached on each bind, capturing this position's holder, item
            // and prefKey.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.debug("GridListAdapter", "convertView click");
                    final boolean newChecked = !holder.checkBox.isChecked();
                    holder.checkBox.setChecked(newChecked);
                    // Swaps in a delegate carrying the new state, because the delegate set during
                    // binding captured the old value; the node stays unclickable with its click
                    // action removed, as at binding.
                    ViewCompat.setAccessibilityDelegate(cardView, new AccessibilityDelegateCompat() {
                        @Override
                        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                            super.onInitializeAccessibilityNodeInfo(host, info);
                            info.setClickable(false);
                            info.setChecked(newChecked);
                            info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                        }
                    });
                    if (checkedListener != null) {
                        checkedListener.onCheckedChanged(item.getDescription(), newChecked);
                    }
                    // apply() writes asynchronously; the stored value is what the next bind of
                    // this card reads.
                    preferences.edit().putBoolean(prefKey, newChecked).apply();

                    // Source tag is "tws" only when callerPackage equals that exact package
                    // string, otherwise "sug_set".
                    String callerSource = TextUtils.equals("com.vivo.ai.copilot", callerPackage) ? "tws" : "sug_set";

                    // Reports the settings page name derived from keyPrefix, the item's name, one
                    // of two resource strings picked by the new state, and the source tag.
                    PageClickHelper.reportClickInfoWithSource(PageClickHelper.formatSecondSettingName(PageClickHelper.getSettingTitle(keyPrefix)),
                        CardStringHelper.getSpinnerItemName(item.getDescription()), newChecked ? ResourceUtils.getString(2131234161)
                            : ResourceUtils.getString(2131233867),
                        callerSource);
                }
            });

            // Single-element array so the listener below, which can only capture an effectively
            // final variable, still sees the tip text the switch assigns afterwards; it stays
            // empty for descriptions that set none.
            String[] str = {""};
            holder.descIconContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.debug("GridListAdapter", "holder.imgDescIcon click");
                    // No popup when no tip text was set for this item.
                    if (!TextUtils.isEmpty(str[0])) {
                        BaseTipsPopup mPopup = new TipsPopup(GridListAdapter.this.context);
                        mPopup.setTipText(str[0]);
                        mPopup.setGravity(Gravity.BOTTOM);
                        mPopup.showAt(holder.descIconContainer, 0, 0);
                    }
                }
            });
            // The checkbox ignores touches itself; toggling goes only through the card's click
            // listener.
            holder.checkBox.setClickable(false);

            // Missing keys default to true, so every card starts checked until the user turns it
            // off.
            final boolean checked = preferences.getBoolean(prefKey, true);
            ViewCompat.setAccessibilityDelegate(cardView, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setClickable(false);
                    info.setChecked(checked);
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                }
            });
            holder.checkBox.setChecked(checked);
            // Hidden by default; only the "_cp_watch" and "_cp_earphone" cases, and
            // "_cp_atomic_island" when showDescIcon is TRUE, show it again.
            holder.descIconContainer.setVisibility(View.GONE);
            // Sets icon, subtitle and tip text per description; the card's final enabled state and
            // alpha come from the editable block after this switch.
            switch (item.getDescription()) {
                case "_cp_general_notice":
                    holder.icon.setImageResource(2130839865);
                    break;
                case "_cp_watch":
                    str[0] = context.getString(2131236508);
                    cardView.setEnabled(item.isEnabled());
                    if (item.isEnabled()) {
                        cardView.setAlpha(1.0f);
                    } else {
                        cardView.setAlpha(0.5f);
                    }

                    holder.icon.setImageResource(2130839869);
                    holder.subtitle.setText(context.getText(2131231129));
                    holder.subtitle.setVisibility(View.VISIBLE);
                    holder.descIconContainer.setVisibility(View.VISIBLE);
                    break;
                case "_cp_atomic_island":
                    cardView.setEnabled(item.isEnabled());
                    if (item.isEnabled()) {
                        cardView.setAlpha(1.0f);
                    } else {
                        cardView.setAlpha(0.5f);
                    }
                    holder.icon.setImageResource(2130839863);
                    // showDescIcon may be null; Boolean.TRUE.equals treats that as false.
                    if (Boolean.TRUE.equals(showDescIcon)) {
                        holder.descIconContainer.setVisibility(View.VISIBLE);
                        str[0] = context.getString(2131231511);
                    }
                    break;
                case "_cp_earphone":
                    str[0] = context.getString(2131235129);
                    cardView.setEnabled(item.isEnabled());
                    if (item.isEnabled()) {
                        cardView.setAlpha(1.0f);
                    } else {
                        cardView.setAlpha(0.5f);
                    }
                    holder.icon.setImageResource(2130839866);
                    holder.subtitle.setText(context.getString(2131231127));
                    holder.subtitle.setVisibility(View.VISIBLE);
                    holder.descIconContainer.setVisibility(View.VISIBLE);
                    break;
                case "_cp_vehicle_mounted":
                    cardView.setEnabled(item.isEnabled());
                    if (item.isEnabled()) {
                        cardView.setAlpha(1.0f);
                    } else {
                        cardView.setAlpha(0.5f);
                    }
                    holder.icon.setImageResource(2130839868);
                    holder.subtitle.setText(context.getText(2131231128));
                    holder.subtitle.setVisibility(View.VISIBLE);

                    break;
                case "_cp_component_suggestion":
                    cardView.setEnabled(item.isEnabled());
                    if (item.isEnabled()) {
                        cardView.setAlpha(1.0f);
                    } else {
                        cardView.setAlpha(0.5f);
                    }
                    holder.icon.setImageResource(2130839864);
                    break;
                case "_cp_smart_desktop_card":
                    holder.icon.setImageResource(2130839867);
                    break;
            }
            // When not editable, every card is disabled and dimmed whatever the item state. When
            // editable, only the listed descriptions follow isEnabled; other cards are enabled and
            // shown at full opacity.
            if (editable) {
                switch (item.getDescription()) {
                    case "_cp_vehicle_mounted":
                    case "_cp_earphone":
                    case "_cp_watch":
                    case "_cp_atomic_island":
                    case "_cp_component_suggestion":
                        cardView.setEnabled(item.isEnabled());
                        if (item.isEnabled()) {
                            cardView.setAlpha(1.0f);
                        } else {
                            cardView.setAlpha(0.5f);
                        }
                        break;
                    default:
                        cardView.setEnabled(true);
                        cardView.setAlpha(1.0f);
                        break;
                }
            } else {
                cardView.setEnabled(false);
                holder.checkBox.setClickable(false);
                cardView.setAlpha(0.5f);
            }
        }
        // Binding the last position triggers the height pass with the grid stored by an earlier
        // adjustGridHeight call; while none is stored, that call returns at once.
        if (position == items.size() - 1) {
            LogUtil.debug("GridListAdapter", "getview position: " + position);
            adjustGridHeight(gridView);
        }

        return cardView;
    }

    /**
     * Returns the child in the row with the greatest measured height, the first one on ties, or
     * null when no child in the row is present or all measure 0 px.
     */
    public final View findTallestChild(GridView gridView, int row) {
        int maxHeight = 0;
        View tallestChild = null;
        int numColumns = gridView.getNumColumns(); // 获取列数
        int startIndex = row * numColumns; // 行起始索引
        int endIndex = Math.min(startIndex + numColumns, gridView.getChildCount());

        for (int i = startIndex; i < endIndex; i++) {
            View child = gridView.getChildAt(i);
            if (child != null) {
                int childHeight = child.getMeasuredHeight();
                if (childHeight > maxHeight) {
                    LogUtil.debug("GridListAdapter", "childHeight = " + childHeight + " , i = " + i + ", maxHeight = " + maxHeight);
                    maxHeight = childHeight;
                    tallestChild = child;
                }
            }
        }

        return tallestChild;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Rebinds all cells so enabled state and dimming are recomputed from the new flag.
        notifyDataSetChanged();
    }

    public void setCallerPackage(String callerPackage) {
        this.callerPackage = callerPackage;
    }

    public void setCheckedListener(PointOnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }
    /**
     * Receives the item description and the new checked state after each card tap.
     */
    public interface PointOnCheckedChangeListener {
        void onCheckedChanged(String pkg, boolean isChecked);
    }

    /**
     * Cached subviews of one cell, stored as the cell's tag by getView and read back by
     * adjustChildTopMargin.
     */
    public static class GridItemHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public VCheckBox checkBox;
        public RelativeLayout descIconContainer;
        public ImageView background;
    }
}
