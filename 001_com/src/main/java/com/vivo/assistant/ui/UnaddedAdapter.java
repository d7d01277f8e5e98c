/*
 * The screen reads this list through getList and replaces it through setList. Rows come from
 * LeagueRowViews with the add icon and no summary. A row's button appends a new LeagueItem for its
 * league to the screen's followed adapter and calls updateListView; the click itself does not
 * touch this adapter's list.
 */
package com.vivo.assistant.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vivo.assistant.services.scene.match.http.bean.MatchLeaguesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The leagues not followed on the race settings screen. A row's button follows the league,
 * which moves it to the end of the followed list.
 */
class UnaddedAdapter extends BaseAdapter {
    private final RaceActivity activity;
    private List<MatchLeaguesBean.MatchLeagueBean> list;

    UnaddedAdapter(RaceActivity activity, List<MatchLeaguesBean.MatchLeagueBean> list) {
        this.activity = activity;
        // Null becomes an empty list, so getCount and getItem never meet null.
        this.list = list != null ? list : new ArrayList<>();
    }

    /**
     * The same list the adapter reads, so changes made through it show on the next
     * notifyDataSetChanged.
     */
    List<MatchLeaguesBean.MatchLeagueBean> getList() {
        return list;
    }

    /** Replaces the rows; they show after notifyDataSetChanged. */
    void setList(List<MatchLeaguesBean.MatchLeagueBean> list) {
        this.list = list != null ? list : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MatchLeaguesBean.MatchLeagueBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeagueRowViews row = LeagueRowViews.of(convertView, activity, android.R.drawable.ic_input_add);
        final MatchLeaguesBean.MatchLeagueBean league = getItem(position);
        row.name.setText(league.getName());
        row.summary.setVisibility(View.GONE);
        // The listener is set again on every bind, so a recycled row adds the league it shows now,
        // not the one it showed before.
        row.action.setOnClickListener(v -> {
            // Until the followed list has its adapter, a click does nothing.
            if (activity.addedAdapter == null) {
                return;
            }
            LeagueItem item = new LeagueItem(activity);
            item.league = league;
            activity.addedAdapter.getList().add(item);
            activity.updateListView();
        });
        return row.root;
    }
}
