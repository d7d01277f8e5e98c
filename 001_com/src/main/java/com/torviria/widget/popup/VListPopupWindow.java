package com.torviria.widget.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torviria.core.utils.VPixelUtils;

import java.util.ArrayList;
import java.util.List;

import listpopup.ListPopupItem;

/**
 * Popup list of the widget library, on the platform's ListPopupWindow: one row per ListPopupItem
 * (icon, title, check mark while selected), sized to its content between the minimum and maximum
 * widths, shown below its anchor or above it.
 */
public class VListPopupWindow extends ListPopupWindow {

    /** Told when the popup is about to show (a) and when it was dismissed (b). */
    public interface o_2 {
        void a(VListPopupWindow popupWindow);

        void b(VListPopupWindow popupWindow);
    }

    /** Placement (B0): above the anchor; other values show it below, or where there is room. */
    public static final int PLACE_ABOVE = 3;

    private final Context context;
    private final List<ListPopupItem> items = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();
    private int placement;
    private int maxWidth;
    private int minWidth;
    private int choiceMode;
    private int iconSize;
    private int verticalGap;
    private int contentHeight;
    private o_2 stateListener;
    private PopupWindow.OnDismissListener dismissListener;

    public VListPopupWindow(Context context) {
        super(context);
        this.context = context;
        setModal(true);
        setAdapter(adapter);
        super.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                if (stateListener != null) {
                    stateListener.b(VListPopupWindow.this);
                }
            }
        });
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    /** Sets the rows shown, in order. */
    public void J0(List<? extends ListPopupItem> list) {
        items.clear();
        if (list != null) {
            for (ListPopupItem item : list) {
                if (item != null) {
                    items.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** The rows shown (a copy of the list; the items are the ones given to J0). */
    @SuppressWarnings("unchecked")
    public <T extends ListPopupItem> List<T> W() {
        return (List<T>) new ArrayList<>(items);
    }

    /** Where it shows: PLACE_ABOVE above the anchor, otherwise below it (or above when there is no room). */
    public void B0(int placement) {
        this.placement = placement;
    }

    /** Fits the width to the widest row, kept between the minimum and maximum widths. */
    public void C0() {
        FrameLayout parent = new FrameLayout(context);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int width = 0;
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, parent);
            row.measure(unspecified, unspecified);
            width = Math.max(width, row.getMeasuredWidth());
            height += row.getMeasuredHeight();
        }
        if (maxWidth > 0) {
            width = Math.min(width, maxWidth);
        }
        width = Math.max(width, minWidth);
        contentHeight = height;
        if (width > 0) {
            setContentWidth(width);
        }
    }

    /** Horizontal distance from the anchor's start edge (mirrored in right-to-left layouts). */
    public void D0(int offset) {
        boolean rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        setHorizontalOffset(rtl ? -offset : offset);
    }

    /** Vertical distance from the anchor. */
    public void E0(int offset) {
        setVerticalOffset(offset);
    }

    @Override
    public void setVerticalOffset(int offset) {
        verticalGap = offset;
        super.setVerticalOffset(offset);
    }

    /** Maximum width in pixels; 0 for none. */
    public void H0(int width) {
        maxWidth = width;
    }

    /** Minimum width in pixels. */
    public void I0(int width) {
        minWidth = width;
    }

    /**
     * How selection shows, as the menu's choice mode: 1 one selected row at a time, 2 any number
     * of selected rows, 0 (and other modes) no check marks.
     */
    public void K0(int mode) {
        choiceMode = mode;
        adapter.notifyDataSetChanged();
    }

    /** Size of the row icons in pixels; 0 for the default size. */
    public void L0(int size) {
        iconSize = size;
        adapter.notifyDataSetChanged();
    }

    public void L(o_2 listener) {
        stateListener = listener;
    }

    /** Closes the popup once a row was picked. */
    public void N() {
        dismiss();
    }

    /** Selects (or clears) the row at position; in mode 1 selecting it clears the others. */
    public void Z0(int position, boolean selected) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (selected && choiceMode == 1) {
            for (ListPopupItem item : items) {
                item.setSelected(false);
            }
        }
        items.get(position).setSelected(selected);
        adapter.notifyDataSetChanged();
    }

    /** Brings the row at position into view: scrolled smoothly, or at once. */
    public void b1(int position, boolean smooth) {
        ListView listView = getListView();
        if (listView == null || position < 0 || position >= items.size()) {
            return;
        }
        if (smooth) {
            listView.smoothScrollToPosition(position);
        } else {
            listView.setSelection(position);
        }
    }

    @Override
    public void show() {
        C0();
        View anchor = getAnchorView();
        if (placement == PLACE_ABOVE && anchor != null) {
            super.setVerticalOffset(-(anchor.getHeight() + contentHeight + verticalGap));
        } else {
            super.setVerticalOffset(verticalGap);
        }
        if (stateListener != null) {
            stateListener.a(this);
        }
        super.show();
    }

    /** One row: icon, title and check mark. */
    private final class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ListPopupItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return items.get(position).isEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : createRow();
            ListPopupItem item = items.get(position);
            ImageView iconView = (ImageView) row.getChildAt(0);
            TextView titleView = (TextView) row.getChildAt(1);
            ImageView checkView = (ImageView) row.getChildAt(2);
            Drawable icon = item.getIcon();
            iconView.setImageDrawable(icon);
            iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
            int size = iconSize > 0 ? iconSize : VPixelUtils.dp2Px(context, 24);
            ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
            if (iconParams.width != size) {
                iconParams.width = size;
                iconParams.height = size;
                iconView.setLayoutParams(iconParams);
            }
            titleView.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            boolean checked = item.isSelected() && (choiceMode == 1 || choiceMode == 2);
            if (checked && item.getCheckDrawable() == null) {
                item.setCheckDrawable(context.getDrawable(android.R.drawable.checkbox_on_background));
            }
            checkView.setImageDrawable(checked ? item.getCheckDrawable() : null);
            checkView.setVisibility(checked ? View.VISIBLE : View.GONE);
            row.setSelected(item.isSelected());
            row.setEnabled(item.isEnabled());
            row.setAlpha(item.isEnabled() ? 1f : 0.3f);
            return row;
        }

        private LinearLayout createRow() {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = VPixelUtils.dp2Px(context, 16);
            row.setPadding(padding, 0, padding, 0);
            row.setMinimumHeight(VPixelUtils.dp2Px(context, 48));
            int iconSize = VPixelUtils.dp2Px(context, 24);
            ImageView iconView = new ImageView(context);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            iconParams.setMarginEnd(VPixelUtils.dp2Px(context, 12));
            row.addView(iconView, iconParams);
            TextView titleView = new TextView(context);
            titleView.setTextSize(16);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            row.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            ImageView checkView = new ImageView(context);
            LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            checkParams.setMarginStart(VPixelUtils.dp2Px(context, 12));
            row.addView(checkView, checkParams);
            return row;
        }
    }
}
