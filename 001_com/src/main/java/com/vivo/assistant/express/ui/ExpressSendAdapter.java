/*
 * Binds a fixed list of icon and title resource ids to rows and forwards row taps to one listener
 * by position. The arrays are kept as given. getItemCount sizes the list from iconIds, while
 * onBindViewHolder reads both arrays at the same index, so titleIds must be at least as long as
 * iconIds.
 */
package com.vivo.assistant.express.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.express.R;

public class ExpressSendAdapter extends RecyclerView.Adapter<ExpressSendAdapter.ExpressViewHolder> {
    public Context context;
    public ItemClickListener itemClickListener;

    public int[] iconIds;
    public int[] titleIds;

    public ExpressSendAdapter(Context context, int[] iconIds, int[] titleIds) {
        this.context = context;
        this.iconIds = iconIds;
        this.titleIds = titleIds;
    }


    /**
     * Each bind attaches a new click listener that captures this position. A tap does nothing
     * until setItemClickListener has supplied a listener.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ExpressViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.itemClick(view, position);
                }
            }
        });

        holder.iconView.setImageResource(iconIds[position]);
        // Resolves the title string from the adapter's context each time a row is bound.
        holder.titleView.setText(context.getString(titleIds[position]));
    }

    @NonNull
    @Override
    public ExpressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching, leaving RecyclerView to add the row to parent.
        View view = LayoutInflater.from(context).inflate(R.layout.express_send_item_layout, parent, false);
        return new ExpressViewHolder(view);
    }

    /**
     * Ignores a null listener, so a listener once set can't be cleared through this method.
     */
    public void setItemClickListener(ItemClickListener listener) {
        if (listener != null) {
            itemClickListener = listener;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty iconIds yields an empty list instead of a null dereference.
        if (iconIds == null || iconIds.length == 0) {
            return 0;
        }

        return iconIds.length;
    }

    public static class ExpressViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView titleView;

        /**
         * Looks up the icon and title views once per holder so that binding does not repeat the
         * lookups.
         */
        public ExpressViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.express_send_icon);
            titleView = itemView.findViewById(R.id.express_send_title);

        }
    }

    public interface ItemClickListener {
        void itemClick(View view, int position);
    }
}
