/*
 * Feeds one bar view per SleepDataBean to a RecyclerView for a week or month sleep chart.
 * refreshData supplies the data, sizes and type and must run before binding. Binding sizes each
 * bar so a page holds 7 (week) or 15 (month) bars. A tap reports the item to the
 * OnItemClickListener and then marks that bean as the only selected one.
 */
package com.vivo.assistant.services.scene.sleep.adapter;

import android.content.Context;
import android.support.compat.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sleep.bean.BarChartSize;
import com.vivo.assistant.services.scene.sleep.bean.SleepDataBean;
import com.vivo.assistant.services.scene.sleep.view.ItemBarView;

import java.util.ArrayList;

public class ItemBarAdapter extends RecyclerView.Adapter {
    public static final int MONTH_TYPE = 2;
    private static final int ONE_PAGE_ITEM_BAR_MONTH_NUMBERS = 15;
    private static final int ONE_PAGE_ITEM_BAR_WEEK_NUMBERS = 7;
    public static final int WEEK_TYPE = 1;
    static final String TAG = ItemBarAdapter.class.getSimpleName();
    private BarChartSize mBarChartSize;
    OnItemClickListener mItemClickListener;
    private ArrayList<SleepDataBean> mSleepDataBeans;
    /**
     * Index of the tapped bar, or -1 when none is selected; reset by every refreshData.
     */
    int mSelectedPos = -1;
    private int mDefaultNumbers = ONE_PAGE_ITEM_BAR_WEEK_NUMBERS;
    int mType = WEEK_TYPE;
    private LayoutInflater mInflater;

    public ItemBarAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * The list is held by reference, so selection flags written by refreshDataSource land on the
     * caller's beans. A type other than WEEK_TYPE or MONTH_TYPE is logged and keeps the previous
     * per-page count.
     */
    public void refreshData(ArrayList<SleepDataBean> list, BarChartSize barChartSize, int type) {
        mSleepDataBeans = list;
        mBarChartSize = barChartSize;
        mType = type;
        mSelectedPos = -1;
        if (mType == WEEK_TYPE) {
            mDefaultNumbers = ONE_PAGE_ITEM_BAR_WEEK_NUMBERS;
        } else if (mType == MONTH_TYPE) {
            mDefaultNumbers = ONE_PAGE_ITEM_BAR_MONTH_NUMBERS;
        } else {
            CommonLogger.i(TAG, "refreshData invalid param type=" + mType);
        }
        CommonLogger.i(TAG, "refreshData barChartSize=" + barChartSize);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = mInflater.inflate(R.layout.sleep_main_bar_item, null);
        return new SleepDayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SleepDataBean dataBean = mSleepDataBeans.get(position);
        final SleepDayViewHolder dayViewHolder = (SleepDayViewHolder) holder;
        dayViewHolder.itemBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position, mType);
                }

                CommonLogger.i(TAG, "onClick mSelectedPos=" + mSelectedPos + ",position=" + position);
                if (mSelectedPos != position) {
                    refreshDataSource(position);
                    mSelectedPos = position;
                    notifyDataSetChanged();
                }
            }
        });

        ViewGroup.LayoutParams layoutParams = dayViewHolder.itemBarView.getLayoutParams();
        // Height and width are changed only when the chart size gives a positive value; otherwise
        // the inflated layout size stays.
        if (mBarChartSize.getTotalViewHeight() > 0) {
            layoutParams.height = mBarChartSize.getTotalViewHeight();
        }

        if (mBarChartSize.getTotalBarWidth() > 0) {
            // Divides the width by the per-page count, or by the list size if smaller. For
            // example, a width of 700 gives a week's 7 bars 100 px each, and 5 items 140 px each.
            layoutParams.width = mBarChartSize.getTotalBarWidth()
                    / (mDefaultNumbers <= mSleepDataBeans.size() ? mDefaultNumbers : mSleepDataBeans.size());
        }
        CommonLogger.i(TAG, "onBindViewHolder layoutParams.height=" + layoutParams.height + ",layoutParams.width="
                + layoutParams.width);

        dayViewHolder.itemView.setLayoutParams(layoutParams);
        // The bar receives the computed width so it can draw itself to match its slot.
        dayViewHolder.itemBarView.refreshData(dataBean, layoutParams.width, mBarChartSize, mType);
    }

    /**
     * Sets the selected flag on exactly the bean at position and clears it on every other bean.
     */
    final void refreshDataSource(int position) {
        for (int i = 0; i < mSleepDataBeans.size(); i++) {
            if (position == i) {
                mSleepDataBeans.get(i).setSelected(true);
            } else {
                mSleepDataBeans.get(i).setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mSleepDataBeans == null ? 0 : mSleepDataBeans.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);
    }

    class SleepDayViewHolder extends RecyclerView.ViewHolder {
        public ItemBarView itemBarView;

        public SleepDayViewHolder(View itemView) {
            super(itemView);
            itemBarView = (ItemBarView) itemView.findViewById(R.id.sleep_main_barItem);
        }

    }


}
