// Stand-in for the phone maker's spring-physics scroll library (com.vivo.springkit, not served): the nested scroll layout of the newer library version (same behaviour).
package com.vivo.springkit.nestedScroll;

import android.content.Context;
import android.util.AttributeSet;

public class NestedScrollLayout3 extends NestedScrollLayout {

    public NestedScrollLayout3(Context context) {
        super(context);
    }

    public NestedScrollLayout3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
