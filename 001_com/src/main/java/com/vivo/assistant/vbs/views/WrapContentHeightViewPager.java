/*
 * ViewPager that sizes its height to the tallest child and, on large-screen layouts, lets the user
 * pull it sideways past the first or last page with a rubber-band effect. applyDragOffset saves
 * the resting bounds in originalBounds on first use and shifts the view by half the finger
 * movement; animateBack restores those bounds, plays a 300 ms slide, empties originalBounds and
 * marks the pager settled. onInterceptTouchEvent records the start X and page on down,
 * onTouchEvent moves the pager on moves, and up or cancel calls restoreIfNeeded. An empty
 * originalBounds means no pull is in progress.
 */
package com.vivo.assistant.vbs.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.PathInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.viewpager.widget.ViewPager;

import app.util4.DeviceTypeUtil;

public class WrapContentHeightViewPager
  extends ViewPager
{
  public final PathInterpolator interpolator = new PathInterpolator(0.3F, 0.34F, 0.32F, 1.0F);
  public float lastTouchX = 0.0F;
  /**
   * Resting bounds captured at the start of a pull; empty while at rest.
   */
  public Rect originalBounds = new Rect();
  /**
   * False while shifted; move events are then consumed instead of reaching normal paging.
   */
  public boolean settled = true;
  public int touchStartItem = 0;
  
  public WrapContentHeightViewPager(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public final void animateBack()
  {
    Animation localAnimation = new TranslateAnimation(getLeft(), this.originalBounds.left, 0.0F, 0.0F);
    localAnimation.setDuration(300L);
    localAnimation.setInterpolator(this.interpolator);
    startAnimation(localAnimation);
    // The real bounds jump back at once; the animation only draws the slide over 300 ms.
    layout(this.originalBounds.left, this.originalBounds.top, this.originalBounds.right, this.originalBounds.bottom);
    this.originalBounds.setEmpty();
    this.settled = true;
  }
  
  public final void applyDragOffset(float paramFloat)
  {
    if (this.originalBounds.isEmpty()) {
      this.originalBounds.set(getLeft(), getTop(), getRight(), getBottom());
    }
    this.settled = false;
    // Half the finger movement: a 30 px move shifts 15 px; the int cast truncates, so 3 px moves 1
    // px.
    paramFloat *= 0.5F;
    layout(getLeft() + (int)paramFloat, getTop(), getRight() + (int)paramFloat, getBottom());
  }
  
  public final void restoreIfNeeded()
  {
    if (!this.originalBounds.isEmpty()) {
      animateBack();
    }
  }
  
  @Override
  public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
  {
    return super.dispatchKeyEvent(paramKeyEvent);
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext())) {
      return super.onInterceptTouchEvent(paramMotionEvent);
    }
    // Action 0 is down; the move handling in onTouchEvent depends on the X and page saved here.
    if (paramMotionEvent.getAction() == 0)
    {
      this.lastTouchX = paramMotionEvent.getX();
      this.touchStartItem = getCurrentItem();
    }
    return super.onInterceptTouchEvent(paramMotionEvent);
  }
  
  @Override
  public void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(paramInt1, paramInt2);
    int k = 0;
    for (int i = 0; i < getChildCount(); i++)
    {
      View localView = getChildAt(i);
      // Child height spec comes from the pager's height spec and the child's own layout height;
      // with children of 200 and 350 px the pager becomes 350 tall, or 0 with no children.
      int j = ViewGroup.getChildMeasureSpec(paramInt2, 0, localView.getLayoutParams().height);
      localView.measure(paramInt1, j);
      j = localView.getMeasuredHeight();
      if (j > k) {
        k = j;
      }
    }
    setMeasuredDimension(getMeasuredWidth(), k);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext())) {
      return super.onTouchEvent(paramMotionEvent);
    }
    switch (paramMotionEvent.getAction())
    {
    case 0: 
    default: 
      break;
    case 2: 
      // With a single page a pull works in both directions.
      if (getAdapter().getCount() == 1)
      {
        float f = paramMotionEvent.getX();
        f -= this.lastTouchX;
        this.lastTouchX = paramMotionEvent.getX();
        // Moves over 10 px extend the pull; smaller moves while shifted drift the pager by half
        // the move unless that lands exactly on the resting left edge.
        if (f > 10.0F)
        {
          applyDragOffset(f);
        }
        else if (f < -10.0F)
        {
          applyDragOffset(f);
        }
        else if (!this.settled)
        {
          int i = getLeft();
          f *= 0.5F;
          if (i + (int)f != this.originalBounds.left) {
            layout(getLeft() + (int)f, getTop(), getRight() + (int)f, getBottom());
          }
        }
      }
      else if ((this.touchStartItem != 0) && (this.touchStartItem != getAdapter().getCount() - 1))
      {
        // A touch that began on a middle page never pulls the pager.
        this.settled = true;
      }
      else
      {
        float f = paramMotionEvent.getX();
        f -= this.lastTouchX;
        this.lastTouchX = paramMotionEvent.getX();
        // The first page pulls only rightward and the last only leftward; the small-move branches
        // keep the left edge at or right of rest on the first page and the right edge at or left
        // of rest on the last.
        if (this.touchStartItem == 0)
        {
          if (f > 10.0F)
          {
            applyDragOffset(f);
          }
          else if (!this.settled)
          {
            int i = getLeft();
            f *= 0.5F;
            if (i + (int)f >= this.originalBounds.left) {
              layout(getLeft() + (int)f, getTop(), getRight() + (int)f, getBottom());
            }
          }
        }
        else if (f < -10.0F)
        {
          applyDragOffset(f);
        }
        else if (!this.settled)
        {
          int i = getRight();
          f *= 0.5F;
          if (i + (int)f <= this.originalBounds.right) {
            layout(getLeft() + (int)f, getTop(), getRight() + (int)f, getBottom());
          }
        }
      }
      if (this.settled) {
        break;
      }
      return true;
    case 1: 
    case 3: 
      // Lifting the finger or a cancel springs the pager back if it was shifted.
      restoreIfNeeded();
    }
    return super.onTouchEvent(paramMotionEvent);
  }
}
