/*
 * RecyclerView holder for a header row whose container can be shrunk to a thin strip.
 */
package com.vivo.assistant.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.R;

import app.transit.AppUtils;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        this.container = (LinearLayout) itemView.findViewById(R.id.header_container);
    }

    public void refreshLayout() {
        // Replaces the container's layout params with width -1 and a height of 1 dp, converted to
        // pixels for the item's context.
        this.container.setLayoutParams(new LinearLayout.LayoutParams(-1, AppUtils.dpToPx(this.itemView.getContext(), 1.0f)));
    }
}
