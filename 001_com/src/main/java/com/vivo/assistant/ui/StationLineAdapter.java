/*
 * Follows the same holder pattern as the station list: it keeps its own copy of the lines, which
 * setLines replaces whole, and it inflates a row only when no recycled view is given. The refresh
 * listener is attached once, when a row is first inflated, and a recycled row keeps it. The
 * listener is told nothing about which line was tapped, so a tap on any travel time asks for the
 * same refresh.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.lbs.bean.LineBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of one station: number, terminus and the bus's travel time to the station. A tap on
 * the travel time asks for fresh times (PullRefreshListener).
 */
public class StationLineAdapter extends BaseAdapter {
    private final Context context;
    private final PullRefreshListener refreshListener;
    private final ArrayList<LineBean> lines = new ArrayList<>();

    public StationLineAdapter(Context context, PullRefreshListener refreshListener) {
        this.context = context;
        this.refreshListener = refreshListener;
    }

    /** Null empties the list. */
    public void setLines(List<LineBean> list) {
        // Clearing first means each call replaces the lines rather than adding to them. A null
        // list leaves the dialog empty.
        lines.clear();
        if (list != null) {
            lines.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public LineBean getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nearby_station_line_item, parent, false);
            holder = new ViewHolder(convertView);
            // The same listener serves every row, so it is attached here only and not again on
            // later binds.
            holder.travelTime.setOnClickListener(refreshListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LineBean line = getItem(position);
        holder.lineNo.setText(line.lineNo);
        holder.endStation.setText(line.endSn);
        // The number is shown as it is, with no unit, e.g. 5 shows as "5".
        holder.travelTime.setText(String.valueOf(line.travelTime));
        return convertView;
    }

    private static class ViewHolder {
        final TextView lineNo;
        final TextView endStation;
        final TextView travelTime;

        ViewHolder(View view) {
            lineNo = (TextView) view.findViewById(R.id.nearby_line_no);
            endStation = (TextView) view.findViewById(R.id.nearby_line_end_station);
            travelTime = (TextView) view.findViewById(R.id.nearby_line_travel_time);
        }
    }
}
