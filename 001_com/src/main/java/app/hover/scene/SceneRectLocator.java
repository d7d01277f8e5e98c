/*
 * Acts as a composite hover scene that sends queries to child Scene objects by screen position.
 * m() must run first: it gets each child scene from the first TargetView of each view's list, asks
 * it for its rectangles, then stores one enclosing rectangle per scene in sceneBounds. b() and
 * findSceneAt() scan those bounds, and a(), j(), k() and c() forward to the matched scene or fall
 * back to defaults. Both maps are HashMaps rebuilt on each m() call, so where bounds overlap, the
 * scene chosen depends on iteration order.
 */
package app.hover.scene;

import android.graphics.Rect;
import android.view.View;

import com.vivo.widget.hover.base.AbsHoverView;
import com.vivo.widget.hover.base.Scene;
import com.vivo.widget.hover.view.TargetView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneRectLocator extends Scene {
    /**
     * Keyed by scene, so when two views' first targets share a scene, only the list seen later is
     * kept.
     */
    public final Map<Scene, List<Rect>> sceneRects = new HashMap<>();
    /**
     * Empty until m() has run; while it is empty, every lookup returns null.
     */
    public final Map<Scene, Rect> sceneBounds = new HashMap<>();

    @Override
    public void m(final Map<View, List<TargetView>> viewTargetsMap) {
        // Returning here, before the clears, leaves the previous rectangles and bounds in place.
        if (viewTargetsMap == null) {
            return;
        }

        // 1.提取每个 Scene 的矩形列表
        sceneRects.clear();
        for (Map.Entry<View, List<TargetView>> entry : viewTargetsMap.entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }

            // Only the first target's scene is used, and the whole list is handed to that scene.
            Scene scene = entry.getValue().get(0).getScene();
            List<TargetView> targetViews = entry.getValue();

            if (scene == null || targetViews == null) {
                continue;
            }

            scene.l(targetViews);
            List<Rect> rects = scene.d();
            sceneRects.put(scene, rects);
        }

        // 2.计算每个 Scene 的外接矩形
        sceneBounds.clear();
        for (Map.Entry<Scene, List<Rect>> entry : sceneRects.entrySet()) {
            Scene scene = entry.getKey();
            List<Rect> rects = entry.getValue();

            if (rects == null || rects.isEmpty()) {
                continue;
            }

            // 使用第一个矩形初始化边界值
            Rect firstRect = rects.get(0);
            int left = firstRect.left;
            int top = firstRect.top;
            int right = firstRect.right;
            int bottom = firstRect.bottom;

            // 遍历矩形更新边界
            for (Rect rect : rects) {
                left = Math.min(left, rect.left);
                top = Math.min(top, rect.top);
                right = Math.max(right, rect.right);
                bottom = Math.max(bottom, rect.bottom);
            }

            // 创建外接矩形
            Rect enclosingRect = new Rect(left, top, right, bottom);
            sceneBounds.put(scene, enclosingRect);
        }
    }

    @Override
    public void l(final List<TargetView> list) {
    }

    @Override
    public List<Rect> d() {
        return null;
    }

    @Override
    public long a(final TargetView targetView) {
        // Forwards to the owning scene's g(); with no owner, the base Scene behaviour applies.
        Scene scene = b(targetView);
        if (scene != null) {
            return scene.g();
        }

        return super.a(targetView);
    }

    @Override
    public Scene b(final TargetView targetView) {
        // 1. 获取热点坐标
        Rect hotSpot = targetView.getHotSpot();
        Scene ownerScene = null;
        // 2. 遍历所有 Scene 的外接矩形
        for (Map.Entry<Scene, Rect> entry : sceneBounds.entrySet()) {
            Rect bounds = entry.getValue();

            // 3. 检查热点是否在当前 Scene 的边界内
            if (bounds.contains(hotSpot)) {
                ownerScene = entry.getKey();
                break;
            }
        }

        return ownerScene;
    }

    @Override
    public boolean j(final int x, final int y, Scene scene) {
        // An explicit scene takes precedence; otherwise the point picks the scene, and a point
        // outside all bounds gives false.
        if (scene != null) {
            return scene.j(x, y, scene);
        }

        // 查找目标点 (x, y) 所属的 Scene
        Scene findScene = findSceneAt(x, y);
        if (findScene != null) {
            return findScene.j(x, y, findScene);
        }

        return false;
    }

    @Override
    public void k(final int dx, final int dy, final int cursorX, final int cursorY, final Rect targetBound, final TargetView targetView, final AbsHoverView absHoverView) {
        // 默认使用当前对象的系数
        float scaleX = d;
        float scaleY = e;

        // 查找目标点所属的 Scene
        Scene currentScene = findSceneAt(cursorX, cursorY);
        if (currentScene != null) {
            scaleX = currentScene.e();
            scaleY = currentScene.f();
        }

        // 应用平移
        float translationX = absHoverView.getTranslationX() + dx * scaleX;
        float translationY = absHoverView.getTranslationY() + dy * scaleY;
        absHoverView.setTranslationX(translationX);
        absHoverView.setTranslationY(translationY);
    }

    @Override
    public float[] c(final TargetView targetView) {
        Scene scene = b(targetView);
        if (scene != null) {
            // Returns the owner's h() and i() as a two-element array, in that order.
            return new float[]{scene.h(), scene.i()};
        }
        return super.c(targetView);
    }

    public final Scene findSceneAt(int x, int y) {
        for (Map.Entry<Scene, Rect> entry : sceneBounds.entrySet()) {
            // Rect.contains(x, y) counts left and top as inside but right and bottom as outside,
            // so a point on a right edge is not matched.
            if (entry.getValue().contains(x, y)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
