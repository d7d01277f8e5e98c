/*
 * The screen hands in the trace and the delivered flag through setData, which copies the list and
 * redraws. Rows are built in code, with no layout file, as two stacked texts: status with
 * description, then time with city. onDestroy only swaps in an empty list and does not notify the
 * view.
 */
package com.vivo.assistant.ui.express;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.services.scene.express.bean.db.ExpressHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The trace of one mail number, newest step first: each row shows the step's status and
 * description with its time and city. The newest step is in bold, unless the parcel is delivered
 * when every step reads as done.
 */
class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.TraceHolder> {
    private final Context context;
    private List<ExpressHistory> histories = new ArrayList<>();
    /**
     * When true, position 0 keeps normal weight like every other row.
     */
    private boolean delivered;

    static class TraceHolder extends RecyclerView.ViewHolder {
        final TextView statusView;
        final TextView timeView;

        TraceHolder(LinearLayout layout, TextView statusView, TextView timeView) {
            super(layout);
            this.statusView = statusView;
            this.timeView = timeView;
        }
    }

    LogisticsAdapter(Context context) {
        this.context = context;
    }

    void setData(ArrayList<ExpressHistory> list, boolean isDelivered) {
        // Copied, so later changes to the caller's list do not reach the rows; null becomes an
        // empty trace.
        this.histories = list != null ? new ArrayList<>(list) : new ArrayList<>();
        this.delivered = isDelivered;
        notifyDataSetChanged();
    }

    void onDestroy() {
        histories = new ArrayList<>();
    }

    @Override
    public TraceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Side padding is 16 dp and vertical padding 8 dp; at density 3.0 that is 48 and 24 px.
        int padding = (int) (16 * density);
        layout.setPadding(padding, (int) (8 * density), padding, (int) (8 * density));
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView statusView = new TextView(context);
        // Sizes are in sp, so they follow the user's font scale.
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        TextView timeView = new TextView(context);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        layout.addView(statusView);
        layout.addView(timeView);
        return new TraceHolder(layout, statusView, timeView);
    }

    @Override
    public void onBindViewHolder(TraceHolder holder, int position) {
        ExpressHistory history = histories.get(position);
        // Joins the non-empty parts with two spaces. Status "In transit" with description "Left
        // hub" gives "In transit  Left hub", a description alone shows by itself, and neither
        // leaves the line blank.
        StringBuilder status = new StringBuilder();
        if (!TextUtils.isEmpty(history.status)) {
            status.append(history.status);
        }
        if (!TextUtils.isEmpty(history.desc)) {
            if (status.length() > 0) {
                status.append("  ");
            }
            status.append(history.desc);
        }
        holder.statusView.setText(status);
        // The typeface is set on every bind because a recycled holder keeps its previous style.
        // Only position 0 of an undelivered parcel is bold.
        holder.statusView.setTypeface(null, position == 0 && !delivered ? Typeface.BOLD : Typeface.NORMAL);
        // Time and city are joined by the same rule as above; a missing time shows the city alone.
        StringBuilder when = new StringBuilder();
        if (!TextUtils.isEmpty(history.time)) {
            when.append(history.time);
        }
        if (!TextUtils.isEmpty(history.city)) {
            if (when.length() > 0) {
                when.append("  ");
            }
            when.append(history.city);
        }
        holder.timeView.setText(when);
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }
}
