/*
 * Produces card Views for a ChinaRailwayBean: createView builds a new view, and bindView refits an
 * existing view to a new path and size.
 */
package datacallback;

import android.content.Context;
import android.view.View;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;

public interface RailwayViewProvider {
    View bindView(String newCardPath, View existingCardView, ChinaRailwayBean railwayBean, boolean isSmallCard);

    View createView(Context context, String cardPath, ChinaRailwayBean railwayBean);
}
