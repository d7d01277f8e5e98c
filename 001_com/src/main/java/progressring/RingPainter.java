/*
 * Turns a RingConfig into canvas drawing for a ring. setupCanvas must run first on each draw: it
 * moves the origin to the ring center, rotates so 0° points up, and computes the strokeWidth,
 * capSize, radius and direction that drawTrack and drawProgressArc use.
 */
package progressring;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RingPainter
{
    public RingConfig config;

    // 绘制参数
    public int   direction;  // 1 = 顺时针     , -1 = 逆时针
    public float strokeWidth;  // 圆环宽度
    public float capSize;      // 两端圆角尺寸（inset）
    public float radius;       // 实际半径

    public RingPainter(RingConfig config) {
        this.direction = 1;  // 默认顺时针

        this.config = config;
    }

    public void applyCanvas(Canvas canvas, float baseScale) {
        setupCanvas(canvas, baseScale);
    }

    // ══════════════════════════════════════════════════════════
    //  设置画布
    // ══════════════════════════════════════════════════════════

    public void setupCanvas(Canvas canvas, float scale) {
        // 平移到圆心：padding + thickness/2
        float half = config.padding + (float) config.thickness / 2;
        // Example: padding 4 and thickness 40 give half 24, the center of the 48-pixel box that
        // getSize reports.
        canvas.translate(half, half);

        // 从顶部开始
        canvas.rotate(-90f);

        canvas.clipRect(-half, -half, half, half);

        direction = config.reversed == 0 ? 1 : -1;

        strokeWidth = config.size  * scale;
        capSize = config.inset * scale;


        // The stroke is centered on the radius, so thickness 40 and size 6 give radius 17 and a
        // stroke spanning 14 to 20, its outer edge at thickness/2; unlike the stroke, the radius
        // ignores the scale.
        radius      = (config.thickness - config.size) / 2.0f;
    }

    /**
     * Draws a rounded block across the stroke at the given angle, radius ± strokeWidth/2 radially
     * and capSize to each side, so the arc's butt ends look round.
     */
    public final void drawCap(Canvas canvas, Paint paint, float strokeWidth, float capSize, float angleDeg) {
        canvas.save();
        canvas.rotate(angleDeg);
        RectF capRect = new RectF(
                radius - strokeWidth / 2f,  capSize,
                radius + strokeWidth / 2f,  - capSize
        );
        canvas.drawRoundRect(capRect, capSize, capSize, paint);
        canvas.restore();
    }

    public void drawProgressArc(Canvas canvas, Paint paint,
                                float fromValue, float toValue, int color) {

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        // Angles are multiplied by direction, so a reversed config sweeps counterclockwise; when
        // toValue is below fromValue the arc wraps, e.g. 0.75 to 0.25 sweeps half a turn, 180°.
        float startAngle   = 360f * fromValue * direction;
        // 终点小于起点时绕过一整圈
        float arcAngle     = 360f * (toValue >= fromValue ? toValue - fromValue : 1.0f + toValue - fromValue) * direction;

        RectF arcRect = new RectF(-radius, -radius, radius, radius);
        canvas.drawArc(arcRect, startAngle, arcAngle, false, paint);

        // Caps are skipped for a full circle, which has no ends; the paint is left in FILL style,
        // which drawTrack resets on the next draw.
        if (capSize > 0f && Math.abs(arcAngle) < 360f) {
            paint.setStyle(Paint.Style.FILL);
            drawCap(canvas, paint, strokeWidth, capSize, startAngle);  // 起始圆角
            drawCap(canvas, paint, strokeWidth, capSize, startAngle + arcAngle);  // 结束圆角
        }
    }

    // ══════════════════════════════════════════════════════════
    //  绘制轨道
    // ══════════════════════════════════════════════════════════

    public void drawTrack(Canvas canvas, Paint paint) {
        int trackColor = config.trackColor;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(null);

        // 全圆轨道：从 0° 转 360°
        RectF arcRect = new RectF(-radius, -radius, radius, radius);
        canvas.drawArc(arcRect, 0f, 360f, false, paint);
    }

    // ══════════════════════════════════════════════════════════
    //  尺寸计算：padding*2 + thickness
    // ══════════════════════════════════════════════════════════

    public int getWidth() {
        return getSize();
    }

    public int getHeight() {
        return getSize();
    }

    public final int getSize() {
        return config.thickness + config.padding * 2;
    }
}
