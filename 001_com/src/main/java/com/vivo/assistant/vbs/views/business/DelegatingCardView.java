/*
 * BaseCardView that forwards each lifecycle and binding call to a wrapped card view, so a subclass
 * can add behavior around another card. inflate, onCreateView and onViewRecycled do nothing when
 * the delegate is null, while attach, detach, destroy and setContentInfo call it unconditionally,
 * so the delegate must be set before those run.
 */
package com.vivo.assistant.vbs.views.business;

import android.content.Context;
import android.view.View;

public abstract class DelegatingCardView<T>
  extends BaseCardView<T>
{
  public BaseCardView<T> delegate;
  
  public DelegatingCardView(Context paramContext, View paramView, BaseCardView<T> paramBaseCardView, CardViewOptions paramCardViewOptions)
  {
    super(paramContext, paramView, paramCardViewOptions);
    this.delegate = paramBaseCardView;
  }
  
  @Override
  public void inflate()
  {
    if (this.delegate == null) {
      return;
    }
    getDelegate().inflate();
  }
  
  @Override
  public void onCardViewAttached()
  {
    getDelegate().onCardViewAttached();
  }
  
  @Override
  public void onCardViewDetached()
  {
    getDelegate().onCardViewDetached();
  }
  
  @Override
  public void onCreateView()
  {
    if (this.delegate == null) {
      return;
    }
    getDelegate().onCreateView();
  }
  
  @Override
  public void onDestroy()
  {
    getDelegate().onDestroy();
  }
  
  @Override
  public void onViewRecycled()
  {
    if (this.delegate == null) {
      return;
    }
    getDelegate().onViewRecycled();
  }
  
  @Override
  public void setContentInfo(T paramT)
  {
    // Stored on this wrapper so its own getData returns the item; the delegate keeps a copy only
    // if its setContentInfo stores one.
    this.mAINotification = paramT;
    getDelegate().setContentInfo(paramT);
  }
  
  public BaseCardView<T> getDelegate()
  {
    return this.delegate;
  }
}
