package com.vivo.assistant.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vivo.assistant.services.scene.game.providers.GameListItemInfo;
import com.vivo.assistant.ui.listener.OnItemActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The games shown on the card, in card order: each row can be taken off (action 0) and the rows
 * can be dragged into a new order.
 */
public class DragSortAdapter extends BaseAdapter {
    private final Context context;
    private final List<GameListItemInfo> list;
    private final OnItemActionListener listener;

    public DragSortAdapter(Context context, List<GameListItemInfo> list, OnItemActionListener listener) {
        this.context = context;
        this.list = list != null ? list : new ArrayList<>();
        this.listener = listener;
    }

    /** The live list; changes to it show after notifyDataSetChanged. */
    public List<GameListItemInfo> getList() {
        return list;
    }

    /** Moves the row at from to position to. */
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
    public GameListItemInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GameRowViews row = GameRowViews.of(convertView, context, android.R.drawable.ic_delete);
        final GameListItemInfo info = getItem(position);
        row.name.setText(info.getName());
        row.action.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemAction(0, info, position);
            }
        });
        return row.root;
    }
}
