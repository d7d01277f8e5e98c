package com.vivo.assistant.ui.renlelix;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.assistant.controller.renlelix.RenleLixHelper;
import com.vivo.assistant.controller.renlelix.RenleLixItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The entries of the service area on its settings page, one cell each. When sortable, an entry
 * can be dragged to a new place (RenleLixTouchCallback), and the change listener hears of it.
 */
public class RenleLixAdapter extends RecyclerView.Adapter<RenleLixAdapter.ItemHolder> {

    /** Told when the user has moved an entry. */
    public interface OnChangeListener {
        void onChanged();
    }

    private final Context context;
    private final ArrayList<RenleLixItem> items;
    private final boolean sortable;
    private OnChangeListener onChangeListener;

    public RenleLixAdapter(Context context, ArrayList<RenleLixItem> items, boolean sortable) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<>();
        this.sortable = sortable;
    }

    /** The live list in the shown order. */
    public ArrayList<RenleLixItem> getItems() {
        return items;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.onChangeListener = listener;
    }

    /** Moves the entry at from to position to, as a drag passes over the cells. */
    public boolean moveItem(int from, int to) {
        if (!sortable || from == to || from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return false;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
        if (onChangeListener != null) {
            onChangeListener.onChanged();
        }
        return true;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.name.setText(RenleLixHelper.getReportName(items.get(position).getType()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ItemHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
