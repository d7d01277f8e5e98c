/*
 * Shows a drag-sortable list of added cards in a preference screen by hosting a RecyclerView from
 * its own layout. The RecyclerView exists only after onBindViewHolder, but the adapter can arrive
 * earlier or later through setAdapter. Both paths end in setAdapter, which acts only when both are
 * present, so whichever comes second completes the wiring.
 */
package com.vivo.carmode.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.vbs.views.draglist.ItemHeightSumLinearLayoutManager;
import com.vivo.assistant.vbs.views.draglist.ListItemAnimator;
import com.vivo.carmode.R;
import com.vivo.carmode.adapter.EditMainPageCardAdapter;

import carmode.util.CarModeTags;

public class AddedCardDragListViewPreference extends Preference {
    public static final String TAG = CarModeTags.prefixTag("AddedCardDragListViewPreference");
    /**
     * Replaced on every bind, so it refers to the list view from the most recent bind and is null
     * before the first one.
     */
    public RecyclerView recyclerView;
    public EditMainPageCardAdapter adapter;

    public AddedCardDragListViewPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayoutResource(R.layout.carmode_drag_sort_preference_list_view);
    }

    public AddedCardDragListViewPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AddedCardDragListViewPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddedCardDragListViewPreference(Context context) {
        super(context);
    }

    /**
     * Before any bind this only stores the adapter, and the next onBindViewHolder attaches it.
     * Each call with a bound view attaches the adapter's touch helper again, installs a fresh
     * ListItemAnimator and sets the adapter.
     */
    public void setAdapter(@NonNull EditMainPageCardAdapter adapter) {
        this.adapter = adapter;
        if (recyclerView != null && adapter != null) {
            adapter.getItemTouchHelper().attachToRecyclerView(recyclerView);
            ListItemAnimator listItemAnimator = new ListItemAnimator();
            recyclerView.setItemAnimator(listItemAnimator);
            recyclerView.setAdapter(this.adapter);
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        recyclerView = (RecyclerView) holder.findViewById(R.id.add_listView);
        // A new vertical layout manager is created on every bind, before the stored adapter is
        // applied again.
        recyclerView.setLayoutManager(new ItemHeightSumLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        setAdapter(adapter);
    }

    public interface DragListener {
        /**
         * 拖拽的回调
         */
        void onDrag(int from, int to);
    }


}
