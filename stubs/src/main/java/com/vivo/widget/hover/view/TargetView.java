// Stand-in for the phone maker's framework widgets (com.vivo.widget, not served): a view the hover pointer can land on, with the scene it
// belongs to; its hot spot is its rectangle on screen.
package com.vivo.widget.hover.view;

import android.graphics.Rect;
import android.view.View;

import com.vivo.widget.hover.base.Scene;

public class TargetView {

    private final View view;
    private final Scene scene;

    public TargetView(View view, Scene scene) {
        this.view = view;
        this.scene = scene;
    }

    public View getView() {
        return view;
    }

    public Scene getScene() {
        return scene;
    }

    public Rect getHotSpot() {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
