package com.vivo.assistant.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vivo.assistant.settings.preferences.RaceDragSortListViewPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed leagues on the race settings screen, in card order. A row shows how many of the
 * league's teams are followed; its button stops following the league, which moves it to the
 * other list.
 */
class RaceAdapter extends BaseAdapter implements RaceDragSortListViewPreference.Movable {
    private final RaceActivity activity;
    private List<LeagueItem> list;

    RaceAdapter(RaceActivity activity, List<LeagueItem> list) {
        this.activity = activity;
        this.list = list != null ? list : new ArrayList<>();
    }

    /** The live list; changes show after notifyDataSetChanged. */
    List<LeagueItem> getList() {
        return list;
    }

    void setList(List<LeagueItem> list) {
        this.list = list != null ? list : new ArrayList<>();
    }

    /** Moves the row at from to position to, for dragging. */
    @Override
    public void move(int from, int to) {
        if (from == to || from < 0 || to < 0 || from >= list.size() || to >= list.size()) {
            return;
        }
        list.add(to, list.remove(from));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LeagueItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeagueRowViews row = LeagueRowViews.of(convertView, activity, android.R.drawable.ic_delete);
        final LeagueItem item = getItem(position);
        row.name.setText(item.league.getName());
        row.summary.setText(String.valueOf(item.attentionNum));
        row.summary.setVisibility(item.attentionNum > 0 ? View.VISIBLE : View.GONE);
        row.action.setOnClickListener(v -> {
            list.remove(item);
            activity.updateListView();
        });
        return row.root;
    }
}
