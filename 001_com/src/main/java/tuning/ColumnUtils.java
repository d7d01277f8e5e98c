package tuning;

import android.content.Context;
import android.widget.OverScroller;

/**
 * Horizontal spring scroller: brings an x position that lies outside [minX, maxX] back to the
 * nearest bound with the platform's over-scroll spring. Read the position with getCurrX after
 * each computeScrollOffset.
 */
public class ColumnUtils {
    private final OverScroller scroller;

    public ColumnUtils(Context context) {
        scroller = new OverScroller(context);
    }

    /** Starts the spring back; false when startX already lies within the bounds. */
    public boolean springBack(int startX, int minX, int maxX) {
        return scroller.springBack(startX, 0, minX, maxX, 0, 0);
    }

    /** Advances the spring; false once it has come to rest. */
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    public int getCurrX() {
        return scroller.getCurrX();
    }

}
