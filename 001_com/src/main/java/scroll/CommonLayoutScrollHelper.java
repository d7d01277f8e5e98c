/*
 * Default helper for item views inside a common-layout coordinator. It finds a nested scroll view
 * and an inner scroll view in the item, optionally scrolls the inner one to the top, then passes
 * both views to the coordinator. Implementers supply only getCoordinator. Which pair of ids is
 * searched depends on coordinator.x().
 */
package scroll;

import android.view.View;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.ViewProvider;

import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.commonlayout.VCommonLayoutCoordinator;

public interface CommonLayoutScrollHelper extends ViewProvider {

    VCommonLayoutCoordinator getCoordinator();

    default void resetScrollPosition(View itemView, boolean scrollToTop) {
        VCommonLayoutCoordinator coordinator = getCoordinator();
        // Without a coordinator there are no ids to look up, so nothing happens.
        if (coordinator == null) {
            return;
        }
        View nestScrollViewOfChild;
        View scrollViewOfChild;
        if (coordinator.x()) {
            nestScrollViewOfChild = VViewUtils.findViewById(itemView, coordinator.getTitleAddmoreSearchViewResultNestScrollId());
            scrollViewOfChild = VViewUtils.findViewById(itemView, coordinator.getTitleAddmoreSearchViewResultScrollViewId());
        } else {
            nestScrollViewOfChild = VViewUtils.findViewById(itemView, coordinator.getTargetNestScrollId());
            scrollViewOfChild = VViewUtils.findViewById(itemView, coordinator.getTargetScrollViewId());
        }
        // Both views must be found. If either id is missing from itemView, no scroll happens and
        // the coordinator is not updated.
        if (scrollViewOfChild != null && nestScrollViewOfChild != null) {
            if (scrollToTop) {
                View scrollTarget = scrollViewOfChild;
                // The scroll runs on the next animation frame, so it happens after c0 and V below,
                // not before them. A RecyclerView jumps to item 0, and the two scroll view types
                // go to offset 0,0.
                scrollViewOfChild.postOnAnimation(new Runnable() {
                    public void run() {
                        if (scrollTarget instanceof RecyclerView) {
                            RecyclerView recyclerView = (RecyclerView) scrollTarget;
                            recyclerView.scrollToPosition(0);
                        } else if (scrollTarget instanceof NestedScrollView || scrollTarget instanceof ScrollView) {
                            scrollTarget.scrollTo(0, 0);
                        }
                    }
                });
            }

            coordinator.c0(nestScrollViewOfChild, scrollViewOfChild);
            coordinator.V();
        }
    }
}
