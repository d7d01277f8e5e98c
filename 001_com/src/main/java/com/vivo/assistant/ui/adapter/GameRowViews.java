/*
 * Builds a row in code: a horizontal layout whose name takes the width left over, followed by a
 * fixed square action icon. The holder is stored as the root's tag, so of can hand back the holder
 * of a recycled row instead of building a new one.
 */
package com.vivo.assistant.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A game row of the game settings lists: the game's name and, at the end, its action button.
 */
final class GameRowViews {
    final LinearLayout root;
    final TextView name;
    final ImageView action;

    GameRowViews(Context context, int actionIcon) {
        // Sizes are dp scaled by density: at 2.0 the side padding is 32 px, top and bottom 16 px,
        // and the icon 64 px square.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(padding, padding / 2, padding, padding / 2);
        name = new TextView(context);
        // Width 0 with weight 1 gives the name all the space the icon does not take.
        root.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        action = new ImageView(context);
        action.setImageResource(actionIcon);
        int size = (int) (32 * density);
        root.addView(action, new LinearLayout.LayoutParams(size, size));
        root.setTag(this);
    }

    static GameRowViews of(View convertView, Context context, int actionIcon) {
        // A recycled row is returned as built, so the actionIcon passed here is not applied to it.
        if (convertView != null && convertView.getTag() instanceof GameRowViews) {
            return (GameRowViews) convertView.getTag();
        }
        return new GameRowViews(context, actionIcon);
    }
}
