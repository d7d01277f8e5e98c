package h3;

import com.torviria.widget.bannertip.R;

/** Dimension resources of the banner tip view. */
public final class BannerTipDimens {
    private BannerTipDimens() {
    }

    /** Padding between the icon, title and trailing widgets. */
    public static int innerPaddingId() {
        return R.dimen.torviria_vbannertip_middle_margin_rom14_0;
    }

    public static int minHeightId() {
        return R.dimen.torviria_vbannertip_minimum_height_rom14_0;
    }

    public static int maxHeightId() {
        return R.dimen.torviria_vbannertip_maximum_height_rom16_0;
    }

    /** Space kept at the start and end of the banner. */
    public static int trailingSpaceId() {
        return R.dimen.torviria_vbannertip_start_end_margin_rom14_0;
    }
}
