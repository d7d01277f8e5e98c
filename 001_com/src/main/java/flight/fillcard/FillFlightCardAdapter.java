/*
 * Adapts a list of flight card entries into rows that show a start city and an end city. getView
 * uses the view-holder pattern: a row is inflated only when there is no recycled view, its child
 * views are looked up once and stored in its tag, and later calls reuse them. Items come from the
 * cards list, which is the same list handed to ArrayAdapter, so changes to it show up in both.
 * Text is written only when both city names are present.
 */
package flight.fillcard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.fillcard.FillFlightCardInfo;
import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;

import java.util.ArrayList;

import app.log3.TypefaceUtils;

public class FillFlightCardAdapter extends ArrayAdapter<FillFlightCardInfo> {
    public int layoutResId;
    /**
     * Replaced by the constructor argument, so the empty initial list is never used after
     * construction.
     */
    public ArrayList<FillFlightCardInfo> cards = new ArrayList<>();

    public FillFlightCardAdapter(@NonNull Context context, int resource, @NonNull ArrayList<FillFlightCardInfo> objects) {
        super(context, resource, objects);
        this.layoutResId = resource;
        this.cards = objects;
    }

    @Override
    public FillFlightCardInfo getItem(int position) {
        // Reads the shared list directly; a position outside its range throws
        // IndexOutOfBoundsException.
        return cards.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ViewHolder viewHolder;
        View listItem;

        if (null == convertView) {
            viewHolder = new ViewHolder();
            // attachToRoot is false because the list view adds the row itself; the parent is
            // passed only to resolve layout params.
            listItem = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            viewHolder.startCityView = listItem.findViewById(R.id.flight_tv_dialog_start_city);
            viewHolder.arrowView = listItem.findViewById(R.id.flight_iv_dialog_flight_select_arrow);
            viewHolder.endCityView = listItem.findViewById(R.id.flight_tv_dialog_end_city);
            // The typeface is set only when the row is inflated, and recycled rows keep it.
            viewHolder.startCityView.setTypeface(TypefaceUtils.getSystemTypeface(60));
            viewHolder.endCityView.setTypeface(TypefaceUtils.getSystemTypeface(60));
            listItem.setTag(viewHolder);
        } else {
            listItem = convertView;
            // Relies on every recycled row having been created by this adapter with a ViewHolder
            // tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FillFlightCardInfo mItem = getItem(position);
        if (mItem == null) {
            return listItem;
        }

        // Either airport may be null, and then its city counts as missing.
        AirPortInfo startAirPort = mItem.getStartAirport();
        AirPortInfo endAirPort = mItem.getEndAirport();

        String startCity = startAirPort != null ? startAirPort.getCity_name() : null;
        String endCity = endAirPort != null ? endAirPort.getCity_name() : null;

        // If either city is null or empty, neither view is updated, so both keep the text they
        // already hold.
        if (!(TextUtils.isEmpty(startCity) || TextUtils.isEmpty(endCity))) {
            viewHolder.startCityView.setText(startCity);
            viewHolder.endCityView.setText(endCity);
        }

        return listItem;
    }

    /**
     * Holds a row's child views so that getView does not look them up on each call.
     */
    public static class ViewHolder {
        public TextView startCityView;
        public TextView endCityView;
        public ImageView arrowView;
    }
}
