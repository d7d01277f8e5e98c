/*
 * ListView that, when inflated through the two-argument constructor, switches optional list
 * features on or off by looking up setter methods reflectively, and that logs instead of throwing
 * index errors raised while drawing its children. The three-argument constructor skips the
 * reflective setup and keeps the defaults.
 */
package com.vivo.assistant.vbs.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListView;

import java.lang.reflect.Method;

import app.util3.Logger;

public class VivoListView
  extends ListView
{
  public VivoListView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // optional ListView extensions looked up by reflection; missing ones are ignored
    try
    {
      // Each feature has its own try so a missing method, which throws and lands in the empty
      // catch, doesn't stop the later ones; spring effect and drag scrollbar are turned on,
      // holding mode and edge effect off.
      Method localMethod = getClass().getMethod("setSpringEffect", new Class[] { Boolean.TYPE });
      if (localMethod != null) {
        localMethod.invoke(this, new Object[] { Boolean.valueOf(true) });
      }
    }
    catch (Exception localException) {}
    try
    {
      getClass().getMethod("setHoldingModeEnabled", new Class[] { Boolean.TYPE }).invoke(this, new Object[] { Boolean.valueOf(false) });
    }
    catch (Exception localException) {}
    try
    {
      Method localMethod = getClass().getMethod("setDragScrollbarEnable", new Class[] { Boolean.TYPE });
      if (localMethod != null) {
        localMethod.invoke(this, new Object[] { Boolean.valueOf(true) });
      }
    }
    catch (Exception localException) {}
    try
    {
      Method localMethod = getClass().getMethod("setEdgeEffect", new Class[] { Boolean.TYPE });
      if (localMethod != null) {
        localMethod.invoke(this, new Object[] { Boolean.valueOf(false) });
      }
    }
    catch (Exception localException) {}
  }
  
  public VivoListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  @Override
  public void dispatchDraw(Canvas paramCanvas)
  {
    try
    {
      // An IndexOutOfBoundsException here is logged under a fixed tag and not rethrown, so that
      // frame may draw only part of the children.
      super.dispatchDraw(paramCanvas);
    }
    catch (IndexOutOfBoundsException localException)
    {
      Logger.errorWithThrowable("BBKMusic", "VivoListView#dispatchDraw() : ", localException);
    }
  }
}
