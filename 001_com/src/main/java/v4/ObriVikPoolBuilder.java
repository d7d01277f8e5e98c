package v4;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds the scroll bar ({@link ObriVikPoolImpl}) of a RecyclerView; each setter returns the
 * builder so calls can be chained.
 */
public class ObriVikPoolBuilder {
    public final RecyclerView recyclerView;
    public int paddingStart;
    public int paddingTop;
    public int paddingEnd;
    public int paddingBottom;
    public int thumbWidth;
    public int minThumbHeight;
    public int thumbColor = ObriVikPoolImpl.DEFAULT_THUMB_COLOR;

    public ObriVikPoolBuilder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Space between the track and the list's edges, in px. */
    public ObriVikPoolBuilder setPadding(int start, int top, int end, int bottom) {
        this.paddingStart = start;
        this.paddingTop = top;
        this.paddingEnd = end;
        this.paddingBottom = bottom;
        return this;
    }

    /** The usual look: a 3dp wide thumb at least 24dp tall. */
    public ObriVikPoolBuilder applyDefaults() {
        float density = recyclerView.getResources().getDisplayMetrics().density;
        this.thumbWidth = Math.round(3 * density);
        this.minThumbHeight = Math.round(24 * density);
        return this;
    }

    public ObriVikPoolImpl build() {
        return new ObriVikPoolImpl(this);
    }
}
