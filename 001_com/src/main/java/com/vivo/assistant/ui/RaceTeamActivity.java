/*
 * Three pieces of state carry the screen through its steps. leagues comes from the launching
 * intent. followed maps each league id to a set of team id strings, seeded from the stored values
 * in onCreate. rows is a flat list in which each league object is followed by its team objects.
 * onCreate fills leagues and followed, then hands loadTeams to TaskScheduler; loadTeams writes
 * team lists into the league objects and rebuilds rows on the main thread for TeamListAdapter to
 * draw. Check box taps change the followed sets in place, and nothing is stored until onPause
 * writes every set back.
 */
package com.vivo.assistant.ui;

import android.os.Bundle;
import com.vivo.assistant.R;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.app.VivoBaseActivity;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.services.scene.match.http.bean.MatchLeaguesBean;
import com.vivo.assistant.services.scene.race.RaceCardManager;
import com.vivo.assistant.services.scene.race.http.RaceDateService;
import com.vivo.assistant.services.scene.race.http.bean.TeamsBean;
import com.vivo.common.BbkTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks the teams to follow in each league handed over by the race settings screen (extra
 * "list"). Under each league heading its teams are listed with a check box; the followed team ids
 * of a league are stored as "id,id," under the league's id, which is what the race card and the
 * settings screen read. Teams missing from a league are loaded from the server, off the main
 * thread. The choice is stored when the screen pauses.
 */
