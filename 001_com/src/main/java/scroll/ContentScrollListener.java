package scroll;

import com.vivo.springkit.nestedScroll.NestedListener;

/**
 * Listener a screen sets on its nested scroll layout to follow the content's scroll
 * (blur and toolbar divider follow it); the callbacks are those of {@link NestedListener}.
 */
public interface ContentScrollListener extends NestedListener {
}
