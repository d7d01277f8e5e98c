/*
 * Supplies the text labels beside the sleep bar chart, one row per string given to refreshData.
 * Each label row is four hours of chart height tall, the same formula DividerLineAdapter uses for
 * its rows. All rows are disabled, so the list treats none of them as clickable.
 */
package com.vivo.assistant.services.scene.sleep.adapter;

import android.content.Context;
import android.support.compat.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sleep.bean.BarChartSize;

public class ScaleTextAdapter extends BaseAdapter {
    private static final String TAG = ScaleTextAdapter.class.getSimpleName();
    private BarChartSize mBarChartSize;
    private String[] mTextValues = null;
    private LayoutInflater mInflater;


    public ScaleTextAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }


    /**
     * The array is held by reference; passing null empties the list.
     */
    public void refreshData(String[] textValues, BarChartSize barChartSize) {
        mBarChartSize = barChartSize;
        mTextValues = textValues;
        CommonLogger.i(TAG, "refreshData mBarChartSize=" + mBarChartSize + ",mTextValues=" + mTextValues);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTextValues == null ? 0 : mTextValues.length;
    }

    @Override
    public Object getItem(int position) {
        return mTextValues != null ? mTextValues[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Every position is disabled, which matches areAllItemsEnabled returning false.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Safe to index because getCount returns 0 while the array is null, so getView is not
        // called then.
        String textValue = mTextValues[position];
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.sleep_main_scale_text_layout, null);
            holder.textView = (TextView) convertView.findViewById(R.id.sleep_main_scaleText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(textValue);

        ViewGroup.LayoutParams layoutParams = holder.textView.getLayoutParams();

        // Height is the truncated hour height times 4, e.g. 20.5 gives 80 px. Without a size the
        // label keeps its inflated height.
        if (mBarChartSize != null) {
            layoutParams.height = (int) mBarChartSize.getEachHourHeight() * 4;
            CommonLogger.i(TAG, "getView textValue=" + textValue + ",layoutParams.height=" + layoutParams.height
                    + ",eachHourHeight=" + mBarChartSize.getEachHourHeight());
        } else {
            CommonLogger.i(TAG, "getView mBarChartSize is null.");
        }
        convertView.setLayoutParams(layoutParams);
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
    }
}
