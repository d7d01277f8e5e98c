/*
 * Builds the Bundle for a segmented horizontal bar widget from a segment count, per-segment
 * colours and widths, and click data; emptyBundle returns a fresh Bundle with no entries.
 */
package card.bundle;

import android.os.Bundle;

import java.util.ArrayList;

public class PileupBarBundles {

    public static Bundle pileupBarLayout(int segments,
                                         ArrayList<Integer> segmentColors,
                                         ArrayList<Integer> segmentWidths,
                                         Bundle clickData) {

        Bundle bundle = new Bundle();
        // The count and both lists are stored as given, with no check that the list sizes match
        // segments.
        bundle.putInt("lv.service.card.widget.pileup.horizontalBar.data.segments", segments);
        bundle.putIntegerArrayList("lv.service.card.widget.pileup.horizontalBar.data.segmentColors", segmentColors);
        bundle.putIntegerArrayList("lv.service.card.widget.pileup.horizontalBar.data.segmentWidths", segmentWidths);
        bundle.putBundle("lv.service.card.clickData", clickData);

        return bundle;

    }

    public static Bundle emptyBundle() {
        return new Bundle();
    }
}
