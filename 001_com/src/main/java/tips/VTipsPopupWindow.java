package tips;

import android.content.Context;

/** The tips popup of the help guide. */
public class VTipsPopupWindow extends TipsPopup {

    public VTipsPopupWindow(Context context) {
        super(context);
    }
}
