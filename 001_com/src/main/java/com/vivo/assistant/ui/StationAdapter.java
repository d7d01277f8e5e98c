/*
 * Keeps its own copy of the stations, which setStations replaces whole. Each row comes from a
 * recycled or newly inflated view, and its ViewHolder is kept in the view's tag so the text views
 * are looked up only once per view. Each bind sets a new click listener holding that row's
 * station, so a recycled row never reports the station it showed before.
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
import com.vivo.assistant.controller.lbs.bean.StationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The nearby-station list: one row per station with its name, distance (metres) and the numbers of
 * its lines. A tap on a row goes to the StationItemClickListener.
 */
public class StationAdapter extends BaseAdapter {
    private final Context context;
    private final StationItemClickListener itemClickListener;
    /**
     * Changing the list given to setStations afterwards does not change the rows until setStations
     * is called again.
     */
    private final ArrayList<StationBean> stations = new ArrayList<>();

    public StationAdapter(Context context, StationItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /** Null empties the list. */
    public void setStations(List<StationBean> list) {
        // Clearing first means a second call replaces the rows rather than adding to them.
        stations.clear();
        if (list != null) {
            stations.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public StationBean getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow a station across setStations calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nearby_station_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StationBean station = getItem(position);
        holder.name.setText(station.sn);
        // The raw distance with "m" after it, e.g. 350 shows as "350m".
        holder.distance.setText(station.distance + "m");
        StringBuilder lines = new StringBuilder();
        if (station.lines != null) {
            for (LineBean line : station.lines) {
                if (lines.length() > 0) {
                    lines.append("  ");
                }
                lines.append(line.lineNo);
            }
        }
        holder.lines.setText(lines);
        // Set on every bind, replacing whatever listener a recycled view had.
        convertView.setOnClickListener(v -> itemClickListener.onStationClick(station));
        return convertView;
    }

    private static class ViewHolder {
        final TextView name;
        final TextView distance;
        final TextView lines;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.nearby_station_name);
            distance = (TextView) view.findViewById(R.id.nearby_station_distance);
            lines = (TextView) view.findViewById(R.id.nearby_station_lines);
        }
    }
}
