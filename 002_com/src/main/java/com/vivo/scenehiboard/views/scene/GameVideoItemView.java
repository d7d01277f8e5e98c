/*
 * Plain holder of one game tile's views. GameViewHolder fills a new one for each tile it builds.
 */
package com.vivo.scenehiboard.views.scene;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GameVideoItemView {
    protected TextView mCurrentFlagView;
    protected ImageView mGameImageView;
    protected TextView mGameTitle;
    protected LinearLayout mCardView;
    protected LinearLayout mLinearLayout;
}
