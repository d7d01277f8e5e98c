/*
 * Supplies the horizontal divider rows for the sleep bar chart, one row per refreshLineNumber
 * count. Each row's height is four hours of chart height taken from BarChartSize.
 */
package com.vivo.assistant.services.scene.sleep.adapter;

import android.content.Context;
import android.support.compat.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sleep.bean.BarChartSize;

public class DividerLineAdapter extends BaseAdapter {
    private static final String TAG = DividerLineAdapter.class.getSimpleName();
    BarChartSize mBarChartSize;
    LayoutInflater mInflater;
    private int mDividerNumber;

    public DividerLineAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Must be called before rows appear, since the count starts at 0; it sets the count and size
     * and then redraws the list.
     */
    public void refreshLineNumber(int dividerNumber, BarChartSize barChartSize) {
        mDividerNumber = dividerNumber;
        mBarChartSize = barChartSize;
        CommonLogger.i(TAG, "refreshLineNumber mDividerNumber:" + mDividerNumber + ",mBarChartSize=" + mBarChartSize);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDividerNumber;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Recycled rows reuse the holder stored in the view's tag, so inflation and lookup
            // happen only for new rows.
            convertView = mInflater.inflate(R.layout.sleep_main_divider_line_layout, parent, false);
            holder.view = convertView.findViewById(R.id.sleep_main_divider_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ViewGroup.LayoutParams layoutParams = holder.view.getLayoutParams();
        // Without a size the row keeps its layout height. Otherwise the hour height is truncated
        // before multiplying, e.g. 12.7 becomes 12 × 4 = 48 px.
        if (mBarChartSize != null && mDividerNumber > 0) {
            layoutParams.height = (int) mBarChartSize.getEachHourHeight() * 4;
        }

        holder.view.setLayoutParams(layoutParams);

        CommonLogger.i(TAG, "getView layoutParams.height=" + layoutParams.height + ",height=" + convertView.getHeight());
        return convertView;
    }

    static class ViewHolder {
        View view;
    }
}
