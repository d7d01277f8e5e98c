package linearmenu;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.widget.vlinearmenu.VLinearMenuView;

/**
 * Pointer hover for the items of a VLinearMenuView: while a mouse pointer rests over an item of
 * the bound list, the item shows a rounded highlight. A hover effect set from outside that is a
 * View.OnHoverListener gets the hover events of the list as well. Hover can be turned off, and
 * is paused while the menu animates.
 */
public class DbKeyProvider {
    private static final int HIGHLIGHT_COLOR = 0x14000000;
    private static final int HIGHLIGHT_CORNER_DP = 8;

    private final VLinearMenuView menuView;
    private RecyclerView recyclerView;
    private Object hoverEffect;
    private boolean hoverEnabled = true;
    private boolean paused;
    private boolean initialized;
    private View hovered;
    private float lastX = Float.NaN;
    private float lastY = Float.NaN;

    private final View.OnGenericMotionListener motionListener = new View.OnGenericMotionListener() {
        @Override
        public boolean onGenericMotion(View v, MotionEvent event) {
            return onHoverEvent(v, event);
        }
    };

    public DbKeyProvider(VLinearMenuView menuView) {
        this.menuView = menuView;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null && this.recyclerView != recyclerView && initialized) {
            this.recyclerView.setOnGenericMotionListener(null);
        }
        this.recyclerView = recyclerView;
    }

    /** Starts listening to the pointer on the bound list. */
    public void init() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setOnGenericMotionListener(motionListener);
        initialized = true;
    }

    /** Checks the last pointer position again, after the items moved or changed. */
    public void refresh() {
        if (Float.isNaN(lastX) || !isActive()) {
            setHovered(null);
            return;
        }
        setHovered(findItem(lastX, lastY));
    }

    /** Stops listening and removes the highlight. */
    public void release() {
        setHovered(null);
        lastX = Float.NaN;
        lastY = Float.NaN;
        if (recyclerView != null && initialized) {
            recyclerView.setOnGenericMotionListener(null);
        }
        initialized = false;
    }

    public void setHoverEffect(Object hoverEffect) {
        this.hoverEffect = hoverEffect;
    }

    public Object getHoverEffect() {
        return hoverEffect;
    }

    public void setHoverEffectEnable(boolean enable) {
        hoverEnabled = enable;
        if (!enable) {
            setHovered(null);
        } else {
            refresh();
        }
    }

    public boolean isHoverEffectEnable() {
        return hoverEnabled;
    }

    /** Pauses hover while the menu animates; the highlight comes back at the pointer afterwards. */
    public void setPaused(boolean paused) {
        this.paused = paused;
        refresh();
    }

    private boolean isActive() {
        return hoverEnabled && !paused && recyclerView != null && menuView.getVisibility() == View.VISIBLE;
    }

    private boolean onHoverEvent(View v, MotionEvent event) {
        if (hoverEffect instanceof View.OnHoverListener && isActive()) {
            ((View.OnHoverListener) hoverEffect).onHover(v, event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_HOVER_ENTER:
            case MotionEvent.ACTION_HOVER_MOVE:
                lastX = event.getX();
                lastY = event.getY();
                setHovered(isActive() ? findItem(lastX, lastY) : null);
                return false;
            case MotionEvent.ACTION_HOVER_EXIT:
                lastX = Float.NaN;
                lastY = Float.NaN;
                setHovered(null);
                return false;
            default:
                return false;
        }
    }

    private View findItem(float x, float y) {
        View child = recyclerView.findChildViewUnder(x, y);
        if (child == null || child.getVisibility() != View.VISIBLE || !child.isEnabled()) {
            return null;
        }
        return child;
    }

    private void setHovered(View view) {
        if (view == hovered) {
            return;
        }
        if (hovered != null) {
            hovered.setForeground(null);
        }
        hovered = view;
        if (view != null) {
            GradientDrawable highlight = new GradientDrawable();
            highlight.setColor(HIGHLIGHT_COLOR);
            highlight.setCornerRadius(VPixelUtils.dp2Px(view.getContext(), HIGHLIGHT_CORNER_DP));
            view.setForeground(highlight);
        }
    }
}
