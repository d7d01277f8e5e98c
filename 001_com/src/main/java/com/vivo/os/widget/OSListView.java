/*
 * A ListView subclass with no added behavior, offering only the constructors used for inflation
 * from XML.
 */
package com.vivo.os.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class OSListView extends ListView {
    public OSListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OSListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
