/*
 * Fallback DBAction for unrecognised codes; it ignores its arguments and returns false.
 */
package com.calrorix.android.data.action;

import android.content.Context;

import com.calrorix.android.data.BubbleEntity;

public class DefaultAction implements DBAction {
    @Override
    public boolean doAction(Context context, BubbleEntity entity) {
        return false;
    }
}
