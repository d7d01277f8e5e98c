/*
 * A FrameLayout that holds a marker ImageView. setMarkerResource needs markerImage assigned before
 * it is called.
 */
package com.torviria.vmapview.gaode.view;

import android.widget.FrameLayout;
import android.widget.ImageView;

public class VMapMarkerView extends FrameLayout {
    public ImageView markerImage;

    public void setMarkerResource(int resId) {
        markerImage.setImageResource(resId);
    }

    protected VMapMarkerView() {
        super(null);
    }
}
