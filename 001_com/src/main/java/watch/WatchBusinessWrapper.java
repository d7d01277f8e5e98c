package watch;

import android.content.Context;

import com.vivo.railwaysdk.common.BusinessType;

import datacallback.RailwayHost;
import datacallback.RailwayListener;

import railway.wrapper.GarveMexBusinessWrapper;

/**
 * The watch's railway wrapper: one placeholder view per train, carrying the bean as its tag,
 * under KEY_WATCH_DUMMY_VIEW. The tree holds that wrapper as railway.wrapper.GarveMexBusinessWrapper
 * (its log tag is WatchBusinessWrapper).
 */
public class WatchBusinessWrapper extends GarveMexBusinessWrapper {

    public WatchBusinessWrapper(BusinessType businessType, RailwayListener callback, Context context,
            RailwayHost railwayHost) {
        super(businessType, callback, context, railwayHost);
    }
}
