/*
 * Contract for applying one database operation to a bubble entity.
 */
package com.calrorix.android.data.action;

import android.content.Context;

import com.calrorix.android.data.BubbleEntity;

public abstract interface DBAction {

    public boolean doAction(Context context,BubbleEntity entity);
}
