package com.vivo.assistant.services.scene.sport.sportrecords;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.vivo.common.log.CommonLogger;

/**
 * Vertical layout of the sport records list. Records arrive from requests that finish while the
 * list may be laying out; a layout pass that meets the adapter mid-change is dropped (logged)
 * instead of ending the page, and the next pass lays out the new data.
 */
public class SportRecordsLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "SportRecordsLayoutManager";

    public SportRecordsLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            CommonLogger.e(TAG, "onLayoutChildren inconsistency: " + e.getMessage());
        }
    }
}
