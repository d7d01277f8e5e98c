package com.vivo.assistant.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

/**
 * One question list of MoreHelpActivity: each question of the chosen group is a group row whose
 * single child is its answer.
 */
class MoreHelpAdapter extends BaseExpandableListAdapter {
    private final MoreHelpActivity activity;
    private int[] questionIds = new int[0];
    private int[] answerIds = new int[0];

    MoreHelpAdapter(MoreHelpActivity activity) {
        this.activity = activity;
    }

    /**
     * Picks the question and answer arrays of group 0, 1 or 2; any other index shows nothing.
     */
    void setGroupIndex(int index) {
        switch (index) {
            case 0:
                questionIds = activity.group0QuestionIds;
                answerIds = activity.group0AnswerIds;
                break;
            case 1:
                questionIds = activity.group1QuestionIds;
                answerIds = activity.group1AnswerIds;
                break;
            case 2:
                questionIds = activity.group2QuestionIds;
                answerIds = activity.group2AnswerIds;
                break;
            default:
                questionIds = new int[0];
                answerIds = new int[0];
                break;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return Math.min(questionIds.length, answerIds.length);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activity.getString(questionIds[groupPosition]);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return activity.getString(answerIds[groupPosition]);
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
