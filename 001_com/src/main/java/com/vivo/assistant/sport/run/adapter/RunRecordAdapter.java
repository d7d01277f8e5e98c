/*
 * Lists the per-kilometre rows of one session for a list view. The owner sets the rows, the
 * highlighted position and the sport type; getView builds a two-column row once and sets text,
 * colour and weight again on every call, since a recycled row keeps what its last position set.
 */
package com.vivo.assistant.sport.run.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.run.model.RunRecordItem;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.assistant.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the kilometres of a session: the number, the unit and the time it took (the speed for
 * a ride); the fastest row is highlighted.
 */
public class RunRecordAdapter extends BaseAdapter {
    private final Context context;
    private final List<RunRecordItem> data = new ArrayList<>();
    /**
     * -1 highlights no row, as no position equals it.
     */
    private int fastestPosition = -1;
    private int sportType;

    public RunRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list
     * don't show; null leaves it empty.
     */
    public void setData(List<RunRecordItem> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    public void setFastestPosition(int position) {
        fastestPosition = position;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RunRecordItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is used as is; binding below relies on the index view being child 0 and
        // the time view child 1.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView index = new TextView(context);
            // Width 0 with weight 1 in both columns gives each half the row.
            row.addView(index, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView time = new TextView(context);
            time.setGravity(Gravity.END);
            row.addView(time, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        RunRecordItem item = getItem(position);
        TextView index = (TextView) row.getChildAt(0);
        TextView time = (TextView) row.getChildAt(1);
        index.setText(NumberFormatUtils.formatInt(item.index) + " " + SportFormatter.getDistanceUnit(context, true));
        // A ride (sport type 4) shows the speed of the kilometre, a run the time it took
        time.setText(sportType == 4 ? SportFormatter.formatSpeed(SportFormatter.calculateSpeed(item.duration, 1f))
                : SportFormatter.formatDuration(item.duration));
        // Colour and typeface are set in both cases because a reused row may still carry the
        // highlight of another position.
        boolean fastest = position == fastestPosition;
        int color = ResourceUtils.getColor(fastest ? R.color.color_FFD300 : R.color.color_B2B2B2);
        index.setTextColor(color);
        time.setTextColor(color);
        time.setTypeface(fastest ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return row;
    }
}
