/*
 * Builds one flat list when the adapter is made: the valid tasks first, then the history tasks,
 * copied into its own list, so getCount, getItem and the row positions never change afterwards.
 * Each row is the system two-line layout, and join drops empty fields so a missing value leaves no
 * stray separator.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vivo.assistant.services.scene.ticketbook.OrderTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The ticket grabbing tasks: the valid ones first, then the history. Each row shows the train, the
 * stations and departure, and the task's state.
 */
class TicketListAdapter extends BaseAdapter {
    private final Context context;
    private final List<OrderTaskInfo> tasks = new ArrayList<>();

    TicketListAdapter(Context context, List<OrderTaskInfo> validTasks, List<OrderTaskInfo> historyTasks) {
        this.context = context;
        // A null list is skipped, so either may be absent; both null gives a count of 0.
        if (validTasks != null) {
            tasks.addAll(validTasks);
        }
        if (historyTasks != null) {
            tasks.addAll(historyTasks);
        }
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public OrderTaskInfo getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list is fixed after construction, so the position serves as a stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // Example: trip "G1", stations "A" and "", date "D", time "T", status "S" give "G1 A" and
        // "D T  S"; the status follows two spaces.
        OrderTaskInfo task = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(join(" ", task.getTripNo(),
                join(" - ", task.getDepartStation(), task.getDestStation())));
        ((TextView) view.findViewById(android.R.id.text2)).setText(join("  ",
                join(" ", task.getDepartDate(), task.getStartTime()), task.getOrderStatusDesc()));
        return view;
    }

    /** The non-empty parts joined by the separator. */
    private static String join(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // TextUtils.isEmpty is true for null and "", so a getter returning null is skipped
            // like an empty one.
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            // The separator goes only between kept parts: join("-", "", "A", "B") gives "A-B", and
            // all parts empty give "".
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
