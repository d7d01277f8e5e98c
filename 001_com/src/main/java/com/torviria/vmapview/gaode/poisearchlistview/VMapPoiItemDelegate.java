/*
 * Lets callers decide how VMapLocationAdapter item view holders are created for a view type and
 * bound to a positioned MarkerInfo.
 */
package com.torviria.vmapview.gaode.poisearchlistview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import map.location.MarkerInfo;

public interface VMapPoiItemDelegate extends a_2 {

    VMapLocationAdapter.ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType);
    void bindItem(@NonNull VMapLocationAdapter.ItemViewHolder baseViewHolder, int position, MarkerInfo item);
}
