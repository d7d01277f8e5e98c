package cardview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ui.ICardBean;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Wraps a card view in a container (shadow, timeline, delete frame ...). Holders nest: build()
 * returns the container, which the next holder may wrap again. refreshCard walks from the
 * outermost container inwards, binds every holder and returns the card view itself.
 *
 * @param <V> the container type
 */
public class ViewCardHolder<V extends ViewGroup> {
    /** Holder of each built container; weak, so recycled views free their holders. */
    private static final Map<View, WeakReference<ViewCardHolder<?>>> HOLDERS = new WeakHashMap<>();

    public final View view;
    public final V container;

    public ViewCardHolder(View view, V container) {
        this.view = view;
        this.container = container;
    }

    public Context getContext() {
        return container.getContext();
    }

    /** Called with the card data each time the wrapped card is bound. */
    public void bindData(ICardBean data, int subtype) {
    }

    /** Registers this holder for its container and returns the container to show. */
    public View build() {
        WeakReference<ViewCardHolder<?>> previous;
        synchronized (HOLDERS) {
            previous = HOLDERS.put(container, new WeakReference<ViewCardHolder<?>>(this));
        }
        if (previous == null || previous.get() != this) {
            // The container keeps this holder alive for as long as the container itself lives.
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                private final ViewCardHolder<?> holder = ViewCardHolder.this;

                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return container;
    }

    /**
     * Binds every holder around the card to the data, outermost first, and returns the innermost
     * card view; a view that no holder built is returned as it is.
     */
    public static View refreshCard(View view, ICardBean data, int subtype) {
        View current = view;
        while (current != null) {
            ViewCardHolder<?> holder;
            synchronized (HOLDERS) {
                WeakReference<ViewCardHolder<?>> ref = HOLDERS.get(current);
                holder = ref == null ? null : ref.get();
            }
            if (holder == null) {
                break;
            }
            holder.bindData(data, subtype);
            current = holder.view;
        }
        return current;
    }
}
