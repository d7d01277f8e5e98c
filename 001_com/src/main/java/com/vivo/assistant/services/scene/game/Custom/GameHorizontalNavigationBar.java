/*
 * Shows a horizontal navigation bar whose entries are GameListItemInfo objects. For each position
 * it takes the item from the base class, shows the game name as the entry's title, and marks the
 * entry checked when the position is the selected index.
 */
package com.vivo.assistant.services.scene.game.Custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.vivo.assistant.services.scene.game.providers.GameListItemInfo;

public class GameHorizontalNavigationBar extends HorizontalNavigationBar<GameListItemInfo> {

    public GameHorizontalNavigationBar(Context context) {
        super(context);
    }

    public GameHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void renderingItemView(HorizontalNavigationItemView item, int position, int selectIndex) {
        GameListItemInfo info = getItem(position);
        // A null item gets an empty title rather than failing.
        item.setChannelTitle(info == null ? "" : info.getName());
        item.setChecked(position == selectIndex);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


}