public class RaceTeamActivity extends VivoBaseActivity {
    private static final String TAG = "RaceTeamActivity";
    /**
     * Headings and team rows in display order. Only the main thread changes it, rebuilding it as a
     * whole in loadTeams, and the adapter and leagueOf read it by position.
     */
    private final List<Object> rows = new ArrayList<>();
    private final List<MatchLeaguesBean.MatchLeagueBean> leagues = new ArrayList<>();
    /**
     * Holds one LinkedHashSet per league from the extra, so onPause writes ids in the order they
     * were loaded or ticked. An id that is unticked and ticked again moves to the end.
     */
    private final java.util.Map<Integer, Set<String>> followed = new java.util.HashMap<>();
    private TeamListAdapter adapter;
    /**
     * Shows the loading text until loadTeams switches it to the no-team text.
     */
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new TitleBackListener(this));
        setTitle(R.string.race_attention_title);
        ListView listView = new ListView(this);
        emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(R.string.race_loading);
        android.widget.FrameLayout content = new android.widget.FrameLayout(this);
        content.addView(listView);
        content.addView(emptyView);
        // The list hides itself and shows emptyView while the adapter count is zero, which lasts
        // at least until loadTeams posts its rows.
        listView.setEmptyView(emptyView);
        setContentView(content);
        adapter = new TeamListAdapter();
        listView.setAdapter(adapter);
        // Only the MatchLeagueBean items of a List extra are kept. A missing or differently typed
        // extra leaves leagues empty, so the screen ends on the no-team text and onPause stores
        // nothing.
        Serializable extra = getIntent().getSerializableExtra("list");
        if (extra instanceof List) {
            for (Object o : (List<?>) extra) {
                if (o instanceof MatchLeaguesBean.MatchLeagueBean) {
                    leagues.add((MatchLeaguesBean.MatchLeagueBean) o);
                }
            }
        }
        for (MatchLeaguesBean.MatchLeagueBean league : leagues) {
            Set<String> ids = new LinkedHashSet<>();
            String saved = RaceCardManager.getInstance().getData(String.valueOf(league.getId()), "");
            if (!TextUtils.isEmpty(saved)) {
                // A stored "12,,34," splits into "12", "", "34", and the empty piece is skipped,
                // so only real ids enter the set.
                for (String id : saved.split(",")) {
                    if (!TextUtils.isEmpty(id)) {
                        ids.add(id);
                    }
                }
            }
            followed.put(league.getId(), ids);
        }
        // The fetch can reach the server, so it runs on the scheduler instead of in onCreate.
        // followed is already complete by then, so check boxes drawn later find their sets.
        TaskScheduler.getInstance().execute(this::loadTeams, 1);
    }

    /** Fills in the teams of leagues that came without them, then shows all rows. */
    private void loadTeams() {
        // Runs on the worker thread and writes team lists into the same league objects that the
        // adapter and onPause read later. A null or team-less answer leaves the league without
        // teams.
        for (MatchLeaguesBean.MatchLeagueBean league : leagues) {
            if (league.getTeamList() == null || league.getTeamList().isEmpty()) {
                TeamsBean teams = RaceDateService.getTeamsData(String.valueOf(league.getId()));
                if (teams != null && teams.getAllTeams() != null) {
                    league.setTeamList(teams.getAllTeams());
                }
            }
        }
        // rows and the adapter change only on the main thread, because a ListView's data must
        // change on the thread that draws it. The finishing check skips an activity that is
        // already closing.
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            rows.clear();
            for (MatchLeaguesBean.MatchLeagueBean league : leagues) {
                // Leagues still without teams get no heading, so every heading in rows is followed
                // by at least one team row.
                if (league.getTeamList() == null || league.getTeamList().isEmpty()) {
                    continue;
                }
                rows.add(league);
                rows.addAll(league.getTeamList());
            }
            // From here on, an empty list means no league had teams, not that loading is still
            // running.
            emptyView.setText(R.string.race_no_team);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every league from the extra is written, even one whose teams never loaded. An empty set
        // removes the key instead of storing an empty string. For example, the set {12, 34} is
        // saved as "12,34,".
        for (MatchLeaguesBean.MatchLeagueBean league : leagues) {
            Set<String> ids = followed.get(league.getId());
            String key = String.valueOf(league.getId());
            if (ids == null || ids.isEmpty()) {
                RaceCardManager.getInstance().removeData(key);
            } else {
                StringBuilder builder = new StringBuilder();
                for (String id : ids) {
                    builder.append(id).append(",");
                }
                RaceCardManager.getInstance().saveData(key, builder.toString());
            }
        }
        CommonLogger.d(TAG, "followed teams saved for " + leagues.size() + " leagues");
        setResult(RESULT_OK);
    }

    /** The league a team row belongs to: the nearest heading above it. */
    private MatchLeaguesBean.MatchLeagueBean leagueOf(int position) {
        for (int i = position; i >= 0; i--) {
            if (rows.get(i) instanceof MatchLeaguesBean.MatchLeagueBean) {
                return (MatchLeaguesBean.MatchLeagueBean) rows.get(i);
            }
        }
        return null;
    }

    private class TeamListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let ListView recycle heading TextViews and team CheckBoxes
            // separately: type 0 is a heading and type 1 a team.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof MatchLeaguesBean.MatchLeagueBean ? 0 : 1;
        }

        @Override
        public boolean isEnabled(int position) {
            // Only team rows react to touches, so headings cannot be selected.
            return getItemViewType(position) == 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This is 16 dp in pixels. At density 3.0 it is 48 px, and team rows get 24 px above
            // and below.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            Object row = rows.get(position);
            if (row instanceof MatchLeaguesBean.MatchLeagueBean) {
                TextView heading = convertView instanceof TextView ? (TextView) convertView : new TextView(RaceTeamActivity.this);
                heading.setPadding(padding, padding, padding, padding / 2);
                heading.setText(((MatchLeaguesBean.MatchLeagueBean) row).getName());
                return heading;
            }
            final TeamsBean.TeamBean team = (TeamsBean.TeamBean) row;
            final MatchLeaguesBean.MatchLeagueBean league = leagueOf(position);
            CheckBox box = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(RaceTeamActivity.this);
            box.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            box.setPadding(padding, padding / 2, padding, padding / 2);
            box.setText(team.getName());
            // ids is the live set from followed, so the listener below edits exactly what onPause
            // stores. Without a league or a set, the box shows unchecked and taps change nothing.
            final Set<String> ids = league != null ? followed.get(league.getId()) : null;
            // A recycled box still carries the listener of the team it showed before. Clearing it
            // first keeps setChecked from adding or removing that other team's id.
            box.setOnCheckedChangeListener(null);
            // Ids are compared as strings, matching the pieces split from the stored value in
            // onCreate.
            box.setChecked(ids != null && ids.contains(String.valueOf(team.getId())));
            box.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (ids == null) {
                    return;
                }
                if (isChecked) {
                    ids.add(String.valueOf(team.getId()));
                } else {
                    ids.remove(String.valueOf(team.getId()));
                }
            });
            return box;
        }
    }
}
