/*
 * Builds a league row in code and keeps its views in the root's tag, so an adapter can reuse a
 * recycled row through of instead of building a new one. The row is one horizontal line: the name
 * and note stacked in a column that takes all spare width, then a fixed square action icon.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A league row of the race settings lists: the league's name, a note under it and, at the end,
 * its action button.
 */
final class LeagueRowViews {
    final LinearLayout root;
    final TextView name;
    final TextView summary;
    final ImageView action;

    private LeagueRowViews(Context context, int actionIcon) {
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels; e.g. at density 2 the side padding is 32 px and the top and bottom
        // padding 16 px.
        int padding = (int) (16 * density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(padding, padding / 2, padding, padding / 2);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        name = new TextView(context);
        summary = new TextView(context);
        texts.addView(name);
        texts.addView(summary);
        root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        action = new ImageView(context);
        action.setImageResource(actionIcon);
        int size = (int) (32 * density);
        root.addView(action, new LinearLayout.LayoutParams(size, size));
        root.setTag(this);
    }

    static LeagueRowViews of(View convertView, Context context, int actionIcon) {
        // A reused row keeps the icon it was built with; actionIcon only applies to a new row.
        if (convertView != null && convertView.getTag() instanceof LeagueRowViews) {
            return (LeagueRowViews) convertView.getTag();
        }
        return new LeagueRowViews(context, actionIcon);
    }
}
