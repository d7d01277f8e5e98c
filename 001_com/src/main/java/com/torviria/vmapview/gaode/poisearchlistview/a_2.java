package com.torviria.vmapview.gaode.poisearchlistview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import map.location.MarkerInfo;

/**
 * What the map's POI search list takes from the app: the row view holders of the location list
 * and the binding of each MarkerInfo item to its row.
 */
public interface a_2 {

    VMapLocationAdapter.ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType);

    void bindItem(@NonNull VMapLocationAdapter.ItemViewHolder baseViewHolder, int position, MarkerInfo item);
}
