/*
 * Splits the quick-entry items into pages of four and serves each page to a ViewPager as a
 * prebuilt QuickWayHorizontalView. setDataList rebuilds all page views at once and notifies the
 * pager. instantiateItem and destroyItem only add and remove those stored views. getItemPosition
 * tells the pager which views survive a rebuild.
 */
package com.vivo.carmode.adapter;

import android.content.Context;
import android.util.FtFeature;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.vivo.carmode.R;
import com.vivo.carmode.view.QuickWayHorizontalView;

import allefen.AlleFenSupport;

import java.util.ArrayList;
import java.util.List;

import log.AppLog;

import app.callback.CarModeItem;

import app.util4.DeviceTypeUtil;

import carmode.util.CarModeTags;

/**
 * 车内快捷入口卡片适配器
 */
public class QuickWayPageAdapter extends PagerAdapter {
    public static final String TAG = CarModeTags.prefixTag("QuickWayPageAdapter");
    public final List<View> pageViews = new ArrayList<>();
    public final Context context;
    public List<CarModeItem> dataList;

    public QuickWayPageAdapter(Context context) {
        this.context = context;
    }

    public List<CarModeItem> getDataList() {
        return dataList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setDataList(List<CarModeItem> dataList) {
        this.dataList = dataList;
        pageViews.clear();

        int pageCount = getCount();
        if (pageCount == 0) {
            AppLog.debug(TAG, "setDataList is empty");
            notifyDataSetChanged();
            return;
        }

        // The large-screen margin is the default; the condition below may replace it with the
        // other dimension.
        int startEndPadding = context
                .getResources().getDimensionPixelOffset(
                        R.dimen.carmode_main_page_landscape_margin_start);
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(
                context) ||
                FtFeature.isFeatureSupport(FtFeature.FEATURE_EAR_PHONE_MASK) || AlleFenSupport
                .isAlleFenSupported()) {
            //非大屏布局、刘海屏、挖孔屏使用该边距
            startEndPadding = context
                    .getResources().getDimensionPixelOffset(
                            R.dimen.carmode_main_page_landscape_margin_start_hole_screen);
        }

        for (int i = 0; i < pageCount; i++) {
            QuickWayHorizontalView view = new QuickWayHorizontalView(context);
            view.setPadding(startEndPadding, 0, startEndPadding, 0);
            // Page i takes items from i*4 up to, but not including, min(size, (i+1)*4). With 10
            // items, the pages hold indexes 0-3, 4-7 and 8-9. Each subList is a view backed by
            // dataList, so that list must not be structurally changed afterwards.
            view.setData(dataList.subList(
                    i * 4,
                    Math.min(dataList.size(),
                            (i + 1) * 4)));
            pageViews.add(view);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Views dropped by setDataList are no longer in pageViews, so the pager gets POSITION_NONE
        // and removes them.
        int index = pageViews.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public int getCount() {
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        int dataSize = dataList.size();
        int pageSize = dataSize / 4;
        // Rounds up: 10 items give 10 / 4 = 2 full pages plus one for the remaining 2, so 3 pages;
        // 8 items give exactly 2.
        return dataSize % 4 == 0 ? pageSize :
                pageSize + 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Relies on setDataList having built a view for every position below getCount.
        View view = pageViews.get(position);
        container.addView(view);
        return view;
    }
}
