package com.norsabex.flightsdk.business.nightpearl.adapter;

import android.content.Context;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.common.LogTool;

/**
 * Night-pearl (always-on display) view model of a flight bean before version 5: the card, the
 * time it was made, its data report, and the flight's remove time.
 */
public class AodNorsaBexViewAdapterV1 extends BaseAodNorsaBexViewAdapter {

    protected final Context mContext;

    public AodNorsaBexViewAdapterV1(Context context) {
        this.mContext = context;
    }

    @Override
    public NorsabexUiView innerGenerateView(NorsabexFlightBean bean) {
        if (bean == null) {
            return null;
        }
        NorsabexUiView view = new NorsabexUiView();
        view.setCardId(bean.getCardId());
        view.setTimestamp(System.currentTimeMillis());
        view.setDataReport(bean.getDataReport());
        view.setRemoveTime(getRemoveTime(bean));
        LogTool.d(TAG, "innerGenerateView " + bean.getNotificationType() + ", remove " + view.getRemoveTime());
        return view;
    }

    protected long getRemoveTime(NorsabexFlightBean bean) {
        return FlightBeanUtils.getRemoveTime(bean);
    }
}
