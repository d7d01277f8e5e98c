/*
 * View with no drawing or state of its own that only forwards its constructors and passes -1 as
 * the default style. It has no Context-only constructor, so it is always created with attributes,
 * as during XML inflation.
 */
package com.vivo.assistant.sport.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SportMainWalkDefaultView extends View {

    public SportMainWalkDefaultView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SportMainWalkDefaultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
