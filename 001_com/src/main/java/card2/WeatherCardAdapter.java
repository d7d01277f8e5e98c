/*
 * Supplies weather card views for a card list, both for display and for sharing as an image. The
 * list path creates a WeatherViewHolder, parks it on the item view's tag, and later binds the bean
 * to it with the share flag false. The share path builds a detached view from the application
 * context and binds with the flag true. getShareFileName names the shared output from a localized
 * title plus the current date and time.
 */
package card2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.travelpolymer.R;
import com.vivo.assistant.travelpolymer.viewholder.WeatherViewHolder;
import com.vivo.ui.ICardBean;
import com.vivo.ui.adapter.BaseCardAdapter;

import app.service2.SdkServiceRegistry;

import java.util.TimeZone;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;

public class WeatherCardAdapter extends BaseCardAdapter {
    private static final String TAG = "WeatherAdapter";

    @Override
    public View createViewByViewType(int cardType, int subCardType, ViewGroup parent, int viewType) {
        JoviLog.debug(TAG, "createViewByViewType cardType=" + cardType + "viewType=" + viewType);
        // Only cardType 1 produces a holder; the last argument reaches the helper just for
        // logging.
        RecyclerView.ViewHolder viewHolder = createWeatherViewHolder(cardType, parent, viewType);
        if (viewHolder != null) {
            viewHolder.itemView.setTag(viewHolder);
            return viewHolder.itemView;
        }
        return null;
    }

    @Override
    public void bindViewByData(int position, int cardType, View convertView, ICardBean data) {
        // A convertView whose tag is not a holder, for example one not made by
        // createViewByViewType, is left unbound.
        Object holder = convertView.getTag();
        if (holder instanceof RecyclerView.ViewHolder) {
            bindWeatherViewHolder((RecyclerView.ViewHolder) holder, data);
        }
    }

    @Override
    public boolean isEnableTimeLine(int position, int viewType, ICardBean data) {
        if (viewType == 4) {
            return false;
        }
        return super.isEnableTimeLine(position, viewType, data);
    }

    @Override
    public View createShareView(int position, int cardType, View itemView, ICardBean iCardBean) {
        // Both the bean and its serialized card info must be present, otherwise no share view is
        // made.
        if (iCardBean == null || iCardBean.getCardInfoSerializable() == null) {
            JoviLog.debug(TAG, "createShareView,iCardBean or getCardInfoSerializable is null,return null");
            return null;
        }
        JoviLog.debug(TAG, "createShareView,cardType = " + position + ",subCardType = " + cardType);
        // Inflating with a null parent gives a view attached to no list, so the root element's
        // layout parameters are not resolved against any parent.
        View view = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.dest_weather_card_layout, null);
        WeatherViewHolder viewHolder = new WeatherViewHolder(view);
        viewHolder.bind(iCardBean,true);
        viewHolder.itemView.setTag(viewHolder);
        return viewHolder.itemView;
    }

    @Override
    public String getShareFileName(ICardBean iCardBean) {
        if (iCardBean == null) {
            JoviLog.debug(TAG, "getShareFileName,iCardBean is null,return null");
            return null;
        }
        // The name is the title, then month and day in the default time zone, then hours, minutes
        // and seconds, joined by underscores; for a time of 14:05:09 the last part is 140509.
        String sdf = DateFormatUtils.formatWithPatternZone(System.currentTimeMillis(), "MMdd", TimeZone.getDefault());
        String date = DateFormatUtils.formatWithPattern(System.currentTimeMillis(), "HHmmss");
        String fileName = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.weather_card_title_mirafen) + "_" + sdf + "_" + date;
        return fileName;
    }


    private RecyclerView.ViewHolder createWeatherViewHolder(int cardType, ViewGroup parent, int viewType) {
        JoviLog.debug(TAG, "onCreateViewHolder viewType = " + viewType);
        switch (cardType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dest_weather_card_layout, parent, false);
                return new WeatherViewHolder(view);
        }
        return null;
    }

    private void bindWeatherViewHolder(RecyclerView.ViewHolder viewHolder, ICardBean data) {
        if (viewHolder instanceof WeatherViewHolder) {
            ((WeatherViewHolder) viewHolder).bind(data,false);
        }
    }

}
