package popupmenu;

import android.content.Context;

import com.torviria.widget.vlinearmenu.R;

/**
 * Offsets of the overflow popup of a VLinearMenuView from its "more" entry, as dimension
 * resource ids (horizontal, vertical) that the menu reads when it has no offset of its own. The
 * floating bar (type 0) uses the library's popup offsets; the immersive bar keeps the popup's
 * general horizontal offset and the menu's vertical one.
 */
public class ReportSource {
    private static volatile ReportSource instance;

    private ReportSource() {
    }

    public static ReportSource getInstance() {
        if (instance == null) {
            synchronized (ReportSource.class) {
                if (instance == null) {
                    instance = new ReportSource();
                }
            }
        }
        return instance;
    }

    public int[] getPopupOffsets(Context context, float romVersion, int linearMenuType) {
        if (linearMenuType == 0) {
            return new int[]{R.dimen.torviria_vlistpopupwindow_default_dropdown_offsethor_vlinearmenuview_rom13_5,
                    R.dimen.torviria_vlistpopupwindow_default_dropdown_offsetver_vlinearmenuview_rom13_5};
        }
        return new int[]{R.dimen.torviria_vlinearmenu_pop_horizontalOffset_rom13_5,
                R.dimen.torviria_vlinearmenu_pop_verticalOffset_rom13_5};
    }
}
