/*
 * Copies the entries once at construction and draws each one in the platform's single-text row,
 * with the icon at the start side.
 */
package com.vivo.assistant.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a menu: each entry's icon before its title.
 */
class MenuListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Holds its own copy, so later changes to the caller's list do not change the rows.
     */
    private final List<ContextMenuItem> items = new ArrayList<>();

    MenuListAdapter(Context context, List<? extends ContextMenuItem> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ContextMenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the entry's id, not its position.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ContextMenuItem item = getItem(position);
        view.setText(item.title);
        // The icon goes on the start side (left in left-to-right text, right in right-to-left). A
        // null icon shows none.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null);
        // A 12dp gap between the icon and the title, 36px at density 3.
        view.setCompoundDrawablePadding((int) (12 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
