/*
 * Plain holder of a flag label, a cover image and a title view.
 */
package com.vivo.scenehiboard.views.scene;

import android.widget.ImageView;
import android.widget.TextView;

public class GameVideoItemGrayView {
    protected TextView mCurrentFlagView;
    protected ImageView mGameImageView;
    protected TextView mGameTitle;
}
