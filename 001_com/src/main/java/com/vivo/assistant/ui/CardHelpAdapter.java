package com.vivo.assistant.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

/**
 * The card list of CardHelpActivity: each card (icon and title) is a group row whose single child
 * tells what the card shows.
 */
class CardHelpAdapter extends BaseExpandableListAdapter {
    private final CardHelpActivity activity;

    CardHelpAdapter(CardHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        return Math.min(activity.titleResIds.length, Math.min(activity.iconResIds.length, activity.contentResIds.length));
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activity.getString(activity.titleResIds[groupPosition]);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return activity.getString(activity.contentResIds[groupPosition]);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(activity).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        view.setText((String) getGroup(groupPosition));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.iconResIds[groupPosition], 0, 0, 0);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setText((String) getChild(groupPosition, childPosition));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
