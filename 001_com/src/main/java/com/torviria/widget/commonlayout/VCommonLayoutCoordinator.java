package com.torviria.widget.commonlayout;
import android.content.Context;
import android.util.AttributeSet;
public class VCommonLayoutCoordinator extends android.widget.FrameLayout {
    public VCommonLayoutCoordinator(Context context) { this(context, null); }
    public VCommonLayoutCoordinator(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public VCommonLayoutCoordinator(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
