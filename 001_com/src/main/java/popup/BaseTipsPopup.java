package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tip bubble shown next to an anchor view: below it for Gravity.BOTTOM (the default), above it
 * for Gravity.TOP, centred on the anchor horizontally. A touch outside dismisses it.
 */
public abstract class BaseTipsPopup extends PopupWindow {
    protected final Context context;
    protected final TextView tipView;
    private int gravity = Gravity.BOTTOM;

    public BaseTipsPopup(Context context) {
        super(context);
        this.context = context;
        tipView = createTipView(context);
        setContentView(tipView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** The view that shows the tip text. */
    protected abstract TextView createTipView(Context context);

    public void setTipText(CharSequence text) {
        tipView.setText(text);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    /** Shows the tip beside the anchor as the gravity says, moved by the given offsets. */
    public void showAt(View anchor, int xOff, int yOff) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        View content = getContentView();
        int maxWidth = anchor.getRootView().getWidth();
        content.measure(View.MeasureSpec.makeMeasureSpec(maxWidth > 0 ? maxWidth : 0,
                maxWidth > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0] + (anchor.getWidth() - width) / 2 + xOff;
        if (maxWidth > 0) {
            x = Math.max(0, Math.min(x, maxWidth - width));
        }
        int y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP
                ? location[1] - height - yOff
                : location[1] + anchor.getHeight() + yOff;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, Math.max(0, y));
    }
}
