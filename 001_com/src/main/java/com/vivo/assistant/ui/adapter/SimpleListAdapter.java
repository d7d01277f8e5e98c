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
 * The games not shown on the card: each row can be added to the card (action 1). DragSortAdapter
 * shows the games on the card with these rows and another button.
 */
public class SimpleListAdapter extends BaseAdapter {
    private final Context context;
    private List<GameListItemInfo> list;
    private final OnItemActionListener listener;
    private final int actionIcon;
    private final int action;

    public SimpleListAdapter(Context context, List<GameListItemInfo> list, OnItemActionListener listener) {
        this(context, list, listener, android.R.drawable.ic_input_add, 1);
    }

    /** Rows whose button shows actionIcon and reports action to the listener. */
    protected SimpleListAdapter(Context context, List<GameListItemInfo> list, OnItemActionListener listener, int actionIcon, int action) {
        this.context = context;
        this.list = list != null ? list : new ArrayList<>();
        this.listener = listener;
        this.actionIcon = actionIcon;
        this.action = action;
    }

    /** The live list; changes to it show after notifyDataSetChanged. */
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
        GameRowViews row = GameRowViews.of(convertView, context, actionIcon);
        final GameListItemInfo info = getItem(position);
        row.name.setText(info.getName());
        row.action.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemAction(action, info, position);
            }
        });
        return row.root;
    }
}
