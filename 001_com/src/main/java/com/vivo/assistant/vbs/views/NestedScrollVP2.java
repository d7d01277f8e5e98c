/*
 * Keeps an outer RecyclerView from stealing horizontal swipes aimed at a ViewPager2 held inside
 * this NestedScrollLayout. After inflation it keeps the first ViewPager2 child, then in a posted
 * runnable walks up the parent chain to the nearest RecyclerView ancestor. Touch interception
 * records the down point, and on a move whose horizontal distance outruns the vertical by
 * slopeRatio it asks that RecyclerView not to intercept. All of this is skipped unless both views
 * were found, pager input is enabled and the pager has no adapter or more than one page.
 */
package com.vivo.assistant.vbs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.springkit.nestedScroll.NestedScrollLayout;

public class NestedScrollVP2
  extends NestedScrollLayout
{
  public int downX = 0;
  public int downY = 0;
  /**
   * True after a move has asked the outer list to stop intercepting; cleared on up or cancel.
   */
  public boolean parentDisallowing = false;
  public ViewPager2 viewPager;
  public RecyclerView parentRecyclerView;
  /**
   * A move counts as horizontal while its horizontal distance exceeds this many times its
   * vertical distance.
   */
  public int slopeRatio = 5;
  
  public NestedScrollVP2(Context paramContext, @Nullable AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public NestedScrollVP2(Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  @Override
  public void onFinishInflate()
  {
    super.onFinishInflate();
    for (int i = 0; i < getChildCount(); i++)
    {
      View localView = getChildAt(i);
      if ((localView instanceof ViewPager2)) {
        this.viewPager = ((ViewPager2)localView);
        break;
      }
    }
    // Runs later on the UI thread, after inflation has finished, so the parent chain is read once
    // this view sits in it.
    post(new Runnable()
    {
      @Override
      public void run()
      {
        Object localObject = NestedScrollVP2.this.getParent();
        // Stops at the first RecyclerView or at the top of the chain; with no such ancestor the
        // field ends up null and interception stays inactive.
        while (((localObject instanceof RecyclerView) ^ true))
        {
          if (localObject == null) {
            break;
          }
          localObject = ((ViewParent)localObject).getParent();
        }
        NestedScrollVP2.this.parentRecyclerView = (RecyclerView)localObject;
      }
    });
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    if ((this.viewPager != null) && (this.parentRecyclerView != null) && (this.viewPager.isUserInputEnabled()) && ((this.viewPager.getAdapter() == null) || (this.viewPager.getAdapter().getItemCount() > 1))) {
      // MotionEvent action codes: 0 down, 1 up, 2 move, 3 cancel.
      switch (paramMotionEvent.getAction())
      {
      default: 
        break;
      case 2: 
        int i = (int)paramMotionEvent.getX();
        int j = (int)paramMotionEvent.getY();
        // Example: with slopeRatio 5, a move 60 px across and 10 px down counts as horizontal,
        // since 50 < 60.
        int k = Math.abs(i - this.downX);
        // mostly horizontal drag: keep the outer list from intercepting it
        if (Math.abs(j - this.downY) * this.slopeRatio < k)
        {
          this.parentRecyclerView.requestDisallowInterceptTouchEvent(true);
          if (!this.parentDisallowing) {
            this.parentDisallowing = true;
          }
        }
        // A move returns the superclass result whether or not the outer list was told to stop
        // intercepting.
        return super.onInterceptTouchEvent(paramMotionEvent);
      case 0: 
        this.downX = ((int)paramMotionEvent.getX());
        this.downY = ((int)paramMotionEvent.getY());
        break;
      case 1: 
      case 3: 
        if (this.parentDisallowing)
        {
          this.parentDisallowing = false;
          this.parentRecyclerView.requestDisallowInterceptTouchEvent(true);
        }
        break;
      }
    }
    return super.onInterceptTouchEvent(paramMotionEvent);
  }
}
