package popup;

import android.content.Context;
import android.view.View;

import tips.TipsPopup;

/**
 * The tip bubble the car mode screen shows next to a view (the desktop selection tip): text,
 * gravity and offsets as set by the caller; dismissing it calls the dismiss listener.
 */
public class CoreCache extends TipsPopup {

    public CoreCache(Context context) {
        super(context);
    }

    public void setTipsText(CharSequence text) {
        setTipText(text);
    }

    public void setTipsGravity(int gravity) {
        setGravity(gravity);
    }

    /** Shows the tip beside the anchor, moved by the given offsets in pixels. */
    public void showTips(View anchor, int xOff, int yOff) {
        showAt(anchor, xOff, yOff);
    }
}
