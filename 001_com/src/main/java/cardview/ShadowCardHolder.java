package cardview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ui.view.ShadowCardView;

/**
 * Puts a card into a {@link ShadowCardView}. Where the system indents the card list itself
 * (systemIndentSupport), the shadow keeps no side padding, so the card keeps the list's width.
 */
public class ShadowCardHolder extends ViewCardHolder<ShadowCardView> {

    public ShadowCardHolder(View view, ShadowCardView container, boolean systemIndentSupport) {
        super(view, container);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (systemIndentSupport) {
            container.setPadding(0, container.getPaddingTop(), 0, container.getPaddingBottom());
        }
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
