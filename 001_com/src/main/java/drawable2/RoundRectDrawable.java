/*
 * Fills its bounds with a rounded rectangle in one solid color. Each draw rebuilds the path from
 * the current bounds' width and height and the corner radius, then fills it with an anti-aliased
 * paint. setAlpha and setColorFilter change that same paint, so they take effect on the next draw.
 */
package drawable2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float radius = 10;
    public Path path;
    public boolean roundTop =true,roundBottom =true,roundLeft =true,roundRight =true;

     public RoundRectDrawable(int radius,int bgColor) {
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);//实心填充
        path = new Path();
        this.radius = radius;
    }
    /**
     * Builds a clockwise rounded rectangle from (0,0) to (width, height), using the same x and y
     * radius on every corner.
     */
    public static Path createRoundRectPath(float radius,float width,float height) {
        Path mPath = new Path();
        RectF mBoundsF = new RectF(0,0,width,height);
        mPath.addRoundRect(mBoundsF, radius, radius, Path.Direction.CW);
        return mPath;
    }
    @Override
    public void draw(Canvas canvas) {
        RectF mBoundsF = new RectF(getBounds());
        // Only the width and height of the bounds are used, so a 100x40 bounds at (20,20) produces
        // a path from (0,0) to (100,40).
        path = RoundRectDrawable.createRoundRectPath(radius, mBoundsF.width(),mBoundsF.height());
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports TRANSLUCENT because the rounded corners leave pixels unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
