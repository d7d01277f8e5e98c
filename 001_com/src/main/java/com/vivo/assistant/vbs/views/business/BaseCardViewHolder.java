/*
 * Raw-typed AbsBaseCardViewHolder that only passes its constructor arguments through, so bound
 * data is typed as Object.
 */
package com.vivo.assistant.vbs.views.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseCardViewHolder
  extends AbsBaseCardViewHolder
{
  public BaseCardViewHolder(Context paramContext, View paramView, ViewGroup paramViewGroup)
  {
    super(paramContext, paramView, paramViewGroup);
  }
}
