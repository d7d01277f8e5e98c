package com.torviria.widget.vcoordinatorlayout;
import android.content.Context;
import android.util.AttributeSet;
public class VAppBarLayout extends android.widget.LinearLayout {
    public VAppBarLayout(Context context) { this(context, null); }
    public VAppBarLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public VAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
