package blur;

/**
 * Corner radii of a blurred area, in pixels: left-top, right-top, right-bottom, left-bottom.
 */
public class CornerRadius {
    public final float leftTop;
    public final float rightTop;
    public final float rightBottom;
    public final float leftBottom;

    /** The same radius on all four corners. */
    public CornerRadius(float radius) {
        this(radius, radius, radius, radius);
    }

    public CornerRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.leftBottom = leftBottom;
    }

    @Override
    public String toString() {
        return "CornerRadius{" + leftTop + ", " + rightTop + ", " + rightBottom + ", " + leftBottom + "}";
    }
}
