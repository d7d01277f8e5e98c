/*
 * Base for a card's view logic, holding the context, the parent view, display options and the
 * current data item, with lifecycle and binding hooks left to subclasses. When no options are
 * passed, CardViewOptions.defaultOptions() fills in.
 */
package com.vivo.assistant.vbs.views.business;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class BaseCardView<T>
{
  /**
   * Current data item returned by getData; this class never assigns it, DelegatingCardView sets it
   * in setContentInfo, so it stays null until a subclass stores one.
   */
  protected T mAINotification;
  protected Context mContext;
  protected CardViewOptions displayCardViewOptions;
  private View mParentView;
  
  public BaseCardView(Context paramContext, @NonNull View paramView, CardViewOptions paramCardViewOptions)
  {
    this.mContext = paramContext;
    this.mParentView = paramView;
    if (paramCardViewOptions == null) {
      paramCardViewOptions = CardViewOptions.defaultOptions();
    }
    this.displayCardViewOptions = paramCardViewOptions;
  }
  
  public abstract void inflate();
  
  public abstract void onCardViewAttached();
  
  public abstract void onCardViewDetached();
  
  public abstract void onCreateView();
  
  public abstract void onDestroy();
  
  public abstract void onViewRecycled();
  
  public abstract void setContentInfo(T paramT);
  
  public abstract void setExpanded(boolean paramBoolean);
  
  public Context getContext()
  {
    return this.mContext;
  }
  
  public T getData()
  {
    return this.mAINotification;
  }
  
  public View getParentView()
  {
    return this.mParentView;
  }
}
