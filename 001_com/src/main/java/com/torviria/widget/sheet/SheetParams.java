package com.torviria.widget.sheet;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * What a bottom sheet dialog shows: title row, header buttons, content and window placement.
 * The dialog reads the fields when it builds its views.
 */
public class SheetParams {
    public CharSequence title;
    public CharSequence description;
    public CharSequence dragHandleDescription;
    /** Gravity of the title: 0 the default (centered), or Gravity.START / LEFT. */
    public int titleGravity;
    public Drawable titleIcon;
    public int titleIconRes;
    public View customTitleView;
    public View headerContentView;
    public Drawable mainButtonDrawable;
    public int mainButtonRes;
    public ButtonActionListener<VBottomSheetDialog> mainButtonListener;
    public Drawable secondaryButtonDrawable;
    public int secondaryButtonRes;
    public ButtonActionListener<VBottomSheetDialog> secondaryButtonListener;
    public View contentView;
    public ViewGroup.LayoutParams contentLayoutParams;
    /** Window gravity and width, applied after the dialog's own window settings. */
    public int gravity = android.view.Gravity.BOTTOM;
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;
}
