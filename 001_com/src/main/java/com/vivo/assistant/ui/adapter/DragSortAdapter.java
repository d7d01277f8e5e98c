package com.vivo.assistant.ui.adapter;

import android.content.Context;

import com.vivo.assistant.services.scene.game.providers.GameListItemInfo;
import com.vivo.assistant.settings.preferences.RaceDragSortListViewPreference;
import com.vivo.assistant.ui.listener.OnItemActionListener;

import java.util.List;

/**
 * The games shown on the card, in card order: each row can be taken off (action 0) and the rows
 * can be dragged into a new order. The rows are SimpleListAdapter's.
 */
public class DragSortAdapter extends SimpleListAdapter implements RaceDragSortListViewPreference.Movable {

    public DragSortAdapter(Context context, List<GameListItemInfo> list, OnItemActionListener listener) {
        super(context, list, listener, android.R.drawable.ic_delete, 0);
    }

    /** Moves the row at from to position to. */
    @Override
    public void move(int from, int to) {
        List<GameListItemInfo> list = getList();
        if (from == to || from < 0 || to < 0 || from >= list.size() || to >= list.size()) {
            return;
        }
        list.add(to, list.remove(from));
        notifyDataSetChanged();
    }
}
