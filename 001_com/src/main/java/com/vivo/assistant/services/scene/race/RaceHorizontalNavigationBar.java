/*
 * Binds a navigation bar of race leagues to its item views. The base bar calls renderingItemView
 * for each position, and each view shows that league's name.
 */
package com.vivo.assistant.services.scene.race;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.vivo.assistant.controller.notification.model.CardModel;
import com.vivo.assistant.services.scene.game.Custom.HorizontalNavigationBar;
import com.vivo.assistant.services.scene.game.Custom.HorizontalNavigationItemView;

public class RaceHorizontalNavigationBar extends HorizontalNavigationBar<CardModel.RaceCardInfo$RacelModel> {

    public RaceHorizontalNavigationBar(Context context) {
        super(context);
    }

    public RaceHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaceHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void renderingItemView(HorizontalNavigationItemView view, int position, int currentIndex) {
        // A position with no item leaves its view untouched, so a recycled view keeps its earlier
        // title and checked state.
        CardModel.RaceCardInfo$RacelModel item = getItem(position);
        if (item == null) {
            return;
        }
        view.setChannelTitle(item.raceName);
        // Exactly one item is checked: the one whose position equals the bar's current index.
        view.setChecked(position == currentIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
