package com.vivo.assistant.ui.match.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vivo.assistant.controller.notification.model.MatchCardInfo.MatchModel;
import com.vivo.assistant.controller.notification.model.MatchCardInfo.MatchModel.Detail;
import com.vivo.assistant.ui.match.model.MatchBallModel;
import com.vivo.assistant.ui.widget.MatchCricketItemView;

/**
 * The matches of the shown league tab on MatchListActivity, one row per match detail (time,
 * round, teams, scores, status and the reminder icon). setMatch swaps the shown model and
 * redraws.
 */
public class MatchDetailAdapter extends BaseAdapter {
    private final Context context;
    private final boolean fromCard;
    private MatchModel match;
    private MatchBallModel ballModel;

    /**
     * @param fromCard whether the list was opened from the match card rather than the settings
     */
    public MatchDetailAdapter(Context context, MatchModel match, boolean fromCard) {
        this.context = context;
        this.match = match != null ? match : new MatchModel();
        this.fromCard = fromCard;
    }

    public void setMatch(MatchModel match) {
        this.match = match != null ? match : new MatchModel();
        notifyDataSetChanged();
    }

    public void setBallModel(MatchBallModel ballModel) {
        this.ballModel = ballModel;
    }

    public MatchBallModel getBallModel() {
        return ballModel;
    }

    public boolean isFromCard() {
        return fromCard;
    }

    @Override
    public int getCount() {
        return match.detailList == null ? 0 : match.detailList.size();
    }

    @Override
    public Detail getItem(int position) {
        return match.detailList.get(position);
    }

    /** The match at the position, null outside the list. */
    public Detail getDetail(int position) {
        if (match.detailList == null || position < 0 || position >= match.detailList.size()) {
            return null;
        }
        return match.detailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchCricketItemView itemView = convertView instanceof MatchCricketItemView
                ? (MatchCricketItemView) convertView : new MatchCricketItemView(context);
        itemView.bindDetail(match, getItem(position));
        return itemView;
    }
}
