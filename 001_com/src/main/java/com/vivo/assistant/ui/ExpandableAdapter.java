package com.vivo.assistant.ui;

import android.support.compat.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

/**
 * The hot questions of the help screen: each question is a group row whose single child is its
 * answer.
 */
class ExpandableAdapter extends BaseExpandableListAdapter {
    private static final int[] QUESTION_IDS = {R.string.help_screen_hot_question_string_0, R.string.help_screen_hot_question_string_1};
    private static final int[] ANSWER_IDS = {R.string.help_screen_hot_answer_string_0, R.string.help_screen_hot_answer_string_1};
    private final HotQuestion preference;

    ExpandableAdapter(HotQuestion preference) {
        this.preference = preference;
    }

    @Override
    public int getGroupCount() {
        return QUESTION_IDS.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return preference.getContext().getString(QUESTION_IDS[groupPosition]);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return preference.getContext().getString(ANSWER_IDS[groupPosition]);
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
                : (TextView) LayoutInflater.from(preference.getContext()).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        view.setText((String) getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(preference.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setText((String) getChild(groupPosition, childPosition));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
