/*
 * Shows a list of labels, one row per entry with a name and a delete mark, and colors each name
 * from an array read once from resources. The adapter keeps its own copy of the list: setData
 * replaces it and sets edit mode, and removeItem drops one entry. Binding decides whether a row is
 * the add entry, then wires its clicks to the listener or to the detail screen.
 */
package com.vivo.assistant.whitenoise.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.whitenoise.R;
import com.vivo.assistant.whitenoise.db.bean.LabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The label grid of the statistics page. The last entry is the add button (a label without a
 * name). In edit mode a click edits a label and its delete mark removes it; otherwise a click
 * opens the label's details.
 */
public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelHolder> {
    private final Context context;
    private final List<LabelBean> data = new ArrayList<>();
    /**
     * Indexed by each label's color index; if this array is empty, ordinary names keep their
     * default color.
     */
    private final int[] colors;
    /**
     * Set only by setData, which refreshes every row so that delete marks and click behavior match
     * the mode.
     */
    private boolean editMode;
    private LabelClickListener labelClickListener;

    /** Told what was clicked in the grid. */
    public interface LabelClickListener {
        void onEditClick(int position);

        void onAddClick();

        void onDeleteClick(int position);
    }

    static class LabelHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView delete;

        LabelHolder(LinearLayout itemView, TextView name, TextView delete) {
            super(itemView);
            this.name = name;
            this.delete = delete;
        }
    }

    public LabelAdapter(Context context, List<LabelBean> labels) {
        this.context = context;
        this.colors = context.getResources().getIntArray(R.array.lableColor);
        if (labels != null) {
            data.addAll(labels);
        }
    }

    public void setLabelClickListener(LabelClickListener listener) {
        this.labelClickListener = listener;
    }

    public void setData(List<LabelBean> labels, boolean editMode) {
        this.editMode = editMode;
        data.clear();
        if (labels != null) {
            data.addAll(labels);
        }
        notifyDataSetChanged();
    }

    /** Removes the entry at the position when it still holds that label. */
    public void removeItem(int position, String name) {
        // The name check guards against a stale position: if the list changed since the row was
        // shown, another label may sit there, and nothing is removed.
        if (position >= 0 && position < data.size() && TextUtils.equals(data.get(position).getName(), name)) {
            data.remove(position);
            // Only this row is notified, so the rows after it move up one position without being
            // rebound.
            notifyItemRemoved(position);
        }
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        // Converts sixteen density-independent pixels to screen pixels, e.g. 48 at density 3.0.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 16);
        item.setPadding(padding, padding, padding, padding);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        // Zero width with weight 1 lets the name take all free width, which pushes the delete mark
        // to the right end.
        item.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView delete = new TextView(context);
        delete.setText("\u00d7");
        item.addView(delete);
        return new LabelHolder(item, name, delete);
    }

    @Override
    public void onBindViewHolder(final LabelHolder holder, int position) {
        final LabelBean label = data.get(position);
        // Only the last entry with an empty name counts as the add button; an empty name elsewhere
        // binds as an ordinary label with blank text.
        final boolean add = position == data.size() - 1 && TextUtils.isEmpty(label.getName());
        if (add) {
            holder.name.setText("+ " + context.getString(R.string.noise_customize_label));
            // Takes the first color, or keeps the current color when the array is empty.
            holder.name.setTextColor(colors.length > 0 ? colors[0] : holder.name.getCurrentTextColor());
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.name.setText(label.getName());
            if (colors.length > 0) {
                // Math.abs and the modulo keep a stored index inside the array: with 5 colors,
                // index 7 and index -7 both pick color 2.
                holder.name.setTextColor(colors[Math.abs(label.getColorIndex()) % colors.length]);
            }
            // The first label stays; it cannot be deleted
            holder.delete.setVisibility(editMode && position != 0 ? View.VISIBLE : View.GONE);
        }
        // add and label are captured at bind time, while pos and editMode are read when the click
        // happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (add) {
                    if (labelClickListener != null) {
                        labelClickListener.onAddClick();
                    }
                } else if (editMode) {
                    if (labelClickListener != null) {
                        labelClickListener.onEditClick(pos);
                    }
                } else {
                    Intent intent = new Intent(context, LabelDetailActivity.class);
                    intent.putExtra("label_detail_name", label.getName());
                    context.startActivity(intent);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (labelClickListener != null) {
                    // Passes the position the row holds now, which can differ from its bound
                    // position after earlier removals.
                    labelClickListener.onDeleteClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count includes the add entry, since it lives in the same list.
        return data.size();
    }
}
