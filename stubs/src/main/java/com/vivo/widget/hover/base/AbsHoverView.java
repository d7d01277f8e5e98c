// Stand-in for the phone maker's framework widgets (com.vivo.widget, not served): the view that follows the hover pointer.
package com.vivo.widget.hover.base;

import android.content.Context;
import android.widget.FrameLayout;

public class AbsHoverView extends FrameLayout {

    public AbsHoverView(Context context) {
        super(context);
    }
}
