/*
 * ListView that can shrink its height to fit its rows up to a cap, and that asks its parent not to
 * intercept its touches. limitHeight adds the measured height of every adapter row to the dividers
 * between them and sets the layout height to the smaller of that sum and the cap.
 */
package com.vivo.assistant.vbs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

public class RaceListView
  extends ListView
{
  public RaceListView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public RaceListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  private int getAdapterChildHeight()
  {
    Adapter adapter = getAdapter();
    if (adapter == null) {
      return 0;
    }
    int count = adapter.getCount();
    int i = 0;
    for (int j = 0; j < count; j++)
    {
      // Each row is built fresh without a recycled view and measured unconstrained; rows of 40, 40
      // and 60 px sum to 140. Cost grows with the adapter count.
      View localView = adapter.getView(j, null, this);
      localView.measure(0, 0);
      i += localView.getMeasuredHeight();
    }
    return i;
  }
  
  private int getAllDividerHeight()
  {
    Adapter adapter = getAdapter();
    if (adapter == null) {
      return 0;
    }
    // One divider between each pair of rows: 4 rows with 2 px dividers give 6 px. An empty adapter
    // gives zero.
    return getDividerHeight() * Math.max(0, adapter.getCount() - 1);
  }
  
  public final void setViewHeight(int paramInt)
  {
    // Needs layout params already set, i.e. the view must be in a parent.
    ViewGroup.LayoutParams localLayoutParams = getLayoutParams();
    // Skipping an unchanged height avoids a needless layout request.
    if (localLayoutParams.height != paramInt)
    {
      localLayoutParams.height = paramInt;
      setLayoutParams(localLayoutParams);
    }
  }
  
  public void limitHeight(int paramInt)
  {
    // Example: three 50 px rows plus two 2 px dividers give 154; a cap of 120 sets 120, a cap of
    // 200 sets 154.
    int i = getAdapterChildHeight() + getAllDividerHeight();
    paramInt = Math.min(i, paramInt);
    setViewHeight(paramInt);
  }
  
  @Override
  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    // Every event, down included, tells the parent not to intercept, so scrolling stays with this
    // list.
    getParent().requestDisallowInterceptTouchEvent(true);
    return super.dispatchTouchEvent(paramMotionEvent);
  }
}
