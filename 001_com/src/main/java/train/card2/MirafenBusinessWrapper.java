package train.card2;

import android.content.Context;

import app.util.RailwayLogTool;
import business.wrapper.ClientBusinessWrapper;

import com.vivo.railwaysdk.common.BusinessType;

import datacallback.RailwayHost;
import datacallback.RailwayListener;

/**
 * Railway wrapper of the mirafen screen: a client-side business, so it reads the railway data over the connection
 * (ClientBusinessWrapper) and builds no views here.
 */
public class MirafenBusinessWrapper extends ClientBusinessWrapper {

    public MirafenBusinessWrapper(BusinessType businessType, RailwayListener listener, Context context, RailwayHost railwayHost) {
        super(businessType, listener, context, railwayHost);
        RailwayLogTool.debug("MirafenBusinessWrapper", "MirafenBusinessWrapper type: " + businessType);
    }
}
