/*
 * RecyclerView holder that owns an optional BaseCardView made by the subclass and forwards bound
 * data to it. The constructor calls createCardView, then onCreateView and inflate on the result in
 * that order; when it returns null, binding does nothing.
 */
package com.vivo.assistant.vbs.views.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsBaseCardViewHolder<T>
  extends RecyclerView.ViewHolder
{
  public BaseCardView<T> cardView = null;
  public Context context;
  
  public AbsBaseCardViewHolder(Context paramContext, View paramView, ViewGroup paramViewGroup)
  {
    super(paramView);
    this.context = paramContext;
    // Called from this constructor before subclass fields are initialized, so implementations
    // can't rely on their own fields.
    this.cardView = createCardView(paramViewGroup);
    if (this.cardView != null)
    {
      this.cardView.onCreateView();
      this.cardView.inflate();
    }
  }
  
  public abstract BaseCardView<T> createCardView(ViewGroup paramViewGroup);
  
  public BaseCardView<T> getCardView()
  {
    return this.cardView;
  }
  
  public Context getContext()
  {
    return this.context;
  }
  
  public boolean hasNoCardView()
  {
    return this.cardView == null;
  }
  
  public void bindContentInfo(T paramT)
  {
    if (!hasNoCardView()) {
      getCardView().setContentInfo(paramT);
    }
  }
}
