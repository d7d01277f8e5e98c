package com.vivo.assistant.ui.offlineentertainment;

import android.graphics.drawable.Drawable;

/**
 * A quick game shown on the offline entertainment pages: its picture (an url, or a drawable
 * when it has one) and what a tap opens.
 */
public interface GameData extends GameItemInfo {
    String getPicUrl();

    Drawable getPicDrawable();

    void onItemClick();
}
