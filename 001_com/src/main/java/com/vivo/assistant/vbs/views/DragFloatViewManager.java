/*
 * Builds the floating image that a drag-sort list moves under the finger, through the
 * DragSortListView.FloatViewManager callbacks. onCreateFloatView snapshots the dragged row's
 * drawing cache into floatBitmap and shows it in one ImageView that is reused across drags.
 * onDestroyFloatView clears that image and recycles the bitmap, so each destroy has to follow a
 * create that returned a view.
 */
package com.vivo.assistant.vbs.views;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.vivo.assistant.ui.DragSortListView;

public class DragFloatViewManager
  implements DragSortListView.FloatViewManager
{
  /**
   * Fill drawn behind the snapshot; setFloatBackgroundColor replaces it before the next float view
   * is built.
   */
  public int backgroundColor = -16777216;
  public Bitmap floatBitmap;
  public ImageView floatView;
  public ListView listView;
  
  public DragFloatViewManager(ListView paramListView)
  {
    this.listView = paramListView;
  }
  
  @Override
  public void onDestroyFloatView(View paramView)
  {
    ((ImageView)paramView).setImageDrawable(null);
    this.floatBitmap.recycle();
    this.floatBitmap = null;
  }
  
  @Override
  public View onCreateFloatView(int paramInt)
  {
    Object localObject = this.listView;
    // Adapter position to visible child index: position 5 with 1 header while row 3 is first
    // visible gives child 3; a row scrolled off screen yields null.
    localObject = ((ListView)localObject).getChildAt(((ListView)localObject).getHeaderViewsCount() + paramInt - this.listView.getFirstVisiblePosition());
    if (localObject == null) {
      return null;
    }
    ((View)localObject).setPressed(false);
    ((View)localObject).setDrawingCacheEnabled(true);
    // Copied because the drawing cache is released when caching is switched off on the next line.
    this.floatBitmap = Bitmap.createBitmap(((View)localObject).getDrawingCache());
    ((View)localObject).setDrawingCacheEnabled(false);
    if (this.floatView == null) {
      this.floatView = new ImageView(this.listView.getContext());
    }
    this.floatView.setBackgroundColor(this.backgroundColor);
    this.floatView.setPadding(0, 0, 0, 0);
    this.floatView.setImageBitmap(this.floatBitmap);
    this.floatView.setLayoutParams(new ViewGroup.LayoutParams(((View)localObject).getWidth(), ((View)localObject).getHeight()));
    return this.floatView;
  }
  
  public void setFloatBackgroundColor(int paramInt)
  {
    this.backgroundColor = paramInt;
  }
}
