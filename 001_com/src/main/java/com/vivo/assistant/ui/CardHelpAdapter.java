/*
 * Backs an expandable list with parallel arrays of string resource ids: each group is a title, its
 * single child is the matching text, and an optional icon sits beside the title. The one-argument
 * constructor takes the arrays from a CardHelpActivity. setResIds later swaps the titles and texts
 * and makes the list redraw, while the icons stay as set. Rows come from the platform's simple
 * list layouts, and a recycled row is reused when it is a TextView.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

/**
 * The card list of CardHelpActivity: each card (icon and title) is a group row whose single child
 * tells what the card shows. The question lists (MoreHelpAdapter, ExpandableAdapter) are the same
 * with no icon: each question a group row, its answer the single child.
 */
class CardHelpAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private int[] titleResIds;
    private int[] contentResIds;
    /** Null when the rows have no icon. */
    private final int[] iconResIds;

    CardHelpAdapter(CardHelpActivity activity) {
        this(activity, activity.titleResIds, activity.contentResIds, activity.iconResIds);
    }

    CardHelpAdapter(Context context, int[] titleResIds, int[] contentResIds, int[] iconResIds) {
        this.context = context;
        this.titleResIds = titleResIds;
        this.contentResIds = contentResIds;
        this.iconResIds = iconResIds;
    }

    /** Shows these titles and texts instead, paired by position. */
    void setResIds(int[] titleResIds, int[] contentResIds) {
        this.titleResIds = titleResIds;
        this.contentResIds = contentResIds;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // The row count is the length of the shortest array, so unequal arrays never index past an
        // end; for example, 5 titles, 4 texts and 6 icons give 4 rows.
        int count = Math.min(titleResIds.length, contentResIds.length);
        return iconResIds == null ? count : Math.min(count, iconResIds.length);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return context.getString(titleResIds[groupPosition]);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return context.getString(contentResIds[groupPosition]);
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
        // A recycled row is reused only when it is a TextView. Otherwise the platform's one-line
        // layout is inflated, and the cast relies on its root being a TextView.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        view.setText((String) getGroup(groupPosition));
        // The icon goes on the text's start side, so it moves to the right in right-to-left
        // layouts.
        if (iconResIds != null) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResIds[groupPosition], 0, 0, 0);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setText((String) getChild(groupPosition, childPosition));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answers are for reading only, so child rows cannot be selected.
        return false;
    }
}
