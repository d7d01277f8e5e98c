package com.vivo.assistant.polymeric;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.travelpolymer.PolymericManager;
import com.vivo.assistant.ui.holder.simple.SimpleCardViewHolder;

import java.util.ArrayList;
import java.util.List;

import travel.card.TravelCardUtils;

/**
 * The travel screen's list: the cards of one trip, each drawn by the simple card view.
 */
class TravelAdapter extends RecyclerView.Adapter<SimpleCardViewHolder> {
    private static final String TAG = "TravelAdapter";
    private final Activity activity;
    private final List<NotificationCard> cards = new ArrayList<>();

    TravelAdapter(Activity activity, List<NotificationCard> list) {
        this.activity = activity;
        updateList(list);
    }

    /** Replaces the cards; an empty or null list is ignored, so the screen never goes blank. */
    void updateList(List<NotificationCard> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        cards.clear();
        cards.addAll(list);
        notifyDataSetChanged();
    }

    /** Rebinds the card with the same key; a card the list does not hold is ignored. */
    void updateNotification(NotificationCard card) {
        int position = indexOfKey(card.getKey());
        if (position < 0) {
            CommonLogger.d(TAG, "updateNotification: no card " + card.getKey());
            return;
        }
        cards.set(position, card);
        notifyItemChanged(position);
    }

    /**
     * A card left the trip: it is dropped from the list, and the screen closes when the trip is
     * no longer a group.
     */
    void updateTravelInfo(String travelKey, NotificationCard card) {
        if (card == null) {
            return;
        }
        int position = indexOfKey(card.getKey());
        if (position < 0) {
            return;
        }
        cards.remove(position);
        notifyItemRemoved(position);
        if (PolymericManager.getInstance().checkExistPolymeric(TravelCardUtils.toTravelKey(travelKey))) {
            CommonLogger.d(TAG, "updateTravelInfo: trip " + travelKey + " is no longer a group");
            activity.finish();
        }
    }

    int indexOfKey(String key) {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getKey() != null && cards.get(i).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /** The cards from start to end, both included; out-of-range positions are left out. */
    List<NotificationCard> getNotifications(int start, int end) {
        List<NotificationCard> result = new ArrayList<>();
        for (int i = Math.max(start, 0); i <= end && i < cards.size(); i++) {
            result.add(cards.get(i));
        }
        return result;
    }

    void onDestroy() {
        cards.clear();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public SimpleCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_alarm, parent, false);
        return new SimpleCardViewHolder(parent.getContext(), itemView, parent);
    }

    @Override
    public void onBindViewHolder(SimpleCardViewHolder holder, int position) {
        holder.bind(cards.get(position));
    }
}
