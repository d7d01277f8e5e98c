/*
 * Supplies the rows of a target wheel: createItemView builds a vertical value-over-label row once,
 * and bindItemView fills it for each entry, enlarging, bolding and colouring the value of the
 * selected entry. Subclasses hide the label by overriding showLabel.
 */
package com.vivo.assistant.sport.run.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.run.model.RunTargetItem;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.view.wheelview.adapter.WheelAdapter;
import com.vivo.assistant.utils.ResourceUtils;

/**
 * Wheel of target entries: each row shows the value and, below it, the entry's label.
 */
public class RunTargetAdapter extends WheelAdapter<RunTargetItem> {
    protected final Context context;

    public RunTargetAdapter(Context context) {
        this.context = context;
    }

    /** Whether the rows show the label below the value. */
    protected boolean showLabel() {
        return true;
    }

    /**
     * The label size is fixed here because it never changes; the value size is set in bindItemView
     * since it depends on selection.
     */
    @Override
    protected View createItemView(ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER);
        TextView value = new TextView(context);
        value.setGravity(Gravity.CENTER);
        row.addView(value);
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        row.addView(label);
        return row;
    }

    @Override
    protected void bindItemView(View view, RunTargetItem item, boolean selected) {
        // Relies on the child order made by createItemView: value at 0, label at 1.
        LinearLayout row = (LinearLayout) view;
        TextView value = (TextView) row.getChildAt(0);
        TextView label = (TextView) row.getChildAt(1);
        value.setText(SportFormatter.formatTarget(item.value));
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 30 : 20);
        value.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        int color = ResourceUtils.getColor(selected ? R.color.color_FFD300 : R.color.color_B2B2B2);
        value.setTextColor(color);
        label.setTextColor(color);
        // GONE rather than INVISIBLE, so a hidden label takes no room and the value stays centred
        // alone.
        if (showLabel() && !TextUtils.isEmpty(item.displayText)) {
            label.setText(item.displayText);
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }
    }
}
