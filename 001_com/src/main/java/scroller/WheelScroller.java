package scroller;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Vertical scroller of a wheel picker. Type 1 scrolls and flings with the given interpolator;
 * type 2 settles flings and over-scrolls like a spring, whose stiffness and damping set how long
 * the settling takes. springBack and isOverScrolled work on the bounds last given.
 */
public class WheelScroller {
    public static final int TYPE_INTERPOLATED = 1;
    public static final int TYPE_SPRING = 2;
    private static final int SPRING_BACK_DURATION = 300;

    private final int type;
    private final Scroller scroller;
    private final Context context;
    private float stiffness = 200.0f;
    private float damping = 28.0f;
    private int minY = Integer.MIN_VALUE;
    private int maxY = Integer.MAX_VALUE;

    public WheelScroller(int type, Context context) {
        this(type, context, null);
    }

    public WheelScroller(int type, Context context, Interpolator interpolator) {
        this.type = type;
        this.context = context;
        this.scroller = new Scroller(context, interpolator);
    }

    public void setSpringConfig(float stiffness, float damping) {
        this.stiffness = stiffness;
        this.damping = damping;
    }

    public boolean isFinished() {
        return scroller.isFinished();
    }

    public void abortAnimation() {
        scroller.abortAnimation();
    }

    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    public int getCurrY() {
        return scroller.getCurrY();
    }

    public int getFinalY() {
        return scroller.getFinalY();
    }

    public void setFinalY(int finalY) {
        scroller.setFinalY(finalY);
    }

    public void startScroll(int startX, int startY, int dx, int dy) {
        scroller.startScroll(startX, startY, dx, dy);
    }

    public void startScrollWithDuration(int startX, int startY, int dx, int dy, int duration) {
        scroller.startScroll(startX, startY, dx, dy, duration);
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        this.minY = minY;
        this.maxY = maxY;
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    /** How far a fling at the given velocity would go, free of bounds. */
    public int getFlingDistance(int velocityY) {
        Scroller probe = new Scroller(context);
        probe.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        return probe.getFinalY();
    }

    /**
     * Flings from startY and settles on finalY (kept in [minY, maxY]) as a spring does; the faster
     * the fling and the softer the spring, the longer it takes.
     */
    public void springFling(int startY, int finalY, int velocityY, int minY, int maxY, int itemHeight) {
        this.minY = minY;
        this.maxY = maxY;
        int target = Math.max(minY, Math.min(maxY, finalY));
        int distance = Math.abs(target - startY);
        // settle time of a damped spring is about 8 / damping seconds; the travel adds its own
        int settle = (int) (8000f / Math.max(damping, 1f));
        int travel = velocityY == 0 ? 0 : (int) (1000f * distance / Math.abs(velocityY));
        int steps = itemHeight > 0 ? distance / itemHeight : 0;
        int duration = Math.max(settle, Math.min(travel + steps * 8, settle * 4));
        scroller.startScroll(0, startY, 0, target - startY, type == TYPE_SPRING ? duration : settle);
    }

    /** Brings startY back into [minY, maxY]; true when it was outside and a scroll began. */
    public boolean springBack(int startY, int minY, int maxY) {
        this.minY = minY;
        this.maxY = maxY;
        int target = startY < minY ? minY : (startY > maxY ? maxY : startY);
        if (target == startY) {
            return false;
        }
        int duration = (int) (SPRING_BACK_DURATION * Math.sqrt(200f / Math.max(stiffness, 1f)));
        scroller.startScroll(0, startY, 0, target - startY, duration);
        return true;
    }

    public boolean isOverScrolled() {
        int y = scroller.getCurrY();
        return !scroller.isFinished() && (y < minY || y > maxY);
    }
}
