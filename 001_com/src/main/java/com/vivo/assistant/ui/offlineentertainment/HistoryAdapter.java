/*
 * Binds history entries to the platform's two-line list rows and sends a row tap to that entry's
 * own onItemClick. setData replaces the whole list and redraws, and getView refills both lines on
 * each bind.
 */
package com.vivo.assistant.ui.offlineentertainment;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The browsing history rows: the title, then the subtitle with when it was last opened. A tap on
 * a row opens its game or book.
 */
class HistoryAdapter extends BaseAdapter {
    private final Context context;
    private List<HistoryEntry> entries = new ArrayList<>();

    HistoryAdapter(Context context) {
        this.context = context;
    }

    void setData(List<HistoryEntry> list) {
        // The list is copied, so later changes to the caller's list don't alter the rows until the
        // next setData; null becomes an empty list.
        this.entries = list != null ? new ArrayList<>(list) : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public HistoryEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever setData changes the order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        final HistoryEntry entry = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(entry.title);
        // A time of 0 or less shows no relative time; otherwise a row opened two hours ago gets a
        // span such as "2 hours ago" after its subtitle.
        CharSequence when = entry.mTime > 0 ? DateUtils.getRelativeTimeSpanString(entry.mTime) : "";
        String sub = entry.subTitle != null ? entry.subTitle : "";
        ((TextView) view.findViewById(android.R.id.text2)).setText(when.length() > 0 ? sub + "  " + when : sub);
        // The listener is set again on each bind, so a recycled row opens the entry it now shows.
        view.setOnClickListener(v -> entry.onItemClick());
        return view;
    }
}
