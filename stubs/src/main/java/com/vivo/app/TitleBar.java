// Part of the stand-in for the phone maker's framework base activities (com.vivo.app, on the phone only):
// the title bar those activities put above their content (left button, centred title, right button).
package com.vivo.app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {

    /** Icon style of the left button that means "back". */
    public static final int ICON_BACK = 2;

    private final Button leftButton;
    private final TextView centerView;
    private final Button rightButton;
    private int leftIconStyle;

    public TitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftButton = new Button(context);
        centerView = new TextView(context);
        rightButton = new Button(context);
        centerView.setGravity(Gravity.CENTER);
        centerView.setSingleLine(true);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        addView(leftButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(centerView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(rightButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public TextView getCenterView() {
        return centerView;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public void setLeftIconStyle(int style) {
        leftIconStyle = style;
        if (style == ICON_BACK) {
            leftButton.setText("<");
            leftButton.setContentDescription("back");
        }
    }

    public int getLeftIconStyle() {
        return leftIconStyle;
    }

    /** Wraps the content view below this bar. */
    public View wrap(View content) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(VERTICAL);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        root.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }
}
