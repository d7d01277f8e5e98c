/*
 * Renders a snapshot of a list row as a floating image while DragSortListView drags it.
 * onCreateFloatView copies the row's drawing cache into floatBitmap and shows it in one ImageView
 * that is reused across drags and sized to the row. onDestroyFloatView clears that image and
 * recycles floatBitmap, so each destroy call relies on an earlier successful create call.
 */
package com.vivo.assistant.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

public class ListFloatViewManager implements DragSortListView.FloatViewManager {
    /**
     * -16777216 is 0xFF000000, which is opaque black in ARGB; it fills the float view behind the
     * snapshot unless setBackgroundColor changes it.
     */
    public int backgroundColor = -16777216;
    public Bitmap floatBitmap;
    public ImageView floatView;
    public ListView listView;

    public ListFloatViewManager(ListView listView) {
        this.listView = listView;
    }

    public void setBackgroundColor(int i) {
        this.backgroundColor = i;
    }

    @Override // com.vivo.assistant.ui.DragSortListView.FloatViewManager
    public View onCreateFloatView(int i) {
        // Converts the adapter position to a visible child index by adding the header count and
        // subtracting the first visible position. For example, position 5 with one header while
        // position 3 is first visible gives child 3. If the row is off screen, getChildAt finds
        // nothing and the method returns null.
        View childAt = this.listView.getChildAt((i + this.listView.getHeaderViewsCount()) - this.listView.getFirstVisiblePosition());
        if (childAt == null) {
            return null;
        }
        // Clears the pressed state so the pressed highlight does not end up in the snapshot.
        childAt.setPressed(false);
        childAt.setDrawingCacheEnabled(true);
        // The snapshot is taken while the cache is on, and the cache is turned off again right
        // after.
        this.floatBitmap = Bitmap.createBitmap(childAt.getDrawingCache());
        childAt.setDrawingCacheEnabled(false);
        if (this.floatView == null) {
            this.floatView = new ImageView(this.listView.getContext());
        }
        this.floatView.setBackgroundColor(this.backgroundColor);
        this.floatView.setPadding(0, 0, 0, 0);
        this.floatView.setImageBitmap(this.floatBitmap);
        // Gives the float view the row's exact width and height so that it covers the same area as
        // the dragged row.
        this.floatView.setLayoutParams(new ViewGroup.LayoutParams(childAt.getWidth(), childAt.getHeight()));
        return this.floatView;
    }

    @Override // com.vivo.assistant.ui.DragSortListView.FloatViewManager
    public void onDestroyFloatView(View view) {
        ((ImageView) view).setImageDrawable(null);
        this.floatBitmap.recycle();
        this.floatBitmap = null;
    }
}
