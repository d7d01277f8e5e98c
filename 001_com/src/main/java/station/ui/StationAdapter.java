/*
 * Shows an array of station names in a list, one text view per row, and reuses recycled rows
 * through a view holder kept in each row view's tag.
 */
package station.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.train.R;

import app.log3.TypefaceUtils;

public class StationAdapter extends ArrayAdapter {

    public int layoutRes;
    public String[] items;
    public Context context;

    public static class ViewHolder {
        public TextView stationName;

        public ViewHolder(View view) {
            // Night mode and the system typeface are applied once, when a row is first inflated;
            // recycled rows keep them.
            this.stationName = (TextView) view.findViewById(R.id.station_tv_name);
            // 设置夜间模式
            NightModeSettings.setNightMode(stationName, 1);
            stationName.setTypeface(TypefaceUtils.getSystemTypeface(60));
        }
    }

    public StationAdapter(Context context, int layoutRes, String[] items) {
        super(context, layoutRes, items);
        this.layoutRes = layoutRes;
        this.items = items;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        final View view;

        // A new row is inflated without a parent and tagged with a holder; a recycled row must
        // already carry the ViewHolder tag set here.
        if (convertView == null) {

            view = View.inflate(context, layoutRes, null);

            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);

        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // position indexes the array also handed to ArrayAdapter, so the row count and this lookup
        // match.
        viewHolder.stationName.setText(items[position]);
        return view;
    }

}
