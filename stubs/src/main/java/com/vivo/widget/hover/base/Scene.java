// Stand-in for the phone maker's framework widgets (com.vivo.widget, not served): a group of hover targets with how the hover view moves among
// them. In the library's shrunk names: m(map) takes the targets of each view, l(list) one list of
// targets and d() the rectangles of the scene; b(target) finds the scene of a target and
// j(x, y, scene) tells whether a point lies in it; k(...) moves the hover view by the scene's
// coefficients e()/f() (fields d/e); g() is the scene's animation time, h()/i() its hover scale.
package com.vivo.widget.hover.base;

import android.graphics.Rect;
import android.view.View;

import com.vivo.widget.hover.view.TargetView;

import java.util.List;
import java.util.Map;

public abstract class Scene {

    /** Move coefficients along x and y. */
    protected float d = 1f;
    protected float e = 1f;
    /** Scale of the hover view over a target, along x and y. */
    protected float hoverScaleX = 1f;
    protected float hoverScaleY = 1f;
    /** Animation time in milliseconds. */
    protected long duration = 200L;

    public abstract void l(List<TargetView> targets);

    public abstract List<Rect> d();

    public void m(Map<View, List<TargetView>> viewTargets) {
        if (viewTargets == null) {
            return;
        }
        for (List<TargetView> targets : viewTargets.values()) {
            if (targets != null && !targets.isEmpty()) {
                l(targets);
            }
        }
    }

    public Scene b(TargetView target) {
        return this;
    }

    public long a(TargetView target) {
        return g();
    }

    public long g() {
        return duration;
    }

    public float e() {
        return d;
    }

    public float f() {
        return e;
    }

    public float h() {
        return hoverScaleX;
    }

    public float i() {
        return hoverScaleY;
    }

    public float[] c(TargetView target) {
        return new float[]{h(), i()};
    }

    public boolean j(int x, int y, Scene scene) {
        List<Rect> rects = d();
        if (rects == null) {
            return false;
        }
        for (Rect rect : rects) {
            if (rect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    public void k(int dx, int dy, int cursorX, int cursorY, Rect targetBound, TargetView target, AbsHoverView hoverView) {
        hoverView.setTranslationX(hoverView.getTranslationX() + dx * d);
        hoverView.setTranslationY(hoverView.getTranslationY() + dy * e);
    }
}
