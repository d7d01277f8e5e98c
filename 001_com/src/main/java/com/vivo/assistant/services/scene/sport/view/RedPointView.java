/*
 * Builds a white-on-red text badge and places it over the top-right corner of another view. The
 * constructor fixes the text style, padding and minimum size and starts with an oval background.
 * setShape swaps that background, and setTargetView moves the badge into a FrameLayout it shares
 * with the target, wrapping the target in a new frame when the target's parent is another kind of
 * ViewGroup. Both setters return the badge, so calls can be chained.
 */
package com.vivo.assistant.services.scene.sport.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.util.DisplayUtils;

/**
 * A small red badge (e.g. the count of new likes) shown over the top-right corner of a target
 * view: setTargetView wraps the target in a frame that also holds the badge.
 */
public class RedPointView extends TextView {
    /**
     * Values accepted by setShape; any other value is drawn as an oval.
     */
    public static final int SHAPE_OVAL = 1;
    public static final int SHAPE_RECT = 2;
    public static final int SHAPE_ROUND_RECT = 3;
    private static final int BADGE_COLOR = Color.RED;

    public RedPointView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // The horizontal padding lets longer text widen the badge, while the 16dp minimums keep a
        // single digit as a round dot.
        int padding = DisplayUtils.dip2px(context, 4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(DisplayUtils.dip2px(context, 16));
        setMinHeight(DisplayUtils.dip2px(context, 16));
        setShape(SHAPE_OVAL);
    }

    /** The badge's outline: SHAPE_OVAL, SHAPE_RECT or SHAPE_ROUND_RECT. */
    public RedPointView setShape(int shape) {
        switch (shape) {
            case SHAPE_RECT:
                ShapeUtil.setRectBg(this, BADGE_COLOR);
                break;
            case SHAPE_ROUND_RECT:
                // The radius 8 is passed to ShapeUtil as it stands; its unit is ShapeUtil's.
                ShapeUtil.setRoundRectBg(getContext(), this, 8, BADGE_COLOR);
                break;
            default:
                ShapeUtil.setOvalBg(this, BADGE_COLOR);
                break;
        }
        return this;
    }

    /** Puts the badge over the target's top-right corner; the target keeps its place and size. */
    public RedPointView setTargetView(View target) {
        // A null target leaves the badge where it is.
        if (target == null) {
            return this;
        }
        // Detaching first is needed because a view can have only one parent, and addView fails for
        // a child that still has one.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent parent = target.getParent();
        // The badge is anchored at the FrameLayout's top-end corner, which is the target's corner
        // only when the target fills that frame. When the target has no ViewGroup parent, the
        // badge stays detached.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this, badgeParams());
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // The index and layout params are read before removal, so the new frame takes the
            // target's slot and size in the group.
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            group.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            group.addView(frame, index, targetParams);
            frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            frame.addView(this, badgeParams());
        }
        return this;
    }

    private FrameLayout.LayoutParams badgeParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
    }
}
