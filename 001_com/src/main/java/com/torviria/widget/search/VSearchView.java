package com.torviria.widget.search;
import android.content.Context;
import android.util.AttributeSet;
public class VSearchView extends android.widget.LinearLayout {
    public VSearchView(Context context) { this(context, null); }
    public VSearchView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public VSearchView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
