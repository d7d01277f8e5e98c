/*
 * DBAction the factory picks for code "d"; ignores context and entity, returns false.
 */
package com.calrorix.android.data.action;

import android.content.Context;

import com.calrorix.android.data.BubbleEntity;

public class DeleteAction implements  DBAction{
    @Override
    public boolean doAction(Context context, BubbleEntity entity) {
        return false;
    }
}
