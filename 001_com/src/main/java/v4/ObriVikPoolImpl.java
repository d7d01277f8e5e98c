package v4;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin scroll bar drawn over a RecyclerView: its thumb follows how far the list has scrolled.
 * Built with {@link ObriVikPoolBuilder}. It draws only while both enabled and active; the offsets
 * keep the track clear of bars laid over the list (a toolbar on top, for example).
 */
public class ObriVikPoolImpl extends RecyclerView.ItemDecoration {
    public final RecyclerView recyclerView;
    public final int paddingStart;
    public final int paddingTop;
    public final int paddingEnd;
    public final int paddingBottom;
    public final int thumbWidth;
    public final int minThumbHeight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF thumb = new RectF();
    public boolean enabled;
    public boolean active;
    public boolean offsetEnabled;
    public int offsetTop;
    public int offsetBottom;

    public ObriVikPoolImpl(ObriVikPoolBuilder builder) {
        this.recyclerView = builder.recyclerView;
        this.paddingStart = builder.paddingStart;
        this.paddingTop = builder.paddingTop;
        this.paddingEnd = builder.paddingEnd;
        this.paddingBottom = builder.paddingBottom;
        this.thumbWidth = builder.thumbWidth;
        this.minThumbHeight = builder.minThumbHeight;
        this.paint.setColor(builder.thumbColor);
        recyclerView.addItemDecoration(this);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        recyclerView.invalidate();
    }

    public void setActive(boolean active) {
        this.active = active;
        recyclerView.invalidate();
    }

    public void setOffsetEnabled(boolean offsetEnabled) {
        this.offsetEnabled = offsetEnabled;
        recyclerView.invalidate();
    }

    public void setOffset(int top, int bottom) {
        this.offsetTop = top;
        this.offsetBottom = bottom;
        recyclerView.invalidate();
    }

    /** The list was laid out again: the thumb is measured anew on the next draw. */
    public void onLayoutChanged() {
        recyclerView.invalidateItemDecorations();
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!enabled || !active) {
            return;
        }
        int range = parent.computeVerticalScrollRange();
        int extent = parent.computeVerticalScrollExtent();
        // Nothing to show when the whole list fits.
        if (range <= extent || extent <= 0) {
            return;
        }
        int top = paddingTop + (offsetEnabled ? offsetTop : 0);
        int bottom = parent.getHeight() - paddingBottom - (offsetEnabled ? offsetBottom : 0);
        int track = bottom - top;
        if (track <= 0) {
            return;
        }
        int thumbHeight = Math.max(minThumbHeight, track * extent / range);
        int scrollable = range - extent;
        float thumbTop = top + (float) (track - thumbHeight) * parent.computeVerticalScrollOffset() / scrollable;
        boolean rtl = parent.getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
        float left = rtl ? paddingEnd : parent.getWidth() - paddingEnd - thumbWidth;
        thumb.set(left, thumbTop, left + thumbWidth, thumbTop + thumbHeight);
        canvas.drawRoundRect(thumb, thumbWidth / 2f, thumbWidth / 2f, paint);
    }

    /** Colour of the thumb when none is given: a translucent grey readable on light and dark lists. */
    public static final int DEFAULT_THUMB_COLOR = Color.argb(0x66, 0x80, 0x80, 0x80);
}
