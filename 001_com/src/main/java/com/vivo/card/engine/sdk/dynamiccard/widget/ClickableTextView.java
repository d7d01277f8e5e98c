/*
 * A text view that passes its pressed state to its topmost ViewGroup ancestor, so touching the
 * text highlights the whole container. rootGroup starts as the direct parent after inflation and
 * is moved up the hierarchy on touch. It is set pressed on down and unpressed on up or cancel.
 */
package com.vivo.card.engine.sdk.dynamiccard.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class ClickableTextView extends TextView {

    public ViewGroup rootGroup = null;

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when the view is inflated from XML. A view built in code keeps rootGroup null,
        // and its touches give no container feedback.
        rootGroup = (ViewGroup)getParent();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        // Walk up to the topmost ViewGroup ancestor.
        while (rootGroup != null && rootGroup.getParent() instanceof ViewGroup) {
            rootGroup = (ViewGroup)rootGroup.getParent();
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (rootGroup != null) {
                    rootGroup.setPressed(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (rootGroup != null) {
                    rootGroup.setPressed(false);
                }
                break;
        }
        // The superclass still receives the event, so the text view's own click handling is kept.
        return super.onTouchEvent(event);
    }
}
