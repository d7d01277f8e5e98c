/*
 * Shows a list of permissions in a RecyclerView, one row per StringPair, with the pair's first
 * string as the title and the second as the subtitle. The list is kept by the reference passed in,
 * so getItemCount reads its current size and changes appear only after the adapter is notified.
 * Row clicks are hidden from accessibility services.
 */
package com.vivo.assistant.ui.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.listitem.VListContent;
import com.vivo.assistant.R;

import java.util.List;

import pair.StringPair;

public class PermissionListAdapter extends RecyclerView.Adapter<PermissionListAdapter.PermissionViewHolder> {

    public Context context;

    public List<StringPair> permissions;

    public PermissionListAdapter(Context context, List<StringPair> permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(this.context).inflate(2130903574, parent, false);

        PermissionViewHolder holder = new PermissionViewHolder(view);

        holder.content = view.findViewById(R.id.item);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {

        // The bounds check leaves a row unfilled instead of throwing when the position is outside
        // the list.
        if (position >= 0 && position < this.permissions.size()) {
            holder.content.setTitle(this.permissions.get(position).getFirst());
            holder.content.setSubtitle(this.permissions.get(position).getSecond());
            // The first argument is true for every row but the last: in a three-row list, rows 0
            // and 1 pass true and row 2 passes false.
            holder.content.c(position != permissions.size() - 1, false);
        }

        /*** 取消item无障碍属性 ***/
        ViewCompat.setAccessibilityDelegate(holder.itemView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Marking the node not clickable and removing the click action stop accessibility
                // services from offering a tap on the row; a new delegate is set on every bind.
                info.setClickable(false);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
            }
        });
    }

    @Override
    public int getItemCount() {

        return this.permissions.size();

    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }

    public static class PermissionViewHolder extends RecyclerView.ViewHolder {

        public VListContent content;

        public PermissionViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
