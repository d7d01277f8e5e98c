/*
 * Holds a flat list of ListItem rows. Each row's isContent flag picks both its view type (header
 * or name) and whether a click reaches the listener. A search key set through setSearchData makes
 * each bind bold the start of name rows that begin with it, ignoring case. release cuts the link
 * to the listener and drops the rows.
 */
package com.vivo.assistant.ui.match.list.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The match names of MatchSearchListActivity: letter headers and names in the grouped list, or the
 * names that start with the search text (shown in bold) in the search list. Picking a name tells
 * the listener.
 */
public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.ItemHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NAME = 1;

    /**
     * The two-argument constructor keeps the caller's list itself. setSearchData stores a copy
     * instead.
     */
    private List<ListItem> items = new ArrayList<>();
    private OnMatchSelectedListener listener;
    /**
     * Null until setSearchData is called, and until then no text is bolded.
     */
    private String searchKey;

    /** Told which name was picked. */
    public interface OnMatchSelectedListener {
        void onMatchSelected(String title);
    }

    /** A row: a match name, or the header of the letter its names start with. */
    public static class ListItem {
        public final boolean isContent;
        public final String title;

        public ListItem(boolean isContent, String title) {
            this.isContent = isContent;
            this.title = title;
        }

        /**
         * Builds a one-letter title, for example 'A' becomes "A".
         */
        public ListItem(boolean isContent, char letter) {
            this(isContent, String.valueOf(letter));
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ItemHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    public MatchListAdapter(OnMatchSelectedListener listener) {
        this.listener = listener;
    }

    public MatchListAdapter(List<ListItem> items, OnMatchSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /** Shows the search results, with key marked at the start of each name. */
    public void setSearchData(List<ListItem> searchItems, String key) {
        // A copy is kept, so later edits to the caller's list cannot change the shown rows without
        // a notify.
        this.items = new ArrayList<>(searchItems);
        this.searchKey = key;
        notifyDataSetChanged();
    }

    /**
     * After this, clicks on rows already bound find a null listener and do nothing. The rows are
     * dropped without a notify call.
     */
    public void release() {
        listener = null;
        items = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isContent ? TYPE_NAME : TYPE_HEADER;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Pixel sizes are scaled from the density by hand and truncated. At density 3, the
        // horizontal padding is 72px.
        float density = parent.getResources().getDisplayMetrics().density;
        int horizontal = (int) (24 * density);
        if (viewType == TYPE_HEADER) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setPadding(horizontal, (int) (12 * density), horizontal, (int) (4 * density));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setPadding(horizontal, (int) (14 * density), horizontal, (int) (14 * density));
        }
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        final ListItem item = items.get(position);
        // Both sides are lowercased with Locale.ROOT, so case is ignored and the device language
        // cannot change the match. For example, key "ma" matches "Manchester", and "Ma" is shown
        // bold. Header rows are never bolded.
        if (item.isContent && !TextUtils.isEmpty(searchKey)
                && item.title.toLowerCase(Locale.ROOT).startsWith(searchKey.toLowerCase(Locale.ROOT))) {
            SpannableString text = new SpannableString(item.title);
            // Bolds the title's own characters over the key's length, so the title keeps its
            // original case.
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, searchKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.textView.setText(text);
        } else {
            holder.textView.setText(item.title);
        }
        if (item.isContent) {
            // The listener is read at click time rather than at bind time, so release also affects
            // rows that are already on screen.
            holder.textView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMatchSelected(item.title);
                }
            });
        } else {
            // Header rows get no click action.
            holder.textView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
