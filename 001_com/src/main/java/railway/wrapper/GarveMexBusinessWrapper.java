/*
 * Builds the view map for a railway business card. A null bean yields an empty map; otherwise the
 * map holds one card under KEY_WATCH_DUMMY_VIEW. The card carries the bean's recognizeId. When
 * that id is non-empty, the card also carries a single placeholder View whose tag is the bean
 * itself, so the data travels with the view through its tag.
 */
package railway.wrapper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.railwaysdk.common.BusinessType;

import app.util.RailwayLogTool;
import business.wrapper.ClientBusinessWrapper;
import datacallback.RailwayHost;
import datacallback.RailwayListener;
import railway4.RailwayCardData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GarveMexBusinessWrapper extends ClientBusinessWrapper {
    private static final String TAG = "WatchBusinessWrapper";

    public GarveMexBusinessWrapper(BusinessType businessType, RailwayListener callback,
                                      Context context, RailwayHost railwayHost) {
        super(businessType, callback, context, railwayHost);
        RailwayLogTool.debug(TAG, "GarveMexBusinessWrapper");
    }

    @Override
    public Map<String, RailwayCardData> toViewMap(ChinaRailwayBean data) {
        // An empty, mutable map is returned instead of null, so callers can iterate over it
        // without a check.
        if (data == null) {
            RailwayLogTool.warn(TAG, "NorsabexFlightBean is null");
            return new HashMap<>();
        }
        RailwayLogTool.debug(TAG, "generateView bean:" + data);
        Map<String, RailwayCardData> views = new HashMap<>();
        views.put("KEY_WATCH_DUMMY_VIEW",
                createRailwayView(data));
        return views;
    }

    private RailwayCardData createRailwayView(ChinaRailwayBean data) {
        RailwayCardData cardData = new RailwayCardData();
        cardData.setCardId(data.recognizeId);
        // The id is set before this check, so a card with an empty id is still returned, just
        // without views.
        if (TextUtils.isEmpty(data.recognizeId)) {
            RailwayLogTool.error(TAG, "createRailWayUiView error, recognizeId is null.");
            return cardData;
        }

        ArrayList<View> views = new ArrayList<>();
        // The context here is the field inherited from ClientBusinessWrapper and is passed in
        // through the constructor.
        View dummyView = new View(context);
        dummyView.setTag(data);
        views.add(dummyView);

        cardData.setViews(views);
        return cardData;
    }


}
