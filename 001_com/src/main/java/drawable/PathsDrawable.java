/*
 * Keeps a list of parsed paths and the union of their bounds. setPaths rebuilds both, and draw
 * maps that union onto the drawable's bounds, filling each path with one shared paint that color,
 * alpha and filter all change.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one or more SVG path-data strings, filled, scaled from their own size to the bounds.
 */
public class PathsDrawable extends android.graphics.drawable.Drawable {
    private final List<Path> paths = new ArrayList<>();
    /**
     * Union of the exact bounds of every kept path, in path coordinates; it stays empty when no
     * path was kept, so draw does nothing and both size getters return 0.
     */
    private final RectF pathsBounds = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PathsDrawable() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
    }

    /** Replaces the drawn paths; a string that is not valid path data is skipped. */
    public void setPaths(String... pathData) {
        paths.clear();
        pathsBounds.setEmpty();
        if (pathData != null) {
            RectF bounds = new RectF();
            for (String data : pathData) {
                Path path;
                try {
                    // A null entry, or one the parser rejects with a runtime exception, leaves
                    // path null, so that string adds nothing.
                    path = data == null ? null : PathParser.createPathFromPathData(data);
                } catch (RuntimeException e) {
                    path = null;
                }
                if (path != null) {
                    path.computeBounds(bounds, true);
                    pathsBounds.union(bounds);
                    paths.add(path);
                }
            }
        }
        invalidateSelf();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public int getPathsWidth() {
        return (int) Math.ceil(pathsBounds.width());
    }

    public int getPathsHeight() {
        return (int) Math.ceil(pathsBounds.height());
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // Nothing is drawn without a path, with a union of zero width or height (used as a divisor
        // below), or with empty bounds.
        if (paths.isEmpty() || pathsBounds.width() <= 0 || pathsBounds.height() <= 0 || bounds.isEmpty()) {
            return;
        }
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // Width and height scale separately, so the shape stretches to fill the bounds. Example:
        // union (2,2)-(22,22) into bounds (10,10)-(50,50) scales by 2; path point (2,2) moves to
        // (0,0), stays there when scaled, then lands at (10,10).
        canvas.scale(bounds.width() / pathsBounds.width(), bounds.height() / pathsBounds.height());
        canvas.translate(-pathsBounds.left, -pathsBounds.top);
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
