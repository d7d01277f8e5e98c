/*
 * Draws each SingleRankBean of a caller-owned list as a single TextView. Whether the group name is
 * empty decides the row kind, and the kind sets the height, text size, weight and shown text. The
 * league id and list mode are only stored for the caller and are not used to draw.
 */
package com.vivo.assistant.ui.match.rank.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vivo.assistant.services.scene.match.http.bean.MatchRankBean;

import java.util.List;

/**
 * Rows of a league table: a row with a group name is a heading (region or division), any other
 * row is a team shown by its place in its group. The list is the screen's own, so the adapter sees
 * its changes after notifyDataSetChanged.
 */
public class RankAdapter extends BaseAdapter {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_TEAM = 1;
    private final Context context;
    /**
     * Not copied: the caller edits this list and then calls notifyDataSetChanged.
     */
    private final List<MatchRankBean.SingleRankBean> items;
    private final int listMode;
    private String leagueId;

    public RankAdapter(Context context, List<MatchRankBean.SingleRankBean> items, int listMode) {
        this.context = context;
        this.items = items;
        this.listMode = listMode;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public int getListMode() {
        return listMode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public MatchRankBean.SingleRankBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With two view types, ListView hands group rows only to group rows. getView depends on
        // this because it reuses convertView's height and style unchanged.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty group name makes the row a team row.
        return TextUtils.isEmpty(getItem(position).getGroupName()) ? TYPE_TEAM : TYPE_GROUP;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled, so taps neither select nor highlight a row.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchRankBean.SingleRankBean item = getItem(position);
        boolean group = getItemViewType(position) == TYPE_GROUP;
        TextView view = convertView instanceof TextView ? (TextView) convertView : createRow(group);
        // A team row shows only its place, for example sortNum 3 shows "3".
        view.setText(group ? item.getGroupName() : String.valueOf(item.getSortNum()));
        return view;
    }

    private TextView createRow(boolean group) {
        TextView view = new TextView(context);
        // Group rows are 36dp tall and team rows 48dp. At density 2, that is 72px and 96px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, group ? 36 : 48, context.getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, group ? 13 : 15);
        if (group) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }
}
