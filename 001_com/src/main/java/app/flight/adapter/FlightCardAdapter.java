/*
 * Turns flight-ticket card beans into views for the card list and for sharing. It inflates one of
 * two layouts depending on the UI version, and stores that version in layoutStyle. For main type 1
 * it attaches a FlightCardViewHolder as the view's tag, and binding later goes through that tag.
 * Share views reuse a tagged holder or inflate a new view with no parent, chosen by the last
 * stored layoutStyle. It also builds a share file name from the ticket's start date and the
 * current time, and turns off the timeline for sub type 4.
 */
package app.flight.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.card6.FlightUtils;
import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.travel.util.UiVersionUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.ui.FlightCardViewHolder;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;
import com.vivo.ui.adapter.BaseCardAdapter;

public class FlightCardAdapter extends BaseCardAdapter {
    /**
     * 0 selects the standard layout and any other value the optimized one. It is updated on every
     * createViewByViewType, so share views made before any list view use the standard layout.
     */
    public int layoutStyle = 0;
    private static final String TAG = "FlightModule--FlightCardAdapter";
    public FlightCardAdapter() {
    }

    @Override
    public boolean isEnableTimeLine(int cardType, int subCardType, ICardBean cardBean) {
        // Sub card type 4 never shows a timeline. All other sub types defer to the base adapter.
        if(subCardType == 4){
            return false;
        }

        return super.isEnableTimeLine(cardType, subCardType, cardBean);
    }

    @Override
    public String getShareFileName(ICardBean cardBean) {
        // Returns null when the bean is null or holds no ticket. Otherwise it returns
        // "label_MMdd_HHmmss".
        String fileName = null;
        if (cardBean == null) {
            return fileName;
        }
        // The cast assumes the bean holds a FlightTicket. A null ticket gives a null name.
        FlightTicket ticket = (FlightTicket) cardBean.getCardInfoSerializable();
        if (ticket == null) {
            return fileName;
        }
        long time = cardBean.getSortTime();
        // The day comes from the bean's sort time, shown in the start city's time zone. The time
        // part comes from the current clock in the default zone.
        String date = DateFormatUtils.formatWithPatternZone(time,
                "MMdd",
                FlightUtils.getTimeZoneOrDefault(ticket.startCity_time_zone, ticket.startCity));
        String name = DateFormatUtils.formatWithPattern(
                System.currentTimeMillis(), "HHmmss");
        fileName = SdkServiceRegistry.getService(ISdkContext.class).getAppContext()
                .getString(R.string.add_flight_number);
        return fileName + "_" + date + "_" + name;
    }

    @Override
    public void bindViewByData(int cardType, int subCardType, View view, ICardBean cardBean) {
        Object tag = view.getTag();
        // Views made for a main type other than 1 carry no tag, so they stop here and nothing is
        // bound.
        if (tag == null) {
            JoviLog.debug(TAG, "bindViewByData object is null");
            return;
        }
        JoviLog.debug(TAG, "bindViewByData");
        if (tag instanceof FlightCardViewHolder) {
            FlightCardViewHolder viewHolder = (FlightCardViewHolder) tag;
            // TextUtils.equals treats a null value as not equal, so a bean without the key is
            // treated as current, not history.
            boolean isHistory = TextUtils.equals(cardBean.getString("key_history"), "value_history");
            // List binding passes false as the last argument, while both share paths pass true.
            viewHolder.bindCard(cardBean, isHistory, false);
        }
    }

    @Override
    public View createShareView(int cardType, int subCardType, View shareView, @NonNull ICardBean cardBean) {
        // Returns null when there is no ticket, so no share view is made.
        FlightTicket ticket = (FlightTicket) cardBean.getCardInfoSerializable();
        if (ticket == null) {
            JoviLog.warn(TAG, "onClick delete button ticket is null ");
            return null;
        }
        Object tag = shareView.getTag();
        boolean isHistory = TextUtils.equals(cardBean.getString("key_history"), "value_history");
        JoviLog.debug(TAG, "createShareView isHistory: " + isHistory);
        FlightCardViewHolder viewHolder = null;
        if (tag instanceof FlightCardViewHolder) {
            viewHolder = (FlightCardViewHolder) tag;
            viewHolder.bindCard(cardBean, isHistory, true);
        } else {
            View view;
            // Inflated with a null parent, so the root layout parameters from the XML are not
            // applied to this share view.
            if(layoutStyle == 0){
                view = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.flight_card_view_layout, null);
            }else{
                view = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.flight_card_view_optimize_layout, null);
            }
            viewHolder = new FlightCardViewHolder(view, subCardType);
            viewHolder.bindCard(cardBean, isHistory, true);
            // Tagging the new view lets a later share call with this view reuse its holder.
            viewHolder.itemView.setTag(viewHolder);
        }
        return viewHolder.itemView;
    }

    @Override
    public View createViewByViewType(int mainType, int subType, ViewGroup parent, int viewType) {

        View view;
        // Reads the UI version again for each new view, and keeps it for createShareView.
        layoutStyle = UiVersionUtils.getInstance().getUiVersion();
        if(layoutStyle == 0){
            view = LayoutInflater.from(parent.getContext().getApplicationContext()).inflate(R.layout.flight_card_view_layout, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext().getApplicationContext()).inflate(R.layout.flight_card_view_optimize_layout, parent, false);
        }

        JoviLog.debug(TAG, "createViewByViewType cardType" + ": " + mainType + ","
                + "subCardType" + ": " + subType + ", " + "viewType" + ":" + viewType);

        if (mainType == 1) {
            // The holder is not returned. It stays reachable only through the view's tag, which
            // bindViewByData reads.
            RecyclerView.ViewHolder holder = new FlightCardViewHolder(view, subType);
            holder.itemView.setTag(holder);
        }
        return view;
    }
}
