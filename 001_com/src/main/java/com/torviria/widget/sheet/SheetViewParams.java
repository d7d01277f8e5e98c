package com.torviria.widget.sheet;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * What a bottom sheet view shows: title row (or the app's own title and subtitle views), header
 * image and buttons, content and footer. The sheet reads the fields when it builds its views.
 */
public class SheetViewParams {
    public CharSequence title;
    public CharSequence description;
    public CharSequence dragHandleDescription;
    /** Gravity of the title: 0 the default (centered), or Gravity.START / LEFT. */
    public int titleGravity;
    public View titleView;
    public View subTitleView;
    public Drawable image;
    public int imageRes;
    public Drawable mainButtonDrawable;
    public int mainButtonRes;
    public ButtonActionListener<VBottomSheet> mainButtonListener;
    public Drawable secondaryButtonDrawable;
    public int secondaryButtonRes;
    public ButtonActionListener<VBottomSheet> secondaryButtonListener;
    public View contentView;
    public ViewGroup.LayoutParams contentLayoutParams;
    public View footerView;
}
