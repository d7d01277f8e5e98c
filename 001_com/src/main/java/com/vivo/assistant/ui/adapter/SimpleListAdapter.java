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
 * The games not shown on the card: each row can be added to the card (action 1).
 */
public class SimpleListAdapter extends BaseAdapter {
    private final Context context;
    private List<GameListItemInfo> list;
    private final OnItemActionListener listener;

    public SimpleListAdapter(Context context, List<GameListItemInfo> list, OnItemActionListener listener) {
        this.context = context;
        this.list = list != null ? list : new ArrayList<>();
        this.listener = listener;
    }

    public List<GameListItemInfo> getList() {
        return list;
    }

    /** Replaces the rows; they show after notifyDataSetChanged. */
    public void setList(List<GameListItemInfo> list) {
        this.list = list != null ? list : new ArrayList<>();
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
        GameRowViews row = GameRowViews.of(convertView, context, android.R.drawable.ic_input_add);
        final GameListItemInfo info = getItem(position);
        row.name.setText(info.getName());
        row.action.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemAction(1, info, position);
            }
        });
        return row.root;
    }
}
